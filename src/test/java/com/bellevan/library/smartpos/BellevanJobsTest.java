package com.bellevan.library.smartpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.bellevan.BellevanTerminal;
import com.bellevan.ShadowFiscalUsbConnection;
import com.bellevan.apiservice.posmanagerImpl.ContactlessCards;
import com.bellevan.apiservice.posmanagerImpl.EmvCard;
import com.bellevan.apiservice.posmanagerImpl.Peripherals;
import com.bellevan.apiservice.posmanagerImpl.ServiceManagerImpl;
import com.bellevan.apiservice.posmanagerImpl.Terminal;
import com.bellevan.library.smartpos.bluetoothDock.BluetoothDock;
import com.bellevan.library.smartpos.bluetoothDock.OnResponseCallback;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.dock.Dock;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.icreader.IcReader;
import com.bellevan.library.smartpos.keymanager.KeyManager;
import com.bellevan.library.smartpos.magreader.MagReader;
import com.bellevan.library.smartpos.magreader.OnMagReadCallback;
import com.bellevan.library.smartpos.magreader.TrackDataInfo;
import com.bellevan.library.smartpos.memoryreader.MemoryReader;
import com.bellevan.library.smartpos.nfcreader.DesFireResponse;
import com.bellevan.library.smartpos.nfcreader.MifareKey;
import com.bellevan.library.smartpos.nfcreader.NfcReader;
import com.bellevan.library.smartpos.printer.OnPrinterCallback;
import com.bellevan.library.smartpos.printer.Printer;
import com.bellevan.library.smartpos.psamreader.PsamReader;
import com.bellevan.library.smartpos.rtc.RTC;
import com.bellevan.library.smartpos.serialport.SerialPort;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.taxcontrol.InitUsbListener;
import com.bellevan.library.smartpos.taxcontrol.TaxControl;
import com.bellevan.library.smartpos.util.BytesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import utils.FiscalModule;

