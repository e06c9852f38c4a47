/*
 * Forwards each point-of-sale hardware call to a device object and wraps it in debug logging. The
 * constructor builds a BasePos from the Android context and reads the EMV, LED, PIN pad, printer,
 * beeper, scanner and upgrade devices from it. Terminal-wide calls and the card reader go through
 * a PosNPTerminal obtained with getInstance. Most public methods follow one shape: log an "in"
 * marker, log the arguments with secrets replaced by ***, delegate, log the result, log an "out"
 * marker, and return. All fields are final and the class enforces no call order itself, so any
 * ordering the devices need passes straight through.
 */
package com.cylalix.smartpos.tysmartposapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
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
import com.cylalix.smartpos.tysmartposapi.modules.cardreader.CardReaderListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVDevice;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.led.LedDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinPadDevice;
import com.cylalix.smartpos.tysmartposapi.modules.pinpad.PinResultListener;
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
 * NPTYSmartPosApi是向三方应用提供的API接口统一类，
 * 三方应用通过此类调用底层模块功能<br>
 */
public class NPTYSmartPosApi extends NPITYSmartPosApi {

	/**
	 * Built from the runtime class through getClass(), so an instance of a subclass logs under the
	 * subclass's simple name rather than NPTYSmartPosApi. It is an instance field rather than
	 * static because getClass() needs an instance.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Terminal-wide handle used for device identity, merchant and batch numbers, system settings,
	 * app management, custom storage, CCID and security chip listeners and both transceive
	 * overloads. Unlike mBasePos, it is fetched through getInstance rather than built from the
	 * context.
	 */
	private final PosNPTerminal mPosTerminal;
	/**
	 * Read from mPosTerminal, not from mBasePos. This means the NFC switch, card search, magnetic,
	 * IC, RF, PSAM and Mifare-style block calls all act on the reader that the terminal object
	 * hands out.
	 */
	private final NPCardReaderDevice mCardReaderDevice;
	private final EMVDevice mEmvDevice;
	private final LedDevice mLedDevice;
	private final PinPadDevice mPinPadDevice;
	private final PrinterDevice mPrinterDevice;
	private final BeeperDevice mBeeperDevice;
	private final ScannerDevice mScannerDevice;
	private final UpgradeDevice mUpgradeDevice;
	/**
	 * Built once per facade from the constructor's context. Seven of the device fields are read
	 * from it: every device except the card reader. It is not used again after construction.
	 */
	private final BasePos mBasePos;

	/**
	 * Order matters: mBasePos must exist before the seven device getters run, and mPosTerminal
	 * must exist before the card reader is read from it. Every field is final, so the device set
	 * is fixed for the life of this object; swapping a device means building a new facade. The
	 * context is handed only to BasePos.
	 */
	public NPTYSmartPosApi(Context context){
		mBasePos = new BasePos(context);
		mPosTerminal = PosNPTerminal.getInstance();
		mCardReaderDevice = mPosTerminal.getCardReaderDevice();
		mEmvDevice = mBasePos.getEMVDevice();
		mLedDevice = mBasePos.getLedDevice();
		mPinPadDevice = mBasePos.getPinPadDevice();
		mPrinterDevice = mBasePos.getPrinterDevice();
		mBeeperDevice = mBasePos.getBeeperDevice();
		mScannerDevice = mBasePos.getScannerDevice();
		mUpgradeDevice = mBasePos.getUpgradeDevice();
	}

	/**
	 * closeNFC, openNFC and setLogLevel skip the in/out logging used elsewhere and forward
	 * directly. The two NFC calls go to the card reader, and the level goes to the terminal
	 * object.
	 */
	@Override
	public void closeNFC() {
		mCardReaderDevice.closeNFC();
	}

	@Override
	public void openNFC() {
		mCardReaderDevice.openNFC();
	}

	@Override
	public void setLogLevel(int level) {
		mPosTerminal.setLogLevel(level);
	}

	/**
	 * The boolean from the LED device is returned unchanged. which is passed through without any
	 * range check in this layer.
	 */
	@Override
	public boolean setLed(int which, boolean on) {
		TYLog.d(TAG, "--->>> setLed in");
		TYLog.d(TAG, "light : " + which);
		TYLog.d(TAG, "isOn : " + on);
		boolean res = mLedDevice.setLed(which, on);
		TYLog.d(TAG, "--->>> setLed out");
		return res;
	}

	/**
	 * getDeviceSN, getDevicePN and getDeviceKSN log the value in clear and return whatever the
	 * terminal gives, null included. String concatenation prints null as "null" instead of
	 * throwing.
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
	 * The explicit toString call would throw on null, so it is guarded. A null version is still
	 * returned to the caller untouched; getDeviceInfo below uses the same guard.
	 */
	@Override
	public DeviceVersion getDeviceVersion() {
		TYLog.d(TAG, "--->>> getDeviceVersion in");
		DeviceVersion deviceVersion = mPosTerminal.getDeviceVersion();
		if (deviceVersion != null)
			TYLog.d(TAG, "deviceVersion : " + deviceVersion.toString());
		TYLog.d(TAG, "--->>> getDeviceVersion out");
		return deviceVersion;
	}

	@Override
	public DeviceInfo getDeviceInfo() {
		TYLog.d(TAG, "--->>> getDeviceInfo in");
		DeviceInfo deviceInfo = mPosTerminal.getDeviceInfo();
		if (deviceInfo != null)
			TYLog.d(TAG, "deviceInfo : " + deviceInfo.toString());
		TYLog.d(TAG, "--->>> getDeviceInfo out");
		return deviceInfo;
	}

	/**
	 * Index 0 is logged as the merchant number and index 1 as the terminal number. The length
	 * check keeps a null or one-element array from throwing during logging. Such arrays are still
	 * returned as they are, so callers must check the length themselves before indexing.
	 */
	@Override
	public String[] getMerchantAndTerminalNo() {
		TYLog.d(TAG, "--->>> getMerchantAndTerminalNo in");
		String[] arr = mPosTerminal.getMerchantAndTerminalNo();
		if (arr != null && arr.length >= 2) {
			TYLog.d(TAG, "merchantNo : " + arr[0]);
			TYLog.d(TAG, "terminalNo : " + arr[1]);
		}
		TYLog.d(TAG, "--->>> getMerchantAndTerminalNo out");
		return arr;
	}

	/**
	 * Returns the terminal's int status unchanged. This layer does not validate either string, so
	 * empty or null values reach the terminal as given.
	 */
	@Override
	public int updateMerchantAndTerminalNo(String merchantNo, String terminalNo) {
		TYLog.d(TAG, "--->>> updateMerchantAndTerminalNo in");
		TYLog.d(TAG, "merchantNo : " + merchantNo);
		TYLog.d(TAG, "terminalNo : " + terminalNo);
		int res = mPosTerminal.updateMerchantAndTerminalNo(merchantNo,
				terminalNo);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateMerchantAndTerminalNo out");
		return res;
	}

