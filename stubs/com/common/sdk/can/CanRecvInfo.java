package com.common.sdk.can;

/**
 * Stand-in for the service app's received CAN frame.
 */
public class CanRecvInfo {
	private final String recvId;
	private final byte[] recvData;
	private final int frameFormat;
	private final int frameType;

	public CanRecvInfo(String recvId, byte[] recvData, int frameFormat, int frameType) {
		this.recvId = recvId;
		this.recvData = recvData;
		this.frameFormat = frameFormat;
		this.frameType = frameType;
	}

	public String getRecvId() {
		return recvId;
	}

	public byte[] getRecvData() {
		return recvData;
	}

	public int getRecvDataLen() {
		return recvData.length;
	}

	public int getFrameFormat() {
		return frameFormat;
	}

	public int getFrameType() {
		return frameType;
	}
}
