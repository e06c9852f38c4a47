/*
 * Stand-in for the terminal service's entry binder: it registers clients and hands out the
 * binder of each device stand-in. One instance stands for the one service of the terminal.
 */
package com.bellevan.apiservice.posmanagerImpl;

import android.os.Bundle;
import android.os.IBinder;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.posmanagerImpl.printer.Printer;

import java.util.ArrayList;
import java.util.List;

public class ServiceManagerImpl extends IServiceManager.Stub {
    private static ServiceManagerImpl instance;

    public final KeyManagerImpl keyManager = new KeyManagerImpl();
    public final EmvImpl emv = new EmvImpl(keyManager);
    public final Printer printer = new Printer();
    public final NfcReaderImpl nfcReader = new NfcReaderImpl();
    public final Peripherals.Device device = new Peripherals.Device();
    public final Peripherals.Dock dock = new Peripherals.Dock();
    public final Peripherals.Led led = new Peripherals.Led();
    public final Peripherals.BluetoothDock bluetoothDock = new Peripherals.BluetoothDock();
    public final Peripherals.MemoryReader memoryReader = new Peripherals.MemoryReader();
    public final Peripherals.IcReader icReader = new Peripherals.IcReader();
    public final Peripherals.SerialPort serialPort = new Peripherals.SerialPort();
    public final Peripherals.Buzzer buzzer = new Peripherals.Buzzer();
    public final Peripherals.MagReader magReader = new Peripherals.MagReader();
    public final Peripherals.Rtc rtc = new Peripherals.Rtc();
    public final Peripherals.Crypto crypto = new Peripherals.Crypto();
    public final Peripherals.PsamReader psamReader = new Peripherals.PsamReader();
    public final Peripherals.Pulsed pulsed = new Peripherals.Pulsed();
    public final Peripherals.SystemManager systemManager = new Peripherals.SystemManager();
    public final Peripherals.AccessoryManager accessoryManager = new Peripherals.AccessoryManager();
    public final Peripherals.ProduceTest produceTest = new Peripherals.ProduceTest();
    private final List<String> clients = new ArrayList<>();

    public static synchronized ServiceManagerImpl get() {
        if (instance == null) {
            instance = new ServiceManagerImpl();
        }
        return instance;
    }

    /** Starts over with fresh devices, as after a reboot of the terminal. */
    public static synchronized void reset() {
        instance = null;
        Terminal.reset();
    }

    /** Package names of the registered clients. */
    public synchronized List<String> getClients() {
        return new ArrayList<>(clients);
    }

    @Override
    public synchronized void register(Bundle bundle, IBinder binder) {
        clients.add(bundle == null ? "" : bundle.getString("PACKAGE_NAME", ""));
    }

    @Override
    public synchronized void unregister(Bundle bundle) {
        clients.remove(bundle == null ? "" : bundle.getString("PACKAGE_NAME", ""));
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    @Override
    public IBinder getNfcReader() {
        return nfcReader;
    }

    @Override
    public IBinder getEmv() {
        return emv;
    }

    @Override
    public IBinder getDevice() {
        return device;
    }

    @Override
    public IBinder getDock() {
        return dock;
    }

    @Override
    public IBinder getLed() {
        return led;
    }

    @Override
    public IBinder getBluetoothDock() {
        return bluetoothDock;
    }

    @Override
    public IBinder getMemoryCardReader() {
        return memoryReader;
    }

    @Override
    public IBinder getIcReader() {
        return icReader;
    }

    @Override
    public IBinder getSerialPort() {
        return serialPort;
    }

    @Override
    public IBinder getBuzzer() {
        return buzzer;
    }

    @Override
    public IBinder getMagReader() {
        return magReader;
    }

    @Override
    public IBinder getRtc() {
        return rtc;
    }

    @Override
    public IBinder getCrypto() {
        return crypto;
    }

    @Override
    public IBinder getKeyManager() {
        return keyManager;
    }

    @Override
    public IBinder getPsamReader() {
        return psamReader;
    }

    @Override
    public IBinder getPulsed() {
        return pulsed;
    }

    @Override
    public IBinder getSystemManager() {
        return systemManager;
    }

    @Override
    public IBinder getAccessoryManager() {
        return accessoryManager;
    }

    @Override
    public IBinder getProduceTest() {
        return produceTest;
    }
}
