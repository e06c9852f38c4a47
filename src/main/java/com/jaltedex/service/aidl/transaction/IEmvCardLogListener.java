package com.jaltedex.service.aidl.transaction;
/**
 * Card log callbacks of ITransProcess.getEmvCardLog.
 */
public interface IEmvCardLogListener extends android.os.IInterface
{
  /** Default implementation for IEmvCardLogListener. */
  public static class Default implements com.jaltedex.service.aidl.transaction.IEmvCardLogListener
  {
    @Override public void onEmvCardLog(java.util.List<java.lang.String> logs) throws android.os.RemoteException
    {
    }
    @Override public void onError(int errorCode) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.transaction.IEmvCardLogListener
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.IEmvCardLogListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.transaction.IEmvCardLogListener interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.transaction.IEmvCardLogListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.transaction.IEmvCardLogListener))) {
        return ((com.jaltedex.service.aidl.transaction.IEmvCardLogListener)iin);
      }
      return new com.jaltedex.service.aidl.transaction.IEmvCardLogListener.Stub.Proxy(obj);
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
        case TRANSACTION_onEmvCardLog:
        {
          data.enforceInterface(descriptor);
          java.util.List<java.lang.String> _arg0;
          _arg0 = data.createStringArrayList();
          this.onEmvCardLog(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onError(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.transaction.IEmvCardLogListener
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
      @Override public void onEmvCardLog(java.util.List<java.lang.String> logs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringList(logs);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEmvCardLog, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEmvCardLog(logs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(int errorCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(errorCode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(errorCode);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.jaltedex.service.aidl.transaction.IEmvCardLogListener sDefaultImpl;
    }
    static final int TRANSACTION_onEmvCardLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.transaction.IEmvCardLogListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.transaction.IEmvCardLogListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onEmvCardLog(java.util.List<java.lang.String> logs) throws android.os.RemoteException;
  public void onError(int errorCode) throws android.os.RemoteException;
}
