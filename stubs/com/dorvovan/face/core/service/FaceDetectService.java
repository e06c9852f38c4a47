/*
 * Stand-in for the terminal's face detection service (a separate app). The camera is simulated:
 * show() puts a picture in front of it. Detection finds the box of skin-coloured pixels (the
 * RGB skin rule: R > 95, G > 40, B > 20, R > G, R > B, R - G > 15); a box covering at least 2 % of
 * the picture counts as one face.
 */
package com.dorvovan.face.core.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvovan.face.FaceController;
import com.dorvovan.face.OnDetectListener;
import com.dorvovan.face.OnInitListener;
import com.dorvovan.face.entity.ResultInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FaceDetectService extends Service {

    private static final BlockingQueue<Bitmap> CAMERA = new LinkedBlockingQueue<>();
    private static final int SUCCESS = 0;
    private static final int NO_FACE = -2;
    private static final int TIME_OUT = -5;

    public static void show(Bitmap picture) {
        CAMERA.add(picture);
    }

    private volatile boolean mReady;

    private final FaceController.Stub mBinder = new FaceController.Stub() {
        @Override
        public int initModel(Bundle config, OnInitListener listener) throws RemoteException {
            mReady = true;
            if (listener != null) {
                listener.onInitResult(SUCCESS);
            }
            return SUCCESS;
        }

        @Override
        public int startDetect(final OnDetectListener listener) {
            if (!mReady || listener == null) {
                return -1;
            }
            new Thread("face-detect") {
                @Override
                public void run() {
                    try {
                        Bitmap frame = CAMERA.poll(10, TimeUnit.SECONDS);
                        if (frame == null) {
                            listener.onDetectResult(TIME_OUT, null);
                            return;
                        }
                        ResultInfo info = detect(frame);
                        listener.onDetectResult(info.faceCount > 0 ? SUCCESS : NO_FACE, info);
                    } catch (InterruptedException | RemoteException e) {
                        // detection stopped
                    }
                }
            }.start();
            return SUCCESS;
        }

        @Override
        public int stopDetect() {
            mReady = false;
            return SUCCESS;
        }

        @Override
        public String getVersionName() {
            return "face-sim 1.0";
        }
    };

    static ResultInfo detect(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        int skin = 0;
        for (int i = 0; i < px.length; i++) {
            int r = (px[i] >> 16) & 0xFF;
            int g = (px[i] >> 8) & 0xFF;
            int b = px[i] & 0xFF;
            if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - g > 15) {
                skin++;
                int x = i % w;
                int y = i / w;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        ResultInfo info = new ResultInfo();
        info.imageWidth = w;
        info.imageHeight = h;
        if (skin * 50 >= px.length) {
            info.faceCount = 1;
            info.faceRect = new Rect(left, top, right + 1, bottom + 1);
        }
        return info;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public IBinder binder() {
        return mBinder;
    }
}
