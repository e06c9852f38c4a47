/*
 * Runs one EMV card transaction through the shared EmvInterface kernel and reports the outcome to
 * an EMVTransListener. A single instance is built around an EmvTerminalImpl. emvProcess packs the
 * transaction data into a 256-byte parameter block by chaining small setter helpers, runs the
 * kernel, decodes its ten-byte result and calls the listener. After the host answers,
 * tradeResponse packs the reply into TLVs for the kernel's after-online step. The static
 * processing flag blocks overlapping runs, cardMode comes from PosEvent.eventType, and isRestart
 * carries from one run to the next so a rerun after a -8 return can set the restart byte.
 */
package com.cylalix.smartpos.emv.trade;

import android.content.Context;
import android.text.TextUtils;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.emv.inter.EmvInterface;
import com.cylalix.smartpos.emv.inter.EmvTerminalInter;
import com.cylalix.smartpos.tysmartposapi.ccid.model.PosEvent;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.Tlv;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EmvProcessImpl implements EmvProcessInter,Tag {
	private final EmvTerminalInter        emvTerminal;
	private final EmvInterface            emv;
	private final String                  TAG      = getClass().getSimpleName();
	/**
	 * Holds the single instance; once it exists, the arguments passed to later getInstance calls
	 * are not used.
	 */
	private static EmvProcessImpl posTradeProcess = null;
	/**
	 * Static busy flag. emvProcess sets it after its busy check and clears it in its finally
	 * block.
	 */
	private static boolean processing = false;
	private EMVTransListener emvTransListener;
	/**
	 * Set when the kernel returns -8. setKernelRestart consumes it on the next run with cardMode
	 * 1, and setTradeProcess clears it on a run with cardMode 0.
	 */
	public boolean isRestart = false;
	/**
	 * emvProcess sets this from PosEvent.eventType: 5 gives 1 and 3 gives 0. Any other event type
	 * keeps the value from the previous run.
	 */
	public static int cardMode;

	private EmvProcessImpl(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
		emv = EmvInterface.getInstance();
		emvTerminal = new EmvTerminalImpl(deviceApi, terminalApi, context);
		// Registers the terminal callbacks with the kernel before any transaction runs.
		emv.emvImplenmentsInit(emvTerminal);
	}

	public static EmvProcessImpl getInstance(DeviceApi deviceApi, TerminalApi terminalApi, Context context) {
		if (posTradeProcess == null) {
			posTradeProcess = new EmvProcessImpl(deviceApi, terminalApi, context);
		}
		return posTradeProcess;
	}

	@Override
	public void setListener(EMVTransListener emvTransListener) {
		TYLog.i(TAG, "-->> call setListener <<--");
		this.emvTransListener = emvTransListener;
		emvTerminal.setListener(emvTransListener);
	}

	@Override
	public void removeListener() {
		TYLog.i(TAG, "-->> call removeListener <<--");
		if(emvTransListener != null){
			emvTransListener = null;
		}
		emvTerminal.setListener(null);
	}

	@Override
	public int getEmvHashCode() {
		return 0;
	}

	@Override
	public void emvCancel() {

	}

	@Override
	public int emvGetEcBal(int ecBal, byte[] pbAmt, byte[] pbLimit, byte[] pbHBL, byte[] pbHSBL) {
		TYLog.i(TAG, "-->> call emvGetEcBal <<--");
		emv.emvGetEcBalance(ecBal);
		return 0;
	}

	@Override
	public int emvReadCardLog(int iLogType, int iMaxTotalRecords, byte[] pbCardLog) {
		TYLog.i(TAG, "-->> call emvReadCardLog <<--");
		emv.emvGetCardLog(iLogType);
		return 0;
	}

	@Override
	public void process(EMVTransData emvTransData, EMVTransListener emvTransListener) {
		TYLog.i(TAG, "-->> call process <<--");
		this.emvProcess(emvTransData, emvTransListener);
	}

	@Override
	public int emvProcess(EMVTransData emvTransData, EMVTransListener emvTransListener) {
		TYLog.i(TAG, "-->> call emvProcess <<--");
		int emvRet = 0;//返回值
		// This -6 return happens before the try block, so the finally block does not run and the
		// active run's listener and flag stay in place.
		if(processing){
			TYLog.w(TAG, "emv is processing");
			return -6;
		}
		processing = true;
		try{
			setListener(emvTransListener);
			emvTransData.isSupportCVM();
			Map<String, Object> extField = emvTransData.getExtField();
			// A missing map is replaced by an empty one so that the tag lookups below and
			// setExtField do not fail.
			if(extField == null){
				extField = new HashMap<String, Object>();
			}
			emv.emvKernelInit();
			byte[] params = new byte[256];
			if(PosEvent.eventType == 5){
				cardMode = 1;
			}else if(PosEvent.eventType == 3){
				cardMode = 0;
			}
			// The innermost call runs first, and each helper returns the next free offset. With
			// cardMode 0 or 1 the layout is: flow 2 bytes, then one byte each for card auth, EC,
			// force online, online PIN, confirm, restart, trans type and currency exponent (offset
			// 10). Then come merchant name 41, trace 3, amount 6, other amount 6, currency 2, date
			// 3, time 3, merchant number 15 and terminal number 8. The extension field therefore
			// starts at offset 97.
			setExtField(params,
					setTerNo(params,
					setMerNo(params,
					setTransTime(params,
					setTransDate(params,
					setTransCurrCode(params,
					setOtherAmount(params,
					setAmount(params,
					setTraceNo(params,
					setMerName(params,
					setTransCurrExp(params,
					setTransType(params,
					setKernelRestart(params,
					setCardConfirm(params,
					setForceOnlinePin(params,
					setForceOnline(params,
					setEcSupport(params,
					setCardAuth(params, setTradeProcess(params, 0, emvTransData.getFlow()), emvTransData.isCardAuth()), emvTransData.isSupportEC()), emvTransData.isForceOnline())))), emvTransData.getTransType()), (String) extField.get("5F36"))),emvTransData.getTraceNo()), emvTransData.getAmount()), emvTransData.getOtherAmount()), (String) extField.get("5F2A")), emvTransData.getTransDate()), emvTransData.getTransTime()), (String) extField.get("9F16")), (String) extField.get("9F1C")), extField);
			emvRet = emv.emvProcess(params);
			// A -8 return skips result decoding and goes to the restart branch below.
			if(emvRet != -8){
				// Result layout: 0 kernel type, 1 result, 2 CVM, 3 command, 4 to 6 L1/L2/L3
				// errors, 7 and 8 the status word in big-endian order, 9 identifier. For example,
				// 0x6A and 0x82 give sw1sw2 0x6A82.
				byte[] res = emv.emvGetKernelProcessResult();
				byte kernType = res[0];
				byte transResult = res[1];
				byte cvm = res[2];
				byte cmd = res[3];
				byte errorId = res[4];
				byte errorL2 = res[5];
				byte errorL3 = res[6];
				int sw1sw2 = ((res[7] & 0xFF) << 8) + (res[8] & 0xFF);
				byte transType = res[9];
				// When cardMode is 1 and the CVM byte is 32, the listener is asked for the PIN.
				// Codes -1 and -3 override the result to 64 with errorL3 2, and -2 overrides it to
				// 64 with errorL3 1. Any other code keeps the kernel's values.
				if(cardMode == 1){
					if(cvm == 32){
						if(this.emvTransListener != null){
							switch (this.emvTransListener.onCardHolderPwd(true, 3).getResultCode()){
								case -1:
								case -3:
									transResult = 64;
									errorL3 = 2;
									break;
								case -2:
									transResult = 64;
									errorL3 = 1;
									break;
							}
						}
					}
				}
				// Result 16 maps to 0, 32 to -1 and 48 to 1. Any other result with kernel type 2
				// goes through getQUICSRes. Otherwise the kernel's own return value is kept.
				if(transResult == 16){
					emvRet = 0;
				}else if(transResult == 32){
					emvRet = -1;
				}else if(transResult == 48){
					emvRet = 1;
				}else if(kernType == 2){
					emvRet = getQUICSRes(errorL2, cmd, sw1sw2);
				}
				TransResult result = new TransResult();
				result.setKernelType(kernType);
				result.setResultCode(emvRet);
				result.setErrL1(errorId);
				result.setErrL2(errorL2);
				result.setSw1Sw2(sw1sw2);
				result.setErrL3(errorL3);
				result.setCvm(cvm);
				result.setCmd(cmd);
				result.setIdentify(transType);
				if(this.emvTransListener != null){
					// The listener receives the raw result byte, including any override to 64; the
					// mapped code is inside result.
					this.emvTransListener.onTransResult(transResult, result);
				}
			}else{
				// The early return still runs the finally block, so the listener is removed and
				// the busy flag is cleared.
				isRestart = true;
				if(this.emvTransListener != null) {
					TransResult result = new TransResult();
					result.setResultCode(emvRet);
					this.emvTransListener.onTransResult(32, result);
				}
				return emvRet;
			}
		}catch (Exception e){
			// errors end the transaction as declined
			TYLog.w(TAG, "emv process error: " + e);
			emvRet = -1;
			if(this.emvTransListener != null) {
				TransResult result = new TransResult();
				result.setResultCode(emvRet);
				this.emvTransListener.onTransResult(32, result);
			}
		}finally {
			// This runs on every exit after the busy check, including the -8 return. It drops
			// the listener here and in emvTerminal.
			removeListener();
			processing = false;
		}
		// Reached only when the kernel did not return -8.
		TYLog.i(TAG, "-->> emvProcess out");
		return emvRet;
	}

	@Override
	public int tradeResponse(String respCode, String IC55) {
		TYLog.i(TAG, "-->> call tradeResponse <<--");
		// respCode must be non-null. Tag 8A carries its bytes in the platform charset, and that
		// TLV always comes first in the block.
		StringBuilder tlvBuilder = new StringBuilder(TlvUtils.packet("8A", respCode.getBytes()));
		if (!TextUtils.isEmpty(IC55)) {
			for (Tlv tlv : TlvUtils.builderTlvList(IC55)) {
				// Tags are parsed as hex. Only 91, 71 and 72 are copied from IC55, in their IC55
				// order; all other tags are dropped.
				switch (Integer.parseInt(tlv.getTag(), 16)) {
					case 0x91:
						int length = tlv.getLength();
						String value = tlv.getValue();
						// When getLength() reports 8 for tag 91, the hex form of respCode is
						// appended to its value before it is repacked.
						if (length == 8) {
							value = value + GPMethods.str2HexStr(respCode);
						}
						tlvBuilder.append(TlvUtils.packet("91", value));
						break;
					case 0x71:
						tlvBuilder.append(TlvUtils.packet("71", tlv.getValue()));
						break;
					case 0x72:
						tlvBuilder.append(TlvUtils.packet("72", tlv.getValue()));
						break;
				}
			}
		}
		TYLog.i(TAG, "tlv :" + tlvBuilder.toString());
		TYLog.i(TAG, "params :" + Arrays.toString(GPMethods.str2bytes(tlvBuilder.toString())));
		// The hex TLV string is decoded to bytes for the kernel's after-online step.
		emv.emvAfterOnlineProcess(GPMethods.str2bytes(tlvBuilder.toString()));
		// The kernel result is read again after the online step, and only byte 1 goes back to the
		// caller.
		byte[] res = emv.emvGetKernelProcessResult();
		int kernelType = res[0];
		int ucStatus = res[1];
		int cvm = res[2];
		int cmd = res[3];
		int errorId = res[4];
		int errorL2 = res[5];
		int errorL3 = res[6];
		int sw1 = res[7];
		int sw2 = res[8];
		int transType = res[9];
		TYLog.i(TAG, "ucStatus : " + ucStatus);
		return ucStatus;
	}

	@Override
	public int emvSetTlv(int tag, byte[] bTlv) {
		TYLog.i(TAG, "-->> call emvSetTlv <<--");
		return emv.emvSetTlv(tag, bTlv);
	}

	@Override
	public byte[] emvGetTlv(int tag) {
		TYLog.i(TAG, "-->> call emvGetTlv <<--");
		return emv.emvGetTlv(tag);
	}

	@Override
	public void emvLogSwitch(boolean bLogSwitch) {
		TYLog.i(TAG, "-->> call emvLogSwitch <<--");
		if(bLogSwitch){
			// The boolean switch is passed to the kernel as 1 or 0.
			emv.jniEmvLogSwitch(1);
		}else{
			emv.jniEmvLogSwitch(0);
		}
	}

	/**
	 * Writes two bytes. Mode 0 writes 01 for flow 2 and 00 for any other flow, followed by 00.
	 * Mode 1 writes 03 for flow 4 and 02 for any other flow, followed by 01. For any other
	 * cardMode nothing is written, and every later field moves two bytes earlier.
	 */
	private int setTradeProcess(byte[] params, int i, int flow){
		if(cardMode == 0){
			// A contact run drops any restart still pending from an earlier -8.
			isRestart = false;
			if(flow == 2){
				params[i++] = 0x01;
			}else if(flow == 1){
				params[i++] = 0x00;
			}else{
				params[i++] = 0x00;
			}
			params[i++] = 0x00;
		}else if(cardMode == 1){
			if(flow == 4){
				params[i++] = 0x03;
			}else if(flow == 3){
				params[i++] = 0x02;
			}else{
				params[i++] = 0x02;
			}
			params[i++] = 0x01;
		}
		return i;
	}

	private int setCardAuth(byte[] params, int i, boolean cardAuth){
		if(cardAuth){
			params[i++] = 0x01;
		}else{
			params[i++] = 0x00;
		}
		return i;
	}

	private int setEcSupport(byte[] params, int i, boolean supportEC){
		if(supportEC){
			params[i++] = 0x01;
		}else {
			params[i++] = 0x00;
		}
		return i;
	}
	private int setForceOnline(byte[] params, int i, boolean forceOnline){
		if(forceOnline){
			params[i++] = 0x01;
		}else {
			params[i++] = 0x00;
		}
		return i;
	}
	/**
	 * Always writes 00; there is no input for this byte.
	 */
	private int setForceOnlinePin(byte[] params, int i){
		params[i++] = 0x00;
		return i;
	}
	private int setCardConfirm(byte[] params, int i){
		params[i++] = 0x01;
		return i;
	}
	/**
	 * Writes 01 at most once per restart, because it clears isRestart when it does.
	 */
	private int setKernelRestart(byte[] params, int i){
		//只有在非接并且核心重新激活过后再走流程才激活
		if(isRestart && (cardMode == 1)){
			params[i++] = 0x01;
			isRestart = false;
		}else{
			params[i++] = 0x00;
		}
		return i;
	}
	private int setTransType(byte[] params, int i, byte transType){
		params[i++] = transType;
		return i;
	}
	private int setTransCurrExp(byte[] params, int i, String currExp){
		if(currExp != null){
			// The value is parsed as a hex byte, so "02" gives 0x02. A value above 7F throws
			// NumberFormatException, which emvProcess's catch turns into -1.
			params[i++] = Byte.valueOf(currExp, 16).byteValue();
		}else {
			params[i++] = 0x00;
		}
		return i;
	}
	/**
	 * Writes a zero length byte and then skips 40 bytes, which stay zero.
	 */
	private int setMerName(byte[] params, int i){
		params[i++] = 0x00;
		i += 40;
		return i;
	}
	private int setTraceNo(byte[] params, int i, String traceNo){
		byte[] data = GPMethods.str2bytes(traceNo);
		// Only a 3-byte result from str2bytes is copied. Null or any other length leaves the three
		// bytes zero.
		if(data!=null && data.length==3){
			params[i++] = data[0];
			params[i++] = data[1];
			params[i++] = data[2];
		}else {
			i += 3;
		}
		return i;
	}
	private int setAmount(byte[] params, int i, long amount){
		byte[] amt = GPMethods.str2bytes(GPMethods.paddingLeft0(String.valueOf(amount), 6));
		// Exactly 6 bytes are copied. If str2bytes returns fewer, arraycopy throws and emvProcess
		// reports -1.
		System.arraycopy(amt,0,params,i,6);
		i += 6;
		return i;
	}
	private int setOtherAmount(byte[] params, int i, long otherAmount){
		byte[] amt = GPMethods.str2bytes(GPMethods.paddingLeft0(String.valueOf(otherAmount), 6));
		System.arraycopy(amt,0,params,i,6);
		i += 6;
		return i;
	}
	private int setTransCurrCode(byte[] params, int i, String currCode){
		// A null code leaves two zero bytes. Otherwise the first two decoded bytes are written.
		if(currCode != null) {
			byte[] curcode = GPMethods.str2bytes(GPMethods.paddingLeft0(currCode, 2));
			params[i++] = curcode[0];
			params[i++] = curcode[1];
		}else{
			i += 2;
		}
		return i;
	}
	private int setTransDate(byte[] params, int i, String transDate){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// Anything other than 8 characters is replaced by the current date.
		if(transDate == null || transDate.length() != 8){
			transDate = format.format(new Date());
		}
		byte[] transDateBytes = GPMethods.str2bytes(transDate);
		// Byte 0 of the decoded date is skipped and bytes 1 to 3 are written.
		params[i++] = transDateBytes[1];
		params[i++] = transDateBytes[2];
		params[i++] = transDateBytes[3];
		return i;
	}
	private int setTransTime(byte[] params, int i, String transTime){
		SimpleDateFormat format = new SimpleDateFormat("HHmmss", Locale.getDefault());
		// Anything other than 6 characters is replaced by the current time, and bytes 0 to 2 are
		// written.
		if(transTime == null || transTime.length() != 6){
			transTime = format.format(new Date());
		}
		byte[] transTimeBytes = GPMethods.str2bytes(transTime);
		params[i++] = transTimeBytes[0];
		params[i++] = transTimeBytes[1];
		params[i++] = transTimeBytes[2];
		return i;
	}
	private int setMerNo(byte[] params, int i, String merNo){
		// Only a 30-character value is copied. The offset always advances 15, so a shorter value
		// leaves zeros.
		if(merNo != null && merNo.length() == 30){
			byte[] mers = GPMethods.str2bytes(merNo);
			System.arraycopy(mers,0,params,i,mers.length);
		}
		i += 15;
		return i;
	}
	private int setTerNo(byte[] params, int i, String terNo){
		// Only a 16-character value is copied. The offset always advances 8.
		if(terNo != null && terNo.length() == 16){
			byte[] tids = GPMethods.str2bytes(terNo);
			System.arraycopy(tids,0,params,i,tids.length);
		}
		i += 8;
		return i;
	}
	private int setExtField(byte[] params, int i, Map<String,Object> extField) {
		StringBuilder extFieldBuilder = new StringBuilder();
		for(String key:extField.keySet()){
			// These four tags already have their own fixed fields, so they are skipped here.
			if("5F36".equals(key) || "5F2A".equals(key) || "9F16".equals(key) || "9F1C".equals(key)){
				continue;
			}
			String srcDat = TlvUtils.packet(key,(String) extField.get(key));
			// Stops at the first TLV that would bring the hex total to 320 characters (160 bytes).
			// Later entries are dropped, and which entries those are depends on the HashMap
			// iteration order.
			if((srcDat.length() + extFieldBuilder.length()) >= 320){//传入TAG加起来长度大于160 包不处理
				break;
			}else{
				extFieldBuilder.append(srcDat);
			}
		}
		// An empty result writes nothing, not even the length byte. For a 12-character packet the
		// length byte is 6, followed by 6 bytes.
		if(extFieldBuilder.length() > 0){
			params[i++] = (byte)(extFieldBuilder.length()/2);
			byte[] exts = GPMethods.str2bytes(extFieldBuilder.toString());
			if (exts!=null && exts.length>0) {
				System.arraycopy(exts, 0, params, i, exts.length);
				i += exts.length;
			}
		}
		return i;
	}

	/**
	 * Derives an error code from the L2 error, the command and the status word; any case without a
	 * match returns -999. For L2 error 1 with command 3, the tags 82, 9F36, 57, 9F10 and 9F26 are
	 * checked in that order, and the first missing one decides the code. If all are present the
	 * result is -999.
	 */
	private int getQUICSRes(int errorL2, int cmd, int sw1sw2){
		int emvRet = -999;
		if(errorL2 == 0x01){
			if(cmd == 0x03){
				byte[] tmp = emv.emvGetTlv(0x0082);
				if(tmp == null){
					return -4045;
				}
				tmp = emv.emvGetTlv(0x9F36);
				if(tmp == null){
					return -4044;
				}
				tmp = emv.emvGetTlv(0x0057);
				if(tmp == null){
					return -4043;
				}
				tmp = emv.emvGetTlv(0x9F10);
				if(tmp == null){
					return -4042;
				}
				tmp = emv.emvGetTlv(0x9F26);
				if(tmp == null){
					return -4041;
				}
			}
			return emvRet;
		}else if(errorL2 == 0x03){
			if(cmd == 0x02){
				emvRet = getCmd02(sw1sw2);
			}else if(cmd == 0x03){
				emvRet = getCmd03(sw1sw2);
			}else if(cmd == 0x04){
				emvRet = getCmd04(sw1sw2);
			}
			return emvRet;
		}else if(errorL2 == 0x04){
			if(cmd == 0x03){
				emvRet = -4000;
			}
		}else if(errorL2 == 0x05){
			emvRet = -4095;
		}else if(errorL2 == 0x11){
			emvRet = -4030;
		}
		return emvRet;
	}

	/**
	 * Maps status words for command 2. For example, 0x6A82 gives -4073, and any unlisted word
	 * gives -999.
	 */
	private int getCmd02(int sw1sw2){
		int re = -999;
		switch (sw1sw2){
			case 0x6283:
				re = -4077;
				break;
			case 0x6300:
				re = -4090;
				break;
			case 0x63C1:
				re = -4089;
				break;
			case 0x6400:
				re = -4076;
				break;
			case 0x6500:
				re = -4075;
				break;
			case 0x6A88:
				re = -4078;
				break;
			case 0x9001:
				re = -4074;
				break;
			case 0x6983:
				re = -4088;
				break;
			case 0x6984:
				re = -4087;
				break;
			case 0x6985:
				re = -4080;
				break;
			case 0x6A81:
				re = -4097;
				break;
			case 0x6A82:
				re = -4073;
				break;
			case 0x6A83:
				re = -4079;
				break;
		}
		return re;
	}

	/**
	 * Command 3 table. It also maps 0x9408 and 0x6986, which the other two tables do not, and
	 * 0x6A82 gives -4058 here.
	 */
	private int getCmd03(int sw1sw2){
		int re = -999;
		switch (sw1sw2){
			case 0x6283:
				re = -4071;
				break;
			case 0x6300:
				re = -4064;
				break;
			case 0x63C1:
				re = -4063;
				break;
			case 0x6400:
				re = -4048;
				break;
			case 0x6500:
				re = -4055;
				break;
			case 0x6A88:
				re = -4056;
				break;
			case 0x9001:
				re = -4060;
				break;
			case 0x9408:
				re = -4031;
				break;
			case 0x6983:
				re = -4062;
				break;
			case 0x6984:
				re = -4047;
				break;
			case 0x6985:
				re = -4046;
				break;
			case 0x6986:
				re = -4061;
				break;
			case 0x6A81:
				re = -4059;
				break;
			case 0x6A82:
				re = -4058;
				break;
			case 0x6A83:
				re = -4057;
				break;
		}
		return re;
	}

	/**
	 * Command 4 table. Here 0x6A82 gives -4015 and unlisted words give -999.
	 */
	private int getCmd04(int sw1sw2){
		int re = -999;
		switch (sw1sw2){
			case 0x6283:
				re = -4028;
				break;
			case 0x6300:
				re = -4027;
				break;
			case 0x63C1:
				re = -4026;
				break;
			case 0x6400:
				re = -4012;
				break;
			case 0x6500:
				re = -4011;
				break;
			case 0x6A88:
				re = -4013;
				break;
			case 0x9001:
				re = -4010;
				break;
			case 0x6983:
				re = -4025;
				break;
			case 0x6984:
				re = -4024;
				break;
			case 0x6985:
				re = -4023;
				break;
			case 0x6A81:
				re = -4016;
				break;
			case 0x6A82:
				re = -4015;
				break;
			case 0x6A83:
				re = -4014;
				break;
		}
		return re;
	}
}
