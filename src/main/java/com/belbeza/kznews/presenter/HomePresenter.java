package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.Channel;
import com.belbeza.kznews.ui.contract.GetTabContract;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the channel tabs of a tab type.
 */
public class HomePresenter extends BasePresenter<GetTabContract> {

    public HomePresenter(GetTabContract view) {
        super(view);
    }

    /** type: news_tabs, video_tabs or beauty_tabs. */
    public void getHomeTabList(String type) {
        // The answer goes back through GetTabContract, so any screen implementing it can use this
        // presenter.
        HttpUtils.get("tabs", HttpUtils.listOf(Channel.class),
                HttpUtils.callback(mView::onGetTabListSuccess, mView::onGetTabListError), "type", type);
    }
}
