package examples;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bellevan.BellevanTerminal;
import com.bellevan.ShadowFiscalUsbConnection;
import com.bellevan.apiservice.aidl.led.LedConfig;
import com.bellevan.apiservice.posmanagerImpl.ContactlessCards;
import com.bellevan.apiservice.posmanagerImpl.Peripherals;
import com.bellevan.apiservice.posmanagerImpl.EmvCard;
import com.bellevan.apiservice.posmanagerImpl.ServiceManagerImpl;
import com.bellevan.apiservice.posmanagerImpl.Terminal;
import com.bellevan.library.smartpos.bean.CEmvAidBean;
import com.bellevan.library.smartpos.bean.CVisaBean;
import com.bellevan.library.smartpos.bean.DefaultParamsBean;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.emv.Amount;
import com.bellevan.library.smartpos.emv.CAPublicKeyInfo;
import com.bellevan.library.smartpos.emv.CandidateAIDInfo;
import com.bellevan.library.smartpos.emv.Emv;
import com.bellevan.library.smartpos.emv.ICSparameter;
import com.bellevan.library.smartpos.emv.OnEmvResponse;
import com.bellevan.library.smartpos.emv.OnSearchCardCallback;
import com.bellevan.library.smartpos.emv.TrackData;
import com.bellevan.library.smartpos.emv.TransRequest;
import com.bellevan.library.smartpos.accessory.AccessoryManager;
import com.bellevan.library.smartpos.bluetoothDock.BluetoothDock;
import com.bellevan.library.smartpos.bluetoothDock.OnBluetoothCallback;
import com.bellevan.library.smartpos.bluetoothDock.OnResponseCallback;
import com.bellevan.library.smartpos.bluetoothDock.OnScanBlueCallback;
import com.bellevan.library.smartpos.buzzer.Buzzer;
import com.bellevan.library.smartpos.crypto.Crypto;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.device.Device;
import com.bellevan.library.smartpos.dock.Dock;
import com.bellevan.library.smartpos.icreader.IcReader;
import com.bellevan.library.smartpos.icreader.OnIcReaderCallback;
import com.bellevan.library.smartpos.keymanager.KeyManager;
import com.bellevan.library.smartpos.led.Led;
import com.bellevan.library.smartpos.magreader.MagReader;
import com.bellevan.library.smartpos.magreader.OnMagReadCallback;
import com.bellevan.library.smartpos.magreader.TrackDataInfo;
import com.bellevan.library.smartpos.memoryreader.MemoryReader;
import com.bellevan.library.smartpos.nfcreader.DesFireResponse;
import com.bellevan.library.smartpos.nfcreader.ISO14443_PollingInfo;
import com.bellevan.library.smartpos.nfcreader.MifareKey;
import com.bellevan.library.smartpos.nfcreader.NfcReader;
import com.bellevan.library.smartpos.nfcreader.OnNfcReaderCallback;
import com.bellevan.library.smartpos.posSystem.PosSystem;
import com.bellevan.library.smartpos.psamreader.PsamReader;
import com.bellevan.library.smartpos.pulsed.Pulsed;
import com.bellevan.library.smartpos.rtc.RTC;
import com.bellevan.library.smartpos.serialport.SerialPort;
import com.bellevan.library.smartpos.taxcontrol.InitUsbListener;
import com.bellevan.library.smartpos.taxcontrol.TaxControl;
import com.bellevan.library.smartpos.util.TlvUtil;
import com.bellevan.library.smartpos.pin.OnPinInputListener;
import com.bellevan.library.smartpos.pin.PinSeting;
import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.printer.OnPrinterCallback;
import com.bellevan.library.smartpos.printer.PrintStatus;
import com.bellevan.library.smartpos.printer.Printer;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.widget.Button;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import utils.FiscalModule;

