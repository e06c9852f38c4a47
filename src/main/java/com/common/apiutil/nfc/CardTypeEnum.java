package com.common.apiutil.nfc;

/**
 * Kinds of contactless card the NFC module tells apart: Mifare Classic and CPU (ISO 14443-4)
 * cards. The names match the ones the module reports.
 */
public enum CardTypeEnum {
	M1,
	CPU
}
