package com.jaltedex.service.aidl.device;
/**
 * Firmware update progress callbacks of IDevice.updateFirmware.
 */
public interface IUpdateFirmwareListener extends android.os.IInterface
{
  /** Default implementation for IUpdateFirmwareListener. */
  public static class Default implements com.jaltedex.service.aidl.device.IUpdateFirmwareListener
  {
    @Override public void callBack(int errorCode) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.device.IUpdateFirmwareListener
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.device.IUpdateFirmwareListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.device.IUpdateFirmwareListener interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.device.IUpdateFirmwareListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.device.IUpdateFirmwareListener))) {
        return ((com.jaltedex.service.aidl.device.IUpdateFirmwareListener)iin);
      }
      return new com.jaltedex.service.aidl.device.IUpdateFirmwareListener.Stub.Proxy(obj);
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
        case TRANSACTION_callBack:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.callBack(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.device.IUpdateFirmwareListener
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
      @Override public void callBack(int errorCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(errorCode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_callBack, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().callBack(errorCode);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.jaltedex.service.aidl.device.IUpdateFirmwareListener sDefaultImpl;
    }
    static final int TRANSACTION_callBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.device.IUpdateFirmwareListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.device.IUpdateFirmwareListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void callBack(int errorCode) throws android.os.RemoteException;
}
