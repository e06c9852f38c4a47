/*
 * Drives an MDB serial port through Ddi.ddi_general_interface. Each public operation checks its
 * arguments, packs a request of big-endian 4-byte words plus any payload, and sends it with a
 * command code. Any nonzero status from Ddi is mapped to a negative error code. The port slot,
 * device type and ACK mode are static fields, so all instances share them: mdbOpen and the two
 * configuration setters change them, and later writes read them. Methods without a mode argument
 * use the slot chosen by the last mdbOpen, while the mode-taking overloads work out the slot on
 * each call.
 */
package com.dorvovan.oaf.apiv3.device.mdb.serialport;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;

public class MdbSerialPortDriverImpl implements MdbSerialPortDriver {
    private boolean isMdbOpen = false;
    /**
     * Firmware version read once in the constructor; it is compared with String.compareTo when
     * deciding whether the app handles ACKs.
     */
    private String spCoreVersion = "";
    /**
     * Model name from Model.getModel(), matched case-insensitively against MODEL_N62 in the same
     * ACK decision.
     */
    private String deviceModel = "";
    /**
     * Slot used by the mode-less methods. It starts equal to mSlotSlave and every mdbOpen call
     * sets it again; because it is static, an open on any instance changes it for all of them.
     */
    private static int mMdbSlot = 2;
    /**
     * Command codes passed as the first argument to Ddi.ddi_general_interface, one per operation.
     */
    private static final int MGR_MDB_OPEN                      = 27760;
    private static final int MGR_MDB_CLOSE                     = 27761;
    private static final int MGR_MDB_WRITE                     = 27762;
    private static final int MGR_MDB_READ                      = 27763;
    private static final int MGR_MDB_CLEAR                     = 27764;
    private static final int MGR_MDB_IOCTL                     = 27765;
    /**
     * Sub-commands sent as the first 4-byte word of an ioctl request.
     */
    private static final int MGR_MDB_IOCTL_SET_LOG_LEVEL       = 0;
    private static final int MGR_MDB_IOCTL_SET_CAPTURE_LOG     = 1;
    private static final int MGR_MDB_IOCTL_GET_LOG             = 2;

    /**
     * Size of the scratch output buffers given to Ddi for calls whose output is thrown away.
     */
    private static final int MDB_MAX_BUF        = 128;
    private static final int MDB_LOG_MAX_BUF    = 128;

    /**
     * Slot numbers for master and slave mode; getMdbSlot and mdbOpen choose between only these
     * two.
     */
    private static final int mSlotMaster = 0;
    private static final int mSlotSlave  = 2;

    /**
     * Shared device type and ACK mode, set through mdbConfigDeviceType and mdbSetACKMode and read
     * on each slave-mode open and write.
     */
    private static MdbDeviceTypeEnum mMdbDeviceType   = MdbDeviceTypeEnum.CASHLESS_DEVICE_1;
    private static MdbACKModeEnum mMdbACKModeEnum     = MdbACKModeEnum.ACK_RESPONSE_KERNEL;

    private static final String MODEL_N62 = "";
    private static final String MODEL_UN20 = "";
    private static final String UN20_CORE_VERSION = "";

    /**
     * Model and firmware version are read only here, so a new instance is needed to see different
     * values.
     */
    MdbSerialPortDriverImpl(Context context) {
        this.deviceModel = Model.getModel();
        this.spCoreVersion = getK21CoreVersion();
        LogUtils.debug("MdbSerialPortDriverImpl, deviceModel:" + this.deviceModel);
        LogUtils.debug("MdbSerialPortDriverImpl, spCoreVersion:" + this.spCoreVersion);
    }

    /**
     * Packs an int big-endian into four bytes; for example 2 becomes {0, 0, 0, 2} and 300 becomes
     * {0, 0, 1, 44}. Every request header in this class is built from these words.
     */
    private byte[] IntToByte(int a) {
        return new byte[] { (byte) (a >>> 24), (byte) (a >> 16), (byte) (a >> 8), (byte) a };
    }

    /**
     * Sends the slot as a single 4-byte word; Ddi fills the output buffer and lengths, but they
     * are ignored here. A nonzero status is logged and reported as -4001.
     */
    private int spi_ddi_mgr_mdb_open(int slot) {
        int ret;
        byte[] buf = IntToByte(slot);
        byte[]obuf = new byte[MDB_MAX_BUF];
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        ret = Ddi.ddi_general_interface(MGR_MDB_OPEN, buf.length, buf, pLen0, obuf, pLen1);
        if (ret != 0) {
            LogUtils.debug(""+ret);
            return -4001;
        }

        return 0;
    }

