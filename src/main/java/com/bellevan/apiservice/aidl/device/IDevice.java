package com.bellevan.apiservice.aidl.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.device.OnNetworkListener;

import java.util.Map;

/** Terminal identity, versions and a few system controls. */
public interface IDevice extends IInterface {
    String getProductModel() throws RemoteException;

    String getHardwareVersion() throws RemoteException;

    Map getEMVKernelNameVersion() throws RemoteException;

    Map getSystemModulesVersion() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    String getPosServerVersion() throws RemoteException;

    String getSecureFirmwareVersion() throws RemoteException;

    int cancel() throws RemoteException;

    int setNfcFieldIntensity(int realTimeMode, int realTimeValue) throws RemoteException;

    int getPosServerStatus() throws RemoteException;

    int controlDebugLog(int enable) throws RemoteException;

    int setPowerControl(int device, int mode) throws RemoteException;

    int setDockCommunicationMode(Bundle bundle) throws RemoteException;

    void setDistributionNetwork(String gatewayIp, String password, OnNetworkListener listener) throws RemoteException;

    int getAccessoryScanStatus() throws RemoteException;

    int getEventMsg(byte[] data, int[] length) throws RemoteException;

    int initKey() throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IDevice {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.device.IDevice";
        static final int TRANSACTION_getProductModel = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getHardwareVersion = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getEMVKernelNameVersion = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getSystemModulesVersion = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getSerialNumber = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPosServerVersion = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getSecureFirmwareVersion = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setNfcFieldIntensity = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPosServerStatus = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_controlDebugLog = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setPowerControl = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setDockCommunicationMode = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setDistributionNetwork = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAccessoryScanStatus = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getEventMsg = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_initKey = IBinder.FIRST_CALL_TRANSACTION + 16;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IDevice asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDevice) {
                return (IDevice) local;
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
                case TRANSACTION_getProductModel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getProductModel();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getHardwareVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getHardwareVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getEMVKernelNameVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = getEMVKernelNameVersion();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getSystemModulesVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = getSystemModulesVersion();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getSerialNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPosServerVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPosServerVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSecureFirmwareVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSecureFirmwareVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = cancel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setNfcFieldIntensity: {
                    data.enforceInterface(DESCRIPTOR);
                    int _realTimeMode = data.readInt();
                    int _realTimeValue = data.readInt();
                    int _result = setNfcFieldIntensity(_realTimeMode, _realTimeValue);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPosServerStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPosServerStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_controlDebugLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int _enable = data.readInt();
                    int _result = controlDebugLog(_enable);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setPowerControl: {
                    data.enforceInterface(DESCRIPTOR);
                    int _device = data.readInt();
                    int _mode = data.readInt();
                    int _result = setPowerControl(_device, _mode);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDockCommunicationMode: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = setDockCommunicationMode(_bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDistributionNetwork: {
                    data.enforceInterface(DESCRIPTOR);
                    String _gatewayIp = data.readString();
                    String _password = data.readString();
                    OnNetworkListener _listener = OnNetworkListener.Stub.asInterface(data.readStrongBinder());
                    setDistributionNetwork(_gatewayIp, _password, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAccessoryScanStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getAccessoryScanStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getEventMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    int _dataSize = data.readInt();
                    byte[] _data = _dataSize < 0 ? null : new byte[_dataSize];
                    int[] _length = data.createIntArray();
                    int _result = getEventMsg(_data, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_data);
                    reply.writeIntArray(_length);
                    return true;
                }
                case TRANSACTION_initKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = initKey();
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
        private static class Proxy implements IDevice {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getProductModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getProductModel, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getHardwareVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getHardwareVersion, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getEMVKernelNameVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getEMVKernelNameVersion, _data, _reply, 0);
                    _reply.readException();
                    Map _result = _reply.readHashMap(getClass().getClassLoader());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getSystemModulesVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSystemModulesVersion, _data, _reply, 0);
                    _reply.readException();
                    Map _result = _reply.readHashMap(getClass().getClassLoader());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSerialNumber, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPosServerVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPosServerVersion, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSecureFirmwareVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSecureFirmwareVersion, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setNfcFieldIntensity(int realTimeMode, int realTimeValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(realTimeMode);
                    _data.writeInt(realTimeValue);
                    mRemote.transact(TRANSACTION_setNfcFieldIntensity, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPosServerStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPosServerStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int controlDebugLog(int enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable);
                    mRemote.transact(TRANSACTION_controlDebugLog, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPowerControl(int device, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(device);
                    _data.writeInt(mode);
                    mRemote.transact(TRANSACTION_setPowerControl, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setDockCommunicationMode(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setDockCommunicationMode, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDistributionNetwork(String gatewayIp, String password, OnNetworkListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(gatewayIp);
                    _data.writeString(password);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_setDistributionNetwork, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAccessoryScanStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAccessoryScanStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getEventMsg(byte[] data, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(data == null ? -1 : data.length);
                    _data.writeIntArray(length);
                    mRemote.transact(TRANSACTION_getEventMsg, _data, _reply, 0);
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
            public int initKey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_initKey, _data, _reply, 0);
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
