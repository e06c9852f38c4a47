package com.dorvovan.oaf.apiv3.card.memory;

public class UpdateECEntity {
    private Object cardType;
    private Object mode;
    private byte[] pwd;
    private Object zone;

    public Object getCardType() {
        return cardType;
    }

    public Object getMode() {
        return mode;
    }

    public Object getPwd() {
        return pwd;
    }

    public Object getZone() {
        return zone;
    }
}
