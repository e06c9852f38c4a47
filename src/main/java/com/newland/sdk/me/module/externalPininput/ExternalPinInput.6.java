/*
 * Drives an external PIN pad through a PinpadChannel to delete stored keys and to decrypt data in
 * blocks, with the pinpadModel field choosing between two command sets. For the SP model, deletion
 * goes through clearMainKey, and decryption activates, reads and reloads a working key before
 * passing fixed-size blocks to encryptPinBlock. For SP_OVERSEAS, deletion sends two-letter
 * commands with small byte payloads and checks a two-letter reply plus a status pair. Decryption
 * there cuts the hex data into chunks for encryptSm4, encryptData or encryptDukpt, chaining the
 * CBC IV from one chunk to the next. In the three delete methods, an accepted reply is
 * acknowledged on the channel before its contents are checked.
 */
package com.newland.sdk.me.module.externalPininput;

import android.content.Context;
import com.newland.sdk.module.externalPin.ExtPinpadModule;
import com.newland.sdk.module.pin.AlgorithmMode;
import com.newland.sdk.module.pin.CipherExtParams;
import com.newland.sdk.module.pin.CipherMode;
import com.newland.sdk.module.pin.CipherResult;
import com.newland.sdk.module.pin.KeyManagement;
import com.newland.sdk.module.pin.KeyType;
import com.newland.sdk.module.pin.WorkingKeyType;
import com.newland.sdk.module.serialport.PinpadModel;
import com.newland.sdk.mtype.DeviceRTException;
import com.newland.sdk.mtype.log.DeviceLogger;
import com.newland.sdk.mtype.log.DeviceLoggerFactory;
import com.newland.sdk.mtype.util.InnerUtils;
import com.newland.sdk.mtypex.AbstractDeviceModule;
import com.newland.sdk.utils.ISOUtils;
import java.util.Arrays;

/**
 * Every public operation below first branches on pinpadModel, so the same call can take a
 * different route, or fail, depending on which pad model is set. The working-key fields are shared
 * with other methods of the class, and the SP decrypt path resets them.
 */
public class ExternalPinInput extends AbstractDeviceModule implements ExtPinpadModule{

    private Context context;
    /**
     * Every device command in this class is sent through this channel, so it must be set before
     * any delete or decrypt call runs.
     */
    private PinpadChannel channel;
    /**
     * Starts as SP, so until it is changed the SP branches are the ones taken. Any model other
     * than SP or SP_OVERSEAS makes decrypt fall through to a null result.
     */
    private PinpadModel pinpadModel = PinpadModel.SP;
    /**
     * Filled lazily by getVersion and reused afterwards.
     */
    private String pinpadId;//例如：NL100ML01V04.04
    private DeviceLogger logger = DeviceLoggerFactory.getLogger("MEExternalPinInput");
    /**
     * This field and the next three are set to -1 or null by the SP decrypt path right after it
     * loads its working key, so they read as unset afterwards.
     */
    private int keyIndex = -1;
    private int cachedWorkingKeyIndex = -1;//判断工作密钥索引是否变化
    private int algorithmIndex = -1;
    private WorkingKeyType workingKeyType = null;//记录密钥


    /**
     * Asks the device for "VERSION" only while the cached id is null or empty. A non-empty answer
     * is cached and returned on later calls without a new request. A null or empty answer leaves
     * the cache unset, so the next call asks again.
     */
    public String getVersion() {
        if(pinpadId == null || "".equals(pinpadId)){
            pinpadId = getInfo("VERSION");
        }
        return pinpadId;
    }


    /**
     * Static, so every instance shares it. It is only read here, as the serial number passed to
     * activeWorkingKey and loadWorkingKey2 in the SP decrypt path.
     */
    private static int defaultSerialNo = 0;

