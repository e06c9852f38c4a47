/*
 * Pairs a raw byte array with an int amount and moves both through an Android Parcel. The write
 * side emits a length prefix, then each byte, then the amount. createFromParcel reads the same
 * sequence and checks the length before it allocates.
 */
package com.cylalix.smartpos.service;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.nio.ByteBuffer;

/**
 * @Description：钱包类
 */
public class MoneyValue implements android.os.Parcelable {
    private byte[] userData;
    private int money;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userData must be non-null here, because its length is read directly.
        dest.writeInt(userData.length);
        for(int i=0;i<userData.length;i++)
            dest.writeByte(userData[i]);
        dest.writeInt(money);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoneyValue> CREATOR = new Creator<MoneyValue>() {
        @Override
        public MoneyValue[] newArray(int size) {
            return new MoneyValue[size];
        }

        @Override
        public MoneyValue createFromParcel(Parcel in) {
            int userDataSize = in.readInt();
            // A negative length, or one larger than the bytes left in the parcel, fails with
            // BadParcelableException before any buffer is allocated.
            if (userDataSize < 0 || userDataSize > in.dataAvail()) {
                throw new BadParcelableException("Invalid user data length: " + userDataSize);
            }
            ByteBuffer userData = ByteBuffer.allocate(userDataSize);
            for(int i=0;i<userDataSize;i++) {
                userData.put(in.readByte());
            }
            // The amount sits after the last data byte, so it can only be read once the loop has
            // consumed all userDataSize bytes.
            return new MoneyValue(userData.array(), in.readInt());
        }
    };

    public void setUserData(byte[] data){
        this.userData = data;
    }
    public void setMoney(int money){
        this.money = money;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's changes show up in this
     * object.
     */
    public byte[] getUserData(){
        return this.userData;
    }
    public int getMoney(){
        return this.money;
    }

    public MoneyValue(byte[] userData, int money){
        this.userData = userData;
        this.money = money;
    }
}
