package com.dorvovan.external.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Collects ESC/POS commands for a receipt printer; getCommand returns the bytes to send.
 */
public class EscPosUtil {

    public enum JUSTIFICATION {
        LEFT, CENTER, RIGHT
    }

    public enum FONT {
        FONT_A, FONT_B
    }

    public enum ENABLE {
        OFF, ON
    }

    public enum HRI_POSITION {
        NONE, ABOVE, BELOW, ABOVE_AND_BELOW
    }

    /**
     * In the order of the GS k function numbers 65 to 73.
     */
    public enum BARCODE_TYPE {
        BARCODE_UPC_A, BARCODE_UPC_E, BARCODE_JAN13, BARCODE_JAN8, BARCODE_CODE39, BARCODE_ITF,
        BARCODE_CODABAR, BARCODE_CODE93, BARCODE_CODE128
    }

    private final Vector<Byte> mCommand = new Vector<>();

    public Vector<Byte> getCommand() {
        return mCommand;
    }

    public void addArrayToCommand(byte[] data) {
        for (byte b : data) {
            mCommand.add(b);
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        addArrayToCommand(new byte[]{0x1B, 0x40});
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte lines) {
        addArrayToCommand(new byte[]{0x1B, 0x64, lines});
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        addArrayToCommand(new byte[]{0x1B, 0x61, (byte) justification.ordinal()});
    }

    /** ESC 3 n */
    public void addSetLineSpacing(byte spacing) {
        addArrayToCommand(new byte[]{0x1B, 0x33, spacing});
    }

    /**
     * ESC ! n: font B is bit 0, emphasized bit 3, double height bit 4, double width bit 5,
     * underline bit 7.
     */
    public void addSelectPrintModes(FONT font, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE emphasized,
                                    ENABLE underline) {
        int n = 0;
        if (font == FONT.FONT_B) {
            n |= 0x01;
        }
        if (emphasized == ENABLE.ON) {
            n |= 0x08;
        }
        if (doubleHeight == ENABLE.ON) {
            n |= 0x10;
        }
        if (doubleWidth == ENABLE.ON) {
            n |= 0x20;
        }
        if (underline == ENABLE.ON) {
            n |= 0x80;
        }
        addArrayToCommand(new byte[]{0x1B, 0x21, (byte) n});
    }

    public void addText(String text, String charsetName) {
        byte[] bytes;
        try {
            bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes(StandardCharsets.UTF_8);
        }
        addArrayToCommand(bytes);
    }

    /** GS h n */
    public void addSetBarcodeHeight(byte height) {
        addArrayToCommand(new byte[]{0x1D, 0x68, height});
    }

    /** GS w n */
    public void addSetBarcodeWidth(byte width) {
        addArrayToCommand(new byte[]{0x1D, 0x77, width});
    }

    /** GS H n */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        addArrayToCommand(new byte[]{0x1D, 0x48, (byte) position.ordinal()});
    }

    /**
     * Prefixes the CODE128 code set B selector "{B".
     */
    public String genCodeB(String code) {
        return "{B" + code;
    }

    public void addUPCA(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_UPC_A, code);
    }

    public void addUPCE(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_UPC_E, code);
    }

    public void addEAN13(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_JAN13, code);
    }

    public void addEAN8(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_JAN8, code);
    }

    public void addCODE39(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_CODE39, code);
    }

    public void addITF(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_ITF, code);
    }

    public void addCODABAR(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_CODABAR, code);
    }

    public void addCODE93(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_CODE93, code);
    }

    public void addCODE128(String code) {
        addBarcode(BARCODE_TYPE.BARCODE_CODE128, code);
    }

    /** GS k m n d1...dn */
    private void addBarcode(BARCODE_TYPE type, String code) {
        byte[] data = code.getBytes(StandardCharsets.US_ASCII);
        addArrayToCommand(new byte[]{0x1D, 0x6B, (byte) (65 + type.ordinal()), (byte) data.length});
        addArrayToCommand(data);
    }

    /** GS ( k, function 169 */
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        addArrayToCommand(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, level});
    }

    /** GS ( k, function 167 */
    public void addSelectSizeOfModuleForQRCode(byte size) {
        addArrayToCommand(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, size});
    }

    /** GS ( k, function 180 */
    public void addStoreQRCodeData(String data) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        int len = bytes.length + 3;
        addArrayToCommand(new byte[]{0x1D, 0x28, 0x6B, (byte) len, (byte) (len >> 8), 0x31, 0x50, 0x30});
        addArrayToCommand(bytes);
    }

    /** GS ( k, function 181 */
    public void addPrintQRCode() {
        addArrayToCommand(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
    }
}
