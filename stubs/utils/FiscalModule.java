/*
 * Stand-in for the USB fiscal module (vendor 0x096E, product 0x0691): a CCID reader holding a
 * secure element and an SD card. It answers CCID bulk frames (power on/off, parameters, XfrBlock
 * APDUs for the element, Escape commands for the SD card) only while the module is powered. The
 * element does the real work: AES challenge-response with its internal, seller and manager keys,
 * key loading checked by KCV, Z records and a control file, chained replies (61xx), ENVELOPE
 * chaining for long commands, and a card-manager session (INITIALIZE UPDATE / EXTERNAL
 * AUTHENTICATE with triple-DES session keys) for formatting.
 */
package utils;

import com.bellevan.library.smartpos.util.BytesUtils;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import simpos.Crypto;

public class FiscalModule {
    public static final int VENDOR_ID = 0x096E;
    public static final int PRODUCT_ID = 0x0691;
    private static final byte[] ATR = {0x3B, 0x11, (byte) 0x95, (byte) 0x80};
    private static final byte[] GP_KEY = BytesUtils.hexStringToBytes("404142434445464748494A4B4C4D4E4F");

    private static FiscalModule plugged;

    private final byte[] internalKey;
    private final byte[] deviceId;
    private byte[] sellerKey = new byte[16];
    private byte[] managerKey = new byte[16];
    private byte[] challenge;
    private boolean terminalAuthed;
    private boolean sellerAuthed;
    private boolean managerAuthed;
    private final Map<Integer, byte[]> records = new HashMap<>();
    private byte[] ctrlFile = new byte[2048];
    private ByteArrayOutputStream envelope = new ByteArrayOutputStream();
    private byte[] pending;
    private byte[] gpSeq = {0x00, 0x01};
    private byte[] cardChallenge;
    private byte[] hostChallenge;
    private boolean gpOpen;
    private String sdPassword;
    private boolean sdUnlocked;

    /**
     * @param internalKey the 16-byte AES key the element shares with the terminal's key store
     *                    (group "ftsafe_internal_group", index 1)
     */
    public FiscalModule(byte[] internalKey, String deviceId) {
        this.internalKey = internalKey;
        this.deviceId = deviceId.getBytes();
    }

    /** Plugs a module into the terminal's USB port; null unplugs it. */
    public static synchronized void plug(FiscalModule module) {
        plugged = module;
    }

    public static synchronized FiscalModule plugged() {
        return plugged;
    }

    /** One bulk OUT frame; the reply frame, or null when the module is off or does not answer. */
    public synchronized byte[] transfer(byte[] frame) {
        if (!FtFiscalSerialPort.isPowered() || frame == null || frame.length < 10) {
            return null;
        }
        int type = frame[0] & 0xFF;
        byte seq = frame[6];
        byte[] data = Arrays.copyOfRange(frame, 10, frame.length);
        switch (type) {
            case 0x62:
                reset();
                return reply(0x80, seq, ATR);
            case 0x61:
                return reply(0x82, seq, new byte[]{(byte) 0x95, 0, 0, 0x0A, 0});
            case 0x63:
                reset();
                return reply(0x81, seq, new byte[0]);
            case 0x6F:
                return reply(0x80, seq, apdu(data));
            case 0x6B:
                return reply(0x83, seq, sd(data));
            default:
                return reply(0x81, seq, new byte[0]);
        }
    }

    private static byte[] reply(int type, byte seq, byte[] data) {
        byte[] r = new byte[10 + data.length];
        r[0] = (byte) type;
        r[1] = (byte) data.length;
        r[2] = (byte) (data.length >> 8);
        r[6] = seq;
        System.arraycopy(data, 0, r, 10, data.length);
        return r;
    }

    private void reset() {
        terminalAuthed = false;
        sellerAuthed = false;
        managerAuthed = false;
        gpOpen = false;
        envelope.reset();
        pending = null;
    }

    private static byte[] sw(String sw) {
        return BytesUtils.hexStringToBytes(sw);
    }

    private static byte[] ok(byte[] data) {
        byte[] r = Arrays.copyOf(data, data.length + 2);
        r[data.length] = (byte) 0x90;
        return r;
    }

    private static byte[] aes(byte[] key, byte[] data) {
        return BytesUtils.encrypt(data, key);
    }

    /** The check value the terminal sends with a key: its first block enciphered under itself. */
    private static byte[] kcv(byte[] key) {
        return Arrays.copyOf(aes(key, key), 3);
    }

