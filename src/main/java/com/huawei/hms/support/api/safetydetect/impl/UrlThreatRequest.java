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
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("url", this.url);
            jSONObject.put("appId", this.appId);
            JSONArray jSONArray = new JSONArray();
            int[] iArr = this.threatTypes;
            if (iArr != null) {
                for (int i : iArr) {
                    jSONArray.put(i);
                }
            }
            jSONObject.put("threatTypes", jSONArray);
        } catch (JSONException e) {
            e.getMessage();
        }
        return jSONObject.toString();
    }

    public UrlThreatRequest(String url, String appId, int... threatTypes) {
        this.url = url;
        this.appId = appId;
        this.threatTypes = threatTypes;
    }
}
