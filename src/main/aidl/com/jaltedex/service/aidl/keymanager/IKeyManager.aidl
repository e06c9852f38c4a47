package com.jaltedex.service.aidl.keymanager;

import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IKeyInfoResponse;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;

/**
 * Key store of the terminal service: key injection, DUKPT, MAC, encryption and decryption by key index.
 */
interface IKeyManager {
    int setKeyGroupIdentifier(String identifier);
    int injectPlainKey(in IPlainKeyInfo keyInfo);
    int injectCipherKey(in ICipherKeyInfo keyInfo);
    int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, in byte[] tr31KeyBlock, int tr31KeyBlockLen, inout byte[] checkValue, int checkValueLen, int checkValueBuf, inout byte[] checkValueBufLen, int errorCode);
    int importKsn(int keyIndex, in byte[] ipek, int ksn);
    int getRsaPubKey(int keyIndex, int modLen, out byte[] modulus, out int[] modulusLen, out int[] publicExp);
    int getKeyInfo(int keyGroup, int keyType, int keyIndex, out IKeyInfoResponse response);
    int checkKeyExist(int keyGroup, int keyIndex);
    int deleteKey(int keyIndex, int keyType);
    int deleteKeyGroup();
    int genMac(int keyIndex, int mode, in byte[] macBlock, int macBlockLen, in byte[] iv, int ivLen, int algorithm, out byte[] result, out int[] resultLen);
    int encryptData(int keyIndex, int offset, int mode, in byte[] data, int dataLen, in byte[] iv, int ivLen, int initIvFlag, out byte[] result, out int[] resultLen);
    int decryptData(int keyIndex, int offset, int mode, in byte[] data, int dataLen, in byte[] iv, int ivLen, int padding, out byte[] result, out int[] resultLen);
    int dukptIncreaseKsn(int keyGroup);
    int dukptGetKsn(int keyGroup, out byte[] ksn, out byte[] ksnLen);
    int dukptGenMac(int keyGroup, int mode, in byte[] macBlock, int macBlockLen, in byte[] iv, int ivLen, int initIvFlag, out byte[] result, out int[] resultLen);
    int dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, in byte[] macBlock, int macBlockLen, in byte[] iv, int ivLen, int initIvFlag, out byte[] result, out int[] resultLen);
    int dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, in byte[] data, int dataLen, in byte[] iv, int ivLen, int initIvFlag, out byte[] result, out int[] resultLen);
    int dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, in byte[] data, int dataLen, in byte[] iv, int ivLen, int initIvFlag, out byte[] result, out int[] resultLen);
}
