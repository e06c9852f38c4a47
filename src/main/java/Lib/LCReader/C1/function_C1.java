package Lib.LCReader.C1;

import android.content.Context;

/**
 * Contact CPU-card calls of the C1 reader, framed by protocol_C1 over a serial port (port 0) or
 * USB (any other port). Every call returns 0 on success or the transfer's error code. Over USB,
 * set the packet length first with mProtocol._setTransPara.
 */
public class function_C1
{
	/** Command codes of the contact CPU card slot. */
	public static final char CMD_CPU_RESET = 0x7E;
	public static final char CMD_CPU_APDU = 0x7D;

	public protocol_C1 mProtocol;

	public function_C1(Context context)
	{
		mProtocol = new protocol_C1(context);
	}

	/** Opens the port; returns the device handle (0 for serial). */
	public int IC_InitComm(int port, char[] devName, int baudrate)
	{
		return mProtocol.protocol_open(port, devName, baudrate);
	}

	public int IC_ExitComm(int icdev)
	{
		return mProtocol.protocol_close(icdev);
	}

	/** Powers the card up; its ATR goes to atr and its length to atrLen[0]. */
	public int IC_CpuReset(int icdev, int[] atrLen, char[] atr)
	{
		return exchange(icdev, CMD_CPU_RESET, new char[0], 0, atrLen, atr);
	}

	/** Sends one APDU of len bytes; the response with its status word goes to resp, its length to respLen[0]. */
	public int IC_CpuApdu(int icdev, int len, char[] cmd, int[] respLen, char[] resp)
	{
		return exchange(icdev, CMD_CPU_APDU, cmd, len, respLen, resp);
	}

	private int exchange(int icdev, char code, char[] data, int len, int[] outLen, char[] out)
	{
		char[] sendBuf = new char[len + 64];
		int[] sendLen = new int[1];
		char[] recv = new char[512];
		int[] recvLen = new int[1];
		mProtocol.genSendBuf(code, data, len, code, data, len, sendBuf, sendLen);
		int ret = mProtocol.common_transfer(icdev, sendBuf, sendLen[0], recv, recvLen);
		if (ret != 0)
			return ret;
		if (recvLen[0] > out.length)
			return protocol_C1.ERR_S3HT_LEN;
		System.arraycopy(recv, 0, out, 0, recvLen[0]);
		outLen[0] = recvLen[0];
		return 0;
	}
}
