/*
 * The bridge's front: listens for devices that connect over RFCOMM, hands each accepted socket to
 * the connection manager with the device's Connection, and routes writes and releases to it. Also
 * the bridge's log, its data listener type and the handler that receives link events.
 */
package com.gardazo.xpos.bt2mode.dbridge;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class BtLog {
    private static final String TAG = "DBridge";

    private final ConnectionManager manager;
    private final ConnectionListener listener;

    public BtLog(boolean secure) {
        this.manager = new ConnectionManager(new BtHandler());
        this.listener = new ConnectionListener(new ConnectionListener.AcceptCallback() {
            @Override
            public void onSocketAccepted(BluetoothSocket socket) {
                manager.onConnected(socket, DeviceRegistry.getInstance().getOrCreateConnection(socket.getRemoteDevice()));
            }
        }, secure);
    }

    /** Starts accepting devices. Add data listeners first: a link opened before gets none. */
    public void start() {
        listener.start();
    }

    public void stop() {
        listener.stop();
        manager.disconnectAll();
    }

    public void addDataListener(DataListener dataListener) {
        manager.addListener(dataListener);
    }

    public Connection getConnection(String address) {
        return DeviceRegistry.getInstance().getConnectionByAddress(address);
    }

    public void write(Connection connection, byte[] data, int length) {
        manager.write(connection, data, length);
    }

    public void release(Connection connection) {
        manager.release(connection);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public interface DataListener {
        void onData(Connection connection, byte[] data, int length);
    }

    /** Link events on the main thread: 1 connected, 2 link lost, 32 write failed; each is logged. */
    static class BtHandler extends Handler {
        BtHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            String exception = msg.getData().getString("exception");
            log("event " + msg.what + " " + msg.obj + (exception == null ? "" : ": " + exception));
        }
    }
}
