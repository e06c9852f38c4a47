package com.cylalix.smartpos.testing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cylalix.smartpos.posservice.PosService;
import com.cylalix.smartpos.posservice.SecurityChip;
import com.cylalix.smartpos.service.IPosService;
import com.cylalix.smartpos.service.SmartPosService;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.typrintermanager.PaperRoll;
import com.cylalix.smartpos.typrintermanager.PrintService;
import com.cylalix.smartpos.typrintermanager.PrinterService;
import com.cylalix.tysecuritypin.SecurePinKeyboard;
import com.cylalix.smartpos.tysystemupdate.UpgradeService;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A terminal for the SDK under Robolectric: the stand-ins of the pos service (with its security
 * chip), the two print services, the system update service and the PIN keyboard app, registered
 * where the SDK looks for them, and the SDK connected to them through BasePos. Each connect starts
 * the SDK afresh, as a new app process would: the module singletons and shared flags of the
 * previous test are dropped.
 */
public final class TestTerminal {

    public final SecurityChip chip = new SecurityChip("CY0012345678", "P20L-01", "FFFF9876543210E00000");
    public final PosService service = new PosService(chip);
    public final PaperRoll paper = new PaperRoll(6000);
    public final PrintService legacyPrinter = new PrintService(paper);
    public final PrinterService v30Printer = new PrinterService(paper);
    public final UpgradeService upgradeService = new UpgradeService();
    public final SecurePinKeyboard keyboard = new SecurePinKeyboard(chip);
    public final Application app = RuntimeEnvironment.getApplication();
    public BasePos pos;

    private static final String[] SDK_STATE = {
            "com.cylalix.smartpos.tysmartposapi.impl.PosTerminalImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.CardReaderDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.PinPadDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.PrinterDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.ScannerDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.LedDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.BeeperDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.EMVDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.impl.UpgradeDeviceImpl",
            "com.cylalix.smartpos.tysmartposapi.PosNPTerminal",
            "com.cylalix.smartpos.tysmartposapi.NPCardReaderDevice",
            "com.cylalix.smartpos.emv.trade.EmvProcessImpl",
    };

    /** model "P20L" gives the legacy pos service and printer, "P30"/"S30" the v30 ones. */
    public static TestTerminal connect(String model) {
        TestTerminal t = new TestTerminal();
        t.start(model);
        return t;
    }

    private void start(String model) {
        for (String name : SDK_STATE) {
            dropSingleton(name);
        }
        ShadowBuild.setModel(model);
        ShadowServiceManager.addBinderService(SmartPosService.NAME, IPosService.class, service.legacy);
        ShadowServiceManager.addBinderService(com.cylalix.smartpos.service.v30.SmartPosService.NAME,
                com.cylalix.smartpos.service.v30.IPosService.class, service.v30);
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        Intent legacyPrint = new Intent();
        legacyPrint.setPackage(PrintService.PACKAGE);
        legacyPrint.setAction(PrintService.ACTION);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(legacyPrint,
                new ComponentName(PrintService.PACKAGE, "PrintService"), legacyPrinter);
        Intent v30Print = new Intent();
        v30Print.setClassName(PrinterService.PACKAGE, "com.cylalix.smartpos.typrintermanager.PrinterService");
        v30Print.setAction(PrinterService.ACTION);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(v30Print,
                new ComponentName(PrinterService.PACKAGE, "PrinterService"), v30Printer);
        Intent upgrade = new Intent();
        upgrade.setClassName(UpgradeService.PACKAGE, UpgradeService.CLASS);
        upgrade.setAction("com.cylalix.smartpos.systemupdate.action.UPGRADESERVICE");
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(upgrade,
                new ComponentName(UpgradeService.PACKAGE, UpgradeService.CLASS), upgradeService);
        pos = new BasePos(app);
    }

    /** Nulls the static fields that hold the class's own instance (its singleton). */
    private static void dropSingleton(String className) {
        try {
            Class<?> c = Class.forName(className);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The PIN keyboard app opens on the SDK's start intent, if one was sent. */
    public boolean openKeyboard() {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null || !started.getAction().startsWith("com.cylalix.tysecuritypin.keyboard")) {
            return false;
        }
        keyboard.start(app, started);
        return true;
    }
}
