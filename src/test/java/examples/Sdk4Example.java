package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.GridLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jalrarix.sdk4.Sdk4StandIns;
import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.base.IDecodeCallback;
import jalrarix.sdk4.base.service.BaseService;
import jalrarix.sdk4.libbasebinder.BankCard;
import jalrarix.sdk4.libbasebinder.Core;
import jalrarix.sdk4.libkeymanagerbinder.Key;
import sdk4.jalrarix.libemvbinder.EMVCallbackHelper;
import sdk4.jalrarix.libemvbinder.EmvCore;
import sdk4.jalrarix.libemvbinder.OnlineResults;
import sdk4.jalrarix.libemvbinder.PID;
import simpos.Crypto;
import simpos.SimCard;
import simpos.SimMifare;
import simpos.Tlv;

/**
 * Connects the sdk4 binders (Core, Key, BankCard, EmvCore) to the three binder-pool service
 * stand-ins and runs each job: device, keys and crypto, PIN entry on laid-out keys, cards
 * (magnetic stripe, chip APDUs, PSAM, MIFARE), scanner, EMV.
 */
@RunWith(RobolectricTestRunner.class)
public class Sdk4Example {
    static final String TMK = "0123456789ABCDEFFEDCBA9876543210";
    static final String PEK = "1111111111111111FFFFFFFFFFFFFFFF";
    static final SimCard CARD = SimCard.bankCard("6222021234567890128", "301231", "TEST/SDK4", "00112233445566778899AABBCCDDEEFF",
            "1234", "A000000333010101", "UNIONPAY DEBIT", "A000000333010102", "UNIONPAY CREDIT");

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Sdk4StandIns.register(app);
        BaseService device = BaseService.get();
        Core core = new Core(app);
        Key key = new Key(app);
        BankCard bank = new BankCard(app);
        EmvCore emv = new EmvCore(app);
        String pkg = app.getPackageName();
        System.out.println("== connected: Core, Key, BankCard, EmvCore");

