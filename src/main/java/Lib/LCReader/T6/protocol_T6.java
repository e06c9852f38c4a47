/*
 * Builds command frames for a card reader link and runs one request and reply exchange over a
 * serial port or USB, chosen by the port type given to protocol_open. Callers open the port, build
 * a frame with genSendBuf, pass it to common_transfer, and close the port; for USB, _setTransPara
 * must first set the packet size. The serial path trades single bytes with DLE acknowledgements.
 * The USB path splits the frame into fixed-size packets whose first byte is 0x82 while more
 * follow, and rebuilds a reply split the same way.
 */
package Lib.LCReader.T6;

import Lib.Transfer.SerialPort;
import Lib.Transfer.USB;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class  protocol_T6{
	/**
	 * 0 selects the serial path in every method that branches on it; any other value selects USB.
	 */
	private char m_portType;
	private SerialPort m_serial;
	private USB m_usb;
	private InputStream m_InputStream;
	private OutputStream m_OutputStream;
	/**
	 * Serial frame offsets: 0x05 start byte, command, data length, then data; the checksum and the
	 * 0x10 0x03 trailer follow the data.
	 */
	public static final char FW30W_UART_TX_ADR_STX=0x00;
	public static final char FW30W_UART_TX_ADR_CMD=0x01;
	public static final char FW30W_UART_TX_ADR_LEN=0x02;
	public static final char FW30W_UART_TX_ADR_DATA=0x03;
	public static final char FW30W_UART_TX_STXLEN=1;
	public static final char FW30W_UART_TX_CMDLEN=1;
	public static final char FW30W_UART_TX_LENLEN=1;
	public static final char FW30W_UART_TX_CHKLEN=1;
	public static final char FW30W_UART_TX_VAL_STX=0x05;
	/**
	 * USB frame: two start bytes 0x02 0x05 taken from FW30W_USB_VAL_STX, command, length, data,
	 * then one checksum byte.
	 */
	public static final char FW30W_USB_STXLEN=2;
	public static final char FW30W_USB_STX1LEN=1;
	public static final char FW30W_USB_STX2LEN=1;
	public static final char FW30W_USB_CMDLEN=1;
	public static final char FW30W_USB_LENLEN=1;
	public static final char FW30W_USB_CHKLEN=1;
	public static final char FW30W_USB_VAL_STX=(2<<8)|5;
	public static final char FW30W_USB_RP_LEN_STX=2;
	public static final char FW30W_USB_RP_LEN_SW=1;
	public static final char FW30W_USB_RP_LEN_RLEN=1;
	public static final char FW30W_USB_RP_LEN_CHK=1;
	/**
	 * USB reply packet layout as read by SENDLAST: two leading bytes, status at index 2, data
	 * length at 3, data from 4.
	 */
	public static final char FW30W_USB_RP_ADR_STX=0;
	public static final char FW30W_USB_RP_ADR_SW=FW30W_USB_RP_LEN_STX;
	public static final char FW30W_USB_RP_ADR_RLEN=FW30W_USB_RP_ADR_SW + FW30W_USB_RP_LEN_SW;
	public static final char FW30W_USB_RP_ADR_DATA=FW30W_USB_RP_ADR_RLEN + FW30W_USB_RP_LEN_RLEN;
	public static final char FW30W_USB_ADR_STX1=0x00;
	public static final char FW30W_USB_ADR_STX2=FW30W_USB_ADR_STX1 + FW30W_USB_STX1LEN;
	public static final char FW30W_USB_ADR_CMD=FW30W_USB_ADR_STX2 + FW30W_USB_STX2LEN;
	public static final char FW30W_USB_ADR_LEN=FW30W_USB_ADR_CMD + FW30W_USB_CMDLEN;
	public static final char FW30W_USB_ADR_DATA=FW30W_USB_ADR_LEN + FW30W_USB_LENLEN;
	public static final char FW30W_USB_ADR_STX=0x00;
	/**
	 * The USB paths return the literal 80, the value of ERR_TRANS, when a packet send or receive
	 * fails.
	 */
	public static final int  ERR_HANDLE=-1;
	public static final int  ERR_FUNC=157;
	public static final int  ERR_PARA=125;
	public static final int  ERR_S8_LEN=141;
	public static final int  ERR_TIMEOUT=96;
	public static final int  ERR_TRANS=80;
	public static final int  ERR_S8_EXECMD=-6;
	public static final char USBOVERFLOW=0x82;
	public static final byte FM30TAG=5;
	public static final byte FM30MASK=0x10;
	public static final byte STX=0x02;
	public static final byte DLE=0x10;
	public static final byte ETX=0x03;
	int size;
	public static final byte NAK=0x15;
	/**
	 * Chars per USB packet; it stays 0 until _setTransPara runs, and the 128-char packet buffers
	 * require it to be at most 128.
	 */
	private int lenOnceTransUSB=0;
	public static final char port_serial = 0x00;
	public static final char port_usb = 0x01;
	int save_log = 0;
	public void _setTransPara(int lenOnce,int devicepara,int pipe)
	{
		lenOnceTransUSB=lenOnce;
		m_usb.setDevicePara(devicepara,pipe);
	}
	public protocol_T6(Context context)
	{
		m_usb = new USB(context);
	}
	/**
	 * Serial: szPort is the device path, and a SecurityException or IOException gives ERR_HANDLE,
	 * otherwise 0. USB returns the result of usbOpen unchanged. The port type must be set here
	 * before any other call, since every later method branches on it.
	 */
	public int protocol_open(int portType, char[] szPort, int portpara)
	{

		m_portType=(char)portType;
		if(m_portType==0)
		{
			// Failures while opening the serial port return ERR_HANDLE
			try{
				m_serial = new SerialPort(new File(String.valueOf(szPort)),portpara,0);
				m_InputStream = m_serial.getInputStream();
				m_OutputStream = m_serial.getOutputStream();
			}catch (SecurityException e) {
				return ERR_HANDLE;
			} catch (IOException e) {
				return ERR_HANDLE;
			}
		}
		else
		{
			return m_usb.usbOpen();
		}
		return 0 ;
	}
	/**
	 * Always returns 0; the serial port is released only if protocol_open created it, and m_devfd
	 * is used only on USB.
	 */
	public int protocol_close(int m_devfd)
	{
		if(m_portType==0)
		{
			if (m_serial != null)
				m_serial.ReleaseSerial();
		}
		else
		{
			m_usb.usbClose(m_devfd);
		}
		return 0;
	}
	/**
	 * The checksum is the XOR of every char before it (start, command, length, data). buf needs
	 * nDbuflen+6 chars and nBuflen[0] receives that count; with 2 data chars the frame is 8 chars
	 * and the checksum sits at index 5.
	 */
	public void s8_uart_genSendBuf(char cmd, char[] pDbuf, int nDbuflen, char[] buf,int[] nBuflen)
	{
		int i;
		char sum=0x00;
		nBuflen[0] = nDbuflen+4+1;
		buf[FW30W_UART_TX_ADR_STX]=0x05;
		buf[FW30W_UART_TX_ADR_CMD]=cmd;
		buf[FW30W_UART_TX_ADR_LEN]=(char)nDbuflen;
		for(i=0;i<nDbuflen;i++)
		{
			buf[FW30W_UART_TX_ADR_DATA+i] = pDbuf[i];
		}
		for(i=0;i<nDbuflen+FW30W_UART_TX_STXLEN+FW30W_UART_TX_CMDLEN+FW30W_UART_TX_LENLEN;i++)
		{
			sum^=buf[i];
		}
		buf[FW30W_UART_TX_ADR_DATA+nDbuflen] = sum;
		buf[FW30W_UART_TX_ADR_DATA+nDbuflen + 1] = 0x10;
		buf[FW30W_UART_TX_ADR_DATA+nDbuflen + 2] = 0x03;
		nBuflen[0] = nBuflen[0] + 1;
		return;
	}
	/**
	 * The checksum XORs from the 0x05 byte through the last data char, leaving out the leading
	 * 0x02. nBuflen[0] is nDbuflen+5, so 2 data chars give 7 chars with the checksum at index 6.
	 */
	public void s8_usb_genSendBuf(char cmd, char[] pDbuf, int nDbuflen, char[] buf, int[] nBuflen)
	{
		int i;
		char sum=0x00;
		nBuflen[0] = nDbuflen+FW30W_USB_STXLEN+FW30W_USB_CMDLEN+FW30W_USB_LENLEN+FW30W_USB_CHKLEN;
		buf[FW30W_USB_ADR_STX1]=(char)(FW30W_USB_VAL_STX >> 8);
		buf[FW30W_USB_ADR_STX2]=(char)(FW30W_USB_VAL_STX & 0x00FF);
		buf[FW30W_USB_ADR_CMD]=cmd;
		buf[FW30W_USB_ADR_LEN]=(char)nDbuflen;
		for(i=0;i<nDbuflen;i++)
		{
			buf[FW30W_USB_ADR_DATA+i] = pDbuf[i];
		}
		for(i=0;i<(nDbuflen+FW30W_USB_STX2LEN+FW30W_USB_CMDLEN+FW30W_USB_LENLEN);i++)
		{
			sum^=buf[FW30W_USB_ADR_STX2+i];
		}
		buf[FW30W_USB_ADR_DATA+nDbuflen] = sum;
		return;
	}
	/**
	 * Only the command and data for the current port type are used; the other set is ignored.
	 */
	public void genSendBuf(char cmduart, char[] dbuf_u, int len_u, char cmdusb, char[] dbuf_usb, int len_usb, char[] buf, int[] buflen)
	{

		if(m_portType==0)
		{
			s8_uart_genSendBuf(cmduart, dbuf_u, len_u, buf, buflen);
		}
		else
		{
			s8_usb_genSendBuf(cmdusb, dbuf_usb, len_usb, buf, buflen);
		}
	}
	/**
	 * Returns at once while save_log is 0, so callers may pass a null buffer.
	 */
	void ShowLog(String func, byte[] buf,int len,String editstr,int attribute)
	{
		int i;
		if(save_log==0)
			return ;
		if(attribute==0)
		{
			for(i=0;i<len;i++)
			{
				buf[i]=buf[i];
			}
		}
	}
	/**
	 * Polls available() every 10 ms and gives up with ERR_TIMEOUT after 100 empty checks, about
	 * one second. Otherwise it stores one byte in rbuf[0] and returns 0. Stream exceptions reach
	 * the caller.
	 */
	public int  readStreamByte(InputStream in, byte[] rbuf) throws Exception {
		int len = 0;
		int nTimecount = 0;
		len = in.available();
		while (0 == len) {
			ShowLog("uart_common_transfer", null, 0,"read:::::"+String.valueOf(len),1);
			if(nTimecount >= 100)
			{
				ShowLog("uart_common_transfer", null, 0,"read:: TIMEOUT!!!!!"+String.valueOf(len),1);
				return ERR_TIMEOUT;
			}

			SystemClock.sleep(10);
			nTimecount++;
			len = in.available();
		}
		rbuf[0] = (byte) in.read();
		return 0;

	}
	/**
	 * Order: send STX and expect DLE; send the frame; read two bytes; send DLE; expect the 0x05
	 * tag, then a status byte and a length byte; read the data; read three trailing bytes; send
	 * DLE. Returns the status byte or ERR_TIMEOUT, ERR_TRANS on a wrong byte or I/O failure, or
	 * ERR_S8_LEN.
	 */
	public int s8_uart_common_transfer(char[] sbuf, int slen, char[] rdata, int[] rlen)
	{
		int i;
		byte[] temp_buf=new byte[512];
		byte[] out_buf=new byte[512];
		byte[] read_buf= new byte[512];
		int retval = 0;
		int status = 0;
		ShowLog("uart_common_transfer", null, 0,"" + " start========================================================>",1);
		try {

			out_buf[0] = STX;
			byte[] buf=out_buf;
			m_OutputStream.write(buf,0,1);
			m_OutputStream.flush();
			// A failing read returns ERR_TRANS
			try {
				retval = readStreamByte(m_InputStream, temp_buf);
			} catch (Exception e) {
				retval = ERR_TRANS;
			}
			if (0 != retval) {
				return retval;
			}
			ShowLog("uart_common_transfer, Read:", temp_buf,1,"",0);
			if (DLE != temp_buf[0])
				return ERR_TRANS;
			// Each char is cut to its low byte; read_buf holds 512 bytes, so slen must not exceed
			// 512.
			for(i=0;i<slen;i++)
			{
				read_buf[i] = (byte)sbuf[i];
			}
			m_OutputStream.write(read_buf, 0, slen);
			ShowLog("uart_common_transfer, Write:", read_buf, slen,"",0);
			// These two bytes are read and not checked.
			for (i = 0; i < 2; ++i) {
				try {
					retval = readStreamByte(m_InputStream, temp_buf);
				} catch (Exception e) {
					retval = ERR_TRANS;
				}
				if (0 != retval) {
					return retval;
				}
				ShowLog("uart_common_transfer, Read:", temp_buf, 1,"",0);
			}
			temp_buf[0] = DLE;
			m_OutputStream.write(temp_buf,0,1);
			ShowLog("uart_common_transfer, Write:", temp_buf, 1,"",0);
			try {
				retval = readStreamByte(m_InputStream, temp_buf);
			} catch (Exception e) {
				retval = ERR_TRANS;
			}
			if (0 != retval) {
				return retval;
			}
			ShowLog("uart_common_transfer, Read:", temp_buf, 1,"",0);
			if (FM30TAG != temp_buf[0])
				return ERR_TRANS;
			try {
				retval = readStreamByte(m_InputStream, temp_buf);
			} catch (Exception e) {
				retval = ERR_TRANS;
			}
			if (0 != retval) {
				return retval;
			}
			// The byte is sign-extended, so a status of 0x80 or above comes back negative.
			status = (int)temp_buf[0];
			ShowLog("uart_common_transfer, Read:", temp_buf, 1,"",0);
			try {
				retval = readStreamByte(m_InputStream, temp_buf);
			} catch (Exception e) {
				retval = ERR_TRANS;
			}
			if (0 != retval) {
				return retval;
			}
			ShowLog("uart_common_transfer, Read:", temp_buf, 1,"",0);
			// Masked so the length reads as 0 to 255; a reply longer than rdata clears rlen[0].
			rlen[0] = temp_buf[0] & 0xFF;
			if (rlen[0] > rdata.length) {
				rlen[0] = 0;
				return ERR_S8_LEN;
			}
			for (i = 0; i < rlen[0]; ++i) {
				try {
					retval = readStreamByte(m_InputStream, read_buf);
				} catch (Exception e) {
					retval = ERR_TRANS;
				}
				if (0 != retval) {
					return retval;
				}
				ShowLog("uart_common_transfer, Read:", read_buf, 1,"",0);
				rdata[i] = (char)(read_buf[0] & 0xFF);

				// a DLE in the data is followed by an extra byte that is skipped
				if (DLE == read_buf[0]) {
					try {
						retval = readStreamByte(m_InputStream, read_buf);
					} catch (Exception e) {
						retval = ERR_TRANS;
					}
					if (0 != retval) {
						return retval;
					}

					ShowLog("uart_common_transfer, Read:", read_buf, 1,"",0);
				}
			}
			// Three bytes after the data are read and not checked before the final DLE
			// acknowledgement.
			for (int j = 0; j < 3; ++j) {
				try {
					retval = readStreamByte(m_InputStream, temp_buf);
				} catch (Exception e) {
					retval = ERR_TRANS;
				}
				if (0 != retval) {
					return retval;
				}
				ShowLog("uart_common_transfer, Read:", temp_buf, i,"",0);
			}
			temp_buf[0] = DLE;
			m_OutputStream.write(temp_buf,0,1);
			ShowLog("uart_common_transfer, Write:", temp_buf,1,"",0);
			return status;
		} catch (IOException e) {
			status = ERR_TRANS;
		}
		return status;
	}
	/**
	 * A frame that fits in lenOnceTransUSB chars goes to SENDLAST as it is. A longer one is sent
	 * as a first packet, middle packets of 0x82 plus lenOnceTransUSB-1 chars, and a last packet of
	 * 0x02 plus the rest. SENDLAST sends that last packet and then collects the reply.
	 */
	int s8_fw_usbInfo(int m_devfd, int nSlen, char[] sbuf, int[] pRLen, char[] rdata)
	{
		int rslt;
		int m_nCurrentPacketLen = lenOnceTransUSB;
		int nCurrentPacket;
		int nLeftBytes;
		int nLocalOffset=0;
		char[] pPacketBuf = new char[128];

		nLeftBytes = nSlen;

		if ((nLeftBytes)<(m_nCurrentPacketLen+1))
		{

			for(int i=0;i<nLeftBytes;i++)
			{
				pPacketBuf[i]=sbuf[i];

			}

			return SENDLAST(m_devfd,nLeftBytes,pPacketBuf,pRLen,rdata);
		}
		else
		{

			for (int i=0; i<m_nCurrentPacketLen; i++)
			{
				pPacketBuf[i]=sbuf[i];
			}
			// sbuf[0], the frame's leading 0x02, is not sent; the marker takes its place, which is
			// why the offset then starts at lenOnceTransUSB.
			pPacketBuf[0] = (char)0x82;

			rslt=m_usb.usb_onceSend(m_devfd, pPacketBuf, m_nCurrentPacketLen);
			if(rslt!=0)
			{
				return 80;
			}
			nLocalOffset=m_nCurrentPacketLen;

			nLeftBytes = nLeftBytes - (m_nCurrentPacketLen);
			// The rest is counted in chunks of lenOnceTransUSB-1 chars, rounded up. With 32 and nSlen 100: 68 left
			// gives 3 chunks, so 2 middle packets of 31 are sent and the last carries 6.
			nCurrentPacket = nLeftBytes / (m_nCurrentPacketLen - 1);
			if ((nLeftBytes % (m_nCurrentPacketLen - 1)) != 0)
			{
				nCurrentPacket= nCurrentPacket+ 1;
			}
			// In this branch at least one char remains after the first packet, so the count is at
			// least 1 and the loop ends.
			while (1 != nCurrentPacket)
			{
				pPacketBuf[0] = (char)0x82;
				for(int i=0;i < m_nCurrentPacketLen-1;i++)
				{
					pPacketBuf[i+1]=sbuf[nLocalOffset+i];
				}

				rslt=m_usb.usb_onceSend(m_devfd, pPacketBuf, m_nCurrentPacketLen);
				if(rslt!=0)
				{		return 80;
				}

				nLocalOffset=nLocalOffset+(m_nCurrentPacketLen - 1);
				nLeftBytes= nLeftBytes - (m_nCurrentPacketLen - 1);
				nCurrentPacket--;
			}
			// 0x02 in place of 0x82 marks the last packet.
			pPacketBuf[0] = (char)0x02;
			for(int i=0;i<nLeftBytes;i++)
			{
				pPacketBuf[i+1]=sbuf[nLocalOffset+i];
			}

			return SENDLAST(m_devfd,nSlen,pPacketBuf,pRLen,rdata);
		}
	}
	/**
	 * Sends one packet of lenOnceTransUSB chars from sbuf whatever nSlen is, then reads the reply
	 * packet. A nonzero status at index 2 is returned as it is; otherwise index 3 gives the reply
	 * length, stored in pRLen[0] before copying.
	 */
	int SENDLAST(int m_devfd,int nSlen,char[] sbuf,int[] pRLen,char[] rdata)
	{
		int rslt;
        char[] rbufnew=new char[128];
		int m_nCurrentPacketLen=lenOnceTransUSB;
		int	m_nLastSendPacketLen = m_nCurrentPacketLen;
		rslt=m_usb.usb_onceSend(m_devfd, sbuf, m_nCurrentPacketLen);
		if(rslt!=0)
		{
			return 80;
		}
		rslt=m_usb.usb_onceReceive(m_devfd, rbufnew, m_nLastSendPacketLen);
		if(rslt!=0)
		{
			return 80;
		}

		if(rbufnew[2]!=0)
		{
			return rbufnew[2];
		}

		int res_databuflen=(int)rbufnew[3];
		pRLen[0]=res_databuflen;
		if (0x82 != rbufnew[0])//当前发送消息不需要分包
		{
			int  nDlgRemainBytes = (int)rbufnew[3];
			// A single-packet reply may carry up to lenOnceTransUSB data chars and must fit in
			// rdata, or pRLen[0] is cleared and ERR_S8_LEN returned.
			if (nDlgRemainBytes > (lenOnceTransUSB) || nDlgRemainBytes > rdata.length)
			{
				pRLen[0] = 0;
				return ERR_S8_LEN;
			}
			else
			{
				for(int i=4,j=0;j<nDlgRemainBytes;i++,j++)
				{
					rdata[j]=rbufnew[i];
				}
				return 0;
			}
		}

		// Multi-packet reply: the first packet holds lenOnceTransUSB-4 data chars after its four
		// header chars, and each later packet holds lenOnceTransUSB-1 chars after a one-char
		// marker.
		if (res_databuflen > rdata.length || (m_nCurrentPacketLen-4) > rdata.length)
		{
			pRLen[0] = 0;
			return ERR_S8_LEN;
		}

		int nLeftBytes=0;
		int nOffSet=m_nCurrentPacketLen-4;

		nLeftBytes=res_databuflen-(m_nCurrentPacketLen-4);
		for(int k=4,j=0;j<(m_nCurrentPacketLen-4);k++,j++)
		{

			rdata[j]=rbufnew[k];
		}
		// With 32 chars per packet and 100 data chars: 28 arrive first, 72 remain, and (72+1)/31
		// rounds up to 3, so the loop takes two packets of 31 and the last supplies the final 10.
		int nCurrentPacket=(nLeftBytes+1)/(m_nCurrentPacketLen-1);
		if (((nLeftBytes+1) % (m_nCurrentPacketLen-1)) != 0)
			nCurrentPacket++;
		while(1!=nCurrentPacket)
		{
			rbufnew[0] = (char)0x00;
			rslt=m_usb.usb_onceReceive(m_devfd, rbufnew, m_nCurrentPacketLen);
			if(rslt!=0)
			{
				return 80;
			}
			for(int i=0,j=nOffSet;i<(m_nCurrentPacketLen-1);i++,j++)
			{
				rdata[j]=rbufnew[i+1];
			}
			nOffSet= nOffSet+(m_nCurrentPacketLen-1);
			nLeftBytes= nLeftBytes- (m_nCurrentPacketLen-1);
			nCurrentPacket--;
		}
		// From this final packet only the nLeftBytes chars still owed are copied.
		rbufnew[0] = 0;
		rslt=m_usb.usb_onceReceive(m_devfd, rbufnew, m_nCurrentPacketLen);
		if(rslt!=0)
		{
			return 80;
		}
		for(int i=0,j=nOffSet;i<nLeftBytes;i++,j++)
		{
			rdata[j]=rbufnew[i+1];

		}
		return 0;
	}
	/**
	 * Routes by the port type from protocol_open; m_devfd is used only on USB.
	 */
	public int common_transfer(int m_devfd, char[] sbuf, int nSlen, char[] rdata, int[] pRLen)
	{
		if(m_portType==0)
		{
			return s8_uart_common_transfer(sbuf, nSlen, rdata, pRLen);
		}
		else
		{
			return s8_fw_usbInfo(m_devfd, nSlen, sbuf, pRLen, rdata);
		}
	}
}
