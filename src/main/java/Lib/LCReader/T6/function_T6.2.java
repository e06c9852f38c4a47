/*
 * Sends card commands to a reader and returns a short status, with 0 meaning success. Most public
 * methods first test mCurPortType and, when it is 0x01, return whatever the matching umf_javacall
 * method returns. Otherwise they fill the src and dst char arrays, have mProtocol.genSendBuf pack
 * them with a command byte into snd, and send snd with mProtocol.common_transfer; any nonzero
 * transfer status is handed back to the caller. Methods such as fw_card, fw_changeKey, fw_readval
 * and the _hex and _ultralt variants are built on these basic commands. The static GL_PCB and
 * bRedo fields carry frame state from one fw_apdu_desfire exchange to the next, and
 * fw_reset_desfire sets GL_PCB to 0x02 as the starting value.
 */
package Lib.LCReader.T6;

import jcumf.umf_javacall;

public class function_T6 {

	/**
	 * Static, so it is shared by every instance. It is copied into dst[3] of each fw_apdu_desfire
	 * frame. Bit 0 flips after each exchange, bit 0x10 is set for every chunk except the last, and
	 * the value is 0xf2 while a redo is pending.
	 */
	public static char GL_PCB = 0x12;
	// port type 0x01: every request is handed to the native umf library
	private char mCurPortType = 0x01;
	/**
	 * Packs and transfers frames on every path that does not go to umf_javacall.
	 */
	private protocol_T6 mProtocol;

	/**
	 * Stores the 4-byte serial from the reply into SnrBCD[0]. It returns -6 when the transfer
	 * succeeds but the reply is empty.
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
		// The loop puts rtm[0] in the lowest byte and rtm[3] in the highest. For example, reply 11
		// 22 33 44 gives 0x44332211. Because the result is an int, it is negative when rtm[3] is
		// 0x80 or above.
		SnrBCD[0] = 0;
		for (i = 0; i < 4; i++)
			SnrBCD[0] += (rtm[3 - i] & 0xff) << (8 * (3 - i));
	
		return (0);
	}

	/**
	 * Sends the serial with its lowest byte first, so Snr 0x44332211 becomes 11 22 33 44. The
	 * first reply char is returned in ret[0].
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
			dst[i] = (char) (src[i]);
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
	 * Runs fw_request, then fw_anticoll with mode 0, then fw_select on the serial just read. Each
	 * step runs only if the previous one returned 0, and the first nonzero status is returned.
	 * There is no port-type test here; each step makes its own.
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
			// Splits the serial into single bytes, lowest first, in the 8-char scratch array
			// before passing it to hex_a.
			for (ii = 0; ii < 4; ii++)
				st_1[ii] = (char) ((snr_bcd[0] >> (8 * ii)) & 0xff);
			hex_a(bcIDstr, st_1, 8);
		}

		return (status);
	}

	/**
	 * Returns the transfer status directly; the reply content is not examined.
	 */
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
		// For sectors above 15, src[1] holds the sector modulo 16 and src[2] holds a derived
		// value. For example, sector 20 gives src[1]=4 and src[2]=80, while sector 35 gives
		// src[1]=3 and src[2]=(3<<4)+128=176. For sectors 0 to 15, src[2] stays 0.
		if(Sector > 0xf) {
			src[1] = (char) (Sector % 16);
			src[2] = (char) (Sector * 4);
			if(Sector >= 32) {
				src[2] = (char) (((Sector % 16) << 4) + 128);
			}
		}
		halen = 2 + 1;
	
		// src is sent with 3 chars but dst with only 2, so dst carries just the mode and the
		// sector.
		mProtocol.genSendBuf((char) 0x44, src, halen, (char) 0x44, dst, halen - 1, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	/**
	 * Sends the mode, the sector and a 6-char key in dst. Sectorpass must hold at least 6 chars,
	 * or the copy loop throws.
	 */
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
	
		// src is passed with length 0, so the sector values computed below affect only what
		// genSendBuf does with a zero-length src.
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
		// Returns 141 when fewer than 16 chars are supplied. Only the first 16 chars are sent,
		// after the block address.
		if(contents.length < 16)
			return 141;
		dst[0] = (char) addr;
		src[0] = (char) addr;
	
		for (cc = 0; cc < 16; cc++) {
			src[cc + 1] = contents[cc];
			dst[cc + 1] = src[cc + 1];
		}
		halen = 1 + 16;
	
		// Unlike most commands here, dst is passed in the first array position and src in the
		// second. Both hold the same 17 chars.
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
		// Converts the input with a_hex into a 32-char buffer before writing. A nonzero result
		// from a_hex is reported as 125.
		if((short) a_hex(a_hex, contents, 16) != 0)
			return 125;
		return fw_write(DeviceHandle, addr, a_hex);
	}

