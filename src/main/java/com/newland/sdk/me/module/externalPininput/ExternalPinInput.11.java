package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherExtParams;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceInvokeException;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.ModuleType;
import com.newland.sdk.mtype.ProcessTimeoutException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractModule;
import com.newland.sdk.mtypex.ModuleEngine;
import com.newland.sdk.utils.ISOUtils;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * 外接密码键盘实现类
 */
public class ExternalPinInput extends AbstractModule implements ExtPinpadModule {

    /**
     * 设备串口类
     */
    private PinpadChannel channel;
    /**
     * 密码键盘型号
     */
    private PinpadModel pinpadModel = PinpadModel.SP;
    /**
     * 日志记录
     */
    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
    /**
     * 密码输入拓展参数
     */
    private PinpadExtParams extParams;
    private int keyIndex = -1;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 默认序列号
     */
    private static int defaultSerialNo = 0;
    
    class TextLine {
        private String text; //行文本
        private int length;//行文本占的长度，中文占两个

        public int getLength() {
            return length;
        }

        public String getText() {
            return text;
        }

        public TextLine(String text, int length) {
            this.text = text;
            this.length = length;
        }
    }

    public ExternalPinInput(ModuleEngine engine, Context context) {
        super(engine);
        this.context = context;
        channel = PinpadChannel.getInstance(engine, context);

        pinpadModel = channel.getPinpadModel();
    }

    public ExternalPinInput(ModuleEngine engine) {
        super(engine);
    }

    @Override
    public boolean isStandardModule() {
        return false;
    }

    @Override
    public ModuleType getStandardModuleType() {
        return null;
    }

    /**
     * 在设备的外接PIN键盘中激活并装载工作密钥
     *
     * @param keyType    算法类型(49:DES, 50:SM4)
     * @param mainKeyNo  工作密钥所在主密钥的编号
     * @param keyTypeFlg 工作密钥序号，199表示数据加密密钥
     */
    private boolean activeAndLoadWorkingKey(int keyType, int mainKeyNo, int keyTypeFlg) {
        logger.debug("[activeAndLoadWK] desMode:" + keyType + ";nGroupNo:" + mainKeyNo + ";nSerialNo:" + keyTypeFlg);
        //激活工作密钥
        if (keyType == 49) {
            if (keyTypeFlg == 199) {
                activeWorkingKey(49, mainKeyNo, defaultSerialNo);
            } else {
                activeWorkingKey(49, mainKeyNo, keyTypeFlg);
            }
        } else if (keyType == 50) {
            if (keyTypeFlg == 199) {
                activeWorkingKey(50, mainKeyNo, defaultSerialNo);
            } else {
                activeWorkingKey(50, mainKeyNo, keyTypeFlg);
            }
        }
        //获取工作密钥
        String key = null;
        if (keyTypeFlg == 199) {
            logger.debug("[activeAndLoadWK] load DATAENCRY Workingkey begin");
            String encrykey = keyType == 49 ? "DATAENCRY" : "DATAENCRY_SM4";
            //从文件读取工作密钥
            key = readWorkingKey(mainKeyNo, encrykey);
            if (key == null || key.length() == 0) {
                logger.error("Don`t exist the workingkey");
                return false;
            }
            if (!loadWorkingKey2(keyType, mainKeyNo, defaultSerialNo, InnerUtils.hex2byte(key), WorkingKeyType.TRACK)) {
                logger.error("[activeAndLoadWK] Encryption failure. Don`t exist the workingkey");
                return false;
            } else {
                logger.debug("[activeAndLoadWK] loadWorkingkey end");
            }
        } else if (keyTypeFlg == defaultSerialNo) {
            logger.debug("[activeAndLoadWK] loadWorkingkey begin");
            String trackKey = keyType == 49 ? "TRACK" : "TRACK_SM4";
            //从文件读取工作密钥
            key = readWorkingKey(mainKeyNo, trackKey);
            if (key == null || key.length() == 0) {
                logger.error("[activeAndLoadWK] Don`t exist the workingkey");
                return false;
            }
            if (!loadWorkingKey2(keyType, mainKeyNo, defaultSerialNo, InnerUtils.hex2byte(key), WorkingKeyType.TRACK)) {
                logger.error("[activeAndLoadWK] Encryption failure. Don`t exist the workingkey");
                return false;
            } else {
                logger.debug("[activeAndLoadWK] loadWorkingkey end");
            }
        }

        return activeWorkingKey(keyType, mainKeyNo, keyTypeFlg == 199 ? defaultSerialNo : keyTypeFlg);
    }

