/*
 * A load-more footer that reuses the refresh header's centred grey text view and changes only its
 * label; it does this by subclassing the header and adding the footer interface.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 上拉加载底部: 与刷新头部样式相同, 文字为"正在加载"
 */
public class TdBallPulseFooter extends TdMaterialHeader implements RefreshFooter {

    public TdBallPulseFooter(Context context) {
        super(context);
        setText("正在加载");
    }
}
