/*
 * Declares four PSAM operations as a Binder interface and implements both ends of the
 * cross-process call. A service extends Stub and supplies the four methods. onTransact unpacks
 * each incoming Parcel by transaction code, calls the method and writes the result into the reply.
 * A client obtains an IPsam from asInterface, which returns the local object when the binder is in
 * the same process and a Proxy otherwise. Proxy packs the arguments, sends them with the matching
 * code and reads the reply, so Stub and Proxy must agree on codes, descriptor and field order.
 */
package com.pos.sdk.psam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPsam extends IInterface {
    byte[] reset() throws RemoteException;

    byte[] sendApdu(byte[] apdu) throws RemoteException;

    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    abstract class Stub extends Binder implements IPsam {
        /**
         * Every Proxy call writes this string as an interface token, and Stub checks it with
         * enforceInterface, so both sides must use the same text.
         */
        private static final String DESCRIPTOR = "com.pos.sdk.psam.IPsam";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and count up by one. Renumbering them on only one
         * side routes calls to the wrong method.
         */
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendApdu = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPsam asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the same descriptor but not implementing IPsam fails
            // the instanceof test and gets a Proxy instead. A null result also fails the test.
            if (((iin != null) && (iin instanceof IPsam))) {
                return ((IPsam) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is the framework's query for the interface name. It is answered with
                // DESCRIPTOR and needs no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = this.reset();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_sendApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    // If the client wrote a null array, createByteArray returns null, so sendApdu
                    // then receives null.
                    byte[] _arg0 = data.createByteArray();
                    byte[] _result = this.sendApdu(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_open: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.open();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. Proxy reads any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.close();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the binder belongs to another process. It keeps only the remote
         * binder.
         */
        static class Proxy implements IPsam {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public byte[] reset() throws RemoteException {
                // Both Parcels come from Parcel's pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call two-way, so transact waits for the reply before
                    // returning.
                    this.mRemote.transact(TRANSACTION_reset, _data, _reply, 0);
                    // readException rethrows any exception the service wrote. On success it
                    // consumes the no-exception marker Stub wrote, so the result read comes next.
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] sendApdu(byte[] apdu) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null apdu is written as a null array and reaches the service as null.
                    _data.writeByteArray(apdu);
                    this.mRemote.transact(TRANSACTION_sendApdu, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean open() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
