/*
 * Stand-in: the jaltedex terminal's system service, the one that answers the implicit action
 * "com.jaltedex.aidl.service". Binding it gives the in-process PosServiceManager, whose parts do
 * the device's work (card reader with simulated cards, pinpad, key store, printer to a bitmap,
 * EMV kernel, secure processor).
 */
package com.jaltedex.aidl.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PosService extends Service {
    public static final String ACTION = "com.jaltedex.aidl.service";

    @Override
    public IBinder onBind(Intent intent) {
        return PosServiceManager.get();
    }
}
