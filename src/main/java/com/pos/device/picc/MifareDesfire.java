package com.pos.device.picc;

import com.pos.device.SDKException;

import java.util.List;

/**
 * desfire card
 */
public class MifareDesfire {
    /**
     * Plain holder passed to createApplication. Array fields that are never assigned stay null,
     * the Java default for references.
     */
    public static class DesfireAppInfo {
        /**
         * DFName is read only when this is true. The default is false.
         */
        public boolean hasDFName = false;
        public byte[] AID; /**< When creating a DF, the parameter must be 3 bytes. when creating a file in the PICC, the parameter must be 0x000000  */
        public int masterKeySetting; /**< Application master key settings  */
        public int numberOfKey; /**< Number of keys to be stored */
        public int cryptoMode; /**< Algorithm types (DES, AES etc)
                            #define    DESFIRE_CRYPTO_DES        0x0
                            #define    DESFIRE_CRYPTO_AES        0x2
                            */
        public boolean IsSupFID; /**< "1": select mode (1-32) **/
        public boolean IsSupISOFID; /**< "1": must be set for ISO (ISO(7816) conformed short filename) **/
        public byte[] ISOFID; /**< Selection number  **/
        public byte[] DFName; /**< be filled in if"hasDFName"is set (5-16bytes) **/
        public int RFU;
    }

    /**
     * Filled by getDesfireVersion. Java bytes are signed, so any field at 0x80 or above reads as
     * negative: 0x9A reads as -102, and (b & 0xFF) gives 154. Mask with 0xFF before comparing or
     * printing.
     */
    public static class DesfireVersion {
        public byte HW_VendorID;
        public byte HW_Type;
        public byte HW_SubType;
        public byte HW_MajorVer;   //Hardware major version
        public byte HW_MinorVer;   //Hardware minor version
        public byte HW_Size;       //Size: 16bit
        public byte HW_Protocol;
        public byte SW_VendorID;
        public byte SW_Type;
        public byte SW_SubType;
        public byte SW_MajorVer;
        public byte SW_MinorVer;
        public byte SW_Size;
        public byte SW_Protocol;
        public byte[] UID;
        public byte[] BatchNo;
        public byte CW_Prod;       //Calendar week of production
        public byte Year_Prod;     //Year of production
    }

    /**
     * Returned by getFileSettings. Which fields carry data depends on fileType: fileSize for data
     * files, the limits for value files, the record counts for record files.
     */
    public static class DesfireFileSettings {
        public byte fileType; /**< 00(standard data file)
                                 01(backup data file)
                                 10(value file with backup)
                                 11(linear record file with backup)
                                 100(cyclic record file with backup) */
        public byte communicationSettings; /**< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)
                                bits 2-3: RFU
                                bits 4-7: access rights control (AccessRight flags : 0000b - 1101b) */
        public byte readAccessRightKeyNo; /**<    bits 12-15*/
        /**
         * The four key numbers are the nibbles of one 16-bit access-rights word: read in bits
         * 12-15, write in 8-11, read-write in 4-7, change in 0-3. With read 1, write 2, read-write
         * 3 and change 0, the word is (1<<12)|(2<<8)|(3<<4)|0 = 0x1230. Each key number must fit 4
         * bits, 0 to 15.
         */
        public byte writeAccessRightKeyNo; /**<   bits 8-11 */
        public byte readAndWriteAccessRightKeyNo; /**< bits 4-7*/
        public byte changeAccessRightKeyNo; /**<     bits 0-3*/
        /**
         * A 24-bit value tops out at 0xFFFFFF = 16,777,215. An int can hold more, so larger values
         * must be rejected before they reach the card.
         */
        public int fileSize; /**< (24bit value, for standard data) */
        public int limitedCreditValue; /**< for value file*/
        public byte limitedCreditEnabled; /**< 0: disabled, 1: enable credit command, 0x40: enabled, unlimited credit is enabled**/
        public int lowerLimit; /**< for value file*/
        public int upperLimit; /**< for value file*/
        public int maxNumberOfRecords; /**< for record file (24bit value)*/
        public int currentNumberOfRecords; /**< for record file (24bit value)*/
        public int recordSize;      /**< for record file (24bit value)*/

    }

