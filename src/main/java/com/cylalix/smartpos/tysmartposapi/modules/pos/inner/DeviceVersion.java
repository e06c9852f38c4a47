/*
 * Plain bean for a device's version details: the Android and custom builds, the POS service, boot,
 * software and sub versions, and a params string. Each field is set and read only through its
 * accessor pair, with no parsing or checks.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

public class DeviceVersion {

    private String androidVersion;

    private String customVersion;

    private String posServiceVersion;

    /**
     * The field name and accessor spelling are used as they stand: getBootVerion and setBootVerion
     * read and write this field.
     */
    private String BootVerion;

    /**
     * The capitalized fields are assigned without this, because the setter parameters start in
     * lower case and do not shadow them.
     */
    private String SoftVersion;

    private String SubVersion;

    private String paramsInfo;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getCustomVersion() {
        return customVersion;
    }

    public void setCustomVersion(String customVersion) {
        this.customVersion = customVersion;
    }

    public String getPosServiceVersion() {
        return posServiceVersion;
    }

    public void setPosServiceVersion(String posServiceVersion) {
        this.posServiceVersion = posServiceVersion;
    }

    public String getBootVerion() {
        return BootVerion;
    }

    public void setBootVerion(String bootVerion) {
        BootVerion = bootVerion;
    }

    public String getSoftVersion() {
        return SoftVersion;
    }

    public void setSoftVersion(String softVersion) {
        SoftVersion = softVersion;
    }

    public String getSubVersion() {
        return SubVersion;
    }

    public void setSubVersion(String subVersion) {
        SubVersion = subVersion;
    }

    public String getParamsInfo() {
        return paramsInfo;
    }

    public void setParamsInfo(String paramsInfo) {
        this.paramsInfo = paramsInfo;
    }

    /**
     * Quotes each value in single quotes, so an unset field shows as 'null'.
     */
    @Override
    public String toString() {
        return "DeviceVersion{" +
                "androidVersion='" + androidVersion + '\'' +
                ", customVersion='" + customVersion + '\'' +
                ", posServiceVersion='" + posServiceVersion + '\'' +
                ", BootVerion='" + BootVerion + '\'' +
                ", SoftVersion='" + SoftVersion + '\'' +
                ", SubVersion='" + SubVersion + '\'' +
                ", paramsInfo='" + paramsInfo + '\'' +
                '}';
    }
}