    /**
     * 海外版加密数据获取
     *
     * @param desMode   算法类型
     * @param clearData 待加密数据
     * @param vect      初始向量，可为null
     * @param isDES     是否DES算法
     * @return 加密结果
     */
    private byte[] encryptOverseas(int desMode, byte[] clearData, byte[] vect,
                                   boolean isDES) {
        byte[] payLoad = {0x38, 0x30};
        // 1B 算法 + 1B 模式 + 2B 数据长度 + 数据 + 1B 向量标志 + 1B 保留 + 向量
        int clearDataLen = clearData.length + 6;
        if (vect != null) {
            clearDataLen += vect.length;
        }
        byte[] sendData = new byte[clearDataLen];
        sendData[0] = (byte) desMode;

        if (isDES) {
            if (vect != null) {
                sendData[1] = 0x01;
            } else {
                sendData[1] = 0x02;
            }
        } else {
            if (vect != null) {
                sendData[1] = 0x03;
            } else {
                sendData[1] = 0x04;
            }
        }

        byte[] len = InnerUtils.intToBytes(clearData.length, 2, true);
        System.arraycopy(len, 0, sendData, 2, len.length);// fill length
        System.arraycopy(clearData, 0, sendData, 4, clearData.length);// fill data
        // fill vector flag
        sendData[clearData.length + 4] = (byte) ((vect == null) ? 1 : 0);
        sendData[clearData.length + 5] = (byte) (0);
        if (vect != null) {
            System.arraycopy(vect, 0, sendData, clearData.length + 6,
                    vect.length);
        }

        byte[] resp = channel.sendCommand(payLoad, sendData, 4000, true);
        if (resp == null || resp[0] == 0x15) {
            throw new DeviceRTException(-103, "Encryption data failure,res="
                    + (resp == null ? "null" : InnerUtils.hexString(resp)));
        }
        channel.clearBuffer();
        byte[] rps = new byte[2];
        byte[] cmdRps = new byte[]{};
        System.arraycopy(resp, 0, rps, 0, rps.length);
        if (!Arrays.equals(rps, cmdRps)) {
            throw new DeviceRTException(-103, "Encrypt data failure,res="
                    + (resp == null ? "null" : InnerUtils.hexString(resp)));
        }
        byte localbyte1[] = new byte[2];
        byte localpayload[] = {0x30, 0x30};
        byte localbyte3[] = new byte[2];
        System.arraycopy(resp, 4, localbyte3, 0, localbyte3.length);
        if (Arrays.equals(localbyte3, localpayload)) {
            System.arraycopy(resp, 6, localbyte1, 0, localbyte1.length);
            byte[] localbyte2 = new byte[InnerUtils
                    .bytesToInt(localbyte1, 0, localbyte1.length, true)];
            System.arraycopy(resp, 8, localbyte2, 0,
                    InnerUtils.bytesToInt(localbyte1, 0, localbyte1.length, true));
            return localbyte2;
        } else {
            logger.error("encryptOverseas Enctyption data error.");
        }
        byte errorbyte[] = new byte[2];
        errorbyte[0] = resp[4];
        errorbyte[1] = resp[5];
        String strError = new String(errorbyte);
        String errinfor;
        if ("02".equals(strError))
            errinfor = "General error";
        else if ("42".equals(strError))
            errinfor = "bad key tag";
        else if ("43".equals(strError))
            errinfor = "bad key index";
        else if ("45".equals(strError))
            errinfor = "bad data length ";
        else
            errinfor = "Error";
        logger.error("[encryptOverseas] errorInfo:" + errinfor);
        throw new DeviceRTException(-103,
                "Encrypt data failure: AnswerCode = " + strError + "ERROR = "
                        + errinfor + ",res="
                        + (resp == null ? "null" : InnerUtils.hexString(resp)));
    }

