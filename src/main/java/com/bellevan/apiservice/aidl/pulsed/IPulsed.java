package com.bellevan.apiservice.aidl.pulsed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;

/** Pulse inputs and outputs of the accessory socket. */
public interface IPulsed extends IInterface {
    int setInPulsedSocle(int position, int bit) throws RemoteException;

    int setOutPulsedSocle(int position, int bit, int pulseCount, int pulseInterval) throws RemoteException;

    int outPulsed(int position, int bit) throws RemoteException;

    int cleanPulsed(int position) throws RemoteException;

    int getPulsed(int position, BytesValue state) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IPulsed {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.pulsed.IPulsed";
        static final int TRANSACTION_setInPulsedSocle = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setOutPulsedSocle = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_outPulsed = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cleanPulsed = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPulsed = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IPulsed asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPulsed) {
                return (IPulsed) local;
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
                case TRANSACTION_setInPulsedSocle: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    int _bit = data.readInt();
                    int _result = setInPulsedSocle(_position, _bit);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setOutPulsedSocle: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    int _bit = data.readInt();
                    int _pulseCount = data.readInt();
                    int _pulseInterval = data.readInt();
                    int _result = setOutPulsedSocle(_position, _bit, _pulseCount, _pulseInterval);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_outPulsed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    int _bit = data.readInt();
                    int _result = outPulsed(_position, _bit);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_cleanPulsed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    int _result = cleanPulsed(_position);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPulsed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _position = data.readInt();
                    BytesValue _state = new BytesValue();
                    int _result = getPulsed(_position, _state);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_state != null) {
                        reply.writeInt(1);
                        _state.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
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
        private static class Proxy implements IPulsed {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int setInPulsedSocle(int position, int bit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    _data.writeInt(bit);
                    mRemote.transact(TRANSACTION_setInPulsedSocle, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setOutPulsedSocle(int position, int bit, int pulseCount, int pulseInterval) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    _data.writeInt(bit);
                    _data.writeInt(pulseCount);
                    _data.writeInt(pulseInterval);
                    mRemote.transact(TRANSACTION_setOutPulsedSocle, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int outPulsed(int position, int bit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    _data.writeInt(bit);
                    mRemote.transact(TRANSACTION_outPulsed, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cleanPulsed(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    mRemote.transact(TRANSACTION_cleanPulsed, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPulsed(int position, BytesValue state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    mRemote.transact(TRANSACTION_getPulsed, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        state.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
