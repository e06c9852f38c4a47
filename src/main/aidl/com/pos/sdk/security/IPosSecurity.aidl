package com.pos.sdk.security;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.security.IPosSecurityListener;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.security.PedRsaPinKey;

/**
 * Binder interface of the security service ("com.pos.service.security"): keys, ciphers, MAC, DUKPT, PIN entry, sensors, key entries, SM2/SM3.
 */
interface IPosSecurity {
    void registerListener(IPosSecurityListener listener);
    int PedCalDes(int keyId, int calcType, in byte[] inData, out PosByteArray outData);
    int PedWriteKey(in PedKeyInfo pedKeyInfo, in PedKcvInfo kcvInfo);
    int PedWriteTIK(int keyId, int keyPart, int keyVar, in byte[] inData, in byte[] inDataCheckValue, in PedKcvInfo kcvInfo);
    int PedGetPinBlock(int fetchMode, int keyId, int pinFormat, int retType, in byte[] outData, String addition, IBinder cb);
    int PedTestPinBlock(IBinder cb);
    int PedGetMac(int keyId, int calcType, in byte[] inData, out PosByteArray outData);
    int PedGetMacDukpt(int keyId, int calcType, in byte[] inData, out PosByteArray outData, out PosByteArray ksn);
    int PedVerifyPlainPin(int fetchMode, int keyId, int pinFormat, String pinText, IBinder cb);
    int PedVerifyCipherPin(int fetchMode, int keyId, int pinFormat, String pinText, in PedRsaPinKey keyInfo, IBinder cb);
    int PedGetKcv(int keyId, int groupIndex, out PedKcvInfo kcvInfo, out PosByteArray errInfo);
    int PedWriteKeyVar(int keyIndex, int keyLen, in byte[] key);
    int PedSetIntervalTime(int keyId, int time);
    int PedSetKeyTag(in byte[] data);
    int PedErase();
    int PedGetRsaKey(int keyIndex, int keyType, int keyLen);
    int PedWriteRsaKey(int keyId, in byte[] mod, in byte[] exp);
    int PedReadRsaKey(int keyId, out PosByteArray mod, out PosByteArray exp, out PosByteArray tag);
    int PedCalcRsa(int keyId, int calcType, in byte[] inData, out PosByteArray outData);
    int PedWriteProtectKey(int keyId, int kekId, int protectKekType, in byte[] buf, int bufLen, int writeKek);
    int PedDukptDes(int keyId, int calcType, in byte[] input, int dukptType, in byte[] iv, out PosByteArray output, out PosByteArray ksn);
    int PedGetDukptKsn(int keyId, out PosByteArray output);
    int PedDukptIncreaseKsn(int keyId);
    int PedGetRandom(int len, out PosByteArray rand);
    int PedGetPsamPinBlock(int fetchMode, int keyId, int pinFormat, in byte[] panData, String pinText, in byte[] additionData, IBinder cb);
    int PedKeyManage(int operation);
    int PedCancelPinBlock(IBinder cb);
    int PedSetKeyLayout(in byte[] keyLayout, int layoutLen);
    int SysSensorCheck(in byte[] sensorIndex, out PosByteArray sensorValue);
    int SysActSecurityFun(in byte[] funCode, out PosByteArray rand);
    int SysHwSelfCheck(int selfCheckMask, IBinder cb);
    void SysSetAppServiceState(boolean activate, IBinder cb);
    boolean SysGetAppServiceState();
    void SysSetWriteKeyResult(int result);
    int SysGetWriteKeyResult();
    int GmTransmitData(in byte[] inData, out PosByteArray outData);
    int GmSM2Encrypt(in byte[] inKey, in byte[] inData, out PosByteArray outData);
    int GmSM2Decrypt(in byte[] inKey, in byte[] inData, out PosByteArray outData);
    int GmSM2Sign(in byte[] inKey, in byte[] inData, out PosByteArray outData);
    int GmSM2Verify(in byte[] inKey, in byte[] inData, in byte[] inSignature);
    int GmSM2Digest(in byte[] inKey, in byte[] inData, in byte[] idInfo, out PosByteArray outData);
    int GmSM3Digest(in byte[] inData, out PosByteArray outData);
    String GmGetVersion();
    int GmGetInfo(in byte[] infoData, out PosByteArray outData);
    int PedSetKeyEntry(String entryName, in byte[] entryData);
    int PedGetKeyEntry(String entryName, out PosByteArray entryData);
    int PedDeleteKeyEntry(String entryName);
    String[] PedListKeyEntry(String entryName);
    long PedGetKeyEntrySize(String entryName);
    int SysUnlock();
    int SysRemoteUnlockReq(int algorithm, out PosByteArray outData);
    int SysRemoteUnlockRsp(int algorithm, in byte[] rspData);
    void PedSetWriteKeyResult(int type, int result);
    int PedGetWriteKeyResult(int type);
    PedKeyInfo[] PedGetWriteKeyInfo();
    int PedCalcDesEx(int algorithmMode, in byte[] key, in byte[] iv, in byte[] input, out PosByteArray output);
}
