package com.dorvovan.oaf.apiv3.card.memory;

public class EraseEntity {
    private int address;
    private Object cardType;
    private int eraseLen;
    private int zone;

    public int getAddress() {
        return address;
    }

    public Object getCardType() {
        return cardType;
    }

    public int getEraseLen() {
        return eraseLen;
    }

    public int getZone() {
        return zone;
    }
}
