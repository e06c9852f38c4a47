package com.common.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls the printer services answer, over the one PrintHead: the stand-in printer classes of
 * the services extend it and add what only they have.
 */
public class PrinterFacade {
	private final List<String> barcodes = new ArrayList<>();
	private boolean italic;
	private boolean monoSpace;
	private boolean autoBreak = true;
	private boolean tripleHeight;
	private boolean autoAdjGray;
	private int algorithm;
	private int temperature;
	private long textTime;

	public void start() {
		PrintHead.open();
	}

	public void start(boolean flag) {
		PrintHead.open();
	}

	public void start(Context context) {
		PrintHead.open();
	}

	public void start(Context context, boolean flag) {
		PrintHead.open();
	}

	public void start(int type) {
		PrintHead.open();
	}

	public void start(String name) {
		PrintHead.open();
	}

	public void stop() {
		PrintHead.close();
	}

	public void stop(boolean flag) {
		PrintHead.close();
	}

	public void stop(Context context) {
		PrintHead.close();
	}

	public void stop(Context context, boolean flag) {
		PrintHead.close();
	}

	public void printerPowerOn() {
		Board.set("printerPower", 1);
		PrintHead.open();
	}

	public void printerPowerOff() {
		Board.set("printerPower", 0);
		PrintHead.close();
	}

	public void reset() throws Exception {
		PrintHead.escpos(new byte[]{0x1B, '@'});
	}

	public int checkStatus() {
		return PrintHead.status();
	}

	public void walkPaper(int lines) throws Exception {
		PrintHead.feed(lines);
	}

	public void walkPaper681(int lines) throws Exception {
		PrintHead.feed(lines);
	}

	public void enlargeFontSize(int width, int height) {
		PrintHead.setFontSize(Math.max(width, height));
	}

	public void setFontSize(int size) {
		PrintHead.setFontSize(size);
	}

	/** Text height in dots; 24 dots is size 1. */
	public void setTextSize(int dots) {
		PrintHead.setFontSize(Math.max(1, dots / 24));
	}

	public void setTem(int value) {
		temperature = value;
		PrintHead.setGray(value);
	}

	public void setHighlight(boolean flag) {
		PrintHead.setInverse(flag);
	}

	public void setInverse(boolean flag) {
		PrintHead.setInverse(flag);
	}

	public void setGray(int value) {
		PrintHead.setGray(value);
	}

	public void setAlgin(int align) {
		PrintHead.setAlign(align);
	}

	public void setBold(boolean flag) {
		PrintHead.setBold(flag);
	}

	public void setUnderline(boolean flag) {
		PrintHead.setUnderline(flag);
	}

	public void setItalic(boolean flag) {
		italic = flag;
	}

	public void setMonoSpace(boolean flag) {
		monoSpace = flag;
	}

	public void setAutoBreak(boolean flag) {
		autoBreak = flag;
	}

	public void autoBreakSet(boolean flag) {
		autoBreak = flag;
	}

	public void setTripleHeight(boolean flag) {
		tripleHeight = flag;
	}

	public void setThripleHeight(boolean flag) {
		tripleHeight = flag;
	}

	public void setAutoAdjGray(boolean flag) {
		autoAdjGray = flag;
	}

	public boolean isAutoAdjGray() {
		return autoAdjGray;
	}

	public void setAlgorithm(int value) {
		algorithm = value;
	}

	public void setLineSpace(int space) {
		PrintHead.setLineSpace(space);
	}

	public void setLeftIndent(int indent) {
		PrintHead.setLeftIndent(indent);
	}

	public void setPaperWidth(int dots) {
		PrintHead.setPaperWidth(dots);
	}

	public void setHas80mmUsbPrinter(boolean flag) {
		PrintHead.setPaperWidth(flag ? 576 : 384);
	}

	public boolean init80mmUsbPrinter(Context context) {
		PrintHead.setPaperWidth(576);
		return true;
	}

	public void addString(String text) {
		PrintHead.addText(text);
	}

	public void addSringOneLine(String text) {
		PrintHead.addText(text.replace('\n', ' '));
	}

