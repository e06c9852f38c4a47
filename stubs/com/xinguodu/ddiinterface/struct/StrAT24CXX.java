/*
 * Stand-in for the driver struct of an AT24Cxx memory card read or write (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrAT24CXX {
    // capacity type, 0 AT24C01 to 6 AT24C64
    private int type;
    private int addr;
    // byte count
    private int le;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAddr() {
        return addr;
    }

    public void setAddr(int addr) {
        this.addr = addr;
    }

    public int getLe() {
        return le;
    }

    public void setLe(int le) {
        this.le = le;
    }
}
