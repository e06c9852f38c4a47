/*
 * Stand-in for the terminal's service (action com.pos.aidl.remote.service in package
 * com.bellevan.apiservice): binding it gives the IServiceManager of the device stand-ins.
 */
package com.bellevan.apiservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bellevan.apiservice.posmanagerImpl.ServiceManagerImpl;

public class PosService extends Service {
    public static final String ACTION = "com.pos.aidl.remote.service";
    public static final String PACKAGE = "com.bellevan.apiservice";

    @Override
    public IBinder onBind(Intent intent) {
        return ServiceManagerImpl.get();
    }
}
