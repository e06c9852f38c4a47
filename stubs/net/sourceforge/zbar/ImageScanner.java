/*
 * Stand-in for the ZBar barcode library's scanner (JNI binding, not on Maven Central), decoding
 * with ZXing. setConfig(type, 0, 1) enables a ZBar symbol type (0 all); the density settings
 * (256, 257) are accepted.
 */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {

    private final Set<BarcodeFormat> mFormats = EnumSet.noneOf(BarcodeFormat.class);
    private final List<Symbol> mResults = new ArrayList<>();

    public void setConfig(int symbolType, int config, int value) {
        if (config != 0) {
            return;
        }
        Set<BarcodeFormat> f = formats(symbolType);
        if (value != 0) {
            mFormats.addAll(f);
        } else {
            mFormats.removeAll(f);
        }
    }

    private static Set<BarcodeFormat> formats(int zbarType) {
        switch (zbarType) {
            case 0:
                return EnumSet.allOf(BarcodeFormat.class);
            case 8:
                return EnumSet.of(BarcodeFormat.EAN_8);
            case 9:
                return EnumSet.of(BarcodeFormat.UPC_E);
            case 10:
            case 13:
            case 14:
                return EnumSet.of(BarcodeFormat.EAN_13);
            case 12:
                return EnumSet.of(BarcodeFormat.UPC_A);
            case 25:
                return EnumSet.of(BarcodeFormat.ITF);
            case 34:
                return EnumSet.of(BarcodeFormat.RSS_14);
            case 35:
                return EnumSet.of(BarcodeFormat.RSS_EXPANDED);
            case 38:
                return EnumSet.of(BarcodeFormat.CODABAR);
            case 39:
                return EnumSet.of(BarcodeFormat.CODE_39);
            case 57:
                return EnumSet.of(BarcodeFormat.PDF_417);
            case 64:
                return EnumSet.of(BarcodeFormat.QR_CODE);
            case 93:
                return EnumSet.of(BarcodeFormat.CODE_93);
            case 128:
                return EnumSet.of(BarcodeFormat.CODE_128);
            default:
                return EnumSet.noneOf(BarcodeFormat.class);
        }
    }

    private static int zbarType(BarcodeFormat format) {
        switch (format) {
            case EAN_8:
                return Symbol.EAN8;
            case UPC_E:
                return Symbol.UPCE;
            case EAN_13:
                return Symbol.EAN13;
            case UPC_A:
                return Symbol.UPCA;
            case ITF:
                return Symbol.I25;
            case RSS_14:
                return Symbol.DATABAR;
            case RSS_EXPANDED:
                return Symbol.DATABAR_EXP;
            case CODABAR:
                return Symbol.CODABAR;
            case CODE_39:
                return Symbol.CODE39;
            case PDF_417:
                return Symbol.PDF417;
            case QR_CODE:
                return Symbol.QRCODE;
            case CODE_93:
                return Symbol.CODE93;
            case CODE_128:
                return Symbol.CODE128;
            default:
                return Symbol.PARTIAL;
        }
    }

    /**
     * Scans a greyscale image; returns the number of symbols found.
     */
    public int scanImage(Image image) {
        mResults.clear();
        if (image.data == null || mFormats.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, mFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0,
                    image.width, image.height, false);
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            mResults.add(new Symbol(zbarType(r.getBarcodeFormat()), r.getText().getBytes(StandardCharsets.UTF_8)));
        } catch (NotFoundException e) {
            return 0;
        }
        return mResults.size();
    }

    public Collection<Symbol> getResults() {
        return new ArrayList<>(mResults);
    }

    public void destroy() {
        mResults.clear();
        mFormats.clear();
    }
}
