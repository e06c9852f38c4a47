package com.cylalix.smartpos.service;

import android.os.IBinder;
import android.os.ServiceManager;

/**
 * Finds the legacy pos service, which the pos service app registers with the system service
 * manager under NAME. Gives null while it is not registered.
 */
public class SmartPosService {

    public static final String NAME = "com.cylalix.smartpos.posservice";

    public static IPosService get() {
        IBinder binder = ServiceManager.getService(NAME);
        return IPosService.Stub.asInterface(binder);
    }
}
