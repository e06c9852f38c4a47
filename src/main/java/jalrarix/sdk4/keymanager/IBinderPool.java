/*
 * Defines a Binder interface with one call, queryBinder(int), which returns an IBinder for an
 * integer code, plus the Stub and Proxy pair that carries that call between processes. A caller
 * turns a raw IBinder into an IBinderPool with Stub.asInterface. From another process that yields
 * a Proxy, which packs the code into a Parcel and sends transaction 1. On the serving side,
 * Stub.onTransact checks the interface token, calls the subclass's queryBinder and writes the
 * returned binder into the reply. Default is an implementation that returns null for everything.
 */
package jalrarix.sdk4.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {
    public static abstract class Stub extends Binder implements IBinderPool {
        private static final String DESCRIPTOR = "jalrarix.sdk4.keymanager.IBinderPool";
        static final int TRANSACTION_queryBinder = 1;

        static class Proxy implements IBinderPool {
            public static IBinderPool sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public IBinder queryBinder(int i) throws RemoteException {
                IBinder iBinder;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // transact returns false when the remote side did not handle the code, and
                    // only then, if a default implementation was registered, is the call handed to
                    // it. Otherwise readException rethrows any exception the remote side wrote,
                    // and the binder is read from the reply.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        iBinder = obtain2.readStrongBinder();
                        return iBinder;
                    }
                    iBinder = Stub.getDefaultImpl().queryBinder(i);
                    return iBinder;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IBinderPool getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IBinderPool iBinderPool) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it unchanged.
            if (Proxy.sDefaultImpl != null || iBinderPool == null) {
                return false;
            }
            Proxy.sDefaultImpl = iBinderPool;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public static IBinderPool asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process this returns the Stub object itself, so calls skip the Parcel
            // round trip; otherwise it wraps the binder in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IBinderPool)) ? new Proxy(iBinder) : (IBinderPool) queryLocalInterface;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can find it for
            // asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // Codes other than 1 and 1598968902 fall to Binder's own handling; 1598968902 is
                // answered with the descriptor string.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Throws SecurityException if the request's token is not DESCRIPTOR, before any
            // argument is read.
            parcel.enforceInterface(DESCRIPTOR);
            IBinder queryBinder = queryBinder(parcel.readInt());
            parcel2.writeNoException();
            parcel2.writeStrongBinder(queryBinder);
            return true;
        }
    }

    public static class Default implements IBinderPool {
        public IBinder asBinder() {
            return null;
        }

        public IBinder queryBinder(int i) throws RemoteException {
            return null;
        }
    }

    IBinder queryBinder(int i) throws RemoteException;
}
