package com.bellevan.library.smartpos.magreader;

/**
 * The three tracks of a swiped card as text; a track not read is null.
 */
public class TrackDataInfo {
    private String mTrack1Data;
    private String mTrack2Data;
    private String mTrack3Data;

    public String getmTrack1Data() {
        return mTrack1Data;
    }

    public void setmTrack1Data(String mTrack1Data) {
        this.mTrack1Data = mTrack1Data;
    }

    public String getmTrack2Data() {
        return mTrack2Data;
    }

    public void setmTrack2Data(String mTrack2Data) {
        this.mTrack2Data = mTrack2Data;
    }

    public String getmTrack3Data() {
        return mTrack3Data;
    }

    public void setmTrack3Data(String mTrack3Data) {
        this.mTrack3Data = mTrack3Data;
    }
}
