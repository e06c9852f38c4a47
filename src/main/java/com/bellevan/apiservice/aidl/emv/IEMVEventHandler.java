package com.bellevan.apiservice.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Events of one EMV transaction, raised by the kernel in the order of the flow. Events that wait
 * for the terminal's answer (app select, CVM, online) resume when respondEvent is called.
 */
public interface IEMVEventHandler extends IInterface {
    void onWaitCard(int type) throws RemoteException;

    void onAppSelect(boolean reSelect, List<CandidateAID> candidateAIDs) throws RemoteException;

    void onUpdateParameters(byte[] resp) throws RemoteException;

    void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException;

    void onOnlineProcess(String tlvData) throws RemoteException;

    void onEndProcess(int result, String tlvData) throws RemoteException;

    void onObtainData(int tag, byte[] value, byte[] signature) throws RemoteException;

    void onSendOut(int tag, byte[] outData) throws RemoteException;

    void onProcessInteractionPoint(int code) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IEMVEventHandler {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.emv.IEMVEventHandler";
        static final int TRANSACTION_onWaitCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAppSelect = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onUpdateParameters = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onCardHolderVerify = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onOnlineProcess = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onEndProcess = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onObtainData = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onSendOut = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onProcessInteractionPoint = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IEMVEventHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEMVEventHandler) {
                return (IEMVEventHandler) local;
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
                case TRANSACTION_onWaitCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _type = data.readInt();
                    onWaitCard(_type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAppSelect: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _reSelect = data.readInt() != 0;
                    List<CandidateAID> _candidateAIDs = data.createTypedArrayList(CandidateAID.CREATOR);
                    onAppSelect(_reSelect, _candidateAIDs);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUpdateParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _resp = data.createByteArray();
                    onUpdateParameters(_resp);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardHolderVerify: {
                    data.enforceInterface(DESCRIPTOR);
                    CVMMethod _cvmMethod = data.readInt() != 0 ? CVMMethod.CREATOR.createFromParcel(data) : null;
                    onCardHolderVerify(_cvmMethod);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOnlineProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _tlvData = data.readString();
                    onOnlineProcess(_tlvData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEndProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = data.readInt();
                    String _tlvData = data.readString();
                    onEndProcess(_result, _tlvData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onObtainData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _tag = data.readInt();
                    byte[] _value = data.createByteArray();
                    byte[] _signature = data.createByteArray();
                    onObtainData(_tag, _value, _signature);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSendOut: {
                    data.enforceInterface(DESCRIPTOR);
                    int _tag = data.readInt();
                    byte[] _outData = data.createByteArray();
                    onSendOut(_tag, _outData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProcessInteractionPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    int _code = data.readInt();
                    onProcessInteractionPoint(_code);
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
        private static class Proxy implements IEMVEventHandler {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onWaitCard(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(TRANSACTION_onWaitCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppSelect(boolean reSelect, List<CandidateAID> candidateAIDs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(reSelect ? 1 : 0);
                    _data.writeTypedList(candidateAIDs);
                    mRemote.transact(TRANSACTION_onAppSelect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUpdateParameters(byte[] resp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(resp);
                    mRemote.transact(TRANSACTION_onUpdateParameters, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (cvmMethod != null) {
                        _data.writeInt(1);
                        cvmMethod.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onCardHolderVerify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onOnlineProcess(String tlvData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tlvData);
                    mRemote.transact(TRANSACTION_onOnlineProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEndProcess(int result, String tlvData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeString(tlvData);
                    mRemote.transact(TRANSACTION_onEndProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onObtainData(int tag, byte[] value, byte[] signature) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(value);
                    _data.writeByteArray(signature);
                    mRemote.transact(TRANSACTION_onObtainData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendOut(int tag, byte[] outData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(outData);
                    mRemote.transact(TRANSACTION_onSendOut, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProcessInteractionPoint(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    mRemote.transact(TRANSACTION_onProcessInteractionPoint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
