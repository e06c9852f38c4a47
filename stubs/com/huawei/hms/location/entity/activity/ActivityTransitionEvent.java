/* Stand-in for the location SDK class ActivityTransitionEvent (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.entity.activity;

public class ActivityTransitionEvent {
    public int activityType;
    public long elapsedRealTimeNanos;
    public int transitionType;
}
