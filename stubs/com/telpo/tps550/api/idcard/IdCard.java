package com.telpo.tps550.api.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.apiutil.DeviceNotFoundException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.TimeoutException;
import com.common.apiutil.idcard.ImageDecodeException;
import com.common.apiutil.idcard.ReadCallBack;
import com.common.standin.IdModule;
import com.common.standin.IdReaderBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;

/**
 * Stand-in for the service app's identity-card class, over the IdModule and RfCard models: a USB
 * reader module with the vendor and product ids the library lists.
 */
public class IdCard extends IdReaderBase {
	private static final int[][] READERS = {{1024, 50010}, {1155, 22352}, {10473, 650}};

	public IdCard(Context context) {
	}

	public boolean isSerialReader() {
		return false;
	}

	public void open() {
		IdModule.open();
	}

	public void open(Context context) {
		IdModule.open();
	}

	public void open(int vendorId, int productId) throws DeviceNotFoundException {
		for (int[] reader : READERS) {
			if (reader[0] == vendorId && reader[1] == productId) {
				IdModule.open();
				return;
			}
		}
		throw new DeviceNotFoundException();
	}

	public void open(int sn, String parameters) {
		IdModule.open();
	}

	public void open(int sn) {
		IdModule.open();
	}

	/** A serial open; this module is on USB. */
	public int open(int baudrate, Context context) {
		return -1;
	}

	public int close() {
		IdModule.close();
		return 0;
	}

	public void usbClose() {
		IdModule.close();
	}

	public void closeStream() {
		IdModule.close();
	}

	/** Waits for a card up to timeout ms and reads it. */
	public IdentityMsg checkIdCard(int timeout) throws Exception {
		if (!IdModule.isOpen()) {
			throw new DeviceNotOpenException();
		}
		IdentityMsg msg = new IdentityMsg();
		long end = System.currentTimeMillis() + timeout;
		do {
			if (allSteps() && fill(msg)) {
				return msg;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new TimeoutException();
	}

	public IdentityMsg checkIdCardOverseas(int timeout) throws Exception {
		return checkIdCard(timeout);
	}

	public IdentityMsg checkIdCardOverseas() throws Exception {
		return checkIdCard(0);
	}

	public void checkID_IC(ReadCallBack callBack) {
		com.common.entity.IdentityMsg msg = new com.common.entity.IdentityMsg();
		if (allSteps() && fill(msg)) {
			callBack.checkIDSuccess(msg);
			return;
		}
		callBack.checkIDfailed();
		String uid = readUIDTypeA();
		if (uid != null) {
			callBack.checkICSuccess(uid);
		} else {
			callBack.checkICfailed();
		}
	}

	public boolean resetModule() {
		IdModule.close();
		IdModule.open();
		return true;
	}

	public int resetModule(int type) {
		return resetModule() ? 0 : -1;
	}

	public boolean findCard() {
		return IdModule.find();
	}

	public boolean selectCard() {
		return IdModule.select();
	}

	public boolean readCard() {
		return IdModule.read(false) != null;
	}

	public void allStep() {
		allSteps();
	}

	public int usb_idcard_find() {
		return IdModule.find() ? 0 : -1;
	}

	public int usb_idcard_select() {
		return IdModule.select() ? 0 : -1;
	}

	public byte[] usb_idcard_read() {
		return IdModule.read(false);
	}

	public byte[] getIdCardImage() throws Exception {
		byte[] photo = IdModule.photo();
		if (photo == null) {
			throw new DeviceNotOpenException("no card read");
		}
		return photo;
	}

	public byte[] getIdCardImageOverseas(com.common.entity.IdentityMsg msg) {
		return msg == null ? null : msg.getHead_photo();
	}

	public byte[] getFringerPrint() {
		return IdModule.finger();
	}

	public byte[] getFringerPrintOverseas(com.common.entity.IdentityMsg msg) {
		return msg == null ? null : IdModule.finger();
	}

	public Bitmap decodeIdCardImage(byte[] photo) throws ImageDecodeException {
		Bitmap bitmap = IdModule.decodePhoto(photo);
		if (bitmap == null) {
			throw new ImageDecodeException();
		}
		return bitmap;
	}

	public Bitmap decodeIdCardImageOverseas(byte[] photo) throws ImageDecodeException {
		return decodeIdCardImage(photo);
	}

	/** Writes the card's photo as a gray PGM file named after the card holder into dir. */
	public int saveIdCardImage(byte[] gbkName, String dir) {
		byte[] photo = IdModule.photo();
		if (photo == null || gbkName == null || dir == null) {
			return -1;
		}
		String name = new String(gbkName, Charset.forName("GBK")).trim();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".pgm"))) {
			out.write(("P5 " + IdModule.PHOTO_SIDE + " " + IdModule.PHOTO_SIDE + " 255\n").getBytes());
			out.write(photo, 0, IdModule.PHOTO_SIDE * IdModule.PHOTO_SIDE);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/** The photo's gray pixels into data, its row pitch into pitch[0]. */
	public int getimage(byte[] data, byte[] pitch) {
		byte[] photo = IdModule.photo();
		int size = IdModule.PHOTO_SIDE * IdModule.PHOTO_SIDE;
		if (photo == null || data == null || data.length < size || pitch == null || pitch.length < 1) {
			return -1;
		}
		System.arraycopy(photo, 0, data, 0, size);
		pitch[0] = (byte) IdModule.PHOTO_SIDE;
		return 0;
	}

	public String getSAM() {
		return getIDSam();
	}

	public byte[] getPhyAddr() {
		return getIDPhyAddr();
	}

	/** A serial port probe; this module is on USB. */
	public String selectSerial() {
		return null;
	}

	public boolean isNumeric(String text) {
		return text != null && text.matches("[0-9]+");
	}

	public double div(double dividend, double divisor, int scale) throws IllegalAccessException {
		if (scale < 0) {
			throw new IllegalAccessException("scale must not be negative");
		}
		return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
	}
}
