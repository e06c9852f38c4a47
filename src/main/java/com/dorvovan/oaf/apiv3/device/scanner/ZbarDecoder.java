package com.dorvovan.oaf.apiv3.device.scanner;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import java.util.Iterator;
import java.util.Set;

/**
 * {@link ImageDecoder} over the ZBar library. Only the symbologies ZBar has are configured (EAN-8/13, UPC-A/E,
 * interleaved 2 of 5, DataBar, Codabar, Code 39/93/128, PDF417, QR); the others of {@link SymbolEnum} are skipped.
 */
class ZbarDecoder implements ImageDecoder {
    private ImageScanner mScanner;

    @Override
    public void open(Set<SymbolEnum> symbolEnums) {
        close();
        mScanner = new ImageScanner();
        mScanner.setConfig(0, Config.X_DENSITY, 3);
        mScanner.setConfig(0, Config.Y_DENSITY, 3);
        if (symbolEnums == null || symbolEnums.isEmpty()) {
            mScanner.setConfig(0, Config.ENABLE, 1);
            return;
        }
        mScanner.setConfig(0, Config.ENABLE, 0);
        for (SymbolEnum symbol : symbolEnums) {
            int type = zbarType(symbol);
            if (type != Symbol.NONE) {
                mScanner.setConfig(type, Config.ENABLE, 1);
            }
        }
    }

    static int zbarType(SymbolEnum symbol) {
        switch (symbol) {
            case EAN8:
                return Symbol.EAN8;
            case EAN13:
                return Symbol.EAN13;
            case UPCA:
                return Symbol.UPCA;
            case UPCE0:
            case UPCE1:
                return Symbol.UPCE;
            case INT25:
                return Symbol.I25;
            case RSS:
                return Symbol.DATABAR;
            case CODABAR:
                return Symbol.CODABAR;
            case CODE39:
                return Symbol.CODE39;
            case CODE93:
                return Symbol.CODE93;
            case CODE128:
            case GS1_128:
                return Symbol.CODE128;
            case PDF417:
                return Symbol.PDF417;
            case QR:
                return Symbol.QRCODE;
            default:
                return Symbol.NONE;
        }
    }

    @Override
    public String decode(byte[] data, int width, int height) {
        if (mScanner == null || data == null || data.length < width * height) {
            return null;
        }
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        try {
            if (mScanner.scanImage(image) <= 0) {
                return null;
            }
            Iterator<Symbol> it = mScanner.getResults().iterator();
            if (!it.hasNext()) {
                return null;
            }
            Symbol symbol = it.next();
            LogUtils.debug("zbar symbol type {}", symbol.getType());
            return ByteUtils.byteArray2HexString(symbol.getDataBytes());
        } finally {
            image.destroy();
        }
    }

    @Override
    public void close() {
        if (mScanner != null) {
            mScanner.destroy();
            mScanner = null;
        }
    }
}
