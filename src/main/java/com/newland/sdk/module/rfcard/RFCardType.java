package com.newland.sdk.module.rfcard;

/**
 * Contactless card type.
 */
public enum RFCardType {
    ACARD,
    BCARD,
    M1CARD
}
