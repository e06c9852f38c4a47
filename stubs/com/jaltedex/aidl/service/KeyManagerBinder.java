/*
 * Stand-in: the jaltedex terminal's key store. Keys live in the secure processor's KeyStore under
 * "group/type/index" and really encrypt: triple DES or AES, ISO 9797-1 MACs, DUKPT (ANSI X9.24-1,
 * also for the X9_24_2017 calls) and RSA key pairs.
 * Key types: TYPE_*; algorithms (keyAlg): 0 triple DES, 1 AES; kcvType 0 none, 1 check value.
 */
package com.jaltedex.aidl.service;

import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IKeyInfoResponse;
import com.jaltedex.service.aidl.keymanager.IKeyManager;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import simpos.Crypto;
import simpos.KeyStore;

public class KeyManagerBinder extends IKeyManager.Stub {
    public static final int TYPE_TMK = 0;
    public static final int TYPE_PIN = 1;
    public static final int TYPE_MAC = 2;
    public static final int TYPE_DATA = 3;
    public static final int TYPE_DUKPT = 4;
    public static final int ERR_NO_KEY = 7301;
    public static final int ERR_KCV = 7302;
    public static final int ERR_PARAM = 7303;
    public static final int ERR_UNSUPPORTED = 7304;

    private final KeyStore store;
    private String group = "default";
    /**
     * RSA key pairs by index; also used by the secure processor (InsiderBinder).
     */
    final Map<Integer, KeyPair> rsa = new HashMap<>();

    KeyManagerBinder(KeyStore store) {
        this.store = store;
    }

    String name(int type, int index) {
        return group + "/" + type + "/" + index;
    }

    KeyStore.Key key(int type, int index) {
        return store.get(name(type, index));
    }

    private static int alg(int keyAlg) {
        return keyAlg == 1 ? Crypto.AES : Crypto.TDES;
    }

    @Override
    public int setKeyGroupIdentifier(String identifier) {
        if (identifier == null || identifier.isEmpty()) {
            return ERR_PARAM;
        }
        group = identifier;
        return 0;
    }

    private int store(int type, int index, int alg, byte[] value, String kcv, byte[] iksn) {
        byte[] v = KeyStore.checked(alg, value, kcv);
        if (v == null) {
            return ERR_KCV;
        }
        if (type == TYPE_DUKPT && (iksn == null || iksn.length != 10)) {
            return ERR_PARAM;
        }
        store.put(name(type, index), new KeyStore.Key(alg, v, type == TYPE_DUKPT ? iksn.clone() : null));
        return 0;
    }

    @Override
    public int injectPlainKey(IPlainKeyInfo info) {
        if (info == null || info.getKeyValue() == null) {
            return ERR_PARAM;
        }
        return store(info.getKeyType(), info.getKeyIndex(), alg(info.getKeyAlg()), Crypto.hex(info.getKeyValue()),
                info.getKcvType() == 0 ? null : info.getKcv(), info.getIksn());
    }

    /**
     * The key value arrives encrypted (ECB) under the protection key named by its type and index.
     */
    @Override
    public int injectCipherKey(ICipherKeyInfo info) {
        if (info == null || info.getCipherKeyValue() == null) {
            return ERR_PARAM;
        }
        KeyStore.Key kek = key(info.getTypeProtectionKey(), info.getIndexProtectionKey());
        if (kek == null) {
            return ERR_NO_KEY;
        }
        byte[] value = Crypto.cipher(kek.alg, false, kek.value, null, Crypto.hex(info.getCipherKeyValue()));
        return store(info.getKeyType(), info.getKeyIndex(), alg(info.getKeyAlg()), value,
                info.getKcvType() == 0 ? null : info.getKcv(), info.getIksn());
    }

