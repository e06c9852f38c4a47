/* Stand-in for the location SDK class HWLocation (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.hms.location;

import java.util.Map;

public class HWLocation {
    public Map<String, Object> extraInfo;
    public double mAltitude;
    public float mBearing;
    public float mBearingAccuracyDegrees;
    public String mCity;
    public String mCountryCode;
    public String mCountryName;
    public String mCounty;
    public long mElapsedRealtimeNanos;
    public String mFeatureName;
    public float mHorizontalAccuracyMeters;
    public double mLatitude;
    public double mLongitude;
    public String mPhone;
    public String mPostalCode;
    public String mProvider;
    public float mSpeed;
    public float mSpeedAccuracyMetersPerSecond;
    public String mState;
    public String mStreet;
    public long mTime;
    public String mUrl;
    public float mVerticalAccuracyMeters;
}
