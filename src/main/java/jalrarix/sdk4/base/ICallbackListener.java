/*
 * Carries one callback that passes a command and an input byte array to another process and gets
 * back an int result plus filled output arrays. For outData and outLen the Proxy sends only their
 * lengths, with -1 standing for null, and not their contents. The Stub allocates fresh arrays of
 * those lengths, hands them to the subclass's emvCoreCallback to fill, and writes the result and
 * both arrays to the reply. The Proxy then copies the returned arrays into the caller's own
 * arrays, so the caller supplies them already sized. A default set once through setDefaultImpl
 * serves calls that the remote side does not handle.
 */
package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallbackListener extends IInterface {
    int emvCoreCallback(int command, byte[] inData, byte[] outData, int[] outLen) throws RemoteException;

    public abstract static class Stub extends Binder implements ICallbackListener {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.ICallbackListener";
        static final int TRANSACTION_emvCoreCallback = 1;

        public Stub() {
            this.attachInterface(this, "jalrarix.sdk4.base.ICallbackListener");
        }

        public static ICallbackListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface localInterface = obj.queryLocalInterface("jalrarix.sdk4.base.ICallbackListener");
                // Same-process callers get the Stub itself, so the output arrays are filled in
                // place with no copying. Other callers get a Proxy.
                return localInterface != null && localInterface instanceof ICallbackListener ? (ICallbackListener) localInterface : new Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            byte[] outData;
            switch (code) {
                case 1:
                    data.enforceInterface("jalrarix.sdk4.base.ICallbackListener");
                    int command = data.readInt();
                    byte[] inData = data.createByteArray();
                    // A negative length stands for a null array on the calling side, so outData
                    // stays null. For example, a length of 16 gives a zeroed 16-byte buffer for
                    // the callback to fill.
                    int outDataLength = data.readInt();
                    if (outDataLength < 0) {
                        outData = null;
                    } else {
                        outData = new byte[outDataLength];
                    }

                    int outLenLength = data.readInt();
                    // outLen follows the same rule: -1 gives null, and a length of 1 gives a
                    // one-element array.
                    int[] outLen = outLenLength < 0 ? null : new int[outLenLength];
                    // The reply order is the result, then outData, then outLen, and the Proxy
                    // reads them back in this same order.
                    int result = this.emvCoreCallback(command, inData, outData, outLen);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outLen);
                    return true;
                case 1598968902:
                    reply.writeString("jalrarix.sdk4.base.ICallbackListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(ICallbackListener impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ICallbackListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements ICallbackListener {
            private IBinder mRemote;
            public static ICallbackListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "jalrarix.sdk4.base.ICallbackListener";
            }

            public int emvCoreCallback(int command, byte[] inData, byte[] outData, int[] outLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.base.ICallbackListener");
                    data.writeInt(command);
                    data.writeByteArray(inData);
                    // Only the size is sent because outData carries data only back to the caller.
                    // The value -1 lets the Stub tell null apart from an empty array.
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }

                    if (outLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outLen.length);
                    }

                    // If transact returns false and a default exists, the default receives the
                    // caller's arrays directly and the reply is skipped.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().emvCoreCallback(command, inData, outData, outLen);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    // readByteArray and readIntArray copy into the caller's existing arrays rather
                    // than returning new ones, so the lengths on both sides must match.
                    reply.readByteArray(outData);
                    reply.readIntArray(outLen);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }

    public static class Default implements ICallbackListener {
        public int emvCoreCallback(int command, byte[] inData, byte[] outData, int[] outLen) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
