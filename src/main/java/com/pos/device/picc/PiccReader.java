package com.pos.device.picc;

import com.pos.device.SDKException;

/**
 * @category non-contact card IC card
 *
 * @brief non-contact card IC card.
 *       1. {@link #getInstance()}
 *       2. {@link #reset()}
 *       3. {@link #startSearchCard(int, PiccReaderCallback)} or {@link #startSearchCard(int, byte[], PiccReaderCallback)}
 *       4. subsequent APIs to process data.
 *       5. {@link #release()}
 */
public final class PiccReader {

    /**
     * LOG TAG
     */
    private static final String TAG = "PiccReader";

    /**
     * Search for Class A cards
     */
    public static final int SEARCH_TYPEA = 0x00;

    /**
     * Search for Class B cards
     */
    public static final int SEARCH_TYPEB = 0x01;

    /**
     * Search ID(身份证)
     */
    public static final int SEARCH_TYPE_IDCARD = 0x02;

    /**
     * MIFARE_ONE_S50 TYPEA
     */
    public static final int MIFARE_ONE_S50 = 0;

    /**
     * MIFARE_ONE_S70 TYPEA
     */
    public static final int MIFARE_ONE_S70 = 1;

    /**
     * Mifare UNLTRALIGHT TYPEA standardized
     */
    public static final int MIFARE_ULTRALIGHT = 2;

    /**
     * Mifare DESFire TYPEA
     */
    public static final int MIFARE_DESFIRE = 3;

    /**
     * MIFARE_PRO TYPEA
     */
    public static final int MIFARE_PRO = 4;

    /**
     * MIFARE_PRO_S50 TYPEA
     */
    public static final int MIFARE_PRO_S50 = 5;

    /**
     * MIFARE_PRO_S70 TYPEA
     */
    public static final int MIFARE_PRO_S70 = 6;

    /**
     * TYPEB standardized
     */
    public static final int TYPEB = 7;

    /**
     * TYPEB Compatible with the process standard
     */
    public static final int TYPEB_TCL = 8;

    /**
     * FeliCa TYPEB
     */
    public static final int SONY_FELICA = 9;

    /**
     * TYPEA not standardized
     */
    public static final int UNKNOWN_TYPEA = 10;


    /**
     * Mifare Mode A,Class A card selects.
     */
    public static final int MIF_TYPE_A = 0;

    /**
     * Mifare Mode A,Class B card selects.
     */
    public static final int MIF_TYPE_B = 1;

    /**
     * Mifare Mode C,GJB card selects.
     */
    public static final int MIF_TYPE_C1 = 2;


    /**
     * Mifare Mode C,BOC card selects.
     */
    public static final int MIF_TYPE_C2 = 3;

    /**
     * The constructor is private, so the reader is obtained only through getInstance().
     */
    private PiccReader() {
        throw new RuntimeException();
    }

    /**
     * get card IC card instance.
     *
     * @return card IC card instance.
     */
    public static PiccReader getInstance()  {
        throw new RuntimeException();
    }

    /**
     * release resources and turn off the fan.
     */
    public final void release() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Whether to power on the module and install the PSAM card
     */
    public final void reset() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * set some timeout.
     * default timeout is 0.
     * timeout setting take effect for the next operation.
     * @param timeout {@link PiccTimeout}
     */
    public final void setTimeout(PiccTimeout timeout) throws SDKException {
        throw new RuntimeException();
    }

    /**
     * return current timeout setting.
     * default timeout is 0.
     * @return current timeout setting.
     */
    public final PiccTimeout getTimeout() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * Returns the type of fully qualified proximity.
     *
     * @return card type or error code.
     */
    protected static int getCurrentCardType() throws SDKException {
        // protected in a final class allows no subclass, so in practice only code in
        // com.pos.device.picc can call this. The return value mixes card types and error codes.
        throw new RuntimeException();
    }


    /**
     * You can start searching for cards.
     * The default Activate flag is true.
     *
     * @param cardType   Card Type type*
     * @param cStateCall contactless state callback
     */
    public final void startSearchCard(int cardType, PiccReaderCallback cStateCall) {
        // This class reuses int values across constant groups. For example, 1 is SEARCH_TYPEB,
        // MIFARE_ONE_S70 and MIF_TYPE_B, so the compiler cannot catch a constant taken from the
        // wrong group.
        throw new RuntimeException();
    }

    /**
     * Open the card search. Configure bServerCardList to true, then can read only trama and other contactless card type
     *
     * @param cardType   Card Type type*
     * @param bActivate  Activation flag
     * @param cStateCall Callback listener succ callbackOnSearchOver,fail callbackOnSearchFail,find card callbackOnFind
     */
    public final void startSearchCard(int cardType, byte[] bActivate, PiccReaderCallback cStateCall) {
        throw new RuntimeException();
    }

    /**
     * Stop looking for cards
     */
    public final void stopSearchCard() {
        throw new RuntimeException();
    }

    /**
     * Gets the response to the select request after activation. When using a non-contact IC card IO interface to activate the corresponding card (-m1 sector related)
     *
     * @return ATQ information
     * size 2
     */
    public final byte[] getATQ() {
        throw new RuntimeException();
    }

    /**
     * Gets the response to success select.When using the non-contact IC card IO interface to activate the corresponding card (CPU card correlation)
     *
     * @return byte[] data
     * The size varies depending on the vendor
     */
    public final byte[] getATS() {
        throw new RuntimeException();
    }

    /**
     * Gets the Sak information after the activation
     *
     * @return SAK (0-0xff)
     */
    public final int getSAK() {
        // The SAK comes back as an int from 0 to 0xFF, so it needs no sign masking. The byte[]
        // results of getATQ and getATS do need it.
        throw new RuntimeException();
    }

    /**
     * Selects the type of carrier frequency. Need to be set between poll and card operation
     * Functions can be configured to Select
     * %ModeA %ModeB FrameParamModeSelectigNFC \ePBOC interface card and GJB non-contact male card.
     *  After activation call 0706 cmd to complete the selection operation
     *
     * @param selectType 0表示A 1表示B FrameParamModeSelectigNFC \ePBOC interface card和GJB非接式公交卡.
     * <p>current mode after activation, the default mode is mifre.
     */
    public final int selectCarrierType(int selectType) {
        // selectType values line up with MIF_TYPE_A (0), MIF_TYPE_B (1), MIF_TYPE_C1 (2) and
        // MIF_TYPE_C2 (3).
        throw new RuntimeException();
    }


}
