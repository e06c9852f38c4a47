/* Stand-in for the location SDK class yn (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.crowdsourcing.upload.entity;

public class yn {
    public long FB;
    public int LW;
    public String Vw;
}
