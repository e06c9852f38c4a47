package com.cylalix.smartpos.tysmartposapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import com.cylalix.smartpos.emv.inter.ShadowEmvInterface;
import com.cylalix.smartpos.posservice.SimCard;
import com.cylalix.smartpos.testing.TestTerminal;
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

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the SDK, through its modules against the terminal's stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmvInterface.class, instrumentedPackages = "com.cylalix.smartpos.emv.inter")
public class CylalixJobsTest {

    private static final String CARD_KEY = "0123456789ABCDEFFEDCBA9876543210";
    private static final String MASTER = "11111111111111112222222222222222";

    @Test
    public void terminalInfoComesFromTheChip() {
        PosTerminal pos = TestTerminal.connect("P20L").pos.getPosTerminal();
        assertEquals("CY0012345678", pos.getDeviceSN());
        assertEquals("P20L-01", pos.getDevicePN());
        assertEquals("FFFF9876543210E00000", pos.getDeviceKSN());
    }

    @Test
    public void merchantAndBatchNumbersAreKeptInTheChip() {
        PosTerminal pos = TestTerminal.connect("P20L").pos.getPosTerminal();
        assertEquals(0, pos.updateMerchantAndTerminalNo("123456789012345", "87654321"));
        assertArrayEquals(new String[]{"123456789012345", "87654321"}, pos.getMerchantAndTerminalNo());
        assertEquals(0, pos.updateBatchAndFlowNo("000123", "000456"));
        assertArrayEquals(new String[]{"000123", "000456"}, pos.getBatchAndFlowNo());
    }

    @Test
    public void systemJobsReachThePosService() throws Exception {
        TestTerminal t = TestTerminal.connect("P30");
        PosTerminal pos = t.pos.getPosTerminal();
        assertTrue(pos.installApp(zip("demo.apk", "AndroidManifest.xml").getPath()));
        assertFalse(pos.installApp(zip("broken.apk", "classes.dex").getPath()));
        assertTrue(pos.setSystemClock("20250102030405"));
        assertTrue(pos.setProperties("persist.demo", "on"));
        assertEquals("on", pos.getProperties("persist.demo", "off"));
        assertTrue(t.pos.getLedDevice().setLed(2, true));
        assertEquals(Boolean.TRUE, t.service.lights().get(2));
        assertTrue(t.service.log().contains("installed cylalix-demo.apk"));
    }

    @Test
    public void rawApduReportsTheTamperState() {
        TestTerminal t = TestTerminal.connect("P20L");
        t.chip.setTampered(true);
        OperationResult r = t.pos.getPosTerminal().transceive("F0070000");
        assertEquals(0, r.getStatusCode());
        assertEquals("01", r.getData());
    }

    @Test
    public void swipedCardGivesItsNumberAndTrack2UnderTheDataKey() {
        TestTerminal t = TestTerminal.connect("P20L");
        byte[] tdk = GPMethods.str2bytes("00112233445566778899AABBCCDDEEFF");
        t.chip.keys().put(2, tdk);
        t.chip.swipe(new com.cylalix.smartpos.posservice.SimCard.MagCard("%B6228480012345678^A/B^2512201?",
                "6228480012345678=25122011000000000", ""));
        CardInfo info = t.pos.getCardReaderDevice().readCard("1000", "20250102030405", (byte) 0, (byte) 3, null);
        assertEquals("00", info.getResponseStatus());
        assertEquals("6228480012345678", info.getCardNo());
        assertEquals("2512", info.getCardValidThru());
        String track2 = GPMethods.desecb("00112233445566778899AABBCCDDEEFF", info.getEncTrack2(), 1);
        assertTrue(track2, track2.startsWith("6228480012345678D2512201"));
    }

    @Test
    public void npReaderReadsTheSwipedCard() {
        TestTerminal t = TestTerminal.connect("P20L");
        t.chip.swipe(new com.cylalix.smartpos.posservice.SimCard.MagCard("%B6228480012345678^A/B^2512201?",
                "6228480012345678=25122011000000000", ""));
        CardInfo info = NPCardReaderDevice.getInstance().readCard("1000", "20250102030405", (byte) 0, (byte) 2, null);
        assertEquals("00", info.getResponseStatus());
        assertEquals("6228480012345678", info.getCardNo());
    }

