/*
 * Forwards security-module requests (key writing, DES/AES/SM4/RSA/SM2/SM3 calculation, MAC, DUKPT,
 * PIN entry, sensors, self-check and key entries) to the system service registered as
 * "com.pos.service.security", and turns that service's asynchronous callbacks into events on one
 * chosen thread. Each public method looks the service up again and makes one binder call. It
 * returns the service's own result, or a fallback (-1, false, null or 0) when the call throws
 * RemoteException. A few overloads XOR an IV into the data locally before or after the remote
 * call. The service's callbacks go from SecurityListener on a binder thread into Messages for
 * EventHandler, which calls every registered EventListener while holding the lock on mListeners.
 * The single instance is built when the class loads, and its constructor registers the remote
 * listener right away.
 */
package com.pos.sdk.security;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.PosLog;
import com.pos.sdk.servicemanager.POIServiceManager;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosUtils;

import java.util.ArrayList;

/** \~English
 \brief The object class supporting hardware password module manipulation
  \~Chinese
 \brief 支持密码模块硬件操作的对象类。
 */
public class POIHsmManage {
    /** \~English
     \brief Key type for target key as TAK
     \~Chinese
     \brief 指明目标密钥为TAK密钥
     */
    public static final int PED_TAK = 0x04;    
    /** \~English
     \brief Key type for target key as TDK
     \~Chinese
     \brief 指明目标密钥为TDK密钥
     */
    public static final int PED_TDK = 0x05;    
    /** \~English
     \brief Key type for target key as TEK
     \~Chinese
     \brief 指明目标密钥为TEK密钥
     */
    public static final int PED_TEK = 0x06;    
    /** \~English
     \brief Key type for target key as TLK
     \~Chinese
     \brief 指明目标密钥为TLK密钥
     */
    public static final int PED_TLK = 0x01;
    /** \~English
     \brief Key type for target key as TMK
     \~Chinese
     \brief 指明目标密钥为TMK主密钥
     */
    public static final int PED_TMK = 0x02;
    /** \~English
     \brief Key type for target key as TPK
     \~Chinese
     \brief 指明目标密钥为TPK密钥
     */
    public static final int PED_TPK = 0x03;
    /** \~English
     \brief Key type for target key as TTK
     \~Chinese
     \brief 指明目标密钥为TTK密钥
     */
    public static final int PED_TTK = 0x09;    

    /** \~English
     \brief Key type for target key as TIK
     \~Chinese
     \brief 指明目标密钥为TIK密钥
     */
    public static final int PED_TIK = 0x10;    

    /** \~English
     \brief Key type for target key as TRK
     \~Chinese
     \brief 指明目标密钥为TRK
     */
    public static final int PED_TRK = 0x11;    

    /** \~English
    \brief Key management type for unlocking terminal key
     \~Chinese
    \brief 密钥管理类型，解锁终端协议密钥。
    */
    public static final int PED_KEY_MANAGE_CMD_UNLOCK_TERMINAL_KEY = 0x80;
    /** \~English
     \brief Key management type for admin A/B keys
     \~Chinese
     \brief 密钥管理类型，设置/重置AB管理密钥。
     */
    public static final int PED_KEY_MANAGE_CMD_ADMIN_A_KEY = 0x81;
    /** \~English
     \brief Password management type for admin A/B keys
     \~Chinese
     \brief 密钥管理类型，设置/重置AB管理密钥。
     */
    public static final int PED_KEY_MANAGE_CMD_ADMIN_B_KEY = 0x82;
    /** \~English
     \brief Key management type for keep status
     \~Chinese
     \brief 密钥管理类型，保持当前状态，上传密钥信息。
     */
    public static final int PED_KEY_MANAGE_CMD_KEEP_STATE = 0x83;
    /** \~English
     \brief Key management type for unlocking terminal key
     \~Chinese
     \brief 密钥管理类型，解锁终端协议密钥
     */
    public static final int PED_KEY_MANAGE_CMD_UNLOCK_TERMINAL_KEY_NEW = 0x84;
    /** \~English
     \brief Key management type for admin A/B keys
     \~Chinese
     \brief 密钥管理类型，设置/重置AB管理密钥。
     */
    public static final int PED_KEY_MANAGE_CMD_ADMIN_A_KEY_NEW = 0x85;
    /** \~English
     \brief Key management type for admin A/B keys
     \~Chinese
     \brief 密钥管理类型，设置/重置AB管理密钥。
     */
    public static final int PED_KEY_MANAGE_CMD_ADMIN_B_KEY_NEW = 0x86;

    /**
      * @hide
      */
    public static final int PED_VERIFY_PIN_TYPE_PLAIN = 0x86;
    /**
      * @hide
      */
    public static final int PED_VERIFY_PIN_TYPE_CIPHER = 0x87;
    /**
      * @hide
      */
    public static final int PED_KEY_MANAGE_ERROR_TRY_PASSWD_EXCEED = 0xFE9E; //65182
    /**
      * @hide
      */
    public static final int PED_KEY_MANAGE_ERROR_CHANGE_PASSWD = 0xFE9F; //65183
    /**
      * @hide
      */
    public static final int PED_KEY_MANAGE_ERROR_PASSWD = 0xFEA0; //65184

    /**
     * \~English
     * \brief First D-KEY type
     * \~Chinese
     * \brief MKSK密钥类型
     */
    public static final int PED_PROTECT_KEY_TYPE_MKSK = 0;

    /**
     * \~English
     * \brief Second D-KEY type
     * \~Chinese
     * \brief DUKPT密钥类型
     */
    public static final int PED_PROTECT_KEY_TYPE_DUKPT = 1;

    /**
     * \~English
     * \brief Third D-KEY type
     * \~Chinese
     * \brief RSA密钥类型
     */
    public static final int PED_PROTECT_KEY_TYPE_RSA = 2;

    /**
     * \~English
     * \brief TLK type when user writes D-KEY
     * \~Chinese
     * \brief 指定导入的D-KEY保护类型为TLK类型密钥
     */
    public static final int PED_PROTECT_WRITE_TYPE_TLK = 0;

    /**
     * \~English
     * \brief TMK type when user writes D-KEY
     * \~Chinese
     * \brief 指定导入的D-KEY保护类型为TMK类型密钥
     */
    public static final int PED_PROTECT_WRITE_TYPE_TMK = 1;

    /**
     * \~English
     * \brief DUKPT type when user writes D-KEY
     * \~Chinese
     * \brief 指定导入的D-KEY保护类型为DUKPT类型密钥
     */
    public static final int PED_PROTECT_WRITE_TYPE_DUKPT = 2;

    /**
     * \~English
     * \brief TR31 protection type when user protect D-KEY
     * \~Chinese
     * \brief 用户保护D-KEY时的保护类型为TR31
     */
    public static final int PED_PROTECT_TYPE_TR31 = 0;

    /**
     * \~English
     * \brief Data decryption protection type when user protect D-KEY
     * \~Chinese
     * \brief 用户保护D-KEY时的保护类型为数据解密方式
     */
    public static final int PED_PROTECT_TYPE_DEC = 1;

    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_ECB_DEC = 0;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_ECB_ENC = 1;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_CBC_DEC = 2;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_CBC_ENC = 3;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_AES_ECB_DEC = 0x10;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_AES_ECB_ENC = 0x11;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_AES_CBC_DEC = 0x12;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_AES_CBC_ENC = 0x13;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_SM4_ECB_DEC = 0x20;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_SM4_ECB_ENC = 0x21;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_SM4_CBC_DEC = 0x22;
    /**
      * @hide
      */
    public static final int PED_CALC_DES_MODE_SM4_CBC_ENC = 0x23;


    /**
      * @hide
      */
    public static final int PED_CALC_RSA_MODE_NO_PADDING = 0;
    /**
      * @hide
      */
    public static final int PED_CALC_RSA_MODE_PKCS1_PADDING = 1;
    /**
      * @hide
      */
    public static final int PED_CALC_RSA_MODE_OAEP_PADDING = 2;

