package com.cylalix.smartpos.emv.kernel;

import com.cylalix.smartpos.emv.inter.EmvTerminalInter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native EMV kernel libI10.so, the Java side of what EmvInterface's native
 * methods reach: one instance is the kernel, its methods are the natives. It runs a debit
 * transaction against the card through the terminal callbacks (EmvTerminalInter, as the native
 * kernel calls back into EmvTerminalImpl): configuration, application selection from the card's
 * PSE/PPSE and the terminal's AIDs, GET PROCESSING OPTIONS, READ RECORD, card number
 * confirmation, processing restrictions, cardholder verification (online PIN through the
 * terminal, or the card's request for one when contactless), and the first GENERATE AC; after the
 * online authorisation it runs issuer authentication and the second GENERATE AC. Offline data
 * authentication is done only for cards that ask for it, and this kernel has no offline PIN.
 *
 * The process result (emvGetKernelProcessResult) is 10 bytes: kernel type (1 contact, 2
 * contactless), transaction result (16 approved, 32 declined, 48 go online, 64 terminated), CVM
 * (2 online PIN entered, 32 online PIN needed, 0x1E signature, 0x1F none), last command (1
 * select, 2 GPO, 3 read record, 4 generate AC), error id, L2 error (1 missing data, 3 card status
 * word, 4 card refused), L3 error, the card's SW1 SW2 and the transaction type.
 */
public class I10Kernel {

    private EmvTerminalInter terminal;
    private final Map<Integer, byte[]> tags = new LinkedHashMap<>();
    private byte[] result = new byte[10];
    private boolean logOn;
    private int channel;
    private int lastSw;
    private int lastCmd;

    public void emvImplenmentsInit(Object impl) {
        terminal = (EmvTerminalInter) impl;
    }

    public void emvImplenmentsUninit() {
        terminal = null;
    }

    public void emvKernelInit() {
        tags.clear();
        result = new byte[10];
    }

    public byte[] emvGetKernalVersion() {
        return "I10 EMV L2 1.0".getBytes(StandardCharsets.US_ASCII);
    }

    public int emvSetTlv(int tag, byte[] value) {
        if (value == null) {
            return -1;
        }
        tags.put(tag, value.clone());
        return 0;
    }

    public byte[] emvGetTlv(int tag) {
        byte[] value = tags.get(tag);
        return value == null ? null : value.clone();
    }

    public int emvSetTlvList(byte[] tlvList) {
        return parse(tlvList, 0, tlvList.length) ? 0 : -1;
    }

    public void jniEmvLogSwitch(int logSwitch) {
        logOn = logSwitch != 0;
    }

    public byte[] emvGetKernelProcessResult() {
        return result.clone();
    }

    // ---- the transaction

    public int emvProcess(byte[] params) {
        result = new byte[10];
        boolean contactless = params[1] == 1;
        channel = contactless ? 1 : 0;
        result[0] = (byte) (contactless ? 2 : 1);
        result[9] = params[8];
        configure(params);
        try {
            byte[] aid = selectApplication(contactless);
            if (aid == null) {
                return terminate(1, 0x01);
            }
            byte[] pdolData = dol(tags.get(0x9F38));
            byte[] gpo = send(0x80, 0xA8, 0, 0, SimTlv.item(0x83, pdolData), 2);
            if (sw() != 0x9000) {
                return terminate(3, 0x03);
            }
            parseResponse(gpo);
            if (!readRecords()) {
                return terminate(3, 0x03);
            }
            if (!confirmCardNumber(params[6] == 1)) {
                return terminate(4, 0x04);
            }
            checkRestrictions();
            if (contactless) {
                return finishContactless();
            }
            verifyCardholder();
            if (params[4] == 1) {
                tvr(3, 0x08);
            }
            byte[] genAc = send(0x80, 0xAE, 0x80, 0, dol(tags.get(0x8C)), 4);
            if (sw() != 0x9000) {
                return terminate(3, 0x03);
            }
            parseResponse(genAc);
            result[1] = (byte) cidResult(tags.get(0x9F27));
            return 0;
        } catch (RuntimeException e) {
            return terminate(1, 0x01);
        }
    }

    public int emvAfterOnlineProcess(byte[] data) {
        parse(data, 0, data.length);
        byte[] arc = tags.get(0x8A);
        boolean approved = arc != null && Arrays.equals(arc, "00".getBytes(StandardCharsets.US_ASCII));
        if (result[0] == 2) {
            result[1] = (byte) (approved ? 16 : 32);
            return 0;
        }
        byte[] issuerAuth = tags.get(0x91);
        byte[] aip = tags.get(0x82);
        if (issuerAuth != null && aip != null && (aip[0] & 0x04) != 0) {
            send(0x00, 0x82, 0, 0, issuerAuth, 4);
            if (sw() != 0x9000) {
                tvr(4, 0x40);
            }
        }
        byte[] genAc = send(0x80, 0xAE, approved ? 0x40 : 0x00, 0, dol(tags.get(0x8D)), 4);
        if (sw() != 0x9000) {
            return terminate(3, 0x03);
        }
        parseResponse(genAc);
        result[1] = (byte) cidResult(tags.get(0x9F27));
        return 0;
    }

    public byte[] emvGetCardLog(int index) {
        byte[] r = send(0x00, 0xB2, index, (0x0B << 3) | 4, null, 3);
        return sw() == 0x9000 ? r : null;
    }

    public byte[] emvGetEcBalance(int type) {
        byte[] r = send(0x80, 0xCA, 0x9F, 0x79, null, 3);
        if (sw() != 0x9000) {
            return null;
        }
        Map<Integer, byte[]> found = new LinkedHashMap<>();
        SimTlv.parse(r, 0, r.length, found);
        return found.get(0x9F79);
    }

    // ---- steps

    private void configure(byte[] p) {
        byte[] mc = new byte[17];
        if (terminal.emvKernelConfig(mc) < 0 && logOn) {
            System.out.println("I10: no terminal configuration, using the defaults");
        }
        tags.put(0x9F35, new byte[]{mc[0]});
        tags.put(0x9F33, Arrays.copyOfRange(mc, 1, 4));
        tags.put(0x9F40, Arrays.copyOfRange(mc, 4, 9));
        tags.put(0x9F1A, Arrays.copyOfRange(mc, 9, 11));
        tags.put(0x5F2A, Arrays.copyOfRange(mc, 11, 13));
        tags.put(0x95, new byte[5]);
        tags.put(0x9B, new byte[2]);
        tags.put(0x9C, new byte[]{p[8]});
        tags.put(0x5F36, new byte[]{p[9]});
        tags.put(0x9F41, Arrays.copyOfRange(p, 51, 54));
        tags.put(0x9F02, Arrays.copyOfRange(p, 54, 60));
        tags.put(0x9F03, Arrays.copyOfRange(p, 60, 66));
        if (p[66] != 0 || p[67] != 0) {
            tags.put(0x5F2A, Arrays.copyOfRange(p, 66, 68));
        }
        tags.put(0x9A, Arrays.copyOfRange(p, 68, 71));
        tags.put(0x9F21, Arrays.copyOfRange(p, 71, 74));
        tags.put(0x9F16, Arrays.copyOfRange(p, 74, 89));
        tags.put(0x9F1C, Arrays.copyOfRange(p, 89, 97));
        tags.put(0x9F66, new byte[]{0x36, 0x00, 0x00, 0x00});
        int extLen = p.length > 97 ? p[97] & 0xFF : 0;
        if (extLen > 0) {
            parse(p, 98, 98 + extLen);
        }
    }

    /** The AID to use: the card's applications that a terminal AID matches, chosen by the cardholder when several. */
    private byte[] selectApplication(boolean contactless) {
        List<byte[]> cardAids = new ArrayList<>();
        List<byte[]> labels = new ArrayList<>();
        String dir = contactless ? "2PAY.SYS.DDF01" : "1PAY.SYS.DDF01";
        byte[] fci = send(0x00, 0xA4, 0x04, 0x00, dir.getBytes(StandardCharsets.US_ASCII), 1);
        if (sw() != 0x9000) {
            return null;
        }
        List<byte[]> entries = new ArrayList<>();
        SimTlv.collect(fci, 0x61, entries);
        Map<Integer, byte[]> fciTags = new LinkedHashMap<>();
        SimTlv.parse(fci, 0, fci.length, fciTags);
        byte[] sfi = fciTags.get(0x88);
        for (int rec = 1; sfi != null && rec < 16; rec++) {
            byte[] r = send(0x00, 0xB2, rec, (sfi[0] << 3) | 4, null, 3);
            if (sw() != 0x9000) {
                break;
            }
            SimTlv.collect(r, 0x61, entries);
        }
        for (byte[] entry : entries) {
            Map<Integer, byte[]> e = new LinkedHashMap<>();
            SimTlv.parse(entry, 0, entry.length, e);
            byte[] aid = e.get(0x4F);
            if (aid != null && terminalSupports(aid)) {
                cardAids.add(aid);
                labels.add(e.containsKey(0x50) ? e.get(0x50) : aid);
            }
        }
        if (cardAids.isEmpty()) {
            return null;
        }
        int chosen = 0;
        if (cardAids.size() > 1) {
            ByteArrayOutputStream names = new ByteArrayOutputStream();
            for (byte[] label : labels) {
                byte[] item = SimTlv.item(0x50, label);
                names.write(item, 0, item.length);
            }
            byte[] confirm = new byte[1];
            if (terminal.emvAppConfirm(cardAids.size(), names.toByteArray(), confirm) < 0) {
                return null;
            }
            chosen = Math.max(0, Math.min(cardAids.size() - 1, (confirm[0] & 0xFF) - 1));
        }
        byte[] aid = cardAids.get(chosen);
        byte[] selected = send(0x00, 0xA4, 0x04, 0x00, aid, 1);
        if (sw() != 0x9000) {
            return null;
        }
        parseResponse(selected);
        tags.put(0x9F06, aid);
        tags.put(0x4F, aid);
        return aid;
    }

    /** Whether one of the terminal's AIDs (9F06 in each AID record) is a prefix of the card's. */
    private boolean terminalSupports(byte[] cardAid) {
        byte[] buf = new byte[512];
        for (int i = 0; i < 64; i++) {
            int n = terminal.emvGetTerminalAID(i, buf);
            if (n <= 0) {
                return false;
            }
            Map<Integer, byte[]> rec = new LinkedHashMap<>();
            byte[] aid = SimTlv.parse(buf, 0, n, rec) && rec.containsKey(0x9F06) ? rec.get(0x9F06) : Arrays.copyOf(buf, n);
            if (aid.length <= cardAid.length && Arrays.equals(aid, Arrays.copyOf(cardAid, aid.length))) {
                return true;
            }
        }
        return false;
    }

    private boolean readRecords() {
        byte[] afl = tags.get(0x94);
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int rec = afl[i + 1] & 0xFF; rec <= (afl[i + 2] & 0xFF); rec++) {
                byte[] r = send(0x00, 0xB2, rec, (sfi << 3) | 4, null, 3);
                if (sw() != 0x9000) {
                    return false;
                }
                parseResponse(r);
            }
        }
        return tags.containsKey(0x57) || tags.containsKey(0x5A);
    }

    private boolean confirmCardNumber(boolean mustConfirm) {
        String pan;
        if (tags.containsKey(0x5A)) {
            pan = SimTlv.hex(tags.get(0x5A)).replace("F", "");
        } else {
            String t2 = SimTlv.hex(tags.get(0x57));
            pan = t2.substring(0, t2.indexOf('D'));
        }
        byte[] text = Arrays.copyOf(pan.getBytes(StandardCharsets.US_ASCII), pan.length() + 1);
        return terminal.emvCardNoConfirm(text) == 0 || !mustConfirm;
    }

    private void checkRestrictions() {
        byte[] expiry = tags.get(0x5F24);
        byte[] date = tags.get(0x9A);
        if (expiry != null && date != null && SimTlv.hex(expiry).compareTo(SimTlv.hex(date)) < 0) {
            tvr(1, 0x40);
        }
        byte[] aip = tags.get(0x82);
        if (aip == null || (aip[0] & 0x60) == 0) {
            tvr(0, 0x80);
        }
    }

    /** Walks the CVM list and does the first method the terminal can: online PIN, signature or none. */
    private void verifyCardholder() {
        byte[] list = tags.get(0x8E);
        byte[] caps = tags.get(0x9F33);
        int cvm = 0x1F;
        for (int i = 8; list != null && i + 1 < list.length; i += 2) {
            int method = list[i] & 0x3F;
            if (method == 0x02 && caps != null && (caps[1] & 0x40) != 0) {
                byte[] pinBlock = new byte[16];
                if (terminal.emvInputPIN(0x01, pinBlock, 60) == 0) {
                    tags.put(0x99, Arrays.copyOf(pinBlock, 8));
                    cvm = 2;
                    break;
                }
                tvr(2, 0x08);
                if ((list[i] & 0x40) == 0) {
                    break;
                }
            } else if (method == 0x1E || method == 0x1F) {
                cvm = method;
                break;
            }
        }
        result[2] = (byte) cvm;
        tags.put(0x9F34, new byte[]{(byte) cvm, 0x03, (byte) (cvm == 0x1F ? 0x02 : 0x00)});
    }

    /** Contactless: the card gave its cryptogram in the GPO answer; it may ask for an online PIN. */
    private int finishContactless() {
        byte[] ctq = tags.get(0x9F6C);
        result[2] = (byte) (ctq != null && (ctq[0] & 0x80) != 0 ? 32 : 0x1F);
        if (!tags.containsKey(0x9F26)) {
            result[4] = 1;
            result[5] = 0x01;
            result[3] = 0x03;
            result[1] = 64;
            return -1;
        }
        result[1] = (byte) cidResult(tags.get(0x9F27));
        return 0;
    }

    private static int cidResult(byte[] cid) {
        int type = cid == null ? 0 : cid[0] & 0xC0;
        return type == 0x80 ? 48 : type == 0x40 ? 16 : 32;
    }

    private int terminate(int errorL2, int cmd) {
        result[1] = 64;
        result[3] = (byte) cmd;
        result[4] = 1;
        result[5] = (byte) errorL2;
        result[7] = (byte) (lastSw >> 8);
        result[8] = (byte) lastSw;
        return -1;
    }

    private void tvr(int index, int bit) {
        tags.get(0x95)[index] |= (byte) bit;
    }

    /** The data a DOL asks for, from the kernel's tags (9F37 fresh from the terminal), zero filled. */
    private byte[] dol(byte[] dol) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; dol != null && i < dol.length; ) {
            int tag = dol[i++] & 0xFF;
            if ((tag & 0x1F) == 0x1F) {
                tag = tag << 8 | (dol[i++] & 0xFF);
            }
            int len = dol[i++] & 0xFF;
            if (tag == 0x9F37) {
                byte[] random = new byte[Math.max(len, 4)];
                terminal.emvAlgGetRandom(random);
                tags.put(0x9F37, Arrays.copyOf(random, len));
            }
            byte[] value = tags.get(tag);
            byte[] field = new byte[len];
            if (value != null) {
                System.arraycopy(value, 0, field, Math.max(0, len - value.length), Math.min(len, value.length));
            }
            out.write(field, 0, len);
        }
        return out.toByteArray();
    }

    private void parseResponse(byte[] r) {
        parse(r, 0, r.length);
    }

    private boolean parse(byte[] data, int from, int to) {
        return SimTlv.parse(data, from, to, tags);
    }

    private int sw() {
        return lastSw;
    }

    /** One command to the card through the terminal; gives the answer without its status word. */
    private byte[] send(int cla, int ins, int p1, int p2, byte[] data, int cmd) {
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(cla);
        apdu.write(ins);
        apdu.write(p1);
        apdu.write(p2);
        if (data != null && data.length > 0) {
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        apdu.write(0);
        lastCmd = cmd;
        byte[] recv = new byte[1024];
        int n = terminal.emvCardTransmit(channel, apdu.toByteArray(), recv);
        if (n < 2) {
            lastSw = 0x6F00;
            return new byte[0];
        }
        lastSw = (recv[n - 2] & 0xFF) << 8 | (recv[n - 1] & 0xFF);
        result[3] = (byte) lastCmd;
        return Arrays.copyOf(recv, n - 2);
    }

    /** BER-TLV helpers of the kernel. */
    static final class SimTlv {

        /** Primitive items into found (constructed ones opened); false on a malformed item. */
        static boolean parse(byte[] d, int from, int to, Map<Integer, byte[]> found) {
            int i = from;
            while (i < to) {
                if (d[i] == 0x00 || d[i] == (byte) 0xFF) {
                    i++;
                    continue;
                }
                int first = d[i] & 0xFF;
                int tag = d[i++] & 0xFF;
                if ((tag & 0x1F) == 0x1F) {
                    if (i >= to) {
                        return false;
                    }
                    tag = tag << 8 | (d[i++] & 0xFF);
                }
                if (i >= to) {
                    return false;
                }
                int len = d[i++] & 0xFF;
                if (len == 0x81) {
                    len = d[i++] & 0xFF;
                } else if (len == 0x82) {
                    len = (d[i] & 0xFF) << 8 | (d[i + 1] & 0xFF);
                    i += 2;
                } else if (len > 0x82) {
                    return false;
                }
                if (i + len > to) {
                    return false;
                }
                if ((first & 0x20) != 0) {
                    if (!parse(d, i, i + len, found)) {
                        return false;
                    }
                } else {
                    found.put(tag, Arrays.copyOfRange(d, i, i + len));
                }
                i += len;
            }
            return true;
        }

        /** Every item with the given (constructed) tag, at any depth. */
        static void collect(byte[] d, int want, List<byte[]> out) {
            collect(d, 0, d.length, want, out);
        }

        private static void collect(byte[] d, int from, int to, int want, List<byte[]> out) {
            int i = from;
            while (i < to) {
                int first = d[i] & 0xFF;
                int tag = d[i++] & 0xFF;
                if ((tag & 0x1F) == 0x1F) {
                    tag = tag << 8 | (d[i++] & 0xFF);
                }
                int len = d[i++] & 0xFF;
                if (len == 0x81) {
                    len = d[i++] & 0xFF;
                }
                if (tag == want) {
                    out.add(Arrays.copyOfRange(d, i, i + len));
                } else if ((first & 0x20) != 0) {
                    collect(d, i, i + len, want, out);
                }
                i += len;
            }
        }

        static byte[] item(int tag, byte[] value) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (tag > 0xFF) {
                out.write(tag >> 8);
            }
            out.write(tag);
            if (value.length > 0x7F) {
                out.write(0x81);
            }
            out.write(value.length);
            out.write(value, 0, value.length);
            return out.toByteArray();
        }

        static String hex(byte[] b) {
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02X", x & 0xFF));
            }
            return sb.toString();
        }
    }
}
