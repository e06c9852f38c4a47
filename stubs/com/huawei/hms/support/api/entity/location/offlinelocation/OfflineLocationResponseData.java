/* Stand-in for the location SDK class OfflineLocationResponseData (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.offlinelocation;

import com.huawei.hms.location.HWLocation;

public class OfflineLocationResponseData {
    public HWLocation hwLocation;
    public long locationTime;
}
