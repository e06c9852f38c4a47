package com.dorvovan.oaf.apiv3.device.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardReaderImplTest {
    private DdiDevice terminal;
    private CardReaderImpl reader;
    private final CardInfoEntity[] found = new CardInfoEntity[1];
    private final int[] code = {-99};
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() {
        terminal = DdiDevice.reset();
        reader = new CardReaderImpl(RuntimeEnvironment.getApplication());
    }

    private void search(CardSlotTypeEnum slot, int timeout) {
        reader.searchCard(new HashSet<>(Collections.singletonList(slot)), timeout, new OnCardInfoListener() {
            @Override
            public void onCardInfo(int retCode, CardInfoEntity cardInfo) {
                code[0] = retCode;
                found[0] = cardInfo;
                done.countDown();
            }

            @Override
            public void onMultipleCards() {
            }

            @Override
            public void onSwipeIncorrect() {
            }
        });
    }

    @Test
    public void aSwipedCardGivesPanExpiryAndServiceCode() throws Exception {
        search(CardSlotTypeEnum.SWIPE, 10);
        Thread.sleep(300);
        terminal.swipe(null, "4761739001010010=30122011000000000000", null);
        done.await(15, TimeUnit.SECONDS);
        assertEquals(0, code[0]);
        assertEquals("4761739001010010", found[0].getCardNo());
        assertEquals("3012", found[0].getExpiredDate());
        assertEquals("201", found[0].getServiceCode());
    }

    @Test
    public void withFelicaOnATypeACardIsStillSeen() {
        reader.setSupportFelica(true);
        terminal.tap(DdiDevice.Card.typeA(new byte[]{1, 2, 3, 4}, new byte[]{0x05, 0x78}, null));
        assertTrue(reader.isCardExist(CardSlotTypeEnum.RF));
    }

    @Test
    public void withFelicaOnASearchFindsATypeACard() throws Exception {
        reader.setSupportFelica(true);
        terminal.tap(DdiDevice.Card.typeA(new byte[]{1, 2, 3, 4}, new byte[]{0x05, 0x78}, null));
        search(CardSlotTypeEnum.RF, 5);
        done.await(10, TimeUnit.SECONDS);
        assertEquals(0, code[0]);
        assertEquals(RfCardTypeEnum.TYPE_A_CPU, found[0].getRfCardType());
    }

    @Test
    public void aSearchWithoutACardTimesOut() throws Exception {
        search(CardSlotTypeEnum.SWIPE, 1);
        done.await(10, TimeUnit.SECONDS);
        assertEquals(-3, code[0]);
    }
}
