/* Stand-in for the AIDL interface of a detection callback of the face detection service. */
package com.dorvovan.face;

import com.dorvovan.face.entity.ResultInfo;

interface OnDetectListener {
    void onDetectResult(int result, in ResultInfo resultInfo);
}
