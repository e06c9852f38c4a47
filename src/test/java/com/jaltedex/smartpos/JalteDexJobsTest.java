package com.jaltedex.smartpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.jaltedex.aidl.service.CardReaderBinder;
import com.jaltedex.aidl.service.InsiderBinder;
import com.jaltedex.aidl.service.KeyManagerBinder;
import com.jaltedex.aidl.service.PinpadBinder;
import com.jaltedex.aidl.service.PosServiceManager;
import com.jaltedex.aidl.service.PrinterBinder;
import com.jaltedex.aidl.service.TransProcessBinder;
import com.jaltedex.smartpos.cardreader.ApduResponse;
import com.jaltedex.smartpos.cardreader.CardListener;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.cardreader.RfCardResponse;
import com.jaltedex.smartpos.keymanager.CipherKeyInfo;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.keymanager.PlainKeyInfo;
import com.jaltedex.smartpos.pinpad.KeyRegion;
import com.jaltedex.smartpos.pinpad.PinInputListener;
import com.jaltedex.smartpos.pinpad.PinOption;
import com.jaltedex.smartpos.pinpad.PinpadRegion;
import com.jaltedex.smartpos.printer.PrinterListener;
import com.jaltedex.smartpos.printer.TextInfo;
import com.jaltedex.smartpos.transaction.TransOption;
import com.jaltedex.smartpos.transaction.TransProcess;
import com.jaltedex.smartpos.transaction.TransProcessListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import simpos.Crypto;
import simpos.SimCard;
import simpos.Tlv;

