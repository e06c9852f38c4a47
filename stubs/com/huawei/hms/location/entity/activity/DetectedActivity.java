/* Stand-in for the location SDK class DetectedActivity (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.entity.activity;

public class DetectedActivity {
    public int confidence;
    public int type;
}
