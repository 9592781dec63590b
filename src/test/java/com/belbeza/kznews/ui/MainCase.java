package com.belbeza.kznews.ui;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.model.event.*;
import com.belbeza.kznews.ui.activity.MainActivity;
import com.belbeza.kznews.ui.adapter.NewsListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

/** MainActivity with the server's config; records the refresh events posted meanwhile. */
public abstract class MainCase extends AppCase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    protected final List<Class<?>> events = new ArrayList<>();

    @Subscribe public void on(TabRefreshEvent e) { events.add(e.getClass()); }
    @Subscribe public void on(MyPageRefreshEvent e) { events.add(e.getClass()); }
    @Subscribe public void on(TaskPageRefreshEvent e) { events.add(e.getClass()); }

    protected void start() {
        waitConfig();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    /** Page i of the pager in host (the activity's bottom tabs when host is null). */
    protected Fragment page(Fragment host, int i) {
        ViewPager vp = (ViewPager) (host == null ? main.findViewById(R.id.vp_content) : host.getView().findViewById(R.id.vp_content));
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    protected static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_news);
    }

    /** The list's rows: topic, or AD / HERE for ad and read-up-to-here rows. */
    protected static List<String> rows(Fragment f) {
        List<String> out = new ArrayList<>();
        for (News n : ((NewsListAdapter) list(f).getAdapter()).getData()) {
            out.add(n.display_type == 6 ? "AD" : n.display_type == 5 ? "HERE" : n.topic);
        }
        return out;
    }

    protected static View row(Fragment f, int i) {
        list(f).scrollToPosition(i);
        idleFor(100);
        return list(f).findViewHolderForAdapterPosition(i).itemView;
    }

    /** A drag of dy px on the refresh layout: down at the list's top refreshes, up at its end loads more. */
    protected static void pull(Fragment f, int dy) {
        RecyclerView rv = list(f);
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        idleFor(100);
        View layout = f.getView().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {400, 400 + dy / 2f, 400 + dy, 400 + dy};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }

    /** The retry view when it shows, else null. */
    protected static View retry(Fragment f) {
        ArrayList<View> out = new ArrayList<>();
        f.getView().findViewsWithText(out, "点击重试", View.FIND_VIEWS_WITH_TEXT);
        return out.isEmpty() || !out.get(0).isShown() ? null : out.get(0);
    }
}
