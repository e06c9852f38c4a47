package com.gardazo.xpos.bluetooth2mode;

/**
 * Callbacks kept with each registered Bluetooth socket.
 */
public class SocketCallbacks {

    /** Told of the commands sent over one socket. */
    public interface SocketCallback {
    }
}
