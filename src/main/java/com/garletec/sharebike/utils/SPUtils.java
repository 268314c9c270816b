/*
 * Reads and writes string and long values in one private SharedPreferences file named by NAME.
 */
package com.garletec.sharebike.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences.
 */
public class SPUtils {

    private static final String NAME = "sharebike";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(Context context, String key) {
        // A missing key gives an empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static long getSharedlongData(Context context, String key) {
        // A missing key gives 0.
        return sp(context).getLong(key, 0);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
