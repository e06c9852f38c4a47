package com.common.apiutil.nfc;

/**
 * The card selected in the field: its kind and its number (UID).
 */
public class SelectCardReturn {
	private CardTypeEnum cardType;
	private byte[] cardNum;

	public CardTypeEnum getCardType() { return cardType; }
	public void setCardType(CardTypeEnum cardType) { this.cardType = cardType; }
	public byte[] getCardNum() { return cardNum; }
	public void setCardNum(byte[] cardNum) { this.cardNum = cardNum; }
}
