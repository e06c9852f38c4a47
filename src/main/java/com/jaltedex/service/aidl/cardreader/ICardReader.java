package com.jaltedex.service.aidl.cardreader;
/**
 * Card reader of the terminal service: card detection, APDUs to the IC, RF and PSAM slots.
 */
public interface ICardReader extends android.os.IInterface
{
  /** Default implementation for ICardReader. */
  public static class Default implements com.jaltedex.service.aidl.cardreader.ICardReader
  {
    @Override public void openCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.ICardListener listener) throws android.os.RemoteException
    {
    }
    @Override public void openEmvCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.IEmvCardListener listener) throws android.os.RemoteException
    {
    }
    @Override public int cancelOperation() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int sendApdu(int slot, byte[] apdu, int apduLen, byte[] response, int[] responseLen, int slotType) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int sendMultiApdu(int slot, java.util.List<java.lang.String> apdus, java.util.List<android.os.Bundle> responses) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int powerOff(int slot) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int openPsamCard(int slotType, byte[] atr, int[] atrLen) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public android.os.Bundle checkCardPresence(int timeout) throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.cardreader.ICardReader
  {
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.ICardReader";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.cardreader.ICardReader interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.cardreader.ICardReader asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.jaltedex.service.aidl.cardreader.ICardReader))) {
        return ((com.jaltedex.service.aidl.cardreader.ICardReader)iin);
      }
      return new com.jaltedex.service.aidl.cardreader.ICardReader.Stub.Proxy(obj);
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
        case TRANSACTION_openCard:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          com.jaltedex.service.aidl.cardreader.ICardListener _arg2;
          _arg2 = com.jaltedex.service.aidl.cardreader.ICardListener.Stub.asInterface(data.readStrongBinder());
          this.openCard(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_openEmvCard:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          com.jaltedex.service.aidl.cardreader.IEmvCardListener _arg2;
          _arg2 = com.jaltedex.service.aidl.cardreader.IEmvCardListener.Stub.asInterface(data.readStrongBinder());
          this.openEmvCard(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelOperation:
        {
          data.enforceInterface(descriptor);
          int _result = this.cancelOperation();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_sendApdu:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          _arg1 = data.createByteArray();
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
          int _arg5;
          _arg5 = data.readInt();
          int _result = this.sendApdu(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg3);
          reply.writeIntArray(_arg4);
          return true;
        }
        case TRANSACTION_sendMultiApdu:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.util.List<java.lang.String> _arg1;
          _arg1 = data.createStringArrayList();
          java.util.List<android.os.Bundle> _arg2;
          _arg2 = new java.util.ArrayList<android.os.Bundle>();
          int _result = this.sendMultiApdu(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeTypedList(_arg2);
          return true;
        }
        case TRANSACTION_powerOff:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.powerOff(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_openPsamCard:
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
          int[] _arg2;
          int _arg2_length = data.readInt();
          if ((_arg2_length<0)) {
            _arg2 = null;
          }
          else {
            _arg2 = new int[_arg2_length];
          }
          int _result = this.openPsamCard(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          reply.writeByteArray(_arg1);
          reply.writeIntArray(_arg2);
          return true;
        }
        case TRANSACTION_checkCardPresence:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          android.os.Bundle _result = this.checkCardPresence(_arg0);
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.jaltedex.service.aidl.cardreader.ICardReader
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
      @Override public void openCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.ICardListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(posEntryMode);
          _data.writeInt(timeout);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_openCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().openCard(posEntryMode, timeout, listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void openEmvCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.IEmvCardListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(posEntryMode);
          _data.writeInt(timeout);
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_openEmvCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().openEmvCard(posEntryMode, timeout, listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int cancelOperation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_cancelOperation, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().cancelOperation();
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
      @Override public int sendApdu(int slot, byte[] apdu, int apduLen, byte[] response, int[] responseLen, int slotType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          _data.writeByteArray(apdu);
          _data.writeInt(apduLen);
          if ((response==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(response.length);
          }
          if ((responseLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(responseLen.length);
          }
          _data.writeInt(slotType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendApdu, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().sendApdu(slot, apdu, apduLen, response, responseLen, slotType);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(response);
          _reply.readIntArray(responseLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int sendMultiApdu(int slot, java.util.List<java.lang.String> apdus, java.util.List<android.os.Bundle> responses) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          _data.writeStringList(apdus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMultiApdu, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().sendMultiApdu(slot, apdus, responses);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readTypedList(responses, android.os.Bundle.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int powerOff(int slot) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slot);
          boolean _status = mRemote.transact(Stub.TRANSACTION_powerOff, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().powerOff(slot);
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
      @Override public int openPsamCard(int slotType, byte[] atr, int[] atrLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(slotType);
          if ((atr==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(atr.length);
          }
          if ((atrLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(atrLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_openPsamCard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().openPsamCard(slotType, atr, atrLen);
          }
          _reply.readException();
          _result = _reply.readInt();
          _reply.readByteArray(atr);
          _reply.readIntArray(atrLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public android.os.Bundle checkCardPresence(int timeout) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(timeout);
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkCardPresence, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().checkCardPresence(timeout);
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static com.jaltedex.service.aidl.cardreader.ICardReader sDefaultImpl;
    }
    static final int TRANSACTION_openCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_openEmvCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_cancelOperation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_sendApdu = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendMultiApdu = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_powerOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_openPsamCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_checkCardPresence = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.cardreader.ICardReader impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.cardreader.ICardReader getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void openCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.ICardListener listener) throws android.os.RemoteException;
  public void openEmvCard(int posEntryMode, int timeout, com.jaltedex.service.aidl.cardreader.IEmvCardListener listener) throws android.os.RemoteException;
  public int cancelOperation() throws android.os.RemoteException;
  public int sendApdu(int slot, byte[] apdu, int apduLen, byte[] response, int[] responseLen, int slotType) throws android.os.RemoteException;
  public int sendMultiApdu(int slot, java.util.List<java.lang.String> apdus, java.util.List<android.os.Bundle> responses) throws android.os.RemoteException;
  public int powerOff(int slot) throws android.os.RemoteException;
  public int openPsamCard(int slotType, byte[] atr, int[] atrLen) throws android.os.RemoteException;
  public android.os.Bundle checkCardPresence(int timeout) throws android.os.RemoteException;
}
