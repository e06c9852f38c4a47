package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import Lib.General.Convert;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import jcumf.umf_javacall;

/**
 * Reader commands are routed on mCurPortType. The serial port goes straight to umf_javacall, and
 * any other port type builds a frame through protocol_T6 and common_transfer.
 */
public class function_T6{

	/**
	 * When this equals PT_SERIAL, every public method hands the whole call to umf_javacall and
	 * builds no frame here; the code below each such check runs only for other port types.
	 */
	private char mCurPortType = PT_SERIAL;

	/**
	 * Only the first 16 entries are written, by fw_MFPlusL3_AuthenL3Key.
	 */
	private char gl_key_MAC[] = new char[17];
	private char gl_key_ENC[] = new char[17];
	/**
	 * Only the first four entries are written: the TI from authentication.
	 */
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

    /**
     * Static, so every instance shares it. Holds the PCB sent in the next block; fw_reset_desfire
     * sets it to 0x02 and each fw_apdu_desfire exchange flips its low bit.
     */
    static public char GL_PCB = 0x12;
    /**
     * Shared by all instances: 0x0A - DES, 0xAA - AES. fw_changeKey_desfire_aes sets it to 0x0a
     * after a successful change, which selects the CRC16 path on later key changes. A value of 0xAA
     * makes the file-reading methods strip a 9-byte header instead of 1.
     */
    static public char KeyType = 0x0A;
    private static final SecureRandom sRandom = new SecureRandom();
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
	
			WriteBlock[0] = SendBlock[0];
			WriteBlock[1] = SendBlock[1];
	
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

