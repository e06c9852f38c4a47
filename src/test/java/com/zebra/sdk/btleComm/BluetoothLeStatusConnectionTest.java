package com.zebra.sdk.btleComm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zebra.sdk.btleComm.internal.BluetoothDeviceCollection;
import com.zebra.sdk.comm.internal.ConnectionInfo;
import com.zebra.sdk.comm.internal.NotMyConnectionDataException;
import com.zebra.sdk.peer.LeGattPrinter;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeStatusConnectionTest {

    private Context context;
    private LeGattPrinter printer;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer = new LeGattPrinter();
    }

    /** The printer's GATT server answers every link opened to address. */
    private void printerAt(String address) {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setName("ZQ520");
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(printer.getService());
            printer.attach(gatt, shadowOf(gatt).getGattCallback());
            shadowOf(gatt).notifyConnection(address);
        });
    }

    @Test
    public void reconnectionReportsThePrinterBackWithItsFirmwareAndLanguage() throws Exception {
        printer.set("appl.name", "V85.20.19Z").set("device.languages", "hybrid_xml_zpl").set("appl.link_os_version", "6.3");
        printerAt("AC:3F:A4:00:00:01");
        AtomicReference<String> online = new AtomicReference<String>();
        new BluetoothLeStatusConnection("ac3fa4000001", context).getConnectionReestablisher(10000).reestablishConnection(
                (p, firmware) -> online.set(p.getPrinterControlLanguage() + " " + firmware + " " + p.getConnection()));
        assertEquals("ZPL V85.20.19Z BluetoothLe_STATUS:AC:3F:A4:00:00:01:ZQ520", online.get());
    }

    @Test
    public void longCommandsArriveWholeAcrossWrites() throws Exception {
        char[] name = new char[1200];
        Arrays.fill(name, 'x');
        printer.set(new String(name), "long").set("device.languages", "line_print");
        printerAt("AC:3F:A4:00:00:02");
        BluetoothLeConnection raw = new BluetoothLeConnection("AC:3F:A4:00:00:02", 2000, 300, context);
        raw.open();
        try {
            assertEquals("long", SGD.get(new String(name), raw));
            assertEquals("CPCL", ZebraPrinterFactory.getInstance(raw).getPrinterControlLanguage());
        } finally {
            raw.close();
        }
    }

    @Test(expected = ZebraPrinterLanguageUnknownException.class)
    public void printerWithoutAKnownLanguageIsRefused() throws Exception {
        printer.set("device.languages", "epl");
        printerAt("AC:3F:A4:00:00:03");
        BluetoothLeConnection raw = new BluetoothLeConnection("AC:3F:A4:00:00:03", 2000, 300, context);
        raw.open();
        try {
            ZebraPrinterFactory.getInstance(raw);
        } finally {
            raw.close();
        }
    }

    @Test
    public void reconnectionToAPrinterWithoutAKnownLanguageClosesItsLink() throws Exception {
        printer.set("appl.name", "V85.20.19Z").set("device.languages", "epl");
        printerAt("AC:3F:A4:00:00:04");
        try {
            new BluetoothLeConnection("AC:3F:A4:00:00:04", 2000, 300, context).getConnectionReestablisher(10000)
                    .reestablishConnection((p, firmware) -> { });
            fail();
        } catch (ZebraPrinterLanguageUnknownException expected) {
        }
        assertNull(BluetoothDeviceCollection.findBluetoothLeDeviceConnectionData("AC:3F:A4:00:00:04"));
    }

    @Test
    public void connectionTextGivesTheAddress() throws Exception {
        assertEquals("00:11:22:AA:BB:CC", new BluetoothLeStatusConnection(new ConnectionInfo("BTLE_STATUS:00:11:22:aa:bb:cc")).getMACAddress());
        assertEquals("00:11:22:AA:BB:CC", new BluetoothLeStatusConnection(new ConnectionInfo("mMN=ZQ520&mBL=001122aabbcc&x")).getMACAddress());
        assertEquals("00:11:22:AA:BB:CC", new BluetoothLeStatusConnection(new ConnectionInfo(" 001122aabbcc ")).getMACAddress());
    }

    @Test(expected = NotMyConnectionDataException.class)
    public void connectionTextOfAnotherKindIsRefused() throws Exception {
        new BluetoothLeStatusConnection(new ConnectionInfo("TCP:10.0.0.5:9100"));
    }
}
