/*
 * Sends card-reader commands through one Java API and picks a route for each call from the port
 * type given to lc_init_ex. Serial calls go straight to the native comproCall binding. Any other
 * port type builds a protocol.PROTOCOL_CMM (a CMD code plus a pData payload) and sends it through
 * the shared mProtocol with rfab_CommonTransfer, then unpacks the reply from a 255-byte buffer
 * using the length returned in datalen[0]. mCurPortType is the only routing state, so lc_init_ex
 * should come before the other commands. Nonzero transfer results are passed back as they are, and
 * a reply of the wrong length gives 513.
 */
package Lib.LCReader.comPro;

import FWPubLib.pl_javacall;

import Lib.General.Convert;

import android.app.Activity;
import android.os.Handler;

import lc.comproCall;

public class Function_comPro
{
	// Communication port type
	public static final char PT_SERIAL = 1;
	/**
	 * Only PT_SERIAL is ever tested, so these and any other ptype value send calls through
	 * mProtocol.
	 */
	public static final char PT_USB = 2;
	public static final char PT_BLUETOOTH = 3;

	// Communication port type and opeartions
	public protocol mProtocol;
	/**
	 * Written by lc_init_ex and read by every command to choose native or protocol handling;
	 * lc_exit does not reset it.
	 */
	private char mCurPortType;

	/**
	 * API for Java
	 * 
	 * Initialization construction
	 * 
	 * param activity, the activity needs the operation class
	 * param handler, the handler passed on to the protocol
	 */
	public Function_comPro(Activity activity, Handler handler)
	{
		// Until lc_init_ex runs, every command goes to the native serial library.
		mCurPortType = PT_SERIAL;

		// Built here even when serial is used, so mProtocol is never null for the protocol paths.
		mProtocol = new protocol(activity, handler);
	}
	
	/**
	 * ptype is narrowed to char and kept, so it also decides the route of all later calls; the
	 * result comes unchanged from whichever backend was called.
	 */
	public int lc_init_ex(int ptype,char []name,int baud)
	{
		mCurPortType=(char)ptype;
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_init_ex(ptype,name,baud);
		else
			return mProtocol.protocol_open(ptype,name,baud);
	}

	/**
	 * Routed by the port type last given to lc_init_ex, so it closes through the same backend that
	 * opened the port.
	 */
	public int lc_exit(int icdev)
	{
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_exit(icdev);
		else
			return mProtocol.protocol_close(icdev);
	}

	/**
	 * Hands the work to Convert.asc2hex, which takes the destination first, the reverse of this
	 * method's argument order.
	 */
	public int a_hex(char asc[], char bin[], int asclen)     
	{
		Convert converter = new Convert();
		return converter.asc2hex(bin, asc, asclen); 
	}
	
	/**
	 * binlen is halved before the call, so binlen 8 passes 4 to hex2asc.
	 */
	public int hex_a(char bin[], char asc[], int binlen)
	{
		Convert converter = new Convert();
		return converter.hex2asc(asc, bin, binlen/2);
	}

	/**
	 * Sends CMD 0 with an empty payload and copies each reply byte into version as a char.
	 */
	public int lc_getver(int icdev, char[] version) 
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_getver(icdev, version);
		
		point = new protocol.PROTOCOL_CMM();
			
		point.CMD=0;
		point.DATALEN=0;
		point.pData=new byte[point.DATALEN];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
			
		if(0==ret)
		{
			// The reply must be non-empty and fit in both version and recbuf; otherwise 513 is
			// returned and version is left untouched.
			if(0!=datalen[0] && datalen[0]<=version.length && datalen[0]<=recbuf.length)
			{
				for(int i=0;i<datalen[0];i++)
					version[i]=(char)recbuf[i];				
			}
			else
				ret=513;
		}
		
