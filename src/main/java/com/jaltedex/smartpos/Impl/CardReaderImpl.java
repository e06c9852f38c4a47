/*
 * Adapts the app-facing CardReader interface to the remote ICardReader service. Each call fetches
 * the service manager from JalteDexSdk, wraps its card reader binder with
 * ICardReader.Stub.asInterface, checks for nulls and then forwards the request. Byte results come
 * back through holders the caller supplies (ApduResponse, ResponseData or a response list), and
 * these are filled only after the service returns 0. The two open methods register binder listener
 * stubs. These copy the service's IMagCardResponse and IRfCardResponse fields into local response
 * objects before passing them to the caller's listener. No per-call state is kept between methods.
 */
package com.jaltedex.smartpos.Impl;

import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.ICardListener;
import com.jaltedex.service.aidl.cardreader.ICardReader;
import com.jaltedex.service.aidl.cardreader.IEmvCardListener;
import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.cardreader.IRfCardResponse;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.cardreader.ApduResponse;
import com.jaltedex.smartpos.cardreader.CardListener;
import com.jaltedex.smartpos.cardreader.CardReader;
import com.jaltedex.smartpos.cardreader.EmvCardListener;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.cardreader.ResponseData;
import com.jaltedex.smartpos.cardreader.RfCardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton front end over the remote card reader service. The int methods return 7102 when the
 * service manager or the reader is null, 7101 for a null output holder, and -1 when the remote
 * call throws RemoteException. The listener methods throw JalteDexException(7102) for the same null
 * cases.
 */
public class CardReaderImpl implements CardReader {
    /**
     * Shared instance, created lazily inside getInstance while the class lock is held.
     */
    private static CardReaderImpl instance = null;
    /**
     * Assigned on every getInstance call. The methods below declare a local variable with the same
     * name, so they read JalteDexSdk directly instead of this field.
     */
    private static IServiceManager iServiceManager;

    /**
     * Sends several APDUs in one remote call. Each APDU is turned into an uppercase hex string,
     * and the service fills a list of Bundles. Each Bundle becomes an ApduResponse appended to
     * responses, and entries already in the list are kept. For example, the bytes {0x00, 0xA4} are
     * sent as "00A4".
     */
    @Override
    public int sendMultiApdu(int slot, List<byte[]> apdus, List<ApduResponse> responses) {
        int ret = -1;
        List<String> _apdus = new ArrayList<String>();
        List<Bundle> _responses = new ArrayList<Bundle>();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) return 7102;

            // This check runs after the service checks, so a missing service reports 7102 even
            // when responses is also null.
            if (responses == null) return 7101;

            // Each entry is converted in full because its own length is passed as iLen. An empty
            // array becomes null through byte2HexStr.
            for (byte[] apdu : apdus) {
                _apdus.add(byte2HexStr(apdu, apdu.length));
            }

            // The service fills _responses in place. On a nonzero code that code is returned at
            // once and responses is left unchanged.
            ret = iCardReader.sendMultiApdu(slot, _apdus, _responses);
            if (ret != 0) return ret;

