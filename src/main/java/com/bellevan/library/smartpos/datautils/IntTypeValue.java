package com.bellevan.library.smartpos.datautils;

/**
 * Holder for an int that a call fills in.
 */
public class IntTypeValue {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
