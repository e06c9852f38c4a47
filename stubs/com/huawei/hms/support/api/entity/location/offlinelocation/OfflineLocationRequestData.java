/* Stand-in for the location SDK class OfflineLocationRequestData (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.offlinelocation;

import java.util.List;
import java.util.Map;

public class OfflineLocationRequestData {
    public Map<String, Object> extras;
    public List<HwCellInfo> hwCellInfoList;
    public List<HwWifiInfo> hwWifiInfoList;
    public long locationTime;
}
