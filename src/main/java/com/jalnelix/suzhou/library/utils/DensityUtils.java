/*
 * Converts density-independent pixels to device pixels using the current display metrics.
 */
package com.jalnelix.suzhou.library.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to px by the display density, rounded, e.g. 80dp at density 2.0 gives 160px.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer, e.g. 1.3dp
        // at density 1.5 is 1.95, giving 2.
        return (int) (dp * density + 0.5f);
    }
}
