package com.belbeza.kznews;

import android.os.Looper;

import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.server.NewsServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server on this machine; every test starts with a fresh
 * server, which the app's start-up config request already reached.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static NewsServer server;
    private static boolean down;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new NewsServer(0);
            server.start();
            Constant.SERVER_URL = "http://localhost:" + server.port() + "/";
        }
    }

    /** ButterKnife's click debounce stays off when a test ends before its re-enable post runs. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void freshServer() throws Exception {
        if (!down) {
            server.stop();
        }
        down = false;
        server = new NewsServer(server.port());
        server.start();
    }

    /** Stops the server, so that calls fail, until the next test. */
    protected static void serverDown() {
        server.stop();
        down = true;
    }

    /** Lets the main looper run, with the server's answers arriving, until cond holds. */
    protected static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The server's config has arrived. */
    protected static void waitConfig() {
        waitFor(() -> MyApp.appConf.share_content != null);
    }
}
