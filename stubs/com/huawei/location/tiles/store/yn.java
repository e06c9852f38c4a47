/* Stand-in for the location SDK class yn (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.tiles.store;

public class yn {
    public String FB;
    public String LW;
    public String Vw;
    public String yn;
}
