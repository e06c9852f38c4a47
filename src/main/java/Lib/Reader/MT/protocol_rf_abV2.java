/*
 * Builds command frames for a reader and exchanges them over a serial port, USB or Bluetooth,
 * chosen when the port is opened. protocol_open stores the port type in m_portType, and
 * protocol_close later dispatches on it. For Bluetooth, protocol_open polls the link state and
 * runs dev_authen once connected. A command travels as a PROTOCOL_CMM through rfab_CommonTransfer:
 * genSendBuf lays out header, length, device, command, data and an XOR checksum, then
 * rfab_commInfo writes it over Bluetooth and reads the reply one byte at a time. dev_authen sends
 * a random challenge and compares the reply with the TEA-enciphered challenge.
 */
package Lib.Reader.MT;

import FWPubLib.pl_javacall;

import Lib.Transfer.Bluetooth;
import Lib.Transfer.SerialPort;
import Lib.Transfer.USB;

import android.app.Activity;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Random;

import runtime._fw_tcpip_revData;
import runtime.genXor;

public class protocol_rf_abV2
{
	int gl_Transfer_bufOut_len;
	int gl_Transfer_bufIn_len;
	
	/**
	 * Command codes are 16-bit values held as char; genSendBuf writes CMD high byte first, so
	 * 0x0103 goes out as 0x01 then 0x03.
	 */
	public final static char RFAB_GETVER = 0x00;  
	public final static char RFAB_RFLASH = 0x01;
	public final static char RFAB_WFLASH =  0x02;
	public final static char RFAB_LOADKEY = 0x010E;
	public final static char RFAB_REQUEST = 0x0100;
	public final static char RFAB_M1AUTHENPASS = 0x0101;
	public final static char RFAB_M1READ = 0x0102;
	public final static char RFAB_M1WRITE = 0x0103;
	public final static char RFAB_M1READ_CONV= 0x0105;
	public final static char RFAB_M1WRITE_CONV = 0x0106;
	public final static char RFAB_CLCPU_APDU= 0x011f;
	public final static char RFAB_CLCPU_ATR= 0x011e;
	public final static char RFAB_READER_MODE = 0x0106;
	public final static char RFAB_GET_POWER = 0x0010;
	public final static char RFAB_RF_RST= 0x012e;
	public final static char RFAB_RF_ANT= 0x012f;
	public final static char RFAB_HALT= 0x0104;
	public final static char  RFAB_ANT= 0x0c01;
	public final static char  RFAB_BEEP= 0x0200;
	public final static char	RFAB_LED = 0x0201;
	/*power off*/
	public final static char RFAB_POWER_OFF = 0x00ff;
	
	public final static char RFAB_SET_PWR_OFF_TIME = 0x00fe;
	
	public final static char RFAB_SET_BTNAME = 0x0210;
	
	public final static byte STX = 0x02;
	public final static byte ETX = 0x03;
	public final static byte DLE = 0x10;
	public final static byte NAK = 0x15;
	
	public final static byte FM30MASK = 0x10;
	public final static byte FM30TAG = 0x05;
	
	/**
	 * Reply frame offsets: STX word at 0, length at 2, device at 4, command at 6, one status byte
	 * at 8, data from 9.
	 */
	public static final char FW30W_UART_RX_ADR_STX = 0;
	public static final char FW30W_UART_RX_STXLEN = 2;
	
	public static final char FW30W_UART_RX_ADR_LEN = 2;
	public static final char FW30W_UART_RX_LENLEN = 2;
	
	public static final char FW30W_UART_RX_CMDLEN = 2;
	public static final char FW30W_UART_RX_ADR_CMD = 6;
	
	
	public static final char FW30W_UART_RX_DEVLEN = 2;
	public static final char FW30W_UART_RX_ADR_DEV = 4;

	
	public static final char FW30W_UART_RX_STLEN = 1;
	public static final char FW30W_UART_RX_ADR_ST = 8;
	
