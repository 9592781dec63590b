/*
 * Looks up the settings screen's views by id and stores them in SettingActivity's fields. Clicks
 * on the back, logout and nickname rows are routed to that activity's handlers. Three of the five
 * bound views get listeners, and those three are also held here so unbind can detach them. Each
 * lookup throws if its id is missing or has the wrong type, and unbind may run only once.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View viewHeadBack;
  private View viewExit;
  private View viewAlterNickname;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window's view tree, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    // The field's type is plain View, so the lookup result is assigned without a cast.
    target.ivHeadBack = view;
    viewHeadBack = view;
    // The debouncing listener filters rapid repeat clicks, so the handler runs once per quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onLogoutClicked'");
    target.llExit = view;
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogoutClicked();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_icon_user, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alter_nickname, "field 'llNickname' and method 'onChangeNicknameClicked'");
    target.llNickname = view;
    viewAlterNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onChangeNicknameClicked();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.llExit = null;
    target.ivAvatar = null;
    target.llNickname = null;
    target.tvNickname = null;

    // Each listener is removed before its reference is dropped, because the field is the only way
    // left to reach that view.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewAlterNickname.setOnClickListener(null);
    viewAlterNickname = null;
  }
}
