package com.cylalix.smartpos.service.v30;

import android.os.IBinder;
import android.os.ServiceManager;

/**
 * Finds the v30 pos service, which the pos service app registers with the system service manager
 * under NAME. Gives null while it is not registered.
 */
public class SmartPosService {

    public static final String NAME = "com.cylalix.smartpos.posservice.v30";

    public static IPosService get() {
        IBinder binder = ServiceManager.getService(NAME);
        return IPosService.Stub.asInterface(binder);
    }
}
