/*
 * Declares the PIN pad operations a caller drives: setting up the internal pad or an external pad
 * and its serial link, and writing, checking and deleting master, work, KEK, AES, RSA and DUKPT
 * keys. It also covers encrypting or MACing data under a stored key index, TR-31 and TR-34 key
 * exchange, and listener-based entry of PINs, text, card numbers, signatures and secure key
 * components. Most calls return an int status or a byte[] result. Entry methods return an int at
 * once and deliver input through the listener passed in, with cancelInput and isInputting covering
 * an entry in progress. The void set* methods take no key index, so the implementing object holds
 * the modes they pick instead of each call passing them.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentNumEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.ManagerPwdInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureKeyComponentEntryListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureManagerPwdListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.PinpadSecureKeyLayoutEntity;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureEntryKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryLenEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ManualInputInfoEntity;
import com.dorvovan.oaf.apiv3.device.serialport.SerialCfgEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEManualEntryTypeEnum;

/**
 * 功　能：PinPad设备操作接口
 */
public interface PinPad {


    /**
     * 功　能：初始化
     *
     * @param pinPadTypeEnum 类型
     *
     */
    int initPinPad(PinPadTypeEnum pinPadTypeEnum);

    /**
     * 判断是否存在外置pinpad
     *
     * @return 是否存在外置pinpad
     */
    boolean isExistExtPinPad();

    /**
     * 初始化外置pinpad串口信息
     *
     * @param commPort comm端口号
     * @param serialCfg 串口配置信息
     */
    int initExternalPinPadComm(int commPort, SerialCfgEntity serialCfg);

    /**
     * 初始化外置pinpad串口信息
     *
     * @param comm comm口配置信息
     */
    int initExternalPinPadComm(CommInterface comm);

    /**
     * 写外置pinpad屏幕显示数据
     * @return 返回值
     */
    int externalPinPadDisp(int scrColor, int scrDispMode, boolean leftX, byte[] topY);

    /**
     * 获取外置pinpad序列号
     * @return 序列号
     */
    String externalPinPadGetSn();

    /**
     * 为分散程序提供检查是否具有外置pinpad的能力
     * @return 错误码
     */
    @Deprecated
    int getBlindPinPadCapability();

    /**
     * PinPad文本输入
     *
     * @param timeout 超时时间
     * @param listener 监听
     * @param mode 输入模式
     */
    int inputText(int timeout, OnPinPadInputListener listener, InputModeEnum mode);

    /**
     * 使用主密钥加密handle数据
     *
     * @param keyIndex 密钥索引
     * @param handle 敏感数据
     * @param sensitiveDataLen handle长度
     */
    byte[] encryptByMKey(int keyIndex, byte[] handle, int sensitiveDataLen);

    /**
     * 使用主密钥加密磁道数据
     *
     * @param keyIndex 密钥索引
     * @param handle  磁道数据
     * @param sensitiveDataLen  handle长度
     */
    byte[] encryptTrackData(int keyIndex, byte[] handle, int sensitiveDataLen);

    /**
     * 删除工作密钥
     *
     * @param keyIndex 密钥索引
     * @param type 工作密钥类型
     */
    boolean deleteWKey(int keyIndex, WorkKeyTypeEnum type);

    /**
     * 删除主密钥
     *
     * @param keyIndex 密钥索引
     */
    boolean deleteMKey(int keyIndex);

    /**
     * 判断工作密钥是否存在
     *
     * @param keyIndex 密钥索引
     * @param type 工作密钥类型
     */
    boolean isKeyExist(int keyIndex, WorkKeyTypeEnum type);

    /**
     * 判断密钥是否存在
     *
     * @param keyIndex 密钥索引
     */
    boolean isKeyExist(int keyIndex);

    /**
     * 格式化
     *
     */
    boolean format();

    /**
     * 注入TR-31格式工作密钥
     *
     * @param keyNum 密钥编号
     */
    byte[] injectTR31WK(int keyNum, byte[] authPwd);

