package com.dorvovan.oaf.apiv3.emv;

public class EmvOnlineResultEntity {
    private CharSequence authCode;
    private byte[] recvField55;
    private CharSequence rejCode;
    private EmvTerminalDecisionForSecondGAC terminalDecisionSecondGAC;

    public CharSequence getAuthCode() {
        return authCode;
    }

    public byte[] getRecvField55() {
        return recvField55;
    }

    public CharSequence getRejCode() {
        return rejCode;
    }

    public EmvTerminalDecisionForSecondGAC getTerminalDecisionSecondGAC() {
        return terminalDecisionSecondGAC;
    }
}
