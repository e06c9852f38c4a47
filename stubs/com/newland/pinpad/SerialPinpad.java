package com.newland.pinpad;

import com.newland.sdk.mtypex.DeviceConnection;
import com.pos.service.SimCards;

import simpos.Crypto;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.pos.service.SimCards.concat;

/**
 * Stand-in for the external PIN pad on the terminal's serial port, the device that the PIN pad
 * modules' DeviceConnection reaches. It reads the frames that PinpadChannel writes (STX, length,
 * payload, XOR of the payload, ETX), answers ACK and then a frame of the same form, ACK alone for
 * commands that answer nothing, or NAK for a bad frame or a command it does not know.
 * <p>
 * Two models, as the SDK knows them:
 * <ul>
 * <li>the SP pad answers 00 00 and its data (00 01 on failure); here it drives its contactless
 * reader, which holds a Mifare Classic 1K card (SimCards): LEDs, power on, authenticate, read,
 * write, increment and decrement blocks.</li>
 * <li>the overseas pad answers with the command's head, its last byte plus one, a separator byte,
 * the status ("00" done, "01" timeout, "02" general error, "04" cancelled, "42" bad key kind or
 * algorithm, "43" no such key, "45" bad length) and its data. It keeps master and working keys
 * (TDES or SM4, working keys sent under their master key, check values checked), DUKPT keys
 * (ANSI X9.24 TDES: IPEK and KSN, the transaction key derived from the counter) and RSA keys; it
 * takes PINs from its keypad into ISO 9564 format 0 blocks, computes MACs (0: TDES CBC-MAC,
 * 1: X9.19), encrypts and decrypts data (DUKPT data key in ECB, SM4 data keys in ECB or CBC) and
 * shows text on its screen.</li>
 * </ul>
 * Both answer the version command 1D 08, each in its own form.
 */
public class SerialPinpad implements DeviceConnection {
    private static final byte STX = 0x02, ETX = 0x03, ACK = 0x06, NAK = 0x15, FS = 0x1C;
    private static final int PIN = 0, MAC = 1, TRACK = 2, MASTER = 3, DUKPT = 4;
    private static final int AES = 1, DES = 2, SM4 = 3;
    private static final String CANCEL_KEY = "cancel key", CANCEL_COMMAND = "cancel command";
    /** The command was acknowledged already; its answer comes later. */
    private static final byte[] ACKNOWLEDGED = {};

    private final boolean overseas;
    private final String version;
    private final ByteArrayOutputStream fromHost = new ByteArrayOutputStream();
    private final ByteArrayOutputStream toHost = new ByteArrayOutputStream();
    private final BlockingQueue<String> keypad = new LinkedBlockingQueue<>();
    private final List<String> screen = new ArrayList<>();

    private final Map<String, byte[]> keys = new HashMap<>();
    private final Map<Integer, byte[][]> dukpt = new HashMap<>();
    private final Map<Integer, BigInteger[]> rsa = new HashMap<>();
    private byte[] pinLengths;
    private volatile boolean entering;
    private byte[] macState;

    private final SimCards.MifareClassic card = new SimCards.MifareClassic();
    private int leds, blinking;

    /** overseas: the overseas model, else the SP pad. */
    public SerialPinpad(boolean overseas) {
        this.overseas = overseas;
        this.version = overseas ? "V04.01.00" : "V3.2.20";
    }

    // ---- the cardholder's side ----

    /** The cardholder types these digits and presses enter ("" presses enter alone). */
    public void type(String digits) {
        keypad.offer(digits);
    }

    /** The cardholder presses the cancel key. */
    public void pressCancel() {
        keypad.offer(CANCEL_KEY);
    }

    /** What the screen shows now, line by line. */
    public synchronized List<String> screen() {
        return new ArrayList<>(screen);
    }

    /** The LEDs lit and blinking (bit masks as the SP pad takes them). */
    public int[] leds() {
        return new int[]{leds, blinking};
    }

    // ---- the serial line ----

