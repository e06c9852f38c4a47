package com.cylalix.smartpos.posservice;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import simpos.Crypto;
import simpos.Tlv;

/**
 * Stand-in for the cards a tester puts to the terminal's readers: an EMV debit card (contact, or
 * contactless in the quick-online style), a magnetic stripe, a Mifare Classic 1K, a Mifare
 * Ultralight, and a PSAM. Each card answers the APDUs its kind answers, working on its own data:
 * the EMV card computes its cryptograms with a real triple-DES card key and checks the issuer's
 * ARPC, the Mifare card keeps keys, blocks and value blocks.
 */
public abstract class SimCard {

    static final SecureRandom RANDOM = new SecureRandom();

    public abstract byte[] atr();

    /** Answers one command APDU; the answer ends with the card's status word. */
    public abstract byte[] transmit(byte[] apdu);

    static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    static byte[] ok(byte[] data) {
        return cat(data, sw(0x9000));
    }

    static byte[] cat(byte[]... parts) {
        return Crypto.concat(parts);
    }

    static byte[] hex(String s) {
        return Crypto.hex(s);
    }

    static String hex(byte[] b) {
        return Crypto.hex(b);
    }

    /** A BER-TLV item with a one- or two-byte tag given as hex. */
    static byte[] tlv(String tag, byte[] value) {
        return Tlv.of(tag, value);
    }

