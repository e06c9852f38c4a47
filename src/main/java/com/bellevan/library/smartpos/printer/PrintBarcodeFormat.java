package com.bellevan.library.smartpos.printer;

/**
 * Code types of lattice printing.
 */
public enum PrintBarcodeFormat {
    QR_CODE, CODE_128, PDF_417
}
