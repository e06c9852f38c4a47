/*
 * Wraps a remote PSAM card reader service that works on one slot at a time. The instance remembers
 * the current slot, starting at DEFAULT_SLOT. It updates that slot when open or switchSlot
 * succeeds and resets it when close succeeds, and open(), setBaudrate and setPowerVol all act on
 * it. Baudrate, voltage and WTX settings are packed into TLV byte arrays before they reach the
 * service, and baudrate and voltage are range-checked first. Forwarding calls throw
 * NullPointerException when there is no proxy, return -1 or null before a successful open, and
 * swallow RemoteException.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;

/**
 * This class is designed to realize the POS SAM card reader related basic operations.
 * e.g. get the number of SAM card slots which the current platform supported,
 *      open a SAM card slot of the current device for I/O operations,
 *      close the current PSAM card slot,
 *      check whether there is an SAM card into the current connector,
 *      perform multiple APDUs transceive over the current connection.
 *      ... ...
 */
public class PosPsamCardReader {
    private final static String TAG = "PosPsamCardReader";
    /**
     * The slot used before any successful open, and restored after a successful close.
     */
    public static final int DEFAULT_SLOT = 1;
    private IPosPsamCardReaderImpl mCardReader;
    private boolean mDeviceOpened;
    private IBinder mCb;
    /**
     * The slot last accepted by the service through open or switchSlot; setBaudrate and
     * setPowerVol reuse it.
     */
    private int mSlot;

    protected PosPsamCardReader(IBinder cardReaderBC) {
        mCardReader = IPosPsamCardReaderImpl.Stub.asInterface(cardReaderBC);
        mDeviceOpened = false;
        mCb = new Binder();
        mSlot = DEFAULT_SLOT;
    }

