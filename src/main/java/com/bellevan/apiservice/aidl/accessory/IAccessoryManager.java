/*
 * Binder IPC contract for three calls that return an int: ledFlicker takes five ints, keySwitch
 * one int, and controlPort an int plus an IntValue that the service fills. Stub.onTransact picks
 * the call by its code and writes the result; Proxy sends the same calls under codes 1 to 3 and
 * decodes each reply in the order it was written. The IntValue of controlPort carries data only
 * from service to client: nothing is sent for it, the service fills a fresh instance, and the
 * reply is read back into the caller's object. A process-wide default implementation answers calls
 * that the remote side reports as unhandled.
 */
package com.bellevan.apiservice.aidl.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.IntValue;

public interface IAccessoryManager extends IInterface {
    int ledFlicker(int value1, int value2, int value3, int value4, int value5) throws RemoteException;

    int keySwitch(int value) throws RemoteException;

    int controlPort(int value, IntValue intValue) throws RemoteException;

    public static abstract class Stub extends Binder implements IAccessoryManager {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.accessory.IAccessoryManager";

        static final int TRANSACTION_ledFlicker = 1;

        static final int TRANSACTION_keySwitch = 2;

        static final int TRANSACTION_controlPort = 3;

        public Stub() {
            attachInterface(this, "com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
        }

        public static IAccessoryManager asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
            if (iInterface != null && iInterface instanceof IAccessoryManager)
                return (IAccessoryManager)iInterface;
            return new Proxy(binder);
        }

        /**
         * Uses nested code tests instead of a switch: code 1 runs ledFlicker at the bottom, 2 runs
         * keySwitch and 3 runs controlPort. Any other code ends at the descriptor query or at
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                int value;
                IntValue intValue;
                int result;
                if (code != 2) {
                    if (code != 3) {
                        // 1598968902 is INTERFACE_TRANSACTION
                        if (code != 1598968902)
                            return super.onTransact(code, data, reply, flags);
                        reply.writeString("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                        return true;
                    }
                    data.enforceInterface("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                    value = data.readInt();
                    // The service receives a new IntValue because the client sends none; whatever
                    // controlPort stores in it becomes the output.
                    intValue = new IntValue();
                    result = controlPort(value, intValue);
                    reply.writeNoException();
                    reply.writeInt(result);
                    // The result int comes first. The flag 1 that follows tells Proxy.controlPort
                    // an IntValue comes next, and this code always writes one.
                    reply.writeInt(1);
                    // The flag 1 passed to writeToParcel is Parcelable's
                    // PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return value.
                    intValue.writeToParcel(reply, 1);
                    return true;
                }
                data.enforceInterface("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                value = data.readInt();
                result = keySwitch(value);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            data.enforceInterface("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
            // The five ints are read in the order Proxy.ledFlicker writes them; all share one
            // type, so swapping any pair would change their meaning without any error.
            int value1 = data.readInt();
            int value2 = data.readInt();
            int value3 = data.readInt();
            int value4 = data.readInt();
            int value5 = data.readInt();
            int result = ledFlicker(value1, value2, value3, value4, value5);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        static class Proxy implements IAccessoryManager {
            /**
             * Fallback shared by every Proxy instance in the process; Stub.setDefaultImpl can set
             * it only once.
             */
            public static IAccessoryManager sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.bellevan.apiservice.aidl.accessory.IAccessoryManager";
            }

            /**
             * Writes the token and the five ints in argument order, then reads the status and the
             * int result once transact returns.
             */
            public int ledFlicker(int value1, int value2, int value3, int value4, int value5) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                    parcel2.writeInt(value1);
                    parcel2.writeInt(value2);
                    parcel2.writeInt(value3);
                    parcel2.writeInt(value4);
                    parcel2.writeInt(value5);
                    boolean bool = this.mRemote.transact(1, parcel2, parcel1, 0);
                    if (!bool && IAccessoryManager.Stub.getDefaultImpl() != null)
                        return IAccessoryManager.Stub.getDefaultImpl().ledFlicker(value1, value2, value3, value4, value5);
                    parcel1.readException();
                    int result = parcel1.readInt();
                    return result;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            public int keySwitch(int value) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                    parcel2.writeInt(value);
                    boolean bool = this.mRemote.transact(2, parcel2, parcel1, 0);
                    if (!bool && IAccessoryManager.Stub.getDefaultImpl() != null)
                        return IAccessoryManager.Stub.getDefaultImpl().keySwitch(value);
                    parcel1.readException();
                    int result = parcel1.readInt();
                    return result;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            /**
             * Only value is written to the request; whatever the caller's intValue holds never
             * reaches the service.
             */
            public int controlPort(int value, IntValue intValue) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.bellevan.apiservice.aidl.accessory.IAccessoryManager");
                    parcel.writeInt(value);
                    boolean bool = this.mRemote.transact(3, parcel, parcel1, 0);
                    if (!bool && IAccessoryManager.Stub.getDefaultImpl() != null)
                        return IAccessoryManager.Stub.getDefaultImpl().controlPort(value, intValue);
                    parcel1.readException();
                    int result = parcel1.readInt();
                    // readFromParcel is called on the caller's object only when the flag is
                    // nonzero; with a zero flag the object is left untouched.
                    if (parcel1.readInt() != 0)
                        intValue.readFromParcel(parcel1);
                    return result;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

        /**
         * Stores impl only while no default is set and impl is not null, and returns true in that
         * case; otherwise it returns false, and the first default stays in place.
         */
        public static boolean setDefaultImpl(IAccessoryManager impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAccessoryManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Does-nothing implementation: all three calls return 0, controlPort leaves its IntValue
     * untouched, and asBinder returns null.
     */
    public static class Default implements IAccessoryManager {
        public int ledFlicker(int value1, int value2, int value3, int value4, int value5) throws RemoteException {
            return 0;
        }

        public int keySwitch(int value) throws RemoteException {
            return 0;
        }

        public int controlPort(int value, IntValue intValue) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
