package com.newland.sdk.me.module.externalPininput;

import android.content.Context;

import com.newland.ndk.NdkApiManager;
import com.newland.ndk.struct.ST_SEC_RSA_KEY;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.utils.ISOUtils;

import java.io.File;
import java.util.Arrays;

public class ExternalPinInput extends AbstractModule implements ExtPinpadModule {
	
	private static final byte CMD_TYPE_PIN = 0x02;
	
	private static final byte CMD_TYPE_KEY = 0x03;
	
	private static final int CMD_CODE_PIN = 0x1F20;
	
	private static final int PIN_TYPE_OFFLINE_ENCRYPTED = 0x03;
	
	private static final int PIN_TYPE_OFFLINE_PLAIN = 0x02;
	
	private static final int PIN_TYPE_ONLINE = 0x01;
	
	private static final int PIN_TYPE_NONE = 0x00;
	
	
	/**
	 * Key's algorithm flag: DES
	 */
	private static final int ALG_DES = 0x0000;
	
	/**
	 * Key's algorithm flag: SM4
	 */
	private static final int ALG_SM4 = 0x0002;
	
	private static final int DEFAULT_INDEX = 0x01;
	
	/**
	 * The pinpad's response:ACK
	 */
	private static final byte RESPONSE_ACK = 0x06;
	
	/**
	 * The pinpad's response:NACK
	 */
	private static final byte RESPONSE_NAK = 0x15;
	
	/**
	 * the max buffer size
	 */
	private static final int MAX_BUFFER_SIZE = 1024;
	

	private Context context;
	//the pinpad communication channel
	private PinpadChannel channel;
	private PinpadModel pinpadModel = PinpadModel.SP;
	//logger
	private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
	//parameter file directory
	private static final String PARAMETER_DIR = "data"+File.separator+"share"+File.separator+"ParameterFile"+File.separator;
	private int keyIndex = -1;
	private int cachedWorkingKeyIndex = -1;
	private int algorithmIndex = -1;
	private WorkingKeyType workingKeyType = null;
	private int macMode = 0;
	private static int activeSessions = 1;
	private static int defaultSerialNo = 0;
	private String pinpadId;
	private PinpadInitExtParams initParams;
	private PinpadExtParams extParams;
	private String cachedVersion;
	
	@Override
	public void startPlainPinInput(final int timeout,PinInputListener pinInputListener, PinpadExtParams pinpadExtParams) {
        logger.debug("[startPlainPinInput] pinpadModel:" + pinpadModel + "; timeout:" + timeout + ";pinInputListener:" + pinInputListener + ";pinpadExtParams:" + pinpadExtParams);
        if(pinpadModel != PinpadModel.SP){
        	UnsupportedOperationException unsupportEx =  new UnsupportedOperationException("The overseas of sp100 does not support this method");
        	throw unsupportEx;
        }
        try {
           startPlainPinInput2(timeout, pinInputListener, pinpadExtParams);
        } catch (Exception e) {
            pinInputListener.onError(-1, "Exception:" + e);
        }
	}

