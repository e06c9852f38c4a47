/*
 * Drives a PIN pad over a CommInterface link, one singleton shared by all callers. Each public
 * operation builds a request byte array and wraps it with initFrameData. For most operations, the
 * blocking execCmd then registers a one-shot observer on the shared ZeroOneSubject, waits on a
 * latch for a reply or a timeout, stores the reply in mRespList under the command's key, and
 * copies its payload into the caller's buffer. PIN entry instead uses the listener-based execCmd,
 * which waits on its own thread and reports through an OnFrameListener. open must run first: it
 * sets mCommInterface and mSubject, which isDeviceClosed tests, and reads the device info that
 * sets isKd05, the flag that picks between two request layouts in many methods.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The constructor is private, so the instance created at class load and returned by getInstance is
 * the only one; its link, subject and reply map are shared by every caller.
 */
public class PinPadDevice implements Device {
    //region const define
    private static final int SM4_LEN = 16;
    private static final int SINGLE_DES_LEN = 8;
    /**
     * Both the triple-DES and SM4 key lengths are 16 bytes, so length checks only need to tell 8
     * from 16.
     */
    private static final int TRIPLE_DES_LEN = SM4_LEN;
    //endregion

    private CommInterface mCommInterface;
    private ZeroOneSubject mSubject;
    /**
     * Holds the last reply frame for each command, keyed by the binary string of the request's
     * command byte; getRespFrame clears an entry when it reads it, so each reply is used once, and
     * two requests with the same command byte share one slot.
     */
    private Map<String, FrameData> mRespList = new HashMap<>();
    /**
     * Set by open from the device info reply; it keeps its value until the next open.
     */
    private boolean isKd05 = false;
    //region USB
    private Context mContext;
    /**
     * Non-null only while a USB interface opened by open(Context) is in use; open(Context) looks
     * up a new interface only while this is null.
     */
    private CommInterface mUsbCdc = null;
    private static PinPadDevice instance = new PinPadDevice();
    /**
     * Default USB product and vendor ids used by open(Context); setUsbConfig replaces them.
     */
    private int mPid = 0x8A01;
    private int mVid = 0x294A;
    //endregion

    private PinPadDevice() {
    }

    public static PinPadDevice getInstance() {
        return instance;
    }

    /**
     * The new ids are only used when open(Context) next looks up an interface, which happens after
     * close or after a failed open.
     */
    public void setUsbConfig(int vid, int pid) {
        mPid = pid;
        mVid = vid;
    }

    /**
     * Returns -1 when DeviceHelper yields no interface, otherwise the result of
     * open(CommInterface); when an interface is already cached it returns 0 without reopening
     * anything.
     */
    public int open(Context context) {
        int ret = 0;
        mContext = context;
        if (null == mUsbCdc) {
            mUsbCdc = DeviceHelper.getUsbCdc(context, mVid, mPid);
            if (null == mUsbCdc) {
                return -1;
            } else {
                ret = open(mUsbCdc);
                if (0 != ret) {
                    // Dropping the failed interface makes the next call look it up again instead
                    // of returning 0 for a link that never opened.
                    mUsbCdc = null;
                }
            }
        }
        return ret;
    }

