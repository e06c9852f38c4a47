package com.dorvovan.oaf.apiv3.hsm.p2pe;

/**
 * SRED (point-to-point encryption) setup for card data read during an EMV or magstripe transaction: the key
 * (scheme, index, algorithm, DUKPT variant), the cipher mode and IV, how PAN, track 1 and track 2 are padded,
 * whether the expiry date is encrypted, and how many leading and trailing PAN digits stay in clear in the mask.
 */
public class P2PEConfiguration {
    private P2PEKeySchemeModeEnum keySchemeModeEnum = P2PEKeySchemeModeEnum.DUKPT;
    private int keyIndex;
    private P2PEAlgTypeEnum algTypeEnum = P2PEAlgTypeEnum.TYPE_TDES;
    private P2PEDukptModeEnum dukptKeyModeEnum = P2PEDukptModeEnum.DES_REQUEST_MODE;
    private P2PECipherModeEnum calcModeEnum = P2PECipherModeEnum.CBC;
    private byte[] iv = new byte[16];
    private P2PEPaddingConfiguration eMVPanPaddingConfiguration;
    private P2PEPaddingConfiguration eMVTrack1PaddingConfiguration;
    private P2PEPaddingConfiguration eMVTrack2PaddingConfiguration;
    private P2PEExpiredDateModeEnum expiredDateMode = P2PEExpiredDateModeEnum.PLAIN;
    private int preLenPanMask = 6;
    private int sufLenPanMask = 4;

    public P2PEKeySchemeModeEnum getKeySchemeModeEnum() {
        return keySchemeModeEnum;
    }

    public void setKeySchemeModeEnum(P2PEKeySchemeModeEnum keySchemeModeEnum) {
        this.keySchemeModeEnum = keySchemeModeEnum;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public P2PEAlgTypeEnum getAlgTypeEnum() {
        return algTypeEnum;
    }

    public void setAlgTypeEnum(P2PEAlgTypeEnum algTypeEnum) {
        this.algTypeEnum = algTypeEnum;
    }

    public P2PEDukptModeEnum getDukptKeyModeEnum() {
        return dukptKeyModeEnum;
    }

    public void setDukptKeyModeEnum(P2PEDukptModeEnum dukptKeyModeEnum) {
        this.dukptKeyModeEnum = dukptKeyModeEnum;
    }

    public P2PECipherModeEnum getCalcModeEnum() {
        return calcModeEnum;
    }

    public void setCalcModeEnum(P2PECipherModeEnum calcModeEnum) {
        this.calcModeEnum = calcModeEnum;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public P2PEPaddingConfiguration getEMVPanPaddingConfiguration() {
        return eMVPanPaddingConfiguration;
    }

    public void setEMVPanPaddingConfiguration(P2PEPaddingConfiguration c) {
        this.eMVPanPaddingConfiguration = c;
    }

    public P2PEPaddingConfiguration getEMVTrack1PaddingConfiguration() {
        return eMVTrack1PaddingConfiguration;
    }

    public void setEMVTrack1PaddingConfiguration(P2PEPaddingConfiguration c) {
        this.eMVTrack1PaddingConfiguration = c;
    }

    public P2PEPaddingConfiguration getEMVTrack2PaddingConfiguration() {
        return eMVTrack2PaddingConfiguration;
    }

    public void setEMVTrack2PaddingConfiguration(P2PEPaddingConfiguration c) {
        this.eMVTrack2PaddingConfiguration = c;
    }

    public P2PEExpiredDateModeEnum getExpiredDateMode() {
        return expiredDateMode;
    }

    public void setExpiredDateMode(P2PEExpiredDateModeEnum expiredDateMode) {
        this.expiredDateMode = expiredDateMode;
    }

    public int getPreLenPanMask() {
        return preLenPanMask;
    }

    public void setPreLenPanMask(int preLenPanMask) {
        this.preLenPanMask = preLenPanMask;
    }

    public int getSufLenPanMask() {
        return sufLenPanMask;
    }

    public void setSufLenPanMask(int sufLenPanMask) {
        this.sufLenPanMask = sufLenPanMask;
    }
}
