/*
 * Checks that the support screen shows the contact numbers it loads, and that tapping each row
 * copies its number and shows a toast.
 */
package com.belbeza.kznews.ui;

import android.content.*;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.activity.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SupportActivityTest extends AppCase {
    private SupportActivity support;

    private String copied(int row) {
        tap(support.findViewById(row));
        ClipboardManager cm = (ClipboardManager) support.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives the clipboard's first item and the latest toast text, joined by a space.
        return cm.getPrimaryClip().getItemAt(0).getText() + " " + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsContactsAndCopiesThem() {
        support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        waitFor(() -> text(support, R.id.tv_wechat_number).equals("kznews_help"));
        assertEquals("10001", text(support, R.id.tv_qq_number));
        assertEquals("20002", text(support, R.id.tv_qq_group_number));
        assertEquals("kznews_help 复制微信号成功", copied(R.id.rl_wechat));
        // Both QQ rows are expected to report that no QQ client was found and that the number was
        // copied instead.
        assertEquals("10001 没有检测到QQ客户端，已复制QQ号", copied(R.id.rl_qq));
        assertEquals("20002 没有检测到QQ客户端，已复制QQ群号", copied(R.id.rl_qq_group));
    }
}
