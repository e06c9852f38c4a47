package com.zebra.sdk.btleComm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.zebra.sdk.peer.LePrinterAdvertiser;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeDiscovererTest {

    private final List<String> seen = new ArrayList<String>();
    private final DiscoveryHandler handler = new DiscoveryHandler() {
        @Override
        public void foundPrinter(DiscoveredPrinter printer) {
            seen.add("found " + printer.address);
        }

        @Override
        public void discoveryFinished() {
            seen.add("finished");
        }

        @Override
        public void discoveryError(String message) {
            seen.add("error " + message);
        }
    };
    private Context context;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeDiscoverer.setDiscoveryTimeoutInterval(1000);
    }

    @Test
    public void reportsEachAdvertisingPrinterOnceThenFinishes() throws Exception {
        BluetoothLeDiscoverer.findPrinters(context, handler);
        BluetoothAdapter.LeScanCallback radio = shadowOf(adapter).getSingleLeScanCallback();
        LePrinterAdvertiser printer = new LePrinterAdvertiser("AC:3F:A4:12:34:56", "ZQ520", LePrinterAdvertiser.PRINTER_SERVICE);
        printer.advertiseTo(radio, -48);
        printer.advertiseTo(radio, -50);
        new LePrinterAdvertiser("11:22:33:44:55:66", "HR strap", 0x180D).advertiseTo(radio, -60);
        assertEquals(List.of("found AC:3F:A4:12:34:56"), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("found AC:3F:A4:12:34:56", "finished"), seen);
    }

    @Test
    public void disabledRadioIsAnError() throws Exception {
        shadowOf(adapter).setEnabled(false);
        BluetoothLeDiscoverer.findPrinters(context, handler);
        assertEquals(List.of("error Bluetooth radio is currently disabled"), seen);
    }
}
