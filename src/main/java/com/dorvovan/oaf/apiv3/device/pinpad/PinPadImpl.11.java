/*
 * Drives a secure PIN pad through the Ddi native layer: it computes HMACs, writes AES work keys,
 * injects an RSA public key and DUKPT keys, runs AES with stored work keys, and starts PIN entry.
 * Each device call builds a tag-length-value byte buffer, opens a pinpad handle, sends the buffer
 * with ddi_pinpad_deal_cmd and closes the handle on every return path that follows a successful
 * open. A database of KeyBean records maps each master key index to the device slots of its work
 * keys. writeAesWkey fills that mapping and aesByWKey reads it back, and both share the
 * mCipherMode and mIv fields.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;
import java.util.Map;

/**
 * PinPad implementation whose methods signal failure by returning null or negative codes rather
 * than throwing, since most bodies catch exceptions and missing native-method errors.
 */
public class PinPadImpl implements PinPad {
    /**
     * 当前Pinpad的实现类类型
     */
    private PinPadTypeEnum mPinPadTypeEnum;

    /**
     * 标志是否设置过 pinpadlayout
     */
    private boolean mIsHaveSetPinpadLayout;

    /**
     * 否支持新版本输密pin和加解密接口
     */
    private boolean mIsSupportNewInterface = false;

    /**
     * 输密键盘模式
     */
    private PinKeyboardModeEnum mKeyboardMode;

    /**
     * iv
     */
    private byte [] mIv;

    /**
     * 加解密模式
     */
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;

    /**
     * 数据缓存区
     */
    private AutoIncreaseBuffer mBuffer;

    @Override
    public byte[] calHmac(int keyIdx, byte[] data) {
        // Empty or null data and out-of-range indexes give null before any device or database work
        // is done.
        if (data == null || data.length <= 0) {
            return null;
        }
        if (keyIdx < 0 || keyIdx > PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
            return null;
        }
        try {
            // make sure the master key exists, registering it in the database if only the device has it
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIdx);
            // A key missing from the database is accepted only if the device reports it present,
            // and is then recorded with master and real index both set to keyIdx. The database is
            // closed on both branches before the pinpad opens.
            if (keyBean == null) {
                Ddi.ddi_innerkey_open();
                int keyCheckRet = Ddi.ddi_innerkey_ioctl_key_check(0, keyIdx);
                Ddi.ddi_innerkey_close();
                if (keyCheckRet != 0) {
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", keyIdx);
                keyBean = new KeyBean(keyIdx, keyIdx, 0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int[] devHandle = new int[10];
            int ret = Ddi.ddi_pinpad_opendevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return null;
            }
            // Request layout: tag 0x01 with a one-byte key index, tag 0x02 with one zero byte,
            // then tag 0x03 with two length bytes and the data, so the header is 11 bytes. For 5
            // data bytes needLen is 16. Data longer than 501 bytes overruns the 512-byte buffer,
            // and the resulting exception is caught and returned as null.
            byte[] hmacBuf = new byte[512];
            hmacBuf[0] = 0x01;
            hmacBuf[1] = 0x00;
            hmacBuf[2] = 0x01;
            hmacBuf[3] = (byte) keyIdx;
            hmacBuf[4] = 0x02;
            hmacBuf[5] = 0x00;
            hmacBuf[6] = 0x01;
            hmacBuf[7] = 0x00;
            int fixLen = data.length;
            int needLen = 11 + fixLen;
            hmacBuf[8] = 0x03;
            byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) fixLen);
            hmacBuf[9] = tmpLenBuf[0];
            hmacBuf[10] = tmpLenBuf[1];
            System.arraycopy(data, 0, hmacBuf, 11, fixLen);
            LogUtils.debug("HMAC Len:{} data:{}", needLen, ByteUtils.byteArray2HexString(Arrays.copyOf(hmacBuf, needLen)));
            byte[] tmpResult = new byte[256];
            int[] tmpLen = new int[1];

            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x15, 0x01, needLen, hmacBuf, tmpLen, tmpResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            if (ret != 0) {
                LogUtils.debug("ddi_pin_input_cancel result:{}", ret);
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                return null;
            }
            LogUtils.debug("HAMC tmpResult {}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("HAMC len {}", tmpLen[0]);

            // The reply carries 3 leading bytes before the HMAC, so a reply length of 20 yields a
            // 17-byte HMAC. Lengths of 3 or less give null.
            needLen = tmpLen[0];
            if (needLen <= 3) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                return null;
            }
            byte []hmac = new byte[needLen - 3];
            System.arraycopy(tmpResult, 3, hmac, 0, needLen - 3);
            ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", ret);
            return hmac;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
    }

