/*
 * Drives an external card terminal over a communication link by exchanging request and reply
 * frames, each carrying a command class, a command byte and a payload. Every public operation
 * packs its payload and then either blocks on a latch until the reply arrives (execCmd) or starts
 * a thread that posts the result to the main looper (asyncExecCmd). One of the open methods must
 * succeed first, because it sets mCommInterface and creates mSubject, which both command paths use
 * to send frames and register observers; close clears both. Synchronous replies pass through
 * mRespList, keyed by the command byte, and isCancel is shared between cancel() and the searchCard
 * callback.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.MPosObserver;
import com.dorvovan.external.comm.MPosSubject;
import com.dorvovan.external.protocol.MPosFrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MPosDevice implements Device {
    /**
     * Eagerly built with the private constructor, so mContext stays null on this instance until
     * open(Context) stores one.
     */
    private static MPosDevice instance = new MPosDevice();

    private CommInterface mCommInterface;
    private MPosSubject mSubject;
    /**
     * Sequence number stamped into every outgoing frame by initFrameData; as a byte it wraps from
     * 127 to -128.
     */
    private byte mCounter = 0;
    /**
     * Last data reply per command, keyed by byte2BinaryString of the command byte only, so
     * commands that share a command byte but differ in class share one slot.
     */
    private Map<String, MPosFrameData> mRespList = new HashMap<>();
    /**
     * Set by cancel() and cleared at the start of searchCard and startScan; only searchCard's
     * callback reads it.
     */
    private boolean isCancel = false;
    // USB 连接配置
    private CommInterface mUsbCdc = null;
    private Context mContext;
    /**
     * Defaults used by open(Context) until setUsbConfig replaces them.
     */
    private int mPid = 0x3101;
    private int mVid = 0x294A;

    /**
     * Used only to build the shared instance.
     */
    private MPosDevice() {
    }

    /**
     * The stored context is what open(int, int) passes to DeviceHelper, because that overload
     * takes no context of its own.
     */
    public MPosDevice(Context context) {
        mContext = context;
    }

    public static MPosDevice getInstance() {
        return instance;
    }

    /**
     * @param vid
     *      USB vendorId
     * @param pid
     *      USB productId
     */
    public void setUsbConfig(int vid, int pid) {
        // Takes effect only on the next open(Context) that finds no cached USB link.
        mPid = pid;
        mVid = vid;
    }

    /**
     * 完全自动连接外置设备
     * @return  返回码：
     * <p>-1：没有找到设备；</p>
     * <p>0：成功；</p>
     * <p>其他：错误码；</p>
     */
    public int open(Context c) {
        mContext = c;
        // A cached link means an earlier open succeeded, so 0 is returned without reopening; the
        // cache is cleared on failure and by close(), so a later call looks the device up again.
        if (mUsbCdc == null) {
            CommInterface comm = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
            this.mUsbCdc = comm;
            if (comm == null) {
                return -1;
            }
            // Delegates to open(CommInterface), which closes, reopens and builds a fresh subject.
            int ret = open(comm);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        }
        return 0;
    }

    /**
     * 传入usb vid&pid连接外置设备
     * @param vid
     *      USB vendorId
     * @param pid
     *      USB productId
     * @return 返回码：
     * <p>-1：没有找到设备；</p>
     * <p>0：成功；</p>
     * <p>其他：错误码；</p>
     */
    public int open(int vid, int pid) {
        // Unlike open(Context), this always looks the device up again, ignoring any cached link
        // and the vid/pid set by setUsbConfig.
        this.mUsbCdc = null;
        CommInterface comm = DeviceHelper.getUsbCdc(mContext, vid, pid);
        this.mUsbCdc = comm;
        if (comm == null) {
            return -1;
        }
        int ret = open(comm);
        // Dropping the cached link on failure lets the next open(Context) retry the lookup instead
        // of returning 0.
        if (ret != 0) {
            mUsbCdc = null;
        }
        return ret;
    }

    /**
     * 传入通讯对象连接设备
     * @param commInterface
     *      通讯对象
     * @return 0：成功；<br>
     *        -2：commInterface == null;<br>
     *        其他：commOpen返回的错误码;<br>
     */
    @Override
    public int open(CommInterface commInterface) {
        // Returns -2 before touching any state, so a previously opened link stays in use.
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        int ret;

        mCommInterface = commInterface;

        // The link is closed before it is opened, so any earlier session on it ends first.
        mCommInterface.commClose();

        ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }

        // Replies left over from a previous session are dropped so execCmd cannot pick them up.
        mRespList.clear();

        // A new subject per open means observers registered on the old one are not carried over.
        mSubject = new MPosSubject(mCommInterface);
        mSubject.setDelayTimer(5, 10);
        return ret;
    }

    /**
     * 获取设备SN号<br>
     * 同步接口
     * @return
     *      返回设备信息<br>
     *      null：没有获取到SN号<br>
     *      非null：获取到的SN号<br>
     */
    public String getDeviceInfo() {
        byte[] cmdData = null;
        byte[] recvData = new byte[256];

        LogUtils.debug("Enter getDeviceInfo");

        // Sends with no payload and waits up to 500 ms; only a send failure or missing reply gives
        // null.
        if (execCmd((byte) 0xF1, (byte) 0xD1,
                cmdData, recvData, 500) < 0) {
            return null;
        }

        // The SN is the 11 bytes at offsets 2 to 12 of the reply, decoded with the platform
        // default charset; with a 13-byte reply all 11 come from the device, while a shorter reply
        // leaves the tail filled from the unused buffer.
        String sn = new String(Arrays.copyOfRange(recvData, 2, 13));
        LogUtils.debug("sn = {}", sn);
        return sn;
    }

    /**
     * 寻卡动作
     * 异步接口
     * @param needMsr
     *      是否需要刷卡
     * @param needIc
     *      是否需要插IC卡
     * @param needRf
     *      是否需要刷RF卡
     * @param timeout
     *      超时时长
     * @param frameListener
     *      回调接口<br>
     *          retCode:<br>
     *          0：读卡成功<br>
     *          <0：see {@link #execCmd(byte, byte, byte[], byte[], int)}<br>
     */
    public int searchCard(boolean needMsr, boolean needIc, boolean needRf, int timeout, final OnFrameListener frameListener) {
        int ret;

        // Bytes 3, 5 and 6 are never written and keep their initial value.
        byte[] cmdData = new byte[7];//[0]读卡状态 [1][2]等待卡超时时间 [3]保留 [4]长磁道从第几个字节开始取0~69为有效范围(0xFF表示不读取)
        // 备注：ICC刷卡流程：刷卡-》上电-》APDU

        LogUtils.debug("Enter searchCard");

        // Cleared here so a cancel() issued for an earlier search does not swallow this search's
        // result.
        isCancel = false;

        if (frameListener == null) {
            return -2;
        }

        // After cancel(), a successful reply whose first byte is 0 is dropped and never reaches
        // the caller; every other reply, including errors, passes through unchanged.
        OnFrameListener searchFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] cmdRsp) {
                if (isCancel && retCode == 0 && cmdRsp[0] == 0x00) {
                    return;
                }
                frameListener.onCommResult(retCode, cmdRsp);
            }
        };

        Map<Integer, String> map = new HashMap<>();
        map.put(0x03, "请使用您的银行卡");
        lcdDisplay(map, timeout);

        // Card sources are OR-ed into a bit mask: magnetic 0x01, IC 0x02, RF 0x04; needMsr and
        // needIc together give 0x03.
        cmdData[0] = (byte) 0x00;
        if (needMsr) {
            cmdData[0] |= 0x01;
        }
        if (needIc) {
            cmdData[0] |= 0x02;
        }
        if (needRf) {
            cmdData[0] |= 0x04;
        }

        // Timeout goes big-endian into bytes 1 and 2, keeping only its low 16 bits: 300 becomes
        // 0x01, 0x2C.
        cmdData[1] = (byte) (timeout >> 8);
        cmdData[2] = (byte) timeout;
        cmdData[4] = (byte) 0xFF;

        // The host waits timeout * 1000 ms, so timeout is in seconds; the return is 0 once the
        // thread starts or -2 for a null listener, and the read result arrives later through the
        // listener.
        ret = asyncExecCmd(
                initFrameData((byte) 0xD1, (byte) 0xD1, cmdData),
                timeout * 1000, searchFrameListener);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }

        return ret;
    }

    /**
     * 条码扫描<br>
     * 异步接口
     * @param timeout
     *      超时时间(s)
     * @param frameListener
     *      回调<br>
     *           retCode:<br>
     *          0：命令执行成功，具体读到的条码信息通过onRsp中的cmdRsp获取；<br>
     *          -1：其他错误；<br>
     *          -6：USER_CANCEL 用户取消命令执行；<br>
     *          -3：FAIL 命令执行失败或超时；<br>
     *          其他：see {@link #execCmd(byte, byte, byte[], byte[], int)}<br>
     */
    public int startScan(int timeout, final OnFrameListener frameListener) {
        int ret;

        // Same payload layout as searchCard, with a fixed value in byte 0 instead of a card-source
        // mask.
        byte[] cmdData = new byte[7];//[0]读卡状态 [1][2]等待卡超时时间 [3]保留 [4]长磁道从第几个字节开始取0~69为有效范围(0xFF表示不读取)

        LogUtils.debug("Enter startScan");

        isCancel = false;

        if (frameListener == null) {
            return -2;
        }

        // Maps the status in byte 0: 0 gives -6, 8 gives success with the data after offset 29, 16
        // gives -3; any other status, a null reply or a non-zero retCode gives -1, so a transport
        // time-out also reaches the caller as -1.
        OnFrameListener searchFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] cmdRsp) {
                if (retCode == 0 && cmdRsp != null) {
                    byte[] data = null;
                    byte workStatus = cmdRsp[0];
                    switch (workStatus) {
                        case 0:
                            frameListener.onCommResult(-6, data);
                            return;
                        case 8:
                            // A status-8 reply shorter than 29 bytes still reports success, but
                            // with null data; a 40-byte reply yields 11 bytes of scan data.
                            if (cmdRsp.length < 29) {
                                frameListener.onCommResult(0, data);
                                return;
                            }
                            data = Arrays.copyOfRange(cmdRsp, 29, cmdRsp.length);
                            frameListener.onCommResult(0, data);
                            return;
                        case 16:
                            frameListener.onCommResult(-3, data);
                            return;
                        default:
                            break;
                    }
                }
                frameListener.onCommResult(-1, null);
            }
        };

        // Byte 0 is 8, the same value the callback above treats as the success status.
        cmdData[0] = 8;

        cmdData[1] = (byte) (timeout >> 8);
        cmdData[2] = (byte) timeout;
        cmdData[4] = (byte) 0xFF;

        ret = asyncExecCmd(
                initFrameData((byte) 0xD1, (byte) 0xD1, cmdData),
                timeout * 1000, searchFrameListener);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }
        return ret;
    }

    /**
     * 停止寻卡
     * 同步接口
     * @param status
     *      寻卡命令执行结果
     *      状态码<br>
     *      0：用户决定结束命令执行。<br>
     *      1：连续错误两次，提示错误并结束当前寻卡命令。<br>
     *      2：只针对磁卡，刷卡时连续错误两次，结束当前寻卡命令。<br>
     *      4：多卡出现，且不支持多卡，结束当前寻卡命令。<br>
     *      8：MsrService内部错误，结束当前寻卡命令。<br>
     * @return  0：命令执行成功；<br>
            -1：命令执行失败；<br>
     */
    public int stopSearchCard(byte status) {
        // 发送停止寻卡
        int retCode;

        byte[] cmdData = new byte[1];
        byte[] recvData = new byte[128];

        LogUtils.debug("Enter stopSearchCard");

        // The caller's status byte is the whole payload, sent unchanged.
        cmdData[0] = status;

        // Waits 300 ms; any non-negative result, even an empty reply, counts as success, and the
        // reply content is not inspected.
        retCode = execCmd((byte) 0xD1, (byte) 0xD2, cmdData, recvData, 300);
        if (retCode < 0) {
            LogUtils.debug("ret = {}", retCode);
            return -1;
        }
        return 0;
    }

    /**
     * 输入密码
     * <p>
     * 异步接口
     * @param keyIndex
     *      密码索引
     * @param rule
     *      规则
     * @param pan
     *      主账号
     * @param timeOut
     *      超时时间
     * @param frameListener
     *      异步回调<br>
     *          retCode:<br>
     *          0：成功输入，通过cmdRsp获取密文；<br>
     *          -6：输入过程中用户取消命令执行；<br>
     *          -3：输入命令执行失败；<br>
     *          -2：参数错误；<br>
     *          -1：其他错误；<br>
     *          其他：see {@link #execCmd(byte, byte, byte[], byte[], int)}<br>
     */
    public int inputPin(int keyIndex, int rule, String pan, final int timeOut, final OnFrameListener frameListener) {
        int retCode;

        byte[] cmdData = new byte[26];

        LogUtils.debug("Enter inputPin");

        // Only pan and the listener are checked; keyIndex and rule are truncated to a byte without
        // range checks.
        if (pan == null || frameListener == null) {
            return -2;
        }

        // A non-zero retCode (-1 send failure, -3 time-out) is forwarded as is with null data;
        // otherwise the status in byte 0 is mapped: 0 gives success with the data after the first
        // three bytes, 4 gives -2, 2 gives -3, 1 gives -6, 0xFF gives 0 with null data, and
        // anything else gives -1.
        OnFrameListener httpFrameListener = new OnFrameListener() {
            @Override
            public void onCommResult(int retCode, byte[] cmdRsp) {
                if (retCode != 0) {
                    LogUtils.debug("retCode = {}", retCode);
                    frameListener.onCommResult(retCode, null);
                    return;
                }
                byte[] data = null;
                int result;
                // The byte is sign-extended, which is why a status of 0xFF matches case -1.
                result = cmdRsp[0];
                switch (result) {
                    case 0:
                        data = Arrays.copyOfRange(cmdRsp, 3, cmdRsp.length);
                        result = retCode;
                        break;
                    case 4:
                        result = -2;
                        break;
                    case 2:
                        result = -3;
                        break;
                    case 1:
                        result = -6;
                        break;
                    case -1:
                        result = 0;
                        break;
                    default:
                        result = -1;
                        break;
                }
                frameListener.onCommResult(result, data);
            }
        };

        // Timeout split big-endian into two bytes: 60 becomes 0x00, 0x3C.
        cmdData[0] = (byte) (timeOut / 256);
        cmdData[1] = (byte) (timeOut % 256);
        cmdData[2] = 3;
        cmdData[3] = (byte) keyIndex;
        cmdData[4] = 1;
        // The PAN's bytes start at offset 5 and must fit in the 20 bytes before the rule byte at
        // 25; a shorter PAN leaves the rest of that field as allocated.
        System.arraycopy(pan.getBytes(), 0, cmdData, 5, pan.length());
        cmdData[25] = (byte) rule;

        // As in searchCard, the host wait is timeOut seconds turned into milliseconds, and the
        // return only says whether the thread started.
        retCode = asyncExecCmd(
                initFrameData((byte) 0xB1, (byte) 0xD2, cmdData),
                timeOut * 1000, httpFrameListener);
        if (retCode < 0) {
            LogUtils.debug("ret = {}", retCode);
        }
        return retCode;
    }

    /**
     * 上电
     * 同步接口
     * @param cardNo
     *      卡座编号<br>
     *      0：IC卡;<br>
     *      1 ~ 4：PSAM卡，从1开始;<br>
     * @param cardData
     *      返回的卡片数据
     * @return 0：成功；-1：失败；-2：参数错误
     */
    public int powerOn(int cardNo, byte[] cardData) {
        byte[] cmdData = new byte[6];
        byte[] recvData = new byte[256];

        LogUtils.error("Enter powerOn");
        // Only slots 0 to 4 are accepted here, while transmitApdu also accepts 5.
        if (cardNo < 0 || cardNo > 4) {
            return -2;
        }

        // Slot number in byte 0 and 1 in byte 5; bytes 1 to 4 stay as allocated.
        cmdData[0] = (byte) cardNo;
        cmdData[5] = 0x01;

        // ret is the number of reply bytes copied into recvData, at most 256.
        int ret = execCmd((byte) 0xE1, (byte) 0x03, cmdData, recvData, 5000);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        // The reply is copied into the caller's buffer, cut to its length; a 20-byte reply fills
        // the first 20 bytes of a 32-byte cardData.
        if (cardData != null) {
            System.arraycopy(recvData, 0, cardData, 0, Math.min(ret, cardData.length));
        }

        LogUtils.debug("card = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(recvData, ret)));

        // The first reply byte is the device status; only 0 means the card was powered on.
        return recvData[0] == 0 ? 0 : -1;
    }

    /**
     * 下电
     * 同步接口
     * @param cardNo
     *      卡座编号<br>
     *      0：IC卡<br>
     *      1 ~ 4：PSAM卡，卡片编号从1开始<br>
     * @return 0：成功；-2：参数错误；其他：see {@link #execCmd(byte, byte, byte[], byte[], int)}
     */
    public int powerOff(int cardNo) {
        byte[] recvData = new byte[16];

        LogUtils.debug("Enter powerOff");

        if (cardNo < 0 || cardNo > 4) {
            return -2;
        }

        // The slot number is the whole payload; waits 1 s.
        int ret = execCmd((byte) 0xE1, (byte) 0x04, new byte[]{(byte)cardNo}, recvData, 1000);

        // The execCmd result is passed back as is: -1 for a send failure, -3 for no reply,
        // otherwise the number of reply bytes copied.
        if (ret != 0) {
            LogUtils.debug("ret = {}", ret);
        }

        return ret;
    }

    /**
     * 发送apdu指令
     * 同步接口
     * @param cardNo
     *      卡座编号<br>
     *      0:IC卡,1-5:PSAM卡，卡片编号是从1开始<br>
     * @param capdu
     *      发送的apdu指令
     * @param rapdu
     *      返回的apdu数据
     * @param rapduOutLen
     *      返回的apdu数据长度
     * @param timeout
     *      超时时间
     * @return 0：成功；-1：失败；-2：参数错误
     */
    public int transmitApdu(int cardNo, byte[] capdu, byte[] rapdu, int[] rapduOutLen, int timeout) {
        int ret;

        byte[] cmdData;
        // Replies longer than 512 bytes are cut to this size by execCmd before the status check.
        byte[] recvData = new byte[512];

        LogUtils.debug("Enter transmitApdu");

        // Null buffers and slots outside 0 to 5 return -2 before anything is sent.
        if (cardNo < 0 || cardNo > 5 || capdu == null || rapdu == null || rapduOutLen == null) {
            return -2;
        }

        // Payload is the slot byte, the first two bytes of int2BCDByteArray(capdu.length), then
        // the APDU itself.
        cmdData = new byte[3 + capdu.length];
        cmdData[0] = (byte) cardNo;
        System.arraycopy(ByteUtils.int2BCDByteArray(capdu.length), 0, cmdData, 1, 2);
        System.arraycopy(capdu, 0, cmdData, 3, capdu.length);

        ret = execCmd((byte) 0xE1, (byte) 0x05, cmdData, recvData, timeout);

        // A usable reply holds at least the status byte and two further header bytes before the
        // response APDU.
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }

        if (recvData[0] != 0) {
            LogUtils.debug("status = {}", (int) recvData[0]);
            return -1;
        }

        // The response APDU is everything after the three header bytes; it is cut to fit rapdu,
        // but rapduOutLen reports the full length, so 10 response bytes into an 8-byte rapdu copy
        // 8 and report 10.
        byte[] data = Arrays.copyOfRange(recvData, 3, ret);
        System.arraycopy(data, 0, rapdu, 0, data.length > rapdu.length ? rapdu.length : data.length);
        LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(data));

        rapduOutLen[0] = data.length;
        return 0;
    }

    /**
     * 写明文主密钥
     * 同步接口
     * @param masterIndex
     *      主密钥索引
     * @param alg
     *      算法索引
     * @param masterKey
     *      主密钥数据
     * @return 0：成功；-1：失败；-2：参数错误
     */
    public int writeMasterKey(int masterIndex, int alg, byte[] masterKey) {
        int ret;

        byte[] cmdData = new byte[32];
        byte[] rspData = new byte[16];

        LogUtils.debug("Enter writeMasterKey");

        // Only 8- or 16-byte keys are accepted; masterIndex and alg are truncated to a byte
        // unchecked.
        if (masterKey.length != 8 && masterKey.length != 16) {
            return -2;
        }

        cmdData[0] = (byte) masterIndex;
        LogUtils.error("algType = {}", alg);
        cmdData[1] = (byte) alg;

        // Layout is index, algorithm, two length bytes from int2BCDByteArray, then the key; the
        // 32-byte buffer is trimmed to 4 + key length before sending.
        System.arraycopy(ByteUtils.int2BCDByteArray(masterKey.length), 0, cmdData, 2, 2);
        System.arraycopy(masterKey, 0, cmdData, 4, masterKey.length);

        ret = execCmd((byte) 0xF1, (byte) 0xD6,
                Arrays.copyOf(cmdData, 4 + masterKey.length), rspData, 1000);

        // Only a send failure or missing reply maps to -1; the reply bytes are logged but never
        // checked.
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        return 0;
    }

    /**
     * 写密文主密钥
     * 同步接口
     * @param masterIndex
     *      主密钥索引
     * @param alg
     *      算法索引
     * @param mode
     *      模式
     * @param masterKey
     *      主密钥数据
     * @return 0：成功；-1：失败；-2：参数错误
     */
    public int writeEncMasterKey(int masterIndex, int alg, int mode, byte[] masterKey) {
        int ret;

        byte[] cmdData = new byte[32];
        byte[] rspData = new byte[16];

        LogUtils.debug("Enter writeMasterKey");

        if (masterKey.length != 8 && masterKey.length != 16) {
            return -2;
        }

        // This command uses another layout: index, 0, algorithm, 0, a length marker, then the key.
        cmdData[0] = (byte) masterIndex;
        cmdData[1] = (byte) 0x00;
        cmdData[2] = (byte) alg;
        cmdData[3] = (byte) 0x00;
        // The marker byte is 8 for an 8-byte key and 22 for a 16-byte key.
        cmdData[4] = (byte) (masterKey.length == 8 ? 8 : 22);

        System.arraycopy(masterKey, 0, cmdData, 5, masterKey.length);

        // Sent trimmed to 5 + key length, with a 1 s wait; as in writeMasterKey, the reply content
        // is only logged.
        ret = execCmd((byte) 0xF1, (byte) 0xDA,
                Arrays.copyOf(cmdData, 5 + masterKey.length), rspData, 1000);

        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        return 0;
    }

    /**
     * 写工作密钥
     * 同步接口
     * @param mainKeyIndex
     *      主密钥索引
     * @param keyType
     *      密钥类型
     * @param keyIndex
     *      密钥索引
     * @param key
     *      密钥数据
     * @param checkValue
     *      校验数据
     * @return 0：成功；-1：失败；-2：参数错误
     */
    public int writeWorkKey(int mainKeyIndex, int keyType, int keyIndex, byte[] key, byte[] checkValue) {
        int ret;

        byte[] cmdData = new byte[64];
        byte[] rspData = new byte[16];

        LogUtils.debug("Enter writeWorkKey");

        if (key.length != 8 && key.length != 16) {
            return -2;
        }

        // dataLen is both the write cursor and, at the end, the payload length.
        int dataLen = 0;
        cmdData[dataLen++] = (byte) mainKeyIndex;
        cmdData[dataLen++] = (byte) 0x01;
        cmdData[dataLen++] = (byte) keyIndex;
        LogUtils.debug("algType = {}", keyType);
        // An 8-byte key always sends algorithm 1, whatever keyType says.
        cmdData[dataLen++] = (byte) (key.length == 8 ? 1 : keyType);

        // The key length goes in one byte, the second byte of int2BCDByteArray(key.length).
        System.arraycopy(ByteUtils.int2BCDByteArray(key.length), 1, cmdData, dataLen++, 1);
        System.arraycopy(key, 0, cmdData, dataLen, key.length);
        dataLen += key.length;
        // No check value is sent as a length byte of 0 with nothing after it.
        if (checkValue == null) {
            cmdData[dataLen++] = 0x00;
        } else {
            // The check value uses the same one-byte length form; the 64-byte buffer leaves room
            // for up to 42 check bytes after a 16-byte key, or 50 after an 8-byte key.
            System.arraycopy(ByteUtils.int2BCDByteArray(checkValue.length), 1, cmdData, dataLen++, 1);
            System.arraycopy(checkValue, 0, cmdData, dataLen, checkValue.length);
            dataLen += checkValue.length;
        }

        // Sent trimmed to dataLen with a 5 s wait; success means only that some reply arrived.
        ret = execCmd((byte) 0xF1, (byte) 0xD7,
                Arrays.copyOf(cmdData, dataLen), rspData, 5000);

        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        return 0;
    }

    /**
     * 使用工作密钥计算数据
     * 同步接口
     * @param keyType
     *      密钥类型
     * @param keyIndex
     *      秘钥索引
     * @param alg
     *      算法索引
     * @param key
     *      密钥数据
     * @param plain
     *      输入数据
     * @param isEnc
     *      是否加密
     * @return 计算结果<br>
     *      null：计算失败；
     *      非null：计算后的数据
     */
    public byte[] calcByWorkKey(int keyType, int keyIndex, int alg, byte[] key, byte[] plain, boolean isEnc) {
        int ret;

        byte[] cmdData = new byte[2048];
        byte[] rspData = new byte[2048];

        LogUtils.debug("Enter calcByWorkKey");

        // Direction byte: 0 to encrypt, 1 to decrypt.
        cmdData[0] = (byte) (isEnc ? 0x00 : 0x01);
        cmdData[1] = (byte) keyIndex;
        cmdData[2] = (byte) alg;
        cmdData[3] = (byte) keyType;
        // When key is given it must hold at least 16 bytes, since exactly 16 are copied; when
        // null, that field is sent as allocated.
        if (key != null) {
            System.arraycopy(key, 0, cmdData, 4, 16);
        }

        // Length goes at offset 20 and data at 22, so the 2048-byte buffer limits plain to 2026
        // bytes.
        System.arraycopy(ByteUtils.int2BCDByteArray(plain.length), 0, cmdData, 4 + 16, 2);
        System.arraycopy(plain, 0, cmdData, 4 + 16 + 2, plain.length);

        ret = execCmd((byte) 0xF1, (byte) 0xD4,
                Arrays.copyOf(cmdData, 4 + 16 + 2 + plain.length), rspData, 5000);

        // A usable reply is a status byte, two length bytes, then the result.
        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (rspData[0] != 0) {
            LogUtils.debug("result = {}", (int) rspData[0]);
            return null;
        }
        // The declared length must fit in what arrived: with ret = 11, a length of 8 is accepted
        // and bytes 3 to 10 are returned, while 9 would give null.
        int len = ByteUtils.bcdByteArray2Int(Arrays.copyOfRange(rspData, 1, 3));
        if (len < 0 || len > ret - 3) {
            LogUtils.debug("len = {}", len);
            return null;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, len)));
        return Arrays.copyOfRange(rspData, 3, 3 + len);
    }

    /**
     * 使用主密钥加密数据
     * 同步接口
     * @param keyType
     *      密钥类型
     * @param keyIndex
     *      秘钥索引
     * @param key
     *      密钥数据
     * @param plain
     *      明文数据
     * @return 密文数据<br>
     *      null：加密失败；
     *      非null：加密的数据
     */
    public byte[] calcByMasterKey(int keyType, int keyIndex, byte[] key, byte[] plain) {
        int ret;

        byte[] cmdData = new byte[2048];
        byte[] rspData = new byte[2048];

        LogUtils.debug("Enter calcByMasterKey");

        // The same command as calcByWorkKey, but the direction is always encrypt and the algorithm
        // byte is fixed at 4.
        cmdData[0] = (byte) (0x00);
        cmdData[1] = (byte) keyIndex;
        cmdData[2] = (byte) 0x04;
        cmdData[3] = (byte) keyType;
        if (key != null) {
            System.arraycopy(key, 0, cmdData, 4, 16);
        }

        System.arraycopy(ByteUtils.int2BCDByteArray(plain.length), 0, cmdData, 4 + 16, 2);
        System.arraycopy(plain, 0, cmdData, 4 + 16 + 2, plain.length);

        ret = execCmd((byte) 0xF1, (byte) 0xD4,
                Arrays.copyOf(cmdData, 4 + 16 + 2 + plain.length), rspData, 5000);

        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (rspData[0] != 0) {
            LogUtils.debug("result = {}", (int) rspData[0]);
            return null;
        }
        // Same length check as calcByWorkKey: the declared length may not exceed the bytes
        // received after the three-byte header.
        int len = ByteUtils.bcdByteArray2Int(Arrays.copyOfRange(rspData, 1, 3));
        if (len < 0 || len > ret - 3) {
            LogUtils.debug("len = {}", len);
            return null;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, len)));
        return Arrays.copyOfRange(rspData, 3, 3 + len);
    }

    /**
     * 计算MAC
     * 同步接口
     * @param keyIndex
     *      密钥索引
     * @param alg
     *      算法索引
     * @param data
     *      MAC数据
     * @return MAC数据
     */
    public byte[] calcMac(int keyIndex, byte alg, byte[] data) {
        int ret;

        // Payload is index, algorithm, pad flag, two length bytes and the data, so data may be up
        // to 10235 bytes.
        byte[] cmdData = new byte[10240];
        byte[] rspData = new byte[512];

        LogUtils.debug("Enter calcMac");

        cmdData[0] = (byte) keyIndex;
        cmdData[1] = alg;
        cmdData[2] = 0x0;//PAD：0：填充；1：不填充

        System.arraycopy(ByteUtils.int2BCDByteArray(data.length), 0, cmdData, 3, 2);
        System.arraycopy(data, 0, cmdData, 5, data.length);

        // Allows up to 50 s for the reply.
        ret = execCmd((byte) 0xF1, (byte) 0xD5,
                Arrays.copyOf(cmdData, 5 + data.length), rspData, 50000);

        if (ret < 3) {
            LogUtils.debug("ret = {}", ret);
            return null;
        }

        if (rspData[0] != 0) {
            LogUtils.debug("result = {}", (int) rspData[0]);
            return null;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        // Always returns the 8 bytes at offsets 2 to 9; when the reply is shorter than 10 bytes,
        // the missing ones come from the unused part of rspData.
        return Arrays.copyOfRange(rspData, 2, 10);
    }

    /**
     * 显示
     * 同步接口
     * @param lineJustify
     *      行对齐方式<br>
     *      key：行号<br>
     *      value：字符串<br>
     * @param keepTime
     *      显示内容保持时间，单位秒
     * @return 0：成功；-1：失败
     */
    public int lcdDisplay(Map<Integer, String> lineJustify, int keepTime) {
        int ret = -1;
        byte[] cmdData = new byte[256];
        byte[] rspParam = new byte[128];

        LogUtils.debug("Enter lcdDisplay");

        // First byte is the line count, then the keep time truncated to one byte, so 300 seconds
        // is sent as 44.
        cmdData[0] = (byte) lineJustify.size();
        cmdData[1] = (byte) keepTime;

        int len = 2;

        // Each line adds its line number, the character '1', a one-byte length from
        // int2BCDByteArray and the GB2312 text; a line of eight Chinese characters encodes to 16
        // bytes and takes 19 bytes in all.
        for (Map.Entry<Integer, String> entry : lineJustify.entrySet()) {
            int dataLen = 0;
            byte[] data;
            String tmp = entry.getValue();
            cmdData[len++] = entry.getKey().byteValue();
            cmdData[len++] = '1';

            try {
                // 将字符串转换为GB2312编码后的数据
                data = tmp.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                // If GB2312 is missing, the remaining lines are skipped, but the count byte
                // already written still gives the full number of lines.
                break;
            }
            System.arraycopy(ByteUtils.int2BCDByteArray(data.length), 1, cmdData, len++, 1);
            System.arraycopy(data, 0, cmdData, len, data.length);
            dataLen = data.length;
            len += dataLen;
        }

        // Waits only 10 ms for the reply; a later reply makes this return -1.
        ret = execCmd((byte) 0xA1, (byte) 0xD8, Arrays.copyOf(cmdData, len), rspParam, 10);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspParam, ret)));

        return 0;
    }

    /**
     * 蜂鸣器
     * 同步接口
     * @param on
     *      发声持续时间
     * @param rest
     *      休息时间
     * @param num
     *      循环次数
     * @param intervalTime
     *      间隔时间
     * @return 0：成功；-1：失败；
     */
    public int beep(short on, short rest, short num, short intervalTime) {
        byte[] rsp = new byte[128];

        // Each short is sent as two big-endian bytes, so on = 100 becomes 0x00, 0x64.
        int ret = execCmd((byte) 0x1D, (byte) 0x01,
                new byte[]{(byte) (on >> 8), (byte) on,
                        (byte) (rest >> 8), (byte) rest,
                        (byte) (num >> 8), (byte) num,
                        (byte) (intervalTime >> 8), (byte) intervalTime},
                rsp, 1000);

        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rsp, ret)));

        return 0;
    }

    /**
     * 关闭蜂鸣器声音，此时操作蜂鸣器备调用后将没有声响<br>
     * 同步接口
     * @return 0：成功；-1：失败；
     */
    public int closeBeep() {
        byte[] rspData = new byte[128];
        // Sent with no payload; only a send failure or missing reply gives -1.
        int ret = execCmd((byte) 0x1D, (byte) 0x11, null, rspData, 1000);

        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        return 0;
    }

    /**
     * 工作指示灯状态设置
     * 同步接口
     * @param ryg
     *      红黄绿灯状态
     * @param blue
     *      蓝灯状态
     * @return 0：成功；-1：失败；
     */
    public int led(boolean ryg, boolean force, boolean blue, boolean green) {
        byte[] rspData = new byte[128];
        byte[] cmdData = new byte[4];

        // The payload order is ryg, green, blue, force, which differs from the parameter order.
        cmdData[0] = (byte) (ryg ? 0x01 : 0x00);
        cmdData[1] = (byte) (green ? 0x01 : 0x00);
        cmdData[2] = (byte) (blue ? 0x01 : 0x00);
        cmdData[3] = (byte) (force ? 0x01 : 0x00);

        int ret = execCmd((byte) 0x1D, (byte) 0x02, cmdData, rspData, 1000);

        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
            return -1;
        }
        LogUtils.debug("result = {}", ByteUtils.byteArray2HexString(Arrays.copyOf(rspData, ret)));

        return 0;
    }

    /**
     * Sets isCancel first so searchCard's callback drops the reply to the cancelled search, then
     * sends the cancel command with a 100 ms wait; the result is only logged.
     */
    public void cancel() {
        byte[] rspData = new byte[8];

        isCancel = true;

        int ret = execCmd((byte) 0x1D, (byte) 0x08, null, rspData, 100);
        if (ret < 0) {
            LogUtils.debug("ret = {}", ret);
        }
    }

    /**
     * Sends one frame and blocks the calling thread until a reply or the timeout. Returns -1 when
     * the send fails, -3 when no data reply was stored, otherwise the number of reply bytes copied
     * into retCmdData, or 0 when the reply has no data or retCmdData is null.
     */
    private int execCmd(byte topCmdClass, byte topCmd, byte[] cmdData,
                        byte[] retCmdData, int timeoutMs) {
        int ret;
        MPosFrameData sendMsg;
        MPosFrameData recvMsg = null;

        // The command byte as a binary string is the key under which the observer stores and
        // getRespFrame finds the reply.
        final String strCmd = ByteUtils.byte2BinaryString(topCmd);

        MPosObserver mPosObserver;
        CountDownLatch countDownLatch = new CountDownLatch(1);

        mPosObserver = new MPosObserver(mCommInterface) {
            @Override
            public void notifyMessage(MPosFrameData mPosFrameData) {
                // packageMode 1 frames are acknowledgements; any acknowledgement other than class
                // 0x30 with command 0x30 releases the wait.
                if (mPosFrameData.packageMode == 1) {
                    byte cmdClass = mPosFrameData.cmdClass;
                    byte cmd = mPosFrameData.cmd;
                    LogUtils.debug("ACK 响应码 = {}", new String(new byte[]{cmdClass, cmd}));
                    if (!(mPosFrameData.cmdClass == 0x30 && mPosFrameData.cmd == 0x30)) {
                        countDownLatch.countDown();
                    }

                    // For the cancel command, its acknowledgement alone is enough to end the wait.
                    if (topCmdClass == 0x1D && topCmd == 0x08) {
                        // 取消指令回了ACK响应后，即可返回，不用等到首次的命令返回
                        countDownLatch.countDown();
                    }
                } else if (mPosFrameData.packageMode == 0) {
                    // A data frame is stored before the latch is released, so the waiting thread
                    // finds it once await returns.
                    MPosDevice.this.setRespFrame(strCmd, mPosFrameData);
                    countDownLatch.countDown();
                }
            }
        };

        sendMsg = initFrameData(topCmdClass, topCmd, cmdData);

        mSubject.registerObserver(mPosObserver);
        // A send failure returns -1 at once, without waiting on the latch.
        ret = mPosObserver.sendData(sendMsg);

        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(mPosObserver);
            return -1;
        }

        boolean isTimeOut = false;
        try {
            // await returns true only if the latch reached zero within timeoutMs; a time-out or an
            // interrupt leaves false, which is handled as a time-out below.
            isTimeOut = countDownLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        // The observer is removed before the reply is read, so frames arriving later no longer
        // reach this call.
        mSubject.removeObserver(mPosObserver);
        // Taking the reply also blanks its slot, so the next command with the same command byte
        // cannot reuse it.
        recvMsg = getRespFrame(strCmd);

        if (!isTimeOut || recvMsg == null) {
            LogUtils.debug("time out");
            return -3;
        }

        if (recvMsg.data != null && retCmdData != null) {
            // The copy is cut to the shorter of the reply and the caller's buffer.
            int copyLen = Math.min(recvMsg.data.length, retCmdData.length);
            System.arraycopy(recvMsg.data, 0, retCmdData, 0, copyLen);
            return copyLen;
        }
        return 0;
    }

    /**
     * Returns 0 as soon as the worker thread starts; the outcome arrives later through the
     * listener with msg.what as the code and msg.obj as the reply data.
     */
    private int asyncExecCmd(MPosFrameData mPosFrameData, int timeOut, final OnFrameListener onFrameListener) {
        if (onFrameListener == null) {
            return -2;
        }

        // Bound to the main looper, so onCommResult always runs on the main thread even though
        // frames arrive on the worker.
        final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.error("msg.what {}", msg.what);
                onFrameListener.onCommResult(msg.what, (byte[]) msg.obj);
            }
        };

        final MPosSubject subject = mSubject;
        new Thread("mpos receive thread") {
            @Override
            public void run() {
                super.run();

                MPosObserver mPosObserver;
                // One message object serves both error paths, send failure (-1) and time-out (-3);
                // at most one of them is posted.
                Message msg = new Message();

                CountDownLatch countDownLatch = new CountDownLatch(1);

                mPosObserver = new MPosObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(MPosFrameData mPosFrameData) {
                        // Acknowledgements are handled as in execCmd, but no cancel shortcut
                        // exists here.
                        if (mPosFrameData.packageMode == 1) {
                            byte cmdClass = mPosFrameData.cmdClass;
                            byte cmd = mPosFrameData.cmd;
                            LogUtils.debug("ACK 响应码 = {}", new String(new byte[]{cmdClass, cmd}));
                            if (!(mPosFrameData.cmdClass == 0x30 && mPosFrameData.cmd == 0x30)) {
                                countDownLatch.countDown();
                                Message errMessage = new Message();
                                errMessage.what = -3;
                                errMessage.obj = null;
                                mHandler.sendMessage(errMessage);
                            }
                        } else if (mPosFrameData.packageMode == 0) {
                            countDownLatch.countDown();
                            Message tmpMessage = new Message();
                            tmpMessage.what = 0;
                            tmpMessage.obj = mPosFrameData.data;
                            mHandler.sendMessage(tmpMessage);
                        }
                    }
                };

                subject.registerObserver(mPosObserver);
                int ret = mPosObserver.sendData(mPosFrameData);

                if (ret < 0) {
                    LogUtils.debug("sendData err = {}", ret);
                    subject.removeObserver(mPosObserver);
                    msg.what = -1;
                    msg.obj = null;
                    mHandler.sendMessage(msg);
                    return;
                }

                boolean isTimeOut = false;

                try {
                    // As in execCmd, false means the wait ran out, or the thread was interrupted,
                    // before the latch reached zero.
                    isTimeOut = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }

                subject.removeObserver(mPosObserver);
                // Only a time-out posts anything from here; the success result was already posted
                // by the observer.
                if (!isTimeOut) {
                    LogUtils.debug("time out");
                    msg.what = -3;
                    msg.obj = null;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
        return 0;
    }

    /**
     * Builds an outgoing request frame with fixed start and end markers and packageMode 0.
     */
    private MPosFrameData initFrameData(byte cmdClass, byte cmd, byte[] data) {
        MPosFrameData mPosFrameData = new MPosFrameData();
        mPosFrameData.stx = 4;
        mPosFrameData.etx = 3;
        mPosFrameData.cmdClass = cmdClass;
        mPosFrameData.cmd = cmd;
        mPosFrameData.packageMode = 0;
        // Every frame built, sync or async, takes the next counter value as its order number.
        mCounter++;
        mPosFrameData.orderNo = mCounter;
        mPosFrameData.data = data;
        return mPosFrameData;
    }

    @Override
    public void close() {
        // Closes the link and drops every reference, so isDeviceClosed() reports true and an open
        // call is needed before any further command.
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }
        mUsbCdc = null;
        mCommInterface = null;
        if (mSubject != null) {
            mSubject.removeAllObserver();
        }
        mSubject = null;
        mRespList.clear();
    }

    @Override
    public boolean isDeviceClosed() {
        // Closed means either the link or the subject is missing; both are set together only by a
        // successful open(CommInterface).
        if (null == mCommInterface || null == mSubject) {
            LogUtils.debug("Device is closed!");
            return true;
        }

        return false;
    }

    /**
     * The key is kept with a null value rather than removed, which getRespFrame and execCmd treat
     * the same as no reply.
     */
    private MPosFrameData getRespFrame(String str) {
        MPosFrameData frameData = mRespList.get(str);
        if (frameData != null) {
            mRespList.put(str, null);
        }
        return frameData;
    }

    /**
     * A newer reply under the same key replaces an older one that was not yet taken.
     */
    private void setRespFrame(String str, MPosFrameData mPosFrameData) {
        mRespList.put(str, mPosFrameData);
    }
}
