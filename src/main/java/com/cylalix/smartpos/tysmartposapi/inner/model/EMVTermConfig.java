/*
 * Holds terminal and merchant settings, carries them across a Parcel, and packs them into a byte
 * array through packVariable. The Parcel path writes every field, including the extField map, in a
 * fixed order, and createFromParcel reads them back in that same order. packVariable ignores
 * extField. It turns each other field into a tag/value entry via TlvUtils.packet, appends the
 * entries in statement order, and converts the joined text with GPMethods.str2bytes.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.util.HashMap;
import java.util.Map;

public class EMVTermConfig implements Parcelable {
	/**
	 * Packed first in both the Parcel and packVariable. In packVariable it goes through
	 * Long.toHexString with no padding, so 255 becomes the value text "ff".
	 */
	private long referCurrCon;
	private String merchName;
	private String merchCateCode;
	private String merchId;
	private String termId;
	private int termType;
	private String capability;
	private String extCapability;
	private String transCurrCode;
	private int transCurrExp;
	private String referCurrCode;
	private int referCurrExp;
	private String countryCode;
	/**
	 * Extra values that only the Parcel path carries; packVariable never reads this map.
	 */
	private Map<String, Object> extField;

	public long getReferCurrCon() {
		return referCurrCon;
	}

	public void setReferCurrCon(long referCurrCon) {
		this.referCurrCon = referCurrCon;
	}

	public String getMerchName() {
		return merchName;
	}

	public void setMerchName(String merchName) {
		this.merchName = merchName;
	}

	public String getMerchCateCode() {
		return merchCateCode;
	}

	public void setMerchCateCode(String merchCateCode) {
		this.merchCateCode = merchCateCode;
	}

	public String getMerchId() {
		return merchId;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public int getTermType() {
		return termType;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public String getCapability() {
		return capability;
	}

	public void setCapability(String capability) {
		this.capability = capability;
	}

	public String getExtCapability() {
		return extCapability;
	}

	public void setExtCapability(String extCapability) {
		this.extCapability = extCapability;
	}

	public int getTransCurrExp() {
		return transCurrExp;
	}

	public void setTransCurrExp(int transCurrExp) {
		this.transCurrExp = transCurrExp;
	}

	public int getReferCurrExp() {
		return referCurrExp;
	}

	public void setReferCurrExp(int referCurrExp) {
		this.referCurrExp = referCurrExp;
	}

	public String getReferCurrCode() {
		return referCurrCode;
	}

	public void setReferCurrCode(String referCurrCode) {
		this.referCurrCode = referCurrCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getTransCurrCode() {
		return transCurrCode;
	}

	public void setTransCurrCode(String transCurrCode) {
		this.transCurrCode = transCurrCode;
	}
	
	

	public Map<String, Object> getExtField() {
		return extField;
	}

	public void setExtField(Map<String, Object> extField) {
		this.extField = extField;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: long, four strings, int, three strings,
	 * int, string, int, string, map. A new field must go at the same position in both methods, or
	 * every later value is read from the wrong slot.
	 */
	public static final Parcelable.Creator<EMVTermConfig> CREATOR = new Parcelable.Creator<EMVTermConfig>() {
		public EMVTermConfig createFromParcel(Parcel source) {
			EMVTermConfig p = new EMVTermConfig();
			p.setReferCurrCon(source.readLong());
			p.setMerchName(source.readString());
			p.setMerchCateCode(source.readString());
			p.setMerchId(source.readString());
			p.setTermId(source.readString());
			p.setTermType(source.readInt());
			p.setCapability(source.readString());
			p.setExtCapability(source.readString());
			p.setTransCurrCode(source.readString());
			p.setTransCurrExp(source.readInt());
			p.setReferCurrCode(source.readString());
			p.setReferCurrExp(source.readInt());
			p.setCountryCode(source.readString());
			// The map comes back as a HashMap, whatever Map type was set before writing.
			p.setExtField(source.readHashMap(HashMap.class.getClassLoader()));
			return p;
		}

		public EMVTermConfig[] newArray(int size) {
			return new EMVTermConfig[size];
		}
	};

	/**
	 * Null string fields pass through writeString and are read back as null. The flag argument is
	 * not used.
	 */
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeLong(referCurrCon);
		dest.writeString(merchName);
		dest.writeString(merchCateCode);
		dest.writeString(merchId);
		dest.writeString(termId);
		dest.writeInt(termType);
		dest.writeString(capability);
		dest.writeString(extCapability);
		dest.writeString(transCurrCode);
		dest.writeInt(transCurrExp);
		dest.writeString(referCurrCode);
		dest.writeInt(referCurrExp);
		dest.writeString(countryCode);
		dest.writeMap(extField);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Numeric fields (referCurrCon, termType, transCurrExp, referCurrExp) are always packed, even
	 * when 0, which gives the value text "0". Entries appear in the order of the statements below.
	 */
	public byte[] packVariable() {
		// Packs the terminal parameters as TLV hex text, empty strings are skipped
		StringBuffer sBuffer = new StringBuffer();
		// Tags reach TlvUtils.packet as lowercase hex text from Integer.toHexString, so 0xff0c
		// becomes "ff0c".
		sBuffer.append(TlvUtils.packet(Integer.toHexString(0xff0c),
				Long.toHexString(referCurrCon)));
		// merchName, merchCateCode, merchId and termId are passed as getBytes(), which uses
		// the platform default charset. capability, extCapability, transCurrCode, referCurrCode
		// and countryCode are passed as strings as they stand.
		sBuffer.append(merchName != null && merchName.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f4e), merchName.getBytes())
				: "");
		sBuffer.append(merchCateCode != null && merchCateCode.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f15), merchCateCode.getBytes())
				: "");
		sBuffer.append(merchId != null && merchId.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f16), merchId.getBytes()) : "");
		sBuffer.append(termId != null && termId.length() > 0 ? TlvUtils.packet(
				Integer.toHexString(0x9f1c), termId.getBytes()) : "");
		// termType is hex-converted, so 34 is sent as "22". A value below 16 gives a single hex
		// digit, for example 5 gives "5".
		sBuffer.append(TlvUtils.packet(Integer.toHexString(0x9f35),
				Integer.toHexString(termType)));
		sBuffer.append(capability != null && capability.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f33), capability) : "");
		sBuffer.append(extCapability != null && extCapability.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f40), extCapability)
				: "");
		sBuffer.append(transCurrCode != null && transCurrCode.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x5f2a), transCurrCode) : "");
		// Same hex conversion as termType: an exponent of 2 is sent as "2", and 12 as "c".
		sBuffer.append(TlvUtils.packet(Integer.toHexString(0x5f36),
				Integer.toHexString(transCurrExp)));
		sBuffer.append(referCurrCode != null && referCurrCode.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f3c), referCurrCode) : "");
		sBuffer.append(TlvUtils.packet(Integer.toHexString(0x9f3d),
				Integer.toHexString(referCurrExp)));
		sBuffer.append(countryCode != null && countryCode.length() > 0 ? TlvUtils
				.packet(Integer.toHexString(0x9f1a), countryCode) : "");
		// The joined text becomes the returned array through GPMethods.str2bytes. No null string
		// reaches the buffer, because each string field is checked before packing.
		return GPMethods.str2bytes(sBuffer.toString());
	}

	@Override
	public String toString() {
		return "EMVTermConfig [referCurrCon=" + referCurrCon + ", merchName="
				+ merchName + ", merchCateCode=" + merchCateCode + ", merchId="
				+ merchId + ", termId=" + termId + ", termType=" + termType
				+ ", capability=" + capability + ", extCapability="
				+ extCapability + ", transCurrCode=" + transCurrCode
				+ ", transCurrExp=" + transCurrExp + ", referCurrCode="
				+ referCurrCode + ", referCurrExp=" + referCurrExp
				+ ", countryCode=" + countryCode + ", extField=" + extField
				+ "]";
	}

}
