/*
 * Stores small values for the app in one private SharedPreferences file, opened through the
 * application context on every call. put writes with apply(). get picks the typed getter from its
 * default value, so the caller must pass a default of the type that was stored.
 */
package com.jalnelix.suzhou.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnelix.suzhou.framework.BaseApplication;

/**
 * One SharedPreferences file on the application context. Values are stored by their class
 * (String, Integer, Boolean, Float, Long; anything else as its toString()); get reads with the
 * type of the default and returns the default when the key is absent.
 */
public class PreferencesUtils {

    private static final String FILE_NAME = "kappa_preferences";

    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, e.g. a Double 1.5, is saved as the string "1.5" and must be read
            // back with a String default.
            editor.putString(key, value.toString());
        }
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        // A default of another type than the stored value makes SharedPreferences throw
        // ClassCastException, e.g. an Integer default for a key saved as a String.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue == null || defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        // Any other default is passed as its toString(), and the result is then a String, not the
        // default's type.
        return sp.getString(key, defaultValue.toString());
    }
}
