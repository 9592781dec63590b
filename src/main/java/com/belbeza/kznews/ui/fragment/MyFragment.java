/*
 * Drives the profile tab. It shows the current user's stats, sends taps either to login or to
 * other screens, takes an invite code, and downloads, verifies and installs an update package.
 * User data arrives when loadData or an event-bus event asks MyPresenter for it. The presenter
 * answers through onGetUserInfoSuccess or onGetUserInfoError, which hand the user to
 * TdUtils.updateUser and redraw the views. The shared state MyApp.user and MyApp.appConf is read
 * throughout, and the event-bus subscriptions only work once initListener has registered this
 * fragment.
 */
package com.belbeza.kznews.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.socks.library.KLog;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseFragment;
import com.belbeza.kznews.model.entity.ParentCode;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.model.event.LoginEvent;
import com.belbeza.kznews.model.event.LogoutEvent;
import com.belbeza.kznews.model.event.MyPageRefreshEvent;
import com.belbeza.kznews.model.event.UpdateNicknameEvent;
import com.belbeza.kznews.model.event.UpdateUserEvent;
import com.belbeza.kznews.presenter.MyPresenter;
import com.belbeza.kznews.ui.activity.FriendActivity;
import com.belbeza.kznews.ui.activity.IncomeActivity;
import com.belbeza.kznews.ui.activity.InviteDescActivity;
import com.belbeza.kznews.ui.activity.LoginActivity;
import com.belbeza.kznews.ui.activity.QuestionActivity;
import com.belbeza.kznews.ui.activity.SettingActivity;
import com.belbeza.kznews.ui.activity.SupportActivity;
import com.belbeza.kznews.ui.dialog.ShareDialog;
import com.belbeza.kznews.utils.EncryptUtils;
import com.belbeza.kznews.utils.GlideUtils;
import com.belbeza.kznews.utils.TdUtils;
import com.belbeza.kznews.utils.UIUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> {


    @BindView(R.id.ll_user_info)      LinearLayout llUserInfo;
    @BindView(R.id.ll_invite_wrap)    LinearLayout llInviteWrap;
    @BindView(R.id.fl_task_container) FrameLayout  flTaskContainer;
    @BindView(R.id.ll_invite)         LinearLayout llInviteBar;

    @BindView(R.id.ll_user_entry_guide)            LinearLayout llUserEntryGuide;              // 新手教程
    @BindView(R.id.ll_user_entry_write_invite_code)LinearLayout llWriteInviteCode;             // 填写邀请码
    @BindView(R.id.ll_user_entry_about_us)         LinearLayout llAboutUs;                     // 关于我们
    @BindView(R.id.ll_user_entry_support)          LinearLayout llSupport;                     // 支持一下
    @BindView(R.id.ll_user_entry_check_update)     LinearLayout llCheckUpdate;                 // 检查更新
    @BindView(R.id.tv_make_money_subtitle)         TextView     tvGuideSubtitle;

    @BindView(R.id.tv_today_bountys) TextView  tvTodayBountys;
    @BindView(R.id.tv_total_money)   TextView  tvMoney;
    @BindView(R.id.iv_avatar)        ImageView ivAvatar;
    @BindView(R.id.tv_my_name)       TextView  tvMyName;
    @BindView(R.id.ll_today_bountys) LinearLayout llTodayBountys;
    @BindView(R.id.ll_total_money)   LinearLayout llMoney;
    @BindView(R.id.tv_my_friend)     TextView  tvMyFriend;
    @BindView(R.id.ll_my_friend)     LinearLayout llMyFriend;
    @BindView(R.id.ll_friend_bountys)LinearLayout llFriendBountys;
    @BindView(R.id.tv_friend_bountys)TextView     tvFriendBountys;

    /**
     * Holds the invite-code input dialog so that onWriteInviteCodeSuccess can close it. It stays
     * null until that dialog is first opened, which is fine because writeInviteCode is only called
     * from that dialog's confirm button.
     */
    private DialogFragment dialog;

    /**
     * Created lazily on the first share tap and then reused by all three share buttons. onPause
     * uses it to stop any loading indicator it is still showing.
     */
    private ShareDialog mShareDialog;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View rootView) {

        // bounty features disabled: hide user info, invite and task sections
        if (MyApp.appConf.enable_bounty == 0) {
            llUserInfo.setVisibility(View.GONE);
            llInviteWrap.setVisibility(View.GONE);
            tvGuideSubtitle.setVisibility(View.GONE);
            llWriteInviteCode.setVisibility(View.GONE);
        } else {
            Fragment taskFragment = new TaskFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_task_container, taskFragment).commit();
        }

    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    @Override
    protected void loadData() {
        if (TdUtils.isLogin()) {
            mPresenter.getUserInfo(MyApp.user.id);
            mStateView.showLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView(MyApp.user);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShareDialog != null) {
            mShareDialog.dismissLoading();
        }
    }

    /**
     * A null result is replaced by an empty User, so neither updateUser nor updateView receives
     * null. reInitView runs first because updateView skips the avatar when it is empty and skips
     * the friend fields when friend_cnt is 0. Without the reset, values from an earlier user would
     * stay on screen.
     */
    public void onGetUserInfoSuccess(User user) {

        if (user == null) {
            user = new User();
        }
        TdUtils.updateUser(user);
        reInitView();
        updateView(user);
        mStateView.showContent();

    }

    /**
     * A failed lookup is treated as a logged-out state: the stored user is replaced by an empty
     * User and the views go back to their placeholders.
     */
    public void onGetUserInfoError(String error) {
        UIUtils.showToast("用户不存在 :(");
        TdUtils.updateUser(new User());
        reInitView();
        mStateView.showContent();
    }

    /**
     * Copying the codes into MyApp.user means the next tap on the invite-code entry sees a
     * non-empty parent_code and shows a toast instead of the dialog. Only here is the input dialog
     * dismissed; the error path just hides the loading and leaves the dialog open for another try.
     */
    public void onWriteInviteCodeSuccess(ParentCode parentCode) {
        MyApp.user.parent_code       = parentCode.parent_code;
        MyApp.user.grand_parent_code = parentCode.grand_parent_code;
        UIUtils.showToast("填写邀请码成功 :)");
        dismissLoading();
        dialog.dismiss();
    }

    public void onWriteInviteCodeError(String error) {
        dismissLoading();
        UIUtils.showToast("填写邀请码失败，请检查邀请码是否正确 :(");
    }

    /**
     * Does nothing while logged out, so the placeholders from reInitView remain. Example: with
     * friend_cnt 0, both friend fields keep the 16sp "去收徒" text. With friend_cnt 3, they switch to
     * 20sp and show 3 and contrib_bountys.
     */
    private void updateView(User user) {
        if (TdUtils.isLogin()) {
            if (!TextUtils.isEmpty(user.avatar)) {
                GlideUtils.load(getContext(), user.avatar, ivAvatar);
            }
            tvMyName.setText(user.nickname);
            tvTodayBountys.setText(user.bountys + "");

            // The money figure goes through TdUtils.roundMoney rather than being shown raw, unlike
            // the bounty count above.
            tvMoney.setText(TdUtils.roundMoney(user.money));

            if (user.friend_cnt > 0) {
                tvMyFriend.setTextSize(20);
                tvMyFriend.setText(user.friend_cnt + "");

                tvFriendBountys.setTextSize(20);
                tvFriendBountys.setText(user.contrib_bountys + "");
            }
        }
    }

    /**
     * Resets every field that updateView can set to its logged-out placeholder. The text size goes
     * back to 16 because updateView enlarges the friend fields to 20.
     */
    private void reInitView() {
        ivAvatar.setImageResource(R.mipmap.user_default_photo);
        tvMyName.setText("点击登录");
        tvTodayBountys.setText("0");
        tvMoney.setText("0.00");

        tvMyFriend.setTextSize(16);
        tvMyFriend.setText("去收徒");

        tvFriendBountys.setTextSize(16);
        tvFriendBountys.setText("去收徒");
    }

    @OnClick({R.id.tv_my_name, R.id.iv_avatar})
    void onAvatarClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_today_bountys)
    void onTodayBountysClicked() {
        Intent intent = new Intent(getContext(), IncomeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_total_money)
    void onTotalMoneyClicked() {
        Intent intent = new Intent(getContext(), IncomeActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.ll_my_friend, R.id.ll_friend_bountys})
    void onFriendCntClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else if (MyApp.user.friend_cnt > 0) {
            Intent intent = new Intent(getActivity(), FriendActivity.class);
            startActivity(intent);
        } else {
            gotoInviteActivity();
        }
    }

    @OnClick(R.id.ll_wechat_invite)
    void onWechatShareClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null)
                mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareWechat(MyApp.appConf.share_content);
        }
    }

    @OnClick(R.id.ll_wechat_circle_invite)
    void onWechatCircleClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null)
                mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareWechatCircle(MyApp.appConf.share_content);
        }
    }

    @OnClick(R.id.ll_qq_invite)
    void onQQClicked() {
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            if (mShareDialog == null)
                mShareDialog = new ShareDialog(getActivity());
            mShareDialog.directShareQQ(MyApp.appConf.share_content);
        }
    }

    private void gotoInviteActivity() {
        Intent intent = new Intent(getContext(), InviteDescActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_invite)
    void onInviteBarClicked() {
        if (TdUtils.isLogin()) {
            gotoInviteActivity();
        } else {
            LoginActivity.showLogin();
        }
    }

    @OnClick(R.id.ll_user_entry_guide)
    void onUserEntryGuideClicked() {
        Intent intent = new Intent(getContext(), QuestionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_user_entry_write_invite_code)
    void onWriteInviteCodeClicked() {
        if (TdUtils.isLogin()) {
            if (TextUtils.isEmpty(MyApp.user.parent_code)) {
                // 填写邀请码弹框
                dialog = new CircleDialog.Builder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setInputManualClose(true)
                        .setTitle("输入邀请码")
                        .autoInputShowKeyboard()
                        .configInput(new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                // Plain single-line text input, with the 45dp height converted to
                                // pixels for the dialog library.
                                params.inputType = InputType.TYPE_CLASS_TEXT;
                                params.inputHeight = UIUtils.dip2px(45);
                            }
                        })
                        .setNegative("取消", null)
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                // Empty input is rejected on the spot. Anything else shows the
                                // loading indicator and goes to the presenter, whose callbacks
                                // hide it again.
                                if (TextUtils.isEmpty(text)) {
                                    UIUtils.showToast("内容不能为空！");
                                } else {
                                    showLoading();
                                    mPresenter.writeInviteCode(MyApp.user.id, text);
                                }
                            }
                        }).show(getFragmentManager());
            } else
                UIUtils.showToast("您已经填写了邀请码：" + MyApp.user.parent_code);
        } else {
            LoginActivity.showLogin();
        }
    }

    @OnClick(R.id.ll_user_entry_about_us)
    void onAoutUsClicked() {
        new CircleDialog.Builder()
                .setTitle("关于我们")
                .setText("我们致力于为用户提供高质量免费的内容。本软件所有内容（包括但不限于文字、图片）均来自互联网，如有侵权请联系我们删除。\n(email: contact@newsapp.example)")
                .setPositive("确定", null).show(getFragmentManager());

    }

    @OnClick(R.id.ll_user_entry_support)
    void onSupportClicked() {
        Intent intent = new Intent(getActivity(), SupportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_user_entry_check_update)
    void onCheckUpdateClicked() {
        new CircleDialog.Builder()
                .setTitle("版本升级")
                .setText("1. 修复bug\n2. 增加功能\n3. 提升稳定性")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadNewVersion("http://downloads.example/app-debug.apk");
                    }
                })
                .setCancelable(true)
                .setNegative("取消", null).show(getFragmentManager());
    }

    /**
     * The file name is the MD5 of the URL, so the same URL always saves to the same path under the
     * external storage folder, and a new download overwrites the old one. The progress dialog
     * counts in kilobytes and cannot be cancelled, so it stays until the download finishes.
     */
    private void downloadNewVersion(String downloadUrl) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);

        String fileName = EncryptUtils.md5(downloadUrl);
        final String fileSavePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/quanminduanzi/" + fileName + ".apk";
        KLog.d(fileSavePath);
        KLog.d(downloadUrl);

        HTTPCaller.getInstance().downloadFile(downloadUrl, fileSavePath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                // The cast to int happens before the division, so the byte total must fit in an
                // int. Example: 5,242,880 bytes gives a maximum of 5120.
                progressDialog.setMax((int) totalBytes / 1024);
                progressDialog.show();
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                progressDialog.setProgress((int) numBytes / 1024);
            }

            @Override
            public void onUIProgressFinish() {
                UIUtils.showToast("下载完成");
                progressDialog.dismiss();
                if (hasMatchingSignature(fileSavePath)) {
                    installApk(fileSavePath);
                } else {
                    new File(fileSavePath).delete();
                    UIUtils.showToast("安装包校验失败 :(");
                }
            }
        });
    }

    /**
     * Returns false if there is no context, if the archive cannot be parsed, if it has no
     * signatures, if its package name differs from this app's, or if this app's own signatures
     * cannot be read. The comparison uses sets, so order and duplicates do not matter, but the
     * certificates must match exactly. Example: own {A} against archive {A, B} gives false.
     */
    private boolean hasMatchingSignature(String apkPath) {
        if (getContext() == null) {
            return false;
        }
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo selfInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (selfInfo.signatures == null || selfInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(selfInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(getContext(), "com.belbeza.beautynews.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPageRefreshEvent event) {
        if (TdUtils.isLogin()) {
            mStateView.showLoading();
            mPresenter.getUserInfo(MyApp.user.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        updateView(MyApp.user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        mPresenter.getUserInfo(MyApp.user.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        reInitView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNicknameEvent(UpdateNicknameEvent event) {
        updateView(MyApp.user);
    }
}
