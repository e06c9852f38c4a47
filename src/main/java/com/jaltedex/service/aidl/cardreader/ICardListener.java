package com.jaltedex.service.aidl.cardreader;
/**
 * Card detection callbacks of ICardReader.openCard.
 */
public interface ICardListener extends android.os.IInterface
{
  /** Default implementation for ICardListener. */
  public static class Default implements com.jaltedex.service.aidl.cardreader.ICardListener
  {
    @Override public void onError(int errorCode) throws android.os.RemoteException
    {
    }
    @Override public void onMagCardDetected(com.jaltedex.service.aidl.cardreader.IMagCardResponse response) throws android.os.RemoteException
    {
    }
    @Override public void onIcDetected(java.lang.String atr) throws android.os.RemoteException
    {
    }
    @Override public void onRfCardDetected(com.jaltedex.service.aidl.cardreader.IRfCardResponse response) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.cardreader.ICardListener
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.ICardListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.cardreader.ICardListener interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.cardreader.ICardListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.cardreader.ICardListener))) {
        return ((com.jaltedex.service.aidl.cardreader.ICardListener)iin);
      }
      return new com.jaltedex.service.aidl.cardreader.ICardListener.Stub.Proxy(obj);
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
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onError(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMagCardDetected:
        {
          data.enforceInterface(descriptor);
          com.jaltedex.service.aidl.cardreader.IMagCardResponse _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.jaltedex.service.aidl.cardreader.IMagCardResponse.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onMagCardDetected(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onIcDetected:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onIcDetected(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRfCardDetected:
        {
          data.enforceInterface(descriptor);
          com.jaltedex.service.aidl.cardreader.IRfCardResponse _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.jaltedex.service.aidl.cardreader.IRfCardResponse.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onRfCardDetected(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.cardreader.ICardListener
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
      @Override public void onMagCardDetected(com.jaltedex.service.aidl.cardreader.IMagCardResponse response) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((response!=null)) {
            _data.writeInt(1);
            response.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMagCardDetected, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMagCardDetected(response);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onIcDetected(java.lang.String atr) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(atr);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onIcDetected, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onIcDetected(atr);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRfCardDetected(com.jaltedex.service.aidl.cardreader.IRfCardResponse response) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((response!=null)) {
            _data.writeInt(1);
            response.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRfCardDetected, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onRfCardDetected(response);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.jaltedex.service.aidl.cardreader.ICardListener sDefaultImpl;
    }
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onMagCardDetected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onIcDetected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onRfCardDetected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.cardreader.ICardListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.cardreader.ICardListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onError(int errorCode) throws android.os.RemoteException;
  public void onMagCardDetected(com.jaltedex.service.aidl.cardreader.IMagCardResponse response) throws android.os.RemoteException;
  public void onIcDetected(java.lang.String atr) throws android.os.RemoteException;
  public void onRfCardDetected(com.jaltedex.service.aidl.cardreader.IRfCardResponse response) throws android.os.RemoteException;
}