            for (Bundle bundle : _responses) {
                ApduResponse response = new ApduResponse();
                // Each Bundle carries the keys outlen, outdata, sw1 and sw2. The status words
                // travel as ints and are narrowed to bytes, so 144 becomes (byte)0x90.
                response.setOutLen(bundle.getInt("outlen"));
                response.setOutData(bundle.getByteArray("outdata"));
                response.setSw1((byte) bundle.getInt("sw1"));
                response.setSw2((byte) bundle.getInt("sw2"));
                responses.add(response);
            }
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Sends one APDU and copies the reply into apduResponse. The service writes into a 2048-byte
     * buffer and reports how many bytes it wrote through the one-element pnOutLen array.
     */
    @Override
    public int sendApdu(int nSlot, byte[] nApdu, int nApduLen, int nSlotType, ApduResponse apduResponse) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) return 7102;

            if (apduResponse == null) return 7101;

            byte[] cardResonseData = new byte[2048];
            int[] pnOutLen = new int[1];

            ret = iCardReader.sendApdu(nSlot, nApdu, nApduLen, cardResonseData, pnOutLen, nSlotType);
            if (ret != 0) return ret;

            // outData is a trimmed copy of the first pnOutLen[0] bytes. The status word is read
            // from its last two bytes, so outData still includes it. For example, a 20-byte reply
            // ending 90 00 gives SW1 0x90 from index 18 and SW2 0x00 from index 19.
            byte[] outData = new byte[pnOutLen[0]];
            System.arraycopy(cardResonseData, 0, outData, 0, pnOutLen[0]);
            apduResponse.setOutData(outData);
            apduResponse.setOutLen(pnOutLen[0]);
            apduResponse.setSw1(cardResonseData[pnOutLen[0] - 2]);
            apduResponse.setSw2(cardResonseData[pnOutLen[0] - 1]);

        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Forwards the slot to the service and returns the service's code unchanged. The early return
     * on nonzero gives the same value as the return at the end.
     */
    @Override
    public int powerOff(int nSlot) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) return 7102;

            ret = iCardReader.powerOff(nSlot);
            if (ret != 0) return ret;

        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Opens the card in a PSAM slot. The bytes the service wrote into a 32-byte buffer are trimmed
     * to pnOutLen[0] and stored in data together with that length.
     */
    @Override
    public int openPsamCard(int nSlotType, ResponseData data) {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) return 7102;

            if (data == null) return 7101;

            byte[] pucData = new byte[32];
            int[] pnOutLen = new int[1];

            ret = iCardReader.openPsamCard(nSlotType, pucData, pnOutLen);
            if (ret != 0) return ret;

            byte[] outData = new byte[pnOutLen[0]];
            System.arraycopy(pucData, 0, outData, 0, pnOutLen[0]);
            data.setOutData(outData);
            data.setOutLen(pnOutLen[0]);
        } catch (RemoteException e) {

        }
        return ret;
    }

    /**
     * Starts an asynchronous card search. Results arrive later on the binder callbacks, which
     * forward them to emvCardListener. A RemoteException from the call itself is rethrown as
     * JalteDexException(-1).
     */
    @Override
    public void openEmvCard(int posEntryMode, int timeout, EmvCardListener emvCardListener) throws JalteDexException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) throw new JalteDexException(7102);

            // One RfCardResponse and one MagCardResponse are created per openEmvCard call and
            // reused by the callbacks. A second detection in the same session therefore overwrites
            // the object handed to the listener earlier.
            RfCardResponse rfCardResponse = new RfCardResponse();
            MagCardResponse magCardResponse = new MagCardResponse();

            iCardReader.openEmvCard(posEntryMode, timeout, new IEmvCardListener.Stub() {
                @Override
                public void onIcDetected(String uid) throws RemoteException {
                    emvCardListener.onIcDetected(uid);
                }

                @Override
                public void onMagCardDetected(IMagCardResponse iMagCardResponse) throws RemoteException {
                    magCardResponse.setTrackStandard(iMagCardResponse.getTrackStandard());
                    magCardResponse.setTrack1Status(iMagCardResponse.getTrack1Status());
                    magCardResponse.setTrack1Data(iMagCardResponse.getTrack1Data());
                    magCardResponse.setTrack2Status(iMagCardResponse.getTrack2Status());
                    magCardResponse.setTrack2Data(iMagCardResponse.getTrack2Data());
                    magCardResponse.setTrack3Status(iMagCardResponse.getTrack3Status());
                    magCardResponse.setTrack3Data(iMagCardResponse.getTrack3Data());
                    emvCardListener.onMagCardDetected(magCardResponse);
                }

                @Override
                public void onRfCardDetected(IRfCardResponse iRfCardResponse) throws RemoteException {
                    // Copies eight fields. The sub type, which openCard also copies, is not set on
                    // this path.
                    rfCardResponse.setATQA(iRfCardResponse.getATQA());
                    rfCardResponse.setATQB(iRfCardResponse.getATQB());
                    rfCardResponse.setATS(iRfCardResponse.getATS());
                    rfCardResponse.setATTRIBResp(iRfCardResponse.getATTRIBResp());
                    rfCardResponse.setPUPI(iRfCardResponse.getPUPI());
                    rfCardResponse.setSAK(iRfCardResponse.getSAK());
                    rfCardResponse.setType(iRfCardResponse.getType());
                    rfCardResponse.setUID(iRfCardResponse.getUID());

                    emvCardListener.onRfCardDetected(rfCardResponse);
                }

                @Override
                public void onError(int errCode) throws RemoteException {
                    emvCardListener.onError(errCode);
                }
            });
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Same flow as openEmvCard, except that each detection callback builds a fresh response object
     * and the RF copy also sets the sub type.
     */
    @Override
    public void openCard(int posEntryMode, int timeout, CardListener cardListener) throws JalteDexException {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) throw new JalteDexException(7102);

            iCardReader.openCard(posEntryMode, timeout, new ICardListener.Stub() {
                @Override
                public void onRfCardDetected(IRfCardResponse iRfCardResponse) throws RemoteException {
                    RfCardResponse rfCardResponse = new RfCardResponse();
                    rfCardResponse.setATQA(iRfCardResponse.getATQA());
                    rfCardResponse.setATQB(iRfCardResponse.getATQB());
                    rfCardResponse.setATS(iRfCardResponse.getATS());
                    rfCardResponse.setATTRIBResp(iRfCardResponse.getATTRIBResp());
                    rfCardResponse.setPUPI(iRfCardResponse.getPUPI());
                    rfCardResponse.setSAK(iRfCardResponse.getSAK());
                    rfCardResponse.setType(iRfCardResponse.getType());
                    rfCardResponse.setUID(iRfCardResponse.getUID());
                    rfCardResponse.setSubType(iRfCardResponse.getSubType());
                    cardListener.onRfCardDetected(rfCardResponse);
                }

                @Override
                public void onMagCardDetected(IMagCardResponse iMagCardResponse) throws RemoteException {
                    MagCardResponse magCardResponse = new MagCardResponse();
                    magCardResponse.setTrackStandard(iMagCardResponse.getTrackStandard());
                    magCardResponse.setTrack1Status(iMagCardResponse.getTrack1Status());
                    magCardResponse.setTrack1Data(iMagCardResponse.getTrack1Data());
                    magCardResponse.setTrack2Status(iMagCardResponse.getTrack2Status());
                    magCardResponse.setTrack2Data(iMagCardResponse.getTrack2Data());
                    magCardResponse.setTrack3Status(iMagCardResponse.getTrack3Status());
                    magCardResponse.setTrack3Data(iMagCardResponse.getTrack3Data());
                    cardListener.onMagCardDetected(magCardResponse);
                }

                @Override
                public void onIcDetected(String uid) throws RemoteException {
                    cardListener.onIcDetected(uid);
                }

                @Override
                public void onError(int errCode) throws RemoteException {
                    cardListener.onError(errCode);
                }
            });
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    @Override
    public Bundle checkCardPresence(int timeout) throws JalteDexException {
        // If the remote call throws, JalteDexException(-1) is thrown; otherwise it holds whatever
        // the service returned.
        Bundle bundle = new Bundle();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(7102);

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) throw new JalteDexException(7102);

            // The returned Bundle replaces the empty one created above, so a null from the service
            // is passed back to the caller as null.
            bundle = iCardReader.checkCardPresence(timeout);
        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
        return bundle;
    }

    /**
     * Asks the service to cancel and returns its code. The result is -1 when the remote call
     * throws.
     */
    @Override
    public int cancelOperation() {
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) return 7102;

            //1、Get CardReader
            ICardReader iCardReader = ICardReader.Stub.asInterface(iServiceManager.getCardReader());
            if (iCardReader == null) return 7102;

            ret = iCardReader.cancelOperation();
            if (ret != 0) return ret;

        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * Creates the instance once under the class lock but refreshes the static service manager on
     * every call. The methods above fetch the manager again through JalteDexSdk themselves.
     */
    public static CardReaderImpl getInstance() {
        synchronized (CardReaderImpl.class) {
            if (instance == null) {
                instance = new CardReaderImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Converts up to iLen bytes to uppercase hex, two characters per byte, and clamps iLen to the
     * array length. A null or empty array yields null instead of an empty string. For example,
     * {0x0A, 0xFF} gives "0AFF".
     */
    private static String byte2HexStr(byte[] b, int iLen) {
        StringBuilder sb = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        if (iLen > b.length) {
            iLen = b.length;
        }
        for (int n = 0; n < iLen; n++) {
            // Masking with 0xFF turns negative bytes into 0–255, so (byte)0xFF gives "ff" instead
            // of a sign-extended "ffffffff". A single hex digit gets a leading zero.
            String stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() < 2) {
                sb.append(0);
            }
            sb.append((stmp).toUpperCase());
        }
        return sb.toString();
    }
}
