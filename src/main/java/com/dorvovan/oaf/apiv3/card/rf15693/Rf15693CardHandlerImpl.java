/*
 * Runs ISO 15693 vicinity-card commands on the terminal's contactless reader: system information,
 * block security status, single and multi-block read and write, select, quiet, reset to ready,
 * block lock, and AFI and DSFID write and lock. Each operation has two paths, chosen by the static
 * flag set in the constructor from the device model. One path calls CardsJni, where 1 means
 * success. The other is a legacy path through Ddi.ddi_rf_ioctl_for_java with fixed scratch
 * buffers, where 0 means success. Int-returning operations report 0 on success and a negative code
 * otherwise, and byte-array operations return null on failure. open() powers the field before card
 * commands, and close() tears it down in reverse.
 */
package com.dorvovan.oaf.apiv3.card.rf15693;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;
import com.dorvovan.oaf.apiv3.Utils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

/**
 * Each card operation catches Exception, NoSuchMethodError and UnsatisfiedLinkError. A missing or
 * mismatched native library therefore turns into a null or -1 result instead of an uncaught error.
 */
public class Rf15693CardHandlerImpl implements Rf15693CardHandler {

    /**
     * Command codes passed as the first argument of Ddi.ddi_rf_ioctl_for_java on the legacy path;
     * each of these fourteen codes is used by exactly one operation method below.
     */
    private static final int DDI_RF_CTL_15693_GET_SYSINFO = 0x28;    //ISO15693读取卡系统信息
    private static final int DDI_RF_CTL_15693_GET_SAFETY_INFO = 0x29;    //ISO15693读取卡块安全信息
    private static final int DDI_RF_CTL_15693_WRITE_SINGLE_BLOCK = 0x2a; //ISO15693卡写数据块
    private static final int DDI_RF_CTL_15693_WRITE_MULTI_BLOCK = 0x2b;   //ISO15693卡写多数据块
    private static final int DDI_RF_CTL_15693_READ_SINGLE_BLOCK = 0x2c;    //ISO15693读卡块数据
    private static final int DDI_RF_CTL_15693_READ_MULTI_BLOCK = 0x2d;    //ISO15693读取卡块数据
    private static final int DDI_RF_CTL_15693_SELECT_TAG = 0x2e;    //ISO15693选卡(对有防冲突功能的卡使用)
    private static final int DDI_RF_CTL_15693_KEEP_CALM = 0x2f;    //ISO15693卡静默状态
    private static final int DDI_RF_CTL_15693_RESET_READY = 0x30;    //ISO15693卡复位
    private static final int DDI_RF_CTL_15693_LOCK_BLOCK = 0x31;    //ISO15693锁定块地址
    private static final int DDI_RF_CTL_15693_WRITE_AFI = 0x32;    //ISO15693写AFI
    private static final int DDI_RF_CTL_15693_LOCK_AFI = 0x33;    //ISO15693锁定AFI
    private static final int DDI_RF_CTL_15693_WRITE_DSFID = 0x34;    //ISO15693写DSFID
    private static final int DDI_RF_CTL_15693_LOCK_DSFID = 0x35;    //ISO15693锁定DSFID

    /**
     * 执行成功
     */
    private static final int RF15693_CMD_EXEC_SUCCESS = 0;
    /**
     * 执行失败
     */
    private static final int RF15693_CMD_EXEC_FAILURE = 255;
    /**
     * 不支持该命令
     */
    private static final int RF15693_CMD_NOT_SUPPORT = 1;
    /**
     * 无法识别该命令
     */
    private static final int RF15693_CMD_NOT_IDENTIFY = 2;
    /**
     * 该命令不支持相关选项
     */
    private static final int RF15693_CMD_NOT_SUPPORT_OPTION = 3;
    /**
     * 指令执行失败，返回错误原因不在下面所列的范围内
     */
    private static final int RF15693_CMD_OTHER_ERR = 21;

