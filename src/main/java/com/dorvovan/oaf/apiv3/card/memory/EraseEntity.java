package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

/**
 * An erase of a memory card area: card type, zone, address, length.
 */
public class EraseEntity {
    private CardTypeEnum cardType;
    private int zone;
    private int address;
    private int eraseLen;

    public CardTypeEnum getCardType() {
        return cardType;
    }

    public void setCardType(CardTypeEnum cardType) {
        this.cardType = cardType;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getEraseLen() {
        return eraseLen;
    }

    public void setEraseLen(int eraseLen) {
        this.eraseLen = eraseLen;
    }
}
