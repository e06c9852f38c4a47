/*
 * Stand-in for the terminal's native contactless card library (Ultralight / EV1 / NTAG, MIFARE
 * Plus, ISO 15693 and raw pass-through). Every call runs the card's command on the card in the
 * contactless field of the simulated terminal (DdiDevice). As in the native library, 1 means
 * success.
 */
package com.dorvovan.libcards;

import com.xinguodu.ddiinterface.DdiCards;
import com.xinguodu.ddiinterface.DdiDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CardsJni {

    private static final int OK = 1;
    private static final int FAIL = -1;

    private static final CardsJni INSTANCE = new CardsJni();

    public static CardsJni getInstance() {
        return INSTANCE;
    }

    private CardsJni() {
    }

    private static DdiDevice.Card card(String type) {
        DdiDevice.Card c = DdiDevice.get().rfCard();
        return c != null && type.equals(c.memoryType) ? c : null;
    }

    private static int answer(byte[] r, byte[] out, int[] outLen) {
        if (r == null) {
            return FAIL;
        }
        System.arraycopy(r, 0, out, 0, Math.min(r.length, out.length));
        if (outLen != null && outLen.length > 0) {
            outLen[0] = Math.min(r.length, out.length);
        }
        return OK;
    }

    private static byte[] ul(byte... cmd) {
        return DdiCards.ultralightCommand(card("UL"), cmd);
    }

    // ------------------------------------------------------------------ Ultralight / NTAG

    /**
     * Ultralight EV1 / NTAG commands by number: 1 GET_VERSION, 2 READ (page), 3 FAST_READ (first,
     * last), 4 WRITE (page, 4 bytes), 5 COMPATIBILITY_WRITE, 6 READ_CNT (counter), 7 INCR_CNT
     * (counter, 3 bytes), 8 PWD_AUTH (4 bytes), 9 READ_SIG, 10 CHECK_TEARING_EVENT (counter).
     */
    public int RFCmdIoctl(int cmd, int[] params, byte[] in, int inLen, byte[] out, int[] outLen) {
        int p0 = params != null && params.length > 0 ? params[0] : 0;
        byte[] data = in == null ? new byte[0] : Arrays.copyOf(in, Math.min(inLen, in.length));
        switch (cmd) {
            case 1:
                return answer(ul((byte) 0x60), out, outLen);
            case 2:
                return answer(ul((byte) 0x30, (byte) p0), out, outLen);
            case 3:
                return answer(ul((byte) 0x3A, (byte) p0, (byte) (params.length > 1 ? params[1] : p0)), out, outLen);
            case 4:
            case 5: {
                byte[] c = new byte[6];
                c[0] = (byte) (cmd == 4 ? 0xA2 : 0xA0);
                c[1] = (byte) p0;
                System.arraycopy(data, 0, c, 2, Math.min(4, data.length));
                return answer(ul(c), out, outLen);
            }
            case 6:
                return answer(ul((byte) 0x39, (byte) p0), out, outLen);
            case 7: {
                byte[] c = new byte[5];
                c[0] = (byte) 0xA5;
                c[1] = (byte) p0;
                System.arraycopy(data, 0, c, 2, Math.min(3, data.length));
                return answer(ul(c), out, outLen);
            }
            case 8: {
                byte[] c = new byte[5];
                c[0] = 0x1B;
                System.arraycopy(data, 0, c, 1, Math.min(4, data.length));
                return answer(ul(c), out, outLen);
            }
            case 9:
                return answer(ul((byte) 0x3C, (byte) 0), out, outLen);
            case 10:
                // a counter that was never torn reads BD
                return card("UL") == null ? FAIL : answer(new byte[]{(byte) 0xBD}, out, outLen);
            default:
                return FAIL;
        }
    }

    public int sdkRFMFUltralightGetVesion(byte[] out, int[] outLen) {
        return RFCmdIoctl(1, null, null, 0, out, outLen);
    }

    public int sdkRFMFUltralightRead(char page, byte[] out) {
        return RFCmdIoctl(2, new int[]{page}, null, 0, out, null);
    }

    public int sdkRFMFUltralightFastRead(char first, char last, byte[] out) {
        return RFCmdIoctl(3, new int[]{first, last}, null, 0, out, null);
    }

    public int sdkRFMFUltralightWrite(char page, byte[] data) {
        return RFCmdIoctl(4, new int[]{page}, data, data.length, new byte[1], null);
    }

    public int sdkRFMFUltralightCompatibilityWrite(char page, byte[] data) {
        return RFCmdIoctl(5, new int[]{page}, data, data.length, new byte[1], null);
    }

    public int sdkRFMFUltralightReadCNT(char counter, byte[] out) {
        return RFCmdIoctl(6, new int[]{counter}, null, 0, out, null);
    }

    public int sdkRFMFUltralightIncrCNT(char counter, int by) {
        byte[] v = {(byte) by, (byte) (by >> 8), (byte) (by >> 16)};
        return RFCmdIoctl(7, new int[]{counter}, v, 3, new byte[1], null);
    }

    public int sdkRFMFUltralightEV1PWDAuth(byte[] pwd, byte[] pack) {
        return RFCmdIoctl(8, null, pwd, pwd.length, pack, null);
    }

    public int sdkRFMFUltralightReadSig(byte[] out, byte[] outLen) {
        int[] len = new int[1];
        int r = RFCmdIoctl(9, null, null, 0, out, len);
        if (r == OK && outLen.length > 0) {
            outLen[0] = (byte) len[0];
        }
        return r;
    }

    public int sdkRFMFUltralightCheckTearingEvent(char counter, byte[] out) {
        return RFCmdIoctl(10, new int[]{counter}, null, 0, out, null);
    }

    /**
     * Ultralight C 3DES authentication with the card's 16-byte key.
     */
    public int sdkRFMFUltralightCPWDAuth(byte[] key) {
        DdiDevice.Card c = card("UL");
        return Ddi_ulcAuth(c, key) ? OK : FAIL;
    }

    private static boolean Ddi_ulcAuth(DdiDevice.Card c, byte[] key) {
        if (c == null || c.ulcKey == null || key == null || !Arrays.equals(Arrays.copyOf(key, 16), c.ulcKey)) {
            return false;
        }
        int[] len = new int[1];
        byte[] l = Arrays.copyOf(key, 100);
        return com.xinguodu.ddiinterface.Ddi.ddi_rf_ioctl_for_java(0x3e, 16, l, len, new byte[16]) == 0;
    }

    /**
     * Virtual card select: the simulated cards carry no virtual card, so the answer is the
     * "not found" status 0x00.
     */
    public int sdkRFMFUltralightVCSL(byte[] cmd, byte[] serialNo, byte[] out) {
        if (card("UL") == null) {
            return FAIL;
        }
        out[0] = 0x00;
        return OK;
    }

    /**
     * Sends a raw frame to the card in the field; returns the answer's length, or -1.
     */
    public int sdkRFCmdPassThrought(int mode, byte[] in, int len, byte[] out, int max) {
        DdiDevice.Card c = DdiDevice.get().rfCard();
        if (c == null) {
            return FAIL;
        }
        byte[] r = "UL".equals(c.memoryType) ? DdiCards.ultralightCommand(c, Arrays.copyOf(in, len))
                : c.apdu != null ? c.apdu.transmit(Arrays.copyOf(in, len)) : null;
        if (r == null || r.length > Math.min(max, out.length)) {
            return FAIL;
        }
        System.arraycopy(r, 0, out, 0, r.length);
        return r.length;
    }

    // ------------------------------------------------------------------ MIFARE Plus (SL3)

    /** Sector AES keys (key A, key B) of each MIFARE Plus card and the sector authenticated. */
    private final Map<DdiDevice.Card, byte[][]> mfpKeys = new HashMap<>();
    private int mfpSector = -1;
    private Integer mfpPendingValue;

    private static DdiDevice.Card mfp() {
        return card("M1");
    }

    private byte[][] keys(DdiDevice.Card c) {
        return mfpKeys.computeIfAbsent(c, k -> {
            byte[][] keys = new byte[c.memory.length / 64 * 2][];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = new byte[16];
                Arrays.fill(keys[i], (byte) 0xFF);
            }
            return keys;
        });
    }

    public int sdkRFMFPInit(int authModel) {
        mfpSector = -1;
        return mfp() != null ? OK : FAIL;
    }

    public int sdkRFMFPGetVersion(byte[] out, int[] outLen) {
        if (mfp() == null) {
            return FAIL;
        }
        return answer(new byte[]{0x04, 0x02, 0x01, 0x01, 0x00, 0x18, 0x05, 0x04, 0x02, 0x01, 0x01, 0x00, 0x18, 0x05}, out, outLen);
    }

    public int sdkRFMFPGetOriginalitySig(byte[] out, int[] outLen) {
        DdiDevice.Card c = mfp();
        if (c == null) {
            return FAIL;
        }
        byte[] sig = Arrays.copyOf(c.uid, 32);
        return answer(sig, out, outLen);
    }

    /**
     * First authentication to the sector of the block with its AES key A (keyType 0) or B (1).
     */
    public int sdkRFMFPAuthFirst(short blockNo, byte[] key, char keyType) {
        DdiDevice.Card c = mfp();
        if (c == null || key == null) {
            return FAIL;
        }
        int sector = (blockNo & 0xFFFF) / 4;
        byte[][] keys = keys(c);
        if (sector * 2 + 1 >= keys.length || !Arrays.equals(Arrays.copyOf(key, 16), keys[sector * 2 + (keyType == 1 ? 1 : 0)])) {
            mfpSector = -1;
            return FAIL;
        }
        mfpSector = sector;
        return OK;
    }

    /**
     * Following authentication to another sector: needs a session already running.
     */
    public int sdkRFMFPAuthNonFirst(short blockNo, byte[] key) {
        if (mfpSector < 0) {
            return FAIL;
        }
        return sdkRFMFPAuthFirst(blockNo, key, (char) 0);
    }

    public int sdkRFMFPResetAuth() {
        mfpSector = -1;
        return mfp() != null ? OK : FAIL;
    }

    /**
     * Personalization: writes an AES key (block addresses 0x4000 and up: two keys a sector) or a
     * data block before the card is committed to security level 3.
     */
    public int sdkRFMFPWritePerso(short blockNo, byte[] page, int len) {
        DdiDevice.Card c = mfp();
        int b = blockNo & 0xFFFF;
        if (c == null || page == null || len < 16) {
            return FAIL;
        }
        if (b >= 0x4000) {
            byte[][] keys = keys(c);
            int k = b - 0x4000;
            if (k >= keys.length) {
                return FAIL;
            }
            keys[k] = Arrays.copyOf(page, 16);
            return OK;
        }
        if (b * 16 + 16 > c.memory.length) {
            return FAIL;
        }
        System.arraycopy(page, 0, c.memory, b * 16, 16);
        return OK;
    }

    public int sdkRFMFPCommitPerso(char option) {
        return mfp() != null ? OK : FAIL;
    }

    private boolean inSector(DdiDevice.Card c, int first, int count) {
        return c != null && mfpSector >= 0 && first / 4 == mfpSector && (first + count - 1) / 4 == mfpSector
                && (first + count) * 16 <= c.memory.length;
    }

    public int sdkRFMFPRead(short first, char count, char authProcess, char keyType, char blockAuthOpt, byte[] out, int outLen) {
        DdiDevice.Card c = mfp();
        int f = first & 0xFFFF;
        if (!inSector(c, f, count) || count * 16 > outLen) {
            return FAIL;
        }
        System.arraycopy(c.memory, f * 16, out, 0, count * 16);
        return OK;
    }

    public int sdkRFMFPWrite(short first, char count, char authProcess, char keyType, byte[] src, int len) {
        DdiDevice.Card c = mfp();
        int f = first & 0xFFFF;
        if (!inSector(c, f, count) || len < count * 16 || f == 0) {
            return FAIL;
        }
        System.arraycopy(src, 0, c.memory, f * 16, count * 16);
        return OK;
    }

    private Integer value(DdiDevice.Card c, int block) {
        int[] v = new int[1];
        byte[] blk = Arrays.copyOfRange(c.memory, block * 16, block * 16 + 16);
        for (int i = 0; i < 4; i++) {
            if (blk[i] != (byte) ~blk[4 + i] || blk[i] != blk[8 + i]) {
                return null;
            }
            v[0] |= (blk[i] & 0xFF) << (8 * i);
        }
        return v[0];
    }

    private static void putValue(DdiDevice.Card c, int block, int value) {
        for (int i = 0; i < 4; i++) {
            byte b = (byte) (value >> (8 * i));
            c.memory[block * 16 + i] = b;
            c.memory[block * 16 + 4 + i] = (byte) ~b;
            c.memory[block * 16 + 8 + i] = b;
        }
        c.memory[block * 16 + 12] = (byte) block;
        c.memory[block * 16 + 13] = (byte) ~block;
        c.memory[block * 16 + 14] = (byte) block;
        c.memory[block * 16 + 15] = (byte) ~block;
    }

    public int sdkRFMFPWriteValue(short blockNo, int value) {
        DdiDevice.Card c = mfp();
        int b = blockNo & 0xFFFF;
        if (!inSector(c, b, 1)) {
            return FAIL;
        }
        putValue(c, b, value);
        return OK;
    }

    public int sdkRFMFPReadValue(short blockNo, int[] out) {
        DdiDevice.Card c = mfp();
        int b = blockNo & 0xFFFF;
        if (!inSector(c, b, 1)) {
            return FAIL;
        }
        Integer v = value(c, b);
        if (v == null) {
            return FAIL;
        }
        out[0] = v;
        return OK;
    }

    /**
     * Increments into the card's transfer buffer; sdkRFMFPTransfer writes it to a block.
     */
    public int sdkRFMFPIncValue(short blockNo, int by, char authProcess, char keyType) {
        return change(blockNo, by);
    }

    public int sdkRFMFPDecValue(short blockNo, int by, char authProcess, char keyType) {
        return change(blockNo, -by);
    }

    private int change(short blockNo, int delta) {
        DdiDevice.Card c = mfp();
        int b = blockNo & 0xFFFF;
        if (!inSector(c, b, 1)) {
            return FAIL;
        }
        Integer v = value(c, b);
        if (v == null) {
            return FAIL;
        }
        mfpPendingValue = v + delta;
        return OK;
    }

    public int sdkRFMFPTransfer(short blockNo, char authProcess) {
        DdiDevice.Card c = mfp();
        int b = blockNo & 0xFFFF;
        if (!inSector(c, b, 1) || mfpPendingValue == null) {
            return FAIL;
        }
        putValue(c, b, mfpPendingValue);
        mfpPendingValue = null;
        return OK;
    }

    /**
     * Virtual card support: the simulated cards carry no virtual card.
     */
    public int sdkRFMFPVcSupportLast(byte[] rx, byte[] offLen, char option, byte[] tx, byte[] rxSector, byte[] txSector) {
        return FAIL;
    }

    public int sdkRFMFPDeselect() {
        mfpSector = -1;
        return mfp() != null ? OK : FAIL;
    }

    // ------------------------------------------------------------------ ISO 15693

    private static DdiDevice.Card tag() {
        return card("15693");
    }

    /**
     * Length (2 bytes), then the answer: flags 00, info flags, UID (8), DSFID, AFI, block count
     * and block size (minus one each), IC reference.
     */
    public int sdkRF15693ReadSystemInfo(byte[] out) {
        DdiDevice.Card c = tag();
        if (c == null) {
            return FAIL;
        }
        int blocks = c.memory.length / c.blockSize;
        byte[] a = new byte[15];
        a[0] = 0x00;
        a[1] = 0x0F;
        System.arraycopy(c.uid, 0, a, 2, 8);
        a[10] = c.dsfid;
        a[11] = c.afi;
        a[12] = (byte) (blocks - 1);
        a[13] = (byte) (c.blockSize - 1);
        a[14] = 0x01;
        out[0] = 0;
        out[1] = (byte) a.length;
        System.arraycopy(a, 0, out, 2, a.length);
        return OK;
    }

    public int sdkRF15693Read(char size, char block, byte[] out) {
        return sdkRF15693ReadMulti(size, block, (char) 1, out);
    }

    public int sdkRF15693ReadMulti(char size, char first, char count, byte[] out) {
        DdiDevice.Card c = tag();
        if (c == null || size != c.blockSize || (first + count) * c.blockSize > c.memory.length || count * size > out.length) {
            return FAIL;
        }
        System.arraycopy(c.memory, first * c.blockSize, out, 0, count * c.blockSize);
        return OK;
    }

    public int sdkRF15693Write(char size, char block, byte[] data) {
        return sdkRF15693WriteMulti(size, block, (char) 1, data);
    }

    public int sdkRF15693WriteMulti(char size, char first, char count, byte[] data) {
        DdiDevice.Card c = tag();
        if (c == null || size != c.blockSize || (first + count) * c.blockSize > c.memory.length || data.length < count * size) {
            return FAIL;
        }
        for (int b = first; b < first + count; b++) {
            if (c.locked[b]) {
                return FAIL;
            }
        }
        System.arraycopy(data, 0, c.memory, first * c.blockSize, count * c.blockSize);
        return OK;
    }

    /**
     * The lock status byte of each block, 1 for locked.
     */
    public int sdkRF15693ReadSafetyInfo(char first, char count, byte[] out) {
        DdiDevice.Card c = tag();
        if (c == null || (first + count) * c.blockSize > c.memory.length) {
            return FAIL;
        }
        for (int i = 0; i < count; i++) {
            out[i] = (byte) (c.locked[first + i] ? 1 : 0);
        }
        return OK;
    }

    public int sdkRF15693LockBlock(char block) {
        DdiDevice.Card c = tag();
        if (c == null || block * c.blockSize >= c.memory.length) {
            return FAIL;
        }
        c.locked[block] = true;
        return OK;
    }

    public int sdkRF15693WriteAfi(char afi) {
        DdiDevice.Card c = tag();
        if (c == null) {
            return FAIL;
        }
        c.afi = (byte) afi;
        return OK;
    }

    public int sdkRF15693WriteDsfid(char dsfid) {
        DdiDevice.Card c = tag();
        if (c == null) {
            return FAIL;
        }
        c.dsfid = (byte) dsfid;
        return OK;
    }

    public int sdkRF15693LockAfi() {
        return tag() != null ? OK : FAIL;
    }

    public int sdkRF15693LockDsfid() {
        return tag() != null ? OK : FAIL;
    }

    public int sdkRF15693Select() {
        return tag() != null ? OK : FAIL;
    }

    public int sdkRF15693KeepCalm() {
        return tag() != null ? OK : FAIL;
    }

    public int sdkRF15693ResetReady() {
        return tag() != null ? OK : FAIL;
    }
}