    private byte[] apdu(byte[] a) {
        if (a.length < 4) {
            return sw("6700");
        }
        int cla = a[0] & 0xFF;
        int ins = a[1] & 0xFF;
        int p1p2 = (a[2] & 0xFF) << 8 | (a[3] & 0xFF);
        byte[] body = new byte[0];
        int le = 0;
        if (a.length == 5) {
            le = a[4] & 0xFF;
        } else if (a.length > 5) {
            int lc = a[4] & 0xFF;
            int at = 5;
            if (lc == 0 && a.length > 7) {
                lc = (a[5] & 0xFF) << 8 | (a[6] & 0xFF);
                at = 7;
            }
            body = Arrays.copyOfRange(a, at, Math.min(a.length, at + lc));
        }
        switch (cla << 8 | ins) {
            case 0x0084:
                challenge = new byte[le == 0 ? 16 : le];
                new SecureRandom().nextBytes(challenge);
                return ok(challenge);
            case 0x8082:
                terminalAuthed = matches(internalKey, body);
                return terminalAuthed ? sw("9000") : sw("6982");
            case 0x80E4:
                if (p1p2 == 0x0000) {
                    sellerAuthed = terminalAuthed && matches(sellerKey, body);
                    return sellerAuthed ? sw("9000") : sw("6982");
                }
                return gpCommand();
            case 0x8086:
                managerAuthed = terminalAuthed && matches(managerKey, body);
                return managerAuthed ? sw("9000") : sw("63C0");
            case 0x8002:
                return terminalAuthed ? ok(Arrays.copyOf(deviceId, 12)) : sw("6985");
            case 0x80E1:
                return initKeys(body);
            case 0x80E2:
            case 0x80E3: {
                if (!(ins == 0xE2 ? sellerAuthed : managerAuthed)) {
                    return sw("6985");
                }
                byte[] key = Arrays.copyOf(body, 16);
                if (body.length < 19 || !Arrays.equals(kcv(key), Arrays.copyOfRange(body, 16, 19))) {
                    return sw("6A80");
                }
                if (ins == 0xE2) {
                    sellerKey = key;
                } else {
                    managerKey = key;
                }
                return sw("9000");
            }
            case 0x80D2:
                if (!sellerAuthed) {
                    return sw("6985");
                }
                if (body.length != 512) {
                    return sw("6700");
                }
                records.put(p1p2, body);
                return sw("9000");
            case 0x80B2: {
                byte[] record = records.get(p1p2);
                if (record == null) {
                    return sw("6A83");
                }
                return chained(record);
            }
            case 0x00C0: {
                if (pending == null) {
                    return sw("6985");
                }
                byte[] rest = pending;
                pending = null;
                return chained(rest);
            }
            case 0x8006:
                return ok(new byte[]{(byte) (records.containsKey(p1p2) ? 1 : 0)});
            case 0x8005:
                return ok(new byte[]{(byte) (records.size() >> 8), (byte) records.size()});
            case 0x8008:
                if (!sellerAuthed) {
                    return sw("6985");
                }
                if (p1p2 + body.length > ctrlFile.length) {
                    return sw("6A84");
                }
                System.arraycopy(body, 0, ctrlFile, p1p2, body.length);
                return sw("9000");
            case 0x8007: {
                int len = body.length >= 2 ? (body[0] & 0xFF) << 8 | (body[1] & 0xFF) : 0;
                if (p1p2 + len > ctrlFile.length) {
                    return sw("6A88");
                }
                return chained(Arrays.copyOfRange(ctrlFile, p1p2, p1p2 + len));
            }
            case 0x00C2:
                return envelope(body);
            case 0x00A4:
                return sw("9000");
            case 0x8050:
                return initializeUpdate(body);
            case 0x8482:
                return externalAuthenticate(body);
            case 0x80E6:
                return gpCommand();
            default:
                return sw("6D00");
        }
    }

    private boolean matches(byte[] key, byte[] response) {
        return challenge != null && Arrays.equals(aes(key, challenge), response);
    }

    private byte[] initKeys(byte[] body) {
        if (!terminalAuthed) {
            return sw("6985");
        }
        if (body.length < 38) {
            return sw("6700");
        }
        byte[] seller = Arrays.copyOf(body, 16);
        byte[] manager = Arrays.copyOfRange(body, 16, 32);
        if (!Arrays.equals(kcv(seller), Arrays.copyOfRange(body, 32, 35))
                || !Arrays.equals(kcv(manager), Arrays.copyOfRange(body, 35, 38))) {
            return sw("6A80");
        }
        sellerKey = seller;
        managerKey = manager;
        return sw("9000");
    }

    /** Up to 256 bytes now; the rest waits for GET RESPONSE, announced by 61 xx (00 for 256). */
    private byte[] chained(byte[] data) {
        if (data.length <= 256) {
            return ok(data);
        }
        pending = Arrays.copyOfRange(data, 256, data.length);
        byte[] r = Arrays.copyOf(data, 258);
        r[256] = 0x61;
        r[257] = (byte) (pending.length >= 256 ? 0 : pending.length);
        return r;
    }

