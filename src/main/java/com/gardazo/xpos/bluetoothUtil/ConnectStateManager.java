package com.gardazo.xpos.bluetoothUtil;

/**
 * The state of the SPP link to the reader.
 */
public class ConnectStateManager {

    private static volatile ConnectStatus connectStatus = ConnectStatus.NOCONNECT;

    public static void setConnectStatus(ConnectStatus status) {
        connectStatus = status;
    }

    public static ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public enum ConnectStatus {
        NOCONNECT,
        CONNECTED,
        CONNECTED_FAIL
    }
}
