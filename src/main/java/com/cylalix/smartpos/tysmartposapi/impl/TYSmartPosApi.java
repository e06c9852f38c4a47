/*
 * Exposes the POS terminal's hardware and system functions through one facade object. Every module
 * reference comes from a single BasePos built from the Context: terminal management, LED, card
 * reader, EMV, PIN pad, printer, beeper, scanner and upgrade. Each override follows the same path:
 * it logs an "in" marker and its arguments, calls exactly one method on one module, usually logs
 * the result, logs an "out" marker, and returns the module's value unchanged. No fields exist
 * beyond the final module handles, so any ordering rules between calls belong to the modules
 * themselves. Some arguments and results, such as keys, PINs and card data, are logged as a fixed
 * mask of asterisks instead of their values.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import com.cylalix.smartpos.tysmartposapi.ITYSmartPosApi;
import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.model.Balance;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVCardLog;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTermConfig;
import com.cylalix.smartpos.tysmartposapi.inner.model.EMVTransData;
import com.cylalix.smartpos.tysmartposapi.inner.model.GetSignResponseEntity;
import com.cylalix.smartpos.tysmartposapi.inner.model.X500Principal;
import com.cylalix.smartpos.tysmartposapi.modules.beeper.BeeperDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardInfo;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderDevice;
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterDevice;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.UpgradeDevice;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;
import com.cylalix.tysecuritypin.customkeyboard.model.KeyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 单品版类实现，SDK对外提供的方法实现在此类，继承于ITYSmartPosApi
 */
public class TYSmartPosApi extends ITYSmartPosApi {
    /**
     * Tag for every log line. getSimpleName runs at runtime, so it reads "TYSmartPosApi" here and
     * would carry a subclass's simple name if this class were extended.
     */
    private final String TAG = getClass().getSimpleName();

    //modules
    private final PosTerminal mPosTerminal;

    /**
     * These module handles are final and assigned once in the constructor, so every call on this
     * object reaches the same module instance for its whole lifetime. Apart from the handles, this
     * class has no state.
     */
    private final CardReaderDevice mCardReaderDevice;
    private final EMVDevice mEmvDevice;
    private final LedDevice mLedDevice;
    private final PinPadDevice mPinPadDevice;
    private final PrinterDevice mPrinterDevice;
    private final BeeperDevice mBeeperDevice;
    private final ScannerDevice mScannerDevice;
    private final UpgradeDevice mUpgradeDevice;
    /**
     * The object that supplies every module handle. It must exist before any of the handles above
     * can be read from it.
     */
    private final BasePos mBasePos;

    /**
     * Creates the BasePos from the given Context and then caches each module it exposes. The
     * BasePos assignment must come first because every later line reads from it. Final fields
     * force each assignment to happen here, exactly once.
     */
    public TYSmartPosApi(Context context) {
        mBasePos = new BasePos(context);
        //初始化各个模块
        mPosTerminal = mBasePos.getPosTerminal();
        mCardReaderDevice = mBasePos.getCardReaderDevice();
        mEmvDevice = mBasePos.getEMVDevice();
        mLedDevice = mBasePos.getLedDevice();
        mPinPadDevice = mBasePos.getPinPadDevice();
        mPrinterDevice = mBasePos.getPrinterDevice();
        mBeeperDevice = mBasePos.getBeeperDevice();
        mScannerDevice = mBasePos.getScannerDevice();
        mUpgradeDevice = mBasePos.getUpgradeDevice();
    }

    /**
     * The level goes straight to the terminal module with no range check, so any int value reaches
     * it.
     */
    @Override
    public void setLogLevel(int level) {
        TYLog.d(TAG, "--->>> setLogLevel in");

        TYLog.d(TAG, "level : " + level);
        mPosTerminal.setLogLevel(level);

        TYLog.d(TAG, "--->>> setLogLevel out");
    }

    /**
     * The LED id and the on/off flag are forwarded without checks. The boolean from the LED module
     * is returned unchanged.
     */
    @Override
    public boolean setLed(int light, boolean isOn) {
        TYLog.d(TAG, "--->>> setLed in");

        TYLog.d(TAG, "light : " + light);
        TYLog.d(TAG, "isOn : " + isOn);
        boolean result = mLedDevice.setLed(light, isOn);

        TYLog.d(TAG, "--->>> setLed out");
        return result;
    }


    /**
     * The serial number is read from the terminal module on every call; nothing is cached here. If
     * the module returns null, string concatenation logs "sn : null" and null is returned.
     */
    @Override
    public String getDeviceSN() {
        TYLog.d(TAG, "--->>> getDeviceSN in");
        String sn = mPosTerminal.getDeviceSN();
        TYLog.d(TAG, "sn : " + sn);
        TYLog.d(TAG, "--->>> getDeviceSN out");
        return sn;
    }

    @Override
    public String getDevicePN() {
        TYLog.d(TAG, "--->>> getDevicePN in");
        String pn = mPosTerminal.getDevicePN();
        TYLog.d(TAG, "pn : " + pn);
        TYLog.d(TAG, "--->>> getDevicePN out");
        return pn;
    }

    @Override
    public String getDeviceKSN() {
        TYLog.d(TAG, "--->>> getDeviceKSN in");
        String ksn = mPosTerminal.getDeviceKSN();
        TYLog.d(TAG, "ksn : " + ksn);
        TYLog.d(TAG, "--->>> getDeviceKSN out");
        return ksn;
    }

    /**
     * toString is called only after the null test, so a missing version is returned as null
     * without throwing. getDeviceInfo below uses the same guard.
     */
    @Override
    public DeviceVersion getDeviceVersion() {
        TYLog.d(TAG, "--->>> getDeviceVersion in");
        DeviceVersion deviceVersion = mPosTerminal.getDeviceVersion();
        if (deviceVersion != null) {
            TYLog.d(TAG, "deviceVersion : " + deviceVersion.toString());
        }
        TYLog.d(TAG, "--->>> getDeviceVersion out");
        return deviceVersion;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        TYLog.d(TAG, "--->>> getDeviceInfo in");
        DeviceInfo deviceInfo = mPosTerminal.getDeviceInfo();
        if (deviceInfo != null) {
            TYLog.d(TAG, "deviceInfo : " + deviceInfo.toString());
        }
        TYLog.d(TAG, "--->>> getDeviceInfo out");
        return deviceInfo;
    }


    /**
     * Entries 0 and 1 are logged only when the array has at least two elements. A null or
     * one-element array is still returned as is, just not logged. For example, {"M1"} skips both
     * log lines.
     */
    @Override
    public String[] getMerchantAndTerminalNo() {
        TYLog.d(TAG, "--->>> getMerchantAndTerminalNo in");
        String[] data = mPosTerminal.getMerchantAndTerminalNo();
        if (data != null
                && data.length >= 2) {
            TYLog.d(TAG, "merchantNo : " + data[0]);
            TYLog.d(TAG, "terminalNo : " + data[1]);
        }
        TYLog.d(TAG, "--->>> getMerchantAndTerminalNo out");
        return data;
    }

    /**
     * Both strings are passed unchanged. The int status from the terminal module is returned as
     * is, and its meaning is defined by that module.
     */
    @Override
    public int updateMerchantAndTerminalNo(String merchantNo, String terminalNo) {
        TYLog.d(TAG, "--->>> updateMerchantAndTerminalNo in");
        TYLog.d(TAG, "merchantNo : " + merchantNo);
        TYLog.d(TAG, "merchantNo : " + terminalNo);
        int res = mPosTerminal.updateMerchantAndTerminalNo(merchantNo, terminalNo);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateMerchantAndTerminalNo out");
        return res;
    }

    /**
     * Uses the same layout as getMerchantAndTerminalNo: index 0 is logged as the batch number and
     * index 1 as the flow number. The length check keeps a short or null array from being indexed.
     */
    @Override
    public String[] getBatchAndFlowNo() {
        TYLog.d(TAG, "--->>> getBatchAndFlowNo in");
        String[] batchAndFlowNo = mPosTerminal.getBatchAndFlowNo();
        if (batchAndFlowNo != null
                && batchAndFlowNo.length >= 2) {
            TYLog.d(TAG, "batchNo : " + batchAndFlowNo[0]);
            TYLog.d(TAG, "flowNo : " + batchAndFlowNo[1]);
        }
        TYLog.d(TAG, "--->>> getBatchAndFlowNo out");
        return batchAndFlowNo;
    }

