/*
 * Stand-in for the terminal's camera barcode decoding service (a separate app). The camera is
 * simulated: show() puts a picture in front of it, and a scan decodes that picture with ZXing and
 * reports the text through the caller's listener. No picture before the timeout reports -5.
 */
package com.dorvovan.cameradecode.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvovan.cameradecode.aidl.CameraDecode;
import com.dorvovan.cameradecode.aidl.OnDecodeListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CameraDecodeService extends Service {

    private static final BlockingQueue<Bitmap> CAMERA = new LinkedBlockingQueue<>();
    private static final int SUCCESS = 0;
    private static final int TIME_OUT = -5;

    /**
     * Holds a picture in front of the camera.
     */
    public static void show(Bitmap picture) {
        CAMERA.add(picture);
    }

    private volatile Bundle mConfig;
    private volatile Thread mScan;

    private final CameraDecode.Stub mBinder = new CameraDecode.Stub() {
        @Override
        public void initScanner(Bundle config) {
            mConfig = config;
        }

        @Override
        public int startScan(final int timeoutSec, final OnDecodeListener listener) {
            if (mConfig == null || listener == null || mScan != null) {
                return -1;
            }
            mScan = new Thread("camera-scan") {
                @Override
                public void run() {
                    try {
                        long deadline = System.currentTimeMillis() + Math.max(timeoutSec, 1) * 1000L;
                        while (!isInterrupted()) {
                            long left = deadline - System.currentTimeMillis();
                            Bitmap frame = left > 0 ? CAMERA.poll(left, TimeUnit.MILLISECONDS) : null;
                            if (frame == null) {
                                listener.onDecodeResult(TIME_OUT, null);
                                return;
                            }
                            String text = decode(frame);
                            if (text != null) {
                                listener.onDecodeResult(SUCCESS, text);
                                return;
                            }
                        }
                    } catch (InterruptedException | RemoteException e) {
                        // scan stopped
                    } finally {
                        mScan = null;
                    }
                }
            };
            mScan.start();
            return SUCCESS;
        }

        @Override
        public void stopScan() {
            Thread t = mScan;
            if (t != null) {
                t.interrupt();
            }
        }
    };

    static String decode(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return r.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public IBinder binder() {
        return mBinder;
    }
}
