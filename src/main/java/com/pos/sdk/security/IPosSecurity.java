package com.pos.sdk.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the security service ("com.pos.service.security"): keys, ciphers, MAC, DUKPT, PIN entry, sensors, key entries, SM2/SM3.
 */
public interface IPosSecurity extends IInterface {
    void registerListener(IPosSecurityListener listener) throws RemoteException;

    int PedCalDes(int keyId, int calcType, byte[] inData, PosByteArray outData) throws RemoteException;

    int PedWriteKey(PedKeyInfo pedKeyInfo, PedKcvInfo kcvInfo) throws RemoteException;

    int PedWriteTIK(int keyId, int keyPart, int keyVar, byte[] inData, byte[] inDataCheckValue, PedKcvInfo kcvInfo) throws RemoteException;

    int PedGetPinBlock(int fetchMode, int keyId, int pinFormat, int retType, byte[] outData, String addition, IBinder cb) throws RemoteException;

    int PedTestPinBlock(IBinder cb) throws RemoteException;

    int PedGetMac(int keyId, int calcType, byte[] inData, PosByteArray outData) throws RemoteException;

    int PedGetMacDukpt(int keyId, int calcType, byte[] inData, PosByteArray outData, PosByteArray ksn) throws RemoteException;

    int PedVerifyPlainPin(int fetchMode, int keyId, int pinFormat, String pinText, IBinder cb) throws RemoteException;

    int PedVerifyCipherPin(int fetchMode, int keyId, int pinFormat, String pinText, PedRsaPinKey keyInfo, IBinder cb) throws RemoteException;

    int PedGetKcv(int keyId, int groupIndex, PedKcvInfo kcvInfo, PosByteArray errInfo) throws RemoteException;

    int PedWriteKeyVar(int keyIndex, int keyLen, byte[] key) throws RemoteException;

    int PedSetIntervalTime(int keyId, int time) throws RemoteException;

    int PedSetKeyTag(byte[] data) throws RemoteException;

    int PedErase() throws RemoteException;

    int PedGetRsaKey(int keyIndex, int keyType, int keyLen) throws RemoteException;

    int PedWriteRsaKey(int keyId, byte[] mod, byte[] exp) throws RemoteException;

    int PedReadRsaKey(int keyId, PosByteArray mod, PosByteArray exp, PosByteArray tag) throws RemoteException;

    int PedCalcRsa(int keyId, int calcType, byte[] inData, PosByteArray outData) throws RemoteException;

    int PedWriteProtectKey(int keyId, int kekId, int protectKekType, byte[] buf, int bufLen, int writeKek) throws RemoteException;

    int PedDukptDes(int keyId, int calcType, byte[] input, int dukptType, byte[] iv, PosByteArray output, PosByteArray ksn) throws RemoteException;

    int PedGetDukptKsn(int keyId, PosByteArray output) throws RemoteException;

    int PedDukptIncreaseKsn(int keyId) throws RemoteException;

    int PedGetRandom(int len, PosByteArray rand) throws RemoteException;

    int PedGetPsamPinBlock(int fetchMode, int keyId, int pinFormat, byte[] panData, String pinText, byte[] additionData, IBinder cb) throws RemoteException;

    int PedKeyManage(int operation) throws RemoteException;

    int PedCancelPinBlock(IBinder cb) throws RemoteException;

    int PedSetKeyLayout(byte[] keyLayout, int layoutLen) throws RemoteException;

    int SysSensorCheck(byte[] sensorIndex, PosByteArray sensorValue) throws RemoteException;

    int SysActSecurityFun(byte[] funCode, PosByteArray rand) throws RemoteException;

    int SysHwSelfCheck(int selfCheckMask, IBinder cb) throws RemoteException;

    void SysSetAppServiceState(boolean activate, IBinder cb) throws RemoteException;

    boolean SysGetAppServiceState() throws RemoteException;

    void SysSetWriteKeyResult(int result) throws RemoteException;

    int SysGetWriteKeyResult() throws RemoteException;

    int GmTransmitData(byte[] inData, PosByteArray outData) throws RemoteException;

    int GmSM2Encrypt(byte[] inKey, byte[] inData, PosByteArray outData) throws RemoteException;

    int GmSM2Decrypt(byte[] inKey, byte[] inData, PosByteArray outData) throws RemoteException;

    int GmSM2Sign(byte[] inKey, byte[] inData, PosByteArray outData) throws RemoteException;

    int GmSM2Verify(byte[] inKey, byte[] inData, byte[] inSignature) throws RemoteException;

    int GmSM2Digest(byte[] inKey, byte[] inData, byte[] idInfo, PosByteArray outData) throws RemoteException;

    int GmSM3Digest(byte[] inData, PosByteArray outData) throws RemoteException;

    String GmGetVersion() throws RemoteException;

    int GmGetInfo(byte[] infoData, PosByteArray outData) throws RemoteException;

    int PedSetKeyEntry(String entryName, byte[] entryData) throws RemoteException;

    int PedGetKeyEntry(String entryName, PosByteArray entryData) throws RemoteException;

    int PedDeleteKeyEntry(String entryName) throws RemoteException;

    String[] PedListKeyEntry(String entryName) throws RemoteException;

    long PedGetKeyEntrySize(String entryName) throws RemoteException;

    int SysUnlock() throws RemoteException;

    int SysRemoteUnlockReq(int algorithm, PosByteArray outData) throws RemoteException;

    int SysRemoteUnlockRsp(int algorithm, byte[] rspData) throws RemoteException;

    void PedSetWriteKeyResult(int type, int result) throws RemoteException;

    int PedGetWriteKeyResult(int type) throws RemoteException;

    PedKeyInfo[] PedGetWriteKeyInfo() throws RemoteException;

    int PedCalcDesEx(int algorithmMode, byte[] key, byte[] iv, byte[] input, PosByteArray output) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosSecurity {
        private static final String DESCRIPTOR = "com.pos.sdk.security.IPosSecurity";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosSecurity asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosSecurity) {
                return (IPosSecurity) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
