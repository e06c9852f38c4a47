/*
 * Stand-in for the driver struct of an SLE4442 read or write (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrSle4442 {
    // memory area
    private int area;
    private int addr;
    // byte count
    private int le;

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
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
