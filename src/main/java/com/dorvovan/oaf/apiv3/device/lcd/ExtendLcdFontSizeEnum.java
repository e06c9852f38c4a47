package com.dorvovan.oaf.apiv3.device.lcd;

/**
 * Codes start at 2 and rise by one in declaration order. ExtendLcdImpl.getFontSize maps a code
 * back with values()[code - 2], so keep this order and leave no gaps. For example, code 5 gives
 * index 3, which is FONT_ASC16X32.
 */
public enum ExtendLcdFontSizeEnum {
    FONT_ASC8X16            (2),//8X16
    FONT_ASC12X24            (3),//12X24
    FONT_ASC16X24             (4),//16X24
    FONT_ASC16X32             (5),//16X32
    FONT_ASC16X48             (6),//16X48
    FONT_BOLD_ASC8X16       (7),//b8X16
    FONT_BOLD_ASC12X24      (8),//b12X24
    FONT_BOLD_ASC16X24      (9),//b16X24
    FONT_BOLD_ASC16X32      (10),//b16X32
    FONT_ASC12X16      (11),//12X16
    FONT_BOLD_ASC12X16       (12),//b12X16
    FONT_ASC20X40          (13),//20X40
    FONT_BOLD_ASC20X40     (14),//b20X40
    FONT_ASC24X48          (15),//24X48
    FONT_BOLD_ASC24X48     (16),//b24X48
    FONT_ASC28X56          (17),//28X56
    FONT_BOLD_ASC28X56     (18),//b28X56
    FONT_ASC32X64          (19),//32X64
    FONT_BOLD_ASC32X64     (20),//b32X64
    FONT_ASC36X72          (21),//36X72
    FONT_BOLD_ASC36X72     (22),//b36X72
    ;

    private final int fontSize;

    ExtendLcdFontSizeEnum(int fontSize) {
        this.fontSize = fontSize;
    }

    public final int getFontSize() {
        return fontSize;
    }
}
