/* Stand-in for the location SDK class LocationAvailability (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location;

public class LocationAvailability {
    public int cellStatus;
    public long elapsedRealtimeNs;
    public int locationStatus;
    public int wifiStatus;
}
