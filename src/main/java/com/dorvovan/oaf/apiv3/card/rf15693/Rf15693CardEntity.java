/*
 * Plain data holder for a 15693 card's information: its flag byte, UID, DSFID, AFI, block count,
 * block size and IC reference value. The fields are filled through setters and read back through
 * getters, and toString renders them one per line for logging or display.
 */
package com.dorvovan.oaf.apiv3.card.rf15693;

import com.dorvovan.common.ByteUtils;

public class Rf15693CardEntity {
	  /**
     * 卡信息标志
     */
    private byte  infoFlag;
    /**
     * 卡中唯一标识，即 UID
     */
    private byte[]  cardUid;
    /**
     * 数据存储格式标识
     */
    private byte    dsfid;
    /**
     * 应用领域标识
     */
    private byte    afi;
    /**
     * 卡中块的数量
     */
    private int totalBlockNum;
    /**
     * 卡中单个块的存储空间，即存储器每块中的 byte 数
     */
    private int singleBlockSize;
    /**
     * IC 制造参考值
     */
    private byte    icReference;
    
    /**
     * The no-argument constructor leaves every field at its Java default, with the bytes and ints
     * at 0 and cardUid null, until the setters run.
     */
    public Rf15693CardEntity(){};
    public byte getAfi() {
		return afi;
	}
	/**
	 * Returns the stored array itself, so changes made by the caller are seen by this entity;
	 * setCardUid likewise keeps the caller's array rather than a copy.
	 */
	public byte[] getCardUid() {
		return cardUid;
	}
	public byte getDsfid() {
		return dsfid;
	}
	public byte getIcReference() {
		return icReference;
	}
	public byte getInfoFlag() {
		return infoFlag;
	}
	public int getSingleBlockSize() {
		return singleBlockSize;
	}
	public int getTotalBlockNum() {
		return totalBlockNum;
	}
	public void setAfi(byte afi) {
		this.afi = afi;
	}
	public void setCardUid(byte[] cardUid) {
		this.cardUid = cardUid;
	}
	public void setDsfid(byte dsfid) {
		this.dsfid = dsfid;
	}
	public void setIcReference(byte icReference) {
		this.icReference = icReference;
	}
	public void setInfoFlag(byte infoFlag) {
		this.infoFlag = infoFlag;
	}
	public void setSingleBlockSize(int singleBlockSize) {
		this.singleBlockSize = singleBlockSize;
	}
	public void setTotalBlockNum(int totalBlockNum) {
		this.totalBlockNum = totalBlockNum;
	}
	@Override
    public String toString()
    {
        StringBuilder message = new StringBuilder();
        // Each byte field is masked with 0xFF before hex conversion so a negative byte prints as
        // two digits: (byte) 0xE0 gives "e0" rather than "ffffffe0". No leading zero is added, so
        // 0x05 prints as "5".
        message.append("infoFlag:"
                       + Integer.toHexString(infoFlag & 0xFF));
        message.append("\ncardUid:"
                       + ByteUtils.byteArray2HexString(cardUid));
        
        message.append("\ndsfid:"
                       + Integer.toHexString(dsfid & 0xFF));
        message.append("\nafi:"
                       + Integer.toHexString(afi & 0xFF));
        // The block count and block size are printed in decimal, unlike the byte fields, which are
        // printed in hex.
        message.append("\ntotalBlockNum:"
                       + totalBlockNum);
        message.append("\nsingleBlockSize:"
                       + singleBlockSize);
        message.append("\nicReference:"
                       + Integer.toHexString(icReference & 0xFF));
        
        return message.toString();
    }
}
