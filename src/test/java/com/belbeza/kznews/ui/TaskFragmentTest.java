/*
 * Robolectric tests of the task list on the My tab: listing the tasks, a pending task leading to
 * the home page, a confirmed task shown as done, and no list at all when bounty is off.
 */
package com.belbeza.kznews.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.model.event.*;
import com.belbeza.kznews.presenter.CommonPresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static com.belbeza.kznews.R.id.*;
import static org.junit.Assert.*;

public class TaskFragmentTest extends MainCase {

    private static String cell(RecyclerView rv, int row, int id) {
        // Reads a text view from the row-th child the list currently shows.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tasksListedAndConfirmed() {
        login(1, "快讯小明");
        myTab();
        RecyclerView rv = (RecyclerView) main.findViewById(rv_task);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("分享新闻", cell(rv, 1, tv_task_title));
        assertEquals("+20赏金", cell(rv, 1, tv_task_bounty));
        assertEquals("去完成", cell(rv, 1, tv_task_state));
        rv.getChildAt(1).performClick();
        idleFor(10);
        // A pending task is expected to lead to page 0, both through the posted event and in the
        // pager.
        assertTrue(events.stream().anyMatch(e -> e instanceof SelectFragmentEvent && ((SelectFragmentEvent) e).pageNum == 0));
        assertEquals(0, ((ViewPager) main.findViewById(vp_content)).getCurrentItem());

        // Confirms task 2 directly through the presenter. Row 1 is expected to be that task.
        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, 2);
        waitFor(() -> text(main, tv_today_bountys).equals("50"));  // 30 + 20
        // The task list reloads on this event, so row 1 turns to done only after it is posted.
        EventBus.getDefault().post(new TaskPageRefreshEvent());
        waitFor(() -> cell(rv, 1, tv_task_state).equals("已完成"));
        // Cleared so that the check below sees only what the second tap posts.
        events.clear();
        rv.getChildAt(1).performClick();
        idleFor(10);
        assertFalse(posted(SelectFragmentEvent.class));
    }

    @Test
    public void noTasksWithoutBounty() {
        waitConfig();
        MyApp.appConf.enable_bounty = 0;
        login(1, "快讯小明");
        myTab();
        assertNull(main.findViewById(rv_task));
        assertEquals(View.GONE, main.findViewById(ll_user_info).getVisibility());
    }
}
