/* Stand-in for the location SDK class FB (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.crowdsourcing.record;

public class FB {
    public int E5;
    public int FB;
    public int LW;
    public String Vw;
    public long d2;
    public int dC;
    public String yn;
}
