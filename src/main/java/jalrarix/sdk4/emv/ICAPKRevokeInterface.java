package jalrarix.sdk4.emv;
/**
 * Revoked issuer certificates of the EMV kernel (BINDER_CAPK_REVOKE).
 */
public interface ICAPKRevokeInterface extends android.os.IInterface
{
  /** Default implementation for ICAPKRevokeInterface. */
  public static class Default implements jalrarix.sdk4.emv.ICAPKRevokeInterface
  {
    @Override public int addRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int delRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int clearRevoke() throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.ICAPKRevokeInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKRevokeInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.ICAPKRevokeInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.ICAPKRevokeInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.ICAPKRevokeInterface))) {
        return ((jalrarix.sdk4.emv.ICAPKRevokeInterface)iin);
      }
      return new jalrarix.sdk4.emv.ICAPKRevokeInterface.Stub.Proxy(obj);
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
        case TRANSACTION_addRevoke:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _result = this.addRevoke(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_delRevoke:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _result = this.delRevoke(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearRevoke:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearRevoke();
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
    private static class Proxy implements jalrarix.sdk4.emv.ICAPKRevokeInterface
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
      @Override public int addRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(rid);
          _data.writeInt(index);
          _data.writeString(certSerial);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addRevoke, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().addRevoke(rid, index, certSerial);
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
      @Override public int delRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(rid);
          _data.writeInt(index);
          _data.writeString(certSerial);
          boolean _status = mRemote.transact(Stub.TRANSACTION_delRevoke, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().delRevoke(rid, index, certSerial);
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
      @Override public int clearRevoke() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearRevoke, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().clearRevoke();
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
      public static jalrarix.sdk4.emv.ICAPKRevokeInterface sDefaultImpl;
    }
    static final int TRANSACTION_addRevoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_delRevoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_clearRevoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.ICAPKRevokeInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.ICAPKRevokeInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int addRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException;
  public int delRevoke(java.lang.String rid, int index, java.lang.String certSerial) throws android.os.RemoteException;
  public int clearRevoke() throws android.os.RemoteException;
}
