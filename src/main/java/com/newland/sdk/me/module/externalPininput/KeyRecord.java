package com.newland.sdk.me.module.externalPininput;

/**
 * The working keys kept on the terminal for one master key group (hex strings, DES and SM4).
 */
public class KeyRecord {
    private String groupNo;
    private String pin;
    private String pinSm4;
    private String track;
    private String trackSm4;
    private String mac;
    private String macSm4;
    private String dataEncry;
    private String dataEncrySm4;

    public String getGroupNo() { return groupNo; }
    public void setGroupNo(String groupNo) { this.groupNo = groupNo; }
    public String getPin() { return pin; }
    public void setPin(String pin) { this.pin = pin; }
    public String getPinSm4() { return pinSm4; }
    public void setPinSm4(String pinSm4) { this.pinSm4 = pinSm4; }
    public String getTrack() { return track; }
    public void setTrack(String track) { this.track = track; }
    public String getTrackSm4() { return trackSm4; }
    public void setTrackSm4(String trackSm4) { this.trackSm4 = trackSm4; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getMacSm4() { return macSm4; }
    public void setMacSm4(String macSm4) { this.macSm4 = macSm4; }
    public String getDataEncry() { return dataEncry; }
    public void setDataEncry(String dataEncry) { this.dataEncry = dataEncry; }
    public String getDataEncrySm4() { return dataEncrySm4; }
    public void setDataEncrySm4(String dataEncrySm4) { this.dataEncrySm4 = dataEncrySm4; }
}
