package com.belbeza.kznews.utils.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.ui.activity.SplashActivity;
import com.belbeza.kznews.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Which ad network the settings pick, and the parts the networks share. The ad networks are not
 * rebuilt here: an ad is a plain placeholder view.
 */
public class AdManager {
    /** Seconds a splash ad shows before it ends by itself. */
    private static final int SPLASH_SECONDS = 3;

    /** 2 Tuia, 1 Baidu, else GDT. */
    public static int getSplashAdType() {
        return MyApp.appConf.splash_ad_type;
    }

    /** 2 Tuia, else GDT. */
    public static int getFlowAdType() {
        return MyApp.appConf.flow_ad_type;
    }

    /** A plain "广告" placeholder of the given height. */
    static TextView placeholder(Context context, int heightDip) {
        // A plain view; any placeholder can be removed or changed without touching the networks.
        TextView tv = new TextView(context);
        tv.setText("广告");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setBackgroundColor(Color.LTGRAY);
        // Only a minimum height, so with 0 the layout params decide, as for the full-size splash.
        tv.setMinHeight(UIUtils.dip2px(heightDip));
        return tv;
    }

    /**
     * Shows a splash: the placeholder in container (when not null) and skip counting down; ends
     * after SPLASH_SECONDS or on a skip click, calling listener.onAdEnd() once.
     */
    static void showSplash(ViewGroup container, final TextView skip, final SplashActivity.SplashAdEndListener listener) {
        if (container != null) {
            container.addView(placeholder(container.getContext(), 0), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A one-element array lets the lambda set the flag; the skip click and the timer may both
        // fire, but listener hears only the first.
        final boolean[] ended = {false};
        final Runnable end = () -> {
            if (!ended[0]) {
                ended[0] = true;
                listener.onAdEnd();
            }
        };
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(v -> end.run());
        // Shows "跳过 3" at once, "跳过 2" at 1s and "跳过 1" at 2s; the end comes at 3s. These posts
        // still run after a skip.
        for (int i = 0; i < SPLASH_SECONDS; i++) {
            final String text = "跳过 " + (SPLASH_SECONDS - i);
            UIUtils.postTaskDelay(() -> skip.setText(text), i * 1000L);
        }
        UIUtils.postTaskDelay(end, SPLASH_SECONDS * 1000L);
    }

    /**
     * Puts adNum ad rows (News with display_type 6 and a placeholder adView) among the count rows
     * from offset of the adapter's data, spread evenly inside them.
     */
    @SuppressWarnings("unchecked")
    static void insertListAds(Context context, BaseQuickAdapter adapter, int count, int offset, int adNum, int heightDip) {
        List<News> data = adapter.getData();
        // At most one ad per row in the range.
        int n = Math.min(adNum, count);
        // From the last so the earlier positions stay put.
        for (int i = n; i >= 1; i--) {
            News ad = new News();
            ad.display_type = 6;
            ad.adView = placeholder(context, heightDip);
            // Integer division spreads the ads: count 10, adNum 2 puts them at offset + 6, then
            // offset + 3.
            data.add(offset + i * count / (n + 1), ad);
        }
        // Whole-list refresh, since several positions moved.
        adapter.notifyDataSetChanged();
    }
}
