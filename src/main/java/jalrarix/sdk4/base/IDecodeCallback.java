/*
 * Defines a two-method Binder callback: resultCallback delivers card data fields and
 * CommonCallback delivers a single int, and each returns an int. The card data fields are the
 * type, number, expiry year and month, service type, and the track 2 bytes with their size.
 * Transaction 1 carries resultCallback and transaction 2 carries CommonCallback. The Proxy writes
 * each argument list in a fixed order, and the Stub's onTransact reads it back in that same order
 * before calling the subclass. A default implementation, set once through setDefaultImpl, is used
 * by the Proxy only when transact returns false.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDecodeCallback extends IInterface {
    int resultCallback(int cardType, String cardNo, byte expDate_y, byte expDate_m, byte serviceType, int track2Size, byte[] track2Data) throws RemoteException;

    int CommonCallback(int value) throws RemoteException;

    /**
     * Both methods return 0 and asBinder returns null, giving a do-nothing callback.
     */
    public static class Default implements IDecodeCallback {
        public int resultCallback(int cardType, String cardNo, byte expDate_y, byte expDate_m, byte serviceType, int track2Size, byte[] track2Data) throws RemoteException {
            return 0;
        }

        public int CommonCallback(int value) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IDecodeCallback {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IDecodeCallback";
        /**
         * These are the codes the Proxy sends and that onTransact switches on, so both sides must
         * stay in step.
         */
        static final int TRANSACTION_resultCallback = 1;
        static final int TRANSACTION_CommonCallback = 2;

        public Stub() {
            this.attachInterface(this, "jalrarix.sdk4.base.IDecodeCallback");
        }

        public static IDecodeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("jalrarix.sdk4.base.IDecodeCallback");
                // Same-process callers get the Stub itself and skip parceling. Other callers get a
                // Proxy.
                return localInterface != null && localInterface instanceof IDecodeCallback ? (IDecodeCallback) localInterface : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("jalrarix.sdk4.base.IDecodeCallback");
                    // Java evaluates arguments left to right, so the reads follow the Proxy's
                    // write order: an int, a string, three bytes, an int and a byte array.
                    int decodeResult = this.resultCallback(data.readInt(), data.readString(), data.readByte(), data.readByte(), data.readByte(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(decodeResult);
                    return true;
                case 2:
                    data.enforceInterface("jalrarix.sdk4.base.IDecodeCallback");
                    // A separate token check is made for transaction 2, which carries only one
                    // int.
                    int commonResult = this.CommonCallback(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(commonResult);
                    return true;
                case 1598968902:
                    reply.writeString("jalrarix.sdk4.base.IDecodeCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(IDecodeCallback impl) {
            // Only the first non-null implementation is stored, and the call returns true only
            // then.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IDecodeCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IDecodeCallback {
            private IBinder mRemote;
            public static IDecodeCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "jalrarix.sdk4.base.IDecodeCallback";
            }

            public int resultCallback(int cardType, String cardNo, byte expDate_y, byte expDate_m, byte serviceType, int track2Size, byte[] track2Data) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.IDecodeCallback");
                    data.writeInt(cardType);
                    data.writeString(cardNo);
                    data.writeByte(expDate_y);
                    data.writeByte(expDate_m);
                    data.writeByte(serviceType);
                    // track2Size is sent as its own int beside the array. Nothing here checks it
                    // against track2Data.length.
                    data.writeInt(track2Size);
                    data.writeByteArray(track2Data);
                    // This test is the reverse of the one in the other methods: if the remote side
                    // handled the call or no default exists, the reply is read. Only otherwise
                    // does the default run.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        return result;
                    }

                    result = Stub.getDefaultImpl().resultCallback(cardType, cardNo, expDate_y, expDate_m, serviceType, track2Size, track2Data);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public int CommonCallback(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.IDecodeCallback");
                    data.writeInt(value);
                    // CommonCallback is transaction 2 here, while in ICommonCallback the
                    // same-named method is transaction 1.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().CommonCallback(value);
                        return result;
                    }

                    // readException rethrows an exception raised remotely before the int result is
                    // read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
