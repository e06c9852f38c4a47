package com.newland.sdk.module.rfcard;

/**
 * Mifare Classic key used for authentication (A or B, with the reader's command code).
 */
public enum RFKeyMode {
    KEYA_0X00,
    KEYB_0X01,
    KEYA_0X60,
    KEYB_0X61
}
