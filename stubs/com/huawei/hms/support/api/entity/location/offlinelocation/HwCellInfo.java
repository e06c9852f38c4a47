/* Stand-in for the location SDK class HwCellInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.offlinelocation;

public class HwCellInfo {
    public long cellId;
    public int channelNumber;
    public boolean isRegistered;
    public int lacOrTac;
    public int mcc;
    public int mnc;
    public int physicalIdentity;
    public int rat;
    public int rssi;
    public long timeStamp;
}
