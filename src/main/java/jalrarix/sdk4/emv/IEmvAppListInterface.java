package jalrarix.sdk4.emv;
/**
 * Terminal application list of the EMV kernel (BINDER_EMV_APP_LIST): the AIDs the terminal accepts.
 */
public interface IEmvAppListInterface extends android.os.IInterface
{
  /** Default implementation for IEmvAppListInterface. */
  public static class Default implements jalrarix.sdk4.emv.IEmvAppListInterface
  {
    @Override public int addApp(java.lang.String aid, java.lang.String appLabel, boolean partialSelect) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int delApp(java.lang.String aid) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int clearApps() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public java.util.List<java.lang.String> getAppList() throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.IEmvAppListInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvAppListInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.IEmvAppListInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.IEmvAppListInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.IEmvAppListInterface))) {
        return ((jalrarix.sdk4.emv.IEmvAppListInterface)iin);
      }
      return new jalrarix.sdk4.emv.IEmvAppListInterface.Stub.Proxy(obj);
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
        case TRANSACTION_addApp:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _arg2;
          _arg2 = (0!=data.readInt());
          int _result = this.addApp(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_delApp:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _result = this.delApp(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearApps:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearApps();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getAppList:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _result = this.getAppList();
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements jalrarix.sdk4.emv.IEmvAppListInterface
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
      @Override public int addApp(java.lang.String aid, java.lang.String appLabel, boolean partialSelect) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(aid);
          _data.writeString(appLabel);
          _data.writeInt(((partialSelect)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_addApp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().addApp(aid, appLabel, partialSelect);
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
      @Override public int delApp(java.lang.String aid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(aid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_delApp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().delApp(aid);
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
      @Override public int clearApps() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearApps, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().clearApps();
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
      @Override public java.util.List<java.lang.String> getAppList() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<java.lang.String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAppList, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getAppList();
          }
          _reply.readException();
          _result = _reply.createStringArrayList();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static jalrarix.sdk4.emv.IEmvAppListInterface sDefaultImpl;
    }
    static final int TRANSACTION_addApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_delApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_clearApps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.IEmvAppListInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.IEmvAppListInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int addApp(java.lang.String aid, java.lang.String appLabel, boolean partialSelect) throws android.os.RemoteException;
  public int delApp(java.lang.String aid) throws android.os.RemoteException;
  public int clearApps() throws android.os.RemoteException;
  public java.util.List<java.lang.String> getAppList() throws android.os.RemoteException;
}