/**
 * One test a job of the terminal SDK, each through the SDK's classes against the stand-in
 * terminal service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFiscalUsbConnection.class)
public class BellevanJobsTest {
    private static final String AID = "A0000000031010";
    private static final byte[] CARD_KEY = BytesUtils.hexStringToBytes("404142434445464748494A4B4C4D4E4F");

    private Application app;
    private ServiceManagerImpl terminal;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        terminal = BellevanTerminal.connect(app);
    }

    private static byte[] apdu(String hex) {
        return BytesUtils.hexStringToBytes(hex);
    }

    @Test
    public void connectRegistersThePackageAndBroadcastsSuccess() {
        assertEquals(ServiceManager.DEVICE_MODE_F200, ServiceManager.getDeviceModel());
        assertEquals(Arrays.asList(app.getPackageName()), terminal.getClients());
        boolean broadcast = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            broadcast |= "com.bellevan.library.smartpos.binding.success".equals(i.getAction());
        }
        assertTrue(broadcast);
    }

    @Test
    public void devicesAreUnavailableUntilTheServiceIsBoundAgain() {
        ServiceManager.unbindPosServer();
        assertEquals(null, Printer.getInstance(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Printer.getInstance(app) != null);
    }

    @Test
    public void printRendersTheTextOnPaperAndReportsNoPaper() {
        Printer printer = Printer.getInstance(app);
        assertEquals(0, printer.open());
        assertEquals(0, printer.printStr("TOTAL 12.34"));
        int[] result = {-1};
        OnPrinterCallback callback = new OnPrinterCallback() {
            @Override
            public void onSuccess() {
                result[0] = 0;
            }

            @Override
            public void onError(int errorCode) {
                result[0] = errorCode;
            }
        };
        printer.print(callback);
        assertEquals(0, result[0]);
        Bitmap receipt = terminal.printer.getLastReceipt();
        assertEquals(384, receipt.getWidth());
        boolean ink = false;
        for (int y = 0; y < receipt.getHeight() && !ink; y++) {
            for (int x = 0; x < receipt.getWidth() && !ink; x++) {
                ink = receipt.getPixel(x, y) != Color.WHITE;
            }
        }
        assertTrue(ink);

        Terminal.setPaper(false);
        printer.printStr("again");
        printer.print(callback);
        assertEquals(ErrCode.ERR_PRINTER_NO_PAPER, result[0]);
    }

    @Test
    public void contactlessCardAnswersApdusAndMifareSectorsNeedTheirKey() {
        NfcReader nfc = NfcReader.getInstance(app);
        Terminal.tapCard(new EmvCard(AID, "VISA", "4761739001010010", "301231", "1234", CARD_KEY, 2));
        byte[] ppse = apdu("00A404000E325041592E5359532E444446303100");
        byte[] rsp = new byte[256];
        int[] len = new int[1];
        assertEquals(0, nfc.sendApduCustomer(ppse, ppse.length, rsp, len));
        assertEquals("9000", BytesUtils.byte2HexStr(Arrays.copyOfRange(rsp, len[0] - 2, len[0])));

        byte[] uid = apdu("A1B2C3D4");
        byte[] key = apdu("A0A1A2A3A4A5");
        Terminal.tapCard(new ContactlessCards.MifareClassic(uid, key));
        byte[] block = new byte[16];
        assertEquals(ErrCode.ERR_MIFARE_AUTH, nfc.mifareBlockRead(4, block, len));
        assertEquals(ErrCode.ERR_MIFARE_AUTH, nfc.mifareAuthentication(4, new MifareKey(MifareKey.MifareKeyType.MifareKey_A, new byte[6]), uid));
        assertEquals(0, nfc.mifareAuthentication(4, new MifareKey(MifareKey.MifareKeyType.MifareKey_B, key), uid));
        assertEquals(0, nfc.mifareBlockWrite(6, ContactlessCards.MifareClassic.valueBlock(100, 6)));
        assertEquals(0, nfc.mifareIncrement(6, 25));
        assertEquals(0, nfc.mifareTransfer(6));
        assertEquals(0, nfc.mifareBlockRead(6, block, len));
        assertArrayEquals(ContactlessCards.MifareClassic.valueBlock(125, 6), block);
    }

    @Test
    public void desfireWritesNeedAuthenticationAndValueChangesNeedCommit() {
        NfcReader nfc = NfcReader.getInstance(app);
        byte[] aid = apdu("F00001");
        byte[] key = apdu("00112233445566778899AABBCCDDEEFF");
        Terminal.tapCard(new ContactlessCards.Desfire(apdu("04A1B2C3D4E5F6")).addApplication(aid, key, 16, 500));
        DesFireResponse resp = new DesFireResponse();
        assertEquals(0, nfc.desFireSelApp(aid, 3, resp));
        assertEquals(0, nfc.desFireWriteFile(0, 1, 0, 2, "OK".getBytes(), resp));
        assertEquals((byte) 0xAE, resp.getCardState());
        assertEquals(0, nfc.desFireAuthenticate(0, key, 16, 0));
        byte[] debit = {100, 0, 0, 0};
        assertEquals(0, nfc.desFireValueFileOp(1, 2, debit, 4, resp));
        assertEquals(0, nfc.desFireComfirmCancel(false, resp));
        BytesTypeValue value = new BytesTypeValue();
        assertEquals(0, nfc.desFireTransmit(new byte[]{0x6C, 2}, 2, value, 0, 1));
        assertEquals("00F4010000", BytesUtils.byte2HexStr(value.getData()));
        nfc.desFireValueFileOp(1, 2, debit, 4, resp);
        nfc.desFireComfirmCancel(true, resp);
        nfc.desFireTransmit(new byte[]{0x6C, 2}, 2, value, 0, 1);
        assertEquals("0090010000", BytesUtils.byte2HexStr(value.getData()));
    }

    @Test
    public void contactCardSamAndMemoryCardAnswerThroughTheirReaders() {
        Terminal.insertCard(new EmvCard(AID, "VISA", "4761739001010010", "301231", "1234", CARD_KEY, 2));
        byte[] select = apdu("00A4040007A0000000031010");
        byte[] rsp = new byte[256];
        int[] len = new int[1];
        assertEquals(0, IcReader.getInstance(app).sendApduCustomer(select, select.length, rsp, len));
        assertEquals("9000", BytesUtils.byte2HexStr(Arrays.copyOfRange(rsp, len[0] - 2, len[0])));

        Terminal.putSamCard(0, new Peripherals.SamCard());
        byte[] challenge = apdu("0084000008");
        assertEquals(0, PsamReader.getInstance(app).sendApduCustomer(0, challenge, challenge.length, rsp, len));
        assertEquals(10, len[0]);
        assertEquals(ErrCode.ERR_NO_CARD_PRESENT, PsamReader.getInstance(app).sendApduCustomer(1, challenge, challenge.length, rsp, len));

        Terminal.insertCard(new Peripherals.MemoryCard(apdu("FFFFFF")));
        MemoryReader memory = MemoryReader.getInstance(app);
        assertEquals(0, memory.writeAT24Card(0x10, "ABCD".getBytes(), 4));
        int[] want = {4};
        byte[] out = new byte[4];
        assertEquals(0, memory.readAT24Card(0x10, out, want));
        assertEquals("ABCD", new String(out));
        int[] tooShort = {2};
        assertEquals(0, memory.readAT24Card(0x10, out, tooShort));
    }

    @Test
    public void swipeDeliversTheTracks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] track2 = new String[1];
        MagReader.getInstance(app).readMagCard(0, 5, new OnMagReadCallback() {
            @Override
            public void onTrackData(TrackDataInfo info) {
                track2[0] = info.getmTrack2Data();
                done.countDown();
            }

            @Override
            public void onError(int errorCode) {
                done.countDown();
            }
        });
        Terminal.swipeCard(null, "6011000990139424=30121010000000000", null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("6011000990139424=30121010000000000", track2[0]);
    }

    @Test
    public void keyStoreEnciphersWithTheLoadedKeyAndReportsMissingKeys() throws Exception {
        KeyManager keys = KeyManager.getInstance(app);
        byte[] key = apdu("2B7E151628AED2A6ABF7158809CF4F3C");
        assertEquals(0, keys.setKeyGroupName("shop"));
        BytesTypeValue kcv = new BytesTypeValue();
        assertEquals(0, keys.loadSymKey(3, 2, 4, 0, 0, key, 16, kcv));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertArrayEquals(Arrays.copyOf(aes.doFinal(new byte[16]), 3), kcv.getData());
        byte[] data = "sixteen byte msg".getBytes();
        BytesTypeValue out = new BytesTypeValue();
        assertEquals(0, keys.symEncryptByIndex(3, 2, 4, 0, null, 0, data, 16, 1, out));
        assertArrayEquals(aes.doFinal(data), out.getData());
        assertEquals(ErrCode.ERR_KEY_NOT_EXIST, keys.symEncryptByIndex(3, 9, 4, 0, null, 0, data, 16, 1, out));
        assertEquals(ErrCode.ERR_KEY_VALUE_ALL_ZERO, keys.loadSymKey(3, 3, 4, 0, 0, new byte[16], 16, kcv));
    }

    @Test
    public void clockAndSerialPortKeepWhatIsSet() throws Exception {
        RTC rtc = RTC.getInstance(app);
        assertEquals(0, rtc.setRTCDateTime("20300615120000"));
        assertTrue(rtc.getRTCDateTime().startsWith("2030061512"));
        assertEquals(1, rtc.setRTCDateTime("2030"));
        SerialPort port = SerialPort.getInstance(app);
        port.open("/dev/ttyS1", 9600);
        port.write("AT\r".getBytes(), 3);
        byte[] echo = new byte[8];
        assertEquals(3, port.read(echo, 8));
        assertEquals("AT\r", new String(echo, 0, 3));
    }

    @Test
    public void docksShowAndAnswerWithStatusWords() {
        assertEquals(0, Dock.getInstance(app).showQR("pay-42"));
        assertEquals("QR:pay-42", terminal.dock.getDisplay());
        String[] sw = new String[1];
        BluetoothDock.getInstance(app).displayAmount(1, 0, "1.00".getBytes(), "$".getBytes(), new OnResponseCallback() {
            @Override
            public void onResponseResult(String status, String message, String data) {
                sw[0] = status;
            }
        });
        assertEquals("6985", sw[0]);
    }

    @Test
    public void fiscalModuleConnectsAuthenticatesAndKeepsZRecords() throws Exception {
        byte[] internalKey = apdu("000102030405060708090A0B0C0D0E0F");
        UsbDevice usb = BellevanTerminal.plugFiscalModule(app, new FiscalModule(internalKey, "FSE000000077"));
        KeyManager keys = KeyManager.getInstance(app);
        keys.setKeyGroupName("ftsafe_internal_group");
        keys.loadSymKey(3, 1, 4, 0, 0, internalKey, 16, new BytesTypeValue());
        TaxControl tax = TaxControl.getInstance(app);
        CountDownLatch opened = new CountDownLatch(1);
        tax.open(new InitUsbListener() {
            @Override
            public void success() {
                opened.countDown();
            }

            @Override
            public void fail() {
            }
        });
        Intent allow = new Intent("com.example.smartcardreader.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, usb).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
        for (int i = 0; i < 50 && !shadowOf(app).hasReceiverForIntent(allow); i++) {
            Thread.sleep(100);
        }
        app.sendBroadcast(allow);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened.await(10, TimeUnit.SECONDS));

        assertEquals(0, tax.connect());
        assertEquals(0, tax.InitKey("11111111111111111111111111111111", "22222222222222222222222222222222"));
        assertEquals(0, tax.Auth());
        byte[] record = new byte[512];
        Arrays.fill(record, (byte) 0x5A);
        assertEquals(0, tax.writeZRecord(3999, record));
        assertArrayEquals(record, tax.ReadZRecord(3999));
        assertEquals(-6, tax.writeZRecord(4000, record));
        assertEquals(0, tax.disconnect());
    }
}
