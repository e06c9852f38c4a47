/*
 * Wraps reader commands for 4442 and 4428 memory cards, CPU (smart) cards and vicinity tags, each
 * returning a short status where 0 means success. Every method first checks mCurPortType: at 0x01
 * it hands the whole call to the matching umf_javacall function, otherwise it builds a frame with
 * mProtocol.genSendBuf and exchanges it with mProtocol.common_transfer. Memory-card reads and
 * writes over 27 bytes are split into 27-byte chunks by recursive calls. fw_cpureset parses the
 * answer-to-reset into gl_protocol_type and resets ApduFlag, and fw_cpuapdu relies on both, so a
 * reset must come before APDUs.
 */
package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import jcumf.umf_javacall;

// Card command wrappers for the 4442 and 4428 memory cards, the ATR interface-byte parsing,
// the CPU card commands and the tag inventory / stay quiet / select commands.
public class function_T6 {

    /**
     * Selects the transport for every method: 0x01 sends each call to umf_javacall, and any other
     * value builds frames through mProtocol instead.
     */
    private char mCurPortType = 0x01;           //  標誌此時使用的是 哪種通訊模式。
    /**
     * Frame builder and transfer channel used only on the non-0x01 path; every frame method calls
     * genSendBuf and then common_transfer on it.
     */
    private protocol_T6 mProtocol;

    /**
     * Holds the PCB byte of the last T=1 block, which is 0x00 or 0x40; fw_cpureset sets it to 0x40
     * so the first fw_cpuapdu after a reset toggles it to 0x00.
     */
    public int ApduFlag;
    /**
     * Protocol number from the last successful fw_cpureset (low nibble of the last TD byte, 0 when
     * there is none); fw_cpuapdu frames T=0 when it is 0 and T=1 otherwise.
     */
    public int gl_protocol_type;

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


        // At 0x01 the external library does the whole read, including any chunking, and its status
        // is returned unchanged.
        if (mCurPortType == 0x01){
            return umf_javacall.fw_read_4442(iComNum, (short) adr, data, size);
        }

        // Up to 27 bytes fit one frame; a larger size goes to the chunking branch, which calls
        // back into this method with 27 or fewer.
        if (size<=27){
            bAddrH = (char)adr;
            bAddrL = 0;
            ul = (char)size;

            // Main-frame parameters are start address, a zero byte and the length; the sub-frame
            // repeats the address and length after its 'q' code.
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;

            tParameter[0] = 'q';      //0x71;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;

            mainFrame = 0xB0;

            // genSendBuf stores the frame length in iSendLen_32[0], which is the only element the
            // transfer reads.
            mProtocol.genSendBuf((char) mainFrame, bParameter, 3, 'p', tParameter, 3, sendBuf, iSendLen_32);
            retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);

            // On success the first size bytes of recvBuf are the card data; on failure data is
            // left untouched.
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

            // Chunk count is size/27 rounded up, e.g. size 60 gives 2, then 3 because 60%27 is 6,
            // so chunks of 27, 27 and 6 bytes are read at adr, adr+27 and adr+54.
            temp =(char)(size/27)  ;
            if(size%27!=0){
                temp++;
                temp=(char)temp;
            }

