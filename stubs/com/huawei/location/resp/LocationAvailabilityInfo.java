/* Stand-in for the location SDK class LocationAvailabilityInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.resp;

public class LocationAvailabilityInfo {
    public int cellStatus;
    public long elapsedRealtimeNs;
    public int locationStatus;
    public int wifiStatus;
}
