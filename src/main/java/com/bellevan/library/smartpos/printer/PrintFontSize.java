package com.bellevan.library.smartpos.printer;

/**
 * Font sizes of lattice printing.
 */
public enum PrintFontSize {
    FONT_SIZE_16, FONT_SIZE_24, FONT_SIZE_32, FONT_SIZE_40, FONT_SIZE_48
}
