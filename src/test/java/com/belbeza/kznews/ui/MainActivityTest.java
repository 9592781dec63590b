/*
 * Drives MainActivity's bottom bar and its home and video pages against the test server. It checks
 * that re-tapping the selected tab posts refresh events while tapping another tab switches the
 * page, and that the home and video pages load their channels. It also checks the red-packet count
 * and that a failed channel load offers a retry that sends the request again.
 */
package com.belbeza.kznews.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.model.event.*;
import com.belbeza.kznews.ui.fragment.*;
import com.belbeza.kznews.ui.widget.colortab.TdColorTrackTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.*;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.*;

public class MainActivityTest extends MainCase {

    @Test
    public void reselectedTabPostsRefreshAndSelectEventSwitchesPage() {
        start();
        assertTrue(page(null, 0) instanceof HomeFragment && page(null, 1) instanceof VideoFragment
                && page(null, 2) instanceof MyFragment);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp_content);
        // Tab 0 is already selected, so this tap posts a TabRefreshEvent; tapping tab 1 then only
        // switches the page.
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        // Re-tapping tab 1 posts the second TabRefreshEvent; tapping tab 2 then switches the page,
        // and re-tapping it posts MyPageRefreshEvent and then TaskPageRefreshEvent.
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();
        assertEquals(2, vp.getCurrentItem());
        bar.getChildAt(2).performClick();
        assertEquals(Arrays.asList(TabRefreshEvent.class, TabRefreshEvent.class, MyPageRefreshEvent.class,
                TaskPageRefreshEvent.class), posted());

        EventBus.getDefault().post(new SelectFragmentEvent(1));
        assertEquals(1, vp.getCurrentItem());
        assertTrue(bar.getChildAt(1).isSelected());
    }

    @Test
    public void homeShowsNewsChannels() {
        start();
        assertEquals(Arrays.asList("推荐", "社会", "段子"), tabs(page(null, 0)));
        idleFor(100);
        // The changes +1, +1, -1 leave a count of 1.
        for (int change : new int[]{1, 1, -1}) {
            EventBus.getDefault().post(new UpdateRedbagNumEvent(change));
        }
        assertEquals("1", redbagText(page(null, 0)));
        // An exception in a subscriber would show up as a SubscriberExceptionEvent in the recorded
        // posts.
        assertFalse(posted(SubscriberExceptionEvent.class));
    }

    private static String redbagText(Fragment home) {
        try {
            // The box field is private, so reflection reads its text.
            Field view = TdColorTrackTabLayout.class.getDeclaredField("mRedbagView");
            view.setAccessible(true);
            return ((TextView) view.get(home.getView().findViewById(R.id.tab_channel))).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeRetryRequestsTheChannelsAgain() {
        // The config must arrive before the server goes down, since start waits for it.
        waitConfig();
        serverDown();
        start();
        Fragment home = page(null, 0);
        waitFor(() -> retry(home) != null);
        retry(home).performClick();
        // The retry view hides as soon as it is tapped and shows again when the repeated request
        // fails.
        assertNull(retry(home));
        waitFor(() -> retry(home) != null);
    }

    @Test
    public void videoTabShowsVideoChannelsWithPlayers() {
        start();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        Fragment video = page(null, 1);
        assertEquals(Arrays.asList("搞笑", "音乐"), tabs(video));
        Fragment first = page(video, 0);
        waitFor(() -> rows(first).size() > 0);
        // Video rows carry a JZVideoPlayerStandard player.
        assertTrue(row(first, 0).findViewById(R.id.video_player) instanceof JZVideoPlayerStandard);
    }
}
