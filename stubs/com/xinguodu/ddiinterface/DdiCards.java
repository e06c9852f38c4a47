/*
 * Stand-in for the contactless memory-card command sets (part of the Ddi driver stand-in):
 * Ultralight / Ultralight EV1 / NTAG commands on a card's pages, run on the card in the field.
 */
package com.xinguodu.ddiinterface;

import java.util.Arrays;

public final class DdiCards {

    private DdiCards() {
    }

    /** NTAG/Ultralight EV1 GET_VERSION answer: vendor NXP, type, subtype, version, size, protocol. */
    private static final byte[] VERSION = {0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x11, 0x03};

    /**
     * Runs one Ultralight command on the card: READ (30 page), FAST_READ (3A start end), WRITE
     * (A2 page 4 bytes), COMPATIBILITY_WRITE (A0 page 16 bytes), GET_VERSION (60), READ_CNT (39
     * n), INCR_CNT (A5 n 4 bytes), READ_SIG (3C 00), PWD_AUTH (1B 4-byte password). Returns the
     * card's answer, or null for a command the card refuses.
     */
    public static byte[] ultralightCommand(DdiDevice.Card c, byte[] cmd) {
        if (c == null || c.memory == null || cmd.length == 0) {
            return null;
        }
        int pages = c.memory.length / 4;
        switch (cmd[0] & 0xFF) {
            case 0x30: {
                int p = cmd[1] & 0xFF;
                if (p >= pages) {
                    return null;
                }
                byte[] out = new byte[16];
                for (int i = 0; i < 16; i++) {
                    out[i] = c.memory[(p * 4 + i) % c.memory.length];
                }
                return out;
            }
            case 0x3A: {
                int from = cmd[1] & 0xFF;
                int to = cmd[2] & 0xFF;
                if (from > to || to >= pages) {
                    return null;
                }
                return Arrays.copyOfRange(c.memory, from * 4, (to + 1) * 4);
            }
            case 0xA2:
            case 0xA0: {
                int p = cmd[1] & 0xFF;
                if (p < 2 || p >= pages || cmd.length < 6) {
                    return null;
                }
                if (c.ulcKey != null && !DdiDevice.get().ulcAuthenticated && p >= 4) {
                    return null;
                }
                System.arraycopy(cmd, 2, c.memory, p * 4, 4);
                return new byte[]{0x0A};
            }
            case 0x60:
                return VERSION.clone();
            case 0x39: {
                int n = cmd[1] & 0x03;
                return Arrays.copyOf(counter(c, n), 3);
            }
            case 0xA5: {
                int n = cmd[1] & 0x03;
                if (cmd.length < 5) {
                    return null;
                }
                int v = value(counter(c, n)) + ((cmd[2] & 0xFF) | (cmd[3] & 0xFF) << 8 | (cmd[4] & 0xFF) << 16);
                if (v > 0xFFFFFF) {
                    return null;
                }
                System.arraycopy(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16)}, 0, counter(c, n), 0, 3);
                return new byte[]{0x0A};
            }
            case 0x3C:
                return signature(c);
            case 0x1B: {
                byte[] pwd = c.password == null ? new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF} : c.password;
                if (cmd.length < 5 || !Arrays.equals(Arrays.copyOfRange(cmd, 1, 5), pwd)) {
                    return null;
                }
                DdiDevice.get().ulcAuthenticated = true;
                return new byte[]{0x00, 0x00};
            }
            default:
                return null;
        }
    }

    private static final java.util.Map<DdiDevice.Card, byte[][]> COUNTERS = new java.util.WeakHashMap<>();

    static synchronized byte[] counter(DdiDevice.Card c, int n) {
        return COUNTERS.computeIfAbsent(c, k -> new byte[3][3])[n];
    }

    private static int value(byte[] b) {
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16;
    }

    /**
     * The 32-byte originality signature; the simulated card signs its UID with SHA-256.
     */
    static byte[] signature(DdiDevice.Card c) {
        try {
            byte[] h = java.security.MessageDigest.getInstance("SHA-256").digest(c.uid);
            return Arrays.copyOf(h, 32);
        } catch (java.security.NoSuchAlgorithmException e) {
            return new byte[32];
        }
    }
}