    /**
     * \~English
     * \brief MAC algorithm
     * \~Chinese
     * \brief 计算MAC
     */
    public static final int PED_DUKPT_TYPE_MAC = 0;

    /**
     * \~English
     * \brief Request data
     * \~Chinese
     * \brief 计算请求加密
     */
    public static final int PED_DUKPT_TYPE_DATA_REQUEST = 1;

    /**
     * \~English
     * \brief Return data
     * \~Chinese
     * \brief 计算回执解密
     */
    public static final int PED_DUKPT_TYPE_DATA_RESPONSE = 2;

    /**
     * \~English
     * \brief PIN input
     * \~Chinese
     * \brief 计算PIN加密
     */
    public static final int PED_DUKPT_TYPE_PIN = 3;

    /**
      * @hide
      */
    public static final int PED_REMOTE_UNLOCK_ALG_RSA1024_SHA1 = 0;
    /**
      * @hide
      */
    public static final int PED_REMOTE_UNLOCK_ALG_RSA1024_SHA256 = 1;
    /**
      * @hide
      */
    public static final int PED_REMOTE_UNLOCK_ALG_RSA2048_SHA1 = 2;
    /**
      * @hide
      */
    public static final int PED_REMOTE_UNLOCK_ALG_RSA2048_SHA256 = 3;


    //以下定义为安全芯片自检的掩码
    /**
     * @hide
     */
     //需要检测全部
    public static final int HW_SELF_CHECK_MASK_ALL = 0xff;
    
    /**
     * @hide
     */
     //需要检测磁卡
    public static final int HW_SELF_CHECK_MASK_MAG = 0x01;
    /**
     * @hide
     */
     //需要检测ICC
    public static final int HW_SELF_CHECK_MASK_ICC = 0x02;
    /**
     * @hide
     */
     //需要检测非接
    public static final int HW_SELF_CHECK_MASK_PICC = 0x04;
    /**
     * @hide
     */
     //需要检测flash
    public static final int HW_SELF_CHECK_MASK_FLASH = 0x08;
    /**
     * @hide
     */
     //需要检测密钥
    public static final int HW_SELF_CHECK_MASK_KEY = 0x10;

    /**
      * @hide
      */
    public static final int SP_STATUS_UNKNOW = -1;
    /**
      * @hide
      */
    public static final int SP_STATUS_OK = 0;
    /**
      * @hide
      */
    public static final int SP_STATUS_TRIGGERED = 1;
    /**
      * @hide
      */
    public static final int SP_STATUS_LOCK = 2;
    /**
      * @hide
      */
    public static final int SP_STATUS_KEY_WIPED = 3;
    
    /** \~English
    \brief Write key type is SN
    \~Chinese
    \brief 写密钥类型，为SN
    */
    public static final int PED_WRITE_KEY_TYPE_SN = 1;
    /** \~English
    \brief Write key type is WK
    \~Chinese
    \brief 写密钥类型，为WK
    */
    public static final int PED_WRITE_KEY_TYPE_WK = 2;

    /** \~English
    \brief write key result: Operation success
    \~Chinese
    \brief 写密钥结果，为操作成功
    */
    public static final int PED_WRITE_KEY_RESULT_OK = 0;
    /** \~English
    \brief write key result: Key is empty
    \~Chinese
    \brief 写密钥结果，为密钥不存在
    */
    public static final int PED_WRITE_KEY_RESULT_ERROR_EMPTY = 1;
    /** \~English
    \brief write key result: Key write is failed
    \~Chinese
    \brief 写密钥结果，为写密钥失败
    */
    public static final int PED_WRITE_KEY_RESULT_ERROR_WRITE = 2;
    /** \~English
    \brief write key result: Key check is failed
    \~Chinese
    \brief 写密钥结果，为检测密钥失败
    */
    public static final int PED_WRITE_KEY_RESULT_ERROR_CHECK = 3;

    /** \~English
    \brief keyboard input
    \~Chinese
    \brief 输入键盘事件
    */
    public static final int PED_PINBLOCK_KEYBOARD_INPUT  = 0x51;
    /** \~English
    \brief keyboard show
    \~Chinese
    \brief  键盘展示事件
    */
    public static final int PED_PINBLOCK_KEYBOARD_SHOW   = 0x55;
    /** \~English
    \brief normal pinblock retype
    \~Chinese
    \brief 普通PINBLCOK往返类型
    */
    public static final int PED_PINBLOCK_RET_TYPE_DEFAULT = 0x83;
    /** \~English
     \brief  PSAM PINBLOCK retype
     \~Chinese
     \brief PSAM PINBLOCK往返类型
     */
    public static final int PED_PINBLOCK_RET_TYPE_PSAM = 0x92;

    /** \~English
    \brief Fetch Mode: TPK
    \~Chinese
    \brief 获取PINBLOCK模式：TPK
    */
    public static final int PED_PINBLOCK_FETCH_MODE_TPK = 1;
    /** \~English
    \brief Fetch Mode: DUKPT
    \~Chinese
    \brief 获取PINBLOCK模式：DUKPT
    */
    public static final int PED_PINBLOCK_FETCH_MODE_DUKPT = 2;

    /** \~English
    \brief TPK format: ISO-9564 0
    \~Chinese
    \brief TPK模式：ISO-9564 format 0
    */
    public static final int PED_PINBLOCK_TPK_FMT_ISO9564_0 = 0;
    /** \~English
    \brief TPK format: ISO-9564 1
    \~Chinese
    \brief TPK模式：ISO-9564 format 1
    */
    public static final int PED_PINBLOCK_TPK_FMT_ISO9564_1 = 1;
    /** \~English
    \brief TPK format: ISO-9564 2
    \~Chinese
    \brief TPK模式：ISO-9564 format 2
    */
    public static final int PED_PINBLOCK_TPK_FMT_ISO9564_2 = 2;
    /** \~English
    \brief TPK format: HKEPS(MPI)
    \~Chinese
    \brief TPK模式：HKEPS(MPI)
    */
    public static final int PED_PINBLOCK_TPK_FMT_HKEPS     = 3;

    /** \~English
    \brief DUKPT format: ISO-9564 0
    \~Chinese
    \brief DUKPT模式：ISO-9564 format 0
    */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_0 = 0x20;
    /** \~English
    \brief DUKPT format: ISO-9564 1
    \~Chinese
    \brief DUKPT模式：ISO-9564 format 1
    */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_1 = 0x21;
    /** \~English
    \brief DUKPT format: ISO-9564 2
    \~Chinese
    \brief DUKPT模式：ISO-9564 format 2
    */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_2 = 0x22;
     /** \~English
    \brief DUKPT format: HKEPS(MPI)
    \~Chinese
    \brief DUKPT模式：HKEPS(MPI)
    */
    public static final int PED_PINBLOCK_DUKPT_FMT_HKEPS     = 0x23;
    /**
  * @hide
  */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_0_KSN_INC = 0;
    /**
  * @hide
  */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_1_KSN_INC = 1;
    /**
  * @hide
  */
    public static final int PED_PINBLOCK_DUKPT_FMT_ISO9564_2_KSN_INC = 2;
    /**
  * @hide
  */
    public static final int PED_PINBLOCK_DUKPT_FMT_HKEPS_KSN_INC     = 3;


