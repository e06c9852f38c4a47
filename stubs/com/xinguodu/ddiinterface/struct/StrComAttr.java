/*
 * Stand-in for the driver struct of the attributes of a serial port (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrComAttr {
    private int baud;
    private int databits;
    private int parity;
    private int stopbits;

    public int getBaud() {
        return baud;
    }

    public void setBaud(int baud) {
        this.baud = baud;
    }

    public int getDatabits() {
        return databits;
    }

    public void setDatabits(int databits) {
        this.databits = databits;
    }

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public int getStopbits() {
        return stopbits;
    }

    public void setStopbits(int stopbits) {
        this.stopbits = stopbits;
    }
}
