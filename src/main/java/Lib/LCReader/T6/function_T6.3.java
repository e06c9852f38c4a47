/*
 * Sends key, application and authentication commands to a card as byte frames. Each public method
 * first tests mCurPortType: when it is 0x01 the method returns umf_javacall's result. Otherwise it
 * builds a command buffer, passes it with its length to fw_apdu_desfire, and reads the first reply
 * byte as status: 0 means success and 0xAF means more frames follow. The two authenticate methods
 * run a challenge exchange of a random RndA against the card's RndB through pl_javacall ciphers,
 * build a session key, and store the key settings in gKeySetting and the cipher in KeyType.
 * fw_selectApp_desfire sets bPICCKEY and resets KeyType, and fw_changeKey_desfire reads all three
 * static fields to choose its CRC, padding and cipher, so a select and an authentication must come
 * before a key change for those values to match.
 */
package Lib.LCReader.T6;

import java.security.SecureRandom;

import FWPubLib.pl_javacall;

import jcumf.umf_javacall;

public class function_T6 {	
	/**
	 * Starts at 0x01, the value every public method tests first; while it holds 0x01, each call
	 * goes to umf_javacall instead of the local frame code.
	 */
	private char mCurPortType = (char)0x01;
	/**
	 * Shared source of the random RndA challenge bytes for both authenticate methods.
	 */
	private static final SecureRandom sRandom = new SecureRandom();
	
	public static char KeyType = 0x0A; 						// 0x0A - DES, 0xAA - AES
	/**
	 * Static, so it is shared by all instances. fw_selectApp_desfire sets it to whether the
	 * selected AID is 00 00 00, and fw_changeKey_desfire reads it together with KeyType.
	 */
	public static boolean bPICCKEY = true; 
	/**
	 * Key setting bytes saved by each authenticate method; fw_changeKey_desfire reads the high
	 * nibble of byte 0.
	 */
	public static byte[] gKeySetting = new byte[2]; 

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
		 
