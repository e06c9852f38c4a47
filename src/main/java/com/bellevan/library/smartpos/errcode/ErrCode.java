/*
 * Translates integer status codes returned by the payment kernel, card readers, printer, security
 * chip, native layer and device service into short English messages. Each code is a public int
 * constant with a Chinese doc comment, and a private lookup table built once in the static
 * initializer pairs each code with its English text. Callers compare return values against the
 * constants and pass a code to toString to get readable text. A code with no table entry still
 * yields a message, built from its hexadecimal value, so the lookup never returns null.
 */
package com.bellevan.library.smartpos.errcode;

import java.util.HashMap;

/**
 * Codes are plain int constants rather than an enum, so they can be compared directly with raw int
 * return values. Small decimal values run from 0 to 133 with gaps (46, 51, 52, 75, 100 and 122 to
 * 127 have no constant). Larger groups are written in hex: 0x88 and 0x100 to 0x107, the 0x80xx
 * group, and the 0xE001xxxx, 0xE002xxxx and 0xE003xxxx groups. Any hex literal with its top bit
 * set, such as 0xE0010014, exceeds Integer.MAX_VALUE, so as an int it is negative. A test like
 * code > 0 therefore does not separate success from these errors; compare against ERR_SUCCESS
 * instead.
 */
public class ErrCode {
    /**
     * 接口执行成功
     */
    public static final int ERR_SUCCESS                          = 0;
    /**
     * 参数无效
     */
    public static final int ERR_INVALID_PARAMETER                = 1;
    /**
     * 对象不存在
     */
    public static final int ERR_OBJ_NOT_EXIST                    = 2;
    /**
     * 对象已经存在
     */
    public static final int ERR_OBJ_ALREADY_EXIST                = 3;
    /**
     * 未知错误
     */
    public static final int ERR_UNKNOWN_ERROR                    = 4;
    /**
     * 系统内部错误
     */
    public static final int ERR_INTERNAL_ERROR                   = 5;
    /**
     * 函数未实现
     */
    public static final int ERR_FUNC_NOT_IMPLEMENT               = 6;
    /**
     * 没有空间
     */
    public static final int ERR_OUT_SPACE                        = 7;
    /**
     * 应用已过期
     */
    public static final int ERR_APP_EXPIRED                      = 8;
    /**
     * 数据元素可用,但是还有更多部分未取出.
     */
	public static final int ERR_HAVE_MORE_DATA                   = 9;
    /**
     * 应该使用IC卡接口
     */
    public static final int ERR_USE_IC_INTERFACE                 = 10;
    /**
     * 流程未执行
     */
    public static final int ERR_STEP_SKIPPED                     = 11;
    /**
     * 应该使用磁条卡接口
     */
    public static final int ERR_USE_MAG_INTERFACE                = 12;
    /**
     * 没有执行CVM
     */
    public static final int ERR_NO_CVM_EXCECUTED                 = 13;
    /**
     * 对于选中的应用不允许交易
     */
    public static final int ERR_APP_NOT_ALLOWED                  = 14;
    /**
     * 无法联机
     */
    public static final int ERR_UNABLE_GO_ONLINE                 = 15;
    /**
     * CDA验证失败
     */
    public static final int ERR_CDA_FAILED                       = 16;
    /**
     * 没有更多数据元素.
     */
    public static final int ERR_NO_MORE_ITEMS                    = 17;
    /**
     * 报文格式有误
     */
    public static final int ERR_BAD_DATA                         = 18;
    /**
     * 操作超过了接口支持的最大范围，详见具体实现
     */
    public static final int ERR_EXCEED_LIMIT                     = 19;
    /**
     * 用户主动取消
     */
    public static final int ERR_CANCELED_BY_USER                 = 20;
    /**
     * 不支持的操作
     */
    public static final int ERR_NOT_SUPPORTED                    = 21;
    /**
     * 没有找到支持的应用
     */
    public static final int ERR_NOT_FOUND_SUPPORTED_APP          = 22;
    /**
     * 需要用其他接口执行交易
     */
    public static final int ERR_USE_ANOTHER_INTERFACE            = 23;
    /**
     * IC卡应用与终端不匹配
     */
    public static final int ERR_NOT_FOUND_MATCHED_APP            = 24;
    /**
     * FCI错误
     */
    public static final int ERR_CARD_RESPONSE_PARSE_FAILED       = 25;
    /**
     * 非接交易候选应用列表为空
     */
    public static final int ERR_EMPTY_APP_CANDIDATE_LIST         = 26;
    /**
     * TLV重复
     */
    public static final int ERR_TLV_REPEATED                     = 27;
    /**
     * 应该使用接触卡、磁条卡或者其它非接触卡
     */
    public static final int ERR_IC_MAG_ANOTHER_CARD              = 28;
    /**
     * 一个卡数据元素长度错误
     */
    public static final int ERR_CARD_TLV_LENGTH_ERROR            = 29;
    /**
     * 脚本语法错误
     */
    public static final int ERR_SCRIPT_SYNTAX                    = 30;
    /**
     * 卡脚本大于128字节
     */
    public static final int ERR_SCRIPT_LENGTH                    = 31;
    /**
     * 一个强制型的数据元素缺失
     */
    public static final int ERR_CARD_TLV_MISSED                  = 32;
    /**
     * 卡数据无效
     */
    public static final int ERR_CARD_DATA_INVALID                 = 33;
    /**
     * 终端数据元素缺失
     */
    public static final int ERR_TERM_TLV_MISSED                  = 34;
    /**
     * 终端数据元素无效
     */
    public static final int ERR_TERM_DATA_INVALID                = 35;
    /**
     * 忽略数据元素
     */
    public static final int ERR_CARD_DATA_IGNORE                 = 36;
    /**
     * 9F27和CID参数不一致
     */
    public static final int ERR_CID_INCONSISTENT                 = 37;
    /**
     * 卡片响应数据非法
     */
    public static final int ERR_CARD_RESP_INVALID                = 38;
    /**
     * 卡片被锁定
     */
    public static final int ERR_CARD_BLOCK                       = 39;
    /**
     * 应用使用条件不满足
     */
    public static final int ERR_APP_CONDITION_NOT_SATISFIED      = 40;
    /**
     * CA公钥不存在
     */
    public static final int ERR_CA_PUBKEY_NOT_EXIST              = 41;
    /**
     * 证书已经被撤销
     */
    public static final int ERR_CERT_REVOKED                     = 42;

