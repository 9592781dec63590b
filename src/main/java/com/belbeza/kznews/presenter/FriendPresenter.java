/*
 * Asks the friends endpoint for the users that userId invited. The parsed User list goes to
 * FriendActivity's success handler, and an error message goes to its error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.ui.activity.FriendActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads the users the user invited.
 */
public class FriendPresenter extends BasePresenter<FriendActivity> {

    public FriendPresenter(FriendActivity view) {
        super(view);
    }

    public void getFriendList(long userId) {
        HttpUtils.get("friends", HttpUtils.listOf(User.class),
                HttpUtils.callback(mView::onGetFriendListSuccess, mView::onGetFriendListError), "user_id", userId);
    }
}
