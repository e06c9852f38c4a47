package com.bellevan.library.smartpos.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The payment tags this library builds and parses: the EMV tags it sends to the kernel and the
 * terminal-specific ones in the 1Fxx range. Known tags are single objects, so the parser hands
 * back the same instance a caller compares against; an unknown tag gets a fresh object each time.
 */
public final class PaymentTags {
    private static final Map<String, ITag> TAGS = new LinkedHashMap<>();

    public static final ITag PAN = create("5A", "PAN", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TRANSACTION_TYPE = create("9C", "TRANSACTION_TYPE", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag FT_DEFAULT_DYNAMIC_DATA_DDOL = create("1F02", "FT_DEFAULT_DYNAMIC_DATA_DDOL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST = create("1F03", "FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_TERMINAL_ACTION_CODE_DEFAULT = create("1F04", "FT_TERMINAL_ACTION_CODE_DEFAULT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_TERMINAL_ACTION_CODE_DENIAL = create("1F05", "FT_TERMINAL_ACTION_CODE_DENIAL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_TERMINAL_ACTION_CODE_ONLINE = create("1F06", "FT_TERMINAL_ACTION_CODE_ONLINE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION = create("1F07", "FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION = create("1F08", "FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION = create("1F09", "FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_KERNEL_FORCE_ONLINE = create("1F0A", "FT_KERNEL_FORCE_ONLINE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK = create("1F12", "FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EMV_KERNEL_SUPPORT_TRANS_LOG = create("1F13", "FT_EMV_KERNEL_SUPPORT_TRANS_LOG", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_APPLICATION_SELECTION_INDICATOR = create("1F14", "FT_APPLICATION_SELECTION_INDICATOR", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION = create("1F15", "FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK = create("1F16", "FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_MAG_TRAMS_FALLBACK_FLAG = create("1F17", "FT_MAG_TRAMS_FALLBACK_FLAG", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_MAG_QUICK_PASS = create("1F18", "FT_MAG_QUICK_PASS", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_VERIFY_PIN_SKIP = create("1F19", "FT_VERIFY_PIN_SKIP", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_AMEX_SEE_PHONE_FLAG = create("1F1A", "FT_AMEX_SEE_PHONE_FLAG", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_REMOVAL_TIMEOUT = create("1F27", "FT_REMOVAL_TIMEOUT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_STATUS_CHECK_SUPPORT = create("1F32", "FT_STATUS_CHECK_SUPPORT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_ZERO_AMOUNT_ALLOWED = create("1F33", "FT_ZERO_AMOUNT_ALLOWED", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_ONLINE_OPTION_ON_ZERO_AMOUNT = create("1F34", "FT_ONLINE_OPTION_ON_ZERO_AMOUNT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EXTENDED_SELECTION_SUPPORT_FLAG = create("1F38", "FT_EXTENDED_SELECTION_SUPPORT_FLAG", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_COMBINATION_OPTIONS = create("1F39", "FT_COMBINATION_OPTIONS", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_STATIC_TERMINAL_INTERCHANGE_PROFILE = create("1F3A", "FT_STATIC_TERMINAL_INTERCHANGE_PROFILE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_ZERO_AMOUNT_ALLOWED_OFFLINE = create("1F3D", "FT_ZERO_AMOUNT_ALLOWED_OFFLINE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_CAN_CONNECT_ISSUER = create("1F40", "FT_CAN_CONNECT_ISSUER", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_RID = create("1F42", "FT_RID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_CA_CERT_SN = create("1F43", "FT_CA_CERT_SN", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_KERNEL_CAPABILITY = create("1F48", "FT_PURE_KERNEL_CAPABILITY", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_MTOL = create("1F49", "FT_PURE_MTOL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_POS_IMPL_OPTIONS = create("1F4A", "FT_PURE_POS_IMPL_OPTIONS", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_TRANS_TYPE_AAT = create("1F4B", "FT_PURE_TRANS_TYPE_AAT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_ATOL = create("1F4C", "FT_PURE_ATOL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PURE_ATDTOL = create("1F4D", "FT_PURE_ATDTOL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_EFTPOS_FAIL_CVM = create("1F4E", "FT_EFTPOS_FAIL_CVM", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_RUPAY_SERVICE_QUALIFIER = create("1F4F", "FT_RUPAY_SERVICE_QUALIFIER", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_RUPAY_TORN_TIME_LIMIT = create("1F52", "FT_RUPAY_TORN_TIME_LIMIT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_CRL_ADDITION_DATA = create("1F58", "FT_CRL_ADDITION_DATA", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_KERNAL_ID = create("1F60", "FT_KERNAL_ID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_PROGRAM_ID = create("1F61", "FT_PROGRAM_ID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag FT_TRANS_TYPE_BITMAP = create("1F62", "FT_TRANS_TYPE_BITMAP", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TRANSACTION_CURRENCY_CODE = create("5F2A", "TRANSACTION_CURRENCY_CODE", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag PAN_SEQUENCE_NUMBER = create("5F34", "PAN_SEQUENCE_NUMBER", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag TRANSACTION_CURRENCY_EXP = create("5F36", "TRANSACTION_CURRENCY_EXP", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag ACCOUNT_TYPE = create("5F57", "ACCOUNT_TYPE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag ACQUIRER_ID = create("9F01", "ACQUIRER_ID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag ACQUIRER_IDENTIFIER = create("9F01", "ACQUIRER_IDENTIFIER", ITag.TagValueTypeEnum.BINARY);
    public static final ITag AMOUNT_AUTHORIZED_NUMERIC = create("9F02", "AMOUNT_AUTHORIZED_NUMERIC", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag AMOUNT_OTHER_NUMERIC = create("9F03", "AMOUNT_OTHER_NUMERIC", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag AID_TERMINAL = create("9F06", "AID_TERMINAL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag APP_VERSION_NUMBER_TERMINAL = create("9F09", "APP_VERSION_NUMBER_TERMINAL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MERCHANT_CATEGORY_CODE = create("9F15", "MERCHANT_CATEGORY_CODE", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag MERCHANT_IDENTIFIER = create("9F16", "MERCHANT_IDENTIFIER", ITag.TagValueTypeEnum.TEXT);
    public static final ITag TERMINAL_COUNTRY_CODE = create("9F1A", "TERMINAL_COUNTRY_CODE", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag TERMINAL_FLOOR_LIMIT = create("9F1B", "TERMINAL_FLOOR_LIMIT", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag TERMINAL_IDENTIFICATION = create("9F1C", "TERMINAL_IDENTIFICATION", ITag.TagValueTypeEnum.TEXT);
    public static final ITag TERMINAL_RISK_MANAGEMENT_DATA = create("9F1D", "TERMINAL_RISK_MANAGEMENT_DATA", ITag.TagValueTypeEnum.BINARY);
    public static final ITag INTERFACE_DEVICE_SERIAL_NUMBER = create("9F1E", "INTERFACE_DEVICE_SERIAL_NUMBER", ITag.TagValueTypeEnum.TEXT);
    public static final ITag CA_PUBLIC_KEY_INDEX_TERMINAL = create("9F22", "CA_PUBLIC_KEY_INDEX_TERMINAL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TERMINAL_CAPABILITIES = create("9F33", "TERMINAL_CAPABILITIES", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TERMINAL_TYPE = create("9F35", "TERMINAL_TYPE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TRANSACTION_REFERENCE_CURRENCY_CODE = create("9F3C", "TRANSACTION_REFERENCE_CURRENCY_CODE", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag TRANSACTION_REFERENCE_CURRENCY_EXP = create("9F3D", "TRANSACTION_REFERENCE_CURRENCY_EXP", ITag.TagValueTypeEnum.NUMERIC);
    public static final ITag ADDITIONAL_TERMINAL_CAPABILITIES = create("9F40", "ADDITIONAL_TERMINAL_CAPABILITIES", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MERCHANT_NAME_AND_LOCATION = create("9F4E", "MERCHANT_NAME_AND_LOCATION", ITag.TagValueTypeEnum.TEXT);
    public static final ITag TERMINAL_TRANSACTION_QUALIFIERS = create("9F66", "TERMINAL_TRANSACTION_QUALIFIERS", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MAG_STRIPE_APP_VERSION_NUMBER_READER = create("9F6D", "MAG_STRIPE_APP_VERSION_NUMBER_READER", ITag.TagValueTypeEnum.BINARY);
    public static final ITag READER_CAPABILITY_AMEX = create("9F6D", "READER_CAPABILITY_AMEX", ITag.TagValueTypeEnum.BINARY);
    public static final ITag ENHANCED_CL_READER_CAPABILITY_AMEX = create("9F6E", "ENHANCED_CL_READER_CAPABILITY_AMEX", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_SERVICE_ID = create("DF16", "TAG_RUPAY_SERVICE_ID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_SERVICE_DATA = create("DF45", "TAG_RUPAY_SERVICE_DATA", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_PRMISS = create("DF47", "TAG_RUPAY_PRMISS", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_Key = create("DF48", "TAG_RUPAY_Key", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_Index = create("DF4E", "TAG_RUPAY_Index", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_RUPAY_KCV = create("DF54", "TAG_RUPAY_KCV", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_MIR_TPM_CAPABILITY = create("DF55", "TAG_MIR_TPM_CAPABILITY", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_MIR_TRANS_RECOVER_LIMIT = create("DF56", "TAG_MIR_TRANS_RECOVER_LIMIT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_MIR_TRANS_PROCESS_MODE = create("DF71", "TAG_MIR_TRANS_PROCESS_MODE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_MIR_DATA_EXCHANGE_TAG_LIST = create("FF04", "TAG_MIR_DATA_EXCHANGE_TAG_LIST", ITag.TagValueTypeEnum.BINARY);
    public static final ITag KERNEL_ID = create("DF810C", "KERNEL_ID", ITag.TagValueTypeEnum.BINARY);
    public static final ITag CARD_DATA_INPUT_CAPABILITY = create("DF8117", "CARD_DATA_INPUT_CAPABILITY", ITag.TagValueTypeEnum.BINARY);
    public static final ITag CMV_CAPABILITY_CMV_REQUIRED = create("DF8118", "CMV_CAPABILITY_CMV_REQUIRED", ITag.TagValueTypeEnum.BINARY);
    public static final ITag CMV_CAPABILITY_NO_CMV_REQUIRED = create("DF8119", "CMV_CAPABILITY_NO_CMV_REQUIRED", ITag.TagValueTypeEnum.BINARY);
    public static final ITag DEFAULT_UDOL = create("DF811A", "DEFAULT_UDOL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag KERNEL_CONFIGURATION = create("DF811B", "KERNEL_CONFIGURATION", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MAX_LIFETIME_TORN_TRANSACTION_LOG_REC = create("DF811C", "MAX_LIFETIME_TORN_TRANSACTION_LOG_REC", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MAX_NUMBER_TORN_TRANSACTION_LOG_REC = create("DF811D", "MAX_NUMBER_TORN_TRANSACTION_LOG_REC", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED = create("DF811E", "MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED", ITag.TagValueTypeEnum.BINARY);
    public static final ITag SECURITY_CAPABILITY = create("DF811F", "SECURITY_CAPABILITY", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TERMINAL_ACTION_CODE_DEFAULT = create("DF8120", "TERMINAL_ACTION_CODE_DEFAULT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TERMINAL_ACTION_CODE_DENIAL = create("DF8121", "TERMINAL_ACTION_CODE_DENIAL", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TERMINAL_ACTION_CODE_ONLINE = create("DF8122", "TERMINAL_ACTION_CODE_ONLINE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag READER_CONTACTLESS_FLOOR_LIMIT = create("DF8123", "READER_CONTACTLESS_FLOOR_LIMIT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag READER_CL_TRANSACTION_LIMIT_NO_CMV = create("DF8124", "READER_CL_TRANSACTION_LIMIT_NO_CMV", ITag.TagValueTypeEnum.BINARY);
    public static final ITag READER_CL_TRANSACTION_LIMIT_CVM = create("DF8125", "READER_CL_TRANSACTION_LIMIT_CVM", ITag.TagValueTypeEnum.BINARY);
    public static final ITag READER_CMV_REQUIRED_LIMIT = create("DF8126", "READER_CMV_REQUIRED_LIMIT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ = create("DF812C", "MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_FIELD_OFF_HOLDTIME = create("DF8130", "TAG_CPACE_FIELD_OFF_HOLDTIME", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_CHVCS_MESSAGETABLE = create("DF8131", "TAG_CPACE_CHVCS_MESSAGETABLE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_MINTIME_RRTOLERANCE = create("DF8132", "TAG_CPACE_MINTIME_RRTOLERANCE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_MAXTIME_RRTOLERANCE = create("DF8133", "TAG_CPACE_MAXTIME_RRTOLERANCE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_TERMTRANSTIME_FORRRCOMMAND = create("DF8134", "TAG_CPACE_TERMTRANSTIME_FORRRCOMMAND", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_TERMTRANSTIME_FORRRRESPOMSE = create("DF8135", "TAG_CPACE_TERMTRANSTIME_FORRRRESPOMSE", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_RRMINTIME_DIFFLIMIT = create("DF8136", "TAG_CPACE_RRMINTIME_DIFFLIMIT", ITag.TagValueTypeEnum.BINARY);
    public static final ITag TAG_CPACE_RRTERMTRANSTIME_MISMATCHLIMIT = create("DF8137", "TAG_CPACE_RRTERMTRANSTIME_MISMATCHLIMIT", ITag.TagValueTypeEnum.BINARY);

    private PaymentTags() {
    }

    /**
     * A tag named twice (9F01, 9F6D) keeps its first object in the lookup table.
     */
    private static ITag create(String hex, String name, ITag.TagValueTypeEnum type) {
        ITag tag = new TagImpl(BytesUtils.hexStringToBytes(hex), name, type);
        if (!TAGS.containsKey(hex)) {
            TAGS.put(hex, tag);
        }
        return tag;
    }

    /**
     * The known tag with these bytes, or null.
     */
    public static ITag find(byte[] tagBytes) {
        return TAGS.get(BytesUtils.byte2HexStr(tagBytes));
    }

    /**
     * The known tag with these bytes, or a new unnamed binary tag for them; never null.
     */
    public static ITag getNotNull(byte[] tagBytes) {
        ITag tag = find(tagBytes);
        return tag != null ? tag : new TagImpl(tagBytes, "[UNKNOWN TAG]", ITag.TagValueTypeEnum.BINARY);
    }

    private static final class TagImpl implements ITag {
        private final byte[] idBytes;
        private final String name;
        private final TagValueTypeEnum type;

        TagImpl(byte[] idBytes, String name, TagValueTypeEnum type) {
            this.idBytes = idBytes;
            this.name = name;
            this.type = type;
        }

        @Override
        public byte[] getTagBytes() {
            return idBytes;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TagValueTypeEnum getTagValueType() {
            return type;
        }

        @Override
        public boolean isConstructed() {
            return (idBytes[0] & 0x20) != 0;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ITag && java.util.Arrays.equals(idBytes, ((ITag) o).getTagBytes());
        }

        @Override
        public int hashCode() {
            return java.util.Arrays.hashCode(idBytes);
        }

        @Override
        public String toString() {
            return BytesUtils.byte2HexStr(idBytes) + " " + name;
        }
    }
}