    /**
     * 应用参数未下载
     */
    public static final int ERR_APP_PARAMS_NOT_INIT              = 43;
    /**
     * DDA失败,需要交易终止
     */
    public static final int ERR_DDA_FAILED                       = 44;
    /**
     * 非接交易类型不支持
     */
    public static final int ERR_TRANS_TYPE_NOT_SUPPORTED         = 45;
    /**
     * 应用未生效
     */
    public static final int ERR_APP_NOT_EFFECTIVE                = 47;
    /**
     * 未完成的交易
     */
    public static final int ERR_TORN_TRANS                       = 48;

    /**
     * AUC限制导致不能消费等
     */
    public static final int ERR_AUC_RESTRICTION                  = 49;

    /**
     * 输入联机PIN
     */
    public static final int ERR_INPUT_ONLINE_PIN                 = 50;
    /**
     * 请求联机处理
     */
    public static final int ERR_GO_ONLINE                       = 53;
    //PayWave内核退货时，卡片返回AAC, 应用需要自己联机处理
    public static final int ERR_PAYWAVE_REFUND_AAC              = 54;
    /**
     * 检测到IC卡
     */
    public static final int ERR_INSERT_CARD                      = 55;

    /**
     * 交易接受
     */
    public static final int ERR_ACCEPT_TRANS                     = 56;
    /**
     * 交易拒绝
     */
    public static final int ERR_TRANS_DECLINED                    = 57;
    /**
     * 处理错误
     */
    public static final int ERR_PROCESS_ERROR                    = 58;

    /**
     * 服务无效
     */
    public static final int ERR_SERVICE_NOT_ACCEPTED             = 59;
    /**
     * 不能进行通知
     */
    public static final int ERR_CANT_ADVICE                      = 60;
    /**
     * 卡片请求ARQC,但CDA失败
     */
    public static final int ERR_CDA_FAILED_RETURN_ARQC                      = 61;
    /**
     * 需联机,卡片可重新出示
     */
    public static final int ERR_GO_ONLINE_B                      = 62;
    /**
     * 需联机,卡片保持在感应区
     */
    public static final int ERR_GO_ONLINE_D                      = 63;
    /**
     * 重新显示,上条记录
     */
    public static final int ERR_PREVIOUS_RECORD                      = 64;
    /**
     * 重新显示,下条记录
     */
    public static final int ERR_NEXT_RECORD                      = 65;
    /**
     * 联机交易批准 0x42
     */
    public static final int ERR_ONLINE_APPROVED                      = 66;
    /**
     * 联机交易拒绝 0x43
     */
    public static final int ERR_ONLINE_DECLINED                      = 67;
    /**
     * GPO返回6985,需要重新选择
     */
    public static final int ERR_GPO_RESELECTAPP                     = 68;
    /**
     * 脱机交易批准
     */
    public static final int ERR_OFFLINE_APPROVED                      = 69;
    /**
     * 脱机交易拒绝
     */
    public static final int ERR_OFFLINE_DECLINED                      = 70;
    /**
     * 联机结束卡拒绝
     */
    public static final int ERR_ONLINE_END_CARD_DECLINED                      = 71;
    /**
     * 生成随机数时出错
     */
    public static final int ERR_PIN_CHALLENGE                      = 72;
    /**
     * GAC返回AAC,且交易类型不是取现、消费或带返现消费
     */
    public static final int ERR_AAC_NOT_CASH_NOT_CASHBACK         = 73;
    /**
     * 退货交易被拒绝（J/Speedy）
     */
    public static final int ERR_REFUND_DECLINED         = 74;
    /**
     * 看手机
     */
    public static final int ERR_SEE_PHONE         = 76;

