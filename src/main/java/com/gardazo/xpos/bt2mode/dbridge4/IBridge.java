package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * The bridge's front: listens for devices that connect over RFCOMM, hands each accepted socket to
 * the connection manager with the device's session, and routes writes and disconnects to it.
 */
public class IBridge {
    private static final String TAG = "IBridge";

    private final ConnectionManager manager;
    private final ConnectionListener listener;

    public IBridge(boolean secure) {
        this.manager = new ConnectionManager(new MessageHandler());
        this.listener = new ConnectionListener(new ConnectionListener.OnSocketAcceptedListener() {
            @Override
            public void onSocketAccepted(BluetoothSocket socket) {
                manager.onConnected(socket, ConnectionRegistry.getInstance().getOrCreate(socket.getRemoteDevice()));
            }
        }, secure);
    }

    /** Starts accepting devices. Add receive listeners first: a link opened before gets none. */
    public void start() {
        listener.start();
    }

    public void stop() {
        listener.stop();
        manager.disconnectAll();
    }

    public void addReceiveListener(ReceiveListener l) {
        manager.addListener(l);
    }

    public DeviceSession getSession(String address) {
        return ConnectionRegistry.getInstance().getByAddress(address);
    }

    public void write(DeviceSession session, byte[] data, int length) {
        manager.write(session, data, length);
    }

    public void disconnect(DeviceSession session) {
        manager.disconnect(session);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public interface ReceiveListener {
        void onReceive(DeviceSession session, byte[] data, int length);
    }

    /** Link events on the main thread: 1 connected, 2 link lost, 32 write failed; each is logged. */
    static class MessageHandler extends Handler {
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            String exception = msg.getData().getString("exception");
            log("event " + msg.what + " " + msg.obj + (exception == null ? "" : ": " + exception));
        }
    }
}
