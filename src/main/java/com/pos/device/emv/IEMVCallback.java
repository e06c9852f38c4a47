package com.pos.device.emv;

import com.pos.device.ped.RsaPinKey;

/**
 *
 * @Class: IEMVCallback
 * @Description: EMV回调信息接口
**/
public interface IEMVCallback {

    /**
     * @Class: CAPKListener
     * @Description: 回调CA公钥数据信息
     */
    interface CAPKListener {

        /**
         * capkCount 获取CA公钥个数
         * @return int
         * <p>
         **/
        int capkCount();

        /**
         * capkGet 从外部获取CA公钥数据
         * @param index
         * @param caPublicKey
         * @return int
         * <p>
         **/
        int capkGet(int index, CAPublicKey caPublicKey);
    }

    /**
     * @Class: AIDManagerListener
     * @Description: 回调AID数据信息
     */
    interface AIDManagerListener {

        /**
         * terminalAidCount 获取AID信息个数
         * @return int
         * <p>
         **/
        int terminalAidCount();

        /**
         * terminalAidGet 从外部获取AID数据
         * @param index
         * @param aid
         * @return int
         * <p>
         **/
        int terminalAidGet(int index, TerminalAidInfo aid);
    }

    /**
     * @Class: EMVInitListener
     * @Description: 回调EMV配置和初始化信息
     */
    interface EMVInitListener {

        /**
         * checkExceptionFile 检查异常文件
         * @param type 0为黑名单（ISO8583格式）;1为差错卡文件
         * @param no 卡号指针
         * @param len 长度
         * @return int
         *
         **/
        int checkExceptionFile(int type, byte[] no, int len);

        /**
         * adviceProcess 上送交易通知
         * @param isOffLine 脱机或者联机
         * @return int
         *
         **/
        int adviceProcess(int isOffLine);

        /**
         * getPin 获取联机密码
         * @param pinlen 密码长度
         * @param pinbuf 密码内容
         * @return int
         *
         **/
        int getPin(int[] pinlen, byte[] pinbuf);


        /**
         * onlineTransactionProcess 联机处理
         * @param RspCode   	应答码
         * @param AuthCode     授权码（51域）
         * @param lenAuthCode  授权码长度
         * @param IssuerAuthData 	发卡行认证数据
         * @param lenIssuerAuthData 	发卡行认证数据长度
         * @param IssuerScript      发卡行脚本
         * @param lenIssuerScript	发卡行脚本长度
         * @param reason       拒绝原因
         * @return int
         *
         **/
        int onlineTransactionProcess(byte[] RspCode, byte[] AuthCode, int[] lenAuthCode,
                                     byte[] IssuerAuthData, int[] lenIssuerAuthData, byte[] IssuerScript,
                                     int[] lenIssuerScript, byte[] reason);

        /**
         * checkOnlinePIN 检查联机密码是否校验通过
         * @return int
         *
         **/
        int checkOnlinePIN();


        /**
         * checkCertificate 获取持卡人证书CDCVM状态结果
         * @return int
         *
         **/
        int checkCertificate();

        /**
         * multiLanguageSelection 多语言选择回调
         *
         **/
        void multiLanguageSelection();

        /**
         * candidateAppsSelection 多应用选择回调函数
         * @return int
         *
         **/
        int candidateAppsSelection();

        /**
         * checkRevocationCertificate 是否收回的证书
         * @param len 数据长度
         * @param rid RID
         * @param data SERIES
         * @return int
         *
         **/
        int checkRevocationCertificate(int len, byte[] rid, byte[] data);

        /**
         * pinVerifyResult 密码校验结果
         * @param data 结果
         * @return int
         *
         **/
        int pinVerifyResult(int data);

        /**
         * getTransactionLogAmount 获取交易记录中的交易金额
         * @param dataCount 交易金额长的
         * @param amount 交易金额
         * @param amountSize 交易金额长度
         * @return int
         *
         **/
        int getTransactionLogAmount(int dataCount, byte[] amount, int amountSize);

        /**
         * getOfflinePin 获取脱机密码
         * @param type 类型
         * @param pPubkey psp公钥
         * @param random 随机数
         * @param pinBlock 返回密码信息（加密后）
         * @return int
         **/
        int getOfflinePin(int type, RsaPinKey pPubkey, byte[] random, byte[] pinBlock);

        /**
         * issuerReferralProcess 发卡行参考处理
         * @return int
         *
         **/
        int issuerReferralProcess();

        /**
         * getAmount 获取金额
         * @param amount 交易金额
         * @param currencyCode 货币编码
         * @return int
         *
         **/
        int getAmount(int[] amount, int[] currencyCode);


    }

    /**
     * @Class: ApduExchangeListener
     * @Description: 发送命令或数据
     */
    interface ApduExchangeListener {


        /**
         * apduExchange 发送命令或数据
         * @param commandBuffer 命令缓冲区
         * @param retlen  返回数据长度
         * @param responseBuffer 返回数据
         * @return int
         * <p>
         **/
        int apduExchange(byte[] commandBuffer, int[] retlen, byte[] responseBuffer);
    }
}
