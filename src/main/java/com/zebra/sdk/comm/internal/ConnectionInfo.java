package com.zebra.sdk.comm.internal;

/**
 * A connection described as text (an address, optionally after a connection-type prefix), for a
 * connection class to parse.
 */
public class ConnectionInfo {

    private final String myData;

    public ConnectionInfo(String myData) {
        this.myData = myData;
    }

    public String getMyData() {
        return myData;
    }
}
