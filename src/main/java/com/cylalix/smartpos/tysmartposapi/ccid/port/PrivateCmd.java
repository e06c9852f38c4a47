/*
 * Gives each command and report used with the card and PIN-pad controller a two-byte code, a class
 * byte (CLS) and an instruction byte (INS), stored in each enum constant and read through getCls
 * and getIns. Request codes use classes 0xFB, 0xF0 and 0xFE, while reports such as card search
 * results, tamper, firmware and clear-all notices use class 0xFC. matchEvent takes a raw report
 * frame and copies its first two and first four bytes. It compares them with the 0xFC constants
 * and returns an integer event code, or 0 when nothing matches.
 */
package com.cylalix.smartpos.tysmartposapi.ccid.port;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.Arrays;

/**
 * The CLS/INS pair does not identify a single constant. Several constants share one pair:
 * CommonSubCmdMscData, CommonSubCmdGetPinBlock, CommonSubCmdClcMac, CommonSubCmdUpdateMasterKey
 * and ChoiceSubApplication all use 0xF0/0x00, and GetKSN uses the same 0xFE/0x01 as CmdGetDevInfo.
 * Any lookup from bytes back to a constant must allow for this.
 */
public enum PrivateCmd
{
    /**
     * 获取设备信息。根据传入的类型，读取相应的信息。
     */
    CmdGetDevInfo((byte)0xFE, (byte)0x01),

    /**
     * 打开密码键盘、磁卡和IC卡通道
     */
    CmdOpenXfrChannel((byte)0xF0, (byte)0xB1),

    /**
     * 关闭密码键盘、磁卡和IC卡通道
     */
    CmdCloseXfrChannel((byte)0xF0, (byte)0xB2),

    /**
     * 开始检测磁卡和IC卡
     */
    CmdSearchCard((byte)0xFB, (byte)0x00),

    /**
     * 停止检测，能终止搜卡状态
     */
    CmdStopSearchCard((byte)0xFB, (byte)0x01),

    /**
     * 打开磁卡通道。
     */
    CmdMscOpen((byte)0xFB, (byte)0x13),

    /**
     * 关闭磁卡通道。
     */
    CmdMscClose((byte)0xFB, (byte)0x14),

    /**
     * 获取每个磁道的错误码,用于判断读出的磁道内容是否有错。
     */
    CmdMscGetTrackError((byte)0xFB, (byte)0x15),

    /**
     * 获取磁道数据的长度。
     */
    CmdMscGetTrackDataLenth((byte)0xFB, (byte)0x16),

    /**
     * 获取磁道数据。
     */
    CmdMscGetTrackData((byte)0xFB, (byte)0x17),

    /**
     * 判断用户是否已独立插入IC卡
     */
    CmdIsCardExists((byte)0xFB, (byte)0x22),

    /**
     * Uses class 0xFB, like the IC card constants around it, with an instruction byte between
     * CmdIsCardExists (0x22) and CmdQueryMaxNumber (0x25).
     */
    CmdInitIcReader((byte)0xFB, (byte)0x24),

    /**
     * 获取IC卡通道个数。
     */
    CmdQueryMaxNumber((byte)0xFB, (byte)0x25),

    /**
     * 打开IC卡通道，包括接触式IC卡和非接触式IC卡。
     */
    CmdIcOpen((byte)0xFB, (byte)0x26),

    /**
     * 关闭IC卡通道，包括接触式IC卡和非接触式IC卡。
     */
    CmdIcClose((byte)0xFB, (byte)0x27),

    /**
     * IC卡上电
     */
    CmdIcPowerOn((byte)0xFB, (byte)0x28),

    /**
     * IC卡下电
     */
    CmdIcPowerOff((byte)0xFB, (byte)0x29),

    /**
     * Uses instruction 0x2A, between the power-off (0x29) and transmit (0x2B) codes.
     */
    CmdIcSet((byte)0xFB, (byte)0x2a),

    /**
     * IC卡传数据
     */
    CmdIcTransmit((byte)0xFB, (byte)0x2b),

