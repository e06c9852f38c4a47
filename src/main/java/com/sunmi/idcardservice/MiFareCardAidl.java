/*
 * Defines the calls a client can make on a card-reader service and carries each one across process
 * boundaries over Binder. A client gets an implementation through Stub.asInterface. In the same
 * process that is the service object itself; otherwise it is a Proxy that packs the interface
 * token and arguments into a Parcel, sends it under a numbered transaction code, and reads back an
 * int status plus any output arrays. On the service side, Stub.onTransact checks the token,
 * rebuilds the arguments, calls the concrete method and writes the reply in the exact order the
 * Proxy reads it. A default implementation, set once per process, answers calls the remote side
 * reports as unhandled.
 */
package com.sunmi.idcardservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns an int status from the service. Apart from sendBufIn, pKeys and rfWrite's
 * data, every byte[] and int[] parameter is an output: only its length is sent, the service fills
 * an array of that length, and the contents are copied back into the caller's array. Callers must
 * therefore size these arrays before the call.
 */
public interface MiFareCardAidl extends IInterface
{
    /**
     * All five arrays are outputs only. Their current contents never leave the caller, so the
     * service always starts from zero-filled buffers of the same sizes.
     */
    int openCupCard(byte[] snr, byte[] atr, byte[] kQL, byte[] ktl, byte[] dna) throws RemoteException;

    /**
     * sendBufIn is the only array sent with its contents, and it is sent whole; sendLenIn travels
     * as a separate int and is never used to trim it. recvBuf and recvLen are outputs sized by the
     * caller.
     */
    int exchangePro(byte[] sendBufIn, int sendLenIn, byte[] recvBuf, int[] recvLen) throws RemoteException;

    int rfhalt() throws RemoteException;

    /**
     * state is an output; whatever the caller puts in it is not transmitted.
     */
    int getCPUCardState(byte[] state) throws RemoteException;

    /**
     * Both arrays are outputs, filled by the service and copied back in parameter order: first
     * type, then cardSnr.
     */
    int rfCard(byte[] type, byte[] cardSnr) throws RemoteException;

    /**
     * pKeys is sent with its full contents and is not copied back. mode and sector pass through
     * unchanged as plain ints.
     */
    int rfAuthEntication(int mode, int sector, byte[] pKeys) throws RemoteException;

    /**
     * rBuffer is an output; its length sent on the way in decides how many bytes the service can
     * return.
     */
    int rfRead(int sector, byte[] rBuffer) throws RemoteException;

    /**
     * data is an input array, sent whole; the service's copy is never written back to the caller.
     */
    int rfWrite(int sector, byte[] data) throws RemoteException;

    /**
     * data is an int[] output, handled like the byte[] outputs but with int arrays on the wire.
     */
    int rfReadVal(int sector, int[] data) throws RemoteException;

    /**
     * The value calls rfInitVal, rfIncrement and rfDecrement carry only ints both ways, so nothing
     * but the status comes back.
     */
    int rfInitVal(int sector, int data) throws RemoteException;

    int rfIncrement(int sector, int data) throws RemoteException;

    int rfDecrement(int sector, int data) throws RemoteException;

    /**
     * baudRate is sent as an int; ID, tempdata and SourceCode are all outputs whose contents are
     * not sent.
     */
    int readNAN(int baudRate, byte[] ID, byte[] tempdata, byte[] SourceCode) throws RemoteException;

    int readSBInfo(byte[] strName, byte[] strSex) throws RemoteException;

    /**
     * snr is an output here too, so a serial number the caller stores in it beforehand never
     * reaches the service; only its length does.
     */
    int getEMID(byte[] snr, byte[] emid) throws RemoteException;

    int beep(int status) throws RemoteException;

