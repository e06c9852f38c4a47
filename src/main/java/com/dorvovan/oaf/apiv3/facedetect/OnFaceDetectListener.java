package com.dorvovan.oaf.apiv3.facedetect;

import com.dorvovan.face.entity.ResultInfo;

public interface OnFaceDetectListener {

    void onDetectResult(int arg0, ResultInfo arg1);

    void onInitResult(int arg0);
}
