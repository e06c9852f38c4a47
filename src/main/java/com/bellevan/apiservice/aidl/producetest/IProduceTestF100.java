/*
 * Declares a Binder IPC contract with two calls, securityFirmwareInit and readLogMem, each taking
 * ints and returning an int status. A client wraps a service IBinder through Stub.asInterface. It
 * gets either the service object itself, when it lives in the same process, or a Proxy that
 * marshals arguments into a Parcel and calls transact. On the service side Stub.onTransact decodes
 * the same Parcel layout, calls the concrete implementation and writes the status back. Proxy and
 * onTransact must agree on transaction codes and on the exact order of fields, so a change on one
 * side needs the matching change on the other.
 */
package com.bellevan.apiservice.aidl.producetest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProduceTestF100 extends IInterface {
    int readLogMem(int offset, byte[] buffer, int length) throws RemoteException;

    int securityFirmwareInit(int mode) throws RemoteException;

    /**
     * No-op implementation that returns 0 from both calls and a null binder; it can be registered
     * through Stub.setDefaultImpl as the fallback the proxies use.
     */
    public static class Default implements IProduceTestF100 {
        public int securityFirmwareInit(int mode) throws RemoteException {
            return 0;
        }

        public int readLogMem(int offset, byte[] buffer, int length) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IProduceTestF100 {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.producetest.IProduceTestF100";
        /**
         * Transaction codes shared with onTransact; Proxy passes the literal numbers 1 and 2, so
         * these must stay equal to them.
         */
        static final int TRANSACTION_readLogMem = 2;
        static final int TRANSACTION_securityFirmwareInit = 1;

        static class Proxy implements IProduceTestF100 {
            /**
             * Process-wide fallback shared by every Proxy instance, used only when transact
             * returns false, and set at most once through setDefaultImpl.
             */
            public static IProduceTestF100 sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public int securityFirmwareInit(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    // A true return from transact means the service handled the call and the reply
                    // holds data. The fallback runs only when transact returns false and a default
                    // implementation has been set; in every other case the reply is parsed.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception the service recorded; it must come before readInt
                        // because the service writes the exception header ahead of the status.
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = Stub.getDefaultImpl().securityFirmwareInit(mode);
                    }
                } finally {
                    // Both parcels return to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int readLogMem(int offset, byte[] buffer, int length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(offset);
                    // Only the buffer's size crosses the process, not its contents, with -1
                    // standing for null; a 256-byte buffer sends 256, and the service fills a
                    // fresh 256-byte array.
                    if (buffer == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(buffer.length);
                    }
                    data.writeInt(length);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        // Copies the service's filled array back into the caller's buffer, which
                        // makes buffer an out parameter.
                        reply.readByteArray(buffer);
                    } else {
                        result = Stub.getDefaultImpl().readLogMem(offset, buffer, length);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface find it through
            // queryLocalInterface when client and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IProduceTestF100 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so it gets a Proxy; a
            // same-process service is returned directly and its calls skip parceling.
            if (localInterface == null || !(localInterface instanceof IProduceTestF100)) {
                return new Proxy(binder);
            }
            return (IProduceTestF100) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code != 1) {
                if (code != 2) {
                    // IBinder.INTERFACE_TRANSACTION
                    if (code == 1598968902) {
                        reply.writeString(descriptor);
                        return true;
                    }
                    return super.onTransact(code, data, reply, flags);
                }
                // enforceInterface checks the token the proxy wrote with writeInterfaceToken and
                // rejects calls that carry a different descriptor.
                data.enforceInterface(descriptor);
                int offset = data.readInt();
                int bufferLength = data.readInt();
                // Mirrors the proxy's size field: a negative size, as sent for a null buffer,
                // passes null to the implementation.
                byte[] buffer = bufferLength < 0 ? null : new byte[bufferLength];
                int result = readLogMem(offset, buffer, data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                // The status is written before the array to match the proxy's readInt followed by
                // readByteArray.
                reply.writeByteArray(buffer);
                return true;
            } else {
                data.enforceInterface(descriptor);
                int result = securityFirmwareInit(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
        }

        public static IProduceTestF100 getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation; later calls, and any call with null,
         * return false and leave the fallback unchanged.
         */
        public static boolean setDefaultImpl(IProduceTestF100 impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }
    }
}