    @Override
    public int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen,
                                  byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode) {
        return ERR_UNSUPPORTED;
    }

    /**
     * Replaces the initial key of the DUKPT key at keyIndex and sets its KSN counter to ksn.
     */
    @Override
    public int importKsn(int keyIndex, byte[] ipek, int ksn) {
        KeyStore.Key k = key(TYPE_DUKPT, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        byte[] base = k.ksn.clone();
        base[7] = (byte) ((base[7] & 0xE0) | ((ksn >> 16) & 0x1F));
        base[8] = (byte) (ksn >> 8);
        base[9] = (byte) ksn;
        return store(TYPE_DUKPT, keyIndex, k.alg, ipek, null, base);
    }

    /**
     * The RSA pair at keyIndex, generated with modLen bits when there is none yet.
     */
    @Override
    public int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp) {
        KeyPair pair;
        synchronized (rsa) {
            pair = rsa.get(keyIndex);
            if (pair == null) {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(modLen);
                    pair = g.generateKeyPair();
                } catch (NoSuchAlgorithmException | IllegalArgumentException e) {
                    return ERR_PARAM;
                }
                rsa.put(keyIndex, pair);
            }
        }
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        byte[] m = unsigned(pub.getModulus());
        if (m.length > modulus.length) {
            return ERR_PARAM;
        }
        System.arraycopy(m, 0, modulus, 0, m.length);
        modulusLen[0] = m.length;
        publicExp[0] = pub.getPublicExponent().intValue();
        return 0;
    }

    static byte[] unsigned(BigInteger n) {
        byte[] b = n.toByteArray();
        return b[0] == 0 && b.length > 1 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    @Override
    public int getKeyInfo(int keyGroup, int keyType, int keyIndex, IKeyInfoResponse response) {
        KeyStore.Key k = key(keyType, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        response.setAlgType(k.alg == Crypto.AES ? 1 : 0);
        response.setKeyLen(k.value.length);
        response.setKcv(Crypto.kcv(k.alg, k.value));
        response.setExist(true);
        return 0;
    }

    @Override
    public int checkKeyExist(int keyGroup, int keyIndex) {
        for (int type = TYPE_TMK; type <= TYPE_DUKPT; type++) {
            if (key(type, keyIndex) != null) {
                return 0;
            }
        }
        return ERR_NO_KEY;
    }

    @Override
    public int deleteKey(int keyIndex, int keyType) {
        return store.remove(name(keyType, keyIndex)) ? 0 : ERR_NO_KEY;
    }

    @Override
    public int deleteKeyGroup() {
        store.removeAll(group + "/");
        return 0;
    }

    private static int put(byte[] value, byte[] result, int[] resultLen) {
        if (value.length > result.length) {
            return ERR_PARAM;
        }
        System.arraycopy(value, 0, result, 0, value.length);
        resultLen[0] = value.length;
        return 0;
    }

    private static byte[] slice(byte[] data, int off, int len) {
        return Arrays.copyOfRange(data, off, Math.min(data.length, off + len));
    }

    /**
     * mode 0: ISO 9797-1 algorithm 3 (X9.19) for a double-length DES key, else algorithm 1;
     * mode 1: algorithm 1 (X9.9 CBC-MAC).
     */
    static byte[] mac(KeyStore.Key k, byte[] key, int mode, byte[] data) {
        if (mode == 0 && k.alg != Crypto.AES && key.length == 16) {
            return Crypto.retailMac(key, data);
        }
        return Crypto.cbcMac(k.alg, key, data);
    }

    @Override
    public int genMac(int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int algorithm,
                      byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_MAC, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(mac(k, k.value, mode, slice(macBlock, 0, macBlockLen)), result, resultLen);
    }

    /**
     * mode 0 ECB, 1 CBC (with iv when initIvFlag is set, else zeros); data is zero-padded to whole
     * blocks. decrypt does the same backwards.
     */
    private static byte[] crypt(KeyStore.Key k, byte[] key, boolean encrypt, int mode, byte[] data, byte[] iv, int ivFlag) {
        int bs = Crypto.blockSize(k.alg);
        byte[] ivUsed = mode == 0 ? null : ivFlag != 0 && iv != null ? Arrays.copyOf(iv, bs) : new byte[bs];
        return Crypto.cipher(k.alg, encrypt, key, ivUsed, Crypto.zeroPad(data, bs));
    }

    @Override
    public int encryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag,
                           byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_DATA, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(crypt(k, k.value, true, mode, slice(data, offset, dataLen), iv, initIvFlag), result, resultLen);
    }

    @Override
    public int decryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int padding,
                           byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_DATA, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(crypt(k, k.value, false, mode, slice(data, offset, dataLen), iv, ivLen > 0 ? 1 : 0), result, resultLen);
    }

    @Override
    public int dukptIncreaseKsn(int keyGroup) {
        KeyStore.Key k = key(TYPE_DUKPT, keyGroup);
        if (k == null) {
            return ERR_NO_KEY;
        }
        k.ksn = Crypto.ksnNext(k.ksn);
        return 0;
    }

    @Override
    public int dukptGetKsn(int keyGroup, byte[] ksn, byte[] ksnLen) {
        KeyStore.Key k = key(TYPE_DUKPT, keyGroup);
        if (k == null) {
            return ERR_NO_KEY;
        }
        System.arraycopy(k.ksn, 0, ksn, 0, 10);
        ksnLen[0] = 10;
        return 0;
    }

    @Override
    public int dukptGenMac(int keyGroup, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag,
                           byte[] result, int[] resultLen) {
        return dukptGenMac_X9_24_2017(keyGroup, keyGroup, mode, macBlock, macBlockLen, iv, ivLen, initIvFlag, result, resultLen);
    }

    @Override
    public int dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv,
                                      int ivLen, int initIvFlag, byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_DUKPT, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(mac(k, Crypto.dukptMacKey(k.dukptKey()), mode, slice(macBlock, 0, macBlockLen)), result, resultLen);
    }

    @Override
    public int dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen,
                                           byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_DUKPT, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(crypt(k, Crypto.dukptDataKey(k.dukptKey()), true, mode, slice(data, 0, dataLen), iv, initIvFlag), result, resultLen);
    }

    @Override
    public int dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen,
                                           byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) {
        KeyStore.Key k = key(TYPE_DUKPT, keyIndex);
        if (k == null) {
            return ERR_NO_KEY;
        }
        return put(crypt(k, Crypto.dukptDataKey(k.dukptKey()), false, mode, slice(data, 0, dataLen), iv, initIvFlag), result, resultLen);
    }
}