    /**
     * 出现问题,但卡片可重新出示
     */
    public static final int ERR_RESTART_B         = 77;
    /**
     * 所选组合不适用,应尝试下一个组合
     */
    public static final int ERR_RESTART_C         = 78;
    /**
     * 交易结束,等待用户重新发起交易
     */
    public static final int ERR_END_APP_B         = 79;
    /**
     * 卡已被抽走
     */
    public static final int ERR_NO_CARD_PRESENT         = 80;
    /**
     * IC卡复位未响应
     */
    public static final int ERR_IC_NO_ATR         = 81;
    /**
     * IC卡ATR无法识别
     */
    public static final int ERR_IC_NOT_RECOGNIZED         = 82;
    /**
     * 键盘错误
     */
    public static final int ERR_KEYBOARD         = 83;
    /**
     * 显示屏错误
     */
    public static final int ERR_SCREEN         = 84;
    /**
     * IC读卡器错误
     */
    public static final int ERR_IC_READER         = 85;
    /**
     * RF读卡器错误
     */
    public static final int ERR_RF_READER         = 86;
    /**
     * 写flash错误
     */
    public static final int ERR_WRITE_FLASH         = 87;
    /**
     * 磁条卡读卡错误
     */
    public static final int ERR_MAG_READER         = 88;
    /**
     * 操作超时
     */
    public static final int ERR_OP_TIMEOUT         = 89;
    /**
     * 硬件错误
     */
    public static final int ERR_HARD_ERR         = 90;
    /**
     * 产生冲突
     */
    public static final int ERR_RFCARD_COLLISION         = 91;
    /**
     * PIN校验被旁路
     */
    public static final int ERR_PIN_BYPASS         = 92;
    /**
     * PIN长度有错
     */
    public static final int ERR_PIN_LENGTH_ERR         = 93;
    /**
     * PIN校验过于频繁。硬件拒绝服务
     */
    public static final int ERR_PIN_EXHAUSTION         = 94;
    /**
     * pin bypass不支持，既无pin码输入
     */
    public static final int ERR_PIN_ZERO_LEN         = 95;
    /**
     * 通信超时
     */
    public static final int ERR_COMM_TIMEOUT         = 96;
    /**
     * 通信校验错误
     */
    public static final int ERR_COMM_CHECKSUM         = 97;
    /**
     * 通信协议错误
     */
    public static final int ERR_COMM_PROTOCOL         = 98;
    /**
     * PADDING ERROR
     */
    public static final int ERR_PADDING_ERROR         = 99;
    /**
     * 交易过于频繁,操作被拒绝
     */
    public static final int ERR_PAN_EXHAUSTION         = 101;
    /**
     * 双控密码验证错误
     */
    public static final int ERR_DUAL_PASSWORD         = 102;
    /**
     * 蓝牙PIN错误
     */
    public static final int ERR_BT_PIN_ERR        = 103;
    /**
     * 蓝牙断开错误
     */
    public static final int ERR_BT_DISCONNECT_ERR         = 104;
    /**
     * 证书不存在
     */
    public static final int ERR_CERT_NOT_EXIST         = 105;
    /**
     * 证书非法
     */
    public static final int ERR_BAD_CERT         = 106;
    /**
     * 身份认证失败
     */
    public static final int ERR_AUTHENTICATION         = 107;
    /**
     * 顺序不当
     */
    public static final int ERR_BAD_ORDER              = 108;
    /**
     * 敏感服务执行过于频繁。服务拒绝
     */
    public static final int ERR_SERV_EXHAUSTION              = 109;
    /**
     * 密钥值全零
     */
    public static final int ERR_KEY_VALUE_ALL_ZERO              = 110;
    /**
     * 密钥重复
     */
    public static final int ERR_KEY_VALUE_REPEATED              = 111;
    /**
     * 找不到保护密钥
     */
    public static final int ERR_KEY_PROTECT              = 112;
    /**
     * 密钥不存在
     */
    public static final int ERR_KEY_NOT_EXIST              = 113;
    /**
     * 校验失败
     */
    public static final int ERR_VERIFY_FAILED              = 114;

    /**
     * 打印机缺纸
     */
    public static final int ERR_PRINTER_NO_PAPER              = 115;


    /**
     * 打印机温度过高
     */
    public static final int ERR_PRINTER_TEMPERATURE              = 116;

    /**
     * 根密钥不存在
     */
    public static final int ERR_ROOT_KEY              = 117;

    /**
     * 需要重新打开模块
     */
    public static final int ERR_MODULUS_NEED_REOPEN              = 118;

    /**
     * 安全机制锁定
     */
    public static final int ERR_SECURITY_LOCKED              = 119;

    /**
     * 打印机错误
     */
    public static final int ERR_PRINTER              = 120;

    /**
     * 安全机制触发
     */
    public static final int ERR_SECURITY_TAMPER              = 121;

    /**
     * MIFARE卡认证错误
     */
    public static final int ERR_MIFARE_AUTH              = 128;

    /**
     * MIFARE卡操作错误
     */
    public static final int ERR_MIFARE_CARD              = 129;
    /**
     * DESFIRE卡认证错误
     */
    public static final int ERR_DESFIRE_AUTH              = 130;
    /**
     * DESFIRE卡操作错误
     */
    public static final int ERR_DESFIRE_CARD              = 131;

    /**
     * 硬件不支持黑标
     */
    public static final int ERR_PRINTER_NOT_SUPPORT_BLACK              = 132;
    /**
     * 未找到黑块
     */
    public static final int ERR_PRINTER_NO_BLACK_MARK              = 133;
    /**
     * 设备忙
     */
    public static final int ERR_EMV_BUSY              = 0x107;
    /**
     * 临时性错误应用程序异常退出。
     */
    public static final int ERR_EMV_APP_EXIT              = 0x105;

    /**
     *服务器繁忙
     */
    public static final int ERR_SERVER_BUSY              = 0x106;
    /**
     * 卡片应用锁定
     */
    public static final int ERR_APPLICATION_LOCKED              = 0x88;

    /**
     * 通信中指令类别错误
     */
    public static final int ERR_BAD_CLASS              = 0x100;

    /**
     * 通信中指令码错误
     */
    public static final int ERR_BAD_INS              = 0x101;

    /**
     * 通信中长度错误
     */
    public static final int ERR_BAD_LENGTH              = 0x102;

    /**
     * 通信中参数错误
     */
    public static final int ERR_BAD_P1P2              = 0x103;
    /**
     * 电量低
     */
    public static final int ERR_LOW_BATTERY = 0x0104;
    /**
     * 屏幕处于关闭状态
     */
    public static final int ERR_JNI_SCERRN_OFF = 0xE0010014;
    /**
     * 设备类型判断不匹配
     */
    public static final int ERR_DEVICE_TYPE_DISMATCH = 0xE0020008;
    /**
     * 客户类型判断不匹配
     */
    public static final int ERR_CUSTOMER_TYPE_DISMATCH = 0xE0020009;
    /**
     * 升级时软件版本低
     */
    public static final int ERR_VERSION_LOWER = 0xE002000A;
    /**
     * 回调调用异常
     */
    public static final int ERR_UPDATE_FIRMWARE_CALLBACK_EXCEPTION = 0xE002000B;
    /**
     *等待安全芯片的响应超时
     */
    public static final int ERR_SECURITY_CHIP_TIMEOUT = 0xE002000C;
    /**
     *操作权限不足
     */
    public static final int ERR_NO_PERMISSION = 0xE0020004;

