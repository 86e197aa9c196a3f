/*
 * Declares a utility class that has no members.
 */
package com.jalnelix.suzhou.library.utils;

public class IntentUtils {
}
