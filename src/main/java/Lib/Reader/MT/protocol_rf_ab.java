/*
 * Opens a card reader over a serial port, USB or Bluetooth, frames each command into a byte packet
 * and exchanges it over the Bluetooth link. protocol_open must run first: it stores the port type
 * that protocol_close later branches on, and for Bluetooth it waits for the link and then calls
 * dev_authen. dev_authen, like any command, goes through rfab_CommonTransfer, where genSendBuf
 * builds the frame (start marker, length, device and command words, payload, XOR check byte) and
 * rfab_commInfo writes it and reads the reply byte by byte. Payload bytes equal to 0xAA are
 * followed by an extra byte on the wire; this extra byte is added when sending and dropped when
 * receiving.
 */
package Lib.Reader.MT;

import FWPubLib.pl_javacall;

import Lib.Transfer.Bluetooth;
import Lib.Transfer.SerialPort;
import Lib.Transfer.USB;

import android.content.Context;
import android.graphics.Color;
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

import o.ULToMultiByte;
import decoder.genXor;

public class protocol_rf_ab {
    /**
     * Returns 1 on success and -1 on failure, except that for USB the result of usbOpen is
     * returned unchanged; serial exceptions are swallowed and leave -1.
     */
    public int protocol_open(int portType,char[] PortName,int BaudRate) {
    	int iRet = -1;
		m_portType=(char)portType;

		//打开串口方式连接
		if(port_serial==m_portType)
		{
	        //串口连接读写器
			try
			{
				// String.valueOf(char[]) uses every char of the array, so PortName must hold
				// exactly the device path with no trailing padding.
				File com = new File(String.valueOf(PortName));
				m_serial= new SerialPort(com, BaudRate,0);
				m_InputStream= m_serial.getInputStream();  
				m_OutputStream= m_serial.getOutputStream();
				iRet = 1;
			}
			catch (SecurityException e) 
			{ 
			} 
			catch (IOException e) 
			{ 
			}
		}else if(port_usb==m_portType)
		{
			//USB连接读写器
			iRet = m_usb.usbOpen();
		}else if(port_bluetooth==m_portType)
		{
			//打开蓝牙连接
			m_bluetooth.connect(String.valueOf(PortName));

			// The 60-second limit is counted from here, after connect has been requested.
			long begin = System.currentTimeMillis();

			boolean flagCircle = false;
			// Polls getState with no pause until a case sets flagCircle; any state other than 0, 2
			// or 3 fails at once.
			while(!flagCircle)
			{
				int state = m_bluetooth.getState();
				int ret;
				switch (state) {
				case 0:
					// There is no break, so after start() control falls into case 2 and the
					// timeout is still checked on this pass.
					m_bluetooth.start();
				case 2:
					// 连接超时(60秒)
					long diff=System.currentTimeMillis()-begin;
					// For example, once 60001 ms have passed the link is closed with mode 1 and -1
					// is returned.
					if (diff>60000)
					{
						flagCircle=true;
						protocol_close(1);
						iRet = -1;
					}
					break;
				case 3:
			    	// 设备验机
					ret = dev_authen(1);
		            if (ret != 0)
		            {
		            	protocol_close(1);
		            	iRet = -1;
		            }
		            else
		            {
		            	iRet = 1;
		    		}
					flagCircle = true;
					break;
				default:
					iRet = -1;
					flagCircle = true;
					break;
				}
			}
		}
		else
		{
			iRet = -1;
		}   	
		
		return iRet; 
	}




	/**
	 * Releases the transport named by m_portType; before any protocol_open that field is 0, so
	 * nothing is released. Always returns 0, and mode is passed only to the USB close.
	 */
	public int protocol_close(int mode) {
		if(port_serial==m_portType)
	    {
			if (m_serial != null)
				m_serial.ReleaseSerial();
		}
	    else if(port_usb==m_portType)
	    {
	    	m_usb.usbClose(mode);
	    }
	    else if(port_bluetooth==m_portType)
	    {
	    	m_bluetooth.stop();
	    }

        return 0;
	}
	
	
	
