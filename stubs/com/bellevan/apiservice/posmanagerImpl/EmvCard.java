/*
 * Stand-in for a payment chip card, contact or contactless. It answers the APDUs of an EMV
 * transaction from its own data: directory and application selection, GET PROCESSING OPTIONS,
 * READ RECORD, GET DATA, VERIFY with a PIN try counter, GET CHALLENGE and GENERATE AC, whose
 * cryptogram is a triple-DES MAC under the card's key.
 */
package com.bellevan.apiservice.posmanagerImpl;

import java.security.SecureRandom;
import java.util.Arrays;

public class EmvCard implements Terminal.SmartCard {
    /** CVM codes of the card's first CVM rule. */
    public static final int CVM_OFFLINE_PLAIN_PIN = 0x01;
    public static final int CVM_ONLINE_PIN = 0x02;
    public static final int CVM_OFFLINE_ENCIPHERED_PIN = 0x04;
    public static final int CVM_SIGNATURE = 0x1E;
    public static final int CVM_NONE = 0x1F;

    private static final byte[] SW_OK = {(byte) 0x90, 0x00};
    private static final byte[] CDOL1 = Tlv.bytes("9F02069F03069F1A0295055F2A029A039C019F3704");
    private static final byte[] CDOL2 = Tlv.bytes("8A0295059F3704");

    private final String aid;
    private final String label;
    private final String pan;
    private final String expiry;
    private final String pin;
    private final byte[] key;
    private final int cvm;
    private int pinTries = 3;
    private int atc;
    private boolean selected;
    private int acCount;
    private byte[] lastCdol1;

    /**
     * @param aid    application identifier, hex
     * @param pan    card number, digits
     * @param expiry expiry date YYMMDD
     * @param pin    the PIN digits the card verifies offline
     * @param key    16-byte triple-DES key of the application cryptograms
     * @param cvm    CVM of the card's first rule (a CVM_ constant); no CVM follows it
     */
    public EmvCard(String aid, String label, String pan, String expiry, String pin, byte[] key, int cvm) {
        this.aid = aid;
        this.label = label;
        this.pan = pan;
        this.expiry = expiry;
        this.pin = pin;
        this.key = key;
        this.cvm = cvm;
    }

    public int getPinTriesLeft() {
        return pinTries;
    }

    public int getAtc() {
        return atc;
    }

    @Override
    public byte[] atr() {
        return Tlv.bytes("3B6800000073C84000009000");
    }

