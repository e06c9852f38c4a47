package com.dorvovan.external.device;

import com.dorvovan.external.comm.CommInterface;

/**
 * A peripheral reached over a serial link.
 */
public interface Device {

    /**
     * Opens the device on the link; 0 on success.
     */
    int open(CommInterface commInterface);

    void close();

    boolean isDeviceClosed();
}
