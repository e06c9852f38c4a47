/*
 * Stand-in for the terminal service's contactless reader. It works on whatever card the
 * Terminal holds in the field: a SmartCard gets APDUs, the memory cards of ContactlessCards get
 * their own operations. It also keeps the card emulation settings.
 */
package com.bellevan.apiservice.posmanagerImpl;

import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.ApduResponse;
import com.bellevan.apiservice.aidl.nfcreader.INfcReader;
import com.bellevan.apiservice.aidl.nfcreader.OnNfcReaderListener;
import com.bellevan.library.smartpos.errcode.ErrCode;

import java.util.Arrays;

public class NfcReaderImpl extends INfcReader.Stub {
    private boolean active;
    private boolean emulating;
    private byte[][] emulatedCard;
    private byte[] emulatedData;

    private static Object card() {
        return Terminal.fieldCard();
    }

    private static byte[] idOf(Object card) {
        if (card instanceof ContactlessCards.Tag) {
            return ((ContactlessCards.Tag) card).getUid();
        }
        return ((Terminal.SmartCard) card).atr();
    }

    private static int copy(byte[] r, byte[] out, int[] outLen) {
        if (out == null || outLen == null || outLen.length == 0 || r.length > out.length) {
            return ErrCode.ERR_OUT_SPACE;
        }
        System.arraycopy(r, 0, out, 0, r.length);
        outLen[0] = r.length;
        return 0;
    }

    /** Waits up to 5 s for a card and answers with its UID (memory cards) or ATR (smart cards). */
    @Override
    public void openCard(int cardType, OnNfcReaderListener listener) {
        new Thread(() -> {
            try {
                if (Terminal.waitForCard(false, true, false, 5000) != 2) {
                    listener.onError(ErrCode.ERR_NO_CARD_PRESENT);
                    return;
                }
                active = true;
                listener.onCardATR(idOf(card()));
            } catch (RemoteException ignored) {
            }
        }).start();
    }

    /** FeliCa polling for systemCode; answers IDm followed by PMm. */
    @Override
    public void openFelica(int systemCode, int slot, int timeout, OnNfcReaderListener listener) {
        new Thread(() -> {
            try {
                Object c = Terminal.waitForCard(false, true, false, Math.max(1, timeout) * 1000L) == 2 ? card() : null;
                byte[] r = c instanceof ContactlessCards.Felica
                        ? ((ContactlessCards.Felica) c).command(new byte[]{6, 0, (byte) (systemCode >> 8), (byte) systemCode, 0, 0}, 6)
                        : null;
                if (r == null) {
                    listener.onError(ErrCode.ERR_NO_CARD_PRESENT);
                    return;
                }
                active = true;
                listener.onCardATR(Arrays.copyOfRange(r, 2, r.length));
            } catch (RemoteException ignored) {
            }
        }).start();
    }

    @Override
    public int close() {
        active = false;
        return 0;
    }

    @Override
    public void sendApdu(byte[] apdu, int apduLen, ApduResponse out) {
        Object c = card();
        if (c instanceof Terminal.SmartCard) {
            out.setData(((Terminal.SmartCard) c).transmit(Arrays.copyOf(apdu, apduLen)));
        }
    }

    @Override
    public void felicaSendApdu(int timeout, byte[] apdu, int apduLen, OnNfcReaderListener listener) throws RemoteException {
        byte[] out = new byte[256];
        int[] len = new int[1];
        int ret = felicaSendApduCustomer(timeout, apdu, apduLen, out, len);
        if (ret == 0) {
            listener.onCardATR(Arrays.copyOf(out, len[0]));
        } else {
            listener.onError(ret);
        }
    }

    @Override
    public boolean isExist() {
        return card() != null;
    }

    @Override
    public void cancel() {
        Terminal.cancelWaits();
    }