    /**
     * 下列为指令执行失败的原因
     */
    private static final int RF15693_CMD_ERRCODE_NOT_SUPPORT = 0x0f;           //不支持该命令
    private static final int RF15693_CMD_BLOCK_NOT_EXIST = 0x10;              //指定的块不存在
    private static final int RF15693_CMD_BLOCK_CANNOT_LCOK_AGAIN = 0x11;      //指定的块已被锁定，无法再次锁定
    private static final int RF15693_CMD_BLOCK_LOCKED = 0x12;                  //指定的块已被锁定，无法写入或者修改
    private static final int RF15693_CMD_BLOCK_PROGROM_FAIL = 0x13;           //指定的块编程失败
    private static final int RF15693_CMD_BLOCK_LOCK_FAIL = 0x14;              //指定的块锁定失败

    private static final int RF15693_PARAM_ERROR = 0x20;

    private static final int RF15693_RESPONSE_SUCCESS = 0;
    private static final int RF15693_RESPONSE_FAILURE = 1;


    /**
     * Static, so every instance reads the value written by the most recently run constructor;
     * volatile, so threads calling card methods see that write. It is true before any instance is
     * constructed.
     */
    private static volatile boolean enableNewLogical = true;

    private Context mContext;

    /**
     * Package-private. Creating an instance re-evaluates the path choice for all instances,
     * because the flag it writes is static.
     */
    Rf15693CardHandlerImpl(Context context) {
        mContext = context;

        // The ro.product.model value is passed as the fallback argument for the ro.xgd.type
        // lookup, and an empty string is the fallback for that.
        String model = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        LogUtils.debug("current model:{}", model);
        // "N5s" matches in any letter case but "N5" only exactly, so "n5s" selects the legacy path
        // while "n5" and an empty model select the CardsJni path.
        enableNewLogical = !("N5s".equalsIgnoreCase(model) || "N5".equals(model));
        LogUtils.debug("enableNewLogical:{}", enableNewLogical);
    }

    @Override
    public boolean open() {
        LogUtils.debug("open contactless slot");
        Ddi.ddi_rf_open();

        int ret = Ddi.ddi_rf_poweron(15);
        LogUtils.debug("ddi_rf_poweron ret:{}", ret);

        // True only for a power-on result of exactly 0; any other value, including positive ones,
        // reports failure.
        return ret == 0;
    }

    @Override
    public void close() {
        LogUtils.debug("close contactless slot");
        Ddi.ddi_rf_remove();
        Ddi.ddi_rf_poweroff();
        Ddi.ddi_rf_close();
    }

    @Override
    public boolean isCardExist() {
        int ret = Ddi.ddi_rf_get_status();
        LogUtils.debug("ddi_rf_get_status {}", ret);

        // Only status values above 1 count as a card present; 0, 1 and negative values all return
        // false.
        return ret > 1;
    }

