package com.dorvovan.oaf.apiv3.card.memory;

public class ReadECEntity {
    private Object cardType;
    private Object mode;
    private Object zone;

    public Object getCardType() {
        return cardType;
    }

    public Object getMode() {
        return mode;
    }

    public Object getZone() {
        return zone;
    }
}
