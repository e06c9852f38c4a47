package examples;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pos.device.beeper.Beeper;
import com.pos.sdk.DeviceManager;
import com.pos.sdk.DevicesFactory;
import com.pos.sdk.accessory.POIGeneralAPI;
import com.pos.sdk.accessory.POISpUpdateManager;
import com.pos.sdk.callback.ResultCallback;
import com.pos.sdk.cardreader.POICardManager;
import com.pos.sdk.cardreader.PosIccCardReader;
import com.pos.sdk.cardreader.PosMagCardReader;
import com.pos.sdk.cardreader.PosMifareCardReader;
import com.pos.sdk.cardreader.PosPiccCardReader;
import com.pos.sdk.cardreader.PosPsamCardReader;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printer.PrinterDevice;
import com.pos.sdk.printerk9.IPrinterResultListener;
import com.pos.sdk.printerk9.PrinterDeviceK9;
import com.pos.sdk.psam.PsamDevice;
import com.pos.sdk.security.POIHsmManage;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosUtils;
import com.pos.testing.PosTestTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each job of the com/pos SDK against the stand-in terminal services and prints what came
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosSdkExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    private static String hex(PosByteArray a) {
        return a.buffer == null ? "null" : PosUtils.bytesToHexString(java.util.Arrays.copyOf(a.buffer, a.len));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosTestTerminal.install(app);

        // card readers
        POICardManager cards = POICardManager.getDefault(app);
        show("supported reader types", Integer.toHexString(cards.getSupportTypes()));
        PosIccCardReader icc = cards.getIccCardReader();
        show("ICC open(9600, 5V)", icc.open(POICardManager.CARDREADER_BAUDRATE_9600, POICardManager.CARDREADER_VOLTAGE_50V));
        show("ICC detect / reset", icc.detect() + " / " + icc.reset());
        show("ICC ATR", PosUtils.bytesToHexString(icc.getCardReaderInfo().mAttribute));
        PosByteArray rsp = new PosByteArray(), sw = new PosByteArray();
        byte[] selectPse = concat(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x0E}, "1PAY.SYS.DDF01".getBytes());
        show("ICC SELECT PSE", icc.transmitApdu(selectPse, rsp, sw) + " data " + hex(rsp) + " sw " + hex(sw));
        show("ICC close", icc.close());
        PosPiccCardReader picc = cards.getPiccCardReader();
        show("PICC open / detect", picc.open() + " / " + picc.detect());
        show("PICC UID", PosUtils.bytesToHexString(picc.getCardReaderInfo().mSerialNum));
        show("PICC GET CHALLENGE", picc.transmitApdu(new byte[]{0, (byte) 0x84, 0, 0, 8}, rsp, sw) + " " + hex(rsp) + " sw " + hex(sw));
        show("PICC close", picc.close());
        PosMifareCardReader mifare = cards.getMifareCardReader();
        show("Mifare open / detect", mifare.open(PosMifareCardReader.CARD_TYPE_MIFARE_CLASSIC) + " / " + mifare.detect());
        byte[] keyA = {-1, -1, -1, -1, -1, -1};
        show("Mifare auth block 4 key A", mifare.auth(4, PosMifareCardReader.AUTH_KEY_TYPE_CLASSIC_A, keyA));
        byte[] value = {100, 0, 0, 0, -101, -1, -1, -1, 100, 0, 0, 0, 5, -6, 5, -6};
        show("Mifare write value block 5 (100)", mifare.write(1, 1, value));
        show("Mifare add 25", mifare.operate(PosMifareCardReader.OPERATE_BLK_TYPE_ADD, 1, 1, 25));
        show("Mifare read block 5", mifare.read(1, 1, 16, rsp) + " " + hex(rsp));
        show("Mifare auth with a wrong key", mifare.auth(8, PosMifareCardReader.AUTH_KEY_TYPE_CLASSIC_A, new byte[6]));
        show("Mifare close", mifare.close());
        PosPsamCardReader psamReader = cards.getPsamCardReader();
        show("PSAM reader slots / open slot 0", psamReader.getNumberOfSlots() + " / " + psamReader.open(0));
        show("PSAM reset / APDU", psamReader.reset() + " / " + psamReader.transmitApdu(new byte[]{0, (byte) 0x84, 0, 0, 4}, rsp, sw) + " " + hex(rsp) + " sw " + hex(sw));
        psamReader.close();
        PosMagCardReader mag = cards.getMagCardReader();
        show("MSR open / detect", mag.open() + " / " + mag.detect());
        show("MSR track 2", new String(mag.getTraceData(PosMagCardReader.CARDREADER_TRACE_INDEX_2)));
        show("MSR masked track 2", new String(mag.getTraceMaskData(PosMagCardReader.CARDREADER_TRACE_INDEX_2)));
        mag.close();
        show("memory card reader (not fitted)", cards.getMemoryCardReader());

        // security module
        POIHsmManage hsm = POIHsmManage.getDefault();
        final String[] pinEvent = new String[1];
        hsm.registerListener(new POIHsmManage.EventListener() {
            public void onInfo(POIHsmManage m, int t, int c) { }
            public void onError(POIHsmManage m, int e, int s) { }
            public void onKeyboardShow(POIHsmManage m, byte[] l, int r) { }
            public void onKeyboardInput(POIHsmManage m, int r) { }
            public void onPedPinBlockRet(POIHsmManage m, int r, byte[] b) {
                pinEvent[0] = r + " " + (b == null ? "null" : PosUtils.bytesToHexString(b));
            }
            public void onPedVerifyPin(POIHsmManage m, int r, byte[] o) { }
            public void onHwSelfCheckRet(POIHsmManage m, int s, int e) { }
            public void onHwSensorTriggered(POIHsmManage m, int t, byte[] v, byte[] time) { }
            public void onPedKeyManageRet(POIHsmManage m, int r) { }
        });
        byte[] tmk = hexBytes("0123456789ABCDEFFEDCBA9876543210");
        show("write TMK 1 (plain)", hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TMK, 1, PedKeyInfo.ALG_TDES, tmk), null));
        byte[] tpkPlain = hexBytes("11111111111111112222222222222222");
        byte[] tpkUnderTmk = tdes(tmk, tpkPlain);
        byte[] kcv = java.util.Arrays.copyOf(tdes(tpkPlain, new byte[8]), 4);
        show("write TPK 1 under TMK with KCV", hsm.PedWriteKey(new PedKeyInfo(POIHsmManage.PED_TMK, 1, POIHsmManage.PED_TPK, 1, PedKeyInfo.ALG_TDES, tpkUnderTmk),
                new PedKcvInfo(PedKcvInfo.CHECK_MODE_ZERO_BLOCK, kcv)));
        show("write TPK 2 with a wrong KCV", hsm.PedWriteKey(new PedKeyInfo(POIHsmManage.PED_TMK, 1, POIHsmManage.PED_TPK, 2, PedKeyInfo.ALG_TDES, tpkUnderTmk),
                new PedKcvInfo(PedKcvInfo.CHECK_MODE_ZERO_BLOCK, new byte[4])));
        hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TAK, 1, PedKeyInfo.ALG_TDES, tpkPlain), null);
        hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TDK, 1, PedKeyInfo.ALG_TDES, tpkPlain), null);
        PedKcvInfo got = new PedKcvInfo();
        show("KCV of TPK 1", hsm.PedGetKcv(POIHsmManage.PED_TPK, 1, got, new PosByteArray()) + " " + PosUtils.bytesToHexString(got.checkBuf));
        PosByteArray out = new PosByteArray();
        show("DES ECB encrypt with TDK 1", hsm.PedCalDes(1, POIHsmManage.PED_CALC_DES_MODE_ECB_ENC, new byte[8], out) + " " + hex(out));
        show("X9.19 MAC with TAK 1", hsm.PedGetMac(1, 0, "0200 4761739001010010 000000001000".getBytes(), out) + " " + hex(out));
        show("random 8", hsm.PedGetRandom(8, out) + " " + hex(out));
        PosTestTerminal.security.typePin("1234");
        show("PIN block start (TPK 1, ISO 9564-0)", hsm.PedGetPinBlock(POIHsmManage.PED_PINBLOCK_FETCH_MODE_TPK, 1,
                POIHsmManage.PED_PINBLOCK_TPK_FMT_ISO9564_0, POIHsmManage.PED_PINBLOCK_RET_TYPE_DEFAULT, null, "4761739001010010"));
        idle();
        show("PIN block event", pinEvent[0]);
        show("key entry set / get", hsm.PedSetKeyEntry("bank/zmk", tmk) + " / " + hsm.PedGetKeyEntry("bank/zmk", out) + " " + hex(out));
        show("key entries under bank/", java.util.Arrays.toString(hsm.PedListKeyEntry("bank/")));
        show("SM3 digest of \"abc\"", hsm.GmSM3Digest("abc".getBytes(), out) + " " + hex(out));
        java.math.BigInteger d = new java.math.BigInteger(1, hexBytes("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8"));
        byte[] sm2Public = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1").getG().multiply(d).normalize().getEncoded(false);
        byte[] sm2Private = java.util.Arrays.copyOfRange(d.toByteArray(), d.toByteArray().length - 32, d.toByteArray().length);
        PosByteArray e = new PosByteArray(), sig = new PosByteArray();
        hsm.GmSM2Digest(sm2Public, "message digest".getBytes(), null, e);
        show("SM2 sign e = SM3(Z || message), verify", hsm.GmSM2Sign(sm2Private, java.util.Arrays.copyOf(e.buffer, e.len), sig) + " "
                + hex(sig) + " / " + hsm.GmSM2Verify(sm2Public, java.util.Arrays.copyOf(e.buffer, e.len), java.util.Arrays.copyOf(sig.buffer, sig.len)));
        hsm.GmSM2Encrypt(sm2Public, "PIN 1234".getBytes(), out);
        PosByteArray plain = new PosByteArray();
        show("SM2 encrypt, decrypt", out.len + " bytes / " + hsm.GmSM2Decrypt(sm2Private, java.util.Arrays.copyOf(out.buffer, out.len), plain)
                + " " + new String(plain.buffer, 0, plain.len));

        // accessories
        POIGeneralAPI acc = POIGeneralAPI.getDefault();
        acc.setDateTime(hexBytes("251231235900"));
        show("date/time (set 25-12-31 23:59:00)", PosUtils.bytesToHexString(acc.getDateTime()));
        show("SP / AP / SDK versions", acc.getSpVersion() + " / " + acc.getApVersion() + " / " + acc.getSdkVersion());
        acc.setLed(POIGeneralAPI.LED_GREEN | POIGeneralAPI.LED_BLUE, true);
        acc.setBeep(true, 2000, 100);
        show("LEDs on / beeps", Integer.toHexString(PosTestTerminal.accessory.leds) + " / " + PosTestTerminal.accessory.beeps);
        PosByteArray info = new PosByteArray();
        show("battery voltage (system info 0xA1)", acc.getSystemInfo(POIGeneralAPI.SYSTEM_INFO_TAG_BATTERY_VOLTAGE, info) + " " + hex(info));
        show("RF temp register 0x37 set / read", acc.setRFTempRegister(POIGeneralAPI.RF_REGISTER_TYPE_A_SENSITIVITY, 0, 9) + " / "
                + acc.getRFTempRegisterValue(POIGeneralAPI.RF_REGISTER_TYPE_A_SENSITIVITY, 0));

        // SP firmware update
        File fw = File.createTempFile("spfw", ".bin");
        try (FileOutputStream o = new FileOutputStream(fw)) {
            o.write(new byte[10000]);
        }
        StringBuilder progress = new StringBuilder();
        POISpUpdateManager.getDefault().registerListener(new POISpUpdateManager.EventListener() {
            public void onSuccess(POISpUpdateManager r, int ret, int count) { progress.append(" success(").append(count).append(')'); }
            public void onError(POISpUpdateManager r, int ret, int count) { progress.append(" error(").append(count).append(')'); }
            public void onProgressUpdate(POISpUpdateManager r, String s) { progress.append(' ').append(s); }
        });
        POISpUpdateManager.getDefault().updateSpFirmware(fw.getPath());
        idle();
        show("SP firmware update", progress.toString().trim());

        // device service: printers and PSAM
        final DeviceManager[] dm = new DeviceManager[1];
        DevicesFactory.create(app, new ResultCallback<DeviceManager>() {
            public void onFinish(DeviceManager result) { dm[0] = result; }
            public void onError(int code, String message) { show("bind", "error " + code + " " + message); }
        });
        idle();
        show("device manager", dm[0] != null);
        PrinterDevice printer = dm[0].getPrinterDevice();
        InnerResultCallback cb = new InnerResultCallback.Stub() {
            public void onRunResult(boolean ok) { }
            public void onReturnString(String s) { show("printed length (dots)", s); }
            public void onRaiseException(int code, String msg) { show("printer error", code + " " + msg); }
        };
        printer.setAlign(PrinterDevice.AlignType.CENTER);
        printer.printTextWithFont("SALE", 32, true, false, "default", cb);
        printer.setAlign(PrinterDevice.AlignType.LEFT);
        printer.printTable(new String[]{"Coffee", "2", "5.00"}, new int[]{3, 1, 2}, new int[]{0, 1, 2}, cb);
        printer.printBarCode("0123456789", PrinterDevice.BarCodeType.CODE128, 2, 60, PrinterDevice.BarCodeTextPosistion.UNDER, cb);
        printer.printQr("https://example.org/r/42", PrinterDevice.QrCodeErrorLevel.LEVEL_M, 6, cb);
        Bitmap logo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        printer.printBitmap(logo, cb);
        printer.printLines(2, cb);
        printer.getPrinterDistance(cb);
        show("printer status", printer.getPrinterStatus().getStateCode());
        PrinterDeviceK9 k9 = dm[0].getPrintDeviceK9();
        k9.addTextPrintItem("K9 receipt").addQrPrintItemParam("K9-42").addBarCodePrintItem("K9-0042");
        k9.print(new Bundle(), new IPrinterResultListener.Stub() {
            public void onPrintFinish() { show("K9 print", "finished"); }
            public void onPrintFailed(int code, String msg) { show("K9 print", "failed " + code); }
        });
        show("printed lines", PosTestTerminal.devices.printedText);
        Bitmap roll = PosTestTerminal.devices.roll();
        File png = new File("target/pos-receipt.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(png)) {
            roll.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        show("paper roll", roll.getWidth() + "x" + roll.getHeight() + " dots, written to " + png);
        PsamDevice psam = dm[0].getPsamDevice();
        show("PSAM device open / ATR", psam.open() + " / " + PosUtils.bytesToHexString(psam.reset()));
        show("PSAM device APDU", PosUtils.bytesToHexString(psam.sendApdu(new byte[]{0, (byte) 0x84, 0, 0, 4})));
        psam.close();

        // com.pos.device: an API shell whose bodies throw
        try {
            Beeper.getInstance();
        } catch (RuntimeException shell) {
            show("com.pos.device Beeper.getInstance()", "throws " + shell.getClass().getSimpleName() + " (API shell)");
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] o = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, o, a.length, b.length);
        return o;
    }

    static byte[] hexBytes(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    static byte[] tdes(byte[] key16, byte[] data) throws Exception {
        byte[] k = java.util.Arrays.copyOf(key16, 24);
        System.arraycopy(key16, 0, k, 16, 8);
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "DESede"));
        return c.doFinal(data);
    }
}
