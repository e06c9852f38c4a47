/*
 * Carries key-management calls across an Android binder so a client process can drive a key
 * service in another process. A caller turns an IBinder into this interface with Stub.asInterface.
 * In the same process that returns the service object itself. Otherwise it returns a Proxy, which
 * writes the descriptor token and the arguments into a Parcel, sends them under a fixed
 * transaction code, and reads back an int or String plus any output arrays. On the service side,
 * Stub.onTransact matches that code, reads the arguments in the same order, calls the concrete
 * method and writes the reply. When a transaction comes back unhandled, Proxy can forward the call
 * to a process-wide fallback registered once through setDefaultImpl; Default is a do-nothing
 * implementation usable in that role.
 */
package jalrarix.sdk4.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross a process boundary through Proxy.
 * Parameter order and types form the wire format shared by Proxy and Stub.onTransact, so
 * reordering or retyping a parameter here must be matched in both places. Otherwise the two sides
 * read each other's values in the wrong slots without any error.
 */
public abstract interface IKeyManagerService extends IInterface
{
  /**
   * This is the only void method. Its reply carries just the exception header, so the service can
   * report failure only by throwing, not through a return code.
   */
  public abstract void setPackageName(String paramString) throws RemoteException;

  /**
   * The boolean goes over the wire as int 1 or 0. When the call goes through Proxy, all three byte
   * arrays are sent as inputs only, so any change the service makes to them is not copied back to
   * the caller.
   */
  public abstract int updateKeyEx(int paramInt1, int paramInt2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean, int paramInt3, byte[] paramArrayOfByte3, String paramString, int paramInt4)
    throws RemoteException;

  /**
   * No arguments are sent; the request holds only the interface token.
   */
  public abstract int updateDeviceKeyEx() throws RemoteException;

  /**
   * Same layout as updateKeyEx with one extra int in third position. A caller that confuses the
   * two overload-like methods shifts every later argument by one slot.
   */
  public abstract int updateKeyWithAlgorithm(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean, int paramInt4, byte[] paramArrayOfByte3, String paramString, int paramInt5)
    throws RemoteException;

  /**
   * No arguments; only an int comes back.
   */
  public abstract int erasePED() throws RemoteException;

  /**
   * Sends the String first and then the int, and returns the service's int unchanged.
   */
  public abstract int checkKeyExist(String paramString, int paramInt) throws RemoteException;

  /**
   * Returns a String read from the reply; it can be null, for example when the Default fallback
   * answers.
   */
  public abstract String pinpadGetTransmitKey() throws RemoteException;

  /**
   * The int is written before the String, and onTransact reads them in that same order.
   */
  public abstract int pinpadUpdateMasterKey(int paramInt, String paramString) throws RemoteException;

  /**
   * Thirteen parameters: six byte arrays interleaved with seven ints. All of them are inputs; none
   * is copied back after the call.
   */
  public abstract int UpdateWorkingKey(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt4, int paramInt5, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4, int paramInt6, int paramInt7, byte[] paramArrayOfByte5, byte[] paramArrayOfByte6)
    throws RemoteException;

  /**
   * Of the five byte arrays, only the fifteenth parameter is an output. Proxy sends only its
   * length, and the service fills a fresh array of that length, which is then copied into the
   * caller's array. The caller must allocate it at the size it expects back.
   */
  public abstract int InjectKTK(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, byte[] paramArrayOfByte1, int paramInt7, byte[] paramArrayOfByte2, int paramInt8, int paramInt9, byte[] paramArrayOfByte3, int paramInt10, byte[] paramArrayOfByte4, byte[] paramArrayOfByte5, String paramString)
    throws RemoteException;

  /**
   * All three arguments are inputs; the encrypted byte array is sent whole.
   */
  public abstract int InjectIKSN(String paramString, int paramInt, byte[] paramArrayOfByte) throws RemoteException;

