/*
 * Computes MACs on an external PIN pad reached through a serial channel, and sends a few other
 * commands to it, choosing one of two wire protocols from the pinpadModel field. For the SP model,
 * calcMac maps the requested algorithm to a MAC type and DES mode and activates the working key.
 * It then either makes a single device call or chains 240-byte blocks itself, XOR-ing each MAC
 * into the next block. For the SP_OVERSEAS model it builds frames with a three-byte algorithm
 * header, splits payloads above 1024 bytes into marked frames, and checks each response before
 * acknowledging it. Every method relies on the channel field being set; pinpadModel starts as SP.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.MacExtParams;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.MacResult;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceInvokeException;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractDeviceModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

public class ExternalPinInput extends AbstractDeviceModule implements ExtPinpadModule {

	private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");

	private Context context;

	private PinpadChannel channel;

	/**
	 * Selects the protocol branch in calcMac, backToMainScreen and resetPinpad; it starts as SP,
	 * so the overseas branches run only after the field is reassigned.
	 */
	private PinpadModel pinpadModel = PinpadModel.SP;

	/**
	 * Static, so it is shared by all instances; it is passed as the session argument to
	 * activeWorkingKey and calcMacX919, and nothing in this class changes it.
	 */
	private static int activeSessions = 1;

	private int keyIndex = -1;
	/**
	 * When 1, the SP branch of calcMac skips the algorithm mapping and goes straight to calcMac2;
	 * nothing in this class changes it from 0.
	 */
	private int macMode = 0;

	/**
	 * Returns the MAC wrapped in a MacResult. The SP path returns null when key activation fails
	 * or a chained step yields no MAC. The overseas path throws DeviceRTException -103 on a
	 * missing or rejected response and UnsupportedOperationException for an algorithm it cannot
	 * map. keyManagement and workingKeyIndex only affect the overseas path, and any other model
	 * returns null.
	 */
	@Override
	public MacResult calcMac(KeyManagement keyManagement, int macAlgorithm, int masterKeyindex, int workingKeyIndex,
			byte[] inputData, MacExtParams params) {
		MacResult result = null;

		logger.debug("[calcMac] keyManagement:" + keyManagement + " ;workingKeyIndex:" + workingKeyIndex);
		logger.debug("[calcMac] masterKeyIndex:" + masterKeyindex + ";macAlgorithm:" + macAlgorithm + ";inputData:"
				+ (inputData == null ? null : ISOUtils.hexString(inputData)));
		if (pinpadModel == PinpadModel.SP) {
			// Algorithms 2, 3 and 4, and any call made while macMode is 1, bypass the mapping
			// below and take the calcMac2 branch at the end.
			if (macAlgorithm != 3 && macAlgorithm != 4 && macMode != 1 && macAlgorithm != 2) {
				String version = getVersion();
				// These are the defaults when a case leaves them alone: type 2 and mode 49, so
				// algorithm 8 keeps type 2.
				byte macType = 2;
				int desMode = 49;
				logger.debug("[calcMac]version= " + version);
				switch (macAlgorithm) {
					case 0 :
						macType = 0;
						break;
					case 1 :
						// String compareTo orders versions character by character; type 3 applies
						// only when the reported version sorts at or after this constant,
						// otherwise the type stays 2.
						if (version != null && "000056332E322E3137".compareTo(version) <= 0) {
							macType = 3;
						}
						desMode = 49;
						break;
					case 5 :
						macType = 0;
						desMode = 50;
						break;
					case 6 :
						// For example, V3.2.18 or V3.2.20 gives type 4 and V3.2.17 gives type 1,
						// because the first differing character decides the comparison.
						if (version != null && "V3.2.18".compareTo(version) <= 0) {
							macType = 4;
						} else {
							macType = 1;
						}
						desMode = 50;
						break;
					case 8 :
						desMode = 49;
						break;
					case 9 :
						macType = 1;
						desMode = 50;
						break;
					// Covers algorithm 7 and any value not listed, with type 1 and the default
					// mode 49.
					default :
						macType = 1;
						break;
				}
				logger.debug("[calcMac]macType:" + macType + ";desMode:" + desMode + ";masterKeyIndex:"
						+ masterKeyindex);
				// Every device MAC path below needs the working key activated first; if activation
				// reports false, the method returns null.
				if (activeWorkingKey(desMode, masterKeyindex, activeSessions)) {
					// Versions sorting at or after V3.2.15 hand data under 1000 bytes to the
					// device in one call; inputData must be non-null here because its length is
					// read.
					if (version != null && "V3.2.15".compareTo(version) <= 0 && inputData.length < 1000) {
						byte[] mac = calcMacX919(macType, desMode, masterKeyindex, activeSessions, inputData);
						logger.debug("[calcMac]new version cal mac Result:"
								+ (mac == null ? null : InnerUtils.hexString(mac)));
						return new MacResult(mac, null);
					} else if (version != null && "V3.2.15".compareTo(version) > 0 && macAlgorithm == 1) {
						byte[] mac = calcMac2(desMode, masterKeyindex, inputData, macAlgorithm);
						logger.debug("[calcMac] macAlgorithm:" + macAlgorithm + ";mac:"
								+ (mac == null ? null : InnerUtils.hexString(mac)));
						return new MacResult(mac, null);
					} else {
						// Reached for a null version, for newer versions with 1000 or more bytes,
						// or for older versions with algorithms other than 1.
						if (inputData.length <= 240) {
							result = new MacResult(
									calcMacX919(macType, desMode, masterKeyindex, activeSessions, inputData),
									null);
							return result;
						} else {
							// longer data is chained in 240-byte blocks, each block xor-ed with the previous MAC
							byte[] cursorInputData = new byte[240];
							System.arraycopy(inputData, 0, cursorInputData, 0, cursorInputData.length);
							byte[] calcMacResult = calcMacX919((byte) macType, (int) desMode, masterKeyindex,
									(int) activeSessions, cursorInputData);
							if (calcMacResult != null && calcMacResult.length > 0) {
								// For 600 bytes, the first 240 are MACed above, count is
								// (600-240)/240 = 1 full block at offset 240, and remainderCount
								// is 120 bytes at offset 480.
								int count = (inputData.length - 240) / 240;
								int remainderCount = (inputData.length - 240) % 240;
								logger.debug(
										"[calcMac]count:" + count + ";remainderCount:" + remainderCount);
								for (int i = 0; i < count; i++) {
									// The leading bytes of each block, as many as the MAC is long,
									// are XOR-ed with the previous MAC; the rest of the block is
									// copied unchanged into cursorInputData, which is reused on
									// every iteration.
									byte[] xorData = new byte[calcMacResult.length];
									System.arraycopy(inputData, (i + 1) * 240, xorData, 0, xorData.length);
									calcMacResult = channel.xor(calcMacResult, xorData);
									System.arraycopy(calcMacResult, 0, cursorInputData, 0, calcMacResult.length);

									System.arraycopy(inputData, (i + 1) * 240 + calcMacResult.length,
											cursorInputData, calcMacResult.length,
											240 - calcMacResult.length);
									logger.debug("[calcMac]i:" + i + ";macResult:"
											+ (calcMacResult == null ? null
													: InnerUtils.hexString(calcMacResult)));
									logger.debug(
											"[calcMac]i:" + i + ";cursorInputData:"
													+ InnerUtils.hexString(cursorInputData));
									calcMacResult = calcMacX919(macType, desMode, masterKeyindex, activeSessions,
											cursorInputData);
									// A failed step aborts the whole chain with null rather than
									// returning a partial MAC.
									if (calcMacResult == null || calcMacResult.length <= 0) {
										logger.error("[calcMac] i:" + i + "---cal mac return null");
										return null;
									}
								}
								// A tail no longer than the MAC is zero-padded to MAC length,
								// XOR-ed with the running MAC and sent as its own block; with an
								// 8-byte MAC, a 5-byte tail gains three trailing zeros. A
								// remainder of zero skips both branches, so the MAC from the loop
								// stands.
								if (remainderCount > 0 && remainderCount <= calcMacResult.length) {
									byte[] xorData = new byte[calcMacResult.length];
									System.arraycopy(inputData, inputData.length - remainderCount, xorData, 0,
											remainderCount);
									calcMacResult = channel.xor(calcMacResult, xorData);
									logger.debug("[calcMac]last inputdata:"
											+ (calcMacResult == null ? null : InnerUtils.hexString(calcMacResult)));
									calcMacResult = calcMacX919(macType, desMode, masterKeyindex, activeSessions,
											calcMacResult);
								} else if (remainderCount > calcMacResult.length) {
									// A longer tail is sent as one block of remainderCount bytes:
									// its first MAC-length bytes are XOR-ed with the running MAC
									// and the rest are copied as-is. In the 600-byte example, the
									// 120-byte tail becomes this final block.
									byte[] macData = new byte[remainderCount];
									byte[] xorData = new byte[calcMacResult.length];
									System.arraycopy(inputData, inputData.length - remainderCount, xorData, 0,
											calcMacResult.length);
									logger.debug("[calcMac]xorData:" + InnerUtils.hexString(xorData));
									xorData = channel.xor(calcMacResult, xorData);
									System.arraycopy(xorData, 0, macData, 0, xorData.length);
									logger.debug(
											"[calcMac]input.length-remainderCount-macResult.length"
													+ (inputData.length - remainderCount - xorData.length));
									System.arraycopy(inputData,
											inputData.length - remainderCount + xorData.length,
											macData, xorData.length, remainderCount - xorData.length);
									logger.debug("[calcMac]remainderCount>macResult.length  last inputdata:"
											+ InnerUtils.hexString(macData));
									calcMacResult = calcMacX919(macType, desMode, masterKeyindex, activeSessions,
											macData);
								}
								logger.debug("[calcMac]final macResult:"
										+ (calcMacResult == null ? null : InnerUtils.hexString(calcMacResult)));
								result = new MacResult(calcMacResult, null);
								return result;
							} else {
								logger.error("[calcMac] cal mac return null");
								return null;
							}
						}
					}
				} else {
					logger.error("[calcMac] activeAndLoadWK failed");
					return null;
				}
			} else {
				// This path uses the fixed DES mode 49, passes the caller's algorithm to calcMac2
				// and does not call activeWorkingKey.
				byte[] mac = calcMac2(49, masterKeyindex, inputData, macAlgorithm);
				result = new MacResult(mac, null);
				return result;
			}
		} else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
			// command 0x38 0x43: calculate MAC
			byte[] rev = new byte[2];
			rev[0] = (byte) 0x38;
			rev[1] = (byte) 0x43;
			// The channel prepares the payload, and algorithms 5, 6 and 9 use the TDES preparation
			// instead; the result goes to hex for logging and back to bytes.
			String str = (channel.prepareMacData(inputData) == null ? null
					: InnerUtils.hexString(channel.prepareMacData(inputData)));
			if (macAlgorithm == 9 || macAlgorithm == 5 || macAlgorithm == 6) {
				str = (channel.prepareTdesMacData(inputData) == null ? null
						: InnerUtils.hexString(channel.prepareTdesMacData(inputData)));
			}
			logger.debug("[calcMac]mac inputData：" + str);
			byte[] data = InnerUtils.hex2byte(str);

			// The header holds the working key index, a scheme byte (0 for MKSK, 1 for DUKPT, 2
			// for MKSK algorithm 7) and the device algorithm code. Algorithms 5 and 9 share code
			// 4, and any other key management leaves both last bytes at 0.
			byte[] bMacAlgorithm = new byte[3];
			bMacAlgorithm[0] = (byte) workingKeyIndex;
			if (keyManagement == KeyManagement.MKSK) {
				bMacAlgorithm[1] = 0;
				switch (macAlgorithm) {
					case 0 :
						bMacAlgorithm[2] = 0;
						break;
					case 1 :
						bMacAlgorithm[2] = 1;
						break;
					case 2 :
						bMacAlgorithm[2] = 2;
						break;
					case 3 :
						bMacAlgorithm[2] = 3;
						break;
					case 5 :
						bMacAlgorithm[2] = 4;
						break;
					case 6 :
						bMacAlgorithm[2] = 6;
						break;
					case 7 :
						bMacAlgorithm[1] = 2;
						bMacAlgorithm[2] = 5;
						break;
					case 9 :
						bMacAlgorithm[2] = 4;
						break;
					default :
						throw new UnsupportedOperationException(
								"The overseas  of sp100 does not support this macAlgorithm:" + macAlgorithm);
				}
			} else if (keyManagement == KeyManagement.DUKPT) {
				bMacAlgorithm[1] = 1;
				switch (macAlgorithm) {
					case 0 :
						bMacAlgorithm[2] = 0;
						break;
					case 1 :
						bMacAlgorithm[2] = 1;
						break;
					case 2 :
						bMacAlgorithm[2] = 2;
						break;
					case 3 :
						bMacAlgorithm[2] = 3;
						break;
					default :
						throw new UnsupportedOperationException(
								"The overseas  of sp100 does not support this macAlgorithm");
				}
			}

			// ACK处理部分数据
			byte[] res;
			// 1 when the frames were sent in chunks and each one was already acknowledged
			int len = 0;
			boolean mflag = true;
			// Payloads over 1024 bytes go out in 1024-byte frames marked 0x00 for the first, 0x01
			// for middle frames and 0x02 for the last; for 2500 bytes, that is 1024 (0x00), 1024
			// (0x01) and 452 (0x02). A payload that fits in one frame uses 0x03 below.
			if (data != null && data.length > 1024) {
				byte[] subInpuData = data;
				while (true) {
					byte[] inputData2 = null;
					byte[] mdata = null;
					if (mflag) {
						byte[] test = new byte[1024];
						// The frame holds the header in bytes 0-2, the marker at 3, a two-byte
						// chunk length at 4-5 and the chunk from 6; its size is the chunk length
						// plus 11, and every unused byte stays zero.
						inputData2 = new byte[bMacAlgorithm.length + test.length + 2 + 6];
						System.arraycopy(bMacAlgorithm, 0, inputData2, 0, bMacAlgorithm.length);
						System.arraycopy(subInpuData, 0, test, 0, 1024);
						mdata = new byte[subInpuData.length - 1024];
						System.arraycopy(subInpuData, 1024, mdata, 0, subInpuData.length - 1024);

						// 结束标识
						inputData2[3] = 0x00;
						byte[] len1 = InnerUtils.intToBytes(1024, 2,
								true);
						System.arraycopy(len1, 0, inputData2, 4, len1.length);
						System.arraycopy(test, 0, inputData2, 6, test.length);
						inputData2[inputData2.length - 2] = 0;
						inputData2[inputData2.length - 1] = 0;
						mflag = false;
					} else {
						if (subInpuData.length <= 1024) {
							inputData2 = new byte[bMacAlgorithm.length + subInpuData.length + 2 + 6];
							System.arraycopy(bMacAlgorithm, 0, inputData2, 0, bMacAlgorithm.length);
							inputData2[3] = 0x02;
							byte[] len1 = InnerUtils.intToBytes(subInpuData.length, 2,
									true);
							System.arraycopy(len1, 0, inputData2, 4, len1.length);
							System.arraycopy(subInpuData, 0, inputData2, 6, subInpuData.length);
							inputData2[inputData2.length - 2] = 0;
							inputData2[inputData2.length - 1] = 0;
							mdata = new byte[0];
						} else {
							if (subInpuData.length > 1024) {
								byte[] test = new byte[1024];
								inputData2 = new byte[bMacAlgorithm.length + test.length + 2 + 6];
								System.arraycopy(bMacAlgorithm, 0, inputData2, 0, bMacAlgorithm.length);
								System.arraycopy(subInpuData, 0, test, 0, 1024);
								mdata = new byte[subInpuData.length - 1024];
								System.arraycopy(subInpuData, 1024, mdata, 0, subInpuData.length - 1024);

								// 结束标识
								inputData2[3] = 0x01;
								byte[] len1 = InnerUtils.intToBytes(1024, 2,
										true);
								System.arraycopy(len1, 0, inputData2, 4, len1.length);
								System.arraycopy(test, 0, inputData2, 6, test.length);
								inputData2[inputData2.length - 2] = 0;
								inputData2[inputData2.length - 1] = 0;
							}
						}
					}
					// Each frame's response must start with the answer code 0x38 0x44 or
					// DeviceRTException -103 is thrown; a status of ASCII "00" at bytes 4-5 is
					// acknowledged before the next frame goes out.
					res = channel.transmit(rev, inputData2, 2000, true);
					byte[] answerCode = res == null ? null : new byte[] {
							res[0], res[1]};
					if (!Arrays.equals(answerCode, new byte[] {(byte) 0x38, (byte) 0x44})) {
						logger.debug("[calcMac]:Mac failure:"
								+ (res == null ? "null" : ISOUtils.hexString(res)));
						throw new DeviceRTException(-103,
								"Calculate mac failure,res=" + (res == null ? "null" : ISOUtils.hexString(res)));
					}
					byte[] dataString = new byte[2];
					System.arraycopy(res, 4, dataString, 0, dataString.length);
					if (Arrays.equals(dataString, new byte[] {0x30, 0x30})) {
						logger.info("[calcMac]:Mac ACK ok.");
						channel.sendAck();
					}

					// mdata holds what remains after this frame; it is empty only after the 0x02
					// frame, which ends the loop.
					if (mdata.length > 0) {
						subInpuData = mdata;
						continue;
					} else {
						len = 1;
						break;

					}
				}

			} else {
				// The single-frame case uses marker 0x03 and the same layout; data must be
				// non-null here because its length is read.
				byte[] inputData2 = new byte[bMacAlgorithm.length + data.length + 2 + 6];
				System.arraycopy(bMacAlgorithm, 0, inputData2, 0, bMacAlgorithm.length);
				inputData2[3] = 0x03;
				byte[] len1 = InnerUtils.intToBytes(data.length, 2,
						true);
				System.arraycopy(len1, 0, inputData2, 4, len1.length);
				System.arraycopy(data, 0, inputData2, 6, data.length);
				inputData2[inputData2.length - 2] = 0;
				inputData2[inputData2.length - 1] = 0;
				res = channel.transmit(rev, inputData2, 2000, true);
				len = 0;
			}

			// These checks apply to the last response: a null response, or one whose first byte is
			// 0x15, fails here, before any ACK.
			if (res == null || res[0] == 0x15) {
				logger.debug("[calcMac]Mac failure:"
						+ (res == null ? "null" : InnerUtils.hexString(res)));
				throw new DeviceRTException(-103,
						"Calculate mac failure,res=" + (res == null ? "null" : InnerUtils.hexString(res)));
			}
			// Only the single-frame case is acknowledged here, and only after the null check
			// above.
			if (len == 0) {
				channel.sendAck();
			}

			byte[] answerCode = new byte[] {res[0], res[1]};
			if (!Arrays.equals(answerCode, new byte[] {(byte) 0x38, (byte) 0x44})) {
				throw new DeviceRTException(-103,
						"calcaute mac failure,res=" + (res == null ? "null" : InnerUtils.hexString(res)));
			}

			byte[] dataString3 = new byte[2];
			System.arraycopy(res, 4, dataString3, 0, dataString3.length);
			// Any status other than ASCII "00" throws DeviceRTException -103 carrying the two
			// status characters, with readable text for the codes listed.
			if (!Arrays.equals(dataString3, new byte[] {0x30, 0x30})) {
				logger.error("[calcMac]Mac failure");
				byte[] res2 = new byte[] {res[4], res[5]};
				String ErrorCode = new String(res2);
				String strErrorInfo = "Error";
				if ("02".equals(ErrorCode))
					strErrorInfo = "General error";
				else if ("42".equals(ErrorCode))
					strErrorInfo = "bad key usage ";
				else if ("43".equals(ErrorCode))
					strErrorInfo = "bad key index";
				else if ("45".equals(ErrorCode))
					strErrorInfo = "bad data length ";
				else if ("04".equals(ErrorCode))
					strErrorInfo = "Invalid command sequenc";

				logger.error("[calcMac] errorInfo:" + strErrorInfo);
				throw new DeviceRTException(-103,
						"calcaute mac failure: AnswerCode = " + ErrorCode + "ERROR = "
								+ strErrorInfo + ",res=" + (res == null ? "null" : InnerUtils.hexString(res)));
			}
			logger.debug("[calcMac]Mac success");
			byte[] mac = new byte[0];
			// The MAC bytes follow the six-byte response head; a response of six bytes or fewer
			// yields an empty MAC.
			if (res.length > 6) {
				mac = new byte[res.length - 6];
				System.arraycopy(res, 6, mac, 0, mac.length);
			}

			result = new MacResult(mac, null);
		}
		return result;
	}

	/**
	 * Returns the field unless it is null, in which case the channel's model is used.
	 */
	public PinpadModel getPinpadModel() {
		logger.debug("[getPinpadModel]pinpadModel:" + pinpadModel);
		return pinpadModel == null ? channel.getPinpadModel() : pinpadModel;
	}

	/**
	 * Only the overseas model sends a command; on SP the call does nothing. A null response, or
	 * one starting with 0x15, throws DeviceInvokeException; otherwise the response is
	 * acknowledged.
	 */
	@Override
	public void backToMainScreen() {
		logger.debug("[backToMainScreen]");
		if (pinpadModel == PinpadModel.SP_OVERSEAS) {
			byte[] rev = new byte[2];
			rev[0] = (byte) 0x38;
			rev[1] = (byte) 0x38;
			byte[] res = channel.transmit(rev, null, 2000, true);
			if (res == null || res[0] == 0x15) {
				logger.error("[backToMainScreen] failure."
						+ "res=" + (res == null ? "null" : InnerUtils.hexString(res)));
				throw new DeviceInvokeException("Return to main screen failure.");
			}
			channel.sendAck();
		}
	}

	/**
	 * nGroupNo, nSerialNo and desMode are only logged; the frame is built here and sent with
	 * channel.exchange. The method returns the response payload when the return code is 0x00 0x00,
	 * and null for a failed exchange or any other code.
	 */
	public byte[] sendEncryptedFrame(int desMode, int nGroupNo, int nSerialNo,
			byte[] src) {
		logger.debug("[proEncry] desMode:" + desMode + ";nGroupNo:" + nGroupNo + ";nSerialNo:" + nSerialNo);
		byte[] reqData = null;
		byte[] ansData = null;
		byte[] retData = null;
		byte[] dataLen = null;
		int receiveLen = 0;
		byte[] tmpData = null;
		byte[] retCode = null;

		// data exists only to size the length field as the payload plus the two command bytes; a
		// 16-byte src gives length 18 and a 23-byte request.
		byte[] data = new byte[src.length + 2];
		// STX, 2-byte length, command, payload, LRC, ETX
		reqData = new byte[1 + 2 + 2 + src.length + 2];
		reqData[0] = (byte) 0x02;
		byte[] len = InnerUtils.intToBytes(data.length, 2, true);
		logger.error("[proEncry] len:" + (len == null ? "null" : ISOUtils.hexString(len)));
		reqData[1] = len[0];
		reqData[2] = len[1];
		reqData[3] = '6';
		reqData[4] = 0x01;
		System.arraycopy(src, 0, reqData, 5, src.length);
		// The checksum is taken from the command byte onward, before the trailing byte is written.
		reqData[reqData.length - 2] = xorChecksum(reqData, 3, reqData.length - 3);
		reqData[reqData.length - 1] = (byte) 0x03;
		logger.debug("[proEncry] reqData[reqData.length-1]:" + reqData[reqData.length - 1]);
		logger.debug("[proEncry] reqData[reqData.length-2]:" + reqData[reqData.length - 2]);
		logger.debug("[proEncry] reqData[reqData.length-3]:" + reqData[reqData.length - 3]);
		logger.debug("[proEncry] reqData:" + reqData.length + "");
		ansData = channel.exchange(null, reqData, 2000);
		if (ansData == null) {
			logger.error("[proEncry] Serial port communication failure");
			return null;
		}

		// The response carries a length at bytes 1-2 that counts the return code plus the payload,
		// the return code at 3-4 and the payload from 5; so receiveLen 18 yields a 16-byte result.
		tmpData = ansData;
		dataLen = new byte[2];
		dataLen[0] = (byte) tmpData[1];
		dataLen[1] = (byte) tmpData[2];
		logger.debug("[proEncry] dataLen:" + ISOUtils.hexString(dataLen));
		receiveLen = InnerUtils.bytesToInt(dataLen, 0, 2, true);

		logger.debug("[proEncry] receiveLen:" + receiveLen);
		retCode = new byte[2];
		System.arraycopy(tmpData, 3, retCode, 0, retCode.length);
		logger.info("[proEncry] repCode:" + ISOUtils.hexString(retCode));
		if (Arrays.equals(retCode, new byte[] {0x00, 0x00})) {
			retData = new byte[receiveLen - 2];
			System.arraycopy(tmpData, 5, retData, 0, retData.length);
			logger.info("[proEncry] data:" + ISOUtils.hexString(retData));
			return retData;
		} else if (Arrays.equals(retCode, new byte[] {0x00, 0x01})) {// Encryption failed.
			logger.error("[proEncry] encrypt failed.");
			return null;
		} else if (Arrays.equals(retCode, new byte[] {0x00, 0x06})) {
			logger.error("[proEncry] params error.");
			return null;
		} else {
			return null;
		}

	}

	/**
	 * SP sends a fixed four-byte sequence as the data argument, reads no reply and returns true,
	 * letting exceptions propagate. Other models send a two-byte command as the first argument and
	 * return false only if send throws.
	 */
	public boolean resetPinpad() {
		if (pinpadModel == PinpadModel.SP) {
			logger.debug("[reset]");
			byte[] dest = new byte[] {0x1b, 0x5A, 0x0d, 0x0a};
			channel.send(null, dest);
			return true;
		} else {
			try {
				logger.debug("[cancelCardReader]");
				byte[] init = new byte[] {
						0x42, 0x46};
				channel.send(init, null);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

}
