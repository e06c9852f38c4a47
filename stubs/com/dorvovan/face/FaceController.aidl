/* Stand-in for the AIDL interface of the face detection service. */
package com.dorvovan.face;

import android.os.Bundle;

interface FaceController {
    int initModel(in Bundle config, com.dorvovan.face.OnInitListener listener);
    int startDetect(com.dorvovan.face.OnDetectListener listener);
    int stopDetect();
    String getVersionName();
}
