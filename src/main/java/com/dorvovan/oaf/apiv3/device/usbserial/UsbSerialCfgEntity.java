package com.dorvovan.oaf.apiv3.device.usbserial;

/** A USB serial (CDC-ACM) device to open, by vendor and product ID, and its line settings. */
public class UsbSerialCfgEntity {
    private int vid;
    private int pid;
    private int baudRate = 115200;
    private int dataBits = 8;
    /** 1 = one stop bit, 2 = two, 3 = one and a half. */
    private int stopBits = 1;
    /** 0 none, 1 odd, 2 even, 3 mark, 4 space. */
    private int parity = 0;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }
}
