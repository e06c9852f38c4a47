package com.bellevan.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.icreader.OnIcReaderListener;

/** The contact card slot. */
public interface IIcReader extends IInterface {
    void openCard(int timeout, OnIcReaderListener listener) throws RemoteException;

    int close() throws RemoteException;

    int reset(BytesValue atr) throws RemoteException;

    int getCardStatus(IntValue status) throws RemoteException;

    void cancel() throws RemoteException;

    int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IIcReader {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.icreader.IIcReader";
        static final int TRANSACTION_openCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCardStatus = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendApduCustomer = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IIcReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIcReader) {
                return (IIcReader) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_openCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    OnIcReaderListener _listener = OnIcReaderListener.Stub.asInterface(data.readStrongBinder());
                    openCard(_timeout, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = close();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    BytesValue _atr = new BytesValue();
                    int _result = reset(_atr);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_atr != null) {
                        reply.writeInt(1);
                        _atr.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCardStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    IntValue _status = new IntValue();
                    int _result = getCardStatus(_status);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_status != null) {
                        reply.writeInt(1);
                        _status.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _apdu = data.createByteArray();
                    int _apduLen = data.readInt();
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _dataLen = data.createIntArray();
                    int _result = sendApduCustomer(_apdu, _apduLen, _data, _dataLen);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_data);
                    reply.writeIntArray(_dataLen);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process: writes the token and the arguments in the
         * order onTransact reads them, and reads the result and the out values back.
         */
        private static class Proxy implements IIcReader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void openCard(int timeout, OnIcReaderListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_openCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int reset(BytesValue atr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        atr.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCardStatus(IntValue status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCardStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        status.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(apdu);
                    _data.writeInt(apduLen);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(dataLen);
                    mRemote.transact(TRANSACTION_sendApduCustomer, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(data);
                    _reply.readIntArray(dataLen);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
