package com.bellevan.apiservice.aidl.led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** Status LEDs, the card-reader LEDs and the LED ring. */
public interface ILED extends IInterface {
    int ledControl(int color) throws RemoteException;

    int readerLedControl(int color) throws RemoteException;

    int ledRingTurnOn(LedConfig config, int count) throws RemoteException;

    int ledRingTurnOff() throws RemoteException;

    int ledBreathOn(List<LedConfig> configs, int startLedNo, int endLedNo, int onTime, int period) throws RemoteException;

    int ledMarqueeOn(List<LedConfig> configs, int startLedNo, int endLedNo, int period) throws RemoteException;

    int ledDefault() throws RemoteException;

    int ledCardIndicator(int red, int yellow, int blue, int green) throws RemoteException;

    int ledControlParts(int color) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements ILED {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.led.ILED";
        static final int TRANSACTION_ledControl = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_readerLedControl = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_ledRingTurnOn = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_ledRingTurnOff = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_ledBreathOn = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_ledMarqueeOn = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_ledDefault = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_ledCardIndicator = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_ledControlParts = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static ILED asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILED) {
                return (ILED) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_ledControl: {
                    data.enforceInterface(DESCRIPTOR);
                    int _color = data.readInt();
                    int _result = ledControl(_color);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_readerLedControl: {
                    data.enforceInterface(DESCRIPTOR);
                    int _color = data.readInt();
                    int _result = readerLedControl(_color);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledRingTurnOn: {
                    data.enforceInterface(DESCRIPTOR);
                    LedConfig _config = data.readInt() != 0 ? LedConfig.CREATOR.createFromParcel(data) : null;
                    int _count = data.readInt();
                    int _result = ledRingTurnOn(_config, _count);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledRingTurnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = ledRingTurnOff();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledBreathOn: {
                    data.enforceInterface(DESCRIPTOR);
                    List<LedConfig> _configs = data.createTypedArrayList(LedConfig.CREATOR);
                    int _startLedNo = data.readInt();
                    int _endLedNo = data.readInt();
                    int _onTime = data.readInt();
                    int _period = data.readInt();
                    int _result = ledBreathOn(_configs, _startLedNo, _endLedNo, _onTime, _period);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledMarqueeOn: {
                    data.enforceInterface(DESCRIPTOR);
                    List<LedConfig> _configs = data.createTypedArrayList(LedConfig.CREATOR);
                    int _startLedNo = data.readInt();
                    int _endLedNo = data.readInt();
                    int _period = data.readInt();
                    int _result = ledMarqueeOn(_configs, _startLedNo, _endLedNo, _period);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = ledDefault();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledCardIndicator: {
                    data.enforceInterface(DESCRIPTOR);
                    int _red = data.readInt();
                    int _yellow = data.readInt();
                    int _blue = data.readInt();
                    int _green = data.readInt();
                    int _result = ledCardIndicator(_red, _yellow, _blue, _green);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ledControlParts: {
                    data.enforceInterface(DESCRIPTOR);
                    int _color = data.readInt();
                    int _result = ledControlParts(_color);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process: writes the token and the arguments in the
         * order onTransact reads them, and reads the result and the out values back.
         */
        private static class Proxy implements ILED {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int ledControl(int color) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(color);
                    mRemote.transact(TRANSACTION_ledControl, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readerLedControl(int color) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(color);
                    mRemote.transact(TRANSACTION_readerLedControl, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledRingTurnOn(LedConfig config, int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(count);
                    mRemote.transact(TRANSACTION_ledRingTurnOn, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledRingTurnOff() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ledRingTurnOff, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledBreathOn(List<LedConfig> configs, int startLedNo, int endLedNo, int onTime, int period) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(configs);
                    _data.writeInt(startLedNo);
                    _data.writeInt(endLedNo);
                    _data.writeInt(onTime);
                    _data.writeInt(period);
                    mRemote.transact(TRANSACTION_ledBreathOn, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledMarqueeOn(List<LedConfig> configs, int startLedNo, int endLedNo, int period) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(configs);
                    _data.writeInt(startLedNo);
                    _data.writeInt(endLedNo);
                    _data.writeInt(period);
                    mRemote.transact(TRANSACTION_ledMarqueeOn, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledDefault() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ledDefault, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledCardIndicator(int red, int yellow, int blue, int green) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(red);
                    _data.writeInt(yellow);
                    _data.writeInt(blue);
                    _data.writeInt(green);
                    mRemote.transact(TRANSACTION_ledCardIndicator, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int ledControlParts(int color) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(color);
                    mRemote.transact(TRANSACTION_ledControlParts, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
