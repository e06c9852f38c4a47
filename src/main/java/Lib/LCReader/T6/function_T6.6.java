/*
 * Drives a contactless card reader together with its two-line LCD and PIN keypad. It covers
 * DESFire transaction commands, block-chained card exchanges, a two-pass key authentication that
 * derives session keys, text display and keypad input. Unless a method hands the work to
 * umf_javacall (which happens when mCurPortType is 1), each exchange is framed by
 * mProtocol.genSendBuf and sent with mProtocol.common_transfer, usually with the payload passed
 * twice. Card data flows through fw_pro_commandlink, then _mf30w_pro_commandlink, then
 * _mf30w_pro_apdu_base, and these share the static GL_PCB as the control byte of the next block;
 * the non-delegated fw_pro_reset sets it to 0x02. Returned error codes include 258 when a reply
 * does not fit, 1025 when the authentication echo differs, 125 for a bad LCD line and 157 for an
 * unsupported port type.
 */
package Lib.LCReader.T6;

import FWPubLib.pl_javacall;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import jcumf.umf_javacall;

public class function_T6 {

    /**
     * Control byte for the header of the next card block. Because it is static, every instance
     * shares it and it carries over between calls: reset stores 0x02, each received block rewrites
     * it, and the chaining loop sets or clears bit 0x10.
     */
    public static char GL_PCB = 0x12;
	/**
	 * Holds the first data byte of the last block whose control byte had both top bits set; the
	 * follow-up loop sends its low six bits back.
	 */
	public static char gl_WTXM_byte = 0;
	/**
	 * When 1, the public card methods delegate to umf_javacall instead of framing the exchange
	 * through mProtocol.
	 */
	private 	char mCurPortType = (char)1;
	/**
	 * Both session keys are written by fw_MFPlusL3_AuthenL3Key, which fills only the first 16 of
	 * the 17 slots.
	 */
	private char[] gl_key_MAC = new char[17];
	private char[] gl_key_ENC = new char[17];
	/**
	 * The first four slots hold the transaction identifier from the last successful
	 * authentication.
	 */
	private char[] gl_TI = new char[10];
	/**
	 * Both counters are set to zero each time authentication starts.
	 */
	private short gl_W_count = 0;
	private short gl_R_count = 0;

