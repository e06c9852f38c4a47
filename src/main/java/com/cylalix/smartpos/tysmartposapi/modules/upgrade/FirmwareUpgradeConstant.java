package com.cylalix.smartpos.tysmartposapi.modules.upgrade;

/**
 * Error codes passed to FirmwareUpgradeListener.onError.
 */
public class FirmwareUpgradeConstant {

    public static final String NO_UPGRADE_FILE = "01";
    public static final String COMMUNICATION_FAIL = "02";
    public static final String GET_DEVICE_VERSION_FAIL = "03";
    public static final String GET_MAIN_APP_VERSION_FAIL = "04";
    public static final String GET_CHILD_ID_FAIL = "05";
    public static final String UPDATE_DEVICE_FAIL = "06";
    public static final String DATA_ERROR = "07";
    public static final String EXCEPTION = "08";
}
