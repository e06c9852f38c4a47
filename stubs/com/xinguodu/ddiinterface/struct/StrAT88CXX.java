/*
 * Stand-in for the driver struct of an AT88SC153/1608 read or write (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrAT88CXX {
    // 0 AT88SC153, 1 AT88SC1608
    private int type;
    private int zone;
    private int addr;
    // byte count
    private int le;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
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
