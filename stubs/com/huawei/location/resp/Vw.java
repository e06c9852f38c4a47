/* Stand-in for the location SDK class Vw (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.resp;

import java.util.List;

public class Vw {
    public List<yn> yn_3;
}
