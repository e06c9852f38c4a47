/* Stand-in for the location SDK class RequestActivityConversionResp (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location.api.response;

import com.huawei.hms.location.entity.activity.ActivityTransitionResult;

public class RequestActivityConversionResp {
    public ActivityTransitionResult activityTransitionResult;
}
