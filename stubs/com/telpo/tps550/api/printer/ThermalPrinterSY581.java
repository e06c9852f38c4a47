package com.telpo.tps550.api.printer;

import com.common.standin.PrintHead;
import com.common.standin.PrinterFacade;

/**
 * Stand-in for the service app's class for the second serial print head, which speaks ESC/POS:
 * each ...CMD call answers the command bytes and the call of the same name without CMD sends
 * them to the PrintHead model.
 */
public class ThermalPrinterSY581 extends PrinterFacade {
	public void selfCheck() throws Exception {
		PrintHead.open();
		PrintHead.addText("SELF CHECK");
		PrintHead.addText(getVersion() + " status " + PrintHead.status());
		PrintHead.printText();
	}

	public byte[] resetCMD() {
		return bytes(0x1B, '@');
	}

	/** DLE EOT 1: the printer answers its status byte. */
	public byte[] checkStatusCMD() {
		return bytes(0x10, 0x04, 0x01);
	}

	public void clearSerial() {
		PrintHead.clearText();
	}

	public void cutPaper() throws Exception {
		PrintHead.escpos(bytes(0x1D, 'V', 0x00));
	}

	public byte[] setAlignCMD(int align) {
		return bytes(0x1B, 'a', align);
	}

	public void setAlign(int align) throws Exception {
		PrintHead.escpos(setAlignCMD(align));
	}

	public byte[] setFontCMD(int size) {
		return bytes(0x1D, '!', (size - 1) & 0x0F);
	}

	/** Sizes for Latin and for wide (CJK) characters; the head takes the larger. */
	public byte[] setFontCMD(int en, int cn) {
		return setFontCMD(Math.max(en, cn));
	}

	public void setFont(int size) throws Exception {
		PrintHead.escpos(setFontCMD(size));
	}

	public void setFont(int en, int cn) throws Exception {
		PrintHead.escpos(setFontCMD(en, cn));
	}

	public byte[] setGrayCMD(int gray) {
		return bytes(0x12, '#', gray);
	}

	public byte[] setLeftDistanceCMD(int distance) {
		return bytes(0x1D, 'L', distance & 0xFF, distance >> 8 & 0xFF);
	}

	public void setLeftDistance(int distance) throws Exception {
		PrintHead.escpos(setLeftDistanceCMD(distance));
	}

	public byte[] setLineSpaceCMD(int space) {
		return bytes(0x1B, '3', space);
	}

	public byte[] walkPaperCMD(int lines) {
		return bytes(0x1B, 'd', lines);
	}
}
