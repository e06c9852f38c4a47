/*
 * Wraps DESFire card commands by forwarding each method to a static Ddi function. Values the
 * driver writes into one-element arrays are turned into entity objects, byte arrays or lists.
 * Commands that return a status pass the raw code through ddiResultSwap. Queries that return data
 * instead test the raw code against 0 and fall back to null, -1 or an empty list or array. Every
 * Ddi call sits in a try block that catches Exception, NoSuchMethodError and UnsatisfiedLinkError,
 * so a missing native method or library gives the same failure value as a driver error. The three
 * listener-based authenticate overloads run a two-round exchange: the card's RndB goes to the
 * listener, the listener's reply goes back to the card, and the card's answer returns to the
 * listener for checking.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desfire handler implement class
 */
public class DesfireHandlerImpl implements DesfireHandler {
    /**
     * Command codes passed as the first argument of both authenticate_rndB and authenticate_rndAB;
     * they select the variant used by the listener-based overloads.
     */
    private static final byte DESFIRE_AUTHENTICATE = 0x0A;
    private static final byte DESFIRE_AUTHENTICATE_ISO = 0X1A;
    private static final byte DESFIRE_AUTHENTICATE_AES = (byte) 0XAA;

    private Context mContext;

    public DesfireHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public int authenticate(byte keyNo, final byte[] key) {
        int result;

        try {
            // The whole key-based authentication runs in one driver call. The raw status then goes
            // through ddiResultSwap, so callers see 0, -2, -3 or -1.
            result = Ddi.ddi_rf_desfire_authenticate(keyNo, key);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // Catching the two linkage errors along with Exception means a device without the
            // native method or library gets -1 instead of a crash; every method below repeats this
            // pattern with its own failure value.
            return -1;
        }

        return result;
    }

