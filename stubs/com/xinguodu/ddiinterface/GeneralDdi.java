/*
 * Stand-in for the terminal's second native driver class, which carries the newer DUKPT calls
 * (TDES and AES DUKPT by algorithm type), the P2PE PIN block and PIN timeout. It works on the key
 * store of the simulated terminal (DdiDevice), like the Ddi stand-in.
 */
package com.xinguodu.ddiinterface;

import java.util.Arrays;

public class GeneralDdi {

    private static final int ALG_DES = 0;

    public GeneralDdi() {
    }

    private static DdiKeyStore keys() {
        return DdiDevice.get().keyStore;
    }

    public static int ddi_dukpt_open(int mode) {
        return 0;
    }

    public static int ddi_dukpt_open(byte mode) {
        return 0;
    }

    public static int ddi_dukpt_close(int mode) {
        return 0;
    }

    public static int ddi_dukpt_close(byte mode) {
        return 0;
    }

    public static int ddi_set_pin_time_out(int seconds) {
        return 0;
    }

    /**
     * Loads a DUKPT key: algType 0 TDES (10-byte KSN), else AES (12-byte KSN: the 8-byte initial
     * key ID and the counter). algoId 1 is an initial key, 2 a base derivation key; keyType is the
     * key type code (2 AES-128, 3 AES-192, 4 AES-256).
     */
    public static int ddi_dukpt_inject_key(byte mode, int algType, byte group, byte index, byte algoId, byte keyType,
                                           byte keyUsage, byte ksnLen, byte[] key, byte[] ksn) {
        if (key == null || ksn == null || ksn.length < ksnLen) {
            return Ddi.ERR_PARAM;
        }
        if (algType == ALG_DES) {
            if (ksnLen != 10 || key.length < 16) {
                return Ddi.ERR_PARAM;
            }
            return Ddi.injectDesDukpt(group, index, algoId, Arrays.copyOf(key, 16), Arrays.copyOf(ksn, 10));
        }
        if (keyType < 2 || keyType > 4 || ksnLen < 10) {
            return Ddi.ERR_PARAM;
        }
        DdiKeyStore.AesDukpt slot = new DdiKeyStore.AesDukpt();
        slot.keyType = keyType;
        slot.usage = keyUsage;
        slot.ikId = Arrays.copyOf(ksn, 8);
        long counter = 0;
        for (int i = 8; i < ksnLen; i++) {
            counter = (counter << 8) | (ksn[i] & 0xFF);
        }
        byte[] k = Arrays.copyOf(key, DdiCrypto.aesDukptKeyBits(keyType) / 8);
        slot.ik = algoId == 2 ? DdiCrypto.aesDukptInitialKey(k, slot.ikId, keyType) : k;
        slot.counter = counter == 0 ? 1 : counter;
        keys().aesDukpt.put(DdiKeyStore.slot(group, index), slot);
        keys().desDukpt.remove(DdiKeyStore.slot(group, index));
        return 0;
    }

    private static DdiKeyStore.AesDukpt aes(int group, int index) {
        return keys().aesDukpt.get(DdiKeyStore.slot(group, index));
    }

    private static byte[] ksn(DdiKeyStore.AesDukpt slot) {
        byte[] k = Arrays.copyOf(slot.ikId, 12);
        for (int i = 0; i < 4; i++) {
            k[8 + i] = (byte) (slot.counter >>> (24 - 8 * i));
        }
        return k;
    }

    public static int ddi_dukpt_get_ksn(byte mode, int algType, byte group, byte index, int[] len, byte[] out) {
        if (algType == ALG_DES) {
            return Ddi.ddi_dukpt_getksn(group, index, len, out);
        }
        DdiKeyStore.AesDukpt slot = aes(group, index);
        if (slot == null) {
            return Ddi.ERR;
        }
        byte[] k = ksn(slot);
        System.arraycopy(k, 0, out, 0, k.length);
        len[0] = k.length;
        return 0;
    }

    public static int ddi_dukpt_add_ksn(byte mode, int algType, byte group, byte index, int count) {
        if (algType == ALG_DES) {
            return Ddi.addDesCounter(group, index, count);
        }
        DdiKeyStore.AesDukpt slot = aes(group, index);
        if (slot == null) {
            return Ddi.ERR;
        }
        long c = slot.counter;
        for (int i = 0; i < count; i++) {
            c = DdiCrypto.aesDukptNextCounter(c);
        }
        if (c > 0xFFFFFFFFL) {
            return Ddi.ERR;
        }
        slot.counter = c;
        return 0;
    }

