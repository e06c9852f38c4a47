/*
 * Defines a Binder IPC contract for card slots: opening, closing and resetting a card, querying
 * its status, and exchanging APDU commands, with every call taking an int slot. Stub.asInterface
 * hands a client either the same-process service object or a Proxy. The Proxy writes the interface
 * token and arguments into a Parcel, calls transact with a fixed code, and reads any status int
 * and output back from the reply. Stub.onTransact mirrors that layout on the service side: it
 * creates fresh holders for output, calls the implementation and writes the results. Outputs come
 * back by filling caller-supplied holders or arrays in place, so callers pass objects that will be
 * overwritten.
 */
package com.bellevan.apiservice.aidl.psamreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.ApduResponse;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;

public interface IPsamReader extends IInterface {
    int close(int slot) throws RemoteException;

    int getCardStatus(int slot, IntValue status) throws RemoteException;

    int getPartsCardStatus(int slot, IntValue status) throws RemoteException;

    /**
     * atr is an output: the proxy fills the caller's BytesValue from the reply, so a remote caller
     * must pass a non-null holder.
     */
    int openCard(int slot, BytesValue atr) throws RemoteException;

    int reset(int slot, BytesValue atr) throws RemoteException;

    /**
     * Returns nothing; the result arrives only by filling the caller's response holder in place.
     */
    void sendApdu(int slot, byte[] command, int commandLength, ApduResponse response) throws RemoteException;

