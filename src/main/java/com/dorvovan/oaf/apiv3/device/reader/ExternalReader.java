/*
 * Drives an external contactless card reader over the PIN pad's communication interface, framing
 * each request with ExternalComm. powerOn searches for a card and copies its response bytes to the
 * caller, active sends an activation command, exchangeApdu sends one APDU and returns the card's
 * reply, and powerOff ends the session. Every request uses the same two leading frame bytes, with
 * a one-byte command (0x40, 0x41, 0x42 or 0x43) first in the payload. powerOn closes the shared
 * port after reading the search response, and exchangeApdu clears and closes it after any exchange
 * that got past its send step.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.extpinpad.ExtPinPadImpl;

import java.util.Arrays;

/**
 * 外接读卡器
 * @hide
 */
public class ExternalReader {
    /**
     * Read from the PIN pad's static field when the reader is created, so the reader and the PIN
     * pad share one port.
     */
    private final CommInterface mCommInterface = ExtPinPadImpl.mCommInterface;
    private final ExternalComm mReaderFrame = new ExternalComm(mCommInterface);

    /**
     * Returns 0 with the card data in cardInfo, or -1 when the send, the ack or the response check
     * fails. A nonzero code from receiveTextFrame and a negative code from receiveFrameData are
     * passed back unchanged.
     */
    public int powerOn(int timeout, byte[] cardInfo) {
        int ret = -1;
        byte[] send = new byte[8];
        int sendLen = 0;
        byte[] receive = new byte[16];

        send[sendLen++] = 0x40;
        send[sendLen++] = 0x03;

        ret = mReaderFrame.sendFrameData((byte) 0x12, (byte) 0xdb, Arrays.copyOf(send, sendLen));
        LogUtils.debug("sendFrameData ret:{}", ret);
        if (ret != 0) {
            LogUtils.debug("sendFrameData err {}", ret);
            return -1;
        }

        // The ack wait uses a fixed 100 timeout, whatever timeout the caller passed.
        ret = mReaderFrame.receiveAckFrame(100);
        if (ret != 0) {
            LogUtils.debug("Ack err ");
            return -1;
        }

        ret = mReaderFrame.receiveTextFrame(timeout, 12);
        LogUtils.debug("powerOn ret:{}", ret);
        if (ret != 0) {
            return ret;
        }

        /* Receive the card search response */
        byte[] cid = new byte[4];
        ret = mReaderFrame.receiveFrameData(receive, timeout);
        if (ret < 0) {
            LogUtils.debug("search ret = {}", ret);
        } else {
            LogUtils.debug("search card ret:{} response data:{}", ret, ByteUtils.byteArray2HexString(receive));
            // Rejects a frame that does not start with 0x46, is shorter than two bytes, overran
            // the 16-byte buffer, or whose length minus two would not fit in cardInfo.
            if (receive[0] != 0x46 || ret < 2 || ret > receive.length
                    || cardInfo.length == 0 || ret - 2 > cardInfo.length) {
                ret = -1;
            } else {
                int index = 1;
                // After the 0x46 marker come the status, card number and card type, then a
                // four-byte card id at offsets 4 to 7; the SAK is the last received byte.
                byte status = receive[index++];
                byte cardNo = receive[index++];
                byte cardType = receive[index++];
                System.arraycopy(receive, index, cid, 0, 4); // 卡片id

                byte sak = receive[ret - 1];
                LogUtils.debug("search status = {}, cid = {}, cardType = {}, sak = {}, data = {}", status, cardNo, cardType, sak,
                        ByteUtils.byteArray2HexString(cid));
                // Everything after the first two bytes is copied, so for ret 10 the eight bytes
                // receive[2..9] go to cardInfo[0..7].
                ret -= 2;
                cardInfo[0] = (byte) ret;
                System.arraycopy(receive, 2, cardInfo, 0, ret);
                ret = 0;
            }
        }
        mCommInterface.commClose();
        return ret;

    }

    /**
     * Returns the sectionFrameData result directly; the reply in activeRet is only logged, first
     * 32 bytes, and never handed back to the caller.
     */
    public int active() {
        int activeLen = 0;
        byte[] active = new byte[8];
        byte[] activeRet = new byte[64];

        active[activeLen++] = 0x41;
        int ret = mReaderFrame.sectionFrameData((byte) 0x12, (byte) 0xdb, Arrays.copyOf(active, activeLen), activeRet, 1000);

        LogUtils.debug("active {}", ret);
        LogUtils.debug("active response data:{}", ByteUtils.byteArray2HexString(Arrays.copyOf(activeRet, 32)));

        return ret;
    }

    /**
     * Returns -1 if the command cannot be sent, otherwise the text-frame result read with a fixed
     * 200 timeout; this method leaves the port open.
     */
    public int powerOff() {
        byte[] send = new byte[1];
        int ret = 0;

        send[0] = 0x43;
        ret = mReaderFrame.sendFrameData((byte) 0x12, (byte) 0xdb, send);
        LogUtils.debug("powerOff {}", ret);
        if (ret != 0) {
            LogUtils.debug("sendFrameData err {}", ret);
            return -1;
        }
        ret = mReaderFrame.receiveTextFrame(200, 12);
        LogUtils.debug("powerOff ret:{}", ret);

        return ret;
    }

    public int exchangeApdu(byte[] apdu, byte[] response, int[] responseLen, int timeout) {
        int sendLen = 0;
        int ret = -1;
        byte[] send = new byte[512];
        byte[] receive = new byte[512];

        send[sendLen++] = 0x42;
        send[sendLen++] = 0x00;
        // The apdu must fit in the 510 bytes left after the two leading bytes, or this copy into
        // the 512-byte buffer throws.
        System.arraycopy(apdu, 0, send, sendLen, apdu.length);

        ret = mReaderFrame.sendFrameData((byte) 0x12, (byte) 0xdb, Arrays.copyOf(send, sendLen + apdu.length));
        if (ret != 0) {
            LogUtils.debug("exchangeApdu err {}", ret);
            return -1;
        }
        /* Receive the APDU response */
        ret = mReaderFrame.receiveFrameData(receive, timeout);
        LogUtils.debug("receiveFrameData ret:{}", ret);
        if (ret < 0) {// error
            LogUtils.debug("search ret = {}", ret);
        } else {// success
            // A valid reply echoes 0x42 0x00 and carries one more header byte, so the RAPDU starts
            // at offset 3; ret 7 gives responseLen 4 taken from receive[3..6].
            if (receive[0] == 0x42 && receive[1] == 0x00
                    && ret >= 3 && ret <= receive.length && ret - 3 <= response.length) {
                responseLen[0] = ret - 3;
                System.arraycopy(receive, 3, response, 0, responseLen[0]);
                LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(receive, 3, ret)));

                ret = 0;
            } else {
                ret = -1;
            }
        }
        LogUtils.debug("before clear buffer");
        // Runs on success and failure alike once the send succeeded, dropping any unread bytes
        // before the port is closed.
        mCommInterface.commClearBuffer();
        mCommInterface.commClose();
        LogUtils.debug("after clear buffer");
        return ret;
    }
}