    private static byte[] aesKey(DdiKeyStore.AesDukpt slot, int usage, int keyType) {
        return DdiCrypto.aesDukptWorkingKey(slot.ik, slot.ikId, slot.counter, slot.keyType, usage, keyType);
    }

    /**
     * PIN block of the entered PIN under the current PIN key. The low byte of mode is the key
     * type code, bits 8 to 10 the ISO format; pan is the 8-byte PAN field, or the PAN digits
     * when mode has bit 31. AES keys make a format 4 block of 16 bytes.
     */
    public static int ddi_dukpt_calculate_pinblock(int mode, int algType, byte group, byte index, byte unused, int panLen,
                                                   byte[] pan, int[] outLen, byte[] out) {
        String pin = DdiDevice.get().enteredPin;
        if (pin == null || pin.isEmpty() || pan == null) {
            return Ddi.ERR;
        }
        String panDigits;
        byte[] panField;
        if ((mode & 0x80000000) != 0) {
            panDigits = new String(Arrays.copyOf(pan, panLen));
            panField = DdiCrypto.panField(panDigits);
        } else {
            panField = Arrays.copyOf(pan, 8);
            // the field holds the 12 digits before the check digit, which it drops
            panDigits = hex(Arrays.copyOfRange(panField, 2, 8)) + "0";
        }
        int format = (mode >> 8) & 0x07;
        byte[] block;
        if (algType == ALG_DES) {
            DdiKeyStore.DesDukpt slot = Ddi.desDukpt(group, index);
            if (slot == null) {
                return Ddi.ERR;
            }
            byte[] pinKey = DdiCrypto.xor(Ddi.desDukptKey(slot), DdiCrypto.VARIANT_PIN);
            block = DdiCrypto.tdes(pinKey, true, DdiCrypto.pinBlock(format == 4 ? 0 : format, pin, panField));
        } else {
            DdiKeyStore.AesDukpt slot = aes(group, index);
            if (slot == null) {
                return Ddi.ERR;
            }
            block = DdiCrypto.pinBlock4(aesKey(slot, DdiCrypto.USAGE_PIN, mode & 0xFF), pin, panDigits);
        }
        System.arraycopy(block, 0, out, 0, block.length);
        outLen[0] = block.length;
        return 0;
    }

    /**
     * MAC with the current MAC key. TDES: req 0 request, 1 response; algorithm 5 ANSI X9.19, 4
     * CBC-MAC, 3 XOR then TDES. AES: CMAC with the generation (2), verification (3) or both-way
     * (4) key.
     */
    public static int ddi_dukpt_calculate_mac(int mode, int algType, byte group, byte index, byte alg, byte req, int len,
                                              byte[] data, byte[] mac) {
        if (data == null) {
            return Ddi.ERR_PARAM;
        }
        byte[] in = Arrays.copyOf(data, len);
        byte[] r;
        if (algType == ALG_DES) {
            DdiKeyStore.DesDukpt slot = Ddi.desDukpt(group, index);
            if (slot == null) {
                return Ddi.ERR;
            }
            byte[] k = DdiCrypto.xor(Ddi.desDukptKey(slot), req == 0 ? DdiCrypto.VARIANT_MAC_REQUEST : DdiCrypto.VARIANT_MAC_RESPONSE);
            r = Ddi.desMac(k, alg, in);
        } else {
            DdiKeyStore.AesDukpt slot = aes(group, index);
            if (slot == null) {
                return Ddi.ERR;
            }
            int usage = req == 3 ? DdiCrypto.USAGE_MAC_VERIFICATION : req == 4 ? DdiCrypto.USAGE_MAC_BOTH : DdiCrypto.USAGE_MAC_GENERATION;
            r = DdiCrypto.cmac(DdiCrypto.ALG_AES, aesKey(slot, usage, slot.keyType), in);
        }
        System.arraycopy(r, 0, mac, 0, Math.min(r.length, mac.length));
        return 0;
    }

