package com.huawei.hms.support.api.safetydetect.impl;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdPayload {

    private String appId;

    public AppIdPayload(String appId) {
        this.appId = appId;
    }

    public String toJsonString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appId", this.appId);
        } catch (JSONException e) {
            e.getMessage();
        }
        return jSONObject.toString();
    }
}
