package com.dorvovan.libtr34;

public class Tr34JniNative {
    static {
        // Loads lb42 when the class is first used; if it is missing, class initialisation fails.
        System.loadLibrary("lb42");
    }

    public static native int ddi_security_pinpad_tr34_cmd_deal(
            int ubinding,
            int subCmd,
            int inDataLen,
            byte inData[],
            int outDataLenPt[],
            byte outData[],
            int outDataLen
    );
}
