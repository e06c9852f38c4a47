/*
 * Holds magnetic-stripe read results so they can cross Binder: one standard value plus, for each
 * of three tracks, a status int and a byte array. writeToParcel and readFromParcel use one fixed
 * field order, and CREATOR rebuilds instances through the parcel constructor when the listener
 * stub unpacks onMagCardDetected. Fields are public and also reachable through getters and
 * setters. The setters store the given array references without copying.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *Emv and Mag....
 */
public class IMagCardResponse  implements Parcelable{

	/**
	 * The listener stub calls createFromParcel after reading a nonzero presence flag.
	 */
	public static final Creator<IMagCardResponse> CREATOR = new Creator<IMagCardResponse>()
	{
		public final IMagCardResponse createFromParcel(Parcel parcel){
			return new IMagCardResponse(parcel);
		}
		public final IMagCardResponse[] newArray(int size){
			return new IMagCardResponse[size];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// This order is the wire format, and readFromParcel must read the same sequence. Byte
		// arrays go through writeByteArray/createByteArray, so a null track array comes back as
		// null.
		parcel.writeInt(trackStandard);
		parcel.writeInt(track1Status);
		parcel.writeByteArray(track1Data);
		parcel.writeInt(track2Status);
		parcel.writeByteArray(track2Data);
		parcel.writeInt(track3Status);
		parcel.writeByteArray(track3Data);
	}
	
	public void setTrackStandard(int trackStandard)
	{
		this.trackStandard = trackStandard;
	}
	public void setTrack3Status(int track3Status)
	{
		this.track3Status = track3Status;
	}
	public void setTrack3Data(byte[] track3Data)
	{
		this.track3Data = track3Data;
	}
	public void setTrack2Status(int track2Status)
	{
		this.track2Status = track2Status;
	}
	public void setTrack2Data(byte[] track2Data)
	{
		this.track2Data = track2Data;
	}
	public void setTrack1Status(int track1Status)
	{
		this.track1Status = track1Status;
	}
	public void setTrack1Data(byte[] track1Data)
	{
		this.track1Data = track1Data;
	}
	
	/**
	 * Overwrites every field from the parcel's current read position. A parcel written in a
	 * different order would land values in the wrong fields.
	 */
	public void readFromParcel(Parcel parcel){
		this.trackStandard = parcel.readInt();
		this.track1Status = parcel.readInt();
		this.track1Data = parcel.createByteArray();
		this.track2Status = parcel.readInt();
		this.track2Data = parcel.createByteArray();
		this.track3Status = parcel.readInt();
		this.track3Data = parcel.createByteArray();
	}

	public IMagCardResponse(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}
	
	/**
	 * Leaves every int at 0 and every array null until the setters or fields are assigned.
	 */
	public IMagCardResponse()
	{
	}

	// public fields
	public int trackStandard;
	public int track1Status;
	public byte[] track1Data;
	public int track2Status;
	public byte[] track2Data;
	public int track3Status;
	public byte[] track3Data;
	
	// public method
	public int getTrackStandard(){
		return this.trackStandard;
	}
	public int getTrack3Status(){
		return this.track3Status;
	}
	public byte[] getTrack3Data(){
		return this.track3Data;
	}
	public int getTrack2Status(){
		return this.track2Status;
	}
	public byte[] getTrack2Data(){
		return this.track2Data;
	}
	public int getTrack1Status(){
		return this.track1Status;
	}
	public byte[] getTrack1Data(){
		return this.track1Data;
	}
}
