/*
 * Binds each comment row with its avatar, nickname, text and a nested list of its replies. The
 * reply adapter is created once per comment and cached on the Comment object, so rebinding a
 * recycled row reuses the same adapter, and replies added to comment.replies stay visible. Tapping
 * a reply hands that reply and its adapter to the activity's reply dialog.
 */
package com.belbeza.kznews.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.Comment;
import com.belbeza.kznews.presenter.NewsDetailPresenter;
import com.belbeza.kznews.ui.activity.NewsDetailActivity;
import com.belbeza.kznews.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论, 每条评论下用 ReplyAdapter 列出回复, 点击回复即回复该回复
 */
public class NewsDetailAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Used both as the context for image loading and as the receiver of reply clicks.
     */
    private NewsDetailActivity mActivity;

    public NewsDetailAdapter(NewsDetailActivity activity, int layoutResId, List<Comment> data, NewsDetailPresenter presenter) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment comment) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        // A null or empty avatar URL shows the bundled default picture instead of starting a load.
        if (TextUtils.isEmpty(comment.user_avatar)) {
            avatar.setImageResource(R.mipmap.user_default_photo);
        } else {
            GlideUtils.load(mActivity, comment.user_avatar, avatar);
        }
        helper.setText(R.id.tv_name, comment.user_nickname);
        helper.setText(R.id.tv_content, comment.content);

        // 每条评论只建一次回复 adapter, 其数据即 comment.replies, 新回复加到这里
        if (comment.replyAdapter == null) {
            // Replies may arrive as null; an empty list takes their place, so the adapter and
            // later additions share one list object.
            if (comment.replies == null) {
                comment.replies = new ArrayList<>();
            }
            final ReplyAdapter replyAdapter = new ReplyAdapter(comment.replies);
            // The listener reads getData at click time, so it also sees replies that were added
            // after the adapter was built.
            replyAdapter.setOnItemClickListener((adapter, view, position) ->
                    mActivity.showReplyReplyDialog(replyAdapter.getData().get(position), replyAdapter));
            comment.replyAdapter = replyAdapter;
        }
        ((RecyclerView) helper.getView(R.id.rv_reply)).setAdapter((ReplyAdapter) comment.replyAdapter);
    }
}
