package com.dorvovan.oaf.apiv3.hsm.p2pe;

/**
 * A customised SRED cipher text: the rules naming which card data elements to put together (kernel-specific
 * byte string), and the padding mode and character to fill the block.
 */
public class P2PECustomizedEncryptionEntity {
    private byte[] dataEncryptionRules;
    private P2PEPaddingModeEnum encryptPaddingModeEnum = P2PEPaddingModeEnum.RIGHT;
    private byte encryptPaddingCharacter = (byte) 0xFF;

    public byte[] getDataEncryptionRules() {
        return dataEncryptionRules;
    }

    public void setDataEncryptionRules(byte[] dataEncryptionRules) {
        this.dataEncryptionRules = dataEncryptionRules;
    }

    public P2PEPaddingModeEnum getEncryptPaddingModeEnum() {
        return encryptPaddingModeEnum;
    }

    public void setEncryptPaddingModeEnum(P2PEPaddingModeEnum encryptPaddingModeEnum) {
        this.encryptPaddingModeEnum = encryptPaddingModeEnum;
    }

    public byte getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public void setEncryptPaddingCharacter(byte encryptPaddingCharacter) {
        this.encryptPaddingCharacter = encryptPaddingCharacter;
    }
}
