package com.cylalix.smartpos.tysmartposapi;

import android.graphics.Bitmap;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.emv.inter.ShadowEmvInterface;
import com.cylalix.smartpos.emv.trade.DefaultListener;
import com.cylalix.smartpos.printerreceipt.ReceiptBuilder;
import com.cylalix.smartpos.printerreceipt.ReceiptException;
import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.testing.TestTerminal;
import com.cylalix.smartpos.tysmartposapi.ccid.model.CommandApdu;
import com.cylalix.smartpos.tysmartposapi.ccid.model.ResponseApdu;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintLine;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.Template;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.XmlUtil;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the jobs rest on: APDU and TLV encoding, DES, the kernel callbacks, receipt templates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEmvInterface.class, instrumentedPackages = "com.cylalix.smartpos.emv.inter")
public class CylalixRulesTest {

    @Test
    public void commandApdusTakeTheIso7816Forms() {
        assertEquals("fb280001", hex(new CommandApdu((byte) 0xFB, (byte) 0x28, (byte) 0, (byte) 1).toByteArray()));
        assertEquals("fe84000008", hex(new CommandApdu((byte) 0xFE, (byte) 0x84, (byte) 0, (byte) 0, 8).toByteArray()));
        assertEquals("f05800000103", hex(new CommandApdu((byte) 0xF0, (byte) 0x58, (byte) 0, (byte) 0, new byte[]{3}).toByteArray()));
        byte[] big = new CommandApdu((byte) 0xFB, (byte) 0x48, (byte) 0, (byte) 0, new byte[300]).toByteArray();
        assertEquals("fb48000000012c", hex(Arrays.copyOf(big, 7)));
        assertEquals(307, big.length);
    }

    @Test
    public void responseApdusSplitDataAndStatus() {
        ResponseApdu ok = new ResponseApdu(new byte[]{1, 2, (byte) 0x90, 0});
        assertTrue(ok.isSuccess());
        assertArrayEquals(new byte[]{1, 2}, ok.getData());
        ResponseApdu refused = new ResponseApdu(new byte[]{0x69, (byte) 0x88});
        assertFalse(refused.isSuccess());
        assertEquals(0x6988, refused.getSwValue());
        assertEquals(-1, new ResponseApdu(null).getSwValue());
        assertNull(new ResponseApdu(new byte[]{(byte) 0x90}).getData());
    }

    @Test
    public void tlvListsReadLongTagsAndLengths() {
        String value = repeat("ab", 200);
        List<Tlv> list = TlvUtils.builderTlvList("9F0206000000001000" + "5F2A020156" + "DF8101" + "81C8" + value);
        assertEquals("9F02", list.get(0).getTag());
        assertEquals("000000001000", list.get(0).getValue());
        assertEquals("5F2A", list.get(1).getTag());
        assertEquals("DF8101", list.get(2).getTag());
        assertEquals(200, list.get(2).getLength());
        assertEquals("9f0281c8" + value, TlvUtils.packet("9f02", GPMethods.str2bytes(value)).toLowerCase());
        assertEquals("9a020123", TlvUtils.packet("9a", "123"));
        assertArrayEquals(new byte[]{1, 0x56}, TlvUtils.builderTlvMap("5F2A020156").get(0x5F2A));
    }

    @Test
    public void desAndFieldHelpersGiveTheWireValues() {
        // The textbook DES example: a double-length key with equal halves is single DES.
        assertEquals("85E813540F0AB405", GPMethods.desecb("133457799BBCDFF1", "0123456789ABCDEF", 0));
        assertEquals("85E813540F0AB405", GPMethods.desecb("133457799BBCDFF1133457799BBCDFF1", "0123456789ABCDEF", 0));
        assertEquals("0123456789ABCDEF", GPMethods.desecb("133457799BBCDFF1", "85E813540F0AB405", 1));
        assertNull(GPMethods.desecb("1334577", "0123456789ABCDEF", 0));
        assertEquals("000000001000", GPMethods.paddingLeft0("1000", 6));
        assertEquals("00C8", GPMethods.Int2HexStr(200, 4));
        assertEquals(0x9000, GPMethods.bytes2Int(new byte[]{(byte) 0x90, 0}));
        assertEquals("3030", GPMethods.str2HexStr("00"));
    }

