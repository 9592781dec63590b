/*
 * Connects a MyFragment instance to the views of its inflated layout and routes their taps to the
 * fragment's handler methods. The constructor looks up each view by id under the given root and
 * writes typed references into the fragment's fields. For each clickable view it also sets a
 * debounced listener and keeps the view in a private field of its own. unbind reverses this and
 * may run only once: afterwards the fragment's view fields are null and no bound view holds a
 * listener that reaches the fragment.
 */
package com.belbeza.kznews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;

/**
 * Implements ButterKnife's Unbinder, so code that holds only the Unbinder can still release every
 * binding through unbind.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is set in the constructor and nulled by unbind, whose
   * null check on it detects a second call.
   */
  private MyFragment target;

  /**
   * Clicked views are kept here apart from the fragment's fields because unbind nulls those fields
   * first and still needs these references to detach listeners; the three share rows further down
   * have no fragment field at all.
   */
  private View ivAvatarView;

  private View tvMyNameView;

  private View llTodayBountysView;

  private View llTotalMoneyView;

  private View llMyFriendView;

  private View llFriendBountysView;

  private View llInviteView;

  private View llUserEntryGuideView;

  private View llWriteInviteCodeView;

  private View llAboutUsView;

  private View llSupportView;

  private View llCheckUpdateView;

  private View llWechatInviteView;

  private View llWechatCircleInviteView;

  private View llQqInviteView;

  /**
   * source must be the root of a layout containing every id used below; a missing id makes the
   * required lookup throw with the quoted description in its message, and castView throws likewise
   * when a view is not the expected class, so a layout change that drops or retypes a view fails
   * here at construction.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then used three ways: as the fragment's typed
    // field, as this binder's private reference, and as the listener host.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener forwards a click to doClick but ignores further clicks on any
    // debounced view until the main thread has processed the current one, so a fast double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // The name text calls the same handler as the avatar, so tapping either one behaves alike.
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onAvatarClicked'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    tvMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // Display-only views get a single typed lookup and no listener, so unbind only nulls their
    // fields.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_today_bountys, "field 'llTodayBountys' and method 'onTodayBountysClicked'");
    target.llTodayBountys = Utils.castView(view, R.id.ll_today_bountys, "field 'llTodayBountys'", LinearLayout.class);
    llTodayBountysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayBountysClicked();
      }
    });
    target.tvTodayBountys = Utils.findRequiredViewAsType(source, R.id.tv_today_bountys, "field 'tvTodayBountys'", TextView.class);
    // The layout id and the field name differ here (ll_total_money versus llMoney); the
    // description string names the field, so binding errors report llMoney.
    view = Utils.findRequiredView(source, R.id.ll_total_money, "field 'llMoney' and method 'onTotalMoneyClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_total_money, "field 'llMoney'", LinearLayout.class);
    llTotalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalMoneyClicked();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_friend, "field 'llMyFriend' and method 'onFriendCntClicked'");
    target.llMyFriend = Utils.castView(view, R.id.ll_my_friend, "field 'llMyFriend'", LinearLayout.class);
    llMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCntClicked();
      }
    });
    target.tvMyFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", TextView.class);
    // The friend bounty row shares onFriendCntClicked with the friend count row.
    view = Utils.findRequiredView(source, R.id.ll_friend_bountys, "field 'llFriendBountys' and method 'onFriendCntClicked'");
    target.llFriendBountys = Utils.castView(view, R.id.ll_friend_bountys, "field 'llFriendBountys'", LinearLayout.class);
    llFriendBountysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCntClicked();
      }
    });
    target.tvFriendBountys = Utils.findRequiredViewAsType(source, R.id.tv_friend_bountys, "field 'tvFriendBountys'", TextView.class);
    target.llInviteWrap = Utils.findRequiredViewAsType(source, R.id.ll_invite_wrap, "field 'llInviteWrap'", LinearLayout.class);
    // Only the inner ll_invite row is clickable; its wrapper llInviteWrap above is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInviteBar' and method 'onInviteBarClicked'");
    target.llInviteBar = Utils.castView(view, R.id.ll_invite, "field 'llInviteBar'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteBarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_guide, "field 'llUserEntryGuide' and method 'onUserEntryGuideClicked'");
    target.llUserEntryGuide = Utils.castView(view, R.id.ll_user_entry_guide, "field 'llUserEntryGuide'", LinearLayout.class);
    llUserEntryGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEntryGuideClicked();
      }
    });
    target.tvGuideSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_make_money_subtitle, "field 'tvGuideSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_entry_write_invite_code, "field 'llWriteInviteCode' and method 'onWriteInviteCodeClicked'");
    target.llWriteInviteCode = Utils.castView(view, R.id.ll_user_entry_write_invite_code, "field 'llWriteInviteCode'", LinearLayout.class);
    llWriteInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteInviteCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_about_us, "field 'llAboutUs' and method 'onAoutUsClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_user_entry_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAoutUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_support, "field 'llSupport' and method 'onSupportClicked'");
    target.llSupport = Utils.castView(view, R.id.ll_user_entry_support, "field 'llSupport'", LinearLayout.class);
    llSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_check_update, "field 'llCheckUpdate' and method 'onCheckUpdateClicked'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_user_entry_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateClicked();
      }
    });
    // Container with no listener; the fragment gets it only as a field.
    target.flTaskContainer = Utils.findRequiredViewAsType(source, R.id.fl_task_container, "field 'flTaskContainer'", FrameLayout.class);
    // These three share rows are needed only for their click handlers, so the fragment gets no
    // field for them, but the lookup is still required and the layout must contain each id.
    view = Utils.findRequiredView(source, R.id.ll_wechat_invite, "method 'onWechatShareClicked'");
    llWechatInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle_invite, "method 'onWechatCircleClicked'");
    llWechatCircleInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatCircleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_invite, "method 'onQQClicked'");
    llQqInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target null and throws, so each binding may be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first drops this binder's own reference to the fragment and marks the binding
    // as released for the check above.
    this.target = null;

    // After this point fragment code that reads these view fields gets null, and the fragment no
    // longer keeps the old view tree reachable.
    target.ivAvatar = null;
    target.tvMyName = null;
    target.llUserInfo = null;
    target.llTodayBountys = null;
    target.tvTodayBountys = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llMyFriend = null;
    target.tvMyFriend = null;
    target.llFriendBountys = null;
    target.tvFriendBountys = null;
    target.llInviteWrap = null;
    target.llInviteBar = null;
    target.llUserEntryGuide = null;
    target.tvGuideSubtitle = null;
    target.llWriteInviteCode = null;
    target.llAboutUs = null;
    target.llSupport = null;
    target.llCheckUpdate = null;
    target.flTaskContainer = null;

    // Each anonymous listener captured the fragment, so a listener left on a view would keep the
    // fragment reachable; each view reference is dropped right after its listener is removed.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMyNameView.setOnClickListener(null);
    tvMyNameView = null;
    llTodayBountysView.setOnClickListener(null);
    llTodayBountysView = null;
    llTotalMoneyView.setOnClickListener(null);
    llTotalMoneyView = null;
    llMyFriendView.setOnClickListener(null);
    llMyFriendView = null;
    llFriendBountysView.setOnClickListener(null);
    llFriendBountysView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llUserEntryGuideView.setOnClickListener(null);
    llUserEntryGuideView = null;
    llWriteInviteCodeView.setOnClickListener(null);
    llWriteInviteCodeView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llSupportView.setOnClickListener(null);
    llSupportView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    llWechatInviteView.setOnClickListener(null);
    llWechatInviteView = null;
    llWechatCircleInviteView.setOnClickListener(null);
    llWechatCircleInviteView = null;
    llQqInviteView.setOnClickListener(null);
    llQqInviteView = null;
  }
}
