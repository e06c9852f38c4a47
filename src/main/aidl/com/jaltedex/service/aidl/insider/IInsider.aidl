package com.jaltedex.service.aidl.insider;

/**
 * Secure processor of the terminal service: flash, raw commands, RSA keys by index, logs.
 */
interface IInsider {
    int writeFlash(int addr, in byte[] buffer, int len);
    int readFlash(int addr, out byte[] buffer, int len);
    int transmitCmd(in byte[] cmd, int cmdLen, out byte[] res, out int[] resLen, int timeout);
    int testAllSpGpio();
    int rsaEncryptByIndexForWise(int keyidx, int mode, in byte[] indata, int inlen, out byte[] outdata, out int[] outlen, int padding);
    int rsaDecryptByIndexForWise(int keyidx, int mode, in byte[] indata, int inlen, out byte[] outdata, out int[] outlen, int padding);
    int printData(in byte[] data);
    int loadRsaEncryptedSymKey(int keyidxWrap, int keyidx, int ktype, int kUsage, in byte[] ivec, int ivecLen, in byte[] encKey, int encKeyLen, int encKeySign, in byte[] challenge, int challengeLen, int uRandomSeed);
    int getRsaPairKey(int keyindex, out int[] keybits, out byte[] dwE, out byte[] edwE, out int[] edwElen, out byte[] dwP, out byte[] dwPlen, out byte[] dwQ, out byte[] dwQlen, out byte[] crtParam, out byte[] crtlen);
    int getLog(int dataItem);
    int genRsaKeyPairForWise(int keyidx, int modLen, int keyUsage, out byte[] challenge, out int[] challengeLen);
    int enumKey(int firstIndex, int num, out byte[] infoLst, out int[] enumNum);
    int enableLog(int nUid, int isEnable);
}
