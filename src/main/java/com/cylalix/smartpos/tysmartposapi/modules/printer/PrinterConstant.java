/*
 * Groups the printer module's integer constants into nested static classes so that callers and the
 * printing code share one set of values. Print results use 0 for success and negative codes for
 * each failure kind, while printer status uses non-negative codes for states and negative codes
 * for GPIO, battery and temperature errors. Alignment runs from 1 to 3, and the font sizes pair a
 * size level with pixel widths and heights. Further classes number print element types, barcode
 * symbologies and typefaces. The values are plain ints with no checks, so an out-of-range value
 * passes through unchanged.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer;

/**
 * 打印模块相关常量
 */
public class PrinterConstant {

    /**
     * 打印结果状态
     */
    public static class PrintResult {
        //打印成功
        public static final int SUCCESS = 0;
        //打印失败
        public static final int ERROR = -1;
        //无纸
        public static final int OUT_OF_PAPER = -2;
        //电压过低
        public static final int LOW_POWER = -3;
        //打印机过热
        public static final int OVERHEATED = -4;
        //参数错误
        public static final int PARAMS_ERROR = -5;

        //打印服务没有绑定
        public static final int PRINTER_SERVICE_NOT_BOUND = -6;

    }

    /**
     * 打印机状态
     */
    public static class PrinterStatus {
        // normal
        public static final int STATUS_NORMAL = 0;
        //out of paper
        public static final int STATUS_PRINTER_OUT_OF_PAPER = 1;
        // printer service not bind
        public static final int STATUS_PRINTER_SERVICE_NOT_BOUND = 2;
        // get GPIO status error
        public static final int STATUS_GET_GPIO_STATUS_ERROR = -3;
        //first gpio has no power
        public static final int STATUS_FIRST_GPIO_NOPOWER = -1;
        //second gpio has no power
        public static final int STATUS_SECOND_GPIO_NOPOWER = -2;

        //电量低
        public static final int BAT_SOC_LOW = -11;

        //温度保护
        public static final int TEMP_PROTECTION = -12;

    }

    /**
     * 字体对齐方式
     */
    public static class Align {
        //居左打印
        public static final int ALIGN_LEFT = 1;
        //居中打印
        public static final int ALIGN_CENTER = 2;
        //居右打印
        public static final int ALIGN_RIGHT = 3;

    }

    /**
     * 字体大小
     */
    public static class FontSize {
        //正常字体大小
        public static final int FONT_SIZE_MIDDLE = 3;
        //大字体大小
        public static final int FONT_SIZE_LARGE = 5;
        //特大字体大小
        public static final int FONT_SIZE_HUGE = 6;
        //小字体大小
        public static final int FONT_SIZE_SMALL = 1;

        //中字体宽度
        public static final int FONT_SIZE_MIDDLE_WIDTH = 14;
        //中字体高度
        public static final int FONT_SIZE_MIDDLE_HEIGHT = 13;
        //大字体宽度
        public static final int FONT_SIZE_LARGE_WIDTH = 16;
        //大字体高度
        public static final int FONT_SIZE_LARGE_HEIGHT = 15;
        //特大字体宽度
        public static final int FONT_SIZE_HUGE_WIDTH = 18;
        //特大字体高度
        public static final int FONT_SIZE_HUGE_HEIGHT = 17;
        //小字体宽度
        public static final int FONT_SIZE_SMALL_WIDTH = 12;
        //小字体高度
        public static final int FONT_SIZE_SMALL_HEIGHT = 11;

    }


    /**
     * 打印元素类型
     */

    public static class PrintType {

        //文字打印
        public static final int PRINTER_TEXT = 0;

        //图片打印
        public static final int PRINTER_BITMAP = 1;

        //条形码打印
        public static final int PRINTER_BARCODE = 2;

        //打印脚本
        public static final int PRINTER_SCRIPT = 3;

    }


    /**
     * 二维码类型
     *
     */
    public static class QrCodeType {
        /**
         * Values run without gaps from 0 to 16, one per symbology, and include both linear formats
         * such as CODE_128 and two-dimensional ones such as DATA_MATRIX.
         */
        public static final int AZTEC = 0;
        public static final int CODABAR = 1;
        public static final int CODE_39 = 2;
        public static final int CODE_93 = 3;
        public static final int CODE_128 = 4;
        public static final int DATA_MATRIX = 5;
        public static final int EAN_8 = 6;
        public static final int EAN_13 = 7;
        public static final int ITF = 8;
        public static final int MAXICODE = 9;
        public static final int PDF_417 = 10;
        /**
         * QR_CODE sits in the middle of the range at 11, so the list is not ordered by dimension.
         */
        public static final int QR_CODE = 11;
        public static final int RSS_14 = 12;
        public static final int RSS_EXPANDED = 13;
        public static final int UPC_A = 14;
        public static final int UPC_E = 15;
        /**
         * 16 is the highest value; a caller can range-check codes against 0 to 16.
         */
        public static final int UPC_EAN_EXTENSION = 16;
    }


    /**
     * 字体
     *
     */
    public static class Typeface {
        /**
         * Codes 0 to 3 are regular faces, and 4 to 7 are the bold versions in the same order, so
         * bold equals regular plus 4; for example, YAHEI 3 becomes YAHEI_BOLD 7.
         */
        public static final int SONGTI = 0x00;
        public static final int FANGSONG = 0x01;
        public static final int KAITI = 0x02;
        public static final int YAHEI = 0x03;
        public static final int SONGTI_BOLD = 0x04;
        public static final int FANGSONG_BOLD = 0x05;
        public static final int KAITI_BOLD = 0x06;
        public static final int YAHEI_BOLD = 0x07;
        /**
         * IMPACT and AVENAIR continue the numbering at 8 and 9, with no bold partners.
         */
        public static final int IMPACT = 0x08;
        public static final int AVENAIR = 0x09;
        /**
         * EN_FONT and CN_FONT reuse 1 and 2, the same values as FANGSONG and KAITI, so the int
         * alone cannot tell which set it came from; the receiving call must know the context.
         */
        public static final int EN_FONT = 0x01;
        public static final int CN_FONT = 0x02;
    }



}
