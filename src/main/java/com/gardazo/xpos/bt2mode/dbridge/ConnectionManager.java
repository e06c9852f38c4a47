/*
 * Tracks one ConnectedThread per Connection and routes writes, releases and disconnects to it.
 * onConnected starts a reader thread for a newly connected socket and replaces any thread already
 * registered for that Connection. It then marks the Connection connected and sends message 1 to
 * the handler. Data listeners live in one lazily created list that every thread created after it
 * exists shares by reference.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ConnectionManager {
    private BtLog.BtHandler handler;
    private ConnectedThreadList threads;
    private ArrayList<BtLog.DataListener> listeners;

    public ConnectionManager(BtLog.BtHandler handler) {
        this.handler = handler;
        this.threads = new ConnectedThreadList();
        this.threads.clear();
    }

    /**
     * Duplicates are ignored, judged by equals. Running threads that share the list see additions
     * from their next read on.
     */
    final void addListener(BtLog.DataListener dataListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        if (!this.listeners.contains(dataListener)) {
            this.listeners.add(dataListener);
        }
    }

    final void removeListener(BtLog.DataListener dataListener) {
        ArrayList<BtLog.DataListener> listeners = this.listeners;
        if (listeners != null) {
            listeners.remove(dataListener);
        }
    }

    /**
     * Only marks the Connection DISCONNECTTING and cancels the thread. The thread's failing read
     * then sets DISCONNECTED and sends message 2. The thread stays in the list until addThread
     * replaces it or cancelAll clears it.
     */
    final void release(Connection connection) {
        ConnectedThread connectedThread = this.threads.findThread(connection);
        BtLog.log("try to release connection:" + connectedThread);
        if (connectedThread == null) {
            BtLog.log(
                      new StringBuilder("The device[").append(connection).append("] may has been closed.").toString());
            return;
        }
        if (connection != null) {
            connection.setStatus(Connection.Status.STATUS_DISCONNECTTING);
        }
        connectedThread.cancel();
    }

    final void write(Connection connection, byte[] data, int length) {
        this.threads.write(connection, data, length);
    }

    final void onConnected(BluetoothSocket bluetoothSocket, Connection connection) {
        BtLog.log("connected:" + connection + "socket:" + bluetoothSocket);
        ConnectedThread connectedThread = new ConnectedThread(bluetoothSocket, connection, this.handler, this.listeners);
        // Any earlier thread for the same Connection is removed from the list, cancelled and
        // waited for here, so its loss is reported before this link is marked connected.
        this.threads.addThread(connectedThread);
        connectedThread.start();
        if (connection != null) {
            connection.setConnected(true);
            connection.setStatus(Connection.Status.STATUS_CONNECTED);
        }
        // Message 1 signals a new connection, with the Connection as obj.
        Message obtainMessage = this.handler.obtainMessage(1);
        obtainMessage.obj = connection;
        this.handler.sendMessage(obtainMessage);
        BtLog.log("connected, after send message.");
    }

    final void disconnectAll() {
        this.threads.cancelAll();
    }

    class ConnectedThreadList {
        private List<ConnectedThread> threads = new ArrayList();
        private byte[] lock = new byte[0];

        private ConnectedThreadList() {
        }

        public void write(Connection connection, byte[] data, int length) {
            BtLog.log("write data in Connections:".concat(String.valueOf(length)));
            // Null connections, null data and non-positive lengths are ignored, as is a Connection
            // with no registered thread.
            if (connection != null && data != null && length > 0) {
                ConnectedThread findThread = findThread(connection);
                if (findThread != null) {
                    findThread.write(data, length);
                }
            }
        }

        public void addThread(ConnectedThread connectedThread) {
            // The lookup and the removal take the lock separately, so the replace step as a whole
            // is not atomic.
            ConnectedThread findThread = findThread(connectedThread.getConnection());
            if (findThread != null) {
                synchronized (this.lock) {
                    this.threads.remove(findThread);
                }
                findThread.cancel();
                try {
                    findThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            synchronized (this.lock) {
                this.threads.add(connectedThread);
            }
        }

        /**
         * Returns the first thread whose Connection equals the argument, or null. The argument's
         * equals is called, so it must not be null.
         */
        private ConnectedThread findThread(Connection connection) {
            ConnectedThread connectedThread;
            synchronized (this.lock) {
                Iterator it = this.threads.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        connectedThread = null;
                        break;
                    }
                    connectedThread = (ConnectedThread)it.next();
                    if (connection.equals(connectedThread.getConnection())) {
                        break;
                    }
                }
            }
            return connectedThread;
        }

        public void clear() {
            synchronized (this.lock) {
                this.threads.clear();
            }
        }

        /**
         * Each thread is cancelled under the lock, and the list is then emptied under it too.
         */
        public void cancelAll() {
            synchronized (this.lock) {
                for (ConnectedThread connectedThread : this.threads) {
                    if (connectedThread != null) {
                        connectedThread.cancel();
                    }
                }
                this.threads.clear();
            }
        }
    }
}
