/*
 * Defines a binder callback interface through which transaction-process events reach a listener:
 * the transaction result, waiting for a card, a multi-application choice, PIN entry, presenting
 * the contactless card again, data to save, and contactless read completion. Default is an
 * implementation that does nothing. Stub is the receiving side: a listener extends it, and
 * onTransact unpacks each incoming Parcel by transaction code and calls the matching method. Proxy
 * is the sending side: it writes the interface token and arguments in a fixed order and transacts
 * synchronously. When the remote side does not handle a call, Proxy falls back to a shared default
 * implementation registered through setDefaultImpl. Proxy writes and Stub reads must keep the same
 * codes and argument order.
 */
package com.jaltedex.service.aidl.transaction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 交易过程监听
 */
public interface ITransProcessListener extends IInterface {
    /**
     * 交易完成回调
     *
     * @param resultCode 交易结果码
     * @param transType 交易类型
     * @param issuerWithhold 发卡行代扣服务标识
     */
    void onTransReturn(int resultCode, int transType, int issuerWithhold) throws RemoteException;
    /**
     * 等待卡片回调
     */
    void onWaitCard() throws RemoteException;
    /**
     * 多应用选择回调
     *
     * @param applications 多应用包含的aid应用名称
     * @param symbols      应用强制选择标识
     */
    void onMultiAppSelection(List<String> applications, boolean symbols) throws RemoteException;
    /**
     * 输密码回调
     *
     * @param length 密码长度
     */
    void onInputPin(int length) throws RemoteException;
    /**
     * 请再次刷非接卡回调
     */
    void onPresentCardAgain() throws RemoteException;
    /**
     * 获取交易过程中需要保存的数据
     *
     * @param dataType 数据类型
     * @param extendData 扩展数据
     * @param transData 交易数据
     */
    void onObtainData(int dataType,  byte[] extendData,  byte[] transData) throws RemoteException;
    /**
     * 非接刷卡完成
     *
     * @param result 操作结果码
     */
    void onNfcCardReadingCompleted(int result) throws RemoteException;

    /**
     * 空实现
     */
    public static class Default implements ITransProcessListener {
        /**
         * Returns null, so this listener has no binder of its own.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        /**
         * Every callback in Default is empty, so it can act as a base that overrides only the
         * needed events, or as the fallback given to setDefaultImpl.
         */
        @Override
        public void onTransReturn(int resultCode, int transType, int issuerWithhold) throws RemoteException {
        }

        @Override
        public void onWaitCard() throws RemoteException {
        }

        @Override
        public void onMultiAppSelection(List<String> applications, boolean symbols) throws RemoteException {
        }

        @Override
        public void onInputPin(int length) throws RemoteException {
        }

        @Override
        public void onPresentCardAgain() throws RemoteException {
        }

        @Override
        public void onObtainData(int dataType, byte[] extendData, byte[] transData) throws RemoteException {
        }

        @Override
        public void onNfcCardReadingCompleted(int result) throws RemoteException {
        }
    }

    /**
     * 交易回调
     *
     */
    public static abstract class Stub extends Binder implements ITransProcessListener {
        /**
         * Interface token written first by every Proxy call and checked by enforceInterface in
         * onTransact; both ends must use the identical string or the check fails.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.ITransProcessListener";
        /**
         * Codes shared by Proxy and onTransact. They do not follow declaration order
         * (onNfcCardReadingCompleted is 6, onObtainData is 7), but both sides must agree on each
         * number.
         */
        public static final int TRANSACTION_onTransReturn = 1;
        public static final int TRANSACTION_onWaitCard = 2;
        public static final int TRANSACTION_onMultiAppSelection = 3;
        public static final int TRANSACTION_onInputPin = 4;
        public static final int TRANSACTION_onPresentCardAgain = 5;
        public static final int TRANSACTION_onNfcCardReadingCompleted = 6;
        public static final int TRANSACTION_onObtainData = 7;