    /**
     * response and responseLength are out arrays. Only their sizes are sent, and the service's
     * contents are copied back into them after the call.
     */
    int sendApduCustomer(int slot, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException;

    /**
     * Inert implementation: every int call returns 0, sendApdu leaves its response untouched, and
     * asBinder returns null. It is suitable as the fallback registered through setDefaultImpl.
     */
    public static class Default implements IPsamReader {
        public int openCard(int slot, BytesValue atr) throws RemoteException {
            return 0;
        }

        public int close(int slot) throws RemoteException {
            return 0;
        }

        public int reset(int slot, BytesValue atr) throws RemoteException {
            return 0;
        }

        public int getCardStatus(int slot, IntValue status) throws RemoteException {
            return 0;
        }

        public void sendApdu(int slot, byte[] command, int commandLength, ApduResponse response) throws RemoteException {
        }

        public int sendApduCustomer(int slot, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException {
            return 0;
        }

        public int getPartsCardStatus(int slot, IntValue status) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IPsamReader {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.psamreader.IPsamReader";
        /**
         * Codes matched by onTransact's switch; the proxies pass the same numbers as literals, so
         * renumbering only here would route calls to the wrong method.
         */
        static final int TRANSACTION_close = 2;
        static final int TRANSACTION_getCardStatus = 4;
        static final int TRANSACTION_getPartsCardStatus = 7;
        static final int TRANSACTION_openCard = 1;
        static final int TRANSACTION_reset = 3;
        static final int TRANSACTION_sendApdu = 5;
        static final int TRANSACTION_sendApduCustomer = 6;

        static class Proxy implements IPsamReader {
            /**
             * Fallback shared by all proxies, consulted only when transact returns false.
             */
            public static IPsamReader sDefaultImpl;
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

            public int openCard(int slot, BytesValue atr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    // The reply is parsed whenever the service handled the call or no fallback
                    // exists; only a false transact with a registered default implementation
                    // delegates locally.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int status = reply.readInt();
                        // The service writes a 1 flag before the BytesValue, so a nonzero flag
                        // means a value follows; on 0 the caller's atr keeps its previous
                        // contents.
                        if (reply.readInt() != 0) {
                            // Overwrites the caller's holder in place; a null atr reaching this
                            // line throws NullPointerException.
                            atr.readFromParcel(reply);
                        }
                        result = status;
                    } else {
                        result = Stub.getDefaultImpl().openCard(slot, atr);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int close(int slot) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = Stub.getDefaultImpl().close(slot);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same reply layout as openCard: status int, presence flag, then the atr value.
             */
            public int reset(int slot, BytesValue atr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int status = reply.readInt();
                        if (reply.readInt() != 0) {
                            atr.readFromParcel(reply);
                        }
                        result = status;
                    } else {
                        result = Stub.getDefaultImpl().reset(slot, atr);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Same status, flag and holder layout as openCard, but it fills an IntValue instead of
             * a BytesValue.
             */
            public int getCardStatus(int slot, IntValue status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int ret = reply.readInt();
                        if (reply.readInt() != 0) {
                            status.readFromParcel(reply);
                        }
                        result = ret;
                    } else {
                        result = Stub.getDefaultImpl().getCardStatus(slot, status);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * No status int comes back here; the reply holds just the exception header, the
             * presence flag and the ApduResponse.
             */
            public void sendApdu(int slot, byte[] command, int commandLength, ApduResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    // writeByteArray sends the whole array with its own length prefix;
                    // commandLength travels separately and reaches the implementation as given.
                    data.writeByteArray(command);
                    data.writeInt(commandLength);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            response.readFromParcel(reply);
                            // Returning inside try still runs finally, so both parcels are
                            // recycled on this path too.
                            return;
                        }
                        return;
                    }
                    // Reached only when transact returned false and a default implementation is
                    // registered.
                    Stub.getDefaultImpl().sendApdu(slot, command, commandLength, response);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int sendApduCustomer(int slot, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    data.writeByteArray(command);
                    data.writeInt(commandLength);
                    // Each out array is described by its size alone, with -1 for null. For
                    // example, a 258-byte response and a one-element responseLength send 258 and
                    // 1.
                    if (response == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(response.length);
                    }
                    if (responseLength == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(responseLength.length);
                    }
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                        // Fills the caller's arrays in the order onTransact wrote them: status
                        // first, then the response bytes, then the length array.
                        reply.readByteArray(response);
                        reply.readIntArray(responseLength);
                    } else {
                        result = Stub.getDefaultImpl().sendApduCustomer(slot, command, commandLength, response, responseLength);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses the same reply layout as getCardStatus, on transaction code 7.
             */
            public int getPartsCardStatus(int slot, IntValue status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(slot);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int ret = reply.readInt();
                        if (reply.readInt() != 0) {
                            status.readFromParcel(reply);
                        }
                        result = ret;
                    } else {
                        result = Stub.getDefaultImpl().getPartsCardStatus(slot, status);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        public Stub() {
            // Attaching under DESCRIPTOR is what lets queryLocalInterface find this object for
            // same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPsamReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // Cross-process binders, or a local interface of another type, are wrapped in a Proxy.
            // A matching local object is returned as is, so its calls run directly without
            // Parcels.
            if (localInterface == null || !(localInterface instanceof IPsamReader)) {
                return new Proxy(binder);
            }
            return (IPsamReader) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                BytesValue bytesValue;
                // After enforceInterface verifies the token, each case reads fields in exactly the
                // order the matching proxy wrote them.
                switch (code) {
                    case 1: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        // A fresh holder is handed to openCard to fill, because the incoming
                        // Parcel carries only the slot.
                        bytesValue = new BytesValue();
                        int result = openCard(slot, bytesValue);
                        reply.writeNoException();
                        reply.writeInt(result);
                        // The constant 1 is the presence flag the proxy checks before reading the
                        // holder; the 1 passed to writeToParcel is the Parcelable return-value
                        // flag.
                        reply.writeInt(1);
                        bytesValue.writeToParcel(reply, 1);
                        return true;
                    }
                    case 2: {
                        data.enforceInterface(descriptor);
                        // close has no output, so only its status follows the exception header.
                        int result = close(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        bytesValue = new BytesValue();
                        int result = reset(slot, bytesValue);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        bytesValue.writeToParcel(reply, 1);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        // The status is read into a new IntValue here and sent back with the same
                        // flag-then-value layout as the BytesValue cases.
                        IntValue intValue = new IntValue();
                        int result = getCardStatus(slot, intValue);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        intValue.writeToParcel(reply, 1);
                        return true;
                    }
                    case 5: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        // createByteArray yields null when the client sent a null command.
                        byte[] command = data.createByteArray();
                        int commandLength = data.readInt();
                        ApduResponse apduResponse = new ApduResponse();
                        sendApdu(slot, command, commandLength, apduResponse);
                        reply.writeNoException();
                        // With no status int, the flag and response follow the exception header
                        // directly, matching the proxy's sendApdu.
                        reply.writeInt(1);
                        apduResponse.writeToParcel(reply, 1);
                        return true;
                    }
                    case 6: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        byte[] command = data.createByteArray();
                        int commandLength = data.readInt();
                        int responseSize = data.readInt();
                        // A negative size from the proxy means null, so the implementation then
                        // sees a null out array; otherwise it gets a zero-filled array of the
                        // requested size.
                        byte[] response = responseSize < 0 ? null : new byte[responseSize];
                        int responseLengthSize = data.readInt();
                        int[] responseLength = responseLengthSize < 0 ? null : new int[responseLengthSize];
                        int result = sendApduCustomer(slot, command, commandLength, response, responseLength);
                        reply.writeNoException();
                        reply.writeInt(result);
                        // Written after the status and in this order because the proxy reads the
                        // status, then the bytes, then the ints.
                        reply.writeByteArray(response);
                        reply.writeIntArray(responseLength);
                        return true;
                    }
                    case 7: {
                        data.enforceInterface(descriptor);
                        int slot = data.readInt();
                        IntValue intValue = new IntValue();
                        // Same handling as case 4, dispatched to getPartsCardStatus.
                        int result = getPartsCardStatus(slot, intValue);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        intValue.writeToParcel(reply, 1);
                        return true;
                    }
                    default:
                        // Unknown codes fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Replies with the descriptor string so a caller can learn which interface this binder
            // serves; no token check is made for this code.
            reply.writeString(descriptor);
            return true;
        }

        public static IPsamReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IPsamReader impl) {
            // Only the first non-null implementation is kept; a second call, or a call with null,
            // returns false.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }
    }
}
