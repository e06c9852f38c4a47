/*
 * Stand-in for the key store of the terminal's secure processor (behind the Ddi driver
 * stand-in): master and work key areas, transport keys, the last decrypted key, and the DUKPT
 * key slots (TDES and AES). Keys never leave it; Ddi computes with them.
 */
package com.xinguodu.ddiinterface;

import java.util.HashMap;
import java.util.Map;

final class DdiKeyStore {

    static final int AREA_MASTER = 0;
    static final int AREA_WORK = 1;

    static final class Key {
        final int alg;
        final byte[] value;

        Key(int alg, byte[] value) {
            this.alg = alg;
            this.value = value.clone();
        }
    }

    /** A TDES DUKPT slot: the initial key and the current 10-byte KSN. */
    static final class DesDukpt {
        byte[] ipek;
        byte[] ksn;
    }

    /** An AES DUKPT slot: the initial key, its 8-byte ID, the counter and the key type code. */
    static final class AesDukpt {
        byte[] ik;
        byte[] ikId;
        long counter;
        int keyType;
        int usage;
    }

    final Map<Integer, Key> master = new HashMap<>();
    final Map<Integer, Key> work = new HashMap<>();
    final Map<Integer, Key> transport = new HashMap<>();
    final Map<Integer, DesDukpt> desDukpt = new HashMap<>();
    final Map<Integer, AesDukpt> aesDukpt = new HashMap<>();
    Key tempKey;
    boolean open;

    Map<Integer, Key> area(int area) {
        return area == AREA_WORK ? work : master;
    }

    Key get(int area, int index) {
        return area(area).get(index);
    }

    void put(int area, int index, Key key) {
        area(area).put(index, key);
    }

    static int slot(int group, int index) {
        return group * 100 + index;
    }

    /**
     * Algorithm of a driver algorithm code: 0 to 2 DES/TDES (8, 16, 24 bytes), 3 SM4, 4 to 6 AES
     * (16, 24, 32 bytes).
     */
    static int algOfCode(int code) {
        if (code == 3) {
            return DdiCrypto.ALG_SM4;
        }
        return code >= 4 ? DdiCrypto.ALG_AES : DdiCrypto.ALG_DES;
    }

    /**
     * Algorithm of a key by its length when no code says it: 8, 16 and 24 bytes are TDES, 32 AES.
     */
    static int algOfLength(int length) {
        return length == 32 ? DdiCrypto.ALG_AES : DdiCrypto.ALG_DES;
    }
}
