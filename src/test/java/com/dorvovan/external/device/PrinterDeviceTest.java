package com.dorvovan.external.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvovan.TestTerminal;
import com.dorvovan.common.ByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** An ESC/POS printer on USB. */
@RunWith(RobolectricTestRunner.class)
public class PrinterDeviceTest {

    @Test
    public void textGoesOutAsEscPos() {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        TestTerminal.plugUsb(app, 0x0FE6, 0x811E, data -> {
            wire.write(data, 0, data.length);
            return new byte[0];
        });
        PrinterDevice printer = PrinterDevice.getInstance();
        printer.setUsbConfig(0x0FE6, 0x811E);
        assertEquals(0, printer.open(app));
        printer.printerInit();
        printer.appendPrnStr("Hi\n");
        assertEquals(0, printer.startPrint());
        // ESC @ (initialise), then the text
        String sent = ByteUtils.byteArray2HexString(wire.toByteArray());
        assertEquals("1B40", sent.substring(0, 4));
        assertEquals(true, sent.contains("48690A"));
        printer.close();
    }

    @Test
    public void openWithSerialParametersUsesTheConfiguredIds() {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        ByteArrayOutputStream other = new ByteArrayOutputStream();
        TestTerminal.plugUsb(app, 0x294A, 0xC401, data -> {
            other.write(data, 0, data.length);
            return new byte[0];
        });
        TestTerminal.plugUsb(app, 0x0FE6, 0x811E, data -> {
            wire.write(data, 0, data.length);
            return new byte[0];
        });
        PrinterDevice printer = PrinterDevice.getInstance();
        printer.setUsbConfig(0x0FE6, 0x811E);
        assertEquals(0, printer.open(app, 9600, 8, 0, 1));
        printer.printerInit();
        printer.appendPrnStr("Hi\n");
        assertEquals(0, printer.startPrint());
        assertEquals(true, ByteUtils.byteArray2HexString(wire.toByteArray()).contains("48690A"));
        assertEquals(0, other.size());
        printer.close();
    }
}
