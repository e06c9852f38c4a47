package com.dorvovan.oaf.apiv3.emv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.libpboc.EmvCore;
import com.dorvovan.libpboc.ShadowEmvCore;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.xinguodu.ddiinterface.DdiDevice;
import com.xinguodu.ddiinterface.DdiEmvCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A contact EMV transaction with EmvHandler2Impl on the stand-in kernel and the EMV test card. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dorvovan.libpboc", shadows = ShadowEmvCore.class)
public class EmvHandler2ImplTest {
    private DdiEmvCard card;
    private EmvHandler2Impl emv;
    private boolean goOnBeforeGpo = true;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        card = new DdiEmvCard(ByteUtils.hexString2ByteArray("0123456789ABCDEFFEDCBA9876543210"), "1234");
        DdiDevice.reset().insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"), card));
        emv = new EmvHandler2Impl(app, "test");
        emv.initTermConfig(ByteUtils.hexString2ByteArray("9F1A0201565F2A0201569F3303E0E8C89F350122"));
        emv.delAllAid();
        AidEntity aid = new AidEntity();
        aid.setAid(DdiEmvCard.AID);
        aid.setAppVerNum("0096");
        aid.setTacDefault("DC4000A800");
        aid.setTacOnline("DC4004F800");
        aid.setTacDenial("0010000000");
        aid.setDDOL("9F3704");
        assertEquals(0, emv.setAidParaList(Collections.singletonList(aid)));
    }

    /** Runs the transaction; the host answers with its response code and, for approval, the issuer data. */
    private int run(String responseCode, boolean goodArpc) throws InterruptedException {
        return run(responseCode, goodArpc, () -> { });
    }

    /** The same, calling afterStart as soon as emvProcess has returned. */
    private int run(String responseCode, boolean goodArpc, Runnable afterStart) throws InterruptedException {
        EmvTransConfigurationEntity trans = new EmvTransConfigurationEntity();
        trans.setEmvEntryModeEnum(EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT);
        trans.setTransAmount("2500");
        trans.setTransDate("250601");
        trans.setTransTime("101500");
        CountDownLatch done = new CountDownLatch(1);
        int[] result = {-99};
        emv.emvProcess(trans, new OnEmvProcessListener2() {
            @Override
            public void onSelApp(List<String> names, List<CandidateAppInfoEntity> apps, boolean first) {
                emv.onSetSelAppResponse(0);
            }

            @Override
            public void onTransInitBeforeGPO() {
                emv.onSetTransInitBeforeGPOResponse(goOnBeforeGpo);
            }

            @Override
            public void onConfirmCardNo(CardInfoEntity info) {
                assertEquals(DdiEmvCard.PAN, info.getCardNo());
                emv.onSetConfirmCardNoResponse(true);
            }

            @Override
            public void onCardHolderInputPin(boolean online, int left) {
                emv.onSetPinInputResponse(true, false);
            }

            @Override
            public void onContactlessTapCardAgain() {
            }

            @Override
            public void onOnlineProc() {
                byte[] arqc = emv.getTlv(new byte[]{(byte) 0x9F, 0x26}, EmvDataSourceEnum.FROM_KERNEL);
                byte[] issuer = card.issuerAuthData(arqc, responseCode.getBytes());
                if (!goodArpc) {
                    issuer[0] ^= 1;
                }
                EmvOnlineResultEntity online = new EmvOnlineResultEntity();
                online.setRejCode(responseCode);
                online.setRecvField55(ByteUtils.hexString2ByteArray("910A" + ByteUtils.byteArray2HexString(issuer)));
                emv.onSetOnlineProcResponse(0, online);
            }

            @Override
            public void onPrompt(PromptEnum prompt) {
                emv.onSetPromptResponse(true);
            }

            @Override
            public void onRemoveCard() {
                emv.onSetRemoveCardResponse();
            }

            @Override
            public void onFinish(int retCode, EmvProcessResultEntity entity) {
                result[0] = retCode;
                done.countDown();
            }
        });
        afterStart.run();
        done.await(30, TimeUnit.SECONDS);
        return result[0];
    }

    private String cid() {
        return ByteUtils.byteArray2HexString(emv.getTlv(new byte[]{(byte) 0x9F, 0x27}, EmvDataSourceEnum.FROM_KERNEL));
    }

    @Test
    public void anOnlineApprovalWithIssuerAuthenticationEndsInATc() throws Exception {
        assertEquals(0, run("00", true));
        assertEquals("40", cid());
        // online PIN entered, the rest of the TVR as the card and terminal left it
        assertEquals("04", ByteUtils.byteArray2HexString(emv.getTlv(new byte[]{(byte) 0x95}, EmvDataSourceEnum.FROM_KERNEL)).substring(4, 6));
    }

    @Test
    public void aDeclineEndsInAnAac() throws Exception {
        assertEquals(-8007, run("05", true));
        assertEquals("00", cid());
    }

    @Test
    public void aWrongIssuerCryptogramIsAnIssuerAuthenticationFailure() throws Exception {
        assertEquals(-8022, run("00", false));
    }

    @Test
    public void aCancelRightAfterTheStartEndsTheTransaction() throws Exception {
        // the EMV thread is still busy when the app cancels, so the transaction has not begun yet
        Field thread = EmvHandler2Impl.class.getDeclaredField("mHandler");
        thread.setAccessible(true);
        CountDownLatch busy = new CountDownLatch(1);
        ((Handler) thread.get(emv)).post(() -> {
            try {
                busy.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
        });
        assertEquals(-8020, run("00", true, () -> {
            emv.emvProcessCancel();
            busy.countDown();
        }));
    }

    @Test
    public void doNotContinueBeforeGpoReachesTheKernel() throws Exception {
        goOnBeforeGpo = false;
        run("00", true);
        // The kernel's after-final-selection question, as the native flow asks it: the app's "no" must reach it.
        assertEquals("-1", EmvCore.getInstance().jniAfterFinalSelectedApp());
    }
}
