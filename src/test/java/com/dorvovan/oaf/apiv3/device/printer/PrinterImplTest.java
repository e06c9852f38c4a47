package com.dorvovan.oaf.apiv3.device.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterImplTest {
    private DdiDevice terminal;
    private PrinterImpl printer;

    @Before
    public void setUp() {
        terminal = DdiDevice.reset();
        printer = new PrinterImpl(RuntimeEnvironment.getApplication());
    }

    private int print() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = {-99};
        assertEquals(0, printer.startPrint(false, retCode -> {
            code[0] = retCode;
            done.countDown();
        }));
        done.await(20, TimeUnit.SECONDS);
        return code[0];
    }

    @Test
    public void textAndCodesArePrintedAsDotRows() throws Exception {
        printer.initPrinter();
        assertEquals(0, printer.appendPrnStr("SALE", 32, AlignEnum.CENTER, true));
        assertEquals(0, printer.appendQRcode("receipt 0001", 200, AlignEnum.CENTER));
        assertEquals(0, print());
        assertTrue(terminal.printedRows() > 200);
        assertTrue(terminal.blackDots() > 1000);
    }

    @Test
    public void anEmptyJobAndAnEmptyPrinterAreRefused() throws Exception {
        printer.initPrinter();
        assertEquals(-1001, printer.startPrint(false, retCode -> { }));
        terminal.setPaperOut(true);
        printer.appendPrnStr("SALE", 24, AlignEnum.LEFT, false);
        assertNotEquals(0, print());
        assertEquals(0, terminal.printedRows());
    }
}