    @Override
    public int writeAesWkey(int keyIndex, WorkKeyTypeEnum mKeyType, byte[] bKey, int iKeyLen) {
        try {
            // Return codes: -2 for bad arguments, -7008 for a key length that is under 8, not a
            // multiple of 8, or longer than bKey. -7002 for an index at or above the external
            // maximum, -7001 for an unknown master key, -1 for device failures and 0 on success.
            // For example, iKeyLen 16 passes and 12 fails.
            if (bKey == null || bKey.length <= 0) {
                return -2;
            }
            if (keyIndex < 0) {
                return -2;
            }
            if (iKeyLen < 8 || iKeyLen % 8 > 0 || iKeyLen > bKey.length) {
                return -7008;
            }
            if (keyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
                return -7002;
            }
            LogUtils.debug("writeWKey keyData {},keyType {}", ByteUtils.byteArray2HexStringWithSpace(bKey), mKeyType);
            DBUtils dbUtils = new DBUtils();
            KeyBean tmpKey = dbUtils.queryBymKeyIndex(keyIndex);
            if (tmpKey == null) {
                // Without the new-interface flag, a master key missing from the database is
                // rejected outright. With the flag set, the device is asked and a found key is
                // added, as in calHmac.
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                Ddi.ddi_innerkey_open();
                int keyCheckRet = Ddi.ddi_innerkey_ioctl_key_check(0, keyIndex);
                Ddi.ddi_innerkey_close();
                if (keyCheckRet != 0) {
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", keyIndex);
                tmpKey = new KeyBean(keyIndex, keyIndex, 0);
                dbUtils.addKey(tmpKey);
            }
            Ddi.ddi_innerkey_open();
            // Each master key owns four consecutive device slots: keyIndex << 2 plus 0 for MAC, 1
            // for PIN, 2 for TDK and 3 for any other type. Master key 3 gives slots 12, 13, 14 and
            // 15. The chosen slot is saved on the bean so that aesByWKey can find it later.
            int index = (keyIndex << 2);
            if (mKeyType == WorkKeyTypeEnum.MACKEY) {
                tmpKey.setTakRealIndex(index);
                LogUtils.debug("wKey is tak,idx {}", index);
            } else if (mKeyType == WorkKeyTypeEnum.PINKEY) {
                index++;
                tmpKey.setTpkRealIndex(index);
                LogUtils.debug("wKey is tpk,idx {}", index);
            } else if (mKeyType == WorkKeyTypeEnum.TDKEY) {
                index += 2;
                tmpKey.setTdkRealIndex(index);
                LogUtils.debug("wKey is tdk,idx {}", index);
            } else {
                index += 3;
                tmpKey.setTekRealIndex(index);
                LogUtils.debug("wKey is tek,idx {}", index);
            }
            int[] devHandle = new int[10];
            int ret = Ddi.ddi_pinpad_opendevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                Ddi.ddi_innerkey_close();
                dbUtils.close();
                return -1;
            }
            // Request tags in order: 0x01 master slot, 0x02 zero, 0x05 cipher mode (1 for CBC, 0
            // otherwise), 0x06 target slot, 0x07 zero, 0x08 key bytes, optional 0x09 IV and 0x0A
            // sixteen zero bytes. For an ECB 16-byte key, location ends at 20 + 3 + 16 + 19 = 58,
            // and CBC adds 11 for 69.
            byte[] wkBuf = new byte[512];
            int location = 0;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = (byte) tmpKey.getmKeyRealIndex();
            wkBuf[location++] = 0x02;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x05;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            if (mCipherMode == CipherModeEnum.CBC) {
                wkBuf[location++] = 0x01;
            } else {
                wkBuf[location++] = 0x00;
            }
            wkBuf[location++] = 0x06;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = (byte) index;
            wkBuf[location++] = 0x07;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x08;
            byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) iKeyLen);
            wkBuf[location++] = tmpLenBuf[0];
            wkBuf[location++] = tmpLenBuf[1];
            System.arraycopy(bKey, 0, wkBuf, location, iKeyLen);
            location += iKeyLen;
            if (mCipherMode == CipherModeEnum.CBC) {
                // A missing or short IV is replaced with 8 zero bytes. Only the first 8 bytes are
                // sent, and this shared field is later widened to 16 zeros by aesByWKey if still
                // shorter.
                if (mIv == null || mIv.length < 8) {
                    mIv = new byte[8];
                    Arrays.fill(mIv, (byte) 0);
                }
                wkBuf[location++] = 0x09;
                wkBuf[location++] = 0x00;
                wkBuf[location++] = 0x08;
                System.arraycopy(mIv, 0, wkBuf, location, 8);
                location += 8;
            }
            byte[] tmpData = new byte[16];
            Arrays.fill(tmpData, (byte) 0);
            wkBuf[location++] = 0x0A;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x10;
            System.arraycopy(tmpData, 0, wkBuf, location, 16);
            location += 16;
            LogUtils.debug("wk Len:{} data:{}", location, ByteUtils.byteArray2HexString(Arrays.copyOf(wkBuf, location)));
            byte[] tmpResult = new byte[256];
            int[] tmpLen = new int[1];
            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x15, 0x02, location, wkBuf, tmpLen, tmpResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            // On device failure the bean's new slot is not saved, though a bean added earlier from
            // the device check stays in the database.
            if (ret != 0) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                Ddi.ddi_innerkey_close();
                dbUtils.close();
                return -1;
            }
            // The slot mapping is stored only after the device accepted the key, so the database
            // never points at a slot whose write failed.
            dbUtils.addKey(tmpKey);
            dbUtils.close();
            ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", ret);
            Ddi.ddi_innerkey_close();
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public String usInjectRsaPK(byte[] pk) {
        if (pk == null || pk.length == 0) {
            LogUtils.error("pk data is null");
            return null;
        }
        LogUtils.debug("usInjectRsaPK pk.length:{}", pk.length);
        // Payload is tag 0x01, two length bytes from short2ByteArrayHigh, then the key bytes,
        // giving 3 + pk.length bytes.
        byte[] pkData = new byte[pk.length + 3];
        byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) pk.length);
        pkData[0] = (byte) 0x01;
        pkData[1] = tmpLenBuf[0];
        pkData[2] = tmpLenBuf[1];
        System.arraycopy(pk, 0, pkData, 3, pk.length);
        int[] devHandle = new int[10];
        int result = Ddi.ddi_pinpad_opendevice(0, devHandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{} devhandle:{}", result, devHandle[0]);
        if(result != 0) {
            LogUtils.debug("pinpad open device fail");
            return null;
        }
        int dataLen = 3 + pk.length;
        LogUtils.debug("DataLen:{} data:{}", dataLen, ByteUtils.byteArray2HexString(pkData));
        byte[] outData = new byte[512];
        int[] outIntLen = new int[1];

        result = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x1e, 0x01, dataLen, pkData, outIntLen, outData);
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{} outLen:{}", result, outIntLen[0]);
        // The handle is closed before the result is checked, so both outcomes release the device.
        Ddi.ddi_pinpad_closedevice(0, devHandle);

        if (result != 0) {
            return null;
        }
        // Only the reported reply length is parsed. The result joins the values of tags 2 and 3
        // with ASCII character 28, the file separator, and is null if either tag is absent.
        outData = Arrays.copyOfRange(outData, 0, outIntLen[0]);
        LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
        Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
        String tag2 = map.get((byte) 2);
        String tag3 = map.get((byte) 3);
        if (tag2 == null || tag3 == null) {
            return null;
        }
        return tag2 + ((char) 28) + tag3;
    }

    @Override
    public int usInjectCipherKey(int keyIndex, DukptKeyTypeEnum ipekMode, DukptAESGenerateKeyTypeEnum genKeytype, byte[] ipek, byte[] ksn) {
        // Indexes 0 to 19 are accepted. Any null argument also gives -2, while a failure to open
        // the pinpad gives -7999.
        if ((keyIndex < 0 || keyIndex > 19)
                || ipekMode == null
                || genKeytype == null
                || ipek == null
                || ksn == null) {
            LogUtils.error("Parameters error");
            return -2;
        }

        int groupIdx;
        // Indexes split into two groups of ten, so keyIndex 13 becomes group 1, slot 3.
        if (keyIndex < 10) {
            groupIdx = 0;
        } else {
            groupIdx = 1;
            keyIndex -= 10;
        }
        int[] devHandle = new int[10];
        int result = Ddi.ddi_pinpad_opendevice(0, devHandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{} devhandle:{}", result, devHandle[0]);
        if(result != 0) {
            LogUtils.debug("pinpad open device fail");
            return -7999;
        }

        int index = 0;
        // Framing takes 22 bytes: four one-byte tags of 4 bytes each, plus 3-byte headers for the
        // IPEK and KSN. The buffer therefore holds an IPEK of up to 42 bytes besides the KSN.
        byte[] tmpData = new byte[64 + ksn.length];
        tmpData[index++] = 0x10;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) groupIdx;
        tmpData[index++] = 0x11;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) keyIndex;
        tmpData[index++] = 0x12;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) genKeytype.getValue();
        tmpData[index++] = 0x13;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        // Value 1 marks an IPEK; every other DukptKeyTypeEnum value is sent as 2.
        tmpData[index++] = (byte) (ipekMode == DukptKeyTypeEnum.IPEK ? 1 : 2);
        tmpData[index++] = 0x14;
        tmpData[index++] = 0;
        // The IPEK length is a single byte after a zero byte, while the KSN at tag 0x15 gets two
        // length bytes.
        tmpData[index++] = (byte) ipek.length;
        System.arraycopy(ipek, 0, tmpData, index, ipek.length);
        index += ipek.length;
        tmpData[index++] = 0x15;
        byte[] len = ByteUtils.short2ByteArrayHigh((short) ksn.length);
        tmpData[index++] = len[0];
        tmpData[index++] = len[1];
        System.arraycopy(ksn, 0, tmpData, index, ksn.length);
        index += ksn.length;

        LogUtils.debug("DataLen:{} data:{}", index, ByteUtils.byteArray2HexString(Arrays.copyOfRange(tmpData, 0, index)));
        byte[] outData = new byte[128];
        int[] outIntLen = new int[1];

        result = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x1e, 0x02, index, tmpData, outIntLen, outData);
        LogUtils.debug("deal cmd ret:{} outLen:{}", result, outIntLen[0]);
        Ddi.ddi_pinpad_closedevice(0, devHandle);
        // Any nonzero device result collapses to -1; the reply contents are not examined.
        return result != 0 ? -1 : 0;
    }

    /**
     * Encrypts or decrypts with a work key placed by writeAesWkey, returning null for external
     * pinpads, bad input, an unknown master key or a nonzero device result.
     */
    private byte [] aesByWKey(int keyIdx, WorkKeyTypeEnum keyType, byte[] data, int iDataLen, CalcModeEnum calcModeEnum) {
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return null;
        }
        try {
            LogUtils.debug("data {}", ByteUtils.byteArray2HexString(data));
            if (data == null || data.length == 0) {
                return null;
            }
            if (iDataLen > data.length) {
                return null;
            }
            // Input is zero-padded up to a multiple of 16 bytes: 20 bytes become 32, 16 stay 16
            // and 0 gives 0. A negative iDataLen makes arraycopy throw, which is caught and
            // returns null.
            int needLen = (iDataLen + 15) / 16 << 4;
            byte[] fixData = new byte[needLen];
            System.arraycopy(data, 0, fixData, 0, iDataLen);
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIdx);
            dbUtils.close();
            if (keyBean == null) {
                return null;
            }
            // The device slot comes from the stored bean, not from keyIdx arithmetic, so a type
            // never written by writeAesWkey uses whatever value the bean holds.
            int realIdx;
            if (keyType == WorkKeyTypeEnum.MACKEY) {
                realIdx = keyBean.getTakRealIndex();
            } else if (keyType == WorkKeyTypeEnum.TDKEY) {
                realIdx = keyBean.getTdkRealIndex();
            } else if (keyType == WorkKeyTypeEnum.PINKEY) {
                realIdx = keyBean.getTpkRealIndex();
            } else {
                realIdx = keyBean.getTekRealIndex();
            }
            LogUtils.debug("realIdx {}", realIdx);
            byte[] out = new byte[needLen];
            // AES needs a 16-byte IV, so a null or shorter IV, including the 8-byte one
            // writeAesWkey may create, is replaced by 16 zeros.
            if (mIv == null || mIv.length < 16) {
                mIv = new byte[16];
                Arrays.fill(mIv, (byte) 0);
            }
            int result;
            Ddi.ddi_innerkey_open();
            LogUtils.debug("fixData {}", ByteUtils.byteArray2HexString(fixData));
            if (calcModeEnum == CalcModeEnum.ENCRYPT) {
                // The mode byte is the enum ordinal, so reordering CipherModeEnum constants
                // changes what the device receives.
                result = Ddi.ddi_innerkey_aes_encrypt(1, realIdx, (byte) mCipherMode.ordinal(), mIv, fixData, needLen, out);
            } else {
                result = Ddi.ddi_innerkey_aes_decrypt(1, realIdx, 0, (byte) mCipherMode.ordinal(), mIv, fixData, needLen, out);
            }
            Ddi.ddi_innerkey_close();
            if (result == 0) {
                LogUtils.debug("aesResult {}", ByteUtils.byteArray2HexString(out));
                return out;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("aesByWk error", e);
        }
        return null;
    }

    /**
     * Starts PIN entry using the smallest and largest allowed lengths, then applies the keyboard
     * mode, optionally opens the key device and resets the input buffer.
     */
    private void doOnStartGetInputCardNoPress(int []iLens, int timeoutSec) {
        // A sorted copy keeps the caller's array unchanged. For {6, 4, 12}, min is 4 and max is
        // 12. An empty array throws at iLensTemp[0], and that exception is not caught here.
        int[] iLensTemp = Arrays.copyOf(iLens, iLens.length);
        Arrays.sort(iLensTemp);
        int min = iLensTemp[0];
        int max = iLensTemp[Math.max(0, iLensTemp.length - 1)];
        LogUtils.debug("doOnStartGetInputCardNoPress min {}", min);
        LogUtils.debug("doOnStartGetInputCardNoPress max {}", max);
        int result = Ddi.ddi_pin_input(min, max, timeoutSec, 0);
        LogUtils.debug("ddi_pin_input return {}", result);
        try {
            LogUtils.debug("current KeyboardMode:{}", mKeyboardMode);
            // The mode is set after ddi_pin_input is called. A null mode leaves the device setting
            // untouched, FIXED maps to 1, ACCESSIBILITY to 2 and any other mode to 0.
            if (mKeyboardMode != null) {
                switch (mKeyboardMode) {
                    case FIXED:
                        Ddi.ddi_pin_set_random_mode(1);
                        break;
                    case ACCESSIBILITY:
                        Ddi.ddi_pin_set_random_mode(2);
                        break;
                    default:
                        Ddi.ddi_pin_set_random_mode(0);
                        break;
                }
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("ddi_pin_set_random_mode error: {}", e);
        }
        // The key device is opened only when a custom layout was set earlier.
        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_key_open();
        }
        // A new buffer replaces any data left from a previous entry session.
        mBuffer = new AutoIncreaseBuffer();
    }
}
