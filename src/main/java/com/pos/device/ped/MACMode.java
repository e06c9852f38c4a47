/*
 * MAC algorithms coded 0 to 6 in order, taken by Ped.getMac and by the DUKPT MAC calls.
 */
package com.pos.device.ped;

 public enum MACMode
{
    MAC_MODE_1(0),
    MAC_MODE_2(1),
    MAC_MODE_EMV(2),
    MAC_MODE_CUP(3),
    MAC_MODE_DUKPT(4),
    MAC_MODE_CUP_8(5),
    MAC_MODE_1_8(6);

    MACMode(int i) {
        throw new RuntimeException();
    }

    protected final int getMode()
    {
        throw new RuntimeException();
    }
}
