/*
 * Loads the support contacts with no parameters as one SupportInfo and hands it to
 * SupportActivity's success handler, or an error message to its error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.SupportInfo;
import com.belbeza.kznews.ui.activity.SupportActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the support contacts.
 */
public class SupportPresenter extends BasePresenter<SupportActivity> {

    public SupportPresenter(SupportActivity view) {
        super(view);
    }

    public void getSupportInfo() {
        HttpUtils.get("support", SupportInfo.class,
                HttpUtils.callback(mView::onGetSupportInfoSuccess, mView::onGetSupportInfoError));
    }
}
