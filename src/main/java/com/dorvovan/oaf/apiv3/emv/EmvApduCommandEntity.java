package com.dorvovan.oaf.apiv3.emv;

public class EmvApduCommandEntity {
    private byte[] apduCommandRecv;
    private byte[] apduCommandSend;

    public byte[] getApduCommandRecv() {
        return apduCommandRecv;
    }

    public byte[] getApduCommandSend() {
        return apduCommandSend;
    }

    public void setApduCommandRecv(byte[] apduCommandRecv) {
        this.apduCommandRecv = apduCommandRecv;
    }

    public void setApduCommandSend(byte[] apduCommandSend) {
        this.apduCommandSend = apduCommandSend;
    }
}
