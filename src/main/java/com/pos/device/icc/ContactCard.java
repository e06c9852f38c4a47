/*
 * Holds a contact card's connection data; the protected constructor on a final class means only
 * code in com.pos.device.icc can create one.
 */
package com.pos.device.icc;

public final class ContactCard {

    protected  ContactCard(VCC vcc, OperatorMode mode, byte[] atr) {
        throw new RuntimeException();
    }
    public final byte[] getATR() {
        throw new RuntimeException();
    }

    public final VCC getVCC() {
        throw new RuntimeException();
    }

    public final OperatorMode getMode() {
        throw new RuntimeException();
    }

}
