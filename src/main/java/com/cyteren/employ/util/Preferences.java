/*
 * Stores and reads values in one private SharedPreferences file, picking the typed accessor from
 * the runtime type of the value or of the default. Integer, String and Boolean are stored
 * natively, while anything else is written as Gson JSON and read back by passing its Class as the
 * default.
 */
package com.cyteren.employ.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyteren.employ.ui.base.App;

import java.lang.reflect.Type;

public class Preferences {

    private static String prefsName = "com.cyteren.employ.sp";

    public static void put(String key, Object value) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // other
            String json = new Gson().toJson(value);
            editor.putString(key, json);
        }
        // apply() writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sharedPreferences =
                App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Object object = null;
        if (defaultValue instanceof Integer) {
            object = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof String) {
            object = sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            object = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else  if (defaultValue instanceof Class) {
            try {
                String json = sharedPreferences.getString(key, null);
                Gson gson = new Gson();
                object = gson.fromJson(json, (Type) defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