    @Override
    public int authenticateIso(byte keyNo, final byte[] key) {
        int result;

        try {
            // Same flow as authenticate(byte, byte[]), using the ISO driver function.
            result = Ddi.ddi_rf_desfire_authenticate_iso(keyNo, key);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        return result;
    }

    @Override
    public int authenticateAes(byte keyNo, final byte[] key) {
        int result;

        try {
            // Same flow as authenticate(byte, byte[]), using the AES driver function.
            result = Ddi.ddi_rf_desfire_authenticate_aes(keyNo, key);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        return result;
    }

    @Override
    public int changeKeySettings(byte keySettings) {
        int result;
        try {
            // The settings byte is passed unchanged, and the status is mapped like every other
            // command.
            result = Ddi.ddi_rf_desfire_change_key_settings(keySettings);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public KeySettingsEntity getKeySettings() {
        int result;
        // Single-element arrays act as output parameters: the driver fills element 0 of each.
        byte[] byKeySettings = new byte[1];
        byte[] byReserve =  new byte[1];

        try {
            result = Ddi.ddi_rf_desfire_get_key_settings(byKeySettings, byReserve);

            // The raw code is compared with 0 without mapping. Any nonzero code or caught error
            // yields null, so the caller cannot tell why it failed.
            if (result == 0) {
                KeySettingsEntity entity = new KeySettingsEntity();
                entity.keySettings = byKeySettings[0];
                // The second output byte of the driver call is stored as maxKeyNum.
                entity.maxKeyNum = byReserve[0];
                return entity;
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
        return null;
    }

    @Override
    public int changePiccMasterkey(KeyTypeEnum keyType, final byte[] key, byte keyNo) {
        // Maps the enum to driver codes TDES→0, TDES_192→1, AES→2. A constant not listed keeps the
        // initial 0. The switch runs outside the try, so a null keyType throws
        // NullPointerException to the caller instead of returning -1.
        byte ddiKeyType = 0;
        switch (keyType) {
            case TDES:
                ddiKeyType = 0;
                break;
            case TDES_192:
                ddiKeyType = 1;
                break;
            case AES:
                ddiKeyType = 2;
                break;
        }

        int result;
        try {
            // Argument order for the driver is key type, key, then key number, which differs from
            // this method's parameter order.
            result = Ddi.ddi_rf_desfire_change_picc_masterkey(ddiKeyType, key, keyNo);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int changeAppKey(KeyTypeEnum keyType, byte keyNo, final byte[] oldKey, final byte[] newKey, byte newKeyVersion) {
        // Same enum-to-code mapping as changePiccMasterkey, also outside the try, so a null
        // keyType propagates.
        byte ddiKeyType = 0;
        switch (keyType) {
            case TDES:
                ddiKeyType = 0;
                break;
            case TDES_192:
                ddiKeyType = 1;
                break;
            case AES:
                ddiKeyType = 2;
                break;
        }

        int result;
        try {
            // Both the old and the new key are sent, together with the version byte for the new
            // key.
            result = Ddi.ddi_rf_desfire_change_app_key(ddiKeyType, keyNo, oldKey, newKey, newKeyVersion);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public byte getKeyVersion(byte keyNo) {
        int result;
        byte[] keyVersion = new byte[1];

        try {
            // On success the version byte is returned as is. A stored version of 0xFF reads as -1,
            // the same value returned on failure.
            result = Ddi.ddi_rf_desfire_get_key_version(keyNo, keyVersion);
            if (result == 0) {
                return keyVersion[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        return -1;
    }

    @Override
    public int createApplication(final ApplicationEntity app) {
        byte ddiKeyType = 0;
        // Same key-type mapping as above. A null app or key type throws here, before the try.
        switch (app.getKeyType()) {
            case TDES:
                ddiKeyType = 0;
                break;
            case TDES_192:
                ddiKeyType = 1;
                break;
            case AES:
                ddiKeyType = 2;
                break;
        }

        byte keyType = ddiKeyType;
        int result;

        try {
            // The name is copied into a fixed 16-byte buffer, and its real length is passed
            // separately, e.g. a 5-byte name leaves bytes 5–15 zero with length 5. A name longer
            // than 16 bytes, or a null name, throws inside the try and returns -1.
            byte[] name  = new byte[16];
            System.arraycopy(app.getDfName(), 0, name, 0, app.getDfName().length);
            // The two support flags become 1 or 0, and the last argument is always 0.
            result = Ddi.ddi_rf_desfire_create_application(
                    app.getAid(),
                    app.getMasterKeySetting(),
                    app.getNumberOfKey(),
                    keyType,
                    (byte)((app.isSupFid()) ? 1 : 0),
                    (byte)((app.isSupIsoFid()) ? 1 : 0),
                    app.getIsoFid(),
                    (byte)app.getDfName().length,
                    name,
                    (byte)0);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int deleteApplication(byte[] aid) {
        int result;
        try {
            // Passes the AID array unchanged and maps the status.
            result = Ddi.ddi_rf_desfire_delete_application(aid);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public List<byte[]> getAids() {
        int result;
        List<byte[]> aidList = new ArrayList<>();
        byte[] cnt = new byte[1];
        // The 84-byte buffer holds up to 28 three-byte AIDs packed back to back.
        byte[] aids = new byte[84];
        int i = 0;
        try {
            result = Ddi.ddi_rf_desfire_get_application_ids(cnt, aids);
            // A driver failure returns an empty list, the same result as a card with no
            // applications.
            if (result != 0) {
                return aidList;
            }


            // AID i is bytes 3i to 3i+2, e.g. the second AID is bytes 3–5. The count is a signed
            // byte, so a value above 127 reads as negative and the loop adds nothing. If the count
            // exceeds 28, copyOfRange first pads with zeros and then throws, and the catch returns
            // the AIDs collected so far.
            for (i = 0; i < cnt[0]; i++) {
                aidList.add(java.util.Arrays.copyOfRange(aids, i*3, i*3+3));
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return aidList;
        }
        return aidList;
    }

    @Override
    public List<DfNameEntity> getDfNames() {
        int result;
        int i = 0;
        List<DfNameEntity> list = new ArrayList<>();

        byte[] cnt = new byte[1];
        // The 672-byte buffer holds up to 28 entries of 24 bytes each.
        byte data[] = new byte[672];
        try {
            result = Ddi.ddi_rf_desfire_get_dfnames(cnt, data);
            if (result != 0) {
                return  list;
            }

            for (i = 0; i < cnt[0]; i++) {
                DfNameEntity entity = new DfNameEntity();
                // Entry i starts at byte 24i, e.g. the third entry covers bytes 48–71. Within an
                // entry, bytes 0–2 are the AID, bytes 3–4 the ISO FID and byte 5 the name length.
                byte[] bytes = Arrays.copyOfRange(data, i*24, i*24+24);
                entity.aid = Arrays.copyOfRange(bytes, 0, 3);
                entity.isoFid = Arrays.copyOfRange(bytes, 3, 5);

                // Takes the 16 bytes at offsets 6–21 of the entry and leaves out its last two
                // bytes.
                byte[] tmp = Arrays.copyOfRange(bytes, 6, bytes.length-2);
                // The name is cut to the length byte, e.g. 7 gives bytes 6–12 of the entry. A
                // length above 16 pads with zeros. A negative length throws
                // IllegalArgumentException, and the catch returns the entries already added.
                entity.dfName = Arrays.copyOfRange(tmp, 0, bytes[5]);

                list.add(entity);
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return list;
        }

        return list;
    }

    @Override
    public int selectApplication(byte[] aid) {
        int result;
        try {
            // Passes the AID unchanged and returns the mapped status.
            result = Ddi.ddi_rf_desfire_select_application(aid);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int formatPicc() {
        int result;
        try {
            // Takes no arguments; only the status is mapped and returned.
            result = Ddi.ddi_rf_desfire_format_picc();
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public VersionEntity getVersion() {
        int result;
        // One output array per field of the version reply. The UID takes 7 bytes and the batch
        // number 5.
        byte[] hw_vendorid = new byte[1];
        byte[] hw_type = new byte[1];
        byte[] hw_subtype = new byte[1];
        byte[] hw_majorversion = new byte[1];
        byte[] hw_minorversion = new byte[1];
        byte[] hw_storagesize = new byte[1];
        byte[] hw_protocol = new byte[1];
        byte[] sw_vendorid = new byte[1];
        byte[] sw_type = new byte[1];
        byte[] sw_subtype = new byte[1];
        byte[] sw_majorversion = new byte[1];
        byte[] sw_minorversion = new byte[1];
        byte[] sw_storagesize = new byte[1];
        byte[] sw_protocol = new byte[1];
        byte[] uid = new byte[7];
        byte[] batchno = new byte[5];
        byte[] prodweek = new byte[1];
        byte[] prodyear = new byte[1];

        try {
            result = Ddi.ddi_rf_desfire_get_version(hw_vendorid, hw_type, hw_subtype, hw_majorversion, hw_minorversion, hw_storagesize,
                    hw_protocol, sw_vendorid, sw_type, sw_subtype, sw_majorversion, sw_minorversion, sw_storagesize, sw_protocol,
                    uid, batchno, prodweek, prodyear);

            // Only a raw 0 builds the entity. The uid and batchno arrays are freshly allocated for
            // each call and stored directly, not copied.
            if (result == 0) {
                VersionEntity version = new VersionEntity();
                version.hwVendorId = hw_vendorid[0];
                version.hwType = hw_type[0];
                version.hwSubType = hw_subtype[0];
                version.hwMajorVer = hw_majorversion[0];
                version.hwMinorVer = hw_minorversion[0];
                version.hwSize = hw_storagesize[0];
                version.hwProtocol = hw_protocol[0];
                version.swVendorId = sw_vendorid[0];
                version.swType = sw_type[0];
                version.swSubType = sw_subtype[0];
                version.swMajorVer = sw_majorversion[0];
                version.swMinorVer = sw_minorversion[0];
                version.swSize = sw_storagesize[0];
                version.swProtocol = sw_protocol[0];
                version.uid = uid;
                version.batchNo = batchno;
                version.weekOfProduction = prodweek[0];
                version.yearOfProduction = prodyear[0];
                return version;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
        return null;
    }

    @Override
    public int getFreeMemory() {
        int result;
        int[] cnt = new int[1];

        try {
            // The free-memory count comes back through an int array rather than a byte array.
            result = Ddi.ddi_rf_desfire_free_memory(cnt);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        // This check sits after the try because the catch has already returned. A successful
        // result returns the count, and any other code returns -1.
        if (result == 0) {
            return cnt[0];
        }

        return -1;
    }

    @Override
    public int setConfiguration(byte option, byte[] setting) {
        int result;
        try {
            // The length is cast to byte, so lengths above 127 wrap, e.g. 200 becomes -56 and 256
            // becomes 0. A null setting throws inside the try and returns -1.
            result = Ddi.ddi_rf_desfire_set_configuration(option, (byte)setting.length, setting);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public byte[] getCardUid() {
        int result;
        // A fixed 7-byte buffer is returned whole on success, whatever length the card's UID has.
        // Null is returned on failure.
        byte[] uid = new byte[7];

        try {
            result = Ddi.ddi_rf_desfire_get_card_uid(uid);
            if (result == 0) {
                return uid;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }

        return null;
    }

    @Override
    public List<byte[]> getFids() {
        int result;
        List<byte[]> fidList = new ArrayList<>();

        int i = 0;
        byte[] num = new byte[1];
        // One byte per file ID, up to 32 in the buffer.
        byte[] fid = new byte[32];
        byte[] tmp;
        try {
            result = Ddi.ddi_rf_desfire_get_fid(num, fid);
            if (result != 0) {
               return fidList;
            }

            // Each FID is wrapped in its own one-byte array. A count above 32 makes fid[i] throw,
            // and the catch returns the list built so far.
            for (i = 0; i < num[0]; i++) {
                tmp = new byte[1];
                tmp[0] = fid[i];
                fidList.add(tmp);
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return fidList;
        }

        return fidList;
    }

    @Override
    public List<byte[]> getIsoFids() {
        int result;
        List<byte[]> fidList = new ArrayList<>();

        int i = 0;
        byte[] num = new byte[1];
        // A 64-byte buffer is read as two bytes per ISO file ID.
        byte[] fid = new byte[64];
        byte[] tmp;

        try {
            result = Ddi.ddi_rf_desfire_get_fid(num, fid);
            if (result != 0) {
                return fidList;
            }

            for (i = 0; i < num[0]; i++) {
                // Entry i is bytes 2i and 2i+1, e.g. entry 3 is bytes 6–7. A count above 32 pads
                // and then throws, leaving a partial list.
                tmp = Arrays.copyOfRange(fid, i*2, i*2+2);
                fidList.add(tmp);
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return fidList;
        }

        return fidList;
    }

    @Override
    public FileSettingsEntity getFileSettings(byte fileNo) {
        int result;
        byte[] fileType = new byte[1];
        byte[] commSetting = new byte[1];
        byte[] readAccessKNum = new byte[1];
        byte[] writeAccessKNum = new byte[1];
        byte[] accessKNum = new byte[1];
        byte[] changeKNum = new byte[1];
        int[] fileSize = new int[1];
        int[] lowerLimit = new int[1];
        int[] upperLimit = new int[1];
        int[] limitedValue = new int[1];
        byte[] limitedEnable = new byte[1];
        int[] recordSize = new int[1];
        int[] totalRecord = new int[1];
        int[] hasRecord = new int[1];
        try {
            // All fields are requested and copied whatever the file type, so fields that do not
            // apply keep whatever the driver wrote, which may be 0.
            result = Ddi.ddi_rf_desfire_get_filesetting(fileNo, fileType, commSetting, readAccessKNum, writeAccessKNum, accessKNum,
                    changeKNum, fileSize, lowerLimit, upperLimit, limitedValue, limitedEnable, recordSize, totalRecord, hasRecord);
            if (result == 0) {
                FileSettingsEntity entity = new FileSettingsEntity();
                entity.fileType = fileType[0];
                entity.commSettings = commSetting[0];
                entity.readAccessRightKeyNum = readAccessKNum[0];
                entity.writeAccessRightKeyNum = writeAccessKNum[0];
                entity.readAndWriteAccessRightKeyNum = accessKNum[0];
                entity.changeAccessRightKeyNum = changeKNum[0];
                entity.fileSize = fileSize[0];
                entity.lowerLimit = lowerLimit[0];
                entity.upperLimit = upperLimit[0];
                entity.limitedCreditValue = limitedValue[0];
                // Only exactly 1 counts as enabled, e.g. a driver value of 2 reads as false.
                entity.limitedCreditEnabled = (limitedEnable[0]==1)? true : false;
                entity.recordSize = recordSize[0];
                entity.maxNumberOfRecords = totalRecord[0];
                entity.currentNumberOfRecords = hasRecord[0];
                return entity;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
        return null;
    }

    @Override
    public int changeFileSettings(byte fileNo, byte commSettings, byte readAccess, byte writeAccess, byte accessKNum, byte changeKNum) {
        int result;
        try {
            // The access-right key numbers are passed unchanged, in the order read, write,
            // read-and-write, change.
            result = Ddi.ddi_rf_desfire_change_filesettings(fileNo, commSettings, readAccess, writeAccess, accessKNum, changeKNum);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        return result;
    }

    @Override
    public int createStdDataFile(byte fileNo, DataFileEntity dataFileEntity) {
        int result;
        try {
            // The ISO FID flag becomes 1 or 0. A null entity throws inside the try and returns -1.
            result = Ddi.ddi_rf_desfire_create_std_datafile(fileNo,
                    (byte)((dataFileEntity.isIsoFidEnable()) ? 1 : 0),
                    dataFileEntity.getIsoFid(),
                    dataFileEntity.getCommSettings(),
                    dataFileEntity.getReadAccessRightKeyNum(),
                    dataFileEntity.getWriteAccessRightKeyNum(),
                    dataFileEntity.getReadAndWriteAccessRightKeyNum(),
                    dataFileEntity.getChangeAccessRightKeyNum(),
                    dataFileEntity.getFileSize());
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int createBackupDatafile(byte fileNo, DataFileEntity dataFileEntity){
        int result;
        try {
            // Takes the same argument list as createStdDataFile; only the driver function differs.
            result = Ddi.ddi_rf_desfire_create_backup_datafile(fileNo,
                    (byte)((dataFileEntity.isIsoFidEnable()) ? 1 : 0),
                    dataFileEntity.getIsoFid(),
                    dataFileEntity.getCommSettings(),
                    dataFileEntity.getReadAccessRightKeyNum(),
                    dataFileEntity.getWriteAccessRightKeyNum(),
                    dataFileEntity.getReadAndWriteAccessRightKeyNum(),
                    dataFileEntity.getChangeAccessRightKeyNum(),
                    dataFileEntity.getFileSize());
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int createValueFile(byte fileNo, final ValueFileEntity valueFileEntity) {
        int result;
        try {
            // Value files take no ISO FID arguments. Instead they take the limits, the initial
            // value and the limited-credit flag as 1 or 0.
            result =  Ddi.ddi_rf_desfire_create_valuefile(fileNo,
                    valueFileEntity.getCommSettings(),
                    valueFileEntity.getReadAccessRightKeyNum(),
                    valueFileEntity.getWriteAccessRightKeyNum(),
                    valueFileEntity.getReadAndWriteAccessRightKeyNum(),
                    valueFileEntity.getChangeAccessRightKeyNum(),
                    valueFileEntity.getLowerLimit(),
                    valueFileEntity.getUpperLimit(),
                    valueFileEntity.getInitValue(),
                    (byte)((valueFileEntity.isLimitedCreditEnabled()) ? 1 : 0));
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int createLinearRecordFile(byte fileNo, final RecordFileEntity recordFileEntity) {
        int result;

        try {
            // The random-write flag is passed as an int 1 or 0 rather than a byte, alongside the
            // separate random-write option value.
            result = Ddi.ddi_rf_desfire_create_linear_recordfile(fileNo,
                    (byte)((recordFileEntity.isIsoFidEnable()) ? 1 : 0),
                    recordFileEntity.getIsoFid(),
                    recordFileEntity.getCommSettings(),
                    recordFileEntity.getReadAccessRightKeyNum(),
                    recordFileEntity.getWriteAccessRightKeyNum(),
                    recordFileEntity.getReadAndWriteAccessRightKeyNum(),
                    recordFileEntity.getChangeAccessRightKeyNum(),
                    recordFileEntity.getRecordSize(),
                    recordFileEntity.getMaxNumberOfRecords(),
                    recordFileEntity.getSpecifiesRandomWriteAccessOption(),
                    (recordFileEntity.isAllowedRandomWriteAccess()) ? 1 : 0);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int createCyclicRecordFile(byte fileNo, final RecordFileEntity recordFileEntity){
        int result;
        try {
            // Same argument list and conversions as createLinearRecordFile; only the driver
            // function differs.
            result = Ddi.ddi_rf_desfire_create_cyclic_recordfile(fileNo,
                    (byte)((recordFileEntity.isIsoFidEnable()) ? 1 : 0),
                    recordFileEntity.getIsoFid(),
                    recordFileEntity.getCommSettings(),
                    recordFileEntity.getReadAccessRightKeyNum(),
                    recordFileEntity.getWriteAccessRightKeyNum(),
                    recordFileEntity.getReadAndWriteAccessRightKeyNum(),
                    recordFileEntity.getChangeAccessRightKeyNum(),
                    recordFileEntity.getRecordSize(),
                    recordFileEntity.getMaxNumberOfRecords(),
                    recordFileEntity.getSpecifiesRandomWriteAccessOption(),
                    (recordFileEntity.isAllowedRandomWriteAccess()) ? 1 : 0);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int deleteFile(byte fileNo) {
        int result;
        try {
            // Passes the file number and returns the mapped status.
            result = Ddi.ddi_rf_desfire_delete_file(fileNo);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public byte[] readData(byte fileNo, byte commSetting, int offset, int size) {
        int result;

        try {
            int[] readSize = new int[1];
            // The buffer is sized to the requested byte count. A negative size throws
            // NegativeArraySizeException inside the try and returns an empty array.
            byte[] data = new byte[size];
            result = Ddi.ddi_rf_desfire_read_data(fileNo, commSetting, offset, size, readSize, data);

            if (result != 0) {
                return new byte[0];
            }

            // The reply is cut to the length the driver reports, e.g. size 32 with readSize 10
            // returns 10 bytes. A readSize above size pads with zeros. An empty array is also what
            // a failure returns.
            return Arrays.copyOfRange(data, 0, readSize[0]);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return new byte[0];
        }
    }

    @Override
    public int writeData(byte fileNo, byte commSetting, int offset, byte[] data) {
        int result;
        try {
            int size = data.length;
            // The length sent is always the whole array. A null array throws inside the try and
            // returns -1.
            result = Ddi.ddi_rf_desfire_write_data(fileNo, commSetting, offset, size, data);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int getValue(byte fileNo, byte commSetting) {
        int result;
        int[] value = new int[1];

        try {
            // Returns the stored value on success. A stored value of -1 is indistinguishable from
            // the failure result.
            result = Ddi.ddi_rf_desfire_get_value(fileNo, commSetting, value);
            if (result == 0) {
                return value[0];
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

        return -1;
    }

    @Override
    public int credit(byte fileNo, byte commSetting, int value) {
        int result;
        try {
            // The amount is passed unchanged, and debit and limitedCredit below follow the same
            // call-and-map pattern.
            result = Ddi.ddi_rf_desfire_credit(fileNo, commSetting, value);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int debit(byte fileNo, byte commSetting, int value) {
        int result;

        try {
            result = Ddi.ddi_rf_desfire_debit(fileNo, commSetting, value);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int limitedCredit(byte fileNo, byte commSetting, int value){
        int result;
        try {
            result = Ddi.ddi_rf_desfire_limited_credit(fileNo, commSetting, value);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int writeRecord(byte fileNo, byte commSetting, int offset, int recordSize, byte[] data) {
        int result;
        try {
            // recordSize is passed as given, not derived from data.length.
            result = Ddi.ddi_rf_desfire_write_record(fileNo, commSetting, offset, recordSize, data);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public byte[] readRecords(byte fileNo, byte commSetting, int offset, int record_size, int num_records) {
        int result;

        try {
            int[] readSize = new int[1];
            int size = 4096;
            // With num_records nonzero the buffer holds record_size * num_records bytes, e.g. size 4
            // and 5 records give 20 bytes. With 0 records a fixed 4096-byte buffer is used. The
            // reply is cut to readSize, and a readSize beyond the buffer pads the result with
            // zeros.
            if (num_records != 0) {
                // A product that overflows to a negative number makes the allocation throw, and
                // the catch returns an empty array.
                size = record_size * num_records;
            }
            byte[] data = new byte[size];
            result = Ddi.ddi_rf_desfire_read_records(fileNo, commSetting, offset, record_size, num_records, readSize, data);

            if (result != 0) {
                return new byte[0];
            }
            return Arrays.copyOfRange(data, 0, readSize[0]);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return new byte[0];
        }
    }

    @Override
    public int clearRecordFile(byte fileNo) {
        int result;
        try {
            // Passes the file number and returns the mapped status.
            result = Ddi.ddi_rf_desfire_clear_recordfile(fileNo);
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int commitTransaction() {
        int result;

        try {
            // Takes no arguments; the status is mapped like every other command.
            result = Ddi.ddi_rf_desfire_commit_transaction();
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int abortTransaction() {
        int result;

        try {
            // Takes no arguments; the status is mapped like every other command.
            result = Ddi.ddi_rf_desfire_abort_transaction();
            result = ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
        return result;
    }

    @Override
    public int authenticate(byte keyNo, DesfireAuthenticationListener listener) {
        int result;
        // The length arrays have 10 slots, but only element 0 is read or written.
        int[] rnd_b_len = new int[10];
        byte[] rnd_b = new byte[128];
        byte[] rnd_ab = null;
        int[] rnd_ab_len = new int[10];
        byte[] ret_rnd_ab = new byte[128];

        // A null listener returns -1 before any card command is sent.
        if (listener == null) {
            return -1;
        }

        try {
            // Round one asks the card for its RndB using the standard command code. A nonzero code
            // ends the exchange with the mapped status.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE, keyNo, rnd_b, rnd_b_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_rndB result = {}", result);
            if (result != 0) {
                return ddiResultSwap(result);
            }
            // The listener receives the full 128-byte buffer plus the valid length, and returns
            // the bytes to send back. A null reply stops the exchange with -1.
            rnd_ab = listener.authenticateRndB(rnd_b, rnd_b_len[0]);
            if (rnd_ab == null){
                return -1;
            }
            // Round two sends the listener's bytes with their array length. The card's answer
            // lands in ret_rnd_ab, and its length in rnd_ab_len[0].
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE, keyNo,
                    rnd_ab,rnd_ab.length, ret_rnd_ab, rnd_ab_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_rndAB result = {}", result);

            if (result != 0) {
                return ddiResultSwap(result);
            }
            // The listener checks the card's answer. Its return value also goes through
            // ddiResultSwap, so a listener must use driver-style codes: 0 stays 0, -6 becomes -2,
            // -2 becomes -3, anything else -1. An exception thrown by the listener is caught and
            // gives -1.
            result = listener.authenticateRndAB(ret_rnd_ab, rnd_ab_len[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public int authenticateIso(byte keyNo, DesfireAuthenticationListener listener){
        int result;
        int[] rnd_b_len = new int[10];
        byte[] rnd_b = new byte[128];
        byte[] rnd_ab = null;
        int[] rnd_ab_len = new int[10];
        int[] ret_rnd_ab_len = new int[10];
        byte[] ret_rnd_ab = new byte[128];

        if (listener == null) {
            return -1;
        }

        try {
            // Same two-round flow as authenticate(byte, listener), using the ISO command code.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE_ISO, keyNo, rnd_b, rnd_b_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_iso_rndB result = {}", result);
            if (result != 0) {
                return ddiResultSwap(result);
            }
            rnd_ab = listener.authenticateRndB(rnd_b, rnd_b_len[0]);

            LogUtils.debug("authenticateRndB result = {}", result);
            LogUtils.debug("authenticateRndB rndABLen = {}", rnd_ab_len);

            if (rnd_ab == null){
                return -1;
            }

            // Stores the reply length before sending it, so rnd_ab_len carries the outgoing
            // length. A separate ret_rnd_ab_len receives the card's answer length.
            rnd_ab_len[0] = rnd_ab.length;
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE_ISO, keyNo,
                    rnd_ab, rnd_ab_len[0], ret_rnd_ab, ret_rnd_ab_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_iso_rndAB result = {}", result);

            if (result != 0) {
                return ddiResultSwap(result);
            }
            result = listener.authenticateRndAB(ret_rnd_ab, ret_rnd_ab_len[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    @Override
    public int authenticateAes(byte keyNo, DesfireAuthenticationListener listener) {
        int result;
        int[] rnd_b_len = new int[10];
        byte[] rnd_b = new byte[128];
        byte[] rnd_ab = null;
        int[] rnd_ab_len = new int[10];
        byte[] ret_rnd_ab = new byte[128];

        if (listener == null) {
            return -1;
        }

        try {
            // Same two-round flow as authenticate(byte, listener), using the AES command code.
            result = Ddi.ddi_rf_desfire_authenticate_rndB(DESFIRE_AUTHENTICATE_AES, keyNo, rnd_b, rnd_b_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_aes_rndB result = {}", result);
            if (result != 0) {
                return ddiResultSwap(result);
            }
            rnd_ab = listener.authenticateRndB(rnd_b, rnd_b_len[0]);
            LogUtils.debug("authenticateRndB result = {}", result);
            if (rnd_ab == null){
                return -1;
            }
            result = Ddi.ddi_rf_desfire_authenticate_rndAB(DESFIRE_AUTHENTICATE_AES, keyNo,
                    rnd_ab, rnd_ab.length, ret_rnd_ab, rnd_ab_len);
            LogUtils.debug("ddi_rf_desfire_authenticate_aes_rndAB result = {}", result);
            if (result != 0) {
                return ddiResultSwap(result);
            }
            result = listener.authenticateRndAB(ret_rnd_ab, rnd_ab_len[0]);
            LogUtils.debug("authenticateRndAB result = {}", result);
            return ddiResultSwap(result);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    // Maps DDI driver result codes to this API's return codes
    private int ddiResultSwap(int ddiResult) {
        LogUtils.debug("ddiResultSwap ddiResult = {}", ddiResult);
        // Only 0, -6 and -2 are told apart: e.g. -6 gives -2 and -2 gives -3, while 1, -1 or -100
        // all give -1. Because callers also return -1 for caught errors, a -1 result does not tell
        // a driver failure from a missing library. Every raw code is logged first.
        switch (ddiResult) {
            case 0:
                return 0;
            case -6:
                return -2;
            case -2:
                return -3;
            default:
                return -1;
        }
    }
}
