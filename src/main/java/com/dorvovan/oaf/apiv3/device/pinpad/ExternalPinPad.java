package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.device.PinPadDevice;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.oaf.apiv3.device.serialport.SerialCfgEntity;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

/**
 * The PIN pad API on an external PIN pad (PinPadDevice) reached over a link: a given link, a
 * serial port of the terminal, or, with neither, the pad's USB link. Each work key type has its
 * own slot on the pad: the master key index times four plus 0 MAC, 1 PIN, 2 data, 3 other.
 */
class ExternalPinPad {

    private final PinPadDevice mDevice = PinPadDevice.getInstance();
    private final CommInterface mComm;

    ExternalPinPad() {
        this((CommInterface) null);
    }

    ExternalPinPad(CommInterface commInterface) {
        mComm = commInterface;
    }

    ExternalPinPad(final int portNum, final SerialCfgEntity cfg) {
        mComm = new CommInterface() {
            @Override
            public int commOpen() {
                StrComAttr attr = new StrComAttr();
                attr.setBaud(cfg == null ? 115200 : cfg.getBaudRate());
                attr.setDatabits(cfg == null ? 8 : cfg.getDataBits());
                attr.setParity(cfg == null ? 0 : cfg.getParity());
                attr.setStopbits(cfg == null ? 1 : cfg.getStopBits());
                return Ddi.ddi_com_open(portNum, attr);
            }

            @Override
            public void commClose() {
                Ddi.ddi_com_close(portNum);
            }

            @Override
            public int commRead(byte[] buffer, int timeout) {
                int n = Ddi.ddi_com_read(portNum, buffer, timeout);
                return n == -1 ? 0 : n;
            }

            @Override
            public int commWrite(byte[] data, int len) {
                return Ddi.ddi_com_write(portNum, data, len);
            }

            @Override
            public void commClearBuffer() {
                Ddi.ddi_com_clear(portNum);
            }
        };
    }

    /**
     * Opens the pad on first use; 0 when it is ready.
     */
    private int ready() {
        if (!mDevice.isDeviceClosed()) {
            return 0;
        }
        return mComm != null ? mDevice.open(mComm) : -1;
    }

    private static int alg(AlgorithmModeEnum algorithmModeEnum) {
        return algorithmModeEnum == AlgorithmModeEnum.SM4 ? 1 : 0;
    }

    private static int slot(int mKeyIdx, WorkKeyTypeEnum type) {
        int offset = type == WorkKeyTypeEnum.MACKEY ? 0 : type == WorkKeyTypeEnum.PINKEY ? 1 : type == WorkKeyTypeEnum.TDKEY ? 2 : 3;
        return (mKeyIdx << 2) + offset;
    }

    int writeMasterKey(int mKeyIdx, byte[] key) {
        return ready() != 0 ? -1 : mDevice.writeMasterKey(mKeyIdx, key, 0);
    }

    /**
     * A master key encrypted under the master key decMKeyIdx.
     */
    int writeMasterKey(int mKeyIdx, byte[] key, int decMKeyIdx, AlgorithmModeEnum algorithmModeEnum) {
        return ready() != 0 ? -1 : mDevice.writeEncMasterKey(mKeyIdx, decMKeyIdx, alg(algorithmModeEnum), key);
    }

    /**
     * A master key encrypted under the pad's transport key.
     */
    int writeEncMasterKey(int mKeyIdx, byte[] key) {
        return ready() != 0 ? -1 : mDevice.writeEncMasterKey(mKeyIdx, key);
    }

    int writeWorkKey(int mKeyIdx, WorkKeyTypeEnum type, byte[] key, AlgorithmModeEnum algorithmModeEnum) {
        return ready() != 0 ? -1 : mDevice.writeWorkKey(mKeyIdx, slot(mKeyIdx, type), key, alg(algorithmModeEnum));
    }

    /**
     * Encrypts (or decrypts) data with the work key; the pad pads nothing.
     */
    byte[] desByWorkKey(int mKeyIdx, WorkKeyTypeEnum type, byte[] data, int len, DesKeyModeEnum keyMode, CalcModeEnum calcMode) {
        if (ready() != 0) {
            return null;
        }
        return mDevice.desByWorkKey(slot(mKeyIdx, type), java.util.Arrays.copyOf(data, len), calcMode == CalcModeEnum.ENCRYPT ? 1 : 0, 1);
    }

