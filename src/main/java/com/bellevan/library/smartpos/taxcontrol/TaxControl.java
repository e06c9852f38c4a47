package com.bellevan.library.smartpos.taxcontrol;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.keymanager.KeyManager;
import com.bellevan.library.smartpos.util.BytesUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.FtFiscalSerialPort;

public class TaxControl {
    private static final    String ACTION_USB_PERMISSION = "com.example.smartcardreader.USB_PERMISSION";
    private static TaxControl instance = null;
    Context context;
    private UsbManager              usbManager;
    private UsbDevice               usbDevice;
    private CCIDCommunication       ccidCommunication;
    private final KeyManager        keyManager;
    private boolean                 connect = false;
    private byte                    typeSE = 111;
    private byte                    typeSD = 107;
    private String                  taxControl = "tax_key_group";
    private boolean                 connectSE = false;
    private InitUsbListener         usbListener;
    private int                     scanTimes = 0;
    private StringBuffer            builder;

    private TaxControl(Context context) {
        this.context = context;
        keyManager = KeyManager.getInstance(context);
    }

    public static TaxControl getInstance(Context context) {
        synchronized (TaxControl.class) {
            if (instance == null) {
                instance = new TaxControl(context);
            }
            return instance;
        }
    }

    /**
     * Initialize the USB CCID Module
     * @param usbListener Listener for USB connection status
     */
    public void open(InitUsbListener usbListener) {
        FtFiscalSerialPort.enableUsbFinanceModule(true);
        this.usbListener = usbListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initUsb();
            }
        }).start();
    }

    /**
     * Establish a connection to the tax control module
     *
     * @return int
     * Return codes:
     * 0:    Connection successful
     * 0x61XX: Connection successful, contains remaining data
     * 0x6985: Connection successful, state error
     * 0x6A88: Connection successful, key not initialized
     * -2:   No response
     * -3:   No connection
     * -4:   Fail POWER ON SE
     * -5:   Fail SET PARAMETERS
     */
    public int connect() {
        if (connect) {
            if (!ccidCommunication.powerOnSE()) {
                ccidCommunication.closeConnection();
                connect = false;
                ccidCommunication = null;
                closeFinancial();
                return -4;
            }
            if (!ccidCommunication.setParameters()) {
                return -5;
            }
            connectSE = true;
            String result = sendCommand("0084000010",typeSE);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (!result.endsWith("9000")) {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }else {
                    String randomNum = getRandomNum(result);
                    byte[] data = BytesUtils.hexStringToBytes(randomNum);
                    data = aesEncrypt(data, "ftsafe_internal_group", 1);
                    String hexStr = BytesUtils.byte2HexStr(data);
                    result = sendCommand("8082000010" + hexStr,typeSE);
                    if (TextUtils.isEmpty(result)) {
                        return -2;
                    }
                    if (result.endsWith("9000")) {
                        return 0;
                    }else {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }
        }
        return -3;

    }

    /**
     * Disconnect from the tax control module
     *
     * @return 0: Success
     */
    public int disconnect() {
        if (connect) {
            connect = false;
            connectSE = false;
            ccidCommunication.powerOffSE();
            ccidCommunication.closeConnection();
        }
        return 0;
    }

    public int closeFinancial() {
        FtFiscalSerialPort.enableUsbFinanceModule(false);
        return 0;
    }

    /**
     * Authenticate with the specified key to the tax control module (encryption/decryption/mac operation        )
     *
     * @return  int
     *         0: Verification successful
     *         -1: Key does not exist
     *         -2: No response
     *         -3: No connection
     *         0x61XX: Verification successful, contains remaining data
     *         0x6985: Verification successful
     *         0x6A88: Key not configured correctly
     */
    public int Auth() {
        int i = keyManager.setKeyGroupName(taxControl);
        if (i != 0) {
            return -1;
        }
        if (connect && connectSE) {
            String result = sendCommand("0084000010",typeSE);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (!result.endsWith("9000")) {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }else {
                    String randomNum = getRandomNum(result);
                    byte[] data = BytesUtils.hexStringToBytes(randomNum);
                    data = aesEncrypt(data, taxControl, 1);
                    String hexStr = BytesUtils.byte2HexStr(data);
                    result = sendCommand("80E4000010" + hexStr, typeSE);
                    if (TextUtils.isEmpty(result)) {
                        return -2;
                    }
                    if (result.endsWith("9000")) {
                        return 0;
                    }else {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }
        }
        return -3;
    }

    private String getRandomNum(String result) {
        result = result.substring(result.length() - 36, result.length() - 4);
        return result;
    }

    /**
     * Key Verification
     *
     * @return int
     *         0: Unlock successful
     *         -2: No response
     *         -3: No connection
     *         0x61XX: Unlock successful, contains remaining data
     *         0x6985: Data unlock successful, state error or key not initialized
     *         0x63C0: Unlock failed, unlock count exceeded
     */
    public int Unlock(){
        if (connect && connectSE) {
            String result=sendCommand("0084000010",typeSE);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (!result.endsWith("9000")) {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }else {
                    String randomNum = getRandomNum(result);
                    byte[] data = BytesUtils.hexStringToBytes(randomNum);
                    data = aesEncrypt(data, taxControl, 2);
                    String hexStr = BytesUtils.byte2HexStr(data);
                    result = sendCommand("8086000010"+hexStr,typeSE);
                    if (TextUtils.isEmpty(result)) {
                        return -2;
                    }
                    if (result.endsWith("9000")) {
                        return 0;
                    }else {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }
        }
        return -3;
    }

    /**
     * Obtain the Device ID of the tax control module
     *
     * @return Device ID, returns null if failed.
     */
    public String Fiscal_GetDeviceID() {
        if (connect && connectSE) {
            String result = sendCommand("800200000C",typeSE);
            if (TextUtils.isEmpty(result)) {
                return null;
            }else {
                if (!result.endsWith("9000")) {
                    return result.substring(result.length() - 4);
                }
                return result.substring(result.length() - 28, result.length() - 4);
            }
        }
        return null;
    }

    /**
     * Initialize seller, manager, and integration unlock keys
     *
     * @return int
     *         0: Success
     *         -1: Key loading failed or parameter check failed
     *         0x63C0: Unlock count reached, need to format the tax control device
     *         -2: No response
     *         -3: No connection
     */
    public int InitKey(String sellerKey, String managerKey) {
        if (TextUtils.isEmpty(sellerKey) || sellerKey.length() != 32 || TextUtils.isEmpty(managerKey) || managerKey.length() != 32) {
            return -1;
        }
        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return -1;
        }
        if (connect && connectSE) {
            boolean sellerInstall = installKey(sellerKey, 1);
            boolean managerInstall = installKey(managerKey, 2);
            if (sellerInstall && managerInstall) {
                String sellerCheck= getKcv(BytesUtils.hexStringToBytes(sellerKey),1);
                String managerCheck = getKcv(BytesUtils.hexStringToBytes(managerKey),2);

                String result = sendCommand("80E1000026" + sellerKey + managerKey + sellerCheck + managerCheck + "00", typeSE);
                if (TextUtils.isEmpty(result)) {
                    return -2;
                }else {
                    if (!result.endsWith("9000")) {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }else {
                return -1;
            }
            return 0;
        }
        return -3;

    }
    /** @param key Plaintext data
     *  @param keyCount key slot index (1  Seller   2  Manager)
     */
    private boolean installKey(String key,int keyCount) {
        BytesTypeValue bytesTypeValue = new BytesTypeValue();
        byte[] bytes = BytesUtils.hexStringToBytes(key);
        int rtn = keyManager.loadSymKey(3, keyCount, 4, 0, 0, bytes, bytes.length, bytesTypeValue);
        if (rtn != 0) {
            return false;
        }
        return true;
    }
    /** @param dataPlain key Plaintext data
     *  @param keyCount key slot index (1  Seller   2  Manager)
     */
    private String getKcv(byte[] dataPlain,int keyCount) {
        BytesTypeValue bytesTypeValue = new BytesTypeValue();
        byte[] dataCipher = new byte[3];
        byte[] dataIn = new byte[16];
        int ret = keyManager.symEncryptByIndex(3, keyCount, 4, 1, dataIn, 16, dataPlain, dataPlain.length, 1, bytesTypeValue);
        if (ret == 0) {
            System.arraycopy(bytesTypeValue.getData(), 0, dataCipher, 0, 3); // Copy the first 3 bytes of the output as the check value
        }
        return BytesUtils.byte2HexStr(dataCipher);
    }

    /**
     * Update Seller Key
     * @param newSellerKey New seller key data
     * @return int
     *         0: Success
     *         -1: Key loading failed or parameter check failed
     *         0x63C0: Unlock count reached, need to format the tax control device
     *         -2: No response
     *         -3: No connection
     */
    public int ChangeAuthKey(String newSellerKey) {
        if (TextUtils.isEmpty(newSellerKey) || newSellerKey.length() != 32) {
            return -1;
        }
        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return -1;
        }
        if (connect && connectSE) {
            boolean sellerInstall = installKey(newSellerKey, 1);
            if (sellerInstall) {
                String sellerCheck= getKcv(BytesUtils.hexStringToBytes(newSellerKey),1);
                String result = sendCommand("80E2000013" + newSellerKey + sellerCheck + "00", typeSE);
                if (TextUtils.isEmpty(result)) {
                    return -2;
                }else {
                    if (!result.endsWith("9000")) {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }else {
                return -1;
            }
            return 0;
        }
        return -3;
    }

    /**
     * Update Manager Key
     *
     * @param newManagerKey New manager key data
     * @return int
     *         0: Success
     *         -1: Key loading failed or parameter check failed
     *         0x63C0: Unlock count reached, need to format the tax control device
     *         -2: No response
     *         -3: No connection
     */
    public int ChangedUnlockKey(String newManagerKey) {
        if (TextUtils.isEmpty(newManagerKey)|| newManagerKey.length() != 32) {
            return -1;
        }
        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return -1;
        }
        if (connect && connectSE) {
            boolean managerInstall = installKey(newManagerKey, 2);
            if (managerInstall) {
                String managerCheck = getKcv(BytesUtils.hexStringToBytes(newManagerKey),2);
                String result = sendCommand("80E3000013" + newManagerKey + managerCheck + "00", typeSE);
                if (TextUtils.isEmpty(result)) {
                    return -2;
                }else {
                    if (!result.endsWith("9000") || !managerInstall) {
                        return Integer.parseInt(result.substring(result.length() - 4), 16);
                    }
                }
            }else {
                return -1;
            }
            return 0;
        }
        return -3;
    }

    /**
     * Write Record to the Encrypted Flash of the SD Region (Z Report)
     * @param index Receipt index: The reading interface index parameter should be divided into corresponding steps according to the value of index.
     *                        The specified records [0,3999] must be written sequentially
     * @param record Fiscal receipt data
     * @return int
     *         0: Success
     *         0x63C0: Remaining operation count is 0
     *         0x63Cx: This command requires verification, the verification count is x
     *         0x6985: Data error
     *         0x6A81: Unsupported parameter
     *         0x6A86: Incorrect Record index or Validation Code
     *         0x67FF: Length overflow
     *         0x6F22: Duplicate Receipt Write
     *         0x6F24: Insufficient receipt storage space
     *         0x6F2B: This device does not support the external Digest function
     *         -6: Parameter check failed
     *         -7: Parameter check failed
     *         -2: No response
     *         -3: No connection
     */
    public int writeZRecord(int index, byte[] record) {
        if (index > 3999 || index < 0) {
            return -6;
        }
        if (record == null || record.length != 512) {
            return -7;
        }

        String id = BytesUtils.leftPadWithZeros(Integer.toHexString(index),4);
        String data = id + "000200" + BytesUtils.byte2HexStr(record);
        data = "80D2" + data;

        List<String> groups = splitIntoGroups(data, 500);

        String result = "";

        if (connect && connectSE) {
            String reqCommand = "00C20000fa" + groups.get(0);
            result = executeCommand(reqCommand);

            if (!result.equals("9000")) {
                return Integer.parseInt(result, 16);
            }

            reqCommand = "00C20000fa" + groups.get(1);
            result = executeCommand(reqCommand);

            if (!result.equals("9000")) {
                return Integer.parseInt(result, 16);
            }

            reqCommand = "00C2000013" + groups.get(2);
            result = executeCommand(reqCommand);

            if (!result.equals("9000")) {
                return Integer.parseInt(result, 16);
            }

            return 0;

        }

        return -3;
    }

    private String executeCommand(String reqCommand) {
        String result;
        result = sendCommand(reqCommand, typeSE);
        if (TextUtils.isEmpty(result)) {
            return "-1";
        }

        result = result.substring(result.length() - 4);
        return result;
    }

    /**
     * Read SD Region Encrypted Flash Record (Z Report)
     *
     * @param index Z Report index [0, 3999]
     * @return byte[] The returned byte array
     *         byte[0] = 0x01: Parameter check failed
     *         byte[0] = 0x02: Hardware failure
     *         byte[0] = 0x03: No connection
     */
    public byte[] ReadZRecord(int index) {
        if (index > 3999 || index < 0) {
            return new byte[]{0x01};
        }

        String data = BytesUtils.leftPadWithZeros(Integer.toHexString(index), 4);

        data = "80B2" + data + "00";

        if (connect && connectSE) {
            String result = sendCommand(data,typeSE);
            String data1 = "";
            if (!TextUtils.isEmpty(result)) {
                if (result.endsWith("6100")) {
                    data1 = formatResult(result);
                    result = sendCommand("00C0000000",typeSE);
                    if (!TextUtils.isEmpty(result)) {
                        if (result.endsWith("9000")) {
                            data1 += formatResult(result);
                            return BytesUtils.hexStringToBytes(data1);
                        }
                    }
                    return new byte[]{0x01};
                }
            }
            return new byte[]{0x02};
        }
        return new byte[]{0x03};
    }

    /** To get Z Report Status, you should call this API before read Z Report.
     *
     * @param index Z Report index [0, 3999]
     * @return int
     *         0: Record exists
     *         1: Record does not exist
     *         -1: Command execution failed
     *         0x63C0: Remaining count is 0
     *         -3: Connection failed
     *         -6: Parameter check failed, parameter check for the record index
     */
    public int GetRecordStatus(int index) {
        if (index > 3999 || index < 0) {
            return -6;
        }

        String data = BytesUtils.leftPadWithZeros(Integer.toHexString(index), 4);

        data = "8006" + data
                + "01";

        if (connect && connectSE) {
            String result = sendCommand(data,typeSE);
            if (TextUtils.isEmpty(result)) {
                return -1;
            }else {
                if (result.endsWith("09000")) {
                    return 0;
                }
                if (result.endsWith("19000")) {
                    return 1;
                }
                return Integer.parseInt(result.substring(result.length() - 4), 16);
            }
        }
        return -3;
    }

    /** To obtain the number of written receipts, the maximum number of receipts is 4000.
     *
     * Also, to get the record counter after writing the Z report.
     *
     * @return int  Success return count of Z reports that have been written, others return error.
     */
    public int GetRecordCount(){

        if (connect && connectSE) {
            String result = sendCommand("8005000002", typeSE);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return Integer.parseInt(result.substring(result.length() - 8, result.length() - 4), 16);
                }
                return Integer.parseInt(result.substring(result.length() - 4), 16);
            }
        }
        return -3;
    }

    /** Use this function to reinstall the seller and manager keys, but the inserted key should be the one before the update.
     *  If both keys are all zeros, all keys are deleted instead.
     *
     * @param authKey  Original Seller Key
     * @param unlockKey Original Administrator Key
     * @return int
     *         0: Operation Successful
     *         -1: Parameter check failed or Old Seller Key or Old Administrator Key loading failed
     */
    public int RestoreKeytoSP(String authKey, String unlockKey) {
        if (TextUtils.isEmpty(authKey) || authKey.length() != 32 || TextUtils.isEmpty(unlockKey) || unlockKey.length() != 32) {
            return -1;
        }

        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return -1;
        }

        String defKey = "00000000000000000000000000000000";

        boolean auth1;
        boolean auth2;

        if (authKey.equals(defKey) && unlockKey.equals(defKey)) {
            keyManager.deleteAllKey();
            return 0;
        } else {
            auth1 = installKey(authKey, 1);
            auth2 = installKey(unlockKey,2);
        }

        if (auth1 && auth2) {
           return 0;
        }else{
            return -1;
        }
    }

    /** Write to the system configuration file area
     *
     * @param offset The index position where data is written, valid range: 0~2047
     *             The reading interface index parameter should be divided into corresponding steps according to the value of offset
     * @param data The data to be written
     * @return int
     *         0: Verification successful
     *         -6: Parameter check failed
     *         -7: Parameter check failed
     *         -8: Parameter check failed
     *         -2: No response
     *         -3: No connection
     *         0x6F02: Address overflow (offset+len must be <= 2048)
     */
    public int WriteCtrlFile(int offset, byte[] data) {
        if (offset > 2047 || offset < 0) {
            return -6;
        }
        if (data == null) {
            return -7;
        }
        if ((data.length + offset) > 2048) {
            return -8;
        }

        String result;

        String index = BytesUtils.leftPadWithZeros(Integer.toHexString(offset), 4);

        if (connect && connectSE) {
            if (data.length > 0xFF) {
                // Extended length command, sent in chunks
                String extLenHex = BytesUtils.leftPadWithZeros(Integer.toHexString(data.length), 6);
                String lengthAndHex = "80" + "08" + index + extLenHex + BytesUtils.byte2HexStr(data) + "00";

                List<String> groups = splitIntoGroups(lengthAndHex, 500);
                for (int i = 0; i < groups.size(); i++) {
                    if (i == groups.size() - 1) {
                        String lenHex2 = BytesUtils.leftPadWithZeros(Integer.toHexString(groups.get(i).length()/2), 2);
                        result = executeCommand("00C20000" + lenHex2 + groups.get(i));

                        if (!result.equals("9000")) {
                            return Integer.parseInt(result, 16);
                        }

                        return 0;

                    } else {
                        result = executeCommand("00C20000fa" + groups.get(i));
                        if (!result.equals("9000")) {
                            return Integer.parseInt(result, 16);
                        }
                    }
                }
            }


            String lenHex = BytesUtils.leftPadWithZeros(Integer.toHexString(data.length), 2);
            String dataStr = "80" + "08" + index + lenHex + BytesUtils.byte2HexStr(data) + "00";

            result = sendCommand(dataStr, typeSE);

            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }


    /** Read the system configuration file area
     *
     * @param offset The index position for reading data, valid range: 0~2047
     * @param len The length of data to be read, as two bytes
     * @return byte[]: Returns the read data as an array of bytes.
     *         byte[0] = 0x01: Error param Offset
     *         byte[0] = 0x07: Error param Len
     *         byte[0] = 0x02: Fail
     *         byte[0] = 0x03: No connection
     */
    public byte[] ReadCtrlFile(int offset,byte[] len) {
        if (offset > 2047 || offset < 0) {
            return new byte[]{0x01};
        }

        if (len == null || len.length != 2) {
            return new byte[]{0x07};
        }

        builder = new StringBuffer();

        String index = BytesUtils.leftPadWithZeros(Integer.toHexString(offset),4);

        if (connect && connectSE){
            String data = "8007" + index + "02" + BytesUtils.byte2HexStr(len) + "00";
            String result = sendCommand(data,typeSE);
            result = getResult(result);
            if (TextUtils.isEmpty(result)) {
                return new byte[]{0x02};
            }
            return BytesUtils.hexStringToBytes(result);
        }
        return new byte[]{0x03};
    }

    private String getResult(String result) {
        while (!TextUtils.isEmpty(result)) {
            if (result.startsWith("61", result.length() - 4)) {
                // More data available, fetch it with GET RESPONSE
                builder.append(formatResult(result));
                result = sendCommand("00C00000" + result.substring(result.length() - 2), typeSE);
                continue;
            }
            if (result.endsWith("9000")) {
                result = formatResult(result);
                builder.append(result);
                return builder.toString();
            }
            if (result.endsWith("6A88")) {
                return "00";
            }
            return null;
        }
        return null;
    }

    private String formatResult(String result) {
        result = result.substring(20, result.length() - 4);
        return result;
    }

    /** SD area reset. This command is used to reset the SD area;
     *  Reset to bypass mode, the SD area does not respond after reset,
     *  only supports transparent downloading to access the output.
     *
     * @return int
     *         0: Operation successful
     *         Others: Error code returned by the device.
     */
    public int ResetSD() {
        if (connect) {
            String result = sendCommand("ff05060000", typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** Reset the USB module.
     *
     * @return int
     *         0: Operation successful, the connection is closed
     *         -2: No response
     *         -3: No connection
     *         Others: Error code returned by the device.
     */
    public int ResetUSB() {
        if (connect) {
            String result = sendCommand("FF03000000", typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    connect = false;
                    ccidCommunication = null;
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** Fetch Storage Module Query command, used to get the current state of the storage module
     *
     * @return int
     *         0: SD module is normal
     *         1: SD module has been cancelled
     *         2: SD module has been formatted
     *         3: SD module is in a working state
     *         Others: Error code returned by the device.
     */
    public int GetSDStatus(){
        if (connect) {
            String result = sendCommand("ff05000000", typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("019000")) {
                    return 1;
                }else if (result.endsWith("009000")){
                    return 0;
                }else if (result.endsWith("029000")){
                    return 2;
                }else if (result.endsWith("039000")){
                    return 3;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** Initialize the SD region with a password.
     *
     * @param password SD region password, at most 16 characters
     * @return int
     *         0: Operation successful
     *         -1: Parameter check failed
     *         -2: No response
     *         -3: No connection
     *         Others: Error code returned by the device.
     */
    public int InitSD(String password) {
        if (TextUtils.isEmpty(password) || password.length() > 16) {
            return -1;
        }

        String len = BytesUtils.leftPadWithZeros(Integer.toHexString(password.length()), 2);
        String s = BytesUtils.bcd2Ascii(password.getBytes(StandardCharsets.UTF_8));
        if (connect) {
            String result = sendCommand("ff050100"+len+s,typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** Unlock the SD region with its password.
     *
     * @param password SD region password, at most 16 characters
     * @return int
     *         0: Operation successful
     *         -1: Parameter check failed
     *         -2: No response
     *         -3: No connection
     *         Others: Error code returned by the device.
     */
    public int Unlock(String password) {
        if (TextUtils.isEmpty(password) || password.length() > 16) {
            return -1;
        }

        String len = BytesUtils.leftPadWithZeros(Integer.toHexString(password.length()), 2);
        String s = BytesUtils.bcd2Ascii(password.getBytes(StandardCharsets.UTF_8));
        if (connect) {
            String result = sendCommand("ff050200"+len+s,typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** The sub-command cancels the password for the mass storage module or changes the password for the SD module,
     *  releasing the password lock. This command is used to cancel the password for unlocking the mass storage device,
     *  releasing the password lock. After this cancellation, using the setup command can change the repository password and lock the repository.
     *
     * @param password SD region password, at most 16 characters
     * @return int
     *         0: Verification successful
     *         Others: Error code returned by the device.
     */
    public int CancelPWD(String password) {
        if (TextUtils.isEmpty(password) || password.length() > 16) {
            return -1;
        }

        String len = BytesUtils.leftPadWithZeros(Integer.toHexString(password.length()), 2);
        byte[] bs = password.getBytes(StandardCharsets.UTF_8);
        String s = BytesUtils.bcd2Ascii(bs);
        if (connect) {
            String result = sendCommand("ff050400"+len+s,typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /**This command is used to change the password of the SD area and lock the storage area.
     *
     * @param oldPassword Original password of the SD region, at most 16 characters
     * @param newPassword New password for the SD region, at most 16 characters
     * @return int
     *         0: Verification successful
     *         Others: Error code returned by the device.
     */
    public int ChangePWD(String oldPassword,String newPassword) {
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || oldPassword.length() > 16 || newPassword.length() > 16) {
            return -1;
        }

        String len = Integer.toHexString(oldPassword.length() + newPassword.length());
        if (len.length()==1)
        {
            len="0"+len;
        }
        String oldHex=BytesUtils.bcd2Ascii(oldPassword.getBytes(StandardCharsets.UTF_8));
        String newHex=BytesUtils.bcd2Ascii(newPassword.getBytes(StandardCharsets.UTF_8));
        if (connect) {
            String result = sendCommand("ff050300"+len+oldHex+newHex,typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /** It is used to ensure that the ODM can quickly format the SD area back to its initial state.
     *
     * @return int
     *         0: Verification successful
     *         Others: Error code returned by the device.
     */
    public int FormatSD(){
        if (connect) {
            String result = sendCommand("ff0504fe00", typeSD);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (result.endsWith("9000")) {
                    return 0;
                }else {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }
            }
        }
        return -3;
    }

    /**Obtain the device ID.
     *
     * @return String  Success Return Device ID, other Return error code.
     */
    public String getDeviceID() {
        if (connect) {
            String result = sendCommand("ff0200000000",typeSD);
            if (TextUtils.isEmpty(result)) {
                return "-2";
            }else {
                if (!result.endsWith("9000")) {
                    return result.substring(result.length() - 4);
                }
                return result.substring(20, result.length() - 4);
            }
        }
        return "-3";
    }

    /**Obtain the PSN of the device.
     *
     * @return String  Success Return PSN, other Return error code.
     */
    public String getPsn() {
        if (connect) {
            String result = sendCommand("ff0202000000",typeSD);
            if (TextUtils.isEmpty(result)) {
                return "-2";
            }else {
                if (!result.endsWith("9000")) {
                    return result.substring(result.length() - 4);
                }
                return result.substring(result.length() - 12, result.length() - 4);
            }
        }
        return "-3";
    }

    /**It is used to ensure that the ODM can format the SE region back to its initial state.
     *
     * @return int  Success Return 0, other Return error code.
     */
    public int FormatSE() {
        if (connect && connectSE) {

            String result = sendCommand("00A4040008" + "A000000003000000",typeSE);
            if (TextUtils.isEmpty(result)) {
                return -2;
            }else {
                if (!result.endsWith("9000") && !result.startsWith("61", result.length() - 4)){
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }

                result = sendCommand("80500000081" + "122334455667788",typeSE);
                builder = new StringBuffer();

                result = getResult(result);
                if (TextUtils.isEmpty(result)) {
                    return -1;
                }

                String key = "404142434445464748494A4B4C4D4E4F";
                String enIv = "000000000000000000000000";
                String enTag = "0182";
                String macIv = "000000000000000000000000";
                String macTag = "0101";
                String dynamic = "1122334455667788";
                result = getBsEnData(key, enIv, enTag, macIv, macTag, dynamic, result);

                if (result == null){
                    return -1;
                }

                String result1 = "8482";
                result = result1 + "0000" + "10" + result;

                result = sendCommand(result,typeSE);
                if (TextUtils.isEmpty(result)) {
                    return -2;
                }

                if (!result.endsWith("9000")) {
                    return Integer.parseInt(result.substring(result.length() - 4), 16);
                }

                result = sendCommand("80E4008" + "00A4F08D156000132001A00",typeSE);
                builder.setLength(0);
                result = getResult(result);

                if (TextUtils.isEmpty(result)) {
                    return -1;
                }

                if (!result.endsWith("00")) {
                    return -1;
                }

                result = sendCommandSE("80E60C00" + "3307D156000132001A08D156000132001A0008D156000132001A00010415C913BD06F2B0FBFBE98C17CA1AA3E49A1FC967AF0600",typeSE);
                builder.setLength(0);
                result = getResult(result);

                if (TextUtils.isEmpty(result)) {
                    return -1;
                }

                if (!result.endsWith("00")) {
                    return -1;
                }
                return 0;
            }
        }
        return -3;
    }

    private String getBsEnData(String key, String enIv, String enTag, String macIv, String macTag, String dynamic, String randomStr) {
        String sessionData = randomStr.substring(24, 40);
        String skEn = sessionData.substring(0, 4);

        String newEnIv = enTag + skEn;
        String str = BytesUtils.Ecb3DesEncryption(newEnIv + enIv, key);
        newEnIv = macTag + skEn;

        boolean b = loadMacKey(BytesUtils.Ecb3DesEncryption(newEnIv + macIv, key));
        if (!b) {
            return null;
        }

        str = BytesUtils.Ecb3DesEncryption(sessionData + dynamic + "8000000000000000",str);
        str = str.substring(str.length() - 16);
        byte[] mac = getMac("8482000010" + str + 800000);
        if (mac == null) {
            return null;
        }
        str += BytesUtils.byte2HexStr(mac);
        return str;
    }

    private byte[] getMac(String data) {
        byte[] dataTemp = BytesUtils.hexStringToBytes(data);
        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return null; // Return null if the key group name cannot be set
        }
        BytesTypeValue bytesTypeValue = new BytesTypeValue();
        ret = keyManager.macByIndex(6, 3, 2, new byte[8], 8, dataTemp, dataTemp.length, 2, 0, bytesTypeValue);
        if (ret != 0) {
            return null; // Return null if MAC operation fails
        }
        return bytesTypeValue.getData();
    }

    private boolean loadMacKey(String mac) {
        byte[] bytes = BytesUtils.hexStringToBytes(mac);
        int ret = keyManager.setKeyGroupName(taxControl);
        if (ret != 0) {
            return false; //Return false if the key group name cannot be set
        }
        BytesTypeValue bytesTypeValue = new BytesTypeValue();
        ret = keyManager.loadSymKey(6, 3, 2, 0, 0, bytes, bytes.length, bytesTypeValue);
        if (ret != 0) {
            return false; //Return false if the key cannot be loaded
        }
        return true;
    }

    private void initUsb() {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        //Get the connected device list
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        int size = deviceList.size();
        scanTimes++;
        if (deviceList.size() == 0) {
            if (scanTimes == 6) {
                scanTimes = 0;
                usbListener.fail();
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            initUsb();
        }
        if (deviceList.size() > 0) {
            for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
                String deviceName = entry.getKey();
                UsbDevice device = entry.getValue();
                if (device.getVendorId() == 0x096E && device.getProductId() == 0x0691) {
                    usbDevice = device;
                }
            }

            if (usbDevice == null) {
                usbListener.fail();
                return;
            }
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);

            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            context.registerReceiver(mUsbReceiver, filter);
            //Request permission to connect
            usbManager.requestPermission(usbDevice, permissionIntent);

        }
    }

    //USB monitoring broadcast
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                TaxControl.this.context.unregisterReceiver(this);
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    //Check if permission was granted
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            ccidCommunication = new CCIDCommunication(usbManager, device);
                            int Result = ccidCommunication.openConnection();
                            if (Result != 0) {
                                scanTimes = 0;
                                usbListener.fail();
                            }else {
                                scanTimes = 0;
                                connect = true;
                                usbListener.success();
                            }
                        }
                    } else {
                        scanTimes = 0;
                        usbListener.fail();
                    }
                }
            }
        }
    };

    /** @param message Hex command data to send.
     *
     * @param type Incoming type data.
     * @return String Data returned after sending the command.
     */
    private String sendCommand(String message,byte type) {
        byte[] bytes = BytesUtils.hexStringToBytes(message);
        //send command
        byte[] sendData = ccidCommunication.sendCommand(bytes,type);
        if (sendData != null) {
            message = BytesUtils.byte2HexStr(sendData);
        }else {
            return null;
        }
        return message;
    }

    /** @param message This is sent to SE form sending command data.
     *
     * @param type Incoming type data.
     * @return String Data returned after sending the command.
     */
    private String sendCommandSE(String message,byte type) {
        byte[] bytes = BytesUtils.hexStringToBytes(message);
        //send command
        byte[] sendData = ccidCommunication.sendCommandSE(bytes,type);
        if (sendData != null) {
            message = BytesUtils.byte2HexStr(sendData);
        }else {
            return null;
        }
        return message;
    }

    /** @param sourceData This is the data that needs to be encrypted.
     * @param groupName The key group name used by the encryption function.
     * @param keySeat The index number of the key used for encryption.
     * @return byte[]
     */
    private byte[] aesEncrypt(byte[] sourceData,String groupName,int keySeat) {
        int result = keyManager.setKeyGroupName(groupName);
        if (result != 0) {
            // Return null if the key group name cannot be set
            return null;
        }
        byte[] dataIn = new byte[16];
        BytesTypeValue bytesTypeValue = new BytesTypeValue();
        result = keyManager.symEncryptByIndex(3, keySeat, 4, 1, dataIn, 16, sourceData, sourceData.length, 1, bytesTypeValue);
        if (groupName.equals(taxControl) && result == 113) {
            // If the result is 113 and the group name is taxControl, perform the encryption and return it
            return BytesUtils.encrypt(sourceData, new byte[16]);
        }
        if (result != 0) {
            // Return a single zero byte if the encryption fails
            return new byte[1];
        }

        byte[] dataCipher = bytesTypeValue.getData();
        return bytesTypeValue.getData();
    }

    private List<String> splitIntoGroups(String input, int groupSize) {
        List<String> groups = new ArrayList<>();

        int length = input.length();

        for (int i = 0; i < length; i += groupSize) {
            int end = Math.min(i + groupSize, length);
            groups.add(input.substring(i, end));
        }
        return groups;
    }
}
