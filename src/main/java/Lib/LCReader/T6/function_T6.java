package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import Lib.General.Convert;

import android.content.Context;

import jcumf.umf_javacall;

/**
 * Reader commands are routed on mCurPortType. The serial port goes straight to umf_javacall, and
 * any other port type builds a frame through protocol_T6 and common_transfer.
 */
public class function_T6{

	private char mCurPortType = PT_SERIAL;

	private char gl_key_MAC[] = new char[17];
	private char gl_key_ENC[] = new char[17];
	private char gl_TI[] = new char[10];
	private short gl_W_count = 0;
	private short gl_R_count = 0;
	public static final int CRC_A = 1;
	public static final int CRC_B = 2;

	
    final public static char FDEL = 0xF2;
    final public static short PLUS_TT =0x09;
    final public static short PLUS_FG =0x0034;
    final public static char T_DES = 0x0A;
    final public static char T_AES = 0xAA;
    final public static char MFPL0_WRITE_PERSO	= 0xA8;
    final public static char MFPL0_COMMIT		= 0xAA;
    
    final public static char MFPL3_AUTHEN_PART1 = 0x70; 
    final public static char MFPL3_AUTHEN_PART2 = 0x72;
    final public static char MFPL3_AUTHEN_FOLLOW = 0x76;
    final public static char MFPL3_AUTHEN_RESET = 0x78;
    final public static char MFPL3_READ =	0x30;
    final public static char MFPL3_READ_MAC =	0x31;
    final public static char MFPL3_READ_PLAIN =	0x32;
    final public static char MFPL3_READ_PLAINMAC =	0X33;
    final public static char MFPL3_READ_NOMAC =	0x34;
    final public static char MFPL3_READ_NOMAC_RESP_MAC =	0x35;
    final public static char MFPL3_READ_PLAIN_UNMAC =	0x36;
    final public static char MFPL3_READ_PLAIN_UNMAC_RESEP =	0x37;
    final public static char MFPL3_INCREMENT =	0xB0;
    final public static char MFPL3_INCREMENT_MAC = 0xB1;
    final public static char MFPL3_INCREMENT_TRANSFER =	0xB6;
    final public static char MFPL3_INCREMENT_TRANSFER_MAC =	0xB7;
    final public static char MFPL3_DECREMENT = 0xB2;
    final public static char MFPL3_DECREMENT_MAC =	0xB3;
    final public static char MFPL3_DECREMENT_TRANSFER = 0xB8;
    final public static char MFPL3_DECREMENT_TRANSFER_MAC = 0xB9;
    final public static char MFPL3_RESTORE= 0xC2;
    final public static char MFPL3_RESTORE_MAC = 0xC3;
    final public static char MFPL3_TRANSFER = 0xB4;
    final public static char MFPL3_TRANSFER_MAC = 0xB5;
    final public static char MFPL3_WRITE = 0xA0;
    final public static char MFPL3_WRITE_MAC =	0xA1;
    final public static char MFPL3_WRITE_PLAIN =	0xA2;
    final public static char MFPL3_WRITE_PLAIN_MAC =	0xA3;
   
    final public static char PT_SERIAL =         0x01;
    final public static char PT_USB =         	0x02;

    public char fTAi;
    public char fTBi;
    public char fTCi;
    public char fTDi;

    static public char GL_PCB = 0x12;
    static public char KeyType = 0x0A;
    static public char gl_WTXM_byte ;
    static public boolean bPICCKEY = true;
    public static char f_SBlock;

    public final int LCD_LINE_BUFFER_SIZE = 18;

    public static byte[] gKeySetting = new byte[2];
    
    final char CPU_FADR_ATR_TA_IN_T0 = 0x10;
    final char CPU_FADR_ATR_TB_IN_T0 = 0x20;
    final char CPU_FADR_ATR_TC_IN_T0 = 0x40;
    final char CPU_FADR_ATR_TD_IN_T0 = 0x80;
    
