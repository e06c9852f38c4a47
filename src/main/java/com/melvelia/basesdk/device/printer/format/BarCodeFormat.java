package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * Barcode print options sent across processes as a Parcelable. The field values are moved by the
 * BaseParcelable routines, not written out one by one here.
 */
public class BarCodeFormat extends BaseParcelable implements Parcelable {

    /**
     * Unless a setter is called, a new instance prints left-aligned, as CODE39, with the readable
     * text below the bars.
     */
    @FieldNumber(1)

    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;

    @FieldNumber(2)

    private PrintBarCodeHriLocation hriLocation = PrintBarCodeHriLocation.FORMAT_BARCODE_HRI_LOCATION_DOWN;

    @FieldNumber(3)

    private PrintBarCodeType barCodeType = PrintBarCodeType.BARCODE_TYPE_CODE39;

    /**
     * width and height start at 0 and are not range-checked here.
     */
    @FieldNumber(4)

    private int width;

    @FieldNumber(5)

    private int height;

    public BarCodeFormat() {

    }

    /**
     * Used only by CREATOR. It must read through the same base-class routine that writeToParcel
     * writes with, so that the two stay in step.
     */
    protected BarCodeFormat(Parcel in) {

        readFromParcelable(in);
    }

    /**
     * Gets the align.
     *
     * @return the align
     */
    public PrintAlign getAlign() {

        return this.align;
    }

    /**
     * Sets the align.
     *
     * @param align the new align
     */
    public void setAlign(PrintAlign align) {

        this.align = align;
    }

    /**
     * Gets the hri location.
     *
     * @return the hri location
     */
    public PrintBarCodeHriLocation getHriLocation() {

        return this.hriLocation;
    }

    /**
     * Sets the hri location.
     *
     * @param hriLocation the new hri location
     */
    public void setHriLocation(PrintBarCodeHriLocation hriLocation) {

        this.hriLocation = hriLocation;
    }

    /**
     * Gets the bar code type.
     *
     * @return the bar code type
     */
    public PrintBarCodeType getBarCodeType() {

        return this.barCodeType;
    }

    /**
     * Sets the bar code type.
     *
     * @param barCodeType the new bar code type
     */
    public void setBarCodeType(PrintBarCodeType barCodeType) {

        this.barCodeType = barCodeType;
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public int getWidth() {

        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param width the new width
     */
    public void setWidth(int width) {

        this.width = width;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {

        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param height the new height
     */
    public void setHeight(int height) {

        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        writeFromParcel(dest, flags);
    }

    @Override
    public int describeContents() {

        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        return "BarCodeFormat{" + "align=" + this.align + ", hriLocation=" + this.hriLocation + ", barCodeType=" + this.barCodeType + ", width="
                + this.width + ", height=" + this.height + '}';
    }

    /**
     * Android looks this field up by name when rebuilding instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<BarCodeFormat> CREATOR = new Creator<BarCodeFormat>() {
        @Override
        public BarCodeFormat createFromParcel(Parcel in) {

            return new BarCodeFormat(in);
        }

        @Override
        public BarCodeFormat[] newArray(int size) {

            return new BarCodeFormat[size];
        }
    };
}
