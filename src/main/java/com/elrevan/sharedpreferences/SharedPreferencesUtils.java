/*
 * Wraps one private preferences file that keeps the app's string settings. Each getInstance call
 * builds a fresh wrapper over the Application context, and every read and write goes straight to
 * that one file, so all instances see the same values.
 */
package com.elrevan.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrevan.Application;
import com.elrevan.utils.Constant;

/**
 * String settings of the app (token, username, company_id, server addresses) in one private
 * preferences file.
 */
public class SharedPreferencesUtils {

    private SharedPreferences sharedPreferences;

    private SharedPreferencesUtils(Context context) {
        // MODE_PRIVATE keeps the file readable and writable only by this app.
        sharedPreferences = context.getSharedPreferences(Constant.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Built over the current Application each time; Android caches the preferences file itself.
     */
    public static SharedPreferencesUtils getInstance() {
        return new SharedPreferencesUtils(Application.getInstance());
    }

    /**
     * A missing key gives "", never null.
     */
    public String getStringFromSharedPreferences(String key) {
        return getStringFromSharedPreferences(key, Constant.EMPTY_STRING);
    }

    public String getStringFromSharedPreferences(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * apply updates the in-memory values at once, so a following read on any instance sees the new
     * value, while the disk write finishes in the background.
     */
    public void saveDataString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
