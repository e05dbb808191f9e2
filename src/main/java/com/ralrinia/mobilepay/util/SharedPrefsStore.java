/*
 * Reads and writes strings in the private UserInfo preferences file. Keys are lowercased on both
 * paths, so Token and token name one entry. A missing key reads as empty. A write with a null or
 * empty key is skipped, and a null value is stored as the text null through String.valueOf.
 */
package com.ralrinia.mobilepay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class SharedPrefsStore {

    public static String getSharedString(final Context context, String key) {
        final SharedPreferences preferences = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        String value = "";
        if (preferences.contains(key.toLowerCase()))
            value = preferences.getString(key.toLowerCase(), "");
        return value;
    }

    public static void putSharedString(final Context context, String key, String value) {
        if (key == null || "".equals(key))
            return;
        final SharedPreferences preferences = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        try {
            preferences.edit().putString(key.toLowerCase(), String.valueOf(value)).commit();
        } catch (final Exception e) {
            Log.i("SharePreStore", "save " + key + ": " + e.getMessage());
            e.printStackTrace();
        }
    }

}