/**
 * Runs each job of the bellevan terminal SDK against the stand-in terminal service and prints
 * what it returned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFiscalUsbConnection.class)
public class BellevanExample {
    private static final String VISA_AID = "A0000000031010";
    private static final byte[] PIN_KEY = BytesUtils.hexStringToBytes("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] CARD_KEY = BytesUtils.hexStringToBytes("404142434445464748494A4B4C4D4E4F");
    private static final String PAN = "4761739001010010";

    private Application app;
    private ServiceManagerImpl terminal;

    private static void show(String job, Object result) {
        System.out.println("[bellevan] " + job + ": " + result);
    }

    private static String err(int code) {
        return code + " (" + ErrCode.toString(code) + ")";
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        terminal = BellevanTerminal.connect(app);
        show("connect", "bound, device model " + ServiceManager.getDeviceModel());
        print();
        emvParameters();
        keys();
        emvTransaction("contact", 2, 12345, "1234" + Terminal.KEY_ENTER);
        emvTransaction("contactless", 1, 1500, "");
        cards();
        contactless();
        device();
        docks();
        fiscal();
        helpers();
    }

    private void print() throws Exception {
        Printer printer = Printer.getInstance(app);
        show("printer.open", err(printer.open()));
        printer.setAlignStyle(1);
        Bundle font = new Bundle();
        font.putInt("size", 32);
        printer.setFont(font);
        show("printer.printStr", err(printer.printStr("WELDARIA STORE")));
        font.putInt("size", 22);
        printer.setFont(font);
        printer.setAlignStyle(0);
        printer.printStr("Coffee            3.50\nCroissant         2.20");
        show("printer.printQRCode", err(printer.printQRCode("https://example.org/r/42".getBytes(), 200)));
        final int[] done = {-1};
        printer.printWithFeed(2, new OnPrinterCallback() {
            @Override
            public void onSuccess() {
                done[0] = 0;
            }

            @Override
            public void onError(int errorCode) {
                done[0] = errorCode;
            }
        });
        show("printer.printWithFeed", err(done[0]));
        Bitmap receipt = terminal.printer.getLastReceipt();
        File png = new File("target/bellevan-receipt.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            receipt.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        show("printer.receipt", receipt.getWidth() + "x" + receipt.getHeight() + " dots -> " + png.getPath());
        PrintStatus status = new PrintStatus();
        show("printer.getStatus", err(printer.getStatus(status)) + " paper=" + status.getmIsHavePaper());
        show("printer.getUsedPaperLenManage", printer.getUsedPaperLenManage() + " mm");
    }

    private void emvParameters() {
        Emv emv = Emv.getInstance(app);
        DefaultParamsBean defaults = new DefaultParamsBean();
        defaults.setmTerminalType_9F35("22");
        defaults.setmTerminalCapabilities_9F33("E0F8C8");
        defaults.setmTerminalCountryCode_9F1A("0840");
        show("emv.setDefaultAppParameters", err(emv.setDefaultAppParameters(defaults.toTlvByteArray())));

        CEmvAidBean aid = new CEmvAidBean(VISA_AID);
        aid.setmASI_1F14("00");
        aid.setmAppVersionNumber_9F09("008C");
        aid.setmTerminalFloorLimit_9F1B(5000L);
        aid.setmTerminalActionCodeDenial_1F05("0010000000");
        aid.setmTerminalActionCodeOnline_1F06("DC4004F800");
        aid.setmTerminalActionCodeDefault_1F04("DC4000A800");
        byte[] aidTlv = aid.toTlvByteArray();
        show("emv.manageEmvAppParameters", err(emv.manageEmvAppParameters(1, aidTlv)) + " tlv=" + BytesUtils.byte2HexStr(aidTlv));

        CVisaBean visa = new CVisaBean();
        visa.setmAID_9F06(VISA_AID);
        visa.setmKernelID_1F60("03");
        visa.setmTerminalTransactionQualifier_9F66("36004000");
        visa.setmReaderContactlessFloorLimit_DF8123(2000);
        visa.setmCVMRequiredLimit_DF8126(5000);
        visa.setmReaderContactlessTransactionLimit_DF8124(100000);
        show("emv.manageEmvclAppParameters", err(emv.manageEmvclAppParameters(1, visa.toTlvByteArray())));

        CAPublicKeyInfo ca = new CAPublicKeyInfo();
        ca.setRid(BytesUtils.hexStringToBytes("A000000003"));
        ca.setIndex("92");
        ca.setExponent(new byte[]{0x03});
        ca.setPubKey(new byte[176]);
        show("emv.manageCAPubKey", err(emv.manageCAPubKey(1, ca)));
        show("emv.setICS", err(emv.setICS(new ICSparameter())));
        int[] counts = terminal.emv.parameterCounts();
        show("emv.parameters loaded", counts[0] + " contact AID, " + counts[1] + " contactless AID, " + counts[2] + " CA key");
    }

    private void keys() {
        KeyManager keys = KeyManager.getInstance(app);
        show("keyManager.setKeyGroupName", err(keys.setKeyGroupName("emv")));
        BytesTypeValue kcv = new BytesTypeValue();
        int ret = keys.loadSymKey(1, 1, 2, 0, 0, PIN_KEY, PIN_KEY.length, kcv);
        show("keyManager.loadSymKey (PIN key 1, 3DES)", err(ret) + " kcv=" + BytesUtils.byte2HexStr(kcv.getData()));
    }

    /** cvm: the card's CVM; keys: what the cardholder types on the PIN pad. */
    private void emvTransaction(String how, int cvm, long minor, String keys) throws Exception {
        Emv emv = Emv.getInstance(app);
        Terminal.reset();
        EmvCard card = new EmvCard(VISA_AID, "VISA CREDIT", PAN, "301231", "1234", CARD_KEY, cvm);
        TransRequest request = new TransRequest();
        request.setmTransType(0);
        request.setmCurrencyCode("0840");
        request.setCardType(how.equals("contact") ? 1 : 2);
        request.setMaxTimeoutEMVThreadWait(30);
        Amount amount = new Amount(minor, 0);
        CountDownLatch end = new CountDownLatch(1);
        emv.startEMV(amount, request, new OnEmvResponse() {
            @Override
            public void onSearchCard() {
                emv.searchCard(30, new OnSearchCardCallback() {
                    @Override
                    public void onSuccess(int cardType, TrackData trackData) {
                        show("emv." + how + ".searchCard", "card on interface " + cardType);
                    }

                    @Override
                    public void onError(int errorCode) {
                        show("emv." + how + ".searchCard", err(errorCode));
                    }
                });
                if (how.equals("contact")) {
                    Terminal.insertCard(card);
                } else {
                    Terminal.tapCard(card);
                }
            }

            @Override
            public void onSearchCardAgain() {
                onSearchCard();
            }

            @Override
            public void onAppSelect(boolean reSelect, List<CandidateAIDInfo> candidateAIDs) {
                emv.respondEvent("1F660100");
            }

            @Override
            public Amount onUpdateTransAmount() {
                return amount;
            }

            @Override
            public void onDisplayPanInfo(String pan) {
                show("emv." + how + ".onDisplayPanInfo", pan);
            }

            @Override
            public void onPinEntry(byte cvmFlag) {
                show("emv." + how + ".onPinEntry", "CVM flag " + cvmFlag);
                enterPin(emv, how, keys);
            }

            @Override
            public void onOnlineProcess(String tlvData) {
                String online = emv.getTlvList("9F269F279F369F37959A9C9F025A99");
                show("emv." + how + ".onOnlineProcess", online);
                // The host approves with response code "00".
                show("emv." + how + ".setIssuerOnlineResponseData",
                        err(emv.setIssuerOnlineResponseData(0, null, "00", null, null, null)));
                emv.respondEvent(null);
            }

            @Override
            public void onObtainData(int tag, byte[] value, byte[] signature) {
            }

            @Override
            public void onProcessInteractionPoint(int code) {
            }

            @Override
            public void onEndProcess(int result, String tlvData) {
                show("emv." + how + ".onEndProcess", err(result));
                end.countDown();
            }
        });
        if (!end.await(60, TimeUnit.SECONDS)) {
            show("emv." + how, "no end of transaction");
        }
        show("emv." + how + ".getTlvList(9F27 9F34 95)", emv.getTlvList("9F279F3495"));
    }

    private void enterPin(Emv emv, String how, String keys) {
        PinSeting setting = new PinSeting(app, emv);
        Button[] digits = new Button[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = new Button(app);
        }
        setting.setButtonNum(digits);
        setting.setButtonOK(new Button(app));
        setting.setButtonCancel(new Button(app));
        setting.setButtonDel(new Button(app));
        setting.setButtonKeyboard(new Button(app));
        setting.setTimeout(30);
        setting.setOnlinePinKeyType(1);
        setting.setOnlinePinKeyIndex(1);
        setting.setMinPinLen(4);
        setting.setMaxPinLen(12);
        emv.StartPinInput(setting, new OnPinInputListener() {
            @Override
            public void onSetDigits(Object button, char digit) {
            }

            @Override
            public void onDispalyPin(int keyValue, int pinLength) {
            }

            @Override
            public void onSuccess(byte[] data) {
                show("emv." + how + ".PIN block (enciphered)", BytesUtils.byte2HexStr(data));
                show("emv." + how + ".PIN block (host deciphers)", BytesUtils.byte2HexStr(decryptPinBlock(data)));
            }

            @Override
            public void onError(int errorCode) {
                show("emv." + how + ".PIN", err(errorCode));
            }

            @Override
            public void onTimeout() {
                show("emv." + how + ".PIN", "timeout");
            }

            @Override
            public void onCancel() {
                show("emv." + how + ".PIN", "cancelled");
            }
        });
        Terminal.pressKeys(keys);
    }

    private static byte[] decryptPinBlock(byte[] block) {
        try {
            byte[] k = new byte[24];
            System.arraycopy(PIN_KEY, 0, k, 0, 16);
            System.arraycopy(PIN_KEY, 0, k, 16, 8);
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return c.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] cat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** Waits for the callback of an asynchronous reader call. */
    private static void await(CountDownLatch latch) throws InterruptedException {
        latch.await(15, TimeUnit.SECONDS);
    }

    private void cards() throws Exception {
        // Stripe reader: the cardholder swipes.
        CountDownLatch swiped = new CountDownLatch(1);
        MagReader.getInstance(app).readMagCard(0, 10, new OnMagReadCallback() {
            @Override
            public void onTrackData(TrackDataInfo info) {
                show("magReader.readMagCard", "track2=" + info.getmTrack2Data());
                swiped.countDown();
            }

            @Override
            public void onError(int errorCode) {
                show("magReader.readMagCard", err(errorCode));
                swiped.countDown();
            }
        });
        Terminal.swipeCard("B4761739001010010^CARDHOLDER/TEST^30122010000000000000", "4761739001010010=30122010000000000", null);
        await(swiped);

        // Contact slot: the chip card answers APDUs.
        Terminal.insertCard(new EmvCard(VISA_AID, "VISA CREDIT", PAN, "301231", "1234", CARD_KEY, 2));
        IcReader ic = IcReader.getInstance(app);
        CountDownLatch atr = new CountDownLatch(1);
        ic.openCard(10, new OnIcReaderCallback() {
            @Override
            public void onCardATR(byte[] bytes) {
                show("icReader.openCard", "ATR " + BytesUtils.byte2HexStr(bytes));
                atr.countDown();
            }

            @Override
            public void onError(int errorCode) {
                show("icReader.openCard", err(errorCode));
                atr.countDown();
            }
        });
        await(atr);
        byte[] select = BytesUtils.hexStringToBytes("00A404000E315041592E5359532E444446303100");
        byte[] rsp = new byte[256];
        int[] rspLen = new int[1];
        int ret = ic.sendApduCustomer(select, select.length, rsp, rspLen);
        show("icReader.sendApduCustomer(SELECT PSE)", err(ret) + " " + BytesUtils.byte2HexStr(java.util.Arrays.copyOf(rsp, rspLen[0])));
        show("icReader.close", err(ic.close()));

        // SAM slot 1.
        Terminal.putSamCard(1, new Peripherals.SamCard());
        PsamReader psam = PsamReader.getInstance(app);
        BytesTypeValue samAtr = new BytesTypeValue();
        show("psamReader.openCard", err(psam.openCard(1, samAtr)) + " ATR " + BytesUtils.byte2HexStr(samAtr.getData()));
        byte[] challenge = BytesUtils.hexStringToBytes("0084000008");
        ret = psam.sendApduCustomer(1, challenge, challenge.length, rsp, rspLen);
        show("psamReader.sendApduCustomer(GET CHALLENGE)", err(ret) + " " + BytesUtils.byte2HexStr(java.util.Arrays.copyOf(rsp, rspLen[0])));

        // Memory card in the contact slot: AT24 write and read.
        Terminal.insertCard(new Peripherals.MemoryCard(BytesUtils.hexStringToBytes("FFFFFF")));
        MemoryReader memory = MemoryReader.getInstance(app);
        BytesTypeValue memAtr = new BytesTypeValue();
        show("memoryReader.openCard", err(memory.openCard(0x01, memAtr)) + " ATR " + BytesUtils.byte2HexStr(memAtr.getData()));
        show("memoryReader.openAT24Card", err(memory.openAT24Card()));
        show("memoryReader.writeAT24Card", err(memory.writeAT24Card(0x40, "LOYALTY:0042".getBytes(), 12)));
        byte[] readBack = new byte[32];
        int[] readLen = {12};
        ret = memory.readAT24Card(0x40, readBack, readLen);
        show("memoryReader.readAT24Card", err(ret) + " " + new String(readBack, 0, readLen[0]));
        Terminal.insertCard(null);

        BytesTypeValue random = new BytesTypeValue();
        show("crypto.genRand", err(Crypto.getInstance(app).genRand(8, random)) + " " + BytesUtils.byte2HexStr(random.getData()));
    }

    private void contactless() throws Exception {
        NfcReader nfc = NfcReader.getInstance(app);
        byte[] rsp = new byte[256];
        int[] rspLen = new int[1];

        // A payment card in the field: open it and exchange an APDU.
        Terminal.tapCard(new EmvCard(VISA_AID, "VISA CREDIT", PAN, "301231", "1234", CARD_KEY, 2));
        CountDownLatch opened = new CountDownLatch(1);
        nfc.openCard(0, new OnNfcReaderCallback() {
            @Override
            public void onCardATR(byte[] atr) {
                show("nfcReader.openCard", "ATR " + BytesUtils.byte2HexStr(atr));
                opened.countDown();
            }

            @Override
            public void onError(int errorCode) {
                show("nfcReader.openCard", err(errorCode));
                opened.countDown();
            }
        });
        await(opened);
        byte[] ppse = BytesUtils.hexStringToBytes("00A404000E325041592E5359532E444446303100");
        int ret = nfc.sendApduCustomer(ppse, ppse.length, rsp, rspLen);
        show("nfcReader.sendApduCustomer(SELECT PPSE)", err(ret) + " " + BytesUtils.byte2HexStr(java.util.Arrays.copyOf(rsp, rspLen[0])));

        // Mifare Classic: authenticate a sector, write, read, and use a value block.
        byte[] uid = BytesUtils.hexStringToBytes("A1B2C3D4");
        byte[] keyA = BytesUtils.hexStringToBytes("FFFFFFFFFFFF");
        ContactlessCards.MifareClassic classic = new ContactlessCards.MifareClassic(uid, keyA);
        Terminal.tapCard(classic);
        ISO14443_PollingInfo info = new ISO14443_PollingInfo();
        show("nfcReader.openCardExSyn", err(nfc.openCardExSyn(3000, info)) + " UID " + BytesUtils.byte2HexStr(info.getUID())
                + " SAK " + BytesUtils.byte2HexStr(info.getSAK()));
        MifareKey key = new MifareKey(MifareKey.MifareKeyType.MifareKey_A, keyA);
        show("nfcReader.mifareAuthentication(block 4)", err(nfc.mifareAuthentication(4, key, uid)));
        show("nfcReader.mifareBlockWrite(4)", err(nfc.mifareBlockWrite(4, "CUSTOMER-0000042".getBytes())));
        byte[] block = new byte[16];
        int[] blockLen = new int[1];
        show("nfcReader.mifareBlockRead(4)", err(nfc.mifareBlockRead(4, block, blockLen)) + " " + new String(block, 0, blockLen[0]));
        show("nfcReader.mifareBlockWrite(5, value 1000)", err(nfc.mifareBlockWrite(5, ContactlessCards.MifareClassic.valueBlock(1000, 5))));
        show("nfcReader.mifareDecrement(5, 250)", err(nfc.mifareDecrement(5, 250)));
        show("nfcReader.mifareTransfer(5)", err(nfc.mifareTransfer(5)));
        nfc.mifareBlockRead(5, block, blockLen);
        show("nfcReader.value of block 5", java.nio.ByteBuffer.wrap(block).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
        show("nfcReader.mifareAuthentication(wrong key)", err(nfc.mifareAuthentication(8,
                new MifareKey(MifareKey.MifareKeyType.MifareKey_A, new byte[6]), uid)));

        // Ultralight EV1: version, page write, fast read, counters.
        Terminal.tapCard(new ContactlessCards.Ultralight(BytesUtils.hexStringToBytes("04112233445566"),
                BytesUtils.hexStringToBytes("12345678"), null));
        BytesTypeValue bytes = new BytesTypeValue();
        show("nfcReader.mifare_ul_ev1_GetVersion", err(nfc.mifare_ul_ev1_GetVersion(bytes)) + " " + BytesUtils.byte2HexStr(bytes.getData()));
        show("nfcReader.mifare_ul_ev1_PwdAuth", err(nfc.mifare_ul_ev1_PwdAuth(BytesUtils.hexStringToBytes("12345678"), bytes)));
        show("nfcReader.mifare_ul_ev1_c_BlockData(page 4)", err(nfc.mifare_ul_ev1_c_BlockData(4, "TIX1".getBytes(), 4)));
        show("nfcReader.mifare_ul_ev1_FastRead(4..4)", err(nfc.mifare_ul_ev1_FastRead(4, 4, bytes)) + " " + new String(bytes.getData()));
        IntTypeValue counter = new IntTypeValue();
        nfc.mifare_ul_ev1_IncrementValue(0, 3);
        show("nfcReader.mifare_ul_ev1_ReadCnt(0) after +3", err(nfc.mifare_ul_ev1_ReadCnt(0, counter)) + " " + counter.getData());

        // DESFire: select an application, authenticate, write and read its file, debit its purse.
        byte[] appId = BytesUtils.hexStringToBytes("F00001");
        byte[] appKey = new byte[16];
        Terminal.tapCard(new ContactlessCards.Desfire(BytesUtils.hexStringToBytes("04A1B2C3D4E5F6")).addApplication(appId, appKey, 32, 500));
        DesFireResponse resp = new DesFireResponse();
        show("nfcReader.desFireSelApp", err(nfc.desFireSelApp(appId, 3, resp)) + " card status " + resp.getCardState());
        show("nfcReader.desFireAuthenticate", err(nfc.desFireAuthenticate(0, appKey, 16, 0)));
        show("nfcReader.desFireWriteFile", err(nfc.desFireWriteFile(0, 1, 0, 5, "HELLO".getBytes(), resp)) + " card status " + resp.getCardState());
        show("nfcReader.desFireReadFile", err(nfc.desFireReadFile(0, 1, 0, 5, resp)) + " "
                + new String(java.util.Arrays.copyOfRange(resp.getRespData(), 1, resp.getRespData().length)));
        byte[] debit = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(120).array();
        show("nfcReader.desFireValueFileOp(debit 120)", err(nfc.desFireValueFileOp(1, 2, debit, 4, resp)) + " card status " + resp.getCardState());
        show("nfcReader.desFireComfirmCancel(commit)", err(nfc.desFireComfirmCancel(true, resp)));

        // ISO 15693, NFC type 1, Mifare Plus, FeliCa.
        Terminal.tapCard(new ContactlessCards.Iso15693(BytesUtils.hexStringToBytes("E004010012345678")));
        show("nfcReader.iso15693Search/Select", err(nfc.iso15693Search()) + "/" + err(nfc.iso15693Select()));
        show("nfcReader.iso15693Write(2)", err(nfc.iso15693Write(2, "BOOK".getBytes())));
        show("nfcReader.iso15693Read(2)", err(nfc.iso15693Read(2, bytes)) + " " + new String(bytes.getData()));
        Terminal.tapCard(new ContactlessCards.Topaz(BytesUtils.hexStringToBytes("01020304")));
        show("nfcReader.nfcType1TagReadId", err(nfc.nfcType1TagReadId(bytes)) + " " + BytesUtils.byte2HexStr(bytes.getData()));
        show("nfcReader.nfcType1TagWrite(0x10)", err(nfc.nfcType1TagWrite(0x10, new byte[]{0x42})));
        show("nfcReader.nfcType1TagReadByte(0x10)", err(nfc.nfcType1TagReadByte(0x10, bytes)) + " " + BytesUtils.byte2HexStr(bytes.getData()));
        byte[] plusKey = new byte[16];
        Terminal.tapCard(new ContactlessCards.MifarePlus(BytesUtils.hexStringToBytes("04556677"), 0x40, plusKey));
        show("nfcReader.mifarePlusAuthentication", err(nfc.mifarePlusAuthentication(3, 4, 0x40, plusKey)));
        show("nfcReader.mifarePlusWriteData", err(nfc.mifarePlusWriteData(3, 4, 0x40, "PLUS-BLOCK-DATA!".getBytes())));
        show("nfcReader.mifarePlusReadData", err(nfc.mifarePlusReadData(3, 4, 0x40, 16, bytes)) + " " + new String(bytes.getData()));
        byte[] idm = BytesUtils.hexStringToBytes("012E4CD1A2B3C4D5");
        Terminal.tapCard(new ContactlessCards.Felica(idm, 0x0003));
        CountDownLatch felica = new CountDownLatch(1);
        nfc.openFelica(0x0003, 0, 3, new OnNfcReaderCallback() {
            @Override
            public void onCardATR(byte[] atr) {
                show("nfcReader.openFelica", "IDm+PMm " + BytesUtils.byte2HexStr(atr));
                felica.countDown();
            }

            @Override
            public void onError(int errorCode) {
                show("nfcReader.openFelica", err(errorCode));
                felica.countDown();
            }
        });
        await(felica);
        byte[] write = cat(new byte[]{0, 0x08}, idm, BytesUtils.hexStringToBytes("010B00" + "01" + "8000"), "FELICA-BLOCK-001".getBytes());
        write[0] = (byte) write.length;
        show("nfcReader.felicaSendApdu(write)", err(nfc.felicaSendApdu(1, write, write.length, rsp, rspLen)));
        byte[] read = cat(new byte[]{16, 0x06}, idm, BytesUtils.hexStringToBytes("010B00" + "01" + "8000"));
        ret = nfc.felicaSendApdu(1, read, read.length, rsp, rspLen);
        show("nfcReader.felicaSendApdu(read)", err(ret) + " " + new String(rsp, rspLen[0] - 16, 16));

        // Card emulation.
        show("nfcReader.configCardInfo", err(nfc.configCardInfo(BytesUtils.hexStringToBytes("F0010203040506"), BytesUtils.hexStringToBytes("9000"),
                BytesUtils.hexStringToBytes("0400"), BytesUtils.hexStringToBytes("08123456"), new byte[0])));
        show("nfcReader.simulateCardControlStart", err(nfc.simulateCardControlStart()) + " emulating=" + terminal.nfcReader.isEmulating());
        show("nfcReader.simulateCardControlStop", err(nfc.simulateCardControlStop()));
        Terminal.tapCard(null);
    }

    private void device() throws Exception {
        Device device = Device.getInstance(app);
        show("device.getProductModel", device.getProductModel());
        show("device.getSerialNumber", device.getSerialNumber());
        show("device.getHardwareVersion", device.getHardwareVersion());
        show("device.getSystemModulesVersion", device.getSystemModulesVersion());
        show("device.getEMVKernelNameVersion", device.getEMVKernelNameVersion());
        show("device.setDockModeWIFI", err(device.setDockModeWIFI("127.0.0.1", 9100)));
        show("led.ledStatus(green)", err(Led.getInstance(app).ledStatus(false, false, true, false)) + " state " + terminal.led.state()[0]);
        LedConfig ring = new LedConfig();
        ring.setColor(0x00FF00);
        show("led.tapeLampOn", err(Led.getInstance(app).tapeLampOn(ring, 12)));
        show("buzzer.beep", err(Buzzer.getInstance(app).beep(1, 2, 200, 0)) + " beeps " + terminal.buzzer.getBeeps());
        RTC rtc = RTC.getInstance(app);
        show("rtc.setRTCDateTime(20250102030405)", err(rtc.setRTCDateTime("20250102030405")));
        show("rtc.getRTCDateTime", rtc.getRTCDateTime());
        SerialPort serial = SerialPort.getInstance(app);
        serial.open("/dev/ttyS1", 115200);
        serial.write("PING".getBytes(), 4);
        byte[] echo = new byte[16];
        int n = serial.read(echo, 16);
        show("serialPort.write+read (loopback)", new String(echo, 0, n));
        Pulsed pulsed = Pulsed.getInstance(app);
        show("pulsed.outPulsed(1, 0x02)", err(pulsed.outPulsed(1, 0x02)));
        BytesTypeValue pulses = new BytesTypeValue();
        show("pulsed.getPulsed", err(pulsed.getPulsed(pulses)) + " " + BytesUtils.byte2HexStr(pulses.getData()));
        show("posSystem.enableTurningOffScreen", err(PosSystem.getInstance(app).enableTurningOffScreen(true, 30)));
        IntTypeValue port = new IntTypeValue();
        show("accessoryManager.controlPort(1)", err(AccessoryManager.getInstance(app).controlPort(1, port)) + " port " + port.getData());
    }

    private void docks() throws Exception {
        Dock dock = Dock.getInstance(app);
        show("dock.init", err(dock.init()));
        show("dock.showQR", err(dock.showQR("https://example.org/pay/42")) + " display '" + terminal.dock.getDisplay() + "'");
        show("dock.showPaying", err(dock.showPaying("12.34")) + " display '" + terminal.dock.getDisplay() + "'");

        BluetoothDock bt = BluetoothDock.getInstance(app);
        final String[] found = new String[1];
        bt.scanBluetoohDock(new OnScanBlueCallback() {
            @Override
            public void onScanResult(String mac, String serial) {
                found[0] = mac;
                show("bluetoothDock.scanBluetoohDock", mac + " " + serial);
            }
        });
        bt.connectBlueTooth(found[0], new OnBluetoothCallback() {
            @Override
            public void onConnectSuccess() {
                show("bluetoothDock.connectBlueTooth", "connected");
            }

            @Override
            public void onConnectFailed(String mac, int errorCode) {
                show("bluetoothDock.connectBlueTooth", err(errorCode));
            }

            @Override
            public void onReceive(int type, String data, String extra) {
            }
        });
        bt.displayAmount(1, 0, "12.34".getBytes(), "$".getBytes(), new OnResponseCallback() {
            @Override
            public void onResponseResult(String sw, String message, String data) {
                show("bluetoothDock.displayAmount", sw + " " + message);
            }
        });
        bt.getID(new OnResponseCallback() {
            @Override
            public void onResponseResult(String sw, String message, String data) {
                show("bluetoothDock.getID", sw + " " + message + " " + data);
            }
        });
    }

    private void fiscal() throws Exception {
        byte[] internalKey = BytesUtils.hexStringToBytes("2B7E151628AED2A6ABF7158809CF4F3C");
        // Factory state: the module and the terminal's key store share the internal key.
        UsbDevice usb = BellevanTerminal.plugFiscalModule(app, new FiscalModule(internalKey, "FSE000000001"));
        KeyManager keys = KeyManager.getInstance(app);
        keys.setKeyGroupName("ftsafe_internal_group");
        keys.loadSymKey(3, 1, 4, 0, 0, internalKey, 16, new BytesTypeValue());

        TaxControl tax = TaxControl.getInstance(app);
        CountDownLatch opened = new CountDownLatch(1);
        tax.open(new InitUsbListener() {
            @Override
            public void success() {
                show("taxControl.open", "USB module ready");
                opened.countDown();
            }

            @Override
            public void fail() {
                show("taxControl.open", "failed");
                opened.countDown();
            }
        });
        // The user allows the app to use the module when Android asks.
        Intent allow = new Intent("com.example.smartcardreader.USB_PERMISSION");
        allow.putExtra(UsbManager.EXTRA_DEVICE, usb);
        allow.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
        for (int i = 0; i < 50 && !org.robolectric.Shadows.shadowOf(app).hasReceiverForIntent(allow); i++) {
            Thread.sleep(100);
        }
        app.sendBroadcast(allow);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        await(opened);
        show("taxControl.connect", err(tax.connect()));
        show("taxControl.Fiscal_GetDeviceID", tax.Fiscal_GetDeviceID());
        String seller = "000102030405060708090A0B0C0D0E0F";
        String manager = "F0E0D0C0B0A090807060504030201000";
        show("taxControl.InitKey", err(tax.InitKey(seller, manager)));
        show("taxControl.Auth", err(tax.Auth()));
        byte[] record = new byte[512];
        System.arraycopy("Z-REPORT 0001 TOTAL 123.45".getBytes(), 0, record, 0, 26);
        show("taxControl.writeZRecord(7)", err(tax.writeZRecord(7, record)));
        byte[] back = tax.ReadZRecord(7);
        show("taxControl.ReadZRecord(7)", back.length + " bytes: " + new String(back, 0, 26));
        show("taxControl.GetRecordStatus(7)/(8)", tax.GetRecordStatus(7) + "/" + tax.GetRecordStatus(8));
        show("taxControl.GetRecordCount", tax.GetRecordCount());
        show("taxControl.WriteCtrlFile", err(tax.WriteCtrlFile(16, "CTRL".getBytes())));
        show("taxControl.ReadCtrlFile", new String(tax.ReadCtrlFile(16, new byte[]{0, 4})));
        show("taxControl.InitSD/GetSDStatus", err(tax.InitSD("1234")) + " status " + tax.GetSDStatus());
        show("taxControl.getPsn", tax.getPsn());
        show("taxControl.disconnect", err(tax.disconnect()));
    }

    private void helpers() {
        show("errCode.toString(-536674303)", ErrCode.toString(-536674303));
        show("tlvUtil.getTagValue(9F02)", TlvUtil.getTagValue("9F02060000000012345A0847617390010100", "9F02"));
    }
}
