package com.bellevan.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.emv.IEMVEventHandler;
import com.bellevan.apiservice.aidl.emv.IPinEntryListener;
import com.bellevan.apiservice.aidl.emv.ISearchCardListener;

/**
 * The EMV kernel with its parameter store, card search and secure PIN entry. Parameters go in as
 * TLV bytes; operType 1 adds or replaces, 2 clears all, 3 deletes the one named.
 */
public interface IEMV extends IInterface {
    void searchCard(Bundle bundle, ISearchCardListener listener) throws RemoteException;

    void startEMV(Bundle bundle, IEMVEventHandler handler) throws RemoteException;

    int startTransaction(Bundle bundle, IEMVEventHandler handler) throws RemoteException;

    int continueTransaction(Bundle bundle, IEMVEventHandler handler) throws RemoteException;

    int endTransaction() throws RemoteException;

    void stopEMV() throws RemoteException;

    int respondEvent(String tlvData) throws RemoteException;

    int setTLV(String tag, String value) throws RemoteException;

    String getTlvList(String tagList) throws RemoteException;

    String getCardData(String tagList) throws RemoteException;

    int setICS(ICS ics) throws RemoteException;

    int setDefaultAppParameters(byte[] tlv) throws RemoteException;

    int manageEmvAppParameters(int operType, byte[] tlv) throws RemoteException;

    int manageEmvclAppParameters(int operType, byte[] tlv) throws RemoteException;

    int managePRmacq(int operType, byte[] tlv) throws RemoteException;

    int manageCAPubKey(int operType, CAPublicKey key) throws RemoteException;

    int manageDRL(int operType, byte[] tlv) throws RemoteException;

    int setCRL(int operType, byte[] tlv) throws RemoteException;

    int setExceptionList(int operType, byte[] tlv) throws RemoteException;

    String initPinEntry() throws RemoteException;

    void inputOnlinePin(int keyFormat, Bundle bundle, PinpadRegion region, IPinEntryListener listener) throws RemoteException;

    void verifyOfflinePin(int pinType, Bundle bundle, PinpadRegion region, IPinEntryListener listener) throws RemoteException;

