package examples;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dorvovan.cameradecode.service.CameraDecodeService;
import com.dorvovan.external.device.PrinterDevice;
import com.dorvovan.face.core.service.FaceDetectService;
import com.dorvovan.face.entity.ResultInfo;
import com.dorvovan.oaf.apiv3.AppOpHideMgr;
import com.dorvovan.oaf.apiv3.card.memory.MemoryCardHandler;
import com.dorvovan.oaf.apiv3.card.memory.ReadEntity;
import com.dorvovan.oaf.apiv3.card.memory.VerifyEntity;
import com.dorvovan.oaf.apiv3.card.memory.WriteEntity;
import com.dorvovan.oaf.apiv3.card.mifare.ApplicationEntity;
import com.dorvovan.oaf.apiv3.card.mifare.AuthEntity;
import com.dorvovan.oaf.apiv3.card.mifare.BlockEntity;
import com.dorvovan.oaf.apiv3.card.mifare.DataFileEntity;
import com.dorvovan.oaf.apiv3.card.mifare.DesfireHandler;
import com.dorvovan.oaf.apiv3.card.mifare.KeyTypeEnum;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardOperTypeEnum;
import com.dorvovan.oaf.apiv3.card.mifare.M1KeyTypeEnum;
import com.dorvovan.oaf.apiv3.card.mifare.M1PlusCardHandler;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ndef.NfcTagTypeEnum;
import com.dorvovan.oaf.apiv3.card.ntag.NTAGCardHandler;
import com.dorvovan.oaf.apiv3.card.rf15693.Rf15693CardHandler;
import com.dorvovan.oaf.apiv3.card.ultralight.UltralightCardHandler;
import com.dorvovan.oaf.apiv3.device.lcd.ExtendLcd;
import com.dorvovan.oaf.apiv3.device.led.LightModeEnum;
import com.dorvovan.oaf.apiv3.device.mdb.gpio.GpioInputEnum;
import com.dorvovan.oaf.apiv3.device.mdb.led.MdbLightModeEnum;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbModeEnum;
import com.dorvovan.oaf.apiv3.device.mdb.serialport.MdbSerialPortDriver;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.dorvovan.oaf.apiv3.device.scanner.OnScannerListener;
import com.dorvovan.oaf.apiv3.device.scanner.Scanner;
import com.dorvovan.oaf.apiv3.device.scanner.ScannerCfgEntity;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerial;
import com.dorvovan.oaf.apiv3.device.usbserial.UsbSerialCfgEntity;
import com.dorvovan.oaf.apiv3.facedetect.FaceDevice;
import com.dorvovan.oaf.apiv3.facedetect.OnFaceDetectListener;
import com.dorvovan.oaf.apiv3.platform.Platform;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xgd.android.usbserial.driver.CdcAcmSerialDriver;
import com.xgd.smartpos.systemservice.SystemInterfaceService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.libpboc.ShadowEmvCore;
import com.dorvovan.libpboc.ShadowEmvL2;
import com.dorvovan.libtr34.ShadowTr34JniNative;
import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.MacAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DesKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.CalcModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.printer.BarcodeFormatEnum;
import com.dorvovan.oaf.apiv3.device.printer.Printer;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.OnCardInfoListener;
import com.dorvovan.oaf.apiv3.emv.AidEntity;
import com.dorvovan.oaf.apiv3.emv.CandidateAppInfoEntity;
import com.dorvovan.oaf.apiv3.emv.EmvChannelTypeEnum;
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum;
import com.dorvovan.oaf.apiv3.emv.EmvEntryModeEnum;
import com.dorvovan.oaf.apiv3.emv.EmvHandler;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;
import com.dorvovan.oaf.apiv3.emv.EmvOnlineResultEntity;
import com.dorvovan.oaf.apiv3.emv.EmvProcessResultEntity;
import com.dorvovan.oaf.apiv3.emv.EmvTransConfigurationEntity;
import com.dorvovan.oaf.apiv3.emv.EmvTransDataEntity;
import com.dorvovan.oaf.apiv3.emv.EmvTransFlowEnum;
import com.dorvovan.oaf.apiv3.emv.OnEmvProcessListener;
import com.dorvovan.oaf.apiv3.emv.OnEmvProcessListener2;
import com.dorvovan.oaf.apiv3.emv.PromptEnum;
import com.xinguodu.ddiinterface.DdiDevice;
import com.xinguodu.ddiinterface.DdiEmvCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job of the terminal SDK (com.dorvovan) against the stand-ins: the simulated terminal behind the Ddi
 * driver (DdiDevice), the EMV test card, the stand-in EMV kernel and the vendor services.
 * mvn -B -q test -Dtest=DorvovanExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.dorvovan.libpboc", "com.dorvovan.libtr34"},
        shadows = {ShadowEmvCore.class, ShadowEmvL2.class, ShadowTr34JniNative.class})
