/* Stand-in for the location SDK class ActivityConversionInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location;

public class ActivityConversionInfo {
    public int activityType;
    public int conversionType;
}
