package com.common.apiutil.can;

/**
 * One received CAN frame: identifier (hex text), payload, payload length, frame format
 * (standard/extended) and frame type (data/remote).
 */
public class CanRecvInfo {
	private String recvId;
	private byte[] recvData;
	private int recvDataLen;
	private int frameFormat;
	private int frameType;

	public String getRecvId() { return recvId; }
	public void setRecvId(String recvId) { this.recvId = recvId; }
	public byte[] getRecvData() { return recvData; }
	public void setRecvData(byte[] recvData) { this.recvData = recvData; }
	public int getRecvDataLen() { return recvDataLen; }
	public void setRecvDataLen(int recvDataLen) { this.recvDataLen = recvDataLen; }
	public int getFrameFormat() { return frameFormat; }
	public void setFrameFormat(int frameFormat) { this.frameFormat = frameFormat; }
	public int getFrameType() { return frameType; }
	public void setFrameType(int frameType) { this.frameType = frameType; }
}