    /**
     * Shared by createStdDatafile and createBackupDatafile.
     */
    public static class DesfireStdBackupfileInfo {
        /**
         * The mode is communicationSettings & 0x03. Per the listed values, 0 is plain, 1 is plain
         * with MAC and 3 is enciphered.
         */
        public byte communicationSettings; /**< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)
                            bits 2-3: RFU
                            bits 4-7: access rights control (AccessRight flags : 0000b - 1101b) */
        public byte readAccessRightKeyNo;     /**< bits 12-15*/
        public byte writeAccessRightKeyNo;    /**< bits 8-11 */
        public byte readAndWriteAccessRightKeyNo; /**< bits 4-7*/
        public byte changeAccessRightKeyNo;   /**< bits 0-3*/
        /**
         * The 24-bit limit applies here too, so the largest file size is 16,777,215 bytes.
         */
        public int fileSize;                  /**< (24bit value) */
        public byte[] ISOFileID;              /**< (2bytes value)  */
        public byte FlgISOFileID;
    }

    /**
     * Used by createValueFile. lowerimit, upperimit and initValue are signed ints, matching the
     * int32_t fields in that method's description.
     */
    public static class DesfireValueFileInfo {
        public byte communicationSettings; /**< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)
                            bits 2-3: RFU
                            bits 4-7: access rights control (AccessRight flags : 0000b - 1101b) */
        public byte readAccessRightKeyNo;     /**< bits 12-15*/
        public byte writeAccessRightKeyNo;    /**< bits 8-11*/
        public byte readAndWriteAccessRightKeyNo; /**< bits 4-7*/
        public byte changeAccessRightKeyNo;   /**< bits 0-3*/
        public int lowerimit;
        public int upperimit;
        public int initValue;
        public byte limitedCreditEnabled;     /**< limited credit enabled ：0x40 is enable、0x01 is disable */
    }

    /**
     * Shared by createLinearRecordFile and createCyclicRecordFile.
     */
    public static class DesfireRecordFileInfo {
        public byte communicationSettings; /**< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)
                            bits 2-3: RFU
                            bits 4-7: access rights control (AccessRight flags : 0000b - 1101b) */
        public byte readAccessRightKeyNo;         /**< bits 12-15*/
        public byte writeAccessRightKeyNo;        /**< bits 8-11*/
        public byte readAndWriteAccessRightKeyNo; /**< bits 4-7*/
        public byte changeAccessRightKeyNo;       /**< bits 0-3*/
        /**
         * maxNumberOfRecords and recordSize are each limited to 24 bits, 0 to 16,777,215.
         */
        public int maxNumberOfRecords;            /**<(24bit value)*/
        public int recordSize;                    /**< (24bit value)*/
        public byte[] ISOFileID; /**< (2bytes value) */
        public int flagRndAcc;                    /**<0 non-random access records, 1 random access records*/;
        public int rndAcc;
        public byte flagISOFileID;                /**< flag byte for ISO FileID*/
    }

    /**
     * One entry of getDFNameInfoList. FID is 2 or 3 bytes depending on the application's
     * algorithm, so read its length from the array.
     */
    public static class DFNameInfo {
        public byte[] AID; // Application ID
        public byte[] FID; // 2 bytes (for a DES Application) or 3 bytes (for an AES Application)
        public byte LenOfDFName; // Length of DF name
        public byte[] DFName; // Application name (maximum 16 bytes)
        public byte[] RFU; //RFU
    }

    /**
     * connect card
     *
     * @return mifare desfire
     * @throws SDKException
     */
    public static MifareDesfire connect() throws SDKException {
        throw new RuntimeException();
    }

    /**
     * get the UID of the current card
     *
     * @return byte[] uidData
     */
    public byte[] getUID() {
        throw new RuntimeException();
    }


    /**
     * deactive card
     *
     * @return int ret
     */
    public int deactive() {
        throw new RuntimeException();
    }

    /**
     * application authentication
     *
     * @return boolean
     */
    public boolean authenticate(int keyNum, byte[] keyData) {
        throw new RuntimeException();
    }

    /**
     * application authentication ISO
     *
     * @param keyNum  select the number of the key to be used for authenticate
     * @param keyData key data
     * @return boolean
     */
    public boolean authenticateISO(int keyNum, byte[] keyData) {
        throw new RuntimeException();
    }

