/*
 * Runs card searches across several slots through a process-wide singleton. start creates one
 * background MonitorThread if none is running, and one Monitor per requested slot from the
 * settings current at that moment, so the setters have to be called before start. The thread runs
 * the monitors in turn, contactless first, and each run blocks for that slot's window. The first
 * result goes through MonitorObserver, which stops everything except the monitor that reported and
 * calls the listener for that result. If the overall timeout passes first, every registered
 * listener gets -3. Changes to the shared lists happen under the SearchCard.class lock.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.os.SystemClock;

import com.dorvovan.common.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 寻卡
 */

class SearchCard {

    private static final String TAG = SearchCard.class.getSimpleName();
    // 单例
    private static SearchCard sInstance = null;
    // 监视任务的观察者
    private MonitorObserver mObserver;
    // 所有卡槽监控对象
    private List<Monitor> mAllSlotMonitor;
    // 所有卡槽监控对象回调
    private HashSet<OnCardInfoListener> mAllSlotListener;
    // 监视线程
    private MonitorThread mThread;
    // 外置非接卡槽
    private ExternalReader mExternalReader = null;
    // 支持felica
    private boolean mSupportFelica;
    // felica system code
    private byte[] mFelicaSystemCode;
    // felica request mode
    private byte[] mFelicaRequestCode;
    // 寻卡优先级
    private ComparatorRfPriority mComparatorRfPriority;
    // 读取一张卡的卡类型
    private RfCardTypeEnum readOnlyOneCardType;
    // 寻非接卡统一最小延期时间(API 设置)
    protected int rfPowerOnTime = 0;
    // 寻非接卡统一寻卡关闭后延期时间（API 设置）
    protected int rfPowerOffTime = 0;
    // MAG 卡是否需要返回磁卡数据
    private boolean mMagReaderRawData;


    /**
     * 单例模式
     */
    public static SearchCard getInstance() {
        // The instance is created lazily under the class lock, so concurrent first calls still
        // share one instance.
        synchronized (SearchCard.class) {
            if (sInstance == null) {
                sInstance = new SearchCard();
            }
            return sInstance;
        }
    }

    /**
     * 私有默认构造函数
     */
    private SearchCard() {
        //初始化数据
        mObserver = new MonitorObserver();
        // A copy-on-write list lets the monitor thread iterate while start adds monitors and stop
        // clears them.
        mAllSlotMonitor = new CopyOnWriteArrayList<>();
        mAllSlotListener = new HashSet<>();

        mComparatorRfPriority = new ComparatorRfPriority();
    }

    /**
     * 开启寻卡线程
     */
    public void start(HashSet<CardSlotTypeEnum> cardSlotTypeEnums, int timeout, OnCardInfoListener listener) {
        synchronized (SearchCard.class) {
            // 创建线程监听指定卡槽的卡
            if (null == mThread) {
                // The timeout of the first start is kept for the whole thread; a later start while
                // the thread is running only adds monitors and ignores its timeout.
                mThread = new MonitorThread(timeout);
                mThread.start();
            } else {
                LogUtils.warn("寻卡线程已开启");
            }
            // The listener is recorded once per slot, and duplicates collapse in the set. With an
            // empty slot set, no monitor is created and the listener is not recorded, so it would
            // get no timeout callback.
            for (CardSlotTypeEnum cardSlotTypeEnum : cardSlotTypeEnums) {
                // 加入监听者
                mAllSlotListener.add(listener);

                // 创建监听者
                Monitor slotMonitor = SlotMonitorFactory.create(mObserver, cardSlotTypeEnum, listener,
                        mExternalReader, mSupportFelica, mFelicaSystemCode, mFelicaRequestCode, readOnlyOneCardType, mMagReaderRawData);
                mAllSlotMonitor.add(slotMonitor);
            }
        }
    }

    /**
     * 停止并关闭寻卡
     */
    public void stop() {
        // Dropping the external reader means a later start uses the built-in contactless reader
        // unless setExternalReader is called again.
        mExternalReader = null;
        stopExcept(null);
    }

    /**
     * 关闭除指定卡槽之外的所有卡槽
     *
     * @param monitor 不关闭的卡槽监控，若为null，则关闭所有卡槽
     */
    private void stopExcept(Monitor monitor) {
        // doStop only raises the flag, and the thread ends after its current monitor.run returns.
        // Setting mThread to null lets the next start create a fresh thread.
        synchronized (SearchCard.class) {
            // 结束监听线程
            if (null != mThread) {
                mThread.doStop();
                mThread = null;
            }
            // 关闭监听的卡槽
            closeSlotExcept(monitor);
            // 清空监听者
            mAllSlotListener.clear();
            // 清空监听对象
            mAllSlotMonitor.clear();
        }
    }

    /**
     * 关闭除指定卡槽外的所有卡槽
     *
     * @param slot 不关闭的卡槽监控
     */
    private void closeSlotExcept(Monitor slot) {
        // Every monitor is closed except the one equal to slot. With null, all of them are closed.
        for (Monitor monitor : mAllSlotMonitor) {
            if (null != slot && monitor.equals(slot)) {
                continue;
            }
            monitor.close();
        }
    }

