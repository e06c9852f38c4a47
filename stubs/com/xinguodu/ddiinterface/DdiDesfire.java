/*
 * Stand-in for a MIFARE DESFire card's command set (part of the Ddi driver stand-in): the PICC
 * and applications with their keys, the file types (standard and backup data, value, linear and
 * cyclic records) and transactions. Access rights are checked against the authenticated key
 * (0x0E free access, 0x0F never). The listener-driven authentication runs the real challenge and
 * response with DES/TDES (legacy and ISO) or AES.
 */
package com.xinguodu.ddiinterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class DdiDesfire {

    static final int OK = 0;
    static final int ERR = -1;
    static final int ERR_PARAM = -6;
    static final int ERR_AUTH = -7;
    static final int ERR_NO_CARD = -2;

    private DdiDesfire() {
    }

    static DdiDevice.Desfire card() {
        DdiDevice.Card c = DdiDevice.get().rfCard;
        return c == null ? null : c.desfire;
    }

    private static String id(byte[] aid) {
        return Arrays.toString(Arrays.copyOf(aid, 3));
    }

    private static int keyLen(int keyType) {
        return keyType == DdiDevice.Desfire.KEY_3K3DES ? 24 : 16;
    }

    private static int alg(int keyType) {
        return keyType == DdiDevice.Desfire.KEY_AES ? DdiCrypto.ALG_AES : DdiCrypto.ALG_DES;
    }

    // ---------------------------------------------------------------- authentication

    /**
     * The terminal-driven authentication: the key given must be the card's key keyNo of the
     * selected application (or PICC).
     */
    static int authenticate(byte keyNo, byte[] key, int keyType) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.App app = d.selected;
        int k = keyNo & 0xFF;
        if (k >= app.maxKeys || key == null) {
            return ERR_PARAM;
        }
        if ((keyType == DdiDevice.Desfire.KEY_AES) != (app.keyType == DdiDevice.Desfire.KEY_AES)
                || !Arrays.equals(Arrays.copyOf(key, app.keys[k].length), app.keys[k])) {
            d.authKey = -1;
            return ERR_AUTH;
        }
        d.authKey = k;
        return OK;
    }

    /**
     * First step: the card's random number RndB encrypted with the key (8 bytes for DES, 16 for
     * ISO 3K3DES and AES).
     */
    static int rndB(int mode, byte keyNo, byte[] out, int[] outLen) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.App app = d.selected;
        int k = keyNo & 0xFF;
        if (k >= app.maxKeys) {
            return ERR_PARAM;
        }
        int alg = alg(app.keyType);
        int n = alg == DdiCrypto.ALG_AES || app.keyType == DdiDevice.Desfire.KEY_3K3DES ? 16 : 8;
        d.rndB = DdiCrypto.random(n);
        d.authMode = mode;
        d.authKey = -1;
        byte[] enc = DdiCrypto.cipher(alg, app.keys[k], true, mode != 0x0A, null, d.rndB);
        System.arraycopy(enc, 0, out, 0, enc.length);
        outLen[0] = enc.length;
        return OK;
    }

    /**
     * Second step: the terminal's RndA + RndB' (RndB rotated left by one byte) enciphered; the
     * card checks RndB' and answers RndA' enciphered.
     */
    static int rndAB(int mode, byte keyNo, byte[] in, int len, byte[] out, int[] outLen) {
        DdiDevice.Desfire d = card();
        if (d == null || d.rndB == null || mode != d.authMode) {
            return ERR_AUTH;
        }
        DdiDevice.Desfire.App app = d.selected;
        int k = keyNo & 0xFF;
        int n = d.rndB.length;
        if (k >= app.maxKeys || len != 2 * n) {
            return ERR_PARAM;
        }
        int alg = alg(app.keyType);
        byte[] enc = Arrays.copyOf(in, len);
        byte[] clear;
        if (mode == 0x0A) {
            clear = legacyReceive(app.keys[k], enc);
        } else {
            // the terminal chains on from the last block of the enciphered RndB
            byte[] lastB = DdiCrypto.cipher(alg, app.keys[k], true, true, null, d.rndB);
            byte[] iv = Arrays.copyOfRange(lastB, lastB.length - (alg == DdiCrypto.ALG_AES ? 16 : 8), lastB.length);
            clear = DdiCrypto.cipher(alg, app.keys[k], false, true, iv, enc);
        }
        byte[] rndA = Arrays.copyOf(clear, n);
        byte[] rndBRot = Arrays.copyOfRange(clear, n, 2 * n);
        byte[] expect = rotate(d.rndB);
        d.rndB = null;
        if (!Arrays.equals(rndBRot, expect)) {
            return ERR_AUTH;
        }
        byte[] answer;
        if (mode == 0x0A) {
            answer = DdiCrypto.cipher(alg, app.keys[k], true, false, null, rotate(rndA));
        } else {
            byte[] ivA = Arrays.copyOfRange(enc, enc.length - (alg == DdiCrypto.ALG_AES ? 16 : 8), enc.length);
            answer = DdiCrypto.cipher(alg, app.keys[k], true, true, ivA, rotate(rndA));
        }
        System.arraycopy(answer, 0, out, 0, answer.length);
        outLen[0] = answer.length;
        d.authKey = k;
        return OK;
    }

    /**
     * The legacy DESFire "send mode" the terminal used: each block was made with a decryption of
     * (block XOR previous result); the card undoes it with encryption.
     */
    private static byte[] legacyReceive(byte[] key, byte[] data) {
        byte[] out = new byte[data.length];
        byte[] prev = new byte[8];
        for (int off = 0; off < data.length; off += 8) {
            byte[] blk = Arrays.copyOfRange(data, off, off + 8);
            byte[] e = DdiCrypto.cipher(DdiCrypto.ALG_DES, key, true, false, null, blk);
            System.arraycopy(DdiCrypto.xor(e, prev), 0, out, off, 8);
            prev = blk;
        }
        return out;
    }

    static byte[] rotate(byte[] b) {
        byte[] r = new byte[b.length];
        System.arraycopy(b, 1, r, 0, b.length - 1);
        r[b.length - 1] = b[0];
        return r;
    }

    private static boolean masterAuthenticated(DdiDevice.Desfire d) {
        return d.authKey == 0;
    }

    // ---------------------------------------------------------------- keys

    static int changeKeySettings(byte settings) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (!masterAuthenticated(d)) {
            return ERR_AUTH;
        }
        d.selected.keySettings = settings;
        return OK;
    }

    static int getKeySettings(byte[] settings, byte[] maxKeys) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        settings[0] = d.selected.keySettings;
        maxKeys[0] = (byte) d.selected.maxKeys;
        return OK;
    }

    static int changePiccMasterKey(byte keyType, byte[] key, byte keyNo) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (d.selected != d.picc || !masterAuthenticated(d) || key == null) {
            return ERR_AUTH;
        }
        d.picc.keyType = keyType;
        d.picc.keys[0] = Arrays.copyOf(key, keyLen(keyType));
        d.authKey = -1;
        return OK;
    }

    static int changeAppKey(byte keyType, byte keyNo, byte[] oldKey, byte[] newKey, byte version) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.App app = d.selected;
        int k = keyNo & 0xFF;
        if (k >= app.maxKeys || newKey == null) {
            return ERR_PARAM;
        }
        if (!masterAuthenticated(d) && d.authKey != k) {
            return ERR_AUTH;
        }
        if (k != d.authKey && (oldKey == null || !Arrays.equals(Arrays.copyOf(oldKey, app.keys[k].length), app.keys[k]))) {
            return ERR_AUTH;
        }
        app.keys[k] = Arrays.copyOf(newKey, keyLen(keyType));
        app.versions[k] = version;
        if (k == d.authKey) {
            d.authKey = -1;
        }
        return OK;
    }

    static int getKeyVersion(byte keyNo, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        int k = keyNo & 0xFF;
        if (k >= d.selected.maxKeys) {
            return ERR_PARAM;
        }
        out[0] = d.selected.versions[k];
        return OK;
    }

    // ---------------------------------------------------------------- applications

    static int createApplication(byte[] aid, byte keySettings, byte numKeys, byte keyType, byte[] isoFid, byte[] dfName,
                                 int dfNameLen) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (d.selected != d.picc) {
            return ERR_PARAM;
        }
        if ((d.picc.keySettings & 0x04) == 0 && !masterAuthenticated(d)) {
            return ERR_AUTH;
        }
        if (aid == null || aid.length < 3 || d.apps.containsKey(id(aid))) {
            return ERR_PARAM;
        }
        DdiDevice.Desfire.App app = new DdiDevice.Desfire.App(Arrays.copyOf(aid, 3), keySettings, numKeys, keyType);
        app.isoFid = isoFid == null ? null : Arrays.copyOf(isoFid, 2);
        app.dfName = dfName == null ? new byte[0] : Arrays.copyOf(dfName, Math.max(0, Math.min(dfNameLen, 16)));
        d.apps.put(id(aid), app);
        d.freeMemory -= 256;
        return OK;
    }

    static int deleteApplication(byte[] aid) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (!masterAuthenticated(d)) {
            return ERR_AUTH;
        }
        DdiDevice.Desfire.App app = d.apps.remove(id(aid));
        if (app == null) {
            return ERR_PARAM;
        }
        d.freeMemory += 256;
        if (d.selected == app) {
            d.deselect();
        }
        return OK;
    }

    static int getApplicationIds(byte[] cnt, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        int i = 0;
        for (DdiDevice.Desfire.App app : d.apps.values()) {
            System.arraycopy(app.aid, 0, out, i * 3, 3);
            i++;
        }
        cnt[0] = (byte) i;
        return OK;
    }

    /**
     * 24 bytes an application: AID (3), ISO file ID (2), name length (1), name (16), 2 spare.
     */
    static int getDfNames(byte[] cnt, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        int i = 0;
        for (DdiDevice.Desfire.App app : d.apps.values()) {
            int off = i * 24;
            System.arraycopy(app.aid, 0, out, off, 3);
            if (app.isoFid != null) {
                System.arraycopy(app.isoFid, 0, out, off + 3, 2);
            }
            out[off + 5] = (byte) app.dfName.length;
            System.arraycopy(app.dfName, 0, out, off + 6, app.dfName.length);
            i++;
        }
        cnt[0] = (byte) i;
        return OK;
    }

    static int selectApplication(byte[] aid) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (Arrays.equals(Arrays.copyOf(aid, 3), new byte[3])) {
            d.deselect();
            return OK;
        }
        DdiDevice.Desfire.App app = d.apps.get(id(aid));
        if (app == null) {
            return ERR_PARAM;
        }
        d.selected = app;
        d.authKey = -1;
        return OK;
    }

    static int formatPicc() {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (d.selected != d.picc || !masterAuthenticated(d)) {
            return ERR_AUTH;
        }
        d.apps.clear();
        d.freeMemory = 8192;
        return OK;
    }

    // ---------------------------------------------------------------- files

    private static DdiDevice.Desfire.File file(DdiDevice.Desfire d, byte fileNo) {
        return d.selected.files.get(fileNo & 0xFF);
    }

    /** Whether the access right (a key number, 0x0E free, 0x0F never) allows the session. */
    private static boolean allowed(DdiDevice.Desfire d, byte right) {
        int r = right & 0x0F;
        return r == 0x0E || (r != 0x0F && d.authKey == r);
    }

    private static boolean canRead(DdiDevice.Desfire d, DdiDevice.Desfire.File f) {
        return allowed(d, f.read) || allowed(d, f.readWrite);
    }

    private static boolean canWrite(DdiDevice.Desfire d, DdiDevice.Desfire.File f) {
        return allowed(d, f.write) || allowed(d, f.readWrite);
    }

    static int createFile(int type, byte fileNo, byte[] isoFid, byte comm, byte r, byte w, byte rw, byte ch, int size,
                          int lower, int upper, int value, boolean limitedCredit, int recordSize, int maxRecords) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (d.selected == d.picc || (fileNo & 0xFF) > 31 || d.selected.files.containsKey(fileNo & 0xFF)) {
            return ERR_PARAM;
        }
        if ((d.selected.keySettings & 0x04) == 0 && !masterAuthenticated(d)) {
            return ERR_AUTH;
        }
        DdiDevice.Desfire.File f = new DdiDevice.Desfire.File();
        f.type = type;
        f.isoFid = isoFid;
        f.comm = comm;
        f.read = r;
        f.write = w;
        f.readWrite = rw;
        f.change = ch;
        if (type <= 1) {
            if (size <= 0) {
                return ERR_PARAM;
            }
            f.data = new byte[size];
        } else if (type == 2) {
            if (lower > upper || value < lower || value > upper) {
                return ERR_PARAM;
            }
            f.lower = lower;
            f.upper = upper;
            f.value = value;
            f.limitedCredit = limitedCredit;
        } else {
            if (recordSize <= 0 || maxRecords <= 0) {
                return ERR_PARAM;
            }
            f.recordSize = recordSize;
            f.maxRecords = maxRecords;
        }
        d.selected.files.put(fileNo & 0xFF, f);
        return OK;
    }

    static int deleteFile(byte fileNo) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        if (!masterAuthenticated(d) && (d.selected.keySettings & 0x04) == 0) {
            return ERR_AUTH;
        }
        return d.selected.files.remove(fileNo & 0xFF) != null ? OK : ERR_PARAM;
    }

    static int getFileIds(byte[] num, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        int i = 0;
        for (Integer no : d.selected.files.keySet()) {
            out[i++] = (byte) (int) no;
        }
        num[0] = (byte) i;
        return OK;
    }

    static int getFileSettings(byte fileNo, byte[] type, byte[] comm, byte[] r, byte[] w, byte[] rw, byte[] ch, int[] size,
                               int[] lower, int[] upper, int[] limited, byte[] limitedEnable, int[] recSize, int[] maxRec,
                               int[] curRec) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null) {
            return ERR_PARAM;
        }
        type[0] = (byte) f.type;
        comm[0] = f.comm;
        r[0] = f.read;
        w[0] = f.write;
        rw[0] = f.readWrite;
        ch[0] = f.change;
        size[0] = f.data == null ? 0 : f.data.length;
        lower[0] = f.lower;
        upper[0] = f.upper;
        limited[0] = f.limitedValue;
        limitedEnable[0] = (byte) (f.limitedCredit ? 1 : 0);
        recSize[0] = f.recordSize;
        maxRec[0] = f.maxRecords;
        curRec[0] = f.records.size();
        return OK;
    }

    static int changeFileSettings(byte fileNo, byte comm, byte r, byte w, byte rw, byte ch) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null) {
            return ERR_PARAM;
        }
        if (!allowed(d, f.change)) {
            return ERR_AUTH;
        }
        f.comm = comm;
        f.read = r;
        f.write = w;
        f.readWrite = rw;
        f.change = ch;
        return OK;
    }

    static int readData(byte fileNo, int offset, int size, int[] readSize, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null || f.data == null) {
            return ERR_PARAM;
        }
        if (!canRead(d, f)) {
            return ERR_AUTH;
        }
        int n = size == 0 ? f.data.length - offset : size;
        if (offset < 0 || n < 0 || offset + n > f.data.length || n > out.length) {
            return ERR_PARAM;
        }
        System.arraycopy(f.data, offset, out, 0, n);
        readSize[0] = n;
        return OK;
    }

    static int writeData(byte fileNo, int offset, int size, byte[] data) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null || f.data == null) {
            return ERR_PARAM;
        }
        if (!canWrite(d, f)) {
            return ERR_AUTH;
        }
        if (offset < 0 || size < 0 || offset + size > f.data.length || size > data.length) {
            return ERR_PARAM;
        }
        if (f.type == 1) {
            if (f.pending == null) {
                f.pending = f.data.clone();
            }
            System.arraycopy(data, 0, f.pending, offset, size);
        } else {
            System.arraycopy(data, 0, f.data, offset, size);
        }
        return OK;
    }

    private static DdiDevice.Desfire.File valueFile(DdiDevice.Desfire d, byte fileNo) {
        DdiDevice.Desfire.File f = file(d, fileNo);
        return f != null && f.type == 2 ? f : null;
    }

    static int getValue(byte fileNo, int[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = valueFile(d, fileNo);
        if (f == null) {
            return ERR_PARAM;
        }
        if (!canRead(d, f)) {
            return ERR_AUTH;
        }
        out[0] = f.value;
        return OK;
    }

    /**
     * Credit (kind 0), debit (1) or limited credit (2); the change waits for commit.
     */
    static int changeValue(int kind, byte fileNo, int amount) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = valueFile(d, fileNo);
        if (f == null || amount < 0) {
            return ERR_PARAM;
        }
        boolean right = kind == 1 ? canRead(d, f) || canWrite(d, f) : kind == 2 ? canWrite(d, f) || canRead(d, f)
                : allowed(d, f.readWrite);
        if (!right) {
            return ERR_AUTH;
        }
        if (kind == 2 && (!f.limitedCredit || amount > f.limitedValue)) {
            return ERR_AUTH;
        }
        int base = f.value + f.pendingValue;
        int next = kind == 1 ? base - amount : base + amount;
        if (next < f.lower || next > f.upper) {
            return ERR_PARAM;
        }
        f.pendingValue += kind == 1 ? -amount : amount;
        return OK;
    }

    static int writeRecord(byte fileNo, int offset, int size, byte[] data) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null || f.type < 3) {
            return ERR_PARAM;
        }
        if (!canWrite(d, f)) {
            return ERR_AUTH;
        }
        if (offset < 0 || size < 0 || offset + size > f.recordSize || size > data.length) {
            return ERR_PARAM;
        }
        if (f.pendingRecords == null) {
            f.pendingRecords = new ArrayList<>();
            for (byte[] r : f.records) {
                f.pendingRecords.add(r.clone());
            }
            f.pendingRecords.add(new byte[f.recordSize]);
        }
        byte[] rec = f.pendingRecords.get(f.pendingRecords.size() - 1);
        System.arraycopy(data, 0, rec, offset, size);
        return OK;
    }

    /**
     * Reads count records (0: all) starting offset records back from the newest.
     */
    static int readRecords(byte fileNo, int offset, int recordSize, int count, int[] readSize, byte[] out) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null || f.type < 3) {
            return ERR_PARAM;
        }
        if (!canRead(d, f)) {
            return ERR_AUTH;
        }
        int total = f.records.size();
        int n = count == 0 ? total - offset : count;
        if (offset < 0 || n <= 0 || offset + n > total || n * f.recordSize > out.length) {
            return ERR_PARAM;
        }
        int pos = 0;
        for (int i = total - offset - n; i < total - offset; i++) {
            System.arraycopy(f.records.get(i), 0, out, pos, f.recordSize);
            pos += f.recordSize;
        }
        readSize[0] = pos;
        return OK;
    }

    static int clearRecords(byte fileNo) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        DdiDevice.Desfire.File f = file(d, fileNo);
        if (f == null || f.type < 3) {
            return ERR_PARAM;
        }
        if (!allowed(d, f.readWrite)) {
            return ERR_AUTH;
        }
        f.pendingRecords = new ArrayList<>();
        return OK;
    }

    static int commit(boolean keep) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        for (Map.Entry<Integer, DdiDevice.Desfire.File> e : d.selected.files.entrySet()) {
            DdiDevice.Desfire.File f = e.getValue();
            if (keep) {
                if (f.pending != null) {
                    f.data = f.pending;
                }
                f.value += f.pendingValue;
                if (f.pendingRecords != null) {
                    List<byte[]> recs = f.pendingRecords;
                    while (recs.size() > f.maxRecords) {
                        if (f.type == 4) {
                            recs.remove(0);
                        } else {
                            recs.remove(recs.size() - 1);
                        }
                    }
                    f.records = recs;
                }
            }
            f.pending = null;
            f.pendingValue = 0;
            f.pendingRecords = null;
        }
        return OK;
    }

    static int setConfiguration(byte option, byte len, byte[] data) {
        DdiDevice.Desfire d = card();
        if (d == null) {
            return ERR_NO_CARD;
        }
        return d.selected == d.picc && masterAuthenticated(d) ? OK : ERR_AUTH;
    }
}
