package com.bellevan.apiservice.aidl.bluetoothDock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Link state and data of the Bluetooth dock. */
public interface IBluetoothCallback extends IInterface {
    void onConnectSuccess() throws RemoteException;

    void onConnectFailed(byte[] mac, int[] error) throws RemoteException;

    void onReceive(int[] type, byte[] receive, byte[] low) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IBluetoothCallback {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.bluetoothDock.IBluetoothCallback";
        static final int TRANSACTION_onConnectSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onConnectFailed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IBluetoothCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBluetoothCallback) {
                return (IBluetoothCallback) local;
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
                case TRANSACTION_onConnectSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    onConnectSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnectFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _mac = data.createByteArray();
                    int[] _error = data.createIntArray();
                    onConnectFailed(_mac, _error);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceive: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _type = data.createIntArray();
                    byte[] _receive = data.createByteArray();
                    byte[] _low = data.createByteArray();
                    onReceive(_type, _receive, _low);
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
        private static class Proxy implements IBluetoothCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onConnectSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onConnectSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConnectFailed(byte[] mac, int[] error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(mac);
                    _data.writeIntArray(error);
                    mRemote.transact(TRANSACTION_onConnectFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceive(int[] type, byte[] receive, byte[] low) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(type);
                    _data.writeByteArray(receive);
                    _data.writeByteArray(low);
                    mRemote.transact(TRANSACTION_onReceive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
