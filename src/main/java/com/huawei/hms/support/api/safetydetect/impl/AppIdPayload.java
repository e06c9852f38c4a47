/*
 * Holds an app id and serializes it as a JSON object with a single appId key.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdPayload {

    private String appId;

    public AppIdPayload(String appId) {
        this.appId = appId;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key put with a null value, so a null appId yields {}.
            json.put("appId", this.appId);
        } catch (JSONException e) {
            e.getMessage();
        }
        return json.toString();
    }
}
