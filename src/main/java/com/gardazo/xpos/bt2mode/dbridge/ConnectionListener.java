/*
 * Listens for incoming RFCOMM connections under a fixed service name and Connection.SERVICE_UUID,
 * and hands each accepted socket to a callback. start builds a fresh AcceptThread after closing
 * any previous thread's server socket. Each thread blocks in accept until that socket is closed.
 * The secure flag is read only when a thread is constructed, so setSecure restarts listening to
 * apply a change.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

final class ConnectionListener {
    private static final String TAG = "ConnectionListener";
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private AcceptCallback callback;
    private boolean secure;
    private AcceptThread acceptThread;

    public ConnectionListener(AcceptCallback acceptCallback, boolean secure) {
        this.callback = acceptCallback;
        this.secure = secure;
    }

    /**
     * Cancelling closes the old server socket, so the old thread's blocked accept throws and that
     * thread returns. The new thread opens its own socket in its constructor, before it is
     * started.
     */
    public void start() {
        AcceptThread acceptThread = this.acceptThread;
        if (acceptThread != null) {
            acceptThread.cancel();
        }
        this.acceptThread = new AcceptThread();
        this.acceptThread.start();
    }

    /**
     * Only closes the server socket; the acceptThread field keeps pointing at the finished thread,
     * so a later start cancels it again.
     */
    public void stop() {
        AcceptThread acceptThread = this.acceptThread;
        if (acceptThread != null) {
            acceptThread.cancel();
        }
    }

    /**
     * A restart happens only on a real change, because the new AcceptThread picks up secure when
     * it is constructed.
     */
    final void setSecure(boolean secure) {
        if (this.secure != secure) {
            this.secure = secure;
            stop();
            start();
        }
    }

    public interface AcceptCallback {
        void onSocketAccepted(BluetoothSocket bluetoothSocket);
    }

    class AcceptThread extends Thread {
        private static final String SERVICE_NAME = "gardaZo-DBridge";
        private final BluetoothServerSocket serverSocket;
        private volatile boolean running = true;

        public AcceptThread() {
            BluetoothServerSocket bluetoothServerSocket = null;
            // If opening fails, serverSocket ends up null and run returns immediately, so this
            // listener accepts nothing and reports no error.
            try {
                if (!ConnectionListener.this.secure) {
                    // The insecure variant is invoked by reflection, and any reflection failure
                    // also yields a null socket.
                    bluetoothServerSocket = listenUsingInsecureRfcommWithServiceRecord(SERVICE_NAME, Connection.SERVICE_UUID);
                    BtLog.log(new StringBuilder().append("InsecureRfcomm+++++++").append(bluetoothServerSocket).toString());
                } else {
                    bluetoothServerSocket = ConnectionListener.this.adapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, Connection.SERVICE_UUID);
                    BtLog.log(new StringBuilder().append("SecureRfcomm+++++++").append(bluetoothServerSocket).toString());
                }
            } catch (IOException e) {
            }
            this.serverSocket = bluetoothServerSocket;
        }

        @Override
        public void run() {
            setName("AcceptThread");
            // The loop keeps accepting after each client. It ends when accept throws, which is
            // what cancel causes by closing the server socket.
            while (this.running) {
                BluetoothSocket bluetoothSocket;
                try {
                    if (this.serverSocket == null) {
                        return;
                    }
                    bluetoothSocket = this.serverSocket.accept();
                } catch (IOException e) {
                    return;
                }
                // The callback runs on this accept thread, so the next accept does not start until
                // the callback returns.
                if (bluetoothSocket != null && ConnectionListener.this.callback != null) {
                    ConnectionListener.this.callback.onSocketAccepted(bluetoothSocket);
                }
            }
        }

        public void cancel() {
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (IOException e) {
            }
        }

        // Calls the adapter's insecure listen method via reflection
        private BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(String name, UUID uuid) {
            BluetoothServerSocket bluetoothServerSocket = null;
            try {
                bluetoothServerSocket = (BluetoothServerSocket)BluetoothAdapter.class
                        .getMethod("listenUsingInsecureRfcommWithServiceRecord", String.class, UUID.class)
                        .invoke(ConnectionListener.this.adapter, name, uuid);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            return bluetoothServerSocket;
        }
    }
}
