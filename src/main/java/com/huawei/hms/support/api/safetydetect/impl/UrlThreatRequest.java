/*
 * Serializes a URL, an app id and a list of integer threat types into one JSON object for a
 * safety-detect request.
 */
package com.huawei.hms.support.api.safetydetect.impl;

import com.huawei.hms.support.api.entity.safetydetect.base.SafetyDetectBaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlThreatRequest extends SafetyDetectBaseRequest {

    private static final String TAG = "";

    private String url;

    private String appId;

    private int[] threatTypes;

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", this.url);
            json.put("appId", this.appId);
            JSONArray threatTypeArray = new JSONArray();
            int[] types = this.threatTypes;
            // A null threatTypes array still writes an empty threatTypes array instead of leaving
            // the key out.
            if (types != null) {
                for (int type : types) {
                    threatTypeArray.put(type);
                }
            }
            json.put("threatTypes", threatTypeArray);
        } catch (JSONException e) {
            e.getMessage();
        }
        return json.toString();
    }

    /**
     * Called with no trailing ints, threatTypes is an empty array. With url "u", appId "a" and the
     * ints 1 and 2, the JSON holds threatTypes [1,2].
     */
    public UrlThreatRequest(String url, String appId, int... threatTypes) {
        this.url = url;
        this.appId = appId;
        this.threatTypes = threatTypes;
    }
}