		// The short cast keeps only the low 16 bits, sign-extended, so a code of 65535 would come
		// back as -1.
		return (short)ret;
	}

	/**
	 * Sends CMD 262 with the mode as a one-byte payload; no reply data is checked.
	 */
	public int lc_setReaderMode(int icdev, byte wMode)
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_setReaderMode(icdev, wMode);

		point=new protocol.PROTOCOL_CMM();
		point.CMD=262;
		point.DATALEN=1;
		point.pData=new byte[point.DATALEN];			
		point.pData[0]=wMode;
		ret= mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);			
		return (short)ret;
	}

	public int lc_beep(int icdev, int msec)
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int len,i;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_beep(icdev, msec);
		
		len=2;
		point=new protocol.PROTOCOL_CMM();
		point.CMD=512;
		point.DATALEN=len;
		point.pData=new byte[point.DATALEN];
		for(i=0;i<len;i++)
			point.pData[i]=(byte)(msec>>(i<<3));

		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		
		return (short)ret;
	}

	/**
	 * The reply is read as bytes 0-1 Cardid (little-endian), byte 2 Type_len, and the remaining
	 * bytes the serial number copied into Snr.
	 */
	public int lc_card(int icdev, byte Mode, byte[] Snr, byte[] Size, int[] Cardid, byte[] Type_len)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_card(icdev, Mode, Snr, Size, Cardid, Type_len);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=256;
		point.DATALEN=1;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=Mode;
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);

		if (ret != 0)
			return ret;

		// A reply shorter than 6 bytes (3 header bytes plus at least 3 serial bytes) is rejected.
		if(datalen[0]<6)
			return 513;

		// Guards the copy into Snr: the serial part, datalen[0]-3 bytes, must fit in the caller's
		// array.
		if(datalen[0]>recbuf.length || datalen[0]-3>Snr.length)
			return 513;
		
		Cardid[0]=0;
		for(int i=0;i<2;i++)
			Cardid[0]+=(recbuf[1-i]&0xFF)<<((1-i)<<3);
		Type_len[0]=recbuf[2];
		Size[0]=(byte)(datalen[0]-3);
		for(int i=0;i<Size[0];i++)
			Snr[i]=recbuf[3+i];

		return 0;
	}

	/**
	 * The payload is mode, sector, then six key bytes, so KeyBuff must hold at least 6 bytes.
	 * Success needs only a zero transfer result, whatever the reply length.
	 */
	public int lc_authenticate(int icdev, byte Mode, byte Secnr, byte[] KeyBuff)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_authenticate(icdev, Mode, Secnr, KeyBuff);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=257;
		point.DATALEN=8;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=Mode;
		point.pData[1]=Secnr;
		for(int i=0;i<6;i++)
			point.pData[2+i]=KeyBuff[i];
		
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		return 0;
	}

	/**
	 * Sends the block number with CMD 258 and accepts only a reply of exactly 16 bytes, which
	 * fills value[0..15].
	 */
	public int lc_mfRead(int icdev, byte num, byte[] value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_mfRead(icdev, num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=258;
		point.DATALEN=1;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		if(datalen[0]!=16)
			return 513;

		for(int i=0;i<16;i++)
			value[i]=recbuf[i];

		return 0;
	}
	
	/**
	 * Uses the same 8-byte mode/sector/key payload as lc_authenticate but with CMD 261, and
	 * expects a 16-byte block back like lc_mfRead.
	 */
	public int lc_read_convenient(int icdev, byte Mode, byte Secnr,byte[] KeyBuff,byte[] value)
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_read_convenient(icdev, Mode,Secnr,KeyBuff, value);

		point=new protocol.PROTOCOL_CMM();
		point.CMD=261;
		point.DATALEN=8;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=Mode;
		point.pData[1]=Secnr;
		for(int i=0;i<6;i++)
			point.pData[2+i]=KeyBuff[i];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		if(datalen[0]!=16)
			return 513;

		for(int i=0;i<16;i++)
			value[i]=recbuf[i];

		return 0;
	}
	
	public int lc_mfWrite(int icdev, byte num, byte[] value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_mfWrite(icdev, num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=259;
		point.DATALEN=16+1;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		// The pre-increment moves i to 1..16 before the store, so pData[1..16] takes value[0..15]
		// after the block number in pData[0].
		for(int i=0;i<16;)
			point.pData[++i]=value[i-1];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		return 0;
	}
	
	public int lc_write_convenient(int icdev, byte Mode,byte Secnr,byte[] KeyBuff, byte[] value)
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_write_convenient(icdev, Mode,Secnr,KeyBuff, value);

		point=new protocol.PROTOCOL_CMM();
		// The 24-byte payload is mode, sector, six key bytes, then 16 data bytes starting at
		// pData[8].
		point.CMD=262;
		point.DATALEN=16+8;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=Mode;
		point.pData[1]=Secnr;
		for(int i=0;i<6;i++)
			point.pData[2+i]=KeyBuff[i];
		for(int i=0;i<16;i++)
			point.pData[8+i]=value[i];
		
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		return 0;
	}
	
	/**
	 * CMD 260 with no payload; only the transfer result matters.
	 */
	public int lc_halt(int icdev) 
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_halt(icdev);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=260;
		point.DATALEN=0;
		point.pData=new byte[point.DATALEN];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		return 0;
	}
	
	public int lc_reset(int icdev, int msec)
	{		
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		char SendCmd[]= new char [8];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_reset(icdev, msec);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=4142;
		point.DATALEN=2;
		point.pData=new byte[point.DATALEN];
		// ULToMultiByte fills the first two chars of SendCmd from msec, and each char is then
		// narrowed to a byte for the payload.
		pl_javacall.ULToMultiByte(msec, SendCmd, 2, 0);
		for(int i=0;i<2;i++)
			point.pData[i]=(byte)SendCmd[i];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;

		return 0;
	}

	/**
	 * lc_initval, lc_increment and lc_decrement share one 5-byte layout, the block number then
	 * four bytes from ULToMultiByte, and differ only in CMD (4099, 4100, 4101).
	 */
	public int lc_initval(int icdev, byte num, int value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		char SendCmd[] =new char[8];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_initval(icdev, num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=4099;
		point.DATALEN=5;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		pl_javacall.ULToMultiByte(value, SendCmd, 4, 0);
		// As in lc_mfWrite, the pre-increment places SendCmd[0..3] at pData[1..4].
		for(int i=0;i<4;)
			point.pData[++i]=(byte)SendCmd[i-1];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		return 0;	 
	}
	
	public int lc_increment(int icdev, byte num, int value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		char SendCmd[] =new char[8];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_increment(icdev,num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=4100;
		point.DATALEN=5;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		pl_javacall.ULToMultiByte(value, SendCmd, 4, 0);
		for(int i=0;i<4;)
			point.pData[++i]=(byte)SendCmd[i-1];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		return 0;
	}

	public int lc_decrement(int icdev, byte num, int value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		char SendCmd[] =new char[8];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_decrement(icdev, num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=4101;
		point.DATALEN=5;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		pl_javacall.ULToMultiByte(value, SendCmd, 4, 0);
		for(int i=0;i<4;)
			point.pData[++i]=(byte)SendCmd[i-1];
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		return 0;
	}
	
	/**
	 * A 4-byte reply is widened into SendCmd and turned back into an int in value by
	 * MultiByteToUL; any other length gives 513.
	 */
	public int lc_readval(int icdev, byte num, int[] value)
	{
		int ret=0;
		protocol.PROTOCOL_CMM point=null;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		char SendCmd[] =new char[8];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_readval(icdev, num, value);
		
		point=new protocol.PROTOCOL_CMM();
		point.CMD=4102;
		point.DATALEN=1;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=num;
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		if(datalen[0]!=4)
			return 513;

		for(int i=0;i<4;i++)
			SendCmd[i]=(char)recbuf[i];
		pl_javacall.MultiByteToUL(SendCmd, 4, 0, value);

		return 0;
	}

	/**
	 * len and blockaddr are each cut to one byte, but the reply is checked against the full len,
	 * so len 300 is sent as 44 and always ends in 513. lpData must hold len bytes.
	 */
	public int lc_srd_flash(int icdev, int blockaddr, int len, byte[] lpData)
	{
		protocol.PROTOCOL_CMM point=null;
		int ret=0;
		int datalen[]=new int[2];
		byte []recbuf=new byte[255];
		
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_srd_flash(icdev, blockaddr, len,lpData);

		point=new protocol.PROTOCOL_CMM();
		point.CMD=1;
		point.DATALEN=2;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=(byte)len;
		point.pData[1]=(byte)blockaddr;
		
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		if (ret != 0)
			return ret;
		
		if(datalen[0]!=len)
			return 513;

		for(int i=0;i<len;i++)
			lpData[i]=recbuf[i];

		return 0;
	}

	/**
	 * The payload is the one-byte len, the one-byte blockaddr, then len bytes from lpData, so
	 * lpData must hold at least len bytes.
	 */
	public int lc_swr_flash(int icdev, int blockaddr, int len, byte[] lpData)
	{
		int datalen[] = new int[2];
		int ret = 0;
		protocol.PROTOCOL_CMM point=null;
		byte []recbuf=new byte[255];

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_swr_flash(icdev, blockaddr, len,lpData);		
		
		point = new protocol.PROTOCOL_CMM();
		point.CMD=2;
		point.DATALEN=len+2;
		point.pData=new byte[point.DATALEN];
		point.pData[0]=(byte)len;
		point.pData[1]=(byte)blockaddr;
		for(int i=0;i<len;i++)
			point.pData[2+i]=lpData[i];
		
		ret=mProtocol.rfab_CommonTransfer(icdev,point,recbuf,datalen);
		
		if (ret != 0)
			return ret;
		      
		return 0;
	}
	
	/**
	 * Reads one byte at a time until lpData is full or a read fails, storing the byte count in
	 * pLen[0].
	 */
	public int lc_getAutoReturnedData(int icdev, byte[] lpData,int[] pLen)
	{
		byte chNum[]=new byte[2];
		int ret=0,j=0;

		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_getAutoReturnedData(icdev, lpData,pLen);

		while(true)
		{
			if(j>=lpData.length)
			{
				pLen[0]=j;
				return 0;
			}
			ret=mProtocol.rfab_readOneByte(icdev,chNum);
			if(0!=ret)
			{
				pLen[0]=j;				
				// A failure on the first byte returns the read error; after at least one byte the
				// partial data counts as success, e.g. 5 bytes then a failure gives pLen 5 and
				// result 0.
				return (j==0?ret:0);
			}
			lpData[j++]=chNum[0];
		}
	}
	
	/**
	 * lc_read_NTag, lc_write_NTag, lc_pro_reset and lc_pro_commandlink work only on serial ports;
	 * other port types get 261 without any transfer.
	 */
	public int lc_read_NTag(int icdev, byte enableCount, byte[] lpData)
	{
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_read_NTag(icdev, enableCount, lpData);
		
		return 261;
	}
	
	public int lc_write_NTag(int icdev, byte dataLen, byte[] lpData)
	{
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_write_NTag(icdev, dataLen, lpData);
		
		return 261;
	}
	
	public int lc_pro_reset(int icdev, char[] lpRSet, char[] lpBaud)
	{
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_pro_reset(icdev, lpRSet, lpBaud);
		
		return 261;
	}
	
	public int lc_pro_commandlink(int icdev, short slen, char[] lpSend, char[] lpRec,char[] Rlen, short timeout, short wait)
	{
		if(mCurPortType==PT_SERIAL)
			return comproCall.lc_pro_commandlink(icdev, slen, lpSend, lpRec, Rlen, timeout, wait);
		
		return 261;
	}
}
