/* Stand-in for the location SDK class ActivityTransitionResult (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.entity.activity;

import java.util.List;

public class ActivityTransitionResult {
    public List<ActivityTransitionEvent> transitionEvents;
}
