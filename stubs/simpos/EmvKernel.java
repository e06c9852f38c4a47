/*
 * Stand-in: the EMV level 2 kernel of a terminal's secure processor, shared by the jaltedex and
 * sdk4 terminal stand-ins. run() takes a card through application selection (PSE, else the
 * terminal's AID list), GET PROCESSING OPTIONS, record reading, exception-file and contactless
 * limit checks, cardholder verification (online PIN), first GENERATE AC, the online exchange
 * (EXTERNAL AUTHENTICATE, second GENERATE AC, issuer scripts), asking its Host where the
 * cardholder, the terminal or the acquirer must answer. Offline data authentication is not done.
 */
package simpos;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EmvKernel {
    public static final int APPROVED = 0;
    public static final int DECLINED = 1;
    public static final int TERMINATED = 2;
    public static final int NO_APP = 3;
    public static final int CANCELLED = 4;

    public interface Card {
        byte[] transmit(byte[] apdu);
    }

    public interface Host {
        /**
         * Index into labels, or -1 to cancel.
         */
        int selectApp(List<String> labels);

        /**
         * {amount, cashback} in minor units, or null to cancel.
         */
        long[] amount();

        /**
         * The online PIN block (enciphered by the pinpad), or null when the cardholder bypassed.
         */
        byte[] onlinePin(String pan);

        /**
         * The acquirer's answer to the request data: 8A (ARC) and optionally 91 (ARPC || ARC) and
         * 72 (issuer script); null when the terminal could not go online.
         */
        Map<String, byte[]> online(Map<String, byte[]> request);
    }

    /**
     * AID (hex) to whether partial selection is allowed.
     */
    public final Map<String, Boolean> aids = new LinkedHashMap<>();
    public final Set<String> exceptionPans = new HashSet<>();
    /**
     * 51-byte contactless limit records (the PID / DRL layout); the first enabled one applies.
     */
    public final List<byte[]> limitRecords = new ArrayList<>();
    /**
     * Terminal data elements (9F1A country, 5F2A currency, 9F33 capabilities, ...).
     */
    public final Map<String, byte[]> terminal = new LinkedHashMap<>();
    /**
     * CA public keys by RID (hex) + index (hex byte): modulus, exponent.
     */
    public final Map<String, byte[][]> capks = new LinkedHashMap<>();
    public boolean forceOnline;
    /**
     * Data elements of the last transaction, card and terminal.
     */
    public final Map<String, byte[]> data = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public int run(Card card, int transType, Host host) {
        data.clear();
        data.putAll(terminal);
        Date now = new Date();
        data.put("9C", new byte[]{(byte) transType});
        data.put("9A", Crypto.hex(new SimpleDateFormat("yyMMdd", Locale.US).format(now)));
        data.put("9F21", Crypto.hex(new SimpleDateFormat("HHmmss", Locale.US).format(now)));
        byte[] un = new byte[4];
        random.nextBytes(un);
        data.put("9F37", un);
        byte[] tvr = new byte[5];
        data.put("95", tvr);

        List<String[]> candidates = candidates(card);
        if (candidates.isEmpty()) {
            return NO_APP;
        }
        int index = 0;
        if (candidates.size() > 1) {
            List<String> labels = new ArrayList<>();
            for (String[] c : candidates) {
                labels.add(c[1]);
            }
            index = host.selectApp(labels);
            if (index < 0 || index >= candidates.size()) {
                return CANCELLED;
            }
        }
        String aid = candidates.get(index)[0];
        byte[] fci = card.transmit(select(aid));
        if (!ok(fci)) {
            return TERMINATED;
        }
        put(fci);
        data.put("4F", Crypto.hex(aid));
        data.put("9F06", Crypto.hex(aid));

        long[] amounts = host.amount();
        if (amounts == null) {
            return CANCELLED;
        }
        data.put("9F02", Crypto.hex(String.format("%012d", amounts[0])));
        data.put("9F03", Crypto.hex(String.format("%012d", amounts[1])));

        byte[] pdol = dol(data.get("9F38"));
        byte[] gpo = card.transmit(apdu(0x80, 0xA8, 0, 0, Tlv.of("83", pdol)));
        if (!ok(gpo)) {
            return TERMINATED;
        }
        put(gpo);
        byte[] afl = data.get("94");
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1]; rec <= afl[i + 2]; rec++) {
                byte[] r = card.transmit(apdu(0x00, 0xB2, rec, (sfi << 3) | 4, null));
                if (!ok(r)) {
                    return TERMINATED;
                }
                put(r);
            }
        }
        String pan = pan();
        if (pan == null) {
            return TERMINATED;
        }
        if (exceptionPans.contains(pan)) {
            tvr[0] |= 0x10;
        }

        boolean cvmRequired = true;
        boolean online = true;
        for (byte[] rec : limitRecords) {
            if (rec.length < 51 || rec[18] == 0) {
                continue;
            }
            if (rec[22] != 0 && amounts[0] >= bcd(rec, 25)) {
                return TERMINATED;
            }
            cvmRequired = rec[23] == 0 || amounts[0] >= bcd(rec, 33);
            online = rec[24] == 0 || amounts[0] > bcd(rec, 41);
            break;
        }
        online |= forceOnline;
        if (cvmRequired) {
            cardholderVerification(pan, host, tvr);
        } else {
            data.put("9F34", Crypto.hex("3F0000"));
        }

        boolean decline = (tvr[0] & 0x10) != 0;
        byte[] ac = card.transmit(apdu(0x80, 0xAE, decline ? 0x00 : online ? 0x80 : 0x40, 0, dol(data.get("8C"))));
        if (!ok(ac)) {
            return TERMINATED;
        }
        put(ac);
        int cid = data.get("9F27")[0] & 0xC0;
        if (cid != 0x80) {
            return cid == 0x40 ? APPROVED : DECLINED;
        }

        Map<String, byte[]> answer = host.online(new LinkedHashMap<>(data));
        if (answer == null || answer.get("8A") == null) {
            data.put("8A", "Z3".getBytes());
            ac = card.transmit(apdu(0x80, 0xAE, 0x00, 0, dol(data.get("8D"))));
            put(ac);
            return DECLINED;
        }
        data.put("8A", answer.get("8A"));
        byte[] arpc = answer.get("91");
        if (arpc != null && !ok(card.transmit(apdu(0x00, 0x82, 0, 0, arpc)))) {
            tvr[4] |= 0x40;
        }
        boolean approvedByIssuer = "00".equals(new String(answer.get("8A")));
        ac = card.transmit(apdu(0x80, 0xAE, approvedByIssuer ? 0x40 : 0x00, 0, dol(data.get("8D"))));
        if (!ok(ac)) {
            return TERMINATED;
        }
        put(ac);
        byte[] script = answer.get("72");
        if (script != null) {
            for (Map.Entry<String, byte[]> e : Tlv.parse(script).entrySet()) {
                if (e.getKey().equals("86")) {
                    card.transmit(e.getValue());
                }
            }
        }
        return (data.get("9F27")[0] & 0xC0) == 0x40 ? APPROVED : DECLINED;
    }

    /**
     * Stores a CA public key when its check sum, SHA-1 of RID || index || modulus || exponent, is
     * right.
     */
    public boolean addCapk(String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum) {
        try {
            byte[] sum = MessageDigest.getInstance("SHA-1").digest(Crypto.concat(Crypto.hex(rid), new byte[]{(byte) index}, modulus, exponent));
            if (!Arrays.equals(sum, checkSum)) {
                return false;
            }
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
        capks.put(rid + String.format("%02X", index), new byte[][]{modulus, exponent});
        return true;
    }

    /**
     * The card's transaction log, newest first, one hex record per entry (format from GET DATA
     * 9F4F), or null when no application can be selected.
     */
    public List<String> readLog(Card card) {
        List<String[]> candidates = candidates(card);
        if (candidates.isEmpty() || !ok(card.transmit(select(candidates.get(0)[0])))) {
            return null;
        }
        Map<String, byte[]> app = new LinkedHashMap<>();
        for (int rec = 1; rec <= 4; rec++) {
            byte[] r = card.transmit(apdu(0x00, 0xB2, rec, (2 << 3) | 4, null));
            if (ok(r)) {
                app.putAll(Tlv.parse(body(r)));
            }
        }
        List<String> out = new ArrayList<>();
        byte[] entry = app.get("9F4D");
        if (entry == null) {
            return out;
        }
        for (int rec = 1; rec <= (entry[1] & 0xFF); rec++) {
            byte[] r = card.transmit(apdu(0x00, 0xB2, rec, (entry[0] << 3) | 4, null));
            if (!ok(r)) {
                break;
            }
            out.add(Crypto.hex(body(r)));
        }
        return out;
    }

    private void cardholderVerification(String pan, Host host, byte[] tvr) {
        byte[] list = data.get("8E");
        for (int i = 8; list != null && i + 1 < list.length; i += 2) {
            int code = list[i] & 0x3F;
            boolean next = (list[i] & 0x40) != 0;
            if (code == 0x02) {
                byte[] block = host.onlinePin(pan);
                if (block != null) {
                    data.put("99", block);
                    tvr[2] |= 0x04;
                    data.put("9F34", new byte[]{list[i], list[i + 1], 0x00});
                    return;
                }
                tvr[2] |= 0x08;
            } else if (code == 0x1F) {
                data.put("9F34", new byte[]{list[i], list[i + 1], 0x02});
                return;
            }
            if (!next) {
                break;
            }
        }
        tvr[2] |= (byte) 0x80;
        data.put("9F34", Crypto.hex("3F0001"));
    }

    private List<String[]> candidates(Card card) {
        List<String[]> out = new ArrayList<>();
        byte[] pse = card.transmit(select(SimCard.PSE));
        if (ok(pse)) {
            byte[] sfi = Tlv.parse(body(pse)).get("88");
            for (int rec = 1; sfi != null; rec++) {
                byte[] r = card.transmit(apdu(0x00, 0xB2, rec, (sfi[0] << 3) | 4, null));
                if (!ok(r)) {
                    break;
                }
                Map<String, byte[]> t = Tlv.parse(body(r));
                String aid = Crypto.hex(t.get("4F"));
                if (accepted(aid)) {
                    out.add(new String[]{aid, t.containsKey("50") ? new String(t.get("50")) : aid});
                }
            }
        }
        if (out.isEmpty()) {
            for (String aid : aids.keySet()) {
                byte[] r = card.transmit(select(aid));
                if (ok(r)) {
                    Map<String, byte[]> t = Tlv.parse(body(r));
                    out.add(new String[]{Crypto.hex(t.get("84")), t.containsKey("50") ? new String(t.get("50")) : aid});
                }
            }
        }
        return out;
    }

    private boolean accepted(String aid) {
        for (Map.Entry<String, Boolean> e : aids.entrySet()) {
            if (aid.equals(e.getKey()) || (e.getValue() && aid.startsWith(e.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The PAN from 5A, else from the track 2 equivalent (57).
     */
    public String pan() {
        byte[] p = data.get("5A");
        if (p != null) {
            return Crypto.hex(p).replace("F", "");
        }
        byte[] t2 = data.get("57");
        return t2 == null ? null : Crypto.hex(t2).split("D")[0];
    }

    /**
     * Data object list values from the data store: left-padded with zeros (or cut from the left)
     * to the listed length, zeros when absent.
     */
    private byte[] dol(byte[] list) {
        if (list == null) {
            return new byte[0];
        }
        byte[] out = new byte[0];
        for (int i = 0; i < list.length; ) {
            int start = i;
            if ((list[i++] & 0x1F) == 0x1F) {
                while ((list[i++] & 0x80) != 0) {
                }
            }
            String tag = Crypto.hex(list, start, i - start);
            int len = list[i++] & 0xFF;
            byte[] v = data.get(tag);
            byte[] field = new byte[len];
            if (v != null) {
                int n = Math.min(len, v.length);
                System.arraycopy(v, v.length - n, field, len - n, n);
            }
            out = Crypto.concat(out, field);
        }
        return out;
    }

    private void put(byte[] response) {
        data.putAll(Tlv.parse(body(response)));
    }

    private static long bcd(byte[] rec, int off) {
        return Long.parseLong(Crypto.hex(rec, off, 8));
    }

    private static byte[] select(String aid) {
        return apdu(0x00, 0xA4, 0x04, 0x00, Crypto.hex(aid));
    }

    static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
        byte[] head = {(byte) cla, (byte) ins, (byte) p1, (byte) p2};
        return data == null ? Crypto.concat(head, new byte[]{0}) : Crypto.concat(head, new byte[]{(byte) data.length}, data, new byte[]{0});
    }

    private static boolean ok(byte[] r) {
        return r != null && r.length >= 2 && r[r.length - 2] == (byte) 0x90 && r[r.length - 1] == 0;
    }

    private static byte[] body(byte[] r) {
        byte[] b = new byte[r.length - 2];
        System.arraycopy(r, 0, b, 0, b.length);
        return b;
    }
}