    /** Command data of a short APDU (Lc form), or an empty array. */
    static byte[] data(byte[] apdu) {
        if (apdu.length <= 5) {
            return new byte[0];
        }
        int lc = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + lc));
    }

    static byte[] tdes(byte[] key16, byte[] data, boolean encrypt, byte[] iv) {
        try {
            byte[] k = new byte[24];
            System.arraycopy(key16, 0, k, 0, 16);
            System.arraycopy(key16, 0, k, 16, 8);
            Cipher c = Cipher.getInstance(iv == null ? "DESede/ECB/NoPadding" : "DESede/CBC/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(k, "DESede");
            if (iv == null) {
                c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
            } else {
                c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv));
            }
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pads with 80 00.. to whole 8-byte blocks (ISO 9797-1 method 2). */
    static byte[] pad80(byte[] data) {
        byte[] out = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        out[data.length] = (byte) 0x80;
        return out;
    }

    /** Last block of a triple-DES CBC over the padded data with a zero IV. */
    static byte[] cbcMac(byte[] key16, byte[] data) {
        byte[] enc = tdes(key16, pad80(data), true, new byte[8]);
        return Arrays.copyOfRange(enc, enc.length - 8, enc.length);
    }

    /** An EMV debit application on a contact or contactless chip. */
    public static class EmvCard extends SimCard {

        public static final String AID = "A000000333010101";
        private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F3704";

        private final boolean contactless;
        private final String pan;
        private final String expiry;
        private final byte[] cardKey;
        private int atc;
        private byte[] lastArqc;
        private boolean issuerAuthenticated;
        private long ecBalance;

        public EmvCard(boolean contactless, String pan, String expiry, String cardKeyHex) {
            this.contactless = contactless;
            this.pan = pan;
            this.expiry = expiry;
            this.cardKey = hex(cardKeyHex);
            this.ecBalance = 50000;
        }

        public String getPan() {
            return pan;
        }

        public int getAtc() {
            return atc;
        }

        @Override
        public byte[] atr() {
            return hex("3B6800000073C84013009000");
        }

        private byte[] track2() {
            String t = pan + "D" + expiry.substring(0, 4) + "201" + "1234500000";
            if (t.length() % 2 != 0) {
                t += "F";
            }
            return hex(t);
        }

        private byte[] panBcd() {
            return hex(pan.length() % 2 == 0 ? pan : pan + "F");
        }

        private byte[] record() {
            byte[] common = cat(tlv("57", track2()), tlv("5A", panBcd()), tlv("5F24", hex(expiry)),
                    tlv("5F34", hex("01")), tlv("8C", hex(CDOL1)), tlv("8D", hex("8A029F3704")),
                    tlv("8E", hex("00000000000000004203" + "1E031F00")), tlv("9F07", hex("FF00")));
            if (!contactless) {
                common = cat(common, tlv("5F20", "DEBIT/TEST CARD".getBytes(StandardCharsets.US_ASCII)));
            }
            return tlv("70", common);
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            int cla = apdu[0] & 0xFF;
            int ins = apdu[1] & 0xFF;
            byte[] data = data(apdu);
            if (cla == 0x00 && ins == 0xA4) {
                return select(new String(data, StandardCharsets.US_ASCII), hex(data));
            }
            if (cla == 0x00 && ins == 0xB2) {
                int sfi = (apdu[3] & 0xFF) >> 3;
                int rec = apdu[2] & 0xFF;
                if (sfi == 2 && rec == 1 && !contactless) {
                    return ok(tlv("70", tlv("61", cat(tlv("4F", hex(AID)), tlv("50", "DEBIT".getBytes()), tlv("87", hex("01"))))));
                }
                return sfi == 1 && rec == 1 ? ok(record()) : sw(0x6A83);
            }
            if (cla == 0x80 && ins == 0xA8) {
                return gpo(data);
            }
            if (cla == 0x80 && ins == 0xCA) {
                int tag = ((apdu[2] & 0xFF) << 8) | (apdu[3] & 0xFF);
                if (tag == 0x9F36) {
                    return ok(tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}));
                }
                if (tag == 0x9F79) {
                    return ok(tlv("9F79", hex(String.format("%012d", ecBalance))));
                }
                return sw(0x6A88);
            }
            if (cla == 0x80 && ins == 0xAE) {
                return generateAc(apdu[2] & 0xFF, data);
            }
            if (cla == 0x00 && ins == 0x82) {
                issuerAuthenticated = lastArqc != null && data.length >= 10
                        && Arrays.equals(Arrays.copyOf(data, 8), arpc(lastArqc, Arrays.copyOfRange(data, 8, 10)));
                return sw(issuerAuthenticated ? 0x9000 : 0x6300);
            }
            if (cla == 0x00 && ins == 0x84) {
                byte[] challenge = new byte[8];
                RANDOM.nextBytes(challenge);
                return ok(challenge);
            }
            return sw(0x6D00);
        }

        private byte[] select(String name, String hexName) {
            if (name.equals("1PAY.SYS.DDF01") && !contactless) {
                return ok(tlv("6F", cat(tlv("84", name.getBytes()), tlv("A5", tlv("88", hex("02"))))));
            }
            if (name.equals("2PAY.SYS.DDF01")) {
                byte[] entry = tlv("61", cat(tlv("4F", hex(AID)), tlv("50", "DEBIT".getBytes()), tlv("87", hex("01"))));
                return ok(tlv("6F", cat(tlv("84", name.getBytes()), tlv("A5", tlv("BF0C", entry)))));
            }
            if (hexName.equals(AID)) {
                String pdol = contactless ? "9F66049F02065F2A029A039C019F3704" : "9F02065F2A029A039C019F3704";
                return ok(tlv("6F", cat(tlv("84", hex(AID)),
                        tlv("A5", cat(tlv("50", "DEBIT".getBytes()), tlv("87", hex("01")), tlv("9F38", hex(pdol)))))));
            }
            return sw(0x6A82);
        }

        private byte[] gpo(byte[] data) {
            byte[] aip = hex("1C00");
            byte[] afl = hex("08010100");
            if (!contactless) {
                return ok(tlv("77", cat(tlv("82", aip), tlv("94", afl))));
            }
            // Quick online: the card answers the whole transaction in the GPO response. PDOL data:
            // TTQ 4, amount 6, currency 2, date 3, type 1, unpredictable number 4.
            byte[] inner = data.length > 2 ? Arrays.copyOfRange(data, 2, data.length) : new byte[0];
            byte[] cdol = inner.length >= 20 ? cat(Arrays.copyOfRange(inner, 4, 10), new byte[6], hex("0156"),
                    new byte[5], Arrays.copyOfRange(inner, 10, 12), Arrays.copyOfRange(inner, 12, 15),
                    Arrays.copyOfRange(inner, 15, 16), Arrays.copyOfRange(inner, 16, 20)) : new byte[0];
            byte[] ac = arqc(cdol);
            return ok(tlv("77", cat(tlv("82", aip), tlv("94", afl), tlv("57", track2()), tlv("5F34", hex("01")),
                    tlv("9F10", hex("07010103A00000")), tlv("9F26", ac), tlv("9F27", hex("80")),
                    tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}), tlv("9F6C", hex("8000")))));
        }

        private byte[] arqc(byte[] cdol) {
            atc++;
            lastArqc = cbcMac(cardKey, cat(cdol, hex("1C00"), new byte[]{(byte) (atc >> 8), (byte) atc}));
            issuerAuthenticated = false;
            return lastArqc;
        }

        private byte[] generateAc(int p1, byte[] cdol) {
            int type = p1 & 0xC0;
            byte cid;
            byte[] ac;
            if (type == 0x80) {
                ac = arqc(cdol);
                cid = (byte) 0x80;
            } else {
                // Second GENERATE AC: a TC only after a good ARPC, else an AAC.
                cid = type == 0x40 && issuerAuthenticated ? (byte) 0x40 : 0x00;
                ac = cbcMac(cardKey, cat(cdol, new byte[]{cid}, new byte[]{(byte) (atc >> 8), (byte) atc}));
            }
            return ok(tlv("77", cat(tlv("9F27", new byte[]{cid}), tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}),
                    tlv("9F26", ac), tlv("9F10", hex("07010103A00000")))));
        }

        /** ARPC method 1: the card key over the ARQC XOR the response code. */
        private byte[] arpc(byte[] arqc, byte[] arc) {
            byte[] x = Arrays.copyOf(arqc, 8);
            x[0] ^= arc[0];
            x[1] ^= arc[1];
            return tdes(cardKey, x, true, null);
        }

        /**
         * What the issuer's host sends back for an ARQC: tag 91's value, the ARPC and the response
         * code (e.g. "00").
         */
        public byte[] issuerAuthenticationData(byte[] arqc, String responseCode) {
            byte[] arc = responseCode.getBytes(StandardCharsets.US_ASCII);
            return cat(arpc(arqc, arc), arc);
        }
    }

    /** A magnetic stripe card: its tracks as ASCII, track 2 and 3 with '=' separators. */
    public static class MagCard extends SimCard {

        final String track1;
        final String track2;
        final String track3;

        public MagCard(String track1, String track2, String track3) {
            this.track1 = track1;
            this.track2 = track2;
            this.track3 = track3;
        }

        @Override
        public byte[] atr() {
            return new byte[0];
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            return sw(0x6D00);
        }
    }

    /**
     * A Mifare Classic 1K: 16 sectors of 4 blocks, keys A and B in each sector trailer, value
     * blocks in the standard value/inverted/value/address layout.
     */
    public static class MifareClassic extends SimCard {

        final byte[][] blocks = new byte[64][16];
        private int authSector = -1;

        public MifareClassic() {
            for (int s = 0; s < 16; s++) {
                byte[] trailer = blocks[s * 4 + 3];
                Arrays.fill(trailer, 0, 6, (byte) 0xFF);
                trailer[6] = (byte) 0xFF;
                trailer[7] = 0x07;
                trailer[8] = (byte) 0x80;
                trailer[9] = 0x69;
                Arrays.fill(trailer, 10, 16, (byte) 0xFF);
            }
            System.arraycopy(hex("A1B2C3D4"), 0, blocks[0], 0, 4);
        }

        @Override
        public byte[] atr() {
            return hex("A1B2C3D4");
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            return sw(0x6D00);
        }

        /** keyType 0 is key A, 1 key B. */
        boolean authenticate(int sector, int keyType, byte[] key) {
            if (sector < 0 || sector >= 16 || key == null || key.length != 6) {
                return false;
            }
            byte[] trailer = blocks[sector * 4 + 3];
            byte[] stored = keyType == 0 ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
            authSector = Arrays.equals(stored, key) ? sector : -1;
            return authSector == sector;
        }

        byte[] read(int sector, int block) {
            return authSector == sector && block >= 0 && block < 4 ? blocks[sector * 4 + block].clone() : null;
        }

        boolean write(int sector, int block, byte[] data) {
            if (authSector != sector || block < 0 || block >= 4 || data == null || data.length != 16
                    || (sector == 0 && block == 0)) {
                return false;
            }
            blocks[sector * 4 + block] = data.clone();
            return true;
        }

        Integer readValue(int sector, int block) {
            byte[] b = read(sector, block);
            if (b == null) {
                return null;
            }
            int v = (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
            int inv = (b[4] & 0xFF) | (b[5] & 0xFF) << 8 | (b[6] & 0xFF) << 16 | (b[7] & 0xFF) << 24;
            return v == ~inv ? v : null;
        }

        boolean writeValue(int sector, int block, int value) {
            return write(sector, block, simpos.SimMifare.valueBlock(value, sector * 4 + block));
        }
    }

    /** A Mifare Ultralight: 16 pages of 4 bytes, pages 0 to 3 read-only. */
    public static class Ultralight extends SimCard {

        final byte[][] pages = new byte[16][4];

        public Ultralight() {
            System.arraycopy(hex("04A1B2C3"), 0, pages[0], 0, 4);
        }

        @Override
        public byte[] atr() {
            return hex("04A1B2C3D4E5F6");
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            return sw(0x6D00);
        }

        /** Four pages from page, wrapping at the end as the READ command does. */
        byte[] read(int page) {
            if (page < 0 || page >= 16) {
                return null;
            }
            byte[] out = new byte[16];
            for (int i = 0; i < 4; i++) {
                System.arraycopy(pages[(page + i) % 16], 0, out, 4 * i, 4);
            }
            return out;
        }

        boolean write(int page, byte[] data) {
            if (page < 4 || page >= 16 || data == null || data.length != 4) {
                return false;
            }
            pages[page] = data.clone();
            return true;
        }
    }

    /** A PSAM: selects its master file and answers GET CHALLENGE. */
    public static class Psam extends SimCard {

        @Override
        public byte[] atr() {
            return hex("3B6900000049545448415053414D");
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            if (apdu.length >= 2 && apdu[0] == 0x00 && (apdu[1] & 0xFF) == 0xA4) {
                return Arrays.equals(data(apdu), hex("3F00")) ? sw(0x9000) : sw(0x6A82);
            }
            if (apdu.length >= 5 && apdu[0] == 0x00 && (apdu[1] & 0xFF) == 0x84) {
                byte[] challenge = new byte[apdu[4] == 0 ? 8 : apdu[4] & 0xFF];
                RANDOM.nextBytes(challenge);
                return ok(challenge);
            }
            return sw(0x6D00);
        }
    }
}
