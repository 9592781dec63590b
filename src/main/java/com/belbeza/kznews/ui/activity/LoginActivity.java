/*
 * Phone-number login. The button reads and trims the phone field, rejects an empty value with a
 * toast, and otherwise asks LoginPresenter to log in. On success the returned user goes to
 * TdUtils.updateUser, a LoginEvent is posted and the screen closes. On failure a toast shows the
 * server's message.
 */
package com.belbeza.kznews.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.model.event.LoginEvent;
import com.belbeza.kznews.presenter.LoginPresenter;
import com.belbeza.kznews.utils.TdUtils;
import com.belbeza.kznews.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by phone number; the server returns that phone's user, which becomes MyApp.user.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {

    /** Opens the login screen from any context, as a new task. */
    public static void showLogin() {
        // The application context is used, so callers need no activity of their own.
        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
        // NEW_TASK is required when an activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Whitespace is trimmed, so an input of only spaces counts as empty.
            String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
            if (phone.isEmpty()) {
                UIUtils.showToast("请输入手机号");
            } else {
                mPresenter.login(phone);
            }
        });
    }

    public void onLoginSuccess(User user) {
        TdUtils.updateUser(user);
        // Posted after TdUtils.updateUser, so subscribers run after that call has returned.
        EventBus.getDefault().post(new LoginEvent());
        // The screen closes only on success; on error the user stays and can try again.
        finish();
    }

    public void onLoginError(String msg) {
        UIUtils.showToast("登录失败：" + msg);
    }
}
