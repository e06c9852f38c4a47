/*
 * Stand-in for a payment card with one EMV debit/credit application, to insert in the simulated
 * terminal (DdiDevice.Card.contact / typeA with this as the APDU handler). It answers SELECT of
 * the payment system environment (1PAY.SYS.DDF01 with a directory record, 2PAY.SYS.DDF01 with
 * the directory in the FCI) and of its AID, GET PROCESSING OPTIONS, READ RECORD, GET DATA, VERIFY
 * (plaintext PIN), GENERATE AC, EXTERNAL AUTHENTICATE and issuer script commands. Cryptograms
 * are real: the session key is derived from the card master key and the ATC (EMV common session
 * key derivation), the AC is the ISO 9797-1 algorithm 3 MAC over the CDOL data, AIP, ATC and CVR,
 * and the ARPC is method 1. issuerAuthData() plays the issuer's side for a test host.
 */
package com.xinguodu.ddiinterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DdiEmvCard implements DdiDevice.ApduHandler {
    public static final String AID = "A0000000031010";
    public static final String PAN = "4761739001010010";

    private final byte[] masterKey;
    private final String pin;
    private int atc = 0x0010;
    private int pinTries = 3;
    private boolean selected;
    private boolean issuerAuthFailed;
    private boolean issuerAuthDone;
    private boolean firstAcDone;
    private byte[] lastArqc;
    /** Issuer script commands the card ran, as received. */
    public final List<byte[]> scripts = new ArrayList<>();

    public DdiEmvCard(byte[] masterKey, String pin) {
        this.masterKey = masterKey.clone();
        this.pin = pin;
    }

    private static byte[] tlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = DdiCrypto.hex(tag);
        out.write(t, 0, t.length);
        if (value.length > 127) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] tlv(String tag, String hexValue) {
        return tlv(tag, DdiCrypto.hex(hexValue));
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] ok(byte[] data) {
        return cat(data, new byte[]{(byte) 0x90, 0x00});
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private byte[] record() {
        return tlv("70", cat(
                tlv("57", PAN + "D30122011000000000000F"),
                tlv("5A", PAN),
                tlv("5F24", "301231"),
                tlv("5F25", "200101"),
                tlv("5F34", "01"),
                tlv("5F20", "544553542F43415244"),
                tlv("5F28", "0156"),
                tlv("9F07", "FF00"),
                tlv("9F08", "0096"),
                // CVM list: enciphered PIN online if supported, else signature, else no CVM.
                tlv("8E", "00000000000000004203" + "1E03" + "1F00"),
                tlv("8C", "9F02069F03069F1A0295055F2A029A039C019F3704"),
                tlv("8D", "8A029F37049505"),
                tlv("9F0D", "FC50AC8800"),
                tlv("9F0E", "0000000000"),
                tlv("9F0F", "FC70BC9800")));
    }

    private static final byte[] AIP = {0x1C, 0x00};

    private byte[] sessionKey() {
        byte[] a = new byte[8];
        a[0] = (byte) (atc >> 8);
        a[1] = (byte) atc;
        byte[] left = a.clone();
        left[2] = (byte) 0xF0;
        byte[] right = a.clone();
        right[2] = 0x0F;
        return cat(DdiCrypto.tdes(masterKey, true, left), DdiCrypto.tdes(masterKey, true, right));
    }

    /** ISO 9797-1 algorithm 3 with padding method 2. */
    private static byte[] mac(byte[] key, byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        return DdiCrypto.retailMac(key, padded);
    }

    private byte[] cvr(int type) {
        int b1 = type == 0x40 ? 0x60 : type == 0x80 ? 0xA0 : 0x20;
        if (!firstAcDone) {
            b1 = type == 0x40 ? 0x50 : type == 0x80 ? 0x90 : 0x10;
        }
        int b2 = (issuerAuthDone ? 0 : 0x04) | (issuerAuthFailed ? 0x08 : 0);
        return new byte[]{(byte) b1, (byte) b2, (byte) pinTries};
    }

    @Override
    public synchronized byte[] transmit(byte[] apdu) {
        if (apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        if (cla == 0x84) {
            scripts.add(apdu.clone());
            return sw(0x9000);
        }
        switch (ins) {
            case 0xA4:
                return select(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1), data);
            case 0xB2:
                if ((p2 >> 3) == 1 && p1 == 1) {
                    return ok(directoryRecord());
                }
                if ((p2 >> 3) == 2 && p1 == 1 && selected) {
                    return ok(record());
                }
                return sw(0x6A83);
            case 0xA8:
                if (!selected) {
                    return sw(0x6985);
                }
                atc++;
                firstAcDone = false;
                issuerAuthDone = false;
                issuerAuthFailed = false;
                // AFL: SFI 2, record 1 to 1, none for offline data authentication.
                return ok(tlv("80", cat(AIP, new byte[]{0x10, 0x01, 0x01, 0x00})));
            case 0xCA:
                if (p1 == 0x9F && p2 == 0x36) {
                    return ok(tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}));
                }
                if (p1 == 0x9F && p2 == 0x17) {
                    return ok(tlv("9F17", new byte[]{(byte) pinTries}));
                }
                if (p1 == 0x9F && p2 == 0x79) {
                    return ok(tlv("9F79", "000000010000"));
                }
                return sw(0x6A88);
            case 0x20:
                return verify(data);
            case 0xAE:
                return generateAc(p1 & 0xC0, data);
            case 0x82:
                issuerAuthDone = true;
                byte[] expected = issuerAuthData(lastArqc, Arrays.copyOfRange(data, 8, Math.min(10, data.length)));
                issuerAuthFailed = lastArqc == null || !Arrays.equals(expected, data);
                return sw(issuerAuthFailed ? 0x6300 : 0x9000);
            default:
                return sw(0x6D00);
        }
    }

    private byte[] directoryRecord() {
        return tlv("70", tlv("61", cat(tlv("4F", AID), tlv("50", "5445535420435245444954"), tlv("87", "01"))));
    }

    private byte[] select(String name, byte[] raw) {
        if ("1PAY.SYS.DDF01".equals(name)) {
            return ok(tlv("6F", cat(tlv("84", raw), tlv("A5", tlv("88", "01")))));
        }
        if ("2PAY.SYS.DDF01".equals(name)) {
            return ok(tlv("6F", cat(tlv("84", raw), tlv("A5", tlv("BF0C",
                    tlv("61", cat(tlv("4F", AID), tlv("50", "5445535420435245444954"), tlv("87", "01"))))))));
        }
        byte[] aid = DdiCrypto.hex(AID);
        if (raw.length >= 5 && raw.length <= aid.length && Arrays.equals(raw, Arrays.copyOf(aid, raw.length))) {
            selected = true;
            return ok(tlv("6F", cat(tlv("84", aid), tlv("A5", cat(tlv("50", "5445535420435245444954"),
                    tlv("87", "01"), tlv("5F2D", "656E7A68"), tlv("9F38", "9F02069F3704"))))));
        }
        return sw(0x6A82);
    }

    private byte[] verify(byte[] block) {
        if (pinTries == 0) {
            return sw(0x6983);
        }
        if (block.length != 8 || (block[0] & 0xF0) != 0x20) {
            return sw(0x6A80);
        }
        int len = block[0] & 0x0F;
        StringBuilder entered = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int b = block[1 + i / 2] & 0xFF;
            entered.append(i % 2 == 0 ? b >> 4 : b & 0x0F);
        }
        if (entered.toString().equals(pin)) {
            pinTries = 3;
            return sw(0x9000);
        }
        pinTries--;
        return sw(0x63C0 | pinTries);
    }

    private byte[] generateAc(int requested, byte[] cdolData) {
        int type;
        if (!firstAcDone) {
            // This card goes online whenever the terminal would accept the transaction.
            type = requested == 0x00 ? 0x00 : 0x80;
        } else {
            type = requested == 0x40 && !issuerAuthFailed ? 0x40 : 0x00;
        }
        byte[] atcBytes = {(byte) (atc >> 8), (byte) atc};
        byte[] cvr = cvr(type);
        byte[] ac = mac(sessionKey(), cat(cdolData, AIP, atcBytes, cvr));
        if (!firstAcDone && type == 0x80) {
            lastArqc = ac;
        }
        firstAcDone = true;
        byte[] iad = cat(new byte[]{0x06, 0x01, 0x0A, 0x03}, cvr);
        return ok(tlv("80", cat(new byte[]{(byte) type}, atcBytes, ac, iad)));
    }

    /**
     * The issuer's answer to an ARQC of this card (tag 91): ARPC (method 1: the ARQC XOR the
     * response code, enciphered under the session key) followed by the response code.
     */
    public synchronized byte[] issuerAuthData(byte[] arqc, byte[] arc) {
        if (arqc == null || arc == null || arc.length != 2) {
            return null;
        }
        byte[] block = arqc.clone();
        block[0] ^= arc[0];
        block[1] ^= arc[1];
        return cat(DdiCrypto.tdes(sessionKey(), true, block), arc);
    }

    public synchronized int getAtc() {
        return atc;
    }

    public synchronized int getPinTries() {
        return pinTries;
    }
}
