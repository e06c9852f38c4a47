package com.cylalix.smartpos.tysmartposapi.ccid.model;

import java.util.Arrays;

/**
 * A response APDU: data followed by the two status bytes SW1 SW2. A null or one-byte response has
 * no status word (-1) and no data.
 */
public class ResponseApdu {

    private final byte[] response;

    public ResponseApdu(byte[] response) {
        this.response = response;
    }

    public int getSwValue() {
        if (response == null || response.length < 2) {
            return -1;
        }
        return ((response[response.length - 2] & 0xFF) << 8) | (response[response.length - 1] & 0xFF);
    }

    public boolean isSuccess() {
        return getSwValue() == 0x9000;
    }

    public byte[] getData() {
        if (response == null || response.length < 2) {
            return null;
        }
        return Arrays.copyOf(response, response.length - 2);
    }
}
