/*
 * Stores string values by key in a private preferences file in device-protected storage, readable
 * before the user first unlocks. getInstance builds a new wrapper on each call, but every instance
 * opens the same file.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenStore {

    private static final String TAG = "";

    private final SharedPreferences preferences;

    private TokenStore(Context context) {
        this.preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("safetydetect.token", Context.MODE_PRIVATE);
    }

    public static TokenStore getInstance(Context context) {
        return new TokenStore(context);
    }

    public String getValue(String key) {
        String value = this.preferences.getString(key, null);
        // A missing key and an empty stored value both return an empty string, never null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void putValue(String key, String value) {
        // apply writes to disk in the background, while reads see the new value at once.
        this.preferences.edit().putString(key, value).apply();
    }
}
