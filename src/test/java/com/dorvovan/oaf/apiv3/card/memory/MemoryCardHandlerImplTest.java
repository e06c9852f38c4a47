package com.dorvovan.oaf.apiv3.card.memory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryCardHandlerImplTest {
    private static final byte[] PSC = {0x12, 0x34, 0x56};
    private MemoryCardHandlerImpl card;

    @Before
    public void setUp() {
        DdiDevice.reset().insert(0, DdiDevice.Card.memoryCard("SLE4442", 256, PSC));
        card = new MemoryCardHandlerImpl(RuntimeEnvironment.getApplication(), CardSlotTypeEnum.ICC1);
        assertEquals(0, card.reset(CardTypeEnum.SLE4442));
    }

    private static VerifyEntity verify(byte[] pwd) {
        VerifyEntity v = new VerifyEntity();
        v.setCardType(CardTypeEnum.SLE4442);
        v.setPwd(pwd);
        return v;
    }

    private int write(byte[] data) {
        WriteEntity w = new WriteEntity();
        w.setCardType(CardTypeEnum.SLE4442);
        w.setAddress(64);
        w.setWriteData(data);
        w.setWriteLen(data.length);
        return card.write(w);
    }

    @Test
    public void writesNeedThePinAndReadBack() {
        assertNotEquals(0, write(new byte[]{1, 2, 3, 4}));
        // the security code is given; the card reports its attempts left
        assertEquals(3, card.verify(verify(PSC)));
        assertEquals(0, write(new byte[]{1, 2, 3, 4}));
        ReadEntity r = new ReadEntity();
        r.setCardType(CardTypeEnum.SLE4442);
        r.setAddress(64);
        r.setReadLen(4);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, card.read(r));
    }

    @Test
    public void area1IsReadAsItsEightBytes() {
        ReadEntity r = new ReadEntity();
        r.setCardType(CardTypeEnum.SLE4442);
        r.setZone(1);
        r.setReadLen(4);
        assertEquals(8, card.read(r).length);
    }

    @Test
    public void aWrongPinFails() {
        assertNotEquals(3, card.verify(verify(new byte[]{0, 0, 0})));
    }
}
