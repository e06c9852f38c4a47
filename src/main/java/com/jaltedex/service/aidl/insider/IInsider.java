package com.jaltedex.service.aidl.insider;
/**
 * Secure processor of the terminal service: flash, raw commands, RSA keys by index, logs.
 */
public interface IInsider extends android.os.IInterface
{
  /** Default implementation for IInsider. */
  public static class Default implements com.jaltedex.service.aidl.insider.IInsider
  {
    @Override public int writeFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int readFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int transmitCmd(byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int testAllSpGpio() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int rsaEncryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int rsaDecryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int printData(byte[] data) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int loadRsaEncryptedSymKey(int keyidxWrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen, byte[] encKey, int encKeyLen, int encKeySign, byte[] challenge, int challengeLen, int uRandomSeed) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getRsaPairKey(int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen, byte[] dwP, byte[] dwPlen, byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getLog(int dataItem) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int genRsaKeyPairForWise(int keyidx, int modLen, int keyUsage, byte[] challenge, int[] challengeLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int enumKey(int firstIndex, int num, byte[] infoLst, int[] enumNum) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int enableLog(int nUid, int isEnable) throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.insider.IInsider
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.insider.IInsider";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.insider.IInsider interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.insider.IInsider asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.insider.IInsider))) {
        return ((com.jaltedex.service.aidl.insider.IInsider)iin);
      }
      return new com.jaltedex.service.aidl.insider.IInsider.Stub.Proxy(obj);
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
        case TRANSACTION_writeFlash:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.writeFlash(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_readFlash:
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
          int _arg2;
          _arg2 = data.readInt();
          int _result = this.readFlash(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          return true;
        }
        case TRANSACTION_transmitCmd:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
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
          int _arg4;
          _arg4 = data.readInt();
          int _result = this.transmitCmd(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_testAllSpGpio:
        {
          data.enforceInterface(descriptor);
          int _result = this.testAllSpGpio();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_rsaEncryptByIndexForWise:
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
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _arg6;
          _arg6 = data.readInt();
          int _result = this.rsaEncryptByIndexForWise(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_rsaDecryptByIndexForWise:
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
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new byte[_arg4_length];
          }
          int[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new int[_arg5_length];
          }
          int _arg6;
          _arg6 = data.readInt();
          int _result = this.rsaDecryptByIndexForWise(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg4);
          reply.writeIntArray(_arg5);
          return true;
        }
        case TRANSACTION_printData:
        {
          data.enforceInterface(descriptor);
          byte[] _arg0;
          _arg0 = data.createByteArray();
          int _result = this.printData(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_loadRsaEncryptedSymKey:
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
          _arg9 = data.createByteArray();
          int _arg10;
          _arg10 = data.readInt();
          int _arg11;
          _arg11 = data.readInt();
          int _result = this.loadRsaEncryptedSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getRsaPairKey:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int[] _arg1;
          int _arg1_length = data.readInt();
          if ((_arg1_length<0)) {
            _arg1 = null;
          }
          else {
            _arg1 = new int[_arg1_length];
          }
          byte[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new byte[_arg2_length];
          }
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          byte[] _arg5;
          int _arg5_length = data.readInt();
          if ((_arg5_length<0)) {
            _arg5 = null;
          }
          else {
            _arg5 = new byte[_arg5_length];
          }
          byte[] _arg6;
          int _arg6_length = data.readInt();
          if ((_arg6_length<0)) {
            _arg6 = null;
          }
          else {
            _arg6 = new byte[_arg6_length];
          }
          byte[] _arg7;
          int _arg7_length = data.readInt();
          if ((_arg7_length<0)) {
            _arg7 = null;
          }
          else {
            _arg7 = new byte[_arg7_length];
          }
          byte[] _arg8;
          int _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          byte[] _arg9;
          int _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new byte[_arg9_length];
          }
          byte[] _arg10;
          int _arg10_length = data.readInt();
          if ((_arg10_length<0)) {
            _arg10 = null;
          }
          else {
            _arg10 = new byte[_arg10_length];
          }
          int _result = this.getRsaPairKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeIntArray(_arg1);
          reply.writeByteArray(_arg2);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          reply.writeByteArray(_arg5);
          reply.writeByteArray(_arg6);
          reply.writeByteArray(_arg7);
          reply.writeByteArray(_arg8);
          reply.writeByteArray(_arg9);
          reply.writeByteArray(_arg10);
          return true;
        }
        case TRANSACTION_getLog:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.getLog(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_genRsaKeyPairForWise:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          byte[] _arg3;
          int _arg3_length = data.readInt();
          if ((_arg3_length<0)) {
            _arg3 = null;
          }
          else {
            _arg3 = new byte[_arg3_length];
          }
          int[] _arg4;
          int _arg4_length = data.readInt();
          if ((_arg4_length<0)) {
            _arg4 = null;
          }
          else {
            _arg4 = new int[_arg4_length];
          }
          int _result = this.genRsaKeyPairForWise(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_enumKey:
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
          int _result = this.enumKey(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg2);
          reply.writeIntArray(_arg3);
          return true;
        }
        case TRANSACTION_enableLog:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.enableLog(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.insider.IInsider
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
      @Override public int writeFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(addr);
          _data.writeByteArray(buffer);
          _data.writeInt(len);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writeFlash, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().writeFlash(addr, buffer, len);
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
      @Override public int readFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(addr);
          if ((buffer==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(buffer.length);
          }
          _data.writeInt(len);
          boolean _status = mRemote.transact(Stub.TRANSACTION_readFlash, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().readFlash(addr, buffer, len);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(buffer);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int transmitCmd(byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(cmd);
          _data.writeInt(cmdLen);
          if ((res==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(res.length);
          }
          if ((resLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(resLen.length);
          }
          _data.writeInt(timeout);
          boolean _status = mRemote.transact(Stub.TRANSACTION_transmitCmd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().transmitCmd(cmd, cmdLen, res, resLen, timeout);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(res);
          _reply.readIntArray(resLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int testAllSpGpio() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_testAllSpGpio, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().testAllSpGpio();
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
      @Override public int rsaEncryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyidx);
          _data.writeInt(mode);
          _data.writeByteArray(indata);
          _data.writeInt(inlen);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          if ((outlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outlen.length);
          }
          _data.writeInt(padding);
          boolean _status = mRemote.transact(Stub.TRANSACTION_rsaEncryptByIndexForWise, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().rsaEncryptByIndexForWise(keyidx, mode, indata, inlen, outdata, outlen, padding);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outdata);
          _reply.readIntArray(outlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int rsaDecryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyidx);
          _data.writeInt(mode);
          _data.writeByteArray(indata);
          _data.writeInt(inlen);
          if ((outdata==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outdata.length);
          }
          if ((outlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(outlen.length);
          }
          _data.writeInt(padding);
          boolean _status = mRemote.transact(Stub.TRANSACTION_rsaDecryptByIndexForWise, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().rsaDecryptByIndexForWise(keyidx, mode, indata, inlen, outdata, outlen, padding);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(outdata);
          _reply.readIntArray(outlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int printData(byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByteArray(data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_printData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().printData(data);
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
      @Override public int loadRsaEncryptedSymKey(int keyidxWrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen, byte[] encKey, int encKeyLen, int encKeySign, byte[] challenge, int challengeLen, int uRandomSeed) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyidxWrap);
          _data.writeInt(keyidx);
          _data.writeInt(ktype);
          _data.writeInt(kUsage);
          _data.writeByteArray(ivec);
          _data.writeInt(ivecLen);
          _data.writeByteArray(encKey);
          _data.writeInt(encKeyLen);
          _data.writeInt(encKeySign);
          _data.writeByteArray(challenge);
          _data.writeInt(challengeLen);
          _data.writeInt(uRandomSeed);
          boolean _status = mRemote.transact(Stub.TRANSACTION_loadRsaEncryptedSymKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().loadRsaEncryptedSymKey(keyidxWrap, keyidx, ktype, kUsage, ivec, ivecLen, encKey, encKeyLen, encKeySign, challenge, challengeLen, uRandomSeed);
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
      @Override public int getRsaPairKey(int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen, byte[] dwP, byte[] dwPlen, byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyindex);
          if ((keybits==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(keybits.length);
          }
          if ((dwE==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dwE.length);
          }
          if ((edwE==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(edwE.length);
          }
          if ((edwElen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(edwElen.length);
          }
          if ((dwP==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dwP.length);
          }
          if ((dwPlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dwPlen.length);
          }
          if ((dwQ==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dwQ.length);
          }
          if ((dwQlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(dwQlen.length);
          }
          if ((crtParam==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(crtParam.length);
          }
          if ((crtlen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(crtlen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getRsaPairKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getRsaPairKey(keyindex, keybits, dwE, edwE, edwElen, dwP, dwPlen, dwQ, dwQlen, crtParam, crtlen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readIntArray(keybits);
          _reply.readByteArray(dwE);
          _reply.readByteArray(edwE);
          _reply.readIntArray(edwElen);
          _reply.readByteArray(dwP);
          _reply.readByteArray(dwPlen);
          _reply.readByteArray(dwQ);
          _reply.readByteArray(dwQlen);
          _reply.readByteArray(crtParam);
          _reply.readByteArray(crtlen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getLog(int dataItem) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(dataItem);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getLog, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getLog(dataItem);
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
      @Override public int genRsaKeyPairForWise(int keyidx, int modLen, int keyUsage, byte[] challenge, int[] challengeLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyidx);
          _data.writeInt(modLen);
          _data.writeInt(keyUsage);
          if ((challenge==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(challenge.length);
          }
          if ((challengeLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(challengeLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_genRsaKeyPairForWise, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().genRsaKeyPairForWise(keyidx, modLen, keyUsage, challenge, challengeLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(challenge);
          _reply.readIntArray(challengeLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int enumKey(int firstIndex, int num, byte[] infoLst, int[] enumNum) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(firstIndex);
          _data.writeInt(num);
          if ((infoLst==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(infoLst.length);
          }
          if ((enumNum==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(enumNum.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_enumKey, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().enumKey(firstIndex, num, infoLst, enumNum);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(infoLst);
          _reply.readIntArray(enumNum);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int enableLog(int nUid, int isEnable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(nUid);
          _data.writeInt(isEnable);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableLog, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().enableLog(nUid, isEnable);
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
      public static com.jaltedex.service.aidl.insider.IInsider sDefaultImpl;
    }
    static final int TRANSACTION_writeFlash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_readFlash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_transmitCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_testAllSpGpio = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_rsaEncryptByIndexForWise = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_rsaDecryptByIndexForWise = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_printData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_loadRsaEncryptedSymKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getRsaPairKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_genRsaKeyPairForWise = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_enumKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_enableLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.insider.IInsider impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.insider.IInsider getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int writeFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException;
  public int readFlash(int addr, byte[] buffer, int len) throws android.os.RemoteException;
  public int transmitCmd(byte[] cmd, int cmdLen, byte[] res, int[] resLen, int timeout) throws android.os.RemoteException;
  public int testAllSpGpio() throws android.os.RemoteException;
  public int rsaEncryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException;
  public int rsaDecryptByIndexForWise(int keyidx, int mode, byte[] indata, int inlen, byte[] outdata, int[] outlen, int padding) throws android.os.RemoteException;
  public int printData(byte[] data) throws android.os.RemoteException;
  public int loadRsaEncryptedSymKey(int keyidxWrap, int keyidx, int ktype, int kUsage, byte[] ivec, int ivecLen, byte[] encKey, int encKeyLen, int encKeySign, byte[] challenge, int challengeLen, int uRandomSeed) throws android.os.RemoteException;
  public int getRsaPairKey(int keyindex, int[] keybits, byte[] dwE, byte[] edwE, int[] edwElen, byte[] dwP, byte[] dwPlen, byte[] dwQ, byte[] dwQlen, byte[] crtParam, byte[] crtlen) throws android.os.RemoteException;
  public int getLog(int dataItem) throws android.os.RemoteException;
  public int genRsaKeyPairForWise(int keyidx, int modLen, int keyUsage, byte[] challenge, int[] challengeLen) throws android.os.RemoteException;
  public int enumKey(int firstIndex, int num, byte[] infoLst, int[] enumNum) throws android.os.RemoteException;
  public int enableLog(int nUid, int isEnable) throws android.os.RemoteException;
}