	/*
	 * Mifare, Ultralight and DESFire framing: every method returns a short status where 0 means
	 * success. A non-zero result from common_transfer is passed back unchanged.
	 */
	/**
	 * Packs the first four reply bytes low byte first. For example, reply 11 22 33 44 gives
	 * SnrBCD[0] = 0x44332211. An empty reply returns -6.
	 */
	public short fw_anticoll(int DeviceHandle, short mode, int[] SnrBCD) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		
		int halen = 0, ret2 = 0;
		int i = 0;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_anticoll( DeviceHandle,  mode, SnrBCD);
		}
		dst[0] = (char) mode;
		src[0] = (char) mode;
		src[1] = (char) 0x50;
		
		dst[2] = (char) 0xb4;
		dst[3] = (char) 0;
		src[3] = (char) 0;
		dst[4] = (char) 0;
		src[4] = (char) 0;
		halen = 3 + 2;
	
		mProtocol.genSendBuf((char) 0x42, src, halen, (char) 0x42, dst, halen, snd, CmdLen);
	
		ret2 = (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		if (ret2 != 0)
			return (short) ret2;
		if (RetLen[0] == 0)
			return -6;
		SnrBCD[0] = 0;
		for (i = 0; i < 4; i++)
			SnrBCD[0] += (rtm[3 - i] & 0xff) << (8 * (3 - i));
	
		return (0);
	}

	/**
	 * Snr is sent low byte first, the same order fw_anticoll uses to build it, so a serial from
	 * fw_anticoll can be passed straight in.
	 */
	public short fw_select(int DeviceHandle, int Snr, short[] ret) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];

		int halen, ret2;
		int i = 0;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_select( DeviceHandle,  Snr, ret);
		}
		for (i = 0; i < 4; i++) {
			src[i] = (char) (Snr >> (8 * i) & 0xff);
			dst[i] = src[i];
		}
		halen = 4;
		mProtocol.genSendBuf((char) 0x43, src, halen, (char) 0x43, dst, halen, snd, CmdLen);

		ret2 = (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		if (ret2 != 0)
			return (short) ret2;
		ret[0] = (short) rtm[0];

		return (0);
	}

	/**
	 * Runs request, anticoll and select in that order and stops at the first non-zero status.
	 * Anticoll always runs with mode 0, whatever mode was given.
	 */
	public short fw_card(int DeviceHandle, short mode, int[] SnrBCD) {
		short status;
		short[] atrsl = new short[2];
		int[] snr_bcd = new int[2];

		status = fw_request(DeviceHandle, mode, snr_bcd);
		if (status == 0) {
			status = fw_anticoll(DeviceHandle, (short) 0, SnrBCD);
			if (status == 0) {
				status = fw_select(DeviceHandle, SnrBCD[0], atrsl);
			}
		}
		return status;
	}

	public short fw_card_str(int DeviceHandle, short mode, char[] bcIDstr) {
		short status;
		int[] snr_bcd = new int[2];
		char[] st_1 = new char[8];
		int ii;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_card_str( DeviceHandle,  mode, bcIDstr);
		}
		status = fw_card(DeviceHandle, mode, snr_bcd);
		if (status == 0) {
			// Splits the serial low byte first into st_1[0..3].
			for (ii = 0; ii < 4; ii++)
				st_1[ii] = (char) ((snr_bcd[0] >> (8 * ii)) & 0xff);
			hex_a(bcIDstr, st_1, 8);
		}

		return (status);
	}

	public short fw_authentication(int DeviceHandle, short auth_mode, short Sector) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_authentication( DeviceHandle,  auth_mode, Sector);
		}
		dst[0] = (char) auth_mode;
		src[0] = (char) auth_mode;
		dst[1] = (char) Sector;
		src[1] = (char) Sector;
		// For sectors above 15, src carries the sector modulo 16 plus a second byte. Sector 20
		// gives 4 and 80 (Sector*4). Sector 33 gives 1 and 144 ((1<<4)+128).
		if(Sector > 0xf) {
			src[1] = (char) (Sector % 16);
			src[2] = (char) (Sector * 4);
			if(Sector >= 32) {
				src[2] = (char) (((Sector % 16) << 4) + 128);
			}
		}
		halen = 2 + 1;
	
		// The src part is three bytes; the dst part is only mode and sector.
		mProtocol.genSendBuf((char) 0x44, src, halen, (char) 0x44, dst, halen - 1, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_authentication_pass(int DeviceHandle, short auth_mode, short Sector,char[] Sectorpass) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_authentication_pass( DeviceHandle,  auth_mode, Sector,Sectorpass);
		}
		dst[0] = (char) auth_mode;
		src[0] = (char) auth_mode;
		dst[1] = (char) Sector;
		src[1] = (char) Sector;
		// Sectorpass must hold at least six entries. The dst part is then mode, sector and six key
		// bytes.
		for (int i = 0; i < 6; i++) {
			dst[2 + i] = Sectorpass[i];
		}
		if(Sector > 0xf) {
			src[1] = (char) (Sector % 16);
			src[2] = (char) (Sector * 4);
			if(Sector >= 32) {
				src[2] = (char) (((Sector % 16) << 4) + 128);
			}
		}
		halen = 2 + 6;
	
		mProtocol.genSendBuf((char) 0x60, src, 0, (char) 0x60, dst, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_write(int DeviceHandle, short addr, char[] contents) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen;
		int cc;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_write( DeviceHandle,  addr, contents);
		}
		// 141 is returned when fewer than 16 entries are supplied. The frame is the address
		// followed by exactly 16 bytes.
		if(contents.length < 16)
			return 141;
		dst[0] = (char) addr;
		src[0] = (char) addr;
	
		for (cc = 0; cc < 16; cc++) {
			src[cc + 1] = contents[cc];
			dst[cc + 1] = src[cc + 1];
		}
		halen = 1 + 16;
	
		// Both buffers hold identical bytes, so their order in this call has no effect here.
		mProtocol.genSendBuf((char) 0x47, dst, halen, (char) 0x47, src, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_write_hex(int DeviceHandle, short addr, char[] contents) {
		char[] a_hex = new char[32];
		if(mCurPortType == 0x01){
			return umf_javacall.fw_write_hex( DeviceHandle,  addr, contents);
		}
		if(contents.length < 16)
			return 141;
		// Any non-zero result from a_hex is reported as 125 and nothing is written.
		if((short) a_hex(a_hex, contents, 16) != 0)
			return 125;
		return fw_write(DeviceHandle, addr, a_hex);
	}

	public short fw_read(int DeviceHandle, short addr, char[] contents) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen, cc;
		int ret2;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_read( DeviceHandle,  addr, contents);
		}
		dst[0] = (char) addr;
		src[0] = (char) addr;
		
		halen = 0 + 1 + 0;
	
		mProtocol.genSendBuf((char) 0x46, dst, halen, (char) 0x46, src, halen, snd,  CmdLen);
	
		ret2 = (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		if (ret2 != 0)
			return (short) ret2;
	
		// contents must hold at least 16 entries; the first 16 reply bytes are copied without
		// checking RetLen.
		for (cc = 0; cc < 16; cc++) {
			contents[cc] = rtm[cc];
		}
		return 0;
	}

	public short fw_read_hex(int DeviceHandle, short addr, char[] contents) {
		short ret2;
		char[] hex_a = new char[32];
		if(mCurPortType == 0x01){
			return umf_javacall.fw_read_hex( DeviceHandle,  addr, contents);
		}
		// contents must hold at least 32 entries.
		if(contents.length < 32)
			return 141;

		ret2 = fw_read(DeviceHandle, addr, hex_a);
		if (ret2 != 0)
			return ret2;
		hex_a(contents, hex_a, 32);
		return 0;
	}

	public short fw_changeKey_hex(int DeviceHandle, short Sector, char[] KEY_A, char[] KEY_ControlBit, char[] KEY_B) {
		char[] HEX_A = new char[32];
		char[] HEX_B = new char[32];
		char[] HEX_C = new char[32];

		if(mCurPortType == 0x01){
			return umf_javacall.fw_changeKey_hex( DeviceHandle,  Sector, KEY_A, KEY_ControlBit, KEY_B);
		}
		// The text forms must hold twice as many entries as the 6, 4 and 6 bytes passed to a_hex.
		if(KEY_A.length < 12||KEY_ControlBit.length <8||KEY_B.length < 12)
			return 141;
		a_hex(HEX_A, KEY_A, 6);
		a_hex(HEX_B, KEY_ControlBit, 4);
		a_hex(HEX_C, KEY_B, 6);

		return fw_changeKey(DeviceHandle, Sector, HEX_A, HEX_B, HEX_C);
	}

	/**
	 * Builds a 16-byte block: KEY_A in bytes 0-5, KEY_ControlBit in 6-9 and KEY_B in 10-15. It is
	 * written to block Sector*4+3, so sector 2 goes to block 11.
	 */
	public short fw_changeKey(int DeviceHandle, short Sector, char[] KEY_A, char[] KEY_ControlBit, char[] KEY_B) {
		char[] dst = new char[128];
		int ii;

		if(KEY_A.length < 6||KEY_ControlBit.length <4||KEY_B.length < 6)
			return 141;
		for (ii = 0; ii < 6; ii++) {
			dst[ii] = KEY_A[ii];
		}
		for (ii = 0; ii < 4; ii++) {
			dst[6 + ii] = KEY_ControlBit[ii];
		}
		for (ii = 0; ii < 6; ii++) {
			dst[10 + ii] = KEY_B[ii];
		}

		return fw_write(DeviceHandle, (short) ((Sector * 4) + 3), dst);
	}

	public short fw_initval(int DeviceHandle, short addr, int value) {
		char[] buff = new char[17];
		int ii, sh, pp;
	
		if(mCurPortType == 0x01){
			return umf_javacall.fw_initval( DeviceHandle,  addr, value);
		}
		// Layout: bytes 0-3 and 8-11 hold value low byte first, and bytes 4-7 hold ~value. Bytes
		// 12 and 14 hold addr, and bytes 13 and 15 hold ~addr & 0xff. For example, addr 5 gives 05
		// FA 05 FA in bytes 12-15.
		sh = 8;
		for (ii = 0; ii < 4; ii++) {
			pp = value >> (sh * ii);
			buff[ii + 8] = (char) pp;
			buff[ii] = (char) pp;
			pp = ~value >> (sh * ii);
			buff[4 + ii] = (char) (pp);
		}
		buff[14] = buff[12] = (char) addr;
		pp = (~addr & 0xff);
		buff[15] = buff[13] = (char) pp;
	
		return fw_write(DeviceHandle, addr, buff);
	}

	public short fw_increment(int DeviceHandle, short addr, int value) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int i, halen, pp;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_increment( DeviceHandle,  addr, value);
		}
		dst[0] = (char) addr;
		src[0] = (char) addr;
		// Address followed by the four value bytes, low byte first, for five bytes in all.
		for (i = 0; i < 4; i++) {
			pp = value >> (8 * i);
			dst[i + 1] = (char) pp;
			src[i + 1] = (char) pp;
		}
		halen = 5;
	
		mProtocol.genSendBuf((char) 0x48, dst, halen, (char) 0x48, src, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_decrement(int DeviceHandle, short addr, int value) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int i, halen, pp;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_decrement( DeviceHandle,  addr, value);
		}
		src[0] = (char) addr;
		dst[0] = (char) addr;
		for (i = 0; i < 4; i++) {
			pp = value >> (8 * i);
			src[i + 1] = (char) pp;
			dst[i + 1] = (char) pp;
		}
		halen = 5;
	
		mProtocol.genSendBuf((char) 0x49, src, halen, (char) 0x49, dst, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_readval(int DeviceHandle, short addr, int[] value) {
		char[] buff = new char[17];
		short fst;
		int ii, sh, pp;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_readval( DeviceHandle,  addr, value);
		}
		fst = fw_read(DeviceHandle, addr, buff);
	
		if (fst != 0)
			return fst;
		sh = 8;
		pp = 0;
		// Only the first copy in bytes 0-3 is used. The inverted copy and the second copy are not
		// compared.
		for (ii = 0; ii < 4; ii++) {
			pp += ((buff[ii] & 0xff) << (sh * ii));
		}
		value[0] = pp;
		return (0);
	}

	public short fw_transfer(int DeviceHandle, short addr) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_transfer( DeviceHandle,  addr);
		}
		src[0] = (char) addr;
		dst[0] = (char) addr;
		halen = 1;
	
		mProtocol.genSendBuf((char) 0x4b, dst, halen, (char) 0x4b, src, halen,  snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_restore(int DeviceHandle, short addr) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_restore( DeviceHandle,  addr);
		}
		src[0] = (char) addr;
		dst[0] = (char) addr;
		halen = 1;
	
		mProtocol.genSendBuf((char) 0x4a, dst, halen, (char) 0x4a, src, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_halt(int DeviceHandle) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];

		int halen;
		
		if(mCurPortType == 0x01){
			return umf_javacall.fw_halt( DeviceHandle);
		}
		halen = 0;
	
		mProtocol.genSendBuf((char) 0x45, dst, halen, (char) 0x45, src, halen, snd, CmdLen);

		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_reset(int DeviceHandle, int Addr) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];

		int i, halen;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_reset( DeviceHandle,  Addr);
		}
		// Unlike the other commands, Addr is sent high byte first. Addr 0x0102 gives 0x01, 0x02.
		for (i = 0; i < 2; i++) {
			dst[i] = (char) (Addr >> (8 * (1 - i)));
			src[i] = dst[i];
		}
		halen = 2;
	
		mProtocol.genSendBuf((char) 0x4e, dst, halen, (char) 0x4e, src, halen,snd, CmdLen);

		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	/**
	 * A full 16-byte block is read, and only the first four bytes are kept.
	 */
	public short fw_read_ultralt(int DeviceHandle, short aa, char[] bb) {
		char[] buff = new char[128];
		int iii;
		short ret;

		ret = fw_read(DeviceHandle, aa, buff);
		if (ret != 0)
			return ret;

		for (iii = 0; iii < 4; iii++)
			bb[iii] = buff[iii];

		return (0);
	}

	public short fw_write_ultralt(int DeviceHandle, short aa, char[] bb) {
		char[] buff = new char[128];
		int iii;

		// Only four bytes come from bb. fw_write still sends 16, with the rest left at zero.
		for (iii = 0; iii < 4; iii++)
			buff[iii] = bb[iii];
		return fw_write(DeviceHandle, aa, buff);
	}

	public short fw_anticoll2(int DeviceHandle, byte mode, long[] SnrBCD) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		
		int halen = 0, ret2 = 0;
		int i = 0;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_anticoll2( DeviceHandle,  mode, SnrBCD);
		}
		dst[0] = (char) mode;
		dst[1] = (char) 0x50;
		
		dst[2] = (char) 0;
		dst[3] = (char) 0;
		dst[4] = (char) 0;
		halen = 3 + 2;
	
		mProtocol.genSendBuf((char) 0, src, halen, (char) 0xb2, dst, halen, snd, CmdLen);

		ret2=(short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		if(ret2!=0)return (short)ret2;
		if(RetLen[0] ==0) return -6;
		// Same low-byte-first assembly as fw_anticoll.
		SnrBCD[0] = 0;
		for(i = 0; i < 4; i ++) 
			SnrBCD[0] += ((long) (rtm[3-i]&0xff) << (8*(3-i)));
	
		return (0);
	}

	public short fw_select2(int DeviceHandle, long Snr) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];

		int halen;
		int i = 0;

		if(mCurPortType == 0x01){
			return umf_javacall.fw_select2( DeviceHandle,  Snr);
		}
		for (i = 0; i < 4; i++)
		{
			dst[i] = (char) (Snr >> (8 * i) & 0xff);
			src[i] = dst[i];
		}
		halen = 4;
	
		mProtocol.genSendBuf((char) 0, dst, halen, (char) 0xb3, src, halen, snd, CmdLen);

		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	public short fw_reset_desfire(int DeviceHandle, byte[] Len, byte[] DBuff) {
		char[] src = new char[128];
		char[] dst = new char[128];
		char[] snd = new char[1024];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int halen = 0, i, ret2 = 0;
		if(mCurPortType == 0x01){
			return umf_javacall.fw_reset_desfire( DeviceHandle,  Len,DBuff);
		}
		dst[0] = (char) 0x60;
		src[0] = (char) 0x50;
		halen = 1;
	
		mProtocol.genSendBuf((char) 0, src, halen, (char) 0xa5, dst, halen, snd, CmdLen);

		ret2 = (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		// On success, the reply length and bytes are returned, and GL_PCB restarts at 0x02 for the
		// following fw_apdu_desfire calls.
		if (ret2 == 0) {
			Len[0] = (byte) RetLen[0];
			for (i = 0; i < Len[0]; i++)
				DBuff[i] = (byte) rtm[i];
			GL_PCB = 0x02;
			return (short) ret2;
		}
		return (short) ret2;
	}

	/**
	 * Static. While it is 1, fw_apdu_desfire keeps resending after the main exchange.
	 */
	public static int bRedo;

	public short fw_apdu_desfire(int DeviceHandle, byte Len, byte[] SBuff, byte[] Rtlen, byte[] DBuff) {
		char[] src = new char[128];
		char[] dst = new char[Len + 6];
		char[] snd = new char[Len + 10];
		char[] rtm = new char[1024];
		int[] CmdLen = new int[2];
		int[] RetLen = new int[2];
		int xlen1, i, n;
		short ret2 = 0;
		byte[] pSend = {1};
		byte[] bTemp = new byte[128];
		if(mCurPortType == 0x01){
			return umf_javacall.fw_apdu_desfire( DeviceHandle,  Len, SBuff, Rtlen, DBuff);
		}
		// Up to 58 bytes go in one frame: 0x07, Len+2, 0, GL_PCB, then the payload. The first
		// three reply bytes are stripped, and a reply shorter than three bytes returns -6.
		if (Len <= 58) {
			dst[0] = (char) 0x07;
			dst[1] = (char) (Len + 0x02);
			dst[2] = 0;
			dst[3] = GL_PCB;
			for (i = 0; i < Len; i++) {
				dst[4 + i] = (char) SBuff[i];
			}
	
			mProtocol.genSendBuf((char) 0, src, Len + 3, (char) 0xa6, dst, Len+ 4, snd, CmdLen);
	
			ret2 = (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
			if (ret2 == 0) {
				xlen1 = RetLen[0];
				if (xlen1 < 3)
					return -6;
				Rtlen[0] = (byte) (xlen1 - 3);
				for (i = 0; i < Rtlen[0]; i++) 
					DBuff[i] = (byte) rtm[3 + i];
			}
			// Alternates the low bit after every exchange.
			if ((GL_PCB & 0x01) != 0)
				GL_PCB = (char) (GL_PCB & ~0x01);
			else
				GL_PCB = (char) (GL_PCB | 0x01);
			// A reply of f2 01 sets bRedo and makes the next resend carry GL_PCB 0xf2. Any other
			// reply clears the top three bits and, after a resend, returns GL_PCB to 0x02.
			if (rtm[2] == (char) 0xf2 && rtm[3] == (char) 0x01) {
				bRedo = 1;
				GL_PCB = (char) 0xf2;
			} else {
				GL_PCB = (char) (GL_PCB & ~0xe0);
				if (1 == bRedo) {
					GL_PCB = (char) 0x02;
				}
				bRedo = 0;
			}
		} else {
			// longer commands are sent in chunks of 58 bytes
			xlen1 = Len / 58;
			if ((Len % 58) != 0)
				xlen1++;
			for (n = 0; n < xlen1; n++) {
				if (n != xlen1 - 1) {
					GL_PCB = (char) (GL_PCB | 0x10);
					for (i = 0; i < 58; i++)
						bTemp[i] = SBuff[n * 58 + i];
					ret2 = fw_apdu_desfire(DeviceHandle, (byte) 58, bTemp, Rtlen, DBuff);
				} else {
					GL_PCB = (char) (GL_PCB & ~0x10);
					for (i = 0; i < Len - (xlen1 - 1) * 58; i++)
						bTemp[i] = SBuff[n * 58 + i];
					ret2 = fw_apdu_desfire(DeviceHandle,
							(byte) (Len - (xlen1 - 1) * 58),
							bTemp, Rtlen, DBuff);
				}
				if (ret2 != 0)
					return ret2;
			}

		}
		if (1 == bRedo) {
			// Repeats until a reply clears bRedo. It sends a single byte 1 while GL_PCB is 0xf2,
			// and otherwise an empty payload, where a null buffer is never read.
			do {
				if (GL_PCB == (char) 0xf2) {
					ret2 = fw_apdu_desfire(DeviceHandle, (byte) 0x01, pSend,
											Rtlen, DBuff);
				} else {
					ret2 = fw_apdu_desfire(DeviceHandle, (byte) 0x00, null,Rtlen, DBuff);
				}
				if (ret2 != 0)
					return ret2;

			} while (1 == bRedo);

		}

		return ret2;
	}

	/**     
	 * Function: 認證des desfire卡
	 */
	public short fw_authen_desfire(int handle,  byte keyno, byte[] sKey, byte[] sSessionKey) 
	{    
		short errcode;
		char[] bTempOutData=new char[64];// data
		char[] TempBuff=new char[64];	
		// ----------------------- GetKeySetting------------------------
		byte[] pOutDatalen = new byte[2];
		byte[] pOutData = new byte[20];
		char[] ucKey = new char[17];
		byte[] tempbuf = new byte[3];
		byte[] buffer = new byte[20];
		byte[] ucRNDA = new byte[17];
		char[] crReceive= new char[17];
		byte[] ucRNDB = new byte[17];
		char[] decrypt = new char[64];
		byte[] ucSW = new byte[2];
		byte[] ucDesfire = new byte[100];
		char[] ucIV = new char[9];
		byte[] ucCommBuffer = new byte[20];  // PCD 送出來的資料
		char[] ucBuffer = new char[20];
		if (mCurPortType == (char)0x01){
			return umf_javacall.fw_authen_desfire(handle, keyno, sKey, sSessionKey);
		}
		 
		errcode = fw_getKeySetting_desfire(handle,pOutDatalen,pOutData);
 	    if(errcode != 0)
 	    {
 	    	return errcode; 
 	    }

 	    gKeySetting [0] = pOutData[0];
 	    gKeySetting [1] = pOutData[1];  
 	 
  // ***************************************************************************************************************      
		 //   &H0A  Authenticate key 
 	    for(short i=0; i<16; i++)
 	    {
 	    	ucKey[i] = (char)sKey[i];  
 	    }
  // ********************************************************************************************************* 
 	    tempbuf[0] = (byte)0x0A;
		tempbuf[1] = keyno; 
		 
		errcode = fw_apdu_desfire(handle, (byte)0x02, tempbuf, ucSW, ucDesfire);  
		
 	    if(errcode != 0)
 	    {
 	    	return errcode; 
 	    }

 	    for(short i=0; i<8; i++)
 	    {
 	    	bTempOutData[i] = (char)ucDesfire[i+1];  
 	    }   
  
 	    pl_javacall._hex_a(TempBuff, bTempOutData, 16);  
		
 	    pl_javacall.tripledecry_CBC(ucKey, ucIV, TempBuff,16, crReceive);  
 		 
		for(short i=0; i<8; i++)
		{
			ucRNDA[i] = (byte)sRandom.nextInt(256);  
		}
		 
		char chByte1 = crReceive[0];

		for(short i=0;i<7;i++)
		{
			ucRNDB[i] = (byte)crReceive[ i+1];  
		}  			
		ucRNDB[7] = (byte)chByte1;
		 
		// ======================================================
		// step 3 : encrypt and, RndA + (RndB<-) with DES   				
		for(short i=0; i<8; i++)
		{
			ucCommBuffer[i] = ucRNDA[i];
			ucCommBuffer[i+8] = ucRNDB[i];
		}   
		 
		for(short i=0; i<16; i++)
		{
			bTempOutData[i] = (char)ucCommBuffer[i];
		}
		 
		pl_javacall._hex_a(TempBuff, bTempOutData,32);  
		pl_javacall.tripledecry_CBC_sendMode(ucKey, ucIV, TempBuff, 32,bTempOutData);
 		 
		buffer[0] = (byte)0xAF; 
		for(short i=0; i<16; i++)
		{
			buffer[i+1] = (byte)bTempOutData[i];  
		}
		// Transmit  
		errcode = fw_apdu_desfire  (handle, (byte)0x11, buffer, ucSW, ucDesfire);
		
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
		 
		// ------ 判斷完成碼
		if(ucSW[0] != (byte)0x1) 
		{  
			// ------------------------------------------
			// 準備驗證byte接收陣列
			for(short i=0; i<8; i++)
			{
				bTempOutData[i] = (char)ucDesfire[i+1]; 
			}  
			/// ------------------------------------------
			pl_javacall._hex_a(TempBuff, bTempOutData, 16); 
			/// </正確接收>
			for(short i=0; i<16; i++)
			{
				ucBuffer[i] = TempBuff[i];
			} 
			
			pl_javacall.tripledecry_CBC(ucKey, ucIV, ucBuffer, 16, decrypt);
			 
			/// <驗證正確>
			chByte1 = decrypt[7];
			for(short i= 7;i>0;i--) 
			{
				decrypt[i]= decrypt[i-1];
			}
			decrypt[0]= chByte1; 
			 
			// 驗證正確認證成功
			for(short i= 0; i<8; i++)
			{
				if(ucRNDA[i] != (byte)decrypt[i])
				{  
					return (byte)0xFA; 
				}
			}

			// key1 與 key2 相同時為單 DES 金鑰
			boolean bSingleDes = true;
			for(short i = 0; i< 8; i++)
			{
				if(ucKey[i] != ucKey[i+8])
				{  
					bSingleDes = false;
					break; 
				}
			}
   
			// Find Session code
			if (!bSingleDes)
			{
				for(short i=0 , k=0; i<2; i++)  
				{
					for(short j=0; j<4; j++, k++)sSessionKey[k] = ucRNDA[(i<<2)+j]; 
					for(short j=0; j<4; j++, k++)sSessionKey[k] = (byte)crReceive[(i<<2)+j]; 
				} 
			}
			else
			{
				// the 8-byte DES session key twice, so it works as a 16-byte key with equal halves
				for(short i=0; i<2; i++)  
				{
					for(short j=0; j<4; j++)sSessionKey[(i<<3)+j] = ucRNDA[j]; 
					for(short j=0; j<4; j++)sSessionKey[(i<<3)+j+4] = (byte)crReceive[j]; 
				} 
			}
		    KeyType =(char)0x0A;						// DES 
			return errcode;	
		}
		else
		{
			return (byte)0xFA; 
		}
	}
				
	 
	/**     
	 * Function: 認證aes desfire卡
	 */
	public short fw_authen_desfire_aes(int handle,  byte keyno, byte[] sKey, byte[] sSessionKey) 
	{    
		char[] TempBuffer= new char[128];  
		byte[] buffer = new byte[3];
		char[] tempbuff = new char[40];
		byte[] ucRNDA = new byte[17];
		char[] crReceive= new char[17];
		char[] decrypt = new char[17];
		byte[] ucSW = new byte[2];
		byte[] ucDesfire = new byte[100];
		char[] ucKey = new char[17];
		char[] ucIV = new char[20];
		byte[] pOutDatalen = new byte[2];
		byte[] pOutData = new byte[128];
		short errcode;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_authen_desfire_aes(handle, keyno, sKey, sSessionKey);
		}
 	 
 	    	// ----------------------- GetKeySetting------------------------
		errcode = fw_getKeySetting_desfire (handle,pOutDatalen,pOutData);
	 
 	    if(errcode != 0)
 	    {
 	    	return errcode; 
 	    }

 	    gKeySetting [0] = pOutData[0];
 	    gKeySetting [1] = pOutData[1]; 		
		 
		/// <==== 產生AES金鑰 ========================================> 
		//   &HAA  Mutual authenticate key   
		  
		for(short i=0; i<16; i++)
		{
			ucKey[i] = (char)sKey[i];     
		} 
		 
		/// </==== 產生AES金鑰 ========================================>  

		//Mutual authenticate
		buffer[0] = (byte)0xAA; 
		buffer[1] = keyno;
		errcode = fw_apdu_desfire  (handle, (byte)0x02, buffer, ucSW, ucDesfire); 
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
		 
		for(short i=0; i<16; i++)
		{
			crReceive[i] =(char) ucDesfire[i+1];  
		}
			
		pl_javacall.InvCipher_CBC(ucIV, ucKey, crReceive, 16); 
 		 
 			
		for(short i=0;i<16;i++)
		{
			ucIV[i] = (char)ucDesfire[i+1]; 
		} 
			
		for(short i=0; i<16; i++)
		{
			ucRNDA[i] = (byte)sRandom.nextInt(256);  
		}  

		// RndA + (RndB<-)
		for(short i=0; i<16; i++)
		{
			tempbuff[i+1] = (char)ucRNDA[i];  
		}
		for(short i=0; i<15; i++)
		{
			tempbuff[i+17] = crReceive[i+1];  
		}
		tempbuff[32] = crReceive[0];  

		for(short i=0; i<32; i++)
		{
			TempBuffer[i] = tempbuff[i+1];  
		}
			
		pl_javacall.Cipher_CBC(ucIV, ucKey, TempBuffer, 32); 
		// the enciphered RndA + RndB' is what goes out, and its last block is the next IV
		for(short i=0; i<32; i++)
		{
			tempbuff[i+1] = TempBuffer[i];
		}
		tempbuff[0] = (char)0xAF;
		
		for(short i=0; i<33; i++)
		{
			pOutData[i] = (byte)tempbuff[i];  
 		}
		 
		errcode = fw_apdu_desfire (  handle, (byte)0x21, pOutData, ucSW, ucDesfire);
		
		///// 設定 錯誤
		if (errcode != 0){  
			return errcode; 
		}
			 
		if(ucSW[0] != (byte)0x1) 
	 	{ 	 
		///received message
			for(short i=0;i<16;i++)
			{
				decrypt[i] =(char) ucDesfire[i+1]; 
			}  
			
			for(short i=0;i<16;i++)
			{
				ucIV[i] = tempbuff[i+17]; 
			} 
			
			pl_javacall.InvCipher_CBC(ucIV, ucKey, decrypt, 16); 
		 		
		 	char chByte1 = decrypt[15];
			for(short i= 15;i>0;i--) 
				decrypt[i] = decrypt[i-1];
			decrypt[0] = chByte1;
			 
			for(short i = 0; i< 16; i++)
			{
				if(ucRNDA[i] != (byte)decrypt[i])
				{  
					return (byte)0xFA; 
				}
			} 
			 
			for(short i=0, k = 0; i<2; i++)  
			{
				for(short j=0; j<4; j++, k++) 
				{
					sSessionKey[k] = ucRNDA[i*12+j];  
				}
				for(short j=0; j<4; j++, k++) 
				{
					sSessionKey[k] =(byte)crReceive[i*12+j];   
				}
			} 
			
			KeyType = (char)0xAA;
			return errcode; 
		}
		else
		{
			return (byte)0xFA; 
		}
 	}
	 
	 
	 
	 
	
	/**** function Get version information  on desfire tag  
	 *    
	 * *****/
	public short fw_getver_desfire(int handle, byte[] version, byte[] sCardVersionData){
		
		byte[] ver = { (byte)0x60 };
		byte[] nxt = { (byte)0xAF };
		byte[] out=new byte[300];
		byte[] outlen=new byte[2];
		byte sw1;
		short index=0;
		short ret;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_getver_desfire(handle, version, sCardVersionData);
		}
    
		ret = fw_apdu_desfire(handle, (byte)(1), ver, outlen, out);

		sw1 = out[0];	

		version[0] = (byte) (outlen[0]-1);

		// 0xAF: more frames follow
		while (((nxt[0] == sw1) && (ret==0))){

			for(short i=0;i<outlen[0]-1;i++) 
				sCardVersionData[index++] = out[i+1];
		
			ret = fw_apdu_desfire(handle, (byte)(1), nxt, outlen, out);

			sw1 = out[0];	
			
			version[0] += (byte) (outlen[0]-1);
		}	

		if (ret!=0){

			return ret;
		}

		for(short i=0;i<outlen[0]-1;i++) 
			sCardVersionData[index++] = out[i+1];
		
		return 0;
	}
	
	
	/*** get App Ids on desfire tag 	 
	 *  Function: load application id
	 *  arg1:byteCount, number of returned bytes
	 *  arg2:APDUResponse, AID data
	 **/
	 
	public short fw_getAIDs_desfire(int handle, byte[] byteCount , byte[] APDUResponse)
	{ 
		byte[] APDUC = { (byte)0x6A };	
		byte[] pOutDatalen=new byte[2]; 
		short errcode;
		short index=0;
		byte[] APDURESP = new byte[560];   
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_getAIDs_desfire(handle, byteCount , APDUResponse);
		}
		
		errcode = fw_apdu_desfire(handle, (byte)(1), APDUC, pOutDatalen, APDURESP);
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
		 
		if(APDURESP[0] == 0x00)  
		{
			byteCount[0] = --pOutDatalen[0]; 
			index=1;
			while( pOutDatalen[0]!= 0)
			{ 
				APDUResponse[index-1] = APDURESP[index];
				index++;
				pOutDatalen[0]--;  
			}  
			return(0);    /////// 成功回應
		}
		else
		{ 
			return APDURESP[0]; 
		} 
	}
		 
	 
		
	/**
	 * 請介面執行動作，進行作動的App ID選擇。
	 * @param appId 輸入的ID，從頭存至尾，algorithm為431000h，則input bytes應為：Input 00 10 43  
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short fw_selectApp_desfire(int handle, byte[] appId)
	{
		 
		byte[] APDU = new byte[10];
		byte[] pOutDatalen=new byte[2]; 
		byte[] APDURESP = new byte[10];   
		short errcode;
		if (mCurPortType == (char)0x01){
		 
			return umf_javacall.fw_selectApp_desfire(handle, appId);
		}

		// send cmd
		short index=0;
		APDU[index++ ] = (byte)(0x5A) ;  
		for(short y=0;y<3;y++) APDU[index++] = appId[y];

		errcode = fw_apdu_desfire(handle, (byte)(4), APDU, pOutDatalen, APDURESP);
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }

		///判斷回應碼
		if(APDURESP[0] == 0x00)  
		{ 
			if ((APDU[1] == (byte)0x00 ) && (APDU[2] == (byte)0x00)  && (APDU[3] == (byte)0x00) )	
				bPICCKEY = true;
			else
				bPICCKEY = false; 
			KeyType = (char)0x0A;
			return(0); 
		}else{ 
			return (short)(APDURESP[0]); 
		}
	}
	
	 
	/**
	 * 取得 AID所對應的 金鑰設定。
	 * @return 成功 0，失敗則為錯誤碼
	 */
	///*** Function: get KeySetting on current active AID of desfire tag   
	///* @param keySettingCount number of bytes returned in sKeySetting
	///* @param sKeySetting returned key settings
	///* ****/
	public short fw_getKeySetting_desfire(int handle, byte[] keySettingCount, byte[] sKeySetting)
	{   
		byte[] APDU = { (byte)0x45 };
		byte[] pOutDatalen=new byte[2]; 
		byte[] APDURESP = new byte[10];   
		short errcode;
		if (mCurPortType == (char)0x01){
		 
			return umf_javacall.fw_getKeySetting_desfire(handle, keySettingCount, sKeySetting);
		}

		errcode = fw_apdu_desfire(handle, (byte)(1), APDU, pOutDatalen, APDURESP);
		 
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }

		//Check GetKeySetting if failure
		if(APDURESP[0] == 0x00) 
		{ 	
			 keySettingCount[0] = (byte)(pOutDatalen[0]-1) ; 
			for(short index=0,i=0;index<pOutDatalen[0]-1;index++, i++) 
				sKeySetting[i] = APDURESP[index+1];			
			
			return (short)(0);
		} 
		return APDURESP[0];
	}			
	 
	 
	
	/**
	 * 取得 KeyNo 對應的 key version。
	 * @param bKeyVer 金鑰號碼 
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short fw_getKeyver_desfire(int handle, byte bKeyVer, byte[] sKeyVersionData)
	{    
		byte[] APDU = new byte[4];
		byte[] pOutDatalen=new byte[2]; 
		byte[] APDURESP = new byte[4];   
		short errcode;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_getKeyver_desfire(handle, bKeyVer, sKeyVersionData);
		}

		APDU[0]= (byte) 0x64;
		APDU[1]= bKeyVer;
		errcode = fw_apdu_desfire(handle, (byte)(2), APDU, pOutDatalen, APDURESP); 
		 
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
		//Check GetKeyVersion if failure
		if(APDURESP[0] == 0x00) 
		{  
			sKeyVersionData[0] = APDURESP[1];	
			
			return(0); 
		} 
		return APDURESP[0];
	}
	
	 
	
	/**
	 * 建立 application。
	 * @param AIDBuff 欲建立的application ID
	 * @param KeySetting 欲建立的application key setting
	 * @param KeyCount 欲建立的application key count 
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short fw_createApp_desfire(int handle, byte[] AIDBuff,  byte KeySetting, byte KeyCount)
	{    
		byte[] APDU = new byte[20];
		byte[] pOutDatalen=new byte[2]; 
		byte[] APDURESP = new byte[30];   
		short errcode;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_createApp_desfire(handle, AIDBuff,  KeySetting, KeyCount);
		}

		APDU[0] = (byte) 0xCA  ;
	  //1 Application ID byte 0
	  //2 Application ID byte 1
	  //3 Application ID byte 2
	  //4 keysetting
	  //5 max number of keys
		for(short i=0;i<3;i++) 
			APDU[i+1] = AIDBuff[i];
		APDU[4] = KeySetting;
		APDU[5] = KeyCount;
		
		errcode = fw_apdu_desfire(handle, (byte)(6), APDU, pOutDatalen, APDURESP);
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }

		//Check CreateApp if failure 
		if(APDURESP[0] == 0x00) 
		{ 
			return(0); 
		}
		return APDURESP[0];
	}
			
	/**
	 * 刪除 application。
	 * @param appId 欲刪除的application ID 
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short fw_delAID_desfire(int handle, byte[] appId)
	{     
		byte[] APDU = new byte[20];
		byte[] pOutDatalen=new byte[2]; 
		byte[] APDURESP = new byte[30];  
		short errcode;
		if (mCurPortType == (char)0x01){
		 
			return umf_javacall.fw_delAID_desfire(handle, appId);
		}

		APDU[0]= (byte)0xDA;  
		for(short i=0;i<3;i++) APDU[i+1] = appId[i];		

		errcode = fw_apdu_desfire  ( handle, (byte)(4),  APDU, pOutDatalen, APDURESP); 
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }

		//Check DelAID if failure
		if(APDURESP[0] == 0x00) 
		{
			return(0);	 
		}
		else
		{
			return (APDURESP[0]); 
		}
	}

	/**
	 * 修改 KeySetting
	 * @param bKeySet    keysetting data
	 * @param sUserMessage 16 bytes key used to encipher the key setting
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short  fw_changeKeySetting_desfire(int handle, byte bKeySet, byte[] sUserMessage) {
	
		byte[] APDU = new byte[20];
		byte[] pOutDatalen=new byte[2];
		byte[] APDURESP = new byte[30];
		char[] Key = new char[17];  
		char[] KeyI = new char[9];  
		char[] TempBuffer = new char[20]; 
		char[] crc1 = new char[2], crc2 = new char[2];
		char[] Key_Buf = new char[128];
		short errcode;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_changeKeySetting_desfire( handle, bKeySet, sUserMessage);
		}
		
  // ---------------------- cmd fill---------------------------------
		APDU[0] = (byte) 0x54; 
		APDU[1] = bKeySet;
	// --------------------  計算 CRC -------------------------  
		Key[0]=(char)APDU[1];
		 
		pl_javacall.ComputeCrc (1, Key, 1, crc1, crc2);
		 
		APDU[2]=(byte)crc1[0];
		APDU[3]=(byte)crc2[0]; 
		 
		for(short i=0;i<5;i++) 
			APDU[i+4]=0;  

		// -------------------- 加密 -------------------------- 
 		 
		for(short i=0;i<16;i++)
			Key[i] = (char)APDU[i + 1];
		pl_javacall._hex_a(TempBuffer, Key, 16);
		  
		for(short i=0;i<16;i++)
			Key_Buf[i] = (char)sUserMessage[i];  
		pl_javacall.tripledecry_CBC_sendMode(Key_Buf, KeyI, TempBuffer,16, Key);
	 
		for(short i=0;i<8;i++) 
			APDU[i+1]=(byte)Key[i]; 
		
 
		errcode = fw_apdu_desfire(handle, (byte)(9), APDU, pOutDatalen, APDURESP);
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
	  
		if(APDURESP[0] == 0x00)  
		{
			return 0; 		 
		}
		else
		{ 
			return (short)(APDURESP[0]); 
		} 
	}

	 
	/**	修改 KeyNo 對應的 Key。
	 * 
	 * @param sOldKey key used to encipher the key data
	 * @param sNewKey key data xored when changing another key
	 * @param keyno key number
	 * @param sUserMessage new key data
	 * @return 成功 0，失敗則為錯誤碼
	 */
	public short  fw_changeKey_desfire(int handle, byte[] sOldKey, byte[] sNewKey, byte keyno, byte[] sUserMessage)   
	{ 
		byte[] APDU = new byte[34];
		byte[] pOutDatalen=new byte[2];
		byte[] APDURESP = new byte[30];
		char[] Key = new char[40]; 
		char[] OldKey = new char[17]; 
		char[] NewKey = new char[128],   XOR = new char[128]; 
		char[] NewKeyXor = new char[20];
		char[] KeyI = new char[20]; 
		char[] TempBuffer = new char[50];
		char[] crc1 = new char[2], crc2 = new char[2];
		char[] Key_Buf = new char[128], TempBuf = new char[128];
		short errcode  ;
		if (mCurPortType == (char)0x01){
			 
			return umf_javacall.fw_changeKey_desfire( handle, sOldKey, sNewKey, keyno, sUserMessage);
		}
		
  // ----------- cmd fill ----------------------        
		APDU[0]= (byte)0xC4;
		APDU[1]= keyno; 
	// -------------------資料陣列 
		for(short i=0;i<16;i++)
		{
			Key[i] = NewKey[i] = (char)sUserMessage[i]; 
			OldKey[i] = (char)sOldKey[i];
		} 
		 
 		///// --- <自己 改自己(正類)>---- ///
		int i = (gKeySetting[0] & 0xFF)>>4;
		boolean flag = ((i == 0x0E || keyno == i) ? true : false);
		
		if (flag) 
		{
			for(short d=0;d<16;d++)
			{
				APDU[d+2] = (byte)Key[d]; 
			}
			
			if (bPICCKEY && KeyType ==(char)0xAA )					// 0xAA - AES, 0x0A - 3DES
			{ 
				for(short msk = 0;msk<18;msk++ )
				{
					Key_Buf[msk] =(char)APDU[msk];
				}
				
				pl_javacall.ComputeCrc32(Key_Buf , 18, TempBuf);
					
				// append CRC32
				for(short m = 0;m<4;m++ )
					Key[16 + m] =TempBuf[m];
			
			} 
			else
			{
			// --------------------Key -------------------------   
			// Append two bytes CRC to key
				for(short n = 0;n<16;n++ )
					Key_Buf[n] = (char)sUserMessage[n];
					
				pl_javacall.ComputeCrc ( 1, Key_Buf, 16, crc1, crc2);
				Key[16] = crc1[0];
				Key[17] = crc2[0];
			}
		} 
		else	/// <改其他 key>
		{  
  		// -------------------- 新、舊 key xor --------------------  
			for(short t = 0;t<16;t++ )
				Key[t] = NewKeyXor[t] = (char)(sNewKey[t] ^ XOR[t]);      
			
			pl_javacall.ComputeCrc ( 1, NewKeyXor, 16, crc1, crc2);
			Key[16] = crc1[0];
			Key[17] = crc2[0];
	 
			// -------------------- 對key新值做crc 及 差 --------------------  
			for(short s = 0;s<16;s++ )
				Key_Buf[s] = (char)sUserMessage[s];   
			
			pl_javacall.ComputeCrc(1, Key_Buf, 16,crc1, crc2);
			Key[18] = crc1[0];
			Key[19] = crc2[0];
		} 
		
  // -------------------- 資料加密 --------------------         
		if (!flag)
		{
			for(short g = 0;g<4;g++ ) 
				Key[20+g]=0x00; 
		}
		else
		{
			for(short h = 0;h<12;h++)
			{
				if (bPICCKEY && KeyType ==(char)0xAA ) 
					Key[20+ h] = 0x00;						//佔位置 用
				else
					Key[18+ h] = 0x00;				
			}
		}

		int keyIndex = (bPICCKEY && KeyType ==(char)0xAA ) ? 32 : 48;  	// ? AES:3DES
		int apduLen;
		
		if (bPICCKEY && KeyType ==(char)0xAA )
		{
			pl_javacall.Cipher_CBC (KeyI, OldKey, Key, keyIndex);
			for(short n=0;n<keyIndex;n++) 
				APDU[2+n] =(byte)Key[n]; 
			apduLen = keyIndex + 2;
		}
		else
		{
	  //-----------------------加密---------------------  
			pl_javacall._hex_a(TempBuffer,Key,keyIndex); 
			pl_javacall.tripledecry_CBC_sendMode(OldKey, KeyI, TempBuffer,keyIndex, Key_Buf);
		
			for(short k=1;k<=keyIndex/2;k++) 
				APDU[1+k] =(byte)Key_Buf[k-1]; 
			apduLen = keyIndex / 2 + 2;
		}
		errcode = fw_apdu_desfire   ( handle, (byte)(apduLen), APDU, pOutDatalen, APDURESP);
		
		///// 設定 錯誤
		if(errcode != 0)
	    {
	    	return errcode; 
	    }
	   
		//Check ChangeKey if failure
		if(APDURESP[0] == 0x00) 
		{
			return 0; 
		}
		else
		{ 
			return (short)(APDURESP[0]); 
		} 
	}

    /*
    	修改密钥(AES用)
    	返回值
    	0 成功, 其他为错误码
     */
    public  short fw_changeKey_desfire_aes(int nPort,byte[] ID, byte[] OldKey, byte KeyNO, byte[] NewKey, byte KeyVer){
        byte Len;
        byte[] pbSend = new byte [50] , pbReceive = new byte [2];
        byte[] pbData=new byte[30];
        char[] gData=new char[50],bBlockCRC_H=new char[2],Iv=new char[128],
                bBlockCRC_L=new char[2],Iv1=new char[20],TemKey=new char[128],Caculators = new char[128];
        char[] Key=new char[17],bBlockData=new char[60],IV=new char[20],NewKeyData=new char[128];

        byte Mark=0x0, KeyNum=0x0;
        byte LenTem;
        short RetStatus;
        if(mCurPortType==0x01)
            return umf_javacall.fw_changeKey_desfire_aes(nPort,ID, OldKey, KeyNO, NewKey, KeyVer);
        pbSend[0] = (byte)0xC4;
        if(bPICCKEY)
            pbSend[1] = (byte)0x80;
        else
            pbSend[1] = KeyNO;
        for(int i=0;i<16;i++){
            gData[i]=NewKeyData[i]=(char)NewKey[i];
            Key[i]=(char)ID[i];
        }
        gData[16]=(char)KeyVer;
        //密钥设置的高4位
        KeyNum = (byte)((gKeySetting[0]&0xFF)>>4);
        if(0xE == KeyNum)
            Mark = 1;
        else if(KeyNO == KeyNum)
            Mark = 1;
        if(1 == Mark)
        {
            // pbSend[2..18] holds the 16 new key bytes and the key version, so the checksums below
            // cover command, key number and that data.
            for(int i=0;i<17;i++)
                pbSend[i+2] = (byte)gData[i];
            //当用户密钥采用AES校验数据计算CRC时以0x0a为区分
            if(bPICCKEY && KeyType == 0x0a)
            {
                pl_javacall.ComputeCrc(1, gData, 17, bBlockCRC_L, bBlockCRC_H);
                gData[17]=bBlockCRC_L[0] ;
                gData[18]=bBlockCRC_H[0];
            }
            else
            {
                for(int i=0;i<19;i++)
                    Caculators[i] = (char)pbSend[i];
                pl_javacall.ComputeCrc32(Caculators, 19, TemKey);
                for(int i=0;i<4;i++)
                    gData[i+17] = TemKey[i];
            }
        }
        else
        	//修改非master密钥
        {
            for(int i=0;i<16;i++)
            {
                // Old key XOR new key goes into gData[0..15]. Bytes 17..20 then hold a CRC32 of the 19
                // header-and-data bytes, and bytes 21..24 hold a CRC32 of the new key alone.
                gData[i] = Iv1[i] = (char)(OldKey[i]^NewKey[i]);
            }
            for(int i=0;i<17;i++)
                pbSend[i+2] = (byte)gData[i];
            for(int i=0;i<19;i++)
                Caculators[i] = (char)pbSend[i];
            pl_javacall.ComputeCrc32(Caculators, 19, TemKey);
            for(int i=0;i<4;i++)
                gData[i+17] = TemKey[i];

            pl_javacall.ComputeCrc32(NewKeyData, 16, Caculators);
        /*put new key CRC*/
            for(int i=0;i<4;i++)
                gData[i+21] = Caculators[i];

        }
        if(1 != Mark)
        {
            for(int i=0;i<7;i++)
                gData[i+25] = 0 ;/*add the pad data*/
        }
        else
        {
            // The zero padding starts right after the checksum. It runs from 19 on the CRC16 path
            // and from 21 on the CRC32 path, filling the block up to 30 or 32 bytes.
            for(int i=0;i<11;i++)
            {
                if(bPICCKEY && KeyType == 0x0a)
                    gData[i+19] = 0 ;
                else
                    gData[i+21] = 0 ;/*add the pad data*/
            }
        }

        if(bPICCKEY && KeyType == 0x0a)
        {
            // 48 hex characters encode 24 bytes. The frame is 2 header bytes plus 24, hence LenTem
            // 26; the other branch sends 2 plus 32, hence 34.
            pl_javacall._hex_a(bBlockData, gData, 48);
            pl_javacall.tripledecry_CBC_sendMode(Key, IV, bBlockData, 48, Caculators);
            for(int i=0;i<24;i++)
                pbSend[i+2] = (byte)Caculators[i];
            LenTem = 26;
        }
        else
        {
            pl_javacall.Cipher_CBC(IV, Key, gData, 32);

        /*put the encry data to send buff*/
            for(int i=0;i<32;i++)
                pbSend[i+2] = (byte)gData[i];

            LenTem = 34;
        }
        Len=LenTem;
        //pbData[0] 为状态字节, 0 表示指令执行成功
        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbData) ;
        if(RetStatus != 0)
            return RetStatus;

        if(pbData[0] != 0x00)
            return pbData[0];
        // Reached only on success, so a failed change leaves KeyType as it was.
        KeyType = 0x0a;
        return 0;
    }
    
    /*
	获取文件ID
	返回值
	0 成功, 其他为错误码
*/
    public  short fw_getFileIDs_desfire(int nPort,byte[] FileCount,byte[] FileIdList ){
        byte Len=0x01  ;
        byte[] pbSend={(byte)0x6F  }, pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData=new byte[256];
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_getFileIDs_desfire(nPort,FileCount, FileIdList);
        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return pbRecData[0];
        // pbReceive[0] counts the command byte, and with KeyType 0xAA an extra 8 bytes as well.
        // For example, 5 gives 4 file IDs, copied from pbRecData[1]. FileIdList must hold at least
        // that many entries.
        if(KeyType == (char)0xAA){
        	FileCount[0] = (byte)(pbReceive[0] -9);//-8指令成功头，-1指令码头
        }
        else
            FileCount[0] = (byte)(pbReceive[0] -1);//-1指令码头
        if(FileCount[0] == 0)
            return 0 ;
        for(int j=0; j < (int)FileCount[0]; j++)
            FileIdList[j] = pbRecData[j+1];
        return 0 ;
    }