	///Log/////////////////////////////////////////////////////////////////
	public static final boolean stateControler = false;
	/**
	 * These four values enter the rounds of decodeString; after the XOR with the long constant,
	 * the (char) cast keeps only the low 16 bits.
	 */
	private static char xorKey0 = 0x3B70;
	private static char xorKey1 = 0x9B37;
	private static char xorKey2 = 0x3B23;
	private static char xorKey3 = 0x3CB3;
	
    int save_log=0;
    int gl_Transfer_bufOut_len;
    int gl_Transfer_bufIn_len;
    int size;
    void ShowLog(String buffer,byte[] temp,int templen,String name2,int iNeedingHex)
    {        
        // With save_log at its default of 0 this returns at once, so ShowLog has no effect.
        if(save_log==0) return;        
        if(iNeedingHex==0)
        {
            for(int j=0;j<templen;j++)
            {
            	temp[j]=temp[j];
            }
        }
        
    }
////////////////////////////////////////////////////////////////////////////////////////////////
///Transfer/////////////////////////////////////////////////////////////////////////////////////
    public Bluetooth m_bluetooth;
    private  int lenOnceTransUSB=0;
    private  USB m_usb;
    /**
     * Set by protocol_open to port_serial, port_usb or port_bluetooth and read by protocol_close.
     */
    private char m_portType;
    private SerialPort m_serial;
    private InputStream m_InputStream;
    private OutputStream m_OutputStream; 


    public void _setTransPara(int CommMode,int mode,int lenOnce)
    {
    }
    
/**
 * The USB and Bluetooth helpers are built here; the serial port is created only in protocol_open.
 */
public protocol_rf_ab(Context context,Handler handler) {
    	m_usb=new USB(context);
    	m_bluetooth = new Bluetooth(context,handler);
    }
	public static final char port_serial =1;
    public static final char port_usb =2;
    public static final char port_bluetooth =3;


/////////////////////////////////////////////////////////////////////////////////////////////////
///// uart access /////////////////////////////////////////////////////////////////////////////////

public static final char	FW30W_UART_RX_ADR_STX=0;
/**
 * The reply layout is a 2-byte marker at 0, a 2-byte length at 2, device at 4, command at 6, a
 * 1-byte status at 8 and data from 9.
 */
public static final char	FW30W_UART_RX_ADR_LEN=2;
public static final char	FW30W_UART_RX_ADR_DEV=4;
public static final char	FW30W_UART_RX_ADR_CMD=6;
public static final char	FW30W_UART_RX_ADR_ST=8;
public static final char	FW30W_UART_RX_ADR_DATA=9;

public static final char	FW30W_UART_RX_STXLEN=2;
public static final char	FW30W_UART_RX_LENLEN=2;
public static final char	FW30W_UART_RX_DEVLEN=2;
public static final char	FW30W_UART_RX_CMDLEN=2;
public static final char	FW30W_UART_RX_STLEN=1;
public static final char	FW30W_UART_RX_CHKLEN=1;

public static final char	FW30W_UART_RX_VAL_STX=0xAABB;
		
public static final char	FW30W_UART_TX_ADR_STX=0;
public static final char	FW30W_UART_TX_ADR_LEN=2;
public static final char	FW30W_UART_TX_ADR_DEV=4;
public static final char	FW30W_UART_TX_ADR_CMD=6;
public static final char	FW30W_UART_TX_ADR_DATA=8;


public static final char	FW30W_UART_TX_STXLEN=2;
public static final char	FW30W_UART_TX_LENLEN=2;
public static final char	FW30W_UART_TX_DEVLEN=2;
public static final char	FW30W_UART_TX_CMDLEN=2;
public static final char	FW30W_UART_TX_CHKLEN=1;

public static final char	FW30W_UART_TX_VAL_STX=0xAABB;
public static final char	FW30W_UART_TX_VAL_DEV=0;

/**
 * On send, a 0x00 is inserted after each payload byte equal to this value; on receive, the byte
 * after such a data byte is read but not returned.
 */
public static final char	FW30W_UART_MASK=0xAA;


/////////////////////////////////////////////////////////////////////////////////////////////////
///// USB Buf access /////////////////////////////////////////////////////////////////////////////////

public static final char	USBOVERFLOW=0x82;
/**
 * Copies iSrcLen bytes into pCmdBuf starting at index and inserts 0x00 after each 0xAA; iDstLen[0]
 * gets only the number of inserted bytes. For example, {0x12,0xAA,0x34} writes 12 AA 00 34 and
 * sets 1. The destination needs room for up to 2*iSrcLen bytes.
 */
void FillMaskDataToCmdBuffer(byte []pSrcBuf,byte []pCmdBuf,int index,int iSrcLen,int []iDstLen	)
{
 int i;
 int iSrcPos;
 int iDstPos;
 iSrcPos=0;
 iDstPos=0;
 int icount=0;
 for(i=0;i<iSrcLen;i++)
 {
  pCmdBuf[index+iDstPos]=pSrcBuf[iSrcPos];
  iDstPos++;
  // The &0xFF turns the signed byte -86 into 170, so 0xAA compares equal to the mask.
  if((pSrcBuf[iSrcPos]&0xFF)==FW30W_UART_MASK)
  {
   pCmdBuf[index+iDstPos]=0x0;
   iDstPos++;
   icount++;
  }
  iSrcPos++;
 }
 iDstLen[0]=icount;
}