    @Override
    public Rf15693CardEntity getCardInfo() {
        try {
            if (!enableNewLogical) {
                Rf15693CardEntity cardInfo = new Rf15693CardEntity();
                int ret;

                byte[] bpInBuf;
                int[] wpInbufLen;
                byte[] bpOutbuf;

                bpInBuf = new byte[100];
                wpInbufLen = new int[10];
                bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // No input bytes are sent (input length 0). The system information comes back in
                // bpOutbuf starting at offset 0.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_GET_SYSINFO, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("getCardInfo error ret = " + ret);
                    return null;
                }

                LogUtils.debug("wParam:{}", ByteUtils.byteArray2HexString(Arrays.copyOf(bpOutbuf, 32)));

                // Legacy layout: flag at 0, UID at 1..8, DSFID at 9, AFI at 10, block count
                // big-endian at 11..12, block size big-endian at 13..14, IC reference at 15.
                cardInfo.setInfoFlag(bpOutbuf[0]);

                byte[] uid = new byte[8];
                System.arraycopy(bpOutbuf, 1, uid, 0, 8);

                cardInfo.setCardUid(uid);
                cardInfo.setDsfid(bpOutbuf[9]);
                cardInfo.setAfi(bpOutbuf[10]);

                // The masks stop byte sign extension. Bytes 0x01 0x80 give 0x0100 + 0x80 = 384,
                // whereas an unmasked 0x80 would add -128.
                int totalBlock = ((bpOutbuf[11] << 8) & 0xFF00) + (bpOutbuf[12] & 0xFF);
                cardInfo.setTotalBlockNum(totalBlock);

                int singleBlockLen = ((bpOutbuf[13] << 8) & 0xFF00) + (bpOutbuf[14] & 0xFF);
                cardInfo.setSingleBlockSize(singleBlockLen);

                cardInfo.setIcReference(bpOutbuf[15]);
                return cardInfo;
            } else {
                byte[] sysInfo = new byte[512];
                // On this path 1 means success, unlike the legacy ioctl where 0 does.
                int ret = CardsJni.getInstance().sdkRF15693ReadSystemInfo(sysInfo);
                LogUtils.debug("sdkRF15693ReadSystemInfo ret:{}", ret);
                if (ret == 1) {
                    // A length decoded from the first two bytes; a zero or negative length falls
                    // through to return null even though the call succeeded.
                    int len = ByteUtils.byte2int(sysInfo[0], sysInfo[1]);
                    LogUtils.debug("len:{}", len);
                    if (len > 0) {
                        LogUtils.debug("data:{}", ByteUtils.byteArray2HexString(Arrays.copyOf(sysInfo, 20)));

                        Rf15693CardEntity cardInfo = new Rf15693CardEntity();
                        // CardsJni layout is offset by three: flag at 3, UID at 4..11, DSFID at
                        // 12, AFI at 13, then one-byte fields at 14 and 15 and IC reference at 16.
                        // Byte 2 is not read.
                        cardInfo.setInfoFlag(sysInfo[3]);

                        byte[] uid = new byte[8];
                        System.arraycopy(sysInfo, 4, uid, 0, 8);

                        cardInfo.setCardUid(uid);
                        cardInfo.setDsfid(sysInfo[12]);
                        cardInfo.setAfi(sysInfo[13]);

                        // The count is stored as one less than its value. Byte 0x1B gives 28
                        // blocks, and 0xFF gives 256 because the byte is first taken as unsigned.
                        int totalBlock = (sysInfo[14] & 0xFF) + 1; //动态长度
                        cardInfo.setTotalBlockNum(totalBlock);

                        // Same minus-one encoding: byte 0x03 gives a block size of 4.
                        int singleBlockLen = (sysInfo[15] & 0xFF) + 1; //动态长度
                        cardInfo.setSingleBlockSize(singleBlockLen);

                        cardInfo.setIcReference(sysInfo[16]);
                        return cardInfo;
                    }
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("getCardInfo error", e);
        }
        // Reached when the CardsJni result is not 1, when the decoded length is not positive, or
        // after a caught exception.
        return null;
    }


    /**
     * ISO15693读取卡块安全信息
     *
     * @param StratNum
     * @param readBlockNum
     * @return
     */
    @Override
    public byte[] getCardSecInfo(byte StratNum, byte readBlockNum) {
        // Both parameters are raw bytes that each path reinterprets. The legacy path sends them
        // unchanged, and the CardsJni path widens them to unsigned 0..255.
        int ret;
        byte[] read_data = null;
        try {
            if (!enableNewLogical) {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = StratNum;
                bpInBuf[1] = readBlockNum;

                // Sends two input bytes, start and count. The driver writes the output length back
                // into wpInbufLen[0], which sizes the copy below.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_GET_SAFETY_INFO, 2, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("nfc_15693_get_card_SecInfo error ret = " + ret);
                    return null;
                }
                LogUtils.debug("return data len:{}", wpInbufLen[0]);

                // The result is exactly as long as the driver reported, so a reported length of 0
                // yields an empty array rather than null.
                read_data = new byte[wpInbufLen[0]];
                System.arraycopy(bpOutbuf, 0, read_data, 0, wpInbufLen[0]);
            } else {
                // The buffer holds count + 1 bytes, one per block from start through start +
                // count. For example, readBlockNum 7 gives 8 bytes, and 0xFF gives 256.
                byte[] outData = new byte[(readBlockNum & 0x0ff) + 1];
                // Masking before the char cast keeps values unsigned, so byte -1 becomes 255
                // instead of 65535.
                char blockStart = (char) (StratNum & 0x0ff);
                char blocksNum = (char) (readBlockNum & 0x0ff);
                LogUtils.debug("blockStart:{} blocksNum:{}", (int) blockStart, (int) blocksNum);

                ret = CardsJni.getInstance().sdkRF15693ReadSafetyInfo(blockStart, blocksNum, outData);
                LogUtils.debug("sdkRF15693ReadSafetyInfo ret:{}", ret);

                // On any result other than 1, read_data stays null and null is returned.
                if (ret == 1) {
                    read_data = outData;
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
                }
            }
            return read_data;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // Logged at debug level here, and null is returned.
            LogUtils.debug("getCardSecInfo error", e);
        }
        return null;
    }

