/*
 * Carries the answers from polling a contactless card across Binder: seven byte arrays plus type
 * and subType ints. writeToParcel emits the arrays and then the two ints, and readFromParcel
 * consumes them in the same order. CREATOR rebuilds instances for the listener stub's
 * onRfCardDetected. toString renders the arrays as uppercase hex, and resetByte clears every
 * field.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class IRfCardResponse implements Parcelable
{
	public static final Parcelable.Creator<IRfCardResponse> CREATOR = new Parcelable.Creator<IRfCardResponse>()
	{

		@Override
		public final IRfCardResponse[] newArray(int size)
		{
			return new IRfCardResponse[size];
		}
		@Override
		public final IRfCardResponse createFromParcel(Parcel parcel)
		{
			return new IRfCardResponse(parcel);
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
		// This order is the wire format: seven arrays, then type, then subType. readFromParcel
		// must match it, and null arrays come back as null.
		parcel.writeByteArray(ATQA);
		parcel.writeByteArray(ATQB);
		parcel.writeByteArray(ATS);
		parcel.writeByteArray(ATTRIBResp);
		parcel.writeByteArray(PUPI);
		parcel.writeByteArray(UID);
		parcel.writeByteArray(SAK);
		parcel.writeInt(type);
		parcel.writeInt(subType);
	}

	/**
	 * Non-null arrays get one line each, but SAK always gets a line, left empty when SAK is null.
	 * For example, ATQA {0x04,0x00} with everything else null gives
	 * "ISO14443_PollingInfo:\nATQA:0400\nSAK:\n".
	 */
	@Override
	public String toString()
	{
		String base = "ISO14443_PollingInfo:\n";
		if (ATQA != null)
			base += ("ATQA:" + Bytes2HexString(ATQA) + "\n");
		if (ATQB != null)
			base += ("ATQB:" + Bytes2HexString(ATQB) + "\n");
		if (ATS != null)
			base += ("ATS:" + Bytes2HexString(ATS) + "\n");
		if (ATTRIBResp != null)
			base += ("ATTRIBResp:" + Bytes2HexString(ATTRIBResp) + "\n");
		if (PUPI != null)
			base += ("PUPI:" + Bytes2HexString(PUPI) + "\n");
		if (UID != null)
			base += ("UID:" + Bytes2HexString(UID) + "\n");
		base += ("SAK:" + (SAK != null ? Bytes2HexString(SAK) : "") + "\n");
		return base;
	}

	public void setUID(byte[] UID)
	{
		this.UID = UID;
	}

	public void setType(int type)
	{
		// Keeps only the low 8 bits: 0x1A5 is stored as 0xA5 (165), and -1 as 255.
		this.type = type & 0xFF;
	}

	public void setSubType(int subType)
	{
		this.subType = subType & 0xFF;
	}

	public void setSAK(byte[] SAK)
	{
		this.SAK = SAK;
	}

	public void setPUPI(byte[] PUPI)
	{
		this.PUPI = PUPI;
	}

	public void setATTRIBResp(byte[] ATTRIBResp)
	{
		this.ATTRIBResp = ATTRIBResp;
	}

	public void setATS(byte[] ATS)
	{
		this.ATS = ATS;
	}

	public void setATQB(byte[] ATQB)
	{
		this.ATQB = ATQB;
	}

	public void setATQA(byte[] ATQA)
	{
		this.ATQA = ATQA;
	}

	/**
	 * Returns every field to the state the no-arg constructor leaves: null arrays and zero ints.
	 */
	public void resetByte()
	{
		this.ATQA = null;
		this.ATQB = null;
		this.ATS = null;
		this.ATTRIBResp = null;
		this.PUPI = null;
		this.UID = null;
		this.SAK = null;
		this.type = 0;
		this.subType = 0;
	}

	/**
	 * Reads raw ints for type and subType, so values arrive exactly as the sender wrote them.
	 */
	public void readFromParcel(Parcel parcel)
	{
		this.ATQA = parcel.createByteArray();
		this.ATQB = parcel.createByteArray();
		this.ATS = parcel.createByteArray();
		this.ATTRIBResp = parcel.createByteArray();
		this.PUPI = parcel.createByteArray();
		this.UID = parcel.createByteArray();
		this.SAK = parcel.createByteArray();
		this.type = parcel.readInt();
		this.subType = parcel.readInt();
	}

	public IRfCardResponse(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	public IRfCardResponse()
	{
	}

	private byte[] ATQA;
	private byte[] ATQB;
	private byte[] ATS;
	private byte[] ATTRIBResp;
	private byte[] PUPI;
	private byte[] UID;
	private byte[] SAK;
	private int type;
	private int subType;

	public byte[] getUID()
	{
		return this.UID;
	}

	public int getType()
	{
		return this.type;
	}

	public int getSubType()
	{
		return this.subType;
	}

	public byte[] getSAK()
	{
		return this.SAK;
	}

	public byte[] getPUPI()
	{
		return this.PUPI;
	}

	public byte[] getATTRIBResp()
	{
		return this.ATTRIBResp;
	}

	public byte[] getATS()
	{
		return this.ATS;
	}

	public byte[] getATQB()
	{
		return this.ATQB;
	}

	public byte[] getATQA()
	{
		return this.ATQA;
	}

	/**
	 * Produces two uppercase hex digits per byte. Masking with 0xFF keeps negative bytes positive,
	 * so (byte)0x8A gives "8A", and a single digit is padded, so 0x05 gives "05". An empty array
	 * gives "". The array must be non-null, which toString checks before calling.
	 */
	private static String Bytes2HexString(byte[] b)
	{
		String ret = "";
		for (int i = 0; i < b.length; i++)
		{
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1)
			{
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}
}
