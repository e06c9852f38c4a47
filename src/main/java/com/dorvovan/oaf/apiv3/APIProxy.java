package com.dorvovan.oaf.apiv3;

import android.content.Context;

/**
 * Entry point of the SDK: {@code APIProxy.getDeviceEngine(context)} gives the terminal's {@link DeviceEngine}.
 * The first call must pass a context (its application context is kept); later calls may pass null, as the
 * SDK's own classes do, and get the same engine.
 */
public final class APIProxy {
    private static DeviceEngineImpl sEngine;

    private APIProxy() {
    }

    public static synchronized DeviceEngine getDeviceEngine(Context context) {
        if (sEngine == null) {
            if (context == null) {
                throw new IllegalStateException("APIProxy.getDeviceEngine needs a Context on its first call");
            }
            Context app = context.getApplicationContext();
            sEngine = new DeviceEngineImpl(app != null ? app : context);
        }
        return sEngine;
    }
}
