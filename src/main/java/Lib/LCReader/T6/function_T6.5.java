package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import jcumf.umf_javacall;

import java.util.Arrays;

public class function_T6
{
	public static char KeyType    = 0x0A;	//密钥类型

	private char mCurPortType     = '\u0001';

	public short fw_read_desfire(int rid,byte fileno,int offset,int len,byte[] data,byte[] key)
	{
		short sta;
		byte[] tmpcmd  = new byte[64];
		byte[] retlen  = new byte[2];
		byte[] retdata = new byte[128];
		byte[] ss = new byte[2];  ss[0]=(byte)0xaf;
		byte[] fileproperty = new byte[2];
		byte[] prop = new byte[60];
		char[] ctmp = new char[len+10];
		byte[] rcdata = new byte[len+10];
		byte[] afcmd  = new byte[1];  afcmd[0] = (byte)0xAF;

		char[] initp = new char[9];
		char[] enread = new char[2*(len+10)+2];
		char[] redata = new char[len+10];
		char[] rekey = new char[64];
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_read_desfire(rid,fileno,offset,len,data,key);

		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];

		sta = fw_getFileProper(rid,fileno,fileproperty,prop);
		if (sta != 0x0000) return sta;
		byte commmode = prop[1];	//通信方式

		tmpcmd[0] = (byte)0xBD;		//COMMAND INS
		tmpcmd[1] = fileno;			//FID
		pl_javacall.ULToMultiByte(offset,ctmp,3,1);//Offset,Hight Position First
		for (int i = 0 ; i < 3 ; i++) tmpcmd[4-i] = (byte)ctmp[i];
		pl_javacall.ULToMultiByte(len,ctmp,3,1);   //Len,Hight Position First
		for (int i = 0 ; i < 3 ; i++) tmpcmd[7-i] = (byte)ctmp[i];
		sta = fw_apdu_desfire(rid,(byte)(0x08),tmpcmd,retlen,retdata);
		if (sta != 0x0000) return sta;
		if (((retdata[0] & 0xFF) != 0xAF) && (retdata[0] != 0x00))
		{
			return (short)retdata[0];
		}

