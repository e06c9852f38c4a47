package com.gardazo.xpos.bt2mode;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter's shadow, keeping each RFCOMM server socket a bridge listens on, so that a device can
 * connect to it (use with {@code @Config(shadows = ListeningAdapter.class)}).
 */
@Implements(BluetoothAdapter.class)
public class ListeningAdapter extends ShadowBluetoothAdapter {
    private static final Map<UUID, BluetoothServerSocket> servers = new ConcurrentHashMap<UUID, BluetoothServerSocket>();

    @Implementation
    @Override
    protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
        BluetoothServerSocket server = super.listenUsingRfcommWithServiceRecord(name, uuid);
        servers.put(uuid, server);
        return server;
    }

    /** Forgets the server sockets of earlier bridges (call before a bridge starts listening). */
    public static void clear() {
        servers.clear();
    }

    /** The device connects to the server listening on uuid (waiting up to 5 s for it); returns the socket the server accepts. */
    public static BluetoothSocket connect(BluetoothDevice device, UUID uuid) throws InterruptedException {
        for (int i = 0; i < 500 && !servers.containsKey(uuid); i++) {
            Thread.sleep(10);
        }
        return shadowOf(servers.remove(uuid)).deviceConnected(device);
    }
}
