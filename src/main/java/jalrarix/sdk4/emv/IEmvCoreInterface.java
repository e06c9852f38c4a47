package jalrarix.sdk4.emv;
/**
 * EMV core of the kernel (BINDER_CORE): startEMV runs the card flow, asking the caller through
 * ICallbackListener.emvCoreCallback (Core.CALLBACK_APPREF, _AMOUNT, _PIN, _ONLINE), and returns the outcome.
 */
public interface IEmvCoreInterface extends android.os.IInterface
{
  /** Default implementation for IEmvCoreInterface. */
  public static class Default implements jalrarix.sdk4.emv.IEmvCoreInterface
  {
    @Override public int startEMV(int transType, jalrarix.sdk4.base.ICallbackListener listener) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.lang.String getTLV(java.lang.String tag) throws android.os.RemoteException
    {
      return null;
    }
    @Override public int setTLV(java.lang.String tag, java.lang.String value) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int endEMV() throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.IEmvCoreInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvCoreInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.IEmvCoreInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.IEmvCoreInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.IEmvCoreInterface))) {
        return ((jalrarix.sdk4.emv.IEmvCoreInterface)iin);
      }
      return new jalrarix.sdk4.emv.IEmvCoreInterface.Stub.Proxy(obj);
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
        case TRANSACTION_startEMV:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          jalrarix.sdk4.base.ICallbackListener _arg1;
          _arg1 = jalrarix.sdk4.base.ICallbackListener.Stub.asInterface(data.readStrongBinder());
          int _result = this.startEMV(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTLV:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.getTLV(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setTLV:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _result = this.setTLV(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_endEMV:
        {
          data.enforceInterface(descriptor);
          int _result = this.endEMV();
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
    private static class Proxy implements jalrarix.sdk4.emv.IEmvCoreInterface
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
      @Override public int startEMV(int transType, jalrarix.sdk4.base.ICallbackListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(transType);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startEMV, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().startEMV(transType, listener);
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
      @Override public java.lang.String getTLV(java.lang.String tag) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTLV, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTLV(tag);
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
      @Override public int setTLV(java.lang.String tag, java.lang.String value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(tag);
          _data.writeString(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setTLV, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setTLV(tag, value);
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
      @Override public int endEMV() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_endEMV, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().endEMV();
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
      public static jalrarix.sdk4.emv.IEmvCoreInterface sDefaultImpl;
    }
    static final int TRANSACTION_startEMV = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getTLV = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_setTLV = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_endEMV = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.IEmvCoreInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.IEmvCoreInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int startEMV(int transType, jalrarix.sdk4.base.ICallbackListener listener) throws android.os.RemoteException;
  public java.lang.String getTLV(java.lang.String tag) throws android.os.RemoteException;
  public int setTLV(java.lang.String tag, java.lang.String value) throws android.os.RemoteException;
  public int endEMV() throws android.os.RemoteException;
}
