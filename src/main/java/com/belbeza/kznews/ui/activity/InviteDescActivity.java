/*
 * Shows the invite code, which is MyApp.user.id, and shares appConf.share_content through
 * ShareDialog. It makes no request.
 */
package com.belbeza.kznews.ui.activity;

import android.widget.TextView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.ui.dialog.ShareDialog;

/**
 * How inviting works, the user's invite code (the user id) and a share button.
 */
public class InviteDescActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_desc;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_invite_code)).setText("我的邀请码：" + MyApp.user.id);
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
        // The shared text comes from the settings held in MyApp when the button is tapped, either
        // saved ones or downloaded ones.
        findViewById(R.id.btn_share).setOnClickListener(v -> new ShareDialog(this).shareText(MyApp.appConf.share_content));
    }
}
