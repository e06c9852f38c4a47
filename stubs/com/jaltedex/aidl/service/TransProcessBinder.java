/*
 * Stand-in: the jaltedex terminal's transaction processing. startTransaction runs the shared
 * simpos.EmvKernel on a worker thread against the card presented to the reader, and turns the
 * kernel's questions into ITransProcessListener calls:
 * - several applications: onMultiAppSelection(labels, false); answer with setTlv("DF0101" + index);
 * - online PIN: onInputPin(1); the PIN entered next on the pinpad (under the PIN key its entry
 *   named) goes to the card's issuer as tag 99, unless the options skip PIN verification;
 * - going online: onObtainData(DATA_ONLINE_REQUEST, null, request TLV) and
 *   onTransReturn(RESULT_ONLINE_REQUEST, ...); answer with continueTransaction(TLV hex of 8A, and
 *   91 / 72 when the issuer sent them);
 * - the end: onTransReturn(RESULT_*, transaction type, 0).
 * The transaction data string is TLV hex (9F02 amount, 9F03 other amount, 9C type). Parameters:
 * type 1 terminal data and AIDs (TLV hex with 9F06 per AID), type 2 CA keys (9F06 RID, 9F22 index,
 * DF02 modulus, DF04 exponent, DF03 SHA-1 check sum).
 */
package com.jaltedex.aidl.service;

import android.os.RemoteException;

import com.jaltedex.service.aidl.transaction.IEmvCardLogListener;
import com.jaltedex.service.aidl.transaction.ITransOption;
import com.jaltedex.service.aidl.transaction.ITransProcess;
import com.jaltedex.service.aidl.transaction.ITransProcessListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import simpos.Crypto;
import simpos.EmvKernel;
import simpos.SimCard;
import simpos.Tlv;

public class TransProcessBinder extends ITransProcess.Stub {
    public static final int RESULT_APPROVED = 0;
    public static final int RESULT_DECLINED = 1;
    public static final int RESULT_ONLINE_REQUEST = 2;
    public static final int RESULT_TERMINATED = 3;
    public static final int RESULT_NO_APP = 4;
    public static final int RESULT_CANCELLED = 5;
    public static final int RESULT_TIMEOUT = 6;
    public static final int DATA_ONLINE_REQUEST = 1;
    public static final int PIN_ONLINE = 1;
    public static final int ERR_BUSY = 7801;
    public static final int ERR_PARAM = 7802;
    public static final int ERR_STATE = 7803;
    public static final int ERR_CHECKSUM = 7804;
    public static final int ERR_NO_CARD = 7805;

    public final EmvKernel kernel = new EmvKernel();
    private final CardReaderBinder reader;
    private final PinpadBinder pinpad;
    private final LinkedBlockingQueue<Integer> selection = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> onlineAnswer = new LinkedBlockingQueue<>();
    private volatile ITransProcessListener listener;
    private volatile Thread running;
    private volatile boolean waitingOnline;
    private String paramSetIdentifier;
    private byte[] interactionPoints;

    TransProcessBinder(CardReaderBinder reader, PinpadBinder pinpad) {
        this.reader = reader;
        this.pinpad = pinpad;
    }

    @Override
    public int setParamSetIdentifier(String identifier) {
        paramSetIdentifier = identifier;
        return 0;
    }

    @Override
    public int setInteractionPoints(byte[] points, int maskLen) {
        if (points == null) {
            return ERR_PARAM;
        }
        interactionPoints = points.clone();
        return 0;
    }

    private static long amount(Map<String, byte[]> t, String tag) {
        byte[] v = t.get(tag);
        return v == null ? 0 : Long.parseLong(Crypto.hex(v));
    }

    @Override
    public synchronized int startTransaction(ITransOption option, String transData, ITransProcessListener l) {
        if (running != null) {
            return ERR_BUSY;
        }
        final Map<String, byte[]> t;
        try {
            t = Tlv.parse(Crypto.hex(transData == null ? "" : transData));
        } catch (RuntimeException e) {
            return ERR_PARAM;
        }
        if (option == null || l == null || !t.containsKey("9F02")) {
            return ERR_PARAM;
        }
        listener = l;
        selection.clear();
        onlineAnswer.clear();
        running = new Thread(() -> run(option, t), "emv-kernel");
        running.start();
        return 0;
    }