	/**
	 * Same two-slot layout and guard as getMerchantAndTerminalNo, with the batch number at index 0
	 * and the flow number at index 1.
	 */
	@Override
	public String[] getBatchAndFlowNo() {
		TYLog.d(TAG, "--->>> getBatchAndFlowNo in");
		String[] arr = mPosTerminal.getBatchAndFlowNo();
		if (arr != null && arr.length >= 2) {
			TYLog.d(TAG, "batchNo : " + arr[0]);
			TYLog.d(TAG, "flowNo : " + arr[1]);
		}
		TYLog.d(TAG, "--->>> getBatchAndFlowNo out");
		return arr;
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

	@Override
	public boolean installApp(String path) {
		TYLog.d(TAG, "--->>> installApp in");
		TYLog.d(TAG, "filePath : " + path);
		boolean res = mPosTerminal.installApp(path);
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
	 * Goes to the upgrade device, not the terminal. The listener is passed through and only its
	 * string form is logged, so a null listener still reaches the device. The boolean returned is
	 * the device's answer at call time.
	 */
	@Override
	public boolean upgradeFirmware(String filePath, String backupFilePath,
			FirmwareUpgradeListener listener) {
		TYLog.d(TAG, "--->>> upgradeFirmware in");
		TYLog.d(TAG, "mainFilePath : " + filePath);
		TYLog.d(TAG, "childFilePath : " + backupFilePath);
		TYLog.d(TAG, "listener : " + listener);
		boolean res = mUpgradeDevice.upgradeFirmware(filePath, backupFilePath,
				listener);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> upgradeFirmware out");
		return res;
	}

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
	 * The date-time string is forwarded without parsing here, so its accepted format is decided by
	 * the terminal.
	 */
	@Override
	public boolean setSystemClock(String dataTime) {
		TYLog.d(TAG, "--->>> setSystemClock in");
		TYLog.d(TAG, "time : " + dataTime);
		boolean res = mPosTerminal.setSystemClock(dataTime);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setSystemClock out");
		return res;
	}

	/**
	 * Arrays.toString renders the flag array for the log and yields "null" for a null array, so
	 * logging does not throw. The array goes to the terminal unchanged.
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
	 * defaultValue is passed down, so the terminal chooses the fallback, not this method. The
	 * returned value is logged in clear.
	 */
	@Override
	public String getProperties(String key, String defaultValue) {
		TYLog.d(TAG, "--->>> getProperties in");
		TYLog.d(TAG, "key : " + key);
		TYLog.d(TAG, "defaultValue : " + defaultValue);
		String value = mPosTerminal.getProperties(key, defaultValue);
		TYLog.d(TAG, "value : " + value);
		TYLog.d(TAG, "--->>> getProperties out");
		return value;
	}

	/**
	 * Cancels at terminal level only. It does not call cancelReadCard, emvCancel, cancelPinPad or
	 * stopScan, each of which stops its own device.
	 */
	@Override
	public void cancel() {
		TYLog.d(TAG, "--->>> cancel in");
		mPosTerminal.cancel();
		TYLog.d(TAG, "--->>> cancel out");
	}

	/**
	 * The listener is handed to the terminal and not kept in this facade. What a second call does
	 * to the first listener is decided by the terminal; setSecurityChipStartedListener below
	 * behaves the same way.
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
	 * The name, access point and user name are logged in clear. The password is written as *** so
	 * this layer never puts it in the log.
	 */
	@Override
	public boolean setAPN(String nameOfAPN, String pointOfAPN, String usernameOfAPN, String passwordOfAPN) {
		TYLog.d(TAG, "--->>> setAPN in");
		TYLog.d(TAG, "name : " + nameOfAPN);
		TYLog.d(TAG, "apn : " + pointOfAPN);
		TYLog.d(TAG, "userName : " + usernameOfAPN);
		TYLog.d(TAG, "password : ***");
		boolean res = mPosTerminal.setAPN(nameOfAPN, pointOfAPN, usernameOfAPN, passwordOfAPN);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setAPN out");
		return res;
	}

	/**
	 * index is forwarded unchanged to the terminal. readCustomData takes the same index type and
	 * returns an OperationResult wrapping status and data.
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
	 * The terminal must return a non-null result, because its status code and data are read for
	 * logging before it is returned. The stored data is logged in clear.
	 */
	@Override
	public OperationResult readCustomData(int index) {
		TYLog.d(TAG, "--->>> readCustomData in");
		TYLog.d(TAG, "position : " + index);
		OperationResult result = mPosTerminal.readCustomData(index);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> readCustomData out");
		return result;
	}

	/**
	 * Both transceive overloads go to the terminal, not the card reader. This one takes a String
	 * command and returns an OperationResult, which must be non-null because it is dereferenced
	 * for logging.
	 */
	@Override
	public OperationResult transceive(String commandApdu) {
		TYLog.d(TAG, "--->>> transceive in");
		TYLog.d(TAG, "cmd : " + commandApdu);
		OperationResult result = mPosTerminal.transceive(commandApdu);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> transceive out");
		return result;
	}

	/**
	 * Request and response bytes are logged as hex through GPMethods. No status wrapper is built,
	 * so the caller interprets whatever the response bytes contain.
	 */
	@Override
	public byte[] transceive(byte[] data) {
		TYLog.d(TAG, "--->>> transceive in");
		TYLog.d(TAG, "cmd : " + GPMethods.bytesToHexString(data));
		byte[] resData = mPosTerminal.transceive(data);
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(resData));
		TYLog.d(TAG, "--->>> transceive out");
		return resData;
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

	@Override
	public boolean switchAppEnable(String packageName, boolean isEnable) {
		TYLog.d(TAG, "--->>> switchAppEnable in");
		TYLog.d(TAG, "pkgName : " + packageName);
		TYLog.d(TAG, "enable : " + isEnable);
		boolean res = mPosTerminal.switchAppEnable(packageName, isEnable);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> switchAppEnable out");
		return res;
	}

	@Override
	public boolean setLauncherApp(String pkgName, String className) {
		TYLog.d(TAG, "--->>> setLauncherApp in");
		TYLog.d(TAG, "pkgName : " + pkgName);
		TYLog.d(TAG, "className : " + className);
		boolean res = mPosTerminal.setLauncherApp(pkgName, className);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setLauncherApp out");
		return res;
	}

	@Override
	public boolean switchGPS(boolean enable) {
		TYLog.d(TAG, "--->>> switchGPS in");
		TYLog.d(TAG, "enable : " + enable);
		boolean res = mPosTerminal.switchGPS(enable);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> switchGPS out");
		return res;
	}

	@Override
	public String getLogcat(boolean isDebugging) {
		TYLog.d(TAG, "--->>> getLogcat in");
		TYLog.d(TAG, "isOn : " + isDebugging);
		String path = mPosTerminal.getLogcat(isDebugging);
		TYLog.d(TAG, "path : " + path);
		TYLog.d(TAG, "--->>> getLogcat out");
		return path;
	}

	/**
	 * Unlike its neighbours, this method logs only the in/out markers and not the boolean it
	 * returns.
	 */
	@Override
	public boolean isDebugMode() {
		TYLog.d(TAG, "--->>> isDebugMode in");
		boolean res = mPosTerminal.isDebugMode();
		TYLog.d(TAG, "--->>> isDebugMode out");
		return res;
	}

	/**
	 * Three beep overloads reach the beeper device: one with no arguments, one with a loop count
	 * plus vR and vL, and one with intervalMillis inserted between loop and the two floats.
	 */
	@Override
	public void beep() {
		TYLog.d(TAG, "--->>> beep in");
		mBeeperDevice.beep();
		TYLog.d(TAG, "--->>> beep out");
	}

	@Override
	public void beep(int loop, float vR, float vL) {
		TYLog.d(TAG, "--->>> beep in");
		TYLog.d(TAG, "loop : " + loop);
		TYLog.d(TAG, "rate : " + vR);
		TYLog.d(TAG, "voice : " + vL);
		mBeeperDevice.beep(loop, vR, vL);
		TYLog.d(TAG, "--->>> beep out");
	}

	/**
	 * Arguments reach the beeper in the order loop, intervalMillis, vR, vL. Swapping the two ints
	 * at a call site compiles silently, because both are int.
	 */
	@Override
	public void beep(int loop, int intervalMillis, float vR, float vL) {
		TYLog.d(TAG, "--->>> beep in");
		TYLog.d(TAG, "sourceId : " + loop);
		TYLog.d(TAG, "loop : " + intervalMillis);
		TYLog.d(TAG, "rate : " + vR);
		TYLog.d(TAG, "voice : " + vL);
		mBeeperDevice.beep(loop, intervalMillis, vR, vL);
		TYLog.d(TAG, "--->>> beep out");
	}

	/**
	 * Releases only the beeper device. The printer has its own releasePrinter, and no other device
	 * is touched here.
	 */
	@Override
	public void release() {
		TYLog.d(TAG, "--->>> release in");
		mBeeperDevice.release();
		TYLog.d(TAG, "--->>> release out");
	}

	/**
	 * needMS, needIC and needRF are forwarded as three independent flags. Any combination,
	 * including all false, passes through without checks.
	 */
	@Override
	public void setReadCardConfig(boolean needMS, boolean needIC,
			boolean needRF) {
		TYLog.d(TAG, "--->>> setReadCardConfig in");
		TYLog.d(TAG, "msr : " + needMS);
		TYLog.d(TAG, "ic : " + needIC);
		TYLog.d(TAG, "rf : " + needRF);
		mCardReaderDevice.setReadCardConfig(needMS, needIC, needRF);
		TYLog.d(TAG, "--->>> setReadCardConfig out");
	}

	/**
	 * args is forwarded as one array, so the reader sees the same elements. Arrays.toString logs
	 * each element through String.valueOf, which shows a byte array as its type and hash rather
	 * than its contents. The returned CardInfo is masked and never dereferenced here, so a null
	 * result does not break logging.
	 */
	@Override
	public CardInfo readCard(String amount, String cashBackAmount,
			byte cardType, byte timeout, CardReaderListener listener,
			Object... args) {
		TYLog.d(TAG, "--->>> readCard in");
		TYLog.d(TAG, "amount : " + amount);
		TYLog.d(TAG, "tradeTime : " + cashBackAmount);
		TYLog.d(TAG, "tradeType : " + cardType);
		TYLog.d(TAG, "swipeTimeout : " + timeout);
		TYLog.d(TAG, "otherParams : " + Arrays.toString(args));
		CardInfo cardInfo = mCardReaderDevice.readCard(amount, cashBackAmount,
				cardType, timeout, listener, args);
		TYLog.d(TAG, "cardInfo : ***");
		TYLog.d(TAG, "--->>> readCard out");
		return cardInfo;
	}

	@Override
	public boolean cancelReadCard() {
		TYLog.d(TAG, "--->>> cancelReadCard in");
		boolean res = mCardReaderDevice.cancelReadCard();
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> cancelReadCard out");
		return res;
	}

	/**
	 * The int status is logged and returned. stopSearchCard below ends a search and returns its
	 * own status without logging it.
	 */
	@Override
	public int startSearchCard(boolean needMS, boolean needIC, boolean needRF,
			int timeout) {
		TYLog.d(TAG, "--->>> startSearchCard in");
		TYLog.d(TAG, "msr : " + needMS);
		TYLog.d(TAG, "ic : " + needIC);
		TYLog.d(TAG, "rf : " + needRF);
		TYLog.d(TAG, "timeout : " + timeout);
		int res = mCardReaderDevice.startSearchCard(needMS, needIC, needRF,
				timeout);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> startSearchCard out");
		return res;
	}

	@Override
	public int stopSearchCard() {
		TYLog.d(TAG, "--->>> stopSearchCard in");
		int res = mCardReaderDevice.stopSearchCard();
		TYLog.d(TAG, "--->>> stopSearchCard out");
		return res;
	}

	/**
	 * Card data is masked as *** in the log, and args is forwarded as a single array, as in
	 * readCard.
	 */
	@Override
	public CardInfo getMagCardData(Object... args) {
		TYLog.d(TAG, "--->>> getMagCardData in");
		TYLog.d(TAG, "otherParams : "+ Arrays.toString(args));
		CardInfo cardInfo = mCardReaderDevice.getMagCardData(args);
		TYLog.d(TAG, "cardInfo : ***");
		TYLog.d(TAG, "--->>> getMagCardData out");
		return cardInfo;
	}

	/**
	 * The card reader must return a non-null result, since its status and data are read for
	 * logging; the data is logged in clear.
	 */
	@Override
	public OperationResult powerOn() {
		TYLog.d(TAG, "--->>> powerOn in");
		OperationResult result = mCardReaderDevice.powerOn();
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> powerOn out");
		return result;
	}

	@Override
	public int powerOff() {
		TYLog.d(TAG, "--->>> powerOff in");
		int res = mCardReaderDevice.powerOff();
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> powerOff out");
		return res;
	}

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
	 * isCardExists and isRfCardExists return an int rather than a boolean, so callers compare
	 * against the card reader's own codes. halt and active above return the reader's status the
	 * same way.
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
	 * Contact and RF transmission use separate methods. transmitIC and transmitRF each send the
	 * raw bytes to their own reader call and return an OperationResult. That result must be
	 * non-null because its status and data are logged.
	 */
	@Override
	public OperationResult transmitIC(byte[] data) {
		TYLog.d(TAG, "--->>> transmitIC in");
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
		OperationResult result = mCardReaderDevice.transmitIC(data);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> transmitIC out");
		return result;
	}

	@Override
	public OperationResult transmitRF(byte[] data) {
		TYLog.d(TAG, "--->>> transmitRF in");
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
		OperationResult result = mCardReaderDevice.transmitRF(data);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> transmitRF out");
		return result;
	}

	/**
	 * openPSAMCard, transmitPSAM and closePSAMCard all take slot and forward it unchanged. Calls
	 * meant for one card must therefore use the same slot value throughout.
	 */
	@Override
	public int openPSAMCard(int slot) {
		TYLog.d(TAG, "--->>> openPSAMCard in");
		TYLog.d(TAG, "id : " + slot);
		int res = mCardReaderDevice.openPSAMCard(slot);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> openPSAMCard out");
		return res;
	}

	@Override
	public int closePSAMCard(int slot) {
		TYLog.d(TAG, "--->>> closePSAMCard in");
		TYLog.d(TAG, "id : " + slot);
		int res = mCardReaderDevice.closePSAMCard(slot);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> closePSAMCard out");
		return res;
	}

	@Override
	public OperationResult transmitPSAM(int slot, byte[] data) {
		TYLog.d(TAG, "--->>> transmitPSAM in");
		TYLog.d(TAG, "id : " + slot);
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
		OperationResult result = mCardReaderDevice.transmitPSAM(slot, data);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> transmitPSAM out");
		return result;
	}

	/**
	 * The key bytes are masked in the log. verifyKeyA and verifyKeyB differ only in which card
	 * reader method receives them.
	 */
	@Override
	public int verifyKeyA(int sectorNumber, byte[] keyA) {
		TYLog.d(TAG, "--->>> verifyKeyA in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "key : ***");
		int res = mCardReaderDevice.verifyKeyA(sectorNumber, keyA);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> verifyKeyA out");
		return res;
	}

	@Override
	public int verifyKeyB(int sectorNumber, byte[] keyB) {
		TYLog.d(TAG, "--->>> verifyKeyB in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "key : ***");
		int res = mCardReaderDevice.verifyKeyB(sectorNumber, keyB);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> verifyKeyB out");
		return res;
	}

	/**
	 * Takes block first and sector second, the reverse of writeBlock, readValue and the value
	 * calls. The arguments reach the reader in this same order.
	 */
	@Override
	public OperationResult readBlock(int blockNumber, int sectorNumber) {
		TYLog.d(TAG, "--->>> readBlock in");
		TYLog.d(TAG, "sectorIndex : " + blockNumber);
		TYLog.d(TAG, "blockOfSector : " + sectorNumber);
		OperationResult result = mCardReaderDevice.readBlock(blockNumber,
				sectorNumber);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> readBlock out");
		return result;
	}

	/**
	 * Takes sector, then block, then data. The block contents are logged in hex, unlike the masked
	 * keys used to authenticate the sector.
	 */
	@Override
	public int writeBlock(int sectorNumber, int blockNumber, byte[] data) {
		TYLog.d(TAG, "--->>> writeBlock in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "blockOfSector : " + blockNumber);
		TYLog.d(TAG, "buffer : " + GPMethods.bytesToHexString(data));
		int res = mCardReaderDevice.writeBlock(sectorNumber, blockNumber, data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> writeBlock out");
		return res;
	}

	/**
	 * Takes the value as raw bytes, while increaseValue and decreaseValue take an int amount. All
	 * three pass sector before block.
	 */
	@Override
	public int writeValue(int sectorNumber, int blockNumber, byte[] data) {
		TYLog.d(TAG, "--->>> writeValue in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "blockOfSector : " + blockNumber);
		TYLog.d(TAG, "money : " + GPMethods.bytesToHexString(data));
		int res = mCardReaderDevice
				.writeValue(sectorNumber, blockNumber, data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> writeValue out");
		return res;
	}

	@Override
	public OperationResult readValue(int sectorNumber, int blockNumber) {
		TYLog.d(TAG, "--->>> readValue in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "blockOfSector : " + blockNumber);
		OperationResult result = mCardReaderDevice.readValue(sectorNumber,
				blockNumber);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> readValue out");
		return result;
	}

	/**
	 * value is passed unchanged with no range or sign check in this layer, so a negative amount
	 * reaches the reader as given. The same holds for decreaseValue.
	 */
	@Override
	public int increaseValue(int sectorNumber, int blockNumber, int value) {
		TYLog.d(TAG, "--->>> increaseValue in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "blockOfSector : " + blockNumber);
		TYLog.d(TAG, "value : " + value);
		int res = mCardReaderDevice.increaseValue(sectorNumber, blockNumber,
				value);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> increaseValue out");
		return res;
	}

	@Override
	public int decreaseValue(int sectorNumber, int blockNumber, int value) {
		TYLog.d(TAG, "--->>> decreaseValue in");
		TYLog.d(TAG, "sectorIndex : " + sectorNumber);
		TYLog.d(TAG, "blockOfSector : " + blockNumber);
		TYLog.d(TAG, "value : " + value);
		int res = mCardReaderDevice.decreaseValue(sectorNumber, blockNumber,
				value);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> decreaseValue out");
		return res;
	}

	/**
	 * Addresses a single page number with no sector. The result is dereferenced for logging, so it
	 * must be non-null; writeMifareUltralightCard logs its data in hex.
	 */
	@Override
	public OperationResult readMifareUltralightCard(int pageNumber) {
		TYLog.d(TAG, "--->>> readMifareUltralightCard in");
		TYLog.d(TAG, "blockIndex : " + pageNumber);
		OperationResult result = mCardReaderDevice
				.readMifareUltralightCard(pageNumber);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> readMifareUltralightCard out");
		return result;
	}

	@Override
	public int writeMifareUltralightCard(int pageNumber, byte[] data) {
		TYLog.d(TAG, "--->>> writeMifareUltralightCard in");
		TYLog.d(TAG, "blockIndex : " + pageNumber);
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(data));
		int res = mCardReaderDevice.writeMifareUltralightCard(pageNumber, data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> writeMifareUltralightCard out");
		return res;
	}

	/**
	 * termConfig.toString() is called directly, so a null config throws NullPointerException
	 * before the EMV device is reached.
	 */
	@Override
	public boolean setTermConfig(EMVTermConfig termConfig) {
		TYLog.d(TAG, "--->>> setTermConfig in");
		TYLog.d(TAG, "config : " + termConfig.toString());
		boolean res = mEmvDevice.setTermConfig(termConfig);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setTermConfig out");
		return res;
	}

	/**
	 * The returned config is dereferenced for the log, so a null from the EMV device would throw
	 * here instead of being returned.
	 */
	@Override
	public EMVTermConfig getTermConfig() {
		TYLog.d(TAG, "--->>> getTermConfig in");
		EMVTermConfig res = mEmvDevice.getTermConfig();
		TYLog.d(TAG, "emvTermConfig : " + res.toString());
		TYLog.d(TAG, "--->>> getTermConfig out");
		return res;
	}

	/**
	 * AID calls come in three forms on the EMV device: general, Ic and Rf, for clear, update and
	 * get alike. CAPK calls have a single form.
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
	 * Each update call takes a single byte array, logs it in hex and returns the EMV device's
	 * boolean unchanged.
	 */
	@Override
	public boolean updateAID(byte[] data) {
		TYLog.d(TAG, "--->>> updateAID in");
		TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(data));
		boolean res = mEmvDevice.updateAID(data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateAID out");
		return res;
	}

	@Override
	public boolean updateIcAID(byte[] data) {
		TYLog.d(TAG, "--->>> updateIcAID in");
		TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(data));
		boolean res = mEmvDevice.updateIcAID(data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateIcAID out");
		return res;
	}

	@Override
	public boolean updateRfAID(byte[] data) {
		TYLog.d(TAG, "--->>> updateRfAID in");
		TYLog.d(TAG, "AID : " + GPMethods.bytesToHexString(data));
		boolean res = mEmvDevice.updateRfAID(data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateRfAID out");
		return res;
	}

	@Override
	public boolean updateCAPK(byte[] data) {
		TYLog.d(TAG, "--->>> updateCAPK in");
		TYLog.d(TAG, "CAPK : " + GPMethods.bytesToHexString(data));
		boolean res = mEmvDevice.updateCAPK(data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateCAPK out");
		return res;
	}

	/**
	 * The loop logs each entry in hex, so the EMV device must return a non-null list. An empty
	 * list logs nothing between the markers and is returned as is.
	 */
	@Override
	public List<byte[]> getAID() {
		TYLog.d(TAG, "--->>> getAID in");
		List<byte[]> res = mEmvDevice.getAID();
		for (byte[] aid : res) {
			TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
		}
		TYLog.d(TAG, "--->>> getAID out");
		return res;
	}

	@Override
	public List<byte[]> getIcAID() {
		TYLog.d(TAG, "--->>> getIcAID in");
		List<byte[]> res = mEmvDevice.getIcAID();
		for (byte[] aid : res) {
			TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
		}
		TYLog.d(TAG, "--->>> getIcAID out");
		return res;
	}

	@Override
	public List<byte[]> getRfAID() {
		TYLog.d(TAG, "--->>> getRfAID in");
		List<byte[]> res = mEmvDevice.getRfAID();
		for (byte[] aid : res) {
			TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
		}
		TYLog.d(TAG, "--->>> getRfAID out");
		return res;
	}

	/**
	 * Same shape as the AID getters, with each CAPK entry logged in hex under the label aid.
	 */
	@Override
	public List<byte[]> getCAPK() {
		TYLog.d(TAG, "--->>> getCAPK in");
		List<byte[]> res = mEmvDevice.getCAPK();
		for (byte[] aid : res) {
			TYLog.d(TAG, "aid : " + GPMethods.bytesToHexString(aid));
		}
		TYLog.d(TAG, "--->>> getCAPK out");
		return res;
	}

	/**
	 * Starts the EMV flow on the EMV device and returns nothing, so progress reaches the caller
	 * only through listener. data is dereferenced by toString and must be non-null.
	 */
	@Override
	public void emvProcess(EMVTransData data, EMVTransListener listener) {
		TYLog.d(TAG, "--->>> emvProcess in");
		TYLog.d(TAG, "transData : " + data.toString());
		mEmvDevice.emvProcess(data, listener);
		TYLog.d(TAG, "--->>> emvProcess out");
	}

	/**
	 * Passes the host reply to the EMV device and returns its int status. respCode and respData
	 * are logged under the ISO 8583 field numbers 39 and 55.
	 */
	@Override
	public int tradeResponse(String respCode, String respData) {
		TYLog.d(TAG, "--->>> tradeResponse in");
		TYLog.d(TAG, "field39 : " + respCode);
		TYLog.d(TAG, "field55 : " + respData);
		int res = mEmvDevice.tradeResponse(respCode, respData);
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

	@Override
	public int getEmvHashCode() {
		TYLog.d(TAG, "--->>> getEmvHashCode in");
		int hashCode = mEmvDevice.getEmvHashCode();
		TYLog.d(TAG, "emvHashCode : " + hashCode);
		TYLog.d(TAG, "--->>> getEmvHashCode out");
		return hashCode;
	}

	/**
	 * tag is logged in decimal here but in hex by getTlvList. For example, 0x9F26 appears as 40742
	 * in this log and as 9f26 in the list log. The returned bytes are masked.
	 */
	@Override
	public byte[] getTlv(int tag) {
		TYLog.d(TAG, "--->>> getTlv in");
		TYLog.d(TAG, "tag : " + tag);
		byte[] res = mEmvDevice.getTlv(tag);
		TYLog.d(TAG, "tlv : ***");
		TYLog.d(TAG, "--->>> getTlv out");
		return res;
	}

	/**
	 * Calls getTlvValue on the EMV device rather than getTlv. As in getTlv, the tag is logged in
	 * decimal and the returned bytes are masked.
	 */
	@Override
	public byte[] getTlvValue(int tag) {
		TYLog.d(TAG, "--->>> getTlvValue in");
		TYLog.d(TAG, "tag : " + tag);
		byte[] res = mEmvDevice.getTlvValue(tag);
		TYLog.d(TAG, "tlv : ***");
		TYLog.d(TAG, "--->>> getTlvValue out");
		return res;
	}

	/**
	 * Integer.toHexString prints lowercase hex without leading zeros, so 0x5A logs as 5a. The tags
	 * array must be non-null because it is iterated before delegating.
	 */
	@Override
	public byte[] getTlvList(int[] tags) {
		TYLog.d(TAG, "--->>> getTlvList in");
		for (int tag : tags) {
			TYLog.d(TAG, "tag : " + Integer.toHexString(tag));
		}
		byte[] res = mEmvDevice.getTlvList(tags);
		TYLog.d(TAG, "tlvs : ***");
		TYLog.d(TAG, "--->>> getTlvList out");
		return res;
	}

	/**
	 * The value is logged in hex, and the EMV device's int status is returned unchanged.
	 */
	@Override
	public int setTlv(int tag, byte[] data) {
		TYLog.d(TAG, "--->>> setTlv in");
		TYLog.d(TAG, "tag : " + tag);
		TYLog.d(TAG, "value :" + GPMethods.bytesToHexString(data));
		int res = mEmvDevice.setTlv(tag, data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setTlv out");
		return res;
	}

	/**
	 * balance.toString() is called for logging, so the EMV device must not return null.
	 */
	@Override
	public Balance queryECBalance(int type) {
		TYLog.d(TAG, "--->>> queryECBalance in");
		TYLog.d(TAG, "channelType : " + type);
		Balance balance = mEmvDevice.queryECBalance(type);
		TYLog.d(TAG, "balance : " + balance.toString());
		TYLog.d(TAG, "--->>> queryECBalance out");
		return balance;
	}

	/**
	 * Each entry's toString is logged, so both the list and its elements must be non-null. The
	 * listener is forwarded alongside type.
	 */
	@Override
	public List<EMVCardLog> getEmvCardLog(int type, EMVTransListener listener) {
		TYLog.d(TAG, "--->>> getEmvCardLog in");
		TYLog.d(TAG, "channelType : " + type);
		List<EMVCardLog> emvCardLogs = mEmvDevice.getEmvCardLog(type, listener);
		for (EMVCardLog log : emvCardLogs) {
			TYLog.d(TAG, "log : " + log.toString());
		}
		TYLog.d(TAG, "--->>> getEmvCardLog out");
		return emvCardLogs;
	}

	/**
	 * otherParams arrives as byte[][]; Arrays.deepToString prints each inner array's numbers, so
	 * one argument {1, 2} logs as [[1, 2]] and no extra arguments log as []. mode is forwarded but
	 * not logged, and the encrypted string is logged in clear.
	 */
	@Override
	public String getTlvEncrypted(int tag, int algorithm, int mode,
			byte[]... otherParams) {
		TYLog.d(TAG, "--->>> getTlvEncrypted in");
		TYLog.d(TAG, "tag : " + tag);
		TYLog.d(TAG, "keyId : " + algorithm);
		TYLog.d(TAG, "vector : " + Arrays.deepToString(otherParams));
		String data = mEmvDevice.getTlvEncrypted(tag, algorithm, mode,
				otherParams);
		TYLog.d(TAG, "data : " + data);
		TYLog.d(TAG, "--->>> getTlvEncrypted out");
		return data;
	}

	@Override
	public String getTlvValueEncrypted(int tag, int algorithm, int mode,
			byte[]... otherParams) {
		TYLog.d(TAG, "--->>> getTlvValueEncrypted in");
		TYLog.d(TAG, "tag : " + tag);
		TYLog.d(TAG, "keyId : " + algorithm);
		TYLog.d(TAG, "vector : " + Arrays.deepToString(otherParams));
		String data = mEmvDevice.getTlvValueEncrypted(tag, algorithm, mode,
				otherParams);
		TYLog.d(TAG, "data : " + data);
		TYLog.d(TAG, "--->>> getTlvValueEncrypted out");
		return data;
	}

	/**
	 * Combines the hex tag loop of getTlvList with the varargs logging of getTlvEncrypted. tags
	 * must be non-null for the loop.
	 */
	@Override
	public String getTlvListEncrypted(int[] tags, int algorithm, int mode,
			byte[]... otherParams) {
		TYLog.d(TAG, "--->>> getTlvListEncrypted in");
		for (int tag : tags) {
			TYLog.d(TAG, "tag : " + Integer.toHexString(tag));
		}
		TYLog.d(TAG, "keyId : " + algorithm);
		TYLog.d(TAG, "vector : " + Arrays.deepToString(otherParams));
		String data = mEmvDevice.getTlvListEncrypted(tags, algorithm, mode,
				otherParams);
		TYLog.d(TAG, "data : " + data);
		TYLog.d(TAG, "--->>> getTlvListEncrypted out");
		return data;
	}

	/**
	 * The index is forwarded as given. This facade does not remember the selected group, so any
	 * effect on later key calls is held by the PIN pad device.
	 */
	@Override
	public int selectKeyGroup(int groupIndex) {
		TYLog.d(TAG, "--->>> selectKeyGroup in");
		TYLog.d(TAG, "index : " + groupIndex);
		int res = mPinPadDevice.selectKeyGroup(groupIndex);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> selectKeyGroup out");
		return res;
	}

	/**
	 * The key argument is masked, but its check value is logged in clear; the PIN pad's int status
	 * is returned.
	 */
	@Override
	public int updateMainKey(String macKey, String macCheckValue) {
		TYLog.d(TAG, "--->>> updateMainKey in");
		TYLog.d(TAG, "mainKey : ***");
		TYLog.d(TAG, "checkValue : " + macCheckValue);
		int res = mPinPadDevice.updateMainKey(macKey, macCheckValue);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateMainKey out");
		return res;
	}

	/**
	 * Takes a key with no check value, unlike updateMainKey, and masks it in the log.
	 */
	@Override
	public int updatePlainMainKey(String mainKey) {
		TYLog.d(TAG, "--->>> updatePlainMainKey in");
		TYLog.d(TAG, "mainKey : ***");
		int res = mPinPadDevice.updatePlainMainKey(mainKey);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updatePlainMainKey out");
		return res;
	}

	/**
	 * usage and the check value are logged in clear; only the key itself is masked.
	 */
	@Override
	public int updateWorkKey(int usage, String workKey, String checkValue) {
		TYLog.d(TAG, "--->>> updateWorkKey in");
		TYLog.d(TAG, "type : " + usage);
		TYLog.d(TAG, "key : ***");
		TYLog.d(TAG, "checkValue : " + checkValue);
		int res = mPinPadDevice.updateWorkKey(usage, workKey, checkValue);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateWorkKey out");
		return res;
	}

	@Override
	public int updateTransKey(String macKey) {
		TYLog.d(TAG, "--->>> updateTransKey in");
		TYLog.d(TAG, "transKey : ***");
		int res = mPinPadDevice.updateTransKey(macKey);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> updateTransKey out");
		return res;
	}

	@Override
	public int setPinBlockFormat(int blockFormat) {
		TYLog.d(TAG, "--->>> setPinBlockFormat in");
		TYLog.d(TAG, "type : " + blockFormat);
		int res = mPinPadDevice.setPinBlockFormat(blockFormat);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setPinBlockFormat out");
		return res;
	}

	@Override
	public int setEnAlgorithm(int algorithm) {
		TYLog.d(TAG, "--->>> setAlgorithm in");
		TYLog.d(TAG, "type : " + algorithm);
		int res = mPinPadDevice.setEnAlgorithm(algorithm);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setAlgorithm out");
		return res;
	}

	/**
	 * The input data is masked, but the MAC in the result is logged. otherParams goes through
	 * Arrays.toString, which shows any array element as its type and hash.
	 */
	@Override
	public OperationResult calculateMac(byte[] data, int calculatingMode,
			Object... otherParams) {
		TYLog.d(TAG, "--->>> calculateMac in");
		TYLog.d(TAG, "data : ***");
		TYLog.d(TAG, "calMode : " + calculatingMode);
		TYLog.d(TAG, "otherParams : " + Arrays.toString(otherParams));
		OperationResult result = mPinPadDevice.calculateMac(data,
				calculatingMode, otherParams);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> calculateMac out");
		return result;
	}

	/**
	 * The random value is logged in clear. The result must be non-null because it is dereferenced
	 * for logging.
	 */
	@Override
	public OperationResult getRandom() {
		TYLog.d(TAG, "--->>> getRandom in");
		OperationResult result = mPinPadDevice.getRandom();
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> getRandom out");
		return result;
	}

	/**
	 * Arguments reach the PIN pad in the order calculatingMode, data, cryptoMode, otherParams. The
	 * plain data is masked, and the returned output is logged.
	 */
	@Override
	public OperationResult encryptData(int calculatingMode, byte[] data,
			int cryptoMode, byte[]... otherParams) {
		TYLog.d(TAG, "--->>> encryptData in");
		TYLog.d(TAG, "data : ***");
		TYLog.d(TAG, "calMode : " + cryptoMode);
		TYLog.d(TAG, "vector : " + Arrays.deepToString(otherParams));
		OperationResult result = mPinPadDevice.encryptData(calculatingMode,
				data, cryptoMode, otherParams);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> encryptData out");
		return result;

	}

	@Override
	public OperationResult encryptKSN(String keySN, String initNum) {
		TYLog.d(TAG, "--->>> encryptKSN in");
		TYLog.d(TAG, "KSN : " + keySN);
		TYLog.d(TAG, "scatterFactor : " + initNum);
		OperationResult result = mPinPadDevice.encryptKSN(keySN, initNum);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> encryptKSN out");
		return result;
	}

	/**
	 * Returns nothing, so the PIN outcome reaches the caller only through listener; the bundle is
	 * logged through its toString.
	 */
	@Override
	public void startPinPad(Bundle bundle, PinResultListener listener) {
		TYLog.d(TAG, "--->>> startPinPad in");
		TYLog.d(TAG, "bundle : " + bundle);
		TYLog.d(TAG, "listener : " + listener);
		mPinPadDevice.startPinPad(bundle, listener);
		TYLog.d(TAG, "--->>> startPinPad out");
	}

	/**
	 * Same as the two-argument form but also passes keyInfos to the PIN pad, logging the list
	 * through its own toString.
	 */
	@Override
	public void startPinPad(Bundle bundle, ArrayList<KeyInfo> keyInfos,
			PinResultListener listener) {
		TYLog.d(TAG, "--->>> startPinPad in");
		TYLog.d(TAG, "bundle : " + bundle);
		TYLog.d(TAG, "keyInfos : " + keyInfos);
		TYLog.d(TAG, "listener : " + listener);
		mPinPadDevice.startPinPad(bundle, keyInfos, listener);
		TYLog.d(TAG, "--->>> startPinPad out");
	}

	@Override
	public void cancelPinPad() {
		TYLog.d(TAG, "--->>> cancelPinPad in");
		mPinPadDevice.cancelPinPad();
		TYLog.d(TAG, "--->>> cancelPinPad out");
	}

	/**
	 * The varargs strings are forwarded as one array and logged in clear with Arrays.toString. The
	 * OperationResult must be non-null because it is dereferenced for logging.
	 */
	@Override
	public OperationResult dukptUpdateKSN(int type, String... otherParams) {
		TYLog.d(TAG, "--->>> dukptUpdateKSN in");
		TYLog.d(TAG, "mode : " + type);
		TYLog.d(TAG, "data : " + Arrays.toString(otherParams));
		OperationResult result = mPinPadDevice.dukptUpdateKSN(type,
				otherParams);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> dukptUpdateKSN out");
		return result;
	}

	/**
	 * The key data is masked and mode is not logged; dukptUpdateIPEK below follows the same
	 * pattern with type.
	 */
	@Override
	public int dukptUpdateBDK(int mode, String keyData) {
		TYLog.d(TAG, "--->>> dukptUpdateBDK in");
		TYLog.d(TAG, "data : ***");
		int res = mPinPadDevice.dukptUpdateBDK(mode, keyData);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> dukptUpdateBDK out");
		return res;
	}

	@Override
	public int dukptUpdateIPEK(int type, String keyData) {
		TYLog.d(TAG, "--->>> dukptUpdateIPEK in");
		TYLog.d(TAG, "data : ***");
		int res = mPinPadDevice.dukptUpdateIPEK(type, keyData);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> dukptUpdateIPEK out");
		return res;
	}

	/**
	 * Returns nothing, so success is not reported here. The alias given is the value that
	 * deleteKeyPair, generateCSR and injectPublicKeyCertificate later take as aliasOfPrivateKey.
	 */
	@Override
	public void generateKeyPair(String aliasOfPrivateKey, int keyId, int keySize) {
		TYLog.d(TAG, "--->>> generateKeyPair in");
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfPrivateKey);
		TYLog.d(TAG, "algorithm : " + keyId);
		TYLog.d(TAG, "keySize : " + keySize);
		mPinPadDevice.generateKeyPair(aliasOfPrivateKey, keyId, keySize);
		TYLog.d(TAG, "--->>> generateKeyPair out");
	}

	/**
	 * The certificate bytes are logged in hex. Both alias strings and the format code are
	 * forwarded unchanged with them.
	 */
	@Override
	public boolean injectPublicKeyCertificate(String alias,
			String aliasOfPrivateKey, byte[] bufferPKC, int format) {
		TYLog.d(TAG, "--->>> injectPublicKeyCertificate in");
		TYLog.d(TAG, "alias : " + alias);
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfPrivateKey);
		TYLog.d(TAG, "bufCert : " + GPMethods.bytesToHexString(bufferPKC));
		TYLog.d(TAG, "dataFormat : " + format);
		boolean res = mPinPadDevice.injectPublicKeyCertificate(alias,
				aliasOfPrivateKey, bufferPKC, format);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> injectPublicKeyCertificate out");
		return res;
	}

	/**
	 * The key bytes are masked, and only the format code is logged.
	 */
	@Override
	public boolean injectPrivateKey(byte[] privateKey, int format) {
		TYLog.d(TAG, "--->>> injectPrivateKey in");
		TYLog.d(TAG, "keyBuffer : ***");
		TYLog.d(TAG, "dataFormat : " + format);
		boolean res = mPinPadDevice.injectPrivateKey(privateKey, format);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> injectPrivateKey out");
		return res;
	}

	@Override
	public boolean injectRootCertificate(int type, String keyValue,
			byte[] certData, int format) {
		TYLog.d(TAG, "--->>> injectRootCertificate in");
		TYLog.d(TAG, "certType : " + type);
		TYLog.d(TAG, "alias : " + keyValue);
		TYLog.d(TAG, "bufCert : " + GPMethods.bytesToHexString(certData));
		TYLog.d(TAG, "dataFormat : " + format);
		boolean res = mPinPadDevice.injectRootCertificate(type, keyValue,
				certData, format);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> injectRootCertificate out");
		return res;
	}

	/**
	 * Takes the same type and keyValue pair as injectRootCertificate and deleteCertificate. The
	 * returned certificate bytes are logged in hex.
	 */
	@Override
	public byte[] getCertificate(int type, String keyValue, int format) {
		TYLog.d(TAG, "--->>> getCertificate in");
		TYLog.d(TAG, "certType : " + type);
		TYLog.d(TAG, "alias : " + keyValue);
		TYLog.d(TAG, "dataFormat : " + format);
		byte[] res = mPinPadDevice.getCertificate(type, keyValue,
				format);
		TYLog.d(TAG, "res : " + GPMethods.bytesToHexString(res));
		TYLog.d(TAG, "--->>> getCertificate out");
		return res;
	}

	@Override
	public boolean deleteCertificate(int type, String keyValue) {
		TYLog.d(TAG, "--->>> deleteCertificate in");
		TYLog.d(TAG, "certType : " + type);
		TYLog.d(TAG, "alias : " + keyValue);
		boolean res = mPinPadDevice.deleteCertificate(type, keyValue);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> deleteCertificate out");
		return res;
	}

	/**
	 * Arrays.toString logs "null" for a null array, so a missing result does not throw here and is
	 * returned to the caller.
	 */
	@Override
	public String[] queryCertificates(int type) {
		TYLog.d(TAG, "--->>> queryCertificates in");
		TYLog.d(TAG, "certType : " + type);
		String[] aliasArray = mPinPadDevice.queryCertificates(type);
		TYLog.d(TAG, "certificates : " + Arrays.toString(aliasArray));
		TYLog.d(TAG, "--->>> queryCertificates out");
		return aliasArray;
	}

	@Override
	public boolean deleteKeyPair(String aliasOfPrivateKey) {
		TYLog.d(TAG, "--->>> deleteKeyPair in");
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfPrivateKey);
		boolean res = mPinPadDevice.deleteKeyPair(aliasOfPrivateKey);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> deleteKeyPair out");
		return res;
	}

	/**
	 * subject is forwarded but not logged; the returned CSR bytes are logged in hex.
	 */
	@Override
	public byte[] generateCSR(String aliasOfPrivateKey, X500Principal subject) {
		TYLog.d(TAG, "--->>> generateCSR in");
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfPrivateKey);
		byte[] res = mPinPadDevice.generateCSR(aliasOfPrivateKey, subject);
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(res));
		TYLog.d(TAG, "--->>> generateCSR out");
		return res;
	}

	/**
	 * The plain input is masked and the ciphertext logged. decrypt below does the reverse: it logs
	 * the ciphertext and masks the plain output.
	 */
	@Override
	public byte[] encrypt(int keyId, String aliasOfKey, byte[] plainData) {
		TYLog.d(TAG, "--->>> encrypt in");
		TYLog.d(TAG, "algorithm : " + keyId);
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfKey);
		TYLog.d(TAG, "bufPlain : ***");
		byte[] res = mPinPadDevice.encrypt(keyId, aliasOfKey, plainData);
		TYLog.d(TAG, "data : " + GPMethods.bytesToHexString(res));
		TYLog.d(TAG, "--->>> encrypt out");
		return res;
	}

	@Override
	public byte[] decrypt(int keyId, String aliasOfKey, byte[] encryptedData) {
		TYLog.d(TAG, "--->>> decrypt in");
		TYLog.d(TAG, "algorithm : " + keyId);
		TYLog.d(TAG, "aliasPrivateKey : " + aliasOfKey);
		TYLog.d(TAG, "bufCipher : "
				+ GPMethods.bytesToHexString(encryptedData));
		byte[] res = mPinPadDevice.decrypt(keyId, aliasOfKey, encryptedData);
		TYLog.d(TAG, "data : ***");
		TYLog.d(TAG, "--->>> decrypt out");
		return res;
	}

	/**
	 * minPinLen and maxPinLen are not compared here, so a minimum above the maximum passes down
	 * unchanged. releaseK21ScreenControl is the matching release call on the same PIN pad device.
	 */
	@Override
	public boolean switchScreenControlToK21(String[] dataArray, int waitTime,
			int minPinLen, int maxPinLen) {
		TYLog.d(TAG, "--->>> switchScreenControlToK21 in");
		TYLog.d(TAG, "position : " + Arrays.toString(dataArray));
		TYLog.d(TAG, "timeout : " + waitTime);
		TYLog.d(TAG, "minLen : " + minPinLen);
		TYLog.d(TAG, "maxLen : " + maxPinLen);
		boolean res = mPinPadDevice.switchScreenControlToK21(dataArray,
				waitTime, minPinLen, maxPinLen);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> switchScreenControlToK21 out");
		return res;
	}

	/**
	 * The entity is logged through string concatenation, which prints null safely, so a null
	 * entity is returned without error.
	 */
	@Override
	public GetSignResponseEntity getSignNum() {
		TYLog.d(TAG, "--->>> getSignNum in");
		GetSignResponseEntity entity = mPinPadDevice.getSignNum();
		TYLog.d(TAG, "entity : " + entity);
		TYLog.d(TAG, "--->>> getSignNum out");
		return entity;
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
	 * pin and pan are masked, while mode, p1 and random are logged in clear, as is the PIN block
	 * data in the result.
	 */
	@Override
	public OperationResult getEncPinblock(String pin, int mode,
			byte p1, String random, String pan) {
		TYLog.d(TAG, "--->>> getEncPinblock in");
		TYLog.d(TAG, "pin : ***");
		TYLog.d(TAG, "mode : " + mode);
		TYLog.d(TAG, "p1 : " + p1);
		TYLog.d(TAG, "random : " + random);
		TYLog.d(TAG, "pan : ***");
		OperationResult result = mPinPadDevice.getEncPinblock(pin, mode,
				p1, random, pan);
		TYLog.d(TAG, "statusCode : " + result.getStatusCode());
		TYLog.d(TAG, "data : " + result.getData());
		TYLog.d(TAG, "--->>> getEncPinblock out");
		return result;
	}

	/**
	 * Scan results reach the caller only through listener. stopScan is the matching stop call on
	 * the same scanner device.
	 */
	@Override
	public void startScan(Bundle bundle, ScanResultListener listener) {
		TYLog.d(TAG, "--->>> startScan in");
		TYLog.d(TAG, "bundle : " + bundle);
		TYLog.d(TAG, "listener : " + listener);
		mScannerDevice.startScan(bundle, listener);
		TYLog.d(TAG, "--->>> startScan out");
	}

	@Override
	public void stopScan() {
		TYLog.d(TAG, "--->>> stopScan in");
		mScannerDevice.stopScan();
		TYLog.d(TAG, "--->>> stopScan out");
	}

	/**
	 * The listener is only logged: it is neither stored nor called, and the printer device is not
	 * contacted, so the true return value is the only signal the caller gets.
	 */
	@Override
	public boolean initPrinter(PrinterInitListener listener) {
		TYLog.d(TAG, "--->>> initPrinter in");
		TYLog.d(TAG, "listener : " + listener);
		// 不执行初始化，直接返回成功
		TYLog.d(TAG, "--->>> initPrinter out");
		return true;
	}

	/**
	 * Releases the printer device only; the beeper is released separately through release.
	 */
	@Override
	public void releasePrinter() {
		TYLog.d(TAG, "--->>> releasePrinter in");
		mPrinterDevice.releasePrinter();
		TYLog.d(TAG, "--->>> releasePrinter out");
	}

	/**
	 * The deprecated printer calls from here on still forward to the printer device unchanged.
	 * Deprecation marks them but does not disable them.
	 */
	@Override
	@Deprecated
	public boolean setPrinterParameters(Bundle bundle) {
		TYLog.d(TAG, "--->>> setPrintParameters in");
		TYLog.d(TAG, "bundle : " + bundle);
		boolean res = mPrinterDevice.setPrinterParameters(bundle);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> setPrintParameters out");
		return res;
	}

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

	@Override
	@Deprecated
	public int feedPaper(int paperMargin) {
		TYLog.d(TAG, "--->>> feedPaper in");
		TYLog.d(TAG, "value : " + paperMargin);
		int res = mPrinterDevice.feedPaper(paperMargin);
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

	@Override
	@Deprecated
	public int printBarcode(int align, String data) {
		TYLog.d(TAG, "--->>> printBarcode in");
		TYLog.d(TAG, "barcodeType : " + align);
		TYLog.d(TAG, "barcode : " + data);
		int res = mPrinterDevice.printBarcode(align, data);
		TYLog.d(TAG, "res : " + res);
		TYLog.d(TAG, "--->>> printBarcode out");
		return res;
	}

	/**
	 * All six arguments go to the printer device in the same order. The Map is raw-typed, so its
	 * key and value types are not checked at compile time.
	 */
	@Override
	@Deprecated
	public void printTemplate(Map data,
			String printDataBitmap, int errorMessageInterval,
			int beforePrintFeedPaper, int afterPrintFeedPaper,
			PrinterListener listener) {
		TYLog.d(TAG, "--->>> printTemplate in");
		TYLog.d(TAG, "map : " + data);
		TYLog.d(TAG, "templateName : " + printDataBitmap);
		TYLog.d(TAG, "delay : " + errorMessageInterval);
		TYLog.d(TAG, "startFeedPaper : " + beforePrintFeedPaper);
		TYLog.d(TAG, "endFeedPaper : " + afterPrintFeedPaper);
		TYLog.d(TAG, "listener : " + listener);
		mPrinterDevice.printTemplate(data,
				printDataBitmap, errorMessageInterval,
				beforePrintFeedPaper, afterPrintFeedPaper, listener);
		TYLog.d(TAG, "--->>> printTemplate out");
	}

	@Override
	@Deprecated
	public void printCustomTemplate(Map data,
			String key, String printDataBitmap, int errorMessageInterval,
			PrinterListener listener) {
		TYLog.d(TAG, "--->>> printCustomTemplate in");
		TYLog.d(TAG, "map : " + data);
		TYLog.d(TAG, "templateName : " + key);
		TYLog.d(TAG, "format : " + printDataBitmap);
		TYLog.d(TAG, "delay : " + errorMessageInterval);
		TYLog.d(TAG, "listener : " + listener);
		mPrinterDevice.printCustomTemplate(data,
				key, printDataBitmap, errorMessageInterval, listener);
		TYLog.d(TAG, "--->>> printCustomTemplate out");
	}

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
	 * appendText, appendBitmap, appendBarcode and appendScript return nothing, so no error from
	 * these calls is visible at this layer.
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
	public void appendBitmap(Bitmap bitmap) {
		TYLog.d(TAG, "--->>> appendBitmap in");
		TYLog.d(TAG, "bitmap : " + bitmap);
		mPrinterDevice.appendBitmap(bitmap);
		TYLog.d(TAG, "--->>> appendBitmap out");
	}

	@Override
	@Deprecated
	public void appendBarcode(int width, String align) {
		TYLog.d(TAG, "--->>> appendBarcode in");
		TYLog.d(TAG, "barcodeType : " + width);
		TYLog.d(TAG, "barcode : " + align);
		mPrinterDevice.appendBarcode(width, align);
		TYLog.d(TAG, "--->>> appendBarcode out");
	}

	@Override
	@Deprecated
	public void appendScript(String script) {
		TYLog.d(TAG, "--->>> appendScript in");
		TYLog.d(TAG, "text : " + script);
		mPrinterDevice.appendScript(script);
		TYLog.d(TAG, "--->>> appendScript out");
	}

	/**
	 * setTypeface and setLineSpace forward straight to the printer device. This facade keeps no
	 * copy of the font or the spacing.
	 */
	@Override
	public void setTypeface(Typeface tf) {
		TYLog.d(TAG, "--->>> setTypeface in");
		TYLog.d(TAG, "tf : " + tf);
		mPrinterDevice.setTypeface(tf);
		TYLog.d(TAG, "--->>> setTypeface out");
	}

	@Override
	public void setLineSpace(int space) {
		TYLog.d(TAG, "--->>> setLineSpace in");
		TYLog.d(TAG, "yPixel : " + space);
		mPrinterDevice.setLineSpace(space);
		TYLog.d(TAG, "--->>> setLineSpace out");
	}

	/**
	 * This facade keeps no list of elements, because each one goes straight to the printer device.
	 * startPrintElement takes no arguments, so it can act only on state already held by that
	 * device.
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
	 * Deprecated counterpart of startPrintElement. It reports through a PrinterListener instead of
	 * returning an int status.
	 */
	@Override
	@Deprecated
	public void startPrint(PrinterListener listener) {
		TYLog.d(TAG, "--->>> startPrint in");
		TYLog.d(TAG, "listener : " + listener);
		mPrinterDevice.startPrint(listener);
		TYLog.d(TAG, "--->>> startPrint out");
	}

	/**
	 * Skips logging like openNFC and closeNFC. The listener is handed to the card reader and not
	 * kept in this facade.
	 */
	@Override
	public void setOnCardSearchListener(TYCardSearchedListener onCardSearchListener) {
		mCardReaderDevice.setOnCardSearchListener(onCardSearchListener);
	}
}
