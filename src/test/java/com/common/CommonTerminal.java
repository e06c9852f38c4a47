package com.common;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.common.apiutil.util.SystemUtil;
import com.common.sdk.can.CanServiceManager;
import com.common.sdk.externalPrint.ExternalPrinterServiceManager;
import com.common.sdk.hardreader.HardReaderServiceManager;
import com.common.sdk.iccard.ICCardServiceManager;
import com.common.sdk.led.LEDServiceManager;
import com.common.sdk.power.PowerControlServiceManager;
import com.common.sdk.rsreader.RS232ServiceManager;
import com.common.sdk.rsreader.RS485ServiceManager;
import com.common.sdk.rsreader.RSTTLServiceManager;
import com.common.sdk.security.SecurityServiceManager;
import com.common.sdk.subscreen.SubScreenServiceManager;
import com.common.sdk.thermalprinter.ThermalPrinterServiceManager;
import com.common.sdk.wiegand.WiegandReadManager;
import com.common.sdk.wiegand.WiegandServiceManager;
import com.common.standin.Board;
import com.common.standin.CanBus;
import com.common.standin.ContactSlots;
import com.common.standin.IdModule;
import com.common.standin.IdReaderBase;
import com.common.standin.Msr;
import com.common.standin.Ports;
import com.common.standin.PrintHead;
import com.common.standin.RfCard;
import com.common.standin.Scanner;
import com.common.standin.Screens;

import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets up the terminal the library runs on, under Robolectric: the device's system services
 * registered under their names on the application's context, the service app
 * "com.common.service" installed with the system image (or not) and announced to SystemUtil, and
 * every device model cleared.
 */
public final class CommonTerminal {
	public static final String SERVICE_APP = "com.common.service";

	private CommonTerminal() {
	}

	/** Takes a system service off the terminal, as on a ROM that lacks it. */
	public static void unplug(String service) {
		ShadowContextImpl context = Shadow.extract(((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext());
		context.removeSystemService(service);
	}

	/** withServiceApp: whether the service app is installed; the system services always are. */
	public static Application boot(boolean withServiceApp) {
		Application app = RuntimeEnvironment.getApplication();
		Board.reset();
		CanBus.reset();
		ContactSlots.reset();
		IdModule.reset();
		IdReaderBase.resetReader();
		Msr.reset();
		Ports.reset();
		PrintHead.reset();
		RfCard.remove();
		Scanner.reset();
		Screens.reset();
		SecurityServiceManager.clear();
		ShadowContextImpl context = Shadow.extract(((ContextWrapper) app).getBaseContext());
		context.setSystemService("LED", new LEDServiceManager());
		context.setSystemService("ThermalPrinter", new ThermalPrinterServiceManager());
		context.setSystemService("extprint", new ExternalPrinterServiceManager());
		context.setSystemService("PowerControl", new PowerControlServiceManager());
		context.setSystemService("CanService", new CanServiceManager());
		context.setSystemService("SubScreen", new SubScreenServiceManager());
		context.setSystemService("RS232Reader", new RS232ServiceManager());
		context.setSystemService("RS485Reader", new RS485ServiceManager());
		context.setSystemService("RSTTLReader", new RSTTLServiceManager());
		context.setSystemService("security", new SecurityServiceManager());
		context.setSystemService("ICCard", new ICCardServiceManager());
		context.setSystemService("HardReader", new HardReaderServiceManager());
		context.setSystemService("wiegand", new WiegandServiceManager());
		context.setSystemService("wiegandrd", new WiegandReadManager());
		if (withServiceApp) {
			PackageInfo info = new PackageInfo();
			info.packageName = SERVICE_APP;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = SERVICE_APP;
			info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
			File home = new File(System.getProperty("java.io.tmpdir"), SERVICE_APP);
			home.mkdirs();
			info.applicationInfo.dataDir = home.getPath();
			info.applicationInfo.sourceDir = app.getApplicationInfo().sourceDir;
			info.applicationInfo.publicSourceDir = app.getApplicationInfo().publicSourceDir;
			shadowOf(app.getPackageManager()).installPackage(info);
		} else {
			shadowOf(app.getPackageManager()).removePackage(SERVICE_APP);
		}
		SystemUtil.init(app, SERVICE_APP);
		return app;
	}
}
