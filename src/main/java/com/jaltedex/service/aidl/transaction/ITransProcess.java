/*
 * Defines a cross-process transaction service over Android Binder. Callers get an ITransProcess
 * through Stub.asInterface, which returns either the in-process Stub or a Proxy that packs each
 * call into a Parcel. The Proxy writes the interface token and the arguments, sends them under a
 * numbered transaction code, and unpacks an int, a string or a string list from the reply.
 * Stub.onTransact reads the same fields in the same order, calls the concrete implementation, then
 * writes the exception marker followed by the result. Listener arguments travel as binders, so
 * callbacks go back across processes. A process-wide fallback, set once through setDefaultImpl,
 * answers calls that the remote side reports as unhandled.
 */
package com.jaltedex.service.aidl.transaction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 该接口主要具备以下功能：
 * 1.交易启动，交易过程通知，交易状态关闭；
 */
public interface ITransProcess extends IInterface {
    /**
     * Default implementation that does nothing and returns neutral values.
     */
    class Default implements ITransProcess {
        /**
         * Each method in this class ignores its arguments and returns 0, null or nothing. That
         * lets it serve as the fallback given to Stub.setDefaultImpl without doing any work.
         */
        @Override
        public int setParamSetIdentifier(String identifier) throws RemoteException {
            return 0;
        }

        @Override
        public int setInteractionPoints(byte[] interactionPoints, int interactionPointsMaskLen) throws RemoteException {
            return 0;
        }

        @Override
        public int startTransaction(ITransOption transData, String mask, ITransProcessListener listener) throws RemoteException {
            return 0;
        }

        @Override
        public int continueTransaction(String onlineData, ITransProcessListener listener) throws RemoteException {
            return 0;
        }

        @Override
        public int endTransaction() throws RemoteException {
            return 0;
        }

        @Override
        public int addParameters(int type, List<String> kernelParamSet) throws RemoteException {
            return 0;
        }

        @Override
        public int getParameters(int type, List<String> kernelParamSet) throws RemoteException {
            return 0;
        }

        @Override
        public int deleteAllParameters(int type) throws RemoteException {
            return 0;
        }

        @Override
        public int deleteParameters(int type, String params) throws RemoteException {
            return 0;
        }

        /**
         * getTlv here returns null rather than a tag value, so code that may reach this fallback
         * must handle a null string.
         */
        @Override
        public String getTlv(String tlvTag) throws RemoteException {
            return null;
        }

        @Override
        public int setTlv(String tlvModify) throws RemoteException {
            return 0;
        }

        /**
         * The listener is never called, so a caller that waits for log callbacks from this
         * fallback gets none.
         */
        @Override
        public void getEmvCardLog(int type, IEmvCardLogListener cardLogListener) throws RemoteException {
        }