        /**
         * attachInterface registers this object under DESCRIPTOR so that queryLocalInterface in
         * asInterface can find it when caller and listener share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns null for a null binder. It returns the local object itself when
         * queryLocalInterface finds one for DESCRIPTOR, with no marshalling. Otherwise it returns
         * a Proxy that sends each call over the binder.
         */
        public static ITransProcessListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ITransProcessListener) ? (ITransProcessListener) iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token and reads arguments in exactly the order the
         * matching Proxy method writes them. It then calls the implementation and writes an empty
         * no-exception reply. Unknown codes go to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // A descriptor query from the binder framework, answered with DESCRIPTOR before
                // any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTransReturn:
                    data.enforceInterface(DESCRIPTOR);
                    onTransReturn(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onWaitCard:
                    data.enforceInterface(DESCRIPTOR);
                    onWaitCard();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMultiAppSelection:
                    data.enforceInterface(DESCRIPTOR);
                    // The list is read before the flag, as written. The flag arrives as an int,
                    // and any non-zero value becomes true.
                    onMultiAppSelection(data.createStringArrayList(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInputPin:
                    data.enforceInterface(DESCRIPTOR);
                    onInputPin(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPresentCardAgain:
                    data.enforceInterface(DESCRIPTOR);
                    onPresentCardAgain();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onNfcCardReadingCompleted:
                    data.enforceInterface(DESCRIPTOR);
                    onNfcCardReadingCompleted(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onObtainData:
                    data.enforceInterface(DESCRIPTOR);
                    // The int comes first, then the two byte arrays in the order written:
                    // extendData, then transData.
                    onObtainData(data.readInt(), data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * Keeps only the first non-null impl. It returns true when impl is stored, and false when
         * impl is null or a default is already set, so a later call cannot replace it.
         */
        public static boolean setDefaultImpl(ITransProcessListener impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * The implementation every Proxy method calls when transact returns false; null until
         * setDefaultImpl succeeds.
         */
        public static ITransProcessListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements ITransProcessListener {
            /**
             * Static, so it is shared by all Proxy instances in the process.
             */
            public static ITransProcessListener sDefaultImpl;
            /**
             * The remote binder every call is sent to; asBinder also returns it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the token, then the three ints in parameter order, and transacts with flags
             * 0, so the call waits for the reply. If transact returns false and a default impl
             * exists, the call runs locally on it. Otherwise readException rethrows any exception
             * the remote side recorded in the reply.
             */
            public void onTransReturn(int resultCode, int transType, int issuerWithhold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    _data.writeInt(transType);
                    _data.writeInt(issuerWithhold);
                    if (!this.mRemote.transact(TRANSACTION_onTransReturn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onTransReturn(resultCode, transType, issuerWithhold);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including when readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onWaitCard() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent, since this callback has no arguments.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onWaitCard, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onWaitCard();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onMultiAppSelection(List<String> applications, boolean symbols) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written before the flag to match the read order in onTransact.
                    _data.writeStringList(applications);
                    // Encoded as 1 or 0; onTransact treats any non-zero value as true.
                    _data.writeInt(symbols ? 1 : 0);
                    if (!this.mRemote.transact(TRANSACTION_onMultiAppSelection, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMultiAppSelection(applications, symbols);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onInputPin(int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the length is marshalled for this callback.
                    _data.writeInt(length);
                    if (!this.mRemote.transact(TRANSACTION_onInputPin, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onInputPin(length);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPresentCardAgain() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_onPresentCardAgain, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPresentCardAgain();
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onNfcCardReadingCompleted(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    // Like the other methods, it falls back to the default impl only when transact
                    // returns false.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onNfcCardReadingCompleted, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onNfcCardReadingCompleted(result);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onObtainData(int dataType, byte[] extendData, byte[] transData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token, the int and the two arrays follow the order onTransact reads
                    // them. Swapping the two writeByteArray lines would swap the arrays the
                    // listener receives.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(dataType);
                    _data.writeByteArray(extendData);
                    _data.writeByteArray(transData);
                    if (!this.mRemote.transact(TRANSACTION_onObtainData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onObtainData(dataType, extendData, transData);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
