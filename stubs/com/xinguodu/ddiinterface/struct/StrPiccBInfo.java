/*
 * Stand-in for the driver struct of the answer of a type B card (Ddi stand-in).
 */
package com.xinguodu.ddiinterface.struct;

public class StrPiccBInfo {
    private byte[] atqb;
    private int atqb_len;
    private byte[] attr_rsp;
    private int attr_rsp_len;

    public byte[] getAtqb() {
        return atqb;
    }

    public void setAtqb(byte[] atqb) {
        this.atqb = atqb;
    }

    public int getAtqb_len() {
        return atqb_len;
    }

    public void setAtqb_len(int atqb_len) {
        this.atqb_len = atqb_len;
    }

    public byte[] getAttr_rsp() {
        return attr_rsp;
    }

    public void setAttr_rsp(byte[] attr_rsp) {
        this.attr_rsp = attr_rsp;
    }

    public int getAttr_rsp_len() {
        return attr_rsp_len;
    }

    public void setAttr_rsp_len(int attr_rsp_len) {
        this.attr_rsp_len = attr_rsp_len;
    }
}
