/*
 * Exposes terminal-level operations of the POS device as a lazily created singleton that forwards
 * every call to one PosTerminalHelper, built from the device and terminal APIs inherited from
 * BasePos. Most methods are thin pass-throughs. The ones that get a CommandResponseData back
 * translate its status: 0x9000 becomes 0, any other status is returned unchanged, 1 means the
 * helper gave no response, and 2 means the arguments were rejected before any call. The
 * merchant/terminal and batch/flow readers slice a fixed-width string reply into two fields.
 * Install and uninstall judge success from the last line of the helper's text output.
 */
package com.cylalix.smartpos.tysmartposapi.impl;

import android.content.pm.PackageManager;

import com.cylalix.smartpos.tysmartposapi.OperationResult;
import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.helper.PosTerminalHelper;
import com.cylalix.smartpos.tysmartposapi.inner.model.CommandResponseData;
import com.cylalix.smartpos.tysmartposapi.modules.pos.PosTerminal;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceInfo;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.DeviceVersion;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.File;
import java.util.Locale;

public class PosTerminalImpl extends BasePos implements PosTerminal {

	private final String TAG = PosTerminalImpl.class.getSimpleName();
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static PosTerminalImpl posTerminal;
	/**
	 * Assigned once in the constructor with a new helper and final afterwards, so every null check
	 * on it below passes.
	 */
	private final PosTerminalHelper mPosTerminalHelper;
	
	private PosTerminalImpl() {
		// Reads the device and terminal APIs from BasePos once, when the singleton is first built.
		mPosTerminalHelper = new PosTerminalHelper(getDeviceApi(),getTerminalApi());
    }
	
	public static PosTerminalImpl getInstance() {
		// Double-checked creation: the outer test avoids locking once the instance exists, and the
		// inner test stops two threads that both saw null from each building one.
		if (posTerminal == null) {
			synchronized (PosTerminalImpl.class) {
				if (posTerminal == null) {
					posTerminal = new PosTerminalImpl();
				}
			}
		}
		return posTerminal;
	}

	@Override
	public void setLogLevel(int logLevel) {
		TYLog.setLogLevel(logLevel);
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
		CommandResponseData responseData = null;
		 if (mPosTerminalHelper != null) {
			 responseData = mPosTerminalHelper.getMerchantAndTerminalNo();
		 }
		 // Stays null when there is no response or the status is not 0x9000, so callers must check
		 // for null.
		 String[] result = null;
		 if (responseData != null) {
			int statusCode = responseData.getStatusCode();
			String data = (String) responseData.getData();
			if (statusCode == 0x9000) {
				String merchantNo = "";
				// The reply is 15 characters of merchant number followed by 8 of terminal number,
				// e.g. "123456789012345" + "87654321" gives {"123456789012345","87654321"}; a
				// 20-character reply gives the merchant number and an empty terminal number
				// instead of throwing.
				if (data.length() >= 15) {
					merchantNo = data.substring(0, 15);
				}
				String terminalNo = "";
				if (data.length() >= 23) {
					terminalNo = data.substring(15, 15 + 8);
				}
				TYLog.d(TAG, "merchantNo: " + merchantNo + ", terminalNo: " + terminalNo);
				result = new String[] { merchantNo, terminalNo };
			}
		}
		return result;
	}
	
	@Override
    public int updateMerchantAndTerminalNo(String merchantNo, String terminalNo) {
		CommandResponseData responseData = null;
		if (mPosTerminalHelper != null) {
			responseData = mPosTerminalHelper.updateMerchantAndTerminalNo(merchantNo, terminalNo);
		}
		// 1 is returned when the helper gave no response, 0 on 0x9000, otherwise the device status
		// itself.
		int result = 1;
		if (responseData != null) {
			int statusCode = responseData.getStatusCode();
			if (statusCode == 0x9000) {
				result = 0;
			} else {
				result = statusCode;
			}
		}
		return result;
	}
	
	@Override
    public String[] getBatchAndFlowNo() {
        // Null unless the status is 0x9000.
        String[] result = null;
        CommandResponseData responseData = null;
        if (mPosTerminalHelper != null) {
            responseData = mPosTerminalHelper.getBatchAndFlowNo();
        }
        if (responseData != null) {
            int statusCode = responseData.getStatusCode();
            String data = (String) responseData.getData();
            if (statusCode == 0x9000) {
                String batchNo = "";
                // The reply is 6 characters of batch number then 6 of flow number, e.g.
                // "000012000345" gives {"000012","000345"}, while an 8-character reply gives the
                // batch number and an empty flow number.
                if (data.length() >= 6) {
                    batchNo = data.substring(0, 6);
                }
                String flowNo = "";
                if (data.length() >= 12) {
                    flowNo = data.substring(6, 6 + 6);
                }
                TYLog.d(TAG, "batchNo: " + batchNo + ", flowNo: " + flowNo);
                result = new String[] { batchNo, flowNo };
            }
        }
        return result;
    }
	
