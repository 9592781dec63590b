package com.belbeza.kznews;

import android.app.Application;
import android.content.Context;

import com.belbeza.kznews.model.entity.AppConf;
import com.belbeza.kznews.model.entity.User;
import com.belbeza.kznews.utils.HttpUtils;
import com.belbeza.kznews.utils.PreUtils;
import com.google.gson.Gson;

/**
 * The application: holds the app settings and the logged-in user, both never null.
 */
public class MyApp extends Application {
    /** Preference keys of the saved settings and user (Gson JSON). */
    public static final String KEY_APP_CONF = "app_conf";
    public static final String KEY_USER = "user";

    /**
     * Assigned twice at startup: from the saved copy in onCreate, then again when the server's
     * config arrives.
     */
    public static AppConf appConf = new AppConf();
    /** An empty User (id 0) when nobody is logged in. */
    public static User user = new User();
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext() is not null for any code that runs from here
        // on.
        sContext = this;
        final Gson gson = new Gson();
        // The copy saved by the last launch, field defaults the first time.
        appConf = gson.fromJson(PreUtils.getString(KEY_APP_CONF, "{}"), AppConf.class);
        // With no saved user, "{}" parses to a User whose fields are all defaults, so its id is 0,
        // meaning logged out.
        user = gson.fromJson(PreUtils.getString(KEY_USER, "{}"), User.class);
        // Refreshed from the server; kept for the next launch.
        HttpUtils.get("config", AppConf.class, HttpUtils.<AppConf>callback(data -> {
            // Only a successful download replaces the settings; on failure the copy parsed above
            // stays in use.
            appConf = data;
            PreUtils.putString(KEY_APP_CONF, gson.toJson(data));
        }, msg -> { }));
    }
}
