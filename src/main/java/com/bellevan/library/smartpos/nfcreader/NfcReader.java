/*
 * Exposes one shared NfcReader that forwards contactless card operations to the INfcReader binder
 * obtained through ServiceManager. Every public method except getInstance stops early on the
 * DEVICE_MODE_F100 model, reporting ERR_NOT_SUPPORTED, false or nothing. Otherwise it fetches the
 * service manager and reader again on each call, and in most methods a missing one becomes
 * ERR_SERVICE_NOT_CONNECTED and a RemoteException becomes ERR_SDK_REMOTE_EXCEPTION. Card-specific
 * methods pack their arguments into byte frames with an operation code for generic remote calls
 * such as mifareCard, mifarePlusOp, nfcType1TagCard, iso15693Card and desfireTransmit, then copy
 * replies into BytesTypeValue, IntTypeValue or DesFireResponse holders. The DESFire helpers build
 * command frames and send them through the public raw desFireTransmit, so its checks apply to them
 * too. The only shared state is the singleton and the Context it was created with.
 */
package com.bellevan.library.smartpos.nfcreader;

import android.content.Context;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.nfcreader.INfcReader;
import com.bellevan.apiservice.aidl.nfcreader.OnNfcReaderListener;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.datautils.IntTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

/**
 * <b><i>Nfc Reader：</i></b>
 * <p>
 * 负责CPU卡（NFC卡），记忆体卡（Mifare Classic），加强版记忆体卡（Mifare Plus），FeliCa卡、Desfire EV1卡等非接触卡的操作。
 */
public class NfcReader {

    /**
     * Command bytes that the DESFire helpers write first in their frames. Values above 127 (167,
     * 199, 189, 187, 220, 245) do not fit a Java byte, so the helpers cast them and the stored
     * byte keeps only the low eight bits; for example 245 is stored as -11, whose bits are 0xF5.
     * Values of 127 or less can be assigned to byte slots without a cast because they are
     * compile-time constants within byte range.
     */
    private static final int MDES_CMD_AbortTransaction = 167;
    private static final int MDES_CMD_CommitTransaction = 199;
    private static final int MDES_CMD_DF_FILE_OP_FLAG_CREDIT = 12;
    private static final int MDES_CMD_DF_FILE_OP_FLAG_DEBIT = 220;
    private static final int MDES_CMD_GET_AIDS = 106;
    private static final int MDES_CMD_GET_FIDS = 111;
    private static final int MDES_CMD_GET_FILE_SET = 245;
    private static final int MDES_CMD_GET_KEY_SET = 69;
    private static final int MDES_CMD_GET_KEY_VERSION = 100;
    private static final int MDES_CMD_GET_VERSION = 96;
    private static final int MDES_CMD_Limited_DF_FILE_OP_FLAG_CREDIT = 28;
    private static final int MDES_CMD_READ_DATA = 189;
    private static final int MDES_CMD_READ_RECORD = 187;
    private static final int MDES_CMD_SEL_APP = 90;
    private static final int MDES_CMD_WRITE_DATA = 61;
    private static final int MDES_CMD_WRITE_RECORD = 59;

    /**
     * The single shared reader, created lazily inside getInstance while holding the NfcReader
     * class lock; it stays null until a call arrives during which the service manager check
     * passes.
     */
    private static NfcReader instance = null;
    /**
     * Context taken from the call that created the singleton; every method uses it to look up the
     * service manager, even if getInstance is later called with a different Context.
     */
    Context context;

    /**
     * 构造方法
     *
     * @param context
     */
    private NfcReader(Context context) {
        // Only getInstance calls this private constructor, so this is the Context of the first
        // successful getInstance call.
        this.context = context;
    }

    /**
     * 获取 NfcReader 实例（单例）
     *
     * @param context
     * @return NfcReader 对象，服务不可用时返回 null
     */
    public static NfcReader getInstance(Context context) {
        // The check and the lazy creation run together under the class lock, so two threads cannot
        // both see instance as null and build two readers.
        synchronized (NfcReader.class) {
            // When the service manager check fails this returns null, even if an earlier call
            // already created the singleton, so callers must null-check the result every time.
            if (ServiceManager.checkServiceManager(context)) {

                // Later calls keep the existing instance and ignore their Context argument.
                if (instance == null) {
                    instance = new NfcReader(context);
                }
                return instance;
            }
        }
        return null;
    }

