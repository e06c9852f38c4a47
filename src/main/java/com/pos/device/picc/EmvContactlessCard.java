package com.pos.device.picc;

import com.pos.device.SDKException;
import com.pos.device.apdu.CommandApdu;
import com.pos.device.apdu.ResponseApdu;

/**
 * @category Contactless card.
 *
 * @brief contactless card.
 */
public final class EmvContactlessCard {

    /**
     * Do not read a 0 from getStatus() as RAW_SUCCESS. Both constants are 0, and for getStatus() a
     * 0 means STATUS_NULL, that is, the card is not activated.
     */
    private static final String TAG = "EmvContactlessCard";

    /*
     * Successfully executed the command
     */
    private static final int RAW_SUCCESS = 0;

    /**
     * status empty:Card is not activated.
     */
    public static final int STATUS_NULL = 0;

    /**
     * poll: rf core is polling contactless card.
     */
    public static final int STATUS_POLL = 1;

    /**
     * Anticoll: rf core is polling contactless card.
     */
    public static final int STATUS_ANTICOLL = 2;

    /**
     * Remove: The contactless card is out of the field.
     */
    public static final int STATUS_REMOVE = 3;

    /**
     * Exchange APDU: The contactless card has been activated, can be switched to the ISO 7816 agreement transceiver data.
     */
    public static final int STATUS_EXCHANGE_APDU = 4;

    /**
     * The constructor is private, so callers get an instance through connect() and never through
     * new.
     */
    private EmvContactlessCard() {
        throw new RuntimeException();
    }

    /**
     * connect emv card.
     *
     * @return emv card.
     */
    public static EmvContactlessCard connect() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * get emv card status.
     *
     * @return emv card status.
     */
    public final int getStatus() throws SDKException {
        // The result is one of the STATUS_ constants, 0 to 4. APDUs are exchanged in
        // STATUS_EXCHANGE_APDU (4), so check for that value before calling transmit.
        throw new RuntimeException();
    }

    /**
     * Get the last error code.
     *
     * @return error code.
     */
    public final int getLasterror() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * @brief The RF field off, then the contactless IC card turn off the field to reset.
     * After this operation, you can immediately start the search card through {@link PiccReader#startSearchCard(int, byte[], PiccReaderCallback)}.
     * @param callback  {@link DeactiveCallback}
     */
    public final void deactive(DeactiveCallback callback) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * get the UID of the contactless card.
     *
     * @return: UID
     *   type A card : Single size UID is 4 bytes,Double size UID is 7 bytes.
     *   type B card : Pseudo-UID is 4 bytes fixed, 0x08 + 0xXX + 0xXX + 0xXX
     */
    public final byte[] getUID() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Get anti-collision data of the contactless card.
     *
     * @return ATQB.
     */
    public final byte[] getATQB() throws SDKException {
        throw new RuntimeException();
    }


    /**
     * Gets the response to the fast activation command.
     *
     * @return ATS.
     */
    public final byte[] getInfo() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * @brief: Data exchange
     *
     * @param cApdu: Data to be sent
     *
     * @return: Return to card data
     */
    public final byte[] transmit(byte[] cApdu) throws SDKException {
        // A literal null argument matches both transmit overloads, because byte[] and CommandApdu
        // are unrelated types. Such a call fails to compile unless it is cast to one of them.
        throw new RuntimeException();
    }

    /**
     * transceive data using command apdu.
     *
     * @param capdu request command
     * @return request response.
     */
    public final ResponseApdu transmit(CommandApdu capdu) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * deactive contactless card callback.
     */
     public interface DeactiveCallback {
        /**
         * This interface has a single abstract method, so a lambda or method reference can be
         * passed to deactive().
         */
        void onFinish(int i);
    }
}
