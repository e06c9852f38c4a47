package com.dorvovan.oaf.apiv3.emv;

/**
 * Interfaces an AID is used on; the ordinal is stored with the AID (0 both, 1 contact, 2 contactless).
 */
public enum AidEntryModeEnum {
    AID_ENTRY_CONTACT_CONTACTLESS,
    AID_ENTRY_CONTACT,
    AID_ENTRY_CONTACTLESS
}