    /**
     * 处理TR-34绑定证书响应
     *
     * @param bindCertResponse 绑定证书响应数据
     */
    int tr34BindCertResponse(byte[] bindCertResponse);

    /**
     * 处理TR-34解绑证书响应
     *
     * @param unbindCertResponse 解绑证书响应数据
     */
    int tr34UnbindCertResponse(byte[] unbindCertResponse);

    /**
     * dukpt密文密钥注入
     */
    int dukptCipherKeyInject(int keyIndex, int ksnIndex, WorkKeyTypeEnum type, DukptKeyTypeEnum dukptKeyType, CalcModeEnum mode, byte[] ksn, byte[] data);

    /**
     * dukpt加密数据
     *
     * @param keyIndex 密钥索引
     * @param mode 密钥模式
     * @param data 数据
     * @param length 数据长度
     */
    byte[] dukptEncrypt(int keyIndex, DukptKeyModeEnum mode, byte[] data, int length);

    /**
     * dukpt加密数据
     *
     * @param keyIndex 密钥索引
     * @param keyModeEnu 密钥模式
     * @param data 数据
     * @param length 数据长度
     * @param algorithmModeEnum 算法
     * @param inputVectors 初始向量
     */
    byte[] dukptEncrypt(int keyIndex, DukptKeyModeEnum keyModeEnu, byte[] data, int length, DesAlgorithmModeEnum algorithmModeEnum, byte[] inputVectors);

    /**
     * Injects a key at keyIndex tagged with a DUKPT key type and an AES key generation type,
     * passing a KCV array with the key bytes. Unlike dukptKeyInject it takes no length or KSN
     * argument, so the key array's own size is the only size given. Unlike
     * setDukptAESGenerateKeyType, it names the generation type on each call. The int return is the
     * call's status code.
     */
    int usInjectCipherKey(int keyIndex, DukptKeyTypeEnum type, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum, byte[] key, byte[] kcv);

    /**
     * dukpt解密V1
     *
     * @param keyIndex 密钥索引
     * @param desAlgorithmModeEnum 算法模式
     * @param dukptKeyModeEnum 密钥模式
     * @param length 数据长度
     * @param data 数据
     */
    byte[] dukptDecrypt(int keyIndex, DesAlgorithmModeEnum desAlgorithmModeEnum, DukptKeyModeEnum dukptKeyModeEnum, DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum, byte[] ksn, int length, byte[] data);

    /**
     * dukpt解密V2
     *
     * @param keyIndex 密钥索引
     * @param desAlgorithmModeEnum 算法模式
     * @param dukptKeyModeEnum 密钥模式
     * @param length 数据长度
     * @param data 数据
     */
    byte[] dukptDecryptV2(int keyIndex, DesAlgorithmModeEnum desAlgorithmModeEnum, DukptKeyModeEnum dukptKeyModeEnum, byte[] ksn, int length, byte[] data);

    /**
     * dukpt以TR-31格式注入密钥
     *
     * @param keyIndex 密钥索引
     * @param data 数据
     */
    int dukptKeyInjectWithTR31(int keyIndex, int cipherType, byte[] data);

    /**
     * dukpt注入密钥
     *
     * @param keyIndex 密钥索引
     * @param type 密钥类型
     * @param data 密钥数据
     * @param length 数据长度
     * @param ksn KSN
     */
    int dukptKeyInject(int keyIndex,DukptKeyTypeEnum type, byte[] data, int length, byte[] ksn);

    /**
     * DUKPT key injection through a transport key: the tek bytes and the key data are passed
     * together with two int cipher types, a CipherTypeEnum and an AES key generation type. Unlike
     * dukptKeyInject and dukptKeyInjectWithTR31 it has no key index parameter. The length named
     * cipherByTekLen is passed as a byte array rather than an int. Returns an int status.
     */
    int dukptKeyInjectByTransportKey(int cipherType1, int cipherType2, DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum, DukptKeyTypeEnum type, CipherTypeEnum cipherTypeEnum, byte[] tek, byte[] keyData, byte[] cipherByTekLen);