    /**
     *执行顺序错误
     */
    public static final int ERR_CONDITIONS_NOT_ALLOWED = 0xE0020005;


    /**
     * 允许等待调用该接口接口设定的时间超过了EMV线程的超时时间。
     */
    public static final int ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT = 0xE0020007;

    /**
     * 密钥组名不存在。设置密钥组名
     */
    public static final int ERR_KEY_GROUP_NAME_NOT_EXIST = 0xE0020006;

    //两次握手失败
    public static final int ERR_HANDSHAKE_FAILS_AGAIN = 0xE002000D;

    //版本号不一致
    public static final int ERR_VERSION_NUMBER_INCONSISTENT = 0xE002000E;

    //解析过程异常
    public static final int ERR_PARSE_EXCEPTION = 0xE002000F;

    //gpio状态异常
    public static final int ERR_GPIO_SATAUS_EXCEPTION  = 0xE0020010;

    //升级时数据或长度错误。
    public static final int ERR_UPDATE_DATA_OR_LEN  = 0xE0020011;

    //没有安全固件安装
    public static final int ERR_NO_SAFE_FIRMWARE  = 0xE0020012;

    //版本号相同，不允许升级
    public static final int ERR_SAME_VERSION  = 0xE0020013;

    //系统模块已禁用
    public static final int ERR_SYSTEM_MODULE_DISABLED = 0xE0020016;

    /**
     * JNI内部一致性检查失败
     */
    public static final int ERR_JNI_F_INTERNAL_ERROR = 0X8001;

    /**
     * JNI通讯错误
     */
    public static final int ERR_JNI_F_COMM_ERROR = 0X8002;

    /**
     * JNI句柄无效
     */
    public static final int ERR_JNI_E_INVALID_HANDLE = 0X8003;

    /**
     * JNI参数无效
     */
    public static final int ERR_JNI_E_INVALID_PARAMETER = 0X8004;

    /**
     * JNI内存不足
     */
    public static final int ERR_JNI_E_NO_MEMORY = 0X8006;

    /**
     * JNI 缓冲区太小,不够数据
     */
    public static final int ERR_JNI_E_INSUFFICIENT_BUFFER = 0X8008;

    /**
     * JNI 超时
     */
    public static final int ERR_JNI_E_TIMEOUT = 0X800a;
    /**
     * 安全芯片通讯被占用
     */
    public static final int ERR_COMM_BUSY = 0X8009;
    /**
     * 回调方法调用失败
     */
    public static final int ERR_CALLBACK_FAILED          = 0X8011;
    /**
     * JNI过程中读卡器或智能卡未就绪
     */
    public static final int ERR_JNI_E_NOT_READY = 0X8010;

    /**
     * JNI过程中智能卡资源管理器未启动
     */
    public static final int ERR_JNI_E_NO_SERVICE = 0X801D;

    /**
     * 设备服务未连接
     */
    public static final int ERR_SERVICE_NOT_CONNECTED = 0xE0030001;

    /**
     * SDK远程调用异常
     */
    public static final int ERR_SDK_REMOTE_EXCEPTION = 0xE0030002;

    /**
     * SDK能力接口入参异常
     */
    public static final int ERR_SDK_INVALID_PARAMETER = 0xE0030003;

    /**
     * JNI数据无效
     */
    public static final int ERR_JNI_BAD_DATA = 0xE0010012;

    /**
     * JNI库内存不足
     */
    public static final int ERR_JNI_OUT_SPACE = 0xE0010007;

    /**
     * JNI参数错误
     */
    public static final int ERR_JNI_INVALID_PARAMETER = 0xE0010001;

    /**
     * JNI输入的数据超出了接口的范围
     */
    public static final int ERR_JNI_EXCEED_LIMIT = 0xE0010013;

    /**
     * 激活license失败
     */
    public static final int ERR_ACTIVATE_LICENSE = 0xE0020001;

    /**
     * license文件不存在
     */
    public static final int ERR_LICENSE_NOT_FOUND_EXCEPTION = 0xE0020002;

    /**
     * license文件已过期
     */
    public static final int ERR_LICENSE_OUT_DATE = 0xE0020003;

