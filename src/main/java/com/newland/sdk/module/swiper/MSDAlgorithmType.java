package com.newland.sdk.module.swiper;

/**
 * Algorithm for encrypting magnetic track data.
 */
public enum MSDAlgorithmType {
    UNIONPAY_MODEL,
    SM4_MODEL
}
