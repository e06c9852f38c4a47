/*
 * Hands every incoming frame to notifyMessage after ZeroOneProtocol.parse. The parse result is
 * passed on without a check, so notifyMessage receives whatever parse returns for a frame it
 * cannot read. Outgoing data, raw or formed from a FrameData, is written through the same
 * CommInterface.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.ZeroOneProtocol;

/**
 *  协议处理，用于业务端数据处理
 */
@SuppressWarnings("unused")

public abstract class ZeroOneObserver implements Observer {
    private CommInterface comm;
    public ZeroOneObserver(CommInterface commInterface) {
        this.comm = commInterface;
    }
    @Override
    public void notify(byte[] data) {
        ZeroOneProtocol protocol = new ZeroOneProtocol();
        FrameData tempFrameData = protocol.parse(data);
        notifyMessage(tempFrameData);
    }

    public abstract void notifyMessage(FrameData data);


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

    public int sendData(FrameData data) {
        ZeroOneProtocol protocol = new ZeroOneProtocol();

        // A null frame returns -2 without writing.
        if(data == null){
            return -2;
        }
        // Payloads longer than 65535 bytes are rejected with -2 before protocol.form is called.
        if(data.data != null && data.data.length > 0xFFFF){
            LogUtils.debug("Send data too long = {}", data.data.length);
            return -2;
        }
        byte[] bytes = protocol.form(data);
        LogUtils.debug("Send data = {}", ByteUtils.byteArray2HexString(bytes));
        return comm.commWrite(bytes, bytes.length);
    }
}
