/*
 * Stand-in: a bank card (EMV chip, contactless interface and magnetic stripe) or a PSAM, as held
 * to or inserted in a terminal. transmit() answers ISO 7816-4 / EMV APDUs for real: SELECT of the
 * PSE and of its applications, GET PROCESSING OPTIONS, READ RECORD, GET DATA, VERIFY (offline PIN),
 * GET CHALLENGE, GENERATE AC with triple-DES cryptograms from the card's master key, EXTERNAL
 * AUTHENTICATE (ARPC method 1) and a transaction log. Shared by the jaltedex and sdk4 stand-ins.
 */
package simpos;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimCard {
    public static final String PSE = "315041592E5359532E4444463031";
    private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F3704";
    private static final String CDOL2 = "8A029F02069F03069F1A0295055F2A029A039C019F3704";
    private static final String LOG_FORMAT = "9A039F21039F02065F2A029C01";

    public final String pan;
    public final String expiry;
    public final String holder;
    public final byte[] masterKey;
    /**
     * AID (hex) to application label, in priority order.
     */
    public final Map<String, String> apps = new LinkedHashMap<>();
    public final List<byte[]> log = new ArrayList<>();
    public final byte[] uid;
    /**
     * CVM list rule codes, first that applies is used: 0x42 online PIN, 0x41 offline PIN, 0x1F no
     * CVM.
     */
    public String cvmRules = "42031F03";
    private final String offlinePin;
    private final boolean sam;
    private final SecureRandom random = new SecureRandom();
    private int pinTries = 3;
    private int atc;
    private String selected;
    private boolean issuerAuthenticated;
    private boolean issuerAuthTried;
    private boolean firstAcDone;
    private byte[] lastArqc;
    private byte[] sessionKey;

    private SimCard(String pan, String expiry, String holder, String masterKeyHex, String offlinePin, boolean sam) {
        this.pan = pan;
        this.expiry = expiry;
        this.holder = holder;
        this.masterKey = Crypto.hex(masterKeyHex);
        this.offlinePin = offlinePin;
        this.sam = sam;
        this.uid = Arrays.copyOf(Crypto.hex(pan.substring(pan.length() - 8)), 4);
    }

    /**
     * A bank card with one application per AID/label pair.
     */
    public static SimCard bankCard(String pan, String expiryYYMMDD, String holder, String masterKeyHex, String offlinePin,
                                   String... aidLabelPairs) {
        SimCard c = new SimCard(pan, expiryYYMMDD, holder, masterKeyHex, offlinePin, false);
        for (int i = 0; i + 1 < aidLabelPairs.length; i += 2) {
            c.apps.put(aidLabelPairs[i], aidLabelPairs[i + 1]);
        }
        return c;
    }

    /**
     * A secure access module: answers SELECT of its AID and GET CHALLENGE.
     */
    public static SimCard psam(String aid) {
        SimCard c = new SimCard("0000000000000000", "991231", "", "00000000000000000000000000000000", "", true);
        c.apps.put(aid, "PSAM");
        return c;
    }

    public byte[] atr() {
        return sam ? Crypto.hex("3B6900FF4A434F503231563233") : Crypto.hex("3B6800000073C84013009000");
    }

    /**
     * Power on: the ATR, with the selection and session state cleared.
     */
    public byte[] reset() {
        selected = null;
        firstAcDone = false;
        issuerAuthenticated = false;
        issuerAuthTried = false;
        return atr();
    }

    public String track1() {
        return "B" + pan + "^" + holder + "^" + expiry.substring(0, 4) + "2010000000000000";
    }

    public String track2() {
        return pan + "=" + expiry.substring(0, 4) + "2010000000000";
    }

    public String track2Equivalent() {
        String t = pan + "D" + expiry.substring(0, 4) + "201000000000";
        return t.length() % 2 == 0 ? t : t + "F";
    }

    public byte[] transmit(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        switch (ins) {
            case 0xA4:
                return select(Crypto.hex(data));
            case 0x84:
                return ok(randomBytes(apdu.length > 4 && apdu[4] != 0 ? apdu[4] & 0xFF : 8));
            case 0xA8:
                return cla == 0x80 && !sam ? gpo() : sw(0x6D00);
            case 0xB2:
                return readRecord(p1, p2 >> 3);
            case 0xCA:
                return getData(Crypto.hex(new byte[]{(byte) p1, (byte) p2}));
            case 0x20:
                return verify(data);
            case 0xAE:
                return generateAc(p1, data);
            case 0x82:
                return externalAuthenticate(data);
            default:
                return sw(0x6D00);
        }
    }

    private byte[] select(String aid) {
        if (!sam && aid.equals(PSE)) {
            selected = PSE;
            return ok(Tlv.of("6F", Crypto.concat(Tlv.of("84", aid), Tlv.of("A5", Tlv.of("88", "01")))));
        }
        for (String a : apps.keySet()) {
            if (a.startsWith(aid) && aid.length() >= 10) {
                selected = a;
                firstAcDone = false;
                issuerAuthenticated = false;
                issuerAuthTried = false;
                byte[] a5 = Crypto.concat(Tlv.of("50", apps.get(a).getBytes()), Tlv.of("87", "01"), Tlv.of("9F38", "9F1A02"));
                return ok(Tlv.of("6F", Crypto.concat(Tlv.of("84", a), Tlv.of("A5", a5))));
            }
        }
        return sw(0x6A82);
    }

    private byte[] gpo() {
        if (selected == null || selected.equals(PSE)) {
            return sw(0x6985);
        }
        atc++;
        return ok(Tlv.of("77", Crypto.concat(Tlv.of("82", "1800"), Tlv.of("94", "10010200"))));
    }

    private byte[] readRecord(int record, int sfi) {
        if (selected == null) {
            return sw(0x6985);
        }
        if (selected.equals(PSE) && sfi == 1) {
            List<String> aids = new ArrayList<>(apps.keySet());
            if (record < 1 || record > aids.size()) {
                return sw(0x6A83);
            }
            String aid = aids.get(record - 1);
            byte[] entry = Crypto.concat(Tlv.of("4F", aid), Tlv.of("50", apps.get(aid).getBytes()), Tlv.of("87", String.format("%02X", record)));
            return ok(Tlv.of("70", Tlv.of("61", entry)));
        }
        if (sfi == 2 && record == 1) {
            return ok(Tlv.of("70", Crypto.concat(Tlv.of("57", track2Equivalent()), Tlv.of("5F20", holder.getBytes()))));
        }
        if (sfi == 2 && record == 2) {
            String p = pan.length() % 2 == 0 ? pan : pan + "F";
            return ok(Tlv.of("70", Crypto.concat(Tlv.of("5A", p), Tlv.of("5F24", expiry), Tlv.of("5F34", "01"),
                    Tlv.of("8C", CDOL1), Tlv.of("8D", CDOL2), Tlv.of("8E", "0000000000000000" + cvmRules),
                    Tlv.of("9F4D", "030A"))));
        }
        if (sfi == 3 && record >= 1 && record <= log.size()) {
            return ok(log.get(log.size() - record));
        }
        return sw(0x6A83);
    }

    private byte[] getData(String tag) {
        switch (tag) {
            case "9F17":
                return ok(Tlv.of(tag, new byte[]{(byte) pinTries}));
            case "9F36":
                return ok(Tlv.of(tag, new byte[]{(byte) (atc >> 8), (byte) atc}));
            case "9F4F":
                return ok(Tlv.of(tag, LOG_FORMAT));
            default:
                return sw(0x6A88);
        }
    }

    /**
     * Plaintext offline PIN in an ISO 9564 format 2 block (2L PIN F...F).
     */
    private byte[] verify(byte[] block) {
        if (pinTries == 0) {
            return sw(0x6983);
        }
        String b = Crypto.hex(block);
        int len = Character.digit(b.length() > 1 ? b.charAt(1) : '0', 16);
        String pin = b.length() >= 2 + len ? b.substring(2, 2 + len) : "";
        if (pin.equals(offlinePin)) {
            pinTries = 3;
            return sw(0x9000);
        }
        pinTries--;
        return sw(0x63C0 | pinTries);
    }

    /**
     * Format 2 response: CID, ATC, cryptogram over the CDOL data and ATC, issuer application data.
     * The first GENERATE AC gives an ARQC for a TC or ARQC request (this card always goes online);
     * the second gives a TC for ARC "00" unless an EXTERNAL AUTHENTICATE failed. A TC is logged.
     */
    private byte[] generateAc(int p1, byte[] cdolData) {
        if (selected == null || selected.equals(PSE)) {
            return sw(0x6985);
        }
        int requested = p1 & 0xC0;
        int cid;
        if (!firstAcDone) {
            firstAcDone = true;
            cid = requested == 0 ? 0x00 : 0x80;
        } else {
            boolean arcApproved = cdolData.length >= 2 && cdolData[0] == '0' && cdolData[1] == '0';
            cid = requested == 0x40 && arcApproved && (issuerAuthenticated || !issuerAuthTried) ? 0x40 : 0x00;
        }
        byte[] atcBytes = {(byte) (atc >> 8), (byte) atc};
        sessionKey = issuerSessionKey(masterKey, atcBytes);
        byte[] ac = Crypto.retailMac(sessionKey, Crypto.concat(cdolData, atcBytes));
        if (cid == 0x80) {
            lastArqc = ac;
        }
        if (cid == 0x40 && cdolData.length >= 29) {
            int off = cdolData.length == 31 ? 2 : 0;
            byte[] cdol = Arrays.copyOfRange(cdolData, off, cdolData.length);
            log.add(Crypto.concat(Arrays.copyOfRange(cdol, 21, 24), Arrays.copyOfRange(
                    Crypto.hex(new SimpleDateFormat("HHmmss", Locale.US).format(new Date())), 0, 3),
                    Arrays.copyOfRange(cdol, 0, 6), Arrays.copyOfRange(cdol, 19, 21), Arrays.copyOfRange(cdol, 24, 25)));
            if (log.size() > 10) {
                log.remove(0);
            }
        }
        byte[] resp = Crypto.concat(Tlv.of("9F27", new byte[]{(byte) cid}), Tlv.of("9F36", atcBytes), Tlv.of("9F26", ac),
                Tlv.of("9F10", "06010A03A00000"));
        return ok(Tlv.of("77", resp));
    }

    /**
     * ARPC (8 bytes) followed by the ARC (2 bytes): ARPC = 3DES(session key, ARQC XOR ARC||0...).
     */
    private byte[] externalAuthenticate(byte[] data) {
        if (lastArqc == null || data.length < 10) {
            return sw(0x6985);
        }
        byte[] arc = Arrays.copyOfRange(data, 8, 10);
        byte[] expected = arpc(sessionKey, lastArqc, arc);
        issuerAuthTried = true;
        issuerAuthenticated = Arrays.equals(expected, Arrays.copyOf(data, 8));
        return sw(issuerAuthenticated ? 0x9000 : 0x6300);
    }

    /**
     * What the issuer computes for ARPC method 1; the session key comes from the card's master key
     * and ATC (see issuerSessionKey).
     */
    public static byte[] arpc(byte[] sessionKey, byte[] arqc, byte[] arc) {
        return Crypto.cipher(Crypto.TDES, true, sessionKey, null, Crypto.xor(arqc, Crypto.concat(arc, new byte[6])));
    }

    /**
     * The session key an issuer holding the card's master key derives for an ATC.
     */
    public static byte[] issuerSessionKey(byte[] masterKey, byte[] atc) {
        return Crypto.concat(
                Crypto.cipher(Crypto.TDES, true, masterKey, null, Crypto.concat(atc, Crypto.hex("F00000000000"))),
                Crypto.cipher(Crypto.TDES, true, masterKey, null, Crypto.concat(atc, Crypto.hex("0F0000000000"))));
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] ok(byte[] data) {
        return Crypto.concat(data, sw(0x9000));
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }
}
