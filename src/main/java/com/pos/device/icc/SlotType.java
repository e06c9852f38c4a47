/*
 * Reader slots coded 0 to 5; the protected getSlotNo keeps the code within com.pos.device.icc.
 */
package com.pos.device.icc;

public enum SlotType
{
    USER_CARD(0),
    PSAM1(1),
    PSAM2(2),
    PSAM3(3),
    PSAM4(4),
    NFC(5);

    SlotType(int i) {
        throw new RuntimeException();
    }

    protected final int getSlotNo() {
        throw new RuntimeException();
    }

}