    @Override
    public byte[] transmit(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return Tlv.bytes("6700");
        }
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        switch (ins) {
            case 0xA4:
                return select(data);
            case 0xA8:
                return selected ? gpo() : Tlv.bytes("6985");
            case 0xB2:
                return readRecord(p1, p2 >> 3);
            case 0xCA:
                return getData(p1 << 8 | p2);
            case 0x20:
                return verify(data);
            case 0x84:
                byte[] challenge = new byte[8];
                new SecureRandom().nextBytes(challenge);
                return Tlv.cat(challenge, SW_OK);
            case 0xAE:
                return generateAc(p1, data);
            default:
                return Tlv.bytes("6D00");
        }
    }

    private byte[] select(byte[] name) {
        String n = Tlv.hex(name);
        String pse = Tlv.hex("1PAY.SYS.DDF01".getBytes());
        String ppse = Tlv.hex("2PAY.SYS.DDF01".getBytes());
        if (n.equals(pse) || n.equals(ppse)) {
            byte[] entry = Tlv.tlv("61", Tlv.cat(Tlv.tlv("4F", aid), Tlv.tlv("50", label.getBytes()), Tlv.tlv("87", "01")));
            byte[] fci = Tlv.tlv("6F", Tlv.cat(Tlv.tlv("84", name), Tlv.tlv("A5", Tlv.tlv("BF0C", entry))));
            return Tlv.cat(fci, SW_OK);
        }
        if (n.equals(aid)) {
            selected = true;
            acCount = 0;
            byte[] pdol = Tlv.bytes("9F02065F2A029A039C019F3704");
            byte[] fci = Tlv.tlv("6F", Tlv.cat(Tlv.tlv("84", aid), Tlv.tlv("A5", Tlv.cat(
                    Tlv.tlv("50", label.getBytes()), Tlv.tlv("87", "01"), Tlv.tlv("9F38", pdol)))));
            return Tlv.cat(fci, SW_OK);
        }
        return Tlv.bytes("6A82");
    }

    private byte[] gpo() {
        // Cardholder verification, terminal risk management and issuer authentication are
        // supported; one record in SFI 1.
        byte[] body = Tlv.tlv("77", Tlv.cat(Tlv.tlv("82", "1C00"), Tlv.tlv("94", "08010100")));
        return Tlv.cat(body, SW_OK);
    }

    private String track2() {
        return pan + "D" + expiry.substring(0, 4) + "2010000000000000";
    }

    private byte[] readRecord(int record, int sfi) {
        if (sfi != 1 || record != 1) {
            return Tlv.bytes("6A83");
        }
        String t2 = track2();
        if (t2.length() % 2 == 1) {
            t2 += "F";
        }
        String p = pan.length() % 2 == 1 ? pan + "F" : pan;
        byte[] cvmList = Tlv.bytes("00000000" + "00000000" + String.format("%02X", cvm) + "00" + "1F00");
        byte[] rec = Tlv.tlv("70", Tlv.cat(
                Tlv.tlv("57", t2), Tlv.tlv("5A", p), Tlv.tlv("5F24", expiry), Tlv.tlv("5F20", "CARDHOLDER/TEST".getBytes()),
                Tlv.tlv("5F34", "01"), Tlv.tlv("5F28", "0840"), Tlv.tlv("9F07", "FF00"), Tlv.tlv("8C", CDOL1),
                Tlv.tlv("8D", CDOL2), Tlv.tlv("8E", cvmList), Tlv.tlv("9F0D", "B860AC8800"),
                Tlv.tlv("9F0E", "0010000000"), Tlv.tlv("9F0F", "B860AC9800")));
        return Tlv.cat(rec, SW_OK);
    }

    private byte[] getData(int tag) {
        switch (tag) {
            case 0x9F17:
                return Tlv.cat(Tlv.tlv("9F17", new byte[]{(byte) pinTries}), SW_OK);
            case 0x9F36:
                return Tlv.cat(Tlv.tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}), SW_OK);
            default:
                return Tlv.bytes("6A88");
        }
    }

    /** Plain PIN block (format 2: 2L, the digits, F padding) against the card's PIN. */
    private byte[] verify(byte[] block) {
        if (pinTries == 0) {
            return Tlv.bytes("6983");
        }
        if (block.length != 8 || (block[0] & 0xF0) != 0x20) {
            return Tlv.bytes("6A80");
        }
        int len = block[0] & 0x0F;
        String digits = Tlv.hex(block).substring(2, 2 + Math.min(len, 14));
        if (digits.equals(pin)) {
            pinTries = 3;
            return SW_OK.clone();
        }
        pinTries--;
        return pinTries == 0 ? Tlv.bytes("6983") : Tlv.bytes(String.format("63C%X", pinTries));
    }

    /**
     * First GENERATE AC: the card gives what was asked, but never more than an ARQC for an
     * amount over 100.00. Second GENERATE AC: TC when the issuer's response code (8A) is "00",
     * AAC otherwise.
     */
    private byte[] generateAc(int p1, byte[] data) {
        if (!selected) {
            return Tlv.bytes("6985");
        }
        int asked = p1 & 0xC0;
        int cid;
        byte[] input;
        if (acCount == 0) {
            atc++;
            lastCdol1 = data;
            long amount = Long.parseLong(Tlv.hex(Arrays.copyOf(data, 6)));
            cid = asked == 0x40 && amount > 10000 ? 0x80 : asked;
            input = data;
        } else {
            boolean approved = data.length >= 2 && data[0] == '0' && data[1] == '0';
            cid = approved && asked == 0x40 ? 0x40 : 0x00;
            input = Tlv.cat(lastCdol1, data);
        }
        acCount++;
        byte[] atcBytes = {(byte) (atc >> 8), (byte) atc};
        byte[] iad = Tlv.bytes("06010A03" + String.format("%02X", cid) + "0000");
        byte[] ac = mac(Tlv.cat(input, Tlv.bytes("1C00"), atcBytes, iad));
        byte[] body = Tlv.tlv("77", Tlv.cat(Tlv.tlv("9F27", new byte[]{(byte) cid}), Tlv.tlv("9F36", atcBytes),
                Tlv.tlv("9F26", ac), Tlv.tlv("9F10", iad)));
        return Tlv.cat(body, SW_OK);
    }

    /** ISO 9797-1 MAC algorithm 3 (single DES CBC, triple DES on the last block), 8 bytes. */
    private byte[] mac(byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        return KeyManagerImpl.retailMac(key, null, padded);
    }
}
