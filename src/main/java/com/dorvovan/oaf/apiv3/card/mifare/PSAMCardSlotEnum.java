/*
 * Lists four PSAM card slots, each carrying its slot number, 1 to 4, returned by getSlot().
 */
package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * PSAM卡槽枚举定义
 *
 */
public enum  PSAMCardSlotEnum {
    PSAM1(0x01),
    PSAM2(0x02),
    PSAM3(0x03),
    PSAM4(0x04),
    ;

    private final int slot;

    PSAMCardSlotEnum(int slot) {
        this.slot = slot;
    }

    public final int getSlot() {
        return slot;
    }
}
