package com.dorvovan.oaf.apiv3.facedetect;

import android.os.Bundle;

public interface FaceDevice {

    void initModel(Bundle bundle, OnFaceDetectListener listener);

    int startFaceDetect(OnFaceDetectListener listener);

    void stopFaceDetect();

    String getVersion();
}
