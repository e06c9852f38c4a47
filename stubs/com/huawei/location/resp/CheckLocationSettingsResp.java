/* Stand-in for the location SDK class CheckLocationSettingsResp (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.resp;

import com.huawei.hms.location.LocationSettingsStates;

public class CheckLocationSettingsResp {
    public LocationSettingsStates locationSettingsStates;
    public StatusCheck statusCheck;
}
