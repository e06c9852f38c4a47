package com.telpo.nfc;

/**
 * Stand-in for the service app's record of the card selected in the field: its kind ("M1" or
 * "CPU") and number.
 */
public class SelectCardReturn {
	private final String cardType;
	private final byte[] cardNum;

	public SelectCardReturn(String cardType, byte[] cardNum) {
		this.cardType = cardType;
		this.cardNum = cardNum;
	}

	public String getCardType() {
		return cardType;
	}

	public byte[] getCardNum() {
		return cardNum;
	}
}
