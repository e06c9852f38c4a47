/*
 * Wraps the terminal's card-reader operations for callers. It opens and closes the
 * magnetic-stripe, IC and NFC channels, and forwards card commands to DeviceApi: IC and RF
 * commands, PSAM slots, Mifare and Ultralight block and value operations, and track-2 encryption.
 * Most methods narrow int arguments to bytes and return DeviceApi's CommandResponseData unchanged.
 * openReader clears EmvTerminalImpl's static isRF and isIC flags, which are shared with the EMV
 * layer, before opening anything, and it pairs with closeReader using the same three flags. Only
 * the card-searched listener goes to TerminalApi.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import com.cylalix.smartpos.emv.function.EmvTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.inner.model.CardInfo;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

/**
 * Keeps no state of its own beyond the two injected APIs, so every call goes straight through to
 * the device layer.
 */
public class CardReaderHelper {
    /**
     * Final and never reassigned, so the null checks in openReader and closeReader give the same
     * answer for every channel; the other methods call it unchecked and throw NullPointerException
     * if it was given as null.
     */
    private final DeviceApi mDeviceApi;
    private final TerminalApi mTerminalApi;
    /**
     * Resolves to the runtime class's simple name, so a subclass logs under its own tag.
     */
    private final String TAG = getClass().getSimpleName();

    public CardReaderHelper(DeviceApi deviceApi, TerminalApi terminalApi) {
        mDeviceApi = deviceApi;
        mTerminalApi = terminalApi;
    }

    /**
     * Opens the requested channels in the order stripe, IC, NFC and stops at the first whose
     * status is not 36864; returns true when every requested step passes, including when no flag
     * is set.
     */
    public boolean openReader(boolean btools, boolean nmanual, boolean autodetect) {
        // Both flags are cleared before any channel opens, so they stay false after a failed or
        // partial open.
        EmvTerminalImpl.isRF = false;
        EmvTerminalImpl.isIC = false;
        CommandResponseData commandResponseData = null;
        if (btools) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.openMsc();
                TYLog.d(TAG, "打开磁条卡通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }
            // A null response, whether from the device or because mDeviceApi is null, does not
            // count as a failure and the open continues.
            if (null != commandResponseData
                    && commandResponseData.getStatusCode() != 36864) {
                // On failure all three channels are closed, not just the ones opened so far; for
                // example, an IC failure with autodetect false still sends closeNFC.
                closeReader(true, true, true);
                return false;
            }
        }
        if (nmanual) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.openIC();
                TYLog.d(TAG, "打开IC卡通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }
            if (null != commandResponseData
                    && commandResponseData.getStatusCode() != 36864) {
                closeReader(true, true, true);
                return false;
            }
        }
        if (autodetect) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.openNFC();
                TYLog.d(TAG, "打开NFC通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }
            if (null != commandResponseData
                    && commandResponseData.getStatusCode() != 36864) {
                closeReader(true, true, true);
                return false;
            }
        }
        return true;
    }

    /**
     * Tries every requested channel even after one fails, and logs each failure separately.
     */
    public boolean closeReader(boolean btools, boolean nmanual, boolean autodetect) {
        CommandResponseData commandResponseData = null;
        // Starts false and is only ever set to true, so the result is true when at least one
        // requested close returns 36864; for example, a failed stripe close and a successful IC
        // close give true, and no flags give false.
        boolean result = false;
        if (btools) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.closeMsc();
                TYLog.d(TAG, "关闭磁条卡通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }
            if (null != commandResponseData
                    && commandResponseData.getStatusCode() == 36864) {
                result = true;
            } else {
                TYLog.e(TAG, "关闭磁条卡通道失败");
            }
        }

        if (nmanual) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.closeIC();
                TYLog.d(TAG, "关闭IC卡通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }

            if (null != commandResponseData
                    && commandResponseData.getStatusCode() == 36864) {
                result = true;
            } else {
                TYLog.e(TAG, "关闭IC卡通道失败");
            }
        }

        if (autodetect) {
            if (null != mDeviceApi) {
                commandResponseData = mDeviceApi.closeNFC();
                TYLog.d(TAG, "关闭NFC通道:" + (null == commandResponseData ? "null" : commandResponseData.getStatusCode()));
            }
            if (null != commandResponseData
                    && commandResponseData.getStatusCode() == 36864) {
                result = true;
            } else {
                TYLog.e(TAG, "关闭非接卡通道失败");
            }
        }

        return result;
    }

    /**
     * Unlike the other methods, this goes to TerminalApi, with no null check.
     */
    public void setCardSearchedListener(TYCardSearchedListener listener) {
        mTerminalApi.setCardSearchedListener(listener);
    }

    /**
     * The timeout argument is not passed on; only the flow number chooses which getMscData
     * overload is called.
     */
    public CardInfo subCommonGetMscData(String terminalFlowNo, byte timeout) {
        // A null flow number selects the no-argument getMscData; any other string, including an
        // empty one, is passed through as is.
        if (terminalFlowNo == null) {
            return mDeviceApi.getMscData();
        } else {
            return mDeviceApi.getMscData(terminalFlowNo);
        }
    }

	/* **************************** IC卡接口 **************************** */

    public CommandResponseData powerOn() {
        // Always addresses slot 0; powerOff below uses the same slot.
        return mDeviceApi.icPowerOn((byte) 0);
    }

    public CommandResponseData powerOff() {
        return mDeviceApi.icPowerOff((byte) 0);
    }


