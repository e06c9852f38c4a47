package com.telpo.tps550.api.nfc;

import com.common.standin.RfCard;

/**
 * Stand-in for the service app's PN512 NFC front-end class: reads the UID of the card in the
 * field.
 */
public class PN512 {
	public String readnfc() {
		RfCard card = RfCard.inField();
		return card == null ? null : RfCard.hex(card.uid());
	}
}
