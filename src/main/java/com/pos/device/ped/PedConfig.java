/*
 * Read-only holder of PIN pad device data: String getters for model and versions, int getters for
 * key counts and other readings, and getRes returning a byte array. The protected constructor on a
 * final class means only code in com.pos.device.ped creates instances, and Ped.getConfig is the
 * public method that returns one. Every accessor is final and takes no arguments, and toString is
 * overridden.
 */
package com.pos.device.ped;

public final  class PedConfig {

    protected PedConfig() {
        throw new RuntimeException();
    }

    public final String getModel() {
        throw new RuntimeException();
    }

    public final String getHwVer() {
        throw new RuntimeException();
    }

    public final String getSwVer() {
        throw new RuntimeException();
    }

    /**
     * Returns an int, whereas Ped.getStatus returns a long and declares SDKException, so the two
     * are not interchangeable.
     */
    public final int getStatus() {
        throw new RuntimeException();
    }

    public final int getMaxBps() {
        throw new RuntimeException();
    }

    public final int getMaxAppNum() {
        throw new RuntimeException();
    }

    public final int getMasterKeyNum() {
        throw new RuntimeException();
    }

    public final int getPinKeyNum() {
        throw new RuntimeException();
    }

    public final int getMacKeyNum() {
        throw new RuntimeException();
    }

    public final int getFixPINKeyNum() {
        throw new RuntimeException();
    }

    public final int getFixMACKeyNum() {
        throw new RuntimeException();
    }

    public final int getDukptKeyNum() {
        throw new RuntimeException();
    }

    public final int getCtime() {
        throw new RuntimeException();
    }

    public final int getMagKeyTime() {
        throw new RuntimeException();
    }

    public final int getMagKeyStatus() {
        throw new RuntimeException();
    }

    public final int getMaxTemp() {
        throw new RuntimeException();
    }

    public final int getMinTemp() {
        throw new RuntimeException();
    }

    public final int getCurTemp() {
        throw new RuntimeException();
    }

    public final int getEakKeyNum() {
        throw new RuntimeException();
    }

    public final int getFixEAKKeyNum() {
        throw new RuntimeException();
    }

    public final byte[] getRes() {
        throw new RuntimeException();
    }

    @Override
    public final String toString() {
        throw new RuntimeException();
    }
}
