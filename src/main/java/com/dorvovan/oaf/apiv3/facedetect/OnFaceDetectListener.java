package com.dorvovan.oaf.apiv3.facedetect;

import com.dorvovan.face.entity.ResultInfo;

public interface OnFaceDetectListener {

    void onDetectResult(int retCode, ResultInfo resultInfo);

    void onInitResult(int retCode);
}
