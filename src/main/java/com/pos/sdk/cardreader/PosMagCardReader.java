/*
 * Client-side wrapper that forwards magnetic-stripe reader calls over Binder. It opens with a
 * cipher mode, key type, key index, data type, mode byte and key check value, all passed to the
 * service unchanged. The shorter open overloads fill in defaults and delegate to the six-argument
 * form, which records success in mDeviceOpened. detect, getCardReaderInfo, the three index-based
 * trace getters and close return -1 or null while the reader is closed, and a RemoteException
 * surfaces the same way.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;

public class PosMagCardReader {
    private static final String TAG = "PosMagCardReader";

    public static final int CARDREADER_DATA_TYPE_PLAIN = 1;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT = 2;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT_ZIOSK = 3;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT_TRANSARMOR = 4;

    public static final int CARDREADER_TRACE_INDEX_0 = 0;
    public static final int CARDREADER_TRACE_INDEX_1 = 1;
    public static final int CARDREADER_TRACE_INDEX_2 = 2;
    public static final int CARDREADER_TRACE_INDEX_3 = 3;

    public static final int CARDREADER_KEY_TYPE_TDK = 1;
    public static final int CARDREADER_KEY_TYPE_DUKPT_MAC = 2;
    public static final int CARDREADER_KEY_TYPE_DUKPT_DATA_REQUEST = 3;
    public static final int CARDREADER_KEY_TYPE_DUKPT_DATA_RESPONSE = 4;
    public static final int CARDREADER_KEY_TYPE_DUKPT_PIN = 5;

    public static final int CARDREADER_MODE_ECB = 1;
    public static final int CARDREADER_MODE_CBC = 2;

    private IPosMagCardReaderImpl mCardReader;
    private IBinder mCb;
    private boolean mDeviceOpened;

    protected PosMagCardReader(IBinder binder) {
        mCardReader = IPosMagCardReaderImpl.Stub.asInterface(binder);
        mDeviceOpened = false;

        // One Binder per instance, passed to both open and close so the service sees the same
        // token.
        mCb = new Binder();
    }

    public int open() {
        // The no-argument open uses ECB, with key type, key index and data type all -1, mode byte
        // 0x30 and no key check value.
        return open(CARDREADER_MODE_ECB, -1, -1, -1, (byte)0x30, null);
    }

    public int open(final int key_type, final int key_index,
                    final int data_type, final byte mode, final byte[] key_check_value) {
        // The five-argument form fixes the cipher mode to CBC, unlike the no-argument form, which
        // uses ECB.
        return open(CARDREADER_MODE_CBC, key_type, key_index, data_type, mode, key_check_value);
    }

    public int open(final int cipher_mode, final int key_type, final int key_index,
                    final int data_type, final byte mode, final byte[] key_check_value) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

        try {
            ret = mCardReader.open(cipher_mode, key_type, key_index, data_type, mode, key_check_value, mCb);

            // The open flag is set only on 0. A failure or a RemoteException leaves the reader
            // closed, so open can be tried again.
            mDeviceOpened = (ret == 0 ? true : false);
        } catch (RemoteException e) { }

        return ret;
    }

    public int detect() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.detect();
        } catch (RemoteException e) {
        }

        return ret;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        PosCardReaderInfo info = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }

        try {
            info = mCardReader.getCardReaderInfo();
        } catch (RemoteException e) {
        }

        return info;
    }

    public byte[] getTraceData(int index) {
        byte[] ret = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getTraceData:: device is not opened!");
            return null;
        }

        try {
            // index is forwarded without a range check; the CARDREADER_TRACE_INDEX_ constants span
            // 0 to 3. A null result means a closed reader, a RemoteException, or null from the
            // service.
            ret = mCardReader.getTraceData(index);
        } catch (RemoteException e) {
        }

        return ret;
    }

    public byte[] getTraceDataKsn(int index) {
        byte[] ret = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getTraceDataKsn:: device is not opened!");
            return null;
        }

        try {
            // Same gating and null cases as getTraceData, calling getTraceDataKsn on the service.
            ret = mCardReader.getTraceDataKsn(index);
        } catch (RemoteException e) {
        }

        return ret;
    }

    public byte[] getTraceMaskData(int index) {
        byte[] ret = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getTraceMaskData:: device is not opened!");
            return null;
        }

        try {
            // Same gating and null cases as getTraceData, calling getTraceMaskData on the service.
            ret = mCardReader.getTraceMaskData(index);
        } catch (RemoteException e) {
        }

        return ret;
    }

    public int close() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.close(mCb);
            // Only 0 clears the open flag; any other result, or a RemoteException, keeps the
            // session open.
            mDeviceOpened = (ret == 0 ? false : true);
        } catch (RemoteException e) { }

        return ret;
    }
}
