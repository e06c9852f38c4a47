/*
 * Exposes a memory-card reader that lives behind an Android binder, so every card operation here
 * is a remote call. The constructor wraps the binder in the IPosMemoryCardReaderImpl proxy, and
 * each public method forwards to the matching method on that proxy. A local mDeviceOpened flag
 * gates every card operation except the capability queries and status. open must return 0 before
 * read, write, verify, update, pac or transmitRawCmd will reach the proxy, and close clears the
 * flag again. The short overloads fill in the remembered mCardType and zeros for the op, zone and
 * format arguments. The card-type, zone and flag constants are only passed through as plain ints
 * and are never checked in this class.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;

/**
 * @ingroup cardreader
 * @brief define interface for communicate with memory card.
 */
public class PosMemoryCardReader {
    /**
     * Log tag used for the "device is not opened" and "already opened" error messages written
     * through PosLog.
     */
    private static final String TAG = "PosMemoryCardReader";

    /**
     * @brief memory card type: unknown
     */
    public static final int MEMORY_CARD_TYPE_UNKNOW = 0x00;

    /* AT88SCxxxx type
     */
    /**
     * @brief memory card type: AT88SC101
     */
    public static final int MEMORY_CARD_TYPE_AT88SC101 = 0x01;
    /**
     * @brief memory card type: AT88SC102
     */
    public static final int MEMORY_CARD_TYPE_AT88SC102 = 0x02;
    /**
     * @brief memory card type: AT88SC1604
     */
    public static final int MEMORY_CARD_TYPE_AT88SC1604 = 0x03;
    /**
     * @brief memory card type: AT88SC153
     */
    public static final int MEMORY_CARD_TYPE_AT88SC153 = 0x04;
    /**
     * @brief memory card type: AT88SC1608
     */
    public static final int MEMORY_CARD_TYPE_AT88SC1608 = 0x05;
    /* SLE442x type
     */
    /**
     * @brief memory card type: SLE4428
     */
    public static final int MEMORY_CARD_TYPE_SLE4428 = 0x06;
    /**
     * @brief memory card type: SLE4442
     */
    public static final int MEMORY_CARD_TYPE_SLE4442 = 0x07;
    /* AT24Cxxx type
     */
    /**
     * @brief memory card type: AT24C01
     */
    public static final int MEMORY_CARD_TYPE_AT24C01 = 0x10;
    /**
     * @brief memory card type: AT24C02
     */
    public static final int MEMORY_CARD_TYPE_AT24C02 = 0x11;
    /**
     * @brief memory card type: AT24C04
     */
    public static final int MEMORY_CARD_TYPE_AT24C04 = 0x12;
    /**
     * @brief memory card type: AT24C08
     */
    public static final int MEMORY_CARD_TYPE_AT24C08 = 0x13;
    /**
     * @brief memory card type: AT24C16
     */
    public static final int MEMORY_CARD_TYPE_AT24C16 = 0x14;
    /**
     * @brief memory card type: AT24C32
     */
    public static final int MEMORY_CARD_TYPE_AT24C32 = 0x15;
    /**
     * @brief memory card type: AT24C64
     */
    public static final int MEMORY_CARD_TYPE_AT24C64 = 0x16;
    /**
     * @brief memory card type: AT24C128
     */
    public static final int MEMORY_CARD_TYPE_AT24C128 = 0x17;
    /**
     * @brief memory card type: AT24C256
     */
    public static final int MEMORY_CARD_TYPE_AT24C256 = 0x18;
    /**
     * @brief memory card type: AT24C512
     */
    public static final int MEMORY_CARD_TYPE_AT24C512 = 0x19;

    /* AT88SC101 zone type
     */
    /**
     * @brief zone type: FZ
     */
    public static final int AT88SC101_ZONE_TYPE_FZ = 0x00;
    /**
     * @brief zone type: IZ
     */
    public static final int AT88SC101_ZONE_TYPE_IZ = 0x01;
    /**
     * @brief zone type: SC
     */
    public static final int AT88SC101_ZONE_TYPE_SC = 0x02;
    /**
     * @brief zone type: SCAC
     */
    public static final int AT88SC101_ZONE_TYPE_SCAC = 0x03;
    /**
     * @brief zone type: CPZ
     */
    public static final int AT88SC101_ZONE_TYPE_CPZ = 0x04;
    /**
     * @brief zone type: AZ1
     */
    public static final int AT88SC101_ZONE_TYPE_AZ1 = 0x05;
    /**
     * @brief zone type: EZ1
     */
    public static final int AT88SC101_ZONE_TYPE_EZ1 = 0x06;
    /**
     * @brief zone type: EC
     */
    public static final int AT88SC101_ZONE_TYPE_EC = 0x07;
    /**
     * @brief zone type: MTZ
     */
    public static final int AT88SC101_ZONE_TYPE_MTZ = 0x08;

