/*
 * Stand-in: the jaltedex terminal service's IServiceManager. One per process, like the device; its
 * public fields are the device parts, which a test or example drives as the cardholder would
 * (presenting cards, tapping the pinpad) and reads as the device's outputs (printouts, LEDs).
 */
package com.jaltedex.aidl.service;

import android.os.Bundle;
import android.os.IBinder;

import com.jaltedex.service.aidl.IServiceManager;

import java.util.ArrayList;
import java.util.List;

import simpos.KeyStore;

public class PosServiceManager extends IServiceManager.Stub {
    /**
     * Name under which getInsider hands out the secure processor.
     */
    public static final String SP = "sp";
    private static PosServiceManager instance;

    public final KeyStore keyStore = new KeyStore();
    public final CardReaderBinder cardReader = new CardReaderBinder();
    public final KeyManagerBinder keyManager = new KeyManagerBinder(keyStore);
    public final PinpadBinder pinpad = new PinpadBinder(keyManager);
    public final PrinterBinder printer = new PrinterBinder();
    public final DeviceBinder device = new DeviceBinder();
    public final InsiderBinder insider = new InsiderBinder(keyStore, keyManager);
    public final TransProcessBinder transProcess = new TransProcessBinder(cardReader, pinpad);
    /**
     * Client binders passed to register, one per connected SDK.
     */
    public final List<IBinder> clients = new ArrayList<>();

    public static synchronized PosServiceManager get() {
        if (instance == null) {
            instance = new PosServiceManager();
        }
        return instance;
    }

    @Override
    public int register(Bundle param, IBinder callback) {
        synchronized (clients) {
            clients.add(callback);
        }
        return 0;
    }

    @Override
    public IBinder getTransProcess() {
        return transProcess;
    }

    @Override
    public IBinder getPinpad() {
        return pinpad;
    }

    @Override
    public IBinder getCardReader() {
        return cardReader;
    }

    @Override
    public IBinder getDevice() {
        return device;
    }

    @Override
    public IBinder getKeyManager() {
        return keyManager;
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    @Override
    public IBinder getInsider(String serviceName) {
        return SP.equals(serviceName) ? insider : null;
    }
}
