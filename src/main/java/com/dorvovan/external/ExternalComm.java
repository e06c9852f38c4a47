/*
 * Builds framed packets for an external PIN-pad link, writes them through a CommInterface, then
 * polls replies into a ByteBuffer and parses them with a byte-by-byte state machine. Outgoing
 * frames are laid out from an ExternalFrameData as four start bytes, frame id, command, optional
 * length, optional extension byte, data, an end byte for ids 16, 18 and 21, and a trailing
 * checksum. The one-argument parseFrame stores the first valid reply in mRecvCmdFrame and later
 * ones in mRecvTextFrame. Callers set both fields to null before each exchange and read them
 * afterwards. The two-argument parseFrame instead fills a frame owned by receiveAckFrame or
 * receiveTextFrame. Results are int codes: 0 success, -1 failure, -2 bad argument, -3 timeout, -6
 * cancelled through cancel().
 */
package com.dorvovan.external;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * Package name: com.dorvovan.external
 */
public class ExternalComm {
    /**
     * Frame id 0x13 (19) marks a command frame: both parsers skip its length, data and end byte
     * and jump straight to the checksum step.
     */
    private static final byte CMD_FRAME = 0x13;
    private static final byte FRAME_ACK_OK = 0x20;
    private static final byte FRAME_CMD_OK = (byte) 0xf4;
    private static final byte FRAME_CMD_ERR = (byte) 0xf3;
    /**
     * A reply whose command byte equals this value makes every receive path report -1, whatever
     * the parse result was.
     */
    private static final byte FRAME_DATA_ERR = (byte) 0x2f;
    /**
     * These three codes are checked only by the listener form of sendFrameData: cancel maps to -6,
     * input-OK to 0 with the text data, and encrypt error to -1.
     */
    private static final byte FRAME_CMD_PIN_CANCEL = (byte) 0xbc;
    private static final byte FRAME_CMD_PIN_INPUT_OK = (byte) 0xe5;
    private static final byte FRAME_CMD_PIN_ENCRYPT_ERR = (byte) 0xe4;



    /**
     * The link shared by every method for open, close, clear, read and write; the constructor
     * stores it but does not open it.
     */
    private CommInterface mComm;
    /**
     * Volatile so that cancel() called on another thread is seen by the polling loops. Each
     * receive method sets it back to false on entry, so a cancel() issued before a call starts has
     * no effect on that call.
     */
    private volatile boolean mIsCancel;
    /**
     * Holds the last frame built for sending; every send method replaces it before building bytes.
     */
    private ExternalFrameData mSendFrameData;

    /**
     * 最近一次解析到的第二帧，即data区域是用户数据
     */
    private ExternalFrameData mRecvTextFrame;
    /**
     * receiveTextFrame函数接收到的数据，Text区信息
     */
    private ExternalFrameData mTextFrame;

    /**
     * receiveAckFrame函数接收到的数据，即ACK
     */
    private ExternalFrameData mAckFrame;

    /**
     * 最近一次解析到的第一帧，命令区信息
     */
    private ExternalFrameData mRecvCmdFrame;


    /**
     * 构造函数
     */
    public ExternalComm(CommInterface comm) {
        // Opening is left to the send methods: sendFrameData and sendExtendFrameData open the
        // link, and the three-argument extPinPadComm reopens it for every exchange.
        mComm = comm;
    }

    /**
     * 中断当前读取
     * Cancel current read
     */
    public void cancel() {
        LogUtils.debug( "cancel read");
        // Only raises the flag. A polling loop notices it after its current sleep (30 to 200 ms
        // depending on the method) and returns -6.
        mIsCancel = true;
    }

