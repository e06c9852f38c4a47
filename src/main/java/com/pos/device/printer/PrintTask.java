package com.pos.device.printer;

/**
 * One print job: what is printed.
 */
public class PrintTask {
}
