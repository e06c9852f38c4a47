/*
 * Wraps two generations of a remote POS service binding and forwards each device operation to
 * whichever one initPosService managed to bind for the given model string. Most methods try
 * mPosService first and mPosServiceV30 second, and return null, false or an empty list when
 * neither is bound or a RemoteException is thrown. With the older binding, file names are cut to
 * their last path segment and AID/CAPK lists go through dedicated service calls. With the v30
 * binding, those lists are stored as newline-separated hex lines in files under /data/system.
 * Listener wrappers kept in fields let later calls attach card and security-chip callbacks, so
 * setPosServiceListener has to run before setCardSearchedListener and
 * setSecurityChipStartedListener.
 */
package com.cylalix.smartpos.support.posservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cylalix.smartpos.service.ByteArray;
import com.cylalix.smartpos.service.IPosService;
import com.cylalix.smartpos.service.SmartPosService;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.modules.pos.inner.APN;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one binding per generation, and every call is synchronous on the caller's thread.
 */
public class PosServiceSupport {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Older service binding, set only when the model string contains "P20L".
     */
    private IPosService mPosService;
    /**
     * Newer service binding, set only when the model string contains "P30" or "S30".
     */
    private com.cylalix.smartpos.service.v30.IPosService mPosServiceV30;
    /**
     * Wrappers registered with the older binding, one per card listener slot; each is replaced on
     * every setCardSearchedListener call.
     */
    private TYPosServiceListener mscCardListener;
    private TYPosServiceListener icCardListener;
    private TYPosServiceListener nfcCardListener;
    private Context mContext;

    /**
     * Created by setPosServiceListener for the older binding and later given the security-chip
     * callback.
     */
    private TYPosServiceListener securityChipListener;
    /**
     * Single v30 listener that receives card-search and security-chip callbacks after
     * setPosServiceListener has created it.
     */
    private TYPosServiceListenerV30 posServiceListenerV30;

