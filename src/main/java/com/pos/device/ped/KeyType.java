/*
 * Key roles coded 0 to 17 in declaration order, passed together with a KeySystem to Ped calls such
 * as writeKey, injectKey, checkKey and deleteKey. getType is protected, so only code in
 * com.pos.device.ped can read the number.
 */
package com.pos.device.ped;

public enum KeyType
{
    KEY_TYPE_DEFAULT(0),
    KEY_TYPE_SIEK(1),
    KEY_TYPE_MASTK(2),
    KEY_TYPE_PINK(3),
    KEY_TYPE_MACK(4),
    KEY_TYPE_FIXPINK(5),
    KEY_TYPE_FIXMACK(6),
    KEY_TYPE_DUKPTK(7),
    KEY_TYPE_EMRKEY(8),
    KEY_TYPE_KMMK(9),
    KEY_TYPE_EAK(10),
    KEY_TYPE_FIXEAK(11),
    KEY_TYPE_TMSK(12),
    KEY_TYPE_SM2PRI(13),
    KEY_TYPE_RSA_PRIK(14),
    KEY_TYPE_ANSK(15),
    KEY_TYPE_RSA_CA_CRT(16),
    KEY_TYPE_RSA_CLIENT_CRT(17);
    KeyType(int i) {
        throw new RuntimeException();
    }

    protected final int getType() {
        throw new RuntimeException();
    }

}
