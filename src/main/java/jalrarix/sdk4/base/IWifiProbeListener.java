/*
 * Defines a Binder callback that passes one string to another process and returns nothing. The
 * Proxy writes the interface token and the string, sends transaction 1, and with flags of 0 waits
 * for the reply. The Stub reads the string, calls the subclass's callBackProbeData and writes only
 * the no-exception marker. Stub.asInterface returns the local object when caller and callee share
 * a process and a Proxy otherwise. A default implementation, set once through setDefaultImpl,
 * handles the call only when the remote transact returns false.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWifiProbeListener extends IInterface {
    void callBackProbeData(String probeData) throws RemoteException;

    public static class Default implements IWifiProbeListener {
        /**
         * Ignores the string, so the Default class does nothing with any probe data.
         */
        public void callBackProbeData(String probeData) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IWifiProbeListener {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IWifiProbeListener";
        static final int TRANSACTION_callBackProbeData = 1;

        public Stub() {
            this.attachInterface(this, "jalrarix.sdk4.base.IWifiProbeListener");
        }

        public static IWifiProbeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("jalrarix.sdk4.base.IWifiProbeListener");
                // A local object that is not an IWifiProbeListener is wrapped in a Proxy rather
                // than cast.
                return localInterface != null && localInterface instanceof IWifiProbeListener ? (IWifiProbeListener) localInterface : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("jalrarix.sdk4.base.IWifiProbeListener");
                    // The string may be null, because Parcel's writeString and readString carry
                    // null through.
                    this.callBackProbeData(data.readString());
                    // The reply carries the exception marker even though there is no return value,
                    // and the Proxy's readException depends on it.
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString("jalrarix.sdk4.base.IWifiProbeListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(IWifiProbeListener impl) {
            // A second call, or a call with null, returns false and leaves the first default in
            // place.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IWifiProbeListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IWifiProbeListener {
            private IBinder mRemote;
            public static IWifiProbeListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "jalrarix.sdk4.base.IWifiProbeListener";
            }

            public void callBackProbeData(String probeData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.IWifiProbeListener");
                    data.writeString(probeData);
                    // A flags value of 0 makes this a two-way call that waits for the reply. A
                    // false return with a default set sends the string to the default instead.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().callBackProbeData(probeData);
                        return;
                    }

                    // Although nothing is returned, readException still rethrows an exception that
                    // the listener raised.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
