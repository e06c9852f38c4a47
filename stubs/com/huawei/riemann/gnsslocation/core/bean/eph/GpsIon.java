/* Stand-in for the location SDK class GpsIon (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.riemann.gnsslocation.core.bean.eph;

public class GpsIon {
    public double mA0;
    public double mA1;
    public double mA2;
    public double mA3;
    public int mB0;
    public int mB1;
    public int mB2;
    public int mB3;
    public boolean mValid;
}
