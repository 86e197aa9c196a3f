/*
 * Sends debug and error messages to android.util.Log under one fixed tag.
 */
package com.jalnelix.suzhou.framework.utils;

import android.util.Log;

/**
 * Logs under one tag. A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "Kappa";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /**
     * Same as e(String, Throwable) with the arguments swapped, for callers that pass the exception
     * first.
     */
    public static void e(Throwable t, String msg) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
