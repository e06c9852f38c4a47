/*
 * Defines the Binder remote-call contract for an NFC card reader service, plus the code that
 * carries each call across processes. A client gets an INfcReader from Stub.asInterface. Inside
 * the service's own process that is the service object itself; anywhere else it is a Proxy, which
 * writes the arguments into a Parcel in a fixed order and sends them under a numbered transaction
 * code. On the service side, Stub.onTransact reads the same fields in the same order, calls the
 * abstract method a concrete service supplies, and writes an exception header followed by any
 * result. Output buffers travel as sizes only: the stub allocates fresh arrays of those sizes, and
 * the filled arrays are copied back into the caller's arrays. A process-wide fallback, set once
 * through Stub.setDefaultImpl, answers a call whenever the remote end reports that it did not
 * handle the transaction.
 */
package com.bellevan.apiservice.aidl.nfcreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.ApduResponse;

/**
 * Every method declares RemoteException because a Proxy implementation crosses a process boundary.
 * The int results are passed through exactly as the service produces them and are never
 * interpreted anywhere in this interface.
 */
public interface INfcReader extends IInterface {

    /**
     * Returns no value, so the only reply content is the exception status. The listener is sent as
     * a binder object, so the service gets a handle to the caller's listener rather than a copy of
     * it.
     */
    void openCard(int cardType, OnNfcReaderListener listener) throws RemoteException;

    /**
     * Three plain ints and a listener binder, sent and read back in this exact order.
     */
    void openFelica(int frequency, int slot, int timeout, OnNfcReaderListener listener) throws RemoteException;

    /**
     * The int result travels after the exception header in the reply.
     */
    int close() throws RemoteException;

    /**
     * out is an output parameter. A Proxy never sends its contents; it refills the caller's
     * ApduResponse from the reply, so callers must pass a non-null object.
     */
    void sendApdu(byte[] apdu, int apduLen, ApduResponse out) throws RemoteException;

    /**
     * Like openCard, this returns nothing and hands the service a binder for the listener;
     * timeout, apdu and apduLen precede it in the request.
     */
    void felicaSendApdu(int timeout, byte[] apdu, int apduLen, OnNfcReaderListener listener) throws RemoteException;

    /**
     * The boolean crosses the boundary as an int, 1 for true and 0 for false.
     */
    boolean isExist() throws RemoteException;

    void cancel() throws RemoteException;

