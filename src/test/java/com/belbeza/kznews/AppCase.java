package com.belbeza.kznews;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.server.NewsServer;
import com.belbeza.kznews.utils.TdUtils;
import com.google.gson.*;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.*;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server on this machine; every test starts with a fresh
 * server, which the app's start-up config request already reached. Records the EventBus posts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Shared by every test in the run; replaced after each test.
     */
    protected static NewsServer server;
    private static boolean down;
    protected final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first test class starts it; later classes reuse it. Its port is read back after
        // start into SERVER_URL.
        if (server == null) {
            server = new NewsServer(0);
            server.start();
            Constant.SERVER_URL = "http://localhost:" + server.port() + "/";
        }
    }

    /** ButterKnife's click debounce stays off when a test ends before its re-enable post runs. */
    @Before
    public void setUp() throws Exception {
        // The flag is static, so the field is set with a null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // From here on() records every post of the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void freshServer() throws Exception {
        EventBus.getDefault().unregister(this);
        // A server that serverDown() already stopped is not stopped twice.
        if (!down) {
            server.stop();
        }
        down = false;
        // Same port, since SERVER_URL and the running app still point at it.
        server = new NewsServer(server.port());
        server.start();
    }

    /**
     * Subscribing to Object gets every posted event, SubscriberExceptionEvent included.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    protected boolean posted(Class<?> type) {
        return events.stream().anyMatch(type::isInstance);
    }

    /** The classes of the events posted so far, in order. */
    protected List<Class<?>> posted() {
        List<Class<?>> out = new ArrayList<>();
        events.forEach(e -> out.add(e.getClass()));
        return out;
    }

    /** Stops the server, so that calls fail, until the next test. */
    protected static void serverDown() {
        server.stop();
        down = true;
    }

    /** The data of the server's answer to GET path (with its query). */
    protected static JsonElement get(String path) {
        // Reads straight from the server, not through the app; gives null when the answer has no
        // data.
        try (Reader in = new InputStreamReader(new URL(Constant.SERVER_URL + path).openStream(), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the main looper run, with the server's answers arriving, until cond holds. */
    protected static void waitFor(BooleanSupplier cond) {
        // Fails after 15 seconds.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Runs what is queued, including the answers HttpUtils posted from OkHttp threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            // 10ms pauses give the network threads time to deliver.
            LockSupport.parkNanos(10_000_000);
        }
    }

    protected static void idleFor(long millis) {
        // Moves the paused main clock forward, so delayed posts such as the splash countdown run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The server's config has arrived. */
    protected static void waitConfig() {
        // share_content stays null until the config answer is parsed.
        waitFor(() -> MyApp.appConf.share_content != null);
    }

    protected static void login(long id, String nickname) {
        User u = new User();
        u.id = id;
        u.nickname = nickname;
        // updateUser also saves the user, as a real login does.
        TdUtils.updateUser(u);
    }

    /** A tap, then what it queued on the main thread. */
    protected static void tap(View v) {
        v.performClick();
        // Runs what the click posted, so its effects show before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under v (v included) that p accepts, or null. */
    protected static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        // Stops at once on a view that is not a group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Predicate<View> says(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    protected static View withText(View root, String text) {
        return find(root, says(text));
    }

    /** A shown TextView under root has this text. */
    protected static boolean shown(View root, String text) {
        return find(root, says(text).and(View::isShown)) != null;
    }

    /** The CircleDialog showing on a, or null. */
    protected static DialogFragment dialog(FragmentActivity a) {
        // The 10ms let a pending show of the dialog run first.
        idleFor(10);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // isAdded comes first, so getDialog() is only read on an added fragment.
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Fills the dialog's input (unless null), taps "确定". */
    protected static void confirm(FragmentActivity a, String input) {
        // A dialog must be showing, or this throws.
        View root = dialog(a).getView();
        if (input != null) {
            ((EditText) find(root, v -> v instanceof EditText)).setText(input);
        }
        tap(withText(root, "确定"));
    }
}