    /**
     * Keys are boxed Integer code values and values are the English messages. The map is private
     * and is read only by toString. It is written only inside the static block below, and class
     * initialization finishes before any caller can reach toString, so readers always see the
     * filled table.
     */
    private static final HashMap<Integer, String> ErrCodeInfo;
    static {
    	// Entries are put in declaration order, but HashMap lookup does not depend on that order.
    	// A put whose key is already present replaces the earlier message, so a new constant must
    	// use a value no other constant holds, or one of the two messages is lost. All values
    	// declared above are distinct, so no entry here overwrites another.
    	ErrCodeInfo = new HashMap<>();
    	// Success has its own entry, so toString(0) returns "Success." rather than the
    	// unknown-code fallback.
    	ErrCodeInfo.put(ERR_SUCCESS, "Success.");
        ErrCodeInfo.put(ERR_INVALID_PARAMETER, "Invalid parameter.");
        ErrCodeInfo.put(ERR_OBJ_NOT_EXIST, "The object doesn't exist.");
        ErrCodeInfo.put(ERR_OBJ_ALREADY_EXIST, "The object already exists.");
        ErrCodeInfo.put(ERR_UNKNOWN_ERROR, "Unknown error.");
        ErrCodeInfo.put(ERR_INTERNAL_ERROR, "System internal error.");
        ErrCodeInfo.put(ERR_FUNC_NOT_IMPLEMENT, "Function not implemented.");
        ErrCodeInfo.put(ERR_OUT_SPACE, "Out of space.");
        ErrCodeInfo.put(ERR_APP_EXPIRED, "The application has expired.");

        // Code 9 is a partial-result status rather than a failure: the element is available but
        // more parts remain to be fetched. Callers that loop until completion should keep going on
        // this value instead of treating it as an error.
        ErrCodeInfo.put(ERR_HAVE_MORE_DATA,  "There is also data available.");
        ErrCodeInfo.put(ERR_USE_IC_INTERFACE, "The current transaction cannot be performed, try to use IC interface.");
        // The message tells callers to treat this code as ERR_SUCCESS, but this class does no such
        // mapping. toString only returns the text, and code 11 compared against ERR_SUCCESS is
        // still unequal, so any success handling must be written by the caller.
        ErrCodeInfo.put(ERR_STEP_SKIPPED, "This step is not included in the current kernel and can be treated as ERR_SUCCESS.");
        ErrCodeInfo.put(ERR_USE_MAG_INTERFACE,"The current transaction cannot be performed, try to use MAG interface.");
        ErrCodeInfo.put(ERR_NO_CVM_EXCECUTED,"No cardholder verification was performed.");
        ErrCodeInfo.put(ERR_APP_NOT_ALLOWED,"The transaction cannot take place for this Combination (Amex).");
        ErrCodeInfo.put(ERR_UNABLE_GO_ONLINE,"Cannot go online.");
        ErrCodeInfo.put(ERR_CDA_FAILED,"CDA failed.");
        // The stored text starts with a space, and toString returns it unchanged. toString(17)
        // yields " No more data items." with the leading space, so any trimming or exact string
        // comparison is up to the caller.
        ErrCodeInfo.put(ERR_NO_MORE_ITEMS," No more data items.");
        ErrCodeInfo.put(ERR_BAD_DATA,"An error in the data.");
        ErrCodeInfo.put(ERR_EXCEED_LIMIT,"The data exceeds the limit.");
        ErrCodeInfo.put(ERR_CANCELED_BY_USER,"Operation cancelled by user.");
        ErrCodeInfo.put(ERR_NOT_SUPPORTED,"Function not supported.");
        ErrCodeInfo.put(ERR_NOT_FOUND_SUPPORTED_APP,"No supported applications found in the card.");
        ErrCodeInfo.put(ERR_USE_ANOTHER_INTERFACE,"The current transaction cannot be performed, try to use another interface.");
        ErrCodeInfo.put(ERR_NOT_FOUND_MATCHED_APP,"The applications in the terminal does not match the applications in the card.");
        ErrCodeInfo.put(ERR_CARD_RESPONSE_PARSE_FAILED,"Invalid FCI data format(Select App).");
        ErrCodeInfo.put(ERR_EMPTY_APP_CANDIDATE_LIST,"For contactless transaction, the candidate list is empty.");
        // This message also starts with a space, so toString(27) returns " TLV repeated." exactly
        // as stored.
        ErrCodeInfo.put(ERR_TLV_REPEATED," TLV repeated.");
        ErrCodeInfo.put(ERR_IC_MAG_ANOTHER_CARD,"Need to use contact card, magnetic stripe card, or another contactless card.");
        ErrCodeInfo.put(ERR_CARD_TLV_LENGTH_ERROR,"The length of a card data element is invalid.");
        ErrCodeInfo.put(ERR_SCRIPT_SYNTAX,"Script syntax error.");
        // The 128-byte figure is part of the message text only. Nothing in this class checks
        // script length; the limit is whatever the code that returns 31 enforces.
        ErrCodeInfo.put(ERR_SCRIPT_LENGTH,"The script executed is more than 128 bytes.");
        ErrCodeInfo.put(ERR_CARD_TLV_MISSED,"A mandatory card data element is missing.");
        ErrCodeInfo.put(ERR_CARD_DATA_INVALID,"Invalid card data.");
        ErrCodeInfo.put(ERR_TERM_TLV_MISSED,"A mandatory terminal data element is missing.");
        ErrCodeInfo.put(ERR_TERM_DATA_INVALID,"Invalid terminal data element (exist but incorrect).");
        ErrCodeInfo.put(ERR_CARD_DATA_IGNORE,"Card data element is ignored (not defined by the standard).");
        ErrCodeInfo.put(ERR_CID_INCONSISTENT,"CID is not consistent in the card response data.");
        ErrCodeInfo.put(ERR_CARD_RESP_INVALID,"Invalid card response data.");
        ErrCodeInfo.put(ERR_CARD_BLOCK,"The card is locked.");
        ErrCodeInfo.put(ERR_APP_CONDITION_NOT_SATISFIED,"The application usage condition is not satisfied.");
        ErrCodeInfo.put(ERR_CA_PUBKEY_NOT_EXIST,"The CA public key does not exist.");
        ErrCodeInfo.put(ERR_CERT_REVOKED,"The certificate has been revoked");
        ErrCodeInfo.put(ERR_APP_PARAMS_NOT_INIT,"The application parameters are not downloaded");
        ErrCodeInfo.put(ERR_DDA_FAILED,"DDA failed, transaction will be terminated.");
        ErrCodeInfo.put(ERR_TRANS_TYPE_NOT_SUPPORTED,"For contactless card, transaction type not supported.");
        // Code 47 follows 45 directly because 46 has no constant. toString(46) therefore misses
        // the table and returns "Unknown error(0x2e)", since 46 is 0x2e.
        ErrCodeInfo.put(ERR_APP_NOT_EFFECTIVE,"Application not yet in effect.");
        ErrCodeInfo.put(ERR_TORN_TRANS,"Uncompleted transaction.");
        ErrCodeInfo.put(ERR_AUC_RESTRICTION,"The transaction was rejected due to AUC restrictions.");
        ErrCodeInfo.put(ERR_INPUT_ONLINE_PIN,"The cardholder need to enter an online PIN.");
        // Request for online processing is 53; 51 and 52 have no constants, so they also take the
        // hexadecimal fallback in toString.
        ErrCodeInfo.put(ERR_GO_ONLINE,"Request for Online Processing");
        // Code 54 is documented only by a line comment on its constant. Per the message, the
        // kernel has stopped and the application layer must do the online step itself.
        ErrCodeInfo.put(ERR_PAYWAVE_REFUND_AAC,"The PayWave kernel executes a Refund or Credit transaction and the AAC returns, Application layer requires its own online processing");
        ErrCodeInfo.put(ERR_INSERT_CARD,"A IC card was detected during the processing of an contactless transaction.");
        ErrCodeInfo.put(ERR_ACCEPT_TRANS,"Transaction approved.");
        ErrCodeInfo.put(ERR_TRANS_DECLINED,"The transaction has been declined.");
        ErrCodeInfo.put(ERR_PROCESS_ERROR,"Processing error.");
        ErrCodeInfo.put(ERR_SERVICE_NOT_ACCEPTED,"Service is not allowed, need to terminate the transaction.");
        ErrCodeInfo.put(ERR_CANT_ADVICE,"Cannot perform the advice.");
        ErrCodeInfo.put(ERR_CDA_FAILED_RETURN_ARQC,"The card request for ARQC, but CDA failed.");
        ErrCodeInfo.put(ERR_GO_ONLINE_B,"The kernel has determined that the transaction must be sent online and that the card can be re-presented.");
        ErrCodeInfo.put(ERR_GO_ONLINE_D,"The kernel has determined that the transaction must be sent online while the card remains in the field.");
        ErrCodeInfo.put(ERR_PREVIOUS_RECORD,"The last transaction record needs to be displayed, only for qUICS.");
        ErrCodeInfo.put(ERR_NEXT_RECORD,"The next transaction record needs to be displayed, only for qUICS.");
        // The constant docs give 0x42 and 0x43 for these two codes, which equal the decimal 66 and
        // 67 used in the declarations. toString(0x42) and toString(66) both return "Online
        // transaction approval.".
        ErrCodeInfo.put(ERR_ONLINE_APPROVED,"Online transaction approval.");
        ErrCodeInfo.put(ERR_ONLINE_DECLINED,"Online transaction declined.");
        ErrCodeInfo.put(ERR_OFFLINE_APPROVED,"Offline transaction approval.");
        ErrCodeInfo.put(ERR_OFFLINE_DECLINED,"Offline transaction declined.");
        ErrCodeInfo.put(ERR_ONLINE_END_CARD_DECLINED,"The online card issuing bank approved the transaction, but the card declined.");
        // Code 68 is put after 69 and 70, which has no effect, because HashMap lookup ignores
        // insertion order.
        ErrCodeInfo.put(ERR_GPO_RESELECTAPP,"GPO returned '6985' and need to reselect the next application in the candidate list.");
        ErrCodeInfo.put(ERR_PIN_CHALLENGE,"Error occurred when generating random number.");
        // Both string parts are compile-time constants, so the + joins them into one literal at
        // compile time. Note the space kept at the end of the first part: without it the words
        // "of" and "cash" would run together.
        ErrCodeInfo.put(ERR_AAC_NOT_CASH_NOT_CASHBACK,"When CID in Generate AC response Data is AAC, and Transaction Type is not any one of " +
                "cash withdrawal,cash disbursement, purchase or purchase with cashback (PayPass)");
        ErrCodeInfo.put(ERR_REFUND_DECLINED,"For J/Speedy, the Refund transaction was declined.");
        // Code 76 comes right after 74; 75 has no constant and so falls to the hexadecimal
        // message.
        ErrCodeInfo.put(ERR_SEE_PHONE,"See Phone.");
        ErrCodeInfo.put(ERR_RESTART_B,"Something wrong but the card can be re-presented.");
        ErrCodeInfo.put(ERR_RESTART_C,"The kernel has determined that the selected combination is unsuitable and the next combination (if any) should be tried.");
        ErrCodeInfo.put(ERR_END_APP_B,"The current transaction has ended and wait the user to start a new transaction again.");
        ErrCodeInfo.put(ERR_NO_CARD_PRESENT,"The card has been removed.");
        ErrCodeInfo.put(ERR_IC_NO_ATR,"The IC card not respond to reset.");
        ErrCodeInfo.put(ERR_IC_NOT_RECOGNIZED,"The ATR cannot be recognized.");
        ErrCodeInfo.put(ERR_KEYBOARD,"Keyboard error.");
        ErrCodeInfo.put(ERR_SCREEN,"A hardware error associated with the display.");
        ErrCodeInfo.put(ERR_IC_READER,"A hardware error associated with the IC reader.");
        ErrCodeInfo.put(ERR_RF_READER,"A hardware error associated with the RF reader.");
        ErrCodeInfo.put(ERR_WRITE_FLASH,"Error occurred during writing flash.");
        ErrCodeInfo.put(ERR_MAG_READER,"A hardware error associated with the Mag reader.");
        ErrCodeInfo.put(ERR_OP_TIMEOUT,"Operation time out.");
        // This message has a leading space as well, so toString(90) returns " Hardware error.".
        ErrCodeInfo.put(ERR_HARD_ERR," Hardware error.");
        ErrCodeInfo.put(ERR_RFCARD_COLLISION,"RF collision (multiple CARDS with different protocols in the field).");
        ErrCodeInfo.put(ERR_PIN_BYPASS,"PIN verification bypassed.");
        ErrCodeInfo.put(ERR_PIN_LENGTH_ERR,"PIN length Error.");
        ErrCodeInfo.put(ERR_PIN_EXHAUSTION,"PIN verification is too frequent, hardware has refused to service.");
        ErrCodeInfo.put(ERR_PIN_ZERO_LEN,"Pin bypass is not supported, and no pin code is entered.");
        ErrCodeInfo.put(ERR_COMM_TIMEOUT,"Communication time out.");
        ErrCodeInfo.put(ERR_COMM_CHECKSUM,"Communication check error.");
        ErrCodeInfo.put(ERR_COMM_PROTOCOL,"Communication protocol error.");
        ErrCodeInfo.put(ERR_PADDING_ERROR,"Padding error.");
        // This code is 101, not 100. 100 has no constant, so toString(100) returns "Unknown
        // error(0x64)".
        ErrCodeInfo.put(ERR_PAN_EXHAUSTION,"Transactions are too frequent and operations are rejected.");
        ErrCodeInfo.put(ERR_DUAL_PASSWORD,"Dual-control password verification failed.");
        ErrCodeInfo.put(ERR_BT_PIN_ERR,"Bluetooth PIN error.");
        ErrCodeInfo.put(ERR_BT_DISCONNECT_ERR,"The Bluetooth is disconnected.");
        ErrCodeInfo.put(ERR_CERT_NOT_EXIST,"Cert not found.");
        ErrCodeInfo.put(ERR_BAD_CERT,"Cert not valid.");
        ErrCodeInfo.put(ERR_AUTHENTICATION,"Authentication failed.");
        ErrCodeInfo.put(ERR_BAD_ORDER,"Incorrect order of instruction.");
        ErrCodeInfo.put(ERR_SERV_EXHAUSTION,"Sensitive services execute too frequently and request is denied.");
        // The code only reports that a key value was all zero; this class does no key checking of
        // its own.
        ErrCodeInfo.put(ERR_KEY_VALUE_ALL_ZERO,"The key value is all 0.");
        ErrCodeInfo.put(ERR_KEY_VALUE_REPEATED,"Duplicate key values.");
        ErrCodeInfo.put(ERR_KEY_PROTECT,"Can't find the protective key.");
        ErrCodeInfo.put(ERR_KEY_NOT_EXIST,"The specified key doesn't exist.");
        ErrCodeInfo.put(ERR_VERIFY_FAILED,"Verification failed.");
        ErrCodeInfo.put(ERR_PRINTER_NO_PAPER,"The printer is out of paper.");
        ErrCodeInfo.put(ERR_PRINTER_TEMPERATURE,"The printer temperature is too high.");
        ErrCodeInfo.put(ERR_ROOT_KEY,"The root key doesn't exist.");
        ErrCodeInfo.put(ERR_MODULUS_NEED_REOPEN,"Module needs to be reopened.");
        ErrCodeInfo.put(ERR_SECURITY_LOCKED,"Security mechanism is locked.");
        ErrCodeInfo.put(ERR_PRINTER,"Printer error.");
        ErrCodeInfo.put(ERR_SECURITY_TAMPER,"Triggering of security mechanism.");
        // The MIFARE and DESFIRE codes start at 128, after a gap from 121. Values 122 to 127 fall
        // through to the hexadecimal message, for example toString(122) returns "Unknown
        // error(0x7a)".
        ErrCodeInfo.put(ERR_MIFARE_AUTH,"MIFARE card authentication error.");
        ErrCodeInfo.put(ERR_MIFARE_CARD,"MIFARE card operation error.");
        ErrCodeInfo.put(ERR_DESFIRE_AUTH,"The DESFIRE card authentication is incorrect.");
        ErrCodeInfo.put(ERR_DESFIRE_CARD,"The DESFIRE card operation error.");
        ErrCodeInfo.put(ERR_PRINTER_NOT_SUPPORT_BLACK,"Hardware does not support black labels.");
        ErrCodeInfo.put(ERR_PRINTER_NO_BLACK_MARK,"No black block was found.");
        // This starts the hex-written group: 0x107 is 263, 0x105 is 261 and 0x106 is 262. None of
        // them clash with the decimal codes, whose largest value is 133. This message also carries
        // a leading space.
        ErrCodeInfo.put(ERR_EMV_BUSY," Device is busy.");
        ErrCodeInfo.put(ERR_EMV_APP_EXIT,"Temporary error application exception exit.");
        ErrCodeInfo.put(ERR_SERVER_BUSY,"Server is busy.");
        // 0x88 is 136, just above the decimal printer codes at 132 and 133, so it gets its own
        // distinct key.
        ErrCodeInfo.put(ERR_APPLICATION_LOCKED,"Card application locked.");
        // 0x100 to 0x103 are 256 to 259 and cover class, instruction, length and parameter errors
        // in communication. Together with 0x104 and 0x105 to 0x107 they form one continuous block,
        // 256 to 263.
        ErrCodeInfo.put(ERR_BAD_CLASS,"Bad instruction class in communication.");
        ErrCodeInfo.put(ERR_BAD_INS,"Bad instruction code in communication.");
        ErrCodeInfo.put(ERR_BAD_LENGTH,"Bad data length in communication.");
        ErrCodeInfo.put(ERR_BAD_P1P2,"Bad parameter in communication.");
        // These four 0xE001xxxx codes are negative ints, for example 0xE0010001 is -536870911.
        // Boxing keeps the exact value, so get with the same negative int still finds the entry.
        ErrCodeInfo.put(ERR_JNI_INVALID_PARAMETER,"Invalid parameter in JNI library.");
        ErrCodeInfo.put(ERR_JNI_OUT_SPACE,"Out of memory in JNI library.");
        ErrCodeInfo.put(ERR_JNI_EXCEED_LIMIT,"Data exceed limit in JNI library.");
        ErrCodeInfo.put(ERR_JNI_BAD_DATA,"Bad data in JNI library.");
        // The license codes use the 0xE0020001 to 0xE0020003 values. The rest of the 0xE002 group
        // shown below continues from 0xE0020004 up to 0xE0020016.
        ErrCodeInfo.put(ERR_ACTIVATE_LICENSE,"Failed to activate license.");
        ErrCodeInfo.put(ERR_LICENSE_NOT_FOUND_EXCEPTION,"License file not found.");
        ErrCodeInfo.put(ERR_LICENSE_OUT_DATE,"License file is expired.");
        ErrCodeInfo.put(ERR_NO_PERMISSION,"No permission.");
        ErrCodeInfo.put(ERR_CONDITIONS_NOT_ALLOWED,"Execution sequence error.");
        ErrCodeInfo.put(ERR_KEY_GROUP_NAME_NOT_EXIST," The key group name does not exist. Set the key group name.");
        // The 0xE003xxxx group holds the device-service and SDK codes. It starts a separate
        // prefix, so these keys cannot collide with the 0xE001 or 0xE002 groups.
        ErrCodeInfo.put(ERR_SERVICE_NOT_CONNECTED,"Service not connected.");
        ErrCodeInfo.put(ERR_SDK_REMOTE_EXCEPTION,"SDK Remote Exception.");
        ErrCodeInfo.put(ERR_SDK_INVALID_PARAMETER,"Invalid parameter in SDK.");
        ErrCodeInfo.put(ERR_WAIT_TIME_OUT_EMV_THREAD_TIMEOUT,"The waiting time set by the interface exceeds the timeout period of the EMV thread.");
        ErrCodeInfo.put(ERR_NO_SAFE_FIRMWARE,"No secure firmware installed.");
        ErrCodeInfo.put(ERR_SAME_VERSION,"The same version number is not allowed to upgrade.");
        // The leading zero in 0x0104 has no effect: the value is 260, which sits inside the 0x100
        // to 0x107 block.
        ErrCodeInfo.put(ERR_LOW_BATTERY ,"Low battery.");
        // 0xE0010014 is -536805356 as an int, and this entry maps that exact value. A caller
        // holding the same code as an unsigned long value (3758161940) would need to cast it to
        // int before lookup, or it would not match.
        ErrCodeInfo.put(ERR_JNI_SCERRN_OFF,"Screen is Off.");
        ErrCodeInfo.put(ERR_DEVICE_TYPE_DISMATCH,"Device type does not match.");
        ErrCodeInfo.put(ERR_CUSTOMER_TYPE_DISMATCH,"The customer type does not match.");
        ErrCodeInfo.put(ERR_VERSION_LOWER,"The version is lower.");
        ErrCodeInfo.put(ERR_UPDATE_FIRMWARE_CALLBACK_EXCEPTION,"The callback is called abnormally.");
        ErrCodeInfo.put(ERR_SECURITY_CHIP_TIMEOUT,"Waiting for the response of the security chip to time out.");
        ErrCodeInfo.put(ERR_HANDSHAKE_FAILS_AGAIN,"The handshake fails again.");
        ErrCodeInfo.put(ERR_VERSION_NUMBER_INCONSISTENT," The version number before and after the upgrade is inconsistent.");
        // Code 0xE002000F is reported for a failure while parsing; the text is all this class
        // supplies, with no further detail.
        ErrCodeInfo.put(ERR_PARSE_EXCEPTION,"The analysis execution is abnormal.");
        ErrCodeInfo.put(ERR_GPIO_SATAUS_EXCEPTION,"The gpio status is abnormal.");
        ErrCodeInfo.put(ERR_UPDATE_DATA_OR_LEN,"Upgrade data or length error.");
        ErrCodeInfo.put(ERR_SYSTEM_MODULE_DISABLED,"System module disabled.");

        // The 0x80xx group is positive and well below the 0xE... groups: 0x8001 is 32769, so it
        // cannot clash with any other range.
        ErrCodeInfo.put(ERR_JNI_F_INTERNAL_ERROR,"An internal consistency check failed.");
        ErrCodeInfo.put(ERR_JNI_F_COMM_ERROR,"An internal communications error has been detected.");
        ErrCodeInfo.put(ERR_JNI_E_INVALID_HANDLE,"The supplied handle was invalid.");
        ErrCodeInfo.put(ERR_JNI_E_INVALID_PARAMETER,"One or more of the supplied parameters could not be properly interpreted.");
        ErrCodeInfo.put(ERR_JNI_E_NO_MEMORY,"Not enough memory available to complete this command.");
        ErrCodeInfo.put(ERR_JNI_E_INSUFFICIENT_BUFFER,"The data buffer to receive returned data is too small for the returned data.");
        // 0X800a is 32778. Java accepts both the uppercase X and lowercase hex digits in int
        // literals, and the value is the same either way.
        ErrCodeInfo.put(ERR_JNI_E_TIMEOUT,"The user-specified timeout value has expired.");
        ErrCodeInfo.put(ERR_JNI_E_NOT_READY,"The reader or smart card is not ready to accept commands.");
        ErrCodeInfo.put(ERR_JNI_E_NO_SERVICE,"The Smart card resource manager is not running.");
        // 0x8009 is put after 0x801D although it lies between 0x8008 and 0x800a. Order of
        // insertion does not matter for lookup.
        ErrCodeInfo.put(ERR_COMM_BUSY,"Secure chip communication is occupied.");
        // 0x8011 is the last entry; once this block ends the table is never changed.
        ErrCodeInfo.put(ERR_CALLBACK_FAILED,"Callback function failed");
    }

    /**
     * A static method with an int parameter: it overloads the inherited toString and does not
     * override it, so it is called as ErrCode.toString(code). The result is always a non-null
     * String, either the table text or the fallback.
     */
    public static String toString(int err) {
        // err is boxed to an Integer for the lookup. Integer keys compare by value, so any int,
        // including the negative 0xE... codes, finds its entry. get returns null only when err has
        // no entry.
        String errStr = ErrCodeInfo.get(err);
        // The fallback uses %x, which prints lowercase hex with no padding, and for a negative int
        // prints its two's-complement form. For example toString(0xE0020014), which has no entry,
        // returns "Unknown error(0xe0020014)", and toString(46) returns "Unknown error(0x2e)".
        return errStr == null ? String.format("Unknown error(0x%x)", err) : errStr;
    }
}