    /**
     * 发送APDU指令给IC卡。
     */
    CmdExchangeAPDUCmd((byte)0xFB, (byte)0x34),

    /**
     * Starts the 0xFB contactless block, which runs from 0x35 to 0x3D.
     */
    CmdNfcHalt((byte)0xFB, (byte)0x35),

    /**
     * 激活非接卡
     */
    CmdNfcActive((byte)0xFB, (byte)0x36),

    /**
     * 开始非接
     */
    CmdNfcOpen((byte)0xFB, (byte)0x37),

    /**
     * 关闭非接
     */
    CmdNfcClose((byte)0xFB, (byte)0x38),

    /**
     * 搜索NFC卡
     */
    CmdNfcSearch((byte)0xFB, (byte)0x39),

    /**
     * Uses 0x3A, one above the NFC search code (0x39).
     */
    CmdNfcStopSearch((byte)0xFB, (byte)0x3A),

    CmdNfcAttach((byte)0xFB, (byte)0x3B),

    CmdNfcDeAttach((byte)0xFB, (byte)0x3C),

    CmdNfcSendCmd((byte)0xFB, (byte)0x3D),

    /**
     * 初始化密码键盘
     */
    CmdInitPinPad((byte)0xFB, (byte)0x40),

    /**
     * 计算mac
     */
    CmdCalcMac((byte)0xFB, (byte)0x48),

    /**
     * 获取pinpad随机数
     */
    CmdPinPadGetRandom((byte)0xFB, (byte)0x4d),

    /**
     * 密码键盘显示信息
     */
    CmdppDispText((byte)0xFB, (byte)0x53),

    /**
     * 密码键盘密码长度
     */
    CmdSetSupportPinLen((byte)0xFB, (byte)0x55),

    /**
     * 打开密码键盘
     */
    CmdPinPadOpen((byte)0xFB, (byte)0x56),

    /**
     * 关闭密码键盘
     */
    CmdPinPadClose((byte)0xFB, (byte)0x57),

    /**
     * 选择密码键盘密钥
     */
    CmdPinPadSelectKey((byte)0xFB, (byte)0x58),

    /**
     * 密码键盘数据加密
     */
    CmdPinPadEncryptData((byte)0xFB, (byte)0x59),

    /**
     * 写入密码键盘密钥
     */
    CmdPinPadUpdateUserKey((byte)0xFB, (byte)0x5a),

    /**
     * 更新密码键盘主密钥
     */
    CmdPinPadUpdateMasterKey((byte)0xFB, (byte)0x5b),

    /**
     * 获取密码键盘密码块
     */
    CmdPinPadCalcPinBlock((byte)0xFB, (byte)0x5c),

    /**
     * 自定义命令，获取序列号
     */
    CmdGetSN((byte)0xFB, (byte)0x5d),

    /**
     * 选择密码键盘密钥组
     */
    CmdPinPadSelectKeyGroup((byte)0xF0, (byte)0x58),

    /**
     * EMV终端参数管理
     */
    CmdEmvTerParamManage((byte)0xFB, (byte)0x60),

    /**
     * EMV AID参数管理
     */
    CmdEmvAidParamManage((byte)0xFB, (byte)0x61),

    /**
     * EMV CAPK参数管理
     */
    CmdEmvCapkParamManage((byte)0xFB, (byte)0x62),

    /**
     * EMV CAPK黑名单管理
     */
    CmdEmvCapkBlackManage((byte)0xFB, (byte)0x63),

    /**
     * EMV卡号黑名单管理
     */
    CmdEmvPanBlackManage((byte)0xFB, (byte)0x64),

    /**
     * EMV获取随机数
     */
    CmdEmvGetRandom((byte)0xFB, (byte)0x65),

    /**
     * EMV生成SHA1摘要
     */
    CmdEmvGetSha1Hash((byte)0xFB, (byte)0x66),

    /**
     * EMV生成SM3摘要
     */
    CmdEmvGetSm3Hash((byte)0xFB, (byte)0x67),

    /**
     * EMV RSA解密
     */
    CmdEmvGetRsaDecrypt((byte)0xFB, (byte)0x68),

