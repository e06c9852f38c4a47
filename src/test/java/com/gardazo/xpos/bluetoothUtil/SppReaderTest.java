package com.gardazo.xpos.bluetoothUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.gardazo.xpos.ByteConverter;
import com.gardazo.xpos.peer.CardReaderPeer;
import com.gardazo.xpos.utils.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SppReaderTest {

    private static final String KEY = "000102030405060708090A0B0C0D0E0F";

    @Test
    public void readsTheCardOverSpp() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        new ConnectThread(adapter.getRemoteDevice("00:11:22:33:44:55")).run();
        assertSame(ConnectStateManager.ConnectStatus.CONNECTED, ConnectStateManager.getConnectStatus());

        BluetoothSocket socket = ConnectThread.connectedSocket;
        CardReaderPeer reader = new CardReaderPeer(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder(), ByteConverter.hexToBytes(KEY));
        reader.insertCard("4761739001010010", "281231", "HOLDER/CARD");
        reader.start();
        final StringBuilder received = new StringBuilder();
        final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        ConnectedThread link = new ConnectedThread(socket, new ConnectedThread.ConnectedListener() {
            @Override
            public void onStatusChanged(ConnectStateManager.ConnectStatus status) {
            }

            @Override
            public void onDataReceived(byte[] data, int size) {
                received.append(new String(data, 0, size, StandardCharsets.US_ASCII));
                int end = received.indexOf("\n");
                if (end >= 0) {
                    lines.add(received.substring(0, end));
                    received.delete(0, end + 1);
                }
            }
        });
        link.start();

        link.write("READ\n");
        String card = CryptoUtils.decryptHex(KEY, lines.poll(5, TimeUnit.SECONDS));
        assertTrue(card, card.startsWith("5A084761739001010010" + "5F2403281231" + "5F200B484F4C4445522F43415244"));
        link.write("STATUS\n");
        assertEquals("ERR", lines.poll(5, TimeUnit.SECONDS));
        link.running = false;
    }
}