    @Test
    public void contactlessCardIsReadThroughTheKernelOnTheV30Service() {
        TestTerminal t = TestTerminal.connect("S30");
        t.pos.getEMVDevice().updateAID(GPMethods.str2bytes("9F0608A000000333010101"));
        t.chip.tap(new SimCard.EmvCard(true, "6228480087654321", "261231", CARD_KEY));
        CardInfo info = t.pos.getCardReaderDevice().readCard("2500", "20250102030405", (byte) 0, (byte) 3, null);
        assertEquals("00", info.getResponseStatus());
        assertEquals("03", info.getCardType());
        assertEquals("2612", info.getCardValidThru());
    }

    @Test
    public void cardApdusReachTheCardsInTheReaders() {
        TestTerminal t = TestTerminal.connect("P20L");
        CardReaderDevice reader = t.pos.getCardReaderDevice();
        t.chip.insertPsam(1, new SimCard.Psam());
        assertEquals(0, reader.openPSAMCard(1));
        OperationResult challenge = reader.transmitPSAM(1, GPMethods.str2bytes("0084000008"));
        assertEquals(0, challenge.getStatusCode());
        assertEquals(20, challenge.getData().length());
        t.chip.tap(new SimCard.MifareClassic());
        reader.startSearchCard(false, false, true, 3);
        assertEquals(0, reader.verifyKeyB(3, GPMethods.str2bytes("FFFFFFFFFFFF")));
        assertEquals(0, reader.writeValue(3, 0, new byte[]{100, 0, 0, 0}));
        assertEquals(0, reader.decreaseValue(3, 0, 30));
        assertEquals("46000000", reader.readValue(3, 0).getData());
        assertEquals(0x6300, reader.verifyKeyA(4, GPMethods.str2bytes("000000000000")));
    }

    @Test
    public void mifareValueChangesByMoreThan255() {
        TestTerminal t = TestTerminal.connect("P20L");
        CardReaderDevice reader = t.pos.getCardReaderDevice();
        t.chip.tap(new SimCard.MifareClassic());
        reader.startSearchCard(false, false, true, 3);
        assertEquals(0, reader.verifyKeyB(3, GPMethods.str2bytes("FFFFFFFFFFFF")));
        assertEquals(0, reader.writeValue(3, 0, new byte[]{(byte) 0xE8, 3, 0, 0}));
        assertEquals(0, reader.decreaseValue(3, 0, 256));
        assertEquals("e8020000", reader.readValue(3, 0).getData());
        assertEquals(0, reader.increaseValue(3, 0, 300));
        assertEquals("14040000", reader.readValue(3, 0).getData());
    }

    @Test
    public void terminalConfigAndAidsAreStored() {
        TestTerminal t = TestTerminal.connect("P30");
        EMVDevice emv = t.pos.getEMVDevice();
        EMVTermConfig config = new EMVTermConfig();
        config.setTermType(0x22);
        config.setCapability("e0f8c8");
        config.setCountryCode("0156");
        assertTrue(emv.setTermConfig(config));
        EMVTermConfig read = emv.getTermConfig();
        assertEquals(0x22, read.getTermType());
        assertEquals("e0f8c8", read.getCapability());
        assertEquals("0156", read.getCountryCode());
        emv.updateAID(GPMethods.str2bytes("9F0607A0000003330101"));
        emv.updateAID(GPMethods.str2bytes("9F0607A0000000031010"));
        assertEquals(2, emv.getAID().size());
        emv.clearAID();
        assertEquals(0, emv.getAID().size());
    }

    @Test
    public void emvTransactionGoesOnlineAndIsApprovedWithTheIssuersArpc() {
        TestTerminal t = TestTerminal.connect("P20L");
        SimCard.EmvCard card = startEmv(t);
        List<Integer> results = new ArrayList<>();
        t.pos.getEMVDevice().emvProcess(sale(), listener(results));
        assertEquals(Collections.singletonList(48), results);
        byte[] arqc = t.pos.getEMVDevice().getTlvValue(0x9F26);
        byte[] issuer = card.issuerAuthenticationData(arqc, "00");
        String field55 = "91" + String.format("%02X", issuer.length) + GPMethods.bytesToHexString(issuer);
        assertEquals(16, t.pos.getEMVDevice().tradeResponse("00", field55));
    }

    @Test
    public void emvTransactionIsDeclinedWhenTheArpcIsWrong() {
        TestTerminal t = TestTerminal.connect("P20L");
        startEmv(t);
        t.pos.getEMVDevice().emvProcess(sale(), listener(new ArrayList<Integer>()));
        assertEquals(32, t.pos.getEMVDevice().tradeResponse("00", "910A00000000000000003030"));
    }

