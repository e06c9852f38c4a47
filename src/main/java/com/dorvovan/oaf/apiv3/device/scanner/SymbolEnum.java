/*
 * Lists the symbology switches a scanner config can carry. Each constant's value is the Bundle key
 * under which ScannerImpl.bundleConvert writes true or false for the decode service. ZbarDecoder
 * maps only some of these constants to its own types; the others are only passed on to the
 * service.
 */
package com.dorvovan.oaf.apiv3.device.scanner;

/**
 * <p>
 * <OL>
 *     <LI>描述：扫码支持的设置项
 *     <OL>
 */
public enum SymbolEnum {

	/********************************************
	 ******************** 条码编码开关 ****************
	 *********************************************/
	AZTEC("is_use_decode_AZTEC"), // AZTEC码开关
	/**
	 * CODABAR and the constants after it keep their keys even if the constants are renamed,
	 * because the service sees only the strings.
	 */
	CODABAR("is_use_decode_CODABAR"), // CODABAR码开关
	CODE11("is_use_decode_CODE11"), // CODE11码开关
	CODE128("is_use_decode_CODE128"), // CODE128码开关
	CODE39("is_use_decode_CODE39"), // CODE39码开关
	CODE49("is_use_decode_CODE49"), // CODE49码开关
	CODE93("is_use_decode_CODE93"), // CODE93码开关
	COMPOSITE("is_use_decode_COMPOSITE"), // COMPOSITE码开关
	DATAMATRIX("is_use_decode_DATAMATRIX"), // DATAMATRIX码开关
	EAN8("is_use_decode_EAN8"), // EAN8码开关
	EAN13("is_use_decode_EAN13"), // EAN13码开关
	INT25("is_use_decode_INT25"), // INT25码开关
	MAXICODE("is_use_decode_MAXICODE"), // MAXICODE码开关
	MICROPDF("is_use_decode_MICROPDF"), // MICROPDF码开关
	OCR("is_use_decode_OCR"), // OCR码开关
	PDF417("is_use_decode_PDF417"), // PDF417码开关
	POSTNET("is_use_decode_POSTNET"), // POSTNET码开关
	QR("is_use_decode_QR"), // QR码开关
	RSS("is_use_decode_RSS"), // RSS码开关
	UPCA("is_use_decode_UPCA"), // UPCA码开关
	UPCE0("is_use_decode_UPCE0"), // UPCE0码开关
	/**
	 * ZbarDecoder treats UPCE1 and UPCE0 as one type.
	 */
	UPCE1("is_use_decode_UPCE1"),
	ISBT("is_use_decode_ISBT"),
	BPO("is_use_decode_BPO"),
	CANPOST("is_use_decode_CANPOST"),
	AUSPOST("is_use_decode_AUSPOST"),
	IATA25("is_use_decode_IATA25"),
	CODABLOCK("is_use_decode_CODABLOCK"),
	JAPOST("is_use_decode_JAPOST"),
	PLANET("is_use_decode_PLANET"),
	DUTCHPOST("is_use_decode_DUTCHPOST"),
	MSI("is_use_decode_MSI"),
	TLCODE39("is_use_decode_TLCODE39"),
	TRIOPTIC("is_use_decode_TRIOPTIC"),
	CODE32("is_use_decode_CODE32"),
	STRT25("is_use_decode_STRT25"),
	MATRIX25("is_use_decode_MATRIX25"),
	PLESSEY("is_use_decode_PLESSEY"),
	CHINAPOST("is_use_decode_CHINAPOST"),
	KOREAPOST("is_use_decode_KOREAPOST"),
	TELEPEN("is_use_decode_TELEPEN"),
	CODE16K("is_use_decode_CODE16K"),
	POSICODE("is_use_decode_POSICODE"),
	COUPONCODE("is_use_decode_COUPONCODE"),
	USPS4CB("is_use_decode_USPS4CB"),
	IDTAG("is_use_decode_IDTAG"),
	LABEL("is_use_decode_LABEL"),
	GS1_128("is_use_decode_GS1_128"),
	HANXIN("is_use_decode_HANXIN"),
	GRIDMATRIX("is_use_decode_GRIDMATRIX"),
	POSTALS("is_use_decode_POSTALS"),
	POSTALS1("is_use_decode_POSTALS1"),
	BOLOGIES("is_use_decode_BOLOGIES");

	/**
	 * Each constant holds exactly one key, set once here.
	 */
	private SymbolEnum(String value) {
		this.value = value;
	}

	/**
	 * Returns the Bundle key used as the on/off switch for this type.
	 */
	public final String getValue() {
		return value;
	}

	private String value;
}
