/* Stand-in for the location SDK class IndoorLocation (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request;

public class IndoorLocation {
    public float acc;
    public String buildingId;
    public int flags;
    public int floor;
    public float floorAcc;
    public double lat;
    public double lon;
    public long time;
}
