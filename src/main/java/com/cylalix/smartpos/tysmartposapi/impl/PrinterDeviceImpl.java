/*
 * Exposes the printer as a lazily created singleton that forwards every call to one PrinterHelper.
 * The constructor builds the helper from the BasePos context. It then creates a PrinterSupport,
 * initialised with that context and the device model, and hands it to the helper, so the helper
 * has it before any print call. Direct print calls, the append calls and
 * startPrint/startPrintElement are each forwarded one to one, and no print state is kept in this
 * class. When no helper exists, int methods return -1, getPrinterStatus returns 2, boolean methods
 * return false, and void methods do nothing.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import com.cylalix.smartpos.support.printer.PrinterSupport;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PrinterHelper;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;

import java.util.Map;

public class PrinterDeviceImpl extends BasePos implements PrinterDevice{

	private final String TAG = PosTerminalImpl.class.getSimpleName();
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static PrinterDeviceImpl printerDevice;
	private final PrinterHelper mPrinterHelper;
	public static Map<String, String> printerMap = null;

	private PrinterDeviceImpl() {
		mPrinterHelper = new PrinterHelper(getContext());
		// The support object is initialised with context and model before setPrinterSupport, so
		// the helper always receives it already set up.
		PrinterSupport support = new PrinterSupport();
		support.init(getContext(),getModel());
		mPrinterHelper.setPrinterSupport(support);

	}

	public static PrinterDeviceImpl getInstance() {
		// Double-checked creation: the outer test avoids locking once the instance exists, and the
		// inner one stops two racing threads from both constructing.
		if (printerDevice == null) {
			synchronized (PrinterDeviceImpl.class) {
				if (printerDevice == null) {
					printerDevice = new PrinterDeviceImpl();
				}
			}
		}
		return printerDevice;
	}

	@Override
	public boolean initPrinter(PrinterInitListener initListener) {
		if (mPrinterHelper != null) {
			return mPrinterHelper.initPrinter(initListener);
		}
		return false;
	}

	@Override
	public void releasePrinter() {
		if (mPrinterHelper != null) {
			mPrinterHelper.releasePrinter();
		}
	}
	
	@Override
    public boolean setPrinterParameters(Bundle bundle) {
		// False when no helper exists, otherwise the helper's own result for the bundle.
		return mPrinterHelper != null ? mPrinterHelper.setPrintParameters(bundle) : false;
	}

	@Override
	public int printText(String text) {
		if (mPrinterHelper != null) {
			return mPrinterHelper.printText(text);
		}
		// -1 signals that there is no helper; the other int-returning print calls use the same
		// value.
		return -1;
	}

	@Override
    public int feedPaper(int mheight) {
		if (mPrinterHelper != null) {
			return mPrinterHelper.feedPaper(mheight);
		}
		return -1;
	}

	@Override
    public int printBitmap(Bitmap bitmap) {
		if (mPrinterHelper != null) {
			return mPrinterHelper.printBitmap(bitmap);
		}
		return -1;
	}

	@Override
    public int printBarcode(int type, String content) {
		if (mPrinterHelper != null) {
			return mPrinterHelper.printBarcode(type, content);
		}
		return -1;
	}

	@Override
    public void printTemplate(Map data, String templatePath, int logoIndex, int qrcodeIndex, int barcodeIndex, PrinterListener listener) {
		if (mPrinterHelper != null) {
			mPrinterHelper.printTemplate(data, templatePath, logoIndex, qrcodeIndex, barcodeIndex, listener);
		}
	}

	@Override
    public void printCustomTemplate(Map<String, String> data, String templateHex, String templateName, int logoIndex,PrinterListener listener) {
		if (mPrinterHelper != null) {
			mPrinterHelper.printCustomTemplate(data, templateHex, templateName, logoIndex, listener);
		}
	}

	@Override
	public int getPrinterStatus() {
		if (mPrinterHelper != null) {
			return mPrinterHelper.getPrinterStatus();
		}
		// 2 is the status reported when there is no helper.
		return 2;
	}

	@Override
	public void appendText(String text) {
		if (mPrinterHelper != null) {
			mPrinterHelper.appendText(text);
		}
	}

	@Override
	public void appendBitmap(Bitmap bitmap) {
		if (mPrinterHelper != null) {
			mPrinterHelper.appendBitmap(bitmap);
		}
	}

	@Override
	public void appendBarcode(int type, String content) {
		if (mPrinterHelper != null) {
			mPrinterHelper.appendBarcode(type, content);
		}
	}

	@Override
	public void appendScript(String script) {
		if (mPrinterHelper != null) {
			mPrinterHelper.appendScript(script);
		}
	}

	@Override
	public void startPrint(PrinterListener listener) {
		if (mPrinterHelper != null) {
			// The listener is passed to the helper unchanged.
			mPrinterHelper.startPrint(listener);
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		if (mPrinterHelper != null){
			mPrinterHelper.setTypeface(typeface);
		}
    }

	@Override
	public void setLineSpace(int space) {
		if (mPrinterHelper != null){
			mPrinterHelper.setLineSpace(space);
		}
	}

	@Override
	public void appendPrintElement(PrintElement printElement) {
		if (mPrinterHelper != null){
			mPrinterHelper.appendPrintElement(printElement);
		}
	}

	@Override
	public int startPrintElement() {
		if (mPrinterHelper != null){
			return mPrinterHelper.startPrintElement();
		}
		return -1;
	}

}
