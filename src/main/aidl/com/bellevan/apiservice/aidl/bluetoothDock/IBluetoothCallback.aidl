package com.bellevan.apiservice.aidl.bluetoothDock;

/** Link state and data of the Bluetooth dock. */
interface IBluetoothCallback {
    void onConnectSuccess();
    void onConnectFailed(in byte[] mac, in int[] error);
    void onReceive(in int[] type, in byte[] receive, in byte[] low);
}
