/*
 * Queues print tasks built from print jobs and sends them to the printer one task at a time.
 * addPrintTask packs the staged pendingPackets into a task at the end of the static tasks list and
 * calls dispatchNextTask. That method turns the first task's jobs into one byte stream, writes it
 * to an SPI or USB printer and asks IminPrintUtils for the print result. A 0x30 result removes the
 * task and dispatches the next one from the callback; any other code puts a saved copy of the jobs
 * back at the front. TransThread is a second path that hands jobs to IminPrintUtils.printQueueList
 * and waits on lock for the result, sharing the static tasks list with the rest.
 */
package com.galvedex.print.trans;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galvedex.print.callback.PacketCallback;
import com.galvedex.print.config.PrintConfig;
import com.galvedex.print.task.PrintJob;
import com.galvedex.print.task.PrintTask;
import com.galvedex.printerlib.Callback;
import com.galvedex.printerlib.IminPrintUtils;
import com.galvedex.printerlib.interfaces.PrintResultCallback;
import com.galvedex.printerlib.print.PrintUtils;
import com.galvedex.printerlib.util.BmpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

public class TransManager {

    /**
     * Pause after each task handled by TransThread, in milliseconds.
     */
    public static final long POLL_INTERVAL_MS = 5L;

    /**
     * Set from isSingle by addPrintTask; a 0x30 result is passed to the task callback only while
     * it is true, and the first 0x30 result sets it.
     */
    public boolean printing;
    public final int emptyState = -1;
    public boolean running = false;
    public String tag = "TransManager";
    public TransThread worker;
    public TransCallback callback;
    /**
     * Collects the bytes of one whole task before they are sent; created with room for 4096
     * elements, growing by 1024, and cleared after each send.
     */
    public Vector<Byte> byteBuffer = null;
    /**
     * Monitor that TransThread waits on and wakeThread notifies.
     */
    public Object lock = new Object();
    /**
     * Copy of the jobs of the task being dispatched, taken before the task's own queue is drained.
     */
    public Queue<PrintJob> currentPackets;

    public static TransManager instance;
    public static List<PrintTask> tasks;
    public static List<Object> taskTags;

    /**
     * Jobs staged for the next addPrintTask call, which copies and clears them.
     */
    public Queue<PrintJob> pendingPackets = new LinkedList<>();
    public PrintTask currentTask;
    public PrintTask activeTask;

    /**
     * Each construction replaces the static lists, dropping any tasks held there.
     */
    public TransManager() {
        tasks = new ArrayList<PrintTask>();
        taskTags = new ArrayList<Object>();
        this.byteBuffer = new Vector<Byte>(4096, 1024);
    }

    /**
     * Creation is guarded by the class lock so two threads cannot each build an instance; the
     * later read of instance is outside the block.
     */
    public static TransManager getInstance() {
        synchronized (TransManager.class) {
            if (instance == null) {
                instance = new TransManager();
            }
        }
        return instance;
    }

    private int countTasks() {
        return tasks.size();
    }

    private boolean isRunning() {
        return running;
    }

    private boolean isTaskQueueEmpty() {
        return tasks.isEmpty();
    }

