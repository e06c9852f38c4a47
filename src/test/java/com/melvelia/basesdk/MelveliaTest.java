package com.melvelia.basesdk;

import android.os.Parcel;

import com.melvelia.basesdk.device.emv.AID;
import com.melvelia.basesdk.device.emv.EMVTransData;
import com.melvelia.basesdk.device.emv.KernelID;
import com.melvelia.basesdk.device.emv.TransType;
import com.melvelia.basesdk.device.printer.format.PrintAlign;
import com.melvelia.basesdk.device.printer.format.PrintFontLineThrough;
import com.melvelia.basesdk.device.printer.format.TextFormat;
import com.melvelia.basesdk.device.terminal.TerminalSpec;
import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device set that POSDeviceManager loads, and the data classes carried across a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class MelveliaTest {

    @Test
    public void theLoadedDeviceSetHandsOutEachDevice() {
        POSDeviceManager devices = POSDeviceManager.getInstance();
        assertNotNull(devices);
        assertTrue(devices == POSDeviceManager.getInstance());
        assertNotNull(devices.getPrinterDevice());
        assertNotNull(devices.getPINPadDevice());
        assertNotNull(devices.getEmvDevice());
    }

    @Test
    public void dataClassesComeBackFromAParcelFieldByField() {
        AID aid = new AID();
        aid.setTransType(TransType.TRANS_TYPE_REFUND);
        aid.setAid(new byte[]{(byte) 0xA0, 0, 0, 0, 4, 0x10, 0x10});
        aid.setFullMatch(true);
        aid.setTargetPercent(20);
        aid.setRiskManData(new byte[]{1, 2});
        TextFormat text = new TextFormat();
        text.setAlign(PrintAlign.FORMAT_ALIGN_RIGHT);
        text.setLineThrough(PrintFontLineThrough.FORMAT_UNDERLINE);
        text.setBold(true);
        EMVTransData trans = new EMVTransData();
        trans.setAmount(1L << 40);
        trans.setKernelID(KernelID.ICC_KERNEL_ID_7_UNIONPAY);
        trans.setTraceNo("000042");

        // three objects one after the other: each one's byte count must let the next start right
        Parcel p = Parcel.obtain();
        aid.writeToParcel(p, 0);
        text.writeToParcel(p, 0);
        trans.writeToParcel(p, 0);
        p.setDataPosition(0);
        AID aid2 = AID.CREATOR.createFromParcel(p);
        TextFormat text2 = TextFormat.CREATOR.createFromParcel(p);
        EMVTransData trans2 = EMVTransData.CREATOR.createFromParcel(p);
        p.recycle();

        assertEquals(TransType.TRANS_TYPE_REFUND, aid2.getTransType());
        assertArrayEquals(aid.getAid(), aid2.getAid());
        assertTrue(aid2.isFullMatch());
        assertEquals(20, aid2.getTargetPercent());
        assertNull(aid2.getTacDefault());
        assertArrayEquals(new byte[]{1, 2}, aid2.getRiskManData());
        assertEquals(PrintAlign.FORMAT_ALIGN_RIGHT, text2.getAlign());
        assertEquals(PrintFontLineThrough.FORMAT_UNDERLINE, text2.getLineThrough());
        assertEquals(24, text2.getFontSize());
        assertTrue(text2.isBold());
        assertEquals(1L << 40, trans2.getAmount());
        assertEquals(KernelID.ICC_KERNEL_ID_7_UNIONPAY, trans2.getKernelID());
        assertEquals("000042", trans2.getTraceNo());
        assertNull(trans2.getTransDate());
    }

    static class OlderTrack extends BaseParcelable {
        @FieldNumber(1)
        String pan;
    }

    static class NewerTrack extends BaseParcelable {
        @FieldNumber(1)
        String pan = "6212345678901234";
        @FieldNumber(2)
        int serviceCode = 201;
    }

    @Test
    public void aReaderWithFewerFieldsSkipsTheWritersExtraOnesAndLeavesTheNextValueWhole() {
        Parcel p = Parcel.obtain();
        new NewerTrack().writeFromParcel(p, 0);
        p.writeString("next");
        p.setDataPosition(0);
        OlderTrack older = new OlderTrack();
        older.readFromParcelable(p);
        assertEquals("6212345678901234", older.pan);
        assertEquals("next", p.readString());
        p.recycle();
    }

    @Test
    public void fieldsGoInTheOrderOfTheirNumbersNotOfTheirDeclaration() {
        TerminalSpec spec = new TerminalSpec();
        spec.setManufacturer("maker");
        spec.setModel("model");
        spec.setOSVersion("15");
        spec.setAPILevel("35");
        spec.setSdkVersion(7);
        Parcel p = Parcel.obtain();
        spec.writeToParcel(p, 0);
        p.setDataPosition(0);
        p.readInt();
        assertEquals("maker", p.readString());
        assertEquals("model", p.readString());
        assertEquals("15", p.readString());
        assertEquals("35", p.readString());
        p.setDataPosition(0);
        TerminalSpec back = TerminalSpec.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals("35", back.getAPILevel());
        assertEquals(7, back.getSdkVersion());
    }
}