    /**
     * @brief Security level 1, include read, write, and other operations.
     */
    public static final int AT88SC101_OP_FLAG_SL1 = 0x00;
    /**
     * @brief Securitylevel 2, include MAC verify and update operations.
     */
    public static final int AT88SC101_OP_FLAG_SL2 = 0x01;

    /**
     * @brief Start with least significant bit.
     */
    public static final int AT88SC101_SP_FLAG_LSB = 0x00;
    /**
     * @brief Start with most significant bit.
     */
    public static final int AT88SC101_SP_FLAG_MSB = 0x01;

    /* AT88SC102 zone type
     */
    /**
     * @brief zone type: FZ
     */
    public static final int AT88SC102_ZONE_TYPE_FZ = 0x00;
    /**
     * @brief zone type: IZ
     */
    public static final int AT88SC102_ZONE_TYPE_IZ = 0x01;
    /**
     * @brief zone type: SC
     */
    public static final int AT88SC102_ZONE_TYPE_SC = 0x02;
    /**
     * @brief zone type: SCAC
     */
    public static final int AT88SC102_ZONE_TYPE_SCAC = 0x03;
    /**
     * @brief zone type: CPZ
     */
    public static final int AT88SC102_ZONE_TYPE_CPZ = 0x04;
    /**
     * @brief zone type: AZ1
     */
    public static final int AT88SC102_ZONE_TYPE_AZ1 = 0x05;
    /**
     * @brief zone type: EZ1
     */
    public static final int AT88SC102_ZONE_TYPE_EZ1 = 0x06;
    /**
     * @brief zone type: AZ2
     */
    public static final int AT88SC102_ZONE_TYPE_AZ2 = 0x07;
    /**
     * @brief zone type: EZ2
     */
    public static final int AT88SC102_ZONE_TYPE_EZ2 = 0x08;
    /**
     * @brief zone type: EC
     */
    public static final int AT88SC102_ZONE_TYPE_EC = 0x09;
    /**
     * @brief zone type: MTZ
     */
    public static final int AT88SC102_ZONE_TYPE_MTZ = 0x0A;

    /**
     * @brief Security level 1, include read, write, and other operations.
     */
    public static final int AT88SC102_OP_FLAG_SL1 = 0x00;
    /**
     * @brief Securitylevel 2, include MAC verify and update operations.
     */
    public static final int AT88SC102_OP_FLAG_SL2 = 0x01;

    /**
     * @brief Start with least significant bit.
     */
    public static final int AT88SC102_SP_FLAG_LSB = 0x00;
    /**
     * @brief Start with most significant bit.
     */
    public static final int AT88SC102_SP_FLAG_MSB = 0x01;

    /* AT88SC1604 zone type
     */
    /**
     * @brief zone type: FZ
     */
    public static final int AT88SC1604_ZONE_TYPE_FZ = 0x00;
    /**
     * @brief zone type: IZ
     */
    public static final int AT88SC1604_ZONE_TYPE_IZ = 0x01;
    /**
     * @brief zone type: SC
     */
    public static final int AT88SC1604_ZONE_TYPE_SC = 0x02;
    /**
     * @brief zone type: SCAC
     */
    public static final int AT88SC1604_ZONE_TYPE_SCAC = 0x03;
    /**
     * @brief zone type: CPZ
     */
    public static final int AT88SC1604_ZONE_TYPE_CPZ = 0x04;
    /**
     * @brief zone type: AZ1
     */
    public static final int AT88SC1604_ZONE_TYPE_AZ1 = 0x09;
    /**
     * @brief zone type: S1AC
     */
    public static final int AT88SC1604_ZONE_TYPE_S1AC = 0x06;
    /**
     * @brief zone type: EZ1
     */
    public static final int AT88SC1604_ZONE_TYPE_EZ1 = 0x07;
    /**
     * @brief zone type: E1AC
     */
    public static final int AT88SC1604_ZONE_TYPE_E1AC = 0x08;
    /**
     * @brief zone type: AZ2
     */
    public static final int AT88SC1604_ZONE_TYPE_AZ2 = 0x0D;
    /**
     * @brief zone type: E2AC
     */
    public static final int AT88SC1604_ZONE_TYPE_E2AC = 0x0C;
    /**
     * @brief zone type: EZ2
     */
    public static final int AT88SC1604_ZONE_TYPE_EZ2 = 0x0B;
    /**
     * @brief zone type: AZ3
     */
    public static final int AT88SC1604_ZONE_TYPE_AZ3 = 0x11;
    /**
     * @brief zone type: E3AC
     */
    public static final int AT88SC1604_ZONE_TYPE_E3AC = 0x10;
    /**
     * @brief zone type: EZ3
     */
    public static final int AT88SC1604_ZONE_TYPE_EZ3 = 0x0F;
    /**
     * @brief zone type: AZ4
     */
    public static final int AT88SC1604_ZONE_TYPE_AZ4 = 0x15;
    /**
     * @brief zone type: E4AC
     */
    public static final int AT88SC1604_ZONE_TYPE_E4AC = 0x14;
    /**
     * @brief zone type: EZ4
     */
    public static final int AT88SC1604_ZONE_TYPE_EZ4 = 0x13;
    /**
     * @brief zone type: MTZ
     */
    public static final int AT88SC1604_ZONE_TYPE_MTZ = 0x16;
    /**
     * @brief zone type: SC1
     */
    public static final int AT88SC1604_ZONE_TYPE_SC1 = 0x05;
    /**
     * @brief zone type: SC2
     */
    public static final int AT88SC1604_ZONE_TYPE_SC2 = 0x0A;
    /**
     * @brief zone type: SC3
     */
    public static final int AT88SC1604_ZONE_TYPE_SC3 = 0x0E;
    /**
     * @brief zone type: SC4
     */
    public static final int AT88SC1604_ZONE_TYPE_SC4 = 0x12;

