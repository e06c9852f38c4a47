package com.dorvovan.oaf.apiv3.card.ndef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvovan.common.ByteUtils;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardEmulationImplTest {

    @Test
    public void aPhoneReadsTheTextRecordFromTheEmulatedType2Tag() throws Exception {
        DdiDevice terminal = DdiDevice.reset();
        CardEmulationImpl ce = new CardEmulationImpl(RuntimeEnvironment.getApplication());
        byte[] tag = ce.getNfcDataWithText(NfcTagTypeEnum.T2T, "en", "Thank you");
        terminal.readerSends(ByteUtils.hexString2ByteArray("3004" + "26EE"));
        CountDownLatch done = new CountDownLatch(1);
        assertEquals(0, ce.openNfc(NfcTagTypeEnum.T2T, tag, 1, (code, text) -> done.countDown()));
        done.await(10, TimeUnit.SECONDS);
        ce.closeNfc();
        assertEquals(1, terminal.emulationResponses.size());
        // block 4 onwards: the NDEF message TLV with the text record "en" "Thank you"
        String page4 = ByteUtils.byteArray2HexString(terminal.emulationResponses.get(0));
        assertTrue(page4, page4.startsWith("0310D1010C5402656E"));
    }

    @Test
    public void aSessionServedByTheAppEndsAtItsTimeout() throws Exception {
        DdiDevice terminal = DdiDevice.reset();
        CardEmulationImpl ce = new CardEmulationImpl(RuntimeEnvironment.getApplication());
        ce.setDataHandleMode(false);
        byte[] tag = ce.getNfcDataWithText(NfcTagTypeEnum.T2T, "en", "Thank you");
        // the phone reads once and stays in the field without another command
        terminal.readerSends(ByteUtils.hexString2ByteArray("300426EE"));
        int[] result = {0};
        CountDownLatch done = new CountDownLatch(1);
        assertEquals(0, ce.openNfc(NfcTagTypeEnum.T2T, tag, 1, (code, text) -> {
            result[0] = code;
            done.countDown();
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ce.closeNfc();
        assertEquals(-3, result[0]);
        assertEquals(1, terminal.emulationResponses.size());
    }
}
