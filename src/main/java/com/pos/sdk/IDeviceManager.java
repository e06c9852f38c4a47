/*
 * Defines a binder interface with a single call, getDevice, which returns the IBinder for a
 * requested EnumDevice. Stub is the receiving side: it decodes incoming transactions and
 * dispatches them to getDevice. Proxy is the calling side: it marshals the argument into a Parcel
 * and sends it. asInterface returns the local object directly when it lives in the same process
 * and otherwise wraps the binder in a Proxy. Both sides must agree on the descriptor, the
 * transaction code and the parcel layout: an int flag, then the enum name when the flag is
 * non-zero.
 */
package com.pos.sdk;

public interface IDeviceManager extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.pos.sdk.IDeviceManager {
        private static final java.lang.String DESCRIPTOR = "com.pos.sdk.IDeviceManager";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.pos.sdk.IDeviceManager interface,
         * generating a proxy if needed.
         */
        public static com.pos.sdk.IDeviceManager asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was attached in this
            // process under the same descriptor; calls through it then skip parceling entirely.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.pos.sdk.IDeviceManager))) {
                return ((com.pos.sdk.IDeviceManager) iin);
            }
            return new Proxy(obj);
        }
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDevice: {
                    // Checks the interface token written by writeInterfaceToken on the Proxy side;
                    // Android throws SecurityException on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    com.pos.sdk.EnumDevice _arg0;
                    // A flag of 0 means a null argument, mirroring the Proxy's writeInt(0) for a
                    // null device.
                    if ((0 != data.readInt())) {
                        _arg0 = com.pos.sdk.EnumDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    android.os.IBinder _result = this.getDevice(_arg0);
                    // Writing no-exception before the result lets the Proxy's readException pass,
                    // so it can then read the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        static class Proxy implements com.pos.sdk.IDeviceManager {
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
            public android.os.IBinder getDevice(com.pos.sdk.EnumDevice device) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((device != null)) {
                        _data.writeInt(1);
                        device.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that blocks until the reply parcel is
                    // filled.
                    mRemote.transact(Stub.TRANSACTION_getDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        /**
         * The Stub's switch and the Proxy's transact must use this same code, or the call falls
         * through to the default handling.
         */
        static final int TRANSACTION_getDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * Get the binder of the given device.
     */
    public android.os.IBinder getDevice(com.pos.sdk.EnumDevice device) throws android.os.RemoteException;
}