    /**
     * A model matching neither branch binds nothing, so later calls return defaults; any
     * exception, including one from a null model, is swallowed and leaves the fields as they were.
     */
    public void initPosService(Context context,String model) {
        TYLog.d(TAG, "--------initPosService execute-----");
        try {
            mContext = context;
            if(model.contains("P20L") ) {
                // Keeps an existing binding, so repeated calls do not reconnect.
                if (mPosService == null) {
                    mPosService = SmartPosService.get();
                }

                if (mPosService == null) {
                    TYLog.e(TAG, "------posservice is dead and restart it");
                    // Starts the service by explicit component when no binding is available, then
                    // retries once.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.cylalix.smartpos.posservice", "com.cylalix.smartpos.posservice.PosService"));
                    context.startService(intent);
                    // Blocks the calling thread for 3000 ms so the started service can come up
                    // before the single retry; if that retry also returns null, the field stays
                    // null.
                    Thread.sleep(3000);
                    mPosService = SmartPosService.get();
                }
            } else if(model.contains("P30") ||model.contains("S30") ){
                // Same start-sleep-retry pattern as the older branch, using the v30 service entry
                // point.
                if (mPosServiceV30 == null) {
                    mPosServiceV30 = com.cylalix.smartpos.service.v30.SmartPosService.get();
                }
                if (mPosServiceV30 == null) {
                    TYLog.e(TAG, "------posservice is dead and restart it");
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.cylalix.smartpos.posservice", "com.cylalix.smartpos.posservice.PosService"));
                    context.startService(intent);
                    Thread.sleep(3000);
                    mPosServiceV30 = com.cylalix.smartpos.service.v30.SmartPosService.get();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends one APDU and returns the service's response bytes; when both bindings are set, the
     * older one answers and the v30 one is never called.
     */
    public byte[] transceive(byte[] apdu) {
        try {
            if (mPosService != null) {
                return mPosService.transceive(apdu);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.transceive(apdu);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * Unlike transceive, both bindings are called when both are set; a RemoteException from the
     * first one skips the second.
     */
    public void cancel() {
        try {
            if (mPosService != null) {

                mPosService.cancel();
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.cancel();
            }

        } catch (RemoteException e) {
        }
    }

    /**
     * The older binding has no append mode, so appending is done here by reading the old content
     * and concatenating. For example, old "ab" plus value "cd" saves "abcd". The v30 binding gets
     * the full path and the flag directly.
     */
    public boolean saveSystemFile(String fileName, String value,boolean isAppend) {
        try {
            if (mPosService != null) {
                // lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole name
                // is kept; "/sdcard/a/cfg.txt" becomes "cfg.txt".
                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                if(isAppend){
                    String oldValue = mPosService.loadSystemFile(name);
                    // An empty or null old value is treated as no previous content, so the new
                    // value is saved alone.
                    if(!TextUtils.isEmpty(oldValue)){
                        value = oldValue + value;
                    }
                }
                return mPosService.saveSystemFile(name, value);
            } else if (mPosServiceV30 != null) {
                return mPosServiceV30.writeFile(fileName, value,isAppend);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * The older binding is addressed by bare file name, so two paths ending in the same name reach
     * the same stored file there.
     */
    public String loadSystemFile(String fileName) {
        try {
            if (mPosService != null) {
                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                return mPosService.loadSystemFile(name);
            } else if (mPosServiceV30 != null) {
                return mPosServiceV30.readFile(fileName);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    public boolean deleteSystemFile(String fileName) {
        try {
            if (mPosService != null) {
                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                return mPosService.deleteSystemFile(name);
            } else if (mPosServiceV30 != null) {
                return mPosServiceV30.deleteFile(fileName);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * The older binding has no existence query, so a file whose content is empty is reported as
     * not existing.
     */
    public boolean isFileExist(String fileName) {
        try {
            if (mPosService != null) {
                String name = fileName.substring(fileName.lastIndexOf("/") + 1);
                String fileContent = mPosService.loadSystemFile(name);
                return !TextUtils.isEmpty(fileContent);
            } else if (mPosServiceV30 != null) {
                return mPosServiceV30.isFileExist(fileName);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * The directory path is passed unchanged to both bindings, unlike the single-file methods,
     * which strip it for the older one.
     */
    public String[] querySystemFiles(String dirPath) {
        try {
            if (mPosService != null) {
                return mPosService.querySystemFiles(dirPath);
            } else if (mPosServiceV30 != null) {
                return mPosServiceV30.querySystemFiles(dirPath);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * Returns the service's string result unchanged, or null when nothing is bound or the call
     * fails.
     */
    public String installApp(String apkPath) {
        try {
            if (mPosService != null) {

                return mPosService.appInstall(apkPath);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.appInstall(apkPath);
            }

        } catch (RemoteException e) {
        }

        return null;
    }

    public String appUninstall(String pkgName) {
        try {
            if (mPosService != null) {

                return mPosService.appUninstall(pkgName);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.appUninstall(pkgName);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * The time string is forwarded as given; its format is up to the service.
     */
    public boolean setSystemClock(String time) {
        try {
            if (mPosService != null) {
                return mPosService.setSystemClock(time);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.setSystemClock(time);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * The array is passed straight to the service's hideNavigation call, and both bindings are
     * called when both are set.
     */
    public void disableStatusBar(int[]islock) {
        try {
            if (mPosService != null) {
                mPosService.hideNavigation(islock);
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.hideNavigation(islock);
            }
        } catch (RemoteException e) {
        }
    }

    public void reboot() {
        try {
            if (mPosService != null) {
                mPosService.reboot();
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.reboot();
            }
        } catch (RemoteException e) {
        }
    }

    //恢复出厂设置
    public void recovery() {
        // The older binding is not used here: a factory-reset broadcast is sent through the
        // Context stored by initPosService, with a reason extra and a request to wipe external
        // storage. Only the v30 call can raise the caught RemoteException.
        try {
            if (mPosService != null) {
                Intent intent=new Intent(ACTION_MASTER_CLEAR);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_REASON,"MasterClearConfirm");
                intent.putExtra(EXTRA_WIPE_EXTERNAL_STORAGE,true);
                mContext.sendBroadcast(intent);
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.recovery();
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * With the older binding, the property is read locally through GPMethods instead of through
     * the service, so that path does not depend on the remote process.
     */
    public String getProperties(String key, String defValue) {
        try {
            if (mPosService != null) {
                return GPMethods.getProperty(key, defValue);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.getProperties(key, defValue);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    public boolean setProperties(String key, String Value) {
        try {
            if (mPosService != null) {
                return mPosService.setProperties(key, Value);
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.setProperties(key, Value);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    public void setLed(int lightIndex, boolean isOn) {
        try {
            if (mPosService != null) {
                mPosService.setLed(lightIndex, isOn);
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.setLed(lightIndex, isOn);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * The older binding reports its API level string as the version name.
     */
    public String getVersionName() {
        try {
            if (mPosService != null) {
                return mPosService.getAPILevel();
            }
            if (mPosServiceV30 != null) {
                return mPosServiceV30.getVersionName();
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * The older binding receives decoded bytes. The v30 binding appends the hex string plus "\n"
     * to aid.txt, so each call adds one line and repeated AIDs are stored again.
     */
    public void addAid(String hexString) {
        try {
            if (mPosService != null) {
                mPosService.setAIDParam(GPMethods.str2bytes(hexString));
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/aid.txt", hexString + "\n", true);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Builds the list from the older binding's ByteArray, and then also from the v30 file when
     * that binding is set, so with both bound the file entries are added after the service's
     * entries.
     */
    public List<byte[]> getAids() {
        List<byte[]> aids = new ArrayList<>();
        try {
            if (mPosService != null) {
                ByteArray result = mPosService.getAIDParam();
                if (result != null) {
                    aids = result.getByteArray();
                }
            }
            if (mPosServiceV30 != null) {
                String aidContent = mPosServiceV30.readFile("/data/system/aid.txt");
                if (!TextUtils.isEmpty(aidContent)) {
                    // String.split drops trailing empty strings, so the final newline written by
                    // addAid adds no extra entry; "A0\nB0\n" gives two entries.
                    String[] hexStrings = aidContent.split("\n");
                    for (String temp : hexStrings) {
                        aids.add(GPMethods.str2bytes(temp));
                    }
                }
            }
        } catch (RemoteException e) {
        }
        return aids;
    }

    /**
     * Same as addAid, but stored in the IC list or in ic_aid.txt.
     */
    public void addIcAid(String hexString) {
        try {
            if (mPosService != null) {

                mPosService.setICAIDParam(GPMethods.str2bytes(hexString));
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/ic_aid.txt", hexString + "\n", true);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Same reading scheme as getAids, taken from the IC parameter call or from ic_aid.txt.
     */
    public List<byte[]> getIcAids() {
        List<byte[]> aids = new ArrayList<>();
        try {
            if (mPosService != null) {
                ByteArray result = mPosService.getICAIDParam();
                if (result != null) {
                    aids = result.getByteArray();
                }
            }
            if (mPosServiceV30 != null) {
                String aidContent = mPosServiceV30.readFile("/data/system/ic_aid.txt");
                if (!TextUtils.isEmpty(aidContent)) {
                    String[] hexStrings = aidContent.split("\n");
                    for (String temp : hexStrings) {
                        aids.add(GPMethods.str2bytes(temp));
                    }
                }
            }
        } catch (RemoteException e) {
        }
        return aids;
    }

    /**
     * Same as addAid, but stored in the RF list or in rf_aid.txt.
     */
    public void addRfAid(String hexString) {
        try {
            if (mPosService != null) {
                mPosService.setRFAIDParam(GPMethods.str2bytes(hexString));
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/rf_aid.txt", hexString + "\n", true);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Same reading scheme as getAids, taken from the RF parameter call or from rf_aid.txt.
     */
    public List<byte[]> getRfAids() {
        List<byte[]> aids = new ArrayList<>();
        try {
            if (mPosService != null) {
                ByteArray result = mPosService.getRFAIDParam();
                if (result != null) {
                    aids = result.getByteArray();
                }
            }
            if (mPosServiceV30 != null) {
                String aidContent = mPosServiceV30.readFile("/data/system/rf_aid.txt");
                if (!TextUtils.isEmpty(aidContent)) {
                    String[] hexStrings = aidContent.split("\n");
                    for (String temp : hexStrings) {
                        aids.add(GPMethods.str2bytes(temp));
                    }
                }
            }
        } catch (RemoteException e) {
        }
        return aids;
    }

    /**
     * CAPK records follow the AID scheme: decoded bytes for the older binding, one appended hex
     * line in capk.txt for v30.
     */
    public void addCapk(String hexString) {
        try {
            if (mPosService != null) {
                mPosService.setCAPKParam(GPMethods.str2bytes(hexString));
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/capk.txt", hexString + "\n", true);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Reads CAPKs the same way getAids reads AIDs, from the service call or from capk.txt.
     */
    public List<byte[]> getCapks() {
        List<byte[]> capks = new ArrayList<>();
        try {
            if (mPosService != null) {
                ByteArray result = mPosService.getCAPKParam();
                if (result != null) {
                    capks = result.getByteArray();
                }
            }
            if (mPosServiceV30 != null) {
                String capksContent = mPosServiceV30.readFile("/data/system/capk.txt");
                if (!TextUtils.isEmpty(capksContent)) {
                    String[] hexStrings = capksContent.split("\n");
                    for (String temp : hexStrings) {
                        capks.add(GPMethods.str2bytes(temp));
                    }
                }
            }
        } catch (RemoteException e) {
        }
        return capks;
    }

    /**
     * For v30, the file is cleared by overwriting it with an empty string (append false); getCapks
     * then sees empty content and returns an empty list.
     */
    public void clearCAPKParam() {
        try {
            if (mPosService != null) {
                mPosService.clearCAPKParam();
            }
            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/capk.txt", "", false);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * The file clears for the AID lists use the same overwrite-with-empty approach as
     * clearCAPKParam, each on its own file.
     */
    public void clearAIDParam() {
        try {
            if (mPosService != null) {
                mPosService.clearAIDParam();
            }

            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/aid.txt", "", false);
            }
        } catch (RemoteException e) {
        }
    }

    public void clearIcAIDParam() {
        try {
            if (mPosService != null) {
                mPosService.clearICAIDParam();
            }

            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/ic_aid.txt", "", false);
            }
        } catch (RemoteException e) {
        }
    }

    public void clearRfAIDParam() {
        try {
            if (mPosService != null) {
                mPosService.clearRFAIDParam();
            }

            if (mPosServiceV30 != null) {
                mPosServiceV30.writeFile("/data/system/rf_aid.txt", "", false);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Creates and stores the wrappers that later listener setters fill in; deviceApi is used only
     * for the v30 listener. Calling this again replaces the stored wrappers, and any callbacks
     * already attached to the old ones are not copied.
     */
    public void setPosServiceListener(DeviceApi deviceApi) {
        try {
            if (mPosService != null) {
                securityChipListener = new TYPosServiceListener();
                mPosService.setSecurityChipListener(securityChipListener);
            }

            if (mPosServiceV30 != null) {
                posServiceListenerV30 = new TYPosServiceListenerV30(deviceApi);
                mPosServiceV30.setPosServiceListener(posServiceListenerV30);
            }
        } catch (RemoteException e) {
        }
    }

    public void setCardSearchedListener(TYCardSearchedListener cardSearchedListener) {
        try {
            if (mPosService != null) {
                // Each reader slot gets its own wrapper, but all three forward to the same
                // callback.
                mscCardListener = new TYPosServiceListener();
                mscCardListener.setCardSearchedListener(cardSearchedListener);
                mPosService.setMscCardListener(mscCardListener);

                icCardListener = new TYPosServiceListener();
                icCardListener.setCardSearchedListener(cardSearchedListener);
                mPosService.setICCardListener(icCardListener);

                nfcCardListener = new TYPosServiceListener();
                nfcCardListener.setCardSearchedListener(cardSearchedListener);
                mPosService.setNFCCardListener(nfcCardListener);
            }

            // The v30 path reuses the listener created by setPosServiceListener; if that has not
            // run yet, the callback is not attached anywhere.
            if (posServiceListenerV30 != null) {
                posServiceListenerV30.setCardSearchedListener(cardSearchedListener);
            }
        } catch (RemoteException e) {
        }
    }

    public void setCcidListener(final TYCcidListener ccidListener) {
        try {
            if (mPosService != null) {
                // The anonymous delegate passes the command byte, slot number and data to the
                // caller's listener and returns its reply bytes to the service.
                mPosService.setCcidListener(new TYCcidDelegate() {

                    @Override
                    public byte[] onCcidReceived(byte ccidCmd, byte slotNo, byte[] data) {
                        return ccidListener.onCcidReceived(ccidCmd, slotNo, data);
                    }
                });
            }
            if(mPosServiceV30 != null) {
                mPosServiceV30.setCcidListener(new TYCcidDelegateV30() {
                    @Override
                    public byte[] onCcidReceived(byte ccidCmd, byte slotNo, byte[] data) {
                        return ccidListener.onCcidReceived(ccidCmd, slotNo, data);
                    }
                });
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Makes no service calls and only updates the wrappers created by setPosServiceListener, so
     * before that call it has no effect.
     */
    public void setSecurityChipStartedListener(TYSecurityChipStartedListener securityChipStartedListener) {
        if (securityChipListener != null) {
            securityChipListener.setSecurityChipStartedListener(securityChipStartedListener);
        }

        if (posServiceListenerV30 != null) {
            posServiceListenerV30.setSecurityChipStartedListener(securityChipStartedListener);
        }
    }

    /**
     * The action string and flag are forwarded unchanged; the result is the service's boolean, or
     * false on failure.
     */
    public boolean switchAppEnable(String action, boolean isEnable) {
        try {
            if (mPosService != null) {
                return mPosService.switchAppEnable(action, isEnable);
            }

            if (mPosServiceV30 != null) {
                return mPosServiceV30.switchAppEnable(action, isEnable);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    public boolean switchGPS(boolean isOpen) {
        try {
            if (mPosService != null) {
                return mPosService.switchGPS(isOpen);
            }

            if (mPosServiceV30 != null) {
                return mPosServiceV30.switchGPS(isOpen);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    //设置APN
    public boolean setAPN(Context context, String name, String apn, String mcc, String mnc) {
        // With the older binding, the APN is written locally through the APN helper and the given
        // Context; the v30 binding handles it inside the service.
        try {
            if (mPosService != null) {
                APN myApn = new APN(context);
                int id = myApn.addAPN(name, apn, mcc, mnc);
                // addAPN returns -1 when no row was created, so nothing is selected and false is
                // returned.
                if (id == -1) {
                    return false;
                }
                // A valid id is made the current APN, and true is returned without checking
                // whether that selection took effect.
                myApn.setAPN(id);
                return true;
            }

            if (mPosServiceV30 != null) {
                return mPosServiceV30.setAPN(name, apn, mcc, mnc);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * A broadcast action to trigger a factory-reset.
     */
    public static final String ACTION_MASTER_CLEAR =
            "android.intent.action.MASTER_CLEAR";

    /**
     * The request to clear external storage.
     */
    public static final String EXTRA_WIPE_EXTERNAL_STORAGE = "android.intent.extra.WIPE_EXTERNAL_STORAGE";

    /**
     * A string that is attached to the MASTER_CLEAR intent, to indicate where the call came from.
     */
    public static final String EXTRA_REASON = "android.intent.extra.REASON";
}
