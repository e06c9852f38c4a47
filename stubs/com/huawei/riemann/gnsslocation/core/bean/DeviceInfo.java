/* Stand-in for the location SDK class DeviceInfo (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.riemann.gnsslocation.core.bean;

public class DeviceInfo {
    public static class Builder {
        public String mChipName;
        public String mManufacturer;
        public int mSdkLevel;
    }
}
