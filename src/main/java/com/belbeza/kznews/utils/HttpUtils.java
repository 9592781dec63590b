/*
 * Sends GET and POST requests to Constant.SERVER_URL through one shared OkHttp client and decodes
 * the answers with Gson. get and post build the URL from a path and name/value pairs, and send
 * enqueues the call. The OkHttp callback unwraps the reply envelope, parses its data field into
 * the requested Type, and posts onSuccess or onError to the main thread through UIUtils. callback
 * builds a HttpCallback from two lambdas, and listOf gives a List type for the data.
 */
package com.belbeza.kznews.utils;

import com.belbeza.kznews.model.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the server (Constant.SERVER_URL). Every answer is {"code":0,"msg":"...","data":...}; the
 * callback gets data, or msg when code != 0 or the call fails, on the main thread.
 */
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface HttpCallback<T> {
        void onSuccess(T data);

        void onError(String msg);
    }

    /** One half of a callback, so callers can pass two lambdas or method references. */
    public interface Action<T> {
        void run(T t);
    }

    public static <T> HttpCallback<T> callback(final Action<T> success, final Action<String> error) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                success.run(data);
            }

            @Override
            public void onError(String msg) {
                error.run(msg);
            }
        };
    }

    /**
     * Example: listOf(News.class) gives List<News>, so Gson builds News items rather than maps.
     */
    public static Type listOf(Class<?> itemClass) {
        return TypeToken.getParameterized(List.class, itemClass).getType();
    }

    /** keyValues: query parameters as name, value, name, value... */
    public static <T> void get(String path, Type type, HttpCallback<T> cb, Object... keyValues) {
        send(new Request.Builder().url(url(path, keyValues)).build(), type, cb);
    }

    public static <T> void post(String path, Object jsonBody, Type type, HttpCallback<T> cb, Object... keyValues) {
        // A null body is sent as an empty string, still with the JSON content type.
        RequestBody body = RequestBody.create(JSON, jsonBody == null ? "" : GSON.toJson(jsonBody));
        send(new Request.Builder().url(url(path, keyValues)).post(body).build(), type, cb);
    }

    private static HttpUrl url(String path, Object... keyValues) {
        // addPathSegments splits on slashes, so "news/list" appends two segments to the server
        // base.
        HttpUrl.Builder builder = HttpUrl.get(Constant.SERVER_URL).newBuilder().addPathSegments(path);
        // i + 1 < length drops an odd trailing name: ("page", 2, "size") adds only page=2.
        // String.valueOf turns a null value into "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.addQueryParameter(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return builder.build();
    }

    private static <T> void send(Request request, final Type type, final HttpCallback<T> cb) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so a zero-delay post moves the callback to
                // the main thread.
                UIUtils.postTaskDelay(() -> cb.onError(e.toString()), 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String error;
                try {
                    JsonObject body = GSON.fromJson(response.body().string(), JsonObject.class);
                    // Both checks must pass: an HTTP 500 whose body has code 0 still goes to
                    // onError.
                    if (response.isSuccessful() && body.get("code").getAsInt() == 0) {
                        T data = GSON.fromJson(body.get("data"), type);
                        UIUtils.postTaskDelay(() -> cb.onSuccess(data), 0);
                        return;
                    }
                    error = body.has("msg") ? body.get("msg").getAsString() : "HTTP " + response.code();
                } catch (Exception e) {
                    // A body that is not JSON, lacks code, or has data that cannot become type
                    // ends up here.
                    error = "HTTP " + response.code() + " " + e;
                } finally {
                    // Runs on the success return too, so every response body is closed.
                    response.close();
                }
                // The lambda needs an effectively final copy of error.
                final String msg = error;
                UIUtils.postTaskDelay(() -> cb.onError(msg), 0);
            }
        });
    }
}