    @Override
    public int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) {
        Object c = card();
        if (!(c instanceof Terminal.SmartCard)) {
            return ErrCode.ERR_NO_CARD_PRESENT;
        }
        return copy(((Terminal.SmartCard) c).transmit(Arrays.copyOf(apdu, apduLen)), data, dataLen);
    }

    @Override
    public int felicaSendApduCustomer(int timeout, byte[] apdu, int apduLen, byte[] data, int[] dataLen) {
        Object c = card();
        if (!(c instanceof ContactlessCards.Felica)) {
            return ErrCode.ERR_NO_CARD_PRESENT;
        }
        byte[] r = ((ContactlessCards.Felica) c).command(apdu, apduLen);
        return r == null ? ErrCode.ERR_CARD_RESP_INVALID : copy(r, data, dataLen);
    }

    @Override
    public int select() {
        return card() != null ? 0 : ErrCode.ERR_NO_CARD_PRESENT;
    }

    /** Mifare Classic operations 0..7, Ultralight EV1/C operations 8..17. */
    @Override
    public int mifareCard(int op, byte[] block, int blockLen, byte[] data, int[] dataLen) {
        Object c = card();
        if (op <= 7 && c instanceof ContactlessCards.MifareClassic) {
            return ((ContactlessCards.MifareClassic) c).op(op, block, data, dataLen);
        }
        if (op >= 8 && c instanceof ContactlessCards.Ultralight) {
            return ((ContactlessCards.Ultralight) c).op(op, block, blockLen, data, dataLen);
        }
        return c == null ? ErrCode.ERR_NO_CARD_PRESENT : ErrCode.ERR_MIFARE_CARD;
    }

    @Override
    public int powerOn() {
        active = card() != null;
        return active ? 0 : ErrCode.ERR_NO_CARD_PRESENT;
    }

    /**
     * Fields 1 ATQA, 2 SAK, 3 UID, 4 ATS, 5 ATQB, 6 PUPI, 7 ATTRIB response, 8 type (0 A, 1 B),
     * each as type, length, value.
     */
    @Override
    public int ISO14443_Polling(int timeout, byte[] data, int[] dataLen) {
        if (Terminal.waitForCard(false, true, false, Math.max(1, timeout)) != 2) {
            return ErrCode.ERR_NO_CARD_PRESENT;
        }
        Object c = card();
        byte[] atqa;
        byte[] sak;
        byte[] uid;
        byte[] ats = new byte[0];
        if (c instanceof ContactlessCards.Tag) {
            ContactlessCards.Tag t = (ContactlessCards.Tag) c;
            atqa = t.atqa();
            sak = new byte[]{t.sak()};
            uid = t.getUid();
        } else {
            atqa = new byte[]{0x00, 0x04};
            sak = new byte[]{0x20};
            uid = Arrays.copyOf(((Terminal.SmartCard) c).atr(), 4);
            ats = ((Terminal.SmartCard) c).atr();
        }
        byte[][] fields = {atqa, sak, uid, ats, new byte[0], new byte[0], new byte[0], {0x00}};
        byte[] r = new byte[0];
        for (int i = 0; i < fields.length; i++) {
            r = Tlv.cat(r, new byte[]{(byte) (i + 1), (byte) fields[i].length}, fields[i]);
        }
        active = true;
        return copy(r, data, dataLen);
    }

    @Override
    public int desfireAuthenticate(int type, byte[] keyData, int keyLen, int keyNum) {
        Object c = card();
        return c instanceof ContactlessCards.Desfire ? ((ContactlessCards.Desfire) c).authenticate(keyData, keyLen)
                : ErrCode.ERR_DESFIRE_CARD;
    }

    @Override
    public int desfireTransmit(byte[] cmd, int cmdLen, byte[] data, int[] dataLen, int isEncrypt, int outputLen) {
        Object c = card();
        if (!(c instanceof ContactlessCards.Desfire)) {
            return ErrCode.ERR_DESFIRE_CARD;
        }
        if (cmdLen < 1) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        return copy(((ContactlessCards.Desfire) c).transmit(Arrays.copyOf(cmd, cmdLen)), data, dataLen);
    }

    @Override
    public int nfcType1TagCard(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) {
        Object c = card();
        return c instanceof ContactlessCards.Topaz ? ((ContactlessCards.Topaz) c).op(cmd, block, blockLen, data, dataLen)
                : ErrCode.ERR_NO_CARD_PRESENT;
    }

    @Override
    public int cipurseCardSendApdu(byte[] apdu, int apduLen, byte[] data, int[] dataLen) {
        return sendApduCustomer(apdu, apduLen, data, dataLen);
    }

    @Override
    public int mifarePlusOp(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) {
        Object c = card();
        return c instanceof ContactlessCards.MifarePlus ? ((ContactlessCards.MifarePlus) c).op(cmd, block, blockLen, data, dataLen)
                : ErrCode.ERR_MIFARE_CARD;
    }

    @Override
    public int iso15693Card(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) {
        Object c = card();
        return c instanceof ContactlessCards.Iso15693 ? ((ContactlessCards.Iso15693) c).op(cmd, block, data, dataLen)
                : ErrCode.ERR_NO_CARD_PRESENT;
    }

    @Override
    public int deselect() {
        active = false;
        return 0;
    }

    @Override
    public int active() {
        return powerOn();
    }

    /** The card the reader plays in card emulation: AID, SELECT answer, ATQA/ATQB, UID, global data. */
    @Override
    public int configCardInfo(byte[] uid, byte[] atq, byte[] sak, byte[] ats, byte[] afi) {
        if (uid == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        emulatedCard = new byte[][]{uid, atq, sak, ats, afi};
        return 0;
    }

    @Override
    public int updateCardData(int cardType, byte[] data) {
        if (emulatedCard == null) {
            return ErrCode.ERR_APP_PARAMS_NOT_INIT;
        }
        emulatedData = data;
        return 0;
    }

    /** 1 starts card emulation with the configured card, 0 stops it. */
    @Override
    public int simulateCardControl(int timeout) {
        if (timeout == 1 && emulatedCard == null) {
            return ErrCode.ERR_APP_PARAMS_NOT_INIT;
        }
        emulating = timeout == 1;
        return 0;
    }

    public boolean isEmulating() {
        return emulating;
    }
}