    // 安全服务回调转发到EventHandler时使用的消息类型
    private static final int SECURITY_MSG_ONINFO = 0x00001;         //信息上报事件
    /**
     * These codes are the only link between SecurityListener, which puts one in Message.what, and
     * EventHandler.handleMessage, which switches on it. A new event needs a distinct code used in
     * both places, or the message matches no case and is silently dropped. For this error code,
     * arg1 and arg2 carry the two integers handed to onError unchanged.
     */
    private static final int SECURITY_MSG_ONERROR = 0x00002;        //异常上报事件，参数一：错误码；参数二：错误码；
    /**
     * Keyboard-show messages carry the state in arg1 and the raw byte array in obj, with arg2
     * always 0.
     */
    private static final int SECURITY_MSG_ONKEYBOARD_SHOW = 0x0003; //键盘设置显示时返回
    /**
     * Keyboard-input messages use arg1 only; obj is not set.
     */
    private static final int SECURITY_MSG_ONKEYBOARD_INPUT = 0x0004;//键盘输入结果时返回
    /**
     * PIN block messages carry the result code in arg1 and the returned bytes in obj, which the
     * handler casts back to byte[].
     */
    private static final int SECURITY_MSG_ONPED_PINBLOCK_RET = 0x0005;//获取PINBLOCK结果返回时调用
    /**
     * Packed the same way as the PIN block message: result in arg1, bytes in obj.
     */
    private static final int SECURITY_MSG_ONPED_VERIFY_PIN = 0x0006;    //PED验证PIN结果返回
    /**
     * Self-check messages use both int slots. The binder callback's first argument goes in arg1
     * and reaches listeners as result, and the second goes in arg2 as errcode.
     */
    private static final int SECURITY_MSG_ONHW_SELFCHECK_RET = 0x0007;  //硬件自检返回
    /**
     * Sensor messages put the triggered flag in arg1 and a Bundle in obj, because two byte arrays
     * must travel and a Message has only one object slot.
     */
    private static final int SECURITY_MSG_ONHW_SENSOR_TRIGGERED = 0x0008;//传感器触发
    /**
     * Key-manage messages carry only the result in arg1; this is the last case in the handler's
     * switch.
     */
    private static final int SECURITY_MSG_ONPED_KEY_MANAGE = 0x0009;    //密钥管理结果返回

    /**
     * Built eagerly during class initialization, so the constructor runs once, on whichever thread
     * first touches POIHsmManage. That thread's Looper, if it has one, decides where every later
     * listener callback runs.
     */
    private static POIHsmManage mInstance = new POIHsmManage();

    /**
     * One stub instance for the life of the object. It is registered with the service in the
     * constructor and registered again by registerListener when the list reaches one entry, always
     * as the same object.
     */
    private SecurityListener mSecurityListener;

    /**
     * Guarded by synchronizing on the list itself. registerListener, unregisterListener and every
     * dispatch loop in EventHandler take this same lock.
     */
    private ArrayList<EventListener> mListeners = new ArrayList<EventListener>();
    /**
     * Fixed once in the constructor. It stays null only when neither the creating thread nor the
     * process has a Looper, and in that case SecurityListener drops every callback.
     */
    private EventHandler mEventHandler;
    /**
     * A bare Binder created once and never replaced. It is passed with the PIN-entry, verify,
     * cancel, self-check and app-service-state calls, so every such call from this process carries
     * the same object.
     */
    private IBinder mICallBack;

    private static final String TAG = "POIHsmManage";
    /**
     * Read once at class load. It gates only the PosLog.d traces in registration and dispatch;
     * listener failures are logged with PosLog.e whatever its value.
     */
    private static final boolean DEBUG = PosConstants.DEBUG;

    /**
     * Private so that the static instance returned by getDefault is the only one; a second
     * instance would register a second remote listener and keep its own listener list.
     */
    private POIHsmManage() {
        Looper looper;
        // Prefers the creating thread's Looper so that events come back on that thread. It falls
        // back to the main Looper when the creating thread has none, for example a plain worker
        // thread.
        if((looper = Looper.myLooper()) != null)
            mEventHandler = new EventHandler(this, looper);
        else if((looper = Looper.getMainLooper()) != null)
            mEventHandler = new EventHandler(this, looper);
        else
            mEventHandler = null;
        // Created before any remote call so that the token exists for the first PIN or self-check
        // request.
        mICallBack = new Binder();
        // Must exist before the registration just below, which hands this object to the service.
        mSecurityListener = new SecurityListener();
        // A RemoteException here is swallowed, leaving no remote registration until
        // registerListener adds its first listener and registers again.
        try {
            // Registration happens before any EventListener exists, so events the service sends
            // now still reach EventHandler but are dispatched to an empty list and lost.
            getService().registerListener(mSecurityListener);
        } catch(RemoteException e) {
        }
        // Called last, after the service hookup; construction does not depend on its outcome.
        PosUtils.checkVersion("POIHsmManage");
    }

    /**
     * \~English
     *   	get a POIHsmManage instance
     *
     * \return	the POIHsmManage Instance.
     *
     * \~Chinese
     *   	获取POIHsmManage实例
     *
     * \return	POIHsmManage对象实例
     */
    public static POIHsmManage getDefault() {
        // Always returns the same object, so all callers in the process share one listener list,
        // one handler thread and one callback token.
        return mInstance;
    }


    /**
     * Not cached: every public method calls this again, so each request uses whatever binder
     * ServiceManager currently holds under the service name, including after the service has
     * restarted.
     */
    private IPosSecurity getService() {
        return IPosSecurity.Stub.asInterface(ServiceManager.getService("com.pos.service.security"));
    }

    /** \~English
	     \brief CAL DES/TDES/AES/SM4 encrypt/decrypt data
	     \param[in] keyId key index
	     \param[in] calcType calc type.Refer to PED_CALC_DES_MODE_XXX
	     \param[in] inData  data to enc/dec
	     \param[in] iv the pre block data, only used for PED_CALC_DES_MODE_CBC_ENC / PED_CALC_DES_MODE_CBC_DEC.
	                For CBC_ENC it is XOR'ed into inData in place before the call.
	     \param[out] outData the result.once the operation ok,you can get the value.
	     \return The value   0 OK	
		            -1 Failed
    **/
    public int PedCalDes(int keyId, int calcType, byte[] inData, byte[] iv, PosByteArray outData) {
        // Only the DES CBC modes (2 and 3) get IV handling here. The AES and SM4 CBC modes (0x12,
        // 0x13, 0x22, 0x23) fall to the last branch, where the iv argument is ignored, just as for
        // every ECB mode.
        if (calcType == PED_CALC_DES_MODE_CBC_ENC) {
            // data is the caller's inData array, not a copy. After the call returns, the caller's
            // array holds inData XOR iv rather than the plaintext it passed in.
            byte[] data = inData;
            if (iv != null && data != null) {
                int len;
                // The XOR covers only the shorter of the two arrays. Example: iv {0x01,0x02} and
                // inData {0x10,0x20,0x30} give len 2 and data {0x11,0x22,0x30}; bytes past the IV
                // are sent unchanged.
                if (iv.length > inData.length) {
                    len = inData.length;
                } else {
                    len = iv.length;
                }
                for (int i = 0; i < len; i++) {
                    data[i] = (byte) (inData[i] ^ iv[i]);
                }
            }
            // When iv or inData is null, no XOR is done and the array goes to the service as it
            // was passed.
            return PedCalDes(keyId, calcType, data, outData);
        } else if (calcType == PED_CALC_DES_MODE_CBC_DEC) {
            // For decryption the order is reversed: the service decrypts first, and the IV is
            // applied to the plain output afterwards, which undoes the XOR that the encrypt branch
            // applied before encryption.
            int ret = PedCalDes(keyId, calcType, inData, outData);
            // The IV step runs only on result 0, so a failed call leaves outData.buffer exactly as
            // the service left it. The XOR length is the smaller of iv.length and outData.len, not
            // the buffer array's length. Example: an 8-byte iv and outData.len 16 XOR bytes 0 to 7
            // only.
            if (ret == 0 && iv != null && outData != null) {
                int len;
                if (iv.length > outData.len) {
                    len = outData.len;
                } else {
                    len = iv.length;
                }
                for (int i = 0; i < len; i++) {
                    outData.buffer[i] = (byte) (outData.buffer[i] ^ iv[i]);
                }
            }
            return ret;
        } else {
            // Every other mode ignores iv and goes straight to the four-argument overload.
            return PedCalDes(keyId, calcType, inData, outData);
        }
    }