	public void addStringOffset(int offset, String text) {
		PrintHead.addTextAt(offset, text);
	}

	public void endLine() {
		PrintHead.addText("");
	}

	/** A CODE 128 barcode printed after the buffered text at the next printString. */
	public void addBarcode(String content) {
		barcodes.add(content);
	}

	public void clearString() {
		PrintHead.clearText();
		barcodes.clear();
	}

	public void printString() throws Exception {
		long begin = System.nanoTime();
		PrintHead.printText();
		textTime = (System.nanoTime() - begin) / 1000000;
		for (String content : barcodes) {
			PrintHead.printBarcode("CODE_128", content, 0, 80);
		}
		barcodes.clear();
	}

	public void printString(String text) throws Exception {
		addString(text);
		printString();
	}

	public void printStringPersian() throws Exception {
		printString();
	}

	public void printStringAndWalk(int direction, int mode, int lines) throws Exception {
		printString();
		PrintHead.feed(lines);
	}

	public void printLogo(Bitmap bitmap) throws Exception {
		PrintHead.printImage(bitmap);
	}

	public void printLogo(Bitmap bitmap, int align) throws Exception {
		PrintHead.setAlign(align);
		PrintHead.printImage(bitmap);
	}

	public void printLogo(Bitmap bitmap, boolean dither) throws Exception {
		PrintHead.printImage(dither ? toGrayscale(bitmap) : bitmap);
	}

	public void printLogo581Left(int left, Bitmap bitmap) throws Exception {
		PrintHead.setLeftIndent(left);
		PrintHead.printImage(bitmap);
	}

	/** A raster given as one char per 8 dots. */
	public void printLogo(int width, int height, char[] data) throws Exception {
		byte[] raster = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			raster[i] = (byte) data[i];
		}
		PrintHead.printRaster(raster, width, height);
	}

	public void printLogoRaw(byte[] data, int width, int height) throws Exception {
		PrintHead.printRaster(data, width, height);
	}

	public void printLogoRaw(byte[] data, int width, int height, boolean flag) throws Exception {
		PrintHead.printRaster(data, width, height);
	}

	/** Luminance of each pixel, alpha kept. */
	public Bitmap toGrayscale(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int y = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
			pixels[i] = Color.argb(Color.alpha(p), y, y, y);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	public String getVersion() {
		return "PrintHead 1.0";
	}

	/** The paper's black marks come every label; the head feeds to the next one. */
	public void searchMark(int maxDistance, int offset) throws Exception {
		PrintHead.feed(offset);
	}

	public void searchMark(int maxDistance, int offset, int mode) throws Exception {
		PrintHead.feed(offset);
	}

	public void paperCut() throws Exception {
		PrintHead.cut();
	}

	public void paperCutAll() throws Exception {
		PrintHead.cut();
	}

	public void sendCommand(String hex) throws Exception {
		String clean = hex.replace(" ", "");
		byte[] data = new byte[clean.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
		}
		PrintHead.escpos(data);
	}

	public void sendCommand(byte[] data, int length) throws Exception {
		byte[] part = new byte[Math.min(length, data.length)];
		System.arraycopy(data, 0, part, 0, part.length);
		PrintHead.escpos(part);
	}

	public void EscPosCommandExe(byte[] command) throws Exception {
		PrintHead.escpos(command);
	}

	public void clearSerialSY581() {
		PrintHead.clearText();
	}

	public int measureText(String text) {
		return PrintHead.measure(text);
	}

	public void printColumnsString(String[] texts, int[] weights, int[] aligns, int size) throws Exception {
		PrintHead.setFontSize(Math.max(1, size));
		PrintHead.addColumns(texts, weights, aligns);
		PrintHead.printText();
	}

	public void setPrintAuthLevel(int level, String password) {
		PrintHead.setAuth(level, password);
	}

	public boolean checkPrintAuth(String password) {
		return PrintHead.checkAuth(password);
	}

	public long getPrintCount() {
		return PrintHead.printCount();
	}

	public long getPrintTextTime() {
		return textTime;
	}

	protected static byte[] bytes(int... values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = (byte) values[i];
		}
		return out;
	}

	protected static byte[] text(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
