package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for KLog: logs its arguments (joined by spaces) through android.util.Log, tagged
 * with the calling class's simple name.
 */
public class KLog {

    public static void d(Object... msg) {
        Log.d(tag(), TextUtils.join(" ", msg));
    }

    private static String tag() {
        String cls = new Throwable().getStackTrace()[2].getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
