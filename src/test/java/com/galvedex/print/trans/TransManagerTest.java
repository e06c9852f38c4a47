package com.galvedex.print.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galvedex.print.task.PrintJob;
import com.galvedex.print.task.PrintTask;
import com.galvedex.printerlib.IminPrintUtils;
import com.galvedex.printerlib.device.PrinterDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransManagerTest {

    private final List<Integer> results = new ArrayList<Integer>();
    private PrinterDevice printer;
    private TransManager manager;

    @Before
    public void setUp() {
        IminPrintUtils.connectType = IminPrintUtils.PrintConnectType.USB.getValue();
        IminPrintUtils.getInstance(RuntimeEnvironment.getApplication());
        printer = IminPrintUtils.getUsbPrinter();
        printer.setPaper(true);
        manager = TransManager.getInstance();
        TransManager.tasks.clear();
    }

    private void queue(int align) {
        Bitmap bar = Bitmap.createBitmap(200, 2, Bitmap.Config.ARGB_8888);
        bar.eraseColor(Color.BLACK);
        PrintJob job = new PrintJob();
        job.setType(26);
        job.setBitmap(bar);
        job.setAlign(align);
        manager.pendingPackets.offer(job);
    }

    private static int firstBlack(Bitmap raster) {
        int x = 0;
        while (raster.getPixel(x, 0) != Color.BLACK) {
            x++;
        }
        return x;
    }

    @Test
    public void printsAlignedBitmapAndReportsDone() {
        int before = printer.getRasters().size();
        queue(1);
        manager.addPrintTask(results::add, true);
        queue(2);
        manager.addPrintTask(results::add, true);

        List<Bitmap> rasters = printer.getRasters();
        assertEquals(before + 2, rasters.size());
        assertEquals(92, firstBlack(rasters.get(before)));          // centered on 384 dots
        assertEquals(184, firstBlack(rasters.get(before + 1)));     // right-aligned
        assertEquals(Color.BLACK, rasters.get(before).getPixel(291, 1));
        assertEquals(Color.WHITE, rasters.get(before).getPixel(292, 1));
        assertEquals(List.of(0x30, 0x30), results);
        assertEquals(0, TransManager.tasks.size());
    }

    @Test
    public void failedTaskIsKeptFirstAndPrintedOnNextDispatch() {
        int before = printer.getRasters().size();
        printer.setPaper(false);
        queue(0);
        manager.addPrintTask(results::add, true);
        assertEquals(List.of(-1), results);
        assertEquals(1, TransManager.tasks.size());
        assertEquals(before, printer.getRasters().size());

        printer.setPaper(true);
        manager.addPrintTask(results::add, true);
        assertEquals(List.of(-1, 0x30), results);
        assertEquals(before + 1, printer.getRasters().size());
        assertEquals(0, TransManager.tasks.size());
    }

    @Test
    public void failedTaskIsKeptWhenItsCallbackAddsAnotherTask() {
        int before = printer.getRasters().size();
        printer.setPaper(false);
        queue(0);
        manager.addPrintTask(code -> {
            results.add(code);
            manager.addPrintTask(results::add, true);
        }, true);
        assertEquals(List.of(-1), results);
        assertEquals(1, TransManager.tasks.size());

        printer.setPaper(true);
        manager.addPrintTask(results::add, true);
        assertEquals(List.of(-1, 0x30), results);
        assertEquals(before + 1, printer.getRasters().size());
    }

    @Test
    public void workerHandsEachTaskOnAndEndsWhenNoneIsLeft() throws Exception {
        for (int n = 0; n < 2; n++) {
            queue(0);
            PrintTask task = new PrintTask();
            task.setJobs(new LinkedList<PrintJob>(manager.pendingPackets));
            manager.pendingPackets.clear();
            TransManager.tasks.add(task);
        }
        manager.running = true;
        Thread worker = new Thread(manager.new TransThread());
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertEquals(0, TransManager.tasks.size());
    }
}
