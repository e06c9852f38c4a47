package com.bellevan.apiservice.aidl.buzzer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The buzzer and the volume of the system and of the device parts. */
public interface IBuzzer extends IInterface {
    int beep(int pattern, int times, int period, int mode) throws RemoteException;

    int setBuzzerFrequency(int frequency) throws RemoteException;

    int setSystemVolume(int volume) throws RemoteException;

    int setPartsVolume(int volume) throws RemoteException;

    int beepContent(int sound, int data, byte[] content) throws RemoteException;

    int beepAmount(int flag, int msTimes, int msValue) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IBuzzer {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.buzzer.IBuzzer";
        static final int TRANSACTION_beep = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setBuzzerFrequency = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setSystemVolume = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setPartsVolume = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_beepContent = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_beepAmount = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IBuzzer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBuzzer) {
                return (IBuzzer) local;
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
                case TRANSACTION_beep: {
                    data.enforceInterface(DESCRIPTOR);
                    int _pattern = data.readInt();
                    int _times = data.readInt();
                    int _period = data.readInt();
                    int _mode = data.readInt();
                    int _result = beep(_pattern, _times, _period, _mode);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setBuzzerFrequency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _frequency = data.readInt();
                    int _result = setBuzzerFrequency(_frequency);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSystemVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _volume = data.readInt();
                    int _result = setSystemVolume(_volume);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setPartsVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    int _volume = data.readInt();
                    int _result = setPartsVolume(_volume);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_beepContent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _sound = data.readInt();
                    int _data = data.readInt();
                    byte[] _content = data.createByteArray();
                    int _result = beepContent(_sound, _data, _content);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_beepAmount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _flag = data.readInt();
                    int _msTimes = data.readInt();
                    int _msValue = data.readInt();
                    int _result = beepAmount(_flag, _msTimes, _msValue);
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
        private static class Proxy implements IBuzzer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int beep(int pattern, int times, int period, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pattern);
                    _data.writeInt(times);
                    _data.writeInt(period);
                    _data.writeInt(mode);
                    mRemote.transact(TRANSACTION_beep, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setBuzzerFrequency(int frequency) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(frequency);
                    mRemote.transact(TRANSACTION_setBuzzerFrequency, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setSystemVolume(int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    mRemote.transact(TRANSACTION_setSystemVolume, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPartsVolume(int volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    mRemote.transact(TRANSACTION_setPartsVolume, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int beepContent(int sound, int data, byte[] content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sound);
                    _data.writeInt(data);
                    _data.writeByteArray(content);
                    mRemote.transact(TRANSACTION_beepContent, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int beepAmount(int flag, int msTimes, int msValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    _data.writeInt(msTimes);
                    _data.writeInt(msValue);
                    mRemote.transact(TRANSACTION_beepAmount, _data, _reply, 0);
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
