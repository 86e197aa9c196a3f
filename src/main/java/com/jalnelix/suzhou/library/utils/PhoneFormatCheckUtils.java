/*
 * Validates phone strings with one precompiled pattern shared by all calls.
 */
package com.jalnelix.suzhou.library.utils;

import java.util.regex.Pattern;

public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland-China mobile number: 11 digits starting with 13 to 19. Null is not legal.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // matches() requires the whole string to match, so spaces, dashes or a country prefix make
        // the check fail.
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
