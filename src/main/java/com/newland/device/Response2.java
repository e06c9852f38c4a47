/*
 * Carries one outcome of a device exchange: result code, device state, raw frame bytes and any
 * error. The receiver thread fills one through setters for each data frame it reads, while
 * DeviceController builds failures and timeouts through the four-argument constructor. The
 * no-argument constructor leaves every field null until set.
 */
package com.newland.device;

public class Response2 {
    /**
     * Service result code
     */
    private ResultCode resultCode;

    /**
     * Service state
     */
    private DeviceState state;


    /**
     * Returned frame data
     */
    private byte[] data;

    /**
     * The error returns if error happened.
     */
    private Throwable error;

    public Throwable getError() {
        return error;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }



    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public void setResultCode(ResultCode code) {
        this.resultCode = code;
    }


    public DeviceState getState() {
        return state;
    }

    /**
     * Used for results built without a device frame; data is stored as given, without copying.
     */
    public Response2(
            DeviceState state,
            ResultCode responseCode,
            byte[] data,
            Throwable error) {
        this.resultCode = responseCode;
        this.state = state;
        this.data = data;
        this.error = error;
    }

    public Response2() {
    }
}
