/*
 * Reads and writes strings in the application context's private "kznews" SharedPreferences.
 * putString saves with apply, so reads see the value at once while the disk write happens in the
 * background.
 */
package com.belbeza.kznews.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbeza.kznews.MyApp;

/**
 * The app's SharedPreferences.
 */
public class PreUtils {

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("kznews", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
