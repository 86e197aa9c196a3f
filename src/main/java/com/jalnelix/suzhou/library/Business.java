/*
 * A single static entry point that passes app startup initialization on to Framework.init with the
 * given context.
 */
package com.jalnelix.suzhou.library;

import android.content.Context;

import com.jalnelix.suzhou.framework.Framework;

public class Business {
    public static void init(Context context){
        Framework.init(context);
    }
}
