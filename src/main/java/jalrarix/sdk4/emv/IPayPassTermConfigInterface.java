package jalrarix.sdk4.emv;
/**
 * Contactless terminal configuration of the EMV kernel (BINDER_MC_TERMCONFIG), as TLV hex.
 */
public interface IPayPassTermConfigInterface extends android.os.IInterface
{
  /** Default implementation for IPayPassTermConfigInterface. */
  public static class Default implements jalrarix.sdk4.emv.IPayPassTermConfigInterface
  {
    @Override public int setConfig(java.lang.String tlv) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getConfig() throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.IPayPassTermConfigInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassTermConfigInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.IPayPassTermConfigInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.IPayPassTermConfigInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.IPayPassTermConfigInterface))) {
        return ((jalrarix.sdk4.emv.IPayPassTermConfigInterface)iin);
      }
      return new jalrarix.sdk4.emv.IPayPassTermConfigInterface.Stub.Proxy(obj);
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
        case TRANSACTION_setConfig:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _result = this.setConfig(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getConfig:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getConfig();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements jalrarix.sdk4.emv.IPayPassTermConfigInterface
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
      @Override public int setConfig(java.lang.String tlv) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tlv);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setConfig, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setConfig(tlv);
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
      @Override public java.lang.String getConfig() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getConfig, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getConfig();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static jalrarix.sdk4.emv.IPayPassTermConfigInterface sDefaultImpl;
    }
    static final int TRANSACTION_setConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.IPayPassTermConfigInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.IPayPassTermConfigInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int setConfig(java.lang.String tlv) throws android.os.RemoteException;
  public java.lang.String getConfig() throws android.os.RemoteException;
}