		// The key settings are fetched before authenticating so that gKeySetting reflects the
		// current application for a later fw_changeKey_desfire.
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
 	    	// Only the first 16 bytes of sKey are used; further down, equal 8-byte halves are
 	    	// treated as single DES.
 	    	ucKey[i] = (char)sKey[i];  
 	    }
  // ********************************************************************************************************* 
 	    tempbuf[0] = (byte)0x0A;
		tempbuf[1] = keyno; 
		 
		// Length 2: the 0x0A command and the key number. In the reply, byte 0 is the status and
		// bytes 1..8 are the card's encrypted RndB.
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
		
 	    // crReceive now holds the plain RndB. It is kept unrotated because the session key is
 	    // built from it later.
 	    pl_javacall.tripledecry_CBC(ucKey, ucIV, TempBuff,16, crReceive);  
 		 
		for(short i=0; i<8; i++)
		{
			ucRNDA[i] = (byte)sRandom.nextInt(256);  
		}
		 
		char chByte1 = crReceive[0];

		// Rotates RndB left by one byte, so b0 b1 .. b7 becomes b1 .. b7 b0, the form the card
		// expects back.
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
		// Encrypts RndA followed by the rotated RndB, 16 bytes passed with a length of 32, into
		// bTempOutData.
		pl_javacall.tripledecry_CBC_sendMode(ucKey, ucIV, TempBuff, 32,bTempOutData);
 		 
		// The 0xAF frame carries the 16 encrypted bytes after it, which gives the length 0x11 = 17
		// sent below.
		buffer[0] = (byte)0xAF; 
		for(short i=0; i<16; i++)
		{
			buffer[i+1] = (byte)bTempOutData[i];  
		}
		// Transmit  
		errcode = fw_apdu_desfire  (handle, (byte)0x11, buffer, ucSW, ucDesfire);
		
		// fw_getver_desfire reads this fourth argument as the reply length, so ucSW[0] equal to 1
		// means only a status byte came back; that case returns 0xFA.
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
			
			// Decrypts the card's 8-byte answer, which should be RndA rotated left by one.
			pl_javacall.tripledecry_CBC(ucKey, ucIV, ucBuffer, 16, decrypt);
			 
			/// <驗證正確>
			chByte1 = decrypt[7];
			// Rotates right by one to undo that rotation, so d0..d7 becomes d7 d0..d6; each byte
			// must then equal RndA.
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
					// (byte)0xFA widens to the short -6, the code returned for a failed challenge.
					return (byte)0xFA; 
				}
			}

			// key1 與 key2 相同時為單 DES 金鑰
			boolean bSingleDes = true;
			// Compares the two 8-byte key halves; equal halves mean one DES key used twice.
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
				// Interleaves 4-byte pieces into 16 bytes: RndA[0..3], RndB[0..3], RndA[4..7],
				// RndB[4..7]. RndB here is the unrotated crReceive.
				for(short i=0 , k=0; i<2; i++)  
				{
					for(short j=0; j<4; j++, k++)sSessionKey[k] = ucRNDA[(i<<2)+j]; 
					for(short j=0; j<4; j++, k++)sSessionKey[k] = (byte)crReceive[(i<<2)+j]; 
				} 
			}
			else
			{
				// Single DES fills only 8 bytes: RndA[0..3] followed by RndB[0..3].
				for(short i=0; i<2; i++)  
				{
					for(short j=0; j<4; j++)sSessionKey[j] = ucRNDA[j]; 
					for(short j=0; j<4; j++)sSessionKey[j+4] = (byte)crReceive[j]; 
				} 
			}
		    // Records DES as the cipher type for fw_changeKey_desfire.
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
		// Length 2: 0xAA and the key number. Reply bytes 1..16 are the card's encrypted 16-byte
		// RndB.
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
			
		// Decrypts crReceive in place with the initial ucIV, leaving the plain RndB.
		pl_javacall.InvCipher_CBC(ucIV, ucKey, crReceive, 16); 
 		 
 			
		// The received ciphertext becomes the IV for the next message. It is copied from ucDesfire
		// again because crReceive now holds plaintext.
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
			
		// Encrypts the 32 bytes in place, chained from the IV set above.
		pl_javacall.Cipher_CBC(ucIV, ucKey, TempBuffer, 32); 
		for(short i=0; i<32; i++) tempbuff[i+1] = TempBuffer[i];
		tempbuff[0] = (char)0xAF;
		
		// A 33-byte frame, 0xAF plus two cipher blocks, matching the length 0x21 sent next.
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
			
			// The last cipher block sent, tempbuff[17..32], is the IV for decrypting the card's
			// answer.
			for(short i=0;i<16;i++)
			{
				ucIV[i] = tempbuff[i+17]; 
			} 
			
			pl_javacall.InvCipher_CBC(ucIV, ucKey, decrypt, 16); 
		 		
		 	// Rotates right by one over 16 bytes to recover RndA; d15 moves to the front.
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
			 
			// The session key is RndA[0..3], RndB[0..3], RndA[12..15], RndB[12..15]; i*12 gives
			// offset 0 and then 12.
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
			
			// Marks AES, so fw_changeKey_desfire uses CRC32, 32-byte padding and Cipher_CBC when
			// bPICCKEY is also set.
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
    
		// Length 1. outlen[0] is the reply length including the status byte out[0].
		ret = fw_apdu_desfire(handle, (byte)(1), ver, outlen, out);

		sw1 = out[0];	

		// version[0] adds up the data-byte counts of all frames. For example, replies of length 8,
		// 8 and 15 give 7 + 7 + 14 = 28. It is a byte, so totals above 127 read as negative.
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

		// Copies the final frame, the one whose status ended the loop.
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
		 
		// On status 0, byteCount gets the reply length minus the status byte. The loop then copies
		// APDURESP[1..n] to APDUResponse[0..n-1], counting pOutDatalen down to 0.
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
			// Any other status is returned as the signed byte widened to short.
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
		// The frame is 0x5A followed by three AID bytes, least significant first as in the javadoc
		// example, giving length 4.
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
			// Checks the AID bytes now held in APDU[1..3]; only 00 00 00 sets bPICCKEY. Every
			// successful select resets KeyType to 0x0A, so an AES type set by
			// fw_authen_desfire_aes does not carry over.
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
			 // keySettingCount excludes the status byte, and sKeySetting gets the bytes after it;
			 // a reply of length 3 yields 2 setting bytes. The authenticate methods copy the first
			 // two into gKeySetting.
			 keySettingCount[0] = (byte)(pOutDatalen[0]-1) ; 
			for(short index=0,i=0;index<pOutDatalen[0]-1;index++, i++) 
				sKeySetting[i] = (byte)(APDURESP[index+1]);			
			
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
		// Length 2: 0x64 and the key number. On success the version byte follows the status.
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
		
		// Six bytes: 0xCA, three AID bytes, the key setting and the key count.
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

		// Four bytes: 0xDA and three AID bytes.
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
		 
		// Computes a CRC over the single setting byte; its two result bytes follow it in APDU[2]
		// and APDU[3].
		pl_javacall.ComputeCrc (1, Key, 1, crc1, crc2);
		 
		APDU[2]=(byte)crc1[0];
		APDU[3]=(byte)crc2[0]; 
		 
		// Zero-fills APDU[4..8], completing an 8-byte block of the setting, two CRC bytes and five
		// zeros.
		for(short i=0;i<5;i++) 
			APDU[i+4]=0;  

		// -------------------- 加密 -------------------------- 
 		 
		for(short i=0;i<16;i++)
			Key[i] = (char)APDU[i + 1];
		pl_javacall._hex_a(TempBuffer, Key, 16);
		  
		for(short i=0;i<16;i++)
			Key_Buf[i] = (char)sUserMessage[i];  
		// Encrypts with the 16-byte key taken from sUserMessage. The first 8 result bytes replace
		// APDU[1..8], so the frame is 0x54 plus 8 bytes, length 9.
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
			
			// For AES with bPICCKEY set, a CRC32 over 18 bytes (command, key number and the 16 key
			// bytes) goes into Key[16..19].
			if (bPICCKEY && KeyType ==(char)0xAA )					// 0xAA - AES, 0x0A - 3DES
			{ 
				for(short msk = 0;msk<18;msk++ )
				{
					Key_Buf[msk] =(char)APDU[msk];
				}
				
				pl_javacall.ComputeCrc32(Key_Buf , 18, TempBuf);
					
				// append CRC32
				for(short m = 0;m<4;m++ )
					Key[16 + m] =(char) TempBuf[m];
			
			} 
			else
			{
			// --------------------Key -------------------------   
			// Append two bytes CRC to key
				for(short n = 0;n<16;n++ )
					Key_Buf[n] = (char)sUserMessage[n];
					
				// Otherwise a two-byte CRC of the 16 key bytes goes into Key[16..17].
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
			
			// On this path Key[0..15] holds sNewKey combined with XOR, followed by its CRC in
			// Key[16..17] and the CRC of sUserMessage in Key[18..19].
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
			// Zero padding fills Key[20..23] here, Key[20..31] on the AES path, or Key[18..29] on
			// the 3DES own-key path, so the data spans a full 24 or 32 bytes.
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

		// AES uses 32 bytes of data. The 3DES branch passes 48 and copies keyIndex/2 = 24
		// encrypted bytes.
		int keyIndex = (bPICCKEY && KeyType ==(char)0xAA ) ? 32 : 48;  	// ? AES:3DES
		int apduLen;
		
		if (bPICCKEY && KeyType ==(char)0xAA )
		{
			pl_javacall.Cipher_CBC (KeyI, OldKey, Key, keyIndex);
			for(short n=0;n<keyIndex;n++) 
				APDU[2+n] =(byte)Key[n]; 
			// The frame is 0xC4, keyno and 32 cipher bytes, for 34, the full size of APDU.
			apduLen = keyIndex + 2;
		}
		else
		{
	  //-----------------------加密---------------------  
			pl_javacall._hex_a(TempBuffer,Key,keyIndex); 
			pl_javacall.tripledecry_CBC_sendMode(OldKey, KeyI, TempBuffer,keyIndex, Key_Buf);
		
			for(short k=1;k<=keyIndex/2;k++) 
				APDU[1+k] =(byte)Key_Buf[k-1]; 
			// 24 cipher bytes plus the two header bytes gives 26.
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
}
