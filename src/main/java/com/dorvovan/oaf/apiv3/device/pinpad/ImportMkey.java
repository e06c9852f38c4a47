package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

import java.util.Arrays;

/**
 * Loads master keys from a key loader on a serial port. The loader sends one frame a key: 0x02,
 * the key index, the key length, the key, and the XOR of the index, length and key bytes; the
 * terminal answers 0x06 for a stored key and 0x15 otherwise. A frame with length 0 ends the
 * session.
 */
class ImportMkey {

    private static final int TIMEOUT_MS = 60000;

    private final boolean mSm4;
    private volatile boolean mCancelled;

    ImportMkey(boolean sm4) {
        mSm4 = sm4;
    }

    void cancel() {
        mCancelled = true;
    }

    /**
     * Returns 0 once the loader ends the session, -2 when it sends nothing in time, -3 when
     * cancelled, -1 when the port cannot be opened.
     */
    int byCom(int baud, int port) {
        StrComAttr attr = new StrComAttr();
        attr.setBaud(baud == 0 ? 9600 : baud);
        attr.setDatabits(8);
        attr.setParity(0);
        attr.setStopbits(1);
        if (Ddi.ddi_com_open(port, attr) != 0) {
            return -1;
        }
        try {
            while (true) {
                byte[] head = read(port, 3);
                if (head == null) {
                    return mCancelled ? -3 : -2;
                }
                while (head[0] != 0x02) {
                    byte[] next = read(port, 1);
                    if (next == null) {
                        return mCancelled ? -3 : -2;
                    }
                    head = new byte[]{head[1], head[2], next[0]};
                }
                int len = head[2] & 0xFF;
                if (len == 0) {
                    return 0;
                }
                byte[] rest = read(port, len + 1);
                if (rest == null) {
                    return mCancelled ? -3 : -2;
                }
                byte lrc = (byte) (head[1] ^ head[2]);
                for (int i = 0; i < len; i++) {
                    lrc ^= rest[i];
                }
                byte[] key = Arrays.copyOf(rest, len);
                int ret = -1;
                if (lrc == rest[len]) {
                    Ddi.ddi_innerkey_open();
                    ret = Ddi.ddi_innerkey_update_mk((byte) (mSm4 ? 3 : len == 8 ? 0 : len == 16 ? 1 : 2), head[1] & 0xFF, key, len);
                    Ddi.ddi_innerkey_close();
                }
                LogUtils.debug("load key {} ret {}", head[1] & 0xFF, ret);
                Ddi.ddi_com_write(port, new byte[]{(byte) (ret == 0 ? 0x06 : 0x15)}, 1);
            }
        } finally {
            Ddi.ddi_com_close(port);
        }
    }

    private byte[] read(int port, int n) {
        byte[] out = new byte[n];
        int got = 0;
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (got < n) {
            if (mCancelled || System.currentTimeMillis() > deadline) {
                return null;
            }
            byte[] buf = new byte[n - got];
            int r = Ddi.ddi_com_read(port, buf, 100);
            if (r > 0) {
                System.arraycopy(buf, 0, out, got, r);
                got += r;
            }
        }
        return out;
    }
}
