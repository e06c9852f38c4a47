package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * MIFARE Classic value block operations: add, subtract, or copy the value to another block.
 */
public enum M1CardOperTypeEnum {
    INCREMENT,
    DECREMENT,
    BACKUP
}
