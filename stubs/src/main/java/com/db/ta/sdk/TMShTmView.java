package com.db.ta.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tuia SDK's splash ad view (the ad service is not rebuilt): loadAd shows a
 * plain grey box with the word "广告". The project's TuiaAd ends the splash.
 */
public class TMShTmView extends FrameLayout {

    public TMShTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(int adId) {
        showPlaceholder(this, 0);
    }

    /** Replaces the view's children with the placeholder; minSizeDp sizes a wrap_content view. */
    static void showPlaceholder(FrameLayout view, int minSizeDp) {
        TextView tv = new TextView(view.getContext());
        tv.setText("广告");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.GRAY);
        int min = (int) (minSizeDp * view.getResources().getDisplayMetrics().density);
        tv.setMinWidth(min);
        tv.setMinHeight(min);
        view.removeAllViews();
        view.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(VISIBLE);
    }
}
