package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.jaltedex.aidl.service.CardReaderBinder;
import com.jaltedex.aidl.service.KeyManagerBinder;
import com.jaltedex.aidl.service.PinpadBinder;
import com.jaltedex.aidl.service.PosServiceManager;
import com.jaltedex.aidl.service.TransProcessBinder;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.JalteDexStandIn;
import com.jaltedex.smartpos.cardreader.ApduResponse;
import com.jaltedex.smartpos.cardreader.CardListener;
import com.jaltedex.smartpos.cardreader.CardReader;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.cardreader.ResponseData;
import com.jaltedex.smartpos.cardreader.RfCardResponse;
import com.jaltedex.smartpos.device.Device;
import com.jaltedex.smartpos.insider.Insider;
import com.jaltedex.smartpos.keymanager.CipherKeyInfo;
import com.jaltedex.smartpos.keymanager.KeyInfoResponse;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.keymanager.PlainKeyInfo;
import com.jaltedex.smartpos.pinpad.KeyRegion;
import com.jaltedex.smartpos.pinpad.PinInputListener;
import com.jaltedex.smartpos.pinpad.PinOption;
import com.jaltedex.smartpos.pinpad.Pinpad;
import com.jaltedex.smartpos.pinpad.PinpadRegion;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.printer.PrinterListener;
import com.jaltedex.smartpos.printer.TextInfo;
import com.jaltedex.smartpos.transaction.EmvCardLogListener;
import com.jaltedex.smartpos.transaction.TransOption;
import com.jaltedex.smartpos.transaction.TransProcess;
import com.jaltedex.smartpos.transaction.TransProcessListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import simpos.Crypto;
import simpos.SimCard;

