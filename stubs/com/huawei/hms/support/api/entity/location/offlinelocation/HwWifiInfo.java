/* Stand-in for the location SDK class HwWifiInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.offlinelocation;

public class HwWifiInfo {
    public String bssid;
    public int frequency;
    public int rssi;
    public long timestamp;
}
