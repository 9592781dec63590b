/*
 * Shares plain text either through the system chooser or by aiming the send intent at one app's
 * activity or package. Direct shares first ask the package manager for a matching activity. If
 * none resolves, a toast names the missing app; otherwise a progress dialog is shown and the other
 * app is opened. The dialog is created on first use and then reused.
 */
package com.belbeza.kznews.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;

import com.belbeza.kznews.utils.UIUtils;

/**
 * 分享: 系统分享选择, 或直接分享到微信 / 朋友圈 / QQ (未安装时提示)
 */
public class ShareDialog {
    /**
     * Used both as the component's package and as the prefix of its activity class names.
     */
    private static final String WECHAT = "com.tencent.mm";
    private Activity mActivity;
    // 打开其他应用期间显示, 调用方在 onPause 中 dismissLoading
    private ProgressDialog mLoading;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    /** 让用户选择分享到哪里 */
    public void shareText(String text) {
        // The chooser needs no install check, because it lists only apps that can handle the
        // intent.
        mActivity.startActivity(Intent.createChooser(textIntent(text), "分享到"));
    }

    public void directShareWechat(String text) {
        start(textIntent(text).setComponent(new ComponentName(WECHAT, WECHAT + ".ui.tools.ShareImgUI")), "未安装微信");
    }

    public void directShareWechatCircle(String text) {
        start(textIntent(text).setComponent(new ComponentName(WECHAT, WECHAT + ".ui.tools.ShareToTimeLineUI")), "未安装微信");
    }

    public void directShareQQ(String text) {
        start(textIntent(text).setPackage("com.tencent.mobileqq"), "未安装QQ");
    }

    public void dismissLoading() {
        // Does nothing if no direct share has run yet, since mLoading is still null then.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /** 目标应用不存在时提示, 否则显示加载框并打开它 */
    private void start(Intent intent, String notInstalledTip) {
        // An empty result means no installed activity matches the component or package, and
        // startActivity would then throw ActivityNotFoundException.
        if (mActivity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            UIUtils.showToast(notInstalledTip);
            return;
        }
        // Built on first use and reused after that, so repeated shares do not create more dialogs.
        if (mLoading == null) {
            mLoading = new ProgressDialog(mActivity);
            mLoading.setMessage("正在打开...");
        }
        mLoading.show();
        mActivity.startActivity(intent);
    }

    /**
     * A plain-text ACTION_SEND with the text in EXTRA_TEXT; callers add a component or package to
     * narrow it to one app.
     */
    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}
