/*
 * A RecyclerView that sets a vertical LinearLayoutManager in its XML constructor, so layouts that
 * use it need no layout manager set in code.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 默认使用竖直LinearLayoutManager的RecyclerView
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