    /**
     * Service-side base class. A concrete service subclasses Stub and implements the interface
     * methods, and Binder delivers each incoming call to onTransact, which decodes it and
     * dispatches to those methods.
     */
    abstract class Stub extends Binder implements MiFareCardAidl
    {
        /**
         * Codes 1 to 16 name each method on the wire. Proxy and onTransact must agree on them, so
         * renumbering or reordering them breaks any client built with the old numbering.
         */
        static final int TRANSACTION_openCupCard = 1;
        static final int TRANSACTION_exchangePro = 2;
        static final int TRANSACTION_rfhalt = 3;
        static final int TRANSACTION_getCPUCardState = 4;
        static final int TRANSACTION_rfCard = 5;
        static final int TRANSACTION_rfAuthEntication = 6;
        static final int TRANSACTION_rfRead = 7;
        static final int TRANSACTION_rfWrite = 8;
        static final int TRANSACTION_rfReadVal = 9;
        static final int TRANSACTION_rfInitVal = 10;
        static final int TRANSACTION_rfIncrement = 11;
        static final int TRANSACTION_rfDecrement = 12;
        static final int TRANSACTION_readNAN = 13;
        static final int TRANSACTION_readSBInfo = 14;
        static final int TRANSACTION_getEMID = 15;
        static final int TRANSACTION_beep = 16;
        /**
         * Token written at the start of every request and checked before any argument is read. It
         * is also the key for queryLocalInterface and the answer to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.sunmi.idcardservice.MiFareCardAidl";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns itself.
            // That lets asInterface hand back the object directly in the same process, with no
            // Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface matches is returned as-is; any
         * other binder is wrapped in a new Proxy on every call, so two calls give two Proxy
         * objects over the same remote.
         */
        public static MiFareCardAidl asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return ((iin != null) && (iin instanceof MiFareCardAidl)) ? (MiFareCardAidl) iin : new Proxy(obj);
        }

        /**
         * The fallback lives in a static field of Proxy, shared by every Proxy in the process.
         * Once it is set, any further call throws IllegalStateException, even with null. Passing
         * null while none is set leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(MiFareCardAidl impl)
        {
            if (Proxy.sDefaultImpl != null)
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the shared fallback, or null if none has been set. Each Proxy method checks it
         * after an unhandled transaction.
         */
        public static MiFareCardAidl getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder()
        {
            // The stub is its own binder, which is what clients receive and wrap.
            return this;
        }