	@Override
    public int updateBatchAndFlowNo(String batchNo, String flowNo) {
        CommandResponseData responseData = null;
        if (mPosTerminalHelper != null) {
            responseData = mPosTerminalHelper.updateBatchAndFlowNo(batchNo, flowNo);
        }
        // Same mapping as updateMerchantAndTerminalNo: 1 for no response, 0 for 0x9000, else the
        // status.
        int result = 1;
        if (responseData != null) {
            int statusCode = responseData.getStatusCode();
            if (statusCode == 0x9000) {
                result = 0;
            } else {
                result = statusCode;
            }
        }
        return result;
    }
        
	@Override
    public boolean installApp(String targetPath) {
		// A blank path or a missing file fails fast, without calling the helper.
		if (targetPath == null || targetPath.trim().length() == 0) {
			TYLog.e(TAG, "file path null");
			return false;
		}
        File file = new File(targetPath);
		if (!file.exists()) {
			TYLog.e(TAG, "target file not exists");
			return false;
		}
        String resultStr = null;
        if (mPosTerminalHelper != null) {
            resultStr = mPosTerminalHelper.appInstall(targetPath);
        }
		boolean result = false;
		// Only the last line of the installer output decides the result, case-insensitively:
		// output ending in "Success" gives true, while any other last line, or null or blank
		// output, gives false.
		if (resultStr != null && resultStr.trim().length() > 0) {
			String[] resultLines = resultStr.split("\n");
			if (resultLines.length > 0) {
				String targetStr = resultLines[resultLines.length - 1];
				TYLog.e(TAG, "targetStr:" + targetStr);
				if (targetStr != null && targetStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")) {
					result = true;
				}
			}
		}
		return result;
	}
	
	@Override
    public boolean uninstallApp(String packageName) {
		if (packageName == null || packageName.trim().length() == 0) {
			TYLog.e(TAG, "packageName null");
			return false;
		}
		// Unknown packages are refused before the helper runs; the lookup also matches packages
		// flagged as uninstalled whose data is retained.
		if (!checkPackage(packageName)) {
			TYLog.e(TAG, "application not exists");
			return false;
		}
        String resultStr = null;
        if (mPosTerminalHelper != null) {
            resultStr = mPosTerminalHelper.appUninstall(packageName);
			TYLog.d(TAG, "" + "resultStr:" + resultStr);
        }
		boolean result = false;
		// Same last-line SUCCESS test as installApp.
		if (resultStr != null && resultStr.trim().length() > 0) {
			String[] resultLines = resultStr.split("\n");
			if (resultLines.length > 0) {
				String targetStr = resultLines[resultLines.length - 1];
				if (targetStr != null && targetStr.toUpperCase(Locale.getDefault()).startsWith("SUCCESS")) {
					result = true;
				}
			}
		}
		return result;
	}
	
	@Override
    public boolean setSystemClock(String dateStr) {
		// Only the length of 14 is checked here; the characters themselves are passed on
		// unchecked.
		if (dateStr == null || "".equals(dateStr) || dateStr.length() != 14) {
            TYLog.e(TAG, "call method setSystemClock, datetime format error .");
			return false;
		}
        return mPosTerminalHelper.setSystemClock(dateStr);
	}
	
	@Override
    public boolean disableStatusBar(int[] intFilters) {
		// A null or empty filter array is rejected; otherwise true is returned whatever the helper
		// did.
		if (intFilters == null || intFilters.length == 0) {
            TYLog.e(TAG, "call method disableStatusBar, param is null .");
			return false;
		}
        mPosTerminalHelper.disableStatusBar(intFilters);
		return true;
	}
	
	@Override
	public void reboot() {
		if (mPosTerminalHelper != null) {
		    mPosTerminalHelper.reboot();
		}
	}
	
	@Override
	public void recovery() {
		if (mPosTerminalHelper != null) {
		    mPosTerminalHelper.recovery();
		}
	}
	
	@Override
	public boolean setAPN(String apn, String user, String password, String setAPN) {
		// Passes the BasePos context along with the four arguments unchanged.
		return mPosTerminalHelper.setAPN(getContext(), apn, user, password, setAPN);
	}
	
