package com.dorvovan.oaf.apiv3.emv;

/**
 * A whole transaction, or reading the application data only.
 */
public enum EmvProcessFlowEnum {
    EMV_PROCESS_FLOW_STANDARD,
    EMV_PROCESS_FLOW_READ_APPDATA
}
