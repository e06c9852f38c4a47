package lib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import cardsim.Links;

/**
 * The Bluetooth serial link to a simulated reader: what the host writes to Robolectric's RFCOMM
 * socket goes to the reader's AA BB stream, and the answers are fed back to the socket. Each plug
 * starts a fresh socket.
 */
public final class SimBluetooth {

	private SimBluetooth() {
	}

	public static void plug(Application app, String address, Links.AbStream reader) throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		ShadowBluetoothDevice.reset();
		BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
				.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		ShadowBluetoothSocket s = shadowOf(socket);
		InputStream fromHost = s.getOutputStreamSink();
		OutputStream toHost = s.getInputStreamFeeder();
		Thread pump = new Thread(() -> {
			byte[] buf = new byte[512];
			try {
				int n;
				while ((n = fromHost.read(buf)) > 0) {
					toHost.write(reader.bytes(buf, n));
					toHost.flush();
				}
			} catch (java.io.IOException e) {
				// cable pulled
			}
		}, "sim-bluetooth");
		pump.setDaemon(true);
		pump.start();
	}
}
