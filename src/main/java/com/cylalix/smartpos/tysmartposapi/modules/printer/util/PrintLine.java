package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

/**
 * One PrintLine of an XML print template: its name (which data key fills it), title, text, text
 * size, alignment (1 left, 2 centre, 3 right), paper feed after it, gray level, and, for picture
 * and barcode lines, the Base64 picture or the barcode content and type.
 */
public class PrintLine {

    private String name;
    private String title = "";
    private String text = "";
    private String textsize = "3";
    private String align = "1";
    private String feedpaper = "0";
    private int gray;
    private String bitmap;
    private String barcode;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextsize() {
        return textsize;
    }

    public void setTextsize(String textsize) {
        this.textsize = textsize;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getFeedpaper() {
        return feedpaper;
    }

    public void setFeedpaper(String feedpaper) {
        this.feedpaper = feedpaper;
    }

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
