package com.bellevan.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Which reader found a card; a swipe comes with its tracks. */
public interface ISearchCardListener extends IInterface {
    void onCardInsert() throws RemoteException;

    void onCardTapped() throws RemoteException;

    void onCardSwiped(Bundle track) throws RemoteException;

    void onError(int error) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements ISearchCardListener {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.emv.ISearchCardListener";
        static final int TRANSACTION_onCardInsert = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onCardTapped = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCardSwiped = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static ISearchCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISearchCardListener) {
                return (ISearchCardListener) local;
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
                case TRANSACTION_onCardInsert: {
                    data.enforceInterface(DESCRIPTOR);
                    onCardInsert();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardTapped: {
                    data.enforceInterface(DESCRIPTOR);
                    onCardTapped();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardSwiped: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _track = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onCardSwiped(_track);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _error = data.readInt();
                    onError(_error);
                    reply.writeNoException();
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
        private static class Proxy implements ISearchCardListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCardInsert() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCardInsert, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCardTapped() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onCardTapped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCardSwiped(Bundle track) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (track != null) {
                        _data.writeInt(1);
                        track.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onCardSwiped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
