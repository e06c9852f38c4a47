package com.common.sdk.can;

import com.common.standin.CanBus;

/**
 * Stand-in for the service app's CAN class, on the CanBus model.
 */
public class CanUtil {
	public int open(int bitRate) {
		return CanBus.open(bitRate);
	}

	public int close() {
		return CanBus.close();
	}

	/** 1 open, 0 closed. */
	public int getStatus() {
		return CanBus.isOpen() ? 1 : 0;
	}

	public int setBitRate(int bitRate) {
		return CanBus.setBitRate(bitRate);
	}

	/** frameFormat 0 standard, 1 extended; frameType 0 data, 1 remote; id in hex. */
	public int canSend(int frameFormat, int frameType, String id, byte[] data) {
		try {
			return CanBus.send(new CanBus.Frame(Integer.parseInt(id, 16), frameFormat == 1, frameType == 1,
					data == null ? new byte[0] : data));
		} catch (NumberFormatException | NullPointerException e) {
			return -1;
		}
	}

	public void canRecv(CanOperationListener listener) {
		CanBus.listen(frame -> listener.canInput(new CanRecvInfo(
				frame.extended ? String.format("%08X", frame.id) : String.format("%03X", frame.id),
				frame.data, frame.extended ? 1 : 0, frame.remote ? 1 : 0)));
	}
}