    /**
     * Same request shape as open, with its own command code; a nonzero status becomes -4005.
     */
    private int spi_ddi_mgr_mdb_close(int slot) {
        int ret;
        byte[] buf = IntToByte(slot);
        byte[]obuf = new byte[MDB_MAX_BUF];
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        ret = Ddi.ddi_general_interface(MGR_MDB_CLOSE, buf.length, buf, pLen0, obuf, pLen1);
        if (ret != 0) {
            LogUtils.debug(""+ret);
            return -4005;
        }

        return 0;
    }

    /**
     * Joins the arrays in argument order into one new array, with the total length summed first; a
     * null element throws NullPointerException when its length is read.
     */
    private byte[] byteMergerAll(byte[]... values)
    {
        int length_byte = 0;
        for (int i = 0; i < values.length; i++){
            length_byte += values[i].length;
        }

        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++)
        {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }

        return all_byte;
    }

    /**
     * The request is the slot word, then the length word, then the payload, so a 3-byte payload
     * gives an 11-byte request. A null or empty payload is refused with -2 before Ddi is called,
     * and any Ddi failure becomes -4002.
     */
    private int spi_ddi_mgr_mdb_write(int slot, byte[] writeBuf) {
        if (writeBuf == null || writeBuf.length == 0) {
            return -2;
        }

        byte[] writeBuffer = byteMergerAll(IntToByte(slot), IntToByte(writeBuf.length), writeBuf);
        int[] pLen0 = new int[1];
        byte[]obuf = new byte[MDB_MAX_BUF];
        int[] pLen1 = new int[1];

        int ret = Ddi.ddi_general_interface(MGR_MDB_WRITE, writeBuffer.length, writeBuffer, pLen0, obuf, pLen1);
        if (ret != 0) {
            LogUtils.debug(""+ret);
            return -4002;
        }

        return 0;
    }

    /**
     * Sends the slot and the capacity of readBuf, and Ddi writes received bytes straight into
     * readBuf. On success the count comes from pLen0[0], so callers must use only that many bytes;
     * readBuf must be non-null, which both public read methods check.
     */
    private int spi_ddi_mgr_mdb_read(int slot, byte[] readBuf) {

        byte[] writeBuffer = byteMergerAll(IntToByte(slot), IntToByte(readBuf.length));
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        int ret = Ddi.ddi_general_interface(MGR_MDB_READ, writeBuffer.length, writeBuffer, pLen0, readBuf, pLen1);
        if (ret != 0) {
            LogUtils.debug(""+ret);
            /* MDB closed */
            if (ret == -7) {
                LogUtils.debug("===========MDB closed===============");
                return -4004;
            }
            return -4002;
        }

        return pLen0[0];
    }

    /**
     * Same single-word request as open; any failure returns -4999.
     */
    private int spi_ddi_mgr_mdb_clearBuffer(int slot) {
        int ret;
        byte[] buf = IntToByte(slot);
        byte[]obuf = new byte[MDB_MAX_BUF];
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        ret = Ddi.ddi_general_interface(MGR_MDB_CLEAR, buf.length, buf, pLen0, obuf, pLen1);
        if (ret != 0) {
            LogUtils.debug(""+ret);
            return -4999;
        }

        return 0;
    }

    /**
     * The request is the control word followed by the data bytes. Ddi output goes to a scratch
     * buffer that is thrown away, so this overload only reports a status of 0 or -4999.
     */
    private int spi_ddi_mgr_mdb_ioctl(byte[] control, byte[] data) {
        if (control == null || control.length <= 0 || data == null || data.length <= 0) {
            return -2;
        }

        int ret;
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        byte[] value = byteMergerAll(control, data);
        int ilen = value.length;
        byte[] obuf = new byte[MDB_MAX_BUF];

        LogUtils.debug(ByteUtils.byteArray2HexString(value) + "");
        LogUtils.debug(ilen + "");

        ret = Ddi.ddi_general_interface(MGR_MDB_IOCTL, ilen, value, pLen0, obuf, pLen1);

        LogUtils.debug(ret+"");

        if (ret != 0) {
            return -4999;
        }

        return 0;
    }

    /**
     * Same request as the other overload, but Ddi writes its output into readBuf and the count
     * from pLen0[0] is returned on success. readBuf is not checked here; mdbGetLog checks it
     * before calling.
     */
    private int spi_ddi_mgr_mdb_ioctl(byte[] control, byte[] data, byte[] readBuf) {
        if (control == null || control.length <= 0 || data == null || data.length <= 0) {
            return -2;
        }

        int ret;
        int[] pLen0 = new int[1];
        int[] pLen1 = new int[1];

        byte[] value = byteMergerAll(control, data);
        int ilen = value.length;


        LogUtils.debug(ByteUtils.byteArray2HexString(value) + "");
        LogUtils.debug(ilen + "");

        ret = Ddi.ddi_general_interface(MGR_MDB_IOCTL, ilen, value, pLen0, readBuf, pLen1);

        LogUtils.debug(ret+"");
        LogUtils.debug(pLen0[0]+"");

        if (ret != 0) {
            return -4999;
        }

        return pLen0[0];
    }

    /**
     * The shared slot is updated before the open, so even a failed open changes where mode-less
     * calls go. Master mode returns right after a successful open. Slave mode then clears the
     * buffer and, unless the app handles ACKs, writes an init buffer chosen by device type,
     * returning that write's status if nonzero.
     */
    @Override
    public int mdbOpen(MdbModeEnum mdbMode) {
        int ret;

        if (mdbMode == null) {
            return -2;
        }

        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            mMdbSlot = mSlotMaster;
        }
        else {
            mMdbSlot = mSlotSlave;
        }

        LogUtils.debug(""+mdbMode);
        LogUtils.debug(""+mMdbSlot);
        LogUtils.debug(""+mMdbDeviceType);

        ret = spi_ddi_mgr_mdb_open(mMdbSlot);
        if (ret != 0) {
            return ret;
        }

        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            return 0;
        }

        spi_ddi_mgr_mdb_clearBuffer(getMdbSlot(mdbMode)); /* Not take any care of the ret */

        // The app handles ACKs when the model matches MODEL_N62 and the core version sorts before
        // UN20_CORE_VERSION, or when the ACK mode is ACK_RESPONSE_APP. The same test appears in
        // both slave-mode write methods, so all three must be changed together.
        if ((this.deviceModel.equalsIgnoreCase(MODEL_N62) && this.spCoreVersion.compareTo(UN20_CORE_VERSION) < 0)
                || (mMdbACKModeEnum == MdbACKModeEnum.ACK_RESPONSE_APP)) {
            LogUtils.debug("=========ACK process by App=========");
        }
        else {
            byte[] initBuf = new byte[]{};
            switch (mMdbDeviceType) {
                // default sits before CASHLESS_DEVICE_1 with no break, so any unlisted type falls
                // through to the CASHLESS_DEVICE_1 branch.
                default:
                case CASHLESS_DEVICE_1:
                    initBuf = new byte[] {};
                    break;
                case CASHLESS_DEVICE_2:
                    initBuf = new byte[] {};
                    break;
                case COIN_CHANGER:
                    initBuf = new byte[] {};
                    break;
                case BILL_VALIDATOR:
                    initBuf = new byte[] {};
                    break;
            }

            ret = spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), initBuf);
            if (ret != 0) {
                return ret;
            }
        }


        return 0;
    }

    /**
     * Puts a flag byte before each data byte, 0 for every byte but the last and 1 for the last,
     * which doubles the length: {0x10, 0x20, 0x30} becomes {0, 0x10, 0, 0x20, 1, 0x30}. The result
     * is written raw to the slot from the last mdbOpen, with no header frame.
     */
    @Override
    public int mdbMergerWrite(byte[] writeBuf) {
        if (writeBuf == null || writeBuf.length == 0) {
            return -2;
        }

        int ilen = writeBuf.length;
        byte [] tempbuf = new byte[(ilen<<1)];
        int i = 0;
        int ipos = 0;

        LogUtils.debug("mdbMergerWrite:"+ByteUtils.byteArray2HexString(writeBuf));
        for (i = 0; i < ilen; i++) {
            if (i == (ilen-1)) {
                tempbuf[ipos++] = 1;
                tempbuf[ipos++] = writeBuf[i];
            }
            else {
                tempbuf[ipos++] = 0;
                tempbuf[ipos++] = writeBuf[i];
            }
        }

        return spi_ddi_mgr_mdb_write(mMdbSlot, tempbuf);
    }

    /**
     * Writes the bytes unchanged to the slot from the last mdbOpen; only the mode-taking overload
     * adds header framing.
     */
    @Override
    public int mdbWrite(byte[] writeBuf) {
        if (writeBuf == null || writeBuf.length == 0) {
            return -2;
        }

        LogUtils.debug("mdbWrite buf:{} ",ByteUtils.byteArray2HexString(writeBuf));

        return spi_ddi_mgr_mdb_write(mMdbSlot, writeBuf);
    }

    /**
     * Reads on the slot from the last mdbOpen and, unlike the mode-taking overload, returns -4004
     * to the caller without reopening.
     */
    @Override
    public int mdbRead(byte[] readBuf) {
        if (readBuf == null || readBuf.length == 0) {
            return -2;
        }

        LogUtils.debug("");

        return spi_ddi_mgr_mdb_read(mMdbSlot, readBuf);
    }

    /**
     * Closes the slot from the last mdbOpen; mMdbSlot keeps its value, so later mode-less calls
     * still target that slot.
     */
    @Override
    public int mdbClose() {
        LogUtils.debug("mdbClose");

        return spi_ddi_mgr_mdb_close(mMdbSlot);
    }

    /**
     * Drops pending data on the slot from the last mdbOpen, returning 0 or -4999.
     */
    @Override
    public int mdbClearBuffer() {
        LogUtils.debug("mdbClearBuffer");

        return spi_ddi_mgr_mdb_clearBuffer(mMdbSlot);
    }


    /**
     * Builds the same flagged buffer as mdbMergerWrite(byte[]). In master mode, or in slave mode
     * when the app handles ACKs, it writes that buffer raw; otherwise it wraps it in the five-byte
     * header frame. The slot comes from mdbMode.
     */
    @Override
    public int mdbMergerWrite(MdbModeEnum mdbMode, byte[] writeBuf) {
        if (writeBuf == null || writeBuf.length == 0) {
            return -2;
        }

        int ilen = writeBuf.length;
        byte [] tempbuf = new byte[(ilen<<1)];
        int i = 0;
        int ipos = 0;

        LogUtils.debug("mdbMergerWrite:"+ByteUtils.byteArray2HexString(writeBuf));
        for (i = 0; i < ilen; i++) {
            if (i == (ilen-1)) {
                tempbuf[ipos++] = 1;
                tempbuf[ipos++] = writeBuf[i];
            }
            else {
                tempbuf[ipos++] = 0;
                tempbuf[ipos++] = writeBuf[i];
            }
        }

        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), tempbuf);
        }
        else {
            if ((this.deviceModel.equalsIgnoreCase(MODEL_N62) && this.spCoreVersion.compareTo(UN20_CORE_VERSION) < 0)
                    || (mMdbACKModeEnum == MdbACKModeEnum.ACK_RESPONSE_APP)) {
                LogUtils.debug("=========ACK process by App=========");

                return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), tempbuf);
            }
            else{
                // Frame layout is three fixed header bytes, a device-type byte, a length byte,
                // then the flagged data. A 3-byte input gives 6 flagged bytes and an 11-byte frame
                // whose byte 4 is 6.
                byte[] mergerBuf = new byte[tempbuf.length+5];

                mergerBuf[0] = (byte)0xAA;
                mergerBuf[1] = (byte)0x55;
                mergerBuf[2] = (byte)0xAA;
                switch (mMdbDeviceType) {
                    default:
                    case CASHLESS_DEVICE_1:
                        mergerBuf[3] = (byte)0xF2;
                        break;
                    case CASHLESS_DEVICE_2:
                        mergerBuf[3] = (byte)0xF5;
                        break;
                    case COIN_CHANGER:
                        mergerBuf[3] = (byte)0xF3;
                        break;
                    case BILL_VALIDATOR:
                        mergerBuf[3] = (byte)0xF4;
                        break;
                }
                // The cast keeps only the low 8 bits, so lengths up to 255 are stored exactly and
                // 300 would be stored as 44.
                mergerBuf[4]= (byte)tempbuf.length;
                System.arraycopy(tempbuf, 0, mergerBuf, 5, tempbuf.length);

                LogUtils.debug("mdbWrite buf:{} ",ByteUtils.byteArray2HexString(mergerBuf));

                return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), mergerBuf);
            }
        }
    }

    /**
     * Writes raw in master mode or when the app handles ACKs. Otherwise it adds the same five-byte
     * header as mdbMergerWrite, with the length byte set to writeBuf.length, so a 4-byte payload
     * gives a 9-byte frame. The slot comes from mdbMode, not from mMdbSlot.
     */
    @Override
    public int mdbWrite(MdbModeEnum mdbMode, byte[] writeBuf) {
        if (writeBuf == null || writeBuf.length == 0) {
            return -2;
        }

        LogUtils.debug("mdbWrite buf:{} ",ByteUtils.byteArray2HexString(writeBuf));

        LogUtils.debug(""+mMdbSlot);
        LogUtils.debug(""+mMdbDeviceType);


        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), writeBuf);
        }
        else {
            if ((this.deviceModel.equalsIgnoreCase(MODEL_N62) && this.spCoreVersion.compareTo(UN20_CORE_VERSION) < 0)
                    || (mMdbACKModeEnum == MdbACKModeEnum.ACK_RESPONSE_APP)) {
                LogUtils.debug("=========ACK process by App=========");
                return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), writeBuf);
            }
            else{
                byte[] mergerBuf = new byte[writeBuf.length+5];

                mergerBuf[0] = (byte)0xAA;
                mergerBuf[1] = (byte)0x55;
                mergerBuf[2] = (byte)0xAA;
                switch (mMdbDeviceType) {
                    default:
                    case CASHLESS_DEVICE_1:
                        mergerBuf[3] = (byte)0xF2;
                        break;
                    case CASHLESS_DEVICE_2:
                        mergerBuf[3] = (byte)0xF5;
                        break;
                    case COIN_CHANGER:
                        mergerBuf[3] = (byte)0xF3;
                        break;
                    case BILL_VALIDATOR:
                        mergerBuf[3] = (byte)0xF4;
                        break;
                }
                mergerBuf[4]= (byte)writeBuf.length;
                System.arraycopy(writeBuf, 0, mergerBuf, 5, writeBuf.length);


                LogUtils.debug("mdbWrite buf:{} ",ByteUtils.byteArray2HexString(mergerBuf));

                return spi_ddi_mgr_mdb_write(getMdbSlot(mdbMode), mergerBuf);
            }
        }
    }

    @Override
    public int mdbRead(MdbModeEnum mdbMode, byte[] readBuf) {
        if (readBuf == null || readBuf.length == 0) {
            return -2;
        }

        LogUtils.debug("");

        int iRet = spi_ddi_mgr_mdb_read(getMdbSlot(mdbMode), readBuf);
        // MDB was closed underneath: reopen it
        if (iRet == -4004) {
            // After a reopen the method returns mdbOpen's status, 0 on success, rather than a byte
            // count, so the caller gets no data and must read again. Reopening also resets
            // mMdbSlot and, in slave mode, clears the buffer.
            iRet = mdbOpen(mdbMode);
        }

        return iRet;
    }

    /**
     * Closes the slot derived from mdbMode, which can differ from the one the last mdbOpen chose.
     */
    @Override
    public int mdbClose(MdbModeEnum mdbMode) {
        LogUtils.debug("mdbClose");

        return spi_ddi_mgr_mdb_close(getMdbSlot(mdbMode));
    }

    @Override
    public int mdbClearBuffer(MdbModeEnum mdbMode) {
        LogUtils.debug("mdbClearBuffer");

        return spi_ddi_mgr_mdb_clearBuffer(getMdbSlot(mdbMode));
    }


    /**
     * Maps master to mSlotMaster and every other value, including null, to mSlotSlave; it logs
     * mMdbSlot but never changes it.
     */
    private int getMdbSlot(MdbModeEnum mdbMode) {
        int iSlot;

        if (mdbMode == MdbModeEnum.MDB_MODE_MASTER) {
            iSlot = mSlotMaster;
        }
        else {
            iSlot = mSlotSlave;
        }

        LogUtils.debug("getMdbSlot, mdbMode:"+mdbMode);
        LogUtils.debug("getMdbSlot, mMdbSlot:"+mMdbSlot);

        return iSlot;
    }



    /**
     * The type is stored in a static field, so it takes effect on the next slave-mode open or
     * framed write on any instance.
     */
    @Override
    public int mdbConfigDeviceType(MdbDeviceTypeEnum mdbCashlessDeviceType) {
        if (mdbCashlessDeviceType == null) {
            return -2;
        }

        mMdbDeviceType = mdbCashlessDeviceType;

        LogUtils.debug("mdbConfigCashlessDevice, mdbCashlessDeviceType:"+mdbCashlessDeviceType);

        return 0;
    }

    /**
     * Sends the enum ordinal as the data word, so reordering the MdbLogLevelEnum constants changes
     * the value sent. The request is 8 bytes: control word 0, then the level.
     */
    @Override
    public int mdbSetLogLevel(MdbLogLevelEnum mdbLogLevel) {
        if (mdbLogLevel == null) {
            return -2;
        }

        LogUtils.debug("mdbSetLogLevel, mdbLogLevel:"+mdbLogLevel);

        byte[] control = IntToByte(MGR_MDB_IOCTL_SET_LOG_LEVEL);
        byte[] data = IntToByte(mdbLogLevel.ordinal());

        return spi_ddi_mgr_mdb_ioctl(control, data);
    }


    /**
     * Same encoding as mdbSetLogLevel, using control word 1 and the MdbCaptureLogEnum ordinal.
     */
    @Override
    public int mdbSetCaptureLog(MdbCaptureLogEnum mdbCaptureLog) {
        if (mdbCaptureLog == null) {
            return -2;
        }

        LogUtils.debug("mdbSetCaptureLog, mdbCaptureLog:"+mdbCaptureLog);

        byte[] control = IntToByte(MGR_MDB_IOCTL_SET_CAPTURE_LOG);
        byte[] data = IntToByte(mdbCaptureLog.ordinal());

        return spi_ddi_mgr_mdb_ioctl(control, data);
    }


    /**
     * Needs 0 <= startPosition < endPosition and a non-empty data buffer, else returns -2. Sends
     * control word 2 followed by the start and end words, a 12-byte request, and returns the count
     * Ddi wrote into data, or -4999.
     */
    @Override
    public int mdbGetLog(int startPosition, int endPosition, byte[] data) {
        if (data == null || data.length == 0 || startPosition >= endPosition) {
            return -2;
        }

        if (startPosition < 0) {
            return -2;
        }

        LogUtils.debug("mdbGetLog, startPosition:" + startPosition);
        LogUtils.debug("mdbGetLog, endPosition:" + endPosition);


        byte[] control = IntToByte(MGR_MDB_IOCTL_GET_LOG);
        byte[] dataSend = byteMergerAll(IntToByte(startPosition), IntToByte(endPosition));

        return spi_ddi_mgr_mdb_ioctl(control, dataSend, data);
    }

    /**
     * Stored statically. ACK_RESPONSE_APP makes later slave-mode opens skip the init write and
     * sends slave-mode writes without the header frame.
     */
    @Override
    public int mdbSetACKMode(MdbACKModeEnum mdbACKMode) {
        if (mdbACKMode == null) {
            return -2;
        }

        mMdbACKModeEnum = mdbACKMode;

        return 0;
    }


    /**
     * Asks Ddi for a firmware version, with argument 2, into a 50-byte buffer; if the first call
     * returns -2 it waits 200 ms and tries once more. An interrupt during the wait is logged and
     * the thread's interrupt flag is set again so callers can still see it.
     */
    private String getK21CoreVersion() {
        byte[] version = new byte[50];
        if(Ddi.ddi_sys_get_firmwarever(version, 2) == -2){
            try{
                Thread.sleep(200);
            } catch (InterruptedException e) {
                LogUtils.error("getK21CoreVersion error", e);
                // Restore interrupted state...
                Thread.currentThread().interrupt();
            }
            Ddi.ddi_sys_get_firmwarever(version, 2);
        }
        String k21_core_version = bytearrayToCharString(version);
        LogUtils.debug("k21CoreVersion:{}", k21_core_version);
        return k21_core_version;
    }


    /**
     * Builds a string from the bytes up to the first zero byte or the end of the array. Each byte
     * is cast to char with sign extension, so bytes above 0x7F become characters from U+FF80 to
     * U+FFFF rather than Latin-1.
     */
    private String bytearrayToCharString(byte[] input) {
        StringBuilder obj = new StringBuilder();
        for (int i = 0; i < input.length && input[i] != 0; i++) {
            obj.append((char) input[i]);
        }
        return obj.toString();
    }
}
