/*
 * Stand-in: the jaltedex terminal's card reader. Cards are simpos.SimCard objects that a test or
 * example presents (insertIc, tapRf, swipe); detection waits for one of the asked kinds on a
 * worker thread, as the device does, and APDUs go to the card in the addressed slot.
 */
package com.jaltedex.aidl.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.cardreader.ICardListener;
import com.jaltedex.service.aidl.cardreader.ICardReader;
import com.jaltedex.service.aidl.cardreader.IEmvCardListener;
import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.cardreader.IRfCardResponse;

import java.util.List;

import simpos.Crypto;
import simpos.SimCard;

public class CardReaderBinder extends ICardReader.Stub {
    public static final int MODE_MAG = 0x01;
    public static final int MODE_IC = 0x02;
    public static final int MODE_RF = 0x04;
    public static final int SLOT_IC = 0;
    public static final int SLOT_RF = 1;
    public static final int SLOT_PSAM = 2;
    public static final int ERR_TIMEOUT = 7201;
    public static final int ERR_CANCELLED = 7202;
    public static final int ERR_NO_CARD = 7203;
    public static final int ERR_BUSY = 7204;

    public final SimCard psam = SimCard.psam("A000000003869801");
    private volatile SimCard icCard;
    private volatile SimCard rfCard;
    private volatile SimCard swiped;
    private final boolean[] powered = new boolean[3];
    private volatile boolean cancelled;
    private volatile Thread detecting;

    public void insertIc(SimCard card) {
        icCard = card;
    }

    public void tapRf(SimCard card) {
        rfCard = card;
    }

    public void swipe(SimCard card) {
        swiped = card;
    }

    public void removeCards() {
        icCard = null;
        rfCard = null;
        swiped = null;
    }

    public SimCard icCard() {
        return icCard;
    }

    /**
     * Waits up to timeoutSeconds for a card of the asked kinds; the swipe is consumed. Returns
     * MODE_* of the card found, 0 on timeout, -1 when cancelled.
     */
    int waitCard(int mode, int timeoutSeconds) {
        long end = System.currentTimeMillis() + Math.max(timeoutSeconds, 0) * 1000L;
        cancelled = false;
        while (!cancelled) {
            if ((mode & MODE_IC) != 0 && icCard != null) {
                powered[SLOT_IC] = true;
                icCard.reset();
                return MODE_IC;
            }
            if ((mode & MODE_RF) != 0 && rfCard != null) {
                powered[SLOT_RF] = true;
                rfCard.reset();
                return MODE_RF;
            }
            if ((mode & MODE_MAG) != 0 && swiped != null) {
                return MODE_MAG;
            }
            if (System.currentTimeMillis() >= end) {
                return 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return -1;
            }
        }
        return -1;
    }

    private IMagCardResponse magResponse() {
        SimCard c = swiped;
        swiped = null;
        IMagCardResponse r = new IMagCardResponse();
        r.setTrack1Data(c.track1().getBytes());
        r.setTrack2Data(c.track2().getBytes());
        r.setTrack3Data(new byte[0]);
        r.setTrack1Status(0);
        r.setTrack2Status(0);
        r.setTrack3Status(1);
        return r;
    }

    private IRfCardResponse rfResponse() {
        IRfCardResponse r = new IRfCardResponse();
        r.setType(1);
        r.setSubType(0);
        r.setUID(rfCard.uid);
        r.setATQA(Crypto.hex("0400"));
        r.setSAK(new byte[]{0x20});
        r.setATS(Crypto.hex("0578807002"));
        return r;
    }

    /** Waits for a card on a thread of its own; the reader is free again before the listener hears of it. */
    private boolean startDetecting(java.util.function.IntSupplier wait, java.util.function.IntConsumer report) {
        synchronized (this) {
            if (detecting != null) {
                return false;
            }
            detecting = new Thread(() -> {
                int found;
                try {
                    found = wait.getAsInt();
                } finally {
                    synchronized (CardReaderBinder.this) {
                        detecting = null;
                    }
                }
                report.accept(found);
            }, "card-detect");
        }
        detecting.start();
        return true;
    }

