/*
 * Stand-in for the terminal service's JNI helper LibConnectDevice (a native library of the
 * terminal). It keeps the system model and interface the service last selected.
 */
package com.ft.posservices.posmananger.jnihelper;

public class LibConnectDevice {
    private static int sysModel;
    private static int sysInterface;

    public static int initSysModel(int model, int iface) {
        sysModel = model;
        sysInterface = iface;
        return 0;
    }

    public static int getSysModel() {
        return sysModel;
    }
}