    /**
     * EMV SM2验签
     */
    CmdEmvGetSm2VerifySign((byte)0xFB, (byte)0x69),




    /**
     * 判断设备是否被拆
     */
    CmdHSMIsTampered((byte)0xFB, (byte)0x90),

    /**
     * 请求硬件产生随机数
     */
    CmdHSMGenerateRandom((byte)0xFB, (byte)0x91),

    /**
     * 生成密钥对
     */
    CmdHSMGenerateKeyPair((byte)0xFB, (byte)0x92),

    /**
     * 向硬件注入证书(公钥证书,私钥证书)
     */
    CmdHSMInjectPublicKeyCertificate((byte)0xFB, (byte)0x93),

    /**
     * 向硬件注入证书(根证书)
     */
    CmdHSMInjectRootCertificate((byte)0xFB, (byte)0x94),

    /**
     * 获取证书信息
     */
    CmdHSMGetCertificate((byte)0xFB, (byte)0x95),

    /**
     * 删除证书
     */
    CmdHSMDeleteCertificate((byte)0xFB, (byte)0x96),

    /**
     * 查询证书信息
     */
    CmdHSMQueryCertificates((byte)0xFB, (byte)0x97),

    /**
     * 删除密钥对
     */
    CmdHSMDeleteKeyPair((byte)0xFB, (byte)0x98),

    /**
     * 生成证书请求文件
     */
    CmdHSMGenerateCSR((byte)0xFB, (byte)0x99),

    /**
     * 加密
     */
    CmdHSMEncrypt((byte)0xFB, (byte)0x9A),

    /**
     * 解密
     */
    CmdHSMDecrypt((byte)0xFB, (byte)0x9B),

    /**
     * 查询剩余空间
     */
    CmdHSMGetFreeSpace((byte)0xFB, (byte)0x9C),

    /**
     * 查询支持的算法
     */
    CmdHSMGetAlgorithms((byte)0xFB, (byte)0x9D),






    /**
     * 将二级屏控制权交给K21
     */
    CmdSwitchScreenControlToK21((byte)0xF0, (byte)0xAA),

    /**
     * 释放二级屏控制权
     */
    CmdReleaseK21ScreenControl((byte)0xF0, (byte)0xAD),

    /**
     * 获取证书、签名数目
     */
    CmdGetSignNum((byte)0xF0, (byte)0xAB),

    /**
     * 验证密钥
     */
    CmdVerifyKey((byte)0xFB, (byte)0xA0),

    /**
     * 读块
     */
    CmdReadBlock((byte)0xFB, (byte)0xA1),

    /**
     * 写块
     */
    CmdWriteBlock((byte)0xFB, (byte)0xA2),

    /**
     * 写值块
     */
    CmdWriteValue((byte)0xFB, (byte)0xA3),

    /**
     * 读值块
     */
    CmdReadValue((byte)0xFB, (byte)0xA4),

    /**
     * 增值
     */
    CmdIncreaseValue((byte)0xFB, (byte)0xA5),

    /**
     * 减值
     */
    CmdDecreaseValue((byte)0xFB, (byte)0xA6),

    /**
     * UL读
     */
    CmdUltralightRead((byte)0xFB, (byte)0xA7),

    /**
     * UL写
     */
    CmdUltralightWrite((byte)0xFB, (byte)0xA8),










    /**
     *  K21返回搜索结果，依设置而返回磁卡、用户卡、感应卡的数据和结果
     */
    SearchCardRes((byte)0xFC, (byte)0x00),

    /**
     * 寻卡结果
     */
    NFCSearchResult((byte)0xFC, (byte)0x04),

    /**
     * 寻卡结果
     */
    MagSearchResult((byte)0xFC, (byte)0x02),

    /**
     * 寻卡结果
     */
    IcSearchResult((byte)0xFC, (byte)0x03),

    /**
     * 防拆触发
     */
    TamperTrigger((byte)0xFC, (byte)0xA0),

    /**
     * 固件自校验
     */
    FirmwareSelfCheck((byte)0xFC, (byte)0xB0),

