package examples;

import android.content.Context;
import android.content.ContextWrapper;
import android.newland.K21Simulator;
import android.newland.NlManager;

import com.newland.device.DeviceController;
import com.newland.device.Frame;
import com.newland.device.Protocol;
import com.newland.device.Response2;
import com.newland.pinpad.SerialPinpad;
import com.newland.sdk.me.module.externalPininput.ExternalPinInput;
import com.newland.sdk.me.module.rfcard.MeExternalRfCardModule;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.light.LightColor;
import com.newland.sdk.module.light.LightState;
import com.newland.sdk.module.pin.AccountInputType;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.pin.LoadKeyMode;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.rfcard.RFKeyMode;
import com.newland.sdk.module.rfcard.RFResult;
import com.newland.sdk.mtypex.ModuleEngine;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.utils.ISOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the jobs of com/newland and prints what came back: the K21 link against the stand-in
 * k21_service and its simulated secure processor; the external PIN pad (an overseas pad) and the
 * contactless reader of an SP pad, each on a stand-in serial line.
 */
@RunWith(RobolectricTestRunner.class)
public class NewlandExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    private static String describe(Response2 r) {
        return r.getResultCode() + " " + r.getState() + " " + (r.getData() == null ? "" : com.newland.sdk.utils.ISOUtils.hexString(r.getData()))
                + (r.getError() == null ? "" : " (" + r.getError().getMessage() + ")");
    }

    @Test
    public void run() throws Exception {
        final NlManager k21Service = new NlManager(new K21Simulator(0));
        Context ctx = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return "k21_service".equals(name) ? k21Service : super.getSystemService(name);
            }
        };
        DeviceController k21 = DeviceController.getInstance(ctx);
        k21.connect();
        show("connect", k21.isConnected());
        show("query state", k21.queryState());
        show("version command (1D08)", describe(k21.execute(new Frame(Protocol.FRAME_CMD_1D08), null)));
        show("random command (B101), intermediate answers", describe(k21.execute(new Frame(Protocol.FRAME_CMD_B101),
                r -> show("  intermediate", describe(r)))));
        show("bad frame", describe(k21.execute(new Frame(new byte[]{5, 3, 0}), null)));
        k21.startTransaction(30, TimeUnit.SECONDS, () -> show("transaction", "aborted by the K21"));
        show("hold a transaction, state", k21.queryState());
        k21.releaseTransaction();
        Thread.sleep(50);
        show("release it, state", k21.queryState());
        k21.disconnect();
        show("disconnect", k21.isConnected());

        externalPinpad();
        externalCardReader();
    }

    private static String hex(byte[] b) {
        return b == null ? "null" : ISOUtils.hexString(b);
    }

    private static void externalPinpad() throws Exception {
        SerialPinpad pad = new SerialPinpad(true);
        ExternalPinInput pinpad = new ExternalPinInput(new ModuleEngine(pad), RuntimeEnvironment.getApplication());
        show("pad init", pinpad.init(new PinpadInitExtParams(false)));
        show("pad model, version", pinpad.getPinpadModel() + ", " + pinpad.getVersion());

        // DUKPT: IPEK and KSN in plain
        byte[] ipek = InnerUtils.hex2byte("6AC292FAA1315B4D858AB3A3D7D5933A");
        show("load IPEK 1", pinpad.loadIPEK(LoadKeyMode.PLAIN, 1, InnerUtils.hex2byte("FFFF9876543210E00000"), ipek, null));
        show("KSN increase", pinpad.ksnIncrease(1));
        show("KSN", hex(pinpad.getDukptKsn(1)));
        pad.type("1234");
        show("DUKPT PIN entry (typed 1234)", pin(pinpad, KeyManagement.DUKPT, 0, 1, "4012345678909", null));
        byte[] data = "0123456789ABCDEF".getBytes();
        show("DUKPT MAC (TDES CBC-MAC)", hex(pinpad.calcMac(KeyManagement.DUKPT, 0, 0, 1, data, null).getMac()));
        CipherResult enc = pinpad.encrypt(KeyManagement.DUKPT, AlgorithmMode.DES, CipherMode.ECB, 0, 1, data, null);
        show("DUKPT encrypt ECB", hex(enc.getData()));
        show("DUKPT decrypt ECB", new String(pinpad.decrypt(KeyManagement.DUKPT, AlgorithmMode.DES, CipherMode.ECB, 0, 1,
                enc.getData(), null).getData()));

        // master and working keys: the pad loads them, the SDK's check of the answer head is hidden
        byte[] master = InnerUtils.hex2byte("0123456789ABCDEFFEDCBA9876543210");
        show("load master key 1 (answer head hidden)", pinpad.loadMasterKey(LoadKeyMode.PLAIN, AlgorithmMode.DES, 1, master, null, null));
        byte[] pinKey = InnerUtils.hex2byte("1111111111111111" + "2222222222222222");
        show("load PIN key 2 under it (answer head hidden)", pinpad.loadWorkingKey(WorkingKeyType.PIN, AlgorithmMode.DES, 1, 2,
                tdes(master, pinKey), null));
        show("load MAC key 3 under it (answer head hidden)", pinpad.loadWorkingKey(WorkingKeyType.MAC, AlgorithmMode.DES, 1, 3,
                tdes(master, pinKey), null));
        pad.type("123456");
        show("MK/SK PIN entry (typed 123456)", pin(pinpad, KeyManagement.MKSK, 1, 2, "4761739001010010", null));
        show("MK/SK MAC (X9.19)", hex(pinpad.calcMac(KeyManagement.MKSK, 1, 1, 3, data, null).getMac()));
        pad.pressCancel();
        show("PIN entry, cancel key", pin(pinpad, KeyManagement.MKSK, 1, 2, null, null));
        show("PIN entry, cancelled by the terminal", pin(pinpad, KeyManagement.MKSK, 1, 2, null, pad));

        BigInteger n = new BigInteger("C4F3", 16).shiftLeft(496).add(BigInteger.valueOf(0x2F1));
        show("load RSA key 4", pinpad.loadRSA(4, 512, n.toByteArray(), BigInteger.valueOf(65537).toByteArray()));
        show("RSA with key 4", hex(pinpad.rsaEncryDecry(4, new byte[]{1, 2, 3})));

        show("show message", pinpad.showMessage(Arrays.asList("PAY 12.50".getBytes(), "THANK YOU".getBytes())) + " " + pad.screen());
        show("show message on its dot screen", pinpad.showMessage(Arrays.asList("PAY 12.50"), null) + " " + pad.screen());
        pinpad.backToMainScreen();
        show("back to main screen", pad.screen());
        show("delete PIN key 2", pinpad.deleteKey(KeyType.PIN_KEY, AlgorithmMode.DES, 2));
        show("delete DUKPT key 1", pinpad.deleteDukpt(AlgorithmMode.DES, 1));
        show("delete all keys", pinpad.deleteAllKeys());
        show("TUSN (stops at a hidden charset name)", pinpad.getTusnData("1234"));
        show("serial number (its command is hidden)", pinpad.getSn());
    }

    /** One PIN entry; with cancelAt, the terminal cancels it once the pad shows its prompt. */
    private static String pin(ExternalPinInput pinpad, KeyManagement km, int master, int key, String pan,
                              SerialPinpad cancelAt) throws Exception {
        final String[] out = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        PinpadExtParams params = new PinpadExtParams(AccountInputType.USE_ACCOUNT, 4, 12);
        params.setLineMessages("ENTER PIN", null, null, null);
        pinpad.startExternalPinInput(km, AlgorithmMode.DES, master, key, pan, 30, new PinInputListener() {
            public void onFinish(int pinLength, byte[] pinBlock, byte[] ksn) {
                out[0] = "PIN block " + hex(pinBlock) + (ksn == null ? "" : ", KSN " + hex(ksn));
                done.countDown();
            }

            public void onError(int code, String message) {
                out[0] = "error " + code + " " + message;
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
        while (cancelAt != null && !cancelAt.screen().contains("ENTER PIN")) {
            Thread.sleep(5);
        }
        if (cancelAt != null) {
            pinpad.cancelPinInput();
        }
        done.await(40, TimeUnit.SECONDS);
        return out[0];
    }

    private static byte[] tdes(byte[] key, byte[] data) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                InnerUtils.hex2byte(ISOUtils.hexString(key) + ISOUtils.hexString(key).substring(0, 16)), "DESede"));
        return c.doFinal(data);
    }

    private static void externalCardReader() {
        SerialPinpad pad = new SerialPinpad(false);
        MeExternalRfCardModule rf = new MeExternalRfCardModule(pad, RuntimeEnvironment.getApplication());
        show("reader init", rf.init(new PinpadInitExtParams(false)));
        show("green LED on", rf.operateLight(new LightColor[]{LightColor.GREEN}, LightState.TURNON) + " " + pad.leds()[0]);
        RFResult card = rf.powerOn(null, 5);
        show("power on", card.getCardType() + " UID " + hex(card.getUid()) + " ATQ " + hex(card.getAtq()) + " SAK " + card.getSak());
        byte[] key = InnerUtils.hex2byte("FFFFFFFFFFFF");
        show("authenticate sector 1 (key A)", rf.m1Authenticate(RFKeyMode.KEYA_0X60, card.getUid(), 4, key));
        show("write block 4", rf.writeBlockData(4, "HELLO MIFARE 1K!".getBytes()));
        show("read block 4", new String(rf.readBlockData(4)));
        byte[] value = InnerUtils.hex2byte("64000000" + "9BFFFFFF" + "64000000" + "05FA05FA");
        show("write value block 5 (100)", rf.writeBlockData(5, value));
        show("increment 25, decrement 5", rf.m1Increment(5, new byte[]{25, 0, 0, 0}) + " " + rf.m1Decrement(5, new byte[]{5, 0, 0, 0}));
        show("read block 5", hex(rf.readBlockData(5)));
        show("wrong key", rf.m1Authenticate(RFKeyMode.KEYB_0X61, card.getUid(), 8, InnerUtils.hex2byte("A0A1A2A3A4A5")));
        show("card present (its command is hidden)", rf.isCardExist());
        show("power off", rf.powerOff());
    }
}
