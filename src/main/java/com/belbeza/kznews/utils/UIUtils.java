package com.belbeza.kznews.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belbeza.kznews.MyApp;

/**
 * Toasts, main-thread tasks and sizes.
 */
public class UIUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postTaskDelay(Runnable task, long delayMillis) {
        // The Handler is bound to the main looper, so any thread may call this; even a delay of 0
        // runs later, never in place.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static int dip2px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 25dp at density 1.5 is 37.5, giving 38.
        return (int) (dip * MyApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