    /**
     * 解析数据帧
     * Parse data frame
     */
    private int parseFrame(ByteBuffer buf, ExternalFrameData frame) {
        // Reads the bytes stored so far in buf (write mode, position equals the byte count) into
        // the given frame through steps 0 SOH, 1 frame id, 2 command, 3 length, 4 data, 5 end
        // byte, 6 checksum. Returns -2 for a null buffer and -1 for an empty 0xdd payload or a
        // checksum mismatch. Otherwise it returns 0, including when the bytes run out mid-frame,
        // so 0 does not prove the frame is complete.
        if (buf == null) {
            return -2;
        }

        ((Buffer) buf).flip();

        byte[] data = null;
        int dataLen = 0;
        int len = 0;
        int step = 0;
        byte b;
        while (buf.hasRemaining()) {
            b = buf.get();
            switch (step) {
                case 0: // SOH
                    // Any byte other than 1 is dropped. get() already consumed it, compact moves
                    // the unread tail to index 0, and flip exposes only that tail. For example,
                    // with 5 bytes and position 1, compact copies 4 bytes and flip gives position
                    // 0 and limit 4.
                    if (b == 1) {
                        frame.setSoh(b);
                        step++;
                    } else {
                        LogUtils.debug(
                                String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", b, step));
                        buf.compact();
                        ((Buffer) buf).flip();
                    }
                    break;
                case 1: // Frame ID
                    // 中断数据
                    if (b == 1) {
                        break;
                    }
                    // Only ids 18, 19 and 21 are accepted. A rejected byte is dropped but step
                    // stays 1, so the next byte is still checked as a frame id.
                    if (b == 18
                            || b == 19
                            || b == 21) {
                        frame.setFrameId(b);
                        step++;
                    } else {
                        LogUtils.debug(
                                String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", b, step));
                        buf.compact();
                        ((Buffer) buf).flip();
                    }
                    break;
                case 2: // Command
                    frame.setCmd(b);
                    if (frame.getFrameId() == CMD_FRAME) {
                        step = 6;  // 命令帧无长度、数据域，直接校验
                    } else {
                        step++;
                        // Both counters restart so that case 3 can count the two length bytes used
                        // by id 21.
                        dataLen = 0;
                        len = 0;
                    }
                    break;
                case 3: // length
                    if (frame.getFrameId() == 21) {
                        // Id 21 carries a two-byte length, high byte first. Bytes 0x01 then 0x05
                        // give (0x01 << 8) | 0x05 = 261, and the first pass breaks early to wait
                        // for the second byte.
                        len = (len << 8) | (b & 0xFF);
                        dataLen++;
                        if (dataLen < 2) { // 两个字节的数据长度
                            break;
                        }
                    } else {
                        // Masking keeps the length in 0..255, so 0x80 reads as 128 rather than
                        // -128.
                        len = b & 0xFF;
                    }
                    // For command 0xdd the first payload byte is the extension command and is
                    // counted in the length. A length of 0 fails with -1. Otherwise the extension
                    // byte is taken straight from buf when one remains, and len is reduced so that
                    // only the rest becomes data.
                    if(frame.getCmd() ==  (byte)0xdd) {
                        if (len < 1) {
                            LogUtils.debug("命令解析失败");
                            return -1;
                        }
                        LogUtils.debug("buffer.remaining:{}", buf.remaining());
                        if (buf.remaining() > 0) {
                            frame.setExtCmd(buf.get());
                        }
                        len--;
                    }
                    // A zero length skips step 4 and goes straight to the end byte with an empty
                    // data array.
                    data = new byte[len];
                    if (len > 0) {
                        step++;
                    } else {
                        frame.setData(data);
                        step = 5;
                    }
                    // dataLen is reused from here on as the write index into data.
                    dataLen = 0;
                    break;
                case 4: // DATA
                    data[dataLen++] = b;
                    if (dataLen >= len) {
                        step++;
                        frame.setData(data);
                        dataLen = 0;
                    }
                    break;
                case 5: // ETX
                    // A wrong end byte is dropped and parsing restarts at SOH. Fields already set
                    // on the frame stay on it.
                    if (b == 3) {
                        frame.setEtx(b);
                        step++;
                    } else {
                        buf.compact();
                        ((Buffer) buf).flip();
                        step = 0;
                    }
                    break;
                case 6: // 校验和
                    // The received byte is compared with the checksum computed by the frame from
                    // its stored fields. On a mismatch the byte is dropped and -1 is returned.
                    if (frame.getSum() != b) {
                        LogUtils.debug("命令解析失败");
                        LogUtils.debug(
                                String.format(Locale.US, "收到 0x%02x；计算 0x%02x", b, frame.getSum()));
                        buf.compact();
                        ((Buffer) buf).flip();
                        return -1;
                    }
                    break;
            }
        }

        return 0;
    }

    /**
     * 接收ACK报文
     * receive ACK report message
     */
    public int receiveAckFrame(int timeout) {
        // Reads one ACK reply on a link that is already open, for example after the no-wait
        // sendFrameData. The timeout is in milliseconds; 0 or a negative value means no time
        // limit.
        mIsCancel = false;
        // This 64-byte buffer accumulates bytes across reads; data is only a 16-byte read chunk.
        ByteBuffer buf = ByteBuffer.allocate(64);
        byte[] data = new byte[16];
        int readDataLen = 0;
        int ret = 0;
        long startTime = System.currentTimeMillis();
        mAckFrame = new ExternalFrameData();
        // Each read asks only for the bytes still missing from the 8-byte minimum frame. After 5
        // bytes have arrived, needLen becomes 3.
        int needLen = 8; //最小的帧长度
        while (true) {
            try {
                // Polls every 50 ms. An interrupt is ignored and the loop goes on.
                Thread.sleep(50);
            } catch (InterruptedException e) {

            }

            if (timeout > 0) { // 设置超时时间
                if (System.currentTimeMillis() > startTime + timeout) {
                    ret = -3;
                    break;
                }
            }
            if (mIsCancel) { // 用户取消
                ret = -6;
                break;
            }

            // commRead returns 0 when nothing is waiting, which means keep polling, and -1 on a
            // link error, which ends with -1. A positive count is appended to buf.
            readDataLen = mComm.commRead(data, needLen);
            if (readDataLen == 0) {
                continue;
            } else if (readDataLen == -1) {
                ret = -1;
                break;
            }
            // If the new chunk would overflow the buffer, everything stored so far is discarded
            // and the chunk starts a fresh buffer.
            if (buf.capacity() < buf.position() + readDataLen) {
                ((Buffer) buf).clear();
            }
            buf.put(Arrays.copyOfRange(data, 0, readDataLen));


            LogUtils.error("ACK 接收: {}",
                    ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 0, readDataLen)));

            // Parsing waits until at least 8 bytes are stored.
            if (buf.position() < 8) {
                LogUtils.debug("当前数据长度：{}", buf.position());
                needLen = 8 - buf.position();
                continue;
            }

            // The parse result becomes the return value; a failure is only logged here.
            ret = parseFrame(buf, mAckFrame);
            if (ret != 0) {
                LogUtils.debug("receive failed");
            }

            // A DATA_ERR command returns -1 even when parsing itself returned 0.
            if (mAckFrame.getCmd() == FRAME_DATA_ERR) {
                LogUtils.debug("receive failed");
                return  -1;
            }

            // Only one parse is attempted: the call ends after the first time 8 or more bytes are
            // present.
            break;
        }
        return ret;
    }

    /**
     * 接收文本帧
     * Receive text frame
     */
    public int receiveTextFrame(int timeout, int size) {
        // Reads one text reply on an already open link, with a millisecond timeout where 0 or less
        // means no limit. The result lands in mTextFrame, which sectionFrameData copies from.
        mIsCancel = false;
        ByteBuffer buf = ByteBuffer.allocate(1024);
        // The read chunk is size bytes when size is positive, otherwise 128. buf holds up to 1024
        // accumulated bytes.
        byte[] data = new byte[128];
        if (size > 0) {
            data = new byte[size];
        }
        int readDataLen = 0;
        int ret = 0;

        mTextFrame = new ExternalFrameData();
        long startTime = System.currentTimeMillis();
        while (true) {
            try {
                // Polls every 100 ms and ignores interrupts.
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            if (timeout > 0) { // 设置超时时间
                if (System.currentTimeMillis() > startTime + timeout) {
                    ret = -3;
                    break;
                }
            }
            if (mIsCancel) { // 用户取消
                ret = -6;
                break;
            }

            readDataLen = mComm.commRead(data, data.length);
            if (readDataLen == 0) {
                continue;
            } else if (readDataLen == -1) {
                ret = -1;
                break;
            }

            // If the new chunk would overflow the buffer, the accumulated bytes are dropped before
            // it is appended.
            if (buf.capacity() < buf.position() + readDataLen) {
                ((Buffer) buf).clear();
            }
            buf.put(Arrays.copyOfRange(data, 0, readDataLen));

            LogUtils.error("TEXT 接收: {}",
                    ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 0, readDataLen)));

            // Parsing happens after the first non-empty read, with no minimum-length check, so the
            // frame holds only the fields that have arrived.
            ret = parseFrame(buf, mTextFrame);

            // A DATA_ERR command overrides the parse result with -1.
            if (mTextFrame.getCmd() == FRAME_DATA_ERR) {
                LogUtils.debug("received failed");
                ret = -1;
            }

            break;
        }