    /**
     * 固件更新
     */
    FirmwareUpdate((byte)0xFC, (byte)0xC0),

    /**
     * 设备清除全部数据
     */
    ClearAll((byte)0xFC, (byte)0xFF),

    /**
     * 发送加密磁卡数据
     */
    SendEncrytedTrackData((byte)0xFC, (byte)0x05),

    /**
     * 安全芯片启动通知
     */
    SecurityChipStartedNotification((byte)0xFC, (byte)0xa1),

    /**
     * 调试信息备份
     */
    DebugInfoBackup((byte)0xFC, (byte)0xa2),




    /**
     * 读写序列号
     */
    ReadWriteSn((byte)0xFB, (byte)0xC0),

    /**
     * 随机数设置
     */
    SetRandomNum((byte)0xFB, (byte)0xC1),

    /**
     * 读取加密的磁卡数据。
     */
    EncrytedTrackData((byte)0xFB, (byte)0xC2),

    /**
     * 读取磁卡数据;
     */
    CommonSubCmdMscData((byte)0xf0, (byte)0x0),

    /**
     * 获取pinblock;
     */
    CommonSubCmdGetPinBlock((byte)0xf0, (byte)0x0),

    /**
     * 计算mac;
     */
    CommonSubCmdClcMac((byte)0xf0, (byte)0x0),

    /**
     * 更新主密钥;
     */
    CommonSubCmdUpdateMasterKey((byte)0xf0, (byte)0x0),

    /**
     * 批次号和流水号
     */
    CommonSubCmdBatchAndFlowNum((byte)0xf0, (byte)0xa4),

    /**
     * Uses class 0xF0 with instruction 0xEC.
     */
    CommonSubCmdCustomCacheStorage((byte)0xf0, (byte)0xec),

    /**
     * 下载商户号和终端号
     */
    CommonSubCmdDownloadMerAndTerNum((byte)0xf0, (byte)0xf8),

    /**
     * Uses the same 0xF0/0xED pair as CommonSubCmdUpdateTransKey, so the device receives the same
     * code for both constants.
     */
    CommonSubCmdUpdateTransferKey((byte)0xf0, (byte)0xed),

    CommonSubCmdUpdateWorkingKey((byte)0xf0, (byte)0xa5),

    /**
     * Uses the same 0xF0/0xAB pair as CmdGetSignNum.
     */
    CommonSubCmdDataEncryptionDecryption((byte)0xf0, (byte)0xab),

    CommonSubCmdGetCmdConfigParam((byte)0xf0, (byte)0x8a),

    /**
     * Uses the same 0xFB/0xC2 pair as EncrytedTrackData.
     */
    CommonSubCmdEncrytedTrackAndIcData((byte)0xfb, (byte)0xc2),

    /**
     * Uses the same 0xFB/0x5D pair as CmdGetSN.
     */
    CommonSubCmdOpenCloseCardPipe((byte)0xfb, (byte)0x5d),

    CommonSubCmdEncryptData((byte)0xf0, (byte)0xbb),

    CommonSubCmdEncryptDataCbc((byte)0xf0, (byte)0xbc),

    CommonSubCmdUpdateTransKey((byte)0xf0, (byte)0xed),

    /**
     * Uses instruction 0x5E under class 0xF0. GetEncryptedKSN uses the same instruction under
     * class 0xFB, so only the class byte tells the two apart.
     */
    CommonSubCmdDukptUpdate((byte)0xf0, (byte)0x5e),



    /**
     * EMV二级命令子指令选择应用
     */
    ChoiceSubApplication((byte)0xf0, (byte)0x0),

    /**
     * EMV二级命令，生成SHA1摘要
     */
    EmvGetSha1Hash((byte)0xf0, (byte)0xe2),

    /**
     * EMV二级命令，非对称解密
     */
    EmvGetRsaDecrypt((byte)0xf0, (byte)0xe4),

    /**
     * EMV二级命令，IC卡透传
     */
    EMVIcCardPassThrough((byte)0xf0, (byte)0xe6),

    /**
     * EMV二级命令，非接透传
     */
    EMVNfcPassThrough((byte)0xf0, (byte)0xe7),