    /**
     * application authentication AES
     *
     * @param keyNum  select the number of the key to be used for authenticate
     * @param keyData key data
     * @return boolean
     */
    public boolean authenticateAES(int keyNum, byte[] keyData) {
        throw new RuntimeException();
    }

    // ********** File settings ********

    /**
     * Changes the settings of Master Application KeySettings (usually only after an Authentication with the PICC Master Key)
     *
     * @param keySettings KeySettings, only the 4 lower bits are significant
     *                    bit 0 (AllowChangeMK); When enabled the PICC Master Key is changeable
     *                    bit 1 (FreeDirectory50ListingWoMK): When enabled DirectoryList a can be retrieved without card Authentication (it's default ON)
     *                    bit 2 (FreeCreateDeleteWoMK): When enabled CreateApplication / DeleteApplication can be executed without card Authentication
     *                    bit 3 (ConfigChangeable): When enabled the PICCConfiguration settings are changeable.
     * @return int ret
     */
    public int changeKeySettings(int keySettings) {
        // Only bits 0-3 count. 0x09 sets bits 0 and 3: the master key and the configuration stay
        // changeable, while directory listing and create/delete without authentication are off.
        // 0x19 has the same effect as 0x09.
        throw new RuntimeException();
    }


    /**
     * Gets the Master Application KeySettings (Allows listing of applications in the card)
     *
     * @return byte[] keySettings, byte[0] : PICCMasterKeySettings; byte[1] : MaxNumKeys (max. numbers of key settings)
     */
    public byte[] getKeySettings() {
        throw new RuntimeException();
    }

    /**
     * @param keyType Key Type
     *                DESFIRE_KEY_TYPE_DES or AES_KEY_TYPE_3DES
     * @param keyData Key data (8 byte long for DES key, 24 byte long for AES key)
     * @param keyVer  Key version number
     * @return int ret
     */
    public int changePiccMasterkey(int keyType, byte[] keyData, int keyVer) {
        throw new RuntimeException();
    }

    /**
     * Changes an existing application key
     *
     * @param keySettings Source key number
     * @param newKeyType  Key Type DESFIRE_KEY_TYPE_DES or AES_KEY_TYPE_3DES
     * @param oldKeyType  Key Type DESFIRE_KEY_TYPE_DES or AES_KEY_TYPE_3DES
     * @param oldKeyData  Old key information
     * @param newKeyData  new key information
     * @param newKeyVer   new key number
     * @return int ret
     */
    public int changeAppKey(int keySettings, int newKeyType, int oldKeyType, byte[] oldKeyData, byte[] newKeyData, int newKeyVer) {
        throw new RuntimeException();
    }

    /**
     * get key version
     *
     * @param keyNo key number. 0 to 3 for applications
     * @return int ret >=0: version ; <0: SDKError
     */
    public int getKeyVersion(int keyNo) {
        // Check the sign first. A negative result is an error code, not a key version.
        throw new RuntimeException();
    }

    /**
     * Creates a new application on the PICC
     *
     * @param appInfo application info
     * @return int ret
     */
    public int createApplication(DesfireAppInfo appInfo) {
        throw new RuntimeException();
    }


    /**
     * delete application
     *
     * @param aid Application ID
     * @return int ret
     */
    public int deleteApplication(byte[] aid) {
        throw new RuntimeException();
    }

    /**
     * get application Id list
     *
     * @return aid List
     */
    public List<byte[]> getApplicationIds() {
        // byte[] compares by identity, so List.contains or indexOf with a freshly built AID never
        // matches. Compare entries with java.util.Arrays.equals.
        throw new RuntimeException();
    }

    /**
     * get DFName Info list
     *
     * @return DFNameInfoList
     */
    public List<DFNameInfo> getDFNameInfoList() {
        throw new RuntimeException();
    }

    /**
     * Selects the active application, and the subsequent operations are targeted to this application.
     *
     * @param aid Application ID
     * @return int ret
     */
    public int selectApplication(byte[] aid) {
        // getFIDs and the file, value, record and transaction commands act on the application
        // selected here, so call this first.
        throw new RuntimeException();
    }

