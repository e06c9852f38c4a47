/*
 * Carries the outcome of one EMV transaction run as nine int fields, each set through its setter
 * and read back by the matching getter. Every field defaults to 0, so a value that was never set
 * cannot be told apart from an explicit 0.
 */
package com.cylalix.smartpos.tysmartposapi.modules.emv;

public class TransResult {
    private int kernelType;                 //内核类型
    private int resultCode;
    /**
     * errL1, errL2 and errL3 are three independent error values; nothing here links them to
     * resultCode or to each other.
     */
    private int errL1;
    private int errL2;
    private int errL3;
    private int sw1Sw2;
    private int cvm;
    private int cmd;
    private int identify;

    public int getKernelType() {
        return kernelType;
    }

    public void setKernelType(int kernelType) {
        this.kernelType = kernelType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrL1() {
        return errL1;
    }

    public void setErrL1(int errL1) {
        this.errL1 = errL1;
    }

    public int getErrL2() {
        return errL2;
    }

    public void setErrL2(int errL2) {
        this.errL2 = errL2;
    }

    public int getErrL3() {
        return errL3;
    }

    public void setErrL3(int errL3) {
        this.errL3 = errL3;
    }

    public int getSw1Sw2() {
        return sw1Sw2;
    }

    public void setSw1Sw2(int sw1Sw2) {
        this.sw1Sw2 = sw1Sw2;
    }

    public int getCvm() {
        return cvm;
    }

    public void setCvm(int cvm) {
        this.cvm = cvm;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    /**
     * Prints every field as name=value in declaration order inside braces, with the numbers in
     * decimal.
     */
    @Override
    public String toString() {
        return "TransResult{" +
                "kernelType=" + kernelType +
                ", resultCode=" + resultCode +
                ", errL1=" + errL1 +
                ", errL2=" + errL2 +
                ", errL3=" + errL3 +
                ", sw1Sw2=" + sw1Sw2 +
                ", cvm=" + cvm +
                ", cmd=" + cmd +
                ", identify=" + identify +
                '}';
    }
}