    /**
     * dukpt删除密钥
     *
     * @param mode 密钥模式
     * @param keyIndex 密钥索引
     */
    int dukptDeleteKey(boolean mode, int keyIndex);

    /**
     * 设置DUKPT算法模式
     *
     * @param alg DUKPT 算法
     */
    void setDukptAlgorithmMode(DukptAlgorithmModeEnum alg);

    /**
     * dukpt KSN自增
     *
     * @param keyIndex 密钥索引
     */
    void dukptKsnIncrease(int keyIndex);

    /**
     * Takes the same key index as dukptKsnIncrease but returns an int, so the caller gets a result
     * code for the increase that the void form does not return. dukptCurrentKsn is the interface's
     * way to read the KSN afterwards.
     */
    int dukptKsnIncreaseV2(int keyIndex);

    /**
     * 设置DUKPT AES密钥生成类型
     *
     * @param dukptAESGenerateKeyTypeEnum 密钥生成类型
     */
    void setDukptAESGenerateKeyType(DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum);

    /**
     * 获取dukpt当前KSN
     *
     * @param dukptKeyIndex 密钥索引
     */
    byte[] dukptCurrentKsn(int dukptKeyIndex);

    /**
     * 生成RSA密钥对
     *
     * @param keyIndex 密钥索引
     * @param rsaKeyLen 密钥长度
     */
    int rsaGenerateKeyPair(int keyIndex, RSAKeyLenEnum rsaKeyLen);

    /**
     * 获取RSA公钥
     *
     * @param keyIndex 密钥索引
     */
    byte[] rsaGetPublicKey(int keyIndex);

    /**
     * 加载RSA密钥
     *
     * @param keyIndex 密钥索引
     * @param keyType RSA密钥类型
     * @param keyLen  密钥长度
     * @param keyData  密钥数据
     */
    int rsaLoadKey(int keyIndex, RSAKeyTypeEnum keyType, RSAKeyLenEnum keyLen, byte[] keyData);

    /**
     * RSA计算数据
     *
     * @param keyIndex 密钥索引
     * @param keyType  密钥类型
     * @param calcMode 模式
     * @param data 待计算数据
     */
    byte[] rsaCalcData(int keyIndex, RSAKeyTypeEnum keyType, CalcModeEnum calcMode, boolean check, byte[] data);

    /**
     * 写AES工作密钥
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen 密钥长度
     */
    int writeAesWkey(int keyIndex, WorkKeyTypeEnum WorkKeyTypeEnum, byte[] keyData, final int keyDataLen);

    /**
     * 写主密钥
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen 密钥长度
     *
     */
    int writeMKey(int keyIndex, byte[] keyData, final int keyDataLen);

    /**
     * 写工作密钥
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen 密钥长度
     */
    int writeWKey(int keyIndex, WorkKeyTypeEnum WorkKeyTypeEnum, byte[] keyData, final int keyDataLen);

    /**
     * 写主密钥
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen 密钥长度
     */
    int writeMKey(int keyIndex, byte[] keyData, final int keyDataLen, final int keyAreaLen);

    /**
     * 设置算法模式
     *
     * @param AlgorithmModeEnum 算法模式
     */
    void setAlgorithmMode(AlgorithmModeEnum AlgorithmModeEnum);

    /**
     * 设置加解密初始向量
     *
     * @param iv 初始向量
     */
    void setCipherInitializationVector(byte[] iv);

    /**
     * 设置加解密模式
     *
     * @param cipherMode 加解密模式
     */
    void setCipherMode(CipherModeEnum cipherMode);

    /**
     * 使用工作密钥计算
     *
     * @param mkeyIndex 密钥索引
     * @param keyType 工作密钥类型
     * @param data 输入数据
     * @param inputLen 输入长度
     * @param calcMode 计算模式
     */
    byte[] calcByWKey(int mkeyIndex, WorkKeyTypeEnum keyType, byte[] data, int inputLen, CalcModeEnum calcMode);

