package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.ui.fragment.NewsListFragment;
import com.belbeza.kznews.utils.HttpUtils;

import java.util.List;

/**
 * Pages a channel's news by id: refresh gives newer items, loadMore older ones.
 */
public class NewsListPresenter extends BasePresenter<NewsListFragment> {
    /** The newest and oldest news ids handed out so far (0: none yet). */
    private long mNewestId, mOldestId;

    public NewsListPresenter(NewsListFragment view) {
        super(view);
    }

    /** Asks for the news newer than the newest handed out. */
    public void refresh(String channel) {
        HttpUtils.get("news", HttpUtils.listOf(News.class), HttpUtils.<List<News>>callback(list -> {
            // Bounds are updated before the view is told, so a refresh started from the callback
            // already sees them.
            track(list);
            mView.onRefreshSuccess(list);
        }, mView::onRefreshError), "channel", channel, "after", mNewestId);
    }

    /** Asks for the news older than the oldest handed out. */
    public void loadMore(String channel) {
        HttpUtils.get("news", HttpUtils.listOf(News.class), HttpUtils.<List<News>>callback(list -> {
            track(list);
            mView.onLoadMoreSuccess(list);
        }, mView::onLoadMoreError), "channel", channel, "before", mOldestId);
    }

    private void track(List<News> list) {
        for (News news : list) {
            mNewestId = Math.max(mNewestId, news.id);
            // Because 0 means unset, the first id seen becomes the oldest. For example, ids 50,
            // 42, 47 leave mNewestId 50 and mOldestId 42.
            mOldestId = mOldestId == 0 ? news.id : Math.min(mOldestId, news.id);
        }
    }
}