    /**
     * ISO15693卡写数据块
     *
     * @param block_size
     * @param blockStrat
     * @param write_data
     * @return
     */
    @Override
    public int writeSingleBlock(byte block_size, byte blockStrat, byte[] write_data) {
        // Returns 0 on success. It returns -2 for missing or short data, -1 on CardsJni failure or
        // a caught exception, and a convertErrorCode value on the legacy path.
        int ret;
        try {
            // At least four bytes are required on both paths. A null or shorter array returns -2
            // before any native call is made.
            if (write_data == null || write_data.length < 4) {
                LogUtils.error("write_data length error");
                return -2;
            }

            if (enableNewLogical) {
                // The whole write_data array goes to CardsJni, so any bytes beyond four are passed
                // along as well.
                ret = CardsJni.getInstance().sdkRF15693Write((char) (block_size & 0x0ff), (char) (blockStrat & 0x0ff), write_data);
                LogUtils.debug("sdkRF15693Write ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];

                // The two parameters go in the input buffer. The block data travels in bpOutbuf
                // with its length in wpInbufLen[0], so the output buffer doubles as the data
                // carrier.
                bpInBuf[0] = block_size;
                bpInBuf[1] = blockStrat;
                wpInbufLen[0] = 4;

                // Only the first four bytes are copied, whatever block_size says.
                System.arraycopy(write_data, 0, bpOutbuf, 0, 4);
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_SINGLE_BLOCK, 2, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("write_single_block error,ret = " + ret);
                }
                // Maps driver codes: 0 to 0, -7 to -4, -6 to -2, and anything else to -1.
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeSingleBlock error", e);
            return -1;
        }
    }

    /**
     * ISO15693读卡块数据
     *
     * @param block_size
     * @param blockStrat
     * @return
     */
    @Override
    public byte[] readSingleBlock(byte block_size, byte blockStrat) {
        // Returns the block bytes, or null when the native call fails or throws.
        int ret;
        byte[] read_data = null;
        try {
            if (enableNewLogical) {
                char size = (char) (block_size & 0x0ff);
                // The result length equals block_size taken as unsigned. Block size 4 gives 4
                // bytes, and block size 0 gives an empty array.
                read_data = new byte[size];
                ret = CardsJni.getInstance().sdkRF15693Read(size, (char) (blockStrat & 0x0ff), read_data);
                LogUtils.debug("sdkRF15693Read ret:{}", ret);
                // Success requires a result of 1; any other value discards the buffer and returns
                // null.
                if (ret != 1) {
                    return null;
                }
            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                // The legacy result is fixed at four bytes, whatever block_size is. The length
                // reported back in wpInbufLen[0] is only logged.
                read_data = new byte[4];

                bpInBuf[0] = block_size;
                bpInBuf[1] = blockStrat;
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_READ_SINGLE_BLOCK, 2, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("read_single_block error,ret = " + ret);
                    return null;
                }
                LogUtils.debug("wpLen:{}", wpInbufLen[0]);
                System.arraycopy(bpOutbuf, 0, read_data, 0, 4);
            }
            return read_data;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("readSingleBlock error", e);
            return null;
        }
    }