    int switchDebug(int flag) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IEMV {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.emv.IEMV";
        static final int TRANSACTION_searchCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startEMV = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startTransaction = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_continueTransaction = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_endTransaction = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_stopEMV = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_respondEvent = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setTLV = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getTlvList = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getCardData = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setICS = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setDefaultAppParameters = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_manageEmvAppParameters = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_manageEmvclAppParameters = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_managePRmacq = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_manageCAPubKey = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_manageDRL = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_setCRL = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setExceptionList = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_initPinEntry = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_inputOnlinePin = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_verifyOfflinePin = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_switchDebug = IBinder.FIRST_CALL_TRANSACTION + 22;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IEMV asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEMV) {
                return (IEMV) local;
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
                case TRANSACTION_searchCard: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ISearchCardListener _listener = ISearchCardListener.Stub.asInterface(data.readStrongBinder());
                    searchCard(_bundle, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startEMV: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _handler = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    startEMV(_bundle, _handler);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _handler = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    int _result = startTransaction(_bundle, _handler);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_continueTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IEMVEventHandler _handler = IEMVEventHandler.Stub.asInterface(data.readStrongBinder());
                    int _result = continueTransaction(_bundle, _handler);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_endTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = endTransaction();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_stopEMV: {
                    data.enforceInterface(DESCRIPTOR);
                    stopEMV();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_respondEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _tlvData = data.readString();
                    int _result = respondEvent(_tlvData);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setTLV: {
                    data.enforceInterface(DESCRIPTOR);
                    String _tag = data.readString();
                    String _value = data.readString();
                    int _result = setTLV(_tag, _value);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTlvList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _tagList = data.readString();
                    String _result = getTlvList(_tagList);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCardData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _tagList = data.readString();
                    String _result = getCardData(_tagList);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setICS: {
                    data.enforceInterface(DESCRIPTOR);
                    ICS _ics = data.readInt() != 0 ? ICS.CREATOR.createFromParcel(data) : null;
                    int _result = setICS(_ics);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDefaultAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _tlv = data.createByteArray();
                    int _result = setDefaultAppParameters(_tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageEmvAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = manageEmvAppParameters(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageEmvclAppParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = manageEmvclAppParameters(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_managePRmacq: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = managePRmacq(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageCAPubKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    CAPublicKey _key = data.readInt() != 0 ? CAPublicKey.CREATOR.createFromParcel(data) : null;
                    int _result = manageCAPubKey(_operType, _key);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_manageDRL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = manageDRL(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setCRL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = setCRL(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setExceptionList: {
                    data.enforceInterface(DESCRIPTOR);
                    int _operType = data.readInt();
                    byte[] _tlv = data.createByteArray();
                    int _result = setExceptionList(_operType, _tlv);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_initPinEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = initPinEntry();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_inputOnlinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _keyFormat = data.readInt();
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    PinpadRegion _region = data.readInt() != 0 ? PinpadRegion.CREATOR.createFromParcel(data) : null;
                    IPinEntryListener _listener = IPinEntryListener.Stub.asInterface(data.readStrongBinder());
                    inputOnlinePin(_keyFormat, _bundle, _region, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_verifyOfflinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _pinType = data.readInt();
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    PinpadRegion _region = data.readInt() != 0 ? PinpadRegion.CREATOR.createFromParcel(data) : null;
                    IPinEntryListener _listener = IPinEntryListener.Stub.asInterface(data.readStrongBinder());
                    verifyOfflinePin(_pinType, _bundle, _region, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchDebug: {
                    data.enforceInterface(DESCRIPTOR);
                    int _flag = data.readInt();
                    int _result = switchDebug(_flag);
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
        private static class Proxy implements IEMV {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void searchCard(Bundle bundle, ISearchCardListener listener) throws RemoteException {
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
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_searchCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startEMV(Bundle bundle, IEMVEventHandler handler) throws RemoteException {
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
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(TRANSACTION_startEMV, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startTransaction(Bundle bundle, IEMVEventHandler handler) throws RemoteException {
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
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(TRANSACTION_startTransaction, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int continueTransaction(Bundle bundle, IEMVEventHandler handler) throws RemoteException {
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
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(TRANSACTION_continueTransaction, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int endTransaction() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_endTransaction, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopEMV() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopEMV, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int respondEvent(String tlvData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tlvData);
                    mRemote.transact(TRANSACTION_respondEvent, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTLV(String tag, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_setTLV, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTlvList(String tagList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tagList);
                    mRemote.transact(TRANSACTION_getTlvList, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCardData(String tagList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tagList);
                    mRemote.transact(TRANSACTION_getCardData, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setICS(ICS ics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (ics != null) {
                        _data.writeInt(1);
                        ics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setICS, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setDefaultAppParameters(byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_setDefaultAppParameters, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int manageEmvAppParameters(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_manageEmvAppParameters, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int manageEmvclAppParameters(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_manageEmvclAppParameters, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int managePRmacq(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_managePRmacq, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int manageCAPubKey(int operType, CAPublicKey key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    if (key != null) {
                        _data.writeInt(1);
                        key.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_manageCAPubKey, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int manageDRL(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_manageDRL, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setCRL(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_setCRL, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setExceptionList(int operType, byte[] tlv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(operType);
                    _data.writeByteArray(tlv);
                    mRemote.transact(TRANSACTION_setExceptionList, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String initPinEntry() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_initPinEntry, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void inputOnlinePin(int keyFormat, Bundle bundle, PinpadRegion region, IPinEntryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyFormat);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (region != null) {
                        _data.writeInt(1);
                        region.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_inputOnlinePin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void verifyOfflinePin(int pinType, Bundle bundle, PinpadRegion region, IPinEntryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pinType);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (region != null) {
                        _data.writeInt(1);
                        region.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_verifyOfflinePin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int switchDebug(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    mRemote.transact(TRANSACTION_switchDebug, _data, _reply, 0);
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
