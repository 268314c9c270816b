/*
 * Wraps android.util.Log under one tag and drops each message while the static switch is off.
 */
package com.garletec.sharebike.utils;

import android.util.Log;

/**
 * Log switch: nothing is logged until logInit(true).
 */
public class LogUtils {

    private static final String TAG = "sharebike";
    /**
     * Starts false, so any call made before logInit logs nothing.
     */
    private static boolean sEnabled;

    public static void logInit(boolean enabled) {
        sEnabled = enabled;
    }

    public static void logd(String message) {
        if (sEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void loge(String message) {
        if (sEnabled) {
            Log.e(TAG, message);
        }
    }
}
