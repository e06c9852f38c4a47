package com.common.apiutil.decode;

/**
 * What the soft decoder found in one image: the decoded bytes, the symbology code, the length of
 * the data and the decoder's return value.
 */
public class DecoderResult {
	private final byte[] data;
	private final int codeType;
	private final int length;
	private final int retVal;

	public DecoderResult(byte[] data, int codeType, int length, int retVal) {
		this.data = data;
		this.codeType = codeType;
		this.length = length;
		this.retVal = retVal;
	}

	public byte[] getData() { return data; }
	public int getCodeType() { return codeType; }
	public int getLength() { return length; }
	public int getRetVal() { return retVal; }
}
