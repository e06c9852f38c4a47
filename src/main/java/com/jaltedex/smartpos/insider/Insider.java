package com.jaltedex.smartpos.insider;

/**
 * 描述: 内置设备 (secure processor reached by service name)
 */
public interface Insider {
    int writeFlash(String serviceName, int addr, byte[] buffer, int len_write);

    int transmitCmd(String serviceName, byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout);

    int testAllSpGpio(String serviceName);

    int rsaEncryptByIndex(String serviceName, int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding);

    int rsaDecryptByIndex(String serviceName, int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding);

    int readFlash(String serviceName, int addr, byte[] buffer, int len_write);

    int printData(String serviceName, byte[] data);

    int loadRsaEncryptedSymKey(String serviceName, int keyidx_wrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen,
                               byte[] encKey, int encKeyLen, int encKeySign, byte[] challenge, int challengeLen, int uRandomSeed);

    int getRsaPairKey(String serviceName, int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen,
                      byte[] dwP, byte[] dwPlen, byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen);

    int getLog(String serviceName, int dataItem);

    int genRsaKeyPairForWise(String serviceName, int keyidx, int modLen, int keyUsage, byte[] challenge, int[] challengeLen);

    int enumKey(String serviceName, int firstIndex, int num, byte[] infoLst, int[] enumNum);

    int enableLog(String serviceName, int nUid, int isEnable);
}
