package com.dorvovan.oaf.apiv3.emv;

public enum EmvContactTerminalDecisionForFirstGAC {
    DECISION_KERNEL
}
