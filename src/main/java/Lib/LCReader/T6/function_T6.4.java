/*
 * Builds card commands as a command byte plus parameters in a send buffer, hands each one to
 * fw_apdu_desfire, and returns either that call's nonzero result or the status byte at index 0 of
 * the received data. Each method first checks mCurPortType and, when it is 1, returns the matching
 * umf_javacall result without building a frame. The key-change, file-settings and write paths add
 * a CRC or MAC and run the data through pl_javacall ciphers before sending. The static KeyType,
 * bPICCKEY and gKeySetting fields are shared by all instances and select the checksum, cipher and
 * length rules. fw_changeFileSetting and fw_write_desfire first call fw_getFileProper and read its
 * returned bytes to choose between plain, MAC'd and encrypted transfer.
 */
package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import jcumf.umf_javacall;

public class function_T6 {
    /**
     * Compared with 0x0a in fw_changeKey_desfire_aes, where together with bPICCKEY it selects the
     * 16-bit CRC and triple-DES path. Compared with 0xAA in the two read methods, where 8 extra
     * response bytes are subtracted. A successful key change sets it to 0x0a.
     */
    public static char KeyType=0x0A;
    /**
     * When true, the key-number byte of a key change is fixed at 0x80 instead of KeyNO, and with
     * KeyType 0x0a it selects the 24-byte encrypted frame.
     */
    public static boolean bPICCKEY=true;

    /**
     * Only byte 0 is read here: its high nibble decides whether a key change sends the new key
     * directly (Mark 1) or XORed with the old key.
     */
    public static byte[] gKeySetting = new byte[2];



    /**
     * With the initial value 1, every method below returns at its first check with the
     * umf_javacall result.
     */
    private char mCurPortType = 1;	//当前操作的端口类型

