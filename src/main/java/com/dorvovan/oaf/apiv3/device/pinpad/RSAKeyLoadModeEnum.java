/*
 * Chooses between generating an RSA key pair automatically (code 1) and loading a key from passed
 * data (code 0).
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

/**
 * 功　能：PinPad RSA密钥加载方式枚举类
 */
public enum RSAKeyLoadModeEnum {
    /**
     * 自动生成RSA密钥对
     */
    RSA_AUTO_GENERATE(1),
    /**
     * 使用入参密钥数据加载RSA密钥
     */
    RSA_LOAD_BY_DATA(0);


    private final int value;

    RSAKeyLoadModeEnum(int value) {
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