    /**
     * @brief Security level 1, include read, write, and other operations.
     */
    public static final int AT88SC1604_OP_FLAG_SL1 = 0x00;
    /**
     * @brief Securitylevel 2, include MAC verify and update operations.
     */
    public static final int AT88SC1604_OP_FLAG_SL2 = 0x01;

    /**
     * @brief Start with least significant bit.
     */
    public static final int AT88SC1604_SP_FLAG_LSB = 0x00;
    /**
     * @brief Start with most significant bit.
     */
    public static final int AT88SC1604_SP_FLAG_MSB = 0x01;

    /* AT88SC153 zone type
     */
    /**
     * @brief zone type: UZ0
     */
    public static final int AT88SC153_ZONE_TYPE_UZ0 = 0x00;
    /**
     * @brief zone type: UZ1
     */
    public static final int AT88SC153_ZONE_TYPE_UZ1 = 0x01;
    /**
     * @brief zone type: UZ2
     */
    public static final int AT88SC153_ZONE_TYPE_UZ2 = 0x02;
    /**
     * @brief zone type: CZ
     */
    public static final int AT88SC153_ZONE_TYPE_CZ = 0x03;
    /**
     * @brief zone type: AZ
     */
    public static final int AT88SC153_ZONE_TYPE_AZ = 0x04;
    /**
     * @brief zone type: FZ
     */
    public static final int AT88SC153_ZONE_TYPE_FZ = 0x05;

    /**
     * @brief Password read operation, include read, compare operations.
     */
    public static final int AT88SC153_OP_FLAG_PW_R = 0x00;
    /**
     * @brief Password write operation.
     */
    public static final int AT88SC153_OP_FLAG_PW_W = 0x01;

    /* AT88SC1608 zone type
     */
    /**
     * @brief zone type: UZ0
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ0 = 0x00;
    /**
     * @brief zone type: UZ1
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ1 = 0x01;
    /**
     * @brief zone type: UZ2
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ2 = 0x02;
    /**
     * @brief zone type: UZ3
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ3 = 0x03;
    /**
     * @brief zone type: UZ4
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ4 = 0x04;
    /**
     * @brief zone type: UZ5
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ5 = 0x05;
    /**
     * @brief zone type: UZ6
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ6 = 0x06;
    /**
     * @brief zone type: UZ7
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ7 = 0x07;
    /**
     * @brief zone type: CZ
     */
    public static final int AT88SC1608_ZONE_TYPE_CZ = 0x08;    //configuration zone
    /**
     * @brief zone type: AZ,application zone
     */
    public static final int AT88SC1608_ZONE_TYPE_AZ = 0x09;  //application zone
    /**@brief zone type:FZ*/
    public static final int AT88SC1608_ZONE_TYPE_FZ = 0x0A;

    /**
     * @brief Password read operation, include read, compare operations.
     */
    public static final int AT88SC1608_OP_FLAG_PW_R = 0x00;
    /**
     * @brief Password write operation.
     */
    public static final int AT88SC1608_OP_FLAG_PW_W = 0x01;

    /* SLE4428 operation
     */
    /**
     * @brief Read / write mode: read or write data to the zone without security bit.
     */
    public static final int SLE4428_OP_FLAG_RW = 0x01;
    /**
     * @brief Read only: read data from the zone with security bit.
     */
    public static final int SLE4428_OP_FLAG_RW_WITH_BP = 0x02;

    /* SLE4442 zone type
     */
    /**
     * @brief zone type: MZ
     */
    public static final int SLE4442_ZONE_TYPE_MZ = 0x00;
    /**
     * @brief zone type: SZ
     */
    public static final int SLE4442_ZONE_TYPE_SZ = 0x02;
    /**
     * @brief zone type: PZ
     */
    public static final int SLE4442_ZONE_TYPE_PZ = 0x01;

