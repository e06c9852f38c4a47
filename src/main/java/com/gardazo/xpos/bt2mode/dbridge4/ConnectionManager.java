package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import com.gardazo.xpos.bt2mode.dbridge4.IBridge.MessageHandler;
import com.gardazo.xpos.bt2mode.dbridge4.IBridge.ReceiveListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one ConnectedThread per session and routes writes, disconnects and connect notices to it.
 */
final class ConnectionManager {
	private ConnectionSet connections;
	private MessageHandler handler;
	private ArrayList<ReceiveListener> listeners;

	public ConnectionManager(MessageHandler handler) {
		this.handler = handler;
		connections = new ConnectionSet();
		connections.clear();
	}

	/**
	 * Duplicates are ignored. A thread created before the first addListener gets a null list and
	 * never delivers data.
	 */
	final void addListener(ReceiveListener l) {
		if (null == listeners) {
			listeners = new ArrayList<ReceiveListener>();
		}
		if (!listeners.contains(l)) {
			listeners.add(l);
		}

	}

	final void removeListener(ReceiveListener l) {
		if (null == listeners)
			return;
		listeners.remove(l);
	}

	/**
	 * cancel() closes the socket; the thread's read then fails and it still posts the loss message
	 * itself.
	 */
	final void disconnect(DeviceSession conn) {
		ConnectedThread thread = connections.findThread(conn);
		IBridge.log("try to release connection:" + thread);
		
		if (null == thread) {
			IBridge.log("The device[" + conn
					+ "] may has been closed.");
		} else {
			thread.cancel();
		}
	}

	final void write(DeviceSession connection, byte[] buffer, int len) {
		connections.write(connection, buffer, len);
	}

	/**
	 * The session is marked connected once any earlier thread of it has ended (its loss unmarks
	 * the session) and before the thread starts, so run() passes its isConnected check on the
	 * first read. Message 1 then announces the connection.
	 */
	final void onConnected(BluetoothSocket socket, DeviceSession conn) {

		IBridge.log("connected:" + conn + "socket:" + socket);
		ConnectedThread thread = new ConnectedThread(socket, conn, handler,
				listeners);
		connections.add(thread);
		if (conn != null) {
			conn.setConnected(true);
		}
		thread.start();

		// send a message to indicate a device was connected
		Message msg = handler.obtainMessage(1);
		msg.obj = conn;
		handler.sendMessage(msg);
		IBridge.log("connected, after send message.");
	}

	@SuppressWarnings("rawtypes")
	final void disconnectAll() {
		connections.cancelAll();
	}

	class ConnectionSet {
		private List<ConnectedThread> threads;
		private byte[] lock = new byte[0];

		private ConnectionSet() {
			this.threads = new ArrayList<ConnectedThread>();
		}

		public void write(DeviceSession conn, byte[] out, int len) {
			IBridge.log("write data in Connections:" + len);

			if (null == conn || null == out || len <= 0)
				return;
			ConnectedThread r = findThread(conn);

			if (null == r)
				return;
			r.write(out, len);
		}

		/**
		 * Replaces any thread already held for the same session, so writes reach only the newest
		 * one; the old thread is removed, cancelled and waited for.
		 */
		public void add(ConnectedThread thread) {
			ConnectedThread ct = findThread(thread.getConnection());
			if (null != ct) {
				synchronized (lock) {
					threads.remove(ct);
				}
				ct.cancel();
				try {
					ct.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

			synchronized (lock) {
				threads.add(thread);
			}
		}

		private ConnectedThread findThread(final DeviceSession conn) {

			synchronized (lock) {
				Iterator<ConnectedThread> i = threads.iterator();
				while (i.hasNext()) {
					ConnectedThread ct = i.next();
					if (conn.equals(ct.getConnection())) {
						return ct;
					}
				}
				return null;
			}
		}

		public void clear() {
			synchronized (lock) {
				threads.clear();
			}
		}

		/**
		 * The threads are cancelled and the list is cleared while the lock is held.
		 */
		public void cancelAll() {
			synchronized (lock) {
				for (ConnectedThread ct : threads) {
					if (null != ct) {
						ct.cancel();
					}
				}
				threads.clear();
			}
		}

	}
}
