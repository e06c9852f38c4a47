/*
 * Names the device kinds that can be requested from the device manager. Each kind crosses binder
 * calls as its constant name and is rebuilt with valueOf.
 */
package com.pos.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumDevice implements Parcelable {
	PRINTERK9,
	SYSTEM,
	PSAM,
    SCANNER,       
    SCANPRO,
	SCANQ7,
    PRINTER;    
    
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(name());
    }

	@Override
	public final int describeContents() {
		return 0;
	}
    
    public static final Creator<EnumDevice> CREATOR = new Creator<EnumDevice>() {

		@Override
		public EnumDevice createFromParcel(Parcel source) {
			// Because the name is sent rather than the ordinal, reordering the constants is
			// harmless. A name unknown to the receiving side makes valueOf throw
			// IllegalArgumentException.
			return EnumDevice.valueOf(source.readString());
		}

		@Override
		public EnumDevice[] newArray(int size) {
			return new EnumDevice[size];
		}

    };
}
