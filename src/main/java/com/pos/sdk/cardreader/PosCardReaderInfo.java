/*
 * Holds one card's data (category, type, channel, serial number and attribute bytes) and carries
 * it across Binder calls as a Parcelable. writeToParcel, readFromParcel and CREATOR all use the
 * same order, three ints then two byte arrays, so a change to one must be made in all three. The
 * copy constructor and copyFrom duplicate the arrays instead of sharing them.
 */
package com.pos.sdk.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

import com.pos.sdk.utils.PosUtils;

import java.util.Arrays;

/**
 * Card Reader Info.
 */

public class PosCardReaderInfo implements Parcelable {
    /**
     * The card category.
     */
    public int mCategory;
    /**
     * The card type.
     */
    public int mCardType;
    /**
     * Card channel.
     */
    public int mCardChannel;
    /**
     * The card serial number.
     */
    public byte[] mSerialNum;
    /**
     * The card attribute.
     */
    public byte[] mAttribute;
    
    /**
     * Starts with every int at 0 and both arrays null.
     */
    public PosCardReaderInfo() {
        mCategory = 0;
        mCardType = 0;
        mCardChannel = 0;
        mSerialNum = null;
        mAttribute = null;
    }
    
    /**
     * Stores the given arrays by reference, so later changes to them by the caller show through
     * here.
     */
    public PosCardReaderInfo(int category, int cardtype, int cardchannel, byte[] serialnum, byte[] attribute) {
        mCategory = category;
        mCardType = cardtype;
        mCardChannel = cardchannel;
        mSerialNum = serialnum;
        mAttribute = attribute;
    }
    
    /**
     * Copies each array when present; a null array in the source leaves this object's field null.
     */
    public PosCardReaderInfo(PosCardReaderInfo copy) {
        mCategory = copy.mCategory;
        mCardType = copy.mCardType;
        mCardChannel = copy.mCardChannel;
        if (copy.mSerialNum != null) {
            mSerialNum = Arrays.copyOf(copy.mSerialNum, copy.mSerialNum.length);
        }
        if (copy.mAttribute != null) {
            mAttribute = Arrays.copyOf(copy.mAttribute, copy.mAttribute.length);
        }
    }
    
    /**
     * Returns 0 because only ints and byte arrays are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeByteArray accepts null, and createByteArray then reads it back as null, so null
     * arrays survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCategory);
        dest.writeInt(mCardType);
        dest.writeInt(mCardChannel);
        dest.writeByteArray(mSerialNum);
        dest.writeByteArray(mAttribute);
    }
    
    /**
     * Fills this existing object in the exact order writeToParcel wrote the fields.
     */
    public void readFromParcel(Parcel source) {
        mCategory = source.readInt();
        mCardType = source.readInt();
        mCardChannel = source.readInt();
        mSerialNum = source.createByteArray();
        mAttribute = source.createByteArray();
    }
    
    public static final Parcelable.Creator<PosCardReaderInfo> CREATOR = new Parcelable.Creator<PosCardReaderInfo>() {
        // Reads into locals in the written order, then builds the object through the five-argument
        // constructor.
        public PosCardReaderInfo createFromParcel(Parcel source) {
            int mCategory = source.readInt();
            int mCardType = source.readInt();
            int mCardChannel = source.readInt();
            byte[] mSerialNum = source.createByteArray();
            byte[] mAttribute = source.createByteArray();
            return new PosCardReaderInfo(mCategory, mCardType, mCardChannel, mSerialNum, mAttribute);
        }

        public PosCardReaderInfo[] newArray(int size) {
            return new PosCardReaderInfo[size];
        }
    };
    
    /**
     * Unlike the copy constructor, a null array in the source leaves this object's current array
     * in place rather than clearing it.
     */
    public void copyFrom(PosCardReaderInfo copy) {
        mCategory = copy.mCategory;
        mCardType = copy.mCardType;
        mCardChannel = copy.mCardChannel;
        if (copy.mSerialNum != null) {
            mSerialNum = Arrays.copyOf(copy.mSerialNum, copy.mSerialNum.length);
        }
        if (copy.mAttribute != null) {
            mAttribute = Arrays.copyOf(copy.mAttribute, copy.mAttribute.length);
        }
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PosCardReaderInfo:");
        builder.append("mCategory= " + mCategory + ", ");
        builder.append("mCardType= " + mCardType + ", ");
        builder.append("mCardChannel= " + mCardChannel + ", ");
        // Arrays are rendered through PosUtils.bytesToHexString rather than printed as array
        // references.
        builder.append("mSerialNum= " + PosUtils.bytesToHexString(mSerialNum) + ", ");
        builder.append("mAttribute= " + PosUtils.bytesToHexString(mAttribute));
        return builder.toString();
    }
}
