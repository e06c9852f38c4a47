/*
 * Declares the printer's result and status codes: zero means success, and each failure or busy
 * state has its own negative value from -1 to -9. The class also offers methods for status,
 * voltage, temperature, width, gray and ADC values, printing, cancelling, resetting and paper
 * feed. As shown, every method body, including getInstance, throws RuntimeException when called.
 */
package com.pos.device.printer;

public class Printer {
	/**
	 * Only PRINTER_OK is non-negative, so a single check for a result below zero catches every
	 * listed failure or busy state.
	 */
	public static final  int PRINTER_OK = 0;			// 打印成功。
	public static final  int PRINTER_STATUS_BUSY = -1; 	//打印机忙。
   	public static final  int PRINTER_STATUS_HIGHT_TEMP = -2; 	//打印机温度太高。
   	public static final  int PRINTER_STATUS_PAPER_LACK = -3; 	//打印机缺纸。
   	public static final  int PRINTER_STATUS_NO_BATTERY = -4; 	//打印机无电池。
   	public static final  int PRINTER_STATUS_FEED = -5; 			//打印机正在走纸。
   	public static final  int PRINTER_STATUS_PRINT = -6; 		//打印机正在打印。
   	public static final  int PRINTER_STATUS_FORCE_FEED = -7; 	//打印机正在强制走纸。
   	public static final  int PRINTER_STATUS_POWER_ON = -8; 	//打印机正在准备工作。
   	public static final  int PRINTER_TASKS_FULL = -9; 			//打印的任务数超过预设最大数

	public static Printer getInstance() {
		throw new RuntimeException();
	}

	public int add(int x, int y) {
		throw new RuntimeException();
	}

	public int getStatus() {
		throw new RuntimeException();
	}
	public int getVoltage() {
		throw new RuntimeException();
	}

	public int getTemperature() {
		throw new RuntimeException();
	}
	public int getWidth() {
		throw new RuntimeException();
	}
	public void setMaxTemperature(int max_tem) {
		throw new RuntimeException();
	}
	public int getMaxTemperature() {
		throw new RuntimeException();
	}
	public int getDefaultGray() {
		throw new RuntimeException();
	}
    /**
     * startPrint, cancelPrint, reset, feedPaperStart and feedPaperStop are synchronized on the
     * Printer instance, so on one object none of them runs while another is running.
     */
    public synchronized void startPrint(PrintTask task, final PrinterCallback callback) {
		throw new RuntimeException();
	}
	/**
	 * cancel printer task
	 */
	public synchronized void cancelPrint(PrintTask task) {
		throw new RuntimeException();
	}
	public synchronized void reset() {
		throw new RuntimeException();
	}
    public synchronized void feedPaperStart(int heatreset, int engwork,int others) {
        throw new RuntimeException();
    }

	/**
	 * 停止走纸
	 */
	public synchronized void feedPaperStop() {
		throw new RuntimeException();
	}
	public void setDefaultAdc(int adc) {
		throw new RuntimeException();
	}

	public int getDefaultAdc() {
		throw new RuntimeException();
	}
}
