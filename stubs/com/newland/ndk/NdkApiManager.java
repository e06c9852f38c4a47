package com.newland.ndk;

import com.newland.ndk.struct.ST_SEC_RSA_KEY;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the terminal's native (NDK) security library. Its security part (getSecN) holds
 * the terminal's master keys and turns a PIN that the external pad sent encrypted into the
 * card's offline PIN block: the PIN key comes encrypted under master key keyIndex, the PIN
 * (ASCII digits) under the PIN key (3DES ECB); the block is the EMV plaintext PIN block
 * (2, length, digits, F padding), enciphered with the card's RSA key when one is given
 * (7F, block, 8 random bytes, random padding).
 */
public class NdkApiManager {
    private static final NdkApiManager INSTANCE = new NdkApiManager();
    private final SecN secN = new SecN();

    public static NdkApiManager getNdkApiManager() {
        return INSTANCE;
    }

    public SecN getSecN() {
        return secN;
    }

    public static class SecN {
        private final Map<Integer, byte[]> masterKeys = new HashMap<>();
        private final SecureRandom random = new SecureRandom();

        public void loadMasterKey(int index, byte[] key) {
            masterKeys.put(index, key.clone());
        }

        /** 0 when done; -1 no such master key, -2 bad PIN, -3 RSA failure. */
        public int NDK_SecVerifyPIN(byte keyIndex, byte algFlag, int pinKeyLen, byte[] encryptedPinKey, byte[] cipherPan,
                                    int pinLen, byte[] encryptedPin, ST_SEC_RSA_KEY rsaKey, byte[] pinBlockOut,
                                    byte offlinePinType) {
            byte[] master = masterKeys.get(keyIndex & 0xFF);
            if (master == null) {
                return -1;
            }
            try {
                byte[] pinKey = tdes(master, Arrays.copyOf(encryptedPinKey, pinKeyLen));
                byte[] pin = tdes(pinKey, Arrays.copyOf(encryptedPin, pinLen));
                int digits = 0;
                while (digits < pin.length && pin[digits] >= '0' && pin[digits] <= '9') {
                    digits++;
                }
                if (digits < 4 || digits > 12) {
                    return -2;
                }
                byte[] block = new byte[8];
                Arrays.fill(block, (byte) 0xFF);
                block[0] = (byte) (0x20 | digits);
                for (int i = 0; i < digits; i++) {
                    int shift = i % 2 == 0 ? 4 : 0;
                    block[1 + i / 2] = (byte) ((block[1 + i / 2] & ~(0xF << shift)) | ((pin[i] - '0') << shift));
                }
                if (rsaKey == null) {
                    System.arraycopy(block, 0, pinBlockOut, 0, 8);
                    return 0;
                }
                int n = rsaKey.sModulus.length;
                byte[] msg = new byte[n];
                random.nextBytes(msg);
                msg[0] = 0x7F;
                System.arraycopy(block, 0, msg, 1, 8);
                BigInteger c = new BigInteger(1, msg).modPow(new BigInteger(1, rsaKey.sExponent), new BigInteger(1, rsaKey.sModulus));
                byte[] out = c.toByteArray();
                byte[] fixed = new byte[n];
                System.arraycopy(out, Math.max(0, out.length - n), fixed, Math.max(0, n - out.length), Math.min(n, out.length));
                System.arraycopy(fixed, 0, pinBlockOut, 0, Math.min(pinBlockOut.length, n));
                return 0;
            } catch (Exception e) {
                return -3;
            }
        }

        private static byte[] tdes(byte[] key, byte[] data) throws Exception {
            byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
            if (key.length == 16) {
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return c.doFinal(data);
        }
    }
}
