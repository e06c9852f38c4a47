package com.bellevan.library.smartpos.printer;

/**
 * One column of a multi-column line: its text, width in characters, alignment (0 left,
 * 1 centre, 2 right) and the space after it.
 */
public class PrinterColumnInfo {
    private String text;
    private int columnWidth;
    private int alignMode;
    private int columnSpace;

    public PrinterColumnInfo() {
    }

    public PrinterColumnInfo(String text, int columnWidth, int alignMode, int columnSpace) {
        this.text = text;
        this.columnWidth = columnWidth;
        this.alignMode = alignMode;
        this.columnSpace = columnSpace;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getAlignMode() {
        return alignMode;
    }

    public void setAlignMode(int alignMode) {
        this.alignMode = alignMode;
    }

    public int getColumnSpace() {
        return columnSpace;
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }
}
