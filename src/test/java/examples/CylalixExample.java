package examples;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cylalix.smartpos.emv.inter.ShadowEmvInterface;
import com.cylalix.smartpos.posservice.SimCard;
import com.cylalix.smartpos.testing.TestTerminal;
import com.cylalix.smartpos.tysmartposapi.NPTYSmartPosApi;
import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.impl.TYSmartPosApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResult;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job of the com/cylalix SDK against the stand-ins of the terminal and prints what came
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmvInterface.class, instrumentedPackages = "com.cylalix.smartpos.emv.inter")
public class CylalixExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        TestTerminal t = TestTerminal.connect("P20L");
        try {
            new TYSmartPosApi(t.app);
        } catch (RuntimeException e) {
            show("new TYSmartPosApi", "stops: " + e);
        }
        try {
            new NPTYSmartPosApi(t.app);
        } catch (RuntimeException e) {
            show("new NPTYSmartPosApi", "stops: " + e);
        }
        t = TestTerminal.connect("P20L");
        PosTerminal pos = t.pos.getPosTerminal();
        show("device SN", pos.getDeviceSN());
        show("device PN", pos.getDevicePN());
        show("device KSN", pos.getDeviceKSN());
        show("device info", pos.getDeviceInfo());
        show("device version", pos.getDeviceVersion());
        show("update merchant/terminal no.", pos.updateMerchantAndTerminalNo("123456789012345", "87654321"));
        show("merchant/terminal no.", Arrays.toString(pos.getMerchantAndTerminalNo()));
        show("update batch/flow no.", pos.updateBatchAndFlowNo("000123", "000456"));
        show("batch/flow no.", Arrays.toString(pos.getBatchAndFlowNo()));
        show("write custom data", pos.writeCustomData(1, "shift-7"));
        show("read custom data", pos.readCustomData(1));
        show("set clock", pos.setSystemClock("20250102030405"));
        show("disable status bar", pos.disableStatusBar(new int[]{1}));
        show("set property", pos.setProperties("persist.demo", "on"));
        show("switch GPS", pos.switchGPS(true));
        show("set launcher", pos.setLauncherApp("io.weldaria.softpos", "Main"));
        show("enable app", pos.switchAppEnable("com.example", false));
        File apk = zip("demo.apk", "AndroidManifest.xml");
        show("install app", pos.installApp(apk.getPath()));
        pos.reboot();
        show("reboot/system log", t.service.log());
        show("raw APDU (tamper status)", pos.transceive("F0070000"));
        show("set LED 1 on", t.pos.getLedDevice().setLed(1, true) + " lights=" + t.service.lights());
        t.pos.getBeeperDevice().beep(2, 0.05f, 0.05f);
        show("beep", "played");
        shadowOf(t.app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        try {
            show("set APN", pos.setAPN("demo", "internet", "460", "01"));
        } catch (RuntimeException e) {
            show("set APN", "stops: " + e);
        }

        CardReaderDevice reader = t.pos.getCardReaderDevice();
        t.chip.swipe(new SimCard.MagCard("%B6228480012345678^TEST/CARD^25122011000000000000?",
                "6228480012345678=25122011000000000", ""));
        CardInfo mag = reader.readCard("1000", "20250102030405", (byte) 0, (byte) 5, null);
        show("read magnetic card", mag);
        t.chip.removeCards();

        EMVDevice emv = t.pos.getEMVDevice();
        EMVTermConfig config = new EMVTermConfig();
        config.setTermType(0x22);
        config.setCapability("E0F8C8");
        config.setTransCurrCode("0156");
        config.setCountryCode("0156");
        show("set terminal config", emv.setTermConfig(config));
        show("terminal config", emv.getTermConfig());
        show("clear AIDs", emv.clearAID());
        show("add AID", emv.updateAID(GPMethods.str2bytes("9F0608A000000333010101DF0101009F09020020")));
        show("AIDs", hexList(emv.getAID()));

        t.chip.insert(new SimCard.EmvCard(false, "6228480012345678", "251231", "0123456789ABCDEFFEDCBA9876543210"));
        CardInfo ic = reader.readCard("1000", "20250102030405", (byte) 0, (byte) 5, null);
        show("read IC card", ic);
        t.chip.removeCards();
        SimCard.EmvCard rf = new SimCard.EmvCard(true, "6228480087654321", "261231", "0123456789ABCDEFFEDCBA9876543210");
        t.chip.tap(rf);
        CardInfo rfInfo = reader.readCard("1000", "20250102030405", (byte) 0, (byte) 5, null);
        show("read RF card", rfInfo);

        t.chip.removeCards();
        t.chip.insert(new SimCard.EmvCard(false, "6228480012345678", "251231", "0123456789ABCDEFFEDCBA9876543210"));
        reader.startSearchCard(false, true, false, 5);
        show("IC power on (ATR)", reader.powerOn());
        show("IC APDU (select PSE)", reader.transmitIC(GPMethods.str2bytes("00A404000E315041592E5359532E444446303100")));
        show("IC power off", reader.powerOff());
        t.chip.insertPsam(1, new SimCard.Psam());
        show("open PSAM 1", reader.openPSAMCard(1));
        show("PSAM APDU (get challenge)", reader.transmitPSAM(1, GPMethods.str2bytes("0084000008")));
        show("close PSAM 1", reader.closePSAMCard(1));
        t.chip.removeCards();
        t.chip.tap(new SimCard.MifareClassic());
        reader.startSearchCard(false, false, true, 5);
        byte[] keyA = GPMethods.str2bytes("FFFFFFFFFFFF");
        show("Mifare verify key A (sector 1)", reader.verifyKeyA(1, keyA));
        show("Mifare write block", reader.writeBlock(1, 1, "cylalix-block-01".getBytes()));
        show("Mifare read block", reader.readBlock(1, 1));
        show("Mifare write value 100", reader.writeValue(1, 2, new byte[]{100, 0, 0, 0}));
        show("Mifare increase by 20", reader.increaseValue(1, 2, 20));
        show("Mifare read value", reader.readValue(1, 2));
        t.chip.removeCards();
        t.chip.tap(new SimCard.Ultralight());
        reader.startSearchCard(false, false, true, 5);
        show("Ultralight write page 5", reader.writeMifareUltralightCard(5, new byte[]{1, 2, 3, 4}));
        show("Ultralight read page 4", reader.readMifareUltralightCard(4));

        SimCard.EmvCard card = new SimCard.EmvCard(false, "6228480012345678", "251231", "0123456789ABCDEFFEDCBA9876543210");
        t.chip.removeCards();
        t.chip.insert(card);
        show("search card", Integer.toHexString(reader.startSearchCard(true, true, true, 5)));
        EMVTransData data = new EMVTransData();
        data.setAmount(1000);
        data.setTransDate("20250102");
        data.setTransTime("030405");
        data.setTraceNo("000457");
        final int[] outcome = new int[1];
        emv.emvProcess(data, new Listener(outcome));
        byte[] arqc = emv.getTlvValue(0x9F26);
        show("EMV transaction", "result=" + outcome[0] + " ARQC=" + GPMethods.bytesToHexString(arqc));
        byte[] issuer = card.issuerAuthenticationData(arqc, "00");
        show("trade response", emv.tradeResponse("00", "91" + String.format("%02X", issuer.length)
                + GPMethods.bytesToHexString(issuer)) + " (16 = approved)");

        PinPadDevice pinpad = t.pos.getPinPadDevice();
        String master = "11111111111111112222222222222222";
        show("update main key", pinpad.updateMainKey(master, null));
        String pik = "3333333333333333444444444444444";
        show("update PIN key", pinpad.updateWorkKey(2, GPMethods.desecb(master, pik + "4", 0),
                GPMethods.desecb(pik + "4", "0000000000000000", 0).substring(0, 8)));
        String mak = "5555555555555555666666666666666";
        show("update MAC key", pinpad.updateWorkKey(0, GPMethods.desecb(master, mak + "6", 0),
                GPMethods.desecb(mak + "6", "0000000000000000", 0).substring(0, 8)));
        show("random", pinpad.getRandom());
        show("encrypt data", pinpad.encryptData(3, "12345678".getBytes(), 0));
        show("calculate MAC", pinpad.calculateMac("0123456789".getBytes(), 0));
        show("DUKPT KSN", pinpad.dukptUpdateKSN(2));
        Bundle pinArgs = new Bundle();
        pinArgs.putString("cardNum", "6228480012345678");
        pinArgs.putString("minLen", "4");
        pinArgs.putString("maxLen", "6");
        final Object[] pin = new Object[1];
        pinpad.startPinPad(pinArgs, new PinResultListener() {
            @Override
            public void onKeyDown(int count) {
            }

            @Override
            public void onGetPinResult(PinResult result) {
                pin[0] = result;
            }
        });
        if (t.openKeyboard()) {
            for (char c : "1234".toCharArray()) {
                t.keyboard.press(c);
            }
            t.keyboard.confirm();
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                show("PIN keyboard answers", "stop: " + e);
            }
        }
        show("enter PIN", pin[0]);
        pinpad.generateKeyPair("demo", 0, 2048);
        byte[] secret = pinpad.encrypt(0, "demo", "hello".getBytes());
        byte[] plain = pinpad.decrypt(0, "demo", secret);
        show("HSM key pair encrypt/decrypt", plain == null ? null : new String(plain));

        t = TestTerminal.connect("P20L");
        PrinterDevice printer = t.pos.getPrinterDevice();
        try {
            show("init printer", printer.initPrinter(ok -> show("printer connected", ok)));
        } catch (RuntimeException e) {
            show("init printer", "stops: " + e);
        }
        Bitmap logo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        show("print bitmap", printer.printBitmap(logo) + ", paper rows printed " + t.paper.height());
        show("feed paper", printer.feedPaper(2) + ", paper rows printed " + t.paper.height());
        show("print text", printer.printText("CYLALIX DEMO\nAMOUNT 10.00") + ", paper rows printed " + t.paper.height());
        show("print QR code", printer.printBarcode(11, "https://example.invalid/r/457") + ", black dots " + t.paper.blackDots());
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("Merchant", "DEMO SHOP");
        values.put("Amount", "10.00");
        printer.printCustomTemplate(values, "receipt", "<PrintTemplate name=\"SALE\" version=\"1\">"
                + "<PrintLine name=\"Merchant\" title=\"MERCHANT: \" textsize=\"3\" align=\"1\" feedpaper=\"0\" gray=\"3\"></PrintLine>"
                + "<PrintLine name=\"Amount\" title=\"AMOUNT: \" textsize=\"5\" align=\"3\" feedpaper=\"0\" gray=\"8\"></PrintLine>"
                + "</PrintTemplate>", 0, new Printed("template"));
        printer.appendScript("!gray 5\n*text l SCRIPT LINE\n*line\n!yspace 4");
        printer.startPrint(new Printed("script"));
        show("paper", t.paper.height() + " dot rows");

        t = TestTerminal.connect("P30");
        printer = t.pos.getPrinterDevice();
        try {
            show("init v30 printer", printer.initPrinter(ok -> show("printer connected", ok)));
        } catch (RuntimeException e) {
            show("init v30 printer", "stops: " + e);
        }
        show("print bitmap (v30)", printer.printBitmap(logo) + ", paper rows printed " + t.paper.height());

        reader = t.pos.getCardReaderDevice();
        t.pos.getEMVDevice().updateAID(GPMethods.str2bytes("9F0608A000000333010101"));
        t.chip.tap(new SimCard.EmvCard(true, "6228480087654321", "261231", "0123456789ABCDEFFEDCBA9876543210"));
        show("read RF card (v30 service)", reader.readCard("2500", "20250102030405", (byte) 0, (byte) 5, null));
        t.service.chipStarted();
        final String[] ccid = new String[1];
        t.pos.getPosTerminal().setCcidListener((cmd, slot, d) -> {
            ccid[0] = "cmd " + cmd + " slot " + slot;
            return new byte[]{(byte) 0x90, 0x00};
        });
        show("CCID command answered", GPMethods.bytesToHexString(t.service.ccid((byte) 0x6F, (byte) 0, new byte[]{0})) + " (" + ccid[0] + ")");

        File firmware = new File(System.getProperty("java.io.tmpdir"), "main-app.bin");
        try (FileOutputStream out = new FileOutputStream(firmware)) {
            out.write(Arrays.copyOf("P20L-01".getBytes(), 16));
            out.write(new byte[]{0, 0, 2, 0, 0, 0, 1, 2, 3, 4});
        }
        show("upgrade firmware", t.pos.getUpgradeDevice().upgradeFirmware(firmware.getPath(), null, new Upgrade()));
        Thread.sleep(1000);
        File ota = zip("update.zip", "payload.bin");
        show("upgrade Android", t.pos.getUpgradeDevice().upgradeAndroidOS(ota.getPath()) + " scheduled=" + t.upgradeService.scheduled);
        try {
            t.pos.getScannerDevice();
        } catch (RuntimeException e) {
            show("scanner", "stops: " + e);
        }
    }

    private static String hexList(List<byte[]> list) {
        StringBuilder sb = new StringBuilder();
        for (byte[] b : list) {
            sb.append(GPMethods.bytesToHexString(b)).append(' ');
        }
        return sb.toString().trim();
    }

    private static File zip(String name, String entry) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            z.putNextEntry(new ZipEntry(entry));
            z.write(new byte[]{1, 2, 3});
            z.closeEntry();
        }
        return f;
    }

    private static class Listener implements EMVTransListener {
        private final int[] outcome;

        Listener(int[] outcome) {
            this.outcome = outcome;
        }

        public int onCertVerfiy(String certType, String certValue) { return 0; }

        public int onConfirmCardNo(String cardNo) {
            show("  confirm card number", cardNo);
            return 0;
        }

        public int onWaitAppSelect(List<String> appList, boolean isFirstSelect) { return 1; }

        public long onInputAmount() { return 1000; }

        public PINResult onCardHolderPwd(boolean onLineFlag, int pinTryCount) {
            PINResult r = new PINResult();
            r.setResultCode(0);
            r.setPindata(GPMethods.str2bytes("0102030405060708"));
            return r;
        }

        public void onOffLinePinVerify(boolean isSuccess) { }

        public void onOffLinePinLastTimeVerify(int result) { }

        public int onConfirmEC() { return 0; }

        public void onEmvTerGetInputDisp(byte[] data) { }

        public void onTransResult(int result, TransResult transResult) {
            outcome[0] = result;
            show("  transaction result", result + " " + transResult);
        }
    }

    private static class Printed implements PrinterListener {
        private final String job;

        Printed(String job) {
            this.job = job;
        }

        public void onPrinterStart(String tag) { }

        public void onPrinterEnd(String tag) { show("print " + job, "done"); }

        public void onPrinterOutOfPaper() { show("print " + job, "out of paper"); }

        public void onPrinterError(int code, String message) { show("print " + job, "error " + code + " " + message); }
    }

    private static class Upgrade implements FirmwareUpgradeListener {
        public void onStart(byte target) { show("  upgrade start", target); }

        public void onProgress(byte target, int percent) { }

        public void onError(String retcode, String errmsg) { show("  upgrade error", retcode + " " + errmsg); }

        public void onUpdateMainAppSuccess(String version) { show("  main app updated", version); }

        public void onUpdateChildAppSuccess(String version) { show("  child app updated", version); }

        public void onMainAppNewest() { show("  main app newest", ""); }

        public void onChildAppNewest() { show("  child app newest", ""); }
    }
}
