package com.dorvovan.oaf.apiv3.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.libpboc.EmvL2;
import com.dorvovan.libpboc.ShadowEmvL2;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.DdiDevice;
import com.xinguodu.ddiinterface.DdiEmvCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * EmvHandlerImpl on the stand-in kernel: the transaction reads the card, then the handler's card number event,
 * built with hidden field names, never reaches the app; cancelling ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dorvovan.libpboc", shadows = ShadowEmvL2.class)
public class EmvHandlerImplTest {

    @Test
    public void theTransactionStopsAtTheCardNumberAndCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DdiDevice.reset().insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"),
                new DdiEmvCard(new byte[16], "1234")));
        EmvHandlerImpl emv = new EmvHandlerImpl(app, "test1");
        Thread.sleep(200);
        assertEquals(0, emv.setAidParaList(Collections.singletonList("9F0607" + DdiEmvCard.AID + "DF010100")));
        EmvTransDataEntity trans = new EmvTransDataEntity();
        trans.setChannelType(EmvChannelTypeEnum.FROM_ICC);
        trans.setProcType(EmvTransFlowEnum.FULL);
        trans.setTransAmt("100");
        CountDownLatch done = new CountDownLatch(1);
        boolean[] cardNumberSeen = {false};
        int[] result = {-99};
        emv.emvProcess(trans, new Listener() {
            @Override
            public void onConfirmCardNo(CardInfoEntity info) {
                cardNumberSeen[0] = true;
            }

            @Override
            public void onFinish(int retCode, EmvProcessResultEntity entity) {
                result[0] = retCode;
                done.countDown();
            }
        });
        assertFalse(done.await(2, TimeUnit.SECONDS));
        emv.emvProcessCancel();
        done.await(10, TimeUnit.SECONDS);
        assertFalse(cardNumberSeen[0]);
        assertEquals(-8020, result[0]);
    }

    @Test
    public void doNotContinueAfterFinalSelectionReachesTheKernel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DdiDevice.reset().insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"),
                new DdiEmvCard(new byte[16], "1234")));
        EmvHandlerImpl emv = new EmvHandlerImpl(app, "test1");
        Thread.sleep(200);
        emv.delAllAid();
        EmvTransDataEntity trans = new EmvTransDataEntity();
        trans.setChannelType(EmvChannelTypeEnum.FROM_ICC);
        trans.setProcType(EmvTransFlowEnum.FULL);
        trans.setTransAmt("100");
        CountDownLatch done = new CountDownLatch(1);
        emv.emvProcess(trans, new Listener() {
            @Override
            public void onAfterFinalSelectedApp() {
                emv.onSetAfterFinalSelectedAppResponse(false);
            }

            @Override
            public void onFinish(int retCode, EmvProcessResultEntity entity) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The kernel's after-final-selection question, as the native flow asks it: the app's "no" must reach it.
        assertEquals("-1", EmvL2.getInstance().jniAfterFinalSelectedApp());
    }

    @Test
    public void theContactlessLoadLogIsReadFromTheTappedCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DdiEmvCard card = new DdiEmvCard(new byte[16], "1234");
        CountDownLatch reached = new CountDownLatch(1);
        DdiDevice.reset().tap(DdiDevice.Card.typeA(new byte[]{1, 2, 3, 4}, new byte[]{0x05, 0x78}, apdu -> {
            reached.countDown();
            return card.transmit(apdu);
        }));
        // The field is on with the card in it, as after the card reader has found the card.
        Ddi.ddi_rf_open();
        Ddi.ddi_rf_poweron(1);
        EmvHandlerImpl emv = new EmvHandlerImpl(app, "test1");
        Thread.sleep(200);
        assertEquals(0, emv.setAidParaList(Collections.singletonList("9F0607" + DdiEmvCard.AID + "DF010100")));
        assertEquals(0, emv.getEmvCardLoadLog(EmvChannelTypeEnum.FROM_PICC, new Listener()));
        boolean cardReached = reached.await(5, TimeUnit.SECONDS);
        emv.emvProcessCancel();
        assertTrue(cardReached);
    }

    /** Answers no event; each test overrides the ones it watches. */
    private static class Listener implements OnEmvProcessListener {
        @Override
        public void onAfterFinalSelectedApp() {
        }

        @Override
        public void onCardHolderInputPin(boolean online, int left) {
        }

        @Override
        public void onCertVerify(String name, String number) {
        }

        @Override
        public void onConfirmCardNo(CardInfoEntity info) {
        }

        @Override
        public void onConfirmEcSwitch() {
        }

        @Override
        public void onFinish(int retCode, EmvProcessResultEntity entity) {
        }

        @Override
        public void onOnlineProc() {
        }

        @Override
        public void onPrompt(PromptEnum prompt) {
        }

        @Override
        public void onReadCardAgain() {
        }

        @Override
        public void onRemoveCard() {
        }

        @Override
        public void onRequestAmount() {
        }

        @Override
        public void onSelApp(List<String> names, List<CandidateAppInfoEntity> apps, boolean first) {
        }
    }
}
