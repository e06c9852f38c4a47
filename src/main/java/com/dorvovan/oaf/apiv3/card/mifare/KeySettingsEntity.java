package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * DESFire key settings and the number of keys.
 */
public class KeySettingsEntity {
    public byte keySettings;
    public byte maxKeyNum;
}
