/*
 * Holds the raw byte fields of a child package: version, length, signature flag, signature data
 * and a CRC16. Each setter logs the incoming bytes as hex at error level under tag "2222" and then
 * stores the array reference as given.
 */
package com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import io.sentry.android.core.SentryLogcatAdapter;

public class ChildPkg {
    /**
     * Unlike the other fields, childVer has package access, so classes in this package can read it
     * without the getter.
     */
    byte[] childVer;
    private byte[] appLen = null;
    private byte[] signFlag = null;
    private byte[] signData = null;
    private byte[] codeCrc16 = null;

    public byte[] getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(byte[] signFlag) {
        // The array is logged before being stored, and the stored value is the caller's reference
        // itself, so later changes to that array show through the getter.
        SentryLogcatAdapter.e("2222", "signFlag = " + GPMethods.bytesToHexString(signFlag));
        this.signFlag = signFlag;
    }

    public byte[] getCodeCrc16() {
        return codeCrc16;
    }

    public void setCodeCrc16(byte[] codeCrc16) {
        SentryLogcatAdapter.e("2222", "" + GPMethods.bytesToHexString(codeCrc16));
        this.codeCrc16 = codeCrc16;
    }

    public byte[] getAppLen() {
        return appLen;
    }

    public void setAppLen(byte[] appLen) {
        SentryLogcatAdapter.e("2222", "appLen = " + GPMethods.bytesToHexString(appLen));
        this.appLen = appLen;
    }

    public byte[] getSignData() {
        return signData;
    }

    public void setSignData(byte[] signData) {
        SentryLogcatAdapter.e("2222", "signData = " + GPMethods.bytesToHexString(signData));
        this.signData = signData;
    }

    public byte[] getChildVer() {
        return childVer;
    }

    public void setChildVer(byte[] childVer) {
        SentryLogcatAdapter.e("2222", "childVer = " + GPMethods.bytesToHexString(childVer));
        this.childVer = childVer;
    }
}