    @Test
    public void workKeysLoadUnderTheMasterKeyAndEncrypt() {
        TestTerminal t = TestTerminal.connect("P20L");
        PinPadDevice pinpad = t.pos.getPinPadDevice();
        assertEquals(0, pinpad.updateMainKey(MASTER, null));
        String tdk = "3333333333333333444444444444444F";
        String kcv = GPMethods.desecb(tdk, "0000000000000000", 0).substring(0, 8);
        assertEquals(0x6988, pinpad.updateWorkKey(1, GPMethods.desecb(MASTER, tdk, 0), "00000000"));
        assertEquals(0, pinpad.updateWorkKey(1, GPMethods.desecb(MASTER, tdk, 0), kcv));
        OperationResult enc = pinpad.encryptData(2, "12345678".getBytes(), 0);
        assertEquals(0, enc.getStatusCode());
        assertEquals(GPMethods.desecb(tdk, GPMethods.bytesToHexString("12345678".getBytes()), 0).toLowerCase(), enc.getData());
    }

    @Test
    public void dukptKsnCountsUpAndReportsSuccess() {
        OperationResult ksn = TestTerminal.connect("P20L").pos.getPinPadDevice().dukptUpdateKSN(2);
        assertEquals(0, ksn.getStatusCode());
        assertEquals("FFFF9876543210E00001", ksn.getData().toUpperCase());
    }

    @Test
    public void pinEntryStartsTheKeyboardAppAndHearsItsAnswer() {
        TestTerminal t = TestTerminal.connect("P20L");
        Bundle args = new Bundle();
        args.putString("cardNum", "6228480012345678");
        args.putString("amount", "10.00");
        final PinResult[] result = new PinResult[1];
        t.pos.getPinPadDevice().startPinPad(args, new PinResultListener() {
            @Override
            public void onKeyDown(int count) {
            }

            @Override
            public void onGetPinResult(PinResult r) {
                result[0] = r;
            }
        });
        Intent started = shadowOf(t.app).peekNextStartedActivity();
        assertEquals("com.cylalix.tysecuritypin.keyboard.main", started.getAction());
        assertEquals("6228480012345678", started.getStringExtra("cardNum"));
        assertTrue(t.openKeyboard());
        t.keyboard.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver reads the event type under a hidden extra name, so no event type is known.
        assertEquals(-3, result[0].getResultCode());
    }

    @Test
    public void hsmKeyPairEncryptsAndDecrypts() {
        PinPadDevice pinpad = TestTerminal.connect("P20L").pos.getPinPadDevice();
        pinpad.generateKeyPair("sig", 0, 2048);
        byte[] secret = pinpad.encrypt(0, "sig", "hello".getBytes());
        assertEquals("hello", new String(pinpad.decrypt(0, "sig", secret)));
        assertTrue(pinpad.deleteKeyPair("sig"));
        assertEquals(null, pinpad.encrypt(0, "sig", "hello".getBytes()));
    }

    @Test
    public void legacyPrinterPrintsBitmapsAndTemplates() {
        TestTerminal t = TestTerminal.connect("P20L");
        PrinterDevice printer = t.pos.getPrinterDevice();
        assertTrue(printer.initPrinter(ok -> { }));
        Bitmap block = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        block.eraseColor(Color.BLACK);
        assertEquals(0, printer.printBitmap(block));
        assertEquals(400, t.paper.blackDots());
        List<String> events = new ArrayList<>();
        printer.printCustomTemplate(Collections.singletonMap("Amount", "10.00"), "sale",
                "<PrintTemplate name=\"SALE\" version=\"1\"><PrintLine name=\"Amount\" title=\"AMOUNT \" textsize=\"3\""
                        + " align=\"1\" feedpaper=\"0\" gray=\"3\"></PrintLine></PrintTemplate>", 0, recorder(events));
        assertEquals(Collections.singletonList("end sale"), events);
        t.paper.load(0);
        assertEquals(-2, printer.printBitmap(block));
    }

    @Test
    public void v30PrinterPrintsTheReceiptItIsSent() {
        TestTerminal t = TestTerminal.connect("P30");
        PrinterDevice printer = t.pos.getPrinterDevice();
        assertTrue(printer.initPrinter(ok -> { }));
        Bitmap block = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
        block.eraseColor(Color.BLACK);
        assertEquals(0, printer.printBitmap(block));
        assertEquals(4, t.paper.height());
        assertEquals(0, printer.feedPaper(3));
        assertEquals(4 + 24, t.paper.height());
    }

