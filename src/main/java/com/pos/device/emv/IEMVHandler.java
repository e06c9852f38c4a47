package com.pos.device.emv;

import com.pos.device.SDKException;

/**
 *
 * @Class: IEMVHandler
 * @Description: 提供EMV操作接口
**/
public interface IEMVHandler {

    /**
     * Kernel type values fit in the low byte. For example, 0x01000003 & KERNEL_TYPE_MASK = 0x03,
     * which is KERNEL_TYPE_MASTERCARD.
     */
    public final static int KERNEL_TYPE_MASK = 0x000000FF;
    public final static int KERNEL_TYPE_EMV = 0x00;
    public final static int KERNEL_TYPE_PBOC = 0x01;
    public final static int KERNEL_TYPE_VISA = 0x02;
    public final static int KERNEL_TYPE_MASTERCARD = 0x03;
    public final static int KERNEL_TYPE_JCB = 0x04;
    public final static int KERNEL_TYPE_AMEX = 0x05;
    public final static int KERNEL_TYPE_NSICC = 0x06;

    /**
     * Covers only the top byte, so it never overlaps KERNEL_TYPE_MASK and both fields can share
     * one int.
     */
    public final static int KERNEL_PED_MASK = 0xFF000000;
    /**
     * Error codes start at 2048 (0x800) and rise by one up to 2073 with no gaps. A new code must
     * not reuse any of these values.
     */
    public final static int EMV_ERRNO_INVAL = 2048;//无效参数
    public final static int EMV_ERRNO_NOMEM = 2049;//内存不足
    public final static int EMV_ERRNO_NODATA = 2050;//TLV中数据不存在
    public final static int EMV_ERRNO_DATE = 2051;//日期是非法的
    public final static int EMV_ERRNO_CHECKSUM = 2052;//Masterd卡文件校验和检查失败
    public final static int EMV_ERRNO_EXPRIED = 2053;//过期
    public final static int EMV_ERRNO_TLV = 2054;//TLV解析出错
    public final static int EMV_ERRNO_UNKNOWN_TAG = 2055;
    public final static int EMV_ERRNO_EXISTED = 2056;
    public final static int EMV_ERRNO_LEN = 2057;//收到的无效数据长度
    public final static int EMV_ERRNO_PIN = 2058;//密码启用，而不使用
    public final static int EMV_ERRNO_KEY = 2059;//无效密钥
    public final static int EMV_ERRNO_SW = 2060;
    public final static int EMV_ERRNO_DATA = 2061;
    public final static int EMV_ERRNO_CARD_BLOCKED = 2062;//卡片被封锁，选择失败
    public final static int EMV_ERRNO_APP_BLOCKED = 2063;//应用程序已被封锁
    public final static int EMV_ERRNO_NO_APP = 2064;//没有应用程序可以选择
    public final static int EMV_ERRNO_CANCEL = 2065;//用户取消或超时
    public final static int EMV_ERRNO_NO_ACCEPTED = 2066;//卡片不被接受
    public final static int EMV_ERRNO_PIN_BLOCKED = 2067;//PIN阻止,该卡片需要重新发行
    public final static int EMV_ERRNO_BYPASS_PIN = 2068;
    public final static int EMV_ERRNO_DECLINE = 2069;//脱机，终端风险管理拒绝事务
    public final static int EMV_ERRNO_FORCE_ACCEPTED = 2070;//假脱机
    public final static int EMV_ERRNO_ONLINE_ERROR = 2071;
    public final static int EMV_ERRNO_ONLINE_TIMEOUT = 2072;
    public final static int EMV_ERRNO_SERVICE_NOT_ALLOWED = 2073;//Master错误:服务不允许

    /**
     * setKernelType 设置选用的内核类型
     * @param kernelType 内核类型
     *
     **/
    void setKernelType(int kernelType);

    /**
     * getKernelType 获得设置选用的内核类型
     * @return int
     *
     **/
    int getKernelType();

