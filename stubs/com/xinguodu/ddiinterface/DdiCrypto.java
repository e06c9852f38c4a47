/*
 * Stand-in for the crypto of the terminal's secure processor, behind the Ddi driver stand-in:
 * DES/TDES, AES and SM4 (ECB and CBC), key check values, MACs, ISO 9564 PIN blocks and DUKPT
 * (ANSI X9.24-1 TDES and X9.24-3 AES).
 */
package com.xinguodu.ddiinterface;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.security.SecureRandom;
import java.util.Arrays;

final class DdiCrypto {

    static final int ALG_DES = 0;
    static final int ALG_AES = 1;
    static final int ALG_SM4 = 2;

    private static final SecureRandom RANDOM = new SecureRandom();

    private DdiCrypto() {
    }

    static byte[] random(int len) {
        byte[] out = new byte[len];
        RANDOM.nextBytes(out);
        return out;
    }

    private static BlockCipher engine(int alg, byte[] key, boolean encrypt) {
        BlockCipher c;
        if (alg == ALG_AES) {
            c = AESEngine.newInstance();
        } else if (alg == ALG_SM4) {
            c = new SM4Engine();
        } else if (key.length == 8) {
            c = new DESEngine();
        } else {
            c = new DESedeEngine();
        }
        c.init(encrypt, new KeyParameter(key));
        return c;
    }

    static int blockSize(int alg) {
        return alg == ALG_DES ? 8 : 16;
    }

    /**
     * ECB (cbc false) or CBC with the iv (zeros when null); the data is a whole number of blocks.
     */
    static byte[] cipher(int alg, byte[] key, boolean encrypt, boolean cbc, byte[] iv, byte[] data) {
        BlockCipher c = engine(alg, key, encrypt);
        int bs = c.getBlockSize();
        if (data.length % bs != 0) {
            throw new IllegalArgumentException("data is not a whole number of blocks");
        }
        byte[] chain = iv == null ? new byte[bs] : Arrays.copyOf(iv, bs);
        byte[] out = new byte[data.length];
        byte[] block = new byte[bs];
        for (int off = 0; off < data.length; off += bs) {
            System.arraycopy(data, off, block, 0, bs);
            if (encrypt) {
                if (cbc) {
                    for (int i = 0; i < bs; i++) {
                        block[i] ^= chain[i];
                    }
                }
                c.processBlock(block, 0, out, off);
                if (cbc) {
                    System.arraycopy(out, off, chain, 0, bs);
                }
            } else {
                c.processBlock(block, 0, out, off);
                if (cbc) {
                    for (int i = 0; i < bs; i++) {
                        out[off + i] ^= chain[i];
                    }
                    System.arraycopy(data, off, chain, 0, bs);
                }
            }
        }
        return out;
    }

    static byte[] tdes(byte[] key, boolean encrypt, byte[] data) {
        return cipher(ALG_DES, key, encrypt, false, null, data);
    }

    static byte[] aes(byte[] key, byte[] data) {
        return cipher(ALG_AES, key, true, false, null, data);
    }

    /**
     * Key check value: a block of zeros encrypted under the key.
     */
    static byte[] kcv(int alg, byte[] key) {
        return cipher(alg, key, true, false, null, new byte[blockSize(alg)]);
    }

    static byte[] pad(byte[] data, int bs) {
        int len = Math.max(bs, (data.length + bs - 1) / bs * bs);
        return Arrays.copyOf(data, len);
    }

    /**
     * ISO 9797-1 algorithm 1 (CBC-MAC, zero padding) with the whole key.
     */
    static byte[] cbcMac(int alg, byte[] key, byte[] data) {
        byte[] enc = cipher(alg, key, true, true, null, pad(data, blockSize(alg)));
        return Arrays.copyOfRange(enc, enc.length - blockSize(alg), enc.length);
    }

    /**
     * ANSI X9.19 retail MAC: single-DES CBC-MAC under the left key half, the last block then
     * decrypted under the right half and encrypted under the left.
     */
    static byte[] retailMac(byte[] key, byte[] data) {
        byte[] left = Arrays.copyOf(key, 8);
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        byte[] mac = cbcMac(ALG_DES, left, data);
        mac = cipher(ALG_DES, right, false, false, null, mac);
        return cipher(ALG_DES, left, true, false, null, mac);
    }

