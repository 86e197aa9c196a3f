/*
 * Shows short or long toasts using the application context, so callers need no Activity. Each call
 * makes a new toast.
 */
package com.jalnelix.suzhou.library.utils;

import android.widget.Toast;

import com.jalnelix.suzhou.framework.BaseApplication;

public class ToastUtils {

    public static void showShort(final String text) {

        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(final String text) {

        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
