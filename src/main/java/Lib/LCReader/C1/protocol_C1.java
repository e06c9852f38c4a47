/*
 * Sends command frames to a reader and collects its reply, over either a serial port or USB,
 * depending on the port type that protocol_open stores. genSendBuf builds the frame for that port
 * type. common_transfer then sends it and reads the answer. On serial, s3ht_uart_common_transfer
 * runs a byte-by-byte DLE/STX handshake through polled single-byte reads. On USB, s3ht_fw_usbInfo
 * splits the frame into packets of lenOnceTransUSB chars, and SENDLAST sends the last packet and
 * reassembles the reply. protocol_open must run before any other call, and _setTransPara must set
 * the packet size before USB transfers, because that size starts at 0.
 */
package Lib.LCReader.C1;

import Lib.Transfer.SerialPort;
import Lib.Transfer.USB;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class protocol_C1
{
	int save_log = 0;

    public static final byte DLE                      =   0x10;
    public static final byte STX                  =    0x02;
    public static final byte ETX                  =   0x03;
    public static final byte NAK                      =   0x15;
    public static final byte S3HT_USB_STX1        =    0x02;
    public static final byte S3HT_USB_STX2        =    0x02;
    /**
     * Put in char 0 of every USB packet except the final one of a multi-packet frame; SENDLAST
     * checks a reply's char 0 against it to tell single-packet replies from multi-packet ones.
     */
    public static final char USBOVERFLOW                                  =   0x0082;          

    public static final byte FM30MASK             =     0x10;

    /**
     * Offsets into a USB reply packet: SW2 at 3 must be 0, a big-endian length sits at 4 and 5,
     * and data starts at 6.
     */
    public static final char S3HT_USB_RP_ADR_STX  =   0;
    public static final char S3HT_USB_RP_ADR_SW1  =   2;
    public static final char S3HT_USB_RP_ADR_SW2  =   3;
    public static final char S3HT_USB_RP_ADR_SW   =   2;
    public static final char S3HT_USB_RP_ADR_RLEN =   4;
    public static final char S3HT_USB_RP_ADR_DATA =   6;

    public static final char S3HT_USB_RP_STXLEN   =   2;
    public static final char S3HT_USB_STXLEN      =  2;
    public static final char S3HT_USB_VAL_STX     =  0x0202;

    public static final char S3HT_USB_RP_LEN_SW1  =   1;
    public static final char S3HT_USB_RP_LEN_SW2  =   1;
    public static final char S3HT_USB_RP_LEN_RLEN =   2;
    public static final char S3HT_USB_RP_LEN_SW   =   2;
    public static final char S3HT_USB_RP_LEN_CHK  =   1;

    public static final char port_serial																	=0x0000;
    public static final char port_usb																		=0x0001;
	public static final int ERR_S3HT_LEN =   	-0x8F;
    public static final int ERR_S3HT_CHECK =  	-0x85;
    public static final int ERR_S3HT_EXECMD = 	-0x98;
    
    public static final int ERR_HANDLE                                =  -1;         
    public static final int ERR_TRANS                                 =  0x50;      
    public static final int ERR_TIMEOUT                               =   0x60;      
    public static final int ERR_NO_SUPPORT_FUNC                       =  0x61;
    
    /**
     * Starts a serial frame; STX (0x02) is used only as a handshake byte.
     */
    public static final byte S3HT_SERIAL_STX =                0x05;
    
    private char m_portType;
	private OutputStream m_OutputStream;
	private InputStream m_InputStream;
	private SerialPort m_serial;
	/**
	 * USB packet size in chars; values above 64 would overrun the 64-char packet buffers in
	 * s3ht_fw_usbInfo and SENDLAST.
	 */
	private int lenOnceTransUSB =  0;
	private USB m_usb;
	
	/**
	 * Only the USB helper is built here; the serial port is created in protocol_open.
	 */
	public protocol_C1(Context context)
	{
		m_usb = new USB(context);
	}    
	public void _setTransPara(int iLenOnceTransUSB,int vid,int pid) 
	{
		lenOnceTransUSB = iLenOnceTransUSB;
		m_usb.setDevicePara(vid, pid);
	}
	/**
	 * Serial open errors return ERR_HANDLE.
	 */
	public int protocol_open(int port,char[] devName,int baudrate)
	{
		// Any value other than port_serial takes the USB branch, here and in every later dispatch.
		m_portType = (char)port;
		
		int fd;
		if(m_portType == port_serial)
		{
			fd = 0;
			try
			{
				// String.valueOf(char[]) uses the whole array, so devName must hold exactly the
				// device path with no trailing chars.
				File file = new File(String.valueOf(devName));
				m_serial = new SerialPort(file, baudrate, 0);
				m_InputStream = m_serial.getInputStream();
				m_OutputStream = m_serial.getOutputStream();
				
			} 
			catch(SecurityException e)
			{ fd = ERR_HANDLE; }
			catch(IOException e)
			{ fd = ERR_HANDLE; }
		}
		else
		{
			// The usbOpen result becomes the fd passed to later USB calls; afterwards a fixed
			// vendor/product pair is set, replacing what _setTransPara passed.
			fd = m_usb.usbOpen();
			m_usb.setDevicePara(0x0471 , 0xA112);
		}
		return fd;
	}

	public int protocol_close(int fd) {
		// The serial path ignores fd and releases the port only if protocol_open created it.
		if (m_portType == port_serial) {
			if (m_serial != null)
				m_serial.ReleaseSerial();
		} else {
			m_usb.usbClose(fd);
		}
		return (0);
	}
    /**
     * Builds STX STX cmd lenHi lenLo data chk, which is len+6 chars, so sendData must hold that
     * many. The XOR checksum covers cmd, both length chars and the data. Example: with cmd 0x10,
     * len 1 and data 0x01, the chars are 02 02 10 00 01 01 and chk = 0x10^0x00^0x01^0x01 = 0x10.
     */
    public void s3ht_usb_genSendBuf(char cmd,char pData[], int len,char sendData[],int[] sendLen) { 
        int i;
        char chk = 0;

        // 6 + DataLen
        sendLen[0] = len + 6;

        sendData[0] = S3HT_USB_STX1;
        sendData[1] = S3HT_USB_STX2;
        sendData[2] = cmd;
        sendData[3] = (char)(len >> 8);
        sendData[4] = (char)len;

        for(i = 0;  i < len;  i++)
        	sendData[5 + i] = (char)(pData[i] & 0xff);

        // checksum over cmd, length and data
        for(int j = 0;  j < (3 + len);  j++)
        	chk ^= sendData[2 + j];
        sendData[5 + i] = (char)(chk & 0xff);
    }
    /**
     * Builds 05 cmd len data chk DLE ETX, which is len+6 chars in total. The XOR checksum here
     * includes the leading 0x05, and data chars are copied unmasked, unlike the USB frame.
     */
    public void s3ht_uart_genSendBuf(char cmd,char [] pData,int len,char [] sendData,int[] sendLen)  
    {
        int i;   
        char  chk = 0;   

        // 5 + DataLen
        sendLen[0] = len + 5;
        
        sendData[0] = S3HT_SERIAL_STX;
        sendData[1] = cmd;
        sendData[2] = (char) len; 
        
        for(i = 0;  i < len;  i++)  
        	sendData[3 + i] = pData[i];

        for(int j = 0;  j < (3 + len);  j++)   
        	chk ^= sendData[j];   	
        sendData[3 + i] = chk;   	//checksum
        
        sendData[4 + i] = DLE;   	//DLE ETX trailer
        sendData[5 + i] = ETX;   
        
        // Brings the count from len+5 to len+6, so the DLE ETX trailer is included.
        sendLen[0]++;
    } 
	/**
	 * Only the argument set matching m_portType is used; the other is ignored.
	 */
	public void genSendBuf(char uartCmd,char [] uartData, int uartLen,char usbCmd,char usbData[], int usbLen,char [] sendData,int[] sendLen)  
    {
    	if(m_portType == port_serial)
    	{
    		
    		s3ht_uart_genSendBuf(uartCmd, uartData, uartLen, sendData, sendLen);
    	}
    	else
    	{
    		s3ht_usb_genSendBuf(usbCmd, usbData, usbLen, sendData, sendLen);
    	}
    }
	void ShowLog(String func,byte [] data,int size,String str,int isAsc)
	{
		if(save_log == 0) return;  //debug log disabled
		
		if(isAsc == 0)
		{
			int i = 0;
			for( i = 0;i < size;i++)
			{
				byte ch = data[i];
			}
		}
	}
	/**
	 * Polls available() up to 100 times with 10 ms sleeps, about one second, before returning
	 * ERR_TIMEOUT. Otherwise it reads one byte into data[0] and returns 0. Stream exceptions
	 * propagate to the caller.
	 */
	public int readStreamByte(InputStream is,byte[] data)  throws Exception
    {  
		int len = is.available();
    	int ret = 0;
    	int cnt = 0;

    	while(len == 0) 
    	{ 
    		ShowLog("uart_common_transfer",null,0,"read:::::"+String.valueOf(len),1);
			if(cnt >= 100) 
			{
				ShowLog("uart_common_transfer",null,0,"read:: TIMEOUT!!!!!"+String.valueOf(len),1);
				ret =  ERR_TIMEOUT;
				break;
			}
			cnt++;
			SystemClock.sleep(10);
			len = is.available();
		}
		if(ret == 0)
		{
			data[0] = (byte)is.read();
		}
    	return ret;
    }
    /**
     * Sequence: send STX, expect DLE, send the frame, read two bytes without checking them, send
     * DLE, expect STX, read SW, read LEN, read the data, read three trailing bytes, and finish
     * with DLE. The SW byte is returned on success, so SW values above 0x7F come back negative
     * through the byte result. The frame is copied into a 512-byte buffer, so iSendLen must not
     * exceed 512.
     */
    public int s3ht_uart_common_transfer(char[] pSendData, int iSendLen, char[] pRecvData,int[] piRecvLen)  
    {
    	int i;
    	byte result = 0;
    	int ret;
    	byte [] data;
    	byte [] sendData;
    	byte [] str;
    	
    	data = new byte[512];
    	sendData = new byte[512];
    	str = new byte[512];
    	
    	ShowLog("uart_common_transfer",null,0," start========================================================>",1);
        
        try
        {
        	//========  1. send STX
        	sendData[0] = STX;      
        	m_OutputStream.write(sendData, 0, 1);
			m_OutputStream.flush();

			//========  2. read DLE
			ret = 0;
			try {
					ret = readStreamByte(m_InputStream, data);
				} catch (Exception e) {
					ret = ERR_TRANS;
				}
			// Read failures return their code through the byte result: ERR_TIMEOUT comes back as
			// 0x60 and ERR_TRANS as 0x50.
			if(ret != 0) 
			{
				result = (byte) ret;
				return result;
			}
			ShowLog("uart_common_transfer, Read:",data,1,"",0);
			
			if(DLE != (int)data[0]) return ERR_TRANS; 


			//========  3. send the frame
			for (i = 0;  i < iSendLen;i++)
				str[i] = (byte)pSendData[i];
			m_OutputStream.write(str, 0, iSendLen);

			ShowLog("uart_common_transfer, Write:",str,iSendLen,"",0);


			//========  4. read 2 bytes
			for(i = 0; i < 2; i++) {
				try {
					ret = readStreamByte(m_InputStream, data);
				} catch (Exception e) { ret = ERR_TRANS; }
				if (ret != 0) {
					result = (byte)ret;
					return result;
				}
				ShowLog("uart_common_transfer, Read:", data, 1, "", 0);
			}

			//========  5. send DLE
			str[0] = DLE;
			m_OutputStream.write(str, 0, 1);
			ShowLog("uart_common_transfer, Write:", str, 1, "", 0);

			//========  6. read STX
			try {
				ret = readStreamByte(m_InputStream, data);
			} catch (Exception e) { ret = ERR_TRANS; }
			if(ret != 0) {
				result = (byte)ret;
				return result;
			}
			ShowLog("uart_common_transfer, Read:", data, 1, "", 0);
			
			if(STX != (int)data[0]) return ERR_TRANS;           
        	
            //=========   7. read one byte (SW)
			try {
				ret = readStreamByte(m_InputStream, data);
			} catch (Exception e) {
				ret = ERR_TRANS;
			}
			if(ret != 0) 
			{
				result = (byte) ret;
				return result;
			}
			// SW is kept as the final return value even though more reads follow.
			result = data[0];
			ShowLog("uart_common_transfer, Read:",data,1,"",0);

			//========= 8. read LEN
			try {
				ret = readStreamByte(m_InputStream, data);
			} catch (Exception e) { ret = ERR_TRANS; }
			if(ret != 0) 
			{
				result = (byte) ret;
				return result;
			}
			ShowLog("uart_common_transfer, Read:",data,1,"",0);
 
            // LEN is a single byte, so 0–255; the mask keeps 0x80 and above positive before the
            // capacity check.
            piRecvLen[0] = data[0] & 0xFF;
            if(piRecvLen[0] > pRecvData.length)
            {
            	piRecvLen[0] = 0;
            	return ERR_S3HT_LEN;
            }

            //========= 9. read LEN bytes of data
            for(i = 0;  i < piRecvLen[0];  i++) 
            {
    			try {
    				ret = readStreamByte(m_InputStream, str);
    			} catch (Exception e) {
    				ret = ERR_TRANS;
    			}
    			if(ret != 0) 
    			{
    				result = (byte) ret;
    				return result;
    			}
    			ShowLog("uart_common_transfer, Read:",str,1,"",0);
          
            	pRecvData[i] = (char)(str[0] & 0xFF);
                // After a DLE data byte, the next byte is read and dropped, so a doubled DLE
                // yields one stored char and i advances once.
                if(DLE == (int)str[0])       // a DLE data byte is followed by one more byte
        		{
        			try {
        				ret = readStreamByte(m_InputStream, str);
        			} catch (Exception e) {
        				ret = ERR_TRANS;
        			}
        			if(ret != 0) 
        			{
        				result = (byte) ret;
        				return result;
        			}
        			ShowLog("uart_common_transfer, Read:",str,1,"",0);
        		} 
            }
            // These three bytes are read but not checked.
            for(int j = 0;j < 3; j++) 			// trailing 3 bytes
            { 
            	try {
    				ret = readStreamByte(m_InputStream, data);
    			} catch (Exception e) {
    				ret = ERR_TRANS;
    			}
    			if(ret != 0) 
    			{
    				result = (byte) ret;
    				return result;
    			}
    			ShowLog("uart_common_transfer, Read:",data,i,"",0);
            } 
            //=========  10. write DLE
            data[0] =DLE;
            m_OutputStream.write(data, 0, 1);
            ShowLog("uart_common_transfer, Write:",data,1,"",0);
			
    		
        } catch(IOException e){
        	// An IOException from any write ends the exchange with ERR_TRANS.
        	return ERR_TRANS;
        }
		// After an IOException, ERR_TRANS is returned.
		return result; 
    	
    }

    /**
     * Example with onceTrans_len 64 and iSendLen 150: the first packet carries chars 0–63 with
     * char 0 replaced by USBOVERFLOW. That leaves len_left 86, and 86/63 with remainder 23 gives
     * tryNum 2. One middle packet carries chars 64–126, giving temp_left 127. The final packet
     * carries chars 127–149 after an STX1 char.
     */
    int s3ht_fw_usbInfo(int fd, int iSendLen, char[] pSendData , int [] piRecvLen, char[] pRecvData ) 
    { 
    	int i;  
    	int tryNum; 
    	int onceTrans_len; 
    	int onceTrans_index; 
    	int len_left; 
    	int temp_left; 
    	char [] usbOnceBuf;
    	
    	usbOnceBuf = new char[64];
		onceTrans_len=lenOnceTransUSB; 


		// Frames of up to lenOnceTransUSB bytes go in one packet. SENDLAST sends that many chars of this
		// fresh 64-char buffer, so chars past iSendLen are zero.
		if(iSendLen < onceTrans_len + 1) {
			for(i=0; i<iSendLen; i++) usbOnceBuf[i] = pSendData[i];
			return SENDLAST(fd, iSendLen, usbOnceBuf, piRecvLen, pRecvData);
		}

		// first packet, marked as overflow
		onceTrans_index = 0; 
		for(i=0; i<onceTrans_len; i++) usbOnceBuf[i] = pSendData[onceTrans_index++]; 
		usbOnceBuf[0] = USBOVERFLOW; 
		if(m_usb.usb_onceSend(fd, usbOnceBuf, onceTrans_len) != 0)  return ERR_TRANS;  

		len_left = iSendLen - onceTrans_len; 
		// Counts frame chars sent so far and tracks onceTrans_index, so the final packet copies
		// iSendLen-temp_left chars.
		temp_left = (char)onceTrans_len;
		tryNum = len_left/(onceTrans_len-1);
		if((len_left%(onceTrans_len-1)) != 0) 
			tryNum = tryNum + 1;

		// middle packets, onceTrans_len-1 data bytes each
		while(tryNum != 1){
			usbOnceBuf[0]=USBOVERFLOW;
			for(i=0; i<onceTrans_len-1; i++) usbOnceBuf[i+1] = pSendData[onceTrans_index++]; 
			if(m_usb.usb_onceSend(fd, usbOnceBuf, onceTrans_len) != 0){
				return ERR_TRANS;
			}
			temp_left = (char)(temp_left + onceTrans_len-1); 
			tryNum = tryNum - 1; 
		}
		// A plain STX1 in char 0 instead of USBOVERFLOW marks this as the last packet.
		usbOnceBuf[0] = S3HT_USB_STX1;
		for(i=0; i<(iSendLen-temp_left); i++) usbOnceBuf[i+1] = pSendData[onceTrans_index++];

		// SENDLAST always sends a full onceTrans_len packet; it does not use iSendLen.
		return SENDLAST(fd, iSendLen, usbOnceBuf, piRecvLen, pRecvData); 
    }

    /**
     * Sends one packet, then reads the first reply packet. A nonzero SW2 returns ERR_S3HT_EXECMD's
     * value. If char 0 is not USBOVERFLOW, the reply fits in one packet with data from offset 6.
     * Otherwise the first packet gives onceTrans_len-6 data chars and each later packet gives
     * onceTrans_len-1 chars after its char 0.
     */
    int SENDLAST(int fd,int iSendLen,char[] pSendData , int [] piRecvLen, char[] pRecvData)
    {
    	int i; 
    	int tryNum, onceTrans_len, len_left, temp_left, found; 
    	char [] usbRecvBuf;

		usbRecvBuf = new char[64];
		onceTrans_len=lenOnceTransUSB; 

		//first ---------------
		if(m_usb.usb_onceSend(fd, pSendData, onceTrans_len) != 0){
			return ERR_TRANS;
		}
		if(m_usb.usb_onceReceive(fd, usbRecvBuf, onceTrans_len) != 0){
			return ERR_TRANS;
		}
        
		if(usbRecvBuf[S3HT_USB_RP_ADR_SW2]!=0 ) 
		{
			return -0x98;   
		}

		piRecvLen[0] = 0;
		// Big-endian 16-bit length; for example, chars 0x00 and 0x96 give 150.
		piRecvLen[0] = usbRecvBuf[S3HT_USB_RP_ADR_RLEN];
		piRecvLen[0] = piRecvLen[0]<<8;
		piRecvLen[0] += usbRecvBuf[S3HT_USB_RP_ADR_RLEN+1];

		found = USBOVERFLOW; 

		if(usbRecvBuf[0] != found){ 
			// A single-packet reply must fit both the packet size and the caller's buffer.
			if(piRecvLen[0] > onceTrans_len || piRecvLen[0] > pRecvData.length) 
			{
				piRecvLen[0] = 0; 
				return ERR_S3HT_LEN; 
			}

			for(i=0; i<piRecvLen[0]; i++) pRecvData[i] = usbRecvBuf[S3HT_USB_RP_ADR_DATA+i]; 

			return 0; 
		}

		// A multi-packet reply must be longer than one packet's data room, or it is rejected as
		// malformed.
		if(piRecvLen[0] <= (onceTrans_len-6) || piRecvLen[0] > pRecvData.length)
		{
			piRecvLen[0] = 0; 
			return ERR_S3HT_LEN; 
		}

		for(i=0; i<(onceTrans_len-6); i++) pRecvData[i] = usbRecvBuf[S3HT_USB_RP_ADR_DATA+i]; 
		temp_left = (onceTrans_len-6); 
		len_left = piRecvLen[0] - (onceTrans_len-6); 

		// Example with onceTrans_len 64 and length 150: the first packet gives 58 chars, leaving
		// len_left 92. (92+1)/63 = 1 with remainder 30, so tryNum is 2. One middle packet adds 63
		// chars, leaving 29 to copy from the last packet, for 58+63+29 = 150.
		if(((len_left+1)%(onceTrans_len-1))==0) 
			tryNum = (len_left+1)/(onceTrans_len-1);
		else tryNum = (len_left+1)/(onceTrans_len-1) + 1;
		while(tryNum != 1)
		{
			usbRecvBuf[0] = 0; 
			if(m_usb.usb_onceReceive(fd, usbRecvBuf, onceTrans_len) != 0){
				return ERR_TRANS;
			}
			for(i=0; i<(onceTrans_len-1); i++) pRecvData[temp_left+i] = usbRecvBuf[i+1]; 
			temp_left += (onceTrans_len-1);
			len_left -= (onceTrans_len-1); 
			tryNum = tryNum - 1; 
		}

		for(i=0; i<onceTrans_len; i++) usbRecvBuf[i] = 0; 
		if(m_usb.usb_onceReceive(fd, usbRecvBuf, onceTrans_len) != 0){
			return ERR_TRANS;
		}
		for(i=0; i<len_left; i++) pRecvData[temp_left+i] = usbRecvBuf[i+1]; 

		return 0; 
    }
    /**
     * fd is used only on the USB path; the serial path uses the streams opened in protocol_open.
     */
    public int common_transfer(int fd,char []  pSendData, int  iSendLen, char [] pRecvData, int   [] piRecvLen)
    {
		if(m_portType == port_serial)
		{
			return s3ht_uart_common_transfer(pSendData,  iSendLen, pRecvData,piRecvLen);
		}
		else
		{
			return s3ht_fw_usbInfo(fd,  iSendLen, pSendData, piRecvLen, pRecvData);
		}
    }
    
}
