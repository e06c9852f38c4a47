package com.dorvovan.oaf.apiv3.facedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;

import com.dorvovan.face.core.service.FaceDetectService;
import com.dorvovan.face.entity.ResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceDeviceImplTest {

    @Test
    public void theFaceServiceFindsTheFaceInFrontOfTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.dorvovan.face.core.service.face.recognition.service")
                .setClassName("com.dorvovan.face", FaceDetectService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.dorvovan.face", FaceDetectService.class.getName()),
                Robolectric.setupService(FaceDetectService.class).onBind(intent));
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 60, 120));
        for (int y = 60; y < 180; y++) {
            for (int x = 120; x < 210; x++) {
                picture.setPixel(x, y, Color.rgb(224, 172, 140));
            }
        }
        FaceDetectService.show(picture);
        FaceDeviceImpl face = new FaceDeviceImpl(app);
        CountDownLatch done = new CountDownLatch(1);
        ResultInfo[] found = new ResultInfo[1];
        OnFaceDetectListener listener = new OnFaceDetectListener() {
            @Override
            public void onDetectResult(int retCode, ResultInfo info) {
                found[0] = info;
                done.countDown();
            }

            @Override
            public void onInitResult(int retCode) {
            }
        };
        face.initModel(new Bundle(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        face.startFaceDetect(listener);
        done.await(10, TimeUnit.SECONDS);
        assertEquals(1, found[0].faceCount);
        assertEquals(new Rect(120, 60, 210, 180), found[0].faceRect);
    }
}