    /**
     * selectApp 选择一个AID候选列表中的AID
     * @param appIndex 索引
     * @return int
     *
     **/
    int selectApp(int appIndex);

    /**
     * selectApp 选择一个AID候选列表中的AID
     * @param appIndex 索引
     * @return int
     *
     **/
    int selectApp(int appIndex, boolean bIsSkipFinalSelect);

    /**
     * getCandidateList 查询候选列表，用于选择候选AID时提供展示列表
     * @return CandidateListApp[] CandidateListApp候选AID结构
     * @throws SDKException SDKException
     *
     **/
    CandidateListApp[] getCandidateList() throws SDKException;

    /**
     * getCurrentAppIndex 获取当前应用候选列表索引
     * @return int
     * @throws SDKException any exception
     *
     **/
    int getCurrentAppIndex() throws SDKException;

    /**
     * readAppData 读取应用数据，将卡片中的各个参数读入终端
     * @return int
     * @throws SDKException any exception
     *
     **/
    int readAppData() throws SDKException;

    /**
     * offlineDataAuthentication 脱机数据认证
     * @return int
     * @throws SDKException any exception
     *
     **/
    int offlineDataAuthentication() throws SDKException;

    /**
     * processRestriction 处理限制
     *
     **/
    void processRestriction();

    /**
     * cardholderVerify 持卡人验证
     * @return int
     * @throws SDKException any exception
     *
     **/
    int cardholderVerify() throws SDKException;

    /**
     * @return int
     * @throws SDKException any exception
     *
     **/
    int applicationSelectNoGPO() throws SDKException;

    /**
     * terminalRiskManage 终端风险管理
     * @return int
     * @throws SDKException any exception
     *
     **/
    int terminalRiskManage() throws SDKException;

    /**
     * terminalActionAnalysis 终端行为分析
     * @return boolean
     * @throws SDKException any exception
     *
     **/
    boolean terminalActionAnalysis() throws SDKException;

    /**
     * pbocSMenable 国密开关控制,SM=国密
     * @param flag 是否开启国密
     *
     **/
    void pbocSMenable(boolean flag);

    /**
     * isForceAccept 是否强制接受
     * @return boolean
     * @throws SDKException any exception
     *
     **/
    boolean isForceAccept() throws SDKException;

    /**
     * onlineTransaction 联机交易处理
     * @return boolean
     * @throws SDKException any exception
     *
     **/
    boolean onlineTransaction() throws SDKException;

    /**
     * isOnlineFlag 判断第一次终端行为分析或者第二次终端行为分析是否需要联机
     * @return boolean
     * @throws SDKException any exception
     *
     **/
    boolean isOnlineFlag() throws SDKException;

    /**
     * getLastIccardSW 获取上一次命令返回的SW1,SW2，sw=sw1<<8 | sw2
     * @return int
     * @throws SDKException any exception
     *
     **/
    int getLastIccardSW() throws SDKException;

    /**
     * 是否为签名交易
     *
     * @return boolean 是否为签名交易
     **/
    boolean isSignature();

    /**
     * 读取脚本结果
     *
     * @return 脚本结果
     **/
    byte[] getScriptResult();

    /**
     * Each value is one distinct bit of a byte, so types combine with bitwise OR. EMV_GOODS |
     * EMV_CASHBACK = 0x40 | 0x10 = 0x50. All eight bits are taken, so no further single-bit type
     * fits.
     */
    enum EMVTransType {
        /**
         * 现金交易
         */
        EMV_CASH(0x80),

        /**
         * 货物交易
         */
        EMV_GOODS(0x40),

        /**
         * 服务交易
         */
        EMV_SERVICE(0x20),

        /**
         * 退现金现金支持
         */
        EMV_CASHBACK(0x10),

        /**
         * 查询
         */
        EMV_INQUIRY(0x08),

        /**
         * 转移
         */
        EMV_TRANSFER(0x04),

