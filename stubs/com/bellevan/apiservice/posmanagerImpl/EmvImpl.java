/*
 * Stand-in for the terminal service's EMV kernel. It keeps the parameters the app loads (contact
 * and contactless applications, CA keys, default parameters, lists), searches cards on the
 * simulated readers, runs the transaction against the card by APDU (selection, GPO, records,
 * restrictions, CVM, risk management, action analysis, GENERATE AC, online completion) and
 * raises the handler events in that order, waiting for respondEvent where the flow asks the app.
 * PIN entry reads the simulated PIN pad keys: online PINs become ISO 9564 format 0 blocks
 * enciphered in the key store, offline PINs go to the card in a VERIFY.
 */
package com.bellevan.apiservice.posmanagerImpl;

import android.os.Bundle;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.emv.CAPublicKey;
import com.bellevan.apiservice.aidl.emv.CVMMethod;
import com.bellevan.apiservice.aidl.emv.CandidateAID;
import com.bellevan.apiservice.aidl.emv.ICS;
import com.bellevan.apiservice.aidl.emv.IEMV;
import com.bellevan.apiservice.aidl.emv.IEMVEventHandler;
import com.bellevan.apiservice.aidl.emv.IPinEntryListener;
import com.bellevan.apiservice.aidl.emv.ISearchCardListener;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;
import com.bellevan.library.smartpos.errcode.ErrCode;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class EmvImpl extends IEMV.Stub {
    private static final String PIN_DONE = "\u0000PIN:";
    private static final String STOP = "\u0000STOP";

    private final KeyManagerImpl keyStore;
    private final Map<String, Map<String, byte[]>> contactApps = new LinkedHashMap<>();
    private final Map<String, Map<String, byte[]>> contactlessApps = new LinkedHashMap<>();
    private final Map<String, CAPublicKey> caKeys = new LinkedHashMap<>();
    private final List<byte[]> drl = new ArrayList<>();
    private final List<byte[]> crl = new ArrayList<>();
    private final List<byte[]> exceptionList = new ArrayList<>();
    private final List<byte[]> prmacq = new ArrayList<>();
    private Map<String, byte[]> defaults = new LinkedHashMap<>();
    private ICS ics;

    /** Terminal and card data of the transaction in progress, tag hex to value. */
    private final Map<String, byte[]> data = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, byte[]> cardData = Collections.synchronizedMap(new LinkedHashMap<>());
    private final BlockingQueue<String> responses = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> cardsFound = new LinkedBlockingQueue<>();
    private volatile boolean waiting;
    private volatile boolean stopped;
    private volatile Terminal.SmartCard card;
    private final java.util.Set<String> transactionTags = new java.util.HashSet<>();

    public EmvImpl(KeyManagerImpl keyStore) {
        this.keyStore = keyStore;
    }

    // ---- parameters ----

    private static int manage(Map<String, Map<String, byte[]>> store, int operType, byte[] tlv) {
        synchronized (store) {
            if (operType == 2) {
                store.clear();
                return 0;
            }
            if (tlv == null) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            Map<String, byte[]> params = Tlv.parse(tlv);
            byte[] aid = params.get("9F06");
            if (aid == null) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            String key = Tlv.hex(aid);
            if (operType == 1) {
                store.put(key, params);
                return 0;
            }
            if (operType == 3) {
                return store.remove(key) != null ? 0 : ErrCode.ERR_OBJ_NOT_EXIST;
            }
            return ErrCode.ERR_INVALID_PARAMETER;
        }
    }

    private static int manageList(List<byte[]> list, int operType, byte[] tlv) {
        synchronized (list) {
            if (operType == 2) {
                list.clear();
                return 0;
            }
            if (tlv == null || tlv.length == 0) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            if (operType == 1) {
                list.add(tlv);
                return 0;
            }
            if (operType == 3) {
                for (int i = 0; i < list.size(); i++) {
                    if (Arrays.equals(list.get(i), tlv)) {
                        list.remove(i);
                        return 0;
                    }
                }
                return ErrCode.ERR_OBJ_NOT_EXIST;
            }
            return ErrCode.ERR_INVALID_PARAMETER;
        }
    }

    @Override
    public int manageEmvAppParameters(int operType, byte[] tlv) {
        return manage(contactApps, operType, tlv);
    }

    @Override
    public int manageEmvclAppParameters(int operType, byte[] tlv) {
        return manage(contactlessApps, operType, tlv);
    }

    @Override
    public int managePRmacq(int operType, byte[] tlv) {
        return manageList(prmacq, operType, tlv);
    }

    @Override
    public int manageDRL(int operType, byte[] tlv) {
        return manageList(drl, operType, tlv);
    }

    @Override
    public int setCRL(int operType, byte[] tlv) {
        return manageList(crl, operType, tlv);
    }

    @Override
    public int setExceptionList(int operType, byte[] tlv) {
        return manageList(exceptionList, operType, tlv);
    }

    @Override
    public int manageCAPubKey(int operType, CAPublicKey key) {
        synchronized (caKeys) {
            if (operType == 2) {
                caKeys.clear();
                return 0;
            }
            if (key == null || key.getRid() == null || key.getRid().length != 5) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            String id = Tlv.hex(key.getRid()) + String.format("%02X", key.getIndex());
            if (operType == 1) {
                if (key.getPubKey() == null || key.getExponent() == null) {
                    return ErrCode.ERR_INVALID_PARAMETER;
                }
                caKeys.put(id, key);
                return 0;
            }
            if (operType == 3) {
                return caKeys.remove(id) != null ? 0 : ErrCode.ERR_OBJ_NOT_EXIST;
            }
            return ErrCode.ERR_INVALID_PARAMETER;
        }
    }

    @Override
    public int setDefaultAppParameters(byte[] tlv) {
        if (tlv == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        defaults = Tlv.parse(tlv);
        return 0;
    }

    @Override
    public int setICS(ICS ics) {
        if (ics == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        this.ics = ics;
        return 0;
    }

    /** How many applications of each kind are loaded: {contact, contactless, CA keys}. */
    public int[] parameterCounts() {
        return new int[]{contactApps.size(), contactlessApps.size(), caKeys.size()};
    }

    // ---- data ----

    @Override
    public int setTLV(String tag, String value) {
        if (tag == null || value == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        data.put(tag.toUpperCase(Locale.US), Tlv.bytes(value));
        return 0;
    }

    /** Tags written one after another in hex, e.g. "9F269F275A". */
    private static List<String> tags(String list) {
        List<String> tags = new ArrayList<>();
        String s = list.replace(",", "").replace(" ", "").toUpperCase(Locale.US);
        int p = 0;
        while (p + 2 <= s.length()) {
            int start = p;
            int b = Integer.parseInt(s.substring(p, p + 2), 16);
            p += 2;
            if ((b & 0x1F) == 0x1F) {
                while (p + 2 <= s.length()) {
                    int n = Integer.parseInt(s.substring(p, p + 2), 16);
                    p += 2;
                    if ((n & 0x80) == 0) {
                        break;
                    }
                }
            }
            tags.add(s.substring(start, p));
        }
        return tags;
    }

    private static String collect(Map<String, byte[]> source, String tagList) {
        StringBuilder sb = new StringBuilder();
        for (String t : tags(tagList)) {
            byte[] v = source.get(t);
            if (v != null) {
                sb.append(Tlv.hex(Tlv.tlv(t, v)));
            }
        }
        return sb.toString();
    }

    @Override
    public String getTlvList(String tagList) {
        return tagList == null ? null : collect(data, tagList);
    }

    @Override
    public String getCardData(String tagList) {
        return tagList == null ? null : collect(cardData, tagList);
    }

    @Override
    public int switchDebug(int flag) {
        return 0;
    }

    // ---- card search ----

    /**
     * Bundle: "timeout" in seconds, "supportICCard", "supportRFCard", "supportMagCard" (all
     * readers when absent). The listener hears from a reader thread, before a waiting
     * transaction goes on with the card.
     */
    @Override
    public void searchCard(Bundle bundle, ISearchCardListener listener) {
        final boolean ic = bundle.getBoolean("supportICCard", true);
        final boolean rf = bundle.getBoolean("supportRFCard", true);
        final boolean mag = bundle.getBoolean("supportMagCard", true);
        final long timeout = Math.max(1, bundle.getInt("timeout", 60)) * 1000L;
        new Thread(() -> {
            try {
                int found = Terminal.waitForCard(ic, rf, mag, timeout);
                if (found == 1) {
                    card = Terminal.contactCard();
                    listener.onCardInsert();
                    cardsFound.offer(1);
                } else if (found == 2) {
                    Object c = Terminal.fieldCard();
                    if (!(c instanceof Terminal.SmartCard)) {
                        listener.onError(ErrCode.ERR_CARD_RESP_INVALID);
                        return;
                    }
                    card = (Terminal.SmartCard) c;
                    listener.onCardTapped();
                    cardsFound.offer(2);
                } else if (found == 8) {
                    String[] tracks = Terminal.takeSwipe();
                    Bundle b = new Bundle();
                    for (int i = 0; i < 3; i++) {
                        if (tracks[i] != null) {
                            b.putByteArray("TRACK" + (i + 1), Tlv.cat(new byte[2], tracks[i].getBytes()));
                        }
                    }
                    if (tracks[1] != null) {
                        cardData.put("57", Tlv.bytes(tracks[1].replace('=', 'D') + (tracks[1].length() % 2 == 1 ? "F" : "")));
                    }
                    listener.onCardSwiped(b);
                    cardsFound.offer(8);
                } else {
                    listener.onError(found == 0 ? ErrCode.ERR_OP_TIMEOUT : ErrCode.ERR_CANCELED_BY_USER);
                    cardsFound.offer(-1);
                }
            } catch (RemoteException ignored) {
            }
        }).start();
    }

    // ---- transaction ----

    @Override
    public void startEMV(Bundle bundle, IEMVEventHandler handler) {
        stopped = false;
        responses.clear();
        cardsFound.clear();
        new Thread(() -> {
            int result = run(bundle, handler);
            try {
                handler.onEndProcess(result, collect(data, "9F269F279F109F369F3795829A9C9F025F2A5A5F349F34"));
            } catch (RemoteException ignored) {
            }
        }).start();
    }

    /** The same flow, run on the caller's thread; the result is returned, not reported. */
    @Override
    public int startTransaction(Bundle bundle, IEMVEventHandler handler) {
        stopped = false;
        responses.clear();
        cardsFound.clear();
        return run(bundle, handler);
    }

    @Override
    public int continueTransaction(Bundle bundle, IEMVEventHandler handler) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int endTransaction() {
        stopEMV();
        return 0;
    }

    @Override
    public void stopEMV() {
        stopped = true;
        responses.offer(STOP);
        cardsFound.offer(-1);
        Terminal.cancelWaits();
    }

    @Override
    public int respondEvent(String tlvData) {
        if (!waiting) {
            return ErrCode.ERR_BAD_ORDER;
        }
        responses.offer(tlvData == null ? "" : tlvData);
        return 0;
    }

    /** Opens the wait for the app's answer; called before the event that asks for it. */
    private void expect() {
        responses.clear();
        waiting = true;
    }

    /** The app's answer to the event raised after expect, or null on stop or timeout. */
    private String await(long timeoutMs) {
        try {
            if (stopped) {
                return null;
            }
            String r = responses.poll(timeoutMs, TimeUnit.MILLISECONDS);
            return r == null || STOP.equals(r) ? null : r;
        } catch (InterruptedException e) {
            return null;
        } finally {
            waiting = false;
        }
    }

    private byte[] send(String apduHex) {
        byte[] r = card.transmit(Tlv.bytes(apduHex));
        return r == null || r.length < 2 ? new byte[]{0x6F, 0x00} : r;
    }

    private static boolean ok(byte[] r) {
        return r[r.length - 2] == (byte) 0x90 && r[r.length - 1] == 0;
    }

    private static String lc(byte[] body) {
        return String.format("%02X", body.length) + Tlv.hex(body);
    }

    private void setTvr(int byteIndex, int bit) {
        byte[] tvr = data.get("95");
        tvr[byteIndex] |= (byte) bit;
    }

    private long amount() {
        byte[] a = data.get("9F02");
        return a == null ? 0 : Long.parseLong(Tlv.hex(a));
    }

    private long param(Map<String, byte[]> app, String tag, long absent) {
        byte[] v = app.get(tag);
        if (v == null || v.length == 0) {
            return absent;
        }
        String h = Tlv.hex(v);
        // 9F1B comes as 4 binary bytes, or as the 6-byte BCD form the parameter beans write.
        return tag.equals("9F1B") && v.length == 4 ? Long.parseLong(h, 16) : Long.parseLong(h.replace("F", ""));
    }

    private int run(Bundle bundle, IEMVEventHandler h) {
        long timeout = Math.max(1, bundle.getInt("timeout", 60)) * 1000L;
        try {
            data.clear();
            cardData.clear();
            data.putAll(defaults);
            String tlv = bundle.getString("tlvData");
            transactionTags.clear();
            if (tlv != null && !tlv.isEmpty()) {
                Map<String, byte[]> given = Tlv.parse(Tlv.bytes(tlv));
                data.putAll(given);
                transactionTags.addAll(given.keySet());
            }
            Date now = new Date();
            data.put("9A", Tlv.bytes(new SimpleDateFormat("yyMMdd", Locale.US).format(now)));
            data.put("9F21", Tlv.bytes(new SimpleDateFormat("HHmmss", Locale.US).format(now)));
            byte[] un = new byte[4];
            new SecureRandom().nextBytes(un);
            data.put("9F37", un);
            data.put("95", new byte[5]);
            data.put("9B", new byte[2]);
            data.putIfAbsent("9F03", new byte[6]);
            data.putIfAbsent("9C", new byte[1]);

            h.onWaitCard(0);
            Integer found = cardsFound.poll(timeout, TimeUnit.MILLISECONDS);
            if (stopped || found == null || found < 0) {
                return found == null ? ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT : ErrCode.ERR_CANCELED_BY_USER;
            }
            if (found == 8) {
                return stripe(h, timeout);
            }
            return chip(h, found == 2, bundle, timeout);
        } catch (RemoteException | InterruptedException e) {
            return ErrCode.ERR_INTERNAL_ERROR;
        }
    }

    private int stripe(IEMVEventHandler h, long timeout) throws RemoteException {
        byte[] t2 = cardData.get("57");
        if (t2 == null) {
            return ErrCode.ERR_MAG_READER;
        }
        data.put("57", t2);
        String track = Tlv.hex(t2);
        int sep = track.indexOf('D');
        String service = sep > 0 && track.length() >= sep + 8 ? track.substring(sep + 5, sep + 8) : "000";
        data.put("5A", Tlv.bytes(sep > 0 ? track.substring(0, sep) + (sep % 2 == 1 ? "F" : "") : ""));
        byte[] flag = data.get("1F17");
        boolean chipCard = service.startsWith("2") || service.startsWith("6");
        if (chipCard && flag != null && flag.length > 0 && flag[0] == 0) {
            return ErrCode.ERR_USE_IC_INTERFACE;
        }
        h.onSendOut(7, data.get("5A"));
        CVMMethod m = new CVMMethod();
        m.setCVM(EmvCard.CVM_ONLINE_PIN);
        expect();
        h.onCardHolderVerify(m);
        if (await(timeout) == null) {
            return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
        }
        return online(h, timeout, false);
    }

    private int chip(IEMVEventHandler h, boolean contactless, Bundle bundle, long timeout) throws RemoteException {
        Map<String, Map<String, byte[]>> apps = contactless ? contactlessApps : contactApps;
        String dir = Tlv.hex((contactless ? "2PAY.SYS.DDF01" : "1PAY.SYS.DDF01").getBytes());
        byte[] r = send("00A40400" + lc(Tlv.bytes(dir)) + "00");
        if (!ok(r)) {
            return ErrCode.ERR_NOT_FOUND_SUPPORTED_APP;
        }
        List<CandidateAID> candidates = new ArrayList<>();
        List<String> candidateAids = new ArrayList<>();
        List<Map<String, byte[]>> candidateParams = new ArrayList<>();
        for (Map<String, byte[]> entry : directory(r)) {
            String aid = Tlv.hex(entry.get("4F"));
            Map<String, byte[]> params = match(apps, aid);
            if (params == null) {
                continue;
            }
            CandidateAID c = new CandidateAID();
            c.setDFName_tag84(entry.get("4F"));
            c.setApplicationLabel_tag50(entry.get("50"));
            c.setAppname_tag9F12(entry.get("9F12"));
            byte[] prio = entry.get("87");
            c.setAPI_tag87(prio == null ? 0 : prio[0]);
            candidates.add(c);
            candidateAids.add(aid);
            candidateParams.add(params);
        }
        if (candidates.isEmpty()) {
            return ErrCode.ERR_EMPTY_APP_CANDIDATE_LIST;
        }
        expect();
        h.onAppSelect(false, candidates);
        String answer = await(timeout);
        if (answer == null) {
            return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
        }
        byte[] index = Tlv.parse(Tlv.bytes(answer)).get("1F66");
        int chosen = index == null ? 0 : index[0] & 0xFF;
        if (chosen >= candidates.size()) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        String aid = candidateAids.get(chosen);
        Map<String, byte[]> params = candidateParams.get(chosen);
        for (Map.Entry<String, byte[]> e : params.entrySet()) {
            if (!transactionTags.contains(e.getKey())) {
                data.put(e.getKey(), e.getValue());
            }
        }
        r = send("00A40400" + lc(Tlv.bytes(aid)) + "00");
        if (!ok(r)) {
            return ErrCode.ERR_APP_NOT_ALLOWED;
        }
        Map<String, byte[]> fci = Tlv.parse(Arrays.copyOf(r, r.length - 2));
        data.put("84", Tlv.bytes(aid));
        data.put("4F", Tlv.bytes(aid));
        if (bundle.getBoolean("finalSelect")) {
            expect();
            h.onUpdateParameters(Tlv.bytes(aid));
            String update = await(timeout);
            if (update == null) {
                return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
            }
            if (!update.isEmpty()) {
                data.putAll(Tlv.parse(Tlv.bytes(update)));
            }
        }
        long amount = amount();
        if (contactless && amount > param(params, "DF8124", Long.MAX_VALUE)) {
            return ErrCode.ERR_EXCEED_LIMIT;
        }

        byte[] pdolData = Tlv.buildDol(fci.get("9F38"), data);
        r = send("80A80000" + lc(Tlv.tlv("83", pdolData)) + "00");
        if (!ok(r)) {
            return ErrCode.ERR_GPO_RESELECTAPP;
        }
        Map<String, byte[]> gpo = Tlv.parse(Arrays.copyOf(r, r.length - 2));
        byte[] afl = gpo.get("94");
        if (gpo.get("82") == null || afl == null || afl.length % 4 != 0) {
            return ErrCode.ERR_CARD_TLV_MISSED;
        }
        data.put("82", gpo.get("82"));
        for (int i = 0; i < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1] & 0xFF; rec <= (afl[i + 2] & 0xFF); rec++) {
                r = send(String.format("00B2%02X%02X00", rec, sfi << 3 | 4));
                if (!ok(r)) {
                    return ErrCode.ERR_CARD_RESP_INVALID;
                }
                for (Map.Entry<String, byte[]> e : Tlv.parse(Arrays.copyOf(r, r.length - 2)).entrySet()) {
                    cardData.putIfAbsent(e.getKey(), e.getValue());
                    data.putIfAbsent(e.getKey(), e.getValue());
                }
            }
        }
        byte[] pan = data.get("5A");
        if (pan == null || data.get("8C") == null) {
            return ErrCode.ERR_CARD_TLV_MISSED;
        }
        h.onSendOut(7, pan);

        // Offline data authentication is not done by this kernel.
        setTvr(0, 0x80);
        byte[] expiry = data.get("5F24");
        if (expiry != null && Tlv.hex(expiry).compareTo(Tlv.hex(data.get("9A"))) < 0) {
            setTvr(1, 0x40);
        }

        int cvmResult = contactless ? contactlessCvm(h, params, amount, timeout) : cardholderVerification(h, timeout);
        if (cvmResult != 0) {
            return cvmResult;
        }

        long floor = contactless ? param(params, "DF8123", Long.MAX_VALUE) : param(data, "9F1B", Long.MAX_VALUE);
        if (amount >= floor) {
            setTvr(3, 0x80);
        }
        int requested = contactless ? (amount >= floor ? 0x80 : 0x40) : actionAnalysis();
        byte[] cdol1 = Tlv.buildDol(data.get("8C"), data);
        r = send(String.format("80AE%02X00", requested) + lc(cdol1) + "00");
        if (!ok(r)) {
            return ErrCode.ERR_CARD_RESP_INVALID;
        }
        Map<String, byte[]> ac = Tlv.parse(Arrays.copyOf(r, r.length - 2));
        data.putAll(ac);
        cardData.putAll(ac);
        int cid = ac.get("9F27")[0] & 0xC0;
        if (cid == 0x40) {
            return ErrCode.ERR_OFFLINE_APPROVED;
        }
        if (cid == 0x00) {
            return ErrCode.ERR_OFFLINE_DECLINED;
        }
        return online(h, timeout, !contactless);
    }

    /** Directory entries (template 61) of a PSE or PPSE answer. */
    private static List<Map<String, byte[]>> directory(byte[] fci) {
        List<Map<String, byte[]>> entries = new ArrayList<>();
        byte[] d = Arrays.copyOf(fci, fci.length - 2);
        for (int i = 0; i + 1 < d.length; i++) {
            if (d[i] == 0x61 && i + 2 + (d[i + 1] & 0xFF) <= d.length && d[i + 2] == 0x4F) {
                int len = d[i + 1] & 0xFF;
                entries.add(Tlv.parse(Arrays.copyOfRange(d, i + 2, i + 2 + len)));
                i += 1 + len;
            }
        }
        return entries;
    }

    /**
     * The loaded application for a card AID: exact match, or the card AID extends a loaded AID
     * whose selection indicator (1F14) allows partial selection ("00" or absent).
     */
    private static Map<String, byte[]> match(Map<String, Map<String, byte[]>> apps, String aid) {
        synchronized (apps) {
            for (Map.Entry<String, Map<String, byte[]>> e : apps.entrySet()) {
                byte[] asi = e.getValue().get("1F14");
                boolean partial = asi == null || asi.length == 0 || asi[0] == 0;
                if (aid.equals(e.getKey()) || (partial && aid.startsWith(e.getKey()))) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /** First CVM rule of the card's list that applies; PIN methods wait for the PIN entry. */
    private int cardholderVerification(IEMVEventHandler h, long timeout) throws RemoteException {
        byte[] list = data.get("8E");
        if (list == null || list.length < 10) {
            data.put("9F34", Tlv.bytes("3F0000"));
            return 0;
        }
        for (int i = 8; i + 1 < list.length; i += 2) {
            int method = list[i] & 0x3F;
            int condition = list[i + 1] & 0xFF;
            if (condition != 0x00 && condition != 0x03) {
                continue;
            }
            if (method == 0x1F) {
                data.put("9F34", new byte[]{list[i], list[i + 1], 0x02});
                return 0;
            }
            CVMMethod m = new CVMMethod();
            m.setCVM(method);
            expect();
            h.onCardHolderVerify(m);
            String answer = await(timeout);
            if (answer == null) {
                return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
            }
            int outcome = answer.startsWith(PIN_DONE) ? Integer.parseInt(answer.substring(PIN_DONE.length())) : 0;
            if (outcome == ErrCode.ERR_CANCELED_BY_USER) {
                return outcome;
            }
            byte result;
            if (outcome == ErrCode.ERR_PIN_BYPASS) {
                setTvr(2, 0x08);
                result = 0x01;
            } else if (outcome != 0) {
                setTvr(2, 0x80);
                result = 0x01;
            } else {
                if (method == EmvCard.CVM_ONLINE_PIN) {
                    setTvr(2, 0x04);
                }
                result = method == EmvCard.CVM_ONLINE_PIN || method == EmvCard.CVM_SIGNATURE ? 0x00 : (byte) 0x02;
            }
            data.put("9F34", new byte[]{list[i], list[i + 1], result});
            return 0;
        }
        setTvr(2, 0x80);
        data.put("9F34", Tlv.bytes("3F0001"));
        return 0;
    }

    /** Contactless: online PIN above the CVM required limit (DF8126), no CVM below it. */
    private int contactlessCvm(IEMVEventHandler h, Map<String, byte[]> params, long amount, long timeout)
            throws RemoteException {
        if (amount < param(params, "DF8126", Long.MAX_VALUE)) {
            data.put("9F34", Tlv.bytes("1F0002"));
            return 0;
        }
        CVMMethod m = new CVMMethod();
        m.setCVM(EmvCard.CVM_ONLINE_PIN);
        expect();
        h.onCardHolderVerify(m);
        String answer = await(timeout);
        if (answer == null) {
            return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
        }
        int outcome = answer.startsWith(PIN_DONE) ? Integer.parseInt(answer.substring(PIN_DONE.length())) : 0;
        if (outcome == ErrCode.ERR_CANCELED_BY_USER) {
            return outcome;
        }
        data.put("9F34", Tlv.bytes(outcome == 0 ? "020000" : "020001"));
        return 0;
    }

    /** Terminal action analysis: denial codes give an AAC, online codes an ARQC, else a TC. */
    private int actionAnalysis() {
        byte[] tvr = data.get("95");
        byte[] forced = data.get("1F0A");
        if (matches(tvr, "1F05", "9F0E")) {
            return 0x00;
        }
        if (matches(tvr, "1F06", "9F0F") || (forced != null && forced.length > 0 && forced[0] == 1)) {
            return 0x80;
        }
        return 0x40;
    }

    private boolean matches(byte[] tvr, String tac, String iac) {
        byte[] t = data.get(tac);
        byte[] i = data.get(iac);
        for (int k = 0; k < 5; k++) {
            int mask = (t != null && t.length > k ? t[k] : 0) | (i != null && i.length > k ? i[k] : 0);
            if ((tvr[k] & mask) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the transaction to the app for authorisation and completes it with the host's
     * answer: "1F11" 00 when the host was reached, "8A" the response code ("00" approves).
     */
    private int online(IEMVEventHandler h, long timeout, boolean secondAc) throws RemoteException {
        expect();
        h.onOnlineProcess(collect(data, "9F269F279F109F379F36959A9C9F025F2A829F1A9F039F339F349F35845A5F345799"));
        String answer = await(timeout);
        if (answer == null) {
            return stopped ? ErrCode.ERR_CANCELED_BY_USER : ErrCode.ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT;
        }
        if (!answer.isEmpty() && !answer.startsWith(PIN_DONE)) {
            data.putAll(Tlv.parse(Tlv.bytes(answer)));
        }
        byte[] reached = data.get("1F11");
        if (reached == null || reached.length == 0 || reached[0] != 0) {
            return ErrCode.ERR_UNABLE_GO_ONLINE;
        }
        byte[] arc = data.get("8A");
        boolean approved = arc != null && arc.length == 2 && arc[0] == '0' && arc[1] == '0';
        if (!secondAc) {
            return approved ? ErrCode.ERR_ONLINE_APPROVED : ErrCode.ERR_ONLINE_DECLINED;
        }
        byte[] cdol2 = Tlv.buildDol(data.get("8D"), data);
        byte[] r = send(String.format("80AE%02X00", approved ? 0x40 : 0x00) + lc(cdol2) + "00");
        if (!ok(r)) {
            return ErrCode.ERR_CARD_RESP_INVALID;
        }
        Map<String, byte[]> ac = Tlv.parse(Arrays.copyOf(r, r.length - 2));
        data.putAll(ac);
        int cid = ac.get("9F27")[0] & 0xC0;
        if (approved && cid == 0x40) {
            return ErrCode.ERR_ONLINE_APPROVED;
        }
        return approved ? ErrCode.ERR_ONLINE_END_CARD_DECLINED : ErrCode.ERR_ONLINE_DECLINED;
    }

    // ---- PIN entry ----

    private String keyOrder = "0123456789";

    /** A new random order of the ten digits for the PIN pad keys. */
    @Override
    public synchronized String initPinEntry() {
        List<Character> digits = new ArrayList<>();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(c);
        }
        Collections.shuffle(digits, new SecureRandom());
        StringBuilder sb = new StringBuilder();
        for (char c : digits) {
            sb.append(c);
        }
        keyOrder = sb.toString();
        return keyOrder;
    }

    /**
     * Reads keys until enter, cancel or timeout. "bypass" packs the options: bit 0 allows an empty
     * PIN, bits 4-7 the maximum and bits 8-11 the minimum length. Returns the digits, "" for a
     * bypass, or null after onCancel/onError was sent.
     */
    private String readPin(Bundle bundle, IPinEntryListener listener) throws RemoteException {
        int options = bundle.getInt("bypass", 0x0C1 | 0x400);
        int max = (options >> 4) & 0x0F;
        int min = (options >> 8) & 0x0F;
        long timeout = Math.max(1, bundle.getInt("timeout", 60)) * 1000L;
        StringBuilder pin = new StringBuilder();
        while (true) {
            char k = Terminal.nextKey(timeout);
            if (k == 0) {
                listener.onError(ErrCode.ERR_OP_TIMEOUT);
                return null;
            }
            if (k == Terminal.KEY_CANCEL) {
                listener.onCancel();
                return null;
            }
            if (k == Terminal.KEY_CLEAR) {
                if (pin.length() > 0) {
                    pin.setLength(pin.length() - 1);
                }
                listener.onKeyDown(3, pin.length());
            } else if (k == Terminal.KEY_ENTER) {
                if (pin.length() == 0 && (options & 0x01) != 0) {
                    return "";
                }
                if (pin.length() >= min && pin.length() > 0) {
                    listener.onKeyDown(1, pin.length());
                    return pin.toString();
                }
            } else if (k >= '0' && k <= '9' && pin.length() < max) {
                pin.append(k);
                listener.onKeyDown(5, pin.length());
            }
        }
    }

    private void pinDone(int outcome) {
        if (waiting) {
            responses.offer(PIN_DONE + outcome);
        }
    }

    /**
     * keyFormat: key type in the high byte, key index in the low byte. Bundle: "formatPan" (the
     * PAN as BCD), "pinBlockFormat" 0 (ISO 9564 format 0), plus the readPin options.
     */
    @Override
    public void inputOnlinePin(int keyFormat, Bundle bundle, PinpadRegion region, IPinEntryListener listener) {
        new Thread(() -> {
            try {
                String pin = readPin(bundle, listener);
                if (pin == null) {
                    pinDone(ErrCode.ERR_CANCELED_BY_USER);
                    return;
                }
                if (pin.isEmpty()) {
                    listener.onConfirm(new byte[0]);
                    pinDone(ErrCode.ERR_PIN_BYPASS);
                    return;
                }
                byte[] panBytes = bundle.getByteArray("formatPan");
                if (panBytes == null || bundle.getInt("pinBlockFormat", 0) != 0) {
                    listener.onError(ErrCode.ERR_INVALID_PARAMETER);
                    pinDone(ErrCode.ERR_INVALID_PARAMETER);
                    return;
                }
                byte[] block = iso0(pin, Tlv.hex(panBytes).replace("F", ""));
                byte[] enciphered = keyStore.encryptPinBlock(keyFormat & 0xFF, block);
                if (enciphered == null) {
                    listener.onError(ErrCode.ERR_KEY_NOT_EXIST);
                    pinDone(ErrCode.ERR_KEY_NOT_EXIST);
                    return;
                }
                data.put("99", enciphered);
                listener.onConfirm(enciphered);
                pinDone(0);
            } catch (RemoteException ignored) {
            }
        }).start();
    }

    /** ISO 9564 format 0: 0L + PIN + F padding, XOR 0000 + 12 PAN digits before the check digit. */
    static byte[] iso0(String pin, String pan) {
        StringBuilder p = new StringBuilder("0" + Integer.toHexString(pin.length()).toUpperCase(Locale.US) + pin);
        while (p.length() < 16) {
            p.append('F');
        }
        String digits = pan.length() >= 13 ? pan.substring(pan.length() - 13, pan.length() - 1) : String.format("%12s", pan).replace(' ', '0');
        byte[] a = Tlv.bytes(p.toString());
        byte[] b = Tlv.bytes("0000" + digits);
        for (int i = 0; i < 8; i++) {
            a[i] ^= b[i];
        }
        return a;
    }

    /**
     * Reads the PIN and has the card in the transaction verify it; the listener's onConfirm gets
     * the card's two status bytes.
     */
    @Override
    public void verifyOfflinePin(int pinType, Bundle bundle, PinpadRegion region, IPinEntryListener listener) {
        new Thread(() -> {
            try {
                String pin = readPin(bundle, listener);
                if (pin == null) {
                    pinDone(ErrCode.ERR_CANCELED_BY_USER);
                    return;
                }
                if (pin.isEmpty()) {
                    listener.onConfirm(new byte[0]);
                    pinDone(ErrCode.ERR_PIN_BYPASS);
                    return;
                }
                if (card == null) {
                    listener.onError(ErrCode.ERR_NO_CARD_PRESENT);
                    pinDone(ErrCode.ERR_NO_CARD_PRESENT);
                    return;
                }
                StringBuilder block = new StringBuilder("2" + Integer.toHexString(pin.length()).toUpperCase(Locale.US) + pin);
                while (block.length() < 16) {
                    block.append('F');
                }
                byte[] r = send("00200080" + lc(Tlv.bytes(block.toString())));
                byte[] sw = Arrays.copyOfRange(r, r.length - 2, r.length);
                listener.onConfirm(sw);
                pinDone(ok(r) ? 0 : ErrCode.ERR_VERIFY_FAILED);
            } catch (RemoteException ignored) {
            }
        }).start();
    }
}
