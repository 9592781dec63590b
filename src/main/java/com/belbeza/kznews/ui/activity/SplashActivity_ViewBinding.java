/*
 * Finds the five views SplashActivity needs by id, casts each to its declared type and assigns it
 * to the activity's fields; unbind sets those fields back to null. No click listeners are
 * registered, so the binding keeps no views of its own. A missing id or a type mismatch throws
 * from the constructor, and calling unbind twice throws.
 */
package com.belbeza.kznews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMShTmView;
import com.belbeza.kznews.R;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mContainer'", ViewGroup.class);
        target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'mTvSkip'", TextView.class);
        target.mTvFakeSkip = Utils.findRequiredViewAsType(source, R.id.tv_fake_skip, "field 'mTvFakeSkip'", TextView.class);
        target.rlBaiduAd = Utils.findRequiredViewAsType(source, R.id.rl_baidu_ad, "field 'rlBaiduAd'", RelativeLayout.class);
        // The Tuia container is cast to the ad SDK's TMShTmView, so the layout must declare that
        // class for this id.
        target.mTuiaAdContainer = Utils.findRequiredViewAsType(source, R.id.tuia_ad_container, "field 'mTuiaAdContainer'", TMShTmView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mTvSkip = null;
        target.mTvFakeSkip = null;
        target.rlBaiduAd = null;
        target.mTuiaAdContainer = null;
    }
}
