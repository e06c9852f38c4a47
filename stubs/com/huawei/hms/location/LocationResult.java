/* Stand-in for the location SDK class LocationResult (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location;

import java.util.List;

public class LocationResult {
    public List<HWLocation> locations;
}
