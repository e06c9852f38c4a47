/*
 * Adapts raw frames from a subject into ElecSignFrameData through ElecSignProtocol and hands them
 * to the subclass's notifyMessage. Frames for which parse returns null are dropped. Outgoing data,
 * raw or formed from a frame object, is written back through the same CommInterface.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.ElecSignFrameData;
import com.dorvovan.external.protocol.ElecSignProtocol;

/**
 * 电签协议处理，用于业务端数据处理
 */

public abstract class ElecSignObserver implements Observer{

    private CommInterface comm;
    
    public ElecSignObserver(CommInterface commInterface) {
        this.comm = commInterface;
    }

    @Override
    public void notify(byte[] data) {
        ElecSignProtocol protocol = new ElecSignProtocol();
        ElecSignFrameData frameData = protocol.parse(data);
        // A null parse result means the frame was not accepted, so notifyMessage is skipped.
        if (frameData != null) {
            notifyMessage(frameData);
        }
    }

    public abstract void notifyMessage(ElecSignFrameData data);


    //发送实现

    /**
     *
     * 发送数据
     * @param data 数据
     * @return 写入结果
     */
    public int sendData(byte[] data) {
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(data));
        return comm.commWrite(data, data.length);
    }

    public int sendData(ElecSignFrameData data) {
        ElecSignProtocol protocol = new ElecSignProtocol();

        // A null frame returns -2 without writing anything.
        if (data == null) {
            return -2;
        }
        byte[] bytes = protocol.form(data);
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(bytes));
        return comm.commWrite(bytes, bytes.length);
    }
}
