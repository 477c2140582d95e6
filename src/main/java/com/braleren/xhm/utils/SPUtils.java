/*
 * Writes and reads values in one private SharedPreferences file. The typed editor method or getter
 * is chosen from the runtime type of the value, or of the default. A value stored under one type
 * and read with a default of another type falls back to that default.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings (store id, read flags ...) in one SharedPreferences file. get returns a value of
 * the default's type.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    /**
     * String, Integer, Boolean, Float and Long keep their type. Anything else, such as a Double
     * 1.5, is stored as its toString, "1.5". Null is stored as a null string.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default's type picks the getter. After put(key, 5), get(key, "") throws
     * ClassCastException inside getString and returns "". A null default, or one of any other
     * type, is returned without reading the file.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
        return defaultObject;
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