	public static final char FW30W_UART_RX_ADR_DATA = 9;
	
	
	
	/**
	 * Request frame offsets match the reply offsets except that there is no status byte, so data
	 * starts at 8.
	 */
	public static final char FW30W_UART_TX_STXLEN = 2;
	public static final char FW30W_UART_TX_ADR_STX = 0; 
	
	public static final char FW30W_UART_TX_LENLEN = 2;
	public static final char FW30W_UART_TX_ADR_LEN = 2;
	
	public static final char FW30W_UART_TX_CMDLEN = 2;
	public static final char FW30W_UART_TX_ADR_CMD = 6;
	
	
	public static final char FW30W_UART_TX_DEVLEN = 2;
	public static final char FW30W_UART_TX_ADR_DEV = 4;
	
	
	public static final char FW30W_UART_TX_ADR_DATA = 8; 
	
	
	
	public static final char FW30W_UART_RX_CHKLEN = 1;
	
	
	public static final char FW30W_UART_TX_CHKLEN = 1; 
	
	
	
	
	/**
	 * genSendBuf writes this word high byte first, so a frame begins 0xAA, 0xBB.
	 */
	public static final char FW30W_UART_TX_VAL_STX = 0xAABB;
	
	public static final char FW30W_UART_RX_VAL_STX = 0xAABB; 
	
	public static final char FW30W_UART_TX_VAL_DEV = 0x0000;
	
	/**
	 * Equals the high byte of the STX word; FillMaskDataToCmdBuffer writes a zero after every data
	 * byte with this value.
	 */
	public static final char FW30W_UART_MASK = 0xAA;
	
	/**
	 * ERR_S8_LEN is what rfab_commInfo returns for an out-of-range reply length; ERR_HANDLE is
	 * protocol_open's failure result.
	 */
	public static final int ERR_TIMEOUT =   0x60;
	public static final int ERR_TRANS =     0x50; 
	public static final int ERR_S8_LEN =    0x8D;           //S8 wrong length
	public static final int ERR_S8_EXECMD =	-6;      	//S8 execute error
	public static final int ERR_FUNC =      0x9D;
	public static final int ERR_PARA =      0x7D;
    public static final int ERR_HANDLE       = -1;	
    /**
     * Sizes the send buffer in rfab_CommonTransfer; a frame takes DATALEN + 9 bytes, so DATALEN
     * must not exceed 247.
     */
    public static final int MAX_TRANSFER_LEN = 256;
	
	public static final char USBOVERFLOW = 0x82;
	/**
	 * Compared against m_portType, which protocol_open sets from its nPortType argument.
	 */
	public static final char		port_serial		=   	1;//PortCOM
	
	public static final char		port_usb		=   	2;

	public static final char		port_bluetooth	=    	3;
	
	public static final boolean stateControler = false;
	
	// encoded character table and key used by decodeString
	private static char[] cipherChars = {'\u66db', '\uda6f', '\u1fb3', '\u50fc', '\u9400', '\uc960', '\u0abb'};
	private static long cipherKey = 4149618704057948682L;
	
	/**
	 * Stays 0 until protocol_open runs, and protocol_close then matches no branch and does
	 * nothing.
	 */
	private char	m_portType;
	
	private	SerialPort	m_serial;
	
	private	InputStream		m_InputStream;
	private	OutputStream	m_OutputStream;
	
	int size;
	private int lenOnceTransUSB = 0;
	
	/**
	 * Both the USB and Bluetooth helpers are created here for any port type; the serial port is
	 * created only by protocol_open.
	 */
	public protocol_rf_abV2(Activity act,Handler mHandlerTransfer)
	{
		m_usb=new USB(act);
		m_bluetooth=new Bluetooth(act,mHandlerTransfer);
	}
	
