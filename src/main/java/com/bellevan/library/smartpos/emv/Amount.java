package com.bellevan.library.smartpos.emv;

/**
 * Amounts of a transaction in the currency's minor unit: the amount authorised and
 * the other (cashback) amount.
 */
public class Amount {
    private long mAmount;
    private long mOtherAmount;

    public Amount() {
    }

    public Amount(long mAmount, long mOtherAmount) {
        this.mAmount = mAmount;
        this.mOtherAmount = mOtherAmount;
    }

    public long getmAmount() {
        return mAmount;
    }

    public void setmAmount(long mAmount) {
        this.mAmount = mAmount;
    }

    public long getmOtherAmount() {
        return mOtherAmount;
    }

    public void setmOtherAmount(long mOtherAmount) {
        this.mOtherAmount = mOtherAmount;
    }
}
