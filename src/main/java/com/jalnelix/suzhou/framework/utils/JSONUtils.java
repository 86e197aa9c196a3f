/*
 * Wraps one shared Gson instance for turning objects into JSON and back.
 */
package com.jalnelix.suzhou.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions. toJson(null) gives "null"; parse errors are thrown to the caller.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Takes a Type, such as one from a Gson TypeToken, for generic targets like List<T> that a
     * Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
