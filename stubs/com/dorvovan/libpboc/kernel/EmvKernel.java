/*
 * Stand-in for the native EMV level 2 kernel behind the native methods of
 * com.dorvovan.libpboc.EmvL2 and EmvCore (a vendor library, not available here). It keeps the
 * parameter sets (terminal data, AIDs, CAPKs) per app ID (one kernel for each of the two libraries) and runs the contact and contactless
 * flow against the card over the Ddi driver (or the external reader the SDK registers):
 * application selection (PSE/PPSE directory or the AID list), GET PROCESSING OPTIONS with the
 * PDOL, READ RECORD over the AFL, card number confirmation, processing restrictions, cardholder
 * verification (online PIN, signature, no CVM), floor limit check, terminal action analysis with
 * the TACs and IACs, GENERATE AC, then after the online answer issuer authentication, issuer
 * scripts and the second GENERATE AC. Offline data authentication and offline PIN are not done
 * (TVR: "offline data authentication not performed", "PIN pad not present").
 * Results use the kernel's numbering as EmvHandlerImpl/EmvHandler2Impl map it: 201/202/203
 * contact declined/approved/online, 301/302/303 contactless, 1 approved after the online answer,
 * 212/304 application data read; errors -2xx contact, -3xx contactless (see the constants).
 */