	/**
	 * The length field counts device, command, unmasked data and check: DATALEN+5, so 9 for a
	 * 4-byte payload. Inserted zeros are not counted in it, but they do take space in the frame.
	 */
	void genSendBuf(PROTOCOL_CMM cmm,byte []pSendBuf,int []pSendLen)
	{
	 int inx;
	 int []iMask=new int[2];
	 int chk;
	 char pLen[]=new char[16];
	 //STX
	 for(inx=0;inx<FW30W_UART_TX_STXLEN;inx++)
	  pSendBuf[FW30W_UART_TX_ADR_STX+inx]=(byte)(FW30W_UART_TX_VAL_STX>>((FW30W_UART_TX_STXLEN-1-inx)<<3));
	 //length
	 pl_javacall.ULToMultiByte(cmm.DATALEN+FW30W_UART_TX_DEVLEN+FW30W_UART_TX_CMDLEN+FW30W_UART_TX_CHKLEN,pLen,FW30W_UART_TX_LENLEN,1);
	 // The marker loop above shifts by 8 and then by 0, so it writes 0xAA and then 0xBB; the
	 // command word further down is written high byte first in the same way.
	 for(inx=0;inx<FW30W_UART_TX_LENLEN;inx++)
	 {
	  pSendBuf[FW30W_UART_TX_ADR_LEN+inx]=(byte)pLen[inx];
	 }
	 //dev
	 pl_javacall.ULToMultiByte(FW30W_UART_TX_VAL_DEV,pLen,FW30W_UART_TX_DEVLEN,0);
	 for(inx=0;inx<FW30W_UART_TX_DEVLEN;inx++)
	 {
	  pSendBuf[FW30W_UART_TX_ADR_DEV+inx]=(byte)pLen[inx];
	 }
	 //cmd
	 for(inx=0;inx<FW30W_UART_TX_CMDLEN;inx++)
	  pSendBuf[FW30W_UART_TX_ADR_CMD+inx]=(byte)(cmm.CMD>>((FW30W_UART_TX_CMDLEN-1-inx)<<3));
	 
	 //data
	 FillMaskDataToCmdBuffer(cmm.pData,pSendBuf,FW30W_UART_TX_ADR_DATA,cmm.DATALEN,iMask);
	 //chk
	 chk=0;
	 // XORs from the device field through the last masked data byte. The inserted zeros leave the
	 // XOR unchanged, and the marker and length bytes are not included.
	 for(inx=0;inx<FW30W_UART_TX_DEVLEN+FW30W_UART_TX_CMDLEN+cmm.DATALEN+iMask[0];inx++)
	  chk=chk^pSendBuf[inx+FW30W_UART_TX_ADR_DEV];
	 pSendBuf[FW30W_UART_TX_ADR_DATA+cmm.DATALEN+iMask[0]]=(byte)chk;

	 //sendLen
	 pSendLen[0]=FW30W_UART_TX_ADR_DATA+cmm.DATALEN+iMask[0]+FW30W_UART_TX_CHKLEN;
	}