    /**
     * Description:进行主密钥的写入
     *
     * @param algorithmMode 算法类型
     * @param keyData       主密钥数据
     * @param nGroupNo      主密钥索引(0-167)
     * @param nSrcKeyIndex  源密钥索引
     * @return 是否成功
     */
    private boolean loadMasterKey2(AlgorithmMode algorithmMode, final byte[] keyData, final int nGroupNo,
                                   final int nSrcKeyIndex) {
        if (nGroupNo < 0 || nGroupNo > 167) {
            logger.error("[loadMasterKeyByMk]key index error,not 0-167");
            throw new DeviceInvokeException("[loadMasterKeyByMk]key index error");
        }
        if (algorithmMode == AlgorithmMode.AES) {
            throw new DeviceInvokeException("unsupport AES algorithm mode");
        }
        if (!clearMainKey(nGroupNo)) {
            logger.error("[loadMasterKeyByMk]clearMainKey failed----");
            return false;
        }
        //激活工作密钥
        boolean ret = activeWorkingKey(algorithmMode == AlgorithmMode.SM4 ? 0x32 : 0x31, nGroupNo, 0);
        if (!ret) {
            logger.error("[loadMasterKeyByMk]active failed");
            return false;
        }
        byte[] sendData = new byte[(keyData.length << 1) + 38];
        sendData[0] = 0x1B;
        sendData[1] = 0x6D;
        sendData[2] = (byte) nSrcKeyIndex;
        sendData[3] = (byte) nGroupNo;
        byte[] protectKey = channel.expandBytes("PROTECT_KEY_HERE".getBytes(StandardCharsets.US_ASCII), 16);
        System.arraycopy(protectKey, 0, sendData, 4, protectKey.length);
        byte[] encKey = channel.expandBytes(keyData, keyData.length);
        System.arraycopy(encKey, 0, sendData, protectKey.length + 4,
                encKey.length);
        System.arraycopy(new byte[]{}, 0, sendData, protectKey.length + 4 + encKey.length, 2);
        byte[] loadKeyResp = channel.sendCommand(null, sendData, 2000, true);
        if (loadKeyResp == null) {
            logger.error("");
            return false;
        }
        loadKeyResp = channel.exchange(new byte[]{}, 2000);
        byte loadKeyRslt[] = {loadKeyResp[loadKeyResp.length - 1]};
        if (Arrays.equals(loadKeyRslt, new byte[]{(byte) 0xAA})) {
            logger.debug("[loadMasterKeyByMk]装载秘文主密钥成功");
            return true;
        } else {
            logger.error("" + (loadKeyResp == null ? "null" : ISOUtils
                    .hexString(loadKeyResp)));
            return false;
        }
    }

    /**
     * Description:将工作密钥保存到文件中
     *
     * @param nGroupNo 主密钥索引
     * @param dataType 工作密钥类型
     * @param skey     工作密钥数据
     * @return false - 写入不成功，true - 写入成功
     */
    private boolean writeWorkingKey(int nGroupNo, String dataType, String skey) {
        logger.debug("[keyFileWriter] masterKeyIndex:" + nGroupNo + ";wkType:" + dataType + ";data" + skey);
        KeyFileManager keyfile = new KeyFileManager(context);
        Map<String, KeyRecord> liskey = keyfile.readAll();
        KeyRecord encode = liskey.get(String.valueOf(nGroupNo));
        if (encode == null) {
            encode = new KeyRecord();
        }
        if (dataType.equals("PIN")) {
            encode.setPin(skey);
        } else if (dataType.equals("PIN_SM4")) {
            encode.setPinSm4(skey);
        } else if (dataType.equals("TRACK")) {
            encode.setTrack(skey);
        } else if (dataType.equals("TRACK_SM4")) {
            encode.setTrackSm4(skey);
        } else if (dataType.equals("MAC")) {
            encode.setMac(skey);
        } else if (dataType.equals("MAC_SM4")) {
            encode.setMacSm4(skey);
        } else if (dataType.equals("DATAENCRY")) {
            encode.setDataEncry(skey);
        } else if (dataType.equals("DATAENCRY_SM4")) {
            encode.setDataEncrySm4(skey);
        }
        encode.setGroupNo(String.valueOf(nGroupNo));
        liskey.put(String.valueOf(nGroupNo), encode);
        return keyfile.writeAll(liskey);
    }