    /**
     * ISO15693卡写多数据块
     *
     * @param block_size
     * @param blockStart
     * @param writeBlockNum
     * @param write_data
     * @return
     */
    @Override
    public int writeMultiBlock(byte block_size, byte blockStart, byte writeBlockNum, byte[] write_data) {
        // Returns 0 on success, -1 on CardsJni failure or a caught exception, and a
        // convertErrorCode value on the legacy path.
        int ret;
        try {
            if (enableNewLogical) {
                // All three size and position bytes are widened to unsigned chars. write_data is
                // passed as given, with no length check on this path.
                ret = CardsJni.getInstance().sdkRF15693WriteMulti((char) (block_size & 0x0ff), (char) (blockStart & 0x0ff), (char) (writeBlockNum & 0x0ff), write_data);
                LogUtils.debug("sdkRF15693WriteMulti ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = block_size;
                bpInBuf[1] = blockStart;
                bpInBuf[2] = writeBlockNum;
                // A null write_data throws here, and data longer than the 1024-byte buffer makes
                // arraycopy throw. Both are caught below and return -1.
                wpInbufLen[0] = write_data.length;

                System.arraycopy(write_data, 0, bpOutbuf, 0, write_data.length);
                // Sends three input bytes (size, start, count), with the data itself carried in
                // bpOutbuf as in the single-block write.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_MULTI_BLOCK, 3, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("write_multi_block error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeMultiBlock error", e);
            return -1;
        }
    }

    /**
     * ISO15693读取卡块数据
     *
     * @param block_size
     * @param blockStart
     * @param readBlockNum
     * @return
     */
    @Override
    public byte[] readMultiBlock(byte block_size, byte blockStart, byte readBlockNum) {
        int ret;
        byte[] read_data = null;
        try {
            if (enableNewLogical) {
                // Sized from the bytes taken as 0..255: block size 4 with 8 blocks gives 32 bytes.
                byte[] outData = new byte[(block_size & 0x0ff) * (readBlockNum & 0x0ff)];
                ret = CardsJni.getInstance().sdkRF15693ReadMulti((char) (block_size & 0x0ff), (char) (blockStart & 0x0ff), (char) (readBlockNum & 0x0ff), outData);
                LogUtils.debug("sdkRF15693ReadMulti ret:{}", ret);

                // A result other than 1 leaves read_data null.
                if (ret == 1) {
                    read_data = outData;
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
                }
            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = block_size;
                bpInBuf[1] = blockStart;
                bpInBuf[2] = readBlockNum;
                // Sends three input bytes. The output length comes back in wpInbufLen[0] and is
                // the sole size of the returned copy, so it may differ from size × count.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_READ_MULTI_BLOCK, 3, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("read_multi_block error,ret = " + ret);
                    return null;
                }
                LogUtils.debug("read data len: {}", wpInbufLen[0]);
                read_data = new byte[wpInbufLen[0]];
                System.arraycopy(bpOutbuf, 0, read_data, 0, wpInbufLen[0]);
            }
            return read_data;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("readMultiBlock error", e);
            return null;
        }
    }

    /**
     * ISO15693选卡(对有防冲突功能的卡使用)
     *
     * @return
     */
    @Override
    public int selectTag() {
        // Returns 0 on success, otherwise -1 or a convertErrorCode value.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693Select();
                LogUtils.debug("sdkRF15693Select ret:{}", ret);
                // Converts the CardsJni success value 1 into this class's 0; every other value
                // becomes -1.
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // A parameterless command: input length 0, and nothing is read back from bpOutbuf.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_SELECT_TAG, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("select_tag error,ret = " + ret);
                }
                // A nonzero driver code has already been logged above; it is now reduced to one of
                // 0, -4, -2 or -1.
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("selectTag error", e);
            return -1;
        }
    }

    /**
     * ISO15693卡静默状态
     *
     * @return
     */
    @Override
    public int keepCalm() {
        // Uses the same result convention as selectTag: 0 on success, negative otherwise.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693KeepCalm();
                LogUtils.debug("sdkRF15693KeepCalm ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // Sends no input bytes, and the output buffer is not read.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_KEEP_CALM, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("keep_calm error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("keepCalm error", e);
            return -1;
        }
    }

    /**
     * ISO15693复位就绪态
     *
     * @return
     */
    @Override
    public int resetReady() {
        // Uses the same result convention as selectTag: 0 on success, negative otherwise.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693ResetReady();
                LogUtils.debug("sdkRF15693ResetReady ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // Sends no input bytes, and the output buffer is not read.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_RESET_READY, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("reset_ready error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("resetReady error", e);
            return -1;
        }
    }

    /**
     * ISO15693锁定块地址
     *
     * @param blockNum
     * @return
     */
    @Override
    public int lockBlock(byte blockNum) {
        // The block number is the only argument: widened to an unsigned char for CardsJni, or sent
        // as one raw input byte on the legacy path.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693LockBlock((char) (blockNum & 0x0ff));
                LogUtils.debug("sdkRF15693LockBlock ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }
            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = blockNum;

                // Input length 1 covers just bpInBuf[0], the block number.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_BLOCK, 1, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("lock_block error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockBlock error", e);
            return -1;
        }
    }

    /**
     * ISO15693写AFI
     *
     * @param afi
     * @return
     */
    @Override
    public int writeAfi(byte afi) {
        // The AFI byte is the only argument, sent the same way as the block number in lockBlock.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693WriteAfi((char) (afi & 0x0ff));
                LogUtils.debug("sdkRF15693WriteAfi ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = afi;

                // Input length 1 covers just the AFI byte in bpInBuf[0].
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_AFI, 1, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("write_afi error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeAfi error", e);
            return -1;
        }
    }

    /**
     * ISO15693锁定AFI
     *
     * @return
     */
    @Override
    public int lockAfi() {
        // Takes no argument. It returns 0 on success, otherwise -1 or a convertErrorCode value.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693LockAfi();
                LogUtils.debug("sdkRF15693LockAfi ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // Sends no input bytes, and the output buffer is not read.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_AFI, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("lock_afi error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockAfi error", e);
            return -1;
        }
    }

    /**
     * ISO15693写DSFID
     *
     * @param dsfidVal
     * @return
     */
    @Override
    public int writeDsfid(byte dsfidVal) {
        // The DSFID byte is the only argument: widened to unsigned for CardsJni, or sent raw on
        // the legacy path.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693WriteDsfid((char) (dsfidVal & 0x0ff));
                LogUtils.debug("sdkRF15693WriteDsfid ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                bpInBuf[0] = dsfidVal;

                // Input length 1 covers just the DSFID byte in bpInBuf[0].
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_WRITE_DSFID, 1, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("write_dsfid error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("writeDsfid error", e);
            return -1;
        }
    }

    /**
     * ISO15693锁定DSFID
     *
     * @return
     */
    @Override
    public int lockDsfid() {
        // Takes no argument. It returns 0 on success, otherwise -1 or a convertErrorCode value.
        int ret;
        try {
            if (enableNewLogical) {
                ret = CardsJni.getInstance().sdkRF15693LockDsfid();
                LogUtils.debug("sdkRF15693LockDsfid ret:{}", ret);
                if (ret == 1) {
                    ret = 0;
                } else {
                    ret = -1;
                }

            } else {
                byte[] bpInBuf = new byte[100];
                int[] wpInbufLen = new int[10];
                byte[] bpOutbuf = new byte[1024];
                wpInbufLen[0] = 0;

                // Sends no input bytes, and the output buffer is not read.
                ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_15693_LOCK_DSFID, 0, bpInBuf, wpInbufLen, bpOutbuf);
                if (ret != 0) {
                    LogUtils.error("lock_dsfid error,ret = " + ret);
                }
                ret = convertErrorCode(ret);
            }
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("lockDsfid error", e);
            return -1;
        }
    }


    // Maps DDI return codes to SDK result codes
    private int convertErrorCode(int code) {
        // Used only on the legacy ioctl paths. The CardsJni paths map their own results directly
        // to 0 or -1.
        if (code == 0) {
            return 0;
        } else if (code == -7) {
            return -4;
        } else if (code == -6) {
            return -2;
        }
        // Every unlisted code, positive or negative, collapses to -1. For example, -3 and 255 both
        // return -1.
        return -1;
    }

}