	/**
	 * Sends only the block address. On success, exactly 16 reply chars are copied, so contents
	 * must hold at least 16; RetLen is not checked.
	 */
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
		// contents needs room for 32 chars, because the 16 chars read are passed to hex_a with a
		// count of 32.
		if(contents.length < 32)
			return 141;

		ret2 = fw_read(DeviceHandle, addr, hex_a);
		if (ret2 != 0)
			return ret2;
		hex_a(contents, hex_a, 32);
		return 0;
	}

	/**
	 * Each text argument must be twice the byte count later passed to a_hex: 12 chars for 6 key A
	 * bytes, 8 for 4 control bytes and 12 for 6 key B bytes. Otherwise 141 is returned.
	 */
	public short fw_changeKey_hex(int DeviceHandle, short Sector, char[] KEY_A, char[] KEY_ControlBit, char[] KEY_B) {
		char[] HEX_A = new char[32];
		char[] HEX_B = new char[32];
		char[] HEX_C = new char[32];

		if(mCurPortType == 0x01){
			return umf_javacall.fw_changeKey_hex( DeviceHandle,  Sector, KEY_A, KEY_ControlBit, KEY_B);
		}
		if(KEY_A.length < 12||KEY_ControlBit.length <8||KEY_B.length < 12)
			return 141;
		a_hex(HEX_A, KEY_A, 6);
		a_hex(HEX_B, KEY_ControlBit, 4);
		a_hex(HEX_C, KEY_B, 6);

		return fw_changeKey(DeviceHandle, Sector, HEX_A, HEX_B, HEX_C);
	}

	/**
	 * Lays out one 16-char block: key A at 0–5, control bytes at 6–9 and key B at 10–15. It writes
	 * the block at Sector*4+3, so sector 2 goes to block 11. There is no port-type test here;
	 * fw_write makes it.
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

	/**
	 * Builds a 16-char block for fw_write. Positions 0–3 and 8–11 receive value shifted right by
	 * 0, 8, 16 and 24 bits; positions 4–7 receive ~value shifted the same way; positions 12 and 14
	 * hold addr; positions 13 and 15 hold ~addr & 0xff. For example, addr 5 puts 5 at 12 and 14
	 * and 0xFA at 13 and 15.
	 */
	public short fw_initval(int DeviceHandle, short addr, int value) {
		char[] buff = new char[17];
		int ii, sh, pp;
	
		if(mCurPortType == 0x01){
			return umf_javacall.fw_initval( DeviceHandle,  addr, value);
		}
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

	/**
	 * Sends the address followed by value shifted right by 0, 8, 16 and 24 bits, lowest part
	 * first.
	 */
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
		for (i = 0; i < 4; i++) {
			pp = value >> (8 * i);
			dst[i + 1] = (char) pp;
			src[i + 1] = (char) pp;
		}
		halen = 5;
	
		mProtocol.genSendBuf((char) 0x48, dst, halen, (char) 0x48, src, halen, snd, CmdLen);
	
		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	/**
	 * Uses the same 5-char layout as fw_increment, with a different command byte.
	 */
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

	/**
	 * Reads the block and rebuilds an int from the low byte of its first four chars, lowest first.
	 * For example, 0x10 0x27 0x00 0x00 gives 10000. The 17-char buffer meets the 16-char need of
	 * fw_read.
	 */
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
		for (ii = 0; ii < 4; ii++) {
			pp += ((buff[ii] & 0xff) << (sh * ii));
		}
		value[0] = pp;
		return (0);
	}

	/**
	 * The payload is only the block address, and only the transfer status is returned.
	 */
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

	/**
	 * Sends the command with no payload.
	 */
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

	/**
	 * Puts the two parts of Addr high first: dst[0] is Addr>>8 and dst[1] is Addr itself.
	 */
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
		for (i = 0; i < 2; i++) {
			dst[i] = (char) (Addr >> (8 * (1 - i)));
			src[i] = (char) (dst[i]);
		}
		halen = 2;
	
		mProtocol.genSendBuf((char) 0x4e, dst, halen, (char) 0x4e, src, halen,snd, CmdLen);

		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	/**
	 * Reads a full block and returns only its first 4 chars; bb must hold at least 4.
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

	/**
	 * Sends bb's first 4 chars followed by 12 zero chars, because fw_write always sends 16 chars
	 * from the otherwise untouched buffer.
	 */
	public short fw_write_ultralt(int DeviceHandle, short aa, char[] bb) {
		char[] buff = new char[128];
		int iii;

		for (iii = 0; iii < 4; iii++)
			buff[iii] = bb[iii];
		return fw_write(DeviceHandle, aa, buff);
	}

	/**
	 * Same reply decoding as fw_anticoll, but into a long. A serial with a high byte of 0x80 or
	 * above therefore stays positive, with a range from 0 to 0xFFFFFFFF.
	 */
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
	
		// The first command byte is 0 and src stays all zeros, so the request content travels in
		// dst under command 0xb2.
		mProtocol.genSendBuf((char) 0, src, halen, (char) 0xb2, dst, halen, snd, CmdLen);

		ret2=(short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
		if(ret2!=0)return (short)ret2;
		if(RetLen[0] ==0) return -6;
		SnrBCD[0] = 0;
		for(i = 0; i < 4; i ++) 
			SnrBCD[0] += ((long) (rtm[3-i]&0xff) << (8*(3-i)));
	
		return (0);
	}

	/**
	 * Sends the 4 serial bytes lowest first and returns only the transfer status; no reply data is
	 * kept.
	 */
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
			src[i] = (char) (dst[i]);
		}
		halen = 4;
	
		mProtocol.genSendBuf((char) 0, dst, halen, (char) 0xb3, src, halen, snd, CmdLen);

		return (short) mProtocol.common_transfer(DeviceHandle, snd, CmdLen[0], rtm, RetLen);
	}

	/**
	 * On success, Len[0] gets the reply length as a signed byte and that many reply chars are
	 * copied into DBuff as bytes. GL_PCB is set to 0x02, the value that fw_apdu_desfire toggles
	 * from.
	 */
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
	 * Set to 1 when a reply carries 0xf2 0x01 at rtm[2..3]. While it is 1, the loop at the end of
	 * fw_apdu_desfire keeps sending follow-up frames.
	 */
	public static int bRedo;

	/**
	 * Sends SBuff and returns the reply payload in Rtlen[0] and DBuff. It calls itself for chunks
	 * and follow-up frames, and those recursive calls update GL_PCB and bRedo.
	 */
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
		// A frame is 0x07, Len+2, 0, GL_PCB, then the Len command bytes, which is why dst is sized
		// Len+6. With Len 0 and SBuff null, the copy loop does not run.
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
				// The first 3 reply chars are framing, so replies shorter than 3 return -6 and the
				// payload starts at rtm[3].
				if (xlen1 < 3)
					return -6;
				Rtlen[0] = (byte) (xlen1 - 3);
				for (i = 0; i < Rtlen[0]; i++) 
					DBuff[i] = (byte) rtm[3 + i];
			}
			// Flipping bit 0 after each exchange makes GL_PCB alternate 0x02, 0x03, 0x02.
			if ((GL_PCB & 0x01) != 0)
				GL_PCB = (char) (GL_PCB & ~0x01);
			else
				GL_PCB = (char) (GL_PCB | 0x01);
			if (rtm[2] == (char) 0xf2 && rtm[3] == (char) 0x01) {
				bRedo = 1;
				GL_PCB = (char) 0xf2;
			} else {
				// Bits 5–7 are cleared on a normal reply. If the previous reply had started a
				// redo, GL_PCB restarts at 0x02.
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
					// Each chunk call overwrites Rtlen and DBuff, so the caller sees the last
					// chunk's reply. The first nonzero status stops the loop.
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
		// While a redo is pending, it sends a one-byte frame holding 1 if GL_PCB is 0xf2, or
		// otherwise an empty frame. Each reply decides whether bRedo stays at 1.
		if (1 == bRedo) {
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
}
