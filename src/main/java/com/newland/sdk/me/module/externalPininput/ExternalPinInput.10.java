/*
 * Drives an external PIN pad over a serial PinpadChannel. Each command is built as a byte frame
 * and sent with sendCommand, and a null reply there counts as a link failure; the status is then
 * read back with exchange, and a last byte of 0xAA means success. The four "last loaded" fields
 * let a repeated non-MAC working-key load skip the device. startPinInput chains key loading,
 * activation, PIN-length setup and PAN transfer, then polls for key presses and the encrypted PIN,
 * reporting each outcome through the listener. getSn and two private SM4/DUKPT helpers run
 * request/reply exchanges that vary by pad model.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.ProcessTimeoutException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

public class ExternalPinInput extends AbstractModule implements
		ExtPinpadModule {
	private Context context;


	private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
	/**
	 * Together with the next three fields, records the arguments of the last non-MAC working key
	 * sent. The values -1 and null mean nothing is cached, so the first load after a reset always
	 * reaches the device.
	 */
	private int keyIndex = -1; // last loadworkingkey index
	private int cachedWorkingKeyIndex = -1; // last loadworkingkey key index
	private int algorithmIndex = -1; // last loadworkingkey loading key algorithm
	private WorkingKeyType workingKeyType = null; // last loadworkingkey
	/**
	 * Selects which serial-number exchange getSn runs; any model other than SP and SP_OVERSEAS
	 * makes getSn return null.
	 */
	private PinpadModel pinpadModel = PinpadModel.SP;

	private PinpadChannel channel;

	private PinpadExtParams extParams;

	/**
	 * startPinInput passes this as the algorithm argument of both key commands, so those frames
	 * carry 0x00 in that position.
	 */
	private static int defaultSerialNo = 0x00;

	/**
	 * Skips all device I/O and returns true when master index, key index, algorithm and type all
	 * match the cached values. Otherwise it activates the key, then sends the key frame and reads
	 * one status reply. The key must be 8 or 16 bytes long, or the method returns false. A null
	 * workingKeyType throws in the equals check.
	 */
	public boolean loadWorkingKey2(int masterKeyIndex,int index,
								   int algorithm,
								   byte[] key, WorkingKeyType workingKeyType) {
		logger.debug("[loadWorkingKey] loadWorkingKey:" + keyIndex + "" + index + "" + algorithm + ":" + this.workingKeyType);
		if (masterKeyIndex != keyIndex
				|| index != this.cachedWorkingKeyIndex
				|| algorithm != this.algorithmIndex
				|| !workingKeyType.equals(this.workingKeyType)) {
			// MAC loads leave the cache untouched, so every MAC load reaches the device and a
			// cached PIN key stays recorded.
			if (workingKeyType != WorkingKeyType.MAC) {
				keyIndex = masterKeyIndex;
				cachedWorkingKeyIndex = index;
				algorithmIndex = algorithm;
				this.workingKeyType = workingKeyType;
			}
			// set wk length
			int length = 0;
			if (key.length == 8) {
				length = 0x08;
			} else if (key.length == 16) {
				length = 0x10;
			} else {
				logger.error("[loadWorkingKey] Parameter error,the length of key isn`t 8 or 16..");
				return false;
			}
			activeWorkingKey(masterKeyIndex,index,algorithm);
			// Frame size is five header bytes, twice the key length and two trailing bytes.
			// Example: a 16-byte key gives length 0x10, a 39-byte frame, byte 4 = 32, the key data
			// at 5..36 and the trailers at 37 and 38.
			byte[] keyparams = new byte[7 + (length << 1)];
			keyparams[0] = 0x1B;
			keyparams[1] = 0x53;
			keyparams[2] = (byte) index;
			keyparams[3] = (byte) algorithm;
			keyparams[4] = (byte) (length << 1);
			// keyparams leaves exactly 2*length bytes before the trailers, so unpackBytes must
			// return no more than that or the arraycopy overflows.
			byte[] encreptKey = channel.unpackBytes(key, length);
			System.arraycopy(encreptKey, 0, keyparams, 5, encreptKey.length);
			keyparams[5 + encreptKey.length] = 0x0D;
			keyparams[6 + encreptKey.length] = 0x0A;
			boolean result;
			byte[] response = channel.sendCommand(null, keyparams, 2000, true);
			if (response == null) {
				logger.error("[loadWorkingKey] Serial port communication failure");
				return false;
			}

			// The status reply must be non-null and hold at least one byte, or indexing its last
			// byte throws; only that last byte is compared with 0xAA.
			byte[] status = channel.exchange(new byte[]{}, 2000);
			byte[] result1 = new byte[]{status[status.length - 1]};
			byte[] succ = new byte[]{(byte) 0xAA};
			result = Arrays.equals(result1, succ);
			if (!result) {
				return false;
			}
			logger.debug("[loadWorkingKey]Load workingkey success.");
			return true;
		}
		logger.debug("[loadWorkingKey]The workingkey has been loaded.");
		return true;
	}

	/**
	 * Sends a 7-byte frame: two fixed bytes, then the key index, algorithm and master index, each
	 * truncated to one byte. Returns true only when the status reply ends in 0xAA. The log line
	 * prints the cached fields, not the arguments.
	 */
	public boolean activeWorkingKey(int masterKeyIndex, int index,
									int algorithm) {
		logger.debug("[activeWorkingKey]:" + keyIndex + "" + cachedWorkingKeyIndex + "" + algorithmIndex + ":" + workingKeyType);
		byte[] activeKey = new byte[7];
		activeKey[0] = 0x1B;
		activeKey[1] = 0x41;
		activeKey[2] = (byte) index;
		activeKey[3] = (byte) algorithm;
		activeKey[4] = (byte) masterKeyIndex;
		byte[] checkCode = new byte[] {};
		System.arraycopy(checkCode, 0, activeKey, 5, 2);
		boolean result;
		byte[] response = channel.sendCommand(null, activeKey, 2000, true);
		if (response == null) {
			logger.error("[activeWorkingKey] Serial port communication failure");
			return false;
		}

		byte[] status = channel.exchange(new byte[]{}, 2000);
		byte[] result1 = new byte[]{status[status.length - 1]};
		byte[] succ = new byte[]{(byte) 0xAA};
		result = Arrays.equals(result1, succ);
		return result;
	}

	public boolean setPinLength(int minPinLen, int maxPinLen) {
		/**
		 * 1.Judge whether the maximum and minimum length of PIN
		 * between 0 to 30
		 * 2.Set the maximum PIN length
		 * 3.Set the minimum PIN length
		 */
		logger.debug("[setPinLen] minPinLen:" + minPinLen + "; maxPinLen:" + maxPinLen);
		boolean result;
		// Both limits must lie in 0..30 (0x1E); the two values are not compared with each other.
		if (minPinLen < 0 || minPinLen > 30) {
			logger.error("[setPinLen] Parameters failure，the length of pin between 0x00 to 0x1E");
			return false;
		}
		if (maxPinLen < 0 || maxPinLen > 0x1E) {
			logger.error("[setPinLen] Parameters failure，the length of pin between 0x00 to 0x1E");
			return false;
		}
		byte[] sendMax = new byte[5];
		System.arraycopy(new byte[]{0x1b, (byte) 'L'}, 0, sendMax, 0, 2);
		sendMax[2] = (byte) maxPinLen;
		System.arraycopy(new byte[] {}, 0, sendMax, 3, 2);
		// The maximum is set first. The minimum is sent only if the maximum command was
		// acknowledged with 0xAA, so a failed maximum leaves the device minimum unchanged.
		byte[] response = channel.sendCommand(null,sendMax,2000,true);
		if(response == null){
			logger.error("[setPinLen]Serial port communication failure");
			return false;
		}
		byte[] status = channel.exchange(new byte[]{},2000);
		byte[] result1 = new byte[]{status[status.length - 1]};
		byte[] succ = new byte[]{(byte) 0xAA};
		result = Arrays.equals(result1,succ);
		if(result){
			byte[] sendMin = new byte[5];
			System.arraycopy(new byte[]{0x1b, (byte) 'N'}, 0, sendMin, 0, 2);
			sendMin[2] = (byte) minPinLen;
			System.arraycopy(new byte[]{},0,sendMin,3,2);
			byte[] response2 = channel.sendCommand(null,sendMin,2000,true);
			if(response2 == null){
				logger.error("[setPinLen]Serial port communication failure");
				return false;
			}
			byte[] status2 = channel.exchange(new byte[]{},2000);
			byte[] r = new byte[] {status2[status2.length - 1]};
			boolean re = Arrays.equals(r,succ);
			if(!re){
				String msg = "null";
				if (status2 != null) {
					msg = InnerUtils.hexString(status2);
				}
				logger.error("[setPinLen]Set pin min length failure，result" + msg);
				return false;
			}
		}else{
			String msg = "null";
			if (status != null) {
				msg = InnerUtils.hexString(status);
			}
			logger.error("[setPinLen]Set pin max length failure，result" + msg);
			return false;
		}
		return result;
	}


	/**
	 * A negative index sends an empty frame. Otherwise the index byte is expanded by unpackBytes
	 * into two bytes at offsets 2..3, followed by two trailing bytes. Unlike the other commands, a
	 * null or empty status reply is treated as failure here rather than throwing, and failures are
	 * logged at debug level.
	 */
	public boolean clearMainKey(int masterKeyIndex) {
		byte[] clearkey = new byte[]{};
		if(masterKeyIndex >= 0) {
			clearkey = new byte[6];
			clearkey[0] = 0x1B;
			clearkey[1] = 0x52;
			byte [] key = channel.unpackBytes(new byte[] {(byte) masterKeyIndex}, 1);
			System.arraycopy(key,0,clearkey,2,2);
			clearkey[4] = 0x0D;
			clearkey[5] = 0x0A;
		}
		byte[] response = channel.sendCommand(null,clearkey,2000,true);
		if(response == null){
			logger.error("[clearMainKey]Serial port communication failure");
			return false;
		}
		byte[] result = channel.exchange(new byte[]{},2000);
		byte[] status = result == null || result.length == 0 ? new byte[0] : new byte[]{result[result.length - 1]};
		byte[] succ = new byte[]{(byte) 0xAA};
		boolean flag = Arrays.equals(status,succ);
		if(flag){
			return true;
		}else{
			String msg = "null";
			if (result != null) {
				msg = InnerUtils.hexString(result);
			}
			logger.debug("[clearMainKey]clearMainKey failure，response:" + msg);
		}
		return false;
	}

	/**
	 * The key label passed to readWorkingKey is "PIN" when supportedPinLen is 0x31 and "PIN_SM4"
	 * otherwise. Every failure before the entry stage is reported as onError(-1, ...) and returns
	 * at once.
	 */
	public void startPinInput(int supportedPinLen, int minPinLen, int maxPinLen, int index, String panBlock, int timeOutSec, PinInputListener listener) {
		String key = "";
		if (supportedPinLen == 0X31) {
			key = readWorkingKey(index, "PIN");
		} else {
			key = readWorkingKey(index, "PIN_SM4");
		}
		if (key == null || key.length() == 0) {
			listener.onError(-1, "Don`t exist pin key");
			return;
		}
		// supportedPinLen is used as the master-key index and defaultSerialNo as the algorithm, so
		// the same pair is used again for the activation below.
		boolean loadwk = loadWorkingKey2(supportedPinLen, index, defaultSerialNo,InnerUtils.hex2byte(key), WorkingKeyType.PIN);
		if (!loadwk) {
			listener.onError(-1,"Don`t exist pin key");
			return;
		}
		// Clearing the cache after a successful load makes the next loadWorkingKey2 call reach the
		// device even with identical arguments.
		this.keyIndex = -1;
		this.cachedWorkingKeyIndex = -1;
		this.algorithmIndex = -1;
		this.workingKeyType = null;
		// Activation and the PIN-length setup both run before either result is checked, so the
		// lengths are sent even when activation has failed.
		boolean activeKekyflag = activeWorkingKey(supportedPinLen,index,defaultSerialNo);
		boolean setpinlen = setPinLength(minPinLen, maxPinLen);
		if (!activeKekyflag) {
			listener.onError(-1,"Activation pin key failure.");
			return;
		}
		if (!setpinlen) {
			listener.onError(-1,"Set pin length failure.");
			return;
		}
		// The 0..0xA7 (0..167) index check runs only after the key and length commands have been
		// sent.
		if (index < 0 || index > 0xA7) {
			listener.onError(-1,"master key is beyond the scope of 0-167.");
			return;
		}
        String panBlockTmp = panBlock;
		// A missing PAN is replaced by sixteen '0' characters, so the extracted digits become
		// twelve zeros.
		if (panBlock == null || "".equals(panBlock)) {
            logger.debug("[startExternalPinInput]Don't have pan.");
            panBlockTmp = "0000000000000000";
		}
		logger.debug("[startExternalPinInput]All pan：" + panBlockTmp);
        // Takes the twelve characters before the last one. For "4000123456789010" that is
        // substring(3, 15) = "012345678901". A PAN shorter than 13 characters throws here, outside
        // the try block, so the exception reaches the caller.
        String panString = panBlockTmp.substring(panBlockTmp.length() - 13,
                panBlockTmp.length() - 1);
		logger.debug("[startExternalPinInput]The part of pan：" + panString);
		byte[] sendbt = new byte[17];
		sendbt[0] = 0x1b;
		sendbt[1] = 'X';
		sendbt[2] = '0';
		System.arraycopy(panString.getBytes(), 0, sendbt, 3, 12);
		sendbt[15] = 0x0D;
		sendbt[16] = 0x0A;
		// The reply wait is one second longer than the entry timeout: 60 s gives 61000 ms.
		int timeout = timeOutSec * 1000 + 1000;
		byte[] pan = channel.sendCommand(null,sendbt, timeout, true);
		if (pan == null) {
			listener.onError(-1,"Serial port communication failure.");
			return;
		}
		byte[] time = PinpadChannel.intToTwoBytes(timeOutSec);
		// Poll frame: two fixed bytes, the two-byte timeout, then a two-byte length slot set to 1.
		// The same slot later carries the PIN length.
		byte[] senData = new byte[6];
		senData[0] = (byte) 0xC0;
		senData[1] = 0x02;
		senData[2] = time[0];
		senData[3] = time[1];
		senData[4] = 0x0;
		senData[5] = 0x1;
		try {
			byte[] Response = channel.exchange(senData, timeout);
			logger.debug("[startExternalPinInput]Get pin，response:"
					+ (Response == null ? "null" : InnerUtils.hexString(Response)));

			// The last reply byte chooses the outcome: a null reply or 0x55 means onCancel, 0x56
			// means onFinish with an empty PIN, 0x02 means PIN data follows, 0x00 means onCancel,
			// and any other value means onError.
			if (Response==null||Arrays.equals(new byte[]{Response[Response.length - 1]},
					new byte[]{0x55})) {
				logger.debug("[startExternalPinInput]Press cancel key");
				listener.onCancel();
			} else if (Arrays.equals(new byte[]{Response[Response.length - 1]},
					new byte[]{0x56})) {
				logger.debug("[startExternalPinInput]Press confirmation key");
				listener.onFinish(0, new byte[0], null);
			} else if (Arrays.equals(new byte[]{Response[Response.length - 1]}, new byte[] { 0x02 })) {
				Response = channel.exchange(senData, 2000);
				// A second poll returns the PIN length in its last byte, read as a signed byte.
				// That many bytes are then requested and taken from the end of the next reply.
				// Example: pinLen 16 takes the last 16 bytes, packs them, and reports 16 / 2 = 8
				// as the length.
				int pinLen = Response[Response.length - 1];
				logger.debug("[startExternalPinInput]Password length" + pinLen);
				byte[] len = PinpadChannel.intToTwoBytes(pinLen);
				byte[] sendPin = new byte[6];
				sendPin[0] = (byte) 0xC0;
				sendPin[1] = 0x02;
				sendPin[2] = time[0];
				sendPin[3] = time[1];
				sendPin[4] = len[0];
				sendPin[5] = len[1];
				byte[] pin = channel.exchange(sendPin, 2000);
				logger.debug("[startExternalPinInput]Get pin，response:"
						+ (pin == null ? "null" : InnerUtils.hexString(pin)));
				byte[] encPin =  new byte[pinLen];
				System.arraycopy(pin, pin.length - pinLen, encPin, 0, pinLen);
				listener.onFinish(pinLen / 2, channel.packBytes(encPin, pinLen), null);
				logger.debug("[startExternalPinInput]Pin："
						+ (channel.packBytes(encPin, pinLen) == null ? "null" : InnerUtils.hexString(channel.packBytes(encPin, pinLen))));
			} else if (Arrays.equals(new byte[]{Response[Response.length - 1]}, new byte[] { 0x00 })) {
				logger.debug("[startExternalPinInput]Invoke cancel interface");
				listener.onCancel();
			} else {
				listener.onError(-1,"The format is wrong.");
			}
		} catch (Exception e) {
			// fillInStackTrace returns the exception itself, so isTimeout is true only when e is a
			// ProcessTimeoutException. resetPinpad runs before the listener is told in both cases.
			Throwable cause = e.getCause();
			Throwable t = e.fillInStackTrace();
			boolean isTimeout = t instanceof ProcessTimeoutException;
			resetPinpad();
            if(isTimeout){
                listener.onTimeout();
            }else{
                listener.onError(-1,e.getMessage());
            }
		}
	}

	/**
	 * Any exception is swallowed and null is returned. For SP, an empty command is sent, and a
	 * reply ending in 0x02 means a length byte follows. The data request then carries fixed
	 * timeout bytes 0x00 0x0A and that length, and the last getSnLen bytes of the reply are packed
	 * into the serial. For SP_OVERSEAS, a reply not starting with 0x15 has its remaining bytes
	 * drained, and 16 bytes from offset 3 are taken.
	 */
	public String getSn() {
		String sn = null;
		try {
			if(pinpadModel == PinpadModel.SP) {
				boolean powerOn = channel.sendCommand(null, new byte[]{}, 2000, true) == null ? false : true;
				if (!powerOn) {
					logger.error("[getSn] Serial port communication failure");
					return null;
				}
				byte[] getSnResult = channel.exchange(new byte[]{}, 2000);
				byte[] end = new byte[]{getSnResult[getSnResult.length - 1]};
				if (Arrays.equals(end, new byte[]{0x02})) {
                    byte[] getSnLenByte = channel.exchange(new byte[]{}, 2000);
					byte getSnLen = getSnLenByte[getSnLenByte.length - 1];
					byte[] len = PinpadChannel.intToTwoBytes(getSnLen);
                    byte[] getSnData = new byte[]{(byte) 0xC0,0x02, 0x00, 0x0A, len[0], len[1]};
					getSnResult = channel.exchange(getSnData, 2000);
					byte[] encSn = new byte[getSnLen];
					System.arraycopy(getSnResult, getSnResult.length - getSnLen, encSn, 0, getSnLen);
					byte[] finalSn = channel.packBytes(encSn, getSnLen);
					String msg2 = "null";
					if (finalSn != null) {
						msg2 = InnerUtils.hexString(finalSn);
					}
					logger.debug("[getSn]finalSn:" + msg2);
					// A null packBytes result yields an empty string rather than null.
					sn = finalSn == null ? "" : new String(finalSn, "");
				} else {
					logger.error("[getSn]The format is wrong. Not end with 02");
				}
			}else if(pinpadModel == PinpadModel.SP_OVERSEAS){
                byte[] response = channel.sendCommand(new byte[]{}, null, 2000, true);
                if (response != null && response[0] != (byte) 0x15) {
                    channel.readRemaining();
					byte[] start = new byte[]{response[0], response[1]};
					if (Arrays.equals(start, new byte[]{})) {
						byte[] snstr = new byte[16];
						System.arraycopy(response,3,snstr,0,16);
						logger.debug("" + InnerUtils.hexString(snstr));
						sn = new String(snstr, "");
					}
                }else{
                    logger.error("[getSn] Serial port communication failure.res=" + (response == null ? "null" : InnerUtils.hexString(response)));
                }
			}
		}catch(Exception e){
		}
		return sn;
	}
	/**
	 * Builds an SM4 request of data length + 4 bytes, plus the IV if given. Byte 0 is
	 * SupportedPinLen, byte 1 the mode, bytes 2..3 the data length from InnerUtils.intToBytes,
	 * then the data and the optional IV. Example: 16 data bytes and a 16-byte IV give 36 bytes,
	 * with the data at 4..19 and the IV at 20..35. Every failure throws DeviceRTException -103.
	 */
	private byte[] encryptSm4(int SupportedPinLen
										 , byte[] encryptData
										 ,byte[] inIv,boolean isInit){
		byte[] encryptSm4CmdHeader ={0x37, 0x6D};
		int msgLen = encryptData.length+ 4;
		if (inIv != null) {

			msgLen += inIv.length;
		}
		byte[] encryptSm4Cmd = new byte[msgLen];
		encryptSm4Cmd[0] = (byte) SupportedPinLen;
		// Mode byte: initial with IV = 1, initial without IV = 2, continuation with IV = 3,
		// continuation without IV = 4.
		if (isInit) {
			if (inIv != null) {
				encryptSm4Cmd[1] = 0x01;
			} else {
				encryptSm4Cmd[1] = 0x02;
			}
		} else {
			if (inIv != null) {
				encryptSm4Cmd[1] = 0x03;
			} else {
				encryptSm4Cmd[1] = 0x04;
			}
		}
		byte[] encryptLen = InnerUtils.intToBytes(encryptData.length,2,true);
		System.arraycopy(encryptLen, 0, encryptSm4Cmd, 2, encryptLen.length);
		System.arraycopy(encryptData, 0, encryptSm4Cmd, 4, encryptData.length);
		if (inIv != null) {
			System.arraycopy(inIv, 0, encryptSm4Cmd, encryptData.length + 4, inIv.length);
		}

		byte[] response = channel.sendCommand(encryptSm4CmdHeader,encryptSm4Cmd,4000,true);
		if (response == null || response[0] == (byte) 0x15) {
			throw new DeviceRTException(-103, "Encryption data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		// Drains unread bytes before parsing. The reply must start 0x37 0x6E and carry ASCII "00"
		// at bytes 3..4; the output length then comes from bytes 5..6 and the data starts at byte
		// 7.
		channel.readRemaining();
		byte[] start = new byte[]{response[0], response[1]};
		if (!Arrays.equals(start, new byte[]{0x37, 0x6E})) {
			throw new DeviceRTException(-103, "Encrypt data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		byte[] status = new byte[]{response[3], response[4]};
		String answerCode = "";
		if (Arrays.equals(status, new byte[]{0x30, 0x30})) {
			byte[] outLen = new byte[2];
			System.arraycopy(response, 5, outLen, 0, 2);
			byte[] outputData = new byte[InnerUtils.bytesToInt(outLen, 0, 2, true)];
			System.arraycopy(response, 7, outputData, 0, InnerUtils.bytesToInt(outLen, 0, 2, true));
			return outputData;
		} else {
			// Enctyption data error.
			logger.error("[encryptSm4Overseas]Enctyption data error.");
			// The two-character answer code is mapped to readable text for the exception message;
			// unknown codes keep "Error".
			answerCode = new String(new byte[]{response[3], response[4]});
			String errorInfo = "Error";
			if ("02".equals(answerCode)) {
				errorInfo = "General error";
			} else if ("03".equals(answerCode)) {
				errorInfo = "Invalid param error tag";
			} else if ("01".equals(answerCode)) {
				errorInfo = "bad key index";
			} else if ("04".equals(answerCode)) {
				errorInfo = "bad data length ";
			}
			logger.error("[encryptSm4Overseas] errorInfo:" + errorInfo);
			throw new DeviceRTException(-103, "Encrypt data failure: AnswerCode = " + answerCode + "ERROR = "
					+ errorInfo + ",res=" + (response == null ? "null" : InnerUtils.hexString(response)));
		}
	}

	/**
	 * Same exchange shape as encryptSm4, but byte 1 is fixed at 0x04 and the mode moves to byte 2,
	 * so the length sits at 3..4 and the data starts at 5. Example: 8 data bytes with no IV make a
	 * 13-byte request. The reply must start 0x37 0x66.
	 */
	private byte[] encryptDukpt(int dukptIndex, byte[] data, byte[] dukptIv, boolean isInit) {
		logger.debug("[encryptDukptOverseas] dukptIndex:" + dukptIndex + ";input:"+(data == null ? null: ISOUtils.hexString(data))
				+ ";cbcInit："+(dukptIv == null ? null: ISOUtils.hexString(dukptIv)));
		byte[] encryptDukptCmdHeader = {0x37, 0x65};
		int msgLen = data.length + 5;
		if (dukptIv != null) {
			msgLen += dukptIv.length;
		}
		byte[] encryptDukptCmd = new byte[msgLen];
		encryptDukptCmd[0] = (byte) dukptIndex;
		encryptDukptCmd[1] = (byte) 0x04;
		if (isInit) {
			if (dukptIv != null) {
				encryptDukptCmd[2] = 0x01;
			} else {
				encryptDukptCmd[2] = 0x02;
			}
		} else {
			if (dukptIv != null) {
				encryptDukptCmd[2] = 0x03;
			} else {
				encryptDukptCmd[2] = 0x04;
			}
		}
		byte[] encryptLen = InnerUtils.intToBytes(data.length, 2, true);
		System.arraycopy(encryptLen, 0, encryptDukptCmd, 3, encryptLen.length);
		System.arraycopy(data, 0, encryptDukptCmd, 5, data.length);
		if (dukptIv != null) {
			System.arraycopy(dukptIv, 0, encryptDukptCmd, data.length + 5, dukptIv.length);
		}
		byte[] response = channel.sendCommand(encryptDukptCmdHeader, encryptDukptCmd, 4000, true);

		if (response == null || response[0] == (byte) 0x15) {
			throw new DeviceRTException(-103, "dukpt Encryption data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		channel.readRemaining();
		String rspCode = response == null ? null : ISOUtils.hexString(response);
		logger.debug("[encryptDukptOverseas]dukpt encry/decry rspCode:" + rspCode);
		byte[] start = new byte[]{response[0], response[1]};
		if (!Arrays.equals(start, new byte[]{0x37, 0x66})) {
			throw new DeviceRTException(-103, "Encrypt data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		byte[] status = new byte[]{response[3], response[4]};
		String answerCode = "";
		// On ASCII "00" status, the output length is read from bytes 5..6 and that many bytes are
		// copied from offset 7; a reply shorter than that throws.
		if (Arrays.equals(status, new byte[]{0x30, 0x30})) {
			byte[] outLen = new byte[2];
			System.arraycopy(response, 5, outLen, 0, 2);
			byte[] outputData = new byte[InnerUtils.bytesToInt(outLen, 0, 2, true)];
			System.arraycopy(response, 7, outputData, 0, InnerUtils.bytesToInt(outLen, 0, 2, true));
			return outputData;
		} else {
			// Enctyption data error.
			logger.error("dukpt Enctyption data error.");
			answerCode = new String(new byte[]{response[4], response[5]});
			String errorInfo = "Error";
			if ("02".equals(answerCode)) {
				errorInfo = "General error";
			} else if ("03".equals(answerCode)) {
				errorInfo = " Invalid param error";
			} else if ("01".equals(answerCode)) {
				errorInfo = "bad key index";
			} else if ("04".equals(answerCode)) {
				errorInfo = " Data len error";
			}
			logger.error("[encryptDukptOverseas]errorInfo:" + errorInfo);
			throw new DeviceRTException(-103, "Encrypt data failure: AnswerCode = " + answerCode + "ERROR = "
					+ errorInfo + ",res=" + (response == null ? "null" : InnerUtils.hexString(response)));
		}

	}



}
