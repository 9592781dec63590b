package com.belbeza.kznews.utils;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.model.entity.User;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Random;

/**
 * Chance, login state, the saved user and money format.
 */
public class TdUtils {
    private static final Random RANDOM = new Random();

    /** True with the given percent probability (0..100). */
    public static boolean chance(int percent) {
        // nextInt(100) gives 0..99, so 0 or less is never true and 100 or more always is.
        return RANDOM.nextInt(100) < percent;
    }

    public static boolean isLogin() {
        // Logged in only while the id is positive.
        return MyApp.user.id > 0;
    }

    /** Sets and saves the current user; an empty User logs out. */
    public static void updateUser(User user) {
        MyApp.user = user;
        // Saved as JSON under KEY_USER, so the user is still there on the next start.
        PreUtils.putString(MyApp.KEY_USER, new Gson().toJson(user));
    }

    /** 1.5 -> "1.50" */
    public static String roundMoney(double money) {
        // Locale.US keeps the dot as decimal mark whatever the device language.
        return String.format(Locale.US, "%.2f", money);
    }
}
