package com.dorvovan.oaf.apiv3.platform;

public interface OnPlatformInitListener {

    void onPlatformInitResult(int retCode);
}