        /**
         * Each case must read arguments in exactly the order the matching Proxy method wrote them.
         * It then writes the reply as: no-exception marker, int status, then output arrays in
         * parameter order. Returning true reports the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Holds the status for the openCupCard and exchangePro cases; the other cases use
            // their own local _result.
            int i;
            switch (code)
            {
                // Answers Binder's descriptor query directly, with no token check because no
                // arguments follow.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_openCupCard:
                {
                    // Throws if the request's leading token differs from DESCRIPTOR, before any
                    // argument is read. This keeps Parcels meant for another interface from being
                    // misread here.
                    data.enforceInterface(DESCRIPTOR);
                    // A negative length marks a null output buffer
                    int _arg0_length = data.readInt();
                    // Only sizes arrive. A length of 8 yields a fresh zero-filled byte[8] for the
                    // implementation to fill, while -1 passes null through to it.
                    byte[] _arg0 = (_arg0_length < 0) ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = (_arg2_length < 0) ? null : new byte[_arg2_length];
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = (_arg3_length < 0) ? null : new byte[_arg3_length];
                    int _arg4_length = data.readInt();
                    byte[] _arg4 = (_arg4_length < 0) ? null : new byte[_arg4_length];
                    // After the call, writeByteArray sends each array's length and bytes, or -1
                    // for null. The Proxy reads the same slots in the same order, so the reply
                    // layout holds either way.
                    i = openCupCard(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(i);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    reply.writeByteArray(_arg2);
                    reply.writeByteArray(_arg3);
                    reply.writeByteArray(_arg4);
                    return true;
                }
                case TRANSACTION_exchangePro:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray rebuilds the caller's full contents, or gives null if the
                    // caller passed null.
                    byte[] _arg0 = data.createByteArray();
                    // sendLenIn arrives as its own int; the stub does not check it against the
                    // array's size.
                    int _arg1 = data.readInt();
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = (_arg2_length < 0) ? null : new byte[_arg2_length];
                    int _arg3_length = data.readInt();
                    // recvLen arrives as a size only, becoming a zero-filled int array of that
                    // length.
                    int[] _arg3 = (_arg3_length < 0) ? null : new int[_arg3_length];
                    i = exchangePro(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(i);
                    // Only recvBuf and recvLen go back; changes the implementation makes to
                    // sendBufIn stay in this process.
                    reply.writeByteArray(_arg2);
                    reply.writeIntArray(_arg3);
                    return true;
                }
                case TRANSACTION_rfhalt:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token; the reply carries the status alone.
                    int _result = rfhalt();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCPUCardState:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0_length = data.readInt();
                    // state is rebuilt from its length alone and written back after the status.
                    byte[] _arg0 = (_arg0_length < 0) ? null : new byte[_arg0_length];
                    int _result = getCPUCardState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_rfCard:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0_length = data.readInt();
                    // Both outputs are allocated here in parameter order, matching the two lengths
                    // the Proxy wrote.
                    byte[] _arg0 = (_arg0_length < 0) ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _result = rfCard(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case TRANSACTION_rfAuthEntication:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    // The key bytes arrive with their contents; they are not part of the reply.
                    byte[] _arg2 = data.createByteArray();
                    int _result = rfAuthEntication(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_rfRead:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    // Example: a caller's 16-byte rBuffer arrives as the int 16. The service gets
                    // a new byte[16], fills it, and writeByteArray sends 16 followed by those
                    // bytes back to the Proxy.
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _result = rfRead(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case TRANSACTION_rfWrite:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // data carries its full contents from the caller and is not echoed back.
                    byte[] _arg1 = data.createByteArray();
                    int _result = rfWrite(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_rfReadVal:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    // The int[] output is sized the same way as the byte[] outputs and returned
                    // with writeIntArray.
                    int[] _arg1 = (_arg1_length < 0) ? null : new int[_arg1_length];
                    int _result = rfReadVal(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                case TRANSACTION_rfInitVal:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Both values are plain ints read in the order sector, then data, matching the
                    // Proxy.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = rfInitVal(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_rfIncrement:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Same two-int layout as rfInitVal; only the transaction code differs.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = rfIncrement(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_rfDecrement:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Same two-int layout again; nothing besides the status is returned.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = rfDecrement(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_readNAN:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // baudRate is read before the three array lengths because the Proxy writes it
                    // first.
                    int _arg0 = data.readInt();
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _arg2_length = data.readInt();
                    byte[] _arg2 = (_arg2_length < 0) ? null : new byte[_arg2_length];
                    int _arg3_length = data.readInt();
                    byte[] _arg3 = (_arg3_length < 0) ? null : new byte[_arg3_length];
                    int _result = readNAN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The three outputs return in parameter order after the status: ID, tempdata,
                    // then SourceCode.
                    reply.writeByteArray(_arg1);
                    reply.writeByteArray(_arg2);
                    reply.writeByteArray(_arg3);
                    return true;
                }
                case TRANSACTION_readSBInfo:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0_length = data.readInt();
                    // Both outputs are sized from lengths only, then written back as strName
                    // followed by strSex.
                    byte[] _arg0 = (_arg0_length < 0) ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _result = readSBInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case TRANSACTION_getEMID:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0_length = data.readInt();
                    // snr is allocated from its length like emid, so the implementation never sees
                    // the caller's snr contents.
                    byte[] _arg0 = (_arg0_length < 0) ? null : new byte[_arg0_length];
                    int _arg1_length = data.readInt();
                    byte[] _arg1 = (_arg1_length < 0) ? null : new byte[_arg1_length];
                    int _result = getEMID(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                case TRANSACTION_beep:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // A single int argument; the reply is only the status.
                    int _arg0 = data.readInt();
                    int _result = beep(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default:
                {
                    // Binder's own handling covers its built-in codes and returns false for any
                    // other. The Proxy treats that false as unhandled and may then call the
                    // default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side half. It wraps a remote binder and turns each interface call into one
         * blocking transact with a request and a reply Parcel.
         */
        static class Proxy implements MiFareCardAidl
        {
            /**
             * Static fallback used by every Proxy when the remote side does not handle a call. It
             * is written only through Stub.setDefaultImpl.
             */
            public static MiFareCardAidl sDefaultImpl;
            /**
             * The binder of the remote service; every call goes through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped remote binder, not the Proxy itself.
                return mRemote;
            }

            /**
             * Reports the same token the Proxy writes at the start of every request.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public int openCupCard(byte[] snr, byte[] atr, byte[] kQL, byte[] ktl, byte[] dna) throws RemoteException
            {
                // Both Parcels come from a pool and are recycled in the finally block on every
                // path, including the fallback return and any thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    // Must be written first; the stub's enforceInterface reads and checks it
                    // before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For output arrays only the size is sent, with -1 standing for null; the
                    // contents stay behind.
                    if (snr == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(snr.length);
                    }
                    if (atr == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(atr.length);
                    }
                    if (kQL == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(kQL.length);
                    }
                    if (ktl == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(ktl.length);
                    }
                    if (dna == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(dna.length);
                    }
                    // Flag 0 makes the call block until the service replies. A false return means
                    // the remote side did not handle this code, and the reply then holds nothing
                    // to read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openCupCard, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        // The fallback gets the caller's own arrays and fills them directly,
                        // bypassing the reply Parcel.
                        return MiFareCardAidl.Stub.getDefaultImpl().openCupCard(snr, atr, kQL, ktl, dna);
                    }
                    // Rethrows any exception the service reported in the reply before the status
                    // is read.
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Copies the returned contents into the caller's arrays in parameter order.
                    // Sizes match because the service filled arrays allocated with the lengths
                    // sent above.
                    _reply.readByteArray(snr);
                    _reply.readByteArray(atr);
                    _reply.readByteArray(kQL);
                    _reply.readByteArray(ktl);
                    _reply.readByteArray(dna);
                    return _result;
                }
                finally
                {
                    // Returns both Parcels to the pool after the reply has been fully read, or
                    // after an exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int exchangePro(byte[] sendBufIn, int sendLenIn, byte[] recvBuf, int[] recvLen) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends sendBufIn in full: its length, then its bytes, or -1 for null.
                    _data.writeByteArray(sendBufIn);
                    // The length travels as a separate int after the array and is not checked
                    // against it here.
                    _data.writeInt(sendLenIn);
                    if (recvBuf == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(recvBuf.length);
                    }
                    if (recvLen == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(recvLen.length);
                    }
                    // Blocking call under exchangePro's code; the layout above must match the
                    // stub's reads.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_exchangePro, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        // On an unhandled code the fallback fills recvBuf and recvLen itself.
                        return MiFareCardAidl.Stub.getDefaultImpl().exchangePro(sendBufIn, sendLenIn, recvBuf,
                                recvLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Only the two output arrays are read back; sendBufIn is left as the caller
                    // gave it.
                    _reply.readByteArray(recvBuf);
                    _reply.readIntArray(recvLen);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfhalt() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the reply holds the exception marker and status.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfhalt, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfhalt();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCPUCardState(byte[] state) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (state == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(state.length);
                    }
                    // One length, or -1, follows the token; the service allocates its buffer from
                    // it.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCPUCardState, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().getCPUCardState(state);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Fills the caller's state array from the reply after the status.
                    _reply.readByteArray(state);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfCard(byte[] cardType, byte[] cardSnr) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (cardType == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(cardType.length);
                    }
                    if (cardSnr == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(cardSnr.length);
                    }
                    // The request holds the two lengths in parameter order, cardType then cardSnr.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfCard, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfCard(cardType, cardSnr);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Read order must match the stub's writes: cardType first, then cardSnr.
                    _reply.readByteArray(cardType);
                    _reply.readByteArray(cardSnr);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfAuthEntication(int mode, int sector, byte[] pKeys) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // mode and sector go first, then the key bytes, the same order the stub reads
                    // them.
                    _data.writeInt(mode);
                    _data.writeInt(sector);
                    // The key contents are sent in full; nothing is read back into pKeys.
                    _data.writeByteArray(pKeys);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfAuthEntication, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfAuthEntication(mode, sector, pKeys);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfRead(int sector, byte[] rBuffer) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // sector precedes rBuffer's length, matching the stub's read order.
                    _data.writeInt(sector);
                    if (rBuffer == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(rBuffer.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfRead, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfRead(sector, rBuffer);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // For a 16-byte rBuffer this reads the length 16 and copies those 16 bytes
                    // into it.
                    _reply.readByteArray(rBuffer);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfWrite(int sector, byte[] data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sector);
                    // The data bytes are sent whole after sector; the reply carries only the
                    // status.
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfWrite, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfWrite(sector, data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfReadVal(int sector, int[] data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // data here is an int[] output, so only its length follows sector.
                    _data.writeInt(sector);
                    if (data == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(data.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfReadVal, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfReadVal(sector, data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // readIntArray fills the caller's int array in place from the reply.
                    _reply.readIntArray(data);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfInitVal(int sector, int data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sector);
                    // Two plain ints, sector then data; no arrays are involved.
                    _data.writeInt(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfInitVal, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfInitVal(sector, data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfIncrement(int sector, int data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sector);
                    // Same layout as rfInitVal under the rfIncrement code.
                    _data.writeInt(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfIncrement, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfIncrement(sector, data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int rfDecrement(int sector, int data) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sector);
                    // Same layout again under the rfDecrement code.
                    _data.writeInt(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_rfDecrement, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().rfDecrement(sector, data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readNAN(int baudRate, byte[] ID, byte[] tempdata, byte[] SourceCode) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // baudRate is written before the three output lengths.
                    _data.writeInt(baudRate);
                    if (ID == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(ID.length);
                    }
                    if (tempdata == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(tempdata.length);
                    }
                    if (SourceCode == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(SourceCode.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_readNAN, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().readNAN(baudRate, ID, tempdata, SourceCode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // The three outputs are filled in parameter order, matching the stub's writes.
                    _reply.readByteArray(ID);
                    _reply.readByteArray(tempdata);
                    _reply.readByteArray(SourceCode);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readSBInfo(byte[] strName, byte[] strSex) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (strName == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(strName.length);
                    }
                    if (strSex == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(strSex.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_readSBInfo, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().readSBInfo(strName, strSex);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // strName is read before strSex, the order the stub writes them.
                    _reply.readByteArray(strName);
                    _reply.readByteArray(strSex);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getEMID(byte[] snr, byte[] emid) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only snr's length is sent, not its bytes, so the service sees a zero-filled
                    // array of that size.
                    if (snr == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(snr.length);
                    }
                    if (emid == null)
                    {
                        _data.writeInt(-1);
                    }
                    else
                    {
                        _data.writeInt(emid.length);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getEMID, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        return MiFareCardAidl.Stub.getDefaultImpl().getEMID(snr, emid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(snr);
                    _reply.readByteArray(emid);
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int beep(int status) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // status is the only argument; it is unrelated to the _status flag from
                    // transact below.
                    _data.writeInt(status);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_beep, _data, _reply, 0);
                    if (!_status && MiFareCardAidl.Stub.getDefaultImpl() != null)
                    {
                        // With no remote handler, the fallback's own return value is passed
                        // straight back to the caller.
                        return MiFareCardAidl.Stub.getDefaultImpl().beep(status);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * An implementation that does nothing: every call returns 0 and leaves output arrays as the
     * caller gave them. It can be passed to Stub.setDefaultImpl as the fallback.
     */
    class Default implements MiFareCardAidl
    {

