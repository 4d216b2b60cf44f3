/*
 * Wraps one private SharedPreferences file named "canting" in static typed getters and setters for
 * strings and longs. Every call looks the file up again from the context it is given. The get and
 * put methods are plain aliases, and put picks the string or long form by overload.
 */
package com.sankuai.meituan.canting.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: uuid, userId, token, poiId, the session cookie and a cart kept under
 * its poiId.
 */
public final class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("canting", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and returns only when the write is done, so a read straight
        // afterwards sees the new value; apply would return before writing.
        prefs(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // Written with the same synchronous commit as putString, so string and long writes behave
        // alike.
        prefs(context).edit().putLong(key, value).commit();
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }
}
