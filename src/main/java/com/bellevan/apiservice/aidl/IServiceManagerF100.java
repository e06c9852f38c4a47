/*
 * Defines a Binder IPC contract through which a client gets a version string and five binder
 * handles from a remote service, and registers or unregisters a Bundle with an optional binder.
 * Stub is the receiving side: onTransact checks the interface token, decodes the arguments, calls
 * the abstract method and writes the result into the reply. Proxy is the calling side: each method
 * writes the token and its arguments into a parcel, sends it with transact under a fixed code and
 * reads the reply in the same order. The codes 1 to 8 and the parcel layouts must agree on both
 * sides. A process-wide default implementation, held in Proxy.sDefaultImpl, answers a call only
 * when transact reports that the remote side did not handle its code.
 */
package com.bellevan.apiservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call that crosses processes can fail on the
 * binder itself, apart from anything the service does.
 */
public interface IServiceManagerF100 extends IInterface {
    String getVersion() throws RemoteException;

    /**
     * The five getters hand back raw binder handles rather than typed interfaces, so a caller has
     * to wrap each one with the asInterface of whatever interface it expects.
     */
    IBinder getDevice() throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    IBinder getPsamReader() throws RemoteException;

    IBinder getSystemInsider() throws RemoteException;

    IBinder getProduceTest() throws RemoteException;

    /**
     * The Bundle may be null; it travels behind a 0 or 1 flag so the receiver can rebuild the
     * null, and the binder is passed as a strong reference.
     */
    void register(Bundle bundle, IBinder binder) throws RemoteException;

    void unregister(Bundle bundle) throws RemoteException;

    /**
     * A service implements the eight methods by extending Stub; the Binder base class delivers
     * each incoming call to onTransact.
     */
    public static abstract class Stub extends Binder implements IServiceManagerF100 {
        /**
         * Token that every proxy call writes first and every case checks with enforceInterface;
         * the string literal repeated throughout this class must stay equal to it, or those checks
         * reject the calls.
         */
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.IServiceManagerF100";

        /**
         * Each code must match both the number the Proxy method passes to transact and its case in
         * onTransact; renumbering only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_getVersion = 1;

        static final int TRANSACTION_getDevice = 2;

        static final int TRANSACTION_getPrinter = 3;

        static final int TRANSACTION_getPsamReader = 4;

        static final int TRANSACTION_getSystemInsider = 5;

        static final int TRANSACTION_getProduceTest = 6;

        static final int TRANSACTION_register = 7;

        static final int TRANSACTION_unregister = 8;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it, so a
         * caller in the same process gets the object itself from asInterface instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, "com.bellevan.apiservice.aidl.IServiceManagerF100");
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process and implements this interface, and otherwise a new Proxy that marshals
         * every call.
         */
        public static IServiceManagerF100 asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
            if (iInterface != null && iInterface instanceof IServiceManagerF100)
                return (IServiceManagerF100)iInterface;
            return new Proxy(binder);
        }

