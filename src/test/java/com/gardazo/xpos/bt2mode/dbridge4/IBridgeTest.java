package com.gardazo.xpos.bt2mode.dbridge4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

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
public class IBridgeTest {

    private static final String KEY = "2B7E151628AED2A6ABF7158809CF4F3C";

    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

    /** Runs the main looper, where link events arrive, until one comes. */
    private String nextEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events.poll();
    }

    @Test
    public void acceptedReaderSendsItsCardAndDisconnects() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final LinkedBlockingQueue<String> data = new LinkedBlockingQueue<String>();
        ListeningAdapter.clear();
        IBridge bridge = new IBridge(true);
        bridge.addReceiveListener((session, bytes, length) -> data.add(new String(bytes, 0, length, StandardCharsets.US_ASCII)));
        bridge.setEventReceiver(new IBridge.EventReceiver() {
            @Override
            public void onDeviceConnected(DeviceSession session) {
                events.add("connected " + session.getAddress());
            }

            @Override
            public void onDeviceDisconnected(DeviceSession session, String exception) {
                events.add("disconnected " + session.getAddress());
            }

            @Override
            public void onWriteFailed(DeviceSession session, String exception) {
                events.add("write failed");
            }
        });
        bridge.start();

        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        BluetoothSocket accepted = ListeningAdapter.connect(device, DeviceSession.SPP_UUID);
        CardReaderPeer reader = new CardReaderPeer(shadowOf(accepted).getOutputStreamSink(),
                shadowOf(accepted).getInputStreamFeeder(), com.gardazo.xpos.ByteConverter.hexToBytes(KEY));
        reader.insertCard("5413330089010434", "270930", "TEST/CARD");
        reader.start();
        assertEquals("connected 00:11:22:33:44:66", nextEvent());

        DeviceSession session = ConnectionRegistry.getInstance().getOrCreate(device);
        bridge.write(session, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        StringBuilder line = new StringBuilder();
        while (line.indexOf("\n") < 0) {
            line.append(data.poll(5, TimeUnit.SECONDS));
        }
        String card = CryptoUtils.decryptHex(KEY, line.toString().trim());
        assertEquals("5A085413330089010434", card.substring(0, 20));

        bridge.disconnect(session);
        assertEquals("disconnected 00:11:22:33:44:66", nextEvent());
        assertFalse(session.isConnected());
        bridge.stop();
    }

    @Test
    public void aNewLinkOfTheReaderReplacesItsOldOne() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final LinkedBlockingQueue<String> data = new LinkedBlockingQueue<String>();
        ListeningAdapter.clear();
        IBridge bridge = new IBridge(true);
        bridge.addReceiveListener((session, bytes, length) -> data.add(new String(bytes, 0, length, StandardCharsets.US_ASCII)));
        bridge.setEventReceiver(new IBridge.EventReceiver() {
            @Override
            public void onDeviceConnected(DeviceSession session) {
                events.add("connected " + session.getAddress());
            }

            @Override
            public void onDeviceDisconnected(DeviceSession session, String exception) {
                events.add("disconnected " + session.getAddress());
            }

            @Override
            public void onWriteFailed(DeviceSession session, String exception) {
                events.add("write failed");
            }
        });
        bridge.start();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:68");
        BluetoothSocket first = ListeningAdapter.connect(device, DeviceSession.SPP_UUID);
        new CardReaderPeer(shadowOf(first).getOutputStreamSink(), shadowOf(first).getInputStreamFeeder(),
                com.gardazo.xpos.ByteConverter.hexToBytes(KEY)).start();
        assertEquals("connected 00:11:22:33:44:68", nextEvent());
        DeviceSession session = ConnectionRegistry.getInstance().getOrCreate(device);
        bridge.write(session, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        assertEquals("ERR\n", data.poll(5, TimeUnit.SECONDS));

        // the reader connects again (the bridge listens again for it)
        bridge.start();
        BluetoothSocket second = ListeningAdapter.connect(device, DeviceSession.SPP_UUID);
        CardReaderPeer reader = new CardReaderPeer(shadowOf(second).getOutputStreamSink(),
                shadowOf(second).getInputStreamFeeder(), com.gardazo.xpos.ByteConverter.hexToBytes(KEY));
        reader.insertCard("5413330089010434", "270930", "TEST/CARD");
        reader.start();
        assertEquals("disconnected 00:11:22:33:44:68", nextEvent());
        assertEquals("connected 00:11:22:33:44:68", nextEvent());
        assertFalse(first.isConnected());
        bridge.write(session, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        StringBuilder line = new StringBuilder();
        String chunk;
        while (line.indexOf("\n") < 0 && (chunk = data.poll(5, TimeUnit.SECONDS)) != null) {
            line.append(chunk);
        }
        assertEquals("5A085413330089010434", CryptoUtils.decryptHex(KEY, line.toString().trim()).substring(0, 20));
        bridge.stop();
    }

    @Test
    public void writeLongerThanTheBufferIsCutToItAndTheLinkGoesOn() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final LinkedBlockingQueue<String> data = new LinkedBlockingQueue<String>();
        ListeningAdapter.clear();
        IBridge bridge = new IBridge(true);
        bridge.addReceiveListener((session, bytes, length) -> data.add(new String(bytes, 0, length, StandardCharsets.US_ASCII)));
        bridge.start();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:69");
        BluetoothSocket accepted = ListeningAdapter.connect(device, DeviceSession.SPP_UUID);
        CardReaderPeer reader = new CardReaderPeer(shadowOf(accepted).getOutputStreamSink(),
                shadowOf(accepted).getInputStreamFeeder(), com.gardazo.xpos.ByteConverter.hexToBytes(KEY));
        reader.insertCard("5413330089010434", "270930", "TEST/CARD");
        reader.start();
        DeviceSession session = ConnectionRegistry.getInstance().getOrCreate(device);
        for (int i = 0; i < 500 && !session.isConnected(); i++) {
            Thread.sleep(10);
        }

        byte[] block = new byte[70000];
        java.util.Arrays.fill(block, (byte) 'x');
        bridge.write(session, block, block.length);
        bridge.write(session, "\nREAD\n".getBytes(StandardCharsets.US_ASCII), 6);
        StringBuilder lines = new StringBuilder();
        String chunk;
        while (lines.indexOf("\n", lines.indexOf("\n") + 1) < 0 && (chunk = data.poll(5, TimeUnit.SECONDS)) != null) {
            lines.append(chunk);
        }
        String[] answers = lines.toString().split("\n");
        assertEquals("ERR", answers[0]);
        assertEquals("5A085413330089010434", CryptoUtils.decryptHex(KEY, answers[1]).substring(0, 20));
        bridge.stop();
    }
}
