/*
 * Drives an external PIN pad through a command channel: startExternalPinInput collects a PIN and
 * reports it to a PinInputListener, and showMessage renders up to two text lines on the pad's
 * display. Both methods branch on pinpadModel. On SP, PIN entry is handed to startPinInput, and
 * showMessage is refused. On SP_OVERSEAS, each method builds a byte frame itself: a two-character
 * command and a payload whose fields end in 0x1c separators. It sends the frame with
 * channel.transmit, clears the channel after an accepted reply, and decodes fixed offsets of the
 * reply.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.MessageExtParams;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.font.FontUtils;
import com.newland.sdk.module.pin.AccountInputType;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.BaseModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;
import java.util.List;

/**
 *  MEExternalPinInput
 *
 */
public class ExternalPinInput extends BaseModule implements ExtPinpadModule {

	private PinpadChannel channel;
	private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");

	private static final int DEFAULT_INDEX = 1;

	/**
	 * Used only by showMessage, to render text into 16x16 dot bitmaps.
	 */
	private Context context;

	private int status = -1;

	/**
	 * Pairs a display string with the length byte that showMessage sends for it. The length comes
	 * from truncateByWidth, not from the string itself.
	 */
	class TextLine{
		private int length;
		private String text;

		public int getLength() {
			return length;
		}

		public String getText() {
			return text;
		}

		public TextLine(String text, int length) {
			super();
			this.text = text;
			this.length = length;
		}
	}

	/**
	 * Models other than SP and SP_OVERSEAS get no listener callback from startExternalPinInput,
	 * and showMessage returns false for them.
	 */
	private PinpadModel pinpadModel = PinpadModel.SP;   //pin pad model,default is SP

	/**
	 * Holds the PAN most recently passed to startExternalPinInput; the worker thread uses its own
	 * local copy instead.
	 */
	private String cachedVersion;
	private PinpadExtParams extParams;

