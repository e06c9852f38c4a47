package com.zebra.sdk.comm.internal;

import com.zebra.sdk.comm.ConnectionException;

/**
 * Opens the link of one kind of connection to one printer.
 */
public interface ZebraConnector {

    ZebraSocket open() throws ConnectionException;
}