	// Decodes length characters of cipherChars starting at offset into out[0]
	private static void decodeString(char seed, int offset, int length, Object[] out)
	{
		try
		{
			// Each output character is built from cipherChars[offset + pos], cipherKey and seed by
			// three static methods fetched from genXor, so offset + length must not exceed the
			// seven table entries.
			_fw_tcpip_revData counter = new _fw_tcpip_revData();
			long[] decoded = new long[length];
			counter.index = 0;
			// counter.index changes only through the reflective "d" call at the end of the body,
			// so both loops end only if that call raises it.
			while (counter.index < length)
			{
				int pos = counter.index;
				char cipherChar = cipherChars[offset + pos];
				// When the lookup returns null, the method is built with genXor.copy; its
				// arguments come from platform calls and a fixed id.
				Object method = genXor.hashCode(-1847127424);
				if (method == null)
				{
					char lookupChar = (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1);
					int lookupOffset = 24 - View.resolveSize(0, 0);
					float maxVolume = AudioTrack.getMaxVolume();
					method = genXor.copy(lookupChar, lookupOffset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2821,
							-1705485648, false, "a", new Class[]{int.class});
				}
				long value = (Long) ((Method) method).invoke(null, new Object[]{(int) cipherChar});
				
				method = genXor.hashCode(1054945612);
				if (method == null)
				{
					method = genXor.copy((char) (1 - Long.signum(SystemClock.uptimeMillis())),
							19 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 5743 - View.getDefaultSize(0, 0),
							895383932, false, "b", new Class[]{long.class, long.class, long.class, int.class});
				}
				// The character's value, its position, cipherKey and seed are combined into the
				// long for this position.
				decoded[pos] = (Long) ((Method) method).invoke(null, new Object[]{value, (long) pos, cipherKey, (int) seed});
				
				// advance the counter
				method = genXor.hashCode(1950405153);
				if (method == null)
				{
					char lookupChar = (char) (45590 - TextUtils.indexOf("", '0'));
					float complex = TypedValue.complexToFloat(0);
					float pointLength = PointF.length(0.0F, 0.0F);
					method = genXor.copy(lookupChar, (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 64,
							13817 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), 2147457553, false, "d",
							new Class[]{Object.class, Object.class});
				}
				((Method) method).invoke(null, new Object[]{counter, counter});
			}
			
			// The narrowing cast keeps only the low 16 bits of each decoded long.
			char[] chars = new char[length];
			counter.index = 0;
			while (counter.index < length)
			{
				chars[counter.index] = (char) decoded[counter.index];
				// advance the counter
				Object method = genXor.hashCode(1950405153);
				if (method == null)
				{
					method = genXor.copy((char) (KeyEvent.keyCodeFromString("") + 45591),
							android.os.Process.getGidForName("") + 65,
							13817 - TextUtils.indexOf("", "", 0, 0), 2147457553, false, "d",
							new Class[]{Object.class, Object.class});
				}
				((Method) method).invoke(null, new Object[]{counter, counter});
			}
			out[0] = new String(chars);
		}
		catch (Throwable e)
		{
			// Method.invoke wraps anything the target throws in InvocationTargetException, so the
			// cause is rethrown to surface the underlying error.
			Throwable cause = e.getCause();
			throw sneakyThrow(cause != null ? cause : e);
		}
	}
	
