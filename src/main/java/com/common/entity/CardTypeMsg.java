package com.common.entity;

/**
 * A contactless card seen by a reader: its UID and the type the reader reported.
 */
public class CardTypeMsg {
	private String cardType;
	private String cardUID;

	public String getCardType() { return cardType; }
	public void setCardType(String cardType) { this.cardType = cardType; }
	public String getCardUID() { return cardUID; }
	public void setCardUID(String cardUID) { this.cardUID = cardUID; }
}