    /**
     * Formats the PICC. This command erase all created applications
     *
     * @return int ret
     */
    public int formatPicc() {
        throw new RuntimeException();
    }

    /**
     * Returns version info about the PICC
     *
     * @return verinfo type : DesfireVersion (your can get this Structurein DesfireVersion)
     */
    public DesfireVersion getDesfireVersion() {
        throw new RuntimeException();
    }

    /**
     * Mifare's ability to configure FireCard
     *
     * @param config The value of the option (Bitmap)
     * @param data   Associated data for the option
     * @return result of execution. ret >= 0: success; ret < 0: errorcode
     */
    public int setConfiguration(int config, byte[] data) {
        // A negative result is an error code. Any value of 0 or more means success.
        throw new RuntimeException();
    }

    /**
     * remaining capacity of the PICC
     *
     * @return freeMemory. ret >= 0: free memory; ret < 0: errorcode
     */
    public int getFreeMemory() {
        // Test ret < 0 before using the result as a free-memory figure.
        throw new RuntimeException();
    }

    /**
     * Returns information about all the files listed on the selected application
     *
     * @return fileList
     */
    public byte[] getFIDs() {
        throw new RuntimeException();
    }

    /**
     * Returns information about all the files listed on the selected application
     *
     * @return ISO-FileIDlist
     */
    public List<byte[]> getIsoFIDs() {
        // The ISO file IDs are byte[] as well, so look them up with java.util.Arrays.equals, not
        // List.contains.
        throw new RuntimeException();
    }


    /**
     * Returns information about a file settings
     *
     * @param fileNo File Number
     * @return fileSettings  typer: DesfireFileSettings (you can get this structure in DesfireFileSettings)
     */
    public DesfireFileSettings getFileSettings(int fileNo) {
        throw new RuntimeException();

    }

    /**
     * Changes the settings of an existing file
     *
     * @param accessRightFlag non-secure mode
     * @param writeAccessKey  write key
     * @param readAccessKey   read key
     * @param rwAccessKey     read-write key
     * @param changeAccessKey change access key
     * @return int ret
     */
    public int changeFilesettings(int fileNo, int accessRightFlag, int writeAccessKey, int readAccessKey, int rwAccessKey, int changeAccessKey, int offset) {
        // The keys come in the order write, read, read-write, change. That differs from the bit
        // layout, where the read key is in bits 12-15 and the write key in 8-11. Every argument is
        // an int, so swapped arguments still compile.
        throw new RuntimeException();
    }

    /**
     * Creates a new standard file in the current application
     *
     * @param fileNo   File Number
     * @param FileInfo typedef struct
     *                 {
     *                 uint8_t         communicationSettings;		***< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)***
     *                 uint8_t         readAccessRightKeyNo;		***< bits 12-15***
     *                 uint8_t         writeAccessRightKeyNo;		***< bits 8-11***
     *                 uint8_t         readAndWriteAccessRightKeyNo;***< bits 4-7***
     *                 uint8_t         changeAccessRightKeyNo;		***< bits 0-3***
     *                 uint32_t        fileSize;					***< (24bit value) ***
     *                 uint8_t         ISOFileID[2];				***< (2bytes value) ***
     *                 uint8_t         FlgISOFileID;
     *                 }*DESFireFileInfo;
     * @return int ret
     */
    public int createStdDatafile(int fileNo, DesfireStdBackupfileInfo FileInfo) {
        throw new RuntimeException();
    }

    /**
     * Creates a new backup file in the current application
     *  @param fileNo   File Number
     * @param FileInfo typedef struct
     *                 {
     *                 uint8_t         communicationSettings;		***< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)***
     *                 uint8_t         readAccessRightKeyNo;		***< bits 12-15***
     *                 uint8_t         writeAccessRightKeyNo;		***< bits 8-11***
     *                 uint8_t         readAndWriteAccessRightKeyNo;***< bits 4-7***
     *                 uint8_t         changeAccessRightKeyNo;		***< bits 0-3***
     *                 uint32_t        fileSize;					***< (24bit value) ***
     *                 uint8_t         ISOFileID[2];				***< (2bytes value) ***
     *                 uint8_t         FlgISOFileID;
     *                 } *DESFireFileInfo;
     * @return int ret
     */
    public int createBackupDatafile(int fileNo, DesfireStdBackupfileInfo FileInfo) {
        throw new RuntimeException();
    }

