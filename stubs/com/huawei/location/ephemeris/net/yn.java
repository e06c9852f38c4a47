/* Stand-in for the location SDK class yn (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.ephemeris.net;

public class yn {
    public String yn;
}
