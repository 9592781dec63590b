/*
 * Robolectric tests of the My tab for a logged-out user, logged-in user 1 and invited user 2, all
 * run on the main activity. Each test logs in or not, opens the tab, taps its entries and checks
 * the labels, the activity started next, the toasts and whether the invite code dialog is open.
 * The invite code test also reads user 1 back from the server, so it checks both MyApp.user and
 * the stored record.
 */
package com.belbeza.kznews.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belbeza.kznews.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends MainCase {

    /**
     * Takes the next activity the application started and asserts its class. The returned intent
     * lets a caller build that activity. If nothing was started, i is null and the call fails with
     * a NullPointerException.
     */
    private static Intent opened(Class<?> activity) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void loggedOutOffersLogin() {
        myTab();
        assertEquals("点击登录", text(main, tv_my_name));
        // Each tap uses up one started intent, so the loop checks separately that each of the
        // three entries sends a logged-out user to login.
        for (int id : new int[]{tv_my_name, iv_avatar, ll_user_entry_write_invite_code}) {
            tap(main.findViewById(id));
            opened(LoginActivity.class);
        }
        assertNull(dialog(main));
    }

    @Test
    public void loggedInShowsServerUserAndFriends() {
        login(1, "快讯小明");
        myTab();
        // The friend count arrives from the server. Waiting for it first means the fields compared
        // below have been filled.
        waitFor(() -> text(main, tv_my_friend).equals("1"));
        assertEquals("快讯小明", text(main, tv_my_name));
        assertEquals("30", text(main, tv_today_bountys));
        assertEquals("0.30", text(main, tv_total_money));
        assertEquals("20", text(main, tv_friend_bountys));
        tap(main.findViewById(ll_today_bountys));
        opened(IncomeActivity.class);
        tap(main.findViewById(ll_my_friend));
        FriendActivity fa = Robolectric.buildActivity(FriendActivity.class, opened(FriendActivity.class)).setup().get();
        RecyclerView rv = (RecyclerView) fa.findViewById(rv_friend);
        waitFor(() -> rv.getChildCount() == 1);
        assertNotNull(withText(rv, "读报小红"));
    }

    @Test
    public void invitedUserWithoutInvitees() {
        login(2, "读报小红");
        myTab();
        waitFor(() -> "1".equals(MyApp.user.parent_code));
        tap(main.findViewById(ll_my_friend));
        Intent invite = opened(InviteDescActivity.class);
        assertEquals("我的邀请码：2", text(Robolectric.buildActivity(InviteDescActivity.class, invite).setup().get(), tv_invite_code));
        tap(main.findViewById(ll_user_entry_write_invite_code));
        assertEquals("您已经填写了邀请码：1", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(main));
    }

    @Test
    public void inviteCodeRules() {
        login(1, "快讯小明");
        myTab();
        tap(main.findViewById(ll_user_entry_write_invite_code));
        confirm(main, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        for (String code : new String[]{"1", "99"}) {  // own id, unknown id
            // Clearing the last toast keeps the wait below from matching the toast left by the
            // previous code.
            ShadowToast.reset();
            confirm(main, code);
            waitFor(() -> "填写邀请码失败，请检查邀请码是否正确 :(".equals(ShadowToast.getTextOfLatestToast()));
            assertNotNull(dialog(main));
        }
        // Both refused codes leave parent_code unset. Code 2 then succeeds, and user 2's own
        // parent, 1, becomes user 1's grandparent.
        assertNull(MyApp.user.parent_code);
        confirm(main, "2");
        waitFor(() -> "填写邀请码成功 :)".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(main));
        assertEquals("2", MyApp.user.parent_code);
        assertEquals("1", MyApp.user.grand_parent_code);
        assertEquals("2", get("user?id=1").getAsJsonObject().get("parent_code").getAsString());
    }
}
