/* Stand-in for the AIDL interface of an init callback of the face detection service. */
package com.dorvovan.face;

interface OnInitListener {
    void onInitResult(int result);
}