	/**
	 * Returns 1 when a serial or Bluetooth port opens, usbOpen's result for USB, and -1
	 * (ERR_HANDLE) otherwise. m_portType is set before any attempt, so protocol_close still
	 * dispatches correctly after a failure.
	 */
	public int protocol_open(int nPortType, char[] pPort, int dwBaudRate)
	{
		int state = ERR_HANDLE;
		m_portType = (char)nPortType;
		if( port_serial == m_portType)
		{
			try 
			{
				// The device path is the string made from pPort. A SecurityException or
				// IOException leaves state at ERR_HANDLE.
				m_serial = new SerialPort(new File(String.valueOf(pPort)), dwBaudRate, 0);
				m_InputStream = m_serial.getInputStream();
				m_OutputStream = m_serial.getOutputStream();
				state = 1;
			} 
			catch (SecurityException e) 
			{
				// open failed, state stays ERR_HANDLE
			} 
			catch (IOException e)
			{
				// open failed, state stays ERR_HANDLE
			}
		}
		else if( port_usb == m_portType)
		{
				state = m_usb.usbOpen();
		}else if( port_bluetooth == m_portType)
		{
			long start,end;
			boolean match=false;
			m_bluetooth.connect(String.valueOf(pPort));
			
			start=System.currentTimeMillis();
			state = -1;
			// Busy-polls with no pause. States 0 and 2 keep waiting until 60000 ms have passed
			// since start. State 3 authenticates. Any other state, including 1, ends the loop at
			// once with -1 and does not close the link.
			do 
			{
				switch(m_bluetooth.getState())
				{
				case 0:
					m_bluetooth.start();
					// fall through to the timeout check
				case 2:
					end=System.currentTimeMillis();
					if(end-start>60000)
					{
						state = -1;
						match=true;
						protocol_close(1);
					}
					break;

				case 3:
					// An ack time of 1 is the only value for which rfab_commInfo performs the
					// exchange; any other value makes it return 257.
					if(dev_authen(1)!=0)
					{
						protocol_close(1);
						state = -1;
						match=true;
					}
					else
					{
						match=true;
						state=1;
					}
					break;
				default:
					state = -1;
					match=true;
					break;
				}
			}while(!match);
	}
        return state;
	}

	/**
	 * Returns 0 on every path; hPort is passed on only to the USB close.
	 */
	public int protocol_close(int hPort)
	{

		int state;
		state = 0;
		if( port_serial == m_portType)
		{
			if (m_serial != null)
				m_serial.ReleaseSerial();
			state = 0;
		}
		else if( port_usb == m_portType)
		{
			m_usb.usbClose(hPort);
			state=0;
		}
		else if( port_bluetooth == m_portType)
		{
			m_bluetooth.stop();
			state=0;
		}
		return state;
	}
	
	/**
	 * ShowLog returns immediately while this is 0.
	 */
	int save_log = 0;
	void ShowLog(String m,byte[] x,int len,String funName,int rcvFlag)
	{
		if(0==save_log )
		{
			return;
		}
		if(0 == rcvFlag)
		{
			for(int i=0;i<len;i++)
			{
				byte b = x[i];
			}
		}
	}
	
