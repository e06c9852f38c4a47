package com.bellevan.apiservice.aidl.memoryreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Memory cards: a command frame in, a reply frame out. */
public interface IMemoryReader extends IInterface {
    int memCard(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) throws RemoteException;

    int at24Card(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IMemoryReader {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.memoryreader.IMemoryReader";
        static final int TRANSACTION_memCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_at24Card = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IMemoryReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMemoryReader) {
                return (IMemoryReader) local;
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
                case TRANSACTION_memCard: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _cmd = data.createByteArray();
                    int _cmdLen = data.readInt();
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _dataLen = data.createIntArray();
                    int _result = memCard(_cmd, _cmdLen, _data, _dataLen);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_data);
                    reply.writeIntArray(_dataLen);
                    return true;
                }
                case TRANSACTION_at24Card: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _cmd = data.createByteArray();
                    int _cmdLen = data.readInt();
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _dataLen = data.createIntArray();
                    int _result = at24Card(_cmd, _cmdLen, _data, _dataLen);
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
        private static class Proxy implements IMemoryReader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int memCard(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cmd);
                    _data.writeInt(cmdLen);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(dataLen);
                    mRemote.transact(TRANSACTION_memCard, _data, _reply, 0);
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

            @Override
            public int at24Card(byte[] cmd, int cmdLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cmd);
                    _data.writeInt(cmdLen);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(dataLen);
                    mRemote.transact(TRANSACTION_at24Card, _data, _reply, 0);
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
