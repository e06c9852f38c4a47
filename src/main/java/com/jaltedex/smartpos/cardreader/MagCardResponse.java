/*
 * Carries a magnetic-stripe read result: a track standard code plus, for each of the three tracks,
 * a decode status int and a raw byte array, all public and also reachable through getters and
 * setters.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * 磁条卡信息实体类
 *
 */
public class MagCardResponse {

    /**
     * These are the named values for trackStandard; the field has no default set here, so an unset
     * object reports 0, which matches neither constant.
     */
    public final static int MAG_CARD_TYPE_ISO7811 = 1;
    public final static int MAG_CARD_TYPE_JIS = 2;

    public int trackStandard;// 磁道标准
    public int track3Status = 0;// 3轨解密状态

    /**
     * Track arrays start as null, so a caller must null-check each track before reading it; the
     * setters store the given array reference itself rather than a copy.
     */
    public byte[] track3Data = null;// 3轨数据

    public int track2Status = 0;// 2轨解密状态

    public byte[] track2Data = null;//2轨数据

    public int track1Status = 0;// 1轨解密状态

    public byte[] track1Data = null;// 1轨数据

    public void setTrackStandard(int trackStandard) {
        this.trackStandard = trackStandard;
    }

    public void setTrack3Status(int track3Status) {
        this.track3Status = track3Status;
    }

    public void setTrack3Data(byte[] track3Data) {
        this.track3Data = track3Data;
    }

    public void setTrack2Status(int track2Status) {
        this.track2Status = track2Status;
    }

    public void setTrack2Data(byte[] track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack1Status(int track1Status) {
        this.track1Status = track1Status;
    }

    public void setTrack1Data(byte[] track1Data) {
        this.track1Data = track1Data;
    }

    public int getTrackStandard() {
        return trackStandard;
    }

    public int getTrack3Status() {
        return track3Status;
    }

    public byte[] getTrack3Data() {
        return track3Data;
    }

    public int getTrack2Status() {
        return track2Status;
    }

    public byte[] getTrack2Data() {
        return track2Data;
    }

    public int getTrack1Status() {
        return track1Status;
    }

    public byte[] getTrack1Data() {
        return track1Data;
    }
}
