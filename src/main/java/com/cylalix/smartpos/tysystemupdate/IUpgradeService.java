/*
 * Defines a one-method Binder interface that passes a package path for an Android OS upgrade
 * across processes. Stub is extended by the service side and decodes incoming transactions;
 * asInterface gives callers either the local object or a Proxy that parcels the path and sends it.
 * The descriptor and transaction code are shared by both sides, and a static default
 * implementation can take the call when the remote side does not handle it.
 */
package com.cylalix.smartpos.tysystemupdate;

public interface IUpgradeService extends android.os.IInterface
{
	/** Default implementation for IUpgradeService. */
	public static class Default implements com.cylalix.smartpos.tysystemupdate.IUpgradeService
	{
		@Override public void upgradeAndroidOS(java.lang.String packPath) throws android.os.RemoteException
		{
		}
		@Override
		public android.os.IBinder asBinder() {
			return null;
		}
	}
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.cylalix.smartpos.tysystemupdate.IUpgradeService
	{
		/**
		 * Written as the interface token by the proxy and checked by enforceInterface on arrival,
		 * so both sides must use the same string.
		 */
		private static final java.lang.String DESCRIPTOR = "com.cylalix.smartpos.tysystemupdate.IUpgradeService";
		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into an com.cylalix.smartpos.tysystemupdate.IUpgradeService interface,
		 * generating a proxy if needed.
		 */
		public static com.cylalix.smartpos.tysystemupdate.IUpgradeService asInterface(android.os.IBinder obj)
		{
			if ((obj==null)) {
				return null;
			}
			// When the binder lives in this process the stub itself is returned and calls skip
			// parceling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin!=null)&&(iin instanceof com.cylalix.smartpos.tysystemupdate.IUpgradeService))) {
				return ((com.cylalix.smartpos.tysystemupdate.IUpgradeService)iin);
			}
			return new com.cylalix.smartpos.tysystemupdate.IUpgradeService.Stub.Proxy(obj);
		}
		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}
		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			java.lang.String descriptor = DESCRIPTOR;
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Answers the standard descriptor query with the interface name.
					reply.writeString(descriptor);
					return true;
				}
				case TRANSACTION_upgradeAndroidOS:
				{
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					// Reads the path in the same order the proxy wrote it, right after the token.
					_arg0 = data.readString();
					this.upgradeAndroidOS(_arg0);
					// Lets the proxy's readException return normally.
					reply.writeNoException();
					return true;
				}
				default:
				{
					return super.onTransact(code, data, reply, flags);
				}
			}
		}
		static class Proxy implements com.cylalix.smartpos.tysystemupdate.IUpgradeService
		{
			private android.os.IBinder mRemote;
			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}
			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override public void upgradeAndroidOS(java.lang.String packPath) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packPath);
					// Flags 0 makes a blocking call that waits for the reply.
					boolean _status = mRemote.transact(Stub.TRANSACTION_upgradeAndroidOS, _data, _reply, 0);
					// A false status means the remote side did not handle the code; then the
					// default implementation, if set, runs the call locally.
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().upgradeAndroidOS(packPath);
						return;
					}
					_reply.readException();
				}
				finally {
					// Both parcels go back to the pool on every path, including exceptions.
					_reply.recycle();
					_data.recycle();
				}
			}
			public static com.cylalix.smartpos.tysystemupdate.IUpgradeService sDefaultImpl;
		}
		static final int TRANSACTION_upgradeAndroidOS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		/** {@hide} */
		public static boolean setDefaultImpl(com.cylalix.smartpos.tysystemupdate.IUpgradeService impl) {
			// The default implementation can be set only once; passing null returns false and
			// leaves it unset.
			if (Stub.Proxy.sDefaultImpl != null) {
				throw new IllegalStateException("setDefaultImpl() called twice");
			}
			if (impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}
		/** {@hide} */
		public static com.cylalix.smartpos.tysystemupdate.IUpgradeService getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}
	public void upgradeAndroidOS(java.lang.String packPath) throws android.os.RemoteException;
}
