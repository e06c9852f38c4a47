/* Stand-in for the location SDK class yn (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.crowdsourcing.record;

import java.util.List;

public class yn {
    public int E5;
    public int EF;
    public String FB;
    public long G3;
    public String LW;
    public int OB;
    public long Ot;
    public String Vw_3;
    public float Wf;
    public List<Vw> Yx;
    public int d2;
    public String dC;
    public List<FB> dW;
    public List<Vw> h1;
    public int oc;
    public long ut;
    public int zp;
}