    /**
     * EMV二级命令，PSAM透传
     */
    PSAMPassThrough((byte)0xf0, (byte)0xe8),

    /**
     * EMV二级命令，获取随机数
     */
    GetEmvRandom((byte)0xf0, (byte)0xe1),

    /**
     * 获取KSN
     */
    GetKSN((byte)0xFE, (byte)0x01),

    /**
     * 获取加密的KSN
     */
    GetEncryptedKSN((byte)0xfb, (byte)0x5e),

    /**
     * 获取商户号和终端号
     */
    GetMerAndTerNum((byte)0xf0, (byte)0xb0),

    /**
     * 卡片复位
     */
    CmdCardReset((byte)0xf0, (byte)0xc2),

    /**
     * 获取随机数
     */
    CmdGetRandom((byte)0xFE, (byte)0x84),

    /**
     * 获取解封标志，用于识别设备是否解封
     */
    TamperStatus((byte)0xF0, (byte)0x07);

    /**
     * Set once in the constructor and final, so each constant's code is fixed for the life of the
     * process.
     */
    private final byte cls;
    private final byte ins;

    /**
     * The enum constructor runs once for each constant when the class loads. It takes the class
     * byte first and the instruction byte second.
     */
    PrivateCmd(byte cls, byte ins) {
        this.cls = cls;
        this.ins = ins;
    }

    public final byte getCls() {
        return cls;
    }

    public final byte getIns() {
        return ins;
    }

