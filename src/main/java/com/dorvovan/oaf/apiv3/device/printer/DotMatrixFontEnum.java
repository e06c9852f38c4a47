package com.dorvovan.oaf.apiv3.device.printer;

/**
 * Dot-matrix printer fonts; the name ends in the glyph width and height in dots.
 */
public enum DotMatrixFontEnum {
    ASC_MYuen_12X24(12, 24),
    ASC_MYuen_16X24(16, 24),
    ASC_MYuen_16X32(16, 32),
    ASC_MYuen_16X48(16, 48),
    ASC_MYuen_BOLD_12X24(12, 24),
    ASC_MYuen_BOLD_16X24(16, 24),
    ASC_MYuen_BOLD_16X32(16, 32),
    ASC_MYuen_BOLD_16X48(16, 48),
    ASC_MYuen_BOLD_20X32(20, 32),
    ASC_SONG_12X24(12, 24),
    ASC_SONG_16X24(16, 24),
    ASC_SONG_16X32(16, 32),
    ASC_SONG_16X48(16, 48),
    ASC_SONG_24X48(24, 48),
    ASC_SONG_8X16(8, 16),
    ASC_SONG_BOLD_12X24(12, 24),
    ASC_SONG_BOLD_16X16(16, 16),
    ASC_SONG_BOLD_16X24(16, 24),
    ASC_SONG_BOLD_16X32(16, 32),
    ASC_SONG_BOLD_16X48(16, 48),
    ASC_SONG_BOLD_24X48(24, 48),
    ASC_SONG_BOLD_28X48(28, 48),
    ASC_SONG_BOLD_8X16(8, 16);

    private final int width;
    private final int height;

    DotMatrixFontEnum(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