    @Override
    public int updateBatchAndFlowNo(String batchNo, String flowNo) {
        TYLog.d(TAG, "--->>> updateBatchAndFlowNo in");
        TYLog.d(TAG, "batchNo : " + batchNo);
        TYLog.d(TAG, "flowNo : " + flowNo);
        int res = mPosTerminal.updateBatchAndFlowNo(batchNo, flowNo);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateBatchAndFlowNo out");
        return res;
    }


    /**
     * Install and uninstall both return the terminal module's boolean. The path or package name is
     * forwarded without validation.
     */
    @Override
    public boolean installApp(String filePath) {
        TYLog.d(TAG, "--->>> installApp in");
        TYLog.d(TAG, "filePath : " + filePath);
        boolean res = mPosTerminal.installApp(filePath);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> installApp out");
        return res;
    }

    @Override
    public boolean uninstallApp(String packageName) {
        TYLog.d(TAG, "--->>> uninstallApp in");
        TYLog.d(TAG, "packageName : " + packageName);
        boolean res = mPosTerminal.uninstallApp(packageName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> uninstallApp out");
        return res;
    }

    /**
     * Firmware upgrade is the only upgrade call that takes a listener. Both paths and the listener
     * go to the upgrade module. The listener is logged through string concatenation, so a null
     * listener logs "null" here instead of failing.
     */
    @Override
    public boolean upgradeFirmware(String mainFilePath, String childFilePath, FirmwareUpgradeListener listener) {
        TYLog.d(TAG, "--->>> upgradeFirmware in");
        TYLog.d(TAG, "mainFilePath : " + mainFilePath);
        TYLog.d(TAG, "childFilePath : " + childFilePath);
        TYLog.d(TAG, "listener : " + listener);
        boolean res = mUpgradeDevice.upgradeFirmware(mainFilePath, childFilePath, listener);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> upgradeFirmware out");
        return res;
    }

    /**
     * OS upgrades go through the upgrade module rather than the terminal module, and take a single
     * file path.
     */
    @Override
    public boolean upgradeAndroidOS(String filePath) {
        TYLog.d(TAG, "--->>> upgradeAndroidOS in");
        TYLog.d(TAG, "filePath : " + filePath);
        boolean res = mUpgradeDevice.upgradeAndroidOS(filePath);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> upgradeAndroidOS out");
        return res;
    }

    /**
     * The time string is passed through in whatever format the terminal module expects; nothing
     * here parses it.
     */
    @Override
    public boolean setSystemClock(String time) {
        TYLog.d(TAG, "--->>> setSystemClock in");
        TYLog.d(TAG, "time : " + time);
        boolean res = mPosTerminal.setSystemClock(time);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setSystemClock out");
        return res;
    }

    /**
     * Arrays.toString renders the flag array for the log, for example {1, 2} as "[1, 2]". It
     * prints "null" for a null array, so the log step does not fail on a missing argument.
     */
    @Override
    public boolean disableStatusBar(int[] what) {
        TYLog.d(TAG, "--->>> disableStatusBar in");
        TYLog.d(TAG, "what : " + Arrays.toString(what));
        boolean res = mPosTerminal.disableStatusBar(what);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> disableStatusBar out");
        return res;
    }

    /**
     * reboot and recovery return nothing. Their "out" log line runs only if the terminal call
     * returns control to this method.
     */
    @Override
    public void reboot() {
        TYLog.d(TAG, "--->>> reboot in");
        mPosTerminal.reboot();
        TYLog.d(TAG, "--->>> reboot out");
    }

    @Override
    public void recovery() {
        TYLog.d(TAG, "--->>> recovery in");
        mPosTerminal.recovery();
        TYLog.d(TAG, "--->>> recovery out");
    }

    /**
     * The key and value are logged in full and then written through the terminal module.
     * getProperties below reads back through the same module.
     */
    @Override
    public boolean setProperties(String key, String value) {
        TYLog.d(TAG, "--->>> setProperties in");
        TYLog.d(TAG, "key : " + key);
        TYLog.d(TAG, "value : " + value);
        boolean res = mPosTerminal.setProperties(key, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setProperties out");
        return res;
    }

    /**
     * defaultValue goes to the terminal module, which decides when to fall back to it. The value
     * logged and returned is whatever that module produces.
     */
    @Override
    public String getProperties(String key, String defaultValue) {
        TYLog.d(TAG, "--->>> getProperties in");
        TYLog.d(TAG, "key : " + key);
        TYLog.d(TAG, "defaultValue : " + defaultValue);
        String res = mPosTerminal.getProperties(key, defaultValue);
        TYLog.d(TAG, "value : " + res);
        TYLog.d(TAG, "--->>> getProperties out");
        return res;
    }

    /**
     * This cancel reaches only the terminal module. Card reading, EMV, the PIN pad and the scanner
     * each have their own cancel or stop method further down, routed to their own module.
     */
    @Override
    public void cancel() {
        TYLog.d(TAG, "--->>> cancel in");
        mPosTerminal.cancel();
        TYLog.d(TAG, "--->>> cancel out");
    }

    /**
     * Listener registration is handed over entirely. This class keeps no reference to the
     * listener, so replacing or clearing it is up to the terminal module.
     */
    @Override
    public void setCcidListener(TYCcidListener listener) {
        TYLog.d(TAG, "--->>> setCcidListener in");
        mPosTerminal.setCcidListener(listener);
        TYLog.d(TAG, "--->>> setCcidListener out");
    }

    @Override
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        TYLog.d(TAG, "--->>> setSecurityChipStartedListener in");
        mPosTerminal.setSecurityChipStartedListener(listener);
        TYLog.d(TAG, "--->>> setSecurityChipStartedListener out");
    }

    /**
     * The password is never written to the log; a fixed mask is printed in its place. The name,
     * APN and user name are logged as plain text.
     */
    @Override
    public boolean setAPN(String name, String apn, String userName, String password) {
        TYLog.d(TAG, "--->>> setAPN in");
        TYLog.d(TAG, "name : " + name);
        TYLog.d(TAG, "apn : " + apn);
        TYLog.d(TAG, "userName : " + userName);
        TYLog.d(TAG, "password : ******");
        boolean res = mPosTerminal.setAPN(name, apn, userName, password);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setAPN out");
        return res;
    }

    /**
     * The slot index and string go to the terminal module. readCustomData below reads back by the
     * same int index.
     */
    @Override
    public int writeCustomData(int index, String data) {
        TYLog.d(TAG, "--->>> writeCustomData in");
        TYLog.d(TAG, "position : " + index);
        TYLog.d(TAG, "data : " + data);
        int res = mPosTerminal.writeCustomData(index, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeCustomData out");
        return res;
    }

    /**
     * The result is read for its status code and data before it is returned, so the module must
     * return a non-null OperationResult. Every OperationResult-returning method in this class has
     * this same requirement.
     */
    @Override
    public OperationResult readCustomData(int index) {
        TYLog.d(TAG, "--->>> readCustomData in");
        TYLog.d(TAG, "position : " + index);
        OperationResult res = mPosTerminal.readCustomData(index);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> readCustomData out");
        return res;
    }

    /**
     * There are two transceive overloads. This one takes a string command and gets an
     * OperationResult back. The byte[] overload below returns the raw reply bytes.
     */
    @Override
    public OperationResult transceive(String data) {
        TYLog.d(TAG, "--->>> transceive in");
        TYLog.d(TAG, "cmd : " + data);
        OperationResult res = mPosTerminal.transceive(data);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> transceive out");
        return res;
    }

    /**
     * The command and reply bytes are both logged through GPMethods.bytesToHexString. The reply
     * array is returned as received from the terminal module.
     */
    @Override
    public byte[] transceive(byte[] data) {
        TYLog.d(TAG, "--->>> transceive in");
        TYLog.d(TAG, "cmd : " + GPMethods.bytesToHexString(data));
        byte[] res = mPosTerminal.transceive(data);
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(res));
        TYLog.d(TAG, "--->>> transceive out");
        return res;
    }

    @Override
    public boolean isForeground(String packageName) {
        TYLog.d(TAG, "--->>> isForeground in");
        TYLog.d(TAG, "pkgName : " + packageName);
        boolean res = mPosTerminal.isForeground(packageName);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isForeground out");
        return res;
    }

    /**
     * The flag b chooses between enabling and disabling the package, and is logged under "enable".
     * The result boolean comes from the terminal module.
     */
    @Override
    public boolean switchAppEnable(String packageName, boolean b) {
        TYLog.d(TAG, "--->>> switchAppEnable in");
        TYLog.d(TAG, "pkgName : " + packageName);
        TYLog.d(TAG, "enable : " + b);
        boolean res = mPosTerminal.switchAppEnable(packageName, b);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchAppEnable out");
        return res;
    }

    /**
     * The package and class names are passed as separate strings. Nothing here checks that they
     * name an existing component.
     */
    @Override
    public boolean setLauncherApp(String packageName, String className) {
        TYLog.d(TAG, "--->>> setLauncherApp in");
        TYLog.d(TAG, "pkgName : " + packageName);
        TYLog.d(TAG, "className : " + className);
        boolean res = mPosTerminal.setLauncherApp(packageName, className);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setLauncherApp out");
        return res;
    }

    @Override
    public boolean switchGPS(boolean isOn) {
        TYLog.d(TAG, "--->>> switchGPS in");
        TYLog.d(TAG, "enable : " + isOn);
        boolean res = mPosTerminal.switchGPS(isOn);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchGPS out");
        return res;
    }

    /**
     * Returns whatever string the terminal module produces for the flag. The log labels that
     * string as a path.
     */
    @Override
    public String getLogcat(boolean isEnable) {
        TYLog.d(TAG, "--->>> getLogcat in");
        TYLog.d(TAG, "isOn : " + isEnable);
        String res = mPosTerminal.getLogcat(isEnable);
        TYLog.d(TAG, "path : " + res);
        TYLog.d(TAG, "--->>> getLogcat out");
        return res;
    }

    /**
     * Unlike most methods in this class, the result is returned without being logged.
     */
    @Override
    public boolean isDebugMode() {
        TYLog.d(TAG, "--->>> isDebugMode in");
        boolean res = mPosTerminal.isDebugMode();
        TYLog.d(TAG, "--->>> isDebugMode out");
        return res;
    }

    /**
     * There are three beep overloads, all routed to the beeper module: this one with no arguments,
     * one with loop, play time and spacing, and one that also takes a leading resource id.
     */
    @Override
    public void beep() {
        TYLog.d(TAG, "--->>> beep in");
        mBeeperDevice.beep();
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * The arguments are logged under the labels loop, rate and voice. Their values pass through
     * unchanged, including zero or negative counts.
     */
    @Override
    public void beep(int loopCount, float playTime, float space) {
        TYLog.d(TAG, "--->>> beep in");
        TYLog.d(TAG, "loop : " + loopCount);
        TYLog.d(TAG, "rate : " + playTime);
        TYLog.d(TAG, "voice : " + space);
        mBeeperDevice.beep(loopCount, playTime, space);
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * The resource int is passed as is; the beeper module decides how to use it.
     */
    @Override
    public void beep(int resource, int loopCount, float playTime, float space) {
        TYLog.d(TAG, "--->>> beep in");
        TYLog.d(TAG, "sourceId : " + resource);
        TYLog.d(TAG, "loop : " + loopCount);
        TYLog.d(TAG, "rate : " + playTime);
        TYLog.d(TAG, "voice : " + space);
        mBeeperDevice.beep(resource, loopCount, playTime, space);
        TYLog.d(TAG, "--->>> beep out");
    }

    /**
     * release acts only on the beeper module. The printer has its own releasePrinter, and no other
     * module is touched here.
     */
    @Override
    public void release() {
        TYLog.d(TAG, "--->>> release in");
        mBeeperDevice.release();
        TYLog.d(TAG, "--->>> release out");
    }

    /**
     * The three reader flags go to the card reader module as given. An all-false combination is
     * not rejected at this level.
     */
    @Override
    public void setReadCardConfig(boolean isMSRReader, boolean isICReader, boolean isRFReader) {
        TYLog.d(TAG, "--->>> setReadCardConfig in");
        TYLog.d(TAG, "msr : " + isMSRReader);
        TYLog.d(TAG, "ic : " + isICReader);
        TYLog.d(TAG, "rf : " + isRFReader);
        mCardReaderDevice.setReadCardConfig(isMSRReader, isICReader, isRFReader);
        TYLog.d(TAG, "--->>> setReadCardConfig out");
    }

    /**
     * The varargs params arrive as an Object[] and are forwarded as that same array; a call with
     * no extras logs "[]". The returned card info is masked in the log and never printed.
     */
    @Override
    public CardInfo readCard(String amount, String tradeTime, byte tradeType, byte swipeTimeout, CardReaderListener listener, Object... params) {
        TYLog.d(TAG, "--->>> readCard in");
        TYLog.d(TAG, "amount : " + amount);
        TYLog.d(TAG, "tradeTime : " + tradeTime);
        TYLog.d(TAG, "tradeType : " + tradeType);
        TYLog.d(TAG, "swipeTimeout : " + swipeTimeout);
        TYLog.d(TAG, "otherParams : " + Arrays.toString(params));
        CardInfo cardInfo = mCardReaderDevice.readCard(amount, tradeTime, tradeType, swipeTimeout, listener, params);
        TYLog.d(TAG, "cardInfo : ******");
        TYLog.d(TAG, "--->>> readCard out");
        return cardInfo;
    }

    /**
     * The boolean from the card reader module is returned without change.
     */
    @Override
    public boolean cancelReadCard() {
        TYLog.d(TAG, "--->>> cancelReadCard in");
        boolean res = mCardReaderDevice.cancelReadCard();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> cancelReadCard out");
        return res;
    }

    /**
     * The timeout is an int passed through unchanged, so zero or negative values are not filtered
     * here. stopSearchCard below goes to the same module.
     */
    @Override
    public int startSearchCard(boolean isMSR, boolean isIC, boolean isRF, int second) {
        TYLog.d(TAG, "--->>> startSearchCard in");
        TYLog.d(TAG, "msr : " + isMSR);
        TYLog.d(TAG, "ic : " + isIC);
        TYLog.d(TAG, "rf : " + isRF);
        TYLog.d(TAG, "timeout : " + second);
        int res = mCardReaderDevice.startSearchCard(isMSR, isIC, isRF, second);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> startSearchCard out");
        return res;
    }

    /**
     * The int status is returned without being logged, unlike most card reader calls.
     */
    @Override
    public int stopSearchCard() {
        TYLog.d(TAG, "--->>> stopSearchCard in");
        int res = mCardReaderDevice.stopSearchCard();
        TYLog.d(TAG, "--->>> stopSearchCard out");
        return res;
    }

    /**
     * Extra params are handled as in readCard. The returned card info is likewise replaced by the
     * mask in the log.
     */
    @Override
    public CardInfo getMagCardData(Object... params) {
        TYLog.d(TAG, "--->>> getMagCardData in");
        TYLog.d(TAG, "otherParams : " + Arrays.toString(params));
        CardInfo cardInfo = mCardReaderDevice.getMagCardData(params);
        TYLog.d(TAG, "cardInfo : ******");
        TYLog.d(TAG, "--->>> getMagCardData out");
        return cardInfo;
    }

    /**
     * powerOn returns an OperationResult carrying status and data. powerOff below returns a plain
     * int status.
     */
    @Override
    public OperationResult powerOn() {
        TYLog.d(TAG, "--->>> powerOn in");
        OperationResult res = mCardReaderDevice.powerOn();
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> powerOn out");
        return res;
    }

    @Override
    public int powerOff() {
        TYLog.d(TAG, "--->>> powerOff in");
        int res = mCardReaderDevice.powerOff();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> powerOff out");
        return res;
    }

    /**
     * halt and active both return the card reader's int status unchanged.
     */
    @Override
    public int halt() {
        TYLog.d(TAG, "--->>> halt in");
        int res = mCardReaderDevice.halt();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> halt out");
        return res;
    }

    @Override
    public int active() {
        TYLog.d(TAG, "--->>> active in");
        int res = mCardReaderDevice.active();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> active out");
        return res;
    }

    /**
     * isCardExists and isRfCardExists return ints rather than booleans. Callers compare the result
     * against codes defined by the card reader module.
     */
    @Override
    public int isCardExists() {
        TYLog.d(TAG, "--->>> isCardExists in");
        int res = mCardReaderDevice.isCardExists();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isCardExists out");
        return res;
    }

    @Override
    public int isRfCardExists() {
        TYLog.d(TAG, "--->>> isRfCardExists in");
        int res = mCardReaderDevice.isRfCardExists();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> isRfCardExists out");
        return res;
    }

    /**
     * transmitIC and transmitRF differ only in which card reader method receives the bytes. Both
     * log the command in hex and the result's status and data.
     */
    @Override
    public OperationResult transmitIC(byte[] data) {
        TYLog.d(TAG, "--->>> transmitIC in");
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
        OperationResult res = mCardReaderDevice.transmitIC(data);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> transmitIC out");
        return res;
    }

    @Override
    public OperationResult transmitRF(byte[] data) {
        TYLog.d(TAG, "--->>> transmitRF in");
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
        OperationResult res = mCardReaderDevice.transmitRF(data);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> transmitRF out");
        return res;
    }

    /**
     * The same int cardId parameter is taken by openPSAMCard, closePSAMCard and transmitPSAM, and
     * each forwards it untouched.
     */
    @Override
    public int openPSAMCard(int cardId) {
        TYLog.d(TAG, "--->>> openPSAMCard in");
        TYLog.d(TAG, "id : " + cardId);
        int res = mCardReaderDevice.openPSAMCard(cardId);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> openPSAMCard out");
        return res;
    }

    @Override
    public int closePSAMCard(int cardId) {
        TYLog.d(TAG, "--->>> closePSAMCard in");
        TYLog.d(TAG, "id : " + cardId);
        int res = mCardReaderDevice.closePSAMCard(cardId);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> closePSAMCard out");
        return res;
    }

    /**
     * The slot id and the command bytes in hex are logged, and both go to the card reader module.
     * The status and data of the OperationResult come back as the module produced them.
     */
    @Override
    public OperationResult transmitPSAM(int cardId, byte[] data) {
        TYLog.d(TAG, "--->>> transmitPSAM in");
        TYLog.d(TAG, "id : " + cardId);
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
        OperationResult res = mCardReaderDevice.transmitPSAM(cardId, data);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> transmitPSAM out");
        return res;
    }

    //for RF
    @Override
    public int verifyKeyA(int blockIndex, byte[] key) {
        // The key bytes are masked in the log. blockIndex is logged under "sectorIndex", and both
        // values reach the card reader unchanged. verifyKeyB below follows the same steps.
        TYLog.d(TAG, "--->>> verifyKeyA in");
        TYLog.d(TAG, "sectorIndex : " + blockIndex);
        TYLog.d(TAG, "key : ******");
        int res = mCardReaderDevice.verifyKeyA(blockIndex, key);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyKeyA out");
        return res;
    }

    @Override
    public int verifyKeyB(int blockIndex, byte[] key) {
        TYLog.d(TAG, "--->>> verifyKeyB in");
        TYLog.d(TAG, "sectorIndex : " + blockIndex);
        TYLog.d(TAG, "key : ******");
        int res = mCardReaderDevice.verifyKeyB(blockIndex, key);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> verifyKeyB out");
        return res;
    }

    /**
     * The sector and block are separate ints. readBlock and readValue return an OperationResult,
     * while writeBlock, writeValue, increaseValue and decreaseValue return an int status.
     */
    @Override
    public OperationResult readBlock(int sectorIndex, int blockIndex) {
        TYLog.d(TAG, "--->>> readBlock in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        OperationResult res = mCardReaderDevice.readBlock(sectorIndex, blockIndex);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> readBlock out");
        return res;
    }

    /**
     * The bytes to be written are logged in hex before the card reader call runs.
     */
    @Override
    public int writeBlock(int sectorIndex, int blockIndex, byte[] data) {
        TYLog.d(TAG, "--->>> writeBlock in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        TYLog.d(TAG, "buffer : " + GPMethods.bytesToHexString(data));
        int res = mCardReaderDevice.writeBlock(sectorIndex, blockIndex, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeBlock out");
        return res;
    }

    @Override
    public int writeValue(int sectorIndex, int blockIndex, byte[] value) {
        TYLog.d(TAG, "--->>> writeValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        TYLog.d(TAG, "money : " + GPMethods.bytesToHexString(value));
        int res = mCardReaderDevice.writeValue(sectorIndex, blockIndex, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeValue out");
        return res;
    }

    @Override
    public OperationResult readValue(int sectorIndex, int blockIndex) {
        TYLog.d(TAG, "--->>> readValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        OperationResult res = mCardReaderDevice.readValue(sectorIndex, blockIndex);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> readValue out");
        return res;
    }

    /**
     * The amount is an int forwarded without a sign check, so a negative value reaches the module.
     * increaseValue and decreaseValue differ only in which card reader method they call.
     */
    @Override
    public int increaseValue(int sectorIndex, int blockIndex, int value) {
        TYLog.d(TAG, "--->>> increaseValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        TYLog.d(TAG, "value : " + value);
        int res = mCardReaderDevice.increaseValue(sectorIndex, blockIndex, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> increaseValue out");
        return res;
    }

    @Override
    public int decreaseValue(int sectorIndex, int blockIndex, int value) {
        TYLog.d(TAG, "--->>> decreaseValue in");
        TYLog.d(TAG, "sectorIndex : " + sectorIndex);
        TYLog.d(TAG, "blockOfSector : " + blockIndex);
        TYLog.d(TAG, "value : " + value);
        int res = mCardReaderDevice.decreaseValue(sectorIndex, blockIndex, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> decreaseValue out");
        return res;
    }

    /**
     * The Ultralight read and write take only a block index, with no sector, unlike readBlock and
     * writeBlock.
     */
    @Override
    public OperationResult readMifareUltralightCard(int blockIndex) {
        TYLog.d(TAG, "--->>> readMifareUltralightCard in");
        TYLog.d(TAG, "blockIndex : " + blockIndex);
        OperationResult res = mCardReaderDevice.readMifareUltralightCard(blockIndex);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> readMifareUltralightCard out");
        return res;
    }

    @Override
    public int writeMifareUltralightCard(int blockIndex, byte[] data) {
        TYLog.d(TAG, "--->>> writeMifareUltralightCard in");
        TYLog.d(TAG, "blockIndex : " + blockIndex);
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
        int res = mCardReaderDevice.writeMifareUltralightCard(blockIndex, data);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> writeMifareUltralightCard out");
        return res;
    }




    /**
     * The config must be non-null, because toString runs on it for the log before the EMV module
     * sees it.
     */
    @Override
    public boolean setTermConfig(EMVTermConfig emvTermConfig) {
        TYLog.d(TAG, "--->>> setTermConfig in");
        TYLog.d(TAG, "config : " + emvTermConfig.toString());
        boolean res = mEmvDevice.setTermConfig(emvTermConfig);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setTermConfig out");
        return res;
    }

    /**
     * The returned config is logged through toString, so this path needs the EMV module to return
     * an object rather than null.
     */
    @Override
    public EMVTermConfig getTermConfig() {
        TYLog.d(TAG, "--->>> getTermConfig in");
        EMVTermConfig emvTermConfig = mEmvDevice.getTermConfig();
        TYLog.d(TAG, "emvTermConfig : " + emvTermConfig.toString());
        TYLog.d(TAG, "--->>> getTermConfig out");
        return emvTermConfig;
    }

    /**
     * clearAID, clearIcAID, clearRfAID and clearCAPK each call the EMV method of the same name.
     * Each returns that method's boolean.
     */
    @Override
    public boolean clearAID() {
        TYLog.d(TAG, "--->>> clearAID in");
        boolean res = mEmvDevice.clearAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearAID out");
        return res;
    }

    @Override
    public boolean clearIcAID() {
        TYLog.d(TAG, "--->>> clearIcAID in");
        boolean res = mEmvDevice.clearIcAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearIcAID out");
        return res;
    }

    @Override
    public boolean clearRfAID() {
        TYLog.d(TAG, "--->>> clearRfAID in");
        boolean res = mEmvDevice.clearRfAID();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearRfAID out");
        return res;
    }

    @Override
    public boolean clearCAPK() {
        TYLog.d(TAG, "--->>> clearCAPK in");
        boolean res = mEmvDevice.clearCAPK();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> clearCAPK out");
        return res;
    }

    /**
     * The AID bytes are logged in hex and then passed on. updateIcAID and updateRfAID mirror this
     * against their own EMV calls.
     */
    @Override
    public boolean updateAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateAID in");
        TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(aid));
        boolean res = mEmvDevice.updateAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateAID out");
        return res;
    }

    @Override
    public boolean updateIcAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateIcAID in");
        TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(aid));
        boolean res = mEmvDevice.updateIcAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateIcAID out");
        return res;
    }

    @Override
    public boolean updateRfAID(byte[] aid) {
        TYLog.d(TAG, "--->>> updateRfAID in");
        TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(aid));
        boolean res = mEmvDevice.updateRfAID(aid);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateRfAID out");
        return res;
    }

    @Override
    public boolean updateCAPK(byte[] capk) {
        TYLog.d(TAG, "--->>> updateCAPK in");
        TYLog.d(TAG, "CAPK : " + GPMethods.bytesToHexString(capk));
        boolean res = mEmvDevice.updateCAPK(capk);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateCAPK out");
        return res;
    }

    /**
     * The for-each loop logs every entry, so the EMV module must return a list, not null. An empty
     * list produces no per-entry lines. getIcAID, getRfAID and getCAPK follow the same pattern.
     */
    @Override
    public List<byte[]> getAID() {
        TYLog.d(TAG, "--->>> getAID in");
        List<byte[]> aids = mEmvDevice.getAID();
        for (byte[] aid : aids) {
            TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
        }
        TYLog.d(TAG, "--->>> getAID out");
        return aids;
    }

    @Override
    public List<byte[]> getIcAID() {
        TYLog.d(TAG, "--->>> getIcAID in");
        List<byte[]> icAids = mEmvDevice.getIcAID();
        for (byte[] aid : icAids) {
            TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
        }
        TYLog.d(TAG, "--->>> getIcAID out");
        return icAids;
    }

    @Override
    public List<byte[]> getRfAID() {
        TYLog.d(TAG, "--->>> getRfAID in");
        List<byte[]> rfAids = mEmvDevice.getRfAID();
        for (byte[] aid : rfAids) {
            TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
        }
        TYLog.d(TAG, "--->>> getRfAID out");
        return rfAids;
    }

    /**
     * The list returned is the same object the EMV module gave back. Callers that modify it are
     * modifying that object.
     */
    @Override
    public List<byte[]> getCAPK() {
        TYLog.d(TAG, "--->>> getCAPK in");
        List<byte[]> capks = mEmvDevice.getCAPK();
        for (byte[] capk : capks) {
            TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(capk));
        }
        TYLog.d(TAG, "--->>> getCAPK out");
        return capks;
    }

    /**
     * The transaction data must be non-null, because its toString is logged first. The method
     * returns nothing; the listener is handed to the EMV module together with the data.
     */
    @Override
    public void emvProcess(EMVTransData emvTransData, EMVTransListener listener) {
        TYLog.d(TAG, "--->>> emvProcess in");
        TYLog.d(TAG, "transData : " + emvTransData.toString());
        mEmvDevice.emvProcess(emvTransData, listener);
        TYLog.d(TAG, "--->>> emvProcess out");
    }

    /**
     * The two strings are logged under the labels field39 and field55. The EMV module's int status
     * is returned as is.
     */
    @Override
    public int tradeResponse(String responseCode, String issuerData) {
        TYLog.d(TAG, "--->>> tradeResponse in");
        TYLog.d(TAG, "field39 : " + responseCode);
        TYLog.d(TAG, "field55 : " + issuerData);
        int res = mEmvDevice.tradeResponse(responseCode, issuerData);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> tradeResponse out");
        return res;
    }

    @Override
    public void emvCancel() {
        TYLog.d(TAG, "--->>> emvCancel in");
        mEmvDevice.emvCancel();
        TYLog.d(TAG, "--->>> emvCancel out");
    }

    /**
     * The hash code comes from the EMV module and is logged in decimal.
     */
    @Override
    public int getEmvHashCode() {
        TYLog.d(TAG, "--->>> getEmvHashCode in");
        int hashCode = mEmvDevice.getEmvHashCode();
        TYLog.d(TAG, "emvHashCode : " + hashCode);
        TYLog.d(TAG, "--->>> getEmvHashCode out");
        return hashCode;
    }

    /**
     * getTlv and getTlvValue differ only in which EMV call they make. Their returned bytes are
     * masked in the log, and the tag is logged in decimal.
     */
    @Override
    public byte[] getTlv(int tag) {
        TYLog.d(TAG, "--->>> getTlv in");
        TYLog.d(TAG, "tag : " + tag);
        byte[] tlv = mEmvDevice.getTlv(tag);
        TYLog.d(TAG, "tlv : ******");
        TYLog.d(TAG, "--->>> getTlv out");
        return tlv;
    }

    @Override
    public byte[] getTlvValue(int tag) {
        TYLog.d(TAG, "--->>> getTlvValue in");
        TYLog.d(TAG, "tag : " + tag);
        byte[] tlvValue = mEmvDevice.getTlvValue(tag);
        TYLog.d(TAG, "tlv : ******");
        TYLog.d(TAG, "--->>> getTlvValue out");
        return tlvValue;
    }

    /**
     * Tags are logged in hex here, unlike getTlv's decimal; for example, a tag of 255 logs as
     * "ff". The loop needs a non-null array. An empty array logs no tags and still reaches the EMV
     * module.
     */
    @Override
    public byte[] getTlvList(int[] tags) {
        TYLog.d(TAG, "--->>> getTlvList in");
        for (int i = 0; i < tags.length; i++) {
            TYLog.d(TAG, "tag : " + Integer.toHexString(tags[i]));
        }
        byte[] tlvList = mEmvDevice.getTlvList(tags);
        TYLog.d(TAG, "tlvs : ******");
        TYLog.d(TAG, "--->>> getTlvList out");
        return tlvList;
    }

    /**
     * The value being set is logged in hex, not masked. The int status from the EMV module is
     * returned.
     */
    @Override
    public int setTlv(int tag, byte[] value) {
        TYLog.d(TAG, "--->>> setTlv in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "value :" + GPMethods.bytesToHexString(value));
        int res = mEmvDevice.setTlv(tag, value);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setTlv out");
        return res;
    }

    /**
     * toString is called on the result, so the EMV module must return a Balance. The int argument
     * is logged under "channelType".
     */
    @Override
    public Balance queryECBalance(int everloanType) {
        TYLog.d(TAG, "--->>> queryECBalance in");
        TYLog.d(TAG, "channelType : " + everloanType);
        Balance balance = mEmvDevice.queryECBalance(everloanType);
        TYLog.d(TAG, "balance : " + balance.toString());
        TYLog.d(TAG, "--->>> queryECBalance out");
        return balance;
    }

    /**
     * The logs list is iterated for logging, so it must be non-null. Each entry's toString is
     * written to the log before the list is returned.
     */
    @Override
    public List<EMVCardLog> getEmvCardLog(int everloanType, EMVTransListener listener) {
        TYLog.d(TAG, "--->>> getEmvCardLog in");
        TYLog.d(TAG, "channelType : " + everloanType);
        List<EMVCardLog> logs = mEmvDevice.getEmvCardLog(everloanType, listener);
        for (EMVCardLog log : logs) {
            TYLog.d(TAG, "log : " + log.toString());
        }
        TYLog.d(TAG, "--->>> getEmvCardLog out");
        return logs;
    }

    /**
     * Arrays.deepToString prints each vector as signed decimals. For example, one vector {0x01,
     * (byte)0xFF} logs "[[1, -1]]", and a call with no vectors logs "[]". calMode is forwarded but
     * not logged.
     */
    @Override
    public String getTlvEncrypted(int tag, int keyIndex, int calMode, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvEncrypted in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "keyId : " + keyIndex);
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlvEncrypted = mEmvDevice.getTlvEncrypted(tag, keyIndex, calMode, vector);
        TYLog.d(TAG, "data : " + tlvEncrypted);
        TYLog.d(TAG, "--->>> getTlvEncrypted out");
        return tlvEncrypted;
    }

    @Override
    public String getTlvValueEncrypted(int tag, int keyIndex, int calMode, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvValueEncrypted in");
        TYLog.d(TAG, "tag : " + tag);
        TYLog.d(TAG, "keyId : " + keyIndex);
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlvValueEncrypted = mEmvDevice.getTlvValueEncrypted(tag, keyIndex, calMode, vector);
        TYLog.d(TAG, "data : " + tlvValueEncrypted);
        TYLog.d(TAG, "--->>> getTlvValueEncrypted out");
        return tlvValueEncrypted;
    }

    /**
     * Combines the hex tag loop from getTlvList with the vector logging from getTlvEncrypted, so
     * tags must again be non-null.
     */
    @Override
    public String getTlvListEncrypted(int[] tags, int keyIndex, int calMode, byte[]... vector) {
        TYLog.d(TAG, "--->>> getTlvListEncrypted in");
        for (int i = 0; i < tags.length; i++) {
            TYLog.d(TAG, "tag : " + Integer.toHexString(tags[i]));
        }
        TYLog.d(TAG, "keyId : " + keyIndex);
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        String tlvListEncrypted = mEmvDevice.getTlvListEncrypted(tags, keyIndex, calMode, vector);
        TYLog.d(TAG, "data : " + tlvListEncrypted);
        TYLog.d(TAG, "--->>> getTlvListEncrypted out");
        return tlvListEncrypted;
    }

    /**
     * The index goes to the PIN pad module, and its int status is returned.
     */
    @Override
    public int selectKeyGroup(int currentIndex) {
        TYLog.d(TAG, "--->>> selectKeyGroup in");
        TYLog.d(TAG, "index : " + currentIndex);
        int res = mPinPadDevice.selectKeyGroup(currentIndex);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> selectKeyGroup out");
        return res;
    }


    @Override
    public int updateMainKey(String masterKeyData, String masterKeyVerify) {
        TYLog.d(TAG, "--->>> updateMainKey in");
        TYLog.d(TAG, "mainKey : " + masterKeyData);
        TYLog.d(TAG, "checkValue : " + masterKeyVerify);
        int res = mPinPadDevice.updateMainKey(masterKeyData, masterKeyVerify);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateMainKey out");
        return res;
    }

    /**
     * The key string is masked in the log and passed unchanged to the PIN pad module.
     */
    @Override
    public int updatePlainMainKey(String masterKey) {
        TYLog.d(TAG, "--->>> updatePlainMainKey in");
        TYLog.d(TAG, "mainKey : ******");
        int res = mPinPadDevice.updatePlainMainKey(masterKey);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updatePlainMainKey out");
        return res;
    }

    /**
     * The int type chooses which work key the PIN pad module updates. The key data and check value
     * are forwarded together.
     */
    @Override
    public int updateWorkKey(int type, String workKeyData, String workKeyverify) {
        TYLog.d(TAG, "--->>> updateWorkKey in");
        TYLog.d(TAG, "type : " + type);
        TYLog.d(TAG, "key : " + workKeyData);
        TYLog.d(TAG, "checkValue : " + workKeyverify);
        int res = mPinPadDevice.updateWorkKey(type, workKeyData, workKeyverify);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateWorkKey out");
        return res;
    }

    /**
     * The transport key is masked in the log. The int status comes back unchanged.
     */
    @Override
    public int updateTransKey(String transKey) {
        TYLog.d(TAG, "--->>> updateTransKey in");
        TYLog.d(TAG, "transKey : ******");
        int res = mPinPadDevice.updateTransKey(transKey);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> updateTransKey out");
        return res;
    }


    /**
     * setPinBlockFormat and setEnAlgorithm each pass a single int type to the PIN pad module and
     * return its status.
     */
    @Override
    public int setPinBlockFormat(int type) {
        TYLog.d(TAG, "--->>> setPinBlockFormat in");
        TYLog.d(TAG, "type : " + type);
        int res = mPinPadDevice.setPinBlockFormat(type);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setPinBlockFormat out");
        return res;
    }

    @Override
    public int setEnAlgorithm(int type) {
        TYLog.d(TAG, "--->>> setAlgorithm in");
        TYLog.d(TAG, "type : " + type);
        int res = mPinPadDevice.setEnAlgorithm(type);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setAlgorithm out");
        return res;
    }

    /**
     * The otherParam varargs are forwarded as their Object[] array. The buffer is logged in hex
     * and algorithm under "calMode".
     */
    @Override
    public OperationResult calculateMac(byte[] buffer, int algorithm, Object... otherParam) {
        TYLog.d(TAG, "--->>> calculateMac in");
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(buffer));
        TYLog.d(TAG, "calMode : " + algorithm);
        TYLog.d(TAG, "otherParams : " + Arrays.toString(otherParam));
        OperationResult res = mPinPadDevice.calculateMac(buffer, algorithm, otherParam);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> calculateMac out");
        return res;
    }

    /**
     * Takes no input. The returned status and data are logged as with the other OperationResult
     * calls.
     */
    @Override
    public OperationResult getRandom() {
        TYLog.d(TAG, "--->>> calculateMac in");
        OperationResult res = mPinPadDevice.getRandom();
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> getRandom out");
        return res;
    }

    /**
     * keyIndex is forwarded but not logged, the buffer is masked, and the vectors are rendered
     * with Arrays.deepToString as in getTlvEncrypted.
     */
    @Override
    public OperationResult encryptData(int keyIndex, byte[] buffer, int mode, byte[]... vector) {
        TYLog.d(TAG, "--->>> encryptData in");
        TYLog.d(TAG, "data : ******");
        TYLog.d(TAG, "calMode : " + mode);
        TYLog.d(TAG, "vector : " + Arrays.deepToString(vector));
        OperationResult res = mPinPadDevice.encryptData(keyIndex, buffer, mode, vector);
        TYLog.d(TAG, "statusCode : " + res.getStatusCode());
        TYLog.d(TAG, "data : " + res.getData());
        TYLog.d(TAG, "--->>> encryptData out");
        return res;
    }

    /**
     * Both strings go to the PIN pad module. ksnIndex is logged under "scatterFactor".
     */
    @Override
    public OperationResult encryptKSN(String ksn, String ksnIndex) {
        TYLog.d(TAG, "--->>> encryptKSN in");
        TYLog.d(TAG, "KSN : " + ksn);
        TYLog.d(TAG, "scatterFactor : " + ksnIndex);
        OperationResult operationResult = mPinPadDevice.encryptKSN(ksn, ksnIndex);
        TYLog.d(TAG, "statusCode : " + operationResult.getStatusCode());
        TYLog.d(TAG, "data : " + operationResult.getData());
        TYLog.d(TAG, "--->>> encryptKSN out");
        return operationResult;
    }


    /**
     * There are two startPinPad overloads; the second adds a KeyInfo list. Neither returns
     * anything, and the Bundle is logged through its own toString.
     */
    @Override
    public void startPinPad(Bundle param, PinResultListener listener) {
        TYLog.d(TAG, "--->>> startPinPad in");
        TYLog.d(TAG, "bundle : " + param);
        TYLog.d(TAG, "listener : " + listener);
        mPinPadDevice.startPinPad(param, listener);
        TYLog.d(TAG, "--->>> startPinPad out");
    }

    /**
     * The KeyInfo list is logged through string concatenation, so null logs "null". The Bundle,
     * list and listener go to the PIN pad module in that order.
     */
    @Override
    public void startPinPad(Bundle param, ArrayList<KeyInfo> keyInfos, PinResultListener listener) {
        TYLog.d(TAG, "--->>> startPinPad in");
        TYLog.d(TAG, "bundle : " + param);
        TYLog.d(TAG, "keyInfos : " + keyInfos);
        TYLog.d(TAG, "listener : " + listener);
        mPinPadDevice.startPinPad(param, keyInfos, listener);
        TYLog.d(TAG, "--->>> startPinPad out");
    }

    @Override
    public void cancelPinPad() {
        TYLog.d(TAG, "--->>> cancelPinPad in");
        mPinPadDevice.cancelPinPad();
        TYLog.d(TAG, "--->>> cancelPinPad out");
    }


    /**
     * The String varargs are forwarded as an array and logged with Arrays.toString; for example,
     * ("a", "b") logs "[a, b]".
     */
    @Override
    public OperationResult dukptUpdateKSN(int type, String... params) {
        TYLog.d(TAG, "--->>> dukptUpdateKSN in");
        TYLog.d(TAG, "mode : " + type);
        TYLog.d(TAG, "data : " + Arrays.toString(params));
        OperationResult operationResult = mPinPadDevice.dukptUpdateKSN(type, params);
        TYLog.d(TAG, "statusCode : " + operationResult.getStatusCode());
        TYLog.d(TAG, "data : " + operationResult.getData());
        TYLog.d(TAG, "--->>> dukptUpdateKSN out");
        return operationResult;
    }


    /**
     * The key material is masked. keyIndex is an int and is not logged; dukptUpdateIPEK below
     * takes the same shape.
     */
    @Override
    public int dukptUpdateBDK(int keyIndex, String bdk) {
        TYLog.d(TAG, "--->>> dukptUpdateBDK in");
        TYLog.d(TAG, "data : ******");
        int res = mPinPadDevice.dukptUpdateBDK(keyIndex, bdk);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> dukptUpdateBDK out");
        return res;
    }

    @Override
    public int dukptUpdateIPEK(int keyIndex, String ipek) {
        TYLog.d(TAG, "--->>> dukptUpdateIPEK in");
        TYLog.d(TAG, "data : ******");
        int res = mPinPadDevice.dukptUpdateIPEK(keyIndex, ipek);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> dukptUpdateIPEK out");
        return res;
    }


    /**
     * Returns void, so the outcome is not visible here. The String keyIndex is the same kind of
     * alias later passed to deleteKeyPair, generateCSR, encrypt and decrypt.
     */
    @Override
    public void generateKeyPair(String keyIndex, int keyCategory, int keyType) {
        TYLog.d(TAG, "--->>> generateKeyPair in");
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        TYLog.d(TAG, "algorithm : " + keyCategory);
        TYLog.d(TAG, "keySize : " + keyType);
        mPinPadDevice.generateKeyPair(keyIndex, keyCategory, keyType);
        TYLog.d(TAG, "--->>> generateKeyPair out");
    }


    /**
     * The certificate bytes are logged in hex. The cert id, key alias and format int pass through
     * unchanged, and the boolean result is returned.
     */
    @Override
    public boolean injectPublicKeyCertificate(String certId, String keyIndex, byte[] cer, int cerFormat) {
        TYLog.d(TAG, "--->>> injectPublicKeyCertificate in");
        TYLog.d(TAG, "alias : " + certId);
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        TYLog.d(TAG, "bufCert : " + GPMethods.bytesToHexString(cer));
        TYLog.d(TAG, "dataFormat : " + cerFormat);
        boolean res = mPinPadDevice.injectPublicKeyCertificate(certId, keyIndex, cer, cerFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectPublicKeyCertificate out");
        return res;
    }

    /**
     * The key file buffer is masked; only its format int is logged in clear.
     */
    @Override
    public boolean injectPrivateKey(byte[] keyFileBuffer, int keyFileFormat) {
        TYLog.d(TAG, "--->>> injectPrivateKey in");
        TYLog.d(TAG, "keyBuffer : ******");
        TYLog.d(TAG, "dataFormat : " + keyFileFormat);
        boolean res = mPinPadDevice.injectPrivateKey(keyFileBuffer, keyFileFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectPrivateKey out");
        return res;
    }

    /**
     * The keystore type, id, certificate bytes and format all go to the PIN pad module. The bytes
     * are logged in hex beforehand.
     */
    @Override
    public boolean injectRootCertificate(int keystoreType, String certId, byte[] cerBuffer, int cerFormat) {
        TYLog.d(TAG, "--->>> injectRootCertificate in");
        TYLog.d(TAG, "certType : " + keystoreType);
        TYLog.d(TAG, "alias : " + certId);
        TYLog.d(TAG, "bufCert : " + GPMethods.bytesToHexString(cerBuffer));
        TYLog.d(TAG, "dataFormat : " + cerFormat);
        boolean res = mPinPadDevice.injectRootCertificate(keystoreType, certId, cerBuffer, cerFormat);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> injectRootCertificate out");
        return res;
    }

    /**
     * The returned certificate bytes are logged in hex and then returned as received.
     */
    @Override
    public byte[] getCertificate(int keystoreType, String certId, int cerFormat) {
        TYLog.d(TAG, "--->>> getCertificate in");
        TYLog.d(TAG, "certType : " + keystoreType);
        TYLog.d(TAG, "alias : " + certId);
        TYLog.d(TAG, "dataFormat : " + cerFormat);
        byte[] res = mPinPadDevice.getCertificate(keystoreType, certId, cerFormat);
        TYLog.d(TAG, "res : " + GPMethods.bytesToHexString(res));
        TYLog.d(TAG, "--->>> getCertificate out");
        return res;
    }

    @Override
    public boolean deleteCertificate(int keystoreType, String certId) {
        TYLog.d(TAG, "--->>> deleteCertificate in");
        TYLog.d(TAG, "certType : " + keystoreType);
        TYLog.d(TAG, "alias : " + certId);
        boolean res = mPinPadDevice.deleteCertificate(keystoreType, certId);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> deleteCertificate out");
        return res;
    }

    /**
     * Arrays.toString prints "null" for a null result, so the log step does not fail when nothing
     * comes back.
     */
    @Override
    public String[] queryCertificates(int keystoreType) {
        TYLog.d(TAG, "--->>> queryCertificates in");
        TYLog.d(TAG, "certType : " + keystoreType);
        String[] res = mPinPadDevice.queryCertificates(keystoreType);
        TYLog.d(TAG, "certificates : " + Arrays.toString(res));
        TYLog.d(TAG, "--->>> queryCertificates out");
        return res;
    }


    /**
     * Takes the same String alias that generateKeyPair received. The PIN pad module's boolean is
     * returned.
     */
    @Override
    public boolean deleteKeyPair(String keyIndex) {
        TYLog.d(TAG, "--->>> deleteKeyPair in");
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        boolean res = mPinPadDevice.deleteKeyPair(keyIndex);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> deleteKeyPair out");
        return res;
    }


    /**
     * The X500Principal is forwarded without being logged. The resulting bytes are logged in hex.
     */
    @Override
    public byte[] generateCSR(String keyIndex, X500Principal x500Principal) {
        TYLog.d(TAG, "--->>> generateCSR in");
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        byte[] csrBytes = mPinPadDevice.generateCSR(keyIndex, x500Principal);
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(csrBytes));
        TYLog.d(TAG, "--->>> generateCSR out");
        return csrBytes;
    }

    /**
     * The plaintext is masked and the ciphertext is logged in hex. decrypt below masks in the
     * opposite direction: it shows the cipher input and hides the output.
     */
    @Override
    public byte[] encrypt(int keyType, String keyIndex, byte[] bufPlain) {
        TYLog.d(TAG, "--->>> encrypt in");
        TYLog.d(TAG, "algorithm : " + keyType);
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        TYLog.d(TAG, "bufPlain : ******");
        byte[] encrypt = mPinPadDevice.encrypt(keyType, keyIndex, bufPlain);
        TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(encrypt));
        TYLog.d(TAG, "--->>> encrypt out");
        return encrypt;
    }

    @Override
    public byte[] decrypt(int algorithm, String keyIndex, byte[] bufCipher) {
        TYLog.d(TAG, "--->>> decrypt in");
        TYLog.d(TAG, "algorithm : " + algorithm);
        TYLog.d(TAG, "aliasPrivateKey : " + keyIndex);
        TYLog.d(TAG, "bufCipher : " + GPMethods.bytesToHexString(bufCipher));
        byte[] decrypt = mPinPadDevice.decrypt(algorithm, keyIndex, bufCipher);
        TYLog.d(TAG, "data : ******");
        TYLog.d(TAG, "--->>> decrypt out");
        return decrypt;
    }

    /**
     * The array is logged under "position". Timeout and length bounds pass unchecked, so a minimum
     * above the maximum is not rejected here. releaseK21ScreenControl below goes to the same
     * module.
     */
    @Override
    public boolean switchScreenControlToK21(String[] dynamicKeyArray, int timeout, int minPinlen, int maxPinLen) {
        TYLog.d(TAG, "--->>> switchScreenControlToK21 in");
        TYLog.d(TAG, "position : " + Arrays.toString(dynamicKeyArray));
        TYLog.d(TAG, "timeout : " + timeout);
        TYLog.d(TAG, "minLen : " + minPinlen);
        TYLog.d(TAG, "maxLen : " + maxPinLen);
        boolean res = mPinPadDevice.switchScreenControlToK21(dynamicKeyArray, timeout, minPinlen, maxPinLen);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> switchScreenControlToK21 out");
        return res;
    }


    /**
     * The entity is logged through string concatenation, so a null result logs "null" and is
     * returned.
     */
    @Override
    public GetSignResponseEntity getSignNum() {
        TYLog.d(TAG, "--->>> getSignNum in");
        GetSignResponseEntity signNum = mPinPadDevice.getSignNum();
        TYLog.d(TAG, "entity : " + signNum);
        TYLog.d(TAG, "--->>> getSignNum out");
        return signNum;
    }

    @Override
    public boolean releaseK21ScreenControl() {
        TYLog.d(TAG, "--->>> releaseK21ScreenControl in");
        boolean res = mPinPadDevice.releaseK21ScreenControl();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> releaseK21ScreenControl out");
        return res;
    }



    /**
     * actPin and cardNo are masked. offset is logged as "mode" and the byte key index as "p1", and
     * all five arguments go to the PIN pad module in order.
     */
    @Override
    public OperationResult getEncPinblock(String actPin, int offset, byte IPinKeyIndex, String passWord, String cardNo) {
        TYLog.d(TAG, "--->>> getEncPinblock in");
        TYLog.d(TAG, "pin : ******");
        TYLog.d(TAG, "mode : " + offset);
        TYLog.d(TAG, "p1 : " + IPinKeyIndex);
        TYLog.d(TAG, "random : " + passWord);
        TYLog.d(TAG, "pan : ******");
        OperationResult encPinblock = mPinPadDevice.getEncPinblock(actPin, offset, IPinKeyIndex, passWord, cardNo);
        TYLog.d(TAG, "statusCode : " + encPinblock.getStatusCode());
        TYLog.d(TAG, "data : " + encPinblock.getData());
        TYLog.d(TAG, "--->>> getEncPinblock out");
        return encPinblock;
    }



    /**
     * Returns void and hands the Bundle and listener to the scanner module. stopScan below takes
     * no arguments.
     */
    @Override
    public void startScan(Bundle param, ScanResultListener listener) {
        TYLog.d(TAG, "--->>> startScan in");
        TYLog.d(TAG, "bundle : " + param);
        TYLog.d(TAG, "listener : " + listener);
        mScannerDevice.startScan(param, listener);
        TYLog.d(TAG, "--->>> startScan out");
    }

    @Override
    public void stopScan() {
        TYLog.d(TAG, "--->>> stopScan in");
        mScannerDevice.stopScan();
        TYLog.d(TAG, "--->>> stopScan in");
    }

    /**
     * The listener goes to the printer module, and that module's boolean is returned.
     */
    @Override
    public boolean initPrinter(PrinterInitListener listener) {
        TYLog.d(TAG, "--->>> initPrinter in");
        TYLog.d(TAG, "listener : " + listener);
        boolean res = mPrinterDevice.initPrinter(listener);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> initPrinter out");
        return res;
    }

    /**
     * Releases only the printer module; the beeper is freed separately by release.
     */
    @Override
    public void releasePrinter() {
        TYLog.d(TAG, "--->>> releasePrinter in");
        mPrinterDevice.releasePrinter();
        TYLog.d(TAG, "--->>> releasePrinter out");
    }

    @Override
    @Deprecated
    public boolean setPrinterParameters(Bundle param) {
        TYLog.d(TAG, "--->>> setPrintParameters in");
        TYLog.d(TAG, "bundle : " + param);
        boolean res = mPrinterDevice.setPrinterParameters(param);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> setPrintParameters out");
        return res;
    }

    /**
     * The text goes to the printer module, and its int status is returned.
     */
    @Override
    @Deprecated
    public int printText(String text) {
        TYLog.d(TAG, "--->>> printText in");
        TYLog.d(TAG, "text : " + text);
        int res = mPrinterDevice.printText(text);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printText out");
        return res;
    }

    /**
     * The line count is logged under "value" and passed without a range check.
     */
    @Override
    @Deprecated
    public int feedPaper(int lines) {
        TYLog.d(TAG, "--->>> feedPaper in");
        TYLog.d(TAG, "value : " + lines);
        int res = mPrinterDevice.feedPaper(lines);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> feedPaper out");
        return res;
    }

    @Override
    @Deprecated
    public int printBitmap(Bitmap bitmap) {
        TYLog.d(TAG, "--->>> printBitmap in");
        TYLog.d(TAG, "bitmap : " + bitmap);
        int res = mPrinterDevice.printBitmap(bitmap);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printBitmap out");
        return res;
    }

    /**
     * The barcode type int and content string are forwarded unchanged.
     */
    @Override
    @Deprecated
    public int printBarcode(int type, String content) {
        TYLog.d(TAG, "--->>> printBarcode in");
        TYLog.d(TAG, "barcodeType : " + type);
        TYLog.d(TAG, "barcode : " + content);
        int res = mPrinterDevice.printBarcode(type, content);
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> printBarcode out");
        return res;
    }

    /**
     * The raw Map and all feed counts go to the printer module untouched. The listener is logged
     * and handed over.
     */
    @Override
    @Deprecated
    public void printTemplate(Map map, String templateName, int startTopFeedLines, int nPage, int endBottomFeedLines, PrinterListener listener) {
        TYLog.d(TAG, "--->>> printTemplate in");
        TYLog.d(TAG, "map : " + map);
        TYLog.d(TAG, "templateName : " + templateName);
        TYLog.d(TAG, "delay : " + startTopFeedLines);
        TYLog.d(TAG, "startFeedPaper : " + nPage);
        TYLog.d(TAG, "endFeedPaper : " + endBottomFeedLines);
        TYLog.d(TAG, "listener : " + listener);
        mPrinterDevice.printTemplate(map, templateName, startTopFeedLines, nPage, endBottomFeedLines, listener);
        TYLog.d(TAG, "--->>> printTemplate out");
    }


    /**
     * The parameter map, content string, font size mode and feed count are forwarded with the
     * listener. No result is returned.
     */
    @Override
    @Deprecated
    public void printCustomTemplate(Map param, String content, String fontSizeMode, int endFeedLines, PrinterListener listener) {
        TYLog.d(TAG, "--->>> printCustomTemplate in");
        TYLog.d(TAG, "map : " + param);
        TYLog.d(TAG, "templateName : " + content);
        TYLog.d(TAG, "format : " + fontSizeMode);
        TYLog.d(TAG, "delay : " + endFeedLines);
        TYLog.d(TAG, "listener : " + listener);
        mPrinterDevice.printCustomTemplate(param, content, fontSizeMode, endFeedLines, listener);
        TYLog.d(TAG, "--->>> printCustomTemplate out");
    }


    /**
     * Returns the printer module's int status without interpretation.
     */
    @Override
    @Deprecated
    public int getPrinterStatus() {
        TYLog.d(TAG, "--->>> getStatus in");
        int res = mPrinterDevice.getPrinterStatus();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> getStatus out");
        return res;
    }

    /**
     * The deprecated append methods return void, so this layer gives no per-append result; they
     * are followed here by appendBitmap, appendBarcode and appendScript.
     */
    @Override
    @Deprecated
    public void appendText(String text) {
        TYLog.d(TAG, "--->>> appendText in");
        TYLog.d(TAG, "text : " + text);
        mPrinterDevice.appendText(text);
        TYLog.d(TAG, "--->>> appendText out");
    }

    @Override
    @Deprecated
    public void appendBitmap(Bitmap bitmap)  {
        TYLog.d(TAG, "--->>> appendBitmap in");
        TYLog.d(TAG, "bitmap : " + bitmap);
        mPrinterDevice.appendBitmap(bitmap);
        TYLog.d(TAG, "--->>> appendBitmap out");
    }

    @Override
    @Deprecated
    public void appendBarcode(int type, String content) {
        TYLog.d(TAG, "--->>> appendBarcode in");
        TYLog.d(TAG, "barcodeType : " + type);
        TYLog.d(TAG, "barcode : " + content);
        mPrinterDevice.appendBarcode(type, content);
        TYLog.d(TAG, "--->>> appendBarcode out");
    }

    @Override
    @Deprecated
    public void appendScript(String text) {
        TYLog.d(TAG, "--->>> appendScript in");
        TYLog.d(TAG, "text : " + text);
        mPrinterDevice.appendScript(text);
        TYLog.d(TAG, "--->>> appendScript out");
    }


    /**
     * The Typeface is logged through string concatenation and handed to the printer module.
     */
    @Override
    public void setTypeface(Typeface tf) {
        TYLog.d(TAG, "--->>> setTypeface in");
        TYLog.d(TAG, "tf : " + tf);
        mPrinterDevice.setTypeface(tf);
        TYLog.d(TAG, "--->>> setTypeface out");
    }

    /**
     * The spacing int is logged under "yPixel" and passed with no bounds check.
     */
    @Override
    public void setLineSpace(int space) {
        TYLog.d(TAG, "--->>> setLineSpace in");
        TYLog.d(TAG, "yPixel : " + space);
        mPrinterDevice.setLineSpace(space);
        TYLog.d(TAG, "--->>> setLineSpace out");
    }

    /**
     * appendPrintElement and startPrintElement both go to the printer module. Only
     * startPrintElement returns an int status.
     */
    @Override
    public void appendPrintElement(PrintElement printElement) {
        TYLog.d(TAG, "--->>> appendPrintElement in");
        TYLog.d(TAG, "printElement : " + printElement);
        mPrinterDevice.appendPrintElement(printElement);
        TYLog.d(TAG, "--->>> appendPrintElement out");
    }

    @Override
    public int startPrintElement() {
        TYLog.d(TAG, "--->>> startPrintElement in");
        int res = mPrinterDevice.startPrintElement();
        TYLog.d(TAG, "res : " + res);
        TYLog.d(TAG, "--->>> startPrintElement out");
        return res;
    }

    /**
     * The deprecated startPrint takes a listener and returns nothing, unlike startPrintElement's
     * int result.
     */
    @Override
    @Deprecated
    public void startPrint(PrinterListener listener) {
        TYLog.d(TAG, "--->>> startPrint in");
        TYLog.d(TAG, "listener : " + listener);
        mPrinterDevice.startPrint(listener);
        TYLog.d(TAG, "--->>> startPrint out");
    }
}