/*
	获取文件相关属性
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_getFileProper(int nPort,byte FileID,byte[] PropLength,byte[] FileProper ){
        byte Len=0x03  ;
        byte[] pbSend=new byte[3], pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData=new byte[256];
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_getFileProper(nPort,FileID, PropLength, FileProper);
        pbSend[0] = (byte)0xF5;
        pbSend[1] = FileID;
        // Len-1 sends only the command byte and the file ID; pbSend[2] is never sent.
        RetStatus = fw_apdu_desfire(nPort,(byte)(Len-1), pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return pbRecData[0];

        if(KeyType == (char)0xAA){
            // Returns -6 when the reply is too short to hold the header being stripped.
            if(pbReceive[0] < 9){
            	return -6;
            }
        	PropLength[0] = (byte)(pbReceive[0] -9);//-8指令成功头，-1指令码头
        }
        else{
        	if(pbReceive[0] <= 0){
    			return -6;
        	}
            PropLength[0] = (byte)(pbReceive[0] -1);//-1指令码头
        }
        if(PropLength[0]==0)
            return 0 ;
        for(int j=0; j < (int)PropLength[0]; j++)
            FileProper[j] = pbRecData[j+1];
        return 0 ;
    }
/*
	修改文件属性
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_changeFileSetting(int nPort,byte FileID,byte SetAim, byte[] AccessRight, byte[] mac){
        byte Len=0x05  ;
        byte[] pbSend=new byte[20], pbReceive = {0x00, 0x00}, pbRecData = new byte[20] ;
        short RetStatus,CrcValueL,CrcValueH ;
        byte[] pbProper= new byte[2];
        byte[] workBuffer=new byte[60];
        char[] tmpIV=new char[9],encryptBlock=new char[17],cryBlockBuffer=new char[9];
        char[] bBlockCRC_H=new char[2],bBlockCRC_L=new char[2];
        char[] tempData=new char[128];
        if(mCurPortType==0x01)
            return umf_javacall.fw_changeFileSetting(nPort,FileID,  SetAim, AccessRight, mac);
        pbSend[0] = 0x5F;
        pbSend[1] = FileID;
        pbSend[2] = SetAim;
        for(int i=0; i < 2; i++)
            pbSend[i+3] = AccessRight[i] ;
        /*if need mac,recalc*/
        RetStatus = fw_getFileProper(nPort,FileID, pbProper, workBuffer) ;
        if(RetStatus != 0)
            return RetStatus;
        //低4位为0x0E时不加密直接发送
        if( (byte)(workBuffer[2]&0x0f) == (byte)0x0E ){
            RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0) return RetStatus;
            if(pbRecData[0] != 0)
                return (short)pbRecData[0];
            return 0;
        }
        else
        {
            // CRC16 over SetAim and the two access-right bytes goes into pbSend[5..6], and zeros
            // into pbSend[7..9]. The 8 bytes pbSend[2..9] (16 hex chars) are enciphered with mac
            // as key and written back, making a 10-byte frame.
            for(int i=0; i < 3; i++)
                tempData[i] = (char)pbSend[i+2];
            pl_javacall.ComputeCrc(1, tempData, 3, bBlockCRC_L, bBlockCRC_H);
            CrcValueL = (short)(bBlockCRC_L[0] & 0x00FF);
            CrcValueH = (short)(bBlockCRC_H[0] & 0x00FF);
            pbSend[Len+0] = (byte)CrcValueL ;
            pbSend[Len+1] = (byte)CrcValueH ;
            Len += 2;
            for(int i=0; i < 3; i++)
                pbSend[i+Len] = 0x00 ;
            for(int i=0; i < 8; i++)
                tempData[i] = (char)pbSend[i+2];
            pl_javacall._hex_a(encryptBlock, tempData, 16);
            for(int i=0; i < 16; i++)
                tempData[i] = (char)mac[i] ;
            pl_javacall.tripledecry_CBC_sendMode(tempData, tmpIV, encryptBlock, 16, cryBlockBuffer);
            for(int i=0; i < 8; i++)
                pbSend[i+2] = (byte)cryBlockBuffer[i];
            Len = 0x0A ;
            RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0)
                return RetStatus;
            if(pbRecData[0] != 0x00)
                return (short)pbRecData[0] ;
            return 0 ;
        }
    }
	/*创建数据文件
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_createDataFile_desfire(int nPort,byte FileID,byte nCommunicateStyle, byte[] FileNumber, byte[] AccessRight){
        byte[] pbSend = new byte[50], pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData=new byte[40];
        byte Len=0x08  ;
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_createDataFile_desfire(nPort,FileID, nCommunicateStyle, FileNumber, AccessRight);
        pbSend[0] = (byte)0xCD;
        pbSend[1] = FileID;
        pbSend[2] = nCommunicateStyle;
        for(int i=0; i < 2; i++)
            pbSend[i+3] = FileNumber[i] ;
        for(int i=0; i < 3; i++)
            pbSend[i+5] = AccessRight[i] ;
        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData);
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return (short)pbRecData[0];
        return 0;
    }
	/*创建备份文件
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_createBackupDataFile_desfire(int nPort,byte FileID, byte nCommunicateStyle, byte[] FileNumber, byte[] AccessRight){
        byte[]	pbSend = new byte[50], pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData=new byte[40];
        byte Len = 0x08  ;
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_createBackupDataFile_desfire(nPort,FileID, nCommunicateStyle, FileNumber, AccessRight);
        pbSend[0] = (byte)0xCB;
        pbSend[1] = FileID;
        pbSend[2] = nCommunicateStyle;
        for(int i=0; i < 2; i++)
            pbSend[i+3] = FileNumber[i] ;
        for(int i=0; i < 3; i++)
            pbSend[i+5] = AccessRight[i] ;
        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return (short)pbRecData[0];
        return 0 ;
    }
	/*创建值文件
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_createValueFile_desfire(int nPort,byte FileID,byte nCommunicateStyle, byte[] FileNumber, byte[] LowestValue,
                                                          byte[] MaxValue, byte[] value ,byte bLimitedCredit){
        byte[] pbSend = new byte[50], pbReceive ={0x00 ,0x00 } ;
       byte[] pbRecData=new byte[20];
        byte Len=0x12  ;
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_createValueFile_desfire(nPort, FileID, nCommunicateStyle, FileNumber, LowestValue, MaxValue, value,bLimitedCredit);
        pbSend[0] = (byte)0xCC;
        pbSend[1] = FileID;
        pbSend[2] = nCommunicateStyle;
        for(int i=0; i < 2; i++)
            pbSend[i+3] = FileNumber[i] ;
        for(int i=0; i < 4; i++)
            pbSend[i+5] = LowestValue[i] ;
        for(int i=0; i < 4; i++)
            pbSend[i+9] = MaxValue[i] ;
        for(int i=0; i < 4; i++)
            pbSend[i+13] = value[i] ;
        pbSend[17]=bLimitedCredit;

        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return (short)pbRecData[0];
        return 0 ;
    }

	/*创建循环文件
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_createCsyRecord_desfire(int nPort,byte FileID,byte nCommunicateStyle, byte[] FileNumber, byte[] RecordLength, byte[] MaximumNumber){
        byte[] pbSend = new byte[50], pbReceive ={0x00 ,0x00 } ;
        byte Len=0x0B  ;
        short RetStatus ;
        byte[] pbRecData=new byte[20];
        if(mCurPortType==0x01)
            return umf_javacall.fw_createCsyRecord_desfire(nPort,FileID, nCommunicateStyle, FileNumber, RecordLength, MaximumNumber);
        pbSend[0] = (byte)0xC0;
        pbSend[1] = FileID;
        pbSend[2] = nCommunicateStyle;
        for(int i=0; i < 2; i++)
            pbSend[i+3] = FileNumber[i] ;
        for(int i=0; i < 3; i++)
            pbSend[i+5] = RecordLength[i] ;
        for(int i=0; i < 3; i++)
            pbSend[i+8] = MaximumNumber[i] ;
        RetStatus = fw_apdu_desfire(nPort,Len, pbSend, pbReceive, pbRecData);
        if(RetStatus != 0) return RetStatus;
        if(pbRecData[0] != 0x00)
            return (short)pbRecData[0];
        return 0;
    }
	/*删除文件
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_delFile_desfire(int nPort,byte FileID ){
        byte[] pbSend = new byte[3], pbReceive ={0x00 ,0x00 } ;
        byte Len=0x03  ;
        short RetStatus ;
        byte[] pbRecData = new byte[50] ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_delFile_desfire(nPort, FileID);
        pbSend[0] = (byte)0xDF;
        pbSend[1] = FileID;

        RetStatus = fw_apdu_desfire(nPort,(byte)(Len-1), pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0) return RetStatus;
        if(pbRecData[0] != 0x00)
            return (short)pbRecData[0] ;
        return 0;
    }
	/*向标准文件/备份文件写入数据
	返回值
	0 成功, 其他为错误码
	*/
    public  short fw_write_desfire(int nPort,byte FileID, int writeOffset, int size, byte[] writeData, byte[] mac){
        //预留MAC或CRC及补齐的空间
        byte[] pbSend = new byte[18 + size];
        byte[] pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData = new byte[64] ;
        byte[] pbProper=new byte[2];
        char[] tempData=new char[10 + size];
        byte[] workBuffer = new byte[60];

        short RetStatus ;
        int Lennn = size;
        char[] gTmpBuffer=new char[16],macBuffer=new char[5];
        char[] encryptBlock=new char[((10 + size)<<1)+1],cryBlockBuffer=new char[size+10];
        char[] bBlockCRC_H=new char[2],bBlockCRC_L=new char[2];
        char[] tmpIV=new char[9],tempKey                            =new char[64];
        if(mCurPortType==0x01)
            return umf_javacall.fw_write_desfire(nPort, FileID, writeOffset, size, writeData, mac);
        for(int i=0;i<size;i++)
            tempData[i]=(char)writeData[i];
        for(int i=0; i < 16; i++)
            tempKey[i]=(char)mac[i];
        pbSend[0] = 0x3D;
        pbSend[1] = FileID;
        // Offset and size each take 3 bytes, stored in reverse of gTmpBuffer order in pbSend[2..4]
        // and pbSend[5..7].
        pl_javacall.ULToMultiByte(writeOffset, gTmpBuffer, 3, 1);
        for(int i=0; i < 3; i++)
            pbSend[4-i] = (byte)gTmpBuffer[i] ;
        pl_javacall.ULToMultiByte(size, gTmpBuffer, 3, 1);
        for(int i=0; i < 3; i++)
            pbSend[7-i] = (byte)gTmpBuffer[i] ;
        RetStatus = fw_getFileProper( nPort,FileID, pbProper, workBuffer) ;
        if(RetStatus != 0) return RetStatus;
        // Setting 1 appends a 4-byte MAC, and setting 3 appends a CRC16, pads and enciphers. Any
        // other value sends writeData as given. Both steps are skipped when the two access-right
        // bytes are 0xEE.
        byte commdSetting=workBuffer[1];
        if(1 == commdSetting)
        {
            if((workBuffer[2]&0xFF)!=0xee || (workBuffer[3]&0xFF)!=0xee){//access rights
		        /*单次执行整条指令,生成的MAC*/
                for(int i=0; i < 16; i++)
                    gTmpBuffer[i] = (char)mac[i] ;
                // The MAC'd data is written back into the caller's writeData, so that array must
                // hold size+4 bytes.
                pl_javacall.getMAC(tempData, Lennn, macBuffer, gTmpBuffer);
                for(int i=0; i < 4; i++)
                    tempData[Lennn+i] = macBuffer[i] ;
                Lennn += 4;
                for(int i=0; i < Lennn; i++)
                    writeData[i] = (byte)tempData[i] ;
            }
        }
        if(3 == commdSetting)
        {
            if((workBuffer[2]&0xFF)!=0xee || (workBuffer[3]&0xFF)!=0xee){//access rights
                /*crc*/
                pl_javacall.ComputeCrc(1, tempData, Lennn, bBlockCRC_L, bBlockCRC_H);
                // After the CRC the length is padded up to a multiple of 8. For example, size 10
                // becomes 12 and then 16, and all 16 bytes go back into writeData, so the caller's
                // array must hold that padded length.
                tempData[Lennn]   = bBlockCRC_L[0];
                tempData[Lennn+1] = bBlockCRC_H[0];
                Lennn += 2;
                //补0至8字节对齐
                while(true)
                {
                    if(Lennn%8 ==0)
                        break;
                    tempData[Lennn] = 0x0;
                    Lennn++;
                }
                // Doubled because _hex_a and the cipher work on hex characters; e.g. 16 bytes
                // gives 32 chars, halved again afterwards.
                Lennn <<=1;//十六进制字符长度
                pl_javacall._hex_a(encryptBlock,tempData, Lennn);
                pl_javacall.tripledecry_CBC_sendMode(tempKey, tmpIV, encryptBlock, Lennn, cryBlockBuffer);
                Lennn >>=1;
                for(int i=0; i < Lennn; i++)
                    writeData[i] = (byte)cryBlockBuffer[i] ;
            }
        }
        // Data longer than 52 bytes is split into 60-byte frames. The first frame carries the 8
        // header bytes plus 52 data bytes, each continuation carries 0xAF plus 59 bytes, and the
        // last one carries the remainder. For example, 130 bytes go out as 52, 59 and 19.
        if (Lennn > 52)
        {
            for(int i=0; i < 52; i++)
                pbSend[i+8] = writeData[i] ;
            RetStatus = fw_apdu_desfire(nPort,(byte)0x3C, pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0) return RetStatus;
            // 0xAF means the card expects more frames, so it counts as success here just like 0.
            if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
            pbSend[0] = (byte)0xAF;
            Lennn -= 52;
            int inlLong=52;
            while (Lennn > 59)
            {
                for(int i=0;i<59 ;i++)
                    pbSend[1+i] = writeData[inlLong+i] ;
                RetStatus = fw_apdu_desfire(nPort,(byte)0x3C, pbSend, pbReceive, pbRecData) ;
                if(RetStatus != 0) return RetStatus;
                if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
                Lennn -= 59;
                inlLong+=59;
            }
            if (Lennn >0)
            {
                for(int i=0;i<Lennn ;i++)
                    pbSend[1+i] = writeData[inlLong+i] ;
                RetStatus = fw_apdu_desfire(nPort,(byte)(Lennn+1), pbSend, pbReceive, pbRecData) ;
                if(RetStatus != 0) return RetStatus;
                if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
            }
        }
        else
        {
            // Short writes go out as one frame of the 8 header bytes plus the data.
            for(int i=0; i < Lennn; i++)
                pbSend[i+8] = writeData[i] ;
            RetStatus = fw_apdu_desfire(nPort,(byte)(Lennn+8), pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0) return RetStatus;
            if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
        }
        return 0;
    }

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
		char[] enread = new char[2*(len+10)];	// hex of everything received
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

			//发送中间最多59个字节的数据
			// 中间数据不需要各个参数
			tmpcmd[0] = (byte)0xaf;		//重置cmd[0]
			int middle = Math.min(59, len - 52);
			for (int i = 0; i< middle; i++) tmpcmd[i+1] = data[k++];
			sta = fw_apdu_desfire(rid,(byte)(middle + 1),tmpcmd,retlen,retdata);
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
		int datalen     = len+10;	//len: number of records to read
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
		// len counts records (0: all the file holds), so the buffers are sized by the record size
		int records = (len != 0) ? len : ((prop[10] & 0xFF) | (prop[11] & 0xFF) << 8 | (prop[12] & 0xFF) << 16);
		datalen = records * recordsize[0] + 10;
		rd_dat = new char[datalen];
		enread = new char[2*datalen+2];
		redata = new char[datalen];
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
			for (int i = 0; i < k; i++) rd_dat[i] = redata[i];
			k -=2;

			// 读出的数据长度一定是记录长度的整数倍
			if (recordsize[0] > 0) k = k- (k%recordsize[0]);//记录数据的整数倍

			datalen = k;
		}
		for (int i = 0; i < datalen && i < data.length; i++) data[i] = (byte)rd_dat[i];	//传出实际读出的数据长度
		reallen[0] = datalen;
		return (short)0x0000;
	}

    public short fw_clearRecord_desfire(int icdev, byte fileno)
    {
    	short status = 0;
    	byte cmd_len;
    	byte[] cmd = new byte[4];
    	byte[] sw = new byte[2];
    	byte[] res = new byte[20];
    	
    	if ((char)1 ==  mCurPortType)
        {
    		// The clear is followed by a commit, so callers don't commit it themselves. A failed
    		// commit returns its status even though the clear was accepted.
    		return umf_javacall.fw_clearRecord_desfire(icdev,fileno);
        }
    	
    	cmd[0] = (byte)0xEB;
        cmd[1] = fileno;
            
        cmd_len = 2;
        status = fw_apdu_desfire(icdev, cmd_len, cmd, sw, res);
        if(status != 0)
            return status;
        if(res[0] != 0x00)
        {
            return(short)res[0];
        }

        status = fw_commitTransfer_desfire(icdev);
        if(status != 0)
            return status;
        
        return 0;
    }
    
    public short fw_commitTransfer_desfire(int icdev)
    {
    	short status = 0;
        byte[] cmd= new byte[1];
    	byte[] sw = new byte[2];
    	byte[] res= new byte[15];
        
        if ((char)1 ==  mCurPortType)
        {
    		return umf_javacall.fw_commitTransfer_desfire(icdev);
        }
    	
        cmd[0] = (byte)0xC7;
        status = fw_apdu_desfire(icdev, (byte)1, cmd, sw, res);
        if(status != 0)
            return status;
        if(res[0] != 0x00)
        {
            return(short)res[0];
        }
            
        return 0;
    }
    
    public short fw_abortTransfer_desfire(int icdev)
    {
    	short status = 0;
        byte[] cmd= new	byte[1];
    	byte[] sw = new byte[2];
    	byte[] res = new byte[15];
        
    	 if ((char)1 ==  mCurPortType)
         {
     		return umf_javacall.fw_abortTransfer_desfire(icdev);
         }
         cmd[0] = (byte)0xA7;
        status = fw_apdu_desfire(icdev, (byte)1, cmd, sw, res);
        if(status != 0)
            return status;
        if(res[0] != 0x00)
        {
            return(short)res[0];
        }
            
        return 0;
    }
    
    public short fw_formatPICC_desfire(int icdev)
    {
    	short status = 0;
        byte[] cmd = new byte[1];
    	byte[] sw = new byte[2];
    	byte[] res = new byte[100];

    	if ((char)1 ==  mCurPortType)
    	{
    		return umf_javacall.fw_formatPICC_desfire(icdev);
    	}
        cmd[0] = (byte)0xFC;
        status = fw_apdu_desfire(icdev, (byte)1, cmd, sw, res);
        if(status != 0)
            return status;
        if(res[0] != 0x00)
        {
            return(short)res[0];
        }
        return 0;
    }

    //////////////////////////////////////////////////////////////////////////////
	//函数: fw_pro_reset
	//功能: 复位PROTOCOL 
	//返回: 0:成功；其他：错误代码 
	//////////////////////////////////////////////////////////////////////////////
	public short fw_pro_reset(
			int icdev, //[in] 端口号
			char[] ret_len,//[out] 返回数据长度 
			char[] ret_data//[out] 返回数据内容  
		)
	{
		  if ((char)1 ==  mCurPortType)
          {
             return umf_javacall.fw_pro_reset(icdev, ret_len, ret_data);
          }
		  
		  char[] inData = new char[128];
		  char[] indata_checkbyte = new char[128];
		  char[] sendBuf = new char[1024]; 
		  char[] rcvBuf = new char[1024];
		  int[] p_len = new int[2]; //p_len[0] is send packet length
		  int[] recv_len = new int[2]; //recv_len[0] is receive packet length
		  int len = 0; //length will be sent
		  short retval = 0;
		  
		  indata_checkbyte[0] = inData[0] = (char)0x50;
		  len = 1;	
		
		  mProtocol.genSendBuf((char)0x00,inData,len,(char)0xA5,indata_checkbyte,len,sendBuf,p_len);	
		  
		  retval = (short)mProtocol.common_transfer(icdev, sendBuf, p_len[0], rcvBuf, recv_len);
		  if(retval != 0)
		  {
			  return retval;  
		  }
		  
		  // A reply longer than ret_data returns 258 and copies nothing.
		  if(recv_len[0] > rcvBuf.length || recv_len[0] > ret_data.length)
		  {
			  return 258;
		  }
		  
		  // success
		  ret_len[0] = (char) (recv_len[0]);
		  for(int i=0; i<ret_len[0]; i++)
			  ret_data[i] = rcvBuf[i];
		  
		  // Block numbering restarts after reset, so the first chained block goes out with PCB
		  // 0x02.
		  GL_PCB = (char)0x02;
		  return 0;
	}
                                                               
	
	 //块链数据发送
	 short _mf30w_pro_apdu_base(
			int  icdev,     //[in] 端口号 
			int in_len,      //[in] 发送数据长度
			char[] in_data,  //[in] 发送的数据
			int[] ret_len,  //[out] 接收的数据长度
			char[] ret_data, //[out] 接收的数据,当前没有长度限制
			short PH_CMD,         //[in] 传输类型
			short mode,        //[in] 传输模式
			boolean[] link_need, //[out] true:还需继续传输
			char[] cret_mode   //[out] 返回的块类型
		)
	 { 	
		char[] sendBuf = new char[1024];
		char[] sendBuf_cb = new char[1024];
		char[] sendBuf_dl = new char[1024]; 
		char[] rcvBuf_cb = new char[1024];
		short ret_pcb_cmd   = 2;
		char pcb_byte = 0x0;
		short retval  = 0;
		int data_len;
		int[] send_len = new int[2];  //send packet length
		int[] recv_len = new int[2]; //receive packet length

		
		sendBuf_cb[0] = (char)PH_CMD;  	//添加CMD

		// The frame is cmd, length, 0, PCB, then data. For in_len 5, data_len is 9 and the length
		// byte is 7.
		data_len  = 1+3+in_len;       	//第一个Byte为数据包头，1为cmd，2为pcb和len，数据长度
		sendBuf_cb[1] = (char)(data_len-2);
		sendBuf_cb[2] = 0;	
		sendBuf_cb[3] = GL_PCB;
		
		
		for(int i=0;i<in_len;i++)
			sendBuf_cb[4+i] = in_data[i];  //传送具体数据
		
		mProtocol.genSendBuf((char)0x00,
				sendBuf,
				data_len-1,
				(char)0xA6,
				sendBuf_cb,
				data_len,
				sendBuf_dl, 
				send_len);

	
		retval = (short)mProtocol.common_transfer(icdev, sendBuf_dl,  send_len[0], rcvBuf_cb, recv_len); 
		

		if(retval != 0)
			return retval;
		
		if(recv_len[0] > rcvBuf_cb.length)
			return 258;
		
		if(recv_len[0] > 3)
			ret_len[0] = recv_len[0]-3;   //返回的数据长度,减掉包头
		else
		   ret_len[0] = 0;
		
		// ret_data may be null only when the reply has no payload.
		if(ret_len[0] > 0 && (ret_data == null || ret_len[0] > ret_data.length))
			return 258;
		 

		for(int i=0; i<ret_len[0]; i++) //数据返回值
			ret_data[i] = rcvBuf_cb[i+3];


		// The reply has a 3-byte header, with the PCB at index 2 and the payload from index 3.
		pcb_byte = rcvBuf_cb[2];

		GL_PCB = pcb_byte;
		
		// Bit 0 is the block number and is toggled for the next send. A PCB of 0xF2 keeps its
		// value.
		if(0xF2 != GL_PCB)
		{
			GL_PCB ^= 0x01; //a PCB of 0xF2 is kept as received
		}
		
		// The top two bits give the block type: 0xC0 gives 2 (waiting time extension), 0x80 gives
		// 1, anything else gives 0.
		if( (pcb_byte & 0xC0) == 0xC0)
		{
			ret_pcb_cmd = 2;
		}
		else if( (pcb_byte & 0xC0) == 0x80)
		{
			ret_pcb_cmd = 1;
		}
		else
		{
			ret_pcb_cmd = 0;
		}

		cret_mode[0]  = (char)ret_pcb_cmd;
		
		if((ret_pcb_cmd != 0) && (ret_pcb_cmd != 1))
		{
			// waiting time extension: keep the requested value
			GL_PCB = pcb_byte;
			if(ret_len[0] > 0)
			{
				// The first payload byte also went into ret_data above, but ret_len is cleared so
				// callers never count it.
				gl_WTXM_byte = rcvBuf_cb[3];
			}
			ret_len[0]    = 0;
			link_need[0] = true;
		}
		else if((0xF2 == pcb_byte) && (0x01 == rcvBuf_cb[3]))
		{
			ret_len[0]    = 0;
			GL_PCB = 0xF2;
			link_need[0] = true;
		}
		else if((pcb_byte & 0x10) == 0)   //1为在该包后还有数据，0为该包内容是数据结尾
		{
			// Chaining bit clear: this is the last block. 0xa0 is masked out so the next exchange
			// starts from a plain PCB.
			GL_PCB &= (~(0xa0));
			link_need[0] = false;
		}
		else
		{
			// The card has more to send. The next PCB keeps the low nibble and gets high nibble
			// 0xa0, and the next call sends an empty block to ask for the next part.
			GL_PCB = (char)((char)(GL_PCB & 0x0f) | 0xa0);
			link_need[0]   = true;
		}

		return 0;

	}
     

     short _mf30w_pro_commandlink(
		int  icdev,     //[in] 端口号
		int len,     //[in] 发送数据长度
		char[] snd,  //[in] 发送的数据
		char[] rcv_len, //[out] 接收的数据长度
		char[] rcv, //[out]  接收的数据
		short ITstep,         //[in] 传输类型
		short mode)        //[in] 单块最大数据长度加2
    {
		 // mode must be above 2. At 2, RF_MAX_MTU is 0, and any nonzero len divides by zero below.
		 char RF_MAX_MTU = (char)(mode-2);           //单块最大数据长度
		 short retval = 0;
		 boolean[] link_need = new boolean[1];
		 char[] ret_buf = new char[2];               //收到0xF2时发送的数据
		 int[] pkt_len = new int[2];                 //单块返回的数据长度
		 char[] pkt_buf = new char[1024];            //单块返回的数据
		 char[] snd_buf = new char[RF_MAX_MTU+2];
		 char[] ret_model = new char[2];		    //记录返回的块类型
		 char[] wtx_buf = new char[2];               //等待时间延长的数据
		 int ret_rcv_len = 0;
		 int 	block_cnt;
		 int    i;
	
		 ret_buf[0] = 0x01;

		if (len > RF_MAX_MTU)
		{
			// With mode 52 (MTU 50) and len 120, block_cnt is 3 and the last block carries 20
			// bytes.
			block_cnt = len/RF_MAX_MTU;	  //最前面的块数字完全满RF_MAX_MTU
			if ((len % RF_MAX_MTU) != 0) 
	        {
				block_cnt++;
		    }

			for (i = 0; i < block_cnt; i++)
			{
				if(i != (block_cnt-1))
				{
					// Chaining bit set on every block but the last, so the card waits for more.
					GL_PCB |= 0x10;
					for(int k=0;k<RF_MAX_MTU;k++)
					{
						snd_buf[k] = snd[RF_MAX_MTU*i+k];
					}
					retval = _mf30w_pro_apdu_base(icdev, RF_MAX_MTU, snd_buf, pkt_len, pkt_buf, ITstep, 
									  mode, link_need, ret_model);
				}
				else
				{
					// 不完整的最后一块数据
					GL_PCB &= (~0x10);
					int last_len = len - RF_MAX_MTU * (block_cnt - 1);
					for(int r = 0; r < last_len; r++)
					{
						snd_buf[r] = snd[RF_MAX_MTU*i+r];
					}
					retval = _mf30w_pro_apdu_base(icdev, (char)last_len, snd_buf, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);
				}

				if (retval!= 0)
				{
					return retval;
				}
				// Replies are appended to rcv. Overrunning it returns 258 and leaves rcv_len
				// unset.
				if (ret_rcv_len + pkt_len[0] > rcv.length)
				{
					return 258;
				}
				for(int k = 0; k < pkt_len[0]; k++)
				{
					rcv[ret_rcv_len + k] = pkt_buf[k];
				}
				ret_rcv_len += pkt_len[0];
			}
		}
		else
		{
				// A single block writes its reply straight into rcv at offset 0.
				retval = _mf30w_pro_apdu_base(icdev, len, snd, pkt_len, rcv, ITstep, mode, link_need, ret_model);
				if (retval!= 0)
				{
					return 	retval;
				}
				ret_rcv_len = pkt_len[0];
		}

		while (link_need[0])
		{
			// Keeps sending until the card stops asking. A waiting time extension is answered with
			// its value. PCB 0xF2 is answered with one byte 0x01. Otherwise an empty block fetches
			// the next chained part.
			if(ret_model[0] != 0x02)
			{
				if(0xF2 == GL_PCB)
				{
					retval = _mf30w_pro_apdu_base(icdev, 1, ret_buf, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);					
				}
				else
				{
					retval = _mf30w_pro_apdu_base(icdev, 0, null, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);
				}
			}
			else
			{
				wtx_buf[0] = (char)(gl_WTXM_byte & 0x3f);   // 最大等待时间
				retval = _mf30w_pro_apdu_base(icdev, 1, wtx_buf, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);
			}

			if (retval!= 0)
			{
				return retval;
			}
			if (ret_rcv_len + pkt_len[0] > rcv.length)
			{
				return 258;
			}
			for(int k = 0; k < pkt_len[0]; k++)
			{
				rcv[ret_rcv_len + k] = pkt_buf[k];
			}
			ret_rcv_len += pkt_len[0];
		}

		// The length is stored in a char, so totals wrap above 65535.
		rcv_len[0] = (char)ret_rcv_len;

		return 0;
	}
	
	///////////////////////////////////////////////////////////////////////////
	//函数: fw_pro_commandlink
	//功能: 块链传送卡指令 
	//返回: 0:成功；其他：错误代码 
	///////////////////////////////////////////////////////////////////////////
	public short fw_pro_commandlink(
			int icdev, //[in] 端口号
			short inlen,//[in] 命令数据包长度 
			char[] indata,//[in] 数据内容
			char[] ret_len,//[out] 返回数据包长度 
			char[] ret_data,//[out] 返回数据内容  
			short CMD_ITFCEx,  //[in] 传输类型
			short mode  //[in] 单块最大数据长度加2
		)
	{		
		if ((char)1 ==  mCurPortType)
        {
          	return umf_javacall.fw_pro_commandlink( icdev, inlen, indata,
					 ret_len,  ret_data, CMD_ITFCEx,mode );
        }
		return _mf30w_pro_commandlink( icdev,  (int)inlen,  indata,
 							 ret_len,  ret_data,CMD_ITFCEx,mode ); 
	}
	
	public short fw_MFPlusL3_AuthenL3Key(			
			int icdev, //[in] 端口号
			char[] key,//[in] 密钥
			short mode//[in] 命令参数，低字节在前
		)
	{
		char[] snd_buf = new char[1024];
		char[] rcv_buf = new char[1024];
		char rcv_len[] = new char[4];
		
		char[] RndA = new char[16]; 
		char[] RndB = new char[16];
		char[] RndATmp = new char[16];
		char[] randData = new char[32];
		char[] pIv = new char[16];
		char[] key_mac = new char[17];
		char[] key_enc = new char[17];
		short retval = 0;
		SecureRandom random = new SecureRandom();
		
		// Both counters restart with each new authentication.
		gl_R_count = gl_W_count = 0;
		
		snd_buf[0] = (char)0x70;
		// The key number is sent low byte first.
		snd_buf[1] = (char)(mode & 0xff);			
		snd_buf[2] = (char)((mode >> 8)&0xff);		
		snd_buf[3] = (char)0x00;
		
		retval = _mf30w_pro_commandlink( icdev,  4,  snd_buf,
 							 rcv_len,  rcv_buf, (short)9,(short)52); 		
		
		if(retval != 0)
			return retval;
		//check return status
		if( (0x0A == rcv_buf[0])
	 	||( 0x90 == rcv_buf[0]))
		{
		
		}
		else
		{
			return 258;
		}
		
		// Bytes 1..16 of the reply are the card's encrypted RndB.
		System.arraycopy(rcv_buf, 1, RndB, 0, 16);
		
		
		//RndB <- Key_decrypt(RndB)
		pl_javacall.InvCipher_ECB( key, RndB, 16);
		
		for(int i = 0; i < 4; i++)
		{
			int rand = random.nextInt(); 
			for(int j = 0; j < 4; j++)
			{
				// Each random int fills four bytes, lowest byte first.
				RndA[(i<<2) + j] = (char)((rand >> (j << 3)) & 0xff);
			}
		}
		
		//randData = RndA + (rotateleft)RndB
		for(int i = 0; i < 16; i++)
		{
			randData[i] = RndA[i];
		}
		
		// RndB rotated left by one byte: RndB[1..15], then RndB[0].
		for(int i = 0; i < 15;i++)
		{
			randData[16 + i] = RndB[i + 1];
		}
		randData[31] = RndB[0];
		//RndATmp <- send and get result
		pl_javacall.Cipher_CBC(pIv, key, randData,32);	
		
		snd_buf[0] = (char)0x72;
		
		System.arraycopy(randData, 0, snd_buf, 1, 32);
		
		retval = _mf30w_pro_commandlink( icdev,  33,  snd_buf,
				 rcv_len,  rcv_buf, (short)9,(short)52); 				
		if(retval != 0)
			return retval;
		//check return status
		if( (0x0A == rcv_buf[0])
	 	||( 0x90 == rcv_buf[0]))
		{
			
		}
		else
		{
			return 258;
		}
		

		// This decrypted block holds the TI in bytes 0..3 and RndA rotated left by one in bytes
		// 4..19.
		for(int i = 0; i < 32; i++)
		{
			randData[i] = rcv_buf[i + 1];
		}
		
		//RndATmp <- Key_decrypt(randData)
		pl_javacall.InvCipher_CBC(pIv, key, randData, 32);
		
		//RndATmp = RndATmpR_0 + RndATmpR
		RndATmp[0] = randData[19];
		for(int i = 0; i < 15; i++)
		{
			RndATmp[i + 1] = randData[4 + i];
		}
		
		for(int i = 0; i < 16; i++)
		{
			// A mismatch means the card did not prove knowledge of the key. It returns 1025, and
			// the session keys stay as they were.
			if(RndA[i] != RndATmp[i])
				return 1025;
		}
				
		// TI <- randData[0]-[3]
		System.arraycopy(randData, 0, gl_TI, 0, 4);
		
		//sk = key_mac
		//key_mac[0-4]
		for(int i = 0; i < 5; i++)
		{
			// MAC key input: RndA[7..11], RndB[7..11], RndA[0..4] xor RndB[0..4], then 0x22,
			// encrypted with key.
			key_mac[i] = RndA[7 + i];
		}
		//key_mac[5-9]		
		for(int i = 0; i < 5; i++)
		{
			key_mac[5+i] = RndB[7 + i];
		}
		//key_mac[10-14]
		for(int i = 0; i < 5; i++)
		{
			key_mac[10 + i] = (char)(RndA[i] ^ RndB[i]); 
		}	
				
		//key_mac[15]
		key_mac[15] = (char)0x22;
		pl_javacall.Cipher_ECB( key, key_mac, 16);  
		
		for(int i = 0; i < 16;i++)
		{
			gl_key_MAC[i] = key_mac[i];
		}
							
		//sk = key_enc
		//key_enc[0-4]
		for(int i = 0;i < 5; i++)
		{
			// ENC key input: RndA[11..15], RndB[11..15], RndA[4..8] xor RndB[4..8], then 0x11.
			key_enc[i] = RndA[11 + i];
		}		
		//key_enc[5-9]
		for(int i = 0; i < 5; i++)
		{
			key_enc[5 + i] = RndB[11 + i];
		}		
		//key_enc[10-14]		
		for(int i = 0; i < 5; i++)
		{
			key_enc[10 + i] = (char)(RndB[i+4] ^ RndA[i+4]); 
		}
				
		//key_enc[15]
		key_enc[15] = (char)0x11;
		pl_javacall.Cipher_ECB( key, key_enc, 16);  
		
		for(int i = 0; i < 16; i++)
		{
			gl_key_ENC[i] = key_enc[i];
		}
		
		return 0;
	}
	
	short _mf30w_lcd_textClear(
			int icdev, //[in] 端口号
			int ap_line,//[in] 需要清除的行位置 
			int ap_start,//[in] 需要清除的起始位置 
			int num//[in] 需要清除的内容长度
		)
	{
		char[] snd = new char[128];
		char snd_irs[] = new char[128];
		
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		short retval = 0;
		
		snd[0] = (char)ap_line;
		snd[1] = (char)ap_start;
		snd[2] = (char)num;		
		snd_irs[0] = snd[0];
		snd_irs[1] = snd[1];
		snd_irs[2] = snd[2];
		mProtocol.genSendBuf((char)0x95, snd, 3, (char)0x55, snd_irs, 3, snd_cb, p_len);
		retval = (short)mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
		
		return retval;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	//函数: fw_lcd_dispclear
	//功能: 屏幕，两行是全局清除
	//返回: 0:成功；其他：错误代码 
	//////////////////////////////////////////////////////////////////////////////
	public short fw_lcd_dispclear(int icdev //[in] 端口号
		)
	{
		 //2行是全局清除 
		short retval;
		// Each line is 18 columns wide, so clearing both lines from column 0 clears the whole
		// display.
		retval = _mf30w_lcd_textClear(icdev, 1, 0, 18);
		
		if(retval != 0)
			return retval;
		retval = _mf30w_lcd_textClear(icdev, 2, 0, 18);
		if(retval != 0)
			return retval;
		
		return 0;
	}
	
	int _mf30w_lcd_dispLine(int icdev,
		char[] cbuffer,
		int line,
		int ap_start,
		int ap_len
		)
	{
		char[] snd = new char[128];
		char[] snd_irs = new char[128];
		
		int length = 0;
		
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		char[] temp = new char[128];
		
		byte[] s = new byte[128];
		int err;
		
		if((line != 1) && (line!= 2))
		{
			return 125;
		}
		
		if(ap_len > 18)
		{
			ap_len = 18;
		}
		
		int i;
		for(i = 0; i < ap_len; i++)
			temp[i] = cbuffer[i];
		
		// The terminator marks where the GBK byte count below stops.
		temp[i] = 0;
		
		String str = String.valueOf(temp);
		try{ 
        		//decoding the UTF-8, and ENCODE it to byte[]     		
            byte[] b1 = str.getBytes("utf-8");
            		//covert byte[] to String
            str = new String(b1,"utf-8");
            		//changing from string to the byte[], CODE it to GBK
            s = str.getBytes("gbk");
            length = 0;
			// Counts GBK bytes, not characters, so one Chinese character adds 2. "AB中" gives 4. A
			// zero char inside cbuffer ends the text early.
			while(s[length] != 0)
				length++;
           
        } catch(UnsupportedEncodingException e) {
            // With no encoding available, an empty line is sent.
            s = new byte[128];
            length = 0;
        }
		
		
		snd[0] = (char)line;
		snd[1] = (char)ap_start;		
		snd[2] = (char)length;		
		for(int j = 0; j < length; j++)
		{
			snd[3+ j] = (char)s[j];
		}	
		
		for(i = 0; i < length+3; i++)
			snd_irs[i] = snd[i];
		
		length += 3;
        mProtocol.genSendBuf((char)0x93, snd, length, (char)0x53, snd_irs, length, snd_cb, p_len);
        err = mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
        
        return (short)err;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	//函数: fw_lcd_dispstr
	//功能: 屏幕显示 
	//返回: 0:成功；其他：错误代码 
	//////////////////////////////////////////////////////////////////////////////
	public short fw_lcd_dispstr(int icdev, //[in] 端口号
	char[] cbuffer //[in] 显示内容 
	)
	{
		short err;
		
		char[] first = new char[256];
		char[] second = new char[256];
		
		int i, len;
		for(i = 0; i < 256; i++)
		{
			// cbuffer must hold a zero or at least 256 chars.
			if(cbuffer[i] == 0)
				break;
			first[i] = cbuffer[i];
		}
		
		len = i;
		if(i > 18)
		{
			err = (short)_mf30w_lcd_dispLine(icdev, first, 1, 0, 18);
			if(err != 0)
				return err;
			for(i = 0; i < (len - 18); i++)
			{
				second[i] = first[i + 18];
			}			
			
			err = (short)_mf30w_lcd_dispLine(icdev, second, 2, 0, (i));
			
		}
		else
		{
			err = (short)_mf30w_lcd_dispLine(icdev, first, 1, 0, len);
		}
		return err;
	}
	
	/**
	 * Maps raw keypad codes to characters. Unknown codes map to 0, and ConvertInputToPass drops
	 * them.
	 */
	void MapInputToPass(char inkey, char[] cpass)
	{	
		char outkey;
		
		switch(inkey)
		{
			case 0x4F:
					outkey = '1';
					break;
			case 0x4E:
					outkey = '2';
					break;
			case 0x4D:
					outkey = '3';
					break;
			case 0x57:
					outkey = '4';
					break;
			case 0x56:
					outkey = '5';
					break;
			case 0x55:
					outkey = '6';
					break;
			case 0x5F:
					outkey = '7';
					break;
			case 0x5E:
					outkey = '8';
					break;
			case 0x5D:
					outkey = '9';
					break;
			case 0x54:
					outkey = '0';
					break;
			case 0x47: // clear
					outkey = 'p';
					break;
			case 0x46: // 00
					outkey = 'q';
					break;
			case 0x4C: // enter
					outkey = (char)0x0d;
					break;
			case 0x45: // cancel
					outkey = 'r';
					break;
			default:
					outkey = (char)0;
					break;
		}
		
		cpass[0] = outkey;
	}
	
	void ConvertInputToPass( char[] keyin, char keynum, char[] pInputBuffer, char[] cInputBufferLen)
	{	
		char keytmp;
		char[] passtmp = new char[1];
		char cnum = 0;
		for(char i= 0; i<keynum && i<keyin.length; i++)
		{
			keytmp = keyin[i];
			MapInputToPass(keytmp, passtmp);
			// Input past the end of pInputBuffer is dropped, and the count stops there.
			if(passtmp[0] != 0 && cnum < pInputBuffer.length)
			{
				pInputBuffer[cnum] = passtmp[0];
				cnum++;
			}
		}
		cInputBufferLen[0] = cnum;
	}
	
	public short fw_PassIn(int icdev, short clearline )
	{
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		int step = 0;
				
		char snd[] = new char[128];
		char snd_irs[] = new char[128];
		
		snd[0] = (char)(clearline);
		snd_irs[0] = snd[0];
		
		step = 1;
				
		mProtocol.genSendBuf((char)0xC2, snd, step, (char)0xC2, snd_irs, step, snd_cb, p_len);
		
		return (short)mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
	}
	
	public short fw_PassGet(int icdev, char [] pInputBufferLen, char[] pInputBuffer)
	{
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		
		char snd[] = new char[128];
		char snd_irs[] = new char[128];
		short status = 0;
				
		mProtocol.genSendBuf((char)0xC3, snd, 0, (char)0xC3, snd_irs, 0, snd_cb, p_len);
		
		status = (short)mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
		
		if(status == 0)
			ConvertInputToPass(rcv_cb, (char)recv_len[0], pInputBuffer, pInputBufferLen);
		
		return status;
	}
	
	public short fw_PassCancel(int icdev)
	{
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		
		char snd[] = new char[128];
		char snd_irs[] = new char[128];
		mProtocol.genSendBuf((char)0xC4, snd, 0, (char)0xC4, snd_irs, 0, snd_cb, p_len);
		
		return (short)mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
	}
	
	public short fw_CheckKeyValue(int icdev, char [] pInputBufferLen, char[] pInputBuffer)
	{
		char snd_cb[] = new char[1024];
		char rcv_cb[] = new char[1024];
		
		int p_len[] = new int[2];
		int recv_len[] = new int[2];
		
		char snd[] = new char[128];
		char snd_irs[] = new char[128];
		short status = 0;
				
		mProtocol.genSendBuf((char)0xC5, snd, 0, (char)0xC5, snd_irs, 0, snd_cb, p_len);
		
		status = (short)mProtocol.common_transfer(icdev, snd_cb, p_len[0], rcv_cb, recv_len);
		
		if(status == 0)
			ConvertInputToPass(rcv_cb, (char)recv_len[0], pInputBuffer, pInputBufferLen);
		
		return status;
	}
	
	/*读取卡状态*/
	public short fw_rdCardStatus(int icdev, int[] cStatus)
	{	

		// Card status is only available through the native path. Otherwise it returns 157.
		if( 1 == mCurPortType )
		{
			return umf_javacall.fw_rdCardStatus(icdev, cStatus);
		}
		else{
			return 157;
		}
	}

	// Card command wrappers for the 4442 and 4428 memory cards, the ATR interface-byte parsing,
	// the CPU card commands and the tag inventory / stay quiet / select commands.
    /**********************************************************************************
     *  Function:   fw_read_4442
     *  Input:      adr -- the start address to read from
     *              size -- the data length to read
     *  Output:     data -- the data read from the card
     *  Return:     0 on success, otherwise the error code
     **********************************************************************************/
    public short fw_read_4442(int iComNum, char adr, char[] data, int size){

        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrH,bAddrL,ul;
        char mainFrame;


        if (mCurPortType == 0x01){
            return umf_javacall.fw_read_4442(iComNum, (short) adr, data, size);
        }

        if (size<=27){
            bAddrH = adr;
            bAddrL = 0;
            ul = (char)size;

            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;

            tParameter[0] = 'q';      //0x71;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;

            mainFrame = 0xB0;

            mProtocol.genSendBuf(mainFrame, bParameter, 3, 'p', tParameter, 3, sendBuf, iSendLen_32);
            retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);

            if (retLen==0){
                for(n=0; n<size; n++){
                    data[n] = recvBuf[n];
                }
            }     // end if
            return retLen;
        } else{
            // longer reads are split into chunks of at most 27 bytes
            char i,j,newAdr,temp;
            char[] tmpRead = new char[size+1];
            char[] tmpReadI = new char[27+1];

            temp =(char)(size/27)  ;
            if(size%27!=0){
                temp++;
            }

            retLen=0;
            for (i=0;i<temp;i++){
                if (i!=(temp-1)){
                    newAdr=(char)(27*i+adr);
                    retLen=fw_read_4442(iComNum, newAdr, tmpReadI, 27);
                    if(retLen==0){
                        for(j=0;j<27;j++){
                            tmpRead[27*i+j]=tmpReadI[j];
                        }
                    }
                } else{
                    newAdr = (char)(27 * i + adr);
                    retLen = fw_read_4442(iComNum, newAdr, tmpReadI, (size-27*i));
                    if(retLen == 0){
                        for(j=0; j<(size-27*i);j++){
                            tmpRead[27*i+j] = tmpReadI[j];
                        }
                    }
                }
                if (retLen!=0){
                    return retLen;
                }
            }
            for(i=0;i<size;i++){
                data[i] = tmpRead[i];
            }
            return retLen;
        }
    }
    
    public short fw_write_4442(int iComNum, char adr,char[] data,int size){
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrH,bAddrL,ul,disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_write_4442(iComNum, (short) adr, data, size);
        }
        
        disattach=(char)(size+3);
        if(size<=27){
            
            bAddrH = adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'r';        //0x72;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            for(n=0; n<size; n++){
                tParameter[3+n] = data[n];
                bParameter[3+n] = tParameter[3+n];
            }
            mainFrame = 0xB1;
            
            mProtocol.genSendBuf(mainFrame,bParameter, disattach,'p',tParameter, disattach, sendBuf,iSendLen_32);
            
            retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
            
            return  retLen;
        } else{
            // longer writes are split into chunks of at most 27 bytes
            char[] tmpWrite = new char[27+1] ;
            short retTemp,j;
            char temp,i;
            temp = (char)(size /27);
            if(size%27!=0){
                temp++;
            }
  
            retLen = 0;
            for (i=0; i<temp; i++){
                if (i!=(temp-1)){
                    for(j=0;j<27;j++){
                        tmpWrite[j]=data[27*i+j];
                    }
                    retTemp=fw_write_4442(iComNum, (char)(27*i+adr), tmpWrite, 27);
                    retLen=retTemp;
                } else{
                    for(j=0;j<(size-27*i);j++){
                        tmpWrite[j]=data[27*i+j];
                    }
                    retTemp=fw_write_4442(iComNum,(char) (27*i+adr),tmpWrite,(size-27*i));
                    retLen=retTemp;           
                }
                if(retLen!=0){
                    break;
                }
            }
            
            return retLen;
        }
        
        
    }
    
    public short fw_authentikey_4442(int iComNum, char adr, int size, char[] data){

        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrL,ul,disattach;
        char mainFrame;
        if (mCurPortType == 0x01){
            return umf_javacall.fw_authentikey_4442(iComNum, (short) adr, size, data);
        }
        
        ul=3;
        disattach = 2;
        bAddrL = 0;
        
        tParameter[0] = 'u';        //0x75;        
        tParameter[1] = bAddrL;
        tParameter[2] = ul;
        for(n =0; n<ul ;n++){
            tParameter[3+n]=data[n];
            bParameter[n]=tParameter[3+n];
        }
        
        
        mainFrame = 0xB2;
        mProtocol.genSendBuf(mainFrame, bParameter, disattach +1, 'p', tParameter, ul + disattach +1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
                
        return   retLen;
    }
    
    public short fw_changkey_4442(int iComNum, char adr, int size, char[] data){

        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];		
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrL,ul,disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_changkey_4442(iComNum, (short) adr, size, data);
        }
        
        ul = 3;
        disattach = 2;
        bAddrL = 0;
        
        tParameter[0] = 'v';        //0x76;    
        tParameter[1] = bAddrL;
        tParameter[2] = ul;
        
        for(n = 0;n < ul ;n++){
            tParameter[3+n] = data[n];
            bParameter[n] = tParameter[3+n];
        }
        
        mainFrame = 0xB4;
        
        mProtocol.genSendBuf(mainFrame, bParameter, disattach + 1, 'p', tParameter, ul + disattach + 1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return  retLen;
    }
    
    public short fw_cntReadError_4442(int iComNum, char[] data){
        
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];		
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short retLen;
        char bAddrH, ul, disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_cntReadError_4442(iComNum, data);
        }
        
        disattach = 3;
        ul = 0;
        bAddrH = 0;
        
        tParameter[0] = 'w';        //0x77;
        tParameter[1] = bAddrH;
        tParameter[2] = ul;
        mainFrame = 0xB3;
        
        mProtocol.genSendBuf(mainFrame, bParameter, 0, 'p', tParameter, disattach, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        if(retLen == 0){
            data[0] = recvBuf[0];
        }     // end if
        
        return   retLen;
    }

    public short fw_read_4428(int iComNum, char adr, char[] data, int size){
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrH,bAddrL,ul;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_read_4428(iComNum, (short) adr, data, size);
        }
        
        if (size<=27){
            bAddrH = adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'q';      //0x71;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            mainFrame = 0xB0;
            
            mProtocol.genSendBuf(mainFrame, bParameter, 3, 'p', tParameter, 3, sendBuf, iSendLen_32);
            retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
            
            if (retLen==0){
                for(n=0; n<size; n++){
                    data[n] = recvBuf[n];
                }
            }     // end if
            return retLen;
        } else{
            // longer reads are split into chunks of at most 27 bytes
            short j;
            char i,temp,newAdr;
            char[] tmpRead = new char[size+1];
            char[] tmpReadI = new char[27+1];
            temp =(char)(size/27)  ;
            
            if(size%27!=0){
                temp++;
            }
            
            retLen=0;
            for (i=0;i<temp;i++){
                if (i!=(temp-1)){
                    newAdr=(char)(27*i+adr);
                    retLen=fw_read_4428(iComNum, newAdr, tmpReadI, 27);
                    if(retLen==0){
                        for(j=0;j<27;j++){
                            tmpRead[27*i+j]=tmpReadI[j];
                        }
                    }
                } else{
                    newAdr=(char)(27*i+adr);
                    retLen=fw_read_4428(iComNum, newAdr, tmpReadI, (size-27*i));
                    if(retLen==0){
                        for(j=0;j<(size-27*i);j++){
                            tmpRead[27*i+j]=tmpReadI[j];
                        }
                    }
                }
                if (retLen!=0){
                    return retLen;
                }
            }
            for(i=0;i<size;i++){
                data[i]=tmpRead[i];
            }
            return retLen;
        }
    }
        
    public short fw_write_4428(int iComNum, char adr,char[] data,int size){
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrH,bAddrL,ul,disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_write_4428(iComNum, (short) adr, data, size);
        }
        
        disattach=(char)(size+3);
        if(size<=27){
            
            bAddrH = adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'r';        //0x72;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            for(n=0; n<size; n++){
                tParameter[3+n] = data[n];
                bParameter[3+n] = tParameter[3+n];
            }
            mainFrame = 0xB1;
            
            mProtocol.genSendBuf(mainFrame,bParameter, disattach,'p',tParameter, disattach, sendBuf,iSendLen_32);
            
            retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
            
            return  retLen;
        } else{
            // longer writes are split into chunks of at most 27 bytes
            char[] tmpWrite = new char[27+1];
            short retTemp,j;
            char temp,i;
            temp=(char)(size/27)  ;
            
            if(size%27!=0){
                temp++;
            }
            retLen=0;
            for (i=0;i<temp;i++){
                if (i!=(temp-1)){
                    for(j=0;j<27;j++){
                        tmpWrite[j]=data[27*i+j];
                    }
                    retTemp=fw_write_4428(iComNum, (char)(27*i+adr),tmpWrite,27);
                    retLen=retTemp;
                } else{
                    for(j=0;j<(size-27*i);j++){
                        tmpWrite[j]=data[27*i+j];
                    }
                    retTemp=fw_write_4428(iComNum,(char) (27*i+adr),tmpWrite,(size-27*i));
                    retLen=retTemp;
                }
                if(retLen!=0){
                    break;
                }
            }
            return retLen;
        }
        
    }
    
    public short fw_authentikey_4428(int iComNum, char[] data){
        
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrL,ul,disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_authentikey_4428(iComNum, data);
        }
        
        ul = 3;
        disattach = 2;
        bAddrL = 0;
        
        tParameter[0] = 'u';        //0x75;
        tParameter[1] = bAddrL;
        tParameter[2] = ul;
        for(n =0; n<ul ;n++){
            tParameter[3+n]=data[n];
            bParameter[n]=tParameter[3+n];
        }
        
        
        mainFrame = 0xB2;
        mProtocol.genSendBuf(mainFrame, bParameter, disattach +1, 'p', tParameter, ul + disattach +1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return   retLen;
    }

        
    public short fw_changkey_4428(int iComNum, char[] data){

        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];		
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short n;
        short retLen;
        char bAddrL,ul,disattach;
        char mainFrame;       
        if (mCurPortType == 0x01){
            return umf_javacall.fw_changkey_4428(iComNum, data);
        }
        
        ul = 3;
        disattach = 2;
        bAddrL = 0;
        
        tParameter[0] = 'v';        //0x76;
        tParameter[1] = bAddrL;
        tParameter[2] = ul;
        
        for(n = 0;n < ul ;n++){
            tParameter[3+n] = data[n];
            bParameter[n] = tParameter[3+n];
        }
        
        mainFrame = 0xB4;
        
        mProtocol.genSendBuf(mainFrame, bParameter, disattach + 1, 'p', tParameter, disattach +ul + 1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return  retLen;
    }
    
    public short fw_cntReadError_4428(int iComNum, char[] data){
        
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];		
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short retLen;
        char bAddrH, ul, disattach;
        char mainFrame;
        
        if (mCurPortType == 0x01){
            return umf_javacall.fw_cntReadError_4428(iComNum, data);
        }
        
        disattach = 3;
        ul = 0;
        bAddrH = 0;
        
        tParameter[0] = 'w';        //0x77;
        tParameter[1] = bAddrH;
        tParameter[2] = ul;
        mainFrame = 0xB3;
        
        mProtocol.genSendBuf(mainFrame, bParameter, 0, 'p', tParameter, disattach, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        if(retLen == 0){
            data[0] = recvBuf[0];
        }     // end if
        
        return   retLen;
    }
    
    
    // reads which of TAi, TBi, TCi and TDi are present from the high nibble of a format/TD byte
    public void Fill_FlagTXi(char Tx){
        if(((Tx >> 4) & 0x01) != 0){
            fTAi = 1;
        } else{
            fTAi = 0;
        }
        if(((Tx >> 5) & 0x01) != 0){
            fTBi = 1;
        } else{
            fTBi = 0;
        }
        if(((Tx >> 6) & 0x01) != 0){
            fTCi = 1;
        } else{
            fTCi = 0;
        }
        if(((Tx >> 7) & 0x01) != 0){
            fTDi = 1;
        } else{
            fTDi = 0;
        }
    }

    public char Get_ProtocolType_FromATR(char[] cATR,int cLen){
        int i;
        short wTDk,wTCK;
        char returnValue = 0x00;

        if(cLen < 2){
            return 0x00;
        }

        Fill_FlagTXi(cATR[1]);

        wTDk = (short)((fTAi)+(fTBi)+(fTCi)+(fTDi));
        wTCK = (short)((2)+wTDk);

        // follow the chain of TDi bytes; the low nibble of the last one gives the protocol type
        i = 0;
        while(i < wTDk){
            if(i == (wTDk - 1) && fTDi != 0){
                if(wTCK - 1 >= cLen || wTCK - 1 >= cATR.length){
                    break;
                }
                Fill_FlagTXi(cATR[wTCK - 1]);
                wTDk = (short)((fTAi)+(fTBi)+(fTCi)+(fTDi));
                returnValue = (char)(cATR[wTCK - 1] & 0x0F);
                wTCK = (short)(wTCK + wTDk);
                i = 0;
                continue;
            }
            i++;
        }
        return returnValue;
    }

    public short fw_cpureset(int iComNum, byte[] nLenResp, byte[] cResponse){
        char[] bParameter = new char[128];
        char[] cResp = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short retLen;

        if(mCurPortType == 0x01){
            return umf_javacall.fw_cpureset(iComNum, nLenResp, cResponse);
        }
        
        mProtocol.genSendBuf((char)0xB3, bParameter, 0, (char)0x7E, cResp, 0, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);

        if(retLen == 0){
            nLenResp[0] = (byte)(iRecvLen_32[0] - 1);
            for(short i = 0;i < nLenResp[0];i++){
                cResponse[i] = (byte) recvBuf[i + 1];
                cResp[i] = recvBuf[i + 1];
            }
            gl_protocol_type = Get_ProtocolType_FromATR(cResp,nLenResp[0]);
            ApduFlag=0x40;
        }
        return retLen;
    }

    public short fw_setcpu(int iComNum, byte CardType){
        char[] sendBuf = new char[128];
        char[] bParameterAll = new char[128];
        char[] bParameter = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];

        if (mCurPortType == 0x01){
            return umf_javacall.fw_setcpu(iComNum, CardType);
        }

        bParameterAll[0] = (char) CardType;
        mProtocol.genSendBuf((char)0xB3,sendBuf, 0, (char)0x83, bParameterAll, 1, bParameter, iSendLen_32);
        return (short)mProtocol.common_transfer(iComNum, bParameter, iSendLen_32[0], recvBuf, iRecvLen_32);
    }

    public short fw_cpuapdu(int iComNum, byte CmdLen, byte[] Cmd, byte[] Resplen, byte[] Resp){
        char[] sendBuf = new char[128];
        char[] bParameterAll = new char[128];
        char[] bParameter = new char[1024];
        char[] tmpChgTo0 = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        short retLen, i;
        short sAPDU = 0;

        if(mCurPortType == 0x01){
            return umf_javacall.fw_cpuapdu(iComNum, CmdLen, Cmd, Resplen, Resp);
        }

        if(gl_protocol_type == 0){
            sAPDU = (short)(CmdLen + 1);
        } else{
            sAPDU = (short)(CmdLen + 5);
        }
        if(gl_protocol_type!=0){
            // T=1 block: length, NAD, alternating PCB, length, APDU, then the XOR check byte
            if(ApduFlag!=0){
                ApduFlag =0;
            }else{
                ApduFlag=0x40;
            }
            bParameterAll[0] = (char)(CmdLen + 4);
            bParameterAll[1] = 0;
            bParameterAll[2] = (char)(ApduFlag);
            bParameterAll[3] = (char)(CmdLen);
            for(i = 0;i < CmdLen;i++){
                bParameterAll[i + 4] = (char)(Cmd[i]);
            }
            for(i = 0;i < CmdLen+3;i++){
                tmpChgTo0[i]=bParameterAll[i+1];
            }
            bParameterAll[4+CmdLen]=(char)pl_javacall.genXor(tmpChgTo0,CmdLen+3);
        } else{
            bParameterAll[0] = (char) CmdLen;
            for(i = 0; i < CmdLen; i++){
                bParameterAll[i + 1] = (char) Cmd[i];
            }
        }

        mProtocol.genSendBuf((char)0xB3,sendBuf, 0, (char)0x7D, bParameterAll, sAPDU, bParameter, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, bParameter, iSendLen_32[0], recvBuf, iRecvLen_32);

        if(retLen == 0){
            if(gl_protocol_type  == 0){
                Resplen[0] = (byte)(iRecvLen_32[0] - 1);
                for(i = 0;i < Resplen[0];i++){
                    Resp[i] =(byte) recvBuf[i + 1];
                }
            } else{
                Resplen[0] = (byte)(iRecvLen_32[0] - 5);
                for(i = 0;i < Resplen[0];i++){
                    Resp[i] =(byte) recvBuf[i + 4];
                }
            }
        }
        return retLen;
    }

    public short fw_setcpupara(int iComNum, byte T,byte I, byte F){
        if(mCurPortType == 0x01){
            return umf_javacall.fw_setcpupara(iComNum, T ,I, F);
        }else{
            return 0x105;    //只有USB时有这个指令
        } 
    }

    public short fw_config_card(int iComNum, byte COM) {
        char[] bParameter = new char[128];
        char[] tParameter = new char[128];
        char[] sendBuf = new char[1024];
        char[] recvBuf = new char[1024];
        int[] iSendLen_32 = new int[2];
        int[] iRecvLen_32 = new int[2];
        short retLen;

        if (mCurPortType == 0x01){
            return umf_javacall.fw_config_card(iComNum, COM);
        }
        tParameter[0] = (char)COM;

        mProtocol.genSendBuf((char)0x60, bParameter, 1, (char)0x87, tParameter, 1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);

        return retLen;
    }

    public short fw_inventory(int iComNum, byte gl_Flag, byte mLengthBits,byte gl_afi,byte[] nbTagNumber, byte[] gl_uid){
        if(mCurPortType == 0x01){
            return umf_javacall.fw_inventory(iComNum,gl_Flag,mLengthBits,gl_afi,nbTagNumber,gl_uid);
        }
  
        char[] sendBuf = new char[128];
        char[] paraBuf = new char[128];
        char[] sCheckByte = new char[1024];
        char[] rBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];

        paraBuf[0] = (char) gl_Flag;
        paraBuf[1] = (char) mLengthBits;
        paraBuf[2] = (char) gl_afi;
        mProtocol.genSendBuf((char) 0x60, sendBuf, 0,(char)0x91, paraBuf, 3, sCheckByte, iSendLen_32);
        short retLen = (short)mProtocol.common_transfer(iComNum, sCheckByte, iSendLen_32[0], rBuf, iRecvLen_32);

        if(retLen == 0){
            if((iRecvLen_32[0] > 1) && (rBuf[0] >= 2)){
                nbTagNumber[0] = (byte)(rBuf[0] - 1);
                for(short i = 0;i < nbTagNumber[0];i++){
                    gl_uid[i] = (byte)rBuf[i + 2];
                }
            }else{
                return (short) 0x201;
            }
        }
        return retLen;
    }

    public short fw_stay_quiet(int iComNum, byte gl_Flag, byte[] in_uid){
        if(mCurPortType == 0x01){
            return umf_javacall.fw_stay_quiet(iComNum,gl_Flag,in_uid);
        }
        
        char[] sendBuf = new char[128];
        char[] paraBuf = new char[128];
        char[] sCheckByte = new char[1024];
        char[] rBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        paraBuf[0] = (char) gl_Flag;
        for (short i = 0; i < 8; i++){
            paraBuf[i + 1] = (char) in_uid[i];
        }
        mProtocol.genSendBuf((char)0x20, sendBuf, 0,(char)0x92, paraBuf, 9, sCheckByte, iSendLen_32);
        return (short)mProtocol.common_transfer(iComNum, sCheckByte, iSendLen_32[0], rBuf, iRecvLen_32);
    }

    public short fw_select_uid(int iComNum, byte gl_Flag, byte[] in_uid){
        if(mCurPortType == 0x01){
            return umf_javacall.fw_select_uid(iComNum,gl_Flag,in_uid);
        }
        
        char[] sendBuf = new char[128];
        char[] paraBuf = new char[128];
        char[] sCheckByte = new char[1024];
        char[] rBuf = new char[1024];
        int[] iSendLen_32 = new int[2];   //  保存發送數據的長度, 用於函數傳遞實參是 所用，負責傳值。
        int[] iRecvLen_32 = new int[2];
        paraBuf[0] = (char) gl_Flag;
        for (short i = 0; i < 8; i++) {
            paraBuf[i + 1] = (char) in_uid[i];
        }
        mProtocol.genSendBuf((char) 0x20, sendBuf, 0, (char)0x93, paraBuf, 9, sCheckByte, iSendLen_32);
        return (short)mProtocol.common_transfer(iComNum, sCheckByte, iSendLen_32[0], rBuf, iRecvLen_32);
    }

    //reset the ICODE-SLIX chip
    public short fw_reset_to_ready(int nPortHandle, byte sub_cmd, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_reset_to_ready(nPortHandle, sub_cmd, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) sub_cmd;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0094', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //read continuously blocks
    public short fw_readblock(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte[] respDataLen, byte[] pBuf) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_readblock(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, respDataLen, pBuf);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;
        receivebuf[offset++] = (char) blockNumber;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0095', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            if (RespDataLen[0] == (blockNumber << 2) + 1) {
                respDataLen[0] = (byte) pRespDataBuf[0];
                for (index = 0; index < respDataLen[0]; index++) {
                    pBuf[index] = (byte) pRespDataBuf[index + 1];
                }
            } else {
                nret = 513;
            }
        }

        return (short) nret;
    }

    public short fw_writeblock(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte dataLen, byte[] pBuf) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_writeblock(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, dataLen, pBuf);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        int ret = 0;
        byte[] tmpBuf = new byte[4 + 1];

        //write 1 to 6 blocks
        if ((blockNumber > 0) && (blockNumber <= 6)) {
            if (blockNumber == 1) {
                receivebuf[offset++] = (char) opt_flag;
                receivebuf[offset++] = (char) startBlock;
                receivebuf[offset++] = (char) blockNumber;
                byte index;
                for (index = 0; index < dataLen; index++) {
                    receivebuf[offset++] = (char) pBuf[index];
                }
                for (index = 0; index < 8; index++) {
                    receivebuf[offset++] = (char) pPassword[index];
                }
                mProtocol.genSendBuf(' ', sendbuf, 0, '\u0096', receivebuf, 15, pSendBuf, sendDataLen);
                ret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

            } else {
                // write each block separately, 4 bytes per block
                byte iblock = 0;
                byte ibuf = 0;
                while (iblock < blockNumber) {
                    ibuf = 0;
                    while (ibuf < 4) {
                        tmpBuf[ibuf] = pBuf[(iblock << 2) + ibuf];
                        ibuf++;
                    }
                    ret = fw_writeblock(nPortHandle, opt_flag, (byte) (startBlock + iblock), (byte) 1, pPassword, (byte) 4, tmpBuf);
                    if (ret != 0) {
                        break;
                    }
                    iblock++;
                }
            }
        } else {
            ret = 513;
        }

        return (short) ret;
    }

    //lock a block
    public short fw_lock_block(int nPortHandle, byte opt_flag, byte startBlock, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_block(nPortHandle, opt_flag, startBlock, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0097', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //write the AFI
    public short fw_write_afi(int nPortHandle, byte opt_flag, byte afi, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_afi(nPortHandle, opt_flag, afi, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) afi;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0098', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_afi(int nPortHandle, byte opt_flag, byte afi, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_afi(nPortHandle, opt_flag, afi, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) afi;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0099', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //write the DSFID
    public short fw_write_dsfid(int nPortHandle, byte opt_flag, byte dsfid, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_dsfid(nPortHandle, opt_flag, dsfid, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) dsfid;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009a', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_dsfid(int nPortHandle, byte opt_flag, byte dsfid, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_dsfid(nPortHandle, opt_flag, dsfid, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) dsfid;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009b', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //Gets the tag's system information
    public short fw_get_systeminfo(int nPortHandle, byte opt_flag, byte[] pPassword, byte[] pRSPSize, byte[] pRSPData) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_get_systeminfo(nPortHandle, opt_flag, pPassword, pRSPSize, pRSPData);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009c', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            pRSPSize[0] = (byte) RespDataLen[0];
            for (index = 0; index < pRSPSize[0]; index++) {
                pRSPData[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_get_securityinfo(int nPortHandle, byte opt_flag, byte startBlock, byte blockNumber, byte[] pPassword, byte[] pRSPSize, byte[] pRSPData) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_get_securityinfo(nPortHandle, opt_flag, startBlock, blockNumber, pPassword, pRSPSize, pRSPData);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) opt_flag;
        receivebuf[offset++] = (char) startBlock;
        receivebuf[offset++] = (char) blockNumber;

        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009d', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            pRSPSize[0] = (byte) RespDataLen[0];
            for (index = 0; index < pRSPSize[0]; index++) {
                pRSPData[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_set_password(int nPortHandle, byte[] old_password, byte pass_id, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_set_password(nPortHandle, old_password, pass_id, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) old_password[index];
        }
        receivebuf[offset++] = (char) pass_id;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009e', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_write_password(int nPortHandle, byte[] old_password, byte pass_id, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_password(nPortHandle, old_password, pass_id, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) old_password[index];
        }
        receivebuf[offset++] = (char) pass_id;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u009f', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    //set 64 bit tag
    public short fw_icode_64bitProtect(int nPortHandle, byte[] pPassword) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_icode_64bitProtect(nPortHandle, pPassword);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u00a0', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_protect_page(int nPortHandle, byte[] pPassword, byte pp_pointer, byte pp_condition) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_protect_page(nPortHandle, pPassword, pp_pointer, pp_condition);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) pPassword[index];
        }
        receivebuf[offset++] = (char) pp_pointer;
        receivebuf[offset++] = (char) pp_condition;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u00a1', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_request_b(int nPortHandle, byte nCommand, byte nAddressHi, byte nAddressLo, byte[] pRxD) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_request_b(nPortHandle, nCommand, nAddressHi, nAddressLo, pRxD);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = (char) nCommand;
        receivebuf[offset++] = (char) nAddressHi;
        receivebuf[offset++] = (char) nAddressLo;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0088', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            short index;
            for (index = 0; index < RespDataLen[0]; index++) {
                pRxD[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_attrib(int nPortHandle, byte[] uuid, byte bDid) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_attrib(nPortHandle, uuid, bDid);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        byte index;
        for (index = 0; index < 4; index++) {
            receivebuf[offset++] = (char) uuid[index];
        }
        receivebuf[offset++] = (char) bDid;
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u008a', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_check_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_check_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 6;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_read_at(int nPortHandle, byte type, byte[] block, byte[] respBlock) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_read_at(nPortHandle, type, block, respBlock);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 4;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            // the 8 data bytes follow a 2-byte header
            for (index = 0; index < 8; index++) {
                respBlock[index] = (byte) pRespDataBuf[index + 2];
            }
        }

        return (short) nret;
    }

    public short fw_write_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_write_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 3;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_changekey_at(int nPortHandle, byte[] newkey) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_changekey_at(nPortHandle, newkey);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 3;
        receivebuf[offset++] = 3;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) newkey[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_lock_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_lock_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 2;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_CommandLink_at(int nPortHandle, byte[] pCmd, int uiCmdLength, byte[] pResponse, int[] uiRespLength) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_CommandLink_at(nPortHandle, pCmd, uiCmdLength, pResponse, uiRespLength);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[2048];
        char[] pSendBuf = new char[2048];
        char[] pRespDataBuf = new char[2048];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        int nret = 0;
        short index;
        for (index = 0; index < uiCmdLength; index++) {
            receivebuf[offset++] = (char) pCmd[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, uiCmdLength, pSendBuf, sendDataLen);
        nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);
        if (nret == 0) {
            uiRespLength[0] = RespDataLen[0];
            for (index = 0; index < uiRespLength[0] % 2048; index++)
            {
                pResponse[index] = (byte) pRespDataBuf[index];
            }
        }

        return (short) nret;
    }

    public short fw_halt_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_halt_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 10;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }

    public short fw_count_at(int nPortHandle, byte type, byte[] block) {
        if (mCurPortType == '\u0001')
            return umf_javacall.fw_count_at(nPortHandle, type, block);

        char[] sendbuf = new char[128];
        char[] receivebuf = new char[128];
        char[] pSendBuf = new char[1024];
        char[] pRespDataBuf = new char[1024];
        short offset = 0;
        int[] sendDataLen = new int[2];
        int[] RespDataLen = new int[2];
        receivebuf[offset++] = 14;
        receivebuf[offset++] = (char) type;
        byte index;
        for (index = 0; index < 8; index++) {
            receivebuf[offset++] = (char) block[index];
        }
        mProtocol.genSendBuf(' ', sendbuf, 0, '\u0089', receivebuf, offset, pSendBuf, sendDataLen);
        int nret = mProtocol.common_transfer(nPortHandle, pSendBuf, sendDataLen[0], pRespDataBuf, RespDataLen);

        return (short) nret;
    }
}
