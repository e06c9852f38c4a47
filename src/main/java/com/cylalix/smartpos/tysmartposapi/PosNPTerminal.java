/*
 * Gives apps one shared entry point to terminal functions: device identity, merchant and batch
 * counters, app install and removal, system settings, custom data slots and raw command exchange.
 * Each method forwards to a PosTerminalHelper built once from the device and terminal APIs
 * inherited from BasePos. Replies that carry a status word are normalised so that 0x9000 becomes
 * 0. The value 1 means no reply came back, and 2 means the arguments were rejected before any call
 * was made. Any other device status is passed through unchanged.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.content.pm.PackageManager;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.impl.PosTerminalImpl;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PosTerminalHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.File;
import java.util.Locale;

public class PosNPTerminal extends BasePos implements PosTerminal {
    /**
     * Log tag shared by every log line written from this class.
     */
    private final String TAG = "PosTerminalImpl";

    //单例实现
    private static PosNPTerminal posTerminal;

    /**
     * Built once in the constructor and never reassigned, so every caller of the singleton works
     * through the same helper.
     */
    private final PosTerminalHelper mPosTerminalHelper;

    private PosNPTerminal() {
        mPosTerminalHelper = new PosTerminalHelper(getDeviceApi(), getTerminalApi());
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock means a thread
     * that waited for the lock does not build a second terminal object after another thread has
     * already built one.
     */
    public static PosNPTerminal getInstance(){
        //双重锁判断方式
        if(posTerminal == null){
            synchronized (PosTerminalImpl.class){
                if(posTerminal == null){
                    posTerminal = new PosNPTerminal();
                }
            }
        }
        return posTerminal;
    }

    @Override
    public void setLogLevel(int level) {
        TYLog.setLogLevel(level);
    }

    @Override
    public String getDeviceSN() {
        return mPosTerminalHelper.getDeviceSN();
    }

    @Override
    public String getDevicePN() {
        return mPosTerminalHelper.getDevicePN();
    }

    @Override
    public String getDeviceKSN() {
        return mPosTerminalHelper.getDeviceKSN();
    }

    @Override
    public DeviceVersion getDeviceVersion() {
        return mPosTerminalHelper.getDeviceVersion();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return mPosTerminalHelper.getDeviceInfo();
    }

    @Override
    public String[] getMerchantAndTerminalNo() {
        // Returns null unless the device answers 0x9000, so callers must null-check before
        // indexing.
        CommandResponseData commandResponseData = null;
        String []result = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.getMerchantAndTerminalNo();
        }
        if(commandResponseData != null){
            int statusCode = commandResponseData.getStatusCode();
            String data = (String)commandResponseData.getData();
            if(statusCode == 0x9000){
                String merchantNo = "";
                String terminalno = "";
                // The reply is split by fixed width: characters 0–14 give a 15-character merchant
                // number and 15–22 give an 8-character terminal number. A 20-character reply
                // yields the merchant number plus an empty terminal number. A reply shorter than
                // 15 characters yields two empty strings.
                if(data.length()>= 15){
                    merchantNo = data.substring(0,15);
                }
                if(data.length()>=23){
                    terminalno = data.substring(15,23);
                }
                TYLog.d(TAG, "merchantNo: " + merchantNo + ", terminalNo: " + terminalno);
                result = new String[]{merchantNo, terminalno};
            }
        }
        return result;
    }

    @Override
    public int updateMerchantAndTerminalNo(String merchantNo, String terminalNo) {
        CommandResponseData commandResponseData = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.updateMerchantAndTerminalNo(merchantNo, terminalNo);
        }
        // Stays 1 when the helper gives no response. A device status other than 0x9000 is returned
        // unchanged.
        int statusCode = 1;
        if(commandResponseData != null){
            statusCode = commandResponseData.getStatusCode();
            if(statusCode == 0x9000){
                statusCode = 0;
            }
        }
        return statusCode;
    }

    @Override
    public String[] getBatchAndFlowNo() {
        CommandResponseData commandResponseData = null;
        String []result = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.getBatchAndFlowNo();
        }
        if(commandResponseData != null){
            int statusCode = commandResponseData.getStatusCode();
            String data = (String)commandResponseData.getData();
            if(statusCode == 0x9000){
                String batchNo = "";
                String flowNo = "";
                // Fixed-width split of six characters each: characters 0–5 are the batch number
                // and 6–11 the flow number. A 9-character reply gives a batch number and an empty
                // flow number.
                if(data.length()>=6){
                    batchNo = data.substring(0,6);
                }
                if(data.length()>=12){
                    flowNo = data.substring(6,12);
                }
                TYLog.d(TAG, "batchNo: " + batchNo + ", flowNo: " + flowNo);
                result = new String[]{batchNo, flowNo};
            }
        }
        return result;
    }

    @Override
    public int updateBatchAndFlowNo(String batchNo, String flowNo) {
        CommandResponseData commandResponseData = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.updateBatchAndFlowNo(batchNo, flowNo);
        }
        // Same status mapping as updateMerchantAndTerminalNo: 1 for no response, 0 for 0x9000,
        // otherwise the raw device status.
        int statusCode = 1;
        if(commandResponseData != null){
            statusCode = commandResponseData.getStatusCode();
            if(statusCode == 0x9000){
                statusCode = 0;
            }
        }
        return statusCode;
    }

    @Override
    public boolean installApp(String filePath){
        // Blank or whitespace-only paths are rejected before touching the file system.
        if(filePath == null || filePath.trim().length() == 0){
            TYLog.e(TAG, "file path null");
            return false;
        }
        File file = new File(filePath);
        if(!file.exists()){
            TYLog.e(TAG, "target file not exists");
            return false;
        }
        String resultStr = null;
        if(mPosTerminalHelper != null){
            resultStr = mPosTerminalHelper.appInstall(filePath);
        }
        boolean isSuccess = false;
        // Success is judged only by the last line of the helper's text output, matched
        // case-insensitively against the prefix SUCCESS. String.split drops trailing empty
        // strings, so output ending in a newline still uses its last non-empty line; for example,
        // two lines ending in "Success" give true.
        if(resultStr != null && resultStr.trim().length()>0){
            String []resultArray = resultStr.split("\n");
            if(resultArray.length>0){
                String targetStr = resultArray[resultArray.length - 1];
                TYLog.e(TAG, "targetStr:" + targetStr);
                if(targetStr != null && targetStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")){
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    @Override
    public NPCardReaderDevice getCardReaderDevice(){
        return NPCardReaderDevice.getInstance();
    }

    @Override
    public boolean uninstallApp(String packageName) {
        if(packageName == null || packageName.trim().length() == 0){
            TYLog.e(TAG, "packageName null");
            return false;
        }
        // Refuses to call the uninstaller for a package the PackageManager does not know, so an
        // absent app returns false without producing helper output.
        if(!checkPackage(packageName)){
            TYLog.e(TAG, "application not exists");
            return false;
        }
        String resultStr = null;
        if(mPosTerminalHelper != null){
            resultStr = mPosTerminalHelper.appUninstall(packageName);
            TYLog.d(TAG, "resultStr:" + resultStr);
        }
        boolean isSuccess = false;
        // Uses the same last-line SUCCESS check as installApp.
        if(resultStr != null && resultStr.trim().length()>0){
            String []resultArray = resultStr.split("\n");
            if(resultArray.length>0){
                String targetStr = resultArray[resultArray.length - 1];
                if(targetStr != null && targetStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")){
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    @Override
    public boolean setSystemClock(String datetime){
        // Only the length is validated here: any 14-character string is passed on to the helper,
        // which decides whether the contents form a valid time.
        if(datetime == null || "".equals(datetime) || datetime.length() != 14){
            TYLog.e(TAG, "call method setSystemClock, datetime format error .");
            return false;
        }
        return mPosTerminalHelper.setSystemClock(datetime);
    }

    @Override
    public boolean disableStatusBar(int[] actions) {
        if(actions == null || actions.length == 0){
            TYLog.e(TAG, "call method disableStatusBar, param is null .");
            return false;
        }
        // Returns true whenever a non-empty array was passed, because the helper call gives back
        // no result to check.
        mPosTerminalHelper.disableStatusBar(actions);
        return true;
    }

    @Override
    public void reboot(){
        if(mPosTerminalHelper != null){
            mPosTerminalHelper.reboot();
        }
    }

    @Override
    public void recovery(){
        if(mPosTerminalHelper != null){
            mPosTerminalHelper.recovery();
        }
    }

    @Override
    public boolean setAPN(String apnName, String apnType, String username, String password) {
        return mPosTerminalHelper.setAPN(getContext(), apnName, apnType, username, password);
    }

    @Override
    public int writeCustomData(int index, String data){
        // Because && binds tighter than ||, this reads as (index is neither 0 nor 1) or data is
        // null. So index 2 with valid data, or index 0 with null data, both return 2.
        if(index != 0 && index != 1 || data == null){
            TYLog.e(TAG, "params error !");
            return 2;
        }
        // Remains 1 if the helper gives no response. Otherwise it becomes 0 for 0x9000 or the raw
        // device status.
        int result = 1;

        CommandResponseData commandResponseData = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.writeCustomData(index, data);
        }
        if(commandResponseData != null){
            result = commandResponseData.getStatusCode();
            if(result == 0x9000){
                result = 0;
            }
        }
        return result;
    }

    @Override
    public OperationResult readCustomData(int index){
        OperationResult result = new OperationResult();
        // Only slots 0 and 1 exist. Any other index gets status 2 without contacting the device.
        if(index != 0 && index != 1){
            result.setStatusCode(2);
            return result;
        }
        CommandResponseData commandResponseData = null;
        if(mPosTerminalHelper != null){
            commandResponseData = mPosTerminalHelper.readCustomData(index);
        }
        // If the helper gives no response, the returned object keeps whatever status
        // OperationResult starts with, because this method sets none.
        if(commandResponseData != null){
            int statusCode = commandResponseData.getStatusCode();
            // Data is attached only on 0x9000. Failing statuses return the code with no data.
            if(statusCode == 0x9000){
                String data = (String)commandResponseData.getData();
                result.setStatusCode(0);
                result.setData(data);
            }else{
                result.setStatusCode(statusCode);

            }
        }
        return result;
    }

    @Override
    public OperationResult transceive(String command) {
        // The string form converts the text to bytes with GPMethods.str2bytes and goes through
        // transmit, so it returns a status-wrapped result. The byte-array overload below returns
        // the helper's raw bytes instead.
        byte[] commands = GPMethods.str2bytes(command);
        return transmit(commands);
    }

    @Override
    public byte[] transceive(byte[] command) {
        return mPosTerminalHelper.transceive(command);
    }

    @Override
    public boolean setProperties(String key, String value) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.setProperties(key, value);
        }
        return false;
    }

    @Override
    public String getProperties(String key, String defValue) {
        // Without a helper this returns null rather than defValue, so callers cannot rely on the
        // default being echoed back.
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.getProperties(key, defValue);
        }
        return null;
    }

    @Override
    public void cancel() {
        if (mPosTerminalHelper != null) {
            mPosTerminalHelper.cancel();
        }
    }

    @Override
    public void setCcidListener(TYCcidListener ccidListener) {
        if (mPosTerminalHelper != null) {
            mPosTerminalHelper.setCcidListener(ccidListener);
        }
    }

    @Override
    public boolean isForeground(String packageName) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.isForeground(getContext(), packageName);
        }
        return false;
    }

    @Override
    public boolean switchAppEnable(String packageName, boolean enable) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.switchAppEnable(packageName, enable);
        }
        return false;
    }

    @Override
    public boolean setLauncherApp(String packageName, String activity) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.setLauncherApp(packageName, activity);
        }
        return false;
    }

    @Override
    public boolean switchGPS(boolean enable) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.switchGPS(enable);
        }
        return false;
    }

    @Override
    public String getLogcat(boolean clearLog) {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.getLogcat(getContext(), clearLog);
        }
        return null;
    }

    @Override
    public boolean isDebugMode() {
        if (mPosTerminalHelper != null) {
            return mPosTerminalHelper.isDebugMode();
        }
        return false;
    }

    @Override
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener securityChipStartedListener) {
        if (mPosTerminalHelper != null) {
            mPosTerminalHelper.setSecurityChipStartedListener(securityChipStartedListener);
        }
    }

    /**
     * 检查包名是否安装
     *
     * @param packageName
     * @return true 已安装 false 未安装
     */
    private boolean checkPackage(String packageName) {
        // Null and empty names are treated as not installed, without querying the PackageManager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // A missing Context also counts as not installed, so uninstallApp reports failure
            // instead of throwing.
            if(getContext() == null){
                return false;
            }
            // GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept. Such a
            // package therefore counts as present, and its uninstall is still attempted. Lookup
            // failure surfaces only as NameNotFoundException, which maps to false.
            getContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private OperationResult transmit(byte[] cmd) {
        OperationResult operationResult = new OperationResult();
        // A null or empty command, for example one that converts to zero bytes, gets status 2 and
        // is never sent.
        if(cmd == null || cmd.length == 0){
            operationResult.setStatusCode(2);
            return operationResult;
        }
        CommandResponseData commandResponseData = null;
        if (mPosTerminalHelper != null) {
            commandResponseData = mPosTerminalHelper.transmit(cmd);
        }
        if (commandResponseData != null) {
            int statusCode = commandResponseData.getStatusCode();
            String data = (String) commandResponseData.getData();
            // A 0x9000 reply with empty or null data gives status 0 and leaves the data unset. Any
            // other status is copied through as is.
            if (statusCode == 0x9000){
                operationResult.setStatusCode(0);
                if(data != null && data.length() > 0) {
                    operationResult.setData(data);
                }
            }else{
                operationResult.setStatusCode(statusCode);
            }
        }
        return operationResult;
    }
}