    /**
     * Creates a new value file in the current application
     *
     * @param fileNo    File Number
     * @param valueInfo typedef struct
     *                  {
     *                  uint8_t      communicationSettings;		***< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)***
     *                  uint8_t      readAccessRightKeyNo;		***< bits 12-15***
     *                  uint8_t      writeAccessRightKeyNo;		***< bits 8-11***
     *                  uint8_t      readAndWriteAccessRightKeyNo;***< bits 4-7***
     *                  uint8_t      changeAccessRightKeyNo;		***< bits 0-3***
     *                  int32_t      lowerimit;					***< Lower limit for the value***
     *                  int32_t      upperimit;					***< Upper limit for the value***
     *                  int32_t      initValue;					***< Initial value***
     *                  uint8_t      limitedCreditEnabled;		***< limited credit enabled***
     *                  }*DESFireValueFileInfo;
     * @return int ret
     */
    public int createValueFile(int fileNo, DesfireValueFileInfo valueInfo) {
        throw new RuntimeException();
    }

    /**
     * Creates a new linear record file and it's corresponding backup file in the current application
     *
     * @param fileNo     File Number
     * @param recordInfo typedef struct
     *                   {
     *                   uint8_t        communicationSettings;		***< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)***
     *                   uint8_t        readAccessRightKeyNo;		***< bits 12-15***
     *                   uint8_t        writeAccessRightKeyNo;		***< bits 8-11***
     *                   uint8_t        readAndWriteAccessRightKeyNo;***< bits 4-7***
     *                   uint8_t        changeAccessRightKeyNo;		***< bits 0-3***
     *                   uint32_t       maxNumberOfRecords;			***<(24bit value)***
     *                   uint32_t       recordSize;					***< (24bit value)***
     *                   uint8_t        ISOFileID[2];				***< (2bytes value)***
     *                   uint32_t       flagRndAcc;					***< flag byte for random access record file ***
     *                   }*DesfireRecordFileInfo;
     * @return int ret
     */
    public int createLinearRecordFile(int fileNo, DesfireRecordFileInfo recordInfo) {
        throw new RuntimeException();
    }


    /**
     * Creates a new cyclic record file and it's corresponding backup file in the current application
     * @param fileNo     File Number
     * @param recordInfo typedef struct
     *                   {
     *                   uint8_t        communicationSettings;		***< bits 0-1: communication mode (00b = plain 01b = plain+MAC 11b = enciphered)***
     *                   uint8_t        readAccessRightKeyNo;		***< bits 12-15***
     *                   uint8_t        writeAccessRightKeyNo;		***< bits 8-11***
     *                   uint8_t        readAndWriteAccessRightKeyNo;***< bits 4-7***
     *                   uint8_t        changeAccessRightKeyNo;		***< bits 0-3***
     *                   uint32_t       maxNumberOfRecords;			***<(24bit value)***
     *                   uint32_t       recordSize;					***< (24bit value)***
     *                   uint8_t        ISOFileID[2];				***< (2bytes value)***
     *                   uint32_t       flagRndAcc;					***< flag byte for random access record file ***
     *                   }*DesfireRecordFileInfo;
     * @return int ret
     */
    public int createCyclicRecordFile(int fileNo, DesfireRecordFileInfo recordInfo) {
        throw new RuntimeException();
    }

    /**
     * Deletes an existing file of the current selected application.
     *
     * @param fileNo File Number
     * @return int ret
     */
    public int deleteFile(int fileNo) {
        throw new RuntimeException();
    }


    /**
     * Reads data from a standard data file.
     *
     * @param fileNo File Number
     * @param i_len  length of the data to read [0:read all] (24 bits!!!)
     * @param mode   communication mecanism ( e.g. MDCM_PLAIN)
     * @param offset offset in the file
     * @return fileData
     */
    public byte[] readData(int fileNo, int offset, int i_len, int mode) {
        // Arguments run fileNo, offset, i_len, mode, not in the order the tags list them. All four
        // are ints, so a swap compiles silently. i_len 0 reads the whole file; any other length
        // must stay within 24 bits.
        throw new RuntimeException();
    }

