package com.bellevan.apiservice.aidl;

import android.os.Bundle;

/**
 * Entry point of the terminal service. The client registers once, then asks for the binder of
 * each device it uses; a device the terminal does not have gives null.
 */
interface IServiceManager {
    void register(in Bundle bundle, IBinder binder);
    void unregister(in Bundle bundle);
    IBinder getPrinter();
    IBinder getNfcReader();
    IBinder getEmv();
    IBinder getDevice();
    IBinder getDock();
    IBinder getLed();
    IBinder getBluetoothDock();
    IBinder getMemoryCardReader();
    IBinder getIcReader();
    IBinder getSerialPort();
    IBinder getBuzzer();
    IBinder getMagReader();
    IBinder getRtc();
    IBinder getCrypto();
    IBinder getKeyManager();
    IBinder getPsamReader();
    IBinder getPulsed();
    IBinder getSystemManager();
    IBinder getAccessoryManager();
    IBinder getProduceTest();
}
