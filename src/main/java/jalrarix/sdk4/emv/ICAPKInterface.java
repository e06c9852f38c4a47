package jalrarix.sdk4.emv;
/**
 * CA public key store of the EMV kernel (BINDER_CAPK); a key is accepted only when its SHA-1 check sum matches.
 */
public interface ICAPKInterface extends android.os.IInterface
{
  /** Default implementation for ICAPKInterface. */
  public static class Default implements jalrarix.sdk4.emv.ICAPKInterface
  {
    @Override public int addCAPK(java.lang.String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum, java.lang.String expiry) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int delCAPK(java.lang.String rid, int index) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int clearCAPK() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getCAPKCount() throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.ICAPKInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.ICAPKInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.ICAPKInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.ICAPKInterface))) {
        return ((jalrarix.sdk4.emv.ICAPKInterface)iin);
      }
      return new jalrarix.sdk4.emv.ICAPKInterface.Stub.Proxy(obj);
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
        case TRANSACTION_addCAPK:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          byte[] _arg2;
          _arg2 = data.createByteArray();
          byte[] _arg3;
          _arg3 = data.createByteArray();
          byte[] _arg4;
          _arg4 = data.createByteArray();
          java.lang.String _arg5;
          _arg5 = data.readString();
          int _result = this.addCAPK(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_delCAPK:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.delCAPK(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearCAPK:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearCAPK();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getCAPKCount:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCAPKCount();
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
    private static class Proxy implements jalrarix.sdk4.emv.ICAPKInterface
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
      @Override public int addCAPK(java.lang.String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum, java.lang.String expiry) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(rid);
          _data.writeInt(index);
          _data.writeByteArray(modulus);
          _data.writeByteArray(exponent);
          _data.writeByteArray(checkSum);
          _data.writeString(expiry);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addCAPK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().addCAPK(rid, index, modulus, exponent, checkSum, expiry);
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
      @Override public int delCAPK(java.lang.String rid, int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(rid);
          _data.writeInt(index);
          boolean _status = mRemote.transact(Stub.TRANSACTION_delCAPK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().delCAPK(rid, index);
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
      @Override public int clearCAPK() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearCAPK, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().clearCAPK();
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
      @Override public int getCAPKCount() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCAPKCount, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCAPKCount();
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
      public static jalrarix.sdk4.emv.ICAPKInterface sDefaultImpl;
    }
    static final int TRANSACTION_addCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_delCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_clearCAPK = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getCAPKCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.ICAPKInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.ICAPKInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int addCAPK(java.lang.String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum, java.lang.String expiry) throws android.os.RemoteException;
  public int delCAPK(java.lang.String rid, int index) throws android.os.RemoteException;
  public int clearCAPK() throws android.os.RemoteException;
  public int getCAPKCount() throws android.os.RemoteException;
}
