/*
 * Builds smart-card command APDUs and sends each one through the reader interface given to the
 * instance, then turns the status word of the response into a result code. Each card-facing method
 * puts a 5-byte header (CLA, INS, P1, P2, then Lc or Le) and any data field into a char array and
 * calls CPUAPDU_FUNC. It reads the response length from element 0 of a two-element array and
 * passes the response to FM1208_GetTokenErrorType. A call returns zero on success, the transport's
 * nonzero code, or a mapped status code. Secured reads and writes first get a 4-byte challenge
 * through FWTokenGetRnd to form the MAC initial vector, just before the protected command.
 * Rejected arguments return 0x0202 before any card traffic.
 */
package Lib.COS;

import FWPubLib.pl_javacall;

import Lib.LCReader.T6.function_T6;
import Lib.LCReader.comPro.Function_comPro;

public class FM1208 {
	/**
	 * Access-right values that the create methods OR with 0xF0 into a one-byte field, so
	 * FWCOS_SEC_USER becomes 0xF1 and FWCOS_SEC_SO becomes 0xFA. FWCOS_SEC_NEVER would give 0xFF
	 * under that rule, so FWCosCreateBinaryFile and FWCosCreateRecordFile compare against it and
	 * write 0xEF instead.
	 */
	public static final	long FWCOS_SEC_ALW = 0x0L;
	public static final	long FWCOS_SEC_USER = 0x1L;
	public static final	long FWCOS_SEC_SO = 0xAL;
	public static final	long FWCOS_SEC_NEVER = 0xEFL;

	/**
	 * Key kinds used by FWCosAddKey, FWCosAddKeyEx and FWCosVerifyKey. In the add methods each
	 * kind selects the five header bytes placed before the key value. FWCosVerifyKey sends
	 * FW_KEYTYPE_EXVERIFY to FM1208_exVerify instead of building a verify command.
	 */
	public static final int FW_KEYTYPE_FILEPROTECT = 0x01;
	public static final int FW_KEYTYPE_EXVERIFY	= 0x02;
	public static final int FW_KEYTYPE_PIN = 0x03;
	public static final int FW_KEYTYPE_UNLOCK = 0x04;
	public static final int FW_KEYTYPE_CREDIT = 0x05;
	public static final int FW_KEYTYPE_DEBIT = 0x06;
	public static final int FW_KEYTYPE_PURCHASE = 0x07;
	public static final int FW_KEYTYPE_OVERDRAWLIMIT = 0x08;
	public static final int FW_KEYTYPE_INTERNAL = 0x09;
	public static final int FW_KEYTYPE_RELOADPIN = 0x0A;

	/**
	 * Largest Length accepted by the binary and record read, update and append methods; anything
	 * larger returns 0x0202 before any card traffic. With it, a plain command of 5 + 240 bytes
	 * fits the 256-element command buffers.
	 */
	public static final int MAX_SIZE_FILE = 240;

	public static final boolean fMaskSec = true;

	boolean IscreatendMF = false;
	char cardstatus = 0x00;

	int gl_curDevType = 0;
	/**
	 * Only one transport is used per call: CPUAPDU_FUNC tries the contactless interface first and
	 * falls back to call_comPro, so when both are passed to the constructor call_comPro is never
	 * reached.
	 */
	private function_T6 call_contactLess = null;
	private Function_comPro call_comPro = null;
	private pl_javacall publib = new pl_javacall();

	public FM1208(int DevType, function_T6 call_contactLess, Function_comPro call_comPro) {
		this.gl_curDevType = DevType;
		this.call_contactLess = call_contactLess;
		this.call_comPro = call_comPro;
	}

	/**
	 * Sends one raw command and returns the transport's own code; callers treat any nonzero value
	 * as failure without looking at the status word. Callers pass a two-element length array and
	 * read the response length from element 0.
	 */
	public int CPUAPDU_FUNC(long icdev, int apdu_len, char[] apdu_buffer, char[] returnlen, char[] return_buffer) {
		// Fixed send and receive timing values, passed unchanged to whichever interface handles
		// the command.
		short shSendTime = 9;
		short shReceTime = 52;

		// The contactless call takes (returnlen, return_buffer) and the other call takes
		// (return_buffer, returnlen), so each argument order must stay matched to its interface.
		if (call_contactLess != null)
			return call_contactLess.fw_pro_commandlink((int) icdev, (short) apdu_len, apdu_buffer, returnlen,
					return_buffer, shSendTime, shReceTime);
		else if (call_comPro != null)
			return call_comPro.lc_pro_commandlink((int) icdev, (short) apdu_len, apdu_buffer, return_buffer, returnlen,
					shSendTime, shReceTime);

		// neither reader interface is set
		return 0x105;
	}

