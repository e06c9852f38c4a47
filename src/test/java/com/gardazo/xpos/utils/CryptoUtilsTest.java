package com.gardazo.xpos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CryptoUtilsTest {

    // FIPS-197 appendix C.1: AES-128
    private static final String KEY = "000102030405060708090a0b0c0d0e0f";
    private static final String PLAIN = "00112233445566778899AABBCCDDEEFF";
    private static final String CIPHER = "69C4E0D86A7B0430D8CDB78070B4C55A";

    @Test
    public void encryptsAndDecryptsOneBlockInUpperCaseHex() {
        assertEquals(CIPHER, CryptoUtils.encryptHex(KEY, PLAIN.toLowerCase()));
        assertEquals(PLAIN, CryptoUtils.decryptHex(KEY, CIPHER));
        assertEquals(CIPHER + CIPHER, CryptoUtils.encryptHex(KEY, PLAIN + PLAIN));
    }

    @Test
    public void dataNotInWholeBlocksOrBadKeyGivesNull() {
        assertNull(CryptoUtils.encryptHex(KEY, "00112233"));
        assertNull(CryptoUtils.decryptHex(KEY, "69C4E0D86A7B0430"));
        assertNull(CryptoUtils.encryptHex("0001020304", PLAIN));
    }
}
