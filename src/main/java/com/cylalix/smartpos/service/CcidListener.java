/*
 * Defines a binder callback through which one side passes a slot byte, a channel byte and a data
 * array to another and gets a byte array back. Stub is the receiving side: onTransact unpacks
 * transaction 1001 and calls the implementation's onCcidReceived. Proxy is the calling side: it
 * packs the same three values in the same order, sends them through the remote binder and unpacks
 * the reply. asInterface picks between the two, and a process-wide default implementation can be
 * installed once to answer calls when the remote side does not handle the transaction.
 */
package com.cylalix.smartpos.service;

import android.os.IBinder;

public interface CcidListener extends android.os.IInterface {
    /**
     * Default implementation for CcidListener.
     */
    class Default implements CcidListener {
        /**
         * Returns null for every call and has no binder.
         */
        @Override
        public byte[] onCcidReceived(byte slot, byte channel, byte[] data) throws android.os.RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements CcidListener {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.service.CcidListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.cylalix.smartpos.service.CcidListener interface,
         * generating a proxy if needed.
         */
        public static com.cylalix.smartpos.service.CcidListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the stub itself is returned, so calls are plain method calls;
            // otherwise a Proxy wraps the binder and every call is marshalled.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.cylalix.smartpos.service.CcidListener))) {
                return ((com.cylalix.smartpos.service.CcidListener) iin);
            }
            return new com.cylalix.smartpos.service.CcidListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION is answered with the descriptor before the method switch.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_onCcidReceived: {
                    // Rejects a parcel whose interface token does not match; the three reads must
                    // follow the order Proxy writes: slot, channel, data.
                    data.enforceInterface(descriptor);
                    byte _arg0;
                    _arg0 = data.readByte();
                    byte _arg1;
                    _arg1 = data.readByte();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    byte[] _result = this.onCcidReceived(_arg0, _arg1, _arg2);
                    // The no-exception marker comes before the result so the caller's
                    // readException succeeds before it reads the array.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    break;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            return true;
        }

        static class Proxy implements com.cylalix.smartpos.service.CcidListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public byte[] onCcidReceived(byte slot, byte channel, byte[] data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(slot);
                    _data.writeByte(channel);
                    _data.writeByteArray(data);
                    // Flags 0 make this a two-way call that waits for the reply; a false return
                    // with a default installed is answered locally by that default instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCcidReceived, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onCcidReceived(slot, channel, data);
                    }
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    // Both parcels are recycled on every path, including the early default return
                    // and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static com.cylalix.smartpos.service.CcidListener sDefaultImpl;
        }

        static final int TRANSACTION_onCcidReceived = 1001;

        /**
         * Can install a default once: a call after a non-null default is stored throws
         * IllegalStateException, while passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(com.cylalix.smartpos.service.CcidListener impl) {
            if (com.cylalix.smartpos.service.CcidListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                com.cylalix.smartpos.service.CcidListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.cylalix.smartpos.service.CcidListener getDefaultImpl() {
            return com.cylalix.smartpos.service.CcidListener.Stub.Proxy.sDefaultImpl;
        }
    }

    byte[] onCcidReceived(byte slot, byte channel, byte[] data) throws android.os.RemoteException;
}
