package com.dorvovan.oaf.apiv3.hsm.p2pe;

public class P2PEPaddingConfiguration {
    private Object encryptPaddingCharacter;
    private Object encryptPaddingModeEnum;
    private Object leftAppendData;
    private Object leftAppendDataLen;
    private Object rightAppendData;
    private Object rightAppendDataLen;

    public Object getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public Object getEncryptPaddingModeEnum() {
        return encryptPaddingModeEnum;
    }

    public Object getLeftAppendData() {
        return leftAppendData;
    }

    public Object getLeftAppendDataLen() {
        return leftAppendDataLen;
    }

    public Object getRightAppendData() {
        return rightAppendData;
    }

    public Object getRightAppendDataLen() {
        return rightAppendDataLen;
    }
}
