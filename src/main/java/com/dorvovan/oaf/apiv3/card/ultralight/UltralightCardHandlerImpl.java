/*
 * Wraps Ultralight, Ultralight C and EV1 card commands around the CardsJni singleton, one native
 * call per method. The native layer reports success as 1; status methods then return 0, and data
 * methods return the filled buffer or a copy trimmed to the reported length. Argument checks fail
 * with -2 or null before any native call, and any other native result gives -1 or null. Every
 * method except exchangeCmd catches and logs UnsatisfiedLinkError and Exception.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class UltralightCardHandlerImpl implements UltralightCardHandler {
    /**
     * The context is not kept; the handler has no fields and so no state between calls.
     */
    UltralightCardHandlerImpl(Context context){}

    @Override
    public byte[] getCardVersion() {
        LogUtils.debug("getCardVersion--");
        try {
            byte[] outData = new byte[256];
            int[] outLen = new int[2];
            int ret = CardsJni.getInstance().sdkRFMFUltralightGetVesion(outData, outLen);
            LogUtils.debug("sdkRFMFUltralightGetVesion ret:{} outLen:{}", ret, outLen[0]);
            if (ret == 1) {
                // outLen[0] is the length the native side reports, and the 256-byte buffer is
                // trimmed to it, so a reported 8 returns 8 bytes. A length above 256 throws in the
                // copy and ends as null.
                byte[] outData2 = new byte[outLen[0]];
                System.arraycopy(outData, 0, outData2, 0, outLen[0]);
                return outData2;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("getCardVersion error", e);
        }

        return null;
    }

    @Override
    public int authorityForUltralightC(byte[] authKey) {
        LogUtils.debug("authorityForUltralightC--");
        try {
            int ret = CardsJni.getInstance().sdkRFMFUltralightCPWDAuth(authKey);
            LogUtils.debug("sdkRFMFUltralightCPWDAuth ret:{}", ret);
            // Only native 1 counts as success; any other value, including 0, yields -1.
            if (ret == 1) {
                return 0;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("authorityForUltralightC error", e);
        }

        return -1;
    }

    @Override
    public byte[] authorityForUltralightEV1(byte[] authKey) {
        LogUtils.debug("authorityForUltralightEV1--");
        try {
            // On success the two bytes the native call writes into outData are returned as they
            // are.
            byte[] outData = new byte[2];
            int ret = CardsJni.getInstance().sdkRFMFUltralightEV1PWDAuth(authKey, outData);
            LogUtils.debug("sdkRFMFUltralightEV1PWDAuth ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("authorityForUltralightEV1 error", e);
        }

        return null;
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read--address:{}", address);
        try {
            // The buffer is fixed at 16 bytes and returned whole on success. The address is cast
            // to char with no range check, so a negative byte such as -1 becomes 65535.
            byte[] outData = new byte[16];
            int ret = CardsJni.getInstance().sdkRFMFUltralightRead((char)address, outData);
            LogUtils.debug("sdkRFMFUltralightRead ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("read error", e);
        }

        return null;
    }

    @Override
    public byte[] fastRead(byte address1, byte address2) {
        LogUtils.debug("fastRead--startAddress:{} endAddress:{}", address1, address2);
        try {
            // Addresses are signed bytes, so this limits both to 0..127 with the start not past
            // the end.
            if ((address1 < 0) || (address2 < address1)) {
                LogUtils.error("parameters invalid");
                return null;
            }
            // The buffer is four bytes per page across the inclusive range, so addresses 4 to 8
            // give a 20-byte buffer. Equal addresses give a four-byte buffer.
            byte[] outData = new byte[(address2 - address1 + 1) * 4];
            // After the check above, both char casts keep the values 0..127 unchanged.
            int ret = CardsJni.getInstance().sdkRFMFUltralightFastRead((char)address1, (char)address2, outData);
            LogUtils.debug("sdkRFMFUltralightFastRead ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("fastRead error", e);
        }

        return null;
    }

    @Override
    public int write(byte address, byte[] writeData) {
        LogUtils.debug("write--address:{}", address);
        try {
            // Negative addresses, null data and empty data return -2 before the native call. The
            // data length is otherwise left to the native side to judge.
            if ((address < 0) || (writeData == null)  || (writeData.length == 0)) {
                LogUtils.error("parameters invalid");
                return -2;
            }

            int ret = CardsJni.getInstance().sdkRFMFUltralightWrite((char)address, writeData);
            LogUtils.debug("sdkRFMFUltralightWrite ret:{}", ret);
            if (ret == 1) {
                return 0;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("write error", e);
        }

        return -1;
    }

    @Override
    public int writeWithCompatibility(byte address, byte[] writeData) {
        LogUtils.debug("writeWithCompatibility--address:{}", address);
        try {
            if ((address < 0) || (writeData == null) || (writeData.length == 0)) {
                LogUtils.error("parameters invalid");
                return -2;
            }

            // Same checks and result mapping as write; only the native call differs.
            int ret = CardsJni.getInstance().sdkRFMFUltralightCompatibilityWrite((char)address, writeData);
            LogUtils.debug("sdkRFMFUltralightCompatibilityWrite ret:{}", ret);
            if (ret == 1) {
                return 0;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("writeWithCompatibility error", e);
        }

        return -1;
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT--address:{}", address);
        try {
            byte[] outData = new byte[3];
            // The counter value comes back in a fixed three-byte buffer, returned whole on
            // success.
            int ret = CardsJni.getInstance().sdkRFMFUltralightReadCNT((char)address, outData);
            LogUtils.debug("sdkRFMFUltralightReadCNT ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("readCNT error", e);
        }

        return null;
    }

    @Override
    public int increaseCNT(byte address, int increaseBy) {
        LogUtils.debug("increaseCNT--address:{} value:{}", address, increaseBy);
        try {
            // A negative address or increment returns -2, while an increment of zero still goes to
            // the native call.
            if ((address < 0) || (increaseBy < 0)) {
                LogUtils.error("parameters invalid");
                return -2;
            }
            int ret = CardsJni.getInstance().sdkRFMFUltralightIncrCNT((char)address, increaseBy);
            LogUtils.debug("sdkRFMFUltralightIncrCNT ret:{}", ret);
            if (ret == 1) {
                return 0;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("increaseCNT error", e);
        }

        return -1;
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG--");
        try {
            byte[] outData = new byte[32];
            byte[] outLenData = new byte[1];
            // The length the native call reports in outLenData is only logged; the whole 32-byte
            // buffer is returned regardless.
            int ret = CardsJni.getInstance().sdkRFMFUltralightReadSig(outData, outLenData);
            LogUtils.debug("sdkRFMFUltralightReadSig ret:{} outLen:{}", ret, outLenData[0]);
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("readSIG error", e);
        }

        return null;
    }

    @Override
    public byte[] checkTearingEvent(byte address) {
        LogUtils.debug("checkTearingEvent--");
        try {
            byte[] outData = new byte[1];
            // The address goes through without a range check, and one status byte comes back in
            // outData.
            int ret = CardsJni.getInstance().sdkRFMFUltralightCheckTearingEvent((char)address, outData);
            LogUtils.debug("sdkRFMFUltralightCheckTearingEvent ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("checkTearingEvent error", e);
        }

        return null;
    }

    @Override
    public byte[] commandVCSL(byte[] cmd, byte[] serialNo) {
        LogUtils.debug("commandVCSL--");
        try {
            // Both arrays must be non-null and non-empty; otherwise null is returned with no
            // native call.
            if ((cmd == null) || (serialNo == null) || (cmd.length == 0) || (serialNo.length == 0)) {
                LogUtils.error("Parameters invalid");
                return null;
            }

            byte[] outData = new byte[1];
            // A single result byte is returned on success.
            int ret = CardsJni.getInstance().sdkRFMFUltralightVCSL(cmd, serialNo, outData);
            LogUtils.debug("sdkRFMFUltralightVCSL ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("commandVCSL error", e);
        }

        return null;
    }

    @Override
    public byte[] exchangeCmd(byte[] cmd) {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(cmd));
        // There is no try/catch here, so a null cmd or a native link failure throws to the caller.
        // The native return is the response length: zero or less gives null, and 5 returns the
        // first five bytes of outData.
        byte[] outData = new byte[256];
        // card type 1: Ultralight
        int outLen = CardsJni.getInstance().sdkRFCmdPassThrought(1, cmd, cmd.length, outData, 256);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", outLen);
        if (outLen > 0) {
            byte[] outRespData = new byte[outLen];
            System.arraycopy(outData, 0, outRespData, 0, outLen);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(outRespData));
            return outRespData;
        }
        return null;
    }
}