    /**
     * Remote proxy that all operations go through. If it is null, every method that uses it throws
     * NullPointerException at once instead of returning an error code.
     */
    private IPosMemoryCardReaderImpl mCardReader;
    /**
     * Card type that the short overloads pass to the reader. setCardType sets it, and a successful
     * open also sets it, so after open(type, atr) the short overloads use that same type.
     */
    private int mCardType;
    /**
     * True only after the reader's open returned 0, and until its close returns 0. No card
     * operation except status reaches the proxy while this is false.
     */
    private boolean mDeviceOpened;
    /**
     * Token created once per instance and handed to both open and close, so the reader receives
     * the same object for a matching open/close pair.
     */
    private IBinder mCb;

    /**
     * Protected, so instances come from code in this package or from subclasses that already hold
     * the reader's binder.
     */
    protected PosMemoryCardReader(IBinder binder) {
        // In the standard AIDL stub a null binder makes asInterface return null, so a bad binder
        // shows up only later, as the NullPointerException thrown by each method.
        mCardReader = IPosMemoryCardReaderImpl.Stub.asInterface(binder);
        // Default type is SLE4442 (0x07), so open() with no earlier setCardType opens the card as
        // an SLE4442.
        mCardType = MEMORY_CARD_TYPE_SLE4442;
        mDeviceOpened = false;
        // A plain Binder object is enough here, because only its identity is handed across on open
        // and close.
        mCb = new Binder();
    }

    /**
     * @brief Get memory card's type list that reader supported.
     * @return Return a MEMORY_CARD_TYPE_* value,
     * you can use this value to compare with MEMORY_CARD_TYPE_*
     * or use it to setCardType() or open().
     * -1 : error
     * @see #isSupportCardType
     */
    public int getSupportCardType() {
        // This query does not check mDeviceOpened, so it works before open.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // The reader's answer comes back unchanged, so a MEMORY_CARD_TYPE_* value such as 0x11 can
        // be compared with the constants or passed to setCardType.
        try {
            return mCardReader.getSupportCardType();
        } catch (RemoteException e) {
        }

        // Reached only when the remote call threw RemoteException. The exception is discarded and
        // -1 becomes the result.
        return -1;
    }

    /**
     * @brief Check card type the reader support or not.
     * @param  type[IN] :card type. See: MEMORY_CARD_TYPE_*.
     * @return True: is support;
     * False: is not support
     * @see #getSupportCardType
     */
    public boolean isSupportCardType(int type) {
        // Like getSupportCardType, this works whether or not the card has been opened.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        try {
            return mCardReader.isSupportCardType(type);
        } catch (RemoteException e) {
        }

