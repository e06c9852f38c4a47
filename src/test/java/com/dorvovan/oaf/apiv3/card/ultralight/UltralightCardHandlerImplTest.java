package com.dorvovan.oaf.apiv3.card.ultralight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dorvovan.TestTerminal;
import com.dorvovan.common.ByteUtils;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UltralightCardHandlerImplTest {

    @Test
    public void pagesAreWrittenAndReadFourAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DdiDevice.reset().tap(DdiDevice.Card.ultralight(ByteUtils.hexString2ByteArray("04AABBCCDDEEFF"), 45, null));
        assertNotNull(TestTerminal.searchRf(app));
        UltralightCardHandlerImpl ul = new UltralightCardHandlerImpl(app);
        assertEquals(0, ul.write((byte) 4, ByteUtils.hexString2ByteArray("DEADBEEF")));
        assertEquals("DEADBEEF00000000", ByteUtils.byteArray2HexString(ul.read((byte) 4)).substring(0, 16));
        assertEquals("DEADBEEF", ByteUtils.byteArray2HexString(ul.fastRead((byte) 4, (byte) 4)));
        // the UID pages are locked
        assertNotEquals(0, ul.write((byte) 0, ByteUtils.hexString2ByteArray("00000000")));
    }
}