public class DorvovanExample {
    private static final byte[] CARD_KEY = ByteUtils.hexString2ByteArray("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] MASTER_KEY = ByteUtils.hexString2ByteArray("11111111111111112222222222222222");
    private static final byte[] WORK_KEY = ByteUtils.hexString2ByteArray("33333333333333334444444444444444");

    private DdiDevice terminal;
    private DeviceEngine engine;

    private static void show(String job, Object result) {
        System.out.println("[" + job + "] " + result);
    }

    private static void await(CountDownLatch latch, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        terminal = DdiDevice.reset();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.setComponentNameAndServiceForBindService(
                new ComponentName("com.xgd.possystemservice", "com.xgd.smartpos.systemservice.SystemInterfaceService"),
                Robolectric.setupService(SystemInterfaceService.class).onBind(null));
        Intent camera = new Intent("com.dorvovan.cameradecode.service").setPackage("com.dorvovan.cameradecode.service");
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(camera,
                new ComponentName("com.dorvovan.cameradecode.service", CameraDecodeService.class.getName()),
                Robolectric.setupService(CameraDecodeService.class).onBind(camera));
        Intent face = new Intent("com.dorvovan.face.core.service.face.recognition.service")
                .setClassName("com.dorvovan.face", FaceDetectService.class.getName());
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(face,
                new ComponentName("com.dorvovan.face", FaceDetectService.class.getName()),
                Robolectric.setupService(FaceDetectService.class).onBind(face));
        engine = APIProxy.getDeviceEngine(app);
        shadowOf(Looper.getMainLooper()).idle();

        print();
        searchCard();
        apdu();
        memoryCard();
        mifare();
        desfire();
        ultralight();
        iso15693();
        tagEmulation();
        emv2();
        emv1();
        pinPad();
        scanner();
        peripherals();
        numberKeypad();
        usbSerial();
        face();
        platform();
        usbPeripherals();
    }

    private Application app;

    // 1. the thermal printer
    private void print() throws Exception {
        Printer printer = engine.getPrinter();
        String added = printer.initPrinter() + " " + printer.appendPrnStr("SALE", 32, AlignEnum.CENTER, true)
                + " " + printer.appendPrnStr("Amount", "1.00", 24, false)
                + " " + printer.appendBarcode("0123456789", 80, 300, 10, BarcodeFormatEnum.CODE_128, AlignEnum.CENTER, true)
                + " " + printer.appendQRcode("receipt 0001", 200, AlignEnum.CENTER);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Integer> code = new AtomicReference<>();
        printer.startPrint(false, retCode -> {
            code.set(retCode);
            done.countDown();
        });
        await(done, 20);
        show("print", "added " + added + ", result " + code.get() + ", " + terminal.printedRows() + " dot rows, "
                + terminal.blackDots() + " black dots, status " + printer.getStatus());
    }

    // 2. card search (magnetic stripe)
    private void searchCard() throws Exception {
        CardReader reader = engine.getCardReader();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> found = new AtomicReference<>();
        reader.searchCard(new HashSet<>(Collections.singletonList(CardSlotTypeEnum.SWIPE)), 10, new OnCardInfoListener() {
            @Override
            public void onCardInfo(int retCode, CardInfoEntity info) {
                found.set(retCode + (info == null ? "" : " PAN " + info.getCardNo() + " expiry " + info.getExpiredDate()
                        + " service code " + info.getServiceCode()));
                done.countDown();
            }

            @Override
            public void onMultipleCards() {
            }

            @Override
            public void onSwipeIncorrect() {
                found.set("swipe incorrect");
                done.countDown();
            }
        });
        Thread.sleep(300);
        terminal.swipe(null, DdiEmvCard.PAN + "=30122011000000000000", null);
        await(done, 15);
        show("search card", found.get());
    }

    // 3. APDUs with a contact CPU card
    private void apdu() {
        terminal.insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"),
                new DdiEmvCard(CARD_KEY, "1234")));
        CPUCardHandler cpu = engine.getCPUCardHandler(CardSlotTypeEnum.ICC1);
        byte[] atr = new byte[64];
        boolean on = cpu.powerOn(atr);
        byte[] answer = cpu.exchangeAPDUCmd(ByteUtils.hexString2ByteArray("00A404000E315041592E5359532E444446303100"));
        show("apdu", "power on " + on + ", SELECT PSE -> " + ByteUtils.byteArray2HexString(answer));
        cpu.powerOff();
    }

    private static AidEntity aid() {
        AidEntity aid = new AidEntity();
        aid.setAid(DdiEmvCard.AID);
        aid.setAsi(0);
        aid.setAppVerNum("0096");
        aid.setTacDefault("DC4000A800");
        aid.setTacOnline("DC4004F800");
        aid.setTacDenial("0010000000");
        aid.setFloorLimit(0);
        aid.setThreshold(0);
        aid.setMaxTargetPercent(0);
        aid.setTargetPercent(0);
        aid.setDDOL("9F3704");
        aid.setOnlinePinCap(1);
        aid.setTransLimit(999999999L);
        aid.setContactlessCvmLimit(5000L);
        aid.setContactlessTransLimit(999999999L);
        aid.setContactlessFloorLimit(0L);
        return aid;
    }

    private static final byte[] TERMINAL = ByteUtils.hexString2ByteArray("9F1A0201565F2A0201569F3303E0E8C89F3501229F4005F000F0A001");

    // 11b. an EMV contact transaction with the second kernel, online approved with issuer authentication
    private void emv2() throws Exception {
        DdiEmvCard card = new DdiEmvCard(CARD_KEY, "1234");
        terminal.insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"), card));
        EmvHandler2 emv = engine.getEmvHandler2("demo");
        emv.initTermConfig(TERMINAL);
        emv.delAllAid();
        emv.setAidParaList(Collections.singletonList(aid()));
        PinPad pinPad = engine.getPinPad();
        pinPad.writeMKey(1, MASTER_KEY, 16);
        pinPad.writeWKey(1, WorkKeyTypeEnum.PINKEY, tdes(MASTER_KEY, WORK_KEY), 16);

        EmvTransConfigurationEntity trans = new EmvTransConfigurationEntity();
        trans.setEmvEntryModeEnum(EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT);
        trans.setTransAmount("100");
        trans.setEmvTransType((byte) 0x00);
        trans.setTransDate("250601");
        trans.setTransTime("120000");
        trans.setTraceNo("1");
        CountDownLatch done = new CountDownLatch(1);
        StringBuilder log = new StringBuilder();
        emv.emvProcess(trans, new OnEmvProcessListener2() {
            @Override
            public void onSelApp(List<String> names, List<CandidateAppInfoEntity> apps, boolean first) {
                log.append("select ").append(names).append("; ");
                emv.onSetSelAppResponse(0);
            }

            @Override
            public void onTransInitBeforeGPO() {
                emv.onSetTransInitBeforeGPOResponse(true);
            }

            @Override
            public void onConfirmCardNo(CardInfoEntity info) {
                log.append("card ").append(info.getCardNo()).append(" exp ").append(info.getExpiredDate()).append("; ");
                emv.onSetConfirmCardNoResponse(true);
            }

            @Override
            public void onCardHolderInputPin(boolean online, int left) {
                terminal.pressKeys("1234E");
                pinPad.inputOnlinePin(new int[]{4, 12}, 30, DdiEmvCard.PAN, 1, PinAlgorithmModeEnum.ISO9564FMT0,
                        new PinPad.OnPinPadInputListener() {
                            @Override
                            public void onInputResult(int retCode, byte[] pinBlock) {
                                log.append("online PIN ").append(retCode).append(" block ")
                                        .append(ByteUtils.byteArray2HexString(pinBlock)).append("; ");
                                emv.onSetPinInputResponse(retCode == 0, false);
                            }

                            @Override
                            public void onSendKey(byte keyCode) {
                            }
                        });
            }

            @Override
            public void onContactlessTapCardAgain() {
            }

            @Override
            public void onOnlineProc() {
                byte[] arqc = emv.getTlv(new byte[]{(byte) 0x9F, 0x26}, EmvDataSourceEnum.FROM_KERNEL);
                log.append("ARQC ").append(ByteUtils.byteArray2HexString(arqc)).append(" TVR ")
                        .append(ByteUtils.byteArray2HexString(emv.getTlv(new byte[]{(byte) 0x95}, EmvDataSourceEnum.FROM_KERNEL)))
                        .append("; ");
                byte[] issuerAuth = card.issuerAuthData(arqc, "00".getBytes());
                EmvOnlineResultEntity result = new EmvOnlineResultEntity();
                result.setRejCode("00");
                result.setAuthCode("123456");
                result.setRecvField55(ByteUtils.hexString2ByteArray("910A" + ByteUtils.byteArray2HexString(issuerAuth)));
                emv.onSetOnlineProcResponse(0, result);
            }

            @Override
            public void onPrompt(PromptEnum prompt) {
                emv.onSetPromptResponse(true);
            }

            @Override
            public void onRemoveCard() {
                emv.onSetRemoveCardResponse();
            }

            @Override
            public void onFinish(int retCode, EmvProcessResultEntity entity) {
                log.append("finish ").append(retCode).append(" TC ")
                        .append(ByteUtils.byteArray2HexString(emv.getTlv(new byte[]{(byte) 0x9F, 0x26}, EmvDataSourceEnum.FROM_KERNEL)))
                        .append(" CID ")
                        .append(ByteUtils.byteArray2HexString(emv.getTlv(new byte[]{(byte) 0x9F, 0x27}, EmvDataSourceEnum.FROM_KERNEL)));
                done.countDown();
            }
        });
        await(done, 30);
        show("emv (second kernel)", log + " / card ATC " + card.getAtc());
    }

    // 11a. the first kernel's handler: it builds the card info through hidden field names
    private void emv1() throws Exception {
        terminal.insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"),
                new DdiEmvCard(CARD_KEY, "1234")));
        StringBuilder log = new StringBuilder();
        EmvHandler emv = engine.getEmvHandler("demo1");
        Thread.sleep(200); // the handler picks its parameter set on its own thread
        emv.initTermConfig(TERMINAL);
        // The handler's own AID-to-TLV conversion writes hidden tags, so the AID goes in as TLV.
        emv.setAidParaList(Collections.singletonList("9F0607" + DdiEmvCard.AID + "DF010100DF1105DC4000A800"
                + "DF1205DC4004F800DF130500100000009F1B0400000000"));
        log.append("AIDs ").append(emv.getAidListNum()).append("; ");
        EmvTransDataEntity trans = new EmvTransDataEntity();
        trans.setChannelType(EmvChannelTypeEnum.FROM_ICC);
        trans.setProcType(EmvTransFlowEnum.FULL);
        trans.setTransAmt("100");
        trans.setTransDate("250601");
        trans.setTransTime("120000");
        CountDownLatch done = new CountDownLatch(1);
        emv.emvProcess(trans, new OnEmvProcessListener() {
            @Override
            public void onAfterFinalSelectedApp() {
                emv.onSetAfterFinalSelectedAppResponse(true);
            }

            @Override
            public void onCardHolderInputPin(boolean online, int left) {
                emv.onSetPinInputResponse(true, false);
            }

            @Override
            public void onCertVerify(String name, String number) {
                emv.onSetCertVerifyResponse(true);
            }

            @Override
            public void onConfirmCardNo(CardInfoEntity info) {
                log.append("card ").append(info.getCardNo()).append("; ");
                emv.onSetConfirmCardNoResponse(true);
            }

            @Override
            public void onConfirmEcSwitch() {
                emv.onSetConfirmEcSwitchResponse(false);
            }

            @Override
            public void onFinish(int retCode, EmvProcessResultEntity entity) {
                log.append("finish ").append(retCode);
                done.countDown();
            }

            @Override
            public void onOnlineProc() {
                emv.onSetOnlineProcResponse(0, null);
            }

            @Override
            public void onPrompt(PromptEnum prompt) {
                emv.onSetPromptResponse(true);
            }

            @Override
            public void onReadCardAgain() {
                emv.onSetReadCardAgainResponse(false);
            }

            @Override
            public void onRemoveCard() {
                emv.onSetRemoveCardResponse();
            }

            @Override
            public void onRequestAmount() {
                emv.onSetRequestAmountResponse("100");
            }

            @Override
            public void onSelApp(List<String> names, List<CandidateAppInfoEntity> apps, boolean first) {
                emv.onSetSelAppResponse(0);
            }
        });
        await(done, 3);
        if (done.getCount() > 0) {
            log.append("no card number event (hidden field names); cancelled: ");
            emv.emvProcessCancel();
            await(done, 10);
        }
        show("emv (first kernel)", log);
    }

    // 12-14. keys, PIN entry, encryption and MAC, DUKPT
    private void pinPad() throws Exception {
        PinPad pinPad = engine.getPinPad();
        int mk = pinPad.writeMKey(2, MASTER_KEY, 16);
        int wk = pinPad.writeWKey(2, WorkKeyTypeEnum.MACKEY, tdes(MASTER_KEY, WORK_KEY), 16);
        byte[] mac = pinPad.calcMac(2, MacAlgorithmModeEnum.X919, DesKeyModeEnum.KEY_ALL,
                ByteUtils.hexString2ByteArray("0102030405060708090A0B0C0D0E0F10"));
        show("key load and MAC", "MK " + mk + ", WK " + wk + ", X9.19 MAC " + ByteUtils.byteArray2HexString(mac));

        pinPad.writeWKey(2, WorkKeyTypeEnum.TDKEY, tdes(MASTER_KEY, WORK_KEY), 16);
        byte[] enc = pinPad.calcByWKey(2, WorkKeyTypeEnum.TDKEY, ByteUtils.hexString2ByteArray("0011223344556677"), 8,
                CalcModeEnum.ENCRYPT);
        show("encrypt", ByteUtils.byteArray2HexString(enc));

        int dukpt = pinPad.dukptKeyInject(3, DukptKeyTypeEnum.IPEK,
                ByteUtils.hexString2ByteArray("6AC292FAA1315B4D858AB3A3D7D5933A"), 16,
                ByteUtils.hexString2ByteArray("FFFF9876543210E00000"));
        pinPad.dukptKsnIncrease(3);
        byte[] ksn = pinPad.dukptCurrentKsn(3);
        byte[] data = pinPad.dukptEncrypt(3, DukptKeyModeEnum.REQUEST, ByteUtils.hexString2ByteArray("0011223344556677"), 8);
        show("dukpt", "inject " + dukpt + ", KSN " + ByteUtils.byteArray2HexString(ksn) + ", data "
                + ByteUtils.byteArray2HexString(data));
    }

    private static final byte[] UID = ByteUtils.hexString2ByteArray("04A1B2C3");

    private String searchRf() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> found = new AtomicReference<>();
        engine.getCardReader().searchCard(new HashSet<>(Collections.singletonList(CardSlotTypeEnum.RF)), 10,
                new OnCardInfoListener() {
                    @Override
                    public void onCardInfo(int retCode, CardInfoEntity info) {
                        found.set(retCode + (info == null ? "" : " " + info.getRfCardType()));
                        done.countDown();
                    }

                    @Override
                    public void onMultipleCards() {
                    }

                    @Override
                    public void onSwipeIncorrect() {
                    }
                });
        await(done, 15);
        return found.get();
    }

    // 4. memory cards
    private void memoryCard() {
        terminal.insert(0, DdiDevice.Card.memoryCard("SLE4442", 256, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
        MemoryCardHandler mem = engine.getMemoryCardHandler(CardSlotTypeEnum.ICC1);
        int reset = mem.reset(CardTypeEnum.SLE4442);
        VerifyEntity verify = new VerifyEntity();
        verify.setCardType(CardTypeEnum.SLE4442);
        verify.setPwd(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        int verified = mem.verify(verify);
        WriteEntity write = new WriteEntity();
        write.setCardType(CardTypeEnum.SLE4442);
        write.setAddress(64);
        write.setWriteData(new byte[]{1, 2, 3, 4});
        write.setWriteLen(4);
        int written = mem.write(write);
        ReadEntity read = new ReadEntity();
        read.setCardType(CardTypeEnum.SLE4442);
        read.setAddress(64);
        read.setReadLen(4);
        show("memory card", "reset " + reset + ", verify " + verified + ", write " + written + ", read "
                + ByteUtils.byteArray2HexString(mem.read(read)));
        mem.powerOff();
    }

    // 5, 6. MIFARE Classic and Plus
    private void mifare() throws Exception {
        terminal.tap(DdiDevice.Card.mifareClassic1k(UID));
        String search = searchRf();
        M1CardHandler m1 = engine.getM1CardHandler();
        AuthEntity auth = new AuthEntity();
        auth.keyType = M1KeyTypeEnum.KEYTYPE_A;
        auth.uid = ByteUtils.byteArray2HexString(UID);
        auth.blkNo = 4;
        auth.pwd = ByteUtils.hexString2ByteArray("FFFFFFFFFFFF");
        int authority = m1.authority(auth);
        BlockEntity block = new BlockEntity();
        block.blkNo = 4;
        block.setBlkData(ByteUtils.hexString2ByteArray("00112233445566778899AABBCCDDEEFF"));
        int written = m1.writeBlock(block);
        BlockEntity readBack = new BlockEntity();
        readBack.blkNo = 4;
        int read = m1.readBlock(readBack);
        BlockEntity value = new BlockEntity();
        value.blkNo = 5;
        value.setBlkValue(100);
        int valueWritten = m1.writeBlockValue(value);
        BlockEntity inc = new BlockEntity();
        inc.blkNo = 5;
        inc.desBlkNo = 5;
        inc.operType = M1CardOperTypeEnum.INCREMENT;
        inc.setBlkValue(20);
        int op = m1.operateBlock(inc);
        BlockEntity valueBack = new BlockEntity();
        valueBack.blkNo = 5;
        m1.readBlockValue(valueBack);
        show("mifare classic", "search " + search + ", uid " + m1.readUid() + ", auth " + authority + ", write " + written
                + ", read " + read + " " + ByteUtils.byteArray2HexString(readBack.getBlkData()) + ", value "
                + valueWritten + "/" + op + " -> " + valueBack.getBlkValue());

        M1PlusCardHandler plus = engine.getM1PlusCardHandler();
        byte[] aesKey = ByteUtils.hexString2ByteArray("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
        int init = plus.MPInit(3);
        int plusAuth = plus.MPAuthFirst((short) 8, aesKey, 0);
        int plusWrite = plus.MPWrite((short) 8, 1, 0, 0, ByteUtils.hexString2ByteArray("CAFEBABECAFEBABECAFEBABECAFEBABE"));
        byte[] plusRead = plus.MPRead((short) 8, 1, 0, 0, 0);
        show("mifare plus", "init " + init + ", auth " + plusAuth + ", write " + plusWrite + ", read "
                + ByteUtils.byteArray2HexString(plusRead));
    }

    // 7. DESFire
    private void desfire() throws Exception {
        terminal.tap(DdiDevice.Card.desfire(ByteUtils.hexString2ByteArray("04112233445566")));
        String search = searchRf();
        DesfireHandler des = engine.getDesfireHandler();
        int auth = des.authenticate((byte) 0, new byte[8]);
        ApplicationEntity application = new ApplicationEntity();
        application.setAid(ByteUtils.hexString2ByteArray("010203"));
        application.setMasterKeySetting((byte) 0x0F);
        application.setNumberOfKey((byte) 1);
        application.setKeyType(KeyTypeEnum.TDES);
        int created = des.createApplication(application);
        int selected = des.selectApplication(ByteUtils.hexString2ByteArray("010203"));
        int appAuth = des.authenticate((byte) 0, new byte[8]);
        DataFileEntity file = new DataFileEntity();
        file.setCommSettings((byte) 0);
        file.setReadAccessRightKeyNum((byte) 0);
        file.setWriteAccessRightKeyNum((byte) 0);
        file.setReadAndWriteAccessRightKeyNum((byte) 0);
        file.setChangeAccessRightKeyNum((byte) 0);
        file.setFileSize(32);
        int fileCreated = des.createStdDataFile((byte) 1, file);
        int written = des.writeData((byte) 1, (byte) 0, 0, "hello".getBytes());
        byte[] read = des.readData((byte) 1, (byte) 0, 0, 5);
        show("desfire", "search " + search + ", auth " + auth + ", app " + created + "/" + selected + "/" + appAuth
                + ", file " + fileCreated + ", write " + written + ", read " + (read == null ? null : new String(read))
                + ", free " + des.getFreeMemory());
    }

    // 8. Ultralight / NTAG
    private void ultralight() throws Exception {
        terminal.tap(DdiDevice.Card.ultralight(ByteUtils.hexString2ByteArray("04AABBCCDDEEFF"), 45, null));
        String search = searchRf();
        UltralightCardHandler ul = engine.getUltralightCardHandler();
        int written = ul.write((byte) 4, ByteUtils.hexString2ByteArray("DEADBEEF"));
        byte[] read = ul.read((byte) 4);
        NTAGCardHandler ntag = engine.getNTAGCardHandler();
        show("ultralight/ntag", "search " + search + ", write " + written + ", read " + ByteUtils.byteArray2HexString(read)
                + ", version " + ByteUtils.byteArray2HexString(ntag.getCardVersion()));
    }

    // 9. ISO 15693
    private void iso15693() {
        terminal.tap(DdiDevice.Card.iso15693(ByteUtils.hexString2ByteArray("E004010203040506"), 28, 4));
        Rf15693CardHandler tag = engine.getRf15693CardHandler();
        boolean open = tag.open();
        int written = tag.writeSingleBlock((byte) 4, (byte) 2, ByteUtils.hexString2ByteArray("01020304"));
        byte[] read = tag.readSingleBlock((byte) 4, (byte) 2);
        show("iso 15693", "open " + open + ", exists " + tag.isCardExist() + ", write " + written + ", read "
                + ByteUtils.byteArray2HexString(read));
        tag.close();
    }

    // 10. NFC tag emulation (type 2 tag read by a phone)
    private void tagEmulation() throws Exception {
        CardEmulationHandler ce = engine.getCardEmulationHandler();
        byte[] ndef = ce.getNfcDataWithText(NfcTagTypeEnum.T2T, "en", "Thank you");
        // A phone reads the tag: READ 3, READ 4, HLTA (with their CRC_A).
        terminal.readerSends(ByteUtils.hexString2ByteArray("3003999A"), ByteUtils.hexString2ByteArray("300426EE"),
                ByteUtils.hexString2ByteArray("500057CD"));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        int opened = ce.openNfc(NfcTagTypeEnum.T2T, ndef, 5, (code, text) -> {
            result.set(code + " " + text);
            done.countDown();
        });
        await(done, 10);
        ce.closeNfc();
        StringBuilder answers = new StringBuilder();
        for (byte[] r : terminal.emulationResponses) {
            answers.append(ByteUtils.byteArray2HexString(r)).append(' ');
        }
        show("tag emulation", "open " + opened + ", result " + result.get() + ", answers " + answers);
    }

    // 15. barcode scanning: the camera service, and a frame decoded in the SDK
    private void scanner() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("PAY-0001", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        byte[] frame = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
                frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        Scanner scanner = engine.getScanner();
        String decoded = scanner.decode(frame, 240, 240);
        CameraDecodeService.show(picture);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        OnScannerListener listener = new OnScannerListener() {
            @Override
            public void onInitResult(int retCode) {
                result.set("init " + retCode);
            }

            @Override
            public void onScannerResult(int retCode, String data) {
                result.set(retCode + " " + data);
                done.countDown();
            }
        };
        ScannerCfgEntity cfg = new ScannerCfgEntity();
        scanner.initScanner(cfg, listener);
        shadowOf(Looper.getMainLooper()).idle();
        scanner.startScan(10, listener);
        await(done, 15);
        scanner.stopScan();
        show("scanner", "frame decode " + decoded + ", camera scan " + result.get());
    }

    // 16. beeper, LEDs, second LCD, vending MDB port, LEDs and GPIO
    private void peripherals() {
        engine.getBeeper().beep(100);
        engine.getLEDDriver().setLed(LightModeEnum.GREEN, true);
        ExtendLcd lcd = engine.getExtendLcd();
        int lcdOpen = lcd.open();
        lcd.showText(0, 0, "Total 1.00");
        MdbSerialPortDriver mdb = engine.getMdbSerialPortDriver();
        int mdbOpen = mdb.mdbOpen(MdbModeEnum.MDB_MODE_MASTER);
        int mdbWrite = mdb.mdbWrite(new byte[]{0x12, 0x00});
        terminal.mdbReceive(new byte[]{0x00});
        byte[] mdbAnswer = new byte[8];
        int mdbRead = mdb.mdbRead(mdbAnswer);
        engine.getMdbLEDDriver().setLed(MdbLightModeEnum.RED, true);
        engine.getGpioDriver().setOutPutGpio(GpioInputEnum.GPIO_INPUT_0_2, 1);
        show("beeper/led/lcd/mdb/gpio", "beeps " + terminal.beeps + ", leds " + terminal.leds + ", lcd " + lcdOpen
                + " " + terminal.lcd + ", mdb " + mdbOpen + "/" + mdbWrite + "/" + mdbRead + " written "
                + ByteUtils.byteArray2HexString(terminal.mdbWritten.toByteArray()) + ", gpio "
                + java.util.Arrays.toString(terminal.gpio));
        mdb.mdbClose();
    }

    // 17. the external number keypad on a serial port
    private void numberKeypad() {
        NumberKeyborad keypad = engine.getNumberKeyborad();
        int open = keypad.open(null);
        // The keypad acknowledges the display command (command frame 13, ACK 20, checksum).
        terminal.comReceive(1, ByteUtils.hexString2ByteArray("01" + "0101010113" + "20" + "34"));
        int shown = keypad.setLineDisplay(1, 0, AlignEnum.LEFT, "12.50");
        StringBuilder written = new StringBuilder();
        for (java.util.Map.Entry<Integer, java.io.ByteArrayOutputStream> e : terminal.comWritten.entrySet()) {
            written.append("port ").append(e.getKey()).append(' ').append(ByteUtils.byteArray2HexString(e.getValue().toByteArray()));
        }
        show("number keypad", "open " + open + ", display " + shown + ", " + written);
        keypad.close();
    }

    private static UsbDevice usbDevice(int vendorId, int productId) {
        return new UsbDevice.Builder("/dev/bus/usb/001/" + productId, vendorId, productId, 2, 0, 0, "sim", "device",
                "1.0", new UsbConfiguration[0], "SN" + productId, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN" + productId;
                    }
                });
    }

    // 18. a USB serial port (the device at the far end echoes in upper case)
    private void usbSerial() throws Exception {
        CdcAcmSerialDriver.connect(0x1234, 0x0001, data -> new String(data).toUpperCase().getBytes());
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbDevice(0x1234, 0x0001), true);
        UsbSerial serial = engine.getUsbSerial();
        UsbSerialCfgEntity cfg = new UsbSerialCfgEntity();
        cfg.setVid(0x1234);
        cfg.setPid(0x0001);
        int open = serial.open(cfg, null);
        int written = serial.write("ping".getBytes(), 1000);
        Thread.sleep(500);
        byte[] answer = new byte[16];
        int read = serial.read(answer, answer.length);
        show("usb serial", "open " + open + ", write " + written + ", read " + read + " "
                + (read > 0 ? new String(answer, 0, read) : ""));
        serial.close();
    }

    // 19. face detection
    private void face() throws Exception {
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 60, 120));
        for (int y = 60; y < 180; y++) {
            for (int x = 120; x < 210; x++) {
                picture.setPixel(x, y, Color.rgb(224, 172, 140));
            }
        }
        FaceDetectService.show(picture);
        FaceDevice faceDevice = engine.getFaceDevice();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        OnFaceDetectListener listener = new OnFaceDetectListener() {
            @Override
            public void onDetectResult(int retCode, ResultInfo info) {
                result.set(retCode + " " + info);
                done.countDown();
            }

            @Override
            public void onInitResult(int retCode) {
                result.set("init " + retCode);
            }
        };
        faceDevice.initModel(new Bundle(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        faceDevice.startFaceDetect(listener);
        await(done, 15);
        faceDevice.stopFaceDetect();
        show("face", result.get());
    }

    // 20, 21. platform management through the system service, hidden installs
    private void platform() throws Exception {
        Platform platform = engine.getPlatform();
        CountDownLatch init = new CountDownLatch(1);
        platform.initPlatform(code -> init.countDown());
        await(init, 5);
        java.io.File apk = new java.io.File(app.getFilesDir(), "shop.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[]{0x50, 0x4B, 0x03, 0x04});
        CountDownLatch installed = new CountDownLatch(1);
        AtomicReference<Integer> code = new AtomicReference<>();
        platform.installApp(apk.getPath(), result -> {
            code.set(result);
            installed.countDown();
        });
        await(installed, 5);
        int clock = platform.setSystemClock("20250601120000");
        int airplane = platform.enableAirplaneMode();
        boolean hidden = AppOpHideMgr.installHideApp(app, apk.getPath());
        show("platform", "install " + code.get() + ", clock " + clock + ", airplane " + airplane
                + " (" + platform.getAirplaneModeStatus() + "), hidden install " + hidden + ", service log "
                + SystemInterfaceService.LOG);
    }

    // 22. USB peripherals: an ESC/POS printer on USB
    private void usbPeripherals() throws Exception {
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        CdcAcmSerialDriver.connect(0x0FE6, 0x811E, data -> {
            printed.write(data, 0, data.length);
            return new byte[0];
        });
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbDevice(0x0FE6, 0x811E), true);
        PrinterDevice usbPrinter = PrinterDevice.getInstance();
        usbPrinter.setUsbConfig(0x0FE6, 0x811E);
        int open = usbPrinter.open(app);
        usbPrinter.printerInit();
        usbPrinter.appendPrnStr("USB receipt\n");
        int started = usbPrinter.startPrint();
        show("usb printer", "open " + open + ", print " + started + ", bytes on the wire "
                + ByteUtils.byteArray2HexString(printed.toByteArray()));
    }

    private static byte[] tdes(byte[] key, byte[] data) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
        byte[] k24 = new byte[24];
        System.arraycopy(key, 0, k24, 0, 16);
        System.arraycopy(key, 0, k24, 16, 8);
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k24, "DESede"));
        return c.doFinal(data);
    }
}
