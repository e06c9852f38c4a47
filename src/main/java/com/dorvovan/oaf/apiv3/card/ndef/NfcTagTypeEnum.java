/*
 * Tag types, each carrying the int code passed to NfcUserMessage: T2T 0, T4T 1.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public enum NfcTagTypeEnum {
    T2T(0),
    T4T(1);

    private final int value;

    // 构造方法
    NfcTagTypeEnum(int value) {
        this.value = value;
    }

    // 获取枚举值
    public final int getValue() {
        return this.value;
    }
}
