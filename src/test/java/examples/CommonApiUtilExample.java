package examples;

import android.app.Application;
import android.graphics.Bitmap;

import com.common.CommonTerminal;
import com.common.ShadowSerial;
import com.common.ShadowUsbUtil;
import com.common.apiutil.can.CanUtil;
import com.common.apiutil.can.CanUtil2;
import com.common.apiutil.decode.Decode;
import com.common.apiutil.decode.DecodeReader;
import com.common.apiutil.decode.DecoderResult;
import com.common.apiutil.decode.DecoderUtils;
import com.common.apiutil.decode.HardReader;
import com.common.apiutil.decode.QrcodePower;
import com.common.apiutil.encrypt.State;
import com.common.apiutil.fingerprint.FingerPrint;
import com.common.apiutil.idcard.IdCard;
import com.common.apiutil.idcard.T2OReader;
import com.common.apiutil.lcd.SimpleSubLcd;
import com.common.apiutil.led.Led;
import com.common.apiutil.ledscreen.LedScreenUtil;
import com.common.apiutil.magnetic.MagneticCard;
import com.common.apiutil.moneybox.MoneyBox;
import com.common.apiutil.multireader.MultiReader;
import com.common.apiutil.nfc.NfcUtil;
import com.common.apiutil.nfc.PN512;
import com.common.apiutil.nfc.SelectCardReturn;
import com.common.apiutil.pos.CommonUtil;
import com.common.apiutil.pos.PosUtil;
import com.common.apiutil.pos.RS232Reader;
import com.common.apiutil.pos.RS485Reader;
import com.common.apiutil.pos.RSTTLReader;
import com.common.apiutil.pos.WiegandRd2Dept;
import com.common.apiutil.pos.WiegandRd_Utils;
import com.common.apiutil.powercontrol.PowerControl;
import com.common.apiutil.printer.CheckC1Bprinter;
import com.common.apiutil.printer.ExternalPrinter;
import com.common.apiutil.printer.ThermalPrinter;
import com.common.apiutil.printer.ThermalPrinterSY581;
import com.common.apiutil.printer.UsbThermalPrinter;
import com.common.apiutil.reader.CardReader;
import com.common.apiutil.reader.SLE4428Reader;
import com.common.apiutil.reader.SLE4442Reader;
import com.common.apiutil.reader.SmartCardReader;
import com.common.apiutil.security.Security;
import com.common.apiutil.serial.Serial;
import com.common.apiutil.serial.Serial2;
import com.common.apiutil.usb.UsbUtil;
import com.common.apiutil.usbreader.PsamCard;
import com.common.apiutil.util.SystemUtil;
import com.common.entity.CardTypeMsg;
import com.common.entity.IdentityMsg;
import com.common.sdk.externalPrint.ExternalPrinterServiceManager;
import com.common.sdk.security.SecurityServiceManager;
import com.common.standin.Board;
import com.common.standin.CanBus;
import com.common.standin.CardOs;
import com.common.standin.ContactCard;
import com.common.standin.ContactSlots;
import com.common.standin.IdModule;
import com.common.standin.Msr;
import com.common.standin.Ports;
import com.common.standin.PrintHead;
import com.common.standin.RfCard;
import com.common.standin.Scanner;
import com.common.standin.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs each job of the terminal library against the stand-ins of the terminal's devices: first
 * with the service app installed, then on the ROM's system services alone, printing what each
 * call returned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.common.apiutil.serial", "com.common.apiutil.usb"},
		shadows = {ShadowSerial.class, ShadowUsbUtil.class})
