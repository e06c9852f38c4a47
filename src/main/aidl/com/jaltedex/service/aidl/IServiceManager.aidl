package com.jaltedex.service.aidl;

import android.os.Bundle;

/**
 * Binder of the terminal service: registers a client and hands out the binder of each device part.
 */
interface IServiceManager {
    int register(in Bundle param, IBinder callback);
    IBinder getTransProcess();
    IBinder getPinpad();
    IBinder getCardReader();
    IBinder getDevice();
    IBinder getKeyManager();
    IBinder getPrinter();
    IBinder getInsider(String serviceName);
}
