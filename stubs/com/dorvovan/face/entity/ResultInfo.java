/*
 * Stand-in for the result parcel of the face detection service: the faces found in the frame
 * and the box around the first one.
 */
package com.dorvovan.face.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultInfo implements Parcelable {
    public int faceCount;
    public Rect faceRect;
    public int imageWidth;
    public int imageHeight;

    public static final Creator<ResultInfo> CREATOR = new Creator<ResultInfo>() {
        @Override
        public ResultInfo createFromParcel(Parcel in) {
            ResultInfo info = new ResultInfo();
            info.faceCount = in.readInt();
            info.faceRect = in.readTypedObject(Rect.CREATOR);
            info.imageWidth = in.readInt();
            info.imageHeight = in.readInt();
            return info;
        }

        @Override
        public ResultInfo[] newArray(int size) {
            return new ResultInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(faceCount);
        dest.writeTypedObject(faceRect, flags);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    @Override
    public String toString() {
        return "ResultInfo{faces=" + faceCount + ", rect=" + faceRect + ", image=" + imageWidth + "x" + imageHeight + "}";
    }
}
