/*
 * Wraps the methods of a remote IBaseService one by one, passing arguments through unchanged and
 * returning the service's result. The service is held in the static mService field inherited from
 * BaseBinder, so every BankCard and every other BaseBinder subclass share one service object. The
 * constructor first makes sure the shared pool binding exists, then asks the pool for the service
 * binder and stores it. Apart from the scratch buffers some wrappers allocate, the only local work
 * is parseMagnetic and parseART, which split a length-prefixed buffer into caller-supplied arrays.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.base.IBaseService;

public class BankCard extends BaseBinder {
    /**
     * Codes overlap, so a value cannot be mapped back to one name. CARD_MODE_ICC_APDU and
     * CARD_MODE_PSAM2 are both 33024. CARD_READ_BANKCARD and CARD_READ_MAGENC are both 0.
     * CARD_READ_OPEN and CARD_READ_FAIL are both 1, CARD_READ_CLOSE and CARD_READ_MAGENCFAIL are
     * both 2, and CARD_TYPE_INDUSTRY and CARD_TYPE_TEST are both 1.
     */
    public static final int CARD_DETECT_EXIST = 1;
    public static final int CARD_DETECT_NOTEXIST = 0;
    /**
     * Each ICC, PSAM and APDU mode value includes the 256 bit of CARD_MODE_ICC; for example, 16640
     * is 0x4100 and 41216 is 0xA100.
     */
    public static final int CARD_MODE_ICC = 256;
    public static final int CARD_MODE_ICC_APDU = 33024;
    public static final int CARD_MODE_MAG = 1024;
    public static final int CARD_MODE_NFC = 17;
    public static final int CARD_MODE_PICC = 512;
    public static final int CARD_MODE_PSAM1 = 16640;
    public static final int CARD_MODE_PSAM1_APDU = 37120;
    public static final int CARD_MODE_PSAM2 = 33024;
    public static final int CARD_MODE_PSAM2_APDU = 41216;
    /**
     * The CARD_NMODE values are a separate set of single-bit flags 1, 2 and 4, distinct from the
     * CARD_MODE values.
     */
    public static final int CARD_NMODE_ICC = 1;
    public static final int CARD_NMODE_MAG = 4;
    public static final int CARD_NMODE_PICC = 2;
    public static final byte CARD_READ_BANKCARD = (byte) 0;
    public static final byte CARD_READ_CANCELED = (byte) 4;
    public static final byte CARD_READ_CLOSE = (byte) 2;
    public static final byte CARD_READ_FAIL = (byte) 1;
    public static final byte CARD_READ_ICDETACT = (byte) 5;
    public static final byte CARD_READ_MAGENC = (byte) 0;
    public static final byte CARD_READ_MAGENCFAIL = (byte) 2;
    public static final byte CARD_READ_MANUAL = (byte) 6;
    public static final byte CARD_READ_OPEN = (byte) 1;
    public static final byte CARD_READ_PICCDETACT = (byte) 7;
    /**
     * These are byte casts, so CARD_READ_PSAM2DETACT is stored as the negative byte -123; widening
     * it to int without masking keeps it negative.
     */
    public static final byte CARD_READ_PSAM1DETACT = (byte) 69;
    public static final byte CARD_READ_PSAM2DETACT = (byte) -123;
    public static final byte CARD_READ_TIMEOUT = (byte) 3;
    public static final byte CARD_TYPE_INDUSTRY = (byte) 1;
    public static final byte CARD_TYPE_NORMAL = (byte) 0;
    public static final byte CARD_TYPE_TEST = (byte) 1;
    static final String TAG = "BankCard";

    /**
     * getInstance binds the pool once and blocks until it connects, and queryBinder then reads the
     * static pool that connection set, so these two lines must stay in this order. Assigning the
     * static mService replaces the service for every instance. queryBinder gives null when the
     * pool is absent or the query fails.
     */
    public BankCard(Context context) {
        getInstance(context);
        mService = IBaseService.Stub.asInterface(queryBinder(BINDER_NONE));
    }

    /**
     * Returns null when len is zero or below; otherwise it gives two lowercase hex digits per byte
     * for the first len bytes, so {0x0A, 0xFF} with len 2 gives "0aff". A len larger than
     * src.length throws ArrayIndexOutOfBoundsException.
     */
    private static String bytesToHexString(byte[] src, int len) {
        StringBuilder stringBuilder = new StringBuilder();
        if (len <= 0) {
            return null;
        }
        for (int i = 0; i < len; i++) {
            String hv = Integer.toHexString(src[i] & 255);
            if (hv.length() < 2) {
                // Bytes below 0x10 give a single hex digit, so a leading 0 is added to keep two
                // characters per byte.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Expects one unread byte, then three track lengths at bytes 1 to 3, then the three tracks
     * back to back. Each track is copied into its array, and its length goes into element 0 of the
     * matching int array. Returns -1 if Len1 is 2 or less, the buffer is shorter than four bytes,
     * or a positive length overflows its target array or the buffer; otherwise it returns 0. Len1
     * is only checked; the copies are bounded by Tlvbuf.length.
     */
    public int parseMagnetic(byte[] Tlvbuf, int Len1, byte[] Track1Data, int[] Track1Len, byte[] Track2Data, int[] Track2Len, byte[] Track3Data, int[] Track3Len) {
        if (Len1 <= 2 || Tlvbuf.length < 4) {
            return -1;
        }
        int i;
        // Lengths are signed bytes, so a length byte of 0x80 or more reads as negative. Such a
        // track fails every > 0 test and is not copied, but its value stays in the length slot and
        // still shifts the offsets below.
        Track1Len[0] = Tlvbuf[1];
        Track2Len[0] = Tlvbuf[2];
        Track3Len[0] = Tlvbuf[3];
        // Example: header lengths 3, 2 and 0 put track 1 at bytes 4 to 6, give track2Offset 7 so
        // track 2 is bytes 7 and 8, and give track3Offset 9 with nothing copied. A 9-byte buffer
        // passes; an 8-byte one fails the track 2 check.
        int track2Offset = Track1Len[0] + 4;
        int track3Offset = track2Offset + Track2Len[0];
        // All three checks run before any copy, so a -1 here leaves the track arrays untouched,
        // although the length arrays already hold the header values.
        if (Track1Len[0] > 0 && (Track1Len[0] > Track1Data.length || 4 + Track1Len[0] > Tlvbuf.length)) {
            return -1;
        }
        if (Track2Len[0] > 0 && (Track2Len[0] > Track2Data.length || track2Offset < 0 || track2Offset + Track2Len[0] > Tlvbuf.length)) {
            return -1;
        }
        if (Track3Len[0] > 0 && (Track3Len[0] > Track3Data.length || track3Offset < 0 || track3Offset + Track3Len[0] > Tlvbuf.length)) {
            return -1;
        }
        // Track data follows the 4-byte header: track 1, then track 2, then track 3
        if (Track1Len[0] > 0) {
            for (i = 0; i < Track1Len[0]; i++) {
                Track1Data[i] = Tlvbuf[i + 4];
            }
        }
        if (Track2Len[0] > 0) {
            for (i = 0; i < Track2Len[0]; i++) {
                Track2Data[i] = Tlvbuf[Track1Len[0] + 4 + i];
            }
        }
        if (Track3Len[0] > 0) {
            for (i = 0; i < Track3Len[0]; i++) {
                Track3Data[i] = Tlvbuf[((Track1Len[0] + 4) + Track2Len[0]) + i];
            }
        }
        return 0;
    }

    /**
     * Byte 1 holds a data length and the data starts at byte 2; the data goes into Track3 and the
     * length into ARTLen[0]. Example: {x, 3, p, q, r} gives Track3 starting p, q, r and ARTLen[0]
     * of 3. Returns -1 if Len1 is 2 or less, the buffer is shorter than 2 bytes, or the length is
     * negative, larger than Track3 or runs past the buffer.
     */
    public int parseART(byte[] Tlvbuf, int Len1, byte[] Track3, int[] ARTLen) {
        if (Len1 <= 2) {
            return -1;
        }
        if (Tlvbuf.length < 2) {
            return -1;
        }
        ARTLen[0] = Tlvbuf[1];
        // Unlike parseMagnetic, a negative length byte is rejected here rather than skipped,
        // though ARTLen[0] still holds it when -1 is returned.
        if (ARTLen[0] < 0 || ARTLen[0] > Track3.length || 2 + ARTLen[0] > Tlvbuf.length) {
            return -1;
        }
        System.arraycopy(Tlvbuf, 2, Track3, 0, ARTLen[0]);
        return 0;
    }

    /**
     * This and every wrapper below calls the static mService directly. If the pool connection
     * failed, mService is null and the call throws NullPointerException; a failed remote call can
     * surface as RemoteException.
     */
    public int piccDetect() throws RemoteException {
        return mService.piccDetect();
    }

    public int iccDetect() throws RemoteException {
        return mService.iccDetect();
    }

    /**
     * readCard and readCardms take identical arguments but call different service methods.
     */
    public int readCard(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, String strShow) throws RemoteException {
        return mService.readCard(bType, iBlockNum, BlockSize, sFunctionName, iFunNameLen, strShow);
    }

    public int readCardIndex(byte cardType, int timeOut, int mode, byte[] cardInfoBuffer, int[] len, int driverNum, int arg5, int arg6) throws RemoteException {
        return mService.readCardIndex(cardType, timeOut, mode, cardInfoBuffer, len, driverNum, arg5, arg6);
    }

    public int sendAPDU(int cardMode, byte[] sSendApdu, int iSendApduLen, byte[] sRecvApdu, int[] iRecvApduLen) throws RemoteException {
        return mService.sendAPDU(cardMode, sSendApdu, iSendApduLen, sRecvApdu, iRecvApduLen);
    }

    public int getCardSNFunction(byte[] outSerialNum, int[] len) throws RemoteException {
        return mService.getCardSNFunction(outSerialNum, len);
    }

    public int openCloseCardReader(int action, int iCardMode) throws RemoteException {
        return mService.openCloseCardReader(action, iCardMode);
    }

    public int cardReaderDetact(int timeout, int iCardMode, int mode, byte[] cardInfoBuffer, int[] len, String text) throws RemoteException {
        return mService.cardReaderDetact(timeout, iCardMode, mode, cardInfoBuffer, len, text);
    }

    public int readContactlessInfo(byte[] cardInfoBuffer, int[] cardInfoLen) throws RemoteException {
        return mService.readContactlessInfo(cardInfoBuffer, cardInfoLen);
    }

    public int breakOffCommand() throws RemoteException {
        return mService.breakOffCommand();
    }

    public int icsLotPower(int block, int arg0, int arg1, byte[] retBuffer, int[] retLen) throws RemoteException {
        return mService.icsLotPower(block, arg0, arg1, retBuffer, retLen);
    }

    /**
     * keyBuffer (255 bytes) and retLen are fresh scratch arrays handed to the service and dropped
     * afterwards, so the caller sees only the return code and whatever the service leaves in
     * sRetKeyResult.
     */
    public int m1CardKeyAuth(int block, int mode, int fcblock, byte[] sKeyBuffer, int iKeyLenth, byte[] sRetKeyResult) throws RemoteException {
        byte[] keyBuffer = new byte[255];
        int[] retLen = new int[1];
        return mService.m1CardKeyAuth(block, mode, fcblock, sKeyBuffer, iKeyLenth, sRetKeyResult, keyBuffer, retLen);
    }

    public int m1CardReadBlockData(int Blocknum, byte[] buffer, int[] len) throws RemoteException {
        return mService.m1CardReadBlockData(Blocknum, buffer, len);
    }

    public int m1CardWriteBlockData(int Blocknum, int iLen, byte[] sBlockData) throws RemoteException {
        // As in m1CardKeyAuth, cardData and retLen are made per call and discarded, so none of
        // their content reaches the caller.
        byte[] cardData = new byte[255];
        int[] retLen = new int[1];
        return mService.m1CardWriteBlockData(Blocknum, iLen, sBlockData, cardData, retLen);
    }

    public int m1CardValueOperation(int blockNum, int mode, int targetBlockNum, int value) throws RemoteException {
        // Same scratch pattern: the 255-byte buffer and the length array are not handed back.
        byte[] cardData = new byte[255];
        int[] retLen = new int[1];
        return mService.m1CardValueOperation(blockNum, mode, targetBlockNum, value, cardData, retLen);
    }

    public int ReadLogicCardData(int Blocknum, int iLen, byte[] sBlockData, int[] dataLen) throws RemoteException {
        return mService.ReadLogicCardData(Blocknum, iLen, sBlockData, dataLen);
    }

    public int WriteLogicCardData(byte[] Key, int blockNum, int iLen, byte[] sBlockData) throws RemoteException {
        // The scratch buffer here is 10 bytes rather than 255, and its content is dropped after
        // the call.
        byte[] cardData = new byte[10];
        int[] retLen = new int[1];
        return mService.WriteLogicCardData(Key, blockNum, iLen, sBlockData, cardData, retLen);
    }

    public int NFCTagReadBlock(int blockNum, byte[] outData, int[] iLen) throws RemoteException {
        return mService.NFCTagReadBlock(blockNum, outData, iLen);
    }

    /**
     * No length argument is passed, so the whole inData array goes to the service as given.
     */
    public int NFCTagWriteBlock(int blockNum, byte[] inData) throws RemoteException {
        return mService.NFCTagWriteBlock(blockNum, inData);
    }

    public int L1_Contactless_wupa() throws RemoteException {
        return mService.L1_Contactless_wupa();
    }

    public int Felica_Open(int PowerFlag, int option_Card, int baudrate, int[] maxRate, byte[] afi, int[] pollingRetLen) throws RemoteException {
        return mService.Felica_Open(PowerFlag, option_Card, baudrate, maxRate, afi, pollingRetLen);
    }

    public int Felica_Transmit(byte[] sApduIn, int sApduInLen, byte[] sApduOut, int[] sApduOutLen) throws RemoteException {
        return mService.Felica_Transmit(sApduIn, sApduInLen, sApduOut, sApduOutLen);
    }

    public int CardActivation(byte[] cardType, int[] cardTypeLen) throws RemoteException {
        // Always passes 0 and 0 as the service's first two arguments; callers cannot choose them
        // through this wrapper.
        return mService.CardActivation(0, 0, cardType, cardTypeLen);
    }

    public int VerifyLogicCardPwd(byte[] iKeyData) throws RemoteException {
        // The 10-byte buffer and one-element array are created inline and dropped, so only the
        // return code reports the outcome.
        return mService.VerifyLogicCardPwd(iKeyData, new byte[10], new int[1]);
    }

    public int DesFire_Auth(int type, int id, int secMode, byte[] KeyData) throws RemoteException {
        return mService.DesFire_Auth(type, id, secMode, KeyData);
    }

    public int DesFire_SelApp(int appId, byte[] name, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_SelApp(appId, name, outData, outLen);
    }

    public int DesFire_DelFile(int type, byte[] inData, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_DelFile(type, inData, outData, outLen);
    }

    public int DesFire_GetCardInfo(int type, int mode, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_GetCardInfo(type, mode, outData, outLen);
    }

    public int DesFire_ReadFile(int fileId, int offset, int length, int appId, byte[] inData, int[] inLen) throws RemoteException {
        return mService.DesFire_ReadFile(fileId, offset, length, appId, inData, inLen);
    }

    public int DesFire_WriteFile(int fileId, int type, int offset, int length, byte[] inData, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_WriteFile(fileId, type, offset, length, inData, outData, outLen);
    }

    public int DesFire_CreatApp(int keyId, int keyNum, int ADFNum, byte[] DF_Name, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_CreatApp(keyId, keyNum, ADFNum, DF_Name, outData, outLen);
    }

    public int DesFire_CreatFile(int ADFNum, int fileId, int type, byte[] inData, byte[] outData, byte[] RW_Key, int[] outLen) throws RemoteException {
        return mService.DesFire_CreatFile(ADFNum, fileId, type, inData, outData, RW_Key, outLen);
    }

    public int DesFire_CreatValueFile(int ADFNum, int fileId, int type, byte[] value, byte[] minValue, byte[] maxValue, byte[] limitedCreditValue, int limitedCreditEnabled, byte[] RW_Key, int[] outLen) throws RemoteException {
        return mService.DesFire_CreatValueFile(ADFNum, fileId, type, value, minValue, maxValue, limitedCreditValue, limitedCreditEnabled, RW_Key, outLen);
    }

    public int DesFire_CreatLine_CycleFile(int fileId, int type, int ADFNum, byte[] recordSize, byte[] maxNum, byte[] inData, byte[] RW_Key, int[] outLen) throws RemoteException {
        return mService.DesFire_CreatLine_CycleFile(fileId, type, ADFNum, recordSize, maxNum, inData, RW_Key, outLen);
    }

    public int DesFire_Comfirm_Cancel(int type, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_Comfirm_Cancel(type, outData, outLen);
    }

    public int DesFire_ValueFileOpr(int type, int fileId, byte[] value, byte[] outData, int[] outLen) throws RemoteException {
        return mService.DesFire_ValueFileOpr(type, fileId, value, outData, outLen);
    }

    public int DesFire_ISO7816(byte[] iSendData, byte[] iRecvData, int[] pdwRLen) throws RemoteException {
        return mService.DesFire_ISO7816(iSendData, iRecvData, pdwRLen);
    }

    public int Logic_ReadPWDegree(byte[] pValue) throws RemoteException {
        return mService.Logic_ReadPWDegree(pValue);
    }

    public int Logic_ModifyPW(int pLimit, byte[] pValue) throws RemoteException {
        return mService.Logic_ModifyPW(pLimit, pValue);
    }

    public int CLGetVersion(byte[] DriverVer, int[] DriverVerLen, byte[] FirmwareVer, int[] FirmwareVerLen) throws RemoteException {
        return mService.CLGetVersion(DriverVer, DriverVerLen, FirmwareVer, FirmwareVerLen);
    }

    public int ScrdGetVersion(byte[] FWVer, int[] FWVerLen, byte[] CardVer, int[] CardVerLen) throws RemoteException {
        return mService.ScrdGetVersion(FWVer, FWVerLen, CardVer, CardVerLen);
    }

    public int M0CardKeyAuth(byte[] keyBuffer, int keyMode, byte[] outkey, int[] keylen) throws RemoteException {
        return mService.M0CardKeyAuth(keyBuffer, keyMode, outkey, keylen);
    }

    public int M0GetSignData(int uid, byte[] outData, int[] outlen) throws RemoteException {
        return mService.M0GetSignData(uid, outData, outlen);
    }

    public int MifareULCAuthenticate(byte[] keyValue, int mode) throws RemoteException {
        return mService.MifareULCAuthenticate(keyValue, mode);
    }

    /**
     * Forwards all fifteen arguments in the same order with no defaults filled in.
     */
    public int m1CardKeyAuthAndReadBlockData(int block, int authType, int keyType, byte[] cardId, int cardIdLen, byte[] autoKeyBuffer, int autoblockNum, int autoRdKeyType, int retNum, int[] btBlocksAddress, byte[] keyBuffer, int[] BufferLen, byte[] bBlockData, int[] iDataLen, byte[] retKey) throws RemoteException {
        return mService.m1CardKeyAuthAndReadBlockData(block, authType, keyType, cardId, cardIdLen, autoKeyBuffer, autoblockNum, autoRdKeyType, retNum, btBlocksAddress, keyBuffer, BufferLen, bBlockData, iDataLen, retKey);
    }

    public int m1CardWriteAndReadBlockData(int bBlockNum, int iLen, byte[] bDataIn, byte[] DataOut, int[] DataOutLen) throws RemoteException {
        return mService.m1CardWriteAndReadBlockData(bBlockNum, iLen, bDataIn, DataOut, DataOutLen);
    }

    public int m1CardValueOperationAndReadBlockData(int blockNum, int mode, int targetBlockNum, int value, byte[] backBuffer, int[] backBufferLen) throws RemoteException {
        return mService.m1CardValueOperationAndReadBlockData(blockNum, mode, targetBlockNum, value, backBuffer, backBufferLen);
    }

    public int readCardms(byte bType, int iBlockNum, int BlockSize, byte[] sFunctionName, int[] iFunNameLen, String strShow) throws RemoteException {
        return mService.readCardms(bType, iBlockNum, BlockSize, sFunctionName, iFunNameLen, strShow);
    }

    public int emvGuiHalt() throws RemoteException {
        return mService.emvGuiHalt();
    }

    /**
     * rfRequst, rfAnticoll and rfSelect each forward a card mode and caller buffers unchanged;
     * this class keeps no state between them.
     */
    public int rfRequst(int req_code, boolean WakeUpFlg, int cardMode, byte[] cardInfoBuffer, int[] len) throws RemoteException {
        return mService.rfRequst(req_code, WakeUpFlg, cardMode, cardInfoBuffer, len);
    }

    public int rfAnticoll(int bcnt, int cardMode, byte[] cardInfoBuffer, int[] len) throws RemoteException {
        return mService.rfAnticoll(bcnt, cardMode, cardInfoBuffer, len);
    }

    public int rfSelect(byte[] sn, int cardMode, byte[] cardInfoBuffer, int[] len) throws RemoteException {
        return mService.rfSelect(sn, cardMode, cardInfoBuffer, len);
    }

    /**
     * Unlike the other wrappers, this returns nothing to the caller.
     */
    public void setCardTypeValidity(int cardMode, int validity) throws RemoteException {
        mService.setCardTypeValidity(cardMode, validity);
    }

    public int getCardTypeValidity(int cardMode) throws RemoteException {
        return mService.getCardTypeValidity(cardMode);
    }

    /**
     * cardModeType and status are passed as given; they are not checked against the CARD_MODE
     * constants here.
     */
    public int enableAutoCheckCard(int cardModeType, int status) throws RemoteException {
        return mService.enableAutoCheckCard(cardModeType, status);
    }
}
