package com.bellevan.apiservice.aidl.dock;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.dock.ILoadFontDataListener;

/** The customer-facing dock: a small display and a code scanner. */
public interface IDock extends IInterface {
    int init() throws RemoteException;

    int showQR(byte[] data, int length) throws RemoteException;

    int showPaying(byte[] data, int length) throws RemoteException;

    int showPaySuc(byte[] data, int length) throws RemoteException;

    int showLogo() throws RemoteException;

    int showAdjust(int adjust) throws RemoteException;

    int scanStart(int timeout) throws RemoteException;

    int scanStop(int timeout) throws RemoteException;

    int scanGetData(int timeout, byte[] data, int[] length) throws RemoteException;

    void loadFontData(Bitmap bitmap, ILoadFontDataListener listener) throws RemoteException;

    int showPicturePosition(int left, int top, int width, int height) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IDock {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.dock.IDock";
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_showQR = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_showPaying = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_showPaySuc = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_showLogo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_showAdjust = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_scanStart = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_scanStop = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_scanGetData = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_loadFontData = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_showPicturePosition = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IDock asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDock) {
                return (IDock) local;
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
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = init();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_showQR: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    int _length = data.readInt();
                    int _result = showQR(_data, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_showPaying: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    int _length = data.readInt();
                    int _result = showPaying(_data, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_showPaySuc: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    int _length = data.readInt();
                    int _result = showPaySuc(_data, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_showLogo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = showLogo();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_showAdjust: {
                    data.enforceInterface(DESCRIPTOR);
                    int _adjust = data.readInt();
                    int _result = showAdjust(_adjust);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_scanStart: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    int _result = scanStart(_timeout);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_scanStop: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    int _result = scanStop(_timeout);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_scanGetData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _length = data.createIntArray();
                    int _result = scanGetData(_timeout, _data, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_data);
                    reply.writeIntArray(_length);
                    return true;
                }
                case TRANSACTION_loadFontData: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    ILoadFontDataListener _listener = ILoadFontDataListener.Stub.asInterface(data.readStrongBinder());
                    loadFontData(_bitmap, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showPicturePosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _left = data.readInt();
                    int _top = data.readInt();
                    int _width = data.readInt();
                    int _height = data.readInt();
                    int _result = showPicturePosition(_left, _top, _width, _height);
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
        private static class Proxy implements IDock {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_init, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showQR(byte[] data, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(length);
                    mRemote.transact(TRANSACTION_showQR, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showPaying(byte[] data, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(length);
                    mRemote.transact(TRANSACTION_showPaying, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showPaySuc(byte[] data, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(length);
                    mRemote.transact(TRANSACTION_showPaySuc, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showLogo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_showLogo, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showAdjust(int adjust) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(adjust);
                    mRemote.transact(TRANSACTION_showAdjust, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int scanStart(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    mRemote.transact(TRANSACTION_scanStart, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int scanStop(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    mRemote.transact(TRANSACTION_scanStop, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int scanGetData(int timeout, byte[] data, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(length);
                    mRemote.transact(TRANSACTION_scanGetData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(data);
                    _reply.readIntArray(length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loadFontData(Bitmap bitmap, ILoadFontDataListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_loadFontData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showPicturePosition(int left, int top, int width, int height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(left);
                    _data.writeInt(top);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    mRemote.transact(TRANSACTION_showPicturePosition, _data, _reply, 0);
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
