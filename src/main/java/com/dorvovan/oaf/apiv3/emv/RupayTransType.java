/*
 * Pairs each RuPay transaction type constant with a fixed byte code, which getTranType returns.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum RupayTransType {
    RUPAY_TRANSTYPE_GOODS((byte) 0x00),
    RUPAY_TRANSTYPE_CASH((byte) 0x01),
    RUPAY_TRANSTYPE_CASHBACK((byte) 0x09),
    RUPAY_TRANSTYPE_REFUND((byte) 0x20),
    RUPAY_TRANSTYPE_MONEYADD((byte)0x28),
    RUPAY_TRANSTYPE_BALANCEENQUIRY((byte)0x31),
    RUPAY_TRANSTYPE_VOID((byte)0x34),
    RUPAY_TRANSTYPE_SERVICECREATION((byte)0x83),
    /**
     * As a signed Java byte, 0xFF reads back as -1.
     */
    RUPAY_TRANSTYPE_OTHER((byte) 0xFF);

    private final byte tranType;

    RupayTransType(byte tranType) {
        this.tranType = tranType;
    }

    public final byte getTranType() {
        return tranType;
    }
}
