package com.bellevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.bellevan.apiservice.posmanagerImpl.ServiceManagerImpl;
import com.bellevan.apiservice.service.PosService;
import com.bellevan.library.smartpos.servicemanager.OnServiceConnectCallback;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import utils.FiscalModule;

/**
 * Connects the SDK to a fresh stand-in terminal service: registers the service for the SDK's own
 * bind intent, binds through ServiceManager and runs the main looper until it is connected.
 */
public final class BellevanTerminal {
    private BellevanTerminal() {
    }

    public static ServiceManagerImpl connect(Application app) {
        // A connection left from an earlier test is dropped first; its disconnect runs on the
        // main looper and would otherwise clear the new callback.
        ServiceManager.unbindPosServer();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceManagerImpl.reset();
        Intent intent = new Intent(PosService.ACTION).setPackage(PosService.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PosService.PACKAGE, PosService.class.getName()), new PosService().onBind(intent));
        final boolean[] connected = {false};
        ServiceManager.bindPosServer(app, new OnServiceConnectCallback() {
            @Override
            public void onSuccess() {
                connected[0] = true;
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (!connected[0]) {
            throw new IllegalStateException("terminal service not connected");
        }
        return ServiceManagerImpl.get();
    }

    /**
     * A USB device with two interfaces, each with a bulk OUT endpoint 0 and a bulk IN endpoint 1.
     */
    public static UsbDevice usbDevice(int vendorId, int productId) {
        UsbInterface[] interfaces = new UsbInterface[2];
        for (int i = 0; i < 2; i++) {
            interfaces[i] = new UsbInterface(i, 0, "CCID", UsbConstants.USB_CLASS_CSCID, 0, 0);
            interfaces[i].setEndpoints(new Parcelable[]{
                    new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                    new UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        }
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 100);
        configuration.setInterfaces(interfaces);
        return new UsbDevice.Builder("/dev/bus/usb/001/" + productId, vendorId, productId,
                0, 0, 0, "FT", "device", "1.0", new UsbConfiguration[]{configuration}, "SN" + productId,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN" + productId;
                    }
                });
    }

    /**
     * Plugs the fiscal module into the USB port and returns the device as UsbManager lists it.
     */
    public static UsbDevice plugFiscalModule(Application app, FiscalModule module) {
        FiscalModule.plug(module);
        UsbDevice device = usbDevice(FiscalModule.VENDOR_ID, FiscalModule.PRODUCT_ID);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }
}
