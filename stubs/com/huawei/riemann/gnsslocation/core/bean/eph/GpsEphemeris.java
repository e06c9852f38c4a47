/* Stand-in for the location SDK class GpsEphemeris (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.riemann.gnsslocation.core.bean.eph;

public class GpsEphemeris {
    public GpsIon mGpsIon;
    public GpsNav[] mGpsNavs;
    public int mSatNumber;
}
