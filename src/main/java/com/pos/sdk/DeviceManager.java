/*
 * Wraps a remote device-manager interface and hands out typed device objects. Each getter asks the
 * service for the binder of one EnumDevice, turns it into the matching interface with that
 * interface's Stub.asInterface, and wraps it in a new device object. Every call therefore makes a
 * fresh remote call and a fresh wrapper; nothing is cached.
 */
package com.pos.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.printer.IPrinter;
import com.pos.sdk.printer.PrinterDevice;
import com.pos.sdk.printerk9.IPrinterK9;
import com.pos.sdk.printerk9.PrinterDeviceK9;
import com.pos.sdk.psam.IPsam;
import com.pos.sdk.psam.PsamDevice;
import com.pos.sdk.scan.IScanner;
import com.pos.sdk.scan.ScanDevice;
import com.pos.sdk.scan.ScanProDevice;
import com.pos.sdk.scanpro.IScanPro;
import com.pos.sdk.scanq.IScanQ7;
import com.pos.sdk.scanq.ScanQ7Device;
import com.pos.sdk.sys.ISystemSettingService;
import com.pos.sdk.sys.SystemDevice;

public class DeviceManager {

	private volatile IDeviceManager manager;

	public DeviceManager(IDeviceManager manager) {
		this.manager = manager;
	}

	public SystemDevice getSystemDevice() {
		return new SystemDevice(ISystemSettingService.Stub.asInterface(getDevice(EnumDevice.SYSTEM)));
	}

	public ScanDevice getScanDevice() {
		return new ScanDevice(IScanner.Stub.asInterface(getDevice(EnumDevice.SCANNER)));
	}

    public ScanProDevice getScanProDevice() {
        return new ScanProDevice(IScanPro.Stub.asInterface(getDevice(EnumDevice.SCANPRO)));
    }

    public ScanQ7Device getScanQDevice() {
        return new ScanQ7Device(IScanQ7.Stub.asInterface(getDevice(EnumDevice.SCANQ7)));
    }

    public PrinterDeviceK9 getPrintDeviceK9() {
        return new PrinterDeviceK9(IPrinterK9.Stub.asInterface(getDevice(EnumDevice.PRINTERK9)));
    }

	public PrinterDevice getPrinterDevice() {
		return new PrinterDevice(IPrinter.Stub.asInterface(getDevice(EnumDevice.PRINTER)));
	}

    public PsamDevice getPsamDevice() {
        return new PsamDevice(IPsam.Stub.asInterface(getDevice(EnumDevice.PSAM)));
    }

    /**
     * Every typed getter above goes through this method, so a failed remote call surfaces from any
     * of them as the same unchecked exception.
     */
    public IBinder getDevice(EnumDevice device) {
        try {
			return manager.getDevice(device);
        } catch (RemoteException e) {
			// Wraps the checked RemoteException, for example when the service process has died, so
			// callers need no try/catch; the original exception stays available as the cause.
			throw new RuntimeException(e);
        }
    }

	/**
	 * DevicesFactory.create reads this to decide whether a usable connection already exists.
	 */
	public IDeviceManager getManager() {
		return manager;
	}
}
