package com.pos.testing;

import android.app.Application;
import android.content.ComponentName;

import com.pos.sdk.accessory.IPosAccessory;
import com.pos.sdk.accessory.IPosSPUpdate;
import com.pos.sdk.cardreader.IPosCardReaderService;
import com.pos.sdk.security.IPosSecurity;
import com.pos.service.AccessoryService;
import com.pos.service.CardReaderService;
import com.pos.service.DeviceManagerService;
import com.pos.service.SecurityService;
import com.pos.service.SpUpdateService;

import org.robolectric.shadows.ShadowServiceManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in terminal under Robolectric: its services registered where the SDK looks them up
 * (ServiceManager names, and the bind of the device service). The services live as long as the
 * process, as the SDK's singletons do.
 */
public class PosTestTerminal {
    public static final CardReaderService cardReader = new CardReaderService();
    public static final SecurityService security = new SecurityService();
    public static final AccessoryService accessory = new AccessoryService();
    public static final SpUpdateService spUpdate = new SpUpdateService();
    public static final DeviceManagerService devices = new DeviceManagerService();

    public static void install(Application app) {
        ShadowServiceManager.addBinderService("com.pos.service.cardreader", IPosCardReaderService.class, cardReader);
        ShadowServiceManager.addBinderService("com.pos.service.security", IPosSecurity.class, security);
        ShadowServiceManager.addBinderService("com.pos.service.accessory", IPosAccessory.class, accessory);
        ShadowServiceManager.addBinderService("com.pos.service.spupdate", IPosSPUpdate.class, spUpdate);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("stand-in", "DeviceService"), devices);
    }
}
