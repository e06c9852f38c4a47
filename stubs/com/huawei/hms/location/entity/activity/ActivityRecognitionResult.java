/* Stand-in for the location SDK class ActivityRecognitionResult (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.entity.activity;

import java.util.List;

public class ActivityRecognitionResult {
    public long elapsedRealtimeMillis;
    public List<DetectedActivity> probableActivities;
    public long time;
}
