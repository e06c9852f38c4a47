/*
 * Defines a Binder interface with one call that maps an integer code to an IBinder, together with
 * the Stub and Proxy classes that carry that call between processes. A caller turns a raw IBinder
 * into an IBinderPool through Stub.asInterface, which returns the Stub itself when caller and
 * callee share a process and a Proxy otherwise. The Proxy writes the interface token and the code
 * into a Parcel and sends transaction 1. The Stub's onTransact reads them back in the same order,
 * calls the subclass's queryBinder and writes the returned binder into the reply.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {
    IBinder queryBinder(int binderCode) throws RemoteException;

    public abstract static class Stub extends Binder implements IBinderPool {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IBinderPool";
        static final int TRANSACTION_queryBinder = 1;

        public Stub() {
            this.attachInterface(this, "jalrarix.sdk4.base.IBinderPool");
        }

        /**
         * A null binder gives null. The instanceof check means a local object registered under
         * this descriptor but of another type is wrapped in a Proxy rather than cast.
         */
        public static IBinderPool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("jalrarix.sdk4.base.IBinderPool");
                return localInterface != null && localInterface instanceof IBinderPool ? (IBinderPool) localInterface : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks the token that the Proxy wrote first, and the reads
                    // after it must follow the Proxy's write order exactly.
                    data.enforceInterface("jalrarix.sdk4.base.IBinderPool");
                    IBinder result = this.queryBinder(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                // Answers a descriptor query with the interface name and reads nothing from data.
                case 1598968902:
                    reply.writeString("jalrarix.sdk4.base.IBinderPool");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is stored. A later call, or a call with null,
         * returns false and leaves the stored one in place.
         */
        public static boolean setDefaultImpl(IBinderPool impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IBinderPool getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IBinderPool {
            private IBinder mRemote;
            public static IBinderPool sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "jalrarix.sdk4.base.IBinderPool";
            }

            public IBinder queryBinder(int binderCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder result;
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.IBinderPool");
                    data.writeInt(binderCode);
                    // A false result from transact means the remote side did not handle code 1.
                    // Only then, and only if a default is set, is the call served by the default,
                    // and the reply is never read.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().queryBinder(binderCode);
                        return result;
                    }

                    reply.readException();
                    result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    public static class Default implements IBinderPool {
        public IBinder queryBinder(int binderCode) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