        /**
         * 付款
         */
        EMV_PAYMENT(0x02),

        /**
         * 行政
         */
        EMV_ADMIN(0x01);

        /**
         * Set only by the constructor and never reassigned.
         */
        private int transType;

        EMVTransType(int transType) {
            this.transType = transType;
        }

        /**
         * Protected on an enum that has no subclasses, so only code in com.pos.device.emv can read
         * the raw bit.
         */
        protected final int getTransType() {
            return transType;
        }
    }


    /**
     * setMckConfigure 系统设置terminalMck
     * @param terminalMck TerminalMck指针
     * @return int
     **/
    int setMckConfigure(TerminalMckConfigure terminalMck);

    /**
     * getMckConfigure 获取MasterCard配置结构体
     * @return TerminalMckConfigure
     **/
    TerminalMckConfigure getMckConfigure() throws SDKException;

    /**
     * getCoreInitParameter 获取核心初始化参数
     * @return CoreParam
     **/
    CoreParam getCoreInitParameter() throws SDKException;


    /**
     * setCoreInitParameter 设置核心初始化参数
     * @param coreInit CoreParam
     * @return int
     **/
    int setCoreInitParameter(CoreParam coreInit);

    /**
     * getCAPublicKeyNum 获取ca公钥个数
     * @return int
     **/
    int getCAPublicKeyNum();

    /**
     * getCAPubliKeyByNo 通过索引值获取ca公钥
     * @param i
     * @return caPublicKey结构
     * @throws SDKException
     **/
    CAPublicKey getCAPubliKeyByNo(int i) throws SDKException;

    /**
     * getAidInfoNum 获取AIDInfo个数
     * @return int AID的个数
     **/
    int getAidInfoNum();

    /**
     * getAidInfo 根据索引值获取AID信息
     * @param i 索引
     * @return 返回支持的应用列表
     * @throws SDKException SDKException异常
     **/
    TerminalAidInfo getAidInfo(int i) throws SDKException;

    /**
     * deleteAllTerminalAids 删除所有的AID
     **/
    void deleteAllTerminalAids();

    /**
     * getCAPublicKey 查询ca公钥
     * @param rid
     * @param index
     * @return CAPublicKey结构
     * @throws SDKException
     **/
    CAPublicKey getCAPublicKey(byte[] rid, int index) throws SDKException;

    /**
     * addCAPublicKey 添加CA公钥
     * @param pCapk CAPublicKey结构
     * @return int
     **/
    int addCAPublicKey(CAPublicKey pCapk);

    /**
     * deleteCAPublicKey 根据rid和index删除CA公钥
     * @param rid
     * @param index
     * @return int
     **/
    int deleteCAPublicKey(byte[] rid, int index);

    /**
     * deleteAllCAPublicKeys 删除所有ca公钥
     **/
    void deleteAllCAPublicKeys();

    /**
     * setAIDManagerCallback 添加AID管理器回调函数列表
     * @param aidMCallback IEMVCallback.AIDManagerListener
     **/
    void setAIDManagerCallback(IEMVCallback.AIDManagerListener aidMCallback);

    /**
     * setCAPKCallback 设置CAPK回调函数
     * @param capkCallback IEMVCallback.CAPKListener
     **/
    void setCAPKCallback(IEMVCallback.CAPKListener capkCallback);

    /**
     * setEMVInitCallback 设置EMV初始化回调函数
     * @param iEMVCallback IEMVCallback.EMVInitListener
     **/
    void setEMVInitCallback(IEMVCallback.EMVInitListener iEMVCallback);

    /**
     * setApduExchangeCallback 设置APDU回调函数
     * @param apduExCallback ApduExchangeCallback
     **/
    void setApduExchangeCallback(IEMVCallback.ApduExchangeListener apduExCallback);

