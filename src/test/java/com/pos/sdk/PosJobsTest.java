package com.pos.sdk;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.pos.sdk.accessory.POIGeneralAPI;
import com.pos.sdk.accessory.POISpUpdateManager;
import com.pos.sdk.callback.ResultCallback;
import com.pos.sdk.cardreader.POICardManager;
import com.pos.sdk.cardreader.PosIccCardReader;
import com.pos.sdk.cardreader.PosMifareCardReader;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printerk9.IPrinterResultListener;
import com.pos.sdk.security.POIHsmManage;
import com.pos.sdk.security.PedKcvInfo;
import com.pos.sdk.security.PedKeyInfo;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosUtils;
import com.pos.testing.PosTestTerminal;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the com/pos SDK, through its own classes against the stand-in terminal. */
@RunWith(RobolectricTestRunner.class)
public class PosJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PosTestTerminal.install(app);
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static byte[] des(String alg, boolean encrypt, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg));
        return c.doFinal(data);
    }

    private static byte[] tdes(boolean encrypt, byte[] key16, byte[] data) throws Exception {
        byte[] k = Arrays.copyOf(key16, 24);
        System.arraycopy(key16, 0, k, 16, 8);
        return des("DESede", encrypt, k, data);
    }

    @Test
    public void cardReadersExchangeApdusAndMifareBlocks() {
        POICardManager cards = POICardManager.getDefault(app);
        PosIccCardReader icc = cards.getIccCardReader();
        assertEquals(0, icc.open(POICardManager.CARDREADER_BAUDRATE_9600, POICardManager.CARDREADER_VOLTAGE_50V));
        assertEquals(0, icc.reset());
        PosByteArray rsp = new PosByteArray(), sw = new PosByteArray();
        byte[] select = hex("00A404000E315041592E5359532E4444463031");
        assertEquals(0, icc.transmitApdu(select, rsp, sw));
        assertEquals("9000", PosUtils.bytesToHexString(Arrays.copyOf(sw.buffer, sw.len)));
        assertEquals(0x6F, rsp.buffer[0] & 0xFF);
        icc.close();

        PosMifareCardReader mifare = cards.getMifareCardReader();
        assertEquals(0, mifare.open(PosMifareCardReader.CARD_TYPE_MIFARE_CLASSIC));
        assertEquals(0, mifare.detect());
        assertEquals(0, mifare.auth(4, PosMifareCardReader.AUTH_KEY_TYPE_CLASSIC_A, hex("FFFFFFFFFFFF")));
        byte[] block = "sixteen bytes !!".getBytes();
        assertEquals(0, mifare.write(1, 2, block));
        assertEquals(0, mifare.read(1, 2, 16, rsp));
        assertArrayEquals(block, Arrays.copyOf(rsp.buffer, rsp.len));
        assertNotEquals(0, mifare.auth(8, PosMifareCardReader.AUTH_KEY_TYPE_CLASSIC_A, new byte[6]));
        mifare.close();
    }

    @Test
    public void securityModuleMacsWithTheKeyItTookUnderItsMasterKey() throws Exception {
        POIHsmManage hsm = POIHsmManage.getDefault();
        byte[] tmk = hex("0123456789ABCDEFFEDCBA9876543210");
        byte[] tak = hex("11111111111111112222222222222222");
        assertEquals(0, hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TMK, 3, PedKeyInfo.ALG_TDES, tmk), null));
        byte[] kcv = Arrays.copyOf(tdes(true, tak, new byte[8]), 4);
        assertNotEquals(0, hsm.PedWriteKey(new PedKeyInfo(POIHsmManage.PED_TMK, 3, POIHsmManage.PED_TAK, 3, PedKeyInfo.ALG_TDES,
                tdes(true, tmk, tak)), new PedKcvInfo(PedKcvInfo.CHECK_MODE_ZERO_BLOCK, new byte[4])));
        assertEquals(0, hsm.PedWriteKey(new PedKeyInfo(POIHsmManage.PED_TMK, 3, POIHsmManage.PED_TAK, 3, PedKeyInfo.ALG_TDES,
                tdes(true, tmk, tak)), new PedKcvInfo(PedKcvInfo.CHECK_MODE_ZERO_BLOCK, kcv)));

        byte[] data = "0200 4761739001010010 00001000".getBytes();
        PosByteArray mac = new PosByteArray();
        assertEquals(0, hsm.PedGetMac(3, 0, data, mac));
        // ANSI X9.19: single-DES CBC with the left half, then decrypt with the right, encrypt with the left
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        byte[] state = new byte[8];
        for (int i = 0; i < padded.length; i += 8) {
            for (int j = 0; j < 8; j++) {
                state[j] ^= padded[i + j];
            }
            state = des("DES", true, Arrays.copyOf(tak, 8), state);
        }
        state = des("DES", true, Arrays.copyOf(tak, 8), des("DES", false, Arrays.copyOfRange(tak, 8, 16), state));
        assertArrayEquals(state, Arrays.copyOf(mac.buffer, mac.len));
    }

    @Test
    public void securityModuleEncryptsTheTypedPinIntoAnIsoFormat0Block() throws Exception {
        POIHsmManage hsm = POIHsmManage.getDefault();
        byte[] tpk = hex("0123456789ABCDEFFEDCBA9876543210");
        hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TPK, 5, PedKeyInfo.ALG_TDES, tpk), null);
        final byte[][] block = new byte[1][];
        hsm.registerListener(new POIHsmManage.EventListener() {
            public void onInfo(POIHsmManage m, int t, int c) { }
            public void onError(POIHsmManage m, int e, int s) { }
            public void onKeyboardShow(POIHsmManage m, byte[] l, int r) { }
            public void onKeyboardInput(POIHsmManage m, int r) { }
            public void onPedPinBlockRet(POIHsmManage m, int r, byte[] b) {
                block[0] = b;
            }
            public void onPedVerifyPin(POIHsmManage m, int r, byte[] o) { }
            public void onHwSelfCheckRet(POIHsmManage m, int s, int e) { }
            public void onHwSensorTriggered(POIHsmManage m, int t, byte[] v, byte[] time) { }
            public void onPedKeyManageRet(POIHsmManage m, int r) { }
        });
        PosTestTerminal.security.typePin("1234");
        assertEquals(0, hsm.PedGetPinBlock(POIHsmManage.PED_PINBLOCK_FETCH_MODE_TPK, 5, POIHsmManage.PED_PINBLOCK_TPK_FMT_ISO9564_0,
                POIHsmManage.PED_PINBLOCK_RET_TYPE_DEFAULT, null, "4761739001010010"));
        shadowOf(Looper.getMainLooper()).idle();
        byte[] clear = tdes(false, tpk, block[0]);
        byte[] pan = hex("0000173900101001"); // the 12 PAN digits before the check digit
        for (int i = 0; i < 8; i++) {
            clear[i] ^= pan[i];
        }
        assertEquals("041234FFFFFFFFFF", PosUtils.bytesToHexString(clear));
    }

    @Test
    public void aPinBlockListenerMayUnregisterItselfFromItsCallback() {
        POIHsmManage hsm = POIHsmManage.getDefault();
        hsm.PedWriteKey(new PedKeyInfo(0, 0, POIHsmManage.PED_TPK, 5, PedKeyInfo.ALG_TDES, hex("0123456789ABCDEFFEDCBA9876543210")), null);
        final byte[][] block = new byte[1][];
        hsm.registerListener(new POIHsmManage.EventListener() {
            public void onInfo(POIHsmManage m, int t, int c) { }
            public void onError(POIHsmManage m, int e, int s) { }
            public void onKeyboardShow(POIHsmManage m, byte[] l, int r) { }
            public void onKeyboardInput(POIHsmManage m, int r) { }
            public void onPedPinBlockRet(POIHsmManage m, int r, byte[] b) {
                block[0] = b;
                m.unregisterListener(this);
            }
            public void onPedVerifyPin(POIHsmManage m, int r, byte[] o) { }
            public void onHwSelfCheckRet(POIHsmManage m, int s, int e) { }
            public void onHwSensorTriggered(POIHsmManage m, int t, byte[] v, byte[] time) { }
            public void onPedKeyManageRet(POIHsmManage m, int r) { }
        });
        PosTestTerminal.security.typePin("1234");
        assertEquals(0, hsm.PedGetPinBlock(POIHsmManage.PED_PINBLOCK_FETCH_MODE_TPK, 5, POIHsmManage.PED_PINBLOCK_TPK_FMT_ISO9564_0,
                POIHsmManage.PED_PINBLOCK_RET_TYPE_DEFAULT, null, "4761739001010010"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(block[0]);
    }

    @Test
    public void securityModuleSignsWithSm2AndDigestsWithSm3() {
        POIHsmManage hsm = POIHsmManage.getDefault();
        PosByteArray out = new PosByteArray();
        assertEquals(0, hsm.GmSM3Digest("abc".getBytes(), out));
        assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0",
                PosUtils.bytesToHexString(Arrays.copyOf(out.buffer, out.len)));

        BigInteger d = new BigInteger(1, hex("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8"));
        byte[] pub = GMNamedCurves.getByName("sm2p256v1").getG().multiply(d).normalize().getEncoded(false);
        byte[] priv = hex("3945208F7B2144B13F36E38AC6D39F95889393692860B51A42FB81EF4DF7C5B8");
        PosByteArray e = new PosByteArray(), sig = new PosByteArray();
        assertEquals(0, hsm.GmSM2Digest(pub, "message digest".getBytes(), null, e));
        byte[] digest = Arrays.copyOf(e.buffer, e.len);
        assertEquals(0, hsm.GmSM2Sign(priv, digest, sig));
        byte[] signature = Arrays.copyOf(sig.buffer, sig.len);
        assertEquals(0, hsm.GmSM2Verify(pub, digest, signature));
        digest[0] ^= 1;
        assertNotEquals(0, hsm.GmSM2Verify(pub, digest, signature));

        assertEquals(0, hsm.GmSM2Encrypt(pub, "PIN 1234".getBytes(), out));
        PosByteArray plain = new PosByteArray();
        assertEquals(0, hsm.GmSM2Decrypt(priv, Arrays.copyOf(out.buffer, out.len), plain));
        assertEquals("PIN 1234", new String(plain.buffer, 0, plain.len));
    }

    @Test
    public void accessoriesKeepTheClockAndLightTheLeds() {
        POIGeneralAPI acc = POIGeneralAPI.getDefault();
        acc.setDateTime(hex("261216103000"));
        assertEquals("261216103000", PosUtils.bytesToHexString(acc.getDateTime()));
        acc.setLed(POIGeneralAPI.LED_GREEN, true);
        assertEquals(POIGeneralAPI.LED_GREEN, PosTestTerminal.accessory.leds & POIGeneralAPI.LED_GREEN);
    }

    @Test
    public void spFirmwareUpdateReportsProgressToTheEnd() throws Exception {
        File fw = File.createTempFile("spfw", ".bin");
        fw.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(fw)) {
            o.write(new byte[5000]);
        }
        final StringBuilder events = new StringBuilder();
        POISpUpdateManager.getDefault().registerListener(new POISpUpdateManager.EventListener() {
            public void onSuccess(POISpUpdateManager r, int ret, int count) { events.append(" success"); }
            public void onError(POISpUpdateManager r, int ret, int count) { events.append(" error"); }
            public void onProgressUpdate(POISpUpdateManager r, String s) { events.append(' ').append(s); }
        });
        POISpUpdateManager.getDefault().updateSpFirmware(fw.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.toString().endsWith(" success"));
    }

    @Test
    public void releaseAfterABindThatCouldNotStartDoesNothing() {
        DevicesFactory.release();
        shadowOf(app).declareActionUnbindable("com.pos.sdk.device");
        final int[] code = new int[1];
        DevicesFactory.create(app, new ResultCallback<DeviceManager>() {
            public void onFinish(DeviceManager result) { }
            public void onError(int c, String message) { code[0] = c; }
        });
        assertEquals(-2, code[0]);
        DevicesFactory.release();
    }

    @Test
    public void deviceServicePrintsReceiptsAndTalksToThePsam() {
        final DeviceManager[] dm = new DeviceManager[1];
        DevicesFactory.create(app, new ResultCallback<DeviceManager>() {
            public void onFinish(DeviceManager result) { dm[0] = result; }
            public void onError(int code, String message) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dm[0]);
        int before = PosTestTerminal.devices.roll().getHeight();
        dm[0].getPrinterDevice().printText("TOTAL 12.50", new InnerResultCallback.Stub() {
            public void onRunResult(boolean ok) { }
            public void onReturnString(String s) { }
            public void onRaiseException(int code, String msg) { }
        });
        final boolean[] k9Done = new boolean[1];
        dm[0].getPrintDeviceK9().addTextPrintItem("K9 TOTAL").print(new Bundle(), new IPrinterResultListener.Stub() {
            public void onPrintFinish() { k9Done[0] = true; }
            public void onPrintFailed(int code, String msg) { }
        });
        assertTrue(PosTestTerminal.devices.printedText.contains("TOTAL 12.50"));
        assertTrue(k9Done[0] && PosTestTerminal.devices.printedText.contains("K9 TOTAL"));
        assertTrue(PosTestTerminal.devices.roll().getHeight() > before);

        assertTrue(dm[0].getPsamDevice().open());
        assertNotNull(dm[0].getPsamDevice().reset());
        byte[] answer = dm[0].getPsamDevice().sendApdu(new byte[]{0, (byte) 0x84, 0, 0, 4});
        assertEquals("9000", PosUtils.bytesToHexString(Arrays.copyOfRange(answer, answer.length - 2, answer.length)));
    }
}
