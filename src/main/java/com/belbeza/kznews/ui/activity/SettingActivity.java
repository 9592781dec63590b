/*
 * Shows the signed-in user's avatar and nickname and lets the user go back, log out or change the
 * nickname. The values are read from the shared MyApp.user object. A nickname edit goes through
 * SettingPresenter, which reports back through onUpdateNicknameSuccess or onUpdateNicknameError.
 * On success both the label and MyApp.user are updated before UpdateNicknameEvent is posted on the
 * default EventBus. Logging out resets the user to an empty User, posts LogoutEvent and closes the
 * screen.
 */
package com.belbeza.kznews.ui.activity;

import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.model.event.LogoutEvent;
import com.belbeza.kznews.model.event.UpdateNicknameEvent;
import com.belbeza.kznews.presenter.SettingPresenter;
import com.belbeza.kznews.utils.GlideUtils;
import com.belbeza.kznews.utils.TdUtils;
import com.belbeza.kznews.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> {
    @BindView(R.id.head_back)
    View ivHeadBack;
    @BindView(R.id.ll_exit)
    View llExit;
    @BindView(R.id.iv_icon_user)
    ImageView ivAvatar;
    @BindView(R.id.ll_alter_nickname)
    View llNickname;
    @BindView(R.id.tv_nick_name)
    TextView tvNickname;
    /**
     * Holds the nickname dialog so its input callback can dismiss it; each click replaces it, so
     * it refers to the latest dialog shown.
     */
    private DialogFragment mDialog;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        // The avatar load is skipped when the URL is null or empty, which leaves the layout's
        // default image; the nickname text is set unconditionally.
        if (!TextUtils.isEmpty(MyApp.user.avatar)) {
            GlideUtils.load(this, MyApp.user.avatar, ivAvatar);
        }
        tvNickname.setText(MyApp.user.nickname);
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    /**
     * Success callback from the presenter. MyApp.user is updated before the event is posted, so
     * subscribers that read it see the new name.
     */
    public void onUpdateNicknameSuccess(String nickname) {
        tvNickname.setText(nickname);
        MyApp.user.nickname = nickname;
        EventBus.getDefault().post(new UpdateNicknameEvent());
    }

    /**
     * The presenter's message is ignored and a fixed toast is shown instead.
     */
    public void onUpdateNicknameError(String msg) {
        UIUtils.showToast("更新昵称失败 :(");
    }

    /**
     * Nothing changes until the positive button is pressed; cancelling the dialog leaves the
     * session as it was.
     */
    @OnClick(R.id.ll_exit)
    void onLogoutClicked() {
        new CircleDialog.Builder()
                .setTitle("提示")
                .setText("确定退出登录么？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重置 user
                        TdUtils.updateUser(new User());
                        // Posted only after the user has been reset, so LogoutEvent handlers
                        // already see the empty User.
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                    }
                })
                .setCancelable(true)
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.ll_alter_nickname)
    void onChangeNicknameClicked() {
        // The positive callback dismisses mDialog itself, and only on non-empty input, so with
        // manual close an empty entry leaves the dialog up for another try.
        mDialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setInputManualClose(true)
                .setTitle("输入昵称")
                .autoInputShowKeyboard()
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputType = InputType.TYPE_CLASS_TEXT;
                        // The height is given in dp and converted to pixels, for example 45 dp
                        // becomes 90 px at a density of 2.0.
                        params.inputHeight = UIUtils.dip2px(45);
                    }
                })
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public void onClick(String text, View v) {
                        // TextUtils.isEmpty rejects only null and zero-length text, so a name made
                        // only of spaces is still sent.
                        if (TextUtils.isEmpty(text)) {
                            UIUtils.showToast("内容不能为空！");
                        } else {
                            // The request goes out before the dialog is dismissed; the result
                            // arrives later through the onUpdateNickname callbacks.
                            mPresenter.updateNickname(MyApp.user.id, text);
                            mDialog.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }
}
