package com.cylalix.smartpos.posservice;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Stand-in for the terminal's security chip behind the pos service: it answers the private APDUs
 * by its command table (CLA INS below), keeps its own state (device numbers, merchant and terminal
 * numbers, batch and flow numbers, custom data, a key store whose keys really encrypt, DUKPT
 * registers, HSM key pairs and certificates) and routes card commands to the cards in its readers.
 * Answers end with a status word: 9000 done, 6A82 no such card or file, 6985 conditions not met
 * (e.g. a closed channel), 6988 key check failed, 6700 wrong length, 6D00 unknown command.
 */
public class SecurityChip {

    /** INS bytes of the sub application's swipe, PIN, MAC and master-key commands (CLA F0). */
    static final int SWIPE_INS = 0x10;
    static final int PIN_INS = 0x11;
    static final int MAC_INS = 0x12;
    static final int MASTER_KEY_INS = 0x13;
    private static final byte[] DEFAULT_TRANSPORT_KEY = SimCard.hex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");

    /** Told when a card reaches an open reader: 2 magnetic, 3 IC, 5 RF, with the event frame. */
    public interface EventSink {
        void onEvent(int type, byte[] frame);
    }

    private final String sn;
    private final String pn;
    private String ksn;
    private String merchantNo = "";
    private String terminalNo = "";
    private String batchFlow = "000001000001";
    private final Map<Integer, byte[]> customData = new LinkedHashMap<>();
    /** Key store by KeyId: 1 master, 2 TDK, 3 PIK, 4 MAK. */
    private final Map<Integer, byte[]> keys = new LinkedHashMap<>();
    private final Map<Integer, String> dukpt = new LinkedHashMap<>();
    private final Map<String, KeyPair> keyPairs = new LinkedHashMap<>();
    private final Map<String, byte[]> certificates = new LinkedHashMap<>();
    private int keyGroup;
    private int algorithm;
    private boolean tampered;
    private String subApp;
    private int openChannels;
    private EventSink events;

    private SimCard.MagCard magCard;
    private SimCard icCard;
    private SimCard rfCard;
    private final SimCard[] psam = new SimCard[4];
    private String enteredPin;

    public SecurityChip(String sn, String pn, String ksn) {
        this.sn = sn;
        this.pn = pn;
        this.ksn = ksn;
        keys.put(1, SimCard.hex("00000000000000000000000000000000"));
    }

    void setEventSink(EventSink sink) {
        this.events = sink;
    }

    // ---- what a tester does at the readers

    public void swipe(SimCard.MagCard card) {
        magCard = card;
        detect();
    }

    public void insert(SimCard card) {
        icCard = card;
        detect();
    }

    public void tap(SimCard card) {
        rfCard = card;
        detect();
    }

    public void insertPsam(int slot, SimCard card) {
        psam[slot] = card;
    }

    public void removeCards() {
        magCard = null;
        icCard = null;
        rfCard = null;
    }

    public void setTampered(boolean tampered) {
        this.tampered = tampered;
    }

    /** The PIN the secure keyboard collected for the next PIN block. */
    public void setEnteredPin(String pin) {
        enteredPin = pin;
    }

    public Map<Integer, byte[]> keys() {
        return keys;
    }

    private void detect() {
        if (events == null) {
            return;
        }
        if ((openChannels & 0x01) != 0 && magCard != null) {
            events.onEvent(2, new byte[]{(byte) 0xFC, 0x02, 0x01, 0x00});
        } else if ((openChannels & 0x02) != 0 && icCard != null) {
            events.onEvent(3, new byte[]{(byte) 0xFC, 0x03, 0x01, 0x00});
        } else if ((openChannels & 0x04) != 0 && rfCard != null) {
            events.onEvent(5, new byte[]{(byte) 0xFC, 0x04, 0x02, 0x00});
        }
    }

