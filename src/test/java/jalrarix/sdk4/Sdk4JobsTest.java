package jalrarix.sdk4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.base.service.BaseService;
import jalrarix.sdk4.libbasebinder.BankCard;
import jalrarix.sdk4.libbasebinder.Core;
import jalrarix.sdk4.libkeymanagerbinder.Key;
import sdk4.jalrarix.libemvbinder.EMVCallbackHelper;
import sdk4.jalrarix.libemvbinder.EmvCore;
import sdk4.jalrarix.libemvbinder.OnlineResults;
import simpos.Crypto;
import simpos.SimCard;
import simpos.SimMifare;
import simpos.Tlv;

/**
 * Each job of the sdk4 binders (Core, Key, BankCard, EmvCore) against the binder-pool stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class Sdk4JobsTest {
    private static final byte[] TMK = Crypto.hex("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] WORKING = Crypto.hex("1111111111111111FFFFFFFFFFFFFFFF");
    private static final SimCard CARD = SimCard.bankCard("6222021234567890128", "301231", "TEST/SDK4", "00112233445566778899AABBCCDDEEFF",
            "1234", "A000000333010101", "UNIONPAY DEBIT");
    private final BaseService device = BaseService.get();
    private Application app;
    private Core core;
    private Key key;
    private BankCard bank;
    private String pkg;

    @Before
    public void setUp() throws RemoteException {
        app = RuntimeEnvironment.getApplication();
        Sdk4StandIns.register(app);
        core = new Core(app);
        key = new Key(app);
        bank = new BankCard(app);
        device.removeCards();
        pkg = app.getPackageName();
        assertEquals(0, key.updateKeyEx(0x03, Key.KEY_REQUEST_TMK, TMK, Crypto.kcv(Crypto.TDES, TMK), false, 0, null, pkg, 1));
        for (int type : new int[]{Key.KEY_REQUEST_PEK, Key.KEY_REQUEST_DEK}) {
            assertEquals(0, key.updateKeyEx(0x07, type, Crypto.cipher(Crypto.TDES, true, TMK, null, WORKING),
                    Crypto.kcv(Crypto.TDES, WORKING), true, Key.KEY_PROTECT_TMK, null, pkg, 1));
        }
    }

    @Test
    public void deviceBasics() throws RemoteException {
        assertEquals(0, core.setDateTime(Crypto.hex("20300405060708")));
        byte[] time = new byte[7];
        assertEquals(0, core.getDateTime(time));
        assertEquals("2030040506", Crypto.hex(time).substring(0, 10));
        byte[] sn = new byte[32];
        int[] len = new int[1];
        assertEquals(0, core.readSN(sn, len));
        assertEquals(core.getSystemSn(), new String(sn, 0, len[0]));
        assertEquals(0, core.buzzerEx(2));
        assertTrue(device.events.contains("beep x2"));
    }

    @Test
    public void keysLoadUnderTheMasterKeyAndEncrypt() throws RemoteException {
        byte[] data = "0123456789ABCDEF".getBytes();
        int[] len = new int[1];
        assertEquals(0, core.dataEnDecryptEx(Core.ALGORITHM_3DES, Core.ENCRYPT_MODE, pkg, Key.KEY_REQUEST_DEK, 0, null, 0, null, 0, data, len));
        assertArrayEquals(Crypto.cipher(Crypto.TDES, true, WORKING, null, "0123456789ABCDEF".getBytes()), data);
        byte[] wrongCheck = {0, 0, 0};
        assertEquals(-3, key.updateKeyEx(0x07, Key.KEY_REQUEST_MAK, WORKING, wrongCheck, false, 0, null, pkg, 1));
        byte[] mac = new byte[16];
        assertEquals(-2, core.getMacEx(pkg, Key.KEY_REQUEST_MAK, null, 0, null, 0, mac, len));
    }

    private Button[] layoutKeys(Activity activity) {
        LinearLayout row = new LinearLayout(activity);
        Button[] keys = new Button[14];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Button(activity);
            row.addView(keys[i], new LinearLayout.LayoutParams(20, 50));
        }
        activity.setContentView(row);
        shadowOf(activity.getMainLooper()).idle();
        return keys;
    }

    private void touch(Button b) {
        int[] xy = new int[2];
        b.getLocationOnScreen(xy);
        device.touch(xy[0] + b.getWidth() / 2, xy[1] + b.getHeight() / 2);
    }

    @Test
    public void pinEnteredOnLaidOutKeysLeavesAsABlockUnderThePinKey() throws RemoteException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button[] k = layoutKeys(activity);
        byte[] ui = new byte[113];
        assertEquals(0, core.generatePINPrepareData(ui, k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8], k[9], k[10], k[11], k[12],
                k[13], activity));
        for (int i : new int[]{8, 9, 1, 3, 13, 3, 11}) {
            touch(k[i]);
        }
        byte[] block = new byte[16];
        StringBuilder events = new StringBuilder();
        int ret = core.startPinInput(10, CARD.pan, 0x04, 4, 12, 0, ui, ui.length, block, new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int command, byte[] in, byte[] out, int[] outLen) {
                events.append(command == Core.CALLBACK_PIN ? in[1] : "|" + in[1]);
                return 0;
            }
        });
        assertEquals(0, ret);
        assertEquals("123434|0", events.toString());
        byte[] clear = Crypto.cipher(Crypto.TDES, false, WORKING, null, Arrays.copyOf(block, 8));
        assertEquals("9024", Crypto.pinFromBlock0(clear, CARD.pan));
    }

    @Test
    public void aBackKeyNeedsThe113ByteBuffer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button[] k = layoutKeys(activity);
        byte[] ui = new byte[105];
        assertEquals(-1, core.generatePINPrepareData(ui, k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8], k[9], k[10], k[11], k[12],
                k[13], Surface.ROTATION_0));
        assertEquals(-1, core.generatePINPrepareData(ui, k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8], k[9], k[10], k[11], k[12],
                k[13], activity));
    }

    @Test
    public void anAbsentKeyManagerServiceDoesNotBlockTheCaller() throws Exception {
        shadowOf(app).declareActionUnbindable(jalrarix.sdk4.keymanager.service.BinderPoolService.ACTION);
        Field pool = jalrarix.sdk4.libkeymanagerbinder.BaseBinder.class.getDeclaredField("mBinderPool");
        pool.setAccessible(true);
        Object connected = pool.get(null);
        pool.set(null, null);
        try {
            Thread caller = new Thread(() -> new Key(app));
            caller.start();
            caller.join(5000);
            assertFalse(caller.isAlive());
        } finally {
            pool.set(null, connected);
        }
    }

    @Test
    public void buttonPositionUsesTheRealScreenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button b = layoutKeys(activity)[2];
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        int[] xy = new int[2];
        b.getLocationOnScreen(xy);
        byte[] out = new byte[8];
        Core.getButtonPosition(b, out, Surface.ROTATION_90);
        // Rotated by 90 degrees, x counts from the screen's far edge: its height.
        assertEquals(real.heightPixels - (xy[1] + b.getHeight()), (out[0] & 0xFF) | (out[1] & 0xFF) << 8);
        Core.getButtonPosition(b, out, Surface.ROTATION_180);
        assertEquals(real.widthPixels - xy[0], (out[4] & 0xFF) | (out[5] & 0xFF) << 8);
    }

    @Test
    public void bankCardSwipeAndChip() throws RemoteException {
        byte[] info = new byte[256];
        int[] len = new int[1];
        device.swipe(CARD);
        assertEquals(0, bank.cardReaderDetact(2, BankCard.CARD_MODE_MAG, 0, info, len, ""));
        byte[] t1 = new byte[80];
        byte[] t2 = new byte[40];
        byte[] t3 = new byte[8];
        int[] l1 = new int[1];
        int[] l2 = new int[1];
        int[] l3 = new int[1];
        assertEquals(0, bank.parseMagnetic(info, len[0], t1, l1, t2, l2, t3, l3));
        assertEquals(CARD.track2(), new String(t2, 0, l2[0]));
        assertEquals(BankCard.CARD_DETECT_NOTEXIST, bank.iccDetect());
        assertEquals(BaseService.ERR_TIMEOUT, bank.cardReaderDetact(0, BankCard.CARD_MODE_ICC, 0, info, len, ""));
        assertEquals(BankCard.CARD_READ_TIMEOUT, info[0]);
        device.insertIc(CARD);
        assertEquals(0, bank.cardReaderDetact(2, BankCard.CARD_MODE_ICC, 0, info, len, ""));
        assertEquals(BankCard.CARD_READ_ICDETACT, info[0]);
        byte[] resp = new byte[256];
        assertEquals(0, bank.sendAPDU(BankCard.CARD_MODE_ICC, Crypto.hex("00A4040008A00000033301010100"), 14, resp, len));
        assertEquals("9000", Crypto.hex(resp, len[0] - 2, 2));
    }

    @Test
    public void mifareNeedsTheSectorKey() throws RemoteException {
        device.tapMifare(new SimMifare("A1B2C3D4"));
        byte[] block = new byte[16];
        int[] len = new int[1];
        assertEquals(BaseService.ERR_AUTH, bank.m1CardReadBlockData(8, block, len));
        assertEquals(BaseService.ERR_AUTH, bank.m1CardKeyAuth(8, 0, 0, new byte[6], 6, new byte[1]));
        assertEquals(0, bank.m1CardKeyAuth(8, 0, 0, Crypto.hex("FFFFFFFFFFFF"), 6, new byte[1]));
        assertEquals(0, bank.m1CardWriteBlockData(8, 16, SimMifare.valueBlock(100, 8)));
        assertEquals(0, bank.m1CardValueOperation(8, 2, 9, 30));
        assertEquals(0, bank.m1CardReadBlockData(9, block, len));
        assertArrayEquals(SimMifare.valueBlock(70, 9), block);
    }

    private int emv(EmvCore emv, String arc) throws RemoteException {
        device.insertIc(CARD);
        return emv.startEMV(0, new ICallbackListener.Stub() {
            @Override
            public int emvCoreCallback(int command, byte[] in, byte[] out, int[] outLen) {
                byte[] answer;
                if (command == Core.CALLBACK_AMOUNT) {
                    answer = EMVCallbackHelper.getCallbackAmountData(8800, 0);
                } else if (command == Core.CALLBACK_PIN) {
                    answer = new byte[0];
                } else if (command == Core.CALLBACK_ONLINE) {
                    Map<String, byte[]> request = Tlv.parse(in);
                    byte[] sk = SimCard.issuerSessionKey(CARD.masterKey, request.get("9F36"));
                    OnlineResults online = new OnlineResults();
                    online.setExecuteResult("00");
                    online.setAuthorizationResponseCode(Crypto.hex(arc.getBytes()));
                    online.setAuthorizationData("910A" + Crypto.hex(SimCard.arpc(sk, request.get("9F26"), arc.getBytes())) + Crypto.hex(arc.getBytes()));
                    answer = online.toSP();
                } else {
                    return -1;
                }
                System.arraycopy(answer, 0, out, 0, answer.length);
                outLen[0] = answer.length;
                return 0;
            }
        });
    }

    @Test
    public void emvApprovedByTheIssuerOrDeclinedForAnExceptionListedCard() throws RemoteException {
        EmvCore emv = new EmvCore(app);
        emv.addApp("A000000333010101", "UNIONPAY DEBIT", false);
        assertEquals(EmvCore.EMV_APPROVED, emv(emv, "00"));
        assertEquals("000000008800", emv.getTLV("9F02"));
        assertEquals(EmvCore.EMV_DECLINED, emv(emv, "51"));
        assertEquals(0, emv.addExceptPAN(CARD.pan, 1));
        assertEquals(EmvCore.EMV_DECLINED, emv(emv, "00"));
        assertEquals("10", emv.getTLV("95").substring(0, 2));
        emv.delExceptPAN(CARD.pan, 1);
    }
}
