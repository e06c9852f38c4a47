/*
 * Converts between raw bytes and ElecSignFrameData frames laid out as STX, a two-byte big-endian
 * length, command, payload, ETX and LRC. Both parse and form call getLrc, so the check byte is
 * computed the same way when reading and when writing.
 */
package com.dorvovan.external.protocol;

import com.dorvovan.common.LogUtils;

import java.util.Arrays;

public class ElecSignProtocol {
	public ElecSignFrameData parse(byte[] dataBytes) {
		ElecSignFrameData data = new ElecSignFrameData();

		if (dataBytes.length < 6)
			return null;

		data.stx = dataBytes[0];
		data.length = (short) (((dataBytes[1] << 8) & 0xff00)
                | (dataBytes[2] & 0x00ff));
		// The length counts the payload plus two, so a whole frame is 4 + length bytes; an empty
		// payload gives length 2 and a six-byte frame.
		if (data.length < 2 || dataBytes.length < 4 + data.length)
			return null;
		data.commandId = dataBytes[3];
		data.data = Arrays.copyOfRange(dataBytes, 4, 2 + data.length);
		data.etx = dataBytes[2 + data.length];
		data.lrc = dataBytes[2 + data.length + 1];

		byte lrc = getLrc(data);
		// A mismatch is only logged, and the parsed frame is still returned.
		if (lrc != data.lrc) {
            LogUtils.error(String.format("LRC = %02x; Calc LRC = %02x", data.lrc, lrc));
		}

		return data;
	}

	public byte[] form(ElecSignFrameData data) {
		short length = 2;
		if(data.data!=null) {
			length += data.data.length;
		}
		byte[] bytes = new byte[4 + length];

		bytes[0] = data.stx;
		bytes[1] = (byte) (length >> 8);
		bytes[2] = (byte) length;
		bytes[3] = data.commandId;
		int dataOffset = 4;
		if(data.data!=null) {
			System.arraycopy(data.data, 0, bytes, 4, data.data.length);
			dataOffset += data.data.length;
		}

		bytes[dataOffset++] = data.etx;
		bytes[dataOffset++ ] = getLrc(data);

		return bytes;
	}

	/**
	 * XOR of the length's low and high bytes, the command, every payload byte and ETX, with STX
	 * left out. Example: command 0x10, payload {0x41}, ETX 0x03 gives length 3 and
	 * 0x03^0x00^0x10^0x41^0x03 = 0x51.
	 */
	public byte getLrc(ElecSignFrameData data) {
		short length = 2;
		if(data.data!=null) {
			length += data.data.length;
		}
		byte sum = (byte) (length & 0xFF);
		sum ^= (byte) (length >> 8);
		sum ^= (byte) data.commandId;

		if(data.data!=null) {
			for (byte element : data.data) {
				sum ^= element;
			}
		}

		sum ^= (byte) data.etx;

		return sum;
	}
}
