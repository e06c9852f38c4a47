package com.galvedex.print.task;

import com.galvedex.printerlib.interfaces.PrintResultCallback;

import java.util.Queue;

/**
 * The jobs sent to the printer as one byte stream, and the callback told the result.
 */
public class PrintTask {
    private Queue<PrintJob> jobs;
    private PrintResultCallback callback;

    public Queue<PrintJob> getJobs() {
        return jobs;
    }

    public void setJobs(Queue<PrintJob> jobs) {
        this.jobs = jobs;
    }

    public PrintResultCallback getCallback() {
        return callback;
    }

    public void setCallback(PrintResultCallback callback) {
        this.callback = callback;
    }
}