    /**
     * Settings given here are read only by start when it builds monitors, so monitors already
     * running keep their old values.
     */
    void setSupportFelica(boolean supportFelica) {
        mSupportFelica = supportFelica;
    }

    void setFelicaSystemCode(byte[] felicaSystemCode) {
        mFelicaSystemCode = felicaSystemCode;
    }

    void setFelicaRequestCode(byte[] felicaRequestCode) {
        mFelicaRequestCode = felicaRequestCode;
    }

    void setReadOnlyOneCardType(RfCardTypeEnum readOnlyOneCardType) {
        SearchCard.this.readOnlyOneCardType = readOnlyOneCardType;
    }

    void setMagReaderRawData(boolean magReaderRawData) {
        mMagReaderRawData = magReaderRawData;
    }

    void setExternalReader(ExternalReader externalReader) {
        mExternalReader = externalReader;
    }

    /**
     * 消息观察者
     */
    class MonitorObserver implements SlotMonitorListener {

        private MonitorObserver() {}

        @Override
        public void onResult(Monitor monitor, SlotResult result) {
            LogUtils.debug("收到寻卡结果");
            // This is called from inside a monitor's run on the monitor thread, and the nested
            // lock on the same class is reentrant. The listener runs while the lock is held.
            synchronized (SearchCard.class) {
                // 关闭其它卡槽的监听状态
                LogUtils.debug("关闭其它卡槽");
                // The reporting monitor is left open so its card stays powered. The lists are
                // still cleared.
                stopExcept(monitor);
                // 回调监听结果
                result.getListener()
                        .onCardInfo(result.getRetCode(), result.getCardInfoEntity());
            }
        }
    }

    /**
     * 监视 读卡 线程
     */
    class MonitorThread extends Thread {
        /**
         * These fields record the start time and the overall timeout in seconds. A timeout of 0 or
         * less means no overall limit.
         */
        private final long mCurrTime;
        private int mTimeout;
        private volatile boolean mStopFlag = false; // 结束标记

        MonitorThread(int timeout) {
            mTimeout = timeout;
            mCurrTime = System.currentTimeMillis();
            monitorListCopy = new ArrayList<>();
        }

        void doStop() {
            mStopFlag = true;
        }

        private List<Monitor> monitorListCopy;

        @Override
        public void run() {
            LogUtils.debug("寻卡线程开启");
            while (!mStopFlag) {
                //mAllSlotMonitor集合的大小变化，才重新赋值、排序
                if (monitorListCopy.size() != mAllSlotMonitor.size()) {
                    // The copy is rebuilt and re-sorted only when the shared list's size differs
                    // from it. Monitors added by a later start therefore join on the next pass.
                    monitorListCopy.clear(); // 清空集合
                    monitorListCopy.addAll(mAllSlotMonitor);
                    Collections.sort(monitorListCopy, mComparatorRfPriority);
                }

                for (Monitor monitor : monitorListCopy) {
                    // Each run blocks for that slot's search window. A result found inside it sets
                    // the stop flag through onResult.
                    monitor.run();
                    // 已停止寻卡
                    if (mStopFlag) {
                        monitorListCopy.clear(); // 清空集合
                        break;
                    }
                }

                if (mStopFlag) {
                    break;
                }

                // 休眠10ms
                SystemClock.sleep(10);

                // For example, a timeout of 30 ends the search once more than 30000 ms have passed
                // since the thread was built.
                if (mTimeout > 0 && System.currentTimeMillis() - mCurrTime > mTimeout * 1000) {
                    monitorListCopy.clear(); // 清空集合
                    // 通知所有监听者结果
                    notifyAllListenerTimeout();
                    break;
                }
            }
        }

        /**
         * 通知所有监听者超时
         */
        private void notifyAllListenerTimeout() {
            LogUtils.debug("寻卡超时");
            HashSet<OnCardInfoListener> all;
            synchronized (SearchCard.class) {
                // A result delivered first has already raised the stop flag, so no timeout is
                // reported. The listeners are copied before stop clears the set.
                if (mStopFlag) {
                    return;
                }
                // 复制所有监听者
                all = new HashSet<>(mAllSlotListener);
                // 关闭寻卡
                SearchCard.this.stop();
            }
            // 通知所有监听者结果
            for (OnCardInfoListener listener : all) {
                // Listeners are called outside the lock with code -3 and no card data.
                listener.onCardInfo(-3, null);
            }
        }
    }


    /**
     * 寻卡优先级比较
     */
    static class ComparatorRfPriority implements Comparator<Monitor> {

        @Override
        public int compare(Monitor monitor1, Monitor monitor2) {
            // The order is ascending by rank: contactless 1, contact IC 2, magnetic 3, others 4.
            // The ranks are small, so the subtraction cannot overflow.
            int rank1 = getRank(monitor1);
            int rank2 = getRank(monitor2);
            return rank1 - rank2;
        }

        private int getRank(Monitor monitor) {
            if (monitor instanceof RfSlotMonitor) {
                return 1;
            } else if (monitor instanceof IccSlotMonitor) {
                return 2;
            } else if (monitor instanceof MscSlotMonitor) {
                return 3;
            } else {
                return 4;
            }
        }
    }
}