	// Maps the status word (SW1 SW2) at the end of the card response to a result code.
	void FM1208_GetTokenErrorType(char return_buffer[], char len, long outcode[]) {
		char returnsw1, returnsw2;
		// The status word is the last two bytes of the response, so SW2 is at len-1 and SW1 at
		// len-2. For len 6 (four data bytes plus status), SW1 is index 4 and SW2 is index 5. A len
		// of 0 or 1 clamps the missing indexes to 0, so element 0 is read in their place.
		char sw1_1 = len > 0 ? (char) (len - 1) : 0;
		char sw1_2 = len >= 2 ? (char) (len - 2) : 0;
		returnsw2 = return_buffer[sw1_1];
		returnsw1 = return_buffer[sw1_2];
		// 9000 and any 61xx both give zero, so callers carry on as on success.
		if (returnsw1 == (char) 0x90 && returnsw2 == (char) 0x00) {
			outcode[0] = 0x00;
			return;
		}
		if (returnsw1 == (char) 0x61) {
			outcode[0] = 0x00;
			return;
		}
		// 63C0..63CF keep the low byte: 63C3 gives 0x80616300 | 0xC3 = 0x806163C3. These int
		// results, and the ones below, have the top bit set, so storing them in the long
		// outcode[0] sign-extends them to negative values.
		if ((returnsw1 == (char) 0x63) && (returnsw2 >= (char) 0xc0) && (returnsw2 <= (char) 0xcf)) {
			outcode[0] = 0x80616300 | returnsw2;
			return;
		}
		// Each known pair from here on becomes 0x8061 followed by SW1 SW2; for example, 6A82 gives
		// 0x80616A82.
		if ((returnsw1 == (char) 0x65) && (returnsw2 == (char) 0x81)) {
			outcode[0] = 0x80616581;
			return;
		}
		if ((returnsw1 == (char) 0x67) && (returnsw2 == (char) 0x00)) {
			outcode[0] = 0x80616700;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x01)) {
			outcode[0] = 0x80616901;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x81)) {
			outcode[0] = 0x80616981;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x82)) {
			outcode[0] = 0x80616982;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x83)) {
			outcode[0] = 0x80616983;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x85)) {
			outcode[0] = 0x80616985;
			return;
		}
		if ((returnsw1 == (char) 0x69) && (returnsw2 == (char) 0x88)) {
			outcode[0] = 0x80616988;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x80)) {
			outcode[0] = 0x80616a80;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x81)) {
			outcode[0] = 0x80616a81;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x82)) {
			outcode[0] = 0x80616a82;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x83)) {
			outcode[0] = 0x80616a83;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x84)) {
			outcode[0] = 0x80616a84;
			return;
		}
		if ((returnsw1 == (char) 0x6a) && (returnsw2 == (char) 0x86)) {
			outcode[0] = 0x80616a86;
			return;
		}
		if ((returnsw1 == (char) 0x6b) && (returnsw2 == (char) 0x00)) {
			outcode[0] = 0x80616b00;
			return;
		}
		if ((returnsw1 == (char) 0x6d) && (returnsw2 == (char) 0x00)) {
			outcode[0] = 0x80616d00;
			return;
		}
		if ((returnsw1 == (char) 0x6e) && (returnsw2 == (char) 0x00)) {
			outcode[0] = 0x80616e00;
			return;
		}
		if ((returnsw1 == (char) 0x6f) && (returnsw2 == (char) 0x00)) {
			outcode[0] = 0x80616f00;
			return;
		}
		if ((returnsw1 == (char) 0x93) && (returnsw2 == (char) 0x02)) {
			outcode[0] = 0x80619302;
			return;
		}
		if ((returnsw1 == (char) 0x93) && (returnsw2 == (char) 0x03)) {
			outcode[0] = 0x80619303;
			return;
		}
		if ((returnsw1 == (char) 0x94) && (returnsw2 == (char) 0x03)) {
			outcode[0] = 0x80619403;
			return;
		}
		// Any status word not listed, including a 63xx outside C0..CF, ends here as 0x8061FFFF.
		outcode[0] = 0x8061FFFF;
		return;
	}

	/**
	 * Asks the card for rndlen challenge bytes with the 5-byte command 00 84 00 00 LE and copies
	 * the first LE response bytes into rnd, which must hold at least rndlen elements. Values below
	 * 4 return 0x202 with no traffic. The secured methods call it with 4; FM1208_exVerify calls it
	 * with 4 or 8.
	 */
	public long FWTokenGetRnd(long devno, long rndlen, char[] rnd) {
		long[] outcode = new long[2];
		char CLA = 0x00;
		char CMD = (char) 0x84;
		char LC = 0;
		char LE = 0;
		char LR = 0;
		char pin[] = new char[256];
		char temp[] = new char[256];

		char ret_buffer[] = new char[2];
		char sendlen = 0;
		long ret;

		if (rndlen < 4)
			return 0x202;

		LE = (char) rndlen;
		sendlen = 5;
		pin[0] = CLA;
		pin[1] = CMD;
		pin[2] = 0x00;
		pin[3] = 0x00;
		pin[4] = LE;
		outcode[0] = 0;
		// Here pin holds the outgoing command and temp receives the response.
		ret = CPUAPDU_FUNC(devno, sendlen, pin, ret_buffer, temp);
		if (ret != 0) {
			return ret;
		}

		// With rndlen 4 the card returns 4 bytes plus status, so LR is 6 and the copy below takes
		// indexes 0..3.
		LR = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, LR, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		for (LC = 0; LC < LE; LC++)
			rnd[LC] = temp[LC];

		return (outcode[0]);
	}

	/**
	 * Creates a key file with FileID split into P1/P2 (0x0001 gives 00 01) and a fixed 7-byte
	 * descriptor. DirectoryID keeps only its low five bits, except 0x95, which would otherwise
	 * become 0x15. The read permission is ORed with 0xF0, so FWCOS_SEC_NEVER gives 0xFF here.
	 */
	public long FWCosCreateKeyFile(long devno, short DirectoryID, short FileID, short KeyFileSize,
			long eReadPermission) {
		long[] outcode = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];

		char CLA = 0x80;
		char INS = (char) 0xE0;
		char P1 = (char) ((FileID >> 8) & 0xFF);
		char P2 = (char) (FileID & 0xFF);
		char Lc = 0;
		char response_len = 0;
		char temp2[] = new char[512];
		char apdu_len;
		char TLVLen = 0;

		temp2[0] = 0x3F;
		temp2[1] = (char) ((KeyFileSize >> 8) & 0xFF);
		temp2[2] = (char) (KeyFileSize & 0xFF);
		temp2[3] = (char) (DirectoryID & 0x1F);
		if (DirectoryID == 0x95)
			temp2[3] = (char) 0x95;

		temp2[4] = (char) (eReadPermission | 0xF0);

		temp2[5] = (char) 0xFF;
		temp2[6] = (char) 0xFF;

		Lc = 7;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];
		// TLVLen equals Lc (7) after the copy, so 12 bytes are sent.
		apdu_len = (char) (5 + TLVLen);

		outcode[0] = CPUAPDU_FUNC(devno, apdu_len, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		response_len = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, response_len, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Writes one key with 80 D4 01 00 Lc; the data field is five header bytes chosen by KeyUse,
	 * followed by the key value. Non-PIN keys must be 8 or 16 bytes, and a PIN may be at most 8.
	 * FW_KEYTYPE_INTERNAL and unknown kinds reach the default branch and return 0x0202.
	 */
	public long FWCosAddKey(long devno, char KeyUse, char KeyValue[], long KeyValueLen) {
		long[] outcode = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];

		char First_Tag = 0xD4;
		char First_PIN_Tag = 0x01;
		char Second_Tag = (char) 0x00;
		char TLVLen = 0;

		char CLA = 0x80;
		char INS = First_Tag;
		char P1 = First_PIN_Tag;
		char P2 = Second_Tag;
		char Lc = 0;
		char response_len = 0;

		char temp2[] = new char[512];
		char apdu_len;

		if ((KeyValueLen != 16) && (KeyValueLen != 8) && (KeyUse != FW_KEYTYPE_PIN)) {
			return 0x0202;
		}

		if ((FW_KEYTYPE_PIN == KeyUse) && (KeyValueLen > 8)) {
			return 0x0202;
		}
		switch (KeyUse) {
		case FW_KEYTYPE_FILEPROTECT:
			temp2[0] = (char) 0xF6;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0xFF;
			temp2[4] = (char) 0xFF;
			break;
		case FW_KEYTYPE_EXVERIFY:
			temp2[0] = (char) 0xF9;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0xAA;
			temp2[4] = (char) 0xFF;
			break;
		case FW_KEYTYPE_PIN:
			temp2[0] = (char) 0x3A;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xEF;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0xFF;
			break;
		case FW_KEYTYPE_UNLOCK:
			temp2[0] = (char) 0xF7;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xAA;
			temp2[3] = (char) 0xFF;
			temp2[4] = (char) 0x33;
			break;
		case FW_KEYTYPE_CREDIT:
			temp2[0] = (char) 0xFF;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x00;
			break;
		case FW_KEYTYPE_DEBIT:
			temp2[0] = (char) 0x3D;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_PURCHASE:
			temp2[0] = (char) 0xFE;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x00;
			break;
		case FW_KEYTYPE_OVERDRAWLIMIT:
			temp2[0] = (char) 0x3C;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xF0;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_RELOADPIN:
			temp2[0] = (char) 0xF8;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xAA;
			temp2[3] = (char) 0xFF;
			temp2[4] = (char) 0x33;
			break;
		default:
			return 0x0202;
		}
		// Lc counts the header plus the key: a 16-byte key gives Lc 21 and a 26-byte command. The
		// compound += narrows the long length to char.
		Lc = 5;
		for (TLVLen = 0; TLVLen < KeyValueLen; TLVLen++)
			temp2[Lc + TLVLen] = KeyValue[TLVLen];

		Lc += KeyValueLen;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];

		apdu_len = (char) (5 + Lc);

		outcode[0] = CPUAPDU_FUNC(devno, apdu_len, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		response_len = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, response_len, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Works like FWCosAddKey, but the caller also supplies P2 (CheckValue), the read right, the
	 * count in nMaxTimes and the state nibble, and FW_KEYTYPE_INTERNAL is accepted. Encrypt must
	 * be 0..2 and StatusCurrent 1..15; otherwise 0x0202 returns before any traffic.
	 */
	public long FWCosAddKeyEx(long devno, char KeyType, char CheckValue, char KeyValue[], long KeyValueLen,
			char eReadRight, char nMaxTimes, char StatusCurrent, char Encrypt) {
		long[] outcode = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];

		char First_Tag = 0xD4;
		char First_PIN_Tag = 0x01;
		char TLVLen = 0;

		char CLA = 0x80;
		char INS = First_Tag;
		char P1 = First_PIN_Tag;
		char Lc = 0;
		char response_len = 0;

		char temp2[] = new char[512];
		char apdu_len;

		if ((KeyValueLen != 16) && (KeyValueLen != 8) && (KeyType != FW_KEYTYPE_PIN)) {
			return 0x0202;
		}

		if ((FW_KEYTYPE_PIN == KeyType) && (KeyValueLen > 8)) {
			return 0x0202;
		}

		if (Encrypt > 0x02) {
			return 0x0202;
		}
		// The state nibble is copied into both halves of the byte, so 0x3 becomes 0x33 and 0xF
		// becomes 0xFF.
		if ((StatusCurrent > 0) && (StatusCurrent <= 0x0F))
			StatusCurrent = (char) ((StatusCurrent << 4) & 0xf0 | StatusCurrent & 0x0f);
		else {
			return 0x0202;
		}
		switch (KeyType) {
		case FW_KEYTYPE_FILEPROTECT:
			temp2[0] = (char) 0xF6;
			temp2[1] = (char) 0xF0;
			// Only file-protect and external-verify keys OR the read right with 0xF0; 0xEF is
			// written as is because ORing would give 0xFF. The other kinds store eReadRight
			// unchanged.
			temp2[2] = (char) (eReadRight | 0xF0);
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0xFF;
			temp2[4] = StatusCurrent;
			break;
		case FW_KEYTYPE_EXVERIFY:
			temp2[0] = (char) 0xF9;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) (eReadRight | 0xF0);
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = nMaxTimes;
			temp2[4] = StatusCurrent;
			break;
		case FW_KEYTYPE_PIN:
			temp2[0] = (char) 0x3A;
			temp2[1] = (char) 0xF0;
			temp2[2] = (char) 0xEF;
			temp2[3] = nMaxTimes;
			temp2[4] = StatusCurrent;
			break;
		case FW_KEYTYPE_UNLOCK:
			temp2[0] = (char) 0xF7;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0xFF;
			temp2[4] = StatusCurrent;
			break;
		case FW_KEYTYPE_CREDIT:
			temp2[0] = (char) 0xFF;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_DEBIT:
			temp2[0] = (char) 0xFD;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_PURCHASE:
			temp2[0] = (char) 0xFE;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_OVERDRAWLIMIT:
			temp2[0] = (char) 0xFC;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0x01;
			temp2[4] = (char) 0x01;
			break;
		case FW_KEYTYPE_INTERNAL:
			temp2[0] = (char) 0xF4;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0x03;
			temp2[4] = (char) 0x00;
			break;
		case FW_KEYTYPE_RELOADPIN:
			temp2[0] = (char) 0xF8;
			temp2[1] = (char) 0xF0;
			temp2[2] = eReadRight;
			if (eReadRight == 0xef)
				temp2[2] = (char) 0xef;
			temp2[3] = (char) 0xFF;
			temp2[4] = StatusCurrent;
			break;
		default:
			return 0x0202;
		}
		// Same length rule as FWCosAddKey: an 8-byte key gives Lc 13 and 18 bytes on the wire.
		Lc = 5;
		for (TLVLen = 0; TLVLen < KeyValueLen; TLVLen++)
			temp2[Lc + TLVLen] = KeyValue[TLVLen];

		Lc += KeyValueLen;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		// CheckValue takes the P2 position that FWCosAddKey fixes at 0x00.
		apdu[3] = CheckValue;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];

		apdu_len = (char) (5 + Lc);

		outcode[0] = CPUAPDU_FUNC(devno, apdu_len, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		response_len = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, response_len, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Creates a binary file under FileID. When DirectoryID is nonzero it first selects that
	 * directory, and a failed select is returned as is. eFileType 0..2 sets the top bits of the
	 * type byte and the value of the last descriptor byte.
	 */
	public long FWCosCreateBinaryFile(long devno, short DirectoryID, short FileID, short FileSize, char eFileType,
			long eReadPermission, long eWritePermission, long nMPC) {
		long[] outcode = new long[2];
		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];

		char CLA = 0x80;
		char INS = (char) 0xE0;
		char P1 = (char) ((FileID >> 8) & 0xFF);
		char P2 = (char) (FileID & 0xFF);
		char Lc = 0;
		char response_len = 0;
		char temp2[] = new char[1024];
		char apdu_len;
		char TLVLen = 0;

		if (eFileType > 0x02) {
			return 0x0202;
		}

		if (DirectoryID != 0) {
			outcode[0] = FWCosSelectDirectory(devno, DirectoryID);
			if (outcode[0] != 0)
				return outcode[0];
		}

		// Descriptor layout: type byte, size high, size low, read right, write right, 0xFF, then a
		// last byte. A FileSize of 0x0100 gives 01 00.
		temp2[0] = 0x28;
		temp2[1] = (char) ((FileSize >> 8) & 0xFF);
		temp2[2] = (char) (FileSize & 0xFF);
		temp2[3] = (char) (eReadPermission | 0xF0);

		if (FWCOS_SEC_NEVER == eReadPermission)
			temp2[3] = (char) 0xef;
		temp2[4] = (char) (eWritePermission | 0xF0);
		if (FWCOS_SEC_NEVER == eWritePermission)
			temp2[4] = (char) 0xef;
		temp2[5] = (char) 0xFF;
		// Type 0 keeps 0x28 with last byte 0x80. Type 1 adds 0x80 (0xA8) and type 2 adds 0xC0
		// (0xE8), both with last byte 0xFF.
		temp2[6] = (char) 0x80;
		if (0x01 == eFileType) {
			temp2[0] = (char) 0xA8;
			temp2[6] = (char) 0xFF;
		} else if (0x02 == eFileType) {
			temp2[0] = (char) 0xE8;
			temp2[6] = (char) 0xFF;
		}

		Lc = 7;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];

		apdu_len = (char) (5 + Lc);

		outcode[0] = CPUAPDU_FUNC(devno, apdu_len, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		response_len = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, response_len, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Creates a record file. eFileDomain picks the base type byte (0 gives 0x2A, 1 gives 0x2E, 2
	 * gives 0x2C). eFileType raises it as in FWCosCreateBinaryFile, +0x80 for type 1 and +0xC0 for
	 * type 2, so domain 1 with type 2 gives 0xEE. A domain outside 0..2 matches no case and leaves
	 * the type byte at its default zero.
	 */
	public long FWCosCreateRecordFile(long devno, short DirectoryID, char eFileDomain, short FileID,
			char RecordLength, short RecordCount, char eFileType, long eReadPermission, long eWritePermission,
			long nMPC) {
		long[] outcode = new long[2];
		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];

		char CLA = 0x80;
		char INS = (char) 0xE0;
		char P1 = (char) ((FileID >> 8) & 0xFF);
		char P2 = (char) (FileID & 0xFF);
		char Lc = 0;
		char response_len = 0;
		char temp2[] = new char[512];
		char apdu_len;
		char TLVLen = 0;

		if (eFileType > 0x02) {
			return 0x0202;
		}
		if (DirectoryID != 0) {
			outcode[0] = FWCosSelectDirectory(devno, DirectoryID);
			if (outcode[0] != 0)
				return outcode[0];
		}
		switch (eFileDomain) {
		case 0:
			temp2[0] = 0x2A;

			break;
		case 1:
			temp2[0] = 0x2E;
			break;
		case 2:
			temp2[0] = 0x2C;
			break;
		}
		temp2[1] = RecordLength;
		// Only the low byte of RecordCount is sent, so 300 (0x12C) becomes 0x2C.
		temp2[2] = (char) (RecordCount & 0xFF);
		temp2[3] = (char) (eReadPermission | 0xF0);

		if (FWCOS_SEC_NEVER == eReadPermission)
			temp2[3] = (char) 0xef;
		temp2[4] = (char) (eWritePermission | 0xF0);
		if (FWCOS_SEC_NEVER == eWritePermission)
			temp2[4] = (char) 0xef;
		temp2[5] = (char) 0xFF;
		
		temp2[6] = (char) 0xFF;

		if (0x02 == eFileType) {
			switch (eFileDomain) {
			case 0:
				temp2[0] = (char) 0xEA;
				break;
			case 1:
				temp2[0] = (char) 0xEE;
				break;
			case 2:
				temp2[0] = (char) 0xEC;
				break;
			}
			temp2[6] = (char) 0xFF;
		}
		if (0x01 == eFileType) {
			switch (eFileDomain) {
			case 0:
				temp2[0] = (char) 0xAA;
				break;
			case 1:
				temp2[0] = (char) 0xAE;
				break;
			case 2:
				temp2[0] = (char) 0xAC;
				break;
			}
			temp2[6] = (char) 0xFF;
		}

		Lc = 7;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];

		apdu_len = (char) (5 + Lc);

		outcode[0] = CPUAPDU_FUNC(devno, apdu_len, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		response_len = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, response_len, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Selects by a two-byte ID with 00 A4 00 00 02 ID-high ID-low. Here temp carries the command
	 * and apdu receives the response, the reverse of the naming in most other methods. For DirID
	 * 0x1001 the 7 bytes are 00 A4 00 00 02 10 01.
	 */
	public long FWCosSelectDirectory(long usbkey_dev, short DirID) {
		long outcode[] = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char CLA = 0x00;
		char INS = (char) 0xA4;
		char P1 = 0x00;
		char P2 = 0x00;
		char LC = 0x02;
		char temp1[] = new char[1024];
		char len = 0;
		char outlen;

		char first_byte;

		temp1[0] = (char) ((DirID >> 8) & 0xFF);
		temp1[1] = (char) (DirID & 0xFF);

		temp[0] = CLA;
		temp[1] = INS;
		temp[2] = P1;
		temp[3] = P2;
		temp[4] = LC;

		for (first_byte = 0; first_byte < LC; first_byte++)
			temp[first_byte + 5] = temp1[first_byte];

		len = (char) (5 + LC);

		outcode[0] = CPUAPDU_FUNC(usbkey_dev, len, temp, ret_buffer, apdu);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(apdu, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Builds the same 7-byte select command as FWCosSelectDirectory, so a file ID and a directory
	 * ID are selected the same way.
	 */
	public long FWCosSelectFile(long devno, short FileID) {
		long outcode[] = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char CLA = 0x00;
		char INS = (char) 0xA4;
		char P1 = 0x00;
		char P2 = 0x00;
		char LC = 0x02;
		char temp1[] = new char[256];
		char len = 0;
		char outlen;

		char first_byte;

		temp1[0] = (char) ((FileID >> 8) & 0xFF);
		temp1[1] = (char) (FileID & 0xFF);

		temp[0] = CLA;
		temp[1] = INS;
		temp[2] = P1;
		temp[3] = P2;
		temp[4] = LC;

		for (first_byte = 0; first_byte < LC; first_byte++)
			temp[first_byte + 5] = temp1[first_byte];

		len = (char) (5 + LC);

		outcode[0] = CPUAPDU_FUNC(devno, len, temp, ret_buffer, apdu);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(apdu, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];
		return (outcode[0]);
	}

	/**
	 * Runs an external authentication: it fetches a card challenge, enciphers it with Key, and
	 * sends 00 82 00 Keyindex 08 plus the 8 cipher bytes. Keyindex 0 takes 4 challenge bytes and
	 * uses ic_encrypt_ECB for an 8-byte key or ic_encrypt_3DES_ECB for any other length. A nonzero
	 * Keyindex needs a 16-byte key and an 8-byte challenge; otherwise it returns 0x0202.
	 */
	public long FM1208_exVerify(long devno, char Keyindex, char Key[], long KeyLen) {
		long[] outcode = new long[2];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char apdu[] = new char[256];
		char outlen;
		char temp2[] = new char[512];
		char CLA = 0x00;
		char CMD = (char) 0x82;
		char P1 = 0x00;
		char P2 = Keyindex;
		short TLVLen;

		if (Keyindex == 0) {
			char TKey[] = new char[8];

			outcode[0] = FWTokenGetRnd(devno, 0x04, temp);
			if (outcode[0] != 0)
				return outcode[0];
			// Zeroes bytes 4..7 so the enciphered block is the 4 challenge bytes followed by four
			// zero bytes.
			for (TLVLen = 0; TLVLen < 4; TLVLen++)
				temp[TLVLen + 4] = 0x00;
			if ((8 == KeyLen)) {

				outcode[0] = pl_javacall.ic_encrypt_ECB(Key, temp, (short) 0x08, temp2, TKey);

				if (0 != outcode[0])
					return (outcode[0]);

			} else {
				outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(Key, temp, (short) 0x08, temp2);
				if (0 != outcode[0])
					return (outcode[0]);
			}

		} else if (KeyLen == 16) {

			outcode[0] = FWTokenGetRnd(devno, 0x08, temp);
			if (outcode[0] != 0)
				return outcode[0];
			outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(Key, temp, (short) 0x08, temp2);
			if (0 != outcode[0])
				return (outcode[0]);
		} else
			return 0x0202;

		apdu[0] = CLA;
		apdu[1] = CMD;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = 8;
		for (TLVLen = 0; TLVLen < 8; TLVLen++)
			apdu[TLVLen + 5] = temp2[TLVLen];

		// The loop leaves TLVLen at 8, so the command length becomes 13.
		TLVLen = (short) (TLVLen + 5);
		outcode[0] = CPUAPDU_FUNC(devno, TLVLen, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		{
			outlen = ret_buffer[0];
		}
		FM1208_GetTokenErrorType(temp, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];
		return (outcode[0]);
	}

	/**
	 * Verifies a secret with 00 20 00 00 Lc followed by PinLen bytes. File-protect, PIN and unlock
	 * kinds share this path, and only the PIN kind is limited to 2..8 bytes. External-verify calls
	 * FM1208_exVerify with key index 0 and returns its result; any other kind gives 0x0202.
	 */
	public long FWCosVerifyKey(long devno, char pin[], long PinLen, long nKeyType) {
		long[] outcode = new long[2];

		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char apdu[] = new char[512];

		char CLA = 0x00;
		char INS = (char) 0x20;
		char P1 = 0x00;
		char P2 = 0x00;
		char Lc = (char) PinLen;
		char TLVLen = 0;
		char outlen;

		switch ((int) nKeyType) {
		case FW_KEYTYPE_FILEPROTECT:
		case FW_KEYTYPE_PIN:
		case FW_KEYTYPE_UNLOCK:
			if ((nKeyType == FW_KEYTYPE_PIN) && ((PinLen < 2) || (PinLen > 8))) {
				return 0x0202;
			}
			break;
		case FW_KEYTYPE_EXVERIFY:
			outcode[0] = FM1208_exVerify(devno, (char) 0x00, pin, PinLen);
			return outcode[0];
		default:
			return 0x0202;
		}

		P2 = 0x00;

		for (TLVLen = 0; TLVLen < PinLen; TLVLen++) {
			temp[TLVLen] = pin[TLVLen];
		}
		Lc = (char) PinLen;

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = P1;
		apdu[3] = P2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = temp[TLVLen];

		// A 6-byte PIN gives Lc 6 and an 11-byte command.
		Lc += 5;

		outcode[0] = CPUAPDU_FUNC(devno, Lc, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);
		{
			outlen = ret_buffer[0];
		}
		// The mapped status is returned directly, so a card reply of 63C2 comes back as the
		// sign-extended 0x806163C2.
		FM1208_GetTokenErrorType(temp, outlen, outcode);
		return (outcode[0]);
	}

	/**
	 * Reads Length bytes at Offset into Data. SecuritCode 0 sends 00 B0 P1 P2 Length. Code 1 sends
	 * CLA 0x04 with a 4-byte MAC as the data field. Code 2 also enciphers the length byte and
	 * sends that cipher ahead of the MAC. P1 is masked with 0x7F, so an offset with bit 15 set
	 * loses that bit.
	 */
	public long FWCosReadBinaryFile(long devno, short FileID, char Data[], short Offset, short Length,
			char SecuritCode, char key[], long KeyLen) {
		long[] outcode = new long[2];

		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char apdu[] = new char[256];
		char CLA = 0x00;
		char INS = (char) 0xB0;
		if (SecuritCode != 0x00) {
			CLA = (char) 4;
		}
		char p1 = (char) ((Offset >> 8) & 0x7F);
		char p2 = (char) (Offset & 0xFF);
		char Lc = 0x00;
		char Le = 0;
		char TLVLen = 0;
		char outlen;
		char TKey[] = new char[17];
		char temp3[] = new char[8];
		char temp4[] = new char[1024];
		char temp5[] = new char[256];

		if (SecuritCode > 0x02) {
			return 0x0202;
		}
		if (SecuritCode == 0x01) {
			Le = (char) (Length & 0xFF);
		}
		if (SecuritCode == 0x02) {
			Le = 12;
		}

		if (Length > MAX_SIZE_FILE) {
			return 0x0202;
		}

		outcode[0] = 0;
		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = p1;
		apdu[3] = p2;
		apdu[4] = Le;
		if (SecuritCode == 0) {
			apdu[4] = (char) Length;
			Lc = 5;
		} else {
			char symKeyEncryptType = 0;
			int nPlainLen = 0;
			char r1[] = new char[256], CBC[] = new char[8], temp6[] = new char[256], temp7[] = new char[256];

			for (TLVLen = 0; TLVLen < KeyLen; TLVLen++)
				TKey[TLVLen] = key[TLVLen];

			// An 8-byte key selects ic_encrypt_ECB and any other length selects the 3DES routines.
			// KeyLen must not exceed 17, the size of TKey.
			if (8 == KeyLen)
				symKeyEncryptType = 1;
			else
				symKeyEncryptType = 3;

			if (0x02 == SecuritCode) {
				// only the length byte is enciphered
				r1[0] = (char) Length;
				if (1 == symKeyEncryptType) {
					outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, r1, (short) 1, temp4, CBC);
					if (0 != outcode[0])
						return (outcode[0]);
				} else {
					outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(TKey, r1, (short) 1, temp4);
					if (0 != outcode[0])
						return (outcode[0]);
				}
				// nPlainLen becomes the cipher length that GetCipherReLen reports for one input
				// byte, and that many cipher bytes go into the data field.
				nPlainLen = pl_javacall.GetCipherReLen(1);
			}

			// MAC initial vector: 4 random bytes from the card followed by 4 zero bytes
			outcode[0] = FWTokenGetRnd(devno, 0x04, temp6);
			if (outcode[0] != 0)
				return outcode[0];
			for (TLVLen = 0; TLVLen < 4; TLVLen++) {
				CBC[TLVLen] = temp6[TLVLen];
				CBC[TLVLen + 4] = 0x00;
			}

			temp7[0] = CLA;
			temp7[1] = INS;
			temp7[2] = p1;
			temp7[3] = p2;
			// The MAC input is the secured header, with Lc already counting the 4 MAC bytes; for
			// SecuritCode 1 it is the five bytes 04 B0 P1 P2 04.
			if (0x01 == SecuritCode)
				temp7[4] = (char) 4;
			if (0x02 == SecuritCode)
				temp7[4] = (char) (4 + nPlainLen);

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				temp7[TLVLen + 5] = temp4[TLVLen];

			outlen = (char) (TLVLen + 5);
			{
				// With the 3DES routine the MAC is its first 4 output bytes. With an 8-byte key
				// the whole input is ECB-enciphered, and the 4 bytes start at offset
				// GetCipherReLen(outlen) - 8 of the output.
				if (1 != symKeyEncryptType) {
					outcode[0] = pl_javacall.ic_encrypt_3DES_ECB_MAC(TKey, temp7, (short) outlen, temp5, CBC);
					if (0 != outcode[0])
						return (outcode[0]);

					for (TLVLen = 0; TLVLen < 4; TLVLen++)
						temp3[TLVLen] = temp5[TLVLen];

				} else {
					outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, temp7, (short) outlen, temp5, CBC);
					if (0 != outcode[0])
						return (outcode[0]);

					for (TLVLen = 0; TLVLen < 4; TLVLen++)
						temp3[TLVLen] = temp5[pl_javacall.GetCipherReLen(outlen) + TLVLen - 8];
				}
			}

			// The data field is the cipher bytes followed by the MAC; for SecuritCode 1 it is just
			// the 4 MAC bytes, so 9 bytes are sent.
			Lc = (char) (nPlainLen + 4);

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				temp7[TLVLen] = temp4[TLVLen];
			for (TLVLen = 0; TLVLen < 4; TLVLen++) {
				temp7[TLVLen + nPlainLen] = temp3[TLVLen];
			}

			apdu[0] = CLA;
			apdu[1] = INS;
			apdu[2] = p1;
			apdu[3] = p2;
			apdu[4] = Lc;
			for (TLVLen = 0; TLVLen < Lc; TLVLen++) {
				apdu[TLVLen + 5] = temp7[TLVLen];
			}

			Lc += 5;
		}

		outcode[0] = CPUAPDU_FUNC(devno, Lc, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);
		{
			outlen = ret_buffer[0];

		}

		FM1208_GetTokenErrorType(temp, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];
		// Copies Length bytes from the start of the response as received, so Data must hold at
		// least Length elements.
		for (TLVLen = 0; TLVLen < Length; TLVLen++) {
			Data[TLVLen] = temp[TLVLen];
		}

		return (outcode[0]);
	}

	/**
	 * Writes Length bytes of Data at Offset with INS D6; P1 keeps all 8 offset bits, unlike the
	 * read. SecuritCode 1 sends the plain data plus a 4-byte MAC, and 2 sends an enciphered length
	 * byte and data plus the MAC, both with CLA 0x04. apdu first holds the data field and is then
	 * reused as the response buffer.
	 */
	public long FWCosUpdateBinaryFile(long devno, short FileID, short Offset, char Data[], short Length,
			char SecuritCode, char key[], long KeyLen) {
		long[] outcode = new long[2];

		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char apdu[] = new char[1024];
		char CLA = 0x00;
		char INS = (char) 0xD6;
		char p1 = (char) ((Offset >> 8) & 0xff);
		char p2 = (char) (Offset & 0xff);
		char Lc = 0x00;
		char TLVLen = 0;
		char outlen;
		char cipherDataBuff[] = new char[1024];
		char TKey[] = new char[17];
		char temp3[] = new char[8];
		char temp5[] = new char[256];
		if (SecuritCode != 0x00) {
			CLA = (char) 4;
		}
		if (Length > MAX_SIZE_FILE) {
			return 0x0202;
		}
		if (SecuritCode > 0x02) {
			return 0x0202;
		}
		if (SecuritCode != 0x00) {
			char symKeyEncryptType = 0;
			int nPlainLen = 0;
			char r1[] = new char[256], CBC[] = new char[8], temp6[] = new char[256], temp7[] = new char[1024];

			for (TLVLen = 0; TLVLen < KeyLen; TLVLen++)
				TKey[TLVLen] = key[TLVLen];

			if (8 == KeyLen)
				symKeyEncryptType = 1;
			else
				symKeyEncryptType = 3;

			// FWCOS_SEC_USER is 1, so this branch is the MAC-only mode.
			if ((FWCOS_SEC_USER == SecuritCode)) {
				for (TLVLen = 0; TLVLen < Length; TLVLen++)
					cipherDataBuff[TLVLen] = Data[TLVLen];
				nPlainLen = Length;
			} else if (0x02 == SecuritCode) {
				r1[0] = (char) Length;
				for (TLVLen = 0; TLVLen < Length; TLVLen++)
					r1[TLVLen + 1] = Data[TLVLen];
				if (1 == symKeyEncryptType) {
					outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, r1, (short) (Length + 1), cipherDataBuff, CBC);
					if (0 != outcode[0])
						return (outcode[0]);
				} else {
					outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(TKey, r1, (short) (Length + 1), cipherDataBuff);
					if (0 != outcode[0])
						return (outcode[0]);
				}
				// The enciphered input is Length + 1 bytes: 10 data bytes become an 11-byte input,
				// and nPlainLen is whatever GetCipherReLen(11) returns.
				nPlainLen = pl_javacall.GetCipherReLen(Length + 1);
			}
			// MAC initial vector: 4 random bytes from the card followed by 4 zero bytes
			outcode[0] = FWTokenGetRnd(devno, 0x04, temp6);
			if (outcode[0] != 0)
				return outcode[0];
			for (TLVLen = 0; TLVLen < 4; TLVLen++) {
				CBC[TLVLen] = temp6[TLVLen];
				CBC[TLVLen + 4] = 0x00;
			}

			temp7[0] = CLA;
			temp7[1] = INS;
			temp7[2] = p1;
			temp7[3] = p2;
			// Lc in the MAC input already includes the 4 MAC bytes; with SecuritCode 1 and 10 data
			// bytes it is 14, and the MAC covers 15 bytes.
			temp7[4] = (char) (4 + nPlainLen);

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				temp7[TLVLen + 5] = cipherDataBuff[TLVLen];

			outlen = (char) (TLVLen + 5);
			if (1 != symKeyEncryptType) {
				outcode[0] = pl_javacall.ic_encrypt_3DES_ECB_MAC(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[TLVLen];

			} else {
				outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[pl_javacall.GetCipherReLen(outlen) + TLVLen - 8];
			}

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				apdu[TLVLen] = cipherDataBuff[TLVLen];
			for (TLVLen = 0; TLVLen < 4; TLVLen++)
				apdu[nPlainLen + TLVLen] = temp3[TLVLen];

			// The secured data field is nPlainLen + 4 bytes: 10 bytes in MAC mode give Lc 14 and a
			// 19-byte command.
			Lc = (char) nPlainLen;
			Lc += 4;

		} else {
			for (TLVLen = 0; TLVLen < Length; TLVLen++)
				apdu[TLVLen] = Data[TLVLen];
			Lc = (char) Length;
		}

		temp[0] = CLA;
		temp[1] = INS;
		temp[2] = p1;
		temp[3] = p2;
		temp[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			temp[TLVLen + 5] = apdu[TLVLen];
		// 10 plain bytes give Lc 10 and a 15-byte command.
		Lc += 5;

		outcode[0] = CPUAPDU_FUNC(devno, Lc, temp, ret_buffer, apdu);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(apdu, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];
		return (outcode[0]);
	}

	/**
	 * Reads one record with 00 B2 RecNo P2, where P2 puts the low five bits of RID into bits 7..3
	 * with 0x04 below, so RID 1 gives 0x0C. ReadMode 0 or 1 copies from the start of the response.
	 * Mode 2 asks for two extra bytes and skips the first two: Length 20 gives Le 22 and copies
	 * response indexes 2..21.
	 */
	public long FWCosReadRecord(long devno, char ReadMode, char RID, char RecNo, char OutData[], short Length) {
		long[] outcode = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char CLA = 0x00;
		char INS = (char) 0xB2;
		char p1 = RecNo;
		char p2 = (char) (((RID & 0x1f) << 3) | 0x04);
		char Lc = 0x00;
		char TLVLen = 0;
		char Le = 0;
		char outlen;

		if (ReadMode != 0 && ReadMode != 1 && ReadMode != 2) {
			return 0x0202;
		}
		if (Length > MAX_SIZE_FILE) {
			return 0x0202;
		}
		Le = (char) Length;
		if (0x02 == ReadMode) {
			Le += 2;
		}

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = p1;
		apdu[3] = p2;
		apdu[4] = Le;

		Lc = 5;
		outcode[0] = CPUAPDU_FUNC(devno, Lc, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		if (0x02 != ReadMode) {
			for (TLVLen = 0; TLVLen < Length; TLVLen++) {
				OutData[TLVLen] = temp[TLVLen];
			}
		} else {
			for (TLVLen = 0; TLVLen < Length; TLVLen++) {
				OutData[TLVLen] = temp[TLVLen + 2];
			}
		}
		return (outcode[0]);
	}

	/**
	 * Rewrites record RecNo of file RID with INS DC. UpdMode 1 puts a tag byte and the length
	 * before the data, and UpdMode 0 sends the data alone. The tag is 0xBB on the plain path and
	 * 0xAA on the secured paths. SecuritCode selects plain, MAC-only or enciphered-plus-MAC as in
	 * FWCosUpdateBinaryFile.
	 */
	public long FWCosUpdateRecord(long devno, char UpdMode, char RID, char RecNo, char InData[], short Length,
			char SecuritCode, char key[], long KeyLen) {
		long[] outcode = new long[2];

		char apdu[] = new char[256];
		char temp[] = new char[256];
		char in[] = new char[512];
		char p1 = RecNo;
		char ret_buffer[] = new char[2];
		char CLA = 0x00;
		char INS = (char) 0xDC;
		char p2 = (char) (((RID & 0x1f) << 3) | 0x04);
		char Lc = 0x00;
		char TLVLen = 0;
		char outlen;
		char pad[] = new char[256];
		char TKey[] = new char[17];
		char temp3[] = new char[4];
		char temp4[] = new char[512];
		char temp5[] = new char[256];

		if (UpdMode != 0 && UpdMode != 0x01) {
			return 0x0202;
		}
		if (SecuritCode > 0x02) {
			return 0x0202;
		}
		if (0x00 != SecuritCode) {
			CLA = (char) 4;
		}
		if (Length > MAX_SIZE_FILE) {
			return 0x0202;
		}

		// in starts as a copy of the caller's bytes and is later overwritten with the data field
		// the chosen mode builds, so InData is only read.
		for (TLVLen = 0; TLVLen < Length; TLVLen++)
			in[TLVLen] = InData[TLVLen];
		if (0x00 != SecuritCode) {
			char symKeyEncryptType = 0;
			int nPlainLen = 0;
			char r1[] = new char[256], CBC[] = new char[8], temp6[] = new char[256], temp7[] = new char[512];

			for (TLVLen = 0; TLVLen < KeyLen; TLVLen++)
				TKey[TLVLen] = key[TLVLen];

			if (8 == KeyLen)
				symKeyEncryptType = 1;
			else
				symKeyEncryptType = 3;

			if ((0x01 == SecuritCode)) {
				if (0 == UpdMode) {
					for (TLVLen = 0; TLVLen < Length; TLVLen++)
						temp4[TLVLen] = in[TLVLen];
					nPlainLen = Length;
				} else if (0x01 == UpdMode) {
					temp4[0] = (char) 0xaa;
					temp4[1] = (char) Length;
					for (TLVLen = 0; TLVLen < Length; TLVLen++)
						temp4[TLVLen + 2] = in[TLVLen];
					// For example, 5 data bytes in mode 1 give AA 05 d0..d4, so nPlainLen is 7 and
					// Lc is 11 after the MAC.
					nPlainLen = Length + 2;
				}
			} else if (0x02 == SecuritCode) {
				if (0 == UpdMode) {
					r1[0] = (char) Length;
					for (TLVLen = 0; TLVLen < Length; TLVLen++)
						r1[TLVLen + 1] = in[TLVLen];
					if (1 == symKeyEncryptType) {
						outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, r1, (short) (Length + 1), temp4, CBC);
						if (0 != outcode[0])
							return (outcode[0]);
						nPlainLen = pl_javacall.GetCipherReLen(Length + 1);
					} else {
						outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(TKey, r1, (short) (Length + 1), temp4);
						if (0 != outcode[0])
							return (outcode[0]);
						nPlainLen = pl_javacall.GetCipherReLen(Length + 1);
					}
				} else if (0x01 == UpdMode) {
					// The leading length counts the tag and length bytes: 5 data bytes give 07 AA
					// 05 d0..d4, an 8-byte input to the cipher.
					r1[0] = (char) (Length + 2);
					r1[1] = (char) 0xaa;
					r1[2] = (char) Length;
					for (TLVLen = 0; TLVLen < Length; TLVLen++)
						r1[3 + TLVLen] = in[TLVLen];
					if (1 == symKeyEncryptType) {
						outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, r1, (short) (Length + 3), temp4, CBC);
						if (0 != outcode[0])
							return (outcode[0]);
						nPlainLen = pl_javacall.GetCipherReLen(Length + 3);
					} else {
						outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(TKey, r1, (short) (Length + 3), temp4);
						if (0 != outcode[0])
							return (outcode[0]);

						nPlainLen = pl_javacall.GetCipherReLen(Length + 3);
					}
				}
			}

			// MAC initial vector: 4 random bytes from the card followed by 4 zero bytes
			outcode[0] = FWTokenGetRnd(devno, 0x04, temp6);
			if (outcode[0] != 0)
				return outcode[0];

			for (TLVLen = 0; TLVLen < 4; TLVLen++) {
				CBC[TLVLen] = temp6[TLVLen];
				CBC[TLVLen + 4] = 0x00;
			}

			temp7[0] = CLA;
			temp7[1] = INS;
			temp7[2] = p1;
			temp7[3] = p2;
			temp7[4] = (char) (4 + nPlainLen);

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				temp7[TLVLen + 5] = temp4[TLVLen];

			outlen = (char) (TLVLen + 5);

			if (1 != symKeyEncryptType) {
				outcode[0] = pl_javacall.ic_encrypt_3DES_ECB_MAC(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[TLVLen];

			} else {
				outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[pl_javacall.GetCipherReLen(outlen) + TLVLen - 8];
			}

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				in[TLVLen] = temp4[TLVLen];
			for (TLVLen = 0; TLVLen < 4; TLVLen++)
				in[nPlainLen + TLVLen] = temp3[TLVLen];

			Lc = (char) (nPlainLen + 4);
		} else {
			// Plain mode 1 example: 5 bytes become BB 05 d0..d4, giving Lc 7 and a 12-byte
			// command. pad holds the result because the prefix shifts the data right within in.
			if (0x01 == UpdMode) {
				Lc = (char) (Length + 2);
				pad[0] = (char) 0xbb;
				pad[1] = (char) Length;
				for (TLVLen = 0; TLVLen < Length; TLVLen++)
					pad[TLVLen + 2] = in[TLVLen];
				for (TLVLen = 0; TLVLen < Lc; TLVLen++)
					in[TLVLen] = pad[TLVLen];
			} else if (0 == UpdMode) {
				Lc = (char) Length;
			} else {
				Lc = 0;
			}
		}

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = p1;
		apdu[3] = p2;
		apdu[4] = Lc;
		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = in[TLVLen];

		Lc += 5;

		outcode[0] = CPUAPDU_FUNC(devno, Lc, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Appends a record to file RID with 00 E2 00 P2, where P2 is built as in FWCosReadRecord. The
	 * three SecuritCode modes match FWCosUpdateBinaryFile: plain, data plus MAC, or enciphered
	 * length-and-data plus MAC, with CLA 0x04 when secured.
	 */
	public long FWCosAppendRecord(long devno, char RID, char Data[], short Length, char SecuritCode, char key[],
			long KeyLen) {
		long[] outcode = new long[2];
		char apdu[] = new char[256];
		char p1 = 0x00;
		char temp[] = new char[256];
		char ret_buffer[] = new char[2];
		char CLA = 0x00;
		char INS = (char) 0xE2;
		char p2 = (char) (((RID & 0x1f) << 3) | 0x04);
		char Lc = 0x00;
		char TLVLen = 0;
		char outlen;
		char TKey[] = new char[17];
		char in[] = new char[512];
		char temp3[] = new char[4];
		char temp4[] = new char[256];
		char temp5[] = new char[256];

		if (SecuritCode != 0x00) {
			CLA = (char) 4;
		}
		if (Length > MAX_SIZE_FILE) {
			return 0x0202;
		}

		if (SecuritCode > 2) {
			return 0x0202;
		}

		for (TLVLen = 0; TLVLen < Length; TLVLen++)
			in[TLVLen] = Data[TLVLen];

		if (0x00 != SecuritCode) {
			char symKeyEncryptType = 0;
			int nPlainLen = 0;
			char r1[] = new char[256], CBC[] = new char[8], temp6[] = new char[256], temp7[] = new char[512];

			for (TLVLen = 0; TLVLen < KeyLen; TLVLen++)
				TKey[TLVLen] = key[TLVLen];

			if (8 == KeyLen)
				symKeyEncryptType = 1;
			else
				symKeyEncryptType = 3;

			if ((0x01 == SecuritCode)) {
				for (TLVLen = 0; TLVLen < Length; TLVLen++)
					temp4[TLVLen] = in[TLVLen];
				nPlainLen = Length;
			} else if (0x02 == SecuritCode) {
				r1[0] = (char) Length;
				for (TLVLen = 0; TLVLen < Length; TLVLen++)
					r1[TLVLen + 1] = in[TLVLen];
				if (1 == symKeyEncryptType) {
					outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, r1, (short) (Length + 1), temp4, CBC);
					if (0 != outcode[0])
						return (outcode[0]);
					nPlainLen = pl_javacall.GetCipherReLen(Length + 1);
				} else {
					outcode[0] = pl_javacall.ic_encrypt_3DES_ECB(TKey, r1, (short) (Length + 1), temp4);
					if (0 != outcode[0])
						return (outcode[0]);
					nPlainLen = pl_javacall.GetCipherReLen(Length + 1);
				}
			}

			// MAC initial vector: 4 random bytes from the card followed by 4 zero bytes
			outcode[0] = FWTokenGetRnd(devno, 0x04, temp6);
			if (outcode[0] != 0)
				return outcode[0];
			for (TLVLen = 0; TLVLen < 4; TLVLen++) {
				CBC[TLVLen] = temp6[TLVLen];
				CBC[TLVLen + 4] = 0x00;
			}

			temp7[0] = CLA;
			temp7[1] = INS;
			temp7[2] = p1;
			temp7[3] = p2;
			temp7[4] = (char) (4 + nPlainLen);

			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				temp7[TLVLen + 5] = temp4[TLVLen];

			outlen = (char) (TLVLen + 5);

			if (1 != symKeyEncryptType) {
				outcode[0] = pl_javacall.ic_encrypt_3DES_ECB_MAC(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[TLVLen];

			} else {
				outcode[0] = pl_javacall.ic_encrypt_ECB(TKey, temp7, (short) outlen, temp5, CBC);
				if (0 != outcode[0])
					return (outcode[0]);

				for (TLVLen = 0; TLVLen < 4; TLVLen++)
					temp3[TLVLen] = temp5[pl_javacall.GetCipherReLen(outlen) + TLVLen - 8];
			}

			// in now holds the data field, the cipher or plain bytes then the 4-byte MAC; 8 bytes
			// in MAC mode give Lc 12 and 17 bytes sent.
			for (TLVLen = 0; TLVLen < nPlainLen; TLVLen++)
				in[TLVLen] = temp4[TLVLen];
			for (TLVLen = 0; TLVLen < 4; TLVLen++)
				in[nPlainLen + TLVLen] = temp3[TLVLen];

			Lc = (char) (nPlainLen + 4);

		} else {
			Lc = (char) Length;
		}

		apdu[0] = CLA;
		apdu[1] = INS;
		apdu[2] = p1;
		apdu[3] = p2;
		apdu[4] = Lc;

		for (TLVLen = 0; TLVLen < Lc; TLVLen++)
			apdu[TLVLen + 5] = in[TLVLen];

		Lc += 5;
		outcode[0] = CPUAPDU_FUNC(devno, Lc, apdu, ret_buffer, temp);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = ret_buffer[0];
		FM1208_GetTokenErrorType(temp, outlen, outcode);
		if (outcode[0] != 0)
			return outcode[0];

		return (outcode[0]);
	}

	/**
	 * Sends the fixed 5-byte command 80 0E 00 00 00 with no data. Here apdu receives the response
	 * length and temp1 the response, and the mapped status is returned directly.
	 */
	public long FWCosDeleteFileSys(long devno) {
		long[] outcode = new long[2];
		char temp[] = new char[256];
		char apdu[] = new char[256];
		char CLA = (char) 0x80;
		char INS = (char) 0x0E;
		char P1 = (char) 0x00;
		char P2 = (char) 0x00;
		char LC = (char) 0x00;
		char len = 0;
		char outlen;
		char temp1[] = new char[256];

		temp[0] = CLA;
		temp[1] = INS;
		temp[2] = P1;
		temp[3] = P2;
		temp[4] = LC;

		len = 5;
		outcode[0] = CPUAPDU_FUNC(devno, len, temp, apdu, temp1);
		if (outcode[0] != 0)
			return (outcode[0]);

		outlen = apdu[0];

		FM1208_GetTokenErrorType(temp1, outlen, outcode);

		return (outcode[0]);
	}

}
