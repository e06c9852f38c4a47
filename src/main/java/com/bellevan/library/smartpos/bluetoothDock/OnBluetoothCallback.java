package com.bellevan.library.smartpos.bluetoothDock;

/**
 * Link state and data of the Bluetooth dock.
 */
public interface OnBluetoothCallback {
    void onConnectSuccess();

    void onConnectFailed(String mac, int errorCode);

    void onReceive(int type, String data, String extra);
}
