/*
 * Polls the contactless card slot for one search window, either on an external reader through an
 * attached PIN pad or on the built-in reader through the Ddi native calls. The constructor
 * prepares the chosen reader. Each call to run then loops until a card is found or the window
 * ends. The first card found fills the shared CardInfoEntity and goes to the SlotMonitorListener,
 * which stops the other slots. close powers the slot down. The window lengths come from the
 * SearchCard singleton, so they apply to every pass.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.os.Build;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.card.cpu.PowerOnStatusKeeper;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPad;
import com.xinguodu.ddiinterface.Ddi;

/**
 * 监视非接触卡槽
 */

class RfSlotMonitor implements Monitor {
    // 消息监听者
    private final SlotMonitorListener mObserver;
    // 存放信息实体
    private final CardInfoEntity mCardInfo;
    // 寻卡结果回调
    private OnCardInfoListener mListener;
    // 支持felica
    private boolean mSupportFelica;
    // felica system code
    private byte[] mFelicaSystemCode;
    // felica request mode
    private byte[] mFelicaRequestCode;
    // 是否ddi_rf_open
    private boolean mIsRfOpen = false;
    // 外置读卡器
    private ExternalReader mExternalReader = null;
    // 读卡器类型
    private ReaderTypeEnum mReaderTypeEnum = ReaderTypeEnum.INNER;
    // 读取一张卡的卡类型
    private RfCardTypeEnum readOnlyOneCardType;

    /**
     * @param observer         监听者
     * @param listener         寻卡结果回调
     * @param externalReader   外置读卡器实例
     * @param supportFelica    是否支持felica
     * @param felicaSystemCode felica system code
     * @param felicaRequestCode felica request mode
     * @param rfCardTypeEnum   读取一张卡的卡类型
     */
    RfSlotMonitor(SlotMonitorListener observer, OnCardInfoListener listener, ExternalReader externalReader,
                  boolean supportFelica, byte[] felicaSystemCode, byte[] felicaRequestCode, RfCardTypeEnum rfCardTypeEnum) {
        // Keeps the search settings and picks the reader. Passing an external reader switches
        // every later step to the OUTER branch; with null the built-in reader is used.
        mListener = listener;
        mSupportFelica = supportFelica;
        mFelicaSystemCode = felicaSystemCode;
        mFelicaRequestCode = felicaRequestCode;
        readOnlyOneCardType = rfCardTypeEnum;
        mCardInfo = new CardInfoEntity();
        mObserver = observer;

        // Powers the external reader off before the first search. The PIN pad is then switched
        // into peripheral mode, and only a zero result from that switch goes on to the beep and
        // the LED.
        if (externalReader != null) {
            mExternalReader = externalReader;
            mReaderTypeEnum = ReaderTypeEnum.OUTER;

            //先下电
            mExternalReader.powerOff();
            LogUtils.debug("开启外置读卡器非接卡槽寻卡");
            ExtPinPad extPinPad = APIProxy.getDeviceEngine(null).getExtPinPad();
            //变更为外设模式
            int ret = extPinPad.extPinPadChangeMode(true);
            LogUtils.debug("设置外设模式结果：{}", ret);
            if (ret == 0) {
                //按设置响铃
                LogUtils.debug("isBeep:{}", CardReaderImpl.isBeep);
                if (CardReaderImpl.isBeep) {
                    extPinPad.beep(true);
                }
                //亮灯
                extPinPad.setLedLight(true, false, false, false);
            }
        } else {
            LogUtils.debug("======关闭非接卡槽前======");
            // Closes the built-in slot so that it starts closed, which matches mIsRfOpen being
            // false; the first pass of run then opens it and powers it on.
            Ddi.ddi_rf_close();
            LogUtils.debug("======关闭非接卡槽后======");
        }
        LogUtils.debug("开启非接卡槽寻卡");
    }


    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // The window is in milliseconds and is read again on every run call. A setting of 0
        // becomes a 100 ms window.
        int timeOut = SearchCard.getInstance().rfPowerOnTime; // 寻卡时间
        if (timeOut == 0){
            timeOut = 100; // 默认100ms
        }

