/*
 * Stand-in for the result parcel of the face detection service: the faces found in the frame
 * and the box around the first one.
 */
package com.dorvovan.face.entity;

import android.graphics.Rect;

public class ResultInfo {
    public int faceCount;
    public Rect faceRect;
    public int imageWidth;
    public int imageHeight;

    @Override
    public String toString() {
        return "ResultInfo{faces=" + faceCount + ", rect=" + faceRect + ", image=" + imageWidth + "x" + imageHeight + "}";
    }
}
