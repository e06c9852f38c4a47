/*
 * Defines shared string keys for track data, TLV data, PIN entry options and timeout, plus one key
 * per EMV/PBOC interaction point. Interface fields are implicitly public static final, so these
 * compile-time constants are copied into the code that uses them.
 */
package com.bellevan.library.smartpos.emv;

public interface IEMVData {
    String TRACK1 = "TRACK1";
    String TRACK2 = "TRACK2";
    String TRACK3 = "TRACK3";
    String TLVDATA = "tlvData";
    String PIN_BLOCK_FORMAT = "pinBlockFormat";
    String PIN_KEY_WORKALG = "keyworkalg";
    String FORMAT_PAN = "formatPan";
    String PIN_BYPASS = "bypass";
    String PIN_EXTRA_KEY_INDEX2 = "pinExtraKeyIndex2";
    String PIN_EXTRA_KEY_TYPE2 = "pinExtraKeyType2";
    String TIME_OUT = "timeout";


    /* pboc 交互点 */
    String INTERACTION_POINT_PROCESS_LIMIT = "processLimit";  /* 处理限制 */
    /**
     * All nine interaction-point values, like every other value in this interface, are distinct,
     * so no two constants collide when used side by side as keys.
     */
    String INTERACTION_POINT_TERMINAL_RISK_MANAGE = "terminalRiskManage"; /* 终端风险管理 */
    String INTERACTION_POINT_TERMINAL_ACTION_ANALYSIS = "terminalActionAnalysis";   /* 终端行为分析 */
    String INTERACTION_POINT_OFFLINE_DATA_AUTHENTICATION = "offlineDataAuthentication"; /* 脱机数据认证(ODA) */
    String INTERACTION_POINT_CARD_HOLDER_VERIFY = "cardHolderVerify";   /* 持卡人验证 */
    String INTERACTION_POINT_GET_PROCESS_OPTION = "getProcessOption";   /* 获取处理选项(GPO) */
    String INTERACTION_POINT_READ_RECORD = "readRecord";                  /* 读取应用数据 */
    String INTERACTION_POINT_ISSUER_AUTHENTICATION = "issuerAuthentication";   /* 发卡行认证 */
    String INTERACTION_POINT_FINAL_SELECT = "finalSelect";                /* 最终选择 */
}
