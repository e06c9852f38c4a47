package com.cylalix.smartpos.tysmartposapi.ccid.port;

/**
 * The command configuration of the running sub application, read from the security chip by
 * DeviceApi.getCommonSubAppConfigParam: the INS bytes of its swipe, PIN, MAC and master-key
 * commands and the lengths and tags that shape their data.
 */
public class CommonSubAppConfigParams {

    private static byte swipeCardIns;
    private static byte pinIns;
    private static byte macIns;
    private static byte masterKeyUpdateIns;
    private static byte swipeCardRandomLen;
    private static byte swipeCardDownGradeTransactionLen;
    private static byte inputPinTimeoutLen;
    private static byte inputPinRandomLen;
    private static byte calculateMacRandomLen;
    private static byte batchflowTag;
    private static byte encTrackType;
    private static byte encrytDataRandomLen;

    public static byte getSwipeCardIns() {
        return swipeCardIns;
    }

    public static void setSwipeCardIns(byte swipeCardIns) {
        CommonSubAppConfigParams.swipeCardIns = swipeCardIns;
    }

    public static byte getPinIns() {
        return pinIns;
    }

    public static void setPinIns(byte pinIns) {
        CommonSubAppConfigParams.pinIns = pinIns;
    }

    public static byte getMacIns() {
        return macIns;
    }

    public static void setMacIns(byte macIns) {
        CommonSubAppConfigParams.macIns = macIns;
    }

    public static byte getMasterKeyUpdateIns() {
        return masterKeyUpdateIns;
    }

    public static void setMasterKeyUpdateIns(byte masterKeyUpdateIns) {
        CommonSubAppConfigParams.masterKeyUpdateIns = masterKeyUpdateIns;
    }

    public static byte getSwipeCardRandomLen() {
        return swipeCardRandomLen;
    }

    public static void setSwipeCardRandomLen(byte swipeCardRandomLen) {
        CommonSubAppConfigParams.swipeCardRandomLen = swipeCardRandomLen;
    }

    public static byte getSwipeCardDownGradeTransactionLen() {
        return swipeCardDownGradeTransactionLen;
    }

    public static void setSwipeCardDownGradeTransactionLen(byte len) {
        CommonSubAppConfigParams.swipeCardDownGradeTransactionLen = len;
    }

    public static byte getInputPinTimeoutLen() {
        return inputPinTimeoutLen;
    }

    public static void setInputPinTimeoutLen(byte inputPinTimeoutLen) {
        CommonSubAppConfigParams.inputPinTimeoutLen = inputPinTimeoutLen;
    }

    public static byte getInputPinRandomLen() {
        return inputPinRandomLen;
    }

    public static void setInputPinRandomLen(byte inputPinRandomLen) {
        CommonSubAppConfigParams.inputPinRandomLen = inputPinRandomLen;
    }

    public static byte getCalculateMacRandomLen() {
        return calculateMacRandomLen;
    }

    public static void setCalculateMacRandomLen(byte calculateMacRandomLen) {
        CommonSubAppConfigParams.calculateMacRandomLen = calculateMacRandomLen;
    }

    public static byte getBatchflowTag() {
        return batchflowTag;
    }

    public static void setBatchflowTag(byte batchflowTag) {
        CommonSubAppConfigParams.batchflowTag = batchflowTag;
    }

    public static byte getEncTrackType() {
        return encTrackType;
    }

    public static void setEncTrackType(byte encTrackType) {
        CommonSubAppConfigParams.encTrackType = encTrackType;
    }

    public static byte getEncrytDataRandomLen() {
        return encrytDataRandomLen;
    }

    public static void setEncrytDataRandomLen(byte encrytDataRandomLen) {
        CommonSubAppConfigParams.encrytDataRandomLen = encrytDataRandomLen;
    }
}