    private void run(ITransOption option, Map<String, byte[]> t) {
        int type = t.containsKey("9C") ? t.get("9C")[0] : 0;
        int result;
        try {
            listener.onWaitCard();
            int found = reader.waitCard(CardReaderBinder.MODE_IC, Math.max(option.getMaxWaitingMs() / 1000, 1));
            if (found <= 0) {
                result = found == 0 ? RESULT_TIMEOUT : RESULT_CANCELLED;
            } else {
                SimCard card = reader.icCard();
                kernel.forceOnline = option.isForceOnline();
                int r = kernel.run(card::transmit, type, new EmvKernel.Host() {
                    @Override
                    public int selectApp(List<String> labels) {
                        try {
                            listener.onMultiAppSelection(labels, false);
                            Integer i = selection.poll(60, TimeUnit.SECONDS);
                            return i == null ? -1 : i;
                        } catch (RemoteException | InterruptedException e) {
                            return -1;
                        }
                    }

                    @Override
                    public long[] amount() {
                        return new long[]{TransProcessBinder.amount(t, "9F02"), TransProcessBinder.amount(t, "9F03")};
                    }

                    @Override
                    public byte[] onlinePin(String pan) {
                        if (option.isSkipPinVerification()) {
                            return null;
                        }
                        try {
                            listener.onInputPin(PIN_ONLINE);
                            return pinpad.awaitPinBlock(pan, 60_000);
                        } catch (RemoteException | InterruptedException e) {
                            return null;
                        }
                    }

                    @Override
                    public Map<String, byte[]> online(Map<String, byte[]> request) {
                        try {
                            ByteArrayOutputStream o = new ByteArrayOutputStream();
                            for (Map.Entry<String, byte[]> e : request.entrySet()) {
                                o.writeBytes(Tlv.of(e.getKey(), e.getValue()));
                            }
                            waitingOnline = true;
                            listener.onObtainData(DATA_ONLINE_REQUEST, null, o.toByteArray());
                            listener.onTransReturn(RESULT_ONLINE_REQUEST, type, 0);
                            String answer = onlineAnswer.poll(Math.max(option.getMaxWaitingMs(), 1000), TimeUnit.MILLISECONDS);
                            waitingOnline = false;
                            return answer == null ? null : Tlv.parse(Crypto.hex(answer));
                        } catch (RemoteException | InterruptedException | RuntimeException e) {
                            waitingOnline = false;
                            return null;
                        }
                    }
                });
                result = r == EmvKernel.APPROVED ? RESULT_APPROVED : r == EmvKernel.DECLINED ? RESULT_DECLINED
                        : r == EmvKernel.NO_APP ? RESULT_NO_APP : r == EmvKernel.CANCELLED ? RESULT_CANCELLED : RESULT_TERMINATED;
            }
        } catch (RemoteException e) {
            result = RESULT_TERMINATED;
        }
        synchronized (this) {
            running = null;
        }
        try {
            listener.onTransReturn(result, type, 0);
        } catch (RemoteException e) {
        }
    }

    @Override
    public int continueTransaction(String onlineData, ITransProcessListener l) {
        if (!waitingOnline) {
            return ERR_STATE;
        }
        if (onlineData == null) {
            return ERR_PARAM;
        }
        if (l != null) {
            listener = l;
        }
        onlineAnswer.add(onlineData);
        return 0;
    }

    @Override
    public int endTransaction() {
        Thread t = running;
        if (t != null) {
            reader.cancelOperation();
            t.interrupt();
        }
        reader.powerOff(CardReaderBinder.SLOT_IC);
        return 0;
    }

    @Override
    public synchronized int addParameters(int type, List<String> params) {
        if (params == null) {
            return ERR_PARAM;
        }
        for (String p : params) {
            Map<String, byte[]> t;
            try {
                t = Tlv.parse(Crypto.hex(p));
            } catch (RuntimeException e) {
                return ERR_PARAM;
            }
            if (type == 1) {
                for (Map.Entry<String, byte[]> e : t.entrySet()) {
                    if (e.getKey().equals("9F06")) {
                        kernel.aids.put(Crypto.hex(e.getValue()), false);
                    } else {
                        kernel.terminal.put(e.getKey(), e.getValue());
                    }
                }
            } else if (type == 2) {
                byte[] rid = t.get("9F06");
                byte[] index = t.get("9F22");
                if (rid == null || index == null || t.get("DF02") == null || t.get("DF04") == null) {
                    return ERR_PARAM;
                }
                if (!kernel.addCapk(Crypto.hex(rid), index[0] & 0xFF, t.get("DF02"), t.get("DF04"), t.get("DF03"))) {
                    return ERR_CHECKSUM;
                }
            } else {
                return ERR_PARAM;
            }
        }
        return 0;
    }

    /**
     * Adds "01" + AID for each application (type 1) or "02" + RID + index for each CA key (type 2).
     */
    @Override
    public synchronized int getParameters(int type, List<String> names) {
        if (type == 1) {
            for (String aid : kernel.aids.keySet()) {
                names.add("01" + aid);
            }
        } else if (type == 2) {
            for (String key : kernel.capks.keySet()) {
                names.add("02" + key);
            }
        } else {
            return ERR_PARAM;
        }
        return 0;
    }

    @Override
    public synchronized int deleteAllParameters(int type) {
        if (type == 1) {
            kernel.aids.clear();
            kernel.terminal.clear();
        } else if (type == 2) {
            kernel.capks.clear();
        } else {
            return ERR_PARAM;
        }
        return 0;
    }

    @Override
    public synchronized int deleteParameters(int type, String name) {
        boolean removed = type == 1 ? kernel.aids.remove(name) != null : type == 2 && kernel.capks.remove(name) != null;
        return removed ? 0 : ERR_PARAM;
    }

    @Override
    public String getTlv(String tag) {
        byte[] v = kernel.data.get(tag == null ? "" : tag.toUpperCase());
        return v == null ? null : Crypto.hex(v);
    }

    /**
     * TLV hex; DF01 (one byte) answers an application selection with the chosen index, other tags
     * go to the kernel's data.
     */
    @Override
    public int setTlv(String tlv) {
        try {
            for (Map.Entry<String, byte[]> e : Tlv.parse(Crypto.hex(tlv)).entrySet()) {
                if (e.getKey().equals("DF01")) {
                    selection.add(e.getValue()[0] & 0xFF);
                } else {
                    kernel.data.put(e.getKey(), e.getValue());
                }
            }
            return 0;
        } catch (RuntimeException e) {
            return ERR_PARAM;
        }
    }

    /**
     * The log of the card in the IC slot, newest first.
     */
    @Override
    public void getEmvCardLog(int type, IEmvCardLogListener l) throws RemoteException {
        SimCard card = reader.icCard();
        if (card == null) {
            l.onError(ERR_NO_CARD);
            return;
        }
        card.reset();
        List<String> log = kernel.readLog(card::transmit);
        if (log == null) {
            l.onError(RESULT_NO_APP);
        } else {
            l.onEmvCardLog(new ArrayList<>(log));
        }
    }
}
