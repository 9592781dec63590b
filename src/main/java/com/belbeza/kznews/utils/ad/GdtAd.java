package com.belbeza.kznews.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.kznews.ui.activity.SplashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * GDT ads (the network is not rebuilt: plain placeholders).
 */
public class GdtAd {
    /**
     * The shared instance keeps the last bound context and adapter for loadNewsListAd.
     */
    private static final GdtAd INSTANCE = new GdtAd();
    private Context mContext;
    private BaseQuickAdapter mAdapter;
    private boolean mPicAd;

    public static GdtAd instance() {
        return INSTANCE;
    }

    public void loadSplashAd(Activity activity, ViewGroup container, TextView skip, SplashActivity.SplashAdEndListener listener) {
        AdManager.showSplash(container, skip, listener);
    }

    /** Binds the list ads to adapter; posId names the ad position, picAd the taller picture style. */
    public void initNativeExpressAD(Context context, BaseQuickAdapter adapter, String posId, boolean picAd) {
        // Each call replaces the earlier binding, so only the last adapter gets list ads; posId is
        // not kept.
        mContext = context;
        mAdapter = adapter;
        mPicAd = picAd;
    }

    public void loadNewsListAd(int count, int offset, int adNum) {
        // Picture ads get 160dp placeholders, others 80dp; initNativeExpressAD must run first, or
        // the context and adapter are null.
        AdManager.insertListAds(mContext, mAdapter, count, offset, adNum, mPicAd ? 160 : 80);
    }
}
