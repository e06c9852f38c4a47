/*
 * Defines a Binder interface for a PIN pad service with two calls: starting PIN entry with
 * options, a key layout and a listener, and computing a PIN block. A client turns an IBinder into
 * an IPinpad with Stub.asInterface, which gives either the local object or a Proxy that writes the
 * arguments into a Parcel and calls transact. On the service side Stub.onTransact reads the same
 * fields in the same order and hands them to the subclass's implementation. If the remote side
 * does not handle a call, the Proxy falls back to a default implementation that is set once
 * through setDefaultImpl.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPinpad extends IInterface {
    void startPinInput(int i, IPinOption iPinOption, IPinpadRegion iPinpadRegion, IPinInputListener iPinInputListener) throws RemoteException;

    int getPinBlock(int i, int i2, int i3, int i4, int i5, String str, byte[] bArr, int i6, byte[] bArr2, int[] iArr) throws RemoteException;

    /**
     * startPinInput does nothing, getPinBlock returns 0 and asBinder returns null, so no Binder
     * stands behind this object.
     */
    public static class Default implements IPinpad {
        @Override // com.jaltedex.service.aidl.pinpad.IPinpad
        public void startPinInput(int i, IPinOption iPinOption, IPinpadRegion iPinpadRegion, IPinInputListener iPinInputListener) throws RemoteException {
        }

        @Override // com.jaltedex.service.aidl.pinpad.IPinpad
        public int getPinBlock(int i, int i2, int i3, int i4, int i5, String str, byte[] bArr, int i6, byte[] bArr2, int[] iArr) throws RemoteException {
            return 0;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * A subclass supplies startPinInput and getPinBlock, and the constructor registers it under
     * DESCRIPTOR so that asInterface in the same process finds it directly.
     */
    public static abstract class Stub extends Binder implements IPinpad {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IPinpad";
        /**
         * These codes tie Proxy.transact to the dispatch in onTransact, so changing one side alone
         * sends calls to the wrong method.
         */
        public static final int TRANSACTION_getPinBlock = 2;
        public static final int TRANSACTION_startPinInput = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only the first non-null implementation is stored. Later calls, and calls with null,
         * return false, so the fallback cannot be replaced once it is set.
         */
        public static boolean setDefaultImpl(IPinpad iPinpad) {
            if (Proxy.sDefaultImpl != null || iPinpad == null) {
                return false;
            }
            Proxy.sDefaultImpl = iPinpad;
            return true;
        }

        public static IPinpad getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * queryLocalInterface returns the Stub itself when the binder lives in this process, so
         * calls skip marshalling. Otherwise a Proxy wraps the remote binder. A null binder yields
         * null.
         */
        public static IPinpad asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface queryLocalInterface = obj.queryLocalInterface("com.jaltedex.service.aidl.pinpad.IPinpad");

            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPinpad)) {
                return new Proxy(obj);

            } else {
                return (IPinpad) queryLocalInterface;
            }

        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    // This code asks for the interface name, and the reply is DESCRIPTOR. Any
                    // other unknown code goes to Binder's default handling.
                    if (i == 1598968902) {
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                // enforceInterface rejects a parcel whose token names a different interface, so
                // the reads below only run on data laid out the way Proxy.getPinBlock writes it.
                parcel.enforceInterface(DESCRIPTOR);
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                String readString = parcel.readString();
                byte[] createByteArray = parcel.createByteArray();
                int readInt6 = parcel.readInt();
                int[] iArr = null;
                // The caller sends only the lengths of its two output arrays, with -1 meaning
                // null, and fresh arrays of that size are made here for the implementation to
                // fill. For example, length 8 gives a new byte[8], while -1 leaves bArr2 null.
                int readInt7 = parcel.readInt();
                byte[] bArr2 = readInt7 < 0 ? null : new byte[readInt7];
                int readInt8 = parcel.readInt();
                if (readInt8 >= 0) {
                    iArr = new int[readInt8];
                }
                int pinBlock = getPinBlock(readInt, readInt2, readInt3, readInt4, readInt5, readString, createByteArray, readInt6, bArr2, iArr);
                parcel2.writeNoException();
                parcel2.writeInt(pinBlock);
                // The filled arrays follow the int result, in the order Proxy.getPinBlock reads
                // them back.
                parcel2.writeByteArray(bArr2);
                parcel2.writeIntArray(iArr);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Each parcelable is preceded by a 1 or 0 presence flag, and 0 yields null. The
            // listener arrives as a binder and is rebuilt as a callable IPinInputListener.
            startPinInput(parcel.readInt(), parcel.readInt() != 0 ? IPinOption.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? IPinpadRegion.CREATOR.createFromParcel(parcel) : null, IPinInputListener.Stub.asInterface(parcel.readStrongBinder()));
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy implements IPinpad {
            public static IPinpad sDefaultImpl;
            private IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.jaltedex.service.aidl.pinpad.IPinpad";
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // com.jaltedex.service.aidl.pinpad.IPinpad
            public void startPinInput(int i, IPinOption iPinOption, IPinpadRegion iPinpadRegion, IPinInputListener iPinInputListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.jaltedex.service.aidl.pinpad.IPinpad");
                    obtain.writeInt(i);
                    if (iPinOption != null) {
                        obtain.writeInt(1);
                        iPinOption.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (iPinpadRegion != null) {
                        obtain.writeInt(1);
                        iPinpadRegion.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStrongBinder(iPinInputListener != null ? iPinInputListener.asBinder() : null);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation exists, is the call redirected
                    // locally. Otherwise readException rethrows any exception the service
                    // reported.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().startPinInput(i, iPinOption, iPinpadRegion, iPinInputListener);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.jaltedex.service.aidl.pinpad.IPinpad
            public int getPinBlock(int i, int i2, int i3, int i4, int i5, String str, byte[] bArr, int i6, byte[] bArr2, int[] iArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.jaltedex.service.aidl.pinpad.IPinpad");
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    obtain.writeInt(i4);
                    obtain.writeInt(i5);
                    obtain.writeString(str);
                    obtain.writeByteArray(bArr);
                    obtain.writeInt(i6);
                    // Only the lengths of the output arrays are sent, not their contents, and -1
                    // stands for null, which matches the check in onTransact.
                    int i7 = -1;
                    if (bArr2 == null) {
                        obtain.writeInt(-1);
                    } else {
                        obtain.writeInt(bArr2.length);
                    }
                    if (iArr != null) {
                        i7 = iArr.length;
                    }
                    obtain.writeInt(i7);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPinBlock(i, i2, i3, i4, i5, str, bArr, i6, bArr2, iArr);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    // The results are copied into the caller's own arrays, so they come back
                    // through bArr2 and iArr as well as through the returned int.
                    obtain2.readByteArray(bArr2);
                    obtain2.readIntArray(iArr);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