    @Override
    public void openCard(int posEntryMode, int timeout, ICardListener listener) throws RemoteException {
        if (!startDetecting(() -> waitCard(posEntryMode, timeout), found -> {
            try {
                if (found == MODE_IC) {
                    listener.onIcDetected(Crypto.hex(icCard.atr()));
                } else if (found == MODE_RF) {
                    listener.onRfCardDetected(rfResponse());
                } else if (found == MODE_MAG) {
                    listener.onMagCardDetected(magResponse());
                } else {
                    listener.onError(found == 0 ? ERR_TIMEOUT : ERR_CANCELLED);
                }
            } catch (RemoteException e) {
            }
        })) {
            listener.onError(ERR_BUSY);
        }
    }

    @Override
    public void openEmvCard(int posEntryMode, int timeout, IEmvCardListener listener) throws RemoteException {
        if (!startDetecting(() -> waitCard(posEntryMode, timeout), found -> {
            try {
                if (found == MODE_IC) {
                    listener.onIcDetected(Crypto.hex(icCard.atr()));
                } else if (found == MODE_RF) {
                    listener.onRfCardDetected(rfResponse());
                } else if (found == MODE_MAG) {
                    listener.onMagCardDetected(magResponse());
                } else {
                    listener.onError(found == 0 ? ERR_TIMEOUT : ERR_CANCELLED);
                }
            } catch (RemoteException e) {
            }
        })) {
            listener.onError(ERR_BUSY);
        }
    }

    @Override
    public int cancelOperation() {
        cancelled = true;
        return 0;
    }

    private SimCard card(int slot) {
        SimCard c = slot == SLOT_IC ? icCard : slot == SLOT_RF ? rfCard : slot == SLOT_PSAM ? psam : null;
        return c != null && slot < powered.length && powered[slot] ? c : null;
    }

    /**
     * The card's answer, status word included, in response; its length in responseLen[0].
     */
    @Override
    public int sendApdu(int slot, byte[] apdu, int apduLen, byte[] response, int[] responseLen, int slotType) {
        SimCard c = card(slot);
        if (c == null) {
            return ERR_NO_CARD;
        }
        byte[] r = c.transmit(java.util.Arrays.copyOf(apdu, Math.min(apduLen, apdu.length)));
        System.arraycopy(r, 0, response, 0, r.length);
        responseLen[0] = r.length;
        return 0;
    }

    /**
     * One bundle per APDU: outdata without the status word, outlen its length, sw1 and sw2.
     */
    @Override
    public int sendMultiApdu(int slot, List<String> apdus, List<Bundle> responses) {
        SimCard c = card(slot);
        if (c == null) {
            return ERR_NO_CARD;
        }
        for (String apdu : apdus) {
            byte[] r = c.transmit(apdu == null ? null : Crypto.hex(apdu));
            Bundle b = new Bundle();
            b.putInt("outlen", r.length - 2);
            b.putByteArray("outdata", java.util.Arrays.copyOf(r, r.length - 2));
            b.putInt("sw1", r[r.length - 2] & 0xFF);
            b.putInt("sw2", r[r.length - 1] & 0xFF);
            responses.add(b);
        }
        return 0;
    }

    @Override
    public int powerOff(int slot) {
        if (slot < 0 || slot >= powered.length) {
            return ERR_NO_CARD;
        }
        powered[slot] = false;
        return 0;
    }

    @Override
    public int openPsamCard(int slotType, byte[] atr, int[] atrLen) {
        byte[] a = psam.reset();
        powered[SLOT_PSAM] = true;
        System.arraycopy(a, 0, atr, 0, a.length);
        atrLen[0] = a.length;
        return 0;
    }

    /**
     * Keys "icCard" and "rfCard": whether such a card is there, after waiting up to timeout
     * seconds for one.
     */
    @Override
    public Bundle checkCardPresence(int timeout) {
        long end = System.currentTimeMillis() + timeout * 1000L;
        while (icCard == null && rfCard == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        Bundle b = new Bundle();
        b.putBoolean("icCard", icCard != null);
        b.putBoolean("rfCard", rfCard != null);
        return b;
    }
}