    /*
    	修改密钥(AES用)
    	返回值
    	0 成功, 其他为错误码
     */
    public  short fw_changeKey_desfire_aes(int nPort,byte[] ID, byte[] OldKey, byte KeyNO, byte[] NewKey, byte KeyVer){
        // The frame holds pbSend[0]=0xC4, then the key-number byte, then cipher data from index 2.
        // Its length is 26 (24 cipher bytes) on the triple-DES path or 34 (32 cipher bytes)
        // otherwise.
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
        // Copies exactly 16 bytes, so NewKey and ID must each hold at least 16; ID becomes the
        // cipher key Key and NewKeyData keeps the plain new key for the CRC later.
        for(int i=0;i<16;i++){
            gData[i]=NewKeyData[i]=(char)NewKey[i];
            Key[i]=(char)ID[i];
        }
        // The key version follows the 16 key bytes, giving 17 data bytes before any checksum.
        gData[16]=(char)KeyVer;
        //密钥设置的高4位
        KeyNum = (byte)((gKeySetting[0]&0xFF)>>4);
        // KeyNum is masked to 0..15. For example, gKeySetting[0]=0x21 gives KeyNum 2, so KeyNO 2
        // sets Mark and KeyNO 3 does not; 0xE0 sets Mark for any KeyNO.
        if(0xE == KeyNum)
            Mark = 1;
        else if(KeyNO == KeyNum)
            Mark = 1;
        if(1 == Mark)
        {
            // Puts the 17 plain bytes at pbSend[2..18] so the CRC32 below covers the command byte,
            // the key-number byte and the data, 19 bytes in all; the cipher output overwrites them
            // later.
            for(int i=0;i<17;i++)
                pbSend[i+2] = (byte)gData[i];
            //当用户密钥采用AES校验数据计算CRC时以0x0a为区分
            if(bPICCKEY && KeyType == 0x0a)
            {
                // This CRC covers only the 17 data bytes, not the header, and is stored low byte
                // then high byte at gData[17] and gData[18].
                pl_javacall.ComputeCrc(1, gData, 17, bBlockCRC_L, bBlockCRC_H);
                gData[17]=bBlockCRC_L[0] ;
                gData[18]=bBlockCRC_H[0];
            }
            else
            {
                // The first 4 result characters of the CRC32 over pbSend[0..18] go to
                // gData[17..20], so the data before padding is 21 bytes.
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
            // gData[16] still holds KeyVer from above, so the 17 framed bytes are the XOR result
            // plus the version.
            for(int i=0;i<17;i++)
                pbSend[i+2] = (byte)gData[i];
            for(int i=0;i<19;i++)
                Caculators[i] = (char)pbSend[i];
            pl_javacall.ComputeCrc32(Caculators, 19, TemKey);
            for(int i=0;i<4;i++)
                gData[i+17] = TemKey[i];

            // Caculators is reused as the output buffer here, which overwrites the header bytes
            // copied into it just before.
            pl_javacall.ComputeCrc32(NewKeyData, 16, Caculators);
        /*put new key CRC*/
            for(int i=0;i<4;i++)
                gData[i+21] = Caculators[i];

        }
        // Padding brings each frame to its block size: without Mark, 16+1+4+4=25 bytes plus 7
        // zeros gives 32. With Mark on the CRC32 path, 21 plus 11 gives 32. On the CRC16 path,
        // zeros fill from index 19, and only the first 24 bytes are encrypted below.
        if(1 != Mark)
        {
            for(int i=0;i<7;i++)
                gData[i+25] = 0 ;/*add the pad data*/
        }
        else
        {
            for(int i=0;i<11;i++)
            {
                if(bPICCKEY && KeyType == 0x0a)
                    gData[i+19] = 0 ;
                else
                    gData[i+21] = 0 ;/*add the pad data*/
            }
        }

        // gData becomes 48 hex characters, which is 24 bytes, before the triple-DES call with Key
        // and IV. The first 24 output characters become the payload.
        if(bPICCKEY && KeyType == 0x0a)
        {
            pl_javacall._hex_a(bBlockData, gData, 48);
            pl_javacall.tripledecry_CBC_sendMode(Key, IV, bBlockData, 48, Caculators);
            for(int i=0;i<24;i++)
                pbSend[i+2] = (byte)Caculators[i];
            LenTem = 26;
        }
        else
        {
            // The output is read back from gData, so all 32 bytes of gData are sent after this
            // call.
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
        // After this, calls with bPICCKEY set take the CRC16/triple-DES path, and the read methods
        // no longer subtract the 8 extra bytes.
        KeyType = 0x0a;
        return 0;
    }
    
    /*
	获取文件ID
	返回值
	0 成功, 其他为错误码
*/
    public  short fw_getFileIDs_desfire(int nPort,byte[] FileCount,byte[] FileIdList ){
        // This is a one-byte command with no parameters.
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
        // pbReceive[0] is taken as the response length including one leading byte. For example, 5
        // with KeyType 0x0a gives 4 IDs, copied from pbRecData[1..4]. Under 0xAA, 13 would give
        // the same 4.
        if(KeyType == (char)0xAA){
        	FileCount[0] = (byte)(pbReceive[0] -9);//-8指令成功头，-1指令码头
        }
        else
            FileCount[0] = (byte)(pbReceive[0] -1);//-1指令码头
        if(FileCount[0] == 0)
            return 0 ;
        // FileIdList must have room for FileCount[0] entries; copying starts after the status byte
        // at pbRecData[0].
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
        // Only two bytes are sent, 0xF5 and FileID, because the length passed is Len-1.
        byte Len=0x03  ;
        byte[] pbSend=new byte[3], pbReceive ={0x00 ,0x00 } ;
        byte[] pbRecData=new byte[256];
        short RetStatus ;
        if(mCurPortType==0x01)
            return umf_javacall.fw_getFileProper(nPort,FileID, PropLength, FileProper);
        pbSend[0] = (byte)0xF5;
        pbSend[1] = FileID;
        RetStatus = fw_apdu_desfire(nPort,(byte)(Len-1), pbSend, pbReceive, pbRecData) ;
        if(RetStatus != 0)
            return RetStatus;
        if(pbRecData[0] != 0x00)
            return pbRecData[0];

        // Too-short lengths return -6: below 9 under KeyType 0xAA, or zero and below otherwise.
        // For example, pbReceive[0]=8 with KeyType 0x0a copies 7 bytes, pbRecData[1..7], into
        // FileProper[0..6].
        if(KeyType == (char)0xAA){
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
        // The plain frame is 0x5F, FileID, SetAim and two AccessRight bytes, which makes 5 bytes.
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
            // The CRC covers pbSend[2..4], which are SetAim and both access bytes, but not FileID.
            // It is stored low then high at pbSend[5..6], and three zeros at pbSend[7..9] complete
            // one 8-byte block.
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
            // The 8-byte block becomes 16 hex characters and is encrypted with the first 16 bytes
            // of mac as key. The 8 result bytes replace pbSend[2..9], giving a 10-byte frame of
            // command, FileID and cipher block.
            pl_javacall._hex_a(encryptBlock, tempData, 16);
            for(int i=0; i < 16; i++)
                tempData[i] = (char)mac[i] ;
            pl_javacall.tripledecry_CBC_sendMode(tempData, tmpIV, encryptBlock, 16, cryBlockBuffer);
            for(int i=0; i < 8; i++)
                pbSend[i+2] = (byte)cryBlockBuffer[i];
            Len = 0x0A ;
            RetStatus = fw_apdu_desfire(nPort,(byte)Len, pbSend, pbReceive, pbRecData) ;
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
        // The frame is 0xCD, FileID, communication style, 2 FileNumber bytes and 3 AccessRight
        // bytes, which makes 8 bytes.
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
            pbSend[i+3] = (byte)FileNumber[i] ;
        for(int i=0; i < 3; i++)
            pbSend[i+5] = (byte)AccessRight[i] ;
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
        // This uses the same 8-byte layout as the data-file command, with command byte 0xCB.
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
        // The layout is 0xCC, FileID, style, 2 FileNumber bytes, then three 4-byte fields and the
        // credit flag at index 17, which makes 18 (0x12) bytes.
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
        // The layout is 0xC0, FileID, style, 2 FileNumber bytes, 3 RecordLength bytes and 3
        // MaximumNumber bytes, which makes 11 (0x0B) bytes.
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
        // Only 0xDF and FileID are sent, since Len-1 is 2.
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
        // This leaves room for the data plus a 4-byte MAC, or plus a 2-byte CRC and up to 7 zero
        // pad bytes.
        char[] tempData=new char[10 + size];
        byte[] workBuffer = new byte[60];

        short RetStatus ;
        // Lennn tracks the payload length as it grows through MAC, CRC and padding. It stays equal
        // to size when the data goes out plain.
        int Lennn = size;
        char[] gTmpBuffer=new char[16],macBuffer=new char[5];
        // This is sized for hex characters, two per byte plus one.
        char[] encryptBlock=new char[((10 + size)<<1)+1],cryBlockBuffer=new char[size+10];
        char[] bBlockCRC_H=new char[2],bBlockCRC_L=new char[2];
        char[] tmpIV=new char[9],tempKey                            =new char[64];
        if(mCurPortType==0x01)
            return umf_javacall.fw_write_desfire(nPort, FileID, writeOffset, size, writeData, mac);
        for(int i=0;i<size;i++)
            tempData[i]=(char)writeData[i];
        for(int i=0; i < 16; i++)
            tempKey[i]=(char)mac[i];
        // The header is 0x3D and FileID, then a 3-byte offset at pbSend[2..4] and a 3-byte length
        // at pbSend[5..7]. The data starts at pbSend[8].
        pbSend[0] = 0x3D;
        pbSend[1] = FileID;
        // ULToMultiByte's 3 bytes are stored reversed: gTmpBuffer[0] goes to pbSend[4] and
        // gTmpBuffer[2] to pbSend[2].
        pl_javacall.ULToMultiByte(writeOffset, gTmpBuffer, 3, 1);
        for(int i=0; i < 3; i++)
            pbSend[4-i] = (byte)gTmpBuffer[i] ;
        pl_javacall.ULToMultiByte(size, gTmpBuffer, 3, 1);
        for(int i=0; i < 3; i++)
            pbSend[7-i] = (byte)gTmpBuffer[i] ;
        RetStatus = fw_getFileProper( nPort,FileID, pbProper, workBuffer) ;
        if(RetStatus != 0) return RetStatus;
        // workBuffer[1] selects the transfer mode. When workBuffer[2] and workBuffer[3] are both
        // 0xEE, no MAC or encryption is added even for modes 1 and 3.
        byte commdSetting=workBuffer[1];
        if(1 == commdSetting)
        {
            if((workBuffer[2]&0xFF)!=0xee || (workBuffer[3]&0xFF)!=0xee){//access rights
		        /*单次执行整条指令,生成的MAC*/
                for(int i=0; i < 16; i++)
                    gTmpBuffer[i] = (char)mac[i] ;
                // The MAC covers only the data, not the header, and uses the first 16 bytes of mac
                // as key. Its 4 bytes are appended and the result is written back into the
                // caller's writeData, which must hold size+4 bytes.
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
                tempData[Lennn]   = bBlockCRC_L[0];
                tempData[Lennn+1] = bBlockCRC_H[0];
                // For example, size 5 gives 7 bytes after the CRC, and the loop pads it to 8. That
                // is 16 hex characters, encrypted into 8 bytes written back into writeData.
                Lennn += 2;
                //补0至8字节对齐
                while(true)
                {
                    if(Lennn%8 ==0)
                        break;
                    tempData[Lennn] = 0x0;
                    Lennn++;
                }
                Lennn <<=1;//十六进制字符长度
                pl_javacall._hex_a(encryptBlock,tempData, Lennn);
                pl_javacall.tripledecry_CBC_sendMode(tempKey, tmpIV, encryptBlock, Lennn, cryBlockBuffer);
                Lennn >>=1;
                for(int i=0; i < Lennn; i++)
                    writeData[i] = (byte)cryBlockBuffer[i] ;
            }
        }
        // Long payloads are split into frames. The first frame is the 8-byte header plus 52 data
        // bytes, 60 (0x3C) in all. Each later frame is 0xAF plus up to 59 bytes. For example, 130
        // bytes go as 52, then 59, then a final 20-byte frame holding 19 bytes.
        if (Lennn > 52)
        {
            for(int i=0; i < 52; i++)
                pbSend[i+8] = (byte)writeData[i] ;
            RetStatus = fw_apdu_desfire(nPort,(byte)0x3C, pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0) return RetStatus;
            // Status 0xAF as well as 0 counts as success, so the card can ask for the next frame.
            if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
            pbSend[0] = (byte)0xAF;
            Lennn -= 52;
            int inlLong=52;
            while (Lennn > 59)
            {
                for(int i=0;i<59 ;i++)
                    pbSend[1+i] = (byte)writeData[inlLong+i] ;
                RetStatus = fw_apdu_desfire(nPort,(byte)0x3C, pbSend, pbReceive, pbRecData) ;
                if(RetStatus != 0) return RetStatus;
                if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
                Lennn -= 59;
                inlLong+=59;
            }
            if (Lennn >0)
            {
                for(int i=0;i<Lennn ;i++)
                    pbSend[1+i] = (byte)writeData[inlLong+i] ;
                RetStatus = fw_apdu_desfire(nPort,(byte)(Lennn+1), pbSend, pbReceive, pbRecData) ;
                if(RetStatus != 0) return RetStatus;
                if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
            }
        }
        else
        {
            // A single frame of header plus payload, Lennn+8 bytes, carries up to 52 data bytes.
            for(int i=0; i < Lennn; i++)
                pbSend[i+8] = (byte)writeData[i] ;
            RetStatus = fw_apdu_desfire(nPort,(byte)(Lennn+8), pbSend, pbReceive, pbRecData) ;
            if(RetStatus != 0) return RetStatus;
            if((pbRecData[0]&0xFF) != 0xAF && pbRecData[0] != 0) return pbRecData[0];
        }
        return 0;
    }
}
