package com.common.apiutil.printer;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.common.CommonTerminal;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.util.SystemUtil;
import com.common.sdk.externalPrint.ExternalPrinterServiceManager;
import com.common.standin.Board;
import com.common.standin.PrintHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
	@Test
	public void thermalPrinterPrintsTheBufferedTextWithItsLayout() throws Exception {
		Application app = CommonTerminal.boot(true);
		ThermalPrinter.init(app);
		ThermalPrinter.start();
		ThermalPrinter.setAlgin(ThermalPrinter.ALGIN_MIDDLE);
		ThermalPrinter.addString("TOTAL");
		ThermalPrinter.addBarcode("12345");
		ThermalPrinter.printString();
		ThermalPrinter.printLogo(Bitmap.createBitmap(768, 10, Bitmap.Config.ARGB_8888));
		ThermalPrinter.paperCut();
		assertEquals(Arrays.asList("TEXT[C,size=1] TOTAL", "BARCODE CODE_128 12345 (89x80)", "IMAGE 384x5", "CUT"),
				PrintHead.roll());
	}

	@Test
	public void printerFaultsComeBackAsTheirOwnExceptions() throws Exception {
		Application app = CommonTerminal.boot(true);
		ThermalPrinter.init(app);
		assertThrows(DeviceNotOpenException.class, () -> ThermalPrinter.printString("x"));
		ThermalPrinter.start();
		PrintHead.loadPaper(false);
		assertThrows(NoPaperException.class, () -> ThermalPrinter.printString("x"));
		assertEquals(ThermalPrinter.STATUS_NO_PAPER, ThermalPrinter.checkStatus());
		PrintHead.loadPaper(true);
		PrintHead.overheat(true);
		assertThrows(OverHeatException.class, () -> ThermalPrinter.walkPaper(1));
	}

	@Test
	public void sy581CommandsAreEscPosAndReachTheHead() throws Exception {
		Application app = CommonTerminal.boot(true);
		ThermalPrinterSY581.init(app);
		assertArrayEquals(new byte[]{0x1B, 'a', 2}, ThermalPrinterSY581.setAlignCMD(ThermalPrinterSY581.ALGIN_RIGHT));
		assertArrayEquals(new byte[]{0x1D, 'L', 0x2C, 0x01}, ThermalPrinterSY581.setLeftDistanceCMD(300));
		ThermalPrinterSY581.selfCheck();
		ThermalPrinterSY581.walkPaper(4);
		ThermalPrinterSY581.cutPaper();
		assertEquals(Arrays.asList("TEXT[L,size=1] SELF CHECK", "TEXT[L,size=1] PrintHead 1.0 status 0", "FEED 4", "CUT"),
				PrintHead.roll());
	}

	@Test
	public void usbPrinterOnTheRomServicePrintsColumnsAndRawEscPos() throws Exception {
		Application app = CommonTerminal.boot(false);
		UsbThermalPrinter printer = new UsbThermalPrinter(app);
		printer.start(0);
		printer.printColumnsString(new String[]{"Tea", "2"}, new int[]{1, 1}, new int[]{0, 2}, 1);
		printer.EscPosCommandExe(new byte[]{0x1B, 'E', 1, 'O', 'K', 0x0A});
		assertEquals(Arrays.asList("TEXT[L,size=1] Tea                            2", "TEXT[L,size=1,bold] OK"),
				PrintHead.roll());
	}

	@Test
	public void sy581CutWithoutPaperReportsTheFault() {
		Application app = CommonTerminal.boot(true);
		ThermalPrinterSY581.init(app);
		ThermalPrinterSY581.selfCheck();
		PrintHead.loadPaper(false);
		assertTrue(assertThrows(RuntimeException.class, ThermalPrinterSY581::cutPaper).getCause() instanceof NoPaperException);
	}

	@Test
	public void sy581InitWithoutTheServiceAppReportsTheFault() {
		Application app = CommonTerminal.boot(false);
		assertThrows(RuntimeException.class, () -> ThermalPrinterSY581.init(app));
	}

	@Test
	public void usbPrinterOnTheServiceAppAnswersMeasureAndGrayMode() throws Exception {
		Application app = CommonTerminal.boot(true);
		UsbThermalPrinter printer = new UsbThermalPrinter(app);
		printer.setFontSize(2);
		printer.setAutoAdjGray(true);
		assertEquals(2 * 12 * 5, printer.measureText("Total"));
		assertTrue(printer.isAutoAdjGray());
	}

	@Test
	public void externalPrinterPrintsAndReportsItsStatusAndKeys() throws Exception {
		Application app = CommonTerminal.boot(false);
		ExternalPrinter printer = new ExternalPrinter(app);
		assertEquals(0, printer.openDevice(1000, 0));
		printer.addString("ticket 42");
		printer.printString();
		ExternalPrinterServiceManager.pressKey(5);
		assertEquals(5, printer.getKey());
		PrintHead.loadPaper(false);
		byte[] response = new byte[1];
		int[] length = new int[1];
		assertEquals(0, printer.transmit(100, 0, new byte[]{0x10, 0x04, 0x01}, 3, response, length));
		assertEquals(PrintHead.STATUS_NO_PAPER << 5, response[0]);
		assertEquals(Arrays.asList("TEXT[L,size=1] ticket 42"), PrintHead.roll());
	}

	@Test
	public void externalPrinterPrintsTextAtAnOffset() {
		Application app = CommonTerminal.boot(false);
		ExternalPrinter printer = new ExternalPrinter(app);
		printer.openDevice(1000, 0);
		printer.addStringOffset(24, "Tea");
		printer.printString();
		assertEquals(Arrays.asList("TEXT[L,size=1]   Tea"), PrintHead.roll());
	}

	@Test
	public void externalPrinterOnARomWithoutItsManagerClassAnswersTheFailureCode() throws Exception {
		Application app = CommonTerminal.boot(false);
		ClassLoader withoutManager = new ClassLoader(getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.equals(ExternalPrinterServiceManager.class.getName())) throw new ClassNotFoundException(name);
				if (!name.equals(ExternalPrinter.class.getName())) return super.loadClass(name, resolve);
				try {
					byte[] code = getParent().getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
					return defineClass(name, code, 0, code.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		};
		Class<?> printer = withoutManager.loadClass(ExternalPrinter.class.getName());
		Object wrapper = printer.getConstructor(Context.class).newInstance(app);
		assertEquals(-1, printer.getMethod("openDevice", int.class, int.class).invoke(wrapper, 1000, 0));
	}

	@Test
	public void printerTypeIsReadFromTheServiceApp() {
		Application app = CommonTerminal.boot(true);
		Board.set("printerType", SystemUtil.PRINTER_SY581);
		Board.store("c1bPort", "/dev/ttyS2");
		CheckC1Bprinter.init(app);
		assertEquals(SystemUtil.PRINTER_SY581, SystemUtil.getPrinterType());
		assertEquals(1, SystemUtil.checkPrinter581());
		assertEquals("/dev/ttyS2", CheckC1Bprinter.checkSerialPort());
	}

	@Test
	public void usbPrinterColumnsWithoutPaperReportTheFault() throws Exception {
		Application app = CommonTerminal.boot(false);
		UsbThermalPrinter printer = new UsbThermalPrinter(app);
		printer.start(0);
		PrintHead.loadPaper(false);
		assertThrows(NoPaperException.class, () -> printer.printColumnsString(new String[]{"Tea"}, new int[]{1}, new int[]{0}, 1));
	}
}