	/* **************************** NFC卡接口 **************************** */

    public CommandResponseData halt() {
        return mDeviceApi.nfcHalt();
    }

    public CommandResponseData active() {
        return mDeviceApi.nfcActive();
    }


	/* **************************** 共用接口 **************************** */

    /**
     * 检测是否有卡
     */
    public CommandResponseData isCardExists() {
        // Queries with argument 0, the same value used for IC power on and off.
        return this.mDeviceApi.isCardExists((byte) 0);
    }

    public CommandResponseData getRfCardATR() {
        return this.mDeviceApi.getRfCardATR();
    }

    /**
     * IC卡
     *
     * @param data cos命令
     */
    public CommandResponseData transmitIC(byte[] data) {
        // The array reference is handed over as is, with no copy or length check here.
        return mDeviceApi.transmitIC(data);
    }

    /**
     * RF卡
     *
     * @param data cos命令
     */
    public CommandResponseData transmitRF(byte[] data) {
        return mDeviceApi.transmitRF(data);
    }

    /**
     * PSAM卡
     *
     * @param psamCardSlot PSAM卡插槽号
     */
    public CommandResponseData openPSAMCard(int psamCardSlot) {
        return mDeviceApi.openPSAMCard(psamCardSlot);
    }

    /**
     * PSAM卡
     *
     * @param psamCardSlot PSAM卡插槽号
     */
    public CommandResponseData closePSAMCard(int psamCardSlot) {
        return mDeviceApi.closePSAMCard(psamCardSlot);
    }

    /**
     * @param psamCardSlot PSAM卡插槽号
     * @param data         cos命令
     */
    public CommandResponseData transmitPSAM(int psamCardSlot, byte[] data) {
        return mDeviceApi.transmitPSAM(psamCardSlot, data);
    }

    /**
     * 验证密钥
     *
     * @param secNum  扇区号
     * @param keyType 密钥类型
     * @param key     密钥
     */
    public CommandResponseData verifyKey(int secNum, byte[] key, int keyType) {
        // The byte casts keep only the low 8 bits, so values above 127 become negative bytes; for
        // example, sector 200 is sent as -56. This method takes keyType after key, but the
        // DeviceApi call takes it before key.
        return mDeviceApi.verifyKey((byte) secNum
                , (byte) keyType, key);
    }

    /**
     * Mifare 读
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     */
    public CommandResponseData readBlock(int secNum, int blockNum) {
        // Sector and block are narrowed to bytes the same way as in verifyKey.
        return mDeviceApi.readBlock((byte) secNum, (byte) blockNum);
    }

    /**
     * Mifare 写
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     * @param content  写入内容
     */
    public CommandResponseData writeBlock(int secNum, int blockNum,
                                          byte[] content) {
        return mDeviceApi.writeBlock((byte) secNum,
                (byte) blockNum, content);
    }


    /**
     * Mifare 读值
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     */
    public CommandResponseData readValue(int secNum, int blockNum) {
        return mDeviceApi.readValue((byte) secNum, (byte) blockNum);
    }

    /**
     * Mifare  写值
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     * @param content  写入值
     */
    public CommandResponseData writeValue(int secNum, int blockNum,
                                          byte[] content) {
        return mDeviceApi.writeValue((byte) secNum, (byte) blockNum, content);
    }

    /**
     * Mifare 值加值
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     * @param content  金额值
     */
    public CommandResponseData increaseValue(int secNum, int blockNum,
                                             int content) {
        // The amount is sent as four bytes, least significant first, as a value block holds it.
        return mDeviceApi.increaseValue((byte) secNum, (byte) blockNum, new byte[]{(byte) content,
                (byte) (content >> 8), (byte) (content >> 16), (byte) (content >> 24)});

    }

    /**
     * Mifare 值减值
     *
     * @param secNum   扇区号
     * @param blockNum 块号
     * @param content  金额值
     */
    public CommandResponseData decreaseValue(int secNum, int blockNum,
                                             int content) {
        // Uses the same four-byte encoding as increaseValue.
        return mDeviceApi.decreaseValue((byte) secNum, (byte) blockNum,
                new byte[]{(byte) content, (byte) (content >> 8), (byte) (content >> 16), (byte) (content >> 24)});
    }


    /**
     * Mifare UltraLight 读
     *
     * @param blockNum 页号
     */
    public CommandResponseData readMifareUltralightCard(int blockNum) {
        // The page number is narrowed to a byte, so pages above 127 go out as negative bytes.
        return mDeviceApi.readMifareUltralightCard((byte) blockNum);
    }

    /**
     * Mifare UltraLight 写
     *
     * @param blockNum 页号
     * @param content  写入内容
     */
    public CommandResponseData writeMifareUltralightCard(int blockNum,
                                                         byte[] content) {
        // The content is passed unchanged, with no length check made here.
        return mDeviceApi.writeMifareUltralightCard(
                (byte) blockNum, content);
    }


    /* *******************************************************************************
     *
     * **************************** 内部调用接口 **************************** *
     *
     * *******************************************************************************
     */

    /**
     * 加密二磁道信息
     *
     * @param track2        二磁道信息
     * @param keyIndex      密钥索引
     * @return CommandResponseData
     */
    public CommandResponseData subCommonEncTrack2Data(String track2,
                                                      String keyIndex) {
        // Passes the track-2 string and key index straight to DeviceApi's encrytedTrack2Data
        // without checking either for null or format.
        return mDeviceApi.encrytedTrack2Data(track2, keyIndex);
    }
}