package com.dorvovan.libpboc.kernel;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.TlvUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EmvKernel {
    public static final int DECLINED = 201;
    public static final int APPROVED_OFFLINE = 202;
    public static final int GO_ONLINE = 203;
    public static final int DATA_READ = 212;
    public static final int APPROVED = 1;
    public static final int ERR_CARD_DATA = -202;
    public static final int ERR_CARD_IO = -203;
    public static final int ERR_NO_APP = -204;
    public static final int ERR_BLOCKED = -207;
    public static final int ERR_CANCEL = -210;
    public static final int ERR_STATE = -229;

    /** The SDK side of the kernel: its jni* callbacks. */
    public interface Host {
        /** Index into candidates, as text; negative to cancel. */
        String selectApp(boolean firstSelect, byte[][] candidates);

        /** "1" to go on. */
        String confirmCardNo(String pan);

        /** encryptWay 0 online PIN. "1" entered, "0" bypassed, anything else cancelled. */
        String inputPin(String amount, int pinTryCount, int encryptWay);

        /** An APDU to the external reader: 0 and the answer (with SW) in out/outLen, or negative. */
        int externalApdu(byte[] apdu, int len, byte[] out, int[] outLen);
    }

    /** What the SDK tells the kernel of one transaction. */
    public static final class Transaction {
        public boolean contactless;
        /** 0 full flow, 1 read application data only, 3 balance, 4 log. */
        public int procType;
        public String amount = "000000000000";
        public String otherAmount = "000000000000";
        public byte[] date;
        public byte[] time;
        public byte type9C;
        public String countryCode;
        public String currencyCode;
        public boolean forceOnline;
    }

    private static final class Params {
        final Map<String, byte[]> terminal = new LinkedHashMap<>();
        final Map<String, byte[]> aids = new LinkedHashMap<>();
        final Map<String, byte[]> capks = new LinkedHashMap<>();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Params> paramSets = new HashMap<>();
    private Params params = new Params();
    private final Map<String, byte[]> card = new HashMap<>();
    private final Map<String, byte[]> term = new HashMap<>();
    private final Map<String, byte[]> userTags = new HashMap<>();
    private Map<String, byte[]> aidParams = new HashMap<>();
    private Host host;
    private Transaction txn;
    private boolean externalReader;
    private boolean signNeed;
    private boolean online;
    private byte[] tvr = new byte[5];
    private byte[] tsi = new byte[2];

    /** One kernel a native library: each keeps its own parameters and transaction. */
    public EmvKernel() {
        paramSets.put("", params);
    }

    // ------------------------------------------------------------------ parameters

    public synchronized void setAppId(String appId) {
        String key = appId == null ? "" : appId;
        Params p = paramSets.get(key);
        if (p == null) {
            p = new Params();
            paramSets.put(key, p);
        }
        params = p;
    }

    public synchronized int setTerminalAttribute(byte[] tlv, int len) {
        if (tlv == null) {
            return -1;
        }
        return parse(Arrays.copyOf(tlv, Math.min(len, tlv.length)), params.terminal) ? 1 : -1;
    }

    public synchronized int setConfigTag(byte[] tag, byte[] value, int len) {
        if (tag == null || value == null) {
            return -1;
        }
        userTags.put(ByteUtils.byteArray2HexString(tag), Arrays.copyOf(value, Math.min(len, value.length)));
        return 1;
    }

    public synchronized void clearUserTags() {
        userTags.clear();
    }

    public synchronized int addAid(byte[] tlv, int len) {
        Map<String, byte[]> m = new HashMap<>();
        byte[] data = Arrays.copyOf(tlv, Math.min(len, tlv.length));
        if (!parse(data, m) || m.get("9F06") == null) {
            return -1;
        }
        params.aids.put(ByteUtils.byteArray2HexString(m.get("9F06")), data);
        return 1;
    }

    public synchronized int addCapk(byte[] tlv, int len) {
        Map<String, byte[]> m = new HashMap<>();
        byte[] data = Arrays.copyOf(tlv, Math.min(len, tlv.length));
        if (!parse(data, m) || m.get("9F06") == null || m.get("9F22") == null) {
            return -1;
        }
        params.capks.put(ByteUtils.byteArray2HexString(m.get("9F06")) + ByteUtils.byteArray2HexString(m.get("9F22")), data);
        return 1;
    }

    public synchronized int deleteAid(byte[] aid, int len) {
        return params.aids.remove(ByteUtils.byteArray2HexString(Arrays.copyOf(aid, Math.min(len, aid.length)))) != null ? 1 : -1;
    }

    public synchronized int deleteCapk(byte[] rid, int index) {
        return params.capks.remove(ByteUtils.byteArray2HexString(rid) + String.format(Locale.ROOT, "%02X", index & 0xFF)) != null ? 1 : -1;
    }

    public synchronized void clearAids() {
        params.aids.clear();
    }

    public synchronized void clearCapks() {
        params.capks.clear();
    }

    public synchronized List<byte[]> aidList() {
        return new ArrayList<>(params.aids.values());
    }

    public synchronized List<byte[]> capkList() {
        return new ArrayList<>(params.capks.values());
    }

    public synchronized void setExternalReader(boolean external) {
        externalReader = external;
    }

    // ------------------------------------------------------------------ data

    /** The value of one tag: from the card only, or the kernel's (terminal, user set) before the card's. */
    public synchronized byte[] getTag(byte[] tag, boolean fromCard) {
        if (tag == null || tag.length == 0) {
            return null;
        }
        String t = ByteUtils.byteArray2HexString(tag);
        if (fromCard) {
            return copy(card.get(t));
        }
        if (term.containsKey(t)) {
            return copy(term.get(t));
        }
        if (userTags.containsKey(t)) {
            return copy(userTags.get(t));
        }
        return copy(card.get(t));
    }

    public synchronized boolean isSignNeed() {
        return signNeed;
    }

    private static byte[] copy(byte[] b) {
        return b == null ? null : b.clone();
    }

    // ------------------------------------------------------------------ flow

    private int code(int contactCode) {
        if (txn == null || !txn.contactless) {
            return contactCode;
        }
        switch (contactCode) {
            case DATA_READ:
                return 304;
            case ERR_CARD_DATA:
                return -301;
            case ERR_CARD_IO:
                return -304;
            case ERR_NO_APP:
                return -305;
            case ERR_BLOCKED:
                return -308;
            case ERR_CANCEL:
                return -311;
            case ERR_STATE:
                return -321;
            default:
                return contactCode + 100;
        }
    }

    public int flow1(Transaction t, Host h) {
        synchronized (this) {
            txn = t;
            host = h;
            card.clear();
            term.clear();
            aidParams = new HashMap<>();
            signNeed = false;
            online = false;
            tvr = new byte[5];
            tsi = new byte[2];
            terminalData();
        }
        try {
            return run();
        } catch (CardIo e) {
            return code(ERR_CARD_IO);
        }
    }

    private static final class CardIo extends Exception {
    }

    private void terminalData() {
        Map<String, byte[]> tp = params.terminal;
        term.putAll(tp);
        putDefault("9F33", "E0E8C8");
        putDefault("9F35", "22");
        putDefault("9F40", "6000F0A001");
        putDefault("9F1A", "0156");
        putDefault("5F2A", "0156");
        putDefault("9F09", "0096");
        if (txn.countryCode != null) {
            term.put("9F1A", ByteUtils.hexString2ByteArray(pad4(txn.countryCode)));
        }
        if (txn.currencyCode != null) {
            term.put("5F2A", ByteUtils.hexString2ByteArray(pad4(txn.currencyCode)));
        }
        term.put("9F02", ByteUtils.hexString2ByteArray(txn.amount));
        term.put("9F03", ByteUtils.hexString2ByteArray(txn.otherAmount));
        term.put("9A", txn.date != null ? txn.date : new byte[3]);
        term.put("9F21", txn.time != null ? txn.time : new byte[3]);
        term.put("9C", new byte[]{txn.type9C});
        byte[] random = new byte[4];
        RANDOM.nextBytes(random);
        term.put("9F37", random);
        term.putAll(userTags);
    }

    private void putDefault(String tag, String value) {
        if (!term.containsKey(tag)) {
            term.put(tag, ByteUtils.hexString2ByteArray(value));
        }
    }

    private static String pad4(String digits) {
        String d = "0000" + digits;
        return d.substring(d.length() - 4);
    }

    private int run() throws CardIo {
        List<byte[]> candidates = candidates();
        if (candidates == null) {
            return code(ERR_BLOCKED);
        }
        if (candidates.isEmpty()) {
            return code(ERR_NO_APP);
        }
        int index = 0;
        boolean confirm = (value(candidates.get(0), "87", (byte) 0) & 0x80) != 0;
        if (candidates.size() > 1 || confirm) {
            String answer = host.selectApp(true, candidates.toArray(new byte[0][]));
            index = parseInt(answer);
            if (index < 0 || index >= candidates.size()) {
                return code(ERR_CANCEL);
            }
        }
        byte[] aid = tlvValue(candidates.get(index), "9F06");
        byte[] fci = exchange(apdu(0x00, 0xA4, 0x04, 0x00, aid));
        if (sw(fci) != 0x9000) {
            return code(ERR_NO_APP);
        }
        synchronized (this) {
            parse(data(fci), card);
            card.put("4F", card.containsKey("84") ? card.get("84") : aid);
            term.put("9F06", aid);
            aidParams = paramsFor(aid);
            if (aidParams.containsKey("9F09")) {
                term.put("9F09", aidParams.get("9F09"));
            }
        }
        byte[] gpo = exchange(apdu(0x80, 0xA8, 0x00, 0x00, TlvUtils.getTLVData("83", dol(card.get("9F38")))));
        if (sw(gpo) == 0x6985) {
            return code(ERR_NO_APP);
        }
        if (sw(gpo) != 0x9000) {
            return code(ERR_CARD_DATA);
        }
        Map<String, byte[]> g = new HashMap<>();
        parse(data(gpo), g);
        byte[] aip;
        byte[] afl;
        if (g.containsKey("80")) {
            byte[] f1 = g.get("80");
            aip = Arrays.copyOf(f1, 2);
            afl = Arrays.copyOfRange(f1, 2, f1.length);
        } else {
            aip = g.get("82");
            afl = g.get("94");
            synchronized (this) {
                card.putAll(g);
            }
        }
        if (aip == null || aip.length != 2 || afl == null || afl.length % 4 != 0) {
            return code(ERR_CARD_DATA);
        }
        synchronized (this) {
            card.put("82", aip);
            card.put("94", afl);
        }
        for (int i = 0; i < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1] & 0xFF; rec <= (afl[i + 2] & 0xFF); rec++) {
                byte[] r = exchange(new byte[]{0x00, (byte) 0xB2, (byte) rec, (byte) ((sfi << 3) | 4), 0x00});
                if (sw(r) != 0x9000 || !parse(data(r), card)) {
                    return code(ERR_CARD_DATA);
                }
            }
        }
        byte[] panBytes = card.get("5A");
        if (panBytes == null || card.get("5F24") == null || card.get("8C") == null) {
            return code(ERR_CARD_DATA);
        }
        String pan = ByteUtils.byteArray2HexString(panBytes).replace("F", "");
        if (!"1".equals(host.confirmCardNo(pan))) {
            return code(ERR_CANCEL);
        }
        if (txn.procType == 1 || txn.procType == 3 || txn.procType == 4) {
            byte[] balance = exchange(new byte[]{(byte) 0x80, (byte) 0xCA, (byte) 0x9F, 0x79, 0x00});
            if (sw(balance) == 0x9000) {
                parse(data(balance), card);
            }
            return code(DATA_READ);
        }
        // Offline data authentication is not done by this kernel.
        tvr[0] |= (byte) 0x80;
        restrictions();
        if ((aip[0] & 0x10) != 0) {
            int cvm = cardholderVerification();
            if (cvm != 0) {
                return code(cvm);
            }
            tsi[0] |= 0x40;
        }
        if ((aip[0] & 0x08) != 0) {
            long floor = binary(aidParams.get("9F1B"));
            if (Long.parseLong(txn.amount) >= floor) {
                tvr[3] |= (byte) 0x80;
            }
            tsi[0] |= 0x08;
        }
        int p1 = actionAnalysis();
        return generateFirstAc(p1);
    }

    private List<byte[]> candidates() throws CardIo {
        List<byte[]> list = new ArrayList<>();
        if (params.aids.isEmpty()) {
            return list;
        }
        String dir = txn.contactless ? "2PAY.SYS.DDF01" : "1PAY.SYS.DDF01";
        byte[] r = exchange(apdu(0x00, 0xA4, 0x04, 0x00, dir.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
        if (sw(r) == 0x6A81) {
            return null;
        }
        List<byte[]> entries = new ArrayList<>();
        if (sw(r) == 0x9000) {
            Map<String, byte[]> fci = new HashMap<>();
            parse(data(r), fci);
            if (txn.contactless) {
                collectEntries(fci.get("BF0C"), entries);
            } else if (fci.get("88") != null) {
                int sfi = fci.get("88")[0] & 0x1F;
                for (int rec = 1; ; rec++) {
                    byte[] rr = exchange(new byte[]{0x00, (byte) 0xB2, (byte) rec, (byte) ((sfi << 3) | 4), 0x00});
                    if (sw(rr) != 0x9000) {
                        break;
                    }
                    Map<String, byte[]> m = new HashMap<>();
                    if (parse(data(rr), m)) {
                        collectEntries(m.get("70"), entries);
                    }
                }
            }
        }
        for (byte[] e : entries) {
            byte[] aid = tlvValue(e, "4F");
            if (aid != null && !paramsFor(aid).isEmpty()) {
                list.add(candidate(aid, e));
            }
        }
        if (list.isEmpty() && !txn.contactless) {
            for (String aidHex : params.aids.keySet()) {
                byte[] fci = exchange(apdu(0x00, 0xA4, 0x04, 0x00, ByteUtils.hexString2ByteArray(aidHex)));
                if (sw(fci) == 0x9000) {
                    Map<String, byte[]> m = new HashMap<>();
                    parse(data(fci), m);
                    byte[] name = m.containsKey("84") ? m.get("84") : ByteUtils.hexString2ByteArray(aidHex);
                    list.add(candidate(name, data(fci)));
                }
            }
        }
        list.sort((a, b) -> Integer.compare(priority(a), priority(b)));
        return list;
    }

    private static int priority(byte[] candidate) {
        int p = value(candidate, "87", (byte) 0) & 0x0F;
        return p == 0 ? 16 : p;
    }

    private static void collectEntries(byte[] directory, List<byte[]> into) {
        int i = 0;
        while (directory != null && i < directory.length) {
            int[] h = header(directory, i);
            if (h == null) {
                return;
            }
            if (h[0] == 0x61) {
                into.add(Arrays.copyOfRange(directory, h[1], h[1] + h[2]));
            }
            i = h[1] + h[2];
        }
    }

    private static byte[] candidate(byte[] aid, byte[] source) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, TlvUtils.getTLVData("9F06", aid));
        for (String tag : new String[]{"50", "87", "9F12", "5F2D", "9F11"}) {
            byte[] v = tlvValue(source, tag);
            if (v != null) {
                write(out, TlvUtils.getTLVData(tag, v));
            }
        }
        return out.toByteArray();
    }

    /** The parameters of the terminal AID the card's AID matches (exactly, or by prefix when its ASI allows). */
    private Map<String, byte[]> paramsFor(byte[] cardAid) {
        String c = ByteUtils.byteArray2HexString(cardAid);
        for (Map.Entry<String, byte[]> e : params.aids.entrySet()) {
            Map<String, byte[]> m = new HashMap<>();
            parse(e.getValue(), m);
            byte[] asi = m.get("DF01");
            boolean exact = asi != null && asi.length > 0 && asi[0] == 1;
            if (exact ? c.equals(e.getKey()) : c.startsWith(e.getKey())) {
                return m;
            }
        }
        return new HashMap<>();
    }

    private void restrictions() {
        byte[] cardVersion = card.get("9F08");
        byte[] termVersion = term.get("9F09");
        if (cardVersion != null && termVersion != null && !Arrays.equals(cardVersion, termVersion)) {
            tvr[1] |= (byte) 0x80;
        }
        String today = ByteUtils.byteArray2HexString(term.get("9A"));
        if (ByteUtils.byteArray2HexString(card.get("5F24")).compareTo(today) < 0) {
            tvr[1] |= 0x40;
        }
        byte[] effective = card.get("5F25");
        if (effective != null && ByteUtils.byteArray2HexString(effective).compareTo(today) > 0) {
            tvr[1] |= 0x20;
        }
    }

    private boolean terminalSupports(int method) {
        int caps = term.get("9F33").length > 1 ? term.get("9F33")[1] & 0xFF : 0;
        switch (method) {
            case 0x02:
                return (caps & 0x40) != 0;
            case 0x1E:
                return (caps & 0x20) != 0;
            case 0x1F:
                return (caps & 0x08) != 0;
            default:
                return false;
        }
    }

    private boolean conditionMet(int condition, int method, long x, long y) {
        long amount = Long.parseLong(txn.amount);
        boolean cashback = Long.parseLong(txn.otherAmount) > 0;
        switch (condition) {
            case 0x00:
                return true;
            case 0x02:
                return !cashback && txn.type9C != 0x01;
            case 0x03:
                return terminalSupports(method);
            case 0x04:
                return txn.type9C == 0x01;
            case 0x05:
                return cashback;
            case 0x06:
                return amount < x;
            case 0x07:
                return amount > x;
            case 0x08:
                return amount < y;
            case 0x09:
                return amount > y;
            default:
                return false;
        }
    }

    /** 0 when done (successfully or not), or a kernel result code to stop with. */
    private int cardholderVerification() {
        byte[] list = card.get("8E");
        if (list == null || list.length < 10) {
            tvr[0] |= 0x20;
            term.put("9F34", ByteUtils.hexString2ByteArray("3F0000"));
            return 0;
        }
        long x = binary(Arrays.copyOfRange(list, 0, 4));
        long y = binary(Arrays.copyOfRange(list, 4, 8));
        for (int i = 8; i + 1 < list.length; i += 2) {
            int rule = list[i] & 0xFF;
            int method = rule & 0x3F;
            int condition = list[i + 1] & 0xFF;
            if (!conditionMet(condition, method, x, y)) {
                continue;
            }
            int result = perform(method);
            if (result < 0) {
                return ERR_CANCEL;
            }
            if (result != 1) {
                term.put("9F34", new byte[]{(byte) rule, (byte) condition, (byte) result});
                return 0;
            }
            if ((rule & 0x40) == 0) {
                break;
            }
        }
        tvr[2] |= (byte) 0x80;
        term.put("9F34", ByteUtils.hexString2ByteArray("3F0001"));
        return 0;
    }

    /** CVM result: 0 unknown, 1 failed, 2 successful; -1 cancelled. */
    private int perform(int method) {
        switch (method) {
            case 0x1F:
                return terminalSupports(method) ? 2 : 1;
            case 0x1E:
                if (!terminalSupports(method)) {
                    return 1;
                }
                signNeed = true;
                return 0;
            case 0x02:
                if (!terminalSupports(method)) {
                    tvr[2] |= 0x10;
                    return 1;
                }
                String answer = host.inputPin(txn.amount, 0, 0);
                if ("1".equals(answer)) {
                    tvr[2] |= 0x04;
                    return 0;
                }
                if ("0".equals(answer)) {
                    tvr[2] |= 0x08;
                    return 1;
                }
                return -1;
            case 0x00:
                return 1;
            case 0x01:
            case 0x03:
            case 0x04:
            case 0x05:
                // Offline PIN: no path from the PIN pad to the card in this kernel.
                tvr[2] |= 0x10;
                return 1;
            default:
                tvr[2] |= 0x40;
                return 1;
        }
    }

    private static boolean any(byte[] tvr, byte[] a, byte[] b) {
        for (int i = 0; i < 5; i++) {
            int mask = (a != null && a.length > i ? a[i] : 0) | (b != null && b.length > i ? b[i] : 0);
            if ((tvr[i] & mask) != 0) {
                return true;
            }
        }
        return false;
    }

    private static final byte[] ALL = ByteUtils.hexString2ByteArray("FFFFFFFFFF");

    /** GENERATE AC P1: 0x00 AAC, 0x80 ARQC, 0x40 TC. */
    private int actionAnalysis() {
        byte[] iacDenial = card.containsKey("9F0E") ? card.get("9F0E") : new byte[5];
        byte[] iacOnline = card.containsKey("9F0F") ? card.get("9F0F") : ALL;
        byte[] iacDefault = card.containsKey("9F0D") ? card.get("9F0D") : ALL;
        if (any(tvr, aidParams.get("DF13"), iacDenial)) {
            return 0x00;
        }
        int type = term.get("9F35")[0] & 0x0F;
        boolean onlineCapable = type != 3 && type != 6;
        if (onlineCapable && (txn.forceOnline || any(tvr, aidParams.get("DF12"), iacOnline))) {
            return 0x80;
        }
        if (!onlineCapable && any(tvr, aidParams.get("DF11"), iacDefault)) {
            return 0x00;
        }
        return 0x40;
    }

    private int generateFirstAc(int p1) throws CardIo {
        term.put("95", tvr.clone());
        term.put("9B", tsi.clone());
        byte[] r = exchange(apdu(0x80, 0xAE, p1, 0x00, dol(card.get("8C"))));
        if (sw(r) != 0x9000 || !acResponse(r)) {
            return code(ERR_CARD_DATA);
        }
        tsi[0] |= 0x20;
        term.put("9B", tsi.clone());
        int cid = card.get("9F27")[0] & 0xC0;
        if (cid == 0x80) {
            online = true;
            return code(GO_ONLINE);
        }
        term.put("8A", cid == 0x40 ? "Y1".getBytes() : "Z1".getBytes());
        return code(cid == 0x40 ? APPROVED_OFFLINE : DECLINED);
    }

    private boolean acResponse(byte[] r) {
        Map<String, byte[]> m = new HashMap<>();
        if (!parse(data(r), m)) {
            return false;
        }
        if (m.containsKey("80")) {
            byte[] f = m.get("80");
            if (f.length < 11) {
                return false;
            }
            card.put("9F27", Arrays.copyOf(f, 1));
            card.put("9F36", Arrays.copyOfRange(f, 1, 3));
            card.put("9F26", Arrays.copyOfRange(f, 3, 11));
            if (f.length > 11) {
                card.put("9F10", Arrays.copyOfRange(f, 11, f.length));
            }
        } else {
            card.putAll(m);
        }
        return card.containsKey("9F27") && card.containsKey("9F26");
    }

    /**
     * After the online answer. hostAnswered: the host's response came back; arc: its response code
     * (tag 8A, e.g. "00"); field55: the issuer data (91 issuer authentication, 71/72 scripts).
     */
    public int flow2(boolean hostAnswered, byte[] arc, byte[] authCode, byte[] field55) {
        synchronized (this) {
            if (!online || txn == null) {
                return code(ERR_STATE);
            }
            online = false;
        }
        try {
            Map<String, byte[]> issuer = new HashMap<>();
            if (field55 != null) {
                parse(field55, issuer);
            }
            byte[] code = issuer.containsKey("8A") ? issuer.get("8A")
                    : !hostAnswered ? "Z3".getBytes() : arc != null && arc.length == 2 ? arc : "05".getBytes();
            term.put("8A", code);
            if (authCode != null) {
                term.put("89", authCode);
            }
            ByteArrayOutputStream scriptResults = new ByteArrayOutputStream();
            runScripts(field55, 0x71, scriptResults);
            byte[] aip = card.get("82");
            if (issuer.containsKey("91") && (aip[0] & 0x04) != 0) {
                byte[] r = exchange(apdu(0x00, 0x82, 0x00, 0x00, issuer.get("91")));
                tsi[0] |= 0x10;
                if (sw(r) != 0x9000) {
                    tvr[4] |= 0x40;
                }
            }
            String c = new String(code, java.nio.charset.StandardCharsets.US_ASCII);
            boolean approve = hostAnswered ? c.equals("00") || c.equals("10") || c.equals("11")
                    : !any(tvr, aidParams.get("DF11"), card.containsKey("9F0D") ? card.get("9F0D") : ALL);
            term.put("95", tvr.clone());
            term.put("9B", tsi.clone());
            byte[] r = exchange(apdu(0x80, 0xAE, approve ? 0x40 : 0x00, 0x00, dol(card.get("8D"))));
            if (sw(r) != 0x9000 || !acResponse(r)) {
                return code(ERR_CARD_DATA);
            }
            runScripts(field55, 0x72, scriptResults);
            if (scriptResults.size() > 0) {
                tsi[0] |= 0x04;
                term.put("DF31", scriptResults.toByteArray());
            }
            term.put("95", tvr.clone());
            term.put("9B", tsi.clone());
            return (card.get("9F27")[0] & 0xC0) == 0x40 ? APPROVED : code(DECLINED);
        } catch (CardIo e) {
            return code(ERR_CARD_IO);
        }
    }

    /** Sends the commands (86) of each issuer script of this template; results as in DF31. */
    private void runScripts(byte[] field55, int template, ByteArrayOutputStream results) throws CardIo {
        int i = 0;
        while (field55 != null && i < field55.length) {
            int[] h = header(field55, i);
            if (h == null) {
                return;
            }
            if (h[0] == template) {
                byte[] script = Arrays.copyOfRange(field55, h[1], h[1] + h[2]);
                byte[] id = tlvValue(script, "9F18");
                int seq = 0;
                int result = 0x20;
                int j = 0;
                while (j < script.length) {
                    int[] c = header(script, j);
                    if (c == null) {
                        break;
                    }
                    if (c[0] == 0x86) {
                        seq++;
                        byte[] r = exchange(Arrays.copyOfRange(script, c[1], c[1] + c[2]));
                        int s = sw(r) >> 8;
                        if (s != 0x90 && s != 0x62 && s != 0x63) {
                            result = 0x10 | Math.min(seq, 15);
                            break;
                        }
                    }
                    j = c[1] + c[2];
                }
                results.write(result);
                byte[] sid = id != null ? id : new byte[4];
                results.write(sid, 0, sid.length);
            }
            i = h[1] + h[2];
        }
    }

    // ------------------------------------------------------------------ card I/O

    private byte[] exchange(byte[] command) throws CardIo {
        byte[] r = transmit(command);
        if (r.length == 2 && (r[0] & 0xFF) == 0x6C) {
            byte[] again = command.clone();
            again[again.length - 1] = r[1];
            r = transmit(again);
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        while (r.length == 2 && (r[0] & 0xFF) == 0x61) {
            r = transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, r[1]});
            write(all, Arrays.copyOf(r, r.length - 2));
        }
        if (all.size() > 0) {
            write(all, Arrays.copyOfRange(r, r.length - 2, r.length));
            return all.toByteArray();
        }
        return r;
    }

    private byte[] transmit(byte[] command) throws CardIo {
        byte[] out = new byte[1024];
        int[] outLen = new int[1];
        int ret;
        if (externalReader) {
            ret = host.externalApdu(command, command.length, out, outLen);
        } else if (txn.contactless) {
            ret = Ddi.ddi_rf_exchange_apdu(command, command.length, out, outLen, out.length);
        } else {
            ret = Ddi.ddi_iccpsam_exchange_apdu(0, command, command.length, out, outLen, out.length);
        }
        if (ret < 0 || outLen[0] < 2) {
            throw new CardIo();
        }
        return Arrays.copyOf(out, outLen[0]);
    }

    private static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
        byte[] a = new byte[data.length + 6];
        a[0] = (byte) cla;
        a[1] = (byte) ins;
        a[2] = (byte) p1;
        a[3] = (byte) p2;
        a[4] = (byte) data.length;
        System.arraycopy(data, 0, a, 5, data.length);
        return a;
    }

    private static int sw(byte[] r) {
        return ((r[r.length - 2] & 0xFF) << 8) | (r[r.length - 1] & 0xFF);
    }

    private static byte[] data(byte[] r) {
        return Arrays.copyOf(r, r.length - 2);
    }

    // ------------------------------------------------------------------ TLV and DOL

    private static final String NUMERIC = " 9F02 9F03 5F2A 9F1A 9A 9C 9F21 9F41 ";

    /** The data of a data object list: each object's value fitted to its length. */
    private byte[] dol(byte[] list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (list != null && i < list.length) {
            int start = i;
            if ((list[i] & 0x1F) == 0x1F) {
                do {
                    i++;
                } while (i < list.length && (list[i] & 0x80) != 0);
            }
            i++;
            if (i >= list.length) {
                break;
            }
            String tag = ByteUtils.byteArray2HexString(Arrays.copyOfRange(list, start, i));
            int len = list[i++] & 0xFF;
            byte[] v = term.containsKey(tag) ? term.get(tag) : card.get(tag);
            if ("95".equals(tag)) {
                v = tvr;
            } else if ("9B".equals(tag)) {
                v = tsi;
            }
            if (v == null) {
                v = new byte[0];
            }
            byte[] fitted = new byte[len];
            boolean numeric = NUMERIC.contains(" " + tag + " ");
            int n = Math.min(len, v.length);
            if (numeric) {
                System.arraycopy(v, v.length - n, fitted, len - n, n);
            } else {
                System.arraycopy(v, 0, fitted, 0, n);
            }
            write(out, fitted);
        }
        return out.toByteArray();
    }

    /** Tag (as an int of its bytes), value offset and length of the TLV at i, or null. */
    private static int[] header(byte[] d, int i) {
        if (i >= d.length) {
            return null;
        }
        while (i < d.length && (d[i] == 0x00 || d[i] == (byte) 0xFF)) {
            i++;
        }
        if (i >= d.length) {
            return null;
        }
        int tag = d[i] & 0xFF;
        if ((tag & 0x1F) == 0x1F) {
            do {
                i++;
                if (i >= d.length) {
                    return null;
                }
                tag = (tag << 8) | (d[i] & 0xFF);
            } while ((d[i] & 0x80) != 0);
        }
        i++;
        if (i >= d.length) {
            return null;
        }
        int len = d[i++] & 0xFF;
        if (len > 0x80) {
            int n = len & 0x7F;
            len = 0;
            for (int k = 0; k < n; k++) {
                if (i >= d.length) {
                    return null;
                }
                len = (len << 8) | (d[i++] & 0xFF);
            }
        }
        if (i + len > d.length) {
            return null;
        }
        return new int[]{tag, i, len};
    }

    /** Puts every primitive object (and each constructed one, whole) into the map; false when malformed. */
    private static boolean parse(byte[] d, Map<String, byte[]> into) {
        int i = 0;
        while (i < d.length) {
            int[] h = header(d, i);
            if (h == null) {
                return i > 0 && allPadding(d, i);
            }
            byte[] v = Arrays.copyOfRange(d, h[1], h[1] + h[2]);
            String tag = Integer.toHexString(h[0]).toUpperCase(Locale.ROOT);
            if (tag.length() % 2 == 1) {
                tag = "0" + tag;
            }
            into.put(tag, v);
            int first = Integer.parseInt(tag.substring(0, 2), 16);
            if ((first & 0x20) != 0 && !parse(v, into)) {
                return false;
            }
            i = h[1] + h[2];
        }
        return true;
    }

    private static boolean allPadding(byte[] d, int from) {
        for (int i = from; i < d.length; i++) {
            if (d[i] != 0x00 && d[i] != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }

    private static byte[] tlvValue(byte[] d, String tag) {
        Map<String, byte[]> m = new HashMap<>();
        parse(d, m);
        return m.get(tag);
    }

    private static byte value(byte[] d, String tag, byte absent) {
        byte[] v = tlvValue(d, tag);
        return v == null || v.length == 0 ? absent : v[0];
    }

    private static void write(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }

    private static long binary(byte[] b) {
        long v = 0;
        for (int i = 0; b != null && i < b.length; i++) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
