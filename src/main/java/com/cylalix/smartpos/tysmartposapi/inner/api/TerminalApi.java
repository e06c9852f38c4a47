package com.cylalix.smartpos.tysmartposapi.inner.api;

import android.content.Context;

import com.cylalix.smartpos.support.posservice.PosServiceSupport;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCardSearchedListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYCcidListener;
import com.cylalix.smartpos.tysmartposapi.ccid.listener.TYSecurityChipStartedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The system side of the pos service, next to DeviceApi's APDUs: apps, clock, properties, system
 * files, the EMV parameter stores and the service callbacks.
 */
public class TerminalApi {

    private final PosServiceSupport mPosServiceSupport;

    public TerminalApi(PosServiceSupport posServiceSupport) {
        mPosServiceSupport = posServiceSupport;
    }

    public String installApp(String apkPath) {
        return mPosServiceSupport.installApp(apkPath);
    }

    public String appUninstall(String packageName) {
        return mPosServiceSupport.appUninstall(packageName);
    }

    public boolean setSystemClock(String time) {
        return mPosServiceSupport.setSystemClock(time);
    }

    public void disableStatusBar(int[] islock) {
        mPosServiceSupport.disableStatusBar(islock);
    }

    public void reboot() {
        mPosServiceSupport.reboot();
    }

    public void recovery() {
        mPosServiceSupport.recovery();
    }

    public boolean setAPN(Context context, String name, String apn, String mcc, String mnc) {
        return mPosServiceSupport.setAPN(context, name, apn, mcc, mnc);
    }

    public boolean setProperties(String key, String value) {
        return mPosServiceSupport.setProperties(key, value);
    }

    public String getProperties(String key, String defValue) {
        return mPosServiceSupport.getProperties(key, defValue);
    }

    public boolean switchAppEnable(String packageName, boolean enable) {
        return mPosServiceSupport.switchAppEnable(packageName, enable);
    }

    public boolean switchGPS(boolean isOpen) {
        return mPosServiceSupport.switchGPS(isOpen);
    }

    public String getPosServiceVersion() {
        return mPosServiceSupport.getVersionName();
    }

    public void setLed(int lightIndex, boolean isOn) {
        mPosServiceSupport.setLed(lightIndex, isOn);
    }

    /** The file names in dirPath; empty when the service gives none. */
    public List<String> querySystemFile(String dirPath) {
        String[] files = mPosServiceSupport.querySystemFiles(dirPath);
        return files == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(files));
    }

    public boolean isFileExist(String fileName) {
        return mPosServiceSupport.isFileExist(fileName);
    }

    public String loadSystemFile(String fileName) {
        return mPosServiceSupport.loadSystemFile(fileName);
    }

    public boolean saveSystemFile(String fileName, String value, boolean isAppend) {
        return mPosServiceSupport.saveSystemFile(fileName, value, isAppend);
    }

    public void addAid(String hex) {
        mPosServiceSupport.addAid(hex);
    }

    public void addIcAid(String hex) {
        mPosServiceSupport.addIcAid(hex);
    }

    public void addRfAid(String hex) {
        mPosServiceSupport.addRfAid(hex);
    }

    public void addCapk(String hex) {
        mPosServiceSupport.addCapk(hex);
    }

    public List<byte[]> getAids() {
        return mPosServiceSupport.getAids();
    }

    public List<byte[]> getIcAids() {
        return mPosServiceSupport.getIcAids();
    }

    public List<byte[]> getRfAids() {
        return mPosServiceSupport.getRfAids();
    }

    public List<byte[]> getCapks() {
        return mPosServiceSupport.getCapks();
    }

    public void clearAids() {
        mPosServiceSupport.clearAIDParam();
    }

    public void clearIcAids() {
        mPosServiceSupport.clearIcAIDParam();
    }

    public void clearRfAids() {
        mPosServiceSupport.clearRfAIDParam();
    }

    public void clearCapks() {
        mPosServiceSupport.clearCAPKParam();
    }

    public void setCardSearchedListener(TYCardSearchedListener listener) {
        mPosServiceSupport.setCardSearchedListener(listener);
    }

    public void setCcidListener(TYCcidListener listener) {
        mPosServiceSupport.setCcidListener(listener);
    }

    public void setSecurityChipStartedListener(TYSecurityChipStartedListener listener) {
        mPosServiceSupport.setSecurityChipStartedListener(listener);
    }
}