    /**
     * 打开非接触卡，结果通过回调返回
     *
     * @param slot               卡槽号，不能小于0
     * @param onNfcReaderCallback
     */
    public void openCard(final int slot, final OnNfcReaderCallback onNfcReaderCallback) {
        // On DEVICE_MODE_F100 this returns without calling the callback at all, while openFelica
        // and openCardEx report ERR_NOT_SUPPORTED; a caller waiting for a callback here gets none.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }
        // Without a callback there is nowhere to report a result, so nothing is sent to the
        // service.
        if (onNfcReaderCallback == null) {
            return;
        }
        try {
            // A negative slot is rejected locally with error code 1 before any service lookup.
            if (slot < 0) {
                onNfcReaderCallback.onError(1);
                return;
            }
            // The manager is fetched fresh on every call; if it is null the call ends without
            // notifying the callback.
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }

            // asInterface wraps the IBinder returned by getNfcReader; a null binder yields a null
            // reader, which is reported as ERR_SERVICE_NOT_CONNECTED.
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // The service gets a new listener stub whose two methods relay onError and onCardATR
            // directly to the caller's callback, passing the ATR bytes on as received.
            reader.openCard(slot, new OnNfcReaderListener.Stub() {

                @Override
                public void onError(int error) throws RemoteException {
                    onNfcReaderCallback.onError(error);
                }

                @Override
                public void onCardATR(byte[] atr) throws RemoteException {
                    onNfcReaderCallback.onCardATR(atr);
                }
            });
        } catch (RemoteException e) {
            // A RemoteException from getNfcReader or openCard reaches the callback as
            // ERR_SDK_REMOTE_EXCEPTION.
            onNfcReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * 打开FELICA卡操作
     *
     * @param systemCode         系统码，不能小于0
     * @param requestCode        请求数据码
     * @param timeSlot           时间槽
     * @param onNfcReaderCallback
     */
    public void openFelica(int systemCode, int requestCode, int timeSlot,
                           final OnNfcReaderCallback onNfcReaderCallback) {
        // Here the null-callback check comes before the device model check, so on DEVICE_MODE_F100
        // a non-null callback receives ERR_NOT_SUPPORTED.
        if (onNfcReaderCallback == null) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onNfcReaderCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        // Only systemCode is range-checked; requestCode and timeSlot go to the service unchecked,
        // and a negative systemCode produces error code 1.
        if (systemCode < 0) {
            onNfcReaderCallback.onError(1);
            return;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            // As in openCard, a missing service manager returns without any callback.
            if (serviceManager == null) {
                return;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                onNfcReaderCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // The listener stub forwards the card's ATR or an error code to the caller's callback,
            // in the same way as openCard.
            reader.openFelica(systemCode, requestCode, timeSlot,
                    new OnNfcReaderListener.Stub() {

                        @Override
                        public void onCardATR(byte[] atr) throws RemoteException {
                            onNfcReaderCallback.onCardATR(atr);
                        }

                        @Override
                        public void onError(int error) throws RemoteException {
                            onNfcReaderCallback.onError(error);

                        }
                    });
        } catch (RemoteException e) {
            // Remote failures during lookup or openFelica arrive at the callback as
            // ERR_SDK_REMOTE_EXCEPTION.
            onNfcReaderCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * 非接触卡寻卡，在新线程中执行，结果通过回调返回。
     *
     * @param timeOut            检测卡时间,单位秒，不能小于0
     * @param onNfcPollingCallback
     */
    public void openCardEx(final int timeOut, final OnNfcPollingCallback onNfcPollingCallback) {
        // These two checks run on the calling thread. Everything after them, every callback
        // included, runs on a new worker thread, so callers must not assume a callback arrives on
        // their own thread.
        if (onNfcPollingCallback == null) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onNfcPollingCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        // A separate thread is started for each call; nothing here limits how many polls can run
        // at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A negative timeout is reported as error 1, but from the worker thread rather
                    // than synchronously.
                    if (timeOut < 0) {
                        onNfcPollingCallback.onError(1);
                        return;
                    }
                    IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                    // A missing service manager ends the worker without any callback.
                    if (serviceManager == null) {
                        return;
                    }

                    INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                            .getNfcReader());
                    if (reader == null) {
                        onNfcPollingCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                        return;
                    }
                    // rb receives the polling reply, and outlen[0] is preset to the 1024-byte
                    // capacity of rb before the call and read afterwards as the number of valid
                    // bytes.
                    byte[] rb = new byte[1024];
                    int[] outlen = new int[1];
                    outlen[0] = 1024;
                    // timeOut is in seconds and multiplied by 1000 here, so a timeOut of 5 reaches
                    // ISO14443_Polling as 5000; openCardExSyn passes its value without this
                    // scaling.
                    int result = reader.ISO14443_Polling(timeOut * 1000, rb, outlen);
                    // Eight entries with two header bytes each need 16 bytes, so parsing starts
                    // only when more than 16 bytes came back. If the service returns 0 with 16 or
                    // fewer bytes, the else branch passes that 0 to onError.
                    if (result == 0 && outlen[0] > 16) {
                        int pos = 0;
                        byte[] byTemp;
                        // The parsed values go into a new holder; fields whose entry has length 0
                        // are never set on it.
                        ISO14443_PollingInfo pollingInfo = new ISO14443_PollingInfo();

                        // 返回数据为 类型(1字节) + 长度(1字节) + 数据 的序列，类型依次为1到8
                        for (int i = 1; i < 9; i++) {
                            // Entries must appear in order 1 to 8; a type byte that differs from
                            // the expected i ends parsing with error 4.
                            if (rb[pos] != i) {
                                onNfcPollingCallback.onError(4);
                                return;
                            }
                            // Masking with 0xff reads the length byte as 0 to 255, so a length
                            // byte of 0x80 means 128 bytes, not -128.
                            int byLen = ((int) rb[pos + 1]) & 0xff;
                            if (byLen != 0) {
                                // Each non-empty value is copied into its own array of exactly
                                // byLen bytes, starting two bytes after its type byte.
                                byTemp = new byte[byLen];
                                System.arraycopy(rb, pos + 2, byTemp, 0, byLen);
                                // rb[pos] already equals i at this point, so one of the eight
                                // cases always matches.
                                switch (rb[pos]) {
                                    case 1:
                                        pollingInfo.setATQA(byTemp);
                                        break;
                                    case 2:
                                        pollingInfo.setSAK(byTemp);
                                        break;
                                    case 3:
                                        pollingInfo.setUID(byTemp);
                                        break;
                                    case 4:
                                        pollingInfo.setATS(byTemp);
                                        break;
                                    case 5:
                                        pollingInfo.setATQB(byTemp);
                                        break;
                                    case 6:
                                        pollingInfo.setPUPI(byTemp);
                                        break;
                                    case 7:
                                        pollingInfo.setATTRIBResp(byTemp);
                                        break;
                                    case 8:
                                        // Entry 8 holds the card type, and only its first byte is
                                        // kept even if the entry is longer.
                                        pollingInfo.setType(byTemp[0]);
                                        break;
                                    default:
                                        onNfcPollingCallback.onError(4);
                                        return;
                                }
                                // pos moves past the value here and past the two header bytes
                                // below. Example: entry 1 at pos 0 with length 2 leaves pos at 4,
                                // where entry 2's type byte must be.
                                pos = pos + byLen;
                            }
                            pos = pos + 2;
                            // Once pos reaches outlen[0] the data is used up; that is accepted
                            // only after entry 8, and otherwise parsing ends with error 18. Bytes
                            // left over after entry 8 are ignored.
                            if (pos > (outlen[0] - 1)) {
                                if (i == 8) {
                                    break;
                                }
                                onNfcPollingCallback.onError(18);
                                return;
                            }
                        }
                        // Success is reported only after all eight entries have been checked in
                        // order.
                        onNfcPollingCallback.onSuccess(pollingInfo);

                    } else {
                        // A nonzero polling result is passed on unchanged as the error code.
                        onNfcPollingCallback.onError(result);
                    }
                } catch (RemoteException e) {
                    // A RemoteException on the worker thread is reported through onError as
                    // ERR_SDK_REMOTE_EXCEPTION.
                    onNfcPollingCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
                }
            }
        }).start();
    }


    /**
     * 非接触卡寻卡（同步）。
     *
     * @param timeOut            检测卡超时时间，不能小于0
     * @param pollingInfo        卡的各类信息（返回值）
     * @return 错误码
     */
    public int openCardExSyn(final int timeOut, ISO14443_PollingInfo pollingInfo) {
        // Synchronous form of openCardEx: it fills the caller's pollingInfo in place on the
        // calling thread and reports the outcome as a return code instead of callbacks.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // pollingInfo is the output holder, so a null one is rejected with 1 before any service
        // access.
        if (pollingInfo == null) {
            return 1;
        }
        try {
            if (timeOut < 0) {
                return 1;
            }
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            // Unlike the callback versions, a missing service manager is reported here as
            // ERR_SERVICE_NOT_CONNECTED.
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            byte[] rb = new byte[1024];
            int[] outlen = new int[1];
            outlen[0] = 1024;
            // timeOut goes to ISO14443_Polling as given, without the multiplication by 1000 that
            // openCardEx applies.
            int result = reader.ISO14443_Polling(timeOut, rb, outlen);
            // Same size gate as openCardEx: a 0 result with 16 or fewer bytes returns 0 through
            // the else branch and leaves pollingInfo unfilled.
            if (result == 0 && outlen[0] > 16) {
                int pos = 0;
                byte[] byTemp;
                // 返回数据为 类型(1字节) + 长度(1字节) + 数据 的序列，类型依次为1到8
                for (int i = 1; i < 9; i++) {
                    // An entry out of order returns 4, and pollingInfo may already hold fields set
                    // from earlier entries.
                    if (rb[pos] != i) {
                        return 4;
                    }
                    // The length byte is read as unsigned, 0 to 255.
                    int byLen = ((int) rb[pos + 1]) & 0xff;
                    if (byLen != 0) {
                        byTemp = new byte[byLen];
                        System.arraycopy(rb, pos + 2, byTemp, 0, byLen);
                        switch (rb[pos]) {
                            case 1:
                                pollingInfo.setATQA(byTemp);
                                break;
                            case 2:
                                pollingInfo.setSAK(byTemp);
                                break;
                            case 3:
                                pollingInfo.setUID(byTemp);
                                break;
                            case 4:
                                pollingInfo.setATS(byTemp);
                                break;
                            case 5:
                                pollingInfo.setATQB(byTemp);
                                break;
                            case 6:
                                pollingInfo.setPUPI(byTemp);
                                break;
                            case 7:
                                pollingInfo.setATTRIBResp(byTemp);
                                break;
                            case 8:
                                // Only the first byte of the type entry is stored.
                                pollingInfo.setType(byTemp[0]);
                                break;
                            default:
                                return 4;
                        }
                        pos = pos + byLen;
                    }
                    pos = pos + 2;
                    // Running out of data before entry 8 returns 18; after entry 8 the loop ends
                    // normally.
                    if (pos > (outlen[0] - 1)) {
                        if (i == 8) {
                            break;
                        }
                        return 18;
                    }
                }
                // 0 means all eight entries were walked and every non-empty one was copied into
                // pollingInfo.
                return 0;

            } else {
                return result;
            }
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 关闭 NFC 读卡器设备
     *
     * @return 错误码
     */
    public int close() {
        // Releases the reader through the service's close(); mifarePowerOff makes the same remote
        // call.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The service's return code comes back unchanged.
            return reader.close();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 与FeliCa卡进行数据交互
     *
     * @param waitingtime 超时时间
     * @param commandBuf  命令数据
     * @param sendLen     要发送的命令长度
     * @param receiveBuf  返回数据
     * @param receiveLen  返回数据长度
     * @return 错误码
     */
    public int felicaSendApdu(int waitingtime, byte[] commandBuf, int sendLen,
                              byte[] receiveBuf, int[] receiveLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // A negative waiting time or a missing receive buffer or length holder returns 1;
        // commandBuf and sendLen are not checked here.
        if (waitingtime < 0 || receiveLen == null || receiveBuf == null) {
            return 1;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // receiveBuf and receiveLen are handed to the service as the reply holders, and its
            // return code is passed back as is.
            return reader.felicaSendApduCustomer(waitingtime, commandBuf, sendLen, receiveBuf,
                    receiveLen);
        } catch (RemoteException e) {

        }
        // Reached only after a RemoteException, since every other path returns earlier.
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * 判断卡是否还在读写范围
     *
     * @return true: 卡在读写范围
     * false:	卡不在读写范围或请求失败
     */
    public boolean isExist() {
        // Every failure path, including DEVICE_MODE_F100, a missing service and a RemoteException,
        // gives false, so false cannot tell an absent card apart from an unavailable reader.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return false;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return false;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return false;
            }

            // Presence is judged by the service's select() call: 0 counts as the card being in
            // range, any other code as not.
            int flag = reader.select();
            return flag == 0;
        } catch (RemoteException e) {

        }
        return false;
    }

    /**
     * 取消读NFC操作。
     */
    public void cancel() {
        // No result is returned, and every failure, including a RemoteException, is silently
        // dropped.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return;
            }
            reader.cancel();

        } catch (RemoteException e) {

        }
    }

    /**
     * 发送apdu命令到对应的卡片进行交易
     *
     * @param sendBuf    发送buffer
     * @param sendLen    要发送的命令长度
     * @param receiveBuf 接受的buffer
     * @param recvLen    返回的数据长度
     * @return 错误码
     */
    public int sendApduCustomer(byte[] sendBuf, int sendLen, byte[] receiveBuf,
                                int[] recvLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // An empty command (null buffer or sendLen of 0) returns ERR_SDK_INVALID_PARAMETER, while
        // missing receive holders return 1, so the two argument failures produce different codes.
        // A negative sendLen passes this check.
        if (sendBuf == null || sendLen == 0) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        if (recvLen == null || receiveBuf == null) {
            return 1;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // receiveBuf and recvLen go to the service as the reply holders; its return code is
            // passed back unchanged.
            return reader.sendApduCustomer(sendBuf, sendLen, receiveBuf, recvLen);
        } catch (RemoteException e) {
        }
        // Reached only after a RemoteException.
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。该函数用于MIFARE CLASSIC卡的密钥验证
     *
     * @param nBlockNo  卡中要操作的块的位置。
     * @param mfKey     密钥类对象，密钥长度须为6
     * @param mfUID     卡号
     * @return 错误码
     */
    public int mifareAuthentication(int nBlockNo, MifareKey mfKey, byte[] mfUID) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // The key must exist and hold exactly 6 bytes, otherwise 1 is returned before any frame is
        // built.
        if (mfKey == null || mfKey.getAbValue().length != 6) {
            return 1;
        }
        if (mfKey.getAbValue().length != 6) {
            return 1;
        }
        // Frame sent as mifareCard operation 0: command byte, 6 key bytes, block number, UID
        // length, then the UID bytes, built in a 512-byte buffer.
        byte[] auParam = new byte[512];
        byte cmdtype;
        // Key type A selects command byte 0x60; every other key type selects 0x61.
        if (mfKey.geteType() == MifareKey.MifareKeyType.MifareKey_A) {
            cmdtype = 0x60;
        } else {
            cmdtype = 0x61;
        }
        int nAdd = 0;
        auParam[nAdd] = cmdtype;
        nAdd++;
        System.arraycopy(mfKey.getAbValue(), 0, auParam, nAdd,
                mfKey.getAbValue().length);
        nAdd += mfKey.getAbValue().length;
        // Block number and UID length are truncated to one byte each; block 200, for example, is
        // stored as the byte with bits 0xC8.
        auParam[nAdd] = (byte) nBlockNo;
        nAdd++;
        auParam[nAdd] = (byte) mfUID.length;
        nAdd++;
        System.arraycopy(mfUID, 0, auParam, nAdd, mfUID.length);
        // Example: a 4-byte UID gives nAdd = 1 + 6 + 1 + 1 + 4 = 13, the length passed to
        // mifareCard.
        nAdd += mfUID.length;

        // buffer and psLenth take any reply, but only the return code is reported and they are
        // discarded.
        byte[] buffer = new byte[1024];
        int[] psLenth = new int[1];
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return reader.mifareCard(0, auParam, nAdd,
                    buffer, psLenth);
        } catch (RemoteException e) {

        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。读卡块
     *
     * @param nBlockNo    卡中要操作的块的位置。
     * @param blockData   卡块中保存数据
     * @param drDataLen   保存数据的长度
     * @return 错误码
     */
    public int mifareBlockRead(int nBlockNo, byte[] blockData, int[] drDataLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Only the block number is sent, as one byte at index 0 with length 1, to operation 1.
        byte[] psSender = new byte[512];
        psSender[0] = (byte) nBlockNo;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // blockData and drDataLen go to the service as the reply holders; their sizes are not
            // checked here.
            return reader.mifareCard(1, psSender, 1, blockData, drDataLen);
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。写卡块
     *
     * @param nBlockNo     卡中要操作的块的位置。
     * @param blockDataIn  要写入卡块的数据
     * @return 错误码
     */
    public int mifareBlockWrite(int nBlockNo, byte[] blockDataIn) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Frame for operation 2 is the block number followed by every byte of blockDataIn, so a
        // 16-byte block gives a length of 17.
        byte[] psSender = new byte[512];
        int nAdd = 0;
        psSender[nAdd] = (byte) nBlockNo;
        nAdd++;
        // blockDataIn must fit in the 511 bytes after the block byte; longer input makes arraycopy
        // throw, which the RemoteException handler does not catch.
        System.arraycopy(blockDataIn, 0, psSender, nAdd, blockDataIn.length);
        nAdd += blockDataIn.length;
        byte[] buffer = new byte[1024];
        int[] psLenth = new int[1];
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The reply buffer is discarded; only the return code is reported.
            return reader.mifareCard(2, psSender, nAdd, buffer, psLenth);
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。对储值块减值
     *
     * @param nBlockNo      卡中要操作的块的位置。
     * @param nDecrementVal 减少的值
     * @return 错误码
     */
    public int mifareDecrement(int nBlockNo, int nDecrementVal) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Frame for operation 5: block number, then the amount as four bytes, most significant
        // first.
        byte[] psSender = new byte[512];
        psSender[0] = (byte) nBlockNo;
        // Example: 300 is 0x0000012C and becomes 00 00 01 2C at indexes 1 to 4. Using >>> or >>
        // for the top byte gives the same result, because the cast keeps only the low eight bits.
        psSender[1] = (byte) (nDecrementVal >>> 24);
        psSender[2] = (byte) (nDecrementVal >> 16);
        psSender[3] = (byte) (nDecrementVal >> 8);
        psSender[4] = (byte) (nDecrementVal);

        byte[] buffer = new byte[1024];
        int[] psLenth = new int[1];
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Length 5 covers the block byte and the four amount bytes.
            return reader.mifareCard(5, psSender, 5, buffer, psLenth);
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。将储值块的内部值传送到指定块
     *
     * @param nBlockNo 卡中要操作的块的位置。
     * @return 错误码
     */
    public int mifareTransfer(int nBlockNo) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Only the block number is sent, to operation 7; mifareRestore uses the same operation
        // code for its second step.
        byte[] psSender = new byte[512];
        psSender[0] = (byte) nBlockNo;

        byte[] buffer = new byte[1024];
        int[] psLenth = new int[1];
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return reader.mifareCard(7, psSender, 1, buffer, psLenth);
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。对储值块增值
     *
     * @param nBlockNo      卡中要操作的块的位置。
     * @param nIncrementVal 增加的值
     * @return 错误码
     */
    public int mifareIncrement(int nBlockNo, int nIncrementVal) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Same five-byte layout as mifareDecrement, sent as operation 4 instead of 5.
        byte[] psSender = new byte[512];
        psSender[0] = (byte) nBlockNo;
        // The amount is big-endian, so an increment of 1 is sent as 00 00 00 01.
        psSender[1] = (byte) (nIncrementVal >>> 24);
        psSender[2] = (byte) (nIncrementVal >> 16);
        psSender[3] = (byte) (nIncrementVal >> 8);
        psSender[4] = (byte) (nIncrementVal);

        byte[] buffer = new byte[1024];
        int[] psLenth = new int[1];
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return reader.mifareCard(4, psSender, 5, buffer, psLenth);
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。恢复储值块的值后传送到另一块
     *
     * @param nRestore   要恢复的块的位置
     * @param nTransfer  要传送到的块的位置
     * @return 错误码
     */
    public int mifareRestore(int nRestore, int nTransfer) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // Two steps: operation 6 on the restore block, then operation 7 (the code mifareTransfer
        // uses) on the transfer block, reusing one sender and one reply buffer.
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Each step writes its block number into psSender[0] and sends just that one byte.
            psSender[0] = (byte) nRestore;
            nRet = reader.mifareCard(6,
                    psSender, 1, buffer, psLenth);

            // If the first step fails, the method returns at once and nothing is transferred.
            if (nRet != 0) {
                return nRet;
            }

            // Overwriting index 0 is enough, because each call sends a length of 1.
            psSender[0] = (byte) nTransfer;
            nRet = reader.mifareCard(
                    7, psSender,
                    1, buffer, psLenth);
            return nRet;
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。电源下电
     *
     * @return 错误码
     */
    public int mifarePowerOff() {
        // This calls the same reader.close() as close(), so the two methods have the same remote
        // effect.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return reader.close();
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * MIFARE卡。电源上电
     *
     * @return 错误码
     */
    public int mifarePowerOn() {
        // Calls the service's powerOn() and returns its code; no other method in this class calls
        // powerOn.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return reader.powerOn();
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * Mifare UltraLight系列卡 读取产品相关属性
     *
     * @param retVersion 产品相关属性
     * @return 错误码
     */
    public int mifare_ul_ev1_GetVersion(BytesTypeValue retVersion) {
        // Operation 8 sends no input; the reply must be exactly 8 bytes, which are then copied
        // into retVersion.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];
        // The null check on the output holder comes after the buffers are allocated but before any
        // service access.
        if (retVersion == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            nRet = reader.mifareCard(8, psSender, 0, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            // Any reply length other than 8 returns 18 and leaves retVersion untouched.
            if (psLenth[0] != 8) {
                return 18;
            }

            // retVersion gets a new array of the reply length rather than the 512-byte working
            // buffer.
            byte[] d = new byte[psLenth[0]];
            System.arraycopy(buffer, 0, d, 0, d.length);
            retVersion.setData(d);

        } catch (RemoteException e) {
        }
        // 0 after a successful copy; if the remote call throws, nRet still holds its initial
        // ERR_SDK_REMOTE_EXCEPTION.
        return nRet;
    }

    /**
     * Mifare UltraLight EV1卡 读取多页
     *
     * @param nStartPageAddr 起始页
     * @param nEndPageAddr   结束页
     * @param dwResultRet    多页数据
     * @return 错误码
     */
    public int mifare_ul_ev1_FastRead(int nStartPageAddr, int nEndPageAddr,
                                      BytesTypeValue dwResultRet) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];
        if (dwResultRet == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Start and end page go to operation 9 as one byte each, with length 2.
            psSender[0] = (byte) nStartPageAddr;
            psSender[1] = (byte) nEndPageAddr;
            nRet = reader.mifareCard(9, psSender, 2, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            // Unlike the version read, any reply length is accepted, and exactly psLenth[0] bytes
            // are copied.
            byte[] d = new byte[psLenth[0]];
            System.arraycopy(buffer, 0, d, 0, d.length);
            dwResultRet.setData(d);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UL C卡，写数据到指定块中
     *
     * @param nBlockAddr 块地址
     * @param blockData  要写入的数据
     * @param nLen       长度
     * @return 错误码
     */
    public int mifare_ul_ev1_c_BlockData(int nBlockAddr, byte[] blockData,
                                         int nLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Frame for operation 10 is the block address followed by the first nLen bytes of
            // blockData, so the length is 1 + nLen; blockData must hold at least nLen bytes, and
            // nLen can be at most 511.
            psSender[0] = (byte) nBlockAddr;
            System.arraycopy(blockData, 0, psSender, 1, nLen);
            nRet = reader.mifareCard(10, psSender, 1 + nLen,
                    buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UL EV1卡，读计数器
     *
     * @param nCounterNO 计数器编号，0到2
     * @param nCounter   读到的计数值
     * @return 错误码
     */
    public int mifare_ul_ev1_ReadCnt(int nCounterNO, IntTypeValue nCounter) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];
        // Only counters 0, 1 and 2 are accepted; any other number, or a null holder, returns
        // ERR_SDK_INVALID_PARAMETER before any service lookup.
        if (nCounter == null || nCounterNO < 0 || nCounterNO > 2) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The counter number is the single input byte of operation 11.
            psSender[0] = (byte) nCounterNO;
            nRet = reader.mifareCard(11, psSender, 1, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            // The reply must be exactly three counter bytes, otherwise 18 is returned. The
            // conversion that follows reads them least significant first: bytes 2C 01 00 give 0x2C
            // + (0x01 << 8) + 0 = 300, and masking keeps a byte such as 0x80 at 128 instead of
            // -128.
            if (psLenth[0] != 3) {
                return 18;
            }

            // 24位计数值，低字节在前
            nCounter.setData((buffer[0] & 0xff) + ((buffer[1] & 0xff) << 8)
                    + ((buffer[2] & 0xff) << 16));
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UL EV1卡，计数器增值
     *
     * @param nCounterNO 计数器编号，0到2
     * @param nIncrement 要增加的值
     * @return 错误码
     */
    public int mifare_ul_ev1_IncrementValue(int nCounterNO, int nIncrement) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        // The counter number must be 0 to 2; the increment itself is not range-checked.
        if (nCounterNO < 0 || nCounterNO > 2) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Layout for operation 12: counter number, the increment as three bytes least
            // significant first, then a zero byte. Example: 300 becomes 2C 01 00 00, and bits
            // above the lowest 24 are dropped.
            psSender[0] = (byte) nCounterNO;
            psSender[1] = (byte) nIncrement;
            psSender[2] = (byte) (nIncrement >> 8);
            psSender[3] = (byte) (nIncrement >> 16);
            psSender[4] = 0;
            nRet = reader.mifareCard(12, psSender, 5, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UltraLight EV1卡密码验证
     *
     * @param password 密钥数据
     * @param decData  不能为空，不写入数据
     * @return 错误码
     */
    public int mifare_ul_ev1_PwdAuth(byte[] password, BytesTypeValue decData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        // decData is only tested for null and nothing is stored into it; the outcome is the return
        // code alone.
        if (decData == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The whole password is copied and its length sent with operation 13, so password must
            // be non-null and no longer than 512 bytes.
            System.arraycopy(password, 0, psSender, 0, password.length);
            nRet = reader.mifareCard(13, psSender, password.length, buffer,
                    psLenth);
            if (nRet != 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UltraLight EV1卡读取签名
     *
     * @param signData 签名数据
     * @return 错误码
     */
    public int mifare_ul_ev1_ReadSign(BytesTypeValue signData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        if (signData == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Operation 14 sends no data; the whole reply of psLenth[0] bytes becomes the
            // signature.
            nRet = reader.mifareCard(14, psSender, 0, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            byte[] d = new byte[psLenth[0]];
            System.arraycopy(buffer, 0, d, 0, d.length);
            signData.setData(d);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UltraLight EV1卡检查防撕裂事件
     *
     * @param retState 检查返回结果
     * @return 错误码
     */
    public int mifare_ul_ev1_CheckTearingEvent(BytesTypeValue retState) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        if (retState == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Operation 15 sends no data; the reply is copied whole into retState.
            nRet = reader.mifareCard(15, psSender, 0, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            byte[] d = new byte[psLenth[0]];
            System.arraycopy(buffer, 0, d, 0, d.length);
            retState.setData(d);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Mifare UltraLight EV1卡 VCSL 命令
     *
     * @param bszVCSLInf          VCSL 命令数据第一部分
     * @param pszVerityVCInputBuf VCSL 命令数据第二部分
     * @param retState            返回结果
     * @return 错误码
     */
    public int mifare_ul_ev1_Vcsl(byte[] bszVCSLInf, byte[] pszVerityVCInputBuf,
                                  BytesTypeValue retState) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        if (retState == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The two inputs are joined in psSender, bszVCSLInf first and then
            // pszVerityVCInputBuf, so si ends as their combined length; together they must fit in
            // 512 bytes.
            int si = 0;
            System.arraycopy(bszVCSLInf, 0, psSender, si, bszVCSLInf.length);
            si += bszVCSLInf.length;
            System.arraycopy(pszVerityVCInputBuf, 0, psSender, si,
                    pszVerityVCInputBuf.length);
            si += pszVerityVCInputBuf.length;

            // Sent as operation 16; on success the reply of psLenth[0] bytes is stored in
            // retState.
            nRet = reader.mifareCard(16, psSender, si, buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
            byte[] d = new byte[psLenth[0]];
            System.arraycopy(buffer, 0, d, 0, d.length);
            retState.setData(d);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE UL C卡。该函数用于MIFARE UL C卡的验证
     *
     * @param bszSgn 验证数据
     * @return 错误码
     */
    public int mifare_ul_c_Authenticate(byte[] bszSgn) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        byte[] psSender = new byte[512];
        byte[] buffer = new byte[512];
        int[] psLenth = new int[1];

        // Only null input is rejected; bszSgn is sent whole as operation 17 with its own length.
        if (bszSgn == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            System.arraycopy(bszSgn, 0, psSender, 0, bszSgn.length);

            nRet = reader.mifareCard(17, psSender, bszSgn.length,
                    buffer, psLenth);
            if (nRet != 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 检查非接触式卡操作模块是否存在
     *
     * @return 成功，代表模块存在
     */
    public int checkNFCCardreader() {
        // 0 here means only that both binder lookups succeeded; no command reaches the reader.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return 0;
        } catch (RemoteException e) {
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * DESFire EV1 模块验证
     *
     * @param KeyNo     密钥索引
     * @param uKey      密钥值
     * @param uKeyLen   密钥长度
     * @param mode      密钥算法
     * @return 错误码
     */
    public int desFireAuthenticate(int KeyNo, byte[] uKey, int uKeyLen, int mode) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Key number, key bytes, key length and mode are forwarded unchanged; the service's
            // code is returned, or ERR_SDK_REMOTE_EXCEPTION if the call throws.
            nRet = reader.desfireAuthenticate(KeyNo, uKey, uKeyLen, mode);

        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 传输指令至DESFire卡，并获取卡片返回的数据
     *
     * @param SendBuffer    发送数据
     * @param uSendSize    发送数据大小
     * @param RecvBuffer    接收数据
     * @param uRecvSize    接收数据大小
     * @param isMAC        MAC 标志
     * @param isCRC        CRC 标志
     * @return 错误码
     */
    public int desFireTransmit(byte[] SendBuffer, int uSendSize, byte[] RecvBuffer,
                               int[] uRecvSize, int isMAC, int isCRC) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Raw pass-through that the DESFire helpers below use; RecvBuffer and uRecvSize serve
            // as reply holders, and isMAC and isCRC are forwarded as given.
            nRet = reader.desfireTransmit(SendBuffer, uSendSize, RecvBuffer,
                    uRecvSize, isMAC, isCRC);

        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 传输指令至DESFire卡，并获取卡片返回的数据
     *
     * @param SendBuffer    发送数据
     * @param uSendSize    发送数据大小
     * @param RecvBuffer    接收数据
     * @param isMAC        MAC 标志
     * @param isCRC        CRC 标志
     * @return 错误码
     */

    public int desFireTransmit(byte[] SendBuffer, int uSendSize,
                               BytesTypeValue RecvBuffer, int isMAC, int isCRC) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        // A null holder returns 1; the initial nRet is seen only if the remote call throws.
        if (RecvBuffer == null) {
            return 1;
        }
        // Replies are received into a fixed 256-byte array and then trimmed to uRecvSize[0] bytes
        // for the holder.
        byte[] recv = new byte[256];
        int[] uRecvSize = new int[1];
        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            INfcReader reader = INfcReader.Stub.asInterface(serviceManager
                    .getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            nRet = reader.desfireTransmit(SendBuffer, uSendSize, recv, uRecvSize,
                    isMAC, isCRC);
            // RecvBuffer is updated only on success, so after a failure it keeps whatever it held
            // before.
            if (nRet == 0) {
                byte[] d = new byte[uRecvSize[0]];
                System.arraycopy(recv, 0, d, 0, d.length);
                RecvBuffer.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Desfire EV1 $5A：Select Application
     *
     * @param Aid   应用ID
     * @param AidLen   应用ID长度
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireSelApp(byte[] Aid, int AidLen, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        // Frame: command byte followed by AidLen bytes of Aid; a 3-byte AID gives a send length of
        // 4.
        byte[] senbuff = new byte[128];
        byte[] rbuff = new byte[1024];
        int[] rlen = new int[1];

        senbuff[0] = MDES_CMD_SEL_APP;
        System.arraycopy(Aid, 0, senbuff, 1, AidLen);
        // Sent with isMAC 0 and isCRC 1 through the raw desFireTransmit, whose device and service
        // checks apply as well.
        nRet = desFireTransmit(senbuff, 1 + AidLen, rbuff, rlen, 0, 1);
        if (nRet != 0) {
            return nRet;
        }

        // Only the first reply byte is kept, as the card state; the rest of rbuff is ignored, and
        // resp must be non-null.
        resp.setCardState(rbuff[0]);

        return 0;
    }

    /**
     * 获取Desfire卡信息
     *
     * @param GetType   获取信息类型
     * @param GetPar1   参数1
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireGetInfo(int GetType, int GetPar1, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        byte[] senbuff = new byte[128];
        byte[] rbuff = new byte[1024];
        int[] rlen = new int[1];

        // GetType 0 to 5 selects MDES_CMD_GET_VERSION, MDES_CMD_GET_AIDS,
        // MDES_CMD_GET_KEY_VERSION, MDES_CMD_GET_KEY_SET, MDES_CMD_GET_FIDS and
        // MDES_CMD_GET_FILE_SET; only types 2 and 5 append GetPar1 as a second byte.
        int sBufIdx = 0;
        switch (GetType) {
            case 0:
                senbuff[sBufIdx++] = MDES_CMD_GET_VERSION;
                break;
            case 1:
                senbuff[sBufIdx++] = MDES_CMD_GET_AIDS;
                break;
            case 2:
                senbuff[sBufIdx++] = MDES_CMD_GET_KEY_VERSION;
                senbuff[sBufIdx++] = (byte) GetPar1;
                break;
            case 3:
                senbuff[sBufIdx++] = MDES_CMD_GET_KEY_SET;
                break;
            case 4:
                senbuff[sBufIdx++] = MDES_CMD_GET_FIDS;
                break;
            case 5:
                senbuff[sBufIdx++] = (byte) MDES_CMD_GET_FILE_SET;
                senbuff[sBufIdx++] = (byte) GetPar1;
                break;
            // Any other GetType writes nothing and leaves sBufIdx at 0, so an empty frame is sent.
            default:
                break;
        }

        nRet = desFireTransmit(senbuff, sBufIdx, rbuff, rlen, 0, 1);
        if (nRet != 0) {
            return nRet;
        }
        // The first reply byte becomes the card state, and the whole reply, that byte included,
        // becomes the response data.
        resp.setCardState(rbuff[0]);

        byte[] d = new byte[rlen[0]];
        System.arraycopy(rbuff, 0, d, 0, d.length);
        resp.setRespData(d);


        return 0;
    }

    /**
     *  DESFire $BD：Read Data
     *  DESFire $BB：Read Records
     *
     * @param FileType   文件类型，0：Read Data，1：Read Records
     * @param FileNo    文件编号
     * @param readOffset  读位移
     * @param readLen   读长度
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireReadFile(int FileType, int FileNo, int readOffset,
                               int readLen, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        byte[] senbuff = new byte[128];
        byte[] rbuff = new byte[256];
        int[] rlen = new int[1];

        // FileType 0 uses MDES_CMD_READ_DATA and 1 uses MDES_CMD_READ_RECORD; any other value
        // writes no command byte, so FileNo ends up first.
        int sBufIdx = 0;
        switch (FileType) {
            case 0:
                senbuff[sBufIdx++] = (byte) MDES_CMD_READ_DATA;
                break;
            case 1:
                senbuff[sBufIdx++] = (byte) MDES_CMD_READ_RECORD;
                break;
            default:
                break;
        }

        // After the command come the file number, then offset and length as three bytes each,
        // least significant first, for a normal frame of 8 bytes.
        senbuff[sBufIdx++] = (byte) FileNo;

        // Example: offset 288 (0x000120) is written as 20 01 00 and a length of 32 as 20 00 00;
        // bits above the lowest 24 are dropped.
        senbuff[sBufIdx++] = (byte) readOffset;
        senbuff[sBufIdx++] = (byte) (readOffset >> 8);
        senbuff[sBufIdx++] = (byte) (readOffset >> 16);
        senbuff[sBufIdx++] = (byte) readLen;
        senbuff[sBufIdx++] = (byte) (readLen >> 8);
        senbuff[sBufIdx++] = (byte) (readLen >> 16);

        // This helper passes 0x10 as isMAC where the other DESFire helpers pass 0; the reply lands
        // in a 256-byte buffer.
        nRet = desFireTransmit(senbuff, sBufIdx, rbuff, rlen, 0x10, 1);
        if (nRet != 0) {
            return nRet;
        }
        resp.setCardState(rbuff[0]);

        // The full reply, including the state byte at index 0, is copied into the response data.
        byte[] d = new byte[rlen[0]];
        System.arraycopy(rbuff, 0, d, 0, d.length);
        resp.setRespData(d);

        return 0;
    }

    /**
     * DESFire $3D：Write Data
     * DESFire $3B：Write Record
     *
     * @param FileType   文件类型，0：Write Data，1：Write Record
     * @param FileNo    文件编号
     * @param writeOffset  写位移
     * @param writeLen   写长度
     * @param pData   要写的数据
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireWriteFile(int FileType, int FileNo, int writeOffset,
                                int writeLen, byte[] pData, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        byte[] senbuff = new byte[512];
        byte[] rbuff = new byte[256];
        int[] rlen = new int[1];

        int sBufIdx = 0;
        // Command choice follows the same rule as desFireReadFile, with MDES_CMD_WRITE_DATA for 0
        // and MDES_CMD_WRITE_RECORD for 1.
        switch (FileType) {
            case 0:
                senbuff[sBufIdx++] = MDES_CMD_WRITE_DATA;
                break;
            case 1:
                senbuff[sBufIdx++] = MDES_CMD_WRITE_RECORD;
                break;
            default:
                break;
        }

        // Header: file number, then offset and length as three bytes each, least significant
        // first; a writeLen of 16 becomes 10 00 00.
        senbuff[sBufIdx++] = (byte) FileNo;

        senbuff[sBufIdx++] = (byte) writeOffset;
        senbuff[sBufIdx++] = (byte) (writeOffset >> 8);
        senbuff[sBufIdx++] = (byte) (writeOffset >> 16);
        senbuff[sBufIdx++] = (byte) writeLen;
        senbuff[sBufIdx++] = (byte) (writeLen >> 8);
        senbuff[sBufIdx++] = (byte) (writeLen >> 16);

        // All of pData is appended after the header and the send length grows by pData.length,
        // whatever writeLen says; header and data together must fit the 512-byte buffer.
        System.arraycopy(pData, 0, senbuff, sBufIdx, pData.length);
        sBufIdx += pData.length;

        nRet = desFireTransmit(senbuff, sBufIdx, rbuff, rlen, 0, 1);
        if (nRet != 0) {
            return nRet;
        }
        // Only the card state byte is reported back, and the rest of the reply is dropped.
        resp.setCardState(rbuff[0]);

        return 0;
    }

    /**
     * DESFire $0C/$DC：Credit/Debit Value, $1C：Limited Credit Value
     *
     * @param OpeType   操作类型
     * @param FileNo    文件编号
     * @param pData  数据
     * @param DataLen  数据长度
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireValueFileOp(int OpeType, int FileNo, byte[] pData,
                                  int DataLen, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        byte[] senbuff = new byte[512];
        byte[] rbuff = new byte[256];
        int[] rlen = new int[1];

        int sBufIdx = 0;
        // OpeType 0, 1 and 2 select the credit, debit and limited-credit command bytes; any other
        // value writes no command byte.
        switch (OpeType) {
            case 0:
                senbuff[sBufIdx++] = MDES_CMD_DF_FILE_OP_FLAG_CREDIT;
                break;
            case 1:
                senbuff[sBufIdx++] = (byte) MDES_CMD_DF_FILE_OP_FLAG_DEBIT;
                break;
            case 2:
                senbuff[sBufIdx++] = MDES_CMD_Limited_DF_FILE_OP_FLAG_CREDIT;
                break;
            default:
                break;
        }
        senbuff[sBufIdx++] = (byte) FileNo;

        // pData is copied whole, while the frame length grows by DataLen, so the bytes actually
        // sent are the first 2 + DataLen of senbuff.
        System.arraycopy(pData, 0, senbuff, sBufIdx, pData.length);
        sBufIdx += DataLen;

        nRet = desFireTransmit(senbuff, sBufIdx, rbuff, rlen, 0, 1);
        if (nRet != 0) {
            return nRet;
        }
        // Only the card state byte is kept from the reply.
        resp.setCardState(rbuff[0]);

        return 0;
    }

    /**
     * DESFire $C7/A7：Commit Transaction/Abort Transaction
     *
     * @param Commit   确认或者终止
     * @param resp  响应数据
     * @return 错误码
     */
    public int desFireComfirmCancel(boolean Commit, DesFireResponse resp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet;

        byte[] senbuff = new byte[512];
        byte[] rbuff = new byte[256];
        int[] rlen = new int[1];

        // true sends MDES_CMD_CommitTransaction and false sends MDES_CMD_AbortTransaction, each as
        // a one-byte frame.
        if (Commit) {
            senbuff[0] = (byte) MDES_CMD_CommitTransaction;
        } else {
            senbuff[0] = (byte) MDES_CMD_AbortTransaction;
        }

        nRet = desFireTransmit(senbuff, 1, rbuff, rlen, 0, 1);
        if (nRet != 0) {
            return nRet;
        }
        // The first reply byte is stored as the card state; nothing else is returned.
        resp.setCardState(rbuff[0]);

        return 0;
    }

    /**
     * Type1 Tag 读取uid
     *
     * @param pUID   读到的UID
     * @return 错误码
     */
    public int nfcType1TagReadId(BytesTypeValue pUID) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        // nRet stays ERR_SDK_REMOTE_EXCEPTION unless nfcType1TagCard returns, so a thrown
        // RemoteException is reported through this initial value.
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Operation 0 is called with an input length of 0, so none of the 256-byte in array is
            // meaningful.
            nRet = reader.nfcType1TagCard(0, in, 0, out, outlen);
            // On success the reply is trimmed to outlen[0] bytes and stored; on failure pUID is
            // left unchanged, and it must be non-null whenever the call succeeds.
            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                pUID.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Type1 Tag 读取byte
     *
     * @param bAddress   字节地址
     * @param greadData 读到的数据
     * @return 错误码
     */
    public int nfcType1TagReadByte(int bAddress, BytesTypeValue greadData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            in[0] = (byte) bAddress;
            // The byte address is the single input of operation 1; addresses above 255 are
            // truncated to their low eight bits.
            nRet = reader.nfcType1TagCard(1, in, 1, out, outlen);
            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                greadData.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Type1 Tag 读取所有字节
     *
     * @param greadData   读到的数据
     * @return 错误码
     */
    public int nfcType1TagReadAll(BytesTypeValue greadData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // Operation 2 sends no input; the reply arrives in a 256-byte buffer and is trimmed to
            // outlen[0] before it is stored.
            nRet = reader.nfcType1TagCard(2, in, 0, out, outlen);
            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                greadData.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * Type1 Tag 写数据
     *
     * @param bAddress   字节地址
     * @param blockData 要写的数据
     * @return 错误码
     */
    public int nfcType1TagWrite(int bAddress, byte[] blockData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) bAddress;
            // Frame for operation 3 is the address followed by all of blockData, so the length is
            // 1 + blockData.length, and blockData may be at most 255 bytes to fit the 256-byte
            // buffer.
            System.arraycopy(blockData, 0, in, 1, blockData.length);
            nRet = reader.nfcType1TagCard(3, in, 1 + blockData.length, out, outlen);
            // Success and failure both end by returning nRet; no reply data is used.
            if (nRet == 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE PLUS卡验证
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param keyID         密钥ID
     * @param auKey         密钥
     * @return 错误码
     */
    public int mifarePlusAuthentication(int level, int block, int keyID, byte[] auKey) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Frame for mifarePlusOp operation 0: level, block and keyID as single bytes, then the
            // key, so a 16-byte key gives a length of 19.
            in[1] = (byte) block;
            in[2] = (byte) keyID;
            // auKey must fit in the 253 bytes left after the three header bytes.
            System.arraycopy(auKey, 0, in, 3, auKey.length);
            nRet = reader.mifarePlusOp(0, in, 3 + auKey.length, out, outlen);
            if (nRet == 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare Plus Write
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param keyID         密钥ID
     * @param auBlock         要写的数据
     * @return 错误码
     */
    public int mifarePlusWriteData(int level, int block, int keyID, byte[] auBlock) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Same three-byte header as mifarePlusAuthentication, followed by the block data, sent
            // as operation 2.
            in[1] = (byte) block;
            in[2] = (byte) keyID;
            System.arraycopy(auBlock, 0, in, 3, auBlock.length);
            nRet = reader.mifarePlusOp(2, in, 3 + auBlock.length, out, outlen);
            if (nRet == 0) {
                return nRet;
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare Plus Read
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param keyID         密钥ID
     * @param auBlockLen         块长度
     * @param pauBlock     读到的数据
     * @return 错误码
     */
    public int mifarePlusReadData(int level, int block, int keyID,int auBlockLen, BytesTypeValue pauBlock) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Operation 1 takes a fixed 4-byte frame: level, block, keyID and the requested block
            // length, each truncated to one byte.
            in[1] = (byte) block;
            in[2] = (byte) keyID;
            in[3] = (byte) auBlockLen;
            nRet = reader.mifarePlusOp(1, in, 4, out, outlen);
            // The reply is trimmed to outlen[0] before it is stored; pauBlock is left unchanged on
            // failure.
            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                pauBlock.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare Plus Read balance
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param keyID         密钥ID
     * @param trType         balance type
     * @param balance     读到的值
     * @return 错误码
     */
    public int mifarePlusReadBalance(int level, int block, int keyID,int trType, IntTypeValue balance) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Operation 3 uses the same four-byte frame as the block read, with trType in the last
            // byte.
            in[1] = (byte) block;
            in[2] = (byte) keyID;
            in[3] = (byte) trType;
            nRet = reader.mifarePlusOp(3, in, 4, out, outlen);
            // The balance is read big-endian from the first four reply bytes, whatever outlen[0]
            // says: bytes 00 00 01 2C give 300, and a first byte of 0x80 or more gives a negative
            // int.
            if (nRet == 0) {
                // 4字节余额，高字节在前
                balance.setData(((out[0] & 0xff) << 24) | ((out[1] & 0xff) << 16)
                        | ((out[2] & 0xff) << 8) | (out[3] & 0xff));
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare PlusOp AES/ISO op
     *
     * @param opFlag         AES/ISO op flag
     * @param pauInBuf         数据
     * @param auInBufLen         数据长度
     * @param pauOutBuf     读到的数据
     * @param pauOutBufLen         读到的数据长度
     * @return 错误码
     */
    public int mifarePlusOp(int opFlag, byte[] pauInBuf, int auInBufLen,byte[] pauOutBuf, int[] pauOutBufLen) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Raw pass-through: the caller builds pauInBuf and supplies the output buffer and
            // length holder.
            nRet = reader.mifarePlusOp(opFlag, pauInBuf, auInBufLen, pauOutBuf, pauOutBufLen);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare PlusOp AES/ISO op
     *
     * @param opFlag         AES/ISO op flag
     * @param pauInBuf         数据
     * @param auInBufLen         数据长度
     * @param retData     读到的数据
     * @return 错误码
     */
    public int mifarePlusOp(int opFlag, byte[] pauInBuf, int auInBufLen, BytesTypeValue retData ) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The reply goes into a 256-byte buffer, and on success retData gets a copy trimmed to
            // outlen[0].
            nRet = reader.mifarePlusOp(opFlag, pauInBuf, auInBufLen, out, outlen);

            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                retData.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare Plus Increment
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param Inc     inc值
     * @return 错误码
     */
    public int mifarePlusIncrement(int level, int block, int Inc) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Frame for operation 9: level, block, then Inc as four bytes most significant first;
            // 300 becomes 00 00 01 2C, for a total length of 6.
            in[1] = (byte) block;
            in[2] = (byte) (Inc >>> 24);
            in[3] = (byte) (Inc >> 16);
            in[4] = (byte) (Inc >> 8);
            in[5] = (byte) Inc;

            nRet = reader.mifarePlusOp(9, in, 6, out, outlen);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * MIFARE卡。Mifare Plus Decrement
     *
     * @param level         等级参数
     * @param block         卡中要操作的块的位置。
     * @param Dec     dec值
     * @return 错误码
     */
    public int mifarePlusDecrement(int level, int block, int Dec) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            in[0] = (byte) level;
            // Same six-byte layout as mifarePlusIncrement, sent as operation 10.
            in[1] = (byte) block;
            in[2] = (byte) (Dec >>> 24);
            in[3] = (byte) (Dec >> 16);
            in[4] = (byte) (Dec >> 8);
            in[5] = (byte) Dec;
            nRet = reader.mifarePlusOp(10, in, 6, out, outlen);
        } catch (RemoteException e) {
        }
        return nRet;
    }


    /**
     * MIFARE卡。Mifare Plus Get Version
     *
     * @param pauHVer         硬件版本
     * @return 错误码
     */
    public int mifarePlusGetVersion(BytesTypeValue pauHVer) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[256];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Operation 11 sends no data, and only the first reply byte is kept, whatever
            // outlen[0] says.
            nRet = reader.mifarePlusOp(11, in, 0, out, outlen);
            if (nRet == 0) {
                pauHVer.setData(new byte[]{out[0]});
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * ISO15693 卡片 Search
     *
     * @return 错误码
     */
    public int iso15693Search() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Operation 0 with an empty input; the reply buffer is discarded and only the code is
            // returned.
            nRet = reader.iso15693Card(0, new byte[0], 0, out, outlen);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * ISO15693 卡片 Select
     *
     * @return 错误码
     */
    public int iso15693Select() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Operation 1, again with empty input and a discarded reply.
            nRet = reader.iso15693Card(1, new byte[0], 0, out, outlen);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * ISO15693 卡片 Read
     *
     * @param ReadBlock   读块数据地址
     * @param BlockDate     块数据
     * @return 错误码
     */
    public int iso15693Read(int ReadBlock, BytesTypeValue BlockDate) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            // The block address is truncated to one byte and sent as the only input of operation
            // 2.
            byte[] in = {(byte) ReadBlock};
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            nRet = reader.iso15693Card(2, in, 1, out, outlen);

            // BlockDate receives a copy of the reply trimmed to outlen[0], and only on success.
            if (nRet == 0) {
                byte[] d = new byte[outlen[0]];
                System.arraycopy(out, 0, d, 0, d.length);
                BlockDate.setData(d);
            }
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * ISO15693 卡片 Write
     *
     * @param WriteBlock   写块数据地址
     * @param BlockDate     块数据，长度须为4
     * @return 错误码
     */
    public int iso15693Write(int WriteBlock, byte[] BlockDate) {
        // This length check runs before the device model check, so a block that is not 4 bytes
        // returns 18 even on DEVICE_MODE_F100.
        if (BlockDate == null || BlockDate.length != 4) {
            return 18;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            byte[] out = new byte[256];
            int[] outlen = new int[1];
            byte[] in = new byte[32];
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            in[0] = (byte) WriteBlock;
            // Frame for operation 3 is the block address followed by the four data bytes, always 5
            // bytes long.
            System.arraycopy(BlockDate, 0, in, 1, BlockDate.length);
            nRet = reader.iso15693Card(3, in, 1 + BlockDate.length, out, outlen);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 卡片 Deselect
     *
     * @return 错误码
     */
    public int deselect() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The service's deselect() result is passed back unchanged.
            nRet = reader.deselect();
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 卡片 Active
     *
     * @return 错误码
     */
    public int active() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The service's active() result is passed back unchanged; a RemoteException leaves
            // ERR_SDK_REMOTE_EXCEPTION.
            nRet = reader.active();
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 设置卡片信息
     *
     * @param aid   卡片标识
     * @param selectRsp   TYPEA 的SAK， TYPEB 的ATTRIB Response
     * @param atqaAtqb   TYPEA 的ATQA， TYPEB 的ATQB
     * @param uid   卡片UID
     * @param global   Global bytes
     * @return 错误码
     */
    public int configCardInfo(byte[] aid, byte[] selectRsp, byte[] atqaAtqb, byte[] uid, byte[] global) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // All five arrays are forwarded unchanged, nulls included; no lengths are checked
            // here.
            nRet = reader.configCardInfo(aid, selectRsp, atqaAtqb, uid, global);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * 设置卡片数据
     *
     * @param DataType 数据类型
     * @param CardData   卡片信息
     * @return 错误码
     */
    public int updateCardData(int DataType, byte[] CardData) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // DataType and CardData are passed through unchanged.
            nRet = reader.updateCardData(DataType, CardData);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * start CardControl
     *
     *
     * @return int
     */
    public int simulateCardControlStart() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Start and stop share one remote call, with argument 1 here and 0 in
            // simulateCardControlStop.
            nRet = reader.simulateCardControl(1);
        } catch (RemoteException e) {
        }
        return nRet;
    }

    /**
     * stop CardControl
     *
     *
     * @return int
     */
    public int simulateCardControlStop() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }
        int nRet = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            INfcReader reader = INfcReader.Stub.asInterface(serviceManager.getNfcReader());
            if (reader == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // Argument 0 selects the stop form of simulateCardControl.
            nRet = reader.simulateCardControl(0);
        } catch (RemoteException e) {
        }
        return nRet;
    }

}
