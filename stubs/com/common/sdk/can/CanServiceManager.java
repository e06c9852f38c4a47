package com.common.sdk.can;

import com.common.apiutil.can.CanOperationListener;
import com.common.apiutil.can.CanRecvInfo;
import com.common.standin.Board;
import com.common.standin.CanBus;

/**
 * Stand-in for the "CanService" system service's manager, on the CanBus model. Two call sets:
 * the frame calls (open, canSend, addListener) and the configured ones (configMode, write, read).
 */
public class CanServiceManager {
	private static final int ID_EXTENDED = 0x04;
	private static final int RTR_REMOTE = 0x02;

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

	public void addListener(CanOperationListener listener) {
		CanBus.listen(frame -> {
			CanRecvInfo info = new CanRecvInfo();
			info.setRecvId(frame.extended ? String.format("%08X", frame.id) : String.format("%03X", frame.id));
			info.setRecvData(frame.data);
			info.setRecvDataLen(frame.data.length);
			info.setFrameFormat(frame.extended ? 1 : 0);
			info.setFrameType(frame.remote ? 1 : 0);
			listener.canInput(info);
		});
	}

	/** Opens at bitrate; id, rtr, dlc and ide are the defaults of later frames. */
	public int configMode(int bitRate, int id, int rtr, int dlc, int ide) {
		Board.set("canDefaultId", id);
		Board.set("canDefaultDlc", dlc);
		return CanBus.open(bitRate);
	}

	/** Accepts frames with ids from idStart to idEnd. */
	public int configFilter(int num, int filterId, int ide, int rtrId, int idStart, int idEnd, int maskStart, int maskEnd) {
		return CanBus.filter(idStart, idEnd);
	}

	/** rtr carries the ide and remote flags (0x04 extended, 0x02 remote); dlc bytes of buf. */
	public int write(int id, int dlc, int rtr, byte[] buf, int timeout) {
		if (buf == null || dlc < 0 || dlc > buf.length) {
			return -1;
		}
		byte[] data = new byte[dlc];
		System.arraycopy(buf, 0, data, 0, dlc);
		return CanBus.send(new CanBus.Frame(id, (rtr & ID_EXTENDED) != 0, (rtr & RTR_REMOTE) != 0, data));
	}

	/** The next frame heard, as id (4 bytes, big-endian), dlc and up to size data bytes. */
	public byte[] read(int size, int timeout) {
		CanBus.Frame frame = CanBus.read(timeout);
		if (frame == null) {
			return null;
		}
		int count = Math.min(size, frame.data.length);
		byte[] out = new byte[5 + count];
		out[0] = (byte) (frame.id >> 24);
		out[1] = (byte) (frame.id >> 16);
		out[2] = (byte) (frame.id >> 8);
		out[3] = (byte) frame.id;
		out[4] = (byte) frame.data.length;
		System.arraycopy(frame.data, 0, out, 5, count);
		return out;
	}
}
