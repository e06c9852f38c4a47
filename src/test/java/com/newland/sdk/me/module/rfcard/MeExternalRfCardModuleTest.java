package com.newland.sdk.me.module.rfcard;

import com.newland.pinpad.SerialPinpad;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.rfcard.RFCardType;
import com.newland.sdk.module.rfcard.RFKeyMode;
import com.newland.sdk.module.rfcard.RFResult;
import com.newland.sdk.mtype.util.InnerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The contactless reader of an SP pad through MeExternalRfCardModule. */
@RunWith(RobolectricTestRunner.class)
public class MeExternalRfCardModuleTest {

    @Test
    public void findsTheMifareCardAndWorksOnItsBlocks() {
        MeExternalRfCardModule rf = new MeExternalRfCardModule(new SerialPinpad(false), RuntimeEnvironment.getApplication());
        assertTrue(rf.init(new PinpadInitExtParams(false)));
        RFResult card = rf.powerOn(null, 5);
        assertEquals(RFCardType.M1CARD, card.getCardType());
        assertEquals("04A1B2C3", InnerUtils.hexString(card.getUid()));

        byte[] key = InnerUtils.hex2byte("FFFFFFFFFFFF");
        assertTrue(rf.m1Authenticate(RFKeyMode.KEYA_0X60, card.getUid(), 4, key));
        byte[] data = "HELLO MIFARE 1K!".getBytes();
        assertTrue(rf.writeBlockData(4, data));
        assertArrayEquals(data, rf.readBlockData(4));
        assertTrue(rf.writeBlockData(5, InnerUtils.hex2byte("64000000" + "9BFFFFFF" + "64000000" + "05FA05FA")));
        assertTrue(rf.m1Increment(5, new byte[]{25, 0, 0, 0}));
        assertTrue(rf.m1Decrement(5, new byte[]{5, 0, 0, 0}));
        assertEquals("78000000", InnerUtils.hexString(rf.readBlockData(5)).substring(0, 8));
        assertFalse(rf.m1Authenticate(RFKeyMode.KEYB_0X61, card.getUid(), 8, InnerUtils.hex2byte("A0A1A2A3A4A5")));
    }
}
