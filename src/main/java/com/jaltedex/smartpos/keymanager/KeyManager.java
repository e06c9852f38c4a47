package com.jaltedex.smartpos.keymanager;

import com.jaltedex.smartpos.JalteDexException;

/**
 * 描述: 密钥管理
 */
public interface KeyManager {
    void setKeySetIdentifier(String keySetIdentifier) throws JalteDexException;

    int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen,
                           byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode);

    int injectPlainKey(PlainKeyInfo plainKeyInfo);

    int injectCipherKey(CipherKeyInfo cipherKeyInfo);

    int importKsn(int keyIndex, byte[] ipKeyValue, int ksn);

    int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp);

    int getKeyInfo(int keyGroup, int keyType, int keyIndex, KeyInfoResponse keyInfoResult);

    byte[] genMac(int keyIndex, int mode, byte[] macBlock, int maxBlockLen, byte[] mac, int macLen, int algorithm) throws JalteDexException;

    byte[] encryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag) throws JalteDexException;

    int dukptIncreaseKsn(int keyGroup);

    String dukptGetKsn(int keyGroup) throws JalteDexException;

    byte[] dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] initIvBuf,
                                  int initIVLen, int initIvFlag) throws JalteDexException;

    byte[] dukptGenMac(int keyGroup, int mode, byte[] macBlock, int macBlockLen, byte[] initIvBuf,
                       int initIVLen, int initIvFlag) throws JalteDexException;

    byte[] dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen,
                                       byte[] initIvBuf, int initIVLen, int initIvFlag) throws JalteDexException;

    byte[] dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen,
                                       byte[] initIvBuf, int initIVLen, int initIvFlag) throws JalteDexException;

    int deleteKey(int keyIndex, int keyType);

    int deleteAllSymKey();

    byte[] decryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] initIvBuf, int initIvLen, int padding) throws JalteDexException;

    int checkKeyExist(int keyGroup, int keyIndex);
}
