package com.newland.sdk.me.module.externalPininput;

import com.newland.pinpad.SerialPinpad;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.pin.AccountInputType;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.pin.LoadKeyMode;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.ModuleEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The external PIN pad's jobs through ExternalPinInput, against an overseas pad on the serial line. */
@RunWith(RobolectricTestRunner.class)
public class ExternalPinInputTest {
    private static final byte[] IPEK = InnerUtils.hex2byte("6AC292FAA1315B4D858AB3A3D7D5933A");
    private static final byte[] KSN = InnerUtils.hex2byte("FFFF9876543210E00000");

    private SerialPinpad pad;
    private ExternalPinInput pinpad;

    @Before
    public void setUp() {
        pad = new SerialPinpad(true);
        pinpad = new ExternalPinInput(new ModuleEngine(pad), RuntimeEnvironment.getApplication());
        assertTrue(pinpad.init(new PinpadInitExtParams(false)));
    }

    /** Runs one PIN entry; with cancel, the terminal cancels it once the pad shows its prompt. */
    private String pin(KeyManagement km, int key, String pan, boolean cancel) throws Exception {
        final String[] out = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        PinpadExtParams params = new PinpadExtParams(AccountInputType.USE_ACCOUNT, 4, 12);
        params.setLineMessages("ENTER PIN", null, null, null);
        pinpad.startExternalPinInput(km, AlgorithmMode.DES, 0, key, pan, 10, new PinInputListener() {
            public void onFinish(int pinLength, byte[] pinBlock, byte[] ksn) {
                out[0] = InnerUtils.hexString(pinBlock) + (ksn == null ? "" : " " + InnerUtils.hexString(ksn));
                done.countDown();
            }

            public void onError(int code, String message) {
                out[0] = "error";
                done.countDown();
            }

            public void onCancel() {
                out[0] = "cancelled";
                done.countDown();
            }

            public void onTimeout() {
                out[0] = "timeout";
                done.countDown();
            }
        }, params);
        while (cancel && !pad.screen().contains("ENTER PIN")) {
            Thread.sleep(5);
        }
        if (cancel) {
            pinpad.cancelPinInput();
        }
        assertTrue(done.await(15, TimeUnit.SECONDS));
        return out[0];
    }

    @Test
    public void opensAsTheModelThePadAnswersIn() {
        assertEquals(PinpadModel.SP_OVERSEAS, pinpad.getPinpadModel());
        assertEquals("V04.01.00", pinpad.getVersion());
    }

    @Test
    public void dukptPinEntryGivesTheBlockOfTheTransactionKey() throws Exception {
        assertTrue(pinpad.loadIPEK(LoadKeyMode.PLAIN, 1, KSN, IPEK, null));
        assertTrue(pinpad.ksnIncrease(1));
        assertEquals("FFFF9876543210E00001", InnerUtils.hexString(pinpad.getDukptKsn(1)));
        pad.type("1234");
        // ANSI X9.24 test data: PIN 1234, PAN 4012345678909, KSN counter 1
        assertEquals("1B9C1845EB993A7A FFFF9876543210E00001", pin(KeyManagement.DUKPT, 1, "4012345678909", false));
    }

    @Test
    public void pinEntryEndsCancelledByTheCardholderOrTheTerminal() throws Exception {
        pinpad.loadIPEK(LoadKeyMode.PLAIN, 1, KSN, IPEK, null);
        pad.pressCancel();
        assertEquals("cancelled", pin(KeyManagement.DUKPT, 1, null, false));
        assertEquals("cancelled", pin(KeyManagement.DUKPT, 1, null, true));
    }

    @Test
    public void pinEntryTheSpPadDoesNotSupportEndsInAnError() throws Exception {
        pinpad = new ExternalPinInput(new ModuleEngine(new SerialPinpad(false)), RuntimeEnvironment.getApplication());
        assertTrue(pinpad.init(new PinpadInitExtParams(false)));
        assertEquals("error", pin(KeyManagement.DUKPT, 1, "4012345678909", false));
    }

    @Test
    public void dukptEncryptionIsBlockByBlockInEcbAndDecryptsBack() {
        pinpad.loadIPEK(LoadKeyMode.PLAIN, 2, KSN, IPEK, null);
        byte[] data = "SAME8BYTSAME8BYT".getBytes();
        byte[] enc = pinpad.encrypt(KeyManagement.DUKPT, AlgorithmMode.DES, CipherMode.ECB, 0, 2, data, null).getData();
        assertArrayEquals(Arrays.copyOf(enc, 8), Arrays.copyOfRange(enc, 8, 16));
        assertArrayEquals(data, pinpad.decrypt(KeyManagement.DUKPT, AlgorithmMode.DES, CipherMode.ECB, 0, 2, enc, null).getData());
    }

