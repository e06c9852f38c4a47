package com.dorvovan.oaf.apiv3.emv;

public class EmvOnlineResultEntity {
    private String authCode;
    private byte[] recvField55;
    private String rejCode;
    private EmvTerminalDecisionForSecondGAC terminalDecisionSecondGAC;

    public String getAuthCode() {
        return authCode;
    }

    public byte[] getRecvField55() {
        return recvField55;
    }

    public String getRejCode() {
        return rejCode;
    }

    public EmvTerminalDecisionForSecondGAC getTerminalDecisionSecondGAC() {
        return terminalDecisionSecondGAC;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setRecvField55(byte[] recvField55) {
        this.recvField55 = recvField55;
    }

    public void setRejCode(String rejCode) {
        this.rejCode = rejCode;
    }

    public void setTerminalDecisionSecondGAC(EmvTerminalDecisionForSecondGAC terminalDecisionSecondGAC) {
        this.terminalDecisionSecondGAC = terminalDecisionSecondGAC;
    }
}