		// 先保存本帧数据，再取下一帧
		int k = 0;
		while (ss[0] == retdata[0] && sta == 0x0000)
		{
			for (int i = 0 ; i < retlen[0]-1 && k < rcdata.length ; i++)
			{
				rcdata[k++] = retdata[i+1];
			}
			sta = fw_apdu_desfire(rid,(byte)0x01,afcmd,retlen,retdata);
		}
		if (0 != sta) return sta;
		if (((retdata[0] & 0xFF) != 0xAF) && (retdata[0] != 0x00))
		{
			return (short)retdata[0];
		}
		for (int i = 0 ; i < retlen[0]-1 && k < rcdata.length ; i++) rcdata[k++] = retdata[i+1];
		if (3 == commmode)	//如果是加密通讯，先解密
		{
			if ((0xEE != (prop[2] & 0xFF)) || (0xEE != (prop[3] & 0xFF)))
			{
				 for (int i = 0 ; i < k ; i++) ctmp[i] = (char)rcdata[i];
				 pl_javacall._hex_a(enread,ctmp,(k<<1));
				 pl_javacall.tripledecry_CBC(rekey,initp,enread,(k<<1),redata);
				 for (int i = 0 ; i < k ; i++) rcdata[i] = (byte)redata[i];
			}
		}
		for (int i = 0 ; i < len ; i++) {
			data[i] = rcdata[i];
		}
		return 0;
 	}


	public short fw_getvalue_desfire(int rid,byte fileno,int[] value,byte[] key)
	{
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_getvalue_desfire(rid,fileno,value,key);

		short sta;
		byte[] tmpcmd  = new byte[128];
		byte[] retlen  = new byte[2];
		byte[] retdata = new byte[200];
		byte[] fileproperty = new byte[2];
		byte[] prop = new byte[50];
		char[] initp = new char[9];
		char[] ctmp = new char[17];
		char[] tmpredata = new char[9];
		char[] rd = new char[5];
		char[] redata = new char[128]; 	//用于解密
		char[] rekey = new char[64];
		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];

		tmpcmd[0] = 0x6c;	//COMMAND INS
		tmpcmd[1] = fileno;
		sta = fw_apdu_desfire(rid,(byte)(0x02),tmpcmd,retlen,retdata);
		if (sta != 0x0000) return sta;
		if (((retdata[0] & 0xFF) != 0x00))
		{
			return (short)retdata[0];
		}

		sta = fw_getFileProper(rid,fileno,fileproperty,prop);
		if (sta != 0x0000) return sta;
		char commmode = (char)prop[1];	//通信方式
		if ('\u0003' == commmode)	//如果是加密通讯，先解密
		{
			if ((0xEE != (prop[2] & 0xFF)) || (0xEE != (prop[3] & 0xFF)))
			{
				for (int i = 0 ; i < 8 ; i++)
				{
					redata[i] = (char)retdata[i+1];
				}
				pl_javacall._hex_a(ctmp,redata,16);
				pl_javacall.tripledecry_CBC_sendMode(rekey,initp,ctmp,16,tmpredata);
				for (int i = 0 ; i < 8 ; i++)
				{
					retdata[i+1] = (byte)tmpredata[i];
				}
			}
		}
		for (int i = 0 ; i < 4 ; i++)
		{
			rd[3-i] = (char)retdata[i+1];
		}
		pl_javacall.MultiByteToUL(rd,4,1,value);		//高位在前
		return (short)0x0000;
	}

	public short fw_credit_desfire(int rid,byte fileno,int value,byte[] key)
	{
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_credit_desfire(rid,fileno,value,key);

		short sta;
		byte[] tmpcmd = new byte[128];
		byte[] retlen = new byte[2];
		byte[] retdata = new byte[200];
		char[] ctmp = new char[9];
		char[] tmpdata = new char[5];
		char[] initp = new char[9];	//初始向量为全0
		char[] endata = new char[9];
		char[] enrdm = new char[17];
		char[] rekey = new char[64];
		char[] crc16 = new char[2];
		char[] recrc = new char[2];
		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];

		tmpcmd[0] = 0x0C;	//COMMAND INS
		tmpcmd[1] = fileno;
		pl_javacall.ULToMultiByte(value,tmpdata,4,0);
		for (int i=0 ; i<4 ; i++) tmpcmd[i+2] = (byte)tmpdata[i];

		sta = fw_getFileProper(rid,fileno,retlen,retdata);
		if (sta != 0x0000) return sta;
		char commmode = (char)retdata[1];	//通信方式
		if ((commmode == '\u0000') || ('\u0002' == commmode))	//如果是明文并且MAC方式要发送命令
		{
			sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}

		if ('\u0001' == commmode)	//如果是加密通讯
		{
			for(int i = 0; i < 8; ++i) ctmp[i] = (char)tmpcmd[i+2];
			pl_javacall.tripleencry_CBC_sendMode(rekey,initp,ctmp,8,endata);
			for (int i = 0; i < 4; i++) tmpcmd[i+6] = (byte)endata[i];
			if ((0xEE == (retdata[2] & 0xFF)) && (0xEE == (retdata[3] & 0xFF)))
			{
				sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			}else{
				sta = fw_apdu_desfire(rid,(byte)(0x0A),tmpcmd,retlen,retdata);
			}
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}

		if ('\u0003' == commmode)	//如果是加密并且CRC方式且PICC没有选择明文
		{
			if ((0xEE != (retdata[2] & 0xFF)) || (0xEE != (retdata[3] & 0xFF)))
			{
				for (int i = 0; i < 4; i++) ctmp[i] = (char)tmpcmd[i+2];	//更改命令
				pl_javacall.ComputeCrc(1,ctmp,4,crc16,recrc);
				tmpcmd[6] = (byte)crc16[0];
				tmpcmd[7] = (byte)recrc[0];
				for (int i=0 ;i<8 ;i++) ctmp[i] = (char)tmpcmd[i+2];
				pl_javacall._hex_a(enrdm,ctmp,16);
				pl_javacall.tripledecry_CBC_sendMode(rekey,initp,enrdm,16,endata);
				for (int i = 0; i < 8; i++) tmpcmd[i+2] = (byte)endata[i];
				sta = fw_apdu_desfire(rid,(byte)(0x0A),tmpcmd,retlen,retdata);
			}else{
				sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			}
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}
		sta = fw_commitTransfer_desfire(rid);
		if (sta != 0x0000) return sta;

		return (short)0x0000;
	}

	public short fw_debit_desfire(int rid,byte fileno,int value,byte[] key)
	{
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_debit_desfire(rid,fileno,value,key);

		short sta;
		byte[] tmpcmd = new byte[128];
		byte[] retlen = new byte[2];
		byte[] retdata = new byte[200];
		char[] ctmp = new char[9];
		char[] tmpdata = new char[5];
		char[] initp = new char[9];	//初始向量为全0
		char[] endata = new char[9];
		char[] enrdm = new char[17];
		char[] rekey = new char[64];
		char[] crc16 = new char[2];
		char[] recrc = new char[2];
		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];

		tmpcmd[0] = (byte)0xDC;	//COMMAND INS
		tmpcmd[1] = fileno;
		pl_javacall.ULToMultiByte(value,tmpdata,4,0);
		for (int i=0 ; i<4 ; i++) tmpcmd[i+2] = (byte)tmpdata[i];

		sta = fw_getFileProper(rid,fileno,retlen,retdata);
		if (sta != 0x0000) return sta;
		char commmode = (char)retdata[1];	//通信方式
		if ((commmode == '\u0000') || ('\u0002' == commmode))	//如果是明文并且MAC方式要发送命令
		{
			sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}

		if ('\u0001' == commmode)	//如果是加密通讯
		{
			for(int i = 0; i < 8; ++i) ctmp[i] = (char)tmpcmd[i+2];
			pl_javacall.tripleencry_CBC_sendMode(rekey,initp,ctmp,8,endata);
			for (int i = 0; i < 4; i++) tmpcmd[i+6] = (byte)endata[i];
			if ((0xEE == (retdata[2] & 0xFF)) && (0xEE == (retdata[3] & 0xFF)))
			{
				sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			}else{
				sta = fw_apdu_desfire(rid,(byte)(0x0A),tmpcmd,retlen,retdata);
			}
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}

		if ('\u0003' == commmode)	//如果是加密并且CRC方式且PICC没有选择明文
		{
			if ((0xEE != (retdata[2] & 0xFF)) || (0xEE != (retdata[3] & 0xFF)))
			{
				for (int i = 0; i < 4; i++) ctmp[i] = (char)tmpcmd[i+2];	//更改命令
				pl_javacall.ComputeCrc(1,ctmp,4,crc16,recrc);
				tmpcmd[6] = (byte)crc16[0];
				tmpcmd[7] = (byte)recrc[0];
				for (int i=0 ;i<8 ;i++) ctmp[i] = (char)tmpcmd[i+2];
				pl_javacall._hex_a(enrdm,ctmp,16);
				pl_javacall.tripledecry_CBC_sendMode(rekey,initp,enrdm,16,endata);
				for (int i = 0; i < 8; i++) tmpcmd[i+2] = (byte)endata[i];
				sta = fw_apdu_desfire(rid,(byte)(0x0A),tmpcmd,retlen,retdata);
			}else{
				sta = fw_apdu_desfire(rid,(byte)(0x06),tmpcmd,retlen,retdata);
			}
			if (sta != 0x0000) return sta;
			if (retdata[0] != 0x00) return (short)retdata[0];
		}
		sta = fw_commitTransfer_desfire(rid);
		if (sta != 0x0000) return sta;

		return (short)0x0000;
	}

	public short fw_writeRecord_desfire(int rid,byte fileno,int offset,int len,byte[] data,byte[] key)
	{
		short sta;
		int  datalen = len+10	;
		byte[]tmpcmd   = new byte[Math.max(60, datalen)];	// a frame is at most 60 bytes
		byte[]retlen   = new byte[2];
		byte[]retdata  = new byte[64];
		char[]cdata    = new char[datalen];
		char[]ctmp     = new char[4];
		byte[] fileproperty = new byte[2];
		byte[] prop    = new byte[60];
		char[] ctmp5 = new char[5];
		char[]  enrdm  = new char[2*datalen+2];
		char[]  initp  = new char[9];
		char[]  endata = new char[datalen];
		char[] rekey   = new char[64];
		char crc16[] = new char[2];
		char recrc[] = new char[2];
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_writeRecord_desfire(rid,fileno,offset,len,data,key);
		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];
		for (int i=0 ;i<len   ;i++) cdata[i] = (char)data[i];
		data = Arrays.copyOf(data, datalen);

		tmpcmd[0] = (byte)0x3B;
		tmpcmd[1] = fileno;
		//OFFSET-用3个字节表示，从低字节开始
		pl_javacall.ULToMultiByte(offset, ctmp,3,1);	//长度为3，最高位在前
		for (int i=0; i< 3; i++) tmpcmd[4-i] = (byte)ctmp[i];
    	//写入数据长度－用3个字节表示，从低字节开始
		pl_javacall.ULToMultiByte(len, ctmp,3,1);		//长度为3，最高位在前
			for (int i=0; i< 3; i++) tmpcmd[7-i] = (byte)ctmp[i];
		sta = fw_getFileProper(rid,fileno,fileproperty,prop);
	  if (sta != 0x0000) return sta;
		byte commmode = prop[1];	//通信方式

  	  // 如果是MAC方式且PICC没有选择明文
		if (1 == commmode && ((0xEE != (prop[2] & 0xFF)) || (0xEE != (prop[3] & 0xFF))))
		{
		 	pl_javacall.getMAC(cdata,len,ctmp5,rekey);
		 	for (int i = 0; i < 4; i++) cdata[len+i] = ctmp5[i];
		 	len = len + 4;
			for (int i=0; i<len; i++) data[i] = (byte)cdata[i];
		}

		// 如果是加密并且CRC方式且PICC没有选择明文
	 	if (3 == commmode && ((0xEE != (prop[2] & 0xFF)) || (0xEE != (prop[3] & 0xFF))))
		{
		 	pl_javacall.ComputeCrc(1,cdata,len,crc16,recrc);
			cdata[len] = crc16[0];
			cdata[len + 1] = recrc[0];
			len += 2;
			int j = len % 8;
			if (0 != j) j = 8 - j;
			for (int i=0; i<j; i++) cdata[len+i] = 0;
			len += j;
			//加密数据
			pl_javacall._hex_a(enrdm,cdata,(len<<1));
			pl_javacall.tripledecry_CBC_sendMode(rekey,initp,enrdm,(len<<1),endata);
			for (int i=0; i<len; i++) data[i] = (byte)endata[i];
		}

		// 加密处理后的数据分包发送
		 if (len > 52)	//如果数据分块发送
		{
			int k = 0;
			for (int i=0; i<52; i++) tmpcmd[i+8] = data[k++];
			sta = fw_apdu_desfire(rid,(byte)60,tmpcmd,retlen,retdata);
			 if (sta != 0x0000) return sta;
			if (0xAF != (retdata[0] & 0xFF))
			{
				if (retdata[0] != 0x00) return (short)retdata[0];
			}

			//发送中间59个字节的数据
			// 中间数据不需要各个参数
			tmpcmd[0] = (byte)0xaf;		//重置cmd[0]
			int mid = Math.min(59, len - 52);
			for (int i = 0; i< mid; i++) tmpcmd[i+1] = data[k++];
			sta = fw_apdu_desfire(rid,(byte)(mid+1),tmpcmd,retlen,retdata);
			 if (sta != 0x0000) return sta;
			if (0xAF != (retdata[0] & 0xFF))
			{
				if (retdata[0] != 0x00) return (short)retdata[0];
			}

			//发送剩余数据
			int rest = len - 111;
			if (rest > 0)
			{
				for (int i=0; i<rest; i++) tmpcmd[i+1] = data[k++];
				len -= 110;
				sta = fw_apdu_desfire(rid,(byte)len,tmpcmd,retlen,retdata);
				if (sta != 0x0000) return sta;
				if (0xAF != (retdata[0] & 0xFF))
				{
					if (retdata[0] != 0x00) return (short)retdata[0];
				}
			}
		}
		else 	//如果数据不用分包发送，因数据已经加密，所以不用再次加密
		{
			int k = 0;
			for (int i=0; i<len; i++) tmpcmd[i+8] = data[k++];
			len += 8;
			sta = fw_apdu_desfire(rid,(byte)len,tmpcmd,retlen,retdata);
		  if (sta != 0x0000) return sta;
			if (0xAF != (retdata[0] & 0xFF))
			{
				if (retdata[0] != 0x00) return (short)retdata[0];
			}
		}
		sta = fw_commitTransfer_desfire(rid);
		if (sta != 0x0000) return sta;
		return (short)0x0000;
	}

	public short fw_readRecord_desfire(int rid,byte fileno,int offset,int len,byte[] data,int[] recordsize,int[] reallen,byte[] key)
	{
		short sta;
		byte[]  tmpdata = new byte[128];
		byte[]  retlen  = new byte[2];
		byte[]  retdata = new byte[1024];
		byte[] ss = new byte[2];  ss[0]=(byte)0xaf;

		byte[] fileproperty = new byte[2];
		byte[] prop     = new byte[60];
		char[]  ctmp    = new char[4];
		char[]  ctmp0   = new char[4];
		int datalen     = len+10;	//len为将要读取的数据长度
		char[] rd_dat   = new char[datalen];
		byte[] afcmd    = new byte[1];   afcmd[0]=(byte)0xaf;

		char[]  initp    = new char[9];
		char[]  enread   = new char[2*datalen+2];
		char[]  redata   = new char[datalen];
		char[]  rekey    = new char[64];
		if (mCurPortType == '\u0001')
			return umf_javacall.fw_readRecord_desfire(rid,fileno,offset,len,data,recordsize,reallen,key);
		for (int i=0 ;i<16 ;i++) rekey[i] = (char)key[i];

		sta = fw_getFileProper(rid,fileno,fileproperty,prop);
	if (sta != 0x0000) return sta;
		char commmode = (char)prop[1];	//通信方式
		for (int i = 0; i < 3; i++)  ctmp[2-i] = (char)prop[i+4];//取出记录长度

		pl_javacall.MultiByteToUL(ctmp,3,1,recordsize);		//高位在前
		tmpdata[0] = (byte)0xBB;
		tmpdata[1] = fileno;                //文件号
		//写入偏移位置－用3个字节表示，从低字节开始
		pl_javacall.ULToMultiByte(offset, ctmp0,3,1);	//长度为3，最高位在前
		for (int i=0; i< 3; i++) tmpdata[4-i] = (byte)ctmp0[i];
		//读出的数据长度－用3个字节表示，从低字节开始
		pl_javacall.ULToMultiByte(len, ctmp0,3,1);		//长度为3，最高位在前
		for (int i=0; i< 3; i++) tmpdata[7-i] = (byte)ctmp0[i];
		sta = fw_apdu_desfire(rid,(byte)8,tmpdata,retlen,retdata);
		    if (sta != 0x0000) return sta;
		if (((retdata[0] & 0xFF) != 0xaf) && (retdata[0] != 0x00))
		{
			return (short)retdata[0];
		}

		// 先保存本帧数据，再取下一帧
		int k = 0;
		while (ss[0] == retdata[0] && sta == 0x0000)
		{
			for (int i = 0; i < retlen[0]-1 && k < rd_dat.length; i++) rd_dat[k++]=(char)retdata[i+1];
		  sta = fw_apdu_desfire(rid,(byte)0x01,afcmd,retlen,retdata);
		}
		if (0 != sta) return sta;
		if (KeyType == 0xAA) retlen[0]-=8;
		for (int i = 0; i < retlen[0]-1 && k < rd_dat.length; i++) rd_dat[k++]=(char)retdata[i+1];

		// 读取的数据长度
		datalen = (1 == commmode && (0xEE != (prop[2] & 0xFF) || 0xEE != (prop[3] & 0xFF))) ? (k-4) : k;
		// 如果不是以明文方式读取需要解密
		if ('\u0003' == commmode && (0xEE != (prop[2] & 0xFF) || 0xEE != (prop[3] & 0xFF)))
		{
			pl_javacall._hex_a(enread,rd_dat,(k<<1));
			pl_javacall.tripledecry_CBC(rekey,initp,enread,(k<<1),redata);
			for (int i = 0; i < k; i++) rd_dat[i] = (char)redata[i];
			k -=2;

			// 读出的数据长度一定是记录长度的整数倍
			if (recordsize[0] > 0) k = k- (k%recordsize[0]);//记录数据的整数倍

			datalen = k;
		}
		for (int i = 0; i < datalen && i < data.length; i++) data[i] = (byte)rd_dat[i];	//传出实际读出的数据长度
		reallen[0] = datalen;
		return (short)0x0000;
	}
}
