/*
 * RSA key sizes with the codes getValue returns; the codes do not follow size order, since 2048 is
 * 0, 1024 is 1 and 4096 is 2.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * 功　能：RSA密钥长度枚举类
 */
public enum RSAKeyLenEnum {
    /**
     * 密钥长度2048
     */
    RSA_LEN_2048(0),
    /**
     * 密钥长度1024
     */
    RSA_LEN_1024(1),
    /**
     * 密钥长度4096
     */
    RSA_LEN_4096(2);


    private final int value;

    RSAKeyLenEnum(int value) {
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
