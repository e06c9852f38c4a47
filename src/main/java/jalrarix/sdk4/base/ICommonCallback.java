/*
 * Defines a one-method Binder callback that sends an int and gets an int back, with Default, Stub
 * and Proxy classes. Stub.asInterface returns the local object in the same process and a Proxy
 * otherwise. The Proxy writes the interface token and the value, sends transaction 1, and then
 * reads an exception marker followed by the int result from the reply. When the remote transact
 * returns false, the Proxy instead calls the default implementation set through setDefaultImpl, if
 * one exists.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICommonCallback extends IInterface {
    int CommonCallback(int value) throws RemoteException;

    /**
     * Returns 0 for any value and has no Binder behind it. It fits where an ICommonCallback is
     * required but no real callback exists.
     */
    public static class Default implements ICommonCallback {
        public int CommonCallback(int value) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements ICommonCallback {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.ICommonCallback";
        static final int TRANSACTION_CommonCallback = 1;

        public Stub() {
            this.attachInterface(this, "jalrarix.sdk4.base.ICommonCallback");
        }

        public static ICommonCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("jalrarix.sdk4.base.ICommonCallback");
                // The instanceof check guards the cast. A local object of another type falls
                // through to a Proxy.
                return localInterface != null && localInterface instanceof ICommonCallback ? (ICommonCallback) localInterface : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("jalrarix.sdk4.base.ICommonCallback");
                    // The single int is read after the token check, matching the Proxy's write
                    // order.
                    int result = this.CommonCallback(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 1598968902:
                    reply.writeString("jalrarix.sdk4.base.ICommonCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The first non-null implementation wins. Later calls return false and do not replace it.
         */
        public static boolean setDefaultImpl(ICommonCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ICommonCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements ICommonCallback {
            private IBinder mRemote;
            public static ICommonCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "jalrarix.sdk4.base.ICommonCallback";
            }

            public int CommonCallback(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.ICommonCallback");
                    data.writeInt(value);
                    // The default runs only when the remote side reports that it did not handle
                    // the transaction.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().CommonCallback(value);
                        return result;
                    }

                    // readException rethrows an exception reported by the Stub before the int
                    // result is read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // The parcels are recycled on every path, including the early return through
                    // the default.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