        return ret;
    }

    /**
     * 外置扩展密码键盘通信
     * 扩展命令协议:-35 ->dd
     * External Expansion Keyboard Communication
     * Expansion command protocol: -35->dd
     */
    public int extPinPadComm(byte[] data, int timeOut) {
        // Locks this, so it cannot run alongside the three-argument variants or receiveFrameData
        // on other threads. receiveFrameData already holds the lock, and the lock is reentrant.
        // This variant neither opens nor closes the link, and its timeout is in milliseconds.
        synchronized (this) {
            LogUtils.debug("extPinPadComm timeout:{}", timeOut);
            mIsCancel = false;
            ByteBuffer buf = ByteBuffer.allocate(1024);
            ((Buffer) buf).clear();
            byte[] dataBuf = new byte[512];
            int dataLen = 0;
            int ret = -1;

            // 发送
            if (data != null) {
                // Null data means receive only; receiveFrameData uses this.
                LogUtils.error("send: {}", ByteUtils.byteArray2HexString(data));
                int sendsize = mComm.commWrite(data, data.length);
                // Any positive write count is accepted, even a partial write.
                if (sendsize <= 0) {
                    LogUtils.debug("commWrite {}", sendsize);
                    return -1;
                }
            }

            // The start time for the timeout is taken after the write, so the timeout covers only
            // the reply.
            long currentTimeId = System.currentTimeMillis();
            LogUtils.debug("timeId:{}", currentTimeId);
            while (true) {
                try {
                    // Polls every 30 ms.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    LogUtils.error("InterruptedException--");
                }

                if (timeOut > 0) { // 设置超时时间
                    if (System.currentTimeMillis() > currentTimeId + timeOut) {
                        ret = -3;
                        LogUtils.error("timeout");
                        return ret;
                    }
                }
                if (mIsCancel) { // 用户取消
                    LogUtils.debug("cancel read");
                    ret = -6;
                    return ret;
                }

                dataLen = mComm.commRead(dataBuf, dataBuf.length);
                if (dataLen == 0) {
                    continue;
                } else if (dataLen == -1) {
                    ret = -1;
                    return ret;
                }

                // If the new chunk would overflow the buffer, the accumulated bytes are dropped
                // before it is appended.
                if (buf.capacity() < buf.position() + dataLen) {
                    ((Buffer) buf).clear();
                }
                buf.put(Arrays.copyOfRange(dataBuf, 0, dataLen));

                LogUtils.error("接收: {}",
                        ByteUtils.byteArray2HexString(Arrays.copyOfRange(dataBuf, 0, dataLen)));

                //判断当前帧长度是否足够，不够的话继续接
                if (buf.position() < 8) {
                    LogUtils.debug("当前数据长度：{}", buf.position());
                    // Fewer than 8 bytes cannot hold a frame, so the loop keeps reading.
                    continue;
                }

                // Each frame with a valid checksum is filed into mRecvCmdFrame or mRecvTextFrame
                // as a side effect.
                ret = parseFrame(buf);
                LogUtils.debug("parseFrame ret:{}", ret);

                //当前数据未全部接收
                if (ret == -99) {
                    ((Buffer) buf).rewind();
                    // -99 means the length field promises more bytes than have arrived. rewind
                    // sets position 0, and compact then keeps all bytes up to the limit at the
                    // front with position after them. With 10 bytes stored, position ends at 10,
                    // so the next read appends and the whole frame is parsed again from SOH.
                    buf.compact();
                } else {
                    // Any result other than -99 ends the loop.
                    break;
                }
            }

            // A DATA_ERR command frame turns the result into -1.
            if (mRecvCmdFrame != null &&
                    mRecvCmdFrame.getCmd() == FRAME_DATA_ERR) {
                LogUtils.debug("received failed");
                ret = -1;
            }

            return ret;
        }
    }

    /**
     * 外置扩展密码键盘通信
     * 扩展命令协议:-35 ->dd
     * External Expansion Keyboard Communication
     * Expansion command protocol: -35->dd
     */
    private int extPinPadComm(byte[] data, int timeOut, boolean isWaitResp) throws NullPointerException {
        // Unlike the two-argument form, this one reopens the link for each exchange, takes a
        // timeout in seconds, and closes the link again when the loop ends. With isWaitResp it
        // keeps reading until a second (text) frame has been stored.
        synchronized (this) {
            LogUtils.debug("extPinPadComm timeout:{} isWaitResp:{}", timeOut, isWaitResp);
            mIsCancel = false;
            ByteBuffer buf = ByteBuffer.allocate(1024);
            byte[] dataBuf = new byte[128];
            int dataLen = 0;
            int recvDataLen = 0;
            int ret = -1;

            // Pending bytes are cleared and the link is closed and reopened, so each exchange
            // starts on a fresh open.
            mComm.commClearBuffer();
            mComm.commClose();

            ret = mComm.commOpen();
            if (ret != 0) {
                LogUtils.debug("commOpen {}", ret);
                return -1;
            }

            // 发送
            if (data != null) {
                LogUtils.error("发送: {}", ByteUtils.byteArray2HexString(data));
                int sendsize = mComm.commWrite(data, data.length);
                LogUtils.debug("commWrite {}", sendsize);
                if (sendsize <= 0) {
                    LogUtils.debug("commWrite {}", sendsize);
                    return -1;
                }
            }

            long currentTimeId = System.currentTimeMillis();
            while (true) {

                try {
                    // Polls every 200 ms.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }

                if (timeOut > 0) { // 设置超时时间
                    // The timeout is in seconds: 5 gives 5000 ms.
                    if (System.currentTimeMillis() > currentTimeId + timeOut * 1000) {
                        ret = -3;
                        break;
                    }
                }
                if (mIsCancel) { // 用户取消
                    ret = -6;
                    break;
                }

                LogUtils.debug("data length:{}", dataBuf.length);
                dataLen = mComm.commRead(dataBuf, dataBuf.length);

                LogUtils.debug("dataLen:{}", dataLen);
                if (dataLen == 0) {
                    continue;
                } else if (dataLen == -1) {
                    ret = -1;
                    break;
                }

                if (buf.capacity() < buf.position() + dataLen) {
                    ((Buffer) buf).clear();
                }
                buf.put(Arrays.copyOfRange(dataBuf, 0, dataLen));
                // recvDataLen counts every byte received in this call; it is used only for the hex
                // log of the buffer contents.
                recvDataLen += dataLen;

                LogUtils.error("接收: {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(buf.array(), 0, recvDataLen)));

                ret = parseFrame(buf);
                if (mRecvCmdFrame != null &&
                        mRecvCmdFrame.getCmd() == FRAME_DATA_ERR) {
                    LogUtils.debug("received failed");
                    ret = -1;
                    break;
                }
                // Without isWaitResp the first parse result ends the loop and is returned as it
                // is.
                if (!isWaitResp) {
                    break;
                } else {
                    // While waiting, the loop stops only once a text frame exists. Otherwise buf
                    // is replaced by an empty 128-byte buffer, because the command frame is
                    // already stored in mRecvCmdFrame, and the next reads start from scratch.
                    if (mRecvTextFrame != null) {
                        break;
                    } else {
                        buf = ByteBuffer.allocate(128);
                        Arrays.fill(dataBuf, (byte)0);
                    }
                }
            }

            // Reached after a timeout, a cancel, a read error or a parsed reply. The link is
            // cleared and closed on each of these paths.
            mComm.commClearBuffer();
            mComm.commClose();

            return ret;
        }
    }

    /**
     * 外置扩展密码键盘通信
     * 扩展命令协议:-35 ->dd
     *  MAC 计算时需要特殊处理
     */
    private int extPinPadCommForMac(byte[] data, int timeOut, boolean isWaitResp) throws NullPointerException {
        // Same exchange as the three-argument extPinPadComm, with a 100 ms poll and a timeout in
        // seconds. The difference: when the very first non-empty read returns exactly 8 bytes,
        // they are stored without parsing. Parsing then starts with the next chunk, so an 8-byte
        // chunk followed by a 20-byte chunk is parsed as 28 bytes together.
        synchronized (this) {

            mIsCancel = false;
            ByteBuffer buf = ByteBuffer.allocate(1024);
            byte[] dataBuf = new byte[128];
            int dataLen = 0;
            int recvDataLen = 0;
            int ret = -1;

            // Pending bytes are cleared and the link is closed and reopened before sending.
            mComm.commClearBuffer();
            mComm.commClose();

            ret = mComm.commOpen();
            if (ret != 0) {
                LogUtils.debug("commOpen {}", ret);
                return -1;
            }

            // 发送
            if (data != null) {
                LogUtils.error("发送: {}", ByteUtils.byteArray2HexString(data));
                int sendsize = mComm.commWrite(data, data.length);

                if (sendsize <= 0) {
                    LogUtils.debug("commWrite {}", sendsize);
                    return -1;
                }
            }

            long currentTimeId = System.currentTimeMillis();
            while (true) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }

                if (timeOut > 0) { // 设置超时时间
                    // The timeout is in seconds: 5 gives 5000 ms.
                    if (System.currentTimeMillis() > currentTimeId + timeOut * 1000) {
                        ret = -3;
                        break;
                    }
                }
                if (mIsCancel) { // 用户取消
                    ret = -6;
                    break;
                }

                LogUtils.debug("data length:{}", dataBuf.length);
                dataLen = mComm.commRead(dataBuf, dataBuf.length);
                LogUtils.debug("dataLen:{}", dataLen);

                if (dataLen == 0) {
                    continue;
                } else if (dataLen == -1) {
                    ret = -1;
                    break;
                }

                if (buf.capacity() < buf.position() + dataLen) {
                    ((Buffer) buf).clear();
                }

                // recvDataLen == 0 limits this hold-back to the first chunk; later 8-byte chunks
                // are parsed at once.
                if(dataLen == 8 && recvDataLen == 0){
                    LogUtils.error("receive again");
                    buf.put(Arrays.copyOfRange(dataBuf, 0, dataLen));
                    recvDataLen += 8;
                    LogUtils.error("接收1: {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(dataBuf, 0, recvDataLen)));
                    continue;
                }

                buf.put(Arrays.copyOfRange(dataBuf, 0, dataLen));
                recvDataLen += dataLen;

                LogUtils.error("接收: {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(buf.array(), 0, recvDataLen)));

                // Each frame with a valid checksum is filed into mRecvCmdFrame or mRecvTextFrame
                // as a side effect.
                ret = parseFrame(buf);
                if (mRecvCmdFrame != null && mRecvCmdFrame.getCmd() == FRAME_DATA_ERR) {
                    LogUtils.debug("received failed");
                    ret = -1;
                    break;
                }

                // Without isWaitResp the first parse result ends the loop; with it, the loop waits
                // for the text frame.
                if (!isWaitResp) {
                    break;
                } else {
                    if (mRecvTextFrame != null) {
                        break;
                    } else {
                        // A fresh empty buffer replaces the old one while waiting for the text
                        // frame.
                        buf = ByteBuffer.allocate(128);
                        Arrays.fill(dataBuf, (byte)0);
                    }
                }
            }

            // The link is cleared and closed once the loop ends.
            mComm.commClearBuffer();
            mComm.commClose();

            return ret;
        }
    }

    /**
     * 解析接收数据
     */
    private int parseFrame(ByteBuffer buf) {
        // Works like the two-argument parser with three differences. It builds its own frame. It
        // returns -99 when the declared length exceeds the bytes left. It stores each frame whose
        // checksum matches, then resets step, so one buffer holding two frames fills both fields
        // in a single call.
        ExternalFrameData frame = new ExternalFrameData();
        if (buf == null) {
            return -2;
        }

        ((Buffer) buf).flip();

        byte[] data = null;
        int dataLen = 0;
        int len = 0;
        int step = 0;
        byte b;
        while (buf.hasRemaining()) {
            b = buf.get();
            switch (step) {
                case 0: // SOH
                    if (b == 1) {
                        frame.setSoh(b);
                        step++;
                    } else {
                        LogUtils.debug(
                                String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", b, step));
                        buf.compact();
                        ((Buffer) buf).flip();
                    }
                    break;
                case 1: // Frame ID
                    // 中断数据
                    if (b == 1) {
                        break;
                    }
                    if (b == 18
                            || b == 19
                            || b == 21) {
                        frame.setFrameId(b);
                        step++;
                    } else {
                        LogUtils.debug(
                                String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", b, step));
                        buf.compact();
                        ((Buffer) buf).flip();
                    }
                    break;
                case 2: // Command
                    frame.setCmd(b);
                    if (frame.getFrameId() == CMD_FRAME) {
                        step = 6;  // 命令帧无长度、数据域，直接校验
                    } else {
                        step++;
                        dataLen = 0;
                        len = 0;
                    }
                    break;
                case 3: // length
                    if (frame.getFrameId() == 21) {
                        len = (len << 8) | (b & 0xFF);
                        dataLen++;
                        if (dataLen < 2) { // 两个字节的数据长度
                            break;
                        }
                    } else {
                        len = b & 0xFF;
                    }
                    LogUtils.debug("rxLen = {}", len);

                    LogUtils.debug("buffer length:{}", buf.remaining());
                    LogUtils.debug("limit:{} position:{} capacity:{} mark:{}",
                            buf.limit(), buf.position(), buf.capacity(), ((Buffer) buf).mark());

                    // A frame needs len payload bytes plus the end byte and the checksum. With len
                    // 5 and 6 bytes remaining, 7 are needed, so the parser returns -99 and the
                    // caller waits for more data. For 0xdd the extension byte is part of len.
                    if ((len+2) > buf.remaining()) {
                        LogUtils.error("The current data has not been received completely, Continue receive!");
                        return -99;
                    }

                    if (frame.getCmd() == (byte) 0xdd) {
                        if (len < 1) {
                            LogUtils.debug("命令解析失败");
                            return -1;
                        }
                        // At least len + 2 bytes are known to remain and len is at least 1, so
                        // this get() cannot run past the limit.
                        frame.setExtCmd(buf.get());
                        len--;
                    }
                    data = new byte[len];
                    if (len > 0) {
                        step++;
                    } else {
                        frame.setData(data);
                        step = 5;
                    }
                    dataLen = 0;
                    break;
                case 4: // DATA
                    data[dataLen++] = b;
                    if (dataLen >= len) {
                        step++;
                        frame.setData(data);
                        dataLen = 0;
                    }
                    break;
                case 5: // ETX
                    if (b == 3) {
                        frame.setEtx(b);
                        step++;
                    } else {
                        buf.compact();
                        ((Buffer) buf).flip();
                        step = 0;
                    }
                    break;
                case 6: // 校验和
                    // This checksum uses getSum2, while the send side and the log line below use
                    // getSum.
                    if (frame.getSum2() == b) {
                        // The first valid frame since the caller reset the fields becomes the
                        // command frame, and a new object takes the next frame. Every later valid
                        // frame is written to mRecvTextFrame, so the last one wins.
                        if (mRecvCmdFrame == null) {
                            mRecvCmdFrame = frame;
                            frame = new ExternalFrameData();
                            step = 0;
                            // continue skips the shared failure path below and goes on reading the
                            // next frame from step 0.
                            continue;
                        } else {
                            mRecvTextFrame = frame;
                            step = 0;
                            continue;
                        }
                    }
                    // A mismatched checksum drops the byte and returns -1, keeping any frame
                    // already filed.
                    LogUtils.debug("命令解析失败");
                    LogUtils.debug(
                            String.format(Locale.US, "收到 0x%02x；计算 0x%02x", b, frame.getSum()));
                    buf.compact();
                    ((Buffer) buf).flip();
                    return -1;
            }
        }
        return 0;
    }


    /**
     * 填充发送数据帧-普通
     * Fill the send data frame-normal
     */
    private byte[] formFrameData(ExternalFrameData frameData) {
        // Fixed 2048-byte scratch buffer. Four start bytes, id, command, up to two length bytes,
        // the data, the end byte and the checksum must fit, so data can be at most 2039 bytes.
        byte[] dataBuf = new byte[2048];
        if (frameData == null) {
            return null;
        }

        // 添加SOH
        Arrays.fill(dataBuf, 0, 4, frameData.getSoh());;

        int off = 4;
        // 添加帧ID
        dataBuf[off++] = frameData.getFrameId();

        // 添加CMD
        dataBuf[off++] = frameData.getCmd();


        // When data is null, no length byte is written at all.
        if (frameData.getData() != null) {
            // Command 0xdc gets a two-byte length, high byte first: 300 bytes becomes 0x01 0x2C.
            // Other commands keep only the low 8 bits, so 300 becomes 0x2C.
            if(frameData.getCmd() == (byte)0xdc) {
                dataBuf[off++] = (byte)(frameData.getData().length >> 8);
                dataBuf[off++] = (byte)(frameData.getData().length);
            }
            else {
                dataBuf[off++] = (byte) (frameData.getData().length);
            }

            System.arraycopy(frameData.getData(), 0, dataBuf, off, frameData.getData().length);
            off += frameData.getData().length;
        }

        // Only ids 16, 21 and 18 carry the end byte; a command frame (19) ends directly with the
        // checksum.
        if (frameData.getFrameId() == 16
                || frameData.getFrameId() == 21
                || frameData.getFrameId() == 18) {
            dataBuf[off++] = frameData.getEtx();
        }
        // The checksum byte comes from the frame object itself.
        dataBuf[off++] = frameData.getSum();
        // The result is trimmed to the bytes actually written.
        return Arrays.copyOf(dataBuf, off);
    }

    /**
     * 填充发送数据帧-扩展
     * Fill the send data frame-extended
     */
    private byte[] formExtendFrameData(ExternalFrameData frameData) {
        if (frameData == null) {
            return null;
        }
        byte[] dataBuf;
        int dataLen = 0;
        // 32 spare bytes cover the header, length, extension byte, end byte and checksum around
        // the data.
        if (frameData.getData() == null) {
            dataBuf = new byte[32];
        } else {
            dataLen = frameData.getData().length;
            dataBuf = new byte[frameData.getData().length + 32];
        }

        // 添加帧头
        Arrays.fill(dataBuf, 0, 4, frameData.getSoh());

        int off = 4;
        // 添加帧ID
        dataBuf[off++] = frameData.getFrameId();

        // 添加CMD
        dataBuf[off++] = frameData.getCmd();

        //添加长度
        if (dataLen != 0) {
            LogUtils.debug("real data len:{}", dataLen);
            // The length counts the extension byte too, so 10 data bytes give 11. Id 21 writes it
            // as two bytes from ByteUtils, other ids as a single byte.
            if (frameData.getFrameId() == 21) {
                byte[] temLen = ByteUtils.short2ByteArrayHigh((short) (dataLen + 1));
                dataBuf[off++] = temLen[0];
                dataBuf[off++] = temLen[1];
            } else {
                dataBuf[off++] = (byte) (dataLen + 1);
            }
        } else {
            // With no data the length is 1, which covers only the extension byte.
            dataBuf[off++] = 1;
        }
        // The extension command always follows the length, matching the 0xdd handling in the
        // parsers.
        dataBuf[off++] = frameData.getExtCmd();
        if (dataLen != 0) {
            System.arraycopy(frameData.getData(), 0, dataBuf, off, dataLen);
            off += frameData.getData().length;
        }
        if (frameData.getFrameId() == 16
                || frameData.getFrameId() == 21
                || frameData.getFrameId() == 18) {
            dataBuf[off++] = frameData.getEtx();
        }
        dataBuf[off++] = frameData.getSum();
        return Arrays.copyOf(dataBuf, off);
    }


    /**
     * Same layout as formExtendFrameData, except that the final byte comes from
     * getSumForDBCommand; only the no-wait sendExtendFrameData uses it.
     */
    private byte[] formExtendFrameData2(ExternalFrameData frameData) {
        if (frameData == null) {
            return null;
        }
        byte[] dataBuf;
        int dataLen = 0;
        if (frameData.getData() == null) {
            dataBuf = new byte[32];
        } else {
            dataLen = frameData.getData().length;
            dataBuf = new byte[frameData.getData().length + 32];
        }

        // 添加帧头
        Arrays.fill(dataBuf, 0, 4, frameData.getSoh());

        int off = 4;
        // 添加帧ID
        dataBuf[off++] = frameData.getFrameId();

        // 添加CMD
        dataBuf[off++] = frameData.getCmd();

        //添加长度
        if (dataLen != 0) {
            LogUtils.debug("real data len:{}", dataLen);
            if (frameData.getFrameId() == 21) {
                byte[] temLen = ByteUtils.short2ByteArrayHigh((short) (dataLen + 1));
                dataBuf[off++] = temLen[0];
                dataBuf[off++] = temLen[1];
            } else {
                dataBuf[off++] = (byte) (dataLen + 1);
            }
        } else {
            dataBuf[off++] = 1;
        }
        dataBuf[off++] = frameData.getExtCmd();
        if (dataLen != 0) {
            System.arraycopy(frameData.getData(), 0, dataBuf, off, dataLen);
            off += frameData.getData().length;
        }
        if (frameData.getFrameId() == 16
                || frameData.getFrameId() == 21
                || frameData.getFrameId() == 18) {
            dataBuf[off++] = frameData.getEtx();
        }
        dataBuf[off++] = frameData.getSumForDBCommand();
        return Arrays.copyOf(dataBuf, off);
    }


    /**
     * 分段发送数据
     * Segmented transmission of data
     */
    public int sectionFrameData(byte lrcType, byte cmd, byte[] sendData,
                                byte[] recvData, int timeout) {
        int ret = -1;

        // A negative timeout returns -2. 0 is passed on, and the receive methods treat it as no
        // limit.
        if (timeout < 0) {
            LogUtils.debug("Enter sendFrameData PARAM_ERROR");
            return -2;
        }

        // The no-wait send opens the link and leaves it open for the two receives that follow.
        ret = sendFrameData(lrcType, cmd, sendData);

        if (ret != 0) {
            LogUtils.debug("sendFrameData err {}", ret);
            return -1;
        }

        // The ACK must arrive before the text frame is read; any failure in these steps is
        // returned as -1.
        ret = receiveAckFrame(timeout);

        if (ret != 0) {
            LogUtils.debug("Ack err {}", ret);
            return -1;
        }

        ret = receiveTextFrame(timeout, 0);
        if (ret != 0) {
            LogUtils.debug("Text err {}", ret);
            return -1;
        }

        // Copies up to recvData.length bytes. Longer payloads are cut short, and a shorter payload
        // leaves the rest of recvData unchanged.
        if (recvData != null && mTextFrame.getData() != null) {
            System.arraycopy(mTextFrame.getData(), 0, recvData, 0,
                    Math.min(mTextFrame.getData().length, recvData.length));
        }

        return ret;
    }

    /**
     * 发送帧数据
     * Send frame data
     */
    public int frameData(byte lrcType, byte cmd, byte[] sendData,
                         byte[] recvData, int timeout) {

        int ret = -1;

        // A negative timeout returns -2. The timeout goes to the two-argument extPinPadComm in
        // milliseconds, and that method does not open the link.
        if (timeout < 0) {
            LogUtils.debug("Enter sendFrameData PARAM_ERROR");
            return -2;
        }

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);

        byte[] dataBuff = formFrameData(mSendFrameData);

        // Both reply fields are cleared so that the first reply parsed becomes the command frame.
        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        ret = extPinPadComm(dataBuff, timeout);
        // A command frame reporting DATA_ERR or CMD_ERR turns a successful exchange into -1.
        if (ret == 0 && mRecvCmdFrame != null) {
            if (mRecvCmdFrame.getFrameId() == CMD_FRAME &&
                    (mRecvCmdFrame.getCmd() == FRAME_DATA_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_ERR) ) {
                LogUtils.debug("Recv FrameData" + " FRAME_DATA_ERR ");

                ret = -1;
            }
        }

        // A text frame carrying CMD_ERR also gives -1.
        if (mRecvTextFrame != null && mRecvTextFrame.getCmd() == FRAME_CMD_ERR) {
            LogUtils.debug("Recv FrameData" + " FRAME_CMD_ERR ");
            ret = -1;
        }


        if (ret != 0) {
            LogUtils.debug("extPinPadComm ret = {}", ret);
            return ret;
        }

        // Text-frame data is copied into recvData, up to its length, only on success.
        if (recvData != null && mRecvTextFrame != null) {
            if(mRecvTextFrame.getData() != null) {
                System.arraycopy(mRecvTextFrame.getData(), 0, recvData, 0,
                        Math.min(mRecvTextFrame.getData().length, recvData.length));
            }
        }

        return ret;
    }

    /**
     * 发送帧数据(无阻)
     * Send frame data (unresistant)
     */
    public int sendFrameData(byte lrcType, byte cmd, byte[] sendData) {

        int ret = -1;

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);

        // Builds the plain frame; the link is then cleared and opened and left open for a later
        // receiveAckFrame, receiveTextFrame or receiveFrameData.
        byte[] dataBuff = formFrameData(mSendFrameData);

        if (dataBuff == null) {
            LogUtils.debug("send data null");
            return -1;
        }

        LogUtils.error("SEND BUF {}", ByteUtils.byteArray2HexString(dataBuff));

        // The reply fields are cleared so that the next parse starts from a command frame.
        mRecvCmdFrame = null;
        mRecvTextFrame = null;
        mComm.commClearBuffer();

        ret = mComm.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen {}", ret);
            return -1;
        }
        ret = mComm.commWrite(dataBuff, dataBuff.length);
        // Anything other than a full write counts as failure here, unlike extPinPadComm, which
        // accepts any positive count.
        if (ret != dataBuff.length) {
            LogUtils.debug("commWrite {}", ret);
            return -1;
        }

        return 0;
    }

    /**
     * 发送帧数据
     * Send frame data
     */
    public int sendFrameData(byte lrcType, byte cmd, byte[] sendData,
                             byte[] recvData, int timeout) {
        int ret = -1;

        // A negative timeout returns -2. Otherwise the timeout is in seconds, because the
        // three-argument extPinPadComm is used.
        if (timeout < 0) {
            LogUtils.debug("Enter sendFrameData PARAM_ERROR");
            return -2;
        }

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);

        byte[] dataBuff = formFrameData(mSendFrameData);

        LogUtils.error("SEND BUF {}", ByteUtils.byteArray2HexString(dataBuff));

        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        // isWaitResp is false, so the call returns after the first parse; the link is reopened
        // before the send and closed afterwards.
        ret = extPinPadComm(dataBuff, timeout, false);
        // A command frame reporting DATA_ERR or CMD_ERR turns a successful exchange into -1.
        if (ret == 0 && mRecvCmdFrame != null) {
            if (mRecvCmdFrame.getFrameId() == CMD_FRAME &&
                    (mRecvCmdFrame.getCmd() == FRAME_DATA_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_ERR) ) {
                LogUtils.debug("Recv FrameData" + " FRAME_DATA_ERR ");

                ret = -1;
            }
        }

        if (mRecvTextFrame != null && mRecvTextFrame.getCmd() == FRAME_CMD_ERR) {
            LogUtils.debug("Recv FrameData" + " FRAME_CMD_ERR ");
            ret = -1;
        }


        if (ret != 0) {
            LogUtils.debug("extPinPadComm ret = {}", ret);
            return ret;
        }

        // Command-frame data is only logged; recvData receives the text frame's data.
        if(mRecvCmdFrame!= null) {
            if(mRecvCmdFrame.getData() != null) {
                LogUtils.debug("data:{}",ByteUtils.byteArray2HexString(mRecvCmdFrame.getData()));
            }
        }

        // Text-frame data is copied into recvData, up to its length, only on success.
        if (recvData != null && mRecvTextFrame != null) {
            if(mRecvTextFrame.getData() != null) {
                System.arraycopy(mRecvTextFrame.getData(), 0, recvData, 0,
                        Math.min(mRecvTextFrame.getData().length, recvData.length));
            }
        }

        return ret;
    }

    /**
     * 发送拓展帧数据
     * Send extended frame data
     */
    public int sendExtendFrameData(byte lrcType, byte cmd, byte extCmd, byte[] sendData) {
        int ret = -1;

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setExtCmd(extCmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);
        // Uses the getSumForDBCommand checksum variant.
        byte[] dataBuff = formExtendFrameData2(mSendFrameData);

        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        if (dataBuff == null) {
            LogUtils.debug("send data null");
            return -1;
        }

        LogUtils.error("SEND BUF {}", ByteUtils.byteArray2HexString(dataBuff));

        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        // Closes and reopens the link without clearing it first, and leaves it open after the
        // write.
        mComm.commClose();
        ret = mComm.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen {}", ret);
            return -1;
        }
        ret = mComm.commWrite(dataBuff, dataBuff.length);

        // Anything short of a full write counts as failure.
        if (ret != dataBuff.length) {
            LogUtils.debug("commWrite {}", ret);
            return -1;
        }

        return 0;
    }

    /**
     * 发送拓展帧数据
     * Send extended frame data
     */
    public int sendExtendFrameData(byte lrcType, byte cmd, byte extCmd, byte[] sendData,
                                   int timeout, byte[] recvData) {
        int ret = -1;
        // A negative timeout returns -2. Otherwise the timeout is in seconds, because both
        // exchange variants used below multiply it by 1000.
        if (timeout < 0) {
            LogUtils.debug("Enter sendExtFrameData PARAM_ERROR");
            return -2;
        }

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setExtCmd(extCmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);

        byte[] dataBuff = formExtendFrameData(mSendFrameData);

        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        // mac 计算指令
        if (    (lrcType == 21 ) &&
                (cmd == (byte)0xdd) &&
                (extCmd == (byte) 0x22 || extCmd == (byte)0x26) ){
            // Frame id 21 with command 0xdd and extension 0x22 or 0x26 goes through the variant
            // that holds back an 8-byte first chunk.
            ret = extPinPadCommForMac(dataBuff, timeout, false);
        }
        else { ret = extPinPadComm(dataBuff, timeout, false); }

        // A command frame reporting DATA_ERR or CMD_ERR turns a successful exchange into -1.
        if (ret == 0 && mRecvCmdFrame != null) {
            if (mRecvCmdFrame.getFrameId() == CMD_FRAME &&
                    (mRecvCmdFrame.getCmd() == FRAME_DATA_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_ERR)) {
                LogUtils.debug("Recv FrameData" + " FRAME_DATA_ERR ");

                ret = -1;
            }
        }

        // A text frame carrying CMD_ERR also gives -1.
        if (mRecvTextFrame != null && mRecvTextFrame.getCmd() == FRAME_CMD_ERR) {
            LogUtils.debug("Recv FrameData" + " FRAME_CMD_ERR ");
            ret = -1;
        }


        if (ret != 0) {
            LogUtils.debug("extPinPadComm ret = {}", ret);
            return ret;
        }

        // recvData is not checked for null here, so it must be non-null whenever a text frame with
        // data can arrive.
        if (mRecvTextFrame != null && mRecvTextFrame.getData() != null) {
            System.arraycopy(mRecvTextFrame.getData(), 0, recvData, 0,
                    Math.min(mRecvTextFrame.getData().length, recvData.length));
        }

        return ret;
    }

    /**
     * 发送帧数据
     * Send frame data
     */
    public  int sendFrameData(byte lrcType, byte cmd, byte[] sendData, int timeOut,
                              final OnFrameListener onFrameListener) {
        LogUtils.debug("sendFrameData frameId:{} cmd:{}", Integer.toHexString(lrcType), Integer.toHexString(cmd));
        // A null listener returns -2 before anything is sent.
        if (onFrameListener == null) {
            return -2;
        }

        mSendFrameData = new ExternalFrameData();
        mSendFrameData.setFrameId(lrcType);
        mSendFrameData.setCmd(cmd);
        mSendFrameData.setData(sendData);
        mSendFrameData.setSoh((byte) 1);
        mSendFrameData.setEtx((byte) 3);

        final byte[] dataBuff = formFrameData(mSendFrameData);

        mRecvCmdFrame = null;
        mRecvTextFrame = null;

        // The exchange runs on a new thread. The return value 0 only means it was started, and
        // onCommResult is called on that worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isWaitResp is true, so this blocks until a text frame arrives, a timeout in
                // seconds passes, a cancel happens or the link fails.
                int ret = extPinPadComm(dataBuff, timeOut, true);
                if (ret != 0) {
                    onFrameListener.onCommResult(ret, null);
                    return;
                }

                // A ret of 0 is only reached after a text frame was stored, and a text frame is
                // only stored after the command frame, so mRecvCmdFrame is set here. An encrypt
                // error on the command frame also fails with -1.
                if (mRecvCmdFrame.getFrameId() == CMD_FRAME &&
                        (mRecvCmdFrame.getCmd() == FRAME_DATA_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_PIN_ENCRYPT_ERR)) {
                    LogUtils.debug("Recv FrameData" + " FRAME_DATA_ERR ");
                    onFrameListener.onCommResult(-1, null);
                    return;
                }

                if (mRecvTextFrame != null) {
                    // The text frame's command decides the result: CMD_ERR or encrypt error gives
                    // -1, PIN cancel gives -6, and input-OK gives 0 with the entered data.
                    if (mRecvTextFrame.getCmd() == FRAME_CMD_ERR || mRecvTextFrame.getCmd() == FRAME_CMD_PIN_ENCRYPT_ERR) {
                        LogUtils.debug("Recv FrameData" + " FRAME_CMD_ERR ");
                        onFrameListener.onCommResult(-1, null);
                        return;
                    } else if (mRecvTextFrame.getCmd() == FRAME_CMD_PIN_CANCEL) {
                        LogUtils.debug("Recv FrameData" + " FRAME_CMD_PIN_CANCEL ");
                        onFrameListener.onCommResult(-6, null);
                        return;
                    } else if (mRecvTextFrame.getCmd() == FRAME_CMD_PIN_INPUT_OK) {
                        onFrameListener.onCommResult(0, mRecvTextFrame.getData());
                        return;
                    }
                    // Any other command is passed through with ret, which is 0 here, and the
                    // frame's data.
                    onFrameListener.onCommResult(ret, mRecvTextFrame.getData());
                    return;
                }

                onFrameListener.onCommResult(-1, null);
                return;
            }
        }).start();

        return 0;
    }

    /**
     * 接收帧数据
     * Receive frame data
     */
    public int receiveFrameData(byte[] recvData, int timeout) {
        // Reentrant lock on this, held together with the one taken inside extPinPadComm.
        synchronized (this) {
            int ret = -1;

            // A negative timeout returns -2. The timeout goes to the two-argument extPinPadComm,
            // so it is in milliseconds.
            if (timeout < 0) {
                LogUtils.debug("Enter receiveFrameData PARAM_ERROR");
                return -2;
            }

            mRecvCmdFrame = null;
            mRecvTextFrame = null;

            // With null data nothing is sent; the link must already be open, for example from the
            // no-wait sendFrameData.
            ret = extPinPadComm(null, timeout);
            LogUtils.debug("extPinPadComm ret:{}", ret);

            // A command frame reporting DATA_ERR or CMD_ERR turns success into -1.
            if (ret == 0 && mRecvCmdFrame != null) {
                if (mRecvCmdFrame.getFrameId() == CMD_FRAME &&
                        (mRecvCmdFrame.getCmd() == FRAME_DATA_ERR || mRecvCmdFrame.getCmd() == FRAME_CMD_ERR) ) {
                    LogUtils.debug("Recv FrameData" + " FRAME_DATA_ERR ");

                    ret = -1;
                }
            }

            if (ret != 0) {
                LogUtils.debug("extPinPadComm ret = {}", ret);
                return ret;
            }

            LogUtils.debug("receiveFrameData mRecvCmdFrame:{}", mRecvCmdFrame);

            // Here the command frame's data is copied, not the text frame's, up to recvData.length
            // bytes.
            if (recvData != null && mRecvCmdFrame != null) {
                if(mRecvCmdFrame.getData() != null) {
                    LogUtils.debug("receiveFrameData mRecvCmdFrame.getData():{}", ByteUtils.byteArray2HexString(mRecvCmdFrame.getData()));
                    System.arraycopy(mRecvCmdFrame.getData(), 0, recvData, 0,
                            Math.min(mRecvCmdFrame.getData().length, recvData.length));
                }
            }



            // Without a command frame or its data, the result is 0.
            if(mRecvCmdFrame == null || mRecvCmdFrame.getData() == null){
                return 0;
            }

            // Returns the full data length, not the copied count: a 40-byte payload into a 16-byte
            // recvData returns 40 while copying 16.
            return mRecvCmdFrame.getData().length;
        }
    }
}
