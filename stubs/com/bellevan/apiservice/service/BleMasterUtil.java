/*
 * Stand-in for the terminal service's BLE link to the printer dock. The host has no Bluetooth LE
 * radio, so a connection attempt ends in onError.
 */
package com.bellevan.apiservice.service;

import com.bellevan.apiservice.fastble.exception.BleException;

public class BleMasterUtil {
    private static final BleMasterUtil INSTANCE = new BleMasterUtil();

    public interface OnConnectByMacListener {
        void startConnect();

        void onSuccess();

        void onError(BleException exception);
    }

    public static BleMasterUtil getInstance() {
        return INSTANCE;
    }

    public void initBle(OnConnectByMacListener listener) {
        listener.startConnect();
        listener.onError(new BleException(102, "Bluetooth LE is not available"));
    }
}