  /**
   * Both arrays are outputs. Their contents are ignored on the way out and overwritten on return,
   * so the caller must allocate each one at the exact length it wants filled.
   */
  public abstract int GetKSN(String paramString, byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException;

  /**
   * Takes only the name String and returns an int.
   */
  public abstract int IncreaseKSN(String paramString) throws RemoteException;

  /**
   * Unlike updateKeyEx, a String sits in second position and the boolean comes after the third
   * byte array. The layout is not interchangeable with the other update methods.
   */
  public abstract int UpdateKeyEx_br(int paramInt1, String paramString, int paramInt2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt3, byte[] paramArrayOfByte3, boolean paramBoolean, int paramInt4)
    throws RemoteException;

  /**
   * Two Strings are adjacent in the wire order. Swapping them compiles and transmits without
   * complaint, so the order of the two master names matters.
   */
  public abstract int updateKeyEx_ByOtherKeyName(int paramInt1, int paramInt2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean, int paramInt3, byte[] paramArrayOfByte3, String paramString1, String paramString2, int paramInt4)
    throws RemoteException;

  /**
   * Combines the extra algorithm int of updateKeyWithAlgorithm with the two adjacent Strings of
   * updateKeyEx_ByOtherKeyName.
   */
  public abstract int updateKeyWithAlgorithm_ByOtherKeyName(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean, int paramInt4, byte[] paramArrayOfByte3, String paramString1, String paramString2, int paramInt5)
    throws RemoteException;

  /**
   * The byte array and the int array are outputs, sized by the caller; the String and two ints are
   * inputs.
   */
  public abstract int Get_keyKCV(String paramString, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException;

  /**
   * Three int inputs. The byte array and int array are outputs that come back filled at the
   * lengths the caller allocated.
   */
  public abstract int generateRSAKeyTest(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException;

  /**
   * The first byte array is an input sent whole. The second byte array and the int array are
   * outputs sent only as lengths.
   */
  public abstract int performRSAOperationTest(int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int[] paramArrayOfInt)
    throws RemoteException;

  /**
   * All arguments are inputs. The two byte arrays are sent whole and the String goes last.
   */
  public abstract int InjectIPEKByKEK(int paramInt1, int paramInt2, byte[] paramArrayOfByte1, int paramInt3, byte[] paramArrayOfByte2, String paramString)
    throws RemoteException;

  /**
   * A single int in and a single int back.
   */
  public abstract int SDKLogStatus(int paramInt) throws RemoteException;

  /**
   * The first byte array is an input. The separate int that follows it is sent as its own value,
   * not derived from that array. The last byte array is an output, copied back after the call.
   */
  public abstract int ImportRSAPubKey(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, int paramInt4, byte[] paramArrayOfByte2)
    throws RemoteException;

  /**
   * Sends one int and returns one int.
   */
  public abstract int EraseAsymKey(int paramInt) throws RemoteException;

  /**
   * The first byte array is an input. The second byte array and the int array are outputs returned
   * in place.
   */
  public abstract int performRSAOperation(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int[] paramArrayOfInt)
    throws RemoteException;

  /**
   * The String array is an output. Proxy sends only its length, the service side starts with an
   * array of that many null entries, and the filled entries are copied back.
   */
  public abstract int getKeysName(int paramInt, String[] paramArrayOfString) throws RemoteException;

  /**
   * The name, an int and the byte array are all inputs.
   */
  public abstract int injectKeyBlock(String paramString, int paramInt, byte[] paramArrayOfByte) throws RemoteException;

  /**
   * Stores a String through the service and returns an int.
   */
  public abstract int writeFNXURN(String paramString) throws RemoteException;

  /**
   * Returns the String from the reply, possibly null.
   */
  public abstract String readFNXURN() throws RemoteException;

  /**
   * No arguments; returns an int.
   */
  public abstract int deleteFNXURN() throws RemoteException;

  /**
   * String then int, both inputs.
   */
  public abstract int deleteKeyByPackageName(String paramString, int paramInt) throws RemoteException;

  /**
   * One String in, one String back.
   */
  public abstract String getDeviceCSR(String paramString) throws RemoteException;

  /**
   * One String in, one int back.
   */
  public abstract int checkDeviceSigningCertificate(String paramString) throws RemoteException;

  /**
   * Same parameter shape as injectKeyBlock but sent under its own transaction code, so the service
   * reaches a different method.
   */
  public abstract int injectKeyBlockByVolatileKBPK(String paramString, int paramInt, byte[] paramArrayOfByte) throws RemoteException;

  /**
   * One String in, one String back, possibly null.
   */
  public abstract String getKBPK_TR34(String paramString) throws RemoteException;

  /**
   * No arguments; returns a String.
   */
  public abstract String getKBPK_TR34Signature() throws RemoteException;

  /**
   * No arguments; the String result may be null when a fallback answers.
   */
  public abstract String GenereateRandomNum() throws RemoteException;

  /**
   * String then int in, String out.
   */
  public abstract String getSecretKeyInfo(String paramString, int paramInt) throws RemoteException;

  /**
   * Eleven inputs and nothing copied back. The boolean is sent as 1 or 0 in sixth position and the
   * two trailing ints are last.
   */
  public abstract int ImportSymmetryKey(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean, int paramInt4, byte[] paramArrayOfByte3, String paramString, int paramInt5, int paramInt6)
    throws RemoteException;

  /**
   * Implementation with no behaviour. Each method ignores its arguments and returns 0, null or
   * nothing, and asBinder returns null so no binder stands behind it. It fits as the fallback
   * passed to Stub.setDefaultImpl or as a base class that overrides only some methods.
   */
  public static class Default
    implements IKeyManagerService
  {
    public IBinder asBinder()
    {
      // A null binder means this object cannot be handed to asInterface or sent to another
      // process.
      return null;
    }

    public void setPackageName(String packageName)
      throws RemoteException
    {
    }

    public int updateKeyEx(int keyId_Rid, int key_type, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid)
      throws RemoteException
    {
      // Returns 0 whatever the input, so a caller cannot tell this answer from a real result of 0.
      return 0;
    }

    public int updateDeviceKeyEx()
      throws RemoteException
    {
      return 0;
    }

    public int updateKeyWithAlgorithm(int keyId_Rid, int key_type, int algorithm, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid)
      throws RemoteException
    {
      return 0;
    }

    public int erasePED()
      throws RemoteException
    {
      return 0;
    }

    public int checkKeyExist(String key_name, int key_id)
      throws RemoteException
    {
      return 0;
    }

    public String pinpadGetTransmitKey()
      throws RemoteException
    {
      // String results from this class are always null, so callers of any String method must
      // handle null.
      return null;
    }

    public int pinpadUpdateMasterKey(int rid, String crypt_rid_name)
      throws RemoteException
    {
      return 0;
    }

    public int UpdateWorkingKey(int rid, int workingkey_fid, int tmk_fid, byte[] workingkey_value, byte[] key_kcv, int working_key_type, int working_key_algorithm, byte[] iv, byte[] enc_key_value, int force_update, int dukpt_id, byte[] ksn, byte[] rsa_data)
      throws RemoteException
    {
      return 0;
    }

    public int InjectKTK(int intKeyID, int intSrcKeyID, int intKeyBlockVersion, int intWrappedKeyType, int intDerivationMethod, int intKeyChkType, byte[] strKey, int intKeyBlockHead, byte[] strKeyBlock, int intPPNlength, int intKSNlength, byte[] strKSN, int intKSNDataLen, byte[] strIKSN, byte[] outstrKCV, String strKBPKName)
      throws RemoteException
    {
      return 0;
    }

    public int InjectIKSN(String strKsnName, int mKTKID, byte[] strEncIKSN)
      throws RemoteException
    {
      return 0;
    }

    public int GetKSN(String strKsnName, byte[] outsKSN, int[] ouCounter)
      throws RemoteException
    {
      // The output arrays are left untouched, so after a fallback call they still hold whatever
      // the caller put in them.
      return 0;
    }

    public int IncreaseKSN(String strKsnName)
      throws RemoteException
    {
      return 0;
    }

    public int UpdateKeyEx_br(int intKeyID, String strKeyName, int intKeyType, byte[] strKey, byte[] strCheck, int intMethod, byte[] strCryptKEK, boolean iskTR31Version, int intKEKKeyID)
      throws RemoteException
    {
      return 0;
    }

    public int updateKeyEx_ByOtherKeyName(int keyId_Rid, int key_type, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, String master_keyname_other, int master_keyid)
      throws RemoteException
    {
      return 0;
    }

    public int updateKeyWithAlgorithm_ByOtherKeyName(int keyId_Rid, int key_type, int algorithm, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, String master_keyname_other, int master_keyid)
      throws RemoteException
    {
      return 0;
    }

    public int Get_keyKCV(String strKeyName, int mKeyType, int keyid, byte[] outsKCV, int[] ouFiledIVLen)
      throws RemoteException
    {
      return 0;
    }

    public int generateRSAKeyTest(int nModulus, int keyId_Rid, int key_type, byte[] pucModulus, int[] pnExponent)
      throws RemoteException
    {
      return 0;
    }

    public int performRSAOperationTest(int keyId, int rid, int key_type, int public_private, byte[] inData, byte[] outData, int[] length)
      throws RemoteException
    {
      return 0;
    }

    public int InjectIPEKByKEK(int intIPEKID, int keyidIPEKPTK, byte[] strPTK, int intKTKID, byte[] strIPEK, String strKBPKName)
      throws RemoteException
    {
      return 0;
    }

    public int SDKLogStatus(int nisLog)
      throws RemoteException
    {
      return 0;
    }

    public int ImportRSAPubKey(int intKeyID, int keyid, int flag, byte[] strKey, int intKeyLen, byte[] output)
      throws RemoteException
    {
      return 0;
    }

    public int EraseAsymKey(int intKeyID)
      throws RemoteException
    {
      return 0;
    }

    public int performRSAOperation(int keyId, int rid, int iv_length, int key_type, int isUsePublickeyExponent3, byte[] iv_value, byte[] enc_key_value, int[] restult)
      throws RemoteException
    {
      return 0;
    }

    public int getKeysName(int key_type, String[] key_name)
      throws RemoteException
    {
      // The String array is not filled; every entry the caller allocated stays as it was.
      return 0;
    }

    public int injectKeyBlock(String key_name, int nKeyblockheaderlen, byte[] pucKeyblock)
      throws RemoteException
    {
      return 0;
    }

    public int writeFNXURN(String strURN)
      throws RemoteException
    {
      return 0;
    }

    public String readFNXURN()
      throws RemoteException
    {
      return null;
    }

    public int deleteFNXURN()
      throws RemoteException
    {
      return 0;
    }

    public int deleteKeyByPackageName(String packageName, int intKeyType)
      throws RemoteException
    {
      return 0;
    }

    public String getDeviceCSR(String strInfo)
      throws RemoteException
    {
      return null;
    }

    public int checkDeviceSigningCertificate(String strCert)
      throws RemoteException
    {
      return 0;
    }

    public int injectKeyBlockByVolatileKBPK(String key_name, int nKeyblockheaderlen, byte[] pucKeyblock)
      throws RemoteException
    {
      return 0;
    }

    public String getKBPK_TR34(String ZMKname)
      throws RemoteException
    {
      return null;
    }

    public String getKBPK_TR34Signature()
      throws RemoteException
    {
      return null;
    }

    public String GenereateRandomNum()
      throws RemoteException
    {
      return null;
    }

    public String getSecretKeyInfo(String key_name, int key_id)
      throws RemoteException
    {
      return null;
    }

    public int ImportSymmetryKey(int intKeyID, int keyid, int keyType, byte[] strKey, byte[] strCheck, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid, int flag)
      throws RemoteException
    {
      // Returns 0 for every combination of the eleven inputs.
      return 0;
    }
  }

  /**
   * Service-side base class. A concrete service extends Stub and implements the interface methods,
   * and Binder delivers each incoming call to onTransact, which unpacks the arguments and
   * dispatches them. The static asInterface and the default-implementation accessors live here as
   * well.
   */
  public static abstract class Stub extends Binder
    implements IKeyManagerService
  {
    /**
     * The token written at the front of every request and checked on arrival. The same text also
     * appears as a literal at each write and check site, so any change must be made at every one
     * of them together.
     */
    private static final String DESCRIPTOR = "jalrarix.sdk4.keymanager.IKeyManagerService";
    /**
     * Codes run from 1 to 38 in declaration order. Proxy's transact calls and the cases in
     * onTransact use the bare numbers, so a code must stay equal on both sides or a call lands in
     * the wrong method.
     */
    static final int TRANSACTION_setPackageName = 1;
    static final int TRANSACTION_updateKeyEx = 2;
    static final int TRANSACTION_updateDeviceKeyEx = 3;
    static final int TRANSACTION_updateKeyWithAlgorithm = 4;
    static final int TRANSACTION_erasePED = 5;
    static final int TRANSACTION_checkKeyExist = 6;
    static final int TRANSACTION_pinpadGetTransmitKey = 7;
    static final int TRANSACTION_pinpadUpdateMasterKey = 8;
    static final int TRANSACTION_UpdateWorkingKey = 9;
    static final int TRANSACTION_InjectKTK = 10;
    static final int TRANSACTION_InjectIKSN = 11;
    static final int TRANSACTION_GetKSN = 12;
    static final int TRANSACTION_IncreaseKSN = 13;
    static final int TRANSACTION_UpdateKeyEx_br = 14;
    static final int TRANSACTION_updateKeyEx_ByOtherKeyName = 15;
    static final int TRANSACTION_updateKeyWithAlgorithm_ByOtherKeyName = 16;
    static final int TRANSACTION_Get_keyKCV = 17;
    static final int TRANSACTION_generateRSAKeyTest = 18;
    static final int TRANSACTION_performRSAOperationTest = 19;
    static final int TRANSACTION_InjectIPEKByKEK = 20;
    static final int TRANSACTION_SDKLogStatus = 21;
    static final int TRANSACTION_ImportRSAPubKey = 22;
    static final int TRANSACTION_EraseAsymKey = 23;
    static final int TRANSACTION_performRSAOperation = 24;
    static final int TRANSACTION_getKeysName = 25;
    static final int TRANSACTION_injectKeyBlock = 26;
    static final int TRANSACTION_writeFNXURN = 27;
    static final int TRANSACTION_readFNXURN = 28;
    static final int TRANSACTION_deleteFNXURN = 29;
    static final int TRANSACTION_deleteKeyByPackageName = 30;
    static final int TRANSACTION_getDeviceCSR = 31;
    static final int TRANSACTION_checkDeviceSigningCertificate = 32;
    static final int TRANSACTION_injectKeyBlockByVolatileKBPK = 33;
    static final int TRANSACTION_getKBPK_TR34 = 34;
    static final int TRANSACTION_getKBPK_TR34Signature = 35;
    static final int TRANSACTION_GenereateRandomNum = 36;
    static final int TRANSACTION_getSecretKeyInfo = 37;
    /**
     * The last code in use. A new method needs the next free number, a matching case in onTransact
     * and a Proxy method that sends it.
     */
    static final int TRANSACTION_ImportSymmetryKey = 38;

    public Stub()
    {
      // Registers this object under the descriptor. That lets queryLocalInterface in asInterface
      // find it and skip parceling for callers in the same process.
      attachInterface(this, "jalrarix.sdk4.keymanager.IKeyManagerService");
    }

    /**
     * Returns null for a null binder, returns the local object when one is registered under the
     * descriptor, and otherwise wraps the binder in a new Proxy. For example, a binder from a
     * bound service in another process has no local interface, so the caller gets a Proxy.
     */
    public static IKeyManagerService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
      // The instanceof test stops a different interface registered under the same descriptor
      // string from being cast to this type.
      if ((iin != null) && ((iin instanceof IKeyManagerService))) {
        // In the same process, calls go straight to the service object, so the arrays the caller
        // passes are the ones the service sees and writes into.
        return (IKeyManagerService)iin;
      }
      // A new Proxy is created on every call, so two results for the same binder are distinct
      // objects sharing one remote.
      return new Proxy(obj);
    }

    public IBinder asBinder()
    {		
      return this;
    }

    /**
     * Each case checks the token, reads the arguments in the order Proxy wrote them, calls the
     * implementation, then writes a zero exception header, the result and any output arrays.
     * Returning true marks the code as handled.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      //INTERFACE_TRANSACTION：返回接口描述符
      case 1598968902:
        // This descriptor query is answered without enforceInterface or an exception header,
        // because the caller sends it to learn which interface the binder serves.
        reply.writeString("jalrarix.sdk4.keymanager.IKeyManagerService");
        return true;
      case 1:
        // enforceInterface throws SecurityException when the token at the front of the parcel
        // differs from this descriptor, so a parcel meant for another interface never reaches the
        // method.
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg0 = data.readString();
        setPackageName(_arg0);
        // The exception header has to come before any result. Proxy's readException consumes it
        // first, and only then reads the result.
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg1 = data.readInt();
        int _arg2 = data.readInt();
        byte[] _arg3 = data.createByteArray();
        byte[] _arg4 = data.createByteArray();
        // Any non-zero int reads as true, while Proxy sends only 1 or 0.
        boolean _arg5 = data.readInt() != 0;
        int _arg6 = data.readInt();
        byte[] _arg7 = data.createByteArray();
        String _arg8 = data.readString();
        int _arg9 = data.readInt();
        // The implementation runs on a binder thread of the service process, not on the caller's
        // thread.
        int _result = updateKeyEx(_arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
        reply.writeNoException();
        // Only the int goes back; the three byte arrays read above are not returned.
        reply.writeInt(_result);
        return true;
      case 3:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        // No arguments follow the token, so the call starts right after the check.
        int result0 = updateDeviceKeyEx();
        reply.writeNoException();
        reply.writeInt(result0);
        return true;
      case 4:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg10 = data.readInt();
        int _arg11 = data.readInt();
        int _arg12 = data.readInt();
        byte[] _arg13 = data.createByteArray();
        byte[] _arg141 = data.createByteArray();
        // The boolean again sits after the two byte arrays, matching Proxy's write order for this
        // code.
        boolean _arg15 = data.readInt() != 0;
        int _arg16 = data.readInt();
        byte[] _arg17 = data.createByteArray();
        String _arg18 = data.readString();
        int _arg19 = data.readInt();
        int result1 = updateKeyWithAlgorithm(_arg10, _arg11, _arg12, _arg13, _arg141, _arg15, _arg16, _arg17, _arg18, _arg19);
        reply.writeNoException();
        reply.writeInt(result1);
        return true;
      case 5:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int result2 = erasePED();
        reply.writeNoException();
        reply.writeInt(result2);
        return true;
      case 6:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg20 = data.readString();
        int _arg21 = data.readInt();
        int result3 = checkKeyExist(_arg20, _arg21);
        reply.writeNoException();
        reply.writeInt(result3);
        return true;
      case 7:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String result4 = pinpadGetTransmitKey();
        reply.writeNoException();
        // writeString accepts null, so a null result reaches the caller as null.
        reply.writeString(result4);
        return true;
      case 8:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg22 = data.readInt();
        String _arg23 = data.readString();
        // The int is read before the String, matching Proxy's write order.
        int result5 = pinpadUpdateMasterKey(_arg22, _arg23);
        reply.writeNoException();
        reply.writeInt(result5);
        return true;
      case 9:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg24 = data.readInt();
        int _arg25 = data.readInt();
        int _arg26 = data.readInt();
        byte[] _arg27 = data.createByteArray();
        byte[] _arg28 = data.createByteArray();
        int _arg29 = data.readInt();
        int _arg30 = data.readInt();
        byte[] _arg31 = data.createByteArray();
        byte[] _arg32 = data.createByteArray();
        int _arg33 = data.readInt();
        int _arg34 = data.readInt();
        byte[] _arg35 = data.createByteArray();
        byte[] _arg36 = data.createByteArray();
        // Thirteen values read in sequence; any mismatch with Proxy's order shifts every later
        // value.
        int result6 = UpdateWorkingKey(_arg24, _arg25, _arg26, _arg27, _arg28, _arg29, _arg30, _arg31, _arg32, _arg33, _arg34, _arg35, _arg36);
        reply.writeNoException();
        reply.writeInt(result6);
        return true;
      case 10:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg37 = data.readInt();
        int _arg38 = data.readInt();
        int _arg39 = data.readInt();
        int _arg40 = data.readInt();
        int _arg41 = data.readInt();
        int _arg42 = data.readInt();
        byte[] _arg43 = data.createByteArray();
        int _arg44 = data.readInt();
        byte[] _arg45 = data.createByteArray();
        int _arg46 = data.readInt();
        int _arg47 = data.readInt();
        byte[] _arg48 = data.createByteArray();
        int _arg49 = data.readInt();
        byte[] _arg50 = data.createByteArray();
        // This int is the length of the caller's output array, not data. Proxy sends -1 for a null
        // array.
        int _arg51 = data.readInt();
        // A negative length gives null; otherwise a new zero-filled array of the requested size.
        // For example, a caller array of 8 bytes arrives as 8 and becomes new byte[8] for the
        // service to fill.
        byte[] _arg52 = _arg51 < 0 ? null : new byte[_arg51];
        String _arg53 = data.readString();
        int result32 = InjectKTK(_arg37, _arg38, _arg39, _arg40, _arg41, _arg42, _arg43, _arg44, _arg45, _arg46, _arg47, _arg48, _arg49, _arg50, _arg52, _arg53);
        reply.writeNoException();
        reply.writeInt(result32);
        // The output array is written after the result, and Proxy reads it back in that same
        // order.
        reply.writeByteArray(_arg52);
        return true;
      case 11:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg54 = data.readString();
        int _arg55 = data.readInt();
        byte[] _arg56 = data.createByteArray();
        int result33 = InjectIKSN(_arg54, _arg55, _arg56);
        reply.writeNoException();
        reply.writeInt(result33);
        return true;
      case 12:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg57 = data.readString();
        int _arg58 = data.readInt();
        // Both output buffers are rebuilt only from their lengths. A caller that passed a 10-byte
        // array and a 1-element int array gets new byte[10] and new int[1] here.
        byte[] _arg59 = _arg58 < 0 ? null : new byte[_arg58];
        int _arg60 = data.readInt();
        int[] _arg61 = _arg60 < 0 ? null : new int[_arg60];
        int result34 = GetKSN(_arg57, _arg59, _arg61);
        reply.writeNoException();
        reply.writeInt(result34);
        reply.writeByteArray(_arg59);
        // The int array follows the byte array, matching the order of Proxy's readByteArray and
        // readIntArray.
        reply.writeIntArray(_arg61);
        return true;
      case 13:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg62 = data.readString();
        int result7 = IncreaseKSN(_arg62);
        reply.writeNoException();
        reply.writeInt(result7);
        return true;
      case 14:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg63 = data.readInt();
        String _arg64 = data.readString();
        int _arg65 = data.readInt();
        byte[] _arg66 = data.createByteArray();
        byte[] _arg67 = data.createByteArray();
        int _arg68 = data.readInt();
        byte[] _arg69 = data.createByteArray();
        // The boolean for this code is read in eighth position, after the third byte array.
        boolean _arg70 = data.readInt() != 0;
        int _arg71 = data.readInt();
        int result8 = UpdateKeyEx_br(_arg63, _arg64, _arg65, _arg66, _arg67, _arg68, _arg69, _arg70, _arg71);
        reply.writeNoException();
        reply.writeInt(result8);
        return true;
      case 15:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg72 = data.readInt();
        int _arg73 = data.readInt();
        byte[] _arg74 = data.createByteArray();
        byte[] _arg75 = data.createByteArray();
        boolean _arg76 = data.readInt() != 0;
        int _arg77 = data.readInt();
        byte[] _arg78 = data.createByteArray();
        String _arg79 = data.readString();
        // Two Strings are read back to back in the order Proxy wrote them.
        String _arg80 = data.readString();
        int _arg81 = data.readInt();
        int result9 = updateKeyEx_ByOtherKeyName(_arg72, _arg73, _arg74, _arg75, _arg76, _arg77, _arg78, _arg79, _arg80, _arg81);
        reply.writeNoException();
        reply.writeInt(result9);
        return true;
      case 16:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg82 = data.readInt();
        int _arg83 = data.readInt();
        int _arg84 = data.readInt();
        byte[] _arg85 = data.createByteArray();
        byte[] _arg86 = data.createByteArray();
        boolean _arg87 = data.readInt() != 0;
        int _arg88 = data.readInt();
        byte[] _arg89 = data.createByteArray();
        String _arg90 = data.readString();
        String _arg91 = data.readString();
        int _arg92 = data.readInt();
        int result10 = updateKeyWithAlgorithm_ByOtherKeyName(_arg82, _arg83, _arg84, _arg85, _arg86, _arg87, _arg88, _arg89, _arg90, _arg91, _arg92);
        reply.writeNoException();
        reply.writeInt(result10);
        return true;
      case 17:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg93 = data.readString();
        int _arg94 = data.readInt();
        int _arg95 = data.readInt();
        int _arg96 = data.readInt();
        // Three inputs come first; the two outputs are rebuilt from their lengths.
        byte[] _arg97 = _arg96 < 0 ? null : new byte[_arg96];
        int _arg98 = data.readInt();
        int[] _arg99 = _arg98 < 0 ? null : new int[_arg98];
        int result11 = Get_keyKCV(_arg93, _arg94, _arg95, _arg97, _arg99);
        reply.writeNoException();
        reply.writeInt(result11);
        reply.writeByteArray(_arg97);
        reply.writeIntArray(_arg99);
        return true;
      case 18:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg100 = data.readInt();
        int _arg101 = data.readInt();
        int _arg102 = data.readInt();
        int _arg103 = data.readInt();
        // Only the three leading ints are data; the next two ints are buffer lengths for the
        // outputs.
        byte[] _arg104 = _arg103 < 0 ? null : new byte[_arg103];
        int _arg105 = data.readInt();
        int[] _arg106 = _arg105 < 0 ? null : new int[_arg105];
        int result12 = generateRSAKeyTest(_arg100, _arg101, _arg102, _arg104, _arg106);
        reply.writeNoException();
        reply.writeInt(result12);
        reply.writeByteArray(_arg104);
        reply.writeIntArray(_arg106);
        return true;
      case 19:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg107 = data.readInt();
        int _arg108 = data.readInt();
        int _arg109 = data.readInt();
        int _arg110 = data.readInt();
        // This byte array is an input read in full, unlike the output buffer that follows it as a
        // length.
        byte[] _arg111 = data.createByteArray();
        int _arg112 = data.readInt();
        byte[] _arg165 = _arg112 < 0 ? null : new byte[_arg112];
        int _arg166 = data.readInt();
        int[] _arg167 = _arg166 < 0 ? null : new int[_arg166];
        int result13 = performRSAOperationTest(_arg107, _arg108, _arg109, _arg110, _arg111, _arg165, _arg167);
        reply.writeNoException();
        reply.writeInt(result13);
        reply.writeByteArray(_arg165);
        reply.writeIntArray(_arg167);
        return true;
      case 20:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg113 = data.readInt();
        int _arg114 = data.readInt();
        byte[] _arg115 = data.createByteArray();
        int _arg116 = data.readInt();
        byte[] _arg117 = data.createByteArray();
        String _arg118 = data.readString();
        int result14 = InjectIPEKByKEK(_arg113, _arg114, _arg115, _arg116, _arg117, _arg118);
        reply.writeNoException();
        reply.writeInt(result14);
        return true;
      case 21:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg119 = data.readInt();
        int result15 = SDKLogStatus(_arg119);
        reply.writeNoException();
        reply.writeInt(result15);
        return true;
      case 22:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg120 = data.readInt();
        int _arg121 = data.readInt();
        int _arg122 = data.readInt();
        byte[] _arg123 = data.createByteArray();
        int _arg124 = data.readInt();
        int _arg125 = data.readInt();
        // The int read just before this one is an input value; only the int read here is the
        // output buffer length.
        byte[] _arg126 = _arg125 < 0 ? null : new byte[_arg125];
        int result16 = ImportRSAPubKey(_arg120, _arg121, _arg122, _arg123, _arg124, _arg126);
        reply.writeNoException();
        reply.writeInt(result16);
        reply.writeByteArray(_arg126);
        return true;
      case 23:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg127 = data.readInt();
        // One int in and one int out.
        int result17 = EraseAsymKey(_arg127);
        reply.writeNoException();
        reply.writeInt(result17);
        return true;
      case 24:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg128 = data.readInt();
        int _arg129 = data.readInt();
        int _arg130 = data.readInt();
        int _arg131 = data.readInt();
        int _arg132 = data.readInt();
        byte[] _arg133 = data.createByteArray();
        int _arg168 = data.readInt();
        // The byte array read just above is the input; this length describes the output buffer.
        byte[] _arg134 = _arg168 < 0 ? null : new byte[_arg168];
        int _arg169 = data.readInt();
        int[] _arg135 = _arg169 < 0 ? null : new int[_arg169];
        int result18 = performRSAOperation(_arg128, _arg129, _arg130, _arg131, _arg132, _arg133, _arg134, _arg135);
        reply.writeNoException();
        reply.writeInt(result18);
        reply.writeByteArray(_arg134);
        reply.writeIntArray(_arg135);
        return true;
      case 25:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg136 = data.readInt();
        int _arg137 = data.readInt();
        // A new String array of the requested length starts with all entries null until the
        // implementation fills them.
        String[] _arg138 = _arg137 < 0 ? null : new String[_arg137];
        int result19 = getKeysName(_arg136, _arg138);
        reply.writeNoException();
        reply.writeInt(result19);
        // writeStringArray sends the length and each entry, so unfilled entries return as null.
        reply.writeStringArray(_arg138);
        return true;
      case 26:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg139 = data.readString();
        int _arg140 = data.readInt();
        byte[] _arg142 = data.createByteArray();
        // The header-length int travels separately from the byte array and is passed through
        // unchanged.
        int result20 = injectKeyBlock(_arg139, _arg140, _arg142);
        reply.writeNoException();
        reply.writeInt(result20);
        return true;
      case 27:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg143 = data.readString();
        int result21 = writeFNXURN(_arg143);
        reply.writeNoException();
        reply.writeInt(result21);
        return true;
      case 28:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        // No arguments are read after the token.
        String result35 = readFNXURN();
        reply.writeNoException();
        reply.writeString(result35);
        return true;
      case 29:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int result22 = deleteFNXURN();
        reply.writeNoException();
        reply.writeInt(result22);
        return true;
      case 30:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg144 = data.readString();
        int _arg145 = data.readInt();
        // String then int, as Proxy writes them.
        int result23 = deleteKeyByPackageName(_arg144, _arg145);
        reply.writeNoException();
        reply.writeInt(result23);
        return true;
      case 31:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg146 = data.readString();
        String result24 = getDeviceCSR(_arg146);
        reply.writeNoException();
        reply.writeString(result24);
        return true;
      case 32:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg147 = data.readString();
        int result25 = checkDeviceSigningCertificate(_arg147);
        reply.writeNoException();
        reply.writeInt(result25);
        return true;
      case 33:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg148 = data.readString();
        int _arg149 = data.readInt();
        byte[] _arg150 = data.createByteArray();
        // The same parameter shape as code 26, dispatched to a different method.
        int result26 = injectKeyBlockByVolatileKBPK(_arg148, _arg149, _arg150);
        reply.writeNoException();
        reply.writeInt(result26);
        return true;
      case 34:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg151 = data.readString();
        String result27 = getKBPK_TR34(_arg151);
        reply.writeNoException();
        reply.writeString(result27);
        return true;
      case 35:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String result28 = getKBPK_TR34Signature();
        reply.writeNoException();
        reply.writeString(result28);
        return true;
      case 36:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        // No input, so only the token check runs before the call.
        String result29 = GenereateRandomNum();
        reply.writeNoException();
        reply.writeString(result29);
        return true;
      case 37:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        String _arg152 = data.readString();
        int _arg153 = data.readInt();
        String result30 = getSecretKeyInfo(_arg152, _arg153);
        reply.writeNoException();
        reply.writeString(result30);
        return true;
      case 38:
        data.enforceInterface("jalrarix.sdk4.keymanager.IKeyManagerService");
        int _arg154 = data.readInt();
        int _arg155 = data.readInt();
        int _arg156 = data.readInt();
        byte[] _arg157 = data.createByteArray();
        byte[] _arg158 = data.createByteArray();
        // In this code the boolean is read after the two byte arrays and before the fifth int.
        boolean _arg159 = data.readInt() != 0;
        int _arg160 = data.readInt();
        byte[] _arg161 = data.createByteArray();
        String _arg162 = data.readString();
        int _arg163 = data.readInt();
        int _arg164 = data.readInt();
        // Eleven arguments read in order; the two trailing ints are last.
        int result31 = ImportSymmetryKey(_arg154, _arg155, _arg156, _arg157, _arg158, _arg159, _arg160, _arg161, _arg162, _arg163, _arg164);
        reply.writeNoException();
        reply.writeInt(result31);
        return true;
      }
      // Unknown codes go to Binder's own handling. When that returns false, Proxy's transact
      // returns false, which triggers the fallback to the default implementation.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Sets the process-wide fallback only once. The first non-null value wins and later calls
     * return false, while a null argument is always rejected. The field lives in Proxy and is read
     * by every Proxy instance in the process.
     */
    public static boolean setDefaultImpl(IKeyManagerService impl)
    {
      if ((Proxy.sDefaultImpl == null) && (impl != null)) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IKeyManagerService getDefaultImpl()
    {
      // May return null when no fallback was ever set, which is why each Proxy method checks for
      // null before using it.
      return Proxy.sDefaultImpl;
    }

    static class Proxy
      implements IKeyManagerService
    {
      /**
       * Shared by all Proxy instances; set through Stub.setDefaultImpl and read through
       * Stub.getDefaultImpl.
       */
      public static IKeyManagerService sDefaultImpl;
      /**
       * The remote binder that every transact goes to; it is fixed at construction.
       */
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        // Returns the remote binder, not this Proxy, so passing it back to asInterface produces a
        // fresh Proxy.
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        // Returns the same descriptor text that the service checks with enforceInterface.
        return "jalrarix.sdk4.keymanager.IKeyManagerService";
      }

	  //设置包名
      public void setPackageName(String packageName) throws RemoteException
      {
        // Both parcels come from a pool and are released in the finally block, even when transact
        // or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // The token must be written first because enforceInterface reads it first on the other
          // side.
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(packageName);
          // Flags 0 makes the call synchronous, so transact blocks until the service has written
          // its reply.
          boolean _status = this.mRemote.transact(1, _data, _reply, 0);
          // Delegates only when the transaction was not handled and a fallback exists. With no
          // fallback set, execution continues to read the reply.
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            IKeyManagerService.Stub.getDefaultImpl().setPackageName(packageName);
            // Returning inside try still runs the finally block, so the parcels are released on
            // this path too.
            return;
          }
          // Rethrows an exception the service side recorded in the reply header, and returns
          // normally when the header is zero.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int updateKeyEx(int keyId_Rid, int key_type, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId_Rid);
          _data.writeInt(key_type);
          _data.writeByteArray(key_value);
          _data.writeByteArray(key_check);
          // The boolean is encoded as 1 or 0, and onTransact decodes any non-zero value as true.
          _data.writeInt(multi_version ? 1 : 0);
          _data.writeInt(new_keyid);
          _data.writeByteArray(crypt_key);
          _data.writeString(master_keyname);
          _data.writeInt(master_keyid);
          // The code 2 must match the case in onTransact that reads these nine values.
          boolean _status = this.mRemote.transact(2, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            // The fallback receives the caller's original arguments, not the parcel, so nothing is
            // serialized on this path.
            return IKeyManagerService.Stub.getDefaultImpl().updateKeyEx(keyId_Rid, key_type, key_value, key_check, multi_version, new_keyid, crypt_key, master_keyname, master_keyid);
          }
          _reply.readException();
          // The result is read only after the exception header, mirroring the order in which
          // onTransact wrote them.
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          // Both parcels are released after the result has been copied into a local, so the
          // returned value does not depend on the recycled parcel.
          _reply.recycle();
          _data.recycle();
        }
      }

	  //更新设备密钥
      public int updateDeviceKeyEx() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // Only the token is written, because the method takes no arguments.
          boolean _status = this.mRemote.transact(3, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().updateDeviceKeyEx();
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int updateKeyWithAlgorithm(int keyId_Rid, int key_type, int algorithm, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId_Rid);
          _data.writeInt(key_type);
          _data.writeInt(algorithm);
          _data.writeByteArray(key_value);
          _data.writeByteArray(key_check);
          _data.writeInt(multi_version ? 1 : 0);
          _data.writeInt(new_keyid);
          _data.writeByteArray(crypt_key);
          _data.writeString(master_keyname);
          _data.writeInt(master_keyid);
          boolean _status = this.mRemote.transact(4, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            // The ten arguments are passed to the fallback in declaration order, the same order
            // they were written above.
            return IKeyManagerService.Stub.getDefaultImpl().updateKeyWithAlgorithm(keyId_Rid, key_type, algorithm, key_value, key_check, multi_version, new_keyid, crypt_key, master_keyname, master_keyid);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //擦除密钥
      public int erasePED() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // Sent under code 5, with the token as the only content.
          boolean _status = this.mRemote.transact(5, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().erasePED();
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //检测密钥是否存在
      public int checkKeyExist(String key_name, int key_id) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(key_name);
          _data.writeInt(key_id);
          // The name and the id are written in the order onTransact reads them for code 6.
          boolean _status = this.mRemote.transact(6, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().checkKeyExist(key_name, key_id);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String pinpadGetTransmitKey() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          boolean _status = this.mRemote.transact(7, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().pinpadGetTransmitKey();
          }
          _reply.readException();
          // readString can yield null when the service returned null.
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //更新PINpad主密钥
      public int pinpadUpdateMasterKey(int rid, String crypt_rid_name) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(rid);
          _data.writeString(crypt_rid_name);
          boolean _status = this.mRemote.transact(8, _data, _reply, 0);
          // Fallback is used only for an unhandled transaction; a handled one always reads the
          // reply.
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().pinpadUpdateMasterKey(rid, crypt_rid_name);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //安装工作密钥
      public int UpdateWorkingKey(int rid, int workingkey_fid, int tmk_fid, byte[] workingkey_value, byte[] key_kcv, int working_key_type, int working_key_algorithm, byte[] iv, byte[] enc_key_value, int force_update, int dukpt_id, byte[] ksn, byte[] rsa_data) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(rid);
          _data.writeInt(workingkey_fid);
          _data.writeInt(tmk_fid);
          _data.writeByteArray(workingkey_value);
          _data.writeByteArray(key_kcv);
          _data.writeInt(working_key_type);
          _data.writeInt(working_key_algorithm);
          _data.writeByteArray(iv);
          _data.writeByteArray(enc_key_value);
          _data.writeInt(force_update);
          _data.writeInt(dukpt_id);
          _data.writeByteArray(ksn);
          // The last of six byte arrays; all of them are sent whole and none is read back.
          _data.writeByteArray(rsa_data);
          boolean _status = this.mRemote.transact(9, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().UpdateWorkingKey(rid, workingkey_fid, tmk_fid, workingkey_value, key_kcv, working_key_type, working_key_algorithm, iv, enc_key_value, force_update, dukpt_id, ksn, rsa_data);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int InjectKTK(int intKeyID, int intSrcKeyID, int intKeyBlockVersion, int intWrappedKeyType, int intDerivationMethod, int intKeyChkType, byte[] strKey, int intKeyBlockHead, byte[] strKeyBlock, int intPPNlength, int intKSNlength, byte[] strKSN, int intKSNDataLen, byte[] strIKSN, byte[] outstrKCV, String strKBPKName) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(intKeyID);
          _data.writeInt(intSrcKeyID);
          _data.writeInt(intKeyBlockVersion);
          _data.writeInt(intWrappedKeyType);
          _data.writeInt(intDerivationMethod);
          _data.writeInt(intKeyChkType);
          _data.writeByteArray(strKey);
          _data.writeInt(intKeyBlockHead);
          _data.writeByteArray(strKeyBlock);
          _data.writeInt(intPPNlength);
          _data.writeInt(intKSNlength);
          _data.writeByteArray(strKSN);
          _data.writeInt(intKSNDataLen);
          _data.writeByteArray(strIKSN);
          // Only the length of the output buffer is sent, or -1 for null; its contents never leave
          // this process.
          if (outstrKCV == null) _data.writeInt(-1); else
            _data.writeInt(outstrKCV.length);
          _data.writeString(strKBPKName);
          boolean _status = this.mRemote.transact(10, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            // The fallback gets the caller's own output array and can write into it directly.
            return IKeyManagerService.Stub.getDefaultImpl().InjectKTK(intKeyID, intSrcKeyID, intKeyBlockVersion, intWrappedKeyType, intDerivationMethod, intKeyChkType, strKey, intKeyBlockHead, strKeyBlock, intPPNlength, intKSNlength, strKSN, intKSNDataLen, strIKSN, outstrKCV, strKBPKName);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // Copies the returned bytes into the caller's array. Parcel.readByteArray throws a
          // RuntimeException when the returned length differs from that array's length, so the
          // service must keep the size it was given.
          _reply.readByteArray(outstrKCV);
          // The status is returned only after the output array has been filled.
          int i = _result;
          return i;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      //注入IKSN
	  public int InjectIKSN(String strKsnName, int mKTKID, byte[] strEncIKSN) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(strKsnName);
          // The KTK id travels as an int between the name and the encrypted byte array.
          _data.writeInt(mKTKID);
          _data.writeByteArray(strEncIKSN);
          boolean _status = this.mRemote.transact(11, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().InjectIKSN(strKsnName, mKTKID, strEncIKSN);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
	
	  //获取当前KSN信息
      public int GetKSN(String strKsnName, byte[] outsKSN, int[] ouCounter) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(strKsnName);
          // Sends the buffer size instead of the data. For example, a 10-byte array sends 10, the
          // service fills new byte[10], and the bytes are copied back below.
          if (outsKSN == null) _data.writeInt(-1); else
            _data.writeInt(outsKSN.length);
          // The counter array's length goes second, matching the order in which onTransact reads
          // the two lengths.
          if (ouCounter == null) _data.writeInt(-1); else {
            _data.writeInt(ouCounter.length);
          }
          boolean _status = this.mRemote.transact(12, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().GetKSN(strKsnName, outsKSN, ouCounter);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The outputs are read in the order onTransact wrote them: byte array first, then int
          // array.
          _reply.readByteArray(outsKSN);
          // readIntArray copies into the caller's array under the same equal-length rule as
          // readByteArray.
          _reply.readIntArray(ouCounter);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
	
      public int IncreaseKSN(String strKsnName) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // Only the name is sent; any effect happens on the service side.
          _data.writeString(strKsnName);
          boolean _status = this.mRemote.transact(13, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().IncreaseKSN(strKsnName);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
	
      public int UpdateKeyEx_br(int intKeyID, String strKeyName, int intKeyType, byte[] strKey, byte[] strCheck, int intMethod, byte[] strCryptKEK, boolean iskTR31Version, int intKEKKeyID) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(intKeyID);
          // The String goes second here, unlike the updateKeyEx family, where the leading values
          // are ints.
          _data.writeString(strKeyName);
          _data.writeInt(intKeyType);
          _data.writeByteArray(strKey);
          _data.writeByteArray(strCheck);
          _data.writeInt(intMethod);
          _data.writeByteArray(strCryptKEK);
          // Sent as 1 or 0 in eighth position, before the final int.
          _data.writeInt(iskTR31Version ? 1 : 0);
          _data.writeInt(intKEKKeyID);
          boolean _status = this.mRemote.transact(14, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().UpdateKeyEx_br(intKeyID, strKeyName, intKeyType, strKey, strCheck, intMethod, strCryptKEK, iskTR31Version, intKEKKeyID);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int updateKeyEx_ByOtherKeyName(int keyId_Rid, int key_type, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, String master_keyname_other, int master_keyid) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId_Rid);
          _data.writeInt(key_type);
          _data.writeByteArray(key_value);
          _data.writeByteArray(key_check);
          _data.writeInt(multi_version ? 1 : 0);
          _data.writeInt(new_keyid);
          _data.writeByteArray(crypt_key);
          _data.writeString(master_keyname);
          // The second master name follows the first; onTransact reads them in this order.
          _data.writeString(master_keyname_other);
          _data.writeInt(master_keyid);
          boolean _status = this.mRemote.transact(15, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().updateKeyEx_ByOtherKeyName(keyId_Rid, key_type, key_value, key_check, multi_version, new_keyid, crypt_key, master_keyname, master_keyname_other, master_keyid);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int updateKeyWithAlgorithm_ByOtherKeyName(int keyId_Rid, int key_type, int algorithm, byte[] key_value, byte[] key_check, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, String master_keyname_other, int master_keyid) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId_Rid);
          _data.writeInt(key_type);
          // The algorithm int sits between the key type and the first byte array.
          _data.writeInt(algorithm);
          _data.writeByteArray(key_value);
          _data.writeByteArray(key_check);
          _data.writeInt(multi_version ? 1 : 0);
          _data.writeInt(new_keyid);
          _data.writeByteArray(crypt_key);
          _data.writeString(master_keyname);
          _data.writeString(master_keyname_other);
          _data.writeInt(master_keyid);
          boolean _status = this.mRemote.transact(16, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().updateKeyWithAlgorithm_ByOtherKeyName(keyId_Rid, key_type, algorithm, key_value, key_check, multi_version, new_keyid, crypt_key, master_keyname, master_keyname_other, master_keyid);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int Get_keyKCV(String strKeyName, int mKeyType, int keyid, byte[] outsKCV, int[] ouFiledIVLen) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(strKeyName);
          _data.writeInt(mKeyType);
          _data.writeInt(keyid);
          // The KCV buffer's length, or -1 for null, stands in for its contents.
          if (outsKCV == null) _data.writeInt(-1); else
            _data.writeInt(outsKCV.length);
          if (ouFiledIVLen == null) _data.writeInt(-1); else {
            _data.writeInt(ouFiledIVLen.length);
          }
          boolean _status = this.mRemote.transact(17, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().Get_keyKCV(strKeyName, mKeyType, keyid, outsKCV, ouFiledIVLen);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The KCV bytes and then the int array are copied into the caller's arrays after the
          // status.
          _reply.readByteArray(outsKCV);
          _reply.readIntArray(ouFiledIVLen);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int generateRSAKeyTest(int nModulus, int keyId_Rid, int key_type, byte[] pucModulus, int[] pnExponent) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(nModulus);
          _data.writeInt(keyId_Rid);
          _data.writeInt(key_type);
          // A null modulus buffer is sent as -1, and the service then sees null for it.
          if (pucModulus == null) _data.writeInt(-1); else
            _data.writeInt(pucModulus.length);
          if (pnExponent == null) _data.writeInt(-1); else {
            _data.writeInt(pnExponent.length);
          }
          boolean _status = this.mRemote.transact(18, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().generateRSAKeyTest(nModulus, keyId_Rid, key_type, pucModulus, pnExponent);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The modulus bytes are copied back into the caller's buffer after the status.
          _reply.readByteArray(pucModulus);
          _reply.readIntArray(pnExponent);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int performRSAOperationTest(int keyId, int rid, int key_type, int public_private, byte[] inData, byte[] outData, int[] length) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId);
          _data.writeInt(rid);
          _data.writeInt(key_type);
          _data.writeInt(public_private);
          // The input data is sent whole, while the two output buffers that follow are sent only
          // as lengths.
          _data.writeByteArray(inData);
          if (outData == null) _data.writeInt(-1); else
            _data.writeInt(outData.length);
          if (length == null) _data.writeInt(-1); else {
            _data.writeInt(length.length);
          }
          boolean _status = this.mRemote.transact(19, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().performRSAOperationTest(keyId, rid, key_type, public_private, inData, outData, length);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The output bytes and then the length array are filled in place, in the order
          // onTransact wrote them.
          _reply.readByteArray(outData);
          _reply.readIntArray(length);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int InjectIPEKByKEK(int intIPEKID, int keyidIPEKPTK, byte[] strPTK, int intKTKID, byte[] strIPEK, String strKBPKName) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(intIPEKID);
          _data.writeInt(keyidIPEKPTK);
          _data.writeByteArray(strPTK);
          _data.writeInt(intKTKID);
          _data.writeByteArray(strIPEK);
          // The name String is written last, after both byte arrays.
          _data.writeString(strKBPKName);
          boolean _status = this.mRemote.transact(20, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().InjectIPEKByKEK(intIPEKID, keyidIPEKPTK, strPTK, intKTKID, strIPEK, strKBPKName);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int SDKLogStatus(int nisLog) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // A single int argument is written after the token.
          _data.writeInt(nisLog);
          boolean _status = this.mRemote.transact(21, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().SDKLogStatus(nisLog);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int ImportRSAPubKey(int intKeyID, int keyid, int flag, byte[] strKey, int intKeyLen, byte[] output) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(intKeyID);
          _data.writeInt(keyid);
          _data.writeInt(flag);
          _data.writeByteArray(strKey);
          // This int is sent separately from strKey's own length; the service receives both
          // values.
          _data.writeInt(intKeyLen);
          // Only the output buffer's size crosses the binder; a null buffer is sent as -1.
          if (output == null) _data.writeInt(-1); else
            _data.writeInt(output.length);
          boolean _status = this.mRemote.transact(22, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().ImportRSAPubKey(intKeyID, keyid, flag, strKey, intKeyLen, output);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The returned bytes land in the caller's buffer, which must match the length sent
          // above.
          _reply.readByteArray(output);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int EraseAsymKey(int intKeyID) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // The id is the only argument after the token.
          _data.writeInt(intKeyID);
          boolean _status = this.mRemote.transact(23, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().EraseAsymKey(intKeyID);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int performRSAOperation(int keyId, int rid, int iv_length, int key_type, int isUsePublickeyExponent3, byte[] iv_value, byte[] enc_key_value, int[] restult) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(keyId);
          _data.writeInt(rid);
          _data.writeInt(iv_length);
          _data.writeInt(key_type);
          _data.writeInt(isUsePublickeyExponent3);
          // The IV bytes are sent whole as an input, ahead of the two output lengths.
          _data.writeByteArray(iv_value);
          if (enc_key_value == null) _data.writeInt(-1); else
            _data.writeInt(enc_key_value.length);
          if (restult == null) _data.writeInt(-1); else {
            _data.writeInt(restult.length);
          }
          boolean _status = this.mRemote.transact(24, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().performRSAOperation(keyId, rid, iv_length, key_type, isUsePublickeyExponent3, iv_value, enc_key_value, restult);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // The encrypted key bytes come back first, then the int array, both into the caller's
          // arrays.
          _reply.readByteArray(enc_key_value);
          _reply.readIntArray(restult);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int getKeysName(int key_type, String[] key_name) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(key_type);
          // Only the number of slots is sent, so the caller decides how many names can come back.
          if (key_name == null) _data.writeInt(-1); else {
            _data.writeInt(key_name.length);
          }
          boolean _status = this.mRemote.transact(25, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().getKeysName(key_type, key_name);
          }
          _reply.readException();
          int _result = _reply.readInt();
          // Copies the returned names into the caller's array; slots the service left empty come
          // back as null.
          _reply.readStringArray(key_name);
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int injectKeyBlock(String key_name, int nKeyblockheaderlen, byte[] pucKeyblock) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(key_name);
          _data.writeInt(nKeyblockheaderlen);
          // The key block is sent as bytes after the name and the header-length int.
          _data.writeByteArray(pucKeyblock);
          boolean _status = this.mRemote.transact(26, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().injectKeyBlock(key_name, nKeyblockheaderlen, pucKeyblock);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int writeFNXURN(String strURN) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // The String is the only argument after the token.
          _data.writeString(strURN);
          boolean _status = this.mRemote.transact(27, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().writeFNXURN(strURN);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String readFNXURN() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          boolean _status = this.mRemote.transact(28, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().readFNXURN();
          }
          _reply.readException();
          // A null String from the service stays null here.
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int deleteFNXURN() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          boolean _status = this.mRemote.transact(29, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().deleteFNXURN();
          }
          _reply.readException();
          // The int result follows the zero exception header.
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int deleteKeyByPackageName(String packageName, int intKeyType) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(packageName);
          // The key type int follows the package name String.
          _data.writeInt(intKeyType);
          boolean _status = this.mRemote.transact(30, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().deleteKeyByPackageName(packageName, intKeyType);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getDeviceCSR(String strInfo) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // One String goes out and one String is read back.
          _data.writeString(strInfo);
          boolean _status = this.mRemote.transact(31, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().getDeviceCSR(strInfo);
          }
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //验证签名证书
      public int checkDeviceSigningCertificate(String strCert) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // The certificate String is sent as given, and the service's int verdict is returned
          // unchanged.
          _data.writeString(strCert);
          boolean _status = this.mRemote.transact(32, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().checkDeviceSigningCertificate(strCert);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //注入密钥块（KBPK为临时密钥）
      public int injectKeyBlockByVolatileKBPK(String key_name, int nKeyblockheaderlen, byte[] pucKeyblock) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(key_name);
          _data.writeInt(nKeyblockheaderlen);
          _data.writeByteArray(pucKeyblock);
          // Uses code 33, which separates this call from injectKeyBlock even though the argument
          // layout is identical.
          boolean _status = this.mRemote.transact(33, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().injectKeyBlockByVolatileKBPK(key_name, nKeyblockheaderlen, pucKeyblock);
          }
          _reply.readException();
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getKBPK_TR34(String ZMKname) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // The name String is the only argument.
          _data.writeString(ZMKname);
          boolean _status = this.mRemote.transact(34, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().getKBPK_TR34(ZMKname);
          }
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getKBPK_TR34Signature() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // Sent with the token only, under code 35.
          boolean _status = this.mRemote.transact(35, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().getKBPK_TR34Signature();
          }
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

	  //生成随机数
      public String GenereateRandomNum() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          // Sent with the token only, under code 36; the String result comes from the reply.
          boolean _status = this.mRemote.transact(36, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().GenereateRandomNum();
          }
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getSecretKeyInfo(String key_name, int key_id) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeString(key_name);
          // The id int follows the name String, matching the read order for code 37.
          _data.writeInt(key_id);
          boolean _status = this.mRemote.transact(37, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            return IKeyManagerService.Stub.getDefaultImpl().getSecretKeyInfo(key_name, key_id);
          }
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int ImportSymmetryKey(int intKeyID, int keyid, int keyType, byte[] strKey, byte[] strCheck, boolean multi_version, int new_keyid, byte[] crypt_key, String master_keyname, int master_keyid, int flag) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("jalrarix.sdk4.keymanager.IKeyManagerService");
          _data.writeInt(intKeyID);
          _data.writeInt(keyid);
          _data.writeInt(keyType);
          _data.writeByteArray(strKey);
          _data.writeByteArray(strCheck);
          // The boolean is encoded as 1 or 0 in sixth position, which onTransact reads back as
          // non-zero for true.
          _data.writeInt(multi_version ? 1 : 0);
          _data.writeInt(new_keyid);
          _data.writeByteArray(crypt_key);
          _data.writeString(master_keyname);
          _data.writeInt(master_keyid);
          // The final int goes last, after the master id.
          _data.writeInt(flag);
          boolean _status = this.mRemote.transact(38, _data, _reply, 0);
          if ((!_status) && (IKeyManagerService.Stub.getDefaultImpl() != null)) {
            // The fallback receives all eleven arguments in declaration order.
            return IKeyManagerService.Stub.getDefaultImpl().ImportSymmetryKey(intKeyID, keyid, keyType, strKey, strCheck, multi_version, new_keyid, crypt_key, master_keyname, master_keyid, flag);
          }
          _reply.readException();
          // Nothing but the int result is read back; none of the byte arrays are returned.
          int _result = _reply.readInt();
          return _result;
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