    @Override
    public boolean deleteKey(KeyType keyType, AlgorithmMode algorithmMode, int keyIndex) {
        logger.debug("[deleteKey] keyType:"+keyType+",keyIndex: "+keyIndex+", AlgorithmMode: "+algorithmMode);
        // On the SP model, only master keys can be removed, by index through clearMainKey. Any
        // other key type returns false without contacting the pad.
        if (pinpadModel == PinpadModel.SP) {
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
            if(keyIndex > 0 && keyIndex <= 250){
                // Both enum values must have a real oversea index, since those indexes go directly
                // into the payload. A null value or an index of -1 returns false.
                if(keyType!=null && keyType.getOverseaIndex()!=-1){
                    if(algorithmMode!=null && algorithmMode.getOverseaIndex()!=-1) {
                        byte[] indexGroup = new byte[]{'B', 'J'};
                        //条件判断已过滤-1值
                        byte[] wkGroup = new byte[]{(byte) keyIndex, (byte) keyType.getOverseaIndex(), (byte) algorithmMode.getOverseaIndex()};
                        byte[] rspCode = this.channel.sendCommand(indexGroup, wkGroup, 2000, true);

                        logger.debug("[deleteKey] rspCode:" + (rspCode == null ? null : ISOUtils.hexString(rspCode)));

                        // A missing reply, or a first byte of 0x15, is treated as a hard failure
                        // and raises DeviceRTException with code -103, not a false result. A reply
                        // shorter than five bytes would fail the index checks below.
                        if (rspCode == null || rspCode[0] == (byte) 0x15) {
                            throw new DeviceRTException(-103, "deleteKey failure,res=" + (rspCode == null ? "null" : InnerUtils.hexString(rspCode)));
                        } else {
                            // The reply is acknowledged before its contents are checked, so even
                            // an error status is acknowledged. If the reply does not start with
                            // "BK", the pad is taken not to support the command and
                            // UnsupportedOperationException is thrown. Otherwise bytes 3 and 4
                            // equal to "00" mean success. Byte 2 is not examined.
                            this.channel.acknowledge();
                            if (!Arrays.equals(new byte[]{rspCode[0], rspCode[1]}, new byte[]{'B', 'K'})) {
                                throw new UnsupportedOperationException("Don't support this method");
                            } else if (Arrays.equals(new byte[]{rspCode[3], rspCode[4]}, new byte[]{'0', '0'})) {
                                return true;
                            }
                        }
                        // Reached when the reply is "BK" but the status pair is not "00", for
                        // example "BK?01", which returns false.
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
                    byte[] indexGroup = new byte[]{'B', 'J'};
                    //密钥类型 4 表示 DUKPT
                    byte[] wkGroup = new byte[]{(byte) keyIndex, 4, (byte) algorithmMode.getOverseaIndex()};
                    byte[] rspCode = this.channel.sendCommand(indexGroup, wkGroup, 2000, true);

                    logger.debug("[deleteDukpt] rspCode:" + (rspCode == null ? null : ISOUtils.hexString(rspCode)));

                    // The same reply rules as in deleteKey apply: no reply or 0x15 throws with
                    // code -103, a reply not starting with "BK" throws
                    // UnsupportedOperationException, and "00" at bytes 3 and 4 returns true.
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
            return clearMainKey(-1);
        }else{
            //删除所有密钥
            byte[] bytesCmd = new byte[]{'6', '0'};

            byte[] rspCode = this.channel.sendCommand(bytesCmd, null, 2000, true);
            if (rspCode == null || rspCode[0] == (byte) 0x15) {
                //删除失败
                logger.error("[deleteAllKeys] failure.res=" + (rspCode == null ? "null" : InnerUtils.hexString(rspCode)));
                return false;
            }
            // Acknowledged before the reply is checked. Success means the reply starts with "61".
            // Any other prefix returns false.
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
        logger.debug("[decrypt] keyManagement:"+keyManagement+";algorithmMode:"+mode+";cipherMode:"+cipherMode+";masterKeyIndex:"+keyType+";workingKeyIndex:"+index);
        logger.debug("[decrypt] params:"+feature+"input:"+(input == null ? null:ISOUtils.hexString(input)));
        CipherExtParams params = feature;
        // When no IV is supplied, a fresh CipherExtParams with a zero-filled IV replaces feature
        // as a whole, so any other settings in feature are dropped. SM4 and AES get 16 bytes, DES
        // gets 8, and any other mode leaves the IV null.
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
        // The SP path supports ECB only, and only DES or SM4. With any other mode, wkSrc stays
        // empty and the call ends with null.
        if (this.pinpadModel == PinpadModel.SP) {//sp10处理
            if (cipherMode == CipherMode.CBC) {
                logger.error("[decrypt]sp10暂时不支持cbc");
                throw new UnsupportedOperationException(" Don`t support CBC way.");
            } else if (input != null && input.length > 0) {
                String wkSrc = "";
                // The tag selects the key slot family used for both activation and reloading: 49
                // for DES, 50 for SM4. The working key is read as the track key, unless index is
                // 199, in which case the data key is read instead.
                int tag = 49;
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
                    // Whichever key was read, it is reloaded as a TRACK working key under the same
                    // master index and serial number. The blocks below then go through
                    // encryptPinBlock under that key.
                    if (this.loadWorkingKey2(tag, keyType, defaultSerialNo, InnerUtils.hex2byte(wkSrc), WorkingKeyType.TRACK)) {
                        String src;
                        // Cleared so that any cached working-key selection elsewhere in the class
                        // is treated as stale after this reload.
                        this.keyIndex = -1;
                        this.cachedWorkingKeyIndex = -1;
                        this.algorithmIndex = -1;
                        this.workingKeyType = null;
                        logger.debug("[decrypt]input length:" + input.length + "input data:" + (input == null ? null : InnerUtils.hexString(input)));
                        // The input is formatted by the channel and handled as hex text, so each
                        // byte becomes two characters for the block slicing below.
                        src = this.channel.formatData(input) == null ? null : InnerUtils.hexString(this.channel.formatData(input));
                        logger.debug("[decrypt]dataToDecry src:" + src);
                        String outData = "";
                        if (mode == AlgorithmMode.DES) {
                            // DES works on 8-byte blocks, which are 16 hex characters, and only
                            // whole 16-character groups are taken. For example, 24 formatted bytes
                            // give 48 characters and three calls to encryptPinBlock, whose outputs
                            // are concatenated in order.
                            for (int i = 0; i < src.length() / 16; i++) {
                                byte[] input1 = InnerUtils.hex2byte(src.substring(i << 4, (i + 1) << 4));
                                logger.debug("[decrypt]input" + (input1 == null ? null : InnerUtils.hexString(input1)));
                                byte[] MACE = this.encryptPinBlock(mode, keyType, input1);
                                // A failure on any block discards the blocks already processed and
                                // returns null for the whole call.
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
                            // SM4 uses 16-byte blocks, which are 32 hex characters, so the shift
                            // by 5 multiplies by 32. For example, 48 bytes give 96 characters and
                            // three blocks.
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
            // SM4 data is prepared with formatSm4Data, and other algorithms with formatData. Both
            // are turned into hex so they can be cut into chunks by character count.
            if(mode == AlgorithmMode.SM4){
                String dataToDevice  = this.channel.formatSm4Data(input) == null? null:InnerUtils.hexString(this.channel.formatSm4Data(input));
                switch (cipherMode){
                    case ECB:{
                        // A chunk is 7968 hex characters, which is 3984 bytes. The count must stay
                        // even so that no byte is split between two chunks. Data at or below that
                        // size is sent in one call as the raw input, without the formatting step.
                        if(dataToDevice.length() > 7968) {//此处必须是偶数

                            String outData = "";
                            // For example, 10000 hex characters give one full chunk of 7968
                            // characters. The remainder check below then sends the last 2032
                            // characters, or 1016 bytes, as a second call.
                            for(int i = 0;i < dataToDevice.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDevice.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                // A null IV is passed for ECB, and the trailing flag is false in
                                // every call made from this method.
                                byte[] MACE = encryptSm4(index, input1, null, false );
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            // Sends the tail left after the whole chunks, and only when the length
                            // is not an exact multiple of 7968. Otherwise the loop has already
                            // covered everything.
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
                            // The caller's IV, or the zero default set above, is used for the
                            // first chunk only.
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

                                // For the next chunk, the IV becomes the last 16 bytes of this
                                // chunk's input, which is how CBC decryption chains across split
                                // calls. The input block is used, not the output.
                                cbcIv = new byte[16];
                                System.arraycopy(input1,input1.length -16 , cbcIv, 0, 16);
                            }

                            // The tail chunk uses the IV carried over from the last full chunk, so
                            // the chaining continues across the split.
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
                            // Small inputs go in a single call with the IV from params, which is
                            // never null here for SM4 because the default above always sets one.
                            byte[] MACE = encryptSm4(index, input, params.getCbcInit(), false);
                            if (MACE != null) {
                                return new CipherResult(MACE, null);
                            } else {
                                logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                return null;
                            }
                        }
                    }
                    // Any cipher mode other than ECB or CBC gives null without contacting the pad.
                    default:{
                        return null;
                    }
                }

            }else {

                switch (cipherMode){
                    case ECB:{
                        // The rules for splitting match the SM4 branch. In addition, keyManagement
                        // chooses the command: DUKPT goes through encryptDukpt, and every other
                        // value goes through encryptData.
                        if(dataToDecry.length() > 7968){//此处必须是偶数

                            String outData = "";
                            for(int i = 0;i < dataToDecry.length() / 7968; i++){
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(i*7968,(i+1)*7968));

                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, null, false );
                                }else{//默认为主工作密钥
                                    MACE = encryptData(index, input1, null, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());
                            }
                            // Sends the tail left after the whole chunks, through the same DUKPT
                            // or data-key choice as the full chunks.
                            if(dataToDecry.length() / 7968 * 7968 != dataToDecry.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(dataToDecry.length()/7968*7968 , dataToDecry.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, null, false );
                                }else {//默认为主工作密钥
                                    MACE = encryptData(index, input1, null, false );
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
                                MACE = encryptData(index, input, null, false );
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
                        // The IV is taken here, before the size check, so that both the chunked
                        // route and the single-call route start from the same value. For DES this
                        // is the 8-byte default, unless the caller supplied an IV.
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
                                    MACE = encryptData(index, input1, cbcIv, false );
                                }
                                if(MACE == null){
                                    logger.error("[decrypt]ECB proDesEncry 0x31 return null");
                                    return null;
                                }
                                outData = outData + InnerUtils.hexString(MACE);
                                logger.debug("[decrypt]outData" + outData.length());

                                // The length of the carried-over IV follows the block size: 16
                                // bytes for AES, and 8 for the other algorithms on this path, such
                                // as DES. For example, with DES the last 8 bytes of the 3984-byte
                                // chunk seed the next chunk.
                                int ivLen = mode == AlgorithmMode.AES ? 16 : 8;
                                cbcIv = new byte[ivLen];
                                System.arraycopy(input1, input1.length - ivLen, cbcIv, 0, ivLen);

                                logger.debug("[decrypt]i:"+i+"--cbcIv:"+ISOUtils.hexString(cbcIv));
                            }
                            // Sends the remaining characters after the full chunks with the
                            // chained IV. Skipped when the data splits evenly into 7968-character
                            // chunks.
                            if(dataToDecry.length() / 7968 * 7968 != dataToDecry.length())
                            {
                                byte[] input1=InnerUtils.hex2byte(dataToDecry.substring(dataToDecry.length()/7968*7968 , dataToDecry.length())     );

                                logger.error("[decrypt]"+("ECB---"+input1.length));
                                logger.debug("[decrypt]input"+(input1 == null ? null:InnerUtils.hexString(input1)));

                                byte[] MACE = null;
                                if(keyManagement == KeyManagement.DUKPT){
                                    MACE = encryptDukpt(index, input1, cbcIv, false );
                                }else {//默认为主工作密钥
                                    MACE = encryptData(index, input1, cbcIv, false );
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
                            // Data of 3984 bytes or less is sent as one call, with the DUKPT or
                            // data-key route chosen by keyManagement.
                            byte[] MACE = null;
                            if(keyManagement == KeyManagement.DUKPT){
                                MACE = encryptDukpt(index, input, cbcIv, false );
                            }else {//默认为主工作密钥
                                MACE = encryptData(index, input, cbcIv, false );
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
        // Reached only when pinpadModel is neither SP nor SP_OVERSEAS.
        return null;
    }

    /**
     * Returns the live channel object itself, so anything sent through it shares the same link as
     * this module's own commands.
     */
    public PinpadChannel getChannel() {
        return this.channel;
    }
}