    private static int data(boolean encrypt, int algType, int group, int index, int req, int calcMode, byte[] iv, int len,
                            byte[] in, int[] outLen, byte[] out) {
        byte[] r;
        if (algType == ALG_DES) {
            DdiKeyStore.DesDukpt slot = Ddi.desDukpt(group, index);
            if (slot == null || len % 8 != 0) {
                return Ddi.ERR;
            }
            byte[] k = DdiCrypto.dukptDataKey(DdiCrypto.xor(Ddi.desDukptKey(slot),
                    req == 0 ? DdiCrypto.VARIANT_DATA_REQUEST : DdiCrypto.VARIANT_DATA_RESPONSE));
            r = DdiCrypto.cipher(DdiCrypto.ALG_DES, k, encrypt, calcMode == 1, iv, Arrays.copyOf(in, len));
        } else {
            DdiKeyStore.AesDukpt slot = aes(group, index);
            if (slot == null || len % 16 != 0) {
                return Ddi.ERR;
            }
            int usage = req == 7 ? DdiCrypto.USAGE_DATA_BOTH : DdiCrypto.USAGE_DATA_ENCRYPT;
            r = DdiCrypto.cipher(DdiCrypto.ALG_AES, aesKey(slot, usage, slot.keyType), encrypt, calcMode == 1, iv,
                    Arrays.copyOf(in, len));
        }
        System.arraycopy(r, 0, out, 0, Math.min(r.length, out.length));
        if (outLen != null) {
            outLen[0] = r.length;
        }
        return 0;
    }

    /**
     * Encrypts with the current data key. TDES: req 0 request, 1 response. AES: req 5 the
     * encryption key, 7 the both-way key. calcMode 0 ECB, 1 CBC.
     */
    public static int ddi_dukpt_calculate_data(int mode, int algType, byte group, byte index, byte req, byte calcMode, byte[] iv,
                                               int len, byte[] in, int[] outLen, byte[] out) {
        return data(true, algType, group, index, req, calcMode, iv, len, in, outLen, out);
    }

    /**
     * Decrypts with the data key ddi_dukpt_calculate_data encrypts with.
     */
    public static int ddi_dukpt_decrypt2(int mode, int algType, byte group, byte index, byte req, byte calcMode, byte[] iv,
                                         int len, byte[] in, int[] outLen, byte[] out) {
        return data(false, algType, group, index, req, calcMode, iv, len, in, outLen, out);
    }

    /**
     * Decrypts with the slot's own algorithm (TDES or AES).
     */
    public static int ddi_dukpt_decrypt(byte group, byte index, byte calcMode, byte[] iv, byte req, byte[] in, int len,
                                        byte[] out) {
        int algType = aes(group, index) != null ? 1 : ALG_DES;
        return data(false, algType, group, index, req, calcMode, iv, len, in, null, out);
    }

    /**
     * Mode 1 deletes every DUKPT key, 0 the one slot.
     */
    public static int ddi_dukpt_delete_key(int mode, byte group, byte index) {
        if (mode == 1) {
            keys().desDukpt.clear();
            keys().aesDukpt.clear();
            return 0;
        }
        int slot = DdiKeyStore.slot(group, index);
        boolean had = keys().desDukpt.remove(slot) != null;
        had |= keys().aesDukpt.remove(slot) != null;
        return had ? 0 : Ddi.ERR;
    }

    /**
     * PIN block of the entered PIN under the work key wkIdx. The low byte of option is the
     * algorithm (0 TDES, 3 SM4, 4 AES), bits 8 to 10 the ISO format; pan holds the PAN digits.
     */
    public static int ddi_pinpad_getpinblock(int handle, int option, int mkIdx, int wkIdx, int panLen, byte[] pan, int[] len,
                                             byte[] out) {
        String pin = DdiDevice.get().enteredPin;
        DdiKeyStore.Key k = keys().get(DdiKeyStore.AREA_WORK, wkIdx);
        if (pin == null || pin.isEmpty() || pan == null || k == null) {
            return Ddi.ERR;
        }
        String digits = new String(Arrays.copyOf(pan, panLen));
        int format = (option >> 8) & 0x07;
        byte[] block;
        switch (option & 0xFF) {
            case 4:
                if (k.alg != DdiCrypto.ALG_AES) {
                    return Ddi.ERR;
                }
                block = DdiCrypto.pinBlock4(k.value, pin, digits);
                break;
            case 3: {
                if (k.alg != DdiCrypto.ALG_SM4) {
                    return Ddi.ERR;
                }
                byte[] panField = new byte[16];
                System.arraycopy(DdiCrypto.panField(digits), 0, panField, 8, 8);
                byte[] field = new byte[16];
                System.arraycopy(DdiCrypto.pinBlock(0, pin, new byte[8]), 0, field, 0, 8);
                Arrays.fill(field, 8, 16, (byte) 0xFF);
                block = DdiCrypto.cipher(k.alg, k.value, true, false, null, DdiCrypto.xor(field, panField));
                break;
            }
            default:
                if (k.alg != DdiCrypto.ALG_DES) {
                    return Ddi.ERR;
                }
                block = DdiCrypto.tdes(k.value, true, DdiCrypto.pinBlock(format == 4 ? 0 : format, pin, DdiCrypto.panField(digits)));
                break;
        }
        System.arraycopy(block, 0, out, 0, Math.min(block.length, out.length));
        len[0] = block.length;
        return 0;
    }

