package Lib.Reader.MT;

import FWPubLib.pl_javacall;

import Lib.General.Convert;

import android.app.Activity;
import android.os.Handler;

import jAB.ab_javacall;

public class Function
{
	static public final char PT_SERIAL    = '\u0001';
	static public final char PT_USB       = '\u0002';
	static public final char PT_BLUETOOTH = '\u0003';
	
	public    protocol_rf_ab mProtocol;
	private   char           mCurPortType = PT_SERIAL;

	public Function(Activity pAct, Handler pNotifyHandler)
	{
		mProtocol = new protocol_rf_ab(pAct, pNotifyHandler);
	}
	
	public int lc_init_ex(int PortNo,char[] BaudRate,int  Window_Handle)
	{
		int v_Ret = 0;		
		mCurPortType = (char)PortNo;
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_init_ex(PortNo, BaudRate, Window_Handle);
		}
		else{
			v_Ret = mProtocol.protocol_open(PortNo, BaudRate, Window_Handle);
		}
		return v_Ret;
	}

	public int lc_exit(int icdev)
	{
		int v_Ret = 0;
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_exit(icdev);
		}
		else{
			v_Ret = mProtocol.protocol_close(icdev);
		}	
		return v_Ret;
	}
	
	public int a_hex(char[] hex,char[] asc,int len)
	{
		Convert v_Convert = new Convert();
		return v_Convert.asc2hex(asc, hex, len);
	}
	
	public int hex_a(char[] asc,char[] hex,int len)
	{
		Convert v_Convert = new Convert();
		return v_Convert.hex2asc(hex, asc, len / 2);		
	}
	
	public int lc_getver(int hex,char[] ver)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData  = new byte[255];
		int[]  outLen   = new int[2];

		int   v_Ret      = 0;
		if(PT_SERIAL == mCurPortType){
			   return ab_javacall.lc_getver(hex,ver);
		}
		else{
			    CMM.CMD         = 0x0401;
				CMM.DATALEN     = 0;
				CMM.pData       = new byte[CMM.DATALEN];
				v_Ret = mProtocol.rfab_CommonTransfer(hex, CMM, outData, outLen);
				if(v_Ret != 0){
					return (short)v_Ret;
				}

				if(outLen[0]!=0){
					for( int i = 0; i < outLen[0]; i++){
						ver[i] = (char)outData[i];
					}
				}
				else{
					// received data length error
					v_Ret = 513;
				}
		}	
		return (short)v_Ret;
	}
	
	public int lc_setReaderMode(int icdev,byte ReaderMode)
	{		
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData = new byte[255];
		int[]  outLen  = new int[2];
		int    v_Ret   = 0;
		if(PT_SERIAL == mCurPortType){
			return ab_javacall.lc_setReaderMode(icdev, ReaderMode);
		}
		else{
 			CMM.CMD         = 0x0106;
			CMM.DATALEN     = 1;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = ReaderMode;		
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return (short)v_Ret;
			}
		}
		return (short)v_Ret;
	}

	public int lc_beep(int icdev,int BeepTime)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData = new byte[255];
		int[]  outLen  = new int[2];
		int   v_Ret    = 0;
		if(PT_SERIAL == mCurPortType){
			return ab_javacall.lc_beep(icdev,BeepTime);
		}
		else{
		    CMM.CMD         = 0x0601;
			CMM.DATALEN     = 2;
			CMM.pData       = new byte[CMM.DATALEN];		
			for(int i=0;i<2;i++)
				CMM.pData[i]  = (byte) (BeepTime >> (i*8));		
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return (short)v_Ret;
			}
		}
		return (short)v_Ret;
	}

	public int lc_request(int icdev,byte Mode,int[] TagType)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData = new byte[255];
		int[]  outLen  = new int[2];		
		int    v_Ret   = 0;

		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_request(icdev,Mode,TagType);
		}
		else{
			if(Mode==0)
	    			Mode=0x26;
			else
				Mode=0x52;
			
			CMM.CMD         = 0x0102;
			CMM.DATALEN     = 1;
			CMM.pData       = new byte[CMM.DATALEN];		
			CMM.pData[0]    = Mode;
			
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
			
			TagType[0] = 0x00;
			for(int i=0;i<2;i++)
				TagType[0] += (outData[1-i]<<((1-i)*8));			
		}
		return v_Ret;
	}
	
	public int lc_anticoll(int icdev,byte bcnt,long[] pSnr)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData        = new byte[255];
		int[]  outLen         = new int[2];
		char[] snr            = new char[8];
		int[]  uLSnr          =new int[2];
		int    v_Ret          = 0;

		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_anticoll(icdev,bcnt,pSnr);
		}
		else{			
			CMM.CMD         = 0x0202;
			CMM.DATALEN     = 0;
			CMM.pData       = new byte[CMM.DATALEN];
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}

			if(outLen[0] == 4){
				for(int i = 0; i < 4; i++)
				{
					snr[i] = (char)outData[i];
				}
			}
			else{
				return 513;
			}
			
			pl_javacall.MultiByteToUL(snr,  4, 0, uLSnr);
			
			pSnr[0] = ((long)uLSnr[0] & 0xffffffffL);			
			v_Ret = 0;
		}
		return v_Ret;
	}
	 
	public int lc_select(int icdev,long snr,byte[] size)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		int[]  outLen    = new int[2];
		byte[] outData   = new byte[255];
		int    v_Ret     = 0;

		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_select(icdev,snr,size);
		}
		else{			
			CMM.CMD         = 0x0302;
			CMM.DATALEN     = 4;
			CMM.pData       = new byte[CMM.DATALEN];

			for(int i = 0; i < 4; i++){
				CMM.pData[i]  = (byte) ((snr >> (i * 8)) & 0xff);
			}	
			
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
			size[0] = outData[0];
		}
		return v_Ret;
	}

	public int lc_card(int icdev,byte Mode,long[] pSnr)
	{
		int  v_Ret = 0;
		int[]  Tagtype  = new int[2];
		byte[] Size = new byte[2];
		
		v_Ret = lc_request(icdev, Mode, Tagtype);
		if(v_Ret!= 0)
			return v_Ret;
		
		v_Ret = lc_anticoll(icdev, (byte)0, pSnr);
		if(v_Ret!= 0)
			return v_Ret;
			
		v_Ret = lc_select(icdev, pSnr[0], Size);
		if(v_Ret!= 0)
			return v_Ret;
		return 0;
	}	

	public int lc_card_str(int icdev,byte _Mode,char[] pSnr)
	{
		int    v_Ret      = 0;
		long[] tempsnr    = new long[2];
		char[] currentsnr = new char[8];
		v_Ret = lc_card(icdev, _Mode, tempsnr);
		if(v_Ret!= 0)
			return v_Ret;
		for(int i = 0; i < 4; i++){
			currentsnr[i] = (char) ((tempsnr[0] >> (i * 8)) & 0xff);
		}
		
		hex_a(pSnr, currentsnr, 8);
		return 0;
	}	

	public int lc_authenticate(int icdev,byte Mode,byte Addr,byte[] pKey)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData    = new byte[255];
		int[]  outLen     = new int[2];
		int    v_Ret      = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_authenticate(icdev,Mode,Addr,pKey);
		}
		else{
			CMM.CMD         = 0x0702;
			CMM.DATALEN     = 8;
			CMM.pData       = new byte[CMM.DATALEN];		
			CMM.pData[0]    = Mode;
			CMM.pData[1]    = Addr;	
    		for(int i = 0; i < 6; i++){
			CMM.pData[i+2]    = pKey[i];
    		}	
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret!= 0)
				return v_Ret;		
		}
		return v_Ret;
	}		
	
	public int lc_mfRead(int icdev,byte Addr,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_mfRead(icdev,Addr,pData);
		}
		else{
			CMM.CMD         = 0x0802;
			CMM.DATALEN     = 1;
			CMM.pData       = new byte[CMM.DATALEN];		
			CMM.pData[0]    = Addr;
			
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret!= 0)
				return v_Ret;

			if(outLen[0] == 16){
				for(int i = 0; i < 16; i++){
					pData[i] = outData[i];
				}
			}
			else{
				return 513;
			}
		}
		return v_Ret;
	}
	
	public int lc_read_NTag(int icdev,byte Addr,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_read_NTag(icdev,Addr,pData);
		}
		else{
			CMM.CMD         = 0x0802;
			CMM.DATALEN     = 1;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Addr;
			
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}

			if(outLen[0] == 16){
				for(int i = 0; i < 16; i++){
					pData[i] = outData[i];
				}
			}
			else{
				return 513;
			}
		}
		return v_Ret;
	}
	
	public int lc_read_convenient(int icdev,byte Mode,byte Addr,byte[] pKey,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_read_convenient(icdev,Mode,Addr,pKey,pData);
		}
		else{
			CMM.CMD         = 0x0806;
			CMM.DATALEN     = 8;
			CMM.pData       = new byte[CMM.DATALEN];		
			CMM.pData[0]    = Mode;
			CMM.pData[1]    = Addr;
    		for(int i=0; i<6; i++){
			   CMM.pData[i+2] = pKey[i];
    		}	
	    	v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}

			if(outLen[0] == 16){
				for(int i = 0; i < 16; i++){
					pData[i] = outData[i];
				}
			}
			else{
				return 513;
			}
		}
		return v_Ret;
	}
	
	public int lc_mfWrite(int icdev,byte Addr,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();	
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_mfWrite(icdev,Addr,pData);
		}
		else{
			CMM.CMD         = 0x0902;
			CMM.DATALEN    = 17;
			CMM.pData      = new byte[CMM.DATALEN];
			CMM.pData[0]   = Addr;
    		for(int i=0;i<16;i++)
			CMM.pData[1+i]  = pData[i];	
		
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret!= 0)
				return v_Ret;		
			
		}
		return v_Ret;
	}

	public int lc_write_NTag(int icdev,byte Addr,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();	
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_write_NTag(icdev,Addr,pData);
		}
		else{
			CMM.CMD         = 0x0902;
			CMM.DATALEN    = 17;
			CMM.pData      = new byte[CMM.DATALEN];		
			CMM.pData[0]   = Addr;
    		for(int i=0; i<16; i++){
    			CMM.pData[1+i]  = pData[i];	
    		}
		
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	}

	public int lc_write_convenient(int icdev,byte Mode,byte Addr,byte[] pKey,byte[] pData)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_write_convenient(icdev,Mode,Addr,pKey,pData);
		}else{
			CMM.CMD         = 0x0906;
			CMM.DATALEN     = 24;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Mode;
			CMM.pData[1]    = Addr;
    		
			for(int i = 0; i < 6; i++){
			   CMM.pData[2+i] = pKey[i];
    		}	
    		for(int i = 0; i < 16; i++){
			   CMM.pData[8+i] = pData[i];
    		}	
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	}
	
 	public int lc_halt(int icdev)
	{
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int v_Ret     = 0;
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_halt(icdev);
		}
		else{
			CMM.CMD         = 0x0402;
			CMM.DATALEN     = 0;
			CMM.pData       = new byte[CMM.DATALEN];
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	}
	 
	 public int lc_updateKey(int icdev,byte Mode,byte Sector,byte[] oldkeys,byte[] newkeys)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_updateKey(icdev, Mode, Sector, oldkeys, newkeys);
		}else{
			CMM.CMD         = 0x0906;
			CMM.DATALEN     = 24;
			CMM.pData       = new byte[CMM.DATALEN];
			// Laid out as lc_write_convenient: mode, then the block, here the sector's trailer
			// (4 blocks a sector up to sector 31, 16 from sector 32).
			CMM.pData[0]    = Mode;
			CMM.pData[1]    = (byte)(Sector < 32 ? Sector * 4 + 3 : 128 + (Sector - 32) * 16 + 15);
    		for(int i = 0; i < 6; i++){
			   CMM.pData[2+i] = oldkeys[i];
    		}
    		for(int i = 0; i < 16; i++){
			   CMM.pData[8+i] = newkeys[i];
    		}	
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	 }

	 public int lc_initval(int icdev, byte Addr, int Value)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int    v_Ret     = 0;
		char[] buf       = new char[8];
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_initval(icdev,Addr,Value);
		}else{
			CMM.CMD         = 0x0A02;
			CMM.DATALEN     = 5;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Addr;

	        pl_javacall.ULToMultiByte(Value, buf, 4, 0);

			for(int i = 0; i < 4; i++){
			     CMM.pData[1 + i]  = (byte) buf[i];
			}
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	 }
	 
	 public int lc_increment(int icdev,byte Addr,int Value)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];		
		int[]  outLen    = new int[2];	
		int    v_Ret     = 0;
		char[] buf       = new char[8];
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_increment(icdev,Addr,Value);
		}else{
			CMM.CMD         = 0x0D02;
			CMM.DATALEN     = 5;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Addr;
	        pl_javacall.ULToMultiByte(Value, buf, 4, 0);
			for(int i = 0; i < 4; i++){
			     CMM.pData[1 + i]  = (byte) buf[i];
			}
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	 }

	 public int lc_decrement(int icdev,byte Addr,int Value)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];	
		int[]  outLen    = new int[2];	
		int    v_Ret     = 0;
		char[] buf       = new char[8];
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_decrement(icdev,Addr,Value);
		}else{
			CMM.CMD         = 0x0C02;
			CMM.DATALEN     = 5;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Addr;
	        pl_javacall.ULToMultiByte(Value, buf, 4, 0);
			for(int i = 0; i < 4; i++){
			     CMM.pData[1 + i]  = (byte) buf[i];
			}
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}
		return v_Ret;
	 }

	 public int lc_readval(int icdev,byte Addr,int[] pValue)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];			
		int[]  outLen    = new int[2];	
		int    v_Ret     = 0;
		char[] buf       = new char[8];

		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_readval(icdev,Addr,pValue);
		}
		else{
			CMM.CMD         = 0x0B02;
			CMM.DATALEN     = 1;
			CMM.pData       = new byte[CMM.DATALEN];
			CMM.pData[0]    = Addr;

			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}

			if(outLen[0] == 4){
				for(int i = 0; i < 4; i++){
					buf[i] = (char)outData[i];
				}
			}
			else{
				return 513;
			}

			pl_javacall.MultiByteToUL(buf,  4, 0, pValue);
		}
		return v_Ret;
	 }

	 // Reads length bytes of reader EEPROM starting at Addr
	 public int lc_srd_flash(int icdev,int Addr,int length,byte[] pData)
	 {
		int    v_Ret           = 0;
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		int[]  outLen   = new int[2];
		byte[] outData  = new byte[255];
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_srd_flash(icdev, Addr, length, pData);
		}
		else{
			CMM.CMD         = 0x0A06;
			CMM.DATALEN    = 2;
			CMM.pData      = new byte[CMM.DATALEN];
			CMM.pData[0]   = (byte)length;
			CMM.pData[1]   = (byte)Addr;
		    v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret!= 0)
				return v_Ret;

			if(outLen[0] == length)
			{
				for(int i = 0; i < length; i++)
				{
				     pData[i] = outData[i];
				}	
			}
			else
				return 513;
		}
		return v_Ret;
	 }

	 // Writes length bytes of reader EEPROM starting at Addr
	 public int lc_swr_flash(int icdev,int Addr,int length,byte[] pData)
	 {	
		int    v_Ret	    = 0;
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		int[]  outLen    = new int[2];
		byte[] outData   = new byte[255];
		
		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_swr_flash(icdev, Addr, length, pData);
		}
		else{
			CMM.CMD         = 0x0B06;
			CMM.DATALEN    = length + 2;
			CMM.pData      = new byte[CMM.DATALEN];
			CMM.pData[0]   = (byte)length;
			CMM.pData[1]   = (byte)Addr;
			for(int i = 0; i < length; i++)
			{
				     CMM.pData[2 + i] = pData[i];
			}
			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0)
				return v_Ret;
		}
		return v_Ret;
	 }

	 public int lc_setANT(int icdev,byte flag)
	 {
		protocol_rf_ab.PROTOCOL_CMM CMM = new protocol_rf_ab.PROTOCOL_CMM();
		byte[] outData   = new byte[255];
		int[]  outLen    = new int[2];
		int v_Ret     = 0;
		

		if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_setANT(icdev,flag);
		}
		else{
			CMM.CMD         = 0x0C01;
			CMM.DATALEN    = 1;
			CMM.pData      = new byte[CMM.DATALEN];
			CMM.pData[0]   = flag;

			v_Ret = mProtocol.rfab_CommonTransfer(icdev, CMM, outData, outLen);
			if(v_Ret != 0){
				return v_Ret;
			}
		}	
		return v_Ret;
	 }

	 public int lc_getAutoReturnedData(int icdev,byte[] oData,int[] oLen)
	 {
		 int  v_Ret = 0;
		 byte[] data = new byte[2];
		 if(PT_SERIAL == mCurPortType){
			v_Ret = ab_javacall.lc_getAutoReturnedData(icdev, oData, oLen);
		 }
		 else{
			int     cnt = 0;
			while(true)
			{
				v_Ret = mProtocol.rfab_readOneByte(icdev, data);
				if(v_Ret != 0){//没收到数据退出循环
					oLen[0] = cnt;
					if(0 == cnt){
						return v_Ret; // 返回错误代码
					}
					return 0;
				}
			    oData[cnt] = data[0];
			    cnt++;
			}
		 }
		 return v_Ret;
	 }
}