    /**
     * 根据上报数据的CLS/INS(及P1/P2)判断事件类型
     * @return 事件码，无匹配时为0
     */
    public static int matchEvent(byte[] inData) {
        // Logs only the input length before any parsing.
        TYLog.i(PrivateCmd.class.getSimpleName(),
                "matchEvent input length:" + inData.length);
        // Stays 0 unless a branch below matches. The pairs tested below all differ, so at most one
        // branch sets this value.
        int ret = 0;
        // Arrays.copyOfRange pads with zero bytes past the end of the input. A 3-byte frame
        // therefore yields a zero fourth byte here instead of throwing.
        byte[] fourBytes = getClsInsP1P2FromData(inData);
        byte[] twoBytes = getClsInsFromData(inData);
        // Reads the third byte directly. A frame shorter than 3 bytes throws
        // ArrayIndexOutOfBoundsException here, and a null frame has already failed at the length
        // log above.
        byte withMsdAuthen = inData[2];
        // 判断磁卡数据
        byte[] magCommandCode = {MagSearchResult.getCls(), MagSearchResult.getIns(), 0x00, 0x00};
        // Each flag below is a fresh local that starts false. It only keeps a later check in the
        // same group from running; it does not stop checks in other groups.
        boolean isMagData = false;
        // Matches 0xFC 0x02 followed by P1/P2 of 0x00 0x00. Example: {0xFC, 0x02, 0x00, 0x00, ...}
        // gives 2 here, and the two-byte check below is then skipped.
        if ( (!isMagData) && Arrays.equals(fourBytes, magCommandCode)) {
            ret = 2;
            isMagData = true;
        }

        // Compares CLS/INS with the encrypted track data event.
        if ( (!isMagData) && Arrays.equals(twoBytes, new byte[]{PrivateCmd.SendEncrytedTrackData.getCls(), PrivateCmd.SendEncrytedTrackData.getIns()})) {
            // Encrypted track data reports (0xFC 0x05) get the same event code, 2, as plain
            // magnetic stripe results.
            ret = 2;
            isMagData = true;
        }

        // Catches magnetic stripe results with any P1/P2. Example: {0xFC, 0x02, 0x01, 0x00} fails
        // the four-byte check above but still returns 2 here.
        byte[] ungzipMagReset = {MagSearchResult.getCls(), MagSearchResult.getIns()};
        if ( (!isMagData) && Arrays.equals(twoBytes, ungzipMagReset)) {
            ret = 2;
            isMagData = true;
        }

        // Search IC Card
        boolean isIcCardExists = false;
        // An IC card search result (0xFC 0x03) gives event 3, whatever P1/P2 hold.
        byte[] digitSignatureCmd = {IcSearchResult.getCls(), IcSearchResult.getIns()};
        if ( (!isIcCardExists) && Arrays.equals(twoBytes, digitSignatureCmd)) {
            ret = 3;
            isIcCardExists = true;
        }

        // Search NFC card
        boolean isNFCCardExists = false;
        // 搜索到NFC卡
        byte[] nfcCommandCode = {NFCSearchResult.getCls(), NFCSearchResult.getIns()};
        // An NFC search result (0xFC 0x04) gives event 5.
        if ( (!isNFCCardExists) && Arrays.equals(twoBytes, nfcCommandCode)) {
            ret = 5;
            isNFCCardExists = true;
        }

        // If the TamperTriggered occurred in Hardware
        boolean isDevicesDisassemble = false;
        byte[] deviceTamperTriggered = {TamperTrigger.getCls(), TamperTrigger.getIns()};
        // A tamper report (0xFC 0xA0) gives event 1.
        if ( (!isDevicesDisassemble) && Arrays.equals(twoBytes, deviceTamperTriggered)) {
            ret = 1;
            isDevicesDisassemble = true;
        }

        // Firmware self check
        boolean isNeedFirmwareSelfCheck = false;
        // A firmware self-check report (0xFC 0xB0) gives event 6.
        byte[] firmwareSelfCheck = {FirmwareSelfCheck.getCls(), FirmwareSelfCheck.getIns()};
        if ( (!isNeedFirmwareSelfCheck) && Arrays.equals(twoBytes, firmwareSelfCheck)) {
            ret = 6;
            isNeedFirmwareSelfCheck = true;
        }

        // Firmware update
        boolean shForceToRemind = false;
        // A firmware update report (0xFC 0xC0) gives event 7.
        byte[] firmwareUpdate = {FirmwareUpdate.getCls(), FirmwareUpdate.getIns()};
        if ( (!shForceToRemind) && Arrays.equals(twoBytes, firmwareUpdate)) {
            ret = 7;
            shForceToRemind = true;
        }

        // Device clear all occurred ?
        boolean isClearAllOccurred = false;
        // A clear-all report (0xFC 0xFF) gives event 8.
        byte[] clearAll = {ClearAll.getCls(), ClearAll.getIns()};
        if ( (!isClearAllOccurred) && Arrays.equals(twoBytes, clearAll)) {
            ret = 8;
            isClearAllOccurred = true;
        }

        // 安全芯片启动通知
        boolean shSecNot = false;
        // These bytes equal SecurityChipStartedNotification plus P1/P2 of zero. Only an exact
        // four-byte match gives 11, so {0xFC, 0xA1, 0x00, 0x01} returns 0.
        byte[] PostDatWAlarm = {(byte) 0xfc, (byte) 0xa1, (byte) 0x00, (byte) 0x00};
        if ( (!shSecNot) && Arrays.equals(fourBytes, PostDatWAlarm)) {
            ret = 11;
            shSecNot = true;
        }

        // 调试信息备份
        boolean isDebugInfo = false;
        // These bytes equal DebugInfoBackup plus zero P1/P2. Only an exact four-byte match gives
        // 21.
        byte[] PostDatMDeb = {(byte) 0xfc, (byte) 0xa2, (byte) 0x00, (byte) 0x00};
        if ( (!isDebugInfo) && Arrays.equals(fourBytes, PostDatMDeb)) {
            ret = 21;
            isDebugInfo = true;
        }

        // SearchCardRes (0xFC 0x00) is not tested above, so a frame starting with it returns 0.
        return ret;
    }

    private static byte[] getClsInsP1P2FromData(byte[] inData) {
        // Returns CLS, INS, P1 and P2 as a new 4-byte array that Arrays.equals can compare with
        // the expected codes.
        return Arrays.copyOfRange(inData, 0, 4);
    }

    private static byte[] getClsInsFromData(byte[] inData) {
        // Returns only CLS and INS, for the checks that ignore P1/P2.
        return Arrays.copyOfRange(inData, 0, 2);
    }
}
