/*
 * Loads keys into the pinpad through the Ddi native calls and keeps a database record mapping each
 * logical key index to the slot actually used. Every write opens the pinpad, sends one
 * ddi_pinpad_deal_cmd and then closes the device. Each payload is a run of fields, and each field
 * is a tag byte, two length bytes and the value. writeKek and writeWKeyByKek first send a separate
 * algorithm-selection command on its own open/close cycle, and go on to the key write only if that
 * command returned 0. writeBseedKey, writeGkmKey and generateSessionKey instead resolve their
 * source keys through DBUtils. When the database has no row, they fall back to an inner-key check,
 * and they record the written key only after the command returns 0.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;

import java.util.Arrays;

/**
 * Has no instance state; callers use the static methods, and each method opens its own pinpad
 * handle for every command it sends.
 */
class NetsKeyUtil {
    /**
     * NETS_MODE is the second argument of every ddi_pinpad_deal_cmd here; NETS_ALGORITHM_TYPE is
     * both the command code of the selection step and the first byte of its payload.
     */
    private static final int NETS_MODE = 3;
    private static final int NETS_ALGORITHM_TYPE = 1;
    /**
     * MODE is passed as the open and close mode and also indexes the handle array, so handle[MODE]
     * is handle[0], the element read back as the device handle.
     */
    private static final int MODE = 0;
    /**
     * Command codes passed as the third ddi_pinpad_deal_cmd argument; NETS_WRITE_GKM_BSEED is
     * shared by writeBseedKey and writeGkmKey.
     */
    private static final int NETS_WRITE_KEK = 3;
    private static final int NETS_WRITE_TWK = 4;
    private static final int NETS_WRITE_GKM_BSEED = 5;
    private static final int NETS_WRITE_SESSION = 6;

