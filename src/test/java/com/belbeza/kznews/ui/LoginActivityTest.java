/*
 * Checks that LoginActivity refuses a blank phone with a toast and no request, then logs in with a
 * real number. After login it checks that the activity finishes and the user is set and saved to
 * preferences, and that a LoginEvent is posted.
 */
package com.belbeza.kznews.ui;

import android.widget.EditText;

import com.belbeza.kznews.*;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.model.event.LoginEvent;
import com.belbeza.kznews.ui.activity.LoginActivity;
import com.belbeza.kznews.utils.PreUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class LoginActivityTest extends AppCase {

    private static void submit(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void blankPhoneIsRefusedWithoutRequestThenPhoneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only spaces counts as blank.
        submit(login, "  ");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        submit(login, "13800000002");
        waitFor(login::isFinishing);
        assertEquals(1, server.calls("POST login"));  // the blank phone's request would have come first
        // The one toast is the blank-phone warning; the successful login adds none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("读报小红", MyApp.user.nickname);
        // Reads the saved user JSON back, with "{}" as the fallback, to check it was persisted.
        assertEquals(2, new Gson().fromJson(PreUtils.getString(MyApp.KEY_USER, "{}"), User.class).id);
        assertTrue(posted(LoginEvent.class));
    }
}
