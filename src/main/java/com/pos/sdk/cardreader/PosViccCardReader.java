/*
 * Client for a vicinity card reader service reached through an IPosViccCardReaderImpl binder
 * proxy, with the same client-side open/close lifecycle: the flag set by a successful open gates
 * every other call, which otherwise logs and returns -1. Each card operation has a full form
 * taking an explicit mode and an optional card UID. Shorter overloads supply the remembered mode,
 * null for the UID, false for wantSecurity or -1 for afi. Only inventory writes the remembered
 * mode, so the usual order is open, inventory, then block, AFI or DSFID operations, then close.
 * Service results are returned as-is, and a RemoteException yields -1.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;

public class PosViccCardReader {
    private static final String TAG = "PosViccCardReader";

    /**
     * Mode passed by both short inventory overloads; after such an inventory it also becomes the
     * remembered mode for every other short overload.
     */
    public static final int MODE_ISO15693 = 0x05;

    private IPosViccCardReaderImpl mCardReader;
    private boolean mDeviceOpened;
    /**
     * Remembered mode used by every overload without a mode argument. It holds the int default 0
     * until the first inventory on an opened reader. It is stored before the remote call, so it
     * changes even if that call fails or throws, and close does not reset it.
     */
    private int mMode;
    /**
     * Same Binder token handed to both open and close.
     */
    private IBinder mCb;

    protected PosViccCardReader(IBinder binder) {
        mCardReader = IPosViccCardReaderImpl.Stub.asInterface(binder);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    /**
     * Returns -1 without contacting the service when already opened. Only a 0 result sets the
     * flag; a RemoteException leaves it false and returns -1.
     */
    public int open() {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

        int result = -1;
        try {
            result = mCardReader.open(mCb);
            if (result == 0) {
                mDeviceOpened = true;
            } else {
                mDeviceOpened = false;
            }
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Both short forms fix the mode to MODE_ISO15693, and the one-argument form passes -1 as afi;
     * cardUid is handed to the service as given.
     */
    public int inventory(PosByteArray cardUid) {
        return inventory(MODE_ISO15693, -1, cardUid);
    }

    public int inventory(int afi, PosByteArray cardUid) {
        return inventory(MODE_ISO15693, afi, cardUid);
    }

    /**
     * The only method that writes mMode, and only after the opened check passes, so a call
     * rejected for a closed reader keeps the previous mode. For example, inventory(MODE_ISO15693,
     * -1, uid) on an opened reader makes a later readBlock(3, data) send MODE_ISO15693 with a null
     * UID.
     */
    public int inventory(int mode, int afi, PosByteArray cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "inventory:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            mMode = mode;
            result = mCardReader.inventory(mode, afi, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Uses the remembered mode, so calling it before any inventory sends mode 0.
     */
    public int quiet(byte[] cardUid) {
        return quiet(mMode, cardUid);
    }

    public int quiet(int mode, byte[] cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "quiet:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.quiet(mode, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * All four short forms reach the five-argument version. Those without a cardUid pass null, and
     * those without wantSecurity pass false; for example, readBlock(uid, 2, data) becomes
     * readBlock(mMode, uid, 2, false, data).
     */
    public int readBlock(int address, PosByteArray data) {
        return readBlock(mMode, null, address, false, data);
    }

    public int readBlock(byte[] cardUid, int address, PosByteArray data) {
        return readBlock(mMode, cardUid, address, false, data);
    }

    public int readBlock(int address, boolean wantSecurity, PosByteArray data) {
        return readBlock(mMode, null, address, wantSecurity, data);
    }

    public int readBlock(byte[] cardUid, int address, boolean wantSecurity, PosByteArray data) {
        return readBlock(mMode, cardUid, address, wantSecurity, data);
    }

    /**
     * Forwards every argument unchanged; neither address nor data is checked here.
     */
    public int readBlock(int mode, byte[] cardUid, int address, boolean wantSecurity, PosByteArray data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "readBlock:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.readBlock(mode, cardUid, address, wantSecurity, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Short forms supply mMode and, where it is omitted, a null cardUid.
     */
    public int writeBlock(int address, byte[] data) {
        return writeBlock(mMode, null, address, data);
    }

    public int writeBlock(byte[] cardUid, int address, byte[] data) {
        return writeBlock(mMode, cardUid, address, data);
    }

    /**
     * No length check on data happens here; it goes to the service exactly as given.
     */
    public int writeBlock(int mode, byte[] cardUid, int address, byte[] data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeBlock:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.writeBlock(mode, cardUid, address, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Defaults the same way as writeBlock: mMode, plus a null cardUid in this form.
     */
    public int lockBlock(int address) {
        return lockBlock(mMode, null, address);
    }

    public int lockBlock(byte[] cardUid, int address) {
        return lockBlock(mMode, cardUid, address);
    }

    public int lockBlock(int mode, byte[] cardUid, int address) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockBlock:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.lockBlock(mode, cardUid, address);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Short forms fill in mMode, and where omitted a null cardUid and false for wantSecurity.
     * blocks is forwarded unchecked.
     */
    public int readMultiBlock(int address, int blocks, PosByteArray data) {
        return readMultiBlock(mMode, null, address, blocks, false, data);
    }

    public int readMultiBlock(int address, int blocks, boolean wantSecurity, PosByteArray data) {
        return readMultiBlock(mMode, null, address, blocks, wantSecurity, data);
    }

    public int readMultiBlock(byte[] cardUid, int address, int blocks, boolean wantSecurity, PosByteArray data) {
        return readMultiBlock(mMode, cardUid, address, blocks, wantSecurity, data);
    }

    public int readMultiBlock(int mode, byte[] cardUid, int address, int blocks, boolean wantSecurity, PosByteArray data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "readMultiBlock:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.readMultiBlock(mode, cardUid, address, blocks, wantSecurity, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Same defaulting as the other block overloads: mMode, plus a null cardUid when none is given.
     */
    public int writeMultiBlock(int address, int blocks, byte[] data) {
        return writeMultiBlock(mMode, null, address, blocks, data);
    }

    public int writeMultiBlock(byte[] cardUid, int address, int blocks, byte[] data) {
        return writeMultiBlock(mMode, cardUid, address, blocks, data);
    }

    /**
     * address, blocks and data go to the service unchecked; nothing here compares the data length
     * with blocks.
     */
    public int writeMultiBlock(int mode, byte[] cardUid, int address, int blocks, byte[] data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeMultiBlock:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.writeMultiBlock(mode, cardUid, address, blocks, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Uses mMode; select has no form without a cardUid.
     */
    public int select(byte[] cardUid) {
        return select(mMode, cardUid);
    }

    public int select(int mode, byte[] cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "select:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.select(mode, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * The no-argument form passes mMode and a null cardUid.
     */
    public int reset() {
        return reset(mMode, null);
    }

    public int reset(byte[] cardUid) {
        return reset(mMode, cardUid);
    }

    public int reset(int mode, byte[] cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "reset:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.reset(mode, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * The AFI and DSFID write and lock overloads share one pattern: an omitted mode becomes mMode,
     * and an omitted cardUid becomes null.
     */
    public int writeAFI(int afi) {
        return writeAFI(mMode, null, afi);
    }

    public int writeAFI(byte[] cardUid, int afi) {
        return writeAFI(mMode, cardUid, afi);
    }

    public int writeAFI(int mode, byte[] cardUid, int afi) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeAFI:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.writeAFI(mode, cardUid, afi);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Both short forms use mMode; the no-argument form also passes a null cardUid.
     */
    public int lockAFI() {
        return lockAFI(mMode, null);
    }

    public int lockAFI(byte[] cardUid) {
        return lockAFI(mMode, cardUid);
    }

    public int lockAFI(int mode, byte[] cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockAFI:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.lockAFI(mode, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Same defaulting as writeAFI, with dsfid forwarded unchecked.
     */
    public int writeDSFID(int dsfid) {
        return writeDSFID(mMode, null, dsfid);
    }

    public int writeDSFID(byte[] cardUid, int dsfid) {
        return writeDSFID(mMode, cardUid, dsfid);
    }

    public int writeDSFID(int mode, byte[] cardUid, int dsfid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeDSFID:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.writeDSFID(mode, cardUid, dsfid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * The no-argument form passes mMode and a null cardUid.
     */
    public int lockDSFID() {
        return lockDSFID(mMode, null);
    }

    public int lockDSFID(byte[] cardUid) {
        return lockDSFID(mMode, cardUid);
    }

    public int lockDSFID(int mode, byte[] cardUid) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockDSFID:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.lockDSFID(mode, cardUid);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Short forms use mMode, and the one-argument form passes a null cardUid; data is the holder
     * handed to the service.
     */
    public int getSystemInfo(PosByteArray data) {
        return getSystemInfo(mMode, null, data);
    }

    public int getSystemInfo(byte[] cardUid, PosByteArray data) {
        return getSystemInfo(mMode, cardUid, data);
    }

    public int getSystemInfo(int mode, byte[] cardUid, PosByteArray data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getSystemInfo:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.getSystemInfo(mode, cardUid, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Short forms use mMode and, where it is omitted, a null cardUid; address and blocks are
     * forwarded unchecked.
     */
    public int getMultiBlockSecurityStatus(int address, int blocks, PosByteArray data) {
        return getMultiBlockSecurityStatus(mMode, null, address, blocks, data);
    }

    public int getMultiBlockSecurityStatus(byte[] cardUid, int address, int blocks, PosByteArray data) {
        return getMultiBlockSecurityStatus(mMode, cardUid, address, blocks, data);
    }

    public int getMultiBlockSecurityStatus(int mode, byte[] cardUid, int address, int blocks, PosByteArray data) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getMultiBlockSecurityStatus:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.getMultiBlockSecurityStatus(mode, cardUid, address, blocks, data);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Raw commands also use the remembered mode unless one is given, so they depend on a prior
     * inventory in the same way as the block calls.
     */
    public int transmitRawCmd(byte[] cmd, PosByteArray rsp) {
        return transmitRawCmd(mMode, cmd, rsp);
    }

    public int transmitRawCmd(int mode, byte[] cmd, PosByteArray rsp) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.transmitRawCmd(mode, cmd, rsp);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Clears the flag only on a 0 result. mMode is kept, so after reopening, the short overloads
     * reuse the mode from the last inventory before close.
     */
    public int close() {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        int result = -1;
        try {
            result = mCardReader.close(mCb);
            if (result == 0) {
                mDeviceOpened = false;
            } else {
                mDeviceOpened = true;
            }
        } catch (RemoteException e) {
        }
        return result;
    }
}
