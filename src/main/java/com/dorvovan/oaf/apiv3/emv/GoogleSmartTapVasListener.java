/*
 * Callback taking an int result code and a byte array.
 */
package com.dorvovan.oaf.apiv3.emv;

public interface GoogleSmartTapVasListener {
    void onFinish(int code, byte[] vasExtraData);
}
