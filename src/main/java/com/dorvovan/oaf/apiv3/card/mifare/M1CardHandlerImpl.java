/*
 * Puts the classic Mifare (M1) card operations of M1CardHandler on top of the Ddi native RF reader
 * calls and turns each driver return code into this handler's own codes. Each method reads its
 * input from an AuthEntity or BlockEntity. Read results are written back into that same
 * BlockEntity, so the caller keeps the entity and inspects it after a 0 result. Every method
 * catches Exception, NoSuchMethodError and UnsatisfiedLinkError, so a missing or mismatched native
 * library gives a failure code (null for readUid) instead of an exception.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrMfAuth;

import java.util.Arrays;

public class M1CardHandlerImpl implements M1CardHandler {

    private Context mContext;

    M1CardHandlerImpl(Context context) {
        mContext = context;
    }
    private final String TAG = "M1CardHandlerService";

    /**
     * 读UID
     * @return uid
     */
    @Override
    public String readUid() {
        {
            try {
                // The 64-byte buffer receives a length byte followed by the UID bytes. Any nonzero
                // driver result gives null, as does any exception thrown while copying.
                byte[] uidBuff = new byte[64];
                int ret = Ddi.ddi_rf_ioctl_Uid(uidBuff);
                if (ret == 0) {
                    // first byte holds the UID length
                    byte uidLen = uidBuff[0];
                    // Copies bytes 1 through uidLen. Example: a buffer starting 04 A1 B2 C3 D4
                    // gives the four bytes A1 B2 C3 D4, returned as a hex string. uidLen is a
                    // signed byte, so a length byte of 0x80 or above makes the end index smaller
                    // than 1; copyOfRange then throws, and the catch below turns that into null.
                    byte[] uid = Arrays.copyOfRange(uidBuff, 1, uidLen + 1);
                    return ByteUtils.byteArray2HexString(uid);
                } else {
                    return null;
                }
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return null;
            }
        }
    }

    /**
     * 密钥认证
     *
     * @param authEntity 认证实体类
     * @return 错误码
     */
    @Override
    public int authority(AuthEntity authEntity) {

        if (authEntity == null) {
            // A null entity gives -2, the same code used for every invalid-argument case in this
            // class.
            return -2;
        }

        {
            try {
                M1KeyTypeEnum keyTypeEnum = authEntity.keyType;
                String serialNo = authEntity.uid;
                int blkNo = authEntity.blkNo;
                byte[] pwd = authEntity.pwd;

                // The block number is sent to the driver as one byte, so values above 0xff are
                // refused before any native call. A null key type, empty uid or null key also
                // gives -2.
                if (blkNo > 0xff || keyTypeEnum == null || TextUtils.isEmpty(serialNo) || pwd == null) {
                    return -2;
                }
                LogUtils.debug("keyType:" + keyTypeEnum + "\n" +
                        "serialNo:" + serialNo + "\n" +
                        "blkNo:" + blkNo + "\n" +
                        "pwdLen:" + pwd.length);
                StrMfAuth strMfAuth = new StrMfAuth();
                // 0x60: authenticate with key A, 0x61: authenticate with key B
                if (keyTypeEnum == M1KeyTypeEnum.KEYTYPE_A) {
                    strMfAuth.setAuthmode((byte) 0x60);
                } else {
                    strMfAuth.setAuthmode((byte) 0x61);
                }
                strMfAuth.setBlock((byte) blkNo);
                strMfAuth.setKey(pwd);
                // The uid is turned from a hex string back into bytes, so AuthEntity.uid is
                // expected in the same hex form that readUid returns.
                strMfAuth.setUid(ByteUtils.hexString2ByteArray(serialNo));
                int ret = Ddi.ddi_rf_ioctl_Mf_Auth(strMfAuth);
                LogUtils.debug("ddi_rf_ioctl_Mf_Auth return:{}", ret);
                // Driver -7 maps to -4 and driver -6 maps to -2. Every other nonzero code, and any
                // exception, collapses into -10301. Unlike the block methods, this method does not
                // pass driver code 8 through.
                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else {
                    return -10301;
                }

            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -10301;
            }
        }
    }


    /**
     * 读M1卡块内容
     *
     * @param blockEntity M1卡块内容实体类
     * @return 错误码
     */
    @Override
    public int readBlock(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return -2;
        }

        {
            try {
                int blkno = blockEntity.blkNo;
                // One Mifare block is 16 bytes. A new array is allocated on every call and handed
                // to the entity only when the read succeeds, so a failed read leaves the entity's
                // previous data in place.
                byte[] blkValue = new byte[16];
                if (blkno > 0xff) {
                    return -2;
                }
                int ret = Ddi.ddi_rf_ioctl_readRaw((byte) blkno, blkValue);
                LogUtils.debug("ddi_rf_ioctl_readRaw return:{}", ret);
                if (ret == 0) {
                    LogUtils.debug("blkValue:{}", ByteUtils.byteArray2HexStringWithSpace(blkValue));
                    blockEntity.setBlkData(blkValue);
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else if (ret == 8) {
                    return ret;
                } else {
                    return -1;
                }
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -1;
            }
        }
    }

    /**
     * 读M1卡块内的值
     * @param blockEntity M1卡块内容实体类
     * @return 错误码
     */
    @Override
    public int readBlockValue(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return -2;
        }

        {
            try {
                int blkno = blockEntity.blkNo;

                if (blkno > 0xff) {
                    return -2;
                }
                // The one-element array acts as an out-parameter that the driver fills with the
                // block's integer value.
                int[] blkValue = new int[1];
                int ret = Ddi.ddi_rf_ioctl_readValue((byte) blkno, blkValue);
                LogUtils.debug("ddi_rf_ioctl_readValue return:{}", ret);
                if (ret == 0) {
                    LogUtils.debug("blkValue:{}", blkValue[0]);
                    blockEntity.setBlkValue(blkValue[0]);
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else if (ret == 8) {
                    return ret;
                } else {
                    return -1;
                }
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -1;
            }
        }
    }

    /**
     * 写M1卡块内容
     *
     * @param blockEntity M1卡块内容实体类
     * @return 错误码
     */
    @Override
    public int writeBlock(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return -2;
        }

        {
            try {
                int blkno = blockEntity.blkNo;
                byte[] blkValue = blockEntity.getBlkData();

                // A null or empty data array is refused. The length is not checked against 16
                // here, so the array goes to the driver as given.
                if (blkno > 0xff || blkValue == null || blkValue.length <= 0) {
                    return -2;
                }
                int ret = Ddi.ddi_rf_ioctl_writeRaw((byte) blkno, blkValue);
                LogUtils.debug("ddi_rf_ioctl_writeRaw return:{}", ret);
                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else if (ret == 8) {
                    return ret;
                } else {
                    return -1;
                }

            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -1;
            }
        }
    }

    /**
     * 写M1卡块内的值
     * @param blockEntity M1卡块内容实体类
     * @return 错误码
     */
    @Override
    public int writeBlockValue(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return -2;
        }

        {
            try {
                int blkno = blockEntity.blkNo;
                if (blkno > 0xff) {
                    return -2;
                }
                // The integer to store comes from getBlkValue, which the caller must set before
                // this call.
                int ret = Ddi.ddi_rf_ioctl_writeValue((byte) blkno, blockEntity.getBlkValue());
                LogUtils.debug("ddi_rf_ioctl_writeValue return:{}", ret);
                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else if (ret == 8) {
                    return ret;
                } else {
                    return -1;
                }

            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -1;
            }
        }
    }

    /**
     * 块操作
     * @param blockEntity M1卡块内容实体类
     * @return 错误码
     */
    @Override
    public int operateBlock(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return -2;
        }

        {
            try {
                int blockNo = blockEntity.blkNo;
                int desBlockNo = blockEntity.desBlkNo;
                M1CardOperTypeEnum operTypeEnum = blockEntity.operType;
                // desBlockNo is range-checked on every path even though only the last branch below
                // uses it. For example, an INCREMENT with desBlockNo 0x100 is still refused with
                // -2.
                if (blockNo > 0xff || desBlockNo > 0xff || operTypeEnum == null) {
                    return -2;
                }
                int ret;
                // INCREMENT and DECREMENT apply the entity's value to blockNo. Any other operation
                // type calls ddi_rf_ioctl_baclupValue, which takes blockNo as the source and
                // desBlockNo as the destination.
                if (operTypeEnum == M1CardOperTypeEnum.INCREMENT) {
                    ret = Ddi.ddi_rf_ioctl_incValue((byte) blockNo, blockEntity.getBlkValue());
                    LogUtils.debug("ddi_rf_ioctl_incValue return:{}", ret);
                } else if (operTypeEnum == M1CardOperTypeEnum.DECREMENT) {
                    ret = Ddi.ddi_rf_ioctl_decValue((byte) blockNo, blockEntity.getBlkValue());
                    LogUtils.debug("ddi_rf_ioctl_decValue return:{}", ret);
                } else {
                    ret = Ddi.ddi_rf_ioctl_baclupValue((byte) blockNo, (byte) desBlockNo);
                    LogUtils.debug("ddi_rf_ioctl_baclupValue return:{}", ret);
                }

                if (ret == 0) {
                    return 0;
                } else if (ret == -7) {
                    return -4;
                } else if (ret == -6) {
                    return -2;
                } else if (ret == 8) {
                    return ret;
                } else {
                    return -1;
                }
            } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
                return -1;
            }
        }

    }

}
