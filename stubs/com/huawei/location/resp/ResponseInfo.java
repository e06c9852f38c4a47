/* Stand-in for the location SDK class ResponseInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.resp;

public class ResponseInfo {
    public LocationAvailabilityInfo locationAvailability;
    public Vw locationResult;
}
