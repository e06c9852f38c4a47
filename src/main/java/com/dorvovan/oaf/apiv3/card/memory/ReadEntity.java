package com.dorvovan.oaf.apiv3.card.memory;

public class ReadEntity {
    private Object address;
    private Object cardType;
    private int readLen;
    private Object zone;

    public Object getAddress() {
        return address;
    }

    public Object getCardType() {
        return cardType;
    }

    public int getReadLen() {
        return readLen;
    }

    public Object getZone() {
        return zone;
    }
}
