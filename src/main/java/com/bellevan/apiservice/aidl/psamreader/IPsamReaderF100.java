package com.bellevan.apiservice.aidl.psamreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;

/** The SAM slots of the F100. */
public interface IPsamReaderF100 extends IInterface {
    int openCard(int slot, BytesValue atr) throws RemoteException;

    int close(int slot) throws RemoteException;

    int reset(int slot, BytesValue atr) throws RemoteException;

    int getCardStatus(int slot, IntValue status) throws RemoteException;

    int sendApduCustomer(int slot, byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IPsamReaderF100 {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.psamreader.IPsamReaderF100";
        static final int TRANSACTION_openCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getCardStatus = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_sendApduCustomer = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IPsamReaderF100 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPsamReaderF100) {
                return (IPsamReaderF100) local;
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
                    int _slot = data.readInt();
                    BytesValue _atr = new BytesValue();
                    int _result = openCard(_slot, _atr);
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
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    int _slot = data.readInt();
                    int _result = close(_slot);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _slot = data.readInt();
                    BytesValue _atr = new BytesValue();
                    int _result = reset(_slot, _atr);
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
                    int _slot = data.readInt();
                    IntValue _status = new IntValue();
                    int _result = getCardStatus(_slot, _status);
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
                case TRANSACTION_sendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _slot = data.readInt();
                    byte[] _apdu = data.createByteArray();
                    int _apduLen = data.readInt();
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _dataLen = data.createIntArray();
                    int _result = sendApduCustomer(_slot, _apdu, _apduLen, _data, _dataLen);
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
        private static class Proxy implements IPsamReaderF100 {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int openCard(int slot, BytesValue atr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    mRemote.transact(TRANSACTION_openCard, _data, _reply, 0);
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
            public int close(int slot) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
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
            public int reset(int slot, BytesValue atr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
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
            public int getCardStatus(int slot, IntValue status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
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
            public int sendApduCustomer(int slot, byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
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
