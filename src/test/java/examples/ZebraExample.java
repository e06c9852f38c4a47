package examples;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.zebra.sdk.btleComm.BluetoothLeDiscoverer;
import com.zebra.sdk.btleComm.BluetoothLeStatusConnection;
import com.zebra.sdk.btleComm.DiscoveredPrinterBluetoothLe;
import com.zebra.sdk.btleComm.MultichannelBluetoothLeConnection;
import com.zebra.sdk.peer.LeGattPrinter;
import com.zebra.sdk.peer.LePrinterAdvertiser;
import com.zebra.sdk.peer.NetworkPrinter;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.printer.discovery.internal.DeviceType;
import com.zebra.sdk.printer.discovery.internal.MulticastBroadcastIpv6;
import com.zebra.sdk.printer.discovery.internal.NetworkDiscovererWithCard;
import com.zebra.sdk.printer.discovery.internal.ZebraDiscoSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the printer SDK's discoveries: over Bluetooth LE against advertising stand-ins, and over the
 * network (IPv6 multicast, local broadcast, by device type) against a printer stand-in on this
 * machine, which the discovery settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public class ZebraExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.bluetooth_le", true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice("AC:3F:A4:12:34:56")).setName("ZQ520 front desk");

        BluetoothLeDiscoverer.setDiscoveryTimeoutInterval(2000);
        BluetoothLeDiscoverer.findPrinters(context, handler("BLE"));
        BluetoothAdapter.LeScanCallback radio = shadowOf(adapter).getSingleLeScanCallback();
        LePrinterAdvertiser printer = new LePrinterAdvertiser("AC:3F:A4:12:34:56", "ZQ520", LePrinterAdvertiser.PRINTER_SERVICE);
        printer.advertiseTo(radio, -48);
        printer.advertiseTo(radio, -51);
        new LePrinterAdvertiser("11:22:33:44:55:66", "HR strap", 0x180D).advertiseTo(radio, -70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // the printer's GATT server answers each link the phone opens to it
        final LeGattPrinter zq520 = new LeGattPrinter().set("appl.name", "V85.20.19Z")
                .set("device.languages", "hybrid_xml_zpl").set("appl.link_os_version", "6.3");
        shadowOf(adapter.getRemoteDevice("AC:3F:A4:12:34:56")).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(zq520.getService());
            zq520.attach(gatt, shadowOf(gatt).getGattCallback());
            shadowOf(gatt).notifyConnection("AC:3F:A4:12:34:56");
        });
        MultichannelBluetoothLeConnection both = new MultichannelBluetoothLeConnection("AC:3F:A4:12:34:56", context);
        both.open();
        System.out.println("multichannel " + both + " open: languages " + SGD.get("device.languages", both));
        both.close();
        BluetoothLeStatusConnection status = new BluetoothLeStatusConnection("ac3fa4123456", context);
        System.out.println("after a reboot, waiting for " + status);
        status.getConnectionReestablisher(10000).reestablishConnection((linkOs, firmware) ->
                System.out.println("printer back: " + linkOs.getPrinterControlLanguage() + ", firmware " + firmware + ", on " + linkOs.getConnection()));

        NetworkPrinter zt410 = new NetworkPrinter("PRINTER")
                .set("PRODUCT_NAME", "ZT410").set("DNS_NAME", "zt410-dock").set("FIRMWARE_VER", "V75.20.01Z");
        zt410.start();
        System.setProperty(ZebraDiscoSocket.ADDRESS_SETTING, "127.0.0.1");
        System.setProperty(ZebraDiscoSocket.PORT_SETTING, String.valueOf(zt410.getPort()));
        try {
            new MulticastBroadcastIpv6(1, 1000).doBroadcast(handler("IPv6 multicast"));
            NetworkDiscovererWithCard.findPrinters(handler("local broadcast"), DeviceType.PRINTER);
            NetworkDiscovererWithCard.findPrinters(handler("print servers"), DeviceType.PRINT_SERVER);
        } finally {
            System.clearProperty(ZebraDiscoSocket.ADDRESS_SETTING);
            System.clearProperty(ZebraDiscoSocket.PORT_SETTING);
            zt410.shutdown();
        }
    }

    private static DiscoveryHandler handler(final String discovery) {
        return new DiscoveryHandler() {
            @Override
            public void foundPrinter(DiscoveredPrinter printer) {
                String name = printer instanceof DiscoveredPrinterBluetoothLe
                        ? ((DiscoveredPrinterBluetoothLe) printer).friendlyName : printer.getDiscoveryDataMap().get("PRODUCT_NAME");
                System.out.println(discovery + ": found " + printer.address + " " + name + " " + printer.getDiscoveryDataMap());
            }

            @Override
            public void discoveryFinished() {
                System.out.println(discovery + ": finished");
            }

            @Override
            public void discoveryError(String message) {
                System.out.println(discovery + ": error " + message);
            }
        };
    }
}
