/* Stand-in for the AIDL interface of the camera barcode decoding service. */
package com.dorvovan.cameradecode.aidl;

import android.os.Bundle;

interface CameraDecode {
    void initScanner(in Bundle config);
    int startScan(int timeoutSec, com.dorvovan.cameradecode.aidl.OnDecodeListener listener);
    void stopScan();
}