    /**
     * 开始外接密码键盘输入明文PIN
     *
     * @param nInputLen 输入超时时间(秒)
     * @param listener  输入监听
     * @param params    输入参数，为null时使用默认长度0-6
     */
    private void startPlainPinInput2(int nInputLen, final PinInputListener listener, PinpadExtParams params) {
        if (null == params) {
            params = new PinpadExtParams(0, 6);
        }

        if (pinpadModel != PinpadModel.SP) {
            throw new UnsupportedOperationException(
                    "The overseas of sp100 does not support this method");
        }
        boolean isSuccessed = setPinLength(params.getInputMinLen(), params.getInputMaxLen());
        if (!isSuccessed) {
            logger.error("[startExternalPlainPinInput]Set pin length failure");
            listener.onError(-1, "Set pin length failure.");
            return;
        }

        byte[] sendData = new byte[]{};
        byte[] response;
        int timeout = nInputLen * 1000 + 1000;
        response = channel.sendCommand(null, sendData, timeout, true);

        if (response == null) {
            listener.onError(-1, "Serial port communication failure");
            return;
        }

        try {
            response = channel.exchange(new byte[]{}, timeout);
            byte[] right = new byte[]{response[response.length - 1]};
            byte[] cancelKey = new byte[]{0x55};
            byte[] failedRet = new byte[]{0x00};

            //按下取消键或调用了取消接口
            if (Arrays.equals(right, cancelKey)) {
                logger.debug("[startExternalPlainPinInput]Press cancal key");
                listener.onCancel();
                return;
            } else if (Arrays.equals(right, failedRet)) {
                logger.debug("[startExternalPlainPinInput]Invoke cancel interface");
                listener.onCancel();
                return;
            }
            if (Arrays.equals(right, new byte[]{(byte) 0xAA})) {
                response = channel.sendCommand(null, new byte[]{}, 2000, true);
                if (response == null) {
                    listener.onError(-1, "Serial port communication failure");
                    return;
                }

                byte[] swap = PinpadChannel.toTwoBytes(5000);

                response = channel.exchange(new byte[]{}, 2000);
                byte[] realValue = new byte[]{response[response.length - 1]};
                byte[] contRet = new byte[]{0x02};
                if (Arrays.equals(realValue, contRet)) {
                    response = channel.exchange(new byte[]{}, 2000);
                    byte pwdLen = response[response.length - 1];
                    logger.debug("[startExternalPlainPinInput]Password length:" + pwdLen);
                    byte[] lengthBytes = PinpadChannel.toTwoBytes(pwdLen);
                    response = channel.exchange(new byte[]{-64, 0x02, swap[0], swap[1], lengthBytes[0], lengthBytes[1]}, 2000);
                    logger.debug("[startExternalPlainPinInput]" + "Get plain pin ，result:"
                            + (response == null ? "null" : "***"));
                    byte[] plainPin = new byte[pwdLen];
                    System.arraycopy(response, response.length - pwdLen, plainPin, 0, pwdLen);
                    listener.onFinish(pwdLen / 2, channel.compressBytes(plainPin, pwdLen), null);
                    logger.debug("[startExternalPlainPinInput]Plain pin："
                            + ((channel.compressBytes(plainPin, pwdLen) == null) ? "null" : "***"));
                } else {
                    listener.onError(-1, "The format is wrong.");
                }
            } else {
                listener.onError(-1, "Input pin failure.");
            }
        } catch (Exception e) {
            String errMsg;
            boolean isTimeout = e
                    .fillInStackTrace() instanceof ProcessTimeoutException;
            resetPinpad();
            if (isTimeout) {
                listener.onTimeout();
                return;
            } else {
                errMsg = "Input pin failure:" + e.getMessage();
            }
            listener.onError(-1, errMsg);
        }

    }

    /**
     * 从文件（密钥数据库）中读取密钥
     *
     * @param nGroupNo   主密钥索引
     * @param keytypestr "PIN","PIN_SM4","TRACK","TRACK_SM4","DATAENCRY","DATAENCRY_SM4"
     * @return String 密钥数据，不存在时为null
     */
    private String readWorkingKey(int nGroupNo, String keytypestr) {
        logger.debug("[keyFileRead] masterKeyIndex" + nGroupNo + "wkType:" + keytypestr + "context:" + context.getPackageName());
        KeyFileManager keyfile = new KeyFileManager(context);
        Map<String, KeyRecord> liskey = keyfile.readAll();
        KeyRecord encode = liskey.get(String.valueOf(nGroupNo));
        if (encode == null) {
            return null;
        }
        String getkeyfromfile = null;
        if (keytypestr.equals("PIN")) {
            getkeyfromfile = encode.getPin();
        } else if (keytypestr.equals("PIN_SM4")) {
            getkeyfromfile = encode.getPinSm4();
        } else if (keytypestr.equals("TRACK")) {
            getkeyfromfile = encode.getTrack();
        } else if (keytypestr.equals("TRACK_SM4")) {
            getkeyfromfile = encode.getTrackSm4();
        } else if (keytypestr.equals("DATAENCRY")) {
            getkeyfromfile = encode.getDataEncry();
        } else if (keytypestr.equals("DATAENCRY_SM4")) {
            getkeyfromfile = encode.getDataEncrySm4();
        }
        return getkeyfromfile;
    }

