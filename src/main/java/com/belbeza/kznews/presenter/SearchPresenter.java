package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.ui.activity.SearchActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the hot search words.
 */
public class SearchPresenter extends BasePresenter<SearchActivity> {
    /** The hot-word batch asked next. */
    private int mBatch;

    public SearchPresenter(SearchActivity view) {
        super(view);
    }

    /** Asks the next batch of hot words each call. */
    public void updateHotSearch() {
        // mBatch++ sends the current value and then advances it, so calls send 0, 1, 2, and so on,
        // even when a request fails.
        HttpUtils.get("hotwords", HttpUtils.listOf(String.class),
                HttpUtils.callback(mView::onUpdateHotSearchSuccess, mView::onUpdateHotSearchError), "batch", mBatch++);
    }
}