    @Test
    public void kernelConfigKeepsTheDefaultsWithoutAConfigFile() {
        EmvTerminalImpl terminal = terminal(TestTerminal.connect("P30"));
        byte[] config = new byte[17];
        assertEquals(-1, terminal.emvKernelConfig(config));
        assertEquals(0x22, config[0]);
        assertEquals(0x56, config[10]);
    }

    @Test
    public void kernelConfigReadsTheTerminalConfigFile() {
        TestTerminal t = TestTerminal.connect("P30");
        t.service.files().put("/data/system/termConfig.txt", "9F1A0208409F350125");
        byte[] config = new byte[17];
        assertEquals(0, terminal(t).emvKernelConfig(config));
        assertEquals(0x25, config[0]);
        assertArrayEquals(new byte[]{0x08, 0x40}, Arrays.copyOfRange(config, 9, 11));
    }

    @Test
    public void kernelConfigTakesTheExtendedCapabilitiesAsBytes() {
        TestTerminal t = TestTerminal.connect("P30");
        EMVTermConfig config = new EMVTermConfig();
        config.setExtCapability("f000f0a001");
        assertTrue(t.pos.getEMVDevice().setTermConfig(config));
        byte[] kernel = new byte[17];
        assertEquals(0, terminal(t).emvKernelConfig(kernel));
        assertEquals("f000f0a001", hex(Arrays.copyOfRange(kernel, 4, 9)));
        assertEquals("f000f0a001", t.pos.getEMVDevice().getTermConfig().getExtCapability());
    }

