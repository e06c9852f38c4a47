package com.dorvovan.oaf.apiv3.device.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dorvovan.cameradecode.service.CameraDecodeService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerImplTest {
    private static final int SIZE = 200;

    private static BitMatrix qr() throws Exception {
        return new QRCodeWriter().encode("PAY-0001", BarcodeFormat.QR_CODE, SIZE, SIZE);
    }

    @Test
    public void aCameraFrameIsDecodedForTheSymbologiesAsked() throws Exception {
        BitMatrix qr = qr();
        byte[] frame = new byte[SIZE * SIZE];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (qr.get(i % SIZE, i / SIZE) ? 0 : 255);
        }
        ScannerImpl scanner = new ScannerImpl(RuntimeEnvironment.getApplication());
        assertEquals("PAY-0001", scanner.decode(EnumSet.of(SymbolEnum.QR), frame, SIZE, SIZE));
        scanner.closeDecoder();
        assertNull(scanner.decode(EnumSet.of(SymbolEnum.EAN13), frame, SIZE, SIZE));
    }

    @Test
    public void aCode93FrameIsDecodedWhenCode93IsAsked() throws Exception {
        BitMatrix code = new Code93Writer().encode("PAY-93", BarcodeFormat.CODE_93, 400, 100);
        int width = code.getWidth();
        byte[] frame = new byte[width * code.getHeight()];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (code.get(i % width, i / width) ? 0 : 255);
        }
        ScannerImpl scanner = new ScannerImpl(RuntimeEnvironment.getApplication());
        assertEquals("PAY-93", scanner.decode(EnumSet.of(SymbolEnum.CODE93), frame, width, code.getHeight()));
    }

    @Test
    public void withoutTheCameraServiceTheInitFails() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.dorvovan.cameradecode.service");
        int[] init = {-99};
        new ScannerImpl(app).initScanner(new ScannerCfgEntity(), new OnScannerListener() {
            @Override
            public void onInitResult(int retCode) {
                init[0] = retCode;
            }

            @Override
            public void onScannerResult(int retCode, String data) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, init[0]);
    }

    @Test
    public void theCameraServiceScansWhatItSees() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.dorvovan.cameradecode.service").setPackage("com.dorvovan.cameradecode.service");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.dorvovan.cameradecode.service", CameraDecodeService.class.getName()),
                Robolectric.setupService(CameraDecodeService.class).onBind(intent));
        BitMatrix qr = qr();
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                picture.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        CameraDecodeService.show(picture);
        ScannerImpl scanner = new ScannerImpl(app);
        CountDownLatch done = new CountDownLatch(1);
        String[] result = new String[1];
        OnScannerListener listener = new OnScannerListener() {
            @Override
            public void onInitResult(int retCode) {
            }

            @Override
            public void onScannerResult(int retCode, String data) {
                result[0] = retCode + " " + data;
                done.countDown();
            }
        };
        ScannerCfgEntity cfg = new ScannerCfgEntity();
        cfg.setSymbolEnumList(Collections.singletonList(SymbolEnum.QR));
        scanner.initScanner(cfg, listener);
        shadowOf(Looper.getMainLooper()).idle();
        scanner.startScan(5, listener);
        done.await(10, TimeUnit.SECONDS);
        assertEquals("0 PAY-0001", result[0]);
    }
}
