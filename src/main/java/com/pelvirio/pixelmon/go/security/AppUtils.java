/*
 * Static helpers that keep no state of their own: one tells whether the device has a connected
 * active network, and the other two store and read strings in one private SharedPreferences file,
 * which each call opens again by name.
 */
package com.pelvirio.pixelmon.go.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the one preferences file that LoadActivity writes and the pages read.
 */
public class AppUtils {

    private static final String PREFERENCES = "app_values";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline
        // instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void saveValue(Context context, String key, String value) {
        // apply() writes to disk in the background, but it updates the in-memory preferences at
        // once, so a readString right after already sees the value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public static String readString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
