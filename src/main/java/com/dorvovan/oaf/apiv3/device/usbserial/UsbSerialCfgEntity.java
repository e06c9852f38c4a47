package com.dorvovan.oaf.apiv3.device.usbserial;

public class UsbSerialCfgEntity {
    private Object baudRate;
    private Object dataBits;
    private Object parity;
    private int pid;
    private Object stopBits;
    private int vid;

    public Object getBaudRate() {
        return baudRate;
    }

    public Object getDataBits() {
        return dataBits;
    }

    public Object getParity() {
        return parity;
    }

    public int getPid() {
        return pid;
    }

    public Object getStopBits() {
        return stopBits;
    }

    public int getVid() {
        return vid;
    }
}