    /**
     * The only forwarding call that does not require the reader to be opened.
     */
    public int getNumberOfSlots() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        int ret = -1;
        try {
            ret = mCardReader.getNumberOfSlots();
        } catch (RemoteException e) {
        }
        return ret;
    }

    public int open() {
        // Uses the remembered slot with no slot parameters, so after a successful close this opens
        // DEFAULT_SLOT again.
        return open(mSlot, null);
    }

    public int open(int slot) {
        return open(slot, null);
    }

    // Slot parameter TLV tags: 65 = baudrate, 66 = power voltage, 67 = WTX.
    public int open(int slot, int baudrate) {
        // Validation runs before the proxy null check, so an invalid baudrate returns -1 even when
        // there is no service proxy.
        if (!isValidBaudrate(baudrate)) {
            PosLog.e(TAG, "open:: invalid parameters: baudrate= " + baudrate);
            return -1;
        }
        // The int is cast to a single byte for the TLV value; the accepted baudrates 17 to 19 fit
        // unchanged.
        return open(slot, PosTlv.constructTlvObject(65, (byte)baudrate));
    }

    public int open(int slot, int baudrate, int voltage) {
        if (!isValidBaudrate(baudrate) || !isValidPowerVol(voltage)) {
            PosLog.e(TAG, "open:: invalid parameters: baudrate= " + baudrate + ", voltage= " + voltage);
            return -1;
        }
        // The baudrate TLV is placed first and the voltage TLV right after it in one buffer. For
        // example, objects of 3 and 3 bytes give a 6-byte buffer, with the voltage TLV starting at
        // offset 3.
        byte[] btBaudrate = PosTlv.constructTlvObject(65, (byte)baudrate);
        byte[] btVoltage = PosTlv.constructTlvObject(66, (byte)voltage);

        byte[] pData = new byte[btBaudrate.length + btVoltage.length];

        System.arraycopy(btBaudrate, 0, pData, 0, btBaudrate.length);
        System.arraycopy(btVoltage, 0, pData, btBaudrate.length, btVoltage.length);
        return open(slot, pData);
    }

    public int openWithPowerVol(int slot, int voltage) {
        if (!isValidPowerVol(voltage)) {
            PosLog.e(TAG, "openWithPowerVol:: invalid parameters: voltage= " + voltage);
            return -1;
        }
        return open(slot, PosTlv.constructTlvObject(66, (byte)voltage));
    }

    public int openWithWTX(int slot, int wtx) {
        // The WTX value is not range-checked, and the byte cast keeps only its low 8 bits, so 300
        // is sent as 44.
        return open(slot, PosTlv.constructTlvObject(67, (byte)wtx));
    }

    /**
     * slotParm may be null, as it is from open() and open(int). The remembered slot changes only
     * when the service returns 0.
     */
    public int open(int slot, byte[] slotParm) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        } else {
            int ret = -1;

            try {
                ret = mCardReader.open(slot, slotParm, mCb);
                mDeviceOpened = (ret == 0);
                if (mDeviceOpened) {
                    mSlot = slot;
                }
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int detect() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.detect();
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int reset() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "mIsOpened:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.reset();
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public PosCardReaderInfo getCardReaderInfo() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        } else {
            PosCardReaderInfo info = null;
            try {
               info = mCardReader.getCardReaderInfo();
            } catch (RemoteException e) {
            }
            return info;
        }
    }

    /**
     * When the reader is not opened this only logs, so the caller gets no signal that the timeout
     * was not applied; a remote failure is just as silent.
     */
    public void setTransmitApduTimeout(long timeout) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduTimeout:: device is not opened!");
        } else {
            try {
                mCardReader.setTransmitApduTimeout(timeout);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Behaves like setTransmitApduTimeout: nothing is returned, and both a closed reader and a
     * remote failure go unreported to the caller.
     */
    public void setTransmitApduGetRspType(int type) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduGetRspType:: device is not opened!");
        } else {
            try {
                mCardReader.setTransmitApduGetRspType(type);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * respDataBuf and sw are output holders filled by the service. Returns -1 when the reader is
     * not opened or the remote call fails.
     */
    public int transmitApdu(byte[] cAPDU, PosByteArray respDataBuf, PosByteArray sw) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitApdu:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.transmitApdu(cAPDU, respDataBuf, sw);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int close() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.close(mCb);
                // A nonzero result keeps the reader opened and the slot unchanged; only a 0 result
                // resets the slot to DEFAULT_SLOT.
                mDeviceOpened = !(ret == 0);
                if (!mDeviceOpened) {
                    mSlot = DEFAULT_SLOT;
                }
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int switchSlot(int slot, int baudrate) {
        if (!isValidBaudrate(baudrate)) {
            PosLog.e(TAG, "switchSlot:: invalid parameters: baudrate= " + baudrate);
            return -1;
        }
        // Sends only the baudrate TLV for the target slot.
        return switchSlot(slot, PosTlv.constructTlvObject(65, (byte)baudrate));
    }

    public int switchSlot(int slot, int baudrate, int voltage) {
        if (!isValidBaudrate(baudrate) || !isValidPowerVol(voltage)) {
            PosLog.e(TAG, "switchSlot:: invalid parameters baudrate= " + baudrate + ", voltage= " + voltage);
            return -1;
        }
        byte[] btBaudrate = PosTlv.constructTlvObject(65, (byte)baudrate);
        byte[] btVoltage = PosTlv.constructTlvObject(66, (byte)voltage);

        byte[] pData = new byte[btBaudrate.length + btVoltage.length];

        System.arraycopy(btBaudrate, 0, pData, 0, btBaudrate.length);
        System.arraycopy(btVoltage, 0, pData, btBaudrate.length, btVoltage.length);
        return switchSlot(slot, pData);
    }

    public int switchSlotWithPowerVol(int slot, int voltage) {
        if (!isValidPowerVol(voltage)) {
            PosLog.e(TAG, "switchSlotWithPowerVol:: invalid parameters: voltage= " + voltage);
            return -1;
        }
        return switchSlot(slot, PosTlv.constructTlvObject(66, (byte)voltage));
    }

    /**
     * The byte array holds TLV slot parameters and may carry the baudrate, the voltage or both.
     * The remembered slot follows the target only on a 0 result.
     */
    public int switchSlot(int slot, byte[] powerVol) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "switchSlot:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.switchSlot(slot, powerVol);
                if (ret == 0) {
                    mSlot = slot;
                }
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int setBaudrate(int baudrate) {
        if (!isValidBaudrate(baudrate)) {
            PosLog.e(TAG, "setBaudrate:: invalid parameters: baudrate= " + baudrate);
            return -1;
        }

        // Calls switchSlot again on the current slot with only the baudrate TLV, so it needs an
        // opened reader and leaves the remembered slot as it is.
        return switchSlot(mSlot, PosTlv.constructTlvObject(65, (byte)baudrate));
    }

    public int setPowerVol(int voltage) {
        if (!isValidPowerVol(voltage)) {
            PosLog.e(TAG, "setPowerVol:: invalid parameters: voltage= " + voltage);
            return -1;
        }
        // Same pattern as setBaudrate, but sends only the voltage TLV.
        return switchSlot(mSlot, PosTlv.constructTlvObject(66, (byte)voltage));
    }

    /**
     * Only 17, 18 and 19 pass; any other value, including 0 and negatives, is rejected.
     */
    private static boolean isValidBaudrate(int baudrate) {
        switch (baudrate) {
            case 17:
            case 18:
            case 19: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Accepts exactly 0, 1 and 2.
     */
    private static boolean isValidPowerVol(int powerVol) {
        if (powerVol == 0 || powerVol == 1 || powerVol == 2) {
            return true;
        }

        return false;
    }
}
