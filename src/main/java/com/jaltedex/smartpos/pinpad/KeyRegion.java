/*
 * Holds one screen rectangle by its left, top, right and bottom edges plus a key type code, all
 * private with no setters, so values are fixed at construction.
 */
package com.jaltedex.smartpos.pinpad;

/**
 * 按键设置实体类
 */
public class KeyRegion {

    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mKeyRegionType;

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getKeyRegionType() {
        return mKeyRegionType;
    }

    public int getBottom() {
        return mBottom;
    }

    public KeyRegion(int left, int top, int right, int bottom, int keyType) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
        this.mKeyRegionType = keyType;
    }

    /**
     * The no-argument form leaves every edge and the type at 0 for good.
     */
    public KeyRegion() {
    }
}
