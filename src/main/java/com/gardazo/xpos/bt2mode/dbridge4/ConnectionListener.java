package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Keeps at most one accept thread and hands each accepted socket to the OnSocketAcceptedListener.
 */
final class ConnectionListener {
	private static final String TAG = "ConnectionListener";
	private static final boolean DEBUG = false;
	private AcceptThread acceptThread;
	private BluetoothAdapter adapter;
	private boolean secure;

	public interface OnSocketAcceptedListener {
		void onSocketAccepted(BluetoothSocket socket);
	}

	private OnSocketAcceptedListener listener;

	public ConnectionListener(OnSocketAcceptedListener l, boolean secure) {
		adapter = BluetoothAdapter.getDefaultAdapter();
		this.listener = l;
		this.secure = secure;
	}

	/**
	 * Any earlier accept thread is cancelled first, so a restart does not leave the old server
	 * socket listening.
	 */
	public final void start() {
		if (acceptThread != null) {
			acceptThread.cancel();
		}

		acceptThread = new AcceptThread();
		acceptThread.start();
	}

	public final void stop() {
		if (acceptThread != null) {
			acceptThread.cancel();
		}
	}

	/**
	 * Secure or insecure is fixed when AcceptThread builds its server socket, so a change needs a
	 * stop and start; the same value does nothing.
	 */
	final void setSecure(boolean secure) {
		if (this.secure != secure) {
			this.secure = secure;
			this.stop();
			this.start();
		}
	}

	/**
	 * This thread listens for incoming connections in the server mode.
	 * It keeps accepting connections until cancelled or until accepting fails.
	 */
	class AcceptThread extends Thread {
		/**
		 * The local server socket.
		 */
		private final BluetoothServerSocket serverSocket;

		private static final String SERVICE_NAME = "IVT-IBridge";
		/**
		 * Set to true to keep accepting connections, false to stop accepting.
		 */
		private volatile boolean running = true;

		/**
		 * The secure flag is read only here, at construction. If listening fails, serverSocket
		 * stays null and run() returns at once.
		 */
		public AcceptThread() {

			BluetoothServerSocket tmp = null;

			// Create a new listening server socket
			try {
				if (!secure) {
					tmp = listenUsingInsecureRfcommWithServiceRecord(
							SERVICE_NAME, DeviceSession.SPP_UUID);
					IBridge.log("InsecureRfcomm+++++++" + tmp);
				} else {
					tmp = adapter.listenUsingRfcommWithServiceRecord(
							SERVICE_NAME, DeviceSession.SPP_UUID);
					IBridge.log("SecureRfcomm+++++++" + tmp);
				}
			} catch (IOException e) {
			}
			serverSocket = tmp;
		}

		/**
		 * Accepts incoming connections and hands them to the listener.
		 */
		@Override
		public void run() {
			setName("AcceptThread");
			BluetoothSocket socket = null;

			while (running) {
				try {
					if (serverSocket == null) {
						// serverSocket==null means listenUsingRfcommWithServiceRecord
						// method is failure.  
						return;
					} else {
						// This is a blocking call and will only return on a
						// successful connection or an exception.
						socket = serverSocket.accept();
						if (null != socket && null != listener) {
							// The callback runs on this accept thread, so the next accept() waits
							// until it returns.
							listener.onSocketAccepted(socket);
						}
					}
				} catch (IOException e) {
					// Any IOException ends the thread; this is how closing the socket in cancel()
					// stops the blocking accept().
					return;
				}
			}
		}

		/**
		 * Closes the local server socket, cancelling the listening thread.
		 */
		public void cancel() {
			try {
				if (serverSocket != null) {
					serverSocket.close();
				}
			} catch (IOException e) {
			}
		}

		/**
		 * The insecure variant is looked up by reflection. Any reflection failure yields null,
		 * which makes run() return without listening.
		 */
		private BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(
				String name, UUID uuid) {
			BluetoothServerSocket tmp = null;
			Method m;
			try {
				m = BluetoothAdapter.class.getMethod(
						"listenUsingInsecureRfcommWithServiceRecord",
						String.class, UUID.class);
				tmp = (BluetoothServerSocket) m.invoke(adapter, name, uuid);
			} catch (NoSuchMethodException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			return tmp;
		}
	}

}