    public int ApduFlag = 0;
    public int gl_protocol_type = 0;

	public static int bRedo;

    private protocol_T6 mProtocol;

	public function_T6(Context context) 
	{
		this.mProtocol = new protocol_T6(context);
	}

	private void test_tripledecry_cbc()
	{
		char[] tempdataout = new char[32]; 
		char[] tempdataout1 = new char[32]; 
		char[] tempkey = "8B2044355E3183B2".toCharArray();
		char[] tempdatain=new char[138];
		char[] tempdatain1 = "2923be84e16cd6ae62484701b8d375f5".toCharArray(); 
		char[] tempdataout2 = new char[128]; 
		pl_javacall.tripledecry_CBC(tempdataout, tempdataout1, tempkey, 16, tempdatain);
		pl_javacall.tripledecry_CBC_sendMode(tempdataout, tempdataout1, tempdatain1, 32, tempdataout2);

	}

	public void SetTransPara(int dev_type, int baud, int format)
	{
		mProtocol._setTransPara(dev_type, baud, format);
	}
	/**
	 *打开通讯端口.
	 */
	public  int fw_init_ex(int port_type, char[] port_info, int rate) 
	{
		// The port type is remembered here, and every later call routes on it. Any value other
		// than PT_SERIAL is opened through protocol_T6.
		this.mCurPortType = (char)port_type;
		return this.mCurPortType == PT_SERIAL ? umf_javacall.fw_init_ex(port_type, port_info, rate) :
			mProtocol.protocol_open(port_type, port_info, rate);
	}
	/**
	 * 	关闭通讯端口，
	 *	与 fw_init_ex()配套使用
	 */
	public  void fw_exit(int param) 
	{
		if (this.mCurPortType == PT_SERIAL)
			umf_javacall.fw_exit(param);
		else
			mProtocol.protocol_close(param);
	}

	public  int a_hex(char[] hex, char[] asc, int len) 
	{
		Convert cvt = new Convert();
		return cvt.asc2hex(asc, hex, len);
	}

	public  int hex_a(char[] hex, char[] asc, int len) 
	{
		Convert cvt = new Convert();
		// Unlike a_hex, the length passed on is halved: len = 8 gives 4.
		return cvt.hex2asc(asc, hex, len / 2);
	}
	
	/**
	 * 读读写器版本号.
	 *发送命令码'O'
	 *无数据域
	 *返回数据:读写器版本型号
	 *@param version: 存放读写器版本信息
	 *@return        0 成功, 其它 失败
	 */