    /**
     * Returns -7010 if either open fails and -7011 if the selection command fails; otherwise it
     * returns the raw result of the key-write command, so 0 means the key was written. There is no
     * database lookup: masterKeyIdx and keyIndex go to the device as given, cut to their low byte
     * by the casts below.
     */
    static int writeKek(int keyIndex, byte[] key, int keyLen, int masterKeyIdx, DecryptKeyAlgorithmEnum decryptKeyAlgorithmEnum) {
        int[] handle = new int[10];
        int ret = Ddi.ddi_pinpad_opendevice(MODE, handle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7010;
        }

        // Only four bytes of this 100-byte buffer are sent; bytes 1 and 2 read 0x00 0x01, a
        // one-byte length for byte 3.
        byte[] data = new byte[100];
        data[0] = NETS_ALGORITHM_TYPE;
        data[1] = 0x00;
        data[2] = 0x01;
        // the algorithm byte is always sent as 0, whatever the enum value
        decryptKeyAlgorithmEnum.ordinal();
        data[3] = 0x00;
        // Every command in this class passes empty arrays as its last two arguments.
        int[] countryLen = new int[]{};
        byte[] auth = new byte[]{};
        ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_ALGORITHM_TYPE, 4, data, countryLen, auth);
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);


        // The device is closed before ret is checked, so the handle is released whether or not the
        // selection succeeded.
        Ddi.ddi_pinpad_closedevice(MODE, handle);

        if (ret != 0) {
            return -7011;
        }


        //write kek
        handle = new int[10];
        ret = Ddi.ddi_pinpad_opendevice(MODE, handle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7010;
        }

        // Tag 0x02 carries masterKeyIdx and tag 0x04 carries keyIndex, each with length 0x00 0x01.
        // Tag 0x05 follows with two length bytes from short2ByteArrayHigh, and the key bytes start
        // at offset 11.
        byte[] kekbuf = new byte[512];
        kekbuf[0] = 0x02;
        kekbuf[1] = 0x00;
        kekbuf[2] = 0x01;

        kekbuf[3] = (byte) masterKeyIdx;
        kekbuf[4] = 0x04;
        kekbuf[5] = 0x00;
        kekbuf[6] = 0x01;

        kekbuf[7] = (byte) keyIndex;
        kekbuf[8] = 0x05;

        byte[] temp = ByteUtils.short2ByteArrayHigh((short) keyLen);
        kekbuf[9] = temp[0];
        kekbuf[10] = temp[1];

        // keyLen bytes are read from key, so key must hold at least keyLen bytes, and keyLen may
        // be at most 501 to fit the 512-byte buffer. Otherwise arraycopy throws
        // IndexOutOfBoundsException, which this method does not catch. Example: a 16-byte key
        // gives kekLen 11 + 16 = 27.
        System.arraycopy(key, 0, kekbuf, 11, keyLen);
        int kekLen = 11 + keyLen;

        LogUtils.debug("kekLen:{}", kekLen);

        ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_WRITE_KEK, kekLen, kekbuf, new int[]{}, new byte[]{});
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);

        // The close result is only logged; the method returns the write result.
        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));
        return ret;
    }

    /**
     * Same two-step flow and return codes as writeKek, but it writes a work key with
     * NETS_WRITE_TWK. Here a failed selection closes the device inside the failure branch before
     * returning -7011.
     */
    static int writeWKeyByKek(int keyIndex, byte[] key, int keyLen, int masterKeyIdx, DecryptKeyAlgorithmEnum decryptKeyAlgorithmEnum) {
        int[] handle = new int[10];
        int ret = Ddi.ddi_pinpad_opendevice(MODE, handle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7010;
        }

        byte[] data = new byte[100];
        data[0] = NETS_ALGORITHM_TYPE;
        data[1] = 0x00;
        data[2] = 0x01;
        // the algorithm byte is always sent as 0, whatever the enum value
        decryptKeyAlgorithmEnum.ordinal();
        data[3] = 0x00;
        int[] countryLen = new int[]{};
        byte[] auth = new byte[]{};
        ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_ALGORITHM_TYPE, 4, data, countryLen, auth);
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);


        if (ret != 0) {
            Ddi.ddi_pinpad_closedevice(MODE, handle);
            return -7011;
        }

        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));

        //write work key
        handle = new int[10];
        ret = Ddi.ddi_pinpad_opendevice(MODE, handle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if (ret != 0) {
            return -7010;
        }

        // Tag 0x04 now carries keyIndex, tag 0x06 carries masterKeyIdx and tag 0x07 carries the
        // key, so the field order differs from writeKek although the header is again 11 bytes.
        byte[] kekbuf = new byte[512];
        kekbuf[0] = 0x04;
        kekbuf[1] = 0x00;
        kekbuf[2] = 0x01;

        kekbuf[3] = (byte) keyIndex;
        kekbuf[4] = 0x06;
        kekbuf[5] = 0x00;
        kekbuf[6] = 0x01;

        kekbuf[7] = (byte) masterKeyIdx;
        kekbuf[8] = 0x07;

        byte[] temp = ByteUtils.short2ByteArrayHigh((short) keyLen);
        kekbuf[9] = temp[0];
        kekbuf[10] = temp[1];

        // Same bounds as in writeKek, at most 501 bytes; a 24-byte key gives kekLen 11 + 24 = 35.
        System.arraycopy(key, 0, kekbuf, 11, keyLen);
        int kekLen = 11 + keyLen;

        LogUtils.debug("kekLen:{}", kekLen);

        ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_WRITE_TWK, kekLen, kekbuf, new int[]{}, new byte[]{});
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);

        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));
        return ret;
    }

    /**
     * Writes keyBuf into slot realKeyIndex under the master key found for masterKeyIndex. Returns
     * 0 on success and -7001 when the master key has no database row and the inner-key check gives
     * a non-zero result. Returns -7010 when the pinpad won't open, and -1 for a non-zero command
     * result. Exceptions, NoSuchMethodError and UnsatisfiedLinkError also end in -1; other Errors
     * propagate.
     */
    static int writeBseedKey(int masterKeyIndex, int realKeyIndex, byte[] keyBuf, byte[] sessionkeyIv) throws Exception{

        try {
            // A null IV, or one shorter than 8 bytes, becomes eight zero bytes; a longer IV is
            // accepted, but only its first 8 bytes are sent.
            if (sessionkeyIv == null || sessionkeyIv.length < 8) {
                sessionkeyIv = new byte[8];
                Arrays.fill(sessionkeyIv, (byte)0);
            }

            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(masterKeyIndex);

            // With no database row, the inner-key store is asked about slot masterKeyIndex. A
            // result of 0 means a key is there, and it is then recorded with a real index equal to
            // masterKeyIndex, so later calls find it in the database.
            if (keyBean == null) {
                Ddi.ddi_innerkey_open();
                int checkRet = Ddi.ddi_innerkey_ioctl_key_check(0, masterKeyIndex);
                Ddi.ddi_innerkey_close();

                if (checkRet != 0) {
                    dbUtils.close();
                    return -7001;
                }
                else {
                    LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", masterKeyIndex);
                    keyBean = new KeyBean(masterKeyIndex, masterKeyIndex, 0);
                    dbUtils.addKey(keyBean);
                }
            }

            // The stored real index, not masterKeyIndex, goes into the payload, so a row mapping
            // one index to another redirects the write.
            int masterKeyRealIndex = keyBean.getmKeyRealIndex();

            int[] handle = new int[10];
            int openRet = Ddi.ddi_pinpad_opendevice(MODE, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", openRet);
            if (openRet != 0) {
                dbUtils.close();
                return -7010;
            }


            // Tag 0x08 holds the real master index and tag 0x09 the target slot. Tag 0x0A, with
            // length 8, holds the IV at offsets 11-18, and tag 0x0B at offset 19 gives the key
            // length, with the key from offset 22.
            byte[] data = new byte[128];
            data[0] = 0x08;
            data[1] = 0x00;
            data[2] = 0x01;
            data[3] = (byte) masterKeyRealIndex;

            data[4] = 0x09;
            data[5] = 0x00;
            data[6] = 0x01;
            data[7] = (byte) realKeyIndex;

            data[8] = 0x0A;
            data[9] = 0x00;
            data[10] = 0x08;
            System.arraycopy(sessionkeyIv, 0, data, 11, 8);

            int ret;
            try {
                // A null keyBuf throws NullPointerException here. keyBuf may hold at most 106
                // bytes to fit the 128-byte buffer; a 16-byte key gives dataLen 22 + 16 = 38.
                int realKeyBufLen = keyBuf.length;

                data[19] = 0x0B;
                byte temp[] = ByteUtils.short2ByteArrayHigh((short) realKeyBufLen);
                data[20] = temp[0];
                data[21] = temp[1];
                System.arraycopy(keyBuf, 0, data, 22, realKeyBufLen);

                int dataLen = 22 + realKeyBufLen;
                LogUtils.debug("writeBseedKey Len:{}", dataLen);


                ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_WRITE_GKM_BSEED, dataLen, data, new int[]{}, new byte[]{});
                LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            }
            catch (RuntimeException | Error e) {
                dbUtils.close();
                Ddi.ddi_pinpad_closedevice(MODE, handle);
                throw e;
            }

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));
            // Only a zero result records the new key, mapping realKeyIndex to itself. Any other
            // result closes the database and falls through to return -1.
            if (ret == 0) {
                KeyBean bseedKeyBean = new KeyBean(realKeyIndex, realKeyIndex, 0);
                dbUtils.addKey(bseedKeyBean);
                dbUtils.close();
                return 0;
            }
            dbUtils.close();
        }
        catch (Exception e) {

        }
        catch (NoSuchMethodError e) {

        }
        catch (UnsatisfiedLinkError e) {

        }
        return -1;
    }

    /**
     * Same steps, payload layout, command code and return codes as writeBseedKey; only the log
     * label differs.
     */
    static int writeGkmKey(int masterKeyIndex, int realKeyIndex, byte[] keyBuf, byte[] sessionkeyIv)throws Exception{
        try {
            if (sessionkeyIv == null || sessionkeyIv.length < 8) {
                sessionkeyIv = new byte[8];
                Arrays.fill(sessionkeyIv, (byte)0);
            }

            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(masterKeyIndex);

            if (keyBean == null) {
                Ddi.ddi_innerkey_open();
                int checkRet = Ddi.ddi_innerkey_ioctl_key_check(0, masterKeyIndex);
                Ddi.ddi_innerkey_close();

                if (checkRet != 0) {
                    dbUtils.close();
                    return -7001;
                } else {
                    LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", masterKeyIndex);
                    keyBean = new KeyBean(masterKeyIndex, masterKeyIndex, 0);
                    dbUtils.addKey(keyBean);
                }
            }

            int masterKeyRealIndex = keyBean.getmKeyRealIndex();

            int[] handle = new int[10];
            int openRet = Ddi.ddi_pinpad_opendevice(MODE, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", openRet);
            if (openRet != 0) {
                dbUtils.close();
                return -7010;
            }


            byte[] data = new byte[128];
            data[0] = 0x08;
            data[1] = 0x00;
            data[2] = 0x01;
            data[3] = (byte) masterKeyRealIndex;

            data[4] = 0x09;
            data[5] = 0x00;
            data[6] = 0x01;
            data[7] = (byte) realKeyIndex;

            data[8] = 0x0A;
            data[9] = 0x00;
            data[10] = 0x08;
            System.arraycopy(sessionkeyIv, 0, data, 11, 8);

            int ret;
            try {
                // The 106-byte limit on keyBuf from writeBseedKey applies here as well.
                int realKeyBufLen = keyBuf.length;

                data[19] = 0x0B;
                byte temp[] = ByteUtils.short2ByteArrayHigh((short) realKeyBufLen);
                data[20] = temp[0];
                data[21] = temp[1];
                System.arraycopy(keyBuf, 0, data, 22, realKeyBufLen);

                int dataLen = 22 + realKeyBufLen;
                LogUtils.debug("writeGkmKey Len:{}", dataLen);


                ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_WRITE_GKM_BSEED, dataLen, data, new int[]{}, new byte[]{});
                LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            }
            catch (RuntimeException | Error e) {
                dbUtils.close();
                Ddi.ddi_pinpad_closedevice(MODE, handle);
                throw e;
            }

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));
            if (ret == 0) {
                KeyBean gkmKeyBean = new KeyBean(realKeyIndex, realKeyIndex, 0);
                dbUtils.addKey(gkmKeyBean);
                dbUtils.close();
                return 0;
            }
            dbUtils.close();
        }
        catch (Exception e) {

        }
        catch (NoSuchMethodError e) {

        }
        catch (UnsatisfiedLinkError e) {

        }
        return -1;
    }

    /**
     * Has the device derive a session key from the master key and the GKM key into a slot chosen
     * from wKeyIndex and wkType, then records that slot in the session key's KeyBean. Returns 0 on
     * success, and -7001 if either source key has no database row and fails the inner-key check.
     * Returns -7010 if the pinpad won't open, and -1 for a non-zero result or any caught
     * Exception, NoSuchMethodError or UnsatisfiedLinkError.
     */
    static int generateSessionKey(int masterKeyIndex, int gkmKeyIndex, byte keyPartOne[], byte keyPartTwo[], byte kcv[], byte sessionKeyIV[], WorkKeyTypeEnum wkType, int wKeyIndex, CipherModeEnum cipherMode, CalcModeEnum calcMode) {
        try {
            int gkmKeyRealIndex, bseedKeyRealIndex, sesskeyRealIndex;

            if (sessionKeyIV == null || sessionKeyIV.length < 8) {
                sessionKeyIV = new byte[8];
                Arrays.fill(sessionKeyIV, (byte)0);
            }

            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(masterKeyIndex);

            // Same database-then-inner-key fallback as in the write methods, applied first to
            // masterKeyIndex and then to gkmKeyIndex below.
            if (keyBean == null) {
                Ddi.ddi_innerkey_open();
                int checkRet = Ddi.ddi_innerkey_ioctl_key_check(0, masterKeyIndex);
                Ddi.ddi_innerkey_close();

                if (checkRet != 0) {
                    dbUtils.close();
                    return -7001;
                }
                else {
                    LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", masterKeyIndex);
                    keyBean = new KeyBean(masterKeyIndex, masterKeyIndex, 0);
                    dbUtils.addKey(keyBean);
                }
            }

            gkmKeyRealIndex = keyBean.getmKeyRealIndex();
            LogUtils.debug("generateSessionKey gkmKeyIndex {} realmKeyIdx {}", masterKeyIndex, gkmKeyRealIndex);

            KeyBean bseedKeyBean = dbUtils.queryBymKeyIndex(gkmKeyIndex);

            if (bseedKeyBean == null) {
                Ddi.ddi_innerkey_open();
                int checkRet = Ddi.ddi_innerkey_ioctl_key_check(0, gkmKeyIndex);
                Ddi.ddi_innerkey_close();

                if (checkRet != 0) {
                    dbUtils.close();
                    return -7001;
                }
                else {
                    LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", gkmKeyIndex);
                    bseedKeyBean = new KeyBean(gkmKeyIndex, gkmKeyIndex, 0);
                    dbUtils.addKey(bseedKeyBean);
                }
            }


            bseedKeyRealIndex = bseedKeyBean.getmKeyRealIndex();
            LogUtils.debug("generateSessionKey bseedKeyIndex {} realmKeyIdx {}", gkmKeyIndex, bseedKeyRealIndex);

            // A missing session-key row is added at once, with its own index as the real index,
            // before the command runs; its slot fields are set below.
            KeyBean sessionKeyBean = dbUtils.queryBymKeyIndex(wKeyIndex);

            if (sessionKeyBean == null) {
                sessionKeyBean = new KeyBean(wKeyIndex, wKeyIndex, 0);
                dbUtils.addKey(sessionKeyBean);
            }

            sesskeyRealIndex = sessionKeyBean.getmKeyRealIndex();
            LogUtils.debug("generateSessionKey sessionKeyIndex {} realmKeyIdx {}", wKeyIndex, sesskeyRealIndex);

            // The slot is rebuilt from wKeyIndex, replacing the stored value just logged. Each
            // index gets four slots: offset 0 for MACKEY, 1 for PINKEY, 2 for TDKEY and 3 for any
            // other type. Example: wKeyIndex 5 gives 20, 21, 22 or 23. The byte cast below keeps
            // only the low 8 bits, so wKeyIndex above 63 wraps: 64 << 2 = 256 becomes 0.
            sesskeyRealIndex = (wKeyIndex << 2);
            // The types are compared by reference, so a null wkType matches none of them and takes
            // the last branch.
            if (wkType == WorkKeyTypeEnum.MACKEY) {
                sessionKeyBean.setTakRealIndex(sesskeyRealIndex);
                LogUtils.debug("wKey is tak,idx {}", sesskeyRealIndex);
            }
            else if (wkType == WorkKeyTypeEnum.PINKEY) {
                sesskeyRealIndex++;
                sessionKeyBean.setTpkRealIndex(sesskeyRealIndex);
                LogUtils.debug("wKey is tpk,idx {}", sesskeyRealIndex);
            }
            else if (wkType == WorkKeyTypeEnum.TDKEY) {
                sesskeyRealIndex = sesskeyRealIndex +2;
                sessionKeyBean.setTdkRealIndex(sesskeyRealIndex);
                LogUtils.debug("wKey is tdk,idx {}", sesskeyRealIndex);
            }
            else{
                sesskeyRealIndex = sesskeyRealIndex +3;
                sessionKeyBean.setTekRealIndex(sesskeyRealIndex);
                LogUtils.debug("wKey is tek,idx {}", sesskeyRealIndex);
            }

            // modeIdx is 1 for CBC, 2 for OWF2 and 0 for any other mode; calcIdx below is 1 for
            // ENCRYPT and 0 otherwise. A null cipherMode or calcMode makes its switch throw
            // NullPointerException, which ends as -1.
            int modeIdx = 0;
            switch(cipherMode) {
                case CBC:
                    modeIdx = 1;
                    break;
                case OWF2:
                    modeIdx = 2;
                    break;
                default:
                    break;
            }

            int calcIdx = 0;
            switch(calcMode) {
                case ENCRYPT:
                    calcIdx = 1;
                    break;
                default:
                    break;
            }

            int[] handle = new int[10];
            int openRet = Ddi.ddi_pinpad_opendevice(MODE, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", openRet);
            if (openRet != 0) {
                dbUtils.close();
                return -7010;
            }

            // Tags 0x0C and 0x0D carry masterKeyIndex and gkmKeyIndex as the caller passed them;
            // the real indexes read above feed only the log lines. Tag 0x0E carries the computed
            // slot, and tag 0x0A carries the 8-byte IV at offsets 15-22.
            byte[] data = new byte[128];
            data[0] = 0x0C;
            data[1] = 0x00;
            data[2] = 0x01;
            data[3] = (byte) masterKeyIndex;

            data[4] = 0x0D;
            data[5] = 0x00;
            data[6] = 0x01;
            data[7] = (byte) gkmKeyIndex;

            data[8] = 0x0E;
            data[9] = 0x00;
            data[10] = 0x01;
            data[11] = (byte) sesskeyRealIndex;

            data[12] = 0x0A;
            data[13] = 0x00;
            data[14] = 0x08;
            System.arraycopy(sessionKeyIV, 0, data, 15, 8);

            int ret;
            try {
                // Tag 0x0F, length 16, holds the first 8 bytes of keyPartOne and then the first 8
                // of keyPartTwo; a part with fewer than 8 bytes makes arraycopy throw.
                data[23] = 0x0F;
                data[24] = 0x00;
                data[25] = 0x10;
                System.arraycopy(keyPartOne, 0, data, 26, 8);
                System.arraycopy(keyPartTwo, 0, data, 34, 8);

                data[42] = 0x10;
                data[43] = 0x00;
                data[44] = 0x10;
                // kcv must hold at least 16 bytes; only the first 16 are sent.
                System.arraycopy(kcv, 0, data, 45, 16);

                data[61] = 0x11;
                data[62] = 0x00;
                data[63] = 0x01;
                data[64] = (byte) modeIdx;

                data[65] = 0x12;
                data[66] = 0x00;
                data[67] = 0x01;
                data[68] = (byte) calcIdx;


                // The length is fixed: the last field, tag 0x12, ends at index 68, so 69 bytes are
                // sent.
                int dataLen = 69;
                LogUtils.debug("generateSessionKey Len:{}", dataLen);

                ret = Ddi.ddi_pinpad_deal_cmd(handle[MODE], NETS_MODE, NETS_WRITE_SESSION, dataLen, data, new int[]{}, new byte[]{});
                LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            }
            catch (RuntimeException | Error e) {
                dbUtils.close();
                Ddi.ddi_pinpad_closedevice(MODE, handle);
                throw e;
            }

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(MODE, handle));
            // On success the bean is passed to addKey, now carrying the slot set for this wkType.
            if (ret == 0) {
                dbUtils.addKey(sessionKeyBean);
                dbUtils.close();
                return 0;
            }
            dbUtils.close();
            return -1;
        }
        catch (Exception e) {

        }
        catch (NoSuchMethodError e) {

        }
        catch (UnsatisfiedLinkError e) {

        }
        return -1;
    }
}
