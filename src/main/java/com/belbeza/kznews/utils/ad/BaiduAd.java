package com.belbeza.kznews.utils.ad;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbeza.kznews.ui.activity.SplashActivity;

/**
 * Baidu splash ads (the network is not rebuilt: a plain placeholder).
 */
public class BaiduAd {
    /**
     * One shared instance, created when the class loads.
     */
    private static final BaiduAd INSTANCE = new BaiduAd();

    public static BaiduAd instance() {
        return INSTANCE;
    }

    public void loadSplashAd(Activity activity, RelativeLayout container, TextView skip, SplashActivity.SplashAdEndListener listener) {
        // Shows the shared placeholder splash; it ends through listener after the countdown or a
        // skip tap.
        AdManager.showSplash(container, skip, listener);
    }
}
