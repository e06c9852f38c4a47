/*
 * Wraps a binder-backed card reader service in a client that tracks an open/close lifecycle
 * itself. The constructor turns the IBinder into an IPosSidCardReaderImpl proxy. open must return
 * 0 before detect, getCardReaderInfo, the transmit calls, removeCard, the parameter calls or close
 * reach the service; otherwise they log and return -1 or null. Every forwarded call returns the
 * service's result unchanged, and a RemoteException becomes -1 or null. Settings cross the binder
 * as a flattened Parameters object built from the nested PosParameters subclass.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosParameters;

public class PosSidCardReader {
    private static final String TAG = "PosSidCardReader";
    /**
     * Proxy obtained once in the constructor; every public method throws NullPointerException when
     * it is null rather than returning an error code.
     */
    private IPosSidCardReaderImpl mCardReader;
    /**
     * Client-side flag that is never queried from the service: set only when open returns 0 and
     * cleared only when close returns 0. A RemoteException during open or close leaves it
     * unchanged.
     */
    private boolean mDeviceOpened;
    /**
     * One Binder token created per instance and passed to both open and close, so the service
     * receives the same object at both ends of a session.
     */
    private IBinder mCb;

    protected PosSidCardReader(IBinder binder) {
        mCardReader = IPosSidCardReaderImpl.Stub.asInterface(binder);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    /**
     * Refuses a second open with -1 without calling the service. The flag follows the returned
     * code exactly: 0 marks the reader opened, and any other value leaves it closed.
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

    public int detect() {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.detect();
        } catch (RemoteException e) {
        }
        return result;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }
        PosCardReaderInfo result = null;
        try {
            result = mCardReader.getCardReaderInfo();
        } catch (RemoteException e) {
        }
        return result;
    }

    public int transmitCmd(byte[] cmd, PosByteArray rsp) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitCmd:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.transmitCmd(cmd, rsp);
        } catch (RemoteException e) {
        }
        return result;
    }

    public int transmitRawCmd(byte[] cmd, PosByteArray rsp) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.transmitRawCmd(cmd, rsp);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Both short overloads fill in -1 for the omitted slot and mode and go through removeCard(int,
     * int).
     */
    public int removeCard() {
        return removeCard(-1, -1);
    }

    public int removeCard(int slot) {
        return removeCard(slot, -1);
    }

    public int removeCard(int slot, int mode) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "removeCard:: device is not opened!");
            return -1;
        }
        int result = -1;
        try {
            result = mCardReader.removeCard(slot, mode);
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Mirror of open: only a 0 result clears the flag. After a failed close the other methods
     * still forward to the service, and close can be called again.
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

    /**
     * p must be non-null, because p.flatten() would throw a NullPointerException that the
     * RemoteException catch does not cover. Only the flattened form is sent to the service.
     */
    public int setParameters(Parameters p) {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setParameters:: device is not opened!");
            return -1;
        }

        int result = -1;
        try {
            result = mCardReader.setParameters(p.flatten());
        } catch (RemoteException e) {
        }
        return result;
    }

    /**
     * Builds a fresh Parameters and fills it from the service's flattened form. Returns null when
     * the reader is not opened or when the remote call throws, so callers must null-check the
     * result.
     */
    public Parameters getParameters() {
        if (null == mCardReader) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getParameters:: device is not opened!");
            return null;
        }

        Parameters p = null;
        try {
            p = new Parameters();
            p.unflatten(mCardReader.getParameters());
        } catch (RemoteException e) {
            p = null;
        }
        return p;
    }

    /**
     * Typed accessors over PosParameters: each setter stores under one fixed key and each getter
     * reads it back with getInt or getBoolean. Changing a key string changes what setParameters
     * sends in the flattened form.
     */
    public static class Parameters extends PosParameters {
        public static final String KEY_TYPE = "sid-type";
        public static final String KEY_READER_RATE = "sid-reader-rate";
        public static final String KEY_CARD_RATE = "sid-card-rate";
        public static final String KEY_FRAME_MODE = "sid-frame-mode";
        public static final String KEY_FRAME_WAIT_TIME = "sid-frame-wait-time";
        public static final String KEY_FRAME_GUARD_TIME = "sid-frame-guard-time";
        public static final String KEY_FRAME_SIZE = "sid-frame-size";
        public static final String KEY_CRC_ENABLE = "sid-crc-enable";

        public void setType(int type) {
            set(KEY_TYPE, type);
        }

        public int getType() {
            return getInt(KEY_TYPE);
        }

        public void setReaderRate(int rate) {
            set(KEY_READER_RATE, rate);
        }

        public int getReaderRate() {
            return getInt(KEY_READER_RATE);
        }

        public void setCardRate(int rate) {
            set(KEY_CARD_RATE, rate);
        }

        public int getCardRate() {
            return getInt(KEY_CARD_RATE);
        }

        public void setFrameMode(int mode) {
            set(KEY_FRAME_MODE, mode);
        }

        public int getFrameMode() {
            return getInt(KEY_FRAME_MODE);
        }

        public void setFrameWaitTime(int time) {
            set(KEY_FRAME_WAIT_TIME, time);
        }

        public int getFrameWaitTime() {
            return getInt(KEY_FRAME_WAIT_TIME);
        }

        public void setFrameGuardTime(int time) {
            set(KEY_FRAME_GUARD_TIME, time);
        }

        public int getFrameGuardTime() {
            return getInt(KEY_FRAME_GUARD_TIME);
        }

        public void setFrameSize(int size) {
            set(KEY_FRAME_SIZE, size);
        }

        public int getFrameSize() {
            return getInt(KEY_FRAME_SIZE);
        }

        /**
         * The only boolean setting; it is stored through the boolean set overload and read back
         * with getBoolean, not with the int accessors.
         */
        public void setCrcEnable(boolean enable) {
            set(KEY_CRC_ENABLE, enable);
        }

        public boolean getCrcEnable() {
            return getBoolean(KEY_CRC_ENABLE);
        }
    }
}