    /**
     * 使用AUK计算
     *
     * @param keyIndex 密钥索引
     * @param data 输入数据
     * @param inputLen 输入长度
     * @param keyType 密钥模式
     * @param calcMode 计算模式
     */
    byte[] calcByAuk(int keyIndex, byte[] data, int inputLen, DesKeyModeEnum keyType, CalcModeEnum calcMode);

    /**
     * 计算工作密钥KCV
     *
     * @param mkeyIndex 密钥索引
     * @param keyType 工作密钥类型
     */
    byte[] calcWKeyKCV(int mkeyIndex, WorkKeyTypeEnum keyType);

    /**
     * 使用工作密钥进行DES计算
     *
     * @param keyIndex 密钥索引
     * @param inputLen 输入长度
     */
    byte[] desByWKey(int keyIndex, WorkKeyTypeEnum keyType, byte[] data, int inputLen, DesKeyModeEnum calcKeyMode, CalcModeEnum calcMode);

    /**
     * 取消加载密钥
     *
     */
    void cancelLoadKey();

    /**
     * 功　能：获取随机数
     *
     * @param ppRandom 返回随机数
     * @return 错误码
     */
    int getRandomNum(byte[] ppRandom);

    /**
     * 获取传输密钥
     *
     * @param keyIndex 密钥索引
     * @param transportKeyType 传输密钥类型
     * @param paddingMode 填充模式
     * @param data 数据
     */
    byte[] getTransportKey(int keyIndex, TransportKeyTypeEnum transportKeyType, String keyName, TransportKeyEncryptionPaddingModeEnum paddingMode, byte[] data);


    /**
     *  功　能：离线PIN输入
     * @param supportPinLen 支持的PIN长度
     * @param timeout 超时时间
     * @param listener listener
     * @return 错误码
     *
     */
    int inputOfflinePin(int[] supportPinLen, int timeout, OnPinPadInputListener listener);

    /**
     *  功　能：在线PIN输入
     * @param supportPinLen 支持的PIN长度
     * @param timeout 超时时间
     * @param cardNo  pan
     * @param mKeyIndex 密钥索引
     * @param pinBlockFormat pin format
     * @param listener listener
     * @return 错误码
     *
     */
    int inputOnlinePin(int[] supportPinLen, int timeout, byte[] cardNo, int mKeyIndex, PinAlgorithmModeEnum pinBlockFormat, OnPinPadInputListener listener);

    /**
     *  功　能：在线PIN输入
     * @param supportPinLen 支持的PIN长度
     * @param timeout 超时时间
     * @param cardNo  pan
     * @param mKeyIndex 密钥索引
     * @param pinBlockFormat pin format
     * @param listener listener
     * @return 错误码
     *
     */
    int inputOnlinePin(int[] supportPinLen, int timeout, String cardNo, int mKeyIndex, PinAlgorithmModeEnum pinBlockFormat, OnPinPadInputListener listener);

    /**
     *  功　能：电子签名
     * @param tips  提示
     * @param timeout 超时时间
     * @param listener listener
     * @return 错误码
     */
    int elecSignature(String tips, int timeout, OnSignatureListener listener);

    /**
     * PinPad输入密码
     *
     * @param keyIndex 密钥索引
     * @param timeOut 超时时间
     * @param inputPinMode 输入模式
     * @param cardNo 卡号
     * @param mKeyType 主密钥类型
     * @param listener 监听
     */
    int inputPinExternal(int keyIndex, int timeOut, int inputPinMode, String cardNo, int mKeyType, OnPinPadInputListener listener);

    /**
     * 写Kek KEY
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param algoType 密钥算法
     * @param keyType 密钥类型
     * @param decryptKeyAlgorithmEnum 解密密钥算法
     */
    int writeKek(int keyIndex, byte[] keyData, int algoType, int keyType, DecryptKeyAlgorithmEnum decryptKeyAlgorithmEnum);

