/*
 * Robolectric tests of the settings screen for logged-in user 1: changing the nickname, refusing
 * an empty one, and logging out.
 */
package com.belbeza.kznews.ui;

import com.belbeza.kznews.*;
import com.belbeza.kznews.model.event.*;
import com.belbeza.kznews.ui.activity.SettingActivity;
import com.belbeza.kznews.utils.PreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.belbeza.kznews.R.id.*;
import static org.junit.Assert.*;

public class SettingActivityTest extends AppCase {

    private static SettingActivity open() {
        login(1, "快讯小明");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void nicknameChangeIsStored() {
        SettingActivity s = open();
        assertEquals("快讯小明", text(s, tv_nick_name));
        tap(s.findViewById(ll_alter_nickname));
        confirm(s, "小明二号");
        assertNull(dialog(s));
        // The label updates once UpdateNicknameEvent is posted. After that the screen, MyApp.user
        // and the server record must all hold the new name.
        waitFor(() -> posted(UpdateNicknameEvent.class));
        assertEquals("小明二号", text(s, tv_nick_name));
        assertEquals("小明二号", MyApp.user.nickname);
        assertEquals("小明二号", get("user?id=1").getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        SettingActivity s = open();
        tap(s.findViewById(ll_alter_nickname));
        confirm(s, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a toast, and the dialog stays open.
        assertNotNull(dialog(s));
    }

    @Test
    public void logoutResetsUser() {
        SettingActivity s = open();
        tap(s.findViewById(ll_exit));
        // Confirms the logout dialog, which takes no text.
        confirm(s, null);
        assertEquals(0, MyApp.user.id);
        // The user saved under KEY_USER must no longer contain the old nickname.
        assertFalse(PreUtils.getString(MyApp.KEY_USER, "").contains("快讯小明"));
        assertTrue(posted(LogoutEvent.class));
        assertTrue(s.isFinishing());
    }
}
