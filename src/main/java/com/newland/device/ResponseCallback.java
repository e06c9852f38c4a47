package com.newland.device;

/**
 * Hears the intermediate answers (ResultCode.CONTINUE) of a command while it runs.
 */
public interface ResponseCallback {
    void onResponse(Response2 response);
}
