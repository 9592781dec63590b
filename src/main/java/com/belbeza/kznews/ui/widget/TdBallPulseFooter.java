package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 上拉加载底部
 */
public class TdBallPulseFooter extends TextView implements RefreshFooter {

    public TdBallPulseFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("正在加载");
    }

    @Override
    public View getView() {
        return this;
    }
}
