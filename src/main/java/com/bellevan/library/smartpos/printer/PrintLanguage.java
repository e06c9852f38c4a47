package com.bellevan.library.smartpos.printer;

/**
 * Character set of lattice printing.
 */
public enum PrintLanguage {
    CHAR_EN, CHAR_CN
}
