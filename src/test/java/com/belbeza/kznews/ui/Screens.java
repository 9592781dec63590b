package com.belbeza.kznews.ui;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

class Screens {
    /** A shown TextView under v has this text. */
    static boolean shown(View v, String text) {
        boolean found = v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
        for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shown(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    /** A tap, then what it queued on the main thread. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
