/*
 * Runs one request/reply exchange over a CommInterface. Each call opens the channel, writes a
 * frame built by ElectronicSignFrameData (STX 0x02, command, payload, ETX 0x03), polls for a
 * 4-byte reply header, reads the announced byte count, then checks STX, ETX, reply command and
 * LRC. The first dealFrameData blocks; the second returns after the write and reports from a new
 * thread. Both share mIsCancel, which each call clears on entry, so a cancel() made before a call
 * has no effect. Results are 0 on success, -1 for I/O or frame errors, -3 on timeout, -6 on
 * cancel, or commOpen's nonzero code.
 */
package com.dorvovan.external;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;

public class ElectronicSignComm {
	private CommInterface mComm;
	/**
	 * Set by cancel() from another thread and polled by the read loops; volatile so the loops see
	 * the change without locking.
	 */
	private volatile boolean mIsCancel = false;

	public ElectronicSignComm(CommInterface comm) {
		mComm = comm;
	}

	public void cancel() {
		mIsCancel = true;
	}

	/**
	 * timeout is in seconds, counted from the start of the call, and zero or less waits without
	 * limit. Only min(reply data length, replyData.length) bytes of replyData are written, so the
	 * result does not tell the caller how much arrived.
	 */
	public int dealFrameData(byte cmdId, byte[] data, byte replyCmdId, byte[] replyData, int timeout) {
		// Header layout: STX, two length bytes, command id.
		byte[] replyBuffer = new byte[4];

		mIsCancel = false;
		long timeId = System.currentTimeMillis();
		int ret = mComm.commOpen();
		if (ret != 0) {
			return ret;
		}

		ElectronicSignFrameData sendFrameData = new ElectronicSignFrameData();
		sendFrameData.setStx((byte) 0x02);
		sendFrameData.setCommandId(cmdId);
		sendFrameData.setData(data);
		sendFrameData.setEtx((byte) 0x03);

		byte[] dataToSend = sendFrameData.toByteArray();
		LogUtils.debug("发送：{}", ByteUtils.byteArray2HexString(dataToSend));

		int len = mComm.commWrite(dataToSend, dataToSend.length);
		if (len != dataToSend.length) {
			return -1;
		}

		// A header whose first byte is not 0x02 is dropped and the next four bytes are read, which
		// resynchronises on STX.
		while (true) {
			if (timeout > 0) {
				// 判断超时
				long currentTime = System.currentTimeMillis();
				if (currentTime > timeId + 1000 * timeout) {
					// 超时
					return -3;
				}
			}

			// 判断取消
			if (mIsCancel) {
				return -6;
			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}

			// 读取帧头
			int readFlag = mComm.commRead(replyBuffer, 4);
			if (readFlag == 0) {
				continue;
			}

			if (readFlag == -1) {
				return -1;
			}

			if (replyBuffer[0] == 2) {
				break;
			}
		}

		// Big-endian count of payload plus ETX and LRC; bytes 0x01, 0x05 give 261. The masks stop
		// a negative byte from sign-extending.
		int length = ((replyBuffer[1] << 8) & 0xFF00) | (replyBuffer[2] & 0xFF);
		byte[] readBuffer = new byte[length];
		LogUtils.debug("length = {}", length);

		// 需要接收的字节数不够
		int ret2 = 0;
		while (ret2 < length) {
			if (timeout > 0 && System.currentTimeMillis() > timeId + 1000 * timeout) {
				return -3;
			}
			if (mIsCancel) {
				return -6;
			}
			byte[] tmp = new byte[length - ret2];
			int n = mComm.commRead(tmp, tmp.length);
			if (n < 0) {
				return -1;
			}
			// Requesting only the missing count and clamping n keeps ret2 from passing length.
			n = Math.min(n, tmp.length);
			System.arraycopy(tmp, 0, readBuffer, ret2, n);
			ret2 += n;
			if (n == 0) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
		}
		// Reads repeat until the announced length has arrived; a length below 2 is rejected.
		if (ret2 < 2) {
			return -1;
		}

		// Rebuilds the full frame so that ETX sits at index length + 2 and LRC at length + 3,
		// which is where the parser and the LRC check look.
		byte[] realReadFrame = new byte[length + 4];
		System.arraycopy(replyBuffer, 0, realReadFrame, 0, 4);
		System.arraycopy(readBuffer, 0, realReadFrame, 4, length);
		LogUtils.debug("接收：{}", ByteUtils.byteArray2HexString(realReadFrame));

		ElectronicSignFrameData receiveFrameData = new ElectronicSignFrameData(realReadFrame);
		if (receiveFrameData.getStx() != 0x02 || receiveFrameData.getEtx() != 0x03) {
			LogUtils.error(String.format("STX、ETX 不符合"));
			LogUtils.error(String.format("接收数据 STX = 0x%02x, ETX = 0x%02x", receiveFrameData.getStx(), receiveFrameData.getEtx()));

			return -1;
		}

		if (receiveFrameData.getCommandId() != replyCmdId || receiveFrameData.getLrc() != realReadFrame[length + 3]) {
			LogUtils.error(String.format("CMD %02x, %02x", receiveFrameData.getCommandId(), replyCmdId));
			LogUtils.error(String.format("LRC %02x, %02x", receiveFrameData.getLrc(), realReadFrame[length + 3]));

			return -1;
		}

		if (replyData != null && receiveFrameData.getData() != null) {
			if (receiveFrameData.getData().length > replyData.length) {
				System.arraycopy(receiveFrameData.getData(), 0, replyData, 0, replyData.length);
			} else {
				System.arraycopy(receiveFrameData.getData(), 0, replyData, 0, receiveFrameData.getData().length);
			}
		}

		return 0;
	}

