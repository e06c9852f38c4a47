package com.bellevan.library.smartpos.nfcreader;

/**
 * A six-byte Mifare Classic key and whether it is key A or key B.
 */
public class MifareKey {
    private MifareKeyType eType;
    private byte[] abValue;

    public MifareKey() {
    }

    public MifareKey(MifareKeyType eType, byte[] abValue) {
        this.eType = eType;
        this.abValue = abValue;
    }

    public MifareKeyType geteType() {
        return eType;
    }

    public void seteType(MifareKeyType eType) {
        this.eType = eType;
    }

    public byte[] getAbValue() {
        return abValue;
    }

    public void setAbValue(byte[] abValue) {
        this.abValue = abValue;
    }

    public enum MifareKeyType {
        MifareKey_A, MifareKey_B
    }
}
