package com.sunfusheng.glideimageview.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for GlideImageView's CircleProgressView: a round progress spinner, shown while a
 * picture loads (nothing reports a percentage).
 */
public class CircleProgressView extends ProgressBar {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
