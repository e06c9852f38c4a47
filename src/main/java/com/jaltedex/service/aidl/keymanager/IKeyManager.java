package com.jaltedex.service.aidl.keymanager;
/**
 * Key store of the terminal service: key injection, DUKPT, MAC, encryption and decryption by key index.
 */
public interface IKeyManager extends android.os.IInterface
{
  /** Default implementation for IKeyManager. */
  public static class Default implements com.jaltedex.service.aidl.keymanager.IKeyManager
  {
    @Override public int setKeyGroupIdentifier(java.lang.String identifier) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int injectPlainKey(com.jaltedex.service.aidl.keymanager.IPlainKeyInfo keyInfo) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int injectCipherKey(com.jaltedex.service.aidl.keymanager.ICipherKeyInfo keyInfo) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen, byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int importKsn(int keyIndex, byte[] ipek, int ksn) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getKeyInfo(int keyGroup, int keyType, int keyIndex, com.jaltedex.service.aidl.keymanager.IKeyInfoResponse response) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int checkKeyExist(int keyGroup, int keyIndex) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int deleteKey(int keyIndex, int keyType) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int deleteKeyGroup() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int genMac(int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int algorithm, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int encryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int decryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int padding, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptIncreaseKsn(int keyGroup) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptGetKsn(int keyGroup, byte[] ksn, byte[] ksnLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptGenMac(int keyGroup, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.keymanager.IKeyManager
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.keymanager.IKeyManager";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.keymanager.IKeyManager interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.keymanager.IKeyManager asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.keymanager.IKeyManager))) {
        return ((com.jaltedex.service.aidl.keymanager.IKeyManager)iin);
      }
      return new com.jaltedex.service.aidl.keymanager.IKeyManager.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_setKeyGroupIdentifier:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _result = this.setKeyGroupIdentifier(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_injectPlainKey:
        {
          data.enforceInterface(descriptor);
          com.jaltedex.service.aidl.keymanager.IPlainKeyInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.jaltedex.service.aidl.keymanager.IPlainKeyInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _result = this.injectPlainKey(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_injectCipherKey:
        {
          data.enforceInterface(descriptor);
          com.jaltedex.service.aidl.keymanager.ICipherKeyInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.jaltedex.service.aidl.keymanager.ICipherKeyInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _result = this.injectCipherKey(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_loadTr31KeyByIndex:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          _arg8 = data.createByteArray();
          int _arg9;
          _arg9 = data.readInt();
          int _result = this.loadTr31KeyByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg5);
          reply.writeByteArray(_arg8);
          return true;
        }
        case TRANSACTION_importKsn:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.importKsn(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getRsaPubKey:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new int[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.getRsaPubKey(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_getKeyInfo:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          com.jaltedex.service.aidl.keymanager.IKeyInfoResponse _arg3;
          _arg3 = new com.jaltedex.service.aidl.keymanager.IKeyInfoResponse();
          int _result = this.getKeyInfo(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          if ((_arg3!=null)) {
            reply.writeInt(1);
            _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_checkKeyExist:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.checkKeyExist(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteKey:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.deleteKey(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_deleteKeyGroup:
        {
          data.enforceInterface(descriptor);
          int _result = this.deleteKeyGroup();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_genMac:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new byte[_arg7_length];
          }
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          int _result = this.genMac(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg7);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_encryptData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          int[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new int[_arg9_length];
          }
          int _result = this.encryptData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          reply.writeIntArray(_arg9);
          return true;
        }
        case TRANSACTION_decryptData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          int[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new int[_arg9_length];
          }
          int _result = this.decryptData(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          reply.writeIntArray(_arg9);
          return true;
        }
        case TRANSACTION_dukptIncreaseKsn:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.dukptIncreaseKsn(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_dukptGetKsn:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new byte[_arg1_length];
          }
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          int _result = this.dukptGetKsn(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeByteArray(_arg2);
          return true;
        }
        case TRANSACTION_dukptGenMac:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          int _arg6;
          _arg6 = data.readInt();
          byte[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new byte[_arg7_length];
          }
          int[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new int[_arg8_length];
          }
          int _result = this.dukptGenMac(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg7);
          reply.writeIntArray(_arg8);
          return true;
        }
        case TRANSACTION_dukptGenMac_X9_24_2017:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          int _arg4;
          _arg4 = data.readInt();
          byte[] _arg5;
          _arg5 = data.createByteArray();
          int _arg6;
          _arg6 = data.readInt();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          int[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new int[_arg9_length];
          }
          int _result = this.dukptGenMac_X9_24_2017(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          reply.writeIntArray(_arg9);
          return true;
        }
        case TRANSACTION_dukptEncryptData_X9_24_2017:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new byte[_arg9_length];
          }
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dukptEncryptData_X9_24_2017(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        case TRANSACTION_dukptDecryptData_X9_24_2017:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          int _arg5;
          _arg5 = data.readInt();
          byte[] _arg6;
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          int _arg8;
          _arg8 = data.readInt();
          byte[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new byte[_arg9_length];
          }
          int[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new int[_arg10_length];
          }
          int _result = this.dukptDecryptData_X9_24_2017(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg9);
          reply.writeIntArray(_arg10);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.keymanager.IKeyManager
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public int setKeyGroupIdentifier(java.lang.String identifier) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(identifier);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setKeyGroupIdentifier, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setKeyGroupIdentifier(identifier);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int injectPlainKey(com.jaltedex.service.aidl.keymanager.IPlainKeyInfo keyInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((keyInfo!=null)) {
            _data.writeInt(1);
            keyInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_injectPlainKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().injectPlainKey(keyInfo);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int injectCipherKey(com.jaltedex.service.aidl.keymanager.ICipherKeyInfo keyInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((keyInfo!=null)) {
            _data.writeInt(1);
            keyInfo.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_injectCipherKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().injectCipherKey(keyInfo);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen, byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(loadRootIndex);
          _data.writeInt(type);
          _data.writeInt(rootKeyIndex);
          _data.writeByteArray(tr31KeyBlock);
          _data.writeInt(tr31KeyBlockLen);
          _data.writeByteArray(checkValue);
          _data.writeInt(checkValueLen);
          _data.writeInt(checkValueBuf);
          _data.writeByteArray(checkValueBufLen);
          _data.writeInt(errorCode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_loadTr31KeyByIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().loadTr31KeyByIndex(loadRootIndex, type, rootKeyIndex, tr31KeyBlock, tr31KeyBlockLen, checkValue, checkValueLen, checkValueBuf, checkValueBufLen, errorCode);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(checkValue);
          _reply.readByteArray(checkValueBufLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int importKsn(int keyIndex, byte[] ipek, int ksn) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeByteArray(ipek);
          _data.writeInt(ksn);
          boolean _status = mRemote.transact(Stub.TRANSACTION_importKsn, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().importKsn(keyIndex, ipek, ksn);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeInt(modLen);
          if ((modulus==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(modulus.length);
          }
          if ((modulusLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(modulusLen.length);
          }
          if ((publicExp==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(publicExp.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getRsaPubKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getRsaPubKey(keyIndex, modLen, modulus, modulusLen, publicExp);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(modulus);
          _reply.readIntArray(modulusLen);
          _reply.readIntArray(publicExp);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getKeyInfo(int keyGroup, int keyType, int keyIndex, com.jaltedex.service.aidl.keymanager.IKeyInfoResponse response) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(keyType);
          _data.writeInt(keyIndex);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getKeyInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getKeyInfo(keyGroup, keyType, keyIndex, response);
          }
          _reply.readException();
          _result = _reply.readInt();
          if ((0!=_reply.readInt())) {
            response.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int checkKeyExist(int keyGroup, int keyIndex) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(keyIndex);
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkKeyExist, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().checkKeyExist(keyGroup, keyIndex);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deleteKey(int keyIndex, int keyType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeInt(keyType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().deleteKey(keyIndex, keyType);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int deleteKeyGroup() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_deleteKeyGroup, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().deleteKeyGroup();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int genMac(int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int algorithm, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeInt(mode);
          _data.writeByteArray(macBlock);
          _data.writeInt(macBlockLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(algorithm);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_genMac, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().genMac(keyIndex, mode, macBlock, macBlockLen, iv, ivLen, algorithm, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int encryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeInt(offset);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeInt(dataLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(initIvFlag);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_encryptData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().encryptData(keyIndex, offset, mode, data, dataLen, iv, ivLen, initIvFlag, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int decryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int padding, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyIndex);
          _data.writeInt(offset);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeInt(dataLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(padding);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_decryptData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().decryptData(keyIndex, offset, mode, data, dataLen, iv, ivLen, padding, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptIncreaseKsn(int keyGroup) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptIncreaseKsn, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptIncreaseKsn(keyGroup);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptGetKsn(int keyGroup, byte[] ksn, byte[] ksnLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          if ((ksn==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(ksn.length);
          }
          if ((ksnLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(ksnLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptGetKsn, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptGetKsn(keyGroup, ksn, ksnLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(ksn);
          _reply.readByteArray(ksnLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptGenMac(int keyGroup, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(mode);
          _data.writeByteArray(macBlock);
          _data.writeInt(macBlockLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(initIvFlag);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptGenMac, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptGenMac(keyGroup, mode, macBlock, macBlockLen, iv, ivLen, initIvFlag, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(keyIndex);
          _data.writeInt(mode);
          _data.writeByteArray(macBlock);
          _data.writeInt(macBlockLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(initIvFlag);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptGenMac_X9_24_2017, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptGenMac_X9_24_2017(keyGroup, keyIndex, mode, macBlock, macBlockLen, iv, ivLen, initIvFlag, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(keyIndex);
          _data.writeInt(keyAlg);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeInt(dataLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(initIvFlag);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptEncryptData_X9_24_2017, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptEncryptData_X9_24_2017(keyGroup, keyIndex, keyAlg, mode, data, dataLen, iv, ivLen, initIvFlag, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyGroup);
          _data.writeInt(keyIndex);
          _data.writeInt(keyAlg);
          _data.writeInt(mode);
          _data.writeByteArray(data);
          _data.writeInt(dataLen);
          _data.writeByteArray(iv);
          _data.writeInt(ivLen);
          _data.writeInt(initIvFlag);
          if ((result==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(result.length);
          }
          if ((resultLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resultLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_dukptDecryptData_X9_24_2017, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().dukptDecryptData_X9_24_2017(keyGroup, keyIndex, keyAlg, mode, data, dataLen, iv, ivLen, initIvFlag, result, resultLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(result);
          _reply.readIntArray(resultLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static com.jaltedex.service.aidl.keymanager.IKeyManager sDefaultImpl;
    }
    static final int TRANSACTION_setKeyGroupIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_injectPlainKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_injectCipherKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_loadTr31KeyByIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_importKsn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getRsaPubKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getKeyInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_checkKeyExist = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_deleteKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_deleteKeyGroup = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_genMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_encryptData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_decryptData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_dukptIncreaseKsn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_dukptGetKsn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_dukptGenMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_dukptGenMac_X9_24_2017 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_dukptEncryptData_X9_24_2017 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_dukptDecryptData_X9_24_2017 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.keymanager.IKeyManager impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.keymanager.IKeyManager getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int setKeyGroupIdentifier(java.lang.String identifier) throws android.os.RemoteException;
  public int injectPlainKey(com.jaltedex.service.aidl.keymanager.IPlainKeyInfo keyInfo) throws android.os.RemoteException;
  public int injectCipherKey(com.jaltedex.service.aidl.keymanager.ICipherKeyInfo keyInfo) throws android.os.RemoteException;
  public int loadTr31KeyByIndex(int loadRootIndex, int type, int rootKeyIndex, byte[] tr31KeyBlock, int tr31KeyBlockLen, byte[] checkValue, int checkValueLen, int checkValueBuf, byte[] checkValueBufLen, int errorCode) throws android.os.RemoteException;
  public int importKsn(int keyIndex, byte[] ipek, int ksn) throws android.os.RemoteException;
  public int getRsaPubKey(int keyIndex, int modLen, byte[] modulus, int[] modulusLen, int[] publicExp) throws android.os.RemoteException;
  public int getKeyInfo(int keyGroup, int keyType, int keyIndex, com.jaltedex.service.aidl.keymanager.IKeyInfoResponse response) throws android.os.RemoteException;
  public int checkKeyExist(int keyGroup, int keyIndex) throws android.os.RemoteException;
  public int deleteKey(int keyIndex, int keyType) throws android.os.RemoteException;
  public int deleteKeyGroup() throws android.os.RemoteException;
  public int genMac(int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int algorithm, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int encryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int decryptData(int keyIndex, int offset, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int padding, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int dukptIncreaseKsn(int keyGroup) throws android.os.RemoteException;
  public int dukptGetKsn(int keyGroup, byte[] ksn, byte[] ksnLen) throws android.os.RemoteException;
  public int dukptGenMac(int keyGroup, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int mode, byte[] macBlock, int macBlockLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException;
  public int dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int keyAlg, int mode, byte[] data, int dataLen, byte[] iv, int ivLen, int initIvFlag, byte[] result, int[] resultLen) throws android.os.RemoteException;
}
