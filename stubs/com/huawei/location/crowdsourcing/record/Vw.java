/* Stand-in for the location SDK class Vw (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.crowdsourcing.record;

public class Vw {
    public int E5;
    public int FB;
    public long LW;
    public int Vw;
    public int d2;
    public int dC;
    public long ut;
    public int yn;
    public int zp;
}
