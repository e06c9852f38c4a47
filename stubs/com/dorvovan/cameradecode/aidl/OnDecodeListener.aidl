/* Stand-in for the AIDL interface of a result callback of the camera barcode decoding service. */
package com.dorvovan.cameradecode.aidl;

interface OnDecodeListener {
    void onDecodeResult(int ret, String result);
    void onDecodeResult02(int ret, String type, String value);
    void onDecodeResult03(int ret, String type, in byte[] value);
}
