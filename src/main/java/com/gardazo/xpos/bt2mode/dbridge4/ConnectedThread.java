/*
 * Runs one reader thread per connected Bluetooth socket and also sends that socket's outgoing
 * data. Each read fills a local 1 KB array, stores it and the byte count on the DeviceSession, and
 * hands them to a snapshot of the shared listener list while the session reports connected. A read
 * IOException marks the session disconnected, sends handler message 2 with the exception text, and
 * closes the socket unless cancel() ran first. write() copies at most BUFFER_SIZE bytes into the
 * field buffer before writing and flushing, and reports a failure as message 32.
 */
package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;

import com.gardazo.xpos.bt2mode.dbridge4.IBridge.MessageHandler;
import com.gardazo.xpos.bt2mode.dbridge4.IBridge.ReceiveListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This thread handles transmissions over a connected socket.
 *
 */
class ConnectedThread extends Thread {
    /**
     * Caps a single write at 65536 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 64;
	private static final String TAG = "IBridgeConnectedThread";
    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
	private final MessageHandler handler;
	private ArrayList<ReceiveListener> listeners;
    private final DeviceSession connection;
	private boolean cancelled = false;
	/**
	 * Staging array used only by write(); run() reads into its own 1024-byte array.
	 */
	private byte[] buffer;

	public ConnectedThread(BluetoothSocket socket, DeviceSession conn,
			MessageHandler handler, ArrayList<ReceiveListener> listeners) {
		conn.getDeviceName();
        this.socket = socket;
		this.connection = conn;
		this.handler = handler;
		this.listeners = listeners;
		buffer = new byte[BUFFER_SIZE];

        // Get the BluetoothSocket input and output streams
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // The streams go into locals first because the final fields can be assigned only once,
        // after the try.
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
        }

        inputStream = tmpIn;
        outputStream = tmpOut;
		cancelled = false;
    }

	/**
	 * Listen to the InputStream while connected
	 */
	public void run() {
		byte[] buffer = new byte[1024];
		int bytes;
		// Keep listening to the InputStream while connected
		while (true) {
			try {
				// Read from the InputStream
				bytes = inputStream.read(buffer);
				// The session's buffer refers to this same array, which the next read refills.
				connection.buffer = buffer;
				connection.length = bytes;

				if (listeners != null) {
					// Listeners iterate over a copy, so adding or removing a listener during a
					// callback leaves this loop's list unchanged.
					ArrayList<ReceiveListener> oldListeners = (ArrayList<ReceiveListener>) listeners
							.clone();
					int len = oldListeners.size();
					for (int i = 0; i < len; ++i) {
						ReceiveListener l = oldListeners.get(i);

						// Checked before each listener, so once the session is marked disconnected
						// the remaining listeners are skipped.
						if (connection.isConnected()) {
							l.onReceive(connection, connection.buffer,
									connection.length);
						}
					}
				}

			} catch (IOException e) {
				connectionLost(e.getMessage());
				// The read loop ends for good after the first failed read.
				break;
			}
		}
	}

    private void connectionLost(String exception) {
		if (null != connection) {
			connection.setConnected(false);
		}
        Message msg = handler.obtainMessage(2);
        msg.obj = connection;
        Bundle bundle = new Bundle();
        bundle.putString("exception", exception);
        msg.setData(bundle);
        handler.sendMessage(msg);
		// After cancel() the socket is already closed, so it is not closed a second time.
		if (!cancelled) {
			closeSocket(socket);
		}
    }

    /**
     * Write to the connected OutStream.
	 * @param data
	 * 		The bytes to write
	 * @param length
	 * 		The length of the bytes
	 */
    public void write(byte[] data, int length) {
        int bytes = 0;
        try {
			// For a length of 70000, bytes becomes 65536 and only those first 65536 bytes are
			// sent.
			bytes = length > BUFFER_SIZE ? BUFFER_SIZE : length;
			System.arraycopy(data, 0, buffer, 0, bytes);
			IBridge.log("write data in Connections's ConnectionThread:"
					+ length);
			outputStream.write(buffer, 0, bytes);
            outputStream.flush();
		} catch (IOException e) {
			Message msg = handler.obtainMessage(32);
			msg.obj = connection;
			Bundle bundle = new Bundle();
			bundle.putString("exception", e.getMessage());
			msg.setData(bundle);
			handler.sendMessage(msg);
			IBridge.log("Exception during write");
		}

    }

    public void cancel() {
		// The flag is set before closing because closing makes the blocked read throw, and
		// connectionLost then skips its own close.
		cancelled = true;
		closeSocket(socket);
    }
    
    
    @Override
    public boolean equals(Object o) {
    	if(null == o) {
    		return false;
    	}
    	
    	if(o instanceof ConnectedThread) {
    		ConnectedThread ct = (ConnectedThread) o;
			DeviceSession e2 = ct.connection;
    		// Threads compare equal exactly when their sessions compare equal.
    		return e2.equals(this.connection);
    	} else {
    		return false;
    	}
    	
    }

    public DeviceSession getConnection() {
        return this.connection;
    }

    /**
     * Each stream and then the socket is closed in its own try, so one failure still lets the
     * later closes run.
     */
    static void closeSocket(BluetoothSocket socket) {
		if (null != socket) {
			try {
				InputStream inputStream = socket.getInputStream();
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
			try {
				OutputStream outputStream = socket.getOutputStream();
				if (null != outputStream) {
					outputStream.close();
				}
			} catch (IOException e) {
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
    }

}
