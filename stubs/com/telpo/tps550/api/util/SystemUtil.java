package com.telpo.tps550.api.util;

import android.content.Context;

import com.common.standin.Board;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the service app's device-information class. The fitted hardware (device type,
 * printer type, card reader type, NFC chip) is what the board model records; CPU load, memory
 * use and CPU temperature are read from the running system's /proc and /sys, -1 where absent.
 */
public class SystemUtil {
	private static final int PRINTER_SY581 = 8;
	private static final int PRINTER_80MM_USB_COMMON = 9;

	public int getDeviceType() {
		return Board.get("deviceType");
	}

	public int getPrinterType() {
		return Board.get("printerType");
	}

	public int getPrinter5880() {
		return Board.get("printer5880");
	}

	/** 1 when the fitted printer is the SY581 head, else 0. */
	public int checkPrinter581() {
		return getPrinterType() == PRINTER_SY581 ? 1 : 0;
	}

	public int checkPrinter581(Context context) {
		return checkPrinter581();
	}

	public boolean checkIs80mmCommonPrinter(Context context) {
		return getPrinterType() == PRINTER_80MM_USB_COMMON;
	}

	public int getICCReaderType() {
		return Board.get("iccReaderType");
	}

	public boolean isPN512NFC() {
		return Board.get("pn512") != 0;
	}

	/** The modules this terminal is fitted with. */
	public String[] getDeviceSupport() {
		return new String[]{"printer", "idcard", "iccard", "psam", "nfc", "msr", "scanner", "led", "sublcd",
				"ledscreen", "moneybox", "wiegand", "rs232", "rs485", "ttl", "can", "security", "encrypt"};
	}

	public String getJarVersion() {
		return "1.0";
	}

	public void writeTxtToFile(String content, String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** The file's text without its trailing newline, or null when it cannot be read. */
	public String getFileContent(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			return null;
		}
	}

	/** Percent of CPU time busy over a tenth of a second. */
	public int getCpuRate() {
		long[] first = cpuTimes();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		}
		long[] second = cpuTimes();
		if (first == null || second == null || second[0] <= first[0]) {
			return -1;
		}
		long total = second[0] - first[0];
		long idle = second[1] - first[1];
		return (int) (100 * (total - idle) / total);
	}

	/** {total, idle} jiffies from the first line of /proc/stat. */
	private static long[] cpuTimes() {
		try {
			String[] fields = Files.readAllLines(new File("/proc/stat").toPath()).get(0).trim().split("\\s+");
			long total = 0;
			for (int i = 1; i < fields.length; i++) {
				total += Long.parseLong(fields[i]);
			}
			long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
			return new long[]{total, idle};
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** Percent of memory in use, from /proc/meminfo. */
	public int getMemRate() {
		try {
			List<String> lines = Files.readAllLines(new File("/proc/meminfo").toPath());
			long total = -1;
			long available = -1;
			for (String line : lines) {
				String[] parts = line.split("\\s+");
				if (line.startsWith("MemTotal:")) {
					total = Long.parseLong(parts[1]);
				} else if (line.startsWith("MemAvailable:")) {
					available = Long.parseLong(parts[1]);
				}
			}
			return total <= 0 || available < 0 ? -1 : (int) (100 * (total - available) / total);
		} catch (IOException | RuntimeException e) {
			return -1;
		}
	}

	/** Degrees Celsius of the first thermal zone. */
	public int getCpuTem() {
		String milli = getFileContent("/sys/class/thermal/thermal_zone0/temp");
		try {
			return milli == null ? -1 : Integer.parseInt(milli) / 1000;
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
