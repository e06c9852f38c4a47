/*
 * Holds the settings for a Google Smart Tap value-added-services read: merchant data, terminal
 * identity, payment mode, capability and service-type bytes, and a live-authentication flag. Every
 * field is set and read through a plain accessor with no validation, and byte arrays are stored
 * and returned by reference.
 */
package com.dorvovan.oaf.apiv3.emv;

public class GoogleSmartTapVasCfg {

    /**
     * The byte-array and string fields stay null until their setters are called.
     */
    private byte[] merchantCategory;
    private String merchantName;
    private String storeID;
    private String terminalID;
    /**
     * Defaults to PAYMENT_MODE_VAS_ONLY until changed.
     */
    private GoogleSmartTapVasPaymentMode vasPaymentMode = GoogleSmartTapVasPaymentMode.PAYMENT_MODE_VAS_ONLY;
    private byte[] vasPosCapability;
    private byte[] vasServiceType;
    private boolean vasSupportLiveAuth = true;	//default open

    public byte[] getMerchantCategory() {
        return merchantCategory;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public GoogleSmartTapVasPaymentMode getVasPaymentMode() {
        return vasPaymentMode;
    }

    public byte[] getVasPosCapability() {
        return vasPosCapability;
    }

    public byte[] getVasServiceType() {
        return vasServiceType;
    }

    public boolean isVasSupportLiveAuth() {
        return vasSupportLiveAuth;
    }

    public void setMerchantCategory(byte[] merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setVasPaymentMode(GoogleSmartTapVasPaymentMode vasPaymentMode) {
        this.vasPaymentMode = vasPaymentMode;
    }

    public void setVasPosCapability(byte[] vasPosCapability) {
        this.vasPosCapability = vasPosCapability;
    }

    public void setVasServiceType(byte[] vasServiceType) {
        this.vasServiceType = vasServiceType;
    }

    public void setVasSupportLiveAuth(boolean vasSupportLiveAuth) {
        this.vasSupportLiveAuth = vasSupportLiveAuth;
    }
}
