/* Stand-in for the location SDK class StatusCheck (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.resp;

import android.app.PendingIntent;

public class StatusCheck {
    public PendingIntent resolution;
    public int statusCode;
    public String statusMessage;
}
