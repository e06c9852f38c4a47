/*
 * Collects bytes from a CommInterface on a single polling thread and turns them into frames for
 * registered observers. Each poll reads up to 1024 bytes, appends them to a 5 KB buffer and asks
 * the subclass's parseFrame whether a complete frame starts at the front. When it does, those
 * bytes are copied out and passed to every observer, and any leftover bytes stay for the next
 * poll. Polling starts when the first observer registers and stops, clearing the buffer, when the
 * last is removed or on end of stream.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 适配不同协议
 */
@SuppressWarnings("unused")

public abstract class BaseSubject implements Subject {

    /**
     * CopyOnWriteArrayList lets notifyObserver iterate on the receive thread while observers are
     * added or removed from other threads.
     */
    private List<Observer> observers = new CopyOnWriteArrayList<>();
    private CommInterface mComm;
    /**
     * Non-null only while polling; registerObserver checks it so a second executor is not started.
     */
    private ScheduledExecutorService mExecutorService = null;
    private int mInitDelay, mDelay;
    /**
     * Shared by the receive task and parseFrame; between polls the unparsed bytes occupy [0,
     * limit) and position is moved to limit.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(5 * 1024);

    protected BaseSubject(){
        this.mInitDelay = 10;
        this.mDelay = 50;
        //默认十毫秒开始，五十毫秒间隔开始获取串口数据
    }

    protected BaseSubject(CommInterface comm){
        this.mComm = comm;
        this.mInitDelay = 10;
        this.mDelay = 50;
    }

    /**
     *
     * @param initDelay 启动延迟ms, 0为即时启动
     * @param delay 间隔ms
     */
    public void setDelayTimer(int initDelay, int delay){
        // Read only by startReceive, so new values take effect at the next start of polling, not
        // on a running schedule.
        this.mDelay = delay;
        this.mInitDelay = initDelay;
    }

    @Override
    public void registerObserver(Observer observer) {
        observers.add(observer);
        // Polling starts only on the transition from zero to one observer.
        if(observers.size() == 1 && mExecutorService == null){
            startReceive();
        }
    }


    @Override
    public void removeObserver(Observer observer) {
        if(observers.size() == 0) return;
        observers.remove(observer);
        // Polling stops when the list empties, which also drops any partial frame held in the
        // buffer.
        if (observers.size() == 0) {
            stopReceive();
        }
    }

    public void removeAllObserver() {
        if(observers.size() == 0) return;
        // Polling stops before the list is cleared.
        stopReceive();
        observers.clear();
    }

    @Override
    public void notifyObserver(byte[] data) {
        for (Observer o : observers) {
            o.notify(data);
        }
    }

    /**
     * 读取机器数据线程
     */
    private void startReceive(){
        mExecutorService = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "receive comm");
            }
        });

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                byte[] readBuf = new byte[1024];
                // commRead's count drives the task: -1 ends polling, 0 means nothing new, positive
                // values are appended.
                int readLen = mComm.commRead(readBuf, 1024);
                //无新数据且缓冲区为空或无未处理数据时不执行操作
                if(readLen == 0 && (buffer.limit() == buffer.capacity() || buffer.limit() == 0)) return;

                LogUtils.error("dataLen: {}, limit = {}", readLen, buffer.limit());
                // End of stream stops the executor and clears the buffer, but observers stay
                // registered.
                if (readLen == -1) {
                    stopReceive();
                    return;
                }
                // Example: position 4800 plus a 400-byte read exceeds 5120, so all pending bytes
                // are discarded before the append.
                if (buffer.capacity() < (buffer.position() + readLen)) {
                    // 没处理掉的包清空,保证有足够的空间
                    buffer.clear();
                }
                if(readLen > 0) {
                    final String byteToHexStr = ByteUtils.byteArray2HexString(Arrays.copyOfRange(readBuf, 0, readLen));
                    LogUtils.error("接收: {}", byteToHexStr);
                    if (buffer.isReadOnly()) {
                        LogUtils.debug("buffer.isReadOnly");
                        buffer.flip();
                    }

                    // Reopening limit to capacity lets put append at position (the old limit); the
                    // flip then exposes [0, end of data) from position 0, the state parseFrame
                    // expects.
                    buffer.limit(buffer.capacity());
                    buffer.put(Arrays.copyOfRange(readBuf, 0, readLen));
                    buffer.flip();
                }
                // On true, parseFrame has left position just past the frame's last byte.
                boolean parse = parseFrame(buffer);
                if(!parse) {
                    LogUtils.debug("parseFrame false");
                }else{

                    // The frame is exactly the bytes [0, position).
                    byte[] finalFrame = new byte[buffer.position()];
                    buffer.position(0);
                    buffer.get(finalFrame);
                    //保留一帧之后的剩余数据
                    buffer.compact();
                    buffer.flip();
                    LogUtils.error("notify position: {}, limit = {}", buffer.position(), buffer.limit());
                    notifyObserver(finalFrame);
                }
                //偏移position到limit，供下次继续写入
                if (buffer.limit() > 0) {
                    buffer.position(buffer.limit());
                }
            }
        };
        // scheduleWithFixedDelay suppresses later runs once a task throws, so exceptions are
        // caught and logged to keep polling alive.
        mExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    LogUtils.error("receive task error: {}", e.toString());
                }
            }
        }, mInitDelay, mDelay, TimeUnit.MILLISECONDS);
    }

    /**
     * 结束数据获取线程
     */
    private void stopReceive(){
        // shutdownNow interrupts the polling thread; nulling the field lets a later
        // registerObserver start a new one.
        if(mExecutorService != null) mExecutorService.shutdownNow();
        mExecutorService = null;
        buffer.clear();
    }


    /**
     * 计算获取数据是否满足帧协议
     */
    protected abstract boolean parseFrame(ByteBuffer buffer);

}
