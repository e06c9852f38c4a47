/*
 * Stand-in for the driver struct of an AT88SC101/102 or IS23SC1604 error counter read (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrIs23sc1604ReadRc {
    private int type;
    private int zone;
    private int mode;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
