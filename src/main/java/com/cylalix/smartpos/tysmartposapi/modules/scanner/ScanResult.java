package com.cylalix.smartpos.tysmartposapi.modules.scanner;

/**
 * Outcome of a scan: result code 0 with the decoded content, -1 closed by the user, -2 timed out,
 * -3 any other end.
 */
public class ScanResult {

    private int resultCode;
    private String qrContent;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    @Override
    public String toString() {
        return "ScanResult{resultCode=" + resultCode + ", qrContent=" + qrContent + "}";
    }
}
