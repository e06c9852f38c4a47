/*
 * Receives success or an error code from Device.setDistributionNetwork.
 */
package com.bellevan.library.smartpos.device;

public interface OnNetworkCallback {
    void onSuccess();
    void onError(int error);
}
