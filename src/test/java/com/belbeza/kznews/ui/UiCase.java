package com.belbeza.kznews.ui;

import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.ui.activity.MainActivity;
import com.belbeza.kznews.utils.TdUtils;
import com.google.gson.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.*;
import java.util.function.Predicate;

/** EventBus posts seen, taps, dialogs, the server's users. */
public abstract class UiCase extends AppCase {
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void listen() throws Exception {
        EventBus.getDefault().register(this);
    }

    @After
    public void unlisten() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    protected boolean posted(Class<?> type) {
        return events.stream().anyMatch(type::isInstance);
    }

    protected static void login(long id, String nickname) {
        User u = new User();
        u.id = id;
        u.nickname = nickname;
        TdUtils.updateUser(u);
    }

    protected static MainActivity myTab() {
        waitConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        idleFor(100);
        return main;
    }

    protected static void tap(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
        idleFor(10);
    }

    protected static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static DialogFragment dialog(FragmentActivity a) {
        idleFor(10);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Fills the dialog's input (unless null), taps "确定". */
    protected static void confirm(FragmentActivity a, String input) {
        View root = dialog(a).getView();
        if (input != null) {
            ((EditText) find(root, v -> v instanceof EditText)).setText(input);
        }
        withText(root, "确定").performClick();
        idleFor(10);
    }

    protected static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static JsonObject serverUser(long id) throws Exception {
        URL url = new URL(Constant.SERVER_URL + "user?id=" + id);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }
}
