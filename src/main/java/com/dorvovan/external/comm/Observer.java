package com.dorvovan.external.comm;

/**
 * Receives each complete frame read from the link.
 */
public interface Observer {

    void notify(byte[] data);
}
