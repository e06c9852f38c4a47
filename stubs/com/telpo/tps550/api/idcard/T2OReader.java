package com.telpo.tps550.api.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import com.common.apiutil.idcard.ReadCallBack;
import com.common.standin.IdModule;
import com.common.standin.IdReaderBase;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the service app's identity-card reader class, over the IdModule and RfCard
 * models. The module is a USB one: the serial-only calls fail.
 */
public class T2OReader extends IdReaderBase {
	private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

	public boolean isSerialReader() {
		return false;
	}

	public boolean isSerialNFCReader() {
		return false;
	}

	public boolean isUSBReader(Context context) {
		return true;
	}

	public boolean openReader() {
		return false;
	}

	public boolean openReader(String devicePath) {
		return false;
	}

	public boolean resetModule() {
		return false;
	}

	public IdentityMsg checkIDCard() {
		return checkIDCard(false);
	}

	public IdentityMsg checkIDCard(boolean withFinger) {
		IdentityMsg msg = new IdentityMsg();
		return allSteps() && fill(msg) ? msg : null;
	}

	public void checkID_IC(ReadCallBack callBack) {
		IdentityMsg msg = checkIDCard();
		if (msg != null) {
			com.common.entity.IdentityMsg copy = new com.common.entity.IdentityMsg();
			fill(copy);
			callBack.checkIDSuccess(copy);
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

	public byte[] getIDImage(IdentityMsg msg) {
		return msg == null ? null : msg.getHead_photo();
	}

	public byte[] getIDFinger(IdentityMsg msg) {
		return msg == null ? null : IdModule.finger();
	}

	public Bitmap old32DecodeIDImage(byte[] data) {
		return IdModule.decodePhoto(data);
	}

	public String[] readUIDTypeA(boolean multiCards, boolean beep) {
		String uid = readUIDTypeA();
		return uid == null ? null : new String[]{uid};
	}

	/** Serial update only; this module is on USB. */
	public void serialModuleUpdate(com.common.apiutil.idcard.T2OReaderCallBack callBack) {
		callBack.updateComplete(false);
	}

	/** The card number of a payment card: selects the payment environment, reads its file. */
	public String readCreditNum() {
		byte[] select = new byte[5 + PPSE.length];
		select[1] = (byte) 0xA4;
		select[2] = 0x04;
		select[4] = (byte) PPSE.length;
		System.arraycopy(PPSE, 0, select, 5, PPSE.length);
		byte[] answer = sendAPDU(select);
		if (answer == null || answer.length < 2 || answer[answer.length - 2] != (byte) 0x90) {
			return null;
		}
		byte[] file = sendAPDU(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x00});
		if (file == null || file.length < 2 || file[file.length - 2] != (byte) 0x90) {
			return null;
		}
		String number = new String(file, 0, file.length - 2, StandardCharsets.US_ASCII).trim();
		return number.matches("[0-9]{12,19}") ? number : null;
	}
}
