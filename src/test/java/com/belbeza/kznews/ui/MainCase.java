package com.belbeza.kznews.ui;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.ui.activity.MainActivity;
import com.belbeza.kznews.ui.adapter.NewsListAdapter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

/** MainActivity with the server's config, its pages, channel tabs and news lists. */
public abstract class MainCase extends AppCase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    protected void start() {
        // MainActivity is built only once the config is in.
        waitConfig();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Starts on the "my" tab. */
    protected void myTab() {
        start();
        tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2));
    }

    @After
    public void close() {
        if (controller != null) {
            // Subclass @After methods run before AppCase's, so the activity is gone before the
            // server restarts.
            controller.pause().stop().destroy();
        }
    }

    /** Page i of the pager in host (the activity's bottom tabs when host is null). */
    protected Fragment page(Fragment host, int i) {
        ViewPager vp = (ViewPager) (host == null ? main.findViewById(R.id.vp_content) : host.getView().findViewById(R.id.vp_content));
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    /** The channel names host's tab layout shows, once they arrived. */
    protected static List<CharSequence> tabs(Fragment host) {
        TabLayout tabs = host.getView().findViewById(R.id.tab_channel);
        // The channels come from the server, so this waits for the first tab.
        waitFor(() -> tabs.getTabCount() > 0);
        List<CharSequence> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText());
        }
        return names;
    }

    protected static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_news);
    }

    /** The list's rows: topic, or AD / HERE for ad and read-up-to-here rows. */
    protected static List<String> rows(Fragment f) {
        List<String> out = new ArrayList<>();
        for (News n : ((NewsListAdapter) list(f).getAdapter()).getData()) {
            // display_type 6 rows are the ads AdManager inserts; 5 marks the read-up-to-here row.
            out.add(n.display_type == 6 ? "AD" : n.display_type == 5 ? "HERE" : n.topic);
        }
        return out;
    }

    protected static View row(Fragment f, int i) {
        // Scrolls first so the row has a bound holder; idleFor lets the layout run.
        list(f).scrollToPosition(i);
        idleFor(100);
        return list(f).findViewHolderForAdapterPosition(i).itemView;
    }

    /** A drag of dy px on the refresh layout: down at the list's top refreshes, up at its end loads more. */
    protected static void pull(Fragment f, int dy) {
        RecyclerView rv = list(f);
        // A refresh drag starts at the top, a load-more drag at the end.
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        idleFor(100);
        View layout = f.getView().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // From y 400 in two equal steps: dy 300 gives 400, 550, 700, 700.
        float[] ys = {400, 400 + dy / 2f, 400 + dy, 400 + dy};
        for (int i = 0; i < 4; i++) {
            // Events 20ms apart at a fixed x of 100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }

    /** The retry view when it shows, else null. */
    protected static View retry(Fragment f) {
        // Only a shown view counts, so a hidden retry gives null.
        return find(f.getView(), v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains("点击重试"));
    }
}
