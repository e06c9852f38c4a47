package com.dorvovan.libtr34;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tr34JniNative without its native library: the class loads, and the TR-34 command of the secure processor
 * answers -1 (the stand-in key store has no TR-34 key transport).
 */
@Implements(Tr34JniNative.class)
public class ShadowTr34JniNative {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int ddi_security_pinpad_tr34_cmd_deal(int ubinding, int subCmd, int inDataLen, byte[] inData,
                                                           int[] outDataLenPt, byte[] outData, int outDataLen) {
        return -1;
    }
}
