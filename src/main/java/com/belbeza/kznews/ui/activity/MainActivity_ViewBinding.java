/*
 * ButterKnife view binding for MainActivity. The constructors look up the bottom bar and the
 * content pager under a root view and assign them to the activity's fields. unbind clears them and
 * can run only once.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.bottombar.TdBottomBarLayout;

/**
 * Binds MainActivity's bottom bar and content pager; there are no click handlers, so unbind only
 * nulls fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBarLayout'", TdBottomBarLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mBottomBarLayout = null;
    target.mVpContent = null;
  }
}
