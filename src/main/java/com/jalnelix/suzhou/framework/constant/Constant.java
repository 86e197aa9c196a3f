/*
 * Holds fixed runtime strings; AppCenter reports RuntimeVersion as the runtime version.
 */
package com.jalnelix.suzhou.framework.constant;

public class Constant {
    public static final String RuntimeCode = "KappaHome";
    public static final String RuntimeVersion = "1.0";
}
