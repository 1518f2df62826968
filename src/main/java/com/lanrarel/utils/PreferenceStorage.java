/*
 * Wraps one private shared-preferences file that holds the app's string and boolean settings under
 * fixed keys. Each instance opens the same file by name, so values written through one instance
 * are read through any other, and the tests rely on this. A missing string reads as empty and a
 * missing boolean as false. Writes use apply.
 */
package com.lanrarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStorage {

    public static final String KEY_REST_MENU_SCREEN_TYPE = "rest_menu_screen_type";
    public static final String KEY_IS_REST_DINEIN = "is_rest_dinein";
    public static final String KEY_SELECTED_MERCHANTID = "selected_merchant_id";
    public static final String KEY_SELECTED_DELIVERY_TIME = "selected_delivery_time";
    public static final String KEY_TABLE_NUMBER = "table_number";

    private final SharedPreferences preferences;

    public PreferenceStorage(Context context) {
        preferences = context.getSharedPreferences("lanrarel_preferences", Context.MODE_PRIVATE);
    }

    public String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public void setStringData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
