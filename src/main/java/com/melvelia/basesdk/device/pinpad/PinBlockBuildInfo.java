/*
 * Bundles the inputs for building a PIN block: key algorithm and index, block mode, card number
 * and PAN block, and input length bounds. Amount, the DUKPT flag, derive type, bypass, voice
 * prompt and retry count are optional and set afterwards. All thirteen fields carry @FieldNumber
 * tags and cross an Android Parcel through the BaseParcelable helpers.
 */
package com.melvelia.basesdk.device.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class PinBlockBuildInfo extends BaseParcelable implements Parcelable {

	@FieldNumber(1)
	private int keyAlgorithmType;

	@FieldNumber(2)
	private int keyIndex;

	@FieldNumber(3)
	private int pinBlockMode;

	@FieldNumber(4)
	private String cardNO;

	@FieldNumber(5)
	private long amount;

	@FieldNumber(6)
	private boolean dukptKey;

	@FieldNumber(7)
	private int deriveType;

	@FieldNumber(8)
	private int minInputLen;

	@FieldNumber(9)
	private int maxInputLen;

	@FieldNumber(10)
	private boolean enableByPass;

	@FieldNumber(11)
	private boolean voicePrompt;

	/**
	 * The array passed in is stored by reference, so later changes by the caller show up here.
	 */
	@FieldNumber(12)
	private byte[] panBlock;

	@FieldNumber(13)
	private int pinRetryCount;


	/**
	 * Sets seven fields. The rest stay at Java defaults (amount 0, flags false, deriveType and
	 * pinRetryCount 0) until their setters are called.
	 */
	public PinBlockBuildInfo(int keyAlgorithmType, int keyIndex, int pinBlockMode, String cardNO, byte[] panBlock, int minInputLen, int maxInputLen) {
		this.keyAlgorithmType = keyAlgorithmType;
		this.keyIndex = keyIndex;
		this.pinBlockMode = pinBlockMode;
		this.cardNO = cardNO;
		this.panBlock = panBlock;
		this.minInputLen = minInputLen;
		this.maxInputLen = maxInputLen;
	}


	/**
	 * Neither length setter checks that minInputLen stays at or below maxInputLen.
	 */
	public void setMinInputLen(int minInputLen) {
		this.minInputLen = minInputLen;
	}

	public void setMaxInputLen(int maxInputLen) {
		this.maxInputLen = maxInputLen;
	}

	public void setEnableByPass(boolean enableByPass) {
		this.enableByPass = enableByPass;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setVoicePrompt(boolean voicePrompt) {
		this.voicePrompt = voicePrompt;
	}

	public void setDukptKey(boolean dukptKey) {
		this.dukptKey = dukptKey;
	}

	public void setDeriveType(int deriveType) {
		this.deriveType = deriveType;
	}

	public void setPinRetryCount(int pinRetryCount) { this.pinRetryCount = pinRetryCount; }

	public int getKeyAlgorithmType() {
		return keyAlgorithmType;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public int getPinBlockMode() {
		return pinBlockMode;
	}

	public int getDeriveType() {
		return deriveType;
	}

	public int getMinInputLen() {
		return minInputLen;
	}

	public int getMaxInputLen() {
		return maxInputLen;
	}

	public boolean isEnableByPass() {
		return enableByPass;
	}

	public boolean isDukptKey() {
		return dukptKey;
	}

	public String getCardNO() {
		return cardNO;
	}

	public long getAmount() {
		return amount;
	}

	public boolean isVoicePrompt() {
		return voicePrompt;
	}

	public byte[] getPanBlock() {
		return panBlock;
	}

	public int getPinRetryCount() {
		return pinRetryCount;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeFromParcel(dest, flags);
	}

    /**
     * Restores all tagged fields with readFromParcelable, so every field written by writeToParcel
     * comes back, including those set only through setters.
     */
    protected PinBlockBuildInfo(Parcel in) {
        readFromParcelable(in);
    }

	/**
	 * The static factory Android needs for unparcelling, and the only outside path to the
	 * protected Parcel constructor.
	 */
	public static final Creator<PinBlockBuildInfo> CREATOR = new Creator<PinBlockBuildInfo>() {
		@Override
		public PinBlockBuildInfo createFromParcel(Parcel in) {
			return new PinBlockBuildInfo(in);
		}

		@Override
		public PinBlockBuildInfo[] newArray(int size) {
			return new PinBlockBuildInfo[size];
		}
	};

	@Override
	public String toString() {
		// Prints cardNO in quotes and panBlock as hex, and leaves out pinRetryCount.
		return "PinBlockBuildInfo{" +
				"keyAlgorithmType=" + keyAlgorithmType +
				", keyIndex=" + keyIndex +
				", pinBlockMode=" + pinBlockMode +
				", cardNO='" + cardNO + '\'' +
				", amount=" + amount +
				", dukptKey=" + dukptKey +
				", deriveType=" + deriveType +
				", minInputLen=" + minInputLen +
				", maxInputLen=" + maxInputLen +
				", enableByPass=" + enableByPass +
				", voicePrompt=" + voicePrompt +
				", panBlock=" + ByteUtils.byteArray2HexString(panBlock) +
				'}';
	}
}