    @Override
    public void write(byte[] data) {
        synchronized (fromHost) {
            fromHost.write(data, 0, data.length);
            byte[] buf = fromHost.toByteArray();
            int pos = 0;
            while (pos < buf.length) {
                if (buf[pos] != STX) {
                    pos++;
                    continue;
                }
                if (buf.length - pos < 3) {
                    break;
                }
                int len = ((buf[pos + 1] & 0xFF) << 8) | (buf[pos + 2] & 0xFF);
                if (buf.length - pos < len + 5) {
                    break;
                }
                byte[] payload = Arrays.copyOfRange(buf, pos + 3, pos + 3 + len);
                boolean good = buf[pos + len + 3] == xor(payload) && buf[pos + len + 4] == ETX && len >= 2;
                pos += len + 5;
                if (!good) {
                    send(new byte[]{NAK});
                    continue;
                }
                byte[] answer;
                try {
                    answer = overseas ? overseas(payload) : sp(payload);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    send(new byte[]{NAK});
                } else if (answer != ACKNOWLEDGED) {
                    send(new byte[]{ACK});
                    if (answer.length > 0) {
                        send(frame(answer));
                    }
                }
            }
            fromHost.reset();
            fromHost.write(buf, pos, buf.length - pos);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int len, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (toHost) {
            while (toHost.size() == 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return 0;
                }
                try {
                    toHost.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
            byte[] all = toHost.toByteArray();
            int n = Math.min(len, all.length);
            System.arraycopy(all, 0, buffer, offset, n);
            toHost.reset();
            toHost.write(all, n, all.length - n);
            return n;
        }
    }

    @Override
    public void clearInput() {
        synchronized (toHost) {
            toHost.reset();
        }
    }

    private void send(byte[] bytes) {
        synchronized (toHost) {
            toHost.write(bytes, 0, bytes.length);
            toHost.notifyAll();
        }
    }

    private static byte[] frame(byte[] payload) {
        byte[] f = new byte[payload.length + 5];
        f[0] = STX;
        f[1] = (byte) (payload.length >> 8);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[payload.length + 3] = xor(payload);
        f[payload.length + 4] = ETX;
        return f;
    }

    private static byte xor(byte[] b) {
        byte x = 0;
        for (byte v : b) {
            x ^= v;
        }
        return x;
    }

    // ---- the SP pad ----

    private byte[] sp(byte[] p) {
        int cmd = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
        byte[] ok = {0, 0}, failed = {0, 1};
        switch (cmd) {
            case 0x1D08:
                return concat(ok, version.getBytes(Charset.forName("US-ASCII")));
            case 0x3114:
                leds = p[2] & 0xFF;
                return ok;
            case 0x3116:
                blinking = p[2] & 0xFF;
                return ok;
            case 0x3521: {
                if ((p[2] & 0x05) == 0) {
                    return failed;
                }
                byte[] uid = SimCards.PICC_UID;
                return concat(concat(new byte[]{0, 0, 0x04, 2, 0x04, 0x00, (byte) uid.length}, uid), new byte[]{1, 0x08});
            }
            case 0x3326: {
                byte[] uid = Arrays.copyOfRange(p, 3, 7);
                boolean keyB = p[2] == 0x01 || p[2] == 0x61;
                return Arrays.equals(uid, SimCards.PICC_UID) && card.auth(p[7] & 0xFF, keyB, Arrays.copyOfRange(p, 8, 14)) ? ok : failed;
            }
            case 0x3327: {
                byte[] block = card.read(p[2] & 0xFF);
                return block == null ? failed : concat(ok, block);
            }
            case 0x3328:
                return card.write(p[2] & 0xFF, Arrays.copyOfRange(p, 3, p.length)) ? ok : failed;
            case 0x3329:
            case 0x332A: {
                int block = p[2] & 0xFF;
                Integer value = card.value(block);
                if (value == null || p.length < 7) {
                    return failed;
                }
                int amount = (p[3] & 0xFF) | (p[4] & 0xFF) << 8 | (p[5] & 0xFF) << 16 | (p[6] & 0xFF) << 24;
                int address = card.read(block)[12];
                return card.setValue(block, cmd == 0x3329 ? value + amount : value - amount, address) ? ok : failed;
            }
            default:
                return null;
        }
    }

    // ---- the overseas pad ----

    private static byte[] answer(byte[] p, String status, byte[] data) {
        byte[] head = {p[0], (byte) (p[1] + 1), FS, (byte) status.charAt(0), (byte) status.charAt(1)};
        return data == null ? head : concat(head, data);
    }

    private byte[] overseas(byte[] p) {
        int cmd = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
        byte[] d = Arrays.copyOfRange(p, 2, p.length);
        switch (cmd) {
            case 0x1D08:
                return answer(p, "00", version.getBytes(Charset.forName("US-ASCII")));
            case 0x3530:
                return answer(p, loadKey(d), null);
            case 0x3763:
                return answer(p, loadIpek(d), null);
            case 0x3767: {
                byte[][] k = dukpt.get(d[0] & 0xFF);
                if (k == null) {
                    return answer(p, "43", null);
                }
                increaseKsn(k[1]);
                return answer(p, "00", null);
            }
            case 0x3334: {
                byte[][] k = dukpt.get(d[0] & 0xFF);
                return k == null ? answer(p, "43", null) : answer(p, "00", k[1].clone());
            }
            case 0x3765: {
                byte[][] k = dukpt.get(d[0] & 0xFF);
                if (k == null) {
                    return answer(p, "43", null);
                }
                // DUKPT data is enciphered in ECB: the vector that the SDK sends (modes 1 and 3) is not used
                return crypt(p, DES, variant(transactionKey(k), 0x0000000000FF0000L), d[2] == 1 || d[2] == 3 ? d[2] + 1 : d[2], Arrays.copyOfRange(d, 3, d.length));
            }
            case 0x376D: {
                byte[] key = keys.get(SM4 + ":" + TRACK + ":" + (d[0] & 0xFF));
                if (key == null) {
                    return answer(p, "43", null);
                }
                return crypt(p, SM4, key, d[1], Arrays.copyOfRange(d, 2, d.length));
            }
            case 0x3843:
                return mac(p, d);
            case 0x3769: {
                int modLen = ((d[3] & 0xFF) << 8) | (d[4] & 0xFF);
                int expAt = 5 + modLen;
                int expLen = ((d[expAt] & 0xFF) << 8) | (d[expAt + 1] & 0xFF);
                rsa.put(d[0] & 0xFF, new BigInteger[]{new BigInteger(1, Arrays.copyOfRange(d, 5, expAt)),
                        new BigInteger(1, Arrays.copyOfRange(d, expAt + 2, expAt + 2 + expLen))});
                return new byte[0];
            }
            case 0x376B: {
                BigInteger[] k = rsa.get(d[0] & 0xFF);
                if (k == null) {
                    return answer(p, "43", null);
                }
                int len = ((d[1] & 0xFF) << 8) | (d[2] & 0xFF);
                int size = (k[0].bitLength() + 7) / 8;
                byte[] out = fit(new BigInteger(1, Arrays.copyOfRange(d, 3, 3 + len)).modPow(k[1], k[0]).toByteArray(), size);
                return answer(p, "00", concat(new byte[]{(byte) (size >> 8), (byte) size}, out));
            }
            case 0x4248:
                pinLengths = Arrays.copyOfRange(d, 1, 1 + (d[0] & 0xFF));
                return answer(p, "00", null);
            case 0x3332:
                send(new byte[]{ACK});
                startPinEntry(p, d);
                return ACKNOWLEDGED;
            case 0x3338:
            case 0x4246:
                // acknowledged on receipt, ahead of the PIN entry's answer that it ends
                send(new byte[]{ACK});
                if (entering) {
                    keypad.offer(CANCEL_COMMAND);
                }
                return ACKNOWLEDGED;
            case 0x424A: {
                String name = (d[1] == DUKPT ? "" : (d[2] & 0xFF) + ":") + d[1] + ":" + (d[0] & 0xFF);
                boolean gone = d[1] == DUKPT ? dukpt.remove(d[0] & 0xFF) != null : keys.remove(name) != null;
                return answer(p, gone ? "00" : "43", null);
            }
            case 0x3630:
                keys.clear();
                dukpt.clear();
                rsa.clear();
                return answer(p, "00", null);
            case 0x3838:
                show();
                return answer(p, "00", null);
            case 0x3343:
                show(split(d, 0));
                return new byte[0];
            case 0x3834:
                show(split(d, 5));
                return new byte[0];
            case 0x3336:
                show("[" + (d[0] & 0xFF) + " wide dots]", "[" + (d[1] & 0xFF) + " wide dots]");
                return new byte[0];
            default:
                return null;
        }
    }

    /** kek/master index, algorithm, kind, index, length(2), key, check value(3)?. */
    private String loadKey(byte[] d) {
        int alg = d[1], kind = d[2], index = d[3] & 0xFF;
        int len = ((d[4] & 0xFF) << 8) | (d[5] & 0xFF);
        if (alg != DES && alg != SM4 || kind < PIN || kind > MASTER) {
            return "42";
        }
        if (d.length < 6 + len || (alg == SM4 ? len != 16 : len % 8 != 0 || len > 24)) {
            return "45";
        }
        byte[] key = Arrays.copyOfRange(d, 6, 6 + len);
        if (kind != MASTER || d[0] != 0) {
            byte[] kek = keys.get(alg + ":" + MASTER + ":" + (d[0] & 0xFF));
            if (kek == null) {
                return "43";
            }
            key = crypt(alg, kek, false, key, null);
        }
        if (d.length >= 9 + len) {
            byte[] check = crypt(alg, key, true, new byte[alg == SM4 ? 16 : 8], null);
            if (!Arrays.equals(Arrays.copyOf(check, 3), Arrays.copyOfRange(d, 6 + len, 9 + len))) {
                return "02";
            }
        }
        keys.put(alg + ":" + kind + ":" + index, key);
        return "00";
    }

    /** kek index (0: plain), index, 1, length(2), IPEK, KSN(10). */
    private String loadIpek(byte[] d) {
        int len = ((d[3] & 0xFF) << 8) | (d[4] & 0xFF);
        if (len != 16 || d.length < 5 + len + 10) {
            return "45";
        }
        byte[] ipek = Arrays.copyOfRange(d, 5, 5 + len);
        if (d[0] != 0) {
            byte[] kek = keys.get(DES + ":" + MASTER + ":" + (d[0] & 0xFF));
            if (kek == null) {
                return "43";
            }
            ipek = crypt(DES, kek, false, ipek, null);
        }
        dukpt.put(d[1] & 0xFF, new byte[][]{ipek, Arrays.copyOfRange(d, 5 + len, 5 + len + 10)});
        return "00";
    }

    /** mode 1/2 encrypts (CBC with the vector after the data / ECB), 3/4 decrypts; length(2), data, vector?. */
    private byte[] crypt(byte[] p, int alg, byte[] key, int mode, byte[] d) {
        int len = ((d[0] & 0xFF) << 8) | (d[1] & 0xFF);
        int block = alg == SM4 ? 16 : 8;
        if (mode < 1 || mode > 4 || len % block != 0 || d.length < 2 + len) {
            return answer(p, "45", null);
        }
        byte[] iv = mode == 1 || mode == 3 ? Arrays.copyOfRange(d, 2 + len, 2 + len + block) : null;
        if (iv != null && iv.length != block) {
            return answer(p, "45", null);
        }
        byte[] out = crypt(alg, key, mode <= 2, Arrays.copyOfRange(d, 2, 2 + len), iv);
        return answer(p, "00", concat(new byte[]{(byte) (len >> 8), (byte) len}, out));
    }

    /** working key index, 0/2 MKSK or 1 DUKPT, algorithm, chunk flag (0 first, 1 more, 2 last, 3 whole), length(2), data, 0, 0. */
    private byte[] mac(byte[] p, byte[] d) {
        int flag = d[3];
        byte[] head = {p[0], (byte) (p[1] + 1), FS, (byte) flag};
        byte[] key = d[1] == 1 ? dukptMacKey(d[0] & 0xFF) : keys.get(DES + ":" + MAC + ":" + (d[0] & 0xFF));
        if (key == null) {
            return concat(head, "43".getBytes(Charset.forName("US-ASCII")));
        }
        int alg = d[2];
        int len = ((d[4] & 0xFF) << 8) | (d[5] & 0xFF);
        if (alg != 0 && alg != 1) {
            return concat(head, "42".getBytes(Charset.forName("US-ASCII")));
        }
        if (len % 8 != 0 || d.length < 6 + len) {
            return concat(head, "45".getBytes(Charset.forName("US-ASCII")));
        }
        if (flag == 0 || flag == 3) {
            macState = new byte[8];
        }
        byte[] k1 = Arrays.copyOf(key, 8);
        for (int i = 6; i < 6 + len; i += 8) {
            byte[] x = Arrays.copyOfRange(d, i, i + 8);
            for (int j = 0; j < 8; j++) {
                x[j] ^= macState[j];
            }
            macState = alg == 0 ? crypt(DES, key, true, x, null) : crypt(DES, k1, true, x, null);
        }
        byte[] ok = concat(head, "00".getBytes(Charset.forName("US-ASCII")));
        if (flag == 0 || flag == 1) {
            return ok;
        }
        byte[] mac = macState;
        if (alg == 1 && key.length >= 16) {
            mac = crypt(DES, k1, true, crypt(DES, Arrays.copyOfRange(key, 8, 16), false, mac, null), null);
        }
        return concat(ok, mac);
    }

    private byte[] dukptMacKey(int index) {
        byte[][] k = dukpt.get(index);
        return k == null ? null : variant(transactionKey(k), 0x000000000000FF00L);
    }

    /** The PIN entry: it answers when the cardholder has typed (or cancelled, or the time ran out). */
    private void startPinEntry(final byte[] p, byte[] d) {
        final int index = d[0] & 0xFF, kind = d[1];
        int fs = 3;
        while (fs < d.length && d[fs] != FS) {
            fs++;
        }
        final String pan = new String(d, 3, fs - 3, Charset.forName("US-ASCII"));
        final int maxLen = d[fs + 3] & 0xFF;
        final int timeout = d[fs + 5] & 0xFF;
        final byte[] lengths = pinLengths;
        pinLengths = null;
        entering = true;
        show(split(d, fs + 7));
        Thread entry = new Thread(() -> {
            byte[] answer;
            try {
                String typed = keypad.poll(timeout == 0 ? 60 : timeout, TimeUnit.SECONDS);
                answer = pinAnswer(p, typed, index, kind, pan, maxLen, lengths);
            } catch (InterruptedException e) {
                answer = answer(p, "02", null);
            }
            entering = false;
            show();
            send(frame(answer));
        }, "pinpad keypad");
        entry.setDaemon(true);
        entry.start();
    }

    private byte[] pinAnswer(byte[] p, String typed, int index, int kind, String pan, int maxLen, byte[] lengths) {
        if (typed == null) {
            return answer(p, "01", null);
        }
        if (CANCEL_COMMAND.equals(typed)) {
            return answer(p, "04", null);
        }
        if (CANCEL_KEY.equals(typed)) {
            return answer(p, "00", new byte[]{0x36, 0});
        }
        if (typed.isEmpty()) {
            return answer(p, "00", new byte[]{'0', 0});
        }
        boolean allowed = lengths == null ? typed.length() >= 4 && typed.length() <= maxLen : false;
        for (int i = 0; lengths != null && i < lengths.length; i++) {
            allowed |= lengths[i] == typed.length();
        }
        if (!allowed || !typed.matches("[0-9]+")) {
            return answer(p, "02", null);
        }
        byte[] key;
        byte[] ksn = null;
        if (kind == 0) {
            key = keys.get(DES + ":" + PIN + ":" + index);
        } else if (kind == 1) {
            byte[][] k = dukpt.get(index);
            key = k == null ? null : variant(transactionKey(k), 0x00000000000000FFL);
            ksn = k == null ? null : k[1].clone();
        } else {
            return answer(p, "42", null);
        }
        if (key == null) {
            return answer(p, "43", null);
        }
        byte[] block = crypt(DES, key, true, pinBlock(typed, pan), null);
        byte[] data = concat(new byte[]{'0', (byte) typed.length()}, block);
        return answer(p, "00", ksn == null ? data : concat(data, ksn));
    }

    /** ISO 9564 format 0: the PIN field XOR the 12 rightmost PAN digits before the check digit. */
    static byte[] pinBlock(String pin, String pan) {
        StringBuilder field = new StringBuilder("0").append(Integer.toHexString(pin.length())).append(pin);
        while (field.length() < 16) {
            field.append('F');
        }
        String digits = pan.length() > 1 ? pan.substring(0, pan.length() - 1) : "";
        digits = "000000000000" + digits;
        String panField = "0000" + digits.substring(digits.length() - 12);
        byte[] a = SimCards.hex(field.toString()), b = SimCards.hex(panField);
        for (int i = 0; i < 8; i++) {
            a[i] ^= b[i];
        }
        return a;
    }

    // ---- DUKPT (ANSI X9.24-1, TDES) ----

    /** The current transaction key: the IPEK taken through the counter's set bits, high to low. */
    static byte[] transactionKey(byte[][] k) {
        return Crypto.dukptKey(k[0], k[1]);
    }

    /** The counter's next value with at most ten bits set. */
    static void increaseKsn(byte[] ksn) {
        int counter = ((ksn[7] & 0x1F) << 16) | ((ksn[8] & 0xFF) << 8) | (ksn[9] & 0xFF);
        counter++;
        while (Integer.bitCount(counter) > 10) {
            counter += Integer.lowestOneBit(counter);
        }
        ksn[7] = (byte) ((ksn[7] & 0xE0) | ((counter >> 16) & 0x1F));
        ksn[8] = (byte) (counter >> 8);
        ksn[9] = (byte) counter;
    }

    private static byte[] variant(byte[] key, long mask) {
        byte[] out = key.clone();
        for (int i = 0; i < 8; i++) {
            byte m = (byte) (mask >>> (56 - 8 * i));
            out[i] ^= m;
            out[8 + i] ^= m;
        }
        return out;
    }

    // ---- ciphers ----

    /** DES (8-byte key), TDES (16 or 24) or SM4 over whole blocks, ECB or CBC with iv. */
    static byte[] crypt(int alg, byte[] key, boolean encrypt, byte[] data, byte[] iv) {
        int n = alg == SM4 ? 16 : 8;
        byte[] out = new byte[data.length];
        byte[] chain = iv == null ? null : iv.clone();
        for (int i = 0; i < data.length; i += n) {
            byte[] in = Arrays.copyOfRange(data, i, i + n);
            byte[] r;
            if (encrypt) {
                if (chain != null) {
                    for (int j = 0; j < n; j++) {
                        in[j] ^= chain[j];
                    }
                }
                r = block(alg, key, true, in);
                if (chain != null) {
                    chain = r;
                }
            } else {
                r = block(alg, key, false, in);
                if (chain != null) {
                    for (int j = 0; j < n; j++) {
                        r[j] ^= chain[j];
                    }
                    chain = Arrays.copyOfRange(data, i, i + n);
                }
            }
            System.arraycopy(r, 0, out, i, n);
        }
        return out;
    }

    private static byte[] block(int alg, byte[] key, boolean encrypt, byte[] in) {
        if (alg == SM4) {
            SM4Engine sm4 = new SM4Engine();
            sm4.init(encrypt, new KeyParameter(key));
            byte[] out = new byte[16];
            sm4.processBlock(in, 0, out, 0);
            return out;
        }
        try {
            byte[] k = key.length == 8 ? concat(concat(key, key), key) : key.length == 16 ? concat(key, Arrays.copyOf(key, 8)) : key;
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- screen and bytes ----

    private synchronized void show(String... lines) {
        screen.clear();
        screen.addAll(Arrays.asList(lines));
    }

    /** The text after from, split at the separator bytes. */
    private static String[] split(byte[] d, int from) {
        List<String> lines = new ArrayList<>();
        int start = from;
        for (int i = from; i <= d.length; i++) {
            if (i == d.length || d[i] == FS) {
                if (i > start || i < d.length) {
                    lines.add(new String(d, start, i - start, Charset.forName("GBK")));
                }
                start = i + 1;
            }
        }
        return lines.toArray(new String[0]);
    }

    private static byte[] fit(byte[] b, int size) {
        if (b.length == size) {
            return b;
        }
        byte[] out = new byte[size];
        int n = Math.min(b.length, size);
        System.arraycopy(b, b.length - n, out, size - n, n);
        return out;
    }
}