	/**
	 * Retries m_bluetooth.read while it returns 0x103, for up to about one second, and then
	 * returns 0x104. Any other result, including 0, ends the loop at once.
	 */
	int rfab_readOneByte(long icdev,byte []buf)
    {
    	long begin = System.currentTimeMillis();
		boolean flagEnd=false;
	 	int ret = 0xff;
		while(!flagEnd)
		{
			if((System.currentTimeMillis()-begin)>1000){
				flagEnd=true;
				ret=0x104;
			}
			else 
			{
				ret = m_bluetooth.read(buf, 1);
		    	if (ret != 0x103) flagEnd=true;
			}
		}
		return ret;
    }
	/**
	 * Reads one byte at a time and returns the first non-zero result; bytes already read stay in
	 * pReceivBuf. An nByteLen of 0 returns 0.
	 */
	public int rfab_readBytes(long icdev,byte []pReceivBuf,int nByteLen)
	{
		int iRet = 0x0;
		byte []tmp=new byte[2];
		for(int j=0;j<nByteLen;j++)
		{
			iRet = rfab_readOneByte(icdev,tmp);
			if(iRet != 0){
				return iRet;
				}
			pReceivBuf[j]=tmp[0];
		}
		return iRet;
	}
	final public static int  MAX_TRANSFER_LEN=256;
/**
 * Only icdev 1 is served; any other value returns 0x101 without any I/O.
 */
int rfab_commInfo(long icdev,int iSendLen,byte[] sendBuf,int piReceivLen[],byte []pReceivBuf)
{
	int iRet = 0x101;
	if(icdev==1)
	{
		byte [] stxRecvBuf=new byte[MAX_TRANSFER_LEN*4];
		char []tmp=new char[16];
		byte []tmp2=new byte[16];
		int []eLen=new int[2];

		iRet = m_bluetooth.write(sendBuf,0,iSendLen);
		if(iRet!=0)
		{
			return iRet;
		}
		
		//先接收2字节长度的头和包总长
		iRet = rfab_readBytes(icdev,stxRecvBuf, FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN);
		if(iRet!=0)
		{
			return iRet;
		}
		//接收指定长度的包
		for(int i=0;i<FW30W_UART_RX_LENLEN;i++)tmp[i]=(char)stxRecvBuf[FW30W_UART_RX_ADR_LEN+i];
		// eLen[0] counts the bytes after the length field, as on the send side. The extra reads
		// that follow an 0xAA do not advance i, so inserted bytes are not counted.
		pl_javacall.MultiByteToUL(tmp, FW30W_UART_RX_LENLEN, 0, eLen);
		int bufLen=eLen[0];
		//接收指定长度的数据，每收到0xaa就多读一个字节(特殊处理)
		int index=0;
		int revLen=0;
		for(int i=0;i<eLen[0];i++)
		{
			iRet = rfab_readBytes(icdev,tmp2, 1);
			if(iRet!=0)
			{
				return iRet;
			}
			
			if (FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN+index >= stxRecvBuf.length)
			{
				return ERR_S8_LEN;
			}
			stxRecvBuf[FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN+index] = tmp2[0];
			// The device, command and status bytes (2+2+1) are kept only in stxRecvBuf, so the
			// status ends up at offset 8.
			if (i<FW30W_UART_RX_DEVLEN+FW30W_UART_RX_CMDLEN+FW30W_UART_RX_STLEN)
			{
				index++;
				continue;
			}
			// The last counted byte is the check byte; it is stored in stxRecvBuf but not copied
			// out.
			if (i==eLen[0]-1) 
				break;
			
			if (revLen >= pReceivBuf.length)
			{
				return ERR_S8_LEN;
			}
			pReceivBuf[revLen]=tmp2[0];
			revLen++;

			// The extra byte is read only while revLen is below the data length bufLen-5. For
			// example, with bufLen 9, an 0xAA as the fourth data byte gets no extra read.
			if ((stxRecvBuf[FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN+index]&0xFF) == FW30W_UART_MASK&&revLen<bufLen-FW30W_UART_RX_DEVLEN-FW30W_UART_RX_CMDLEN-FW30W_UART_RX_STLEN) {
				index++;
				iRet = rfab_readBytes(icdev,tmp2,1);
				if(iRet!=0)
				{
					return iRet;
				}
				
				if (FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN+index >= stxRecvBuf.length)
				{
					return ERR_S8_LEN;
				}
				stxRecvBuf[FW30W_UART_RX_ADR_LEN+FW30W_UART_RX_ADR_LEN+index] = tmp2[0];
			}
			index++;
		}
		// Reports only the data bytes, not the header, status or check byte.
		piReceivLen[0]=revLen;
	    byte status = stxRecvBuf[FW30W_UART_RX_ADR_ST];
		if (status != 0) 
		{
			// The status is a signed byte, so a status of 0x80 is returned as -128.
			return status;
		}
		iRet = 0;
	}
	else
	{
		iRet = 0x101;
	}

	return iRet;
}

/**
 * The send buffer holds 256 bytes, so 9 plus DATALEN plus the inserted zeros must fit in it.
 */
int rfab_CommonTransfer(int m_icdev,PROTOCOL_CMM pCmm,byte[] psRecvData,int[] pnRecvLen)
{
	
	int iRet=0;
	int [] eLen=new int[2];
	byte []sendBuf=new byte[MAX_TRANSFER_LEN];

	genSendBuf(pCmm,sendBuf,eLen);

	iRet=rfab_commInfo(m_icdev,eLen[0],sendBuf,pnRecvLen,psRecvData);

	return iRet;
}
/**
 * genSendBuf reads only CMD, DATALEN and pData from this holder.
 */
public static class PROTOCOL_CMM
{
 public int TYPECMDLEN;
 public int STX;
 public int DATALEN;
 public int CMD;
 public int CHK;
 public byte []pData;
}
	
///Protocols/////////////////////////////////////////////////////////////////////////////////////
public static final byte ETX=0x03;
public static final byte DLE=0x10;
public static final byte STX=0x02;
public static final byte NAK=0x15;
public static final byte FM30TAG=0x05;
public static final byte FM30MASK=0x10;		

/**
 * Each command is a 16-bit word sent high byte first.
 */
public static final char	RFAB_REQUEST=0x102;
public static final char	RFAB_ANTICOLL=0x202;
public static final char	RFAB_SELECT=0x302;
public static final char	RFAB_M1AUTHENPASS=0x702;
public static final char	RFAB_M1READ=0x802;
public static final char	RFAB_M1WRITE=0x902;
public static final char	RFAB_INITVAL=0xA02;
public static final char	RFAB_READVAL=0xB02;
public static final char	RFAB_DECREMENT=0xC02;
public static final char	RFAB_INCREMENT=0xD02;
public static final char	RFAB_HALT=0x402;
public static final char	RFAB_RFLASH=0xA06;
public static final char	RFAB_WFLASH=0xB06;
public static final char	RFAB_GETVER=0x401;
public static final char	RFAB_ANT=0xC01;
public static final char	RFAB_READER_MODE=0x106;
public static final char	RFAB_BEEP=0x601;
public static final char	RFAB_DEVVERIFY=0x103;
public static final char	RFAB_M1READ_CONV=0x806;
public static final char	RFAB_M1WRITE_CONV=0x906;

/**
 * ERR_S8_LEN is what rfab_commInfo returns when a reply would overrun stxRecvBuf or pReceivBuf.
 */
public static final int  ERR_S8_EXECMD=-6;
public static final int  ERR_S8_LEN=141;
public static final int  ERR_FUNC=157;
public static final int  ERR_TRANS=80;
public static final int  ERR_HANDLE=-1;
public static final int  ERR_PARA=125;
public static final int  ERR_TIMEOUT=96;

int rfab_usbTrans_rev_next(int comid,int revLen)
{
	return 0;
}   

void rfab_fw_usbTrans_send_next(int comid,int sendLen)
{

}

int  rfab_usb_onceSend(int comid,byte[] pData,int dataLen)
{

    return 0;
}

int rfab_usb_onceReceive(int comid,byte[] pSrcData,int revLen)
{

    return 0;
}

int rfab_tcpip_onceSend(int comid,byte[] pData,int dataLen)
{ 
	return 0;
}

int rfab_tcpip_onceReceive(int hCommHandle, byte[] psRecvData, int iRecvLen)
{ 
	return 0;
}

int rfab_fw_usbInfo(int comid,int sendLen,char[] pSendData,int RevLen[],char[] pRevData)
{
    return 0;
}

int rfab_fw_usbInfo(int comid,int sendLen,byte[] pSendData,int RevLen[],byte[] pRevData)
{
    return 0;
}

int rfab_fw_tcpipInfo(int comid,int sendLen,byte[] pSendData,int RevLen[],byte[] pRevData)
{ 
	return 0;
}


	
/////////////////////////////////////////////////////////////////////////////////////
///// standard func /////////////////////////////////////////////////////////////////////////////////

public int dev_authen(int icdev)
{
	// Draws two random ints, sends the low 16 bits of each as a 4-byte RFAB_DEVVERIFY payload,
	// passes the values through fwcom_tea and compares the result with the first four reply bytes.
	// It returns 0x301 on any mismatch, 0x201 on an empty reply, and otherwise the transfer
	// result, cast to short.
	try
	{
		int iRet,i;
		int val[]=new int[4];
		int Len=255;
		byte recv_data[]=new byte[Len];
		int outlen[] = new int[2];
		// TEA key for device verification (placeholder)
		int key[]={0,0,0,0};
		Object r;
		try
		{
			// Equivalent to the no-argument Random constructor; a reflective wrapper exception is
			// unwrapped through getCause so that the underlying error propagates.
			r = Random.class.getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
		}
		catch(Throwable e)
		{
			Throwable cause = e.getCause();
			if(cause!=null) throw cause;
			throw e;
		}
		//生成2个随机数
		for(i=0; i<2;i++)
		{
			try
			{
				int nameLen = android.os.Process.getGidForName("")+8;
				char[] encodedMethodName = new char[]{'\ufb66','\uea0f','\u452f','\u0ec8','\u6c15','\u7eb4','\ubca5','\u6b93'};
				Object [] decoded = new Object[1];
				// decodeString keeps only nameLen of the eight decoded chars as the method name.
				decodeString(nameLen,encodedMethodName,decoded);
				// The (Integer) cast requires the reflectively invoked method to return an int.
				val[i] = (Integer) Random.class.getMethod((String)decoded[0], (Class<?>[]) null).invoke(r, (Object[]) null);
			}
			catch(Throwable e)
			{
				Throwable cause = e.getCause();
				if(cause!=null) throw cause;
				throw e;
			}
		}
		PROTOCOL_CMM cmm;
		cmm = new PROTOCOL_CMM();
		//发送验机命令并接收返回值
		cmm.CMD = RFAB_DEVVERIFY;
		cmm.DATALEN = 4;
		cmm.pData = new byte[cmm.DATALEN];
		// Only the low 16 bits of each value are sent, high byte first.
		cmm.pData[0] = (byte) (val[0]>>8);
		cmm.pData[1] = (byte) (val[0]);
		cmm.pData[2] = (byte) (val[1]>>8);
		cmm.pData[3] = (byte) (val[1]);
		
		iRet= rfab_CommonTransfer(icdev,cmm,recv_data,outlen);
		//比较TEA加密后的结果
	     if (iRet == 0)
	     {
	            if (outlen[0] != 0 )
	            {
	            	// val is read again after this call, so the comparison uses whatever fwcom_tea
	            	// leaves in it.
	            	pl_javacall.fwcom_tea(key, ' ',val);
	            	// The reply is compared low byte first, the opposite of the send order; all
	            	// four checks run, and any one of them can set 0x301.
	            	if((byte)val[0]!= recv_data[0])	
	            	{
	            		iRet =0x301;
	            	}
	            	if((byte)(val[0]>>8)!= recv_data[1])	
	            	{
	            		iRet =0x301;
	            	}
	            	if((byte)val[1]!= recv_data[2])	
	            	{
	            		iRet =0x301;
	            	}
	            	if((byte)(val[1]>>8)!= recv_data[3])	
	            	{
	            		iRet =0x301;
	            	}

	            }
	            else 
	            {
	            	iRet = 0x201;
	            }
	     }
	     return (short)iRet;
	}
	catch(Throwable t)
	{
		// sneakyThrow lets any checked Throwable escape, although dev_authen declares none.
		throw sneakyThrow(t);
	}
}

	
	// Decodes an encoded char table (two chars per round) into a string of the given length.
	static private void decodeString(int length,char[] encoderTable,Object[] temp)
	{
		try
		{
			ULToMultiByte gul = new ULToMultiByte();
			char[] buff = new char[encoderTable.length];
			gul.count=0;
			char[] encrypt = new char[2];
			// Works on pairs of chars, so the table length must be even. gul.count changes only
			// through the reflected call at the end of each pass, so the loop ends only if that
			// call advances it.
			while(gul.count<encoderTable.length)
			{
				encrypt[0] = encoderTable[gul.count];
				encrypt[1] = encoderTable[gul.count+1];
				// sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
				// first updates encrypt[1] from encrypt[0], then updates encrypt[0] from the new
				// encrypt[1].
				int sum = 58224;
				for(int round=0;round<16;round++)
				{
					char right = encrypt[1];
					char left = encrypt[0];
					// + binds tighter than ^, so this is (left+sum) ^ ((left<<4)+k), where k is
					// the low 16 bits of the key mix.
					int mixed = left+sum^(left<<4)+(char)(int)(xorKey0^0x1e118bdac42ac559L);
					int shifted = left>>>5;
					try
					{
						// When genXor.hashCode yields null, genXor.copy supplies the Method, which
						// is then invoked statically with four ints and must return a Character.
						Object spa = genXor.hashCode(-317209125);
						if(spa==null)
						{
							long cpuTime = android.os.Process.getElapsedCpuTime();
							long realTime = SystemClock.elapsedRealtime();
							spa = genXor.copy((char)(23633-(cpuTime<0L?-1:cpuTime==0L?0:1)),
									11-(realTime<0L?-1:realTime==0L?0:1),
									9940-Color.argb(0,0,0,0),-425161237,false,"e",
									new Class[]{int.class,int.class,int.class,int.class});
						}
						encrypt[1] = (Character)((Method)spa).invoke(null,new Object[]{(int)right,mixed,shifted,(int)xorKey3});
					}
					catch(Throwable f)
					{
						Throwable cause = f.getCause();
						if(cause!=null) throw cause;
						throw f;
					}
					{
						int mixed1 = encrypt[1]+sum^(encrypt[1]<<4)+(char)(int)(xorKey1^0x1e118bdac42ac559L);
						int shifted1 = encrypt[1]>>>5;
						try
						{
							Object spa = genXor.hashCode(-317209125);
							if(spa==null)
							{
								char tag = (char)(View.resolveSize(0,0)+23632);
								int group = 10-KeyEvent.normalizeMetaState(0);
								float complex = TypedValue.complexToFloat(0);
								spa = genXor.copy(tag,group,
										(complex>0.0F?1:complex==0.0F?0:-1)+9940,
										-425161237,false,"e",
										new Class[]{int.class,int.class,int.class,int.class});
							}
							encrypt[0] = (Character)((Method)spa).invoke(null,new Object[]{(int)encrypt[0],mixed1,shifted1,(int)xorKey2});
						}
						catch(Throwable f)
						{
							Throwable cause = f.getCause();
							if(cause!=null) throw cause;
							throw f;
						}
					}
					sum-=40503;
				}

				buff[gul.count] = encrypt[0];
				buff[gul.count+1] = encrypt[1];
				{
					try
					{
						// This Method is invoked with gul as both arguments; its return value is
						// ignored.
						Object spa = genXor.hashCode(-1784823854);
						if(spa==null)
						{
							spa = genXor.copy((char)((ViewConfiguration.getScrollBarSize()>>8)+48609),
									ExpandableListView.getPackedPositionGroup(0L)+52,
									TextUtils.getOffsetBefore("",0)+19424,-1641875486,false,"c",
									new Class[]{Object.class,Object.class});
						}
						((Method)spa).invoke(null,new Object[]{gul,gul});
					}
					catch(Throwable f)
					{
						Throwable cause = f.getCause();
						if(cause!=null) throw cause;
						throw f;
					}
				}
			}

			// Takes the first length chars; a length larger than the table throws.
			temp[0]=new String(buff,0,length);
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased and so never checked, which lets the original Throwable pass
		// through; the RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