    @Test
    public void kernelHashesThroughTheChip() throws Exception {
        byte[] data = "record".getBytes(StandardCharsets.US_ASCII);
        byte[] hash = new byte[20];
        assertEquals(0, terminal(TestTerminal.connect("P20L")).emvAlgHashSha1(data, hash));
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), hash);
    }

    @Test
    public void kernelTakesARefusedSm3HashAsAFailure() {
        // The chip has no SM3 command and answers 6D00.
        assertEquals(-1, terminal(TestTerminal.connect("P20L")).emvAlgHashSm3("record".getBytes(), new byte[32]));
    }

    @Test
    public void kernelAsksTheListenerForAnOfflinePin() {
        EmvTerminalImpl terminal = terminal(TestTerminal.connect("P20L"));
        final boolean[] offline = new boolean[1];
        terminal.setListener(new DefaultListener() {
            @Override
            public PINResult onCardHolderPwd(boolean onLineFlag, int pinTryCount) {
                offline[0] = !onLineFlag;
                return super.onCardHolderPwd(onLineFlag, pinTryCount);
            }
        });
        assertEquals(0, terminal.emvInputPIN(0x00, new byte[8], 3));
        assertTrue(offline[0]);
    }

    @Test
    public void v30AidStoreIsOneHexLineAnAid() {
        TestTerminal t = TestTerminal.connect("P30");
        PosServiceSupport support = new PosServiceSupport();
        support.initPosService(t.app, "P30");
        support.addAid("A0000003330101");
        support.addAid("A0000000031010");
        assertEquals("A0000003330101\nA0000000031010\n", t.service.files().get("/data/system/aid.txt"));
        assertEquals(2, support.getAids().size());
        assertEquals("a0000000031010", GPMethods.bytesToHexString(support.getAids().get(1)));
    }

    @Test
    public void templatesParseAndWriteBack() throws Exception {
        String xml = "<PrintTemplate name=\"SALE\" version=\"2\"><PrintLine name=\"Amount\" title=\"AMOUNT \" textsize=\"5\""
                + " align=\"3\" feedpaper=\"1000\" gray=\"8\"></PrintLine></PrintTemplate>";
        Template template = XmlUtil.sax(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("SALE", template.getName());
        PrintLine line = template.getPrintLineList().get(0);
        assertEquals("Amount", line.getName());
        assertEquals("AMOUNT ", line.getTitle());
        assertEquals("3", line.getAlign());
        assertEquals(8, line.getGray());
        String written = XmlUtil.createXML(template.getPrintLineList());
        PrintLine again = XmlUtil.sax(new ByteArrayInputStream(written.getBytes(StandardCharsets.UTF_8)))
                .getPrintLineList().get(0);
        assertEquals("AMOUNT ", again.getTitle());
        assertEquals("5", again.getTextsize());
    }

    @Test
    public void printScriptsPrintEachSegmentOnce() {
        List<PrintElement> elements = PrintUtils.parsePrintLines("!gray 2\n*text l ONE\n!gray 8\n*text l TWO");
        assertEquals(2, elements.size());
        assertEquals("ONE", elements.get(0).getText());
        assertFalse(elements.get(0).isBold());
        assertEquals("TWO", elements.get(1).getText());
        assertTrue(elements.get(1).isBold());
    }

    @Test
    public void indentedTemplatesParse() throws Exception {
        String xml = "<PrintTemplate name=\"SALE\" version=\"2\">\n    <PrintLine name=\"Amount\" title=\"AMOUNT \""
                + " textsize=\"5\" align=\"3\" feedpaper=\"0\" gray=\"8\"></PrintLine>\n</PrintTemplate>";
        Template template = XmlUtil.sax(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("Amount", template.getPrintLineList().get(0).getName());
    }

    @Test
    public void printScriptsBecomeElements() {
        List<PrintElement> elements = PrintUtils.parsePrintLines("!gray 8\n*text l TOTAL 10.00\n*line\n!gray 2");
        assertEquals("TOTAL 10.00", elements.get(0).getText());
        assertTrue(elements.get(0).isBold());
        assertEquals("--------------------------------", elements.get(1).getText());
    }

    @Test
    public void templateLinesKeepTheirWholeText() throws Exception {
        String xml = "<PrintTemplate name=\"SALE\" version=\"2\">\n<PrintLine name=\"Shop\" title=\"\">A &amp; B</PrintLine>\n"
                + "<PrintLine name=\"Amount\" title=\"AMOUNT \">10.00</PrintLine>\n</PrintTemplate>";
        List<PrintLine> lines = XmlUtil.sax(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getPrintLineList();
        assertEquals("A & B", lines.get(0).getText());
        assertEquals("10.00", lines.get(1).getText());
    }

    @Test
    public void printScriptsKeepEverySettingBeforeTheirFirstLine() {
        TestTerminal.connect("P20L");
        List<PrintElement> elements = PrintUtils.parsePrintLines("!gray 8\n!yspace 2\n*text l TOTAL");
        assertEquals("TOTAL", elements.get(0).getText());
        assertTrue(elements.get(0).isBold());
        assertTrue(PrintUtils.convertCmdToTemplateFormat("!gray 8\n!yspace 2\n*text l TOTAL").contains("gray=\"8\""));
    }

    @Test
    public void printScriptLinesKeepTheirAlignment() {
        assertEquals(2, PrintUtils.parsePrintLines("*text c HELLO").get(0).getAlign());
    }

    @Test
    public void printScriptsOfOneLinePrintIt() {
        List<PrintElement> elements = PrintUtils.parsePrintLines("*text l HELLO");
        assertEquals(1, elements.size());
        assertEquals("HELLO", elements.get(0).getText());
        assertTrue(PrintUtils.convertCmdToTemplateFormat("*text l HELLO").contains("title=\"HELLO\""));
    }

    @Test
    public void receiptsRefuseEmptyContentAndOversizePictures() {
        try {
            new ReceiptBuilder().build();
            fail();
        } catch (ReceiptException e) {
            assertEquals(2, e.getCode());
        }
        Bitmap wide = Bitmap.createBitmap(400, 8, Bitmap.Config.ARGB_8888);
        try {
            new ReceiptBuilder().writeToBuf(0, wide).build();
            fail();
        } catch (ReceiptException e) {
            assertEquals("Width or position error", e.getMessage());
        }
    }

    private static EmvTerminalImpl terminal(TestTerminal t) {
        PosServiceSupport support = new PosServiceSupport();
        support.initPosService(t.app, android.os.Build.MODEL);
        return new EmvTerminalImpl(new DeviceApi(support), new TerminalApi(support), t.app);
    }

    private static String hex(byte[] b) {
        return GPMethods.bytesToHexString(b);
    }

    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
