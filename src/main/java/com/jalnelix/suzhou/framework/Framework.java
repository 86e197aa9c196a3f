/*
 * Exposes a static init hook whose body is empty, so calling it has no effect.
 */
package com.jalnelix.suzhou.framework;

import android.content.Context;

public class Framework {
    public static void init(Context context) {
    }
}
