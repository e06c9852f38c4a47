package com.melvelia.basesdk_link;

import com.melvelia.basesdk.POSDeviceManager;
import com.melvelia.basesdk.device.beeper.BeeperDevice;
import com.melvelia.basesdk.device.emv.EMVDevice;
import com.melvelia.basesdk.device.hsm.HSMDevice;
import com.melvelia.basesdk.device.icc.ICCCardDevice;
import com.melvelia.basesdk.device.led.LedDevice;
import com.melvelia.basesdk.device.msr.MSRDevice;
import com.melvelia.basesdk.device.picc.PICCCardDevice;
import com.melvelia.basesdk.device.pinpad.PINPadDevice;
import com.melvelia.basesdk.device.printer.PrinterDevice;
import com.melvelia.basesdk.device.psam.PSAMDevice;
import com.melvelia.basesdk.device.scanner.ScannerDevice;
import com.melvelia.basesdk.device.serialport.SerialPortDevice;
import com.melvelia.basesdk.device.terminal.TerminalDevice;

/**
 * Stand-in for the terminal's device-set implementation, which the device keeps in
 * /data/basesdk/basesdkimpl.jar and POSDeviceManager loads by this name. Here it is on the class
 * path, where the SDK's DexClassLoader finds it through its parent, the SDK's own loader. It hands
 * out one handle per device; the device interfaces declare no operations.
 */
public class POSDeviceManagerImpl extends POSDeviceManager {

    /** One device's handle: it names its device. */
    static class Handle implements LedDevice, BeeperDevice, PrinterDevice, ICCCardDevice, PICCCardDevice,
            PSAMDevice, MSRDevice, EMVDevice, ScannerDevice, PINPadDevice, HSMDevice, TerminalDevice,
            SerialPortDevice {
        private final String name;

        Handle(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Handle led = new Handle("LED");
    private final Handle beeper = new Handle("beeper");
    private final Handle printer = new Handle("printer");
    private final Handle icc = new Handle("contact card reader");
    private final Handle picc = new Handle("contactless card reader");
    private final Handle psam = new Handle("PSAM reader");
    private final Handle msr = new Handle("magnetic stripe reader");
    private final Handle emv = new Handle("EMV kernel");
    private final Handle scanner = new Handle("scanner");
    private final Handle pinpad = new Handle("PIN pad");
    private final Handle hsm = new Handle("security module");
    private final Handle terminal = new Handle("terminal");
    private final Handle serialPort = new Handle("serial port");

    @Override
    public LedDevice getLedDevice() {
        return led;
    }

    @Override
    public BeeperDevice getBeeperDevice() {
        return beeper;
    }

    @Override
    public PrinterDevice getPrinterDevice() {
        return printer;
    }

    @Override
    public ICCCardDevice getICCCardDevice() {
        return icc;
    }

    @Override
    public PICCCardDevice getPICCCardDevice() {
        return picc;
    }

    @Override
    public PSAMDevice getPSAMDevice() {
        return psam;
    }

    @Override
    public MSRDevice getMsrDevice() {
        return msr;
    }

    @Override
    public EMVDevice getEmvDevice() {
        return emv;
    }

    @Override
    public ScannerDevice getScannerDevice() {
        return scanner;
    }

    @Override
    public PINPadDevice getPINPadDevice() {
        return pinpad;
    }

    @Override
    public HSMDevice getHSMDevice() {
        return hsm;
    }

    @Override
    public TerminalDevice getTerminalDevice() {
        return terminal;
    }

    @Override
    public SerialPortDevice getSerialPortDevice() {
        return serialPort;
    }
}