	/**
	 * Copies confirmLen bytes from src into des starting at desOff and inserts a 0 after each 0xAA
	 * byte. realConfirmLen[0] counts only the inserted zeros, so des needs room for confirmLen
	 * plus that count. Example: {0x01, 0xAA, 0x02} becomes 01 AA 00 02 with realConfirmLen[0] = 1.
	 */
	void  FillMaskDataToCmdBuffer(byte[] src,byte[] des,int desOff,int confirmLen,int[] realConfirmLen)
   { 
   
   	 	int     i;  
   	 	realConfirmLen[0]=0;
   		for(i=0;i<confirmLen;i++)
   		{  
   
   			des[desOff++] = src[i];  
				if( (src[i] & 0xff) == FW30W_UART_MASK)
				{  
					des[desOff++] = 0;
					realConfirmLen[0]++;
				}
   		}  
   
  }
	/**
	 * genSendBuf reads only CMD, DATALEN and pData; DATALEN alone decides the frame size, even
	 * when pData is shorter.
	 */
	public static class PROTOCOL_CMM
	{
		public int		STX;
	    public int		DATALEN;
	    public int		TYPECMDLEN; 
	    public int		CMD;
	    public int		CHK;
	    public byte[]		pData;
	};
	/**
	 * Writes the request frame into pSrc and its total length into outLen[0]. Example with DATALEN
	 * 4: the length field is 9, data fills bytes 8..11, the checksum is at 12, and outLen[0] is
	 * 13.
	 */
	void genSendBuf(PROTOCOL_CMM pDst,byte[] pSrc,int[] outLen)
	{
		char[] temp=new char[16];
		int i;
		 
		for( i=0; i < FW30W_UART_RX_STXLEN; i++)
		{
			pSrc[FW30W_UART_RX_ADR_STX+i] = (byte)(FW30W_UART_RX_VAL_STX >> ((1-i)<< 3));
		}

		// The length value counts data, device, command and checksum bytes, but not the STX word
		// or the length field itself.
		pl_javacall.ULToMultiByte(pDst.DATALEN+FW30W_UART_RX_DEVLEN+FW30W_UART_RX_CMDLEN+FW30W_UART_RX_CHKLEN, temp, FW30W_UART_RX_LENLEN, 0);

		for( i=0; i < FW30W_UART_RX_LENLEN; i++)
		{
			pSrc[FW30W_UART_RX_ADR_LEN+i] = (byte)temp[i];
		}

		pl_javacall.ULToMultiByte(0, temp, FW30W_UART_RX_DEVLEN, 1);

		for( i=0; i < FW30W_UART_RX_LENLEN; i++)
		{
			pSrc[FW30W_UART_RX_ADR_DEV+i] = (byte)temp[i];
		}
		for( i=0; i < FW30W_UART_RX_CMDLEN; i++)
		{
			pSrc[FW30W_UART_RX_ADR_CMD+i] = (byte)(pDst.CMD  >> ((1-i)<< 3));
		}
		if( pDst.pData != null && pDst.DATALEN > 0)
		{
			// Copies at most DATALEN bytes; if pData is shorter, the remaining data positions keep
			// whatever pSrc already held.
			System.arraycopy(pDst.pData, 0, pSrc, FW30W_UART_TX_ADR_DATA, Math.min(pDst.pData.length, pDst.DATALEN));
		}
		char chk=0;
		// XORs DATALEN + 6 bytes starting at the length field: length, device, command and data.
		// The char result keeps the correct low 8 bits even though bytes are sign-extended.
		for( i=0; i < pDst.DATALEN+FW30W_UART_RX_LENLEN+FW30W_UART_RX_DEVLEN+FW30W_UART_RX_CMDLEN; i++)
		{
			chk ^= pSrc[FW30W_UART_RX_ADR_LEN+i];
		}
		pSrc[FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_CMDLEN+FW30W_UART_RX_LENLEN+FW30W_UART_RX_DEVLEN+pDst.DATALEN] = (byte)chk;
		outLen[0]=FW30W_UART_RX_STXLEN+FW30W_UART_RX_LENLEN+FW30W_UART_RX_DEVLEN+FW30W_UART_RX_CMDLEN+FW30W_UART_RX_CHKLEN+pDst.DATALEN;
	}
	