/**
 * Connects the jaltedex SDK to its terminal service stand-in and runs each job: device, keys, card
 * reader, pinpad, printer, EMV transaction, secure processor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JalteDexExample {
    static final String TMK = "0123456789ABCDEFFEDCBA9876543210";
    static final String PIN_KEY = "1111111111111111FFFFFFFFFFFFFFFF";
    static final SimCard CARD = SimCard.bankCard("4761739001010010", "281231", "TEST/CARDHOLDER",
            "00112233445566778899AABBCCDDEEFF", "1234", "A0000000031010", "VISA CREDIT");

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosServiceManager pos = JalteDexStandIn.connect(app);
        JalteDexSdk sdk = JalteDexSdk.getInstance();
        System.out.println("== connect: onInitPosSuccess, " + pos.clients.size() + " client registered");

        device(sdk.getDevice());
        keys(sdk.getKeyManager());
        cards(sdk.getCardReader(), pos);
        pinpad(sdk.getPinpad(), pos);
        print(sdk.getPrinter(), pos);
        transaction(sdk.getTransProcess(), sdk.getPinpad(), pos);
        insider(sdk.getInsider());
    }

    static void device(Device d) throws Exception {
        System.out.println("== device");
        System.out.println("serial " + d.getDeviceSn() + ", versions " + d.getVersionInfo() + ", kernel " + d.getKernelVersion());
        System.out.println("setDateTime 20250102030405 -> " + d.setDateTime("20250102030405") + ", getDateTime " + d.getDateTime());
        byte[] random = new byte[8];
        System.out.println("genRandom -> " + d.genRandom(8, random) + " " + Crypto.hex(random));
        byte[] volts = new byte[2];
        System.out.println("getBatteryVoltage -> " + d.getBatteryVoltage(volts) + " " + (((volts[0] & 0xFF) << 8) | (volts[1] & 0xFF)) + " mV");
        System.out.println("controlLed -> " + d.controlLed(true, false, false, true) + ", beep -> " + d.beep(200, 100)
                + ", tamper " + d.getTamperStatus());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("version"));
            z.write("1.1.0".getBytes());
            z.putNextEntry(new ZipEntry("sp.bin"));
            z.write(new byte[64]);
        }
        List<Integer> progress = new ArrayList<>();
        System.out.println("updateFirmware -> " + d.updateFirmware(zip.toByteArray(), zip.size(), progress::add)
                + ", progress " + progress + ", firmware now " + d.getVersionInfo().get("firmware"));
    }

    static void keys(KeyManager km) throws Exception {
        System.out.println("== keys");
        PlainKeyInfo tmk = new PlainKeyInfo();
        tmk.setKeyType(KeyManagerBinder.TYPE_TMK);
        tmk.setKeyIndex(1);
        tmk.setKeyValue(TMK);
        tmk.setKcvType(1);
        tmk.setKcv(Crypto.hex(Crypto.kcv(Crypto.TDES, Crypto.hex(TMK))));
        System.out.println("injectPlainKey(TMK 1) -> " + km.injectPlainKey(tmk));
        for (int type : new int[]{KeyManagerBinder.TYPE_PIN, KeyManagerBinder.TYPE_MAC, KeyManagerBinder.TYPE_DATA}) {
            CipherKeyInfo k = new CipherKeyInfo();
            k.setKeyType(type);
            k.setKeyIndex(1);
            k.setTypeProtectionKey(KeyManagerBinder.TYPE_TMK);
            k.setIndexProtectionKey(1);
            k.setCipherKeyValue(Crypto.hex(Crypto.cipher(Crypto.TDES, true, Crypto.hex(TMK), null, Crypto.hex(PIN_KEY))));
            k.setKcvType(1);
            k.setKcv(Crypto.hex(Crypto.kcv(Crypto.TDES, Crypto.hex(PIN_KEY))));
            System.out.println("injectCipherKey(type " + type + ", under TMK 1) -> " + km.injectCipherKey(k));
        }
        KeyInfoResponse info = new KeyInfoResponse();
        System.out.println("getKeyInfo(PIN 1) -> " + km.getKeyInfo(0, KeyManagerBinder.TYPE_PIN, 1, info) + ", kcv "
                + Crypto.hex(info.getKcv()) + ", length " + info.getKeyLen());
        byte[] data = "0123456789ABCDEF".getBytes();
        byte[] enc = km.encryptData(1, 0, 1, data, data.length, new byte[8], 8, 1);
        System.out.println("encryptData(CBC) " + Crypto.hex(enc) + ", decryptData -> "
                + new String(km.decryptData(1, 0, 1, enc, enc.length, new byte[8], 8, 0)));
        System.out.println("genMac(X9.19) " + Crypto.hex(km.genMac(1, 0, data, data.length, null, 0, 0)));
        PlainKeyInfo ipek = new PlainKeyInfo();
        ipek.setKeyType(KeyManagerBinder.TYPE_DUKPT);
        ipek.setKeyIndex(2);
        ipek.setKeyValue("6AC292FAA1315B4D858AB3A3D7D5933A");
        ipek.setIksn(Crypto.hex("FFFF9876543210E00000"));
        System.out.println("injectPlainKey(DUKPT IPEK 2) -> " + km.injectPlainKey(ipek) + ", dukptIncreaseKsn -> " + km.dukptIncreaseKsn(2)
                + ", KSN " + km.dukptGetKsn(2));
        System.out.println("dukptGenMac " + Crypto.hex(km.dukptGenMac(2, 0, data, data.length, null, 0, 0)));
        int[] modLen = new int[1];
        int[] exp = new int[1];
        System.out.println("getRsaPubKey(5, 1024) -> " + km.getRsaPubKey(5, 1024, new byte[256], modLen, exp) + ", modulus "
                + modLen[0] + " bytes, exponent " + exp[0]);
        System.out.println("checkKeyExist(9) -> " + km.checkKeyExist(0, 9));
    }

    static <T> T await(AtomicReference<T> ref, CountDownLatch latch) throws InterruptedException {
        if (!latch.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("no callback");
        }
        return ref.get();
    }

    static String detect(CardReader cr, int mode) throws Exception {
        AtomicReference<String> found = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        cr.openCard(mode, 5, new CardListener() {
            @Override
            public void onRfCardDetected(RfCardResponse r) {
                found.set("RF card, UID " + Crypto.hex(r.getUID()));
                latch.countDown();
            }

            @Override
            public void onMagCardDetected(MagCardResponse r) {
                found.set("swipe, track 2 " + new String(r.getTrack2Data()));
                latch.countDown();
            }

            @Override
            public void onIcDetected(String atr) {
                found.set("IC card, ATR " + atr);
                latch.countDown();
            }

            @Override
            public void onError(int code) {
                found.set("error " + code);
                latch.countDown();
            }
        });
        return await(found, latch);
    }

    static void cards(CardReader cr, PosServiceManager pos) throws Exception {
        System.out.println("== card reader");
        pos.cardReader.swipe(CARD);
        System.out.println("openCard(mag) -> " + detect(cr, CardReaderBinder.MODE_MAG));
        pos.cardReader.insertIc(CARD);
        System.out.println("openCard(IC) -> " + detect(cr, CardReaderBinder.MODE_IC | CardReaderBinder.MODE_RF));
        ApduResponse r = new ApduResponse();
        byte[] select = Crypto.hex("00A404000E315041592E5359532E444446303100");
        System.out.println("sendApdu(SELECT PSE) -> " + cr.sendApdu(CardReaderBinder.SLOT_IC, select, select.length, 0, r)
                + ", " + Crypto.hex(r.getOutData()) + " SW " + String.format("%02X%02X", r.getSw1(), r.getSw2()));
        List<ApduResponse> responses = new ArrayList<>();
        System.out.println("sendMultiApdu(GET CHALLENGE, READ RECORD) -> " + cr.sendMultiApdu(CardReaderBinder.SLOT_IC,
                Arrays.asList(Crypto.hex("0084000008"), Crypto.hex("00B2010C00")), responses) + ", " + responses.size() + " answers, first "
                + Crypto.hex(responses.get(0).getOutData()));
        ResponseData atr = new ResponseData();
        System.out.println("openPsamCard -> " + cr.openPsamCard(0, atr) + ", ATR " + Crypto.hex(atr.getOutData()));
        System.out.println("checkCardPresence -> " + cr.checkCardPresence(1));
        pos.cardReader.removeCards();
        pos.cardReader.tapRf(CARD);
        System.out.println("openCard(RF) -> " + detect(cr, CardReaderBinder.MODE_RF));
        pos.cardReader.removeCards();
        System.out.println("openCard with no card, 1 s -> " + detect(cr, CardReaderBinder.MODE_IC));
    }

    /**
     * Ten number keys in a 3-column grid, then cancel and confirm below.
     */
    static PinpadRegion region() {
        List<KeyRegion> num = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int col = i % 3;
            int row = i / 3;
            num.add(new KeyRegion(col * 160, 300 + row * 100, col * 160 + 150, 390 + row * 100, 0));
        }
        PinpadRegion region = new PinpadRegion();
        region.setKeyboardRegion(new KeyRegion(0, 300, 480, 800, 0));
        region.setNumKeyList(num);
        region.setFuncKeyList(Arrays.asList(new KeyRegion(160, 700, 310, 790, PinpadBinder.FUNC_CANCEL),
                new KeyRegion(320, 700, 470, 790, PinpadBinder.FUNC_CONFIRM)));
        return region;
    }

    static void tap(PosServiceManager pos, KeyRegion k) {
        pos.pinpad.tap((k.getLeft() + k.getRight()) / 2, (k.getTop() + k.getBottom()) / 2);
    }

    /**
     * Enters pin as a cardholder would: finds each digit through the announced key map.
     */
    static String enterPin(Pinpad pp, PosServiceManager pos, int keyIndex, String pin) throws Exception {
        PinpadRegion region = region();
        PinOption option = new PinOption();
        option.setRandomKeyPad(true);
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        pp.startPinInput(keyIndex, option, region, new PinInputListener() {
            @Override
            public void onStartPinInput(String keyMap) {
                for (char c : pin.toCharArray()) {
                    tap(pos, region.getNumKeyList().get(keyMap.indexOf(c)));
                }
                tap(pos, region.getFuncKeyList().get(1));
            }

            @Override
            public void onPinResult(int code, int length) {
                result.set("onPinResult(" + code + ", " + length + " digits)");
                latch.countDown();
            }

            @Override
            public void onKeyEvent(int key, int count) {
            }
        });
        return await(result, latch);
    }

    static void pinpad(Pinpad pp, PosServiceManager pos) throws Exception {
        System.out.println("== pinpad");
        System.out.println("startPinInput, random keypad, cardholder taps 1234 -> " + enterPin(pp, pos, 1, "1234"));
        byte[] block = new byte[16];
        int[] len = new int[1];
        int ret = pp.getPinBlock(0, 1, PinpadBinder.ALG_PIN_KEY, 0, CARD.pan, null, 8, block, len);
        byte[] clear = Crypto.cipher(Crypto.TDES, false, Crypto.hex(PIN_KEY), null, Arrays.copyOf(block, 8));
        System.out.println("getPinBlock -> " + ret + ", " + Crypto.hex(block, 0, len[0]) + " (the PIN key holder reads PIN "
                + Crypto.pinFromBlock0(clear, CARD.pan) + ")");
    }

    static void print(Printer pr, PosServiceManager pos) throws Exception {
        System.out.println("== printer");
        pr.initPrinter();
        TextInfo title = new TextInfo("SALE RECEIPT");
        title.setFontSize(32);
        title.setBold(true);
        pr.addSingleText(title);
        TextInfo left = new TextInfo("AMOUNT");
        left.setAlign(0);
        TextInfo right = new TextInfo("CNY 12.34");
        right.setAlign(2);
        pr.addMultiText(Arrays.asList(left, right));
        pr.addQrCode(1, 200, "https://example.invalid/receipt/0001");
        pr.addBarCode(1, 300, 60, "0001234567");
        Bitmap logo = Bitmap.createBitmap(600, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        pr.addPicture(1, logo);
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        pr.startPrinting(new Bundle(), new PrinterListener() {
            @Override
            public void onReport(int code) {
            }

            @Override
            public void onFinish() {
                result.set("onFinish");
                latch.countDown();
            }

            @Override
            public void onError(int code) {
                result.set("onError " + code);
                latch.countDown();
            }
        });
        System.out.println("startPrinting -> " + await(result, latch) + ", lines " + pos.printer.lastText);
        Bitmap page = pos.printer.lastPrintout;
        int black = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                black += Color.red(page.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        File png = new File("target/jaltedex-printout.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("printout " + page.getWidth() + "x" + page.getHeight() + ", " + black + " dark dots, written to " + png
                + ", mileage " + pr.getPrinterMileage() + " mm, status " + pr.getPrinterStatus());
    }

    static void transaction(TransProcess tp, Pinpad pp, PosServiceManager pos) throws Exception {
        System.out.println("== EMV transaction");
        System.out.println("addParameters(AIDs and terminal data) -> "
                + tp.addParameters(1, Arrays.asList("9F0607A0000000031010" + "9F1A020156" + "5F2A020156")));
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        byte[] modulus = Arrays.copyOfRange(((RSAPublicKey) g.generateKeyPair().getPublic()).getModulus().toByteArray(), 1, 129);
        byte[] sum = MessageDigest.getInstance("SHA-1").digest(Crypto.concat(Crypto.hex("A00000000392"), modulus, Crypto.hex("03")));
        String capk = "9F0605A000000003" + "9F220192" + "DF028180" + Crypto.hex(modulus) + "DF040103" + "DF0314" + Crypto.hex(sum);
        System.out.println("addParameters(CA key 92) -> " + tp.addParameters(2, Arrays.asList(capk)));
        List<String> names = new ArrayList<>();
        tp.getParameters(1, names);
        tp.getParameters(2, names);
        System.out.println("getParameters -> " + names);

        pos.cardReader.insertIc(CARD);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        TransProcessListener listener = new TransProcessListener() {
            @Override
            public void onWaitCard() {
                System.out.println("onWaitCard");
            }

            @Override
            public void onInputPin(int pinType) {
                System.out.println("onInputPin(" + pinType + ")");
                new Thread(() -> {
                    try {
                        System.out.println("  pinpad -> " + enterPin(pp, pos, 1, "1234"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).start();
            }

            @Override
            public void onObtainData(int type, byte[] extend, byte[] data) {
                Map<String, byte[]> request = simpos.Tlv.parse(data);
                System.out.println("onObtainData(" + type + "): ARQC " + Crypto.hex(request.get("9F26")) + ", ATC "
                        + Crypto.hex(request.get("9F36")) + ", PIN block " + Crypto.hex(request.get("99")));
                // The acquirer: the issuer checks the ARQC with the card's key and answers 00 with its ARPC.
                byte[] sessionKey = SimCard.issuerSessionKey(CARD.masterKey, request.get("9F36"));
                byte[] arc = "00".getBytes();
                byte[] arpc = SimCard.arpc(sessionKey, request.get("9F26"), arc);
                new Thread(() -> {
                    try {
                        tp.continueTransaction("8A02" + Crypto.hex(arc) + "910A" + Crypto.hex(arpc) + Crypto.hex(arc), this);
                    } catch (JalteDexException e) {
                        System.out.println("continueTransaction -> " + e);
                    }
                }).start();
            }

            @Override
            public void onTransReturn(int result, int detail, int extra) {
                System.out.println("onTransReturn(" + result + ", " + detail + ", " + extra + ")");
                if (result != TransProcessBinder.RESULT_ONLINE_REQUEST) {
                    outcome.set(result == TransProcessBinder.RESULT_APPROVED ? "approved" : "result " + result);
                    done.countDown();
                }
            }

            @Override
            public void onPresentCardAgain() {
            }

            @Override
            public void onNfcCardReadingCompleted(int result) {
            }

            @Override
            public void onMultiAppSelection(List<String> list, boolean flag) {
                tp.setTlv("DF010100");
            }
        };
        TransOption option = new TransOption.TransOptionBuilder().setMaxWaitingMs(10_000).build();
        tp.startTransaction(option, "9F0206000000001234" + "9C0100", listener);
        System.out.println("startTransaction(CNY 12.34) -> " + await(outcome, done) + ", TC " + tp.getTlv("9F26")
                + ", CID " + tp.getTlv("9F27") + ", TVR " + tp.getTlv("95"));
        CountDownLatch logged = new CountDownLatch(1);
        AtomicReference<List<String>> log = new AtomicReference<>();
        tp.getEmvCardLog(0, new EmvCardLogListener() {
            @Override
            public void onError(int code) {
                logged.countDown();
            }

            @Override
            public void onEmvCardLog(List<String> list) {
                log.set(list);
                logged.countDown();
            }
        });
        System.out.println("getEmvCardLog -> " + await(log, logged));
        tp.endTransaction();
    }

    static void insider(Insider ins) throws Exception {
        System.out.println("== secure processor");
        System.out.println("writeFlash -> " + ins.writeFlash("sp", 0x100, "hello".getBytes(), 5));
        byte[] read = new byte[5];
        System.out.println("readFlash -> " + ins.readFlash("sp", 0x100, read, 5) + " " + new String(read));
        byte[] res = new byte[64];
        int[] resLen = new int[1];
        System.out.println("transmitCmd(GET CHALLENGE) -> " + ins.transmitCmd("sp", Crypto.hex("0084000008"), 5, res, resLen, 1000)
                + " " + Crypto.hex(res, 0, resLen[0]));
        byte[] challenge = new byte[8];
        int[] challengeLen = new int[1];
        System.out.println("genRsaKeyPairForWise(3, 1024) -> " + ins.genRsaKeyPairForWise("sp", 3, 1024, 0, challenge, challengeLen));
        byte[] cipher = new byte[128];
        int[] outLen = new int[1];
        byte[] key = Crypto.hex("22222222222222223333333333333333");
        int ret = ins.rsaEncryptByIndex("sp", 3, 0, Crypto.concat(key, challenge), 24, cipher, outLen, 1);
        System.out.println("rsaEncryptByIndex(public) -> " + ret + ", loadRsaEncryptedSymKey(DATA key 7) -> "
                + ins.loadRsaEncryptedSymKey("sp", 3, 7, 0, KeyManagerBinder.TYPE_DATA, null, 0, cipher, outLen[0], 0, challenge, 8, 0));
        byte[] list = new byte[64];
        int[] count = new int[1];
        System.out.println("enumKey(0..9) -> " + ins.enumKey("sp", 0, 10, list, count) + ", " + count[0] + " keys "
                + Crypto.hex(list, 0, count[0] * 4));
        System.out.println("getInsider(\"nope\").testAllSpGpio -> " + ins.testAllSpGpio("nope"));
    }
}
