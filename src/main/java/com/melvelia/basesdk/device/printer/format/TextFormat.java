package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

/**
 * Text print options sent across processes. Like BarCodeFormat, it relies on the BaseParcelable
 * routines to move its annotated fields.
 */
public class  TextFormat extends BaseParcelable implements Parcelable {

    /**
     * With the defaults, text prints left-aligned at size 24, with no line and without bold,
     * italic or reverse.
     */
    @FieldNumber(1)

    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;

    @FieldNumber(2)

    private PrintFontLineThrough lineThrough = PrintFontLineThrough.FORMAT_NORMAL;

    /**
     * fontSize is stored as given; zero or negative values are not rejected here.
     */
    @FieldNumber(3)

    private int fontSize = 24;

    @FieldNumber(4)

    private boolean isBold = false;

    @FieldNumber(5)

    private boolean isItalic = false;

    @FieldNumber(6)

    private boolean isReverse = false;


    public TextFormat() {

    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel. Both must go through the
     * base-class routines so the fields come back to the same places.
     */
    protected TextFormat(Parcel in) {

        readFromParcelable(in);
    }

    /**
     * Gets the align.
     *
     * @return the align
     */
    public PrintAlign getAlign() {

        return align;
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
     * Gets the line through.
     *
     * @return the line through
     */
    public PrintFontLineThrough getLineThrough() {

        return lineThrough;
    }

    /**
     * Sets the line through.
     *
     * @param lineThrough the new line through
     */
    public void setLineThrough(PrintFontLineThrough lineThrough) {

        this.lineThrough = lineThrough;
    }

    /**
     * Gets the font size.
     *
     * @return the font size
     */
    public int getFontSize() {

        return fontSize;
    }

    /**
     * Sets the font size.
     *
     * @param fontSize the new font size
     */
    public void setFontSize(int fontSize) {

        this.fontSize = fontSize;
    }

    /**
     * Checks if is bold.
     *
     * @return true, if is bold
     */
    public boolean isBold() {

        return isBold;
    }

    /**
     * Sets the bold.
     *
     * @param bold the new bold
     */
    public void setBold(boolean bold) {

        isBold = bold;
    }

    /**
     * Checks if is italic.
     *
     * @return true, if is italic
     */
    public boolean isItalic() {

        return isItalic;
    }

    /**
     * Sets the italic.
     *
     * @param italic the new italic
     */
    public void setItalic(boolean italic) {

        isItalic = italic;
    }

    /**
     * Checks if is reverse.
     *
     * @return true, if is reverse
     */
    public boolean isReverse() {

        return isReverse;
    }

    /**
     * Sets the reverse.
     *
     * @param reverse the new reverse
     */
    public void setReverse(boolean reverse) {

        isReverse = reverse;
    }

    @Override
    public String toString() {

        // The enum fields print by their constant names.
        return "TextFormat{" + "align=" + align + ", lineThrough=" + lineThrough + ", fontSize=" + fontSize + ", isBold=" + isBold + ", isItalic="
                + isItalic + ", isReverse=" + isReverse + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        writeFromParcel(dest, flags);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Android needs this exact public static name to recreate TextFormat instances from a parcel.
     */
    public static final Creator<TextFormat> CREATOR = new Creator<TextFormat>() {
        @Override
        public TextFormat createFromParcel(Parcel in) {

            return new TextFormat(in);
        }

        @Override
        public TextFormat[] newArray(int size) {

            return new TextFormat[size];
        }
    };
}
