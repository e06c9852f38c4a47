/*
 * Carries the four version strings reported for the HSM (boot, core, application and hardware) as
 * a Parcelable value. There are no setters, so values come either from the four-argument
 * constructor or from a parcel read back through CREATOR and the inherited readFromParcelable
 * helper. writeToParcel mirrors this with writeFromParcel.
 */
package com.melvelia.basesdk.device.hsm;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * HSM版本类
 *
 */

public class HSMVersion extends BaseParcelable implements Parcelable {

    @FieldNumber(1)
    private String bootVersion;
    @FieldNumber(2)
    private String coreVersion;
    @FieldNumber(3)
    private String appVersion;
    @FieldNumber(4)
    private String hwVersion;

    /**
     * Arguments are stored as given and nulls are not rejected; toString would then print them as
     * 'null' inside the quotes.
     */
    public HSMVersion(String bootVersion, String coreVersion, String appVersion, String hwVersion) {
        this.bootVersion = bootVersion;
        this.coreVersion = coreVersion;
        this.appVersion = appVersion;
        this.hwVersion = hwVersion;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getCoreVersion() {
        return coreVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    protected HSMVersion(Parcel in) {
        readFromParcelable(in);
    }

    /**
     * Rebuilds an instance on the receiving side through the protected Parcel constructor, since
     * the class has no no-argument constructor.
     */
    public static final Creator<HSMVersion> CREATOR = new Creator<HSMVersion>() {
        @Override
        public HSMVersion createFromParcel(Parcel source) {
            return new HSMVersion(source);
        }

        @Override
        public HSMVersion[] newArray(int size) {
            return new HSMVersion[size];
        }
    };

    @Override
    public String toString() {
        return "HSMVersion{" +
                "bootVersion='" + bootVersion + '\'' +
                ", coreVersion='" + coreVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", hwVersion='" + hwVersion + '\'' +
                '}';
    }
}
