package com.dorvovan.oaf.apiv3;

public interface PlatformGeneralCallback {

    void onCallbackMethod(byte[] data);
}
