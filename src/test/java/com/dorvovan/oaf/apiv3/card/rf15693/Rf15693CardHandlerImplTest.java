package com.dorvovan.oaf.apiv3.card.rf15693;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvovan.common.ByteUtils;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Rf15693CardHandlerImplTest {

    @Test
    public void blocksAreWrittenAndRead() {
        DdiDevice.reset().tap(DdiDevice.Card.iso15693(ByteUtils.hexString2ByteArray("E004010203040506"), 28, 4));
        Rf15693CardHandlerImpl tag = new Rf15693CardHandlerImpl(RuntimeEnvironment.getApplication());
        assertTrue(tag.open());
        assertTrue(tag.isCardExist());
        assertEquals(0, tag.writeMultiBlock((byte) 4, (byte) 2, (byte) 2, ByteUtils.hexString2ByteArray("0102030405060708")));
        assertEquals("0506070800000000", ByteUtils.byteArray2HexString(tag.readMultiBlock((byte) 4, (byte) 3, (byte) 2)));
        tag.close();
    }
}
