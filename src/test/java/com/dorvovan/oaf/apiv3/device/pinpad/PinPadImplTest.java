package com.dorvovan.oaf.apiv3.device.pinpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dorvovan.common.ByteUtils;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key loading, PIN entry, MAC and DUKPT through PinPadImpl on the simulated terminal; PIN blocks and DUKPT
 * keys are checked against ISO 9564 and the published ANSI X9.24 test data.
 */
@RunWith(RobolectricTestRunner.class)
public class PinPadImplTest {
    private static final byte[] MK = hex("11111111111111112222222222222222");
    private static final byte[] WK = hex("33333333333333334444444444444444");
    private DdiDevice terminal;
    private PinPadImpl pinPad;

    private static byte[] hex(String s) {
        return ByteUtils.hexString2ByteArray(s);
    }

    private static byte[] tdes(int mode, byte[] key, byte[] data) throws Exception {
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(k, "DESede"));
        return c.doFinal(data);
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c.doFinal(data);
    }

    @Before
    public void setUp() {
        terminal = DdiDevice.reset();
        pinPad = new PinPadImpl(RuntimeEnvironment.getApplication());
    }

    private byte[] enterPin(String keys, String pan, int keyIndex, PinAlgorithmModeEnum format) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        byte[][] block = new byte[1][];
        int[] code = {-99};
        terminal.pressKeys(keys);
        pinPad.inputOnlinePin(new int[]{4, 12}, 30, pan, keyIndex, format, new PinPad.OnPinPadInputListener() {
            @Override
            public void onInputResult(int retCode, byte[] data) {
                code[0] = retCode;
                block[0] = data;
                done.countDown();
            }

            @Override
            public void onSendKey(byte keyCode) {
            }
        });
        done.await(20, TimeUnit.SECONDS);
        assertEquals(0, code[0]);
        return block[0];
    }

    @Test
    public void onlinePinBlockIsIso9564Format0UnderThePinKey() throws Exception {
        assertEquals(0, pinPad.writeMKey(1, MK, 16));
        assertEquals(0, pinPad.writeWKey(1, WorkKeyTypeEnum.PINKEY, tdes(Cipher.ENCRYPT_MODE, MK, WK), 16));
        byte[] block = enterPin("1234E", "4761739001010010", 1, PinAlgorithmModeEnum.ISO9564FMT0);
        // PIN field 041234FFFFFFFFFF XOR PAN field 0000173900101001
        assertArrayEquals(hex("041223C6FFEFEFFE"), tdes(Cipher.DECRYPT_MODE, WK, block));
    }

    @Test
    public void formatOnePinEntryWithATwelveDigitCardNumberReachesTheListener() throws Exception {
        pinPad.writeMKey(1, MK, 16);
        pinPad.writeWKey(1, WorkKeyTypeEnum.PINKEY, tdes(Cipher.ENCRYPT_MODE, MK, WK), 16);
        byte[] block = enterPin("1234E", "476173900101", 1, PinAlgorithmModeEnum.ISO9564FMT1);
        // format 1 takes no PAN: PIN field 141234 and fill digits
        assertArrayEquals(hex("141234"), Arrays.copyOf(tdes(Cipher.DECRYPT_MODE, WK, block), 3));
    }

    @Test
    public void cancelInputTellsTheCallerOfTheCancel() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {-99};
        assertEquals(0, pinPad.inputOnlinePin(new int[]{4, 12}, 30, "4761739001010010", 1, PinAlgorithmModeEnum.ISO9564FMT0,
                new PinPad.OnPinPadInputListener() {
                    @Override
                    public void onInputResult(int retCode, byte[] data) {
                        code[0] = retCode;
                        done.countDown();
                    }

                    @Override
                    public void onSendKey(byte keyCode) {
                    }
                }));
        pinPad.cancelInput();
        done.await(5, TimeUnit.SECONDS);
        assertEquals(-7004, code[0]);
    }

    @Test
    public void macIsAnsiX919UnderTheMacKey() throws Exception {
        pinPad.writeMKey(2, MK, 16);
        pinPad.writeWKey(2, WorkKeyTypeEnum.MACKEY, tdes(Cipher.ENCRYPT_MODE, MK, WK), 16);
        byte[] data = hex("0102030405060708090A0B0C0D0E0F10");
        byte[] mac = pinPad.calcMac(2, MacAlgorithmModeEnum.X919, DesKeyModeEnum.KEY_ALL, data);
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(WK, 8), "DES"));
        byte[] chain = des.doFinal(Arrays.copyOf(data, 8));
        for (int i = 0; i < 8; i++) {
            chain[i] ^= data[8 + i];
        }
        // single-DES CBC under the left key half, the last block under the whole key (3DES EDE)
        byte[] expected = tdes(Cipher.ENCRYPT_MODE, WK, chain);
        assertArrayEquals(expected, Arrays.copyOf(mac, 8));
    }

    @Test
    public void tdesDukptPinBlocksMatchTheX924TestData() throws Exception {
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        pinPad.setDukptAlgorithmMode(DukptAlgorithmModeEnum.DES);
        assertEquals(0, pinPad.dukptKeyInject(0, DukptKeyTypeEnum.BDK, hex("0123456789ABCDEFFEDCBA9876543210"), 16,
                hex("FFFF9876543210E00000")));
        assertArrayEquals(hex("FFFF9876543210E00001"), pinPad.dukptCurrentKsn(0));
        assertArrayEquals(hex("1B9C1845EB993A7A"), enterPin("1234E", "4012345678909", 0, PinAlgorithmModeEnum.ISO9564FMT0));
        pinPad.dukptKsnIncrease(0);
        assertArrayEquals(hex("10A01C8D02C69107"), enterPin("1234E", "4012345678909", 0, PinAlgorithmModeEnum.ISO9564FMT0));
        pinPad.dukptKsnIncrease(0);
        assertArrayEquals(hex("18DC07B94797B466"), enterPin("1234E", "4012345678909", 0, PinAlgorithmModeEnum.ISO9564FMT0));
    }

    @Test
    public void aesDukptPinBlockIsFormat4UnderTheX924Part3PinKey() throws Exception {
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        pinPad.setDukptAlgorithmMode(DukptAlgorithmModeEnum.AES);
        pinPad.setDukptAESGenerateKeyType(DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128);
        assertEquals(0, pinPad.dukptKeyInject(0, DukptKeyTypeEnum.BDK, hex("FEDCBA9876543210F1F1F1F1F1F1F1F1"), 16,
                hex("123456789012345600000000")));
        byte[] block = enterPin("1234E", "4111111111111111", 0, PinAlgorithmModeEnum.ISO9564FMT4);
        assertNotNull(block);
        byte[] pinKey = hex("AF8CB133A78F8DC2D1359F18527593FB");
        // format 4: E(K, E(K, PIN field) XOR PAN field)
        byte[] panField = hex("44111111111111111000000000000000");
        byte[] inner = aes(Cipher.DECRYPT_MODE, pinKey, block);
        for (int i = 0; i < 16; i++) {
            inner[i] ^= panField[i];
        }
        byte[] pinField = aes(Cipher.DECRYPT_MODE, pinKey, inner);
        assertArrayEquals(hex("441234AAAAAAAAAA"), Arrays.copyOf(pinField, 8));
    }

    @Test
    public void aDesDukptPinEntryLeavesTheAesKeyTypeUnset() throws Exception {
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        pinPad.setDukptAlgorithmMode(DukptAlgorithmModeEnum.DES);
        pinPad.dukptKeyInject(0, DukptKeyTypeEnum.IPEK, hex("6AC292FAA1315B4D858AB3A3D7D5933A"), 16,
                hex("FFFF9876543210E00000"));
        enterPin("1234E", "4012345678909", 0, PinAlgorithmModeEnum.ISO9564FMT0);
        pinPad.setDukptAlgorithmMode(DukptAlgorithmModeEnum.AES);
        // No AES key type was chosen, so an AES key is refused rather than loaded as 2TDEA.
        assertEquals(-1, pinPad.dukptKeyInject(1, DukptKeyTypeEnum.BDK, hex("FEDCBA9876543210F1F1F1F1F1F1F1F1"), 16,
                hex("123456789012345600000000")));
    }
}
