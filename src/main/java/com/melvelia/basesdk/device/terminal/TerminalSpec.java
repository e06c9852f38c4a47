package com.melvelia.basesdk.device.terminal;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * Device description (maker, model, OS, serial and version data) sent across processes through the
 * BaseParcelable routines.
 */
public class TerminalSpec extends BaseParcelable implements Parcelable {

    @FieldNumber(4)

    private String APILevel;
    @FieldNumber(3)

    private String OSVersion;
    @FieldNumber(1)

    private String manufacturer;
    @FieldNumber(2)

    private String model;

    @FieldNumber(5)

    private String serialNumber;

    @FieldNumber(6)

    private String moduleVersion;

    /**
     * sdkVersion is the only numeric field and stays 0 until set. The string fields start as null.
     */
    @FieldNumber(7)

    private int sdkVersion;
    public String getManufacturer() {

        return manufacturer;
    }

    /**
     * Sets the manufacturer.
     *
     * @param manufacturer the new manufacturer
     */
    public void setManufacturer(String manufacturer) {

        this.manufacturer = manufacturer;
    }

    public String getModel() {

        return model;
    }

    /**
     * Sets the model.
     *
     * @param model the new model
     */
    public void setModel(String model) {

        this.model = model;
    }

    public String getOSVersion() {

        return OSVersion;
    }

    /**
     * Sets the os version.
     *
     * @param OSVersion the new os version
     */
    public void setOSVersion(String OSVersion) {

        this.OSVersion = OSVersion;
    }

    /**
     * APILevel is held as a String, as OSVersion is; no format is checked on set.
     */
    public String getAPILevel() {

        return APILevel;
    }

    /**
     * Sets the api level.
     *
     * @param APILevel the new api level
     */
    public void setAPILevel(String APILevel) {

        this.APILevel = APILevel;
    }

    public String getSerialNumber() {

        return serialNumber;
    }

    /**
     * Sets the serial number.
     *
     * @param serialNumber the new serial number
     */
    public void setSerialNumber(String serialNumber) {

        this.serialNumber = serialNumber;
    }

    public String getModuleVersion() {

        return moduleVersion;
    }

    /**
     * Sets the module version.
     *
     * @param moduleVersion the new module version
     */
    public void setModuleVersion(String moduleVersion) {

        this.moduleVersion = moduleVersion;
    }

    public int getSdkVersion() {

        return sdkVersion;
    }

    /**
     * Sets the sdk version.
     *
     * @param sdkVersion the new sdk version
     */
    public void setSdkVersion(int sdkVersion) {

        this.sdkVersion = sdkVersion;
    }

    public TerminalSpec() {

    }

    /**
     * Fills every field from the parcel. It must stay paired with writeToParcel through the
     * base-class routines.
     */
    protected TerminalSpec(Parcel in) {

        readFromParcelable(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        writeFromParcel(dest, flags);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // A null string field prints as 'null' inside quotes, so an unset value looks the same as
        // the literal text null.
        return "TerminalSpec{" + "manufacturer='" + this.manufacturer + '\'' + ", model='" + this.model + '\'' + ", OSVersion='" + this.OSVersion + '\''
                + ", APILevel='" + this.APILevel + '\'' + ", serialNumber='" + this.serialNumber + '\'' + ", moduleVersion='" + this.moduleVersion
                + '\'' + ", sdkVersion=" + this.sdkVersion + '}';
    }

    /**
     * Android finds this field by name when unmarshalling, so its name and modifiers must not
     * change.
     */
    public static final Creator<TerminalSpec> CREATOR = new Creator<TerminalSpec>() {
        @Override
        public TerminalSpec createFromParcel(Parcel in) {

            return new TerminalSpec(in);
        }

        @Override
        public TerminalSpec[] newArray(int size) {

            return new TerminalSpec[size];
        }
    };
}
