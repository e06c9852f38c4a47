package com.dorvovan.oaf.apiv3.emv;

public enum EmvTerminalDecisionForSecondGAC {
    DECISION_KERNEL
}
