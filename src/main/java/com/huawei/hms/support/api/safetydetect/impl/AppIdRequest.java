/*
 * A base safety-detect request carrying one app id, which toJsonString writes as a JSON object
 * under the appId key.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import com.huawei.hms.support.api.entity.safetydetect.base.SafetyDetectBaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdRequest extends SafetyDetectBaseRequest {

    private String appId;

    public AppIdRequest(String appId) {
        this.appId = appId;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // With a null appId the key is removed rather than stored, and the result is {}.
            json.put("appId", this.appId);
        } catch (JSONException e) {
            e.getMessage();
        }
        return json.toString();
    }
}