    /**
     * 写MKey By TEK
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen  Key长度
     */
    int writeMkeyByTek(int keyIndex, byte[] keyData, final int keyDataLen, final int keyAreaLen);

    /**
     * 写Mkey By SecretData
     *
     * @param keyIndex 密钥索引
     * @param algorithmModeEnum mode算法
     * @param algoType 算法类型
     * @param keyType  keyType
     * @param keyBlockLen  keyBlockLen
     * @param blockData  BlockData
     * @param decryptKeyNo  KeyNo
     */
    int writeMkeyBySecretData(int keyIndex, final AlgorithmModeEnum algorithmModeEnum, int algoType, int keyType, int keyBlockLen, byte[] blockData, int decryptKeyNo);

    /**
     * 写GKM Key
     *
     * @param index    key 索引
     * @param key_data MK数据
     * @param pin_type pin类型
     * @param key_type key类型
     */
    int writeGkmKey(int index, byte[] key_data, int pin_type, int key_type);

    /**
     * 写BSEED Key
     *
     * @param index    key 索引
     * @param key_data MK数据
     * @param pin_type pin类型
     * @param key_type key类型
     */
    int writeBseedKey(int index, byte[] key_data, int pin_type, int key_type);

    /**
     * 写WKey By Kek
     *
     * @param keyIndex 密钥索引
     * @param keyData  密钥数据
     * @param keyDataLen  密钥数据长度
     * @param algoType  算法
     * @param decryptKeyType  类型
     * @param decryptKeyAlgorithm  解密密钥算法
     */
    int writeWKeyByKek(int keyIndex, byte[] keyData, int keyDataLen, int algoType, WorkKeyTypeEnum decryptKeyType, DecryptKeyAlgorithmEnum decryptKeyAlgorithm);

    /**
     * 写Secure Entry Key
     *
     */
    byte[] writeSecureEntryKey();

    /**
     * 开始计算Mac
     *
     * @param keyIndex 密钥索引
     * @param macMode  mac模式
     * @param algorithmMode  算法
     * @param data  数据
     */
    byte[] calcMac(int keyIndex, MacAlgorithmModeEnum macMode, DesKeyModeEnum algorithmMode, byte[] data);

    /**
     * 开始计算Mac
     *
     * @param keyIndex 密钥索引
     * @param macMode  mac模式
     * @param dukptKeyModeEnum  算法
     * @param data  数据
     */
    byte[] calcMac(int keyIndex, MacAlgorithmModeEnum macMode, DukptKeyModeEnum dukptKeyModeEnum, byte[] data);


    /**
     * 开始计算Mac
     *
     * @param keyIndex 密钥索引
     * @param macMode mac模式
     * @param inBuffer 数据
     *
     * */
    byte[] calcMac(int keyIndex, MacAlgorithmModeEnum macMode, byte[] inBuffer);

    /**
     * 取消输入
     *
     */
    boolean cancelInput();

    /**
     * 检查是否正在接受输入
     *
     */
    boolean isInputting();

    /**
     * 注入RSA公钥
     *
     *
     */
    String usInjectRsaPK(byte[] data);


    /**
     * 设置盲键盘布局显示ADC的值
     */
    void setBlindPinPadOnHoverListener(OnHoverListener listener);

    /**
     * 设置盲键盘的布局
     */
    byte[] setBlindPinPadLayout(PinpadLayoutEntity pinpadLayoutEntity);


    /**
     * Selects a P2PE manual entry type and returns an int status, beside
     * setManualInputCardNoLayout and manualInput. The layout setters return byte[] and the
     * keyboard mode setters return nothing, while this setter reports a result code.
     */
    int setManualEntryTypeMode(P2PEManualEntryTypeEnum manualEntryTypeEnum);

    /**
     * 设置手工输入卡号键盘的布局
     */
    byte[] setManualInputCardNoLayout(PinpadLayoutEntity pinpadLayoutEntity);

    /**
     * 设置键盘布局
     */
    byte[] setPinpadLayout(PinpadLayoutEntity pinpadLayoutEntity);

