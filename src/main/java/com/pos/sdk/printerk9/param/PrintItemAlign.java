package com.pos.sdk.printerk9.param;

/**
 * Where an item of a K9 print job stands across the paper.
 */
public enum PrintItemAlign {
    LEFT,
    CENTER,
    RIGHT
}
