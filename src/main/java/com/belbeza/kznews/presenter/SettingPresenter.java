/*
 * Posts a new nickname for a user id with no body, parses the answer as a String, and passes it to
 * SettingActivity's success or error handler.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.ui.activity.SettingActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Changes the nickname.
 */
public class SettingPresenter extends BasePresenter<SettingActivity> {

    public SettingPresenter(SettingActivity view) {
        super(view);
    }

    public void updateNickname(long id, String nickname) {
        HttpUtils.post("user/nickname", null, String.class,
                HttpUtils.callback(mView::onUpdateNicknameSuccess, mView::onUpdateNicknameError), "id", id, "nickname", nickname);
    }
}
