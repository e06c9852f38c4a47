/*
 * Drives an external PIN pad through a PinpadChannel: it loads an RSA public key, master keys and
 * DUKPT initial keys, steps a DUKPT key serial number, and reads a terminal serial along with a
 * computed check value. Each operation branches on pinpadModel. The SP model uses raw frames or
 * separate helper methods, while the other models send a two-byte request type plus a body through
 * channel.transmit. The reply then echoes a reply type in bytes 0-1, and bytes 3-4 carry an ASCII
 * status where "00" means success. init must run first, because it opens the channel, clears the
 * cached key state and adopts the model reported by the channel.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.LoadDuktpExtParams;
import com.newland.sdk.module.pin.LoadKeyMode;
import com.newland.sdk.module.pin.LoadMKExtParams;
import com.newland.sdk.module.pin.TusnData;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

/**
 *<b>功能：</b><br>
 *键盘模块接口<br>
 */
public class ExternalPinInput extends AbstractModule implements
        ExtPinpadModule {
	private static final int DEFAULT_INDEX = 1;
	
	/**
	 * Transport for every exchange. On the non-SP path, channel.endExchange is called only after a
	 * reply that is present and not a 0x15 NAK.
	 */
	private PinpadChannel channel;
	private Context context;
	private PinpadInitExtParams initParams;
	
	/**
	 * Selects the frame format in every method. It stays SP until init replaces it with the value
	 * from channel.getPinpadModel().
	 */
	private PinpadModel pinpadModel = PinpadModel.SP;
	private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
	
	/**
	 * 器具对外密钥索引
	 */
	private int keyIndex = -1;
	
	/**
	 * 用于缓存器具工作秘钥下标
	 */
	private int cachedWorkingKeyIndex=-1;
	
	/**
	 * 用于缓存算法类型
	 */
	private int algorithmIndex=-1;
	
	/**
	 * 用于缓存工作秘钥类型
	 */
	private WorkingKeyType workingKeyType=null;
	

    /**
     * Sends an RSA public key to slot RSAKeyIndex as a key length, a two-byte modulus length, the
     * modulus, a two-byte exponent length and the exponent. It returns true only when the pad
     * reports success. On SP, success is a trailing 0xAA byte; on other models it is a first reply
     * byte of 0x06.
     */
    @Override
	public boolean loadRSA(int RSAKeyIndex, int keyLen, byte[] modulus,
			byte[] exponent) {
		byte[] reqType;
		byte[] reqData;
		byte[] rspData = null;

		// The slot index is cast to a single byte, so values above 255 wrap around.
		byte RSAKeyIndexData = (byte) RSAKeyIndex;
		byte[] keyLenData = InnerUtils.intToBytes(keyLen, 2, true);
		logger.debug("[loadRSA] keyLength:"
				+ (keyLenData == null ? null : ISOUtils.hexString(keyLenData)));

		byte[] moduleLen = InnerUtils.intToBytes(modulus.length, 2, true);
		logger.debug("[loadRSA] moduleLen:"
				+ (moduleLen == null ? null : ISOUtils.hexString(moduleLen)));
		byte[] exponentLen = InnerUtils.intToBytes(exponent.length, 2, true);
		logger.debug("[loadRSA] exponentLen:"
				+ (exponentLen == null ? null : ISOUtils.hexString(exponentLen)));

		// The SP frame is 1B, 67, index, keyLen(2), modLen(2), modulus, expLen(2), exponent, four
		// zero bytes and two trailing bytes. For a 128-byte modulus and a 3-byte exponent, that is
		// 7+128+2+3+4+2 = 146 bytes.
		if (pinpadModel == PinpadModel.SP) {
			try {
				//1B 67 00 00 00 00 00 00 ...
				byte[] sendData = new byte[7 + modulus.length + 2
						+ exponent.length + 4 + 2];
				// offset is the next write position in sendData. Each copy advances it by exactly
				// the number of bytes written, so the fields end up contiguous.
				int offset = 0;
				sendData[offset++] = 0x1B;
				//protocol type
				sendData[offset++] = 0x67;
				sendData[offset++] = RSAKeyIndexData;
				
				System.arraycopy(keyLenData, 0, sendData, offset, 2);
				offset += 2;
				
				System.arraycopy(moduleLen, 0, sendData, offset, 2);
				offset += 2;
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				System.arraycopy(modulus, 0, sendData, offset, modulus.length);
				offset += modulus.length;
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				System.arraycopy(exponentLen, 0, sendData, offset, 2);
				offset += 2;
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				System.arraycopy(exponent, 0, sendData, offset, exponent.length);
				offset += exponent.length;
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				// Four zero bytes follow the exponent.
				System.arraycopy(new byte[] { 0x00, 0x00, 0x00, 0x00 }, 0, sendData,
						offset, 4);
				
				System.arraycopy(new byte[] {}, 0, sendData,
						offset + 4, 2);
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				// On SP the frame already carries its own header, so no request type is passed. A
				// null reply is treated as a serial-port failure.
				byte[] commNackData = channel.transmit(null, sendData, 2000, true);
				if (commNackData == null) {
					// 串口通信机制，通信故障
					logger.error("[loadRSA] oversea sp100 loadRSA()---Serial port communication failure");
					return false;
				}

				// success is signalled by a trailing 0xAA
				byte[] responseData = channel.receive(new byte[] {}, 2000);
				// Only the final byte of the received reply is compared. An empty reply throws
				// here, and the catch below turns that into false.
				byte[] orginalResData = new byte[] { responseData[responseData.length - 1] };
				byte[] rightRes = new byte[] { (byte) 0xAA };

				if (Arrays.equals(orginalResData, rightRes)) {
					return true;
				}

			} catch (Exception e) {
			}
			// Both a non-matching final byte and any exception thrown in the try block end here
			// with false.
			return false;

		} else {
			
			// The non-SP body repeats the SP fields without the 1B 67 header or the two trailing
			// bytes: index, keyLen(2), modLen(2), modulus, expLen(2), exponent, then the four zero
			// bytes from temp. For a 256-byte modulus and a 3-byte exponent, that is
			// 1+2+2+256+2+3+4 = 270 bytes.
			reqType = new byte[] { 0x37, 0x69 };
			
			byte[] temp = new byte[] { 0x00, 0x00, 0x00, 0x00 };
			//85 01 00 00 0D ...
			reqData = new byte[1 + 2 + 2 + modulus.length + 2 + exponent.length
					+ temp.length];
			int offset = 0;

			reqData[offset++] = RSAKeyIndexData;
			System.arraycopy(keyLenData, 0, reqData, offset, 2);
			offset += 2;

			System.arraycopy(moduleLen, 0, reqData, offset, 2);
			offset += 2;
			logger.debug("[loadRSA] reqData:" + ISOUtils.hexString(reqData));

			System.arraycopy(modulus, 0, reqData, offset, modulus.length);
			offset += modulus.length;
			logger.debug("[loadRSA] reqData:" + ISOUtils.hexString(reqData));

			System.arraycopy(exponentLen, 0, reqData, offset, 2);
			offset += 2;
			logger.debug("[loadRSA] reqData:" + ISOUtils.hexString(reqData));

			System.arraycopy(exponent, 0, reqData, offset, exponent.length);
			offset += exponent.length;
			logger.debug("[loadRSA] reqData:" + ISOUtils.hexString(reqData));

			System.arraycopy(temp, 0, reqData, offset, temp.length);

			rspData = channel.transmit(reqType, reqData, 2000, true);
			logger.debug("[loadRSA] load rsa rspCode:"
					+ (rspData == null ? null : ISOUtils.hexString(rspData)));
			// Only a non-null reply starting with 0x06 counts as success, and only that path calls
			// endExchange. Any other reply is logged and returns false.
			if (rspData != null && rspData[0] == 0x06) {
				channel.endExchange();
				return true;
			} else {
				logger.error("[loadRSA] load RSA failure,response code:"
						+ (rspData == null ? "null" : InnerUtils
								.hexString(rspData)));
				return false;
			}
		}

	}

    
	/**
	 * Loads a master key into slot masterIndex. On SP it validates the arguments, clears the
	 * cached key state and delegates to checkResponse for PLAIN or to loadMasterKeyByMk for
	 * CUSTOM_ENCRYPT. On SP_OVERSEAS it sends a 0x35 0x30 frame. Any other model returns true
	 * without touching the channel. On both handled models, an unsupported mkMode throws
	 * UnsupportedOperationException instead of returning false.
	 */
	@Override
	public boolean loadMasterKey(LoadKeyMode mkMode,
			AlgorithmMode algorithmMode, int masterIndex, byte[] inputData,
			byte[] checkValue, LoadMKExtParams loadMKExtParams) {
		logger.debug("[loadMasterKey] pinpadModel:" + pinpadModel + ";mkMode:"
				+ mkMode + "; algorithmMode:" + algorithmMode + ";loadMKExtParams:"
				+ loadMKExtParams);
		logger.debug("[loadMasterKey] masterIndex:" + masterIndex + ";inputData:"
				+ (inputData == null ? null : ISOUtils.hexString(inputData))
				+ "; checkValue:"
				+ (checkValue == null ? null : ISOUtils.hexString(checkValue)));

		// SP accepts master indices 0 through 0xA7 (167) and requires inputData to be non-null.
		// Otherwise it returns false before any state changes.
		if (pinpadModel == PinpadModel.SP) {
			//st8583
			if (masterIndex < 0 || masterIndex > 0x00A7) {
				logger.error("[loadMasterKey] Parameter error, master key is beyond the scope of 0-167.");
				return false;
			}
			if (inputData == null) {
				logger.error("[loadMasterKey] Parameter error, master key is null.");
				return false;
			}

			// Clears the cached key index, working-key index, algorithm and working-key type, as
			// init does, so no values cached under the previous master key carry over.
			keyIndex = -1;
			cachedWorkingKeyIndex = -1;
			algorithmIndex = -1;
			workingKeyType = null;
			
			switch (mkMode) {
			case PLAIN:
				if (checkResponse(inputData, masterIndex)) {
					return true;
				} else {
					logger.error("[loadMasterKey] load PLAIN master key failure.");
					return false;
				}
			case CUSTOM_ENCRYPT:
				// When no extension parameters are given, the KEK index defaults to 1, and a null
				// algorithm defaults to DES on the line below.
				int kekIndex = 0;
					if(loadMKExtParams!=null){
						kekIndex = loadMKExtParams.getKekIndex();
					}else{
						kekIndex = 1;
					}
				if (algorithmMode == null) {
					algorithmMode = AlgorithmMode.DES;
				}
				if (loadMasterKeyByMk(algorithmMode, inputData, masterIndex, kekIndex)) {
					return true;
				} else {
					logger.error("[loadMasterKey]load CUSTOM_ENCRYPT master key failure.");
					return false;
				}
			default:
				throw new UnsupportedOperationException(
						"Don`t support the loadkey mode");
			}

		} else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
			String error = "General error";
			// This local variable shadows the algorithmIndex field, so the cached field is not
			// changed here. SM4 maps to 3, AES to 1, and any other mode or null maps to 2.
			int algorithmIndex;
			if (algorithmMode != null) {
				switch (algorithmMode) {
				case SM4:
					algorithmIndex = 3;
					break;
				case AES:
					algorithmIndex = 1;
					break;
				default:
					algorithmIndex = 2;
					break;
				}
			} else {
				algorithmIndex = 2;
			}

			switch (mkMode) {
			case PLAIN:
				// The frame is byte 0 = KEK index (0 for a plain key), byte 1 = algorithm code,
				// byte 2 = fixed 3, byte 3 = masterIndex, bytes 4-5 = key length, then the key,
				// then an optional 3-byte check value. A 16-byte key gives 22 bytes, or 25 bytes
				// with a check value.
				byte[] reqType = new byte[] { 0x35, 0x30 };
				byte[] wKeybyte = inputData;
				byte[] wRsqKeybyte = null;

				// The check value is appended only when it has at least three bytes, and only its
				// first three bytes are sent. Shorter or null values are dropped and the buffer is
				// sized without them.
				if (checkValue == null || checkValue.length < 3) {
					wRsqKeybyte = new byte[1 + 1 + 1 + 1 + 2 + wKeybyte.length];
				} else {
					wRsqKeybyte = new byte[1 + 1 + 1 + 1 + 2 + wKeybyte.length
							+ 3];
				}
				wRsqKeybyte[0] = 0;
				wRsqKeybyte[1] = (byte) algorithmIndex;

				wRsqKeybyte[2] = 3;
				wRsqKeybyte[3] = (byte) masterIndex;

				int length = wKeybyte.length;
				byte[] lengthData = InnerUtils.intToBytes(length, 2, true);
				System.arraycopy(lengthData, 0, wRsqKeybyte, 4,
						lengthData.length);

				System.arraycopy(wKeybyte, 0, wRsqKeybyte, 6, wKeybyte.length);

				if (checkValue != null && checkValue.length >= 3) {
					byte[] checkData = checkValue;
					System.arraycopy(checkData, 0, wRsqKeybyte, 6 + wKeybyte.length, 3);
				}

				byte[] respData = channel.transmit(reqType, wRsqKeybyte, 2000, true);
				// A null reply or a first byte of 0x15 (NAK) fails at once. Any other reply ends
				// the exchange before its status is inspected.
				if (respData != null && respData[0] != 0x15) {
					channel.endExchange();
					if (Arrays.equals(new byte[] { respData[0], respData[1] },
							new byte[] {})) {
						if (Arrays.equals(new byte[] { respData[3], respData[4] },
								new byte[] { 0x30, 0x30 })) {
							logger.debug("[loadMasterKey] load master key success");
							return true;
						} else {
							byte[] answerCode = new byte[] { respData[3],
									respData[4] };
							String errcode = new String(answerCode);
							// The status bytes are read as two ASCII characters. Codes 42, 43, 45
							// and 46 get specific messages, other codes get "Error", and "02"
							// keeps the default "General error". The result is false in every
							// case.
							if (!"02".equals(errcode)) {
								if ("42".equals(errcode)) {
									error = "bad key tag";
								} else if ("43".equals(errcode)) {
									error = "bad key index";
								} else if ("45".equals(errcode)) {
									error = "bad data length ";
								} else if ("46".equals(errcode)) {
									error = "Invalid block";
								} else {
									error = "Error";
								}
							}
							logger.error("[loadMasterKey]load master key failure: AnswerCode = "
									+ errcode
									+ "ERROR = "
									+ error
									+",res="
									+ (respData == null ? "null"
											: InnerUtils.hexString(respData)));
							return false;
						}
					} else {
						logger.error("[loadMasterKey]load master key failure,res="
								+ (respData == null ? "null" : InnerUtils
										.hexString(respData)));
						return false;
					}
				} else {
					logger.error("[loadMasterKey]load master key failed,res="
							+ (respData == null ? "null" : InnerUtils
									.hexString(respData)));
					return false;
				}

			case CUSTOM_ENCRYPT:
				reqType = new byte[] { 0x35, 0x30 };
				wKeybyte = inputData;
				wRsqKeybyte = null;

				if (checkValue == null || checkValue.length < 3) {
					wRsqKeybyte = new byte[1 + 1 + 1 + 1 + 2 + wKeybyte.length];
				} else {
					wRsqKeybyte = new byte[1 + 1 + 1 + 1 + 2 + wKeybyte.length
							+ 3];
				}

				// This is identical to the PLAIN frame, except that byte 0 carries the KEK index
				// from loadMKExtParams, or 1 when the parameters are null.
				wRsqKeybyte[0] = (byte) (loadMKExtParams!=null?loadMKExtParams.getKekIndex():1);
				wRsqKeybyte[1] = (byte) algorithmIndex;

				wRsqKeybyte[2] = 3;
				wRsqKeybyte[3] = (byte) masterIndex;

				length = wKeybyte.length;
				lengthData = InnerUtils.intToBytes(length, 2, true);
				System.arraycopy(lengthData, 0, wRsqKeybyte, 4,
						lengthData.length);

				System.arraycopy(wKeybyte, 0, wRsqKeybyte, 6, wKeybyte.length);

				if (checkValue != null && checkValue.length >= 3) {
					byte[] checkData = checkValue;
					System.arraycopy(checkData, 0, wRsqKeybyte, 6 + wKeybyte.length, 3);
				}

				respData = channel.transmit(reqType, wRsqKeybyte, 2000, true);
				if (respData != null && respData[0] != 0x15) {
					channel.endExchange();
					if (Arrays.equals(new byte[] { respData[0], respData[1] },
							new byte[] {})) {
						if (Arrays.equals(new byte[] { respData[3], respData[4] },
								new byte[] { 0x30, 0x30 })) {
							logger.debug("[loadMasterKey]load master key success");
							return true;
						} else {
							byte[] answerCode = new byte[] { respData[3],
									respData[4] };
							String errcode = new String(answerCode);
							if (!"02".equals(errcode)) {
								if ("42".equals(errcode)) {
									error = "bad key tag";
								} else if ("43".equals(errcode)) {
									error = "bad key index";
								} else if ("45".equals(errcode)) {
									error = "bad data length ";
								} else if ("46".equals(errcode)) {
									error = "Invalid block";
								} else {
									error = "Error";
								}
							}
							logger.error("[loadMasterKey]load master key failure: AnswerCode = "
									+ errcode
									+ "ERROR = "
									+ error
									+",res="
									+ (respData == null ? "null"
											: InnerUtils.hexString(respData)));
							return false;
						}
					} else {
						logger.error("[loadMasterKey]load master key failure,res="
								+ (respData == null ? "null" : InnerUtils
										.hexString(respData)));
						return false;
					}
				} else {
					logger.error("[loadMasterKey]load encry master key failed,res="
							+ (respData == null ? "null" : InnerUtils
									.hexString(respData)));
					return false;
				}

			default:
				throw new UnsupportedOperationException(
						"Don`t support the loadkey mode");
			}

		} else {
			// Models other than SP and SP_OVERSEAS report success without sending anything.
			return true;
		}
	}

	/**
	 * Loads a DUKPT initial key and its KSN through request 0x37 0x63 and expects reply type 0x37
	 * 0x64 with status "00". SP throws UnsupportedOperationException. Every failure on the other
	 * models, including exceptions, ends in false.
	 */
	@Override
	public boolean loadIPEK(LoadKeyMode loadKeyMode, int ipekIndex,
			byte[] ksn, byte[] encryptedIPEK,
			LoadDuktpExtParams loadDuktpxtParams) {
		logger.debug("[loadIPEK] loadKeyMode:" + loadKeyMode + ";ipekIndex:"
				+ ipekIndex + ""
				+ (ksn == null ? null : ISOUtils.hexString(ksn))
				+ ";encryptedIPEK:"
				+ (encryptedIPEK == null ? null : ISOUtils
						.hexString(encryptedIPEK)));
		byte[] reqType;
		byte[] reqData;
		byte[] rspCode = null;

		if (pinpadModel == PinpadModel.SP) {
			throw new UnsupportedOperationException("Don't support this method");
		} else {
			try {
				reqType = new byte[] { 0x37, 0x63 };
				// The body is KEK index, ipekIndex, fixed 1, two-byte key length, key, then the
				// KSN. For a 16-byte key and a 10-byte KSN, that is 1+1+1+2+16+10 = 31 bytes. A
				// null key or KSN throws here, and the catch returns false.
				reqData = new byte[1 + 1 + 1 + 2 + encryptedIPEK.length + ksn.length];
				int offset = 0;
				if (loadKeyMode == LoadKeyMode.PLAIN) {
					reqData[offset++] = (byte) 0x00;
				} else {
					// Non-PLAIN modes read the KEK index from loadDuktpxtParams. If it is null,
					// the NullPointerException reaches the catch below and the method returns
					// false.
					reqData[offset++] = (byte) loadDuktpxtParams.getKekIndex();
				}
				reqData[offset++] = (byte) ipekIndex;
				reqData[offset++] = (byte) 0x1;
				byte[] rtMK_TK_PINnMAC_data = InnerUtils.intToBytes(
						encryptedIPEK.length, 2, true);
				System.arraycopy(rtMK_TK_PINnMAC_data, 0, reqData, offset, 2);
				offset += 2;
				System.arraycopy(encryptedIPEK, 0, reqData, offset,
						encryptedIPEK.length);
				offset += encryptedIPEK.length;
				System.arraycopy(ksn, 0, reqData, offset, ksn.length);
				logger.debug("[loadIPEK],reqData:"
						+ InnerUtils.hexString(reqData));

				rspCode = channel.transmit(reqType, reqData, 2000, true);
				logger.debug("[loadIPEK] rspCode:"
						+ (rspCode == null ? null : ISOUtils.hexString(rspCode)));
				// This DeviceRTException (code -103) is raised inside the try, so the catch below
				// turns it into false rather than letting it reach the caller.
				if (rspCode == null || rspCode[0] == 0x15) {
					throw new DeviceRTException(
							-103, "loadIPEK failure,res="
									+ (rspCode == null ? "null" : InnerUtils
											.hexString(rspCode)));
				} else {
					channel.endExchange();
					// Success requires both the matching reply type in bytes 0-1 and ASCII "00" in
					// bytes 3-4. A wrong status is logged as hex.
					if (Arrays.equals(new byte[] { rspCode[0], rspCode[1] },
							new byte[] { 0x37, 0x64 })) {
						if (Arrays.equals(new byte[] { rspCode[3], rspCode[4] },
								new byte[] { 0x30, 0x30 })) {
							return true;
						} else {
							logger.error("[loadIPEK]error code:"
									+ InnerUtils.hexString(new byte[] {
											rspCode[3], rspCode[4] }));
							return false;
						}
					} else {
						logger.error("[loadIPEK] message type error-------");
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Advances the key serial number of DUKPT slot duktpKeyIndex through request 0x37 0x67 with a
	 * one-byte body, expecting reply type 0x37 0x68 with status "00". SP throws
	 * UnsupportedOperationException, and everything else that fails returns false.
	 */
	@Override
	public boolean ksnIncrease(int duktpKeyIndex) {
		logger.debug("[ksnIncrease] dukptKeyIndex:" + duktpKeyIndex);
		byte[] reqType;
		byte[] reqData;
		byte[] rspCode = null;
		if (pinpadModel == PinpadModel.SP) {
			throw new UnsupportedOperationException("Don't support this method");
		} else {
			reqType = new byte[] { 0x37, 0x67 };
			try {
				reqData = new byte[1];
				reqData[0] = (byte) duktpKeyIndex;

				rspCode = channel.transmit(reqType, reqData, 2000, true);
				logger.debug("[ksnIncrease] rspCode:"
						+ (rspCode == null ? null : ISOUtils.hexString(rspCode)));
				// As in loadIPEK, this exception is raised inside the try and ends up as a false
				// return.
				if (rspCode == null || rspCode[0] == 0x15) {
					throw new DeviceRTException(
							-103, "ksnIncrease failure,res="
									+ (rspCode == null ? "null" : InnerUtils
											.hexString(rspCode)));
				} else {
					channel.endExchange();
					if (Arrays.equals(new byte[] { rspCode[0], rspCode[1] },
							new byte[] { 0x37, 0x68 })) {
						if (Arrays.equals(new byte[] { rspCode[3], rspCode[4] },
								new byte[] { 0x30, 0x30 })) {
							return true;
						} else {
							logger.error("[ksnIncrease] error code:"
									+ InnerUtils.hexString(new byte[] {
											rspCode[3], rspCode[4] }));
							return false;
						}
					} else {
						logger.error("[ksnIncrease] message type error-------");
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}

		}

	}

	/**
	 * Resets every cached key value, keeps initParams, opens the channel, and then takes the pad
	 * model from the channel. The model is updated even when open reports failure, and the result
	 * of open is returned unchanged.
	 */
	@Override
	public boolean init(PinpadInitExtParams initParams) {
		logger.debug("[init] params:" + initParams);
		keyIndex = -1;
		cachedWorkingKeyIndex = -1;
		algorithmIndex = -1;
		workingKeyType = null;
		this.initParams = initParams;
		boolean res = channel.open(initParams, false);
		pinpadModel = channel.getPinpadModel();
		return res;
	}

	/**
	 * Asks the pad for its TUSN through request 0x36 0x36 with no body, expecting reply type 0x36
	 * 0x37 with status "00". It then derives an eight-hex-character check value from the TUSN and
	 * rndFactor using two SM4 encryptions with key index 0xFF. Any failure returns null, except a
	 * failed first encryption, which returns TusnData with a null check value.
	 */
	@Override
	public TusnData getTusnData(String rndFactor) {

		try {
			logger.debug("[getTusnData] random: " + rndFactor);
			String version = getVersion();
			logger.debug("version: " + version);
			if (version != null
					&& (version.startsWith("") || version.startsWith("")
							|| version.startsWith("") || version.startsWith(""))) {
				// 协议实现
				byte[] reqType = new byte[] { 0x36, 0x36 };
				byte[] rspCode = channel.transmit(reqType, null, 2000, true);
				logger.debug("[getTusnData] respCode: "
						+ (rspCode == null ? null : ISOUtils.hexString(rspCode)));
				if (rspCode == null || rspCode[0] == 0x15) {
					throw new DeviceRTException(
							-103, "getTusnData failure, res="
									+ (rspCode == null ? "null" : InnerUtils
											.hexString(rspCode)));
				} else {
					channel.endExchange();
					if (Arrays.equals(new byte[] { rspCode[0], rspCode[1] },
							new byte[] { 0x36, 0x37 })) {
						if (Arrays.equals(new byte[] { rspCode[3], rspCode[4] },
								new byte[] { 0x30, 0x30 })) {
							// 收取TUSN数据
							int i = 5;
							// Byte 5 of the reply gives the TUSN length, and that many bytes
							// starting at offset 6 are copied and decoded as the TUSN string.
							byte tusnLength = rspCode[i++];
							byte[] tusnbyte = new byte[tusnLength];
							System.arraycopy(rspCode, i, tusnbyte, 0, tusnLength);
							String tusn = new String(tusnbyte);
							logger.debug("[getTusnData] tusn:" + tusn);

							// 拼接tusn
							byte[] IP32data = new byte[32];
							// The TUSN followed by the random factor is copied into a zero-filled
							// 32-byte buffer. Input longer than 32 bytes makes the copy throw, and
							// the outer catch returns null.
							byte[] orginalData = (tusn + rndFactor)
									.getBytes("");
							System.arraycopy(orginalData, 0, IP32data, 0,
									orginalData.length);

							byte[] xorIP16 = new byte[16];
							// The two 16-byte halves of the buffer are XORed into one 16-byte
							// block.
							for (int k = 0; k < 16; k++) {
								xorIP16[k] = (byte) (IP32data[k] ^ IP32data[16 + k]);
							}
							// Hex-encoding the 16-byte block gives 32 ASCII characters. The first
							// 16 are encrypted, and the last 16 are kept for the second step.
							String xorIP16String = ISOUtils.hexString(xorIP16);
							byte[] inputData = xorIP16String.getBytes();
							byte[] encryData = null;

							byte[] cal16 = new byte[16];
							System.arraycopy(inputData, 0, cal16, 0, 16);

							try {
								encryData = encryptSm4(0xFF, cal16, null, true);
							} catch (Exception e1) {
								// If the first encryption fails, the TUSN is still returned with
								// status "02" but without a check value.
								return new TusnData("02", tusn, null);
							}

							// xorIP16 is zeroed and reused to hold the chained block.
							Arrays.fill(xorIP16, (byte) 0x0);
							// The encrypted first half is XORed with the second 16 hex characters,
							// chaining the two halves before the final encryption.
							for (int k = 0; k < 16; k++) {
								xorIP16[k] = (byte) (encryData[k] ^ inputData[16 + k]);
							}
							// The intermediate ciphertext is cleared once it has been folded into
							// xorIP16.
							Arrays.fill(encryData, (byte) 0x0);

							// The chained block is encrypted again, and only the first 8 hex
							// characters (4 bytes) of the result become the check value.
							String eightDataString = ISOUtils
									.hexString(encryptSm4(0xFF, xorIP16, null, true)).substring(0, 8);
							logger.debug("[getTusnData] encryptData: "
									+ eightDataString);

							TusnData tusnData = new TusnData("02", tusn,
									eightDataString);
							return tusnData;

						} else {
							logger.error("[getTusnData] error code:"
									+ InnerUtils.hexString(new byte[] {
											rspCode[3], rspCode[4] }));
							return null;
						}
					} else {
						logger.error("[getTusnData] message type error-------");
						return null;
					}
				}
			}
		} catch (Exception e) {
			// Any exception thrown while talking to the pad or deriving the value yields null.
			return null;
		}
		// Reached when the version is null or does not match the prefix check, so no request is
		// sent.
		return null;

	}

   
}
