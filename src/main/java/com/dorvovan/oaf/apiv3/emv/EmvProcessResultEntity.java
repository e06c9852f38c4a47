package com.dorvovan.oaf.apiv3.emv;

import java.util.List;

/**
 * What an EMV process hands back on finishing: the issuer-script result (DF31), the electronic-cash balances and
 * currency codes (9F79/9F51, DF79/DF71) and the transaction or load logs read from the card.
 */
public class EmvProcessResultEntity {
    public byte[] scriptResult;
    public byte[] ecBalance;
    public byte[] currencyCode;
    public byte[] secondEcBalance;
    public byte[] secondCurrencyCode;
    public List<EmvCardLogEntity> emvLog;
    public List<EmvCardLoadLogEntity> emvLoadLog;

    public byte[] getScriptResult() {
        return scriptResult;
    }

    public byte[] getEcBalance() {
        return ecBalance;
    }

    public byte[] getCurrencyCode() {
        return currencyCode;
    }

    public byte[] getSecondEcBalance() {
        return secondEcBalance;
    }

    public byte[] getSecondCurrencyCode() {
        return secondCurrencyCode;
    }

    public List<EmvCardLogEntity> getEmvLog() {
        return emvLog;
    }

    public List<EmvCardLoadLogEntity> getEmvLoadLog() {
        return emvLoadLog;
    }
}