        deviceJobs(core, device);
        keyJobs(key, core, pkg);
        pinJobs(core, device);
        cardJobs(bank, device);
        scanJob(core, device);
        emvJob(emv, core, device);
    }

    static void deviceJobs(Core core, BaseService device) throws Exception {
        System.out.println("== device");
        byte[] time = new byte[7];
        core.setDateTime(Crypto.hex("20250102030405"));
        System.out.println("setDateTime 20250102030405, getDateTime -> " + core.getDateTime(time) + " " + Crypto.hex(time));
        byte[] sn = new byte[32];
        int[] len = new int[1];
        System.out.println("readSN -> " + core.readSN(sn, len) + " " + new String(sn, 0, len[0]) + ", getSystemSn " + core.getSystemSn());
        byte[] battery = new byte[1];
        core.getBatteryLevel(battery);
        byte[] version = new byte[64];
        core.getDevicesVersion(version, len);
        System.out.println("battery " + battery[0] + "%, versions " + new String(version, 0, len[0]) + ", SDK " + core.getSDKVersion());
        byte[] random = new byte[8];
        System.out.println("genereateRandomNum -> " + core.genereateRandomNum(8, random) + " " + Crypto.hex(random));
        core.buzzer();
        core.led(1, 100, 100, 1, 0);
        CountDownLatch spoken = new CountDownLatch(1);
        core.speech("payment approved", new jalrarix.sdk4.base.ICommonCallback.Stub() {
            @Override
            public int CommonCallback(int value) {
                spoken.countDown();
                return 0;
            }
        });
        spoken.await(5, TimeUnit.SECONDS);
        System.out.println("buzzer, led, speech -> events " + device.events);
        byte[] enc = new byte[32];
        int[] encLen = new int[1];
        core.dataEnDecrypt("device secret".getBytes(), Core.ENCRYPT_MODE, enc, encLen);
        byte[] dec = new byte[32];
        core.dataEnDecrypt(Arrays.copyOf(enc, encLen[0]), Core.DECRYPT_MODE, dec, len);
        System.out.println("dataEnDecrypt (device key) " + Crypto.hex(enc, 0, encLen[0]) + " -> " + new String(dec, 0, 13));
        System.out.println("getDeviceEncryptData (SM4 on the device) -> \"" + core.getDeviceEncryptData("info", "key") + "\"");
    }

    static void keyJobs(Key key, Core core, String pkg) throws Exception {
        System.out.println("== keys");
        byte[] tmk = Crypto.hex(TMK);
        System.out.println("updateKeyEx(TMK, plain) -> " + key.updateKeyEx(0x03, Key.KEY_REQUEST_TMK, tmk, Crypto.kcv(Crypto.TDES, tmk),
                false, Key.KEY_PROTECT_ZERO, null, pkg, 1));
        for (int type : new int[]{Key.KEY_REQUEST_PEK, Key.KEY_REQUEST_DEK, Key.KEY_REQUEST_MAK}) {
            byte[] k = Crypto.hex(PEK);
            System.out.println("updateKeyEx(request type " + type + ", under TMK) -> " + key.updateKeyEx(0x07, type,
                    Crypto.cipher(Crypto.TDES, true, tmk, null, k), Crypto.kcv(Crypto.TDES, k), true, Key.KEY_PROTECT_TMK, null, pkg, 1));
        }
        byte[] wrongKcv = {1, 2, 3};
        System.out.println("updateKeyEx(wrong check value) -> " + key.updateKeyEx(0x03, Key.KEY_REQUEST_TLK, tmk, wrongKcv, false, 0,
                null, pkg, 1));
        System.out.println("updateKeyEx(IPEK, KSN FFFF9876543210E00000) -> " + key.updateKeyEx(0x05, Key.KEY_REQUEST_IPEK,
                Crypto.hex("6AC292FAA1315B4D858AB3A3D7D5933A"), null, false, 0, Crypto.hex("FFFF9876543210E00000"), pkg, 1));
        byte[] ksn = new byte[10];
        int[] len = new int[1];
        key.IncreaseKSN("");
        System.out.println("IncreaseKSN, GetKSN -> " + key.GetKSN("", ksn, len) + " " + Crypto.hex(ksn));
        byte[] kcv = new byte[8];
        System.out.println("getKeyKCV -> " + key.getKeyKCV(pkg, 0, 0, kcv, len) + " " + Crypto.hex(kcv, 0, len[0])
                + ", checkKeyExist -> " + key.checkKeyExist(pkg, 1));
        byte[] rsa = new byte[300];
        System.out.println("generateRSAKeyTest(1024) -> " + key.generateRSAKeyTest(0, 1024, 1, rsa, len) + ", " + len[0] + " bytes");
        byte[] plain = Arrays.copyOf("rsa".getBytes(), 128);
        byte[] cipher = new byte[128];
        int[] err = new int[1];
        key.performRSAOperationTest(0, 1024, 1, 0, "rsa".getBytes(), cipher, err);
        key.performRSAOperationTest(0, 1024, 1, 1, plain, cipher, err);
        System.out.println("performRSAOperationTest encrypt, decrypt -> " + new String(plain, 0, 3));
        System.out.println("GenereateRandomNum -> " + key.GenereateRandomNum());

        byte[] data = "0123456789ABCDEF".getBytes();
        int[] outLen = new int[1];
        core.dataEnDecryptEx(Core.ALGORITHM_3DES, Core.ENCRYPT_MODE, pkg, Key.KEY_REQUEST_DEK, 0, null, 0, null, 0, data, outLen);
        String encrypted = Crypto.hex(data);
        core.dataEnDecryptEx(Core.ALGORITHM_3DES, Core.DECRYPT_MODE, pkg, Key.KEY_REQUEST_DEK, 0, null, 0, null, 0, data, outLen);
        System.out.println("dataEnDecryptEx(DEK) " + encrypted + " -> " + new String(data));
        byte[] mac = Arrays.copyOf("message".getBytes(), 16);
        core.getMacEx(pkg, Key.KEY_REQUEST_MAK, null, 0, null, 0, mac, outLen);
        System.out.println("getMacEx(MAK, X9.19) -> " + Crypto.hex(mac, 0, outLen[0]));
        byte[] dukptMac = Arrays.copyOf("message".getBytes(), 16);
        core.getMacForIPEK("", 0, 0, null, 0, null, 0, dukptMac, outLen);
        System.out.println("getMacForIPEK(DUKPT) -> " + Crypto.hex(dukptMac, 0, outLen[0]));
    }

    /**
     * A PIN pad on screen: 1-9, 0, cancel, confirm, clean, back.
     */
    static Button[] layoutKeys(Activity activity) {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        Button[] keys = new Button[14];
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Cancel", "OK", "Clear", "Back"};
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Button(activity);
            keys[i].setText(labels[i]);
            GridLayout.LayoutParams p = new GridLayout.LayoutParams();
            p.width = 100;
            p.height = 60;
            grid.addView(keys[i], p);
        }
        activity.setContentView(grid);
        shadowOf(activity.getMainLooper()).idle();
        return keys;
    }

    static void touch(BaseService device, Button b) {
        int[] xy = new int[2];
        b.getLocationOnScreen(xy);
        device.touch(xy[0] + b.getWidth() / 2, xy[1] + b.getHeight() / 2);
    }

    static void pinJobs(Core core, BaseService device) throws Exception {
        System.out.println("== PIN entry");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button[] k = layoutKeys(activity);
        byte[] ui = new byte[113];
        int ret = core.generatePINPrepareData(ui, k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8], k[9], k[10], k[11], k[12], k[13],
                activity);
        System.out.println("generatePINPrepareData -> " + ret + ", key 1 at " + Crypto.hex(ui, 1, 8));
        for (int i : new int[]{0, 1, 2, 3, 11}) {
            touch(device, k[i]);
        }
        byte[] block = new byte[16];
        StringBuilder events = new StringBuilder();
        ret = core.startPinInput(30, CARD.pan, 0x04, 4, 12, 0, ui, ui.length, block, new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int command, byte[] in, byte[] out, int[] outLen) {
                events.append(command == Core.CALLBACK_PIN ? "*" : " end " + in[1]);
                return 0;
            }
        });
        byte[] clear = Crypto.cipher(Crypto.TDES, false, Crypto.hex(PEK), null, Arrays.copyOf(block, 8));
        System.out.println("startPinInput, touches on 1 2 3 4 OK -> " + ret + ", callbacks " + events + ", PIN block "
                + Crypto.hex(block, 0, 8) + " (the PEK holder reads " + Crypto.pinFromBlock0(clear, CARD.pan) + ")");
        device.press('C');
        System.out.println("configEMVPINSetting, cardholder presses cancel -> " + core.configEMVPINSetting(CARD.pan, 30, 4, 12, 0,
                false, false, false, false, false, false));
    }

    static void cardJobs(BankCard bank, BaseService device) throws Exception {
        System.out.println("== cards");
        byte[] info = new byte[256];
        int[] len = new int[1];
        device.swipe(CARD);
        int ret = bank.cardReaderDetact(5, BankCard.CARD_MODE_MAG | BankCard.CARD_MODE_ICC, 0, info, len, "swipe or insert");
        byte[] t1 = new byte[128];
        byte[] t2 = new byte[128];
        byte[] t3 = new byte[128];
        int[] l1 = new int[1];
        int[] l2 = new int[1];
        int[] l3 = new int[1];
        bank.parseMagnetic(info, len[0], t1, l1, t2, l2, t3, l3);
        System.out.println("cardReaderDetact(swipe) -> " + ret + ", parseMagnetic: track 1 " + new String(t1, 0, l1[0]) + ", track 2 "
                + new String(t2, 0, l2[0]) + ", track 3 length " + l3[0]);
        device.insertIc(CARD);
        ret = bank.cardReaderDetact(5, BankCard.CARD_MODE_ICC, 0, info, len, "insert");
        System.out.println("cardReaderDetact(chip) -> " + ret + ", " + Crypto.hex(info, 0, len[0]) + ", iccDetect " + bank.iccDetect());
        byte[] resp = new byte[256];
        byte[] select = Crypto.hex("00A404000E315041592E5359532E444446303100");
        ret = bank.sendAPDU(BankCard.CARD_MODE_ICC, select, select.length, resp, len);
        System.out.println("sendAPDU(ICC, SELECT PSE) -> " + ret + ", " + Crypto.hex(resp, 0, len[0]));
        bank.openCloseCardReader(BankCard.CARD_READ_OPEN, BankCard.CARD_MODE_PSAM1);
        ret = bank.sendAPDU(BankCard.CARD_MODE_PSAM1_APDU, Crypto.hex("0084000008"), 5, resp, len);
        System.out.println("sendAPDU(PSAM1, GET CHALLENGE) -> " + ret + ", " + Crypto.hex(resp, 0, len[0]));

        device.tapMifare(new SimMifare("A1B2C3D4"));
        byte[] buf = new byte[32];
        bank.rfRequst(0x52, true, BankCard.CARD_MODE_PICC, buf, len);
        String atqa = Crypto.hex(buf, 0, len[0]);
        bank.rfAnticoll(0, BankCard.CARD_MODE_PICC, buf, len);
        byte[] uid = Arrays.copyOf(buf, 4);
        bank.rfSelect(uid, BankCard.CARD_MODE_PICC, buf, len);
        System.out.println("rfRequst, rfAnticoll, rfSelect -> ATQA " + atqa + ", UID " + Crypto.hex(uid) + ", SAK " + Crypto.hex(buf, 0, 1));
        byte[] keyA = Crypto.hex("FFFFFFFFFFFF");
        System.out.println("m1CardKeyAuth(sector 1, wrong key) -> " + bank.m1CardKeyAuth(4, 0, 0, new byte[6], 6, new byte[1])
                + ", right key -> " + bank.m1CardKeyAuth(4, 0, 0, keyA, 6, new byte[1]));
        bank.m1CardWriteBlockData(4, 16, SimMifare.valueBlock(100, 4));
        bank.m1CardValueOperation(4, 1, 4, 25);
        byte[] block = new byte[16];
        bank.m1CardReadBlockData(4, block, len);
        System.out.println("value block 100, increment 25, read -> " + Crypto.hex(block));
        device.removeCards();
    }

    static void scanJob(Core core, BaseService device) throws Exception {
        System.out.println("== scanner");
        BitMatrix m = new QRCodeWriter().encode(CARD.track2(), BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CountDownLatch scanned = new CountDownLatch(1);
        StringBuilder result = new StringBuilder();
        core.decode_Init(new IDecodeCallback.Stub() {
            @Override
            public int resultCallback(int cardType, String cardNo, byte expY, byte expM, byte service, int trackSize, byte[] track) {
                result.append("card ").append(cardNo).append(", expires ").append(expM).append('/').append(expY).append(", service ")
                        .append(service);
                scanned.countDown();
                return 0;
            }

            @Override
            public int CommonCallback(int value) {
                result.append("status ").append(value);
                scanned.countDown();
                return 0;
            }
        });
        device.showBarcode(image);
        core.decode_StartSingleScan(5);
        scanned.await(10, TimeUnit.SECONDS);
        System.out.println("decode_StartSingleScan, QR with a track 2 -> " + result);
        core.decode_Close();
    }

    static void emvJob(EmvCore emv, Core core, BaseService device) throws Exception {
        System.out.println("== EMV");
        emv.addApp("A000000333010101", "UNIONPAY DEBIT", false);
        emv.addApp("A000000333010102", "UNIONPAY CREDIT", false);
        byte[] modulus = new byte[128];
        Arrays.fill(modulus, (byte) 0xA5);
        byte[] exponent = {3};
        byte[] sum = MessageDigest.getInstance("SHA-1").digest(Crypto.concat(Crypto.hex("A00000033308"), modulus, exponent));
        System.out.println("addApp x2 -> " + emv.getAppList() + ", addCAPK -> " + emv.addCAPK("A000000333", 8, modulus, exponent, sum, "301231")
                + ", addCAPK(bad check sum) -> " + emv.addCAPK("A000000333", 9, modulus, exponent, new byte[20], "301231"));
        PID limits = new PID();
        limits.setmEnableFlag("01");
        limits.setmCVMlimitCheckFlag("01");
        limits.setmPaywaveCVMLimit("0000000000005000");
        System.out.println("addPID(CVM limit 50.00) -> " + emv.addPID(limits) + ", setCountryCode -> "
                + emv.getEmvParam().setCountryCode("0156") + ", setTransCurrCode -> " + emv.getEmvParam().setTransCurrCode("0156"));
        device.insertIc(CARD);
        int result = emv.startEMV(0, new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int command, byte[] in, byte[] out, int[] outLen) throws RemoteException {
                byte[] answer;
                if (command == Core.CALLBACK_APPREF) {
                    System.out.println("CALLBACK_APPREF " + Arrays.toString(EMVCallbackHelper.getAidCandidateList(in)) + " -> 1");
                    answer = new byte[]{1};
                } else if (command == Core.CALLBACK_AMOUNT) {
                    answer = EMVCallbackHelper.getCallbackAmountData(12345, 0);
                    System.out.println("CALLBACK_AMOUNT -> " + Crypto.hex(answer));
                } else if (command == Core.CALLBACK_PIN) {
                    for (char c : "1234E".toCharArray()) {
                        device.press(c);
                    }
                    answer = new byte[16];
                    int r = core.startPinInput(30, new String(in), 0x04, 4, 12, 0, new byte[8], 0, answer, null);
                    answer = Arrays.copyOf(answer, 8);
                    System.out.println("CALLBACK_PIN for " + new String(in) + " -> startPinInput " + r + ", block " + Crypto.hex(answer));
                } else if (command == Core.CALLBACK_ONLINE) {
                    Map<String, byte[]> request = Tlv.parse(in);
                    byte[] sk = SimCard.issuerSessionKey(CARD.masterKey, request.get("9F36"));
                    byte[] arc = "00".getBytes();
                    OnlineResults online = new OnlineResults();
                    online.setExecuteResult("00");
                    online.setAuthorizationResponseCode(Crypto.hex(arc));
                    online.setAuthorizationIDResponse(Crypto.hex("123456".getBytes()));
                    online.setAuthorizationData("910A" + Crypto.hex(SimCard.arpc(sk, request.get("9F26"), arc)) + Crypto.hex(arc));
                    answer = online.toSP();
                    System.out.println("CALLBACK_ONLINE ARQC " + Crypto.hex(request.get("9F26")) + " amount " + Crypto.hex(request.get("9F02"))
                            + " -> host approves: " + Crypto.hex(answer));
                } else {
                    return -1;
                }
                System.arraycopy(answer, 0, out, 0, answer.length);
                outLen[0] = answer.length;
                return 0;
            }
        });
        System.out.println("startEMV -> " + (result == EmvCore.EMV_APPROVED ? "approved" : "result " + result) + ", AID "
                + emv.getTLV("4F") + ", TC " + emv.getTLV("9F26") + ", CVM " + emv.getTLV("9F34"));
        emv.endEMV();
        device.removeCards();
    }
}