	/**
	 * Returns at once. All device traffic and every listener callback happen on a new thread, so
	 * callbacks never arrive on the caller's thread.
	 */
	@Override
	public void startExternalPinInput(final KeyManagement keyManagement, final AlgorithmMode algorithmMode,
									  final int masterKeyIndex, final int workingKeyIndex, final String extPan, final int timeOut,
									  final PinInputListener pinInputListener, final PinpadExtParams pinpadExtParams) {
		// These fields are shared, so the worker below reads its own copies of the params and PAN.
		extParams = pinpadExtParams;
		cachedVersion = extPan;
		new Thread(new Runnable() {
			@Override
			public void run() {
				PinpadExtParams extParams = pinpadExtParams;
				String cachedVersion = extPan;
				logger.debug("[startExternalPinInput] pinpadModel:" + pinpadModel);
				logger.debug("[startExternalPinInput] keyManagement:" + keyManagement + "; algorithmMode:" + algorithmMode +
						"; masterKeyIndex:" + masterKeyIndex + "; workingKeyIndex:"+workingKeyIndex);
				logger.debug("[startExternalPinInput] extPan:" + cachedVersion + "; timeOut:" + timeOut + ": pinInputListener:" + pinInputListener +
						"; pinpadExtParams:" + extParams);
				// With no params supplied, the account mode follows the PAN: a null PAN gives
				// UNUSE_ACCOUNT and any other value gives USE_ACCOUNT, both built with the
				// arguments 0 and 6.
				if (null == extParams) {
					extParams = null == cachedVersion? 
							new PinpadExtParams(AccountInputType.UNUSE_ACCOUNT, 0, 6): new PinpadExtParams(AccountInputType.USE_ACCOUNT, 0, 6);
				}
					if (pinpadModel == PinpadModel.SP){
						if (keyManagement == KeyManagement.MKSK && algorithmMode == AlgorithmMode.DES){

							if(extParams.getAcctInputType() == AccountInputType.USE_ACCOUNT){
								try {
									// USE_ACCOUNT passes the PAN, while UNUSE_ACCOUNT passes null.
									// The first argument is 0x31 for DES and 0x32 for SM4. Any
									// exception becomes onError(-1) with its message.
									startPinInput(0x31, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, cachedVersion, timeOut, pinInputListener);
								} catch (Exception e) {
									pinInputListener.onError(-1, e.getMessage());
								}
							} else if(extParams.getAcctInputType() == AccountInputType.UNUSE_ACCOUNT){
								try {
									startPinInput(0x31, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, null, timeOut, pinInputListener);
								} catch (Exception e) {
									pinInputListener.onError(-1, e.getMessage());
								}
							} else{
								logger.error("--------Don`t support this account type.----------");
								pinInputListener.onError(-1, "Don`t support this account type.");
								return;
							}
						}else if (keyManagement==KeyManagement.MKSK && algorithmMode==AlgorithmMode.SM4){

							if(extParams.getAcctInputType() == AccountInputType.USE_ACCOUNT){
								try {
									startPinInput(0x32, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, cachedVersion, timeOut, pinInputListener);
								} catch (Exception e) {
									pinInputListener.onError(-1, e.getMessage());
								}
							}else if(extParams.getAcctInputType() == AccountInputType.UNUSE_ACCOUNT){
								try {
									startPinInput(0x32, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, null, timeOut, pinInputListener);
								} catch (Exception e) {
									pinInputListener.onError(-1, e.getMessage());
								}
							}else{
								logger.error("--------Don`t support this account type.----------");
								pinInputListener.onError(-1, "Don`t support this account type.");
							}
						}else{
							// Only MKSK with DES or SM4 is handled on SP. Other modes are reported
							// to the listener.
							logger.error("--------Don`t support this key manage type or algorithm.----------");
							pinInputListener.onError(-1, "Don`t support this key manage type or algorithm");
							return;
						}
						return;
					}else if (pinpadModel == PinpadModel.SP_OVERSEAS){
						//设置密码范围
						if(extParams != null){
							// An optional password range is sent as a separate "BH" command before
							// PIN entry.
							byte[] pwdRange = extParams.getPwdRange();
							if(pwdRange != null){
								byte[] sCmd = new byte[]{'B','H'};
								// The payload is one count byte followed by at most 12 range
								// bytes. For example, a 15-byte range gives len 12 and a 13-byte
								// buf with buf[0] = 12.
								int len = pwdRange.length >12 ? 12 : pwdRange.length;
								byte[] buf = new byte[len + 1];
								buf[0] = (byte)len;
								System.arraycopy(pwdRange, 0, buf, 1, len);
								// The timeout is converted from seconds to milliseconds with one
								// extra second, so timeOut 30 waits 31000 ms.
								byte[] res = channel.transmit(sCmd,buf,timeOut*1000 + 1000,true);

								InnerUtils.hexString(buf);
								// Only a null reply or a first byte of 0x15 stops the flow. A
								// reply that is not "BI" or lacks status "00" is only logged, and
								// PIN entry still proceeds.
								if (res != null && res[0] != (byte) 0x15) {
									logger.debug("set pwdrange ....."+(res==null? "null":ISOUtils.hexString(res)));
									channel.clear();
									byte[] pre = new byte[]{res[0],res[1]};
									byte[] suc = new byte[]{'B','I'};
									boolean su = Arrays.equals(pre, suc);
									if(su){
										byte[] st = new byte[]{res[3],res[4]};
										byte[] ss = new byte[]{'0','0'};
										if(Arrays.equals(st, ss)){
											logger.debug("set pwdrange succ");
										}else{
											logger.debug("set pwdrange fail..");
										}
									}else{
										logger.debug("set pwdrange fail");
									}
									try {
										Thread.sleep(10);
									} catch (Exception e) {
									}
								}else{
									// This is reported to the listener, and PIN entry does not go
									// ahead.
									pinInputListener.onError(-103, "set pwd range,res="+(res==null? "null":InnerUtils.hexString(res)));
									return;
								}
							}
						} 

						// Without a PAN, sixteen '0' characters are sent in its place, so the PAN
						// field is never empty.
						if (cachedVersion == null || "".equals(cachedVersion)){
							logger.debug("[startExternalPinInput]Don't have pan.");
							cachedVersion = "0000000000000000"; //Password input without the pan
						}

						byte[] extPan = cachedVersion.getBytes();
						byte[] sCmd = { '3', '2' };   //cmd
						byte[] line1 = null;
						byte[] line2 = null;
						byte[] line3 = null;
						byte[] line4 = null;

						try {
							// The display lines come from the pinpadExtParams argument, not from
							// the defaulted local copy. If encoding fails, the catch leaves that
							// line and every later line null, and they are then sent as empty
							// fields.
							if (pinpadExtParams.getFirstLineMessage() != null)
								line1 = pinpadExtParams.getFirstLineMessage().getBytes("GB2312");
							if (pinpadExtParams.getSecondLineMessage() != null)
								line2 = pinpadExtParams.getSecondLineMessage().getBytes("GB2312");
							if (pinpadExtParams.getThirdLineMessage() != null)
								line3 = pinpadExtParams.getThirdLineMessage().getBytes("GB2312");
							if (pinpadExtParams.getFourthLineMessage() != null)
								line4 = pinpadExtParams.getFourthLineMessage().getBytes("GB2312");
						} catch (Exception e) {

						}
						int lineLen = 0;
						if (line1 != null) {
							lineLen += line1.length;
						}
						if (line2 != null) {
							lineLen += line2.length;
						}

						if (line3 != null) {
							lineLen += line3.length;
						}

						if (line4 != null) {
							lineLen += line4.length;
						}
						// The fixed bytes are ten header bytes plus four separators. For example,
						// a 16-byte PAN and no text gives 30 bytes, with separators at 26 to 29.
						byte[] data = new byte[13 + 1 + extPan.length + lineLen];

						data[0] = (byte) workingKeyIndex;


						// Byte 1 selects the key scheme. MKSK and IBM3624 give 0, or 2 for AES and
						// 3 for SM4. DUKPT gives 1. Any other scheme is reported to the listener
						// before anything is sent.
						switch (keyManagement) {
							case MKSK:
							case IBM3624:
								data[1] = 0;
								switch (algorithmMode) {
									case AES:
										data[1] = 2;
										break;
									case SM4:
										data[1] = 3;
										break;
									default:
										break;
								}
								break;
							case DUKPT:
								data[1] = 1;
								break;
							default:
								logger.error("--------Don`t support this key manage type.---------");
								pinInputListener.onError(-1, "Don`t support this key manage type.");
								return;
						}
						data[2] = 0;
						logger.debug("[startExternalPinInput] clearPan："+InnerUtils.hexString(extPan));
						// The PAN starts at offset 3. Every later field position is therefore
						// offset by extPan.length.
						System.arraycopy(extPan, 0, data, 3, extPan.length);
						data[3 + extPan.length] = 0x1c;
						data[4 + extPan.length] = 1;//the default fixed 1
						data[5 + extPan.length] = 0;//the default fixed 0
						// Only the maximum length is sent; getInputMinLen is not used on this
						// path.
						data[6 + extPan.length] = (byte) extParams.getInputMaxLen();//maximum password length
						data[7 + extPan.length] = 0;//default fixed 0;
						logger.debug("[startExternalPinInput] timeOut："+timeOut);
						// The timeout travels as one byte of seconds, so only its low 8 bits reach
						// the pad.
						data[8 + extPan.length] = (byte) timeOut;
						// This byte is 0x06 for SM4 and 0x08 for SM4 with IBM3624. Other
						// algorithms give 0x07 with IBM3624 and 0 otherwise.
						switch (algorithmMode) {
							case SM4:
								if (keyManagement.equals(KeyManagement.IBM3624))
									data[9 + extPan.length] = 0x08;
								else
									data[9 + extPan.length] = 0x06;
								break;
							default:
								if (keyManagement.equals(KeyManagement.IBM3624))
									data[9 + extPan.length] = 0x07;
								else
									data[9 + extPan.length] = 0;
								break;
						}
						// index accumulates the lengths of the lines written so far, so each 0x1c
						// lands directly after its line. An empty line leaves two adjacent
						// separators.
						int index = 0;
						if (line1 != null) {
							System.arraycopy(line1, 0, data, 10 + extPan.length, line1.length);
							index += line1.length;
						}
						data[10 + index + extPan.length] = 0x1c;

						if (line2 != null) {
							System.arraycopy(line2, 0, data, 11 + index + extPan.length, line2.length);
							index += line2.length;
						}
						data[11 + index + extPan.length] = 0x1c;
						if (line3 != null) {
							System.arraycopy(line3, 0, data, 12 + index + extPan.length, line3.length);
							index += line3.length;
						}
						data[12 + index + extPan.length] = 0x1c;
						if (line4 != null) {
							System.arraycopy(line4, 0, data, 13 + index + extPan.length, line4.length);
							index += line4.length;
						}
						data[13 + index + extPan.length] = 0x1c;
						byte[] res = channel.transmit(sCmd, data, timeOut * 1000 + 1000, true);
						// A null reply or a leading 0x15 is reported as onError(-1). The channel
						// is cleared only when a reply passes this check.
						if (res == null || res[0] == (byte) 0x15) {
							logger.error("Input pin failure,res="+(res==null? "null":InnerUtils.hexString(res)));
							pinInputListener.onError(-1, "Input pin failure,res="+(res==null? "null":InnerUtils.hexString(res)));
							return;
						}
						channel.clear();
						// A valid reply starts with "33"; anything else is reported as -103.
						if (!Arrays.equals(new byte[] { res[0], res[1] }, new byte[] { '3', '3' })) {
							logger.error("[startExternalPinInput] input pin  failed,res="+(res==null? "null":InnerUtils.hexString(res)));
							pinInputListener.onError(-103, "input pin  failed,res="+(res==null? "null":InnerUtils.hexString(res)));
							return;
						}
						// Bytes 3 and 4 hold a two-character status, where "00" means the pad
						// returned a result.
						if (Arrays.equals(new byte[] { res[3], res[4] }, new byte[] { '0', '0' })) {
							logger.debug("[startExternalPinInput] Input pin successful，key value"+res[5]);

							// A key byte of 0x36 means cancel. A key byte of '0' with a zero
							// length at res[6] means confirm with no digits, which gives
							// onFinish(0, empty array, null).
							if (Arrays.equals(new byte[]{res[5]}, new byte[]{0x36})){

								logger.info("[startExternalPinInput] Press cancel key");
								pinInputListener.onCancel();
								return;
							}else  if (Arrays.equals(new byte[]{res[5]},new byte[]{'0'}) && res[6] == 0){

								logger.debug("[startExternalPinInput] Press confirmation key");
								pinInputListener.onFinish(0, new byte[0], null);
								return;
							}
							int pinlen = res[6];
							byte[] psd = null;
							logger.debug("[startExternalPinInput] Password length:"+pinlen);
							// The PIN block is 16 bytes for SM4 and 8 bytes otherwise. A full
							// block is copied from offset 7 whenever res[6] is positive, whatever
							// the digit count.
							if (algorithmMode == AlgorithmMode.SM4) {
								psd = new byte[16];
							} else {
								psd = new byte[8];
							}
							if (pinlen > 0) {
								System.arraycopy(res, 7, psd, 0, psd.length);
								logger.debug("[startExternalPinInput] Get pin，response"+InnerUtils.hexString(psd));
							} else {		//Without inputting the password, or inputting the confirmation key
								psd = new byte[0];
							}
							byte[] ksn = null;
							// For DUKPT, a 10-byte KSN follows the block. For example, with DES
							// the block spans 7 to 14 and the KSN spans 15 to 24.
							if (keyManagement == KeyManagement.DUKPT) {
								ksn = new byte[10];
								System.arraycopy(res, 7 + psd.length, ksn, 0, 10);
							}
							pinInputListener.onFinish(psd.length, psd, ksn);
						} else {
							logger.error("[startExternalPinInput] Input pin failure");
							String val = "";
							byte[] error = new byte[]{res[3], res[4]};
							String code = new String(error);
							// Status "01" maps to onTimeout and "04" to onCancel. The codes "02",
							// "42" and "43" get their own messages, and any other code gives
							// "Error". Each of these, apart from the timeout and cancel cases, is
							// reported as -103.
							if ("02".equals(code)) {
								val = "General error";
							} else if ("04".equals(code)) {
								pinInputListener.onCancel();
								return;
							} else if ("42".equals(code)) {
								val = " Bad Key Tag";
							} else if ("43".equals(code)) {
								val = "Bad Key Index";
							} else if ("01".equals(code)) {
								pinInputListener.onTimeout();
								return;
							} else {
								val = "Error";
							}
							logger.error("[startExternalPinInput] Input pin failure,errorInfo:"+val);
							pinInputListener.onError(-103, val);
						}
					}
				}
			}).start();
	}

