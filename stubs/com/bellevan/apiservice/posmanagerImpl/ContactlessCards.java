/*
 * Stand-ins for the memory cards a contactless reader meets: Mifare Classic 1K, Mifare
 * Ultralight EV1/C, Mifare Plus, DESFire, ISO 15693 and Topaz (NFC type 1) tags and FeliCa. Each
 * keeps its memory and keys and answers the reader's operations the way the card does, with the
 * card's own rules (authentication per sector or application, value blocks, counters, commit).
 */
package com.bellevan.apiservice.posmanagerImpl;

import com.bellevan.library.smartpos.errcode.ErrCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContactlessCards {
    private ContactlessCards() {
    }

    /** What polling sees of a card: ATQA, SAK and UID. */
    public abstract static class Tag {
        final byte[] uid;

        Tag(byte[] uid) {
            this.uid = uid;
        }

        byte[] atqa() {
            return new byte[]{0x00, 0x04};
        }

        byte sak() {
            return 0x08;
        }

        public byte[] getUid() {
            return uid.clone();
        }
    }

    /** Mifare Classic 1K: 16 sectors of 4 blocks, keys A and B in each sector trailer. */
    public static class MifareClassic extends Tag {
        final byte[][] blocks = new byte[64][16];
        private int authSector = -1;
        private int[] transfer;

        /** A fresh card with every key A and B set to key (6 bytes). */
        public MifareClassic(byte[] uid, byte[] key) {
            super(uid);
            for (int s = 0; s < 16; s++) {
                byte[] trailer = blocks[s * 4 + 3];
                System.arraycopy(key, 0, trailer, 0, 6);
                System.arraycopy(new byte[]{(byte) 0xFF, 0x07, (byte) 0x80, 0x69}, 0, trailer, 6, 4);
                System.arraycopy(key, 0, trailer, 10, 6);
            }
            System.arraycopy(uid, 0, blocks[0], 0, uid.length);
        }

        /** Operations 0 auth, 1 read, 2 write, 4 increment, 5 decrement, 6 restore, 7 transfer. */
        int op(int op, byte[] in, byte[] out, int[] outLen) {
            int block = in[op == 0 ? 7 : 0] & 0xFF;
            if (block >= 64) {
                return ErrCode.ERR_MIFARE_CARD;
            }
            if (op == 0) {
                byte[] trailer = blocks[(block / 4) * 4 + 3];
                int offset = in[0] == 0x60 ? 0 : 10;
                boolean match = Arrays.equals(Arrays.copyOfRange(in, 1, 7), Arrays.copyOfRange(trailer, offset, offset + 6));
                authSector = match ? block / 4 : -1;
                return match ? 0 : ErrCode.ERR_MIFARE_AUTH;
            }
            if (authSector != block / 4) {
                return ErrCode.ERR_MIFARE_AUTH;
            }
            switch (op) {
                case 1:
                    System.arraycopy(blocks[block], 0, out, 0, 16);
                    outLen[0] = 16;
                    return 0;
                case 2:
                    if (block == 0) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    System.arraycopy(in, 1, blocks[block], 0, 16);
                    return 0;
                case 4:
                case 5:
                case 6:
                    Integer value = value(blocks[block]);
                    if (value == null) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    int delta = op == 6 ? 0 : ByteBuffer.wrap(in, 1, 4).getInt();
                    transfer = new int[]{op == 5 ? value - delta : value + delta};
                    return 0;
                case 7:
                    if (transfer == null) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    blocks[block] = valueBlock(transfer[0], block);
                    transfer = null;
                    return 0;
                default:
                    return ErrCode.ERR_MIFARE_CARD;
            }
        }

        /** The value of a value block (value, inverted value, value, address bytes), or null. */
        static Integer value(byte[] b) {
            ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            int v = bb.getInt(0);
            return bb.getInt(4) == ~v && bb.getInt(8) == v ? v : null;
        }

        public static byte[] valueBlock(int value, int address) {
            ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            bb.putInt(value).putInt(~value).putInt(value);
            bb.put((byte) address).put((byte) ~address).put((byte) address).put((byte) ~address);
            return bb.array();
        }
    }

    /** Mifare Ultralight EV1 (and the C's 3DES authentication): 4-byte pages and 3 counters. */
    public static class Ultralight extends Tag {
        final byte[][] pages = new byte[41][4];
        private final int[] counters = new int[3];
        private final byte[] password;
        private final byte[] ulcKey;

        public Ultralight(byte[] uid, byte[] password, byte[] ulcKey) {
            super(uid);
            this.password = password;
            this.ulcKey = ulcKey;
            System.arraycopy(uid, 0, pages[0], 0, 3);
            System.arraycopy(uid, 3, pages[1], 0, 4);
        }

        @Override
        byte sak() {
            return 0x00;
        }

        /**
         * 8 GET_VERSION, 9 FAST_READ, 10 WRITE, 11 READ_CNT, 12 INCR_CNT, 13 PWD_AUTH, 14 READ_SIG,
         * 15 CHECK_TEARING_EVENT, 16 VCSL, 17 Ultralight C authenticate.
         */
        int op(int op, byte[] in, int inLen, byte[] out, int[] outLen) {
            byte[] r;
            switch (op) {
                case 8:
                    r = new byte[]{0x00, 0x04, 0x03, 0x01, 0x01, 0x00, 0x0E, 0x03};
                    break;
                case 9: {
                    int start = in[0] & 0xFF;
                    int end = in[1] & 0xFF;
                    if (end < start || end >= pages.length) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    r = new byte[(end - start + 1) * 4];
                    for (int p = start; p <= end; p++) {
                        System.arraycopy(pages[p], 0, r, (p - start) * 4, 4);
                    }
                    break;
                }
                case 10: {
                    int page = in[0] & 0xFF;
                    if (page < 4 || page >= pages.length || inLen < 5) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    System.arraycopy(in, 1, pages[page], 0, 4);
                    r = new byte[0];
                    break;
                }
                case 11:
                    r = new byte[]{(byte) counters[in[0]], (byte) (counters[in[0]] >> 8), (byte) (counters[in[0]] >> 16)};
                    break;
                case 12: {
                    int inc = (in[1] & 0xFF) | (in[2] & 0xFF) << 8 | (in[3] & 0xFF) << 16;
                    if (counters[in[0]] + inc > 0xFFFFFF) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    counters[in[0]] += inc;
                    r = new byte[0];
                    break;
                }
                case 13:
                    if (!Arrays.equals(Arrays.copyOf(in, inLen), password)) {
                        return ErrCode.ERR_MIFARE_AUTH;
                    }
                    r = new byte[]{(byte) 0x80, (byte) 0x80};
                    break;
                case 14:
                    r = Arrays.copyOf(uid, 32);
                    break;
                case 15:
                    r = new byte[]{(byte) 0xBD};
                    break;
                case 16:
                    r = new byte[]{0x01};
                    break;
                case 17:
                    if (ulcKey == null || !Arrays.equals(Arrays.copyOf(in, inLen), ulcKey)) {
                        return ErrCode.ERR_MIFARE_AUTH;
                    }
                    r = new byte[0];
                    break;
                default:
                    return ErrCode.ERR_MIFARE_CARD;
            }
            System.arraycopy(r, 0, out, 0, r.length);
            outLen[0] = r.length;
            return 0;
        }
    }

    /** Mifare Plus in security level 3: AES keys by key id, 256 blocks, value blocks. */
    public static class MifarePlus extends Tag {
        final byte[][] blocks = new byte[256][16];
        private final Map<Integer, byte[]> keys = new LinkedHashMap<>();
        private int authKey = -1;

        public MifarePlus(byte[] uid, int keyId, byte[] aesKey) {
            super(uid);
            keys.put(keyId, aesKey);
        }

        @Override
        byte sak() {
            return 0x20;
        }

        /** 0 authenticate, 1 read, 2 write, 3 read value, 9 increment, 10 decrement, 11 version. */
        int op(int op, byte[] in, int inLen, byte[] out, int[] outLen) {
            if (op == 11) {
                out[0] = 0x03;
                outLen[0] = 1;
                return 0;
            }
            int block = in[1] & 0xFF;
            if (op == 0) {
                byte[] key = keys.get(in[2] & 0xFF);
                boolean match = key != null && Arrays.equals(key, Arrays.copyOfRange(in, 3, inLen));
                authKey = match ? in[2] & 0xFF : -1;
                return match ? 0 : ErrCode.ERR_MIFARE_AUTH;
            }
            if (authKey < 0) {
                return ErrCode.ERR_MIFARE_AUTH;
            }
            switch (op) {
                case 1: {
                    int n = Math.max(1, (in[3] & 0xFF) / 16);
                    for (int i = 0; i < n; i++) {
                        System.arraycopy(blocks[(block + i) & 0xFF], 0, out, i * 16, 16);
                    }
                    outLen[0] = n * 16;
                    return 0;
                }
                case 2:
                    System.arraycopy(in, 3, blocks[block], 0, Math.min(16, inLen - 3));
                    return 0;
                case 3: {
                    Integer v = MifareClassic.value(blocks[block]);
                    if (v == null) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    ByteBuffer.wrap(out).putInt(v);
                    outLen[0] = 4;
                    return 0;
                }
                case 9:
                case 10: {
                    Integer v = MifareClassic.value(blocks[block]);
                    if (v == null) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    int delta = ByteBuffer.wrap(in, 2, 4).getInt();
                    blocks[block] = MifareClassic.valueBlock(op == 9 ? v + delta : v - delta, block);
                    return 0;
                }
                default:
                    return ErrCode.ERR_MIFARE_CARD;
            }
        }
    }

    /** DESFire EV1: applications of files, one key each, value files with commit and abort. */
    public static class Desfire extends Tag {
        static final class App {
            final byte[] key;
            final Map<Integer, byte[]> files = new LinkedHashMap<>();
            final Map<Integer, int[]> values = new LinkedHashMap<>();

            App(byte[] key) {
                this.key = key;
            }
        }

        private final Map<String, App> apps = new LinkedHashMap<>();
        private App selected;
        private boolean authenticated;
        private final Map<Integer, Integer> pending = new LinkedHashMap<>();

        public Desfire(byte[] uid) {
            super(uid);
        }

        @Override
        byte[] atqa() {
            return new byte[]{0x03, 0x44};
        }

        @Override
        byte sak() {
            return 0x20;
        }

        /** Adds an application with a key, a data file 1 of size bytes and a value file 2. */
        public Desfire addApplication(byte[] aid, byte[] key, int size, int value) {
            App app = new App(key);
            app.files.put(1, new byte[size]);
            app.values.put(2, new int[]{value});
            apps.put(Tlv.hex(aid), app);
            return this;
        }

        int authenticate(byte[] key, int keyLen) {
            authenticated = selected != null && key != null && Arrays.equals(selected.key, Arrays.copyOf(key, keyLen));
            return authenticated ? 0 : ErrCode.ERR_DESFIRE_AUTH;
        }

        private static int le3(byte[] b, int off) {
            return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16;
        }

        /** One native command; the answer starts with the status byte (0x00 OK). */
        byte[] transmit(byte[] cmd) {
            int code = cmd[0] & 0xFF;
            if (code == 0x5A) {
                selected = apps.get(Tlv.hex(Arrays.copyOfRange(cmd, 1, 4)));
                authenticated = false;
                pending.clear();
                return new byte[]{selected == null ? (byte) 0xA0 : 0x00};
            }
            if (code == 0x60) {
                return Tlv.cat(new byte[]{0x00, 0x04, 0x01, 0x01, 0x01, 0x00, 0x18, 0x05}, uid);
            }
            if (code == 0x6A) {
                byte[] r = {0x00};
                for (String aid : apps.keySet()) {
                    r = Tlv.cat(r, Tlv.bytes(aid));
                }
                return r;
            }
            if (selected == null) {
                return new byte[]{(byte) 0xA0};
            }
            switch (code) {
                case 0x6F: {
                    byte[] r = {0x00};
                    for (int f : selected.files.keySet()) {
                        r = Tlv.cat(r, new byte[]{(byte) f});
                    }
                    for (int f : selected.values.keySet()) {
                        r = Tlv.cat(r, new byte[]{(byte) f});
                    }
                    return r;
                }
                case 0x64:
                    return new byte[]{0x00, 0x00};
                case 0x45:
                    return new byte[]{0x00, 0x0F, 0x01};
                case 0xF5:
                    return new byte[]{(byte) (selected.files.containsKey(cmd[1] & 0xFF) || selected.values.containsKey(cmd[1] & 0xFF) ? 0x00 : 0xF0)};
                case 0xBD:
                case 0xBB: {
                    byte[] file = selected.files.get(cmd[1] & 0xFF);
                    if (file == null) {
                        return new byte[]{(byte) 0xF0};
                    }
                    int off = le3(cmd, 2);
                    int len = le3(cmd, 5);
                    if (len == 0) {
                        len = file.length - off;
                    }
                    if (off + len > file.length) {
                        return new byte[]{(byte) 0xBE};
                    }
                    return Tlv.cat(new byte[]{0x00}, Arrays.copyOfRange(file, off, off + len));
                }
                case 0x3D:
                case 0x3B: {
                    byte[] file = selected.files.get(cmd[1] & 0xFF);
                    if (file == null) {
                        return new byte[]{(byte) 0xF0};
                    }
                    if (!authenticated) {
                        return new byte[]{(byte) 0xAE};
                    }
                    int off = le3(cmd, 2);
                    int len = le3(cmd, 5);
                    if (off + len > file.length || 8 + len > cmd.length) {
                        return new byte[]{(byte) 0xBE};
                    }
                    System.arraycopy(cmd, 8, file, off, len);
                    return new byte[]{0x00};
                }
                case 0x6C: {
                    int[] v = selected.values.get(cmd[1] & 0xFF);
                    return v == null ? new byte[]{(byte) 0xF0}
                            : Tlv.cat(new byte[]{0x00}, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v[0]).array());
                }
                case 0x0C:
                case 0xDC:
                case 0x1C: {
                    int fileNo = cmd[1] & 0xFF;
                    int[] v = selected.values.get(fileNo);
                    if (v == null) {
                        return new byte[]{(byte) 0xF0};
                    }
                    if (!authenticated) {
                        return new byte[]{(byte) 0xAE};
                    }
                    int amount = ByteBuffer.wrap(cmd, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    int now = pending.getOrDefault(fileNo, v[0]);
                    int next = code == 0xDC ? now - amount : now + amount;
                    if (next < 0) {
                        return new byte[]{(byte) 0xBE};
                    }
                    pending.put(fileNo, next);
                    return new byte[]{0x00};
                }
                case 0xC7:
                    for (Map.Entry<Integer, Integer> e : pending.entrySet()) {
                        selected.values.get(e.getKey())[0] = e.getValue();
                    }
                    pending.clear();
                    return new byte[]{0x00};
                case 0xA7:
                    pending.clear();
                    return new byte[]{0x00};
                default:
                    return new byte[]{0x1C};
            }
        }
    }

    /** ISO 15693 vicinity tag: an 8-byte UID and 28 blocks of 4 bytes. */
    public static class Iso15693 extends Tag {
        final byte[][] blocks = new byte[28][4];
        private boolean selected;

        public Iso15693(byte[] uid) {
            super(uid);
        }

        /** 0 inventory (answers the UID), 1 select, 2 read block, 3 write block. */
        int op(int op, byte[] in, byte[] out, int[] outLen) {
            switch (op) {
                case 0:
                    System.arraycopy(uid, 0, out, 0, uid.length);
                    outLen[0] = uid.length;
                    return 0;
                case 1:
                    selected = true;
                    return 0;
                case 2:
                case 3: {
                    int block = in[0] & 0xFF;
                    if (!selected || block >= blocks.length) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    if (op == 2) {
                        System.arraycopy(blocks[block], 0, out, 0, 4);
                        outLen[0] = 4;
                    } else {
                        System.arraycopy(in, 1, blocks[block], 0, 4);
                    }
                    return 0;
                }
                default:
                    return ErrCode.ERR_MIFARE_CARD;
            }
        }
    }

    /** Topaz 512 (NFC Forum type 1): header ROM bytes, a 4-byte UID and 120 bytes of memory. */
    public static class Topaz extends Tag {
        final byte[] memory = new byte[120];

        public Topaz(byte[] uid) {
            super(uid);
            System.arraycopy(uid, 0, memory, 0, Math.min(7, uid.length));
            memory[8] = (byte) 0xE1;
        }

        @Override
        byte[] atqa() {
            return new byte[]{0x0C, 0x00};
        }

        /** 0 RID, 1 READ a byte, 2 RALL, 3 WRITE-E from an address. */
        int op(int op, byte[] in, int inLen, byte[] out, int[] outLen) {
            byte[] header = {0x11, 0x48};
            switch (op) {
                case 0:
                    System.arraycopy(Tlv.cat(header, Arrays.copyOf(uid, 4)), 0, out, 0, 6);
                    outLen[0] = 6;
                    return 0;
                case 1:
                    out[0] = memory[in[0] & 0x7F];
                    outLen[0] = 1;
                    return 0;
                case 2:
                    byte[] all = Tlv.cat(header, memory);
                    System.arraycopy(all, 0, out, 0, all.length);
                    outLen[0] = all.length;
                    return 0;
                case 3: {
                    int addr = in[0] & 0xFF;
                    if (addr < 8 || addr + inLen - 1 > memory.length) {
                        return ErrCode.ERR_MIFARE_CARD;
                    }
                    System.arraycopy(in, 1, memory, addr, inLen - 1);
                    return 0;
                }
                default:
                    return ErrCode.ERR_MIFARE_CARD;
            }
        }
    }

    /** FeliCa: IDm, PMm and service blocks of 16 bytes, read and written without encryption. */
    public static class Felica extends Tag {
        final byte[] pmm = Tlv.bytes("0120220427674EFF");
        final byte[][] blocks = new byte[16][16];
        final int systemCode;

        public Felica(byte[] idm, int systemCode) {
            super(idm);
            this.systemCode = systemCode;
        }

        /**
         * Frames: length, command code, IDm, parameters. 0x00 polling, 0x06 read and 0x08 write
         * without encryption (one service, block list of 2-byte elements).
         */
        byte[] command(byte[] frame, int len) {
            int code = frame[1] & 0xFF;
            if (code == 0x00) {
                int sc = (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF);
                return sc == 0xFFFF || sc == systemCode ? Tlv.cat(new byte[]{18, 0x01}, uid, pmm) : null;
            }
            if (!Arrays.equals(Arrays.copyOfRange(frame, 2, 10), uid)) {
                return null;
            }
            int services = frame[10] & 0xFF;
            int p = 11 + services * 2;
            int count = frame[p++] & 0xFF;
            if (code == 0x06) {
                byte[] r = Tlv.cat(new byte[]{0, 0x07}, uid, new byte[]{0, 0, (byte) count});
                for (int i = 0; i < count; i++) {
                    r = Tlv.cat(r, blocks[frame[p + i * 2 + 1] & 0x0F]);
                }
                r[0] = (byte) r.length;
                return r;
            }
            if (code == 0x08) {
                int dataAt = p + count * 2;
                for (int i = 0; i < count && dataAt + (i + 1) * 16 <= len; i++) {
                    System.arraycopy(frame, dataAt + i * 16, blocks[frame[p + i * 2 + 1] & 0x0F], 0, 16);
                }
                return Tlv.cat(new byte[]{12, 0x09}, uid, new byte[]{0, 0});
            }
            return null;
        }
    }
}