    /**
     * getAllCandidateApps 获得候选AID
     * @return CandidateApp[] CandidateApp候选AID结构
     * @throws SDKException SDKException
     *
     **/
    CandidateApp[] getAllCandidateApps() throws SDKException;

    /**
     *
     * @param DE DataElement Tag(1~4 Bytes)
     * @return int
     *
     **/
    int checkDataElement(byte[] DE);

    /**
     * getDataElement 获取公共TLV TAG相关数据信息
     * @param DE DataElement Tag(1~4 Bytes)
     * @return byte[] Data Element数据
     * @throws SDKException
     *
     **/
    byte[] getDataElement(byte[] DE) throws SDKException;

    /**
     * getDataElementEx 获取公共TLV TAG相关数据扩展接口
     * @param DE DataElement Tag(1~4 Bytes)
     * @return byte[] Data Element数据信息
     * @throws SDKException SDKException
     *
     **/
    byte[] getDataElementEx(byte[] DE) throws SDKException;

    /**
     * setDataElement 设置公共TLV TAG相关数据信息
     * @param DE DataElement Tag(1~4 Bytes)
     * @param dataElement Data Element Data
     * @return int
     *
     **/
    int setDataElement(byte[] DE, byte[] dataElement);


    /**
     * deleteDataElement 删除公共TLV TAG相关数据信息
     * @param DE DataElement Tag(1~4 Bytes)
     * @return int
     **/
    int deleteDataElement(byte[] DE);

    /**
     * initDataElement 初始化PBOC数据结构
     **/
    void initDataElement();

    /**
     * checkAidInTerminal 检查AID是否存在
     * @param aid AID
     * @return int
     **/
    int checkAidInTerminal(byte[] aid);

    /**
     * addAidInfo 添加AID信息
     * @param aidInfo TerminalAidInfo指针
     * @return int
     **/
    int addAidInfo(TerminalAidInfo aidInfo);

    /**
     * deleteAidInfo 通过AID删除支持的EMV应用信息
     * @param aid AID
     * @return int
     **/
    int deleteAidInfo(byte[] aid);

    /**
     * getLogElementCount 获取交易记录个数
     * @return int
     *
     **/
    int getLogElementCount();

    /**
     * getLogElement 从索引中获取日志记录
     * @param i 索引
     * @return LogElement
     * @throws SDKException
     *
     **/
    LogElement getLogElement(int i) throws SDKException;

    /**
     * getLogItem 获取相应交易记录Tlv中的数据
     * @param tag Tag
     * @return byte[] 相应的交易记录信息
     * @throws SDKException
     *
     **/
    byte[] getLogItem(byte[] tag) throws SDKException;

    /**
     * readLogRecord 读取记录
     * @param i 读取记录索引
     * @return int
     **/
    int readLogRecord(int i);

    /**
     * These share the signatures of getLogElementCount, getLogElement, getLogItem and
     * readLogRecord above.
     */
    int getLogElementCountEC();

    LogElement getLogElementEC(int i) throws SDKException;

    byte[] getLogItemEC(byte[] data) throws SDKException;

    int readLogRecordEC(int i);

    void pbocECenable(boolean value);

    /**
     * Paired with pbocSetECTTL; the value is a plain int.
     */
    int pbocGetECTTL();

    void pbocSetECTTL(int nTTL);

    boolean pbocCheckEC();

    byte[] pbocReadECBalance();

    byte[] pbocReadECBalance9F5D();

    byte[] pbocReadECSingleLimit();

    byte[] readLogECAll() throws SDKException;

    /**
     * @Class: LogElement
     * @Description: 交易记录
     */
    class LogElement {

        /**
         * Protected so only com.pos.device.emv or subclasses create entries. As shown, this
         * constructor and both getters throw RuntimeException.
         */
        protected LogElement(byte[] tag, byte[] value) {
            throw new RuntimeException();
        }

        public byte[] getTag() {
            throw new RuntimeException();
        }


        public byte[] getValue() {
            throw new RuntimeException();
        }
    }
}