    // ---- the command table

    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            return SimCard.sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = commandData(apdu);
        switch (cla << 8 | ins) {
            case 0xF000:
                return selectSubApp(p2, data);
            case 0xF08A:
                return subAppConfig();
            case 0xFE01:
                return SimCard.ok(SimCard.cat(SimCard.tlv("03", pn.getBytes()), SimCard.tlv("09", ksn.getBytes()),
                        SimCard.tlv("86", sn.getBytes())));
            case 0xF007:
                return SimCard.ok(new byte[]{(byte) (tampered ? 1 : 0)});
            case 0xF0B0:
                return merchantNo.isEmpty() ? SimCard.sw(0x6A88)
                        : SimCard.ok((merchantNo + terminalNo).getBytes(StandardCharsets.US_ASCII));
            case 0xF0F8:
                return updateMerchantNo(data);
            case 0xF0A4:
                return batchFlow(p1, data);
            case 0xF0EC:
                return customData(p1, p2, data);
            case 0xFB5D:
                return channel(p1, p2);
            case 0xFB22:
                return cardExists();
            case 0xFB28:
                return icCard == null ? SimCard.sw(0x6A82) : SimCard.ok(icCard.atr());
            case 0xFB29:
                return icCard == null ? SimCard.sw(0x6A82) : SimCard.sw(0x9000);
            case 0xFB35:
            case 0xFB36:
                return rfCard == null ? SimCard.sw(0x6A82) : SimCard.sw(0x9000);
            case 0xF0E6:
                return passThrough(icCard, 0x02, data);
            case 0xF0E7:
                return passThrough(rfCard, 0x04, data);
            case 0xF0E8:
                return passThrough(psam[p2 + 1], 0, data);
            case 0xF0E2:
                return SimCard.ok(digest("SHA-1", data));
            case 0xF0E4:
                return data.length == 0 ? SimCard.sw(0x6700) : SimCard.sw(0x6A80);
            case 0xF0E1:
            case 0xFE84: {
                byte[] random = new byte[ins == 0xE1 ? 4 : 8];
                SimCard.RANDOM.nextBytes(random);
                return SimCard.ok(random);
            }
            case 0xF058:
                if (data.length != 1) {
                    return SimCard.sw(0x6700);
                }
                if (p1 == 0) {
                    keyGroup = data[0];
                } else {
                    algorithm = data[0];
                }
                return SimCard.sw(0x9000);
            case 0xF000 | MASTER_KEY_INS:
                return updateMasterKey(data);
            case 0xF0A5:
                return updateWorkingKey(p1, data);
            case 0xF0ED:
                keys.put(0, data);
                return SimCard.sw(0x9000);
            case 0xF0BB:
            case 0xF0BC:
                return encryptData(ins == 0xBC, p1, p2, data);
            case 0xF000 | MAC_INS:
                return mac(p2, data);
            case 0xF000 | PIN_INS:
                return pinBlock(data);
            case 0xF000 | SWIPE_INS:
                return mscData();
            case 0xFBC2:
                return encryptTrack(data);
            case 0xF05E:
                return dukpt(p1, p2, data);
            case 0xFB5E:
                return SimCard.ok(SimCard.hex(SimCard.cbcMac(key(2), data)).getBytes(StandardCharsets.US_ASCII));
            case 0xFBA0:
            case 0xFBA1:
            case 0xFBA2:
            case 0xFBA3:
            case 0xFBA4:
            case 0xFBA5:
            case 0xFBA6:
            case 0xFBA7:
            case 0xFBA8:
                return mifare(ins, p1, p2, data);
            case 0xFB92:
            case 0xFB93:
            case 0xFB94:
            case 0xFB95:
            case 0xFB96:
            case 0xFB97:
            case 0xFB98:
            case 0xFB9A:
            case 0xFB9B:
                return hsm(ins, p1, p2, data);
            default:
                return SimCard.sw(0x6D00);
        }
    }

    /** Lc data of a short or extended (00 hi lo) APDU. */
    static byte[] commandData(byte[] apdu) {
        if (apdu.length <= 5) {
            return new byte[0];
        }
        if (apdu[4] == 0 && apdu.length >= 7) {
            int lc = (apdu[5] & 0xFF) << 8 | (apdu[6] & 0xFF);
            return Arrays.copyOfRange(apdu, 7, Math.min(apdu.length, 7 + lc));
        }
        int lc = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + lc));
    }

    private byte[] selectSubApp(int p2, byte[] data) {
        if (p2 == 0x01) {
            return subApp == null ? SimCard.sw(0x6A82) : SimCard.ok(SimCard.hex(subApp.isEmpty() ? "00" : subApp));
        }
        subApp = SimCard.hex(data);
        return SimCard.sw(0x9000);
    }

    /**
     * The running sub application's command set: 4 bytes of sub application id, the swipe, PIN,
     * MAC and master-key INS bytes, then its field sizes. This one takes no random numbers, no
     * downgrade flag or PIN timeout, keeps the batch and flow number under tag 07 and gives
     * encrypted tracks padded with F (type 01).
     */
    private byte[] subAppConfig() {
        byte[] config = new byte[112];
        config[4] = (byte) SWIPE_INS;
        config[5] = (byte) PIN_INS;
        config[6] = (byte) MAC_INS;
        config[7] = (byte) MASTER_KEY_INS;
        config[9] = (byte) 0xFF;
        config[31] = 0x01;
        config[110] = 0x07;
        return SimCard.ok(config);
    }

    private byte[] updateMerchantNo(byte[] data) {
        String s = new String(data, StandardCharsets.US_ASCII);
        if (s.length() != 23) {
            return SimCard.sw(0x6700);
        }
        merchantNo = s.substring(0, 15);
        terminalNo = s.substring(15);
        return SimCard.sw(0x9000);
    }

    private byte[] batchFlow(int p1, byte[] data) {
        if (p1 == 0) {
            return SimCard.ok(SimCard.hex(batchFlow));
        }
        if (data.length != 6) {
            return SimCard.sw(0x6700);
        }
        batchFlow = SimCard.hex(data);
        return SimCard.sw(0x9000);
    }

    private byte[] customData(int index, int write, byte[] data) {
        if (write == 1) {
            customData.put(index, data);
            return SimCard.sw(0x9000);
        }
        byte[] stored = customData.get(index);
        return stored == null ? SimCard.sw(0x6A88) : SimCard.ok(stored);
    }

    private byte[] channel(int close, int channels) {
        if (close == 0) {
            openChannels |= channels;
            byte[] answer = SimCard.sw(0x9000);
            detect();
            return answer;
        }
        openChannels &= ~channels;
        return SimCard.sw(0x9000);
    }

    private byte[] cardExists() {
        if ((openChannels & 0x06) == 0) {
            return SimCard.sw(0x6AC1);
        }
        if ((openChannels & 0x02) != 0 && icCard != null) {
            return SimCard.ok(icCard.atr());
        }
        if ((openChannels & 0x04) != 0 && rfCard != null) {
            return SimCard.ok(rfCard.atr());
        }
        return SimCard.sw(0x6A82);
    }

    private byte[] passThrough(SimCard card, int channel, byte[] capdu) {
        if (card == null) {
            return SimCard.sw(0x6A82);
        }
        if (channel != 0 && (openChannels & channel) == 0) {
            return SimCard.sw(0x6985);
        }
        return SimCard.ok(card.transmit(capdu));
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] key(int id) {
        byte[] k = keys.get(id);
        return k == null ? new byte[16] : k;
    }

    /** Check value: the first 4 bytes of the key over zeros. */
    static byte[] kcv(byte[] key) {
        return Arrays.copyOf(SimCard.tdes(key, new byte[8], true, null), 4);
    }

    /** The master key under the transport key (FF..FF until one is loaded), then its check value. */
    private byte[] updateMasterKey(byte[] data) {
        if (data.length != 20) {
            return SimCard.sw(0x6700);
        }
        byte[] transport = keys.containsKey(0) ? keys.get(0) : DEFAULT_TRANSPORT_KEY;
        byte[] master = SimCard.tdes(transport, Arrays.copyOf(data, 16), false, null);
        if (!Arrays.equals(kcv(master), Arrays.copyOfRange(data, 16, 20))) {
            return SimCard.sw(0x6988);
        }
        keys.put(1, master);
        return SimCard.sw(0x9000);
    }

    /** A work key (P1 02 TDK, 03 PIK, 04 MAK) under the master key, then its check value. */
    private byte[] updateWorkingKey(int type, byte[] data) {
        if (data.length < 20 || type < 2 || type > 4) {
            return SimCard.sw(data.length < 20 ? 0x6700 : 0x6A86);
        }
        byte[] work = SimCard.tdes(key(1), Arrays.copyOf(data, 16), false, null);
        if (!Arrays.equals(kcv(work), Arrays.copyOfRange(data, 16, 20))) {
            return SimCard.sw(0x6988);
        }
        keys.put(type, work);
        return SimCard.sw(0x9000);
    }

    /** P1 the key id, P2 0 encrypt or 1 decrypt; in CBC the first 8 bytes are the IV. */
    private byte[] encryptData(boolean cbc, int keyId, int mode, byte[] data) {
        byte[] iv = cbc ? Arrays.copyOf(data, 8) : null;
        byte[] body = cbc ? Arrays.copyOfRange(data, 8, data.length) : data;
        if (body.length == 0 || body.length % 8 != 0 || !keys.containsKey(keyId)) {
            return SimCard.sw(body.length % 8 != 0 ? 0x6700 : 0x6A88);
        }
        return SimCard.ok(SimCard.tdes(key(keyId), body, mode == 0, iv));
    }

    /** P2 00: CBC MAC with the MAK over the zero-padded data; 80: the same, single DES until the last block. */
    private byte[] mac(int p2, byte[] data) {
        byte[] mak = key(4);
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        if (p2 == 0x80) {
            byte[] left = Arrays.copyOf(mak, 8);
            byte[] block = new byte[8];
            for (int i = 0; i < padded.length; i += 8) {
                for (int j = 0; j < 8; j++) {
                    block[j] ^= padded[i + j];
                }
                block = i + 8 < padded.length ? SimCard.tdes(SimCard.cat(left, left), block, true, null)
                        : SimCard.tdes(mak, block, true, null);
            }
            return SimCard.ok(block);
        }
        byte[] enc = SimCard.tdes(mak, padded, true, new byte[8]);
        return SimCard.ok(Arrays.copyOfRange(enc, enc.length - 8, enc.length));
    }

    /** ISO format 0 PIN block of the entered PIN with the card number in the data, under the PIK. */
    private byte[] pinBlock(byte[] data) {
        if (enteredPin == null) {
            return SimCard.sw(0x6985);
        }
        String account = new String(data, StandardCharsets.US_ASCII).replaceAll("[^0-9]", "");
        String pan12 = account.length() >= 13 ? account.substring(account.length() - 13, account.length() - 1)
                : String.format("%12s", account).replace(' ', '0');
        String pinField = String.format("%02d", enteredPin.length()) + enteredPin;
        pinField = (pinField + "FFFFFFFFFFFFFFFF").substring(0, 16);
        byte[] block = SimCard.hex(pinField);
        byte[] panField = SimCard.hex("0000" + pan12);
        for (int i = 0; i < 8; i++) {
            block[i] ^= panField[i];
        }
        enteredPin = null;
        return SimCard.ok(SimCard.tdes(key(3), block, true, null));
    }

    /** The swiped card's tracks as TLV: 01 card number, 02/03 tracks under the TDK, 04 expiry, 05 service code, 07 batch and flow, 08 track 1. */
    private byte[] mscData() {
        if (magCard == null) {
            return SimCard.sw(0x6A82);
        }
        String t2 = magCard.track2.replace('=', 'D');
        int sep = t2.indexOf('D');
        String pan = t2.substring(0, sep);
        byte[] out = SimCard.cat(SimCard.tlv("01", SimCard.hex(pan.length() % 2 == 0 ? pan : pan + "F")),
                SimCard.tlv("02", encryptTrack(t2)),
                SimCard.tlv("04", SimCard.hex(t2.substring(sep + 1, sep + 5))),
                SimCard.tlv("05", SimCard.hex("0" + t2.substring(sep + 5, sep + 8))),
                SimCard.tlv("07", SimCard.hex(batchFlow)),
                SimCard.tlv("08", magCard.track1.getBytes(StandardCharsets.US_ASCII)));
        if (magCard.track3 != null && !magCard.track3.isEmpty()) {
            out = SimCard.cat(out, SimCard.tlv("03", encryptTrack(magCard.track3.replace('=', 'D'))));
        }
        return SimCard.ok(out);
    }

    /** A track (digits and D) padded with F to whole blocks and encrypted with the TDK. */
    private byte[] encryptTrack(String track) {
        StringBuilder sb = new StringBuilder(track);
        while (sb.length() % 16 != 0) {
            sb.append('F');
        }
        return SimCard.tdes(key(2), SimCard.hex(sb.toString()), true, null);
    }

    private byte[] encryptTrack(byte[] data) {
        return data.length == 0 ? SimCard.sw(0x6700) : SimCard.ok(encryptTrack(SimCard.hex(data)));
    }

    /** P1 0: KSN register (P2 1/3 set it, 2 count up); P1 2: BDK; P1 3: IPEK. Answers the KSN. */
    private byte[] dukpt(int p1, int p2, byte[] data) {
        if (p1 == 2 || p1 == 3) {
            if (data.length != 16) {
                return SimCard.sw(0x6700);
            }
            dukpt.put(p1 * 16 + p2, SimCard.hex(data));
            return SimCard.sw(0x9000);
        }
        if ((p2 == 1 || p2 == 3) && data.length == 10) {
            ksn = SimCard.hex(data);
        } else if (p2 == 2) {
            long counter = Long.parseLong(ksn.substring(ksn.length() - 5), 16) + 1;
            ksn = ksn.substring(0, ksn.length() - 5) + String.format("%05X", counter & 0x1FFFFF);
        }
        return SimCard.ok(ksn.length() == 20 ? SimCard.hex(ksn) : ksn.getBytes(StandardCharsets.US_ASCII));
    }

    /** Mifare commands on the RF card: P1 the sector, P2 the block (or key type for A0). */
    private byte[] mifare(int ins, int sector, int p2, byte[] data) {
        if (ins == 0xA7 || ins == 0xA8) {
            if (!(rfCard instanceof SimCard.Ultralight)) {
                return SimCard.sw(0x6A82);
            }
            SimCard.Ultralight ul = (SimCard.Ultralight) rfCard;
            if (ins == 0xA7) {
                byte[] pages = ul.read(p2);
                return pages == null ? SimCard.sw(0x6A86) : SimCard.ok(pages);
            }
            return SimCard.sw(ul.write(p2, data) ? 0x9000 : 0x6A86);
        }
        if (!(rfCard instanceof SimCard.MifareClassic)) {
            return SimCard.sw(0x6A82);
        }
        SimCard.MifareClassic m1 = (SimCard.MifareClassic) rfCard;
        switch (ins) {
            case 0xA0:
                return SimCard.sw(m1.authenticate(sector, p2, data) ? 0x9000 : 0x6300);
            case 0xA1: {
                byte[] b = m1.read(sector, p2);
                return b == null ? SimCard.sw(0x6982) : SimCard.ok(b);
            }
            case 0xA2:
                return SimCard.sw(m1.write(sector, p2, data) ? 0x9000 : 0x6982);
            case 0xA3:
                return SimCard.sw(data.length == 4 && m1.writeValue(sector, p2, littleEndian(data)) ? 0x9000 : 0x6982);
            case 0xA4: {
                Integer v = m1.readValue(sector, p2);
                return v == null ? SimCard.sw(0x6982) : SimCard.ok(new byte[]{(byte) v.intValue(),
                        (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
            }
            default: {
                Integer v = m1.readValue(sector, p2);
                if (v == null || data.length == 0) {
                    return SimCard.sw(0x6982);
                }
                int delta = littleEndian(data);
                return SimCard.sw(m1.writeValue(sector, p2, ins == 0xA5 ? v + delta : v - delta) ? 0x9000 : 0x6982);
            }
        }
    }

    private static int littleEndian(byte[] b) {
        int v = 0;
        for (int i = Math.min(4, b.length) - 1; i >= 0; i--) {
            v = v << 8 | (b[i] & 0xFF);
        }
        return v;
    }

    /** Splits the HSM field: alias length, alias, rest. */
    private static String alias(byte[] data) {
        int n = data.length == 0 ? 0 : Math.min(data[0] & 0xFF, data.length - 1);
        return new String(data, 1, n, StandardCharsets.US_ASCII);
    }

    private static byte[] rest(byte[] data) {
        int n = data.length == 0 ? 0 : Math.min(data[0] & 0xFF, data.length - 1);
        return Arrays.copyOfRange(data, Math.min(1 + n, data.length), data.length);
    }

    /** HSM: RSA-2048 key pairs by alias (92 generate, 98 delete, 9A/9B encrypt/decrypt), certificates by alias (93/94 inject, 95 get, 96 delete, 97 list). */
    private byte[] hsm(int ins, int p1, int p2, byte[] data) {
        try {
            switch (ins) {
                case 0x92: {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair pair = generator.generateKeyPair();
                    keyPairs.put(new String(data, StandardCharsets.US_ASCII), pair);
                    return SimCard.ok(pair.getPublic().getEncoded());
                }
                case 0x98:
                    return SimCard.sw(keyPairs.remove(new String(data, StandardCharsets.US_ASCII)) != null ? 0x9000 : 0x6A88);
                case 0x93:
                case 0x94:
                    certificates.put(p1 + "/" + alias(data), rest(data));
                    return SimCard.sw(0x9000);
                case 0x95: {
                    byte[] cert = certificates.get(p1 + "/" + alias(data));
                    return cert == null ? SimCard.sw(0x6A88) : SimCard.ok(cert);
                }
                case 0x96:
                    return SimCard.sw(certificates.remove(p1 + "/" + alias(data)) != null ? 0x9000 : 0x6A88);
                case 0x97: {
                    StringBuilder names = new StringBuilder();
                    for (String key : certificates.keySet()) {
                        if (key.startsWith(p1 + "/")) {
                            names.append(names.length() > 0 ? "," : "").append(key.substring(key.indexOf('/') + 1));
                        }
                    }
                    return SimCard.ok(names.toString().getBytes(StandardCharsets.US_ASCII));
                }
                default: {
                    KeyPair pair = keyPairs.get(alias(data));
                    if (pair == null) {
                        return SimCard.sw(0x6A88);
                    }
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    boolean encrypt = ins == 0x9A;
                    if (encrypt) {
                        rsa.init(Cipher.ENCRYPT_MODE, p1 == 0 ? pair.getPublic() : pair.getPrivate());
                    } else {
                        rsa.init(Cipher.DECRYPT_MODE, p1 == 0 ? pair.getPrivate() : pair.getPublic());
                    }
                    return SimCard.ok(rsa.doFinal(rest(data)));
                }
            }
        } catch (Exception e) {
            return SimCard.sw(0x6F00);
        }
    }
}