/**
 * Each job of the jaltedex SDK through JalteDexSdk against the terminal service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JalteDexJobsTest {
    private static final String TMK = "0123456789ABCDEFFEDCBA9876543210";
    private static final String WORKING = "1111111111111111FFFFFFFFFFFFFFFF";
    private static final SimCard CARD = SimCard.bankCard("4012345678909", "281231", "TEST/CARD", "00112233445566778899AABBCCDDEEFF",
            "1234", "A0000000031010", "VISA");
    private PosServiceManager pos;
    private JalteDexSdk sdk;

    @Before
    public void setUp() throws InterruptedException {
        pos = JalteDexStandIn.connect(RuntimeEnvironment.getApplication());
        pos.cardReader.removeCards();
        pos.printer.paperOut = false;
        sdk = JalteDexSdk.getInstance();
        KeyManager km = sdk.getKeyManager();
        PlainKeyInfo tmk = new PlainKeyInfo();
        tmk.setKeyType(KeyManagerBinder.TYPE_TMK);
        tmk.setKeyIndex(1);
        tmk.setKeyValue(TMK);
        assertEquals(0, km.injectPlainKey(tmk));
        for (int type : new int[]{KeyManagerBinder.TYPE_PIN, KeyManagerBinder.TYPE_DATA}) {
            CipherKeyInfo k = new CipherKeyInfo();
            k.setKeyType(type);
            k.setKeyIndex(1);
            k.setTypeProtectionKey(KeyManagerBinder.TYPE_TMK);
            k.setIndexProtectionKey(1);
            k.setCipherKeyValue(Crypto.hex(Crypto.cipher(Crypto.TDES, true, Crypto.hex(TMK), null, Crypto.hex(WORKING))));
            assertEquals(0, km.injectCipherKey(k));
        }
    }

    private static <T> T take(BlockingQueue<T> q) throws InterruptedException {
        T v = q.poll(10, TimeUnit.SECONDS);
        if (v == null) {
            throw new AssertionError("no callback");
        }
        return v;
    }

    @Test
    public void device() throws JalteDexException {
        assertEquals(0, sdk.getDevice().setDateTime("20300405060708"));
        assertEquals("2030040506", sdk.getDevice().getDateTime().substring(0, 10));
        assertEquals(pos.device.serialNumber, sdk.getDevice().getDeviceSn());
        assertTrue(sdk.getDevice().getVersionInfo().containsKey("sdk_p"));
        assertEquals(7101, sdk.getDevice().genRandom(8, null));
    }

    @Test
    public void keysEncryptUnderTheInjectedWorkingKey() throws JalteDexException {
        KeyManager km = sdk.getKeyManager();
        byte[] data = "0123456789ABCDEF".getBytes();
        byte[] enc = km.encryptData(1, 0, 0, data, data.length, null, 0, 0);
        assertArrayEquals(Crypto.cipher(Crypto.TDES, true, Crypto.hex(WORKING), null, data), enc);
        assertArrayEquals(data, km.decryptData(1, 0, 0, enc, enc.length, null, 0, 0));

        PlainKeyInfo bad = new PlainKeyInfo();
        bad.setKeyType(KeyManagerBinder.TYPE_MAC);
        bad.setKeyIndex(3);
        bad.setKeyValue(WORKING);
        bad.setKcvType(1);
        bad.setKcv("000000");
        assertEquals(KeyManagerBinder.ERR_KCV, km.injectPlainKey(bad));
        try {
            km.genMac(3, 0, data, data.length, null, 0, 0);
            fail();
        } catch (JalteDexException e) {
            assertEquals("JalteDexException{" + KeyManagerBinder.ERR_NO_KEY + "}", e.toString());
        }
    }

    @Test
    public void dukptPinBlockMatchesTheAnsiExample() throws Exception {
        PlainKeyInfo ipek = new PlainKeyInfo();
        ipek.setKeyType(KeyManagerBinder.TYPE_DUKPT);
        ipek.setKeyIndex(4);
        ipek.setKeyValue(Crypto.hex(Crypto.dukptIpek(Crypto.hex("0123456789ABCDEFFEDCBA9876543210"), Crypto.hex("FFFF9876543210E00000"))));
        ipek.setIksn(Crypto.hex("FFFF9876543210E00000"));
        assertEquals(0, sdk.getKeyManager().injectPlainKey(ipek));
        assertEquals(0, sdk.getKeyManager().dukptIncreaseKsn(4));
        assertEquals("FFFF9876543210E00001", sdk.getKeyManager().dukptGetKsn(4));
        assertEquals("onPinResult 0 4", enterPin("1234", false));
        byte[] block = new byte[8];
        int[] len = new int[1];
        assertEquals(0, sdk.getPinpad().getPinBlock(0, 4, PinpadBinder.ALG_DUKPT, 0, "4012345678909", null, 8, block, len));
        assertEquals("1B9C1845EB993A7A", Crypto.hex(block));
    }

    private PinpadRegion region() {
        List<KeyRegion> num = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            num.add(new KeyRegion(i * 50, 0, i * 50 + 40, 40, 0));
        }
        PinpadRegion r = new PinpadRegion();
        r.setKeyboardRegion(new KeyRegion(0, 0, 500, 100, 0));
        r.setNumKeyList(num);
        r.setFuncKeyList(Arrays.asList(new KeyRegion(0, 50, 40, 90, PinpadBinder.FUNC_CANCEL),
                new KeyRegion(50, 50, 90, 90, PinpadBinder.FUNC_CONFIRM)));
        return r;
    }

    /**
     * Taps the digits through the announced key map, then confirm (or cancel).
     */
    private String enterPin(String pin, boolean cancel) throws Exception {
        PinpadRegion region = region();
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        PinOption option = new PinOption();
        option.setRandomKeyPad(true);
        sdk.getPinpad().startPinInput(1, option, region, new PinInputListener() {
            @Override
            public void onStartPinInput(String keyMap) {
                for (char c : pin.toCharArray()) {
                    KeyRegion k = region.getNumKeyList().get(keyMap.indexOf(c));
                    pos.pinpad.tap(k.getLeft() + 1, k.getTop() + 1);
                }
                KeyRegion f = region.getFuncKeyList().get(cancel ? 0 : 1);
                pos.pinpad.tap(f.getLeft() + 1, f.getTop() + 1);
            }

            @Override
            public void onPinResult(int code, int length) {
                result.add("onPinResult " + code + " " + length);
            }

            @Override
            public void onKeyEvent(int key, int count) {
            }
        });
        return take(result);
    }

    @Test
    public void pinpadCancel() throws Exception {
        assertEquals("onPinResult " + PinpadBinder.ERR_CANCELLED + " 0", enterPin("12", true));
    }

    @Test
    public void cardReaderDetectsAndExchangesApdus() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        CardListener listener = new CardListener() {
            @Override
            public void onRfCardDetected(RfCardResponse r) {
                events.add("rf");
            }

            @Override
            public void onMagCardDetected(MagCardResponse r) {
                events.add("mag " + new String(r.getTrack2Data()));
            }

            @Override
            public void onIcDetected(String atr) {
                events.add("ic");
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }
        };
        pos.cardReader.swipe(CARD);
        sdk.getCardReader().openCard(CardReaderBinder.MODE_MAG, 5, listener);
        assertEquals("mag 4012345678909=28122010000000000", take(events));
        ApduResponse r = new ApduResponse();
        byte[] select = Crypto.hex("00A4040007A000000003101000");
        assertEquals(CardReaderBinder.ERR_NO_CARD, sdk.getCardReader().sendApdu(CardReaderBinder.SLOT_IC, select, select.length, 0, r));
        pos.cardReader.insertIc(CARD);
        sdk.getCardReader().openCard(CardReaderBinder.MODE_IC, 5, listener);
        assertEquals("ic", take(events));
        assertEquals(0, sdk.getCardReader().sendApdu(CardReaderBinder.SLOT_IC, select, select.length, 0, r));
        assertEquals((byte) 0x90, r.getSw1());
        assertEquals(r.getOutLen(), r.getOutData().length);
        assertEquals("A0000000031010", Crypto.hex(Tlv.parse(Arrays.copyOf(r.getOutData(), r.getOutLen() - 2)).get("84")));
    }

    @Test
    public void printerRendersOrReportsPaperOut() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        PrinterListener listener = new PrinterListener() {
            @Override
            public void onReport(int code) {
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }
        };
        sdk.getPrinter().addSingleText(new TextInfo("TOTAL 12.34"));
        sdk.getPrinter().addQrCode(1, 120, "receipt");
        sdk.getPrinter().startPrinting(new Bundle(), listener);
        assertEquals("finish", take(events));
        Bitmap page = pos.printer.lastPrintout;
        int dark = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < PrinterBinder.WIDTH; x++) {
                dark += Color.red(page.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        // The QR code's modules are printed; white paper around them.
        assertTrue(dark > 2000 && dark < page.getHeight() * PrinterBinder.WIDTH / 2);
        assertEquals(Arrays.asList("TOTAL 12.34", "[QR receipt]"), pos.printer.lastText);
        try {
            sdk.getPrinter().addBarCode(1, 200, 50, null);
            fail();
        } catch (JalteDexException e) {
            assertEquals("JalteDexException{7101}", e.toString());
        }
        pos.printer.paperOut = true;
        sdk.getPrinter().addSingleText(new TextInfo("again"));
        sdk.getPrinter().startPrinting(new Bundle(), listener);
        assertEquals("error " + PrinterBinder.ERR_PAPER_OUT, take(events));
    }

    /**
     * Runs a transaction with PIN; the issuer answers arc, with a right ARPC.
     */
    private int transaction(String arc) throws Exception {
        TransProcess tp = sdk.getTransProcess();
        tp.deleteAllParameters(1);
        assertEquals(0, tp.addParameters(1, Arrays.asList("9F0607A0000000031010")));
        pos.cardReader.insertIc(CARD);
        BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
        TransProcessListener listener = new TransProcessListener() {
            @Override
            public void onWaitCard() {
            }

            @Override
            public void onInputPin(int type) {
                new Thread(() -> {
                    try {
                        enterPin("1234", false);
                    } catch (Exception e) {
                        results.add(-1);
                    }
                }).start();
            }

            @Override
            public void onObtainData(int type, byte[] extend, byte[] data) {
                Map<String, byte[]> request = Tlv.parse(data);
                assertEquals(8, request.get("99").length);
                byte[] key = SimCard.issuerSessionKey(CARD.masterKey, request.get("9F36"));
                byte[] code = arc.getBytes();
                String answer = "8A02" + Crypto.hex(code) + "910A" + Crypto.hex(SimCard.arpc(key, request.get("9F26"), code)) + Crypto.hex(code);
                new Thread(() -> {
                    try {
                        tp.continueTransaction(answer, this);
                    } catch (JalteDexException e) {
                        results.add(-2);
                    }
                }).start();
            }

            @Override
            public void onTransReturn(int result, int detail, int extra) {
                if (result != TransProcessBinder.RESULT_ONLINE_REQUEST) {
                    results.add(result);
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
            }
        };
        tp.startTransaction(new TransOption.TransOptionBuilder().setMaxWaitingMs(5000).build(), "9F0206000000005000", listener);
        return take(results);
    }

    @Test
    public void transactionApprovedOnline() throws Exception {
        assertEquals(TransProcessBinder.RESULT_APPROVED, transaction("00"));
        assertEquals("40", sdk.getTransProcess().getTlv("9F27"));
        assertEquals("000000005000", sdk.getTransProcess().getTlv("9F02"));
    }

    @Test
    public void transactionDeclinedByTheIssuer() throws Exception {
        assertEquals(TransProcessBinder.RESULT_DECLINED, transaction("05"));
        assertEquals("00", sdk.getTransProcess().getTlv("9F27"));
    }

    @Test
    public void insider() {
        byte[] in = {1, 2, 3};
        byte[] out = new byte[3];
        assertEquals(0, sdk.getInsider().writeFlash("sp", 10, in, 3));
        assertEquals(0, sdk.getInsider().readFlash("sp", 10, out, 3));
        assertArrayEquals(in, out);
        assertEquals(InsiderBinder.ERR_PARAM, sdk.getInsider().readFlash("sp", 65535, out, 3));
        assertEquals(7102, sdk.getInsider().readFlash("other", 10, out, 3));
    }
}
