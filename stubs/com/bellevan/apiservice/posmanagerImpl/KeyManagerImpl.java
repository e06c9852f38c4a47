/*
 * Stand-in for the terminal's secure key store. Keys live in named groups in memory, each under an
 * index with the usage and algorithm it was loaded for, and every operation does the real
 * cryptography (DES, triple DES, AES) with the stored key; nothing leaves the store in plain form.
 */
package com.bellevan.apiservice.posmanagerImpl;

import android.os.Bundle;

import com.bellevan.apiservice.aidl.crypto.RsaKeyPair;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntArrayValue;
import com.bellevan.apiservice.aidl.keymanager.IKeyManager;
import com.bellevan.library.smartpos.errcode.ErrCode;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyManagerImpl extends IKeyManager.Stub {
    /** Algorithms of a stored key. */
    public static final int ALG_DES = 1;
    public static final int ALG_3DES = 2;
    public static final int ALG_AES = 4;

    private static final class Key {
        final int usage;
        final int algorithm;
        final byte[] value;

        Key(int usage, int algorithm, byte[] value) {
            this.usage = usage;
            this.algorithm = algorithm;
            this.value = value;
        }
    }

    private final Map<String, Map<Integer, Key>> groups = new HashMap<>();
    private String group = "";

    private synchronized Map<Integer, Key> keys() {
        return groups.computeIfAbsent(group, g -> new HashMap<>());
    }

    @Override
    public synchronized int setKeyGroupName(String tag) {
        if (tag == null || tag.isEmpty()) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        group = tag;
        return 0;
    }

    /**
     * mode 0 loads keyData as it is; any other mode is the index of the key that keyData is
     * enciphered under (ECB). kcv gets the first three bytes of zeros enciphered with the key.
     */
    @Override
    public synchronized int loadSymKey(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData,
                                       int keyDataLen, BytesValue kcv) {
        if (keyData == null || keyDataLen > keyData.length || !validLength(algorithm, keyDataLen)) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        byte[] value = Arrays.copyOf(keyData, keyDataLen);
        if (mode != 0) {
            Key kek = keys().get(mode);
            if (kek == null) {
                return ErrCode.ERR_KEY_PROTECT;
            }
            value = crypt(kek, Cipher.DECRYPT_MODE, 0, null, value);
        }
        boolean allZero = true;
        for (byte b : value) {
            allZero &= b == 0;
        }
        if (allZero) {
            return ErrCode.ERR_KEY_VALUE_ALL_ZERO;
        }
        Key key = new Key(keyUsage, algorithm, value);
        keys().put(keyIndex, key);
        if (kcv != null) {
            kcv.setData(kcv(key));
        }
        return 0;
    }

    private static boolean validLength(int algorithm, int len) {
        switch (algorithm) {
            case ALG_DES:
                return len == 8;
            case ALG_3DES:
                return len == 16 || len == 24;
            case ALG_AES:
                return len == 16 || len == 24 || len == 32;
            default:
                return false;
        }
    }

    private static int block(Key key) {
        return key.algorithm == ALG_AES ? 16 : 8;
    }

    private static byte[] kcv(Key key) {
        return Arrays.copyOf(crypt(key, Cipher.ENCRYPT_MODE, 0, null, new byte[block(key)]), 3);
    }

    /** cipherMode 0 ECB, 1 CBC with iv (zeros when null); data must be whole blocks. */
    /** ISO 9797-1 MAC algorithm 3: single-DES CBC under the left half, then decrypt with the right, encrypt with the left. */
    static byte[] retailMac(byte[] key16, byte[] iv, byte[] data) {
        Key left = new Key(0, ALG_DES, Arrays.copyOf(key16, 8));
        Key right = new Key(0, ALG_DES, Arrays.copyOfRange(key16, 8, 16));
        byte[] chain = crypt(left, Cipher.ENCRYPT_MODE, 1, iv, data);
        byte[] last = Arrays.copyOfRange(chain, chain.length - 8, chain.length);
        return crypt(left, Cipher.ENCRYPT_MODE, 0, null, crypt(right, Cipher.DECRYPT_MODE, 0, null, last));
    }

    static byte[] crypt(Key key, int direction, int cipherMode, byte[] iv, byte[] data) {
        try {
            String alg;
            byte[] k = key.value;
            if (key.algorithm == ALG_AES) {
                alg = "AES";
            } else if (key.algorithm == ALG_DES) {
                alg = "DES";
            } else {
                alg = "DESede";
                if (k.length == 16) {
                    k = Arrays.copyOf(k, 24);
                    System.arraycopy(key.value, 0, k, 16, 8);
                }
            }
            int bs = block(key);
            Cipher c = Cipher.getInstance(alg + (cipherMode == 1 ? "/CBC/NoPadding" : "/ECB/NoPadding"));
            if (cipherMode == 1) {
                c.init(direction, new SecretKeySpec(k, alg), new IvParameterSpec(iv == null ? new byte[bs] : Arrays.copyOf(iv, bs)));
            } else {
                c.init(direction, new SecretKeySpec(k, alg));
            }
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private int symCrypt(int direction, int cipherMode, int index, int algo, int padType, byte[] iv, int ivLen,
                         byte[] data, int dataIdx, int dataLen, BytesValue recvData) {
        Key key = keys().get(index);
        if (key == null) {
            return ErrCode.ERR_KEY_NOT_EXIST;
        }
        if (key.algorithm != algo || data == null || dataIdx < 0 || dataIdx + dataLen > data.length) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        int bs = block(key);
        byte[] in = Arrays.copyOfRange(data, dataIdx, dataIdx + dataLen);
        if (in.length % bs != 0) {
            if (padType == 1) {
                return ErrCode.ERR_INVALID_PARAMETER;
            }
            in = Arrays.copyOf(in, (in.length / bs + 1) * bs);
        }
        byte[] ivBytes = iv == null ? null : Arrays.copyOf(iv, Math.min(ivLen, iv.length));
        recvData.setData(crypt(key, direction, cipherMode, ivBytes, in));
        return 0;
    }

    @Override
    public synchronized int symEncryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen,
                                              byte[] data, int dataIdx, int dataLen, BytesValue recvData) {
        return symCrypt(Cipher.ENCRYPT_MODE, mode, index, algo, padType, iv, ivLen, data, dataIdx, dataLen, recvData);
    }

    @Override
    public synchronized int symDecryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen,
                                              byte[] data, int dataIdx, int dataLen, BytesValue recvData) {
        return symCrypt(Cipher.DECRYPT_MODE, mode, index, algo, padType, iv, ivLen, data, dataIdx, dataLen, recvData);
    }

    /**
     * mode is the key's algorithm. macAlgo 1: CBC-MAC with the whole key; 2: ISO 9797-1
     * algorithm 3 (single DES chain, triple DES on the last block). Data is zero-padded.
     */
    @Override
    public synchronized int macByIndex(int mode, int index, int keyUsage, byte[] iv, int ivLen, byte[] data,
                                       int dataIdx, int dataLen, int macAlgo, BytesValue recvData) {
        Key key = keys().get(index);
        if (key == null || key.usage != keyUsage) {
            return ErrCode.ERR_KEY_NOT_EXIST;
        }
        if (key.algorithm != mode || data == null || dataIdx + dataLen > data.length) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        int bs = block(key);
        byte[] in = Arrays.copyOfRange(data, dataIdx, dataIdx + dataLen);
        in = Arrays.copyOf(in, Math.max(bs, (in.length + bs - 1) / bs * bs));
        byte[] ivBytes = iv == null ? new byte[bs] : Arrays.copyOf(iv, bs);
        byte[] mac;
        if (macAlgo == 2 && key.algorithm == ALG_3DES) {
            mac = retailMac(key.value, ivBytes, in);
        } else {
            byte[] chain = crypt(key, Cipher.ENCRYPT_MODE, 1, ivBytes, in);
            mac = Arrays.copyOfRange(chain, chain.length - bs, chain.length);
        }
        recvData.setData(mac);
        return 0;
    }

    @Override
    public synchronized int getKeyKCV(int mode, int index, BytesValue kcv) {
        Key key = keys().get(index);
        if (key == null) {
            return ErrCode.ERR_KEY_NOT_EXIST;
        }
        kcv.setData(kcv(key));
        return 0;
    }

    @Override
    public synchronized int getKeyStatus(int keyUsage, int keyIndex) {
        Key key = keys().get(keyIndex);
        return key != null && key.usage == keyUsage ? 0 : ErrCode.ERR_KEY_NOT_EXIST;
    }

    @Override
    public synchronized int deleteKeyByIndex(int keyUsage, int keyIndex) {
        Key key = keys().get(keyIndex);
        if (key == null || key.usage != keyUsage) {
            return ErrCode.ERR_KEY_NOT_EXIST;
        }
        keys().remove(keyIndex);
        return 0;
    }

    @Override
    public synchronized int deleteAllKey() {
        keys().clear();
        return 0;
    }

    /**
     * Enciphers a PIN block with the key at index of the current group (ECB, the key's own
     * algorithm); null when there is no such key.
     */
    synchronized byte[] encryptPinBlock(int index, byte[] pinBlock) {
        Key key = keys().get(index);
        if (key == null) {
            return null;
        }
        return crypt(key, Cipher.ENCRYPT_MODE, 0, null, Arrays.copyOf(pinBlock, Math.max(pinBlock.length, block(key))));
    }

    @Override
    public int loadTr31Key(byte[] keyBlock, int keyBlockLen, BytesValue info) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadRsaPubKey(int mode, int index, int keyBits, byte[] keyData, int keyDataLen) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadDukptIpek(int mode, int keyIndex, int keyUsage, int algorithm, byte[] ipek, byte[] ksn, BytesValue kcv) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int exportDukptKsn(int mode, int keyIndex, BytesValue ksn) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int increaseKSN(int mode, int keyIndex) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int genRsaKeyPair(int mode, int keyIndex, int keyBits, RsaKeyPair keyPair) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int readRsaKey(int mode, int index, RsaKeyPair rsaKeyPair) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadRsaKeyPair(int mode, int index, int keyLen, byte[] pubkey, int pubkeyLen, byte[] modulus, byte[] privateExp, byte[] prime1Pub, byte[] prime2, byte[] pExponent) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int getInstalledKey(int mode, IntArrayValue intArray) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int rsaEncryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int rsaDecryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadSymKeyWithKCV(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyLength, byte[] kcv, int kcvDataLen) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int deleteKey(int keyIndex, byte[] reseverd, int reseverdLen) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadTr31KeyByIndex(int keyIndex, int keyUsage, int algorithm, byte[] keyBlock, int keyBlockLen, BytesValue info) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadDukptAES(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, BytesValue kcv) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadDukptAES_WithKCV(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, byte[] kcv, int kcvDataLen) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int DukptAES_exportKsn(int mode, BytesValue ksn) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int DukptAES_EncryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int DukptAES_DecryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int DukptAES_macByIndex(int mode, int keyIndex, int keyIdx, int keyType, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int saveTr31KeyInfo(int keyIndex, String keyInfo) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public Map retrieveTr31KeyInfo() {
        return null;
    }

    @Override
    public boolean managerClientCertFile(int keyUsage, String fileName, byte[] data) {
        return false;
    }

    @Override
    public byte[] getClientCertFile(String fileName) {
        return null;
    }

    @Override
    public int loadRsaEncryptedSymKey(int keyUsage, int algo, int mode, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int ReEncryptSymKey(int srkMode, int itemIndex, int dstMode, byte[] srcIv, int srcIvLen, byte[] dstIv, int dstIvLen, int itemUsage, BytesValue dstKcv, int paddingType) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int GenerateAndExportIpek(int mode, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, int ksnIndex, byte[] ipek, int[] ipekLen, byte[] kcv, int algo, int padType) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public byte[] readKRDCert() {
        return null;
    }

    @Override
    public byte[] readKDHCert() {
        return null;
    }

    @Override
    public boolean managerKDHCert(int index, byte[] cert) {
        return false;
    }

    @Override
    public int installTr34Blob(Bundle bundle, byte[] blob, int blobLen, byte[] symKey, int symKeyLen, BytesValue kcv) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int deleteAllKeyGroup() {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadRsaEncryptedSymKeyEx(int keyUsage, int algo, int mode, String keyLabel, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int loadTr34BlobByIndexEx(int index, int keyUsage, int algo, byte[] blob, int blobLen, BytesValue kcv) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int hmacByIndex(int mode, int hmcIndex, int dukptIndex, byte[] iv, int ivLen, int hmcUsage, int dataLen, BytesValue recvData) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int symFPEEncryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int symFPEDecryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int readPresetRsaKey(int index, RsaKeyPair rsaKeyPair) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int readTerminalCert(byte[] cert, int[] certSessionNo) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }

    @Override
    public int generateKeyBlock(int index, byte[] header, int dataLen, int masterKeyIndex, int optionalBlockLen, int tdesKeyLength, byte[] optionalBlocks, int tdesKeyUsage, int algoId, byte[] encryptedPinKey, int encryptedPinKeyLen, BytesValue encryptedKey) {
        return ErrCode.ERR_FUNC_NOT_IMPLEMENT;
    }
}
