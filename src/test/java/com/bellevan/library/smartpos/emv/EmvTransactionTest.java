package com.bellevan.library.smartpos.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import com.bellevan.BellevanTerminal;
import com.bellevan.apiservice.posmanagerImpl.EmvCard;
import com.bellevan.apiservice.posmanagerImpl.Terminal;
import com.bellevan.library.smartpos.bean.CEmvAidBean;
import com.bellevan.library.smartpos.bean.CVisaBean;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.keymanager.KeyManager;
import com.bellevan.library.smartpos.pin.OnPinInputListener;
import com.bellevan.library.smartpos.pin.PinSeting;
import com.bellevan.library.smartpos.util.BytesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * EMV transactions through Emv against the stand-in kernel and cards: the outcomes the app sees
 * for each branch of the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvTransactionTest {
    private static final String AID = "A0000000031010";
    private static final String PAN = "4761739001010010";
    private static final byte[] PIN_KEY = BytesUtils.hexStringToBytes("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] CARD_KEY = BytesUtils.hexStringToBytes("404142434445464748494A4B4C4D4E4F");

    private Application app;
    private Emv emv;

    /** What one transaction told the app. */
    private static final class Run {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        volatile int result = Integer.MIN_VALUE;
        volatile byte[] pinData;
        volatile int pinError;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BellevanTerminal.connect(app);
        emv = Emv.getInstance(app);
        CEmvAidBean aid = new CEmvAidBean(AID);
        aid.setmTerminalFloorLimit_9F1B(5000L);
        aid.setmTerminalActionCodeOnline_1F06("DC4004F800");
        aid.setmTerminalActionCodeDenial_1F05("0000000000");
        emv.manageEmvAppParameters(1, aid.toTlvByteArray());
        CVisaBean visa = new CVisaBean();
        visa.setmAID_9F06(AID);
        visa.setmReaderContactlessFloorLimit_DF8123(2000);
        visa.setmCVMRequiredLimit_DF8126(5000);
        visa.setmReaderContactlessTransactionLimit_DF8124(10000);
        emv.manageEmvclAppParameters(1, visa.toTlvByteArray());
        KeyManager keys = KeyManager.getInstance(app);
        keys.setKeyGroupName("emv");
        keys.loadSymKey(1, 1, 2, 0, 0, PIN_KEY, 16, new BytesTypeValue());
    }

    private Run run(int cardType, long amount, Runnable present, String pinKeys, boolean hostApproves) throws Exception {
        Run run = new Run();
        TransRequest request = new TransRequest();
        request.setCardType(cardType);
        request.setmCurrencyCode("0840");
        request.setMaxTimeoutEMVThreadWait(10);
        request.setMagTransServiceCodeProcess(true);
        CountDownLatch end = new CountDownLatch(1);
        emv.startEMV(new Amount(amount, 0), request, new OnEmvResponse() {
            @Override
            public void onSearchCard() {
                emv.searchCard(10, new OnSearchCardCallback() {
                    @Override
                    public void onSuccess(int type, TrackData trackData) {
                        run.events.add("card " + type);
                    }

                    @Override
                    public void onError(int errorCode) {
                        run.events.add("search error " + errorCode);
                    }
                });
                present.run();
            }

            @Override
            public void onSearchCardAgain() {
                onSearchCard();
            }

            @Override
            public void onAppSelect(boolean reSelect, List<CandidateAIDInfo> candidateAIDs) {
            }

            @Override
            public Amount onUpdateTransAmount() {
                return new Amount(amount, 0);
            }

            @Override
            public void onDisplayPanInfo(String pan) {
                run.events.add("pan " + pan);
            }

            @Override
            public void onPinEntry(byte cvmFlag) {
                run.events.add("pin " + cvmFlag);
                enterPin(run, pinKeys);
            }

            @Override
            public void onOnlineProcess(String tlvData) {
                run.events.add("online");
                emv.setIssuerOnlineResponseData(0, null, hostApproves ? "00" : "05", null, null, null);
                emv.respondEvent(null);
            }

            @Override
            public void onObtainData(int tag, byte[] value, byte[] signature) {
            }

            @Override
            public void onProcessInteractionPoint(int code) {
            }

            @Override
            public void onEndProcess(int result, String tlvData) {
                run.result = result;
                end.countDown();
            }
        });
        assertTrue("transaction ended", end.await(30, TimeUnit.SECONDS));
        return run;
    }

    private void enterPin(Run run, String keys) {
        PinSeting setting = new PinSeting(app, emv);
        Button[] digits = new Button[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = new Button(app);
        }
        setting.setButtonNum(digits);
        setting.setTimeout(10);
        setting.setOnlinePinKeyIndex(1);
        setting.setMinPinLen(4);
        setting.setMaxPinLen(12);
        emv.StartPinInput(setting, new OnPinInputListener() {
            @Override
            public void onSetDigits(Object button, char digit) {
            }

            @Override
            public void onDispalyPin(int keyValue, int pinLength) {
            }

            @Override
            public void onSuccess(byte[] data) {
                run.events.add("pin ok");
                run.pinData = data;
            }

            @Override
            public void onError(int errorCode) {
                run.pinError = errorCode;
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onCancel() {
                run.events.add("pin cancelled");
            }
        });
        Terminal.pressKeys(keys);
    }

    private static EmvCard card(int cvm) {
        return new EmvCard(AID, "VISA", PAN, "301231", "1234", CARD_KEY, cvm);
    }

    @Test
    public void contactOnlinePinIsApprovedByTheHostAndThePinBlockIsIso0UnderTheKey() throws Exception {
        EmvCard card = card(EmvCard.CVM_ONLINE_PIN);
        Run run = run(1, 12345, () -> Terminal.insertCard(card), "1234E", true);
        assertEquals(ErrCode.ERR_ONLINE_APPROVED, run.result);
        assertEquals(List.of("card 1", "pan " + PAN, "pin " + Emv.EMV_CVMFLAG_OLPIN_SIGN, "pin ok", "online"), run.events);
        byte[] k = new byte[24];
        System.arraycopy(PIN_KEY, 0, k, 0, 16);
        System.arraycopy(PIN_KEY, 0, k, 16, 8);
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
        assertEquals("041223C6FFEFEFFE", BytesUtils.byte2HexStr(des.doFinal(run.pinData)));
        byte[] cid = new byte[8];
        int[] len = new int[1];
        emv.getTLV(0x9F27, cid, len);
        assertEquals("40", BytesUtils.byte2HexStr(java.util.Arrays.copyOf(cid, len[0])));
    }

    @Test
    public void getTlvReadsAValueOfTwoLengthBytes() {
        String cert = "AB".repeat(144);
        assertEquals(0, emv.setTLV("90", cert));
        byte[] buf = new byte[256];
        int[] len = new int[1];
        emv.getTLV(0x90, buf, len);
        assertEquals(cert, BytesUtils.byte2HexStr(java.util.Arrays.copyOf(buf, len[0])));
    }

    @Test
    public void hostDeclineEndsDeclinedAndTheCardGivesAnAac() throws Exception {
        Run run = run(1, 12345, () -> Terminal.insertCard(card(EmvCard.CVM_ONLINE_PIN)), "1234E", false);
        assertEquals(ErrCode.ERR_ONLINE_DECLINED, run.result);
        assertEquals("9F270100", emv.getTlvList("9F27"));
    }

    @Test
    public void offlinePinIsVerifiedByTheCardAndAWrongPinCostsATry() throws Exception {
        EmvCard card = card(EmvCard.CVM_OFFLINE_PLAIN_PIN);
        Run good = run(1, 1000, () -> Terminal.insertCard(card), "1234E", true);
        assertTrue(good.events.contains("pin ok"));
        assertEquals("00", tvrByte3());
        Run bad = run(1, 1000, () -> Terminal.insertCard(card), "9999E", true);
        assertEquals(0x63C2, bad.pinError);
        assertEquals(2, card.getPinTriesLeft());
        // "Cardholder verification was not successful" is set in the TVR.
        assertEquals("80", tvrByte3());
    }

    private String tvrByte3() {
        return emv.getTlvList("95").substring(8, 10);
    }

    @Test
    public void cancellingThePinEndsTheTransaction() throws Exception {
        Run run = run(1, 12345, () -> Terminal.insertCard(card(EmvCard.CVM_ONLINE_PIN)), "12C", true);
        assertEquals(ErrCode.ERR_CANCELED_BY_USER, run.result);
        assertTrue(run.events.contains("pin cancelled"));
    }

    @Test
    public void contactlessFollowsTheReaderLimits() throws Exception {
        Run small = run(2, 1500, () -> Terminal.tapCard(card(EmvCard.CVM_ONLINE_PIN)), "", true);
        assertEquals(ErrCode.ERR_OFFLINE_APPROVED, small.result);
        assertEquals(List.of("card 2", "pan " + PAN), small.events);
        Run cvm = run(2, 6000, () -> Terminal.tapCard(card(EmvCard.CVM_ONLINE_PIN)), "1234E", true);
        assertEquals(ErrCode.ERR_ONLINE_APPROVED, cvm.result);
        assertTrue(cvm.events.contains("pin " + Emv.EMV_CVMFLAG_OLPIN_SIGN));
        Run over = run(2, 20000, () -> Terminal.tapCard(card(EmvCard.CVM_ONLINE_PIN)), "", true);
        assertEquals(ErrCode.ERR_EXCEED_LIMIT, over.result);
    }

    @Test
    public void swipingAChipCardAsksForTheChipWhenServiceCodesAreChecked() throws Exception {
        Run chip = run(8, 1000, () -> Terminal.swipeCard(null, PAN + "=30122010000000000", null), "", true);
        assertEquals(ErrCode.ERR_USE_IC_INTERFACE, chip.result);
        Run stripe = run(8, 1000, () -> Terminal.swipeCard(null, PAN + "=30121010000000000", null), "1234E", true);
        assertEquals(ErrCode.ERR_ONLINE_APPROVED, stripe.result);
    }

    @Test
    public void unknownApplicationsAndBadAmountsEndBeforeTheCard() throws Exception {
        assertEquals(0, emv.manageEmvAppParameters(3, new CEmvAidBean(AID).toTlvByteArray()));
        Run none = run(1, 1000, () -> Terminal.insertCard(card(EmvCard.CVM_ONLINE_PIN)), "", true);
        assertEquals(ErrCode.ERR_EMPTY_APP_CANDIDATE_LIST, none.result);
        assertEquals(ErrCode.ERR_INVALID_PARAMETER, emv.manageEmvAppParameters(1, BytesUtils.hexStringToBytes("9F1B0400001388")));
        assertEquals(ErrCode.ERR_OBJ_NOT_EXIST, emv.manageEmvAppParameters(3, new CEmvAidBean(AID).toTlvByteArray()));

        int[] result = {Integer.MIN_VALUE};
        emv.startEMV(new Amount(-1, 0), new TransRequest(), new OnEmvResponse() {
            @Override
            public void onSearchCard() {
            }

            @Override
            public void onSearchCardAgain() {
            }

            @Override
            public void onAppSelect(boolean reSelect, List<CandidateAIDInfo> candidateAIDs) {
            }

            @Override
            public Amount onUpdateTransAmount() {
                return null;
            }

            @Override
            public void onDisplayPanInfo(String pan) {
            }

            @Override
            public void onPinEntry(byte cvmFlag) {
            }

            @Override
            public void onOnlineProcess(String tlvData) {
            }

            @Override
            public void onObtainData(int tag, byte[] value, byte[] signature) {
            }

            @Override
            public void onProcessInteractionPoint(int code) {
            }

            @Override
            public void onEndProcess(int r, String tlvData) {
                result[0] = r;
            }
        });
        assertEquals(1, result[0]);
    }
}