    /** ENVELOPE parts add up to one command APDU, which runs when it is complete. */
    private byte[] envelope(byte[] part) {
        envelope.write(part, 0, part.length);
        byte[] cmd = envelope.toByteArray();
        if (cmd.length < 7) {
            return sw("9000");
        }
        int lc = (cmd[4] & 0xFF) == 0 ? (cmd[5] & 0xFF) << 8 | (cmd[6] & 0xFF) : cmd[4] & 0xFF;
        int header = (cmd[4] & 0xFF) == 0 ? 7 : 5;
        if (cmd.length < header + lc) {
            return sw("9000");
        }
        envelope.reset();
        return apdu(cmd);
    }

    private byte[] initializeUpdate(byte[] host) {
        hostChallenge = host;
        cardChallenge = new byte[6];
        new SecureRandom().nextBytes(cardChallenge);
        gpSeq = new byte[]{gpSeq[0], (byte) (gpSeq[1] + 1)};
        gpOpen = false;
        byte[] r = new byte[28];
        System.arraycopy(deviceId, 0, r, 0, Math.min(10, deviceId.length));
        r[10] = 0x01;
        r[11] = 0x02;
        System.arraycopy(gpSeq, 0, r, 12, 2);
        System.arraycopy(cardChallenge, 0, r, 14, 6);
        return ok(r);
    }

    private byte[] sessionKey(String constant) {
        byte[] d = BytesUtils.hexStringToBytes(constant + BytesUtils.byte2HexStr(gpSeq) + "000000000000000000000000");
        return Crypto.cipher(Crypto.TDES, true, GP_KEY, null, d);
    }

    /** Host cryptogram and C-MAC must match what the session keys give. */
    private byte[] externalAuthenticate(byte[] body) {
        if (cardChallenge == null || body.length != 16) {
            return sw("6985");
        }
        byte[] enc = sessionKey("0182");
        byte[] mac = sessionKey("0101");
        byte[] input = BytesUtils.hexStringToBytes(BytesUtils.byte2HexStr(gpSeq) + BytesUtils.byte2HexStr(cardChallenge)
                + BytesUtils.byte2HexStr(hostChallenge) + "8000000000000000");
        byte[] all = Crypto.cipher(Crypto.TDES, true, enc, null, input);
        byte[] cryptogram = Arrays.copyOfRange(all, all.length - 8, all.length);
        byte[] macData = BytesUtils.hexStringToBytes("8482000010" + BytesUtils.byte2HexStr(cryptogram) + "800000");
        gpOpen = Arrays.equals(cryptogram, Arrays.copyOf(body, 8)) && Arrays.equals(Crypto.retailMac(mac, macData), Arrays.copyOfRange(body, 8, 16));
        return gpOpen ? sw("9000") : sw("6300");
    }

    /** DELETE and INSTALL of the fiscal application: formatting wipes keys, records and file. */
    private byte[] gpCommand() {
        if (!gpOpen) {
            return sw("6982");
        }
        sellerKey = new byte[16];
        managerKey = new byte[16];
        records.clear();
        ctrlFile = new byte[2048];
        return ok(new byte[]{0x00});
    }

    private byte[] sd(byte[] a) {
        if (a.length < 4 || a[0] != (byte) 0xFF) {
            return sw("6E00");
        }
        int cmd = (a[1] & 0xFF) << 8 | (a[2] & 0xFF);
        String pwd = a.length > 5 ? new String(Arrays.copyOfRange(a, 5, 5 + (a[4] & 0xFF))) : "";
        switch (cmd) {
            case 0x0200:
                return ok(deviceId);
            case 0x0202:
                return ok(new byte[]{0x12, 0x34, 0x56, 0x78});
            case 0x0300:
            case 0x0506:
                return sw("9000");
            case 0x0500:
                return ok(new byte[]{(byte) (sdPassword == null ? 0 : sdUnlocked ? 2 : 1)});
            case 0x0501:
                if (sdPassword != null) {
                    return sw("6985");
                }
                sdPassword = pwd;
                sdUnlocked = true;
                return sw("9000");
            case 0x0504:
                if ((a[3] & 0xFF) == 0xFE) {
                    sdPassword = null;
                    sdUnlocked = false;
                    return sw("9000");
                }
                // a cancel names the password like an unlock does
            case 0x0502:
                if (sdPassword == null || !sdPassword.equals(pwd)) {
                    return sw("63C0");
                }
                if (cmd == 0x0502) {
                    sdUnlocked = true;
                } else {
                    sdPassword = null;
                }
                return sw("9000");
            case 0x0503:
                if (sdPassword == null || !pwd.startsWith(sdPassword)) {
                    return sw("63C0");
                }
                sdPassword = pwd.substring(sdPassword.length());
                return sw("9000");
            default:
                return sw("6D00");
        }
    }
}