            retLen=0;
            // Every chunk except the last reads exactly 27 bytes; the last reads size-27*i, which
            // lies between 1 and 27.
            for (i=0;i<temp;i++){
                if (i!=(temp-1)){
                    newAdr=(char)(27*i+adr);
                    // The recursive call always takes the single-frame branch, because 27 is
                    // within its limit.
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
                // The first failing chunk returns its status at once, so data is only written when
                // all chunks have succeeded.
                if (retLen!=0){
                    return retLen;
                }
            }
            // tmpRead is copied out as a whole only after the loop, which keeps the caller's
            // buffer unchanged on any failure.
            for(i=0;i<size;i++){
                data[i] = tmpRead[i];
            }
            return retLen;
        }
    }
    
    /**
     * Writes size bytes starting at adr, using the same dispatch and 27-byte chunking as the read
     * but with main code 0xB1 and sub-code 'r', and returns the transfer status.
     */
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
        
        // Parameter length for both frame parts: three header bytes plus the data, e.g. size 10
        // gives 13; the chunking branch ignores it and lets each recursive call work out its own.
        disattach=(char)(size+3);
        if(size<=27){
            
            bAddrH = (char)adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'r';        //0x72;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            // Data bytes follow the three-byte header in both parameter arrays, so size must not
            // exceed 125 for the 128-slot arrays; the 27 limit keeps it well below that.
            for(n=0; n<size; n++){
                tParameter[3+n] = (char)data[n];
                bParameter[3+n] = tParameter[3+n];
            }
            mainFrame = 0xB1;
            
            // Main and sub parameters have the same length here because both carry the header and
            // the data.
            mProtocol.genSendBuf((char) mainFrame,bParameter, disattach,'p',tParameter, disattach, sendBuf,iSendLen_32);
            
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
                temp=(char)temp;
            }
  
            retLen = 0;
            // Chunks are written in address order; a failure stops the loop, and any chunks
            // written before it stay written on the card.
            for (i=0; i<temp; i++){
                if (i!=(temp-1)){
                    for(j=0;j<27;j++){
                        tmpWrite[j]=(char) data[27*i+j];
                    }
                    // tmpWrite is reused across chunks; the last chunk only passes its first
                    // size-27*i slots, so leftover bytes from the previous chunk are not sent.
                    retTemp=fw_write_4442(iComNum, (char)(27*i+adr), tmpWrite, 27);
                    retLen=retTemp;
                } else{
                    for(j=0;j<(size-27*i);j++){
                        tmpWrite[j]=(char) data[27*i+j];
                    }
                    retTemp=fw_write_4442(iComNum,(char) (27*i+adr),tmpWrite,(size-27*i));
                    retLen=retTemp;           
                }
                // retLen keeps the failing chunk's status, or 0 after the last chunk succeeds.
                if(retLen!=0){
                    break;
                }
            }
            
            return retLen;
        }
        
        
    }
    
    /**
     * Sends the three key bytes in data under main code 0xB2 and sub-code 'u'; on the frame path
     * adr and size do not affect the frame, which always carries three bytes.
     */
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
        
        // ul is the key length, three bytes, and also sizes both parameter parts.
        ul=3;
        disattach = 2;
        bAddrL = 0;
        
        tParameter[0] = 'u';        //0x75;        
        tParameter[1] = bAddrL;
        tParameter[2] = ul;
        // The key goes at offset 3 of the sub-frame, after 'u', a zero address and the length, and
        // at offset 0 of the main-frame parameters.
        for(n =0; n<ul ;n++){
            tParameter[3+n]=(char)data[n];
            bParameter[n]=tParameter[3+n];
        }
        
        
        mainFrame = 0xB2;
        // Main part is disattach+1 = 3 bytes (the key alone); sub part is ul+disattach+1 = 6 bytes
        // ('u', 0, 3 and the key).
        mProtocol.genSendBuf((char) mainFrame, bParameter, disattach +1, 'p', tParameter, ul + disattach +1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
                
        return   retLen;
    }
    
    /**
     * Same layout as fw_authentikey_4442, but with main code 0xB4 and sub-code 'v', sending the
     * three bytes in data as the new key.
     */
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
            tParameter[3+n] = (char)data[n];
            bParameter[n] = tParameter[3+n];
        }
        
        mainFrame = 0xB4;
        
        mProtocol.genSendBuf((char) mainFrame, bParameter, disattach + 1, 'p', tParameter, ul + disattach + 1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return  retLen;
    }
    
    /**
     * Asks for the error counter with main code 0xB3 and an empty main part; the sub part is just
     * 'w', 0, 0.
     */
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
        
        // Main parameter length 0 means bParameter's contents are not sent; only the three
        // sub-frame bytes are.
        mProtocol.genSendBuf((char) mainFrame, bParameter, 0, 'p', tParameter, disattach, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        // Only one reply byte is returned, in data[0], and only on success.
        if(retLen == 0){
            data[0] = recvBuf[0];
        }     // end if
        
        return   retLen;
    }

    /**
     * Sends exactly the same frame bytes as fw_read_4442 (0xB0, 'p', 'q' and the same 27-byte
     * chunking); only the umf_javacall function differs.
     */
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
            bAddrH = (char)adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'q';      //0x71;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            mainFrame = 0xB0;
            
            mProtocol.genSendBuf((char) mainFrame, bParameter, 3, 'p', tParameter, 3, sendBuf, iSendLen_32);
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
                temp=(char)temp;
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
        
    /**
     * Frame path matches fw_write_4428's 4442 counterpart byte for byte, including a partial write
     * when a later chunk fails.
     */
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
            
            bAddrH = (char)adr;
            bAddrL = 0;
            ul = (char)size;
            
            bParameter[0] = bAddrH;
            bParameter[1] = bAddrL;
            bParameter[2] = ul;
            
            tParameter[0] = 'r';        //0x72;
            tParameter[1] = bAddrH;
            tParameter[2] = ul;
            
            for(n=0; n<size; n++){
                tParameter[3+n] = (char)data[n];
                bParameter[3+n] = tParameter[3+n];
            }
            mainFrame = 0xB1;
            
            mProtocol.genSendBuf((char) mainFrame,bParameter, disattach,'p',tParameter, disattach, sendBuf,iSendLen_32);
            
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
                temp=(char)temp;
            }
            retLen=0;
            for (i=0;i<temp;i++){
                if (i!=(temp-1)){
                    for(j=0;j<27;j++){
                        tmpWrite[j]=(char) data[27*i+j];
                    }
                    retTemp=fw_write_4428(iComNum, (char)(27*i+adr),tmpWrite,27);
                    retLen=retTemp;
                } else{
                    for(j=0;j<(size-27*i);j++){
                        tmpWrite[j]=(char) data[27*i+j];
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
    
    /**
     * Frame path sends the same 0xB2/'u' frame as the 4442 version, with three key bytes taken
     * from data.
     */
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
            tParameter[3+n]=(char)data[n];
            bParameter[n]=tParameter[3+n];
        }
        
        
        mainFrame = 0xB2;
        mProtocol.genSendBuf((char) mainFrame, bParameter, disattach +1, 'p', tParameter, ul + disattach +1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return   retLen;
    }

        
    /**
     * Frame path sends the same 0xB4/'v' frame as fw_changkey_4442; only the first three bytes of
     * data are used.
     */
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
            tParameter[3+n] = (char)data[n];
            bParameter[n] = tParameter[3+n];
        }
        
        mainFrame = 0xB4;
        
        mProtocol.genSendBuf((char) mainFrame, bParameter, disattach + 1, 'p', tParameter, disattach +ul + 1, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        
        return  retLen;
    }
    
    /**
     * Frame path matches fw_cntReadError_4442: a 0xB3 frame with sub-part 'w', 0, 0, and one reply
     * byte stored in data[0].
     */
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
        
        mProtocol.genSendBuf((char) mainFrame, bParameter, 0, 'p', tParameter, disattach, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);
        if(retLen == 0){
            data[0] = recvBuf[0];
        }     // end if
        
        return   retLen;
    }
    
    
    /**
     * Presence flags, 0 or 1, for the next TA, TB, TC and TD interface bytes; Fill_FlagTXi
     * overwrites them and Get_ProtocolType_FromATR reads them between calls.
     */
    public char fTAi;
    public char fTBi;
    public char fTCi;
    public char fTDi;

    // reads which of TAi, TBi, TCi and TDi are present from the high nibble of a format/TD byte
    public void Fill_FlagTXi(char Tx){
        // Bits 4 to 7 of T0 or of a TD byte mark TA, TB, TC and TD; e.g. 0xB5 has high nibble
        // 1011, so TA, TB and TD are present and TC is not.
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

    /**
     * Walks the ATR interface bytes and returns the low nibble of the last TD byte reached, or 0
     * when T0 has no TD bit or the ATR is too short.
     */
    public char Get_ProtocolType_FromATR(char[] cATR,int cLen){
        int i;
        short wTDk,wTCK;
        char returnValue = 0x00;

        // With fewer than two bytes there is no T0 byte at index 1, so 0 is returned.
        if(cLen < 2){
            return 0x00;
        }

        Fill_FlagTXi(cATR[1]);

        // wTDk counts the interface bytes in the current group, and wTCK is 2 plus that count, so
        // wTCK-1 indexes the group's last byte, which is TD when TD is present.
        wTDk = (short)((fTAi)+(fTBi)+(fTCi)+(fTDi));
        wTCK = (short)((2)+wTDk);

        // follow the chain of TDi bytes; the low nibble of the last one gives the protocol type
        i = 0;
        // The loop only acts when i reaches the last slot of a group that has a TD, then starts
        // again on the next group; e.g. 3B 80 01 gives wTDk 1 and wTCK 3, reads TD1 = 0x01 at
        // index 2, returns 1.
        while(i < wTDk){
            if(i == (wTDk - 1) && fTDi != 0){
                // Stops before reading past either the reported length or the array, keeping the
                // last protocol found so far.
                if(wTCK - 1 >= cLen || wTCK - 1 >= cATR.length){
                    break;
                }
                Fill_FlagTXi(cATR[wTCK - 1]);
                wTDk = (short)((fTAi)+(fTBi)+(fTCi)+(fTDi));
                // Taken from each TD in turn, so a later TD replaces an earlier one's protocol
                // number.
                returnValue = (char)(cATR[wTCK - 1] & 0x0F);
                wTCK = (short)(wTCK + wTDk);
                i = 0;
                continue;
            }
            i++;
        }
        // Historical bytes and the check byte are not read; only the TD chain is.
        return returnValue;
    }

    /**
     * Resets the CPU card with main code 0xB3 and sub-code 0x7E and no parameters, then returns
     * the ATR and records its protocol for fw_cpuapdu.
     */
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
        
        // cResp serves as an empty sub part here (length 0) and later holds the ATR in char form
        // for parsing.
        mProtocol.genSendBuf((char)0xB3, bParameter, 0, (char)0x7E, cResp, 0, sendBuf, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, sendBuf, iSendLen_32[0], recvBuf, iRecvLen_32);

        if(retLen == 0){
            // The reply's first byte is skipped, so the ATR is iRecvLen-1 bytes starting at
            // recvBuf[1]; e.g. 14 bytes received gives a 13-byte ATR.
            nLenResp[0] = (byte)(iRecvLen_32[0] - 1);
            for(short i = 0;i < nLenResp[0];i++){
                cResponse[i] = (byte) recvBuf[i + 1];
                cResp[i] = recvBuf[i + 1];
            }
            // The protocol is only updated on a successful reset; a failed reset keeps the
            // previous value.
            gl_protocol_type = Get_ProtocolType_FromATR(cResp,nLenResp[0]);
            // Setting 0x40 makes the next T=1 block toggle to PCB 0x00, restarting the block
            // sequence after each reset.
            ApduFlag=0x40;
        }
        return retLen;
    }

    /**
     * Selects the CPU card slot or type with a 0xB3 frame, sub-code 0x83 and the single byte
     * CardType; here the array named bParameter receives the built frame and sendBuf is the empty
     * main part.
     */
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

    /**
     * Sends one APDU, wrapping it as a T=1 block or sending it with just a length prefix depending
     * on gl_protocol_type from fw_cpureset, and copies out the card's reply.
     */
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

        // Sub-part length: T=0 is the length byte plus the APDU; T=1 adds the length, NAD, PCB,
        // LEN and XOR bytes, e.g. CmdLen 5 gives 6 or 10.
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
            // First byte counts the bytes after it (NAD, PCB, LEN, APDU, check), so CmdLen 5 gives
            // 9; NAD is 0 and LEN repeats CmdLen.
            bParameterAll[0] = (char)(CmdLen + 4);
            bParameterAll[1] = 0;
            bParameterAll[2] = (char)(ApduFlag);
            bParameterAll[3] = (char)(CmdLen);
            for(i = 0;i < CmdLen;i++){
                bParameterAll[i + 4] = (char)(Cmd[i]);
            }
            // The check covers NAD through the last APDU byte, CmdLen+3 bytes, copied to the front
            // of tmpChgTo0 so genXor can start at index 0.
            for(i = 0;i < CmdLen+3;i++){
                tmpChgTo0[i]=bParameterAll[i+1];
            }
            // The XOR result goes right after the APDU, e.g. at index 9 when CmdLen is 5, making
            // the block's last byte.
            bParameterAll[4+CmdLen]=(char)pl_javacall.genXor(tmpChgTo0,CmdLen+3);
        } else{
            // T=0 sends only the length followed by the raw APDU bytes.
            bParameterAll[0] = (char) CmdLen;
            for(i = 0; i < CmdLen; i++){
                bParameterAll[i + 1] = (char) Cmd[i];
            }
        }

        // The built frame lands in bParameter, which is the buffer passed to the transfer; sendBuf
        // is only the empty main part.
        mProtocol.genSendBuf((char)0xB3,sendBuf, 0, (char)0x7D, bParameterAll, (short)sAPDU, bParameter, iSendLen_32);
        retLen = (short)mProtocol.common_transfer(iComNum, bParameter, iSendLen_32[0], recvBuf, iRecvLen_32);

        if(retLen == 0){
            // T=0 replies skip one leading byte, so 12 bytes received give a 11-byte response from
            // recvBuf[1].
            if(gl_protocol_type  == 0){
                Resplen[0] = (byte)(iRecvLen_32[0] - 1);
                for(i = 0;i < Resplen[0];i++){
                    Resp[i] =(byte) recvBuf[i + 1];
                }
            } else{
                // T=1 replies skip four leading bytes and drop the last one, so 12 bytes received
                // give 7 response bytes from recvBuf[4] to recvBuf[10].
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
            // 0x105 is returned as the status without contacting the reader.
            return 0x105;    //只有USB时有这个指令
        } 
    }

    /**
     * Sends one configuration byte COM with main code 0x60 and sub-code 0x87; the one-byte main
     * part comes from a new array, so it is sent as zero.
     */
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

    /**
     * Runs a tag inventory with main code 0x60 and sub-code 0x91, sending the flag, mask length
     * and AFI, and copies the returned identifier bytes out.
     */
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
            // Success also needs more than one reply byte and rBuf[0] at least 2; otherwise 0x201
            // is returned even though the transfer worked.
            if((iRecvLen_32[0] > 1) && (rBuf[0] >= 2)){
                // nbTagNumber gets rBuf[0]-1, which is also the number of bytes copied from
                // rBuf[2]; e.g. rBuf[0] = 9 copies 8 bytes, rBuf[2] to rBuf[9], into gl_uid.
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

    /**
     * Sends the flag and an 8-byte identifier with main code 0x20 and sub-code 0x92; only the
     * transfer status is returned and the reply bytes are discarded.
     */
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
        // Exactly eight bytes are read from in_uid, so it must hold at least eight; the flag comes
        // first, giving a 9-byte sub part.
        for (short i = 0; i < 8; i++){
            paraBuf[i + 1] = (char) in_uid[i];
        }
        mProtocol.genSendBuf((char)0x20, sendBuf, 0,(char)0x92, paraBuf, 9, sCheckByte, iSendLen_32);
        return (short)mProtocol.common_transfer(iComNum, sCheckByte, iSendLen_32[0], rBuf, iRecvLen_32);
    }

    /**
     * Same 9-byte layout as fw_stay_quiet (flag then eight identifier bytes) but with sub-code
     * 0x93; only the status is returned.
     */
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

}
