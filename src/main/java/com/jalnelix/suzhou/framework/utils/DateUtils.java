/*
 * Formats Unix timestamps given in seconds as text, using the device's default locale and time
 * zone.
 */
package com.jalnelix.suzhou.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a PHP (Unix) time, given in seconds, with the pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String formatPhpTime(String pattern, long time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Seconds times 1000 gives the milliseconds Date expects, e.g. 60 becomes 60000 ms, one
        // minute after the epoch.
        return format.format(new Date(time * 1000));
    }
}
