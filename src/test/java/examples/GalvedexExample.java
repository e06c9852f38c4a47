package examples;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galvedex.print.barcode.MultiBarcodeReader;
import com.galvedex.print.bitmap.BitmapUtils2;
import com.galvedex.print.common.DetectorResult;
import com.galvedex.print.core.BinaryBitmap;
import com.galvedex.print.core.QRCodeReader;
import com.galvedex.print.core.Result;
import com.galvedex.print.multi.MultiDecoder;
import com.galvedex.print.multi.QuadrantDecoder;
import com.galvedex.print.task.PrintJob;
import com.galvedex.print.trans.TransManager;
import com.galvedex.printerlib.IminPrintUtils;
import com.galvedex.printerlib.util.BmpUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.Decoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Runs the printer library's jobs: a bitmap printed through the task queue to the printer stand-in
 * (its raster shown), a job of two bitmaps, a mono BMP file to raster, and several QR codes decoded from one image.
 */
@RunWith(RobolectricTestRunner.class)
public class GalvedexExample {

    @Test
    public void run() throws Exception {
        IminPrintUtils.getInstance(RuntimeEnvironment.getApplication());
        Bitmap label = Bitmap.createBitmap(200, 48, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 200; x++) {
                if (x < 4 || x >= 196 || y < 4 || y >= 44 || ((x / 16 + y / 16) % 2 == 0 && x > 20 && x < 180)) {
                    label.setPixel(x, y, Color.BLACK);
                }
            }
        }
        PrintJob job = new PrintJob();
        job.setType(26);
        job.setBitmap(label);
        job.setAlign(1);
        TransManager manager = TransManager.getInstance();
        manager.pendingPackets.offer(job);
        manager.addPrintTask(result -> System.out.println("print result: 0x" + Integer.toHexString(result)), true);
        Bitmap raster = IminPrintUtils.getUsbPrinter().getRasters().get(0);
        System.out.println("printed raster " + raster.getWidth() + "x" + raster.getHeight() + " dots (every 4th dot shown):");
        for (int y = 0; y < raster.getHeight(); y += 4) {
            StringBuilder row = new StringBuilder("  |");
            for (int x = 0; x < raster.getWidth(); x += 4) {
                row.append(raster.getPixel(x, y) == Color.BLACK ? '#' : ' ');
            }
            System.out.println(row.append('|'));
        }
        PrintJob pair = new PrintJob();
        pair.setType(39);
        pair.setBitmaps(Arrays.asList(label, Bitmap.createScaledBitmap(label, 100, 24, false)));
        manager.pendingPackets.offer(pair);
        manager.addPrintTask(result -> System.out.println("job of two bitmaps: 0x" + Integer.toHexString(result)), true);
        for (Bitmap r : IminPrintUtils.getUsbPrinter().getRasters().subList(1, 3)) {
            System.out.println("printed raster " + r.getWidth() + "x" + r.getHeight() + " dots");
        }

        File bmp = File.createTempFile("label", ".bmp");
        try (FileOutputStream out = new FileOutputStream(bmp)) {
            out.write(BmpUtils.getBitmapHeader(62, 62 + 4 * 8));
            out.write(BmpUtils.getBitmapInfoHeader(32, 8));
            out.write(new byte[]{(byte) 255, (byte) 255, (byte) 255, 0, 0, 0, 0, 0});
            byte[] rows = new byte[4 * 8];
            Arrays.fill(rows, (byte) 0x0F);
            out.write(rows);
        }
        System.out.println("mono BMP to raster: " + Arrays.toString(BitmapUtils2.readMonoBmpBytes(bmp.getPath()))
                + " (the BMP signature it compares with is hidden text)");

        int width = 640;
        int height = 300;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.WHITE);
        draw(pixels, width, "ORDER-1001", 20, 40, 220);
        draw(pixels, width, "https://pay.example/r/42", 400, 40, 220);
        com.google.zxing.BinaryBitmap image = binary(pixels, width, height);
        for (Result r : new MultiDecoder(new QRCodeReader()).decodeMultiple(new BinaryBitmap(image))) {
            System.out.println("MultiDecoder: " + r.getText() + " at " + r.getResultPoints()[0]);
        }
        int[] table = new int[600 * 600];
        Arrays.fill(table, Color.WHITE);
        draw(table, 600, "TABLE-7", 350, 340, 200);
        Result one = new QuadrantDecoder(new QRCodeReader()).decode(new BinaryBitmap(binary(table, 600, 600)));
        System.out.println("QuadrantDecoder: " + one.getText() + " at " + one.getResultPoints()[0]);
        DetectorResult[] found = new MultiBarcodeReader(new com.galvedex.print.common.BinaryBitmap(image.getBlackMatrix())).decodeMultiple(null);
        for (DetectorResult d : found) {
            System.out.println("MultiBarcodeReader: " + new Decoder().decode(d.getBits()).getText() + " at " + d.getPoints()[1]);
        }
    }

    private static com.google.zxing.BinaryBitmap binary(int[] pixels, int width, int height) {
        return new com.google.zxing.BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static void draw(int[] pixels, int width, String text, int left, int top, int size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    pixels[(top + y) * width + left + x] = Color.BLACK;
                }
            }
        }
    }
}
