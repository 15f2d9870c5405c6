/*
 * Reads the app's settings from one private SharedPreferences file. Each getter opens the file by
 * name and falls back to a default when the key was never written. Code that changes a setting
 * writes through preferences(), as the launch test does with KEY_API_ADDRESS before the invite
 * page reads it.
 */
package com.dtk.lib_base.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences. */
public class AppConfig {

    public static final String PREFERENCES = "app_config";
    /** Whether the invite poster is shared (true) or saved to the pictures (false, the default). */
    public static final String KEY_SHARE_ENABLED = "share_enabled";
    /** Address of the invite poster data on the API server. */
    public static final String KEY_API_ADDRESS = "api_address";
    public static final String DEFAULT_API_ADDRESS = "http://localhost:8765/invite/poster";

    /**
     * MODE_PRIVATE keeps the file readable only by this app, and every caller gets the same file
     * by its name.
     */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isShareEnabled(Context context) {
        return preferences(context).getBoolean(KEY_SHARE_ENABLED, false);
    }

    public static String getApiAddress(Context context) {
        return preferences(context).getString(KEY_API_ADDRESS, DEFAULT_API_ADDRESS);
    }
}
