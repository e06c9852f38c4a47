/*
 * Stand-in for the driver struct of an SLE4428 read or write (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrSle4428 {
    private int addr;
    // byte count
    private int le;
    // 1 to write with protection
    private int protect;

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

    public int getProtect() {
        return protect;
    }

    public void setProtect(int protect) {
        this.protect = protect;
    }
}
