package com.belbeza.kznews.model.entity;

import android.view.View;

/**
 * A list row: display_type 0 text, 1 picture, 2 video, 5 the read-up-to-here row, 6 an ad (adView).
 */
public class AdItem {
    public int display_type;
    /**
     * transient, so Gson neither reads nor writes the view; only the client sets it.
     */
    public transient View adView;
}
