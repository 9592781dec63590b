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

public class LoginActivityTest extends UiCase {

    private static LoginActivity submit(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void phoneLogsInAndSavesUser() {
        LoginActivity login = submit("13800000002");
        waitFor(login::isFinishing);
        assertEquals("读报小红", MyApp.user.nickname);
        assertEquals(2, new Gson().fromJson(PreUtils.getString(MyApp.KEY_USER, "{}"), User.class).id);
        assertTrue(posted(LoginEvent.class));
    }

    @Test
    public void blankPhoneIsRefusedWithoutRequest() throws Exception {
        LoginActivity login = submit("  ");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);  // a request sent would have answered "登录失败：..." by now
        idleFor(10);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }
}