	private USB	m_usb;
	public Bluetooth		m_bluetooth;
	/**
	 * timeoutMilliSecond is ignored; the fixed one-second limit applies to each byte separately,
	 * and the loop spins without sleeping.
	 */
	int rfab_readOneByte(long timeoutMilliSecond,byte[] pData )
	{
		int state;
		long start,end;
		// retry while the read returns 259, give up with 260 after one second
		start=System.currentTimeMillis();
		do
		{
			end=System.currentTimeMillis();
			if(end-start>1000)
			{
				state = 260;
				break;
			}
			state=m_bluetooth.read(pData, 1);
			if(259 != state)
			{
				break;
			}

		}while(true);
		return state;
	}
	/**
	 * Reads len bytes one call at a time and stops at the first nonzero state, leaving pData
	 * partly filled. With len 0 it returns 0.
	 */
	public int rfab_readBytes(long timeoutMilliSecond,byte[] pData,int len)
	{
		byte[] buf=new byte[2];
		int state=0;
		for(int i=0;i<len;i++)
		{
			state=rfab_readOneByte(timeoutMilliSecond,buf);
			if(0!=state)
			{
				break;
			}
			pData[i]=buf[0];
		}
		return state;
	}
	int rfab_fw_usbInfo(int dwAckTime,int isBlue,byte[] wPortInfo,int[] dwRcvLen,byte[] pbtRcvBuf)
	{
		return 0;
	}
	int rfab_fw_usbInfo(int dwAckTime,int isBlue,char[] wPortInfo,int[] dwRcvLen,char[] pbtRcvBuf)
	{
		return 0;
	}
	int rfab_fw_tcpipInfo(int dwAckTime,int dwACKTIME,byte[] RCVBUF,int[] SENDLENREV,byte[] bufrcv)
	{
		return 0;
	}
	public void _setTransPara(int reserveLen,int confirmTime,int onetimeRecvLen)
	{
	}
	int rfab_usb_onceReceive(int dwAckTime,byte[] RCVBUF,int OneLen)
	{
		return 0;
	}
	int rfab_usb_onceSend(int dwAckTime,byte[] SEND,int OneLen)
	{
		return 0;
	}
	int rfab_tcpip_onceReceive(int dwAckTime,byte[] RCVBUF,int Len)
	{
		return 0;
	}

	int rfab_tcpip_onceSend(int dwAckTime,  byte[] SEND,int dwLen)
	{
		return 0;
	}

		
		int rfab_usbTrans_rev_next(int dwAckTime,int isBlue)
		{
			
			return 0;
		}
		
		void rfab_fw_usbTrans_send_next(int usblen,int resendTimes)
		{
			
		}
		
	/**
	 * Performs the exchange only when timeoutMilliSecond is 1. It reads the 4-byte STX and length
	 * header, then exactly the number of bytes the length field gives, copying the data bytes into
	 * rcvBuf and their count into rcvBufLen[0].
	 */
	int rfab_commInfo(long timeoutMilliSecond,int bufLen,byte[] sendbuf,int[] rcvBufLen,byte[] rcvBuf)
	{
		if(timeoutMilliSecond == 1)
		{
			int read_state;
			byte[] recbuf=new byte[1024];
			char[] mLenRet = new char[16];
			byte[] oneByte=new byte[16];
			int[] frameLen=new int[2];
			read_state =m_bluetooth.write(sendbuf,0,bufLen);
			if( 0 != read_state ) 
				return read_state;

			// STX and length
			int pos=4;
			read_state = rfab_readBytes(timeoutMilliSecond,recbuf,4);
			if( 0 != read_state) return read_state;
			
			for(int i=0;i<FW30W_UART_RX_LENLEN;i++)
			{
				mLenRet[i]=(char)recbuf[FW30W_UART_RX_ADR_LEN+i];
			}
			pl_javacall.MultiByteToUL(mLenRet,FW30W_UART_RX_LENLEN,1,frameLen);
			// The frame must fit the 1020 bytes left in recbuf after the header, and its frameLen
			// - 6 data bytes must fit rcvBuf.
			if(frameLen[0] < 0 || frameLen[0] > recbuf.length - pos || frameLen[0] - 6 > rcvBuf.length)
			{
				return ERR_S8_LEN;
			}
			
			int nLen=0;
			for(int i=0;i<frameLen[0];i++)
			{
				read_state = rfab_readBytes(timeoutMilliSecond,oneByte,1);
				if( 0 != read_state) return read_state;
				recbuf[pos]=oneByte[0];
				// keep only the data bytes: skip device, command, status and the trailing checksum
				if(i>=5 && i!=frameLen[0]-1)
				{
					rcvBuf[nLen]=oneByte[0];
					nLen++;
				}
				pos++;
			}
			rcvBufLen[0]=nLen;
			
			// A nonzero status byte is returned as a signed byte value, and rcvBuf has already
			// been filled.
			if (recbuf[FW30W_UART_RX_ADR_ST] != 0)
				return recbuf[FW30W_UART_RX_ADR_ST];
			return 0;
		}
		return 257;
	}

