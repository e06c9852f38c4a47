/*
 * Updates a device's main app and then its child app on a background thread, reporting through a
 * FirmwareUpgradeListener. init reads both files, checks the main file against the device through
 * AppCtl and reads the device version to decide whether each update runs. Each update performs
 * four AppCtl steps in order and stops at the first that returns false. After the main update it
 * polls the public static isSecurityChipStart flag for up to 10 seconds before reading the new
 * version; this class only ever resets that flag to false. Device replies from
 * DeviceApi.transceive are decoded as hex strings whose last two bytes are a status word.
 */
package com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cylalix.smartpos.tysmartposapi.R;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeConstant;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TYUpdate {

	FirmwareUpgradeListener upgradeListener;

	private final String TAG = "TYUpdate";

	Context ctx;

	/**
	 * Static, so the value is shared by every TYUpdate instance and by any code that sets it.
	 */
	public static boolean isSecurityChipStart = false;

	AppCtl mainAppCtl;

	DeviceApi mDeviceApi;

	/**
	 * A null listener is replaced by a no-op one, so later callbacks need no null checks.
	 */
	public TYUpdate(FirmwareUpgradeListener upListener, Context ctx, DeviceApi api) {
		if (upListener == null) {
			this.upgradeListener = new FirmwareUpgradeListener() {
				@Override
				public void onStart(byte target) {

				}

				@Override
				public void onProgress(byte target, int percent) {

				}

				@Override
				public void onError(String retcode, String errmsg) {

				}

				@Override
				public void onUpdateMainAppSuccess(String version) {

				}

				@Override
				public void onUpdateChildAppSuccess(String version) {

				}

				@Override
				public void onMainAppNewest() {

				}

				@Override
				public void onChildAppNewest() {

				}

			};
		} else {
			this.upgradeListener = upListener;
		}

		this.ctx = ctx;

		// AppCtl receives the same listener, so its reports and this class's reports go to one
		// place.
		mainAppCtl = new AppCtl(this.upgradeListener, this.ctx);

		mDeviceApi = api;

	}

	/**
	 * Sizes the array from available() and fills it with one read. Any exception, such as a
	 * missing file, yields null.
	 */
	private byte[] getFileStream(String path) {
		byte[] fileByte = null;
		InputStream in = null;
		try {
			File file = new File(path);
			in = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
			fileByte = new byte[in.available()];
			in.read(fileByte);
		} catch (Exception e) {
			fileByte = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return fileByte;
	}

	/**
	 * Returns at once; all work and all listener callbacks happen on a new thread. Any exception
	 * in that work is reported as NO_UPGRADE_FILE.
	 */
	public void init(final String mainFilePath, final String childFilePath) {

		new Thread() {
			public void run() {
				super.run();
				try {
					if (TextUtils.isEmpty(mainFilePath)
							|| !new File(mainFilePath).exists()) {
						TYLog.e("upgradeFirmware", "firmware update file not exist!");
						upgradeListener.onError(FirmwareUpgradeConstant.NO_UPGRADE_FILE, ctx.getResources().getString(R.string.smartpos_error22));
						return;
					}

					byte[] mainFileStream = getFileStream(mainFilePath);
					byte[] childFileStream = getFileStream(childFilePath);

					// If the main file is unreadable or does not match the device, the thread ends
					// without any callback.
					if (comparePn(mainFileStream)) {
						Boolean needUpdate = isNeedUpdateMainApp();
						// Null means the version read failed, and getDeviceVer has already
						// reported the error.
						if (needUpdate == null) {
							return;
						}
						if (needUpdate) {
							// Clearing the flag first means the wait in updateMainApp only ends on
							// a start signalled after this point.
							isSecurityChipStart = false;
							upgradeListener.onStart((byte) 0);
							updateMainApp();
						}
						// The child step runs whether the main update was skipped, succeeded or
						// failed, because updateMainApp returns normally in each case.
						if (childFileStream != null) {
							UpdateChildApp(childFileStream);
						}
					} else {
						return;
					}
				} catch (Exception e) {
					upgradeListener.onError(FirmwareUpgradeConstant.NO_UPGRADE_FILE, ctx.getResources().getString(R.string.smartpos_error22));
				}
			}
		}.start();

	}

	private boolean comparePn(byte[] fileStream) {
		if (fileStream != null) {
			// The file is handed to AppCtl before the comparison is asked for.
			mainAppCtl.saveFile(fileStream);
			return mainAppCtl.comparePN(mDeviceApi);
		} else {
			return false;
		}
	}

	private Boolean isNeedUpdateMainApp() {

		String deviceVersion = getDeviceVer();
		if (deviceVersion != null) {
			return mainAppCtl.compareVersion(deviceVersion, true);
		}
		return null;
	}

	/**
	 * The selection result picks the path. True runs the update only if the version check says so,
	 * false updates unconditionally, and null reports DATA_ERROR.
	 */
	private void UpdateChildApp(final byte[] fileStream) {
		Boolean isSucc = selectChildApp(fileStream);
		if (isSucc != null) {
			if (isSucc) {
				if (childAppNeedUpdate()) {
					upgradeListener.onStart((byte) 1);
					updateChildApp(fileStream);
				}
			} else {
				upgradeListener.onStart((byte) 1);
				updateChildApp(fileStream);
			}
		} else {
			SentryLogcatAdapter.e(TAG, "选择子应用时无返回或返回不是6A86、9000");
			upgradeListener.onError(FirmwareUpgradeConstant.DATA_ERROR, "data error");
		}
	}

	/**
	 * Get device current version
	 * 
	 * @return String device version
	 */
	private String getDeviceVer() {
		byte[] send = {};
		byte[] ver = mDeviceApi.transceive(send);
		String ret = null;
		// Strips two leading bytes and the two-byte status word. For example, a 7-byte reply keeps
		// bytes 2 to 4 as a 6-character hex version. A reply of 1 to 4 bytes reports
		// GET_DEVICE_VERSION_FAIL, and a null or empty reply reports COMMUNICATION_FAIL; both
		// return null.
		if ((ver != null) && (ver.length > 4)) {
			byte[] tmpByte = new byte[ver.length - 4];
			System.arraycopy(ver, 2, tmpByte, 0, tmpByte.length);
			ret = GPMethods.bytesToHexString(tmpByte, tmpByte.length);
		} else if ((ver != null) && (ver.length > 0)) {
			upgradeListener.onError(FirmwareUpgradeConstant.GET_DEVICE_VERSION_FAIL,
					ctx.getResources().getString(R.string.smartpos_error3) +
							GPMethods.bytesToHexString(ver, ver.length));
		} else {
			upgradeListener.onError(FirmwareUpgradeConstant.COMMUNICATION_FAIL, ctx.getResources().getString(R.string.smartpos_error12));
		}

		return ret;
	}

	/**
	 * Check whether the child app on the device needs an update
	 * 
	 * @return Boolean result of the version comparison, false if the device gave no valid answer
	 */
	private Boolean childAppNeedUpdate() {
		byte[] send = {};
		byte[] ver = mDeviceApi.transceive(send);
		boolean isNew = false;
		String ret = "";
		// Two hex characters per byte. For a 6-byte reply (12 characters), retcode is the last 4
		// characters and ret is the middle 4. A status other than 9000, or a reply of 4 bytes or
		// fewer, yields false.
		if (ver != null && ver.length > 4) {
			ret = GPMethods.bytesToHexString(ver, ver.length);
			String retcode = ret.substring(ret.length() - 4);
			ret = ret.substring(0, ret.length() - 4).substring(4);
			if ("9000".equals(retcode)) {
				return mainAppCtl.compareVersion(ret, false);
			}
		}
		isNew = false;
		return isNew;
	}

	/**
	 * Update main app
	 */
	private void updateMainApp() {
		// The steps run in this order, and any one returning false ends the method with no
		// callback from this class.
		if (mainAppCtl.Experimental((byte) 0, mDeviceApi)) {
			if (mainAppCtl.clearAPP((byte) 0, mDeviceApi)) {
				if (mainAppCtl.deviceDownload((byte) 0, mDeviceApi)) {
					if (mainAppCtl.downloadBackupArea((byte) 0, mDeviceApi)) {

					} else {
						return;
					}
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}

		// 等待安全芯片启动，最多10秒
		String deviceVerAft;
		// Checks the flag every 500 ms. Once more than 10,000 ms have passed without it, the
		// version stays null and GET_MAIN_APP_VERSION_FAIL is reported.
		long systemTimeCF = SystemClock.elapsedRealtime();
		while (true) {
			long systemTimeStart = SystemClock.elapsedRealtime();
			if (!isSecurityChipStart) {
				if (systemTimeStart - systemTimeCF > 10 * 1000) {
					deviceVerAft = null;
					break;
				}
				SystemClock.sleep(500);
			} else {
				deviceVerAft = getDeviceVer6();
				break;
			}
		}

		if (deviceVerAft == null) {
			SentryLogcatAdapter.e(TAG, "onSecurityChipStarted deviceVer is null");
			upgradeListener.onError(FirmwareUpgradeConstant.GET_MAIN_APP_VERSION_FAIL, ctx.getResources().getString(R.string.smartpos_error20));
			return;
		}

		if (mainAppCtl.updateAppSucc(deviceVerAft, true)) {
			try {
				upgradeListener.onUpdateMainAppSuccess(deviceVerAft);
			} catch (Exception e) {
				upgradeListener.onError(FirmwareUpgradeConstant.EXCEPTION, "wheatherUpdateChild is error");
			}
		} else {
			upgradeListener.onError(FirmwareUpgradeConstant.GET_MAIN_APP_VERSION_FAIL, ctx.getResources().getString(R.string.smartpos_error21));
		}
	}

	private void updateChildApp(byte[] fileStream) {
		SentryLogcatAdapter.e(TAG, "");
		if (mainAppCtl.Experimental((byte) 1, mDeviceApi)) {
			if (mainAppCtl.clearAPP((byte) 1, mDeviceApi)) {
				if (mainAppCtl.deviceDownload((byte) 1, mDeviceApi)) {
					// The child path uses downloadChildBackupArea in place of the main path's
					// downloadBackupArea.
					if (!mainAppCtl.downloadChildBackupArea(mDeviceApi)) {
						return;
					}
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}

		// 重新选择子应用，直到版本更新成功或超过8秒
		Boolean isSucc;
		long systemTimeCF = SystemClock.elapsedRealtime();
		// Selection and version check are repeated until both succeed or more than 8,000 ms have
		// elapsed since the loop began.
		while (true) {
			long systemTimeStart = SystemClock.elapsedRealtime();
			isSucc = selectChildApp(fileStream);
			if (isSucc != null && isSucc) {
				if (mainAppCtl.updateAppSucc(getChildDeviceVer(), false)) {
					break;
				}
			}

			if (systemTimeStart - systemTimeCF > 8 * 1000) {
				break;
			}
		}

		// Success is judged again by new device queries, and the version passed to the callback is
		// yet another fresh read.
		if (isSucc != null && isSucc) {
			if (mainAppCtl.updateAppSucc(getChildDeviceVer(), false)) {
				upgradeListener.onUpdateChildAppSuccess(getChildDeviceVer());
			} else {
				upgradeListener.onError(FirmwareUpgradeConstant.UPDATE_DEVICE_FAIL, ctx.getResources().getString(R.string.smartpos_error6));
			}
		} else {
			upgradeListener.onError(FirmwareUpgradeConstant.GET_CHILD_ID_FAIL, ctx.getResources().getString(R.string.smartpos_error7));
		}
	}

	private String getChildDeviceVer() {
		byte[] send = {};
		byte[] ver = mDeviceApi.transceive(send);
		String ret = null;
		// Hex-encodes all but the last two bytes, then drops the first 4 characters. For a 6-byte
		// reply, that leaves the hex of bytes 2 and 3.
		if ((ver != null) && (ver.length > 4)) {
			ret = GPMethods.bytesToHexString(ver, ver.length - 2)
					.substring(4);
		}

		return ret;
	}

	private Boolean selectChildApp(byte[] fileStream) {
		// Files of 10 bytes or fewer, and replies that are null or a single byte, give null. A
		// reply of exactly 9000 gives true.
		if ((fileStream != null) && (fileStream.length > 10)) {
			mainAppCtl.saveChildAppFile(fileStream);
			byte[] child = {};
			System.arraycopy(fileStream, 5, child, 5, 5);
			byte[] recv = mDeviceApi.transceive(child);

			String ret = null;
			if ((recv != null) && (recv.length > 1)) {
				ret = GPMethods.bytesToHexString(recv, recv.length);
				if ("9000".equalsIgnoreCase(ret)) {
					return true;
				} else if ("".equalsIgnoreCase(ret) || "".equalsIgnoreCase(ret)) {
					return false;
				} else {
					return null;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Parses the reply the same way as getDeviceVer but sends no error callbacks, leaving
	 * updateMainApp to report a null result.
	 */
	private String getDeviceVer6() {
		byte[] send = {};
		byte[] ver = mDeviceApi.transceive(send);
		String ret = null;
		if ((ver != null) && (ver.length > 4)) {
			byte[] tmpByte = new byte[ver.length - 4];
			System.arraycopy(ver, 2, tmpByte, 0, tmpByte.length);
			ret = GPMethods.bytesToHexString(tmpByte, tmpByte.length);
		}

		return ret;
	}

}
