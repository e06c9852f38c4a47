package com.dorvovan.oaf.apiv3.hsm.p2pe;

public class P2PEConfiguration {
    private Object algTypeEnum;
    private Object calcModeEnum;
    private Object dukptKeyModeEnum;
    private P2PEPaddingConfiguration eMVPanPaddingConfiguration;
    private P2PEPaddingConfiguration eMVTrack1PaddingConfiguration;
    private P2PEPaddingConfiguration eMVTrack2PaddingConfiguration;
    private Object expiredDateMode;
    private Object iv;
    private int keyIndex;
    private Object keySchemeModeEnum;
    private Object preLenPanMask;
    private Object sufLenPanMask;

    public Object getAlgTypeEnum() {
        return algTypeEnum;
    }

    public Object getCalcModeEnum() {
        return calcModeEnum;
    }

    public Object getDukptKeyModeEnum() {
        return dukptKeyModeEnum;
    }

    public P2PEPaddingConfiguration getEMVPanPaddingConfiguration() {
        return eMVPanPaddingConfiguration;
    }

    public P2PEPaddingConfiguration getEMVTrack1PaddingConfiguration() {
        return eMVTrack1PaddingConfiguration;
    }

    public P2PEPaddingConfiguration getEMVTrack2PaddingConfiguration() {
        return eMVTrack2PaddingConfiguration;
    }

    public Object getExpiredDateMode() {
        return expiredDateMode;
    }

    public Object getIv() {
        return iv;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public Object getKeySchemeModeEnum() {
        return keySchemeModeEnum;
    }

    public Object getPreLenPanMask() {
        return preLenPanMask;
    }

    public Object getSufLenPanMask() {
        return sufLenPanMask;
    }
}