public class CommonApiUtilExample {
	private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 3, 0x10, 0x10};
	private final List<byte[]> heard = new ArrayList<>();

	@Test
	public void run() throws Exception {
		Application app = CommonTerminal.boot(true);
		System.out.println("== with the service app " + CommonTerminal.SERVICE_APP + ": " + SystemUtil.isInstallServiceApk());
		deviceInfo();
		thermalPrinter(app);
		usbPrinterService(app);
		idCards(app);
		contactCards(app);
		nfc(app);
		magstripe(app);
		scanners(app);
		softDecoder(app);
		board(app);
		readerPorts(app);
		can(app);
		serial2(app);
		displays(app);
		cryptoChip(app);

		app = CommonTerminal.boot(false);
		System.out.println("== on the system services alone: " + SystemUtil.isInstallServiceApk());
		leds(app);
		usbPrinterRom(app);
		externalPrinter(app);
		romPower(app);
		romCards(app);
		romReaders(app);
		romBoard(app);
		romPorts(app);
		serialJni();
		tamper(app);
		romLcd(app);
	}

	private static void show(String job, Object result) {
		String text;
		if (result instanceof byte[]) {
			text = RfCard.hex((byte[]) result);
		} else if (result instanceof int[]) {
			text = Arrays.toString((int[]) result);
		} else if (result instanceof Object[]) {
			text = Arrays.deepToString((Object[]) result);
		} else if (result instanceof Bitmap) {
			text = "bitmap " + ((Bitmap) result).getWidth() + "x" + ((Bitmap) result).getHeight();
		} else {
			text = String.valueOf(result);
		}
		System.out.println("  " + job + ": " + text);
	}

	private void deviceInfo() throws Exception {
		Board.set("printerType", SystemUtil.PRINTER_SY581);
		show("SystemUtil.getDeviceType", SystemUtil.getDeviceType());
		show("SystemUtil.getPrinterType", SystemUtil.getPrinterType());
		show("SystemUtil.checkPrinter581", SystemUtil.checkPrinter581());
		show("SystemUtil.getCpuRate", SystemUtil.getCpuRate());
		show("SystemUtil.getMemRate", SystemUtil.getMemRate());
		show("SystemUtil.getCpuTem", SystemUtil.getCpuTem());
		show("SystemUtil.getDeviceSupport", SystemUtil.getDeviceSupport());
		File file = File.createTempFile("sdk", ".txt");
		SystemUtil.writeTxtToFile("SY581_921600", file.getPath());
		show("SystemUtil.getFileContent", SystemUtil.getFileContent(file.getPath()));
		file.delete();
	}

	private void thermalPrinter(Application app) throws Exception {
		ThermalPrinter.init(app);
		ThermalPrinter.start(app);
		ThermalPrinter.setAlgin(ThermalPrinter.ALGIN_MIDDLE);
		ThermalPrinter.setFontSize(2);
		ThermalPrinter.addString("RECEIPT");
		ThermalPrinter.setAlgin(ThermalPrinter.ALGIN_LEFT);
		ThermalPrinter.setFontSize(1);
		ThermalPrinter.addString("Coffee    2.50");
		ThermalPrinter.addBarcode("123456789012");
		ThermalPrinter.printString();
		Bitmap logo = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
		ThermalPrinter.printLogo(logo);
		ThermalPrinter.walkPaper(3);
		ThermalPrinter.paperCut();
		show("ThermalPrinter.checkStatus", ThermalPrinter.checkStatus());
		show("ThermalPrinter.getPrintCount", ThermalPrinter.getPrintCount());
		PrintHead.loadPaper(false);
		try {
			ThermalPrinter.printString("more");
		} catch (Exception e) {
			show("ThermalPrinter.printString without paper", e);
		}
		PrintHead.loadPaper(true);
		ThermalPrinter.stop();
		ThermalPrinterSY581.init(app);
		ThermalPrinterSY581.selfCheck();
		show("ThermalPrinterSY581.setAlignCMD(1)", ThermalPrinterSY581.setAlignCMD(1));
		ThermalPrinterSY581.walkPaper(2);
		ThermalPrinterSY581.cutPaper();
		Board.store("c1bPort", "/dev/ttyS2");
		Board.store("c1bVersion", "C1B-1.3");
		CheckC1Bprinter.init(app);
		show("CheckC1Bprinter.checkSerialPort", CheckC1Bprinter.checkSerialPort());
		show("CheckC1Bprinter.checkVersion", new String(CheckC1Bprinter.checkVersion(), StandardCharsets.US_ASCII));
		show("printed roll", PrintHead.roll());
	}

	private void usbPrinterService(Application app) throws Exception {
		PrintHead.reset();
		UsbThermalPrinter printer = new UsbThermalPrinter(app);
		printer.start(0);
		printer.setAlgin(UsbThermalPrinter.ALGIN_RIGHT);
		printer.addString("Total 12.00");
		printer.printString();
		printer.EscPosCommandExe(new byte[]{0x1B, 'a', 1, 'T', 'h', 'a', 'n', 'k', 's', 0x0A});
		show("UsbThermalPrinter.measureText(\"Total\")", printer.measureText("Total"));
		show("UsbThermalPrinter.checkStatus", printer.checkStatus());
		printer.stop();
		show("printed roll", PrintHead.roll());
	}

	private void idCards(Application app) throws Exception {
		byte[] photo = new byte[1024];
		for (int i = 0; i < photo.length; i++) {
			photo[i] = (byte) (i * 7);
		}
		IdModule.present("张三", "1", "01", "19900101", "北京市东城区景山前街4号", "110101199001011234", "北京市公安局东城分局",
				"20200101", "20400101", photo, new byte[1024]);
		IdCard idCard = new IdCard(app);
		IdCard.open(IdCard.READER_VID_BIG, IdCard.READER_PID_BIG);
		IdentityMsg msg = IdCard.checkIdCard(1000);
		show("IdCard.checkIdCard", msg.getName() + " / " + msg.getNo() + " / " + msg.getPeriod());
		show("IdCard.decodeIdCardImage(getIdCardImage)", IdCard.decodeIdCardImage(IdCard.getIdCardImage()));
		show("IdCard.getSAM", IdCard.getSAM());
		IdCard.close();
		T2OReader t2o = new T2OReader(app);
		show("T2OReader.openReader(context)", t2o.openReader(app));
		show("T2OReader.findIDCard", t2o.findIDCard());
		show("T2OReader.selectIDCard", t2o.selectIDCard());
		byte[] raw = t2o.readIDCard();
		show("T2OReader.readIDCard length", raw.length);
		IdentityMsg decoded = IdCard.decodeIdCardBaseInfo(raw);
		show("IdCard.decodeIdCardBaseInfo", decoded.getName() + " / " + decoded.getSex() + " / " + decoded.getNation()
				+ " / " + decoded.getBorn() + " / " + decoded.getAddress() + " / " + decoded.getPeriod());
		show("T2OReader.checkIDCard", t2o.checkIDCard().getAddress());
		t2o.closeReader();
		MultiReader multi = new MultiReader(app);
		multi.openReader(app);
		IdentityMsg fromMulti = multi.checkIDCard(false);
		show("MultiReader.checkIDCard", fromMulti.getName());
		show("MultiReader.getIDImage length", multi.getIDImage(fromMulti).length);
		RfCard.presentMifare(new byte[]{0x11, 0x22, 0x33, 0x44});
		CardTypeMsg card = multi.readUIDType(false);
		show("MultiReader.readUIDType", card.getCardUID() + " " + card.getCardType());
		show("MultiReader.getVersion", multi.getVersion());
		multi.closeReader();
	}

	private void contactCards(Application app) throws Exception {
		ContactSlots.slot(1, 0).insert(ContactCard.cpu(RfCard.unhex("3B6800000073C84013009000"),
				new CardOs(AID, "cardholder file".getBytes(StandardCharsets.US_ASCII))));
		SmartCardReader reader = new SmartCardReader(app, SmartCardReader.SLOT_ICC);
		show("SmartCardReader.open", reader.open());
		show("SmartCardReader.powerOn", reader.powerOn());
		show("SmartCardReader.getATRString", reader.getATRString());
		show("SmartCardReader.getProtocol", reader.getProtocol());
		byte[] select = new byte[5 + AID.length];
		select[1] = (byte) 0xA4;
		select[2] = 4;
		select[4] = (byte) AID.length;
		System.arraycopy(AID, 0, select, 5, AID.length);
		show("SmartCardReader.transmit(SELECT)", reader.transmit(select));
		show("SmartCardReader.transmit(READ BINARY)", reader.transmit(new byte[]{0, (byte) 0xB0, 0, 0, 0}));
		reader.powerOff();
		reader.close();
		ContactSlots.slot(1, 0).insert(ContactCard.sle4442());
		SLE4442Reader sle = new SLE4442Reader(app);
		sle.open();
		show("SLE4442Reader.pscVerify(FFFFFF)", sle.pscVerify(new byte[]{-1, -1, -1}));
		show("SLE4442Reader.updateMainMemory(32)", sle.updateMainMemory(32, "HELLO".getBytes()));
		show("SLE4442Reader.readMainMemory(32,5)", new String(sle.readMainMemory(32, 5)));
		show("SLE4442Reader.readProtectionMemory", sle.readProtectionMemory());
		sle.close();
		ContactSlots.slot(1, 0).insert(ContactCard.sle4428());
		SLE4428Reader sle28 = new SLE4428Reader(app);
		sle28.open();
		show("SLE4428Reader.pscVerify(0000)", sle28.pscVerify(new byte[]{0, 0}));
		show("SLE4428Reader.updateMainMemory without the code", sle28.updateMainMemory(0, new byte[]{1}));
		sle28.close();
	}

	private void nfc(Application app) throws Exception {
		RfCard.presentMifare(new byte[]{(byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF});
		NfcUtil nfc = NfcUtil.getInstance(app);
		nfc.initSerial();
		SelectCardReturn selected = nfc.selectCard();
		show("NfcUtil.selectCard", selected.getCardType() + " " + RfCard.hex(selected.getCardNum()));
		show("NfcUtil.M1_AUTHENTICATE(key A, block 4)", nfc.M1_AUTHENTICATE(0, 4, RfCard.DEFAULT_KEY));
		byte[] block = Arrays.copyOf("sixteen byte blk".getBytes(), 16);
		show("NfcUtil.M1_WRITE_BLOCK(5)", nfc.M1_WRITE_BLOCK(5, block));
		show("NfcUtil.M1_READ_BLOCK(5)", new String(nfc.M1_READ_BLOCK(5)));
		show("NfcUtil.M1_INIT_WALLET(1, 1000)", nfc.M1_INIT_WALLET(1, 1000));
		show("NfcUtil.M1_WRITE_WALLET(1, 0, -250)", nfc.M1_WRITE_WALLET(1, 0, -250));
		show("NfcUtil.M1_TRANSFER(4)", nfc.M1_TRANSFER(4));
		show("NfcUtil.M1_READ_WALLET(1)", nfc.M1_READ_WALLET(1));
		show("NfcUtil.M1_CLOSE_CARD", nfc.M1_CLOSE_CARD());
		new PN512(app);
		show("PN512.readnfc", PN512.readnfc());
		nfc.destroySerial();
	}

	private void magstripe(Application app) throws Exception {
		MagneticCard.init(app);
		MagneticCard.open(app);
		Msr.swipe("%B6225880212345678^ZHANG/SAN^2912101?", ";6225880212345678=2912101?", null);
		show("MagneticCard.check", MagneticCard.check(1000));
		try {
			MagneticCard.check(50);
		} catch (Exception e) {
			show("MagneticCard.check with no swipe", e);
		}
		MagneticCard.close();
	}

	private void scanners(Application app) throws Exception {
		new QrcodePower(app);
		QrcodePower.openQrcode();
		new Decode(app);
		Decode.open();
		Scanner.present("6901234567892");
		show("Decode.read", Decode.read(1000));
		Decode.close();
		heard.clear();
		HardReader hard = new HardReader(app);
		hard.setHardReaderListener(heard::add);
		hard.open(115200);
		Scanner.present("https://example.org/pay?id=42");
		show("HardReader listener got", new String(heard.get(0), StandardCharsets.UTF_8).trim());
		hard.close();
		heard.clear();
		DecodeReader decodeReader = new DecodeReader(app);
		decodeReader.setDecodeReaderListener(heard::add);
		show("DecodeReader.open", decodeReader.open(9600));
		Scanner.present("ORDER-7");
		show("DecodeReader listener got", new String(heard.get(0), StandardCharsets.UTF_8).trim());
		show("DecodeReader.close", decodeReader.close());
		QrcodePower.closeQrcode();
	}

	private void softDecoder(Application app) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode("QR 2024", BarcodeFormat.QR_CODE, 200, 200);
		byte[] frame = new byte[320 * 240];
		Arrays.fill(frame, (byte) 0xFF);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					frame[(y + 20) * 320 + x + 60] = 0;
				}
			}
		}
		DecoderUtils decoder = DecoderUtils.getInstance(app);
		show("DecoderUtils.open(\"320x240\")", decoder.open("320x240"));
		DecoderResult result = decoder.decode(frame, frame.length, 0);
		show("DecoderUtils.decode", result.getRetVal() + " " + new String(result.getData(), StandardCharsets.UTF_8));
		show("DecoderUtils.getFeature(\"QR_CODE\")", decoder.getFeature("QR_CODE"));
		show("DecoderUtils.generateLicense (refused)", decoder.generateLicense("id", "name", 1, "pkg", "sign"));
		decoder.close(0);
	}

	private void board(Application app) throws Exception {
		new PosUtil(app);
		show("PosUtil.setRelayPower(1)", PosUtil.setRelayPower(1));
		show("PosUtil.setGPIOControl(GPIO1, OUTPUT)", PosUtil.setGPIOControl(PosUtil.GPIO1, 20000006));
		show("PosUtil.setGPIOLevel(GPIO1, HIGH)", PosUtil.setGPIOLevel(PosUtil.GPIO1, 20000008));
		show("PosUtil.getGPIOStatus(GPIO1)", PosUtil.getGPIOStatus(PosUtil.GPIO1));
		show("PosUtil.getWg26Status(0x123456)", PosUtil.getWg26Status(0x123456));
		show("Wiegand frames sent", Board.wiegandSent());
		PosUtil pos = new PosUtil(app);
		List<String> inputs = new ArrayList<>();
		pos.registerInputBroadcast();
		pos.setListener(new com.common.callback.IInputListener() {
			@Override
			public void wiegandInput(byte[] data) {
				inputs.add("wiegand " + RfCard.hex(data));
			}

			@Override
			public void physical(int status, int result) {
				inputs.add("physical " + status);
			}

			@Override
			public void input(int type, int value) {
				inputs.add("input " + type + "=" + value);
			}
		});
		Board.wiegandIn(new byte[]{0x12, 0x34, 0x56});
		Board.physicalIn(1, 0);
		show("PosUtil listener got", inputs);
		pos.unRegisterInputBroadcast();
		CommonUtil common = new CommonUtil(app);
		show("CommonUtil.setRelayPower(2, 1)", common.setRelayPower(2, 1));
		show("CommonUtil.wiegandSend(34, 4 bytes)", common.wiegandSend(34, new byte[]{1, 2, 3, 4}));
		MoneyBox.init(app);
		show("MoneyBox.open", MoneyBox.open());
		PowerControl power = new PowerControl(app);
		show("PowerControl.idcardPower(1)", power.idcardPower(1));
		FingerPrint.init(app);
		show("FingerPrint.fanPower(1)", FingerPrint.fanPower(1));
		show("board outputs", Board.outputs());
	}

	private void readerPorts(Application app) throws Exception {
		heard.clear();
		RS232Reader rs232 = new RS232Reader(app);
		rs232.setRSReaderListener(heard::add);
		show("RS232Reader.rsOpen(0, 9600)", rs232.rsOpen(0, 9600));
		show("RS232Reader.rsSend", rs232.rsSend("PING".getBytes()));
		show("sent on RS232", new String(Ports.get(Ports.RS232).takeSent()));
		Ports.get(Ports.RS232).receive("PONG".getBytes());
		show("RS232 listener got", new String(heard.get(0)));
		show("RS232Reader.getSerialPath", rs232.getSerialPath(0));
		rs232.rsDestroy();
		RS485Reader rs485 = new RS485Reader(app);
		show("RS485Reader.rsOpen", rs485.rsOpen(0, 19200));
		show("RS485Reader.setMode(send)", rs485.setMode(1));
		rs485.rsDestroy();
		RSTTLReader ttl = new RSTTLReader(app);
		show("RSTTLReader.rsOpen", ttl.rsOpen(0, 115200));
		ttl.rsDestroy();
	}

	private void can(Application app) throws Exception {
		List<String> frames = new ArrayList<>();
		CanUtil can = new CanUtil(app);
		show("CanUtil.open(500000)", can.open(500000));
		can.canRecv(info -> frames.add(info.getRecvId() + " " + RfCard.hex(info.getRecvData())));
		show("CanUtil.canSend", can.canSend(CanUtil.STANDARD_FRAME_FORMAT, CanUtil.DATA_FRAME_TYPE, "123", new byte[]{1, 2, 3}));
		CanBus.receive(new CanBus.Frame(0x321, false, false, new byte[]{9, 8}));
		show("frames on the bus", CanBus.sent());
		show("CanUtil listener got", frames);
		show("CanUtil.getStatus", can.getStatus());
		can.close();
	}

	private void serial2(Application app) throws Exception {
		File fifo = fifo();
		Serial2 serial = new Serial2(app, fifo.getPath(), 2, 0);
		serial.getOutputStream().write("AT\r".getBytes());
		byte[] back = new byte[3];
		show("Serial2 loop-back read", serial.getInputStream().read(back) + " " + new String(back).trim());
		show("Serial2.switchMode(MODE_ICC)", serial.switchMode(Serial2.MODE_ICC));
		serial.close();
		fifo.delete();
	}

	private static File fifo() throws Exception {
		File fifo = new File(System.getProperty("java.io.tmpdir"), "tty" + System.nanoTime());
		new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
		return fifo;
	}

	private void displays(Application app) throws Exception {
		LedScreenUtil.init(app);
		LedScreenUtil.openLedScreen("/dev/ttyS4");
		LedScreenUtil.switchCharacter(LedScreenUtil.character_total_price);
		show("LedScreenUtil.showInputMoney(\"12.50\")", LedScreenUtil.showInputMoney("12.50"));
		show("price display shows", Screens.ledShown());
		LedScreenUtil.closeLedScreen();
		SimpleSubLcd lcd = new SimpleSubLcd(app);
		show("SimpleSubLcd.init", lcd.init());
		show("SimpleSubLcd.show(text)", lcd.show("Welcome"));
		show("SimpleSubLcd.update(text)", lcd.update("Total 12.50"));
		show("SimpleSubLcd size", lcd.getScreenWidth() + "x" + lcd.getScreenHeight());
		show("sub-LCD shows", Screens.lcdShownText());
	}

	private void cryptoChip(Application app) throws Exception {
		State chip = new State(app);
		chip.open();
		show("State.setAppMode", chip.setAppMode());
		show("State.getChipMode", chip.getChipMode());
		byte[] pub = new byte[64];
		byte[] priv = new byte[32];
		show("State.SM2_GenerateKeyPair", chip.SM2_GenerateKeyPair(pub, priv));
		byte[] message = "pay 12.50".getBytes();
		byte[] cipher = new byte[200];
		int cipherLength = chip.SM2_Encrypt(pub, message.length, message, cipher, null);
		byte[] plain = new byte[200];
		int plainLength = chip.SM2_Decrypt(priv, cipherLength, cipher, plain, null);
		show("State.SM2_Encrypt / SM2_Decrypt", cipherLength + " bytes -> " + new String(plain, 0, plainLength));
		byte[] r = new byte[32];
		byte[] s = new byte[32];
		chip.SM2_Signature(priv, message.length, message, r, s);
		show("State.SM2_Verification", chip.SM2_Verification(pub, message.length, message, r, s));
		show("State.setAcessKey", chip.setAcessKey(RfCard.unhex("0123456789ABCDEFFEDCBA9876543210")));
		byte[] sm4 = chip.SM4ECBEncrypt(RfCard.unhex("0123456789ABCDEFFEDCBA9876543210"));
		show("State.SM4ECBEncrypt (GB/T 32907 example)", sm4);
		show("State.SM1ECBEncrypt (no SM1 here)", chip.SM1ECBEncrypt(new byte[16]));
		chip.close();
	}

	private void leds(Application app) throws Exception {
		Led led = new Led(app);
		led.on(100101);
		led.blink(100201, 500);
		show("Led.setColorLed(1, 255, 0)", led.setColorLed(1, 255, 0));
		show("Led.brightnessAdjustment(app, 128)", led.brightnessAdjustment(app, 128));
		show("LED outputs", Board.outputs());
	}

	private void usbPrinterRom(Application app) throws Exception {
		UsbThermalPrinter printer = new UsbThermalPrinter(app);
		printer.start(0);
		printer.addColumnsString(new String[]{"Item", "Qty", "Sum"}, new int[]{2, 1, 1}, new int[]{0, 1, 2}, 0);
		printer.printString();
		printer.printColumnsString(new String[]{"Tea", "2", "5.00"}, new int[]{2, 1, 1}, new int[]{0, 1, 2}, 1);
		show("UsbThermalPrinter.measureText(\"Tea\")", printer.measureText("Tea"));
		printer.paperCut();
		printer.stop();
		show("printed roll", PrintHead.roll());
	}

	private void externalPrinter(Application app) throws Exception {
		PrintHead.reset();
		ExternalPrinter printer = new ExternalPrinter(app);
		show("ExternalPrinter.openDevice", printer.openDevice(1000, 1));
		printer.addString("external printer line");
		printer.printString();
		show("ExternalPrinter.setBeep(2)", printer.setBeep(2));
		ExternalPrinterServiceManager.pressKey(3);
		show("ExternalPrinter.getKey", printer.getKey());
		byte[] response = new byte[4];
		int[] responseLength = new int[1];
		show("ExternalPrinter.transmit(DLE EOT 1)", printer.transmit(100, 0, new byte[]{0x10, 0x04, 0x01}, 3, response, responseLength)
				+ " status byte " + response[0]);
		show("ExternalPrinter.closeDevice", printer.closeDevice());
		show("printed roll", PrintHead.roll());
	}

	private void romPower(Application app) throws Exception {
		MoneyBox.init(app);
		show("MoneyBox.open (PowerControl service)", MoneyBox.open());
		PowerControl power = new PowerControl(app);
		show("PowerControl.iccardPower(1)", power.iccardPower(1));
		show("PowerControl.miscPower(\"scanner\", 1)", power.miscPower("scanner", 1));
		PsamCard psam = new PsamCard(app);
		ContactSlots.slot(1, 1).insert(ContactCard.cpu(RfCard.unhex("3B0212"), new CardOs(AID, new byte[4])));
		show("PsamCard.psam1power(1)", psam.psam1power(1));
		show("PSAM 1 powered", ContactSlots.slot(1, 1).powered());
		show("UsbUtil.getUsbDevice(ID_PSAM_CARD1)", UsbUtil.getUsbDevice(UsbUtil.ID_PSAM_CARD1));
	}

	private void romCards(Application app) throws Exception {
		ContactSlots.slot(1, 0).insert(ContactCard.cpu(RfCard.unhex("3B6800000073C84013009000"),
				new CardOs(AID, "local path".getBytes())));
		SmartCardReader reader = new SmartCardReader(app, SmartCardReader.SLOT_ICC);
		show("SmartCardReader.open (ICCard service)", reader.open());
		show("SmartCardReader.powerOn", reader.powerOn());
		show("SmartCardReader.getATRString", reader.getATRString());
		show("SmartCardReader.transmit(GET CHALLENGE) length", reader.transmit(new byte[]{0, (byte) 0x84, 0, 0, 8}).length);
		reader.close();
		ContactSlots.slot(1, 1).insert(ContactCard.at24c(256));
		CardReader memory = new CardReader(app);
		memory.open();
		byte[] data = new byte[8];
		int[] count = new int[1];
		show("CardReader.AT24CXX_write", memory.AT24CXX_write(2, 16, "EEPROM!!".getBytes(), 8));
		show("CardReader.AT24CXX_read", memory.AT24CXX_read(2, 16, 8, data, count) + " " + new String(data));
		memory.close();
		ContactSlots.slot(1, 0).insert(ContactCard.sle4442());
		SLE4442Reader sle = new SLE4442Reader(app);
		sle.open();
		show("SLE4442Reader.pscVerify (ICCard service)", sle.pscVerify(new byte[]{-1, -1, -1}));
		show("SLE4442Reader.updateMainMemory", sle.updateMainMemory(40, "local".getBytes()));
		show("SLE4442Reader.readMainMemory", new String(sle.readMainMemory(40, 5)));
		Msr.reset();
		MagneticCard.init(app);
		MagneticCard.open(app);
		Msr.swipe(null, ";4000123412341234=2512?", null);
		show("MagneticCard.check (local reader)", MagneticCard.check(1000));
		MagneticCard.close();
	}

	private void romReaders(Application app) throws Exception {
		IdModule.present("李四", "2", "02", "19851231", "上海市黄浦区人民大道200号", "310101198512311234", "上海市公安局黄浦分局",
				"20150101", "20350101", null, null);
		T2OReader t2o = new T2OReader(app);
		show("T2OReader.openReader(context) (local USB driver)", t2o.openReader(app));
		IdentityMsg msg = t2o.checkIDCard();
		show("T2OReader.checkIDCard", msg.getName() + " / " + msg.getNo());
		t2o.closeReader();
		heard.clear();
		DecodeReader decodeReader = new DecodeReader(app);
		decodeReader.setDecodeReaderListener(heard::add);
		show("DecodeReader.open (HardReader service)", decodeReader.open(9600));
		Scanner.present("LOCAL-SCAN");
		show("DecodeReader listener got", new String(heard.get(0), StandardCharsets.UTF_8).trim());
		decodeReader.close();
	}

	private void romBoard(Application app) throws Exception {
		PosUtil pos = new PosUtil(app);
		show("PosUtil.setRelayPower(1) (board library)", PosUtil.setRelayPower(1));
		show("PosUtil.sendSpecialWG(\"1011\")", PosUtil.sendSpecialWG("1011"));
		show("Wiegand frames sent", Board.wiegandSent());
		List<String> inputs = new ArrayList<>();
		pos.registerInputBroadcast();
		pos.setListener(new com.common.callback.IInputListener() {
			@Override
			public void wiegandInput(byte[] data) {
				inputs.add("wiegand " + new String(data));
			}

			@Override
			public void physical(int status, int result) {
			}

			@Override
			public void input(int type, int value) {
			}
		});
		Board.wiegandIn(new byte[]{(byte) 0xAB, (byte) 0xCD});
		show("PosUtil listener got (wiegandrd)", inputs);
		WiegandRd2Dept wiegand = new WiegandRd2Dept(app);
		show("WiegandRd2Dept.config(9600)", wiegand.config(9600));
		show("WiegandRd2Dept.wiegandSend(26, 3 bytes)", wiegand.wiegandSend(26, new byte[]{0x12, 0x34, 0x56}, 3));
		WiegandRd_Utils reader = new WiegandRd_Utils(app);
		show("WiegandRd_Utils.open", reader.open());
		show("WiegandRd_Utils.isOpen", reader.isOpen());
		reader.close();
		CommonUtil common = new CommonUtil(app);
		show("CommonUtil.wiegandSend(26) (wiegand service)", common.wiegandSend(26, new byte[]{1, 2, 3}));
		show("Wiegand frames sent", Board.wiegandSent());
	}

	private void romPorts(Application app) throws Exception {
		heard.clear();
		RS485Reader rs485 = new RS485Reader(app);
		rs485.setRSReaderListener(heard::add);
		show("RS485Reader.rsOpen (RS485Reader service)", rs485.rsOpen(0, 9600));
		show("RS485Reader.rsSend", rs485.rsSend("READ 1".getBytes()));
		Ports.get(Ports.RS485).receive("VALUE 42".getBytes());
		show("RS485 listener got", new String(heard.get(0)));
		rs485.rsDestroy();
		CanUtil2 can = new CanUtil2(app);
		show("CanUtil2.configMode(250000)", can.configMode(250000, 0x100, 0, 8, 0));
		show("CanUtil2.write", can.write(0x1ABCDEF, 2, CanUtil2.CAN_ID_EXTENDED, new byte[]{5, 6}, 100));
		CanBus.receive(new CanBus.Frame(0x200, false, false, new byte[]{7}));
		show("CanUtil2.read", can.read(8, 100));
		show("frames on the bus", CanBus.sent());
	}

	private void serialJni() throws Exception {
		File fifo = fifo();
		Serial serial = new Serial(fifo.getPath(), 2, 0);
		serial.getOutputStream().write("hello".getBytes());
		byte[] back = new byte[5];
		show("Serial (libeafcbb) loop-back read", serial.getInputStream().read(back) + " " + new String(back));
		serial.close();
		fifo.delete();
	}

	private void tamper(Application app) throws Exception {
		Security security = new Security(app);
		show("Security.getAttackStatus", security.getAttackStatus());
		SecurityServiceManager.tamper(2);
		show("Security.getAttackStatus after the case opened", security.getAttackStatus());
		show("Security.getAttackRTCTime", security.getAttackRTCTime());
		show("Security.setBeepEnable(1)", security.setBeepEnable(1));
	}

	private void romLcd(Application app) throws Exception {
		SimpleSubLcd lcd = new SimpleSubLcd(app);
		show("SimpleSubLcd.init (SubScreen service)", lcd.init());
		show("SimpleSubLcd.show(bitmap, 10, 10)", lcd.show(Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888), 10, 10));
		show("SimpleSubLcd.getVersion", lcd.getVersion());
		lcd.release();
		show("SimpleSubLcd.release", "stops at its hidden method name; the screen stays as it was");
	}
}
