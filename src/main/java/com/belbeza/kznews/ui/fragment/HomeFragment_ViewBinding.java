/*
 * Looks up HomeFragment's tab strip, task image, search image, pager and ad view by id in the root
 * and assigns them to its fields. It also attaches a click listener to the search image that calls
 * onSearchImgClicked. unbind reverses this: it nulls each field and removes the listener, and it
 * throws if the bindings were already cleared.
 */
package com.belbeza.kznews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.widget.BounceBackViewPager;
import com.belbeza.kznews.ui.widget.colortab.TdColorTrackTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held so unbind can remove the click listener it was given; the fragment's mSearchImg field is
   * cleared separately.
   */
  private View searchImgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", TdColorTrackTabLayout.class);
    target.mHeadTaskImg = Utils.findRequiredViewAsType(source, R.id.head_task, "field 'mHeadTaskImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.redian_search_img, "field 'mSearchImg' and method 'onSearchImgClicked'");
    target.mSearchImg = Utils.castView(view, R.id.redian_search_img, "field 'mSearchImg'", ImageView.class);
    searchImgView = view;
    // A debouncing listener drops rapid repeat clicks before forwarding a click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchImgClicked();
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", BounceBackViewPager.class);
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabChannel = null;
    target.mHeadTaskImg = null;
    target.mSearchImg = null;
    target.mVpContent = null;
    target.mAdTuiaView = null;

    // Removing the listener drops its captured reference to the fragment as target.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
