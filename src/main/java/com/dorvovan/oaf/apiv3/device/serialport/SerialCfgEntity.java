package com.dorvovan.oaf.apiv3.device.serialport;

/**
 * Settings of a serial port: baud rate, data bits, parity (0 none, 1 odd, 2 even), stop bits.
 */
public class SerialCfgEntity {
    private int baudRate = 115200;
    private int dataBits = 8;
    private int parity;
    private int stopBits = 1;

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

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }
}
