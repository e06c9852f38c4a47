package examples;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.gardazo.xpos.bean.emvCofig.EmvApp;
import com.gardazo.xpos.bean.emvCofig.EmvCapk;
import com.gardazo.xpos.bluetooth2mode.BluetoothSocketConfig;
import com.gardazo.xpos.bluetooth2mode.BondHelper;
import com.gardazo.xpos.bluetoothUtil.ConnectStateManager;
import com.gardazo.xpos.bluetoothUtil.ConnectThread;
import com.gardazo.xpos.bluetoothUtil.ConnectedThread;
import com.gardazo.xpos.bt2mode.ListeningAdapter;
import com.gardazo.xpos.bt2mode.dbridge.BtLog;
import com.gardazo.xpos.bt2mode.dbridge.Connection;
import com.gardazo.xpos.bt2mode.dbridge4.DeviceSession;
import com.gardazo.xpos.bt2mode.dbridge4.IBridge;
import com.gardazo.xpos.peer.CardReaderPeer;
import com.gardazo.xpos.utils.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the reader SDK's jobs against a card-reader stand-in: EMV config blocks, AES helpers, the SPP
 * client reading a card, the two RFCOMM bridges reading a card, pairing and the socket registry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ListeningAdapter.class)
public class GardazoExample {

    private static final String DATA_KEY = "CA1E4EC17EF43E357B6E30F92BE78ED2";

    @Test
    public void run() throws Exception {
        byte[] block = new EmvApp("9F0607A0000000031010").getPaddedData();
        System.out.println("EMV app block: " + block.length + " bytes, starts " + hex(block, 10));
        byte[] capk = new EmvCapk("9F0605A0000000039F220109").getPaddedData();
        System.out.println("EMV CAPK block: " + capk.length + " bytes, starts " + hex(capk, 12));

        String cipher = CryptoUtils.encryptHex(DATA_KEY, "00112233445566778899AABBCCDDEEFF");
        System.out.println("AES encryptHex: " + cipher);
        System.out.println("AES decryptHex: " + CryptoUtils.decryptHex(DATA_KEY, cipher));
        System.out.println("random hex (hidden names): " + CryptoUtils.generateRandomHex());

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        // SPP client: connect to the reader, ask for the card, decrypt what it sends
        BluetoothDevice reader = adapter.getRemoteDevice("00:11:22:33:44:55");
        new ConnectThread(reader).run();
        System.out.println("SPP connect: " + ConnectStateManager.getConnectStatus());
        BluetoothSocket socket = ConnectThread.connectedSocket;
        startReader(socket);
        final BlockingQueue<String> lines = new ArrayBlockingQueue<String>(4);
        final StringBuilder received = new StringBuilder();
        ConnectedThread link = new ConnectedThread(socket, new ConnectedThread.ConnectedListener() {
            @Override
            public void onStatusChanged(ConnectStateManager.ConnectStatus status) {
            }

            @Override
            public void onDataReceived(byte[] data, int size) {
                collect(received, new String(data, 0, size, StandardCharsets.US_ASCII), lines);
            }
        });
        link.start();
        link.write("READ\n");
        printCard("SPP client", lines.poll(5, TimeUnit.SECONDS));
        link.running = false;

        // RFCOMM bridge, current generation: the reader connects to us
        final BlockingQueue<String> bridgeLines = new ArrayBlockingQueue<String>(4);
        final StringBuilder bridgeReceived = new StringBuilder();
        ListeningAdapter.clear();
        IBridge bridge = new IBridge(true);
        bridge.addReceiveListener(new IBridge.ReceiveListener() {
            @Override
            public void onReceive(DeviceSession session, byte[] data, int length) {
                collect(bridgeReceived, new String(data, 0, length, StandardCharsets.US_ASCII), bridgeLines);
            }
        });
        final BlockingQueue<DeviceSession> ready = new ArrayBlockingQueue<DeviceSession>(1);
        bridge.setEventReceiver(new IBridge.EventReceiver() {
            @Override
            public void onDeviceConnected(DeviceSession session) {
                ready.add(session);
            }

            @Override
            public void onDeviceDisconnected(DeviceSession session, String exception) {
            }

            @Override
            public void onWriteFailed(DeviceSession session, String exception) {
            }
        });
        bridge.start();
        BluetoothDevice reader2 = adapter.getRemoteDevice("00:11:22:33:44:66");
        BluetoothSocket accepted = ListeningAdapter.connect(reader2, DeviceSession.SPP_UUID);
        startReader(accepted);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !ready.isEmpty();
        });
        DeviceSession session = ready.poll();
        bridge.write(session, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        printCard("IBridge " + session, bridgeLines.poll(5, TimeUnit.SECONDS));
        bridge.stop();

        // RFCOMM bridge, first generation
        final BlockingQueue<String> oldLines = new ArrayBlockingQueue<String>(4);
        final StringBuilder oldReceived = new StringBuilder();
        ListeningAdapter.clear();
        BtLog oldBridge = new BtLog(true);
        oldBridge.addDataListener(new BtLog.DataListener() {
            @Override
            public void onData(Connection connection, byte[] data, int length) {
                collect(oldReceived, new String(data, 0, length, StandardCharsets.US_ASCII), oldLines);
            }
        });
        oldBridge.start();
        BluetoothDevice reader3 = adapter.getRemoteDevice("00:11:22:33:44:77");
        startReader(ListeningAdapter.connect(reader3, Connection.SERVICE_UUID));
        Connection connection = oldBridge.getConnection(reader3.getAddress());
        waitUntil(() -> connection.getStatus() == Connection.Status.STATUS_CONNECTED);
        oldBridge.write(connection, "READ\n".getBytes(StandardCharsets.US_ASCII), 5);
        printCard("DBridge " + connection, oldLines.poll(5, TimeUnit.SECONDS));
        oldBridge.stop();
        shadowOf(Looper.getMainLooper()).idle();

        BondHelper.createBond(reader);
        System.out.println("pairing asked; bond state " + reader.getBondState() + " (the test radio does not pair)");
        BluetoothSocketConfig sockets = BluetoothSocketConfig.getInstance();
        sockets.registerSocket(accepted, null, BluetoothSocketConfig.MODE_SINGLE);
        System.out.println("socket registry: " + sockets.getConnectedSocketList().size() + " registered, "
                + sockets.getSocketsByAddress("00:11:22").size() + " for 00:11:22");
    }

    /** A reader with a card in the slot on the far end of the socket. */
    private static void startReader(BluetoothSocket socket) throws Exception {
        ShadowBluetoothSocket far = shadowOf(socket);
        CardReaderPeer peer = new CardReaderPeer(far.getOutputStreamSink(), far.getInputStreamFeeder(), unhex(DATA_KEY));
        peer.insertCard("4761739001010010", "281231", "HOLDER/CARD");
        peer.start();
    }

    private static void printCard(String via, String line) {
        String tlv = CryptoUtils.decryptHex(DATA_KEY, line);
        System.out.println(via + ": reader sent " + line);
        System.out.println(via + ": card data " + tlv);
    }

    private static synchronized void collect(StringBuilder received, String chunk, BlockingQueue<String> lines) {
        received.append(chunk);
        int end;
        while ((end = received.indexOf("\n")) >= 0) {
            lines.add(received.substring(0, end));
            received.delete(0, end + 1);
        }
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    private static String hex(byte[] bytes, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(String.format("%02X", bytes[i]));
        }
        return s.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
