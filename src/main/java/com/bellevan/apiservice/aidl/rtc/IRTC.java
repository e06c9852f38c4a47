package com.bellevan.apiservice.aidl.rtc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The real-time clock, as seven BCD bytes YYYYMMDDhhmmss. */
public interface IRTC extends IInterface {
    int getRTCDateTime(byte[] dateTime) throws RemoteException;

    int setRTCDateTime(byte[] dateTime) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IRTC {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.rtc.IRTC";
        static final int TRANSACTION_getRTCDateTime = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setRTCDateTime = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IRTC asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRTC) {
                return (IRTC) local;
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
                case TRANSACTION_getRTCDateTime: {
                    data.enforceInterface(DESCRIPTOR);
                    int _dateTimeSize = data.readInt();
                    byte[] _dateTime = _dateTimeSize < 0 ? null : new byte[_dateTimeSize];
                    int _result = getRTCDateTime(_dateTime);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_dateTime);
                    return true;
                }
                case TRANSACTION_setRTCDateTime: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _dateTime = data.createByteArray();
                    int _result = setRTCDateTime(_dateTime);
                    reply.writeNoException();
                    reply.writeInt(_result);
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
        private static class Proxy implements IRTC {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getRTCDateTime(byte[] dateTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(dateTime == null ? -1 : dateTime.length);
                    mRemote.transact(TRANSACTION_getRTCDateTime, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(dateTime);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setRTCDateTime(byte[] dateTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(dateTime);
                    mRemote.transact(TRANSACTION_setRTCDateTime, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
