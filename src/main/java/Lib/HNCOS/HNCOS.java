/*
 * Builds command APDUs for a smart card's file and key management and sends them through a
 * contact-reader object. Each public method turns hex-text arguments into bytes, fills a command
 * array (class, instruction, P1, P2, Lc, data) and hands it to CPUAPDU_FUNC. It then checks SW1,
 * the second-to-last reply byte, and returns 0, ERR_APDU, or a 16-bit value from the reply. The
 * secure key and binary writes call FWCosGetChallenge first, 3DES-encrypt the data and append a
 * 4-byte MAC. The IscreatendMF flag, set by FWCosCreateEndMF, and cardstatus decide whether
 * FWCosDeleteMF must first confirm the card's security state.
 */
package Lib.HNCOS;

import FWPubLib.pl_javacall;

import Lib.LCReader.C1.function_C1;

public class HNCOS
{
	/**
	 * Returned by CPUAPDU_FUNC when the device type is not DEVTYPE_S3, so no command reaches the
	 * card.
	 */
	public static final int  ERR_PARA = 15;              // 参数有误
	/**
	 * Most methods return this for any nonzero transport result, so the reader's own code is lost;
	 * FWCosDeleteMF's pre-check is the exception and passes the code through.
	 */
	public static final int  ERR_APDU =	0xffff;          // 通讯错误
	public static final int  DEVTYPE_S8 = 1;
	public static final int  DEVTYPE_S3	= 2;
	public static final int  CMD_OK =	0x00;  

	public static final char KEY_ALGORITHM = 0;	// 密钥算法
	public static final char KEY_ID = 1;		// 密钥标识
	public static final char KEY_VERSION = 1;	// 密钥版本
	/**
	 * 255 fits in one byte, so the char cast in the key commands keeps the whole value.
	 */
	public static final int  KEY_ERROR_COUNT = 255;	// 最大重试次数
	public static final char KEY_USEPERMISION = 0x0f; // 密钥使用权限0x0f任意修改
	public static final char KEY_SUCCEEDING_STATE_PIN = 0x01; // 后继状态(PIN)
	public static final char KEY_SUCCEEDING_STATE_ADMIN = 0x02; // 后继状态(Admin)
	public static final char KEY_UPDATE_PERMISSION_PIN = 0x1f; // 密钥更新权限0x1f用户修改
	public static final char KEY_UPDATE_PERMISSION_ADMIN = 0x2f; // 密钥更新权限0x2f管理员专用修改
	public static final char EF_READ_PERMISSION_ALL = 0x0f; // 普通文件读权限0x0f全局读
	public static final char EF_READ_PERMISSION_USER = 0x1f;// 普通文件读权限0x1f用户读
	public static final char EF_READ_PERMISSION_ADMIN = 0x2f;//普通文件读权限0x2f管理员独占读
	public static final char EF_UPDATE_PERMISSION_ALL = 0x0f;//普通文件写权限0x0f全局写
	public static final char EF_UPDATE_PERMISSION_USER = 0x1f; //普通文件写权限0x1f用户写
	public static final char EF_UPDATE_PERMISSION_ADMIN = 0x2f;//普通文件写权限0x2f管理员独占写
	public static final char MF_PERMISSION = 0x0f; //根目录写权限(创建目录)
	public static final char MF_DELCONDITION = 0x02; //根目录删除权限(安全状态)
	public static final char DF_PERMISSION = 0x0f; //一级目录写权限(创建文件)
	public static final char KEYEF_ADD_PERMISSION_ALL = 0x0f; //密钥文件写权限(全局操作)
	public static final char KEYEF_ADD_PERMISSION_USER = 0x1f;	//密钥文件写权限(用户操作)
	public static final char KEYEF_ADD_PERMISSION_ADMIN = 0x2f; //密钥文件写权限(管理员操作)
	
