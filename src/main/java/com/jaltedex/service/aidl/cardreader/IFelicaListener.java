/*
 * Delivers the result of a FeliCa operation across Binder as either an int error code or a String.
 * The mechanism matches the other listener: Proxy writes the token, the code and the argument, and
 * Stub.onTransact checks the token, reads the argument and calls onError or onSuccess. A static
 * default implementation, settable once, handles calls that transact reports as unhandled.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IFelicaListener for swiping cards, realize swipe card service
 *
 */
public interface IFelicaListener extends IInterface
{
	
	public void onError(int errorCode) throws RemoteException;
	
	public void onSuccess(String response) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IFelicaListener
	{
		/**
		 * Both Proxy and onTransact depend on this token; a mismatch makes enforceInterface throw.
		 */
		private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IFelicaListener";
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the local object when one is registered under
		 * DESCRIPTOR. Otherwise it wraps the binder in a new Proxy.
		 */
		public static IFelicaListener asInterface(IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IFelicaListener)))
			{
				return ((IFelicaListener) iin);
			}
			return new IFelicaListener.Stub.Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * onError takes the first call code and onSuccess the next one. Both sides must keep this
		 * pairing.
		 */
		public static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION;
		public static final int TRANSACTION_onSuccess         = IBinder.FIRST_CALL_TRANSACTION + 1;
		
		@Override
		public boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int i) throws RemoteException
		{
			// Each case reads what the matching Proxy method wrote, in the same order, and writes
			// a no-exception header for readException on the calling side.
			switch (code)
			{
			default:
				return super.onTransact(code, parcel1, parcel2, i);
			case INTERFACE_TRANSACTION:
				parcel2.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onError:
				parcel1.enforceInterface(DESCRIPTOR);
				this.onError(parcel1.readInt());
				parcel2.writeNoException();
				return true;
			case TRANSACTION_onSuccess:
				parcel1.enforceInterface(DESCRIPTOR);
				// readString returns exactly what Proxy wrote with writeString, including null.
				String result = parcel1.readString();
				this.onSuccess(result);
				parcel2.writeNoException();
				return true;
			}
		}

		public static class Proxy implements IFelicaListener
		{
			private IBinder mRemote;

			public Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			// correspond to Stub's onError();
			@Override
			public void onError(int errorCode) throws RemoteException
			{
				// Both parcels come from the pool and are recycled in finally on every path,
				// including the early return through the default implementation.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(errorCode);
					// A false result means the remote side did not handle the code. The stored
					// default then gets the call, if one exists.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onError(errorCode);
						return;
					}
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSuccess(String data) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onSuccess(data);
						return;
					}
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
						
			/**
			 * One static slot shared by every Proxy of this interface.
			 */
			public static IFelicaListener sDefaultImpl;
		}
		 /**
		  * First non-null value wins; later or null arguments return false and change nothing.
		  */
		 public static boolean setDefaultImpl(IFelicaListener impl) {
		        if (Stub.Proxy.sDefaultImpl == null && impl != null) {
		        	Stub.Proxy.sDefaultImpl = impl;
		            return true;
		        }
		        return false;
		    }
		 public static IFelicaListener getDefaultImpl() {
		        return Stub.Proxy.sDefaultImpl;
		    }



	}
	/**
	 * Both callbacks are empty and asBinder returns null.
	 */
	public static class Default implements IFelicaListener {

		@Override
		public void onError(int errorCode) throws RemoteException {

		}

		@Override
		public void onSuccess(String epbPash) throws RemoteException {

		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}

}
