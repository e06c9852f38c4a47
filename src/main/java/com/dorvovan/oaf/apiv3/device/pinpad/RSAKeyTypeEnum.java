/*
 * Public or private RSA key selector with codes 0 and 1, used as the keyType of rsaLoadKey and
 * rsaCalcData.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * 功　能：RSA密钥类型枚举类
 */
public enum RSAKeyTypeEnum {
    /**
     * 公钥
     */
    RSA_PUBLIC(0),
    /**
     * 私钥
     */
    RSA_PRIVATE(1);


    private final int value;

    RSAKeyTypeEnum(int value) {
        this.value = value;
    }

    /**
     * 功　能：获取枚举类值
     *
     * @return 枚举类值
     */
    public final int getValue() {
        return value;
    }
}
