package com.dorvovan.oaf.apiv3.card.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.xinguodu.ddiinterface.DdiDevice;
import com.xinguodu.ddiinterface.DdiEmvCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CPUCardHandlerImplTest {

    @Test
    public void apdusReachTheInsertedCard() {
        DdiDevice.reset().insert(0, DdiDevice.Card.contact(ByteUtils.hexString2ByteArray("3B6500002063CBA000"),
                new DdiEmvCard(new byte[16], "1234")));
        CPUCardHandlerImpl cpu = new CPUCardHandlerImpl(RuntimeEnvironment.getApplication(), CardSlotTypeEnum.ICC1);
        assertTrue(cpu.powerOn(new byte[64]));
        byte[] fci = cpu.exchangeAPDUCmd(ByteUtils.hexString2ByteArray("00A404000E315041592E5359532E444446303100"));
        assertTrue(ByteUtils.byteArray2HexString(fci).endsWith("9000"));

        APDUEntity select = new APDUEntity();
        select.setCla((byte) 0x00);
        select.setIns((byte) 0xA4);
        select.setP1((byte) 0x04);
        select.setP2((byte) 0x00);
        select.setDataIn(ByteUtils.hexString2ByteArray(DdiEmvCard.AID));
        select.setLc(7);
        select.setLe(0);
        assertEquals(0, cpu.exchangeAPDUCmd(select));
        assertEquals((byte) 0x90, select.getSwa());
        assertEquals("6F", ByteUtils.byteArray2HexString(select.getDataOut()).substring(0, 2));
        cpu.powerOff();
    }
}