    @Override
    public int open(CommInterface commInterface) {
        int ret;
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }
        mCommInterface = commInterface;
        // Closing first means that a link which is already open is reopened from a closed state.
        mCommInterface.commClose();
        ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        // Clears replies kept from an earlier session, so an old frame cannot answer a new
        // command.
        mRespList.clear();
        // The subject must exist before getDeviceInfo runs, because isDeviceClosed reports closed
        // while mSubject is null and getDeviceInfo would return null.
        mSubject = new ZeroOneSubject(mCommInterface);
        String device = getDeviceInfo();
        LogUtils.error("device = {}", device);
        // Matched against "4202SCPU" ignoring case; a null reply, for example after a timeout,
        // counts as no match.
        isKd05 = device != null && "4202SCPU".equals(device.toUpperCase());
        return ret;
    }

    /**
     * Sends frame 0x13, command 0xAF with no payload and waits up to 300 ms; a 0x20 frame also
     * ends the wait because recvIdx is 0. Returns null when the device is closed or execCmd fails.
     */
    public String getDeviceInfo() {
        int respCode;
        byte[] respBuf = new byte[48];

        LogUtils.error("Enter getDeviceInfo");
        if (isDeviceClosed()) {
            return null;
        }
        respCode = execCmd(0, (byte) 0x13, (byte) 0xAF, null, respBuf, 300);
        if (respCode < 0) {
            LogUtils.error("execCmd = {}", respCode);
            return null;
        }
        // execCmd returns the number of bytes copied, so the string covers exactly the reply; a
        // reply with no payload gives an empty string. The platform default charset decodes the
        // bytes.
        return new String(Arrays.copyOfRange(respBuf, 0, respCode));
    }

    /**
     * 获取输入法SN
     */
    public String getDeviceSn() {
        // Sends a single byte 0x04 and does not use execCmd's return value beyond logging. Success
        // is judged only by the reply starting with 0x04 0x00; then bytes 2 to 12, eleven bytes,
        // become the string. respBuf starts zero-filled, so on a timeout its first byte is 0 and
        // null is returned.
        byte[] reqBuf = new byte[SM4_LEN];
        byte[] respBuf = new byte[64];
        String sn = null;

        LogUtils.error("Enter getDeviceSn");
        if (isDeviceClosed()) {
            return null;
        }

        reqBuf[0] = 0x04;
        int ret = execCmd(1, (byte) 0x12, (byte) 0xDB, Arrays.copyOf(reqBuf, 1), respBuf, 1000);
        LogUtils.debug("getDeviceSn | execCmd = {}", ret);
        if ((respBuf[0] == 0x04) && (respBuf[1] == 0x00)) {
            sn = new String(Arrays.copyOfRange(respBuf, 2, 13));
            LogUtils.debug("SN = {}", sn);
        }
        return sn;
    }

    /**
     * @param algType   加密算法：0-DES，1-SM4
     */
    public int writeMasterKey(int keyIdx, byte[] masterKey, int algType) {
        // Returns 0 on success. On the isKd05 path any failure becomes -1. On the other path the
        // result is execCmd's code, 0 on success because no reply buffer is passed, or -1 or -3 on
        // failure.
        int respCode = 0;
        byte[] reqBuf = new byte[128];
        byte[] respBuf = new byte[64];

        LogUtils.error("Enter writeMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        if (isKd05) {
            byte mAlg;
            // Algorithm byte: 3 for SM4, otherwise 0 for an 8-byte key and 1 for any other length.
            // Example: a 16-byte DES key at index 2 gives 90 01 02 10 followed by the key, a
            // 20-byte request.
            mAlg = (byte) ((algType == 1) ? 3 : ((masterKey.length == SINGLE_DES_LEN) ? 0 : 1));
            reqBuf[0] = (byte) 0x90;
            reqBuf[1] = mAlg;
            reqBuf[2] = (byte) keyIdx;
            reqBuf[3] = (byte) masterKey.length;
            System.arraycopy(masterKey, 0, reqBuf, 4, masterKey.length);

            respCode = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, masterKey.length + 4), respBuf, 3000);
            LogUtils.debug("execCmd {}", respCode);
            // A reply with no payload (count 0) counts as a failure just like a non-zero status
            // byte.
            if ((respCode <= 0) || (respBuf[0] != 0x00)) {
                respCode = -1;
            } else {
                respCode = 0;
            }
        } else {
            // An 8-byte key uses keyIdx unchanged; any other length adds 103, so index 1 with a
            // 16-byte key is sent as 104.
            byte keyType = (byte) ((masterKey.length != SINGLE_DES_LEN) ? (keyIdx + 103) : keyIdx);
            //Update mode
            reqBuf[0] = (byte) 0xFF;
            // Bytes 0 to 8 all become 0xFF, forming the nine-byte mode request.
            Arrays.fill(reqBuf, 0, 9, reqBuf[0]);
            respCode = execCmd(0, (byte) 0x12, (byte) 0xEE, Arrays.copyOf(reqBuf, 9), null, 100);
            LogUtils.debug("UPDATE_MK_MODE {}", respCode);
            // The key is sent only when the mode request returned 0; any error from that first
            // step is returned without sending the key.
            if (0 == respCode) {
                //update mk
                reqBuf[0] = keyType;
                System.arraycopy(masterKey, 0, reqBuf, 1, masterKey.length);
                respCode = execCmd(0, (byte) 0x12, (byte) 0xFB, Arrays.copyOf(reqBuf, masterKey.length + 1), null, 500);
                LogUtils.debug("UPDATE_MK {}", respCode);
            }
        }
        return respCode;
    }

    /**
     * With isKd05 the device gets one request: 0x97 when keyMod is 1, else 0x93, then the two
     * indexes, the key length and the key. On failure it returns execCmd's count, which is
     * positive when only the status byte was non-zero. Without isKd05 the key is first encrypted
     * under master key decKeyIdx by calcByMasterKey, with keyMod passed as keyLen, and the result
     * is written to encKeyIdx by writeMasterKey, with keyMod passed as algType.
     */
    public int writeEncMasterKey(int encKeyIdx, int decKeyIdx, int keyMod, byte[] masterKey) {
        int ret = 0;
        byte[] outBuf = new byte[1024];
        byte[] reqBuf = new byte[128];

        LogUtils.error("Enter writeEncMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        if (isKd05) {
            reqBuf[0] = (byte) ((keyMod == 1) ? 0x97 : 0x93);
            reqBuf[1] = 0x00;
            reqBuf[2] = (byte) decKeyIdx;
            reqBuf[3] = (byte) encKeyIdx;
            reqBuf[4] = 0x00;
            reqBuf[5] = 0x00;
            reqBuf[6] = (byte) masterKey.length;
            reqBuf[7] = 0x00;
            System.arraycopy(masterKey, 0, reqBuf, 8, masterKey.length);

            int respCode = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, masterKey.length + 8), outBuf, 3000);
            if ((respCode < 0) || (outBuf[0] != 0)) {
                LogUtils.error(" result = {}", outBuf[0]);
                ret = respCode;
            }
        } else {
            byte[] keyValue = calcByMasterKey(decKeyIdx, masterKey, keyMod, 1);//Encrypt
            if (keyValue == null) {
                // A failed encryption returns -1 before any key is written.
                return -1;
            }
            ret = writeMasterKey(encKeyIdx, keyValue, keyMod);
        }
        LogUtils.debug("writeEncMasterKey ret = {}", ret);
        return ret;
    }

    /**
     * Two steps like the plain path of writeMasterKey: a nine-byte mode request of 3 followed by
     * eight 0xFF, then keyIdx unchanged followed by the key. The key is sent only if the first
     * step returned 0. There is no isKd05 branch and each step waits 500 ms.
     */
    public int writeEncMasterKey(int keyIdx, byte[] masterKey) {
        int ret;
        byte[] reqBuf = new byte[128];

        LogUtils.error("Enter writeEncMasterKey");
        if (isDeviceClosed()) {
            return -1;
        }
        //Update mode
        reqBuf[0] = 3;
        Arrays.fill(reqBuf, 1, 9, (byte) 0xFF);
        ret = execCmd(0, (byte) 0x12, (byte) 0xEE, Arrays.copyOf(reqBuf, 9), null, 500);
        LogUtils.debug("UPDATE_MK_MODE {}", ret);
        if (0 == ret) {
            //update mk
            reqBuf[0] = (byte) keyIdx;
            System.arraycopy(masterKey, 0, reqBuf, 1, masterKey.length);
            ret = execCmd(0, (byte) 0x12, (byte) 0xFB, Arrays.copyOf(reqBuf, masterKey.length + 1), null, 500);
            LogUtils.debug("UPDATE_MK {}", ret);
        }
        return ret;
    }

    /**
     * @param func   0：解密；1-加密
     */
    public byte[] calcByMasterKey(int mkIdx, byte[] data, int keyLen, int func) {
        LogUtils.error("Enter calcByMasterKey");
        if (isDeviceClosed()) {
            return null;
        }
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        int i = 0;
        int offset = 0;
        int dataLen = data.length;
        // Room for the data rounded up to 16 bytes plus 16 bytes of header; for 20 bytes of data
        // that is 32 + 16 = 48.
        byte[] reqBuf = new byte[((dataLen + (SM4_LEN - 1)) / SM4_LEN) * SM4_LEN + SM4_LEN];
        byte[] pbSrcBuf;
        byte[] respBuf;

        if (isKd05) {
            // The isKd05 request is 0x96 for keyLen 1, else 0x92, then mkIdx and the data length
            // split into two bytes at offsets 4 and 5 (length / 256, length % 256), then the
            // unpadded data from offset 7.
            reqBuf[0] = (byte) ((keyLen == 1) ? 0x96 : 0x92);
            reqBuf[1] = 0x00;
            reqBuf[2] = (byte) mkIdx;
            reqBuf[3] = 0x00;
            reqBuf[4] = (byte) (dataLen / 256);
            reqBuf[5] = (byte) (dataLen % 256);
            reqBuf[6] = 0x00;
            System.arraycopy(data, 0, reqBuf, 7, dataLen);
            offset = 7;
            respBuf = new byte[dataLen + 1];
            i = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, dataLen + offset), respBuf, 3000);
            // On success the status byte is dropped. On failure null is returned.
            if ((i > 0) && (respBuf[0] == 0)) {
                return Arrays.copyOfRange(respBuf, 1, (dataLen + 1));
            } else {
                LogUtils.error(" result = {}", respBuf[0]);
            }
            return null;
        }
        // Both non-isKd05 layouts address the key as mkIdx plus 103.
        mkIdx += 103;
        if (1 == keyLen) {
            //need padding
            pbSrcBuf = new byte[((dataLen + (SM4_LEN - 1)) / SM4_LEN) * SM4_LEN];
            System.arraycopy(data, 0, pbSrcBuf, 0, dataLen);
            reqBuf[0] = 0x01;
            reqBuf[1] = 0x11;
            reqBuf[2] = 0x10;
            reqBuf[3] = 0x25;
            reqBuf[4] = (byte) func;
            reqBuf[5] = (byte) mkIdx;//keyIndex
            reqBuf[6] = 0x01;
            reqBuf[7] = 0x00;
            offset = 8;
        } else {
            // DES input is zero-padded to a multiple of 8: 20 bytes become 24.
            pbSrcBuf = new byte[((dataLen + (SINGLE_DES_LEN - 1)) / SINGLE_DES_LEN) * SINGLE_DES_LEN];
            System.arraycopy(data, 0, pbSrcBuf, 0, dataLen);
            // Opcode 0x42 when func is 1, otherwise 0x41.
            reqBuf[0] = (byte) ((1 == func) ? 0x42 : 0x41);
            reqBuf[1] = 0x00;
            reqBuf[2] = 0x01;
            reqBuf[3] = (byte) mkIdx;
            offset = 4;
        }
        // After the header is appended, offset becomes the full request length; for 20 bytes under
        // SM4 that is 8 + 32 = 40.
        System.arraycopy(pbSrcBuf, 0, reqBuf, offset, pbSrcBuf.length);
        offset += pbSrcBuf.length;
        if (1 == keyLen) {
            // The SM4 reply buffer is the padded length plus 5 header bytes and goes through frame
            // 0x15, command 0xDC; the DES reply buffer has one extra leading byte.
            i = pbSrcBuf.length + 5;
            respBuf = new byte[i];
            i = execCmd(1, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(reqBuf, offset), respBuf, 3000);
        } else {
            respBuf = new byte[pbSrcBuf.length + 1];
            i = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, offset), respBuf, 3000);
        }
        // Number of leading reply bytes to skip: 5 for SM4 (keyLen 1), 1 for DES.
        dataLen = (keyLen == 1) ? 5 : 1;
        // Any non-empty reply is accepted. The returned array always has the padded length, for
        // example 32 for 20 bytes under SM4; when the reply is shorter, the tail keeps the
        // buffer's zeros.
        if (i > 0) {
            LogUtils.debug("desByWorkKey {}", dataLen);
            LogUtils.debug("desByWorkKey {}", ByteUtils.byteArray2HexString(respBuf));
            return Arrays.copyOfRange(respBuf, dataLen, respBuf.length);
        } else {
            LogUtils.debug("desByWorkKey {}", i);
        }
        return null;
    }

    /**
     * @param algType 加密算法：0-DES，1-SM4
     */
    public int writeWorkKey(int mkIdx, int wkIdx, byte[] workKey, int algType) {
        // Returns -1 when the device is closed and -2 for a null key or a key that is not 8 or 16
        // bytes. With isKd05 the key goes in one 0x91 request. Otherwise two requests are sent in
        // order, and the second is sent only when the first did not fail; a negative execCmd code
        // from either is returned as is.
        int ret;
        byte[] reqBuf = new byte[128];
        byte[] respBuf = new byte[128];
        int offset = 0;
        byte keyType = 0;
        int wkLen = 0;

        LogUtils.error("Enter writeWorkKey");
        LogUtils.error("mKeyIdx = {}; wKeyIdx = {}", mkIdx, wkIdx);
        if (isDeviceClosed()) {
            return -1;
        }
        if (workKey == null) {
            LogUtils.debug("wk null");
            return -2;
        }
        wkLen = workKey.length;
        if ((wkLen != SINGLE_DES_LEN) && (wkLen != TRIPLE_DES_LEN)) {
            LogUtils.debug("wk len err {}", wkLen);
            return -2;
        }
        if (isKd05) {
            byte mAlg;
            // The algorithm byte follows the same rule as in writeMasterKey: 3 for SM4, 0 for an
            // 8-byte key, 1 for a 16-byte key.
            mAlg = (byte) ((algType == 1) ? 3 : ((workKey.length == SINGLE_DES_LEN) ? 0 : 1));
            reqBuf[0] = (byte) 0x91;
            reqBuf[1] = mAlg;
            reqBuf[2] = (byte) mkIdx;
            reqBuf[3] = (byte) wkIdx;
            reqBuf[4] = 0x00;
            reqBuf[5] = (byte) workKey.length;
            reqBuf[6] = 0x00;
            reqBuf[7] = 0x00;
            System.arraycopy(workKey, 0, reqBuf, 8, workKey.length);
            offset = workKey.length + 8;
            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, offset), respBuf, 3000);
            // As in writeMasterKey, an empty reply and a non-zero status byte both give -1.
            if ((ret <= 0) || (respBuf[0] != 0)) {
                LogUtils.error(" result = {}", respBuf[0]);
                ret = -1;
            } else {
                ret = 0;
            }
            return ret;
        }
        // This is the master-key index as sent; it gets 103 added when the work key is 16 bytes.
        keyType = (byte) ((workKey.length != SINGLE_DES_LEN) ? (mkIdx + 103) : mkIdx);
        if (1 == algType) {
            // SM4 accepts only a 16-byte key, so an 8-byte key that passed the earlier check is
            // refused here.
            if (wkLen != SM4_LEN) {
                LogUtils.debug("wk len err {}", wkLen);
                return -2;
            }
            reqBuf[0] = 0x01;
            reqBuf[1] = 0x11;
            reqBuf[2] = 0x10;
            reqBuf[3] = 0x20;
            offset = 4;
        }
        // The key appears twice in the request, each copy preceded by keyType and the key length.
        // Example with DES and a 16-byte key: type, 16, key (bytes 0–17), 0x08 plus 8 zero bytes,
        // 0x2A, type, 16, key, 0x08 plus 8 zeros, 0x2B, 56 bytes in all. SM4 adds a 4-byte header
        // and uses 0x10 plus 16 zeros, 76 bytes in all.
        reqBuf[offset + 0] = keyType;
        reqBuf[offset + 1] = (byte) wkLen;
        offset += 2;
        System.arraycopy(workKey, 0, reqBuf, offset, wkLen);
        offset += wkLen;
        if (1 == algType) {
            // Only the marker byte is written; the skipped bytes stay zero because the buffer is
            // freshly allocated.
            reqBuf[offset] = 0x10;
            offset += 17;
        } else {
            reqBuf[offset] = 0x08;
            offset += 9;
        }
        reqBuf[offset] = (byte) 0x2A;
        offset += 1;
        reqBuf[offset] = keyType;
        offset += 1;
        reqBuf[offset] = (byte) wkLen;
        offset += 1;
        System.arraycopy(workKey, 0, reqBuf, offset, wkLen);
        offset += wkLen;
        if (1 == algType) {
            reqBuf[offset] = 0x10;
            offset += 17;
        } else {
            reqBuf[offset] = 0x08;
            offset += 9;
        }
        reqBuf[offset] = (byte) 0x2B;
        offset += 1;

        if (1 == algType) {
            ret = execCmd(1, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(reqBuf, offset), respBuf, 1000);
        } else {
            // DES work keys go out as command 0xF9 on frame 0x12, while SM4 uses frame 0x15 and
            // command 0xDC with the 01 11 10 20 header.
            ret = execCmd(1, (byte) 0x12, (byte) 0xF9, Arrays.copyOf(reqBuf, offset), respBuf, 1000);
        }
        LogUtils.debug("DECRYPT_WK {}", ret);
        // Only negative codes stop here; any reply length counts as success.
        if (ret < 0) {
            return ret;
        }
        // Zeroing the buffer keeps bytes from the first request out of the second.
        Arrays.fill(reqBuf, (byte) 0);
        offset = 0;
        if (1 == algType) {
            reqBuf[0] = 0x01;
            reqBuf[1] = 0x11;
            reqBuf[2] = 0x10;
            reqBuf[3] = 0x21;
            offset = 4;
        }
        // The second request is the four bytes 2A, wkIdx, 2A, wkIdx, after the 01 11 10 21 header
        // for SM4.
        reqBuf[offset + 0] = (byte) 0x2A;
        reqBuf[offset + 1] = (byte) wkIdx;
        reqBuf[offset + 2] = (byte) 0x2A;
        offset += 4;
        // This writes the fourth byte, since offset has already moved past it.
        reqBuf[offset - 1] = (byte) wkIdx;
        if (1 == algType) {
            ret = execCmd(1, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(reqBuf, offset), respBuf, 1000);
        } else {
            ret = execCmd(1, (byte) 0x12, (byte) 0xF8, Arrays.copyOf(reqBuf, offset), respBuf, 1000);
        }
        LogUtils.debug("UPDATE_WK {}", ret);
        if (ret < 0) {
            return ret;
        }
        return 0;
    }

    /**
     * @param opt     1-加密；0-解密
     * @param padMode 0-PKCS7扩充; 1-不扩充
     */
    public byte[] desByWorkKey(int wkIdx, byte[] data, int opt, int padMode) {
        LogUtils.error("Enter desByWorkKey");
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        if (isDeviceClosed()) {
            return null;
        }
        int dataLen = data.length;
        byte[] respBuf;
        byte[] reqBuf = new byte[dataLen + SM4_LEN];
        // The option byte has 0x80 for padMode 0, ORed with 1 or 2 when opt is 1 or 2; any other
        // opt leaves the low bits clear, so opt 0 with padMode 0 gives 0x80.
        byte option = (byte) ((padMode == 0) ? 0x80 : 0x00);
        byte[] resData;
        int frameId = 0x12;
        int ret;

        if (opt == 1) {
            option |= 1;
        } else if (opt == 2) {
            option |= 2;
        }
        respBuf = new byte[dataLen + 1];
        reqBuf[0] = 0x21;
        reqBuf[1] = option;
        reqBuf[2] = (byte) wkIdx;
        reqBuf[3] = 0x01;
        reqBuf[4] = 0x00;
        System.arraycopy(data, 0, reqBuf, 5, dataLen);
        // Data longer than 128 bytes goes on frame 0x15 instead of 0x12.
        if (dataLen > 128) {
            frameId = 0x15;
        }
        // The wait is the larger of 1000 ms and one millisecond per data byte.
        ret = execCmd(1, (byte) frameId, (byte) 0xDD, Arrays.copyOf(reqBuf, dataLen + 5), respBuf, Math.max(dataLen, 1000));
        if (ret < 0) {
            LogUtils.debug("desByWorkKey {}", ret);
            return null;
        }
        // The first reply byte is dropped and the result is always data.length bytes long; bytes
        // the reply did not fill stay zero.
        resData = Arrays.copyOfRange(respBuf, 1, respBuf.length);

        return resData;
    }

    /**
     * Returns null for null data, a closed device, or a failed reply. The isKd05 path returns the
     * reply after its status byte; the other path returns the reply after a 5-byte header. Both
     * results have the data's length.
     */
    public byte[] sm4ByWorkKey(int wkIdx, byte[] data, int opt) {
        LogUtils.error("Enter sm4ByWorkKey");
        if (data == null) {
            LogUtils.debug("data null");
            return null;
        }
        if (isDeviceClosed()) {
            return null;
        }
        int dataLen = data.length;
        byte[] reqBuf = new byte[dataLen + SM4_LEN];
        byte[] respBuf;
        int ret;

        if (isKd05) {
            // kd05 opcode is 0x97 for opt 1, else 0x96. On failure null is returned.
            reqBuf[0] = (byte) ((opt == 1) ? 0x97 : 0x96);
            reqBuf[1] = 0x01;
            reqBuf[2] = (byte) wkIdx;
            reqBuf[3] = 0x00;
            // The data length is sent as two bytes, length / 256 and length % 256; 300 bytes give
            // 01 2C.
            reqBuf[4] = (byte) (dataLen / 256);
            reqBuf[5] = (byte) (dataLen % 256);
            reqBuf[6] = 0x00;
            System.arraycopy(data, 0, reqBuf, 7, dataLen);
            respBuf = new byte[dataLen + 1];
            // The wait is the larger of 3000 ms and one millisecond per data byte.
            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, dataLen + 7), respBuf, Math.max(dataLen, 3000));
            LogUtils.debug(" execCmd = {}", ret);
            if ((ret > 0) && (respBuf[0] == 0x00)) {
                return Arrays.copyOfRange(respBuf, 1, dataLen + 1);
            } else {
                LogUtils.error(" result = {}", respBuf[0]);
            }
            return null;
        }
        // Any opt other than 1 is sent as 0.
        opt = (opt == 1) ? 1 : 0;
        respBuf = new byte[dataLen + 5];
        // Header 01 11 10 26, then opt, wkIdx, 01, 10, then the unpadded data, on frame 0x15 with
        // command 0xDC.
        reqBuf[0] = 0x01;
        reqBuf[1] = 0x11;
        reqBuf[2] = 0x10;
        reqBuf[3] = 0x26;
        reqBuf[4] = (byte) opt;
        reqBuf[5] = (byte) wkIdx;
        reqBuf[6] = 0x01;
        reqBuf[7] = 0x10;
        System.arraycopy(data, 0, reqBuf, 8, dataLen);
        ret = execCmd(1, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(reqBuf, dataLen + 8), respBuf, Math.max(dataLen, 3000));
        LogUtils.debug("sm4ByWorkKey ret {}", ret);
        if (ret < 0) {
            return null;
        }
        return Arrays.copyOfRange(respBuf, 5, respBuf.length);
    }

    /*
        XORs all blocks of the padded data, then takes the upper-case hex ASCII of the result:
        its first block is encrypted, XORed with its second block and encrypted again;
        the hex ASCII of that result, cut to one block, is returned.
     */
    private byte[] ecb(int workKeyIdx, int type, byte[] data) {
        if (data == null) {
            return null;
        }
        int blockLen = (type == 0) ? SINGLE_DES_LEN : TRIPLE_DES_LEN;

        // Data is zero-padded to whole blocks; 10 bytes with 8-byte blocks become 16, and an empty
        // array gives no blocks, leaving the XOR all zeros.
        byte[] srcData = new byte[(data.length + (blockLen - 1)) / blockLen * blockLen];

        System.arraycopy(data, 0, srcData, 0, data.length);

        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(srcData));

        byte[] xor = null;
        byte[] first;
        byte[] last;
        byte[] result;
        int loop = 0;

        xor = new byte[blockLen];
        loop = srcData.length / blockLen;
        for (int i = 0; i < loop; i++) {
            int offset = i * blockLen;
            byte[] pbLow;
            pbLow = Arrays.copyOfRange(srcData, offset, offset + blockLen);
            xor = ByteUtils.xor8(xor, pbLow);
            if (null == xor) {
                return null;
            }
        }

        LogUtils.debug("final Xor result {}", ByteUtils.byteArray2HexString(xor));
        // The hex text has two characters per byte, so an 8-byte XOR becomes 16 ASCII bytes, which
        // gives exactly the two blocks used below.
        xor = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(xor).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(xor));

        if (type == 1) {
            result = sm4ByWorkKey(workKeyIdx, Arrays.copyOfRange(xor, 0, blockLen), 1);
        } else {
            result = desByWorkKey(workKeyIdx, Arrays.copyOfRange(xor, 0, blockLen), 1, 0);
        }
        first = result;
        if (first != null) {
            LogUtils.debug("first {} byte encrypt {}", blockLen, ByteUtils.byteArray2HexString(first));
            // blockLen << 1 is twice blockLen, so this takes the second half of the ASCII bytes.
            last = ByteUtils.xor8(first, Arrays.copyOfRange(xor, blockLen, blockLen << 1));
            if (null == last) {
                return null;
            }
            LogUtils.debug("xor last {} byte {}", blockLen, ByteUtils.byteArray2HexString(last));
            // The first ciphertext is zeroed once it has been folded into last.
            Arrays.fill(first, (byte) 0);
            //encrypt last block
            if (type == 1) {
                first = sm4ByWorkKey(workKeyIdx, last, 1);
            } else {
                first = desByWorkKey(workKeyIdx, last, 1, 0);
            }
        }
        if (first != null) {
            LogUtils.debug("last {} byte encrypt {}", blockLen, ByteUtils.byteArray2HexString(first));
            xor = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(first).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(xor));
            // Only the first blockLen ASCII characters of the final ciphertext's hex are returned,
            // so an 8-byte DES result gives its first four bytes as eight hex characters.
            result = Arrays.copyOfRange(xor, 0, blockLen);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(result));
            return result;
        }

        return null;
    }

    /**
     * @param type       0:single; 1:double
     * @param algType    0-ECB(default)；1-X9.9/X.19；2-X9.19CBC-MAC-RAW
     */
    public byte[] calcMac(int workKeyIdx, byte[] firstData, byte[] data, int type, int algType) {
        LogUtils.error("Enter calcMac");
        if ((data == null) || isDeviceClosed()) {
            LogUtils.debug("data null");
            return null;
        }
        if (isKd05) {
            byte[] respBuf = null;
            int ret = 0;
            if ((algType != 0) && (algType != 1) && (algType != 2)) {
                LogUtils.debug("Mac alg not support");
                return null;
            } else if (((algType == 1) || (algType == 2)) && (type == 1)) {
                return null;
            }
            if (algType == 0) {
                return ecb(workKeyIdx, type, data);
            }
            int blockLen = (type == 0) ? SINGLE_DES_LEN : TRIPLE_DES_LEN;
            int dataLenTmp = data.length;
            // Data is zero-padded to whole blocks; 13 bytes with 8-byte blocks become 16.
            byte[] pbSrcDataBuf = new byte[((dataLenTmp + (blockLen - 1)) / blockLen) * blockLen];
            byte[] reqBuf;
            System.arraycopy(data, 0, pbSrcDataBuf, 0, dataLenTmp);
            reqBuf = new byte[pbSrcDataBuf.length + SM4_LEN];
            respBuf = new byte[16];

            // Request layout: 0xA6, workKeyIdx, mode 0 for algType 1 or 1 for algType 2, padded
            // length split into two bytes, firstData length, firstData, then the padded data. The
            // buffer has only 16 bytes beyond the data, so firstData must be at most 10 bytes to
            // fit after the 6-byte head.
            reqBuf[0] = (byte) 0xA6;
            reqBuf[1] = (byte) workKeyIdx;
            reqBuf[2] = (byte) ((algType == 1) ? 0 : 1);
            reqBuf[3] = (byte) (pbSrcDataBuf.length / 256);
            reqBuf[4] = (byte) (pbSrcDataBuf.length % 256);
            if (firstData == null) {
                reqBuf[5] = 0x00;
                dataLenTmp = 6;
            } else {
                reqBuf[5] = (byte) (firstData.length);
                System.arraycopy(firstData, 0, reqBuf, 6, firstData.length);
                dataLenTmp = 6 + firstData.length;
            }
            System.arraycopy(pbSrcDataBuf, 0, reqBuf, dataLenTmp, pbSrcDataBuf.length);
            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, dataLenTmp + pbSrcDataBuf.length), respBuf, Math.max(pbSrcDataBuf.length, 3000));
            LogUtils.debug(" execCmd = {}", ret);
            if ((ret > 0) && (respBuf[0] == 0x00)) {
                // The status byte is dropped and at most 15 bytes are returned; a 9-byte reply
                // gives an 8-byte MAC.
                return Arrays.copyOfRange(respBuf, 1, Math.min(16, ret));
            } else {
                LogUtils.error(" result = {}", respBuf[0]);
            }
            return null;
        }
        LogUtils.debug("data null");
        return null;
    }

    /**
     * Returns -2 for a null array and -1 for a closed device. Only with isKd05 is a request sent:
     * A7 followed by the wanted length in two bytes. On success the reply after its status byte
     * fills rand and 0 is returned; without isKd05 the result is -1 and rand is left unchanged.
     */
    public int getRandom(byte[] rand) {
        LogUtils.error("Enter getRandom");
        if (rand == null) {
            LogUtils.debug("rand null");
            return -2;
        }
        if (isDeviceClosed()) {
            return -1;
        }
        int randLen = rand.length;
        byte[] reqBuf;
        byte[] respBuf = new byte[randLen + 1];
        byte lenH;
        byte lenL;
        int ret = -1;

        if (isKd05) {
            lenH = (byte) (randLen / 256);
            lenL = (byte) (randLen % 256);
            reqBuf = new byte[] {(byte)0xA7,lenH,lenL};
            ret = execCmd(1, (byte) 0x12, (byte) 0xDD, reqBuf, respBuf, 3000);
            LogUtils.debug(" execCmd = {}", ret);
            if ((ret > 0) && (respBuf[0] == 0x00)) {
                System.arraycopy(respBuf, 1, rand, 0, randLen);
                ret = 0;
            } else {
                LogUtils.error(" result = {}", respBuf[0]);
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * @param wkIdx         working key index
     * @param pinBlockType  pin block type,0-ANSI X9.8,1-SM-DES Pinblock
     * @param minLen        min len of pin
     * @param maxLen        max len of pin
     * @param pan           pan
     * @param timeout       timeout in seconds
     * @param onFrameListener Callback
     * @return 0 success other error
     */
    public int inputPin(int wkIdx, int pinBlockType, int minLen, int maxLen, String pan, int timeout, final OnFrameListener onFrameListener) {
        byte[] panBlock = new byte[8];
        byte[] reqBuf = new byte[128];

        if (isDeviceClosed()) {
            return -1;
        }
        // For a PAN longer than 12 characters, the twelve characters before the last one are
        // hex-decoded into panBlock bytes 2 to 7; for "1234567890123456" that is "456789012345".
        // The other bytes stay zero.
        if (pan != null && pan.length()>12) {
            LogUtils.error("pan = {}", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
            System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length()-13, pan.length()-1)), 0, panBlock, 2, 6);
        }
        OnFrameListener mListener = new OnFrameListener() {
            @Override
            public void onCommResult(int result, byte[] data) {
                LogUtils.error("retCode = {}", result);
                // Without isKd05 a successful result first sends cancel, which also removes every
                // observer from the subject.
                if (!isKd05 && result == 0) {
                    cancel();
                }
                byte[] outData = null;
                if (result == 0) {
                    // On the isKd05 SM path the first data byte decides success and the PIN data
                    // starts at byte 2. Otherwise data is passed on from byte 1 only when the
                    // first byte is 1, and null is passed in all other cases.
                    if (isKd05 && (pinBlockType == 1)) {
                        result = (data[0] == 0) ? 0 : -1;
                        if (data.length > 2) {
                            outData = Arrays.copyOfRange(data, 2, data.length);
                        }
                    } else {
                        if (data[0] == 1) {
                            outData = Arrays.copyOfRange(data, 1, data.length);
                        }
                    }
                }
                onFrameListener.onCommResult(result, outData);
            }
        };
        LogUtils.error("Enter inputPin");
        // Lengths must satisfy 4 <= minLen <= maxLen <= 12; these checks run only after the closed
        // check, so a closed device returns -1 even for bad parameters.
        if ((minLen > maxLen) || (minLen < 4) || (maxLen > 12) || (timeout < 0) || (onFrameListener == null)) {
            LogUtils.error("param error");
            return -2;
        }
        Arrays.fill(reqBuf, (byte) 0x00);
        if (isKd05 && (pinBlockType == 1)) {
            // Layout: A5 03 00, wkIdx, minLen, maxLen, timeout, 01, 01, the PAN length, then the
            // PAN's bytes. The timeout is sent as a single byte here, while the wait below uses
            // timeout * 1000 ms.
            reqBuf[0] = (byte) 0xA5;
            reqBuf[1] = 0x03;
            reqBuf[2] = 0x00;
            reqBuf[3] = (byte) wkIdx;
            reqBuf[4] = (byte) minLen;
            reqBuf[5] = (byte) maxLen;
            reqBuf[6] = (byte) timeout;
            reqBuf[7] = 0x01;
            reqBuf[8] = (byte) 1;
            if (pan == null) {
                reqBuf[9] = 0x00;
            } else {
                reqBuf[9] = (byte) pan.length();
                System.arraycopy(pan.getBytes(), 0, reqBuf, 10, pan.length());
            }
            // The request length is 10 plus the PAN length byte read as unsigned.
            int respCode = execCmd(initFrameData((byte) 0x12, (byte) 0xDD, Arrays.copyOf(reqBuf, 10 + (reqBuf[9] & 0xFF))), timeout * 1000, mListener);
            LogUtils.debug("inputPin {}", respCode);
            return respCode;
        }
        reqBuf[0] = (byte) wkIdx;
        int dataLen = 0;
        // The pan must be at least 13 characters on this path, because the substring starts 13
        // characters from the end whether or not the earlier branch ran.
        if (pinBlockType == 1)//SM-DES Pinblock
        {
            LogUtils.debug("Alg SM4 pin");
            // Request: wkIdx, 04, eight zero bytes, panBlock, then 01 minLen maxLen, 21 bytes in
            // all.
            reqBuf[1] = 0x04;
            System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length()-13, pan.length()-1)), 0, panBlock, 2, 6);
            System.arraycopy(panBlock, 0, reqBuf, 10, 8);
            dataLen = 18;
            reqBuf[dataLen + 0] = 1;
            reqBuf[dataLen + 1] = (byte) minLen;
            reqBuf[dataLen + 2] = (byte) maxLen;
            dataLen += 3;
        } else {
            // Request: wkIdx, 00, panBlock, then 01 minLen maxLen, 13 bytes in all.
            reqBuf[1] = 0x00;
            System.arraycopy(panBlock, 0, reqBuf, 2, 8);

            dataLen = 10;
            reqBuf[dataLen + 0] = 1;
            reqBuf[dataLen + 1] = (byte) minLen;
            reqBuf[dataLen + 2] = (byte) maxLen;
            dataLen += 3;
        }
        int respCode = execCmd(initFrameData((byte) 0x12, (byte) 0xE9, Arrays.copyOf(reqBuf, dataLen)), timeout * 1000, mListener);
        LogUtils.debug("inputPin {}", respCode);
        return respCode;
    }

    /**
     * @param pubModule     RSA EPP pubKey module
     * @param wkIdx         working key index
     * @param minLen        min len of pin
     * @param maxLen        max len of pin
     * @param pan           pan
     * @param timeout       timeout in seconds
     * @param onFrameListener Callback
     * @return 0 success other error
     */
    public int inputPinRsa(byte[] pubModule, int wkIdx, int minLen, int maxLen, String pan, int timeout, final OnFrameListener onFrameListener) {
        byte[] panBlock = new byte[8];
        byte[] reqBuf = new byte[1024];

        if (isDeviceClosed()) {
            return -1;
        }
        if (pubModule == null || pubModule.length > 0xFFFF) {
            LogUtils.error("pkModule param err");
            return -2;
        }
        if (pan != null && pan.length()>12) {
            LogUtils.error("pan = {}", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
            System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length()-13, pan.length()-1)), 0, panBlock, 2, 6);
        }

        OnFrameListener mListener = new OnFrameListener() {
            @Override
            public void onCommResult(int result, byte[] data) {
                LogUtils.error("retCode = {}", result);
                if (!isKd05 && result == 0) {
                    cancel();
                }
                byte[] outData = null;
                if (result == 0) {
                    // Data is passed on from its second byte only when the first byte is 1;
                    // otherwise the listener gets null.
                    if (data[0] == 1) {
                        outData = Arrays.copyOfRange(data, 1, data.length);
                    }
                }
                onFrameListener.onCommResult(result, outData);
            }
        };
        LogUtils.error("Enter inputPinRsa");
        if ((minLen > maxLen) || (minLen < 4) || (maxLen > 12) || (timeout < 0) || (onFrameListener == null)) {
            LogUtils.error("param error");
            return -2;
        }
        Arrays.fill(reqBuf, (byte) 0x00);
        reqBuf[0] = 0x00;//PinBlock type
        reqBuf[1] = 0x05;
        System.arraycopy(panBlock, 0, reqBuf, 2, 8);

        reqBuf[10] = 1;
        reqBuf[11] = (byte) minLen;
        reqBuf[12] = (byte) maxLen;
        // The module length takes the last two of the four bytes intToBytes2 returns, placed at
        // offsets 13 and 14.
        System.arraycopy(ByteUtils.intToBytes2(pubModule.length),2,reqBuf, 13, 2);
        System.arraycopy(pubModule, 0, reqBuf, 15, pubModule.length);
        // All four bytes intToBytes2 returns for wkIdx follow the module.
        System.arraycopy(ByteUtils.intToBytes2(wkIdx),0,reqBuf, 15 + pubModule.length, 4);

        // Sent on frame 0x15 with command 0xE9, and the request is 15 + module length + 4 bytes
        // long.
        int respCode = execCmd(initFrameData((byte) 0x15, (byte) 0xE9, Arrays.copyOf(reqBuf, 15 + pubModule.length + 4)), timeout * 1000, mListener);
        LogUtils.debug("inputPin {}", respCode);
        return respCode;
    }

    /**
     * line is 1-based and sent as line - 1; line <= 0 or null text returns -2 and a closed device
     * -1. Any non-negative execCmd result returns 0. Text longer than 122 bytes does not fit the
     * 128-byte buffer with its 5-byte head and terminator.
     */
    public int lcdDisplay(int line, int displayType, boolean turnPage, byte[] AsciiStr) {
        byte[] reqBuf = new byte[128];
        byte[] respData = new byte[128];
        int ret = -1;

        LogUtils.error("Enter lcdDisplay");
        if (isDeviceClosed()) {
            return -1;
        }
        if ((line <= 0) || (AsciiStr == null)) {
            return -2;
        }
        reqBuf[0] = (byte) 0xA0;
        reqBuf[1] = (byte) (line - 1);
        reqBuf[2] = (byte) (displayType);
        reqBuf[3] = 0;
        if (turnPage == true) {
            reqBuf[4] = 1;
        } else {
            reqBuf[4] = 0;
        }
        System.arraycopy(AsciiStr, 0, reqBuf, 5, AsciiStr.length);
        // The text is sent followed by one zero byte.
        reqBuf[AsciiStr.length + 5] = 0x00;
        ret = execCmd(1, (byte) 0x12, (byte) 0xDB, Arrays.copyOf(reqBuf, AsciiStr.length + 6), respData, 1000);
        LogUtils.debug("lcdDisplay {}", ret);
        if (ret < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Sends frame 0x13, command 0x8C with only 20 ms to wait, and only logs the result. It then
     * removes every observer from the subject, including one left by a pending PIN entry.
     */
    public void cancel() {
        byte[] respBuf = new byte[16];
        if (isDeviceClosed()) {
            return;
        }
        LogUtils.error("Enter cancel");

        int ret = execCmd(0, (byte) 0x13, (byte) 0x8C, null, respBuf, 20);
        LogUtils.debug("cancel ret = {}", ret);
        mSubject.removeAllObserver();
    }

    /**
     * Blocks the caller for up to timeout ms. Returns -1 when sending fails or the reply command
     * is 0xF3 or 0x2F, and -3 on timeout or when no reply was stored. Otherwise it returns the
     * number of payload bytes copied into respData, or 0 when either is null.
     */
    private int execCmd(int recvIdx, final byte frameId, final byte cmd, final byte[] reqData, byte[] respData, final int timeout) {
        // Replies are stored under the request's command byte, not the reply's, so getRespFrame
        // can find the reply under the same key.
        final String strCmd = ByteUtils.byte2BinaryString(cmd);

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        boolean isZero = false;
        int ret = -1;
        LogUtils.error("timeOut = {}", timeout);
        ZeroOneObserver mObserver = new ZeroOneObserver(mCommInterface) {
            @Override
            public void notifyMessage(FrameData frameData) {
                // With recvIdx 0, a 0x20 frame completes the wait and becomes the reply; with any
                // other recvIdx it is ignored and the wait goes on.
                if (frameData.cmd1 == (byte) 0x20) {
                    if (recvIdx != 0) {
                        return;
                    }
                } else {
                    // Every frame other than a skipped 0x20 is stored and ends the wait; 0x2F and
                    // 0xF3 are turned into -1 after the wait, and 0xF4 is treated as a normal
                    // reply.
                    if (frameData.cmd1 == (byte) 0x2F) {
                        LogUtils.error("response Data error");
                    } else if (frameData.cmd1 == (byte) 0xF4) {
                        setRespFrame(strCmd, frameData);
                        LogUtils.error("cmd exec ok");
                        countDownLatch.countDown();
                        return;
                    } else if (frameData.cmd1 == (byte) 0xF3) {
                        LogUtils.error("cmd exec error");
                    }
                }
                setRespFrame(strCmd, frameData);
                countDownLatch.countDown();
            }
        };
        // The observer is registered before sending, so a reply that arrives right away is not
        // missed.
        mSubject.registerObserver(mObserver);
        ret = mObserver.sendData(initFrameData(frameId, cmd, reqData));
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(mObserver);
            return -1;
        }
        long waitMs = timeout;
        try {
            isZero = countDownLatch.await(waitMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is set again; isZero stays false, so the call returns -3.
            Thread.currentThread().interrupt();
        }
        // The observer is removed only after the wait, so a frame arriving later cannot replace
        // the stored reply.
        mSubject.removeObserver(mObserver);

        FrameData frameData = getRespFrame(strCmd);
        if (!isZero || null == frameData) {
            LogUtils.debug("time out");
            return -3;
        }
        if ((frameData.cmd1 == (byte) 0xF3) || (frameData.cmd1 == (byte) 0x2F)) {
            return -1;
        }
        if (frameData.data != null && respData != null) {
            // A reply longer than respData is cut to fit and the shorter count is returned: 20
            // bytes into a 16-byte buffer gives 16.
            int copyLen = Math.min(frameData.data.length, respData.length);
            if (copyLen < frameData.data.length) {
                LogUtils.error("response len {} exceeds buffer {}", frameData.data.length, respData.length);
            }
            System.arraycopy(frameData.data, 0, respData, 0, copyLen);
            ret = copyLen;
        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * Returns -2 for a null frame or listener, otherwise 0 as soon as the receive thread starts;
     * the real result goes to onFrameListener. Codes passed on: 0 with data, -1 for an error reply
     * or a send failure, -6 for a cancel reply, -3 when timeOut ms pass with no completing frame.
     */
    private int execCmd(final FrameData frameData, final int timeOut, final OnFrameListener onFrameListener) {
        if (frameData == null || onFrameListener == null) {
            return -2;
        }
        // The subject is captured now, so the thread registers and removes its observer on this
        // subject even if close later sets mSubject to null.
        final ZeroOneSubject subject = mSubject;
        Thread receiveThread = new Thread("receive thread") {
            int ret ;
            boolean isZero = false;
            final CountDownLatch countDownLatch = new CountDownLatch(1);

            @Override
            public void run() {
                super.run();
                ZeroOneObserver mObserver = new ZeroOneObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(FrameData data) {
                        LogUtils.debug(String.format(Locale.US, "notifyMessage cmd = %02X", data.cmd1));
                        // A 0x20 frame is only logged and the wait continues, so it never
                        // completes PIN entry.
                        if (data.cmd1 == 0x20) {
                            LogUtils.debug("notifyMessage Ok data");
                        } else if (data.cmd1 == 0x2F || data.cmd1 == (byte) 0xE4) {
                            LogUtils.error("response Data error");
                            onFrameListener.onCommResult(-1, null);
                            countDownLatch.countDown();
                        } else if (data.cmd1 == (byte) 0x8C || data.cmd1 == (byte) 0xBC) {
                            LogUtils.error("response cancel");
                            onFrameListener.onCommResult(-0x06, null);
                            countDownLatch.countDown();
                        } else if (data.cmd1 == (byte) 0xE5) {
                            LogUtils.error("response CMD_PIN_INPUT_OK");
                            onFrameListener.onCommResult(0, data.data);
                            countDownLatch.countDown();
                        } else {
                            // Any reply code not listed above is reported as success with its
                            // data.
                            onFrameListener.onCommResult(0, data.data);
                            countDownLatch.countDown();
                        }
                    }
                };
                subject.registerObserver(mObserver);
                ret = mObserver.sendData(frameData);
                if (ret < 0) {
                    LogUtils.debug("sendData err = {}", ret);
                    subject.removeObserver(mObserver);
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                LogUtils.debug("execCmd | registerObserver ret = {}", ret);
                try {
                    isZero = countDownLatch.await((long) timeOut, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                LogUtils.debug("execCmd | removeObserver");

                subject.removeObserver(mObserver);

                // On timeout the observer has already been removed, so the -3 result is the last
                // callback from this thread.
                if (!isZero) {
                    onFrameListener.onCommResult(-3, null);
                }
            }
        };
        receiveThread.setPriority(Thread.MAX_PRIORITY);
        receiveThread.start();
        return 0;
    }

    /**
     * close device and release resource
     */
    @Override
    public void close() {
        if (null != mCommInterface) {
            mCommInterface.commClose();
        }
        mUsbCdc = null;
        mCommInterface = null;
        if (null != mSubject) {
            mSubject.removeAllObserver();
        }
        mSubject = null;
        mRespList.clear();
    }

    @Override
    public boolean isDeviceClosed() {
        // The device counts as open only while both the link and the subject are set, which open
        // does in that order and close undoes.
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }
        return false;
    }

    //region Utils
    private FrameData initFrameData(byte frame, byte cmd, byte[] data) {
        FrameData frameData = new FrameData();
        frameData.header = 0x01;
        frameData.end = 0x03;
        frameData.cmd1 = cmd;
        frameData.frameId = frame;
        frameData.data = data;
        return frameData;
    }

    /**
     * Reads and clears in one step: the key stays with a null value, so a second read returns
     * null, which execCmd treats as a timeout.
     */
    private FrameData getRespFrame(String key) {
        FrameData clone = null;
        clone = mRespList.get(key);
        if (clone != null) {
            mRespList.put(key, null);
        }
        return clone;
    }

    /**
     * Overwrites any earlier frame under the same key, so only the latest reply for a command is
     * kept.
     */
    private void setRespFrame(String key, FrameData frameData) {
        mRespList.put(key, frameData);
    }
    //endregion
}
