package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.ui.activity.LoginActivity;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Logs in by phone.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    public LoginPresenter(LoginActivity view) {
        super(view);
    }

    /** The server creates the user on the first login. */
    public void login(String phone) {
        // No body; the phone goes as a parameter, and storing the returned user is left to the
        // view.
        HttpUtils.post("login", null, User.class,
                HttpUtils.callback(mView::onLoginSuccess, mView::onLoginError), "phone", phone);
    }
}
