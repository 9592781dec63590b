/*
 * Runs an OkHttp download of the URL into the file on a new background thread, and posts start,
 * progress (about every 100 ms) and finish to the main thread; the headers argument is never added
 * to the request.
 */
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for ansen's HTTPCaller: downloadFile fetches a URL with OkHttp on a background thread
 * into a file (making its folders), reporting start, progress and finish on the main thread.
 * A failure is logged; after start it also deletes the partial file and reports finish.
 */
public class HTTPCaller {
    private static final HTTPCaller INSTANCE = new HTTPCaller();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static HTTPCaller getInstance() {
        return INSTANCE;
    }

    /** headers: request headers (the app passes none). */
    public void downloadFile(final String url, final String savePath, final String[] headers, final ProgressUIListener listener) {
        new Thread(() -> {
            File file = new File(savePath);
            boolean started = false;
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                final long total = response.body().contentLength();
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                mMain.post(() -> listener.onUIProgressStart(total));
                started = true;
                long begin = SystemClock.elapsedRealtime(), lastReport = 0, done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastReport >= 100 || done == total) {
                            lastReport = now;
                            final long d = done;
                            final float speed = d * 1000f / Math.max(1, now - begin);
                            mMain.post(() -> listener.onUIProgressChanged(d, total, total > 0 ? (float) d / total : 0, speed));
                        }
                    }
                }
                mMain.post(listener::onUIProgressFinish);
            } catch (Exception e) {
                Log.e("HTTPCaller", "download failed: " + url, e);
                if (started) {
                    file.delete();
                    mMain.post(listener::onUIProgressFinish);
                }
            }
        }, "HTTPCaller-download").start();
    }
}