	private protocol_T6 mProtocol;
    /**
     * Sends the clear-record command for fileno and commits only if both the transfer and the
     * card's first reply byte are 0. Any non-zero status is returned unchanged, and the commit is
     * then never sent.
     */
    public short fw_clearRecord_desfire(int icdev, byte fileno)
    {
    	short status = 0;
    	byte cmd_len;
    	byte[] cmd = new byte[4];
    	byte[] sw = new byte[2];
    	byte[] res = new byte[20];
    	
    	if ((char)1 ==  mCurPortType)
        {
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
    
    /**
     * Sends the one-byte commit command. Returns the transfer status if that fails, otherwise the
     * card's first reply byte when it is non-zero, otherwise 0.
     */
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
    
    /**
     * Follows the same pattern as fw_commitTransfer_desfire, using the abort command byte.
     */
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
    
    /**
     * Follows the same pattern as fw_commitTransfer_desfire, with a 100-byte reply buffer.
     */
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
		  
		  // The same single byte goes into both buffers handed to genSendBuf.
		  indata_checkbyte[0] = inData[0] = (char)0x50;
		  len = 1;	
		
		  mProtocol.genSendBuf((char)0x00,inData,len,(char)0xA5,indata_checkbyte,len,sendBuf,p_len);	
		  
		  retval = (short)mProtocol.common_transfer(icdev, sendBuf, p_len[0], rcvBuf, recv_len);
		  if(retval != 0)
		  {
			  return retval;  
		  }
		  
		  // A reply that would not fit ret_data is refused with 258, and none of it is copied.
		  if(recv_len[0] > rcvBuf.length || recv_len[0] > ret_data.length)
		  {
			  return 258;
		  }
		  
		  // success
		  ret_len[0] = (char) (recv_len[0]);
		  for(int i=0; i<ret_len[0]; i++)
			  ret_data[i] = rcvBuf[i];
		  
		  // Restarts the block sequence, so the first chained block after a reset carries control
		  // byte 0x02.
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

		// Block layout is [0] transfer type, [1] count of the bytes after it (in_len+2), [2] zero,
		// [3] control byte, then the payload. For example, in_len 5 gives data_len 9 and a count
		// byte of 7.
		data_len  = 1+3+in_len;       	//第一个Byte为数据包头，1为cmd，2为pcb和len，数据长度
		sendBuf_cb[1] = (char)(data_len-2);
		sendBuf_cb[2] = 0;	
		sendBuf_cb[3] = GL_PCB;
		
		
		for(int i=0;i<in_len;i++)
			sendBuf_cb[4+i] = in_data[i];  //传送具体数据
		
		// The assembled header and payload go in as the second buffer, of data_len chars; sendBuf
		// is passed as the first buffer with data_len-1 chars.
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
		
		// The first three reply bytes are a header, with the control byte at index 2. For example,
		// 8 received bytes yield 5 data bytes copied from index 3.
		if(recv_len[0] > 3)
			ret_len[0] = recv_len[0]-3;   //返回的数据长度,减掉包头
		else
		   ret_len[0] = 0;
		
		// Returned data needs room in ret_data; null is accepted only when nothing comes back.
		if(ret_len[0] > 0 && (ret_data == null || ret_len[0] > ret_data.length))
			return 258;
		 

		for(int i=0; i<ret_len[0]; i++) //数据返回值
			ret_data[i] = rcvBuf_cb[i+3];


		pcb_byte = rcvBuf_cb[2];

		// The next control byte starts from the received one with bit 0 flipped, so 0x02 becomes
		// 0x03 and the bit alternates from block to block.
		GL_PCB = pcb_byte;
		
		if(0xF2 != GL_PCB)
		{
			GL_PCB ^= 0x01; //a PCB of 0xF2 is kept as received
		}
		
		// Blocks are classified by their top two bits: 0xC0 gives type 2, 0x80 gives type 1,
		// anything else gives type 0. The caller answers type 2 with the waiting-time byte.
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
		
		// For type 2, the received control byte is reused unchanged and the payload is not
		// returned, only kept in gl_WTXM_byte, so another exchange is always requested.
		if((ret_pcb_cmd != 0) && (ret_pcb_cmd != 1))
		{
			// waiting time extension: keep the requested value
			GL_PCB = pcb_byte;
			if(ret_len[0] > 0)
			{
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
			GL_PCB &= (~(0xa0));
			link_need[0] = false;
		}
		else
		{
			// More data follows, so the low nibble is kept and 0xA0 is set. For example, a
			// received 0x12 becomes 0x13 and then 0xA3, which the caller sends with no payload.
			GL_PCB = (char)((char)(GL_PCB & 0x0f) | 0xa0);
			link_need[0]   = true;
		}

		return 0;

	}
     

     /**
      * Sends len bytes as one or more blocks of at most mode-2 bytes, then keeps exchanging blocks
      * while the card signals more. Every returned payload is appended to rcv and the total is
      * stored in rcv_len[0]. A transfer error is returned at once, and 258 is returned when rcv
      * would overflow.
      */
     short _mf30w_pro_commandlink(
		int  icdev,     //[in] 端口号
		int len,     //[in] 发送数据长度
		char[] snd,  //[in] 发送的数据
		char[] rcv_len, //[out] 接收的数据长度
		char[] rcv, //[out]  接收的数据
		short ITstep,         //[in] 传输类型
		short mode)        //[in] 单块最大数据长度加2
    {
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

		// Chained send: mode 52 gives 50-byte blocks, so len 120 needs 120/50 = 2 full blocks plus
		// one more for the 20 left over, giving block_cnt 3.
		if (len > RF_MAX_MTU)
		{
			block_cnt = len/RF_MAX_MTU;	  //最前面的块数字完全满RF_MAX_MTU
			if ((len % RF_MAX_MTU) != 0) 
	        {
				block_cnt++;
		    }

			for (i = 0; i < block_cnt; i++)
			{
				if(i != (block_cnt-1))
				{
					// Bit 0x10 in the outgoing control byte marks that another block of this
					// command follows; it is cleared for the last block.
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
					// Continuing the example, last_len = 120 - 50*2 = 20.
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
				// When the data fits in one block, the reply is written straight into rcv, and
				// apdu_base checks its size.
				retval = _mf30w_pro_apdu_base(icdev, len, snd, pkt_len, rcv, ITstep, mode, link_need, ret_model);
				if (retval!= 0)
				{
					return 	retval;
				}
				ret_rcv_len = pkt_len[0];
		}

		while (link_need[0])
		{
			if(ret_model[0] != 0x02)
			{
				if(0xF2 == GL_PCB)
				{
					retval = _mf30w_pro_apdu_base(icdev, 1, ret_buf, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);					
				}
				else
				{
					// Sends an empty payload; the control byte that apdu_base left in GL_PCB
					// requests the next part of the reply.
					retval = _mf30w_pro_apdu_base(icdev, 0, null, pkt_len, pkt_buf, ITstep, mode, link_need, ret_model);
				}
			}
			else
			{
				// Answers a type-2 block with the byte kept from it, limited to its low six bits.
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
		// mode is the block size plus 2 and is passed through unchanged.
		return _mf30w_pro_commandlink( icdev,  (int)inlen,  indata,
 							 ret_len,  ret_data,CMD_ITFCEx,mode ); 
	}
	
	/**
	 * Reads the card's encrypted random, returns it rotated together with a fresh random, checks
	 * the card's echo of that random, then stores the transaction identifier and two derived
	 * session keys. Returns 258 on an unexpected status byte and 1025 when the echo differs.
	 */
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
		
		gl_R_count = gl_W_count = 0;
		
		// The first command is 0x70, then the key number low byte first, then 0x00. It is sent
		// with transfer type 9 and mode 52, which means blocks of up to 50 bytes.
		snd_buf[0] = (char)0x70;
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
			// Any first reply byte other than 0x90 or 0x0A ends authentication with 258.
			return 258;
		}
		
		// The 16 bytes after the status byte are the card's random.
		System.arraycopy(rcv_buf, 1, RndB, 0, 16);
		
		
		//RndB <- Key_decrypt(RndB)
		pl_javacall.InvCipher_ECB( key, RndB, 16);
		
		// RndA is built from four random ints, each split low byte first. For example, 0x11223344
		// fills four slots with 0x44, 0x33, 0x22, 0x11.
		for(int i = 0; i < 4; i++)
		{
			int rand = random.nextInt(); 
			for(int j = 0; j < 4; j++)
			{
				RndA[(i<<2) + j] = (char)((rand >> (j << 3)) & 0xff);
			}
		}
		
		//randData = RndA + (rotateleft)RndB
		for(int i = 0; i < 16; i++)
		{
			randData[i] = RndA[i];
		}
		
		// RndB is rotated left by one byte: bytes 1 to 15 first, then byte 0.
		for(int i = 0; i < 15;i++)
		{
			randData[16 + i] = RndB[i + 1];
		}
		randData[31] = RndB[0];
		//RndATmp <- send and get result
		pl_javacall.Cipher_CBC(pIv, key, randData,32);	
		
		// The second command is 0x72 followed by the 32 encrypted bytes, 33 bytes in all.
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
		

		// After decryption, bytes 0 to 3 are the transaction identifier and bytes 4 to 19 hold
		// RndA rotated left by one byte; later bytes are not used.
		for(int i = 0; i < 32; i++)
		{
			randData[i] = rcv_buf[i + 1];
		}
		
		//RndATmp <- Key_decrypt(randData)
		pl_javacall.InvCipher_CBC(pIv, key, randData, 32);
		
		//RndATmp = RndATmpR_0 + RndATmpR
		RndATmp[0] = randData[19];
		// Undoes the rotation: RndA[0] sits at index 19, and RndA[1..15] at indices 4 to 18.
		for(int i = 0; i < 15; i++)
		{
			RndATmp[i + 1] = randData[4 + i];
		}
		
		// Any mismatch returns 1025 before gl_TI or either session key is written.
		for(int i = 0; i < 16; i++)
		{
			if(RndA[i] != RndATmp[i])
				return 1025;
		}
				
		// TI <- randData[0]-[3]
		System.arraycopy(randData, 0, gl_TI, 0, 4);
		
		//sk = key_mac
		//key_mac[0-4]
		for(int i = 0; i < 5; i++)
		{
			// The MAC key input is RndA[7..11], RndB[7..11], RndA[0..4] xor RndB[0..4] and the
			// constant 0x22, encrypted with key.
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
			// The ENC key input is RndA[11..15], RndB[11..15], RndA[4..8] xor RndB[4..8] and the
			// constant 0x11, encrypted with key.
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
	
	/**
	 * Blanks num positions of one LCD line starting at ap_start, using command bytes 0x95 and
	 * 0x55. The reply content is not inspected; only the transfer status is returned.
	 */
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
		
		// The zero after the copied characters is where the later scan for the GBK length stops.
		temp[i] = 0;
		
		// String.valueOf takes all 128 chars, trailing zeros included, so the byte count comes
		// from scanning for the first zero rather than from the array length.
		String str = String.valueOf(temp);
		try{ 
        		//decoding the UTF-8, and ENCODE it to byte[]     		
            byte[] b1 = str.getBytes("utf-8");
            		//covert byte[] to String
            str = new String(b1,"utf-8");
            		//changing from string to the byte[], CODE it to GBK
            s = str.getBytes("gbk");
            length = 0;
			while(s[length] != 0)
				length++;
           
        } catch(UnsupportedEncodingException e) {
            // If an encoding is not supported, a zero-length text is sent.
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
		// Copying stops at the first zero, so cbuffer needs a zero within its length or at least
		// 256 chars.
		for(i = 0; i < 256; i++)
		{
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
	 * Translates one keypad code to a character: digits, 'p' for clear, 'q' for 00, carriage
	 * return for enter, 'r' for cancel, and 0 for any unlisted code.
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
	
	/**
	 * Maps the first keynum codes, drops those that map to 0, and stops storing once pInputBuffer
	 * is full. For example, codes 0x4F, 0x99, 0x4C give '1' and a carriage return, with a count of
	 * 2.
	 */
	void ConvertInputToPass( char[] keyin, char keynum, char[] pInputBuffer, char[] cInputBufferLen)
	{	
		char keytmp;
		char[] passtmp = new char[1];
		char cnum = 0;
		for(char i= 0; i<keynum && i<keyin.length; i++)
		{
			keytmp = keyin[i];
			MapInputToPass(keytmp, passtmp);
			if(passtmp[0] != 0 && cnum < pInputBuffer.length)
			{
				pInputBuffer[cnum] = passtmp[0];
				cnum++;
			}
		}
		cInputBufferLen[0] = cnum;
	}
	
	/**
	 * Starts keypad entry with command 0xC2 and clearline as a one-byte argument.
	 */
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
	
	/**
	 * Reads keys with command 0xC3. The reply bytes are converted only on success; otherwise both
	 * outputs are left untouched.
	 */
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
	
	/**
	 * Sends 0xC4 with no payload and returns only the transfer status.
	 */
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
	
	/**
	 * Works like fw_PassGet but uses command 0xC5.
	 */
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

		// Card status is only available through umf_javacall; any other port type gets 157.
		if( 1 == mCurPortType )
		{
			return umf_javacall.fw_rdCardStatus(icdev, cStatus);
		}
		else{
			return 157;
		}
	}
}