        @Override
        public int openCupCard(byte[] snr, byte[] atr, byte[] kQL, byte[] ktl, byte[] dna) throws RemoteException
        {
            // None of the five arrays is written, so after a fallback call they keep whatever the
            // caller already stored.
            return 0;
        }

        @Override
        public int exchangePro(byte[] sendBufIn, int sendLenIn, byte[] recvBuf, int[] recvLen) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfhalt() throws RemoteException
        {
            return 0;
        }

        @Override
        public int getCPUCardState(byte[] state) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfCard(byte[] cardType, byte[] cardSnr) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfAuthEntication(int mode, int sector, byte[] pKeys) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfRead(int sector, byte[] rBuffer) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfWrite(int sector, byte[] data) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfReadVal(int sector, int[] data) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfInitVal(int sector, int data) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfIncrement(int sector, int data) throws RemoteException
        {
            return 0;
        }

        @Override
        public int rfDecrement(int sector, int data) throws RemoteException
        {
            return 0;
        }

        @Override
        public int readNAN(int baudRate, byte[] ID, byte[] tempdata, byte[] SourceCode) throws RemoteException
        {
            return 0;
        }

        @Override
        public int readSBInfo(byte[] strName, byte[] strSex) throws RemoteException
        {
            return 0;
        }

        @Override
        public int getEMID(byte[] snr, byte[] emid) throws RemoteException
        {
            return 0;
        }

        @Override
        public int beep(int status) throws RemoteException
        {
            return 0;
        }

        @Override
        public IBinder asBinder()
        {
            // No binder backs this object, so asBinder returns null.
            return null;
        }
    }
}
