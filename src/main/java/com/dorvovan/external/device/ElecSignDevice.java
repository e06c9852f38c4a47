/*
 * Drives a signature pad as a process-wide singleton over a USB serial channel. open obtains and
 * reopens the channel, then builds an ElecSignSubject that hands each received ElecSignFrameData
 * to registered observers. Every request is a frame from initFrameData, sent through a short-lived
 * ElecSignObserver that is registered, waited on with a CountDownLatch and then removed. signature
 * chains three steps: a blocking command, an asynchronous request answered on a worker thread, and
 * a finishing command. cancel and close end pending waits and drop observers.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ElecSignObserver;
import com.dorvovan.external.comm.ElecSignSubject;
import com.dorvovan.external.protocol.ElecSignFrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ElecSignDevice implements Device {

    /**
     * Created only by a successful open and nulled by close, so isDeviceClosed treats its absence
     * as closed.
     */
    private ElecSignSubject mSubject;

    private CommInterface mCommInterface;

    private Map<String, ElecSignFrameData> mRespList = new HashMap<String, ElecSignFrameData>();

    private Thread mThread = null;

    /**
     * Created eagerly; the private constructor makes every caller share this one channel and its
     * state.
     */
    private static ElecSignDevice instance = new ElecSignDevice();

    private CommInterface mUsbCdc = null;

    private Context mContext;

    /**
     * Latch of the pending asynchronous request, kept in a field so cancel can wake the worker
     * from another thread.
     */
    private volatile CountDownLatch mAsyncCountDownLatch = null;

    public static ElecSignDevice getInstance() {
        return instance;
    }

    private ElecSignDevice() {

    }

    /**
     * Does real work only when no channel is cached; a cached channel returns 0 at once. Returns
     * -1 if the lookup finds nothing, otherwise the result of open(CommInterface). On failure it
     * forgets the channel so a later call retries the lookup.
     */
    public int open(Context views) {
        int ret;
        mContext = views;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper
                    .getUsbCdc(views, 10570, 12545);
            if (mUsbCdc == null) {
                //Identifies the obtained usb interface error
                return -1;
            }
            ret = open(mUsbCdc);
            if (ret != 0) {
                //Occurred while performing initialization operation
                mUsbCdc = null;
            }
            return ret;
        } else {
            return 0;
        }
    }

    @Override
    public int open(CommInterface commInterface) {
        int ret;
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }
        mCommInterface = commInterface;
        mCommInterface.commClose();
        ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        mRespList.clear();
        mSubject = new ElecSignSubject(mCommInterface);
        return ret;
    }

    /**
     * Returns -1 when closed, or the nonzero result of the first blocking command (-1 send
     * failure, -3 no frame within timeOut ms). Otherwise it returns 0 once the asynchronous
     * request has started, and the final result later reaches onFrameListener on the worker
     * thread.
     */
    public int signature(final String warning, final int timeOut,
                         final OnFrameListener onFrameListener ) {

        int ret;
        if (isDeviceClosed()) {
            return -1;
        }
        ret = execCmd((byte) 0xD0, new byte[] { 0x01 }, (byte) 0xE0, timeOut);
        if (ret != 0) {
            return ret;
        }


        // On result 0 the first three bytes of the reply data are stripped, so a 10-byte payload
        // becomes 7 bytes; on any other result null is passed. The finishing command is then sent
        // and waited on for 10 ms before the caller's listener is called.
        final OnFrameListener listener = new OnFrameListener(){
            @Override
            public void onCommResult(int result, byte[] data) {
                int ret;
                byte newData[] = null;
                switch (result){
                    case 0:
                        newData = Arrays.copyOfRange(data, 3, data.length);
                        break;
                }
                ret = execCmd((byte) 0xA3, null, (byte) 0xB3, 10);
                LogUtils.error("call sign finish {}", ret);
                onFrameListener.onCommResult(result,newData);
            }
        };

        // getBytes encodes the warning text with the platform default charset.
        ret = asyncExecCmd(initFrameData((byte) 0xA2,warning.getBytes()),(byte) 0xB2,listener,timeOut);
        if(ret != 0){
            LogUtils.error("call sign err{}",ret);
        }
        return ret;
    }

    /**
     * After this no observer remains, so a reply arriving later reaches no listener.
     */
    public void cancel() {
        LogUtils.error("Enter cancel");
        LogUtils.error("Enter cancelInput");
        final CountDownLatch latch = mAsyncCountDownLatch;
        if (latch != null) {
            latch.countDown();
            mAsyncCountDownLatch = null;
        }
        if (mSubject != null) mSubject.removeAllObserver();
    }

    /**
     * Sends one frame and blocks the calling thread for up to timeOut ms. Returns -1 on send
     * failure, -3 when no frame arrives or the wait is interrupted, and 0 otherwise. The first
     * frame of any command id ends the wait; only a frame whose id equals respCmd is stored in
     * mRespList.
     */
    private int execCmd(final byte cmd, final byte[] inData, final byte respCmd, final int timeOut) {

        int ret;
        boolean res = false;
        final String strCmd = ByteUtils.byte2BinaryString(respCmd);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // region observer
        final ElecSignObserver observer = new ElecSignObserver(mCommInterface) {
            @Override
            public void notifyMessage(ElecSignFrameData msg) {
                LogUtils.debug(String.format(Locale.UK, "commandId = %02X; resp = %02X", msg.commandId, respCmd));
                if (msg.commandId == respCmd) {
                    setRespFrame(strCmd,msg);
                } else {
                    LogUtils.debug("resp = {}", respCmd);
                }
                countDownLatch.countDown();
            }
        };
        // endregion
        final ElecSignFrameData data;
        data = initFrameData(cmd, inData);
        mSubject.registerObserver(observer);
        ret = observer.sendData(data);
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(observer);
            return -1;
        }
        // The observer is removed after the wait on every path, so a late frame cannot count down
        // a finished latch or store a reply.
        try {
            res = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            LogUtils.debug(e.getMessage());
        }
        mSubject.removeObserver(observer);
        if (res) {
            final ElecSignFrameData respData = getRespFrame(strCmd);
            if (respData != null) {

                LogUtils.debug("suc");
                return 0;
            }
        }
        LogUtils.debug("time out");
        return -3;
    }

    /**
     * Returns -2 for a null listener; otherwise it starts a worker and returns 0. The worker's
     * first frame decides the result: respCmd gives 0 with the frame data, 0xC2 gives -6, and any
     * other id gives -1. A send failure reports -1, no frame within timeOut ms reports -3, and
     * timeOut 0 waits until a frame arrives or cancel is called.
     */
    private int asyncExecCmd(final ElecSignFrameData frameData,final byte respCmd,final OnFrameListener onFrameListener,final int timeOut){

        if(onFrameListener == null){
            return -2;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        mAsyncCountDownLatch = latch;
        final ElecSignSubject subject = mSubject;
        final Runnable run = new Runnable(){
            public void run() {
                int ret;
                final ElecSignObserver observer = new ElecSignObserver(mCommInterface){
                    @Override
                    public void notifyMessage(ElecSignFrameData element) {
                        latch.countDown();
                        if(respCmd == element.commandId){
                            onFrameListener.onCommResult(0, element.data);
                        }else if((byte) 0xC2 == element.commandId){
                            onFrameListener.onCommResult(-6,null);
                        }else{
                            onFrameListener.onCommResult(-1,null);
                        }
                    }
                };
                subject.registerObserver(observer);
                ret = observer.sendData(frameData);
                if(ret < 0){
                    LogUtils.debug("sendData err = {}", ret);
                    subject.removeObserver(observer);
                    onFrameListener.onCommResult(-1,null);
                    return;
                }
                try{
                    if(timeOut == 0){
                        latch.await();
                        subject.removeObserver(observer);
                        return;
                    }
                    boolean res = latch.await(timeOut, TimeUnit.MILLISECONDS);
                    subject.removeObserver(observer);
                    if(res == false){
                        LogUtils.error("time out");
                        onFrameListener.onCommResult(-3,null);
                        return;
                    }
                }catch(InterruptedException localInterruptedException) {

                }
            }
        };
        mThread = new Thread(run);
        mThread.start();
        return 0;
    }

    private ElecSignFrameData getRespFrame(final String respCmd) {
        final ElecSignFrameData frame = mRespList.get(respCmd);
        if (frame != null) {
            mRespList.put(respCmd, null);
        }
        return frame;
    }

    private void setRespFrame(final String respCmd, final ElecSignFrameData frame) {
        mRespList.put(respCmd, frame);
    }



    @Override
    public void close() {

        if(mCommInterface != null){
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
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }
        return false;
    }

    /**
     * data may be null, as it is for the finishing command sent by signature.
     */
    private ElecSignFrameData initFrameData(final byte command, final byte[] data) {
        final ElecSignFrameData frame = new ElecSignFrameData();
        frame.stx = 0x02;
        frame.etx = 0x03;
        frame.commandId = command;
        frame.data = data;
        return frame;
    }
}
