/*
 * Stand-in for the driver struct of an AT88SC101/102 or IS23SC1604 read, write or erase (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrIs23sc1604 {
    // 0 AT88SC101, 1 AT88SC102, 2 IS23SC1604
    private int type;
    private int zoneId;
    private int addr;
    // byte count
    private int le;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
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
