package com.bellevan.library.smartpos.bean;

import static org.junit.Assert.assertEquals;

import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The per-scheme parameter blobs the kernel gets, and the error code texts.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvParameterBlobTest {
    /** Tag hex to value hex, whatever order the bean wrote them in. */
    private static Map<String, String> tags(byte[] blob) {
        Map<String, String> out = new TreeMap<>();
        for (Map.Entry<ITag, TLV> e : TlvUtil.getTLVMap(blob).entrySet()) {
            out.put(BytesUtils.byte2HexStr(e.getKey().getTagBytes()), BytesUtils.byte2HexStr(e.getValue().getValueBytes()));
        }
        return out;
    }

    @Test
    public void visaBlobCarriesEachSetFieldUnderItsTag() {
        CVisaBean visa = new CVisaBean();
        visa.setmAID_9F06("A0000000031010");
        visa.setmKernelID_1F60("03");
        visa.setmTerminalTransactionQualifier_9F66("36004000");
        visa.setmReaderContactlessFloorLimit_DF8123(2000);
        visa.setmCVMRequiredLimit_DF8126(5000);
        visa.setmIFDSerial_9F1E("TERM0001");
        visa.setTransTypeGroup_1F62("00,09,20");
        Map<String, String> expected = new TreeMap<>();
        expected.put("9F06", "A0000000031010");
        expected.put("1F60", "03");
        expected.put("9F66", "36004000");
        expected.put("DF8123", "000000002000");
        expected.put("DF8126", "000000005000");
        expected.put("9F1E", BytesUtils.byte2HexStr("TERM0001".getBytes()));
        expected.put("1F62", "0000000100000201");
        assertEquals(expected, tags(visa.toTlvByteArray()));
    }

    @Test
    public void extraTagsAreAppendedAsGiven() {
        CVisaBean visa = new CVisaBean();
        visa.setmAID_9F06("A0000000031010");
        visa.setmExtraTags("9F150211119F1C083132333435363738");
        Map<String, String> t = tags(visa.toTlvByteArray());
        assertEquals("A0000000031010", t.get("9F06"));
        assertEquals("1111", t.get("9F15"));
    }

    @Test
    public void contactAidBlobUsesTwelveDigitFloorLimitsAndIgnoresLongerOnes() {
        CEmvAidBean aid = new CEmvAidBean("A0000000041010");
        aid.setmTerminalFloorLimit_9F1B(1500L);
        aid.setmTerminalFloorLimit_9F1B(1234567890123L);
        aid.setmTerminalActionCodeOnline_1F06("DC4004F800");
        Map<String, String> t = tags(aid.toTlvByteArray());
        assertEquals("000000001500", t.get("9F1B"));
        assertEquals("DC4004F800", t.get("1F06"));
        assertEquals("A0000000041010", t.get("9F06"));
    }

    @Test
    public void aidTablesSurviveSerialisation() {
        HashMap<String, CEmvAidBean> table = new HashMap<>();
        CEmvAidBean aid = new CEmvAidBean("A0000000031010");
        aid.setmTerminalCapabilities_9F33("E0F8C8");
        table.put("visa", aid);
        HashMap<String, CEmvAidBean> back = AIDMap.readAIDMap(AIDMap.writeAIDMap(table));
        assertEquals(aid, back.get("visa"));
    }

    @Test
    public void eftposTableOfANewHolderSurvivesSerialisation() {
        CEftposMap holder = new CEftposMap();
        CEftposBean eftpos = new CEftposBean("A000000384");
        holder.getMastercardMap().put("eftpos", eftpos);
        assertEquals(eftpos, CEftposMap.readEftposMap(CEftposMap.writeEftposMap(holder.getMastercardMap())).get("eftpos"));
    }

    @Test
    public void rupayTableOfANewHolderIsWritten() {
        CRupayMap holder = new CRupayMap();
        holder.getPUREMap().put("rupay", new CRupayMap());
        assertEquals(1, CRupayMap.readRupayMap(CRupayMap.writeRupayMap(holder.getPUREMap())).size());
    }

    @Test
    public void transactionTypeGroupsBecomeBitmaps() {
        assertEquals("0000000100000203", BytesUtils.parseTypes("00,01,09,20", ","));
        assertEquals("", BytesUtils.parseTypes("", ","));
    }

    @Test
    public void errorCodesReadAsText() {
        assertEquals("Success.", ErrCode.toString(0));
        assertEquals("Service not connected.", ErrCode.toString(-536674303));
        assertEquals("The specified key doesn't exist.", ErrCode.toString(ErrCode.ERR_KEY_NOT_EXIST));
        assertEquals("Unknown error(0x7fff)", ErrCode.toString(0x7FFF));
    }

    @Test
    public void discoverZeroAmountOfflineIsSetByItsTagName() {
        CDiscoverBean discover = new CDiscoverBean("A0000001523010");
        discover.initCDiscoveBean("1F3D", "01");
        assertEquals("01", tags(discover.toTlvByteArray()).get("1F3D"));
    }

    @Test
    public void mirBlobCarriesTheTerminalType() {
        CMirBean mir = new CMirBean("A0000006581010");
        mir.setTerminalType_9F35("22");
        assertEquals("22", tags(mir.toTlvByteArray()).get("9F35"));
    }
}
