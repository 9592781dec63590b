/*
 * Assigns BeautyFragment's tab strip, pager and ad view fields from views found by id in the given
 * root, and each lookup fails if the view is absent or of the wrong type. unbind later nulls those
 * fields.
 */
package com.belbeza.kznews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.BounceBackViewPager;
import com.belbeza.kznews.ui.widget.colortab.TdColorTrackTabLayout;

public class BeautyFragment_ViewBinding implements Unbinder {
  private BeautyFragment target;

  @UiThread
  public BeautyFragment_ViewBinding(BeautyFragment target, View source) {
    this.target = target;

    target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", TdColorTrackTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", BounceBackViewPager.class);
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFragment target = this.target;
    // Reading target and then nulling it makes a second unbind fail fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabChannel = null;
    target.mVpContent = null;
    target.mAdTuiaView = null;
  }
}
