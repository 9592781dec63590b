/*
 * Fetches one user by id and posts an invite code for a user. Both calls run through HttpUtils and
 * answer on MyFragment's matching success or error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.ParentCode;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.ui.fragment.MyFragment;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the user and writes the invite code.
 */
public class MyPresenter extends BasePresenter<MyFragment> {

    public MyPresenter(MyFragment view) {
        super(view);
    }

    public void getUserInfo(long id) {
        HttpUtils.get("user", User.class,
                HttpUtils.callback(mView::onGetUserInfoSuccess, mView::onGetUserInfoError), "id", id);
    }

    /** code is the inviting user's id. */
    public void writeInviteCode(long id, String code) {
        // No request body is sent; id and code go as parameter pairs, and the answer is parsed as
        // ParentCode.
        HttpUtils.post("user/invite", null, ParentCode.class,
                HttpUtils.callback(mView::onWriteInviteCodeSuccess, mView::onWriteInviteCodeError), "id", id, "code", code);
    }
}
