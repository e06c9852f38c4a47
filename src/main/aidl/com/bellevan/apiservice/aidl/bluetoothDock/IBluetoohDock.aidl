package com.bellevan.apiservice.aidl.bluetoothDock;

import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoothCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.IScanBlueCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.ResultCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.UpGradeCallback;

/** The Bluetooth customer display dock. */
interface IBluetoohDock {
    int scanBluetoohDock(IScanBlueCallback callback);
    void connectBlueTooth(String mac, IBluetoothCallback callback);
    void disconnectBluetooth();
    void displayAmount(int command, int status, in byte[] totalAmount, in byte[] symbol, ResultCallback callback);
    void getID(ResultCallback callback);
    void restorationScreen(byte pins, ResultCallback callback);
    void setBacklight(byte level, ResultCallback callback);
    void upGrade(in byte[] data, UpGradeCallback callback);
}
