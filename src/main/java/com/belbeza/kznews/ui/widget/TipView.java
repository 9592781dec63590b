/*
 * A centred, coloured text banner that starts hidden and hides itself two seconds after each show.
 * Calling show again before then restarts the timer.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.belbeza.kznews.utils.UIUtils;

/**
 * 列表顶部的提示条, 显示2秒后自动隐藏
 */
public class TipView extends TextView {

    /**
     * Kept in a single field so that removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable mHideTask = () -> setVisibility(GONE);

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#4A90E2"));
        setBackgroundColor(Color.parseColor("#D7E9FF"));
        int padding = UIUtils.dip2px(8);
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    /** 显示网络错误提示 */
    public void show() {
        show("网络不可用，请检查网络设置");
    }

    public void show(String content) {
        setText(content);
        setVisibility(VISIBLE);
        // Cancels any earlier pending hide; for example, shows at 0 s and at 1.5 s keep the tip up
        // until 3.5 s.
        removeCallbacks(mHideTask);
        postDelayed(mHideTask, 2000);
    }
}
