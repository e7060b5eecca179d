/*
 * Static getters and setters over one shared preferences file; every call reopens it from the
 * application context, so nothing is cached in this class.
 */
package com.ralneza.silotv.Managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralneza.silotv.core.SiloApplication;

/**
 * The stored session (login flag, user, cached replies) in one private preferences file of the
 * application context.
 */
public class SharedPreferencesManager {

    private static final String PREFERENCES_NAME = "SiloPreferences";

    private static SharedPreferences preferences() {
        return SiloApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getUserID(String key) {
        // 0 when the key was never stored, which is also the case after clearSession.
        return preferences().getInt(key, 0);
    }

    public static void setUserID(String key, int userId) {
        // apply() writes to disk in the background; the next get sees the new value at once.
        preferences().edit().putInt(key, userId).apply();
    }

    public static boolean isLogin(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setLogin(String key, boolean isLogin) {
        preferences().edit().putBoolean(key, isLogin).apply();
    }

    /**
     * Gives "" for a key that was never set.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getOffLineData(String key) {
        // Offline copies share the same store and key space as getString, so a key used by both
        // reads the same value.
        return getString(key);
    }

    public static void setOffLineData(String key, String value) {
        setString(key, value);
    }

    public static void clearSession() {
        // Removes every key, the login flag and user id included.
        preferences().edit().clear().apply();
    }
}
