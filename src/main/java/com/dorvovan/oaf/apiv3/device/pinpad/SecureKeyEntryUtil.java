/*
 * Wraps the native pinpad driver to run secure key entry: manager passwords, entry of key
 * components with their check values, and injection of TR-31 work keys. Every operation follows
 * one pattern: open the pinpad, build a tag/length/value buffer, send it with one command code,
 * then close the device. Driver failures are mapped to negative status codes. Key index, component
 * count and key type live in static fields. initPinpadSecureKeyEntry sets them and
 * setPinpadSecureKeyEntryMode reads them, so init must run first. The TR-31 path also looks up and
 * saves the work-key slot record through DBUtils.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.ManagerPwdInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureEntryKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

public class SecureKeyEntryUtil {
    private static final String TAG="SecureKeyEntryUtil";

    /**
     * Manager-password step codes, in pairs of first and second entry, with a check code before
     * each pair: 0x00 then 0x01 and 0x02 for A, 0x03 then 0x04 and 0x05 for B.
     */
    private static final int PWD_MANAGER_A_FIRST_INPUT=0x01;
    private static final int PWD_MANAGER_A_SECOND_INPUT=0x02;
    private static final int PWD_MANAGER_B_FIRST_INPUT=0x04;
    private static final int PWD_MANAGER_B_SECOND_INPUT=0x05;
    private static final int PWD_MANAGER_C_FIRST_INPUT=0x07;
    private static final int PWD_MANAGER_C_SECOND_INPUT=0x08;

    private static final int PWD_CHECK_MANAGER_A=0x00;
    private static final int PWD_CHECK_MANAGER_B=0x03;
    private static final int PWD_CHECK_MANAGER_C=0x06;

    /**
     * Tag bytes that open each element of a request. An element is laid out as tag, a two-byte
     * length with the high byte first, then the value; for example 02 00 01 00 is the
     * need-manager-password element with a one-byte value of 0.
     */
    private static final byte TAG_PARAMETER_INPUT_MODE = 0x01;
    private static final byte TAG_SET_NEED_MANAGER_PWD = 0x02;
    private static final byte TAG_GET_NEED_MANAGER_PWD = 0x03;
    private static final byte TAG_GET_STATUS = 0x04;
    private static final byte TAG_MANAGER_NUM = 0x05;
    private static final byte TAG_MANAGER_INPUT_MODE = 0x06;
    private static final byte TAG_KEY_INDEX = 0x07;
    private static final byte TAG_KEY_COMPONENT_NUM = 0x08;
    private static final byte TAG_KEY_TYPE = 0x09;
    private static final byte TAG_KEY_COMPONENT_KCV = 0x0A;
    private static final byte TAG_INPUT_FINISH =  0x0B;

    /**
     * Command codes sent to ddi_pinpad_deal_cmd; every call in this class pairs one of them with
     * MODE_SECURE_KEY_ENTRY.
     */
    private static final int CMD_SET_INPUT_MODE = 0x01;// /< 设置输入模式
    private static final int CMD_SET_NEED_MANAGER_PWD = 0x02;// /< 设置是否需要主密码
    private static final int CMD_GET_STATUS = 0x03;// /< 获取状态
    private static final int CMD_SET_MANAGER_PARAMETER = 0x04;// /< 设置管理员个数
    private static final int CMD_MANAGER_PWD = 0x05;// /< 输入主密码
    private static final int CMD_SET_KEY_PARAMETER = 0x06;// /< 设置密钥索引，密钥类型，密钥计数
    private static final int CMD_GET_KCV = 0x07;// /< 获取KCV
    private static final int CMD_CANCEL_INPUT = 0x08;// /< 输入结束
    private static final int CMD_INJECT_TR31_KEY = 0x09;// /< 注入TR31工作密钥
    private static final int MODE_SECURE_KEY_ENTRY=0x10;


    /**
     * Mode argument for every ddi_pinpad_opendevice call here.
     */
    private static final int MODE = 0;

    private static final int MODE_INPUT_PWD = 0;

    private static final int MODE_INPUT_KEY = 1;
    /**
     * Shared by all callers because they are static. initPinpadSecureKeyEntry overwrites them, and
     * until it does, setPinpadSecureKeyEntryMode uses the defaults: 2 components, index 0, DES.
     */
    private static int mKeyComponentNum = 2;
    private static int mKeyIndex=0;
    private static SecureEntryKeyTypeEnum mKeyTypeEnum = SecureEntryKeyTypeEnum.SECURE_ENTRY_KEY_TYPE_ENUM_DES;

    /**
     * 设置布局
     *
     * @param menuIndex
     *            IN 布局号
     * @param menuInfo
     *            IN 布局信息，包括条目数，和每个条目的显示位置、字体颜色、背景颜色、行号以及是否反显
     * @return 返回为数值返回函数执行状态, 0 表示成功, 其他表示失败
     */
     static int setPinpadLayout(int menuIndex, int[] menuInfo) {
        int ret = Ddi.ddi_enter_pinMode(menuIndex, menuInfo);
        LogUtils.debug("ddi_enter_pinMode ret:{}",ret);
        return ret;
    }
    /**
     * The driver fills the caller's array; only the driver status is returned, with no length
     * check here.
     */
    static int getPinpadLayoutRandom(byte[] randArr){
        int ret =Ddi.ddi_pin_getPinRandom(randArr);
        LogUtils.debug("ddi_pin_getPinRandom ret:{}",ret);
        return ret;
    }

    /**
     * The driver's return value is discarded, so the caller cannot see a failure.
     */
    static void setRandomMode(int mode){
        Ddi.ddi_pin_set_random_mode(mode);
    }

    /**
     * 初始化
     * @param isCheckPassword 是否校验密码
     * @param keyIndex 主密钥索引
     * @param keyTypeEnum 密码类型，DES或者AES
     * @param keyComponentNum 主密钥分量个数
     * @return 返回为数值返回函数执行状态, 0 表示成功, 其他表示失败
     */
    static int initPinpadSecureKeyEntry(boolean isCheckPassword, int keyIndex, SecureEntryKeyTypeEnum keyTypeEnum, int keyComponentNum) {
        // The flag sent to the device is inverted: checking the password sends 0x00 and skipping
        // it sends 0x01. With the check on, the method never returns 0; it ends with -7012 or
        // -7013, depending on the status byte.
        int ret = 0;
        // Only devHandle[0] is read after opening; the driver writes the handle there.
        int[] devHandle = new int[10];
        // Stored before the device is opened, so they change even if opening fails and the method
        // returns -7999.
        mKeyComponentNum=keyComponentNum;
        mKeyIndex = keyIndex;
        mKeyTypeEnum = keyTypeEnum;
        boolean isFirstRun=false;
        LogUtils.debug(TAG + "initPinpadSecureKeyEntry isCheckPassword:{}",isCheckPassword);
        LogUtils.debug(TAG + "initPinpadSecureKeyEntry keyIndex:{}",keyIndex);
        LogUtils.debug(TAG + "initPinpadSecureKeyEntry keyTypeEnum:{}",keyTypeEnum);
        LogUtils.debug(TAG + "initPinpadSecureKeyEntry keyComponentNum:{}",keyComponentNum);
        ret = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_opendevice ret:{}", ret);

        if (ret != 0) {
            ret = -7999;
            return ret;
        }

        LogUtils.debug(TAG+"ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];
        // One element with a one-byte value, so 4 bytes are sent; the rest of the 512-byte buffer
        // is ignored.
        tmpSend[0] = TAG_SET_NEED_MANAGER_PWD;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x01;
        if (isCheckPassword) {
            tmpSend[3] = 0x00;
        } else {
            tmpSend[3] = 0x01;
        }


        LogUtils.debug(TAG + "set need password data:{}", ByteUtils.byteArray2HexString(tmpSend));
        ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_SET_NEED_MANAGER_PWD,
                4,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug(TAG + "set need password result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devHandle);
            ret = -7999;
            return ret;
        }

        if (isCheckPassword) {
            // Reuses the first four bytes of the send buffer; fresh receive buffers keep earlier
            // reply bytes from being mistaken for this reply.
            tmpSend[0] = TAG_GET_STATUS;
            tmpSend[1] = 0x00;
            tmpSend[2] = 0x01;
            tmpSend[3] = 0x00;

            tmpResult = new int[1];
            tmpReceive = new byte[128];

            LogUtils.debug(TAG + "get status data:{}", ByteUtils.byteArray2HexString(tmpSend));
            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                    MODE_SECURE_KEY_ENTRY,
                    CMD_GET_STATUS,
                    4,
                    tmpSend,
                    tmpResult,
                    tmpReceive);
            LogUtils.debug(TAG + "get status result:{}", ret);
            if (ret != 0) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                ret = -7999;
                return ret;
            }
            LogUtils.debug(TAG + "get status tmpResult:{}", ByteUtils.byteArray2HexString(tmpReceive));
            // The reply starts with its own tag and two length bytes, so index 3 is the first
            // value byte. A value of 0 sets isFirstRun, which yields -7012 below; any other value
            // yields -7013.
            if(tmpReceive[3]==0x00){
                isFirstRun=true;
            }else{
                isFirstRun =false;
            }
            LogUtils.debug(TAG + "get status isFirstRun:{}", isFirstRun);

        }

        // Closed on the success path only; its status is logged but does not change the result.
        ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_closedevice ret:{}", ret);
        if (isCheckPassword) {
            if(isFirstRun){
                return -7012;
            }else{
                return -7013;
            }
        }
        return 0;
    }

    /**
     * Must run after initPinpadSecureKeyEntry, because it sends the index, component count and key
     * type stored there. Password mode sends one command and key mode sends another; both then
     * send the input-mode command, so the device receives two commands per call.
     */
    static int setPinpadSecureKeyEntryMode(SecureKeyEntryModeEnum secureKeyEntryMode) {
        int ret = 0;
        int[] devHandle = new int[10];
        LogUtils.debug(TAG + "setPinpadSecureKeyEntryMode secureKeyEntryMode:{}",secureKeyEntryMode);
        ret = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_opendevice ret:{}", ret);

        if (ret != 0) {
            ret = -7999;
            return ret;
        }

        LogUtils.debug(TAG+"ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];



        if (secureKeyEntryMode == SecureKeyEntryModeEnum.ENTRY_MODE_ENUM_PASSWORD) {
            tmpSend[0] = TAG_MANAGER_NUM;
            tmpSend[1] = 0x00;
            tmpSend[2] = 0x01;
            // In password mode the stored component count is sent as the number of managers;
            // casting to byte keeps only the low 8 bits.
            tmpSend[3] = (byte)mKeyComponentNum;

            LogUtils.debug(TAG + "set MANAGER:{}", ByteUtils.byteArray2HexString(tmpSend));
            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                    MODE_SECURE_KEY_ENTRY,
                    CMD_SET_MANAGER_PARAMETER,
                    4,
                    tmpSend,
                    tmpResult,
                    tmpReceive);
            LogUtils.debug(TAG + "MANAGER result:{}", ret);
            if (ret != 0) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                ret = -7999;
                return ret;
            }
        }else{
            // The key index goes out as a two-byte value whose high byte is always 0. Only the low
            // 8 bits of mKeyIndex survive, so index 300 would be sent as 44.
            tmpSend[0] = TAG_KEY_INDEX;
            tmpSend[1] = 0x00;
            tmpSend[2] = 0x02;
            tmpSend[3] = 0x00;
            tmpSend[4] = (byte)mKeyIndex;

            tmpSend[5] = TAG_KEY_COMPONENT_NUM;
            tmpSend[6] = 0x00;
            tmpSend[7] = 0x01;
            tmpSend[8] = (byte)mKeyComponentNum;

            tmpSend[9] = TAG_KEY_TYPE;
            tmpSend[10] = 0x00;
            tmpSend[11] = 0x01;

            // AES is sent as 0x04 and every other key type as 0x00.
            if(mKeyTypeEnum == SecureEntryKeyTypeEnum.SECURE_ENTRY_KEY_TYPE_ENUM_AES){
                tmpSend[12] = 0x04;
            }else{
                tmpSend[12] = 0x00;
            }

            LogUtils.debug(TAG + "set key:{}", ByteUtils.byteArray2HexString(tmpSend));
            // Length 13 covers three elements: index (3 + 2 bytes), component count (3 + 1) and
            // type (3 + 1).
            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                    MODE_SECURE_KEY_ENTRY,
                    CMD_SET_KEY_PARAMETER,
                    13,
                    tmpSend,
                    tmpResult,
                    tmpReceive);
            LogUtils.debug(TAG + "set key result:{}", ret);
            if (ret != 0) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                ret = -7999;
                return ret;
            }
        }


        // A new zeroed buffer, so bytes from the 13-byte key request are not left behind it.
        tmpSend = new byte[512];
        tmpSend[0] = TAG_PARAMETER_INPUT_MODE;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x01;
        // The input-mode value is 0x00 for password entry and 0x01 for every other mode.
        if (secureKeyEntryMode == SecureKeyEntryModeEnum.ENTRY_MODE_ENUM_PASSWORD) {
            tmpSend[3] = 0x00;
        } else {
            tmpSend[3] = 0x01;
        }

        tmpResult = new int[1];
        tmpReceive = new byte[128];

        LogUtils.debug(TAG + "set input mode data:{}", ByteUtils.byteArray2HexString(tmpSend));
        ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_SET_INPUT_MODE,
                4,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug(TAG + "setPinpadSecureKeyEntryMode result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devHandle);
            ret = -7999;
            return ret;
        }

        ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_closedevice ret:{}", ret);

        return 0;
    }

    /**
     * The ordinal of the enum constant is sent as the mode byte, so reordering or inserting
     * constants in ManagerPwdInputMode changes what the device receives.
     */
    static int processManagerPassword(ManagerPwdInputMode managerPwdInputMode) {
        int ret = 0;
        int[] devHandle = new int[10];
        ret = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            ret = -7999;
            return ret;
        }
        LogUtils.debug(TAG+"ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];
        tmpSend[0] = TAG_MANAGER_INPUT_MODE;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x01;
        tmpSend[3] = (byte)managerPwdInputMode.ordinal();

        LogUtils.debug(TAG + "processManagerPassword data:{}", ByteUtils.byteArray2HexString(tmpSend));
        ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_MANAGER_PWD,
                4,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug(TAG + "processManagerPassword result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devHandle);
            // Only device failures are mapped here. Verify modes give -7014, second-entry modes
            // give -7015, and any other mode falls through to -7999.
            switch (managerPwdInputMode){
                case MODE_INPUT_VERIFY_PWD_A:
                case MODE_INPUT_VERIFY_PWD_B:
                case MODE_INPUT_VERIFY_PWD_C:
                    ret =  -7014;
                    return ret;
                case MODE_INPUT_PWD_A_SECOND:
                case MODE_INPUT_PWD_B_SECOND:
                case MODE_INPUT_PWD_C_SECOND:
                    ret =  -7015;
                    return ret;
            }
            ret = -7999;
            return ret;
        }

        ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_closedevice ret:{}", ret);
        return 0;
    }

    /**
     * Returns null on any driver failure, so callers must null-check. On success it returns the
     * 4-byte value the device reports for the given component.
     */
    static byte[] processKeyComponent(int componentIndex) {
        int ret = 0;
        int[] devHandle = new int[10];
        ret = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return null;
        }
        LogUtils.debug(TAG+"ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];
        tmpSend[0] = TAG_KEY_COMPONENT_KCV;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x01;
        // The component index goes out as a single byte.
        tmpSend[3] = (byte)componentIndex;


        LogUtils.debug(TAG + "processKeyComponent data:{}", ByteUtils.byteArray2HexString(tmpSend));
        ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_GET_KCV,
                4,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug(TAG + "get kcv result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devHandle);
            return null;
        }

        byte[] kcv = new byte[4];
        // Skips the 3-byte tag and length that open the reply and copies the next 4 bytes. It does
        // not look at the reply length, so short replies yield whatever bytes are in the 128-byte
        // buffer.
        System.arraycopy(tmpReceive, 3, kcv, 0, 4);
        LogUtils.debug(TAG + "processKeyComponent tmpResult:{}", ByteUtils.byteArray2HexString(tmpReceive));
        ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_closedevice ret:{}", ret);
        return kcv;
    }

    /**
     * Sends the input-finish element on the cancel-input command; the value byte is always 0.
     */
    static int exitSecureKeyEntry() {
        int ret = 0;
        int[] devHandle = new int[10];
        ret = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            ret = -7999;
            return ret;
        }
        LogUtils.debug(TAG+"ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];
        tmpSend[0] = TAG_INPUT_FINISH;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x01;
        tmpSend[3] = 0x00;


        LogUtils.debug(TAG + "exitSecureKeyEntry data:{}", ByteUtils.byteArray2HexString(tmpSend));
        ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_CANCEL_INPUT,
                4,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug(TAG + "exitSecureKeyEntry result:{}", ret);
        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(0, devHandle);

            ret = -7999;
            return ret;
        }

        ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
        LogUtils.debug(TAG+"ddi_pinpad_closedevice ret:{}", ret);
        return 0;
    }




    /**
     * Injects a TR-31 block under the master key at keyIdx and writes the check value the device
     * returns into kcv. It returns the number of check-value bytes copied, or a negative code. The
     * kcv array must hold at least as many bytes as the device returns, less 3 when the reply
     * carries a header.
     */
    static int injectTR31WK(int keyIdx, byte[] in, byte[] kcv){
        if((keyIdx<0 || keyIdx >=PinPadUtils.MKEY_EXTERNAL_MAX_INDEX)){
            return -7002;
        }
        // A block of at least 8 bytes guarantees that in[5] and in[6] exist for the type check
        // below.
        if(in == null || in.length < 8 || kcv == null || kcv.length<8){
            return -2;
        }
        WorkKeyTypeEnum workKeyType;
        int suffix = 0, realmKeyIdx;
        DBUtils db = new DBUtils();
        KeyBean key;
        int ret;
        key = db.queryBymKeyIndex(keyIdx);
        // With no database record, the key store is asked whether a key exists at keyIdx. If it
        // does, a record mapping keyIdx to itself is added; if not, the method returns -7001.
        if(null == key){
            Ddi.ddi_innerkey_open();
            ret = Ddi.ddi_innerkey_ioctl_key_check(0, keyIdx);
            Ddi.ddi_innerkey_close();
            if(ret!=0){
                db.close();
                return -7001;
            }else{
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",keyIdx);
                key = new KeyBean(keyIdx, keyIdx, 0);
                db.addKey(key);
            }
        }

        // realmKeyIdx is only logged; the request below carries keyIdx.
        realmKeyIdx = key.getmKeyRealIndex();
        LogUtils.debug("injectTR31WK mKeyIdx {} realmKeyIdx {}", keyIdx, realmKeyIdx);
        // Bytes 5 and 6 are read as two ASCII characters. 'P' and '0' mean a PIN key, 'D' and '0'
        // a data key, and 'M' followed by '0' through '8' a MAC key; anything else returns -2.
        if(in[5] == 0x50 && in[6] == 0x30){  //模版P0
            workKeyType = WorkKeyTypeEnum.PINKEY;
        }else if(in[5] == 0x44 && in[6] == 0x30){//模版D0
            workKeyType = WorkKeyTypeEnum.TDKEY;
        }else if(in[5] == 0x4D){ //模板M
            if(in[6] >= 0x30 && in[6] <= 0x38){ //模板M0~M8
                workKeyType = WorkKeyTypeEnum.MACKEY;
            }else{
                LogUtils.error("parse work key type error");
                db.close();
                return -2;
            }
        }else{
            LogUtils.error("parse work key type error");
            db.close();
            return -2;
        }
        LogUtils.debug("work key type：{}",workKeyType);
        // Each master index owns a block of four slots: the MAC key takes the base, the PIN key
        // base+1 and the data key base+2. For keyIdx 3 that gives 12, 13 and 14.
        suffix = (keyIdx << 2);
        if (workKeyType == WorkKeyTypeEnum.MACKEY) {
            // Only the in-memory record is changed here; it is saved after the device accepts the
            // key.
            key.setTakRealIndex(suffix);
            LogUtils.debug("wKey is tak,idx {}",suffix);
        } else if(workKeyType == WorkKeyTypeEnum.PINKEY){
            suffix += 1;
            key.setTpkRealIndex(suffix);
            LogUtils.debug("wKey is tpk,idx {}",suffix);
        } else{
            suffix += 2;
            key.setTdkRealIndex(suffix);
            LogUtils.debug("wKey is tdk,idx {}",suffix);
        }

        LogUtils.debug("realIdx:{}",suffix);

        int[] devHandle = new int[10];
        int retTmp = Ddi.ddi_pinpad_opendevice(MODE, devHandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", retTmp);
        if (retTmp != 0) {
            db.close();
            retTmp = -7999;
            return retTmp;
        }
        LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devHandle[0]);

        byte[] tmpSend = new byte[512];
        byte[] tmpReceive = new byte[128];
        int[] tmpResult = new int[1];

        byte[] bytes = ByteUtils.short2ByteArrayHigh((short)keyIdx);

        // The 0x07 value matches TAG_KEY_INDEX; the index is sent as two bytes produced by
        // short2ByteArrayHigh.
        tmpSend[0] = 0x07;
        tmpSend[1] = 0x00;
        tmpSend[2] = 0x02;
        tmpSend[3] = bytes[0];
        tmpSend[4] = bytes[1];

        bytes = ByteUtils.short2ByteArrayHigh((short)in.length);

        tmpSend[5] = 0x0C;  //key data tag
        tmpSend[6] = bytes[0];
        tmpSend[7] = bytes[1];
        // The block is copied from offset 8. Since the buffer holds 512 bytes, a block longer than
        // 499 bytes makes the index-tag writes below throw an out-of-bounds exception.
        System.arraycopy(in,0, tmpSend, 8,in.length);

        bytes = ByteUtils.short2ByteArrayHigh((short)suffix);

        // The slot element comes right after the key data, so its offset depends on the block
        // length.
        tmpSend[in.length + 8] = 0x0D;  //work key real index tag
        tmpSend[in.length + 9] = 0x00;
        tmpSend[in.length + 10] = 0x02;
        tmpSend[in.length + 11] = bytes[0];
        tmpSend[in.length + 12] = bytes[1];

        LogUtils.debug("the end data:{}",ByteUtils.byteArray2HexString(Arrays.copyOfRange(tmpSend,0,in.length+13)));

        // Total length is 5 (index) + 3 + in.length (key data) + 5 (slot); a 16-byte block sends
        // 29 bytes.
        retTmp = Ddi.ddi_pinpad_deal_cmd(devHandle[0],
                MODE_SECURE_KEY_ENTRY,
                CMD_INJECT_TR31_KEY,
                in.length+13,
                tmpSend,
                tmpResult,
                tmpReceive);
        LogUtils.debug("ddi_pinpad_deal_cmd result:{}", retTmp);

        // Closed before the result is checked, so the device is released whether or not the
        // injection succeeded.
        Ddi.ddi_pinpad_closedevice(0, devHandle);

        if(retTmp != 0){
            db.close();
            LogUtils.error("ddi_pinpad_deal_cmd return error");
            return -1;
        }
        // The slot indexes are persisted only after the device accepts the key.
        db.addKey(key);
        db.close();

        LogUtils.debug("KCV len:{}",tmpResult[0]);
        // tmpResult[0] is the reply length. Under 7, the whole reply is taken as the check value;
        // from 7 up, a 3-byte tag and length are skipped. A 7-byte reply gives a 4-byte value.
        if(tmpResult[0] < 7){
            System.arraycopy(tmpReceive, 0, kcv, 0, tmpResult[0]);
            return tmpResult[0];
        }else{
            System.arraycopy(tmpReceive, 3, kcv, 0, tmpResult[0] - 3);
            return tmpResult[0]-3;
        }
    }
}
