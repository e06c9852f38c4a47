/*
 * Exposes device-service operations through Android Binder: status queries that return Bundles,
 * tamper clearing, LED and beeper control, clock set and get, battery voltage, firmware update
 * with a callback listener, log management, random bytes and a serial number. A caller turns an
 * IBinder into an IDevice with Stub.asInterface. In the service's own process that yields the
 * service object itself; otherwise it yields a Proxy that writes the interface token and arguments
 * into a Parcel under a transaction code. On the service side, Stub.onTransact reads them back in
 * the same order, calls the concrete method and writes the reply. When the remote side does not
 * handle a call, the Proxy falls back to a process-wide default implementation if one was
 * registered.
 */
package com.jaltedex.service.aidl.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Each method can throw RemoteException when the call crosses processes. The service implements
 * these methods by extending Stub; clients call them through whatever asInterface returns.
 */
public interface IDevice extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IDevice
    {
        /**
         * Token written first into every request by the Proxy and checked by enforceInterface on
         * receipt, so both sides must use this exact string. It is also the reply to
         * INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.device.IDevice";

        /** Construct the stub and attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it
            // later, so in-process callers get direct calls with no Parcel work.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDevice interface, generating a proxy if needed.
         */
        public static IDevice asInterface(IBinder obj)
        {
            // A null binder, for example from a service that is not connected, gives null rather
            // than a Proxy.
            if ((obj==null)) {
                return null;
            }
            // queryLocalInterface returns a non-null object only when the binder lives in this
            // process and was attached under DESCRIPTOR.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IDevice))) {
                return ((IDevice)iin);
            }
            // A remote binder gets a fresh Proxy on every call. Nothing is cached, so two calls
            // give two distinct but equivalent wrappers.
            return new IDevice.Stub.Proxy(obj);
        }

        @Override public IBinder asBinder()
        {
            // Returning itself means that when the stub is written with writeStrongBinder, the
            // receiving process gets a reference to this very object.
            return this;
        }

        /**
         * Transaction codes must be identical in the Proxy and in onTransact. A client and a
         * service that number them differently would run the wrong method. Codes not listed here
         * go to super.onTransact.
         */
        public static final int TRANSACTION_getVersionInfo = 1;
        public static final int TRANSACTION_getKernelVersion = 2;
        public static final int TRANSACTION_getDeviceStatus = 3;
        public static final int TRANSACTION_getTamperStatus = 4;
        public static final int TRANSACTION_clearTamper = 5;
        public static final int TRANSACTION_controlLed = 6;
        public static final int TRANSACTION_beep = 7;
        public static final int TRANSACTION_setDateTime = 8;
        public static final int TRANSACTION_getDateTime = 9;
        public static final int TRANSACTION_getBatteryVoltage = 10;
        public static final int TRANSACTION_updateFirmware = 11;
        public static final int TRANSACTION_managerSystemLog = 12;
        public static final int TRANSACTION_genRandom = 13;
        public static final int TRANSACTION_getDeviceSn = 14;

        /**
         * Stores the fallback in Proxy.sDefaultImpl and returns true only when it was stored. For
         * example, a first call with impl A returns true; a later call with B returns false and A
         * stays. A call with null returns false.
         */
        public static boolean setDefaultImpl(IDevice impl) {
            // Only the first non-null implementation is kept.
            if (IDevice.Stub.Proxy.sDefaultImpl != null) {
                return false;
            }
            if (impl != null) {
                IDevice.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Gives null until setDefaultImpl has succeeded. Every Proxy method checks it when
         * transact reports that the remote did not handle the code.
         */
        public static IDevice getDefaultImpl() {
            return IDevice.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Each case checks the token, reads the arguments in the exact order the matching Proxy
         * method wrote them, calls the implementation, then writes writeNoException before any
         * result, because the Proxy calls readException first. Returning true tells Binder that
         * the code was handled.
         */
        @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            String descriptor = DESCRIPTOR;
            switch (code)
            {
                case INTERFACE_TRANSACTION:
                {
                    // Answers the descriptor query without an enforceInterface check, since that
                    // query carries no token.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getVersionInfo:
                {
                    // enforceInterface throws SecurityException when the request's token differs
                    // from DESCRIPTOR, so the implementation is never reached for a mismatched
                    // interface.
                    data.enforceInterface(descriptor);
                    Bundle _result = this.getVersionInfo();
                    reply.writeNoException();
                    // Bundle results are prefixed with a flag: 1 followed by the Bundle, or 0
                    // alone for null. The Proxy reads the flag before deciding whether to
                    // unparcel.
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as being written as a
                        // method result rather than as an argument.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getKernelVersion:
                {
                    data.enforceInterface(descriptor);
                    Bundle _result = this.getKernelVersion();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDeviceStatus:
                {
                    data.enforceInterface(descriptor);
                    Bundle _result = this.getDeviceStatus();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getTamperStatus:
                {
                    data.enforceInterface(descriptor);
                    Bundle _result = this.getTamperStatus();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_clearTamper:
                {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    // The string may arrive as null if the caller passed null. It is handed on
                    // unchanged.
                    _arg0 = data.readString();
                    int _result = this.clearTamper(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_controlLed:
                {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    // Booleans travel as ints, and any nonzero value counts as true. The four are
                    // read in the order red, green, yellow, blue, as the Proxy wrote them.
                    _arg0 = (0!=data.readInt());
                    boolean _arg1;
                    _arg1 = (0!=data.readInt());
                    boolean _arg2;
                    _arg2 = (0!=data.readInt());
                    boolean _arg3;
                    _arg3 = (0!=data.readInt());
                    int _result = this.controlLed(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_beep:
                {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    // Two ints read in declaration order, ms then period. Swapping the reads would
                    // swap their meaning.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _result = this.beep(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDateTime:
                {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    int _result = this.setDateTime(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDateTime:
                {
                    data.enforceInterface(descriptor);
                    String _result = this.getDateTime();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBatteryVoltage:
                {
                    data.enforceInterface(descriptor);
                    // Only a length crosses the wire for this array, not its contents: -1 stands
                    // for null; otherwise a zero-filled array of that size is allocated here for
                    // the implementation to fill. For example, a caller's byte[4] arrives as 4,
                    // becomes new byte[4], and after the call the result int and then those 4
                    // bytes are sent back.
                    int _arg0_length = data.readInt();
                    byte[] _arg0;
                    if ((_arg0_length<0)) {
                        _arg0 = null;
                    }
                    else {
                        _arg0 = new byte[_arg0_length];
                    }
                    int _result = this.getBatteryVoltage(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The array is written after the result int because the Proxy reads the int
                    // first and then the bytes.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_updateFirmware:
                {
                    data.enforceInterface(descriptor);
                    byte[] _arg0;
                    // Unlike the voltage and random buffers, the whole firmware array is sent.
                    // createByteArray gives null when the sender wrote -1 for a null array.
                    _arg0 = data.createByteArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    IUpdateFirmwareListener _arg2;
                    // asInterface turns the received binder into a Proxy for the caller's
                    // listener, into the listener itself when both sides share a process, or into
                    // null when no listener was sent.
                    _arg2 = IUpdateFirmwareListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.updateFirmware(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_managerSystemLog:
                {
                    data.enforceInterface(descriptor);
                    byte _arg0;
                    // Exactly one byte is read, matching the Proxy's writeByte.
                    _arg0 = data.readByte();
                    int _result = this.managerSystemLog(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_genRandom:
                {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    // The requested length comes first, then the buffer's length in the same
                    // length-only scheme as getBatteryVoltage, with -1 meaning null.
                    int _arg1_length = data.readInt();
                    byte[] _arg1;
                    if ((_arg1_length<0)) {
                        _arg1 = null;
                    }
                    else {
                        _arg1 = new byte[_arg1_length];
                    }
                    int _result = this.genRandom(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Sends the implementation's filled buffer back after the result, in the order
                    // genRandom on the Proxy reads it.
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case TRANSACTION_getDeviceSn:
                {
                    data.enforceInterface(descriptor);
                    String _result = this.getDeviceSn();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                {
                    // Binder's own handling covers its built-in codes and reports false for
                    // others. That false becomes the Proxy's transact status and triggers the
                    // default-implementation fallback.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side wrapper. Every method obtains a request and a reply Parcel, writes
         * DESCRIPTOR and the arguments, makes a blocking transact call, reads any exception and
         * then the result, and recycles both Parcels in finally.
         */
        public static class Proxy implements IDevice
        {
            /**
             * The remote binder is set once in the constructor and is used for every transact
             * call.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                // Answers locally from the constant without a round trip to the service.
                return DESCRIPTOR;
            }

            @Override public Bundle getVersionInfo() throws RemoteException
            {
                // Parcels come from a shared pool. The finally block returns them even when the
                // call throws or returns through the default implementation.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getVersionInfo, data, reply, 0);
                    // A false status means the remote did not handle this code. If a default
                    // implementation is registered, it answers with the same arguments and the
                    // reply Parcel is never read.
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getVersionInfo();
                    }
                    // readException rethrows an exception that the service recorded in the reply.
                    // It must come before reading results, because onTransact writes the exception
                    // header first.
                    reply.readException();
                    // A nonzero flag means a Bundle follows. Zero means the service returned null.
                    if ((0!=reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public Bundle getKernelVersion() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getKernelVersion, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getKernelVersion();
                    }
                    reply.readException();
                    if ((0!=reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public Bundle getDeviceStatus() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceStatus, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getDeviceStatus();
                    }
                    reply.readException();
                    if ((0!=reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public Bundle getTamperStatus() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getTamperStatus, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getTamperStatus();
                    }
                    reply.readException();
                    if ((0!=reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int clearTamper(String _arg0) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null password is written as a null string and read back as null by
                    // onTransact.
                    data.writeString(_arg0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_clearTamper, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().clearTamper(_arg0);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int controlLed(boolean _arg0, boolean _arg1, boolean _arg2, boolean _arg3) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each boolean is sent as 1 or 0. onTransact treats any nonzero int as true.
                    data.writeInt(((_arg0)?(1):(0)));
                    data.writeInt(((_arg1)?(1):(0)));
                    data.writeInt(((_arg2)?(1):(0)));
                    data.writeInt(((_arg3)?(1):(0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_controlLed, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().controlLed(_arg0, _arg1, _arg2, _arg3);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int beep(int _arg0, int _arg1) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // ms is written before period, and onTransact reads them in that order.
                    data.writeInt(_arg0);
                    data.writeInt(_arg1);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_beep, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().beep(_arg0, _arg1);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int setDateTime(String _arg0) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The date-time string is passed as is. No format is checked on this side.
                    data.writeString(_arg0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setDateTime, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().setDateTime(_arg0);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public String getDateTime() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDateTime, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getDateTime();
                    }
                    reply.readException();
                    _result = reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int getBatteryVoltage(byte[] _arg0) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the buffer's size is sent: -1 for null, otherwise its length. The
                    // service never sees what the caller's array held.
                    if ((_arg0==null)) {
                        data.writeInt(-1);
                    }
                    else {
                        data.writeInt(_arg0.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getBatteryVoltage, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getBatteryVoltage(_arg0);
                    }
                    reply.readException();
                    _result = reply.readInt();
                    // readByteArray copies the returned bytes into the caller's own array, so the
                    // voltage data reaches the caller through the argument while the int is
                    // returned.
                    reply.readByteArray(_arg0);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int updateFirmware(byte[] _arg0, int _arg1, IUpdateFirmwareListener _arg2) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The firmware image is sent in full. A null array is written as length -1.
                    data.writeByteArray(_arg0);
                    data.writeInt(_arg1);
                    // The listener is sent as a binder so the service can call it back in this
                    // process. A null listener is sent as a null binder.
                    data.writeStrongBinder((((_arg2!=null))?(_arg2.asBinder()):(null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_updateFirmware, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().updateFirmware(_arg0, _arg1, _arg2);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int managerSystemLog(byte _arg0) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes one byte, matching the readByte in onTransact.
                    data.writeByte(_arg0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_managerSystemLog, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().managerSystemLog(_arg0);
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public int genRandom(int _arg0, byte[] _arg1) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // ranLen goes first, then only the buffer's length, the same way as
                    // getBatteryVoltage.
                    data.writeInt(_arg0);
                    if ((_arg1==null)) {
                        data.writeInt(-1);
                    }
                    else {
                        data.writeInt(_arg1.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_genRandom, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().genRandom(_arg0, _arg1);
                    }
                    reply.readException();
                    _result = reply.readInt();
                    // Random bytes from the service are copied into the caller's randomData array
                    // in place.
                    reply.readByteArray(_arg1);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override public String getDeviceSn() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceSn, data, reply, 0);
                    if (!_status && IDevice.Stub.getDefaultImpl() != null) {
                        return IDevice.Stub.getDefaultImpl().getDeviceSn();
                    }
                    reply.readException();
                    // The serial string may be null if the service returned null.
                    _result = reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * A single slot shared by every Proxy in the process. It is normally filled through
             * Stub.setDefaultImpl, which keeps only the first non-null value.
             */
            public static IDevice sDefaultImpl;
        }
    }

    /**
     * Every method returns null or 0 and does nothing else. Such an object can be registered with
     * setDefaultImpl as the answer when the remote does not handle a call.
     */
    public static class Default implements IDevice
    {
        @Override
        public Bundle getVersionInfo() throws RemoteException {
            return null;
        }

        @Override
        public Bundle getKernelVersion() throws RemoteException {
            return null;
        }

        @Override
        public Bundle getDeviceStatus() throws RemoteException {
            return null;
        }

        @Override
        public Bundle getTamperStatus() throws RemoteException {
            return null;
        }

        @Override
        public int clearTamper(String password) throws RemoteException {
            return 0;
        }

        @Override
        public int controlLed(boolean red, boolean green, boolean yellow, boolean blue) throws RemoteException {
            return 0;
        }

        @Override
        public int beep(int ms, int period) throws RemoteException {
            return 0;
        }

        @Override
        public int setDateTime(String dateTime) throws RemoteException {
            return 0;
        }

        @Override
        public String getDateTime() throws RemoteException {
            return null;
        }

        @Override
        public int getBatteryVoltage(byte[] voltage) throws RemoteException {
            return 0;
        }

        @Override
        public int updateFirmware(byte[] msg, int mode, IUpdateFirmwareListener listener) throws RemoteException {
            return 0;
        }

        @Override
        public int managerSystemLog(byte status) throws RemoteException {
            return 0;
        }

        @Override
        public int genRandom(int ranLen, byte[] randomData) throws RemoteException {
            return 0;
        }

        @Override
        public String getDeviceSn() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // Returns no binder, so this object has nothing to hand to another process.
            return null;
        }
    }

    /**
     * The result Bundle may be null. Its keys are set by the implementation.
     */
    public Bundle getVersionInfo() throws RemoteException;

    public Bundle getKernelVersion() throws RemoteException;

    public Bundle getDeviceStatus() throws RemoteException;

    public Bundle getTamperStatus() throws RemoteException;

    /**
     * The password travels as a string and the int result comes back unchanged from the
     * implementation.
     */
    public int clearTamper(String password) throws RemoteException;

    public int controlLed(boolean red, boolean green, boolean yellow, boolean blue) throws RemoteException;

    public int beep(int ms, int period) throws RemoteException;

    public int setDateTime(String dateTime) throws RemoteException;

    public String getDateTime() throws RemoteException;

    /**
     * voltage works as an output buffer. Its length decides how many bytes come back, and its
     * earlier contents are not sent.
     */
    public int getBatteryVoltage(byte[] voltage) throws RemoteException;

    /**
     * msg is sent in full along with mode. The listener lets the service report back to the caller
     * while or after it handles the call.
     */
    public int updateFirmware(byte[] msg, int mode, IUpdateFirmwareListener listener) throws RemoteException;

    public int managerSystemLog(byte status) throws RemoteException;

    /**
     * randomData is an output buffer sized by the caller. ranLen is sent separately from the
     * buffer's own length.
     */
    public int genRandom(int ranLen, byte[] randomData) throws RemoteException;

    /**
     * May return null, which the Proxy passes through unchanged.
     */
    public String getDeviceSn() throws RemoteException;
}
