/*
 * A refresh header that is only a centred grey TextView with vertical padding and fixed text.
 * getView returns the view itself, which the refresh layout places as the header.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.belbeza.kznews.utils.UIUtils;

/**
 * 下拉刷新头部 (只在刷新时显示)
 */
public class TdMaterialHeader extends TextView implements RefreshHeader {

    public TdMaterialHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // 12dp is converted to pixels so the spacing looks the same on screens of any density.
        int padding = UIUtils.dip2px(12);
        setPadding(0, padding, 0, padding);
        setText("正在刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
