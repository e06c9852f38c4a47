/*
 * Card voltage settings coded 1 to 3, each code one above its ordinal.
 */
package com.pos.device.icc;

public enum VCC
{
    VOLT_1_8(1),
    VOLT_3(2),
    VOLT_5(3);

    VCC(int i) {
        throw new RuntimeException();
    }

    protected final int getVccMode() {
        throw new RuntimeException();
    }

}