        /**
         * With no binder, this object cannot be sent to another process or wrapped by asInterface.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ITransProcess {
        /**
         * Interface token written at the front of every request and checked by enforceInterface;
         * both sides must use the identical string or each call is rejected. It is also the key
         * that attachInterface registers for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.ITransProcess";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it, so in-process callers get the object itself rather than a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jaltedex.service.aidl.transaction.ITransProcess interface,
         * generating a proxy if needed.
         */
        public static ITransProcess asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface returns the object attached in the Stub constructor when the
                // binder lives in this process. For a remote binder it returns null, and the
                // binder is wrapped in a Proxy that marshals every method through transact.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin instanceof ITransProcess) ? (ITransProcess) iin : new Proxy(obj);
            }
        }

        /**
         * Returns the native IBinder interface associated with this object.
         */
        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so this instance is what gets handed to other
            // processes.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read its arguments in exactly the order the matching Proxy method
            // wrote them. A Parcel is read sequentially, so one mismatch shifts every later field.
            switch (code) {
                // Answers the framework's descriptor query without enforceInterface, since that
                // request carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setParamSetIdentifier: {
                    // enforceInterface checks the token the Proxy wrote with writeInterfaceToken
                    // and throws on a mismatch, so a request meant for another interface never
                    // reaches the implementation. Every case below starts with the same check.
                    data.enforceInterface(DESCRIPTOR);
                    String identifier = data.readString();
                    int result = this.setParamSetIdentifier(identifier);
                    // writeNoException must precede the result: the Proxy first calls
                    // readException, which consumes this marker, then reads the int.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setInteractionPoints: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns a new array, or null when the Proxy's writeByteArray
                    // was given null. The array is read before the mask length, in the order the
                    // Proxy wrote them.
                    byte[] points = data.createByteArray();
                    int pointsMaskLen = data.readInt();
                    int result = this.setInteractionPoints(points, pointsMaskLen);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_startTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    ITransOption transData;
                    // A leading 1 marks that an ITransOption follows. A 0 means the caller passed
                    // null and no option bytes are present, so transData stays null.
                    if ((0 != data.readInt())) {
                        transData = ITransOption.CREATOR.createFromParcel(data);
                    } else {
                        transData = null;
                    }
                    // The mask string sits after the option data and before the listener binder,
                    // which is the order the Proxy writes them.
                    String param = data.readString();
                    // asInterface turns the incoming binder into a Proxy, or into the caller's own
                    // object when in-process. That way, listener callbacks made during the
                    // transaction travel back to the caller's process. A null binder gives a null
                    // listener.
                    ITransProcessListener listener = ITransProcessListener.Stub.asInterface(data.readStrongBinder());
                    int result = this.startTransaction(transData, param, listener);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_continueTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    String onlineResult = data.readString();
                    ITransProcessListener listener = ITransProcessListener.Stub.asInterface(data.readStrongBinder());
                    int result = this.continueTransaction(onlineResult, listener);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_endTransaction: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.endTransaction();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_addParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    // Arrives as a newly built list owned by this call, so the implementation may
                    // keep or change it without affecting the caller.
                    List<String> paramVector = data.createStringArrayList();
                    int result = this.addParameters(type,paramVector);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    // The request carries no list. A fresh empty list is made here for
                    // getParameters to fill, then written after the int result so the Proxy can
                    // copy it into the caller's list.
                    List<String> paramVector = new ArrayList<String>();
                    int result = this.getParameters(type,paramVector);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeStringList(paramVector);
                    return true;
                }
                case TRANSACTION_deleteAllParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    int result = this.deleteAllParameters(type);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_deleteParameters: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String paramName = data.readString();
                    int result = this.deleteParameters(type,paramName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getTlv: {
                    data.enforceInterface(DESCRIPTOR);
                    String param = data.readString();
                    String result = this.getTlv(param);
                    reply.writeNoException();
                    // writeString accepts null, so a null from getTlv reaches the caller as null.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setTlv: {
                    data.enforceInterface(DESCRIPTOR);
                    String param = data.readString();
                    int result = this.setTlv(param);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getEmvCardLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    IEmvCardLogListener listener = IEmvCardLogListener.Stub.asInterface(data.readStrongBinder());
                    this.getEmvCardLog(type,listener);
                    // getEmvCardLog returns nothing, so the reply holds only the exception marker;
                    // log data can come back only through the listener.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above go to Binder.onTransact, which handles framework codes and
            // returns false for ones it does not know. The Proxy then sees a false status from
            // transact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a remote binder. Each method builds a request Parcel, calls
         * transact synchronously and decodes the reply; it holds no state but the binder.
         */
        public static class Proxy implements ITransProcess {
            /**
             * Binder of the object in the other process. Every call goes through it, and asBinder
             * returns it so this Proxy can itself be passed on to other processes.
             */
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of ITransProcess; exposes the token this Proxy writes on each request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int setParamSetIdentifier(String identifier) throws RemoteException {
                // Both parcels come from the framework pool. They are returned in the finally
                // block even when transact or readException throws, so each obtain is matched by a
                // recycle.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(identifier);
                    // Flag 0 makes the call synchronous: transact blocks until the remote
                    // onTransact has filled reply. It returns false when the remote side did not
                    // handle the code.
                    boolean status = mRemote.transact(Stub.TRANSACTION_setParamSetIdentifier, data, reply, 0);
                    // The call is answered locally only when the remote side reports the code as
                    // unhandled and a fallback was registered through setDefaultImpl. Otherwise
                    // the reply is decoded, and readException rethrows any exception the remote
                    // side reported before the int is read. Every Proxy method below follows this
                    // same pattern.
                    if (!status && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().setParamSetIdentifier(identifier);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int setInteractionPoints(byte[] points, int pointsMaskLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(points);
                    data.writeInt(pointsMaskLen);
                    // Array then mask length, the order Stub.onTransact reads them; swapping these
                    // two writes would make the Stub read the length as array data.
                    boolean status = mRemote.transact(Stub.TRANSACTION_setInteractionPoints,data,reply,0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().setInteractionPoints(points, pointsMaskLen);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int startTransaction(ITransOption transData, String param, ITransProcessListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1/0 presence flag lets a null transData cross the boundary; the Stub
                    // reads the flag before deciding whether to unparcel an ITransOption.
                    if (transData != null) {
                        data.writeInt(1);
                        // writeToParcel with flags 0 writes the option's fields, and the Stub
                        // rebuilds them with ITransOption.CREATOR, so the two must stay in step.
                        transData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(param);
                    // Only the listener's binder crosses the process boundary, and the remote side
                    // calls back through it. A null listener is sent as a null binder.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_startTransaction, data, reply, 0);
                    if (!status && (Stub.getDefaultImpl() != null)) {
                        // The fallback receives the caller's original objects rather than copies
                        // rebuilt from a parcel.
                        result = Stub.getDefaultImpl().startTransaction(transData,param,listener);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int continueTransaction(String onlineResult, ITransProcessListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(onlineResult);
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_continueTransaction, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().continueTransaction(onlineResult, listener);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int endTransaction() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the reply carries only the exception marker
                    // and the int result.
                    boolean status = mRemote.transact(Stub.TRANSACTION_endTransaction, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().endTransaction();
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int addParameters(int type, List<String> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // writeStringList accepts a null list, and the Stub's createStringArrayList
                    // turns it back into null.
                    data.writeStringList(params);
                    boolean status = mRemote.transact(Stub.TRANSACTION_addParameters, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().addParameters(type,params);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int getParameters(int type, List<String> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // Only the type is sent. The contents of params are not transmitted, so
                    // anything already in it is never seen by the remote side.
                    boolean status = mRemote.transact(Stub.TRANSACTION_getParameters, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        // The fallback gets the caller's list directly, so any entries it adds
                        // land in that same list.
                        result = Stub.getDefaultImpl().getParameters(type,params);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                        // readStringList makes the caller's params list match the received
                        // strings, and this is how the parameter names come back. params must
                        // therefore be a non-null list that supports set, add and remove.
                        reply.readStringList(params);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int deleteAllParameters(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    boolean status = mRemote.transact(Stub.TRANSACTION_deleteAllParameters,data,reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().deleteAllParameters(type);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int deleteParameters(int type, String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(param);
                    boolean status = mRemote.transact(Stub.TRANSACTION_deleteParameters,data,reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().deleteParameters(type, param);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getTlv(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    // After the exception marker the reply holds a string, not an int; a null
                    // written by the Stub reads back as null.
                    boolean status = mRemote.transact(Stub.TRANSACTION_getTlv, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().getTlv(param);
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int setTlv(String param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(param);
                    boolean status = mRemote.transact(Stub.TRANSACTION_setTlv, data, reply,0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        result = Stub.getDefaultImpl().setTlv(param);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void getEmvCardLog(int type, IEmvCardLogListener iEmvCardLogListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // Sent as a binder so the remote side can call back with log data; a null
                    // listener is sent as a null binder.
                    data.writeStrongBinder((iEmvCardLogListener != null) ? iEmvCardLogListener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getEmvCardLog, data, reply, 0);
                    if ((!status) && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().getEmvCardLog(type,iEmvCardLogListener);
                    } else {
                        // No result follows the exception marker, so nothing else is read from
                        // reply.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by every Proxy and read through Stub.getDefaultImpl; it
             * is consulted only when transact returns false. Because the field is public it can
             * also be assigned directly, which skips the one-time check in setDefaultImpl.
             */
            public static ITransProcess sDefaultImpl;
        }

        /**
         * Returns the default implementation of com.jaltedex.service.aidl.transaction.ITransProcess.
         */
        public static ITransProcess getDefaultImpl() {
            // Reads the field on Proxy, which is null until a registration succeeds.
            return ITransProcess.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the default implementation of an com.jaltedex.service.aidl.transaction.ITransProcess.
         * Only the first non-null implementation is accepted.
         */
        public static boolean setDefaultImpl(ITransProcess impl) {
            // Rejects both null and any second registration. For example, calling with impl A and
            // then impl B returns true, then false, and leaves A in place.
            if ((ITransProcess.Stub.Proxy.sDefaultImpl == null) && (impl != null)) {
                ITransProcess.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * 设置第三方密钥处理方式   0x01  处理   0x02  预处理
         * @return 错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_setParamSetIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * 设置终端交易环境（交易能力)
         * @param interactionPoints    交易环境
         * @param interactionPointsMaskLen    是位图，如果为0则与0对应，bitmap 01101111 ----> 6F。默认：6E  接触输入+接触完成+CD+PP+QP
         * @return 错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_setInteractionPoints = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * 启动交易
         * @param transData    交易数据
         * @param mask    是位图，如果为0则与0对应，bitmap 01101111 ----> 6F
         * @param listener    交易流程过程中的回调
         * @return 错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_startTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * 联机上送结果
         * @param onlinedata   联机数据（后台返回）
         * @param listener     交易流程过程中的回调
         * @return 错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_continueTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * 结束交易时调用
         * @return  错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_endTransaction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * 添加内核参数
         * @param kernelParamSet    内核参数
         * @param type    0x01   终端参数    0x02   CAPK
         * @return   错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_addParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * 获取内核参数
         * @param type    0x01   终端参数    0x02   CAPK
         * @return  内核参数名称列表基本信息列表   格式为：参数类型（0x01） + 参数名称
         */
        public static final int TRANSACTION_getParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * 删除全部内核参数
         * @param type    0x01   终端参数    0x02   CAPK
         * @return  错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_deleteAllParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * 删除特定内核参数内容
         * @param type    0x01   终端参数    0x02   CAPK
         * @param paramName   参数名称
         * @return  错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_deleteParameters = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * 获取数据字典中元素   emvcl支持Tag 9F6B 查询和写入
         * @param tag    数据字典Tag
         * @return  对应tag的数据values
         */
        public static final int TRANSACTION_getTlv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);

        /**
         * 设置数据字典中元素  emvcl支持Tag 9F6B 查询和写入
         * 设置多个Tag时格式：01 02 9F6B 03 123 9F6B 00 ……（前两字节表示设置的个数）
         * @param tlvModify    数据字典Tag List
         * @return  错误码，参见：ErrorCode
         */
        public static final int TRANSACTION_setTlv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

        /**
         * 获取交易日志信息 在交易成功和交易失败的情况下,调用该接口返回交易日志
         * @param cardLogListener IEmvCardLogListener    交易日志信息
         */
        public static final int TRANSACTION_getEmvCardLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    }

    /**
     * 设置第三方密钥处理方式   0x01  处理   0x02  预处理
     */
    int setParamSetIdentifier(String identifier) throws RemoteException;

    /**
     * 设置终端交易环境（交易能力)
     * @param interactionPoints    交易环境
     * @param interactionPointsMaskLen    是位图，如果为0则与0对应，bitmap 01101111 ----> 6F。默认：6E  接触输入+接触完成+CD+PP+QP
     * @return 错误码，参见：ErrorCode
     */
    int setInteractionPoints(byte[] interactionPoints, int interactionPointsMaskLen) throws RemoteException;

    /**
     * 启动交易
     * @param transData    交易数据
     * @param mask    是位图，如果为0则与0对应，bitmap 01101111 ----> 6F  支持的卡类型
     * @param listener    交易流程过程中的回调
     * @return 错误码，参见：ErrorCode
     */
    int startTransaction(ITransOption transData, String mask, ITransProcessListener listener) throws RemoteException;

    /**
     * 联机上送结果
     * @param onlineData   联机数据（后台返回）
     * @param listener     交易流程过程中的回调
     * @return 错误码，参见：ErrorCode
     */
    int continueTransaction(String onlineData, ITransProcessListener listener) throws RemoteException;

    /**
     * 结束交易时调用
     * @return  错误码，参见：ErrorCode
     */
    int endTransaction() throws RemoteException;

    /**
     * 添加内核参数
     * @param kernelParamSet    内核参数
     * @param type    0x01   终端参数    0x02   CAPK
     * @return   错误码，参见：ErrorCode
     */
    int addParameters(int type, List<String> kernelParamSet) throws RemoteException;

    /**
     * 获取内核参数
     * @param type    0x01   终端参数    0x02   CAPK
     * @param kernelParamSet  接收内核参数名称列表基本信息列表   格式为：参数类型（0x01） + 参数名称
     * @return  错误码，参见：ErrorCode
     */
    int getParameters(int type, List<String> kernelParamSet) throws RemoteException;

    /**
     *  删除全部内核参数
     * @param type    0x01   终端参数    0x02   CAPK
     * @return  错误码，参见：ErrorCode
     */
    int deleteAllParameters(int type) throws RemoteException;

    /**
     * 删除特定内核参数内容
     * @param type    0x01   终端参数    0x02   CAPK
     * @param params   参数名称
     * @return  错误码，参见：ErrorCode
     */
    int deleteParameters(int type, String params) throws RemoteException;

    /**
     * 获取数据字典中元素   emvcl支持Tag 9F6B 查询和写入
     * @param tlvTag    数据字典Tag
     * @return  对应tag的数据values
     */
    String getTlv(String tlvTag) throws android.os.RemoteException;

    /**
     * 设置数据字典中元素  emvcl支持Tag 9F6B 查询和写入
     * 设置多个Tag时格式：01 02 9F6B 03 123 9F6B 00 ……（前两字节表示设置的个数）
     * @param tlvModify    数据字典Tag List
     * @return  错误码，参见：ErrorCode
     */
    int setTlv(String tlvModify) throws android.os.RemoteException;

    /**
     * 获取交易日志信息 在交易成功和交易失败的情况下,调用该接口返回交易日志
     * @param cardLogListener IEmvCardLogListener    交易日志信息
     */
    void getEmvCardLog(int type, IEmvCardLogListener cardLogListener) throws RemoteException;
}
