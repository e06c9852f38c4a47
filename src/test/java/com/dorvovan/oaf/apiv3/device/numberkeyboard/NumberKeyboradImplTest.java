package com.dorvovan.oaf.apiv3.device.numberkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberKeyboradImplTest {

    @Test
    public void aLineIsSentToTheKeypadAndItsAckAwaited() {
        DdiDevice terminal = DdiDevice.reset();
        NumberKeyboradImpl keypad = new NumberKeyboradImpl(RuntimeEnvironment.getApplication());
        assertEquals(0, keypad.open(null));
        terminal.comReceive(1, ByteUtils.hexString2ByteArray("0101010101132034"));
        assertEquals(0, keypad.setLineDisplay(1, 0, AlignEnum.LEFT, "12.50"));
        String written = ByteUtils.byteArray2HexString(terminal.comWritten.get(1).toByteArray());
        assertTrue(written, written.startsWith("0101010115DC000C") && written.contains("31322E3530"));
        // nobody answers the second line
        assertEquals(-3, keypad.setLineDisplay(2, 0, AlignEnum.LEFT, "0.00"));
        keypad.close();
    }
}