	/**
	 * Set to true only after FWCosCreateEndMF gets a successful status; once true, FWCosDeleteMF
	 * runs the security-state check before deleting.
	 */
	boolean IscreatendMF=false;
	/**
	 * Only the high nibble is tested: any value 0x60–0x6F makes FWCosDeleteMF check the security
	 * state first.
	 */
	char cardstatus=0;//(记录卡的当前状态，用来删除机构MF前，是否需要认证,1--一卡通,
	/**
	 * Compared with DEVTYPE_S3 in CPUAPDU_FUNC; any other value makes every command return
	 * ERR_PARA.
	 */
	int  gl_curDevType=0;
	/**
	 * Supplies hex/text conversion, 3DES encryption and MAC calculation for all methods.
	 */
	private pl_javacall publib=new pl_javacall();
	private function_C1 call_contactFuncs;
	/**
	 * devtype picks whether commands are forwarded (only DEVTYPE_S3 is); IC is the reader object
	 * that actually exchanges APDUs.
	 */
	public HNCOS(int devtype,function_C1 IC)
	{
		gl_curDevType=devtype;
		call_contactFuncs=IC;												
	}
	/**
	CPUAPDU_FUNC function
	input : int		icdev
			int		m_command_len
			char	m_command_buf
	output: int		m_response_len
			char	m_response_buf
	return: 
	**/
	public int CPUAPDU_FUNC(int icdev,int m_command_len,char []m_command_buf,int []m_response_len,char []m_response_buf)
	{		
			// The reader's result is returned as-is, so CMD_OK (0) means the exchange completed;
			// it does not mean the card accepted the command, which callers judge from SW1.
			if(gl_curDevType==DEVTYPE_S3)
				return  call_contactFuncs.IC_CpuApdu(icdev, m_command_len,m_command_buf,m_response_len,m_response_buf);
			return ERR_PARA;
	}	
	/**
	FWCosDeleteMF function
	input : 
	output:
	return: 
	description：删除MF
	**/
	public int FWCosDeleteMF(int icdev)
	{
		// Deletes the MF with a fixed 7-byte command whose two data bytes are 0x3F 0x00. When
		// cardstatus or IscreatendMF requires it, it first reads the security state and refuses
		// with 0x6982 if that state is below 2.
		int icReturnCode;
		int  m_response_len[]=new int[1];
		char m_command_apdu[]={0x80,0xe0,0x00,0x03,0x02,0x3f,0};
		char m_response_apdu[]=new char [128];		
		//0x60、0x62、0x6f
		if ( ((cardstatus & 0xf0) == 0x60 ) ||IscreatendMF ) {											
			//发指令 80CA000301					
			char feedBack_apdu[]={0x80,(char) 0xca,0x00,0x03,0x01}; 																				 	
			// This is a GET DATA command with P2 = 3 and Le = 1, the same form FWCosGetData builds
			// for type 3, so the reply is one state byte followed by the status bytes.
			int  feedBack_len[]=new int[1];	
			char SCRTSTATE[]=new char [128];
			// Unlike the later calls, the transport code is returned unchanged here, so ERR_PARA
			// can come back on a non-S3 device.
			if ((icReturnCode= CPUAPDU_FUNC(icdev,5,feedBack_apdu,feedBack_len,SCRTSTATE)) != CMD_OK) return icReturnCode;
			if (SCRTSTATE[feedBack_len[0] - 2] != (char)0x90 && SCRTSTATE[feedBack_len[0] - 2] != 0x61) return (SCRTSTATE[0] << 8) + SCRTSTATE[1];
			// The state byte must be at least 2; for example, a reply of 01 90 00 returns 0x6982
			// and the delete is never sent.
			if (SCRTSTATE[0] < 0x02 )return 0x6982;//没有认证不允许操作			
		}
		// The length 7 covers the 5-byte header plus the two data bytes, 0x3F and 0x00.
		if((icReturnCode= CPUAPDU_FUNC(icdev,7, m_command_apdu,m_response_len, m_response_apdu)) !=CMD_OK)
		{
			// Transport results 0xCF and 0xF2 are both reported to the caller as success.
			if(0xCF==icReturnCode) return 0;
			if(0xF2==icReturnCode) return 0;
			return ERR_APDU;
		}
		// Every method reads SW1 at position length − 2; a reply shorter than two bytes makes that
		// index negative and throws ArrayIndexOutOfBoundsException.
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return  (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosCreateEndMF function
	input : 
	output:
	return: 
	description：结束创建MF
	**/
	public int FWCosCreateEndMF(int icdev)
	{
		// Sends the same 0x80 0xE0 header as FWCosDeleteMF but with P2 = 0x01 and data 0x3F 0x00,
		// ending creation of the MF.
		int  icReturnCode;
		int  m_response_len[]=new int[1];
		char m_command_apdu[]={0x80,(char)0xe0,0x00,0x01,0x02,0x3f,0};
		char m_response_apdu[]= new char[128];
		if((icReturnCode=CPUAPDU_FUNC(icdev,7,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		// The flag is set only after a 0x90 or 0x61 SW1, so a rejected end-of-MF command does not
		// arm the check in FWCosDeleteMF.
		IscreatendMF=true;//记录创建MF结束
		return 0;
	}	
	/**
	FWCosCreateEndDF function
	input : 
	output:
	return: 
	description：结束创建一级目录
	**/
	public int FWCosCreateEndDF(int icdev,char []m_file_rid_buf)
	{
		// Ends creation of the DF named by a 4-character hex ID, which becomes the two data bytes
		// after P1 = 0x01 and P2 = 0x01.
		int	icReturnCode;
		char  m_command_apdu[]= new char [128];
		char  m_file_rid_hbuf[]= new char [128];
		int  m_response_len[]= new int[1];
		char m_response_apdu[] = new char[128];
		m_command_apdu[0] = (char)0x80;
		m_command_apdu[1] = (char)0xe0;
		m_command_apdu[2] = 0x01;//DF文件
		m_command_apdu[3] = 0x01;
		m_command_apdu[4] = 0x02;	// AID
		// Converts four hex characters into the two ID bytes; the buffer size of 128 is far more
		// than the 2 bytes used.
		publib._a_hex(m_file_rid_hbuf, m_file_rid_buf, 2);
		for(int i = 0; i < 2; i++)
			m_command_apdu[i + 5] = m_file_rid_hbuf[i];
		if((icReturnCode=CPUAPDU_FUNC(icdev,7,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosCreateMF function
	input : *m_pszPrimary,mib_len
	output:
	return: 
	description：创建MF
	**/
	public int FWCosCreateMF(int icdev,char []m_pszPrimary,int mib_len)
	{
		// mib_len counts hex characters, so half of it is the byte count; for example, 10
		// characters become 5 bytes.
		int m_primary_len=mib_len/2;		
		int	icReturnCode;
		int  m_response_len[]=new int[1];
		char  m_command_apdu[]=new char [256];
		char  m_response_apdu[]=new char [256];
		char  m_pszPrimary_hex[]=new char [256];
		publib._a_hex(m_pszPrimary_hex, m_pszPrimary, m_primary_len);//char 转 int 
		m_command_apdu[0] = (char)0x80;					   
		m_command_apdu[1] = (char)0xe0;				   
		m_command_apdu[2] = 0x00;
		m_command_apdu[3] = 0x00;
		// The 10 bytes are 8 bytes of 0xFF, one permission byte and one attribute byte; with 5
		// name bytes, Lc is 15.
		m_command_apdu[4] = (char)(m_primary_len + 10);	   //10----字节
		for(int i = 0; i < 8; i++)
			m_command_apdu[i + 5] = 0xFF;					// key storage size
		m_command_apdu[13] = MF_PERMISSION;				// block length(根目录写权限，创建目录)
		m_command_apdu[14] = 0x01;						// attribute(任意删除MF (非安全状态)相同可在下面修改)
		for(int i = 0; i < m_primary_len; i++)
			m_command_apdu[i + 15] = m_pszPrimary_hex[i];
		// The total is 5 header bytes plus Lc: for 5 name bytes, 15 + 5 = 20 bytes are sent. The
		// name must stay short enough that Lc and this total fit the card's one-byte length.
		if((icReturnCode=CPUAPDU_FUNC(icdev,(char) (m_primary_len+15),m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];	
		return 0;
	}
	/**
	FWCosCreateDF function
	input : *m_file_rid_buf,*m_mib_buf,mib_len
	output:
	return: 
	description：创建一级目录
	**/
	public int FWCosCreateDF(int icdev,char []m_file_rid_buf,char []m_mib_buf, int mib_len)
	{ 
		// Creates a DF under the MF: 2 ID bytes, a permission byte, an attribute byte, then
		// mib_len/2 bytes converted from the hex text m_mib_buf.
		int	icReturnCode;
		char  m_command_apdu[]=new char [256];
		char  m_response_apdu[]= new char [256];
		int lc = mib_len / 2;
		int  m_response_len[]=new int[1];	
		char  m_file_rid_hbuf[]=new char [256];
		char  m_mib_hbuf[]=new char [256];
		publib._a_hex(m_file_rid_hbuf, m_file_rid_buf, 2);
		publib._a_hex(m_mib_hbuf, m_mib_buf, lc);//char 转 int
		m_command_apdu[0] = (char)0x80;
		m_command_apdu[1] = (char)0xe0;
		m_command_apdu[2] = 0x01;//DF文件(MF根目录下常规目录)
		m_command_apdu[3] = 0x00;
		// Example: mib_len 8 gives lc 4, so Lc = 8 (2 ID + permission + attribute + 4).
		m_command_apdu[4] = (char)(lc + 4);		// AID + MIB
		m_command_apdu[5] = m_file_rid_hbuf[0];// AID
		m_command_apdu[6] = m_file_rid_hbuf[1];
		m_command_apdu[7] = DF_PERMISSION;		// pin applet id(一级目录写权限，创建文件)
		m_command_apdu[8] = 0x00;			// attribute
		for(int i = 0; i < lc; i++)
			m_command_apdu[i + 9] = m_mib_hbuf[i];
		// lc is reused as the full command length, 9 header-and-fixed bytes plus data; for the
		// example above, 13.
		lc += 9;
		if((icReturnCode=CPUAPDU_FUNC(icdev,(char) lc,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}		
	/**
	FWCosCreateEF function
	input : *m_file_efid_buf, *m_sfid_buf,*file_size_buf,permission0,permission1
	output:
	return: 
	description：创建文件
	**/
	public int FWCosCreateEF(int icdev,char []m_file_efid_buf, char []m_sfid_buf,char []file_size_buf,int permission0,int permission1)
	{   
		// Creates an EF from hex text: a 2-byte ID, a 1-byte type/SFI byte and a 2-byte size. It
		// picks the permission bytes from the type nibble and the two permission selectors.
		int	icReturnCode;
		int  m_response_len[]=new int[1];
		char  m_response_apdu[]=new char [256];
		char  m_command_apdu[]= new char [256];
		char  m_file_efid_hbuf[]=new char [256];
		char  m_sfid_hbuf[]=new char [256];
		char  file_size_hbuf[]=new char [256];
		publib._a_hex(m_file_efid_hbuf, m_file_efid_buf, 2);//char 转 int
		publib._a_hex(m_sfid_hbuf, m_sfid_buf, 1);//char 转 int
		publib._a_hex(file_size_hbuf,file_size_buf, 2);//char 转 int
		// Here the command is assembled in the array named m_response_apdu, and the card's reply
		// is written into m_command_apdu by the call below.
		m_response_apdu[0] = (char)0x80;
		m_response_apdu[1] = (char)0xe0;  
		m_response_apdu[2] = 0x02;//（EF文件）
		m_response_apdu[3] = 0x00;
		m_response_apdu[4] = 0x07;
		m_response_apdu[5] = m_file_efid_hbuf[0];
		m_response_apdu[6] = m_file_efid_hbuf[1];
		m_response_apdu[7] = m_sfid_hbuf[0];
		// MF_PERMISSION (0x0F) is the default for both bytes; it stays whenever permission0 or
		// permission1 is outside 0–2, because no switch has a default case.
		m_response_apdu[8] = MF_PERMISSION; //常规的读写权限
		m_response_apdu[9] = MF_PERMISSION;
		m_response_apdu[10] = file_size_hbuf[0];
		m_response_apdu[11] = file_size_hbuf[1];
				
		// Example: type/SFI byte 0x15 gives 0x5, a key file; 0x16 or 0x17 falls into the else
		// branch and is then zeroed by the block below.
		int flag = m_response_apdu[7] & 0xf;//7为文件类型，权限与文件类型相关，从lsb取
		if( flag == 0x05 ) {
	    	// For key files only permission1 matters; it sets the key-add permission, and byte 9
	    	// is forced to 0.
	    	switch(permission1)
	    	{// DF下的密钥文件
	    	case 0:m_response_apdu[8] = KEYEF_ADD_PERMISSION_ALL;break;
	    	case 1:m_response_apdu[8] = KEYEF_ADD_PERMISSION_USER;break;
	    	case 2:m_response_apdu[8] = KEYEF_ADD_PERMISSION_ADMIN;break;
	    	}
	    	m_response_apdu[9] =  (char)0x00;
		}
		else {
	    	switch(permission0)
	    	{//可读权限全局，所有人可读
	    	case 0:m_response_apdu[8] = EF_READ_PERMISSION_ALL;break;
	    	case 1:m_response_apdu[8] = EF_READ_PERMISSION_USER;break;
	    	case 2:m_response_apdu[8] = EF_READ_PERMISSION_ADMIN;break;
	    	}
	    	switch(permission1)
	    	{	//可写权限全局，所有人可写
	    	case 0:m_response_apdu[9] = EF_UPDATE_PERMISSION_ALL;break;
	    	case 1:m_response_apdu[9] = EF_UPDATE_PERMISSION_USER;break;
	    	case 2:m_response_apdu[9] = EF_UPDATE_PERMISSION_ADMIN;break;
	    	}
		}
		// Types 6 and 7 override everything chosen above: both permission bytes and both size
		// bytes become 0.
		if( (flag == 0x06) || (flag == 0x07 )) {
	    	m_response_apdu[8] = 0x00;
	    	m_response_apdu[9] = 0x00;
	    	m_response_apdu[10] = 0x00;
	    	m_response_apdu[11] = 0x00;
		}	
		// Always 12 bytes: a 5-byte header plus the 7 data bytes that match Lc = 0x07.
		if((icReturnCode=CPUAPDU_FUNC(icdev,12,m_response_apdu,m_response_len,m_command_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_command_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_command_apdu[0] << 8) + m_command_apdu[1];
		return 0;
	}
	/**
	FWCosSelectFile function
	input : *m_file_type_buf,*m_file_id_buf
	output:
	return: 
	description：选择文件
	**/
	public int FWCosSelectFile(int icdev,char []m_file_type_buf ,char []m_file_id_buf)
	{	
		// Sends ISO 7816 SELECT (INS 0xA4). P1 is the selection type from 2 hex characters and the
		// data is the 2-byte file ID from 4 hex characters; the command has no Le.
		int 	icReturnCode;
		char  	m_command_apdu[]=new char [256];
		char  	m_response_apdu[]=new char [256];
		int  	m_response_len[]=new int[1];
		char  	m_file_type_hbuf[]=new char [256];
		char  	m_file_id_hbuf[]=new char [256];
		
		publib._a_hex(m_file_type_hbuf, m_file_type_buf, 1);//char 转 int
		publib._a_hex(m_file_id_hbuf, m_file_id_buf, 2);

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = (char)0xa4;
		m_command_apdu[2] = m_file_type_hbuf[0];
		m_command_apdu[3] = 0x00;
		m_command_apdu[4] = 0x02;
		m_command_apdu[5] = m_file_id_hbuf[0];
		m_command_apdu[6] = m_file_id_hbuf[1];

		if((icReturnCode=CPUAPDU_FUNC(icdev,7,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosWriteKEY function
	input : *m_pin_index_buf ,*m_pin_value_buf ,int mpv_len, iCryptMode, KeyFile_buf ,
	output:
	return: 
	description：写密钥
	**/
	public int FWCosWriteKEY(int icdev,char []m_pin_index_buf,char []m_pin_value_buf,int mpv_len, int iCryptMode,char []KeyFile_buf) 
	{	
		// Writes a key record (INS 0xD4, P1 0). It sends 8 fixed bytes and then the key value in
		// plain form, or, when iCryptMode is 1, the encrypted record followed by a MAC. It needs
		// the card reachable for GetChallenge in that mode.
		int 	icReturnCode;
		int    	m_response_len[]=new int[1];
		char  	m_response_apdu[]=new char [256];
		char  	m_command_apdu[]=new char [256];
		char  	m_pin_index_hbuf[]=new char [5];
		char  	m_pin_value_hbuf[]=new char [50];
		// mpv_len is hex characters; lc is the key length in bytes. m_pin_value_hbuf holds 50
		// bytes, so lc must not exceed 50, which means mpv_len at most 100.
		int  	lc = mpv_len/2;
		// In plain mode the command is 5 header bytes, 8 fixed bytes and lc key bytes; for
		// example, a 16-byte key gives Lc 24 and k 29.
		int  k = lc + 13;
		publib._a_hex(m_pin_index_hbuf, m_pin_index_buf, 1);//char 转 int
		publib._a_hex(m_pin_value_hbuf, m_pin_value_buf, lc);

		m_command_apdu[0] = (char)0x80;
		m_command_apdu[1] = (char)0xd4;
		m_command_apdu[2] = 0x00;//00 默认 或 不同密钥M
		m_command_apdu[3] = 0x00;//密钥文件
		m_command_apdu[4] = (char)(lc + 8);		// lc
		m_command_apdu[5] = 0x01;	// AA version
		m_command_apdu[6] = 0x01;	// AA algorithm  (DES)
		m_command_apdu[7] = 0x00;	// AA key ID
		m_command_apdu[8] = m_pin_index_hbuf[0];// key ID
		m_command_apdu[9] = KEY_USEPERMISION;     // key attribute-1
		m_command_apdu[10] = 0x00;				// key attribute-2    0
		m_command_apdu[11] = 0x00;				// succeeding key ID  0 
		m_command_apdu[12] = KEY_ERROR_COUNT;         // error count
		// The low nibble of the key ID chooses the extra attributes: 0x8 gets the admin succeeding
		// state and admin update permission, 0xB gets the PIN ones, and any other keeps both at 0.
		int flag = m_pin_index_hbuf[0] & 0xf;
		if( flag == 0x08 ) {
	    	m_command_apdu[10] = KEY_SUCCEEDING_STATE_ADMIN;
	    	m_command_apdu[11] = KEY_UPDATE_PERMISSION_ADMIN;
		}
		if( flag == 0x0b ) {
	    	m_command_apdu[10] = KEY_SUCCEEDING_STATE_PIN;
	    	m_command_apdu[11] = KEY_UPDATE_PERMISSION_PIN;
		}	
		for(int i = 0; i < lc; i++)
		    	m_command_apdu[i + 13] = m_pin_value_hbuf[i];
		
		if (iCryptMode==1) {
			char  pucInData_hex[]=new char [256];
			char  pucOutData_hex[]=new char [256];
			char  key_hex[]=new char [50];
			char  p2_rnd[]=new char [9];
			int prev_rnd_len[]=new int[1];
			char  p2_mac[]=new char [9];
			// Class 0x84 marks the secured form of the command; the rest of the header is kept.
			m_command_apdu[0]=(char)0x84;
			
			// The encrypted input is Lc followed by the 8 fixed bytes and the key, lc + 9 bytes in
			// all; for a 16-byte key that is 25 bytes.
			pucInData_hex[0]=m_command_apdu[4];
			for(int i=0; i<lc+8; i++)
				pucInData_hex[i+1]=m_command_apdu[i+5];
			publib._a_hex(  key_hex, KeyFile_buf, 16);//char 转 int
			publib.ic_encrypt_3DES_ECB( key_hex,pucInData_hex,(short) (lc+9),pucOutData_hex);	
			//Get Challenge
			FWCosGetChallenge(icdev,(char)4/*随机数的长度*/,p2_rnd,prev_rnd_len);
			// The ciphertext length is the input length padded up to the next 8-byte boundary.
			int p2_mac_length = pl_javacall.GetCipherReLen(lc + 9); //密文长度
			// A negative result falls back to the full 256-byte output buffer length.
			if (p2_mac_length < 0) p2_mac_length = pucOutData_hex.length;
			// Example: 25 input bytes padded to 32 gives Lc 36 (32 ciphertext + 4 MAC) and a total
			// k of 41.
			m_command_apdu[4]=(char)(4+p2_mac_length);
			for(int i=0; i<p2_mac_length; i++)
				m_command_apdu[5+i]=pucOutData_hex[i];
			
			// The MAC covers the 5-byte header, which already carries the new Lc, plus the
			// ciphertext; only its first 4 bytes are appended.
			publib.ic_encrypt_3DES_ECB_MAC( key_hex, m_command_apdu, (short)(p2_mac_length+5), p2_mac,  p2_rnd);   		
			   	for(int i=0; i<4; i++)
			   		m_command_apdu[p2_mac_length+5+i]=p2_mac[i];
			   	k = p2_mac_length+9;
			    }
		
		if((icReturnCode=CPUAPDU_FUNC(icdev,(char) k,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosUpdateKEY function
	input : *m_pin_index_buf ,*m_pin_value_buf ,int mpv_len, iCryptMode, KeyFile_buf ,
	output:
	return: 
	description：修改密钥
	**/
	public int  FWCosUpdateKEY(int icdev,char []m_pin_index_buf ,char []m_pin_value_buf ,int mpv_len, int iCryptMode,char []KeyFile_buf ) 
	{	
		// Same record layout and secure path as FWCosWriteKEY but with P1 = 1; in secure mode
		// P1/P2 are replaced with the key ID and version before the MAC is computed.
		int 	icReturnCode;
		int    	m_response_len[]=new int[1];
		char  	m_response_apdu[]=new char [256];
		char  	m_command_apdu[]=new char [256];
		char  	m_pin_index_hbuf[]=new char [5];
		char  	m_pin_value_hbuf[]=new char [50];
		int  	lc = mpv_len/2;
		int  k = lc + 13;
		publib._a_hex(m_pin_index_hbuf, m_pin_index_buf, 1);//char 转 int
		publib._a_hex(m_pin_value_hbuf, m_pin_value_buf, lc);

		m_command_apdu[0] = (char)0x80;
		m_command_apdu[1] = (char)0xd4;
		m_command_apdu[2] = 0x01;//00 默认 或 不同密钥M
		m_command_apdu[3] = 0x00;//密钥文件
		m_command_apdu[4] = (char)(lc + 8);		// lc
		m_command_apdu[5] = 0x01;	// AA version
		m_command_apdu[6] = 0x01;	// AA algorithm  (DES)
		m_command_apdu[7] = 0x00;	// AA key ID
		m_command_apdu[8] = m_pin_index_hbuf[0];// key ID
		m_command_apdu[9] = KEY_USEPERMISION;     // key attribute-1
		m_command_apdu[10] = 0x00;				// key attribute-2    0
		m_command_apdu[11] = 0x00;				// succeeding key ID  0 
		m_command_apdu[12] = KEY_ERROR_COUNT;         // error count
		int flag = m_pin_index_hbuf[0] & 0xf;
		if( flag == 0x08 ) {
	    	m_command_apdu[10] = KEY_SUCCEEDING_STATE_ADMIN;
	    	m_command_apdu[11] = KEY_UPDATE_PERMISSION_ADMIN;
		}
		if( flag == 0x0b ) {
	    	m_command_apdu[10] = KEY_SUCCEEDING_STATE_PIN;
	    	m_command_apdu[11] = KEY_UPDATE_PERMISSION_PIN;
		}	
		for(int i = 0; i < lc; i++)
		    	m_command_apdu[i + 13] = m_pin_value_hbuf[i];
		
		if (iCryptMode==1) {
			char  pucInData_hex[]=new char [256];
			char  pucOutData_hex[]=new char [256];
			char  key_hex[]=new char [50];
			char  p2_rnd[]=new char [9];
			int prev_rnd_len[]=new int[1];
			char  p2_mac[]=new char [9];
			m_command_apdu[0]=(char)0x84;
			// Byte 8 already holds the converted key ID, so P1 becomes that ID. Because this
			// happens before the MAC call, the MAC covers the new P1 and P2.
			m_command_apdu[2]=m_command_apdu[8];	//密钥标示
			m_command_apdu[3]=0x01;					//密钥版本
			
			// The encrypted block is built from Lc and the data only; the header changes above
			// affect the MAC, not the ciphertext.
			pucInData_hex[0]=m_command_apdu[4];	//密钥更新用到的外部认证
			for(int i=0; i<lc+8; i++)
				pucInData_hex[i+1]=m_command_apdu[i+5];					
			publib._a_hex(  key_hex, KeyFile_buf, 16);//char 转 int
			publib.ic_encrypt_3DES_ECB( key_hex,pucInData_hex,(short) (lc+9),pucOutData_hex);
			
			//Get Challenge
			FWCosGetChallenge(icdev,(char)4/*随机数的长度*/,p2_rnd,prev_rnd_len);
			// Example: mpv_len 32 gives lc 16, 25 bytes to encrypt, and with a 32-byte ciphertext
			// k = 41.
			int p2_mac_length = pl_javacall.GetCipherReLen(lc + 9); //密文长度
			if (p2_mac_length < 0) p2_mac_length = pucOutData_hex.length;
			m_command_apdu[4]=(char)(4+p2_mac_length);
			for(int i=0; i<p2_mac_length; i++)
				m_command_apdu[5+i]=pucOutData_hex[i];
			
			publib.ic_encrypt_3DES_ECB_MAC( key_hex, m_command_apdu, (short)(p2_mac_length+5), p2_mac,  p2_rnd);   		
			   	for(int i=0; i<4; i++)
			   		m_command_apdu[p2_mac_length+5+i]=p2_mac[i];
			   	k = p2_mac_length+9;
			    }
		
		if((icReturnCode=CPUAPDU_FUNC(icdev,(char) k,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosGetChallenge function
	input : length, *challenge, *p_challenge_len
	output:
	return: 
	description：获取随机数
	**/
	public int  FWCosGetChallenge(int icdev,char length,char[] challenge, int[]p_challenge_len  ) 
	{		
		// Sends ISO GET CHALLENGE (INS 0x84) with Le = length. On success it copies the reply
		// minus the two status bytes into challenge and stores that count in p_challenge_len[0].
		char  	m_response_apdu[]=new char [256];
		int     m_response_len[]=new int[1];
		char  	m_command_apdu[]=new char [256];
		int 	icReturnCode;
		
		m_command_apdu[0]=0x00;
		m_command_apdu[1]=(char)0x84;
		m_command_apdu[2]=0x00;
		m_command_apdu[3]=0x00;
		m_command_apdu[4]=length;
		if((icReturnCode=CPUAPDU_FUNC(icdev,5,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		
		char iSW1 = m_response_apdu[m_response_len[0]-2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		// The copy count comes from the reply, not from length, so challenge must be large enough
		// for whatever the card returns.
		p_challenge_len[0] = m_response_len[0] - 2;
		for(int i=0;i<p_challenge_len[0];i++)
			challenge[i] = m_response_apdu[i];
		return 0;
	}
	/**
	FWCosExternalAuthentication function
	input : *key_buf, keylen
	output:
	return: 
	description：外部认证
	**/
	public int  FWCosExternalAuthentication(int icdev,char []key_buf, int keylen ) 
	{				
		// Authenticates to the card: it gets an 8-byte challenge, encrypts it with the given key,
		// and sends the 8-byte result in EXTERNAL AUTHENTICATE (INS 0x82, Lc 8).
		char  	challenge[]=new char [9];
  		int 	challenge_len[]=new int[1];
  		char 	g_other[]=new char [256];
  		char  	m_response_apdu[]=new char [256];
  		int		m_response_len[]=new int [1];
  		int    	icReturnCode =-1 ;
  		char    feedback[]=new char [9];
  		char  	key[]=new char [50];
  		
  		// keylen counts hex characters: 16 characters give an 8-byte key and 32 give a 16-byte
  		// key.
  		publib._a_hex( key, key_buf, keylen/2);//char 转 int

		g_other[0]=0x00;
		g_other[1]=(char)0x82;
		g_other[2]=0x00;
		g_other[3]=0x00;
		g_other[4]=0x08;
		FWCosGetChallenge(icdev,(char)0x08,challenge,challenge_len);
		// An 8-byte key uses single DES and a 16-byte key uses 3DES ECB. Any other length encrypts
		// nothing, so feedback stays all zero.
		if(keylen/2==8)
	  	publib.ic_encrypt( key, challenge,(short)0x08,
	   							feedback);
		if (keylen/2==16)
		publib.ic_encrypt_3DES_ECB( key, challenge,(short)0x08,
		feedback);
 		for(int i=0;i<0x08;i++)
	   	g_other[i+5] = feedback[i];
 		// 13 = 5 header bytes + 8 cryptogram bytes.
 		if((icReturnCode=CPUAPDU_FUNC(icdev,13,g_other,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
 		char iSW1 = m_response_apdu[m_response_len[0]-2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		else
			return 0;
	}
	/**
	FWCosVerify function
	input : *pin_value_buf, pinlen
	output:
	return: 
	description：PIN验证
	**/
	public int  FWCosVerify(int icdev,char []pin_value_buf, int pinlen ) 
	{				
		// Sends ISO VERIFY (INS 0x20) with the PIN converted from pinlen hex characters.
		// m_data_hex holds 50 bytes, which limits pinlen to 100.
		int 	icReturnCode;
		char  	m_command_apdu[]=new char [256];
		int  	m_response_len[]=new int[1];
		char  	m_response_apdu[]=new char [256];
		char  	m_data_hex[]=new char [50];
		int  	lc = pinlen/2;
		// k is the total length and k − 5 equals lc; for example, pinlen 12 gives a 6-byte PIN, Lc
		// 6 and an 11-byte command.
		int  	k = lc + 5;
		publib._a_hex(m_data_hex, pin_value_buf, (k-5));//char 转 int

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = 0x20;
		m_command_apdu[2] = 0x00;
		m_command_apdu[3] = 0x00;
		m_command_apdu[4] = (char)lc;

		for(int i = 0; i < lc; i++)
		    m_command_apdu[i + 5] = m_data_hex[i];					

		if((icReturnCode=CPUAPDU_FUNC(icdev,(char) k,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		return 0;
	}
	/**
	FWCosGetData function
	input : *data_type,*p_data	
	output:
	return: 
	description：
	**/
	public int  FWCosGetData(int icdev,char []data_type,char []p_data) 
	{				
		// Reads a data object (INS 0xCA) whose type, from 2 hex characters, goes into P2. The
		// reply data minus status bytes is returned as hex text in p_data.
		int 	icReturnCode;
		char  	m_response_apdu[]=new char [256];
		char   	m_command_apdu[]=new char [256];
		int    	m_response_len[]=new int[1];
		char  	m_data_hextype[]=new char [5];
		publib._a_hex(m_data_hextype, data_type, 1);//char 转 int

		m_command_apdu[0]=(char)0x80;
		m_command_apdu[1]=(char)0xca;
		m_command_apdu[2]=0x00;
		m_command_apdu[3]= m_data_hextype[0];

		// Le by type: 0 → 1, 1 → 8, 2 → 2, 3 or 4 → 1. Any other type leaves Le as 0 from the
		// zero-filled array.
		char flag = m_data_hextype[0];
		if( flag == 0x00 ) m_command_apdu[4] = 0x01;
		if( flag == 0x01 ) m_command_apdu[4] = 0x08;
		if( flag == 0x02 ) m_command_apdu[4] = 0x02;
		if( (flag == 0x03) || (flag == 0x04 ) ) m_command_apdu[4] = 0x01;
		if((icReturnCode=CPUAPDU_FUNC(icdev,5,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		// k is the number of data bytes; it is doubled below because each byte becomes two hex
		// characters.
		int k = m_response_len[0] - 2;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		else
			publib._hex_a(p_data, m_response_apdu,k << 1);
		return 0;
	}
	/**
	FWCosUpdateBinary function
	input : *file_efid_buf,*offset,*m_data_buf,data_len,0,key_buf
	output:
	return: 
	description：更新文件
	**/
	public int  FWCosUpdateBinary(int icdev,char []file_efid_buf,char []offset,char []m_data_buf,int data_len,int MACMode,char []key_buf) 
	{						
		// Writes to an EF chosen by short file identifier. Data is sent in plain form when MACMode
		// is 0, or encrypted with a MAC when it is 1. Any other MACMode leaves icReturnCode at −1
		// and returns ERR_APDU without sending.
		int 	icReturnCode = -1;
		char  	m_data_hex[]=new char [1024];
		char   	m_command_apdu[]=new char [1024];
		char  	m_response_apdu[]=new char [1024];
		int    	m_response_len[]=new int[1];
		char  	m_file_efid_hbuf[]=new char [5];
		char  	m_offset_hbuf[]=new char [5];
		
		int  lc = data_len/2;//如果针对定点数据的长度，要改成m_data_hex(data_len进行循环
		publib._a_hex(m_file_efid_hbuf, file_efid_buf, 1);//char 转 int
		publib._a_hex(m_offset_hbuf, offset, 1);
		publib._a_hex(m_data_hex,m_data_buf, lc);

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = (char)0xd6;
		// Setting the top bit of P1 (0x80 + SFI) selects the file by its short identifier; for
		// example, SFI 0x05 gives P1 0x85. P2 is a single offset byte.
		m_command_apdu[2] = (char)(0x80 + m_file_efid_hbuf[0]); // P1
		m_command_apdu[3] = m_offset_hbuf[0]; // P2
		m_command_apdu[4] = (char)(lc); // lc

		for(int i = 0; i < lc; i++)
		    m_command_apdu[i + 5] = m_data_hex[i];
		if(MACMode==0)		
			icReturnCode = CPUAPDU_FUNC(icdev,(char) (lc+5),m_command_apdu,m_response_len,m_response_apdu);

		if(MACMode==1) {
			char  	pucInData_hex[]=new char [1024];
			char  	pucOutData_hex[]=new char [1024];
			char  	key_hex[]=new char [50];
			char  	p2_rnd[]=new char [9];
			int    	prev_rnd_len[]=new int[1];
			char  	p2_mac[]=new char [9];
			// Class 0x04 is used for the secured write here, in place of 0x84 in the key commands.
			m_command_apdu[0]=0x04;
			// Only Lc and the data are encrypted, lc + 1 bytes; for example, 10 data bytes give 11
			// bytes to encrypt.
			pucInData_hex[0]=m_command_apdu[4];
		    for(int i=0; i<lc; i++)
			pucInData_hex[i+1]=m_command_apdu[i+5];
		    publib._a_hex(  key_hex, key_buf, 16);//char 转 int
		    publib.ic_encrypt_3DES_ECB( key_hex,pucInData_hex,(short) (lc+1),pucOutData_hex);
		    FWCosGetChallenge(icdev,(char)4,p2_rnd,prev_rnd_len);
		    // Continuing the example, an 11-byte input padded to 16 gives Lc 20 and a 25-byte
		    // command (5 + 4 + 16).
		    int p2_mac_length = pl_javacall.GetCipherReLen(lc + 1); //密文长度
		    if (p2_mac_length < 0) p2_mac_length = pucOutData_hex.length;
		    m_command_apdu[4]=(char)(4+p2_mac_length);
		    for(int i=0; i<p2_mac_length; i++)
		    m_command_apdu[5+i]=pucOutData_hex[i];
		    // The MAC is computed over the header with the updated Lc plus the ciphertext, keyed
		    // by the same 16-byte key and the card's 4-byte challenge.
		    publib.ic_encrypt_3DES_ECB_MAC( key_hex, m_command_apdu, (short)(p2_mac_length+5), p2_mac,  p2_rnd);
		    for(int i=0; i<4; i++)
		    m_command_apdu[p2_mac_length+5+i]=p2_mac[i];
		    icReturnCode = CPUAPDU_FUNC(icdev,(char) (5+4+p2_mac_length),m_command_apdu,m_response_len,m_response_apdu);
		}
		if( icReturnCode != CMD_OK )
			return  ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		else
			return 0;
	}
	/**
	FWCosUpdateBinaryEx function
	input : *offset,*m_data_buf,data_len,0,key_buf
	output:
	return: 
	description
	**/
	public int  FWCosUpdateBinaryEx(int icdev,char []offset,char []m_data_buf,int data_len,int MACMode,char []key_buf) 
	{						
		// Works like FWCosUpdateBinary but writes to the currently selected file: a 2-byte offset
		// from 4 hex characters fills P1 and P2, and no SFI is used. The buffers allow up to 2048
		// bytes.
		int 	icReturnCode = -1;
		char  	m_data_hex[]=new char [2048];
		char   	m_command_apdu[]=new char [2048];
		char  	m_response_apdu[]=new char [2048];
		int    	m_response_len[]=new int[1];
		char  	m_offset_hbuf[]=new char [128];
		
		int  	lc = data_len/2;//如果针对定点数据的长度，要改成m_data_hex(data_len进行循环
		publib._a_hex(m_offset_hbuf, offset, 2);//char 转 int
		publib._a_hex(m_data_hex,m_data_buf, lc);

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = (char)0xd6;
		// Example: offset text "0102" gives P1 0x01 and P2 0x02, so the write starts at offset
		// 0x0102.
		m_command_apdu[2] = m_offset_hbuf[0]; // P1
		m_command_apdu[3] = m_offset_hbuf[1]; // P2
		m_command_apdu[4] = (char) lc; // lc

		for(int i = 0; i < lc; i++)
		    m_command_apdu[i + 5] = m_data_hex[i];

		if(MACMode==0)		
			icReturnCode = CPUAPDU_FUNC(icdev,(char) (lc+5),m_command_apdu,m_response_len,m_response_apdu);

		if(MACMode==1) {
			char  	pucInData_hex[]=new char [2048];
			char  	pucOutData_hex[]=new char [2048];
			char  	key_hex[]=new char [50];
			char  	p2_rnd[]=new char [128];
			int    	prev_rnd_len[]=new int[1];
			char  	p2_mac[]=new char [128];
			m_command_apdu[0]=0x04;
			pucInData_hex[0]=m_command_apdu[4];
		    for(int i=0; i<lc; i++)
		    	pucInData_hex[i+1]=m_command_apdu[i+5];
		    publib._a_hex(  key_hex, key_buf, 16);//char 转 int
		    publib.ic_encrypt_3DES_ECB( key_hex,pucInData_hex,(short) (lc+1),pucOutData_hex);
		    FWCosGetChallenge(icdev,(char)4,p2_rnd,prev_rnd_len);
		    // All ciphertext bytes are sent, followed by a 4-byte MAC.
		    int p2_mac_length = pl_javacall.GetCipherReLen(lc + 1);
		    m_command_apdu[4]=(char)(4+p2_mac_length);
		    for(int i=0; i<p2_mac_length; i++)
		    	m_command_apdu[5+i]=pucOutData_hex[i];
		    publib.ic_encrypt_3DES_ECB_MAC( key_hex, m_command_apdu, (short)(p2_mac_length+5), p2_mac,  p2_rnd);
		    for(int i=0; i<4; i++)
		    	m_command_apdu[p2_mac_length+5+i]=p2_mac[i];	
		    // 9 = 5 header bytes + 4 MAC bytes, added to the ciphertext length.
		    icReturnCode = CPUAPDU_FUNC(icdev,(char) (9+p2_mac_length),m_command_apdu,m_response_len,m_response_apdu);
		}
		if( icReturnCode != CMD_OK )
			return  ERR_APDU;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		else
			return 0;
	}	 
	/**
	FWCosReadBinary function
	input : *file_efid_buf, *offset, *m_dlen_buf, *m_data_buf
	output:
	return: 
	description：读取文件
	**/
	public int  FWCosReadBinary(int icdev, char []file_efid_buf, char []offset, char []m_dlen_buf, char []m_data_buf ) 
	{				
		// Sends READ BINARY (INS 0xB0) by short file identifier. P1 is 0x80 + SFI, P2 is a
		// one-byte offset and Le is the expected length, each from 2 hex characters.
		int 	icReturnCode =0;
		char  	m_response_apdu[]=new char [2048];
		int 	m_response_len[]=new int[1];
		char  	m_command_apdu[]=new char [2048];
		char  	m_file_efid_hbuf[]=new char [5];
		char  	m_offset_hbuf[]=new char [5];
		char  	m_dlen_hbuf[]=new char [5];
		
		publib._a_hex(m_file_efid_hbuf, file_efid_buf, 1);//char 转 int
		publib._a_hex(m_offset_hbuf, offset, 1);
		publib._a_hex(m_dlen_hbuf,  m_dlen_buf, 1);

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = 0xb0;
		m_command_apdu[2] = (char)(0x80 + m_file_efid_hbuf[0]);	// file identifier
		m_command_apdu[3] = m_offset_hbuf[0];			// offset
		m_command_apdu[4] = m_dlen_hbuf[0];				// expected length

		if ((icReturnCode=CPUAPDU_FUNC(icdev,5,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		// lc is the number of data bytes before SW1/SW2; 16 bytes read become 32 hex characters in
		// m_data_buf.
		int lc = m_response_len[0] - 2;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		// m_data_buf must hold twice the returned byte count, since each byte is written as two
		// characters.
		publib._hex_a(m_data_buf, m_response_apdu, lc << 1);
		return 0;
	}
	/**
	FWCosReadBinaryEx function
	input : *offset, *m_dlen_buf, *m_data_buf
	output:
	return: 
	description
	**/
	public int  FWCosReadBinaryEx(int icdev, char []offset, char []m_dlen_buf, char []m_data_buf ) 
	{				
		// Same as FWCosReadBinary but uses the selected file: P1 and P2 carry a 2-byte offset from
		// 4 hex characters, and Le comes from 2 hex characters.
		int 	icReturnCode =0;
		char  	m_response_apdu[]=new char [2048];
		int 	m_response_len[]=new int[1];
		char  	m_command_apdu[]=new char [2048];
		char  	m_offset_hbuf[]=new char [128];
		char  	m_dlen_hbuf[]=new char [5];
		
		publib._a_hex(m_offset_hbuf, offset, 2);//char 转 int
		publib._a_hex(m_dlen_hbuf,  m_dlen_buf, 1);

		m_command_apdu[0] = 0x00;
		m_command_apdu[1] = 0xb0;
		m_command_apdu[2] = m_offset_hbuf[0];			// offset 1
		m_command_apdu[3] = m_offset_hbuf[1];			// offset 2
		m_command_apdu[4] = m_dlen_hbuf[0];				// expected length

		if ((icReturnCode=CPUAPDU_FUNC(icdev,5,m_command_apdu,m_response_len,m_response_apdu))!=CMD_OK)
			return ERR_APDU;
		// The reply data, minus the two status bytes, is doubled into hex text; for example, Le
		// 0x08 and a full reply give 16 characters.
		int lc = m_response_len[0] - 2;
		char iSW1 = m_response_apdu[m_response_len[0] - 2];
		if( iSW1 != (char)0x90 && iSW1 != 0x61 )
			return (m_response_apdu[0] << 8) + m_response_apdu[1];
		publib._hex_a(m_data_buf, m_response_apdu, lc << 1);
		return 0;
	}	 	
}
