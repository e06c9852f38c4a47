package com.bellevan.apiservice.aidl.bluetoothDock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.bluetoothDock.IBluetoothCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.IScanBlueCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.ResultCallback;
import com.bellevan.apiservice.aidl.bluetoothDock.UpGradeCallback;

/** The Bluetooth customer display dock. */
public interface IBluetoohDock extends IInterface {
    int scanBluetoohDock(IScanBlueCallback callback) throws RemoteException;

    void connectBlueTooth(String mac, IBluetoothCallback callback) throws RemoteException;

    void disconnectBluetooth() throws RemoteException;

    void displayAmount(int command, int status, byte[] totalAmount, byte[] symbol, ResultCallback callback) throws RemoteException;

    void getID(ResultCallback callback) throws RemoteException;

    void restorationScreen(byte pins, ResultCallback callback) throws RemoteException;

    void setBacklight(byte level, ResultCallback callback) throws RemoteException;

    void upGrade(byte[] data, UpGradeCallback callback) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IBluetoohDock {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.bluetoothDock.IBluetoohDock";
        static final int TRANSACTION_scanBluetoohDock = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_connectBlueTooth = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_disconnectBluetooth = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_displayAmount = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getID = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_restorationScreen = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setBacklight = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_upGrade = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IBluetoohDock asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBluetoohDock) {
                return (IBluetoohDock) local;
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
                case TRANSACTION_scanBluetoohDock: {
                    data.enforceInterface(DESCRIPTOR);
                    IScanBlueCallback _callback = IScanBlueCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = scanBluetoohDock(_callback);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_connectBlueTooth: {
                    data.enforceInterface(DESCRIPTOR);
                    String _mac = data.readString();
                    IBluetoothCallback _callback = IBluetoothCallback.Stub.asInterface(data.readStrongBinder());
                    connectBlueTooth(_mac, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnectBluetooth: {
                    data.enforceInterface(DESCRIPTOR);
                    disconnectBluetooth();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayAmount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _command = data.readInt();
                    int _status = data.readInt();
                    byte[] _totalAmount = data.createByteArray();
                    byte[] _symbol = data.createByteArray();
                    ResultCallback _callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    displayAmount(_command, _status, _totalAmount, _symbol, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getID: {
                    data.enforceInterface(DESCRIPTOR);
                    ResultCallback _callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    getID(_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restorationScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _pins = data.readByte();
                    ResultCallback _callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    restorationScreen(_pins, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBacklight: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _level = data.readByte();
                    ResultCallback _callback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                    setBacklight(_level, _callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_upGrade: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    UpGradeCallback _callback = UpGradeCallback.Stub.asInterface(data.readStrongBinder());
                    upGrade(_data, _callback);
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
        private static class Proxy implements IBluetoohDock {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int scanBluetoohDock(IScanBlueCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_scanBluetoohDock, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connectBlueTooth(String mac, IBluetoothCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mac);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_connectBlueTooth, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnectBluetooth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_disconnectBluetooth, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayAmount(int command, int status, byte[] totalAmount, byte[] symbol, ResultCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(command);
                    _data.writeInt(status);
                    _data.writeByteArray(totalAmount);
                    _data.writeByteArray(symbol);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_displayAmount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getID(ResultCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restorationScreen(byte pins, ResultCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(pins);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_restorationScreen, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBacklight(byte level, ResultCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(level);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setBacklight, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void upGrade(byte[] data, UpGradeCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_upGrade, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