        // Each pass either returns with a card or loops again. The built-in branch can stretch the
        // window, because timeOut grows by the power-on time below.
        while (System.currentTimeMillis() - start <= timeOut) {
            // 外置非接卡槽，非接寻卡
            if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {

                byte[] atr = new byte[16];
                // Tries to power on a card for up to the given 500 with a 16-byte ATR buffer. Any
                // nonzero result leaves the loop spinning until the window ends.
                int ret = mExternalReader.powerOn(500, atr);
                if (ret == 0) {
                    LogUtils.debug("OUTER PINPAD Start poweron RF card ");
                    mExternalReader.active();
                    PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true, true);
                    // Reads the byte whose index is stored in atr[0]. For example, atr[0] = 5 uses
                    // atr[5] to pick the card type.
                    mCardInfo.rfCardType = CardUtils.getRfCardType(atr[atr[0]]);
                    mCardInfo.cardExistslot = CardSlotTypeEnum.RF;
                    mCardInfo.isICC = true;
                    mObserver.onResult(this, new SlotResult(0, mCardInfo, mListener));
                    return;
                }


            } else {
                //记录开始时间
                long startTime = System.currentTimeMillis();

                // rf不是打开状态
                if (!mIsRfOpen) {
                    LogUtils.debug("=====非接卡槽打开前=====");
                    int ret = Ddi.ddi_rf_open();
                    // A return of -3 also counts as opened. When opening fails, nothing else runs
                    // on this pass, mIsRfOpen stays false, and the next pass tries again.
                    boolean opened = ret >= 0 || ret == -3;
                    LogUtils.debug("=====非接卡槽打开后=====");
                    if (!opened) {
                        LogUtils.debug("ddi_rf_open ret:{}", ret);
                    } else {
                        byte[] sense = new byte[1];
                        byte[] readerState = new byte[]{1};
                        int[] len = new int[1];
                        // A zero result from this ioctl is taken to mean the lower layer already
                        // activated the card, so the shared power-on status is set to true.
                        ret = Ddi.ddi_rf_ioctl_for_java(0x10, 1, readerState, len, sense);
                        if (ret == 0) {
                            LogUtils.debug("底层自动激活成功，自动上电");
                            PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, true, true);
                        }
                        if (mSupportFelica) {
                            // 非接卡felica设置
                            if (mFelicaSystemCode != null) {
                                Ddi.ddi_rf_iotrl_felica_set_syscode(mFelicaSystemCode);
                            }
                            if (mFelicaRequestCode != null) {
                                // Felica settings are applied only when Felica is supported and
                                // the arrays are not null. Only the first byte of the request code
                                // is used.
                                Ddi.ddi_rf_iotrl_felica_set_reqcode(mFelicaRequestCode[0]);
                            }
                        }

                        // Powers on with the card-type mask from rfPowerOnCardType. Its result is
                        // only logged, and the status query below decides whether a card is
                        // present.
                        int rfCard = rfPowerOnCardType();
                        ret = Ddi.ddi_rf_poweron(rfCard);
                        LogUtils.debug("ddi_rf_poweron ret:{}", ret);
                    }

                    // G870 每次寻卡都重新打开
                    if (!Build.MODEL.equals("G870") && opened) {
                        mIsRfOpen = true;
                    }

                    // Only a configured window is stretched. For example, a setting of 200 ms with
                    // an 80 ms open gives timeOut 280; the 100 ms default is never stretched.
                    if (SearchCard.getInstance().rfPowerOnTime > 0) {
                        long stopTime = System.currentTimeMillis();
                        long time = stopTime - startTime;
                        // 累加上电耗时到延期时间
                        timeOut += time;
                        LogUtils.debug("上电耗时：{}  SearchTimeout:{}", time, timeOut);
                    }
                }