	public  short fw_getver(int icdev, char[] version) 
	{
		char[] vBlock = new char[128];			//Mask
		char[] CmdBlock = new char[128];		//Data
		char[] SendBuffer = new char[1024];		//Encrypted Data
		char[] RcvBuffer = new char[1024];		//Decrypted Data
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];	
		short state;
		
		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_getver(icdev, version);
		else 
		{
			mProtocol.genSendBuf('O', vBlock, 0, 
					(char)0x80,
					CmdBlock,
					0,		//sAdr
					SendBuffer,
					SendLen);
			state = (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);
			RcvBuffer[RcvLen[0]] = 0x00;			// Add \x00 To The Right For Macro Us
			// A successful transfer with an empty reply is turned into -6. Otherwise version must
			// hold RcvLen[0] chars.
			if (state == 0)
			{
				if (RcvLen[0] == 0) 
					state = -6;
				else
				{
					for (int i = 0; i < RcvLen[0]; i++)
						version[i] = RcvBuffer[i];
				}
			}
			return state;
		}
	}
	/**
	 * 蜂鸣器控制.
	 *发送命令码'6'
	 *******数据域******************
	 *【域1】鸣响时长【2】
	 *********************************
	 *返回数据:无
	 *@param RES:鸣响时长
	 */
	public  short fw_beep(int icdev, int RES) 
	{
		char[] CmdBlock = new char[128];
		char[] vBlock = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];
		
		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_beep(icdev, (short)RES);
		else 
		{
			// k<<3 shifts by 0 and then 8 bits, so the low byte comes first. For RES = 0x0032 the
			// result is CmdBlock[0] = 0x32 and CmdBlock[1] = 0.
			for(int k= 0; k<2;k++)
			{
				CmdBlock[k] =(char) (RES >> (k<<3));
				vBlock[k] = CmdBlock[k];
			}
			mProtocol.genSendBuf('6', CmdBlock,
					2,
					'W',
					vBlock,
					2,		
					SendBuffer, SendLen);
			return (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);
		}
	}
	
	/**
	 * LED 控制，串口模式下不支持.
	 */
	public  short fw_led(int icdev, byte num, byte flag) 
	{
		char[] CmdBlock = new char[128];
		char[] vBlock = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];
		// On the serial port this returns 157 without sending anything.
		if (this.mCurPortType == PT_SERIAL)
			return 157;
		else 
		{
			vBlock[0] = (char)num;
			vBlock[1] = (char)flag;

			mProtocol.genSendBuf((char)0xD4,
					CmdBlock, 2,
					(char)0xD4,
					vBlock, 2,		
					SendBuffer, SendLen);
			return (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);
			}
	}
	/************************************************************************************************************/
	/*																											*/
	/* 		EEPROM 读写相关指令																					*/
	/*																											*/
	/************************************************************************************************************/

	/**																										   
	 *写芯片
	 *发送命令码'8'
	 *********************数据域********************
	 *域1：起始地址	【2】
	 *域2:数据长度    【1】
	 *域3：要写入的数据【len】
	 **********************************************
	 *@return        0 为成功
	 */
	public  short _mf30w_swr_eeprom(int icdev, int pg, int len, char[] pber) 
	{
		char[] SendBlock = new char[128];
		char[] WriteBlock = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];

		pl_javacall.ULToMultiByte(pg, SendBlock, 2, 0x01);
		pl_javacall.ULToMultiByte(pg, WriteBlock, 2, 0x01);
		SendBlock[0 + 2] = (char)len;
		WriteBlock[0 + 2] = (char)len;
		for (int k = 0; k < len; k++) 
		{
			SendBlock[k + 2 + 1] = pber[k];
			WriteBlock[k + 2 + 1] = pber[k];
		}
		mProtocol.genSendBuf('8',
				SendBlock,
				3 + len,
				'8',
				WriteBlock,
				3 + len,
				SendBuffer, SendLen);
		return (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);
	}

	/**																										   
	 *写芯片到EEPROM
	 *@param        icdev:文件句柄; pg: 起始地址（页）; len：写的长度（bytes）;*pber:要写入的内容 
	 *@return        0 为成功
	 */
	public  short fw_swr_eeprom(int icdev, int pg, int len, char[] pber) 
	{
		int index, i;
		short time, ret;
		char[] ReadBlock2 = new char[101];

		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_swr_eeprom(icdev, pg, len, pber);
		else
		{
			ret = 0;
			
			// A zero length returns success without touching the device.
			if (len == 0) 
			{
				return 0;
			}
	
			// Writes of up to 100 bytes go out as one frame; longer ones are split into 100-byte
			// chunks.
			if (len <= 100) 
			{
				ret = _mf30w_swr_eeprom(icdev, pg, len, pber);
				return ret;
			}
	
			else if (len > 100) 
			{
				// Rounds up, so a partial last chunk still gets its own frame.
				time = (short) (len / 100);
				if (len % 100 != 0) 
				{
					time = (short) (time + 1);
				}
	
				for (index = 0; index < (time); index++) 
				{
					if (index != (time - 1)) 
					{
						for (i = 0; i < 100; i++) 
							ReadBlock2[i] = pber[index * 100 + i];
					} 
					else 
					{
						for (i = 0; i < (len - (time - 1) * 100); i++) 
							ReadBlock2[i] = pber[index * 100 + i];
					}
	
					// The page address advances by 100 per chunk, and the final chunk carries the
					// remainder. For len = 250: time = 3, writes of 100, 100 and 50 bytes at pg,
					// pg+100 and pg+200.
					ret =_mf30w_swr_eeprom(icdev, index * 100 + pg,
							(index != (time - 1)) ? 100 : len - (time - 1) * 100, ReadBlock2);
					// The first failing chunk stops the loop, and chunks already written are not
					// rolled back.
					if (ret != 0) 
					{
						return ret;
					}
	
				}
				return ret;
			}
			return ret;
		}
	}

	/**																										   
	 *读芯片
	 *发送命令码'7'
	 *********************数据域********************
	 *域1：起始地址	【2】
	 *域2:数据长度    【1】
	 **********************************************
	 *返回数据:要读入的数据内容
	 *@return        0 为成功
	 */
	public short _mf30w_srd_eeprom(int icdev, int pg, int len, char[] pber) 
	{
		char[] vBlock = new char[128];
		char[] CmdBlock = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];
		short ret ;
		
		pl_javacall.ULToMultiByte(pg, vBlock, 2, 0x01);
		pl_javacall.ULToMultiByte(pg, CmdBlock, 2, 0x01);
		vBlock[0 + 2] = (char) len;
		CmdBlock[0 + 2] = (char) len;

		mProtocol.genSendBuf('7',
				vBlock,
				3,
				'7',
				CmdBlock,
				3,
				SendBuffer, SendLen);
		ret = (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);

		if (ret == 0) 
		{
			// The copy uses the reply length, not len, so pber must hold whatever the reader
			// returns.
			for (int k = 0; k < RcvLen[0]; k++) 
				pber[k] = RcvBuffer[k];
		}
	
		return ret;
	}
	/**																										   
	 *从芯片读数据
	 *@param        icdev:文件句柄; pg: 起始地址（页）; len：读的长度（bytes）;*pber:要读取的内容 
	 *@return        0 为成功
	 */
	public  short fw_srd_eeprom(int icdev, int pg, int len, char[] pber) 
	{
		int i;
		short time, index, ret ;
		char[] ReadBlock2 = new char[61];
	
		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_srd_eeprom(icdev, pg, len, pber);
		else 
		{
			ret = 0;

			if (len == 0) 
				return ret;
	
			// Reads of up to 60 bytes go out as one request; longer ones are split into 60-byte
			// chunks.
			if (len <= 60) 
			{
				ret = _mf30w_srd_eeprom(icdev, pg, len, pber);
			} 
			else if (len > 60) 
			{
				time = (short) (len / 60);
				if (len % 60 != 0) time = (short) (time + 1);
	
				for (index = 0; index < time; index++) 
				{
					if (index != (time - 1)) 
					{
						i = 60;
					}
					else 
					{
						i = len - 60 * (time - 1);
					}
					// Each chunk asks the reader for 60 bytes at pg + 60*index, but only i bytes
					// are copied out, so pber needs exactly len slots. For len = 130: time = 3,
					// reads at pg, pg+60 and pg+120, copying 60, 60 and 10 bytes.
					ret = _mf30w_srd_eeprom(icdev, pg + 60 * index,
							60, ReadBlock2);
					if (ret == 0) 
					{
						for (int k = 0; k < i; k++) 
							pber[k + 60 * index] = ReadBlock2[k];
					}
	
					if (ret != 0) 
						return ret;
				}
			}
			return ret;
		}
	}


	/*************************************************************************************************************/
	/*                                                                                                           *
	/*          校验和密票守子程序__函数                                                                             *
	/*                                                                                                           *
	/*************************************************************************************************************/
	
	/**
	 * 根据模式和卡号生成装载密钥用的两组参数.
	 */
	public  void fw_reset_loadkey_para(short mode, char[] snrchar,  char[] Key_Type_a, char[] Key_Type_b)    
	{
		char[] cc = new char[64];
		char[] Key_tmp_a = new char[64];
		char[] Key_tmp_b = new char[64];
		int[] in = new int[16];
		int[] Mask_Para = {0x0000, 0x0000, 0x0000, 0x0000};	// TEA 密钥（占位值）
		char ti = 0x0020;
		pl_javacall pl = new pl_javacall();
		
		switch (mode) 
		{
			case 0:
				{
					Key_tmp_a[0] = 0xBD;    	    Key_tmp_b[0] = 0xBD;
					Key_tmp_a[1] = 0xDE;        	Key_tmp_b[1] = 0xDE;
					Key_tmp_a[2] = 0x6F;		    Key_tmp_b[2] = 0x6F;
					Key_tmp_a[3] = 0x37;     	    Key_tmp_b[3] = 0x37;
					Key_tmp_a[4] = 0x83;            Key_tmp_b[4] = 0x83;
					Key_tmp_a[5] = 0x83;            Key_tmp_b[5] = 0x83;
				}
				break;

			case 1:
				{
					Key_tmp_a[0] = 0x14;     	    Key_tmp_b[0] = 0x14;
					Key_tmp_a[1] = 0x8A;        	Key_tmp_b[1] = 0x8A;
					Key_tmp_a[2] = 0xC5;		    Key_tmp_b[2] = 0xc5;
					Key_tmp_a[3] = 0xE2;     	    Key_tmp_b[3] = 0xe2;
					Key_tmp_a[4] = 0x28;            Key_tmp_b[4] = 0x28;
					Key_tmp_a[5] = 0x28;            Key_tmp_b[5] = 0x28;
				}
				break;
				
			case 2:
				{
					Key_tmp_a[0] = 0x7D;     	    Key_tmp_b[0] = 0x7D;
					Key_tmp_a[1] = 0x3E;        	Key_tmp_b[1] = 0x3E;
					Key_tmp_a[2] = 0x9F;		    Key_tmp_b[2] = 0x9f;
					Key_tmp_a[3] = 0x4F;     	    Key_tmp_b[3] = 0x4f;
					Key_tmp_a[4] = 0x95;            Key_tmp_b[4] = 0x95;
					Key_tmp_a[5] = 0x95;            Key_tmp_b[5] = 0x95;
				}
				break;
				
			case 3:
				{
					Key_tmp_a[0] = 0xAD;     	    Key_tmp_b[0] = 0xAD;
					Key_tmp_a[1] = 0xD6;        	Key_tmp_b[1] = 0xD6;
					Key_tmp_a[2] = 0x6B;		    Key_tmp_b[2] = 0x6b;
					Key_tmp_a[3] = 0x35;     	    Key_tmp_b[3] = 0x35;
					Key_tmp_a[4] = 0xC8;            Key_tmp_b[4] = 0xC8;
					Key_tmp_a[5] = 0xC8;            Key_tmp_b[5] = 0xC8;
				}
				break;
			
			
			case 4:
				{
					Key_tmp_a[0] = 0xDF;     	    Key_tmp_b[0] = 0xDF;
					Key_tmp_a[1] = 0xEF;        	Key_tmp_b[1] = 0xEF;
					Key_tmp_a[2] = 0x77;		    Key_tmp_b[2] = 0x77;
					Key_tmp_a[3] = 0xBB;     	    Key_tmp_b[3] = 0xBB;
					Key_tmp_a[4] = 0xE4;            Key_tmp_b[4] = 0xE4;
					Key_tmp_a[5] = 0xE4;            Key_tmp_b[5] = 0xE4;
				}
				break;
			
			
			case 5:
				{
					Key_tmp_a[0] = 0x09;     	    Key_tmp_b[0] = 0x09;
					Key_tmp_a[1] = 0x84;        	Key_tmp_b[1] = 0x84;
					Key_tmp_a[2] = 0x42;		    Key_tmp_b[2] = 0x42;
					Key_tmp_a[3] = 0x21;     	    Key_tmp_b[3] = 0x21;
					Key_tmp_a[4] = 0xBC;            Key_tmp_b[4] = 0xBC;
					Key_tmp_a[5] = 0xBC;            Key_tmp_b[5] = 0xBC;
				}
				break;
			
			
			case 6:
				{
					Key_tmp_a[0] = 0x5F;     	    Key_tmp_b[0] = 0x5F;
					Key_tmp_a[1] = 0xAF;        	Key_tmp_b[1] = 0xAF;
					Key_tmp_a[2] = 0xD7;		    Key_tmp_b[2] = 0xD7;
					Key_tmp_a[3] = 0xEB;     	    Key_tmp_b[3] = 0xEB;
					Key_tmp_a[4] = 0xA5;            Key_tmp_b[4] = 0xA5;
					Key_tmp_a[5] = 0xA5;            Key_tmp_b[5] = 0xA5;
				}
				break;
			
			
			case 7:
				{
					Key_tmp_a[0] = 0x29;     	    Key_tmp_b[0] = 0x29;
					Key_tmp_a[1] = 0x14;        	Key_tmp_b[1] = 0x14;
					Key_tmp_a[2] = 0x8A;		    Key_tmp_b[2] = 0x8A;
					Key_tmp_a[3] = 0xC5;     	    Key_tmp_b[3] = 0xC5;
					Key_tmp_a[4] = 0x9F;            Key_tmp_b[4] = 0x9F;
					Key_tmp_a[5] = 0x9F;            Key_tmp_b[5] = 0x9F;
				}
				break;
				
			case 8:
				{
					Key_tmp_a[0] = 0xFA;     	    Key_tmp_b[0] = 0xFA;
					Key_tmp_a[1] = 0xFD;        	Key_tmp_b[1] = 0xFD;
					Key_tmp_a[2] = 0xFE;		    Key_tmp_b[2] = 0xFE;
					Key_tmp_a[3] = 0x7F;     	    Key_tmp_b[3] = 0x7F;
					Key_tmp_a[4] = 0xFF;            Key_tmp_b[4] = 0xFF;
					Key_tmp_a[5] = 0xFF;            Key_tmp_b[5] = 0xFF;
				}
				break;
				
			
			case 9:
				{
					Key_tmp_a[0] = 0x73;     	    Key_tmp_b[0] = 0x73;
					Key_tmp_a[1] = 0x39;        	Key_tmp_b[1] = 0x39;
					Key_tmp_a[2] = 0x9C;		    Key_tmp_b[2] = 0x9C;
					Key_tmp_a[3] = 0xCE;     	    Key_tmp_b[3] = 0xCE;
					Key_tmp_a[4] = 0xBE;            Key_tmp_b[4] = 0xBE;
					Key_tmp_a[5] = 0xBE;            Key_tmp_b[5] = 0xBE;
				}
				break;
				
			
			case 10:
				{
					Key_tmp_a[0] = 0xFC;     	    Key_tmp_b[0] = 0xFC;
					Key_tmp_a[1] = 0x7E;        	Key_tmp_b[1] = 0x7E;
					Key_tmp_a[2] = 0xBF;		    Key_tmp_b[2] = 0xBF;
					Key_tmp_a[3] = 0xDF;     	    Key_tmp_b[3] = 0xDF;
					Key_tmp_a[4] = 0xBF;            Key_tmp_b[4] = 0xBF;
					Key_tmp_a[5] = 0xBF;            Key_tmp_b[5] = 0xBF;
				}
				break;
				
			
			case 11:
				{
					Key_tmp_a[0] = 0xCF;     	    Key_tmp_b[0] = 0xCF;
					Key_tmp_a[1] = 0xE7;        	Key_tmp_b[1] = 0xE7;
					Key_tmp_a[2] = 0x73;		    Key_tmp_b[2] = 0x73;
					Key_tmp_a[3] = 0x39;     	    Key_tmp_b[3] = 0x39;
					Key_tmp_a[4] = 0x51;            Key_tmp_b[4] = 0x51;
					Key_tmp_a[5] = 0x51;            Key_tmp_b[5] = 0x51;
				}
				break;
				
			
			case 12:
				{
					Key_tmp_a[0] = 0xF7;     	    Key_tmp_b[0] = 0xF7;
					Key_tmp_a[1] = 0xFB;        	Key_tmp_b[1] = 0xFB;
					Key_tmp_a[2] = 0x7D;		    Key_tmp_b[2] = 0x7D;
					Key_tmp_a[3] = 0x3E;     	    Key_tmp_b[3] = 0x3E;
					Key_tmp_a[4] = 0x5A;            Key_tmp_b[4] = 0x5A;
					Key_tmp_a[5] = 0x5A;            Key_tmp_b[5] = 0x5A;
				}
				break;
				
			
			case 13:
				{
					Key_tmp_a[0] = 0xF2;     	    Key_tmp_b[0] = 0xF2;
					Key_tmp_a[1] = 0x79;        	Key_tmp_b[1] = 0x79;
					Key_tmp_a[2] = 0x3C;		    Key_tmp_b[2] = 0x3C;
					Key_tmp_a[3] = 0x1E;     	    Key_tmp_b[3] = 0x1E;
					Key_tmp_a[4] = 0x8D;            Key_tmp_b[4] = 0x8D;
					Key_tmp_a[5] = 0x8D;            Key_tmp_b[5] = 0x8D;
				}
				break;
				
			
			case 14:
				{
					Key_tmp_a[0] = 0xCF;     	    Key_tmp_b[0] = 0xCF;
					Key_tmp_a[1] = 0xE7;        	Key_tmp_b[1] = 0xE7;
					Key_tmp_a[2] = 0x73;		    Key_tmp_b[2] = 0x73;
					Key_tmp_a[3] = 0x39;     	    Key_tmp_b[3] = 0x39;
					Key_tmp_a[4] = 0x45;            Key_tmp_b[4] = 0x45;
					Key_tmp_a[5] = 0x45;            Key_tmp_b[5] = 0x45;
				}
				break;
				
			
			case 15:
				{
					Key_tmp_a[0] = 0xB7;     	    Key_tmp_b[0] = 0xB7;
					Key_tmp_a[1] = 0xDB;        	Key_tmp_b[1] = 0xDB;
					Key_tmp_a[2] = 0x6D;		    Key_tmp_b[2] = 0x6D;
					Key_tmp_a[3] = 0xB6;     	    Key_tmp_b[3] = 0xB6;
					Key_tmp_a[4] = 0x7D;            Key_tmp_b[4] = 0x7D;
					Key_tmp_a[5] = 0x7D;            Key_tmp_b[5] = 0x7D;
				}
				break;

			// A mode outside 0-15 leaves bytes 0-5 of both blocks at zero instead of failing.
			default:
				break;
		}

		Key_tmp_b[6] = 0x78;
		Key_tmp_b[7] = 0xEF;
		Key_tmp_a[6] = 0x8C;
		Key_tmp_a[7] = 0xF0;

		for (int i = 0; i < 4; i++)
			cc[i] = snrchar[i];

		// The first four card-number chars are packed into two 16-bit words, high byte first. For
		// cc = 0x12,0x34,0x56,0x78 this gives in[0] = 0x1234 and in[1] = 0x5678, assuming each
		// char fits in a byte.
		in[0] = cc[0];
		in[0] = in[0] << 8;
		in[0] = in[0] + cc[1];
		in[1] = cc[2];
		in[1] = in[1] << 8;
		in[1] = in[1] + cc[3];

		// Key_tmp_b[8..11] are taken from in after this call, high byte first, so the call's
		// result must be left in in.
		pl.fwcom_tea(Mask_Para, ti, in);
		
		Key_tmp_b[8] = (char) (in[0] >> 8);
		Key_tmp_b[9] = (char) (in[0] & 0x00FF);
		Key_tmp_b[10] = (char) (in[1] >> 8);
		Key_tmp_b[11] = (char) (in[1] & 0x00FF);

		for (int i = 0; i < 4; i++)
			Key_tmp_a[i + 8] = cc[i];

		for (int i = 0; i < 2; i++) 
		{
			Key_tmp_b[i+12] = Key_tmp_a[i+12] = snrchar[4 + i];
		}

		Key_tmp_b[14] =(char) 0x8E;
		Key_tmp_b[15] =(char) 0xC9;
		Key_tmp_a[14] = 0x0C;
		Key_tmp_a[15] = 0x00; 
		
		for (int i = 0; i < 16; i++) 
		{
			Key_Type_a[i] = Key_tmp_a[i];
			Key_Type_b[i] = Key_tmp_b[i];
		}

	}

	/**
	 * 装载密钥.
	 *发送命令码'L'
	 */
	public  short fw_load_key(int icdev, short key_x, short key_y, char[] key_value) 
	{
		char[] WriteBlock = new char[128];
		char[] SendBlock = new char[128];
		char[] TempBlock = new char[128];
		char[] TempBlock2 = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];
		short ret;
	
		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_load_key(icdev, key_x, key_y, key_value);
		else 
		{
	
			SendBlock[0] = (char)key_x;
			SendBlock[0 + 1] = (char)key_y;
	
			WriteBlock[0] = (char)SendBlock[0];
			WriteBlock[1] = (char)SendBlock[1];
	
			// key_y doubles as the mode that picks the key constants, and key_value is treated as
			// the card number, so it needs at least 6 chars.
			fw_reset_loadkey_para((short)SendBlock[1], key_value, TempBlock, TempBlock2);
	
			// The frame is key_x, key_y, then 16 key bytes, 18 in all. The first block passed to
			// genSendBuf carries Key_Type_a and the second carries Key_Type_b.
			for (int k = 0; k < 16; k++) 
			{
				SendBlock[k + 2] = TempBlock2[k];
				WriteBlock[k + 2] = TempBlock[k];
			}

			mProtocol.genSendBuf('L', WriteBlock, 
					18,
					',',
					SendBlock, 18,
					SendBuffer, SendLen);
			ret = (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);					
			return ret ;
		}
	}
	
	/*****************************************************************************************************
	* 																									 *
	* 					Mifare 命令 																	 *
	* 																									 *
	******************************************************************************************************/

	/****************************************************************************************
	 * 																			
	 * 	 fw_request(M1卡)				发送命令码'A'
	 * 																
	 ****************************************************************************************/
		
	public  short fw_request(int icdev, short mode, int[] tagtype) 
	{
		char[] CmdMask = new char[128];
		char[] CmdData = new char[128];
		char[] SendBuffer = new char[1024];
		char[] RcvBuffer = new char[1024];
		int[] SendLen = new int[2];
		int[] RcvLen = new int[2];
		short ret;
	
		
		if (this.mCurPortType == PT_SERIAL)
			return umf_javacall.fw_request(icdev, mode, tagtype);
		else 
		{
			CmdMask[0] = (char)mode;
			CmdData[0] = (char)mode;
			mProtocol.genSendBuf('A', CmdMask, 1,
					'A',
					CmdData, 1,
					SendBuffer, SendLen);
			ret = (short)mProtocol.common_transfer(icdev, SendBuffer, SendLen[0], RcvBuffer, RcvLen);
			if (ret != 0) 
			{
				return ret;
			}
	
			// Any reply that is not exactly two bytes is reported as 80, even though the transfer
			// itself succeeded.
			if (RcvLen[0] != 2) 
			{
				return (ret = 80);
			}
			// Each reply byte is cast to byte, so values of 0x80 and above come out negative in
			// tagtype. tagtype must hold at least 2 entries.
			for (int k = 0; k < RcvLen[0]; k++) 
				tagtype[k] = (byte) RcvBuffer[k];
			return ret;
		}
	}

}