	@Override
	public boolean showMessage(List<String> inputData,MessageExtParams params) {
		try {

			// 当inputData为空
			if (inputData != null && inputData.size() > 0) {
				if (pinpadModel == PinpadModel.SP){
					throw new UnsupportedOperationException("Don't support this method [showMessage2].");
				}else if (pinpadModel == PinpadModel.SP_OVERSEAS){

					String version = getVersion();
					// The comparison is lexicographic on strings. For example, version "V04.00.02"
					// sorts before "V04.00.03", so the method throws here and ends up returning
					// false. A null version skips the check.
					if(version!=null && "V04.00.03".compareTo(version)>0){
						throw new UnsupportedOperationException("Don't support this method [showMessage2]," +
								" the version must be greater than or equal to V04.00.03.");
					}

					byte[] data = null;
					byte[] sCmd = new byte[]{'3','6'};
					int line1Len = 0;
					byte[] line1 = new byte[0];
					int line2Len = 0;
					byte[] line2 = new byte[0];
					FontUtils fontUtils = new FontUtils();


				// Only lists of one or two entries are rendered. A longer list sends two empty
				// lines, and a null or empty entry also sends an empty line.
				if (inputData.size() == 1) {
					if(inputData.get(0)!= null && inputData.get(0).length()>0){
						TextLine textline = truncateByWidth(inputData.get(0));
						line1 = fontUtils.getDot_16x16(context,textline.getText());
						line1Len = textline.getLength();
						logger.debug("[showMessage] line1Len:" + line1Len + ", line1:" + textline.getText() + ", dot:" + ISOUtils.hexString(line1));
					} else {
						line1 = new byte[0];
					}

				} else if (inputData.size() == 2) {
					// 第一行和第二行都有数据
					if (inputData.get(0)!= null && inputData.get(0).length()>0) {
						TextLine textline = truncateByWidth(inputData.get(0));
						line1 = fontUtils.getDot_16x16(context,textline.getText());
						line1Len = textline.getLength();
						logger.debug("[showMessage] line1Len:" + line1Len + ", line1:" + textline.getText() + ", dot:" + ISOUtils.hexString(line1));
					} else {
						line1 = new byte[0];
					}

					if ( inputData.get(1)!=null && inputData.get(1).length()>0) {
						TextLine textline = truncateByWidth(inputData.get(1));
						line2 = fontUtils.getDot_16x16(context,textline.getText());
						line2Len = textline.getLength();
						logger.debug("[showMessage] line2Len:" + line2Len + ", line2Len:" + textline.getText() + ", dot:" + ISOUtils.hexString(line2));
					} else {
						line2 = new byte[0];
					}
				}
				// The frame is the line-1 length byte, the line-2 length byte, the line-1 dots,
				// 0x1c, the line-2 dots, and 0x1c. With both lines empty it is 4 bytes: 0, 0,
				// 0x1c, 0x1c.
				data = new byte[line1.length + 3 + line2.length + 1];
				data[0] = (byte) line1Len;
				data[1] = (byte) line2Len;

				if (line1.length == 0) {
					data[2] = 0x1c;
				} else {
					System.arraycopy(line1, 0, data, 2, line1.length);
					data[line1.length + 2] = 0x1c;
				}
				if (line2.length == 0) {
					data[line1.length + 3 + line2.length] = 0x1c;
				} else {
					System.arraycopy(line2, 0, data, line1.length + 3, line2.length);
					data[line1.length + 3 + line2.length] = 0x1c;
				}
				// A fixed 2000 ms timeout is used here, unlike PIN entry, which scales with the
				// caller's timeout.
				byte[] res = channel.transmit(sCmd, data, 2000, true);
				if (res == null
						|| res[0] != (byte) 0x06) {
					logger.error("[showMessage] Show message failure, the result:"+(res==null? "null":InnerUtils.hexString(res)));
					return false;
				}
				channel.clear();
				return true;
			}
			} else {
				logger.error("[showMessage] inputData should not be null.");
			}
		} catch (Exception e) {
		}
		// Reached for null or empty input, for a model that is neither SP nor SP_OVERSEAS, and
		// after any caught exception.
		return false;
	}

}
