/*
 * Drives an external PIN pad over the shared PinpadChannel. It turns each ExtPinpadModule call
 * (key loading and deletion, PIN entry, encryption, decryption, MAC, display and device queries)
 * into byte frames for one of two protocols, chosen by pinpadModel. For PinpadModel.SP it sends
 * escape-prefixed frames and keeps working keys in a key file through KeyFileManager. Those keys
 * are activated and reloaded into pinpad slots just before use, and a four-field cache skips
 * reloading a key that has not changed. For PinpadModel.SP_OVERSEAS it sends two-byte command
 * tags, checks for a NAK, the reply tag and an ASCII "00" status, and splits long data into
 * chunks. PIN entry runs on background threads and reports only through PinInputListener
 * callbacks, and init re-reads the model from the channel after opening it.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.ndk.NdkApiManager;
import com.newland.ndk.struct.ST_SEC_RSA_KEY;
import com.newland.sdk.me.utils.PropertiesUtils;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.externalPin.MacExtParams;
import com.newland.sdk.module.externalPin.MessageExtParams;
import com.newland.sdk.module.externalPin.PinpadExtParams;
import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.font.FontUtils;
import com.newland.sdk.module.pin.AccountInputType;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherExtParams;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.pin.LoadDuktpExtParams;
import com.newland.sdk.module.pin.LoadKeyMode;
import com.newland.sdk.module.pin.LoadMKExtParams;
import com.newland.sdk.module.pin.MacResult;
import com.newland.sdk.module.pin.PinInputListener;
import com.newland.sdk.module.pin.TusnData;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.Baudrate;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.module.swiper.MSDAlgorithmType;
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
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 外接密码键盘实现类
 * <p>
 *  MEExternalPinInput
 * <p>
 *<b>功能：</b><br>
 *键盘模块接口<br>
 * <p>
 * External pinpad module driving an SP or SP_OVERSEAS pinpad.
 * <p>
 * External pinpad module that talks to the pinpad over a serial channel.
 * <p>
 * This computes MACs and sends pinpad commands over a PinpadChannel. The SP and SP_OVERSEAS models
 * use different commands and framing.
 * <p>
 * 密码键盘读取类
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
    /**
     * Holds the first argument of the last non-MAC loadWorkingKey2 call; callers pass the
     * algorithm tag 0x31 or 0x32 there. Together with cachedWorkingKeyIndex, algorithmIndex and
     * workingKeyType it forms a cache that lets a repeated load of the same key skip the serial
     * exchange. -1 means nothing is cached. init, loadMasterKey, loadWorkingKey, decrypt and
     * startPinInput reset it to -1, which forces the next load to be sent again.
     */
    private int keyIndex = -1;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 默认序列号
     */
    private static int defaultSerialNo = 0;
    
    /**
     * Result of truncateByWidth: the kept prefix of a display line and its width in half-width
     * units, where wide characters count as two. showMessage sends this width to the pinpad ahead
     * of the rendered dot bytes for the same line.
     */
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

    /**
     * Takes the shared channel from PinpadChannel.getInstance and copies its current model. init
     * later opens the channel and reads the model again, so the value set here can change. The
     * context is kept for the SP key-file methods, which create a new KeyFileManager from it on
     * every call.
     */
    public ExternalPinInput(ModuleEngine engine, Context context) {
        super(engine);
        this.context = context;
        channel = PinpadChannel.getInstance(engine, context);

        pinpadModel = channel.getPinpadModel();
    }

    /**
     * Same as the two-argument constructor with a null context, which is what the key-file methods
     * then pass to KeyFileManager.
     */
    public ExternalPinInput(ModuleEngine engine) {
        this(engine, null);
    }

    /**
     * Reports this module as non-standard; getStandardModuleType below returns null to match.
     */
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
        // Works in three steps. It activates the slot, loads the key stored in the key file when
        // the slot needs one, then activates again and returns that last result. keyTypeFlg 199
        // stands for the data-encryption key and is mapped to slot defaultSerialNo, which is 0 and
        // is never reassigned in this class. Track and data keys therefore share that slot.
        // Example: (50, 3, 199) activates (50, 3, 0), loads DATAENCRY_SM4 of group 3, then
        // activates (50, 3, 0) again. (49, 3, 7) loads nothing and only activates (49, 3, 7)
        // twice.
        logger.debug("[activeAndLoadWK] desMode:" + keyType + ";nGroupNo:" + mainKeyNo + ";nSerialNo:" + keyTypeFlg);
        //激活工作密钥
        if (keyType == 49) {
            // Only the two algorithm tags 49 and 50 get the first activation. Any other keyType
            // goes straight to the load step and the final activation.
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
        // The data key is read from the key-file record of group mainKeyNo under the DES or SM4
        // field name, matching the names writeWorkingKey stores from loadWorkingKey.
        if (keyTypeFlg == 199) {
            logger.debug("[activeAndLoadWK] load DATAENCRY Workingkey begin");
            String encrykey = keyType == 49 ? "DATAENCRY" : "DATAENCRY_SM4";
            //从文件读取工作密钥
            key = readWorkingKey(mainKeyNo, encrykey);
            // A missing group record, a missing field and an empty string all mean loadWorkingKey
            // never stored this key. The method then fails without loading anything.
            if (key == null || key.length() == 0) {
                logger.error("Don`t exist the workingkey");
                return false;
            }
            // loadWorkingKey2 receives the algorithm tag first, the group second and the slot
            // third, and both the data key and the track key are loaded as WorkingKeyType.TRACK.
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

        // The result of this activation is the method's result. The result of the first activation
        // is not used and does not stop the load.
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
        // Command tag of the SP_OVERSEAS encrypt/decrypt request. The reply is parsed below at
        // fixed offsets.
        byte[] payLoad = {0x38, 0x30};
        // 1B 算法 + 1B 模式 + 2B 数据长度 + 数据 + 1B 向量标志 + 1B 保留 + 向量
        int clearDataLen = clearData.length + 6;
        if (vect != null) {
            clearDataLen += vect.length;
        }
        byte[] sendData = new byte[clearDataLen];
        // encrypt and decrypt pass their working key index as desMode, so this first byte selects
        // the key on the pinpad.
        sendData[0] = (byte) desMode;

        // Mode byte: 1 or 2 when isDES is true, 3 or 4 when it is false; the odd value means a
        // vector follows. encrypt always passes true and decrypt always passes false, so in
        // practice the flag picks the encrypt or the decrypt pair of modes.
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

        // The data length is a two-byte field, so one call can describe at most 65535 bytes.
        // encrypt and decrypt keep each call to at most 3984 bytes by splitting at 7968 hex
        // characters.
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

        // 4000 ms read timeout. A null reply or a first byte of 0x15 (the RESPONSE_NAK value)
        // throws DeviceRTException with code -103.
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
        // Success layout: ASCII "00" at bytes 4-5, a two-byte output length at 6-7, then that many
        // output bytes from offset 8. A length field of 00 10 copies 16 bytes starting at offset
        // 8.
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
        // Any other answer code is turned into text for the exception. The two bytes at 4-5 are
        // read as ASCII, so "43" becomes "bad key index" and unknown codes become "Error". Every
        // path either returns the output array or throws, so this method never returns null.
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
    private boolean loadMasterKeyByMk(AlgorithmMode algorithmMode, final byte[] keyData, final int nGroupNo,
                                     final int nSrcKeyIndex) {
        // Master key slots run 0-167. An out-of-range index or AES throws, while pinpad failures
        // further down return false.
        if (nGroupNo < 0 || nGroupNo > 167) {
            logger.error("[loadMasterKeyByMk]key index error,not 0-167");
            throw new DeviceInvokeException("[loadMasterKeyByMk]key index error");
        }
        if (algorithmMode == AlgorithmMode.AES) {
            throw new DeviceInvokeException("unsupport AES algorithm mode");
        }
        // The target slot is cleared first, so a failure after this point leaves the slot empty
        // rather than holding its previous key.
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
        // Frame size 2n + 38 covers 4 header bytes, 32 bytes for the expanded 16-byte protect
        // block, 2n for the expanded key and 2 trailing bytes. expandBytes must therefore return
        // twice its input length for the copies to fit. A 16-byte key gives 4 + 32 + 32 + 2 = 70
        // bytes.
        byte[] sendData = new byte[(keyData.length << 1) + 38];
        sendData[0] = 0x1B;
        sendData[1] = 0x6D;
        // nSrcKeyIndex carries the KEK index chosen by loadMasterKey: the caller's value, or 1
        // when no extension params are given.
        sendData[2] = (byte) nSrcKeyIndex;
        sendData[3] = (byte) nGroupNo;
        byte[] protectKey = channel.expandBytes("PROTECT_KEY_HERE".getBytes(StandardCharsets.US_ASCII), 16);
        System.arraycopy(protectKey, 0, sendData, 4, protectKey.length);
        byte[] encKey = channel.expandBytes(keyData, keyData.length);
        System.arraycopy(encKey, 0, sendData, protectKey.length + 4,
                encKey.length);
        System.arraycopy(new byte[]{}, 0, sendData, protectKey.length + 4 + encKey.length, 2);
        // The SP exchange has two stages here, as in the other SP commands. sendCommand delivers
        // the frame and must return non-null, then exchange collects the status, whose last byte
        // is 0xAA on success.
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
        // Read-modify-write of the whole key file. All records are loaded into a map keyed by the
        // decimal group number, one field of one record is replaced (a new record is created if
        // the group has none), and the full map is written back. An unknown dataType changes no
        // field but still rewrites the file. The result is whatever writeAll reports.
        logger.debug("[keyFileWriter] masterKeyIndex:" + nGroupNo + ";wkType:" + dataType + ";data" + skey);
        KeyFileManager keyfile = new KeyFileManager(context);
        Map<String, KeyRecord> liskey = keyfile.readAll();
        KeyRecord encode = liskey.get(String.valueOf(nGroupNo));
        if (encode == null) {
            encode = new KeyRecord();
        }
        // The eight names here are the ones loadWorkingKey produces. readWorkingKey reads the same
        // names except MAC and MAC_SM4.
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
        // The group number is also stored inside the record, so it matches its map key even for a
        // record created here.
        encode.setGroupNo(String.valueOf(nGroupNo));
        liskey.put(String.valueOf(nGroupNo), encode);
        return keyfile.writeAll(liskey);
    }

    /**
     * 开始外接密码键盘输入明文PIN
     *
     * @param timeoutSeconds 输入超时时间(秒)
     * @param listener  输入监听
     * @param params    输入参数，为null时使用默认长度0-6
     */
    private void startExternalPlainPinInput(int timeoutSeconds, final PinInputListener listener, PinpadExtParams params) {
        // Without params the PIN length range defaults to 0-6.
        if (null == params) {
            params = new PinpadExtParams(0, 6);
        }

        // Plain PIN entry exists only in the SP protocol. SP_OVERSEAS throws before any pinpad
        // traffic.
        if (pinpadModel != PinpadModel.SP) {
            throw new UnsupportedOperationException(
                    "The overseas of sp100 does not support this method");
        }
        // The length limits go to the pinpad before entry starts. If either setting fails the
        // listener gets onError and entry is not started.
        boolean isSuccessed = setPinLength(params.getInputMinLen(), params.getInputMaxLen());
        if (!isSuccessed) {
            logger.error("[startExternalPlainPinInput]Set pin length failure");
            listener.onError(-1, "Set pin length failure.");
            return;
        }

        byte[] sendData = new byte[]{};
        byte[] response;
        // The read timeout is the entry timeout plus one second in milliseconds, so 30 s becomes
        // 31000 ms and the pinpad's own reply can arrive before the serial read gives up.
        int timeout = timeoutSeconds * 1000 + 1000;
        response = channel.sendCommand(null, sendData, timeout, true);

        // A null reply to the first command ends with onError before any status is read.
        if (response == null) {
            listener.onError(-1, "Serial port communication failure");
            return;
        }

        try {
            // The last byte of the status reply decides the outcome. 0x55 is the cancel key, 0x00
            // a cancel through the cancel interface, and 0xAA continues with reading the PIN.
            // Anything else is reported as an input failure.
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
                // After 0xAA the PIN is read in further steps: a new command, a status whose last
                // byte must be 0x02, a reply whose last byte is the length, then a read request
                // 0xC0 0x02 with the two bytes from toTwoBytes(5000) and the two-byte length.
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
                    // The PIN is the last pwdLen bytes of the reply. compressBytes packs it and
                    // the reported length is pwdLen / 2, so 12 received bytes are reported as 6.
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
            // Timeouts are recognised by exception type. resetPinpad runs first in every case,
            // then onTimeout for ProcessTimeoutException or onError with the exception message for
            // anything else.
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
        // Mirror of writeWorkingKey: loads the whole file on each call and picks one field from
        // the group's record. Returns null when the group has no record or the type name is not
        // one of the six handled below.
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

    /**
     * Block-wise SM4 CBC; encrypt calls it only for pinpads reporting V3.2.18 or later. It
     * zero-pads a copy of srcData up to a multiple of 16 and sends it in 4000-byte frames, each
     * prefixed with the current vector. The last 16 ciphertext bytes of each frame become the next
     * frame's vector. The key is activated and loaded in slot defaultSerialNo first, and a failure
     * there or a null check value returns null.
     */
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
                    // Each frame is the vector followed by 4000 data bytes. Feeding the last 16
                    // ciphertext bytes in as the next vector makes the separate frames one
                    // continuous CBC chain.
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
                    // The remainder frame uses the vector chained from the last full frame. Its
                    // ciphertext fills the tail of lastdata, which is maxlen bytes long, so the
                    // result is as long as the padded input.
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
                // Small input: one frame of the vector plus the zero-padded data, and the pinpad's
                // reply is returned as it is.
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
        // Width rule: a char whose binary form needs more than 8 bits (value above 255) counts 2,
        // any other char counts 1. The scan stops before the total would pass 16. Example: 15
        // ASCII chars reach width 15, so a following Chinese character is dropped and the result
        // is (15 chars, 15). "AB" followed by two Chinese characters gives width 6.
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
        return new TextLine(str.substring(0, i), pos);
    }

    /**
     * 计算data[start..end]的异或校验值
     */
    private static final byte xorChecksum(final byte[] data, final int start, final int end) {
        // XOR over data[start..end] inclusive; if end is below start only data[start] is returned.
        // sendEncryptedFrame uses it from the command byte through the last payload byte.
        byte result = data[start];

        for (int j = start + 1; j <= end; j++) {
            result ^= data[j];
        }

        return result;
    }
	
	private static final byte CMD_TYPE_PIN = 0x02;
	
	private static final byte CMD_TYPE_KEY = 0x03;
	
	private static final int CMD_CODE_PIN = 0x1F20;
	
	private static final int PIN_TYPE_OFFLINE_ENCRYPTED = 0x03;
	
	/**
	 * Passed as the first onFinish argument when the first offline-PIN request format reports its
	 * two result bytes.
	 */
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
	//parameter file directory
	private static final String PARAMETER_DIR = "data"+File.separator+"share"+File.separator+"ParameterFile"+File.separator;
	/**
	 * Second argument of the last cached loadWorkingKey2 call (the group number, as callers pass
	 * it), or -1 when cleared.
	 */
	private int cachedWorkingKeyIndex = -1;
	/**
	 * Third argument of the last cached loadWorkingKey2 call (the slot, usually defaultSerialNo,
	 * as callers pass it), or -1 when cleared.
	 */
	private int algorithmIndex = -1;
	/**
	 * Key type of the last cached load. null when cleared, which makes the equals check in
	 * loadWorkingKey2 fail and forces a reload.
	 */
	private WorkingKeyType workingKeyType = null;
	/**
	 * Read by calcMac and calcMac2 to choose between MAC variants. It starts at 0.
	 */
	private int macMode = 0;
	/**
	 * Slot number for MAC keys. loadWorkingKey loads SP MAC keys here and calcMac activates and
	 * uses it, keeping MAC keys apart from the PIN, track and data keys in slot defaultSerialNo.
	 */
	private static int activeSessions = 1;
	/**
	 * Version string cached by getVersion once a non-empty value has been read.
	 */
	private String pinpadId;
	/**
	 * Parameters from the last init call. isRestructureEnabled reads them.
	 */
	private PinpadInitExtParams initParams;
	private String cachedVersion;
	
	@Override
	public void startPlainPinInput(final int timeout,PinInputListener pinInputListener, PinpadExtParams pinpadExtParams) {
        // The model check here throws to the caller. Any exception from the entry itself,
        // including failures to talk to the pinpad, is passed to onError instead.
        logger.debug("[startPlainPinInput] pinpadModel:" + pinpadModel + "; timeout:" + timeout + ";pinInputListener:" + pinInputListener + ";pinpadExtParams:" + pinpadExtParams);
        if(pinpadModel != PinpadModel.SP){
        	throw new UnsupportedOperationException("The overseas of sp100 does not support this method");
        }
        try {
           startExternalPlainPinInput(timeout, pinInputListener, pinpadExtParams);
        } catch (Exception e) {
            pinInputListener.onError(-1, "Exception:" + e);
        }
	}

	@Override
	public void startOfflinePinInput(final int keyIndex, final AlgorithmMode algorithmMode, final int timeout,
			final byte[] modulus, final byte[] exponent, final PinInputListener listener,final PinpadExtParams params) {
		// Runs on a new thread, so this method returns at once. Every outcome, including an
		// unsupported model, arrives through the listener, and any exception becomes onError(-1,
		// text).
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
						// The version selects one of two request formats. The first branch sends
						// tag 0x64 0x41 with the public key parts and an optional tip. The second
						// sends tag 0x64 0x38 with key index and algorithm, then checks the PIN
						// locally through NDK_SecVerifyPIN.
						String version = getVersion();
						int offlinePinType = 1;
						if(version != null && "".compareTo(version)<=0){
							logger.debug("[startOfflinePinInput]version:"+version);
							//new sp100
							byte[] commandType = new byte[] { 0x64, 0x41 };
							byte[] tipMsg = null;
							// dataLength counts six fixed bytes (maximum length, two timeout bytes
							// and one length byte each for modulus, exponent and tip) plus the tip
							// itself. The key parts are added when the array is rebuilt below.
							int dataLength = 6;
							//whether has tip msg
							if(params!=null && params.getTipMsg()!=null){
								tipMsg = params.getTipMsg();
								dataLength += tipMsg.length;
							}
							byte[] reqData = new byte[dataLength];
							// The maximum PIN length defaults to 12 unless params give a positive
							// value.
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
							// The read timeout is the entry timeout in seconds plus one, in
							// milliseconds. A null reply or a NAK first byte throws, and the
							// thread's catch turns that into onError(-1).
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
									// Status is the ASCII pair at bytes 3-4. On "00", byte 5 holds
									// the key that ended entry: 0x36 means cancel, and 0x30 with
									// byte 6 equal to 0 means confirm with nothing typed, reported
									// as onFinish(0, empty).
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
											// Any other ending key hands the two bytes at offsets
											// 5-6 to the listener, with PIN_TYPE_OFFLINE_PLAIN as
											// the length argument.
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
										// In this format "03" maps to onTimeout and "05" to
										// onCancel. All other codes become text for onError(-2).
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
							// A fixed 19-digit PAN fills the PAN field of this request.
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
							
							// reqData[0] is 0x00 only when params ask for the PIN key and 0x01
							// otherwise. The key index takes one byte, and the algorithm code 0, 1
							// or 2 goes to index 2 and is also kept in algFlag for
							// NDK_SecVerifyPIN. Any other algorithm throws, and the thread's catch
							// turns that into onError.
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
							// The timeout travels as a single byte, so only 0-255 seconds fit and
							// 300 would be sent as 44. The read timeout below still uses the full
							// value.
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
											// Reply layout on success: PIN length at 6, the
											// encrypted PIN at 7 (8 bytes for DES, 16 for AES and
											// SM4), then a key length byte and that many key
											// bytes. With SM4 the key length is read at index 23
											// and the key starts at 24.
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
											// An RSA key is built only when an exponent is given,
											// with the bit count taken from the modulus length
											// (256 bytes give 2048 bits). Without an exponent
											// offlinePinType becomes 0 and no key is passed.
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
											// NDK_SecVerifyPIN fills a 16-byte block. On return
											// code 0 its first 8 bytes are reported as an 8-byte
											// result; any other code goes to onError(-1).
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
										// This format uses "04" for cancel, not the "05" of the
										// first format. Other codes go to onError(-2).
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

	private int status = -1;

	@Override
	public void startExternalPinInput(final KeyManagement keyManagement, final AlgorithmMode algorithmMode,
									  final int masterKeyIndex, final int workingKeyIndex, final String extPan, final int timeOut,
									  final PinInputListener pinInputListener, final PinpadExtParams pinpadExtParams) {
		// Runs on its own thread and reports only through pinInputListener. Without params, the
		// account mode follows whether a PAN was given and the length range is 0-6.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PinpadExtParams extParams = pinpadExtParams;
				String pan = extPan;
				logger.debug("[startExternalPinInput] pinpadModel:" + pinpadModel);
				logger.debug("[startExternalPinInput] keyManagement:" + keyManagement + "; algorithmMode:" + algorithmMode +
						"; masterKeyIndex:" + masterKeyIndex + "; workingKeyIndex:"+workingKeyIndex);
				logger.debug("[startExternalPinInput] extPan:" + pan + "; timeOut:" + timeOut + ": pinInputListener:" + pinInputListener +
						"; pinpadExtParams:" + extParams);
				if (null == extParams) {
					extParams = null == pan? 
							new PinpadExtParams(AccountInputType.UNUSE_ACCOUNT, 0, 6): new PinpadExtParams(AccountInputType.USE_ACCOUNT, 0, 6);
				}
					// On SP only MKSK with DES (tag 0x31) or SM4 (tag 0x32) is handled, both
					// through startPinInput, and the PAN is dropped when the account type says not
					// to use it. Each handled call's exceptions go to onError with their message.
					// The method returns after this block whatever the outcome.
					if (pinpadModel == PinpadModel.SP){
						if (keyManagement == KeyManagement.MKSK && algorithmMode == AlgorithmMode.DES){

							if(extParams.getAcctInputType() == AccountInputType.USE_ACCOUNT){
								try {
									startPinInput(0x31, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, pan, timeOut, pinInputListener);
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
									startPinInput(0x32, extParams.getInputMinLen(), extParams.getInputMaxLen(), masterKeyIndex, pan, timeOut, pinInputListener);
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
						}
						return;
					}else if (pinpadModel == PinpadModel.SP_OVERSEAS){
						//设置密码范围
						if(extParams != null){
							// Optional digit range, set before entry with command 'B','H': a count
							// byte, then at most 12 range bytes, the rest cut off. A NAK or no
							// reply stops PIN entry with onError(-103). A reply other than 'B','I'
							// with status "00" is only logged, and entry goes ahead after a 10 ms
							// pause.
							byte[] pwdRange = extParams.getPwdRange();
							if(pwdRange != null){
								byte[] sCmd = new byte[]{'B','H'};
								int len = pwdRange.length >12 ? 12 : pwdRange.length;
								byte[] buf = new byte[len + 1];
								buf[0] = (byte)len;
								System.arraycopy(pwdRange, 0, buf, 1, len);
								byte[] res = channel.transmit(sCmd,buf,timeOut*1000 + 1000,true);

								InnerUtils.hexString(buf);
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

						// An absent or empty PAN is replaced by sixteen zeros, so the PAN field is
						// never empty.
						if (pan == null || "".equals(pan)){
							logger.debug("[startExternalPinInput]Don't have pan.");
							pan = "0000000000000000"; //Password input without the pan
						}

						byte[] extPan = pan.getBytes();
						byte[] sCmd = { '3', '2' };   //cmd
						byte[] line1 = null;
						byte[] line2 = null;
						byte[] line3 = null;
						byte[] line4 = null;

						// The display lines come from the caller's pinpadExtParams, not the
						// defaulted copy, and are encoded as GB2312. Any exception here, including
						// null params, leaves the remaining lines null, and null lines are sent
						// empty.
						try {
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
						// The size is 14 fixed bytes plus the PAN and the text. A 16-digit PAN
						// with no text gives 30 bytes, with the final 0x1C at index 29.
						byte[] data = new byte[13 + 1 + extPan.length + lineLen];

						data[0] = (byte) workingKeyIndex;


						// Byte 1 names the key scheme: 0 for MKSK or IBM3624 with DES or any other
						// algorithm, 2 with AES, 3 with SM4, and 1 for DUKPT. Any other scheme
						// stops here with onError.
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
						// After byte 1 come a zero, the PAN, 0x1C, two fixed bytes, the maximum
						// length, a zero, the timeout in one byte, the PIN block format byte, then
						// four text lines, each ended by 0x1C.
						data[2] = 0;
						logger.debug("[startExternalPinInput] clearPan："+InnerUtils.hexString(extPan));
						System.arraycopy(extPan, 0, data, 3, extPan.length);
						data[3 + extPan.length] = 0x1c;
						data[4 + extPan.length] = 1;//the default fixed 1
						data[5 + extPan.length] = 0;//the default fixed 0
						data[6 + extPan.length] = (byte) extParams.getInputMaxLen();//maximum password length
						data[7 + extPan.length] = 0;//default fixed 0;
						logger.debug("[startExternalPinInput] timeOut："+timeOut);
						data[8 + extPan.length] = (byte) timeOut;
						// Format byte: SM4 gives 0x08 for IBM3624 and 0x06 otherwise. Other
						// algorithms give 0x07 for IBM3624 and 0 otherwise.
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
						// index counts the text bytes already placed, so each separator sits at
						// its base offset plus all earlier lines. Empty lines leave separators
						// back to back.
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
						// The reply must start with '3','3' and carry status "00" at bytes 3-4.
						// Byte 5 is the key that ended entry, byte 6 the PIN length, and the block
						// starts at 7.
						byte[] res = channel.transmit(sCmd, data, timeOut * 1000 + 1000, true);
						if (res == null || res[0] == (byte) 0x15) {
							logger.error("Input pin failure,res="+(res==null? "null":InnerUtils.hexString(res)));
							pinInputListener.onError(-1, "Input pin failure,res="+(res==null? "null":InnerUtils.hexString(res)));
							return;
						}
						channel.clear();
						if (!Arrays.equals(new byte[] { res[0], res[1] }, new byte[] { '3', '3' })) {
							logger.error("[startExternalPinInput] input pin  failed,res="+(res==null? "null":InnerUtils.hexString(res)));
							pinInputListener.onError(-103, "input pin  failed,res="+(res==null? "null":InnerUtils.hexString(res)));
							return;
						}
						if (Arrays.equals(new byte[] { res[3], res[4] }, new byte[] { '0', '0' })) {
							logger.debug("[startExternalPinInput] Input pin successful，key value"+res[5]);

							if (Arrays.equals(new byte[]{res[5]}, new byte[]{0x36})){

								logger.info("[startExternalPinInput] Press cancel key");
								pinInputListener.onCancel();
								return;
							}else  if (Arrays.equals(new byte[]{res[5]},new byte[]{'0'}) && res[6] == 0){

								logger.debug("[startExternalPinInput] Press confirmation key");
								pinInputListener.onFinish(0, new byte[0], null);
								return;
							}
							// A non-zero length reads a 16-byte block for SM4 and 8 bytes
							// otherwise; zero length gives an empty block. DUKPT adds a 10-byte
							// KSN right after the block, so with an 8-byte block the KSN is bytes
							// 15-24.
							int pinlen = res[6];
							byte[] psd = null;
							logger.debug("[startExternalPinInput] Password length:"+pinlen);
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
							// Here "04" means cancel and "01" timeout. Other codes become
							// onError(-103).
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
		// Every failure, including the unsupported-model and version exceptions, is caught here
		// and ends in false.
		try {

			// 当inputData为空
			if (inputData != null && inputData.size() > 0) {
				if (pinpadModel == PinpadModel.SP){
					throw new UnsupportedOperationException("Don't support this method [showMessage2].");
				}else if (pinpadModel == PinpadModel.SP_OVERSEAS){

					String version = getVersion();
					// The version is compared as a plain String against "V04.00.03": "V04.00.02"
					// sorts lower and is rejected, an equal or later string passes, and a null
					// version skips the check.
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
					// Each line is cut to 16 width units by truncateByWidth and rendered by
					// FontUtils.getDot_16x16 into dot bytes. Only one- or two-element lists are
					// rendered; a longer list sends two empty lines.
					FontUtils fontUtils = new FontUtils();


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
				// Success needs ACK (0x06) as the first reply byte, after which channel.clear is
				// called.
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
		return false;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean showMessage(List<byte[]> inputData) {
        try {
            if (inputData == null || inputData.size() <= 0) {
                logger.error("[showMessage] inputData should not be null");
                return false;
            }

            byte[] displayCommand = null;
            if (pinpadModel == PinpadModel.SP) {
                int i = 1;
                for (Iterator<byte[]> iterator = inputData.iterator(); iterator.hasNext(); ) {
                    byte[] originalData = iterator.next();
                    if (originalData != null && originalData.length > 0) {
                        displayCommand = new byte[originalData.length + 5];
                        byte[] showMessage = new byte[]{0x1B, 0x44};
                        //Display index
                        byte[] indexByte = String.valueOf(i).getBytes("");
                        i++;
                        displayCommand[0] = showMessage[0];
                        displayCommand[1] = showMessage[1];
                        displayCommand[2] = indexByte[0];
                        System.arraycopy(originalData, 0, displayCommand, 3, originalData.length);
                        displayCommand[3 + originalData.length] = '\r';
                        displayCommand[3 + originalData.length + 1] = '\n';

                        byte[] rspData = channel.transceive(null, displayCommand, 2000, true);
                        if (rspData == null) {
                            logger.error("[showMessage] Serial port communication failure");
                            return false;
                        }
                        //获得返回的数据
                        rspData = channel.receive(new byte[]{}, 2000);
                        logger.debug("[showMessage] rspShowMsgCode=" + (rspData == null ? null : InnerUtils.hexString(rspData)));
                        if (rspData != null) {
                            byte[] rspChar = new byte[]{rspData[rspData.length - 1]};
                            if (!Arrays.equals(rspChar, new byte[]{(byte) 0xaa})) {
                                return false;
                            }
                        }
                    }


                }

                return true;
            } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
                // SP_OVERSEAS has two body layouts. The first joins every entry with a 0x1C after
                // each; the second sends at most two entries behind a length header.
                String language = Locale.getDefault().getCountry();
                if (!language.equalsIgnoreCase("")) {
                    byte[] displayMessage = new byte[]{0x33, 0x43};
                    int offset2 = 0;
                    byte[] tmp = null;
                    // tmp grows by one entry per pass and offset2 is the running total. Example:
                    // ["AB", null, "C"] gives AB 1C 1C C 1C, 6 bytes, since an empty or null entry
                    // adds just the separator.
                    for (Iterator<byte[]> iterator = inputData.iterator(); iterator.hasNext(); ) {
                        byte[] oldByte = iterator.next();
                        byte[] newByte;
                        if (null != oldByte && oldByte.length > 0) {
                            newByte = new byte[oldByte.length + 1];
                            System.arraycopy(oldByte, 0, newByte, 0, oldByte.length);
                            int offset1 = oldByte.length;
                            System.arraycopy(new byte[]{0x1C}, 0, newByte, offset1, 1);
                            offset2 += offset1 + 1;
                        } else {
                            newByte = new byte[]{0x1C};
                            offset2 += 1;
                        }

                        if (null != tmp && tmp.length > 0) {
                            logger.debug("[showMessage] offset2======" + offset2);
                            int offset1 = tmp.length;
                            byte[] oldByte1 = new byte[offset1];
                            System.arraycopy(tmp, 0, oldByte1, 0, tmp.length);
                            logger.debug("[showMessage] lastData=" + InnerUtils.hexString(oldByte1));
                            byte[] finalReqData = new byte[offset2];
                            System.arraycopy(oldByte1, 0, finalReqData, 0, offset1);
                            logger.debug("[showMessage] finalReqData1=" + InnerUtils.hexString(finalReqData));
                            System.arraycopy(newByte, 0, finalReqData, offset1, newByte.length);
                            logger.debug("[showMessage] finalReqData2=" + InnerUtils.hexString(finalReqData));
                            tmp = finalReqData;
                        } else {
                            logger.debug("[showMessage] offset2======" + offset2);
                            byte[] finalReqData = new byte[offset2];
                            System.arraycopy(newByte, 0, finalReqData, 0, newByte.length);
                            logger.debug("[showMessage] finalReqData=" + InnerUtils.hexString(finalReqData));
                            tmp = finalReqData;
                        }
                    }

                    // Command 0x33 0x43. The first reply byte must be 0x06 (ACK).
                    byte[] rspData = channel.transceive(displayMessage, tmp, 2000, true);

                    if (rspData == null || rspData[0] != 6) {
                        logger.error("[showMessage] Show message failure, the result:" + (rspData == null ? null :
                                InnerUtils.hexString(rspData)));
                        return false;
                    }

                    return true;
                } else {
                    // Command 0x38 0x34 with header 01 00 00 and a two-byte length. With one entry
                    // the length is its size. With two, a null first entry sends 0x1C plus the
                    // second with length + 1, a null second entry sends the first only, and two
                    // entries send first, 0x1C, second, so "AB" and "CD" give length 5 and a
                    // 10-byte body. Three or more entries return false.
                    byte[] displayMessage = new byte[]{0x38, 0x34};
                    int displayDataLen;
                    byte[] displayData = null;
                    if (inputData == null) {
                        return false;
                    } else if (inputData.size() == 1) {
                        if (inputData.get(0) == null || inputData.get(0).length < 0) {
                            return false;
                        }
                        displayDataLen = inputData.get(0).length;
                        displayData = new byte[5 + inputData.get(0).length];
                        displayData[0] = 0x01;
                        displayData[1] = 0x00;
                        displayData[2] = 0x00;
                        byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                        System.arraycopy(len1, 0, displayData, 3, len1.length);
                        System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                        byte[] rspData = channel.transceive(displayMessage, displayData, 2000, true);
                        if (rspData == null || rspData[0] != 6) {
                            logger.error("[showMessage] failure, the result:" + (rspData == null ? null :
                                    InnerUtils.hexString(rspData)));
                            return false;
                        }
                        return true;
                    } else if (inputData.size() == 2) {
                        if (inputData.get(0) == null || inputData.get(0).length < 0) {
                            if (inputData.get(1) == null || inputData.get(1).length < 0) {
                                return false;
                            }
                            displayDataLen = inputData.get(1).length + 1;
                            displayData = new byte[6 + inputData.get(1).length];
                            displayData[0] = 0x01;
                            displayData[1] = 0x00;
                            displayData[2] = 0x00;
                            byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                            System.arraycopy(len1, 0, displayData, 3, len1.length);
                            displayData[5] = 0x1c;
                            System.arraycopy(inputData.get(1), 0, displayData, 6, inputData.get(1).length);
                        } else {
                            if (inputData.get(1) == null || inputData.get(1).length < 0) {
                                displayDataLen = inputData.get(0).length;
                                displayData = new byte[5 + inputData.get(0).length];
                                displayData[0] = 0x01;
                                displayData[1] = 0x00;
                                displayData[2] = 0x00;
                                byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                                System.arraycopy(len1, 0, displayData, 3, len1.length);
                                System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                            } else {
                                displayDataLen = inputData.get(0).length + 1 + inputData.get(1).length;
                                displayData = new byte[5 + inputData.get(0).length + 1 + inputData.get(1).length];
                                displayData[0] = 0x01;
                                displayData[1] = 0x00;
                                displayData[2] = 0x00;
                                byte[] len1 = InnerUtils.intToBytes(displayDataLen, 2, true);
                                System.arraycopy(len1, 0, displayData, 3, len1.length);
                                System.arraycopy(inputData.get(0), 0, displayData, 5, inputData.get(0).length);
                                displayData[5 + inputData.get(0).length] = 0x1c;
                                System.arraycopy(inputData.get(1), 0, displayData, 6 + inputData.get(0).length,
                                        inputData.get(1).length);
                            }
                        }
                        byte[] rspData = channel.transceive(displayMessage, displayData, 2000, true);
                        if (rspData == null || rspData[0] != 6) {
                            logger.error("[showMessage] failure, the result:" + (rspData == null ? null :
                                    InnerUtils.hexString(rspData)));
                            return false;
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] rsaEncryDecry(int keyIndex, byte[] data) {

        logger.debug("[rsaEncryDecry] index:" + keyIndex + ";data:" + (data == null ? null : ISOUtils.hexString(data)));

        // SP frame: 0x1B 0x69, key index, two-byte data length, data and two trailing bytes, 7 + n
        // bytes in all. Empty or null input returns null before anything is sent.
        if (pinpadModel == PinpadModel.SP) {
            if (data == null || data.length <= 0) {
                logger.error("[rsaEncryDecry] input data shouldn't be null");
                return null;
            }
            logger.debug("[rsaEncryDecry] data.length:" + data.length);
            byte[] sendData = new byte[7 + data.length];
            byte[] rsaEncryMsgCode = new byte[]{0x1B, 0x69};
            byte[] rightDataBytes = new byte[]{};
            byte[] dataLengthBytes = InnerUtils.intToBytes(data.length, 2, true);
            sendData[0] = rsaEncryMsgCode[0];
            sendData[1] = rsaEncryMsgCode[1];
            sendData[2] = (byte) keyIndex;
            System.arraycopy(dataLengthBytes, 0, sendData, 3, 2);
            System.arraycopy(data, 0, sendData, 5, data.length);
            System.arraycopy(rightDataBytes, 0, sendData, 5 + data.length, 2);
            logger.debug("[rsaEncryDecry] sendData:" + ISOUtils.hexString(sendData));

            byte[] rspData = channel.transceive(null, sendData, 2000, true);
            if (rspData == null) {
                logger.error("[rsaEncryDecry] Serial port communication failure");
                return null;
            } else {
                logger.debug("[rsaEncryDecry] rsa-respData1:" + ISOUtils.hexString(rspData));
            }
            // The result is read by a second receive after transceive returns.
            rspData = channel.receive(new byte[]{}, 2000);
            logger.debug("[rsaEncryDecry] rsa-respData2:" + ISOUtils.hexString(rspData));
            logger.debug("[rsaEncryDecry] the result：" + (rspData == null ? "null" : InnerUtils.hexString
                    (rspData)));
            if (rspData == null) {
                return null;
            }
            byte[] encryDecryMsgCode = new byte[2];
            //应答码
            encryDecryMsgCode[0] = rspData[0];
            encryDecryMsgCode[1] = rspData[1];
            // Outer reply: C0 02, status 00 00 at 2-3, and a two-byte length at 4-5 that must
            // equal the bytes after offset 6. A one-byte body of 0x55 counts as failure and
            // returns null.
            if (!Arrays.equals(encryDecryMsgCode, new byte[]{(byte) 0xC0, (byte) 0x2})) {
                return null;
            }
            byte[] statusCode = new byte[2];
            System.arraycopy(rspData, 2, statusCode, 0, 2);
            if (Arrays.equals(statusCode, new byte[]{0x00, 0x00})) {
                //长度
                dataLengthBytes = new byte[2];
                System.arraycopy(rspData, 4, dataLengthBytes, 0, 2);
                int length = InnerUtils.bytesToInt(dataLengthBytes, 0, 2, true);
                //数据
                byte[] returnData = new byte[length];
                if (rspData.length - 6 != length) {
                    logger.error("[rsaEncryDecry] RSrspEncryDecryCode.lengthAEncryDecry failed," +
                            "encrypt data length error,expected:" + length + ", but received:" + (rspData.length - 6));
                    return null;
                }
                System.arraycopy(rspData, 6, returnData, 0, length);
                logger.debug("[rsaEncryDecry] the result：" + (returnData == null ? "null" : InnerUtils.hexString
                        (returnData)));
                if (length == 1 && Arrays.equals(returnData, new byte[]{0x55})) {
                    return null;
                }

                // The body nests another length: one leading byte, a two-byte length at 1-2 that
                // must equal the body length minus 3, then the result from offset 3. For a
                // 131-byte body the inner length must be 128.
                byte[] lengthData = new byte[2];
                System.arraycopy(returnData, 1, lengthData, 0, 2);
                int returnDataLength = InnerUtils.bytesToInt(lengthData, 0, 2, true);
                if (returnData.length - 3 != returnDataLength) {
                    logger.error("[rsaEncryDecry] RSrspEncryDecryCode.lengthAEncryDecry failed, expected:" +
                            returnDataLength + ", but received:" + (rspData.length - 6));
                    return null;
                }

                byte[] rightReturnData = new byte[returnDataLength];
                System.arraycopy(returnData, 3, rightReturnData, 0, returnDataLength);
                logger.debug("[rsaEncryDecry] the result：" + (rightReturnData == null ? "null" : InnerUtils
                        .hexString
                                (rightReturnData)));

                return rightReturnData;
            }
            logger.error("[rsaEncryDecry]  failed,status:" + ISOUtils.hexString(encryDecryMsgCode));
            return null;

        } else {
            // SP_OVERSEAS: command 0x37 0x6B with key index, two-byte length and data. A NAK or no
            // reply throws -103. Otherwise the reply must be 0x37 0x6C with "00" at 3-4, a length
            // at 5-6 and data from 7; anything else returns null.
            byte[] requestMessage = new byte[]{0x37, 0x6B};
            byte[] reqData = new byte[3 + data.length];
            reqData[0] = (byte) keyIndex;
            System.arraycopy(InnerUtils.intToBytes(data.length, 2, true), 0, reqData, 1, 2);
            System.arraycopy(data, 0, reqData, 3, data.length);
            logger.debug("[rsaEncryDecry] rsa encry reqData:" + ISOUtils.hexString(reqData));

            byte[] rspData = channel.transceive(requestMessage, reqData, 2000, true);
            logger.debug("[rsaEncryDecry] rsa encry rspCode:" + (rspData == null ? null : ISOUtils.hexString
                    (rspData)));
            if (rspData == null || rspData[0] == 0x15) {
                throw new DeviceRTException(-103, "RSA Encryption data failure,res=" +
                        (rspData == null ? "null" : InnerUtils.hexString(rspData)));
            }
            channel.acknowledge();
            byte[] rspCode = new byte[]{rspData[0], rspData[1]};

            if (Arrays.equals(rspCode, new byte[]{0x37, 0x6C})) {
                byte[] answerCode = new byte[]{rspData[3], rspData[4]};
                if (Arrays.equals(answerCode, new byte[]{0x30, 0x30})) {
                    byte[] temp = new byte[]{rspData[5], rspData[6]};
                    int len = InnerUtils.bytesToInt(temp, 0, 2, true);
                    logger.debug("[rsaEncryDecry] rsa len :" + len);
                    byte[] result = new byte[len];
                    System.arraycopy(rspData, 7, result, 0, len);
                    logger.debug("[rsaEncryDecry] rsa encry/decry result:" + ISOUtils.hexString(result));
                    return result;
                } else {
                    logger.error("[rsaEncryDecry] error code:" + ISOUtils.hexString(new byte[]{rspData[3], rspData
                            [4]}));
                }
            } else {
                logger.error("[rsaEncryDecry] message type error---");
            }

            return null;
        }
    }

    @Override
    public boolean loadWorkingKey(WorkingKeyType wkType, AlgorithmMode algorithmMode, int masterKeyIndex,
                                  int workingKeyIndex, byte[] data, byte[] checkData) {

        logger.debug("[loadWorkingKey] wkType:" + wkType + "; algorithmMode:" + algorithmMode + ";masterKeyIndex:" +
                masterKeyIndex + ";workingKeyIndex:" + workingKeyIndex);

        if (pinpadModel == PinpadModel.SP) {
            // On SP the master index must be 0-167.
            if (masterKeyIndex < 0 || masterKeyIndex > 167) {
                logger.error("[loadWorkingKey] Parameter error, master key is beyond the scope of 0-167.");
                return false;
            }
            // Clearing the cache makes the next loadWorkingKey2 send its key again even if its
            // arguments match the last load, so a changed key stored under the same group is used.
            this.keyIndex = -1;
            cachedWorkingKeyIndex = -1;
            algorithmIndex = -1;
            workingKeyType = null;
            String algorSchemeValue = "null";
            boolean result = false;
            // PIN and TRACK keys are only written to the key file. They reach the pinpad later:
            // PIN keys in startPinInput, track and data keys in activeAndLoadWorkingKey or
            // decrypt. MAC keys go to the pinpad at once in slot activeSessions and are also
            // written to the file, and the result comes from that pinpad load.
            switch (wkType) {
                case PIN:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "PIN";
                            break;
                        case SM4:
                            algorSchemeValue = "PIN_SM4";
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    result = writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                case TRACK:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "TRACK";
                            // working key index 199 selects the data encryption scheme
                            if (workingKeyIndex == 0xC7) {
                                algorSchemeValue = "DATAENCRY";
                            }
                            break;
                        case SM4:
                            algorSchemeValue = "TRACK_SM4";
                            if (workingKeyIndex == 0xC7) {
                                algorSchemeValue = "DATAENCRY_SM4";
                            }
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    result = writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                case MAC:
                    switch (algorithmMode) {
                        case DES:
                            algorSchemeValue = "MAC";
                            result = loadWorkingKey2(0x31, masterKeyIndex, activeSessions, data, WorkingKeyType.MAC);
                            break;
                        case SM4:
                            algorSchemeValue = "MAC_SM4";
                            result = loadWorkingKey2(0x32, masterKeyIndex, activeSessions, data, WorkingKeyType.MAC);
                            break;
                        default:
                            throw new UnsupportedOperationException("Don`t support the algorithmMode");
                    }
                    writeWorkingKey(masterKeyIndex, algorSchemeValue, InnerUtils.hexString(data));
                    break;
                default:
                    logger.error("[loadWorkingKey] Load working key failure.");
                    return false;
            }
            if (result) {
                return true;
            } else {
                logger.error("[loadWorkingKey] Load working key failure.");
                return false;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            // SP_OVERSEAS request 0x35 0x30: master index, algorithm code (2 for DES, 1 for AES, 3
            // for SM4, 2 for anything else), key type (0 PIN, 1 MAC, 2 TRACK), working index,
            // two-byte length, key, and the first 3 check bytes when at least 3 are given. A
            // 16-byte key with a check value gives 25 bytes.
            byte[] loadWorkingKeyCode = new byte[]{0x35, 0x30};
            byte[] loadWorkingKey = new byte[6 + data.length];
            if (checkData != null && checkData.length >= 3) {
                loadWorkingKey = new byte[9 + data.length];
            }
            loadWorkingKey[0] = (byte) masterKeyIndex;
            int algorithmMode1 = 2;
            switch (algorithmMode) {
                case DES:
                    algorithmMode1 = 2;
                    break;
                case AES:
                    algorithmMode1 = 1;
                    break;
                case SM4:
                    algorithmMode1 = 3;
                    break;
                default:
                    break;

            }
            loadWorkingKey[1] = (byte) algorithmMode1;
            switch (wkType) {
                case PIN:
                    loadWorkingKey[2] = 0;
                    break;
                case MAC:
                    loadWorkingKey[2] = 1;
                    break;
                case TRACK:
                    loadWorkingKey[2] = 2;
                    break;
                default:
                    throw new UnsupportedOperationException("The overseas  of sp100 does not support this workingkey type");
            }
            loadWorkingKey[3] = (byte) workingKeyIndex;
            byte[] dataLength = InnerUtils.intToBytes(data.length, 2, true);
            System.arraycopy(dataLength, 0, loadWorkingKey, 4, dataLength.length);
            System.arraycopy(data, 0, loadWorkingKey, 6, data.length);
            if (checkData != null && checkData.length >= 3) {
                System.arraycopy(checkData, 0, loadWorkingKey, data.length + 6, 3);
            }

            byte[] rspData = channel.transceive(loadWorkingKeyCode, loadWorkingKey, 2000, true);
            String nullText = "null";
            // 21 is 0x15, the NAK value. channel.acknowledge is called once any other reply
            // arrives.
            if (rspData == null || rspData[0] == 21) {
                logger.error("[loadWorkingKey]load working key failed,res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            }
            channel.acknowledge();
            byte[] rspCode = new byte[]{rspData[0], rspData[1]};
            if (!Arrays.equals(rspCode, new byte[]{})) {
                logger.error("[loadWorkingKey] load working key failed,res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            }

            // Status "00" at 3-4 means success. Other codes are logged with their text and return
            // false.
            if (!Arrays.equals(new byte[]{rspData[3], rspData[4]}, new byte[]{0x30, 0x30})) {
                logger.error("Load workingkey failure.");
                byte[] answerCode = {rspData[3], rspData[4]};
                String hexAnswerCode = new String(answerCode);
                String eror = "Error";
                if ("02".equals(hexAnswerCode)) {
                    eror = "General error";
                } else if ("42".equals(hexAnswerCode)) {
                    eror = "bad key tag";
                } else if ("43".equals(hexAnswerCode)) {
                    eror = "bad key index";
                } else if ("45".equals(hexAnswerCode)) {
                    eror = "bad data length ";
                } else if ("46".equals(hexAnswerCode)) {
                    eror = "Invalid block";
                }
                logger.error("[loadWorkingKey] load working key failed: AnswerCode = " + hexAnswerCode + "ERROR = " +
                        eror +
                        ",res=" + (rspData == null ? nullText :
                        InnerUtils.hexString(rspData)));
                return false;
            } else {
                logger.debug("[loadWorkingKey] Load workingkey success.");
            }
        }
        // Reached on SP_OVERSEAS success and by any other model, which sends nothing.
        return true;
    }
	

    @Override
	public boolean loadRSA(int RSAKeyIndex, int keyLen, byte[] modulus,
			byte[] exponent) {
		byte[] reqType;
		byte[] reqData;
		byte[] rspData = null;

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

		if (pinpadModel == PinpadModel.SP) {
			try {
				//1B 67 00 00 00 00 00 00 ...
				byte[] sendData = new byte[7 + modulus.length + 2
						+ exponent.length + 4 + 2];
				// SP frame: 0x1B 0x67, index, key length(2), modulus length(2), modulus, exponent
				// length(2), exponent, four zero bytes, two trailing bytes, 15 + m + e in all. A
				// 256-byte modulus with a 3-byte exponent makes 274 bytes. Success is a last
				// status byte of 0xAA, and any exception gives false.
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

				System.arraycopy(new byte[] { 0x00, 0x00, 0x00, 0x00 }, 0, sendData,
						offset, 4);
				
				System.arraycopy(new byte[] {}, 0, sendData,
						offset + 4, 2);
				logger.debug("[loadRSA] sendData:"
						+ ISOUtils.hexString(sendData));

				byte[] commNackData = channel.transmit(null, sendData, 2000, true);
				if (commNackData == null) {
					// 串口通信机制，通信故障
					logger.error("[loadRSA] oversea sp100 loadRSA()---Serial port communication failure");
					return false;
				}

				// success is signalled by a trailing 0xAA
				byte[] responseData = channel.receive(new byte[] {}, 2000);
				byte[] orginalResData = new byte[] { responseData[responseData.length - 1] };
				byte[] rightRes = new byte[] { (byte) 0xAA };

				if (Arrays.equals(orginalResData, rightRes)) {
					return true;
				}

			} catch (Exception e) {
			}
			return false;

		} else {
			
			// SP_OVERSEAS body is the same without the SP header and trailer, 11 + m + e bytes.
			// Success is a first reply byte of 0x06 (ACK), after which endExchange is called.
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

		// On SP the slot must be 0-0xA7 (167) and the key non-null. The cache is cleared so the
		// next working-key load is sent again under the new master key.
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

			keyIndex = -1;
			cachedWorkingKeyIndex = -1;
			algorithmIndex = -1;
			workingKeyType = null;
			
			// PLAIN goes through checkResponse, which clears the slot and loads the key.
			// CUSTOM_ENCRYPT goes through loadMasterKeyByMk with the caller's KEK index, or 1
			// without params, and DES when no algorithm is given. Other modes throw.
			switch (mkMode) {
			case PLAIN:
				if (checkResponse(inputData, masterIndex)) {
					return true;
				} else {
					logger.error("[loadMasterKey] load PLAIN master key failure.");
					return false;
				}
			case CUSTOM_ENCRYPT:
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
			// SP_OVERSEAS algorithm code: 3 for SM4, 1 for AES, 2 for DES, any other value or
			// null. This local shadows the algorithmIndex field, which is not changed.
			String error = "General error";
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
				// Same 0x35 0x30 command as loadWorkingKey, with key type 3 at byte 2. Byte 0 is
				// the KEK index, 0 for a plain key. A 16-byte key without a check value gives 22
				// bytes.
				byte[] reqType = new byte[] { 0x35, 0x30 };
				byte[] wKeybyte = inputData;
				byte[] wRsqKeybyte = null;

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
				// Any reply other than a NAK is closed with endExchange before its status is
				// checked.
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
							// "02" keeps the default text "General error". The other codes get
							// their own text or "Error".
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

				// The encrypted load differs from PLAIN only in byte 0, which carries the KEK
				// index from params or 1.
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
			// Other models report success without sending anything.
			return true;
		}
	}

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

		// Only SP_OVERSEAS supports IPEK loading; SP throws.
		if (pinpadModel == PinpadModel.SP) {
			throw new UnsupportedOperationException("Don't support this method");
		} else {
			try {
				// Request 0x37 0x63: KEK index (0 for PLAIN, otherwise from params), IPEK index,
				// fixed 1, two-byte IPEK length, IPEK, then the KSN without a length of its own. A
				// 16-byte IPEK and 10-byte KSN give 31 bytes. Every failure, including the NAK
				// exception thrown below and null params, is caught and returned as false.
				reqType = new byte[] { 0x37, 0x63 };
				reqData = new byte[1 + 1 + 1 + 2 + encryptedIPEK.length + ksn.length];
				int offset = 0;
				if (loadKeyMode == LoadKeyMode.PLAIN) {
					reqData[offset++] = (byte) 0x00;
				} else {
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
				if (rspCode == null || rspCode[0] == 0x15) {
					throw new DeviceRTException(
							-103, "loadIPEK failure,res="
									+ (rspCode == null ? "null" : InnerUtils
											.hexString(rspCode)));
				} else {
					channel.endExchange();
					// The reply must be 0x37 0x64 with "00" at 3-4.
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

	@Override
	public boolean ksnIncrease(int dukptKeyIndex) {
		logger.debug("[ksnIncrease] dukptKeyIndex:" + dukptKeyIndex);
		byte[] reqType;
		byte[] reqData;
		byte[] rspCode = null;
		if (pinpadModel == PinpadModel.SP) {
			throw new UnsupportedOperationException("Don't support this method");
		} else {
			// Command 0x37 0x67 with the DUKPT index. Success is reply 0x37 0x68 with "00" at 3-4.
			// As in loadIPEK, the NAK exception is thrown inside the try and ends as false.
			reqType = new byte[] { 0x37, 0x67 };
			try {
				reqData = new byte[1];
				reqData[0] = (byte) dukptKeyIndex;

				rspCode = channel.transmit(reqType, reqData, 2000, true);
				logger.debug("[ksnIncrease] rspCode:"
						+ (rspCode == null ? null : ISOUtils.hexString(rspCode)));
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

	@Override
	public boolean init(PinpadInitExtParams initParams) {
		logger.debug("[init] params:" + initParams);
		// The key cache is cleared so keys are loaded again after the channel reopens.
		// channel.open decides the model, which is copied back so later calls use the matching
		// protocol.
		keyIndex = -1;
		cachedWorkingKeyIndex = -1;
		algorithmIndex = -1;
		workingKeyType = null;
		this.initParams = initParams;
		boolean res = channel.open(initParams, false);
		pinpadModel = channel.getPinpadModel();
		return res;
	}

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
				// Command 0x36 0x36 with no body. The reply must be 0x36 0x37 with "00" at 3-4, a
				// TUSN length at 5 and the TUSN after it.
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
							byte tusnLength = rspCode[i++];
							byte[] tusnbyte = new byte[tusnLength];
							System.arraycopy(rspCode, i, tusnbyte, 0, tusnLength);
							String tusn = new String(tusnbyte);
							logger.debug("[getTusnData] tusn:" + tusn);

							// 拼接tusn
							byte[] IP32data = new byte[32];
							// The TUSN and the random factor are joined and copied into a 32-byte
							// zero buffer; more than 32 bytes throws and the outer catch returns
							// null. The buffer's two 16-byte halves are XORed. A 20-char TUSN and
							// an 8-char factor fill 28 bytes, leaving 4 zeros.
							byte[] orginalData = (tusn + rndFactor)
									.getBytes("");
							System.arraycopy(orginalData, 0, IP32data, 0,
									orginalData.length);

							byte[] xorIP16 = new byte[16];
							for (int k = 0; k < 16; k++) {
								xorIP16[k] = (byte) (IP32data[k] ^ IP32data[16 + k]);
							}
							// The 16 XOR bytes become 32 ASCII hex characters. The first 16 are
							// encrypted with key index 0xFF, XORed with the second 16 and
							// encrypted again. The first 8 hex characters of that result, that is
							// 4 bytes, go into TusnData.
							String xorIP16String = ISOUtils.hexString(xorIP16);
							byte[] inputData = xorIP16String.getBytes();
							byte[] encryData = null;

							byte[] cal16 = new byte[16];
							System.arraycopy(inputData, 0, cal16, 0, 16);

							try {
								// If the first encryption fails, the TUSN is still returned, with
								// a null check value.
								encryData = encryptSm4(0xFF, cal16, null, true);
							} catch (Exception e1) {
								return new TusnData("02", tusn, null);
							}

							Arrays.fill(xorIP16, (byte) 0x0);
							for (int k = 0; k < 16; k++) {
								xorIP16[k] = (byte) (encryData[k] ^ inputData[16 + k]);
							}
							Arrays.fill(encryData, (byte) 0x0);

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
			return null;
		}
		return null;

	}
    private static final String PROPERTIES_FILE_PATH = "/data/share/"
            + "SDK_EXT_PINPAD" + "/" + "COMMParam" + ".properties";
    /**
     * Same value as RESPONSE_NAK (21 = 0x15).
     */
    private static final int ERROR_STATUS = 21;

    @Override
    public String getInfo(String info) {
        logger.debug("[getInfo] key:" + info);
        // Keys are matched case-insensitively. BAUDRATE and PORTTYPE both read EXT_PARAM from the
        // properties file as '|'-separated fields: the first is turned into a Baudrate value, the
        // second is returned as it is. BAUDRATE returns "" when the value is missing or cannot be
        // parsed; PORTTYPE without a value and unknown keys return null.
        String key = info.toUpperCase();
        if ("VERSION".equals(key)) {
            return channel.readVersion();
        } else if ("SN".equals(key)) {
            return getSn();
        } else if ("BAUDRATE".equals(key)) {
            try {
                PropertiesUtils pu = PropertiesUtils.getInstance("COMMParam",
                        PROPERTIES_FILE_PATH);
                String exParam = pu.getValue("EXT_PARAM");
                if (exParam == null) {
                    return "";
                } else {
                    // 1.PINPAD_COM_BAUDRATE;2.PINPAD_COM_PORT
                    return String.valueOf(Baudrate
                            .valueOf(exParam.split("\\|")[0]).toValue());
                }
            } catch (Exception e) {
                return "";
            }
        } else if ("PORTTYPE".equals(key)) {
            PropertiesUtils pu = PropertiesUtils.getInstance("COMMParam",
                    PROPERTIES_FILE_PATH);
            String exParam = pu.getValue("EXT_PARAM");
            if (exParam != null) {
                // 1.PINPAD_COM_BAUDRATE;2.PINPAD_COM_PORT
                return exParam.split("\\|")[1];
            }
        }

        return null;
    }

    @Override
    public String getExModuleType() {
        return "EXTERNAL_PINPAD";
    }

    @Override
    public byte[] getDukptKsn(int dukptKeyIndex) {
        logger.debug("[getDukptKsn] dukptKeyIndex:" + dukptKeyIndex);
        if (pinpadModel == PinpadModel.SP)
            throw new UnsupportedOperationException(
                    "Don't support this method");

        /*
         * Request: tag 0x33 0x34 + key index (1 byte).
         * Response: tag 0x33 0x35, error code at bytes 3-4 ("00" on success),
         * followed by the 10-byte KSN.
         */
        byte[] cmdtag = {0x33, 0x34};
        byte[] data;
        byte[] rspData;
        try {
            // Failures, including the NAK exception thrown inside the try, are caught and logged,
            // so the method returns null rather than throwing. Only the SP check above throws to
            // the caller.
            data = new byte[]{Integer.valueOf(dukptKeyIndex).byteValue()};
            rspData = channel.exchange(cmdtag, data, 2000, true);
            logger.debug("[getDukptKsn] rspCode:"
                    + (rspData == null ? null : ISOUtils.hexString(rspData)));
            if (rspData == null || rspData[0] == ERROR_STATUS)
                throw new DeviceRTException(-103, new StringBuilder(
                        "getDukptKsn failure,res=")
                        .append(rspData == null ? "null" : InnerUtils.hexString(rspData))
                        .toString());
            // release is called as soon as any reply other than a NAK arrives, before its content
            // is checked.
            channel.release();
            byte[] remoteTag = new byte[]{rspData[0], rspData[1]};
            byte[] verifyTag = new byte[]{0x33, 0x35};
            if (Arrays.equals(remoteTag, verifyTag)) {
                remoteTag = new byte[]{rspData[3], rspData[4]};
                verifyTag = new byte[]{0x30, 0x30};
                if (Arrays.equals(remoteTag, verifyTag)) {
                    byte[] ksn = new byte[10];
                    System.arraycopy(rspData, 5, ksn, 0, 10);
                    logger.debug("[getDukptKsn]ksn:" + ISOUtils.hexString(ksn));
                    return ksn;

                } else {
                    logger.error("[getDukptKsn] error code:"
                            + InnerUtils.hexString(new byte[]{rspData[3],
                            rspData[4]}));
                }
            } else {
                logger.error("[getDukptKsn] message type error-------");
            }
        } catch (Exception e) {
            logger.error("[getDukptKsn] exception:" + e);
        }
        return null;
    }

    public boolean isRestructureEnabled() {
        // Defaults to true when init has not supplied params.
        logger.info("[isRestructureCommand]" + "pinpadInitExtParams:" + initParams);
        if (initParams == null) {
            return true;
        }

        boolean isRe = initParams.isRestructureCommand();
        logger.debug("[isRestructureCommand]isRestructureCommand:" + isRe);
        return isRe;
    }

    @Override
    public CipherResult encrypt(KeyManagement keyManagement,
                                AlgorithmMode algorithms, CipherMode cipherMode, int masterKeyIndex,
                                int workingKeyIndex, byte[] input, CipherExtParams params) {
        int decTag;
        String out = null;
        logger.debug("[encrypt] keyManagement:" + keyManagement + ";algorithms:" + algorithms + ";cipherMode:" + cipherMode
                + ";masterKeyIndex:" + masterKeyIndex + ";workingKeyIndex:" + workingKeyIndex);
        logger.debug("[encrypt] params:" + params + ";inputLength:" + (input == null ? null : input.length));

        // Algorithm tag for SP: 0x32 for SM4, 0x31 for everything else.
        decTag = algorithms == AlgorithmMode.SM4 ? 0x32 : 0x31;

        CipherExtParams pram = params;
        // With no params or no vector, a new params object with a zero vector is used: 8 bytes for
        // DES, 16 for SM4 and AES.
        if (params == null || params.getCbcInit() == null) {
            pram = new CipherExtParams();
            switch (algorithms) {
                case DES:
                    pram.setCbcInit(new byte[8]);
                    break;
                case SM4:
                case AES:
                    pram.setCbcInit(new byte[16]);
                    break;
                default:
                    break;
            }
        }

        // SP path: the key is activated and loaded first; slot 199 keeps the data key and any
        // other index uses the track key in slot 0. channel.process's output is then taken as hex
        // and cut into blocks, and each block goes through decryptBlock with slot defaultSerialNo.
        if (pinpadModel == PinpadModel.SP) {
            String segments = null;
            if (activeAndLoadWorkingKey(decTag, masterKeyIndex,
                    workingKeyIndex == 199 ? 199 : defaultSerialNo) == false) {
                logger.error("[encrypt]activeAndLoadWK failed");
                return null;
            }
            segments = channel.process(input) == null ? null : InnerUtils.hexString(channel.process(input));
            if (segments == null) {
                return null;
            }

            byte c;
            byte[] ciphersn = pram.getCbcInit();
            switch (cipherMode) {
                // ECB: each 8-byte (DES) or 16-byte (SM4) block is sent separately and the outputs
                // are concatenated. Hex characters beyond the last whole block are not sent, since
                // the loop count uses integer division.
                case ECB:
                    if (algorithms == AlgorithmMode.DES) {
                        for (int i = 0; i < segments.length() / 16; i++) {
                            String sub = segments.substring(i * 16, (i + 1) * 16);
                            byte[] inData = InnerUtils.hex2byte(sub);

                            byte[] outData = decryptBlock(0x31, masterKeyIndex, defaultSerialNo, inData);
                            if (outData == null) {
                                logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                                return null;

                            }
                            out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                        }

                        if (out == null || out == "") {
                            return null;
                        }
                        return new CipherResult(InnerUtils.hex2byte(out), null);
                    } else if (algorithms == AlgorithmMode.SM4) {
                        for (int i = 0; i < segments.length() / 32; i++) {
                            String sub = segments.substring(i * 32, (i + 1) * 32);
                            byte[] inData = InnerUtils.hex2byte(sub);

                            byte[] outData = decryptBlock(0x32, masterKeyIndex, defaultSerialNo, inData);
                            if (outData == null) {
                                logger.error("[encrypt] ECB proDesEncry 0x32 return null");
                                return null;

                            }
                            out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                        }

                        if (out == null || out == "") {
                            return null;
                        }
                        return new CipherResult(InnerUtils.hex2byte(out), null);
                    } else {
                        return null;
                    }
                case CBC:
                    switch (algorithms) {
                        case DES:
                            // CBC for DES: each block is XORed with the previous output (the
                            // vector for the first block) before it is sent, and the output
                            // becomes the next chaining value. With a zero vector the first block
                            // goes out unchanged.
                            byte[] buf = new byte[8];
                            for (int i = 0; i < segments.length() / 16; i++) {
                                String sub = segments.substring(i * 16, (i + 1) * 16);
                                byte[] inData = InnerUtils.hex2byte(sub);

                                for (int j = 0; j < 8; j++) {
                                    c = (byte) (ciphersn[j] ^ inData[j]);
                                    buf[j] = c;
                                }

                                byte[] outData = decryptBlock(0x31, masterKeyIndex, defaultSerialNo, buf);
                                if (outData == null) {
                                    logger.error("[encrypt] CBC--proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                ciphersn = outData;
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        case SM4:
                            // SM4 CBC hands the whole input to encryptSm4WithCbc when
                            // compareVersion finds V3.2.18 or later. Older pinpads use the same
                            // local chaining as DES with 16-byte blocks.
                            String version = getVersion();
                            logger.debug("[encrypt] version= " + version);
                            if (version != null && compareVersion(version, "V3.2.18") >= 0) {
                                return encryptSm4WithCbc(decTag, masterKeyIndex, workingKeyIndex, input, pram);
                            }
                            buf = new byte[16];
                            for (int i = 0; i < segments.length() / 32; i++) {
                                String sub = segments.substring(i * 32, (i + 1) * 32);
                                byte[] inData = InnerUtils.hex2byte(sub);

                                for (int j = 0; j < 16; j++) {
                                    c = (byte) (ciphersn[j] ^ inData[j]);
                                    buf[j] = c;
                                }

                                byte[] outData = decryptBlock(0x32, masterKeyIndex, defaultSerialNo, buf);
                                if (outData == null) {
                                    logger.error("[encrypt] CBC--proDesEncry 0x32 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                ciphersn = outData;
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        default:
                            break;
                    }
                // AES, and any algorithm the inner switches do not handle, end here and return
                // null.
                default:
                    break;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
            // SP_OVERSEAS path: input is prepared by channel.process, or by processOverseas for
            // SM4, and sent as the hex-decoded bytes. More than 7968 hex characters (3984 bytes)
            // are sent in 3984-byte pieces plus one tail and the outputs concatenated. 10000 hex
            // characters give one full piece and a 2032-character tail.
            String segments = null;
            segments = channel.process(input) == null ? null : InnerUtils.hexString(channel.process(input));
            switch (algorithms) {
                case SM4:
                    segments = channel.processOverseas(input) == null ? null : InnerUtils.hexString(channel.processOverseas(input));
                    break;
                default:
                    break;
            }
            logger.debug("[encrypt] keyManagement:" + keyManagement + "Encryption data length:"
                    + (segments == null ? null : segments.length()));
            if (segments == null)
                return null;
            byte[] data = InnerUtils.hex2byte(segments);
            byte[] iv = pram.getCbcInit();
            // data longer than 7968 hex characters is sent to the pinpad in chunks
            if (cipherMode != CipherMode.CBC) {
                // every mode other than CBC is handled as ECB
                switch (algorithms) {
                    // ECB SM4 pieces use encryptSm4 with no vector and the encrypt mode pair
                    // (isInit true).
                    case SM4: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] ECB---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                logger.debug("[encrypt] 4000--len：" + inData.length);
                                byte[] outData = encryptSm4(workingKeyIndex, inData, null, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                byte[] outData = encryptSm4(workingKeyIndex, InnerUtils.hex2byte(sub), null, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }

                        byte[] outData = encryptSm4(workingKeyIndex, data, null, true);
                        if (outData == null) {
                            logger.error("[encrypt]ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    // ECB DES uses encryptDukpt for DUKPT keys, passing the vector even in ECB,
                    // and encryptOverseas without a vector for the other schemes.
                    case DES: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt]4000--len：" + segments.length());
                            logger.debug("[encrypt]4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] ECB---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                byte[] outData;
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, inData, iv, true);
                                } else {
                                    outData = encryptOverseas(workingKeyIndex, inData, null, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                byte[] outData;
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                } else {
                                    outData = encryptOverseas(workingKeyIndex, InnerUtils.hex2byte(sub), null, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }


                        byte[] outData;
                        if (keyManagement == KeyManagement.DUKPT) {
                            outData = encryptDukpt(workingKeyIndex, data, iv, true);
                        } else {
                            outData = encryptOverseas(
                                    workingKeyIndex
                                    , data, null, true);
                        }
                        if (outData == null) {
                            logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    default:
                        break;
                }
            } else {
                switch (algorithms) {
                    // CBC SM4: after each full piece the vector becomes the last 16 output bytes,
                    // which carries the chain across pieces.
                    case SM4: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] CBC---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                logger.debug("[encrypt] 4000--len：" + inData.length);
                                logger.debug("[encrypt] cbcInit：" + ISOUtils.hexString(iv));
                                byte[] outData = encryptSm4(workingKeyIndex, inData, iv, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                iv = Arrays.copyOfRange(outData, outData.length - 16, outData.length - 16 + iv.length);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB---" + InnerUtils.hex2byte(sub).length);
                                logger.debug("[encrypt] cbcInit：" + ISOUtils.hexString(iv));
                                byte[] outData = encryptSm4(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }
                        byte[] outData = encryptSm4(workingKeyIndex, data, iv, true);
                        if (outData == null) {
                            logger.error("[encrypt]ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    // CBC DES chains the same way with the last 8 output bytes of each piece.
                    case DES: {
                        if (segments.length() > 7968) {
                            logger.debug("[encrypt] 4000--len：" + segments.length());
                            logger.debug("[encrypt] 4000--len：" + segments.length() / 7968);
                            out = "";
                            for (int i = 0; i < segments.length() / 7968; i++) {
                                logger.debug("[encrypt] CBC---");
                                String sub = segments.substring(i * 7968, (i + 1) * 7968);
                                byte[] inData = InnerUtils.hex2byte(sub);
                                byte[] outData;

                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, inData, iv, true);
                                } else {
                                    outData = encryptOverseas(
                                            workingKeyIndex
                                            , inData, iv, true);
                                }

                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                                iv = new byte[8];
                                System.arraycopy(outData, outData.length - 8, iv, 0, 8);
                                logger.debug("[encrypt] i:" + i + "--cbcInit:" + ISOUtils.hexString(iv));
                            }

                            if ((segments.length() / 7968) * 7968 != segments.length()) {
                                String sub = segments.substring((segments.length() / 7968) * 7968, segments.length());
                                logger.debug("[encrypt] ECB input.length" + InnerUtils.hex2byte(sub).length);
                                byte[] outData;
                                if (keyManagement == KeyManagement.DUKPT) {
                                    outData = encryptDukpt(workingKeyIndex, InnerUtils.hex2byte(sub), iv, true);
                                } else {
                                    outData = encryptOverseas(
                                            workingKeyIndex
                                            , InnerUtils.hex2byte(sub), iv, true);
                                }
                                if (outData == null) {
                                    logger.debug("[encrypt] ECB proDesEncry 0x31 return null");
                                    return null;

                                }

                                logger.debug("[encrypt] outData:" + out.length());
                                out = (out == null ? "" : out) + InnerUtils.hexString(outData);
                                logger.debug("[encrypt] outData:" + out.length());
                            }

                            if (out == null || out == "") {
                                return null;
                            }
                            logger.debug("[encrypt] outData:" + out);
                            return new CipherResult(InnerUtils.hex2byte(out), null);
                        }
                        byte[] outData;
                        if (keyManagement == KeyManagement.DUKPT) {
                            outData = encryptDukpt(workingKeyIndex, data, iv, true);
                        } else {
                            outData = encryptOverseas(
                                    workingKeyIndex, data, iv, true);
                        }
                        if (outData == null) {
                            logger.error("[encrypt] ECB proDesEncry 0x31 return null");
                            return null;

                        }
                        return new CipherResult(outData, null);
                    }
                    default:
                        break;
                }
            }
        }
        // AES on SP_OVERSEAS and any other model end here.
        return null;
    }//记录密钥

    private static int compareVersion(String a, String b) {
        // Leading non-digits are dropped, the rest is split on runs of non-digits, and the parts
        // are compared as numbers, with missing parts counting as 0. "V3.2.18" against "V3.2.9"
        // returns 1 since 18 > 9; "V3.2" against "V3.2.0" returns 0.
        String[] x = a.replaceFirst("^\\D+", "").split("\\D+");
        String[] y = b.replaceFirst("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }


    public String getVersion() {
        // VERSION is queried only while nothing non-empty is cached, so a null or empty read is
        // tried again on the next call.
        if(pinpadId == null || "".equals(pinpadId)){
            pinpadId = getInfo("VERSION");
        }
        return pinpadId;
    }

    @Override
    public boolean deleteKey(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex) {
        logger.debug("[deleteKey] keyType:"+keyType+",keyIndex: "+keyIndex+", AlgorithmMode: "+algorithmMode);
        if (pinpadModel == PinpadModel.SP) {
            // SP accepts indexes 1-250 but can delete only master keys, through clearMainKey.
            if(keyIndex > 0 && keyIndex <= 250){
                if(KeyType.MASTER_KEY == keyType){
                    return clearMainKey(keyIndex);
                }else{//非主密钥目前不支持删除
                    logger.debug("unsupport this keyType");
                    return false;
                }
            }else{
                logger.debug("unsupport this keyIndex");
                return false;
            }
        }else{
            // SP_OVERSEAS: both the key type and the algorithm must have an overseas code other
            // than -1. Command 'B','J' carries index, type code and algorithm code. A NAK or no
            // reply throws -103, a reply not tagged 'B','K' throws UnsupportedOperationException,
            // and status "00" at 3-4 returns true.
            if(keyIndex > 0 && keyIndex <= 250){
                if(keyType!=null && keyType.getOverseaIndex()!=-1){
                    if(algorithmMode!=null && algorithmMode.getOverseaIndex()!=-1) {
                        byte[] indexGroup = new byte[]{'B', 'J'};
                        //条件判断已过滤-1值
                        byte[] wkGroup = new byte[]{(byte) keyIndex, (byte) keyType.getOverseaIndex(), (byte) algorithmMode.getOverseaIndex()};
                        byte[] rspCode = this.channel.sendCommand(indexGroup, wkGroup, 2000, true);

                        logger.debug("[deleteKey] rspCode:" + (rspCode == null ? null : ISOUtils.hexString(rspCode)));

                        if (rspCode == null || rspCode[0] == (byte) 0x15) {
                            throw new DeviceRTException(-103, "deleteKey failure,res=" + (rspCode == null ? "null" : InnerUtils.hexString(rspCode)));
                        } else {
                            this.channel.acknowledge();
                            if (!Arrays.equals(new byte[]{rspCode[0], rspCode[1]}, new byte[]{'B', 'K'})) {
                                throw new UnsupportedOperationException("Don't support this method");
                            } else if (Arrays.equals(new byte[]{rspCode[3], rspCode[4]}, new byte[]{'0', '0'})) {
                                return true;
                            }
                        }
                        return false;
                    }else{
                        logger.debug("unsupport this algorithmMode");
                        return false;
                    }
                }else{
                    logger.debug("unsupport this keyType");
                    return false;
                }
            }else{
                logger.debug("unsupport this keyIndex");
                return false;
            }
        }
    }

    @Override
    public boolean deleteDukpt(AlgorithmMode algorithmMode, int keyIndex) {
        logger.debug("[deleteDukpt] keyIndex: "+keyIndex+", AlgorithmMode: "+algorithmMode);
        if(pinpadModel == PinpadModel.SP){
            throw new UnsupportedOperationException("Don't support this method");
        }else{
            if(keyIndex > 0 && keyIndex <= 250){
                if(algorithmMode!=null && algorithmMode.getOverseaIndex()!=-1) {
                    // Uses the 'B','J' delete command of deleteKey, with indexes limited to 1-250
                    // and the algorithm code required.
                    byte[] indexGroup = new byte[]{'B', 'J'};
                    //密钥类型 4 表示 DUKPT
                    byte[] wkGroup = new byte[]{(byte) keyIndex, 4, (byte) algorithmMode.getOverseaIndex()};
                    byte[] rspCode = this.channel.sendCommand(indexGroup, wkGroup, 2000, true);

                    logger.debug("[deleteDukpt] rspCode:" + (rspCode == null ? null : ISOUtils.hexString(rspCode)));

                    if (rspCode == null || rspCode[0] == (byte) 0x15) {
                        throw new DeviceRTException(-103, "deleteDukpt failure,res=" + (rspCode == null ? "null" : InnerUtils.hexString(rspCode)));
                    } else {
                        this.channel.acknowledge();
                        if (!Arrays.equals(new byte[]{rspCode[0], rspCode[1]}, new byte[]{'B', 'K'})) {
                            throw new UnsupportedOperationException("Don't support this method");
                        } else if (Arrays.equals(new byte[]{rspCode[3], rspCode[4]}, new byte[]{'0', '0'})) {
                            return true;
                        }
                    }
                    return false;
                }else{
                    logger.debug("unsupport this algorithmMode");
                    return false;
                }
            }else{
                logger.debug("unsupport this keyIndex");
                return false;
            }
        }
    }

    @Override
    public boolean deleteAllKeys() {
        logger.debug("[deleteAllKeys]");
        if(pinpadModel == PinpadModel.SP){
            // A negative index makes clearMainKey send an empty frame instead of one naming a
            // slot.
            return clearMainKey(-1);
        }else{
            //删除所有密钥
            byte[] bytesCmd = new byte[]{'6', '0'};

            // SP_OVERSEAS: command '6','0' with no body. After the acknowledgement, success is a
            // reply tagged '6','1'.
            byte[] rspCode = this.channel.sendCommand(bytesCmd, null, 2000, true);
            if (rspCode == null || rspCode[0] == (byte) 0x15) {
                //删除失败
                logger.error("[deleteAllKeys] failure.res=" + (rspCode == null ? "null" : InnerUtils.hexString(rspCode)));
                return false;
            }
            this.channel.acknowledge();
            if (Arrays.equals(new byte[]{rspCode[0], rspCode[1]}, new byte[]{'6', '1'})) {
                return true;
            } else {
                return false;
            }
        }
    }


    @Override
    public CipherResult decrypt(KeyManagement keyManagement, AlgorithmMode mode, CipherMode cipherMode, int keyType, int index, byte[] input, CipherExtParams feature) {
        // keyType and index carry the master and the working key index, as the log labels them.
        logger.debug("[decrypt] keyManagement:"+keyManagement+";algorithmMode:"+mode+";cipherMode:"+cipherMode+";masterKeyIndex:"+keyType+";workingKeyIndex:"+index);
        logger.debug("[decrypt] params:"+feature+"input:"+(input == null ? null:ISOUtils.hexString(input)));
        CipherExtParams params = feature;
        // With no params or no vector, a zero vector is used: 16 bytes for SM4 and AES, 8 for DES.
        if(feature == null || feature.getCbcInit() == null){
            params = new CipherExtParams();
            byte[] cbcinit;
            switch (mode){
                case SM4:
                    cbcinit = new byte[16];
                    params.setCbcInit(cbcinit);
                    break;
                case AES:{
                    cbcinit = new byte[16];
                    params.setCbcInit(cbcinit);
                    break;
                }
                case DES:{
                    cbcinit = new byte[8];
                    params.setCbcInit(cbcinit);
                    break;
                }
                default:
                    break;
            }
        }
        if (this.pinpadModel == PinpadModel.SP) {//sp10处理
            // SP supports ECB only; CBC throws before any traffic, and empty input returns null.
            if (cipherMode == CipherMode.CBC) {
                logger.error("[decrypt]sp10暂时不支持cbc");
                throw new UnsupportedOperationException(" Don`t support CBC way.");
            } else if (input != null && input.length > 0) {
                String wkSrc = "";
                int tag = 49;
                // The key source follows index: 199 reads the data key, anything else the track
                // key, for group keyType. Slot 0 is activated with tag 49 (DES) or 50 (SM4). Other
                // algorithms read nothing and end in the missing-key branch.
                if (mode == AlgorithmMode.DES) {
                    tag = 49;
                    activeWorkingKey(tag, keyType, defaultSerialNo);
                    String type = "TRACK";//磁道
                    if (index == 199) {//数据加密密钥
                        type = "DATAENCRY";//数据
                    }
                    wkSrc = readWorkingKey(keyType, type);

                } else if (mode == AlgorithmMode.SM4) {
                    tag = 50;
                    activeWorkingKey(tag, keyType, defaultSerialNo);
                    String type = "TRACK_SM4";//磁道
                    if (index == 199) {//数据加密密钥
                        type = "DATAENCRY_SM4";//数据
                    }
                    wkSrc = readWorkingKey(keyType, type);
                }
                logger.debug("[decrypt]wkData:" + wkSrc);
                if (wkSrc != null && wkSrc.length() != 0) {
                    // The key is loaded into slot 0 and the cache is cleared right away, so the
                    // next load of any key is sent again.
                    if (this.loadWorkingKey2(tag, keyType, defaultSerialNo, InnerUtils.hex2byte(wkSrc), WorkingKeyType.TRACK)) {
                        String src;
                        this.keyIndex = -1;
                        this.cachedWorkingKeyIndex = -1;
                        this.algorithmIndex = -1;
                        this.workingKeyType = null;
                        logger.debug("[decrypt]input length:" + input.length + "input data:" + (input == null ? null : InnerUtils.hexString(input)));
                        // channel.formatData's output, as hex, is cut into 16-character (DES) or
                        // 32-character (SM4) blocks. Each block goes through encryptPinBlock and
                        // the outputs are appended; any null block output ends with null.
                        src = this.channel.formatData(input) == null ? null : InnerUtils.hexString(this.channel.formatData(input));
                        logger.debug("[decrypt]dataToDecry src:" + src);
                        String outData = "";
                        if (mode == AlgorithmMode.DES) {
                            for (int i = 0; i < src.length() / 16; i++) {
                                byte[] input1 = InnerUtils.hex2byte(src.substring(i << 4, (i + 1) << 4));
                                logger.debug("[decrypt]input" + (input1 == null ? null : InnerUtils.hexString(input1)));
                                byte[] MACE = this.encryptPinBlock(mode, keyType, input1);
                                if (MACE == null) {
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData);
                            }
                            if (outData == null || outData == "") {
                                return null;
                            }
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result, null);
                        } else if (mode == AlgorithmMode.SM4) {
                            for (int i = 0; i < src.length() / 32; i++) {
                                byte[] input1 = InnerUtils.hex2byte(src.substring(i << 5, (i + 1) << 5));
                                logger.debug("[decrypt]input" + (input1 == null ? null : InnerUtils.hexString(input1)));
                                byte[] MACE = this.encryptPinBlock(mode, keyType, input1);
                                if (MACE == null) {
                                    logger.error("[decrypt]ECB proDesEncry 0x32 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData);
                            }
                            if (outData == null || outData == "") {
                                return null;
                            }
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result, null);
                        } else {
                            return null;
                        }
                    } else {
                        logger.error("[decrypt]Don`t exist the workingkey");
                        return null;
                    }
                } else {
                    logger.error("Don`t exist the workingkey");
                    return null;
                }
            } else {
                logger.error("[decrypt]inputData should not be null.");
                return null;
            }
        } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {

            //inputData  encryData
            String dataToDecry  = this.channel.formatData(input) == null? null:InnerUtils.hexString(this.channel.formatData(input));
            // SP_OVERSEAS SM4 input is measured through formatSm4Data, and other algorithms
            // through formatData. Pieces of 7968 hex characters (3984 bytes) are sent with isInit
            // false, the decrypt mode pair. At or under the limit the caller's input bytes are
            // sent unchanged.
            if(mode == AlgorithmMode.SM4){
                String dataToDevice  = this.channel.formatSm4Data(input) == null? null:InnerUtils.hexString(this.channel.formatSm4Data(input));
                switch (cipherMode){
                    case ECB:{
                        if(dataToDevice.length() > 7968) {//此处必须是偶数

                            String outData = "";
                            for(int i = 0;i < dataToDevice.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDevice.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = encryptSm4(index, input1, null, false );
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(dataToDevice.length() / 7968 * 7968 != dataToDevice.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDevice.substring(dataToDevice.length()/7968*7968 , dataToDevice.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = encryptSm4(index, input1, null, false );
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(outData == null || outData == ""){
                                return null;
                            }
                            logger.debug("[decrypt]outData" + outData);
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result,null);

                        }else{
                            byte[] MACE = encryptSm4(index, input, null, false );
                            if(MACE != null){
                                return new CipherResult(MACE,null);
                            }else {
                                logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                return null;
                            }
                        }
                    }
                    case CBC:{
                        if(dataToDevice.length() > 7968) {//此处必须是偶数
                            // CBC decryption chains on ciphertext: the next vector is the last 16
                            // bytes of the piece just sent, not of the output.
                            byte[] cbcIv = params.getCbcInit();
                            String outData = "";
                            for(int i = 0;i < dataToDevice.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDevice.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = encryptSm4(index, input1, cbcIv, false );
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());

                                cbcIv = new byte[16];
                                System.arraycopy(input1,input1.length -16 , cbcIv, 0, 16);
                            }

                            if(dataToDevice.length() / 7968 * 7968 != dataToDevice.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDevice.substring(dataToDevice.length()/7968*7968 , dataToDevice.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = encryptSm4(index, input1, cbcIv, false);
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(outData == null || outData == ""){
                                return null;
                            }
                            logger.debug("[decrypt]outData" + outData);
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result,null);

                        }else {
                            byte[] MACE = encryptSm4(index, input, params.getCbcInit(), false);
                            if (MACE != null) {
                                return new CipherResult(MACE, null);
                            } else {
                                logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                return null;
                            }
                        }
                    }
                    default:{
                        return null;
                    }
                }

            }else {

                // DES and AES: DUKPT keys use encryptDukpt and the other schemes encryptOverseas.
                // ECB sends no vector.
                switch (cipherMode){
                    case ECB:{
                        if(dataToDecry.length() > 7968){//此处必须是偶数

                            String outData = "";
                            for(int i = 0;i < dataToDecry.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, null, false );
                                }else{//默认为主工作密钥
                                    MACE = encryptOverseas(index, input1, null, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(dataToDecry.length() / 7968 * 7968 != dataToDecry.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(dataToDecry.length()/7968*7968 , dataToDecry.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, null, false );
                                }else {//默认为主工作密钥
                                    MACE = encryptOverseas(index, input1, null, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(outData == null || outData == ""){
                                return null;
                            }
                            logger.debug("[decrypt]outData" + outData);
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result,null);
                        }else{
                            byte[] MACE = null;
                            if(keyManagement == KeyManagement.DUKPT){
                                MACE = encryptDukpt(index, input, null, false );
                            }else {//默认为主工作密钥
                                MACE = encryptOverseas(index, input, null, false );
                            }
                            if(MACE != null){
                                return new CipherResult(MACE,null);
                            }else {
                                logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                return null;
                            }
                        }
                    }
                    case CBC:{
                        // Starts from the caller's vector or the zero default set above.
                        byte[] cbcIv = params.getCbcInit();
                        if(dataToDecry.length() > 7968){//此处必须是偶数

                            String outData = "";
                            for(int i = 0;i < dataToDecry.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, cbcIv, false );
                                }else {//默认为主工作密钥
                                    MACE = encryptOverseas(index, input1, cbcIv, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());

                                // The vector for the next piece is the last 16 (AES) or 8 (other
                                // algorithms) ciphertext bytes of the piece just sent.
                                int ivLen = mode == AlgorithmMode.AES ? 16 : 8;
                                cbcIv = new byte[ivLen];
                                System.arraycopy(input1, input1.length - ivLen, cbcIv, 0, ivLen);

                                logger.debug("[decrypt]i:"+i+"--cbcIv:"+ISOUtils.hexString(cbcIv));
                            }
                            if(dataToDecry.length() / 7968 * 7968 != dataToDecry.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(dataToDecry.length()/7968*7968 , dataToDecry.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, cbcIv, false );
                                }else {//默认为主工作密钥
                                    MACE = encryptOverseas(index, input1, cbcIv, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            if(outData == null || outData == ""){
                                return null;
                            }

                            logger.debug("[decrypt]outData" + outData);
                            byte[] result = InnerUtils.hex2byte(outData);
                            return new CipherResult(result,null);
                        }else{
                            byte[] MACE = null;
                            if(keyManagement == KeyManagement.DUKPT){
                                MACE = encryptDukpt(index, input, cbcIv, false );
                            }else {//默认为主工作密钥
                                MACE = encryptOverseas(index, input, cbcIv, false );
                            }
                            if(MACE != null){
                                return new CipherResult(MACE,null);
                            }else {
                                logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                return null;
                            }
                        }
                    }
                    default:{
                        return null;
                    }
                }
            }
        }
        // Models other than SP and SP_OVERSEAS return null.
        return null;
    }

    public PinpadChannel getChannel() {
        return this.channel;
    }

    private int currentIndex = -1;


    @Override
    public boolean clearScreen() {
        try {
            // SP sends through transmit, then reads the status with receive; success is a last
            // byte of 0xAA. SP_OVERSEAS needs an ACK (0x06) as the first reply byte, then calls
            // complete. Any exception returns false.
            if (pinpadModel == PinpadModel.SP) {
                if (this.channel.transmit(null, new byte[]{}, 2000, true) == null) {
                    logger.error("[clearScreen] Serial port communication failure");
                    return false;
                }
                byte[] response = this.channel.receive(new byte[]{}, 2000);
                if (response != null && Arrays.equals(new byte[]{response[response.length - 1]}, new byte[]{(byte) 0xAA})) {
                    return true;
                }
            } else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
                byte[] response = this.channel.transmit(new byte[]{}, null, 2000, true);
                if (response != null && response.length > 0 && response[0] == 0x06) {
                    this.channel.complete();
                    return true;
                }
                logger.error("[clearScreen] Clear screen failure,response code:" + ((response == null) ? "null" : InnerUtils.hexString(response)));
            }
        } catch (Exception e) {
            // a failed exchange is reported as false
        }
        return false;
    }

    @Override
    public boolean checkKeyIsExist(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex,
                                   byte[] checkValue) {
        logger.debug("[checkKeyIsExist] keyType:" + keyType + ";algorithmMode:" + algorithmMode + ";keyIndex:" + keyIndex + ";checkValue:" + ((checkValue == null) ? null : ISOUtils.hexString(checkValue)));
        if (pinpadModel == PinpadModel.SP) {
            throw new UnsupportedOperationException("Don't support this method");
        }
        // Key type codes: 0-3 for DES master, PIN, MAC and track keys, 4-7 for the same in AES,
        // 8-0x0B in SM4; any other algorithm falls back to 0. An SM4 MAC key is 0x0A.
        byte key_type;
        switch (keyType) {
            case MASTER_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x00;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x08;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x04;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            case PIN_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x01;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x09;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x05;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            case MAC_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x02;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x0A;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x06;
                } else {
                    key_type = 0x00;
                    break;
                }

                break;
            case TRACK_KEY:
                if (algorithmMode == AlgorithmMode.DES) {
                    key_type = 0x03;
                } else if (algorithmMode == AlgorithmMode.SM4) {
                    key_type = 0x0B;
                } else if (algorithmMode == AlgorithmMode.AES) {
                    key_type = 0x07;
                } else {
                    key_type = 0x00;
                    break;
                }
                break;
            default:
                throw new UnsupportedOperationException("Don't support this KeyType:" + keyType);
        }

        // Command 0x35 0x32 with index and type code. A NAK or no reply throws, and a reply longer
        // than four bytes counts as an existing key.
        byte[] head = new byte[]{0x35, 0x32};
        byte[] msg = new byte[]{(byte) keyIndex, key_type};
        byte[] rspCode = this.channel.transmit(head, msg, 2000, true);
        logger.debug("[checkKeyIsExist] check key is exist" + " rspCode:" + ((rspCode != null) ? ISOUtils.hexString(rspCode) : null));
        if (rspCode == null || rspCode[0] == 0x15) {
            throw new DeviceRTException(-103, "check key is exist" + " failure,res=" + ((rspCode == null) ? "null" : InnerUtils.hexString(rspCode)));
        } else {
            this.channel.complete();
            byte[] type = new byte[]{rspCode[0], rspCode[1]};
            if (Arrays.equals(type, new byte[]{})) {
                if (rspCode.length > 4) {
                    return true;
                }
                logger.error("the key doesn't exist");
            } else {
                logger.error("[checkKeyIsExist]" + ",message type error");
            }
        }
        return false;
    }

    @Override
    public void cancelPinInput() {
        logger.debug("[cancelPinInput]" + " pinpadModel:" + this.pinpadModel);
        // SP runs resetPinpad on its own thread, so this call returns at once even while another
        // thread is waiting in PIN entry. SP_OVERSEAS sends 0x33 0x38 without reading a reply.
        if (this.pinpadModel == PinpadModel.SP) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        resetPinpad();
                    } catch (Exception e) {

                    }
                }
            });
            thread.start();
        } else if (this.pinpadModel == PinpadModel.SP_OVERSEAS) {
            byte[] head = new byte[]{0x33, 0x38};
            this.channel.send(head, null);
        }
    }

    @Override
    public byte[] calculateTrackData(KeyManagement keyManagement, MSDAlgorithmType algorithmType, int algorithmMode, int keyIndex, byte[] trackData) {
        // 检查主密钥的索引是否正确.
        if (algorithmMode < 0 || algorithmMode > 167) {
            logger.error("[calcTrackData]Parameter error, master key is beyond the scope of 0-167.");
            throw new DeviceInvokeException("The master key index is not in the 0-167.");
        }

        int encryptModel = 0x31;
        if (algorithmType == MSDAlgorithmType.SM4_MODEL) {
            encryptModel = 0x32;
        }

        if (trackData == null || trackData.length == 0) {
            return null;
        }
        // The track bytes are handled as a string of hex characters, and only a slice of it is
        // encrypted.
        String track = new String(trackData);
        String encTrack;

        logger.debug("[calcTrackData]The track data length：" + track.length());
        String tdb;
        if (this.pinpadModel == PinpadModel.SP) {
            // 计算磁道加密后待填充密文的起始位置和解密的长度。
            int length = (track.length() + 1) / 2;
            int end = (length - 1) * 2;
            int start = (length - 9) * 2;
            logger.debug("[calcTrackData]length:" + length + ",start:" + start + ", end:" + end);
            if (start <= 0) {
                logger.debug("[calcTrackData]encryptTrackData length error:" + track.length());
                return null;
            }
            if (!activeAndLoadWorkingKey(encryptModel, algorithmMode, ((keyIndex == 0xC7) ? 0xC7 : defaultSerialNo))) {
                logger.error("[calculateTrackData]activeAndLoadWK failed");
                return null;
            }
            tdb = track.substring(start, end);
            byte[] result = null;
            String encodeResult = "";
            switch (algorithmType) {
                case UNIONPAY_MODEL: {
                    // UNIONPAY_MODEL: decryptTrackBlock's output sets only the block count. The
                    // 16-character blocks themselves are taken from tdb and sent through
                    // decryptBlock with tag 0x31.
                    String src = this.channel.decryptTrackBlock(InnerUtils.hex2byte(tdb)) == null ? null : InnerUtils.hexString(this.channel.decryptTrackBlock(InnerUtils.hex2byte(tdb)));
                    logger.debug("[calculateTrackData]TDB length:" + tdb.length());
                    logger.debug("[calculateTrackData]SRC length:" + ((src == null) ? "null" : String.valueOf(src.length())));
                    int length2 = src.length() / 16;
                    for (int i = 0; i < length2; i++) {
                        String tmp = tdb.substring(i * 16, 16 * (i + 1));
                        result = decryptBlock(0x31, algorithmMode, ExternalPinInput.defaultSerialNo, InnerUtils.hex2byte(tmp));
                        if (result == null) {
                            logger.error("[calculateTrackData]calTrackData proDesEncry 0x31 return null");
                            return null;
                        }
                        logger.debug("[calculateTrackData]calTrackData:" + result);
                        encodeResult += InnerUtils.hexString(result);
                    }

                    logger.debug("[calculateTrackData]result length:" + encodeResult.length());
                    result = InnerUtils.hex2byte(encodeResult);
                    break;
                }
                case SM4_MODEL: {
                    // SM4_MODEL: 32-character blocks are taken from decryptSm4TrackBlock's output
                    // and sent with tag 0x32.
                    String src = this.channel.decryptSm4TrackBlock(InnerUtils.hex2byte(tdb)) == null ? null : InnerUtils.hexString(this.channel.decryptSm4TrackBlock(InnerUtils.hex2byte(tdb)));
                    logger.debug("[calculateTrackData]TDB length:" + tdb.length());
                    logger.debug("[calculateTrackData]SRC length:" + ((src == null) ? "null" : String.valueOf(src.length())));
                    int length3 = src.length() / 32;
                    for (int i = 0; i < length3; i++) {
                        String tmp = src.substring(i * 32, 32 * (i + 1));
                        result = decryptBlock(0x32, algorithmMode, ExternalPinInput.defaultSerialNo, InnerUtils.hex2byte(tmp));
                        if (result == null) {
                            logger.error("[calculateTrackData] proDesEncry 0x32 return null");
                            return null;
                        }
                        logger.debug("[calculateTrackData]calTrackData:" + result);
                        encodeResult += InnerUtils.hexString(result);
                    }

                    logger.debug("[calculateTrackData]result length:" + encodeResult.length());
                    result = InnerUtils.hex2byte(encodeResult);
                    break;
                }
                default:
                    result = null;
                    break;
            }
            logger.debug("[calculateTrackData]The final track data length：" + ((result == null) ? "null" : String.valueOf(result.length)));
            encodeResult = (result == null) ? "null" : InnerUtils.hexString(result);

            if (encodeResult.length() == 0 || encodeResult == null) {
                return null;
            }
            // 拼返回密文.
            encTrack = track.substring(0, start) + encodeResult + track.substring(end);
            logger.debug("[calculateTrackData] ENC_TDB length :" + encodeResult.length());
            logger.debug("[calculateTrackData] track length :" + track.length());
            logger.debug("[calculateTrackData] encTrack length :" + encTrack.length());
        } else {
            throw new UnsupportedOperationException("Don`t support this method");
        }
        // Returned as the bytes of the rebuilt string; SP_OVERSEAS throws above instead.
        return encTrack.getBytes();
    }

	@Override
	public MacResult calcMac(KeyManagement keyManagement, int macAlgorithm, int masterKeyindex, int workingKeyIndex,
			byte[] inputData, MacExtParams params) {
		MacResult result = null;

		logger.debug("[calcMac] keyManagement:" + keyManagement + " ;workingKeyIndex:" + workingKeyIndex);
		logger.debug("[calcMac] masterKeyIndex:" + masterKeyindex + ";macAlgorithm:" + macAlgorithm + ";inputData:"
				+ (inputData == null ? null : ISOUtils.hexString(inputData)));
		if (pinpadModel == PinpadModel.SP) {
			// SP: algorithms 2, 3 and 4, and macMode 1, use the host-side chaining in calcMac2
			// with tag 49. All other cases use the pinpad's own MAC command through calcMacX919.
			if (macAlgorithm != 3 && macAlgorithm != 4 && macMode != 1 && macAlgorithm != 2) {
				String version = getVersion();
				byte macType = 2;
				int desMode = 49;
				logger.debug("[calcMac]version= " + version);
				// macType is the algorithm byte for calcMacX919 and desMode the key tag (49 DES,
				// 50 SM4). Case 1 picks type 3 when the version string sorts at or above a fixed
				// reference string. Case 6 picks 4 from V3.2.18 on, else 1. Unlisted algorithms
				// use type 1 with DES.
				switch (macAlgorithm) {
					case 0 :
						macType = 0;
						break;
					case 1 :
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
						if (version != null && compareVersion(version, "V3.2.18") >= 0) {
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
					default :
						macType = 1;
						break;
				}
				logger.debug("[calcMac]macType:" + macType + ";desMode:" + desMode + ";masterKeyIndex:"
						+ masterKeyindex);
				// MAC keys are activated in slot activeSessions, where loadWorkingKey loads them.
				if (activeWorkingKey(desMode, masterKeyindex, activeSessions)) {
					// Pinpads at V3.2.15 or later take inputs under 1000 bytes in one call, and
					// older ones with algorithm 1 use calcMac2. Everything else goes through the
					// 240-byte path below, including newer pinpads with 1000 bytes or more and a
					// null version.
					if (version != null && compareVersion(version, "V3.2.15") >= 0 && inputData.length < 1000) {
						byte[] mac = calcMacX919(macType, desMode, masterKeyindex, activeSessions, inputData);
						logger.debug("[calcMac]new version cal mac Result:"
								+ (mac == null ? null : InnerUtils.hexString(mac)));
						return new MacResult(mac, null);
					} else if (version != null && compareVersion(version, "V3.2.15") < 0 && macAlgorithm == 1) {
						byte[] mac = calcMac2(desMode, masterKeyindex, inputData, macAlgorithm);
						logger.debug("[calcMac] macAlgorithm:" + macAlgorithm + ";mac:"
								+ (mac == null ? null : InnerUtils.hexString(mac)));
						return new MacResult(mac, null);
					} else {
						// Up to 240 bytes go in a single call.
						if (inputData.length <= 240) {
							result = new MacResult(
									calcMacX919(macType, desMode, masterKeyindex, activeSessions, inputData),
									null);
							return result;
						} else {
							// longer data is chained in 240-byte blocks, each block xor-ed with the previous MAC
							byte[] cursorInputData = new byte[240];
							System.arraycopy(inputData, 0, cursorInputData, 0, cursorInputData.length);
							byte[] calcMacResult = calcMacX919(macType, desMode, masterKeyindex,
									activeSessions, cursorInputData);
							if (calcMacResult != null && calcMacResult.length > 0) {
								// After the first 240 bytes, each further 240-byte block has its
								// first macLen bytes XORed with the running MAC and is MACed
								// again. With 600 bytes: bytes 0-239 first, count = 360 / 240 = 1
								// full block (bytes 240-479), and a 120-byte remainder handled
								// after the loop.
								int count = (inputData.length - 240) / 240;
								int remainderCount = (inputData.length - 240) % 240;
								logger.debug(
										"[calcMac]count:" + count + ";remainderCount:" + remainderCount);
								for (int i = 0; i < count; i++) {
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
									if (calcMacResult == null || calcMacResult.length <= 0) {
										logger.error("[calcMac] i:" + i + "---cal mac return null");
										return null;
									}
								}
								// A remainder no longer than the MAC is zero-padded to the MAC
								// length, XORed and MACed. A longer remainder has only its first
								// macLen bytes XORed and keeps the rest.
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
				byte[] mac = calcMac2(49, masterKeyindex, inputData, macAlgorithm);
				result = new MacResult(mac, null);
				return result;
			}
		} else if (pinpadModel == PinpadModel.SP_OVERSEAS) {
			// command 0x38 0x43: calculate MAC
			byte[] rev = new byte[2];
			rev[0] = (byte) 0x38;
			rev[1] = (byte) 0x43;
			String str = (channel.prepareMacData(inputData) == null ? null
					: InnerUtils.hexString(channel.prepareMacData(inputData)));
			if (macAlgorithm == 9 || macAlgorithm == 5 || macAlgorithm == 6) {
				str = (channel.prepareTdesMacData(inputData) == null ? null
						: InnerUtils.hexString(channel.prepareTdesMacData(inputData)));
			}
			logger.debug("[calcMac]mac inputData：" + str);
			byte[] data = InnerUtils.hex2byte(str);

			byte[] bMacAlgorithm = new byte[3];
			// Header: working key index, scheme (0 MKSK, 1 DUKPT, 2 for MKSK algorithm 7) and the
			// pinpad's algorithm code. Unsupported algorithms throw. Schemes other than MKSK and
			// DUKPT leave bytes 1-2 at 0.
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
			// More than 1024 bytes go in 1024-byte frames flagged 0x00 (first), 0x01 (middle) and
			// 0x02 (last); a single frame uses 0x03. Each frame is header, flag, two-byte length,
			// data, then zero fill. 2500 bytes give frames of 1024, 1024 and 452 bytes.
			boolean mflag = true;
			if (data != null && data.length > 1024) {
				byte[] subInpuData = data;
				while (true) {
					byte[] inputData2 = null;
					byte[] mdata = null;
					if (mflag) {
						byte[] test = new byte[1024];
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
					res = channel.transmit(rev, inputData2, 2000, true);
					byte[] answerCode = res == null ? null : new byte[] {
							res[0], res[1]};
					// Every chunk reply must be tagged 0x38 0x44, otherwise the method throws
					// -103. An ACK follows only when the chunk status at 4-5 is "00".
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

					if (mdata.length > 0) {
						subInpuData = mdata;
						continue;
					} else {
						// len 1 records that the chunk loop has already sent its acknowledgements,
						// so no extra ACK is sent below.
						len = 1;
						break;

					}
				}

			} else {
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

			if (res == null || res[0] == 0x15) {
				logger.debug("[calcMac]Mac failure:"
						+ (res == null ? "null" : InnerUtils.hexString(res)));
				throw new DeviceRTException(-103,
						"Calculate mac failure,res=" + (res == null ? "null" : InnerUtils.hexString(res)));
			}
			// The single-frame path still needs its ACK.
			if (len == 0) {
				channel.sendAck();
			}

			byte[] answerCode = new byte[] {res[0], res[1]};
			if (!Arrays.equals(answerCode, new byte[] {(byte) 0x38, (byte) 0x44})) {
				throw new DeviceRTException(-103,
						"calcaute mac failure,res=" + (res == null ? "null" : InnerUtils.hexString(res)));
			}

			// Status here is at bytes 4-5 and the MAC is everything from offset 6. A reply of six
			// bytes or fewer gives an empty MAC.
			byte[] dataString3 = new byte[2];
			System.arraycopy(res, 4, dataString3, 0, dataString3.length);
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
			if (res.length > 6) {
				mac = new byte[res.length - 6];
				System.arraycopy(res, 6, mac, 0, mac.length);
			}

			result = new MacResult(mac, null);
		}
		return result;
	}

	public PinpadModel getPinpadModel() {
		logger.debug("[getPinpadModel]pinpadModel:" + pinpadModel);
		// Falls back to the channel when no model has been set.
		return pinpadModel == null ? channel.getPinpadModel() : pinpadModel;
	}

	@Override
	public void backToMainScreen() {
		logger.debug("[backToMainScreen]");
		// Only SP_OVERSEAS sends 0x38 0x38. A NAK or no reply throws DeviceInvokeException; SP
		// does nothing.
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

		// data is used only for its length: the payload plus 2 for the command bytes '6' and 0x01.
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
		// The checksum runs from the command byte (index 3) through the last payload byte. A
		// 48-byte payload gives a 55-byte frame, length field 50, checksum over indices 3-52 at
		// index 53 and ETX at 54.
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

		tmpData = ansData;
		dataLen = new byte[2];
		dataLen[0] = tmpData[1];
		dataLen[1] = tmpData[2];
		logger.debug("[proEncry] dataLen:" + ISOUtils.hexString(dataLen));
		// Reply: length at 1-2, result code at 3-4, data from 5 with that length minus 2. 00 00 is
		// success; 00 01 and 00 06 are logged, and they and any other code return null.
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

	public boolean resetPinpad() {
		// SP sends 0x1B 0x5A CR LF without reading a reply. SP_OVERSEAS sends command 0x42 0x46
		// with no body; only an exception while sending gives false.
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






    /**
     * 发送PinBlock数据并读取密码键盘的处理结果
     */
    public byte[] encryptPinBlock(AlgorithmMode algorithmMode, int keyIndex, byte[] pinBlockSrc) {
        // Data goes as hex ASCII, two characters per byte. Frame: 0x1B, then 0x6B for DES or 0x61
        // for SM4 (0 otherwise), key index, slot defaultSerialNo, data, CR LF. An 8-byte block
        // gives a 22-byte frame.
        byte [] pinBlockSrcData = channel.toHexAscii(pinBlockSrc, pinBlockSrc.length);
        byte[] keyframe = new byte[pinBlockSrcData.length + 6];
        keyframe[0] = 0x1B;
        if (algorithmMode == AlgorithmMode.DES) {
            keyframe[1] = 0x6B;
        } else if (algorithmMode == AlgorithmMode.SM4) {
            keyframe[1] = 0x61;
        }
        keyframe[2] = (byte) (keyIndex & 0xff);
        keyframe[3] = (byte) defaultSerialNo;//固定传00
        System.arraycopy(pinBlockSrcData, 0, keyframe, 4, pinBlockSrcData.length);
        keyframe[pinBlockSrcData.length + 4] = 0x0D;
        keyframe[pinBlockSrcData.length + 5] = 0x0A;

        logger.debug("[proDesdecrypt]payload:"+InnerUtils.hexString(keyframe));

        //下载拼装好的数据帧
        byte[] rspByte = channel.sendFrame(null, keyframe, 2000, true);
        if (rspByte == null || rspByte.length <=0) {
            logger.error("[proDesdecrypt] decrypt() Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);
        logger.debug("[proDesdecrypt] rspDecryKeyCode:" + (rspDecryKeyCode == null ? null : InnerUtils
                .hexString(rspDecryKeyCode)));
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[proDesdecrypt] Serial port communication failure");
            return null;
        }

        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length - 1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("The format is wrong. Not end with 02");
            return null;
        }

        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[proDesdecrypt] Serial port communication failure");
            return null;
        }
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length - 1];
        logger.debug("[proDesdecrypt] Decryption len:"+decrypLen);

        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);

        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);
        logger.debug("[proDesdecrypt]Decryption result:"
                + (rspByte2 == null ? "null" : InnerUtils.hexString(rspByte2)));
        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[proDesdecrypt] the result is shorter than its length " + decrypLen);
            return null;
        }
        //取末尾decrypLen个字节的数据
        byte[] decryptData = new byte[decrypLen];
        // The result is the last decrypLen bytes of that reply, turned back from hex ASCII, so 16
        // characters give 8 bytes.
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);


        logger.debug("[proDesdecrypt] Decryption result2:"+InnerUtils.hexString(decryptData));
        logger.debug("[proDesdecrypt] Decryption result3:"+(channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils
                .hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        return channel.fromHexAscii(decryptData, decryptData.length);
    }


    /**
     * 获取Mac(加载Mac密钥)
     *
     * @param groupNo   Mac密钥组号
     * @param serialNo  Mac密钥序号
     * @param data      数据源
     * @param macType   获取MAC时所使用的计算MAC算法
     * @return mac
     */
    public byte[] calcMac2(int groupNo, int serialNo, byte[] data,
                             int macType) {

        //激活工作密钥
        if(!activeAndLoadWorkingKey(groupNo,serialNo,activeSessions)){
            // Callers pass the algorithm tag as groupNo and the master index as serialNo. Slot
            // activeSessions is only activated, not loaded, because activeAndLoadWorkingKey loads
            // keys only for slot 0 or 199. The 0-167 range check runs after that activation.
            logger.error("[calMac]activeAndLoadWK failed");
            return null;
        }
        //判断主密钥范围
        if (serialNo < 0 || serialNo > 167) {
            logger.error("[calMac]Parameter error, master key is beyond the scope of 0-167.");
            throw new DeviceInvokeException("The master key index is not in the 0-167.");
        }


        /**
         * mac计算方式
         */
        if(macType == 5){
            // macType 5 works on 16-byte blocks from padBlock16. macMode 0 chains each block
            // through the pinpad (send, XOR the next block, send again); macMode 1 XORs all blocks
            // locally, then sends in two steps. Any other macMode goes on to the 8-byte code below
            // with data replaced by the 16-byte padded form.
            byte[] cursorSourceBytes = null;
            String cursorSourceBytessrc = channel.padBlock16(data) == null ? null : InnerUtils.hexString(channel.padBlock16(data));
            logger.debug("[calMac]cursorSourceBytessrc"+cursorSourceBytessrc);
            cursorSourceBytes = InnerUtils.hex2byte(cursorSourceBytessrc);
            //macMode不为0或1时,后续计算使用补位后的数据
            data = cursorSourceBytes;
            if (this.macMode == 0){
                byte [] tmp = new byte[16];
                System.arraycopy(cursorSourceBytes,0,tmp,0,16);
                byte[] cursorBytes = decryptBlock(groupNo, serialNo, activeSessions, tmp);
                if (cursorBytes == null) {
                    return null;
                }
                logger.debug("[calMac]cursorSourceBytes-des" + InnerUtils.hexString(cursorBytes)+cursorSourceBytes.length);
                if(cursorSourceBytes.length > 16){
                    // With 48 padded bytes, the first block is sent, then two rounds XOR in blocks
                    // 2 and 3 and send again. The first 16 bytes of the last output are returned.
                    for (int z = 0;z<cursorSourceBytes.length/16-1;z++){
                        byte[] temp = new byte[16];
                        System.arraycopy(cursorSourceBytes,16*(z+1),temp,0,16);
                        cursorBytes = channel.xor(cursorBytes,temp);
                        logger.debug("[calMac]cursorSourceBytes-xor"+InnerUtils.hexString(cursorBytes));
                        cursorBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                        if (cursorBytes == null) {
                            logger.error("[calMac]proDesEncry return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    }

                }
                logger.debug("[calMac]cursorSourceBytes" + (cursorBytes == null ? null : InnerUtils
                        .hexString(cursorBytes)));
                if(cursorBytes != null) {
                    byte[] cursorBytes16 = new byte[16];
                    System.arraycopy(cursorBytes, 0, cursorBytes16, 0, 16);
                    return cursorBytes16 ;
                }
                return null;
            }else if(this.macMode == 1){
                //第二种
                byte[] cursorBytes = new byte[16];
                System.arraycopy(cursorSourceBytes,0,cursorBytes,0,16);
                logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes)+cursorSourceBytes.length);
                if(cursorSourceBytes.length > 16){
                    for (int z = 0;z<cursorSourceBytes.length/16-1;z++){
                        byte[] temp = new byte[16];
                        System.arraycopy(cursorSourceBytes,16*(z+1),temp,0,16);
                        cursorBytes = channel.xor(cursorBytes,temp);
                        logger.debug("[calMac]cursorSourceBytes-xor"+InnerUtils.hexString(cursorBytes));
                    }

                }
                logger.debug("[calMac]cursorSourceBytes" + (cursorBytes == null ? null : InnerUtils
                        .hexString(cursorBytes)));
                // The XOR result becomes 32 hex characters. The first 16 are sent, XORed with the
                // second 16 and sent again, and the first 16 hex characters of that result are
                // returned as ASCII bytes.
                String cursorStrHex = InnerUtils.hexString(cursorBytes);
                byte[] cursorSourceBytes0 = cursorStrHex.getBytes();
                logger.debug("[calMac]cursorSourceBytes 32hex:" + (cursorSourceBytes0 == null ? null : InnerUtils
                        .hexString(cursorSourceBytes0)));
                byte[] cursorBytes00 = new byte[16];
                byte[] cursorBytes01 = new byte[16];
                System.arraycopy(cursorSourceBytes0,0,cursorBytes00,0,16);
                System.arraycopy(cursorSourceBytes0,16,cursorBytes01,0,16);
                logger.debug("" + (InnerUtils.hexString(cursorBytes00)));
                logger.debug("" + (InnerUtils.hexString(cursorBytes01)));
                byte[] encBlock = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes00);
                if (encBlock == null) {
                    logger.error("[calMac]encBlock return null");
                    return null;
                }
                logger.debug("" + (encBlock == null ? null : InnerUtils
                        .hexString(encBlock)));
                byte [] tempBlock = channel.xor(encBlock,cursorBytes01);
                logger.debug("[calMac]tempBlock" + (tempBlock == null ? null : InnerUtils
                        .hexString(tempBlock)));
                byte[] desBlock = decryptBlock(groupNo, serialNo, activeSessions, tempBlock);
                logger.debug("" + (desBlock == null ? null : InnerUtils
                        .hexString(desBlock)));
                if(desBlock != null) {
                    byte[] desBlock8 = InnerUtils.hexString(desBlock).getBytes();
                    byte[] desBlock16 = new byte[16];
                    System.arraycopy(desBlock8, 0, desBlock16, 0, 16);
                    return desBlock16;
                }
                return null;
            }
        }
        byte[] cursorSourceBytes = null;
        // 8-byte path: padBlock8 pads the data and macType chooses the chaining style; a null
        // padded value returns null.
        String cursorSourceBytessrc = channel.padBlock8(data) == null ? null : InnerUtils.hexString(channel.padBlock8(data));
        logger.debug("[calMac]cursorSourceBytessrc"+cursorSourceBytessrc);
        if (cursorSourceBytessrc != null) {
            cursorSourceBytes = InnerUtils.hex2byte(cursorSourceBytessrc);
            byte[] cursorBytes = new byte[8];
            System.arraycopy(cursorSourceBytes, 0, cursorBytes, 0, 8);
            // macType 1: every block but the last is chained through decryptBlock with tag 48, and
            // only the last block, XORed in, is sent with groupNo. With three blocks the first two
            // use tag 48; a single block is sent once with groupNo.
            if(macType == 1) {
                if (cursorSourceBytes.length > 8) {
                    byte[] endBytes = new byte[8];
                    byte[] beginBytes = new byte[cursorSourceBytes.length-8];
                    System.arraycopy(cursorSourceBytes, cursorSourceBytes.length-8, endBytes, 0, endBytes.length);
                    System.arraycopy(cursorSourceBytes, 0, beginBytes, 0, cursorSourceBytes.length-8);
                    logger.debug("[calMac]cursorSourceBytes, the end 8 bytes data:"+InnerUtils.hexString(endBytes));
                    logger.debug("[calMac]cursorSourceBytes the begin data"+ InnerUtils.hexString(beginBytes));

                    logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    //先加密前面部分
                    byte[] encBlockBytes = decryptBlock(48, serialNo, activeSessions, cursorBytes);
                    if (encBlockBytes == null) {
                        logger.error("[calMac]X919-cursorSourceBytes return null");
                        return null;
                    }
                    logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    for (int z = 0; z <beginBytes.length/8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(beginBytes, 8 * (z + 1), tempBytes, 0, 8);
                        logger.debug("[calMac]cursorSourceBytes-tempBytes--" + InnerUtils.hexString(tempBytes));
                        tempBytes = channel.xor(encBlockBytes, tempBytes);
                        logger.debug("[calMac]cursorSourceBytes--xor-" + InnerUtils.hexString(tempBytes));

                        encBlockBytes = decryptBlock(48, serialNo, activeSessions, tempBytes);
                        if (encBlockBytes == null) {
                            logger.error("[calMac]cursorSourceBytes return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    }
                    byte [] endDatebyte = encBlockBytes;
                    //与最后一段数据异或
                    byte [] endtempBytes = channel.xor(endDatebyte, endBytes);

                    //对最后一段数据加密
                    byte[] endEncBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, endtempBytes);
                    logger.debug("[calMac]the end 8 bytes encryption result:"+(endEncBlockBytes == null ? "null" : InnerUtils.hexString(endEncBlockBytes)));
                    return endEncBlockBytes;
                }else{
                    //计算cursorBytes
                    return decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                }
            }else if(macType==0){
                // macType 0: every block is chained with groupNo, the first block sent as it is.
                if (cursorSourceBytes.length > 8) {
                    logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes));
                    //先加密第一段
                    byte[] encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                    if (encBlockBytes == null) {
                        logger.error("[calMac]X99-cursorSourceBytes return null");
                        return null;
                    }
                    logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    for (int z = 0; z < cursorSourceBytes.length / 8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(cursorSourceBytes, 8 * (z + 1), tempBytes, 0, 8);
                        logger.debug("[calMac]cursorSourceBytes-tempBytes--" + InnerUtils.hexString(tempBytes));
                        tempBytes = channel.xor(encBlockBytes, tempBytes);
                        logger.debug("[calMac]cursorSourceBytes--xor-" + InnerUtils.hexString(tempBytes));
                        encBlockBytes = decryptBlock(groupNo, serialNo, activeSessions, tempBytes);
                        if (encBlockBytes == null) {
                            logger.error("[calMac]proDesEncry--cursorSourceBytes return null");
                            return null;
                        }
                        logger.debug("[calMac]cursorSourceBytes----des--" + InnerUtils.hexString(encBlockBytes));
                    }
                    return encBlockBytes;
                }else{
                    //计算cursorBytes
                    return decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
                }

            }else{
                //其余方式先对各段数据逐段异或
                if (cursorSourceBytes.length > 8) {
                    // Other macTypes XOR all 8-byte blocks together first; for 24 bytes that is
                    // block 1 ^ block 2 ^ block 3.
                    for (int z = 0; z < cursorSourceBytes.length / 8 - 1; z++) {
                        byte[] tempBytes = new byte[8];
                        System.arraycopy(cursorSourceBytes, 8 * (z + 1), tempBytes, 0, 8);
                        cursorBytes = channel.xor(cursorBytes, tempBytes);
                    }
                }
            }
            logger.debug("[calMac]cursorSourceBytes" + InnerUtils.hexString(cursorBytes)+"cursorSourceByteslen"+cursorBytes.length);
            // macType 3 sends the XOR result once. The others split its 16 hex characters into two
            // 8-character halves, send the first, XOR in the second, send again, and return the
            // first 8 hex characters of the result as ASCII bytes.
            if(macType==3){
                return decryptBlock(groupNo, serialNo, activeSessions, cursorBytes);
            }else{
                String cursorStrHex = InnerUtils.hexString(cursorBytes);
                byte[] cursorSourceBytes0 = cursorStrHex.getBytes();
                logger.debug("[calMac]cursorSourceBytes" + (cursorSourceBytes0 == null ? null : InnerUtils
                        .hexString(cursorSourceBytes0)));
                byte[] cursorBytes00 = new byte[8];
                byte[] cursorBytes01 = new byte[8];
                System.arraycopy(cursorSourceBytes0,0,cursorBytes00,0,8);
                System.arraycopy(cursorSourceBytes0,8,cursorBytes01,0,8);
                logger.debug("" + (InnerUtils.hexString(cursorBytes00)));
                logger.debug("" + (InnerUtils.hexString(cursorBytes01)));
                byte[] encBlock = decryptBlock(groupNo, serialNo, activeSessions, cursorBytes00);
                if (encBlock == null) {
                    logger.error("[calMac]proDesEncry--encBlock return null");
                    return null;
                }
                logger.debug("" + (encBlock == null ? null : InnerUtils
                        .hexString(encBlock)));
                byte [] tempBlock = channel.xor(encBlock,cursorBytes01);
                logger.debug("[calMac]tempBlock" + (tempBlock == null ? null : InnerUtils
                        .hexString(tempBlock)));
                byte[] desBlock = decryptBlock(groupNo, serialNo, activeSessions, tempBlock);
                logger.debug("" + (desBlock == null ? null : InnerUtils
                        .hexString(desBlock)));
                if(desBlock != null) {
                    byte[] desBlock8 = InnerUtils.hexString(desBlock).getBytes();
                    byte[] desBlock16 = new byte[8];
                    System.arraycopy(desBlock8, 0, desBlock16, 0, 8);
                    return desBlock16;
                }
                return null;
            }
        }
        return null;
    }

    public byte[] decryptBlock(int desMode, int nGroupNo, int nSerialNo, byte[] srcValue) {
        logger.debug("[proDesEncry] desMode:"+desMode +";"+"nGroupNo:"+nGroupNo + ";"+"nSerialNo:"+nSerialNo+";"+"srcValue:"+(srcValue == null ? null : ISOUtils.hexString(srcValue)));
        // Frame 0x1B 0x48 0x31, the data length in characters, the data as hex ASCII, CR LF: 2n +
        // 6 bytes, so 8 bytes give a 22-byte frame with 16 at index 3. The length is one byte, so
        // inputs must stay under 128 bytes. The reply is read in the same three steps as in
        // encryptPinBlock.
        byte[] keyframe = new byte[srcValue.length * 2 + 6];
        keyframe[0] = 0x1B;
        keyframe[1] = 0x48;
        keyframe[2] = 0x31;
        keyframe[3] = (byte) (srcValue.length * 2);
        System.arraycopy(channel.toHexAscii(srcValue, srcValue.length), 0,
                keyframe, 4,
                srcValue.length * 2);
        keyframe[srcValue.length * 2 + 4] = 0x0D;
        keyframe[srcValue.length * 2 + 5] = 0x0A;
        //下载拼装好的数据帧
        byte[] rspByte = channel.sendFrame(null, keyframe, 2000, true);

        if (rspByte == null) {
            logger.error("[proDesEncry]Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[proDesEncry]Serial port communication failure");
            return null;
        }
        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length - 1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("[proDesEncry]The format is wrong. Not end with 02");
            return null;
        }
        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[proDesEncry] Serial port communication failure");
            return null;
        }
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length - 1];
        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);
        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);

        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[proDesEncry] the result is shorter than its length " + decrypLen);
            return null;
        }
        byte[] decryptData = new byte[decrypLen];
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);
        logger.debug("[proDesEncry]the result：" + (channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils.hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        return channel.fromHexAscii(decryptData, decryptData.length);
    }
    /**
     * 计算mac
     *
     * @param macAlgorithm  Mac密钥算法
     * @param srcValue      数据源
     * @return mac
     */
    public byte[] calcMacX919(byte macAlgorithm, int desMode, int groupNo,
                          int serialNo, byte[] srcValue) {
        // Frame 0x1B 0x54, the macAlgorithm byte, the data as hex ASCII, CR LF: 2n + 5 bytes with
        // no length byte. calcMac keeps each call to at most 240 bytes, or under 1000 on newer
        // pinpads. The reply is read in the same three steps as in encryptPinBlock.
        byte[] keyframe = new byte[srcValue.length * 2 + 5];
        keyframe[0] = 0x1B;
        keyframe[1] = 0x54;
        keyframe[2] = macAlgorithm;
        System.arraycopy(channel.toHexAscii(srcValue, srcValue.length), 0,
                keyframe, 3,
                srcValue.length * 2);
        keyframe[srcValue.length * 2 + 3] = 0x0D;
        keyframe[srcValue.length * 2 + 4] = 0x0A;

        byte[] key1 = keyframe;
        byte[] rspByte = channel.sendFrame(null, key1, 2000, true);
        if (rspByte == null) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }
        //获取状态码
        byte[] rspDecryKeyCode = channel.transceive(new byte[] {}, 2000);

        logger.debug("[calcMacByPinpad]calcMacX919 response code:" + (rspDecryKeyCode == null ? "null" :
                InnerUtils.hexString(rspDecryKeyCode)));
        if (rspDecryKeyCode == null || rspDecryKeyCode.length <= 0) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }

        byte[] format = new byte[] {02};
        byte[] keyCodeFormat = new byte[] {rspDecryKeyCode[rspDecryKeyCode.length-1]};

        if(!Arrays.equals(format, keyCodeFormat)){
            logger.error("[calcMacByPinpad]The format is wrong. Not end with 02");
            return null;
        }

        byte[] rspDecrypLenByte = channel.transceive(new byte[] {}, 2000);
        if (rspDecrypLenByte == null || rspDecrypLenByte.length <= 0) {
            logger.error("[calcMacByPinpad]calcMacX919--Serial port communication failure");
            return null;
        }
        byte decrypLen = rspDecrypLenByte[rspDecrypLenByte.length-1];

        byte[] Pinblocksufindex = PinpadChannel.toLengthIndex(decrypLen);

        byte[] rspByte2 = channel.transceive(new byte[] {(byte) 0xc0, 2,
                0, 60,
                Pinblocksufindex[0], Pinblocksufindex[1]}, 2000);

        logger.debug("[calcMacByPinpad]calcMacX919 result:" + (rspByte2 == null ? "null" : InnerUtils.hexString(rspByte2)));

        if (rspByte2 == null || rspByte2.length < decrypLen) {
            logger.error("[calcMacByPinpad]calcMacX919--the result is shorter than its length " + decrypLen);
            return null;
        }
        //取末尾decrypLen个字节的数据
        byte[] decryptData = new byte[decrypLen];
        System.arraycopy(rspByte2, rspByte2.length - decrypLen, decryptData, 0, decrypLen);

        logger.debug("[calcMacByPinpad]The final mac：" +
                (channel.fromHexAscii(decryptData, decryptData.length) == null ? "null" : InnerUtils.hexString(channel.fromHexAscii(decryptData, decryptData.length))));

        return channel.fromHexAscii(decryptData, decryptData.length);
    }


    /***
     * 下载主密钥
     * @param rspData 主密钥数据
     * @param index 主密钥索引
     */
    public boolean checkResponse(byte[] rspData, int index) {
        //先清除主密钥
        if(!clearMainKey(index)){
            return false;
        }

        // Plain master key frame: 0x1B 0x4D, slot, 16 fixed bytes and the key, both as hex ASCII,
        // then CR LF: 2n + 37 bytes, so a 16-byte key gives 69. The slot is cleared first, and
        // success is a last status byte of 0xAA.
        byte[] checkData = new byte[(rspData.length << 1) + 37];
        checkData[0] = 0x1B;
        checkData[1] = 0x4D;
        checkData[2] = (byte) (index & 0xff);

        byte [] dHex = new byte[]{0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,
                0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38};
        byte [] dHex0 = channel.toHexAscii(dHex, dHex.length);

        System.arraycopy(dHex0, 0, checkData, 0+3, dHex0.length);
        //密文总数据源
        byte [] rspData0 = channel.toHexAscii(rspData, rspData.length);
        System.arraycopy(rspData0, 0, checkData, 0+3+dHex0.length, rspData0.length);

        //帧结束符
        byte [] surplus = new byte[]{0x0D, 0x0A};
        System.arraycopy(surplus, 0, checkData, 0+3+dHex0.length+rspData0.length, surplus.length);


        byte[] recheckData = channel.sendFrame(null, checkData,2000, true);

        if (recheckData == null) {
            logger.error("[loadMasterKey()]Serial port communication failure");
            return false;
        }

        byte[] loadMasterKey = channel.transceive(new byte[]{}, 2000);

        byte[] format = new byte[]{(byte) 0xaa};
        byte[] keyCodeFormat = loadMasterKey == null || loadMasterKey.length == 0 ? new byte[0]
                : new byte[]{loadMasterKey[loadMasterKey.length - 1]};

        if (!Arrays.equals(format, keyCodeFormat)) {
            //不相等
            return false;
        }

        return true;
    }

	public boolean loadWorkingKey2(int masterKeyIndex,int index,
								   int algorithm,
								   byte[] key, WorkingKeyType workingKeyType) {
		logger.debug("[loadWorkingKey] loadWorkingKey:" + keyIndex + "" + index + "" + algorithm + ":" + this.workingKeyType);
		// Cache hit when all four arguments match the last non-MAC load: nothing is sent and true
		// is returned. Loads of WorkingKeyType.MAC never update the cache, so they are sent every
		// time.
		if (masterKeyIndex != keyIndex
				|| index != this.cachedWorkingKeyIndex
				|| algorithm != this.algorithmIndex
				|| !workingKeyType.equals(this.workingKeyType)) {
			if (workingKeyType != WorkingKeyType.MAC) {
				keyIndex = masterKeyIndex;
				cachedWorkingKeyIndex = index;
				algorithmIndex = algorithm;
				this.workingKeyType = workingKeyType;
			}
			// set wk length
			int length = 0;
			// Only 8- or 16-byte keys are accepted. The frame holds twice that after unpackBytes,
			// so a 16-byte key gives 7 + 32 = 39 bytes.
			if (key.length == 8) {
				length = 0x08;
			} else if (key.length == 16) {
				length = 0x10;
			} else {
				logger.error("[loadWorkingKey] Parameter error,the length of key isn`t 8 or 16..");
				return false;
			}
			// The slot is activated with the same three arguments before the key is sent.
			activeWorkingKey(masterKeyIndex,index,algorithm);
			byte[] keyparams = new byte[7 + (length << 1)];
			// Layout: 0x1B 0x53, index, algorithm, doubled key length, unpacked key, CR LF.
			// Callers pass the group number as index and the slot as algorithm. Success is a last
			// status byte of 0xAA.
			keyparams[0] = 0x1B;
			keyparams[1] = 0x53;
			keyparams[2] = (byte) index;
			keyparams[3] = (byte) algorithm;
			keyparams[4] = (byte) (length << 1);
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

	public boolean activeWorkingKey(int masterKeyIndex, int index,
									int algorithm) {
		logger.debug("[activeWorkingKey]:" + keyIndex + "" + cachedWorkingKeyIndex + "" + algorithmIndex + ":" + workingKeyType);
		// Frame 0x1B 0x41 with index, algorithm and masterKeyIndex in that order. Callers put the
		// algorithm tag (0x31 or 0x32) in masterKeyIndex, the group in index and the slot in
		// algorithm, so byte 2 is the group, byte 3 the slot and byte 4 the tag. Success is a last
		// status byte of 0xAA.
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
		// Both limits must be 0-30 (0x1E). The maximum ('L') is sent first and the minimum ('N')
		// only after it succeeds; each status must end in 0xAA.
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


	public boolean clearMainKey(int masterKeyIndex) {
		byte[] clearkey = new byte[]{};
		// A non-negative index sends 0x1B 0x52, the index as two bytes from unpackBytes, then CR
		// LF. A negative index, as from deleteAllKeys, sends an empty frame. Success is a last
		// status byte of 0xAA.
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

	public void startPinInput(int supportedPinLen, int minPinLen, int maxPinLen, int index, String panBlock, int timeOutSec, PinInputListener listener) {
		// supportedPinLen is the algorithm tag: 0x31 reads the PIN key and any other value the
		// PIN_SM4 key of group index.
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
		// The key goes to slot defaultSerialNo as a PIN key. The cache is then cleared so the next
		// load of any key is sent again.
		boolean loadwk = loadWorkingKey2(supportedPinLen, index, defaultSerialNo,InnerUtils.hex2byte(key), WorkingKeyType.PIN);
		if (!loadwk) {
			listener.onError(-1,"Don`t exist pin key");
			return;
		}
		this.keyIndex = -1;
		this.cachedWorkingKeyIndex = -1;
		this.algorithmIndex = -1;
		this.workingKeyType = null;
		boolean activeKekyflag = activeWorkingKey(supportedPinLen,index,defaultSerialNo);
		// The activation and the length setting are both sent before either result is checked. The
		// group range 0-167 is checked only after that.
		boolean setpinlen = setPinLength(minPinLen, maxPinLen);
		if (!activeKekyflag) {
			listener.onError(-1,"Activation pin key failure.");
			return;
		}
		if (!setpinlen) {
			listener.onError(-1,"Set pin length failure.");
			return;
		}
		if (index < 0 || index > 0xA7) {
			listener.onError(-1,"master key is beyond the scope of 0-167.");
			return;
		}
        String panBlockTmp = panBlock;
		if (panBlock == null || "".equals(panBlock)) {
            logger.debug("[startExternalPinInput]Don't have pan.");
            panBlockTmp = "0000000000000000";
		}
		logger.debug("[startExternalPinInput]All pan：" + panBlockTmp);
        // Twelve PAN digits are sent, leaving out the last one: for "1234567890123456" characters
        // 3-14 give "456789012345". The PAN needs at least 13 characters; the all-zero default
        // gives twelve zeros.
        String panString = panBlockTmp.substring(panBlockTmp.length() - 13,
                panBlockTmp.length() - 1);
		logger.debug("[startExternalPinInput]The part of pan：" + panString);
		// Frame 0x1B 'X' '0', the 12 digits, CR LF: 17 bytes.
		byte[] sendbt = new byte[17];
		sendbt[0] = 0x1b;
		sendbt[1] = 'X';
		sendbt[2] = '0';
		System.arraycopy(panString.getBytes(), 0, sendbt, 3, 12);
		sendbt[15] = 0x0D;
		sendbt[16] = 0x0A;
		int timeout = timeOutSec * 1000 + 1000;
		byte[] pan = channel.sendCommand(null,sendbt, timeout, true);
		if (pan == null) {
			listener.onError(-1,"Serial port communication failure.");
			return;
		}
		// Read request: 0xC0 0x02, the timeout as two bytes, then 00 01.
		byte[] time = PinpadChannel.intToTwoBytes(timeOutSec);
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

			// Last byte of the reply: null or 0x55 is the cancel key, 0x56 a confirm with an empty
			// PIN, 0x02 a PIN ready to read, and 0x00 a cancel through the cancel interface.
			// Anything else is onError.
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
				// The PIN length is the last byte of a second request. The PIN is the last pinLen
				// bytes of a third request, packed by packBytes and reported with length pinLen /
				// 2.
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
			Throwable cause = e.getCause();
			// A timeout is recognised by exception type. resetPinpad runs before either callback.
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

	public String getSn() {
		String sn = null;
		try {
			// SP uses the same sequence as the PIN read: a status ending in 0x02, a length, then a
			// read request 0xC0 0x02 0x00 0x0A with that length; the last bytes are packed into
			// the serial number. SP_OVERSEAS takes 16 bytes from offset 3 of the reply. Any
			// exception gives null.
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
	private byte[] encryptSm4(int SupportedPinLen
										 , byte[] encryptData
										 ,byte[] inIv,boolean isInit){
		// Request 0x37 0x6D: key index (the parameter named SupportedPinLen), mode, two-byte
		// length, data, optional vector. Mode is 1 or 2 with isInit true and 3 or 4 with false,
		// the odd value when a vector follows; encrypt passes true and decrypt false. 32 data
		// bytes with a 16-byte vector give 52 bytes.
		byte[] encryptSm4CmdHeader ={0x37, 0x6D};
		int msgLen = encryptData.length+ 4;
		if (inIv != null) {

			msgLen += inIv.length;
		}
		byte[] encryptSm4Cmd = new byte[msgLen];
		encryptSm4Cmd[0] = (byte) SupportedPinLen;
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

		// A NAK or no reply throws -103. readRemaining follows any other reply.
		byte[] response = channel.sendCommand(encryptSm4CmdHeader,encryptSm4Cmd,4000,true);
		if (response == null || response[0] == (byte) 0x15) {
			throw new DeviceRTException(-103, "Encryption data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		channel.readRemaining();
		byte[] start = new byte[]{response[0], response[1]};
		if (!Arrays.equals(start, new byte[]{0x37, 0x6E})) {
			throw new DeviceRTException(-103, "Encrypt data failure,res="
					+ (response == null ? "null" : InnerUtils.hexString(response)));
		}
		// Reply 0x37 0x6E, status "00" at 3-4, output length at 5-6, output from 7. Any other
		// status throws with the code's text, so this method never returns null.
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

	private byte[] encryptDukpt(int dukptIndex, byte[] data, byte[] dukptIv, boolean isInit) {
		logger.debug("[encryptDukptOverseas] dukptIndex:" + dukptIndex + ";input:"+(data == null ? null: ISOUtils.hexString(data))
				+ ";cbcInit："+(dukptIv == null ? null: ISOUtils.hexString(dukptIv)));
		// Request 0x37 0x65: DUKPT index, fixed 0x04, mode (the same 1-4 scheme as encryptSm4),
		// two-byte length, data, optional vector, 5 + n bytes plus the vector. The reply must be
		// 0x37 0x66 with "00" at 3-4, then the output length at 5-6 and the output from 7. Every
		// failure throws -103.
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
		if (Arrays.equals(status, new byte[]{0x30, 0x30})) {
			byte[] outLen = new byte[2];
			System.arraycopy(response, 5, outLen, 0, 2);
			byte[] outputData = new byte[InnerUtils.bytesToInt(outLen, 0, 2, true)];
			System.arraycopy(response, 7, outputData, 0, InnerUtils.bytesToInt(outLen, 0, 2, true));
			return outputData;
		} else {
			// Enctyption data error.
			logger.error("dukpt Enctyption data error.");
			// The text for a failed status is chosen from bytes 4-5 of the reply.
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