    byte[] sm4ByWorkKey(int mKeyIdx, WorkKeyTypeEnum type, byte[] data, int len, CalcModeEnum calcMode) {
        if (ready() != 0) {
            return null;
        }
        return mDevice.sm4ByWorkKey(slot(mKeyIdx, type), java.util.Arrays.copyOf(data, len), calcMode == CalcModeEnum.ENCRYPT ? 1 : 0);
    }

    byte[] calcByMasterKey(int mKeyIdx, byte[] data, int len, AlgorithmModeEnum algorithmModeEnum, CalcModeEnum calcMode) {
        if (ready() != 0) {
            return null;
        }
        return mDevice.calcByMasterKey(mKeyIdx, java.util.Arrays.copyOf(data, len), len, calcMode == CalcModeEnum.ENCRYPT ? 1 : 0);
    }

    /**
     * ANSI X9.19 MAC.
     */
    byte[] calcMacE919(int mKeyIdx, WorkKeyTypeEnum type, byte[] data, int len) {
        return ready() != 0 ? null : mDevice.calcMac(slot(mKeyIdx, type), null, java.util.Arrays.copyOf(data, len), 0, 1);
    }

    /**
     * ANSI X9.9 CBC MAC.
     */
    byte[] calcMacE99(int mKeyIdx, WorkKeyTypeEnum type, byte[] data, int len) {
        return ready() != 0 ? null : mDevice.calcMac(slot(mKeyIdx, type), null, java.util.Arrays.copyOf(data, len), 0, 2);
    }

    private static OnFrameListener frames(final PinPad.OnPinPadInputListener listener) {
        return new OnFrameListener() {
            @Override
            public void onCommResult(int result, byte[] data) {
                listener.onInputResult(result, data);
            }
        };
    }

    /**
     * Online PIN entry on the pad with the PIN key of mKeyIdx; panBlock holds the PAN field.
     */
    int inputPinExt(int mKeyIdx, AlgorithmModeEnum algorithmModeEnum, int minLen, int maxLen, byte[] panBlock, int timeoutMs,
                    PinPad.OnPinPadInputListener listener) {
        if (ready() != 0) {
            return -1;
        }
        String pan = ByteUtils.byteArray2HexString(panBlock).substring(4) + "0";
        return mDevice.inputPin(slot(mKeyIdx, WorkKeyTypeEnum.PINKEY), alg(algorithmModeEnum), minLen, maxLen, pan,
                Math.max(timeoutMs / 1000, 1), frames(listener));
    }

    /**
     * Offline PIN entry: the clear PIN block comes from the pad (no key, no PAN).
     */
    int inputOfflinePin(int minLen, int maxLen, int timeoutSec, PinPad.OnPinPadInputListener listener) {
        if (ready() != 0) {
            return -1;
        }
        return mDevice.inputPin(0, 0, minLen, maxLen, "0000000000000", timeoutSec, frames(listener));
    }

    /**
     * EPS PIN entry: the PIN key of mKeyIdx, with the transaction number as the PAN.
     */
    int inputOnlinePinEps(int mKeyIdx, int maxLen, int timeoutSec, byte[] transactionISN, PinPad.OnPinPadInputListener listener) {
        if (ready() != 0) {
            return -1;
        }
        String pan = ByteUtils.byteArray2HexString(transactionISN).replaceAll("[^0-9]", "0") + "0";
        return mDevice.inputPin(slot(mKeyIdx, WorkKeyTypeEnum.PINKEY), 0, 0, maxLen, pan, timeoutSec, frames(listener));
    }

    void extPinPadCancel() {
        if (!mDevice.isDeviceClosed()) {
            mDevice.cancel();
        }
    }

    /**
     * 0 when the pad answers with its device information.
     */
    int extPinPadGetDeviceInfo() {
        return ready() == 0 && mDevice.getDeviceInfo() != null ? 0 : -1;
    }

    String extPinPadGetSn() {
        return ready() == 0 ? mDevice.getDeviceSn() : null;
    }

    /**
     * Shows ASCII text on line y of the pad's display; isFlag turns the page first.
     */
    int pinPadDisp(int x, int y, boolean isFlag, byte[] content) {
        return ready() != 0 ? -1 : mDevice.lcdDisplay(y, x, isFlag, content);
    }

    /**
     * The external PIN pad takes no signature.
     */
    int signature(String locale, int timeout, PinPad.OnSignatureListener listener) {
        return -5;
    }
}
