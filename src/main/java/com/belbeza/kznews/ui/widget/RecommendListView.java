/*
 * Builds the recommendation section of the detail page in code: a container of text rows for
 * related news, followed by a comment heading that starts hidden. updateRecommendList clears and
 * rebuilds the rows on each call and adds their heading only when the list has items. Each row
 * opens the detail screen for its news item, passing along the channel code given at construction.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.ui.activity.NewsDetailActivity;

import java.util.List;

/**
 * 新闻详情页头部: 相关推荐新闻(点击打开其详情)和评论标题
 */
public class RecommendListView extends LinearLayout {

    /**
     * Passed to every detail screen opened from here, so a recommended item keeps the current
     * page's channel.
     */
    private String       mChannelCode;
    private LinearLayout mLlRecommend;
    private TextView     mTvCommentTitle;

    public RecommendListView(Context context, String channelCode) {
        super(context);
        mChannelCode = channelCode;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLlRecommend = new LinearLayout(context);
        mLlRecommend.setOrientation(VERTICAL);
        addView(mLlRecommend);
        // Made by the same helper as the rows, so it shares their padding and text size.
        mTvCommentTitle = newRow("评论");
        mTvCommentTitle.setVisibility(GONE);
        addView(mTvCommentTitle);
    }

    private TextView newRow(String text) {
        TextView tv = new TextView(getContext());
        // The padding is in raw pixels; text size 16 is in sp, the TextView default unit.
        tv.setPadding(30, 30, 30, 30);
        tv.setTextSize(16);
        tv.setText(text);
        return tv;
    }

    public void updateRecommendList(List<News> newsList) {
        // Cleared first, so repeated calls replace the old rows instead of adding to them; a null
        // or empty list leaves the section empty with no heading.
        mLlRecommend.removeAllViews();
        if (newsList == null || newsList.isEmpty()) {
            return;
        }
        mLlRecommend.addView(newRow("相关推荐"));
        for (final News news : newsList) {
            TextView row = newRow(news.topic);
            row.setOnClickListener(v -> {
                // The view's context must be an Activity, because starting an activity from
                // another context without FLAG_ACTIVITY_NEW_TASK fails.
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // The author extra receives the news item's source.
                intent.putExtra(NewsDetailActivity.NEWS_AUTHOR, news.source);
                intent.putExtra(NewsDetailActivity.NEWS_COMMENT_COUNT, news.comment_count);
                intent.putExtra(NewsDetailActivity.NEWS_ID, news.id);
                intent.putExtra(NewsDetailActivity.NEWS_TITLE, news.topic);
                intent.putExtra(NewsDetailActivity.CHANMEL_CODE, mChannelCode);
                getContext().startActivity(intent);
            });
            mLlRecommend.addView(row);
        }
    }

    public void showCommentTitle() {
        mTvCommentTitle.setVisibility(VISIBLE);
    }

    public void hideCommentTitle() {
        mTvCommentTitle.setVisibility(GONE);
    }
}
