/*
 * Runs Ultralight C block reads, block writes, authentication and raw command exchange through the
 * one native call Ddi.ddi_rf_ioctl_for_java, choosing the operation by the control codes below.
 * Each method builds fresh scratch arrays, puts its input into lParam, makes a single native call
 * and then either maps the status or copies pLen[0] bytes out of pOut. Any Exception,
 * NoSuchMethodError or UnsatisfiedLinkError is swallowed, giving -1 or null.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class UltralightCCardHandlerImpl implements UltralightCCardHandler {

    private static final int DDI_RF_CTL_ULC_READ_BLOCK = 60;
    private static final int DDI_RF_CTL_ULC_WRITE_BLOCK = 61;
    private static final int DDI_RF_CTL_ULC_AUTH = 62;
    private static final int DDI_RF_CTL_ULC_EXCHANGE = 63;

    private Context mContext;

    UltralightCCardHandlerImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public int authority(byte[] key) {
        try {
            int[] pLen = new int[10];
            byte[] lParam = new byte[100];
            byte[] pOut = new byte[1024];
            // Only the first 16 key bytes are sent, so a longer key is cut short. A shorter key
            // returns -2 with no native call, and a null key throws inside the try and ends as -1.
            if (key.length >= 16) {
                System.arraycopy(key, 0, lParam, 0, 16);
                int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_AUTH, 16, lParam, pLen, pOut);
                if (ret != 0) {
                    LogUtils.error("ulc_auth_key error,ret = " + ret);
                }
                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                }
            } else {
                LogUtils.error("write_data length error");
                return -2;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }

        return -1;
    }

    @Override
    public byte[] readBlock(byte address) {
        try {
            int[] pLen = new int[10];
            byte[] lParam = new byte[100];
            byte[] pOut = new byte[1024];
            // The block address is the only lParam byte, hence a parameter length of 1.
            lParam[0] = address;
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_READ_BLOCK, 1, lParam, pLen, pOut);
            if (ret != 0) {
                LogUtils.error("ulc_read_block error,ret = " + ret);
                return null;
            }
            LogUtils.debug("read data len:{}", pLen[0]);
            // The native side reports the read length in pLen[0]. A length below zero or above the
            // 1024-byte pOut makes the allocation or copy throw, which is caught and yields null.
            byte[] outData = new byte[pLen[0]];
            System.arraycopy(pOut, 0, outData, 0, outData.length);
            return outData;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }

        return null;
    }

    @Override
    public int writeBlock(byte address, byte[] data) {
        try {
            int[] pLen = new int[10];
            byte[] lParam = new byte[100];
            byte[] pOut = new byte[1024];
            lParam[0] = address;
            // Exactly four bytes are written: pLen[0] = 4 and data[0..3] go in pOut as input, so
            // bytes past index 3 are ignored and fewer than four returns -2.
            if (data.length >= 4) {
                pLen[0] = 4;
                System.arraycopy(data, 0, pOut, 0, 4);
                int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_WRITE_BLOCK, 1, lParam, pLen, pOut);
                if (ret != 0) {
                    LogUtils.error("ulc_write_block error,ret = " + ret);
                }
                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                }
            } else {
                LogUtils.error("write_data length error");
                return -2;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return -1;
    }

    @Override
    public byte[] exchangeCmd(byte[] data) {
        try {
            int[] pLen = new int[10];
            byte[] lParam = new byte[100];
            byte[] pOut = new byte[1024];
            int cmdLen = data.length;
            // lParam holds four length bytes followed by the command, so a 3-byte command fills
            // lParam[0..6] and passes 7 as the parameter length. A command over 96 bytes overruns
            // the 100-byte lParam, and the copy's exception yields null.
            System.arraycopy(ByteUtils.int2ByteArray(cmdLen), 0, lParam, 0, 4);
            System.arraycopy(data, 0, lParam, 4, cmdLen);
            LogUtils.debug("lParam:{}", ByteUtils.byteArray2HexString(lParam));
            int ret = Ddi.ddi_rf_ioctl_for_java(DDI_RF_CTL_ULC_EXCHANGE, 4 + cmdLen, lParam, pLen, pOut);
            if (ret != 0) {
                LogUtils.error("ulc_exchange_cmd error,ret = " + ret);
                return null;
            }
            LogUtils.debug("exchange cmd len:{}", pLen[0]);
            byte[] outData = new byte[pLen[0]];
            System.arraycopy(pOut, 0, outData, 0, outData.length);
            return outData;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return null;
    }
}
