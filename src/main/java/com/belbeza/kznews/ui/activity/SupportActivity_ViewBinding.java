/*
 * Connects SupportActivity to its layout. Three labels are assigned to the activity's fields, and
 * four rows get debounced click listeners that call the back, QQ, QQ group and WeChat handlers.
 * The clickable rows are held only here, not on the activity, so unbind can remove their
 * listeners. Lookups throw when an id is missing or has the wrong type, and unbind throws if it is
 * called a second time.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;

public class SupportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as cleared.
   */
  private SupportActivity target;

  /**
   * Each of these four views is referenced only by this binding, so nulling them in unbind
   * releases them.
   */
  private View viewHeadBack;
  private View viewQQ;
  private View viewQQGroup;
  private View viewWechat;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq_number, "field 'tvQQ'", TextView.class);
    target.tvQQGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group_number, "field 'tvQQGroup'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
    viewHeadBack = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeadBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onQQClicked'");
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_group, "method 'onQQGroupClicked'");
    viewQQGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQQGroupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onWechatClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWechatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQQ = null;
    target.tvQQGroup = null;
    target.tvWechat = null;

    // The listener is cleared before the field is nulled, because the field is the only path to
    // that row.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewQQGroup.setOnClickListener(null);
    viewQQGroup = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
