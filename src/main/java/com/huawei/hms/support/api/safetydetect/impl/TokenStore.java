package com.huawei.hms.support.api.safetydetect.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenStore {

    private static final String TAG = "";

    private final SharedPreferences preferences;

    private TokenStore(Context context) {
        this.preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("safetydetect.token", 0);
    }

    public static TokenStore getInstance(Context context) {
        return new TokenStore(context);
    }

    public String getValue(String str) {
        String string = this.preferences.getString(str, null);
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public void putValue(String str, String str2) {
        this.preferences.edit().putString(str, str2).apply();
    }
}
