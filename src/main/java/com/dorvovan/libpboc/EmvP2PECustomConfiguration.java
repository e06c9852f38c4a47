package com.dorvovan.libpboc;

public class EmvP2PECustomConfiguration {
    private byte[] dataEncryptionRules;
    private Object encryptPaddingCharacter;
    private byte encryptPaddingMode;

    public byte[] getDataEncryptionRules() {
        return dataEncryptionRules;
    }

    public Object getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public byte getEncryptPaddingMode() {
        return encryptPaddingMode;
    }

    public void setEncryptPaddingMode(byte encryptPaddingMode) {
        this.encryptPaddingMode = encryptPaddingMode;
    }
}
