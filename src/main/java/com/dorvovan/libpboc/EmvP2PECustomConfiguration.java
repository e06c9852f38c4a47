package com.dorvovan.libpboc;

/**
 * Rules for enciphering chosen card data in SRED mode.
 */
public class EmvP2PECustomConfiguration {
    public byte[] dataEncryptionRules;
    public byte encryptPaddingCharacter;
    public byte encryptPaddingMode;

    public byte[] getDataEncryptionRules() {
        return dataEncryptionRules;
    }

    public void setDataEncryptionRules(byte[] dataEncryptionRules) {
        this.dataEncryptionRules = dataEncryptionRules;
    }

    public byte getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public void setEncryptPaddingCharacter(byte encryptPaddingCharacter) {
        this.encryptPaddingCharacter = encryptPaddingCharacter;
    }

    public byte getEncryptPaddingMode() {
        return encryptPaddingMode;
    }

    public void setEncryptPaddingMode(byte encryptPaddingMode) {
        this.encryptPaddingMode = encryptPaddingMode;
    }
}
