/* Stand-in for the location SDK class OnlineLocationRequest (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.nlp.network.request;

import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.List;

public class OnlineLocationRequest {
    public long boottime;
    public List<CellSourceInfo> cellInfos;
    public RequestExtraInfo extraInfo;
    public GPSLocationOnline gpsLastLocation;
    public int indoorMode;
    public int networkType;
    public List<WifiInfo> wifiScanResult;
}
