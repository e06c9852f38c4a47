/*
 * Holds the fields of an SOH/ETX/EOT frame and offers three 8-bit wrapping checksums. Each sums
 * SOH, the frame id, the command, the data length's high and low bytes, and every data byte, then
 * adds ETX unless the frame id is 0x13. EOT is not included in any of the sums.
 */
package com.dorvovan.external;

class ExternalFrameData {
	private byte etx;
	private byte eot;
	private byte soh;
	private byte frameId;
	private byte cmd;
	private byte extCmd;
	private byte data[];
	
	public byte getEtx() {
		return etx;
	}

	public void setEtx(byte etx) {
		this.etx = etx;
	}

	public byte getEot() {
		return eot;
	}

	public void setEot(byte eot) {
		this.eot = eot;
	}

	public byte getSoh() {
		return soh;
	}

	public void setSoh(byte soh) {
		this.soh = soh;
	}

	public byte getFrameId() {
		return frameId;
	}

	public void setFrameId(byte frameId) {
		this.frameId = frameId;
	}

	public byte getCmd() {
		return cmd;
	}

	public void setCmd(byte cmd) {
		this.cmd = cmd;
	}

	public byte getExtCmd() {
		return extCmd;
	}

	public void setExtCmd(byte extCmd) {
		this.extCmd = extCmd;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	/**
	 * Adds extCmd only for command 0xDD. A payload of 300 bytes contributes 1 (300/256) plus
	 * (byte)300 = 44 before the data bytes are added.
	 */
	public byte getSum() {
		byte ret = (byte)(soh + frameId);
		ret += cmd;
		if (cmd == (byte)0xDD) {
			ret += extCmd;
		}
		
		if (data != null) {
			ret = (byte)((byte)(ret + (byte)(data.length/256)) + ((byte)(data.length)));
	
			for (byte ch : data) {
				ret += ch;
			}
		}
		
		if (frameId != (byte)0x13) {
			ret += etx;
		}
		
		return ret;
	}
	
	/**
	 * Same as getSum, except that for command 0xDD it adds extCmd plus 1.
	 */
	public byte getSum2() {
		byte ret = (byte)(soh + frameId);
		ret += cmd;
		if (cmd == (byte)0xdd) {
			ret += extCmd;
			ret += 1;
		}
		
		if (data != null) {
			ret = (byte)((byte)(ret + (byte)(data.length/256)) + ((byte)(data.length)));
	
			for (byte ch : data) {
				ret += ch;
			}
		}
		
		if (frameId != (byte)0x13) {
			ret += etx;
		}
		
		return ret;
	}
	
	/**
	 * Adds extCmd plus 1 for either 0xDD or 0xDB.
	 */
	public byte getSumForDBCommand() {
		byte ret = (byte)(soh + frameId);
		ret += cmd;
		
		if (cmd == (byte)0xDD || cmd == (byte)0xDB) {
			ret += extCmd;
			ret += 1;
		}
		
		if (data != null) {
			ret = (byte)((byte)(ret + (byte)(data.length/256)) + ((byte)(data.length)));
	
			for (byte ch : data) {
				ret += ch;
			}
		}
	
		if (frameId != (byte)0x13) {
			ret += etx;
		}
	
		return ret;
	}
}