                // A status of 0 or 1 means nothing to report yet.
                int rfState = Ddi.ddi_rf_get_status();
                if (rfState > 1) {
                    LogUtils.debug("ddi_rf_get_status result:{}", rfState);

                    // Status 2 calls onMultipleCards but does not return. The loop keeps polling,
                    // so the callback can fire again on later passes within the window.
                    if (rfState == 2) {
                        // 多卡错误
                        if (mListener != null){
                            mListener.onMultipleCards();
                        }
                    } else {

                        RfCardTypeEnum rfCardTypeEnum = null;
                        // Statuses 3, 4 and 7 map straight to a card type. Any other status above
                        // 2 asks for the SAK, and if that read fails the type stays null but the
                        // card is still reported.
                        switch (rfState) {
                            case 3:
                                rfCardTypeEnum = RfCardTypeEnum.TYPE_A_CPU;
                                break;
                            case 4:
                                rfCardTypeEnum = RfCardTypeEnum.TYPE_B_CPU;
                                break;
                            case 7:
                                rfCardTypeEnum = RfCardTypeEnum.FELICA;
                                break;
                            default:
                                byte[] Sak = new byte[1];
                                int ret = Ddi.ddi_rf_ioctl_Sak(Sak);
                                LogUtils.error("ddi_rf_ioctl_Sak ret:{}", ret);
                                if (ret == 0) {
                                    rfCardTypeEnum = CardUtils.getRfCardType(Sak[0]);
                                }
                                break;
                        }

                        mCardInfo.rfCardType = rfCardTypeEnum;
                        mCardInfo.cardExistslot = CardSlotTypeEnum.RF;
                        mCardInfo.isICC = true;
                        // The observer stops every other monitor but leaves this one open, so the
                        // card stays powered for the caller.
                        mObserver.onResult(this, new SlotResult(0, mCardInfo, mListener));
                        return;
                    }
                }
            }
        }

        // G870 寻卡超时后关闭
        if (Build.MODEL.equals("G870")) {
            //关闭下电
            Ddi.ddi_rf_poweroff();
            // Logs the close of the slot on the model named above, which is powered off and closed
            // after every window that found no card.
            LogUtils.debug("非接卡槽关闭");
            Ddi.ddi_rf_close();
            mIsRfOpen = false;
        }


        //设置了下电时间时关闭非接卡槽，休眠一段时间
        if (SearchCard.getInstance().rfPowerOffTime > 0) {
            // With an off-time set, the slot is shut and the thread sleeps that many milliseconds.
            // This blocks the whole monitor loop, and the next pass reopens the slot.
            LogUtils.debug("公交卡逻辑，非接卡槽关闭，睡眠{}ms", SearchCard.getInstance().rfPowerOffTime);
            Ddi.ddi_rf_poweroff();
            Ddi.ddi_rf_close();
            mIsRfOpen = false;
            try {
                Thread.sleep(SearchCard.getInstance().rfPowerOffTime);
            } catch (InterruptedException e) {
                LogUtils.error("Thread sleep error", e);
            }
        }

    }

    @Override
    public void close() {
        // Clears the shared power-on status first. The power-down path then depends on the reader
        // type fixed by the constructor.
        PowerOnStatusKeeper.getInstance().setStatus(CardSlotTypeEnum.RF, false);
        LogUtils.debug("非接卡槽关闭");
        if (mReaderTypeEnum == ReaderTypeEnum.OUTER) {
            mExternalReader.powerOff();
        } else {
            // The built-in slot is torn down in three steps: remove, power off, then close.
            Ddi.ddi_rf_remove();
            Ddi.ddi_rf_poweroff();
            Ddi.ddi_rf_close();
        }
    }

    /**
     * rf 上电的标识
     */
    private int rfPowerOnCardType() {
        int type;
        // A single requested type returns its own bit: 1 for A, 2 for B, 4 for Felica. Any other
        // type, or null, falls through to the combined mask.
        if (readOnlyOneCardType != null) {
            switch (readOnlyOneCardType) {
                case TYPE_A_CPU:
                    return 1;
                case TYPE_B_CPU:
                    return 2;
                case FELICA:
                    return 4;
            }
        }
        // 0x01:14443A 寻A CPU卡、0x02:14443B 寻B CPU卡、0x04:felica 寻felica 卡
        if (mSupportFelica) {
            // With Felica, the mask is 0x07, which is A, B and Felica together; without it, the
            // mask is 0x03. For example, a null single type with Felica off gives 0x03.
            type = 0x07;
        } else {
            type = 0x03;
        }
        LogUtils.debug("rfPowerOnCardType {}", type);
        return type;
    }
}
