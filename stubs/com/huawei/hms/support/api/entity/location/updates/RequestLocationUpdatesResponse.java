/* Stand-in for the location SDK class RequestLocationUpdatesResponse (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.support.api.entity.location.updates;

import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationResult;

public class RequestLocationUpdatesResponse {
    public LocationAvailability locationAvailability;
    public LocationResult locationResult;
}
