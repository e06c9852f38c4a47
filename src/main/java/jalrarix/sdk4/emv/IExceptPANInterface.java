package jalrarix.sdk4.emv;
/**
 * Exception (black) list of card numbers of the EMV kernel (BINDER_EXCEPT_PAN).
 */
public interface IExceptPANInterface extends android.os.IInterface
{
  /** Default implementation for IExceptPANInterface. */
  public static class Default implements jalrarix.sdk4.emv.IExceptPANInterface
  {
    @Override public int addPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int delPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int clearPAN() throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements jalrarix.sdk4.emv.IExceptPANInterface
  {
    private static final java.lang.String DESCRIPTOR = "jalrarix.sdk4.emv.IExceptPANInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an jalrarix.sdk4.emv.IExceptPANInterface interface,
     * generating a proxy if needed.
     */
    public static jalrarix.sdk4.emv.IExceptPANInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof jalrarix.sdk4.emv.IExceptPANInterface))) {
        return ((jalrarix.sdk4.emv.IExceptPANInterface)iin);
      }
      return new jalrarix.sdk4.emv.IExceptPANInterface.Stub.Proxy(obj);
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
        case TRANSACTION_addPAN:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.addPAN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_delPAN:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _result = this.delPAN(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_clearPAN:
        {
          data.enforceInterface(descriptor);
          int _result = this.clearPAN();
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
    private static class Proxy implements jalrarix.sdk4.emv.IExceptPANInterface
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
      @Override public int addPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pan);
          _data.writeInt(panSeq);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addPAN, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().addPAN(pan, panSeq);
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
      @Override public int delPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(pan);
          _data.writeInt(panSeq);
          boolean _status = mRemote.transact(Stub.TRANSACTION_delPAN, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().delPAN(pan, panSeq);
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
      @Override public int clearPAN() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_clearPAN, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().clearPAN();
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
      public static jalrarix.sdk4.emv.IExceptPANInterface sDefaultImpl;
    }
    static final int TRANSACTION_addPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_delPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_clearPAN = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(jalrarix.sdk4.emv.IExceptPANInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static jalrarix.sdk4.emv.IExceptPANInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int addPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException;
  public int delPAN(java.lang.String pan, int panSeq) throws android.os.RemoteException;
  public int clearPAN() throws android.os.RemoteException;
}
