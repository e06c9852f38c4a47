/*
 * Stand-in: the crypto of a terminal's secure processor, shared by the jaltedex and sdk4 terminal
 * stand-ins: DES, triple DES and AES, key check values, ISO 9797-1 MACs, ISO 9564 format 0 PIN
 * blocks and triple-DES DUKPT (ANSI X9.24-1), all through javax.crypto.
 */
package simpos;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    public static final int DES = 1;
    public static final int TDES = 2;
    public static final int AES = 4;

    private Crypto() {
    }

    /**
     * ECB when iv is null, else CBC. data must be whole blocks. An 8-byte key under TDES is
     * single DES; a 16-byte key is two-key triple DES.
     */
    public static byte[] cipher(int alg, boolean encrypt, byte[] key, byte[] iv, byte[] data) {
        try {
            String name;
            byte[] k = key;
            if (alg == AES) {
                name = "AES";
            } else if (key.length == 8) {
                name = "DES";
            } else {
                name = "DESede";
                if (key.length == 16) {
                    k = concat(key, Arrays.copyOf(key, 8));
                }
            }
            Cipher c = Cipher.getInstance(name + (iv == null ? "/ECB/NoPadding" : "/CBC/NoPadding"));
            SecretKeySpec spec = new SecretKeySpec(k, name);
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null) {
                c.init(mode, spec);
            } else {
                c.init(mode, spec, new IvParameterSpec(iv));
            }
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static int blockSize(int alg) {
        return alg == AES ? 16 : 8;
    }

    /**
     * Zero bytes up to a whole block (none when already whole).
     */
    public static byte[] zeroPad(byte[] data, int block) {
        int n = (data.length + block - 1) / block * block;
        return Arrays.copyOf(data, Math.max(n, block));
    }

    /**
     * First three bytes of a zero block encrypted under the key.
     */
    public static byte[] kcv(int alg, byte[] key) {
        return Arrays.copyOf(cipher(alg, true, key, null, new byte[blockSize(alg)]), 3);
    }

    /**
     * ISO 9797-1 MAC algorithm 1 (CBC-MAC, X9.9) over zero-padded data.
     */
    public static byte[] cbcMac(int alg, byte[] key, byte[] data) {
        int bs = blockSize(alg);
        byte[] out = cipher(alg, true, key, new byte[bs], zeroPad(data, bs));
        return Arrays.copyOfRange(out, out.length - bs, out.length);
    }

    /**
     * ISO 9797-1 MAC algorithm 3 (retail MAC, X9.19): single-DES CBC under the left key half,
     * then decrypt with the right half and encrypt with the left.
     */
    public static byte[] retailMac(byte[] key16, byte[] data) {
        byte[] left = Arrays.copyOf(key16, 8);
        byte[] right = Arrays.copyOfRange(key16, 8, 16);
        byte[] h = cbcMac(DES, left, data);
        return cipher(DES, true, left, null, cipher(DES, false, right, null, h));
    }

    /**
     * ISO 9564 format 0: 0L PIN F...F XOR 0000 and the 12 PAN digits left of the check digit.
     */
    public static byte[] pinBlock0(String pin, String pan) {
        StringBuilder p = new StringBuilder("0").append(Integer.toHexString(pin.length())).append(pin);
        while (p.length() < 16) {
            p.append('F');
        }
        return xor(hex(p.toString()), panBlock(pan));
    }

    private static byte[] panBlock(String pan) {
        String digits = pan.substring(0, pan.length() - 1);
        String a = "0000" + digits.substring(Math.max(0, digits.length() - 12));
        while (a.length() < 16) {
            a = a.substring(0, 4) + "0" + a.substring(4);
        }
        return hex(a);
    }

    /**
     * The PIN inside a clear format 0 block, or null when the block is not format 0.
     */
    public static String pinFromBlock0(byte[] block, String pan) {
        String a = hex(xor(block, panBlock(pan)));
        int len = Character.digit(a.charAt(1), 16);
        if (a.charAt(0) != '0' || len < 4 || len > 12) {
            return null;
        }
        return a.substring(2, 2 + len);
    }

    private static final byte[] C0 = hex("C0C0C0C000000000C0C0C0C000000000");

    /**
     * DUKPT initial key from a base derivation key and the initial KSN.
     */
    public static byte[] dukptIpek(byte[] bdk, byte[] ksn) {
        byte[] reg = Arrays.copyOf(ksn, 8);
        reg[7] &= (byte) 0xE0;
        byte[] left = cipher(TDES, true, bdk, null, reg);
        byte[] right = cipher(TDES, true, xor(bdk, C0), null, reg);
        return concat(left, right);
    }

    /**
     * DUKPT current transaction key for a 10-byte KSN (its low 21 bits are the counter).
     */
    public static byte[] dukptKey(byte[] ipek, byte[] ksn) {
        byte[] key = ipek.clone();
        byte[] reg = Arrays.copyOfRange(ksn, 2, 10);
        long counter = ((ksn[7] & 0x1FL) << 16) | ((ksn[8] & 0xFFL) << 8) | (ksn[9] & 0xFFL);
        reg[5] &= (byte) 0xE0;
        reg[6] = 0;
        reg[7] = 0;
        for (long bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) != 0) {
                reg[5] |= (byte) (bit >> 16);
                reg[6] |= (byte) (bit >> 8);
                reg[7] |= (byte) bit;
                key = concat(nrkgp(xor(key, C0), reg), nrkgp(key, reg));
            }
        }
        return key;
    }

    private static byte[] nrkgp(byte[] key, byte[] reg) {
        byte[] kl = Arrays.copyOf(key, 8);
        byte[] kr = Arrays.copyOfRange(key, 8, 16);
        return xor(cipher(DES, true, kl, null, xor(reg, kr)), kr);
    }

    /**
     * DUKPT working keys: PIN, MAC (request) and data (request) variants of the transaction key.
     */
    public static byte[] dukptPinKey(byte[] key) {
        return xor(key, hex("00000000000000FF00000000000000FF"));
    }

    public static byte[] dukptMacKey(byte[] key) {
        return xor(key, hex("000000000000FF00000000000000FF00"));
    }

    public static byte[] dukptDataKey(byte[] key) {
        byte[] v = xor(key, hex("0000000000FF00000000000000FF0000"));
        return concat(cipher(TDES, true, v, null, Arrays.copyOf(v, 8)),
                cipher(TDES, true, v, null, Arrays.copyOfRange(v, 8, 16)));
    }

    /**
     * Next KSN: the 21-bit counter plus one (no skipping of counters with more than ten bits).
     */
    public static byte[] ksnNext(byte[] ksn) {
        byte[] k = ksn.clone();
        int counter = (((k[7] & 0x1F) << 16) | ((k[8] & 0xFF) << 8) | (k[9] & 0xFF)) + 1;
        k[7] = (byte) ((k[7] & 0xE0) | ((counter >> 16) & 0x1F));
        k[8] = (byte) (counter >> 8);
        k[9] = (byte) counter;
        return k;
    }

    public static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return out;
    }

    public static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int off = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, off, p.length);
            off += p.length;
        }
        return out;
    }

    public static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String hex(byte[] b) {
        return hex(b, 0, b.length);
    }

    public static String hex(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len; i++) {
            sb.append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }
}