    /**
     * 设置密码键盘清除模式
     */
    void setPinKeyboardClearMode(PinKeyboardClearModeEnum pinKeyboardClearMode);

    /**
     * 设置密码键盘模式
     */
    void setPinKeyboardMode(PinKeyboardModeEnum pinKeyboardMode);

    /**
     * 设置密码键盘PIN掩码模式
     */
    void setPinKeyboardPinMaskMode(PinKeyboardPinMaskModeEnum pinKeyboardPinMaskMode);

    /**
     * 设置密码键盘视图模式
     */
    void setPinKeyboardViewMode(PinKeyboardViewModeEnum pinKeyboardViewMode);

    /**
     * 获取Pinpad Cipher Text
     */
    byte[] P2PEGetCustomizedCipherText(P2PECustomizedEncryptionEntity p2PECustomizedEncryptionEntity);

    /**
     * 输入安全密钥分量
     */
    int inputSecureKeyComponent(int minLen, KeyComponentInputMode keyComponentInputMode, OnPinpadSecureKeyComponentEntryListener listener);

    /**
     * 输入安全管理员密码
     */
    int inputSecureManagerPwd(int addr, ManagerPwdInputMode managerPwdInputMode, OnPinpadSecureManagerPwdListener listener);

    /**
     * 通过通讯口加载密钥
     */
    int loadKeyByCom(int addr, int timeout);

    /**
     * 设置安全密钥输入的布局
     */
    byte[] setPinpadSecureKeyEntryLayout(PinpadSecureKeyLayoutEntity pinpadSecureKeyLayoutEntity);

    /**
     * 初始化安全密钥输入
     */
    int initPinPadSecureKeyEntry(boolean enterTimeout, int pwdLen, SecureEntryKeyTypeEnum secureEntryKeyTypeEnum, KeyComponentNumEnum keyComponentNumEnum, SecureKeyEntryLenEnum secureKeyEntryLenEnum);

    /**
     * 设置安全密钥输入模式
     */
    int setPinPadSecureKeyEntryMode(SecureKeyEntryModeEnum secureKeyEntryModeEnum);

    /**
     * 退出安全密钥输入模式
     */
    int exitPinPadSecureKeyEntryMode();

    /**
     * 判断是否为P2PE模式
     *
     */
    boolean isP2PEMode();


    /**
     * 判断应用是否在P2PE白名单中
     *
     */
    boolean isP2PEAppInWhitelist();

    /**
     * 计算HMAC
     *
     */
    byte[] calHmac(int keyType, byte[] data);

    /**
     * 注入KBPK
     *
     */
    int injectKBPK(int keyType, byte[] kbpkData, int kbpkLengthType);


    /**
     * Injects a TR-31 key of the given type and length together with its KCV. This form carries no
     * KBPK bytes, whereas the next overload takes kbpkData in the call, and injectKBPK is the
     * interface's separate way to supply a KBPK.
     */
    int injectTr31Key(int keyType, int keyLen, byte[] keyData, byte[] KCV);

    /**
     * Same arguments as the form above plus kbpkData, so the KBPK travels with this single call
     * instead of being supplied beforehand.
     */
    int injectTr31Key(int keyType, int keyLen, byte[] keyData, byte[] KCV, byte[] kbpkData);

    /**
     * TR-31 injection named for the TMK, taking the same four arguments as the KBPK-less form; all
     * three TR-31 injection methods return an int status code.
     */
    int injectTr31KeyWithTMK(int keyType, int keyLen, byte[] keyData, byte[] KCV);

    //TR-34
    /**
     * 生成TR-34绑定证书请求
     *
     */
    byte[] tr34BindCertRequest();

    /**
     * 输入卡号
     *
     */
    int inputCardNumber(int timeout, OnPinPadCardNumberInputListener listener);

    /**
     * 手工输入
     *
     */
    int manualInput(int errIndex, OnPinPadManualInputListener listener);

