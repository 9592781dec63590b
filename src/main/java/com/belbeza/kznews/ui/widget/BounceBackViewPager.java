/*
 * A plain ViewPager with only the XML inflation constructor, so it can be declared in layouts but
 * not created from a Context alone.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 频道内容的ViewPager (不做回弹效果)
 */
public class BounceBackViewPager extends ViewPager {

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
