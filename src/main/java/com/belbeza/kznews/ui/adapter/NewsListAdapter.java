/*
 * Renders a mixed news feed, using each item's display_type as the RecyclerView view type so that
 * each type gets its own layout. Type 2 gets a video player row, type 5 a marker row with no bound
 * data, type 6 a container holding a prebuilt ad view, and every other type the plain news row,
 * where type 1 also shows a thumbnail. Titles of read items are drawn in grey.
 */
package com.belbeza.kznews.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.utils.GlideUtils;

import java.util.List;

/**
 * 新闻列表: 每种 display_type 一种条目 (0 文字, 1 图片, 2 视频, 5 上次看到这里, 6 广告)
 */
public class NewsListAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    public NewsListAdapter(List<News> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Returning display_type directly lets unknown values work too, because
        // onCreateDefViewHolder maps them to the plain news layout.
        return mData.get(position).display_type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Example: type 0 and type 1 both fall through to item_news; only convert tells them
        // apart, by showing or hiding the image.
        int layout = viewType == 2 ? R.layout.item_news_video : viewType == 5 ? R.layout.item_news_read_here
                : viewType == 6 ? R.layout.item_news_ad : R.layout.item_news;
        return createBaseViewHolder(parent, layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, News news) {
        if (news.display_type == 5) {
            // The marker layout has nothing to bind.
            return;
        }
        if (news.display_type == 6) {
            // 广告 view 只能有一个父布局
            FrameLayout container = (FrameLayout) helper.itemView;
            // Clears the ad that a recycled row was showing before.
            container.removeAllViews();
            // addView throws IllegalStateException if the child still has a parent, so the ad is
            // first detached from the row that last showed it.
            if (news.adView.getParent() != null) {
                ((ViewGroup) news.adView.getParent()).removeView(news.adView);
            }
            container.addView(news.adView);
            return;
        }
        TextView title = helper.getView(R.id.tv_title);
        title.setText(news.topic);
        // 已读置灰
        title.setTextColor(news.is_read ? ContextCompat.getColor(title.getContext(), R.color.text_grey) : 0xFF222222);
        // A null source is left out; for example, source "abc" with 12 comments gives "abc  12评论",
        // and a null source gives "12评论".
        helper.setText(R.id.tv_info, (news.source == null ? "" : news.source + "  ") + news.comment_count + "评论");
        if (news.display_type == 2) {
            JZVideoPlayerStandard player = helper.getView(R.id.video_player);
            // The list screen mode tells the player it sits in a scrolling row; the topic also
            // serves as the video title.
            player.setUp(news.video_url, JZVideoPlayer.SCREEN_WINDOW_LIST, news.topic);
            GlideUtils.load(helper.itemView.getContext(), news.image_url, player.thumbImageView);
        } else {
            ImageView image = helper.getView(R.id.iv_img);
            // Visibility is set on every bind, because a recycled row may have shown an image for
            // an earlier type 1 item.
            image.setVisibility(news.display_type == 1 ? View.VISIBLE : View.GONE);
            if (news.display_type == 1) {
                GlideUtils.load(helper.itemView.getContext(), news.image_url, image);
            }
        }
    }
}