    /**
     * Always works on the task at index 0. A null task, or one without jobs, is removed and the
     * call ends without moving on to the next task.
     */
    private void dispatchNextTask() {
        if (isTaskQueueEmpty()) {
            countTasks();
            return;
        }

        int i = 0;
        countTasks();
        currentTask = getTaskAt(i);

        if (null == currentTask || null == currentTask.getJobs() || 0 >= currentTask.getJobs().size()) {
            removeTask(currentTask);
            return;
        }
        // activeTask gets the same callback and a copy of the jobs taken before the loop below
        // removes them, so a failed print can be queued again with its jobs intact.
        activeTask = new PrintTask();

        activeTask.setCallback(currentTask.getCallback());
        currentPackets = new LinkedList<PrintJob>();
        Iterator<PrintJob> iterator = currentTask.getJobs().iterator();
        while (iterator.hasNext()) {
            currentPackets.offer(iterator.next());
        }

        if (currentPackets.size() > 0) {
            activeTask.setJobs(currentPackets);
        }

        byte[] dataByte = null;
        PrintJob p;
        // Each job is peeked, converted and then removed, so the loop ends when the task's queue
        // is empty.
        while ((p = currentTask.getJobs().peek()) != null) {
            // 26: single bitmap, 39: list of bitmaps
            if (p.getType() == 26 ||
                    p.getType() == 39) {
                List<Bitmap> bitmaps = new ArrayList<>();
                if (p.getType() == 26) {
                    bitmaps = Collections.singletonList(p.getBitmap());
                } else if (p.getType() == 39) {
                    bitmaps = p.getBitmaps();
                }
                int alignType = p.getAlign();
                dataByte = null;
                Bitmap bitmap = null;
                for (int i2 = 0; i2 < bitmaps.size(); i2++) {
                    bitmap = bitmaps.get(i2);
                    int bmWidth = bitmap.getWidth();
                    int realPrinterWidth = IminPrintUtils.getBitmapWidth();
                    // The printer width is rounded up to a multiple of 8 and the height kept in
                    // proportion. A width of 570 gives 576, and an 800 by 400 bitmap then scales
                    // to 576 by 288; a bitmap no wider than the printer is left as is.
                    int alignedWidth = (realPrinterWidth + 7) / 8 << 3;
                    int dstHeight = (alignedWidth * bitmap.getHeight()) / bitmap.getWidth();
                    if (bmWidth > realPrinterWidth) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, alignedWidth, dstHeight, true);
                    }

                    // 0 or -1: left, 1: center, 2: right
                    if (alignType == 0
                            || alignType == -1) {
                        dataByte = getWidthCommand(0);
                    } else if (1 == alignType) {
                        // Centering puts half the spare width before the image, so 576 minus 400
                        // gives an offset of 88; right alignment uses the whole 176.
                        int alignWidth = (IminPrintUtils.getBitmapWidth() - bitmap.getWidth()) / 2;
                        dataByte = getWidthCommand(alignWidth);
                    } else if (2 == alignType) {
                        int alignWidth = IminPrintUtils.getBitmapWidth() - bitmap.getWidth();
                        dataByte = getWidthCommand(alignWidth);
                    }
                    // dataByte stays null for other align values or when getWidthCommand finds the
                    // connection not ready, and then no offset command is sent.
                    if (dataByte != null) {
                        appendBytes(dataByte);
                    }
                    // Each bitmap is followed by its pixel data converted by BmpUtils with the
                    // bitmap's final width and height.
                    appendBytes(BmpUtils.printDiskImagefile(
                            BmpUtils.getPixelsByBitmap(bitmap),
                            bitmap.getWidth(), bitmap.getHeight()));
                }
            } else {
                // Any other job type, including the type -1 init packet, contributes its data
                // bytes unchanged.
                byte[] data = p.getData();
                for (int i2 = 0; i2 < data.length; i2++) {
                    byteBuffer.add(data[i2]);
                }
            }
            currentTask.getJobs().remove(p);
        }

        // The whole task goes out as a single write.
        byte[] printdatabyte = toByteArray(this.byteBuffer);
        int rastSize = printdatabyte.length;

        // Only SPI and USB connections are written to here; for any other type the collected bytes
        // are dropped when the buffer is cleared below.
        if (IminPrintUtils.connectType == IminPrintUtils.PrintConnectType.SPI.getValue()) {
            PrintUtils.getInstance().printSPISelfBytePrint(printdatabyte);
        } else if (IminPrintUtils.connectType != IminPrintUtils.PrintConnectType.BLUETOOTH.getValue()
                && IminPrintUtils.connectType == IminPrintUtils.PrintConnectType.USB.getValue()) {
            IminPrintUtils.getUsbPrinter().write(printdatabyte, printdatabyte.length);
        }
        byteBuffer.clear();
        byteBuffer.size();

        // The result arrives through a callback, and on 0x30 the callback calls dispatchNextTask
        // itself, so tasks are chained one after another without a loop.
        IminPrintUtils.getInstance(IminPrintUtils.mContext).getPrintResult(new Callback() {
            @Override
            public void callback(int code) {
                PrintUtils.getPrintStatus();
                PrintResultCallback taskCallback = currentTask.getCallback();
                if (code == 0x30) {
                    if (taskCallback != null && printing) {
                        taskCallback.printResult(0x30);
                    }
                    if (!printing) {
                        printing = true;
                    }
                    if (activeTask != null) {
                        activeTask.setCallback((PrintResultCallback) null);
                        activeTask.setJobs((Queue) null);
                    }

                    removeTask(currentTask);
                    dispatchNextTask();
                } else {
                    // On any other code the task is removed and activeTask, holding the saved
                    // jobs, is put first. Nothing is dispatched until something calls
                    // dispatchNextTask again, such as the next addPrintTask.
                    if (taskCallback != null) {
                        taskCallback.printResult(-1);
                    }
                    removeTask(currentTask);
                    addTaskFirst(activeTask);
                    if (activeTask != null && activeTask.getJobs() != null) {
                        activeTask.getJobs().size();
                    }
                }
            }
        });
    }

    private void resetTrans() {
        stop();
    }

    private void startDispatch() {
        dispatchNextTask();
    }

    /**
     * A negative index gives null; an index past the end throws from ArrayList.get.
     */
    private PrintTask getTaskAt(int i) {
        return i >= 0 ? tasks.get(i) : null;
    }

    private byte[] getStatusCommand() {
        return new byte[]{(byte) 29, (byte) 114, (byte) 1};
    }

    /**
     * Built as a job of type -1 with fixed bytes and no callback; addPrintTask puts it first in
     * every task made from a non-empty pendingPackets.
     */
    private PrintJob createInitPacket() {
        PrintJob init = new PrintJob();
        init.setData(new byte[]{(byte) 29, (byte) 0, (byte) 33});
        init.setType(-1);
        init.setCallback((PacketCallback) null);
        return init;
    }

    /**
     * Only clears the flag; TransThread notices it when it next checks its loop condition.
     */
    public void stop() {
        this.running = false;
    }

    /**
     * ArrayList.remove(Object) removes only the first element equal to task.
     */
    private void removeTask(PrintTask task) {
        tasks.contains(task);
        if (tasks.contains(task)) {
            tasks.remove(task);
        }
    }

    /**
     * Each added task is paired in taskTags with the pendingPackets queue object itself, not a
     * copy.
     */
    private void enqueueTask(PrintTask t) {
        tasks.add(t);
        taskTags.add(pendingPackets);
    }

    public void setCallback(TransCallback trans) {
        this.callback = trans;
    }

    /**
     * Two staged jobs make a task of three, with the init packet first. With nothing staged no
     * task is added, but startDispatch still runs and dispatches whatever task is first in the
     * list.
     */
    public void addPrintTask(PrintResultCallback transCallback, boolean isSingle) {
        pendingPackets.size();
        this.printing = isSingle;
        Queue queue = new LinkedList<PrintJob>();
        if (pendingPackets.size() > 0) {
            queue.offer(createInitPacket());
        }
        for (Object tmObj : pendingPackets) {
            queue.offer((PrintJob) tmObj);
        }
        if (queue.size() > 0) {
            PrintTask task = new PrintTask();
            task.setJobs(queue);
            task.setCallback(transCallback);
            tasks.add(task);
            pendingPackets.clear();
        }
        startDispatch();
    }

    // GS L nL nH for the current connection type, or null if it is not ready
    public byte[] getWidthCommand(int width) {
        // The width is split into a low and a high byte, so 300 gives nL 44 and nH 1; values below
        // 0 or above 65535 make checkByte throw IllegalArgumentException. Types 0 and 3 always get
        // the command, type 1 needs an open port and serialPortEnabled, and type 2 needs a
        // Bluetooth helper.
        int nL, nH;
        nH = width >> 8;
        nL = width & 0xff;
        checkByte(nH);
        checkByte(nL);
        if (IminPrintUtils.connectType == 0) {
            return toBytes((byte) 0x1D, (byte) 0x4C, (byte) nL, (byte) nH);
        } else if (IminPrintUtils.connectType == 1
                && IminPrintUtils.getmComPort() != null && IminPrintUtils.getmComPort().isOpen()
                && PrintConfig.serialPortEnabled) {
            return toBytes((byte) 0x1D,
                    (byte) 0x4C, (byte) nL, (byte) nH);
        } else if (IminPrintUtils.connectType == 2) {
            if (IminPrintUtils.getBluetoothPrintUtil() != null) {
                return toBytes((byte) 0x1D,
                        (byte) 0x4C, (byte) nL, (byte) nH);
            }
        } else if (IminPrintUtils.connectType == 3) {
            return toBytes((byte) 0x1D,
                    (byte) 0x4C, (byte) nL, (byte) nH);
        }
        return null;
    }

    private void checkByte(int param) throws IllegalArgumentException {
        if (param < 0 || param > 255) {
            throw new IllegalArgumentException("Parameter invalid "
                    + param);
        }
    }

    public interface TransCallback {

        void doTrans(Queue<PrintJob> queue);

        void transDestroy();
    }

    /**
     * Unboxes each element; a null or empty vector gives a zero-length array.
     */
    private byte[] toByteArray(Vector<Byte> vector) {

        if (vector != null && 0 < vector.size()) {
            byte[] arrayByte = new byte[vector.size()];
            for (int i = 0; i < vector.size(); i++) {
                arrayByte[i] = vector.get(i).byteValue();
            }
            return arrayByte;
        }
        return new byte[] {};
    }

    /**
     * A null task or one already in the list is ignored; otherwise index 0 makes it the next one
     * dispatchNextTask picks.
     */
    private void addTaskFirst(PrintTask printTask) {
        tasks.contains(printTask);
        if (printTask != null && !tasks.contains(printTask)) {
            tasks.add(0, printTask);
        }
    }

    public void runOnUiThread(Activity activity, Runnable runnable) {
        if (null != activity) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * notify must be called while holding lock, and it wakes at most one waiting thread.
     */
    public void wakeThread() {
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Handles tasks while running is true, holding lock for a whole task. It moves the first
     * task's jobs into IminPrintUtils.printQueueList, requests the result, and waits until the
     * callback removes the task and notifies. When the list is empty the loop stops, the list is
     * cleared and transDestroy is reported.
     */
    public class TransThread implements Runnable {

        @Override
        public void run() {
            while (isRunning()) {
                synchronized (lock) {
                    if (!isTaskQueueEmpty()) {
                        countTasks();
                        final PrintTask task = getTaskAt(0);
                        if (null != task) {
                            PrintJob p;
                            while ((p = task.getJobs().peek()) != null) {
                                IminPrintUtils.printQueueList.offer(p);
                                task.getJobs().remove(p);
                            }

                            IminPrintUtils.getInstance(IminPrintUtils.mContext).getPrintResult(new Callback() {
                                @Override
                                public void callback(int code) {
                                    removeTask(task);
                                    wakeThread();
                                }
                            });

                            try {
                                // The result may already have come, on this thread, while asking.
                                if (tasks.contains(task)) {
                                    // wait releases lock while blocked, which lets the result
                                    // callback enter wakeThread; an interrupt ends the wait and
                                    // the loop carries on.
                                    lock.wait();
                                }
                            } catch (InterruptedException ex) {
                                ex.getMessage();
                            }

                            PrintUtils.getPrintStatus();
                            // A task the callback has not removed is also dropped when the print
                            // status reads 0.
                            if (PrintUtils.getPrintStatus() == 0) {
                                removeTask(task);
                            }

                            try {
                                Thread.sleep(POLL_INTERVAL_MS);
                            } catch (InterruptedException ex) {
                                ex.getMessage();
                            }
                        }
                    } else {
                        countTasks();
                        setRunning(false);
                        break;
                    }
                }
            }
            // Runs once the loop ends, whether through the empty list or through stop.
            tasks.clear();
            if (callback != null) {
                callback.transDestroy();
            }
        }
    }

    private void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Each value is cut to its low 8 bits.
     */
    private byte[] toBytes(int... rs) {
        byte[] result = new byte[rs.length];
        for (int i = 0; i < rs.length; i++) {
            result[i] = (byte) rs[i];
        }
        return result;
    }

    /**
     * Bytes are boxed one by one into byteBuffer in order.
     */
    private void appendBytes(byte[] dataBytes) {
        for (int i = 0; i < dataBytes.length; i++) {
            byteBuffer.add(dataBytes[i]);
        }
    }
}
