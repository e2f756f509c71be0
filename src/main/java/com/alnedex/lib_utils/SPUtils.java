/*
 * Opens one named preferences file in private mode at construction and routes all typed reads and
 * writes through it. Writes use apply, and each getter falls back to null, -1 or a caller-supplied
 * default when the key is absent.
 */
package com.alnedex.lib_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装。
 */
public class SPUtils {
    /**
     * Assigned once in the constructor; every put and get uses this same instance.
     */
    private SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply changes the in-memory values immediately and writes to disk in the background, so
        // a read right after a put already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 不存在时返回 null。
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * 不存在时返回 -1。
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        // A key stored with a different type, such as a String, makes the platform getter throw
        // ClassCastException rather than return the default.
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
