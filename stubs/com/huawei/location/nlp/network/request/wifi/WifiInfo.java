/* Stand-in for the location SDK class WifiInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request.wifi;

public class WifiInfo {
    public int frequency;
    public long mac;
    public int rssi;
    public long time;
}
