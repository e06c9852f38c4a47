/*
 * Drives a POS card reader through CardReaderHelper and the EMV flow in EmvHelper, shared through
 * one lazily created instance. readCard and startSearchCard open the chosen channels, register a
 * MyCardSearchedListener, then poll every 10 ms. Polling ends when the listener marks a card
 * found, another thread sets the cancel flag, or the timeout passes. The shared fields mCardFound,
 * mIsReadCardCanceled and mCardInfo link the polling thread with the callback thread. readCardInfo
 * then reads magnetic data or runs EMV and fills CardInfo with a response code and status. The
 * other public methods each wrap one helper command; most int-returning ones map status 0x9000 to
 * 0, use 1 when the helper or its response is missing, and use 2 for rejected arguments.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.os.SystemClock;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.inner.helper.CardReaderHelper;
import com.cylalix.smartpos.tysmartposapi.inner.helper.EmvHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.Arrays;
import java.util.Locale;

public class CardReaderDeviceImpl extends BasePos implements CardReaderDevice {

    /**
     * The one instance handed out by getInstance, so every caller shares the channel
     * configuration, the cancel flag and the current CardInfo held in the fields below.
     */
    private static CardReaderDeviceImpl cardReaderDevice;
    private final String TAG = "CardReaderDeviceImpl";
    /**
     * Carries every low-level reader command; the methods below test it for null before each use
     * and fall back to a failure code, usually 1, or to an unchanged result object when it is
     * absent.
     */
    private final CardReaderHelper mCardReaderHelper;
    /**
     * Runs the EMV flow for contact and contactless cards; only readCardInfo uses it.
     */
    private final EmvHelper mEmvHelper;

    //刷卡配置
    private boolean mAllowMsr = true;
    /**
     * These three flags are set by setReadCardConfig and read by readCardInfo both when opening
     * and when closing the reader, so the channels released are the same ones that were opened.
     * All three default to on.
     */
    private boolean mAllowIc = true;
    private boolean mAllowRf = true;
    //轮询是否取消
    private boolean mIsReadCardCanceled = false;
    //卡信息
    private com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo mCardInfo;

    //标示寻卡的线程是否找到卡片
    private boolean mCardFound = false;
    /**
     * Guards the first-detection check in MyCardSearchedListener so that when two interfaces
     * report a card at almost the same time, only the first sets the card type and closes the
     * other channels.
     */
    private final Object cardDetectLock = new Object();

    /**
     * Step table read by buildDelimiter, which adds one entry to its running value for each
     * character after the first.
     */
    private static final byte[] seedBytes = {};
    private static final int seedOffset = 74 - 28;

    /**
     * Both helpers are built from the device and terminal handles that BasePos supplies, so those
     * must be ready before the first getInstance call.
     */
    private CardReaderDeviceImpl() {
        mCardReaderHelper = new CardReaderHelper(getDeviceApi(), getTerminalApi());
        mEmvHelper = new EmvHelper(getDeviceApi(), getTerminalApi(), getContext());
    }

    /**
     * The second null check, made while holding the class lock, stops two threads that both saw
     * null from each building an instance.
     */
    public static CardReaderDeviceImpl getInstance() {
        if (cardReaderDevice == null) {
            synchronized (CardReaderDeviceImpl.class) {
                if (cardReaderDevice == null) {
                    cardReaderDevice = new CardReaderDeviceImpl();
                }
            }
        }
        return cardReaderDevice;
    }


    /**
     * 设置识别卡类型
     *
     * @param allowMsr 是否允许磁条卡类型
     * @param allowIc  是否允许接触式IC卡
     * @param allowRf  是否允许非接触式IC卡
     */
    @Override
    public void setReadCardConfig(boolean allowMsr, boolean allowIc, boolean allowRf) {
        // Only stored here; the values take effect on the next readCard call, not on a search
        // already running. startSearchCard ignores them and uses its own arguments instead.
        mAllowMsr = allowMsr;
        mAllowIc = allowIc;
        mAllowRf = allowRf;
    }

    /**
     * 执行寻卡及读卡
     *
     * @param amount    交易金额，不允许为null
     * @param transTime 交易时间，不允许为null
     * @param reserved  未使用
     * @param timeout   超时时间，单位秒
     * @param listener  读卡回调
     * @param args      扩展参数，args[0] 为读取卡数据时使用的输入数据
     * @return 卡信息, 不为null
     */
    @Override
    public CardInfo readCard(String amount, String transTime, byte reserved, byte timeout, CardReaderListener listener, Object... args) {
        // readCardInfo returns a non-null CardInfo on every path that reaches its try block; a
        // null amount or transTime throws NullPointerException before that point.
        com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo cardInfo = readCardInfo(amount, transTime, reserved, timeout, listener, args);
        return cardInfo;
    }

    /**
     * 取消寻卡及读卡
     *
     * @return
     */
    @Override
    public boolean cancelReadCard() {
        // Setting the flag makes any polling loop in startSearchCard or readCardInfo exit on its
        // next 10 ms pass, and closing all three channels stops the hardware search. Returns true
        // even when no helper exists, and false only if closing throws.
        try {
            if (mCardReaderHelper != null) {
                mIsReadCardCanceled = true;
                mCardReaderHelper.closeReader(true, true, true);
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 启动搜寻卡
     *
     * @param MAGNETIC  是否寻MAG
     * @param IC        是否寻IC
     * @param RADIO     是否寻RF
     * @param overIndex 超时时间 单位是秒
     * @return 找到卡 = 卡状态码 超时 = 0x30  用户取消 = 0x40
     */
    @Override
    public int startSearchCard(boolean MAGNETIC, boolean IC, boolean RADIO, int overIndex) {
        // Polls instead of blocking: the helper's callback thread sets mCardFound through
        // MyCardSearchedListener while this thread checks it every 10 ms.
        long oldTime;
        boolean isTimeout = false;

        // A fresh CardInfo and listener for each search keep an earlier card's type and status out
        // of checkCardStatus. The flags are reset before openReader, so a callback that arrives
        // right after opening is not wiped out by the reset.
        mCardInfo = new CardInfo();
        if (mCardReaderHelper != null)
            mCardReaderHelper.setCardSearchedListener(new MyCardSearchedListener());
        mCardFound = false;
        mIsReadCardCanceled = false;


        if (mCardReaderHelper != null)
            mCardReaderHelper.openReader(MAGNETIC, IC, RADIO);
        oldTime = SystemClock.elapsedRealtime();
        while (true) {
            long time = SystemClock.elapsedRealtime();
            // A zero or negative overIndex disables the timeout, leaving only a found card or a
            // cancel to end the loop. For example, overIndex 5 stops the loop once 5000 ms of
            // elapsed realtime have passed.
            if (overIndex > 0 && (time - oldTime >= overIndex * 1000)) {
                isTimeout = true;
                break;
            }
            if (mCardFound) {
                // Turns the stored type and the low four bits of the status into a code such as
                // 0x10 or 0x20; see checkCardStatus.
                return checkCardStatus(mCardInfo.getCardType(), mCardInfo.getCardStatus());
            }
            // Set from another thread by cancelReadCard or stopSearchCard; this exit leads to the
            // 0x40 return below.
            if (mIsReadCardCanceled) break;
            try {
                // An interrupt is swallowed and the loop goes on, so interrupting the thread does
                // not end the search.
                Thread.sleep(10);
            } catch (InterruptedException e) {

            }
        }
        if (isTimeout) {
            //超时
            return 0x30;
        }
        return 0x40;
    }

    /**
     * 停止搜寻卡
     *
     * @return 成功 = 0 失败 = 1
     */
    @Override
    public int stopSearchCard() {
        // Also ends a running startSearchCard loop, which then returns 0x40. Gives 1 when there is
        // no helper or when closing the three channels reports failure.
        mIsReadCardCanceled = true;
        return (mCardReaderHelper != null && mCardReaderHelper.closeReader(true, true, true)) ? 0 : 1;
    }

    /**
     * 获取刷磁条卡数据
     *
     * @param args 扩展参数 args[0] is data，
     * @return
     */
    @Override
    public CardInfo getMagCardData(Object... args) {
        // args[0] may be a String used as is, or a byte array turned into a hex string; any other
        // type, or no args at all, passes null input to the helper.
        String inputData = null;
        if (args != null && args.length > 0) {
            if (args[0] instanceof String) {
                inputData = (String) args[0];
            } else if (args[0] instanceof byte[]) {
                inputData = GPMethods.bytesToHexString((byte[]) args[0]);
            }
        }
        // Results are written into mCardInfo, the object made by the last startSearchCard or
        // readCard call, so one of those must run first; before that the field is null.
        com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfo = mCardReaderHelper != null ? mCardReaderHelper.subCommonGetMscData(inputData, (byte) 0) : null;
        // A card number is required for success, which sets code and status to "00"/"00";
        // otherwise they become "01"/"04", the same codes as the magnetic branch of readCardInfo.
        if (cardInfo != null && cardInfo.getCardNumber() != null) {
            TYLog.e(TAG, "");
            mCardInfo.setCardNo(cardInfo.getCardNumber());
            mCardInfo.setCardValidThru(cardInfo.getExpiryDate());
            mCardInfo.setEncTrack1(cardInfo.getEncTrack1Ex());
            mCardInfo.setEncTrack2(cardInfo.getEncTrack2Ex());
            mCardInfo.setEncTrack3(cardInfo.getEncTrack3Ex());
            mCardInfo.setResponseCode("00");
            mCardInfo.setResponseStatus("00");
            mCardInfo.setServiceCode(cardInfo.getServiceCode());
        } else {
            TYLog.e(TAG, "");
            mCardInfo.setResponseCode("01");
            mCardInfo.setResponseStatus("04");
        }
        return mCardInfo;
    }

    @Override
    public OperationResult powerOn() {
        OperationResult result = new OperationResult();
        // 0x9000 from the helper becomes status 0, with the ATR string as data; any other status
        // is copied unchanged. With no helper or no response the result is returned as
        // constructed.
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.powerOn() : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                String atr = (String) data.getData();
                TYLog.d(TAG, "" + atr);
                result.setStatusCode(0);
                result.setData(atr);
            } else {
                result.setStatusCode(statusCode);
            }
        }
        return result;
    }

    /**
     * IC关闭卡电源
     */
    @Override
    public int powerOff() {
        // 0x9000 becomes 0 and any other status is returned as is; a missing helper or response
        // gives 1.
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.powerOff() : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                return 0;
            } else {
                return statusCode;
            }
        }
        return 1;
    }

    /**
     * IC发送 Halt命令到卡, 将卡置入暂停模式。
     */
    @Override
    public int halt() {
        // Same mapping as powerOff: 0x9000 to 0, other statuses passed through, 1 when nothing
        // answered.
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.halt() : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                return 0;
            } else {
                return statusCode;
            }
        }
        return 1;
    }

    /**
     * IC发送 Active命令到卡, 将卡置入激活模式
     */
    @Override
    public int active() {
        // Same mapping as halt: 0x9000 to 0, other statuses passed through, 1 when nothing
        // answered.
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.active() : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                return 0;
            } else {
                return statusCode;
            }
        }
        return 1;
    }

    /**
     * 检测是否存在检测卡
     *
     * @return 0：存在 1：不存在
     */
    @Override
    public int isCardExists() {
        // Starts by assuming no card (1) until a response says otherwise.
        int ret = 1;
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.isCardExists() : null;
        // A first answer of 0x6AC1 triggers one retry with only the contact channel opened around
        // the query; that channel is closed again right after the second query.
        if (data != null && data.getStatusCode() == 0x6AC1) {
            mCardReaderHelper.openReader(false, true, false);
            data = mCardReaderHelper.isCardExists();
            mCardReaderHelper.closeReader(false, true, false);
        }
        if (data != null) {
            // 0x9000 becomes 0; any other status, including a repeated 0x6AC1, is returned
            // unchanged.
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    @Override
    public int isRfCardExists() {
        // Unlike isCardExists, this always opens the contactless channel for the ATR query and
        // closes it afterwards, so it does not depend on a search being active.
        int ret = 1;
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            mCardReaderHelper.openReader(false, false, true);
            data = mCardReaderHelper.getRfCardATR();
            mCardReaderHelper.closeReader(false, false, true);
        }
        if (data != null) {
            //ATR为非空
            ret = data.getStatusCode();
            // A 0x9000 answer means an ATR was read and is reported as 0.
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }


    /**
     * IC发送 APDU命令到卡片
     *
     * @param bytes
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult transmitIC(byte[] bytes) {
        OperationResult result = new OperationResult();
        // A null or empty command is rejected with 2 before anything is sent.
        if (bytes == null || bytes.length == 0) {
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.transmitIC(bytes) : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                result.setStatusCode(0);
                // The card's reply is the helper's data cast to String; on a status other than
                // 0x9000 only the status is set and the data stays empty.
                result.setData((String) data.getData());
            } else {
                result.setStatusCode(statusCode);
            }
        }
        return result;
    }

    /**
     * Rf发送 APDU命令到卡片
     *
     * @param bytes
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult transmitRF(byte[] bytes) {
        OperationResult result = new OperationResult();
        // Same checks and mapping as transmitIC, but the command goes through the contactless
        // channel.
        if (bytes == null || bytes.length == 0) {
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.transmitRF(bytes) : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                result.setStatusCode(0);
                result.setData((String) data.getData());
            } else {
                result.setStatusCode(statusCode);
            }
        }
        return result;
    }

    /**
     * 打开PSAM卡接口
     *
     * @param index 1：Psam1 2:Psam2 3:Psam3
     * @return 0：成功 2：参数错误 其他：失败
     */
    @Override
    public int openPSAMCard(int index) {
        int ret = 1;
        // Only slots 1 to 3 are accepted; anything else returns 2 without touching the reader. For
        // example, index 0 or 4 gives 2.
        if (index != 1 && index != 2
                && index != 3) {
            TYLog.e(TAG, "openPSAMCard param error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.openPSAMCard(index);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * 关闭PSAM卡接口
     *
     * @param psamIndex 1：Psam1 2:Psam2 3:Psam3
     * @return 0：成功 2：参数错误 其他：失败
     */
    @Override
    public int closePSAMCard(int psamIndex) {
        int ret = 1;
        // Same slot check as openPSAMCard: only 1 to 3 reach the helper.
        if (psamIndex != 1 && psamIndex != 2
                && psamIndex != 3) {
            TYLog.e(TAG, "closePSAMCard params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.closePSAMCard(psamIndex);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * IC发送 APDU命令到PSAM卡
     *
     * @param index
     * @param bytes
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult transmitPSAM(int index, byte[] bytes) {
        OperationResult result = new OperationResult();
        // Because && binds tighter than ||, this reads as: index outside 1 to 3, or bytes null, or
        // bytes empty. For example, index 2 with an empty array gives status 2.
        if (index != 1 && index != 2
                && index != 3 || bytes == null || bytes.length == 0) {
            TYLog.e(TAG, "closePSAMCard params error !");
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = mCardReaderHelper != null ? mCardReaderHelper.transmitPSAM(index, bytes) : null;
        if (data != null) {
            int statusCode = data.getStatusCode();
            if (statusCode == 0x9000) {
                result.setStatusCode(0);
                result.setData((String) data.getData());
            } else {
                result.setStatusCode(statusCode);
            }
        }
        return result;
    }

    /**
     * 验证密钥A
     *
     * @param nSector
     * @param keystr
     * @return 0：成功非0：失败
     */
    @Override
    public int verifyKeyA(int nSector, byte[] keystr) {
        // Starts at 0, but the else branch below sets 1, so a missing helper or response still
        // reports failure, as verifyKeyB does.
        int ret = 0;
        if (nSector < 0 || keystr == null || keystr.length == 0) {
            TYLog.e(TAG, "verifyKeyA params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            // Key type 0x00 selects key A; verifyKeyB sends 0x01 for key B through the same helper
            // method.
            data = mCardReaderHelper.verifyKey(nSector, keystr, 0x00);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        } else {
            ret = 1;
        }

        return ret;
    }

    /**
     * 验证密钥B
     *
     * @param nSector
     * @param keystr
     * @return 0：成功非0：失败
     */
    @Override
    public int verifyKeyB(int nSector, byte[] keystr) {
        int ret = 1;
        if (nSector < 0 || keystr == null || keystr.length == 0) {
            TYLog.e(TAG, "verifyKeyA params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            // 0x01 selects key B; the status mapping is the same as in verifyKeyA.
            data = mCardReaderHelper.verifyKey(nSector, keystr, 0x01);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * NFC-- 读区块数据
     *
     * @param nSector
     * @param nBlock
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult readBlock(int nSector, int nBlock) {
        OperationResult result = new OperationResult();
        // Only negative numbers are rejected here; any upper limit on sector or block is left to
        // the helper.
        if (nSector < 0 || nBlock < 0) {
            TYLog.e(TAG, "readBlock params error !");
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.readBlock(nSector, nBlock);
        }
        if (data != null) {
            // Unlike the int-returning methods, the raw status is passed through, so success shows
            // here as 0x9000, not 0.
            result.setStatusCode(data.getStatusCode());
            result.setData((String) data.getData());
        }
        return result;
    }

    /**
     * NFC-- 写入区块数据
     *
     * @param nSector
     * @param nBlock
     * @param bytes
     * @return 0：成功非0：失败
     */
    @Override
    public int writeBlock(int nSector, int nBlock, byte[] bytes) {
        int ret = 1;
        // Negative positions or an empty payload are rejected with 2 before the write is
        // attempted.
        if (nSector < 0 || nBlock < 0 || bytes == null || bytes.length == 0) {
            TYLog.e(TAG, "writeBlock params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.writeBlock(nSector, nBlock, bytes);
        }
        if (data != null) {
            // A 0x9000 status becomes 0; other statuses are returned as they are.
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * NFC-- 写入金额/数值 格式
     *
     * @param nSector   扇区数
     * @param nBlock    块数
     * @param writeData 要写入的数据
     * @return 0：成功非0：失败
     */
    @Override
    public int writeValue(int nSector, int nBlock, byte[] writeData) {
        int ret = 1;

        // Same argument checks as writeBlock; the value layout itself is left to the helper.
        if (nSector < 0 || nBlock < 0 || writeData == null || writeData.length == 0) {
            TYLog.e(TAG, "writeValue params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.writeValue(nSector, nBlock, writeData);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * NFC-- 读取数值数据
     *
     * @param nSector
     * @param nBlock
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult readValue(int nSector, int nBlock) {
        OperationResult result = new OperationResult();
        if (nSector < 0 || nBlock < 0) {
            TYLog.e(TAG, "readValue params error !");
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.readValue(nSector, nBlock);
        }
        if (data != null) {
            // The raw status is passed through, as in readBlock, so success is 0x9000 here.
            result.setStatusCode(data.getStatusCode());
            result.setData((String) data.getData());
        }
        return result;
    }

    /**
     * NFC-- 增加值
     *
     * @param nSector
     * @param nBlock
     * @param nvalue
     * @return 0：成功非0：失败
     */
    @Override
    public int increaseValue(int nSector, int nBlock, int nvalue) {
        int ret = 1;
        // A negative amount is refused with 2. The direction comes from which method is called,
        // increaseValue or decreaseValue, never from the sign.
        if (nSector < 0 || nBlock < 0 || nvalue < 0) {
            TYLog.e(TAG, "increaseValue params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.increaseValue(nSector, nBlock, nvalue);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * NFC-- 减值
     *
     * @param nSector
     * @param nBlock
     * @param nvalue
     * @return 0：成功非0：失败
     */
    @Override
    public int decreaseValue(int nSector, int nBlock, int nvalue) {
        int ret = 1;
        // Same checks as increaseValue; the helper applies the subtraction.
        if (nSector < 0 || nBlock < 0 || nvalue < 0) {
            TYLog.e(TAG, "decreaseValue params error !");
            return 2;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.decreaseValue(nSector, nBlock, nvalue);
        }
        if (data != null) {
            ret = data.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * 读取Mifare Ultralight/EV 类型卡片的数据
     *
     * @param page 指定卡的页号
     * @return 返回OperationResult 其中item参数是卡片返回数据，statusCode是任务结束后状态码。
     */
    @Override
    public OperationResult readMifareUltralightCard(int page) {
        OperationResult result = new OperationResult();
        // Only a negative page is rejected; the helper handles pages beyond the card's size.
        if (page < 0) {
            TYLog.e(TAG, "readMifareUltralightCard params error !");
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData data = null;
        if (mCardReaderHelper != null) {
            data = mCardReaderHelper.readMifareUltralightCard(page);
        }
        if (data != null) {
            // The raw status is passed through, so success shows as 0x9000.
            result.setStatusCode(data.getStatusCode());
            result.setData((String) data.getData());
        }
        return result;
    }

    /**
     * 写入16机制字符到Mifare Ultralight/EV 类型卡片
     *
     * @param page 指定写入页号
     * @param data 写入数据
     * @return 0：成功非0：失败
     */
    @Override
    public int writeMifareUltralightCard(int page, byte[] data) {
        int ret = 1;
        // A negative page or empty data returns 2 without writing anything.
        if (page < 0 || data == null || data.length == 0) {
            TYLog.e(TAG, "writeMifareUltralightCard params error !");
            return 2;
        }
        CommandResponseData cmdData = null;
        if (mCardReaderHelper != null) {
            cmdData = mCardReaderHelper.writeMifareUltralightCard(page, data);
        }
        if (cmdData != null) {
            // 0x9000 becomes 0; any other status is returned unchanged.
            ret = cmdData.getStatusCode();
            if (ret == 0x9000) {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * 刷卡接口实现，外部可以根据需求进行二次封装
     *
     * @param amount
     * @param transTime
     * @param reserved
     * @param overTime
     * @param listener
     * @param args
     * @return
     */
    private com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo readCardInfo(String amount, String transTime, byte reserved, byte overTime, CardReaderListener listener, Object... args) {

        // Locking on the instance lets only one readCard run at a time; a second caller waits
        // until the first returns. cancelReadCard takes no lock, so it can still stop a read in
        // progress.
        synchronized (this) {
            // A new CardInfo for each call means the found-card callbacks write into the object
            // this call returns.
            mCardInfo = new com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo();
            // More than 12 characters gives status "06". Like the time check below, this early
            // return skips the listener and never touches the reader.
            if (amount.length() > 12) {
                TYLog.e(TAG, "传入的交易金额长度不对！");
                //传入的交易金额长度不对！
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("06");
                return mCardInfo;
            }

            // transTime must be exactly 14 characters; any other length gives "07".
            if (transTime.length() != 14) {
                TYLog.e(TAG, "传入的交易时间不对！");
                //传入的交易时间不对！
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("07");
                return mCardInfo;
            }

            // 打开读卡器失败或识别卡类型后被取消时，不再关闭读卡器
            boolean releaseReader = true;
            // releaseReader stays true on every path except a failed open and a cancel noticed
            // after the card type is known; in those two cases the finally block leaves the
            // channels as they are.
            try {

                // 交易信息初始化
                String cardType;
                mCardFound = false;
                // The flag is raised before the close so any loop still polling from an earlier
                // search ends. It is cleared only once the new open succeeds.
                mIsReadCardCanceled = true;

                if (mCardReaderHelper != null) {
                    // The configured channels are closed first, so the open below starts from a
                    // closed state.
                    mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
                }
                // 对读卡器下电
                // 读卡器初始化: 关闭所有通讯通道
                if (mCardReaderHelper != null) {
                    mCardReaderHelper.setCardSearchedListener(new MyCardSearchedListener());
                }
                // 设置读卡器回调

                if (mCardReaderHelper != null && !mCardReaderHelper.openReader(mAllowMsr, mAllowIc, mAllowRf)) {
                    // Open failure gives "01"/"08". With no helper at all this check is skipped
                    // and the loop below runs until timeout.
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("08");
                    if (listener != null) {
                        listener.onReadCard(mCardInfo);
                    }
                    releaseReader = false;
                    return mCardInfo;
                }
                mIsReadCardCanceled = false;

                long startTime = System.currentTimeMillis();
                // overTime is a signed byte, so the limit is at most 127000 ms. For example, 60
                // gives 60000 ms. A value that arrives negative times out on the first check, and
                // 0 times out after the first 10 ms sleep.
                long overTime2 = overTime * 1000;
                boolean isTimeout = false;

                // Ends on a timeout, a card report from MyCardSearchedListener, or a cancel from
                // another thread, checking every 10 ms. An interrupted sleep throws into the catch
                // block and is reported as "10".
                while (!isTimeout && !mCardFound && !mIsReadCardCanceled) {
                    if (System.currentTimeMillis() - startTime > overTime2) {
                        isTimeout = true;
                    } else {
                        Thread.sleep(10);
                    }
                }

                // Each outcome gets code "01" and its own status: "01" for timeout, "02" for
                // cancel, "09" when no card was found. The listener hears onReadCard before the
                // return, and the finally block closes the reader.
                if (isTimeout) {
                    TYLog.e(TAG, "");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("01");
                    if (listener != null) {
                        listener.onReadCard(mCardInfo);
                    }
                    return mCardInfo;
                }

                if (mIsReadCardCanceled) {
                    TYLog.e(TAG, "");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("02");
                    if (listener != null) {
                        listener.onReadCard(mCardInfo);
                    }
                    return mCardInfo;
                }

                if (!mCardFound) {
                    TYLog.d(TAG, "");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("09");
                    if (listener != null) {
                        listener.onReadCard(mCardInfo);
                    }
                    return mCardInfo;
                }
                com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo cardInfo = null;
                CommandResponseData data = null;
                String inputData = null;
                // Input data is parsed as in getMagCardData and is later passed to the helper,
                // either to read magnetic data or to encrypt track 2.
                if (args != null && args.length > 0) {
                    if (args[0] instanceof String) {
                        inputData = (String) args[0];
                    } else if (args[0] instanceof byte[]) {
                        inputData = GPMethods.bytesToHexString((byte[]) args[0]);
                    }
                }
                cardType = mCardInfo.getCardType();
                TYLog.i(TAG, "");
                if (listener != null) {
                    // onReadCardType fires with only the type and status filled in, before any
                    // card data is read; onReadCard follows with the full result.
                    listener.onReadCardType(mCardInfo);
                }

                // A cancel that arrives between the loop and this check skips reading and reports
                // "02", with releaseReader false.
                if (!mIsReadCardCanceled) {
                    // A found card with no type recorded is reported as "03".
                    if (cardType == null) {
                        TYLog.e(TAG, "");
                        mCardInfo.setResponseCode("01");
                        mCardInfo.setResponseStatus("03");
                        if (listener != null) {
                            listener.onReadCard(mCardInfo);
                        }
                        return mCardInfo;
                    }
                    // "01" is set only by onMAGCardSearched. The fields and codes match
                    // getMagCardData.
                    if (cardType.equals("01")) {// 磁条卡
                        TYLog.i(TAG, "");
                        cardInfo = mCardReaderHelper != null ? mCardReaderHelper.subCommonGetMscData(inputData, (byte) 0) : null;
                        if (cardInfo != null && cardInfo.getCardNumber() != null) {
                            TYLog.i(TAG, "");
                            mCardInfo.setCardNo(cardInfo.getCardNumber());
                            mCardInfo.setCardValidThru(cardInfo.getExpiryDate());
                            mCardInfo.setEncTrack1(cardInfo.getEncTrack1Ex());
                            mCardInfo.setEncTrack2(cardInfo.getEncTrack2Ex());
                            mCardInfo.setEncTrack3(cardInfo.getEncTrack3Ex());
                            mCardInfo.setResponseCode("00");
                            mCardInfo.setResponseStatus("00");
                            mCardInfo.setServiceCode(cardInfo.getServiceCode());
                        } else {
                            TYLog.e(TAG, "");
                            mCardInfo.setResponseCode("01");
                            mCardInfo.setResponseStatus("04");
                        }
                        if (listener != null) {
                            listener.onReadCard(mCardInfo);
                        }
                        return mCardInfo;

                    } else if (cardType.equals("02") || cardType.equals("03")) { // 接触IC卡或者非接IC卡
                        int emvProcessResult;
                        if (cardType.equals("02")) {
                            TYLog.i(TAG, "");
                        } else if (cardType.equals("03")) {
                            TYLog.i(TAG, "");
                        }
                        TYLog.i(TAG, "before process");
                        TYLog.i(TAG, "cardType:" + cardType + "\n" + "amount:" + amount + "\n" + "tradeTime:" + transTime);
                        if (mEmvHelper != null) {
                            // The EMV flow gets 0 for a contact card ("02") and 1 for a
                            // contactless one ("03"). Integer.parseInt needs decimal digits within
                            // int range; an 11-digit amount passes the length check but throws
                            // here and ends up as "10".
                            emvProcessResult = mEmvHelper.emvProcess(cardType.equals("02") ? 0 : 1, Integer.parseInt(amount),
                                    transTime);
                        } else {
                            TYLog.e(TAG, "EmvHelper is null!");
                            emvProcessResult = -1;
                        }
                        TYLog.i(TAG, "emv result:" + emvProcessResult);
                        TYLog.i(TAG, "after process");


                        // EMV results 0 and 1 both count as success; any other value, including -1
                        // when EmvHelper is absent, gives "01"/"05".
                        if (emvProcessResult == 0x00 || emvProcessResult == 0x01) {
                            // Reads EMV tags 0x57 (track 2 equivalent data), 0x5F34 (PAN sequence
                            // number), 0x5A (PAN) and 0x5F20 (cardholder name). The list from
                            // getTlvList is stored as the IC data for field 55.
                            byte[] icInfoList = getEMVDevice().getTlvList(new int[]{});
                            byte[] track2Data = getEMVDevice().getTlv(0x57);
                            byte[] cardSequence = getEMVDevice().getTlv(0x5F34);
                            byte[] cardNumber = getEMVDevice().getTlv(0x5A);
                            byte[] holderName = getEMVDevice().getTlv(0x5F20);
                            // substring(4) drops the first four hex digits, that is two bytes, of
                            // the returned value before the rest is used; the card number below is
                            // trimmed the same way.
                            String track2 = GPMethods.bytesToHexString(track2Data).substring(4);

                            TYLog.i(TAG, "tracks2 read");
                            if (track2 != null) {
                                // The plain track 2 goes to the helper together with inputData.
                                // Only the encrypted result is stored, and only when the helper
                                // reports 0x9000.
                                data = mCardReaderHelper != null ? mCardReaderHelper.subCommonEncTrack2Data(inputData, track2) : null;
                                TYLog.i(TAG, "statusCode:" + data.getStatusCode());
                                if (data != null && data.getStatusCode() == 0x9000) {
                                    String encTracks2 = (String) data.getData();
                                    TYLog.i(TAG, "encTracks2:" + encTracks2);
                                    mCardInfo.setEncTrack2(encTracks2);
                                }
                            }

                            String hexCardNo = GPMethods.bytesToHexString(cardNumber).substring(4);
                            TYLog.i(TAG, "original card number read");
                            if (hexCardNo != null && hexCardNo.toUpperCase(Locale.getDefault()).endsWith("")) {
                                hexCardNo = hexCardNo.substring(0, hexCardNo.length() - 1);
                            }
                            mCardInfo.setCardNo(hexCardNo);


                            String icDataHexString = GPMethods.bytesToHexString(icInfoList);
                            mCardInfo.setIcData55(icDataHexString);

                            // The first three bytes are skipped and the rest is read as an
                            // integer. The decimal text is left-padded to an even length: 1
                            // becomes "01", while 12 stays "12".
                            if (cardSequence != null && cardSequence.length > 3) {
                                cardSequence = Arrays.copyOfRange(cardSequence, 3, cardSequence.length);
                                String strSequence = String.valueOf(GPMethods.bytes2Int(cardSequence));
                                if (strSequence.length() % 2 == 1) {
                                    strSequence = "0" + strSequence;
                                }
                                mCardInfo.setCardSequence(strSequence);
                            }


                            byte dkey =(byte) 0;
                            byte dseed = (byte)0;
                            short doff = (byte)0;
                            Object[] d_para = new Object[1];
                            // buildDelimiter hands its result back through d_para[0]. The string
                            // is then passed to split, which treats it as a regular expression.
                            buildDelimiter(dkey, dseed,doff,d_para);
                            String delim = (String)d_para[0];

                            String[] tracks2Array = track2.split(delim);
                            // The first four characters after the first delimiter are stored as
                            // the expiry. A track 2 without the delimiter yields a single element,
                            // so index 1 throws and the result becomes "10".
                            String cardValidThru = tracks2Array[1].substring(0, 4);
                            mCardInfo.setCardValidThru(cardValidThru);


                            TYLog.i(TAG, "card type:" + mCardInfo.getCardType());

                            mCardInfo.setResponseCode("00");
                            mCardInfo.setResponseStatus("00");
                            if (holderName != null) {
                                mCardInfo.setCardHolderName(new String(holderName, ""));// 标签的字符串数据需要转字符串
                            }
                        } else {
                            mCardInfo.setResponseCode("01");
                            mCardInfo.setResponseStatus("05");
                            TYLog.e(TAG, "");
                        }
                        if (listener != null) {
                            listener.onReadCard(mCardInfo);
                        }
                        return mCardInfo;
                    }
                } else {
                    TYLog.e(TAG, "");
                    mCardInfo.setResponseCode("01");
                    mCardInfo.setResponseStatus("02");
                    if (listener != null) {
                        listener.onReadCard(mCardInfo);
                    }
                    releaseReader = false;
                    return mCardInfo;
                }
            } catch (Exception e) {
                // Any exception from the steps above, such as an interrupted sleep or a parse
                // failure, is reported as "01"/"10" after the listener is told. Control then falls
                // through to the final return.
                mCardInfo.setResponseCode("01");
                mCardInfo.setResponseStatus("10");
                if (listener != null) {
                    listener.onReadCard(mCardInfo);
                }
            } finally {
                // Runs after every return inside the try. The cancel flag is raised before closing
                // so no polling loop stays alive, and the same configured channels are closed.
                if (releaseReader) {
                    mIsReadCardCanceled = true;
                    if (mCardReaderHelper != null) {
                        mCardReaderHelper.closeReader(mAllowMsr, mAllowIc, mAllowRf);
                    }
                }
            }
            return mCardInfo;
        }
    }

    /**
     * 关闭指定的读卡通道
     */
    private void closeChannel(boolean ic, boolean rf, boolean msr) {
        // Parameter order here is ic, rf, msr, unlike the helper's openReader and closeReader,
        // which take msr, ic, rf; the listener calls below rely on this order. It goes to the
        // device API directly, not through the helper.
        if (getDeviceApi() != null) {
            if (ic) {
                TYLog.i(TAG, "Close IC");
                getDeviceApi().closeIC();
            }
            if (rf) {
                TYLog.i(TAG, "Close RF");
                getDeviceApi().closeNFC();
            }
            if (msr) {
                TYLog.i(TAG, "Close MAG");
                getDeviceApi().closeMsc();
            }
        }
    }

    /**
     * Uses only card_status % 16, the low four bits for non-negative values. Contact maps 0 to
     * 0x11, 1 to 0x10 and 3 to 0x12; contactless maps 0 to 0x21 and 2 to 0x20. Magnetic cards,
     * other remainders and unknown types give 0. Example: contact status 0x21 is 33, 33 % 16 is 1,
     * so the result is 0x10. A negative status leaves a negative remainder and so also gives 0.
     */
    private int checkCardStatus(String cardtype, int card_status) {
        int iRet = 0;
        if ("01".equals(cardtype)) {// 主动返回=磁条卡
        }
        if ("02".equals(cardtype)) {// IC卡
            if ((card_status % 16) == 0) {
                iRet = 0x11;
            }
            if ((card_status % 16) == 1) {
                iRet = 0x10;
            }
            if ((card_status % 16) == 3) {
                iRet = 0x12;
            }
        }
        if ("03".equals(cardtype)) {// RF卡
            if ((card_status % 16) == 0) {
                iRet = 0x21;
            }
            if ((card_status % 16) == 2) {
                iRet = 0x20;
            }
        }
        return iRet;

    }


    /**
     * Receives detections from the helper on its own thread. Whichever interface reports first
     * closes the other channels, sets mCardFound and writes the type ("01" magnetic, "02" contact,
     * "03" contactless) and the status into the current mCardInfo.
     */
    class MyCardSearchedListener implements TYCardSearchedListener {

        @Override
        public void onICCardSearched(int state) {
            synchronized (cardDetectLock) {
                if (!mCardFound) {
                    TYLog.i(TAG, "found ic card!!!");
                    // A contact card closes the contactless and magnetic channels, leaving the
                    // contact channel open for the EMV flow.
                    closeChannel(false, true, true);
                    mCardFound = true;

                    if (mCardInfo != null) {
                        mCardInfo.setCardType("02");
                        mCardInfo.setCardStatus(state);
                    }
                }
            }
        }

        @Override
        public void onMAGCardSearched(byte[] track) {
            synchronized (cardDetectLock) {
                if (!mCardFound) {
                    // The swipe counts only when the third byte of track is 0x01; otherwise an
                    // error is logged and searching goes on. A track shorter than three bytes
                    // throws here. On success all three channels are closed, the magnetic one
                    // included.
                    if (track[2] == 0x01) {
                        TYLog.i(TAG, "found mag card!!!");
                        closeChannel(true, true, true);
                        mCardFound = true;
                        if (mCardInfo != null) {
                            mCardInfo.setCardType("01");
                        }
                    } else {
                        TYLog.e(TAG, "onSearchMagCard error!!!");
                    }
                }
            }
        }

        @Override
        public void onRFCardSearched(int state) {
            synchronized (cardDetectLock) {
                if (!mCardFound) {
                    TYLog.i(TAG, "found rf card!!!");
                    // A contactless card closes the contact and magnetic channels, leaving its own
                    // channel open.
                    closeChannel(true, false, true);
                    mCardFound = true;
                    if (mCardInfo != null) {
                        mCardInfo.setCardType("03");
                        mCardInfo.setCardStatus(state);

                    }
                }
            }
        }
    }


    /**
     * Builds a string of dseed*4+1 characters and stores it in d_para[0] instead of returning it.
     * The first character's code is the starting val. Each later character adds the next seedBytes
     * entry, starting at index 4-3*dkey, so the table must hold enough entries from that index.
     * When len is 1 the loop returns after the first character and reads no entry.
     */
    private static void buildDelimiter(byte dkey, short dseed, short doff, Object[] d_para) {
        byte[] seed = seedBytes;
        int len = dseed * 4 + 1;
        int val = doff * 3 + 100;
        int offset = 4 - 3 * dkey;
        byte[] value = new byte[len];
        int i = 0;
        if (seed == null) {
            val += len;
            offset++;
        }
        while (true) {
            value[i++] = (byte) val;
            if (i == len) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte b into
                // the char (b & 0xff), so bytes are read as values 0 to 255 with no charset.
                d_para[0] = new String(value, 0);
                return;
            }
            val += seed[offset];
            offset++;
        }
    }
}