    /** \~English
	     \brief CAL DES/TDES/AES/SM4 encrypt/decrypt data
	     \param[in] keyId key index
	     \param[in] calcType calc type.Refer to PED_CALC_DES_MODE_XXX
	     \param[in] inData  data to enc/dec
	     \param[out] outData the result.once the operation ok,you can get the value.
	     \return The value   0 OK	
		            -1 Failed
    **/
    public int PedCalDes(int keyId, int calcType, byte[] inData, PosByteArray outData) {
        // The single-call wrappers all share this shape: the service's return code passes through
        // unchanged, and a RemoteException turns into -1. Because the service may also return -1
        // itself, a caller cannot tell an unreachable service from a failed operation by this
        // value.
        try {
            return getService().PedCalDes(keyId, calcType, inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Write Pin Entry Module Key
	     \param[in]  pedKeyInfo Refer to PedKeyInfo
	     \param[in]  kcvInfo Refer to PedKcvInfo
	     \return  The value   0 OK	
			     -1 Failed
	     \par examples
    	 \code
    	 	int iret = POIHsmManage.getDefault().PedWriteKey(pedKeyInfo,kcvInfo);
    	 	if(iret != 0)
    	 	{
	    	 	//DO YOUR SOMETHING
    	 		throw new Exception("Write key failed.");
    	 	}
    	 \endcode
    **/
    public int PedWriteKey(PedKeyInfo pedKeyInfo,PedKcvInfo kcvInfo) {
        // Both descriptor objects are handed to the service unchecked; any validation of key type,
        // index or KCV happens on the service side.
        try {
            return getService().PedWriteKey(pedKeyInfo,kcvInfo);
        } catch(RemoteException e) {
        }
        return -1;
    }
    /** \~English
  \brief Write TIK cryption key
  \param[in]  keyid The destination key index
  \param[in]  keypart
  \param[in]  keyvar
  \param[in]  indata Input key data
  \param[in]  indata_checkvalue Input key KCV check value
  \param[in]  kcvInfo	check KCV info
  \return The value   0 OK	
		  -1 Failed
 **/
    public int PedWriteTIK(int keyid, int keypart ,  int keyvar, byte[] indata , byte[] indata_checkvalue , PedKcvInfo kcvInfo){
        try {
            // keypart and keyvar are forwarded as plain ints with no range check here, and
            // indata_checkvalue travels separately from kcvInfo.
            return getService().PedWriteTIK(keyid, keypart, keyvar, indata, indata_checkvalue, kcvInfo);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief After calling the interface, the terminal will go into PIN input mode.And send back the result via
	     \b EventListener.onPedPinBlockRet()
	     \param[in] fetchMode	PIN mode(Refer to PED_PINBLOCK_FETCH_MODE_XXX -- \b PED_PINBLOCK_FETCH_MODE_TPK / \b PED_PINBLOCK_FETCH_MODE_DUKPT)
	     \param[in] keyId	Key index
	     \param[in]	pinFormat	PIN format (Refer to PED_PINBLOCK_TPK_FMT_XXX / PED_PINBLOCK_DUKPT_FMT_XXX)
	     \param[in] retType return type(Refer to PED_PINBLOCK_RET_TYPE_XXX -- PED_PINBLOCK_RET_TYPE_DEFAULT / \b PED_PINBLOCK_RET_TYPE_PSAM)
	     \param[in] outData	PAN data
	     \param[in] addition	Additional data
	     \return  returns immediately:<p>
		            0： already in input mode waiting for the result.You should listen to the \b onPedPinBlockRet()<p>
		            -1： the security service could not be reached.<p>
		else：failed.
     *@link EventListener#onPedPinBlockRet(POIHsmManage, int, byte[]) EventListener#onPedPinBlockRet(POIHsmManage, int, byte[]) @link
     *@link POIHsmManage#PedCancelPinBlock() PedCancelPinBlock() @link

	     \par examples

	    @code
	    //
	    class HsmListener implements POIHsmManage.EventListener {
    		@Override
    		public void onInfo(POIHsmManage poiSecurityManage, int infoType, int infoCode) {
        
    		}

    		@Override
    		public void onError(POIHsmManage poiSecurityManage, int errorCode, int subCode) {
        
    		}

    		@Override
    		public void onKeyboardShow(POIHsmManage poiSecurityManage, byte[] lights, int result) {
       			
    		}

    		@Override
    		public void onKeyboardInput(POIHsmManage poiSecurityManage, int result) {
        
    		}

    		@Override
    		public void onPedPinBlockRet(POIHsmManage poiSecurityManage, int result, byte[] addition) {
        		System.out.println("--------------onPedPinBlockRet--------------**** result=" +result);
      
    		}

    		@Override
    		public void onPedVerifyPin(POIHsmManage poiSecurityManage, int result, byte[] outData) {
    			
    		}

    		@Override
    		public void onHwSelfCheckRet(POIHsmManage poiSecurityManage, int status, int errcode) {
    			
    		}

			@Override
			public void onHwSensorTriggered(POIHsmManage poiSecurityManage, int triggered, byte[] sensorValue,
											byte[] triggerTime) {

			}

			@Override
			public void onPedKeyManageRet(POIHsmManage poiSecurityManage, int result) {

			}
		}

		POIHsmManage sec = POIHsmManage.getDefault();
		sec.registerListener(new HsmListener());

		byte pin_pan[] = {0x00, 0x00, 0x00, 0x00,
						 (byte)0x0f,(byte)0x80,0x20,(byte)0xf1,(byte)0xdc,0x04,0x30,0x08
		 };
    	sec.PedGetPinBlock(PED_PINBLOCK_FETCH_MODE_DUKPT,tik, PED_PINBLOCK_DUKPT_FMT_ISO9564_0,PED_PINBLOCK_RET_TYPE_DEFAULT, pin_pan, "0");

		//the result comes later via onPedPinBlockRet.
	    @endcode
    **/
    public int PedGetPinBlock(int fetchMode, int keyId, int pinFormat,  int retType, byte[] outData, String addition) {
        try {
            // The return value only reports whether entry started. The PIN block arrives later
            // through SecurityListener.onPedPinBlockRet, is queued as
            // SECURITY_MSG_ONPED_PINBLOCK_RET and reaches EventListener.onPedPinBlockRet on the
            // handler thread. A listener therefore has to be registered before this call, or the
            // result is dispatched to nobody.
            return getService().PedGetPinBlock(fetchMode, keyId, pinFormat, retType, outData, addition, mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief test function
    	  \return 0:OK -1:Error
    **/
    public int PedTestPinBlock() {
        try {
            // Sends the same callback token as PedGetPinBlock; no local state changes.
            return getService().PedTestPinBlock(mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Calculate MAC the inout data and iv data.
	     \param[in] keyId key index
	     \param[in]  calcType calc type.
	     \param[in]  inData	The data which need calc mac.
	     \param[in]  iv	The IV data is XOR'ed in place with the input data.Which is null if you prefer not to use it
	     \param[out]	outData	mac data
	     \return The value   0 OK	
			     -1 Failed
     **/
    public int PedGetMac(int keyId, int calcType, byte[] inData, byte[] iv,  PosByteArray outData) {
        // The in-place XOR here runs for every calcType, unlike PedCalDes, which limits it to the
        // DES CBC modes. Example: an 8-byte iv and 16-byte inData change bytes 0 to 7 of the
        // caller's array and leave bytes 8 to 15 alone.
        if (iv != null && inData != null) {
            byte[] data = inData;
            int len;
            if (iv.length > data.length) {
                len = data.length;
            } else {
                len = iv.length;
            }
            for (int i = 0; i < len; i ++) {
                data[i] = (byte) (inData[i] ^ iv[i]);
            }
        }
        // inData is passed already modified, since data and inData are the same array. Reusing one
        // array with the same IV across calls alternates it between the original and the XORed
        // form, because XORing twice restores the bytes.
        return PedGetMac(keyId,calcType,inData,outData);
    }

    /** \~English
	     \brief Calculate MAC the inout data.
	     \param[in] keyId key index
	     \param[in]  calcType calc type.
	     \param[in]  inData	The data which need calc mac.
	     \param[out]	outData	mac data
	     \return The value   0 OK	
			     -1 Failed
     **/
    public int PedGetMac(int keyId, int calcType, byte[] inData, PosByteArray outData) {
        // No IV handling at all: inData reaches the service exactly as given.
        try {
            return getService().PedGetMac(keyId,calcType,inData,outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Calculate DUKPT MAC the inout data and iv data.
	     \param[in] keyId key index
	     \param[in]  calcType calc type.
	     \param[in]  inData	The data which need calc mac.
	     \param[in]  iv	The IV data is XOR'ed in place with the input data.				
	     \param[out]	outData	mac data
	     \param[out]  posKSN key KSN
	     \return The value   0 OK	
			     -1 Failed
     **/
    public int PedGetMacDukpt(int keyId, int calcType, byte[] inData, byte[] iv, PosByteArray outData,PosByteArray posKSN) {
        // Same in-place XOR rule as PedGetMac: bounded by the shorter array, applied for any
        // calcType, and skipped when iv or inData is null.
        if (iv != null && inData != null) {
            byte[] data = inData;
            int len;
            if (iv.length > data.length) {
                len = data.length;
            } else {
                len = iv.length;
            }
            for (int i = 0; i < len; i ++) {
                data[i] = (byte) (inData[i] ^ iv[i]);
            }
        }
        // Both output holders pass through untouched; whatever fills outData and posKSN happens in
        // the service.
        return PedGetMacDukpt(keyId,calcType,inData,outData,posKSN);
    }

    /** \~English
	     \brief Calculate DUKPT MAC the inout data.
	     \param[in] keyId key index
	     \param[in]  calcType calc type.
	     \param[in] inData  data which need calc mac
	     \param[out]	outData	mac data
	     \param[out]  posKSN the KSN
	     \return The value   0 OK	
			     -1 Failed
     **/
    public int PedGetMacDukpt(int keyId, int calcType, byte[] inData, PosByteArray outData,PosByteArray posKSN) {
        // The IV-less form; the DUKPT key at keyId is chosen by the service, and posKSN is only
        // forwarded.
        try {
            return getService().PedGetMacDukpt(keyId,calcType,inData,outData,posKSN);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Excute Verify plain text PIN
	     \param[in] fetchMode
	     \param[in] keyId
	     \param[in]  pinFormat 
	     \param[in] pinText
	     \return return immediately with the result:<p>
		            0： already in input mode waiting for the result.You should listen to
					EventListener.onPedVerifyPin()<p>
		            -1： the security service could not be reached.<p>
		
     *@link EventListener#onPedVerifyPin(POIHsmManage,int,byte[]) EventListener.onPedVerifyPin(POIHsmManage,int,byte[]) @link		
    
     *@link POIHsmManage#PedCancelPinBlock() POIHsmManage#PedCancelPinBlock() @link
     
		else：failed.
    **/
    public int PedVerifyPlainPin(int fetchMode, int keyId, int pinFormat, String pinText) {
        try {
            // pinText crosses the binder as a String. The verify result comes back as
            // SECURITY_MSG_ONPED_VERIFY_PIN with its bytes in Message.obj, on the handler thread.
            return getService().PedVerifyPlainPin(fetchMode, keyId, pinFormat, pinText, mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Excute Verify cipher text PIN
	     \param[in] fetchMode
	     \param[in] keyId
	     \param[in]  pinFormat 
	     \param[in] pinText
	     \param[in] keyInfo 
	     \return return immediately with the result:<p>
		            0： already in input mode waiting for the result.You should listen to
					EventListener.onPedVerifyPin()<p>
		            -1： the security service could not be reached.<p>
		
     *@link EventListener#onPedVerifyPin(POIHsmManage,int,byte[]) EventListener.onPedVerifyPin(POIHsmManage,int,byte[]) @link		
    
     *@link POIHsmManage#PedCancelPinBlock() POIHsmManage#PedCancelPinBlock() @link
     
		else：failed.
     **/
    public int PedVerifyCipherPin(int fetchMode, int keyId, int pinFormat, String pinText, PedRsaPinKey keyInfo) {
        try {
            // Same asynchronous path as the plain variant; keyInfo is forwarded as given, with no
            // checks here.
            return getService().PedVerifyCipherPin(fetchMode, keyId, pinFormat, pinText, keyInfo, mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Calculate KCV by check value mode & keyid 
	     \param[in] keyId
	     \param[in]  groupIndex 
	     \param[in] kcvInfo 
	     \param[in] errInfo 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedGetKcv(int keyId,int groupIndex, PedKcvInfo kcvInfo,  PosByteArray errInfo) {
        try {
            // errInfo is an output holder handed to the service; this side reads neither it nor
            // kcvInfo after the call.
            return getService().PedGetKcv(keyId, groupIndex, kcvInfo, errInfo);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief write key
	     \param[in] keyIndex
	     \param[in]  keyLen 
	     \param[in] key
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedWriteKeyVar(int keyIndex, int keyLen, byte[] key) {
        try {
            // keyLen is sent separately from key and is not compared with key.length on this side.
            return getService().PedWriteKeyVar(keyIndex, keyLen, key);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Set the input interval time between every key input.
	     \param[in] keyId
	     \param[in]  time 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedSetIntervalTime(int keyId, int time) {
        try {
            // Both values are forwarded as given; units and limits for time are enforced, if at
            // all, by the service.
            return getService().PedSetIntervalTime(keyId, time);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Write the tag or Authorization code
	     \param[in] data

	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedSetKeyTag(byte[] data) {
        try {
            // The byte array goes to the service unchanged; a null array is passed through as
            // null.
            return getService().PedSetKeyTag(data);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief erase all key
    **/
    public int PedErase() {
        try {
            // Takes no arguments and asks for no confirmation; the erase request goes to the
            // service as soon as this is called.
            return getService().PedErase();
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
    \brief Generate an RSA key of type {@code keyType} with the key size {@code keyLen}.
    */
    public int PedGetRsaKey(int keyIndex, int keyType, int keyLen) {
        try {
            // Only the slot, type and size travel; the generated key material is not returned by
            // this call.
            return getService().PedGetRsaKey(keyIndex,  keyType,  keyLen);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Write RSA key data to target group 
	     \param[in] keyId
	     \param[in]  mod
	     \param[in] exp
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedWriteRsaKey(int keyId, byte[] mod, byte[] exp){
        try {
            // Modulus and exponent are sent as raw byte arrays with no length check against the
            // key size.
            return getService().PedWriteRsaKey(keyId,mod,exp);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Read key data by key id
	     \param[in] keyId
	     \param[out]  mod 
	     \param[out] exp 
	     \param[out] tag 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedReadRsaKey(int keyId,  PosByteArray mod, PosByteArray exp, PosByteArray tag){
        try {
            // All three holders are outputs filled remotely; on -1 their contents are whatever
            // they held before.
            return getService().PedReadRsaKey(keyId,mod,exp,tag);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Caclulate RSA by key
	     \param[in] keyId
	     \param[in]  calcType 
	     \param[in] indata 
	     \param[out] outdata 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedCalcRsa(int keyId, int calcType, byte[] indata,  PosByteArray outdata){
        try {
            // calcType selects the padding, matching the PED_CALC_RSA_MODE_* values 0, 1 and 2.
            return getService().PedCalcRsa(keyId,calcType,indata,outdata);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Write protect key
	     \param[in] keyId
	     \param[in]  kekId 
	     \param[in] protectKEKType   保护类型
	     \param[in] buf  密钥数据或D-KEY
	     \param[in] buflen D-KEY长度
	     \param[in] writeKEK 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedWriteProtectKey(int keyId, int kekId, int protectKEKType, byte[] buf, int buflen, int writeKEK){
        try {
            // buflen is forwarded next to buf and not compared with buf.length here;
            // protectKEKType and writeKEK take the PED_PROTECT_* values.
            return getService().PedWriteProtectKey(keyId,kekId,protectKEKType,buf,buflen,writeKEK);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief DUKPT des
	     \param[in] keyId
	     \param[in]  calcType 
	     \param[in] input  
	     \param[in] dukptType Refer to PED_DUKPT_TYPE_XXX
	     \param[in] iv 
	     \param[out] output 
	     \param[out] posKsn 
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedDukptDes(int keyId, int calcType, byte[] input, int dukptType, byte[] iv, PosByteArray output, PosByteArray posKsn){
        try {
            // Unlike PedCalDes and PedGetMac, the iv here is sent to the service rather than XORed
            // locally, so the caller's input array is left untouched.
            return getService().PedDukptDes(keyId,calcType,input,dukptType,iv,output,posKsn);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Get DUKPT KSN by keyid
	     \param[in] keyId
	     \param[out] output
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedGetDukptKsn(int keyId,  PosByteArray output){
        try {
            // Reads the current KSN without changing it; PedDukptIncreaseKsn advances it
            // separately.
            return getService().PedGetDukptKsn(keyId,output);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Increase KSN by keyid
	     \param[in] keyId
	     \return The value   0 OK	
			     -1 Failed
    **/
    public int PedDukptIncreaseKsn(int keyId){
        try {
            // Advances the KSN for keyId on the service side; nothing is returned besides the
            // result code.
            return getService().PedDukptIncreaseKsn(keyId);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Get random data of the given length
	     \param[in] len
	     \param[out] rand
	     \return The value   0 OK	
			     -1 Failed
     **/
    public int PedGetRandom(int len, PosByteArray rand){
        try {
            // len is the requested byte count; rand is filled by the service.
            return getService().PedGetRandom(len,rand);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief After calling the interface, the terminal will go into PIN input mode.And send back the result via
	     \b EventListener.onPedPinBlockRet()
	     \param[in] fetchMode	PIN mode(Refer to PED_PINBLOCK_FETCH_MODE_XXX -- \b PED_PINBLOCK_FETCH_MODE_TPK / \b PED_PINBLOCK_FETCH_MODE_DUKPT)
	     \param[in] keyId	Key index
	     \param[in]	pinFormat	PIN format
	     \param[in] panData	PAN data
	     \param[in]	pinText	
	     \param[in]	additionData
	     \return  returns immediately:<p>
		            0： already in input mode waiting for the result.You should listen to the \b onPedPinBlockRet()<p>
		            -1： the security service could not be reached.<p>
		else：failed.
     *@link POIHsmManage#PedCancelPinBlock() PedCancelPinBlock() @link
    **/
    public int PedGetPsamPinBlock(int fetchMode, int keyId, int pinFormat, byte[] panData, String pinText, byte[] additionData){
        try {
            // Passes the shared callback token like PedGetPinBlock, so PedCancelPinBlock can be
            // used to end this entry too.
            return getService().PedGetPsamPinBlock(fetchMode,keyId,pinFormat,panData,pinText,additionData,mICallBack);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief Excute the key manage operation
	     \param[in] operation Refer to PED_KEY_MANAGE_CMD_XXX

	     \return return immediately with the result:<p>
		            0： the operation is running, the result comes via EventListener.onPedKeyManageRet()<p>
		else：failed.
     *@link EventListener#onPedKeyManageRet(POIHsmManage,int) EventListener.onPedKeyManageRet(POIHsmManage,int) @link
    **/
    public int PedKeyManage(int operation)
    {
        try {
            // No callback token is sent. The outcome still reaches listeners, through
            // SecurityListener.onPedKeyManageRet and SECURITY_MSG_ONPED_KEY_MANAGE, as
            // onPedKeyManageRet on the handler thread.
            return getService().PedKeyManage(operation);
        }catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief call this interface to cancel the PIN input.<p>

     *@link POIHsmManage#PedGetPinBlock(int,int,int,int,byte[],String) PedGetPinBlock(int,int,int,int,byte[],String) @link

     \par examples

	    @code
		byte pin_pan[] = {0x00, 0x00, 0x00, 0x00,
						 (byte)0x0f,(byte)0x80,0x20,(byte)0xf1,(byte)0xdc,0x04,0x30,0x08
		 };
    	sec.PedGetPinBlock(PED_PINBLOCK_FETCH_MODE_DUKPT,tik, PED_PINBLOCK_DUKPT_FMT_ISO9564_0,PED_PINBLOCK_RET_TYPE_DEFAULT, pin_pan, "0");

		 sec.PedCancelPinBlock();
	    @endcode
     
    **/
    public int PedCancelPinBlock() {
        try {
            // Sends the same token that the start calls sent; the cancel itself only returns a
            // code, and any final PIN event still comes through the listener path.
            return getService().PedCancelPinBlock(mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

	    /**
	     * layoutLen is forwarded separately from the keylayout array and is not checked against
	     * its length.
	     */
	    public int PedSetKeyLayout(byte[] keylayout, int layoutLen) {
        try {
            return getService().PedSetKeyLayout(keylayout, layoutLen);
        } catch(RemoteException e) {
        }
        return -1;

	}
    /**
     * sensorIndex selects what to read, and sensorValue is an output holder filled remotely.
     */
    public int SysSensorCheck(byte[] sensorIndex, PosByteArray sensorValue) {
        try {
            return getService().SysSensorCheck(sensorIndex, sensorValue);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * funCode is forwarded as raw bytes; rand is an output holder.
     */
    public int SysActSecurityFun(byte[] funCode, PosByteArray rand) {
        try {
            return getService().SysActSecurityFun(funCode, rand);
        } catch(RemoteException e) {
        }
        return -1;
    }


    /**
     * The mask bits can be OR-ed: HW_SELF_CHECK_MASK_MAG | HW_SELF_CHECK_MASK_ICC gives 0x03, and
     * HW_SELF_CHECK_MASK_ALL (0xff) covers all five defined bits. The result comes back as
     * onHwSelfCheckRet through the handler.
     */
    public int SysHwSelfCheck(int selfCheckMask) {
        try {
            return getService().SysHwSelfCheck(selfCheckMask, mICallBack);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Being void, a RemoteException here is swallowed and the caller gets no sign that the state
     * change did not reach the service.
     */
    public void SysSetAppServiceState(boolean activate) {
        try {
            getService().SysSetAppServiceState(activate, mICallBack);
        } catch(RemoteException e) {
        }
    }

    /**
     * Returns false on a RemoteException, which looks the same as the service reporting an
     * inactive state.
     */
    public boolean SysGetAppServiceState() {
        try {
            return getService().SysGetAppServiceState();
        } catch(RemoteException e) {
        }
        return false;
    }

    /**
     * Void, so a RemoteException is swallowed without trace.
     */
    public void SysSetWriteKeyResult(int result) {
        try {
            getService().SysSetWriteKeyResult(result);
        } catch(RemoteException e) {
        }
    }

    /**
     * The -1 fallback lies outside the PED_WRITE_KEY_RESULT_* values 0 to 3, so it stays distinct
     * from every defined result.
     */
    public int SysGetWriteKeyResult() {
        try {
            return getService().SysGetWriteKeyResult();
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Forwards raw bytes both ways; inData is not inspected on this side.
     */
    public int GmTransmitData(byte[] inData, PosByteArray outData) {
        try {
            return getService().GmTransmitData(inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * The key is passed as raw bytes with each call rather than as a stored key index.
     */
    public int GmSM2Encrypt(byte[] inKey, byte[] inData, PosByteArray outData) {
        try {
            return getService().GmSM2Encrypt(inKey, inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Same shape as GmSM2Encrypt; outData is filled remotely.
     */
    public int GmSM2Decrypt(byte[] inKey, byte[] inData, PosByteArray outData) {
        try {
            return getService().GmSM2Decrypt(inKey, inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Signature bytes come back in outData.
     */
    public int GmSM2Sign(byte[] inKey, byte[] inData, PosByteArray outData) {
        try {
            return getService().GmSM2Sign(inKey, inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * No output holder: the verification outcome is carried only by the returned int.
     */
    public int GmSM2Verify(byte[] inKey, byte[] inData, byte[] inSignature) {
        try {
            return getService().GmSM2Verify(inKey, inData, inSignature);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * idInfo is a third input sent alongside the key and data.
     */
    public int GmSM2Digest(byte[] inKey, byte[] inData, byte[] idInfo, PosByteArray outData) {
        try {
            return getService().GmSM2Digest(inKey, inData, idInfo, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Needs no key; only the data and the output holder travel.
     */
    public int GmSM3Digest(byte[] inData, PosByteArray outData) {
        try {
            return getService().GmSM3Digest(inData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Returns null on a RemoteException, so callers have to handle a null version string.
     */
    public String GmGetVersion() {
        try {
            return getService().GmGetVersion();
        } catch(RemoteException e) {
        }
        return null;
    }

    /**
     * entryName and entryData are forwarded unchanged; no local cache of entries is kept.
     */
    public int PedSetKeyEntry(String entryName, byte[] entryData) {
        try {
            return getService().PedSetKeyEntry(entryName, entryData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * entryData is an output holder filled remotely.
     */
    public int PedGetKeyEntry(String entryName, PosByteArray entryData) {
        try {
            return getService().PedGetKeyEntry(entryName, entryData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Takes no arguments; the unlock rules live entirely in the service.
     */
    public int SysUnlock() {
        try {
            return getService().SysUnlock();
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * algorithm takes the PED_REMOTE_UNLOCK_ALG_* values 0 to 3; the request bytes come back in
     * outData.
     */
    public int SysRemoteUnlockReq(int algorithm, PosByteArray outData) {
        try {
            return getService().SysRemoteUnlockReq(algorithm, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Sends the response bytes for the same algorithm value used in SysRemoteUnlockReq.
     */
    public int SysRemoteUnlockRsp(int algorithm, byte[] rspData) {
        try {
            return getService().SysRemoteUnlockRsp(algorithm, rspData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Forwards only the name; the result code says whether the service removed the entry.
     */
    public int PedDeleteKeyEntry(String entryName) {
        try {
            return getService().PedDeleteKeyEntry(entryName);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /**
     * Returns null on a RemoteException, which a caller cannot tell apart from a null list
     * returned by the service.
     */
    public String[] PedListKeyEntry(String entryName) {
        try {
            return getService().PedListKeyEntry(entryName);
        } catch(RemoteException e) {
        }
        return null;
    }

    /**
     * Falls back to 0 on a RemoteException, the same value an empty entry would report.
     */
    public long PedGetKeyEntrySize(String entryName) {
        try {
            return getService().PedGetKeyEntrySize(entryName);
        } catch(RemoteException e) {
        }
        return 0;
    }

    /** \hide */
    public int GmGetInfo(byte[] infoData, PosByteArray outData) {
        // Both arrays are forwarded; outData is filled remotely.
        try {
            return getService().GmGetInfo(infoData, outData);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \hide */
    public void PedSetWriteKeyResult(int type, int result) {
        // Void; a RemoteException is swallowed.
        try {
            getService().PedSetWriteKeyResult(type, result);
        } catch(RemoteException e) {
        }
    }

    /** \hide */
    public int PedGetWriteKeyResult(int type) {
        // type selects which result to read, matching PED_WRITE_KEY_TYPE_SN (1) or
        // PED_WRITE_KEY_TYPE_WK (2).
        try {
            return getService().PedGetWriteKeyResult(type);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \hide */
    public PedKeyInfo[] PedGetWriteKeyInfo() {
        // Returns null when the binder call fails.
        try {
            return getService().PedGetWriteKeyInfo();
        } catch(RemoteException e) {
        }
        return null;
    }

    /**
     * Here the key and iv travel as raw bytes instead of a key index, and the IV is not applied
     * locally, so the input array is left untouched.
     */
    public int PedCalcDesEx(int algorithmMode, byte[] key, byte[] iv, byte[] input, PosByteArray output) {
        try {
            return getService().PedCalcDesEx(algorithmMode, key, iv,input, output);
        } catch(RemoteException e) {
        }
        return -1;
    }

    /** \~English
	     \brief set the listener to listen the callback data.
	     Without multi-user callback support, earlier listeners are dropped.
	     \param[in] listener
	\sa unregisterListener
    **/
    public void registerListener(EventListener listener) {
        // The whole check-and-add runs under the list lock, so it cannot interleave with a
        // dispatch loop or with unregisterListener.
        synchronized(mListeners) {
            if(DEBUG)
                PosLog.d(TAG, "registerListener listener= " + listener);
            // A null or already registered listener is ignored, so registering the same object
            // twice never makes it receive events twice.
            if((listener != null) && !mListeners.contains(listener)) {
                // The support check is asked of POIServiceManager on every registration, and
                // clearing happens before the add, so in that mode the list always ends up holding
                // just the new listener.
                if(!POIServiceManager.getDefault().isSupportMultiUsersCallback())
                    mListeners.clear();
                mListeners.add(listener);
                // Size 1 means either the first listener or the only one left after clearing, and
                // the same stub is registered with the service again then. With multi-user support
                // off, every new listener gives size 1, so every call re-registers; this also
                // covers a registration that failed in the constructor.
                if(mListeners.size() == 1) {
                    try {
                        getService().registerListener(mSecurityListener);
                    } catch(RemoteException e) {
                        mListeners.remove(listener);
                    }
                }
            }
        }
    }

    /** \~English
	     \brief cancle listen the callback dispatch
	     \param[in] listener
	\sa registerListener
    **/
    public void unregisterListener(EventListener listener) {
        // The debug trace is written before the lock is taken, so it may appear while a dispatch
        // is still running.
        if(DEBUG)
            PosLog.d(TAG, "unregisterListener listener= " + listener);
        synchronized(mListeners) {
            // Only the local list changes: the stub stays registered with the service, so later
            // events are still queued and dispatched to whatever listeners remain, possibly none.
            // Removing null or an unknown listener does nothing.
            mListeners.remove(listener);
        }
    }

    /** \defgroup package_events Event listener related API
     * \~English Listeners for the events of the security module
     * \~chinese 安全模块事件的监听器
     */
    /** \~English
     * Security module related events listener API
    \~Chinese
    * 安全模块相关的事件监听器API
    * @ingroup package_events
     */
    public interface EventListener {
        /** \~English
		     \brief Info event callback
		     \param[in] pedManage The trigger object for this feedback
			 * @param infoType
			 * @param infoCode
		     \return        void
    */
        void onInfo(POIHsmManage pedManage, int infoType, int infoCode);

        /** \~English
		     \brief Error event callback
		     \param[in] pedManage The trigger object for this feedback
	    *@param errorCode end devices sent error code
		     \return        void
    */
        void onError(POIHsmManage pedManage, int errorCode, int result);

        /** \~English
		     \brief the keyboard display event callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onKeyboardShow(POIHsmManage pedManage, byte[] showData, int result);

        /** \~English
		     \brief keyboard input event callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onKeyboardInput(POIHsmManage pedManage, int data);

        /** \~English
		     \brief Standard PINBLOCK callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onPedPinBlockRet(POIHsmManage pedManage, int result, byte[] outData);

        /** \~English
		     \brief verify PIN callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onPedVerifyPin(POIHsmManage pedManage, int result, byte[] outData);

        /** \~English
		     \brief hardware self check result callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onHwSelfCheckRet(POIHsmManage pedManage, int result, int errcode);

        /** \~English
		     \brief hardware sensor triggered callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onHwSensorTriggered(POIHsmManage pedManage, int triggered, byte[] spValue, byte[] time);

        /** \~English
		     \brief key manage result callback
		     \param[in] pedManage The trigger object for this feedback
		     \return        void
    */
        void onPedKeyManageRet(POIHsmManage pedManage, int result);
    }

    //////////////////////////////////////////////////////////////////
    // Internal Class
    //////////////////////////////////////////////////////////////////
    class EventHandler extends Handler {
        /**
         * The manager object handed to every listener callback as its first argument.
         */
        private POIHsmManage mSecurityManager;

        public EventHandler(POIHsmManage securityManager, Looper looper) {
            // Binds handleMessage to the Looper chosen in the POIHsmManage constructor, so all
            // listener callbacks run on that thread, in the order the messages were sent.
            super(looper);
            mSecurityManager = securityManager;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case reads the arguments that the matching SecurityListener method packed into
            // arg1, arg2 and obj.
            switch(msg.what) {
            case SECURITY_MSG_ONINFO: {
                // The lock is held for the whole loop, so registerListener or unregisterListener
                // on another thread waits until every listener has run.
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onInfo listener= " + l + ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                            // Each listener gets its own try block: one that throws is logged and
                            // the others still receive the event.
                            l.onInfo(mSecurityManager, msg.arg1, msg.arg2);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onInfo failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONERROR: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onError listener= " + l + ", msg.arg1= " + msg.arg1 + ", msg.arg2=" + msg.arg2);
                            // arg1 and arg2 reach onError as its second and third arguments, in
                            // the order the service sent them.
                            l.onError(mSecurityManager, msg.arg1, msg.arg2);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onError failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONKEYBOARD_SHOW: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onKeyboardShow listener= " + l + ", msg.arg1= " + msg.arg1);
                            // The state arrives through arg1 and is passed last, as result; the
                            // byte array comes from obj.
                            l.onKeyboardShow(mSecurityManager, (byte[]) (msg.obj), msg.arg1);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onKeyboardShow failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONKEYBOARD_INPUT: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onKeyboardInput listener= " + l + ", msg.arg1= " + msg.arg1);
                            // arg2 was set to 0 when the message was built and is not used.
                            l.onKeyboardInput(mSecurityManager, msg.arg1);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onKeyboardInput failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONPED_PINBLOCK_RET: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onPedPinBlockRet listener= " + l + ", msg.arg1= " + msg.arg1);
                            // obj holds the byte array the service sent, passed on without
                            // copying, so every listener gets the same array instance.
                            l.onPedPinBlockRet(mSecurityManager, msg.arg1, (byte[]) (msg.obj));
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onPedPinBlockRet failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONPED_VERIFY_PIN: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onPedVerifyPin listener= " + l + ", msg.arg1= " + msg.arg1);
                            // Same packing as the PIN block case: result in arg1, bytes in obj.
                            l.onPedVerifyPin(mSecurityManager, msg.arg1, (byte[]) (msg.obj));
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onPedVerifyPin failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONHW_SELFCHECK_RET: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onHwSelfCheckRet listener= " + l + ", msg.arg1= " + msg.arg1);
                            // arg1 holds the callback's first argument and is delivered as result,
                            // while arg2 is delivered as errcode.
                            l.onHwSelfCheckRet(mSecurityManager, msg.arg1, msg.arg2);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onHwSelfCheckRet failed", e);
                        }
                    }
                }
                return;
            }
            case SECURITY_MSG_ONHW_SENSOR_TRIGGERED: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onHwSensorTriggered listener= " + l + ", triggered= " + msg.arg1);
                            // The Bundle is unpacked again for each listener, using the same key
                            // names SecurityListener wrote; a missing key yields null for that
                            // array.
                            Bundle b = (Bundle) (msg.obj);
                            byte[] value = b.getByteArray("sensorValue");
                            byte[] time = b.getByteArray("triggerTime");
                            l.onHwSensorTriggered(mSecurityManager, msg.arg1, value, time);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onHwSensorTriggered failed", e);
                        }
                    }
                }
                return;
            }
            // The last case has no return and simply leaves the switch. Any other what value
            // matches no case and is ignored.
            case SECURITY_MSG_ONPED_KEY_MANAGE: {
                synchronized(mListeners) {
                    for(EventListener l : new ArrayList<EventListener>(mListeners)) {
                        try {
                            if(DEBUG)
                                PosLog.d(TAG, "onPasswordManageRet listener= " + l + ", triggered= " + msg.arg1);
                            // Only arg1 is meaningful; the trace labels it as triggered, but it
                            // carries the key-manage result.
                            l.onPedKeyManageRet(mSecurityManager, msg.arg1);
                        } catch(Exception e) {
                            PosLog.e(TAG, "Listener for onPasswordManageRet failed", e);
                        }
                    }
                }
            }
            }
        }
    }

    /**
     * Its methods are called by the service on this process's binder threads. They do no work
     * beyond packing their arguments into a Message, so that listener code runs on EventHandler's
     * looper thread instead.
     */
    class SecurityListener extends IPosSecurityListener.Stub {
        /**
         * Private, so only the enclosing class creates it; it is created once, in the POIHsmManage
         * constructor.
         */
        private SecurityListener() {
        }

        @Override
        public void onInfo(int infoType, int infoCode) {
            // mEventHandler never changes after construction, so when it is null this and every
            // other callback are dropped without notice.
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONINFO,infoType, infoCode));
        }
        @Override
        public void onError(int errorCode, int subCode) {
            // Both codes map straight to arg1 and arg2, with no object.
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONERROR,errorCode, subCode));
        }
        @Override
        public void onKeyboardShow(byte[] showData,int state ) {
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONKEYBOARD_SHOW,state,0,showData));
        }
        @Override
        public void onKeyboardInput(int result) {
            // A single int; arg2 is 0 and obj is unset.
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONKEYBOARD_INPUT,result,0));
        }
        @Override
        public void onPedPinBlockRet(int result, byte[] pinBlock ) {
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONPED_PINBLOCK_RET,result,0,pinBlock));
        }
        @Override
        public void onPedVerifyPin(int result, byte[] outData) {
            // Packed exactly like onPedPinBlockRet, under its own message code.
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONPED_VERIFY_PIN,result,0,outData));
        }
        @Override
        public void onHwSelfCheckRet(int mask, int result) {
            // mask goes to arg1 (the listeners' result) and result to arg2 (the listeners' errcode);
            // swapping them here would swap the two for listeners.
            if(mEventHandler != null)
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONHW_SELFCHECK_RET,mask,result));
        }
        @Override
        public void onHwSensorTriggered(int triggered, byte[] spValue, byte[] time) {
            if(mEventHandler != null) {
                // A Message has one obj slot, so both arrays travel in a Bundle under keys that
                // EventHandler reads back by the same names. Renaming a key on either side leaves
                // listeners with a null array.
                Bundle b = new Bundle();
                b.putByteArray("sensorValue", spValue);
                b.putByteArray("triggerTime", time);
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONHW_SENSOR_TRIGGERED, triggered, 0, b));
            }
        }
        @Override
        public void onPedKeyManageRet(int result) {
            if(mEventHandler != null) {
                // Only the result is sent; arg2 is 0 and obj is unset.
                mEventHandler.sendMessage(mEventHandler.obtainMessage(SECURITY_MSG_ONPED_KEY_MANAGE, result, 0));
            }
        }
    }
}