    /**
     * 获取TR-34版本
     *
     */
    String tr34GetVersion();


    /**
     * 生成TR-34解绑证书请求
     *
     */
    byte[] tr34UnbindCertRequest(int Unbind);



    /**
     * 生成TR-34远程密钥加载请求
     *
     */
    byte[] tr34RemoteKeyLoadRequest(int number);


    /**
     * Session key generation from keyData with macData and checkMac byte arrays, two int values
     * keyStatus and cardStatus, and a CalcModeEnum. The work key type uses the same
     * WorkKeyTypeEnum as writeWKey and calcByWKey. Only an int status comes back, not any key
     * bytes.
     */
    int generateSessionKey(int keyType, WorkKeyTypeEnum workKeyType, byte[] keyData, byte[] macData, byte[] checkMac, int keyStatus, int cardStatus, CalcModeEnum calcMode);

    /**
     * 处理TR-34远程密钥加载响应
     *
     */
    byte[] tr34RemoteKeyLoadResponse(int[] keyIndex, byte[] data);

    /**
     * 关闭EPS密码键盘
     *
     */
    int EpsClosePinpad(int[] sn);

    /**
     * EPS联机PIN输入
     *
     */
    int EpsInputOnlinePin(int[] sn, int index, int length, OnEpsPinPadInputListener listener);

    /**
     * EPS计算PIN Block
     *
     */
    byte[] EpsCalPinBlock(int encryptMode, int[] sn, byte[] data);

    /**
     * 账号加密
     *
     */
    byte[] accountEncrypt(int um, DukptKeyModeEnum dukptKeyModeEnum, byte[] iv, int length, DesAlgorithmModeEnum desAlgorithmModeEnum, byte[] data);

    /**
     * PCC联机PIN输入
     */
    int PccInputOnlinePin(int[] addr, int um, String test, int length, int flag, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener);

    /**
     * Online PIN entry for P2PE: like PccInputOnlinePin without its String and length arguments,
     * and unlike inputOnlinePin it takes no card number. It returns an int at once and reports
     * through the same OnPinPadInputListener type as the other PIN entry calls. As with them,
     * cancelInput and isInputting are the interface's means of ending or checking the entry.
     */
    int inputOnlinePinP2PE(int[] addr, int um, int flag, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener);

    /**
     * EPS online PIN entry that takes a data array with its length and reports through
     * OnPinPadInputListener. EpsInputOnlinePin instead takes an int[] sn and an index and reports
     * through OnEpsPinPadInputListener, so the method picked decides which listener type receives
     * the events.
     */
    int inputOnlinePinEps(int[] addr, int um, byte[] data, int length, OnPinPadInputListener listener);

    /**
     * PIN entry events: each key as it is pressed ('*' for a digit), then the result with the
     * PIN block (0) or an error code.
     */
    interface OnPinPadInputListener {
        void onInputResult(int retCode, byte[] data);

        void onSendKey(byte keyCode);
    }

    /**
     * EPS PIN entry events: the result comes with the pin pad's device handle.
     */
    interface OnEpsPinPadInputListener {
        void onInputResult(int retCode, int[] handle);

        void onSendKey(byte keyCode);
    }

    /**
     * Card number entry events: the result comes with the card number entered.
     */
    interface OnPinPadCardNumberInputListener {
        void onInputResult(int retCode, CardInfoEntity cardInfo);

        void onSendKey(byte keyCode);
    }

    /**
     * Manual card data entry events: the result comes with the card number, expiry date or CVV.
     */
    interface OnPinPadManualInputListener {
        void onInputResult(int retCode, ManualInputInfoEntity info);

        void onSendKey(byte keyCode);
    }

    /**
     * The blind (accessible) keypad reports the key under the finger.
     */
    interface OnHoverListener {
        void onHoverKey(byte keyCode);
    }

    /**
     * The signature drawn on the external pad, as the pad sends it, or an error code.
     */
    interface OnSignatureListener {
        void onSignatureResult(int retCode, byte[] signature);
    }
}
