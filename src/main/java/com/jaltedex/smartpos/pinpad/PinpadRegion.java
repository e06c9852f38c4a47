/*
 * Describes a PIN pad's on-screen layout as one rectangle for the whole keyboard plus separate
 * lists of number-key and function-key rectangles, all stored by reference without checks.
 */
package com.jaltedex.smartpos.pinpad;

import java.util.List;

public class PinpadRegion {
    private KeyRegion mKeyboardRegion;

    /**
     * Both lists start as null until set, so callers must check before iterating them.
     */
    private List<KeyRegion> mNumKeyList;

    private List<KeyRegion> mFuncKeyList;

    public void setNumKeyList(List<KeyRegion> aNumKeyList) {
        this.mNumKeyList = aNumKeyList;
    }

    public void setKeyboardRegion(KeyRegion aKeyBoardRegion) {
        this.mKeyboardRegion = aKeyBoardRegion;
    }

    public void setFuncKeyList(List<KeyRegion> FuncKeyList) {
        this.mFuncKeyList = FuncKeyList;
    }

    public List<KeyRegion> getNumKeyList() {
        return mNumKeyList;
    }

    public KeyRegion getKeyboardRegion() {
        return mKeyboardRegion;
    }

    public List<KeyRegion> getFuncKeyList() {
        return mFuncKeyList;
    }
}