    private CipherResult encryptSm4WithCbc(int desMode, int nGroupNo, int keyIndex, byte[] srcData, CipherExtParams extParams) {
        int nSerialNo = defaultSerialNo;
        boolean activeAndLoadOk = activeAndLoadWorkingKey(desMode, nGroupNo, nSerialNo);
        if (!activeAndLoadOk) {
            logger.error("[encryptSm4WithCBC] activeAndLoadWK failed");
            return null;
        }
        byte[] checkValue = null;
        checkValue = channel.getCheckValue(srcData);

        String key = null;
        if (checkValue == null) {
            return null;
        } else {
            key = InnerUtils.hexString(channel.getCheckValue(srcData));
        }
        if (key != null) {
            byte[] iv = extParams.getCbcInit();
            int blockLen = 4000;
            int maxlen = srcData.length;
            // 按16字节对齐
            maxlen = ((maxlen + 15) / 16) << 4;
            int packagenum = maxlen / blockLen;
            int remain = maxlen % blockLen;
            logger.debug("" + packagenum);
            long begintime = System.currentTimeMillis();
            if (packagenum > 0) {
                byte[] blockbt = new byte[blockLen + iv.length];
                byte[] oridata8 = new byte[maxlen];
                Arrays.fill(oridata8, (byte) 0);
                System.arraycopy(srcData, 0, oridata8, 0, srcData.length);
                byte[] lastdata = new byte[maxlen];
                int index = 0;
                for (; index < packagenum; ) {
                    logger.debug("" + index + 1);
                    System.arraycopy(iv, 0, blockbt, 0, iv.length);
                    System.arraycopy(oridata8, index * blockLen, blockbt,
                            iv.length, blockLen);
                    byte[] tempbt = sendEncryptedFrame(50, nGroupNo, nSerialNo, blockbt);
                    System.arraycopy(tempbt, 0, lastdata,
                            index * blockLen, blockLen);
                    // 上一块密文的最后16字节作为下一块的向量
                    iv = new byte[16];
                    System.arraycopy(tempbt, tempbt.length - 16, iv, 0, 16);
                    logger.debug("" + ISOUtils.hexString(iv));

                    index++;
                }

                //处理剩余数据
                if (remain != 0) {
                    logger.debug("" + index);
                    blockbt = new byte[remain + iv.length];
                    System.arraycopy(iv, 0, blockbt, 0, iv.length);
                    System.arraycopy(oridata8, index * blockLen, blockbt,
                            iv.length, remain);
                    byte[] tempbt = sendEncryptedFrame(50, nGroupNo, nSerialNo, blockbt);
                    System.arraycopy(tempbt, 0, lastdata,
                            index * blockLen, remain);
                }

                long endtime = System.currentTimeMillis();
                logger.debug("" + (endtime - begintime) + "" + ISOUtils.hexString(lastdata));

                return new CipherResult(lastdata, null);
            } else {
                byte[] szData = new byte[maxlen + iv.length];
                Arrays.fill(szData, (byte) 0);
                System.arraycopy(iv, 0, szData, 0, iv.length);
                System.arraycopy(srcData, 0, szData, iv.length, srcData.length);
                byte[] resultbt = sendEncryptedFrame(50, nGroupNo, nSerialNo, szData);
                long endtime = System.currentTimeMillis();
                logger.debug("" + (endtime - begintime) + "" + ISOUtils.hexString(resultbt));

                return new CipherResult(resultbt, null);
            }
        } else {
            return null;
        }
    }
    
    /**
     * 按显示宽度截取字符串，最多16个宽度单位，中文占两个
     */
    private TextLine truncateByWidth(String str) {
        char[] charArray = str.toCharArray();
        int pos = 0;
        int i = 0;
        for (; i < charArray.length; i++) {
            if (Integer.toBinaryString(charArray[i]).length() > 8) {//非单字节字符（如中文）
                if (pos < 15) {
                    pos += 2;
                } else {
                    break;
                }
            } else {
                if (pos < 16) {
                    pos += 1;
                } else {
                    break;
                }
            }
        }
        TextLine textLine = new TextLine(str.substring(0, i), pos);
        return textLine;
    }

    /**
     * 计算data[start..end]的异或校验值
     */
    private static final byte xorChecksum(final byte[] data, final int start, final int end) {
        byte result = data[start];

        for (int j = start + 1; j <= end; j++) {
            result ^= data[j];
        }

        return result;
    }

}