        // A failed remote call reads as "not supported", so callers cannot tell a transport
        // failure from a real false.
        return false;
    }

    /**
     * @brief Set card type to use.
     * @param  type[IN] :card type. See: MEMORY_CARD_TYPE_*.
     * @see #getSupportCardType
     */
    public void setCardType(int type) {
        // Changes only the type the short overloads will use later. A card that is already open
        // keeps the type it was opened with on the reader side until it is closed and opened
        // again.
        synchronized (this) {
            mCardType = type;
        }
    }

    /**
     * @brief Open memory card (before use please setcard's type first).
     * @return 0 : OK;
     *     other : failed
     * @see #close
     */
    public int open() {
        // Uses the stored type and no ATR buffer. With no setCardType call this opens as SLE4442.
        return open(mCardType, null);
    }

    /**
     * @brief Open memory card.
     * @param  atr[OUT]  : When the open method is
     *         successful, card's reset information save here
     * @return 0 : OK;
     *     other : failed
     * @see #close
     */
    public int open(PosByteArray atr) {
        // Same as open() but the reader may fill atr with the card's reset data when the call
        // succeeds.
        return open(mCardType, atr);
    }

    /**
     * @brief Open memory card.
     * @param  type[IN] : card type. See: MEMORY_CARD_TYPE_*.
     * @param  atr[OUT]  : When the open method is
     *         successful, card's reset information save here
     * @return 0 : OK;
     *     other : failed
     * @see #close
     */
    public int open(int type, PosByteArray atr) {
        // Stays -1 if the remote call throws, so a RemoteException shows up to the caller as -1
        // and leaves the card closed.
        int ret = -1;

        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // A second open without close is refused locally with -1 and never reaches the reader, so
        // close must come first before opening with another type.
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

        try {
            // mCb goes with the open so the later close call hands the reader the same token.
            ret = mCardReader.open(type, atr, mCb);
            // Only a return of exactly 0 counts as opened. Any other code, positive or negative,
            // leaves the flag false and is returned to the caller as is.
            mDeviceOpened = (0 == ret) ? true : false;

            if (mDeviceOpened) {
                // The type is remembered only on success. For example,
                // open(MEMORY_CARD_TYPE_AT24C02, atr) returning 0 sets mCardType to 0x11, and a
                // later read(0, 16, rd) then sends cardType 0x11. A failed open leaves the earlier
                // type in place.
                mCardType = type;
            }
        } catch (RemoteException e) {
        }


        // Returns the reader's own code, or -1 from the initial value when the remote call threw.
        return ret;
    }

    /**
     * @brief Close memory card.
     * @return 0 : OK;
     *     other : failed
     * @see #open
     */
    public int close() {
        // Keeps -1 as the result if the remote call throws. In that case mDeviceOpened stays true,
        // so close can be tried again.
        int ret = -1;

        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // Closing a card that was never opened, or is already closed, is refused locally with -1
        // and not sent to the reader.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        try {
            // Passes the same mCb token that open used.
            ret = mCardReader.close(mCb);
            // Only 0 marks the card closed. A nonzero result keeps mDeviceOpened true, so further
            // operations are still forwarded and open() keeps returning -1 until a close succeeds.
            mDeviceOpened = (0 == ret) ? false : true;
        } catch (RemoteException e) {
        }

        // Returns the reader's code unchanged, or -1 after a RemoteException.
        return ret;
    }

    /**
     * @brief Common read operation.
     * @param  startAddr[IN]: start address.
     * @param  len[IN]      : read data length.
     * @param  rd[OUT]      : Return data.
     * @return >0 : return data length;
     *     other : failed
     * @see #write    #verify    #update
     */
    public int read(int startAddr, int len, PosByteArray rd) {
        // Fills op, zoneIndex and format with 0 and uses the stored card type. Per the docs, a
        // result above 0 is the number of bytes placed in rd.
        return read(mCardType, 0, startAddr, len, 0, 0, rd);
    }

    /**
     * @brief Common read operation.
     * @param  sle4428_op[IN]: read mode, only for SLE4428 card type
     *  			See SLE4428_OP_FLAG_*
     * @param  startAddr[IN]: start address.
     * @param  len[IN]      : read data length.
     * @param  rd[OUT]      : Return data.
     * @return >0 : return data length;
     *     other : failed
     * @see #write    #verify    #update
     */
    public int read(int sle4428_op, int startAddr, int len, PosByteArray rd) {
        // The SLE4428 read mode goes into the op slot of the full read, for example
        // SLE4428_OP_FLAG_RW_WITH_BP (0x02). zoneIndex and format stay 0.
        return read(mCardType, sle4428_op, startAddr, len, 0, 0, rd);
    }

    /**
     * @brief Common read operation.
     * @param  op[IN]       : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                    For AT88SC101: SL2 does not support read and write operation
     *                    For AT88SC102: SL1 does not support MAC calculation operation
     *                    SLE4442 does not support this variable.
     *                    See AT88SC101_OP_FLAG_*  AT88SC102_OP_FLAG_*
     * @param  startAddr[IN]: start address.
     *                    AT88SC101/102: default = 0.
     * @param  len[IN]      : read data length.
     * @param  zoneIndex[IN]: zone sequence.
     *                    AT88SC102: the bit0 valid for indicates the zone sequence.1-zone1,2-zone2.
     *                    When zoneIndex is greater than zonenumber-1,
     *                    then check if it is an ST zone address in the format module. See Note below
     *                    You must set and effectively when zoneIndex is greater than zonenumber-1
     *                    AT88SC101: default= 0;
     *                    SLE: default= 0;
     *                    ST format module default=1;(The corresponding function is to set ZoneIndex only
     *                    for the use of STformat-module
     *                    default == 0 : The format of SC4442 UP address such as:
     *                    0x08490, the format of ST4428 UP address such as:0x00229,
     * @param  format[IN]   : SLE4442/ST4442: fixed 0.
     * @param  rd[OUT]      : Return data.
     */
    public int read(int op, int startAddr, int len, int zoneIndex, int format, PosByteArray rd) {
        // Same as the full read, with the card type taken from mCardType.
        return read(mCardType, op, startAddr, len, zoneIndex, format, rd);
    }

    /**
     * @brief Common read operation.
     * @param  cardType[IN] : card type. See: MEMORY_CARD_TYPE_*.
     * @param  op[IN]       : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                    For AT88SC101: SL2 does not support read and write operation
     *                    For AT88SC102: SL1 does not support MAC calculation operation
     *                    SLE4442 does not support this variable.
     *                    See AT88SC101_OP_FLAG_*  AT88SC102_OP_FLAG_*
     * @param  startAddr[IN]: start address.
     *                    AT88SC101/102: default = 0.
     * @param  len[IN]      : read data length. It is valid when read from the designated EC.
     * @param  zoneIndex[IN]: zone sequence.
     *                    AT88SC102: the bit0 valid for indicates the zone sequence.1-zone1,2-zone2.
     *                    When zoneIndex is greater than zonenumber-1,
     *                    then check if it is an ST zone address in the format module. See Note below
     *                    You must set and effectively when zoneIndex is greater than zonenumber-1
     *                    AT88SC101: default= 0;
     *                    SLE: default= 0;
     *                    ST format module default=1;(The corresponding function is to set ZoneIndex only
     *                    for the use of STformat-module
     *                    default == 0 : The format of SC4442 UP address such as:
     *                    0x08490, the format of ST4428 UP address such as:0x00229,
     * @param  format[IN]   : SLE4442/ST4442: fixed 0.
     *                    AT88SC series: 1: Data is saved at the end of the EC in the process of reading;
     *                    0: The last byte of the EC is saved as the length of the read data during the read process;
     * @param  rd[OUT]      : Return data.
     */
    public int read(int cardType, int op, int startAddr, int len, int zoneIndex, int format, PosByteArray rd) {
        // Every full-form operation repeats the same order: proxy null check, then open check,
        // then the remote call. A null proxy throws even when the card is not open.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // The -1 returned here has the same value as a remote failure, so callers cannot tell "not
        // opened" from a transport error by the code alone.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "read:: device is not opened!");
            return -1;
        }

        try {
            // All arguments go through unchanged. The range of startAddr and len, and whether rd
            // is large enough, are left to the reader.
            return mCardReader.read(cardType, op, startAddr, len, zoneIndex, format, rd);
        } catch (RemoteException e) {
        }

        // Reached only after a RemoteException, which is dropped.
        return -1;
    }

    /**
     * @brief Common write operation.
     * @param  startAddr[IN] : start address.
     * @param  wr[IN]        : write data.
     * @return 0 : OK;
     *     other : failed
     * @see #read    #update    #verify.
     */
    public int write(int startAddr, byte[] wr) {
        // Writes with op, zoneIndex and format all 0, using the stored card type.
        return write(mCardType, 0, startAddr, 0, 0, wr);
    }

    /**
     * @brief Common write operation.
     * @param  op[IN]        : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                     For AT88SC101: SL2 does not support read and write operation
     *                     For AT88SC102: SL1 does not support MAC calculation operation
     *                     SLE4442: wo does not support this variable.
     *                     For SLE4442 See: SLE4442_ZONE_TYPE_*
     *                     For AT88SC101 See: AT88SC101_ZONE_TYPE_*
     *                     For AT88SC102 See: AT88SC102_ZONE_TYPE_*
     *                     See AT88SC101_OP_FLAG_* AT88SC102_OP_FLAG_*
     * @param  startAddr[IN] : start address.
     * @param  wr[IN]        : write data.
     * @return 0 : OK;
     *     other : failed
     * @see #read    #update    #verify.
     */
    public int write(int zone_or_op, int startAddr, byte[] wr) {
        // The single int argument goes into the op slot. It is documented as an op flag or, for
        // SLE4442, a zone code such as SLE4442_ZONE_TYPE_PZ (0x01), so its meaning depends on
        // mCardType.
        return write(mCardType, zone_or_op, startAddr, 0, 0, wr);
    }

    /**
     * @brief Common write operation.
     * @param  op[IN]        : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                     For AT88SC101: SL2 does not support read and write operation
     *                     For AT88SC102: SL1 does not support MAC calculation operation
     *                     SLE4442: wo does not support this variable.
     *                     For SLE4442 See: SLE4442_ZONE_TYPE_*
     *                     For AT88SC101 See: AT88SC101_ZONE_TYPE_*
     *                     For AT88SC102 See: AT88SC102_ZONE_TYPE_*
     *                     See AT88SC101_OP_FLAG_* AT88SC102_OP_FLAG_*
     * @param  startAddr[IN] : start address.
     * @param  zoneIndex[IN] : zone sequence.
     *                     AT88SC102: the bit0 valid for indicates the zone sequence.1-zone1,2-zone2.
     *                     When zoneIndex is greater than zonenumber-1,then check if it is an ST zone address
     *                     in the format module. See Note below
     *                     You must set and effectively when zoneIndex is greater than zonenumber-1
     *                     AT88SC101: default= 0;
     *                     SLE: default= 0;
     *                     ST format module default=1;(The corresponding function is to set ZoneIndex only
     *                     for the use of STformat-module
     *                     default == 0 : The format of SC4442 UP address such as:
     *                     0x08490
     * @param  format[IN]    : SLE4442/ST4442: fixed 0.
     *                     AT88SC series: 1: Data is saved at the end of the EC in the process of reading;
     *                     0: The last byte of the EC is saved as the length of the read data during
     *                     the read process;
     * @param  wr[IN]        : write data.
     * @see #read    #update    #verify.
     */
    public int write(int op, int startAddr, int zoneIndex, int format, byte[] wr) {
        // Argument order is op, startAddr, zoneIndex, format. It matches the full write apart from
        // the leading cardType, which comes from mCardType.
        return write(mCardType, op, startAddr, zoneIndex, format, wr);
    }

    /**
     * @brief Common write operation.
     * @param  cardType[IN]  : card type. See: MEMORY_CARD_TYPE_*.
     * @param  op[IN]        : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                     For AT88SC101: SL2 does not support read and write operation
     *                     For AT88SC102: SL1 does not support MAC calculation operation
     *                     SLE4442: wo does not support this variable.
     *                     For SLE4442 See: SLE4442_ZONE_TYPE_*
     *                     For AT88SC101 See: AT88SC101_ZONE_TYPE_*
     *                     For AT88SC102 See: AT88SC102_ZONE_TYPE_*
     *                     See AT88SC101_OP_FLAG_* AT88SC102_OP_FLAG_*
     * @param  startAddr[IN] : start address.
     * @param  zoneIndex[IN] : zone sequence.
     *                     AT88SC102: the bit0 valid for indicates the zone sequence.1-zone1,2-zone2.
     *                     When zoneIndex is greater than zonenumber-1,then check if it is an ST zone address
     *                     in the format module. See Note below
     *                     You must set and effectively when zoneIndex is greater than zonenumber-1
     *                     AT88SC101: default= 0;
     *                     SLE: default= 0;
     *                     ST format module default=1;(The corresponding function is to set ZoneIndex only
     *                     for the use of STformat-module
     *                     default == 0 : The format of SC4442 UP address such as:
     *                     0x08490, the format of ST4428 UP address such as:0x00229,
     * @param  format[IN]    : SLE4442/ST4442: fixed 0.
     *                     AT88SC series: 1: Data is saved at the end of the EC in the process of reading;
     *                     0: The last byte of the EC is saved as the length of the read data during
     *                     the read process;
     * @param  wr[IN]        : write data.
     * @see #read    #update    #verify.
     */
    public int write(int cardType, int op, int startAddr, int zoneIndex, int format, byte[] wr) {
        // The proxy check comes before the open check, the same order as in read.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // A write on a closed card is stopped here, so wr is never sent.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "write:: device is not opened!");
            return -1;
        }

        try {
            // wr goes through as is. An empty or null array is passed on, and its handling is up
            // to the reader.
            return mCardReader.write(cardType, op, startAddr, zoneIndex, format, wr);
        } catch (RemoteException e) {
        }

        // A RemoteException ends here as -1, the same value as the not-opened case.
        return -1;
    }

    /**
     * @brief Common verify operation.
     * @param  wt[IN] : write data.
     * @return 0 OK.
     *     other : failed
     */
    public int verify(byte[] wt) {
        // Verifies with op, zoneIndex and startAddr all 0, sending wt for the stored card type.
        return verify(mCardType, 0, 0, 0, wt);
    }

    /**
     * @brief Common verify operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*   AT88SC102_OP_FLAG_*
     * @param  wt[IN] : write data.
     * @return 0 OK.
     *     other : failed
     */
    public int verify(int op, byte[] wt) {
        // Only op changes. zoneIndex and startAddr stay 0.
        return verify(mCardType, op, 0, 0, wt);
    }

    /**
     * @brief Common verify operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_* AT88SC102_OP_FLAG_*
     * @param  zoneIndex[IN] : zone sequence.
     *                AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  startAddr[IN] :start address.
     * @param  wt[IN] : write data.
     * @return 0 OK.
     *     other : failed
     */
    public int verify(int op, int zoneIndex, int startAddr, byte[] wt) {
        // The order here is op, zoneIndex, startAddr, which differs from pac's op, startAddr,
        // zoneIndex. Swapping them compiles without error but sends the wrong values.
        return verify(mCardType, op, zoneIndex, startAddr, wt);
    }

    /**
     * @brief Common verify operation.
     * @param  cardType[IN] : card type. See: MEMORY_CARD_TYPE_*.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*
     *                AT88SC102_OP_FLAG_*
     * @param  zoneIndex[IN] : zone sequence.
     *                AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  startAddr[IN] :start address.
     * @param  wt[IN] : write data.
     * @return 0 OK.
     *     other : failed
     */

    public int verify(int cardType, int op, int zoneIndex, int startAddr, byte[] wt) {
        // Same guard sequence as read and write: a null proxy throws, and a closed card returns
        // -1.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        if (!mDeviceOpened) {
            PosLog.e(TAG, "verify:: device is not opened!");
            return -1;
        }

        try {
            // Arguments go through in the same order as this method's parameters, zoneIndex before
            // startAddr.
            return mCardReader.verify(cardType, op, zoneIndex, startAddr, wt);
        } catch (RemoteException e) {
        }

        return -1;
    }

    /**
     * @brief Common update operation.
     * @param  uk[IN] : Update key.
     * @return 0 OK.
     *     other : failed
     */
    public int update(byte[] uk) {
        // Sends the update key uk with op, zoneIndex and startAddr all 0 for the stored card type.
        return update(mCardType, 0, 0, 0, uk);
    }

    /**
     * @brief Common update operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  uk[IN] : Update key.
     * @return 0 OK.
     *     other : failed
     */
    public int update(int op, byte[] uk) {
        // Only op is set by the caller. zoneIndex and startAddr stay 0.
        return update(mCardType, op, 0, 0, uk);
    }

    /**
     * @brief Common update operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  zoneIndex[IN] : zone sequence,
     *          	   AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  startAddr[IN] : start address.
     * @param  uk[IN] : Update key.
     * @return 0 OK.
     *     other : failed
     */
    public int update(int op, int zoneIndex, int startAddr, byte[] uk) {
        // Uses the same zoneIndex-then-startAddr order as verify, not pac's order.
        return update(mCardType, op, zoneIndex, startAddr, uk);
    }

    /**
     * @brief Common update operation.
     * @param  cardType[IN] : card type. See: MEMORY_CARD_TYPE_*.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  zoneIndex[IN] : zone sequence,
     *               AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  startAddr[IN] : start address.
     * @param  uk[IN] : Update key.
     * @return 0 OK.
     *     other : failed
     */
    public int update(int cardType, int op, int zoneIndex, int startAddr, byte[] uk) {

        // Null proxy throws before the open state is looked at.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        if (!mDeviceOpened) {
            PosLog.e(TAG, "update:: device is not opened!");
            return -1;
        }

        try {
            // uk goes to the reader unchanged, and its length is not checked here.
            return mCardReader.update(cardType, op, zoneIndex, startAddr, uk);
        } catch (RemoteException e) {
        }

        // Falls through to -1 only when the remote call threw.
        return -1;
    }

    /**
     * @brief Common pac operation.
     * @param  rd[OUT] : result data.
     * @return >0 : rd's length;
     *     other : failed
     */
    public int pac(PosByteArray rd) {
        // Runs pac with op, startAddr and zoneIndex all 0. Per the docs a positive result is the
        // length written into rd.
        return pac(mCardType, 0, 0, 0, rd);
    }

    /**
     * @brief Common pac operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  rd[OUT] : result data.
     * @return >0 : rd's length;
     *     other : failed
     */
    public int pac(int op, PosByteArray rd) {
        // Only op is set by the caller. startAddr and zoneIndex stay 0.
        return pac(mCardType, op, 0, 0, rd);
    }

    /**
     * @brief Common pac operation.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  startAddr[IN] : start address for calculation.
     *  			This parameter is valid on AT88SC101/.
     * @param  zoneIndex[IN] : zone sequence,
     *               AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  rd[OUT] : result data.
     * @return >0 : rd's length;
     *     other : failed
     */
    public int pac(int op, int startAddr, int zoneIndex, PosByteArray rd) {
        // Order is op, startAddr, zoneIndex, the reverse of verify and update for the last two
        // values.
        return pac(mCardType, op, startAddr, zoneIndex, rd);
    }

    /**
     * @brief Common pac operation.
     * @param  cardType[IN] : memory card type. See: MEMORY_CARD_TYPE_*.
     * @param  op[IN] : Operate flag. Security level1 OR Security level2. The default zone is AZ1.
     *                For AT88SC101: SL2 does not support read and write operation
     *                For AT88SC102: SL1 does not support MAC calculation operation
     *                SLE4442 does not support this variable.
     *                See AT88SC101_OP_FLAG_*        AT88SC102_OP_FLAG_*
     * @param  startAddr[IN] : start address for calculation.
     * @param  zoneIndex[IN] : zone sequence,
     *                AT88SC101: default = 0;
     *                AT88SC102: 1-zone1, bit0 is valid, for set zone sequence.
     *                SLE4442: default = 0
     * @param  rd[OUT] : result data.
     * @return >0 : rd's length;
     *     other : failed
     */

    public int pac(int cardType, int op, int startAddr, int zoneIndex, PosByteArray rd) {
        // Same guard sequence as the other card operations.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        if (!mDeviceOpened) {
            PosLog.e(TAG, "pac:: device is not opened!");
            return -1;
        }

        try {
            // rd is filled by the reader, and the returned length comes back as is.
            return mCardReader.pac(cardType, op, startAddr, zoneIndex, rd);
        } catch (RemoteException e) {
        }

        return -1;
    }

    /**
     * @brief Common status operation.
     * @return 0 :The result is correct ;
     *     other : failed
     */
    public int status() {
        // status skips the mDeviceOpened check, so it reaches the reader even before open or after
        // close. How it behaves then is decided remotely.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        try {
            // Per the docs, 0 means the previous result was correct. Any other value, including -1
            // from a failed call, means failure.
            return mCardReader.status();
        } catch (RemoteException e) {
        }

        return -1;
    }

    /**
     * @brief Transmit raw command to card, then get response.
     * @param  cmd[IN] : command.
     * @param  resp[OUT]: response.
     * @return If success, return >0: response's length.
     * Or return other : failed
     */
    public int transmitRawCmd(byte[] cmd, PosByteArray resp) {
        // Raw commands also need the proxy, checked first.
        if (mCardReader == null) {
            throw new NullPointerException("mCardReader is null!!");
        }

        // A card must be open first, so raw commands cannot be used to talk to the card before
        // open returns 0.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }

        try {
            // cmd bytes go to the reader unchanged. Nothing here checks that they fit the current
            // card type, and the response length comes back as the result.
            return mCardReader.transmitRawCmd(cmd, resp);
        } catch (RemoteException e) {
        }

        return -1;
    }
}
