package com.common.apiutil.idcard;

import com.common.entity.IdentityMsg;
import com.common.standin.IdModule;
import com.common.standin.IdReaderBase;

/**
 * Stand-in for the local USB driver of the identity-card reader that T2OReader and MultiReader
 * use when the service package is absent, over the IdModule and RfCard models.
 */
public class T2OUSBReader extends IdReaderBase {
	public IdentityMsg checkIDCard() {
		return checkIDCard(false);
	}

	public IdentityMsg checkIDCard(boolean withFinger) {
		IdentityMsg msg = new IdentityMsg();
		return allSteps() && fill(msg) ? msg : null;
	}

	/** One check: an identity card on the module wins, else a contactless card in the field. */
	public void checkID_IC(ReadCallBack callBack) {
		IdentityMsg msg = checkIDCard();
		if (msg != null) {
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

	public byte[] getIDImage(IdentityMsg msg) {
		return msg == null ? null : msg.getHead_photo();
	}

	public byte[] getIDFinger(IdentityMsg msg) {
		return msg == null ? null : IdModule.finger();
	}
}