	@Override
    public int writeCustomData(int dataId, String data) {
		// Only ids 0 and 1 are accepted; any other id, or null data, gives 2 before the helper is
		// called.
		if ((dataId != 0 && dataId != 1) || data == null) {
            TYLog.e(TAG, "params error !");
			return 2;
		}
		CommandResponseData responseData = null;
		if (mPosTerminalHelper != null) {
            responseData = mPosTerminalHelper.writeCustomData(dataId, data);
		}
		// 1 for no response, 0 for 0x9000, otherwise the device status.
		int result = 1;
		if (responseData != null) {
			int statusCode = responseData.getStatusCode();
			if (statusCode == 0x9000) {
				result = 0;
			} else {
				result = statusCode;
			}
		}
		return result;
	}
	
	@Override
    public OperationResult readCustomData(int dataId) {
		// When the helper gives no response, this result is returned without any status being set
		// here.
		OperationResult result = new OperationResult();
		if (dataId != 0 && dataId != 1) {
			result.setStatusCode(2);
			return result;
		}
        CommandResponseData responseData = null;
        if (mPosTerminalHelper != null) {
            responseData = mPosTerminalHelper.readCustomData(dataId);
        }
		if (responseData != null) {
			int statusCode = responseData.getStatusCode();
			if (statusCode == 0x9000) {
                String data = (String) responseData.getData();
				result.setStatusCode(0);
				result.setData(data);
			} else {
				result.setStatusCode(statusCode);
			}
		}
		return result;
	}
	
	@Override
	public OperationResult transceive(String hexData) {
		// Hex text is converted to bytes and sent through transmit, which wraps the reply in an
		// OperationResult; the byte[] overload below returns the helper's raw transceive reply
		// instead.
		byte[] data = GPMethods.str2bytes(hexData);
		return transmit(data);
	}
	
	@Override
    public byte[] transceive(byte[] data) {
        return mPosTerminalHelper.transceive(data);
	}

	@Override
	public boolean setProperties(String key, String value) {
		if (mPosTerminalHelper != null) {
			return mPosTerminalHelper.setProperties(key, value);
		} else {
			return false;
		}
	}

	@Override
	public String getProperties(String key, String defaultValue) {
		if (mPosTerminalHelper != null) {
			return mPosTerminalHelper.getProperties(key, defaultValue);
		} else {
			// Returns null, not defaultValue, when there is no helper.
			return null;
		}
	}

	@Override
	public void cancel() {
		if (mPosTerminalHelper != null) {
			mPosTerminalHelper.cancel();
		}
	}
	
	@Override
	public void setCcidListener(TYCcidListener listener) {
		if (mPosTerminalHelper != null) {
			mPosTerminalHelper.setCcidListener(listener);
		}
	}
	
    @Override
	public boolean isForeground(String className) {
		if (mPosTerminalHelper != null) {
			return mPosTerminalHelper.isForeground(getContext(), className);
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
	public boolean setLauncherApp(String packageName, String className) {
		if (mPosTerminalHelper != null) {
			return mPosTerminalHelper.setLauncherApp(packageName, className);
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
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        if (mPosTerminalHelper != null) {
            mPosTerminalHelper.setSecurityChipStartedListener(listener);
        }
    }
	
	// ========================= private ===========================

	private boolean checkPackage(String packageName) {
		try {
			// Existence test: getApplicationInfo throws NameNotFoundException for an unknown
			// package, which is caught and turned into false; a missing context also gives false.
			if (packageName == null || "".equals(packageName)) {
				return false;
			}
			if (getContext() != null) {
				getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			}
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private OperationResult transmit(byte[] data) {
        OperationResult result = new OperationResult();
		// A null or empty payload gives status 2 without contacting the device.
		if (data == null || data.length == 0) {
			result.setStatusCode(2);
			return result;
		}
        CommandResponseData responseData = null;
        if (mPosTerminalHelper != null) {
            responseData = mPosTerminalHelper.transmit(data);
        }
		if (responseData != null) {
			int statusCode = responseData.getStatusCode();
			String data1 = (String) responseData.getData();
			if (statusCode == 0x9000) {
				result.setStatusCode(0);
				// On success, a null or empty reply leaves the data unset, so the caller sees only
				// status 0.
				if (data1 != null && data1.length() > 0) {
					result.setData(data1);
				}
			} else {
				result.setStatusCode(statusCode);
			}
		}
		return result;
	}
}
