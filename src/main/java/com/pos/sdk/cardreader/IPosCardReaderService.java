/*
 * Defines a binder interface for reaching a card-reader service across processes, made of two
 * calls: getSupportTypes returns an int, and getCardReaderByType takes an int type and returns an
 * IBinder. A service implements Stub, whose onTransact unpacks each incoming call by its
 * transaction code and writes the result. Clients wrap the service's binder with Stub.asInterface,
 * which returns the local object in-process or a Proxy that marshals each call into Parcels. Proxy
 * falls back to a process-wide default implementation, set once through setDefaultImpl, when a
 * transaction reports it was not handled. Default implements both calls without any service,
 * returning 0 and null.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPosCardReaderService extends IInterface
{

    abstract class Stub extends Binder implements IPosCardReaderService
    {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosCardReaderService";
        /**
         * These codes must match the literals 1 and 2 that onTransact switches on and that Proxy
         * passes to transact.
         */
        static final int TRANSACTION_getCardReaderByType = 2;
        static final int TRANSACTION_getSupportTypes = 1;

        public static IPosCardReaderService getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can succeed once per process: a second non-null setting throws, while null is refused
         * with false and leaves the slot empty, so a later call can still set it.
         */
        public static boolean setDefaultImpl(IPosCardReaderService sDefaultImpl)
        {
            if (Proxy.sDefaultImpl != null)
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else
            {
                if (sDefaultImpl != null)
                {
                    Proxy.sDefaultImpl = sDefaultImpl;
                    return true;
                } else
                {
                    return false;
                }
            }
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            // This code is answered before the switch by writing the descriptor string, which lets
            // a remote caller check which interface this binder implements.
            if (code == 1598968902)
            {
                reply.writeString("com.pos.sdk.cardreader.IPosCardReaderService");
                return true;
            }
            // Unknown codes go to Binder.onTransact. Each case checks the interface token written
            // by Proxy, then writes the no-exception header before the result, the order in which
            // Proxy reads them back.
            switch(code) {
                default: return super.onTransact(code, data, reply, flags);
                case 1: {
                    data.enforceInterface("com.pos.sdk.cardreader.IPosCardReaderService");
                    int supportTypes = getSupportTypes();
                    reply.writeNoException();
                    reply.writeInt(supportTypes);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.pos.sdk.cardreader.IPosCardReaderService");
                    // The type int is read in the position Proxy wrote it, right after the
                    // interface token.
                    IBinder cardReader = getCardReaderByType(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(cardReader);
                    return true;
                }
            }
        }

        public static IPosCardReaderService asInterface(IBinder iBinder)
        {
            if (iBinder == null)
            {
                return null;
            }
            // In the service's own process queryLocalInterface finds the Stub attached by its
            // constructor, so calls skip marshalling; any other binder is wrapped in a Proxy, and
            // a null binder gives null.
            IInterface iInterface = iBinder.queryLocalInterface("com.pos.sdk.cardreader.IPosCardReaderService");
            if (iInterface != null && iInterface instanceof IPosCardReaderService)
            {
                return (IPosCardReaderService)iInterface;
            } else
            {
                return new Proxy(iBinder);
            }
        }

        public Stub()
        {
            // Registers this object under the descriptor so asInterface can find it locally.
            attachInterface(this, "com.pos.sdk.cardreader.IPosCardReaderService");
        }

        static class Proxy implements IPosCardReaderService
        {

            private IBinder mRemote;
            /**
             * Shared by every proxy; consulted only when transact returns false.
             */
            public static IPosCardReaderService sDefaultImpl;

            public IBinder getCardReaderByType(int type) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder cardReader;
                try
                {
                    data.writeInterfaceToken("com.pos.sdk.cardreader.IPosCardReaderService");
                    data.writeInt(type);
                    // Flags 0 makes a blocking two-way call. If transact returns false and a
                    // default implementation exists, that implementation answers instead of the
                    // remote side.
                    boolean flag = mRemote.transact(2, data, reply, 0);
                    if (!flag && Stub.getDefaultImpl() != null)
                    {
                        cardReader = Stub.getDefaultImpl().getCardReaderByType(type);
                        return cardReader;
                    }
                    // Rethrows any exception the service recorded before the result is read.
                    reply.readException();
                    cardReader = reply.readStrongBinder();
                    return cardReader;
                }
                finally
                {
                    // Both Parcels go back to the pool on every path, including the fallback
                    // return and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getSupportTypes() throws RemoteException
            {
                int supportTypes;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.pos.sdk.cardreader.IPosCardReaderService");
                    boolean flag = mRemote.transact(1, data, reply, 0);
                    if (!flag && Stub.getDefaultImpl() != null)
                    {
                        supportTypes = Stub.getDefaultImpl().getSupportTypes();
                        return supportTypes;
                    }
                    reply.readException();
                    supportTypes = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return supportTypes;
            }

            public String getInterfaceDescriptor()
            {
                return "com.pos.sdk.cardreader.IPosCardReaderService";
            }

            Proxy(IBinder iBinder)
            {
                mRemote = iBinder;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }
        }

    }

    /**
     * Answers without any service, returning 0 and null; it can be passed to setDefaultImpl.
     */
    class Default
        implements IPosCardReaderService
    {

        public int getSupportTypes() throws RemoteException
        {
            return 0;
        }

        public IBinder getCardReaderByType(int type) throws RemoteException
        {
            return null;
        }

        public IBinder asBinder()
        {
            return null;
        }
    }

    int getSupportTypes() throws RemoteException;

    IBinder getCardReaderByType(int type) throws RemoteException;
}