    @Test
    public void macIsX919WithTheMacKeyUnderItsMasterKey() throws Exception {
        byte[] master = InnerUtils.hex2byte("0123456789ABCDEFFEDCBA9876543210");
        byte[] mak = InnerUtils.hex2byte("11111111111111112222222222222222");
        // the pad takes both keys; the SDK reports false, the answer head it compares with being hidden
        pinpad.loadMasterKey(LoadKeyMode.PLAIN, AlgorithmMode.DES, 1, master, null, null);
        pinpad.loadWorkingKey(WorkingKeyType.MAC, AlgorithmMode.DES, 1, 3, crypt("DESede", Cipher.ENCRYPT_MODE, tdesKey(master), mak), null);
        byte[] data = "0200476173900101001000001000".getBytes();
        byte[] mac = pinpad.calcMac(KeyManagement.MKSK, 1, 1, 3, data, null).getMac();

        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        byte[] state = new byte[8];
        for (int i = 0; i < padded.length; i += 8) {
            for (int j = 0; j < 8; j++) {
                state[j] ^= padded[i + j];
            }
            state = crypt("DES", Cipher.ENCRYPT_MODE, Arrays.copyOf(mak, 8), state);
        }
        state = crypt("DES", Cipher.ENCRYPT_MODE, Arrays.copyOf(mak, 8),
                crypt("DES", Cipher.DECRYPT_MODE, Arrays.copyOfRange(mak, 8, 16), state));
        assertArrayEquals(state, mac);
    }

    @Test
    public void rsaKeyLoadedThenUsedOnData() {
        BigInteger n = BigInteger.ONE.shiftLeft(511).add(BigInteger.valueOf(0x2F1));
        BigInteger e = BigInteger.valueOf(65537);
        assertTrue(pinpad.loadRSA(4, 512, n.toByteArray(), e.toByteArray()));
        byte[] out = pinpad.rsaEncryDecry(4, new byte[]{1, 2, 3});
        assertEquals(new BigInteger(1, new byte[]{1, 2, 3}).modPow(e, n), new BigInteger(1, out));
    }

    @Test
    public void deletedKeysAreGone() {
        pinpad.loadIPEK(LoadKeyMode.PLAIN, 5, KSN, IPEK, null);
        assertTrue(pinpad.deleteDukpt(AlgorithmMode.DES, 5));
        assertNull(pinpad.getDukptKsn(5));
        assertFalse(pinpad.deleteKey(KeyType.PIN_KEY, AlgorithmMode.DES, 9));
        assertTrue(pinpad.deleteAllKeys());
    }

    @Test
    public void showsMessagesOnThePadScreen() {
        assertTrue(pinpad.showMessage(Arrays.asList("PAY 12.50".getBytes(), "THANK YOU".getBytes())));
        assertEquals(Arrays.asList("PAY 12.50", "THANK YOU"), pad.screen());
        pinpad.backToMainScreen();
        assertTrue(pad.screen().isEmpty());
    }

    @Test
    public void opensWhenMadeWithoutAContext() {
        assertTrue(new ExternalPinInput(new ModuleEngine(new SerialPinpad(true))).init(new PinpadInitExtParams(false)));
    }

    @Test
    public void aMessageThePadRefusesIsNotReportedShown() {
        // an overseas pad: it answers the version command, then refuses the message (NAK)
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line("06" + "020007" + "1D091C30305634" + "6A" + "03"
                + "15")), RuntimeEnvironment.getApplication());
        assertTrue(pinpad.init(new PinpadInitExtParams(false)));
        assertFalse(pinpad.showMessage(Arrays.asList("PAY 12.50".getBytes())));
    }

    @Test
    public void aPinBlockWhoseStatusNeverComesGivesNoResult() {
        // the pad takes the PIN block frame (ACK), then sends no status
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line("06")), RuntimeEnvironment.getApplication());
        assertNull(pinpad.encryptPinBlock(AlgorithmMode.DES, 1, new byte[8]));
    }

    @Test
    public void aResultWhoseLengthOrDataNeverComesGivesNoResult() {
        // the pad takes the frame (answer 00) and gives the status 02; then no length comes
        String taken = "06" + "020001000003" + "06" + "020001020203";
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line(taken)), RuntimeEnvironment.getApplication());
        assertNull(pinpad.encryptPinBlock(AlgorithmMode.DES, 1, new byte[8]));
        // the length 16 comes, then 4 bytes of the result only
        String shortResult = taken + "06" + "020001101003" + "06" + "02000441424344" + "04" + "03";
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line(shortResult)), RuntimeEnvironment.getApplication());
        assertNull(pinpad.encryptPinBlock(AlgorithmMode.DES, 1, new byte[8]));
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line(shortResult)), RuntimeEnvironment.getApplication());
        assertNull(pinpad.decryptBlock(0x31, 1, 0, new byte[8]));
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line(shortResult)), RuntimeEnvironment.getApplication());
        assertNull(pinpad.calcMacX919((byte) 0x31, 0x31, 1, 0, new byte[8]));
    }

    @Test
    public void aMasterKeyLoadWhoseStatusNeverComesIsReportedFailed() {
        // the pad takes the clear command (ACK) and sends no status
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line("06")), RuntimeEnvironment.getApplication());
        assertFalse(pinpad.loadMasterKey(LoadKeyMode.PLAIN, AlgorithmMode.DES, 1, new byte[16], null, null));
        // the pad clears the key (status AA), then takes the key frame (ACK) and sends no status
        String cleared = "06" + "020001AAAA03" + "06" + "020001AAAA03";
        pinpad = new ExternalPinInput(new ModuleEngine(new PinpadChannelTest.Line(cleared + "06")), RuntimeEnvironment.getApplication());
        assertFalse(pinpad.loadMasterKey(LoadKeyMode.PLAIN, AlgorithmMode.DES, 1, new byte[16], null, null));
    }

    private static byte[] tdesKey(byte[] key16) {
        byte[] k = Arrays.copyOf(key16, 24);
        System.arraycopy(key16, 0, k, 16, 8);
        return k;
    }

    private static byte[] crypt(String alg, int mode, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(key, alg));
        return c.doFinal(data);
    }
}
