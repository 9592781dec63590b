/*
 * Renders each reply as one line of text on the row's root TextView, naming the replier and, when
 * there is one, the person replied to.
 */
package com.belbeza.kznews.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.Reply;

import java.util.List;

/**
 * 一条评论下的回复: "昵称 回复 昵称: 内容"
 */
public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    public ReplyAdapter(List<Reply> data) {
        super(R.layout.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply reply) {
        // Example: user "A" replying to "B" with "ok" gives "A 回复 B: ok"; with no to_user_nickname
        // it gives "A: ok".
        String who = TextUtils.isEmpty(reply.to_user_nickname) ? reply.user_nickname
                : reply.user_nickname + " 回复 " + reply.to_user_nickname;
        ((TextView) helper.itemView).setText(who + ": " + reply.content);
    }
}
