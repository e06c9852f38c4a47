package com.bellevan.apiservice.aidl.magreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.magreader.OnMagReaderListener;

/** The magnetic stripe reader. */
public interface IMagReader extends IInterface {
    void readMagCard(int readMode, int timeout, OnMagReaderListener listener) throws RemoteException;

    void cancel() throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IMagReader {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.magreader.IMagReader";
        static final int TRANSACTION_readMagCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IMagReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMagReader) {
                return (IMagReader) local;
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
                case TRANSACTION_readMagCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _readMode = data.readInt();
                    int _timeout = data.readInt();
                    OnMagReaderListener _listener = OnMagReaderListener.Stub.asInterface(data.readStrongBinder());
                    readMagCard(_readMode, _timeout, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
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
        private static class Proxy implements IMagReader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void readMagCard(int readMode, int timeout, OnMagReaderListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(readMode);
                    _data.writeInt(timeout);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_readMagCard, _data, _reply, 0);
                    _reply.readException();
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
        }
    }
}