	/**
	 * Builds the frame in a fresh 256-byte buffer and forwards dwAckTime as rfab_commInfo's
	 * timeout, so only 1 performs a transfer.
	 */
	int rfab_CommonTransfer(int dwAckTime,PROTOCOL_CMM pCMM, byte[] pReceiveBuff,int[] Len )
	 {
		int status;
		byte[] buffer=new byte[MAX_TRANSFER_LEN];
		int[] sendlen=new int[2];
		
		genSendBuf(pCMM,buffer,sendlen);
		status=rfab_commInfo(dwAckTime,sendlen[0],buffer,Len,pReceiveBuff);
		
		return status;
	 }


	
	/**
	 * Returns 0 when the reply matches, the transfer status on failure, 0x0201 when the reply
	 * carries no data, and 0x0301 on any mismatch.
	 */
	public int dev_authen(int dwAckTime) 
	{
		short  valRet;
		
		byte[]  pReceiveBuff =new  byte[255];
		// TEA key shared with the reader
		int[] key={0x00,0x00,0x00,0x00};
		int  block[]=new int[4];
		
		Random r=new Random();
		for(int i=0;i<2;i++)
		{
			try
			{
				char seed = (char) (Long.signum(android.os.Process.getElapsedCpuTime()) - 1);
				int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
				int length = Long.signum(SystemClock.elapsedRealtime()) + 6;
				Object[] methodName = new Object[1];
				decodeString(seed, offset, length, methodName);
				// Each of the first two words is the Integer result of invoking, on r, a
				// no-argument Random method whose name decodeString builds; block[2] and block[3]
				// stay 0.
				block[i] = (Integer) Random.class.getMethod((String) methodName[0]).invoke(r);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				throw sneakyThrow(cause != null ? cause : e);
			}
		}
	
		PROTOCOL_CMM m_cmd=new PROTOCOL_CMM();
		
		{
			m_cmd.CMD = 0x0103;
			m_cmd.DATALEN = 4;

			m_cmd.pData = new byte[m_cmd.DATALEN];
			// Only the low 16 bits of each word are sent, high byte first.
			m_cmd.pData[0] = (byte)(block[0]>>8);
			m_cmd.pData[1] = (byte)block[0];
			m_cmd.pData[2] = (byte)(block[1]>>8);
			m_cmd.pData[3] = (byte)block[1];
			
			int[] R_Len2=new int[2];
			valRet = (short)rfab_CommonTransfer(dwAckTime,m_cmd, pReceiveBuff, R_Len2);
			if(valRet != 0)
			{
				return valRet;
			}
			if( 0 == R_Len2[0]) //no confirm
			{
				return 0x0201;
			}
			else
			{
				// fwcom_tea changes block in place. The reply is then compared low byte first, the
				// reverse of the order the challenge was sent in.
				pl_javacall.fwcom_tea(key,(char)32,block);
				if( ((byte)block[0]) != pReceiveBuff[0])
				{
					valRet = (short)0x0301;
				}
				if( ((byte)(block[0]>>8)) != pReceiveBuff[1])
					valRet = (short)0x0301;
				if( ((byte)block[1]) != pReceiveBuff[2])
					valRet = (short)0x0301;
				if( ((byte)(block[1]>>8)) != pReceiveBuff[3])
					valRet = (short)0x0301;
			}
		}
		// Masking returns the mismatch code as a positive value; the earlier transfer-failure
		// return at valRet != 0 is not masked.
		return (valRet & 0xffff);
	}

	/**
	 * The unchecked cast is erased at run time, so any Throwable, checked or not, is thrown as is.
	 * The RuntimeException return type is never produced; it only lets callers write throw
	 * sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