    /**
     * Writes data to a standard data file.
     *
     * @param fileNo File Number
     * @param offset offset in the file
     * @param i_len  length of the data to write (24 bits!!!)
     * @param i_data data
     * @return int ret
     */
    public int writeData(int fileNo, int offset, int i_len, byte[] i_data) {
        // i_len is passed separately from i_data and, being 24-bit, may be at most 16,777,215.
        throw new RuntimeException();
    }

    /**
     * Reads a value from a value file
     *
     * @param fileNo File Number
     * @param mode   communication mecanism ( e.g. MDCM_PLAIN)
     * @return int value
     */
    public int getValue(int fileNo, int mode) {
        throw new RuntimeException();
    }

    /**
     * Credits an amount to a value file. Amount are only placed into a transaction buffer. {@link #commitTransaction()} must be called to make the changes effective.
     *
     * @param fileNo File Number
     * @param value  The amount of value to credit (int value!)
     * @param mode   communication mecanism ( e.g. MDCM_PLAIN)
     * @return int ret
     */
    public int credit(int fileNo, int value, int mode) {
        // Like debit and limitedCredit, this only buffers the amount. Nothing reaches the file
        // until commitTransaction(), and abortTransaction() drops the buffered amount instead.
        throw new RuntimeException();
    }

    /**
     * Debits an amount to a value file. Amount are only placed into a transaction buffer. {@link #commitTransaction()} must be called to make the changes effective.
     *
     * @param fileNo File Number
     * @param value  The amount of value to credit (int value!)
     * @param mode   communication mecanism ( e.g. MDCM_PLAIN)
     * @return int ret
     */
    public int debit(int fileNo, int value, int mode) {
        throw new RuntimeException();
    }

    /**
     * Credits a limited amount to a wallet (called limited credit). Amount are only placed into a transaction buffer. {@link #commitTransaction()} must be called to make the changes effective.
     *
     * @param fileNo File Number
     * @param value  The amount of value to credit (int value!)
     * @param mode   communication mecanism ( e.g. MDCM_PLAIN)
     * @return int ret
     */
    public int limitedCredit(int fileNo, int value, int mode) {
        throw new RuntimeException();
    }

    /**
     * Write a new record into a linear or cyclic Record file. Writing a new record if the max. size of the file has been reached while CycleMode = TRUE will
     * remove the oldest (first written) record an overwriting previous records. Records are only placed into a transaction buffer. {@link #commitTransaction()} must be called to make the changes effective.
     *
     * @param fileNo File Number
     * @param offset Offset in the record file
     * @param length Length of the data to write (24 bits!!!)
     * @param data   record data
     * @return int ret
     */
    public int writeRecord(int fileNo, int offset, int length, byte[] data) {
        // Buffered like credit and debit, so commitTransaction() must follow.
        throw new RuntimeException();
    }

    /**
     * Reads a set of records from a Linear or Cyclic Record file.
     *
     * @param fileNo          File Number
     * @param recordOffSet    offset of the first record to read (24 bits!!!)
     * @param NumberOfRecords number of records to read (24 bits!!!)
     * @param i_recordSize    record size (24 bits!!!)
     * @param mode            communication mecanism ( e.g. MDCM_PLAIN)
     * @return recordInfo
     */
    public byte[] readRecords(int fileNo, int recordOffSet, int NumberOfRecords, int i_recordSize, int mode) {
        // All five arguments are ints. recordOffSet, NumberOfRecords and i_recordSize are each
        // limited to 24 bits.
        throw new RuntimeException();
    }

    /**
     * Erases content of a cyclic record file(PDCap r/w customizable)
     *
     * @param fileNo File Number
     * @return int ret
     */
    public int clearRecordFile(int fileNo) {
        throw new RuntimeException();
    }

    /**
     * Performs a complete transaction
     *
     * @return int ret
     */
    public int commitTransaction() {
        // Makes all buffered credit, debit, limitedCredit and writeRecord changes effective
        // together.
        throw new RuntimeException();
    }


    /**
     * Aborts a complete transaction
     *
     * @return int ret
     */
    public int abortTransaction() {
        // Discards those buffered changes, so none of them take effect.
        throw new RuntimeException();
    }
}
