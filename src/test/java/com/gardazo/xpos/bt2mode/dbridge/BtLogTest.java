package com.gardazo.xpos.bt2mode.dbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.gardazo.xpos.ByteConverter;
import com.gardazo.xpos.bt2mode.ListeningAdapter;
import com.gardazo.xpos.peer.CardReaderPeer;
import com.gardazo.xpos.utils.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListeningAdapter.class)
public class BtLogTest {

    private static final String KEY = "2B7E151628AED2A6ABF7158809CF4F3C";

    private static void waitFor(Connection connection, Connection.Status status) throws InterruptedException {
        // After a release, the read on the link's pipe fails only once the pipe sees its writer end:
        // two or three seconds.
        for (int i = 0; i < 1500 && connection.getStatus() != status; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(status, connection.getStatus());
    }

    private static void waitUntilReading(Connection connection) throws InterruptedException {
        ConnectedThread thread = null;
        for (int i = 0; i < 1500; i++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof ConnectedThread && ((ConnectedThread) t).getConnection() == connection) {
                    thread = (ConnectedThread) t;
                }
            }
            if (thread != null && (thread.getState() == Thread.State.WAITING || thread.getState() == Thread.State.TIMED_WAITING)) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the connected thread is not reading: " + (thread == null ? "none" : thread.getState()));
    }

    @Test
    public void acceptedReaderSendsItsCardUntilReleased() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final LinkedBlockingQueue<String> data = new LinkedBlockingQueue<String>();
        ListeningAdapter.clear();
        BtLog bridge = new BtLog(true);
        bridge.addDataListener((connection, bytes, length) -> data.add(new String(bytes, 0, length, StandardCharsets.US_ASCII)));
        bridge.start();

        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:77");
        BluetoothSocket accepted = ListeningAdapter.connect(device, Connection.SERVICE_UUID);
        CardReaderPeer reader = new CardReaderPeer(shadowOf(accepted).getOutputStreamSink(),
                shadowOf(accepted).getInputStreamFeeder(), ByteConverter.hexToBytes(KEY));
        reader.insertCard("5413330089010434", "270930", "TEST/CARD");
        reader.start();
        // The accept thread registers the device's connection when it takes the socket: look it up until it has.
        Connection connection = bridge.getConnection("00:11:22:33:44:77");
        for (int i = 0; i < 500 && (connection == null || connection.getStatus() != Connection.Status.STATUS_CONNECTED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            connection = bridge.getConnection("00:11:22:33:44:77");
        }
        waitFor(connection, Connection.Status.STATUS_CONNECTED);

        bridge.write(connection, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        StringBuilder line = new StringBuilder();
        while (line.indexOf("\n") < 0) {
            line.append(data.poll(5, TimeUnit.SECONDS));
        }
        assertEquals("5A085413330089010434", CryptoUtils.decryptHex(KEY, line.toString().trim()).substring(0, 20));

        // Release only when the connected thread is back in its read: released while it is still
        // handing the chunk to listeners, it ends its loop without the failing read that marks the
        // connection disconnected.
        waitUntilReading(connection);
        bridge.release(connection);
        waitFor(connection, Connection.Status.STATUS_DISCONNECTED);
        assertFalse(connection.isActive());
        bridge.stop();
    }

    @Test
    public void aNewLinkOfTheReaderReplacesItsOldOne() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final LinkedBlockingQueue<String> data = new LinkedBlockingQueue<String>();
        ListeningAdapter.clear();
        BtLog bridge = new BtLog(true);
        bridge.addDataListener((connection, bytes, length) -> data.add(new String(bytes, 0, length, StandardCharsets.US_ASCII)));
        bridge.start();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:78");
        BluetoothSocket first = ListeningAdapter.connect(device, Connection.SERVICE_UUID);
        CardReaderPeer reader = new CardReaderPeer(shadowOf(first).getOutputStreamSink(),
                shadowOf(first).getInputStreamFeeder(), ByteConverter.hexToBytes(KEY));
        reader.start();
        Connection connection = bridge.getConnection("00:11:22:33:44:78");
        waitFor(connection, Connection.Status.STATUS_CONNECTED);
        bridge.write(connection, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        assertEquals("ERR\n", data.poll(5, TimeUnit.SECONDS));
        ConnectedThread old = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ConnectedThread && ((ConnectedThread) t).getConnection() == connection) {
                old = (ConnectedThread) t;
            }
        }

        // the reader connects again (the bridge listens again for it)
        bridge.start();
        BluetoothSocket second = ListeningAdapter.connect(device, Connection.SERVICE_UUID);
        reader = new CardReaderPeer(shadowOf(second).getOutputStreamSink(),
                shadowOf(second).getInputStreamFeeder(), ByteConverter.hexToBytes(KEY));
        reader.insertCard("5413330089010434", "270930", "TEST/CARD");
        reader.start();
        old.join(5000);
        assertFalse(old.isAlive());
        assertFalse(first.isConnected());
        waitFor(connection, Connection.Status.STATUS_CONNECTED);
        bridge.write(connection, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        StringBuilder line = new StringBuilder();
        String chunk;
        while (line.indexOf("\n") < 0 && (chunk = data.poll(5, TimeUnit.SECONDS)) != null) {
            line.append(chunk);
        }
        assertEquals("5A085413330089010434", CryptoUtils.decryptHex(KEY, line.toString().trim()).substring(0, 20));
        bridge.stop();
    }
}