        /**
         * Each case reads arguments in exactly the order the matching Proxy method wrote them. It
         * writes writeNoException before any result, so that Proxy's readException finds the
         * status header first and the result follows it.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String version;
            IBinder iBinder;
            // 1598968902 is INTERFACE_TRANSACTION
            if (code != 1598968902) {
                Bundle bundle;
                IBinder binder;
                switch (code) {
                    // Codes outside 1 to 8 and the descriptor query are left to Binder's own
                    // handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                    case 8:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        // A nonzero int flag means a Bundle follows; zero stands for null,
                        // matching what Proxy.unregister writes.
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        unregister(bundle);
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        // The binder is read after the Bundle because Proxy.register writes it
                        // last.
                        binder = data.readStrongBinder();
                        register(bundle, binder);
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        iBinder = getProduceTest();
                        reply.writeNoException();
                        // writeStrongBinder sends a reference to the object getProduceTest
                        // returned, which the caller reads back with readStrongBinder.
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 5:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        iBinder = getSystemInsider();
                        reply.writeNoException();
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 4:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        iBinder = getPsamReader();
                        reply.writeNoException();
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 3:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        iBinder = getPrinter();
                        reply.writeNoException();
                        reply.writeStrongBinder(iBinder);
                        return true;
                    case 2:
                        data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                        iBinder = getDevice();
                        reply.writeNoException();
                        reply.writeStrongBinder(iBinder);
                        return true;
                    // Code 1 breaks out of the switch and runs the getVersion handling below.
                    case 1:
                        break;
                }
                data.enforceInterface("com.bellevan.apiservice.aidl.IServiceManagerF100");
                version = getVersion();
                reply.writeNoException();
                reply.writeString(version);
                return true;
            }
            // Answers the descriptor query with the interface name; no token is read for this
            // code.
            reply.writeString("com.bellevan.apiservice.aidl.IServiceManagerF100");
            return true;
        }

        static class Proxy implements IServiceManagerF100 {
            /**
             * Fallback shared by every Proxy instance in the process; Stub.setDefaultImpl can set
             * it only once.
             */
            public static IServiceManagerF100 sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.bellevan.apiservice.aidl.IServiceManagerF100";
            }

            /**
             * Pattern shared by every Proxy method: take request and reply parcels from the pool,
             * write the token, transact with flags 0 so the call waits for the reply, and recycle
             * both parcels in finally, even when readException throws.
             */
            public String getVersion() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(1, parcel2, parcel1, 0);
                    // transact returns false when the remote side did not handle the code; only in
                    // that case, and only if a default is set, the call is answered locally
                    // instead.
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getVersion();
                    // Rethrows an exception the service reported; otherwise it consumes the status
                    // that writeNoException wrote, so the result can be read next.
                    parcel1.readException();
                    String str1 = parcel1.readString();
                    return str1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public IBinder getDevice() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(2, parcel2, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getDevice();
                    parcel1.readException();
                    // Reads the reference that the service wrote with writeStrongBinder; it is
                    // null if the service returned null.
                    IBinder iBinder1 = parcel1.readStrongBinder();
                    return iBinder1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public IBinder getPrinter() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(3, parcel2, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getPrinter();
                    parcel1.readException();
                    IBinder iBinder1 = parcel1.readStrongBinder();
                    return iBinder1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public IBinder getPsamReader() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(4, parcel2, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getPsamReader();
                    parcel1.readException();
                    IBinder iBinder1 = parcel1.readStrongBinder();
                    return iBinder1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public IBinder getSystemInsider() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(5, parcel2, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getSystemInsider();
                    parcel1.readException();
                    IBinder iBinder1 = parcel1.readStrongBinder();
                    return iBinder1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public IBinder getProduceTest() throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    boolean bool = this.mRemote.transact(6, parcel2, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null)
                        return IServiceManagerF100.Stub.getDefaultImpl().getProduceTest();
                    parcel1.readException();
                    IBinder iBinder1 = parcel1.readStrongBinder();
                    return iBinder1;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            /**
             * Writes the layout that onTransact case 7 reads: the token, then flag 1 and the
             * Bundle or flag 0 for null, then the binder.
             */
            public void register(Bundle bundle, IBinder binder) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    parcel1.writeStrongBinder(binder);
                    boolean bool = this.mRemote.transact(7, parcel1, parcel2, 0);
                    // The fallback receives the original arguments, not the marshalled parcel, so
                    // it sees the caller's own Bundle instance.
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null) {
                        IServiceManagerF100.Stub.getDefaultImpl().register(bundle, binder);
                        return;
                    }
                    // There is no result to read, but readException still raises any exception the
                    // service reported.
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Encodes the Bundle the same way as register, with no binder after it.
             */
            public void unregister(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.bellevan.apiservice.aidl.IServiceManagerF100");
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean bool = this.mRemote.transact(8, parcel, parcel1, 0);
                    if (!bool && IServiceManagerF100.Stub.getDefaultImpl() != null) {
                        IServiceManagerF100.Stub.getDefaultImpl().unregister(bundle);
                        return;
                    }
                    parcel1.readException();
                    return;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

        /**
         * Stores impl only while no default is set and impl is not null, and returns true in that
         * case; otherwise it returns false, so a later call cannot replace the first default.
         */
        public static boolean setDefaultImpl(IServiceManagerF100 impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IServiceManagerF100 getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does-nothing implementation: every getter returns null, register and unregister do nothing,
     * and asBinder returns null because the object is not tied to any binder.
     */
    public static class Default implements IServiceManagerF100 {
        public String getVersion() throws RemoteException {
            return null;
        }

        public IBinder getDevice() throws RemoteException {
            return null;
        }

        public IBinder getPrinter() throws RemoteException {
            return null;
        }

        public IBinder getPsamReader() throws RemoteException {
            return null;
        }

        public IBinder getSystemInsider() throws RemoteException {
            return null;
        }

        public IBinder getProduceTest() throws RemoteException {
            return null;
        }

        public void register(Bundle bundle, IBinder binder) throws RemoteException {}

        public void unregister(Bundle bundle) throws RemoteException {}

        public IBinder asBinder() {
            return null;
        }
    }
}
