package com.belbeza.kznews.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.belbeza.kznews.ui.activity.SplashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.db.ta.sdk.TMAwView;
import com.db.ta.sdk.TMShTmView;

/**
 * Tuia ads (the network is not rebuilt: the SDK views show plain placeholders).
 */
public class TuiaAd {
    private static final int SPLASH_AD_ID = 1;
    private static final int FLOAT_AD_ID = 2;
    private static final TuiaAd INSTANCE = new TuiaAd();

    public static TuiaAd instance() {
        return INSTANCE;
    }

    /** next is where the ad leads; the splash ends through listener. */
    public void loadSplashAd(Activity activity, Class<?> next, TextView skip, TMShTmView container, SplashActivity.SplashAdEndListener listener) {
        // The SDK view loads its own ad, so showSplash gets no container and only runs the skip
        // countdown and the ending.
        container.loadAd(SPLASH_AD_ID);
        AdManager.showSplash(null, skip, listener);
    }

    public void loadFloatAd(TMAwView view) {
        // Each SDK view is told which ad id it shows: 1 for the splash, 2 for the float.
        view.loadAd(FLOAT_AD_ID);
    }

    public void loadNewsListAd(int count, int offset, int adNum, Context context, BaseQuickAdapter adapter) {
        // List ads here are always 80dp.
        AdManager.insertListAds(context, adapter, count, offset, adNum, 80);
    }
}
