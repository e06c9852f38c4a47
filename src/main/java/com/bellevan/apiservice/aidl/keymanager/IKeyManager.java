/*
 * Declares a binder IPC contract for a key-management service that loads, reads, deletes and uses
 * keys held by index, with most methods returning an int status. A caller gets an IKeyManager from
 * Stub.asInterface: in the same process this is the service object itself, and otherwise it is a
 * Proxy that packs the arguments into a Parcel and sends them with transact. The service
 * subclasses Stub, and its onTransact reads the arguments back in the same order, calls the
 * implementation and writes the status and any out values. Proxy and Stub must agree on the
 * descriptor, each transaction number and the field order of every call.
 */
package com.bellevan.apiservice.aidl.keymanager;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.crypto.RsaKeyPair;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntArrayValue;

import java.util.Map;

/**
 * Every method can throw RemoteException when the call crosses processes. On the Proxy path,
 * BytesValue, IntArrayValue and RsaKeyPair arguments are output holders. Their incoming contents
 * are never sent, and the caller's object is filled from the reply, so the caller must pass a
 * non-null instance.
 */
public interface IKeyManager extends IInterface {
   /**
    * keyData and keyDataLen are sent as separate values, so the service sees the length exactly as
    * the caller states it rather than one taken from the array. kcv is output-only and is
    * overwritten from the reply.
    */
   int loadSymKey(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyDataLen, BytesValue kcv) throws RemoteException;