    /**
     * data and dataLen are output buffers. Only their lengths are sent, not their contents. The
     * caller sizes them beforehand and gets back their filled contents along with the int result.
     */
    int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * The same output-buffer scheme as sendApduCustomer, with a leading timeout int written before
     * the APDU.
     */
    int felicaSendApduCustomer(int timeout, byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException;

    int select() throws RemoteException;

    /**
     * op, block and blockLen are inputs; data and dataLen follow the size-only output-buffer
     * scheme.
     */
    int mifareCard(int op, byte[] block, int blockLen, byte[] data, int[] dataLen) throws RemoteException;

    int powerOn() throws RemoteException;

    /**
     * Unlike the other buffer methods, dataLen is sent with its contents, so any values the caller
     * puts in it before the call reach the service. data is still sent as a size only.
     */
    int ISO14443_Polling(int timeout, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Four inputs and no output buffers; keyNum is the last int in the request.
     */
    int desfireAuthenticate(int type, byte[] keyData, int keyLen, int keyNum) throws RemoteException;

    /**
     * isEncrypt and outputLen are plain input ints, written after the two buffer sizes.
     */
    int desfireTransmit(byte[] cmd, int cmdLen, byte[] data, int[] dataLen, int isEncrypt, int outputLen) throws RemoteException;

    /**
     * Follows the same cmd, block, blockLen and output-buffer layout as mifareCard.
     */
    int nfcType1TagCard(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Follows the same APDU-plus-output-buffer layout as sendApduCustomer.
     */
    int cipurseCardSendApdu(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Follows the same cmd, block, blockLen and output-buffer layout as mifareCard.
     */
    int mifarePlusOp(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * Follows the same cmd, block, blockLen and output-buffer layout as mifareCard.
     */
    int iso15693Card(int cmd, byte[] block, int blockLen, byte[] data, int[] dataLen) throws RemoteException;

    int deselect() throws RemoteException;

    int active() throws RemoteException;

    /**
     * All five arrays are inputs, sent in declared order; any of them may be null, which
     * round-trips as null.
     */
    int configCardInfo(byte[] uid, byte[] atq, byte[] sak, byte[] ats, byte[] afi) throws RemoteException;

    /**
     * One int followed by one byte array; nothing is returned in the array.
     */
    int updateCardData(int cardType, byte[] data) throws RemoteException;

    int simulateCardControl(int timeout) throws RemoteException;

    /**
     * Service-side base class. A concrete service extends it and implements the INfcReader
     * methods, and Stub turns incoming transactions into calls on them. It also holds the static
     * factory and the default-implementation registry that Proxy relies on.
     */
    abstract class Stub extends Binder implements INfcReader {
        /**
         * Interface token written at the start of every request and checked by enforceInterface.
         * It also keys the local lookup in asInterface, so proxy and stub must use this same
         * string.
         */
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.nfcreader.INfcReader";
        /**
         * One transaction code per method, numbered 1 through 24 with no gaps. Proxy sends these
         * constants and Stub switches on them, so a client and a service only interoperate when
         * they agree on every number. The declaration order here does not affect the values.
         */
        static final int TRANSACTION_ISO14443_Polling = 13;
        static final int TRANSACTION_active = 21;
        static final int TRANSACTION_cancel = 7;
        static final int TRANSACTION_cipurseCardSendApdu = 17;
        static final int TRANSACTION_close = 3;
        static final int TRANSACTION_configCardInfo = 22;
        static final int TRANSACTION_deselect = 20;
        static final int TRANSACTION_desfireAuthenticate = 14;
        static final int TRANSACTION_desfireTransmit = 15;
        static final int TRANSACTION_felicaSendApdu = 5;
        static final int TRANSACTION_felicaSendApduCustomer = 9;
        static final int TRANSACTION_isExist = 6;
        static final int TRANSACTION_iso15693Card = 19;
        static final int TRANSACTION_mifareCard = 11;
        static final int TRANSACTION_mifarePlusOp = 18;
        static final int TRANSACTION_nfcType1TagCard = 16;
        static final int TRANSACTION_openCard = 1;
        static final int TRANSACTION_openFelica = 2;
        static final int TRANSACTION_powerOn = 12;
        static final int TRANSACTION_select = 10;
        static final int TRANSACTION_sendApdu = 4;
        static final int TRANSACTION_sendApduCustomer = 8;
        static final int TRANSACTION_simulateCardControl = 24;
        static final int TRANSACTION_updateCardData = 23;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on it returns the object
         * itself and same-process callers skip parceling entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Picks the path to the service. A null binder gives null. A binder that is this process's
         * own Stub is returned as is. Any other binder is wrapped in a new Proxy. Each call with a
         * remote binder builds a fresh Proxy; proxies share only the static default
         * implementation.
         */
        public static INfcReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but not implementing INfcReader also
            // ends up behind a Proxy instead of being cast.
            if (iInterface == null || !(iInterface instanceof INfcReader)) {
                return new Proxy(obj);
            }
            return (INfcReader) iInterface;
        }

        /**
         * The stub object is itself the Binder that receives transactions.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Unpacks one request, calls the matching abstract method and packs its result. Every case
         * reads fields in exactly the order the Proxy method wrote them; reading out of order
         * would silently shift every later value. A reply always begins with writeNoException, and
         * results follow in the order the proxy reads them back. Every handled code returns true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For this one code the stub replies with its descriptor string alone, before any
            // interface check or method call, which lets a peer learn the interface name.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_openCard:
                    // Consumes the token written by writeInterfaceToken and throws
                    // SecurityException if it is not DESCRIPTOR, so a request meant for another
                    // interface never reaches the service methods.
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a raw binder and is converted back to an
                    // OnNfcReaderListener before the call.
                    openCard(data.readInt(), OnNfcReaderListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_openFelica:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three readInt calls take the
                    // ints in the order the proxy wrote them, followed by the listener binder.
                    openFelica(data.readInt(), data.readInt(), data.readInt(), OnNfcReaderListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_close:
                    data.enforceInterface(DESCRIPTOR);
                    // The result is stored first so that writeNoException can precede it in the
                    // reply.
                    int closeResult = close();
                    reply.writeNoException();
                    reply.writeInt(closeResult);
                    return true;

                case TRANSACTION_sendApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    // The APDU bytes and the separate apduLen int are read in the proxy's order;
                    // apduLen is not checked against the array length here.
                    byte[] apdu = data.createByteArray();
                    int apduLen = data.readInt();
                    // A fresh ApduResponse is created for the implementation to fill; the client's
                    // object is never sent, only refilled from the reply.
                    ApduResponse response = new ApduResponse();
                    sendApdu(apdu, apduLen, response);
                    reply.writeNoException();
                    // Marker 1 says a response object follows; the proxy reads this int and parses
                    // the ApduResponse only when it is non-zero. PARCELABLE_WRITE_RETURN_VALUE
                    // flags the write as a method result.
                    reply.writeInt(1);
                    response.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_felicaSendApdu:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads timeout, APDU bytes, apduLen and listener binder in that order, all
                    // inside the argument list, relying on left-to-right evaluation.
                    felicaSendApdu(data.readInt(), data.createByteArray(), data.readInt(), OnNfcReaderListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;

                case TRANSACTION_isExist:
                    data.enforceInterface(DESCRIPTOR);
                    boolean exists = isExist();
                    reply.writeNoException();
                    // Booleans travel as ints; the proxy treats any non-zero value as true.
                    reply.writeInt(exists ? 1 : 0);
                    return true;

                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    // No result to return, so the reply carries only the exception header.
                    cancel();
                    reply.writeNoException();
                    return true;

                case TRANSACTION_sendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] apdu = data.createByteArray();
                    int apduLen = data.readInt();
                    // The proxy sent the capacity of the caller's data buffer, or -1 for null. A
                    // fresh zeroed array of that capacity is made here, so a 256-byte caller
                    // buffer yields a 256-byte array for the implementation to fill, while -1
                    // leaves it null.
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    // Same scheme for the length holder: a caller's one-element int[] arrives here
                    // as a zeroed int[1].
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // The implementation writes into outData and outDataLenArray in place; both go
                    // back after the int result, in the order the proxy reads them.
                    int result = sendApduCustomer(apdu, apduLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_felicaSendApduCustomer: {
                    data.enforceInterface(DESCRIPTOR);
                    // Holds the first int the proxy writes, which is the proxy's timeout argument,
                    // and is passed on as the method's first parameter.
                    int op = data.readInt();
                    byte[] apdu = data.createByteArray();
                    int apduLen = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // Output buffers are returned exactly as in sendApduCustomer: result, then
                    // bytes, then length holder.
                    int result = felicaSendApduCustomer(op, apdu, apduLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_select:
                    data.enforceInterface(DESCRIPTOR);
                    // select takes no arguments; only the interface token is read before the call.
                    int selectResult = select();
                    reply.writeNoException();
                    reply.writeInt(selectResult);
                    return true;

                case TRANSACTION_mifareCard: {
                    data.enforceInterface(DESCRIPTOR);
                    // cmd, block and blockLen mirror the proxy's write order; blockLen travels
                    // separately from the array.
                    int cmd = data.readInt();
                    byte[] block = data.createByteArray();
                    int blockLen = data.readInt();
                    // Capacity of the caller's output buffer, or -1 when the caller passed null.
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // Whatever the implementation leaves in outData and outDataLenArray, including
                    // zeros it did not overwrite, is sent back in full.
                    int result = mifareCard(cmd, block, blockLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_powerOn: {
                    data.enforceInterface(DESCRIPTOR);
                    // powerOn takes no arguments and returns only its int result.
                    int result = powerOn();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                case TRANSACTION_ISO14443_Polling: {
                    data.enforceInterface(DESCRIPTOR);
                    // The timeout comes first, before the output buffer's capacity.
                    int timeout = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    // Here the length holder arrives with its contents, through createIntArray
                    // matching the proxy's writeIntArray. A caller's {0} arrives as {0}, and
                    // whatever the implementation stores in it is copied back.
                    int[] outDataLenArray = data.createIntArray();
                    int result = ISO14443_Polling(timeout, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_desfireAuthenticate: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    byte[] keyData = data.createByteArray();
                    int keyLen = data.readInt();
                    // keyNum is read inline as the last argument; left-to-right evaluation makes
                    // it the fourth field, after type, key bytes and keyLen.
                    int result = desfireAuthenticate(type, keyData, keyLen, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                case TRANSACTION_desfireTransmit: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] cmd = data.createByteArray();
                    int cmdLen = data.readInt();
                    // Capacity of the response buffer; -1 leaves outData null for the
                    // implementation.
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // The two readInt calls in the argument list pick up isEncrypt and then the
                    // final int, which the proxy writes after the two buffer sizes; swapping the
                    // proxy's writes would swap these values.
                    int result = desfireTransmit(cmd, cmdLen, outData, outDataLenArray, data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_nfcType1TagCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int cmd = data.readInt();
                    byte[] block = data.createByteArray();
                    int blockLen = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // Same buffer round trip as mifareCard, under this method's own transaction
                    // code.
                    int result = nfcType1TagCard(cmd, block, blockLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_cipurseCardSendApdu: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] apdu = data.createByteArray();
                    int apduLen = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // The APDU input and the two output buffers follow the sendApduCustomer layout
                    // exactly.
                    int result = cipurseCardSendApdu(apdu, apduLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_mifarePlusOp: {
                    data.enforceInterface(DESCRIPTOR);
                    int cmd = data.readInt();
                    byte[] block = data.createByteArray();
                    int blockLen = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // Same buffer round trip as mifareCard, under this method's own transaction
                    // code.
                    int result = mifarePlusOp(cmd, block, blockLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_iso15693Card: {
                    data.enforceInterface(DESCRIPTOR);
                    int cmd = data.readInt();
                    byte[] block = data.createByteArray();
                    int blockLen = data.readInt();
                    int dataLenInt = data.readInt();
                    byte[] outData = null;
                    if (dataLenInt >= 0) {
                        outData = new byte[dataLenInt];
                    }
                    int outDataLen = data.readInt();
                    int[] outDataLenArray = null;
                    if (outDataLen >= 0) {
                        outDataLenArray = new int[outDataLen];
                    }
                    // Same buffer round trip as mifareCard, under this method's own transaction
                    // code.
                    int result = iso15693Card(cmd, block, blockLen, outData, outDataLenArray);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(outData);
                    reply.writeIntArray(outDataLenArray);
                    return true;
                }

                case TRANSACTION_deselect:
                    data.enforceInterface(DESCRIPTOR);
                    // deselect takes no arguments; only its int result goes back.
                    int result = deselect();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;

                case TRANSACTION_active: {
                    data.enforceInterface(DESCRIPTOR);
                    // active takes no arguments; only its int result goes back.
                    int activeResult = active();
                    reply.writeNoException();
                    reply.writeInt(activeResult);
                    return true;
                }

                case TRANSACTION_configCardInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the five byte arrays in the proxy's order. A null array on the client
                    // side arrives as null, because writeByteArray(null) and createByteArray
                    // round-trip null.
                    int configResult = configCardInfo(data.createByteArray(), data.createByteArray(), data.createByteArray(), data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(configResult);
                    return true;
                }

                case TRANSACTION_updateCardData:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the array, matching the proxy's order.
                    int updateResult = updateCardData(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(updateResult);
                    return true;

                case TRANSACTION_simulateCardControl:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int argument is read inline and passed straight through.
                    int simulateResult = simulateCardControl(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(simulateResult);
                    return true;

                default:
                    // Codes not listed here, including unknown ones, go to Binder's base handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each INfcReader call into one synchronous transact
         * on mRemote. Every method follows the same pattern: obtain two pooled Parcels, write the
         * interface token and arguments, transact with flags 0 so the call blocks until the
         * service replies, then either delegate to the default implementation or read the
         * exception header and results, and finally recycle both Parcels.
         */
        static class Proxy implements INfcReader {
            /**
             * Process-wide fallback shared by all proxies; it is written only by
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static INfcReader sDefaultImpl;
            /**
             * The service's binder; every call in this class goes through its transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token the proxy writes at the start of each request.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void openCard(int cardType, OnNfcReaderListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because the stub's enforceInterface reads it
                    // before any argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cardType);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation is registered, is the call
                    // repeated locally on it. In every other case readException rethrows any
                    // exception the service recorded in the reply header.
                    if (!mRemote.transact(Stub.TRANSACTION_openCard, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openCard(cardType, listener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Recycling in finally returns both Parcels to the pool on every path,
                    // including exceptions and early returns.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void openFelica(int frequency, int slot, int timeout, OnNfcReaderListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(frequency);
                    data.writeInt(slot);
                    data.writeInt(timeout);
                    // The listener goes last, after the three ints, matching the stub's read
                    // order.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_openFelica, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openFelica(frequency, slot, timeout, listener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_close, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // Returning from inside try still runs the finally block, so the Parcels
                        // are recycled here too.
                        return Stub.getDefaultImpl().close();
                    }
                    reply.readException();
                    // The int follows the exception header, matching the stub's writeNoException
                    // then writeInt.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendApdu(byte[] apdu, int apduLen, ApduResponse out) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the APDU and apduLen are sent; out contributes nothing to the request.
                    data.writeByteArray(apdu);
                    data.writeInt(apduLen);
                    if (!mRemote.transact(Stub.TRANSACTION_sendApdu, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendApdu(apdu, apduLen, out);
                    } else {
                        reply.readException();
                        // Reads the stub's marker int; a non-zero value means an ApduResponse
                        // follows, and it is parsed into the caller's out object in place.
                        if (reply.readInt() != 0) {
                            out.readFromParcel(reply);
                        }
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void felicaSendApdu(int timeout, byte[] apdu, int apduLen, OnNfcReaderListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(timeout);
                    // Timeout, APDU bytes, apduLen, then the listener binder: the order the stub
                    // reads them.
                    data.writeByteArray(apdu);
                    data.writeInt(apduLen);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_felicaSendApdu, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().felicaSendApdu(timeout, apdu, apduLen, listener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isExist() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_isExist, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isExist();
                    }
                    reply.readException();
                    // Any non-zero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_cancel, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // With no result to read, the fallback call simply replaces the remote
                        // one.
                        Stub.getDefaultImpl().cancel();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    dataParcel.writeByteArray(apdu);
                    dataParcel.writeInt(apduLen);
                    // Only the capacity of each output buffer is sent, -1 for null; the caller's
                    // bytes are never transmitted.
                    if (data == null) {
                        dataParcel.writeInt(-1);
                    } else {
                        dataParcel.writeInt(data.length);
                    }
                    if (dataLen == null) {
                        dataParcel.writeInt(-1);
                    } else {
                        dataParcel.writeInt(dataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_sendApduCustomer, dataParcel, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendApduCustomer(apdu, apduLen, data, dataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // readByteArray copies the stub's array into the caller's existing buffer
                    // rather than returning a new one, so the caller keeps using its own arrays.
                    // Android throws if the received length differs from the buffer's length.
                    reply.readByteArray(data);
                    // The length holder is filled the same way; for a one-element array the
                    // service's value lands in dataLen[0].
                    reply.readIntArray(dataLen);
                    return result;
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            public int felicaSendApduCustomer(int timeout, byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The timeout is written before the APDU, and the stub reads the first int as
                    // this value.
                    dataParcel.writeInt(timeout);
                    dataParcel.writeByteArray(apdu);
                    dataParcel.writeInt(apduLen);
                    if (data == null) {
                        dataParcel.writeInt(-1);
                    } else {
                        dataParcel.writeInt(data.length);
                    }
                    if (dataLen == null) {
                        dataParcel.writeInt(-1);
                    } else {
                        dataParcel.writeInt(dataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_felicaSendApduCustomer, dataParcel, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().felicaSendApduCustomer(timeout, apdu, apduLen, data, dataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The result int is read before the two buffers because the stub writes them
                    // in that order.
                    reply.readByteArray(data);
                    reply.readIntArray(dataLen);
                    return result;
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            public int select() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_select, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().select();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int mifareCard(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // cmd, block and blockLen go first, then the two buffer capacities.
                    data.writeInt(cmd);
                    data.writeByteArray(block);
                    data.writeInt(blockLen);
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_mifareCard, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mifareCard(cmd, block, blockLen, outData, outDataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // outData and outDataLen are overwritten in place with the service's filled
                    // arrays.
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int powerOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_powerOn, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().powerOn();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int ISO14443_Polling(int timeout, byte[] data, int[] dataLen) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The timeout precedes the output buffer's capacity.
                    dataParcel.writeInt(timeout);
                    if (data == null) {
                        dataParcel.writeInt(-1);
                    } else {
                        dataParcel.writeInt(data.length);
                    }
                    // dataLen is sent whole, contents included, unlike the other buffer methods;
                    // the stub rebuilds it with createIntArray.
                    dataParcel.writeIntArray(dataLen);
                    if (!mRemote.transact(Stub.TRANSACTION_ISO14443_Polling, dataParcel, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().ISO14443_Polling(timeout, data, dataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // data and dataLen are refilled from the reply, so values written by the
                    // service replace what the caller sent.
                    reply.readByteArray(data);
                    reply.readIntArray(dataLen);
                    return result;
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            public int desfireAuthenticate(int type, byte[] keyData, int keyLen, int keyNum) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeByteArray(keyData);
                    data.writeInt(keyLen);
                    // keyNum is the fourth and final field; the stub reads it inline after keyLen.
                    data.writeInt(keyNum);
                    if (!mRemote.transact(Stub.TRANSACTION_desfireAuthenticate, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().desfireAuthenticate(type, keyData, keyLen, keyNum);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int desfireTransmit(byte[] cmd, int cmdLen, byte[] outData, int[] outDataLen, int isEncrypt, int retLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeByteArray(cmd);
                    data.writeInt(cmdLen);
                    // The response buffer's capacity is sent, never its contents; null becomes -1
                    // and reaches the service as null.
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    // isEncrypt and retLen go after the two sizes, and the stub reads them in this
                    // position, so their order relative to the sizes is fixed.
                    data.writeInt(isEncrypt);
                    data.writeInt(retLen);
                    if (!mRemote.transact(Stub.TRANSACTION_desfireTransmit, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().desfireTransmit(cmd, cmdLen, outData, outDataLen, isEncrypt, retLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The service's filled response bytes are copied into the caller's outData.
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int nfcType1TagCard(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cmd);
                    // The block bytes are sent whole, with blockLen as a separate int after them.
                    data.writeByteArray(block);
                    data.writeInt(blockLen);
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_nfcType1TagCard, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().nfcType1TagCard(cmd, block, blockLen, outData, outDataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int cipurseCardSendApdu(byte[] apdu, int apduLen, byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The APDU and its length come before the buffer capacities, as in
                    // sendApduCustomer.
                    data.writeByteArray(apdu);
                    data.writeInt(apduLen);
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_cipurseCardSendApdu, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cipurseCardSendApdu(apdu, apduLen, outData, outDataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int mifarePlusOp(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cmd);
                    // The block bytes are sent whole, with blockLen as a separate int after them.
                    data.writeByteArray(block);
                    data.writeInt(blockLen);
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_mifarePlusOp, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mifarePlusOp(cmd, block, blockLen, outData, outDataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int iso15693Card(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(cmd);
                    // The block bytes are sent whole, with blockLen as a separate int after them.
                    data.writeByteArray(block);
                    data.writeInt(blockLen);
                    if (outData == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outData.length);
                    }
                    if (outDataLen == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(outDataLen.length);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_iso15693Card, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().iso15693Card(cmd, block, blockLen, outData, outDataLen);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(outData);
                    reply.readIntArray(outDataLen);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int deselect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments beyond the token; the int result is the whole reply payload.
                    if (!mRemote.transact(Stub.TRANSACTION_deselect, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deselect();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int active() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments beyond the token; the int result is the whole reply payload.
                    if (!mRemote.transact(Stub.TRANSACTION_active, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().active();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int configCardInfo(byte[] uid, byte[] atq, byte[] sak, byte[] ats, byte[] atr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The five arrays are written in parameter order; the stub hands them to the
                    // implementation in that same order.
                    data.writeByteArray(uid);
                    data.writeByteArray(atq);
                    data.writeByteArray(sak);
                    data.writeByteArray(ats);
                    data.writeByteArray(atr);
                    if (!mRemote.transact(Stub.TRANSACTION_configCardInfo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().configCardInfo(uid, atq, sak, ats, atr);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int updateCardData(int tag, byte[] data) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int is written before the array; the stub reads them in that order.
                    dataParcel.writeInt(tag);
                    dataParcel.writeByteArray(data);
                    if (!mRemote.transact(Stub.TRANSACTION_updateCardData, dataParcel, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().updateCardData(tag, data);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            public int simulateCardControl(int action) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The single int is the only argument after the token.
                    data.writeInt(action);
                    if (!mRemote.transact(Stub.TRANSACTION_simulateCardControl, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().simulateCardControl(action);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Installs the fallback only once. It succeeds and returns true when none is set and impl
         * is non-null; otherwise it returns false and keeps the existing one. A second call with
         * another object, or any call with null, therefore returns false.
         */
        public static boolean setDefaultImpl(INfcReader impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has succeeded; proxies check for null before
         * delegating.
         */
        public static INfcReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Do-nothing implementation. Void methods return at once, int methods return 0, isExist
     * returns false, and no output buffer or ApduResponse is touched. As an INfcReader it can be
     * installed with setDefaultImpl.
     */
    class Default implements INfcReader {
        /**
         * Ignores the listener, so no callback ever reaches the caller.
         */
        @Override
        public void openCard(int cardType, OnNfcReaderListener listener) throws RemoteException {

        }

        @Override
        public void openFelica(int frequency, int slot, int timeout, OnNfcReaderListener listener) throws RemoteException {

        }

        @Override
        public int close() throws RemoteException {
            // Always returns 0.
            return 0;
        }

        /**
         * Leaves apduResponse unchanged.
         */
        @Override
        public void sendApdu(byte[] apdu, int apduLen, ApduResponse apduResponse) throws RemoteException {

        }

        @Override
        public void felicaSendApdu(int timeout, byte[] apdu, int apduLen, OnNfcReaderListener listener) throws RemoteException {

        }

        @Override
        public boolean isExist() throws RemoteException {
            // Always reports false.
            return false;
        }

        @Override
        public void cancel() throws RemoteException {

        }

        @Override
        public int sendApduCustomer(byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
            // Returns 0 and leaves data and dataLen exactly as the caller passed them.
            return 0;
        }

        @Override
        public int felicaSendApduCustomer(int timeout, byte[] apdu, int apduLen, byte[] data, int[] dataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int select() throws RemoteException {
            return 0;
        }

        @Override
        public int mifareCard(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int powerOn() throws RemoteException {
            return 0;
        }

        @Override
        public int ISO14443_Polling(int timeout, byte[] data, int[] dataLen) throws RemoteException {
            // Returns 0; data and dataLen keep whatever the caller put in them.
            return 0;
        }

        @Override
        public int desfireAuthenticate(int type, byte[] keyData, int keyLen, int keyNum) throws RemoteException {
            return 0;
        }

        @Override
        public int desfireTransmit(byte[] cmd, int cmdLen, byte[] outData, int[] outDataLen, int isEncrypt, int retLen) throws RemoteException {
            // Returns 0 without reading cmd or writing outData.
            return 0;
        }

        @Override
        public int nfcType1TagCard(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int cipurseCardSendApdu(byte[] apdu, int apduLen, byte[] outData, int[] outDataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int mifarePlusOp(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int iso15693Card(int cmd, byte[] block, int blockLen, byte[] outData, int[] outDataLen) throws RemoteException {
            return 0;
        }

        @Override
        public int deselect() throws RemoteException {
            return 0;
        }

        @Override
        public int active() throws RemoteException {
            return 0;
        }

        @Override
        public int configCardInfo(byte[] uid, byte[] atq, byte[] sak, byte[] ats, byte[] atr) throws RemoteException {
            // Returns 0 and ignores all five arrays.
            return 0;
        }

        @Override
        public int updateCardData(int id, byte[] data) throws RemoteException {
            return 0;
        }

        @Override
        public int simulateCardControl(int type) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            // No Binder backs this object, so asBinder returns null.
            return null;
        }
    }
}
