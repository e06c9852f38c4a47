/*
 * Key management schemes coded 0 to 12 in declaration order; getVal is public, so callers outside
 * the package can read the code.
 */
package com.pos.device.ped;

public enum KeySystem
{
    MS_DES(0),
    MS_SM4(1),
    FIXED_DES(2),
    FIXED_SM4(3),
    DUKPT_DES(4),
    ICC_PLAIN(5),
    ICC_CIPHER(6),
    TMS_DES(7),
    KS_SM2(8),
    TMS_RSA(9),
    TMS_ANS(10),
    MS_AES(11),
    FIXED_AES(12);

    KeySystem(int i)
    {
        throw new RuntimeException();
    }

    public final int getVal() {
        throw new RuntimeException();
    }

}
