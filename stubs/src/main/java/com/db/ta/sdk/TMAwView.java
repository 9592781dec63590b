package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tuia SDK's floating ad view (the ad service is not rebuilt): loadAd shows a
 * plain 60dp grey box with the word "广告".
 */
public class TMAwView extends FrameLayout {

    public TMAwView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(int adId) {
        TMShTmView.showPlaceholder(this, 60);
    }
}
