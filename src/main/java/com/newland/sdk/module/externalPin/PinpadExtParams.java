package com.newland.sdk.module.externalPin;

import com.newland.sdk.module.pin.AccountInputType;

/**
 * Settings of a PIN entry on the external pad: whether the account number goes into the PIN
 * block, the PIN length range, the prompt lines, and whether the PIN key encrypts the PIN.
 */
public class PinpadExtParams {
    private AccountInputType acctInputType = AccountInputType.USE_ACCOUNT;
    private int inputMinLen;
    private int inputMaxLen;
    private byte[] pwdRange;
    private byte[] tipMsg;
    private boolean usePinKey = true;
    private String firstLineMessage;
    private String secondLineMessage;
    private String thirdLineMessage;
    private String fourthLineMessage;

    public PinpadExtParams(int inputMinLen, int inputMaxLen) {
        this.inputMinLen = inputMinLen;
        this.inputMaxLen = inputMaxLen;
    }

    public PinpadExtParams(AccountInputType acctInputType, int inputMinLen, int inputMaxLen) {
        this(inputMinLen, inputMaxLen);
        this.acctInputType = acctInputType;
    }

    public AccountInputType getAcctInputType() {
        return acctInputType;
    }

    public int getInputMinLen() {
        return inputMinLen;
    }

    public int getInputMaxLen() {
        return inputMaxLen;
    }

    /** The accepted PIN lengths, one byte each; null for the min..max range. */
    public byte[] getPwdRange() {
        return pwdRange;
    }

    public void setPwdRange(byte[] pwdRange) {
        this.pwdRange = pwdRange;
    }

    public byte[] getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(byte[] tipMsg) {
        this.tipMsg = tipMsg;
    }

    public boolean getUsePinKey() {
        return usePinKey;
    }

    public void setUsePinKey(boolean usePinKey) {
        this.usePinKey = usePinKey;
    }

    public String getFirstLineMessage() {
        return firstLineMessage;
    }

    public String getSecondLineMessage() {
        return secondLineMessage;
    }

    public String getThirdLineMessage() {
        return thirdLineMessage;
    }

    public String getFourthLineMessage() {
        return fourthLineMessage;
    }

    public void setLineMessages(String first, String second, String third, String fourth) {
        this.firstLineMessage = first;
        this.secondLineMessage = second;
        this.thirdLineMessage = third;
        this.fourthLineMessage = fourth;
    }
}
