/*
 * Declares a cross-process crypto service contract with nine operations: symmetric encrypt and
 * decrypt, RSA encrypt and decrypt, HMAC, random bytes, MAC, and two hash forms. Each operation
 * returns an int status and places its output bytes in a caller-supplied BytesValue. On the client
 * side, Stub.asInterface wraps a remote IBinder in a Proxy. The Proxy writes the arguments into a
 * Parcel in a fixed order, calls transact with a per-method code, and reads back an exception
 * marker, the status, a presence flag and the BytesValue. On the service side, Stub.onTransact
 * reads the same fields in the same order, calls the concrete implementation and writes the reply
 * in that same layout.
 */
package com.bellevan.apiservice.aidl.crypto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;

/**
 * Every method returns an int status and delivers its bytes through the BytesValue last argument
 * rather than through the return value, so callers must check both.
 */
public interface ICrypto extends IInterface {
    /**
     * The key, iv and data arrays each travel whole, with their lengths and the data start index
     * sent as separate ints, so the implementation, not the transport, applies those bounds.
     */
    int symEncrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException;

    int symDecrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException;

    /**
     * The key is sent as one byte array with its length, and paddingMode is sent as the last int
     * before the reply is awaited.
     */
    int rsaEncrypt(int keyType, byte[] key, int keyLength, byte[] data, int dataLength, int paddingMode, BytesValue result) throws RemoteException;

