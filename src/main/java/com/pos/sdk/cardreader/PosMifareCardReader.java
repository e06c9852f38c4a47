/*
 * Wraps a remote Mifare card reader service, reached through a binder, behind a session of open,
 * detect, authenticate, block read and write, value operations, APDU exchange, card removal and
 * close. Each method that reaches the service first throws NullPointerException when the proxy is
 * missing. It then returns -1 (null for getCardReaderInfo) unless open has succeeded, so open must
 * come first and close ends the session. A RemoteException from the service is swallowed, and the
 * preset -1 or null is returned in its place. The shorter overloads only fill in defaults and
 * forward to the full signature.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosUtils;

public class PosMifareCardReader {
    private final static String TAG = "PosMifareCardReader";
    /**
     * Detect modes are character literals widened to int, so CARDREADER_DETECT_MODE_M holds 77;
     * see detectEx(int) for how such a value reaches the service.
     */
    public static final int CARDREADER_DETECT_MODE_M = 'M';
    public static final int CARDREADER_DETECT_MODE_N = 'N';
    public static final int CARDREADER_DETECT_MODE_X = 'X';
    /**
     * Card type codes are distinct powers of two; the no-argument open() passes
     * CARD_TYPE_MIFARE_CLASSIC.
     */
    public static final int CARD_TYPE_NONE = 0;
    public static final int CARD_TYPE_MIFARE_ULTRALIGHT = 1;
    public static final int CARD_TYPE_MIFARE_CLASSIC = 2;
    public static final int CARD_TYPE_MIFARE_PLUS = 4;
    public static final int CARD_TYPE_MIFARE_DESFIRE = 8;
    public static final int AUTH_KEY_TYPE_CLASSIC_A = 0x41;
    public static final int AUTH_KEY_TYPE_CLASSIC_B = 0x42;
    public static final int AUTH_KEY_TYPE_AES = 0x53;
    public static final int AUTH_KEY_TYPE_TDES = 0x54;
    public static final int OPERATE_BLK_TYPE_SUBSTRACT = 0x2D;
    public static final int OPERATE_BLK_TYPE_ADD = 0x2B;
    public static final int OPERATE_BLK_TYPE_TRANSFER = 0x3E;

    /**
     * Proxy to the remote reader; the standard AIDL asInterface yields null for a null binder, and
     * then every forwarding method throws NullPointerException.
     */
    private IPosMifareCardReaderImpl mCardReader;
    /**
     * Set true only after the service returns 0 from open, and cleared only after it returns 0
     * from close; all other forwarding calls are refused while it is false.
     */
    private boolean mDeviceOpened;
    /**
     * Local binder token created once per instance and handed to the service on both open and
     * close, so the same object identifies this client in both calls.
     */
    private IBinder mCb;

    protected PosMifareCardReader(IBinder cardReaderBC) {
        mCardReader = IPosMifareCardReaderImpl.Stub.asInterface(cardReaderBC);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        return open(CARD_TYPE_MIFARE_CLASSIC);
    }

    /**
     * A second open while already opened is refused with -1. The flag is set only when the service
     * returns 0, so a failed open, or one cut short by a RemoteException, leaves the reader closed
     * and can be retried.
     */
    public int open(int cardType) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.open(cardType, mCb);
                mDeviceOpened = (ret == 0);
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
     * sw is an output holder filled by the service. The result is the service's code, or -1 when
     * the reader is not opened or the remote call fails.
     */
    public int transmitApdu(byte[] cAPDU, PosByteArray sw) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitApdu:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.transmitApdu(cAPDU, sw);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int transmitRawCmd(byte[] tx, PosByteArray rx) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.transmitApdu(tx, rx);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Forwards a null uid to the four-argument form.
     */
    public int auth(int blockNoInSector, int keyType, byte[] key) {
        return auth(blockNoInSector, keyType, key, null);
    }

    public int auth(int blockNoInSector, int keyType, byte[] key, byte[] uid) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "auth:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.auth(blockNoInSector, keyType, key, uid);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Reads from sector 0 with an expected length of 16 bytes.
     */
    public int read(int blockNo, PosByteArray buf) {
        return read(0, blockNo, 16, buf);
    }

    public int read(int blockNo, int expectedDataLen, PosByteArray buf) {
        return read(0, blockNo, expectedDataLen, buf);
    }

    /**
     * buf is filled by the service, and the return value is the service's status code.
     */
    public int read(int sector, int blkNo, int expectedDataLen, PosByteArray buf) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "read:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.read(sector, blkNo, expectedDataLen, buf);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Writes into sector 0.
     */
    public int write(int blockNo, byte[] data) {
        return write(0, blockNo, data);
    }

    public int write(int sector, int blockNo, byte[] data) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "write:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.write(sector, blockNo, data);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    // The integer amount is sent as little-endian bytes.
    public int operate(int operateType, int sector, int value, int amount) {
        // Forwards with block number 0, so this overload's sector and value arguments go to the
        // matching parameters of the five-argument form, and the converted amount becomes the
        // data.
        return operate(operateType, 0, sector, value, PosUtils.intToBytesLe(amount));
    }

    /**
     * Same as above, except that the caller supplies the data bytes directly; the block number is
     * still fixed at 0.
     */
    public int operate(int operateType, int sector, int value, byte[] data) {
        return operate(operateType, 0, sector, value, data);
    }

    public int operate(int operateType, int blockNo, int sector, int value, byte[] data) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "operate:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.operate(operateType, blockNo, sector, value, data);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Passes -1 for both the checking way and the timeout, unchanged, as the defaults.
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
                // The opened flag is cleared only on a 0 result, so a failed close leaves the
                // reader usable and close can be retried.
                mDeviceOpened = !(ret == 0);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    public int detectEx(int detectMode) {
        // Integer.toString yields the decimal code, not the character: CARDREADER_DETECT_MODE_M
        // (77) is sent as "77", not "M".
        return detectEx(Integer.toString(detectMode));
    }

    public int detectEx(String num) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "detectEx:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.detectEx(num);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }

    /**
     * Requires an opened reader and forwards the type unchanged to the service.
     */
    public int setCardType(int type) {
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }
        if (!mDeviceOpened) {
            PosLog.e(TAG, "setCardType:: device is not opened!");
            return -1;
        } else {
            int ret = -1;
            try {
                ret = mCardReader.setCardType(type);
            } catch (RemoteException e) {
            }
            return ret;
        }
    }
}
