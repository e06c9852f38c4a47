/*
 * Carries card-detection events across Android Binder. A sender holding a remote listener calls
 * Proxy, which writes the interface token, a transaction code and the arguments into a Parcel. On
 * the receiving side, Stub.onTransact checks the token, reads the arguments back in the same order
 * and calls the matching abstract method. asInterface picks the local object or a Proxy.
 * Parcelable payloads travel behind a 1/0 presence flag so null survives the trip. A process-wide
 * default implementation, settable once, runs locally when transact returns false.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IEmvCardListener for swiping cards, realize swipe card service
 *
 */
public interface IEmvCardListener extends IInterface
{
	//define operation: throw error
	void onError(int errorCode) throws RemoteException;
	//define operation: obtain magnetic stripe information
	void onMagCardDetected(IMagCardResponse response) throws RemoteException;
	//define operation: obtain IC card information		   
	void onIcDetected(String atr) throws RemoteException;
	//define operation: obtain RF card information
	void onRfCardDetected(IRfCardResponse response) throws RemoteException;
	/////////////////////////////////////////////////////////////////////////////
	abstract class Stub extends Binder implements IEmvCardListener
	{
		/**
		 * Every Proxy call writes this token first and onTransact checks it with enforceInterface,
		 * so both sides must use the same string or the call throws.
		 */
		private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IEmvCardListener";//descriptor
		public Stub()
		{
			// Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
			// hand it back directly to callers in the same process.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. Returns the binder's own object when it is local and
		 * implements this interface. Otherwise returns a new Proxy that forwards each call through
		 * transact.
		 */
		public static IEmvCardListener asInterface(IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IEmvCardListener)))
			{
				return ((IEmvCardListener) iin);
			}
			return new IEmvCardListener.Stub.Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Codes number the methods upward from FIRST_CALL_TRANSACTION, and Proxy and onTransact
		 * must agree on each one. Reordering or inserting a method changes the protocol with peers
		 * built against these values.
		 */
		public static final int TRANSACTION_onError         = IBinder.FIRST_CALL_TRANSACTION;
		public static final int TRANSACTION_onMagCardDetected         = IBinder.FIRST_CALL_TRANSACTION + 1;
		public static final int TRANSACTION_onIcDetected         = IBinder.FIRST_CALL_TRANSACTION + 2;
		public static final int TRANSACTION_onRfCardDetected        = IBinder.FIRST_CALL_TRANSACTION + 3;

		@Override
		public boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int i) throws RemoteException
		{
			// Arguments are read from parcel1 in exactly the order Proxy wrote them. parcel2 then
			// gets the no-exception header that Proxy's readException consumes. Unknown codes fall
			// through to Binder's own handling.
			switch (code)
			{
			default:
				return super.onTransact(code, parcel1, parcel2, i);
			// This is Binder's descriptor query; it answers with DESCRIPTOR and runs no listener
			// method.
			case INTERFACE_TRANSACTION:
				parcel2.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onError:
				parcel1.enforceInterface(DESCRIPTOR);
				onError(parcel1.readInt());
				parcel2.writeNoException();
				return true;
			case TRANSACTION_onMagCardDetected:
				parcel1.enforceInterface(DESCRIPTOR);
				// The leading int is Proxy's presence flag: nonzero means a parcelled
				// IMagCardResponse follows, and zero means the sender passed null, so the listener
				// receives null.
				IMagCardResponse result = parcel1.readInt() != 0 ? IMagCardResponse.CREATOR.createFromParcel(parcel1) : null;
				onMagCardDetected(result);
				parcel2.writeNoException();
				return true;
			case TRANSACTION_onIcDetected:
				parcel1.enforceInterface(DESCRIPTOR);
				String str = parcel1.readString();
				onIcDetected(str);
				parcel2.writeNoException();
				return true;
			case TRANSACTION_onRfCardDetected:
				parcel1.enforceInterface(DESCRIPTOR);
				IRfCardResponse rfresult = parcel1.readInt() != 0 ? IRfCardResponse.CREATOR.createFromParcel(parcel1) : null;
				onRfCardDetected(rfresult);
				parcel2.writeNoException();
				return true;
			}
		}

		/**
		 * Each method obtains two parcels, writes the token and arguments, and blocks in a two-way
		 * transact (flags 0). Both parcels are recycled in finally, even when transact throws.
		 */
		public static class Proxy implements IEmvCardListener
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
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(errorCode);
					// transact returns false when the remote side did not handle the code. In that
					// case the static default implementation, if set, runs locally instead and no
					// reply is read.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onError(errorCode);
						return;
					}
					// Rethrows here any exception the remote onTransact reported; after
					// writeNoException it returns normally.
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onMagCardDetected(IMagCardResponse response) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes 1 followed by the object, or just 0, matching the flag read in
					// onTransact. For example, a null response sends only the token and a 0.
					if ((response != null)) {
						_data.writeInt(1);
						response.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onMagCardDetected, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onMagCardDetected(response);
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
			public void onIcDetected(String data) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onIcDetected, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onIcDetected(data);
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
			public void onRfCardDetected(IRfCardResponse response) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((response != null)) {
						_data.writeInt(1);
						response.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onRfCardDetected, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onRfCardDetected(response);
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
			 * Shared by every Proxy of this interface for the life of the process.
			 */
			public static IEmvCardListener sDefaultImpl;
		}

		/**
		 * Only the first non-null implementation is stored and returns true. Later calls, or a
		 * null argument, leave it unchanged and return false.
		 */
		public static boolean setDefaultImpl(IEmvCardListener impl) {
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public static IEmvCardListener getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}
	/**
	 * Every callback here does nothing and asBinder returns null, so instances have no Binder
	 * identity of their own.
	 */
	class Default implements  IEmvCardListener{
		@Override
		public void onError(int errorCode) throws RemoteException {

		}

		@Override
		public void onMagCardDetected(IMagCardResponse response) throws RemoteException {

		}

		@Override
		public void onIcDetected(String data) throws RemoteException {

		}

		@Override
		public void onRfCardDetected(IRfCardResponse response) throws RemoteException {

		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
