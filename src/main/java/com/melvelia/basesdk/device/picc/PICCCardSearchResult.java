/*
 * Holds one card search result (an int card type, a byte-array CSN and a single SAK byte) and
 * moves it through an Android Parcel. The fields carry @FieldNumber tags, and parcel writing and
 * reading are handed to the BaseParcelable helpers writeFromParcel and readFromParcelable.
 */
package com.melvelia.basesdk.device.picc;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class PICCCardSearchResult extends BaseParcelable implements Parcelable {

	/**
	 * Android looks up this static CREATOR field when rebuilding the object, and createFromParcel
	 * goes through the protected Parcel constructor.
	 */
	public static final Creator<PICCCardSearchResult> CREATOR = new Creator<PICCCardSearchResult>() {
		@Override
		public PICCCardSearchResult createFromParcel(Parcel in) {
			return new PICCCardSearchResult(in);
		}

		@Override
		public PICCCardSearchResult[] newArray(int size) {
			return new PICCCardSearchResult[size];
		}
	};

	@FieldNumber(1)
	private int cardType;

	@FieldNumber(2)
	private byte[] cardCsn;

	@FieldNumber(3)
	private byte sak;


	public PICCCardSearchResult() {
	}


	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public byte[] getCardCsn() {
		return cardCsn;
	}

	public void setCardCsn(byte[] cardCsn) {
		this.cardCsn = cardCsn;
	}

	public byte getSak() {
		return sak;
	}

	public void setSak(byte sak) {
		this.sak = sak;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeFromParcel(dest, flags);
	}

	/**
	 * Fills the fields with readFromParcelable, which must match the writeFromParcel call in
	 * writeToParcel.
	 */
	protected PICCCardSearchResult(Parcel in) {
		readFromParcelable(in);
	}

	@Override
	public String toString() {
		// The CSN is printed as hex, but sak is a Java byte and prints as a signed decimal, so
		// 0x88 shows as -120.
		return "PICCCardSearchResult{" +
				"cardType=" + cardType +
				", cardCsn=" + ByteUtils.byteArray2HexString(cardCsn) +
				", sak=" + sak +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
