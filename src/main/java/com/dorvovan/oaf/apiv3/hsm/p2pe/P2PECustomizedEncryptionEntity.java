package com.dorvovan.oaf.apiv3.hsm.p2pe;

public class P2PECustomizedEncryptionEntity {
    private Object dataEncryptionRules;
    private Object encryptPaddingCharacter;
    private Object encryptPaddingModeEnum;

    public Object getDataEncryptionRules() {
        return dataEncryptionRules;
    }

    public Object getEncryptPaddingCharacter() {
        return encryptPaddingCharacter;
    }

    public Object getEncryptPaddingModeEnum() {
        return encryptPaddingModeEnum;
    }
}