    @Test
    public void firmwareUpgradeReportsErrorsWithTheSdkStrings() throws Exception {
        TestTerminal t = TestTerminal.connect("P20L");
        final List<String> errors = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        t.pos.getUpgradeDevice().upgradeFirmware("/no/such/firmware.bin", null, new FirmwareUpgradeListener() {
            public void onStart(byte target) { }
            public void onProgress(byte target, int percent) { }
            public void onError(String retcode, String errmsg) {
                errors.add(retcode + " " + errmsg);
                done.countDown();
            }
            public void onUpdateMainAppSuccess(String version) { }
            public void onUpdateChildAppSuccess(String version) { }
            public void onMainAppNewest() { }
            public void onChildAppNewest() { }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("01 No firmware upgrade file"), errors);
    }

    @Test
    public void firmwareUpgradeStopsWithTheChipsAnswerWhenTheVersionCannotBeRead() throws Exception {
        TestTerminal t = TestTerminal.connect("P20L");
        File image = new File(System.getProperty("java.io.tmpdir"), "cylalix-main-app.bin");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(java.util.Arrays.copyOf("P20L-01".getBytes(), 22));
        }
        final List<String> errors = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch first = new CountDownLatch(1);
        final CountDownLatch second = new CountDownLatch(2);
        t.pos.getUpgradeDevice().upgradeFirmware(image.getPath(), null, new FirmwareUpgradeListener() {
            public void onStart(byte target) { }
            public void onProgress(byte target, int percent) { }
            public void onError(String retcode, String errmsg) {
                errors.add(retcode + " " + errmsg);
                first.countDown();
                second.countDown();
            }
            public void onUpdateMainAppSuccess(String version) { }
            public void onUpdateChildAppSuccess(String version) { }
            public void onMainAppNewest() { }
            public void onChildAppNewest() { }
        });
        assertTrue(first.await(5, TimeUnit.SECONDS));
        assertFalse(second.await(1, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("03 Reading the firmware version failed: 6700"), errors);
    }

    @Test
    public void androidUpgradeIsHandedToTheUpdateService() throws Exception {
        TestTerminal t = TestTerminal.connect("P20L");
        File ota = zip("ota.zip", "payload.bin");
        assertTrue(t.pos.getUpgradeDevice().upgradeAndroidOS(ota.getPath()));
        assertEquals(Collections.singletonList(ota.getPath()), t.upgradeService.scheduled);
        assertFalse(t.pos.getUpgradeDevice().upgradeAndroidOS("/no/such/update.zip"));
    }

    // ---- helpers

    private static SimCard.EmvCard startEmv(TestTerminal t) {
        t.pos.getEMVDevice().updateAID(GPMethods.str2bytes("9F0608A000000333010101"));
        SimCard.EmvCard card = new SimCard.EmvCard(false, "6228480012345678", "251231", CARD_KEY);
        t.chip.insert(card);
        t.pos.getCardReaderDevice().startSearchCard(false, true, false, 3);
        return card;
    }

    private static EMVTransData sale() {
        EMVTransData data = new EMVTransData();
        data.setAmount(1000);
        data.setTransDate("20250102");
        data.setTransTime("030405");
        return data;
    }

    private static EMVTransListener listener(final List<Integer> results) {
        return new EMVTransListener() {
            public int onCertVerfiy(String certType, String certValue) { return 0; }
            public int onConfirmCardNo(String cardNo) { return 0; }
            public int onWaitAppSelect(List<String> appList, boolean isFirstSelect) { return 1; }
            public long onInputAmount() { return 1000; }
            public PINResult onCardHolderPwd(boolean onLineFlag, int pinTryCount) {
                PINResult r = new PINResult();
                r.setResultCode(0);
                r.setPindata(new byte[8]);
                return r;
            }
            public void onOffLinePinVerify(boolean isSuccess) { }
            public void onOffLinePinLastTimeVerify(int result) { }
            public int onConfirmEC() { return 0; }
            public void onEmvTerGetInputDisp(byte[] data) { }
            public void onTransResult(int result, TransResult transResult) {
                results.add(result);
            }
        };
    }

    private static PrinterListener recorder(final List<String> events) {
        return new PrinterListener() {
            public void onPrinterStart(String tag) { }
            public void onPrinterEnd(String tag) { events.add("end " + tag); }
            public void onPrinterOutOfPaper() { events.add("out of paper"); }
            public void onPrinterError(int code, String message) { events.add("error " + code + " " + message); }
        };
    }

    private static File zip(String name, String entry) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), "cylalix-" + name);
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            z.putNextEntry(new ZipEntry(entry));
            z.write(new byte[]{1, 2, 3});
            z.closeEntry();
        }
        return f;
    }
}
