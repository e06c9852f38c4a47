package jalrarix.sdk4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalrarix.sdk4.libbasebinder.BankCard;
import sdk4.jalrarix.libemvbinder.DRL;
import sdk4.jalrarix.libemvbinder.EMVCallbackHelper;
import sdk4.jalrarix.libemvbinder.OnlineResults;
import sdk4.jalrarix.libemvbinder.PID;
import simpos.Crypto;

/**
 * The data rules the sdk4 jobs rest on: EMV callback data, online results, limit records and
 * magnetic track parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvDataTest {

    @Test
    public void aidCandidateListIsParsedFromTheCallbackData() {
        byte[] data = Crypto.concat(new byte[]{60, 3, 0x02}, "DEBIT".getBytes(), new byte[]{0, 0x0A}, "CREDIT".getBytes());
        EMVCallbackHelper.callbackAIDListBean bean = EMVCallbackHelper.getAidCandidateListEx(data);
        assertEquals(60, bean.getTimeout());
        assertEquals(3, bean.getTryCnt());
        assertArrayEquals(new String[]{"DEBIT", "CREDIT"}, bean.getAidStrArray());
        assertArrayEquals(new String[]{"DEBIT", "CREDIT"}, EMVCallbackHelper.getAidCandidateList(data));
        // A count that does not match the entries, and data too short for the header.
        data[2] = 0x03;
        assertNull(EMVCallbackHelper.getAidCandidateList(data));
        assertNull(EMVCallbackHelper.getAidCandidateListEx(new byte[]{60, 3, 1, 0x41}));
    }

    @Test
    public void aidCandidateCountIsABinaryByte() {
        byte[] data = {60, 3, 12};
        for (char c = 'A'; c < 'A' + 12; c++) {
            data = Crypto.concat(data, c == 'A' ? new byte[0] : new byte[]{0, 0x0A}, ("APP" + c).getBytes());
        }
        assertEquals(12, EMVCallbackHelper.getAidCandidateListEx(data).getAidStrArray().length);
        assertEquals("APPL", EMVCallbackHelper.getAidCandidateList(data)[11]);
    }

    @Test
    public void amountDataIsLowByteFirstInFourOrFiveBytes() {
        assertEquals("00393000000A000000", Crypto.hex(EMVCallbackHelper.getCallbackAmountData(12345, 10)));
        assertEquals("00" + "0000000080" + "0100000000", Crypto.hex(EMVCallbackHelper.getCallbackAmountData(0x8000000000L, 1)));
    }

    @Test
    public void onlineResultsLayout() {
        OnlineResults r = new OnlineResults();
        r.setExecuteResult("00");
        r.setAuthorizationResponseCode("3035");
        r.setAuthorizationIDResponse("313233");
        r.setScript("9F1801");
        assertEquals("00" + "3035" + "03313233" + "00" + "039F1801", Crypto.hex(r.toSP()));
    }

    @Test
    public void limitRecordsRoundTrip() {
        PID pid = new PID();
        pid.setmProID("A1");
        pid.setmPaywaveCVMLimit("0000000000005000");
        pid.setmCLNotAllowFlag("01");
        byte[] bytes = pid.toByteArray();
        assertEquals(51, bytes.length);
        DRL drl = new DRL();
        assertEquals(0, drl.parseByteArray(bytes));
        assertEquals("0000000000005000", drl.getmPaywaveCVMLimit());
        assertEquals("01", drl.getmCLNotAllowFlag());
        assertArrayEquals(bytes, drl.toByteArray());
    }

    @Test
    public void magneticTracksFollowTheLengthHeader() {
        Sdk4StandIns.register(RuntimeEnvironment.getApplication());
        BankCard parser = new BankCard(RuntimeEnvironment.getApplication());
        byte[] buf = Crypto.concat(new byte[]{0, 2, 3, 1}, "AB".getBytes(), "123".getBytes(), "Z".getBytes());
        byte[] t1 = new byte[4];
        byte[] t2 = new byte[4];
        byte[] t3 = new byte[4];
        int[] l1 = new int[1];
        int[] l2 = new int[1];
        int[] l3 = new int[1];
        assertEquals(0, parser.parseMagnetic(buf, buf.length, t1, l1, t2, l2, t3, l3));
        assertEquals("123", new String(t2, 0, l2[0]));
        assertEquals("Z", new String(t3, 0, l3[0]));
        buf[3] = 5;
        assertEquals(-1, parser.parseMagnetic(buf, buf.length, t1, l1, t2, l2, t3, l3));
        buf[3] = 1;
        assertEquals(-1, parser.parseMagnetic(buf, buf.length, new byte[1], l1, t2, l2, t3, l3));
        assertEquals(-1, parser.parseMagnetic(buf, 2, t1, l1, t2, l2, t3, l3));
    }
}
