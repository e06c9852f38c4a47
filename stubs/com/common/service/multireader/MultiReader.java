package com.common.service.multireader;

import android.content.Context;

import com.common.standin.IdModule;
import com.common.standin.IdReaderBase;
import com.common.standin.RfCard;
import com.telpo.tps550.api.idcard.IdentityMsg;
import com.telpo.tps550.api.idcard.T2OReaderCallBack;

/**
 * Stand-in for the service app's multi-card reader class (identity card and contactless card
 * in one module), over the IdModule and RfCard models.
 */
public class MultiReader extends IdReaderBase {
	public MultiReader(Context context) {
	}

	public IdentityMsg checkIDCard(boolean withFinger) {
		IdentityMsg msg = new IdentityMsg();
		return allSteps() && fill(msg) ? msg : null;
	}

	public byte[] getIDImage(IdentityMsg msg) {
		return msg == null ? null : msg.getHead_photo();
	}

	public byte[] getIDFinger(IdentityMsg msg) {
		return msg == null ? null : IdModule.finger();
	}

	/** {UID, "M1" or "CPU"} of the card in the field. */
	public String[] readUIDType(boolean beep) {
		RfCard card = RfCard.inField();
		return card == null ? null : new String[]{RfCard.hex(card.uid()), card.isMifare() ? "M1" : "CPU"};
	}

	/** keyType 0 key A, 1 key B, on block 0's sector. */
	public boolean passwordCheckType(int keyType, String password, String uid) {
		if (keyType == 0) {
			return passwordCheckTypeA(password, uid);
		}
		RfCard card = RfCard.inField();
		return card != null && uid != null && uid.equalsIgnoreCase(RfCard.hex(card.uid()))
				&& card.authenticate(0, 1, RfCard.unhex(password));
	}

	public String readDataType() {
		return readDataTYPEA();
	}

	public boolean writeDataType(String data) {
		return writeDataTypeA(data);
	}

	public String getIDSN() {
		return getIDSam();
	}

	public void moduleUpdate(T2OReaderCallBack callBack) {
		callBack.updateComplete(update());
	}
}
