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
}
