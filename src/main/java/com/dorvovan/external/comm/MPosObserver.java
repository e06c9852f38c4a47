/*
 * Checks each incoming frame against the last frame sent by sendData(MPosFrameData), which is kept
 * in sendFrame. Until a frame has been sent, everything received is ignored, and replies with a
 * different orderNo are logged and dropped. Frames with packageMode 0x01 are acks and go straight
 * to notifyMessage. Other frames must repeat the sent cmdClass and cmd; those with packageMode 0
 * are answered with an ack before notifyMessage is called.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.MPosFrameData;
import com.dorvovan.external.protocol.MPosProtocol;

/**
 * MPos 协议处理，用于业务端数据处理
 */

public abstract class MPosObserver implements Observer{
    private CommInterface comm;
    /**
     * The expected reply's orderNo, cmdClass and cmd come from here; it is replaced on every send,
     * including a null send.
     */
    private MPosFrameData sendFrame;

    public MPosObserver(CommInterface commInterface) {
        this.comm = commInterface;
    }

    public abstract void notifyMessage(MPosFrameData data);

    @Override
    public void notify(byte[] data) {
        MPosProtocol protocol = new MPosProtocol();
        MPosFrameData tempData = protocol.parse(data);

        //处理并回发ACK帧
        if(tempData != null && sendFrame != null){
            // orderNo is checked first, so a stale reply is dropped even if its command matches.
            if(sendFrame.orderNo != tempData.orderNo){
                LogUtils.error(String.format("会话序列号 send %02X ; receive: %02X", sendFrame.orderNo, tempData.orderNo));
                return;
            }

            //Ack帧
            if(tempData.packageMode == 0x01){
                LogUtils.debug("received ack = {}", new String(new byte[]{tempData.cmdClass,tempData.cmd}));
                notifyMessage(tempData);
            }else {
                if (sendFrame.cmdClass != tempData.cmdClass || sendFrame.cmd != tempData.cmd){
                    LogUtils.debug(String.format("cmd 不相同 send: %02X%02X ; receive: %02X%02X", sendFrame.cmdClass, sendFrame.cmd, tempData.cmdClass, tempData.cmd));
                }else {
                    // Only packageMode 0 gets an ack; other non-ack modes are delivered without
                    // one.
                    if(tempData.packageMode == 0) {
                        // The ack goes through the private raw sendData, which leaves sendFrame
                        // unchanged, so later replies are still matched against the original
                        // request.
                        sendData(formAck(tempData));
                        LogUtils.debug("send ack");
                    }
                    notifyMessage(tempData);
                }
            }
        }
    }


    //发送实现

    /**
     *
     * 发送数据
     * @param data 数据
     * @return 写入结果
     */
    private int sendData(byte[] data) {
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(data));
        return comm.commWrite(data, data.length);
    }

    public int sendData(MPosFrameData data) {
        // Assigned before the null check, so sendData(null) clears the expected frame and incoming
        // frames are then ignored.
        sendFrame = data;
        MPosProtocol protocol = new MPosProtocol();

        if (data == null) {
            return -2;
        }
        byte[] bytes = protocol.form(data);
        LogUtils.error(String.format("send 会话序列号 = %02X", sendFrame.orderNo));
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(bytes));
        return comm.commWrite(bytes, bytes.length);
    }

    /**
     * 非ACK帧，需要回发ACK
     */
    private byte[] formAck(MPosFrameData data) {
        MPosProtocol protocol = new MPosProtocol();
        MPosFrameData frameData = new MPosFrameData();
        frameData.packageMode = 0x01;
        frameData.cmdClass = '0';
        frameData.cmd = '0';
        // The ack echoes the received orderNo, with cmdClass and cmd set to '0'.
        frameData.orderNo = data.orderNo;

        return protocol.form(frameData);
    }
}
