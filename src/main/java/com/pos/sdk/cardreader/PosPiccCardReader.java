/*
 * Wraps a remote PICC card reader service behind a session of open, detect, APDU or raw exchange,
 * removal and close. Each forwarding method throws NullPointerException when the service proxy is
 * missing. Until open has succeeded, each returns -1 (null for getCardReaderInfo). A
 * RemoteException is swallowed and the same default is returned. open and close hand the service
 * one binder token, created together with the instance.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;

public class PosPiccCardReader {
    private final static String TAG = "PosPiccCardReader";
    /**
     * The ISO14443 and EMV modes are 0 and 1, while the A and B modes are the character codes 65
     * and 66.
     */
    public static final int CARDREADER_DETECT_MODE_ISO14443 = 0;
    public static final int CARDREADER_DETECT_MODE_EMV = 1;
    public static final int CARDREADER_DETECT_MODE_A = 'A';
    public static final int CARDREADER_DETECT_MODE_B = 'B';
    private IPosPiccCardReaderImpl mCardReader;
    private boolean mDeviceOpened;
    private IBinder mCb;

    protected PosPiccCardReader(IBinder cardReaderBC) {
        mCardReader = IPosPiccCardReaderImpl.Stub.asInterface(cardReaderBC);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    /**
     * The flag becomes true only on a 0 result, so a failed open can be retried, while a second
     * open after a successful one returns -1.
     */
    public int open() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.open(mCb);
                mDeviceOpened = (ret == 0);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }


    public int detect() {
        // Forwards a null mode string to detect(String).
        return detect(null);
    }

    public int detect(String num) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.detect(num);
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

    /**
     * Unlike transmitApdu, no sw holder is passed, so the response goes only into respDataBuf.
     */
    public int transmitRawCmd(byte[] cmdBuf, PosByteArray respDataBuf) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.transmitRawCmd(cmdBuf, respDataBuf);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Returns -1 both when the reader is not opened and when the remote call fails, so callers
     * cannot tell these cases apart from a service result of -1.
     */
    public int getCurrentOperation() {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCurrentOperation:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.getCurrentOperation();
            } catch (RemoteException e) {
            }
            return ret;
        }
    }
    /**
     * Both the checking way and the timeout default to -1.
     */
    public int removeCard() {
        return removeCard(-1, -1);
    }

    public int removeCard(int checkingWay) {
        return removeCard(checkingWay, -1);
    }

    public int removeCard(int checkingWay, int timeoutMS) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "removeCard:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.removeCard(checkingWay, timeoutMS);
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
                // The reader stays opened if the service reports a nonzero result, so close can be
                // retried.
                mDeviceOpened = !(ret == 0);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }
}
