/*
 * Shows contact details fetched by SupportPresenter and lets the user tap each one to reach that
 * contact. initData requests the info, and onGetSupportInfoSuccess fills the three labels and
 * keeps group_key for the group link. The click handlers then read the numbers straight from the
 * labels. When QQ is not installed, the QQ and group rows copy the number to the clipboard
 * instead. The WeChat row always copies its ID and then tries to launch WeChat.
 */
package com.belbeza.kznews.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.entity.SupportInfo;
import com.belbeza.kznews.presenter.SupportPresenter;
import com.belbeza.kznews.utils.SystemUtils;
import com.belbeza.kznews.utils.UIUtils;

import java.util.List;

public class SupportActivity extends BaseActivity<SupportPresenter> {
    @BindView(R.id.tv_qq_number)
    TextView tvQQ;
    @BindView(R.id.tv_qq_group_number)
    TextView tvQQGroup;
    @BindView(R.id.tv_wechat_number)
    TextView tvWechat;
    /**
     * Empty until the support info arrives, so a group tap before then builds the link with no
     * key.
     */
    private String groupKey = "";

    @Override
    protected SupportPresenter createPresenter() {
        return new SupportPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_support;
    }

    @Override
    public void initData() {
        mPresenter.getSupportInfo();
    }

    public void onGetSupportInfoSuccess(SupportInfo info) {
        tvQQ.setText(info.qq);
        tvQQGroup.setText(info.qq_group);
        tvWechat.setText(info.wechat);
        groupKey = info.group_key;
    }

    /**
     * Errors are ignored, which leaves the labels as laid out and groupKey empty.
     */
    public void onGetSupportInfoError(String msg) {
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.rl_qq)
    void onQQClicked() {
        if (isQQClientAvailable()) {
            // Uses the label's current text as the account number, so the number is empty if the
            // info has not loaded.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + tvQQ.getText();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            SystemUtils.setClipString(this, tvQQ.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ号");
        }
    }

    @OnClick(R.id.rl_qq_group)
    void onQQGroupClicked() {
        if (isQQClientAvailable()) {
            Intent i = new Intent();
            // groupKey is appended after the already-encoded prefix without any further encoding.
            i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            SystemUtils.setClipString(this, tvQQGroup.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ群号");
        }
    }

    @OnClick(R.id.rl_wechat)
    void onWechatClicked() {
        SystemUtils.setClipString(this, tvWechat.getText().toString());
        UIUtils.showToast("复制微信号成功");
        // Any launch failure is swallowed; the ID has already been copied and the toast shown, so
        // both happen even when WeChat cannot be opened.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Scans the installed packages for the QQ package name and returns false when the list is null
     * or nothing matches.
     */
    private boolean isQQClientAvailable() {
        final PackageManager packageManager = getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
