package com.cylalix.smartpos.tysmartposapi;

/**
 * Result of an SDK call that returns data: a status code (0 success, 1 no answer from the device,
 * 2 bad arguments, otherwise the device's status word) and the data as a hex or text string.
 */
public class OperationResult {

    private int statusCode = 1;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OperationResult{statusCode=" + statusCode + ", data=" + data + "}";
    }
}
