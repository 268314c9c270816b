/*
 * Shows short or long toasts through the application context, so callers need no Activity, but
 * App.getAppContext must be ready first.
 */
package com.garletec.sharebike.utils;

import android.widget.Toast;

import com.garletec.sharebike.App;

public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
