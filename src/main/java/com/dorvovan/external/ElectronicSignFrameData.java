/*
 * Models one frame of the signature-device link: STX, a two-byte big-endian length (payload + 2),
 * command id, payload, ETX and LRC. toByteArray serialises a frame and the byte-array constructor
 * parses one.
 */
package com.dorvovan.external;

import java.util.Arrays;

//电子签名机
class ElectronicSignFrameData {
	private byte stx;
	private byte commandId;
	private byte data[];
	private byte etx;

	/**
	 * Frames shorter than six bytes, or with an inconsistent length, leave every field zero or
	 * null. Example: len 5 gives data = frame[4..7) and etx = frame[7].
	 */
	public ElectronicSignFrameData(byte[] frame) {
		if (frame.length < 6) {
			return;
		}

		stx = frame[0];
		int len = ((frame[1] << 8) & 0xFF00) | (frame[2] & 0xFF);
		if (len < 2 || len + 2 >= frame.length) {
			return;
		}
		commandId = frame[3];

		data = Arrays.copyOfRange(frame, 4, len + 2);

		etx = frame[len + 2];
	}
	
	public ElectronicSignFrameData() {
	}

	public byte getEtx() {
		return etx;
	}

	public void setEtx(byte etx) {
		this.etx = etx;
	}

	public byte getStx() {
		return stx;
	}

	public void setStx(byte stx) {
		this.stx = stx;
	}

	public byte getCommandId() {
		return commandId;
	}

	public void setCommandId(byte commandId) {
		this.commandId = commandId;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * XOR of both length bytes, the command, each data byte and ETX; STX is excluded.
	 */
	public byte getLrc() {
		short len = 2;
		if (data != null) {
			len = (short)(data.length + 2);
		}
		byte lrc = (byte)((len >> 8) ^ (len & 0xFF) ^ commandId);

		if (data != null) {
			for (byte ch : data) {
				lrc ^= ch;
			}
		}
		lrc ^= etx;
		return lrc;
	}
	
	public byte[] toByteArray() {
		short len = 2;
		if (data != null) {
			len = (short) (data.length + 2);
		}
		byte[] array = new byte[4 + len];

		array[0] = stx;
		array[1] = (byte)(len >> 8);
		array[2] = (byte)(len);
		array[3] = commandId;

		int position = 4;
		if (data != null) {
			System.arraycopy(data, 0, array, 4, data.length);
			position += data.length;
		}

		array[position] = etx;
		array[position + 1] = getLrc();

		return array;
	}

}