	@Override
	public void startOfflinePinInput(final int keyIndex, final AlgorithmMode algorithmMode, final int timeout,
			final byte[] modulus, final byte[] exponent, final PinInputListener listener,final PinpadExtParams params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					logger.debug("[startOfflinePinInput] algorithmMode:"+algorithmMode);
					logger.debug("[startOfflinePinInput],keyIndex:"+keyIndex+";timeout:"+timeout+";pinInputListener:"+listener+";pinpadExtParams:"+params+";modulus:"+(modulus==null?null:ISOUtils.hexString(modulus)+";exponent:"+(exponent==null?null:ISOUtils.hexString(exponent))));
					//Not supposed to support operation,throw unsupportedOperationException
					if(pinpadModel == PinpadModel.SP){
						logger.error("[startOfflinePinInput] unsupport this operation");
						throw new UnsupportedOperationException("unsupport this operation");
					}else if(pinpadModel == PinpadModel.SP_OVERSEAS){
						String version = getVersion();
						int offlinePinType = 1;
						if(version != null && "".compareTo(version)<=0){
							logger.debug("[startOfflinePinInput]version:"+version);
							//new sp100
							byte[] commandType = new byte[] { 0x64, 0x41 };
							byte[] tipMsg = null;
							int dataLength = 6;
							//whether has tip msg
							if(params!=null && params.getTipMsg()!=null){
								tipMsg = params.getTipMsg();
								dataLength += tipMsg.length;
							}
							byte[] reqData = new byte[dataLength];
							byte maxLen = 0x0C;
							if(params!=null && params.getInputMaxLen()>0){
								maxLen = (byte) params.getInputMaxLen();
							}
							byte[] timeOutBytes = InnerUtils.intToBytes(timeout, 2, true);
							reqData[0] = maxLen;
							System.arraycopy(timeOutBytes, 0, reqData, 1, 2);
							reqData[3] = 0x00;
							reqData[4] = 0x00;
							reqData[5] = 0x00;
							logger.debug("[startOfflinePinInput] timeOutBytes:"+(timeOutBytes==null?null:ISOUtils.hexString(timeOutBytes)));
							logger.debug("[startOfflinePinInput] modulus:"+(modulus==null?null:ISOUtils.hexString(modulus))+"; exponent:"+(exponent==null?null:ISOUtils.hexString(exponent)));
							/*
							 * maxLen, timeout(2), modulusLen, modulus, exponentLen, exponent, tipMsgLen, tipMsg
							 */
							if(exponent != null && modulus != null){
								logger.debug("[startOfflinePinInput] modulus.length:"+modulus.length+"; exponent.length:"+exponent.length);
								reqData = new byte[dataLength+modulus.length+exponent.length];
								reqData[0] = maxLen;
								System.arraycopy(timeOutBytes, 0, reqData, 1, 2);
								reqData[3] = (byte) modulus.length;
								System.arraycopy(modulus, 0, reqData, 4, modulus.length);
								reqData[4+modulus.length] = (byte) exponent.length;
								System.arraycopy(exponent, 0, reqData, 5+modulus.length, exponent.length);
								if(tipMsg!=null && tipMsg.length>0){
									reqData[5+modulus.length+exponent.length] = (byte) tipMsg.length;
									System.arraycopy(tipMsg, 0, reqData, 6+modulus.length+exponent.length, tipMsg.length);
								}else{
									reqData[5+modulus.length+exponent.length] = 0;
								}
							}else if(exponent != null && (modulus == null || modulus.length <= 0)){
								reqData = new byte[dataLength+exponent.length];
								logger.debug("[startOfflinePinInput] exponent.length:"+exponent.length);
								reqData[0] = maxLen;
								System.arraycopy(timeOutBytes, 0, reqData, 1, 2);
								reqData[3] = 0x00;
								reqData[4] = (byte) exponent.length;
								System.arraycopy(exponent, 0, reqData, 5, exponent.length);
								if(tipMsg!=null && tipMsg.length>0){
									reqData[5+exponent.length] = (byte) tipMsg.length;
									System.arraycopy(tipMsg, 0, reqData, 6+exponent.length, tipMsg.length);
								}else{
									reqData[5+exponent.length] = 0;
								}
							}else if(modulus != null && (exponent == null || exponent.length <= 0)){
								reqData = new byte[dataLength+modulus.length];
								logger.debug("[startOfflinePinInput] modulus.length:"+modulus.length);
								reqData[0] = maxLen;
								System.arraycopy(timeOutBytes, 0, reqData, 1, 2);
								reqData[3] = (byte) modulus.length;
								System.arraycopy(modulus, 0, reqData, 4, modulus.length);
								reqData[4+modulus.length] = 0x00;
								if(tipMsg!=null && tipMsg.length>0){
									reqData[5+modulus.length] = (byte) tipMsg.length;
									System.arraycopy(tipMsg, 0, reqData, 6+modulus.length, tipMsg.length);
								}else{
									reqData[5+modulus.length] = 0;
								}
							}
							logger.debug("[startOfflinePinInput] reqData :"+ISOUtils.hexString(reqData));
							byte[] response = channel.transceive(commandType, reqData, timeout*1000+1000, true);
							if(response == null || response[0]==RESPONSE_NAK){
								StringBuilder sb = new StringBuilder();
								sb.append("Input pin failure").append(",");
								sb.append("res=").append(response==null?"null":InnerUtils.hexString(response));
								String errorInfo = sb.toString();
								throw new DeviceRTException(-103, errorInfo);
							}else{
								channel.reset();
								byte[] result = new byte[]{response[0],response[1]};
								byte[] resultStatus = new byte[]{};
								if(Arrays.equals(result, resultStatus)){
									byte[] respCode = new byte[]{response[3],response[4]};
									byte[] succBytes = new byte[]{0x30,0x30};
									if(Arrays.equals(respCode, succBytes)){
										logger.debug("[startOfflinePinInput]Input pin successful，key value"+response[5]);
										byte[] cancelKeyCode = new byte[]{response[5]};
										byte[] cancelKeyCodeData = new byte[]{0x36};
										byte[] enterKeyCode = new byte[]{response[5]};
										byte[] enterKeyCodeData = new byte[]{0x30};										
										if(Arrays.equals(cancelKeyCode, cancelKeyCodeData)){
											logger.info("[startOfflinePinInput]Press cancel key");
											listener.onCancel();
										} else if(Arrays.equals(enterKeyCode, enterKeyCodeData) && (response[6] == 0)) {
											logger.debug("[startOfflinePinInput]Press confirmation key");
											listener.onFinish(0, new byte[]{}, null);
										} else{
											int length = 2;
											byte[] pinKeyLengthByte = new byte[length];
											logger.debug("[startOfflinePinInput]Password length:"+length);
											int index = 5;
											System.arraycopy(response, index, pinKeyLengthByte, 0, length);
											logger.debug("[startOfflinePinInput]Get pin，response"+InnerUtils.hexString(pinKeyLengthByte));
											listener.onFinish(PIN_TYPE_OFFLINE_PLAIN,pinKeyLengthByte,null);
										}
									}else{
										logger.debug("[startOfflinePinInput] Input pin failure");
										StringBuilder errorBuilder = new StringBuilder();
										byte[] codeBytes = new byte[]{respCode[0],respCode[1]};
										String code = new String(codeBytes);
										if("01".equals(code)){
											errorBuilder.append("Parameter Error");
										}else if("03".equals(code)){
											listener.onTimeout();
											return;
										}else if("04".equals(code)){
											errorBuilder.append("Other Error");
										}else if("05".equals(code)){
											listener.onCancel();
											return;
										}else if("42".equals(code)){
											errorBuilder.append(" Bad Key Tag");
										}else if("43".equals(code)){
											errorBuilder.append("Bad Key Index");
										}else if("45".equals(code)){
											errorBuilder.append("Command Len Error");
										}else {
											errorBuilder.append("Error");
										}
										
										String errorInfo = errorBuilder.toString();
										logger.error("[startOfflinePinInput] errorInfo:"+errorInfo);
										listener.onError(-2,errorInfo);
									}
								}else{
									String errorInfo = "input pin  failed,res="+(response == null?"null":InnerUtils.hexString(response));
									listener.onError(-2, errorInfo);
								}
							}
						}else{
							//old sp100
							int algFlag = ALG_DES;
							byte[] panBytes = "1111111111111111111".getBytes();
							byte[] commandType = new byte[] { 0x64, 0x38 };
							byte[] reqData = new byte[4+panBytes.length+10];
							/*
							 * the params's structure
								reqData[0] : 0 to use the pin key, otherwise 1
								reqData[1] : key index
								reqData[2] : algflag:0:des 1:aes 2:sm4
								reqData[3] : panLen
								reqData[4 to panLen]: szPan
								maxLen
							    0x00
							    timeout
							    0x00
							    0x1C
							    0x1C
							    0x1C
							    0x1C
							*/
							reqData[0] = 0x01;
							//Set whether to use PINkey
							if(params!=null && params.getUsePinKey()==true)
								reqData[0] = 0x00;
							
							reqData[1] = (byte)keyIndex;
							if(algorithmMode == AlgorithmMode.DES){
								algFlag = 0;
								reqData[2] = (byte) ALG_DES;
							}else if(algorithmMode == AlgorithmMode.AES){
								algFlag = 1;
								reqData[2] =  0x01;
								
							}else if(algorithmMode == AlgorithmMode.SM4){
								algFlag = 2;
								reqData[2] =  (byte) ALG_SM4;
							}else{
								throw new UnsupportedOperationException("unsupport this AlgorithmMode");
							}
							reqData[3] = (byte)panBytes.length;
							System.arraycopy(panBytes, 0, reqData, 4, panBytes.length);
							byte maxLen = 0x0C;
							if(params!=null && params.getInputMaxLen()>0){
								maxLen = (byte) params.getInputMaxLen();
							}
							reqData[4+panBytes.length] = maxLen;
							reqData[5+panBytes.length] = 0x00;
							reqData[6+panBytes.length] = (byte)timeout;
							reqData[7+panBytes.length] = 0x00;
							reqData[8+panBytes.length] = 0x1C;
							reqData[9+panBytes.length] = 0x1C;
							reqData[10+panBytes.length] = 0x1C;
							reqData[11+panBytes.length] = 0x1C;
							logger.debug("[startOfflinePinInput] reqData:"+ISOUtils.hexString(reqData));
							//query pinpad
							byte[] response = channel.transceive(commandType, reqData, timeout*1000+1000, true);
							if(response == null || response[0]==RESPONSE_NAK){
								StringBuilder sb = new StringBuilder();
								sb.append("Input pin failure").append(",");
								sb.append("res=").append(response==null?"null":InnerUtils.hexString(response));
								String errorInfo = sb.toString();
								throw new DeviceRTException(-103, errorInfo);
							}else{
								channel.reset();
								byte[] result = new byte[]{response[0],response[1]};
								byte[] resultStatus = new byte[]{};
								if(Arrays.equals(result, resultStatus)){
									byte[] respCode = new byte[]{response[3],response[4]};
									byte[] succBytes = new byte[]{0x30,0x30};
									if(Arrays.equals(respCode, succBytes)){
										logger.debug("[startOfflinePinInput]Input pin successful，key value"+response[5]);
										byte[] cancelKeyCode = new byte[]{response[5]};
										byte[] cancelKeyCodeData = new byte[]{0x36};
										byte[] enterKeyCode = new byte[]{response[5]};
										byte[] enterKeyCodeData = new byte[]{0x30};										
										if(Arrays.equals(cancelKeyCode, cancelKeyCodeData)){
											logger.info("[startOfflinePinInput]Press cancel key");
											listener.onCancel();
										} else if(Arrays.equals(enterKeyCode, enterKeyCodeData) && (response[6] == 0)) {
											logger.debug("[startOfflinePinInput]Press confirmation key");
											listener.onFinish(0, new byte[]{}, null);
										} else{
											byte pinLength = response[6];
											logger.debug("[startOfflinePinInput]Password length:"+pinLength);
											//8 bytes for DES, 16 bytes for AES and SM4
											byte[] encryptedPin = new byte[8];
											if(algorithmMode != null && (algorithmMode == AlgorithmMode.AES || algorithmMode == AlgorithmMode.SM4)){
												encryptedPin = new byte[16];
											}
											System.arraycopy(response, 7, encryptedPin, 0, encryptedPin.length);
											logger.debug("[startOfflinePinInput]Get pin，response"+InnerUtils.hexString(encryptedPin));
											byte encryptedPinKeyLen = response[encryptedPin.length+7];
											logger.debug("encryptedPinKeyLen:"+encryptedPinKeyLen);
											byte[] encryptedPinKey = new byte[encryptedPinKeyLen];
											System.arraycopy(response, encryptedPin.length+8, encryptedPinKey, 0, encryptedPinKeyLen);
											logger.debug("[startOfflinePinInput]encryptedPinKey:"+ISOUtils.hexString(encryptedPinKey));
											ST_SEC_RSA_KEY rsaKey;
											if(exponent != null){
												rsaKey = new ST_SEC_RSA_KEY();
												rsaKey.usBits = modulus.length << 3;
												rsaKey.sExponent = exponent;
												rsaKey.sModulus = modulus;
											}else{
												offlinePinType = 0;
												rsaKey = null;
											}
											byte[] pinBlock = new byte[16];
											byte[] cipherPan = "".getBytes();
											logger.debug("[startOfflinePinInput] cipherPan:"+ISOUtils.hexString(cipherPan)+";offlinePinType:"+offlinePinType);
											logger.debug("[startOfflinePinInput] rsaKey:"+rsaKey);
											int ret = NdkApiManager.getNdkApiManager().getSecN().NDK_SecVerifyPIN((byte)keyIndex, (byte)algFlag,
													encryptedPinKeyLen, encryptedPinKey, cipherPan, encryptedPin.length, encryptedPin, rsaKey,
													pinBlock, (byte)offlinePinType);
											if(ret == 0){
												byte[] finalPinBlock = new byte[8];
												System.arraycopy(pinBlock, 0, finalPinBlock, 0, 8);
												logger.debug("[startOfflinePinInput] finalPinBlock:"+ISOUtils.hexString(finalPinBlock));
												listener.onFinish(8, finalPinBlock, null);
											}else{
												logger.error("[startOfflinePinInput] NDK_SecVerifyPIN failed,ret="+ret);
												listener.onError(-1, "NDK_SecVerifyPIN failed,ret="+ret);
											}
										}
									}else{
										logger.debug("[startOfflinePinInput] Input pin failure");
										StringBuilder errorBuilder = new StringBuilder();
										byte[] codeBytes = new byte[]{respCode[0],respCode[1]};
										String code = new String(codeBytes);
										if("02".equals(code)){
											errorBuilder.append("General error");
										}else if("04".equals(code)){
											listener.onCancel();
											return;
										}else if("42".equals(code)){
											errorBuilder.append(" Bad Key Tag");
										}else if("43".equals(code)){
											errorBuilder.append("Bad Key Index");
										}else {
											errorBuilder.append("Error");
										}
										
										String errorInfo = errorBuilder.toString();
										logger.error("[startOfflinePinInput] errorInfo:"+errorInfo);
										listener.onError(-2,errorInfo);
									}
								}else{
									String errorInfo = "input pin  failed,res="+(response == null?"null":InnerUtils.hexString(response));
									listener.onError(-2, errorInfo);
								}
							}
						}
					}
				} catch(Exception e) {
					listener.onError(-1, ""+e);
				}
			}
		}).start();
	}


}
