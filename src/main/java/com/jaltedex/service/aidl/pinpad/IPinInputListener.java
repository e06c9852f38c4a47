/*
 * Binder interface through which one process reports PIN-entry progress to another: a start notice
 * with an order id string, key events as two ints, and a final result as two ints. Stub is the
 * receiving side; its onTransact decodes each transaction code, reads the arguments and calls the
 * matching method. Proxy is the calling side; it writes an interface token and the arguments into
 * a Parcel and makes a blocking transact call. When the remote side does not handle a code, Proxy
 * falls back to a process-wide default implementation if one has been set. Default is a do-nothing
 * implementation.
 */
package com.jaltedex.service.aidl.pinpad;

abstract public interface IPinInputListener extends android.os.IInterface {
  /**
   * Subclasses implement the three callbacks. The constructor registers this object under
   * DESCRIPTOR, so queryLocalInterface finds it for callers in the same process.
   */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.pinpad.IPinInputListener {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IPinInputListener";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder living in this process is returned as the object itself
     * with no marshalling. Any other binder is wrapped in a Proxy that marshals each call.
     */
    public static com.jaltedex.service.aidl.pinpad.IPinInputListener asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.jaltedex.service.aidl.pinpad.IPinInputListener))) {
        return ((com.jaltedex.service.aidl.pinpad.IPinInputListener) iin);
      }
      return new com.jaltedex.service.aidl.pinpad.IPinInputListener.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // Answers the framework's descriptor query without checking an interface token.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onStartPinInput: {
          // enforceInterface checks the token Proxy wrote first; a mismatch throws instead of
          // dispatching. The arguments are then read in the same order Proxy wrote them.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onStartPinInput(_arg0);
          // This writes an empty exception header, which Proxy's readException reads as success.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onKeyEvent: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.onKeyEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPinResult: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.onPinResult(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
      }
      // Codes not listed fall through to Binder's default handling, which returns false for
      // unknown codes, and Proxy then uses the default implementation if one is set.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements com.jaltedex.service.aidl.pinpad.IPinInputListener {
      /**
       * Remote binder that every call is sent through; asBinder returns it unchanged.
       */
      private android.os.IBinder mRemote;

      public Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onStartPinInput(java.lang.String orderId) throws android.os.RemoteException {
        // Both Parcels come from the shared pool and are recycled in finally, even when transact
        // or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(orderId);
          // Flag 0 makes this a two-way call, so the thread waits for the reply. A false return
          // means the remote did not handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onStartPinInput, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onStartPinInput(orderId);
            return;
          }
          // This rethrows any exception the remote side wrote into the reply.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onKeyEvent(int keyEventType, int keyCode) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(keyEventType);
          _data.writeInt(keyCode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onKeyEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onKeyEvent(keyEventType, keyCode);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onPinResult(int pinAlg, int result) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pinAlg);
          _data.writeInt(result);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPinResult, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPinResult(pinAlg, result);
            return;
          }
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * A single static slot shared by every Proxy in the process, so it is not tied to any one
       * remote.
       */
      public static com.jaltedex.service.aidl.pinpad.IPinInputListener sDefaultImpl;
    }

    /**
     * Codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2. Sender and receiver must agree on them, so
     * changing any offset breaks calls between builds that differ.
     */
    public static final int TRANSACTION_onStartPinInput = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_onKeyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_onPinResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

    /**
     * The fallback can be set only once: a second call, or a null argument, returns false and
     * leaves the slot unchanged.
     */
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.pinpad.IPinInputListener impl) {
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static com.jaltedex.service.aidl.pinpad.IPinInputListener getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }

  void onStartPinInput(java.lang.String orderId) throws android.os.RemoteException;

  void onKeyEvent(int keyEventType, int keyCode) throws android.os.RemoteException;

  void onPinResult(int pinAlg, int result) throws android.os.RemoteException;

  /**
   * Each callback ignores its input. asBinder returns null, so an instance cannot be sent over
   * Binder.
   */
  public static class Default implements com.jaltedex.service.aidl.pinpad.IPinInputListener {
    @Override
    public void onStartPinInput(java.lang.String orderId) throws android.os.RemoteException {
    }

    @Override
    public void onKeyEvent(int keyEventType, int keyCode) throws android.os.RemoteException {
    }

    @Override
    public void onPinResult(int pinAlg, int result) throws android.os.RemoteException {
    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
