/*
 * Wraps a ZBar ImageScanner as an ImageDecoder. open creates the scanner and enables the
 * symbologies mapped from SymbolEnum, decode scans one greyscale frame and returns the first
 * non-empty result as hex text, and close destroys the scanner. The scanner field is set only in
 * open, so open must come before decode and must be called again after close.
 */
package com.dorvovan.oaf.apiv3.device.scanner;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Utils;

import java.util.Iterator;
import java.util.Set;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

/**
 * <p>
 * <OL>
 * <LI>描述：Zbar解码器
 * <OL>
 */
class ZbarDecoder implements ImageDecoder {

    @Override
    public void open(Set<SymbolEnum> symbolEnums) {
        // Each open creates a new scanner, so no configuration from an earlier open carries over.
        this.mImageScanner = new ImageScanner();
        // 按属性设置扫描密度（对所有码制都有效）
        int density = Utils.getPropertyInt("debug.Zbar_SannerDensity");
        // A value of 0 leaves ZBar's default density; any other value is written to both density
        // configs.
        if (density != 0) {
            mImageScanner.setConfig(0, 256, density);
            mImageScanner.setConfig(0, 257, density);
        }
        // 按需配置需要识别的条码类型（setConfig的第二个参数0表示开关，第三个参数1表示打开）
        mImageScanner.setConfig(0, 0, 0);
        // Every type was switched off just above, so only the listed types end up enabled. An
        // empty set enables none, and constants without a case, such as AZTEC or OCR, are ignored.
        if (symbolEnums != null) {
            for (SymbolEnum symbolEnum : symbolEnums) {
                switch (symbolEnum) {
                    case EAN8:
                        mImageScanner.setConfig(8, 0, 1);// 打开EAN-8的扫描
                        break;
                    case UPCE0:
                    case UPCE1:
                        mImageScanner.setConfig(9, 0, 1);// 打开UPC-E的扫描
                        break;
                    case UPCA:
                        mImageScanner.setConfig(12, 0, 1);// 打开UPC-A的扫描
                        break;
                    case EAN13:
                        // EAN13 switches on three ZBar types at once; RSS below switches on two.
                        mImageScanner.setConfig(10, 0, 1);
                        mImageScanner.setConfig(14, 0, 1);
                        mImageScanner.setConfig(13, 0, 1);
                        break;
                    case INT25:
                        mImageScanner.setConfig(25, 0, 1);// 打开交叉25码扫描
                        break;
                    case CODE128:
                        mImageScanner.setConfig(128, 0, 1);// 打开CODE128码扫描
                        break;
                    case CODE93:
                        mImageScanner.setConfig(93, 0, 1);// 打开CODE93码的扫描
                        break;
                    case CODE39:
                        mImageScanner.setConfig(39, 0, 1);// 打开CODE39码的扫描
                        break;
                    case CODABAR:
                        mImageScanner.setConfig(38, 0, 1);// 打开CODABAR码的扫描
                        break;
                    case PDF417:
                        mImageScanner.setConfig(57, 0, 1);// 打开PDF417码的扫描
                        break;
                    case QR:
                        mImageScanner.setConfig(64, 0, 1);// 打开QRCODE码扫描
                        break;
                    case RSS:
                        mImageScanner.setConfig(34, 0, 1);
                        mImageScanner.setConfig(35, 0, 1);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // 1.默认设置只有QR和CODE128支持扫码;
            // 2.如果debug.SupportAllTypes这个属性设置true,就支持所有类型的扫码
            boolean isSupportAllTypes = Utils.getPropertyBoolean("debug.SupportAllTypes");
            LogUtils.info("{}支持全部码制", isSupportAllTypes ? "" : "不");
            if (isSupportAllTypes) {
                mImageScanner.setConfig(0, 0, 1);
            } else {
                mImageScanner.setConfig(64, 0, 1);
                mImageScanner.setConfig(128, 0, 1);
            }
        }
    }


    @Override
    public String decode(byte[] data, int width, int height) {
        // Y800 is an 8-bit luminance format, so data must start with width*height bytes of Y
        // samples; an NV21 camera frame qualifies because its Y plane comes first.
        final Image image = new Image(width, height, "Y800");

        image.setData(data);

        final int result = mImageScanner.scanImage(image);

        // The image is released before the results are read, since the results are held by the
        // scanner, not the image.
        image.destroy();

        if (result != 0) {
            final Iterator iterator = mImageScanner.getResults().iterator();

            byte[] resultBytes = null;

            // Stops at the first symbol with non-empty data. Example: if the first symbol has
            // empty bytes and the second holds "123", the second is returned.
            while (iterator.hasNext()) {
                Symbol sym = (Symbol) iterator.next();
                resultBytes = sym.getDataBytes();
                if (resultBytes != null && resultBytes.length > 0)
                    break;
            }

            if (resultBytes == null || resultBytes.length <= 0)
                return null;

            // Returned as hex so that binary payloads survive; ScannerImpl.decode converts the
            // text back into bytes.
            return ByteUtils.byteArray2HexString(resultBytes);
        }
        return null;
    }

    @Override
    public void close() {
        mImageScanner.destroy();
    }

    /**
     * Created in open and destroyed in close; it is null until the first open.
     */
    private ImageScanner mImageScanner;
}
