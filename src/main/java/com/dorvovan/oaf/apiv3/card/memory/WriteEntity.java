package com.dorvovan.oaf.apiv3.card.memory;

public class WriteEntity {
    private Object address;
    private Object cardType;
    private Object writeData;
    private Object writeLen;
    private Object zone;

    public Object getAddress() {
        return address;
    }

    public Object getCardType() {
        return cardType;
    }

    public Object getWriteData() {
        return writeData;
    }

    public Object getWriteLen() {
        return writeLen;
    }

    public Object getZone() {
        return zone;
    }
}