    /**
     * The private key is supplied as six separate arrays: modulus, private exponent, two primes
     * and two prime exponents, written and read in exactly that order, then the data.
     */
    int rsaDecrypt(int keyType, byte[] modulus, byte[] privateExponent, byte[] prime1, byte[] prime2, byte[] prime1Exponent, byte[] prime2Exponent, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException;

    /**
     * The output is the HMAC bytes placed in result; only the algorithm, the key and its length,
     * and the data and its length are sent.
     */
    int hmac(int algorithm, byte[] key, int keyLength, byte[] data, int dataLength, BytesValue result) throws RemoteException;

    /**
     * Only the requested length crosses the binder; the random bytes come back in result.
     */
    int genRand(int length, BytesValue result) throws RemoteException;

    /**
     * Unlike symEncrypt, the iv is sent after the data here, and returnLen is sent last as a
     * separate int.
     */
    int mac(int algorithm, byte[] key, int keyLength, byte[] data, int dataLength, byte[] iv, int ivLength, int returnLen, BytesValue result) throws RemoteException;

    /**
     * The input bounds are given as a start index and an end index, whereas hashData sends only a
     * length.
     */
    int hash(int algorithm, byte[] input, int dataStartIndex, int dataEndIndex, BytesValue result) throws RemoteException;

    int hashData(int algorithm, byte[] input, int dataLength, BytesValue result) throws RemoteException;

    /**
     * Service-side base class: a concrete service extends it and implements the nine methods, and
     * onTransact turns each incoming parcel into one of those calls.
     */
    public static abstract class Stub extends Binder implements ICrypto {
        /**
         * This token is written first by every Proxy request and checked by enforceInterface in
         * onTransact, so both processes must use the identical string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.crypto.ICrypto";
        /**
         * These codes tie each Proxy method to a case in onTransact, which switches on the literal
         * numbers 1 to 9, so a constant and its case must change together or calls reach the wrong
         * method.
         */
        static final int TRANSACTION_genRand = 6;
        static final int TRANSACTION_hash = 8;
        static final int TRANSACTION_hashData = 9;
        static final int TRANSACTION_hmac = 5;
        static final int TRANSACTION_mac = 7;
        static final int TRANSACTION_rsaDecrypt = 4;
        static final int TRANSACTION_rsaEncrypt = 3;
        static final int TRANSACTION_symDecrypt = 2;
        static final int TRANSACTION_symEncrypt = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it directly, which is what asInterface relies on to skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the object itself when it lives in this process
         * and implements ICrypto. Otherwise returns a new Proxy each time, so two calls on one
         * remote binder give two Proxy objects.
         */
        public static ICrypto asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface == null) || !(localInterface instanceof ICrypto)) {
                return new Proxy(iBinder);
            }
            return (ICrypto) localInterface;
        }

        /**
         * Reads the static fallback shared by every Proxy in the process; it stays null until
         * setDefaultImpl succeeds.
         */
        public static ICrypto getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once: a second call, or a call with null, leaves the
         * current value alone and returns false.
         */
        public static boolean setDefaultImpl(ICrypto iCrypto) {
            if ((Proxy.sDefaultImpl == null) && (iCrypto != null)) {
                Proxy.sDefaultImpl = iCrypto;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1: {
                        // The token is checked before any argument is read, so a caller with a
                        // different descriptor gets a SecurityException and no method runs.
                        data.enforceInterface(DESCRIPTOR);
                        // The reads below must mirror the Proxy's writes one for one; a Parcel has
                        // no field names, so a skipped or reordered read shifts every later value.
                        int keyType = data.readInt();
                        int algorithm = data.readInt();
                        byte[] key = data.createByteArray();
                        int keyLength = data.readInt();
                        byte[] iv = data.createByteArray();
                        int ivLength = data.readInt();
                        byte[] input = data.createByteArray();
                        int inputOffset = data.readInt();
                        int inputLength = data.readInt();
                        // The output holder is created fresh here because the client's BytesValue
                        // is never sent, so anything the client preloaded into it is not visible
                        // to the implementation.
                        BytesValue _arg9 = new BytesValue();
                        int _result2 = this.symEncrypt(keyType, algorithm, key, keyLength, iv, ivLength, input, inputOffset, inputLength, _arg9);
                        // The no-exception marker must come before the status, because the Proxy
                        // calls readException first and then reads the status int.
                        reply.writeNoException();
                        reply.writeInt(_result2);
                        // The presence flag is always 1 here, so the Proxy always replaces its
                        // BytesValue with the returned content. The flag value 1 passed to
                        // writeToParcel marks the object as a return value.
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, 1);
                        return true;
                    }
                    case 2: {
                        data.enforceInterface(DESCRIPTOR);
                        int keyType = data.readInt();
                        int algorithm = data.readInt();
                        byte[] key = data.createByteArray();
                        int keyLength = data.readInt();
                        byte[] iv = data.createByteArray();
                        int ivLength = data.readInt();
                        byte[] input = data.createByteArray();
                        int inputOffset = data.readInt();
                        int inputLength = data.readInt();
                        BytesValue _arg9 = new BytesValue();
                        // Same wire layout as case 1. Only the called method differs, so an
                        // encrypt and a decrypt request differ only in their transaction code.
                        int _result3 = this.symDecrypt(keyType, algorithm, key, keyLength, iv, ivLength, input, inputOffset, inputLength, _arg9);
                        reply.writeNoException();
                        reply.writeInt(_result3);
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, 1);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface(DESCRIPTOR);
                        int keyType = data.readInt();
                        byte[] key = data.createByteArray();
                        int keyLength = data.readInt();
                        byte[] input = data.createByteArray();
                        int inputLength = data.readInt();
                        // The int read here is passed through as rsaEncrypt's paddingMode
                        // argument; it is the last field the Proxy writes for this call.
                        int isPublic = data.readInt();
                        BytesValue _arg5 = new BytesValue();
                        int _result = this.rsaEncrypt(keyType, key, keyLength, input, inputLength, isPublic, _arg5);
                        reply.writeNoException();
                        reply.writeInt(_result);
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, 1);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface(DESCRIPTOR);
                        int keyType = data.readInt();
                        // These six arrays arrive in the order modulus, private exponent, prime 1,
                        // prime 2, prime 1 exponent, prime 2 exponent, followed by the data, its start
                        // index and the length.
                        byte[] modulus = data.createByteArray();
                        byte[] privateExponent = data.createByteArray();
                        byte[] prime1 = data.createByteArray();
                        byte[] prime2 = data.createByteArray();
                        byte[] prime1Exponent = data.createByteArray();
                        byte[] prime2Exponent = data.createByteArray();
                        byte[] input = data.createByteArray();
                        int inputOffset = data.readInt();
                        int inputLength = data.readInt();
                        BytesValue _arg9 = new BytesValue();
                        int _result4 = this.rsaDecrypt(keyType, modulus, privateExponent, prime1, prime2, prime1Exponent, prime2Exponent, input, inputOffset, inputLength, _arg9);
                        reply.writeNoException();
                        reply.writeInt(_result4);
                        reply.writeInt(1);
                        _arg9.writeToParcel(reply, 1);
                        return true;
                    }
                    case 5: {
                        data.enforceInterface(DESCRIPTOR);
                        // HMAC requests carry no iv. The fields are the algorithm, the key and its
                        // length, then the data and its length.
                        int alg = data.readInt();
                        byte[] key = data.createByteArray();
                        int keyLength = data.readInt();
                        byte[] input = data.createByteArray();
                        int inputLength = data.readInt();
                        BytesValue _arg5 = new BytesValue();
                        int _result5 = this.hmac(alg, key, keyLength, input, inputLength, _arg5);
                        reply.writeNoException();
                        reply.writeInt(_result5);
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, 1);
                        return true;
                    }
                    case 6: {
                        data.enforceInterface(DESCRIPTOR);
                        // The request holds only the length, and the random bytes are returned
                        // through the fresh holder.
                        int randomLength = data.readInt();
                        BytesValue _arg1 = new BytesValue();
                        int _result6 = this.genRand(randomLength, _arg1);
                        reply.writeNoException();
                        reply.writeInt(_result6);
                        reply.writeInt(1);
                        _arg1.writeToParcel(reply, 1);
                        return true;
                    }
                    case 7: {
                        data.enforceInterface(DESCRIPTOR);
                        // The wire order here is algorithm, key, key length, data, data length,
                        // iv, iv length, then the requested output length. The Proxy's mac writes
                        // must keep that order.
                        int algorithm = data.readInt();
                        byte[] key = data.createByteArray();
                        int keyLength = data.readInt();
                        byte[] input = data.createByteArray();
                        int inputLength = data.readInt();
                        byte[] iv = data.createByteArray();
                        int ivLength = data.readInt();
                        int rtnLen = data.readInt();
                        BytesValue _arg7 = new BytesValue();
                        int _result7 = this.mac(algorithm, key, keyLength, input, inputLength, iv, ivLength, rtnLen, _arg7);
                        reply.writeNoException();
                        reply.writeInt(_result7);
                        reply.writeInt(1);
                        _arg7.writeToParcel(reply, 1);
                        return true;
                    }
                    case 8: {
                        data.enforceInterface(DESCRIPTOR);
                        int algorithm = data.readInt();
                        // The start and end indices are read as two ints after the array and
                        // passed unchanged to hash.
                        byte[] input = data.createByteArray();
                        int inputStartIndex = data.readInt();
                        int inputEndIndex = data.readInt();
                        BytesValue _arg5 = new BytesValue();
                        int _result8 = this.hash(algorithm, input, inputStartIndex, inputEndIndex, _arg5);
                        reply.writeNoException();
                        reply.writeInt(_result8);
                        reply.writeInt(1);
                        _arg5.writeToParcel(reply, 1);
                        return true;
                    }
                    case 9: {
                        data.enforceInterface(DESCRIPTOR);
                        int algorithm = data.readInt();
                        // Only the algorithm, the array and a length are read, with no start
                        // index.
                        byte[] input = data.createByteArray();
                        int inputLength = data.readInt();
                        BytesValue _arg2 = new BytesValue();
                        int _result9 = this.hashData(algorithm, input, inputLength, _arg2);
                        reply.writeNoException();
                        reply.writeInt(_result9);
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, 1);
                        return true;
                    }
                    default:
                        // Unknown codes are left to Binder, which handles the standard framework
                        // transactions.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Replies to the descriptor query with the token so the peer can confirm which
            // interface this binder serves.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        static class Proxy implements ICrypto {
            /**
             * Process-wide fallback shared by all Proxy instances. It is consulted only when
             * transact returns false and is set through Stub.setDefaultImpl.
             */
            public static ICrypto sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this, so passing the Proxy on to another
                // interface hands over the real service binder.
                return this.mRemote;
            }

            /**
             * Returns the same token written at the start of every request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int symEncrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
                // Both Parcels come from the framework pool and must be recycled, which the
                // finally block does on every path, including the early fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The token must be written before any argument because onTransact checks it
                    // before reading the first int.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(algorithm);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLength);
                    _data.writeByteArray(iv);
                    _data.writeInt(ivLength);
                    _data.writeByteArray(data);
                    _data.writeInt(dataStartIndex);
                    _data.writeInt(dataLength);
                    // When transact returns false and a fallback is set, the whole call is
                    // replayed on the fallback with the caller's own result object, and the reply
                    // parcel is ignored.
                    if (!this.mRemote.transact(Stub.TRANSACTION_symEncrypt, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().symEncrypt(keyType, algorithm, key, keyLength, iv, ivLength, data, dataStartIndex, dataLength, result);
                        return _result;
                    }
                    // readException rethrows any exception the service wrote into the reply.
                    // Otherwise the next ints are the status and the presence flag.
                    _reply.readException();
                    _result = _reply.readInt();
                    // The caller's result is overwritten only when the flag is non-zero; with a
                    // zero flag it keeps its previous contents and only the status is meaningful.
                    if (_reply.readInt() != 0) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                // The status is returned as the service sent it; this class gives no meaning to
                // any status value.
                return _result;
            }

            /**
             * Same layout and flow as symEncrypt under its own transaction code, so the two must
             * stay in step with cases 1 and 2 in onTransact.
             */
            public int symDecrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeInt(algorithm);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLength);
                    _data.writeByteArray(iv);
                    _data.writeInt(ivLength);
                    _data.writeByteArray(data);
                    _data.writeInt(dataStartIndex);
                    _data.writeInt(dataLength);
                    if (!this.mRemote.transact(Stub.TRANSACTION_symDecrypt, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().symDecrypt(keyType, algorithm, key, keyLength, iv, ivLength, data, dataStartIndex, dataLength, result);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes six fields after the token, ending with paddingMode, matching the six reads
             * in case 3.
             */
            public int rsaEncrypt(int keyType, byte[] key, int keyLength, byte[] data, int dataLength, int paddingMode, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLength);
                    _data.writeByteArray(data);
                    _data.writeInt(dataLength);
                    _data.writeInt(paddingMode);
                    if (!this.mRemote.transact(Stub.TRANSACTION_rsaEncrypt, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().rsaEncrypt(keyType, key, keyLength, data, dataLength, paddingMode, result);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int rsaDecrypt(int keyType, byte[] modulus, byte[] privateExponent, byte[] prime1, byte[] prime2, byte[] prime1Exponent, byte[] prime2Exponent, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyType);
                    _data.writeByteArray(modulus);
                    _data.writeByteArray(privateExponent);
                    _data.writeByteArray(prime1);
                    _data.writeByteArray(prime2);
                    _data.writeByteArray(prime1Exponent);
                    _data.writeByteArray(prime2Exponent);
                    _data.writeByteArray(data);
                    _data.writeInt(dataStartIndex);
                    _data.writeInt(dataLength);
                    // The condition is inverted compared with the other methods but routes the
                    // same way: the reply is decoded when transact succeeds or no fallback exists,
                    // and the fallback is used only when transact fails and one is set.
                    if (this.mRemote.transact(Stub.TRANSACTION_rsaDecrypt, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.readInt();
                        if (_reply.readInt() != 0) {
                            result.readFromParcel(_reply);
                        }
                    } else {
                        // The fallback receives the caller's own result object, so whatever it
                        // does to that object is what the caller sees.
                        _result = Stub.getDefaultImpl().rsaDecrypt(keyType, modulus, privateExponent, prime1, prime2, prime1Exponent, prime2Exponent, data, dataStartIndex, dataLength, result);
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Here the output holder is the parameter named mac, and it is filled from the reply
             * in the same way as result in the other methods.
             */
            public int hmac(int alg, byte[] key, int keyLength, byte[] input, int inputLength, BytesValue mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(alg);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLength);
                    _data.writeByteArray(input);
                    _data.writeInt(inputLength);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hmac, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().hmac(alg, key, keyLength, input, inputLength, mac);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        mac.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The smallest request in this interface: the token plus one int. The random bytes
             * arrive through the usual presence flag and readFromParcel.
             */
            public int genRand(int randomLength, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(randomLength);
                    if (!this.mRemote.transact(Stub.TRANSACTION_genRand, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().genRand(randomLength, result);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * macLength is written last, after the iv and its length, matching the read of the
             * requested output length at the end of case 7.
             */
            public int mac(int alg, byte[] key, int keyLength, byte[] input, int inputLength, byte[] iv,
                              int ivLength, int macLength,BytesValue mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(alg);
                    _data.writeByteArray(key);
                    _data.writeInt(keyLength);
                    _data.writeByteArray(input);
                    _data.writeInt(inputLength);
                    _data.writeByteArray(iv);
                    _data.writeInt(ivLength);
                    _data.writeInt(macLength);
                    if (!this.mRemote.transact(Stub.TRANSACTION_mac, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().mac(alg,key,keyLength,input,inputLength,iv,ivLength,macLength,mac);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        mac.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the array together with its start and end index; the output holder parameter
             * is named hash and is filled from the reply.
             */
            public int hash(int alg, byte[] input, int inputStartIndex, int inputEndIndex,
                           BytesValue hash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(alg);
                    _data.writeByteArray(input);
                    _data.writeInt(inputStartIndex);
                    _data.writeInt(inputEndIndex);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hash, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().hash(alg,input,inputStartIndex,inputEndIndex,hash);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        hash.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the array and one length and no start index, which is the only difference on
             * the wire from hash apart from the transaction code.
             */
            public int hashData(int alg, byte[] input, int inputLength, BytesValue result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(alg);
                    _data.writeByteArray(input);
                    _data.writeInt(inputLength);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hashData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().hashData(alg,input,inputLength,result);
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

        }
    }

    /**
     * Do-nothing implementation: every operation returns 0 and leaves the output holder untouched,
     * so a caller sees status 0 with whatever bytes the holder already had.
     */
    public static class Default implements ICrypto {
        @Override
        public int symEncrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
            // Returns 0 without reading any argument, so null arrays or out-of-range lengths never
            // fail here.
            return 0;
        }

        @Override
        public int symDecrypt(int keyType, int algorithm, byte[] key, int keyLength, byte[] iv, int ivLength, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
            // Returns 0 without decrypting anything, so result keeps the caller's prior contents.
            return 0;
        }

        @Override
        public int rsaEncrypt(int keyType, byte[] key, int keyLength, byte[] data, int dataLength, int paddingMode, BytesValue result) throws RemoteException {
            // Returns 0 without encrypting, and the padding mode is ignored.
            return 0;
        }

        @Override
        public int rsaDecrypt(int keyType, byte[] modulus, byte[] privateExponent, byte[] prime1, byte[] prime2, byte[] prime1Exponent, byte[] prime2Exponent, byte[] data, int dataStartIndex, int dataLength, BytesValue result) throws RemoteException {
            // Returns 0 without using any of the six key arrays.
            return 0;
        }

        @Override
        public int hmac(int alg, byte[] key, int keyLength, byte[] input, int inputLength, BytesValue mac) throws RemoteException {
            // Returns 0 and leaves mac as it was.
            return 0;
        }

        @Override
        public int genRand(int randomLength, BytesValue result) throws RemoteException {
            // Returns 0 and produces no random bytes, whatever length is requested.
            return 0;
        }

        @Override
        public int mac(int alg, byte[] key, int keyLength, byte[] input, int inputLength, byte[] iv,
                          int ivLength, int macLength,BytesValue mac) throws RemoteException {
            // Returns 0 and ignores the requested output length.
            return 0;
        }

        @Override
        public int hash(int alg, byte[] input, int inputStartIndex, int inputEndIndex,
                        BytesValue hash) throws RemoteException {
            // Returns 0 without reading the start or end index.
            return 0;
        }

        @Override
        public int hashData(int alg, byte[] input, int inputLength, BytesValue result) throws RemoteException {
            // Returns 0 and leaves result as it was.
            return 0;
        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so it returns null.
            return null;
        }
    }
}