   /**
    * The TR-31 key block travels as raw bytes with a caller-stated length. The info holder
    * receives whatever the service writes back, and nothing from the caller's info object is sent.
    */
   int loadTr31Key(byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException;

   int loadRsaPubKey(int mode, int index, int keyBits, byte[] keyData, int keyDataLen) throws RemoteException;

   /**
    * ipek and ksn are both inputs sent as byte arrays, and kcv is the only value returned besides
    * the status. A null ipek or ksn is sent as a null array and arrives at the service as null.
    */
   int loadDukptIpek(int mode, int keyIndex, int keyUsage, int algorithm, byte[] ipek, byte[] ksn, BytesValue kcv) throws RemoteException;

   /**
    * The KSN for the given mode and keyIndex comes back in the ksn holder. The int result is the
    * service's status, not the KSN length.
    */
   int exportDukptKsn(int mode, int keyIndex, BytesValue ksn) throws RemoteException;

   /**
    * Takes only mode and keyIndex, and the reply carries only the int status. Any change to the
    * stored KSN happens inside the service.
    */
   int increaseKSN(int mode, int keyIndex) throws RemoteException;

   int genRsaKeyPair(int mode, int keyIndex, int keyBits, RsaKeyPair keyPair) throws RemoteException;

   int readRsaKey(int mode, int index, RsaKeyPair rsaKeyPair) throws RemoteException;

   int getKeyKCV(int mode, int index, BytesValue kcv) throws RemoteException;

   /**
    * Each RSA component travels as its own byte array. Only pubkey has a separate length argument;
    * the other arrays carry just their own array lengths.
    */
   int loadRsaKeyPair(int mode, int index, int keyLen, byte[] pubkey, int pubkeyLen, byte[] modulus, byte[] privateExp, byte[] prime1Pub, byte[] prime2, byte[] pExponent) throws RemoteException;

   /**
    * intArray is filled from the reply, so the list of installed keys arrives in the caller's
    * IntArrayValue and not in the return value.
    */
   int getInstalledKey(int mode, IntArrayValue intArray) throws RemoteException;

   int rsaEncryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException;

   int rsaDecryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException;

   int symEncryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException;

   int symDecryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException;

   int macByIndex(int mode, int index, int keyUsage, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, int macAlgo, BytesValue recvData) throws RemoteException;

   /**
    * The tag string is sent as is, and a null tag is written and read back as null.
    */
   int setKeyGroupName(String tag) throws RemoteException;

   /**
    * Unlike loadSymKey, the KCV is an input here: the caller supplies kcv and kcvDataLen, and the
    * reply carries only the status.
    */
   int loadSymKeyWithKCV(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyLength, byte[] kcv, int kcvDataLen) throws RemoteException;

   int deleteKeyByIndex(int keyUsage, int keyIndex) throws RemoteException;

   int deleteAllKey() throws RemoteException;

   /**
    * The reseverd array and its length are passed through unchanged to the service, and the caller
    * gets back only the status.
    */
   int deleteKey(int keyIndex, byte[] reseverd, int reseverdLen) throws RemoteException;

   int getKeyStatus(int keyUsage, int keyIndex) throws RemoteException;

   int loadTr31KeyByIndex(int keyIndex, int keyUsage, int algorithm, byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException;

   int loadDukptAES(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, BytesValue kcv) throws RemoteException;

   int loadDukptAES_WithKCV(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, byte[] kcv, int kcvDataLen) throws RemoteException;

   int DukptAES_exportKsn(int mode, BytesValue ksn) throws RemoteException;

   int DukptAES_EncryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException;

   int DukptAES_DecryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException;

   int DukptAES_macByIndex(int mode, int keyIndex, int keyIdx, int keyType, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException;

   int saveTr31KeyInfo(int keyIndex, String keyInfo) throws RemoteException;

   /**
    * Returns a raw Map. On the Proxy path it is rebuilt with readHashMap, so its keys and values
    * must be types that Parcel.writeMap can write.
    */
   Map retrieveTr31KeyInfo() throws RemoteException;

   /**
    * The boolean result crosses the binder as an int, with 1 for true and 0 for false.
    */
   boolean managerClientCertFile(int keyUsage, String fileName, byte[] data) throws RemoteException;

   byte[] getClientCertFile(String fileName) throws RemoteException;

   int loadRsaEncryptedSymKey(int keyUsage, int algo, int mode, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException;

   /**
    * dstKcv is output-only, and paddingType is sent immediately after itemUsage even though dstKcv
    * sits between them in this signature.
    */
   int ReEncryptSymKey(int srkMode, int itemIndex, int dstMode, byte[] srcIv, int srcIvLen, byte[] dstIv, int dstIvLen, int itemUsage, BytesValue dstKcv, int paddingType) throws RemoteException;

   /**
    * ipek, ipekLen and kcv are output buffers. Only their lengths are sent; the service fills
    * fresh arrays of those sizes, and the Proxy copies the results back into the caller's arrays.
    * For example, a 16-byte ipek sends the length 16 and receives 16 bytes.
    */
   int GenerateAndExportIpek(int mode, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, int ksnIndex, byte[] ipek, int[] ipekLen, byte[] kcv, int algo, int padType) throws RemoteException;

   byte[] readKRDCert() throws RemoteException;

   byte[] readKDHCert() throws RemoteException;

   boolean managerKDHCert(int index, byte[] cert) throws RemoteException;

   /**
    * The Bundle is optional. A null Bundle is sent as a 0 marker with no payload, so the service
    * receives null.
    */
   int installTr34Blob(Bundle bundle, byte[] blob, int blobLen, byte[] symKey, int symKeyLen, BytesValue kcv) throws RemoteException;

   int deleteAllKeyGroup() throws RemoteException;

   /**
    * kcv is both input and output. It is sent in full, and after a remote call the caller's kcv
    * array is overwritten with the bytes the service writes back, which must have the same length.
    */
   int loadRsaEncryptedSymKeyEx(int keyUsage, int algo, int mode, String keyLabel, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException;

   int loadTr34BlobByIndexEx(int index, int keyUsage, int algo, byte[] blob, int blobLen, BytesValue kcv) throws RemoteException;

   /**
    * Unlike the other MAC and cipher calls, no data array is passed, only dataLen. recvData is the
    * output holder.
    */
   int hmacByIndex(int mode, int hmcIndex, int dukptIndex, byte[] iv, int ivLen, int hmcUsage, int dataLen, BytesValue recvData) throws RemoteException;

   int symFPEEncryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException;

   int symFPEDecryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException;

   int readPresetRsaKey(int index, RsaKeyPair rsaKeyPair) throws RemoteException;

   /**
    * Both arguments are output buffers whose lengths alone are sent. After the call the caller's
    * cert and certSessionNo arrays hold what the service filled in.
    */
   int readTerminalCert(byte[] cert, int[] certSessionNo) throws RemoteException;

   /**
    * optionalBlockLen and tdesKeyLength are sent before the optionalBlocks array, in this
    * signature's order. encryptedKey is the output holder.
    */
   int generateKeyBlock(int index, byte[] header, int dataLen, int masterKeyIndex, int optionalBlockLen, int tdesKeyLength, byte[] optionalBlocks, int tdesKeyUsage, int algoId, byte[] encryptedPinKey, int encryptedPinKeyLen, BytesValue encryptedKey) throws RemoteException;

   /**
    * Fallback implementation that does nothing. Int methods return 0, boolean methods return
    * false, and array and Map methods return null. Output holders such as BytesValue are left
    * untouched, so a caller sees the same empty holder it passed in.
    */
   class Default implements IKeyManager {
      public int loadSymKey(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyDataLen, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int loadTr31Key(byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException {
         return 0;
      }

      public int loadRsaPubKey(int mode, int index, int keyBits, byte[] keyData, int keyDataLen) throws RemoteException {
         return 0;
      }

      public int loadDukptIpek(int mode, int keyIndex, int keyUsage, int algorithm, byte[] ipek, byte[] ksn, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int exportDukptKsn(int mode, int keyIndex, BytesValue ksn) throws RemoteException {
         return 0;
      }

      public int increaseKSN(int mode, int keyIndex) throws RemoteException {
         return 0;
      }

      public int genRsaKeyPair(int mode, int keyIndex, int keyBits, RsaKeyPair keyPair) throws RemoteException {
         return 0;
      }

      public int readRsaKey(int mode, int index, RsaKeyPair rsaKeyPair) throws RemoteException {
         return 0;
      }

      public int getKeyKCV(int mode, int index, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int loadRsaKeyPair(int mode, int index, int keyLen, byte[] pubkey, int pubkeyLen, byte[] modulus, byte[] privateExp, byte[] prime1Pub, byte[] prime2, byte[] pExponent) throws RemoteException {
         return 0;
      }

      public int getInstalledKey(int mode, IntArrayValue intArray) throws RemoteException {
         return 0;
      }

      public int rsaEncryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int rsaDecryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int symEncryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int symDecryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int macByIndex(int mode, int index, int keyUsage, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, int macAlgo, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int setKeyGroupName(String tag) throws RemoteException {
         return 0;
      }

      public int loadSymKeyWithKCV(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyLength, byte[] kcv, int kcvDataLen) throws RemoteException {
         return 0;
      }

      public int deleteKeyByIndex(int keyUsage, int keyIndex) throws RemoteException {
         return 0;
      }

      public int deleteAllKey() throws RemoteException {
         return 0;
      }

      public int deleteKey(int keyIndex, byte[] reseverd, int reseverdLen) throws RemoteException {
         return 0;
      }

      public int getKeyStatus(int keyUsage, int keyIndex) throws RemoteException {
         return 0;
      }

      public int loadTr31KeyByIndex(int keyIndex, int keyUsage, int algorithm, byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException {
         return 0;
      }

      public int loadDukptAES(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int loadDukptAES_WithKCV(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, byte[] kcv, int kcvDataLen) throws RemoteException {
         return 0;
      }

      public int DukptAES_exportKsn(int mode, BytesValue ksn) throws RemoteException {
         return 0;
      }

      public int DukptAES_EncryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
         return 0;
      }

      public int DukptAES_DecryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
         return 0;
      }

      public int DukptAES_macByIndex(int mode, int keyIndex, int keyIdx, int keyType, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
         return 0;
      }

      public int saveTr31KeyInfo(int keyIndex, String keyInfo) throws RemoteException {
         return 0;
      }

      /**
       * The Default returns null, so a caller of retrieveTr31KeyInfo must handle a null map on
       * this path.
       */
      public Map retrieveTr31KeyInfo() throws RemoteException {
         return null;
      }

      public boolean managerClientCertFile(int keyUsage, String fileName, byte[] data) throws RemoteException {
         return false;
      }

      public byte[] getClientCertFile(String fileName) throws RemoteException {
         return null;
      }

      public int loadRsaEncryptedSymKey(int keyUsage, int algo, int mode, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException {
         return 0;
      }

      public int ReEncryptSymKey(int srkMode, int itemIndex, int dstMode, byte[] srcIv, int srcIvLen, byte[] dstIv, int dstIvLen, int itemUsage, BytesValue dstKcv, int paddingType) throws RemoteException {
         return 0;
      }

      public int GenerateAndExportIpek(int mode, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, int ksnIndex, byte[] ipek, int[] ipekLen, byte[] kcv, int algo, int padType) throws RemoteException {
         return 0;
      }

      public byte[] readKRDCert() throws RemoteException {
         return null;
      }

      public byte[] readKDHCert() throws RemoteException {
         return null;
      }

      public boolean managerKDHCert(int index, byte[] cert) throws RemoteException {
         return false;
      }

      public int installTr34Blob(Bundle bundle, byte[] blob, int blobLen, byte[] symKey, int symKeyLen, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int deleteAllKeyGroup() throws RemoteException {
         return 0;
      }

      public int loadRsaEncryptedSymKeyEx(int keyUsage, int algo, int mode, String keyLabel, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException {
         return 0;
      }

      public int loadTr34BlobByIndexEx(int index, int keyUsage, int algo, byte[] blob, int blobLen, BytesValue kcv) throws RemoteException {
         return 0;
      }

      public int hmacByIndex(int mode, int hmcIndex, int dukptIndex, byte[] iv, int ivLen, int hmcUsage, int dataLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int symFPEEncryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int symFPEDecryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException {
         return 0;
      }

      public int readPresetRsaKey(int index, RsaKeyPair rsaKeyPair) throws RemoteException {
         return 0;
      }

      public int readTerminalCert(byte[] cert, int[] certSessionNo) throws RemoteException {
         return 0;
      }

      public int generateKeyBlock(int index, byte[] header, int dataLen, int masterKeyIndex, int optionalBlockLen, int tdesKeyLength, byte[] optionalBlocks, int tdesKeyUsage, int algoId, byte[] encryptedPinKey, int encryptedPinKeyLen, BytesValue encryptedKey) throws RemoteException {
         return 0;
      }

      /**
       * The Default has no binder behind it, so code that asks it for its IBinder gets null.
       */
      public IBinder asBinder() {
         return null;
      }
   }

   /**
    * Service-side base class. A service subclasses Stub, implements the IKeyManager methods, and
    * hands the instance out as its binder. Incoming calls arrive through onTransact, which calls
    * back into the subclass's methods.
    */
   public abstract static class Stub extends Binder implements IKeyManager {
      /**
       * The methods below use the same descriptor as a literal string. enforceInterface compares
       * the token a client wrote with writeInterfaceToken against that literal, so every copy must
       * stay identical.
       */
      private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.keymanager.IKeyManager";
      /**
       * Transaction codes 1 to 49 map one-to-one onto the methods in declaration order.
       * onTransact's case labels and each Proxy transact call use the same numbers as literals, so
       * a code must match in all three places.
       */
      static final int TRANSACTION_loadSymKey = 1;
      static final int TRANSACTION_loadTr31Key = 2;
      static final int TRANSACTION_loadRsaPubKey = 3;
      static final int TRANSACTION_loadDukptIpek = 4;
      static final int TRANSACTION_exportDukptKsn = 5;
      static final int TRANSACTION_increaseKSN = 6;
      static final int TRANSACTION_genRsaKeyPair = 7;
      static final int TRANSACTION_readRsaKey = 8;
      static final int TRANSACTION_getKeyKCV = 9;
      static final int TRANSACTION_loadRsaKeyPair = 10;
      static final int TRANSACTION_getInstalledKey = 11;
      static final int TRANSACTION_rsaEncryptByIndex = 12;
      static final int TRANSACTION_rsaDecryptByIndex = 13;
      static final int TRANSACTION_symEncryptByIndex = 14;
      static final int TRANSACTION_symDecryptByIndex = 15;
      static final int TRANSACTION_macByIndex = 16;
      static final int TRANSACTION_setKeyGroupName = 17;
      static final int TRANSACTION_loadSymKeyWithKCV = 18;
      static final int TRANSACTION_deleteKeyByIndex = 19;
      static final int TRANSACTION_deleteAllKey = 20;
      static final int TRANSACTION_deleteKey = 21;
      static final int TRANSACTION_getKeyStatus = 22;
      static final int TRANSACTION_loadTr31KeyByIndex = 23;
      static final int TRANSACTION_loadDukptAES = 24;
      static final int TRANSACTION_loadDukptAES_WithKCV = 25;
      static final int TRANSACTION_DukptAES_exportKsn = 26;
      static final int TRANSACTION_DukptAES_EncryptByIndex = 27;
      static final int TRANSACTION_DukptAES_DecryptByIndex = 28;
      static final int TRANSACTION_DukptAES_macByIndex = 29;
      static final int TRANSACTION_saveTr31KeyInfo = 30;
      static final int TRANSACTION_retrieveTr31KeyInfo = 31;
      static final int TRANSACTION_managerClientCertFile = 32;
      static final int TRANSACTION_getClientCertFile = 33;
      static final int TRANSACTION_loadRsaEncryptedSymKey = 34;
      static final int TRANSACTION_ReEncryptSymKey = 35;
      static final int TRANSACTION_GenerateAndExportIpek = 36;
      static final int TRANSACTION_readKRDCert = 37;
      static final int TRANSACTION_readKDHCert = 38;
      static final int TRANSACTION_managerKDHCert = 39;
      static final int TRANSACTION_installTr34Blob = 40;
      static final int TRANSACTION_deleteAllKeyGroup = 41;
      static final int TRANSACTION_loadRsaEncryptedSymKeyEx = 42;
      static final int TRANSACTION_loadTr34BlobByIndexEx = 43;
      static final int TRANSACTION_hmacByIndex = 44;
      static final int TRANSACTION_symFPEEncryptByIndex = 45;
      static final int TRANSACTION_symFPEDecryptByIndex = 46;
      static final int TRANSACTION_readPresetRsaKey = 47;
      static final int TRANSACTION_readTerminalCert = 48;
      static final int TRANSACTION_generateKeyBlock = 49;

      /**
       * attachInterface registers this object under the descriptor. That lets asInterface, when
       * called in the same process, find it through queryLocalInterface and skip parceling.
       */
      public Stub() {
         this.attachInterface(this, "com.bellevan.apiservice.aidl.keymanager.IKeyManager");
      }

      /**
       * A null binder yields null. If queryLocalInterface returns an IKeyManager, the caller talks
       * to the service object directly and arguments are not copied through Parcels. Otherwise a
       * new Proxy wraps the binder on every call, and all method calls then go through transact.
       */
      public static IKeyManager asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
            return (IKeyManager)(iin != null && iin instanceof IKeyManager ? (IKeyManager)iin : new Proxy(obj));
         }
      }

      /**
       * The stub is its own binder, so returning this lets the object be passed wherever an
       * IBinder is expected.
       */
      public IBinder asBinder() {
         return this;
      }

      /**
       * Each case checks the interface token and reads arguments in exactly the order the matching
       * Proxy method wrote them. It then calls this object's implementation and writes
       * writeNoException, the return value and any out values. Returning true marks the code
       * handled; unmatched codes go to Binder.onTransact.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // For this one code the stub writes only the descriptor string, without a token check or
         // a method call, and reports the transaction handled.
         if (code == 1598968902) {
            reply.writeString("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
            return true;
         } else {
            switch (code) {
               case 1: {
                  // enforceInterface reads the token the Proxy wrote first. A token that does not
                  // match the descriptor raises SecurityException before any argument is read.
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyUsage = data.readInt();
                  int algorithm = data.readInt();
                  byte[] keyData = data.createByteArray();
                  int keyDataLen = data.readInt();
                  // kcv starts as a fresh, empty BytesValue because the client sends no kcv data.
                  // The implementation fills it, and it is then written into the reply.
                  BytesValue kcv = new BytesValue();
                  int _result = this.loadSymKey(mode, keyIndex, keyUsage, algorithm, keyData, keyDataLen, kcv);
                  // writeNoException must precede the results: the Proxy calls readException
                  // first, and only then reads the int status.
                  reply.writeNoException();
                  reply.writeInt(_result);
                  // The 1 is a presence marker that the Proxy tests with readInt() != 0 before
                  // calling readFromParcel. The flag 1 passed to writeToParcel marks the parcel as
                  // carrying a return value.
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 2: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  byte[] keyBlock = data.createByteArray();
                  int keyBlockLen = data.readInt();
                  // info is output-only, so the reply has the same layout as loadSymKey: status, a
                  // marker of 1, then info.
                  BytesValue info = new BytesValue();
                  int _result = this.loadTr31Key(keyBlock, keyBlockLen, info);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  info.writeToParcel(reply, 1);
                  return true;
               }
               case 3: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  int keyBits = data.readInt();
                  byte[] keyData = data.createByteArray();
                  int keyDataLen = data.readInt();
                  // loadRsaPubKey returns nothing but the status, so the reply holds a single int
                  // after writeNoException and the Proxy reads nothing more.
                  int _result = this.loadRsaPubKey(mode, index, keyBits, keyData, keyDataLen);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 4: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyUsage = data.readInt();
                  int algorithm = data.readInt();
                  // createByteArray returns null when the sender wrote a null array, so ipek or
                  // ksn may reach the implementation as null.
                  byte[] ipek = data.createByteArray();
                  byte[] ksn = data.createByteArray();
                  BytesValue kcv = new BytesValue();
                  int _result = this.loadDukptIpek(mode, keyIndex, keyUsage, algorithm, ipek, ksn, kcv);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 5: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  // Only mode and keyIndex are read. The KSN travels back in the ksn holder after
                  // the status and marker.
                  BytesValue ksn = new BytesValue();
                  int _result = this.exportDukptKsn(mode, keyIndex, ksn);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  ksn.writeToParcel(reply, 1);
                  return true;
               }
               case 6: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  // The reply for increaseKSN is the status alone.
                  int _result = this.increaseKSN(mode, keyIndex);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 7: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyBits = data.readInt();
                  // A new RsaKeyPair is created for the generated pair. Its parcel form is written
                  // after the status and marker, so the Proxy can overwrite the caller's keyPair
                  // with it.
                  RsaKeyPair keyPair = new RsaKeyPair();
                  int _result = this.genRsaKeyPair(mode, keyIndex, keyBits, keyPair);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  keyPair.writeToParcel(reply, 1);
                  return true;
               }
               case 8: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  // readRsaKey uses the same out pattern as genRsaKeyPair, with an empty
                  // RsaKeyPair filled by the implementation.
                  RsaKeyPair rsaKeyPair = new RsaKeyPair();
                  int _result = this.readRsaKey(mode, index, rsaKeyPair);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  rsaKeyPair.writeToParcel(reply, 1);
                  return true;
               }
               case 9: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  // getKeyKCV receives only mode and index, and the KCV comes back through the kcv
                  // holder.
                  BytesValue kcv = new BytesValue();
                  int _result = this.getKeyKCV(mode, index, kcv);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 10: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  int keyLen = data.readInt();
                  // pubkeyLen is the only separate length in this call. It is read between pubkey
                  // and modulus, which matches the Proxy's write order; reading it anywhere else
                  // would shift every later field.
                  byte[] pubkey = data.createByteArray();
                  int pubkeyLen = data.readInt();
                  byte[] modulus = data.createByteArray();
                  byte[] privateExp = data.createByteArray();
                  byte[] prime1Pub = data.createByteArray();
                  byte[] prime2 = data.createByteArray();
                  byte[] pExponent = data.createByteArray();
                  int _result = this.loadRsaKeyPair(mode, index, keyLen, pubkey, pubkeyLen, modulus, privateExp, prime1Pub, prime2, pExponent);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 11: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  // IntArrayValue is the output holder for the installed-key list, and its parcel
                  // form follows the status and marker.
                  IntArrayValue intArray = new IntArrayValue();
                  int _result = this.getInstalledKey(mode, intArray);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  intArray.writeToParcel(reply, 1);
                  return true;
               }
               case 12: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  // idx and recvLen are read after inputData and passed through unchanged.
                  // Checking them against inputData's length is left to the implementation.
                  byte[] inputData = data.createByteArray();
                  int idx = data.readInt();
                  int recvLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.rsaEncryptByIndex(mode, index, inputData, idx, recvLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 13: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  // rsaDecryptByIndex has the same field layout as case 12, so the Proxy's writes
                  // for 12 and 13 differ only in the transaction code.
                  byte[] inputData = data.createByteArray();
                  int idx = data.readInt();
                  int recvLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.rsaDecryptByIndex(mode, index, inputData, idx, recvLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 14: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  int algo = data.readInt();
                  int padType = data.readInt();
                  // iv and inputData each arrive with a separately sent length or offset: ivLen,
                  // then dataIdx and dataLen. These ints are not derived from the arrays.
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.symEncryptByIndex(mode, index, algo, padType, iv, ivLen, inputData, dataIdx, dataLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 15: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  int algo = data.readInt();
                  int padType = data.readInt();
                  // symDecryptByIndex reads the same ten fields in the same order as case 14, and
                  // only the method called differs.
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.symDecryptByIndex(mode, index, algo, padType, iv, ivLen, inputData, dataIdx, dataLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 16: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int index = data.readInt();
                  int keyUsage = data.readInt();
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  // macAlgo is the last field read, after dataLen, which matches its position in
                  // the Proxy's writes and in the method signature.
                  int macAlgo = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.macByIndex(mode, index, keyUsage, iv, ivLen, inputData, dataIdx, dataLen, macAlgo, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 17: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  // readString yields null if the client sent a null tag, and that null is passed
                  // straight to setKeyGroupName.
                  String tag = data.readString();
                  int _result = this.setKeyGroupName(tag);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 18: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyUsage = data.readInt();
                  int algorithm = data.readInt();
                  byte[] keyData = data.createByteArray();
                  int keyLength = data.readInt();
                  // Here kcv is an input array read from the request. The reply carries only the
                  // status, with no out holder.
                  byte[] kcv = data.createByteArray();
                  int kcvDataLen = data.readInt();
                  int _result = this.loadSymKeyWithKCV(mode, keyIndex, keyUsage, algorithm, keyData, keyLength, kcv, kcvDataLen);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 19: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  // The order here is keyUsage first and keyIndex second, the reverse of several
                  // other methods, so a client must send them in this order.
                  int keyUsage = data.readInt();
                  int keyIndex = data.readInt();
                  int _result = this.deleteKeyByIndex(keyUsage, keyIndex);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 20: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  // deleteAllKey has no arguments; after the token, the request carries nothing
                  // more.
                  int _result = this.deleteAllKey();
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 21: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyIndex = data.readInt();
                  // The reseverd array and reseverdLen are read and handed to deleteKey unchanged.
                  byte[] reseverd = data.createByteArray();
                  int reseverdLen = data.readInt();
                  int _result = this.deleteKey(keyIndex, reseverd, reseverdLen);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 22: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyUsage = data.readInt();
                  int keyIndex = data.readInt();
                  // getKeyStatus returns its answer as the int result alone.
                  int _result = this.getKeyStatus(keyUsage, keyIndex);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 23: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyIndex = data.readInt();
                  int keyUsage = data.readInt();
                  int algorithm = data.readInt();
                  byte[] keyBlock = data.createByteArray();
                  int keyBlockLen = data.readInt();
                  // loadTr31KeyByIndex uses the same info out holder as loadTr31Key, preceded by
                  // index, usage and algorithm.
                  BytesValue info = new BytesValue();
                  int _result = this.loadTr31KeyByIndex(keyIndex, keyUsage, algorithm, keyBlock, keyBlockLen, info);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  info.writeToParcel(reply, 1);
                  return true;
               }
               case 24: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIdx = data.readInt();
                  int keyType = data.readInt();
                  int algorithm = data.readInt();
                  byte[] subKey = data.createByteArray();
                  byte[] ksn = data.createByteArray();
                  // kcv is output-only, as in loadDukptIpek, and the subKey and ksn arrays are
                  // both inputs.
                  BytesValue kcv = new BytesValue();
                  int _result = this.loadDukptAES(mode, keyIdx, keyType, algorithm, subKey, ksn, kcv);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 25: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIdx = data.readInt();
                  int keyType = data.readInt();
                  int algorithm = data.readInt();
                  byte[] subKey = data.createByteArray();
                  byte[] ksn = data.createByteArray();
                  // Unlike case 24, kcv and kcvDataLen are inputs read from the request, and
                  // nothing but the status is returned.
                  byte[] kcv = data.createByteArray();
                  int kcvDataLen = data.readInt();
                  int _result = this.loadDukptAES_WithKCV(mode, keyIdx, keyType, algorithm, subKey, ksn, kcv, kcvDataLen);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 26: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  // DukptAES_exportKsn takes only mode, with no key index, unlike exportDukptKsn.
                  BytesValue ksn = new BytesValue();
                  int _result = this.DukptAES_exportKsn(mode, ksn);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  ksn.writeToParcel(reply, 1);
                  return true;
               }
               case 27: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  // Two separate index values are read, keyIndex and then keyIdx, and both are
                  // passed on in that order.
                  int keyIdx = data.readInt();
                  int keyType = data.readInt();
                  int algorithm = data.readInt();
                  byte[] reservedData = data.createByteArray();
                  int reservedDataLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue out = new BytesValue();
                  int _result = this.DukptAES_EncryptByIndex(mode, keyIndex, keyIdx, keyType, algorithm, reservedData, reservedDataLen, inputData, dataIdx, dataLen, out);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  out.writeToParcel(reply, 1);
                  return true;
               }
               case 28: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyIdx = data.readInt();
                  int keyType = data.readInt();
                  int algorithm = data.readInt();
                  // DukptAES_DecryptByIndex reads the same fields in the same order as case 27.
                  byte[] reservedData = data.createByteArray();
                  int reservedDataLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue out = new BytesValue();
                  int _result = this.DukptAES_DecryptByIndex(mode, keyIndex, keyIdx, keyType, algorithm, reservedData, reservedDataLen, inputData, dataIdx, dataLen, out);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  out.writeToParcel(reply, 1);
                  return true;
               }
               case 29: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int keyIndex = data.readInt();
                  int keyIdx = data.readInt();
                  int keyType = data.readInt();
                  // The MAC variant has no algorithm field, so reservedData follows keyType
                  // directly; a client writing an algorithm here would misalign every later read.
                  byte[] reservedData = data.createByteArray();
                  int reservedDataLen = data.readInt();
                  byte[] inputData = data.createByteArray();
                  int dataIdx = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue out = new BytesValue();
                  int _result = this.DukptAES_macByIndex(mode, keyIndex, keyIdx, keyType, reservedData, reservedDataLen, inputData, dataIdx, dataLen, out);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  out.writeToParcel(reply, 1);
                  return true;
               }
               case 30: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyIndex = data.readInt();
                  // keyInfo is read as a string and may be null if the client sent null.
                  String keyInfo = data.readString();
                  int _result = this.saveTr31KeyInfo(keyIndex, keyInfo);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 31: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  Map _result = this.retrieveTr31KeyInfo();
                  reply.writeNoException();
                  // writeMap writes a null result as a null marker, and the Proxy's readHashMap
                  // then returns null.
                  reply.writeMap(_result);
                  return true;
               }
               case 32: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyUsage = data.readInt();
                  String fileName = data.readString();
                  byte[] fileData = data.createByteArray();
                  boolean _result = this.managerClientCertFile(keyUsage, fileName, fileData);
                  reply.writeNoException();
                  // The boolean result is encoded as the int 1 for true or 0 for false, which the
                  // Proxy turns back with != 0.
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               }
               case 33: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  String fileName = data.readString();
                  byte[] _result = this.getClientCertFile(fileName);
                  reply.writeNoException();
                  // writeByteArray accepts a null result, and the Proxy's createByteArray then
                  // returns null.
                  reply.writeByteArray(_result);
                  return true;
               }
               case 34: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyUsage = data.readInt();
                  int algo = data.readInt();
                  int mode = data.readInt();
                  int index = data.readInt();
                  byte[] encryptedKey = data.createByteArray();
                  int encryptedKeyLen = data.readInt();
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  byte[] kcv = data.createByteArray();
                  int kcvLen = data.readInt();
                  // ksnIndex is the last field, read after kcvLen; the reply holds only the
                  // status.
                  int ksnIndex = data.readInt();
                  int _result = this.loadRsaEncryptedSymKey(keyUsage, algo, mode, index, encryptedKey, encryptedKeyLen, iv, ivLen, kcv, kcvLen, ksnIndex);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 35: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int srkMode = data.readInt();
                  int itemIndex = data.readInt();
                  int dstMode = data.readInt();
                  byte[] srcIv = data.createByteArray();
                  int srcIvLen = data.readInt();
                  byte[] dstIv = data.createByteArray();
                  int dstIvLen = data.readInt();
                  int itemUsage = data.readInt();
                  // dstKcv is created before paddingType is read. Creating it consumes nothing
                  // from data, so paddingType is still the next int, matching the Proxy's write
                  // right after itemUsage.
                  BytesValue dstKcv = new BytesValue();
                  int paddingType = data.readInt();
                  int _result = this.ReEncryptSymKey(srkMode, itemIndex, dstMode, srcIv, srcIvLen, dstIv, dstIvLen, itemUsage, dstKcv, paddingType);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  dstKcv.writeToParcel(reply, 1);
                  return true;
               }
               case 36: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  byte[] bdk = data.createByteArray();
                  int bdkLen = data.readInt();
                  byte[] ksn = data.createByteArray();
                  int ksnLen = data.readInt();
                  int ksnIndex = data.readInt();
                  // Output arrays arrive as lengths only; a negative length means null
                  int ipekSize = data.readInt();
                  // Each output array is freshly allocated and zero-filled with the length the
                  // client sent. For example, a client ipek of 16 bytes arrives as the size 16 and
                  // becomes new byte[16] for the implementation to fill.
                  byte[] ipek = ipekSize < 0 ? null : new byte[ipekSize];
                  int ipekLenSize = data.readInt();
                  int[] ipekLen = ipekLenSize < 0 ? null : new int[ipekLenSize];
                  int kcvSize = data.readInt();
                  byte[] kcv = kcvSize < 0 ? null : new byte[kcvSize];
                  int algo = data.readInt();
                  int padType = data.readInt();
                  int _result = this.GenerateAndExportIpek(mode, bdk, bdkLen, ksn, ksnLen, ksnIndex, ipek, ipekLen, kcv, algo, padType);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  // The three output arrays are written after the status in the order ipek,
                  // ipekLen, kcv, and the Proxy reads them back in that same order.
                  reply.writeByteArray(ipek);
                  reply.writeIntArray(ipekLen);
                  reply.writeByteArray(kcv);
                  return true;
               }
               case 37: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  byte[] _result = this.readKRDCert();
                  reply.writeNoException();
                  reply.writeByteArray(_result);
                  return true;
               }
               case 38: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  byte[] _result = this.readKDHCert();
                  reply.writeNoException();
                  reply.writeByteArray(_result);
                  return true;
               }
               case 39: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int index = data.readInt();
                  byte[] cert = data.createByteArray();
                  boolean _result = this.managerKDHCert(index, cert);
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               }
               case 40: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  Bundle bundle;
                  // A nonzero marker means a Bundle payload follows and is rebuilt with
                  // Bundle.CREATOR. A 0 marker means the client passed null, and nothing more is
                  // read for it.
                  if (data.readInt() != 0) {
                     bundle = Bundle.CREATOR.createFromParcel(data);
                  } else {
                     bundle = null;
                  }

                  // The blob and symKey arrays with their stated lengths come after the Bundle,
                  // matching the Proxy, which writes the Bundle section first.
                  byte[] blob = data.createByteArray();
                  int blobLen = data.readInt();
                  byte[] symKey = data.createByteArray();
                  int symKeyLen = data.readInt();
                  BytesValue kcv = new BytesValue();
                  int _result = this.installTr34Blob(bundle, blob, blobLen, symKey, symKeyLen, kcv);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 41: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  // deleteAllKeyGroup has no arguments and returns only the status.
                  int _result = this.deleteAllKeyGroup();
                  reply.writeNoException();
                  reply.writeInt(_result);
                  return true;
               }
               case 42: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int keyUsage = data.readInt();
                  int algo = data.readInt();
                  int mode = data.readInt();
                  // keyLabel is read between mode and index. It is the one field that
                  // distinguishes this layout from case 34, and it must stay in that position on
                  // both sides.
                  String keyLabel = data.readString();
                  int index = data.readInt();
                  byte[] encryptedKey = data.createByteArray();
                  int encryptedKeyLen = data.readInt();
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  byte[] kcv = data.createByteArray();
                  int kcvLen = data.readInt();
                  int ksnIndex = data.readInt();
                  int _result = this.loadRsaEncryptedSymKeyEx(keyUsage, algo, mode, keyLabel, index, encryptedKey, encryptedKeyLen, iv, ivLen, kcv, kcvLen, ksnIndex);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  // kcv is written back after the status as a plain byte array with no presence
                  // marker. The Proxy reads it straight into the caller's kcv array.
                  reply.writeByteArray(kcv);
                  return true;
               }
               case 43: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int index = data.readInt();
                  int keyUsage = data.readInt();
                  int algo = data.readInt();
                  byte[] blob = data.createByteArray();
                  int blobLen = data.readInt();
                  // loadTr34BlobByIndexEx returns the KCV through a holder with the marker and
                  // parcel pattern, unlike case 42's raw array.
                  BytesValue kcv = new BytesValue();
                  int _result = this.loadTr34BlobByIndexEx(index, keyUsage, algo, blob, blobLen, kcv);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  kcv.writeToParcel(reply, 1);
                  return true;
               }
               case 44: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int mode = data.readInt();
                  int hmcIndex = data.readInt();
                  int dukptIndex = data.readInt();
                  byte[] iv = data.createByteArray();
                  int ivLen = data.readInt();
                  // hmcUsage comes after ivLen and before dataLen. No data array is read for this
                  // transaction.
                  int hmcUsage = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.hmacByIndex(mode, hmcIndex, dukptIndex, iv, ivLen, hmcUsage, dataLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 45: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int dataFormat = data.readInt();
                  int keyIndex = data.readInt();
                  byte[] randomIv = data.createByteArray();
                  int ivLen = data.readInt();
                  // In the FPE calls, keyUsage is read after inputData and before dataLen, unlike
                  // the symmetric cipher cases where usage-like fields come first.
                  byte[] inputData = data.createByteArray();
                  int keyUsage = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.symFPEEncryptByIndex(dataFormat, keyIndex, randomIv, ivLen, inputData, keyUsage, dataLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 46: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int dataFormat = data.readInt();
                  int keyIndex = data.readInt();
                  byte[] randomIv = data.createByteArray();
                  int ivLen = data.readInt();
                  // symFPEDecryptByIndex has the same field layout as case 45.
                  byte[] inputData = data.createByteArray();
                  int keyUsage = data.readInt();
                  int dataLen = data.readInt();
                  BytesValue recvData = new BytesValue();
                  int _result = this.symFPEDecryptByIndex(dataFormat, keyIndex, randomIv, ivLen, inputData, keyUsage, dataLen, recvData);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  recvData.writeToParcel(reply, 1);
                  return true;
               }
               case 47: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int index = data.readInt();
                  // readPresetRsaKey takes only the index and returns the pair through a fresh
                  // RsaKeyPair holder.
                  RsaKeyPair rsaKeyPair = new RsaKeyPair();
                  int _result = this.readPresetRsaKey(index, rsaKeyPair);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  rsaKeyPair.writeToParcel(reply, 1);
                  return true;
               }
               case 48: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int certSize = data.readInt();
                  // As in case 36, a negative size yields null and any other size yields a zeroed
                  // array. The implementation fills these arrays, and they are then written back
                  // after the status.
                  byte[] cert = certSize < 0 ? null : new byte[certSize];
                  int certSessionNoSize = data.readInt();
                  int[] certSessionNo = certSessionNoSize < 0 ? null : new int[certSessionNoSize];
                  int _result = this.readTerminalCert(cert, certSessionNo);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeByteArray(cert);
                  reply.writeIntArray(certSessionNo);
                  return true;
               }
               case 49: {
                  data.enforceInterface("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
                  int index = data.readInt();
                  byte[] header = data.createByteArray();
                  int dataLen = data.readInt();
                  int masterKeyIndex = data.readInt();
                  // The layout interleaves ints and arrays: optionalBlockLen and tdesKeyLength
                  // come before the optionalBlocks array, and encryptedPinKeyLen follows
                  // encryptedPinKey.
                  int optionalBlockLen = data.readInt();
                  int tdesKeyLength = data.readInt();
                  byte[] optionalBlocks = data.createByteArray();
                  int tdesKeyUsage = data.readInt();
                  int algoId = data.readInt();
                  byte[] encryptedPinKey = data.createByteArray();
                  int encryptedPinKeyLen = data.readInt();
                  BytesValue encryptedKey = new BytesValue();
                  int _result = this.generateKeyBlock(index, header, dataLen, masterKeyIndex, optionalBlockLen, tdesKeyLength, optionalBlocks, tdesKeyUsage, algoId, encryptedPinKey, encryptedPinKeyLen, encryptedKey);
                  reply.writeNoException();
                  reply.writeInt(_result);
                  reply.writeInt(1);
                  encryptedKey.writeToParcel(reply, 1);
                  return true;
               }
               default:
                  // Codes this switch does not handle go to Binder.onTransact, which returns false
                  // for codes it does not know. A Proxy seeing that false may then use the default
                  // implementation.
                  return super.onTransact(code, data, reply, flags);
            }
         }
      }

      /**
       * The first non-null impl is stored and true is returned. A null impl, or any call after one
       * has been stored, returns false and leaves the stored one in place. The field is static, so
       * it is shared by every Proxy in the process.
       */
      public static boolean setDefaultImpl(IKeyManager impl) {
         if (Proxy.sDefaultImpl == null && impl != null) {
            Proxy.sDefaultImpl = impl;
            return true;
         }
         return false;
      }

      /**
       * Returns the stored fallback or null. Each Proxy method reads this after transact to decide
       * whether to delegate.
       */
      public static IKeyManager getDefaultImpl() {
         return Proxy.sDefaultImpl;
      }

      /**
       * Client-side marshaller around a remote IBinder. Each method obtains two pooled Parcels,
       * writes the token and arguments, and calls transact with the method's code and flags 0, a
       * blocking call that waits for a reply. It then reads the reply and recycles both Parcels in
       * finally.
       */
      static class Proxy implements IKeyManager {
         /**
          * Static fallback installed through Stub.setDefaultImpl. It is consulted only when
          * transact returns false.
          */
         public static IKeyManager sDefaultImpl;
         /**
          * The binder every call is sent to, fixed at construction. asBinder hands it back so the
          * Proxy can be passed on as an IBinder.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         /**
          * Not part of IKeyManager. It returns the same descriptor string the methods write as
          * their interface token.
          */
         public String getInterfaceDescriptor() {
            return "com.bellevan.apiservice.aidl.keymanager.IKeyManager";
         }

         public int loadSymKey(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyDataLen, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               // The token must be written first because the stub's enforceInterface reads it
               // before any argument.
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyUsage);
               _data.writeInt(algorithm);
               _data.writeByteArray(keyData);
               _data.writeInt(keyDataLen);
               // The reply is parsed when transact reports the code handled, or when no default
               // implementation exists. Only when transact returns false and a default is
               // installed does the call go to that default, with the same arguments and the
               // caller's kcv.
               if (this.mRemote.transact(1, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  // readException rethrows an exception the service reported in place of
                  // writeNoException, before any result is read.
                  _reply.readException();
                  _result = _reply.readInt();
                  // The stub writes 1 before kcv, so this test passes on a normal reply.
                  // readFromParcel then overwrites the caller's kcv in place rather than creating
                  // a new object.
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadSymKey(mode, keyIndex, keyUsage, algorithm, keyData, keyDataLen, kcv);
               }
            } finally {
               // The reply Parcel is recycled first and the request second. Both run even when
               // readException throws, so the pooled Parcels are returned on every path.
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadTr31Key(byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // The byte array is written before its stated length, matching the stub's
               // createByteArray followed by readInt.
               _data.writeByteArray(keyBlock);
               _data.writeInt(keyBlockLen);
               if (this.mRemote.transact(2, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     info.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadTr31Key(keyBlock, keyBlockLen, info);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadRsaPubKey(int mode, int index, int keyBits, byte[] keyData, int keyDataLen) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeInt(keyBits);
               _data.writeByteArray(keyData);
               _data.writeInt(keyDataLen);
               // Transaction 3 has no out value, so only the status is read after readException.
               if (this.mRemote.transact(3, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadRsaPubKey(mode, index, keyBits, keyData, keyDataLen);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadDukptIpek(int mode, int keyIndex, int keyUsage, int algorithm, byte[] ipek, byte[] ksn, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyUsage);
               _data.writeInt(algorithm);
               // ipek and ksn are written back to back with no lengths between them, which the
               // stub mirrors with two consecutive createByteArray calls.
               _data.writeByteArray(ipek);
               _data.writeByteArray(ksn);
               if (this.mRemote.transact(4, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadDukptIpek(mode, keyIndex, keyUsage, algorithm, ipek, ksn, kcv);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int exportDukptKsn(int mode, int keyIndex, BytesValue ksn) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               // Only mode and keyIndex are sent. The KSN comes back into the caller's ksn holder
               // when the presence marker is nonzero.
               if (this.mRemote.transact(5, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     ksn.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().exportDukptKsn(mode, keyIndex, ksn);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int increaseKSN(int mode, int keyIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               // The status is the only value read back for increaseKSN.
               if (this.mRemote.transact(6, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().increaseKSN(mode, keyIndex);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int genRsaKeyPair(int mode, int keyIndex, int keyBits, RsaKeyPair keyPair) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyBits);
               // keyBits is the last field sent. The generated pair is read into the caller's
               // keyPair after the status.
               if (this.mRemote.transact(7, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     keyPair.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().genRsaKeyPair(mode, keyIndex, keyBits, keyPair);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int readRsaKey(int mode, int index, RsaKeyPair rsaKeyPair) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               if (this.mRemote.transact(8, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  // The caller's rsaKeyPair is overwritten only when the marker is nonzero;
                  // otherwise it keeps its previous contents.
                  if (_reply.readInt() != 0) {
                     rsaKeyPair.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().readRsaKey(mode, index, rsaKeyPair);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int getKeyKCV(int mode, int index, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               // getKeyKCV sends two ints, and the KCV returns through the holder read after the
               // status.
               if (this.mRemote.transact(9, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().getKeyKCV(mode, index, kcv);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadRsaKeyPair(int mode, int index, int keyLen, byte[] pubkey, int pubkeyLen, byte[] modulus, byte[] privateExp, byte[] prime1Pub, byte[] prime2, byte[] pExponent) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeInt(keyLen);
               // pubkeyLen is written right after pubkey and before modulus. This interleaving
               // must match the stub's read order exactly.
               _data.writeByteArray(pubkey);
               _data.writeInt(pubkeyLen);
               _data.writeByteArray(modulus);
               _data.writeByteArray(privateExp);
               _data.writeByteArray(prime1Pub);
               _data.writeByteArray(prime2);
               _data.writeByteArray(pExponent);
               if (this.mRemote.transact(10, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadRsaKeyPair(mode, index, keyLen, pubkey, pubkeyLen, modulus, privateExp, prime1Pub, prime2, pExponent);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int getInstalledKey(int mode, IntArrayValue intArray) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               // getInstalledKey sends only mode. The result list is read into intArray.
               if (this.mRemote.transact(11, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     intArray.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().getInstalledKey(mode, intArray);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int rsaEncryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               // The input array goes before idx and recvLen, so the stub reads the array first
               // and then the two ints.
               _data.writeByteArray(data);
               _data.writeInt(idx);
               _data.writeInt(recvLen);
               if (this.mRemote.transact(12, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().rsaEncryptByIndex(mode, index, data, idx, recvLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int rsaDecryptByIndex(int mode, int index, byte[] data, int idx, int recvLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeByteArray(data);
               _data.writeInt(idx);
               _data.writeInt(recvLen);
               // rsaDecryptByIndex uses transaction 13 but otherwise the same layout as
               // rsaEncryptByIndex.
               if (this.mRemote.transact(13, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().rsaDecryptByIndex(mode, index, data, idx, recvLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int symEncryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeInt(algo);
               _data.writeInt(padType);
               // Nine fields are written in signature order: four ints, then iv with ivLen, then
               // data with dataIdx and dataLen.
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               if (this.mRemote.transact(14, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().symEncryptByIndex(mode, index, algo, padType, iv, ivLen, data, dataIdx, dataLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int symDecryptByIndex(int mode, int index, int algo, int padType, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeInt(algo);
               _data.writeInt(padType);
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               // The decrypt path differs from symEncryptByIndex only in transaction 15 and the
               // fallback method called.
               if (this.mRemote.transact(15, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().symDecryptByIndex(mode, index, algo, padType, iv, ivLen, data, dataIdx, dataLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int macByIndex(int mode, int index, int keyUsage, byte[] iv, int ivLen, byte[] data, int dataIdx, int dataLen, int macAlgo, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeInt(keyUsage);
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               // macAlgo is written last, after dataLen, matching the stub's final readInt before
               // the call.
               _data.writeInt(macAlgo);
               if (this.mRemote.transact(16, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().macByIndex(mode, index, keyUsage, iv, ivLen, data, dataIdx, dataLen, macAlgo, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int setKeyGroupName(String tag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // A null tag is written as a null string and arrives at the stub as null.
               _data.writeString(tag);
               if (this.mRemote.transact(17, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().setKeyGroupName(tag);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadSymKeyWithKCV(int mode, int keyIndex, int keyUsage, int algorithm, byte[] keyData, int keyLength, byte[] kcv, int kcvDataLen) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyUsage);
               _data.writeInt(algorithm);
               _data.writeByteArray(keyData);
               _data.writeInt(keyLength);
               // The caller-supplied kcv is sent as an input array followed by its stated length,
               // and no kcv is read back.
               _data.writeByteArray(kcv);
               _data.writeInt(kcvDataLen);
               if (this.mRemote.transact(18, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadSymKeyWithKCV(mode, keyIndex, keyUsage, algorithm, keyData, keyLength, kcv, kcvDataLen);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int deleteKeyByIndex(int keyUsage, int keyIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // keyUsage is written before keyIndex, the order the stub's case 19 reads them in.
               _data.writeInt(keyUsage);
               _data.writeInt(keyIndex);
               if (this.mRemote.transact(19, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().deleteKeyByIndex(keyUsage, keyIndex);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int deleteAllKey() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // Only the interface token is sent for deleteAllKey.
               if (this.mRemote.transact(20, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().deleteAllKey();
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int deleteKey(int keyIndex, byte[] reseverd, int reseverdLen) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyIndex);
               // The reseverd array is sent even when null, as a null marker, followed by
               // reseverdLen.
               _data.writeByteArray(reseverd);
               _data.writeInt(reseverdLen);
               if (this.mRemote.transact(21, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().deleteKey(keyIndex, reseverd, reseverdLen);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int getKeyStatus(int keyUsage, int keyIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyUsage);
               _data.writeInt(keyIndex);
               // getKeyStatus sends usage then index and reads back only the status.
               if (this.mRemote.transact(22, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().getKeyStatus(keyUsage, keyIndex);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadTr31KeyByIndex(int keyIndex, int keyUsage, int algorithm, byte[] keyBlock, int keyBlockLen, BytesValue info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyIndex);
               _data.writeInt(keyUsage);
               _data.writeInt(algorithm);
               _data.writeByteArray(keyBlock);
               _data.writeInt(keyBlockLen);
               // The info holder is filled only from a nonzero presence marker after the status.
               if (this.mRemote.transact(23, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     info.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadTr31KeyByIndex(keyIndex, keyUsage, algorithm, keyBlock, keyBlockLen, info);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadDukptAES(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIdx);
               _data.writeInt(keyType);
               _data.writeInt(algorithm);
               _data.writeByteArray(subKey);
               _data.writeByteArray(ksn);
               // subKey and ksn are both inputs, and only kcv is read back.
               if (this.mRemote.transact(24, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadDukptAES(mode, keyIdx, keyType, algorithm, subKey, ksn, kcv);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadDukptAES_WithKCV(int mode, int keyIdx, int keyType, int algorithm, byte[] subKey, byte[] ksn, byte[] kcv, int kcvDataLen) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIdx);
               _data.writeInt(keyType);
               _data.writeInt(algorithm);
               _data.writeByteArray(subKey);
               _data.writeByteArray(ksn);
               _data.writeByteArray(kcv);
               _data.writeInt(kcvDataLen);
               // This call returns no holder, because kcv was sent as input.
               if (this.mRemote.transact(25, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadDukptAES_WithKCV(mode, keyIdx, keyType, algorithm, subKey, ksn, kcv, kcvDataLen);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int DukptAES_exportKsn(int mode, BytesValue ksn) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               // Only mode is sent. The KSN is read into the caller's holder.
               if (this.mRemote.transact(26, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     ksn.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().DukptAES_exportKsn(mode, ksn);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int DukptAES_EncryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               // keyIdx is written right after keyIndex. The stub reads the two in the same
               // sequence, so swapping them would hand the service the wrong indexes.
               _data.writeInt(keyIdx);
               _data.writeInt(keyType);
               _data.writeInt(algorithm);
               _data.writeByteArray(reservedData);
               _data.writeInt(reservedDataLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               if (this.mRemote.transact(27, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     out.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().DukptAES_EncryptByIndex(mode, keyIndex, keyIdx, keyType, algorithm, reservedData, reservedDataLen, data, dataIdx, dataLen, out);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int DukptAES_DecryptByIndex(int mode, int keyIndex, int keyIdx, int keyType, int algorithm, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyIdx);
               _data.writeInt(keyType);
               _data.writeInt(algorithm);
               _data.writeByteArray(reservedData);
               _data.writeInt(reservedDataLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               // DukptAES_DecryptByIndex uses transaction 28 with the same eleven-field layout as
               // transaction 27.
               if (this.mRemote.transact(28, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     out.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().DukptAES_DecryptByIndex(mode, keyIndex, keyIdx, keyType, algorithm, reservedData, reservedDataLen, data, dataIdx, dataLen, out);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int DukptAES_macByIndex(int mode, int keyIndex, int keyIdx, int keyType, byte[] reservedData, int reservedDataLen, byte[] data, int dataIdx, int dataLen, BytesValue out) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(keyIndex);
               _data.writeInt(keyIdx);
               _data.writeInt(keyType);
               // No algorithm is written here; reservedData directly follows keyType.
               _data.writeByteArray(reservedData);
               _data.writeInt(reservedDataLen);
               _data.writeByteArray(data);
               _data.writeInt(dataIdx);
               _data.writeInt(dataLen);
               if (this.mRemote.transact(29, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     out.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().DukptAES_macByIndex(mode, keyIndex, keyIdx, keyType, reservedData, reservedDataLen, data, dataIdx, dataLen, out);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int saveTr31KeyInfo(int keyIndex, String keyInfo) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyIndex);
               _data.writeString(keyInfo);
               if (this.mRemote.transact(30, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  // Returning inside try still runs the finally block. _result has already been
                  // read, so recycling the reply afterwards does not affect it.
                  return _result;
               }

               // This line is reached only when transact returned false and a default
               // implementation is installed.
               _result = IKeyManager.Stub.getDefaultImpl().saveTr31KeyInfo(keyIndex, keyInfo);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public Map retrieveTr31KeyInfo() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               if (this.mRemote.transact(31, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  // readHashMap resolves any class-typed entries with the Proxy's class loader. A
                  // null map written by the stub comes back as null.
                  Map _result = _reply.readHashMap(this.getClass().getClassLoader());
                  return _result;
               }

               Map _result = IKeyManager.Stub.getDefaultImpl().retrieveTr31KeyInfo();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public boolean managerClientCertFile(int keyUsage, String fileName, byte[] data) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyUsage);
               _data.writeString(fileName);
               _data.writeByteArray(data);
               if (this.mRemote.transact(32, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  // The stub encodes the boolean as an int, so any nonzero value reads as true.
                  _result = _reply.readInt() != 0;
                  return _result;
               }

               _result = IKeyManager.Stub.getDefaultImpl().managerClientCertFile(keyUsage, fileName, data);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public byte[] getClientCertFile(String fileName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeString(fileName);
               if (this.mRemote.transact(33, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  // createByteArray returns null if the service returned a null array, so callers
                  // must allow for null.
                  byte[] _result = _reply.createByteArray();
                  return _result;
               }

               byte[] _result = IKeyManager.Stub.getDefaultImpl().getClientCertFile(fileName);
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public int loadRsaEncryptedSymKey(int keyUsage, int algo, int mode, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyUsage);
               _data.writeInt(algo);
               _data.writeInt(mode);
               _data.writeInt(index);
               _data.writeByteArray(encryptedKey);
               _data.writeInt(encryptedKeyLen);
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               _data.writeByteArray(kcv);
               _data.writeInt(kcvLen);
               // ksnIndex is written last, after kcv and kcvLen, and only the status is read back.
               _data.writeInt(ksnIndex);
               if (this.mRemote.transact(34, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadRsaEncryptedSymKey(keyUsage, algo, mode, index, encryptedKey, encryptedKeyLen, iv, ivLen, kcv, kcvLen, ksnIndex);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int ReEncryptSymKey(int srkMode, int itemIndex, int dstMode, byte[] srcIv, int srcIvLen, byte[] dstIv, int dstIvLen, int itemUsage, BytesValue dstKcv, int paddingType) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(srkMode);
               _data.writeInt(itemIndex);
               _data.writeInt(dstMode);
               _data.writeByteArray(srcIv);
               _data.writeInt(srcIvLen);
               _data.writeByteArray(dstIv);
               _data.writeInt(dstIvLen);
               _data.writeInt(itemUsage);
               // paddingType follows itemUsage directly and dstKcv is not sent. That is why the
               // stub can create dstKcv before reading paddingType without misaligning.
               _data.writeInt(paddingType);
               if (this.mRemote.transact(35, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     dstKcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().ReEncryptSymKey(srkMode, itemIndex, dstMode, srcIv, srcIvLen, dstIv, dstIvLen, itemUsage, dstKcv, paddingType);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int GenerateAndExportIpek(int mode, byte[] bdk, int bdkLen, byte[] ksn, int ksnLen, int ksnIndex, byte[] ipek, int[] ipekLen, byte[] kcv, int algo, int padType) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeByteArray(bdk);
               _data.writeInt(bdkLen);
               _data.writeByteArray(ksn);
               _data.writeInt(ksnLen);
               _data.writeInt(ksnIndex);
               // For each output array only its length is sent, with -1 standing for null. The
               // stub turns a negative size back into null and any other size into a fresh zeroed
               // array.
               if (ipek == null) {
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(ipek.length);
               }

               if (ipekLen == null) {
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(ipekLen.length);
               }

               if (kcv == null) {
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(kcv.length);
               }

               _data.writeInt(algo);
               _data.writeInt(padType);
               if (this.mRemote.transact(36, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  // readByteArray and readIntArray copy the returned data into the caller's own
                  // arrays rather than allocating new ones. Each returned array must match the
                  // length of the caller's array.
                  _reply.readByteArray(ipek);
                  _reply.readIntArray(ipekLen);
                  _reply.readByteArray(kcv);
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().GenerateAndExportIpek(mode, bdk, bdkLen, ksn, ksnLen, ksnIndex, ipek, ipekLen, kcv, algo, padType);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public byte[] readKRDCert() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // No arguments follow the token. The certificate bytes come back as a new array, or
               // null.
               if (this.mRemote.transact(37, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  byte[] _result = _reply.createByteArray();
                  return _result;
               }

               byte[] _result = IKeyManager.Stub.getDefaultImpl().readKRDCert();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public byte[] readKDHCert() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // readKDHCert follows the same pattern as readKRDCert with transaction 38.
               if (this.mRemote.transact(38, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  byte[] _result = _reply.createByteArray();
                  return _result;
               }

               byte[] _result = IKeyManager.Stub.getDefaultImpl().readKDHCert();
               return _result;
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public boolean managerKDHCert(int index, byte[] cert) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(index);
               _data.writeByteArray(cert);
               // index and the cert bytes are sent, and the boolean comes back as a nonzero int
               // for true.
               if (this.mRemote.transact(39, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt() != 0;
                  return _result;
               }

               _result = IKeyManager.Stub.getDefaultImpl().managerKDHCert(index, cert);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int installTr34Blob(Bundle bundle, byte[] blob, int blobLen, byte[] symKey, int symKeyLen, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // A 1 marker precedes a non-null Bundle's payload, and a 0 marker alone stands for
               // null. The stub tests this marker before rebuilding the Bundle.
               if (bundle != null) {
                  _data.writeInt(1);
                  bundle.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeByteArray(blob);
               _data.writeInt(blobLen);
               _data.writeByteArray(symKey);
               _data.writeInt(symKeyLen);
               if (this.mRemote.transact(40, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().installTr34Blob(bundle, blob, blobLen, symKey, symKeyLen, kcv);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int deleteAllKeyGroup() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // deleteAllKeyGroup sends only the token and reads back the status.
               if (this.mRemote.transact(41, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  return _result;
               }

               _result = IKeyManager.Stub.getDefaultImpl().deleteAllKeyGroup();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadRsaEncryptedSymKeyEx(int keyUsage, int algo, int mode, String keyLabel, int index, byte[] encryptedKey, int encryptedKeyLen, byte[] iv, int ivLen, byte[] kcv, int kcvLen, int ksnIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(keyUsage);
               _data.writeInt(algo);
               _data.writeInt(mode);
               // keyLabel is written between mode and index. This is the only layout difference
               // from loadRsaEncryptedSymKey besides the transaction number.
               _data.writeString(keyLabel);
               _data.writeInt(index);
               _data.writeByteArray(encryptedKey);
               _data.writeInt(encryptedKeyLen);
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               _data.writeByteArray(kcv);
               _data.writeInt(kcvLen);
               _data.writeInt(ksnIndex);
               if (this.mRemote.transact(42, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  // After the status, the stub's returned kcv bytes are copied into the caller's
                  // kcv array, so the array the caller sent is overwritten in place.
                  _reply.readByteArray(kcv);
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadRsaEncryptedSymKeyEx(keyUsage, algo, mode, keyLabel, index, encryptedKey, encryptedKeyLen, iv, ivLen, kcv, kcvLen, ksnIndex);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int loadTr34BlobByIndexEx(int index, int keyUsage, int algo, byte[] blob, int blobLen, BytesValue kcv) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(index);
               _data.writeInt(keyUsage);
               _data.writeInt(algo);
               _data.writeByteArray(blob);
               _data.writeInt(blobLen);
               // The KCV returns through the holder pattern, status then marker then parcel,
               // unlike the raw array of transaction 42.
               if (this.mRemote.transact(43, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     kcv.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().loadTr34BlobByIndexEx(index, keyUsage, algo, blob, blobLen, kcv);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int hmacByIndex(int mode, int hmcIndex, int dukptIndex, byte[] iv, int ivLen, int hmcUsage, int dataLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(mode);
               _data.writeInt(hmcIndex);
               _data.writeInt(dukptIndex);
               _data.writeByteArray(iv);
               _data.writeInt(ivLen);
               // hmcUsage is written after ivLen and before dataLen, and no data array is sent.
               _data.writeInt(hmcUsage);
               _data.writeInt(dataLen);
               if (this.mRemote.transact(44, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().hmacByIndex(mode, hmcIndex, dukptIndex, iv, ivLen, hmcUsage, dataLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int symFPEEncryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(dataFormat);
               _data.writeInt(keyIndex);
               _data.writeByteArray(randomIv);
               _data.writeInt(ivLen);
               // keyUsage is written after the data array and before dataLen, matching the stub's
               // read order for the FPE calls.
               _data.writeByteArray(data);
               _data.writeInt(keyUsage);
               _data.writeInt(dataLen);
               if (this.mRemote.transact(45, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().symFPEEncryptByIndex(dataFormat, keyIndex, randomIv, ivLen, data, keyUsage, dataLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int symFPEDecryptByIndex(int dataFormat, int keyIndex, byte[] randomIv, int ivLen, byte[] data, int keyUsage, int dataLen, BytesValue recvData) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(dataFormat);
               _data.writeInt(keyIndex);
               _data.writeByteArray(randomIv);
               _data.writeInt(ivLen);
               _data.writeByteArray(data);
               _data.writeInt(keyUsage);
               _data.writeInt(dataLen);
               // symFPEDecryptByIndex uses transaction 46 with the same seven-field layout as the
               // encrypt call.
               if (this.mRemote.transact(46, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     recvData.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().symFPEDecryptByIndex(dataFormat, keyIndex, randomIv, ivLen, data, keyUsage, dataLen, recvData);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int readPresetRsaKey(int index, RsaKeyPair rsaKeyPair) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(index);
               // Only the index is sent. The preset pair is read into the caller's rsaKeyPair.
               if (this.mRemote.transact(47, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     rsaKeyPair.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().readPresetRsaKey(index, rsaKeyPair);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int readTerminalCert(byte[] cert, int[] certSessionNo) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               // Only the buffer lengths are sent, with -1 for null. The service fills arrays of
               // those sizes: an 8-element certSessionNo, for example, becomes new int[8] on the
               // service side.
               if (cert == null) {
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(cert.length);
               }

               if (certSessionNo == null) {
                  _data.writeInt(-1);
               } else {
                  _data.writeInt(certSessionNo.length);
               }

               if (this.mRemote.transact(48, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  // After the status, the returned certificate bytes and session numbers are
                  // copied into the caller's arrays, in the same order the stub wrote them.
                  _reply.readByteArray(cert);
                  _reply.readIntArray(certSessionNo);
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().readTerminalCert(cert, certSessionNo);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public int generateKeyBlock(int index, byte[] header, int dataLen, int masterKeyIndex, int optionalBlockLen, int tdesKeyLength, byte[] optionalBlocks, int tdesKeyUsage, int algoId, byte[] encryptedPinKey, int encryptedPinKeyLen, BytesValue encryptedKey) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            int _result;
            try {
               _data.writeInterfaceToken("com.bellevan.apiservice.aidl.keymanager.IKeyManager");
               _data.writeInt(index);
               _data.writeByteArray(header);
               _data.writeInt(dataLen);
               _data.writeInt(masterKeyIndex);
               _data.writeInt(optionalBlockLen);
               _data.writeInt(tdesKeyLength);
               // optionalBlocks is written after the optionalBlockLen and tdesKeyLength ints,
               // matching the stub's interleaved read order.
               _data.writeByteArray(optionalBlocks);
               _data.writeInt(tdesKeyUsage);
               _data.writeInt(algoId);
               _data.writeByteArray(encryptedPinKey);
               _data.writeInt(encryptedPinKeyLen);
               if (this.mRemote.transact(49, _data, _reply, 0) || IKeyManager.Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  _result = _reply.readInt();
                  if (_reply.readInt() != 0) {
                     // The generated key block reaches the caller's encryptedKey holder only when
                     // the presence marker is nonzero.
                     encryptedKey.readFromParcel(_reply);
                  }
               } else {
                  _result = IKeyManager.Stub.getDefaultImpl().generateKeyBlock(index, header, dataLen, masterKeyIndex, optionalBlockLen, tdesKeyLength, optionalBlocks, tdesKeyUsage, algoId, encryptedPinKey, encryptedPinKeyLen, encryptedKey);
               }
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }
      }
   }
}