    // ------------------------------------------------------------------ RSA key pairs

    private static final java.util.Map<Integer, java.security.KeyPair> RSA = new java.util.HashMap<>();

    /**
     * Makes (mode bit 31) or loads an RSA key at keyIdx. Bits 2 and 3 of mode choose 1024 or
     * 4096 bits, else 2048; when loading, bit 0 says the data is a private key (PKCS#8) rather
     * than a public key (X.509), both DER.
     */
    public static int ddi_pinpad_create_loadrsadata(int handle, int mode, int unused, int keyIdx, int len, byte[] data) {
        try {
            java.security.KeyFactory kf = java.security.KeyFactory.getInstance("RSA");
            if ((mode & 0x80000000) != 0) {
                int bits = (mode & 0x04) != 0 ? 1024 : (mode & 0x08) != 0 ? 4096 : 2048;
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
                g.initialize(bits);
                synchronized (RSA) {
                    RSA.put(keyIdx, g.generateKeyPair());
                }
                return 0;
            }
            if (data == null || len <= 0) {
                return Ddi.ERR_PARAM;
            }
            byte[] der = Arrays.copyOf(data, len);
            java.security.KeyPair pair;
            if ((mode & 0x01) != 0) {
                java.security.interfaces.RSAPrivateCrtKey priv = (java.security.interfaces.RSAPrivateCrtKey)
                        kf.generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
                java.security.PublicKey pub = kf.generatePublic(new java.security.spec.RSAPublicKeySpec(priv.getModulus(),
                        priv.getPublicExponent()));
                pair = new java.security.KeyPair(pub, priv);
            } else {
                pair = new java.security.KeyPair(kf.generatePublic(new java.security.spec.X509EncodedKeySpec(der)), null);
            }
            synchronized (RSA) {
                RSA.put(keyIdx, pair);
            }
            return 0;
        } catch (java.security.GeneralSecurityException | ClassCastException e) {
            return Ddi.ERR;
        }
    }

    /** The public key of the pair at keyIdx, X.509 DER. */
    static int rsaPublic(int keyIdx, int[] len, byte[] out) {
        java.security.KeyPair pair;
        synchronized (RSA) {
            pair = RSA.get(keyIdx);
        }
        if (pair == null) {
            return Ddi.ERR;
        }
        byte[] der = pair.getPublic().getEncoded();
        if (der.length > out.length) {
            return Ddi.ERR;
        }
        System.arraycopy(der, 0, out, 0, der.length);
        len[0] = der.length;
        return 0;
    }

    /**
     * Bit 0 of mode picks the private key, bit 2 the key's own direction (public: encrypt,
     * private: decrypt) over the reverse one, bit 3 PKCS#1 padding over none.
     */
    static int rsaCalc(int mode, int keyIdx, byte[] in, int[] outLen, byte[] out) {
        java.security.KeyPair pair;
        synchronized (RSA) {
            pair = RSA.get(keyIdx);
        }
        boolean priv = (mode & 0x01) != 0;
        java.security.Key k = pair == null ? null : priv ? pair.getPrivate() : pair.getPublic();
        if (k == null) {
            return Ddi.ERR;
        }
        boolean encrypt = priv ? (mode & 0x04) == 0 : (mode & 0x04) != 0;
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance((mode & 0x08) != 0 ? "RSA/ECB/PKCS1Padding" : "RSA/ECB/NoPadding");
            c.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE, k);
            byte[] r = c.doFinal(in);
            System.arraycopy(r, 0, out, 0, r.length);
            outLen[0] = r.length;
            return 0;
        } catch (java.security.GeneralSecurityException e) {
            return Ddi.ERR;
        }
    }

    /**
     * Remote key loading certificate information; the simulated key store holds no certificate.
     */
    public static int ddi_rkl_getcertinfo(int type, int index, int mode, int[] len, byte[] out) {
        return Ddi.ERR;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
