package com.hd.decoder;

/**
 * Stand-in for the soft decoder's result: return value (0 found, negative otherwise), symbology
 * code, decoded bytes and their length.
 */
public class Result {
	private final int retVal;
	private final int codeType;
	private final byte[] data;

	public Result(int retVal, int codeType, byte[] data) {
		this.retVal = retVal;
		this.codeType = codeType;
		this.data = data;
	}

	public int getRetVal() {
		return retVal;
	}

	public int getCodeType() {
		return codeType;
	}

	public byte[] getData() {
		return data;
	}

	public int getLength() {
		return data == null ? 0 : data.length;
	}
}