    static byte[] cmac(int alg, byte[] key, byte[] data) {
        CMac mac = new CMac(engine(alg, key, true));
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[Math.min(a.length, b.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    // ---------------------------------------------------------------- PIN blocks

    /**
     * The PIN field of ISO 9564 formats 0, 1 and 3: control nibble, length, PIN digits, fill.
     */
    private static byte[] pinField(int format, String pin) {
        StringBuilder sb = new StringBuilder();
        sb.append(format).append(Integer.toHexString(pin.length()).toUpperCase()).append(pin);
        while (sb.length() < 16) {
            if (format == 0) {
                sb.append('F');
            } else if (format == 3) {
                sb.append("ABCDEF".charAt(RANDOM.nextInt(6)));
            } else {
                sb.append(Integer.toHexString(RANDOM.nextInt(16)).toUpperCase());
            }
        }
        return hex(sb.toString());
    }

    /**
     * The PAN field: 0000 and the 12 rightmost digits of the PAN without its check digit.
     */
    static byte[] panField(String pan) {
        String digits = pan.substring(0, pan.length() - 1);
        if (digits.length() > 12) {
            digits = digits.substring(digits.length() - 12);
        }
        while (digits.length() < 12) {
            digits = "0" + digits;
        }
        return hex("0000" + digits);
    }

    /**
     * A clear 8-byte ISO 9564 PIN block of format 0, 1 or 3; panField is ignored by format 1.
     */
    static byte[] pinBlock(int format, String pin, byte[] panField) {
        byte[] field = pinField(format, pin);
        return format == 1 ? field : xor(field, panField);
    }

    /**
     * A clear ISO 9564 format 4 PIN field and PAN field, 16 bytes each.
     */
    static byte[] pinField4(String pin) {
        StringBuilder sb = new StringBuilder("4").append(Integer.toHexString(pin.length()).toUpperCase()).append(pin);
        while (sb.length() < 16) {
            sb.append('A');
        }
        byte[] out = Arrays.copyOf(hex(sb.toString()), 16);
        System.arraycopy(random(8), 0, out, 8, 8);
        return out;
    }

    static byte[] panField4(String pan) {
        int m = Math.max(pan.length() - 12, 0);
        StringBuilder sb = new StringBuilder().append(m).append(pan);
        while (sb.length() < 32) {
            sb.append('0');
        }
        return hex(sb.toString());
    }

    /**
     * ISO 9564 format 4 enciphered under an AES key: encipher the PIN field, XOR with the PAN
     * field, encipher again.
     */
    static byte[] pinBlock4(byte[] aesKey, String pin, String pan) {
        byte[] a = cipher(ALG_AES, aesKey, true, false, null, pinField4(pin));
        return cipher(ALG_AES, aesKey, true, false, null, xor(a, panField4(pan)));
    }

    // ---------------------------------------------------------------- TDES DUKPT (X9.24-1)

    private static final byte[] C0 = hex("C0C0C0C000000000C0C0C0C000000000");

    /**
     * The initial PIN encryption key of a device from the base derivation key and its KSN.
     */
    static byte[] dukptIpek(byte[] bdk, byte[] ksn) {
        byte[] k = Arrays.copyOf(ksn, 10);
        k[7] &= (byte) 0xE0;
        k[8] = 0;
        k[9] = 0;
        byte[] reg = Arrays.copyOf(k, 8);
        byte[] left = tdes(bdk, true, reg);
        byte[] right = tdes(xor(bdk, C0), true, reg);
        byte[] out = new byte[16];
        System.arraycopy(left, 0, out, 0, 8);
        System.arraycopy(right, 0, out, 8, 8);
        return out;
    }

    /**
     * The transaction key of the KSN's counter, derived from the initial key.
     */
    static byte[] dukptKey(byte[] ipek, byte[] ksn) {
        return simpos.Crypto.dukptKey(Arrays.copyOf(ipek, 16), ksn);
    }

    static final byte[] VARIANT_PIN = hex("00000000000000FF00000000000000FF");
    static final byte[] VARIANT_MAC_REQUEST = hex("000000000000FF00000000000000FF00");
    static final byte[] VARIANT_MAC_RESPONSE = hex("00000000FF00000000000000FF000000");
    static final byte[] VARIANT_DATA_REQUEST = hex("0000000000FF00000000000000FF0000");
    static final byte[] VARIANT_DATA_RESPONSE = hex("000000FF00000000000000FF00000000");

    /**
     * The data encryption key: the data variant encrypted under itself, half by half.
     */
    static byte[] dukptDataKey(byte[] variant) {
        byte[] l = tdes(variant, true, Arrays.copyOf(variant, 8));
        byte[] r = tdes(variant, true, Arrays.copyOfRange(variant, 8, 16));
        byte[] out = new byte[16];
        System.arraycopy(l, 0, out, 0, 8);
        System.arraycopy(r, 0, out, 8, 8);
        return out;
    }

    /**
     * The next counter value with at most ten one bits, as a DUKPT device must skip the others.
     */
    static long dukptNextCounter(long counter) {
        long c = counter + 1;
        while (Long.bitCount(c) > 10) {
            c += Long.lowestOneBit(c);
        }
        return c;
    }

    // ---------------------------------------------------------------- AES DUKPT (X9.24-3)

    static final int USAGE_KEY_DERIVATION = 0x8000;
    static final int USAGE_INITIAL_KEY = 0x8001;
    static final int USAGE_PIN = 0x1000;
    static final int USAGE_MAC_GENERATION = 0x2000;
    static final int USAGE_MAC_VERIFICATION = 0x2001;
    static final int USAGE_MAC_BOTH = 0x2002;
    static final int USAGE_DATA_ENCRYPT = 0x3000;
    static final int USAGE_DATA_DECRYPT = 0x3001;
    static final int USAGE_DATA_BOTH = 0x3002;

    /**
     * Key types as the key type codes of the driver: 0 2TDEA, 1 3TDEA, 2 AES-128, 3 AES-192,
     * 4 AES-256.
     */
    static int aesDukptKeyBits(int keyType) {
        switch (keyType) {
            case 0:
            case 2:
                return 128;
            case 1:
            case 3:
                return 192;
            default:
                return 256;
        }
    }

    /**
     * Derives a key of keyType from the derivation key and the 8 bytes of derivation data.
     */
    static byte[] aesDukptDerive(byte[] key, int usage, int keyType, byte[] data8) {
        int bits = aesDukptKeyBits(keyType);
        byte[] out = new byte[bits / 8];
        for (int block = 1; block <= (bits + 127) / 128; block++) {
            byte[] d = new byte[16];
            d[0] = 1;
            d[1] = (byte) block;
            d[2] = (byte) (usage >> 8);
            d[3] = (byte) usage;
            d[4] = 0;
            d[5] = (byte) keyType;
            d[6] = (byte) (bits >> 8);
            d[7] = (byte) bits;
            System.arraycopy(data8, 0, d, 8, 8);
            byte[] r = aes(key, d);
            System.arraycopy(r, 0, out, (block - 1) * 16, Math.min(16, out.length - (block - 1) * 16));
        }
        return out;
    }

    /**
     * The initial key from the base derivation key and the 8-byte initial key ID.
     */
    static byte[] aesDukptInitialKey(byte[] bdk, byte[] ikId, int keyType) {
        return aesDukptDerive(bdk, USAGE_INITIAL_KEY, keyType, ikId);
    }

    /**
     * The derivation key of the counter: one derivation for each one bit of the counter, from
     * the highest.
     */
    static byte[] aesDukptDerivationKey(byte[] ik, byte[] ikId, long counter, int keyType) {
        byte[] key = ik;
        long working = 0;
        for (long bit = 0x80000000L; bit != 0; bit >>>= 1) {
            if ((counter & bit) != 0) {
                working |= bit;
                key = aesDukptDerive(key, USAGE_KEY_DERIVATION, keyType, data(ikId, working));
            }
        }
        return key;
    }

    /**
     * A working key of usage and key type for the counter.
     */
    static byte[] aesDukptWorkingKey(byte[] ik, byte[] ikId, long counter, int ikType, int usage, int keyType) {
        byte[] dk = aesDukptDerivationKey(ik, ikId, counter, ikType);
        return aesDukptDerive(dk, usage, keyType, data(ikId, counter));
    }

    private static byte[] data(byte[] ikId, long counter) {
        byte[] d = new byte[8];
        System.arraycopy(ikId, 4, d, 0, 4);
        d[4] = (byte) (counter >>> 24);
        d[5] = (byte) (counter >>> 16);
        d[6] = (byte) (counter >>> 8);
        d[7] = (byte) counter;
        return d;
    }

    /**
     * The next counter value with at most 16 one bits (X9.24-3).
     */
    static long aesDukptNextCounter(long counter) {
        long c = counter + 1;
        while (Long.bitCount(c) > 16) {
            c += Long.lowestOneBit(c);
        }
        return c;
    }

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
