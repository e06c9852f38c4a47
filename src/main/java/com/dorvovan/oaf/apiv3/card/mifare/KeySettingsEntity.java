package com.dorvovan.oaf.apiv3.card.mifare;

public class KeySettingsEntity {
    public Object keySettings;
    public Object maxKeyNum;
}
