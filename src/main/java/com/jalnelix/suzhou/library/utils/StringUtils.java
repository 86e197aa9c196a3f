/*
 * Turns any object into text with String.valueOf, so null becomes the four-letter string "null".
 */
package com.jalnelix.suzhou.library.utils;

public class StringUtils {

    public static String toString(Object string) {

        return String.valueOf(string);

    }


}