	/**
	 * Returns 0 as soon as the write succeeds. Every return path of the new thread calls
	 * listener.onCommResult, with the payload on success. That thread keeps using mComm, so a
	 * second call made before the callback shares the channel and the cancel flag.
	 */
	public int dealFrameData(final byte cmdId, byte[] data, final byte replyCmdId, final OnFrameListener listener, final int timeout) {
		final long timeId = System.currentTimeMillis();
		mIsCancel = false;
		int ret = mComm.commOpen();
		if (ret != 0) {
			return ret;
		}

		ElectronicSignFrameData sendFrameData = new ElectronicSignFrameData();
		sendFrameData.setStx((byte) 0x02);
		sendFrameData.setCommandId(cmdId);
		sendFrameData.setData(data);
		sendFrameData.setEtx((byte) 0x03);

		byte[] dataToSend = sendFrameData.toByteArray();
		LogUtils.debug("发送：{}", ByteUtils.byteArray2HexString(dataToSend));

		int len = mComm.commWrite(dataToSend, dataToSend.length);
		if (len != dataToSend.length) {
			return -1;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				byte[] replyBuffer = new byte[4];

				while (true) {
					if (timeout > 0) {
						// 判断超时
						long currentTime = System.currentTimeMillis();
						if (currentTime > timeId + 1000 * timeout) {
							// 超时
							listener.onCommResult(-3, null);
							return;
						}
					}

					// 判断取消
					if (mIsCancel) {
						listener.onCommResult(-6, null);
						return;
					}

					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}

					// 读取帧头
					int readFlag = mComm.commRead(replyBuffer, 4);
					if (readFlag == 0) {
						continue;
					}

					if (readFlag == -1) {
						listener.onCommResult(readFlag, null);
						return;
					}

					if (replyBuffer[0] == 2) {

						int length = ((replyBuffer[1] << 8) & 0xFF00) | (replyBuffer[2] & 0xFF);
						LogUtils.error(String.format("len = 0x%02x%02x", replyBuffer[1], replyBuffer[2]));
						byte[] readBuffer = new byte[length];
						LogUtils.debug("length = {}", length);

						// 分多次读取数据，最多 10 次
						int total = 0;
						// The payload takes at most ten reads of up to 512 bytes, with no timeout
						// or cancel check. An incomplete frame after ten reads fails with -1, and
						// copyLen drops bytes past length.
						for (int i = 0; i < 10; i++) {
							byte[] tmp = new byte[512];
							int ret2 = mComm.commRead(tmp, 512);
							if (ret2 < 0) {
								listener.onCommResult(-1, null);
								return;
							}
							int copyLen = Math.min(Math.min(ret2, tmp.length), length - total);
							System.arraycopy(tmp, 0, readBuffer, total, copyLen);
							total += copyLen;
							if (total == length) {
								break;
							}

							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
							}
						}

						LogUtils.debug("receive {}", total);
						if (total != length) {
							listener.onCommResult(-1, null);
							return;
						}

						byte[] realReadFrame = new byte[length + 4];
						System.arraycopy(replyBuffer, 0, realReadFrame, 0, 4);
						System.arraycopy(readBuffer, 0, realReadFrame, 4, length);
						LogUtils.debug("接收：{}", ByteUtils.byteArray2HexString(realReadFrame));

						ElectronicSignFrameData receiveFrameData = new ElectronicSignFrameData(realReadFrame);
						if (receiveFrameData.getStx() != 0x02 || receiveFrameData.getEtx() != 0x03) {
							LogUtils.error(String.format("STX、ETX 不符合"));
							LogUtils.error(String.format("接收数据 STX = 0x%02x, ETX = 0x%02x", receiveFrameData.getStx(), receiveFrameData.getEtx()));
							listener.onCommResult(-1, null);
							return;
						}

						if (receiveFrameData.getCommandId() != replyCmdId
								|| receiveFrameData.getLrc() != realReadFrame[length + 3]) {
							LogUtils.error(String.format("CMD %02x, %02x", receiveFrameData.getCommandId(), replyCmdId));
							// A mismatched reply with command id 0xC2 is reported with the cancel
							// code -6.
							if (receiveFrameData.getCommandId() == (byte) 0xC2) {
								listener.onCommResult(-6, null);
								return;
							}
							LogUtils.error(String.format("LRC %02x, %02x", receiveFrameData.getLrc(), realReadFrame[length + 3]));

							listener.onCommResult(-1, null);
							return;
						}

						listener.onCommResult(0, receiveFrameData.getData());
						return;
					}
				}
			}
		}).start();

		return 0;
	}
}
