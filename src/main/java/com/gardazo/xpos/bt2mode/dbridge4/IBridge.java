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
    private volatile EventReceiver eventReceiver;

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

    /** Told on the main thread when a device's link is ready for writes, is lost, or a write fails. */
    public void setEventReceiver(EventReceiver eventReceiver) {
        this.eventReceiver = eventReceiver;
    }

    public void addReceiveListener(ReceiveListener l) {
        manager.addListener(l);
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

    public interface EventReceiver {
        void onDeviceConnected(DeviceSession session);

        void onDeviceDisconnected(DeviceSession session, String exception);

        void onWriteFailed(DeviceSession session, String exception);
    }

    /** Link events on the main thread (1 connected, 2 link lost, 32 write failed), logged and passed on. */
    class MessageHandler extends Handler {
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            DeviceSession session = (DeviceSession) msg.obj;
            String exception = msg.getData().getString("exception");
            log("event " + msg.what + " " + session + (exception == null ? "" : ": " + exception));
            EventReceiver receiver = eventReceiver;
            if (receiver == null) {
                return;
            }
            if (msg.what == 1) {
                receiver.onDeviceConnected(session);
            } else if (msg.what == 2) {
                receiver.onDeviceDisconnected(session, exception);
            } else if (msg.what == 32) {
                receiver.onWriteFailed(session, exception);
            }
        }
    }
}
