/*
 * Sets a drawable's bounds from the origin to its minimum width and height, and returns that same,
 * now mutated, instance.
 */
package com.jalnelix.suzhou.library.utils;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;

public class OpenAndCloseUtils extends AppCompatActivity {


    public static Drawable openAndClose(final Drawable picture) {
        Drawable d = picture;
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }


}
